/*
 * Checks GoogleTokenAndLoginTask against the GoogleAuthUtil test double. fetchToken should return
 * the token registered for an account, or null for an account that was never added. An account
 * that still needs consent should make the task start a consent screen on the activity for a
 * result.
 */
package org.cocos2dx.NautilusCricket2014;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.auth.GoogleAuthUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GoogleTokenAndLoginTaskTest {
	/**
	 * Passed through unchanged: the consent test expects this exact string back in the started
	 * intent's "scope" extra.
	 */
	static final String SCOPE = "oauth2:https://www.googleapis.com/auth/userinfo.profile";

	NautilusCricket2014 activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(NautilusCricket2014.class).setup().get();
	}

	@Test
	public void fetchTokenGivesAccountTokenAndNullForUnknownAccount() throws Exception {
		GoogleAuthUtil.addAccount("player@example.com", "token-abc");
		assertEquals("token-abc", new GoogleTokenAndLoginTask(activity, SCOPE, "player@example.com").fetchToken());
		assertNull(new GoogleTokenAndLoginTask(activity, SCOPE, "nobody@example.com").fetchToken());
	}

	@Test
	public void recoverableErrorStartsConsentForResult() throws Exception {
		GoogleAuthUtil.addAccount("new@example.com", "token-new");
		GoogleAuthUtil.requireConsent("new@example.com");
		new GoogleTokenAndLoginTask(activity, SCOPE, "new@example.com").execute();

		// execute fetches the token off the main thread, so the test polls up to 500 times, 20 ms
		// apart (about ten seconds). Each pass idles the main looper so the task's reply can run
		// before the test looks for a started activity.
		ShadowActivity.IntentForResult started = null;
		for (int i = 0; i < 500 && started == null; i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
			started = shadowOf(activity).getNextStartedActivityForResult();
		}
		assertNotNull(started);
		assertEquals(NautilusCricket2014.REQUEST_AUTHORIZATION, started.requestCode);
		assertEquals("new@example.com", started.intent.getStringExtra("accountName"));
		assertEquals(SCOPE, started.intent.getStringExtra("scope"));
	}
}
