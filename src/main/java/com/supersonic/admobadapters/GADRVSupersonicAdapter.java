package com.supersonic.admobadapters;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdAdapter;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdListener;
import com.google.android.gms.common.GoogleApiAvailability;
import com.supersonic.mediationsdk.config.ConfigFile;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;
import com.supersonic.mediationsdk.sdk.RewardedVideoListener;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relays Supersonic rewarded video ads to the Google Mobile Ads SDK.
 */
public class GADRVSupersonicAdapter implements MediationRewardedVideoAdAdapter,
        RewardedVideoListener {

    // Other data members, including the Supersonic rewarded video listener to relay events received
    // from Supersonic to the Google Mobile Ads SDK.
    private MediationRewardedVideoAdListener mMediationRewardedVideoAdListener;

    /**
     * Read by onLog. It is set in initialize from the server parameter and defaults to false.
     */
    private boolean isTestEnabled = false;
    // A constant used for logging.
    private static final String TAG = GADRVSupersonicAdapter.class.getSimpleName();

    /**
     * Static and shared by all instances. Only onRewardedVideoInitSuccess sets it true, and after
     * that initRVSupersonicSDK only reports success to the calling instance's listener.
     */
    private static boolean mIsInitialized = false;
    /**
     * Empty when the server parameter has no placementName. showVideo then uses the SDK's own
     * default placement.
     */
    private String placementName;


    /**
     * Once mIsInitialized is true, only reports success. Until then every initialize call with an
     * app key calls initRewardedVideo.
     */
    private void initRVSupersonicSDK(Activity activity, String appKey) {
        if (!mIsInitialized) {
            // Report the mediation name and adapter version to the Supersonic SDK
            ConfigFile.getConfigFile().setPluginData(GADSupersonicConsts.MEDIATION_NAME,
                    GADSupersonicConsts.ADAPTER_VERSION_NAME, String
                            .valueOf(GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE));
            String userId = UUID.randomUUID().toString();
            // Registered before initRewardedVideo so the init callbacks reach this instance.
            SupersonicFactory.getInstance().setRewardedVideoListener(this);
            SupersonicFactory.getInstance().initRewardedVideo(activity, appKey, userId);
        } else {
            mMediationRewardedVideoAdListener.onInitializationSucceeded(this);
        }
    }

    @Override
    public void initialize(Context context,
                           MediationAdRequest adRequest,
                           String userId,
                           MediationRewardedVideoAdListener listener,
                           Bundle serverParameters,
                           Bundle mediationExtras) {

        mMediationRewardedVideoAdListener = listener;
        // A context that is not an Activity fails initialization with ERROR_CODE_INVALID_REQUEST.
        if (!(context instanceof Activity)) {
            // The SupersonicAdapter requires an Activity context to initialize rewarded video.
            Log.d(TAG, "Sample SDK requires an Activity context to initialize");
            mMediationRewardedVideoAdListener.onInitializationFailed(this, AdRequest.ERROR_CODE_INVALID_REQUEST);
        } else {

            // The JSON configuration arrives as a string under the "parameter" key.
            String parameter = serverParameters.getString("parameter");
            try {
                JSONObject adfParams = new JSONObject(parameter);

                // Logging stays off when the key is absent or not a boolean.
                isTestEnabled = adfParams.optBoolean(GADSupersonicConsts.KEY_Test_Mode, false);

                placementName = adfParams.optString(GADSupersonicConsts.KEY_Placement_Name, "");

                String appKey = adfParams.optString(GADSupersonicConsts.KEY_APP_KEY, "");
                // An empty key fails with ERROR_CODE_INVALID_REQUEST. On success the result
                // arrives later through onRewardedVideoInitSuccess, or at once when the SDK is
                // already initialized.
                if (TextUtils.isEmpty(appKey)) {
                    // The serverParameter didn't contain any app key and therefore,
                    // the initialisation will fail.
                    mMediationRewardedVideoAdListener.onInitializationFailed(this, AdRequest.ERROR_CODE_INVALID_REQUEST);
                } else {
                    // Initialize Supersonic Rewarded Ads with server parameters.
                    initRVSupersonicSDK((Activity) context, appKey);
                }
            } catch (JSONException e) {
                // When an invalid JSON string was returned from Google's DFP console,
                // notify the SDK the initialisation has failed.
                mMediationRewardedVideoAdListener.onInitializationFailed(this, AdRequest.ERROR_CODE_INVALID_REQUEST);
            }

            // Runs on every path after the Activity check, including the failure paths.
            onLog("initialize");
        }
    }

    @Override
    public void loadAd(MediationAdRequest adRequest,
                       Bundle serverParameters,
                       Bundle mediationExtras) {

        // Registers this instance again so the availability and show callbacks reach this adapter.
        SupersonicFactory.getInstance().setRewardedVideoListener(this);

        // In case we might has already had a fresh ad in cache.
        if (SupersonicFactory.getInstance().isRewardedVideoAvailable()) {
            // Called directly, not posted. When no video is cached, the result arrives later
            // through onVideoAvailabilityChanged.
            mMediationRewardedVideoAdListener.onAdLoaded(this);
        }

        onLog("loadAd");
    }

    @Override
    public void showVideo() {

        // Uses the placement from the server parameter when one was given.
        if (!TextUtils.isEmpty(placementName)) {
            SupersonicFactory.getInstance().showRewardedVideo(placementName);
        } else {
            SupersonicFactory.getInstance().showRewardedVideo();
        }

        onLog("showVideo");
    }

    @Override
    public boolean isInitialized() {

        onLog("isInitialized: " + mIsInitialized);
        return mIsInitialized;
    }

    /**
     * Called when the rewarded video ad is being destroyed.
     */
    @Override
    public void onDestroy() {


        onLog("onDestroy");
    }

    @Override
    public void onPause() {


        onLog("onPause");
    }

    @Override
    public void onResume() {


        onLog("onResume");
    }

    /**
     * Logs a message for debugging purposes if log mode is enabled.
     *
     * @param message A message to log for debugging purposes.
     */
    private void onLog(String message) {

        if (isTestEnabled) {

            Log.d(TAG, message);
        }
    }

    @Override
    public void onRewardedVideoInitSuccess() {
        // Only the first success notifies AdMob. Later successes are ignored because the flag is
        // already set.
        if (mMediationRewardedVideoAdListener != null && !mIsInitialized) {
            mIsInitialized = true;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mMediationRewardedVideoAdListener.onInitializationSucceeded(GADRVSupersonicAdapter.this);
                }
            });
        }
    }

    @Override
    public void onRewardedVideoInitFail(SupersonicError error) {
        // Clears the flag so that isInitialized returns false, and tells AdMob that init failed.
        if (mMediationRewardedVideoAdListener != null) {
            mIsInitialized = false;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mMediationRewardedVideoAdListener.onInitializationFailed(GADRVSupersonicAdapter.this, AdRequest.ERROR_CODE_INVALID_REQUEST);
                }
            });
        }
    }

    /**
     * Called when the rewarded video ad has appeared.
     */
    @Override
    public void onRewardedVideoAdOpened() {
        // Inform AdMob that the ad is being turn over to the user and that the video started.
        if (mMediationRewardedVideoAdListener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // onAdOpened is always sent before onVideoStarted.
                    mMediationRewardedVideoAdListener.onAdOpened(GADRVSupersonicAdapter.this);
                    mMediationRewardedVideoAdListener.onVideoStarted(GADRVSupersonicAdapter.this);
                }
            });
        }
    }

    @Override
    public void onRewardedVideoAdClosed() {

        // Inform AdMob that the ad is being closed.
        if (mMediationRewardedVideoAdListener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mMediationRewardedVideoAdListener.onAdClosed(GADRVSupersonicAdapter.this);
                }
            });
        }

    }

    @Override
    public void onVideoAvailabilityChanged(final boolean videoAvailable) {
        if (mMediationRewardedVideoAdListener != null) {
            // May fire many times as availability changes: true becomes onAdLoaded and false
            // becomes ERROR_CODE_NO_FILL.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (videoAvailable) {
                        mMediationRewardedVideoAdListener.onAdLoaded(GADRVSupersonicAdapter.this);
                    } else {
                        mMediationRewardedVideoAdListener.onAdFailedToLoad(GADRVSupersonicAdapter.this,
                                AdRequest.ERROR_CODE_NO_FILL);
                    }
                }
            });
        }

    }

    @Override
    public void onVideoStart() {
    }

    @Override
    public void onVideoEnd() {
    }

    @Override
    public void onRewardedVideoAdRewarded(final Placement placement) {
        if (mMediationRewardedVideoAdListener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The reward is built from the Placement Supersonic reports.
                    mMediationRewardedVideoAdListener.onRewarded(GADRVSupersonicAdapter.this,  new GADSupersonicReward(placement));
                }
            });
        }
    }

    @Override
    public void onRewardedVideoShowFail(SupersonicError error) {
        if (mMediationRewardedVideoAdListener != null) {
            // Worked out before posting so the Runnable captures a final value.
            final int adRequestErrorType = getAdRequestErrorType(error);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mMediationRewardedVideoAdListener.onAdFailedToLoad(GADRVSupersonicAdapter.this, adRequestErrorType);
                }
            });
        }
    }

    // Maps Supersonic error codes to AdMob ad request error codes.
    private static int getAdRequestErrorType(SupersonicError error){
        // Used for every code not listed below.
        int errorType = AdRequest.ERROR_CODE_INTERNAL_ERROR;
        switch (error.getErrorCode()) {
            // 509 and 524 map to ERROR_CODE_NO_FILL, 520 maps to ERROR_CODE_NETWORK_ERROR, and any
            // other code maps to ERROR_CODE_INTERNAL_ERROR.
            case 509:
            case 524:
                errorType = AdRequest.ERROR_CODE_NO_FILL;
                break;
            case 520:
                errorType = AdRequest.ERROR_CODE_NETWORK_ERROR;
                break;
            default:
                break;
        }
        return errorType;
    }
}
