package com.quicksdk.apiadapter;

import android.app.Activity;

/** Stand-in for the channel framework's adapter interface: the methods it calls on a channel adapter. */
public interface ISdkAdapter {
	void init(Activity activity);

	String getChannelSdkVersion();

	void exit(Activity activity);

	String getSdkSubVersion();

	void checkUpdate(Activity activity);

	boolean isShowExitDialog();
}
