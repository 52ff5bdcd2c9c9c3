/*
 * Robolectric test that the Vungle helper of a fully set-up game activity reports a playable ad.
 * It also checks that an incentivized play passes the cancel dialog's title, body and both button
 * labels through to VunglePub.
 */
package org.cocos2dx.NautilusCricket2014.vungle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.NautilusCricket2014.NautilusCricket2014;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VungleHelperTest {
	@Test
	public void builtHelperHasPlayableAdAndPlaysItIncentivized() {
		VungleHelper vungle = Robolectric.buildActivity(NautilusCricket2014.class).setup().get().mVungleHelper;
		assertTrue(vungle.isVideoAdAvailable());

		vungle.playAdIncentivized();
		// Only the last VunglePub line is checked, so lines logged earlier during setup do not
		// matter.
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("VunglePub");
		assertEquals("playAd incentivized=true cancel dialog: Careful! | "
				+ "If the video isn't completed you won't get your reward! Are you sure you want to close early? | "
				+ "Close | Keep Watching", logs.get(logs.size() - 1).msg);
	}
}
