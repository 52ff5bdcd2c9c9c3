package com.beltebex.fhnwtdhiqs247589;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The SDK's version, the device features it reports, and the cached MRAID script.
 */
class SdkUtils {

	private static volatile String mraidJs;

	static String getVersion() {
		return "1.0";
	}

	/** Called once the licence is accepted; nothing to prepare here. */
	static void setup() {
	}

	/** The MRAID features the device supports, comma-separated. */
	static String getSupportedFeatures(Context context) {
		if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY))
			return "sms,tel";
		return "";
	}

	static String getMraidJs() {
		return mraidJs;
	}

	static void setMraidJs(String js) {
		mraidJs = js;
	}

	/** Returns the address unchanged. */
	static String buildUrl(String path) {
		return path;
	}
}
