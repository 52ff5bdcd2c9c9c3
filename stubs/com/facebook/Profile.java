// Stand-in for the Facebook SDK's Profile (the real SDK needs Facebook's servers): the profile of the
// user signed in to the in-memory graph (StandInGraph).
package com.facebook;

public class Profile {
	private final String id;
	private final String name;

	Profile(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public static Profile getCurrentProfile() {
		return StandInGraph.userId == null ? null : new Profile(StandInGraph.userId, StandInGraph.userName);
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
