/*
 * Shows interstitial in-house ads at named screen positions. It fetches a list of ad
 * configurations from a remote custom API, caches the raw JSON and the fetch time in
 * SharedPreferences, downloads each position's asset files into the app's files directory, and
 * starts MainActivity with a randomly chosen downloaded asset. The constructor restores the cached
 * configurations and impression counts, fetches again when the cache is absent or older than 900
 * seconds, and then uploads pending impressions. Both showAd and loadAd start a fetch while no
 * configuration is marked fetched, and a successful fetch preloads a fixed set of positions. The
 * static canShow methods answer through the most recently constructed instance.
 */
package org.cocos2dx.NautilusCricket2014;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.cocos2dx.NautilusCricket2014.Schemas.InHouseAdsAsset;
import com.cocos2dx.NautilusCricket2014.Schemas.InHouseAdsConfiguration;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.microsoft.windowsazure.mobileservices.ApiJsonOperationCallback;
import com.microsoft.windowsazure.mobileservices.http.ServiceFilterResponse;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * Acts as its own listener: the configuration callback and each DownloadFileFromStorage task are
 * handed this instance.
 */
public class InHouseAdsManager implements InHouseAdsManagerListener {

	private final String TAG = InHouseAdsManager.class.getSimpleName();
	/**
	 * Overwritten by every constructor, so the static canShow methods read the configurations of
	 * the latest instance; null before any instance exists.
	 */
	private static InHouseAdsManager mInHouseAdsManager = null;
	/**
	 * Set by onDownLoadFinished when a downloaded name contains ".3gp" or ".mp3"; while false,
	 * showAd shows no asset of type 1. Nothing in this class sets it back to false.
	 */
	public static Boolean isVedioDownload = false;

    /**
     * One entry per ad position, holding a running count and a UID; the serialized names match the
     * keys sent by updateAdImpression.
     */
    private class ImpressionTrackData
    {
        public ImpressionTrackData(String AdId, String ImpressionUid, int ImpressionCount)
        {
            this.mAdId = AdId;
            this.mImpressionUid = ImpressionUid;
            this.mImpressionCount = ImpressionCount;
        }
        
        @SerializedName("AdId")
        public String mAdId;
        
        @SerializedName("ImpressionUid")
        public String mImpressionUid;
        
        @SerializedName("ImpressionCount")
        public int mImpressionCount;
    };
	/**
	 * Holds configurations in server order, and only those with at least one asset. Lookups take
	 * the first case-insensitive match on mAdId.
	 */
	private List<InHouseAdsConfiguration>	mInHouseAdsConfigurations = new ArrayList<InHouseAdsConfiguration>();
	/**
	 * True once a fetch succeeds or the cached configuration is fresh enough; showAd and loadAd
	 * fetch instead of acting while it is false.
	 */
	private boolean							bAdsConfigurationFetched = false;
	/**
	 * Set just before the ad activity starts; showAd returns at once while it is true, and nothing
	 * in this class clears it.
	 */
	public static boolean					isAdShow = false;
	/**
	 * Time of the last successful fetch; holds the epoch (0 ms) when nothing was stored.
	 */
	private Calendar						mConfigRetrievalDate = null;
	private Activity						mActivity = null;
    final private String					INTERSTITIAL_SQUAD_INTER = "POSITION_INTERSTITIAL_SQUAD_INTER";
    final private String					INTERSTITIAL_LOADING_PAGE = "POSITION_INTERSTITIAL_LOADING_PAGE";
    final private String					INTERSTITIAL_PAUSE = "POSITION_INTERSTITIAL_PAUSE";
    final private String					POSITION_INTERSTITIAL_EVERY_OVERS = "POSITION_INTERSTITIAL_EVERY_OVERS";
    final private String					POSITION_INTERSTITIAL_EVERY_WICKET = "POSITION_INTERSTITIAL_EVERY_WICKET";
    final private String					INTERSTITIAL_AFTER_3_OVERS = "POSITION_INTERSTITIAL_AFTER_3_OVERS";
    final private String					INTERSTITIAL_AFTER_3_WICKETS = "POSITION_INTERSTITIAL_AFTER_3_WICKETS";
    final private String					INTERSTITIAL_BACK_TO_MAIN_MENU = "POSITION_INTERSTITIAL_BACK_TO_MAIN_MENU";
    final private String					INTERSTITIAL_BACK_TO_MAIN_MENU_TOURNAMENT = "POSITION_INTERSTITIAL_BACK_TO_MAIN_MENU_TOURNAMENT";
    final private String					INTERSTITIAL_SCORE_CARD = "POSITION_INTERSTITIAL_SCORE_CARD";
    final private String					INTERSTITIAL_ENTER_TOURNAMENT = "POSITION_INTERSTITIAL_ENTER_TOURNAMENT";
    final private String					INTERSTITIAL_FIXTURES_ENTRY = "POSITION_INTERSTITIAL_FIXTURES_ENTRY";
    final private String					INTERSTITIAL_STANDINGS_ENTRY = "POSITION_INTERSTITIAL_STANDINGS_ENTRY";
    final private String					INTERSTITIAL_QUIZ = "POSITION_INTERSTITIAL_QUIZ";
    final private String					INTERSTITIAL_MAINMENU = "POSITION_INTERSTITIAL_MAINMENU";
    final private String					INTERSTITIAL_AFTER_3_BOUNDARIES = "POSITION_INTERSTITIAL_AFTER_3_BOUNDARIES";
    final private String					INTERSTITIAL_GAME_EXIT = "POSITION_INTERSTITIAL_GAME_EXIT";
    final private String					POSITION_INTERSTITIAL_BACK_TO_TOURNAMENT_MENU = "POSITION_INTERSTITIAL_BACK_TO_TOURNAMENT_MENU";
    final private String					POSITION_INTERSTITIAL_MILESTONE = "POSITION_INTERSTITIAL_MILESTONE";
    
