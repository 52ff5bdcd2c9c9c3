/*
 * Shows a banner ad inside a container view and refreshes it on a timer. The constructor starts a
 * license check; when it succeeds the view is set up and, if loadAd was already called, one ad is
 * fetched. loadAd schedules a Timer that calls getAd. getAd either parses a preset static JSON or
 * requests an ad on a background thread, checks the response's type against bannerType and passes
 * it to parseResponse. parseResponse sizes the view through load and then, on the handler's
 * thread, builds an ImageBanner (start) or an MraidView (resume, after fetching a script when
 * needed); replaced children go to oldViews and are removed by message 2. The static flags
 * isValidationInProgress and isStartAdCalled are shared by every instance.
 */
package com.beltebex.fhnwtdhiqs247589;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdView extends AdViewBase {

	/**
	 * When true, getAd makes no network request; a preset jsonObject is still parsed.
	 */
	boolean isAdLoadBlocked = false;
	/**
	 * Set when construction or the license check fails; while true, loadAd does nothing.
	 */
	private boolean isAnyIssue = false;
	/**
	 * Refresh period in seconds, 30 by default; parseResponse replaces it with a positive refresh
	 * time from the response and reschedules the timer.
	 */
	private int adRefreshTime = 30;

	/**
	 * Thread running the latest ad request; removeTimerThread interrupts it if it is still alive.
	 */
	private Thread adThread;
	/**
	 * Static, so one instance's license check makes loadAd on every instance return early until
	 * onResult clears it.
	 */
	private static boolean isValidationInProgress = false;
	/**
	 * Static flag set by loadAd and cleared by stopAd; the validation callback, window focus and
	 * attach use it to restart loading.
	 */
	private static boolean isStartAdCalled = false;

	/**
	 * Null means no refresh is scheduled; loadAd builds a timer only when this is null, so
	 * repeated calls do not stack schedules.
	 */
	private Timer timer;
	/**
	 * Parser for the latest response; read later by start, resume and onConfigurationChanged.
	 */
	private BannerJsonParser banner360Parser;

	/**
	 * start and resume null both of these before creating one, so at most one holds the current
	 * child.
	 */
	private ImageBanner imageBanner;
	private MraidView mraidView;

	/**
	 * True from startFetch until onResult's finally block; getAd returns while it is set.
	 */
	private boolean isAdRequestInProgress = false;
	/**
	 * Milliseconds of the last request that returned a body; 0 means none, so the next getAd
	 * passes the elapsed-time check.
	 */
	long lastAdRequestTime = 0;
	/**
	 * getAd requests only while true; loadAd sets it and stopAd clears it.
	 */
	boolean isAdRefreshActive = true;
	private Url url;

	/**
	 * Size in pixels used by onMeasure and getAdWidth/getAdHeight; until load runs, the dp
	 * defaults are also used as pixel values.
	 */
	private int width = 320;
	private int height = 50;
	/**
	 * Size in dp passed to ImageBanner; load keeps it in step with the pixel size.
	 */
	private int widthDp = 320;
	private int heightDp = 50;
	/**
	 * Children being replaced: filled by animateOldViews and emptied by removeOldViews.
	 */
	private List<View> oldViews = new ArrayList<View>();
	/**
	 * Built with no Looper argument, so it runs on the looper of the thread that constructs the
	 * view.
	 */
	Handler uiHandler = new Handler() {
		public void handleMessage(Message msg) {
			// A View visibility code sets that visibility; -4 also hides. Code 2 removes the views
			// collected by animateOldViews.
			switch (msg.what) {
			case -4:
				(AdView.this).setVisibility(View.GONE);
				break;
			case View.VISIBLE:
				(AdView.this).setVisibility(View.VISIBLE);
				break;
			case 2:
				removeOldViews();
				break;
			case View.INVISIBLE:
				(AdView.this).setVisibility(View.INVISIBLE);
				break;
			case View.GONE:
				(AdView.this).setVisibility(View.GONE);
				break;
			}
		}
	};
	/**
	 * Delivers listener events through uiHandler; rebuilt by setNewAdListener.
	 */
	AdListenerDispatcher adListenerDispatcher;
	/**
	 * Handed to each ImageBanner; when its animation ends it queues message 2, so old views are
	 * removed on the handler's thread.
	 */
	AdViewBase.Callback animationEndListener = new AdViewBase.Callback() {

		@Override
		public void onFinished() {
			uiHandler.sendEmptyMessage(2);

		}
	};

	/**
	 * Background captured once the license check succeeds; setBackGround puts it back before each
	 * new ad.
	 */
	private Drawable bannerBgDrawable;

	/**
	 * Builds the dispatcher with the inherited listener before prepare, so license errors can be
	 * reported. Any exception sets isAnyIssue, and loadAd then does nothing for this instance.
	 */
	public AdView(Activity context) {
		super(context);
		Logger2.debug(decode(encodedStrings[8], 545, 41) + SdkUtils.getVersion());
		adListenerDispatcher = new AdListenerDispatcher(uiHandler, listener);
		try {
			url = Url.getInstance(getContext());
			prepare();
		} catch (Exception e) {
			isAnyIssue = true;
			if (adListenerDispatcher != null)
				adListenerDispatcher
						.onIntegrationError(decode(encodedStrings[419] + 1, 525, -encodedStrings[849]));
			Logger2.errorWithCause(decode(-encodedStrings[118], 437, 33), e);
		}

	}

	/**
	 * Same steps as the Activity constructor, for views inflated from layout XML.
	 */
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Logger2.debug(decode(27, 727, 41) + SdkUtils.getVersion());
		adListenerDispatcher = new AdListenerDispatcher(uiHandler, listener);
		try {
			url = Url.getInstance(getContext());
			prepare();
		} catch (Exception e) {
			isAnyIssue = true;
			if (adListenerDispatcher != null)
				adListenerDispatcher
						.onIntegrationError(decode(encodedStrings[419] + 1, 525, -encodedStrings[849]));
			Logger2.errorWithCause(decode(-encodedStrings[118], 437, 33), e);
		}
	}

	/**
	 * The dispatcher is rebuilt for the new listener. A null listener sets the field to the
	 * default.
	 */
	public void setNewAdListener(AdListener _listener) {
		if (_listener != null) {
			listener = _listener;
		} else {
			listener = AdConfig.getDefaultListener();
		}
		// An MraidView already on screen keeps the dispatcher it was given in resume; only views
		// built later get this new one.
		adListenerDispatcher = new AdListenerDispatcher(uiHandler, listener);
	}

	/**
	 * Builds a callback and starts it at once: startFetch marks validation as running and runs
	 * LicenseValidationTask, which is given the callback to report its result.
	 */
	@Override
	protected synchronized void prepare() {

		AsyncCallback callback = new AsyncCallback() {

			@Override
			public void onResult(Object _sessionContext) {

				// The result must be a non-null Boolean; the cast and the unboxing in the if below
				// depend on it.
				Boolean status = (Boolean) _sessionContext;

				// Cleared before the status is checked, so loadAd is no longer held back whether
				// the check passed or failed.
				isValidationInProgress = false;

				if (status) {
					isAnyIssue = false;
					SdkSettings.initialize(getContext());
					// The view stays hidden until a later visibility message or call shows it.
					AdView.this.setVisibility(View.GONE);
					bannerBgDrawable = AdView.this.getBackground();
					AdView.this.setClickable(true);
					AdView.this.setFocusable(true);
					SdkUtils.setup();
					AdView.this
							.setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
					// loadAd returned early during validation, so no timer exists yet; this
					// fetches one ad, and the periodic schedule starts only when loadAd runs
					// again, for example from onWindowFocusChanged or onAttachedToWindow.
					if (isStartAdCalled) {
						getAd();
					}

				} else {
					isAnyIssue = true;
				}
			}

			@Override
			public void startFetch() {
				// Set before the task runs, so a loadAd call in the meantime skips scheduling.
				isValidationInProgress = true;
				LicenseValidationTask licenseValidationTask = new LicenseValidationTask(
						getContext(), this, adListenerDispatcher);
				licenseValidationTask.execute();
			}
		};
		callback.startFetch();
	}

	@Override
	public void loadAd() {
		try {
			// Recorded even when loading cannot start yet, so the validation callback and window
			// events can start it later.
			isStartAdCalled = true;
			if (!isAnyIssue && !isValidationInProgress) {
				isAdRefreshActive = true;
				if (timer == null) {
					timer = new Timer();
					TimerTask task = new TimerTask() {

						@Override
						public void run() {
							Logger2.trace();
							getAd();
						}
					};
					// The first tick comes after 1 second, then every adRefreshTime seconds; with
					// 30 the ticks come at 1, 31 and 61 seconds. getAd's own elapsed-time check
					// decides whether a tick makes a request.
					timer.scheduleAtFixedRate(task, 1 * 1000L,
							adRefreshTime * 1000L);
				}
			}
		} catch (Exception e) {
			Logger2.errorWithCause(decode(encodedStrings[834], 811, -encodedStrings[111]), e);
			adListenerDispatcher.onAdError(decode(-encodedStrings[78], 118, -encodedStrings[849]));
		}
	}

	@Override
	public void stopAd() {
		try {
			isStartAdCalled = false;
			// Passing true also hides the view and destroys the current children.
			removeTimerThread(true);
			uiHandler.sendEmptyMessage(View.GONE);
			adListenerDispatcher.onCloseListener();
			lastAdRequestTime = 0;
			// Must follow removeTimerThread, which sets this flag back to true when a timer
			// existed.
			isAdRefreshActive = false;
		} catch (Exception e) {
			Logger2.errorWithCause(decode(encodedStrings[834], 736, encodedStrings[325]), e);
			adListenerDispatcher.onAdError(decode(encodedStrings[424], 153, -encodedStrings[849]));
		}
	}

	/**
	 * Stops the timer and interrupts a running request thread. With invisibleView true it also
	 * hides the view and removes and destroys the current ImageBanner and MraidView. Focus loss
	 * passes false and keeps the children; stopAd and detach pass true.
	 */
	private void removeTimerThread(boolean invisibleView) {
		try {
			if (timer != null) {
				timer.cancel();
				timer = null;
				byte timerKey = encodedStrings[17];
				byte timerStart = encodedStrings[21];
				Logger2.debug(decode(timerKey, timerStart, timerStart | 0x21));
				isAdRefreshActive = true;
				if (adThread != null && adThread.isAlive()) {
					try {
						adThread.interrupt();
					} catch (Exception e) {
						Logger2.warnWithCause(decode(encodedStrings[114] - 1, 402, encodedStrings[834] - 1), e);
					}
				}
			}
			// This runs even when no timer existed, so children are removed on every call with
			// true.
			if (invisibleView) {
				
				uiHandler.sendEmptyMessage(View.GONE);
				if (imageBanner != null) {
					removeView(imageBanner);
					imageBanner.removeAllViews();
					imageBanner.destroy();
					Logger2.debug(decode(41, 560, encodedStrings[1] - 1));
				}
				if (mraidView != null) {
					removeView(mraidView);
					mraidView.removeAllViews();
					mraidView.destroy();
					Logger2.debug(decode(41, 560, encodedStrings[1] - 1));
				}
			}
		} catch (Exception e) {
			byte errorStart = encodedStrings[153];
			Logger2.debugWithCause(decode(40, errorStart, errorStart | 0x22), e);
		}
	}

	/**
	 * Preset response shared by all instances: when non-null, getAd parses it in place of a
	 * request, and parseResponse sets it back to null after one use.
	 */
	private static JSONObject jsonObject;
	/**
	 * Sent as the "uber" request parameter only when positive.
	 */
	private static int uber = 0;

	static void setJsonObject(JSONObject _jsonObject) {
		jsonObject = _jsonObject;
	}

	static void setUber(int _uber) {
		uber = _uber;
	}

	/**
	 * Synchronized with prepare and itself. It takes one of three paths: parse the preset
	 * jsonObject, start a network request, or do nothing when refresh is inactive or blocked.
	 */
	@Override
	protected synchronized void getAd() {
		// This path skips the refresh, block, SDK-enabled and elapsed-time checks.
		if (jsonObject != null) {
			lastAdRequestTime = System.currentTimeMillis();
			parseResponse(jsonObject, decode(encodedStrings[449], 731, 73));
		} else if (isAdRefreshActive && !isAdLoadBlocked) {
			// A disabled SDK reports an error on every tick and makes no request.
			if (!SdkSettings.isSDKEnabled(this.getContext())) {
				adListenerDispatcher.onAdError(decode(encodedStrings[95], keySeed & 0x3e7, encodedStrings[834]));
				return;
			}
			// Blocks overlapping requests from the timer and the validation callback. The flag is
			// cleared in onResult's finally block.
			if (isAdRequestInProgress) {
				byte progressKey = encodedStrings[21];
				// The decoded message is built but not passed to the logger.
				decode(progressKey, progressKey | 0x48, encodedStrings[1] - 1);
				Logger2.trace();
				return;
			} else {
				// Seconds, rounded, since the last successful request was made, so a timer tick one
				// period after it passes. lastAdRequestTime 0 always passes.
				long d = Math.round((System.currentTimeMillis() - lastAdRequestTime) / 1000.0);
				// With adRefreshTime 30, a request 29.6 s ago rounds to 30 and passes, while one
				// 29.4 s ago rounds to 29 and returns.
				if (d < adRefreshTime) {
					decode(encodedStrings[10], 492, encodedStrings[1] - 1);
					Logger2.trace();
					return;
				}
			}

			// Captured before the request starts, so the stored time marks when the request began,
			// not when the response arrived.
			final long requestTime = System.currentTimeMillis();
			AsyncCallback callback = new AsyncCallback() {
				// Byte table read by decodeRequestString.
				private static final byte[] requestStrings = {67, -71, -12, -105, 4, -10, 3, 12, -10, 22, -18, -2, 12, 14, 28,
						-7, 37, -48, 30, -2, 26, -19, -42, 67, -44, 8, 31, -33, -7, 31, 5, -18, -10, 25, 30, -11,
						-33, 28, 33, 17, -50, 11, 51, 5, -67, 23, 13, 17, -27, 10, 13, 9, -34, 23, 13, 17, -27, 10,
						13, 8, -19, 17, 22, -4, -23, 9, 30, -45, 5, 21, 31, -30, -12, 28, -7, 37, -48, 30, -2, 26,
						-19, -42, 67, -44, 8, 31, -33, -7, 31, 5, -18, -10, 25, 30, -11, -33, 28, 33, 17, -50, 11,
						51, 5, -67, 24, 13, 37, -48, 8, 30, 9, -35, 17, 21, -2, -38, 21, 32, -12, -33, 25, 32, -34,
						-6, 31, 4, 25, -50, 33, 5, 8, -21, 20, 5, -30, 8, 42, -31, 47, -42, 15, 37, 7, 3, 28, -7,
						37, -48, 30, -2, 26, -19, -42, 67, -44, 8, 31, -33, -7, 31, 5, -18, -10, 25, 30, -11, -33,
						28, 33, 17, -50, 11, 51, 5, -67, 24, 13, 37, -48, 8, 30, 9, -35, 17, 21, -2, -38, 24, 13,
						37, -48, 8, 30, 9, -35, 17, 22, -4, -23, 9, 30, -45, 5, 21, 31, -30, -12, 18, -16, 7, 28,
						-7, 37, -48, 30, -2, 26, -19, -42, 67, -44, 8, 31, -33, -7, 31, 5, -18, -10, 25, 30, -11,
						-33, 28, 33, 17, -50, 11, 51, 5, -67, 32, -17, 42, -44, 22, -8, 26, -32, 35, 5, 8, -37, 49,
						29, -21, -27, 9, -8, 59, -52, 12, -7, 42, -34, 21, 42, -17, -42, 20, 34, 17, -63, 25, 28,
						10, 7, 12, 9, -2, 12, -11, 11, 4, -2, 11, 2, 22, -16, 2, 5, -1, 15, -3, 5, -2, -3, 18, -10,
						2, 2, 14, -8, 14, 11, -8, -2, 5, 6, -2, 12, 28, -7, 37, -48, 30, -2, 26, -19, -42, 67, -44,
						8, 31, -33, -7, 31, 5, -18, -10, 25, 30, -11, -33, 28, 33, 17, -50, 11, 51, 5, -67, 32, -17,
						42, -44, 22, -8, 26, -32, 35, 5, 8, -37, 49, 28, -28, -23, 12, 51, -28, -20, 19, 5, 37, -61,
						30, 5, 18, -41, 21, 31, -30, -12, 11, 4, -2, -9, 11, 17, -16, 16, 5, -14, 22, -10, 10, -2,
						10, 0, -13, -2, 12, 14, 28, -7, 37, -48, 30, -2, 26, -19, -42, 67, -44, 8, 31, -33, -7, 31,
						5, -18, -10, 25, 30, -11, -33, 28, 33, 17, -50, 11, 51, 5, -67, 23, 13, 17, -27, 10, 13, 9,
						-34, 32, 5, 8, -21, 20, 5, -30, 8, 42, -31, 47, -42, 15, 37, 7, 3, 11, -11, 3, 21, -3, 5,
						-2, 16, -12, 3, 18, 0};
				private static int requestSeed = 113;

				@Override
				public void onResult(Object _sessionContext) {
					// Null is expected here; startFetch's error path passes it, and it is reported
					// as a retrieval error.
					String requestResult = (String) _sessionContext;
					try {
						Logger2.debug("Ad json:" + requestResult);
						if (requestResult != null && !requestResult.isEmpty()) {
							// Stamped with the request's time only for a non-empty body, so an empty
							// or null result leaves the previous time and the next tick may retry
							// at once.
							lastAdRequestTime = requestTime;
							JSONObject json = new JSONObject(requestResult);
							// The same key names the request parameter added in startFetch. A
							// missing or JSON-null value becomes "", which leads to the error-code
							// branch.
							String type = (json.isNull(decodeRequestString(requestStrings[389], -requestStrings[291], -requestStrings[365]))) ? ""
									: json.getString(decodeRequestString(requestStrings[389], -requestStrings[291], -requestStrings[365]));

							if (type != null && !type.equals("")) {

								// For this bannerType several response types are accepted, with
								// their own rules; for every other bannerType the response type
								// must equal bannerType.
								if (bannerType.equals(decodeRequestString(451, requestStrings[25], requestSeed & 0x1c7))) {
									if (type.equals(decodeRequestString(273, requestStrings[39], 62))) {
										byte placementKey = requestStrings[389];
										String placementType = json.getString(
												decodeRequestString(385, placementKey, placementKey | 0x42));

										// Rich-media responses need placement type "MIT" or "MIN",
										// each mapped to a placementType value; anything else
										// reports an error and returns before parsing, and the
										// finally block still clears the request flag.
										if (placementType.equals("MIT")) {
											byte interstitialKey = requestStrings[25];
											AdView.this.placementType = decodeRequestString(291, interstitialKey,
													interstitialKey | 0x34);
										} else if (placementType.equals("MIN")) {
											AdView.this.placementType = decodeRequestString(302, requestStrings[25],
													requestStrings[0] - 1);
										} else {
											Logger2.debug("Invalid placement type for rich media.");
											adListenerDispatcher
													.onAdError("Invalid placement type for rich media.");
											return;
										}

										parseResponse(json, type);
									} else if (type.equals(decodeRequestString(287, requestStrings[25], requestStrings[0]))
											|| type.equals(decodeRequestString(203, requestStrings[362], requestStrings[0] + 1))) {
										parseResponse(json, type);
									} else if (type.equals(decodeRequestString(370, requestStrings[7], requestSeed >>> 1))) {
										// With showMR false this type is only logged, and the
										// listener gets no callback.
										if (showMR) {
											parseResponse(json, type);
										} else {
											Logger2.error("Can not show this ad.");
										}

									} else {
										Logger2.debug("Invalid banner type in inappad json: "
												+ type);
										adListenerDispatcher
												.onAdError("Incorrect banner recived.");
									}
								} else if (bannerType.equals(decodeRequestString(273, requestStrings[39], 62))
										&& type.equals(decodeRequestString(273, requestStrings[39], 62))) {
									parseResponse(json, type);
								} else if (bannerType.equals(decodeRequestString(287, requestStrings[25], requestStrings[0]))
										&& (type.equals(decodeRequestString(287, requestStrings[25], requestStrings[0])) || type
												.equals(decodeRequestString(203, requestStrings[362], requestStrings[0] + 1)))) {
									parseResponse(json, type);
								} else if (bannerType.equals(decodeRequestString(370, requestStrings[7], requestSeed >>> 1))
										&& type.equals(decodeRequestString(370, requestStrings[7], requestSeed >>> 1))) {
									parseResponse(json, type);
								} else {
									Logger2.debug("Invalid banner type in json: "
											+ type);
									// A type that does not fit bannerType is reported as no ad,
									// not as an error.
									adListenerDispatcher.noAdListener();

								}

							} else {
								Logger2.debug("No banner type present in response.");
								// Missing fields default to error code 0 and an empty message
								// before they are passed on; the view is then hidden.
								int errorCode = (json.isNull(decodeRequestString(282, requestStrings[207], requestStrings[0] - 1))) ? 0
										: json.getInt(decodeRequestString(282, requestStrings[207], requestStrings[0] - 1));
								String error = (json.isNull(decodeRequestString(445, requestStrings[7], requestSeed & 0x1c7))) ? ""
										: json.getString(decodeRequestString(445, requestStrings[7], requestSeed & 0x1c7));
								adListenerDispatcher.onErrorResponse(errorCode, error);
								uiHandler.sendEmptyMessage(View.GONE);
							}
						} else {
							// An empty or null body leaves lastAdRequestTime unchanged, so the
							// next tick may request again at once.
							adListenerDispatcher
									.onAdError("Error occurred while retriving ad.");
						}
					} catch (Exception e) {
						// Parse failures land here, including getString or getInt on a missing
						// key.
						Logger2.debugWithCause("error occurred while parsing banner", e);

						adListenerDispatcher
								.onAdError("Error occurred while retriving ad.");
					} finally {
						// Runs on every exit, including the early return for an invalid placement
						// type, so a failed response never blocks later requests.
						isAdRequestInProgress = false;
					}

				}

				@Override
				public void startFetch() {
					try {
						Logger2.debug("Getting Banner Ad>>");
						// Set first, so timer ticks that arrive while the request runs return
						// early in getAd.
						isAdRequestInProgress = true;
						String requestUrl = null;
						if (bannerType != null && bannerType.equals(decodeRequestString(273, requestStrings[39], 62))) {
							requestUrl = url.getUrl(Url.UrlKey.rmbreq,
									decodeRequestString(requestStrings[49], requestStrings[389], requestStrings[7]));
							if (enabled) {
								requestUrl = url.getUrl(Url.UrlKey.rmbtes,
										decodeRequestString(390, requestStrings[389], requestStrings[381]));
							}
						} else if (bannerType != null
								&& bannerType.equals(decodeRequestString(451, requestStrings[25], requestSeed & 0x1c7))) {
							requestUrl = url.getUrl(Url.UrlKey.inappreq,
									decodeRequestString(140, requestStrings[389], requestStrings[25]));
							if (enabled) {
								byte testKey = requestStrings[389];
								requestUrl = url.getUrl(Url.UrlKey.inapptes,
										decodeRequestString(69, testKey, testKey));
							}
						} else {
							requestUrl = url.getUrl(Url.UrlKey.bnreq,
									decodeRequestString(206, requestStrings[389], requestStrings[4]));
							if (enabled) {
								requestUrl = url.getUrl(Url.UrlKey.bntes,
										decodeRequestString(307, requestStrings[389], requestStrings[25]));
							}
						}

						ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
						if (uber > 0)
							nameValuePairs.add(new BasicNameValuePair("uber",
									uber + ""));
						nameValuePairs.add(new BasicNameValuePair(
								decodeRequestString(requestStrings[389], -requestStrings[291], -requestStrings[365]),
								bannerType));
						nameValuePairs.add(new BasicNameValuePair("supports",
								SdkUtils.getSupportedFeatures(getContext()) + ""));
						// String concatenation turns a null placementType into the text "null".
						nameValuePairs.add(new BasicNameValuePair(
								"placement_type", (placementType) + ""));
						nameValuePairs
								.add(new BasicNameValuePair("canShowMR",showMR + ""));
						AppWallHelper requestThread = new AppWallHelper(
								getContext(), this, nameValuePairs, requestUrl,
								0, true);
						adThread = new Thread(requestThread, "AdView");
						adThread.start();
					} catch (Exception e) {
						Logger2.errorWithCause("Request error", e);
						// Reports the error and clears isAdRequestInProgress.
						onResult(null);
					}
				}

				// Decodes a string from the packed byte table of this request.
				private static String decodeRequestString(int start, int first, int lengthOffset) {
					// Output length is 72 - lengthOffset, so 62 gives 10 characters. The first
					// character is first + 97, and each next one is the previous minus
					// requestStrings[index] plus 3, reading from index start + 4.
					int value = first + 97;
					int length = 72 - lengthOffset;
					byte[] data = requestStrings;
					int index = start + 4;
					byte[] decoded = new byte[length];
					int last = length - 1;
					int pos;
					if (data == null) {
						pos = 0;
						value = -last + value + 3;
						index++;
					} else {
						pos = 0;
					}
					while (true) {
						decoded[pos] = (byte) value;
						if (pos == last) {
							// Each byte becomes one char with high byte 0; intern lets equal
							// results share one String.
							return new String(decoded, 0).intern();
						}
						pos++;
						value = -data[index] + value + 3;
						index++;
					}
				}
			};
			try {
				// If verify throws, startFetch never runs, so the request flag stays clear and the
				// exception message goes to onAdError.
				AppWallHelper.verify(this.getContext());
				callback.startFetch();
			} catch (Exception e) {
				adListenerDispatcher.onAdError(e.getMessage());
			}
		} else {
			// Reached when refresh is inactive or loading is blocked; the decoded text is not
			// logged.
			decode(encodedStrings[1], 424, encodedStrings[1] - 1);
			Logger2.trace();
		}
	}

	@Override
	protected void parseResponse(JSONObject json, String type) {
		try {
			// Cleared first, so if the parser constructor throws the field stays null and start or
			// resume take their no-ad branch, not the previous ad.
			banner360Parser = null;
			banner360Parser = new BannerJsonParser(getContext(), json);
			// One type is parsed with parseMraid; every other type uses parse.
			if (type.equals(decode(encodedStrings[9] + 1, 750, -encodedStrings[131]))) {
				banner360Parser.parseMraid();
			} else {
				banner360Parser.parse();
			}
			load(banner360Parser.getAdType(), banner360Parser.getWidthDp(),
					banner360Parser.getHeightDp());

			// Runs later on the handler's thread. type is fixed now, but banner360Parser is read
			// when the runnable runs, so a newer response may have replaced it.
			uiHandler.post(new Runnable() {
				// Byte table for the type name decoded in run.
				private static final byte[] typeKey = {47, 66, -23, -83, -11, -8, 3, -11, 12, -10, -3, 3, -10};
				private static int typeSeed = 37;

				@Override
				public void run() {
					// Decodes the ad type name to compare against.
					int value = 114;
					// Builds 10 characters: it starts from a fixed value and, for each next one,
					// adds typeKey[index] + 2, reading from index 4.
					int index = 3;
					byte[] data = typeKey;
					byte[] decoded = new byte[10];
					int pos;
					if (data == null) {
						pos = 0;
						value = value + 9 + 2;
					} else {
						pos = 0;
					}
					while (true) {
						decoded[pos] = (byte) value;
						if (pos == 9) {
							break;
						}
						index++;
						pos++;
						value = value + data[index] + 2;
					}

					// A match takes the MraidView path. If the parser needs the MRAID script and
					// none is cached, fetchJS downloads it first and calls resume afterwards. Any
					// other type goes to start and an ImageBanner.
					if (type.equals(new String(decoded, 0).intern())) {
						if (banner360Parser.needsMraidScript()
								&& (SdkUtils.getMraidJs() == null || SdkUtils
										.getMraidJs().isEmpty())) {
							fetchJS();
						} else {
							resume();
						}
					} else {
						start();
					}
				}
			});
			// A positive value that differs from the current period replaces it, and destroyAd
			// reschedules. For example, 60 with a current 30 gives a first tick after 60 s. If no
			// timer is running, the new period is only stored for the next loadAd.
			int refresh = banner360Parser.getRefreshTime();
			if (refresh > 0 && adRefreshTime != refresh) {
				adRefreshTime = refresh;
				destroyAd();
			}
		
		} catch (JSONException jsonException) {
			Logger2.warn(decode(encodedStrings[33], 296, -encodedStrings[77])
					+ jsonException.getMessage());
		} catch (Exception e) {
			byte errorKey = encodedStrings[88];
			Logger2.errorWithCause(decode(errorKey, errorKey | 0x140, encodedStrings[785] - 1), e);
		}
		// Cleared after every attempt, so a preset response is used once.
		jsonObject = null;

	}

	@Override
	protected void start() {
		try {
			setBackGround();
			if (banner360Parser != null) {
				if (banner360Parser.getTextCount() > 0) {
					String adText = banner360Parser.getAdText();
					// A null text throws here, and the catch below reports it as an error.
					if (adText.equals("")) {
						Logger2.error(decode(41, encodedStrings[23] - 1, encodedStrings[449]));
						return;
					}
				} else if (banner360Parser.getImageData() == null
						|| banner360Parser.getImageData().isEmpty()) {
					Logger2.error(decode(40, 695, encodedStrings[129] - 1));
					return;
				}
				Logger2.debug(decode(40, 766, -encodedStrings[448]));
				adListenerDispatcher.onAdLoadingListener();
				// Both fields are cleared, so only the new child is referenced; the replaced one
				// is reached only through oldViews.
				imageBanner = null;
				mraidView = null;
				imageBanner = new ImageBanner(getContext(), widthDp, heightDp,
						uiHandler, banner360Parser, animationEndListener,
						enabled, this);
				// Runs before addView, so the new banner is not collected as an old view.
				animateOldViews();
				Animation animation = createAnimation(false);
				if (animation != null) {
					imageBanner.startAnimation(animation);
				}
				addView(imageBanner);
				byte loadedKey = encodedStrings[553];
				int loadedStart = loadedKey | 0x284;
				Logger2.debug(decode(loadedKey, loadedStart, loadedStart & 0x79));
			} else {
				removeAllViews();
				setVisibility(GONE);
				adListenerDispatcher.onAdError(decode(encodedStrings[17], 806, -encodedStrings[849]));
			}

		} catch (Exception e) {
			Logger2.warnWithCause(decode(encodedStrings[17], 806, -encodedStrings[849]), e);
			adListenerDispatcher.onAdError(decode(encodedStrings[17], 806, -encodedStrings[849]));
		}
	}

	/**
	 * Downloads the MRAID script on a separate thread and caches it with SdkUtils.setMraidJs.
	 * Every outcome posts resume to uiHandler exactly once: after a good download, after any
	 * failure or non-OK status, or when the thread cannot start. The callback's onResult is not
	 * called in this method.
	 */
	private void fetchJS() {
		AsyncCallback callback = new AsyncCallback() {
			@Override
			public void onResult(Object _sessionContext) {
				uiHandler.post(new Runnable() {

					@Override
					public void run() {
						resume();
					}
				});
			}

			@Override
			public void startFetch() {
				try {
					Thread loadMraidThread = new Thread(new Runnable() {
						// Byte table read by decodeScriptString.
						private static final byte[] scriptStrings = {8, 23, -106, -7, 36, 1, 45, -40, 42, -32, 4, 53, 37,
								-9, -38, 31, 39, 25, -53, 32, 40, 12, -34, 50, -22, 50, -31, 24, 0, 55, 28, -39, 60,
								-42, -3, 39, 50, 4, -48, 51, 37, 12, -61, 43, 13, -10, 12, 42, -22, 8, 1, 13, -4};
						private static int scriptSeed = 214;

						@Override
						public void run() {
							HttpURLConnection httpURLConnection = null;
							try {
								String responseData = "";
								AppWallHelper.verify(AdView.this
										.getContext());
								Logger2.debug("Getting mraid>>>>");
								byte urlKey = scriptStrings[5];
								URL url = new URL(SdkUtils.buildUrl(
										decodeScriptString(urlKey, urlKey, scriptStrings[28]).intern()));
								httpURLConnection = (HttpURLConnection) url
										.openConnection();
								byte methodKey = scriptStrings[28];
								httpURLConnection
										.setRequestMethod(decodeScriptString(methodKey, methodKey, scriptStrings[5]).intern());
								// A stalled server can delay resume by up to 15 seconds to connect
								// and 15 more to read.
								httpURLConnection.setConnectTimeout(15000);
								httpURLConnection.setReadTimeout(15000);
								httpURLConnection.setUseCaches(false);
								httpURLConnection.setDefaultUseCaches(false);
								httpURLConnection.connect();

								if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
									InputStream inputStream = httpURLConnection
											.getInputStream();
									BufferedReader bufferedReader = new BufferedReader(
											new InputStreamReader(inputStream));
									StringBuilder stringBuilder = new StringBuilder();
									String line = null;
									// Lines are joined with "\n", so the cached script ends with a
									// newline whatever line endings the server used.
									while ((line = bufferedReader.readLine()) != null) {
										stringBuilder.append(line).append("\n");

									}
									bufferedReader.close();
									inputStream.close();
									responseData = stringBuilder.toString();
									if (responseData != null
											&& !responseData.isEmpty()) {
										SdkUtils.setMraidJs(responseData);
										uiHandler.post(new Runnable() {

											@Override
											public void run() {
												resume();

											}
										});
										// The return skips the resume posted after the finally
										// block, so resume is queued only once; the finally block
										// still disconnects.
										return;
									} else {
										// An empty body is not cached, and resume still runs
										// afterwards without the script.
										Logger2.error("Invalid js file.");
									}
								} else {
									Logger2.debug("Status Code: "
											+ httpURLConnection
													.getResponseCode());

									Logger2.debug("HTTP Reason: "
											+ httpURLConnection
													.getResponseMessage());
								}
								
							} catch (Exception e) {
								Logger2.debugWithCause("Error in native mraid: ", e);
							} finally {
								if (httpURLConnection != null) {
									httpURLConnection.disconnect();
								}
							}
							uiHandler.post(new Runnable() {

								@Override
								public void run() {
									resume();

								}
							});
						}

						// Decodes a string from the packed byte table of the script request.
						private static String decodeScriptString(int first, int lengthKey, int startKey) {
							// Output length is lengthKey * 45 + 3, the first character is first *
							// 26 + 71, and reading starts at index startKey * 47 + 4. Each next
							// character is the previous minus the byte plus 11. Unlike the other
							// decoders, the result is not interned here; callers intern it.
							byte[] data = scriptStrings;
							int start = startKey * 47 + 4;
							int length = lengthKey * 45 + 3;
							int pos = -1;
							int value = first * 26 + 71;
							byte[] decoded = new byte[length];
							int last = length - 1;
							int index;
							if (data == null) {
								index = start;
								index++;
								value = -last + start + 11;
							} else {
								index = start;
							}
							while (true) {
								pos++;
								decoded[pos] = (byte) value;
								if (pos == last) {
									return new String(decoded, 0);
								}
								byte step = data[index];
								index++;
								value = -step + value + 11;
							}
						}
					}, "mraid");
					loadMraidThread.setPriority(Thread.MAX_PRIORITY);
					loadMraidThread.start();
				} catch (Exception e) {

					Logger2.debugWithCause("Error while getting mraid: ", e);
					uiHandler.post(new Runnable() {

						@Override
						public void run() {
							resume();

						}
					});
				}
			}
		};
		callback.startFetch();
	}

	@Override
	protected void resume() {
		try {
			setBackGround();
			if (banner360Parser != null) {
				if (banner360Parser.getTextCount() > 0) {
					String adText = banner360Parser.getAdText();
					if (adText == null || adText.isEmpty()) {
						Logger2.debug(decode(41, encodedStrings[23] - 1, encodedStrings[449]));
						return;
					}
				} else {
					String url = banner360Parser.getMraidUrl();
					if (url == null || url.isEmpty()) {
						Logger2.debug(decode(-encodedStrings[118], 658, encodedStrings[1] - 1));
						return;
					}
				}

				Logger2.debug(decode(encodedStrings[88] + 1, 313, -encodedStrings[448]));
				adListenerDispatcher.onAdLoadingListener();
				imageBanner = null;
				mraidView = null;

				// imageBanner was just set to null, so removeTimerThread will not remove an older
				// image banner; it is reached only through oldViews.
				mraidView = new MraidView(getContext(), this,
						banner360Parser,adListenerDispatcher);
				animateOldViews();
				Animation animation = createAnimation(false);
				if (animation != null) {
					mraidView.startAnimation(animation);
				}
				addView(mraidView);
			} else {
				removeAllViews();
				setVisibility(GONE);
				Logger2.debug(decode(encodedStrings[419] + 1, 593, encodedStrings[1] - 1));
				adListenerDispatcher.onAdError(decode(-encodedStrings[448], 340, encodedStrings[1] - 1));
			}

		} catch (Exception e) {
			Logger2.warnWithCause(decode(encodedStrings[74], 246, -encodedStrings[849]), e);
			adListenerDispatcher.onAdError(decode(encodedStrings[74], 246, -encodedStrings[849]));
		}
	}

	@Override
	public void setVisibility(int visibility) {
		if (super.getVisibility() != visibility) {
			synchronized (this) {

				int childCount = this.getChildCount();
				for (int i = 0; i < childCount; i++) {
					getChildAt(i).setVisibility(visibility);
				}
				super.setVisibility(visibility);

			}
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		if (hasWindowFocus) {
			if (isStartAdCalled) {
				loadAd();
			}
		} else {
			removeTimerThread(false);
		}
		super.onWindowFocusChanged(hasWindowFocus);
		getParent();
	}

	@Override
	protected void onAttachedToWindow() {
		if (isStartAdCalled) {
			loadAd();
		}
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Removes the timer and the children, but isStartAdCalled stays set, so attaching again
		// restarts loading.
		removeTimerThread(true);
		super.onDetachedFromWindow();
	}

	@Override
	protected void destroyAd() {
		try {
			if (timer != null) {
				timer.cancel();
				timer = null;
				isAdRefreshActive = true;
				timer = new Timer();
				TimerTask task = new TimerTask() {

					@Override
					public void run() {
						Logger2.trace();
						getAd();
					}
				};
				timer.scheduleAtFixedRate(task, adRefreshTime * 1000L,
						adRefreshTime * 1000L);
				byte refreshKey = encodedStrings[1];
				Logger2.debug(decode(refreshKey, refreshKey | 0x245, encodedStrings[834] - 1)
						+ adRefreshTime);
			}
		} catch (Exception e) {
			Logger2.warnWithCause(decode(-encodedStrings[849], 377, encodedStrings[207]), e);
		}

	}

	private void animateOldViews() {
		int childCount = getChildCount();
		// Every child is collected. Without an exit animation no animation end follows, so they
		// are removed at once.
		if (childCount > 0) {
			// The exit animation is only checked for null here: null means removal happens now,
			// while a non-null animation leaves removal to message 2.
			Animation oldViewAnim = createAnimation(true);
			for (int i = 0; i < childCount; i++) {
				if (getChildAt(i) != null) {
					oldViews.add(getChildAt(i));
				}

			}
			if (oldViewAnim == null) {
				removeOldViews();
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(
				MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		setMeasuredDimension(width, height);
	}

	@Override
	protected void load(String mAdBannerType, int _widthDp, int _heightDp) {
		DisplayMetrics m = getContext().getResources().getDisplayMetrics();
		float density = m.density;
		int h = (_heightDp < 50) ? 50 : _heightDp;
		int w = (_widthDp < 320) ? 320 : _widthDp;
		height = (int) (h * density + 0.5F);
		heightDp = h;
		width = (int) (w * density + 0.5F);
		widthDp = w;
		int heightPixels = height;
		int widthPixels = width;
		if (m.heightPixels < height) {
			heightPixels = m.heightPixels;
		}
		if (m.widthPixels < width) {
			widthPixels = m.widthPixels;
		}
		float rh = (float) height / heightPixels;
		float rw = (float) width / widthPixels;
		int separatorKey = encodedStrings[112] - 1;
		// The side that overflows the screen more sets the scale. When both sides fit, rh and rw
		// are 1 and the else branch keeps the size.
		if (rh > rw) {
			width = (int) (width / rh);
			height = heightPixels;
			widthDp = (int) (width / density);
			heightDp = (int) (heightPixels / density);
			// The size message is built but not passed to the logger.
			new StringBuilder().append(decode(-encodedStrings[219], 698, encodedStrings[129] - 1)).append(rh)
					.append(decode(separatorKey, separatorKey | 0x2c6, encodedStrings[21])).append(rw)
					.append(decode(separatorKey, separatorKey | 0x2c6, encodedStrings[21])).append(width)
					.append(decode(separatorKey, separatorKey | 0x2c6, encodedStrings[21])).append(height)
					.append(decode(separatorKey, separatorKey | 0x2c6, encodedStrings[21])).append(widthDp)
					.append(decode(separatorKey, separatorKey | 0x2c6, encodedStrings[21])).append(heightDp);
			Logger2.trace();
		} else {
			width = widthPixels;
			height = (int) (height / rw);
			widthDp = (int) (widthPixels / density);
			heightDp = (int) (height / density);
			new StringBuilder().append(decode(encodedStrings[834], 741, encodedStrings[242])).append(rh)
					.append(decode(separatorKey, separatorKey | 0x2c6, encodedStrings[21])).append(rw)
					.append(decode(separatorKey, separatorKey | 0x2c6, encodedStrings[21])).append(width)
					.append(decode(separatorKey, separatorKey | 0x2c6, encodedStrings[21])).append(height)
					.append(decode(separatorKey, separatorKey | 0x2c6, encodedStrings[21])).append(widthDp)
					.append(decode(separatorKey, separatorKey | 0x2c6, encodedStrings[21])).append(heightDp);
			Logger2.trace();
		}
	}

	private void removeOldViews() {
		// Each removed ImageBanner or MraidView is also destroyed; other view types are only
		// removed.
		for (View view : oldViews) {
			removeView(view);
			if (view instanceof ImageBanner) {
				((ImageBanner) view).destroy();
			} else if (view instanceof MraidView) {
				((MraidView) view).destroy();
			}
		}
		// Cleared after the loop, so views added later wait for the next removal.
		oldViews.clear();
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		try {
			FrameLayout.LayoutParams params;
			if (banner360Parser != null) {
				String type = banner360Parser.getAdType();
				if (type.equals(decode(encodedStrings[449], 731, 73))
						|| type.equals(decode(-encodedStrings[219], 769, encodedStrings[145]))
						|| type.equals(decode(41, 328, encodedStrings[29]))) {
					uiHandler.sendEmptyMessage(2);
					load(type, banner360Parser.getWidthDp(),
							banner360Parser.getHeightDp());
					if (imageBanner != null) {
						if (imageBanner.isDisplayed()) {
							params = new FrameLayout.LayoutParams(width, height);
							updateViewLayout(imageBanner, params);
						}
					}
				} else if (type.equals(decode(encodedStrings[9] + 1, 750, -encodedStrings[131]))) {
					uiHandler.sendEmptyMessage(2);
					load(decode(encodedStrings[9] + 1, 750, -encodedStrings[131]), banner360Parser.getWidthDp(),
							banner360Parser.getHeightDp());
					if (mraidView != null) {
						if (mraidView.isDisplayed()) {
							params = new FrameLayout.LayoutParams(width, height);
							updateViewLayout(mraidView, params);
						}
					}

				}
			}
		} catch (Exception e) {
			Logger2.debugWithCause(decode(keySeed & 0x3b, 645, -encodedStrings[849]), e);
		}
	}

	private void setBackGround() {
		try {
			// setBackground exists from API 16; older versions use the deprecated
			// setBackgroundDrawable. Any exception is ignored.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
				this.setBackground(bannerBgDrawable);
			else
				this.setBackgroundDrawable(bannerBgDrawable);
		} catch (Exception e) {
		}
	}

	@Override
	protected int getAdWidth() {
		return width;
	}

	@Override
	protected int getAdHeight() {
		return height;
	}
	
	/**
	 * Byte table read by decode; other methods also read single entries as numeric arguments.
	 */
	private static final byte[] encodedStrings = {109, 34, 113, -80, 4, -13, 4, -34, 36, 46, 1, -2, 4, -81, 80, -11, 1, 19, -2, 1, -12, 0, -67, 88, -14, 2, 4, -6, -68, 77, 4, -13, 4, 6, 6, -6, -70, 67, 0, 14, 1, -8, 14, -81, 66, 4, -14, 20, -3, 36, -13, 4, 6, 6, -6, -70, 67, 0, 14, 1, -8, 14, -81, 66, 4, -8, -5, 6, -8, 15, -7, 0, 6, -7, 8, 8, -13, -42, -25, 2, -4, 2, -46, 36, 5, -11, 7, -1, 38, -4, 12, -10, -7, 12, -2, 11, -9, 6, -6, -70, 34, 36, -13, 20, -3, 19, -86, 71, 13, -2, -1, -76, 57, -10, 32, -49, -25, -2, -43, -25, 5, -11, 7, -1, -68, 86, -2, -5, -75, 74, 11, -82, 79, 8, -8, 1, 36, -67, 77, 4, -13, 4, 2, 0, -67, 84, 3, -17, 1, 3, 15, 1, -12, 16, -8, 1, 14, 36, -67, 86, -2, -5, -75, 74, 11, -82, 79, 8, -8, 1, 46, 1, -2, 4, -81, 74, 6, -77, 80, 0, -42, 45, 0, -7, 4, -1, 15, -2, -16, 20, -10, 7, 0, -42, 38, -6, 14, -6, -1, 0, 20, 2, 13, -12, 15, -10, -71, 85, -10, 5, -7, -68, 68, 6, -6, 14, -6, -1, 0, -53, 17, -29, 36, -67, 79, 2, 6, -83, 77, 4, -13, 4, 2, 0, -53, -13, 46, 38, -16, 9, -4, -67, 69, -2, 20, -18, -64, 74, 11, -82, 79, 8, -8, 1, -61, 36, -13, 20, -3, 19, -86, 69, 2, 15, 2, -1, -2, 11, -19, 0, 38, -4, 12, -10, -7, 12, -2, 11, -9, 6, -6, -70, 34, 36, -13, 20, -3, 19, -60, -25, 46, 1, -2, 4, -81, 80, -11, 1, 19, -2, 1, -12, 0, -67, 88, -14, 2, 4, -6, -68, 74, 6, -4, 12, -7, -2, 18, -16, 6, -6, -70, 66, 4, 36, -67, 83, -12, 13, 5, -15, 15, 2, -14, 0, -67, 67, 4, 2, 10, 4, -8, 6, -6, -70, 83, -12, 2, 13, -12, 15, -10, -71, 85, -10, 5, -7, -54, -13, 34, 34, 14, 4, 3, -10, 6, -6, -70, 83, -12, 13, 5, -15, 15, 2, -69, 1, 1, -13, 36, -13, 20, -3, 19, -86, 70, 14, 1, -2, 4, -55, -25, 36, -67, 83, -12, 13, 5, -15, 15, 2, -83, 74, 11, -82, 69, 6, 11, -17, 2, 11, -6, 0, -53, 20, 9, 3, 8, -16, -16, 22, 5, -7, 14, -29, 21, 11, -12, -3, 4, -67, 66, 4, -15, 21, 11, -12, -3, 4, -4, -11, -2, 20, -14, -16, 22, 5, -7, 14, -44, 52, -20, 3, 12, 5, -10, 7, 0, 18, 18, 2, -13, 14, -8, 6, -6, -70, 70, 20, -20, 3, 12, 5, -10, 7, 0, 36, -67, 79, 2, 6, -83, 77, 4, -13, 4, 2, 0, -7, 0, 6, 13, -7, -13, 20, -12, -1, 18, -18, 14, -6, 6, -6, 36, -13, 4, 6, 6, -6, -70, 46, 38, -16, 9, -4, -67, 66, 4, -53, 1, 10, -3, 0, -8, 52, -18, -1, 18, -10, 7, 0, -77, 80, -11, 1, 19, -2, -12, 0, -67, 88, -14, 2, 4, -6, -68, 81, -14, 18, 2, -9, 6, -6, -70, 35, 32, 14, 1, -8, 14, -81, 66, 4, -67, 75, 10, -3, 0, -51, -25, 46, 1, -2, 4, -81, 80, -11, 1, 19, -2, 1, -12, 0, -67, 88, -14, 2, 4, -6, -68, 77, 4, -13, 4, 6, 6, -6, -70, 83, -8, -5, 6, -71, 78, -7, 0, 6, -7, -64, 67, 0, 14, 1, -8, 14, -81, 66, 4, -14, 8, -42, 74, 11, -82, 69, 6, 11, -17, 2, 11, -6, 0, -55, -11, 81, -3, -6, -3, 19, -13, -68, 70, 10, -12, 2, 11, -6, -68, 85, -4, -78, 83, -12, -1, 3, 5, 14, -16, -68, 66, 4, 16, -68, 46, 1, -2, 4, -81, 80, -11, 1, 19, -2, 1, -12, 0, -67, 88, -14, 2, 4, -6, -68, 83, -12, 9, 3, 8, -12, 6, -6, -70, 34, 36, 19, -12, -3, 19, 46, 1, -2, 4, -81, 80, -11, 1, 19, -2, 1, -12, 0, -67, 88, -14, 2, 4, -6, -68, 77, 4, -13, 4, 6, 6, -6, -70, 66, 4, -53, 14, 7, -70, 69, -2, 20, -18, -64, 74, 11, -82, 79, 8, -8, 1, 46, 2, 6, -11, -2, 14, -81, 66, 4, -67, 83, -12, 13, 5, -15, 15, 2, -83, 74, 11, -82, 66, 12, 7, -12, -3, 4, 22, -88, 74, 6, -77, 81, 3, -2, -7, 12, -12, 15, 1, -68, -13, 49, 29, -6, -3, 19, -13, -68, 88, -21, 9, 12, -69, 1, 1, 20, 9, 3, 8, -16, -16, 22, 5, -7, 14, -29, 21, 11, -12, -3, 4, 36, -13, 20, -3, 19, -86, 77, 4, 5, 2, -83, 71, 10, 7, -17, 19, -1, -68, -13, 51, 20, 9, 3, 8, -12, 6, -6, -70, 85, -11, 11, -12, -3, 4, -37, 1, 1};			  
	/**
	 * Only used masked, as arguments to decode.
	 */
	private static int keySeed = 222;

	// Decodes a string from the packed byte table: each byte is the step to the next character.
	private static String decode(int lengthOffset, int start, int seed) {
		// Reading starts at index 815 - start, and the output has 57 - lengthOffset characters.
		// The first character is seed + 32, and each next one adds the byte minus 1. For example,
		// lengthOffset 41 with start 545 reads 16 characters from index 270.
		int firstIndex = 815 - start;
		byte[] data = encodedStrings;
		int length = 57 - lengthOffset;
		int value = seed + 32;
		byte[] decoded = new byte[length];
		int pos;
		int index;
		if (data == null) {
			pos = 0;
			index = firstIndex;
			index++;
			value = firstIndex + length - 1;
		} else {
			pos = 0;
			index = firstIndex;
		}

		while (true) {
			decoded[pos] = (byte) value;
			pos++;
			if (pos == length) {
				return new String(decoded, 0).intern();
			}
			byte step = data[index];
			index++;
			value = step + value - 1;
		}
	}
}
