// Stand-in for the Facebook SDK's AccessToken (the real SDK needs Facebook's servers): the token of the
// user signed in to the in-memory graph (StandInGraph); it expires when that user signs out.
package com.facebook;

public class AccessToken {
	private final String userId;

	AccessToken(String userId) {
		this.userId = userId;
	}

	public static AccessToken getCurrentAccessToken() {
		String id = StandInGraph.userId;
		return id == null ? null : new AccessToken(id);
	}

	public boolean isExpired() {
		return !userId.equals(StandInGraph.userId);
	}
}
