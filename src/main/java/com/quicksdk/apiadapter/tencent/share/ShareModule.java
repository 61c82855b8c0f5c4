/*
 * Keeps the activity handed to init in a package-visible field.
 */
package com.quicksdk.apiadapter.tencent.share;

import android.app.Activity;

public class ShareModule {
	Activity activity;

	public void init(Activity activity) {
		this.activity = activity;
	}
}
