/*
 * Hosts one full-screen ad per launch, picking the kind from the intent action and a mode extra:
 * an interstitial web view, an app wall, a landscape video layout, or an overlay controller. Any
 * unmatched combination or setup failure ends in finish(). The interstitial keeps its spinner up
 * until the handler gets message 0, which swaps in the container. Message -3 closes the activity,
 * and -4 closes it and reports an error. A static flag is true from onCreate to onDestroy.
 * onDestroy notifies the listener, asks Main to show a follow-up ad and tears down the shared web
 * view.
 */
package com.beltebex.fhnwtdhiqs247589;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.beltebex.fhnwtdhiqs247589.AdConfig.AdType;

public class AdActivity extends Activity {

	/**
	 * Loading spinner, dismissed by handler messages, by onPause, or by a back press on the app
	 * wall.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Stays null unless a branch of onCreate matches; onDestroy then skips both onAdClosed and the
	 * Main.showAd call.
	 */
	private AdConfig.AdType adType;

	private Intent intent;
	/**
	 * Comes from the intent extra, but the video branch overwrites it. onUserLeaveHint and
	 * onBackPressed compare it against the same four overlay values used in onCreate.
	 */
	private String adMode;

	/**
	 * Static, so it is shared across instances; onDestroy stops, destroys and nulls it, dropping
	 * the reference to a view built with this activity.
	 */
	private static WebView adWebView;

	private AppWallView appWall;
	private VpaidLayout vpaidLayout;
	private OverlayController overlay;

	/**
	 * Built in the interstitial branch but only made the content view when the handler receives
	 * message 0.
	 */
	private FrameLayout container;
	
	/**
	 * Shared by all instances; any instance's onDestroy clears it, even while another instance is
	 * still alive.
	 */
	private static boolean activityVisible = false;

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A null action throws on equals here; like any other setup exception it is caught at the
		// end and the activity finishes.
		try {
			// Window features must be requested before any content is set, which is why this comes
			// first.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			activityVisible = true;

			intent = getIntent();
			String action = intent.getAction();
			adMode = intent.getStringExtra(decodeString(stringData[111], stringData[27] - 1, seed + 1));
			if ((action.equals(decodeString(stringData[111] + 1, 44, 211)))
					&& (adMode.equalsIgnoreCase(decodeString(stringData[121], stringData[0], stringData[115])))) {
				adType = AdType.interstitial;
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);

				progressDialog = ProgressDialog.show(AdActivity.this, null,
						decodeString(stringData[142], stringData[32], 152));

				container = new FrameLayout(AdActivity.this);
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);

				container.setLayoutParams(params);

