/*
 * Runs the settings screen: it shows the app version and offers a notification switch, avatar
 * change, version check, help and about pages, and logout. The notification switch sends the new
 * value to the server, and the local "receive" preference changes only when modifyReceiveCallback
 * gets code 100. An avatar change goes from the action sheet to the camera or gallery, then
 * through onActivityResult to modifyUserPicture. That method shrinks the image, saves a copy,
 * uploads it as Base64, and on success calls getUserInfo to refresh the stored picture URL. Both
 * the back key and the header back icon go through goSet, which opens the personal web page and
 * finishes this screen.
 */
package com.do1.yuezu.activity.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.do1.yuezu.R;
import com.do1.yuezu.activity.AboutActivity;
import com.do1.yuezu.activity.Login;
import com.do1.yuezu.activity.MainActivity;
import com.do1.yuezu.activity.UserBaseInfo;
import com.do1.yuezu.constants.Constants;
import com.do1.yuezu.data.DataExchangeInterface;
import com.do1.yuezu.data.DataExchangeManager;
import com.do1.yuezu.data.DataExchangeManager.RequestType;
import com.do1.yuezu.parent.BaseActivity;
import com.do1.yuezu.parent.callback.DefaultDataParser;
import com.do1.yuezu.parent.util.ActionSheetPhoto;
import com.do1.yuezu.parent.util.AppUtil;
import com.do1.yuezu.parent.util.DialogUtil;
import com.do1.yuezu.parent.util.EncryptBase64;
import com.do1.yuezu.parent.util.KySwitch;
import com.do1.yuezu.parent.util.ListenerHelper;
import com.do1.yuezu.parent.util.Log;
import com.do1.yuezu.parent.util.ToastUtil;
import com.do1.yuezu.parent.util.UpdateManager;
import com.do1.yuezu.webview.WapViewActivity;
import com.do1.yuezu.util.ConstantUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity implements ActionSheetPhoto.OnActionSheetSelected, DialogInterface.OnCancelListener {
	
	/**
	 * Built by initDialog. onClick and onDestroy dismiss it only when it is non-null and showing.
	 */
	private Dialog dlUpdate;
	private Activity activity;
	private Context context;
	private TextView tvVersion;
	private ImageView ivFindUpdate;
	@SuppressWarnings("unused")
	private String url;
	@SuppressWarnings("unused")
	private String remark;
	/**
	 * Taken from the "must" field of the version response and passed to
	 * UpdateManager.checkUpdateInfo.
	 */
	private int isMust;
	private UpdateManager mUpdateManager;
	@SuppressWarnings("unused")
	private int updateInfo;
	@SuppressWarnings("unused")
	private int IsUpdate = 0;
	/**
	 * Gallery request code. The camera uses 100, nickname edit 300 and store name edit 400, and
	 * onActivityResult switches on these codes.
	 */
	private static final int PICK_IMAGE_ACTIVITY_REQUEST_CODE = 200;
	private Map<String, String> versionInfo;
	private Map<String, Object> userInfo;

	// 接收通知
	KySwitch kyswitch;

	// 更新app相关字段
	public enum versionInfoField {
		filename, filetype, version, remark, url
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		activity = this;
		context = this;
		initViews();
		initData();
		updateInfo = 1;
		// 接受通知
		kyswitch = (KySwitch) findViewById(R.id.kyswitch);

		// A stored 1 means notifications are on. A missing key reads as 0, so the switch starts
		// off.
		if (Constants.sharedProxy.getInt("receive", 0) == 1) {
			kyswitch.setValue(KySwitch.ON);
		} else {
			kyswitch.setValue(KySwitch.OFF);
		}

		// Each toggle sends "0" or "1" to the server. The preference read above changes only after
		// a successful reply.
		kyswitch.setOnSwitchChangedListener(new KySwitch.OnSwitchChangedListener() {
			@Override
			public void onSwitchChanged(View view, int value) {
				StringBuffer msg = new StringBuffer("");
				if (value == KySwitch.OFF) {
					msg.append("关");
					modifyReceive("0");
				} else {
					msg.append("开");
					modifyReceive("1");
				}
			}
		});

	}

	private void initViews() {
		tvVersion = (TextView) findViewById(R.id.tvVersion);
		ivFindUpdate = (ImageView) findViewById(R.id.ivFindUpdate);
	}

	/**
	 * 初始化Dialog布局
	 * 
	 */
	private void initDialog(int updateInfo) {
		View v;
		// An updateInfo of 0 inflates the no-update layout with a single confirm button. Any other
		// value inflates the update layout with update and cancel buttons. All of these buttons
		// route to onClick below.
		if (updateInfo == 0) {
			// 没有新版本的时候弹出
			v = LayoutInflater.from(this).inflate(R.layout.dialog_has_not_update, null);
			ListenerHelper.bindOnCLickListener(v, this, R.id.btnDetermine); // 确定
		} else {
			// 有新版本的时候弹出
			v = LayoutInflater.from(this).inflate(R.layout.dialog_has_update, null);
			ListenerHelper.bindOnCLickListener(v, this, R.id.btnUpdate, R.id.btnCancle);
		}

		dlUpdate = DialogUtil.getCenterDialog(this, v);

	}

	private void initData() {
		setHeadView(findViewById(R.id.headLayout), R.drawable.icon_back, "", getString(R.string.title_settings), 0, "", null, this);

		// Clicks on these rows arrive in onClick(View) because this activity is passed as the
		// listener.
		ListenerHelper.bindOnCLickListener(this, this, R.id.btnExit, R.id.lay_help, R.id.layoutChangePwd, R.id.lay_aboutus, R.id.layoutFindUpdate, R.id.lay_clear);
		// 修改密码
		ListenerHelper.bindJumpListener(this, R.id.layoutChangePwd, ChangeLoginPwd.class);
		Intent intent = getIntent();
		if (intent != null) {
			// The label is the version name prefixed with "V", so a version name of 1.2 shows as
			// "V1.2".
			tvVersion.setText("V" + AppUtil.appVersionName());

		}

	}

	@Override
	public void onClick(View v) {
		// The base class handles the click first, and then the ids below are matched.
		super.onClick(v);
		switch (v.getId()) {
		// The header back icon does the same as the hardware back key.
		case R.id.leftImage:
			goSet();
			break;
		case R.id.btnDetermine: // 确定更新
			if (dlUpdate != null && dlUpdate.isShowing()) {
				dlUpdate.dismiss();
			}
			break;
		case R.id.btnUpdate: // 点击更新
			ToastUtil.showShortMsg(getApplicationContext(), "点击更新");
			updateInfo = 0;
			if (dlUpdate != null && dlUpdate.isShowing()) {
				dlUpdate.dismiss();
			}
			break;
		case R.id.btnCancle: // 点击取消
			ToastUtil.showShortMsg(getApplicationContext(), "点击取消");
			if (dlUpdate != null && dlUpdate.isShowing()) {
				dlUpdate.dismiss();
			}
			break;
		case R.id.ivImg: // 修改头像
		case R.id.imgset: // 修改头像
			// Both avatar views open the photo action sheet, and the chosen item comes back
			// through onClick(int).
			ActionSheetPhoto.showSheet(this, this, this);
			break;

		case R.id.ivNickName: // 修改昵称
			Intent intent2 = new Intent(context, UserBaseInfo.class);
			intent2.putExtra("type", "nickName");
			startActivityForResult(intent2, 300);
			;
			break;
		case R.id.ivStoreName: // 修改店名
			Intent intent3 = new Intent(context, UserBaseInfo.class);
			intent3.putExtra("type", "storeName");
			startActivityForResult(intent3, 400);
			break;

		case R.id.lay_clear: // 清除缓存
			ToastUtil.showShortMsg(getApplicationContext(), "清除成功!");
			break;
		case R.id.lay_help: // 帮助中心
			Bundle b = new Bundle();
			b.putString("title", "");
			b.putString("smsBack", "");
			b.putString("url", ConstantUtil.SERVER + "/yuezu/jsp/component/portal/freeback/freeback_add.jsp");
			go2Act(WapViewActivity.class, b);

			break;
		case R.id.lay_aboutus: // 关于我们
			go2Act(AboutActivity.class, new Bundle());
			break;
		case R.id.layoutFindUpdate: // 查看更新
			isNewVersion(1);

			break;
		case R.id.btnExit: // 退出当前用户
			String message = "是否退出当前账号?";
			// On "是" the stored id, account and role are cleared, this screen is terminated, and
			// MainActivity opens with isFindBackPwd set to 2.
			Dialog dialog = new AlertDialog.Builder(context).setTitle("程序退出确认").setMessage(message).setPositiveButton("是", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					clearUserInfo();
					terminate();
					Bundle login = new Bundle();
					login.putInt("isFindBackPwd", 2);
					go2Act(MainActivity.class, login);
				}
			}).setNegativeButton("否", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.dismiss();
				}
			}).create();
			dialog.show();
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(int whichButton) {
		// Index 0 of the action sheet is the camera and 1 is the gallery. Other indexes do
		// nothing.
		switch (whichButton) {
		case 0: // 调取照相机
			getCamera();
			break;

		case 1: // 从相册选择
			getPicture();
			break;

		default:
			break;
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {

	}

	@Override
	protected void onDestroy() {
		// Dismissing a showing dialog before the activity is destroyed keeps its window from
		// leaking.
		if (dlUpdate != null && dlUpdate.isShowing()) {
			dlUpdate.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * 从相册中选择照片
	 * 
	 */
	private void getPicture() {

		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intent, PICK_IMAGE_ACTIVITY_REQUEST_CODE);
	}

	/**
	 * Reads the file path from the media DATA column. Any exception, such as a null cursor, a
	 * missing column or an empty cursor (moveToFirst fails and getString throws), falls back to
	 * the URI's own path. managedQuery ties the cursor to this activity's lifecycle.
	 */
	public String getRealPathFromURI(Uri contentUri) {
		String res = null;
		try {

			String[] proj = { MediaStore.Images.Media.DATA };
			Cursor cursor = managedQuery(contentUri, proj, null, null, null);
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			res = cursor.getString(column_index);

		} catch (Exception e) {
			res = contentUri.getPath();
		}
		return res;
	}

	/**
	 * 处理拍照和相册选择的结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Camera results carry no image data. The picture was written to the fixed path that
		// getCamera passed as EXTRA_OUTPUT, so that path is read only when external storage is
		// mounted.
		switch (requestCode) {
		case 100: // 照相机

			if (resultCode == RESULT_OK) {
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					BitmapFactory.Options op = new BitmapFactory.Options();
					op.inSampleSize = 8;
					String picPath = "/sdcard/DCIM/0.jpg";
					modifyUserPicture(picPath);
				} 
			}

			break;
		case PICK_IMAGE_ACTIVITY_REQUEST_CODE: // 相册选择
			if (resultCode == RESULT_OK) {
				// For the gallery, the picked item's URI comes from the result intent and is
				// turned into a file path.
				Uri uri = data.getData();
				String picPath = getRealPathFromURI(uri);
				modifyUserPicture(picPath);

			} 
			break;
		default:
			// Any other request code, including 300 and 400, is left to the base class.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 上传头像
	 */
	private void modifyUserPicture(String picPath) {
		// 按1/8采样解码照片
		BitmapFactory.Options op = new BitmapFactory.Options();
		// A sample size of 8 decodes at one eighth of the width and height, so a 4000x3000 photo
		// becomes 500x375, which is 1/64 of the pixels. decodeFile returns null for a missing or
		// undecodable file, and then nothing is saved or uploaded.
		op.inSampleSize = 8;
		Bitmap pic = BitmapFactory.decodeFile(picPath, op);

		if (pic != null) {

			// The folder sits under the external storage root, and mkdirs creates any missing
			// parent folders.
			String CAMERA_PH = Environment.getExternalStorageDirectory() + "/Photo/"; // 存放照片的文件夹
			File file = new File(CAMERA_PH);
			if (!file.exists()) {
				file.mkdirs();
			}

			// The file is named by the current time in milliseconds, so each upload writes a new
			// file.
			File outFile = new File(file, System.currentTimeMillis() + ".JPEG");
			String picFileFullName = outFile.getAbsolutePath();
			try {
				FileOutputStream fileOutputStream = new FileOutputStream(picFileFullName);
				try {
					// Compresses at quality 100. The finally block closes the stream even if
					// compress or flush throws.
					pic.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
					fileOutputStream.flush();
				} finally {
					fileOutputStream.close();
				}

				// The bitmap is compressed a second time into memory, and these bytes, not the
				// saved file, are what get uploaded.
				ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
				pic.compress(Bitmap.CompressFormat.JPEG, 100, byteStream);
				byte[] picBtye = byteStream.toByteArray();
				String picString = EncryptBase64.encode(picBtye);
				byteStream.flush();
				byteStream.close();

				DataExchangeManager dataManager = new DataExchangeManager(new DataExchangeInterface() {
					@Override
					public void dataExchangeFinish(String result, RequestType tag) {
						try {
							JSONObject json = new JSONObject(result);
							// This endpoint treats code 1 as success and then refreshes the stored
							// picture URL. The desc toast appears whenever the reply parses.
							if (json.getInt("code") == 1) {
								getUserInfo();
							}
							ToastUtil.showShortMsg(activity, json.getString("desc"));
						} catch (Exception e) {
							e.printStackTrace();
							Log.e("上传失败返回结果" + e);
						}
					}

					@Override
					public void dataExchangeFailed(String result, RequestType tag) {

					}

				});
				// The Base64 image is sent as the "picture" field for the stored account.
				dataManager.modifyUser("picture", picString, Constants.sharedProxy.getString("useraccount", null));

			} catch (FileNotFoundException e1) {

				e1.printStackTrace();
				Log.e("结果" + e1);
			} catch (IOException e) {

				e.printStackTrace();
				Log.e("上传失败返回结果" + e);
			}
		}
	}

	/**
	 * 获取照相机
	 * 
	 */
	private void getCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// mkdir creates only the last folder level.
		File file = new File("/sdcard/DCIM/");
		if (!file.exists()) {
			file.mkdir();
		}
		// Every capture overwrites the same 0.jpg, which is the path onActivityResult later reads.
		File photo = new File("/sdcard/DCIM/0.jpg");
		Uri imageUri = Uri.fromFile(photo);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(intent, 100);
	}

	/**
	 * 调用接口获取用户信息
	 */
	public void getUserInfo() {
		// Fetches fresh user data by logging in again with the stored account and password. Only
		// userInfo.pictureUrl is copied into preferences, and any parse error or failure leaves
		// the old value in place.
		DataExchangeManager dataManager = new DataExchangeManager(new DataExchangeInterface() {
			@SuppressWarnings("unchecked")
			@Override
			public void dataExchangeFinish(String result, RequestType tag) {
				try {
					JSONObject json = new JSONObject(result);
					if (json.getInt("code") == 1) {
						Map<String, Object> map = DefaultDataParser.getInstance().parseJson2Map(result);
						JSONObject userInfo = DefaultDataParser.getInstance().getValueFromM(map, "userInfo", null);
						// The empty-string prefix forces the value into a String before it is
						// stored.
						Constants.sharedProxy.putString("pictureUrl", "" + userInfo.getString("pictureUrl"));
						Constants.sharedProxy.commit();
					}
				} catch (Exception e) {
					e.printStackTrace();

				}
			}

			@Override
			public void dataExchangeFailed(String result, RequestType tag) {

			}

		});
		dataManager.login(Constants.sharedProxy.getString("useraccount", null), Constants.sharedProxy.getString("password", null));
	}

	/**
	 * 调用接口退出当前用户
	 */
	public void loginOut() {
		// On code 1 this screen closes and Login opens with isFindBackPwd 2. Any other code leaves
		// the user here.
		DataExchangeManager dataManager = new DataExchangeManager(new DataExchangeInterface() {
			@Override
			public void dataExchangeFinish(String result, RequestType tag) {
				try {
					JSONObject json = new JSONObject(result);
					if (json.getInt("code") == 1) {
						// 退出当前用户
						terminate(); // 关闭当前activity
						Bundle login = new Bundle(); // 跳转到登录页。
						login.putInt("isFindBackPwd", 2);
						go2Act(Login.class, login);
					}
				} catch (Exception e) {
					e.printStackTrace();

				}
			}

			@Override
			public void dataExchangeFailed(String result, RequestType tag) {

			}

		});
		dataManager.loginOut(Constants.sharedProxy.getString("useraccount", null));
	}

	/**
	 * 调用接口判断是否为最新版本与是否为强制更新
	 * 
	 * @param type
	 *            : 1 所有版本返回 2：可以升级版本返回
	 */
	public void isNewVersion(final int type) {
		// With type 1 the user gets a toast when already up to date. With type 2 that case stays
		// silent. Either way the red dot is updated.
		DataExchangeManager verManager = new DataExchangeManager(new DataExchangeInterface() {
			@Override
			public void dataExchangeFinish(String result, RequestType tag) {

				String data = "";
				try {
					// If decoding fails, data stays "", and the JSON parse below throws and is
					// caught.
					data = URLDecoder.decode(result, "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				DefaultDataParser.getInstance().parseJson2Map(data);
				Log.e(data);
				try {
					JSONObject json = new JSONObject(data);
					// Code 100 means version data is present. Its "data" field holds a JSON string
					// that is parsed again to reach appVersionVO.
					if (json.getInt("code") == 100) {
						// 比较过数据
						String tempdata = json.getString("data");
						Map<String, Object> map2 = DefaultDataParser.getInstance().parseJson2Map(tempdata);
						JSONObject userinfo = DefaultDataParser.getInstance().getValueFromM(map2, "appVersionVO", null);
						// A non-numeric "must" value throws NumberFormatException, which the catch
						// below swallows, so no update is offered.
						isMust = Integer.parseInt(userinfo.getString("must").toString());

						// The server version is compared with the local one. If it is newer, the
						// dot is shown and UpdateManager gets the change text, the download URL
						// and the flag 2.
						if (AppUtil.isNewer(userinfo.getString("version"), AppUtil.appVersionName())) {
							// 有新版本
							ivFindUpdate.setVisibility(View.VISIBLE);
							mUpdateManager = new UpdateManager(SettingActivity.this, userinfo.getString("content").toString(), userinfo.getString("downloadUrl").toString(), 2);
							mUpdateManager.checkUpdateInfo(isMust);
						} else {
							// 当前为最新版本
							ivFindUpdate.setVisibility(View.GONE);
							if (type == 1) {
								ToastUtil.showShortMsg(activity, "当前已经是最新版本了");
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();

				}

			}

			@Override
			public void dataExchangeFailed(String result, RequestType tag) {

			}

		});
		verManager.getversion();
	}

	/**
	 * 获取当前app版本号
	 * 
	 * @return
	 */
	private String getVersionName() {
		// 获取packagemanager的实例
		String s = "-1";
		try {
			PackageManager packageManager = getPackageManager();
			// getPackageName()是你当前类的包名，0代表是获取版本信息
			PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
			s = packInfo.versionName;
			return packInfo.versionName;
		} catch (Exception e) {

		}
		return s;
	}

	/**
	 * 清空本地保存的用户配置
	 */
	public void clearUserInfo() {
		// Only id, account and role are blanked. Each put is committed at once. The password and
		// "receive" keys stay as they were.
		Constants.sharedProxy.putString("id", "");
		Constants.sharedProxy.commit();
		Constants.sharedProxy.putString("useraccount", "");
		Constants.sharedProxy.commit();
		Constants.sharedProxy.putString("role", "");
		Constants.sharedProxy.commit();
	}

	/**
	 * 修改收到通知
	 */
	private void modifyReceive(String receive) {

		// The request has one parameter, modifyReceiveJson, whose value is the map as JSON, for
		// example memberId "12", receive "1" and equipmentType "0". Key order follows the HashMap.
		String[] keys = { "modifyReceiveJson" };
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("memberId", Constants.sharedProxy.getString("id", null));
		map.put("receive", receive);
		map.put("equipmentType", "0");

		String data = Constants.getApp().getGson().toJson(map);
		Log.e("" + data);

		String[] values = { data };

		get(ConstantUtil.SERVER + "/yuezu/outerinterface/memberAction!modifyReceive.action", keys, values, new modifyReceiveCallback(receive));

	}

	private static ProgressDialog mProgress = null;

	/**
	 * Holds the value that was sent so onSuccess can store it locally once the server accepts it.
	 */
	class modifyReceiveCallback extends RequestCallBack<String> {
		/** 本次发送的receive值 */
		private String receive;

		modifyReceiveCallback(String receive) {
			this.receive = receive;
		}

		@Override
		public void onFailure(HttpException error, String arg1) {

			// Any HTTP failure shows the generic network error, and the stored value stays
			// unchanged.
			showShortTip(getString(R.string.network_error));

		}

		@SuppressWarnings("unchecked")
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			String data = "";
			try {
				// A decoding failure leaves data empty, which leads to the "没有数据" tip.
				data = URLDecoder.decode(responseInfo.result, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			Log.d("result:" + data);

			if (!TextUtils.isEmpty(data)) {

				Map<String, Object> map = DefaultDataParser.getInstance().parseJson2Map(data);
				// A missing code defaults to -1 and lands in the default branch, which only shows
				// desc.
				int code = Integer.parseInt(String.valueOf(DefaultDataParser.getInstance().getValueFromM(map, "code", -1)));
				String desc = DefaultDataParser.getInstance().getValueFromM(map, "desc", "");

				switch (code) {
				case 100:
					showShortTip(desc);
					// "0" stores 0 and any other value stores 1, matching how onCreate reads the
					// key.
					if (receive.equals("0")) {
						Constants.sharedProxy.putInt("receive", 0);
						Constants.sharedProxy.commit();

					} else {
						Constants.sharedProxy.putInt("receive", 1);
						Constants.sharedProxy.commit();
					}
					break;
				default:
					showShortTip(desc);
					break;
				}
			} else {
				showShortTip("没有数据");
			}

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		// Only the back key's down event is consumed here. Every other key event goes to the base
		// class.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			goSet();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	/**
	 * Opens the personal page in WapViewActivity and then finishes this screen, so going back from
	 * there does not return here.
	 */
	private void goSet() {
		Bundle b_set = new Bundle();
		b_set.putString("title", "");
		b_set.putString("smsBack", "");
		b_set.putString("url", ConstantUtil.SERVER + "//yuezu/jsp/component/portal/personal/personal_main.jsp");
		goSet(WapViewActivity.class, b_set);
		this.finish();
	}

	protected void goSet(Class<? extends Activity> clazz, Bundle b) {
		Intent intent = new Intent(this, clazz);
		if (b != null) {
			intent.putExtras(b);
		}
		// CLEAR_TOP reuses a WapViewActivity already in the task and removes the activities above
		// it, instead of stacking another copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

}
