// Stand-in for the game's C++ side (not part of this project): the shadows beside this file record
// each native call here, and keep the one value that the Java side reads back.
package org.cocos2dx.NautilusCricket2014.natives;

import java.util.ArrayList;
import java.util.List;

public class NativeCalls {
	/** Each native call, as "name(arguments)". */
	public static final List<String> calls = new ArrayList<String>();
	/** The game's accept flag: set by nativeSetAcceptRequest, read by nativeAcceptFBRequest. */
	public static boolean acceptRequest = false;

	public static void reset() {
		calls.clear();
		acceptRequest = false;
	}

	static void record(String name, Object... args) {
		StringBuilder call = new StringBuilder(name).append('(');
		for (int i = 0; i < args.length; i++) {
			call.append(i > 0 ? ", " : "").append(args[i]);
		}
		calls.add(call.append(')').toString());
		System.out.println("native call: " + call);
	}
}
