package com.tencent.ysdk.module.user;

/** Stand-in for Tencent YSDK's user listener: how the sign-in service reports back. */
public interface UserListener {
	void OnLoginNotify(UserLoginRet ret);

	void OnWakeupNotify(WakeupRet ret);

	void OnRelationNotify(UserRelationRet ret);
}
