// Reached only through AdActivity's hidden intent actions: plain, the SDK's ad starter; nothing here creates one, so instance stays null.
package com.beltebex.fhnwtdhiqs247589;

class Main {

	static Main instance;

	private boolean smartwallEnabled = false;

	boolean isSmartWallActive() {
		return smartwallEnabled;
	}

	/** Plain: starts no further ad. */
	void showAd(AdConfig.AdType adType) {
	}

	void setSmartwallEnabled(boolean enabled) {
		smartwallEnabled = enabled;
	}
}
