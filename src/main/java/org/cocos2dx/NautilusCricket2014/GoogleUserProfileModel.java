package org.cocos2dx.NautilusCricket2014;

/**
 * The Google profile that GoogleTokenAndLoginTask reads from the profile server.
 */
public class GoogleUserProfileModel {
	String user_id;
	String userName;

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
