/*
 * Lets the user type a text message and send it to the numbers passed in the "phone" extra as a
 * comma-separated list. After sending, it opens WapViewActivity at the customer URL kept in shared
 * preferences. The "phone" and "smsBack" extras are read in onCreate before initViews, so the
 * number list is already set when it is displayed.
 */
package com.do1.yuezu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.do1.yuezu.R;
import com.do1.yuezu.constants.Constants;
import com.do1.yuezu.parent.BaseActivity;
import com.do1.yuezu.parent.manager.SMSmanager;
import com.do1.yuezu.parent.util.ListenerHelper;
import com.do1.yuezu.parent.util.Log;
import com.do1.yuezu.webview.WapViewActivity;

/**
 * 发送短信的布局
 */
public class SendMsg extends BaseActivity {
    private EditText etFeedback;
    private TextView tvPhone;
    private SMSmanager smsManager;
    /**
     * Stays empty when the activity starts without extras; in that case no message is sent, but
     * the screen still moves on to the web page.
     */
    String phonelist="";
    String js_method;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_msg);
        Bundle bundle=this.getIntent().getExtras();
        if (bundle!=null){
            phonelist=bundle.getString("phone");
            js_method=bundle.getString("smsBack");
        }
        Log.e(phonelist+js_method);
        initViews();
        initData();
    }
    private void initViews() {
        tvPhone = (TextView) findViewById(R.id.tvPhone);
        etFeedback = (EditText) findViewById(R.id.etFeedback);
        tvPhone.setText(phonelist);
    }

    private void initData() {
        setHeadView(findViewById(R.id.headLayout), 0, "", "信息编辑",0, "", null, this);
        // Assigned before any click can happen, so the send call in onClick receives this activity
        // as its context.
        context = this;
        ListenerHelper.bindOnCLickListener(this, this, R.id.btnSend);
        smsManager = new SMSmanager();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnSend:
                // Empty content only shows a tip and stops; nothing is sent and no navigation
                // happens.
                if(TextUtils.isEmpty(etFeedback.getText())){
                    showShortTip("短信内容不可为空");
                    break;
                }
                if(!TextUtils.isEmpty(phonelist)){
                    // For example, "138,139" splits into two numbers. String.split keeps inner
                    // empty entries, so "138,,139" yields three entries with an empty one in the
                    // middle.
                    String[] phone = phonelist.split(",");
                    smsManager.send(context, phone, etFeedback.getText().toString());
                }
                // The url is null if "customer_url" was never stored; the send_flag and smsBack
                // values are passed on to WapViewActivity.
                Bundle b=new Bundle();
                b.putString("send_flag", "1");
                b.putString("url", Constants.sharedProxy.getString("customer_url", null));
                b.putString("title","客户管理");
                b.putString("smsBack", "smsBack");
                go2Act(WapViewActivity.class, b);
                break;
        }
    }
}
