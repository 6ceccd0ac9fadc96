package com.do1.yuezu.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.do1.yuezu.activity.StartActivity;
import com.do1.yuezu.standin.StandInServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README): starts the stand-in server, points the app's server settings at it and launches
 * StartActivity, the app's launcher, under Robolectric, the app's host here. It lets the splash and the version check
 * run, then prints the screen the app lands on and the texts that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
	static {
		StandInServer server = StandInServer.start(Integer.getInteger("standin.port", 0));
		System.setProperty("yuezu.url", server.url());
		System.setProperty("yuezu.server", server.url());
		System.out.println("Stand-in server: " + server.url());
	}

	@Test
	public void launch() throws Exception {
		Robolectric.buildActivity(StartActivity.class).setup();
		System.out.println("Started StartActivity (splash, version check)");
		Intent next = null;
		long deadline = System.currentTimeMillis() + 20000;
		while (next == null && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
			next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		if (next == null) {
			System.out.println("The app stayed on StartActivity");
			return;
		}
		@SuppressWarnings("unchecked")
		Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
		Activity landed = Robolectric.buildActivity(screen, next).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		System.out.println("Landed on: " + screen.getSimpleName());
		printTexts(landed.getWindow().getDecorView());
	}

	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}
