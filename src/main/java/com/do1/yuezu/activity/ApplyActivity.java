/*
 * Collects a registration form (name, phone, age, sex, group, school, avatar and a two-level zone
 * and venue choice) and posts it to ConstantUtil.Submit. On creation the zone data is fetched
 * asynchronously and bound to the first spinner. Picking an item there rebuilds the second
 * spinner, whose choice sets venueId. The avatar passes through request codes 1 or 2 into a crop
 * (code 3); the crop's intent is kept in dataIntent and Base64-encoded into picStr only when
 * submit is pressed. Submission runs uploadPic, then Estimate, then the POST.
 */
package com.do1.yuezu.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bean.ApplyQuerySchool;
import com.bean.ZoneItemBean;
import com.do1.yuezu.R;
import com.do1.yuezu.adapter.ApplyQuerySchoolAdapter;
import com.do1.yuezu.adapter.ApplyZone1Adapter;
import com.do1.yuezu.adapter.ApplyZone2Adapter;
import com.do1.yuezu.parent.BaseActivity;
import com.do1.yuezu.util.ConstantUtil;
import com.utils.Base64Coder;
import com.utils.JsonList;
import com.utils.JsonUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 展示期间进行的报名活动
 */
public class ApplyActivity extends BaseActivity implements OnClickListener,
		OnFocusChangeListener {

	private LinearLayout leftIv;

	private Spinner spinner_large_division;
	private Spinner spinner_small_division;
	private ApplyZone1Adapter adapter1;
	private ApplyZone2Adapter adapter2;

	private Button btn_submit;
	private AjaxParams params;
	private TextView titleTv;

	/**
	 * Replaced wholesale by the zone response in setDivision and empty until then; both spinner
	 * listeners index into it by position.
	 */
	private List<ZoneItemBean> mainList = new ArrayList<ZoneItemBean>();

	private EditText edittext;
	private ImageView iv_edittext_query;
	private EditText et_name;
	private ImageView iv_name_query;
	private EditText et_phone_number;
	private ImageView iv_number_query;
	private EditText et_age;
	private ImageView iv_age_query;

	private RadioGroup sex;
	private RadioGroup zubie;
	private Boolean isResult = false;
	/**
	 * Crop result intent from request code 3, kept so uploadPic can re-read its "data" bitmap at
	 * submit time; stays null if no avatar was cropped.
	 */
	private Intent dataIntent = null;
	private LinearLayout ll2;
	private ListView lv_school;
	private ApplyQuerySchool querySchool;
	private String schoolName;
	private FrameLayout tv_poto;
	/**
	 * Set only by the small-division spinner listener and sent as venueId, so it is null if that
	 * spinner never reported a selection.
	 */
	private String venueId;
	private ImageView iv_photo;
	/**
	 * Base64 text of the avatar JPEG; empty until uploadPic encodes a crop, and Estimate refuses
	 * the form while it is empty.
	 */
	private String picStr = "";
	/**
	 * Defaults used until the sex and group radio groups report a change; the listeners in setData
	 * overwrite them with the checked button's text.
	 */
	private String sexString = "男";
	private String zubieString = "小学";
	private TextView txt_schoolid;
	private AlertDialog myDialog = null;
	/**
	 * Extra "id" from the starting intent, sent as loginUserId on submit.
	 */
	String id;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apply);
		// Keeps a touch outside the window from finishing the activity and discarding the form.
		this.setFinishOnTouchOutside(false);
		setView();
		// setView must run first, because setData attaches listeners to the views it looks up.
		setData();
	}

	private void setView() {
		leftIv = (LinearLayout) findViewById(R.id.leftIv);
		leftIv.setOnClickListener(this);

		spinner_large_division = (Spinner) findViewById(R.id.sp1);
		spinner_small_division = (Spinner) findViewById(R.id.sp2);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		btn_submit.setOnClickListener(this);
		titleTv = (TextView) findViewById(R.id.titleTv);
		titleTv.setText("报名");

		txt_schoolid = (TextView) findViewById(R.id.txt_schoolid);
		lv_school = (ListView) findViewById(R.id.lv_school);
		ll2 = (LinearLayout) findViewById(R.id.ll2);

		et_name = (EditText) findViewById(R.id.et_name);
		et_name.setOnFocusChangeListener(this);
		iv_name_query=(ImageView)findViewById(R.id.iv_name_query);
		iv_name_query.setOnClickListener(this);
		edittext = (EditText) findViewById(R.id.edittext);
		edittext.setOnFocusChangeListener(this);
		iv_edittext_query=(ImageView)findViewById(R.id.iv_edittext_query);
		iv_edittext_query.setOnClickListener(this);
		
		sex = (RadioGroup) findViewById(R.id.sex);
		et_phone_number = (EditText) findViewById(R.id.et_phone_number);
		et_phone_number.setOnFocusChangeListener(this);
		iv_number_query=(ImageView)findViewById(R.id.iv_number_query);
		iv_number_query.setOnClickListener(this);
		et_age = (EditText) findViewById(R.id.et_age);
		et_age.setOnFocusChangeListener(this);
		iv_age_query=(ImageView)findViewById(R.id.iv_age_query);
		iv_age_query.setOnClickListener(this);
		
		zubie = (RadioGroup) findViewById(R.id.zubie);
		tv_poto = (FrameLayout) findViewById(R.id.tv_poto);
		tv_poto.setOnClickListener(this);
		 iv_photo=(ImageView)findViewById(R.id.iv_photo);
		 
		 id=getIntent().getStringExtra("id");
	}




	/**
	 * Checks the form in a fixed order and stops at the first failure, toasting the reason; only
	 * an empty school name fails without a message. It reads picStr, so uploadPic has to run
	 * before it.
	 */
	private Boolean Estimate() {

		String phonenum = et_phone_number.getText().toString();
		String schoolname = edittext.getText().toString();
		if (schoolname == null || schoolname.equals("")) {

			return false;
		}
		// Eleven digits: a 1, then 7, 3, 5 or 8, then nine more. "13000000000" passes;
		// "12000000000" fails at the second digit, and a 10- or 12-digit value fails because
		// matches needs the whole string to fit.
		String formatno = "[1][7358]\\d{9}";
		boolean b = phonenum.matches(formatno);
		if (!b) {

			Toast.makeText(this, "请填写正确手机格式", 2000).show();
			Log.i("asp", phonenum.matches(formatno)+"aaa");
			return b;
		} else {
			Log.i("asp", phonenum.matches(formatno)+"...");
			if (sexString == null || sexString.equals("")) {
				Toast.makeText(this, "请选择性别", 2000).show();
				return false;
			} else if (picStr == null || picStr.equals("")) {

				Toast.makeText(this, "请上传正确头像", 2000).show();
				return false;
			} else if (et_age.getText().toString() == null
					|| et_age.getText().toString().equals("")) {
				Toast.makeText(this, "请填写年龄", 2000).show();
				return false;

			} else if (et_age.getText().toString().equals("00")) {
				Toast.makeText(this, "请填写正确年龄", 2000).show();
				return false;
			} else if (et_name.getText() == null
					|| et_name.getText().toString().equals("")) {
				Toast.makeText(this, "姓名不能为空", 2000).show();
				return false;
			} else if (et_phone_number.getText() == null
					|| et_phone_number.getText().equals("")) {
				Toast.makeText(this, "号码不能为空", 2000).show();
				return false;
			} else {
				return true;
			}

		}

	}

	/**
	 * Starts the zone request, then wires listeners; the response arrives later, so the spinner
	 * listeners only fire once setDivision has bound adapter1 and filled mainList.
	 */
	private void setData() {
		setDivision();
		sex.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			// Stores the checked button's text, not its id; submitMessage later maps this text to
			// "0" or "1".
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// 获取变更后的选中项的ID
				int radioButtonId = group.getCheckedRadioButtonId();
				// 根据ID获取RadioButton的实例
				RadioButton rb = (RadioButton) ApplyActivity.this
						.findViewById(radioButtonId);
				// 更新文本内容，以符合选中项
				sexString = rb.getText().toString();
			}
		});
		zubie.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			// Same pattern for the group choice; submitMessage turns this text into the group id
			// it sends.
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// 获取变更后的选中项的ID
				int radioButtonId = group.getCheckedRadioButtonId();
				// 根据ID获取RadioButton的实例
				RadioButton rb = (RadioButton) ApplyActivity.this
						.findViewById(radioButtonId);
				// 更新文本内容，以符合选中项
				zubieString = rb.getText().toString();
			}
		});
		spinner_large_division
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					// Rebuilds the second spinner from the chosen zone item, so the second
					// spinner's positions index that item's getList().
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						adapter2 = new ApplyZone2Adapter(ApplyActivity.this,
								mainList.get(position));
						spinner_small_division.setAdapter(adapter2);
						adapter2.notifyDataSetChanged();
					}

					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		spinner_small_division
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					// The large index comes from adapter1.getSelectItem(), so the venue is
					// mainList[large].getList()[position]; for example, large 0 and small 2 give
					// the id of the third venue in the first remaining zone.
					public void onItemSelected(AdapterView<?> arg0,
							View arg1, int position, long arg3) {
						int largeIndex = adapter1.getSelectItem();
						venueId = mainList.get(largeIndex).getList()
								.get(position).getId();
					}

					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});

		lv_school.setOnItemClickListener(new OnItemClickListener() {

			// pos indexes the message list of querySchool, the same object whose list was bound to
			// lv_school, so the name and id copied here stay in step; the result list is then
			// hidden.
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				Log.e("asp", "setOnItemClickListener");

				edittext.setText(querySchool.getMessage().get(pos)
						.getSchoolName());
				txt_schoolid.setText(querySchool.getMessage().get(pos).getId());

				ll2.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Fetches zones with no parameters. On failure the code only shows a toast, which leaves
	 * mainList empty and the first spinner unbound.
	 */
	private void setDivision() {

		fh.post(ConstantUtil.zone_URL, null, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Toast.makeText(ApplyActivity.this, "网络链接失败！", 2000).show();
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				try {
					mainList = JsonList.getZone(t.toString());
					// Drops the first parsed entry before binding, so spinner position 0 shows the
					// response's second zone, position 1 its third, and so on. An empty zone list
					// makes this call throw.
					mainList.remove(0);
					adapter1 = new ApplyZone1Adapter(ApplyActivity.this, mainList);
					spinner_large_division.setAdapter(adapter1);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@SuppressLint("ResourceAsColor")
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

		case R.id.tv_poto:
			ShowPickDialog();
			break;
		case R.id.leftIv:
			// The dialog's content is swapped only after show(), because AlertDialog installs its
			// own layout while showing and would replace anything set earlier. The confirm button
			// finishes the activity; cancel only dismisses the dialog.
			AlertDialog dialog=new AlertDialog.Builder(this).create();
			dialog.show();
			Window window=dialog.getWindow();
			 window.setContentView(R.layout.dialog_apply);
						                               TextView tv_dialog_title=(TextView)window.findViewById(R.id.tv_dialog_title);
						                               TextView tv_dialog_message=(TextView)window.findViewById(R.id.tv_dialog_message);
						                                Button sure=(Button)window.findViewById(R.id.sure);
						                                sure.setOnClickListener(new OnClickListener()
						                               {

														@Override
														public void onClick(View arg0) {
															ApplyActivity.this.finish();
														}
						                               });
						                             Button cancel=(Button)window.findViewById(R.id.cancel);
						                             cancel.setOnClickListener(new OnClickListener()
						                               {

														@Override
														public void onClick(View arg0) {
															dialog.dismiss();
														}
						                               });
			break;
		
		// Each query icon clears its paired field; the icons are visible only while that field has
		// focus (see onFocusChange).
		case R.id.iv_edittext_query:
			Log.i("asp", "iv_edittext_query");
			edittext.setText("");
			break;
		case R.id.iv_name_query:
			Log.i("asp", "iv_name_query");
			et_name.setText("");
			break;
		case R.id.iv_number_query:
			Log.i("asp", "iv_number_query");
			et_phone_number.setText("");
			break;
		case R.id.iv_age_query:
			Log.i("asp", "iv_age_query");
			et_age.setText("");
			break;
		case R.id.btn_submit:

			submitMessage();

			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The request codes form a chain: 1 (gallery) and 2 (camera) both lead to startPhotoZoom,
		// whose result comes back as 3 with the cropped bitmap.
		switch (requestCode) {
		case 1:
			if (data != null) {
				startPhotoZoom(data.getData());
			}
			break;
		case 2:
			// The camera wrote here because ShowPickDialog passed this file as EXTRA_OUTPUT, so
			// the image is read from disk rather than from data; a cancelled camera wrote nothing.
			if (resultCode != RESULT_OK) {
				break;
			}
			File temp = new File(Environment.getExternalStorageDirectory()
					+ "/xiaoma.jpg");
			startPhotoZoom(Uri.fromFile(temp));
			break;
		case 3:

			if (data != null) {
				// The preview is shown now, but encoding waits for uploadPic at submit time.
				dataIntent = data;
				setPicToView(data);
			}

			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * uploadPic runs before Estimate because Estimate rejects an empty picStr. With no cropped
	 * image, picStr stays empty and the form is refused.
	 */
	private void submitMessage() {

		uploadPic();

		if (Estimate()) {
			// 报名成功结束此Activity
			String sexint;
			// Any sex text other than "女" is sent as "1", including the default.
			if (sexString.equals("女")) {

				sexint = "0";

			} else {

				sexint = "1";
			}
			// The group text is sent as its id: "小学" as "1", and any other text as "2".
			String zubieint;
			if (zubieString.equals("小学")) {
				zubieint = "1";
			} else {
				zubieint = "2";
			}
			String schoolname = edittext.getText().toString();
			params = new AjaxParams();
			params.put("userName", et_name.getText().toString());
			params.put("sex", sexint);
			params.put("phoneNumber", et_phone_number.getText().toString());
			params.put("photo", picStr);
			params.put("age", et_age.getText().toString());
			params.put("schoolName", schoolname);
			params.put("venueId", venueId);
			params.put("groupId", zubieint);
			params.put("loginUserId", id);

			fh.post(ConstantUtil.Submit, params, new AjaxCallBack<Object>() {

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					Toast.makeText(ApplyActivity.this, "访问失败！", 2000).show();
				}

				@Override
				public void onSuccess(Object t) {
					super.onSuccess(t);
					try {
						JSONObject object = new JSONObject(t.toString());
						String messageString = "报名成功！";
						String code = object.getString("code");
						// Only response code 01050101 clears the form, shows the confirmation
						// dialog, stores signupState and schedules the finish. The other listed
						// codes only show a toast, and unlisted codes do nothing.
						if (code.equals("01050101")) {
							View view = LayoutInflater.from(ApplyActivity.this)
									.inflate(R.layout.alertdialog, null);
							ViewPager.LayoutParams params = new ViewPager.LayoutParams();
							params.width = 200;
							params.height = 200;
							view.setLayoutParams(params);
							et_name.setText("");
							et_phone_number.setText("");
							et_age.setText("");
							edittext.setText("");
							txt_schoolid.setText("");
							TextView textView = (TextView) view
									.findViewById(R.id.text);
							textView.setText(messageString);
							
							myDialog = new AlertDialog.Builder(
									ApplyActivity.this).create();
							// After showing, signupState "1" is stored in the private "test"
							// preferences with commit(), which writes before returning.
							myDialog.show();
							//修改报名状态为已经报名
     						SharedPreferences mySharedPreferences= getSharedPreferences("test", 
    			Activity.MODE_PRIVATE); 
    //实例化SharedPreferences.Editor对象
    						SharedPreferences.Editor editor = mySharedPreferences.edit(); 
    //用putString的方法保存数据
    						    editor.putString("signupState", "1"); 
    //提交当前数据
								editor.commit(); 
							// The content is set after show() so that AlertDialog's own layout
							// does not overwrite it.
							myDialog.getWindow().setContentView(view);

							// Finishes the activity 3 * 1000 = 3000 ms later, so the confirmation
							// stays visible that long.
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									ApplyActivity.this.finish();
								}
							}, 3 * 1000);

						}
						if (code.equals("0105010001")) {

							Toast.makeText(ApplyActivity.this, "姓名为空", 2000)
									.show();
						}
						if (code.equals("0105010002")) {

							Toast.makeText(ApplyActivity.this, "手机号码为空", 2000)
									.show();
						}
						if (code.equals("0105010003")) {
						}
						if (code.equals("0105010004")) {

							Toast.makeText(ApplyActivity.this, "该手机号已经报名！",
									2000).show();
						}
						if (code.equals("0105010010")) {

							Toast.makeText(ApplyActivity.this, "系统异常", 2000)
									.show();
						}
					} catch (JSONException e) {

						// A response that is not JSON or lacks "code" is only logged, and the form
						// stays as it was.
						e.printStackTrace();
					}
				}
			});
		}
	}

	/**
	 * Posts venueId and a partial school name. On code 01020601 the parsed result is stored in
	 * querySchool and its message list is bound to lv_school, which the item click handler then
	 * reads.
	 */
	private void querySchool(String schoolname, String venueId) {

		params = new AjaxParams();
		params.put("venueId", venueId);
		params.put("schoolName", schoolname);

		fh.post(ConstantUtil.Apply_QuerySchool, params,
				new AjaxCallBack<Object>() {

					@Override
					public void onSuccess(Object t) {
						Log.e("asp", "模糊查询连接");
						String jsonString = t.toString();
						querySchool = JsonUtil.fromJson(
								jsonString, ApplyQuerySchool.class);
						if (querySchool != null) {
							if (querySchool.getCode().equals("01020601")) {
								ApplyQuerySchoolAdapter adapter = new ApplyQuerySchoolAdapter(
										ApplyActivity.this,
										querySchool.getMessage());
								lv_school.setAdapter(adapter);
							}

						}
					}
				});
	}

	/**
	 * The gallery returns a content Uri in data (code 1). The camera returns no Uri and instead
	 * writes xiaoma.jpg to external storage (code 2).
	 */
	private void ShowPickDialog() {
		new AlertDialog.Builder(this)
				.setTitle("设置头像...")
				.setNegativeButton("相册",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								Intent intent = new Intent(Intent.ACTION_PICK,
										null);
								intent.setDataAndType(
										MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
										"image/*");
								startActivityForResult(intent, 1);
							}
						})
				.setPositiveButton("拍照",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
								Intent intent = new Intent(
										MediaStore.ACTION_IMAGE_CAPTURE);
								// 下面这句指定调用相机拍照后的照片存储的路径
								intent.putExtra(
										MediaStore.EXTRA_OUTPUT,
										Uri.fromFile(new File(Environment
												.getExternalStorageDirectory(),
												"xiaoma.jpg")));
								startActivityForResult(intent, 2);
							}
						}).show();
	}

	// 裁切
	public void startPhotoZoom(Uri uri) {
		// Asks the crop activity for a 1:1, 150x150 crop returned inline as the "data" extra,
		// which both setPicToView and uploadPic read; request code 3 routes it back.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}

	/**
	 * Only previews the crop on iv_photo; picStr is not touched until uploadPic.
	 */
	private void setPicToView(Intent picdata) {
		Bundle extras = picdata.getExtras();

		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			@SuppressWarnings("deprecation")
			Drawable drawable = new BitmapDrawable(photo);

			iv_photo.setBackgroundDrawable(drawable);
		}
	}

	/**
	 * Re-reads the bitmap from dataIntent, compresses it as JPEG at quality 100 and Base64-encodes
	 * it, with line breaks, into picStr. If no crop result was kept it does nothing, so picStr
	 * keeps its previous value.
	 */
	private void uploadPic() {

		if (dataIntent != null) {
			Bundle extras = dataIntent.getExtras();
			if (extras != null) {
				Bitmap photo = extras.getParcelable("data");
				@SuppressWarnings("deprecation")
				Drawable drawable = new BitmapDrawable(photo);
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);

				// 字节转化成字符串数组
				byte[] bytes = stream.toByteArray();
				picStr = new String(Base64Coder.encodeLines(bytes));

			}
		}
	}

	/**
	 * Shows each field's clear icon only while that field has focus. The phone field is also
	 * checked when it loses focus, with the same pattern as Estimate; a failure turns its text red
	 * and shows a toast, and a pass turns it black.
	 */
	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// Read for every view, but used only in the phone branch.
		String phonenum = et_phone_number.getText().toString();
		switch (view.getId()) {
		case R.id.edittext:
	
			if (hasFocus) {
				iv_edittext_query.setVisibility(View.VISIBLE);

			} else {
				iv_edittext_query.setVisibility(View.GONE);
			}

			break;
		case R.id.et_name:
			if (hasFocus) {
				iv_name_query.setVisibility(View.VISIBLE);
			} else {
				iv_name_query.setVisibility(View.GONE);
			}
			break;
		case R.id.et_phone_number:
			if (hasFocus) {
				iv_number_query.setVisibility(View.VISIBLE);

			} else {
				iv_number_query.setVisibility(View.GONE);
				
				String formatno = "[1][7358]\\d{9}";
				boolean b = phonenum.matches(formatno);
				if (b) {
					et_phone_number.setTextColor(android.graphics.Color.BLACK);
					Log.i("asp", phonenum.matches(formatno)+"...");
				} else {
					et_phone_number.setTextColor(android.graphics.Color.RED);
					Toast.makeText(this, "请填写正确手机格式", 2000).show();
					Log.i("asp", phonenum.matches(formatno)+"aaa");

				}
			}
			break;
		case R.id.et_age:
			if (hasFocus) {
				iv_age_query.setVisibility(View.VISIBLE);
			} else {
				iv_age_query.setVisibility(View.GONE);
			}
			break;

		default:
			break;
		}
	}
}
