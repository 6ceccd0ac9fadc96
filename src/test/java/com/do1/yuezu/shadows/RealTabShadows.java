package com.do1.yuezu.shadows;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's legacy ShadowActivityGroup / ShadowTabActivity / ShadowTabHost fake tabs: getTabHost() returns a
 * detached TabHost and setContent(Intent) starts nothing. These empty shadows let the real TabActivity, TabHost and
 * LocalActivityManager code run (set for all tests in robolectric.properties), as the app's tab screens need.
 */
@SuppressWarnings("deprecation")
public final class RealTabShadows {
	private RealTabShadows() {}

	/** ShadowActivity.getParent() returns its own field (null), not the parent set by LocalActivityManager. */
	@Implements(Activity.class)
	public static class ActivityWithRealParent extends ShadowActivity {
		@RealObject private Activity self;

		@Implementation
		protected Activity getParent() {
			return ReflectionHelpers.getField(self, "mParent");
		}
	}

	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends ActivityWithRealParent {}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends RealActivityGroup {}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {}

	/**
	 * LocalActivityManager -> ActivityThread.startActivityNow() -> performLaunchActivity() asks this hidden class,
	 * which calls IPackageManager.getSdkSandboxPackageName(), unsupported by Robolectric.
	 */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority",
			isInAndroidSdk = false, minSdk = 34)
	public static class NoSdkSandboxActivities {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}
}
