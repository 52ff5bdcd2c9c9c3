// Stand-in for the Mobvista SDK's MVRewardVideoHandler (the real SDK needs Mobvista's servers): no UI and
// no network. load fills (onVideoLoadSuccess); show plays the loaded video: onAdShow, onRewarded with the
// reward set up for the reward id, onAdClose. Callbacks arrive on the main looper.
package com.mobvista.msdk.out;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MVRewardVideoHandler {
	/** The ad service's data, in memory (a run or a test fills it): reward name and amount by reward id. */
	public static final Map<String, String> rewardNames = new HashMap<String, String>();
	public static final Map<String, Integer> rewardAmounts = new HashMap<String, Integer>();
	/** The user id given at each show, in order, as the service would record it. */
	public static final List<String> userIds = new ArrayList<String>();

	private final Handler handler = new Handler(Looper.getMainLooper());
	private RewardVideoListener listener;
	private boolean ready;

	public MVRewardVideoHandler(Activity activity, String unitId) {
	}

	public void setRewardVideoListener(RewardVideoListener listener) {
		this.listener = listener;
	}

	public void load() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				ready = true;
				if (listener != null) {
					listener.onVideoLoadSuccess();
				}
			}
		});
	}

	public boolean isReady() {
		return ready;
	}

	public void show(final String rewardId, String userId) {
		ready = false;
		userIds.add(userId);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener == null) {
					return;
				}
				listener.onAdShow();
				if (rewardNames.containsKey(rewardId)) {
					listener.onRewarded(rewardNames.get(rewardId), rewardAmounts.get(rewardId));
				}
				listener.onAdClose();
			}
		});
	}
}
