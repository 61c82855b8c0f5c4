package com.quicksdk.ex;

import android.util.Log;

/** Stand-in for the channel framework's error collector: it logs the error with its node. */
public class ExCollector {
	public static void reportError(Throwable t, ExNode node) {
		Log.e("ExCollector", node + ": " + t);
	}
}
