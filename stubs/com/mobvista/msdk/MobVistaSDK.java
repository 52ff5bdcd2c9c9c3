// Stand-in for the Mobvista SDK's entry object (the real SDK needs Mobvista's servers): it makes the
// configuration map from the app id and key, and init keeps the configuration it was given.
package com.mobvista.msdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MobVistaSDK {
	/** The configuration that init received (null before init). */
	public Map<String, String> configuration;

	public Map<String, String> getMVConfigurationMap(String appId, String appKey) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("appId", appId);
		map.put("appKey", appKey);
		return map;
	}

	public void init(Map<String, String> map, Context context) {
		configuration = map;
	}
}
