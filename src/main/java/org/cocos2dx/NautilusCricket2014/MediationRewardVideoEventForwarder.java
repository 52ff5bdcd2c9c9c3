/*
 * Adapts Mobvista's reward-video callbacks to AdMob mediation. Each Mobvista event calls the
 * matching AdMob listener method and passes the adapter given at construction, so AdMob knows
 * which adapter reported it.
 */
package org.cocos2dx.NautilusCricket2014;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdAdapter;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdListener;
import com.mobvista.msdk.out.RewardVideoListener;

/**
 * Forwards the Mobvista reward video's events to AdMob's listener, naming the adapter in each.
 */
public class MediationRewardVideoEventForwarder implements RewardVideoListener {

	private MediationRewardedVideoAdListener mMediationListener;
	private MediationRewardedVideoAdAdapter mAdapter;

	public MediationRewardVideoEventForwarder(MediationRewardedVideoAdListener listener,
			MediationRewardedVideoAdAdapter adapter) {
		mMediationListener = listener;
		mAdapter = adapter;
	}

	@Override
	public void onVideoLoadSuccess() {
		mMediationListener.onAdLoaded(mAdapter);
	}

	@Override
	public void onVideoLoadFail(String errorMsg) {
		// Every load failure is reported as no fill, and Mobvista's error message is dropped.
		mMediationListener.onAdFailedToLoad(mAdapter, AdRequest.ERROR_CODE_NO_FILL);
	}

	@Override
	public void onAdShow() {
		// One show event becomes two AdMob events: opened first, then video started.
		mMediationListener.onAdOpened(mAdapter);
		mMediationListener.onVideoStarted(mAdapter);
	}

	@Override
	public void onRewarded(String rewardName, int rewardAmount) {
		// The reward name and amount are wrapped in MVRewardItem, the form AdMob's listener takes.
		mMediationListener.onRewarded(mAdapter, new MVRewardItem(rewardName, rewardAmount));
	}

	@Override
	public void onAdClose() {
		mMediationListener.onAdClosed(mAdapter);
	}
}
