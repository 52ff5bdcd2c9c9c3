/*
 * Adapts the TellalinAds banner to an AdMob custom event banner. requestBannerAd reads the JSON
 * server parameter into fields and configures the SDK. It then builds a TellalinBannerView sized
 * to the requested AdSize, registers this object as the SDK's banner delegate and starts the load.
 * The SDK answers through bannerLoaded or bannerLoadFailed, which post the result to the stored
 * AdMob listener on the main thread. onDestroy hands the view back to the SDK and drops it.
 */
package com.tellalin.wrapper.thirdparty.AdMob;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.tellalin.TellalinAds;
import com.tellalin.sdk.banners.TellalinBannerView;
import com.tellalin.sdk.debugging.Logger;

import org.json.JSONObject;

/**
 * Custom banner for tellalin Android SDK
 *
 */
public class TellalinCustomBanner implements CustomEventBanner, TellalinAds.Banner.BannerAdDelegate {

    private final String TAG = "TellalinAdMobWrapperBanner";
    private CustomEventBannerListener bannerListener = null;
    private TellalinBannerView tellalinBannerView;
    /**
     * Parsed values persist across requests: an empty server parameter, or JSON that fails to
     * parse, leaves the previous values in place, and appId and secKey start null until a request
     * supplies them.
     */
    private String screenName = "Test", secKey, appId, thirdPartyUserid;
    /**
     * Starts true, so the first request logs before TELLALIN_DEBUG is read; a parsed parameter
     * without that key keeps it true.
     */
    private boolean isDebug = true;

    @Override
    public void onDestroy() {
        if (isDebug)
            Log.d(TAG, " Destroy banner ad");
        if (tellalinBannerView != null) {
            // Guarded by the null check and followed by clearing the field, so a second onDestroy
            // does nothing.
            TellalinAds.Banner.destroyContainer(tellalinBannerView);
            tellalinBannerView = null;
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void requestBannerAd(Context context, CustomEventBannerListener bannerListener, String serverParameter, AdSize adSize, MediationAdRequest mediationAdRequest, Bundle bundle) {
        if (isDebug)
            Log.d(TAG, " Request banner ad");
        try {
            if (!TextUtils.isEmpty(serverParameter)) {
                JSONObject jsonObject = new JSONObject(serverParameter);
                // Example: {"TELLALIN_APP_ID":"a","TELLALIN_SEC_KEY":"b"} gives screenName "Test",
                // thirdPartyUserid "12345" and isDebug true, since only the two credential keys
                // are present.
                screenName = jsonObject.optString("TELLALIN_SCREEN_NAME", "Test");
                appId = jsonObject.optString("TELLALIN_APP_ID", "");
                secKey = jsonObject.optString("TELLALIN_SEC_KEY", "");
                thirdPartyUserid = jsonObject.optString("TELLALIN_THIRD_PARTY_USERID", "12345");
                isDebug = jsonObject.optBoolean("TELLALIN_DEBUG", true);
            }
        } catch (Throwable e) {
            if (isDebug)
                Log.e(TAG, "Failed to parse server parameters");
        }

        // The listener is stored only after this check: an aborted request is reported only to the
        // listener it was given.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(secKey)) {
            Logger.e("TellalinAdMobWrapperBannerInvalid details. Abort request");
            bannerListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            return;
        }
        this.bannerListener = bannerListener;
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here, after the listener has already been stored.
        TellalinAds.setTellalinConfig(appId, secKey, (Activity) context);
        TellalinAds.setThirdPartyUserId(thirdPartyUserid);
        TellalinAds.Debugging.shouldDebug(context, isDebug);
        // Initializing tellalinBannerView
        tellalinBannerView = new TellalinBannerView(context);
        // AdSize width and height go straight into the layout params, so the view takes the size
        // AdMob asked for.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(adSize.getWidth(), adSize.getHeight());
        tellalinBannerView.setLayoutParams(layoutParams);

        // Setting banner load listener
        TellalinAds.Banner.setDelegate(this);

        // Loading banner ad
        TellalinAds.Banner.loadBanner(screenName, tellalinBannerView);
    }

    @Override
    public void bannerLoaded(String screenName) {
        if (isDebug)
            Log.d(TAG, " Banner loaded");
        if (bannerListener != null) {
            // Posting to the main looper delivers the AdMob callback on the UI thread, whatever
            // thread the SDK reports on; the view handed over is the one built in requestBannerAd.
            new Handler(Looper.getMainLooper()).post(new Runnable() {

                @Override
                public void run() {
                    bannerListener.onAdLoaded(tellalinBannerView);
                }
            });
        }
    }

    @Override
    public void bannerLoadFailed(String screenName, final String error) {
        if (isDebug)
            Log.d(TAG, " Banner load failed " + error);
        if (bannerListener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {

                @Override
                public void run() {
                    // The SDK's error text is only logged; AdMob always receives
                    // ERROR_CODE_NO_FILL.
                    bannerListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            });
        }
    }
}
