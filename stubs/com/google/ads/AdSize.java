package com.google.ads;

/** Plain stand-in for the AdMob SDK's AdSize; sizes are in dp. */
public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	final int mWidth;
	final int mHeight;

	private AdSize(int width, int height) {
		mWidth = width;
		mHeight = height;
	}
}
