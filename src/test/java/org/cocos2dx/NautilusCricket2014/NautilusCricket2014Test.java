/*
 * Robolectric test that builds the game activity through a full setup and checks that startup
 * leaves the static instance, the network check, the Azure client and the four ad helpers in
 * place. It then checks that pausing and resuming the activity reach both the Supersonic instance
 * and the rewarded video ad.
 */
package org.cocos2dx.NautilusCricket2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.supersonic.mediationsdk.sdk.SupersonicFactory;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NautilusCricket2014Test {
	@Test
	public void startCreatesTheHelpersAndForwardsTheLifecycle() {
		// setup() drives the activity through create, start and resume, so every check below sees
		// a resumed activity.
		ActivityController<NautilusCricket2014> controller = Robolectric.buildActivity(NautilusCricket2014.class).setup();
		NautilusCricket2014 game = controller.get();

		assertSame(game, NautilusCricket2014.pInstance);
		// NativeUtils answers through the activity that it was configured with.
		assertTrue(NativeUtils.isNetworkAvailable());
		assertNotNull(AzureManager.mClient);
		assertNotNull(game.mInHouseAdsManager);
		assertNotNull(game.mAdmobIntegration);
		assertNotNull(game.mTapjoyHelper);
		assertNotNull(game.mVungleHelper);

		controller.pause();
		// Reading paused from the factory's instance once after pause and once after resume checks
		// that the forwarding works in both directions.
		assertTrue(SupersonicFactory.getInstance().paused);
		controller.resume();
		assertFalse(SupersonicFactory.getInstance().paused);
		List<String> rewardedVideo = new ArrayList<String>();
		// Only pause and resume messages are kept, because the rewarded video stub also logs
		// loadAd and show lines under this tag.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("RewardedVideoAd")) {
			if (item.msg.equals("pause") || item.msg.equals("resume"))
				rewardedVideo.add(item.msg);
		}
		// setup() resumed once before the pause and resume above.
		assertEquals("[resume, pause, resume]", rewardedVideo.toString());
	}
}
