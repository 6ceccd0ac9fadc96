/*
 * Tests the splash screen StartActivity: the version check the server answers, and the silent
 * re-sign-in of the saved account. launch stores an account and password in Constants.sharedProxy,
 * opens the splash and advances the main looper past its fade. launchUntilOffer then waits for a
 * new AlertDialog. server.setVersion sets the version answer (version, a "0" or "1" flag, a
 * message), and server.fail or server.stop covers the failure paths. The assertions read the next
 * started screen, toasts, stored values and the request lines the server recorded.
 */
package com.do1.yuezu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.do1.yuezu.activity.Login;
import com.do1.yuezu.activity.StartActivity;
import com.do1.yuezu.constants.Constants;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Launch: the splash fades in for 1 s, then asks the version and signs the saved account in again. */
public class LaunchTest extends AppTest {

	@Test
	public void aNewerVersionIsOfferedAsTheServerSays() throws Exception {
		// With the flag "0" the offer is optional: it shows the decline button and can be
		// cancelled.
		server.setVersion("1.0.1", "0", "修复已知问题");
		AlertDialog offer = launchUntilOffer("", "");
		assertEquals("修复已知问题", shadowOf(offer).getMessage().toString());
		assertEquals(View.VISIBLE, offer.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		assertTrue(shadowOf(offer).isCancelable());
		// declining on the splash carries the user on into the app
		offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals(".activity.MainActivity", screenOf(nextScreen()));

		// With the flag "1" the update is forced: the decline button is GONE and the dialog cannot
		// be cancelled.
		server.setVersion("1.0.1", "1", "必须更新");
		AlertDialog must = launchUntilOffer("13800000001", "123456");
		assertEquals("必须更新", shadowOf(must).getMessage().toString());
		assertEquals(View.GONE, must.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		assertFalse(shadowOf(must).isCancelable());
		// while the offer stands the app goes nowhere and signs nobody in
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// An empty id shows that no sign-in ran while the forced offer was showing.
		assertEquals("", Constants.sharedProxy.getString("id", ""));
		// updating fetches the package the server names and opens it to be installed
		must.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent install = nextScreen();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// The install intent points to a file whose content must be exactly the body the server
		// serves for the package.
		assertEquals("yuezu 1.0.1 (stand-in download)\n", new String(Files.readAllBytes(Paths.get(install.getData().getPath())), "UTF-8"));
	}

	@Test
	public void theSavedAccountIsSignedInAgainAndHomeOpens() {
		launch("13800000001", "123456");
		assertEquals(".activity.MainActivity", screenOf(nextScreen()));
		assertEquals("1", Constants.sharedProxy.getString("id", ""));
		assertEquals("1", Constants.sharedProxy.getString("role", ""));
		assertEquals("张伟", Constants.sharedProxy.getString("nickname", ""));
		// the password goes in the request's body, never in its address
		assertTrue(server.requests().contains("POST /yuezu/outerinterface/registeAction!login.action"));
		// Each recorded request line is checked, so the password must be absent from every path
		// and query string.
		for (String request : server.requests()) {
			assertFalse(request, request.contains("123456"));
		}
	}

	@Test
	public void withoutAccountHomeOpensAndAWrongPasswordGoesToLogin() {
		// With no saved account the splash goes home and finishes, and no id is stored.
		StartActivity start = launch("", "");
		assertEquals(".activity.MainActivity", screenOf(nextScreen()));
		assertTrue(start.isFinishing());
		assertEquals("", Constants.sharedProxy.getString("id", ""));

		// The server refuses 123456 for this account. The Login screen that opens then signs it in
		// with 654321 and stores id "2".
		launch("13800000002", "123456");
		Intent toLogin = nextScreen();
		assertEquals(".activity.Login", screenOf(toLogin));
		assertEquals("密码错误", toastAfter("密码错误"));
		assertEquals("", Constants.sharedProxy.getString("id", ""));
		// nothing is under that Login: signing in there opens home
		Login login = open(Login.class, toLogin);
		type(login, R.id.etPhone, "13800000002");
		type(login, R.id.etPwd, "654321");
		click(login, R.id.btnlogin);
		assertEquals(".activity.MainActivity", screenOf(nextScreen()));
		assertTrue(login.isFinishing());
		assertEquals("2", Constants.sharedProxy.getString("id", ""));
	}

	@Test
	public void withTheServerDownHomeOpensWithANetworkError() {
		// Stopped before launch, so the version request and the sign-in both fail at the network.
		server.stop();
		StartActivity start = launch("13800000001", "123456");
		assertEquals(".activity.MainActivity", screenOf(nextScreen()));
		String error = start.getString(R.string.network_error);
		assertEquals(error, toastAfter(error));
		assertTrue(start.isFinishing());
	}

	@Test
	public void withoutAVersionAnswerOrWhenTheSignInFailsHomeOpens() {
		// With no version answer at all the splash still goes home.
		server.setVersion(null, null, null);
		launch("", "");
		assertEquals(".activity.MainActivity", screenOf(nextScreen()));

		server.setVersion("1.0.0", "0", "");
		// Only the login action fails here, so the version check passes and the failed sign-in
		// leaves no id.
		server.fail("/yuezu/outerinterface/registeAction!login.action");
		StartActivity start = launch("13800000001", "123456");
		assertEquals(".activity.MainActivity", screenOf(nextScreen()));
		String error = start.getString(R.string.network_error);
		assertEquals(error, toastAfter(error));
		assertEquals("", Constants.sharedProxy.getString("id", ""));
	}

	/** Opens the splash with this saved account and runs the clock past its 1 s fade. */
	private static StartActivity launch(String account, String password) {
		Constants.sharedProxy.putString("useraccount", account);
		Constants.sharedProxy.putString("password", password);
		Constants.sharedProxy.commit();
		StartActivity start = open(StartActivity.class);
		// 1100 ms is the 1 s fade plus a 100 ms margin, so whatever the splash posts for after the
		// fade has run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		return start;
	}

	private static AlertDialog launchUntilOffer(String account, String password) {
		// Captured first because the latest dialog can be left from an earlier launch in the same
		// test, and only a new instance counts as this launch's offer.
		final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		launch(account, password);
		idleUntil(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return ShadowAlertDialog.getLatestAlertDialog() != before;
			}
		});
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(offer);
		// Must be a new dialog that is actually showing, not the one from before.
		assertTrue(offer != before && offer.isShowing());
		return offer;
	}
}
