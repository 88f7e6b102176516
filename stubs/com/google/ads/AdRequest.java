package com.google.ads;

/** Plain stand-in for the AdMob SDK's AdRequest (the project names no error code). */
public class AdRequest {
	public enum ErrorCode {
	}
}
