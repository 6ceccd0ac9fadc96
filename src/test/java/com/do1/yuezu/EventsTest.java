/*
 * Drives the events screen EventMainActivity under Robolectric against the server AppTest
 * provides, and checks its two embedded lists. openEvents resets the statics the screen reads
 * (city strings, saiquId, isNull, isRuest), builds the screen and keeps the controller that
 * closeEvents tears down after each test. The lists are fetched from the screen's
 * LocalActivityManager under the ids "event" and "message". rowsAfter, noDataAfter and
 * spinningAfter hand idleUntil a condition on a list and then read the list back. drag feeds
 * swipe_container raw touch events: a drag down refreshes and a drag up loads the next page. Some
 * tests stop the server and restart it on the same port to reach the failure paths.
 */
package com.do1.yuezu;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bean.EventJsonList;
import com.do1.yuezu.activity.EventMainActivity;
import com.do1.yuezu.activity.ReserveStarActivity;
import com.do1.yuezu.constants.Constants;
import com.do1.yuezu.standin.StandInServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The events screen (EventMainActivity) with its two lists, EventActivity (class 1) and MessageActivity (class 2). */
@SuppressWarnings("deprecation")
public class EventsTest extends AppTest {
	/**
	 * Order matters: rowsAfter compares titles in adapter order, and the paging tests take
	 * subList(0, 1) and subList(0, 2) of these as the first one and two one-row pages.
	 */
	private static final List<String> BEIJING_EVENTS = Arrays.asList("北京赛区初中组首轮测试", "北京赛区小学组首轮测试", "北京赛区海选开幕");
	private static final List<String> BEIJING_POSTS = Arrays.asList("北京赛区热帖：我的第一次海选", "北京赛区报名须知");

	/**
	 * Set only by openEvents; stays null in a test that never opens the screen, and closeEvents
	 * then does nothing.
	 */
	private ActivityController<EventMainActivity> controller;

	/** Closing the screen resets the lists' statics (adapters, saiquId), as leaving it does in the app. */
	@After
	public void closeEvents() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	@Test
	public void bothListsLoadForTheLocatedCityAndRowsOpenTheirPage() {
		EventMainActivity events = openEvents("北京");
		// Before any zone is picked, the right button names the zone of the located city.
		assertEquals("北京赛区", ((Button) events.findViewById(R.id.rightBtn)).getText().toString());
		Activity event = events.getLocalActivityManager().getActivity("event");
		// rowsAfter returns what the row views render, so this checks both the adapter's data and
		// each row's tv_eventname text.
		assertEquals(BEIJING_EVENTS, rowsAfter(event, BEIJING_EVENTS));
		click(events, R.id.radio_message);
		Activity message = events.getLocalActivityManager().getActivity("message");
		assertEquals(BEIJING_POSTS, rowsAfter(message, BEIJING_POSTS));

		// The second post opens its detail page carrying its own teletextID. The event tab is then
		// selected again before one of its rows is clicked.
		assertEquals("104", openRow(message, 1).getStringExtra("teletextID"));
		click(events, R.id.radio_event);
		Intent page = openRow(event, 0);
		assertEquals("103", page.getStringExtra("teletextID"));
		assertEquals("北京赛区初中组首轮测试", page.getStringExtra("titleName"));
	}

