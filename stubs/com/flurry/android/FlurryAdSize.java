package com.flurry.android;

/** Plain stand-in for the Flurry SDK's ad size enum. */
public enum FlurryAdSize {
	FULLSCREEN
}
