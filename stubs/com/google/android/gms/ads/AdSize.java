// Stand-in for Google Mobile Ads' AdSize (the real SDK needs Google's ad servers): a banner's width and height.
package com.google.android.gms.ads;

public class AdSize {
	private final int width;
	private final int height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
