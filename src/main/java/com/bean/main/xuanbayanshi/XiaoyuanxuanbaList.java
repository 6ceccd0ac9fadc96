/*
 * Pairs a string code with a list of XiaoyuanxuanbaListDetails. Both fields are public, and the
 * no-argument constructor leaves both null until they are set.
 */
package com.bean.main.xuanbayanshi;

import java.util.List;

//校园选拔    演示
public class XiaoyuanxuanbaList {
public String code;
public List<XiaoyuanxuanbaListDetails> message;
public String getCode() {
	return code;
}
public void setCode(String code) {
	this.code = code;
}
public List<XiaoyuanxuanbaListDetails> getMessage() {
	return message;
}
public void setMessage(List<XiaoyuanxuanbaListDetails> message) {
	this.message = message;
}
public XiaoyuanxuanbaList(String code,
		List<XiaoyuanxuanbaListDetails> message) {
	super();
	this.code = code;
	this.message = message;
}
public XiaoyuanxuanbaList() {
	super();
}
}
