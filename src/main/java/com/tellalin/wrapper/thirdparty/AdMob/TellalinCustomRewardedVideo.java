/*
 * Implements an AdMob rewarded video mediation adapter on top of the TellalinAds video SDK.
 * initialize reads JSON settings from the "parameter" entry of mediationExtras and configures the
 * SDK. It then registers this object as the video delegate and reports whether initialization
 * succeeded. loadAd reports a load at once when a video is already cached and otherwise asks the
 * SDK to cache one; showVideo plays it. SDK callbacks keep isAdAvailable in step with the cache
 * and post AdMob listener calls, including the reward, to the main thread.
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
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdAdapter;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdListener;
import com.tellalin.TellalinAds;

import org.json.JSONObject;

public class TellalinCustomRewardedVideo implements MediationRewardedVideoAdAdapter, TellalinAds.VideoAd.VideoAdDelegate {
    private final String TAG = "TellalinAdMobWrapperVideo";
    /**
     * Null until initialize succeeds; callbacks before then update state but notify no one.
     */
    private MediationRewardedVideoAdListener videoAdListener;
    /**
     * Returned by isInitialized; true only after credentials were present and the SDK was
     * configured.
     */
    private boolean isInitialized;
    private boolean isDebug = true;
    /**
     * True from a completed caching until the next close, skip, completion, reward or caching or
     * show failure; while true, loadAd skips a new cache request.
     */
    private boolean isAdAvailable;
    /**
     * rewardCurrency becomes the RewardItem type. All of these keep their last parsed values when
     * the extras hold no parameter string or it fails to parse.
     */
    private String screenName = "Test", secKey, appId, thirdPartyUserid = "12345", rewardCurrency = "COIN";

    @Override
    public void initialize(Context context, MediationAdRequest mediationAdRequest, String serverParameter,
                           MediationRewardedVideoAdListener mediationRewardedVideoAdListener, Bundle mediationExtras, Bundle customExtras) {
        if (isDebug)
            Log.d(TAG, "Initialize wrapper");
        try {
            if (mediationExtras != null) {
                // Settings come from the "parameter" string in mediationExtras; this method does
                // not read its serverParameter argument.
                String parameters = mediationExtras.getString("parameter");
                if (!TextUtils.isEmpty(parameters)) {
                    JSONObject jsonObject = new JSONObject(parameters);
                    screenName = jsonObject.optString("TELLALIN_SCREEN_NAME", "Test");
                    appId = jsonObject.optString("TELLALIN_APP_ID", "");
                    secKey = jsonObject.optString("TELLALIN_SEC_KEY", "");
                    thirdPartyUserid = jsonObject.optString("TELLALIN_THIRD_PARTY_USERID", "12345");
                    // Example: a parameter JSON holding only the app id and key gives screenName
                    // "Test", user id "12345", reward type "COIN" and isDebug true.
                    rewardCurrency = jsonObject.optString("TELLALIN_REWARD_NAME", "COIN");
                    isDebug = jsonObject.optBoolean("TELLALIN_DEBUG", true);
                }
            }
        } catch (Throwable e) {
            if (isDebug)
                Log.e(TAG, "Failed to parse server parameters");
        }

        // Missing credentials leave isInitialized false and videoAdListener unset, so AdMob hears
        // only that initialization failed.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(secKey)) {
            if (isDebug)
                Log.e(TAG, "Invalid details. Abort request");
            isInitialized = false;
            mediationRewardedVideoAdListener.onInitializationFailed(this, AdRequest.ERROR_CODE_INVALID_REQUEST);
            return;
        }
        videoAdListener = mediationRewardedVideoAdListener;
        // Requires an Activity context; any other Context makes this cast throw before
        // initialization is reported.
        TellalinAds.setTellalinConfig(appId, secKey, (Activity) context);
        TellalinAds.setThirdPartyUserId(thirdPartyUserid);
        TellalinAds.Debugging.shouldDebug(context, isDebug);
        TellalinAds.VideoAd.setDelegate(this);
        isInitialized = true;
        // Success is reported synchronously, on the thread that called initialize, unlike the
        // posted load and reward callbacks.
        videoAdListener.onInitializationSucceeded(this);
    }

    @Override
    public void loadAd(MediationAdRequest mediationAdRequest, Bundle serverParameter, Bundle mediationExtras) {
        if (isDebug)
            Log.d(TAG, "Load ad from wrapper");
        if (isAdAvailable) {
            // With a video already cached, AdMob is told through a post to the main thread and no
            // new caching request is made.
            if (videoAdListener != null)
                new Handler(Looper.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {
                        videoAdListener.onAdLoaded(TellalinCustomRewardedVideo.this);
                    }
                });
        } else {
            // The result arrives through videoAdCachingCompleted or videoAdCachingFailed. The SDK has
            // one video delegate, which the interstitial adapter may have taken, so take it back.
            TellalinAds.VideoAd.setDelegate(this);
            TellalinAds.VideoAd.cacheRewarded(screenName);
        }
    }

    @Override
    public void showVideo() {
        if (isDebug)
            Log.d(TAG, "Show video from wrapper");
        TellalinAds.VideoAd.setDelegate(this);
        // Unlike loadAd, this does not check isAdAvailable; the SDK's displayed, failed-to-show or
        // closed callbacks report the outcome.
        TellalinAds.VideoAd.showRewarded(screenName);
    }

    @Override
    public boolean isInitialized() {
        return isInitialized;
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
    public void videoAdCachingCompleted(String screenName, boolean isMandatory, double priority) {
        if (isDebug)
            Log.d(TAG, " video caching completed");
        if (videoAdListener != null)
            new Handler(Looper.getMainLooper()).post(new Runnable() {

                @Override
                public void run() {
                    videoAdListener.onAdLoaded(TellalinCustomRewardedVideo.this);
                }
            });
        // Set after posting onAdLoaded; a later loadAd then answers from this flag without
        // caching.
        isAdAvailable = true;
    }

    @Override
    public void videoAdCachingFailed(String screenName, boolean isMandatory, String error) {
        if (isDebug)
            Log.d(TAG, " video caching failed");
        if (videoAdListener != null)
            new Handler(Looper.getMainLooper()).post(new Runnable() {

                @Override
                public void run() {
                    // The SDK's error text is dropped; AdMob always gets ERROR_CODE_NO_FILL.
                    videoAdListener.onAdFailedToLoad(TellalinCustomRewardedVideo.this, AdRequest.ERROR_CODE_NO_FILL);
                }
            });
        isAdAvailable = false;
    }

    @Override
    public void videoAdDisplayed(String screenName, boolean isMandatory) {
        if (isDebug)
            Log.d(TAG, " video displayed");
        if (videoAdListener != null)
            new Handler(Looper.getMainLooper()).post(new Runnable() {

                @Override
                public void run() {
                    videoAdListener.onAdOpened(TellalinCustomRewardedVideo.this);
                }
            });
    }

    @Override
    public void videoAdFailedToShow(String screenName, boolean isMandatory, String error) {
        if (isDebug)
            Log.d(TAG, " video failed to show");
        if (videoAdListener != null)
            new Handler(Looper.getMainLooper()).post(new Runnable() {

                @Override
                public void run() {
                    // A failed show reaches AdMob as onAdClosed, not as an error.
                    videoAdListener.onAdClosed(TellalinCustomRewardedVideo.this);
                }
            });
        isAdAvailable = false;
    }

    @Override
    public void videoAdClosed(String screenName, boolean isMandatory) {
        if (isDebug)
            Log.d(TAG, " video closed");
        if (videoAdListener != null)
            new Handler(Looper.getMainLooper()).post(new Runnable() {

                @Override
                public void run() {
                    videoAdListener.onAdClosed(TellalinCustomRewardedVideo.this);
                }
            });
        isAdAvailable = false;
    }

    @Override
    public void videoAdSkipped(String screenName, boolean isMandatory) {
        if (isDebug)
            Log.d(TAG, " video skipped");
        // Skipping clears availability but sends nothing to AdMob, so no reward is reported for
        // it.
        isAdAvailable = false;
    }

    @Override
    public void videoAdCompleted(String screenName, boolean isMandatory) {
        Log.d(TAG, " video completed");
        isAdAvailable = false;
    }

    @Override
    public void videoAdGratified(String screenName, boolean isMandatory, final double coins) {
        if (isDebug)
            Log.d(TAG, " video gratified");
        if (videoAdListener != null)
            new Handler(Looper.getMainLooper()).post(new Runnable() {

                @Override
                public void run() {
                    // The reward amount is the SDK's double cast to int, which truncates toward
                    // zero: 2.9 coins becomes 2 and 0.5 becomes 0. getType reads rewardCurrency
                    // when it is called, so it returns the latest parsed TELLALIN_REWARD_NAME.
                    videoAdListener.onRewarded(TellalinCustomRewardedVideo.this, new RewardItem() {
                        @Override
                        public String getType() {
                            return rewardCurrency;
                        }

                        @Override
                        public int getAmount() {
                            return (int) coins;
                        }
                    });
                }
            });
        isAdAvailable = false;
    }

    @Override
    public void videoAdAvailabilityStatus(String screenName, boolean isMandatory, boolean available) {
        if (isDebug)
            Log.d(TAG, " video available");
    }

}
