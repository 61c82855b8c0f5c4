/*
 * Runs the channel sign-in: login() shows a dialog whose QQ and WeChat buttons call YSDKApi.login,
 * and letUserLogin() then reads YSDK's login record. From that record it either reopens the dialog
 * or stores the open id as the UID and reports it to the framework's login notifier. Every dialog
 * and toast is built on SdkAdapter's stored activity, so SdkAdapter must be initialised first.
 * Logout clears YSDK's record and the cached user.
 */
package com.quicksdk.apiadapter.tencent;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.user.UserLoginRet;

/**
 * Single shared instance, like SdkAdapter. A login is in progress from login() until letUserLogin()
 * reports the user to the framework.
 */
public class UserAdapter {
	private static final String TAG = ActivityAdapter.TAG;
	private static final UserAdapter INSTANCE = new UserAdapter();
	/**
	 * Set by login() and cleared only when letUserLogin() succeeds; logout leaves it unchanged.
	 */
	private boolean onLogining;
	private UserInfo userInfo;
	/**
	 * Only the latest login dialog is kept, and dismissLoginView closes just that one.
	 */
	private AlertDialog loginView;

	public static UserAdapter getInstance() {
		return INSTANCE;
	}

	public void login(Activity activity) {
		Log.d(TAG, "login");
		onLogining = true;
		showLoginView();
	}

	public boolean isOnLogining() {
		return onLogining;
	}

	public void showLoginView() {
		loginView = new AlertDialog.Builder(SdkAdapter.getInstance().getActivity())
				.setTitle("请选择登录方式")
				.setPositiveButton("QQ", (dialog, which) -> YSDKApi.login(ePlatform.QQ))
				.setNegativeButton("微信", (dialog, which) -> YSDKApi.login(ePlatform.WX))
				.show();
	}

	public void dismissLoginView() {
		if (loginView != null && loginView.isShowing()) {
			loginView.dismiss();
		}
	}

	public void letUserLogin() {
		UserLoginRet ret = new UserLoginRet();
		YSDKApi.getLoginRecord(ret);
		Log.d(TAG, "letUserLogin flag = " + ret.flag);
		// Any flag other than 0 counts as no signed-in user, so the choice dialog is shown again
		// and onLogining stays set.
		if (ret.flag != 0) {
			showLoginView();
			return;
		}
		userInfo = new UserInfo();
		userInfo.setUID(ret.open_id);
		onLogining = false;
		QuickSDK.getInstance().getLoginNotifier().onSuccess(userInfo);
	}

	/**
	 * The activity is not used; this is null before the first successful login and after a logout.
	 */
	public UserInfo getUserInfo(Activity activity) {
		return userInfo;
	}

	public void showToastTips(String tips) {
		Toast.makeText(SdkAdapter.getInstance().getActivity(), tips, Toast.LENGTH_SHORT).show();
	}

	public void showLoginErrorDialog(UserLoginRet ret) {
		// Flags 1004 and 1005 name QQ, and every other flag names WeChat.
		String app = ret.flag == 1004 || ret.flag == 1005 ? "QQ" : "微信";
		new AlertDialog.Builder(SdkAdapter.getInstance().getActivity())
				.setMessage("您的" + app + "未安装或版本过低，请安装最新版后重试")
				.setPositiveButton("确定", (dialog, which) -> showLoginView())
				.show();
	}

	public void showDiffLogin() {
		new AlertDialog.Builder(SdkAdapter.getInstance().getActivity())
				.setMessage("其他账号唤醒了游戏，是否重新登录？")
				.setPositiveButton("确定", (dialog, which) -> letUserLogout())
				.setNegativeButton("取消", null)
				.show();
	}

	public void letUserLogout() {
		Log.d(TAG, "letUserLogout");
		YSDKApi.logout();
		userInfo = null;
		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier().onSuccess();
		}
	}
}
