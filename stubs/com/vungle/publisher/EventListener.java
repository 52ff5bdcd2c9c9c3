// Stand-in for the Vungle SDK's EventListener (the real SDK needs Vungle's servers): the callbacks of a video ad.
package com.vungle.publisher;

public interface EventListener {
	void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis);

	void onAdUnavailable(String reason);

	void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked);

	void onAdStart();

	void onAdPlayableChanged(boolean isAdPlayable);
}
