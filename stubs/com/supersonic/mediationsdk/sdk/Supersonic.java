// Stand-in for the Supersonic SDK's main object (the real SDK needs Supersonic's servers): no UI and no
// network. Init succeeds; an interstitial load fills (one load at a time); a rewarded video is available
// once init succeeded; a show runs open -> (start, end, reward) -> close. Callbacks arrive on the main
// looper, to the listener set at that time.
package com.supersonic.mediationsdk.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.supersonic.mediationsdk.model.Placement;

import java.util.HashMap;
import java.util.Map;

public class Supersonic {
    /** The ad service's data, in memory (a run or a test fills it): the rewarded-video placements by name. */
    public final Map<String, Placement> placements = new HashMap<String, Placement>();
    /** The placement a show without a known placement name uses. */
    public Placement defaultPlacement = new Placement("Coins", 1);
    /** The app keys that init was called with (null before). */
    public String interstitialAppKey, rewardedVideoAppKey;
    /** Whether the app's Activity is paused, as onPause and onResume tell. */
    public boolean paused;

    private InterstitialListener interstitialListener;
    private RewardedVideoListener rewardedVideoListener;
    private boolean interstitialLoading, interstitialReady, videoAvailable;

    public void onPause(Activity activity) {
        paused = true;
    }

    public void onResume(Activity activity) {
        paused = false;
    }

    public void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public void initInterstitial(Activity activity, String appKey, String userId) {
        interstitialAppKey = appKey;
        post(new Runnable() {
            @Override
            public void run() {
                if (interstitialListener != null) {
                    interstitialListener.onInterstitialInitSuccess();
                }
            }
        });
    }

    public boolean isInterstitialReady() {
        return interstitialReady;
    }

    public void loadInterstitial() {
        if (interstitialLoading) {
            return;
        }
        interstitialLoading = true;
        post(new Runnable() {
            @Override
            public void run() {
                interstitialLoading = false;
                interstitialReady = true;
                if (interstitialListener != null) {
                    interstitialListener.onInterstitialReady();
                }
            }
        });
    }

    public void showInterstitial() {
        interstitialReady = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (interstitialListener != null) {
                    interstitialListener.onInterstitialOpen();
                    interstitialListener.onInterstitialShowSuccess();
                    interstitialListener.onInterstitialClose();
                }
            }
        });
    }

    public void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public void initRewardedVideo(Activity activity, String appKey, String userId) {
        rewardedVideoAppKey = appKey;
        post(new Runnable() {
            @Override
            public void run() {
                videoAvailable = true;
                if (rewardedVideoListener != null) {
                    rewardedVideoListener.onRewardedVideoInitSuccess();
                    rewardedVideoListener.onVideoAvailabilityChanged(true);
                }
            }
        });
    }

    public boolean isRewardedVideoAvailable() {
        return videoAvailable;
    }

    public void showRewardedVideo() {
        showRewardedVideo(null);
    }

    public void showRewardedVideo(String placementName) {
        final Placement placement = placements.containsKey(placementName) ? placements.get(placementName) : defaultPlacement;
        post(new Runnable() {
            @Override
            public void run() {
                if (rewardedVideoListener != null) {
                    rewardedVideoListener.onRewardedVideoAdOpened();
                    rewardedVideoListener.onVideoStart();
                    rewardedVideoListener.onVideoEnd();
                    rewardedVideoListener.onRewardedVideoAdRewarded(placement);
                    rewardedVideoListener.onRewardedVideoAdClosed();
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
