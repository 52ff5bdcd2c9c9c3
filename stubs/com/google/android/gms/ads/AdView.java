// Stand-in for Google Mobile Ads' banner AdView (the real SDK needs Google's ad servers): its lifecycle calls do nothing.
package com.google.android.gms.ads;

public class AdView {
	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
	}
}