	final private String					mStorageBaseUrl = "http://storage.example/inhouseadsassets/";
	/**
	 * Ends with a slash, so storage names are appended directly to build file paths.
	 */
	private String							mWritablePath = null;
	private List<ImpressionTrackData>		mImpressionTrackDatas = null;
	
	final private String					CONFIG_RETRIEVAL_DATE_PREFS = "CONFIG_RETRIEVAL_DATE_PREFS_DATA";
	final private String					IMPRESSION_TRACK_PREFS = "IMPRESSION_TRACKING_PREFS_DATA";
	final private String 					INHOUSE_ADS_CONFIG_PREFS = "INHOUSE_ADS_CONFIG_PREFS";
	/**
	 * Keeps a second request from starting while one is in flight; the callback clears it before
	 * doing anything else.
	 */
	private boolean							bIsFetchingInHouseAdsConfig = false;
	
	/**
	 * loadPersistentData must run before the age check, because it is what makes
	 * mConfigRetrievalDate non-null.
	 */
	public InHouseAdsManager(Activity activity)
	{
		mInHouseAdsManager = this;
		mActivity = activity;
		mWritablePath = mActivity.getFilesDir().getAbsolutePath() + "/";
		loadPersistentData();
		
		// Fetch In-House Ads configuration unless the stored one is younger than 900 seconds.
		Log.d(TAG, "Time difference: " + (Calendar.getInstance().getTimeInMillis() - mConfigRetrievalDate.getTimeInMillis()) / 1000);
		Log.d(TAG, "Current time: " + Calendar.getInstance().getTimeInMillis());
		Log.d(TAG, "mConfigRetrievalDate time: " + mConfigRetrievalDate.getTimeInMillis());
		// Example: stored 10:00:00, now 10:20:00 gives 1200 s, which is over 900, so a fetch
		// starts. A stored value of 0 means no fetch was ever saved.
		if (mConfigRetrievalDate.getTimeInMillis() == 0 || ((Calendar.getInstance().getTimeInMillis() - mConfigRetrievalDate.getTimeInMillis()) / 1000 > 900))
		{
			GetInHouseAdsConfiguration();
		}
		else
		{
			// Trusts the restored list without a network call; it can be used because a cached
			// timestamp is only written together with the cached JSON.
			bAdsConfigurationFetched = true;
		}
		
		// Send the locally stored impressions that the server has not yet acknowledged.
		updateAdImpression();
	}

	
	/**
	 * Returns without a request if a configuration is already fetched or a request is pending; the
	 * result arrives later through the callback, not through a return value.
	 */
	private void GetInHouseAdsConfiguration()
	{
		if (bAdsConfigurationFetched || bIsFetchingInHouseAdsConfig)
			return;
		
		bIsFetchingInHouseAdsConfig = true;
		// Call custom web service to get advertisement configuration data.
	    AzureManager.mClient.invokeApi("InHouseAds/GetInHouseAdsConfiguration", new ApiJsonOperationCallback()
	    {
	    	@Override
	    	public void onCompleted(JsonElement result, Exception exception, ServiceFilterResponse response)
	    	{
    			// Cleared first so that a later showAd or loadAd can retry whatever the outcome
    			// is.
    			bIsFetchingInHouseAdsConfig = false;
    			boolean bIsInHouseDownloadFailed = true;
    			
	    		if (exception == null && result != null)
	    		{
		    		try
		    		{
	    				JsonArray jsonArray = result.getAsJsonArray();
	    	            
	    	            // An empty or non-array reply counts as failure and leaves the current
	    	            // list untouched.
	    	            if (jsonArray != null && jsonArray.size() > 0)
	    	            {
	    	            	// Replaces any restored entries with the server's list.
	    	            	mInHouseAdsConfigurations.clear();
	    	            	for (int iAdConfig = 0; iAdConfig < jsonArray.size(); ++iAdConfig)
	    	            	{
	    	            		InHouseAdsConfiguration inHouseAdsConfiguration = new InHouseAdsConfiguration();
	    	            		JsonObject jsonObjectItem = jsonArray.get(iAdConfig).getAsJsonObject();
	    	            		// Missing fields fall back to defaults: an empty string for ids
	    	            		// and names, false for display flags, priority 1, adType 0.
	    	            		inHouseAdsConfiguration.mId = jsonObjectItem.get("id") != null ? jsonObjectItem.get("id").getAsString() : "";
	    	            		inHouseAdsConfiguration.mAdId = jsonObjectItem.get("adId") != null ? jsonObjectItem.get("adId").getAsString() : "";
	    	            		inHouseAdsConfiguration.mIsDisplayable_OnlineAd = jsonObjectItem.get("isDisplayable_OnlineAd_Android") != null ? jsonObjectItem.get("isDisplayable_OnlineAd_Android").getAsBoolean() : false;
	    	            		inHouseAdsConfiguration.mIsDisplayable_OfflineAd = jsonObjectItem.get("isDisplayable_OfflineAd_Android") != null ? jsonObjectItem.get("isDisplayable_OfflineAd_Android").getAsBoolean() : false;
	    	            		// Starts unloaded; only onDownLoadFinished sets it to true.
	    	            		inHouseAdsConfiguration.mIsAdLoad = false;
	    	            		JsonArray jsonArrayAssets = jsonObjectItem.get("inHouseAdsAssets") != null ? jsonObjectItem.get("inHouseAdsAssets").getAsJsonArray() : null;
	    	            		if (jsonArrayAssets != null && jsonArrayAssets.size() > 0)
	    	            		{
	    	            			inHouseAdsConfiguration.mInHouseAdsAssets = new ArrayList<InHouseAdsAsset>();
	    	            			for (int iAdAsset = 0; iAdAsset < jsonArrayAssets.size(); ++ iAdAsset)
	    	            			{
	    	            				InHouseAdsAsset inHouseAdsAsset = new InHouseAdsAsset();
	    	            				JsonObject jsonObjectInHouseAds = jsonArrayAssets.get(iAdAsset).getAsJsonObject();
	    	            				inHouseAdsAsset.mStorageName = jsonObjectInHouseAds.get("storageName") != null ? jsonObjectInHouseAds.get("storageName").getAsString() : "";      	            				
	    	            				inHouseAdsAsset.mLink = jsonObjectInHouseAds.get("link") != null ? jsonObjectInHouseAds.get("link").getAsString() : "";
	    	            				inHouseAdsAsset.mPriority = jsonObjectInHouseAds.get("priority") != null ? jsonObjectInHouseAds.get("priority").getAsInt() : 1;
	    	            				inHouseAdsAsset.mAdType = jsonObjectInHouseAds.get("adType") != null ? jsonObjectInHouseAds.get("adType").getAsInt() : 0;
	    	            				
	    	            				inHouseAdsConfiguration.mInHouseAdsAssets.add(inHouseAdsAsset);
	    	            			}
	    	            			// As on restore, only configurations with at least one asset are
	    	            			// kept: showAd and loadAd pick from the asset list.
	    	            			mInHouseAdsConfigurations.add(inHouseAdsConfiguration);
	    	            		}
	    	            	}
	    	            	
	    	            	// Save the Ads configuration data in local Persistant storage.
	    	            	saveInHouseAdsConfigurationData(jsonArray.toString());
	    	            	// The unfiltered server array is cached, so loadPersistentData repeats
	    	            	// the same filtering on restore. The callback then marks the
	    	            	// configuration fetched and preloads positions.
	    	            	onFetchInHouseAdsConfigurationCallback(true);
	    	            	bIsInHouseDownloadFailed = false;
	    	            }
		    		}catch (Exception e) {
						e.printStackTrace();
					}
	    		}
	    		
	    		if (bIsInHouseDownloadFailed) {
	    			onFetchInHouseAdsConfigurationCallback(false);
	    		}
	    	}
	    });
	}
	
	
	private List<InHouseAdsConfiguration> getInHouseAdsConfiguration()
	{
		return this.mInHouseAdsConfigurations;
	}
	
