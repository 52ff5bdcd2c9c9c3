/*
 * Wraps a reward type and amount as an AdMob RewardItem; both are set in the constructor and only
 * read after that.
 */
package org.cocos2dx.NautilusCricket2014;

import com.google.android.gms.ads.reward.RewardItem;

public class MVRewardItem implements RewardItem {

	private String mRewardType;
	private int mRewardAmount;

	public MVRewardItem(String type, int amount) {
		mRewardType = type;
		mRewardAmount = amount;
	}

	@Override
	public String getType() {
		return mRewardType;
	}

	@Override
	public int getAmount() {
		return mRewardAmount;
	}

}