	@Test
	public void zoneMenuPicksAVenueAndTheLocationButtonGoesBackToTheCity() {
		EventMainActivity events = openEvents("北京");
		Activity event = events.getLocalActivityManager().getActivity("event");
		rowsAfter(event, BEIJING_EVENTS);
		click(events, R.id.radio_message);
		Activity message = events.getLocalActivityManager().getActivity("message");
		rowsAfter(message, BEIJING_POSTS);

		// final so the anonymous BooleanSupplier below can read it.
		final ListView zones = (ListView) events.findViewById(R.id.Shoplist_onelist2);
		ListView venues = (ListView) events.findViewById(R.id.Shoplist_twolist2);
		Button zoneButton = (Button) events.findViewById(R.id.rightBtn);
		click(events, R.id.rightBtn);
		// The zone menu's adapter is set only after the click has been handled, so the wait is on
		// the adapter appearing.
		idleUntil(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return zones.getAdapter() != null;
			}
		});
		assertEquals(View.VISIBLE, events.findViewById(R.id.Shoplist_mainlist2).getVisibility());
		assertEquals(Arrays.asList("全国赛区", "华北赛区", "华东赛区", "华南赛区"), texts(zones, R.id.tv_parentVenueName));
		// Position 2 is the third zone (华东赛区), whose venues fill the second list; picking venue 0
		// then sets the button and closes the menu.
		zones.performItemClick(null, 2, 2);
		assertEquals(Arrays.asList("上海赛区", "杭州赛区"), texts(venues, R.id.tv_childVenueName));
		venues.performItemClick(null, 0, 0);
		assertEquals("上海赛区", zoneButton.getText().toString());
		assertEquals(View.GONE, events.findViewById(R.id.Shoplist_mainlist2).getVisibility());
		// A picked venue reloads both lists with that venue's rows only.
		assertEquals(Arrays.asList("上海赛区海选开幕"), rowsAfter(event, Arrays.asList("上海赛区海选开幕")));
		assertEquals(Arrays.asList("上海赛区热帖：训练心得"), rowsAfter(message, Arrays.asList("上海赛区热帖：训练心得")));

		// a venue without teletexts: the server answers another code, both lists show isapply
		click(events, R.id.rightBtn);
		idleUntil(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				// On this second opening the adapter already exists from the first, so the wait is
				// on its count of 4 zones instead of on it being non-null.
				return zones.getAdapter().getCount() == 4;
			}
		});
		// Zone 1 (华北赛区), then its venue 1 (天津赛区), a venue with no teletexts.
		zones.performItemClick(null, 1, 1);
		venues.performItemClick(null, 1, 1);
		assertEquals("天津赛区", zoneButton.getText().toString());
		noDataAfter(event);
		noDataAfter(message);

		// The location button drops the picked venue and returns both lists to the located city;
		// the isapply check then shows that the no-data view is hidden again.
		click(events, R.id.location);
		assertEquals("当前定位：北京", ((Button) events.findViewById(R.id.location)).getText().toString());
		assertEquals("北京赛区", zoneButton.getText().toString());
		assertEquals(BEIJING_EVENTS, rowsAfter(event, BEIJING_EVENTS));
		assertEquals(BEIJING_POSTS, rowsAfter(message, BEIJING_POSTS));
		assertEquals(View.GONE, event.findViewById(R.id.isapply).getVisibility());
	}

	@Test
	public void pullDownRefreshesAndPullUpLoadsTheNextPage() {
		EventMainActivity events = openEvents("北京");
		Activity event = events.getLocalActivityManager().getActivity("event");
		// Pages are one row long from here, so a drag up (400 to 10) appends the second row: one
		// page [row 0] becomes subList(0, 2).
		View layout = pulledInPagesOfOne(event, BEIJING_EVENTS);
		drag(layout, 400, 10);
		assertEquals(BEIJING_EVENTS.subList(0, 2), rowsAfter(event, BEIJING_EVENTS.subList(0, 2)));

		click(events, R.id.radio_message);
		Activity message = events.getLocalActivityManager().getActivity("message");
		layout = pulledInPagesOfOne(message, BEIJING_POSTS);
		drag(layout, 400, 10);
		// With one-row pages, the two posts are fully shown after one pull down and one pull up.
		assertEquals(BEIJING_POSTS, rowsAfter(message, BEIJING_POSTS));

		// the server gone: the list says so
		server.stop();
		// A pull down with the server stopped must end in the failure toast and the no-data view.
		drag(layout, 10, 400);
		assertEquals("数据获取失败！", toastAfter("数据获取失败！"));
		assertEquals(View.VISIBLE, message.findViewById(R.id.isapply).getVisibility());
	}

	@Test
	public void aPullThatGetsNoTeletextsStopsItsSpinner() {
		// 天津 has none: the server answers another code
		EventMainActivity events = openEvents("天津");
		click(events, R.id.radio_message);
		for (String tab : new String[] { "event", "message" }) {
			Activity list = events.getLocalActivityManager().getActivity(tab);
			noDataAfter(list);
			View layout = list.findViewById(R.id.swipe_container);
			// Both a pull down and a pull up on an empty list must end with mRefreshing and
			// mLoading both false.
			drag(layout, 10, 400);
			assertEquals(false, spinningAfter(layout));
			drag(layout, 400, 10);
			assertEquals(false, spinningAfter(layout));
		}
	}

	@Test
	public void aPullThatFailsStopsItsSpinnerAndItsPageComesNext() {
		EventMainActivity events = openEvents("北京");
		Activity event = events.getLocalActivityManager().getActivity("event");
		View layout = pulledInPagesOfOne(event, BEIJING_EVENTS);
		// The port is kept so the restarted server answers at the same address the screen already
		// uses.
		int port = server.port();
		server.stop();
		drag(layout, 400, 10);
		// The failed pull up shows the no-data view. The next pull up after the restart must bring
		// page 2, so the failed page was not counted as loaded: the list shows rows 0 and 1, not 0
		// and 2.
		noDataAfter(event);
		server = StandInServer.start(port);
		drag(layout, 400, 10);
		assertEquals(BEIJING_EVENTS.subList(0, 2), rowsAfter(event, BEIJING_EVENTS.subList(0, 2)));

		click(events, R.id.radio_message);
		Activity message = events.getLocalActivityManager().getActivity("message");
		layout = pulledInPagesOfOne(message, BEIJING_POSTS);
		server.stop();
		// A failed refresh on the posts list, followed by a successful pull up, must still end
		// with both posts in order.
		drag(layout, 10, 400);
		toastAfter("数据获取失败！");
		server = StandInServer.start(port);
		drag(layout, 400, 10);
		assertEquals(BEIJING_POSTS, rowsAfter(message, BEIJING_POSTS));
	}

	/**
	 * Once the list shows all its rows, makes its pages one row long (one fits on the screen, so that 北京's rows make
	 * several pages) and pulls it down: the first page shows. Returns the list's pull layout.
	 */
	private static View pulledInPagesOfOne(Activity list, List<String> rows) {
		rowsAfter(list, rows);
		// rowsInPage is read as a String on the list activity, so it is set as "1". This is done
		// only after the default-sized load, so the rows above are already there.
		ReflectionHelpers.setField(list, "rowsInPage", "1");
		View layout = list.findViewById(R.id.swipe_container);
		drag(layout, 10, 400);
		// The pull down reloads from the first page, which now holds a single row.
		assertEquals(rows.subList(0, 1), rowsAfter(list, rows.subList(0, 1)));
		return layout;
	}

	/** Whether the layout still refreshes or loads once its request has had time to answer. */
	private static boolean spinningAfter(final View layout) {
		idleUntil(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				// The flags are read again after the wait, so a true result means the layout was
				// still refreshing or loading when waiting ended.
				return !spinning(layout);
			}
		});
		return spinning(layout);
	}

	private static boolean spinning(View layout) {
		// Reads the layout's private mRefreshing and mLoading fields by reflection; each boxed
		// Boolean is unboxed for the ||.
		return ReflectionHelpers.<Boolean>getField(layout, "mRefreshing") || ReflectionHelpers.<Boolean>getField(layout, "mLoading");
	}

	private EventMainActivity openEvents(String city) {
		// These statics outlive a screen and a test in the same JVM, so every test sets them
		// before building: the city in both places, saiquId "-1", isNull false and isRuest 0.
		ReserveStarActivity.cityStr = city;
		Constants.cityStr = city;
		EventMainActivity.saiquId = "-1";
		EventMainActivity.isNull = false;
		EventMainActivity.isRuest = 0;
		// setup() runs the screen's create, start and resume. The controller is kept so
		// closeEvents can run the matching teardown.
		controller = Robolectric.buildActivity(EventMainActivity.class).setup();
		return controller.get();
	}

	/** The list's titles (as its rows show them), waiting until they are the expected ones. */
	private static List<String> rowsAfter(Activity list, final List<String> expected) {
		final ListView rows = (ListView) list.findViewById(R.id.lv_evevtList);
		idleUntil(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				List<String> titles = new ArrayList<String>();
				// The adapter is checked for null on every pass, so a missing adapter gives an
				// empty list, and the condition then holds only when nothing is expected.
				for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
					titles.add(((EventJsonList) rows.getAdapter().getItem(i)).getTitle());
				}
				return titles.equals(expected);
			}
		});
		// The wait is on the adapter's titles, but the result is the rendered tv_eventname texts,
		// so a row that shows the wrong text fails the caller's assert.
		return texts(rows, R.id.tv_eventname);
	}

	private static void noDataAfter(Activity list) {
		final View isapply = list.findViewById(R.id.isapply);
		idleUntil(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return isapply.getVisibility() == View.VISIBLE;
			}
		});
		// Asserted again after the wait, so a list that never shows isapply fails here.
		assertEquals(View.VISIBLE, isapply.getVisibility());
	}

	private static List<String> texts(ListView list, int textId) {
		List<String> texts = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			// getView(i, null, list) builds a fresh row for every position, so rows that are off
			// screen are read too.
			texts.add(((TextView) adapter.getView(i, null, list).findViewById(textId)).getText().toString());
		}
		return texts;
	}

	private static Intent openRow(Activity list, int row) {
		ListView rows = (ListView) list.findViewById(R.id.lv_evevtList);
		// The clicked row's own view is passed, with the row index used as both position and id.
		rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
		Intent page = nextScreen();
		assertEquals(".activity.EventDetails2Activty", screenOf(page));
		return page;
	}

	/** A finger drawn down (from < to) or up the pull-to-refresh layout. */
	private static void drag(View layout, float from, float to) {
		// All four events share the down time t. The finger lands at (100, from), moves twice to
		// (100, to) and lifts there 30 ms later. For example, drag(layout, 10, 400) is a 390 px
		// pull down and drag(layout, 400, 10) a pull up.
		long t = SystemClock.uptimeMillis();
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, to, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, to, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, to, 0));
	}
}