	/**
	 * On success it marks the configuration fetched and preloads ten positions, three of them
	 * given as literals. On failure it clears the flag so the next showAd or loadAd tries again.
	 */
	@Override
	public void onFetchInHouseAdsConfigurationCallback(boolean bSuccess)
	{
        if (bSuccess)
        {
        	this.bAdsConfigurationFetched = true;
            loadAd("POSITION_INTERSTITIAL_AUCTION");
            loadAd("POSITION_INTERSTITIAL_MATCH_SETTING");
            loadAd("POSITION_INTERSTITIAL_KIT_BAG");
            loadAd(POSITION_INTERSTITIAL_EVERY_OVERS);
            loadAd(POSITION_INTERSTITIAL_EVERY_WICKET);
            loadAd(INTERSTITIAL_LOADING_PAGE);
            loadAd(INTERSTITIAL_PAUSE);
            loadAd("POSITION_INTERSTITIAL_RETURN_TO_MAIN_MENU");
            loadAd(POSITION_INTERSTITIAL_BACK_TO_TOURNAMENT_MENU);
            loadAd(POSITION_INTERSTITIAL_MILESTONE);
        }
        else
        {
        	this.bAdsConfigurationFetched = false;
        }
	}
	
	/**
	 * The flow is: skip while an ad is up, fetch if needed, find the first matching
	 * offline-displayable configuration, then pick one of its assets at random and either show it
	 * or queue its download.
	 */
	public void showAd(String position)
	{
		if(isAdShow)
		{
			return;
		}
		
		if (!this.bAdsConfigurationFetched)
		{
			GetInHouseAdsConfiguration();
			return;
		}
		
		for (InHouseAdsConfiguration inHouseAdsConfiguration : mInHouseAdsConfigurations)
		{
			// A matching configuration whose offline flag is false is skipped, and the loop moves
			// on to later entries with the same id.
			if (inHouseAdsConfiguration.mAdId.equalsIgnoreCase(position) && inHouseAdsConfiguration.mIsDisplayable_OfflineAd )
			{
				int iSize = inHouseAdsConfiguration.mInHouseAdsAssets.size();
				Random random = new Random();
				// The value is uniform over [0, iSize); with 3 assets it is 0, 1 or 2. iSize is at
				// least 1 because configurations without assets are never stored. mPriority plays
				// no part in the choice.
				int randomIndex = random.nextInt(iSize);
				InHouseAdsAsset currentAsset = inHouseAdsConfiguration.mInHouseAdsAssets.get(randomIndex);
				
				// If the chosen file is not on disk, the download is queued instead; nothing is
				// shown on this call, even if another asset is present.
				if (currentAsset != null && isInsideWritablePath(currentAsset.mStorageName) && new File(mWritablePath + currentAsset.mStorageName).exists())
				{
					Intent intent = new Intent(mActivity, MainActivity.class);
					intent.putExtra("adName", mWritablePath + currentAsset.mStorageName);
					int adType = currentAsset.mAdType;
					
					// A type 1 asset waits until some ".3gp" or ".mp3" download has finished; it
					// returns without showing anything and without calling loadAd.
					if(adType == 1 && isVedioDownload == false)
					{
						return;
					}
					// Set before startActivity so that calls made while the ad opens return early
					// instead of launching a second activity.
					isAdShow = true;
					
					String adLink = currentAsset.mLink;
					intent.putExtra("adType", adType);
					intent.putExtra("adsLink", adLink);
					
					mActivity.startActivity(intent);
					
					// The impression is counted under the position string, which is what the
					// configurations use as their ad id.
					trackAdImpression(position);
				}
				else
				{
					loadAd(position);
				}
				
				return;
			}
		}
	}
	
