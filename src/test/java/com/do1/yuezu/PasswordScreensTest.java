/*
 * Drives the password screens against the test server. It covers changing the signed-in member's
 * password, the change screen's checks in order, the set-password screen's checks, and recovering
 * a password with an SMS code before signing in with it. signedIn commits a member to
 * Constants.sharedProxy for the change screen to find, and fill types the old, new and repeated
 * passwords. Each test checks both what the screen shows or starts and what the server then holds
 * for the member.
 */
package com.do1.yuezu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.do1.yuezu.activity.Login;
import com.do1.yuezu.activity.RegisterNext;
import com.do1.yuezu.activity.settings.ChangeLoginPwd;
import com.do1.yuezu.activity.settings.NewLoginPwd;
import com.do1.yuezu.activity.settings.ResetPwd;
import com.do1.yuezu.constants.Constants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PasswordScreensTest extends AppTest {

	@Test
	public void changePasswordOnTheServerAndOpenLogin() {
		signedIn();
		ChangeLoginPwd screen = open(ChangeLoginPwd.class);
		// The new password is six characters, matches its repeat and differs from the stored one,
		// so the click reaches the server.
		fill(screen, "123456", "abcdef", "abcdef");
		click(screen, R.id.btnNext);
		assertEquals(".activity.Login", screenOf(nextScreen()));
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
		assertEquals("abcdef", server.member("13800000001").password);
	}

	@Test
	public void changePasswordChecksInOrder() {
		signedIn();
		ChangeLoginPwd screen = open(ChangeLoginPwd.class);
		// Each row fills one more field than the row before, so each click stops at the next
		// check, and the row order is the order in which the screen checks. The 21- and
		// 20-character passwords sit on either side of the 20 limit, and 12345 is one short of the
		// minimum of 6.
		String[][] steps = {
				{ "", "", "", "旧密码不能为空" },
				{ "123456", "", "", "密码不能为空" },
				{ "123456", "12345", "", "密码不能少于6位" },
				{ "123456", "123456789012345678901", "", "密码不能多于20位" },
				{ "123456", "12345678901234567890", "", "确认密码不能为空" },
				{ "123456", "abcdef", "abcdeg", "两次输入的密码不一致" },
				{ "123456", "123456", "123456", "新密码不能跟原密码一样,请重新输入" },
				{ "000000", "abcdef", "abcdef", "原密码错误" } };
		for (String[] step : steps) {
			fill(screen, step[0], step[1], step[2]);
			click(screen, R.id.btnNext);
			assertEquals(step[3], toastAfter(step[3]));
		}
		// None of the refused attempts may close the screen, start another screen or change the
		// password stored on the server.
		assertFalse(screen.isFinishing());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals("123456", server.member("13800000001").password);
	}

	@Test
	public void setAndResetPasswordScreensCheckAsWritten() {
		NewLoginPwd set = open(NewLoginPwd.class);
		type(set, R.id.etPwd, "abcdef");
		click(set, R.id.btnNext);
		assertEquals("密码不能为空", toastAfter("密码不能为空"));
		type(set, R.id.etPwdAg, "abcdeg");
		click(set, R.id.btnNext);
		assertEquals("两次输入的密码不一致", toastAfter("两次输入的密码不一致"));
		// With spaces around it, the repeat gives no further toast; the count taken before the
		// click must equal the count after it.
		type(set, R.id.etPwdAg, " abcdef ");
		int toasts = ShadowToast.shownToastCount();
		click(set, R.id.btnNext);
		assertEquals(toasts, ShadowToast.shownToastCount());
	}

	@Test
	public void findBackPasswordWithTheSmsCodeThenSignIn() {
		String mobile = "13800000002";
		Login login = open(Login.class);
		click(login, R.id.tvFindBackPwd);
		ResetPwd reset = open(ResetPwd.class, nextScreen());
		click(reset, R.id.tvGetVerification);
		assertEquals("手机号不能为空", toastAfter("手机号不能为空"));
		type(reset, R.id.etPhone, mobile);
		click(reset, R.id.btnNext);
		assertEquals("验证码不能为空", toastAfter("验证码不能为空"));
		click(reset, R.id.tvGetVerification);
		toastAfter("验证码已发送");
		String code = server.lastCode(mobile);
		// Picks a six-digit code that surely differs from the one the server sent, so the
		// wrong-code check is reached.
		type(reset, R.id.etVerification, code.equals("000000") ? "111111" : "000000");
		click(reset, R.id.btnNext);
		assertEquals("验证码错误", toastAfter("验证码错误"));
		type(reset, R.id.etVerification, code);
		click(reset, R.id.btnNext);

		RegisterNext next = open(RegisterNext.class, nextScreen());
		assertEquals(next.getString(R.string.title_findBackPwd),
				((TextView) next.findViewById(R.id.centerTitle)).getText().toString());
		type(next, R.id.etNewPwd, "abc123");
		type(next, R.id.etNewPwdAg, "abc123");
		click(next, R.id.btnSave);
		assertEquals(".activity.Login", screenOf(nextScreen()));

		Login again = open(Login.class);
		type(again, R.id.etPhone, mobile);
		// A wrong password is refused before the new password is tried.
		type(again, R.id.etPwd, "654321");
		click(again, R.id.btnlogin);
		assertEquals("密码错误", toastAfter("密码错误"));
		type(again, R.id.etPwd, "abc123");
		click(again, R.id.btnlogin);
		untilClosed(again);
		// After a successful sign-in, the id the server gives this phone's member is stored in the
		// preferences.
		assertEquals("2", Constants.sharedProxy.getString("id", null));
	}

	/**
	 * Commits member id 1 with password 123456; the order test's last assertion shows that the
	 * server holds the same password for this account.
	 */
	private static void signedIn() {
		Constants.sharedProxy.putString("id", "1");
		Constants.sharedProxy.putString("useraccount", "13800000001");
		Constants.sharedProxy.putString("password", "123456");
		Constants.sharedProxy.commit();
	}

	private static void fill(Activity screen, String old, String pwd, String again) {
		type(screen, R.id.etOldPwd, old);
		type(screen, R.id.etNewPwd, pwd);
		type(screen, R.id.etNewPwdAg, again);
	}
}
