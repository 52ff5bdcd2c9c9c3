package com.beltebex.fhnwtdhiqs247589;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The banner response: {"adtype": String, "width": dp, "height": dp, "refresh": seconds (optional),
 * then for parse() "text": [lines] (a text ad) or "image": base64 image data, and for parseMraid()
 * "mraid_url": String and "mraid_js": whether the MRAID script is needed}. A missing adtype, width,
 * height or mraid_url throws JSONException.
 */
class BannerJsonParser {

	private final JSONObject json;

	private String adType;
	private int widthDp;
	private int heightDp;
	private int refreshTime;
	private JSONArray text = new JSONArray();
	private String imageData;
	private String mraidUrl;
	private boolean mraidScript;

	BannerJsonParser(Context context, JSONObject json) {
		this.json = json;
	}

	private void parseCommon() throws JSONException {
		adType = json.getString("adtype");
		widthDp = json.getInt("width");
		heightDp = json.getInt("height");
		refreshTime = json.optInt("refresh", 0);
	}

	void parse() throws JSONException {
		parseCommon();
		JSONArray lines = json.optJSONArray("text");
		if (lines != null)
			text = lines;
		imageData = json.optString("image", null);
	}

	void parseMraid() throws JSONException {
		parseCommon();
		mraidUrl = json.getString("mraid_url");
		mraidScript = json.optBoolean("mraid_js", false);
	}

	String getAdType() {
		return adType;
	}

	int getWidthDp() {
		return widthDp;
	}

	int getHeightDp() {
		return heightDp;
	}

	int getRefreshTime() {
		return refreshTime;
	}

	boolean needsMraidScript() {
		return mraidScript;
	}

	int getTextCount() {
		return text.length();
	}

	/** The text lines, one per line. */
	String getAdText() {
		StringBuilder adText = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			if (i > 0)
				adText.append('\n');
			adText.append(text.optString(i));
		}
		return adText.toString();
	}

	String getImageData() {
		return imageData;
	}

	String getMraidUrl() {
		return mraidUrl;
	}
}
