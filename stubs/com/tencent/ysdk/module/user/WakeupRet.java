package com.tencent.ysdk.module.user;

/** Stand-in for Tencent YSDK's wakeup result: the game was woken by a platform's app. */
public class WakeupRet {
	public int flag;
	public String msg;
	public int platform;
}
