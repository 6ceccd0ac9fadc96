/*
 * Exercises the settings screen against the test server. It covers the version check when no
 * update exists, and when a newer version exists and is downloaded and handed to the installer. It
 * also covers the notification switch, both on the server and in Constants.sharedProxy, the help,
 * about, clear and back entries, logout, and an avatar upload from a picked picture. fetch reads a
 * whole URL into bytes, so that downloads can be compared with what the server serves.
 */
package com.do1.yuezu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.do1.yuezu.activity.settings.SettingActivity;
import com.do1.yuezu.constants.Constants;
import com.do1.yuezu.util.ConstantUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class SettingsTest extends AppTest {

	@Test
	public void showsTheVersionAndSaysItIsTheLatest() {
		SettingActivity settings = open(SettingActivity.class);
		// When the server has no newer version, the screen shows its own version prefixed with V
		// and offers no update.
		assertEquals("V1.0.0", ((TextView) settings.findViewById(R.id.tvVersion)).getText().toString());
		click(settings, R.id.layoutFindUpdate);
		assertEquals("当前已经是最新版本了", toastAfter("当前已经是最新版本了"));
		assertEquals(View.GONE, settings.findViewById(R.id.ivFindUpdate).getVisibility());
	}

	@Test
	public void offersANewerVersionAndDownloadsIt() throws Exception {
		// Puts a newer version on the server; the offer dialog must show the notes passed here.
		server.setVersion("1.0.1", "0", "新版本说明");
		SettingActivity settings = open(SettingActivity.class);
		click(settings, R.id.layoutFindUpdate);
		// The check answers asynchronously, so the test idles until a dialog exists.
		idleUntil(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("新版本说明", shadowOf(offer).getMessage().toString());
		assertEquals(View.VISIBLE, settings.findViewById(R.id.ivFindUpdate).getVisibility());
		// Accepting downloads the APK; the install intent points at the saved file, whose bytes
		// must equal those the server serves at the same path.
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		Intent install = nextScreen();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertArrayEquals(fetch(server.url() + "/yuezu/download/yuezu.apk"), Files.readAllBytes(apk.toPath()));
	}

	@Test
	public void notificationSwitchTellsTheServer() {
		// The stored member id 2 selects which server member the switch updates.
		Constants.sharedProxy.putString("id", "2");
		Constants.sharedProxy.commit();
		SettingActivity settings = open(SettingActivity.class);
		click(settings, R.id.kyswitch);
		assertEquals("已开启接收通知", toastAfter("已开启接收通知"));
		assertEquals("1", server.member("13800000002").receive);
		// The getInt default is the opposite of the expected value, so a missing key fails the
		// assertion; the same holds for the check after switching off.
		assertEquals(1, Constants.sharedProxy.getInt("receive", 0));
		click(settings, R.id.kyswitch);
		assertEquals("已关闭接收通知", toastAfter("已关闭接收通知"));
		assertEquals("0", server.member("13800000002").receive);
		assertEquals(0, Constants.sharedProxy.getInt("receive", 1));
	}

	@Test
	public void helpBackAboutAndClear() {
		SettingActivity settings = open(SettingActivity.class);
		click(settings, R.id.lay_help);
		Intent help = nextScreen();
		assertEquals(".webview.WapViewActivity", screenOf(help));
		assertEquals(ConstantUtil.SERVER + "/yuezu/jsp/component/portal/freeback/freeback_add.jsp", help.getStringExtra("url"));
		click(settings, R.id.lay_aboutus);
		assertEquals(".activity.AboutActivity", screenOf(nextScreen()));
		click(settings, R.id.lay_clear);
		assertEquals("清除成功!", toastAfter("清除成功!"));

		String personal = ConstantUtil.SERVER + "//yuezu/jsp/component/portal/personal/personal_main.jsp";
		// Leaving by the title's left image and leaving by the back key must both open the
		// personal page and finish the settings screen.
		click(settings, R.id.leftImage);
		assertEquals(personal, nextScreen().getStringExtra("url"));
		assertTrue(settings.isFinishing());
		SettingActivity again = open(SettingActivity.class);
		again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent back = nextScreen();
		assertEquals(".webview.WapViewActivity", screenOf(back));
		assertEquals(personal, back.getStringExtra("url"));
		assertTrue(again.isFinishing());
	}

	@Test
	public void exitClearsTheAccountAndOpensTheMainScreen() {
		Constants.sharedProxy.putString("id", "1");
		Constants.sharedProxy.putString("useraccount", "13800000001");
		Constants.sharedProxy.putString("role", "1");
		Constants.sharedProxy.commit();
		SettingActivity settings = open(SettingActivity.class);
		click(settings, R.id.btnExit);
		// Only the dialog's positive button performs the logout.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(".activity.MainActivity", screenOf(nextScreen()));
		assertTrue(settings.isFinishing());
		// Logout writes empty strings rather than removing the keys; a removed key would return
		// the null default and fail these checks.
		assertEquals("", Constants.sharedProxy.getString("id", null));
		assertEquals("", Constants.sharedProxy.getString("useraccount", null));
		assertEquals("", Constants.sharedProxy.getString("role", null));
	}

	@Test
	public void aPickedPictureBecomesTheAvatarOnTheServer() throws Exception {
		Constants.sharedProxy.putString("useraccount", "13800000001");
		Constants.sharedProxy.putString("password", "123456");
		Constants.sharedProxy.commit();
		SettingActivity settings = open(SettingActivity.class);
		click(settings, R.id.ivImg);
		// Choosing picture in the source dialog starts a GET_CONTENT pick for a result; the test
		// answers with a file URI under the cache directory.
		ShadowDialog.getLatestDialog().findViewById(R.id.picture).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
		File picture = new File(settings.getCacheDir(), "picked.png");
		// The stub picture is read by a path relative to the directory the tests run in.
		Files.copy(new File("stubs/server/placeholder.png").toPath(), picture.toPath());
		shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(picture)));
		assertEquals("修改成功", toastAfter("修改成功"));
		// The success toast comes before the picture URL is saved, so the test waits until
		// pictureUrl is filled.
		idleUntil(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return !Constants.sharedProxy.getString("pictureUrl", "").isEmpty();
			}
		});
		assertEquals("/upload/member/1.jpg", server.member("13800000001").pictureUrl);
		// The server stores only a path; the app stores it prefixed with ConstantUtil.URL and
		// /yuezu, and that full URL must serve bytes.
		assertEquals(ConstantUtil.URL + "/yuezu/upload/member/1.jpg", Constants.sharedProxy.getString("pictureUrl", ""));
		assertTrue(fetch(Constants.sharedProxy.getString("pictureUrl", "")).length > 0);
	}

	private static byte[] fetch(String address) throws Exception {
		InputStream in = new URL(address).openStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		// The loop stops at -1, the end of the stream; read never returns 0 for a non-empty
		// buffer.
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toByteArray();
	}
}
