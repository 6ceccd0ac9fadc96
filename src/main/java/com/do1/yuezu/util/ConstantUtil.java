/*
 * Holds the server address strings. Two roots, URL and SERVER, are read from system properties
 * when the class loads, and each endpoint is built by concatenating a path onto one of them. The
 * concatenation happens once, during static initialization. Reassigning URL later therefore leaves
 * BASE_URL and every string derived from it unchanged. Any properties must be set before the class
 * is first touched.
 */
package com.do1.yuezu.util;

public class ConstantUtil
{
	/**
	 * Server settings: the system properties yuezu.url (the site host) and yuezu.server (the
	 * portal and account server), each defaulting to the address the app was built for.
	 */
	public static String URL = System.getProperty("yuezu.url", "http://www.sample-host.example");

	/**
	 * SERVER feeds only the GETURL addresses; all the other endpoints in this class come from URL.
	 */
	public static String SERVER = System.getProperty("yuezu.server", "http://203.0.113.10:8080");
	
	/**
	 * URLIMG and BASE_URL are the same string, URL + "/yuezu".
	 */
	public static String URLIMG = URL + "/yuezu";

	/**
	 * 基础URL 使用时再往后加
	 */
	public static String BASE_URL = URL + "/yuezu";

	/**
	 * 首页赛事信息 URL
	 */
	public static String Main_URL = BASE_URL + "/Teletext_findAllHomeTeletextMobile.action";
	
	/**
	 * 首页公告信息 URL
	 */
	public static String Main_Notice_URL = BASE_URL + "/Teletext_findAllAnnouncementMobile.action";

	/**
	 * 场地列表URL
	 */
	public static String zone_URL = BASE_URL + "/Venue_findAllVenueMobile.action?from=2";

	/**
	 * 赛事信息URL
	 */
	public static String EVENT_URL = BASE_URL + "/Teletext_getTeletextByCityName.action";

	/**
	 * 赛事详情URL
	 */
	public static String EventDetails_URL = BASE_URL + "/Teletext_getTeletextInfoById.action";

	/**
	 * 报名中搜索学校URL
	 */
	public static String Apply_QuerySchool = BASE_URL + "/School_getFuzzySchool.action";

	/**
	 * 报名提交URL
	 */
	public static String Submit = BASE_URL + "/Signupusers_addSignupusersMobile.action";

	/**
	 * This spells out the "/yuezu" prefix by hand, so it equals BASE_URL + "/teletextInfo.jsp".
	 */
	public static String EventDetails_URL2 = URL + "/yuezu/teletextInfo.jsp";

	/**
	 * This holds the same action path as Main_Notice_URL, so both names reach the same server
	 * endpoint.
	 */
	public static String NoticeDetails_URL = BASE_URL + "/Teletext_findAllAnnouncementMobile.action";

	public static String Xiaoyuanxuanba_URL = BASE_URL + "/SelectVideo_listAllVideoMobile.action";

	/**
	 * The string ends in "id=", so callers append the id; for example, Video_URL + "42" gives
	 * ".../yuezu/video.jsp?id=42".
	 */
	public static String Video_URL = URL + "/yuezu/video.jsp?id=";

	/**
	 * 通过venue id 获取SingupUser的List
	 */
	public static String SignupusersID_URL = BASE_URL + "/Vote_getSignupUserInfoByVenueIdMobile.action";

	/**
	 * 对SignupUser 进行投票
	 */
	public static String PersonVote_URL = BASE_URL + "/Votesource_ballotOnSignupUserMobile.action";

	/**
	 * 通过cityname 获取SignupUser List
	 */
	public static String SignupusersCityname_URL = BASE_URL + "/Vote_getSignupUserInfoByCityNameMobile.action";

	public static String SingupUserInfoById_URL = BASE_URL + "/Signupusers_getSingupUserInfoByIdMobile.action";

	public static class Main
	{
		public static final String ACTION = "action";
	}

	/**
	 * These finals are computed from SERVER when GETURL itself is first initialized. A SERVER
	 * change made before that point is picked up; any later change is not.
	 */
	public static class GETURL
	{
		public static final String WARURL = SERVER + "/yuezu/jsp/component/portal/agreewar/agree_war_list.html";

		public static final String SCHEDULEURL = SERVER + "/yuezu/jsp/component/portal/schedule/schedule_list.html";

		public static final String COACHURL = SERVER + "/yuezu/jsp/component/portal/training/course_list.jsp";

		public static final String MEURL = SERVER + "/yuezu/jsp/component/portal/personal/personal_main.jsp";

	}

	public static class EVENT
	{
		public static final String CITYNAME = "cityName";
		/**
		 * Pid is mutable, process-wide state, unlike CITYNAME, so whichever code assigns it last
		 * wins.
		 */
		public static String		 Pid				= "";
	}

	/**
	 * 注册
	 */
	public final static String	register		= BASE_URL + "/MembersInfo_registerMobile.action";
	/**
	 * 判断该手机号是否注册
	 */
	public final static String	isRegiste		= BASE_URL + "/MembersInfo_checkPhoneNumberCanUse.action";
	/**
	 * 登陆
	 */
	public final static String	LOGIN				= BASE_URL + "/MembersInfo_loginMobile.action";
	/**
	 * 忘记密码
	 */
	public final static String	ForgetPasswd	= BASE_URL + "/MembersInfo_forgetPasswd.action";
}
