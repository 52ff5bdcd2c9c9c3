package com.supersonic.admobadapters;

import com.google.android.gms.ads.reward.RewardItem;
import com.supersonic.mediationsdk.model.Placement;

/**
 * The reward of a Supersonic placement, as AdMob's RewardItem: the placement's reward name and amount.
 */
public class GADSupersonicReward implements RewardItem {

    private final String mType;
    private final int mAmount;

    public GADSupersonicReward(Placement placement) {
        mType = placement.getRewardName();
        mAmount = placement.getRewardAmount();
    }

    @Override
    public String getType() {
        return mType;
    }

    @Override
    public int getAmount() {
        return mAmount;
    }
}
