// Stand-in for the Facebook SDK's CallbackManager (the real SDK needs Facebook's servers): a token that
// dialogs register their callbacks with; the stand-in dialogs call their callbacks themselves.
package com.facebook;

public interface CallbackManager {

	public static class Factory {
		public static CallbackManager create() {
			return new CallbackManager() {
			};
		}
	}
}
