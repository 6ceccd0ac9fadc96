package com.do1.yuezu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.do1.yuezu.standin.StandInServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the app's tests: the stand-in server runs on 127.0.0.1 with fresh state for each test, and both server
 * settings (yuezu.url, yuezu.server) point at it before the app reads them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	private static int port;
	protected static StandInServer server;

	static {
		server = StandInServer.start(0);
		port = server.port();
		System.setProperty("yuezu.url", server.url());
		System.setProperty("yuezu.server", server.url());
	}

	@Before
	public void freshServer() {
		if (server == null) {
			server = StandInServer.start(port);
		}
	}

	@After
	public void stopServer() {
		server.stop();
		server = null;
	}

	/** Runs the main looper until done holds (network replies are posted to it). */
	protected static void idleUntil(BooleanSupplier done) {
		long deadline = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static <T extends Activity> T open(Class<T> screen) {
		return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The next screen the app started, waiting for it; null if none. */
	protected static Intent nextScreen() {
		final Intent[] next = new Intent[1];
		idleUntil(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
				return next[0] != null;
			}
		});
		return next[0];
	}

	protected static String screenOf(Intent intent) {
		return intent == null ? null : intent.getComponent().getShortClassName();
	}

	/** The latest toast's text, waiting until one says what is expected. */
	protected static String toastAfter(final String expected) {
		idleUntil(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return expected.equals(ShadowToast.getTextOfLatestToast());
			}
		});
		return ShadowToast.getTextOfLatestToast();
	}

	/** Runs the main looper until the screen closes. */
	protected static void untilClosed(final Activity screen) {
		idleUntil(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return screen.isFinishing();
			}
		});
	}

	protected static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	protected static void click(Activity screen, int id) {
		View view = screen.findViewById(id);
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
