package com.beltebex.fhnwtdhiqs247589;

import android.os.Handler;

/**
 * Hands each event to the listener on the thread of the given Handler (AdView's UI handler).
 * A null listener drops the events.
 */
class AdListenerDispatcher {

	private final Handler uiHandler;
	private final AdListener listener;

	AdListenerDispatcher(Handler uiHandler, AdListener listener) {
		this.uiHandler = uiHandler;
		this.listener = listener;
	}

	private void post(Runnable event) {
		if (listener != null)
			uiHandler.post(event);
	}

	void onIntegrationError(String message) {
		onAdError(message);
	}

	void onAdError(String message) {
		post(() -> listener.onAdError(message));
	}

	void onCloseListener() {
		post(() -> listener.onAdClosed());
	}

	/** The response was for another banner type: no ad for this view. */
	void noAdListener() {
		onAdError("No ad for this banner type.");
	}

	void onErrorResponse(int errorCode, String error) {
		onAdError("Error " + errorCode + ": " + error);
	}

	/** A banner is being built and shown. */
	void onAdLoadingListener() {
		post(() -> listener.onAdShowing());
	}
}
