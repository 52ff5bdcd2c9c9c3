// Stand-in for the Facebook SDK's FacebookRequestError (the real SDK needs Facebook's servers):
// the error a graph request of the in-memory graph (StandInGraph) answers with.
package com.facebook;

public class FacebookRequestError {
	private final String errorMessage;

	public FacebookRequestError(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	@Override
	public String toString() {
		return "{FacebookRequestError: " + errorMessage + "}";
	}
}
