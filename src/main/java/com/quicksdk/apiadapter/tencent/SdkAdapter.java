/*
 * Connects the YSDK channel to QuickSDK's adapter interface through one shared instance. init
 * checks the activity and scans the bundled ysdkconf.ini asset to decide debug mode. It then
 * stores the activity, marks itself initialized, registers the user and crash listeners, sets up
 * sharing and reports success to QuickSDK's init notifier. exit only forwards success to the exit
 * notifier, and the other hooks return fixed values.
 */
package com.quicksdk.apiadapter.tencent;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.apiadapter.tencent.callback.YsdkCallback;
import com.quicksdk.apiadapter.tencent.share.ShareModule;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.ex.ExUtils;
import com.quicksdk.utility.AppConfig;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.bugly.BuglyListener;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class SdkAdapter implements ISdkAdapter, BuglyListener {
	private static final String TAG = ActivityAdapter.TAG;
	/**
	 * Starts as the None platform value; YsdkCallback.OnWakeupNotify overwrites it with the
	 * platform of each wakeup.
	 */
	public static int loginPlatform = ePlatform.None.val();
	AlertDialog exitDialog;

	Activity activity;
	ShareModule shareModule;

	/**
	 * Set only after the config file was read without an exception, so it stays false whenever
	 * init took a failure path.
	 */
	private boolean inited;

	/**
	 * Holder idiom: INSTANCE is created on the first call, and JVM class initialization makes that
	 * creation thread-safe.
	 */
	public static SdkAdapter getInstance() {
		return AdapterHolder.INSTANCE;
	}

	@Override
	public void init(Activity activity) {
		Log.d(TAG, "init");
		if (activity == null) {
			Log.e(TAG, "init error, context is null");
			if (QuickSDK.getInstance().getInitNotifier() != null) {
				QuickSDK.getInstance().getInitNotifier().onFailed("context is null", "");
			}
			return;
		}
		try {
			// A missing asset throws here and goes to the failure path below, so the activity is
			// not stored and no listeners are registered.
			InputStream ins = activity.getAssets().open("ysdkconf.ini");
			InputStreamReader insReader = new InputStreamReader(ins);
			try (BufferedReader reader = new BufferedReader(insReader)) {
				String line;
				while ((line = reader.readLine()) != null) {
					// Lines beginning with a semicolon are treated as comments and skipped.
					if (line.startsWith(";")) {
						continue;
					}
					// Only a whole-line, case-insensitive match turns debug mode on, and reading
					// stops at the first match; without one, debug mode is left unchanged.
					if ("YSDK_URL=https://ysdktest.qq.com".equalsIgnoreCase(line)) {
						Log.d(TAG, "init setDebugMode true");
						AppConfig.getInstance().setDebugMode(true);
						break;
					}
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "init Exception");
			ExUtils.printThrowableInfo(e);
			ExCollector.reportError(e, ExNode.INIT);
			if (QuickSDK.getInstance().getInitNotifier() != null) {
				QuickSDK.getInstance().getInitNotifier().onFailed("context is null", "");
			}
			return;
		}
		// These fields are set before the listeners are registered, so isInited and getActivity
		// already report the initialized state by the time callbacks can arrive.
		this.activity = activity;
		inited = true;
		YSDKApi.setUserListener(new YsdkCallback(activity));
		YSDKApi.setBuglyListener(this);

		shareModule = new ShareModule();
		shareModule.init(activity);
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			Log.d(TAG, "init successed");
			QuickSDK.getInstance().getInitNotifier().onSuccess();
		}

	}


	@Override
	public String getChannelSdkVersion() {
		return "1.4.5";
	}

	@Override
	public void exit(Activity context) {
		Log.d(TAG, "exit");
		try {
			// With no notifier, nothing is told; the catch also covers exceptions thrown by the
			// notifier itself.
			if (QuickSDK.getInstance().getExitNotifier() != null) {
				Log.d(TAG, "exit successed");
				QuickSDK.getInstance().getExitNotifier().onSuccess();
			}
		} catch (Exception e) {
			Log.e(TAG, "exit Exception");
			ExUtils.printThrowableInfo(e);
			ExCollector.reportError(e, ExNode.EXIT);
		}
	}

	@Override
	public String getSdkSubVersion() {
		return "56";
	}

	@Override
	public void checkUpdate(Activity activity) {

	}

	@Override
	public boolean isShowExitDialog() {
		return false;
	}

	@Override
	public byte[] OnCrashExtDataNotify() {

		return null;
	}

	@Override
	public String OnCrashExtMessageNotify() {

		return null;
	}

	private static class AdapterHolder {
		private static final SdkAdapter INSTANCE = new SdkAdapter();
	}

	public boolean isInited() {
		Log.d(TAG, "=>" + "isInited" + " = " + inited);
		return inited;
	}

	public Activity getActivity() {
		return activity;
	}

}
