package com.quicksdk.ex;

import android.util.Log;

/** Stand-in for the channel framework's error helpers: it logs a stack trace. */
public class ExUtils {
	public static void printThrowableInfo(Throwable t) {
		Log.e("ExUtils", Log.getStackTraceString(t));
	}
}
