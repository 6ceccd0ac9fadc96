package com.do1.yuezu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.do1.yuezu.activity.EventDetails2Activty;
import com.do1.yuezu.activity.EventDetailsActivty;
import com.do1.yuezu.activity.NoticeDetails;
import com.do1.yuezu.activity.VideoDetailsActivty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The event and video pages with their share panels, the event details and the notices. */
public class DetailsAndNoticesTest extends AppTest {

	@Test
	public void eventPageLoadsTheTeletextAndShares() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventDetails2Activty.class);
		intent.putExtra("teletextID", "101");
		intent.putExtra("titleName", "北京赛区海选开幕");
		pageAndShare(open(EventDetails2Activty.class, intent), server.url() + "/yuezu/teletextInfo.jsp?id=101");
	}

	@Test
	public void videoPageLoadsTheVideoAndShares() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailsActivty.class);
		intent.putExtra("id", "4");
		intent.putExtra("name", "市级选拔：北京赛区");
		pageAndShare(open(VideoDetailsActivty.class, intent), server.url() + "/yuezu/video.jsp?id=4");
	}

	@Test
	public void videoPageResumesWhenTheScreenComesBack() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailsActivty.class).putExtra("id", "4");
		ActivityController<VideoDetailsActivty> page = Robolectric.buildActivity(VideoDetailsActivty.class, intent);
		WebView web = (WebView) page.setup().pause().get().findViewById(R.id.wv_content);
		assertEquals(true, shadowOf(web).wasOnPauseCalled());
		page.resume();
		assertEquals(true, shadowOf(web).wasOnResumeCalled());
	}

	@Test
	public void eventDetailsShowTheServersTeletext() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventDetailsActivty.class);
		intent.putExtra("teletextID", "102");
		EventDetailsActivty details = open(EventDetailsActivty.class, intent);
		final TextView title = (TextView) details.findViewById(R.id.tv_titlename);
		idleUntil(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return title.getText().length() > 0;
			}
		});
		assertEquals("北京赛区小学组首轮测试", title.getText().toString());
		assertEquals(new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(new Date(1457049600000L)),
				((TextView) details.findViewById(R.id.tv_time)).getText().toString());
		assertEquals("<p>小学组首轮测试包括百米、颠球和绕桩三个单项。</p>",
				shadowOf((WebView) details.findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void noticesListTheServersNoticesAndOpenTheirPage() {
		NoticeDetails notices = open(NoticeDetails.class);
		final ListView list = (ListView) notices.findViewById(R.id.lv_noticeDetails);
		idleUntil(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return list.getAdapter() != null;
			}
		});
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		assertEquals(Arrays.asList("投票规则说明", "全民悦足海选报名开始"), texts(list, R.id.tv_notie_title));
		assertEquals(Arrays.asList(day.format(new Date(1456617600000L)), day.format(new Date(1456358400000L))),
				texts(list, R.id.tv_notie_time));
		assertEquals("全国初中和小学在校学生均可报名参加海选。", texts(list, R.id.tv_notie_context).get(1));

		list.performItemClick(null, 1, 1);
		Intent page = nextScreen();
		assertEquals(".activity.EventDetails2Activty", screenOf(page));
		assertEquals("1", page.getStringExtra("teletextID"));
	}

	@Test
	public void noticesSayWhenTheServerCannotBeReached() {
		server.stop();
		open(NoticeDetails.class);
		assertEquals("获取列表失败！", toastAfter("获取列表失败！"));
	}

	/** The page's WebView loaded the url, and the share button opens the panel of the platforms. */
	private static void pageAndShare(Activity page, String url) {
		assertEquals(url, shadowOf((WebView) page.findViewById(R.id.wv_content)).getLastLoadedUrl());
		click(page, R.id.rightIv);
		AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(true, panel.isShowing());
		ListAdapter items = panel.getListView().getAdapter();
		List<String> platforms = new ArrayList<String>();
		for (int i = 0; i < items.getCount(); i++) {
			platforms.add(items.getItem(i).toString());
		}
		assertEquals(Arrays.asList("微信", "微信朋友圈", "QQ", "QQ空间", "新浪微博", "人人网"), platforms);
	}

	private static List<String> texts(ListView list, int textId) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString());
		}
		return texts;
	}
}
