/*
 * Tests FacebookWrapper against StandInGraph, whose static fields hold the signed-in user,
 * friends, app requests, sent game requests, an error text and a cancel flag, and against
 * NativeCalls, which records calls into the native game. setUp resets both and signs in a user. It
 * then clears the wrapper's static singleton by reflection and builds the game activity, so
 * getInstance yields a wrapper bound to a fresh activity. Graph results arrive on the main looper,
 * while request sending and picture downloads run on real threads, so several tests poll with
 * idleUntilSize or sleep loops. A class-wide ProxySelector records picture requests and sends them
 * to a closed port.
 */
package org.cocos2dx.NautilusCricket2014;

import static org.junit.Assert.*;

import com.facebook.StandInGraph;
import com.facebook.share.model.GameRequestContent;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.NautilusCricket2014.natives.NativeCalls;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FacebookWrapperTest {
	static final String INVITE = "Check out this game!";

	/** Picture URLs asked of the graph host. */
	static final List<String> pictures = Collections.synchronizedList(new ArrayList<String>());
	FacebookWrapper fb;

	/**
	 * Downloads from the graph host are recorded and refused (by a closed loopback port) for the
	 * rest of the run: they go on in the background after a test ends.
	 */
	@BeforeClass
	public static void refusePictureDownloads() throws IOException {
		// Binding to port 0 and then closing leaves a loopback port nobody listens on, so
		// connections through this proxy are refused.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		final Proxy refused = new Proxy(Proxy.Type.HTTP, closed.getLocalSocketAddress());
		closed.close();
		// The previous selector keeps handling every other host, so only graph requests are
		// affected.
		final ProxySelector system = ProxySelector.getDefault();
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				// Only requests to the graph host are recorded and sent to the refused proxy.
				if (!"graph.facebook.com".equals(uri.getHost()))
					return system.select(uri);
				pictures.add(uri.toString());
				return Collections.singletonList(refused);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress sa, IOException e) {
			}
		});
	}

	@Before
	public void setUp() throws Exception {
		NativeCalls.reset();
		StandInGraph.reset();
		// Every test starts with this user signed in; tests that need nobody clear userId
		// themselves.
		StandInGraph.signIn("100", "Asha");
		// A new user: the wrapper is a static singleton that keeps the activity of its first call.
		Field instance = FacebookWrapper.class.getDeclaredField("mInstance");
		instance.setAccessible(true);
		instance.set(null, null);
		Robolectric.buildActivity(NautilusCricket2014.class).setup();
		fb = FacebookWrapper.getInstance();
	}

	/** Idles the main looper until list holds size entries: timers and downloads run on real threads. */
	static void idleUntilSize(List<?> list, int size) throws InterruptedException {
		// Up to 500 rounds of 20 ms, about 10 s; a final idle delivers callbacks posted in the
		// last round before the size is asserted.
		for (int i = 0; i < 500 && list.size() < size; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		ShadowLooper.idleMainLooper();
		assertEquals(size, list.size());
	}

	/**
	 * Ids of the requests still in the graph, in stored order, so deletions show up as missing
	 * entries.
	 */
	static List<String> requestIdsInGraph() throws Exception {
		List<String> ids = new ArrayList<String>();
		for (JSONObject request : StandInGraph.appRequests)
			ids.add(request.getString("id"));
		return ids;
	}

	static int count(String call) {
		// How many times the native side received exactly this call.
		return Collections.frequency(NativeCalls.calls, call);
	}

	@Test
	public void loadUserProfileTakesSignedInUserAndAsksForPicture() throws Exception {
		StandInGraph.userId = null;
		fb.loadUserProfile();
		// With nobody signed in, the name stays empty.
		assertEquals("", fb.getFBUserName());

		StandInGraph.signIn("100", "Asha");
		fb.loadUserProfile();
		assertEquals("Asha", fb.getFBUserName());
		assertEquals("100", fb.getProfilePicId());
		// The picture is requested at 160 by 160 for the user's id; the download runs on another
		// thread, so the loop waits up to about 10 s for it.
		String picture = "https://graph.facebook.com/100/picture?width=160&height=160";
		for (int i = 0; i < 500 && !pictures.contains(picture); i++)
			Thread.sleep(20);
		assertTrue(pictures.contains(picture));
	}

	@Test
	public void loadFBFriendsThenReloadData() {
		StandInGraph.userId = null; // nobody signed in: nothing is asked
		fb.loadFBFriends();
		ShadowLooper.idleMainLooper();
		StandInGraph.signIn("100", "Asha"); // no friends yet
		fb.loadFBFriends();
		ShadowLooper.idleMainLooper();
		fb.reloadData();
		// reloadData copies the loaded friends into the arrays the getters return; with no friends
		// the count is 0.
		assertEquals(0, fb.getTotalFriends());

		StandInGraph.addFriend("201", "Ben");
		StandInGraph.addFriend("202", "Cara");
		fb.loadFBFriends();
		ShadowLooper.idleMainLooper();
		fb.reloadData();
		// Friends come back in the order they were added.
		assertArrayEquals(new String[] { "201", "202" }, fb.getFBFriendsIds());
		assertArrayEquals(new String[] { "Ben", "Cara" }, fb.getFBFriendsNames());
		assertEquals(2, fb.getTotalFriends());
	}

	@Test
	public void appRequestsSplitIntoGiftsAndInvitesWithDuplicatesDeleted() throws Exception {
		String a = StandInGraph.addAppRequest("301", "Dev", INVITE);
		// A second copy of the same invite from the same sender, which is expected to be deleted
		// from the graph.
		StandInGraph.addAppRequest("301", "Dev", INVITE);
		String b = StandInGraph.addAppRequest("302", "Eli", "Send me a bat");
		fb.loadFBDetails();
		ShadowLooper.idleMainLooper();

		assertEquals(2, fb.getmTotalMsg());
		assertArrayEquals(new String[] { "301", "302" }, fb.getmFBRequestFriendsIDs());
		assertArrayEquals(new String[] { "Dev", "Eli" }, fb.getmFBRequestFriendsName());
		// Status is 1 for the invite message and 0 for the other message, in sender order.
		assertArrayEquals(new int[] { 1, 0 }, fb.getmFBRequestStatus());
		assertEquals(Arrays.asList(a, b), requestIdsInGraph());
		// The profile scene is switched once, and no toast is shown while the requests are listed.
		assertEquals(1, count("nativeSwitchFBProfileScene()"));
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void graphErrorStillSwitchesSceneAndSetsAcceptFlag() {
		// A graph error is still expected to switch the scene once and to set
		// NativeCalls.acceptRequest to true.
		StandInGraph.error = "Service unavailable";
		fb.loadFBDetails();
		ShadowLooper.idleMainLooper();
		assertEquals(1, count("nativeSwitchFBProfileScene()"));
		assertTrue(NativeCalls.acceptRequest);
	}

	@Test
	public void acceptFlagDeletesInvitesAndReloads() throws Exception {
		StandInGraph.addAppRequest("301", "Dev", INVITE);
		StandInGraph.addAppRequest("303", "Finn", INVITE);
		String b = StandInGraph.addAppRequest("302", "Eli", "Send me a bat");
		// With the accept flag set, loading deletes every invite and keeps the other message.
		NativeCalls.acceptRequest = true;
		fb.loadFBDetails();
		ShadowLooper.idleMainLooper();

		assertEquals(Arrays.asList(b), requestIdsInGraph());
		assertEquals(1, fb.getmTotalMsg());
		assertArrayEquals(new String[] { "302" }, fb.getmFBRequestFriendsIDs());
		assertEquals(1, count("nativeSwitchFBProfileScene()"));
	}

	@Test
	public void invitesGoOutInBatchesOf40() throws Exception {
		// 95 friends with ids "40" to "494"; all collects each id with a trailing comma, in order,
		// to compare with what is sent.
		int[] ids = new int[95];
		StringBuilder all = new StringBuilder();
		for (int i = 0; i < 95; i++) {
			StandInGraph.addFriend("4" + i, "Friend " + i);
			ids[i] = i;
			all.append("4" + i + ",");
		}
		fb.loadFBFriends();
		ShadowLooper.idleMainLooper();

		// Selects all 95 by index and then sends, which is expected to go out as batches of 40, 40
		// and 15.
		fb.sendRequest(ids, 95);
		fb.sendRequest();
		idleUntilSize(StandInGraph.sentRequests, 3);

		StringBuilder sent = new StringBuilder();
		int[] sizes = new int[3];
		for (int i = 0; i < 3; i++) {
			GameRequestContent content = StandInGraph.sentRequests.get(i);
			assertEquals(INVITE, content.getMessage());
			// Each batch's recipient list ends with a comma, and split drops the trailing empty
			// piece, so the length counts ids.
			sizes[i] = content.getTo().split(",").length;
			sent.append(content.getTo());
		}
		assertArrayEquals(new int[] { 40, 40, 15 }, sizes);
		// Joining the three recipient lists gives back every id in its original order.
		assertEquals(all.toString(), sent.toString());
		assertEquals("Sucessfully Sent Request ", ShadowToast.getTextOfLatestToast());
		// A single toast covers all three batches.
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void deleteAndReplyEachGrantCoinsOnce() throws Exception {
		StandInGraph.addAppRequest("301", "Dev", INVITE);
		String c = StandInGraph.addAppRequest("303", "Finn", INVITE);
		String b = StandInGraph.addAppRequest("302", "Eli", "Send me a bat");
		fb.loadFBDetails();
		ShadowLooper.idleMainLooper();

		// Deleting index 0, the first invite, removes it from the graph and grants 1000 coins with
		// a toast, one gift call and one score update.
		fb.deleteRequest(0);
		ShadowLooper.idleMainLooper();
		assertEquals(Arrays.asList(c, b), requestIdsInGraph());
		assertEquals("You got 1000 coins..!!", ShadowToast.getTextOfLatestToast());
		assertEquals(1, count("nativegiftRuns4rAppAcceptRecieve()"));
		assertEquals(1, count("nativeUpdateScore()"));

		// Index 2 is the non-invite message: the reply goes to its sender alone, sets the accept
		// flag and removes that request from the graph.
		fb.sendRequest(2);
		idleUntilSize(StandInGraph.sentRequests, 1);
		GameRequestContent reply = StandInGraph.sentRequests.get(0);
		// A single recipient keeps the trailing comma seen in batch sends.
		assertEquals("302,", reply.getTo());
		assertEquals("Thanks for refering me..!", reply.getMessage());
		assertTrue(NativeCalls.acceptRequest);
		assertEquals(Arrays.asList(c), requestIdsInGraph());
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals(2, count("nativegiftRuns4rAppAcceptRecieve()"));

		// The next visit clears the remaining invite without another gift.
		fb.loadFBDetails();
		ShadowLooper.idleMainLooper();
		assertTrue(StandInGraph.appRequests.isEmpty());
		assertEquals(2, count("nativegiftRuns4rAppAcceptRecieve()"));
		assertEquals(2, count("nativeUpdateScore()"));
	}

	@Test
	public void cancelledReplyLeavesNoAcceptOrGiftBehind() throws Exception {
		StandInGraph.addAppRequest("301", "Dev", INVITE);
		StandInGraph.addAppRequest("302", "Eli", "Send me a bat");
		fb.loadFBDetails();
		ShadowLooper.idleMainLooper();
		// With cancelRequests set the reply is cancelled; the loop waits for the cancel toast,
		// which comes from the sending thread.
		StandInGraph.cancelRequests = true;
		fb.sendRequest(1);
		for (int i = 0; i < 500 && ShadowToast.shownToastCount() == 0; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		assertEquals("Request cancelled.", ShadowToast.getTextOfLatestToast());

		// the next visit clears the invite, which earns nothing
		NativeCalls.acceptRequest = true;
		fb.loadFBDetails();
		ShadowLooper.idleMainLooper();
		// The cancelled reply left the non-invite message in place, and deleting the invite
		// granted no gift.
		assertEquals(1, StandInGraph.appRequests.size());
		assertEquals(0, count("nativegiftRuns4rAppAcceptRecieve()"));
	}

	@Test
	public void fbRankFollowsGlobalRankAndFriends() {
		StandInGraph.addFriend("201", "Ben");
		// At global rank 1 the FB rank is also 1, and no friend list is built.
		fb.setmQuizAllTimeGlobalRank(1);
		fb.loadLeaderboardDetails();
		ShadowLooper.idleMainLooper();
		assertEquals(1, fb.getmQuizAllTimeFBRank());
		assertNull(fb.friendIdList);

		fb.setmQuizAllTimeGlobalRank(5);
		// A graph error at global rank 5 leaves the FB rank at 0 and still no friend list.
		StandInGraph.error = "Service unavailable";
		fb.loadLeaderboardDetails();
		ShadowLooper.idleMainLooper();
		assertEquals(0, fb.getmQuizAllTimeFBRank());
		assertNull(fb.friendIdList);

		StandInGraph.error = null;
		fb.loadLeaderboardDetails();
		ShadowLooper.idleMainLooper();
		// Without the error, the list holds the friend's id and then the signed-in user's id.
		assertEquals(Arrays.asList("201", "100"), fb.friendIdList);
	}
}
