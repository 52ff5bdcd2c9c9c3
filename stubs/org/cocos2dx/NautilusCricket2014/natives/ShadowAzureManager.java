// Stand-in for the game's C++ side of AzureManager's native method (Robolectric shadow).
package org.cocos2dx.NautilusCricket2014.natives;

import org.cocos2dx.NautilusCricket2014.AzureManager;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AzureManager.class)
public class ShadowAzureManager {
	@Implementation
	protected static void nativeOnUpdateCancelled(String cancelParam) {
		NativeCalls.record("nativeOnUpdateCancelled", cancelParam);
	}
}
