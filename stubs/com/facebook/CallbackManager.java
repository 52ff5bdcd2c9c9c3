// Stand-in for the Facebook SDK's CallbackManager (the real SDK needs Facebook's servers): dialogs
// register a handler under the request code of the activity they start, and the host activity hands
// each activity result on through onActivityResult, which completes the dialog that asked for it.
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public interface CallbackManager {

	/** Returns false when no dialog waits for this request code. */
	boolean onActivityResult(int requestCode, int resultCode, Intent data);

	public static class Factory {
		public static CallbackManager create() {
			return new Registry();
		}
	}

	/** The manager that Factory creates: one handler per request code, the latest registered. */
	public static class Registry implements CallbackManager {
		private final Map<Integer, CallbackManager> handlers = new HashMap<Integer, CallbackManager>();

		public void register(int requestCode, CallbackManager handler) {
			handlers.put(requestCode, handler);
		}

		@Override
		public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
			CallbackManager handler = handlers.get(requestCode);
			return handler != null && handler.onActivityResult(requestCode, resultCode, data);
		}
	}
}
