/*
 * Tests the star vote list, the player details and the sign-up against the test server.
 * openVoteList sets the static city to 北京 and waits for the list adapter; names renders each row
 * as its name and vote count; signIn stores a member id; submit clicks the form's submit button
 * after clearing the toasts. Voting needs a stored member id, and otherwise opens the Login
 * screen. The list and details screens share one rule: one vote per player per day. The sign-up
 * test fills the form one field at a time to hit each check, then finds the new player in the vote
 * list.
 */
package com.do1.yuezu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bean.SignupusersDetails;
import com.bean.ZoneItemBean;
import com.do1.yuezu.activity.ApplyActivity;
import com.do1.yuezu.activity.NewStarActivity;
import com.do1.yuezu.activity.PlayerDetailsActivity;
import com.do1.yuezu.activity.ReserveStarActivity;
import com.do1.yuezu.constants.Constants;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The star vote list, the player details and the sign-up that leads into the list. */
public class VotingTest extends AppTest {

	/** Opens the vote list of 北京 and waits for its rows. */
	private static NewStarActivity openVoteList() {
		// The list screen reads the city from this static field, so it must be set before the
		// screen opens.
		ReserveStarActivity.cityStr = "北京";
		NewStarActivity screen = open(NewStarActivity.class);
		final ListView list = (ListView) screen.findViewById(R.id.lv_vote);
		idleUntil(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				// The adapter appears once the list's load returns, so rows are read only after it
				// exists.
				return list.getAdapter() != null;
			}
		});
		return screen;
	}

	private static String names(ListView list) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			SignupusersDetails player = (SignupusersDetails) list.getAdapter().getItem(i);
			// A player with 12 votes adds their name, a space and "12;", so the three players read
			// as one string in list order.
			names.append(player.getUserName()).append(' ').append(player.getVoteCount()).append(';');
		}
		return names.toString();
	}

	private static void signIn() {
		// With member id 1 stored, the vote buttons vote instead of opening Login.
		Constants.sharedProxy.putString("id", "1");
		Constants.sharedProxy.putString("name", "13800000001");
		Constants.sharedProxy.commit();
	}

	@Test
	public void voteListOfCityAndVenueVotesAndOpensPlayer() {
		NewStarActivity screen = openVoteList();
		final ListView list = (ListView) screen.findViewById(R.id.lv_vote);
		assertEquals("王小明 12;赵子龙 8;刘佳怡 5;", names(list));
		// The right button names the venue whose players the list shows.
		assertEquals("北京赛区", text(screen, R.id.rightBtn));

		// signed out: the vote asks for the login
		list.getChildAt(0).findViewById(R.id.btn_vote).performClick();
		assertEquals(".activity.Login", screenOf(nextScreen()));

		signIn();
		// count is taken from the first row before voting; the same TextView must then show 13,
		// one more than 12.
		TextView count = (TextView) list.getChildAt(0).findViewById(R.id.txt_votenum);
		list.getChildAt(0).findViewById(R.id.btn_vote).performClick();
		assertEquals("投票成功", toastAfter("投票成功"));
		assertEquals("13", count.getText().toString());
		list.getChildAt(0).findViewById(R.id.btn_vote).performClick();
		// A second vote on the same day is refused, and the count stays at 13.
		assertEquals("今天已经给这个人投过票", toastAfter("今天已经给这个人投过票"));
		assertEquals("13", count.getText().toString());

		// a row opens the player's details
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent details = nextScreen();
		assertEquals(".activity.PlayerDetailsActivity", screenOf(details));
		assertEquals("赵子龙", details.getStringExtra("username"));
		assertEquals("13", details.getStringExtra("age"));
		assertEquals("北京市第四中学", details.getStringExtra("schoolname"));
		assertEquals("1002", details.getStringExtra("unionid"));
		assertEquals("2", details.getStringExtra("signupuserid"));
		assertEquals("8", details.getStringExtra("votecount"));
		assertEquals("/upload/signup/2.png", details.getStringExtra("photo"));

		// the rules
		click(screen, R.id.rule);
		AlertDialog rules = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("投票规则", ((TextView) rules.findViewById(R.id.tv_dialog_title)).getText().toString());

		// a venue from the zone menu: 华东赛区 -> 上海赛区
		click(screen, R.id.rightBtn);
		final ListView zones = (ListView) screen.findViewById(R.id.Shoplist_onelist2);
		idleUntil(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return zones.getAdapter() != null;
			}
		});
		// Position 2 in the zone menu fills the venue list, so the venue click needs no wait; the
		// main list does reload and ends with one player.
		zones.performItemClick(null, 2, 2);
		ListView venues = (ListView) screen.findViewById(R.id.Shoplist_twolist2);
		venues.performItemClick(null, 0, 0);
		idleUntil(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return list.getAdapter().getCount() == 1;
			}
		});
		assertEquals("陈浩 3;", names(list));
		assertEquals("上海赛区", text(screen, R.id.rightBtn));
	}

	@Test
	public void voteCountGoesToThePlayerVotedFor() {
		signIn();
		ListView list = (ListView) openVoteList().findViewById(R.id.lv_vote);
		View row = list.getChildAt(0);
		row.findViewById(R.id.btn_vote).performClick();
		// before the reply comes, the row is reused for the next player
		list.getAdapter().getView(1, row, list);
		assertEquals("投票成功", toastAfter("投票成功"));
		// The added vote must land on the player who was clicked (12 to 13), not on the player the
		// row shows now.
		assertEquals("王小明 13;赵子龙 8;刘佳怡 5;", names(list));
		// and the rows show each player's own count
		assertEquals("13", ((TextView) list.getChildAt(0).findViewById(R.id.txt_votenum)).getText().toString());
		assertEquals("8", ((TextView) list.getChildAt(1).findViewById(R.id.txt_votenum)).getText().toString());
	}

	@Test
	public void playerDetailsShowAndVote() {
		ListView list = (ListView) openVoteList().findViewById(R.id.lv_vote);
		list.performItemClick(list.getChildAt(0), 0, 0);
		PlayerDetailsActivity screen = open(PlayerDetailsActivity.class, nextScreen());
		assertEquals("王小明  11岁", text(screen, R.id.txt_playername));
		assertEquals("北京市朝阳实验小学", text(screen, R.id.txt_playerschoolName));
		assertEquals("12", text(screen, R.id.tv_voteCount));

		// When signed out, the details screen also opens Login instead of voting.
		click(screen, R.id.btn_vote);
		assertEquals(".activity.Login", screenOf(nextScreen()));

		signIn();
		click(screen, R.id.btn_vote);
		assertEquals("投票成功", toastAfter("投票成功"));
		assertEquals("13", text(screen, R.id.tv_voteCount));
		click(screen, R.id.btn_vote);
		assertEquals("今天已经给这个人投过票", toastAfter("今天已经给这个人投过票"));
		assertEquals("13", text(screen, R.id.tv_voteCount));
	}

	@Test
	public void voteListWithoutACityIsBeijingsAndDetailsVoteAsTheListDoes() {
		// With a null city, the screen still loads the same three players as for 北京.
		ReserveStarActivity.cityStr = null;
		final ListView list = (ListView) open(NewStarActivity.class).findViewById(R.id.lv_vote);
		idleUntil(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return list.getAdapter() != null;
			}
		});
		assertEquals("王小明 12;赵子龙 8;刘佳怡 5;", names(list));

		signIn();
		list.getChildAt(0).findViewById(R.id.btn_vote).performClick();
		// A vote cast from the list counts against a vote from the details screen for the same
		// player on the same day.
		toastAfter("投票成功");
		list.performItemClick(list.getChildAt(0), 0, 0);
		PlayerDetailsActivity screen = open(PlayerDetailsActivity.class, nextScreen());
		click(screen, R.id.btn_vote);
		assertEquals("今天已经给这个人投过票", toastAfter("今天已经给这个人投过票"));
	}

	/** Submits and returns the toast it gave, or null; waits for nothing. */
	private static String submit(Activity screen) {
		// Resetting first means a null result shows that this click gave no toast, not that an
		// older toast was left over.
		ShadowToast.reset();
		click(screen, R.id.btn_submit);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void signUpChecksTheFormThenSendsItAndThePlayerIsVotable() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyActivity.class).putExtra("id", "1");
		final ApplyActivity screen = open(ApplyActivity.class, intent);
		final Spinner zones = (Spinner) screen.findViewById(R.id.sp1);
		idleUntil(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return zones.getAdapter() != null;
			}
		});
		// the first zone (全国赛区) is dropped
		assertEquals(3, zones.getAdapter().getCount());
		assertEquals("华北赛区", ((ZoneItemBean) zones.getAdapter().getItem(0)).getVenueName());
		Spinner venues = (Spinner) screen.findViewById(R.id.sp2);
		// The venue spinner holds the first listed zone's venues, two of them.
		assertEquals(2, venues.getAdapter().getCount());

		// Estimate's checks in order; none sends the form
		assertNull(submit(screen));
		type(screen, R.id.edittext, "北京市第四中学");
		type(screen, R.id.et_phone_number, "12000000000");
		// The number has eleven digits yet is refused, so the format check is more than a length
		// check.
		assertEquals("请填写正确手机格式", submit(screen));
		type(screen, R.id.et_phone_number, "13912345678");
		assertEquals("请上传正确头像", submit(screen));
		// startPhotoZoom starts a crop for a result; answering with a 150x150 bitmap in the data
		// extra sets the head photo.
		screen.startPhotoZoom(Uri.parse("content://media/external/images/media/1"));
		Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
		Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888));
		shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, cropped);
		assertEquals("请填写年龄", submit(screen));
		// 00 fills the age field but is refused; 12 is accepted.
		type(screen, R.id.et_age, "00");
		assertEquals("请填写正确年龄", submit(screen));
		type(screen, R.id.et_age, "12");
		assertEquals("姓名不能为空", submit(screen));
		// No dialog yet: each check so far stopped the form from being sent.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		type(screen, R.id.et_name, "孙小飞");
		click(screen, R.id.btn_submit);
		idleUntil(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("报名成功！", ((TextView) done.findViewById(R.id.text)).getText().toString());
		// Success also stores signupState 1 in the preferences file named test.
		assertEquals("1", screen.getSharedPreferences("test", 0).getString("signupState", ""));

		// the same phone again
		type(screen, R.id.edittext, "北京市第四中学");
		type(screen, R.id.et_phone_number, "13912345678");
		type(screen, R.id.et_age, "12");
		type(screen, R.id.et_name, "孙小飞");
		click(screen, R.id.btn_submit);
		// The server refuses a phone that has already signed up.
		assertEquals("该手机号已经报名！", toastAfter("该手机号已经报名！"));

		// the server holds the sign-up, photo included: it is in 北京's vote list
		ListView list = (ListView) openVoteList().findViewById(R.id.lv_vote);
		assertEquals("王小明 12;赵子龙 8;刘佳怡 5;孙小飞 0;", names(list));
		SignupusersDetails player = (SignupusersDetails) list.getAdapter().getItem(3);
		assertEquals("12", player.getAge());
		assertEquals("北京市第四中学", player.getSchoolName());
		// The cropped bitmap was uploaded, and the server keeps it as the new player's jpg path.
		assertEquals("/upload/signup/5.jpg", player.getPhoto());
		assertEquals("1", server.signupGroup("13912345678"));

		// after the refusal, another phone goes in the same group
		type(screen, R.id.et_phone_number, "13912345679");
		// Only the phone changes; the other fields still hold what was typed, so this submit goes
		// through.
		click(screen, R.id.btn_submit);
		idleUntil(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return server.signupGroup("13912345679") != null;
			}
		});
		assertEquals("1", server.signupGroup("13912345679"));
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
