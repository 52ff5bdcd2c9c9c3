// Stand-in for the Facebook SDK's GameRequestDialog (the real SDK needs Facebook's servers): no UI; show
// records the request in the in-memory graph (StandInGraph.sentRequests) and completes through the
// registered callback, on the main looper, with a new request id.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.StandInGraph;
import com.facebook.share.model.GameRequestContent;

public class GameRequestDialog {
	private FacebookCallback<Result> callback;

	public GameRequestDialog(Activity activity) {
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
		this.callback = callback;
	}

	public void show(GameRequestContent content) {
		final Result result = new Result(StandInGraph.sendRequest(content));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (callback != null)
					callback.onSuccess(result);
			}
		});
	}

	public static class Result {
		private final String requestId;

		Result(String requestId) {
			this.requestId = requestId;
		}

		public String getRequestId() {
			return requestId;
		}
	}
}
