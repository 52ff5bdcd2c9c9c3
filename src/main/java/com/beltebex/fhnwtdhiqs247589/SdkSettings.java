package com.beltebex.fhnwtdhiqs247589;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's settings: a SharedPreferences file that a run fills. Url reads its URLs from it
 * (one entry per Url.UrlKey name), and "enabled" switches the SDK off when false.
 */
class SdkSettings {

	static final String NAME = "com.beltebex.fhnwtdhiqs247589.settings";

	static SharedPreferences get(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/** The settings are read when asked: nothing to load in advance. */
	static void initialize(Context context) {
	}

	static boolean isSDKEnabled(Context context) {
		return get(context).getBoolean("enabled", true);
	}
}
