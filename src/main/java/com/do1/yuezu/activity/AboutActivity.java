/*
 * Shows the About screen: a back-button header titled from R.string.about and the app's version
 * name with a "V" in front.
 */
package com.do1.yuezu.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.do1.yuezu.R;
import com.do1.yuezu.parent.BaseActivity;
import com.do1.yuezu.parent.util.AppUtil;

/**
 * 关于我们：应用名称和版本号
 */
public class AboutActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; Android throws if a window feature is requested after
		// content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about);
		setHeadView(findViewById(R.id.headLayout), R.drawable.icon_back, "",
				getString(R.string.about), 0, "", null, this);
		((TextView) findViewById(R.id.tvVersion)).setText("V" + AppUtil.appVersionName());
	}
}
