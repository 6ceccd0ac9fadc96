/*
 * Receives a request's outcome: server success or failure with a ResultObject, or a network error
 * with only the code.
 */
package com.do1.yuezu.parent.callback;

public interface OnRequestListener {

	/**
	 * 服务端请求执行成功
	 */
	public void onExecuteSuccess(int executeCode, ResultObject resultObject);
	
	/**
	 * 服务端请求执行失败
	 */
	public void onExecuteFail(int executeCode, ResultObject resultObject);
	
	/**
	 * 客户端请求网络异常或者服务异常
	 */
	public void onNetworkError(int executeCode);
}
