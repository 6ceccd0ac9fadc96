/*
 * Contact-us screen: inflates the linkus layout under a back-button header titled "联系我们"; no data
 * is loaded in code.
 */
package com.do1.yuezu.activity;

import android.os.Bundle;
import android.view.Window;

import com.do1.yuezu.R;
import com.do1.yuezu.parent.BaseActivity;

/**
 * 联系我们：显示联系方式(R.string.tel)
 */
public class Linkus extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.linkus);
		setHeadView(findViewById(R.id.headLayout), R.drawable.icon_back, "",
				"联系我们", 0, "", null, this);
	}
}
