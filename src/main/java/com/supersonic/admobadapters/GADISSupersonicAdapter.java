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
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.android.gms.common.GoogleApiAvailability;
import com.supersonic.mediationsdk.config.ConfigFile;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.sdk.InterstitialListener;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;

import java.util.UUID;

import org.json.JSONObject;

/**
 * Relays Supersonic interstitial ads to the Google Mobile Ads SDK.
 */
public class GADISSupersonicAdapter implements CustomEventInterstitial, InterstitialListener {

    // A constant used for logging.
    private static final String TAG = GADISSupersonicAdapter.class.getSimpleName();
    /**
     * Read by onLog. It keeps its value from an earlier request until a server parameter that
     * holds the test-mode key sets it again.
     */
    private boolean isTestEnabled = false;
    // Other data members, including the Supersonic interstitial listener to relay events received
    // from Supersonic to the Google Mobile Ads SDK.
    private CustomEventInterstitialListener mInterstitialListener;

    /**
     * Init states: NOT_STARTED becomes PENDING when initInterstitial is called, then SUCCEEDED in
     * onInterstitialInitSuccess. It goes back to NOT_STARTED in onInterstitialInitFailed, so the
     * next request starts init again.
     */
    private static final int INIT_NOT_STARTED   = 0;
    private static final int INIT_PENDING       = 1;
    private static final int INIT_SUCCEEDED     = 2;

    /**
     * Static, so all adapter instances share one init of the Supersonic SDK.
     */
    private static int initState = INIT_NOT_STARTED;

    /**
     * Acts only in INIT_NOT_STARTED. While PENDING or SUCCEEDED, later calls do nothing and their
     * activity and appKey are not used.
     */
    private void initISSupersonicSDK(Activity activity, String appKey) {
        if (initState == INIT_NOT_STARTED) {
            initState = INIT_PENDING;
            // Report the mediation name and adapter version to the Supersonic SDK
            ConfigFile.getConfigFile().setPluginData(GADSupersonicConsts.MEDIATION_NAME,
                    GADSupersonicConsts.ADAPTER_VERSION_NAME, String.valueOf(GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE));
            // A new random user id is made each time init runs.
            String userId = UUID.randomUUID().toString();
            SupersonicFactory.getInstance().initInterstitial(activity, appKey, userId);
        }
    }

    /**
     * A cached ad is reported at once. Otherwise the result arrives later through
     * onInterstitialReady or onInterstitialLoadFailed.
     */
    private void loadISSupersonicSDK() {
        if (SupersonicFactory.getInstance().isInterstitialReady()) {
            onInterstitialReady();
        } else {
            SupersonicFactory.getInstance().loadInterstitial();
        }

    }

    /*
    * Loads an Supersonic interstitial ad.
    * */
    @Override
    public void requestInterstitialAd(Context context, CustomEventInterstitialListener
            customEventInterstitialListener, String serverParameter, MediationAdRequest mediationAdRequest, Bundle bundle) {
        // Any exception here, including a JSONException from a malformed serverParameter, ends in
        // onAdFailedToLoad with ERROR_CODE_NETWORK_ERROR.
        try {
            // Stored first so the failure paths below and the Supersonic callbacks can report to
            // it.
            mInterstitialListener = customEventInterstitialListener;
            // Supersonic init takes an Activity, so any other context fails the request as an
            // invalid request.
            if (!(context instanceof Activity)) {
                onLog("Context not an Activity. Returning error!");
                mInterstitialListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                return;
            }
            JSONObject jsonObject = new JSONObject(serverParameter);
            // Left unchanged when the key is absent. A value that is not a boolean reads as false.
            if(jsonObject.has(GADSupersonicConsts.KEY_Test_Mode)){
                isTestEnabled = jsonObject.optBoolean(GADSupersonicConsts.KEY_Test_Mode, false);
            }

            String appKey = "";

            if(jsonObject.has(GADSupersonicConsts.KEY_APP_KEY)) {
                appKey = jsonObject.optString(GADSupersonicConsts.KEY_APP_KEY);
            }
            // A missing or empty appKey fails the request with ERROR_CODE_NETWORK_ERROR.
            if (!TextUtils.isEmpty(appKey)) {
                // We set this class as the Supersonic interstitial ad's listener, then make ad
                // requests to Supersonic via the SDK.
                SupersonicFactory.getInstance().setInterstitialListener(this);
                // The listener is set just above, so onInterstitialInitSuccess reaches this
                // instance.
                initISSupersonicSDK((Activity) context, appKey);
                // Runs even while init is still pending. onInterstitialInitSuccess calls the load
                // again once init completes.
                loadISSupersonicSDK();
            } else {
                // The serverParameter didn't contain any app key and therefore, the request
                // will fail.
                onLog("You forget to add applicationKey param in the admob parameter.");
                mInterstitialListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
            }
        }catch(Exception e){
            onLog(e.toString());
            if (mInterstitialListener != null) {
                mInterstitialListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
            }
        }
    }

