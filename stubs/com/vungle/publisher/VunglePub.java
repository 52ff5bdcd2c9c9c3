// Stand-in for the Vungle SDK's VunglePub (the real SDK needs Vungle's servers): init caches an ad, and a play of it runs start -> view -> end; callbacks arrive on the main looper.
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class VunglePub {
	private static final String TAG = "VunglePub";
	private static final VunglePub sInstance = new VunglePub();
	private static final int VIDEO_MILLIS = 15000;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private EventListener[] mListeners = new EventListener[0];
	private boolean mAdPlayable = false;

	public static VunglePub getInstance() {
		return sInstance;
	}

	public boolean init(Context context, String appId) {
		Log.i(TAG, "init " + appId);
		mAdPlayable = false;
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mAdPlayable = true;
				for (EventListener listener : mListeners) {
					listener.onAdPlayableChanged(true);
				}
			}
		});
		return true;
	}

	public void setEventListeners(EventListener... listeners) {
		mListeners = listeners;
	}

	public boolean isAdPlayable() {
		return mAdPlayable;
	}

	public void playAd(final AdConfig config) {
		if (!mAdPlayable) {
			for (EventListener listener : mListeners) {
				listener.onAdUnavailable("no ad cached");
			}
			return;
		}
		Log.i(TAG, "playAd incentivized=" + config.incentivized + " cancel dialog: " + config.cancelDialogTitle + " | "
				+ config.cancelDialogBodyText + " | " + config.cancelDialogCloseButtonText + " | "
				+ config.cancelDialogKeepWatchingButtonText);
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				for (EventListener listener : mListeners) {
					listener.onAdStart();
				}
				for (EventListener listener : mListeners) {
					// This stub reports every play as a complete 15000 ms view of a 15000 ms video
					// with no call-to-action click, where the real SDK reports what the user
					// watched.
					listener.onVideoView(true, VIDEO_MILLIS, VIDEO_MILLIS);
					listener.onAdEnd(true, false);
				}
			}
		});
	}
}
