package com.quicksdk.utility;

/** Stand-in for the channel framework's app configuration: it keeps the debug mode. */
public class AppConfig {
	private static final AppConfig INSTANCE = new AppConfig();
	private boolean debugMode;

	public static AppConfig getInstance() {
		return INSTANCE;
	}

	public boolean isDebugMode() {
		return debugMode;
	}

	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}
}
