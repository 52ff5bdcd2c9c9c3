/*
 * Wraps the Google Mobile Ads SDK for the game's Activity: seven interstitial slots, one rewarded
 * video and the game's own house ads, all selected by integer position codes. The constructor
 * creates the interstitials, then queues creation and first loading of the rewarded video on the
 * UI thread. Interstitials are fetched by requestNewInterstitial, which is called when an ad is
 * closed or when a show request finds its slot empty. Closing an interstitial while the trigger
 * flag is set credits 50 coins. Closing the rewarded video credits through earningAdFinish(0) and
 * reloads it, but only when the game reports a connection.
 */
package org.cocos2dx.NautilusCricket2014.Admob;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.ads.mediation.nexage.NexageAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import org.cocos2dx.NautilusCricket2014.NautilusCricket2014;

/**
 * Besides wrapping the ads, it receives the rewarded-video callbacks itself, so the SDK instance
 * and the loading flag stay on one object.
 */
public class AdmobIntegration implements RewardedVideoAdListener {
	
	private AdView adView = null;
	private InterstitialAd mInterstitialMileStone = null;
	private InterstitialAd mInterstitialEveryOver = null;
	private InterstitialAd mInterstitialAuctionBetweenPool = null;
	private InterstitialAd mInterstitialBackToTournament = null;
	private InterstitialAd mInterstitialBackToMainMenu = null;
	private InterstitialAd mInterstitialBackToBattleHome = null;
	private InterstitialAd mInterstitialAuctionSkipPool = null;
	/**
	 * Null until the Runnable posted by the constructor runs createRewardedVideoAd on the UI
	 * thread; every lifecycle method checks for null for that reason.
	 */
	private RewardedVideoAd mRewardedVideoAdFirst;
	
	/**
	 * Cached result of the latest isLoaded check; isIncentAdAvailable returns it and
	 * onRewardedVideoAdClosed resets it to false.
	 */
	boolean rewardedAdAvailable = false;
	/**
	 * Cached readiness of the milestone interstitial only, refreshed by isTriggerAdAvailable.
	 */
	boolean triggerAdAvailable = false;
	
	boolean unusedFlag = false;
	
	private String TAG = "AdmobIntegration";
	private int bannerPosition = BANNER_POSITION_BOTTOM_CENTER;
	
