// Stand-in for the Facebook SDK's GraphRequest (the real SDK needs Facebook's servers): a request is
// answered by the in-memory graph (StandInGraph), and its callback runs on the main looper.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

public class GraphRequest {

	public interface Callback {
		void onCompleted(GraphResponse response);
	}

	public interface GraphJSONArrayCallback {
		void onCompleted(JSONArray objects, GraphResponse response);
	}

	private final AccessToken accessToken;
	private final String graphPath;
	private final HttpMethod httpMethod;
	private final Callback callback;

	/**
	 * This stub ignores the parameters bundle, whereas the Facebook SDK sends those parameters
	 * with the request.
	 */
	public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod,
			Callback callback) {
		this.accessToken = accessToken;
		this.graphPath = graphPath;
		this.httpMethod = httpMethod;
		this.callback = callback;
	}

	public static GraphRequest newMyFriendsRequest(AccessToken accessToken, final GraphJSONArrayCallback callback) {
		return new GraphRequest(accessToken, "/me/friends", null, HttpMethod.GET, new Callback() {
			@Override
			public void onCompleted(GraphResponse response) {
				JSONObject body = response.getJSONObject();
				callback.onCompleted(body == null ? null : body.optJSONArray("data"), response);
			}
		});
	}

	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				GraphResponse response = StandInGraph.answer(accessToken, graphPath, httpMethod);
				if (callback != null)
					callback.onCompleted(response);
			}
		});
	}

	public static void executeBatchAsync(GraphRequest... requests) {
		for (GraphRequest request : requests)
			request.executeAsync();
	}
}
