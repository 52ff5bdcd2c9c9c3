// Stand-in for Google Mobile Ads' RewardedVideoAd (the real SDK needs Google's ad servers): a request fills, and a show of a loaded video runs open -> start -> reward -> close; callbacks arrive on the main looper.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
	private static final String TAG = "RewardedVideoAd";
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private RewardedVideoAdListener mListener;
	private String mAdUnitId;
	private boolean mLoaded = false;

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
		mListener = listener;
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public void loadAd(String adUnitId, AdRequest request) {
		mAdUnitId = adUnitId;
		Log.i(TAG, "loadAd " + adUnitId);
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mLoaded = true;
				mListener.onRewardedVideoAdLoaded();
			}
		});
	}

	public void show() {
		if (!mLoaded) {
			return;
		}
		mLoaded = false;
		Log.i(TAG, "show " + mAdUnitId);
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mListener.onRewardedVideoAdOpened();
				mListener.onRewardedVideoStarted();
				// The reward that the ad service sets for the unit; here a fixed one.
				mListener.onRewarded(new RewardItem() {
					@Override
					public String getType() {
						return "reward";
					}

					@Override
					public int getAmount() {
						return 1;
					}
				});
				mListener.onRewardedVideoAdClosed();
			}
		});
	}

	public void resume(Context context) {
		Log.i(TAG, "resume");
	}

	public void pause(Context context) {
		Log.i(TAG, "pause");
	}

	public void destroy(Context context) {
	}
}
