package com.tencent.ysdk.framework.common;

/** Stand-in for Tencent YSDK's platforms, a sign-in service's; the numbers are this stand-in's own. */
public enum ePlatform {
	None(0), WX(1), QQ(2);

	private final int value;

	ePlatform(int value) {
		this.value = value;
	}

	public int val() {
		return value;
	}
}
