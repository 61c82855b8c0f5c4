/*
 * Drives the adapter's YSDK user listener directly, through the listener the stub keeps. It checks
 * what reaches the framework's notifiers, which record into events, along with the dialogs and
 * toasts that are shown. Each test starts from an initialised adapter and a signed-out user, with
 * the stub set to sign in open-id-7.
 */
package com.quicksdk.apiadapter.tencent.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.tencent.SdkAdapter;
import com.quicksdk.apiadapter.tencent.UserAdapter;
import com.quicksdk.entity.UserInfo;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YsdkCallbackTest {
	private final List<String> events = new ArrayList<>();
	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		SdkAdapter.getInstance().init(activity);
		// Logs out before the new notifiers are set. This clears any sign-in an earlier test left
		// in the static stub without adding to this test's events.
		UserAdapter.getInstance().letUserLogout();
		YSDKApi.account = "open-id-7";
		QuickSDK.getInstance().setLoginNotifier(new QuickSDK.LoginNotifier() {
			public void onSuccess(UserInfo userInfo) {
				events.add("login " + userInfo.getUID());
			}

			public void onCancel() {
				events.add("cancel");
			}
		});
		QuickSDK.getInstance().setLogoutNotifier(() -> events.add("logout"));
	}

	/**
	 * Android delivers an AlertDialog button's listener and the dismissal through the main looper,
	 * so the looper is idled after each click.
	 */
	private static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Feeds a login result straight to the listener, bypassing YSDKApi.login, so any flag can be
	 * tried.
	 */
	private static void loginNotify(int flag) {
		UserLoginRet ret = new UserLoginRet();
		ret.flag = flag;
		YSDKApi.userListener.OnLoginNotify(ret);
	}

	@Test
	public void loginWithQqReportsUser() {
		UserAdapter.getInstance().login(activity);
		AlertDialog loginView = ShadowAlertDialog.getLatestAlertDialog();
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(List.of("login open-id-7"), events);
		// The login dialog is closed once the login succeeds.
		assertFalse(loginView.isShowing());
		assertFalse(UserAdapter.getInstance().isOnLogining());
	}

	@Test
	public void loginFailuresActOnlyWhileLoggingIn() {
		UserAdapter.getInstance().login(activity);
		AlertDialog loginView = ShadowAlertDialog.getLatestAlertDialog();
		// Flag 1001 shows this toast, reports a cancel and opens a new login dialog.
		loginNotify(1001);
		assertEquals("用户取消授权，请重试", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("cancel"), events);
		assertNotSame(loginView, ShadowAlertDialog.getLatestAlertDialog());
		// Flag 1004 opens the QQ error dialog. Its OK button reopens the login dialog, whose
		// negative (WeChat) button then signs in.
		loginNotify(1004);
		assertEquals("您的QQ未安装或版本过低，请安装最新版后重试",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		press(AlertDialog.BUTTON_POSITIVE);
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(List.of("cancel", "login open-id-7"), events);

		// With the login finished, flags 2002 and 2000 change nothing: no event, no new dialog and
		// no toast.
		AlertDialog lastDialog = ShadowAlertDialog.getLatestAlertDialog();
		int toasts = ShadowToast.shownToastCount();
		loginNotify(2002);
		loginNotify(2000);
		assertEquals(List.of("cancel", "login open-id-7"), events);
		assertSame(lastDialog, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(toasts, ShadowToast.shownToastCount());
	}

	@Test
	public void wakeupStoresPlatformAndLogsOutOnOtherAccounts() {
		WakeupRet ret = new WakeupRet();
		ret.platform = ePlatform.WX.val();
		// Flag 3302 only stores the wake-up platform. Flag 3303 asks before logging out, and 3301
		// logs out without asking.
		ret.flag = 3302;
		YSDKApi.userListener.OnWakeupNotify(ret);
		assertEquals(ePlatform.WX.val(), SdkAdapter.loginPlatform);
		assertEquals(List.of(), events);
		ret.flag = 3303;
		YSDKApi.userListener.OnWakeupNotify(ret);
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(List.of("logout"), events);
		ret.flag = 3301;
		YSDKApi.userListener.OnWakeupNotify(ret);
		assertEquals(List.of("logout", "logout"), events);
	}

	@Test
	public void relationIsBroadcastOnPackageName() {
		List<String> results = new ArrayList<>();
		LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				results.add(intent.getStringExtra("Result"));
			}
		}, new IntentFilter(activity.getPackageName()));
		// The relation result reaches local broadcast receivers as the Result extra, with the
		// package name as the action. Idling the looper lets the queued broadcast arrive.
		UserRelationRet ret = new UserRelationRet();
		ret.msg = "friends";
		YSDKApi.userListener.OnRelationNotify(ret);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of(ret.toString()), results);
	}
}
