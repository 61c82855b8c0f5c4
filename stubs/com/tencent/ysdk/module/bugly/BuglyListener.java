package com.tencent.ysdk.module.bugly;

/** Stand-in for Tencent YSDK's crash-report listener: extra data a crash report carries. */
public interface BuglyListener {
	byte[] OnCrashExtDataNotify();

	String OnCrashExtMessageNotify();
}
