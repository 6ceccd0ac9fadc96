package com.do1.yuezu.parent.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉框的选项：编号和名称一一对应
 */
public class DDLGetValue {
	public static List<String> listTypeId = new ArrayList<String>();
	public static List<String> listTypeName = new ArrayList<String>();
}
