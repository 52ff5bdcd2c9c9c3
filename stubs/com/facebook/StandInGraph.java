// Stand-in for Facebook's Graph service (the real SDK needs Facebook's servers): the one in-memory graph
// that the com.facebook stand-ins answer from. A run or a test fills it: the signed-in user, the user's
// friends and app requests; the game requests sent through GameRequestDialog are kept here.
package com.facebook;

import com.facebook.share.model.GameRequestContent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StandInGraph {
	/** The signed-in user; null when nobody is signed in. */
	public static volatile String userId;
	public static volatile String userName;
	public static final List<JSONObject> friends = new ArrayList<JSONObject>();
	/** The signed-in user's pending app requests, as /me/apprequests lists them. */
	public static final List<JSONObject> appRequests = new ArrayList<JSONObject>();
	/** The game requests sent through GameRequestDialog, in order. */
	public static final List<GameRequestContent> sentRequests = new ArrayList<GameRequestContent>();
	/** When set, the person cancels every game request dialog. */
	public static volatile boolean cancelRequests;
	/** When set, every graph request fails with this message. */
	public static volatile String error;
	private static int lastId = 0;

	public static void reset() {
		userId = null;
		userName = null;
		friends.clear();
		appRequests.clear();
		sentRequests.clear();
		error = null;
		cancelRequests = false;
	}

	public static void signIn(String id, String name) {
		userId = id;
		userName = name;
	}

	public static void addFriend(String id, String name) {
		friends.add(user(id, name));
	}

	/** Adds a request from the given sender to the signed-in user and returns its id. */
	public static String addAppRequest(String fromId, String fromName, String message) {
		String id = newId();
		try {
			appRequests.add(new JSONObject().put("id", id).put("message", message).put("from", user(fromId, fromName)));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return id;
	}

	public static synchronized String sendRequest(GameRequestContent content) {
		sentRequests.add(content);
		return newId();
	}

	private static synchronized String newId() {
		return "req" + (++lastId);
	}

	private static JSONObject user(String id, String name) {
		try {
			return new JSONObject().put("id", id).put("name", name);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** GET me/apprequests, GET me/friends and DELETE of a request id; anything else is an error. */
	static GraphResponse answer(AccessToken token, String path, HttpMethod method) {
		if (error != null)
			return new GraphResponse(null, new FacebookRequestError(error));
		if (token == null || token.isExpired())
			return new GraphResponse(null, new FacebookRequestError("An active access token must be used"));
		if (path.startsWith("/"))
			path = path.substring(1);
		try {
			if (method == HttpMethod.GET && path.equals("me/apprequests"))
				return new GraphResponse(new JSONObject().put("data", new JSONArray(appRequests)), null);
			if (method == HttpMethod.GET && path.equals("me/friends"))
				return new GraphResponse(new JSONObject().put("data", new JSONArray(friends)), null);
			if (method == HttpMethod.DELETE) {
				for (Iterator<JSONObject> i = appRequests.iterator(); i.hasNext();) {
					if (i.next().getString("id").equals(path)) {
						i.remove();
						return new GraphResponse(new JSONObject().put("success", true), null);
					}
				}
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return new GraphResponse(null, new FacebookRequestError("Unsupported " + method + " request: " + path));
	}
}
