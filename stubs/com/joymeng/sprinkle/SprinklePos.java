package com.joymeng.sprinkle;

/** Plain stand-in for the Sprinkle SDK's banner position enum. */
public enum SprinklePos {
	POS_LEFT_TOP, POS_MID_TOP, POS_RIGHT_TOP,
	POS_LEFT_MID, POS_MID_MID, POS_MID_RIGHT,
	POS_LEFT_BOTTOM, POS_MID_BOTTOM, POS_RIGHT_BOTTOM
}
