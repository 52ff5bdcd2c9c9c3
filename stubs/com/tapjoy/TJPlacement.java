// Stand-in for the Tapjoy SDK's TJPlacement (the real SDK needs Tapjoy's servers): a content request succeeds and makes the content ready, and a show of ready content runs show -> dismiss; callbacks arrive on the main looper.
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class TJPlacement {
	private static final String TAG = "TJPlacement";
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final String mPlacementName;
	private final TJPlacementListener mListener;
	private boolean mContentReady = false;

	public TJPlacement(Context context, String placementName, TJPlacementListener listener) {
		mPlacementName = placementName;
		mListener = listener;
	}

	public boolean isContentReady() {
		return mContentReady;
	}

	public void requestContent() {
		Log.i(TAG, "requestContent " + mPlacementName);
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mListener.onRequestSuccess(TJPlacement.this);
				mContentReady = true;
				mListener.onContentReady(TJPlacement.this);
			}
		});
	}

	public void showContent() {
		if (!mContentReady) {
			return;
		}
		mContentReady = false;
		Log.i(TAG, "showContent " + mPlacementName);
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mListener.onContentShow(TJPlacement.this);
				mListener.onContentDismiss(TJPlacement.this);
			}
		});
	}
}
