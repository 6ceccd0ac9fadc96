package com.do1.yuezu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.do1.yuezu.activity.AboutActivity;
import com.do1.yuezu.activity.BindMobile;
import com.do1.yuezu.activity.Linkus;
import com.do1.yuezu.activity.Login;
import com.do1.yuezu.constants.Constants;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** About and Linkus show their texts; BindMobile moves the account to a new mobile. */
public class AboutLinkusBindMobileTest extends AppTest {
	private static final String OLD = "13800000001";
	private static final String NEW = "13900000099";

	@Test
	public void aboutAndLinkusShowTheirTexts() {
		List<String> about = texts(open(AboutActivity.class).findViewById(android.R.id.content));
		assertTrue(about.toString(), about.contains("全民悦足"));
		assertTrue(about.toString(), about.contains("V1.0.0"));
		Linkus linkus = open(Linkus.class);
		assertTrue(texts(linkus.findViewById(android.R.id.content)).contains(linkus.getString(R.string.tel)));
	}

	@Test
	public void bindMobileMovesTheAccountToTheNewMobile() {
		BindMobile bind = openSignedIn();
		type(bind, R.id.etPhone, NEW);
		click(bind, R.id.tvGetVerification);
		assertEquals("验证码已发送", toastAfter("验证码已发送"));
		type(bind, R.id.etVerification, server.lastCode(NEW));
		click(bind, R.id.btnNext);
		assertEquals("修改成功", toastAfter("修改成功"));
		assertEquals("1", server.member(NEW).id);
		assertNull(server.member(OLD));
		assertEquals(NEW, Constants.sharedProxy.getString("useraccount", ""));
		assertEquals(NEW, Constants.sharedProxy.getString("name", ""));
		assertTrue(bind.isFinishing());

		// the new mobile signs in, the old one no longer does
		Constants.sharedProxy.putString("id", "");
		Constants.sharedProxy.commit();
		Login login = open(Login.class);
		type(login, R.id.etPhone, OLD);
		type(login, R.id.etPwd, "123456");
		click(login, R.id.btnlogin);
		assertEquals("该手机号未注册", toastAfter("该手机号未注册"));
		type(login, R.id.etPhone, NEW);
		click(login, R.id.btnlogin);
		untilClosed(login);
		assertEquals("1", Constants.sharedProxy.getString("id", ""));
	}

	@Test
	public void bindMobileRefusesMissingFieldsAWrongCodeAndATakenMobile() {
		BindMobile bind = openSignedIn();
		click(bind, R.id.tvGetVerification);
		assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
		click(bind, R.id.btnNext);
		assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
		type(bind, R.id.etPhone, NEW);
		click(bind, R.id.btnNext);
		assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
		assertNull(server.lastCode(NEW));

		type(bind, R.id.etVerification, "123456");
		click(bind, R.id.btnNext);
		assertEquals("验证码错误", toastAfter("验证码错误"));
		assertNull(server.member(NEW));

		String taken = "13800000002";
		type(bind, R.id.etPhone, taken);
		click(bind, R.id.tvGetVerification);
		toastAfter("验证码已发送");
		type(bind, R.id.etVerification, server.lastCode(taken));
		click(bind, R.id.btnNext);
		assertEquals("该手机号已被使用", toastAfter("该手机号已被使用"));
		assertNotNull(server.member(OLD));
		assertEquals(OLD, Constants.sharedProxy.getString("useraccount", ""));
		assertFalse(bind.isFinishing());
	}

	private static BindMobile openSignedIn() {
		Constants.sharedProxy.putString("id", "1");
		Constants.sharedProxy.putString("useraccount", OLD);
		Constants.sharedProxy.putString("password", "123456");
		Constants.sharedProxy.commit();
		return open(BindMobile.class);
	}

	private static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}
}