	/**
	 * Returns false if no active network is reported, or if the lookup throws any exception.
	 */
	public boolean isNetworkAvailable()
	{
		boolean isConnected = false;
		try
		{
			ConnectivityManager manager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = manager.getActiveNetworkInfo(); 
			if(networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable())
			{
				isConnected = true;
			}
		}catch (Exception e) {
			isConnected = false;
		}
		
		return isConnected;
	}
	
	/**
	 * With no network this does nothing, not even a configuration fetch.
	 */
	public void loadAd(String position)
	{
		if(!isNetworkAvailable())
		{
			return;
		}
		
		if (!this.bAdsConfigurationFetched)
		{
			GetInHouseAdsConfiguration();
			return;
		}

		for (InHouseAdsConfiguration inHouseAdsConfiguration : mInHouseAdsConfigurations)
		{
			if (inHouseAdsConfiguration.mAdId.equalsIgnoreCase(position))
			{
				// A matching configuration that is not offline-displayable still ends the search
				// through the break, so later entries with the same id are never checked.
				if (inHouseAdsConfiguration.mIsDisplayable_OfflineAd )
				{
					// Loads every asset of the position, not only the one showAd will pick.
					for (InHouseAdsAsset currentAsset : inHouseAdsConfiguration.mInHouseAdsAssets)
					{
						// Skips names that resolve outside the files directory, so no download or
						// check is done for them.
						if (!isInsideWritablePath(currentAsset.mStorageName))
						{
							continue;
						}
						
						if (new File(mWritablePath + currentAsset.mStorageName).exists())
						{
							// A file already on disk is reported as finished at once, on the same
							// thread.
							onDownLoadFinished(inHouseAdsConfiguration.mAdId, currentAsset.mStorageName);
						}
						else
						{
							DownloadFileFromStorage downloadFileAsync = new DownloadFileFromStorage(this);
							// Arguments are the storage name, the ad id, the base URL and the
							// target directory; the task is given this instance as its listener.
							downloadFileAsync.execute(currentAsset.mStorageName, inHouseAdsConfiguration.mAdId, mStorageBaseUrl, mWritablePath);
						}
					}
				}
				break;
			}
		}
	}
	
