/*
 * Sends account and app requests to the server as form posts and hands every reply back through
 * one listener. Each public method builds a JSON string by concatenation, puts it in a single form
 * field, creates a new AsyncHttpClient and posts to a path under ConstantUtil.SERVER. The
 * anonymous handler passes the response body to dataExchangeFinish on success, or the failure text
 * to dataExchangeFailed. Both calls carry a RequestType constant so the shared listener can tell
 * replies apart. Requests are asynchronous and independent, so replies can come back in a
 * different order from the calls.
 */
package com.do1.yuezu.data;

import com.do1.yuezu.parent.util.Log;
import com.do1.yuezu.util.ConstantUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class DataExchangeManager {
	
	/**
	 * Tags passed with each callback. RT_getTel belongs to SendTel, and every other constant
	 * belongs to the method of the same name.
	 */
	public enum RequestType {
		RT_getTel,//getTel
		sendSms,//sendSms
		modifyPwd,//modifyPwd
		register,//register
		modifyUser,//modifyUser
		resetPwd,//resetPwd
		checkCode,//checkCode
		login,//login
		loginOut,//loginOut
		feedback,//feedback
		getversion//getversion
	}
	
	/**
	 * Single receiver for all replies. The handlers call it without a check, so it must be
	 * non-null by the time any reply arrives.
	 */
	private DataExchangeInterface mListener;
	
	public DataExchangeManager(DataExchangeInterface mListener){
		this.mListener = mListener;
	}
    /**
     * Posts the mobile number with a phones object in the requestJson field. Neither argument is
     * escaped: mobile goes between quotes as it is, and phones must already be the inside of a
     * JSON object without its braces. For example, mobile 138 and phones "a":"1" produce
     * {"mobile":"138","phones":{"a":"1"}}.
     */
    public void SendTel(String mobile, String phones) {
    	RequestParams params = new RequestParams();
    	String requestJson = "{"+"\"mobile"+"\":"+"\""+mobile+"\",\"phones\":{"+phones+"}}";
    	params.put("requestJson", requestJson);
    	Log.e(requestJson);
    	AsyncHttpClient client = new AsyncHttpClient();
    	client.post(ConstantUtil.SERVER + "/yuezu/outerinterface/cust!pushPhone.action", params, new AsyncHttpResponseHandler() {
			public void onSuccess(String arg0) {
				mListener.dataExchangeFinish(arg0, RequestType.RT_getTel);
			};
			public void onFailure(Throwable arg0, String arg1) {
				// The Throwable is dropped here, as in every handler in this class; only the
				// failure text reaches the listener.
				mListener.dataExchangeFailed(arg1, RequestType.RT_getTel);
			};
		});
    }
    /**
     * Requests an SMS. JSONObject.quote escapes and quotes mobile, while type is placed between
     * quotes unescaped, so type must contain no quote or backslash.
     */
    public void sendSms(String mobile, String type) {
    	RequestParams params = new RequestParams();
    	String requestJson = "{"+"\"mobile"+"\":"+JSONObject.quote(mobile)+",\"type\":\""+type+"\"}";
    	params.put("requestJson", requestJson);
    	Log.e(requestJson);
    	AsyncHttpClient client = new AsyncHttpClient();
    	client.post(ConstantUtil.SERVER + "/yuezu/outerinterface/sms!sendSms.action", params, new AsyncHttpResponseHandler() {
    		public void onSuccess(String arg0) {
    			mListener.dataExchangeFinish(arg0, RequestType.sendSms);
    		};
    		public void onFailure(Throwable arg0, String arg1) {
    			mListener.dataExchangeFailed(arg1, RequestType.sendSms);
    		};
    	});
    }
    /**
     * Changes a password. This endpoint reads the field updatePwdJson rather than requestJson. The
     * new password surPws is sent twice, under surPsw and newPsw, and memberId is inserted
     * unescaped.
     */
    public void modifyPwd(String memberId, String oldPws, String surPws) {
    	RequestParams params = new RequestParams();
    	String requestJson = "{"+"\"memberId"+"\":"+"\""+memberId+"\",\"oldPsw\":"+JSONObject.quote(oldPws)+",\"surPsw\":"+JSONObject.quote(surPws)+",\"newPsw\":"+JSONObject.quote(surPws)+"}";
    	params.put("updatePwdJson", requestJson);
    	AsyncHttpClient client = new AsyncHttpClient();
    	client.post(ConstantUtil.SERVER + "/yuezu/outerinterface/memberAction!updatePassword.action", params, new AsyncHttpResponseHandler() {
    		public void onSuccess(String arg0) {
    			mListener.dataExchangeFinish(arg0, RequestType.modifyPwd);
    		};
    		public void onFailure(Throwable arg0, String arg1) {
    			mListener.dataExchangeFailed(arg1, RequestType.modifyPwd);
    		};
    	});
    }
    /**
     * Registers an account. deviceId is the only unescaped value here, so it must be free of
     * quotes and backslashes.
     */
    public void register(String mobile, String pws, String deviceId) {
    	RequestParams params = new RequestParams();
    	String requestJson = "{"+"\"mobile"+"\":"+JSONObject.quote(mobile)+",\"password\":"+JSONObject.quote(pws)+",\"deviceId\":\""+deviceId+"\"}";
    	params.put("requestJson", requestJson);
    	AsyncHttpClient client = new AsyncHttpClient();
    	client.post(ConstantUtil.SERVER + "/yuezu/outerinterface/registeAction!registe.action", params, new AsyncHttpResponseHandler() {
    		public void onSuccess(String arg0) {
    			mListener.dataExchangeFinish(arg0, RequestType.register);
    		};
    		public void onFailure(Throwable arg0, String arg1) {
    			mListener.dataExchangeFailed(arg1, RequestType.register);
    		};
    	});
    }
    /**
     * Updates one profile attribute. The key is the field argument itself, inserted unescaped, and
     * the value is quoted. For example, field nickName, value Tom and mobile 138 give
     * {"nickName":"Tom","mobile":"138"}.
     */
    public void modifyUser(String field, String value, String mobile) {
    	RequestParams params = new RequestParams();
    	String requestJson = "{"+"\""+field+"\""+":"+JSONObject.quote(value)+",\"mobile\":"+JSONObject.quote(mobile)+"}";
    	params.put("requestJson", requestJson);
    	Log.e(requestJson);
    	AsyncHttpClient client = new AsyncHttpClient();
    	client.post(ConstantUtil.SERVER + "/yuezu/outerinterface/user!modifyUser.action", params, new AsyncHttpResponseHandler() {
    		public void onSuccess(String arg0) {
    			mListener.dataExchangeFinish(arg0, RequestType.modifyUser);
    		};
    		public void onFailure(Throwable arg0, String arg1) {
    			mListener.dataExchangeFailed(arg1, RequestType.modifyUser);
    		};
    	});
    }
    /**
     * Sets a new password for the mobile number; JSONObject.quote escapes both values.
     */
    public void resetPwd(String mobile, String pws) {
    	RequestParams params = new RequestParams();
    	String requestJson = "{"+"\"mobile"+"\":"+JSONObject.quote(mobile)+",\"password\":"+JSONObject.quote(pws)+"}";
    	params.put("requestJson", requestJson);
    	AsyncHttpClient client = new AsyncHttpClient();
    	client.post(ConstantUtil.SERVER + "/yuezu/outerinterface/user!resetPwd.action", params, new AsyncHttpResponseHandler() {
    		public void onSuccess(String arg0) {
    			mListener.dataExchangeFinish(arg0, RequestType.resetPwd);
    		};
    		public void onFailure(Throwable arg0, String arg1) {
    			mListener.dataExchangeFailed(arg1, RequestType.resetPwd);
    		};
    	});
    }
    /**
     * Verifies an SMS code. type goes in unescaped between quotes, while mobile and code are
     * quoted, and the code is sent under the key verificatCode.
     */
    public void checkCode(String mobile, String type, String code) {
    	RequestParams params = new RequestParams();
    	String requestJson = "{"+"\"mobile"+"\":"+JSONObject.quote(mobile)+",\"type\":\""+type+"\",\"verificatCode\":"+JSONObject.quote(code)+"}";
    	params.put("requestJson", requestJson);
    	AsyncHttpClient client = new AsyncHttpClient();
    	client.post(ConstantUtil.SERVER + "/yuezu/outerinterface/sms!checkCode.action", params, new AsyncHttpResponseHandler() {
    		public void onSuccess(String arg0) {
    			mListener.dataExchangeFinish(arg0, RequestType.checkCode);
    		};
    		public void onFailure(Throwable arg0, String arg1) {
    			mListener.dataExchangeFailed(arg1, RequestType.checkCode);
    		};
    	});
    }
    /**
     * Same JSON shape as resetPwd, posted to the login action of the registration endpoint.
     */
    public void login(String mobile, String pws) {
    	RequestParams params = new RequestParams();
    	String requestJson = "{"+"\"mobile"+"\":"+JSONObject.quote(mobile)+",\"password\":"+JSONObject.quote(pws)+"}";
    	params.put("requestJson", requestJson);
    	AsyncHttpClient client = new AsyncHttpClient();
    	client.post(ConstantUtil.SERVER + "/yuezu/outerinterface/registeAction!login.action", params, new AsyncHttpResponseHandler() {
    		public void onSuccess(String arg0) {
    			mListener.dataExchangeFinish(arg0, RequestType.login);
    		};
    		public void onFailure(Throwable arg0, String arg1) {
    			mListener.dataExchangeFailed(arg1, RequestType.login);
    		};
    	});
    }
    /**
     * Sends only the mobile number, unescaped, and logs the JSON.
     */
    public void loginOut(String mobile) {
    	RequestParams params = new RequestParams();
    	String requestJson = "{"+"\"mobile"+"\":"+"\""+mobile+"\"}";
    	params.put("requestJson", requestJson);
    	Log.e(requestJson);
    	AsyncHttpClient client = new AsyncHttpClient();
    	client.post(ConstantUtil.SERVER + "/yuezu/outerinterface/user!loginOut.action", params, new AsyncHttpResponseHandler() {
    		public void onSuccess(String arg0) {
    			mListener.dataExchangeFinish(arg0, RequestType.loginOut);
    		};
    		public void onFailure(Throwable arg0, String arg1) {
    			mListener.dataExchangeFailed(arg1, RequestType.loginOut);
    		};
    	});
    }
    /**
     * Submits feedback text. content is escaped, but mobile and type are inserted verbatim.
     */
    public void feedback(String mobile, String type, String content) {
    	RequestParams params = new RequestParams();
    	String requestJson = "{"+"\"mobile"+"\":"+"\""+mobile+"\",\"type\":\""+type+"\",\"content\":"+JSONObject.quote(content)+"}";
    	params.put("requestJson", requestJson);
    	Log.e(requestJson);
    	AsyncHttpClient client = new AsyncHttpClient();
    	client.post(ConstantUtil.SERVER + "/yuezu/outerinterface/user!feedback.action", params, new AsyncHttpResponseHandler() {
    		public void onSuccess(String arg0) {
    			mListener.dataExchangeFinish(arg0, RequestType.feedback);
    		};
    		public void onFailure(Throwable arg0, String arg1) {
    			mListener.dataExchangeFailed(arg1, RequestType.feedback);
    		};
    	});
    }
    /**
     * Unlike the other calls, sends no JSON: just a single form field, type, with the literal
     * value 0.
     */
    public void getversion() {
    	RequestParams params = new RequestParams();
    	params.put("type", "0");
    	AsyncHttpClient client = new AsyncHttpClient();
    	client.post(ConstantUtil.SERVER + "/yuezu/outerinterface/appversionAction!searchNewVersion.action", params, new AsyncHttpResponseHandler() {
    		public void onSuccess(String arg0) {
    			mListener.dataExchangeFinish(arg0, RequestType.getversion);
    		};
    		public void onFailure(Throwable arg0, String arg1) {
    			mListener.dataExchangeFailed(arg1, RequestType.getversion);
    		};
    	});
    }
   
}
