/*
 * Drives InHouseAdsManager end to end through the game activity and the GameServer test double.
 * The double serves the ad configuration and assets and records configuration requests and
 * uploaded impression counts. Its port is published as the http.proxyPort system property. Before
 * each test, the native call log and the static video flag are reset and a fresh server starts.
 * Helpers read the manager's private fields by reflection and read the shared preferences that
 * hold the saved configuration, its retrieval time and pending impressions. HTTP runs on real
 * threads, so checks poll with await while idling the main looper.
 */
package org.cocos2dx.NautilusCricket2014;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;

import com.cocos2dx.NautilusCricket2014.Schemas.InHouseAdsConfiguration;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import gameserver.GameServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;

import org.cocos2dx.NautilusCricket2014.natives.NativeCalls;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InHouseAdsTest {
	/**
	 * In these tests, the IMAGE position opens with adType 0 and a PNG, and VIDEO opens with
	 * adType 1 and a 3gp file.
	 */
	static final String IMAGE = "POSITION_INTERSTITIAL_PAUSE", VIDEO = "POSITION_INTERSTITIAL_MILESTONE";
	static final File DATA = new File("stubs/gameserver/data");
	GameServer server;

	@Before
	public void setUp() throws Exception {
		NativeCalls.reset();
		// A static flag outlives each test and each activity, so it is cleared here to keep one
		// test's finished video download from leaking into the next.
		InHouseAdsManager.isVedioDownload = false;
		startServer(new File(DATA, "config.json"), new File(DATA, "assets"));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	void startServer(File config, File assets) throws Exception {
		server = new GameServer(config, assets);
		// start returns the port the server bound, and the tests set it as the proxy port before
		// any activity is built.
		System.setProperty("http.proxyPort", String.valueOf(server.start()));
	}

	/** Runs the main looper until the condition holds; HTTP runs on real threads. */
	static void await(Callable<Boolean> condition) throws Exception {
		// The condition is checked before the first sleep, so one that already holds costs
		// nothing. Otherwise it polls up to 500 times, 20 ms apart (about ten seconds), and then
		// fails with "timed out".
		for (int i = 0; !condition.call(); i++) {
			assertTrue("timed out", i < 500);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static Object field(Object owner, String name) throws Exception {
		// The field is always looked up on InHouseAdsManager, so owner must be a manager instance,
		// or null for a static field.
		Field f = InHouseAdsManager.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	@SuppressWarnings("unchecked")
	static boolean loaded(InHouseAdsManager manager, String position) throws Exception {
		// Returns the load flag of the configuration entry whose mAdId matches. A position missing
		// from the list counts as not loaded.
		for (InHouseAdsConfiguration c : (List<InHouseAdsConfiguration>) field(manager, "mInHouseAdsConfigurations"))
			if (c.mAdId.equals(position))
				return c.mIsAdLoad;
		return false;
	}

	static SharedPreferences prefs() {
		// Mode 0 is MODE_PRIVATE; the name must match the file the game writes.
		return RuntimeEnvironment.getApplication().getSharedPreferences("PREFS_RC14FLAGSHIP_PRODUCTION", 0);
	}

	static JsonArray impressions() {
		// Pending impressions are stored as one JSON array string. A missing key reads as an empty
		// array, so size 0 means nothing is left to upload.
		return JsonParser.parseString(prefs().getString("IMPRESSION_TRACKING_PREFS_DATA", "[]")).getAsJsonArray();
	}

	static NautilusCricket2014 startGame() {
		return Robolectric.buildActivity(NautilusCricket2014.class).setup().get();
	}

	@Test
	public void configurationFetchedAssetsPreloadedAdShownAndImpressionsUploaded() throws Exception {
		ActivityController<NautilusCricket2014> controller = Robolectric.buildActivity(NautilusCricket2014.class).setup();
		final NautilusCricket2014 game = controller.get();
		await(() -> loaded(game.mInHouseAdsManager, IMAGE) && loaded(game.mInHouseAdsManager, VIDEO));
		File png = new File(game.getFilesDir(), "pause_ad.png");
		assertArrayEquals(Files.readAllBytes(new File(DATA, "assets/pause_ad.png").toPath()), Files.readAllBytes(png.toPath()));
		assertTrue(new File(game.getFilesDir(), "milestone_ad.3gp").exists());
		// The fetched configuration has been saved to preferences, which later starts reuse.
		assertTrue(prefs().getString("INHOUSE_ADS_CONFIG_PREFS", "").contains(VIDEO));

		game.showInhouseAds(IMAGE);
		Intent ad = shadowOf(game).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), ad.getComponent().getClassName());
		assertEquals(png.getAbsolutePath(), ad.getStringExtra("adName"));
		// The default of 2 keeps a missing extra from passing as the image type 0.
		assertEquals(0, ad.getIntExtra("adType", 2));
		assertEquals("http://store.example/cricket", ad.getStringExtra("adsLink"));
		JsonObject impression = impressions().get(0).getAsJsonObject();
		assertEquals(IMAGE, impression.get("AdId").getAsString());
		assertEquals(1, impression.get("ImpressionCount").getAsInt());
		// no second ad while the ad screen is up; the game's resume after it lets the next one show
		game.showInhouseAds(IMAGE);
		assertNull(shadowOf(game).getNextStartedActivity());
		controller.pause().resume();
		game.showInhouseAds(IMAGE);
		assertNotNull(shadowOf(game).getNextStartedActivity());
		assertEquals(1, impressions().size());
		// The second showing raises the count on the same record to 2 instead of adding a second
		// record.
		assertEquals(2, impressions().get(0).getAsJsonObject().get("ImpressionCount").getAsInt());

		// next start, within 900 s: the stored impressions go up, the configuration is reused
		final String uid = impression.get("ImpressionUid").getAsString();
		startGame();
		// Emptied stored impressions mark the upload, and the server's counter for that record's
		// uid must read 2.
		await(() -> impressions().size() == 0);
		assertEquals(Integer.valueOf(2), server.getImpressionCounts().get(uid));
		// One configuration request across both starts shows the second start reused the saved
		// configuration.
		assertEquals(1, server.getConfigurationRequests());
		assertTrue(InHouseAdsManager.canShowOffLineAdAt(IMAGE));
	}

	@Test
	public void videoWaitsForAVideoDownloadAndAMissingFileIsDownloadedInstead() throws Exception {
		final NautilusCricket2014 first = startGame();
		await(() -> loaded(first.mInHouseAdsManager, VIDEO));
		// a new run: the video is on disk from the earlier run, but no video download finished in this one
		InHouseAdsManager.isVedioDownload = false;
		NautilusCricket2014 game = startGame();
		game.showInhouseAds(VIDEO);
		// With the flag false, the video ad is refused even though its file is on disk, and
		// isAdShow stays false.
		assertNull(shadowOf(game).getNextStartedActivity());
		assertFalse(InHouseAdsManager.isAdShow);

		File video = new File(game.getFilesDir(), "milestone_ad.3gp");
		assertTrue(video.delete());
		game.showInhouseAds(VIDEO);
		assertNull(shadowOf(game).getNextStartedActivity());
		// Asking for the video with its file gone starts a fresh download, and the flag turns true
		// once that download finishes.
		await(() -> InHouseAdsManager.isVedioDownload);
		assertTrue(video.exists());
		game.showInhouseAds(VIDEO);
		Intent ad = shadowOf(game).getNextStartedActivity();
		assertEquals(video.getAbsolutePath(), ad.getStringExtra("adName"));
		assertEquals(1, ad.getIntExtra("adType", 2));
	}

	@Test
	public void failedDownloadsLeaveNoFileAndAnEmptyReplyKeepsTheConfiguration() throws Exception {
		// The replacement server has an empty asset folder, so every asset download fails while
		// the configuration still arrives.
		server.stop();
		File empty = Files.createTempDirectory("noassets").toFile();
		startServer(new File(DATA, "config.json"), empty);
		final NautilusCricket2014 game = startGame();
		await(() -> !prefs().getString("INHOUSE_ADS_CONFIG_PREFS", "").isEmpty());
		// the downloads were queued on AsyncTask's serial executor: wait until they are through
		final boolean[] through = {false};
		AsyncTask.SERIAL_EXECUTOR.execute(() -> through[0] = true);
		await(() -> through[0]);
		// Neither a complete file nor a partial one may remain under either asset name.
		for (String name : game.getFilesDir().list())
			assertFalse(name, name.startsWith("pause_ad") || name.startsWith("milestone_ad"));
		assertFalse(loaded(game.mInHouseAdsManager, IMAGE) || loaded(game.mInHouseAdsManager, VIDEO));
		assertFalse(InHouseAdsManager.isVedioDownload);

		// the saved configuration is old: the next start asks again, and the server has none
		String saved = prefs().getString("INHOUSE_ADS_CONFIG_PREFS", "");
		// A retrieval time of 1 ms after the epoch lies far outside the 900 s reuse window, so the
		// next start must fetch again.
		prefs().edit().putLong("CONFIG_RETRIEVAL_DATE_PREFS_DATA", 1).commit();
		server.stop();
		File none = new File(empty, "none.json");
		// The server's whole configuration is now an empty JSON array.
		Files.write(none.toPath(), "[]".getBytes());
		startServer(none, empty);
		final InHouseAdsManager manager = startGame().mInHouseAdsManager;
		// Waits until that one request was made and the manager's fetching flag is clear again, so
		// the reply has been handled.
		await(() -> server.getConfigurationRequests() == 1 && !(Boolean) field(manager, "bIsFetchingInHouseAdsConfig"));
		assertEquals(saved, prefs().getString("INHOUSE_ADS_CONFIG_PREFS", ""));
		// The empty reply replaced neither the saved configuration nor its retrieval time.
		assertEquals(1L, prefs().getLong("CONFIG_RETRIEVAL_DATE_PREFS_DATA", 0));
		assertTrue(InHouseAdsManager.canShowOffLineAdAt(IMAGE));
		// With a saved configuration, the image position is offered offline and not online.
		assertFalse(InHouseAdsManager.canShowOnlineAdAt(IMAGE));
	}

	@Test
	public void canShowAtPerPosition() throws Exception {
		Field instance = InHouseAdsManager.class.getDeclaredField("mInHouseAdsManager");
		instance.setAccessible(true);
		// Clearing the static singleton makes the canShow checks run with no manager, so they
		// answer online yes and offline no.
		instance.set(null, null);
		assertTrue(InHouseAdsManager.canShowOnlineAdAt(IMAGE));
		assertFalse(InHouseAdsManager.canShowOffLineAdAt(IMAGE));

		server.stop(); // the first fetch fails: no configuration
		final NautilusCricket2014 game = startGame();
		await(() -> !(Boolean) field(game.mInHouseAdsManager, "bIsFetchingInHouseAdsConfig"));
		assertTrue(InHouseAdsManager.canShowOnlineAdAt(IMAGE));
		assertFalse(InHouseAdsManager.canShowOffLineAdAt(IMAGE));

		// the configuration now also has a position, displayable offline, without assets
		File config = File.createTempFile("config", ".json");
		// replaceFirst inserts the new entry right after the first '[' in the file, which the test
		// takes to open the top-level array of positions.
		Files.write(config.toPath(), new String(Files.readAllBytes(new File(DATA, "config.json").toPath()))
				.replaceFirst("\\[", "[{\"adId\":\"POSITION_GAME_OVER\",\"isDisplayable_OfflineAd_Android\":true},").getBytes());
		startServer(config, new File(DATA, "assets"));
		game.showInhouseAds(IMAGE); // asks again
		await(() -> loaded(game.mInHouseAdsManager, IMAGE));
		game.showInhouseAds("POSITION_GAME_OVER");
		// POSITION_GAME_OVER has no assets, so no ad screen opens for it.
		assertNull(shadowOf(game).getNextStartedActivity());
		assertFalse(InHouseAdsManager.canShowOnlineAdAt(IMAGE));
		assertTrue(InHouseAdsManager.canShowOffLineAdAt(IMAGE));
		// A position absent from the configuration gets the same answers as when there is no
		// configuration at all.
		assertTrue(InHouseAdsManager.canShowOnlineAdAt("POSITION_UNKNOWN"));
		assertFalse(InHouseAdsManager.canShowOffLineAdAt("POSITION_UNKNOWN"));
	}
}
