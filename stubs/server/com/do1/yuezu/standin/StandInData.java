/*
 * Stand-in for the state of the yuezu app's backend (members, SMS codes, venues, teletexts,
 * notices, videos, schools, sign-ups, votes, feedback, the current app version): read from
 * stubs/server/seed.json at each start and then kept in memory only. Each method below does the
 * work of one call the app makes and returns the reply as a map that StandInServer writes as JSON.
 */
package com.do1.yuezu.standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class StandInData {

	/** A signed-up app user. fields holds what modifyUser sets that has no field of its own. */
	public static class Member {
		public String id, phone, password, role, nickname, pictureUrl, receive, deviceId, equipmentNumber;
		public Map<String, String> fields = new LinkedHashMap<String, String>();
	}

	public static class Feedback {
		public String mobile, type, content, time;
	}

	static class Venue {
		String id, venueName, city, photo, instruction;
	}

	static class Zone {
		String id, venueName;
		List<Venue> venues;
	}

	static class Teletext {
		String id, venueId, classId, title, cover, createTime, mainBody;
	}

	static class Notice {
		String id, title, summary, createTime;
	}

	static class Video {
		String id, type, title, cover;
	}

	static class School {
		String id, venueId, schoolName;
	}

	static class Signup {
		String id, unionId, venueId, userName, sex, phoneNumber, age, schoolName, groupId, photo, loginUserId;
		int voteCount;
	}

	static class Version {
		String version, must, content;
	}

	/** Votes one voter may give in a day. */
	static final int VOTES_A_DAY = 3;

	// from seed.json
	Version version;
	String defaultPhoto;
	List<Member> members;
	List<Zone> zones;
	List<Teletext> teletexts;
	List<Notice> notices;
	List<Video> videos;
	List<School> schools;
	List<Signup> signups;

	// made while running
	transient List<Feedback> feedback = new ArrayList<Feedback>();
	transient Map<String, String> smsCodes = new HashMap<String, String>();
	transient Map<String, String> lastCodes = new HashMap<String, String>();
	transient Map<String, Integer> votesOfDay = new HashMap<String, Integer>();
	transient Set<String> ballots = new HashSet<String>();
	/** Uploaded pictures by path (under /yuezu), and the image paths the seed names. */
	transient Map<String, byte[]> uploads = new HashMap<String, byte[]>();
	transient Set<String> images = new HashSet<String>();
	transient Random random = new Random();

	static StandInData load(File seed) throws IOException {
		String text = new String(Files.readAllBytes(seed.toPath()), "UTF-8");
		// Gson makes it with the no-argument constructor, so the transient fields start as above.
		StandInData d = new Gson().fromJson(text, StandInData.class);
		collectImages(JsonParser.parseString(text), d.images);
		return d;
	}

	private static void collectImages(JsonElement e, Set<String> into) {
		if (e.isJsonObject()) {
			for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
				collectImages(en.getValue(), into);
			}
		} else if (e.isJsonArray()) {
			for (JsonElement x : e.getAsJsonArray()) {
				collectImages(x, into);
			}
		} else if (e.isJsonPrimitive() && e.getAsString().matches("/.*\\.(png|jpg)")) {
			into.add(e.getAsString());
		}
	}

	// ---- account server: /yuezu/outerinterface/...

	/** Answers an outerinterface action, or null for one it does not know. */
	Map<String, Object> outer(String action, Map<String, String> p, String site) {
		JsonObject j = json(p.get("requestJson"));
		if ("sms!sendSms.action".equals(action)) {
			String mobile = str(j, "mobile");
			if (mobile.length() == 0) {
				return obj("code", 0, "desc", "手机号不能为空");
			}
			String code = String.format("%06d", random.nextInt(1000000));
			smsCodes.put(mobile + "|" + str(j, "type"), code);
			lastCodes.put(mobile, code);
			System.out.println("[stand-in] 短信验证码 " + mobile + " (type " + str(j, "type") + "): " + code);
			return obj("code", 1, "desc", "验证码已发送");
		} else if ("sms!checkCode.action".equals(action)) {
			String code = smsCodes.get(str(j, "mobile") + "|" + str(j, "type"));
			if (code != null && code.equals(str(j, "verificatCode"))) {
				return obj("code", 1, "desc", "验证码正确");
			}
			return obj("code", 0, "desc", "验证码错误");
		} else if ("registeAction!registe.action".equals(action)) {
			String mobile = str(j, "mobile");
			if (member(mobile) != null) {
				return obj("code", 2, "desc", "该手机号已注册");
			}
			if (mobile.length() == 0 || str(j, "password").length() == 0) {
				return obj("code", 0, "desc", "手机号和密码不能为空");
			}
			Member m = new Member();
			m.id = String.valueOf(members.size() + 1);
			m.phone = mobile;
			m.password = str(j, "password");
			m.role = "1";
			m.nickname = mobile;
			m.pictureUrl = "";
			m.receive = "1";
			m.deviceId = str(j, "deviceId");
			members.add(m);
			return obj("code", 1, "desc", "注册成功");
		} else if ("registeAction!login.action".equals(action)) {
			if (p.containsKey("loginJson")) {
				// StartActivity's automatic login: a form POST with loginJson, answered with code 100.
				JsonObject l = json(p.get("loginJson"));
				Member m = member(str(l, "mobile"));
				if (m == null) {
					return obj("code", 101, "desc", "该手机号未注册");
				}
				if (!m.password.equals(str(l, "pwd"))) {
					return obj("code", 102, "desc", "密码错误");
				}
				m.equipmentNumber = str(l, "equipmentNumber");
				return obj("code", 100, "desc", "登录成功", "memberVO",
						obj("id", m.id, "phone", m.phone, "role", m.role, "nickname", m.nickname));
			}
			Member m = member(str(j, "mobile"));
			if (m == null) {
				return obj("code", 2, "desc", "该手机号未注册");
			}
			if (!m.password.equals(str(j, "password"))) {
				return obj("code", 3, "desc", "密码错误");
			}
			String picture = m.pictureUrl.length() == 0 ? "" : site + "/yuezu" + m.pictureUrl;
			return obj("code", 1, "desc", "登录成功", "userInfo",
					obj("id", m.id, "phone", m.phone, "role", m.role, "nickname", m.nickname, "pictureUrl", picture));
		} else if ("user!resetPwd.action".equals(action)) {
			Member m = member(str(j, "mobile"));
			if (m == null) {
				return obj("code", 2, "desc", "该手机号未注册");
			}
			m.password = str(j, "password");
			return obj("code", 1, "desc", "密码重置成功");
		} else if ("memberAction!updatePassword.action".equals(action)) {
			JsonObject u = json(p.get("updatePwdJson"));
			Member m = memberById(str(u, "memberId"));
			if (m == null) {
				return obj("code", 101, "desc", "用户不存在");
			}
			if (!m.password.equals(str(u, "oldPsw"))) {
				return obj("code", 102, "desc", "原密码错误");
			}
			m.password = str(u, "newPsw");
			return obj("code", 100, "desc", "密码修改成功");
		} else if ("user!modifyUser.action".equals(action)) {
			return modifyUser(j);
		} else if ("user!loginOut.action".equals(action)) {
			return obj("code", 1, "desc", "退出成功");
		} else if ("user!feedback.action".equals(action)) {
			if (str(j, "content").length() == 0) {
				return obj("code", 0, "desc", "反馈内容不能为空");
			}
			if (member(str(j, "mobile")) == null) {
				return obj("code", 0, "desc", "请先登录");
			}
			Feedback f = new Feedback();
			f.mobile = str(j, "mobile");
			f.type = str(j, "type");
			f.content = str(j, "content");
			f.time = String.valueOf(System.currentTimeMillis() / 1000);
			feedback.add(f);
			return obj("code", 1, "desc", "提交成功，感谢您的反馈");
		} else if ("memberAction!modifyReceive.action".equals(action)) {
			JsonObject r = json(p.get("modifyReceiveJson"));
			Member m = memberById(str(r, "memberId"));
			if (m == null) {
				return obj("code", 101, "desc", "用户不存在");
			}
			m.receive = str(r, "receive");
			return obj("code", 100, "desc", "1".equals(m.receive) ? "已开启接收通知" : "已关闭接收通知");
		} else if ("appversionAction!searchNewVersion.action".equals(action)) {
			if (version.version == null) {
				return obj("code", 101, "desc", "暂无版本信息");
			}
			return obj("code", 100, "desc", "查询成功", "data", obj("appVersionVO", obj("version", version.version,
					"must", version.must, "content", version.content, "downloadUrl", site + "/yuezu/download/yuezu.apk")));
		}
		return null;
	}

	/** requestJson {field: value, "mobile": the member's mobile}. */
	private Map<String, Object> modifyUser(JsonObject j) {
		Member m = member(str(j, "mobile"));
		if (m == null) {
			return obj("code", 2, "desc", "用户不存在");
		}
		for (Map.Entry<String, JsonElement> e : j.entrySet()) {
			String key = e.getKey();
			String value = e.getValue().getAsString();
			if (key.equals("mobile")) {
				continue;
			} else if (key.toLowerCase().equals("nickname")) {
				m.nickname = value;
			} else if (key.equals("picture")) {
				byte[] bytes = decode(value);
				if (bytes == null) {
					return obj("code", 0, "desc", "头像上传失败");
				}
				m.pictureUrl = "/upload/member/" + m.id + ".jpg";
				uploads.put(m.pictureUrl, bytes);
			} else if (key.equals("phone")) {
				Member other = member(value);
				if (other != null && other != m) {
					return obj("code", 3, "desc", "该手机号已被使用");
				}
				m.phone = value;
			} else {
				m.fields.put(key, value);
			}
		}
		return obj("code", 1, "desc", "修改成功");
	}

	// ---- site actions: /yuezu/<Name>.action

	/** Answers a site action, or null for one it does not know. */
	Map<String, Object> site(String action, Map<String, String> p) {
		if ("Venue_findAllVenueMobile.action".equals(action)) {
			// The first group holds every venue (ApplyActivity drops it, the other screens show it).
			List<Object> all = new ArrayList<Object>();
			List<Object> groups = new ArrayList<Object>();
			groups.add(obj("id", "0", "venueName", "全国赛区", "venues", all));
			for (Zone z : zones) {
				List<Object> venues = new ArrayList<Object>();
				for (Venue v : z.venues) {
					venues.add(obj("id", v.id, "venueName", v.venueName));
				}
				all.addAll(venues);
				groups.add(obj("id", z.id, "venueName", z.venueName, "venues", venues));
			}
			return obj("code", "01040101", "message", groups);
		} else if ("Teletext_getTeletextByCityName.action".equals(action)
				|| "Teletext_getTeletextByVenueId.action".equals(action)) {
			List<Venue> venues;
			if (p.containsKey("venueId")) {
				Venue v = venue(p.get("venueId"));
				if (v == null) {
					return none("0103090001");
				}
				venues = Collections.singletonList(v);
			} else {
				venues = venuesOfCity(p.get("cityName"));
			}
			List<Teletext> found = new ArrayList<Teletext>();
			for (Teletext t : teletexts) {
				if (venues.contains(venue(t.venueId)) && (empty(p.get("classId")) || t.classId.equals(p.get("classId")))) {
					found.add(t);
				}
			}
			Collections.sort(found, new Comparator<Teletext>() {
				public int compare(Teletext a, Teletext b) {
					return Long.valueOf(b.createTime).compareTo(Long.valueOf(a.createTime));
				}
			});
			List<Object> message = new ArrayList<Object>();
			for (Teletext t : page(found, p)) {
				message.add(obj("teletextId", t.id, "title", t.title, "cover", t.cover, "createTimeUnix", t.createTime));
			}
			if (message.isEmpty()) {
				return none("0103090011");
			}
			return obj("code", "01030901", "message", message);
		} else if ("Teletext_getTeletextInfoById.action".equals(action)) {
			Teletext t = teletext(p.get("id"));
			if (t == null) {
				return none("0103050011");
			}
			return obj("code", "01030501", "message",
					Collections.singletonList(obj("title", t.title, "createTimeUnix", t.createTime, "mainBody", t.mainBody)));
		} else if ("Teletext_findAllAnnouncementMobile.action".equals(action)) {
			List<Object> message = new ArrayList<Object>();
			for (int i = notices.size() - 1; i >= 0; i--) {
				Notice n = notices.get(i);
				message.add(obj("id", n.id, "title", n.title, "summary", n.summary, "createTimeUnix", n.createTime));
			}
			if (message.isEmpty()) {
				return none("0103130011");
			}
			return obj("code", "01031301", "message", message);
		} else if ("SelectVideo_listAllVideoMobile.action".equals(action)) {
			List<Video> found = new ArrayList<Video>();
			for (Video v : videos) {
				if (v.type.equals(p.get("type"))) {
					found.add(v);
				}
			}
			List<Object> message = new ArrayList<Object>();
			for (Video v : page(found, p)) {
				message.add(obj("id", v.id, "title", v.title, "cover", v.cover));
			}
			if (message.isEmpty()) {
				return none("0107010011");
			}
			return obj("code", "01070101", "message", message);
		} else if ("Signupusers_addSignupusersMobile.action".equals(action)) {
			return signUp(p);
		} else if ("School_getFuzzySchool.action".equals(action)) {
			List<Object> message = new ArrayList<Object>();
			for (School s : schools) {
				if ((empty(p.get("venueId")) || s.venueId.equals(p.get("venueId")))
						&& s.schoolName.contains(value(p, "schoolName"))) {
					message.add(obj("id", s.id, "schoolName", s.schoolName));
				}
			}
			if (message.isEmpty()) {
				return none("0102060011");
			}
			return obj("code", "01020601", "message", message);
		} else if ("Vote_getSignupUserInfoByCityNameMobile.action".equals(action)) {
			return players(venuesOfCity(p.get("cityName")));
		} else if ("Vote_getSignupUserInfoByVenueIdMobile.action".equals(action)) {
			Venue v = venue(p.get("venueId"));
			if (v == null) {
				return none("0109010001");
			}
			return players(Collections.singletonList(v));
		} else if ("Votesource_ballotOnSignupUserMobile.action".equals(action)) {
			return vote(p.get("vsunionId"), value(p, "userId"));
		}
		return null;
	}

	private Map<String, Object> signUp(Map<String, String> p) {
		if (empty(p.get("userName"))) {
			return obj("code", "0105010001", "message", "姓名为空");
		}
		if (empty(p.get("phoneNumber"))) {
			return obj("code", "0105010002", "message", "手机号码为空");
		}
		if (venue(p.get("venueId")) == null) {
			return obj("code", "0105010003", "message", "赛区不存在");
		}
		for (Signup s : signups) {
			if (s.phoneNumber.equals(p.get("phoneNumber"))) {
				return obj("code", "0105010004", "message", "该手机号已经报名");
			}
		}
		Signup s = new Signup();
		s.id = String.valueOf(signups.size() + 1);
		s.unionId = String.valueOf(1000 + signups.size() + 1);
		s.venueId = value(p, "venueId");
		s.userName = value(p, "userName");
		s.sex = value(p, "sex");
		s.phoneNumber = value(p, "phoneNumber");
		s.age = value(p, "age");
		s.schoolName = value(p, "schoolName");
		s.groupId = value(p, "groupId");
		s.loginUserId = value(p, "loginUserId");
		byte[] photo = empty(p.get("photo")) ? null : decode(p.get("photo"));
		if (photo == null) {
			s.photo = defaultPhoto;
		} else {
			s.photo = "/upload/signup/" + s.id + ".jpg";
			uploads.put(s.photo, photo);
		}
		signups.add(s);
		return obj("code", "01050101", "message", "报名成功");
	}

	/** The sign-ups of the venues, most votes first, under the first venue's photo and text. */
	private Map<String, Object> players(List<Venue> venues) {
		List<Signup> found = new ArrayList<Signup>();
		for (Signup s : signups) {
			if (venues.contains(venue(s.venueId))) {
				found.add(s);
			}
		}
		if (found.isEmpty()) {
			return none("0109010011");
		}
		Collections.sort(found, new Comparator<Signup>() {
			public int compare(Signup a, Signup b) {
				return b.voteCount - a.voteCount;
			}
		});
		List<Object> users = new ArrayList<Object>();
		for (Signup s : found) {
			users.add(obj("age", s.age, "photo", s.photo, "schoolName", s.schoolName, "signupUserId", s.id,
					"unionId", s.unionId, "userName", s.userName, "voteCount", String.valueOf(s.voteCount)));
		}
		Venue v = venues.get(0);
		return obj("code", "01090801", "message",
				Collections.singletonList(obj("photo", v.photo, "instruction", v.instruction, "signupusers", users)));
	}

	private Map<String, Object> vote(String unionId, String voter) {
		Signup player = null;
		for (Signup s : signups) {
			if (s.unionId.equals(unionId)) {
				player = s;
			}
		}
		if (player == null) {
			return obj("code", "0109070001", "message", "选手不存在");
		}
		String day = new SimpleDateFormat("yyyyMMdd").format(new Date()) + "|" + voter;
		if (ballots.contains(day + "|" + unionId)) {
			return obj("code", "0109070002", "message", "今天已经给这个人投过票");
		}
		Integer used = votesOfDay.get(day);
		if (used != null && used >= VOTES_A_DAY) {
			return obj("code", "0109070003", "message", "今天投票次数已满");
		}
		ballots.add(day + "|" + unionId);
		votesOfDay.put(day, used == null ? 1 : used + 1);
		player.voteCount++;
		return obj("code", "01090701", "message", "投票成功，" + player.userName + "现有" + player.voteCount + "票");
	}

	// ---- look-ups for the pages and images

	Teletext teletext(String id) {
		for (Teletext t : teletexts) {
			if (t.id.equals(id)) {
				return t;
			}
		}
		return null;
	}

	Notice notice(String id) {
		for (Notice n : notices) {
			if (n.id.equals(id)) {
				return n;
			}
		}
		return null;
	}

	Video video(String id) {
		for (Video v : videos) {
			if (v.id.equals(id)) {
				return v;
			}
		}
		return null;
	}

	Member member(String mobile) {
		for (Member m : members) {
			if (m.phone.equals(mobile)) {
				return m;
			}
		}
		return null;
	}

	private Member memberById(String id) {
		for (Member m : members) {
			if (m.id.equals(id)) {
				return m;
			}
		}
		return null;
	}

	private Venue venue(String id) {
		for (Zone z : zones) {
			for (Venue v : z.venues) {
				if (v.id.equals(id)) {
					return v;
				}
			}
		}
		return null;
	}

	/** cityName comes as the app sends it, the city with "市" after it, e.g. "北京市". */
	private List<Venue> venuesOfCity(String cityName) {
		List<Venue> found = new ArrayList<Venue>();
		for (Zone z : zones) {
			for (Venue v : z.venues) {
				if (v.city.equals(cityName) || (v.city + "市").equals(cityName)) {
					found.add(v);
				}
			}
		}
		return found;
	}

	/** pageNumber counts from 1; rowsInPage defaults to 10. */
	private static <T> List<T> page(List<T> list, Map<String, String> p) {
		int rows = empty(p.get("rowsInPage")) ? 10 : Integer.parseInt(p.get("rowsInPage"));
		int number = empty(p.get("pageNumber")) ? 1 : Integer.parseInt(p.get("pageNumber"));
		int from = (number - 1) * rows;
		if (from < 0 || from >= list.size()) {
			return new ArrayList<T>();
		}
		return list.subList(from, Math.min(from + rows, list.size()));
	}

	// ---- small helpers

	/** Pictures come Base64-encoded, possibly in lines; null if the text is not Base64. */
	private static byte[] decode(String base64) {
		try {
			return Base64.getMimeDecoder().decode(base64);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	private static JsonObject json(String text) {
		if (empty(text)) {
			return new JsonObject();
		}
		return JsonParser.parseString(text).getAsJsonObject();
	}

	private static String str(JsonObject j, String key) {
		JsonElement e = j.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static String value(Map<String, String> p, String key) {
		return p.containsKey(key) ? p.get(key) : "";
	}

	private static boolean empty(String s) {
		return s == null || s.length() == 0;
	}

	/** A reply without data: the screens read "message" into a list with Gson, so it is an empty one. */
	private static Map<String, Object> none(String code) {
		return obj("code", code, "message", new ArrayList<Object>());
	}

	static Map<String, Object> obj(Object... keysAndValues) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			m.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return m;
	}
}
