package com.jirbo.adcolony;

/** Plain stand-in for the AdColony SDK's video listener interface. */
public interface AdColonyVideoListener {
	void onAdColonyVideoStarted();

	void onAdColonyVideoFinished();
}
