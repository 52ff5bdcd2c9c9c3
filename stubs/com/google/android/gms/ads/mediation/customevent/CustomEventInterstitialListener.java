// Stand-in for the Google Mobile Ads SDK's CustomEventInterstitialListener (the real SDK needs Google's ad
// servers): how a custom-event interstitial adapter reports to AdMob mediation.
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventInterstitialListener {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);

    void onAdOpened();

    void onAdClosed();

    void onAdLeftApplication();

    void onAdClicked();
}
