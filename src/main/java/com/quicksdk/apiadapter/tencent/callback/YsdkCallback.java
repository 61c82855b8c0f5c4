/*
 * Receives YSDK user events and turns them into QuickSDK login flow actions through the
 * UserAdapter singleton. The constructor stores the activity, its package name and a local
 * broadcast manager in static fields, which sendResult uses to forward text results inside the
 * app. OnLoginNotify maps each login result flag to a toast, the login view, an error dialog or a
 * cancel notice. OnRelationNotify broadcasts relation results. OnWakeupNotify records the wakeup
 * platform into SdkAdapter and then keeps, switches or logs out the account.
 */
package com.quicksdk.apiadapter.tencent.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.tencent.ActivityAdapter;
import com.quicksdk.apiadapter.tencent.SdkAdapter;
import com.quicksdk.apiadapter.tencent.UserAdapter;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

public class YsdkCallback implements UserListener {
    private static final String TAG = ActivityAdapter.TAG;
    /**
     * These statics are reassigned by every construction, so they refer to the most recently
     * created callback's activity.
     */
    public static Activity activity;
    public static String packageName;
    private static LocalBroadcastManager broadcastManager;
    Context context;

    public YsdkCallback(Context c) {
        Log.d(TAG, "=>YsdkCallback");
        activity = (Activity) c;
        packageName = activity.getPackageName();
        broadcastManager = LocalBroadcastManager.getInstance(activity.getApplicationContext());
    }

    /**
     * Uses the package name as the intent action and puts the text under the extra "Result". Until
     * a YsdkCallback has been constructed, broadcastManager is null and nothing is sent.
     */
    public static void sendResult(String result) {
        Log.d(TAG, "=>sendResult");
        if (broadcastManager != null) {
            Intent it = new Intent(packageName);
            it.putExtra("Result", result);
            Log.d(TAG, "=>sendResult...if result = " + result);
            broadcastManager.sendBroadcast(it);
        }
    }

