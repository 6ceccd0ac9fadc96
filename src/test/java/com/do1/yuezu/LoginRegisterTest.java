/*
 * Tests the Login screen and the registration flow: RegisterType's tabs, Register's SMS code step
 * and RegisterNext's password step. signIn types a mobile number and password into Login, clicks
 * and waits with untilClosed. The assertions read the values Login stored in
 * Constants.sharedProxy. Registration uses server.lastCode to type the code the server issued,
 * then checks the account the server created. nextScreenNow reads the next started activity
 * straight from the application shadow, which gives null when nothing was started.
 */
package com.do1.yuezu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TabHost;
import android.widget.TextView;

import com.do1.yuezu.activity.Login;
import com.do1.yuezu.activity.Register;
import com.do1.yuezu.activity.RegisterNext;
import com.do1.yuezu.activity.RegisterType;
import com.do1.yuezu.constants.Constants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LoginRegisterTest extends AppTest {

	@Test
	public void signInStoresTheAccountAndLeaves() {
		Login login = signIn("13800000001", "123456");
		assertTrue(login.isFinishing());
		// null: Login finished without starting any screen.
		assertNull(nextScreenNow()); // back on the screen that opened it
		assertEquals("1", Constants.sharedProxy.getString("id", null));
		assertEquals("13800000001", Constants.sharedProxy.getString("useraccount", null));
		// Login stores the password along with the id, account, role, nickname and name.
		assertEquals("123456", Constants.sharedProxy.getString("password", null));
		assertEquals("1", Constants.sharedProxy.getString("role", null));
		assertEquals("张伟", Constants.sharedProxy.getString("nickname", null));
		assertEquals("13800000001", Constants.sharedProxy.getString("name", null));
	}

	@Test
	public void signInRefusesEmptyFieldsAndAWrongPassword() {
		Login login = open(Login.class);
		click(login, R.id.btnlogin);
		assertEquals("手机号不能为空", toastAfter("手机号不能为空"));
		type(login, R.id.etPhone, "13800000001");
		click(login, R.id.btnlogin);
		assertEquals("密码不能为空", toastAfter("密码不能为空"));
		type(login, R.id.etPwd, "111111");
		click(login, R.id.btnlogin);
		assertEquals("密码错误", toastAfter("密码错误"));
		assertFalse(login.isFinishing());
		// A null default is used, so null here means no id was ever written.
		assertNull(Constants.sharedProxy.getString("id", null));
	}

	@Test
	public void registerTabsSwitchWithTheirColours() {
		RegisterType screen = open(RegisterType.class);
		TabHost tabs = screen.getTabHost();
		// The selected tab's indicator uses title_bg and the others use lightwhite.
		int on = screen.getResources().getColor(R.color.title_bg);
		int off = screen.getResources().getColor(R.color.lightwhite);
		int[] ids = { R.id.tv_tab_all, R.id.tv_tab_todo, R.id.tv_tab_cancel_audit };
		// Visits each tab twice and moves forward and back between them. After every click, the
		// tab, the static mTabId, the child's "type" extra and all three indicator colours must
		// agree.
		for (int tab : new int[] { 0, 1, 2, 0, 2, 1 }) {
			click(screen, ids[tab]);
			assertEquals(tab, tabs.getCurrentTab());
			assertEquals(RegisterType.TAB_TITLES[tab], RegisterType.mTabId);
			assertEquals(tab, screen.getCurrentActivity().getIntent().getIntExtra("type", -1));
			for (int i = 0; i < 3; i++) {
				assertEquals("tab " + tab + " indicator " + i, i == tab ? on : off,
						((TextView) screen.findViewById(ids[i])).getCurrentTextColor());
			}
		}
	}

	@Test
	public void registerWithTheSmsCodeThenSignIn() {
		String mobile = "13900000009";
		RegisterType screen = open(RegisterType.class);
		click(screen, R.id.tv_tab_todo);
		Register register = (Register) screen.getCurrentActivity();
		type(register, R.id.etPhone, mobile);
		click(register, R.id.tvGetVerification);
		toastAfter("验证码已发送");
		// lastCode is the code the server issued for this mobile, so the right code is typed.
		type(register, R.id.etVerification, server.lastCode(mobile));
		click(register, R.id.btnNext);
		Intent next = nextScreen();
		assertEquals(".activity.RegisterNext", screenOf(next));
		// Register passes the flow type and the mobile on to RegisterNext in the extras.
		assertEquals("register", next.getStringExtra("type"));
		assertEquals(mobile, next.getStringExtra("mobile"));

		RegisterNext registerNext = open(RegisterNext.class, next);
		type(registerNext, R.id.etNewPwd, "abc123");
		type(registerNext, R.id.etNewPwdAg, "abc123");
		click(registerNext, R.id.btnSave);
		assertEquals(".activity.Login", screenOf(nextScreen()));
		assertEquals("abc123", server.member(mobile).password);

		signIn(mobile, "abc123");
		assertEquals(server.member(mobile).id, Constants.sharedProxy.getString("id", null));
		assertEquals(mobile, Constants.sharedProxy.getString("useraccount", null));
	}

	@Test
	public void registerRefusesAWrongCodeAndBadPasswords() {
		String mobile = "13900000008";
		RegisterType screen = open(RegisterType.class);
		Register register = (Register) screen.getCurrentActivity();
		type(register, R.id.etPhone, mobile);
		click(register, R.id.tvGetVerification);
		toastAfter("验证码已发送");
		// Picks a code that cannot match the issued one: "111111" if the issued code is "000000",
		// otherwise "000000".
		String wrong = server.lastCode(mobile).equals("000000") ? "111111" : "000000";
		type(register, R.id.etVerification, wrong);
		click(register, R.id.btnNext);
		assertEquals("验证码错误", toastAfter("验证码错误"));
		assertNull(nextScreenNow());

		// RegisterNext is opened directly with the extras Register would pass, so its password
		// checks run without a valid code.
		Intent intent = new Intent(register, RegisterNext.class).putExtra("type", "register").putExtra("mobile", mobile);
		RegisterNext registerNext = open(RegisterNext.class, intent);
		// Five characters is one short of the six-character minimum.
		type(registerNext, R.id.etNewPwd, "12345");
		type(registerNext, R.id.etNewPwdAg, "12345");
		click(registerNext, R.id.btnSave);
		assertEquals("密码长度不能少于6位", toastAfter("密码长度不能少于6位"));
		type(registerNext, R.id.etNewPwd, "123456");
		type(registerNext, R.id.etNewPwdAg, "123457");
		click(registerNext, R.id.btnSave);
		assertEquals("两次输入的密码不一致", toastAfter("两次输入的密码不一致"));
		assertNull(nextScreenNow());
		// No member exists for this mobile, so none of the refused steps registered anything.
		assertNull(server.member(mobile));
	}

	/** Signs in through the Login screen and waits until it closes or answers with a toast. */
	private static Login signIn(String mobile, String password) {
		Login login = open(Login.class);
		type(login, R.id.etPhone, mobile);
		type(login, R.id.etPwd, password);
		click(login, R.id.btnlogin);
		untilClosed(login);
		return login;
	}

	private static Intent nextScreenNow() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
