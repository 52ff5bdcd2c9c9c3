/*
 * Drives AdmobIntegration through the game activity's mAdmobIntegration field; the ad classes log
 * each call as a verb and unit under the tags InterstitialAd and RewardedVideoAd. Tests read those
 * logs through ShadowLog to see which units were loaded and shown, and read NativeCalls.calls to
 * see what the game was told. NativeCalls is reset before each activity is built, so calls from
 * earlier tests are gone. Some positions map to no unit and show nothing.
 */
package org.cocos2dx.NautilusCricket2014.Admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.cocos2dx.NautilusCricket2014.InHouseAdsManager;
import org.cocos2dx.NautilusCricket2014.NautilusCricket2014;
import org.cocos2dx.NautilusCricket2014.natives.NativeCalls;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdmobIntegrationTest {
	/**
	 * Unit ids exactly as the ad classes log them; the tests only compare them as text.
	 */
	private static final String MILESTONE_UNIT = "YOUR_MILESTONE_INTERSTITIAL_AD_UNIT_ID";
	private static final String EVERY_OVER_UNIT = "YOUR_EVERY_OVER_INTERSTITIAL_AD_UNIT_ID";
	private static final String REWARDED_UNIT = "YOUR_REWARDED_VIDEO_AD_UNIT_ID";

	private NautilusCricket2014 activity;
	private AdmobIntegration admob;

	@Before
	public void setUp() {
		NativeCalls.reset();
		// Building the activity already logs the rewarded video's load and resume, as the rewarded
		// test checks before any other call.
		activity = Robolectric.buildActivity(NautilusCricket2014.class).setup().get();
		admob = activity.mAdmobIntegration;
	}

	/** The messages the ad stand-ins logged under this tag since the last clear. */
	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void milestoneLoadsEveryUnitThenShowsAndPaysTriggerOnce() {
		// The first show logs seven interstitial entries, one of them the milestone unit's load.
		admob.showInterstiatialAd(AdmobIntegration.POSITION_INTERSTITIAL_MILESTONE);
		List<String> requests = logs("InterstitialAd");
		assertEquals(7, requests.size());
		assertTrue(requests.contains("loadAd " + MILESTONE_UNIT));
		ShadowLooper.idleMainLooper();

		ShadowLog.clear();
		// With the trigger set, closing the milestone ad pays 50 coins once, by a toast and
		// nativeEarningAdFinish(50), then the unit loads again.
		admob.setTriggerAdCall(true);
		admob.showInterstiatialAd(AdmobIntegration.POSITION_INTERSTITIAL_MILESTONE);
		ShadowLooper.idleMainLooper();
		assertEquals(Arrays.asList("show " + MILESTONE_UNIT, "loadAd " + MILESTONE_UNIT), logs("InterstitialAd"));
		assertEquals("Congratulation, you have been rewarded with 50 coins !", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("nativeEarningAdFinish(50)"), NativeCalls.calls);

		// The next close, of the unit that AFTER_3_OVERS maps to, pays nothing.
		ShadowLog.clear();
		// After that payout the trigger no longer applies, so this close adds no toast and no
		// second native call.
		admob.showInterstiatialAd(AdmobIntegration.POSITION_INTERSTITIAL_AFTER_3_OVERS);
		ShadowLooper.idleMainLooper();
		assertEquals(Arrays.asList("show " + EVERY_OVER_UNIT, "loadAd " + EVERY_OVER_UNIT), logs("InterstitialAd"));
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(Arrays.asList("nativeEarningAdFinish(50)"), NativeCalls.calls);
	}

	@Test
	public void earnCoinsAndUnmappedPositionsShowNothing() {
		admob.showInterstiatialAd(AdmobIntegration.POSITION_INTERSTITIAL_MILESTONE);
		ShadowLooper.idleMainLooper();

		ShadowLog.clear();
		// Neither position maps to a unit, so nothing is logged even though the units were loaded.
		admob.showInterstiatialAd(AdmobIntegration.POSITION_INTERSTITIAL_EARN_COINS);
		admob.showInterstiatialAd(AdmobIntegration.POSITION_INTERSTITIAL_EVERY_OVERS);
		ShadowLooper.idleMainLooper();
		assertEquals(new ArrayList<String>(), logs("InterstitialAd"));
	}

	/**
	 * Calls isIncentAdAvailable on a separate thread; the one-slot array carries the result out,
	 * and join makes the write visible before it is read.
	 */
	private boolean isIncentAdAvailableFromGameThread() throws InterruptedException {
		final boolean[] available = new boolean[1];
		Thread gameThread = new Thread(new Runnable() {
			@Override
			public void run() {
				available[0] = admob.isIncentAdAvailable();
			}
		});
		gameThread.start();
		gameThread.join();
		return available[0];
	}

	@Test
	public void rewardedVideoShowsAndItsCloseOnlinePaysAndReloads() throws InterruptedException {
		assertEquals(Arrays.asList("loadAd " + REWARDED_UNIT, "resume"), logs("RewardedVideoAd"));
		// Not available until the looper runs the load callback.
		assertFalse(isIncentAdAvailableFromGameThread());
		ShadowLooper.idleMainLooper();
		assertTrue(isIncentAdAvailableFromGameThread());

		ShadowLog.clear();
		admob.showRewardVedioAd();
		ShadowLooper.idleMainLooper();
		assertEquals(Arrays.asList("show " + REWARDED_UNIT, "loadAd " + REWARDED_UNIT), logs("RewardedVideoAd"));
		// Online, the close pays through nativeEarningAdFinish(0) and loads the next video.
		assertEquals(Arrays.asList("nativeEarningAdFinish(0)"), NativeCalls.calls);
	}

	@Test
	public void rewardedVideoCloseOfflineNeitherPaysNorReloads() {
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the device look offline to the integration.
		shadowOf(manager).setActiveNetworkInfo(null);

		ShadowLog.clear();
		admob.showRewardVedioAd();
		ShadowLooper.idleMainLooper();
		// Offline, only the show is logged: there is no reload and no native call.
		assertEquals(Arrays.asList("show " + REWARDED_UNIT), logs("RewardedVideoAd"));
		assertEquals(new ArrayList<String>(), NativeCalls.calls);
	}

	@Test
	public void showHouseAdHandsAdidNameToInHouseAdsThroughStart() {
		final List<String> shown = new ArrayList<String>();
		// Replaces the manager so the test records the position names passed to showAd.
		activity.mInHouseAdsManager = new InHouseAdsManager(activity) {
			@Override
			public void showAd(String position) {
				shown.add(position);
			}
		};
		admob.showHouseAd(AdmobIntegration.POSITION_INTERSTITIAL_PAUSE);
		admob.showHouseAd(AdmobIntegration.POSITION_INTERSTITIAL_MILESTONE);
		admob.showHouseAd(AdmobIntegration.POSITION_INTERSTITIAL_EARN_COINS);
		// EARN_COINS reaches no house ad; the other two pass their constant's name as text.
		assertEquals(Arrays.asList("POSITION_INTERSTITIAL_PAUSE", "POSITION_INTERSTITIAL_MILESTONE"), shown);
	}
}
