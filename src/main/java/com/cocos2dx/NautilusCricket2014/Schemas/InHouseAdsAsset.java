package com.cocos2dx.NautilusCricket2014.Schemas;

/**
 * One asset of an in-house ad: the file name in the ads storage, the link it opens, its priority
 * and its type (0 = image, 1 = video).
 */
public class InHouseAdsAsset {
	public String	mStorageName;
	public String	mLink;
	public int		mPriority;
	public int		mAdType;
}