	/**
	 * When true, the next onAdClosed on any of the seven interstitials clears it and grants 50
	 * coins, so one trigger pays out at most once.
	 */
	private boolean isTriggerAdsCall = false;
	private Activity pInstance;
	/**
	 * Set just before a rewarded load starts and cleared by either load callback, so at most one
	 * rewarded request is in flight.
	 */
	private boolean mIsRewardedVideoLoading;
	private static final String APP_ID = "YOUR_ADMOB_APP_ID";
	/**
	 * Banner codes and interstitial codes are separate ranges, so 1 and 2 mean different things in
	 * each; interstitial codes run 0 to 35 with 22 absent.
	 */
	public static final int BANNER_POSITION_BOTTOM_CENTER = 1, BANNER_POSITION_TOP_CENTER = 2,
			POSITION_INTERSTITIAL_LOGO = 0,
			POSITION_INTERSTITIAL_SQUAD_INTER = 1,
			POSITION_INTERSTITIAL_LOADING_PAGE = 2,
			POSITION_INTERSTITIAL_AUTO_PLAY = 3,
			POSITION_INTERSTITIAL_INNINGS_COMPLETED = 4,
			POSITION_INTERSTITIAL_AFTER_3_OVERS = 5,
			POSITION_INTERSTITIAL_AFTER_3_WICKETS = 6,
			POSITION_INTERSTITIAL_BACK_TO_MAIN_MENU = 7,
			POSITION_INTERSTITIAL_BACK_TO_MAIN_MENU_TOURNAMENT = 8,
			POSITION_INTERSTITIAL_PAUSE = 9,
			POSITION_INTERSTITIAL_SCORE_CARD = 10,
			POSITION_INTERSTITIAL_ENTER_TOURNAMENT = 11,
			POSITION_INTERSTITIAL_FIXTURES_ENTRY = 12,
			POSITION_INTERSTITIAL_STANDINGS_ENTRY = 13,
			POSITION_INTERSTITIAL_QUIZ = 14,
			POSITION_INTERSTITIAL_MAINMENU = 15,
			POSITION_INTERSTITIAL_EARN_COINS =16,
			POSITION_INTERSTITIAL_AFTER_3_BOUNDARIES = 17,
			POSITION_INTERSTITIAL_GAME_EXIT = 18,
			POSITION_INTERSTITIAL_OFFER_WALL = 19,
			POSITION_INTERSTITIAL_CHALLENGE_MODE = 20,
			POSITION_INTERSTITIAL_TRIGGER_AD = 21,
			POSITION_INTERSTITIAL_AFTER_MAIN_MENU = 23,
			POSITION_INTERSTITIAL_EVERY_OVERS = 24,
			POSITION_INTERSTITIAL_EVERY_WICKET = 25,
			POSITION_INTERSTITIAL_EVERY_3RPLAY_QUIZ= 26,
			POSITION_INTERSTITIAL_KIT_BAG = 27,
			POSITION_INTERSTITIAL_AUCTION = 28,
			POSITION_INTERSTITIAL_MATCH_SETTING = 29,
			POSITION_INTERSTITIAL_MILESTONE =30,
			POSITION_INTERSTITIAL_AUCTION_FINALISE_SQUAD =31,
			POSITION_INTERSTITIAL_AUCTION_BETWEEN_POOL =32,
			POSITION_INTERSTITIAL_BACK_TO_TOURNAMENT_MENU = 33,
			POSITION_INTERSTITIAL_BACK_TO_BATTLE_HOME = 34,
			POSITION_INTERSTITIAL_AUCTION_SKIP_POOL = 35;


	public AdmobIntegration(Activity activity) {
		pInstance = activity;
		// Runs on the calling thread, so all seven interstitial objects exist before the
		// constructor returns and before requestNewInterstitial can touch them.
		loadInterstitialAd();
		// runOnUiThread runs at once on the UI thread and otherwise queues in order, so creation
		// always precedes the load queued next.
		pInstance.runOnUiThread(new Runnable() {

	        @Override
	        public void run() {
	        	createRewardedVideoAd();
	        }
	    });
		// Depends on the Runnable above having set mRewardedVideoAdFirst, which the in-order
		// posting guarantees.
		loadRewardedVideoAd();
	}
	
	/**
	 * Initializes the SDK, takes the shared rewarded video instance for this Activity and routes
	 * its callbacks to this object.
	 */
	private void createRewardedVideoAd(){
		MobileAds.initialize(pInstance, APP_ID);
        mRewardedVideoAdFirst = MobileAds.getRewardedVideoAdInstance(pInstance);
        mRewardedVideoAdFirst.setRewardedVideoAdListener(this);
	}
	
	/**
	 * Read by every interstitial close listener to decide whether the close earns the 50-coin
	 * reward.
	 */
	public boolean isTrigerAdCall() {
		return isTriggerAdsCall;
	}

	/**
	 * Arm this before showing an interstitial that should pay out; the close listener disarms it.
	 */
	public void setTriggerAdCall(boolean triggerAdCall) {
		isTriggerAdsCall = triggerAdCall;
	}

	/**************************************AdMob Rewarded Video*********************************************/
	public void showRewardVedioAd() {
		// Runs on the UI thread, as the SDK requires, and does nothing when no video is loaded;
		// the caller gets no signal either way.
		pInstance.runOnUiThread(new Runnable() {

	        @Override
	        public void run() {
	        	// An unloaded video is not requested here; reloading happens on close or through
	        	// an explicit loadRewardedVideoAd call.
	        	if (mRewardedVideoAdFirst.isLoaded()) {
	        		mRewardedVideoAdFirst.show();
	            }
	        }
		});
    }
    
