package com.bean;

/**
 * 赛区列表应答的 code（Gson 填入；赛区树由调用方从原始 JSON 手工建立）。
 */
public class ZoneListBean {
	public String code;

	public ZoneListBean() {
		super();
	}

	public void setCode(String code) {
		this.code = code;
	}
}
