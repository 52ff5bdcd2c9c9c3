package com.cocos2dx.NautilusCricket2014.Schemas;

import java.util.List;

/**
 * The in-house ad configured for one position (mAdId): where it may be shown, whether its assets
 * are loaded, and the assets themselves.
 */
public class InHouseAdsConfiguration {
	public String					mId;
	public String					mAdId;
	public boolean					mIsDisplayable_OnlineAd;
	public boolean					mIsDisplayable_OfflineAd;
	public boolean					mIsAdLoad;
	public List<InHouseAdsAsset>	mInHouseAdsAssets;
}
