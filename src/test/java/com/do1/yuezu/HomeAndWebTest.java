/*
 * Tests the home screen's tabs and the web screens that load portal pages with the "do1"
 * JavaScript bridge. eachTabOpensItsScreen clicks each tab and checks which activity the home
 * screen's LocalActivityManager shows. webScreensLoadTheirPageWithTheBridge checks the URL each
 * WebView loaded and the interface it registered. The bridge test stores account and position
 * values in Constants.sharedProxy before opening a page. It then calls JSObject's methods
 * directly, checking the screens they start and the strings they return. bridge reads the
 * interface back from the WebView's shadow.
 */
package com.do1.yuezu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.do1.yuezu.activity.MainActivity;
import com.do1.yuezu.activity.ReserveStarActivity;
import com.do1.yuezu.activity.ReserveWarActivity;
import com.do1.yuezu.activity.ReservecCoachActivity;
import com.do1.yuezu.activity.ScheduleActivity;
import com.do1.yuezu.constants.Constants;
import com.do1.yuezu.util.ConstantUtil;
import com.do1.yuezu.webview.JSObject;
import com.do1.yuezu.webview.WapViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The home tabs, and the web screens with their "do1" bridge. */
public class HomeAndWebTest extends AppTest {
	/**
	 * Every page path below is appended to this and to server.url().
	 */
	private static final String PORTAL = "/yuezu/jsp/component/portal/";

	@Test
	public void eachTabOpensItsScreen() {
		MainActivity home = open(MainActivity.class);
		int[] tabs = { R.id.radio_war, R.id.radio_schedule, R.id.radio_star, R.id.radio_coach, R.id.radio_me };
		Class<?>[] screens = { ReserveWarActivity.class, ScheduleActivity.class, ReserveStarActivity.class,
				ReservecCoachActivity.class, WapViewActivity.class };
		// Tabs are clicked from last to first, so each click lands on a tab other than the one
		// just clicked.
		for (int i = tabs.length - 1; i >= 0; i--) {
			click(home, tabs[i]);
			assertEquals(screens[i], home.getCurrentActivity().getClass());
		}
		// The "me" tab opens WapViewActivity with MEURL in its "url" extra.
		assertEquals(ConstantUtil.GETURL.MEURL,
				home.getLocalActivityManager().getActivity("me").getIntent().getStringExtra("url"));
	}

	@Test
	public void webScreensLoadTheirPageWithTheBridge() {
		// The personal page is opened as WapViewActivity with MEURL, the same way the "me" tab
		// opens it.
		Activity[] screens = { open(ReserveWarActivity.class), open(ScheduleActivity.class),
				open(ReservecCoachActivity.class), openPage(ConstantUtil.GETURL.MEURL) };
		int[] webs = { R.id.web_war, R.id.web_schedule, R.id.web_coach, R.id.webView };
		String[] pages = { "agreewar/agree_war_list.html", "schedule/schedule_list.html", "training/course_list.jsp",
				"personal/personal_main.jsp" };
		for (int i = 0; i < screens.length; i++) {
			WebView web = (WebView) screens[i].findViewById(webs[i]);
			// The expected URL is the server's base, then PORTAL, then the page, so each screen's
			// page comes from the test server.
			assertEquals(server.url() + PORTAL + pages[i], shadowOf(web).getLastLoadedUrl());
			assertTrue(shadowOf(web).getJavascriptInterface("do1") instanceof JSObject);
		}
	}

	@Test
	public void theBridgeStartsScreensAndGivesTheStoredValues() {
		// Stored before the page opens, since the bridge returns these values below.
		Constants.sharedProxy.putString("id", "2");
		Constants.sharedProxy.putString("role", "3");
		Constants.sharedProxy.putString("Latitude", "39.9");
		Constants.sharedProxy.putString("Longitude", "116.4");
		Constants.sharedProxy.commit();
		WapViewActivity page = openPage(ConstantUtil.GETURL.MEURL);
		JSObject do1 = bridge(page, R.id.webView);

		// goSendMsg passes its comma-separated numbers on unchanged in the "phone" extra.
		do1.goSendMsg("13900000001,13900000002");
		Intent sms = nextScreen();
		assertEquals(".activity.SendMsg", screenOf(sms));
		assertEquals("13900000001,13900000002", sms.getStringExtra("phone"));
		do1.goLogin();
		assertEquals(".activity.Login", screenOf(nextScreen()));
		do1.goSet();
		assertEquals(".activity.settings.SettingActivity", screenOf(nextScreen()));
		do1.linkus();
		assertEquals(".activity.Linkus", screenOf(nextScreen()));
		do1.bindMobile();
		assertEquals(".activity.BindMobile", screenOf(nextScreen()));
		assertFalse(page.isFinishing());

		// getUser joins id and role as "2,3". getPosition puts the longitude first, giving
		// "116.4,39.9" from Longitude 116.4 and Latitude 39.9.
		assertEquals("2,3", do1.getUser());
		assertEquals("2", do1.getUserID());
		assertEquals("116.4,39.9", do1.getPosition());
		assertEquals("0,1.0", do1.getMobileType());

		// The backMenu that takes a String finishes the page and opens nothing. The no-argument
		// backMenu on ReserveWarActivity opens MainActivity and finishes.
		do1.backMenu("");
		assertTrue(page.isFinishing());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		ReserveWarActivity war = open(ReserveWarActivity.class);
		bridge(war, R.id.web_war).backMenu();
		assertEquals(".activity.MainActivity", screenOf(nextScreen()));
		assertTrue(war.isFinishing());
	}

	private static WapViewActivity openPage(String url) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WapViewActivity.class);
		return open(WapViewActivity.class, intent.putExtra("url", url));
	}

	private static JSObject bridge(Activity screen, int web) {
		return (JSObject) shadowOf((WebView) screen.findViewById(web)).getJavascriptInterface("do1");
	}
}
