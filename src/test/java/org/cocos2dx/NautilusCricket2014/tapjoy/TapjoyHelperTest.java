/*
 * Robolectric test that the Tapjoy helper of a fully set-up game activity requests and then shows
 * the offerwall placement. It also checks that the flow connects with the SDK key and awards 20
 * currency.
 */
package org.cocos2dx.NautilusCricket2014.tapjoy;

import static org.junit.Assert.assertEquals;

import org.cocos2dx.NautilusCricket2014.NautilusCricket2014;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TapjoyHelperTest {
	/**
	 * Collects only the message text of each log line under the tag, in logging order, so whole
	 * sequences can be compared as lists.
	 */
	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void offerwallShownWhenReadyAndDismissalAwards20() {
		TapjoyHelper tapjoy = Robolectric.buildActivity(NautilusCricket2014.class).setup().get().mTapjoyHelper;

		tapjoy.callShowOffers();
		// Runs the callbacks already posted to the main looper, so work queued by callShowOffers
		// has finished before the logs are read.
		ShadowLooper.idleMainLooper();
		assertEquals(Arrays.asList("requestContent Realcricket_offerwall_mm", "showContent Realcricket_offerwall_mm"),
				logs("TJPlacement"));
		assertEquals(Arrays.asList("connect YOUR_TAPJOY_SDK_KEY", "awardCurrency 20: balance 20"), logs("Tapjoy"));
	}
}
