/*
 * Tests the star hub screen: how it sets the city from the last known location, how its notice
 * ticker cycles through the server's notices, how the channel bar and view pager stay in step
 * across five pages, and where each entry leads. CityGeocoder replaces Geocoder, so any location
 * resolves to the same city. shown collects the ticker's non-empty texts from its two lines. The
 * static fields ReserveStarActivity.cityStr, Constants.cityStr and AutoTextView.mCurrentPosition
 * carry state between screens, so the tests set and read them directly.
 */
package com.do1.yuezu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.do1.yuezu.activity.ReserveStarActivity;
import com.do1.yuezu.constants.Constants;
import com.pulltorefresh.pullableview.AutoTextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The star hub (ReserveStarActivity): the located city, the notice ticker, the channel pages and the entries. */
@Config(shadows = StarHubTest.CityGeocoder.class)
public class StarHubTest extends AppTest {

	/** The screen makes its own Geocoder: every Geocoder answers with 北京市. */
	@Implements(Geocoder.class)
	public static class CityGeocoder {
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int max) {
			Address a = new Address(Locale.CHINA);
			a.setLocality("北京市");
			return Collections.singletonList(a);
		}
	}

	@Test
	public void locatesTheCityOrKeepsTheLastOne() {
		// With no known location, the city set here must stay, and no Latitude is saved.
		ReserveStarActivity.cityStr = "上海";
		Constants.cityStr = "上海";
		open(ReserveStarActivity.class);
		assertEquals("上海", ReserveStarActivity.cityStr);
		assertNull(Constants.sharedProxy.getString("Latitude", null));

		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(39.9);
		here.setLongitude(116.4);
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// Once the network provider has a last location, a newly opened screen geocodes it, and
		// the trailing 市 is dropped from the city saved in both statics; the coordinates go to the
		// preferences as strings.
		shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
		open(ReserveStarActivity.class);
		assertEquals("北京", ReserveStarActivity.cityStr);
		assertEquals("北京", Constants.cityStr);
		assertEquals("39.9", Constants.sharedProxy.getString("Latitude", null));
		assertEquals("116.4", Constants.sharedProxy.getString("Longitude", null));
	}

	@Test
	public void tickerPlaysTheServersNoticesAndOpensThem() {
		ReserveStarActivity hub = open(ReserveStarActivity.class);
		final AutoTextView ticker = (AutoTextView) hub.findViewById(R.id.ll_notice);
		final Set<String> seen = new HashSet<String>();
		// The notices arrive after the screen opens, so the test idles until some notice text
		// shows.
		idleUntil(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				seen.addAll(shown(ticker));
				return !seen.isEmpty();
			}
		});
		// one notice every 5 s
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		// After 5 s the ticker has moved on, so both of the server's notices have now been seen.
		seen.addAll(shown(ticker));
		assertEquals(new HashSet<String>(Arrays.asList("投票规则说明", "全民悦足海选报名开始")), seen);

		// stopped and played again, it goes on to the next notice 5 s later
		ticker.stop();
		ticker.play();
		// mCurrentPosition is static, so it is read on the class; it must change 5 s after play
		// resumes.
		int at = AutoTextView.mCurrentPosition;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertNotEquals(at, AutoTextView.mCurrentPosition);

		ticker.getCurrentView().performClick();
		assertEquals(".activity.NoticeDetails", screenOf(nextScreen()));
	}

	@Test
	public void channelBarSwitchesTheFivePages() {
		ReserveStarActivity hub = open(ReserveStarActivity.class);
		ViewPager pager = (ViewPager) hub.findViewById(R.id.mViewPager);
		LinearLayout bar = (LinearLayout) hub.findViewById(R.id.mRadioGroup_content);
		assertEquals(5, pager.getAdapter().getCount());
		assertEquals(5, bar.getChildCount());
		assertEquals("活动简介", ((TextView) bar.getChildAt(0)).getText().toString());
		assertEquals("活动奖励", ((TextView) bar.getChildAt(4)).getText().toString());
		// The selected channel is shown in red and the others in black; page 0 starts out
		// selected.
		assertEquals(Color.RED, ((TextView) bar.getChildAt(0)).getCurrentTextColor());

		bar.getChildAt(2).performClick();
		// The page switch started by the click runs through the main looper, so the looper is
		// idled before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, pager.getCurrentItem());
		assertEquals(Color.RED, ((TextView) bar.getChildAt(2)).getCurrentTextColor());
		assertEquals(Color.BLACK, ((TextView) bar.getChildAt(0)).getCurrentTextColor());
		// Each page fragment receives its channel name as its text argument.
		assertEquals("选拔方式", ((FragmentPagerAdapter) pager.getAdapter()).getItem(2)
				.getArguments().getString("text"));
	}

	@Test
	public void entriesOpenTheirScreens() {
		// The apply entry passes this stored member id on as its id extra.
		Constants.sharedProxy.putString("id", "2");
		Constants.sharedProxy.commit();
		ReserveStarActivity hub = open(ReserveStarActivity.class);

		click(hub, R.id.ll_apply);
		Intent apply = nextScreen();
		assertEquals(".activity.ApplyActivity", screenOf(apply));
		assertEquals("2", apply.getStringExtra("id"));
		click(hub, R.id.newstar);
		assertEquals(".activity.NewStarActivity", screenOf(nextScreen()));
		click(hub, R.id.activity);
		assertEquals(".activity.EventMainActivity", screenOf(nextScreen()));
		click(hub, R.id.btn_view);
		assertEquals(".activity.SelectActivity", screenOf(nextScreen()));
	}

	/** The texts in the ticker's two lines (Robolectric's ViewAnimator shadow does not switch them as Android does). */
	private static Set<String> shown(AutoTextView ticker) {
		Set<String> texts = new HashSet<String>();
		for (int i = 0; i < ticker.getChildCount(); i++) {
			String text = ((TextView) ticker.getChildAt(i)).getText().toString();
			// Empty texts are skipped, so a line not yet filled adds nothing to the set.
			if (text.length() > 0) {
				texts.add(text);
			}
		}
		return texts;
	}
}
