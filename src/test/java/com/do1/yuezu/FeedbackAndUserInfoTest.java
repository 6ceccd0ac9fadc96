/*
 * Tests the Feedback screen and the UserBaseInfo editor that SettingActivity opens. signedIn
 * writes an id and an account into Constants.sharedProxy before a screen opens. Each test then
 * types into fields and clicks. It reads toasts, the next started screen and the activity's
 * result, and checks what the server stored through server.feedback() and server.member(). Without
 * signedIn, the server's refusal must leave the feedback screen as it was.
 */
package com.do1.yuezu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.do1.yuezu.activity.UserBaseInfo;
import com.do1.yuezu.activity.settings.Feedback;
import com.do1.yuezu.activity.settings.SettingActivity;
import com.do1.yuezu.constants.Constants;
import com.do1.yuezu.standin.StandInData;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class FeedbackAndUserInfoTest extends AppTest {

	@Test
	public void feedbackOfAPickedTypeIsStoredAndSettingsOpen() {
		signedIn();
		Feedback screen = open(Feedback.class);
		Spinner types = (Spinner) screen.findViewById(R.id.ddlsuggest);
		// The spinner's items are read back through getItemAtPosition, which checks the list of
		// feedback types the screen offers.
		String[] names = new String[types.getCount()];
		for (int i = 0; i < names.length; i++) {
			names[i] = (String) types.getItemAtPosition(i);
		}
		assertEquals(Arrays.asList("功能优化", "推广激励", "营销政策", "客户服务", "宣传", "其他"), Arrays.asList(names));
		// Index 3 picks the fourth type, and the server stores type "4": the stored type is one
		// above the spinner index.
		types.setSelection(3);
		// The quote and the newline must reach the server unchanged.
		type(screen, R.id.etFeedback, "希望\"多办\"比赛\n谢谢");
		click(screen, R.id.btnCommit);
		assertEquals(".activity.settings.SettingActivity", screenOf(nextScreen()));
		List<StandInData.Feedback> stored = server.feedback();
		assertEquals(1, stored.size());
		assertEquals("13800000001", stored.get(0).mobile);
		assertEquals("4", stored.get(0).type);
		assertEquals("希望\"多办\"比赛\n谢谢", stored.get(0).content);
	}

	@Test
	public void feedbackTheServerRefusesStaysOnTheScreen() {
		// No signedIn here, so the server answers the commit with its sign-in refusal.
		Feedback screen = open(Feedback.class);
		type(screen, R.id.etFeedback, "希望多办比赛");
		click(screen, R.id.btnCommit);
		assertEquals("请先登录", toastAfter("请先登录"));
		// the answer came: the screen stays, nothing opens
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertFalse(screen.isFinishing());
		assertEquals("希望多办比赛", ((EditText) screen.findViewById(R.id.etFeedback)).getText().toString());
		assertTrue(server.feedback().isEmpty());
	}

	@Test
	public void feedbackRefusesEmptyAndOver400Characters() {
		signedIn();
		Feedback screen = open(Feedback.class);
		// Whitespace alone counts as empty.
		type(screen, R.id.etFeedback, "   ");
		click(screen, R.id.btnCommit);
		assertEquals("请输入意见", toastAfter("请输入意见"));
		// 401 characters is one over the 400 limit the toast names.
		char[] long401 = new char[401];
		Arrays.fill(long401, '好');
		type(screen, R.id.etFeedback, new String(long401));
		click(screen, R.id.btnCommit);
		assertEquals("意见内容太长,最多为400个汉字", toastAfter("意见内容太长,最多为400个汉字"));
		assertTrue(server.feedback().isEmpty());
	}

	@Test
	public void userInfoRowsOfSettingsRefuseEmptyAndStoreAndReturnTheValue() {
		signedIn();
		SettingActivity settings = open(SettingActivity.class);
		click(settings, R.id.ivNickName);
		Intent toNick = nextScreen();
		// The nickname row tells UserBaseInfo which field it edits through the "type" extra.
		assertEquals("nickName", toNick.getStringExtra("type"));
		UserBaseInfo nick = open(UserBaseInfo.class, toNick);
		click(nick, R.id.btnSave);
		assertEquals("请输入内容", toastAfter("请输入内容"));
		assertFalse(nick.isFinishing());
		type(nick, R.id.txtusername, "新昵称");
		click(nick, R.id.btnSave);
		assertEquals("修改成功", toastAfter("修改成功"));
		assertTrue(nick.isFinishing());
		assertEquals("新昵称", server.member("13800000001").nickname);
		// The editor finishes with a result code that depends on the row: 300 for the nickname and
		// 400 for the store name, with the new value in "result".
		assertEquals(300, shadowOf(nick).getResultCode());
		assertEquals("新昵称", shadowOf(nick).getResultIntent().getStringExtra("result"));

		click(settings, R.id.ivStoreName);
		UserBaseInfo store = open(UserBaseInfo.class, nextScreen());
		type(store, R.id.txtusername, "悦足球馆");
		click(store, R.id.btnSave);
		// The store-name save is only waited out, so its result is checked on the server and
		// through the result code.
		untilClosed(store);
		assertEquals("悦足球馆", server.member("13800000001").fields.get("storeName"));
		assertEquals(400, shadowOf(store).getResultCode());
	}

	private static void signedIn() {
		// Written before the screen opens; commit() is what makes the values visible to later
		// reads.
		Constants.sharedProxy.putString("id", "1");
		Constants.sharedProxy.putString("useraccount", "13800000001");
		Constants.sharedProxy.commit();
	}
}
