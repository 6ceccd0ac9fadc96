package com.do1.yuezu;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.bean.main.xuanbayanshi.XiaoyuanxuanbaListDetails;
import com.do1.yuezu.activity.SelectActivity;

import java.util.function.BooleanSupplier;

import org.junit.Test;

/** Issue 7, job 20: the four pages of selection videos. */
public class SelectDemoTest extends AppTest {

	@Test
	public void fourPagesListTheirVideosAndOpenOne() {
		SelectActivity screen = open(SelectActivity.class);
		int[] lists = { R.id.lv_xiaoyuan, R.id.lv_shengji, R.id.lv_daqu, R.id.lv_quanguo };
		// the server's videos of type 1 to 4, and the id of each page's last one
		String[] titles = { "校园选拔：北京四中;校园选拔：上海中学;校园选拔：执信中学;", "市级选拔：北京赛区;市级选拔：上海赛区;",
				"大区选拔：华北赛区;", "全国总决赛集锦;" };
		String[] lastIds = { "3", "5", "6", "7" };
		for (int page = 0; page < 4; page++) {
			final ListView list = (ListView) screen.getSupportFragmentManager()
					.findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page).getView().findViewById(lists[page]);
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
			assertEquals(titles[page], shown);

			list.performItemClick(null, list.getAdapter().getCount() - 1, 0);
			Intent video = nextScreen();
			assertEquals(".activity.VideoDetailsActivty", screenOf(video));
			assertEquals(lastIds[page], video.getStringExtra("id"));
			assertEquals(last, video.getStringExtra("name"));
		}
	}
}
