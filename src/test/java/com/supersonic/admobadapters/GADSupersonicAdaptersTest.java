/*
 * Tests the AdMob mediation adapters for the Supersonic SDK: the interstitial
 * GADISSupersonicAdapter, the rewarded GADRVSupersonicAdapter, and GADSupersonicUtilis. A
 * RecordingAdListener logs each callback AdMob would receive. The SDK instance from
 * SupersonicFactory exposes interstitialAppKey, rewardedVideoAppKey, placements and paused, which
 * the tests read to see what the adapters passed on. Because the adapters share init state across
 * instances, setUp resets it by reporting a failed init to each, idles the looper and clears the
 * recorded calls. Some callbacks arrive only after the main looper is idled.
 */
package com.supersonic.admobadapters;

import static com.supersonic.admobadapters.RecordingAdListener.failed;
import static com.supersonic.admobadapters.RecordingAdListener.parameter;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;
import com.supersonic.mediationsdk.sdk.Supersonic;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GADSupersonicAdaptersTest {
    /**
     * JUnit builds a new test instance for each test, so the activity, listener and rewarded
     * adapter are fresh every time.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Supersonic sdk = SupersonicFactory.getInstance();
    private final RecordingAdListener listener = new RecordingAdListener();
    private final GADRVSupersonicAdapter rewarded = new GADRVSupersonicAdapter();

    @Before
    public void setUp() {
        // Both adapters share one init state across instances: a failed init, as the SDK reports it,
        // starts it over (the rewarded adapter needs a listener for that, given here by a failing initialize).
        new GADISSupersonicAdapter().onInterstitialInitFailed(new SupersonicError(0));
        rewarded.initialize(RuntimeEnvironment.getApplication(), null, "user", listener, new Bundle(), null);
        rewarded.onRewardedVideoInitFail(new SupersonicError(0));
        ShadowLooper.idleMainLooper();
        // Drops the init-failure callbacks that setUp itself caused, so each test starts with an
        // empty record.
        listener.calls.clear();
    }

    @Test
    public void interstitialBadRequestsFail() {
        GADISSupersonicAdapter adapter = new GADISSupersonicAdapter();
        // Three bad requests, with failures expected in this order: an application context instead
        // of an activity gives invalid request; JSON without appKey and text that is not JSON each
        // give network error.
        adapter.requestInterstitialAd(RuntimeEnvironment.getApplication(), listener, "{\"appKey\":\"key1\"}", null, null);
        adapter.requestInterstitialAd(activity, listener, "{\"isTestEnabled\":true}", null, null);
        adapter.requestInterstitialAd(activity, listener, "not json", null, null);
        assertEquals(asList(failed(AdRequest.ERROR_CODE_INVALID_REQUEST), failed(AdRequest.ERROR_CODE_NETWORK_ERROR),
                failed(AdRequest.ERROR_CODE_NETWORK_ERROR)), listener.calls);
    }

    @Test
    public void interstitialInitialisesSdkOnceThenLoadsAndShows() {
        new GADISSupersonicAdapter().requestInterstitialAd(activity, listener, "{\"appKey\":\"key1\"}", null, null);
        // No callback arrives until the looper runs; after idling, the load is reported once.
        assertTrue(listener.calls.isEmpty());
        ShadowLooper.idleMainLooper();
        assertEquals(asList("onAdLoaded"), listener.calls);

        RecordingAdListener second = new RecordingAdListener();
        GADISSupersonicAdapter adapter = new GADISSupersonicAdapter();
        adapter.requestInterstitialAd(activity, second, "{\"appKey\":\"key2\"}", null, null);
        ShadowLooper.idleMainLooper();
        // The SDK keeps key1 from the first init and ignores the second request's key2, so init
        // runs only once.
        assertEquals("key1", sdk.interstitialAppKey);
        adapter.showInterstitial();
        ShadowLooper.idleMainLooper();
        // The second listener sees the whole show cycle in this order, including leaving the
        // application.
        assertEquals(asList("onAdLoaded", "onAdOpened", "onAdLeftApplication", "onAdClosed"), second.calls);
    }

    @Test
    public void rewardedInitialisesOnceLoadsAndShowsThePlacement() {
        // Placement Level1 maps to reward type Gems with amount 25, which shows up below as
        // onRewarded(Gems,25).
        sdk.placements.put("Level1", new Placement("Gems", 25));
        GADRVSupersonicAdapter adapter = new GADRVSupersonicAdapter();
        Bundle server = parameter("{\"appKey\":\"key1\",\"placementName\":\"Level1\"}");
        adapter.initialize(activity, null, "user", listener, server, null);
        ShadowLooper.idleMainLooper();
        assertTrue(adapter.isInitialized());

        RecordingAdListener other = new RecordingAdListener();
        // A second adapter with a different key reports success to its own listener, yet the SDK
        // keeps key1.
        new GADRVSupersonicAdapter().initialize(activity, null, "user", other, parameter("{\"appKey\":\"key2\"}"), null);
        ShadowLooper.idleMainLooper();
        assertEquals("key1", sdk.rewardedVideoAppKey);
        assertEquals(asList("onInitializationSucceeded"), other.calls);

        listener.calls.clear();
        // loadAd reports onAdLoaded before the looper is idled, unlike showVideo, whose callbacks
        // need the idle.
        adapter.loadAd(null, server, null);
        assertEquals(asList("onAdLoaded"), listener.calls);
        adapter.showVideo();
        ShadowLooper.idleMainLooper();
        assertEquals(asList("onAdLoaded", "onAdOpened", "onVideoStarted", "onRewarded(Gems,25)", "onAdClosed"),
                listener.calls);
        assertTrue(listener.reward instanceof GADSupersonicReward);
    }

    @Test
    public void rewardedInitAndShowFailuresReachAdMob() {
        // The adapter in the field got this listener in setUp, so the init failure arrives as
        // onInitializationFailed with invalid request.
        rewarded.onRewardedVideoInitFail(new SupersonicError(0));
        // Expected mapping of SDK codes to AdMob codes: 509 and 524 become no fill, 520 network
        // error, and 0 internal error.
        for (int code : new int[] {509, 524, 520, 0}) {
            rewarded.onRewardedVideoShowFail(new SupersonicError(code));
        }
        ShadowLooper.idleMainLooper();
        assertEquals(asList("onInitializationFailed(" + AdRequest.ERROR_CODE_INVALID_REQUEST + ")",
                failed(AdRequest.ERROR_CODE_NO_FILL), failed(AdRequest.ERROR_CODE_NO_FILL),
                failed(AdRequest.ERROR_CODE_NETWORK_ERROR), failed(AdRequest.ERROR_CODE_INTERNAL_ERROR)), listener.calls);
    }

    @Test
    public void utilisForwardPauseAndResume() {
        // Pause and resume are read back through the SDK's paused flag.
        GADSupersonicUtilis.onActivityPaused(activity);
        assertTrue(sdk.paused);
        GADSupersonicUtilis.onActivityResumed(activity);
        assertFalse(sdk.paused);
    }
}
