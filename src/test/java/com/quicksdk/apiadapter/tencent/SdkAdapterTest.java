/*
 * Checks SdkAdapter's init and exit through the notifiers they report to. Each notifier records
 * its result in a list, and a fresh test instance starts that list empty.
 */
package com.quicksdk.apiadapter.tencent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.AssetManager;

import com.quicksdk.QuickSDK;
import com.quicksdk.utility.AppConfig;
import com.tencent.ysdk.api.YSDKApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkAdapterTest {
	private final List<String> events = new ArrayList<>();

	@Before
	public void setUp() {
		QuickSDK.getInstance().setInitNotifier(new QuickSDK.InitNotifier() {
			public void onSuccess() {
				events.add("init");
			}

			public void onFailed(String message, String trace) {
				events.add("failed");
			}
		});
		QuickSDK.getInstance().setExitNotifier(() -> events.add("exit"));
	}

	@Test
	public void initReadsShippedConfigAndRegistersWithYsdk() {
		// Cleared first, so the later assertion proves that init set debug mode from the shipped
		// config.
		AppConfig.getInstance().setDebugMode(false);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SdkAdapter.getInstance().init(activity);
		assertEquals(List.of("init"), events);
		assertTrue(AppConfig.getInstance().isDebugMode());
		assertTrue(SdkAdapter.getInstance().isInited());
		assertSame(activity, SdkAdapter.getInstance().getActivity());
		// init registers the adapter itself as YSDK's crash-report listener.
		assertSame(SdkAdapter.getInstance(), YSDKApi.buglyListener);
	}

	@Test
	public void initFailsWithoutActivityOrConfig() {
		SdkAdapter.getInstance().init(null);
		// This activity's getAssets gives a new AssetManager instead of the app's. Like a null
		// activity, it must end in onFailed rather than in an exception out of init.
		SdkAdapter.getInstance().init(new Activity() {
			@Override
			public AssetManager getAssets() {
				return new AssetManager();
			}
		});
		assertEquals(List.of("failed", "failed"), events);
	}

	@Test
	public void exitReportsSuccess() {
		// Exit reports success even when no activity is passed.
		SdkAdapter.getInstance().exit(null);
		assertEquals(List.of("exit"), events);
	}
}
