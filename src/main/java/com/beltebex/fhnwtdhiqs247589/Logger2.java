/*
 * Static wrappers around android.util.Log. Each one writes under the single tag "AdView" at a
 * fixed level, and the overloads taking a Throwable also log its stack trace.
 */
package com.beltebex.fhnwtdhiqs247589;

import android.util.Log;

/**
 * The SDK's log, written to android.util.Log.
 */
class Logger2 {

	private static final String TAG = "AdView";

	/** The log keeps no state: nothing to reset. */
	static void reset() {
	}

	/** Logs the calling method. */
	static void trace() {
		// Index 0 of a fresh stack trace is trace() itself, so index 1 is its caller; that
		// element's text gives its class, method, file and line.
		Log.v(TAG, String.valueOf(new Throwable().getStackTrace()[1]));
	}

	static void debug(String message) {
		Log.d(TAG, message);
	}

	static void info(String message) {
		Log.i(TAG, message);
	}

	static void info(String message, Throwable cause) {
		Log.i(TAG, message, cause);
	}

	static void warn(String message) {
		Log.w(TAG, message);
	}

	/**
	 * Writes at the same level and under the same tag as warn(String).
	 */
	static void warning(String message) {
		Log.w(TAG, message);
	}

	static void warning(String message, Throwable cause) {
		Log.w(TAG, message, cause);
	}

	static void error(String message) {
		Log.e(TAG, message);
	}

	static void error(String message, Throwable cause) {
		Log.e(TAG, message, cause);
	}

	static void debugWithCause(String message, Throwable cause) {
		Log.d(TAG, message, cause);
	}

	static void warnWithCause(String message, Throwable cause) {
		Log.w(TAG, message, cause);
	}

	static void errorWithCause(String message, Throwable cause) {
		Log.e(TAG, message, cause);
	}
}
