/*
 * Callback pair that receives a server reply or failure text, tagged by request type.
 */
package com.do1.yuezu.data;

public interface DataExchangeInterface {
	
	public void dataExchangeFinish(String result, DataExchangeManager.RequestType rt);
	public void dataExchangeFailed(String result, DataExchangeManager.RequestType rt);
	
}
