package com.beltebex.fhnwtdhiqs247589;

/**
 * The SDK's configuration: the ad types, the publisher's listener and the test-mode flag.
 */
public class AdConfig {

	public enum AdType {
		interstitial, appwall, video, overlay, smartwall
	}

	/** The publisher's listener; null when none is set. */
	static AdListener adListener;
	/** Test mode: AdView then asks the test URLs. */
	static boolean testMode = false;

	private static final AdListener defaultListener = new AdListener() {

		@Override
		public void onAdShowing() {
			Logger2.info("Ad showing.");
		}

		@Override
		public void onAdClosed() {
			Logger2.info("Ad closed.");
		}

		@Override
		public void onAdError(String message) {
			Logger2.info("Ad error: " + message);
		}
	};

	static AdListener getAdListener() {
		return adListener;
	}

	static AdListener getDefaultListener() {
		return defaultListener;
	}

	static boolean isEnabled() {
		return testMode;
	}
}
