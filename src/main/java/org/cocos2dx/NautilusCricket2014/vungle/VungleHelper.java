/*
 * Wraps the Vungle publisher singleton: the constructor initializes it with an app id and
 * registers two event listeners, and callers can then check whether an ad is playable or play an
 * incentivized ad with custom text for the cancel dialog. Every listener callback is empty.
 */
package org.cocos2dx.NautilusCricket2014.vungle;

import android.app.Activity;

import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

public class VungleHelper
{
	Activity activity;
	public final VunglePub vunglePub = VunglePub.getInstance();

	public VungleHelper(Activity a)
	{
		activity = a;
		// Init is posted to the UI thread. If the constructor itself runs on the UI thread, it
		// happens at once; otherwise calls made before the post runs would come before init.
		activity.runOnUiThread(new Runnable()
		{
			@Override public void run()
			{
				vunglePub.init(activity, "YOUR_VUNGLE_APP_ID");
				// Both listener fields are already set here, because field initializers run before
				// the constructor body even though they are declared below it.
				vunglePub.setEventListeners(vungleDefaultListener, vungleSecondListener);
			}
		});
	}

	private final EventListener vungleDefaultListener = new EventListener() {
		@Override
		@Deprecated
		public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {
		}

		@Override
		public void onAdUnavailable(String reason) {
		}

		@Override
		public void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked) {
			// Called when Ad ends and user returns to the parent application.
		}

		@Override
		public void onAdStart() {
			// Called before playing an Ad.

		}

		@Override
		public void onAdPlayableChanged(boolean isAdPlayable) {
			// Called when 'ad playable' state changes to true or false.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
				}
			});
		}
	};

	private final EventListener vungleSecondListener = new EventListener() {
		@Override
		@Deprecated
		public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {

		}

		@Override
		public void onAdUnavailable(String reason) {
		}

		@Override
		public void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked) {

		}

		@Override
		public void onAdStart() {

		}

		@Override
		public void onAdPlayableChanged(boolean isAdPlayable) {

		}
	};

	public void playAdIncentivized() {
		
	    // A new config is built on every call and passed only to this playAd request.
	    final AdConfig overrideConfig = new AdConfig();
	    overrideConfig.setIncentivized(true);
	    overrideConfig.setIncentivizedCancelDialogTitle("Careful!");
	  overrideConfig.setIncentivizedCancelDialogBodyText("If the video isn't completed you won't get your reward! Are you sure you want to close early?");
	   overrideConfig.setIncentivizedCancelDialogCloseButtonText("Close");
	  overrideConfig.setIncentivizedCancelDialogKeepWatchingButtonText("Keep Watching");

	  
	      vunglePub.playAd(overrideConfig);
	}

	public boolean isVideoAdAvailable()
	{
		return vunglePub.isAdPlayable();
	}

}
