/*
 * Exercises AdView under Robolectric: each test first places a view in a bare activity and waits
 * until its licence check reports an error, then drives banner parsing, loading, refresh timing,
 * setters or stopping. Listener callbacks are logged into a shared events list as tags, so each
 * assertion checks both which callbacks fired and their order. Ad responses are either injected
 * through the static AdView.setJsonObject, which tearDown clears, or served by a loopback
 * HttpServer whose address serveAds writes into SdkSettings under every Url.UrlKey name.
 */
package com.beltebex.fhnwtdhiqs247589;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdViewTest {

	/**
	 * Filled by the listener set in setUp; placeAdView clears it after the licence error so each
	 * test sees only the callbacks it caused.
	 */
	private final List<String> events = new ArrayList<String>();
	private Activity activity;

	@Before
	public void setUp() {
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
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		// Both are static: clearing them stops this test's listener and injected JSON from
		// reaching the next test.
		AdConfig.adListener = null;
		AdView.setJsonObject(null);
	}

	/** An AdView placed in the activity, once its licence check has refused (reported as an error). */
	private AdView placeAdView() throws InterruptedException {
		AdView adView = new AdView(activity);
		activity.setContentView(adView);
		// Polls for up to 30 seconds, idling the main looper every 10 ms so callbacks posted to it
		// can run; the assert then fails if no error came or if anything else was reported too.
		long end = System.currentTimeMillis() + 30000;
		while (!events.contains("error") && System.currentTimeMillis() < end) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(Arrays.asList("error"), events);
		events.clear();
		return adView;
	}

	/** A server on this machine, set in the SDK's settings for every request URL. */
	private HttpServer serveAds(HttpHandler handler) throws IOException {
		// Port 0 lets the system pick a free loopback port, and a backlog of 0 takes the system
		// default.
		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", handler);
		server.start();
		// Builds the URL from the bound host and port, so every request kind the SDK sends reaches
		// this one handler.
		String address = new URL("http", server.getAddress().getAddress().getHostAddress(),
				server.getAddress().getPort(), "/ad").toString();
		SharedPreferences.Editor settings = SdkSettings.get(activity).edit();
		for (Url.UrlKey key : Url.UrlKey.values())
			settings.putString(key.name(), address);
		// commit writes synchronously, so the settings are in place before the view makes any
		// request.
		settings.commit();
		return server;
	}

	@Test
	public void licenceRefusedSoLoadAdRequestsNoBanner() throws Exception {
		final AtomicInteger requests = new AtomicInteger();
		HttpServer server = serveAds(new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				requests.incrementAndGet();
				// A 500 with no body (length -1); the test only counts whether any request was
				// made.
				exchange.sendResponseHeaders(500, -1);
				exchange.close();
			}
		});
		try {
			AdView adView = placeAdView();
			adView.loadAd();
			// Keeps the looper running for 1.5 s, so any request loadAd started would have had
			// time to reach the server.
			long end = System.currentTimeMillis() + 1500;
			while (System.currentTimeMillis() < end) {
				Thread.sleep(10);
				ShadowLooper.idleMainLooper();
			}
			assertEquals(0, requests.get());
			assertEquals(0, adView.getChildCount());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void injectedResponseBuildsSizedBannerAndMalformedOneAddsNothing() throws Exception {
		AdView adView = placeAdView();
		// Hiding the view first lets the later VISIBLE assertion show that displaying the banner
		// made it visible.
		adView.setVisibility(View.GONE); // as an accepted licence leaves it until an ad arrives
		AdView.setJsonObject(new JSONObject(
				"{\"adtype\":\"banner\",\"width\":320,\"height\":100,\"text\":[\"Play now\"]}"));
		adView.getAd();
		ShadowLooper.idleMainLooper();

		assertEquals(1, adView.getChildCount());
		ImageBanner banner = (ImageBanner) adView.getChildAt(0);
		float density = activity.getResources().getDisplayMetrics().density;
		// Width and height are in dp, rounded by adding 0.5 and truncating: at density 1.5, 320
		// becomes 480 and 100 becomes 150.
		assertEquals((int) (320 * density + 0.5F), banner.getLayoutParams().width);
		assertEquals((int) (100 * density + 0.5F), banner.getLayoutParams().height);
		assertEquals("Play now", ((TextView) banner.getChildAt(0)).getText().toString());
		assertEquals(View.VISIBLE, adView.getVisibility());
		// Building the banner is expected to report exactly one showing callback and nothing else.
		assertEquals(Arrays.asList("showing"), events);

		// no size: the parser throws and nothing is added
		AdView.setJsonObject(new JSONObject("{\"adtype\":\"banner\",\"text\":[\"Again\"]}"));
		adView.getAd();
		ShadowLooper.idleMainLooper();
		assertEquals(1, adView.getChildCount());
		assertEquals(Arrays.asList("showing"), events);

		// the next banner (no animation set) replaces the old one, which is destroyed
		AdView.setJsonObject(new JSONObject(
				"{\"adtype\":\"banner\",\"width\":320,\"height\":50,\"text\":[\"Again\"]}"));
		adView.getAd();
		ShadowLooper.idleMainLooper();
		assertEquals(1, adView.getChildCount());
		assertEquals("Again", ((TextView) ((ImageBanner) adView.getChildAt(0)).getChildAt(0))
				.getText().toString());
		// The first banner reference is kept; its having lost its text child shows it was
		// destroyed when the new banner replaced it.
		assertEquals(0, banner.getChildCount());
	}

	@Test
	public void refreshTickOnePeriodAfterTheRequestFetchesAgain() throws Exception {
		final AtomicInteger requests = new AtomicInteger();
		HttpServer server = serveAds(new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				requests.incrementAndGet();
				try {
					// Holding each response 300 ms means the answer arrives only after the request
					// has been counted.
					Thread.sleep(300); // the response arrives after the request
				} catch (InterruptedException e) {
				}
				byte[] body = "{}".getBytes("UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		try {
			AdView adView = placeAdView();
			AdView.setJsonObject(new JSONObject("{\"adtype\":\"banner\",\"width\":320,"
					+ "\"height\":50,\"text\":[\"Hi\"],\"refresh\":1}"));
			// The injected JSON stays set for the later getAd calls in this test.
			adView.getAd(); // the refresh period becomes 1 s
			Thread.sleep(1100);
			// tick lies one refresh period (1 s) after this call; the sleep below ends 20 ms past
			// it, so the third getAd lands just after the timer's next tick.
			long tick = System.currentTimeMillis() + 1000;
			adView.getAd();
			Thread.sleep(tick + 20 - System.currentTimeMillis());
			adView.getAd(); // the timer's next tick
			long end = System.currentTimeMillis() + 3000;
			// Waits up to 3 s for a second request; the assert then checks that exactly two
			// arrived over the three getAd calls.
			while (requests.get() < 2 && System.currentTimeMillis() < end)
				Thread.sleep(10);
			assertEquals(2, requests.get());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void settersKeepPublicConstantsAndFallBack() throws Exception {
		AdView adView = placeAdView();
		// Defaults are read before any setter runs, so the fallback checks below can compare with
		// them.
		String defaultPlacement = adView.placementType;
		String defaultBannerType = adView.bannerType;
		List<String> animations = Arrays.asList(AdViewBase.ANIMATION_TYPE_FADE,
				AdViewBase.ANIMATION_TYPE_LEFT_TO_RIGHT, AdViewBase.ANIMATION_TYPE_TOP_DOWN);
		for (String animation : animations) {
			adView.setBannerAnimation(animation);
			assertEquals(animation, adView.bannerAnimation);
		}
		for (String placement : new String[] { AdViewBase.PLACEMENT_TYPE_INTERSTITIAL,
				AdViewBase.PLACEMENT_TYPE_INLINE }) {
			adView.setPlacementType(placement);
			assertEquals(placement, adView.placementType);
		}
		for (String type : new String[] { AdViewBase.BANNER_TYPE_MEDIUM_RECTANGLE,
				AdViewBase.BANNER_TYPE_RICH_MEDIA, AdViewBase.BANNER_TYPE_IN_APP_AD }) {
			adView.setBannerType(type);
			assertEquals(type, adView.bannerType);
		}

		// For an unknown name and for null, the animation must still be one of the three and
		// createAnimation must return non-null, while placement and banner type fall back to their
		// defaults.
		for (String unknown : new String[] { "spin", null }) {
			adView.setBannerAnimation(unknown);
			assertTrue(animations.contains(adView.bannerAnimation));
			assertTrue(adView.createAnimation(false) != null);
			adView.setPlacementType(unknown);
			assertEquals(defaultPlacement, adView.placementType);
			adView.setBannerType(unknown);
			assertEquals(defaultBannerType, adView.bannerType);
		}
	}

	@Test
	public void stopAdHidesViewAndReportsClose() throws Exception {
		AdView adView = placeAdView();
		// stopAd is expected to hide the view and report exactly one close after the looper runs.
		adView.stopAd();
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, adView.getVisibility());
		assertEquals(Arrays.asList("closed"), events);
	}
}
