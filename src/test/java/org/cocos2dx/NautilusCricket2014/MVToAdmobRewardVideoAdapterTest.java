/*
 * Checks that MVToAdmobRewardVideoAdapter turns AdMob's adapter calls into calls on the MobVista
 * reward video test doubles and reports each event to the listener in order. RecordingAdListener
 * keeps each callback as a string, plus the adapter it was handed. parameter wraps the server
 * parameters, a JSON string, in a Bundle.
 */
package org.cocos2dx.NautilusCricket2014;

import static com.supersonic.admobadapters.RecordingAdListener.parameter;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.mobvista.msdk.out.MVRewardVideoHandler;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.supersonic.admobadapters.RecordingAdListener;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MVToAdmobRewardVideoAdapterTest {
	private final MVToAdmobRewardVideoAdapter adapter = new MVToAdmobRewardVideoAdapter();
	private final RecordingAdListener listener = new RecordingAdListener();

	@Test
	public void initializeLoadAndShowForwardEachEvent() {
		// The handler double's collections are static and keep their contents between tests. The
		// reward name and amount are keyed by the reward id "rw1" that the server parameters
		// carry.
		MVRewardVideoHandler.userIds.clear();
		MVRewardVideoHandler.rewardNames.put("rw1", "Gems");
		// These values must come back as "onRewarded(Gems,5)".
		MVRewardVideoHandler.rewardAmounts.put("rw1", 5);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Bundle server = parameter("{\"appId\":\"a1\",\"appKey\":\"k1\",\"unitId\":\"u1\",\"rewardId\":\"rw1\"}");
		Bundle extras = new Bundle();
		extras.putString("userId", "player7");
		extras.putString("packageName", "com.example.game");

		adapter.initialize(activity, null, "admob-user", listener, server, extras);
		assertTrue(adapter.isInitialized());
		Map<String, String> config = MobVistaSDKFactory.getMobVistaSDK().configuration;
		assertEquals("a1", config.get("appId"));
		// The packageName extra is expected to reach the SDK configuration under applicationID.
		assertEquals("com.example.game", config.get("applicationID"));

		adapter.loadAd(null, server, extras);
		// Idling after load and after show lets callbacks posted to the main thread reach the
		// listener before the call list is compared.
		ShadowLooper.idleMainLooper();
		adapter.showVideo();
		ShadowLooper.idleMainLooper();

		assertEquals(asList("onInitializationSucceeded", "onAdLoaded", "onAdOpened", "onVideoStarted",
				"onRewarded(Gems,5)", "onAdClosed"), listener.calls);
		assertSame(adapter, listener.adapter);
		// The userId extra is handed to the reward video handler.
		assertEquals(asList("player7"), MVRewardVideoHandler.userIds);
	}

	@Test
	public void nonActivityContextFailsWithOne() {
		// The application context is not an Activity, so initialization should fail with code 1
		// and leave the adapter uninitialized.
		adapter.initialize(RuntimeEnvironment.getApplication(), null, "admob-user", listener,
				parameter("{\"appId\":\"a1\",\"appKey\":\"k1\",\"unitId\":\"u1\",\"rewardId\":\"rw1\"}"), null);
		assertEquals(asList("onInitializationFailed(1)"), listener.calls);
		assertFalse(adapter.isInitialized());
	}
}
