package com.tencent.ysdk.api;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

/**
 * Stand-in for Tencent YSDK, a sign-in service: it keeps the listeners it is given, signs in the
 * account that a run sets and reports the result to the user listener.
 */
public class YSDKApi {
	/** The open id that login signs in; with none set, login fails. */
	public static String account;
	public static UserListener userListener;
	public static BuglyListener buglyListener;
	private static UserLoginRet record;

	public static void setUserListener(UserListener listener) {
		userListener = listener;
	}

	public static void setBuglyListener(BuglyListener listener) {
		buglyListener = listener;
	}

	/**
	 * Calls the listener at once, within this call, unlike YSDK, which hands off to the QQ or
	 * WeChat app and reports later.
	 */
	public static void login(ePlatform platform) {
		UserLoginRet ret = new UserLoginRet();
		ret.platform = platform.val();
		if (account == null) {
			ret.flag = platform == ePlatform.QQ ? 1002 : 2004;
		} else {
			ret.flag = 0;
			ret.open_id = account;
			record = ret;
		}
		userListener.OnLoginNotify(ret);
	}

	/** Fills in the last successful login; without one the flag stays an error. */
	public static void getLoginRecord(UserLoginRet ret) {
		if (record == null) {
			ret.flag = -1;
			return;
		}
		ret.flag = 0;
		ret.platform = record.platform;
		ret.open_id = record.open_id;
	}

	public static void logout() {
		record = null;
	}
}
