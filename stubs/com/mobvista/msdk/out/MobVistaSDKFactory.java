// Stand-in for the Mobvista SDK's factory (the real SDK needs Mobvista's servers): one shared SDK object.
package com.mobvista.msdk.out;

import com.mobvista.msdk.MobVistaSDK;

public class MobVistaSDKFactory {
	private static MobVistaSDK sdk;

	public static MobVistaSDK getMobVistaSDK() {
		if (sdk == null) {
			sdk = new MobVistaSDK();
		}
		return sdk;
	}
}
