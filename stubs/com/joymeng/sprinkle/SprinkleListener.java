package com.joymeng.sprinkle;

/** Plain stand-in for the Sprinkle SDK's listener interface. */
public interface SprinkleListener {
	void onInitAdResult(boolean success);

	void onRequestAdResult(boolean success);

	void onShowAdResult(boolean success);
}
