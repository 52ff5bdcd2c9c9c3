// Stand-in for Google Mobile Ads' RewardItem (the real SDK needs Google's ad servers): the reward of a rewarded video.
package com.google.android.gms.ads.reward;

public interface RewardItem {
	String getType();

	int getAmount();
}
