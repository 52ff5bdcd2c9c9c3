// Stand-in for the Facebook SDK's GameRequestDialog (the real SDK needs Facebook's servers): no UI; show
// starts the dialog's activity for a result, records the request in the in-memory graph
// (StandInGraph.sentRequests), and then, on the main looper, that activity finishes with a new request
// id, or cancelled while StandInGraph.cancelRequests is set. The host activity's onActivityResult must
// hand the result to the CallbackManager that the callback was registered with.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.StandInGraph;
import com.facebook.share.model.GameRequestContent;

import org.robolectric.Shadows;

public class GameRequestDialog {
	static final int REQUEST_CODE = 0xface;
	private final Activity activity;

	public GameRequestDialog(Activity activity) {
		this.activity = activity;
	}

	public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Result> callback) {
		((CallbackManager.Registry) callbackManager).register(REQUEST_CODE, new CallbackManager() {
			@Override
			public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
				if (resultCode == Activity.RESULT_OK)
					callback.onSuccess(new Result(data.getStringExtra("request_id")));
				else
					callback.onCancel();
				return true;
			}
		});
	}

	public void show(GameRequestContent content) {
		final Intent dialog = new Intent("com.facebook.GAME_REQUEST");
		activity.startActivityForResult(dialog, REQUEST_CODE);
		final Intent result = StandInGraph.cancelRequests ? null
				: new Intent().putExtra("request_id", StandInGraph.sendRequest(content));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Shadows.shadowOf(activity).receiveResult(dialog,
						result == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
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