	/**
	 * Compares canonical paths, so "../x" resolves above the directory and is rejected while
	 * "ads/a.png" is accepted. An empty name resolves to the directory itself, which lacks the
	 * trailing separator, so it is also rejected.
	 */
	private boolean isInsideWritablePath(String storageName)
	{
		if (storageName == null)
		{
			return false;
		}
		
		try
		{
			String basePath = new File(mWritablePath).getCanonicalPath() + File.separator;
			String targetPath = new File(mWritablePath + storageName).getCanonicalPath();
			return targetPath.startsWith(basePath);
		}
		catch (IOException e)
		{
			// A path that cannot be resolved is treated as outside.
			return false;
		}
	}
	
	@Override
	public void onDownLoadFinished(String AdId, String fileName)
	{
		// Matches the extension text anywhere in the name, and the flag is global, not tied to a
		// position.
		if (fileName.contains(".3gp") || fileName.contains(".mp3")) {
			isVedioDownload = true;
		}
		
		for (InHouseAdsConfiguration inHouseAdsConfiguration : mInHouseAdsConfigurations)
		{
			// Marks every matching offline-displayable configuration as loaded; mIsAdLoad is not
			// read anywhere in this class.
			if (inHouseAdsConfiguration.mAdId.equalsIgnoreCase(AdId) && inHouseAdsConfiguration.mIsDisplayable_OfflineAd)
			{
				inHouseAdsConfiguration.mIsAdLoad = true;
			}
		}
	}
	
