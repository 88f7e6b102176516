package com.flurry.android;

/** Plain stand-in for the Flurry SDK's ad type enum (the project names no value). */
public enum FlurryAdType {
}
