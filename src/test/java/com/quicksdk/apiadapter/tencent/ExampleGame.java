/*
 * Runs one game session end to end under Robolectric. It registers four framework notifiers that
 * print what they receive and has the YSDK stub sign in a fixed open id. It then initialises the
 * adapter, logs in through the QQ button and exits.
 */
package com.quicksdk.apiadapter.tencent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;
import com.tencent.ysdk.api.YSDKApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The game's and the framework's part, as an example: mvn -q test -Dtest=ExampleGame */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
	@Test
	public void play() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		QuickSDK.getInstance().setInitNotifier(new QuickSDK.InitNotifier() {
			public void onSuccess() {
				System.out.println("init success");
			}

			public void onFailed(String message, String trace) {
				System.out.println("init failed: " + message);
			}
		});
		QuickSDK.getInstance().setLoginNotifier(new QuickSDK.LoginNotifier() {
			public void onSuccess(UserInfo userInfo) {
				System.out.println("login success, UID " + userInfo.getUID());
			}

			public void onCancel() {
				System.out.println("login cancelled");
			}
		});
		QuickSDK.getInstance().setLogoutNotifier(() -> System.out.println("logout success"));
		QuickSDK.getInstance().setExitNotifier(() -> System.out.println("exit success"));
		// With an account set, the stub's login succeeds and uses this value as the open id.
		YSDKApi.account = "example-open-id";

		SdkAdapter.getInstance().init(activity);
		UserAdapter.getInstance().login(activity);
		// The positive button is QQ, and the stub reports the login at once, within the click.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs any work posted to the main thread during the click before exit is called.
		shadowOf(Looper.getMainLooper()).idle();
		SdkAdapter.getInstance().exit(activity);
	}
}