	/**
	 * Keeps one entry per ad id, compared case-insensitively. The UID is created at the first
	 * impression and kept while the count grows. Once the server acknowledges that UID the entry
	 * is removed, so the next impression starts a new entry with a new UID and count 1.
	 */
	private void trackAdImpression(String AdId)
	{
		// Track the Ad Impression.
		boolean bIsNewAd = true;
		for (ImpressionTrackData currentTrackData : this.mImpressionTrackDatas)
		{
			if (currentTrackData.mAdId.equalsIgnoreCase(AdId))
			{
				bIsNewAd = false;
				++currentTrackData.mImpressionCount;
				break;
			}
		}
		
		if (bIsNewAd)
		{
			mImpressionTrackDatas.add(new ImpressionTrackData(AdId, UUID.randomUUID().toString(), 1));
		}
		
		// Save the updated Impression track data in the Persistent storage.
		saveAdImpressionData();
	}
	
	/**
	 * Uses the same preferences file name as both save methods.
	 */
	private void loadPersistentData()
	{
		SharedPreferences preference = mActivity.getSharedPreferences("PREFS_RC14FLAGSHIP_PRODUCTION", Context.MODE_PRIVATE);

		long longConfigurationDate = preference.getLong(CONFIG_RETRIEVAL_DATE_PREFS, 0);
		mConfigRetrievalDate = Calendar.getInstance();
		// An absent value becomes the epoch, which the constructor treats as never fetched.
		mConfigRetrievalDate.setTimeInMillis(longConfigurationDate);
		
		// Get the Impression track data.
		String trackDataJson = preference.getString(IMPRESSION_TRACK_PREFS, null);
		// Both a missing and an empty string start an empty list, so mImpressionTrackDatas is
		// never null after this unless the stored JSON decodes to null.
		if(trackDataJson == null || (trackDataJson != null && trackDataJson.isEmpty()))
		{
			mImpressionTrackDatas = new ArrayList<ImpressionTrackData>();
		}
		else
		{
			Type trackedImpressionsType = new TypeToken<ArrayList<ImpressionTrackData>>(){}.getType();
			// The TypeToken keeps the element type so Gson builds ImpressionTrackData objects
			// rather than maps.
			mImpressionTrackDatas = new Gson().fromJson(trackDataJson, trackedImpressionsType);
		}
		
		// Restore the Ads configuration data from Persistant storage as well.
		String inHouseAdsConfigJson = preference.getString(INHOUSE_ADS_CONFIG_PREFS, null);
		// With no cached JSON the list stays empty; configurations can then only come from a
		// fetch.
		if (inHouseAdsConfigJson == null || inHouseAdsConfigJson.isEmpty()) {
			return;
		}
		
		
		// Restore the JSON objects from the Prefs to maintain the In-House Ads Configurations.
		JsonElement elementData = new Gson().fromJson(inHouseAdsConfigJson, JsonElement.class);
		JsonArray jsonArray = elementData.getAsJsonArray();
        
        if (jsonArray != null && jsonArray.size() > 0)
        {
        	for (int iAdConfig = 0; iAdConfig < jsonArray.size(); ++iAdConfig)
        	{
        		InHouseAdsConfiguration inHouseAdsConfiguration = new InHouseAdsConfiguration();
        		JsonObject jsonObjectItem = jsonArray.get(iAdConfig).getAsJsonObject();
        		inHouseAdsConfiguration.mId = jsonObjectItem.get("id") != null ? jsonObjectItem.get("id").getAsString() : "";
        		inHouseAdsConfiguration.mAdId = jsonObjectItem.get("adId") != null ? jsonObjectItem.get("adId").getAsString() : "";
        		inHouseAdsConfiguration.mIsDisplayable_OnlineAd = jsonObjectItem.get("isDisplayable_OnlineAd_Android") != null ? jsonObjectItem.get("isDisplayable_OnlineAd_Android").getAsBoolean() : false;
        		inHouseAdsConfiguration.mIsDisplayable_OfflineAd = jsonObjectItem.get("isDisplayable_OfflineAd_Android") != null ? jsonObjectItem.get("isDisplayable_OfflineAd_Android").getAsBoolean() : false;
        		// Restored configurations start unloaded; no file check is made here, and loadAd
        		// does that later.
        		inHouseAdsConfiguration.mIsAdLoad = false;
        		JsonArray jsonArrayAssets = jsonObjectItem.get("inHouseAdsAssets") != null ? jsonObjectItem.get("inHouseAdsAssets").getAsJsonArray() : null;
        		// As on the network path, only configurations with at least one asset are
        		// restored here.
        		if (jsonArrayAssets != null && jsonArrayAssets.size() > 0)
        		{
        			inHouseAdsConfiguration.mInHouseAdsAssets = new ArrayList<InHouseAdsAsset>();
        			for (int iAdAsset = 0; iAdAsset < jsonArrayAssets.size(); ++ iAdAsset)
        			{
        				InHouseAdsAsset inHouseAdsAsset = new InHouseAdsAsset();
        				JsonObject jsonObjectInHouseAds = jsonArrayAssets.get(iAdAsset).getAsJsonObject();
        				inHouseAdsAsset.mStorageName = jsonObjectInHouseAds.get("storageName") != null ? jsonObjectInHouseAds.get("storageName").getAsString() : "";
        				inHouseAdsAsset.mLink = jsonObjectInHouseAds.get("link") != null ? jsonObjectInHouseAds.get("link").getAsString() : "";
        				inHouseAdsAsset.mPriority = jsonObjectInHouseAds.get("priority") != null ? jsonObjectInHouseAds.get("priority").getAsInt() : 1;
        				inHouseAdsAsset.mAdType = jsonObjectInHouseAds.get("adType") != null ? jsonObjectInHouseAds.get("adType").getAsInt() : 0;
        				
        				inHouseAdsConfiguration.mInHouseAdsAssets.add(inHouseAdsAsset);
        			}
        			mInHouseAdsConfigurations.add(inHouseAdsConfiguration);
        		}
        	}
		}
	}
	
