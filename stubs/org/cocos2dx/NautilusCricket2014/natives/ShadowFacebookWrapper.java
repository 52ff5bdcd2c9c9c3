// Stand-in for the game's C++ side of FacebookWrapper's native methods (Robolectric shadow).
package org.cocos2dx.NautilusCricket2014.natives;

import org.cocos2dx.NautilusCricket2014.FacebookWrapper;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(FacebookWrapper.class)
public class ShadowFacebookWrapper {
	@Implementation
	protected void nativeSwitchFBProfileScene() {
		NativeCalls.record("nativeSwitchFBProfileScene");
	}

	@Implementation
	protected void nativeSwitchQuizLevelSelectionScene() {
		NativeCalls.record("nativeSwitchQuizLevelSelectionScene");
	}

	@Implementation
	protected void nativeUpdateScore() {
		NativeCalls.record("nativeUpdateScore");
	}

	@Implementation
	protected void nativeSetAcceptRequest() {
		NativeCalls.record("nativeSetAcceptRequest");
		NativeCalls.acceptRequest = true;
	}

	@Implementation
	protected boolean nativeAcceptFBRequest() {
		NativeCalls.record("nativeAcceptFBRequest");
		return NativeCalls.acceptRequest;
	}

	@Implementation
	protected void nativegiftRuns4rAppAccept() {
		NativeCalls.record("nativegiftRuns4rAppAccept");
	}

	@Implementation
	protected void nativegiftRuns4rAppAcceptRecieve() {
		NativeCalls.record("nativegiftRuns4rAppAcceptRecieve");
	}
}
