/*
 * Holds the log tag, channel.tencent, that UserAdapter logs under.
 */
package com.quicksdk.apiadapter.tencent;

public class ActivityAdapter {
	public static final String TAG = "channel.tencent";
}
