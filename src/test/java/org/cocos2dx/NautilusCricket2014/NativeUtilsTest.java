/*
 * Checks the static helpers of NativeUtils while a game activity is running. They cover the plain
 * alert, an update prompt that returns until it is dealt with, network detection and directory
 * creation. NativeCalls records calls made toward native code and is reset before each test, so
 * assertions see only that test's calls. Dialog tests idle the main looper before reading the
 * latest dialog.
 */
package org.cocos2dx.NautilusCricket2014;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import java.io.File;

import org.cocos2dx.NautilusCricket2014.natives.NativeCalls;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NativeUtilsTest {
	NautilusCricket2014 activity;

	@Before
	public void setUp() {
		NativeCalls.reset();
		activity = Robolectric.buildActivity(NautilusCricket2014.class).setup().get();
	}

	/**
	 * Shows the prompt, idles so it appears, and checks its message. "skip-1.2" is the value later
	 * expected in nativeOnUpdateCancelled.
	 */
	private AlertDialog showUpdatePrompt(boolean forceUpdate) {
		NativeUtils.displayAlertForUpdate("A new version is out", "http://market.example/game", forceUpdate, "skip-1.2");
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("A new version is out", shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	@Test
	public void displayAlertShowsMessageWithOk() {
		NativeUtils.displayAlert("Not enough coins");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Not enough coins", shadowOf(dialog).getMessage().toString());
		// The OK label is the platform string, so it is compared with android.R.string.ok rather
		// than a literal.
		assertEquals(activity.getString(android.R.string.ok), dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
	}

	@Test
	public void updatePromptWithoutForceComesBackAfterDismissal() {
		AlertDialog first = showUpdatePrompt(false);
		assertEquals("Update Now", first.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
		// Without force, the positive button is hidden and the dialog cannot be cancelled, so
		// "Update Now" is the only way out.
		assertEquals(View.GONE, first.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
		assertFalse(shadowOf(first).isCancelable());

		first.dismiss();
		ShadowLooper.idleMainLooper();
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(first, again);
		// Dismissing brings up a new dialog instance that is showing again.
		assertTrue(again.isShowing());
	}

	@Test
	public void forcedUpdatePromptOpensUrlOrContinues() {
		AlertDialog first = showUpdatePrompt(true);
		first.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
		// "Update Now" opens the update URL with ACTION_VIEW, and the prompt returns as a new
		// dialog.
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://market.example/game", opened.getDataString());
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(first, again);
		assertTrue(again.isShowing());

		again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// The positive button reports the cancellation to native code with the value passed in,
		// and no new dialog replaces the closed one.
		assertTrue(NativeCalls.calls.contains("nativeOnUpdateCancelled(skip-1.2)"));
		assertSame(again, ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(again.isShowing());
	}

	@Test
	public void isNetworkAvailableFollowsConnectivity() {
		assertTrue(NativeUtils.isNetworkAvailable());
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network must read as unavailable.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(NativeUtils.isNetworkAvailable());
	}

	@Test
	public void createDirectoryMakesMissingParents() {
		// Two directory levels below fbimages are missing, so parents must be created too.
		File dir = new File(activity.getFilesDir(), "fbimages/cache/today");
		NativeUtils.createDirectory(dir.getPath());
		assertTrue(dir.isDirectory());
	}
}
