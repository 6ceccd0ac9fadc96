/*
 * Stand-in for the yuezu app's backend, which cannot be had: the account server
 * (ConstantUtil.SERVER + "/yuezu/outerinterface/...", used by DataExchangeManager, StartActivity and
 * SettingActivity), the site actions (ConstantUtil.BASE_URL + "/<Name>.action", used by the event,
 * vote, sign-up and video screens), the images they show, the update download and the portal pages
 * the web screens load. A plain HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver); the
 * state is StandInData, seeded from stubs/server/seed.json, kept in memory and changed by the calls.
 *
 * Alone: java -cp <test classes>:<gson jar> com.do1.yuezu.standin.StandInServer [port]
 * (port also from -Dstandin.port, default 8080), then run the app with -Dyuezu.url and
 * -Dyuezu.server set to the address it prints. The data folder is found as stubs/server from the
 * working folder or above the classes, or given with -Dstandin.dir.
 * The SMS codes it makes are printed, given by lastCode(mobile) and by GET /standin/sms?mobile=...
 */
package com.do1.yuezu.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandInServer implements HttpHandler {

	/** The portal pages (ConstantUtil.GETURL and SettingActivity) and their titles. */
	private static final Map<String, String> PAGES = new HashMap<String, String>();
	static {
		PAGES.put("/yuezu/jsp/component/portal/agreewar/agree_war_list.html", "约战");
		PAGES.put("/yuezu/jsp/component/portal/schedule/schedule_list.html", "赛程");
		PAGES.put("/yuezu/jsp/component/portal/training/course_list.jsp", "约教练");
		PAGES.put("/yuezu/jsp/component/portal/personal/personal_main.jsp", "个人中心");
		PAGES.put("/yuezu/jsp/component/portal/freeback/freeback_add.jsp", "意见反馈");
	}

	private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	private final HttpServer http;
	private final StandInData data;
	private final byte[] placeholder;
	/** The request lines answered (method and the URL's path and query). */
	private final List<String> requests = new ArrayList<String>();
	/** Paths answered with 503, as by a server that is failing. */
	private final List<String> failing = new ArrayList<String>();

	private StandInServer(HttpServer http, StandInData data, byte[] placeholder) {
		this.http = http;
		this.data = data;
		this.placeholder = placeholder;
	}

	/** Starts a server with fresh state from the seed on 127.0.0.1:port (0 = any free port). */
	public static StandInServer start(int port) {
		try {
			File dir = dataDir();
			StandInData data = StandInData.load(new File(dir, "seed.json"));
			byte[] png = Files.readAllBytes(new File(dir, "placeholder.png").toPath());
			HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
			StandInServer server = new StandInServer(http, data, png);
			http.createContext("/", server);
			http.start();
			return server;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static void main(String[] args) {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.port", 8080);
		StandInServer server = start(port);
		System.out.println("yuezu stand-in server at " + server.url()
				+ " (run the app with -Dyuezu.url=" + server.url() + " -Dyuezu.server=" + server.url() + ")");
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** The address to give the app as yuezu.url and yuezu.server. */
	public String url() {
		return "http://127.0.0.1:" + port();
	}

	public void stop() {
		http.stop(0);
	}

	/** The last SMS code made for the mobile, or null. */
	public String lastCode(String mobile) {
		synchronized (data) {
			return data.lastCodes.get(mobile);
		}
	}

	/** From now on answers requests for this path with 503 Service Unavailable. */
	public void fail(String path) {
		synchronized (data) {
			failing.add(path);
		}
	}

	public List<String> requests() {
		synchronized (data) {
			return new ArrayList<String>(requests);
		}
	}

	/** Sets the app version the update check answers with (must: "1" forces the update; a null version: none). */
	public void setVersion(String version, String must, String content) {
		synchronized (data) {
			data.version.version = version;
			data.version.must = must;
			data.version.content = content;
		}
	}

	/** The member with this mobile, or null. */
	public StandInData.Member member(String mobile) {
		synchronized (data) {
			return data.member(mobile);
		}
	}

	/** Publishes a video of the type (1 to 4) ahead of the others, with the cover of the first video. */
	public void addVideo(String id, String type, String title) {
		synchronized (data) {
			StandInData.Video v = new StandInData.Video();
			v.id = id;
			v.type = type;
			v.title = title;
			v.cover = data.videos.get(0).cover;
			data.videos.add(0, v);
		}
	}

	/** The group id the sign-up with this phone number was sent with, or null. */
	public String signupGroup(String phone) {
		synchronized (data) {
			for (StandInData.Signup s : data.signups) {
				if (s.phoneNumber.equals(phone)) {
					return s.groupId;
				}
			}
			return null;
		}
	}

	public List<StandInData.Feedback> feedback() {
		synchronized (data) {
			return new ArrayList<StandInData.Feedback>(data.feedback);
		}
	}

	public void handle(HttpExchange ex) throws IOException {
		try {
			// One caller doubles the slash: "//yuezu/...", which URI would read as a host; so the
			// path is cut from the request line's text and then its slashes are merged.
			String target = ex.getRequestURI().toString().split("[?#]")[0];
			String path = URI.create("http://standin" + target.replaceAll("/+", "/")).getPath();
			Map<String, String> p = params(ex);
			String site = "http://" + ex.getRequestHeaders().getFirst("Host");
			synchronized (data) {
				answer(ex, path, p, site);
				requests.add(ex.getRequestMethod() + " " + ex.getRequestURI());
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes("UTF-8"));
		} finally {
			ex.close();
		}
	}

	private void answer(HttpExchange ex, String path, Map<String, String> p, String site) throws IOException {
		Map<String, Object> reply = null;
		if (failing.contains(path)) {
			send(ex, 503, "text/plain; charset=UTF-8", "failing".getBytes("UTF-8"));
			return;
		} else if (path.equals("/standin/sms")) {
			String code = data.lastCodes.get(p.get("mobile"));
			send(ex, code == null ? 404 : 200, "text/plain; charset=UTF-8", (code == null ? "" : code).getBytes("UTF-8"));
			return;
		} else if (path.startsWith("/yuezu/outerinterface/")) {
			reply = data.outer(path.substring("/yuezu/outerinterface/".length()), p, site);
		} else if (path.startsWith("/yuezu/") && path.endsWith(".action")) {
			reply = data.site(path.substring("/yuezu/".length()), p);
		}
		if (reply != null) {
			// Some callers URL-decode the reply: '%' and '+' go out as JSON escapes.
			String json = gson.toJson(reply).replace("%", "\\u0025").replace("+", "\\u002b");
			send(ex, 200, "application/json; charset=UTF-8", json.getBytes("UTF-8"));
		} else if (path.equals("/yuezu/download/yuezu.apk")) {
			send(ex, 200, "application/vnd.android.package-archive",
					("yuezu " + data.version.version + " (stand-in download)\n").getBytes("UTF-8"));
		} else if (path.equals("/yuezu/teletextInfo.jsp") && data.teletext(p.get("id")) != null) {
			StandInData.Teletext t = data.teletext(p.get("id"));
			String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(t.createTime) * 1000));
			page(ex, t.title, "<p>" + day + "</p>" + t.mainBody);
		} else if (path.equals("/yuezu/teletextInfo.jsp") && data.notice(p.get("id")) != null) {
			// a notice is a teletext too: NoticeDetails opens it by its id
			StandInData.Notice n = data.notice(p.get("id"));
			page(ex, n.title, "<p>" + n.summary + "</p>");
		} else if (path.equals("/yuezu/video.jsp") && data.video(p.get("id")) != null) {
			StandInData.Video v = data.video(p.get("id"));
			page(ex, v.title, "<img src=\"/yuezu" + v.cover + "\" width=\"240\">");
		} else if (PAGES.containsKey(path)) {
			page(ex, PAGES.get(path), "<p>" + PAGES.get(path) + "页面（本地替身服务）</p>");
		} else if (path.startsWith("/yuezu/") && data.uploads.containsKey(path.substring(6))) {
			send(ex, 200, "image/jpeg", data.uploads.get(path.substring(6)));
		} else if (path.startsWith("/yuezu/") && data.images.contains(path.substring(6))) {
			send(ex, 200, "image/png", placeholder);
		} else {
			send(ex, 404, "text/plain; charset=UTF-8", ("not found: " + path).getBytes("UTF-8"));
		}
	}

	private void page(HttpExchange ex, String title, String body) throws IOException {
		String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
				+ "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head>"
				+ "<body><h1>" + title + "</h1>" + body + "</body></html>";
		send(ex, 200, "text/html; charset=UTF-8", html.getBytes("UTF-8"));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		}
	}

	/** The query string's parameters and a form body's (application/x-www-form-urlencoded, UTF-8). */
	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		addPairs(p, ex.getRequestURI().getRawQuery());
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			body.write(buf, 0, n);
		}
		if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
			addPairs(p, body.toString("UTF-8"));
		}
		return p;
	}

	private static void addPairs(Map<String, String> p, String text) throws IOException {
		if (text == null || text.length() == 0) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			p.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
	}

	/** The folder of seed.json and placeholder.png. */
	private static File dataDir() {
		if (System.getProperty("standin.dir") != null) {
			return new File(System.getProperty("standin.dir"));
		}
		if (new File("stubs/server/seed.json").isFile()) {
			return new File("stubs/server");
		}
		try {
			File f = new File(StandInServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			for (; f != null; f = f.getParentFile()) {
				if (new File(f, "stubs/server/seed.json").isFile()) {
					return new File(f, "stubs/server");
				}
			}
		} catch (Exception e) {
			// fall through
		}
		throw new IllegalStateException("stubs/server/seed.json not found: set -Dstandin.dir");
	}
}
