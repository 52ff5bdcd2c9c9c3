// Reached only through AdActivity's hidden intent actions: plain, it shows no app wall and only closes its progress dialog.
package com.beltebex.fhnwtdhiqs247589;

import android.app.Activity;
import android.app.ProgressDialog;

class AppWallView {

	private final ProgressDialog progressDialog;

	AppWallView(Activity activity, ProgressDialog progressDialog) {
		this.progressDialog = progressDialog;
	}

	void dismiss() {
		if (progressDialog != null)
			progressDialog.dismiss();
	}
}
