// Stand-in for the Google Mobile Ads SDK's CustomEventBannerListener (the real SDK needs Google's ad
// servers): how a custom-event banner adapter reports to AdMob mediation.
package com.google.android.gms.ads.mediation.customevent;

import android.view.View;

public interface CustomEventBannerListener {
    void onAdLoaded(View view);

    void onAdFailedToLoad(int errorCode);
}
