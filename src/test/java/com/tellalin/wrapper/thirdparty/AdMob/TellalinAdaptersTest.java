/*
 * Tests the Tellalin AdMob adapters for banner, interstitial and rewarded video, checking each
 * one's callbacks on a RecordingAdListener. Server parameters are JSON holding app id, secret key,
 * screen name and reward name, and each adapter is expected to fail with code 1 when the
 * credentials are missing. The static TellalinAds.VideoAd fields fill and rewardAmount set what
 * the SDK side does, and they persist across tests, so tearDown turns fill back on. Callbacks are
 * posted to the main looper, so tests idle it before asserting.
 */
package com.tellalin.wrapper.thirdparty.AdMob;

import static com.supersonic.admobadapters.RecordingAdListener.failed;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.supersonic.admobadapters.RecordingAdListener;
import com.tellalin.TellalinAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

// The stand-in SDK plays only what it has cached for a screen (each test uses its own screen); any other
// show fails to show, which the interstitial adapter reports as onAdClosed without onAdOpened.
@RunWith(RobolectricTestRunner.class)
public class TellalinAdaptersTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingAdListener listener = new RecordingAdListener();
    private final TellalinCustomInterstitial interstitial = new TellalinCustomInterstitial();

    /**
     * App id, key and reward name are fixed; only the screen name varies between tests.
     */
    private static String parameter(String screenName) {
        return "{\"TELLALIN_APP_ID\":\"app1\",\"TELLALIN_SEC_KEY\":\"sec1\",\"TELLALIN_SCREEN_NAME\":\"" + screenName
                + "\",\"TELLALIN_REWARD_NAME\":\"Gems\"}";
    }

    /**
     * Idles before showing so a posted load or cache can finish, and after showing so the show's
     * callbacks arrive.
     */
    private void showInterstitial() {
        ShadowLooper.idleMainLooper();
        interstitial.showInterstitial();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        TellalinAds.VideoAd.fill = true;
    }

    @Test
    public void bannerNeedsCredentialsThenTakesTheAdSizeAndIsReleased() {
        TellalinCustomBanner banner = new TellalinCustomBanner();
        // No app id or secret key, so the expected result is a failure with code 1.
        banner.requestBannerAd(activity, listener, "{\"TELLALIN_SCREEN_NAME\":\"Home\"}", new AdSize(320, 50), null, null);
        ShadowLooper.idleMainLooper();
        assertEquals(asList(failed(1)), listener.calls);

        banner.requestBannerAd(activity, listener, parameter("Home"), new AdSize(320, 50), null, null);
        ShadowLooper.idleMainLooper();
        assertEquals(asList(failed(1), "onAdLoaded(view)"), listener.calls);
        ViewGroup view = (ViewGroup) listener.bannerView;
        // The view's layout size matches the requested 320 by 50.
        assertEquals(320, view.getLayoutParams().width);
        assertEquals(50, view.getLayoutParams().height);
        assertEquals(1, view.getChildCount());
        // onDestroy empties the view the listener received.
        banner.onDestroy();
        assertEquals(0, view.getChildCount());
    }

    @Test
    public void interstitialNeedsCredentialsThenCachesVideoShowsItAndCachesAgainAfterClose() {
        // {} lacks credentials, so this request fails with code 1 before the next one succeeds.
        interstitial.requestInterstitialAd(activity, listener, "{}", null, null);
        interstitial.requestInterstitialAd(activity, listener, parameter("Level1"), null, null);
        showInterstitial();
        assertEquals(asList(failed(1), "onAdLoaded", "onAdOpened", "onAdClosed"), listener.calls);

        listener.calls.clear();
        // A repeat request for the same screen reports nothing until the looper runs, then loads
        // again.
        interstitial.requestInterstitialAd(activity, listener, parameter("Level1"), null, null);
        assertTrue(listener.calls.isEmpty());
        showInterstitial();
        assertEquals(asList("onAdLoaded", "onAdOpened", "onAdClosed"), listener.calls);
    }

    @Test
    public void interstitialFallsBackWhenVideoCachingFails() {
        // With fill off the video cannot be cached, yet the interstitial is still expected to
        // load, open and close.
        TellalinAds.VideoAd.fill = false;
        interstitial.requestInterstitialAd(activity, listener, parameter("Level2"), null, null);
        showInterstitial();
        assertEquals(asList("onAdLoaded", "onAdOpened", "onAdClosed"), listener.calls);
    }

    @Test
    public void rewardedNeedsCredentialsAndKeepsItsCallbacksBesideAnInterstitial() {
        TellalinCustomRewardedVideo rewarded = new TellalinCustomRewardedVideo();
        Bundle serverParameters = RecordingAdListener.parameter(parameter("Reward1"));
        // A fractional amount; the assertion below expects the reward as the whole number 7.
        TellalinAds.VideoAd.rewardAmount = 7.9;

        // The first initialize, without credentials, fails with code 1; the second succeeds.
        rewarded.initialize(activity, null, "admob-user", listener, RecordingAdListener.parameter("{}"), new Bundle());
        rewarded.initialize(activity, null, "admob-user", listener, serverParameters, new Bundle());
        assertTrue(rewarded.isInitialized());
        RecordingAdListener other = new RecordingAdListener();
        interstitial.requestInterstitialAd(activity, other, parameter("Level3"), null, null);
        ShadowLooper.idleMainLooper();
        rewarded.loadAd(null, serverParameters, new Bundle());
        ShadowLooper.idleMainLooper();
        interstitial.requestInterstitialAd(activity, other, parameter("Level3"), null, null);
        // The rewarded and interstitial shows start before a single idle, and each listener must
        // still get only its own callbacks.
        rewarded.showVideo();
        showInterstitial();
        assertEquals(asList("onInitializationFailed(1)", "onInitializationSucceeded", "onAdLoaded", "onAdOpened",
                "onRewarded(Gems,7)", "onAdClosed"), listener.calls);
        // other sees two loads, one for each interstitial request, then that interstitial's open
        // and close.
        assertEquals(asList("onAdLoaded", "onAdLoaded", "onAdOpened", "onAdClosed"), other.calls);
    }
}
