package com.beltebex.fhnwtdhiqs247589;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The request URLs: the one set for a key in the SDK's settings, else the caller's fallback.
 */
class Url {

	enum UrlKey {
		rmbreq, rmbtes, inappreq, inapptes, bnreq, bntes
	}

	private final SharedPreferences settings;

	private Url(SharedPreferences settings) {
		this.settings = settings;
	}

	static Url getInstance(Context context) {
		return new Url(SdkSettings.get(context));
	}

	String getUrl(UrlKey key, String fallback) {
		return settings.getString(key.name(), fallback);
	}
}
