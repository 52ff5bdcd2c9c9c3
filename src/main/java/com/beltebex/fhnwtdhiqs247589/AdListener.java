package com.beltebex.fhnwtdhiqs247589;

/**
 * The publisher's listener for the SDK's ads.
 */
public interface AdListener {

	public void onAdShowing();

	public void onAdClosed();

	public void onAdError(String message);
}