    /*
    * Displays an Supersonic interstitial ad.
    * */
    @Override
    public void showInterstitial() {
        // An exception from show is reported to AdMob through onAdFailedToLoad with
        // ERROR_CODE_INTERNAL_ERROR.
        try{
            SupersonicFactory.getInstance().showInterstitial();
        }catch(Exception e){
            onLog(e.toString());
            if (mInterstitialListener != null) {
                mInterstitialListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INTERNAL_ERROR);
            }
        }
    }

    /**
     * Called when the interstitial ad is being destroyed.
     */
    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {


    }

    @Override
    public void onResume() {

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
    public void onInterstitialInitSuccess() {
        // Loads right after init, covering requests made while init was pending. The state becomes
        // SUCCEEDED only after this call returns.
        loadISSupersonicSDK();
        initState = INIT_SUCCEEDED;
    }

    @Override
    public void onInterstitialInitFailed(SupersonicError error) {
        // Resets the state so the next requestInterstitialAd calls initInterstitial again.
        initState = INIT_NOT_STARTED;
    }

    @Override
    public void onInterstitialReady() {
        // Inform AdMob of an successfully received ad.

        if (mInterstitialListener != null) {
            // Supersonic callbacks are posted to the main looper before they reach the AdMob
            // listener. When loadISSupersonicSDK finds a cached ad, onAdLoaded therefore arrives
            // after requestInterstitialAd has returned.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mInterstitialListener.onAdLoaded();
                }
            });
        }
    }

    @Override
    public void onInterstitialLoadFailed(SupersonicError error) {
        if (mInterstitialListener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mInterstitialListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
                }
            });
        }
    }

    @Override
    public void onInterstitialOpen() {
        // Inform AdMob that the ad is being turn over to the user.
        if (mInterstitialListener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mInterstitialListener.onAdOpened();
                }
            });
        }
    }

    @Override
    public void onInterstitialClose() {
        // Inform AdMob that the ad has been closed.
        if (mInterstitialListener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mInterstitialListener.onAdClosed();
                }
            });
        }
    }

    @Override
    public void onInterstitialShowSuccess() {
        // Inform AdMob that the user is leaving the application.
        if (mInterstitialListener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // A successful show is relayed as onAdLeftApplication.
                    mInterstitialListener.onAdLeftApplication();
                }
            });
        }
    }

    @Override
    public void onInterstitialShowFailed(SupersonicError error) {
        // Send an ad request failed callback to AdMob.
        if (mInterstitialListener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // A show failure is relayed as a load failure with ERROR_CODE_INTERNAL_ERROR.
                    mInterstitialListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INTERNAL_ERROR);
                }
            });
        }
    }

    @Override
    public void onInterstitialClick() {
        // Inform AdMob that a user tap occurred.
        if (mInterstitialListener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mInterstitialListener.onAdClicked();
                }
            });
        }
    }
}
