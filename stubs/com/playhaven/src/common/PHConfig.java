package com.playhaven.src.common;

/** Plain stand-in for the PlayHaven SDK's PHConfig: the token and secret requests use. */
public class PHConfig {
	public static String token = null;
	public static String secret = null;
}
