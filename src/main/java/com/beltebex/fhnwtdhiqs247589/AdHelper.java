// Reached only through AdActivity's hidden intent actions: plain, it holds the current interstitial ad, which nothing here sets.
package com.beltebex.fhnwtdhiqs247589;

class AdHelper {

	private static BannerJsonParser current;

	static BannerJsonParser getCurrent() {
		return current;
	}

	static void setCurrent(BannerJsonParser ad) {
		current = ad;
	}
}
