package com.google.ads;

/** Plain stand-in for the AdMob SDK's Ad interface. */
public interface Ad {
}
