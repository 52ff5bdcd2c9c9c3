// Stand-in for the Tapjoy SDK's Tapjoy (the real SDK needs Tapjoy's servers): connect succeeds, and each connect starts a user with a currency balance of 0 kept in memory; callbacks arrive on the main looper.
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Hashtable;

public class Tapjoy {
	private static final String TAG = "Tapjoy";
	private static final String CURRENCY_NAME = "coins";
	private static final Handler sHandler = new Handler(Looper.getMainLooper());
	private static boolean sConnected = false;
	private static int sBalance = 0;

	public static boolean connect(Context context, String sdkKey, Hashtable<String, String> flags, final TJConnectListener listener) {
		Log.i(TAG, "connect " + sdkKey);
		sConnected = false;
		sBalance = 0;
		sHandler.post(new Runnable() {
			@Override
			public void run() {
				sConnected = true;
				listener.onConnectSuccess();
			}
		});
		return true;
	}

	public static boolean isConnected() {
		return sConnected;
	}

	public static void setEarnedCurrencyListener(TJEarnedCurrencyListener listener) {
		// No offer is ever completed here, so nothing is earned and the listener is never called.
	}

	public static void awardCurrency(final int amount, final TJAwardCurrencyListener listener) {
		sHandler.post(new Runnable() {
			@Override
			public void run() {
				sBalance += amount;
				Log.i(TAG, "awardCurrency " + amount + ": balance " + sBalance);
				listener.onAwardCurrencyResponse(CURRENCY_NAME, sBalance);
			}
		});
	}
}