	/**
	 * Overwrites the whole stored list on every save, including after removals.
	 */
	private void saveAdImpressionData()
	{
		// Serialize the Impression track details.
		String serializedImpressionsData = new Gson().toJson(this.mImpressionTrackDatas);
		SharedPreferences.Editor editor  = mActivity.getSharedPreferences("PREFS_RC14FLAGSHIP_PRODUCTION", Context.MODE_PRIVATE).edit();
		editor.putString(IMPRESSION_TRACK_PREFS, serializedImpressionsData).apply();
		editor.commit();
	}
	
	/**
	 * Records the time at which the configuration was saved; the constructor compares its 900
	 * second limit against this time.
	 */
	private void saveInHouseAdsConfigurationData(String rawJsonContent)
	{
		Log.d(TAG, "[saveInHouseAdsConfigurationData] Serialized:" + rawJsonContent);
		SharedPreferences.Editor editor  = mActivity.getSharedPreferences("PREFS_RC14FLAGSHIP_PRODUCTION", Context.MODE_PRIVATE).edit();
		this.mConfigRetrievalDate = Calendar.getInstance();
		this.mConfigRetrievalDate.setTimeInMillis(System.currentTimeMillis());
		Log.d(TAG, "mConfigRetrievalDate: " + this.mConfigRetrievalDate);
		editor.putLong(CONFIG_RETRIEVAL_DATE_PREFS, this.mConfigRetrievalDate.getTimeInMillis());
		editor.putString(INHOUSE_ADS_CONFIG_PREFS, rawJsonContent).apply();
		editor.commit();
	}
		
