// Stand-in for the Tapjoy SDK's TJPlacementVideoListener (the real SDK needs Tapjoy's servers): the video callbacks of a placement.
package com.tapjoy;

public interface TJPlacementVideoListener {
	void onVideoStart(TJPlacement placement);

	void onVideoError(TJPlacement placement, String error);

	void onVideoComplete(TJPlacement placement);
}
