/*
 * Serializable holder for one channel entry: its id, name, position in the overall ordering and a
 * selected flag. All four values sit in public fields, and the numbers are boxed Integers that
 * stay null under the no-argument constructor. It also serves a fixed block of event text through
 * getList, which reads none of the fields.
 */
package com.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 栏目对象
 * 
 */
public class ChannelItem implements Serializable {

	/**
	 * A fixed version number, so serialized instances stay readable for as long as the field
	 * layout stays the same.
	 */
	private static final long serialVersionUID = -6465237897027410019L;

	/** * 栏目对应ID */
	public Integer id;
	/** * 栏目对应NAME */
	public String name;
	/** * 栏目在整体中的排序顺序 */
	public Integer orderId;
	/** * 栏目是否选中 */
	public Integer selected;

	/**
	 * Leaves every field null, so set id and orderId before calling getId or getOrderId, which
	 * unbox them.
	 */
	public ChannelItem() {
	}

	/**
	 * The int arguments are boxed into the Integer fields, so an item built here has no null
	 * numbers, though name may still be null.
	 */
	public ChannelItem(int id, String name, int orderId, int selected) {
		this.id = id;
		this.name = name;
		this.orderId = orderId;
		this.selected = selected;
	}

	/**
	 * Unboxes id, so this throws NullPointerException while id is null.
	 */
	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/**
	 * Unboxes orderId the same way, so it also throws while that field is null.
	 */
	public int getOrderId() {
		return orderId;
	}

	/**
	 * Returns the boxed value as is, so a null selected passes through, unlike getId and
	 * getOrderId.
	 */
	public Integer getSelected() {
		return selected;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public void setSelected(Integer selected) {
		this.selected = selected;
	}

	@Override
	public String toString() {
		// Leaves out orderId, so two items that differ only in ordering print the same.
		return "ChannelItem [id=" + id + ", name=" + name + ", selected="
				+ selected + "]";
	}

	/**
	 * Builds a new list on each call with five fixed Chinese passages about a youth football
	 * talent selection event, in a set order. Each passage begins with two tabs.
	 */
	public List<String> getList() {
		List<String> list = new ArrayList<String>();
		String content = "\t\t为推进全国青少年足球的发展，进一步提升我国青少年球员竞技水平，挖掘更多的青少年足球人才，让更多有能力的孩子有机会进入职业梯队，团中央未来网拟联合校足教育（悦足体育）在全国进行“全民悦足”青少年足球未来之星海选活动，届时在全国初中与小学各选拔出20名学生，与校足教育（悦足体育）签约，组建“全民悦足-未来之星”青少年足球队，代表“全民悦足”参加国际俱乐部青少年邀请赛。这批最有潜力的未来之星将被送到欧洲接受顶级水平的专业训练。\n"
				+ "\n"
				+ "组织机构\n"
				+ "\n"
				+ "指导单位：共青团中央学校部、全国少工委\n"
				+ "主办单位：共青团中央网络影视中心\n"
				+ "承办单位：未来网、校足教育（悦足体育）";
		list.add(content);
		// Unlike the other passages, this one separates its numbered items with '~' rather than
		// line breaks, so they stay on one line unless the text is split on that character.
		content = "\t\t你不需要懂足球！你不需要会足球！你可以跑得快，你可以耐力强，你可以转身快，你可以爆发力强，你可以灵活多变，你可以脚力大，你可以身体壮，你可以柔韧性好，你可以跳得远，你可以跳得高，你可以抱得稳，你可以手臂长，只要你热爱足球运动，并拥有一个强项（可以自报项目），积极向上，思想品德良好，并经医疗机构检查身体健康，适宜参加足球运动，即可报名参加海选；若由于没有检查身体，在比赛过程中出现的伤病由推荐方负责。" +
				"~1.选拔对象" +
				"~全国初中和小学所有在校学生（U8-U12）（U13-U15）" +
				"~2.选拔人数" +
				"~最终从全国初中与小学在校生中各海选出20名未来之星。" +
				"~3.时间安排 " +
				"~2016年2月-6月";
		list.add(content);
		content = "\t\t设置5-10个单项测试，例如：耐力、百米、颠球、绕桩、射门、带球、转圈、扑救、弹跳、脚力等各单项测试；通过校足（悦足）可穿戴设备测试球员心率、跑动距离、跑动速度以及加速度等数据。通过以上方式采集的数据，并通过“全民悦足”教练员现场评分（决赛邀请欧洲知名俱乐部球探现场评分），进行综合分析出球员潜力值。";
		list.add(content);
		content = "\t\t1.通过未来网或下载悦足App，点击“全民悦足-悦未来”，进入主页面选择自己所在区县，填写个人信息，进行报名登记。\n" +
				"\t\t2.报名后，以学校为单位，选拔出10名学生，参加市级选拔；\n" +
				"市级选拔出10名学生，再参加8大赛区评选出10名学生参加全国总决赛；\n" +
				"最后由8大赛区推选80名未来之星到北京（或由主办方指定）参加“全民悦足-悦未来”海选总决赛。学生将按球队配置、适合位置抽签分组，分组后进行1个月封闭式训练，然后用淘汰赛赛制决出冠军球队。\n" +
				"\t\t3.“全民悦足-悦未来”称号及奖品将由冠军球队学生获得。另外评选最佳球员、最佳射手、最佳守门员等奖项，如由冠军球队学生获得将不重复获得前往欧洲培训机会，其他奖品照常发放，如由其他球队学生获得，将享受与冠军球队学生同样待遇。\n";
		list.add(content);
		content = "\t\t1.市级获奖学生获得价值1000的训练基金和证书；8大赛区获奖学生获得价值5000元的训练基金和证书；总决赛获奖学生获得价值10000元的训练基金和证书；\n" +
				"\t\t2.8大赛区各推荐10名学生，全国共80名未来之星全部将与校足教育（悦足体育）成为签约球员；接受公司推荐到国内各大俱乐部接受青训，签约成为各大俱乐部的梯队球员；\n" +
				"\t\t3.赢得决赛的20名学生将与校足教育（悦足体育）签约，组建“全民悦足-悦未来”青少年足球队，将代表“全民悦足”参加国际俱乐部青少年邀请赛；\n" +
				"\t\t4.总决赛获奖学生将送往欧洲接受顶级水平的专业训练。";
		list.add(content);
		return list;
	}

}