	/**
	 * Sends every pending entry in one request. The server replies with an array of acknowledged
	 * UIDs, and matching entries are removed and the rest saved. If the request fails, everything
	 * stays stored for the next construction, which is the only caller.
	 */
	private void updateAdImpression()
	{
		// Sends no request when there is nothing to report.
		if (this.mImpressionTrackDatas == null || (this.mImpressionTrackDatas != null && this.mImpressionTrackDatas.size() == 0))
		{
			return;
		}
		
		JsonArray jsonArrayItems = new JsonArray();		
		for (ImpressionTrackData currentTrackData : this.mImpressionTrackDatas)
		{
	        JsonObject jsonObject = new JsonObject();			        
	        jsonObject.addProperty("AdId", currentTrackData.mAdId);
	        jsonObject.addProperty("ImpressionUid", currentTrackData.mImpressionUid);
	        jsonObject.addProperty("ImpressionCount", currentTrackData.mImpressionCount);
	        jsonArrayItems.add(jsonObject);
		}
	    		
		// Call the custom API to update the Impression counts.
	    AzureManager.mClient.invokeApi("RC14Custom/TrackInHouseAdImpression", jsonArrayItems, new ApiJsonOperationCallback()
	    {
	    	@Override
	    	public void onCompleted(JsonElement result, Exception exception, ServiceFilterResponse response)
	    	{
	    		if (exception == null && result != null)
	    		{
		    		try
		    		{
	    				JsonArray jsonArray = result.getAsJsonArray();
	    		
	    			     // Remove all the Ads, whose Impression has already been recorded on the server.
	    			     for (int i = 0; i < jsonArray.size(); ++i)
	    			     {
	    			    	 String uid = jsonArray.get(i).getAsString();
	    			    	 // A fresh iterator is used for each acknowledged UID, so every UID is
	    			    	 // checked against the whole list.
	    			    	 Iterator<ImpressionTrackData> impressionTrackDataIterator = mImpressionTrackDatas.iterator();
	    			    	    while(impressionTrackDataIterator.hasNext())
	    			    	    {
	    			    	        ImpressionTrackData currentTrackData = impressionTrackDataIterator.next();
		    			    	    if (currentTrackData != null && currentTrackData.mImpressionUid.equalsIgnoreCase(uid))
		    			    	    {		    			    	    
		    			    	        // Removing through the iterator allows deletion during the
		    			    	        // walk without a ConcurrentModificationException.
		    			    	        impressionTrackDataIterator.remove();
		    			    	    }
	    			    	    }
	    			     }
	    			     
	    			     // Finally make the changes persistant by saving in the Prefs.
	    			     saveAdImpressionData();
		    		}catch (Exception e) {
						e.printStackTrace();
					}
	    		}	    		
	    	}
	    });	    

	}
	
	/**
	 * Defaults to true when there is no instance, no configuration or no matching position. For
	 * example, an unknown position returns true, while a listed position returns its online flag.
	 */
	public static boolean canShowOnlineAdAt(String position)
	{
		if (mInHouseAdsManager == null || (mInHouseAdsManager != null && mInHouseAdsManager.mInHouseAdsConfigurations.size() == 0))
		{
			return true;
		}
		
		for (InHouseAdsConfiguration currentAdsConfig : mInHouseAdsManager.mInHouseAdsConfigurations)
		{
			if (currentAdsConfig.mAdId.equalsIgnoreCase(position))
			{
				return currentAdsConfig.mIsDisplayable_OnlineAd;
			}
		}
		
		return true;
	}
	
	/**
	 * The mirror of canShowOnlineAdAt with a default of false, so offline ads are allowed only
	 * where a matching configuration enables them.
	 */
	public static boolean canShowOffLineAdAt(String position)
	{
		if (mInHouseAdsManager == null || (mInHouseAdsManager != null && mInHouseAdsManager.mInHouseAdsConfigurations.size() == 0))
		{
			return false;
		}
		
		for (InHouseAdsConfiguration currentAdsConfig : mInHouseAdsManager.mInHouseAdsConfigurations)
		{
			if (currentAdsConfig.mAdId.equalsIgnoreCase(position))
			{
				return currentAdsConfig.mIsDisplayable_OfflineAd;
			}
		}
		
		return false;
	}
}
