/*
 * Nine banner places, listed row by row from the top, three to a row.
 */
package com.garsario.adunion;

/**
 * Banner positions; JoyAd4Unity indexes values() 0 to 8, so the order is fixed.
 */
public enum JoyBannerAdPosition {
    POS_LEFT_TOP,
    POS_MID_TOP,
    POS_RIGHT_TOP,
    POS_LEFT_MID,
    POS_MID_MID,
    POS_MID_RIGHT,
    POS_LEFT_BOTTOM,
    POS_MID_BOTTOM,
    POS_RIGHT_BOTTOM
}
