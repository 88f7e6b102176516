package com.tapjoy;

/** Plain stand-in for the Tapjoy SDK's points notifier interface. */
public interface TapjoyNotifier {
	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