    @Override
    public void OnLoginNotify(UserLoginRet ret) {
        //登录回调
        Log.d(TAG, "=>" + "(UserAdapter.getInstance().isOnLogining()　= " + UserAdapter.getInstance().isOnLogining());
        Log.d(TAG, "=>" + "OnLoginNotify　ret.flag　= " + ret.flag);

        // Apart from the success case, every listed flag acts only while UserAdapter reports a
        // login in progress. Outside a login, and for any unlisted flag, only log lines are
        // written.
        switch (ret.flag) {
            case -1:
                Log.d(TAG, "=>OnLoginNotify eFlag_Error");
                if (UserAdapter.getInstance().isOnLogining()) {
                    UserAdapter.getInstance().showLoginView();
                }
                break;
            case 0:
                Log.d(TAG, "=>OnLoginNotify eFlag_Succ");
                Log.d(TAG, "=>" + "UserAdapter.getInstance().isOnLogining()==" + UserAdapter.getInstance().isOnLogining());
                Log.d(TAG, "=>" + "UserAdapter.getInstance().getUserInfo(mainActivity)==" + UserAdapter.getInstance().getUserInfo(activity));
                // The login view is dismissed in every case; login is restarted only if a login is
                // still running but no user info can be read.
                UserAdapter.getInstance().dismissLoginView();
                if (UserAdapter.getInstance().isOnLogining() && UserAdapter.getInstance().getUserInfo(activity) == null) {
                    UserAdapter.getInstance().letUserLogin();
                }
                break;
            case 3100:
                Log.d(TAG, "=>OnLoginNotify Login_TokenInvalid");
                if (UserAdapter.getInstance().isOnLogining()) {
                    UserAdapter.getInstance().showToastTips("您尚未登录或者之前的登录已过期，请重试");
                    UserAdapter.getInstance().showLoginView();
                }
                break;
            /** 监听用户取消授权后，Toast提示授权已取消*/
            case 1001:
                // There is no break here: a QQ cancel falls through into the WeChat cancel branch,
                // so both log lines print and the same toast, cancel notice and login view follow.
                Log.d(TAG, "=>OnLoginNotify QQ_UserCancel");
            case 2002:
                Log.d(TAG, "=>OnLoginNotify WX_UserCancel");
                if (UserAdapter.getInstance().isOnLogining()) {
                    UserAdapter.getInstance().showToastTips("用户取消授权，请重试");
                    // Only the cancel and deny branches report onCancel to QuickSDK's login
                    // notifier before reopening the login view; the failure branches just show a
                    // toast and the view again.
                    QuickSDK.getInstance().getLoginNotifier().onCancel();
                    UserAdapter.getInstance().showLoginView();
                }
                break;
            /** 监听用户拒绝后，Toast提示授权被拒绝*/
            case 2003:
                if (UserAdapter.getInstance().isOnLogining()) {
                    Log.d(TAG, "=>OnLoginNotify WX_UserDeny");
                    UserAdapter.getInstance().showToastTips("用户拒绝了授权，请重试");
                    QuickSDK.getInstance().getLoginNotifier().onCancel();
                    UserAdapter.getInstance().showLoginView();
                }
                break;

            /** 监听QQ登录失败后，Toast提示登录失败*/
            case 1002:
                Log.d(TAG, "=>OnLoginNotify QQ_LoginFail");
                if (UserAdapter.getInstance().isOnLogining()) {
                    UserAdapter.getInstance().showToastTips("QQ登录失败，请重试");
                    UserAdapter.getInstance().showLoginView();
                }
                break;
            /** 监听微信登录失败后，Toast提示登录失败*/
            case 2004:
                Log.d(TAG, "=>OnLoginNotify WX_LoginFail");
                if (UserAdapter.getInstance().isOnLogining()) {
                    UserAdapter.getInstance().showToastTips("微信登录失败，请重试");
                    UserAdapter.getInstance().showLoginView();
                }
                break;
            /** 监听QQ登录态的网络失败后，Toast提示登录异常*/
            case 1003:
                Log.d(TAG, "=>OnLoginNotify QQ_NetworkErr");
                if (UserAdapter.getInstance().isOnLogining()) {
                    UserAdapter.getInstance().showToastTips("QQ登录异常，请重试");
                    UserAdapter.getInstance().showLoginView();
                }
                break;
            // 1005 falls through into 1004, and 2001 into 2000, so each pair shows the same error
            // dialog built from the returned result instead of a toast.
            case 1005:
                Log.d(TAG, "=>OnLoginNotify QQ_NotSupportApi");
            case 1004:
                Log.d(TAG, "=>OnLoginNotify QQ_NotInstall");
                if (UserAdapter.getInstance().isOnLogining()) {
                    UserAdapter.getInstance().showLoginErrorDialog(ret);
                }
                break;
            case 2001:
                Log.d(TAG, "=>OnLoginNotify WX_NotSupportApi");
            case 2000:
                Log.d(TAG, "=>OnLoginNotify WX_NotInstall");
                if (UserAdapter.getInstance().isOnLogining()) {
                    UserAdapter.getInstance().showLoginErrorDialog(ret);
                }
                break;

            case 3101:
                Log.d(TAG, "=>OnLoginNotify Login_NotRegisterRealName");
                if (UserAdapter.getInstance().isOnLogining()) {
                    UserAdapter.getInstance().showToastTips("您的账号没有进行实名认证，请实名认证后重试");
                    UserAdapter.getInstance().showLoginView();
                }
                break;
            default:
                Log.d(TAG, "=>OnLoginNotify default = " + ret.flag);
                break;
        }
    }

    @Override
    public void OnRelationNotify(UserRelationRet ret) {
        Log.d(TAG, "OnRelationNotify");
        // The relation result is not parsed; its toString text is what gets broadcast.
        sendResult(ret.toString());
    }

    @Override
    public void OnWakeupNotify(WakeupRet ret) {
        Log.d(TAG, "=>OnWakeupNotify");
        Log.d(TAG, "=>OnWakeupNotify " + ret.toString() + " flag = " + ret.flag);
        Log.d(TAG, "=>OnWakeupNotify " + ret.toString() + " msg = " + ret.msg);
        Log.d(TAG, "=>OnWakeupNotify " + ret.toString() + " platform = " + ret.platform);
        // The platform is recorded before the flag is checked, so it updates on every wakeup,
        // including ones that need no action.
        SdkAdapter.loginPlatform = ret.platform;
        // Only 3302 and 3303 get special handling here; 3301 and any flag not listed both end in a
        // logout.
        if (3302 == ret.flag) {
            //无需处理
            ;
        } else if (3303 == ret.flag)  //异账号唤醒，要重新登陆处理
        {
            Log.d(TAG, "=>OnWakeupNotify diff account");
            UserAdapter.getInstance().showDiffLogin();

        } else if (3301 == ret.flag) {
            Log.d(TAG, "=>OnWakeupNotify need user login");
            UserAdapter.getInstance().letUserLogout();

        } else {
            Log.d(TAG, "=>OnWakeupNotify logout");
            UserAdapter.getInstance().letUserLogout();

        }
        Log.d(TAG, "<=OnWakeupNotify");
    }
}
