package org.cocos2dx.NautilusCricket2014;

import com.microsoft.windowsazure.mobileservices.MobileServiceClient;

/**
 * Holds the client of the game's server (created by the main activity from the service URL) and
 * reports the player's answer to the update prompt to the game.
 */
public class AzureManager {
	public static MobileServiceClient mClient = null;

	/**
	 * The player chose "Continue" on a forced update prompt: hands cancelParam back to the game on
	 * the GL thread.
	 */
	public static void onUpdateCancelled(final String cancelParam) {
		NautilusCricket2014.pInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				nativeOnUpdateCancelled(cancelParam);
			}
		});
	}

	private static native void nativeOnUpdateCancelled(String cancelParam);
}
