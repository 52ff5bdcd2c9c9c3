// Stand-in for the Mobvista SDK's reward-video listener (the real SDK needs Mobvista's servers):
// the events MVRewardVideoHandler delivers on the main looper.
package com.mobvista.msdk.out;

public interface RewardVideoListener {
	void onVideoLoadSuccess();

	void onVideoLoadFail(String errorMsg);

	void onAdShow();

	void onRewarded(String rewardName, int rewardAmount);

	void onAdClose();
}
