/*
 * Follows a message from a web page to SMS and back. The page's do1 JavaScript bridge opens
 * SendMsg with a comma-separated list of numbers, an empty text is refused, and a filled text is
 * sent to each number. The customer page then reopens with extras that make it call smsBack() once
 * it has loaded. An SMS service is registered so that SmsManager works under Robolectric.
 */
package com.do1.yuezu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.telephony.SmsManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.internal.telephony.ISms;
import com.do1.yuezu.activity.SendMsg;
import com.do1.yuezu.util.ConstantUtil;
import com.do1.yuezu.webview.JSObject;
import com.do1.yuezu.webview.WapViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

/** Send SMS: from a web page's bridge to the numbers, then back to that page, which gets smsBack(). */
public class SendMsgTest extends AppTest {

	@Test
	public void theTextGoesToEachNumberThenTheCustomerPageOpens() {
		String customers = ConstantUtil.GETURL.MEURL;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WapViewActivity.class);
		WapViewActivity page = open(WapViewActivity.class, intent.putExtra("url", customers));
		((JSObject) shadowOf((WebView) page.findViewById(R.id.webView)).getJavascriptInterface("do1"))
				.goSendMsg("13900000001,13900000002");
		SendMsg send = open(SendMsg.class, nextScreen());
		assertEquals("13900000001,13900000002", ((TextView) send.findViewById(R.id.tvPhone)).getText().toString());

		// Robolectric has no SMS service, which SmsManager.divideMessage asks: the framework's do-nothing one
		ShadowServiceManager.addBinderService("isms", ISms.class, new ISms.Default() {
			@Override
			public IBinder asBinder() {
				return new Binder();
			}
		});
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		click(send, R.id.btnSend);
		assertEquals("短信内容不可为空", ShadowToast.getTextOfLatestToast());
		// The empty send must reach neither the SMS manager nor another screen.
		assertNull(sms.getLastSentTextMessageParams());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		type(send, R.id.etFeedback, "周六下午三点约战");
		click(send, R.id.btnSend);
		// the list is split: the last message went to the second number alone
		assertEquals("13900000002", sms.getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("周六下午三点约战", sms.getLastSentTextMessageParams().getText());

		Intent back = nextScreen();
		assertEquals(".webview.WapViewActivity", screenOf(back));
		assertEquals(customers, back.getStringExtra("url"));
		// send_flag 1 and the smsBack extra are what lead the reopened page to run the script once
		// its load finishes.
		assertEquals("1", back.getStringExtra("send_flag"));
		assertEquals("smsBack", back.getStringExtra("smsBack"));
		WebView web = (WebView) open(WapViewActivity.class, back).findViewById(R.id.webView);
		// Robolectric's WebView does not load pages, so the test calls the client's onPageFinished
		// itself with the customer URL.
		shadowOf(web).getWebViewClient().onPageFinished(web, customers);
		assertEquals("javascript:smsBack()", shadowOf(web).getLastLoadedUrl());
	}
}
