package com.do1.yuezu.parent.manager;

import android.content.Context;
import android.telephony.SmsManager;

import java.util.ArrayList;

/**
 * 发送短信
 */
public class SMSmanager {

	/**
	 * 把同一条短信发给每个号码，超长的内容分成几条发送
	 */
	public void send(Context context, String[] phones, String text) {
		SmsManager smsManager = SmsManager.getDefault();
		ArrayList<String> parts = smsManager.divideMessage(text);
		for (String phone : phones) {
			if (parts.size() > 1) {
				smsManager.sendMultipartTextMessage(phone, null, parts, null, null);
			} else {
				smsManager.sendTextMessage(phone, null, text, null, null);
			}
		}
	}
}
