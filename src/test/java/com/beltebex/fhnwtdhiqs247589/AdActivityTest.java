/*
 * Checks that AdActivity, started with an action it does not recognise, finishes during setup. It
 * also checks that destroying it afterwards reports nothing to the listener held in the static
 * AdConfig.adListener field.
 */
package com.beltebex.fhnwtdhiqs247589;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {

	@After
	public void tearDown() {
		// AdConfig.adListener is static and outlives the test, so clearing it keeps this recording
		// listener from getting callbacks in later tests.
		AdConfig.adListener = null;
	}

	@Test
	public void unknownActionFinishesAndReportsNoClose() {
		final List<String> events = new ArrayList<String>();
		// Each callback appends one tag, so the list shows which callbacks fired and in what
		// order.
		AdConfig.adListener = new AdListener() {
			public void onAdShowing() {
				events.add("showing");
			}

			public void onAdClosed() {
				events.add("closed");
			}

			public void onAdError(String message) {
				events.add("error");
			}
		};
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdActivity.class)
				.setAction("unknown");
		ActivityController<AdActivity> controller = Robolectric
				.buildActivity(AdActivity.class, intent).setup();
		// setup() runs the whole launch through resume, so the activity must already have called
		// finish by the time it returns.
		assertTrue(controller.get().isFinishing());

		controller.destroy(); // no ad type: no close is reported
		assertEquals(new ArrayList<String>(), events);
	}
}