				// The handler passed in is where messages 0, -3 and -4 are acted on; until 0
				// arrives only the spinner is visible.
				adWebView = new MraidView(AdActivity.this, AdHelper.getCurrent(),
						handler);
				adWebView.setLayoutParams(params);
				container.addView(adWebView);
			}

			else if ((action.equals(decodeString(-stringData[45], stringData[27] - 1, 198)))
					&& (adMode.equalsIgnoreCase(decodeString(-stringData[117], stringData[23], -stringData[92])))) {
				adType = AdType.appwall;
				AppWallHelper.init(AdActivity.this);
				try {
					// The hardware-acceleration flag exists only from Honeycomb on; any failure
					// setting it is ignored so the wall still opens.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
						getWindow().setFlags(
								WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
								WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
				} catch (Throwable ex) {
				}
				progressDialog = ProgressDialog.show(AdActivity.this, null,
						decodeString(stringData[144], stringData[32], 166));

				appWall = new AppWallView(AdActivity.this, progressDialog);
				// The app wall reports onAdShowing right away, unlike the interstitial, which
				// waits for message 0.
				if (AdConfig.getAdListener() != null) {
					AdConfig.getAdListener().onAdShowing();
				}
			}

			else if (action.equals(decodeString(stringData[111] - 1, -stringData[180], 142))) {
				progressDialog = ProgressDialog.show(AdActivity.this, null,
						decodeString(stringData[142], stringData[32], 152));

				adType = AdType.video;
				// Replacing the mode means later lifecycle checks see this value rather than the
				// extra.
				adMode = decodeString(stringData[121], -stringData[45], seed & 0x3be);

				try {
					AdActivity.activityVisible = true;
					getWindow().setFormat(PixelFormat.TRANSLUCENT);

					getWindow().addFlags(
							WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

					Uri uri = intent.getData();
					new StringBuilder().append(decodeString(stringData[217] + 1, stringData[23], -stringData[1]))
							.append(uri);

					Logger2.reset();

					// USER_LANDSCAPE exists only from API 18, so older devices get fixed
					// landscape.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);

					else {
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					}
					requestWindowFeature(Window.FEATURE_NO_TITLE);
					getWindow().setFlags(
							WindowManager.LayoutParams.FLAG_FULLSCREEN,
							WindowManager.LayoutParams.FLAG_FULLSCREEN);

					XmlParser parser = ParserFactory.create();
					VpaidLayout layout = new VpaidLayout(this, parser, handler, uri,
							null, progressDialog);

					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT);
					params.setMargins(0, 0, 0, 0);
					layout.setLayoutParams(params);
					// The video layout becomes the content at once, and then start() is called on
					// it.
					setContentView(layout);

					layout.start();
				} catch (Exception e) {
					// Any failure in video setup is logged and closes the activity rather than
					// leaving a blank window.
					Logger2.error(decodeString(-stringData[4], -stringData[45], stringData[38] + 1), e);
					finish();
				}
			}

			else if ((adMode.equals(decodeString(stringData[121] - 1, stringData[217] + 1, 163)))
					|| (adMode.equals(decodeString(stringData[121], stringData[46], stringData[55])))
					|| (adMode.equals(decodeString(stringData[121], stringData[46], 148)))
					|| (adMode.equals(decodeString(stringData[121], stringData[46], 150)))) {
				// Overlay mode is chosen by the mode alone, whatever the action. The null check
				// makes at most one controller per instance.
				adType = AdType.overlay;
				if (overlay == null) {
					overlay = new OverlayController(AdActivity.this);
				}
			}

			else {
				// Unknown action or mode: nothing to show
				finish();
			}
		} catch (Exception ex) {
			finish();
		}
	}

	@Override
	protected void onUserLeaveHint() {
		try {
			// Leaving the app in overlay mode dismisses the overlay and closes; other modes are
			// untouched. super runs in every case.
			if (adMode != null) {
				if ((adMode.equals(decodeString(stringData[121] - 1, stringData[217] + 1, 163)))
						|| (adMode.equals(decodeString(stringData[121], stringData[46], stringData[55])))
						|| (adMode.equals(decodeString(stringData[121], stringData[46], 148)))
						|| (adMode.equals(decodeString(stringData[121], stringData[46], 150)))) {
					if (overlay != null) {
						overlay.dismiss();
					}
					finish();
				}
			}
		} catch (Exception ex) {
			finish();
		}
		super.onUserLeaveHint();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Dismissing the spinner here keeps it from outliving the window when the activity is
		// paused.
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			try {
				if (vpaidLayout != null) {
					((ViewGroup) vpaidLayout.getParent())
							.removeView(vpaidLayout);
					vpaidLayout.removeAllViews();
					Logger2.info(decodeString(-stringData[74], stringData[142], 113));
				}
			} catch (Exception e) {
				Logger2.warning(decodeString(-stringData[186], stringData[142], stringData[142] | 0xc5),
						e);
			}
		} catch (Exception ex) {
		}
	}

	@Override
	public void onBackPressed() {
		try {
			if (adMode != null) {
				// Overlay modes swallow the back press. The app wall mode closes its spinner and
				// wall and finishes. super.onBackPressed is never called, so back does not close
				// any other mode either.
				if ((adMode.equals(decodeString(stringData[121] - 1, stringData[217] + 1, 163)))
						|| (adMode.equals(decodeString(stringData[121], stringData[46], stringData[55])))
						|| (adMode.equals(decodeString(stringData[121], stringData[46], 148)))
						|| (adMode.equals(decodeString(stringData[121], stringData[46], 150)))) {
					// Back press is ignored for overlay ads
				} else if (adMode.equals(decodeString(-stringData[117], stringData[23], -stringData[92]))) {
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					if (appWall != null) {
						appWall.dismiss();
					}
					finish();

				}

				else if ((adMode.equals(decodeString(stringData[121], stringData[0], stringData[115])))
						|| (adMode != null)) {
					// Other ad types ignore the back press
					adMode.equals(decodeString(stringData[121], -stringData[45], seed & 0x3be));
				}
			}
		}

		catch (Exception ex) {
			Logger2.info(decodeString(stringData[23], stringData[114], stringData[59]),
					ex);
		}
	}

	@Override
	protected void onDestroy() {
		try {
			decodeString(stringData[118], stringData[23], -stringData[4]);
			Logger2.reset();
			AdActivity.activityVisible = false;
			// The listener hears onAdClosed only when onCreate matched a branch and set adType.
			if (AdConfig.getAdListener() != null && adType != null) {
				AdConfig.getAdListener().onAdClosed();
			}
			Main instance = Main.instance;

			// Chains the next ad. If smart wall is active, it shows a smart wall and then disables
			// it; otherwise it passes the same type again to showAd.
			if ((instance != null) && (adType != null)) {
				if (instance.isSmartWallActive()) {
					instance.showAd(AdType.smartwall);
					instance.setSmartwallEnabled(false);

				} else {
					instance.showAd(adType);
				}
			}
			else {
				decodeString(stringData[217], stringData[23], stringData[23] | 0x32);
				Logger2.reset();
			}
			AdHelper.setCurrent(null);
			// Teardown order is stop loading, remove children, destroy, then clear the static
			// reference.
			if (AdActivity.adWebView != null) {
				AdActivity.adWebView.stopLoading();
				AdActivity.adWebView.removeAllViews();
				AdActivity.adWebView.destroy();
				AdActivity.adWebView = null;
			}

		} catch (Exception e) {
			Logger2.warning(decodeString(stringData[213], stringData[114], 176), e);
		} catch (Throwable e) {
			Logger2.warning(
					decodeString(stringData[213], stringData[144], stringData[23]),
					e);
		}

		super.onDestroy();
	}

	/**
	 * Whether an AdActivity is alive, i.e. between onCreate and onDestroy.
	 */
	static boolean isActive() {
		return activityVisible;
	}

	/**
	 * Message codes: 0 shows the interstitial container, -3 closes quietly, and -4 closes and
	 * reports an error. Unknown codes are ignored.
	 */
	Handler handler = new Handler() {
		@Override
		public final void handleMessage(Message message) {
			switch (message.what) {

			default:
				break;
			case -3:
				try {
					if (AdActivity.this.dialog != null) {
						dialog.dismiss();
					}
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					// If dismissing fails, the catch still calls finish, so -3 always ends the
					// activity.
					AdActivity.this.finish();
				} catch (Exception e) {
					AdActivity.this.finish();
				}
				break;
			case -4:
				try {
					if (AdActivity.this.dialog != null) {
						dialog.dismiss();
					}
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					// finish is called before onAdError, so the listener hears of the error while
					// the activity is already finishing.
					AdActivity.this.finish();
					if (AdConfig.getAdListener() != null) {
						AdConfig.getAdListener().onAdError(
								"Error occurred while loading ad.");
					}
				} catch (Exception e) {
				}
				break;

			case 0:
				try {
					if (progressDialog != null) {
						progressDialog.dismiss();
					}

					// This is the only place the interstitial container becomes visible;
					// onAdShowing follows it.
					AdActivity.this.setContentView(container);

					if (AdConfig.getAdListener() != null) {
						AdConfig.getAdListener().onAdShowing();
					}
				} catch (Exception e) {
					AdActivity.this.finish();
				}
				break;
			}
		}
	};

	int counter = 0;
	Dialog dialog;

	private static final byte[] stringData = { 12, -98, -45, 80, -22, -12, 1,
			-10, 20, -3, -12, 5, 67, -75, -12, 81, -81, -1, 76, -38, -35, -16,
			-3, 0, 1, -12, -37, 33, -36, -19, 9, -15, 11, -13, -7, 87, -81, -1,
			40, -35, -16, -3, 0, 1, -12, -21, 3, -3, -12, 77, -67, -5, 5, -12,
			-37, 66, -78, -5, 6, 69, -69, -7, 1, 0, -10, 73, -72, 3, -10, -5,
			1, -22, -24, -47, -2, 1, -5, 80, -75, -7, 76, -35, -37, 33, -36,
			-19, 9, -15, 11, -13, -7, 87, -68, -1, -4, -10, 73, -82, -4, 11,
			-16, -2, -37, 33, -36, -19, 9, -15, 0, -7, 61, 24, -87, 1, 4, 48,
			24, -28, 10, -19, -4, 27, -12, -13, -2, 74, -56, -21, 3, -3, -12,
			77, -35, -37, 66, -70, -3, -16, -3, 0, 1, -12, 18, -1, 19, -22, 19,
			-20, -3, 19, -4, -5, -1, -2, -1, -12, -37, 12, -5, -7, -7, 5, 69,
			-16, -2, -2, -2, 1, 9, -22, -37, 12, -5, -7, -7, 5, 55, -2, -2, -2,
			-53, 19, -4, -13, -6, 9, -8, -1, 76, -75, -12, 81, -81, -1, 76,
			-38, -35, -16, -3, 0, 1, -12, -17, -2, -9, 20, -13, -2, 9, -5, -5,
			-18, -7, 7, 9, 5, -12, 13, -5, -28, 10, -19, -4, -5, 20, -13, -2,
			-2, 20, -13, -20, -3, 49, -37, 66, -71, -15, -2, 1, -5 };

	private static int seed = 205;

	/**
	 * Decodes an obfuscated string from stringData.
	 */
	private static String decodeString(int lengthKey, int charKey, int offsetKey) {
		// Builds 30 - lengthKey bytes. The first is charKey + 65; each next byte is the previous
		// minus (stringData[j] + 2), with j starting at offsetKey + 4 and rising by one. For
		// example, lengthKey 28 gives two bytes: charKey + 65, then that minus
		// stringData[offsetKey + 4] + 2. The offset must keep every j inside the array. The
		// String(byte[], int) constructor maps each byte to a char with high byte 0, and intern
		// returns the shared instance.
		byte[] data = stringData;
		int i = -1;
		int j = offsetKey + 4;
		int k = charKey + 65;
		int m = 30 - lengthKey;
		byte[] out = new byte[m];
		int n = m - 1;
		if (data == null) {
			k += -j + -2;
			j++;
		}
		while (true) {
			i++;
			out[i] = (byte) k;
			if (i == n)
				return new String(out, 0).intern();
			k += -data[j] + -2;
			j++;
		}
	}
}
