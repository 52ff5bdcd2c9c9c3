// Reached only through AdActivity's hidden intent actions: plain, it shows no overlay, so dismiss has nothing to remove.
package com.beltebex.fhnwtdhiqs247589;

import android.app.Activity;

class OverlayController {

	OverlayController(Activity activity) {
	}

	void dismiss() {
	}
}
