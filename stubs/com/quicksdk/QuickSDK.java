/*
 * Keeps one shared instance that stores the init, login, logout and exit notifiers the game
 * registers; each getter returns null until its setter is called.
 */
package com.quicksdk;

import com.quicksdk.entity.UserInfo;

/** Stand-in for the channel framework that loads the adapter: it keeps the notifiers the game hands in. */
public class QuickSDK {
	private static final QuickSDK INSTANCE = new QuickSDK();
	private InitNotifier initNotifier;
	private LoginNotifier loginNotifier;
	private LogoutNotifier logoutNotifier;
	private ExitNotifier exitNotifier;

	public interface InitNotifier {
		void onSuccess();

		void onFailed(String message, String trace);
	}

	public interface LoginNotifier {
		void onSuccess(UserInfo userInfo);

		void onCancel();
	}

	public interface LogoutNotifier {
		void onSuccess();
	}

	public interface ExitNotifier {
		void onSuccess();
	}

	public static QuickSDK getInstance() {
		return INSTANCE;
	}

	public InitNotifier getInitNotifier() {
		return initNotifier;
	}

	public void setInitNotifier(InitNotifier initNotifier) {
		this.initNotifier = initNotifier;
	}

	public LoginNotifier getLoginNotifier() {
		return loginNotifier;
	}

	public void setLoginNotifier(LoginNotifier loginNotifier) {
		this.loginNotifier = loginNotifier;
	}

	public LogoutNotifier getLogoutNotifier() {
		return logoutNotifier;
	}

	public void setLogoutNotifier(LogoutNotifier logoutNotifier) {
		this.logoutNotifier = logoutNotifier;
	}

	public ExitNotifier getExitNotifier() {
		return exitNotifier;
	}

	public void setExitNotifier(ExitNotifier exitNotifier) {
		this.exitNotifier = exitNotifier;
	}
}
