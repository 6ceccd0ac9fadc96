/*
 * Collects user feedback with a category and sends it to the server. onCreate sets the header and
 * finds the spinner and text box. getDDLData then fills the shared DDLGetValue lists with six
 * fixed categories and binds them to the spinner, so the spinner must be found first. The
 * selection listener keeps suggest_index as a one-based id. onClick validates the text and calls
 * feedback, whose callback treats code 1 as success and opens SettingActivity.
 */
package com.do1.yuezu.activity.settings;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.do1.yuezu.R;
import com.do1.yuezu.constants.Constants;
import com.do1.yuezu.data.DataExchangeInterface;
import com.do1.yuezu.data.DataExchangeManager;
import com.do1.yuezu.parent.BaseActivity;
import com.do1.yuezu.parent.util.DDLGetValue;
import com.do1.yuezu.parent.util.ListenerHelper;
import com.do1.yuezu.parent.util.Log;
import com.do1.yuezu.parent.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 *
 */
public class Feedback extends BaseActivity {

	private EditText etFeedback;
	private String word;
	private Spinner ddlsuggest;
	/**
	 * Category id sent with the feedback; it stays "1" until the spinner reports a selection,
	 * which matches the first entry.
	 */
	private String suggest_index = "1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_feedback);
		initData();
		ddlsuggest = (Spinner) findViewById(R.id.ddlsuggest);
		ddlsuggest.setOnItemSelectedListener(new SelectedListener());
		etFeedback = (EditText) findViewById(R.id.etFeedback);
		getDDLData();
	}

	private void initData() {
		setHeadView(findViewById(R.id.headLayout), R.drawable.icon_back, "", getString(R.string.title_feedback), 0, "", null, this);
		ListenerHelper.bindOnCLickListener(this, this, R.id.btnCommit);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btnCommit:
			// The text is trimmed before both checks, so input of only spaces counts as empty and
			// the 400 limit applies to the trimmed text.
			word = etFeedback.getText().toString().trim();
			if (word.equals("")) {
				ToastUtil.showShortMsg(context, "请输入意见");
			} else if (word.length() > 400) {
				ToastUtil.showShortMsg(context, "意见内容太长,最多为400个汉字");
			} else {
				// The stored "useraccount" value is sent as the mobile parameter.
				feedback(Constants.sharedProxy.getString("useraccount", null), suggest_index, word);
			}
			break;
		}
	}

	/** 意见反馈 */
	public void feedback(String mobile, String type, String content) {
		final ProgressDialog progressDialog = ProgressDialog.show(Feedback.this, null, null, true, false);
		// 请求数据
		DataExchangeManager dataManager = new DataExchangeManager(new DataExchangeInterface() {
			@Override
			public void dataExchangeFinish(String result, DataExchangeManager.RequestType tag) {
				progressDialog.dismiss();
				Log.e(result);
				try {
					// Unlike the password change reply, this result is parsed as it arrives,
					// without URL decoding.
					JSONObject json = new JSONObject(result);
					// Success here is code 1; any other code shows desc and leaves the typed text
					// in place.
					if (json.getInt("code") != 1) {
						ToastUtil.showShortMsg(getApplicationContext(), json.getString("desc"));
						return;
					}
					etFeedback.setText(null);
					ToastUtil.showShortMsg(getApplicationContext(), json.getString("desc"));
					Bundle b = new Bundle();
					// The box is cleared before opening SettingActivity; this activity itself is
					// not finished.
					go2Act(SettingActivity.class, b);
				} catch (JSONException e) {
					ToastUtil.showShortMsg(getApplicationContext(), getString(R.string.network_error));
					e.printStackTrace();
				}

			}

			@Override
			public void dataExchangeFailed(String errorMessage, DataExchangeManager.RequestType tag) {
				progressDialog.dismiss();
				ToastUtil.showShortMsg(getApplicationContext(), getString(R.string.network_error));
			}
		});
		dataManager.feedback(mobile, type, content);
	}

	/** 反馈选择的状态 */
	public void getDDLData() {
		// The DDLGetValue lists are static and shared, so they are cleared first; without this
		// each onCreate would append another six entries.
		DDLGetValue.listTypeId.clear();
		DDLGetValue.listTypeName.clear();
		DDLGetValue.listTypeId.add("1");
		DDLGetValue.listTypeName.add("功能优化");
		DDLGetValue.listTypeId.add("2");
		DDLGetValue.listTypeName.add("推广激励");
		DDLGetValue.listTypeId.add("3");
		DDLGetValue.listTypeName.add("营销政策");
		DDLGetValue.listTypeId.add("4");
		DDLGetValue.listTypeName.add("客户服务");
		DDLGetValue.listTypeId.add("5");
		DDLGetValue.listTypeName.add("宣传");
		DDLGetValue.listTypeId.add("6");
		DDLGetValue.listTypeName.add("其他");
		// The adapter wraps listTypeName directly, so position i shows name i, and listTypeId
		// holds the matching id at the same index.
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context, R.layout.myspinner, DDLGetValue.listTypeName);
		arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		ddlsuggest.setAdapter(arrayAdapter);
		ddlsuggest.setPrompt("请选择");
	}

	class SelectedListener implements AdapterView.OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
			// Positions start at 0 and ids start at 1: the third entry, at position 2, gives "3",
			// the same value as listTypeId.get(2).
			suggest_index = (position + 1) + "";
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	}

}
