/*
 * Holds a response pair: a string code and a list of MainEventListDetails. It is filled either by
 * the no-argument constructor and setters or by the two-argument constructor.
 */
package com.bean.main;

import java.util.List;

public class MainEventList {
private String code;
private List<MainEventListDetails> message;
public String getCode() {
	return code;
}
public void setCode(String code) {
	this.code = code;
}
public List<MainEventListDetails> getMessage() {
	return message;
}
public void setMessage(List<MainEventListDetails> message) {
	this.message = message;
}
public MainEventList(String code, List<MainEventListDetails> message) {
	super();
	this.code = code;
	this.message = message;
}
public MainEventList() {
	super();
}

}
