/*
 * Serves an AdMob custom event interstitial from the TellalinAds SDK, preferring a non-rewarded
 * video and falling back to a non-rewarded interstitial. requestInterstitialAd parses the JSON
 * server parameter, configures the SDK and registers this object as both the interstitial and the
 * video delegate. It then starts video caching unless an ad is already cached. SDK callbacks
 * record what is ready in cachedAd and post AdMob listener calls to the main thread, and
 * showInterstitial picks the video or the interstitial from cachedAd. Closing, skipping or failing
 * to show resets cachedAd to 0, so the next request caches again.
 */
package com.tellalin.wrapper.thirdparty.AdMob;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.tellalin.TellalinAds;

import org.json.JSONObject;

/**
 * Custom interstitial for tellalin Android SDK
 *
 */
public class TellalinCustomInterstitial implements CustomEventInterstitial, TellalinAds.Interstitial.InterstitialDelegate,
        TellalinAds.VideoAd.VideoAdDelegate {
    private final String TAG = "TellalinAdMobWrapperInter";
    /**
     * Set only after a request passes the credential check; every callback skips the AdMob
     * notification while it is null.
     */
    private CustomEventInterstitialListener interstitialListener = null;
    // 0: nothing cached, 1: video ad cached, 2: interstitial cached
    private int cachedAd = 0;
    /**
     * These keep their last parsed values when a later server parameter is empty or cannot be
     * parsed; appId and secKey start null.
     */
    private String screenName = "Test", appId, secKey, thirdPartyUserid = "12345";
    /**
     * Starts false, so logging stays off until TELLALIN_DEBUG is read. Once parsed, a missing key
     * turns it on.
     */
    private boolean isDebug;

    @Override
    public void requestInterstitialAd(Context context, CustomEventInterstitialListener interstitialListener, String serverParameter,
                                      MediationAdRequest mediationAdRequest, Bundle bundle) {
        if (isDebug)
            Log.d(TAG, " Request Interstitial from wrapper");
        try {
            if (!TextUtils.isEmpty(serverParameter)) {
                JSONObject jsonObject = new JSONObject(serverParameter);
                screenName = jsonObject.optString("TELLALIN_SCREEN_NAME", "Test");
                appId = jsonObject.optString("TELLALIN_APP_ID", "");
                secKey = jsonObject.optString("TELLALIN_SEC_KEY", "");
                thirdPartyUserid = jsonObject.optString("TELLALIN_THIRD_PARTY_USERID", "12345");
                isDebug = jsonObject.optBoolean("TELLALIN_DEBUG", true);
            }
        } catch (Throwable e) {
            if (isDebug)
                Log.e(TAG, " Failed to parse server parameters");
        }

        // optString returns "" for a missing key, so an absent TELLALIN_APP_ID or TELLALIN_SEC_KEY
        // ends the request here with ERROR_CODE_INVALID_REQUEST, reported to the listener passed
        // in rather than the stored one.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(secKey)) {
            if (isDebug)
                Log.e(TAG, "Invalid details. Abort request");
            interstitialListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            return;
        }

        this.interstitialListener = interstitialListener;
        // The context must be an Activity; any other Context makes this cast throw.
        TellalinAds.setTellalinConfig(appId, secKey, (Activity) context);
        TellalinAds.setThirdPartyUserId(thirdPartyUserid);
        TellalinAds.Debugging.shouldDebug(context, isDebug);
        TellalinAds.Interstitial.setDelegate(this);
        TellalinAds.VideoAd.setDelegate(this);
        // With an ad already cached, onAdLoaded is called at once on the calling thread instead of
        // being posted. With nothing cached, the outcome arrives through videoAdCachingCompleted,
        // or through the interstitial callbacks after videoAdCachingFailed.
        if (cachedAd == 0)
            TellalinAds.VideoAd.cacheNonRewarded(screenName);
        else
            this.interstitialListener.onAdLoaded();
    }

    @Override
    public void showInterstitial() {
        if (isDebug)
            Log.d(TAG, "Show Interstitial from wrapper");
        // Only 1 plays the video. Both 2 and 0 go to the interstitial. The SDK has one video
        // delegate, which the rewarded adapter may have taken since the request, so take it back.
        TellalinAds.VideoAd.setDelegate(this);
        if (cachedAd == 1)
            TellalinAds.VideoAd.showNonRewarded(screenName);
        else
            TellalinAds.Interstitial.showNonRewarded(screenName);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void interstitialCachingCompleted(String screenName, boolean isMandatory, double priority) {
        if (isDebug)
            Log.d(TAG, "Interstitial cached");
        // Flow example: video caching fails, the interstitial caches, this posts onAdLoaded and
        // cachedAd becomes 2, so showInterstitial then shows the interstitial.
        if (interstitialListener != null)
            new Handler(Looper.getMainLooper()).post(new Runnable() {

                @Override
                public void run() {
                    interstitialListener.onAdLoaded();
                }
            });
        // Value 2 also makes the next request report onAdLoaded without caching again.
        cachedAd = 2;
    }

    @Override
    public void interstitialCachingFailed(String screenName, boolean isMandatory, String error) {
        if (isDebug)
            Log.d(TAG, "Interstitial caching failed " + error);
        if (interstitialListener != null)
            new Handler(Looper.getMainLooper()).post(new Runnable() {

                @Override
                public void run() {
                    // This is the last step of the fallback chain, so AdMob hears of a load
                    // failure only when both the video and the interstitial failed to cache.
                    interstitialListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            });
        cachedAd = 0;
    }

    @Override
    public void interstitialDisplayed(String screenName, boolean isMandatory) {
        if (isDebug)
            Log.d(TAG, "Interstitial displayed");
        if (interstitialListener != null)
            new Handler(Looper.getMainLooper()).post(new Runnable() {

                @Override
                public void run() {
                    interstitialListener.onAdOpened();
                }
            });
    }

    @Override
    public void interstitialFailedToShow(String screenName, boolean isMandatory, String error) {
        if (isDebug)
            Log.d(TAG, "Interstitial failed to show " + error);
        if (interstitialListener != null)
            new Handler(Looper.getMainLooper()).post(new Runnable() {

                @Override
                public void run() {
                    // A failed show is reported to AdMob as a close, not as an error, and the
                    // cache state is cleared.
                    interstitialListener.onAdClosed();
                }
            });
        cachedAd = 0;
    }

    @Override
    public void interstitialClosed(String screenName, boolean isMandatory) {
        if (isDebug)
            Log.d(TAG, "Interstitial closed");
        if (interstitialListener != null)
            new Handler(Looper.getMainLooper()).post(new Runnable() {

                @Override
                public void run() {
                    interstitialListener.onAdClosed();
                }
            });
        cachedAd = 0;
    }

    @Override
    public void interstitialSkipped(String screenName, boolean isMandatory) {
        if (isDebug)
            Log.d(TAG, "Interstitial skipped");
        // Skipping resets cachedAd but sends nothing to AdMob.
        cachedAd = 0;
    }

    @Override
    public void interstitialCompleted(String screenName, boolean isMandatory) {
        if (isDebug)
            Log.d(TAG, "Interstitial completed");
    }

    @Override
    public void interstitialAvailabilityStatus(String screenName, boolean isMandatory, boolean available) {
        if (isDebug)
            Log.d(TAG, "Interstitial available");
    }

    @Override
    public void videoAdCachingCompleted(String screenName, boolean isMandatory, double priority) {
        if (isDebug)
            Log.d(TAG, "Video caching completed");
        if (interstitialListener != null)
            new Handler(Looper.getMainLooper()).post(new Runnable() {

                @Override
                public void run() {
                    interstitialListener.onAdLoaded();
                }
            });
        // Value 1 makes showInterstitial play the video and makes the next request report
        // onAdLoaded at once.
        cachedAd = 1;
    }

    @Override
    public void videoAdCachingFailed(String screenName, boolean isMandatory, String error) {
        // The AdMob listener is not told of this failure; the outcome it sees comes from
        // interstitialCachingCompleted or interstitialCachingFailed.
        if (isDebug)
            Log.d(TAG, "Video caching failed " + error);
        // Fall back to a non-rewarded interstitial
        TellalinAds.Interstitial.cacheNonRewarded(screenName);
    }

    @Override
    public void videoAdDisplayed(String screenName, boolean isMandatory) {
        if (isDebug)
            Log.d(TAG, "Video displayed");
        // Video and interstitial display both map to onAdOpened, so AdMob sees the same events
        // whichever kind was cached.
        if (interstitialListener != null)
            new Handler(Looper.getMainLooper()).post(new Runnable() {

                @Override
                public void run() {
                    interstitialListener.onAdOpened();
                }
            });
    }

    @Override
    public void videoAdFailedToShow(String screenName, boolean isMandatory, String error) {
        if (isDebug)
            Log.d(TAG, "Video failed to show " + error);
        if (interstitialListener != null)
            new Handler(Looper.getMainLooper()).post(new Runnable() {

                @Override
                public void run() {
                    interstitialListener.onAdClosed();
                }
            });
        // As with interstitialFailedToShow, a failed video show reaches AdMob as onAdClosed and
        // clears the cache state.
        cachedAd = 0;
    }

    @Override
    public void videoAdClosed(String screenName, boolean isMandatory) {
        if (isDebug)
            Log.d(TAG, "Video closed");
        if (interstitialListener != null)
            new Handler(Looper.getMainLooper()).post(new Runnable() {

                @Override
                public void run() {
                    interstitialListener.onAdClosed();
                }
            });
        cachedAd = 0;
    }

    @Override
    public void videoAdSkipped(String screenName, boolean isMandatory) {
        if (isDebug)
            Log.d(TAG, "Video skipped");
        cachedAd = 0;
    }

    @Override
    public void videoAdCompleted(String screenName, boolean isMandatory) {
        if (isDebug)
            Log.d(TAG, "Video completed");
    }

    @Override
    public void videoAdAvailabilityStatus(String screenName, boolean isMandatory, boolean available) {
    }

    /**
     * Left empty: no reward is passed on to the AdMob interstitial listener.
     */
    @Override
    public void interstitialGratified(String screenName, boolean isMandatory, double amount) {
    }

    @Override
    public void videoAdGratified(String screenName, boolean isMandatory, double amount) {
    }

}
