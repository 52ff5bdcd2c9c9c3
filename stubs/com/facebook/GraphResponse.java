// Stand-in for the Facebook SDK's GraphResponse (the real SDK needs Facebook's servers):
// the JSON body or the error that the in-memory graph (StandInGraph) answered.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
	private final JSONObject graphObject;
	private final FacebookRequestError error;

	GraphResponse(JSONObject graphObject, FacebookRequestError error) {
		this.graphObject = graphObject;
		this.error = error;
	}

	public JSONObject getJSONObject() {
		return graphObject;
	}

	public FacebookRequestError getError() {
		return error;
	}

	@Override
	public String toString() {
		return "{Response: " + (error != null ? error : graphObject) + "}";
	}
}
