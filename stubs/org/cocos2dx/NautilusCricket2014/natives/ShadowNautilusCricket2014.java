// Stand-in for the game's C++ side of the main activity's native method (Robolectric shadow; it
// extends ShadowActivity so that shadowOf(activity) keeps working).
package org.cocos2dx.NautilusCricket2014.natives;

import org.cocos2dx.NautilusCricket2014.NautilusCricket2014;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(NautilusCricket2014.class)
public class ShadowNautilusCricket2014 extends ShadowActivity {
	@Implementation
	protected void nativeEarningAdFinish(int coins) {
		NativeCalls.record("nativeEarningAdFinish", coins);
	}
}
