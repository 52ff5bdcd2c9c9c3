/*
 * An immutable pair of a Facebook user's ID and display name, as built by FacebookLogin.
 */
package org.cocos2dx.NautilusCricket2014;

public class FBUser {
	private final String userID;
	private final String name;

	public FBUser(String userID, String name) {
		this.userID = userID;
		this.name = name;
	}

	public String getUserID() {
		return userID;
	}

	public String getName() {
		return name;
	}
}
