/*
 * Holds a string code with a list of MainNoticeListDetails. The fields are public, so callers may
 * assign them directly instead of using the getters and setters.
 */
package com.bean.main;

import java.util.List;

public class MainNoticeList {
public String code;
public List<MainNoticeListDetails> message;
public String getCode() {
	return code;
}
public void setCode(String code) {
	this.code = code;
}
public List<MainNoticeListDetails> getMessage() {
	return message;
}
public void setMessage(List<MainNoticeListDetails> message) {
	this.message = message;
}
public MainNoticeList(String code, List<MainNoticeListDetails> message) {
	super();
	this.code = code;
	this.message = message;
}
public MainNoticeList() {
	super();
}

}
