package org.cocos2dx.NautilusCricket2014;

import com.facebook.Profile;

public class FacebookLogin {

	/**
	 * The signed-in Facebook user, or null when nobody is signed in.
	 */
	public static FBUser getCurrentUser() {
		Profile profile = Profile.getCurrentProfile();
		if (profile == null)
			return null;
		return new FBUser(profile.getId(), profile.getName());
	}
}
