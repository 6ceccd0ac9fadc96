package com.do1.yuezu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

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
		type(set, R.id.etPwdAg, " abcdef ");
		int toasts = ShadowToast.shownToastCount();
		click(set, R.id.btnNext);
		assertEquals(toasts, ShadowToast.shownToastCount());

		ResetPwd reset = open(ResetPwd.class);
		click(reset, R.id.btnNext);
		assertEquals("下一步", toastAfter("下一步"));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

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

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}
}
