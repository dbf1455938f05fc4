/*
 * Stand-in for the app's backend servers: the toothbrush API (:8088, /tbapi/...), the WeChat mall host
 * (its JSON calls under /wxapi/ and the mall/H5 pages), the /project_img picture host, and the ChunYu
 * online-doctor API (/cooperation/server/..., an outside service). What the app posts is kept in memory;
 * what only an outside party supplies is read from the JSON files in the directory named by the system
 * property server.data (default stubs/server/data).
 */
package stubs.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.*;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.*;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class Server {
	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy/MM/dd"), YMD = DateTimeFormatter.BASIC_ISO_DATE;
	static final String CY = "cooperation/server/", KEY = "telvavel-server-key", APPID = "YOUR_WECHAT_APP_ID", MCH = "1900000109";
	static final String[] SCORES = {"white", "clean", "orthodontic", "leisure", "health"};
	static final Map<String, String> CARE = Map.of("美白", "white", "舒缓", "leisure", "清洁", "clean", "呵护", "health");
	static final byte[] PNG = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
	static final List<String> REQUESTS = Collections.synchronizedList(new ArrayList<>());
	static final Map<String, Function<Req, Object>> H = new HashMap<>();
	static List<HttpServer> servers;

	/** supplied by outside parties (data files) */
	static JsonArray dentists, regions, doctors;
	static JsonObject texts, offer;
	static int battery;
	/** the operator's current activity picture and its type */
	static String activityPic, activityType;
	static List<JsonObject> records;
	/** stored state */
	static Map<String, Member> members;
	static Map<String, Map<String, Boolean>> friends;
	static Map<String, byte[]> uploads;
	static Map<String, String> chunyuUsers;
	static List<Point> points;
	static List<Msg> msgs;
	static List<Remind> reminds;
	static List<Wish> wishes;
	static List<Memory> memories;
	static List<Insurance> insurances;
	static List<Photo> photos;
	static List<Order> orders;
	static List<Problem> problems;
	static int seq;
	/** the app version the maker last published, null before any */
	static String published;
	/** the maker has turned the app's language switch off */
	static boolean languageHidden;
	/** the maker has locked the ChunYu doctors for every login */
	static boolean chunYuLocked;

	static class Member {
		String id, phone, uid = "", sex = "", nick = "", birthday = "", head = "", full = "", pendingFull = "", language;
		String care = "", question = "", preference = "", habits = "", did = "", doctor = "", registrationId = "";
		String[] modes = {"5", "4", "2"};
		int deviceType, life = 90;
		boolean everBind;
		LocalDate joined = LocalDate.now(), careSince;
	}

	static class Point {
		String member, kind;
		LocalDate day = LocalDate.now();
		int points;
	}

	static class Msg {
		String id, to, from;
		int type;
		String title, message, detail;
		boolean lover, done;
	}

	static class Remind {
		String id, to, kind, title, message;
		boolean read;
	}

	static class Wish {
		String key_index, tb_member_info_id, type, detail, picture_url = "", date_time, is_done = "0";
	}

	static class Memory {
		String key_index, tb_member_info_id, name, detail, date_time, day;
	}

	static class Insurance {
		String tb_member_info_id, policyNo = "", error_message_to_user = "", insureName, insureBegTime = "", insureEndTime = "",
				status = "0", coverage_amount = "0", picture_url = "";
		boolean shared;
		transient Map<String, String> form;
	}

	static class Photo {
		String tb_member_info_id, picture_url, tb_compare_picture_info_id, create_time, score;
	}

	static class Order {
		String id, member, kind, prepay_id, chunyu_order_id, partner_order_id;
		int price;
		boolean notified;
	}

	static class Problem {
		int id, price, star, favor_num, collect_num;
		String title, ask, status = "n", created_time, last_modified, clinic_name = "", clinic_no = "", answer = "", assessment = "",
				assess_remark = "", assess_time = "";
		boolean to_doc, is_viewed, has_answer, need_assess;
		long created_time_ms;
		transient String user, doctor;
		transient List<Map<String, Object>> content = new ArrayList<>();
	}

	/** One request: query, form and multipart text fields in p, uploaded files in files. */
	static class Req {
		final Map<String, String> p = new HashMap<>();
		final Map<String, byte[]> files = new HashMap<>();
		String key;

		String s(String k) {
			return p.getOrDefault(k, "");
		}

		int i(String k, int d) {
			try {
				return Integer.parseInt(s(k).trim());
			} catch (NumberFormatException e) {
				return d;
			}
		}

		Member m() {
			return member(s("tb_member_info_id"));
		}
	}

	static class Fail extends RuntimeException {
		Fail(String msg) {
			super(msg);
		}
	}

	public static void main(String[] args) {
		start();
	}

	/** Starts the server once in this process, on 127.0.0.1:8088 and 127.0.0.1:80. */
	public static synchronized void start() {
		if (servers != null) {
			return;
		}
		reset();
		servers = new ArrayList<>();
		for (int port : new int[] {8088, 80}) {
			try {
				HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
				s.createContext("/", Server::serve);
				s.setExecutor(Executors.newCachedThreadPool());
				s.start();
				servers.add(s);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	/** Clears every stored record and the request log, and reads the data files again. */
	public static synchronized void reset() {
		members = new LinkedHashMap<>();
		friends = new HashMap<>();
		uploads = new HashMap<>();
		chunyuUsers = new HashMap<>();
		points = new ArrayList<>();
		msgs = new ArrayList<>();
		reminds = new ArrayList<>();
		wishes = new ArrayList<>();
		memories = new ArrayList<>();
		insurances = new ArrayList<>();
		photos = new ArrayList<>();
		orders = new ArrayList<>();
		problems = new ArrayList<>();
		seq = 0;
		activityPic = activityType = "";
		published = null;
		languageHidden = chunYuLocked = false;
		REQUESTS.clear();
		Path dir = Paths.get(System.getProperty("server.data", "stubs/server/data"));
		dentists = json(dir, "dentists.json").getAsJsonArray();
		regions = json(dir, "regions.json").getAsJsonArray();
		doctors = json(dir, "chunyu.json").getAsJsonArray();
		texts = json(dir, "texts.json").getAsJsonObject();
		offer = json(dir, "insurance.json").getAsJsonObject();
		JsonObject brushing = json(dir, "brushing.json").getAsJsonObject();
		battery = brushing.get("batteryPer").getAsInt();
		records = new ArrayList<>();
		for (JsonObject o : objs(brushing.getAsJsonArray("records")).collect(Collectors.toList())) {
			o = o.deepCopy();
			o.addProperty("id", records.size() + 1);
			o.addProperty("createTime", LocalDate.now().minusDays(o.get("daysAgo").getAsInt()).format(DAY));
			records.add(o);
		}
		records.sort(Comparator.comparing((JsonObject o) -> str(o, "createTime")).thenComparing(o -> str(o, "brushStartTime")));
	}

	/** Paths of the requests received since the last reset, repeated slashes folded. */
	public static List<String> requests() {
		synchronized (REQUESTS) {
			return new ArrayList<>(REQUESTS);
		}
	}

	/** The push registration id the member's app last sent. */
	public static synchronized String registrationId(String memberId) {
		return member(memberId).registrationId;
	}

	/** The operator puts up an activity picture (type "0" WeChat account, "1" weekly report, "2" mall). */
	public static synchronized void activity(String picture, String type) {
		activityPic = picture;
		activityType = type;
	}

	/** The brush reports its battery level, in tenths. */
	public static synchronized void battery(int tenths) {
		battery = tenths;
	}

	/** The maker publishes an app version: logins from older versions are told to update. */
	public static synchronized void publishVersion(String version) {
		published = version;
	}

	/** whether the published version is newer than the one a login sent (numbers compared part by part) */
	static boolean newer(String published, String sent) {
		if (published == null) return false;
		String[] p = published.split("\\."), s = sent.split("\\.");
		for (int i = 0; i < Math.max(p.length, s.length); i++) {
			int a = i < p.length ? Integer.parseInt(p[i]) : 0, b = i < s.length && !s[i].isEmpty() ? Integer.parseInt(s[i]) : 0;
			if (a != b) return a > b;
		}
		return false;
	}

	/** The maker turns the app's language switch off for every login from now on. */
	public static synchronized void hideLanguage() {
		languageHidden = true;
	}

	/** The maker locks the ChunYu doctors for every login from now on. */
	public static synchronized void lockChunYu() {
		chunYuLocked = true;
	}

	/** The insurer approves the member's latest insurance application. */
	public static synchronized void approveInsurance(String memberId) {
		Insurance in = insurance(member(memberId));
		if (in == null) {
			throw new IllegalStateException("no insurance application of member " + memberId);
		}
		LocalDate d = LocalDate.now();
		in.status = "1";
		in.policyNo = "TB" + d.format(YMD) + in.tb_member_info_id;
		in.insureBegTime = d.toString();
		in.insureEndTime = d.plusMonths(offer.get("months").getAsInt()).toString();
	}

	/** The insurer turns down the member's latest insurance application, with the reason shown to the member. */
	public static synchronized void denyInsurance(String memberId, String reason) {
		Insurance in = insurance(member(memberId));
		if (in == null) {
			throw new IllegalStateException("no insurance application of member " + memberId);
		}
		in.status = "-1";
		in.error_message_to_user = reason;
	}

	/** A ChunYu doctor answers the problem (the doctor it was sent to, or the first one on file). */
	public static synchronized void answerProblem(int problemId, String text) {
		Problem p = problem(problemId);
		if (p.doctor == null) {
			p.doctor = str(doctors.get(0).getAsJsonObject(), "id");
		}
		long now = System.currentTimeMillis();
		p.status = "s";
		p.answer = text;
		p.has_answer = p.need_assess = true;
		p.last_modified = time(now);
		p.content.add(map("type", "d", "content", GSON.toJson(List.of(map("type", "text", "text", text))), "created_time_ms", now));
	}

	static void serve(HttpExchange ex) throws IOException {
		URI u = ex.getRequestURI();
		String path = ((u.getScheme() == null && u.getRawAuthority() != null ? "//" + u.getRawAuthority() : "") + u.getRawPath())
				.replaceAll("/{2,}", "/");
		REQUESTS.add(path);
		System.out.println("[server] " + ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + path
				+ (u.getRawQuery() == null ? "" : "?" + u.getRawQuery()));
		Req r = new Req();
		r.key = path.replaceFirst("^(/tbapi)*(/wxapi)?/", "").replaceFirst("\\.hn$", "");
		form(r.p, u.getRawQuery());
		byte[] body = ex.getRequestBody().readAllBytes();
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		if (type.startsWith("multipart/")) {
			multipart(r, body, type.replaceAll(".*boundary=\"?([^\";]+).*", "$1"));
		} else if (path.startsWith("/cooperation/") && body.length > 0) {
			for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(body, UTF_8)).getAsJsonObject().entrySet()) {
				r.p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
			}
		} else {
			form(r.p, new String(body, ISO_8859_1));
		}
		String key = r.key;
		Object res;
		int code = 200;
		synchronized (Server.class) {
			Function<Req, Object> h = H.get(key);
			try {
				if (h != null) {
					res = h.apply(r);
				} else if (key.startsWith("datacollect/")) {
					res = ok();
				} else if (path.startsWith("/project_img/") || path.matches(".*\\.(png|jpg|jpeg)$")) {
					res = uploads.getOrDefault(path.replaceFirst("^/project_img", ""), PNG);
				} else if (path.matches(".*\\.(jsp|html)$") || path.equals("/")) {
					res = page(path, r.p);
				} else {
					code = 404;
					res = fail("no service at " + path);
				}
			} catch (RuntimeException e) {
				if (!(e instanceof Fail)) {
					e.printStackTrace();
				}
				res = key.startsWith(CY) ? map("error", 1, "error_msg", e.getMessage()) : fail(String.valueOf(e.getMessage()));
			}
		}
		byte[] out;
		if (res instanceof byte[]) {
			out = (byte[]) res;
			type = out.length > 0 && out[0] == (byte) 0xFF ? "image/jpeg" : "image/png";
		} else if (res instanceof String) {
			out = ((String) res).getBytes(UTF_8);
			type = "text/html; charset=UTF-8";
		} else {
			out = GSON.toJson(res).getBytes(UTF_8);
			type = "application/json; charset=UTF-8";
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, out.length);
		ex.getResponseBody().write(out);
		ex.close();
	}

	/** k=v&k=v, percent-encoded or raw UTF-8 */
	static void form(Map<String, String> p, String q) {
		if (q == null || q.isEmpty()) {
			return;
		}
		for (String kv : new String(q.getBytes(ISO_8859_1), UTF_8).split("&")) {
			int e = kv.indexOf('=');
			if (e > 0) {
				p.put(decode(kv.substring(0, e)), decode(kv.substring(e + 1)));
			}
		}
	}

	static String decode(String s) {
		try {
			return URLDecoder.decode(s, UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	static void multipart(Req r, byte[] b, String boundary) {
		byte[] sep = ("--" + boundary).getBytes(ISO_8859_1);
		for (int i = indexOf(b, sep, 0), next; i >= 0; i = next) {
			int start = i + sep.length + 2, head = indexOf(b, "\r\n\r\n".getBytes(ISO_8859_1), start);
			next = indexOf(b, sep, start);
			if (next < 0 || head < 0 || head > next) {
				return;
			}
			String h = new String(b, start, head - start, UTF_8);
			byte[] data = Arrays.copyOfRange(b, head + 4, next - 2);
			Matcher m = Pattern.compile("(?<!file)name=\"([^\"]*)\"").matcher(h);
			if (m.find()) {
				if (h.contains("filename=")) {
					r.files.put(m.group(1), data);
				} else {
					r.p.put(m.group(1), new String(data, UTF_8));
				}
			}
		}
	}

	static int indexOf(byte[] b, byte[] s, int from) {
		outer:
		for (int i = Math.max(from, 0); i <= b.length - s.length; i++) {
			for (int j = 0; j < s.length; j++) {
				if (b[i + j] != s[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	static String page(String path, Map<String, String> p) {
		StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(esc(path)).append("</title></head><body><h1>")
				.append(esc(path)).append("</h1>");
		p.forEach((k, v) -> b.append("<p>").append(esc(k)).append(": ").append(esc(v)).append("</p>"));
		return b.append("</body></html>").toString();
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	// ---------------------------------------------------------------- helpers

	static JsonElement json(Path dir, String file) {
		try {
			return JsonParser.parseString(Files.readString(dir.resolve(file)));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	static Stream<JsonObject> objs(JsonArray a) {
		return StreamSupport.stream(a.spliterator(), false).map(JsonElement::getAsJsonObject);
	}

	static String str(JsonObject o, String k) {
		return o.has(k) ? o.get(k).getAsString() : "";
	}

	static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	static Map<String, Object> ok(Object... kv) {
		Map<String, Object> m = map("success", true, "wp_error_code", 0, "wp_error_msg", "Success!");
		m.putAll(map(kv));
		return m;
	}

	static Map<String, Object> fail(String msg, Object... kv) {
		Map<String, Object> m = map("success", false, "wp_error_code", 1, "wp_error_msg", msg, "error", msg);
		m.putAll(map(kv));
		return m;
	}

	static <T> List<T> page(List<T> l, Req r, String start, String count) {
		int a = Math.min(Math.max(r.i(start, 0), 0), l.size());
		return new ArrayList<>(l.subList(a, Math.min(a + Math.max(r.i(count, 10), 0), l.size())));
	}

	static void on(String keys, Function<Req, Object> f) {
		for (String k : keys.split(" ")) {
			H.put(k, f);
		}
	}

	/** A ChunYu call: signed with the atime and sign our own getSignature.hn handed out. */
	static void cy(String name, Function<Req, Object> f) {
		H.put(CY + name, r -> {
			if (!sign(r.s("user_id"), r.s("atime")).equals(r.s("sign"))) {
				throw new Fail("invalid sign");
			}
			return f.apply(r);
		});
	}

	static Map<String, Object> cyOk(Object... kv) {
		Map<String, Object> m = map("error", 0);
		m.putAll(map(kv));
		return m;
	}

	static String md5(String s) {
		try {
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String sign(String user, String atime) {
		return md5(KEY + user + atime);
	}

	static String time(long ms) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
	}

	static String id(String prefix) {
		return prefix + (++seq);
	}

	static Member member(String id) {
		Member m = members.get(id);
		if (m == null) {
			m = members.values().stream().filter(x -> !x.uid.isEmpty() && x.uid.equals(id)).findFirst().orElse(null);
		}
		if (m == null) {
			throw new Fail("unknown member " + id);
		}
		return m;
	}

	static Member byPhone(String phone) {
		return members.values().stream().filter(x -> x.phone.equals(phone)).findFirst().orElse(null);
	}

	static String lover(Member m) {
		return friends.getOrDefault(m.id, Map.of()).entrySet().stream().filter(Map.Entry::getValue).map(Map.Entry::getKey).findFirst()
				.orElse(null);
	}

	/** the member and the lover, whose wishes and memory days are shared */
	static List<String> couple(Member m) {
		return Stream.of(m.id, lover(m)).filter(Objects::nonNull).collect(Collectors.toList());
	}

	static boolean signed(Member m, LocalDate d) {
		return points.stream().anyMatch(p -> p.member.equals(m.id) && p.kind.equals("signin") && p.day.equals(d));
	}

	/** today's sign-in points, or what signing in today would give: 5 plus one per day of the running streak, at most 10 */
	static int signInScore(Member m) {
		LocalDate t = LocalDate.now();
		int streak = 0;
		while (signed(m, t.minusDays(streak + 1))) {
			streak++;
		}
		int next = 5 + Math.min(streak, 5);
		return points.stream().filter(p -> p.member.equals(m.id) && p.kind.equals("signin") && p.day.equals(t)).mapToInt(p -> p.points)
				.findFirst().orElse(next);
	}

	static int total(Member m) {
		return points.stream().filter(p -> p.member.equals(m.id)).mapToInt(p -> p.points).sum();
	}

	static void addPoints(Member m, String kind, int n) {
		Point p = new Point();
		p.member = m.id;
		p.kind = kind;
		p.points = n;
		points.add(p);
	}

	static Insurance insurance(Member m) {
		return insurances.stream().filter(i -> i.tb_member_info_id.equals(m.id)).reduce((a, b) -> b).orElse(null);
	}

	/** the amount in force grows with the member's points, from the offer's base up to its maximum (fen) */
	static int coverage(Member m) {
		return Math.min(offer.get("max_amount").getAsInt(), offer.get("base_amount").getAsInt() + total(m) * offer.get("per_point").getAsInt());
	}

	static boolean isImage(byte[] b) {
		return b != null && b.length > 8 && (b[0] == (byte) 0x89 && b[1] == 'P' || b[0] == (byte) 0xFF && b[1] == (byte) 0xD8);
	}

	/** a picture's score (60..99), worked out from its content */
	static int imageScore(byte[] b, int salt) {
		return 60 + Math.floorMod(Arrays.hashCode(b) * 31 + salt * 13, 40);
	}

	static String store(byte[] b) {
		String path = "/upload/" + id("") + (b[0] == (byte) 0xFF ? ".jpg" : ".png");
		uploads.put(path, b);
		return path;
	}

	static Map<String, Object> person(Member m) {
		return map("tb_member_info_id", m.id, "nick_name", m.nick, "sex", m.sex, "phone", m.phone, "head_picture_url", m.head,
				"full_picture_url", m.full);
	}

	static JsonObject record(Req r, String key, String value) {
		r.m();
		return records.stream().filter(o -> value.equals(key.equals("btime") ? str(o, "createTime") + " " + str(o, "brushStartTime") : str(o, key)))
				.findFirst().orElseThrow(() -> new Fail("no brushing record " + value));
	}

	/** a record as the brush uploaded it, with its 48 zone states shown in the four forms the report screens read */
	static Map<String, Object> report(JsonObject o) {
		Map<String, Object> m = map();
		for (String k : "id createTime brushStartTime total_brushing_time score content gifLink".split(" ")) {
			m.put(k, o.get(k));
		}
		m.put("low_health_score", o.get("health"));
		m.put("low_white_score", o.get("white"));
		String z = str(o, "zones");
		m.put("positionStatus", IntStream.range(0, 10).mapToObj(i -> map("position", i + 1, "status", Math.min(3, z.charAt(i) - '0')))
				.collect(Collectors.toList()));
		m.put("positionStatus_pro", zones(z, 16));
		m.put("fullPositionStatus", zones(z, 30));
		m.put("fullPositionStatus_pro", zones(z, 48));
		return m;
	}

	static List<Map<String, Object>> zones(String z, int n) {
		return IntStream.range(0, n).mapToObj(i -> map("status", z.charAt(i) - '0')).collect(Collectors.toList());
	}

	static Stream<JsonObject> inRange(Req r) {
		String a = r.s("startDate"), b = r.s("endDate");
		return records.stream().filter(o -> (a.isEmpty() || str(o, "createTime").compareTo(a) >= 0) && (b.isEmpty() || str(o, "createTime").compareTo(b) <= 0));
	}

	static int avg(String k) {
		return (int) Math.round(records.stream().mapToInt(o -> o.get(k).getAsInt()).average().orElse(0));
	}

	/** the questionnaire answers turned into a customized brushing mode */
	static String customMode(String t) {
		if (t.isEmpty()) {
			return "";
		}
		String mode = t.matches(".*(敏感|轻柔|呵护).*") ? "轻柔护龈" : t.matches(".*(美白|净白).*") ? "亮白"
				: t.matches(".*(强力|深度|口气|清洁).*") ? "深度清洁" : "日常清洁";
		return "定制模式：" + mode + "，每次" + (t.contains("45岁以上") ? 3 : 2) + "分钟";
	}

	static String starWords(Member m) {
		if (m.birthday.isEmpty()) {
			return "";
		}
		LocalDate b = LocalDate.parse(m.birthday);
		int[] cut = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
		int sign = Math.floorMod(b.getMonthValue() - (b.getDayOfMonth() >= cut[b.getMonthValue() - 1] ? 1 : 2), 12);
		return texts.getAsJsonArray("starSigns").get(sign).getAsString();
	}

	static long daysToAnniversary(Memory d) {
		LocalDate t = LocalDate.now(), n = LocalDate.parse(d.date_time, YMD).withYear(t.getYear());
		return ChronoUnit.DAYS.between(t, n.isBefore(t) ? n.plusYears(1) : n);
	}

	static void remind(String id, String to, String kind, String title, String message) {
		if (to != null) {
			Remind x = new Remind();
			x.id = id;
			x.to = to;
			x.kind = kind;
			x.title = title;
			x.message = message;
			reminds.add(x);
		}
	}

	static void notice(String to, Member from, int type, String title, String message, String detail, boolean lover) {
		Msg x = new Msg();
		x.id = id("m");
		x.to = to;
		x.from = from.id;
		x.type = type;
		x.title = title;
		x.message = from.nick + message;
		x.detail = detail;
		x.lover = lover;
		msgs.add(x);
	}

	static void link(String a, String b, boolean lover) {
		friends.computeIfAbsent(a, k -> new LinkedHashMap<>()).put(b, lover);
		friends.computeIfAbsent(b, k -> new LinkedHashMap<>()).put(a, lover);
	}

	static Map<String, Object> pay(Order o, String key, Map<String, Object> res) {
		res.put("appid", APPID);
		res.put("partnerid", MCH);
		res.put(key, o.prepay_id);
		res.put("noncestr", md5(o.id + KEY).substring(0, 16));
		res.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
		res.put("package", "Sign=WXPay");
		res.put("sign", md5("appid=" + APPID + "&noncestr=" + res.get("noncestr") + "&package=Sign=WXPay&partnerid=" + MCH + "&prepayid="
				+ o.prepay_id + "&timestamp=" + res.get("timestamp") + "&key=" + KEY).toUpperCase());
		return res;
	}

	static Order order(String member, String kind, int price, String chunyuOrder, String partnerOrder) {
		Order o = new Order();
		o.id = id("o");
		o.member = member;
		o.kind = kind;
		o.price = price;
		o.chunyu_order_id = chunyuOrder;
		o.partner_order_id = partnerOrder;
		// The prepay id is made here from an MD5 of the order id and KEY. Real WeChat Pay prepay
		// ids are issued by WeChat's unified-order API, and this server never calls it.
		o.prepay_id = "wx" + md5(o.id + KEY).substring(0, 24);
		orders.add(o);
		return o;
	}

	static JsonObject doctor(String id) {
		return objs(doctors).filter(d -> str(d, "id").equals(id)).findFirst().orElseThrow(() -> new Fail("no doctor " + id));
	}

	static Problem problem(int id) {
		return problems.stream().filter(p -> p.id == id).findFirst().orElseThrow(() -> new Fail("no problem " + id));
	}

	static Problem problem(Req r) {
		Problem p = problem(r.i("problem_id", -1));
		if (!p.user.equals(r.s("user_id"))) {
			throw new Fail("problem " + p.id + " is not of user " + r.s("user_id"));
		}
		return p;
	}

	static String text(String content) {
		for (JsonElement e : JsonParser.parseString(content).getAsJsonArray()) {
			if (str(e.getAsJsonObject(), "type").equals("text")) {
				return str(e.getAsJsonObject(), "text");
			}
		}
		return "";
	}

	static Problem ask(Req r, String doctor, int price) {
		Problem p = new Problem();
		long now = System.currentTimeMillis();
		p.id = ++seq;
		p.user = r.s("user_id");
		p.title = p.ask = text(r.s("content"));
		p.created_time_ms = now;
		p.created_time = p.last_modified = time(now);
		p.price = price;
		if (doctor != null) {
			JsonObject d = doctor(doctor);
			p.doctor = doctor;
			p.to_doc = true;
			p.clinic_name = str(d, "clinic_name");
			p.clinic_no = str(d, "clinic_no");
		}
		p.content.add(map("type", "p", "content", r.s("content"), "created_time_ms", now));
		problems.add(p);
		return p;
	}

	// ---------------------------------------------------------------- the app's API

	static {
		on("member/registerUser", r -> {
			if (r.s("phone").isEmpty()) {
				throw new Fail("phone missing");
			}
			Member m = byPhone(r.s("phone"));
			if (m == null) {
				m = new Member();
				m.id = String.valueOf(10001 + members.size());
				m.phone = m.nick = r.s("phone");
				members.put(m.id, m);
			}
			if (!r.s("memberId").isEmpty()) {
				m.uid = r.s("memberId");
			}
			if (!r.s("sex").isEmpty() && !r.s("sex").equals("0")) {
				m.sex = r.s("sex");
			}
			return ok("tb_member_info_id", m.id, "device_type", m.deviceType);
		});
		on("member/login", r -> {
			Member m = member(r.s("memberId"));
			LocalDate t = LocalDate.now();
			Insurance in = insurance(m);
			Map<String, Object> u = person(m);
			u.putAll(map("device_type", m.deviceType, "investigation_text", m.question, "totalScore", total(m), "toothbrushLife", m.life,
					"batteryPer", battery, "ever_bind", m.everBind ? "1" : "0", "did", m.did, "birthday", m.birthday,
					"unlock_mode", m.joined.plusDays(30).isAfter(t) ? "0" : "1",
					"has_new_week_report", records.stream().anyMatch(o -> str(o, "createTime").compareTo(t.minusDays(7).format(DAY)) > 0) ? 1 : 0));
			boolean inForce = in != null && in.status.equals("1");
			return ok("root", List.of(u), "special_care", m.care, "brushMode", String.join(";", m.modes),
					"showSignInCount", map("root", List.of(map("signInScore", signInScore(m)))),
					"isSignIn", map("code", signed(m, t) ? "1" : "0", "insurance", inForce ? 1 : 0, "status", in == null ? "" : in.status,
							"coverage_amount", String.valueOf(inForce ? coverage(m) : 0), "max_amount", offer.get("max_amount").getAsString(),
							"result", IntStream.range(0, 6).mapToObj(i -> signed(m, t.minusDays(5 - i)) ? "1" : "0").collect(Collectors.joining(";"))),
					"list", List.of(), "message_img", activityPic, "message_type", activityType, "unlockChunYu", chunYuLocked ? "0" : "1", "updateVersion", newer(published, r.s("version")) ? "1" : "0",
					"hasFriendMessage", msgs.stream().anyMatch(x -> x.to.equals(m.id) && !x.done) || reminds.stream().anyMatch(x -> x.to.equals(m.id) && !x.read) ? "1" : "0",
					"hasStarSign", m.birthday.isEmpty() ? "0" : "1", "starSignWords", starWords(m), "hideLanguage", languageHidden ? "1" : "0",
					"language", m.language != null ? m.language : r.s("language"), "amazonShop", "",
					"week_male_report_url", "http://mall.example/APP_H5/weekReportH5/male.html",
					"week_female_report_url", "http://mall.example/APP_H5/weekReportH5/female.html",
					"week_male_report_share_url", "http://mall.example/APP_H5/weekReportH5/share.html");
		});
		on("member/updateUserInfo", r -> {
			Member m = member(r.s("memberId"));
			m.sex = r.p.getOrDefault("sex", m.sex);
			m.habits = r.p.getOrDefault("habits", m.habits);
			m.deviceType = r.i("device_type", m.deviceType);
			return ok();
		});
		on("member/showUser", r -> {
			r.m().registrationId = r.s("registrationId");
			return ok("root", List.of(person(r.m())));
		});
		on("member/updateUserNickname", r -> {
			if (r.s("nick_name").trim().isEmpty()) {
				throw new Fail("empty nickname");
			}
			r.m().nick = r.s("nick_name").trim();
			return ok();
		});
		on("member/updateUserSex", r -> {
			r.m().sex = r.s("sex");
			return ok();
		});
		on("member/updateUserBirthday", r -> {
			r.m().birthday = LocalDate.parse(r.s("birthday")).toString();
			return ok();
		});
		on("member/updateLanguage", r -> {
			r.m().language = r.s("language");
			return ok();
		});
		on("member/updateUserHeadPicture", r -> {
			byte[] img = r.files.get("pic");
			if (!isImage(img)) {
				throw new Fail("not a picture");
			}
			Member m = r.m();
			m.head = store(img);
			return ok("picture_url", m.head);
		});
		on("member/updateUserFullPictureNeedConfirm", r -> {
			byte[] img = r.files.get("pic");
			Member m = r.m();
			if (!isImage(img)) {
				return ok("total", 0, "picture_url", "");
			}
			m.pendingFull = store(img);
			JsonObject labels = texts.getAsJsonObject("coverLabels");
			JsonArray names = labels.getAsJsonArray(labels.has(r.s("language")) ? r.s("language") : "0");
			List<Map<String, Object>> root = IntStream.range(0, names.size()).mapToObj(i -> map("name", names.get(i).getAsString(), "score", imageScore(img, i)))
					.collect(Collectors.toList());
			return ok("total", root.size(), "picture_url", m.pendingFull, "root", root);
		});
		on("member/updateUserFullPictureConfirmed", r -> {
			Member m = r.m();
			if (m.pendingFull.isEmpty() || !m.pendingFull.equals(r.s("picture_url"))) {
				throw new Fail("no such picture to confirm");
			}
			m.full = m.pendingFull;
			m.pendingFull = "";
			return ok();
		});

		on("device/setting", r -> {
			Member m = r.m();
			m.did = r.s("deviceId");
			m.everBind = true;
			m.preference = r.p.getOrDefault("preference", m.preference);
			m.habits = r.p.getOrDefault("habits", m.habits);
			m.deviceType = r.i("device_type", m.deviceType);
			return ok("device_type", m.deviceType);
		});
		on("device/getPreference", r -> {
			Member m = r.m();
			return ok("root", List.of(map("preference", m.preference, "habits", m.habits)));
		});
		on("device/unbindDevice", r -> {
			Member m = member(r.s("memberId"));
			if (m.did.isEmpty() || !m.did.equals(r.s("deviceId"))) {
				throw new Fail("device " + r.s("deviceId") + " is not bound to member " + m.id);
			}
			m.did = "";
			return ok();
		});
		on("battery_information/getBatteryPer", r -> ok("root", List.of(map("batteryPer", battery))));
		on("toothbrushlife/resetToothbrushLife", r -> {
			r.m().life = r.i("flag", 90);
			return ok();
		});
		on("toothbrushlife/getToothbrushLife", r -> {
			r.m().life = r.i("life", 0);
			return ok();
		});
		on("toothbrushlife/showToothbrushLife", r -> ok("root", List.of(map("toothbrushLife", r.m().life))));
		on("life/lifeMode", r -> {
			Member m = r.m();
			int slot = r.i("mode", 0), mode = r.i("modetype", -1);
			if (slot < 1 || slot > 3 || mode < 0) {
				throw new Fail("bad mode " + slot + "/" + r.s("modetype"));
			}
			m.modes[slot - 1] = String.valueOf(mode);
			return ok();
		});

		on("sign_in/saveSignIn", r -> {
			Member m = r.m();
			if (signed(m, LocalDate.now())) {
				throw new Fail("already signed in today");
			}
			addPoints(m, "signin", signInScore(m));
			return ok();
		});
		on("integral/getIntegralSum", r -> ok("root", List.of(map("totalScore", total(r.m())))));
		on("integral/saveShareScore", r -> {
			addPoints(r.m(), "share" + r.s("type"), r.s("type").equals("2") ? 20 : 10);
			return ok();
		});

		on("brushing/listBrushReport", r -> {
			r.m();
			return ok("root", inRange(r).map(Server::report).collect(Collectors.toList()));
		});
		on("brushing/list", r -> {
			r.m();
			LocalDate end = r.s("endDate").isEmpty() ? LocalDate.now() : LocalDate.parse(r.s("endDate"), DAY);
			return ok("root", IntStream.range(0, 5).mapToObj(i -> {
				String day = end.minusDays(i).format(DAY);
				List<JsonObject> l = records.stream().filter(o -> str(o, "createTime").equals(day)).collect(Collectors.toList());
				if (l.isEmpty()) {
					return map("createTime", day, "score", 0, "dayCorner", "1", "nightCorner", "1",
							"teeth", IntStream.range(0, 4).mapToObj(k -> map("brushing", 0)).collect(Collectors.toList()));
				}
				JsonObject best = l.stream().max(Comparator.comparingInt(o -> o.get("score").getAsInt())).get();
				return map("createTime", day, "score", best.get("score").getAsInt(),
						"dayCorner", l.stream().anyMatch(o -> str(o, "brushStartTime").compareTo("12:00") < 0) ? "0" : "1",
						"nightCorner", l.stream().anyMatch(o -> str(o, "brushStartTime").compareTo("18:00") >= 0) ? "0" : "1",
						"teeth", IntStream.range(0, 4).mapToObj(k -> map("brushing", str(best, "zones").substring(k * 12, k * 12 + 12).contains("1") ? 0 : 1))
								.collect(Collectors.toList()));
			}).collect(Collectors.toList()));
		});
		on("brushing/investigateList", r -> {
			Member m = r.m();
			m.question = customMode(r.s("textContent"));
			return ok("brushModeText", m.question);
		});
		on("brushing/setSpecialCare", r -> {
			Member m = r.m();
			if (!CARE.containsKey(r.s("specialCare"))) {
				throw new Fail("unknown special care " + r.s("specialCare"));
			}
			m.care = r.s("specialCare");
			m.careSince = LocalDate.now();
			return ok();
		});
		on("brushing/getProScore", r -> {
			JsonObject o = record(r, "btime", r.s("btime"));
			Map<String, Object> res = ok();
			for (String k : SCORES) {
				res.put("pro_" + k + "_score", o.get(k).getAsInt());
				res.put("avg_pro_" + k + "_score", avg(k));
			}
			List<String> low = Stream.of("clean", "leisure", "orthodontic", "white").sorted(Comparator.comparingInt(k -> o.get(k).getAsInt()))
					.collect(Collectors.toList());
			long beaten = records.stream().filter(x -> x.get("health").getAsInt() < o.get("health").getAsInt()).count();
			res.put("ranking", "本次健康指数超过了" + beaten * 100 / records.size() + "%的刷牙记录");
			res.put("avgDisplay", "avg_pro_" + low.get(0) + "_score;avg_pro_" + low.get(1) + "_score");
			res.put("advice", texts.getAsJsonObject("advice").get(low.get(0)));
			res.put("adviceGifLink", o.get("gifLink"));
			res.put("display", "health");
			res.put("essay", texts.get("essays"));
			return res;
		});
		on("brushing/getSpecialCareAndEssay", r -> {
			Member m = r.m();
			JsonObject o = record(r, "id", r.s("id"));
			long days = m.careSince == null ? 0 : records.stream().map(x -> str(x, "createTime")).distinct()
					.filter(d -> d.compareTo(m.careSince.format(DAY)) >= 0 && d.compareTo(str(o, "createTime")) <= 0).count();
			JsonObject care = texts.getAsJsonObject("specialCare");
			return ok("special_care_score", str(o, CARE.getOrDefault(m.care, "health")), "health_score", str(o, "health"),
					"special_care_day", String.valueOf(days), "root", care.has(m.care) ? care.get(m.care) : List.of());
		});

		on("doctor/showDoctorListInfo", r -> {
			List<JsonObject> l = objs(dentists)
					.filter(d -> r.s("doctor_id").isEmpty() || str(d, "doctor_id").equals(r.s("doctor_id")))
					.filter(d -> r.s("service_type").isEmpty() || Arrays.asList(str(d, "service_type").split(",")).contains(r.s("service_type")))
					.filter(d -> Stream.of("province_area", "city_area", "county_area").allMatch(k -> r.s(k).isEmpty() || str(d, k).equals(r.s(k))))
					.sorted(Comparator.comparingInt(d -> -d.get("popular_rank").getAsInt())).collect(Collectors.toList());
			return ok("root", page(l, r, "start", "limit"));
		});
		on("doctor/showDoctorServiceType", r -> ok("root", objs(dentists).flatMap(d -> Stream.of(str(d, "service_type").split(","))).distinct()
				.map(t -> map("service_type", t)).collect(Collectors.toList())));
		on("doctor/updateUserDoctor", r -> {
			Member m = r.m();
			if (objs(dentists).noneMatch(d -> str(d, "doctor_id").equals(r.s("doctor_id")))) {
				throw new Fail("no dentist " + r.s("doctor_id"));
			}
			m.doctor = r.s("doctor_id");
			return ok();
		});
		on("doctor/showUserDoctorInfo", r -> {
			Member m = r.m();
			if (m.doctor.isEmpty()) {
				throw new Fail("no personal dentist");
			}
			return ok("root", objs(dentists).filter(d -> str(d, "doctor_id").equals(m.doctor)).collect(Collectors.toList()));
		});
		on("weixin/getProvince", r -> ok("root", objs(regions).map(p -> map("country_id", "1", "province_id", str(p, "province_id"),
				"province_name", str(p, "province_name"))).collect(Collectors.toList())));
		on("weixin/getCity", r -> ok("root", objs(regions).filter(p -> str(p, "province_id").equals(r.s("province_id")))
				.flatMap(p -> objs(p.getAsJsonArray("cities"))).map(c -> map("city_id", str(c, "city_id"), "city_name", str(c, "city_name")))
				.collect(Collectors.toList())));
		on("weixin/getCounty", r -> ok("root", objs(regions).flatMap(p -> objs(p.getAsJsonArray("cities")))
				.filter(c -> str(c, "city_id").equals(r.s("city_id"))).flatMap(c -> objs(c.getAsJsonArray("counties"))).collect(Collectors.toList())));

		on("FriendController/friendRequest", r -> {
			Member m = r.m(), t = byPhone(r.s("phone"));
			boolean lover = r.s("is_lover").equals("1");
			Boolean now = t == null ? null : friends.getOrDefault(m.id, Map.of()).get(t.id);
			if (t == null || t == m) {
				throw new Fail(t == null ? "该手机号尚未注册" : "不能添加自己");
			} else if (now != null && (now || !lover)) {
				throw new Fail("你们已经是" + (now ? "情侣" : "好友"));
			} else if (lover && (lover(m) != null || lover(t) != null)) {
				throw new Fail(lover(m) != null ? "你已经有情侣了" : "对方已经有情侣了");
			} else if (msgs.stream().anyMatch(x -> x.type == 0 && !x.done && x.from.equals(m.id) && x.to.equals(t.id))) {
				throw new Fail("已经发送过请求，请等待对方确认");
			}
			notice(t.id, m, 0, lover ? "情侣请求" : "好友请求", lover ? " 请求成为你的情侣" : " 请求添加你为好友", id("q"), lover);
			return ok();
		});
		on("FriendController/listFriendRequestMessage", r -> {
			Member m = r.m();
			List<Map<String, Object>> l = msgs.stream().filter(x -> x.to.equals(m.id) && !x.done).map(x -> map("tb_friend_message_info_id", x.id,
					"type", x.type, "title", x.title, "message", x.message, "message_detail", x.detail)).collect(Collectors.toList());
			Collections.reverse(l);
			return ok("root", l);
		});
		on("FriendController/friendConfirm", r -> {
			Member m = r.m();
			Msg x = msgs.stream().filter(y -> y.id.equals(r.s("tb_friend_message_info_id")) && y.to.equals(m.id) && y.type == 0 && !y.done
					&& y.detail.equals(r.s("tb_friend_request_info_id"))).findFirst().orElseThrow(() -> new Fail("no such request"));
			boolean accept = r.i("request_accept", 0) == 1;
			if (accept && x.lover && (lover(m) != null || lover(member(x.from)) != null)) {
				throw new Fail("已经有情侣了");
			}
			x.done = true;
			if (accept) {
				link(m.id, x.from, x.lover);
			}
			notice(x.from, m, accept ? 1 : 2, accept ? "请求已通过" : "请求被拒绝", accept ? " 同意了你的请求" : " 拒绝了你的请求", x.detail, x.lover);
			return ok();
		});
		on("FriendController/updateFriendRequestMessage", r -> {
			msgs.stream().filter(y -> y.id.equals(r.s("tb_friend_message_info_id"))).findFirst().orElseThrow(() -> new Fail("no such message")).done = true;
			return ok();
		});
		on("FriendController/deleteFriend", r -> {
			Member m = r.m();
			String f = r.s("friend_member_info_id");
			if (friends.getOrDefault(m.id, new HashMap<>()).remove(f) == null) {
				throw new Fail("not a friend: " + f);
			}
			friends.get(f).remove(m.id);
			return ok();
		});
		on("FriendController/listFriends", r -> {
			Member m = r.m();
			List<Map<String, Object>> l = friends.getOrDefault(m.id, Map.of()).entrySet().stream().map(e -> {
				Map<String, Object> p = person(members.get(e.getKey()));
				p.put("friend_member_info_id", e.getKey());
				p.put("is_lover", e.getValue() ? "1" : "0");
				return p;
			}).collect(Collectors.toList());
			return ok("root", page(l, r, "start", "limit"));
		});
		on("FriendController/listTbMemberByPhone", r -> {
			List<Member> l = page(members.values().stream().filter(x -> !r.s("phone").isEmpty() && x.phone.contains(r.s("phone")))
					.collect(Collectors.toList()), r, "start", "limit");
			if (l.isEmpty()) {
				throw new Fail("no member with phone " + r.s("phone"));
			}
			return ok("has_lover", lover(l.get(0)) == null ? "0" : "1", "root", l.stream().map(x -> {
				Map<String, Object> p = person(x);
				p.put("is_lover", lover(x) == null ? "0" : "1");
				p.put("integral_score", String.valueOf(total(x)));
				return p;
			}).collect(Collectors.toList()));
		});

		on("lover/addLoveWish", r -> {
			Member m = r.m();
			Wish w = new Wish();
			w.key_index = id("w");
			w.tb_member_info_id = m.id;
			w.type = r.s("type");
			w.detail = r.s("detail");
			w.date_time = time(System.currentTimeMillis());
			if (isImage(r.files.get("img"))) {
				w.picture_url = store(r.files.get("img"));
			}
			wishes.add(w);
			remind(id("r"), lover(m), "wish", "新的心愿", m.nick + " 许下了心愿：" + w.detail);
			return ok("msg", "心愿已添加");
		});
		on("lover/getLoveWishes", r -> {
			List<String> c = couple(r.m());
			List<Wish> l = wishes.stream().filter(w -> c.contains(w.tb_member_info_id)).collect(Collectors.toList());
			Collections.reverse(l);
			return ok("root", l);
		});
		on("lover/doneLoveWish lover/deleteLoveWish", r -> {
			Member m = r.m();
			List<String> c = couple(m);
			Wish w = wishes.stream().filter(x -> x.key_index.equals(r.s("key_index")) && c.contains(x.tb_member_info_id)).findFirst()
					.orElseThrow(() -> new Fail("no wish " + r.s("key_index")));
			if (r.key.endsWith("deleteLoveWish") != w.tb_member_info_id.equals(m.id)) {
				throw new Fail("not your wish");
			} else if (r.key.endsWith("deleteLoveWish")) {
				wishes.remove(w);
			} else {
				w.is_done = "1";
				remind(id("r"), w.tb_member_info_id.equals(m.id) ? lover(m) : w.tb_member_info_id, "wish", "心愿实现了", m.nick + " 实现了心愿：" + w.detail);
			}
			return ok();
		});
		on("lover/addMemoryDate", r -> {
			Member m = r.m();
			Memory d = new Memory();
			d.key_index = id("d");
			d.tb_member_info_id = m.id;
			d.name = r.s("name");
			d.detail = r.s("detail");
			d.date_time = LocalDate.parse(r.s("date_time"), YMD).format(YMD);
			d.day = String.valueOf(daysToAnniversary(d));
			memories.add(d);
			remind(id("r"), lover(m), "memory", "新的纪念日", m.nick + " 记下了纪念日：" + d.name);
			return ok("root", List.of(d));
		});
		on("lover/getMemoryDates", r -> {
			List<String> c = couple(r.m());
			List<Memory> l = memories.stream().filter(d -> c.contains(d.tb_member_info_id)).collect(Collectors.toList());
			l.forEach(d -> d.day = String.valueOf(daysToAnniversary(d)));
			l.sort(Comparator.comparingLong(Server::daysToAnniversary));
			return ok("root", l);
		});
		on("lover/deleteMemoryDate", r -> {
			if (!memories.removeIf(d -> d.key_index.equals(r.s("key_index")) && d.tb_member_info_id.equals(r.m().id))) {
				throw new Fail("no memory day " + r.s("key_index"));
			}
			return ok();
		});
		on("lover/listWishRequestMessage lover/listMemoryRequestMessage", r -> {
			Member m = r.m();
			String kind = r.key.contains("Wish") ? "wish" : "memory";
			for (Memory d : memories) {
				long n = daysToAnniversary(d);
				String id = d.key_index + "@" + LocalDate.now().plusDays(n);
				if (kind.equals("memory") && n <= 3 && couple(m).contains(d.tb_member_info_id)
						&& reminds.stream().noneMatch(x -> x.id.equals(id) && x.to.equals(m.id))) {
					remind(id, m.id, kind, "纪念日提醒", d.name + (n == 0 ? " 就是今天" : " 还有" + n + "天"));
				}
			}
			return ok("root", reminds.stream().filter(x -> x.to.equals(m.id) && x.kind.equals(kind) && !x.read)
					.map(x -> map("id", x.id, "title", x.title, "message", x.message)).collect(Collectors.toList()));
		});
		on("lover/updateWishRequestMessage lover/updateMemoryRequestMessage", r -> {
			Member m = r.m();
			reminds.stream().filter(x -> x.to.equals(m.id) && x.id.equals(r.s("id"))).findFirst().orElseThrow(() -> new Fail("no reminder " + r.s("id"))).read = true;
			return ok("msg", "Success!");
		});

		on("InsuranceController/submitTeethInsuranceOrderOnly InsuranceController/submitTeethInsuranceOrderWithPic", r -> {
			Member m = r.m();
			byte[] img = r.files.get("img");
			Insurance old = insurance(m);
			if (old != null && !old.status.equals("-1")) {
				throw new Fail("已经申请过保险");
			} else if (r.files.containsKey("img") && !isImage(img)) {
				throw new Fail("请上传牙齿照片");
			}
			Insurance in = new Insurance();
			in.tb_member_info_id = m.id;
			in.insureName = offer.get("insureName").getAsString();
			in.form = new HashMap<>(r.p);
			insurances.add(in);
			if (img == null) {
				return ok();
			}
			Photo ph = new Photo();
			ph.tb_member_info_id = m.id;
			ph.picture_url = in.picture_url = store(img);
			ph.tb_compare_picture_info_id = id("c");
			ph.create_time = time(System.currentTimeMillis());
			ph.score = String.valueOf(imageScore(img, 0));
			photos.add(ph);
			return ok("score", imageScore(img, 0));
		});
		on("InsuranceController/getTeethInsuranceInfo", r -> {
			Member m = r.m();
			Insurance in = insurance(m);
			if (in == null) {
				return m.did.isEmpty() ? fail("no brush bound", "pop_block_dialog", 1) : fail("no insurance yet");
			}
			in.coverage_amount = String.valueOf(in.status.equals("1") ? coverage(m) : 0);
			return ok("root", List.of(in));
		});
		on("InsuranceController/insurancePictureShared", r -> {
			Insurance in = insurance(r.m());
			if (in == null) {
				throw new Fail("no insurance application");
			}
			in.shared = true;
			return ok();
		});
		on("TeethCompareController/listCompareHistory", r -> {
			Member m = r.m();
			List<Photo> l = photos.stream().filter(p -> p.tb_member_info_id.equals(m.id)).collect(Collectors.toList());
			Collections.reverse(l);
			return ok("count", l.size(), "root", page(l, r, "start", "limit"));
		});

		on("chunyu/getSignature", r -> {
			member(r.s("user_id"));
			String atime = String.valueOf(System.currentTimeMillis() / 1000);
			return ok("atime", atime, "sign", sign(r.s("user_id"), atime));
		});
		on("chunyu/uploadChunYuPic", r -> {
			byte[] img = r.files.get("img");
			if (!isImage(img)) {
				throw new Fail("not a picture");
			}
			return ok("picture_url", store(img));
		});
		on("chunyu/chunyuPay", r -> {
			Member m = r.m();
			if (r.s("chunyu_order_id").isEmpty() || r.i("price", 0) <= 0) {
				return map("prePaySuccess", false);
			}
			return pay(order(m.id, "chunyu", r.i("price", 0), r.s("chunyu_order_id"), r.s("partner_order_id")), "prepay_id", map("prePaySuccess", true));
		});
		on("app/addOrderInfo", r -> pay(order(r.s("tb_member_info_id"), "mall", r.i("price", 0), "", ""), "prepayid", map()));

		// ---------------------------------------------------------------- ChunYu (outside service)

		cy("login", r -> {
			chunyuUsers.put(r.s("user_id"), r.s("password"));
			return cyOk();
		});
		cy("free_problem/create", r -> cyOk("problem_id", ask(r, null, 0).id));
		cy("payment/create_record", r -> {
			Problem p = ask(r, r.s("doctor_ids").split("[,;\\s]+")[0], r.i("price", 0));
			Order o = order(r.s("user_id"), "chunyu-record", p.price, id("cy"), r.s("partner_order_id"));
			return cyOk("chunyu_order_id", o.chunyu_order_id, "problem_id", p.id);
		});
		cy("payment/success_notice", r -> {
			orders.stream().filter(o -> o.kind.equals("chunyu-record") && o.chunyu_order_id.equals(r.s("chunyu_order_id"))).findFirst()
					.orElseThrow(() -> new Fail("no order " + r.s("chunyu_order_id"))).notified = true;
			return cyOk("msg", "已收到付款通知");
		});
		cy("doctor/get_recommended_doctors", r -> cyOk("doctors", objs(doctors).sorted(Comparator.comparingLong(
				d -> -Stream.of(str(d, "good_at").split("[,，、]")).filter(w -> !w.isEmpty() && r.s("ask").contains(w)).count())).limit(3)
				.collect(Collectors.toList())));
		cy("doctor/get_clinic_doctors", r -> cyOk("doctors", page(objs(doctors).filter(d -> str(d, "clinic_no").equals(r.s("clinic_no")))
				.collect(Collectors.toList()), r, "start_num", "count")));
		cy("doctor/detail", r -> {
			JsonObject d = doctor(r.s("doctor_id")).deepCopy();
			d.addProperty("error", 0);
			return d;
		});
		cy("problem/list/my", r -> page(problems.stream().filter(p -> p.user.equals(r.s("user_id"))).sorted(Comparator.comparingInt(p -> -p.id))
				.map(p -> map("problem", p)).collect(Collectors.toList()), r, "start_num", "count"));
		cy("problem/detail", r -> {
			Problem p = problem(r);
			JsonObject d = p.doctor == null ? null : doctor(p.doctor);
			return cyOk("problem", p, "doctor", d == null ? null : map("name", str(d, "name"), "image", str(d, "image"),
					"clinic", str(d, "clinic_name"), "hospital", str(d, "hospital_name")), "content", p.content);
		});
		cy("problem_content/create", r -> {
			Problem p = problem(r);
			if (p.status.equals("c")) {
				throw new Fail("problem closed");
			}
			long now = System.currentTimeMillis();
			p.content.add(map("type", "p", "content", r.s("content"), "created_time_ms", now));
			p.last_modified = time(now);
			return cyOk();
		});
		cy("problem/assess", r -> {
			Problem p = problem(r);
			int star = r.i("star", 0);
			if (!p.has_answer || !p.need_assess || star < 1 || star > 5) {
				throw new Fail("problem " + p.id + " cannot be rated now");
			}
			p.star = star;
			p.assessment = text(r.s("content"));
			p.assess_time = time(System.currentTimeMillis());
			p.need_assess = false;
			p.status = "a";
			return cyOk();
		});
		cy("problem/view", r -> {
			Problem p = problem(r);
			p.is_viewed = true;
			if (p.status.equals("s")) {
				p.status = "v";
			}
			return cyOk();
		});
	}
}
