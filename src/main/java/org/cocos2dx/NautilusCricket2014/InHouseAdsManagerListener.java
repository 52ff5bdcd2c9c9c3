package org.cocos2dx.NautilusCricket2014;

/**
 * What InHouseAdsManager hears back: the end of a configuration fetch and the end of an asset
 * download.
 */
public interface InHouseAdsManagerListener {
	void onFetchInHouseAdsConfigurationCallback(boolean bSuccess);

	void onDownLoadFinished(String AdId, String fileName);
}
