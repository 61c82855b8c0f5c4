package com.tencent.ysdk.module.user;

/** Stand-in for Tencent YSDK's login result; flag 0 is a signed-in user. */
public class UserLoginRet {
	public int flag = -1;
	public int platform;
	public String open_id;
}
