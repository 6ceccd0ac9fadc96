/*
 * Tests the selection-video screen, whose view pager holds four list pages, one for each video
 * type the test server serves. Pages are found by the tag FragmentPagerAdapter gives its
 * fragments, android:switcher: plus the pager id and position, and each ListView is looked up by
 * the id in LISTS. The tests check the titles each page shows, what a click on a row starts,
 * reloading on resume and after a page's view is rebuilt, and that destroying the screen while
 * loads are still pending does not crash.
 */
package com.do1.yuezu;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.ListView;

import com.bean.main.xuanbayanshi.XiaoyuanxuanbaListDetails;
import com.do1.yuezu.activity.SelectActivity;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The four pages of selection videos. */
public class SelectDemoTest extends AppTest {
	/**
	 * Entry i is the list id on page i, in the same order as TITLES.
	 */
	private static final int[] LISTS = { R.id.lv_xiaoyuan, R.id.lv_shengji, R.id.lv_daqu, R.id.lv_quanguo };
	// the server's videos of type 1 to 4
	private static final String[] TITLES = { "校园选拔：北京四中;校园选拔：上海中学;校园选拔：执信中学;", "市级选拔：北京赛区;市级选拔：上海赛区;",
			"大区选拔：华北赛区;", "全国总决赛集锦;" };

	@Test
	public void fourPagesListTheirVideosAndOpenOne() {
		SelectActivity screen = open(SelectActivity.class);
		// the id of each page's last video
		String[] lastIds = { "3", "5", "6", "7" };
		for (int page = 0; page < 4; page++) {
			final ListView list = (ListView) screen.getSupportFragmentManager()
					.findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page).getView().findViewById(LISTS[page]);
			idleUntil(new BooleanSupplier() {
				@Override
				public boolean getAsBoolean() {
					return list.getAdapter() != null;
				}
			});
			String shown = "";
			String last = null;
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				last = ((XiaoyuanxuanbaListDetails) list.getAdapter().getItem(i)).getTitle();
				shown += last + ";";
			}
			assertEquals(TITLES[page], shown);

			// Clicking the last row passes its id and title as extras; last still holds that title
			// from the loop above.
			list.performItemClick(null, list.getAdapter().getCount() - 1, 0);
			Intent video = nextScreen();
			assertEquals(".activity.VideoDetailsActivty", screenOf(video));
			assertEquals(lastIds[page], video.getStringExtra("id"));
			assertEquals(last, video.getStringExtra("name"));
		}
	}

	@Test
	public void pagesShowNewRowsOnResumeAndInViewsMadeAgain() {
		ActivityController<SelectActivity> controller = Robolectric.buildActivity(SelectActivity.class).setup();
		SelectActivity screen = controller.get();
		for (int page = 0; page < 4; page++) {
			assertEquals(TITLES[page], rows(screen, page, TITLES[page]));
		}
		// the site adds a video to the last two pages, which load again when the screen comes back
		server.addVideo("8", "3", "大区选拔：华东赛区");
		server.addVideo("9", "4", "全国总决赛：决赛");
		controller.pause().resume();
		// The added videos come first on their pages, ahead of the older ones.
		String[] now = { TITLES[0], TITLES[1], "大区选拔：华东赛区;" + TITLES[2], "全国总决赛：决赛;" + TITLES[3] };
		for (int page = 2; page < 4; page++) {
			assertEquals(now[page], rows(screen, page, now[page]));
			list(screen, page).performItemClick(null, 0, 0);
			// Row 0 is now the added video, so its id is 8 on page 2 and 9 on page 3.
			assertEquals(page == 2 ? "8" : "9", nextScreen().getStringExtra("id"));
		}
		// each page's view is made again while the page lives
		FragmentManager fm = screen.getSupportFragmentManager();
		for (int page = 0; page < 4; page++) {
			Fragment f = fm.findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page);
			// Detaching and then attaching destroys and recreates the fragment's view while the
			// fragment itself lives on, so the new ListView must be filled again with the same
			// rows.
			fm.beginTransaction().detach(f).commit();
			fm.executePendingTransactions();
			fm.beginTransaction().attach(f).commit();
			fm.executePendingTransactions();
			assertEquals(now[page], rows(screen, page, now[page]));
		}
	}

	@Test
	public void leavingBeforeThePagesLoadAgainIsNoCrash() {
		ActivityController<SelectActivity> controller = Robolectric.buildActivity(SelectActivity.class).setup();
		rows(controller.get(), 3, TITLES[3]);
		final ListView list = list(controller.get(), 3);
		// This is the adapter before leaving; the wait below ends when a load finishing after
		// destroy() replaces it, and getting there without an exception is what the test checks.
		final Object shown = list.getAdapter();
		// back to the screen and off it again at once: the lists come when the screen is gone
		controller.pause().resume().pause().stop().destroy();
		idleUntil(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return list.getAdapter() != shown;
			}
		});
	}

	/**
	 * The list is looked up on each call, because a recreated view holds a new ListView.
	 */
	private static ListView list(SelectActivity screen, int page) {
		return (ListView) screen.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page).getView().findViewById(LISTS[page]);
	}

	/** The titles the page's list shows, waiting until they are the expected ones. */
	private static String rows(final SelectActivity screen, final int page, final String expected) {
		// A one-element array lets the anonymous supplier record the last titles it saw, so they
		// can be returned.
		final String[] shown = new String[1];
		idleUntil(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				ListView list = list(screen, page);
				shown[0] = "";
				// A null adapter counts as no rows and gives an empty string, which no expected
				// title list equals.
				for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
					shown[0] += ((XiaoyuanxuanbaListDetails) list.getAdapter().getItem(i)).getTitle() + ";";
				}
				return expected.equals(shown[0]);
			}
		});
		return shown[0];
	}
}