	public void loadRewardedVideoAd() {
		pInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	// Skips the request while one is in flight or an ad is already waiting. The
            	// loading flag is cleared in onRewardedVideoAdLoaded and onRewardedVideoAdFailedToLoad.
            	if (!mIsRewardedVideoLoading && !mRewardedVideoAdFirst.isLoaded()) {
            	Bundle extras = new Bundle();
            	extras.putBoolean("_noRefresh", true);
			
				AdRequest adRequest = new AdRequest.Builder()
		        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
		        .build();
				
				// Set before loadAd, so a second call queued before the load callbacks arrive sees
				// the flag and returns.
				mIsRewardedVideoLoading = true;
				mRewardedVideoAdFirst.loadAd("YOUR_REWARDED_VIDEO_AD_UNIT_ID", adRequest);
            	}
            }
		});
	}
	
	/**
	 * Returns the field's value at the moment of return; off the UI thread the posted refresh runs
	 * later, so the result reflects the previous check.
	 */
	public boolean isIncentAdAvailable(){
		pInstance.runOnUiThread(new Runnable() {

	        @Override
	        public void run() {
	        	rewardedAdAvailable = mRewardedVideoAdFirst.isLoaded();
	        }
		});
		// For example, right after startup from a worker thread this returns false even if the
		// video has since loaded, and a later call returns true.
		return rewardedAdAvailable;
    }
	
	/**
	 * Checks only the milestone slot, with the same delayed refresh as isIncentAdAvailable.
	 */
	public boolean isTriggerAdAvailable(){
		pInstance.runOnUiThread(new Runnable() {

	        @Override
	        public void run() {
	        	// The null check matters only before loadInterstitialAd has run.
	        	if (mInterstitialMileStone != null)
	        	triggerAdAvailable = mInterstitialMileStone.isLoaded();
	        }
		});
		return triggerAdAvailable;
    }
	
	/**************************************AdMob Interstitial Ad*********************************************/
	
	private void loadInterstitialAd() {
		// Each block builds its slot only once, so repeated calls leave existing ads and listeners
		// in place; all seven listeners share the same reward-then-reload logic.
		if (mInterstitialMileStone == null) {
			mInterstitialMileStone = new InterstitialAd(pInstance);
			mInterstitialMileStone.setAdUnitId("YOUR_MILESTONE_INTERSTITIAL_AD_UNIT_ID");
			mInterstitialMileStone.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					// The flag is cleared before the toast and credit so a second close cannot pay
					// again.
					if (isTrigerAdCall()) {
						setTriggerAdCall(false);
						NautilusCricket2014.pInstance.toastMsgWithLongDuration("Congratulation, you have been rewarded with 50 coins !");
						NautilusCricket2014.pInstance.earningAdFinish(50);
					}
					// Refetches every empty slot, not just this one, because
					// requestNewInterstitial walks all seven.
					requestNewInterstitial();
				}
			});
		}
		
		// Shown for POSITION_INTERSTITIAL_AFTER_3_OVERS, the position showAd maps to this slot.
		if (mInterstitialEveryOver == null) {
			mInterstitialEveryOver = new InterstitialAd(pInstance);
			mInterstitialEveryOver.setAdUnitId("YOUR_EVERY_OVER_INTERSTITIAL_AD_UNIT_ID");
			mInterstitialEveryOver
					.setAdListener(new AdListener() {
						@Override
						public void onAdClosed() {
							if (isTrigerAdCall()) {
								setTriggerAdCall(false);
								NautilusCricket2014.pInstance.toastMsgWithLongDuration("Congratulation, you have been rewarded with 50 coins !");
								NautilusCricket2014.pInstance.earningAdFinish(50);
							}
							requestNewInterstitial();
						}
					});
		}
		
		if (mInterstitialAuctionBetweenPool == null) {
			mInterstitialAuctionBetweenPool = new InterstitialAd(pInstance);
			mInterstitialAuctionBetweenPool.setAdUnitId("YOUR_AUCTION_BETWEEN_POOL_INTERSTITIAL_AD_UNIT_ID");
			mInterstitialAuctionBetweenPool
					.setAdListener(new AdListener() {
						@Override
						public void onAdClosed() {
							if (isTrigerAdCall()) {
								setTriggerAdCall(false);
								NautilusCricket2014.pInstance.toastMsgWithLongDuration("Congratulation, you have been rewarded with 50 coins !");
								NautilusCricket2014.pInstance.earningAdFinish(50);
							}
							requestNewInterstitial();
						}
					});
		}
		
		if (mInterstitialBackToTournament == null) {
			mInterstitialBackToTournament = new InterstitialAd(pInstance);
			mInterstitialBackToTournament.setAdUnitId("YOUR_BACK_TO_TOURNAMENT_INTERSTITIAL_AD_UNIT_ID");
			mInterstitialBackToTournament
					.setAdListener(new AdListener() {
						@Override
						public void onAdClosed() {
							if (isTrigerAdCall()) {
								setTriggerAdCall(false);
								NautilusCricket2014.pInstance.toastMsgWithLongDuration("Congratulation, you have been rewarded with 50 coins !");
								NautilusCricket2014.pInstance.earningAdFinish(50);
							}
							requestNewInterstitial();
						}
					});
		}
		
		if (mInterstitialBackToMainMenu == null) {
			mInterstitialBackToMainMenu = new InterstitialAd(pInstance);
			mInterstitialBackToMainMenu.setAdUnitId("YOUR_BACK_TO_MAIN_MENU_INTERSTITIAL_AD_UNIT_ID");
			mInterstitialBackToMainMenu
					.setAdListener(new AdListener() {
						@Override
						public void onAdClosed() {
							if (isTrigerAdCall()) {
								setTriggerAdCall(false);
								NautilusCricket2014.pInstance.toastMsgWithLongDuration("Congratulation, you have been rewarded with 50 coins !");
								NautilusCricket2014.pInstance.earningAdFinish(50);
							}
							requestNewInterstitial();
						}
					});
		}
		
		if (mInterstitialBackToBattleHome == null) {
			mInterstitialBackToBattleHome = new InterstitialAd(pInstance);
			mInterstitialBackToBattleHome.setAdUnitId("YOUR_BACK_TO_BATTLE_HOME_INTERSTITIAL_AD_UNIT_ID");
			mInterstitialBackToBattleHome
					.setAdListener(new AdListener() {
						@Override
						public void onAdClosed() {
							if (isTrigerAdCall()) {
								setTriggerAdCall(false);
								NautilusCricket2014.pInstance.toastMsgWithLongDuration("Congratulation, you have been rewarded with 50 coins !");
								NautilusCricket2014.pInstance.earningAdFinish(50);
							}
							requestNewInterstitial();
						}
					});
		}
		
		if (mInterstitialAuctionSkipPool == null) {
			mInterstitialAuctionSkipPool = new InterstitialAd(pInstance);
			mInterstitialAuctionSkipPool.setAdUnitId("YOUR_AUCTION_SKIP_POOL_INTERSTITIAL_AD_UNIT_ID");
			mInterstitialAuctionSkipPool
					.setAdListener(new AdListener() {
						@Override
						public void onAdClosed() {
							if (isTrigerAdCall()) {
								setTriggerAdCall(false);
								NautilusCricket2014.pInstance.toastMsgWithLongDuration("Congratulation, you have been rewarded with 50 coins !");
								NautilusCricket2014.pInstance.earningAdFinish(50);
							}
							requestNewInterstitial();
						}
					});
		}
		
		
	}

	/**
	 * Logs each interstitial lifecycle event and refetches all empty slots when an ad closes or
	 * fails to load.
	 */
	private class InterstitialAdListener extends AdListener {
		@Override
		public void onAdClosed() {
			Log.d(TAG, "Google Play Services interstitial ad dismissed.");
			requestNewInterstitial();
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
			Log.d(TAG, "Google Play Services interstitial ad failed to load.");
			// A failed load calls requestNewInterstitial again at once, which reissues requests
			// for every slot still empty.
			requestNewInterstitial();
		}

		@Override
		public void onAdLeftApplication() {
			Log.d(TAG, "Google Play Services interstitial ad clicked.");
		}

		@Override
		public void onAdLoaded() {
			Log.d(TAG, "Google Play Services interstitial ad loaded successfully.");
		}

		@Override
		public void onAdOpened() {
			Log.d(TAG, "Showing Google Play Services interstitial ad.");
		}
	}
	/**
	 * Requests new interstitial from Google Play Services.
	 */
	private void requestNewInterstitial() {
		// Requires all seven slots to be non-null, which the constructor ensures by calling
		// loadInterstitialAd first.
		pInstance.runOnUiThread(new Runnable() {

	        @Override
	        public void run() {
	        	// Only isLoaded is checked, so a slot with a request still pending is asked again
	        	// on each call.
	        	if (!mInterstitialMileStone.isLoaded()){
	        	Bundle extras = new Bundle();
                // Each request carries the same "dcn" extra for the Nexage mediation adapter;
                // every slot builds its own Bundle and request.
                extras.putString("dcn", "YOUR_NEXAGE_DCN");

	        	AdRequest adRequest = new AdRequest.Builder()
				.addNetworkExtrasBundle(NexageAdapter.class, extras).build();
				mInterstitialMileStone.loadAd(adRequest);
	        	}
	        	
	        	if (!mInterstitialEveryOver.isLoaded()){
		        	Bundle extras = new Bundle();
	                extras.putString("dcn", "YOUR_NEXAGE_DCN");

		        	AdRequest adRequest = new AdRequest.Builder()
					.addNetworkExtrasBundle(NexageAdapter.class, extras).build();
					mInterstitialEveryOver.loadAd(adRequest);
	        	}
	        	
	        	if (!mInterstitialAuctionBetweenPool.isLoaded()){
		        	Bundle extras = new Bundle();
	                extras.putString("dcn", "YOUR_NEXAGE_DCN");

		        	AdRequest adRequest = new AdRequest.Builder()
					.addNetworkExtrasBundle(NexageAdapter.class, extras).build();
					mInterstitialAuctionBetweenPool.loadAd(adRequest);
	        	}
	        	
	        	if (!mInterstitialBackToTournament.isLoaded()){
		        	Bundle extras = new Bundle();
	                extras.putString("dcn", "YOUR_NEXAGE_DCN");

		        	AdRequest adRequest = new AdRequest.Builder()
					.addNetworkExtrasBundle(NexageAdapter.class, extras).build();
					mInterstitialBackToTournament.loadAd(adRequest);
	        	}
	        	
	        	if (!mInterstitialBackToMainMenu.isLoaded()){
		        	Bundle extras = new Bundle();
	                extras.putString("dcn", "YOUR_NEXAGE_DCN");

		        	AdRequest adRequest = new AdRequest.Builder()
					.addNetworkExtrasBundle(NexageAdapter.class, extras).build();
					mInterstitialBackToMainMenu.loadAd(adRequest);
	        	}
	        	
	        	if (!mInterstitialBackToBattleHome.isLoaded()){
		        	Bundle extras = new Bundle();
	                extras.putString("dcn", "YOUR_NEXAGE_DCN");

		        	AdRequest adRequest = new AdRequest.Builder()
					.addNetworkExtrasBundle(NexageAdapter.class, extras).build();
					mInterstitialBackToBattleHome.loadAd(adRequest);
	        	}
	        	
	        	if (!mInterstitialAuctionSkipPool.isLoaded()){
		        	Bundle extras = new Bundle();
	                extras.putString("dcn", "YOUR_NEXAGE_DCN");

		        	AdRequest adRequest = new AdRequest.Builder()
					.addNetworkExtrasBundle(NexageAdapter.class, extras).build();
					mInterstitialAuctionSkipPool.loadAd(adRequest);
	        	}
	        }
		});
	}

	/**
	 * Forward the Activity's onResume here so the rewarded video and banner resume their SDK work.
	 */
	public void onResume() {
		if (mRewardedVideoAdFirst != null) {
			mRewardedVideoAdFirst.resume(pInstance);
        }
		if (adView != null) {
			adView.resume();
		}
	}

	/**
	 * Forward the Activity's onPause; both null checks cover callbacks that arrive before the ads
	 * are created.
	 */
	public void onPause() {
		if (mRewardedVideoAdFirst != null) {
			mRewardedVideoAdFirst.pause(pInstance);
        }
		if (adView != null) {
			adView.pause();
		}
	}
	
	/**
	 * Returns the constant's name for the nine listed positions and an empty string for any other
	 * value.
	 */
	public String Adid(int position){
		String str = "";
		switch (position) {
			case POSITION_INTERSTITIAL_LOADING_PAGE:
				str = "POSITION_INTERSTITIAL_LOADING_PAGE";
				break;
			case POSITION_INTERSTITIAL_EVERY_OVERS:
				str = "POSITION_INTERSTITIAL_EVERY_OVERS";
				break;
			case POSITION_INTERSTITIAL_EVERY_WICKET:
				str = "POSITION_INTERSTITIAL_EVERY_WICKET";
				break;
			case POSITION_INTERSTITIAL_BACK_TO_MAIN_MENU:
				str = "POSITION_INTERSTITIAL_BACK_TO_MAIN_MENU";
				break;
			case POSITION_INTERSTITIAL_PAUSE:
				str = "POSITION_INTERSTITIAL_PAUSE";
				break;
			case POSITION_INTERSTITIAL_KIT_BAG:
				str = "POSITION_INTERSTITIAL_KIT_BAG";
				break;
			case POSITION_INTERSTITIAL_AUCTION:
				str = "POSITION_INTERSTITIAL_AUCTION";
				break;
			case POSITION_INTERSTITIAL_MATCH_SETTING:
				str = "POSITION_INTERSTITIAL_MATCH_SETTING";
				break;
			case POSITION_INTERSTITIAL_MILESTONE:
				str = "POSITION_INTERSTITIAL_MILESTONE";
				break;
		}
		return str;
	}
	
	/**
	 * Passes the position's constant name to the game's in-house ad display, for example 24
	 * becomes "POSITION_INTERSTITIAL_EVERY_OVERS"; codes outside the nine cases show nothing.
	 */
	public void showHouseAd(int position) {
		switch (position) {
		case POSITION_INTERSTITIAL_LOADING_PAGE:
			NautilusCricket2014.pInstance.showInhouseAds("POSITION_INTERSTITIAL_LOADING_PAGE");
			break;
		case POSITION_INTERSTITIAL_EVERY_OVERS:
			NautilusCricket2014.pInstance.showInhouseAds("POSITION_INTERSTITIAL_EVERY_OVERS");
			break;
		case POSITION_INTERSTITIAL_EVERY_WICKET:
			NautilusCricket2014.pInstance.showInhouseAds("POSITION_INTERSTITIAL_EVERY_WICKET");
			break;
		case POSITION_INTERSTITIAL_BACK_TO_MAIN_MENU:
			NautilusCricket2014.pInstance.showInhouseAds("POSITION_INTERSTITIAL_BACK_TO_MAIN_MENU");
			break;
		case POSITION_INTERSTITIAL_PAUSE:
			NautilusCricket2014.pInstance.showInhouseAds("POSITION_INTERSTITIAL_PAUSE");
			break;
		case POSITION_INTERSTITIAL_KIT_BAG:
			NautilusCricket2014.pInstance.showInhouseAds("POSITION_INTERSTITIAL_KIT_BAG");
			break;
		case POSITION_INTERSTITIAL_AUCTION:
			NautilusCricket2014.pInstance.showInhouseAds("POSITION_INTERSTITIAL_AUCTION");
			break;
		case POSITION_INTERSTITIAL_MATCH_SETTING:
			NautilusCricket2014.pInstance.showInhouseAds("POSITION_INTERSTITIAL_MATCH_SETTING");
			break;
		case POSITION_INTERSTITIAL_MILESTONE:
			// Adid returns "POSITION_INTERSTITIAL_MILESTONE" for 30, the same string the other
			// cases pass directly.
			NautilusCricket2014.pInstance.showInhouseAds(Adid(position));
			break;
		}
	}
	
	/**
	 * Maps seven position codes to their slot's show method; any other code does nothing, and each
	 * show method skips an unloaded ad.
	 */
	public void showAd(int position) {
		switch (position) {
		case POSITION_INTERSTITIAL_MILESTONE:
			showAdsMileStone();
			break;
		// Position 5 is served by the every-over slot, whose constant is 24.
		case POSITION_INTERSTITIAL_AFTER_3_OVERS:
			showAdsEveryOver();
			break;
		case POSITION_INTERSTITIAL_AUCTION_BETWEEN_POOL:
			showAdsAuctionBetweenPool();
			break;
		case POSITION_INTERSTITIAL_BACK_TO_TOURNAMENT_MENU:
			showAdsBackToTournament();
			break;
		case POSITION_INTERSTITIAL_BACK_TO_MAIN_MENU:
			showAdsBackToMainMenu();
			break;
		case POSITION_INTERSTITIAL_BACK_TO_BATTLE_HOME:
			showAdsBackToBattleHome();
			break;
		case POSITION_INTERSTITIAL_AUCTION_SKIP_POOL:
			showAdsAuctionSkipPool();
			break;
		}
	}
	
	/**
	 * Calls show without switching threads; showInterstiatialAd reaches these methods from the UI
	 * thread.
	 */
	public void showAdsMileStone() {
		if (mInterstitialMileStone.isLoaded()) {
			mInterstitialMileStone.show();
		}
	}
	
	public void showAdsEveryOver() {
		if (mInterstitialEveryOver.isLoaded()) {
			mInterstitialEveryOver.show();
		}
	}
	
	public void showAdsAuctionBetweenPool() {
		if (mInterstitialAuctionBetweenPool.isLoaded()) {
			mInterstitialAuctionBetweenPool.show();
		}
	}
	
	public void showAdsBackToTournament() {
		if (mInterstitialBackToTournament.isLoaded()) {
			mInterstitialBackToTournament.show();
		}
	}
	
	public void showAdsBackToMainMenu() {
		if (mInterstitialBackToMainMenu.isLoaded()) {
			mInterstitialBackToMainMenu.show();
		}
	}
	
	public void showAdsBackToBattleHome() {
		if (mInterstitialBackToBattleHome.isLoaded()) {
			mInterstitialBackToBattleHome.show();
		}
	}
	
	public void showAdsAuctionSkipPool() {
		if (mInterstitialAuctionSkipPool.isLoaded()) {
			mInterstitialAuctionSkipPool.show();
		}
	}

	/**
	 * Entry point for the game: hops to the UI thread, then either shows the slot for the position
	 * or, if that slot is empty, refetches all empty slots.
	 */
	public void showInterstiatialAd(final int position) {
		Log.d(TAG, "showInterstiatialAd");
		pInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	// POSITION_INTERSTITIAL_EARN_COINS (16) is excluded outright; it has no case below
            	// anyway, so it, like any other unlisted code, does nothing.
            	if (POSITION_INTERSTITIAL_EARN_COINS != position) {
            	switch (position) {
        		case POSITION_INTERSTITIAL_MILESTONE:
        			if (mInterstitialMileStone.isLoaded()) {
        				Log.d(TAG, "Actually showInterstiatialAd");
        				showAd(position);
        			} else {
        				// For example, position 30 with an empty milestone slot shows nothing now
        				// and starts loads for it and every other empty slot, so a later call can
        				// succeed.
        				requestNewInterstitial();
        			}
        			break;
        		case POSITION_INTERSTITIAL_AFTER_3_OVERS:
        			if (mInterstitialEveryOver.isLoaded()) {
        				Log.d(TAG, "Actually showInterstiatialAd");
        				showAd(position);
        			} else {
        				requestNewInterstitial();
        			}
        			break;
        		case POSITION_INTERSTITIAL_AUCTION_BETWEEN_POOL:
        			if (mInterstitialAuctionBetweenPool.isLoaded()) {
        				Log.d(TAG, "Actually showInterstiatialAd");
        				showAd(position);
        			} else {
        				requestNewInterstitial();
        			}
        			break;
        		case POSITION_INTERSTITIAL_BACK_TO_TOURNAMENT_MENU:
        			if (mInterstitialBackToTournament.isLoaded()) {
        				Log.d(TAG, "Actually showInterstiatialAd");
        				showAd(position);
        			} else {
        				requestNewInterstitial();
        			}
        			break;
        		case POSITION_INTERSTITIAL_BACK_TO_MAIN_MENU:
        			if (mInterstitialBackToMainMenu.isLoaded()) {
        				Log.d(TAG, "Actually showInterstiatialAd");
        				showAd(position);
        			} else {
        				requestNewInterstitial();
        			}
        			break;
        		case POSITION_INTERSTITIAL_BACK_TO_BATTLE_HOME:
        			if (mInterstitialBackToBattleHome.isLoaded()) {
        				Log.d(TAG, "Actually showInterstiatialAd");
        				showAd(position);
        			} else {
        				requestNewInterstitial();
        			}
        			break;
        		case POSITION_INTERSTITIAL_AUCTION_SKIP_POOL:
        			if (mInterstitialAuctionSkipPool.isLoaded()) {
        				Log.d(TAG, "Actually showInterstiatialAd");
        				showAd(position);
        			} else {
        				requestNewInterstitial();
        			}
        			break;
        		}}
            }
        });
	}

	/**
	 * Releases the banner, if any, and the rewarded video; call from the Activity's onDestroy.
	 */
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		if (mRewardedVideoAdFirst != null) {
			mRewardedVideoAdFirst.destroy(pInstance);
            }
	}
	
	 @Override
	    public void onRewardedVideoAdLoaded() {
	        // Clearing the flag lets the next loadRewardedVideoAd pass its guard once this video
	        // has been shown and closed.
	        mIsRewardedVideoLoading = false;
	    }

	    @Override
	    public void onRewardedVideoAdOpened() {
	    	Log.d(TAG, "onRewardedVideoAdOpened");
	    }

	    @Override
	    public void onRewardedVideoStarted() {
	    	Log.d(TAG, "onRewardedVideoStarted");
	    }

	    @Override
	    public void onRewardedVideoAdClosed() {
	    	// Offline, the close grants nothing, leaves rewardedAdAvailable unchanged and does not
	    	// reload; a later loadRewardedVideoAd call is then needed.
	    	if(NautilusCricket2014.pInstance.isInternetConnected()) {
	    	NautilusCricket2014.pInstance.earningAdFinish(0);
			rewardedAdAvailable = false;
			// Reloads right away so the next request can be served; the loading guard blocks
			// duplicates.
			loadRewardedVideoAd();
	    	}
	    }

	    /**
	     * Only logs; the game is credited in onRewardedVideoAdClosed, which calls
	     * earningAdFinish(0) whether or not this fired.
	     */
	    @Override
	    public void onRewarded(RewardItem reward) {
	    	Log.d(TAG, "onRewarded");
	    }

	    @Override
	    public void onRewardedVideoAdLeftApplication() {
	    	Log.d(TAG, "onRewardedVideoAdLeftApplication");
	    }

	    @Override
	    public void onRewardedVideoAdFailedToLoad(int errorCode) {
	        // With the flag cleared, nothing retries by itself; the next loadRewardedVideoAd call
	        // starts a new request.
	        mIsRewardedVideoLoading = false;
	    }
	

}
