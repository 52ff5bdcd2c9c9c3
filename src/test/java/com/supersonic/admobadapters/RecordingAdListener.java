/*
 * Implements the rewarded-video, interstitial and banner listener interfaces, so one object can
 * take callbacks from every adapter under test and append one text tag per callback to calls.
 * Rewarded-video callbacks also keep the adapter that made them, rewards keep their item, and
 * banner loads keep their view, so tests can inspect them afterwards. The static helpers build the
 * server-parameter bundle and the failure tag that tests compare against.
 */
package com.supersonic.admobadapters;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdAdapter;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdListener;

import java.util.ArrayList;
import java.util.List;

/** AdMob's side of mediation in the tests: records each callback an adapter makes, in order. */
public class RecordingAdListener implements MediationRewardedVideoAdListener, CustomEventInterstitialListener,
        CustomEventBannerListener {
    /**
     * Tags in callback order; failures read onAdFailedToLoad(code) and rewards read
     * onRewarded(type,amount).
     */
    public final List<String> calls = new ArrayList<String>();
    /**
     * The adapter passed in the most recent rewarded-video callback.
     */
    public MediationRewardedVideoAdAdapter adapter;
    public RewardItem reward;
    public View bannerView;

    public void onInitializationSucceeded(MediationRewardedVideoAdAdapter a) { record(a, "onInitializationSucceeded"); }
    public void onInitializationFailed(MediationRewardedVideoAdAdapter a, int code) { record(a, "onInitializationFailed(" + code + ")"); }
    public void onAdLoaded(MediationRewardedVideoAdAdapter a) { record(a, "onAdLoaded"); }
    public void onAdFailedToLoad(MediationRewardedVideoAdAdapter a, int code) { record(a, failed(code)); }
    public void onAdOpened(MediationRewardedVideoAdAdapter a) { record(a, "onAdOpened"); }
    public void onVideoStarted(MediationRewardedVideoAdAdapter a) { record(a, "onVideoStarted"); }
    public void onAdClosed(MediationRewardedVideoAdAdapter a) { record(a, "onAdClosed"); }
    public void onRewarded(MediationRewardedVideoAdAdapter a, RewardItem item) {
        // The item is kept so tests can check its class as well as the recorded type and amount.
        reward = item;
        record(a, "onRewarded(" + item.getType() + "," + item.getAmount() + ")");
    }

    /**
     * Interstitial and banner callbacks carry no adapter, so they only append a tag and leave the
     * adapter field as it was.
     */
    public void onAdLoaded() { calls.add("onAdLoaded"); }
    public void onAdFailedToLoad(int code) { calls.add(failed(code)); }
    public void onAdOpened() { calls.add("onAdOpened"); }
    public void onAdClosed() { calls.add("onAdClosed"); }
    public void onAdLeftApplication() { calls.add("onAdLeftApplication"); }
    public void onAdClicked() { calls.add("onAdClicked"); }

    public void onAdLoaded(View view) {
        // Kept so tests can check the banner's layout size and its children.
        bannerView = view;
        calls.add("onAdLoaded(view)");
    }

    /** Server parameters as AdMob hands them to a rewarded-video adapter: the JSON under "parameter". */
    public static Bundle parameter(String json) {
        Bundle bundle = new Bundle();
        bundle.putString("parameter", json);
        return bundle;
    }

    /** The record of onAdFailedToLoad with this code. */
    public static String failed(int code) {
        return "onAdFailedToLoad(" + code + ")";
    }

    private void record(MediationRewardedVideoAdAdapter a, String call) {
        adapter = a;
        calls.add(call);
    }
}
