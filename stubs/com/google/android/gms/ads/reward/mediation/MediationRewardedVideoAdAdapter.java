// Stand-in for the Google Mobile Ads SDK's MediationRewardedVideoAdAdapter (the real SDK needs Google's ad
// servers): what AdMob mediation calls on a rewarded-video adapter.
package com.google.android.gms.ads.reward.mediation;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdRequest;

public interface MediationRewardedVideoAdAdapter {
    void initialize(Context context, MediationAdRequest adRequest, String userId,
                    MediationRewardedVideoAdListener listener, Bundle serverParameters, Bundle mediationExtras);

    void loadAd(MediationAdRequest adRequest, Bundle serverParameters, Bundle mediationExtras);

    void showVideo();

    boolean isInitialized();

    void onDestroy();

    void onPause();

    void onResume();
}
