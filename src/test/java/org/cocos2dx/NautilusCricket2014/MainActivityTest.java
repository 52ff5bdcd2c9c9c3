/*
 * Tests MainActivity, which shows one in-house ad described by the intent extras adName (file
 * path), adType and adsLink. Type 0 is checked as an image ad: the file is decoded into the image
 * view, and a tap opens the link. Type 1 is a video ad: tests check when the countdown and close
 * button appear and that closing stops playback and the timers. Type 2 finishes at once. The
 * screen's java.util.Timer threads are real, so video tests wait in real time, and tearDown
 * cancels both timers whatever a test left running.
 */
package org.cocos2dx.NautilusCricket2014;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.VideoView;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	static final File ASSETS = new File("stubs/gameserver/data/assets");
	static final String LINK = "http://store.example/cricket";
	MainActivity activity;

	@After
	public void tearDown() {
		// the ad screen's timers are real threads that it stops only when destroyed
		if (activity != null && activity.showButtonTimer != null)
			activity.showButtonTimer.cancel();
		if (activity != null && activity.countdownTimer != null)
			activity.countdownTimer.cancel();
	}

	/**
	 * Returns the controller unstarted, so each test picks which lifecycle steps to run.
	 */
	static ActivityController<MainActivity> adScreen(String file, int adType) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
				.putExtra("adName", new File(ASSETS, file).getAbsolutePath())
				.putExtra("adType", adType).putExtra("adsLink", LINK);
		return Robolectric.buildActivity(MainActivity.class, intent);
	}

	/** Waits in real time (the screen uses java.util.Timer), running what the timers post. */
	static void awaitVisible(View view) throws Exception {
		// Polls up to 300 times, 20 ms apart (about six seconds), idling the main looper so posted
		// timer work can change the view.
		for (int i = 0; view.getVisibility() != View.VISIBLE; i++) {
			assertTrue("timed out", i < 300);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void imageAdShowsTheFileAndATapOpensTheLink() {
		activity = adScreen("pause_ad.png", 0).setup().get();
		ImageView image = activity.findViewById(R.id.imageView2);
		Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
		// 32 × 20 are the decoded dimensions of pause_ad.png, which shows the named file was
		// loaded.
		assertEquals(32, bitmap.getWidth());
		assertEquals(20, bitmap.getHeight());

		image.performClick();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse(LINK), view.getData());
	}

	/** A cancelled Timer takes no more tasks. */
	static boolean cancelled(Timer timer) {
		try {
			// Scheduling on a cancelled Timer throws IllegalStateException. The 60 s delay keeps
			// the probe from running if the timer is still live during the test.
			timer.schedule(new TimerTask() {
				public void run() {
				}
			}, 60000);
			return false;
		} catch (IllegalStateException e) {
			return true;
		}
	}

	@Test
	public void videoAdShowsCountdownWhenPreparedAndCloseAfterThreeSeconds() throws Exception {
		ActivityController<MainActivity> controller = adScreen("milestone_ad.3gp", 1).setup();
		activity = controller.get();
		View close = activity.findViewById(R.id.imageButton1);
		Button countdown = activity.findViewById(R.id.imageButn);
		assertEquals(View.INVISIBLE, close.getVisibility());
		assertEquals(View.INVISIBLE, countdown.getVisibility());
		// Before the video is prepared, back is ignored and the screen stays open.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());

		VideoView video = activity.findViewById(R.id.myvideoview);
		// Robolectric never prepares a video, so the test fires the prepared listener itself.
		shadowOf(video).getOnPreparedListener().onPrepared(null);
		awaitVisible(countdown);
		// The countdown appears first, reading "14", while the close button is still hidden.
		assertEquals("14", countdown.getText().toString().trim());
		assertEquals(View.INVISIBLE, close.getVisibility());

		awaitVisible(close);
		activity.onBackPressed();
		// Once the close button shows, back finishes the screen and stops the video.
		assertTrue(activity.isFinishing());
		assertEquals(ShadowVideoView.STOP, shadowOf(video).getCurrentVideoState());
		assertTrue(cancelled(activity.countdownTimer));
		controller.destroy();
		// countdownTimer is already cancelled on finishing; showButtonTimer is cancelled only
		// after destroy.
		assertTrue(cancelled(activity.showButtonTimer));
	}

	@Test
	public void pauseRevealsTheCloseButtonAndCloseAdFinishes() {
		ActivityController<MainActivity> controller = adScreen("milestone_ad.3gp", 1).setup();
		activity = controller.get();
		// Pausing reveals the close button at once, without waiting for the video.
		controller.pause();
		View close = activity.findViewById(R.id.imageButton1);
		assertEquals(View.VISIBLE, close.getVisibility());
		VideoView video = activity.findViewById(R.id.myvideoview);
		shadowOf(video).getOnPreparedListener().onPrepared(null);
		activity.closeAd(close);
		assertTrue(activity.isFinishing());
		assertEquals(ShadowVideoView.STOP, shadowOf(video).getCurrentVideoState());
	}

	@Test
	public void unknownTypeFinishesAtOnce() {
		// Only create runs: an adType of 2 finishes the screen inside onCreate.
		assertTrue(adScreen("pause_ad.png", 2).create().get().isFinishing());
	}
}
