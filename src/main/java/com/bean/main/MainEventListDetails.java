package com.bean.main;

import com.bean.EventJsonList;

/**
 * 首页活动（图文）列表的一项，字段同 EventJsonList。
 */
public class MainEventListDetails extends EventJsonList {
}
