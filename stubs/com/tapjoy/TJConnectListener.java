// Stand-in for the Tapjoy SDK's TJConnectListener (the real SDK needs Tapjoy's servers): the callbacks of connect.
package com.tapjoy;

public interface TJConnectListener {
	void onConnectSuccess();

	void onConnectFailure();
}
