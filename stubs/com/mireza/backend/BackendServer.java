/*
 * Stands in for the app's own server, which can't be had. A small HTTP server (the JDK's
 * com.sun.net.httpserver) on 127.0.0.1 that keeps what the app sends in memory and answers from it
 * in the app's envelopes {status, message, data} (status 200 on success, 401 without a signed-in
 * user, 400 for refused input, 404 for an unknown route). Routes are keyed by method and path,
 * "{name}" matching one segment; parameters come from the query, a form, a JSON or a multipart
 * body. It also takes Qiniu form uploads (multipart POST to "/") and serves every stored file back
 * under its key. Ads and messages get in through the admin routes or the Java methods, none by
 * default.
 * On its own: java com.mireza.backend.BackendServer [port]; in a test: start(0), baseUrl(), stop().
 */
package com.mireza.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** One request: its parameters (query, form, JSON members, path variables), JSON body, parts. */
    public static class Req {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> parts = new HashMap<>();
        public JsonElement json;
        public byte[] body;
        String headerToken;

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String param(String name) {
            return params.get(name);
        }
    }

    /** The answer a handler gives when it is not an envelope: raw bytes of a type. */
    public static class Raw {
        final byte[] bytes;
        final String type;

        public Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    private static class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/", -1);
            this.handler = handler;
        }

        boolean matches(Req req, String[] path) {
            if (!method.equals(req.method) || path.length != segments.length) {
                return false;
            }
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < path.length; i++) {
                if (segments[i].startsWith("{")) {
                    vars.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
                } else if (!segments[i].equals(path[i])) {
                    return false;
                }
            }
            req.params.putAll(vars);
            return true;
        }
    }

    private final HttpServer server;
    private final List<Route> routes = new CopyOnWriteArrayList<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new SecureRandom();
    private final AtomicInteger ids = new AtomicInteger(100000);
    private final AtomicInteger inFlight = new AtomicInteger();
    private final AtomicInteger handled = new AtomicInteger();

    // 存储：用户（userId -> 资料）、登录凭证（token -> userId）、验证码（手机 -> 码）、密码、广告（位置 -> 列表）、消息、打开记录、文件
    public final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    // 密码只存 SHA-256（userId -> hash），不随用户资料返回
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, Object>>> ads = new ConcurrentHashMap<>();
    public final List<Map<String, Object>> messages = new CopyOnWriteArrayList<>();
    public final List<Map<String, Object>> opens = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::serve);
        adminRoutes();
        startRoutes();
        signInRoutes();
        postRoutes();
        borrowedRoutes();
        server.start();
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("BackendServer port " + s.port() + " (" + s.baseUrl() + ")");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Requests being answered now, and answered so far: a runner waits until these stay put. */
    public int inFlight() {
        return inFlight.get();
    }

    public int handled() {
        return handled.get();
    }

    public void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    // ========================= 信封 =========================

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", 200);
        m.put("message", "success");
        m.put("data", data);
        return m;
    }

    public static Map<String, Object> fail(int status, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("message", message);
        return m;
    }

    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** The signed-in user of a request: its "token" parameter, else its "token" header. */
    public Map<String, Object> user(Req req) {
        String id = req.param("token") == null ? null : tokens.get(req.param("token"));
        if (id == null && req.headerToken != null) {
            id = tokens.get(req.headerToken);
        }
        return id == null ? null : users.get(id);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
    }

    // ========================= 广告、消息、文件 =========================

    /** Adds an ad to a slot ("login" for the splash, "dialog" for the dialog ad). */
    public Map<String, Object> addAd(String slot, Map<String, ?> fields) {
        List<Map<String, Object>> list = ads.computeIfAbsent(slot, k -> new CopyOnWriteArrayList<>());
        Map<String, Object> ad = new LinkedHashMap<>();
        for (String f : new String[]{"title", "image", "image2", "time", "type", "typeId", "url", "desc"}) {
            ad.put(f, fields.get(f) == null ? "" : String.valueOf(fields.get(f)));
        }
        ad.put("id", String.valueOf(ids.incrementAndGet()));
        ad.put("sort", String.valueOf(list.size() + 1));
        ad.put("disabled", "0");
        ad.put("deviceType", "login".equals(slot) ? "0" : "1");
        ad.put("createDateStr", now());
        list.add(ad);
        return ad;
    }

    /** Adds a message ("system" or "gift") for a user, unread. */
    public Map<String, Object> addMessage(String userId, String type, String title, String content) {
        Map<String, Object> m = map("id", String.valueOf(ids.incrementAndGet()), "userId", userId, "type", type,
                "title", title, "content", content, "createDate", System.currentTimeMillis(),
                "createDateStr", now(), "read", false);
        messages.add(m);
        return m;
    }

    public void putFile(String key, byte[] bytes) {
        files.put(key, bytes);
    }

    private void adminRoutes() {
        route("POST", "admin/ads", r -> ok(addAd(r.param("slot") == null ? "login" : r.param("slot"), r.params)));
        route("POST", "admin/messages", r -> ok(addMessage(r.param("userId"), r.param("type"), r.param("title"), r.param("content"))));
        route("POST", "admin/files", r -> {
            putFile(r.param("key"), r.body);
            return ok(map("key", r.param("key")));
        });
        // 七牛表单上传：multipart 的 file 与 key，无 key 时以内容的 hash 为 key
        route("POST", "", r -> {
            byte[] data = r.parts.get("file");
            if (data == null) {
                return fail(400, "no file");
            }
            String hash = hex(MessageDigest.getInstance("SHA-1").digest(data));
            String key = r.param("key") == null || r.param("key").isEmpty() ? hash : r.param("key");
            putFile(key, data);
            // 图片另给宽高（发帖取第一张图的 imageInfo），MP4 视频另给时长（avinfo，视频帖读它）
            Map<String, Object> answer = map("key", key, "hash", hash);
            java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(data));
            if (image != null) {
                answer.put("imageInfo", map("width", image.getWidth(), "height", image.getHeight()));
            }
            if (mp4Duration(data) != null) {
                answer.put("avinfo", map("video", map("duration", mp4Duration(data))));
            }
            return answer;
        });
    }

    // ========================= J1 启动页、主页 =========================

    private void startRoutes() {
        route("GET", "api/app/login_ads", r -> ok(adPage("login")));
        route("GET", "api/app/dialog_ads", r -> ok(adPage("dialog")));
        // 旧接口：{status, data:{user}}；新接口：{status, data: 用户}
        route("GET", "api/app/user", r -> {
            Map<String, Object> u = user(r);
            return u == null ? fail(401, "请先登录") : ok(map("user", u));
        });
        route("GET", "api/user", r -> {
            Map<String, Object> u = user(r);
            return u == null ? fail(401, "请先登录") : ok(u);
        });
        // 最新一条未读的系统消息、礼物消息及各自未读数
        route("GET", "api/messageLastOne", r -> {
            Map<String, Object> u = user(r);
            if (u == null) {
                return fail(401, "请先登录");
            }
            return ok(map("systemMessage", lastMessage(u, "system"), "giftMessage", lastMessage(u, "gift")));
        });
        // 融云 token 即用户 id（IM 替身以 token 为用户 id）
        route("GET", "api/getRongyunToken", r -> {
            Map<String, Object> u = user(r);
            return u == null ? fail(401, "请先登录") : ok(map("token", u.get("userId")));
        });
        route("GET", "api/getUserInfoForRongyun", r -> {
            Map<String, Object> u = users.get(String.valueOf(r.param("anchorUserId")));
            return u == null ? fail(400, "用户不存在") : ok(map("nickName", u.get("nickName"), "userCoverImg", u.get("userCoverImg")));
        });
        // 打开统计：来源与用户（未登录为 null）；分享人：记在当前用户上
        route("POST", "api/v2/insertLoginUserActive", r -> {
            Map<String, Object> u = user(r);
            opens.add(map("userId", u == null ? null : u.get("userId"), "source", r.param("source"), "createDateStr", now()));
            return ok(null);
        });
        route("POST", "api/v2/userJoinGroup", r -> {
            Map<String, Object> u = user(r);
            if (u == null) {
                return fail(401, "请先登录");
            }
            u.put("shareUserId", r.param("shareUserId"));
            return ok(null);
        });
        route("PUT", "api/userLastLogin", r -> {
            Map<String, Object> u = user(r);
            if (u == null) {
                return fail(401, "请先登录");
            }
            for (String f : new String[]{"cityName", "longitude", "latitude", "machineCode", "downloadRoute"}) {
                if (r.param(f) != null) {
                    u.put(f, r.param(f));
                }
            }
            return ok(null);
        });
    }

    private Map<String, Object> adPage(String slot) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> ad : ads.getOrDefault(slot, new ArrayList<>())) {
            if ("0".equals(ad.get("disabled"))) {
                list.add(ad);
            }
        }
        String n = String.valueOf(list.size());
        return map("list", list, "page", map("count", n, "counts", n, "page", "1", "pages", "1"));
    }

    private Map<String, Object> lastMessage(Map<String, Object> user, String type) {
        Map<String, Object> last = null;
        int unread = 0;
        for (Map<String, Object> m : messages) {
            if (type.equals(m.get("type")) && user.get("userId").equals(m.get("userId"))) {
                last = m;
                if (!Boolean.TRUE.equals(m.get("read"))) {
                    unread++;
                }
            }
        }
        if (last == null) {
            return null;
        }
        Map<String, Object> info = new LinkedHashMap<>(last);
        info.put("noReads", unread);
        return info;
    }

    // ========================= J4 手机验证码登录、密码登录、找回密码 =========================

    private void signInRoutes() {
        // 验证码登录页用 4 位码，手机登录页用 6 位码
        route("POST", "api/phone_number/sms", r -> sendCode(r.param("phoneNumber"), 4));
        route("POST", "api/app/phone_number_login/sms", r -> sendCode(r.param("phoneNumber"), 6));
        // 密码登录也走 api/login：smsCaptcha 为空、password 有值
        route("GET", "api/login", r -> r.param("password") == null || r.param("password").isEmpty()
                ? signIn(r.param("telephone"), r.param("smsCaptcha"))
                : passwordSignIn(r.param("telephone"), r.param("password")));
        route("POST", "api/app/phone_number_login", r -> signIn(r.param("phoneNumber"), r.param("smsCaptcha")));
        // 设置密码：手机号、该手机收到的验证码、新密码
        route("PUT", "api/user", this::resetPassword);
    }

    private Map<String, Object> sendCode(String phone, int digits) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return fail(400, "手机号码格式不正确！");
        }
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            code.append(random.nextInt(10));
        }
        smsCodes.put(phone, code.toString());
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return ok(null);
    }

    /** The last code sent to a phone and not yet used, as its owner reads it from the SMS. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    private boolean useCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    private Map<String, Object> userByPhone(String phone) {
        for (Map<String, Object> x : users.values()) {
            if (phone.equals(x.get("phoneNumber"))) {
                return x;
            }
        }
        return null;
    }

    private Map<String, Object> signIn(String phone, String code) {
        if (!useCode(phone, code)) {
            return fail(400, "验证码错误");
        }
        Map<String, Object> u = userByPhone(phone);
        if (u == null) {
            String id = String.valueOf(ids.incrementAndGet());
            u = map("userId", id, "userCode", id, "phoneNumber", phone, "telePhone", phone, "nickName", "",
                    "userCoverImg", "", "headImage", "", "sex", 0, "certificationPhase", 0, "goldIngotPrice", 0,
                    "goldNumber", 0, "goldIngotNumber", 0, "userType", "1", "sysLevel", "1",
                    "createDate", System.currentTimeMillis(), "createDateStr", now());
            users.put(id, u);
        }
        return session(u);
    }

    private Map<String, Object> session(Map<String, Object> u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, (String) u.get("userId"));
        return ok(map("token", token, "user", u));
    }

    private Map<String, Object> passwordSignIn(String phone, String password) throws Exception {
        Map<String, Object> u = phone == null ? null : userByPhone(phone);
        if (u == null || !sha256(password).equals(passwords.get(u.get("userId")))) {
            return fail(400, "手机号或密码错误");
        }
        return session(u);
    }

    private Map<String, Object> resetPassword(Req r) throws Exception {
        String phone = r.param("phoneNumber");
        String password = r.param("password");
        if (password == null || password.isEmpty()) {
            return fail(400, "请输入密码");
        }
        if (!useCode(phone, r.param("smsCaptcha"))) {
            return fail(400, "验证码错误");
        }
        Map<String, Object> u = userByPhone(phone);
        if (u == null) {
            return fail(400, "该手机号尚未注册");
        }
        passwords.put((String) u.get("userId"), sha256(password));
        return ok(u);
    }

    private static String sha256(String text) throws Exception {
        return hex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    // ========================= J11–J16 广场、帖子、评论、话题、我的动态、礼物 =========================

    // 帖子（id -> 记录）、楼层评论、楼中楼回复、点赞与收藏（"用户:类型:目标"）、评论点赞、话题（名 -> 记录）、礼物、打赏记录
    public final Map<String, Map<String, Object>> posts = new ConcurrentHashMap<>();
    public final Map<String, Map<String, Object>> floors = new ConcurrentHashMap<>();
    public final Map<String, Map<String, Object>> replies = new ConcurrentHashMap<>();
    public final java.util.Set<String> likes = ConcurrentHashMap.newKeySet();
    public final java.util.Set<String> stars = ConcurrentHashMap.newKeySet();
    public final java.util.Set<String> praises = ConcurrentHashMap.newKeySet();
    public final Map<String, Map<String, Object>> topics = new ConcurrentHashMap<>();
    public final List<Map<String, Object>> gifts = new CopyOnWriteArrayList<>();
    // 打赏记录（送礼人、收礼人、礼物、金币、时间），钱包的记录页也读它
    public final List<Map<String, Object>> rewards = new CopyOnWriteArrayList<>();
    // 帖子里的话题：<tag name="x">#x</tag> 或正文里的 #x
    private static final Pattern TOPIC_TAG = Pattern.compile("<tag\\s+name=\"([^\"]+)\"|#([^#\\s<>，。,.!！?？]+)");

    /** Adds a gift to the list that api/gifts serves (the real server's staff keep that list). */
    public Map<String, Object> addGift(String name, String image, int price) {
        Map<String, Object> g = map("id", String.valueOf(ids.incrementAndGet()), "giftName", name, "giftImg", image,
                "goldIngotPrice", price, "goldIngotPriceStr", String.valueOf(price), "giftSort", String.valueOf(gifts.size() + 1),
                "disabled", "0", "createDateStr", now());
        gifts.add(g);
        return g;
    }

    private void postRoutes() {
        route("POST", "admin/gifts", r -> ok(addGift(r.param("giftName"), r.param("giftImg") == null ? "" : r.param("giftImg"),
                Integer.parseInt(r.param("goldIngotPrice")))));
        // 发帖：有字或有图、有视频才收
        route("POST", "api/bar", r -> {
            Map<String, Object> u = user(r);
            if (u == null) {
                return fail(401, "请先登录");
            }
            String content = r.param("topicContent") == null ? "" : r.param("topicContent");
            if (content.trim().isEmpty() && empty(r.param("topicImage")) && empty(r.param("topicVideo"))) {
                return fail(400, "写点什么吧");
            }
            String id = String.valueOf(ids.incrementAndGet());
            Map<String, Object> p = map("id", id, "userId", u.get("userId"), "topicType", empty(r.param("topicType")) ? "1" : r.param("topicType"),
                    "topicTitle", r.param("topicTitle"), "topicContent", content, "topicTheme", r.param("topicTheme"),
                    "topicImage", r.param("topicImage") == null ? "" : r.param("topicImage"), "topicVideo", r.param("topicVideo"),
                    "videoDuration", r.param("videoDuration"), "topicImageWidth", r.param("topicImageWidth"),
                    "topicImageHeight", r.param("topicImageHeight"), "cityName", r.param("cityCode"),
                    "provinceName", r.param("provinceCode"), "postBarId", r.param("postBarId"), "sticky", "0", "disabled", "0",
                    "createDate", System.currentTimeMillis(), "createDateStr", now());
            posts.put(id, p);
            Matcher m = TOPIC_TAG.matcher(content);
            while (m.find()) {
                String name = m.group(1) != null ? m.group(1) : m.group(2);
                topics.computeIfAbsent(name, k -> map("hotTopicId", String.valueOf(ids.incrementAndGet()), "hotTopicContent", k, "hotTopicType", "1"));
            }
            return ok(view(p, u));
        });
        // 广场：全部（可按城市、发帖人），关注的人；分页，requestTime 为第一页的时刻，之后的新帖不插进翻页
        route("GET", "api/bars", r -> feed(r, p -> (empty(r.param("cityName")) || r.param("cityName").equals(p.get("cityName")))
                && (empty(r.param("anchorUserId")) || r.param("anchorUserId").equals(p.get("userId")))));
        route("GET", "api/bars/attention", r -> {
            Map<String, Object> u = user(r);
            return u == null ? fail(401, "请先登录") : feed(r, p -> following(u.get("userId"), p.get("userId")));
        });
        // 话题下的帖子（旧接口）
        route("GET", "api/app/bars", r -> feed(r, p -> empty(r.param("topicId")) || topicsOf(p).contains(topicName(r.param("topicId")))));
        route("GET", "api/bar/{id}", r -> detail(r));
        route("GET", "api/app/bar/{id}", r -> detail(r));
        // 点赞、收藏：一人一次
        route("POST", "api/app/like/{id}/{type}", r -> mark(r, likes, r.param("type"), true));
        route("DELETE", "api/app/like/{id}/{type}", r -> mark(r, likes, r.param("type"), false));
        route("POST", "api/app/star/{id}", r -> mark(r, stars, "bar", true));
        route("DELETE", "api/app/star/{id}", r -> mark(r, stars, "bar", false));
        // 置顶、删除：只有发帖人
        route("PUT", "api/bar/{id}/sticky", r -> ownPost(r, p -> p.put("sticky", "1".equals(r.param("sticky")) ? "1" : "0")));
        route("PUT", "api/bar/{id}/disabled", r -> ownPost(r, p -> p.put("disabled", "1")));
        // 评论（楼层）与楼中楼回复
        Handler floor = r -> {
            Map<String, Object> u = user(r);
            Map<String, Object> p = posts.get(String.valueOf(r.param("topicId")));
            if (u == null) {
                return fail(401, "请先登录");
            }
            if (p == null || "1".equals(p.get("disabled"))) {
                return fail(400, "帖子不存在");
            }
            if (empty(r.param("replyContent"))) {
                return fail(400, "请输入评论内容");
            }
            String id = String.valueOf(ids.incrementAndGet());
            floors.put(id, map("id", id, "topicId", p.get("id"), "userId", u.get("userId"), "replyContent", r.param("replyContent"),
                    "disabled", "0", "createDate", System.currentTimeMillis(), "createDateStr", now()));
            return said(ok(map("id", id)), "评论成功");
        };
        route("POST", "api/bar_reply", floor);
        route("POST", "api/app/bar_reply", floor);
        Handler reply = r -> {
            Map<String, Object> u = user(r);
            Map<String, Object> f = floors.get(String.valueOf(r.param("replyId")));
            if (u == null) {
                return fail(401, "请先登录");
            }
            if (f == null || "1".equals(f.get("disabled"))) {
                return fail(400, "评论不存在");
            }
            if (empty(r.param("replyContent"))) {
                return fail(400, "请输入回复内容");
            }
            // 回复楼中楼的某条时，回复给那条的作者，否则给楼主
            Map<String, Object> to = replies.get(String.valueOf(r.param("storeyId")));
            Map<String, Object> toUser = users.get(String.valueOf((to == null ? f : to).get("userId")));
            String id = String.valueOf(ids.incrementAndGet());
            replies.put(id, map("id", id, "topicId", f.get("topicId"), "replyId", f.get("id"), "userId", u.get("userId"),
                    "replyName", toUser == null ? "" : toUser.get("nickName"), "replyContent", r.param("replyContent"),
                    "disabled", "0", "createDate", System.currentTimeMillis(), "createDateStr", now()));
            return said(ok(map("id", id)), "回复成功");
        };
        route("POST", "api/bar_storey", reply);
        route("POST", "api/app/bar_storey", reply);
        route("PUT", "api/bar_reply/{id}", r -> removeOwn(r, floors));
        route("PUT", "api/bar_storey/{id}", r -> removeOwn(r, replies));
        route("POST", "api/app/bar_reply_praise", r -> {
            Map<String, Object> u = user(r);
            if (u == null) {
                return fail(401, "请先登录");
            }
            if (!floors.containsKey(String.valueOf(r.param("evalId")))) {
                return fail(400, "评论不存在");
            }
            return praises.add(u.get("userId") + ":" + r.param("evalId")) ? said(ok(null), "点赞成功") : fail(400, "已经赞过了");
        });
        // 话题：热门（按帖子数）与全部
        route("GET", "api/v2/topicHot", r -> ok(map("list", topicList(10))));
        route("GET", "api/v2/topicHotSearch", r -> ok(map("list", topicList(1000))));
        // 换一批话题：随机取至多 6 个，带各自的帖子数
        route("GET", "api/app/posttopics/rands", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> t : topicList(1000)) {
                list.add(map("topicId", t.get("hotTopicId"), "topicTitle", t.get("hotTopicContent"),
                        "topicSum", String.valueOf(t.get("hotTopicCounts")), "isTop", "0", "disabled", "0"));
            }
            java.util.Collections.shuffle(list, random);
            list = new ArrayList<>(list.subList(0, Math.min(6, list.size())));
            String n = String.valueOf(list.size());
            return ok(map("list", list, "page", map("count", n, "counts", n, "page", "1", "pages", "1")));
        });
        route("GET", "api/v2/topicDetails", r -> {
            String name = r.param("hotTopic");
            Map<String, Object> t = topics.get(String.valueOf(name));
            List<Map<String, Object>> all = new ArrayList<>();
            int comments = 0;
            for (Map<String, Object> p : visiblePosts()) {
                if (topicsOf(p).contains(name)) {
                    all.add(view(p, user(r)));
                    comments += counts(p)[0] + counts(p)[1] + counts(p)[2];
                }
            }
            int page = r.param("page") == null ? 1 : Integer.parseInt(r.param("page"));
            int size = r.param("size") == null ? 10 : Integer.parseInt(r.param("size"));
            List<Map<String, Object>> part = all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
            int pages = (all.size() + size - 1) / size;
            return ok(map("result", map("hotTopicId", t == null ? null : t.get("hotTopicId"), "barTopicCount", all.size(), "topicCommentSum", comments),
                    "list", map("result", part, "total", all.size(), "size", part.size(), "current", page, "pageSize", size,
                            "pageCount", pages, "hasPreviousPage", page > 1, "hasNextPage", page < pages)));
        });
        // 礼物与打赏：送礼人的金币减去礼物价，不够则不送
        route("GET", "api/gifts", r -> ok(map("list", gifts, "page", map("count", String.valueOf(gifts.size()), "page", "1", "pages", "1"))));
        route("POST", "api/user_reward", r -> {
            Map<String, Object> u = user(r);
            if (u == null) {
                return fail(401, "请先登录");
            }
            Map<String, Object> gift = null;
            for (Map<String, Object> g : gifts) {
                if (g.get("id").equals(r.param("giftId"))) {
                    gift = g;
                }
            }
            Map<String, Object> to = users.get(String.valueOf(r.param("anchorUserId")));
            if (gift == null || to == null) {
                return fail(400, gift == null ? "礼物不存在" : "用户不存在");
            }
            if (to == u) {
                return fail(400, "不能打赏自己");
            }
            int price = (Integer) gift.get("goldIngotPrice");
            synchronized (u) {
                int gold = ((Number) u.getOrDefault("goldIngotPrice", 0)).intValue();
                if (gold < price) {
                    return fail(400, "金币余额不足");
                }
                u.put("goldIngotPrice", gold - price);
            }
            rewards.add(map("id", String.valueOf(ids.incrementAndGet()), "userId", u.get("userId"), "anchorUserId", to.get("userId"),
                    "giftId", gift.get("id"), "giftName", gift.get("giftName"), "giftImg", gift.get("giftImg"), "goldIngotPrice", price,
                    "rewardType", r.param("rewardType"), "videoId", r.param("videoId"),
                    "createDate", System.currentTimeMillis(), "createDateStr", now()));
            addMessage((String) to.get("userId"), "gift", "收到礼物", u.get("nickName") + " 送给你 " + gift.get("giftName"));
            return ok(map("goldIngotPrice", u.get("goldIngotPrice")));
        });
    }

    /** Seconds of an MP4 file, from its movie header (mvhd: timescale, duration); null if none. */
    private static String mp4Duration(byte[] data) {
        int at = indexOf(data, "mvhd".getBytes(StandardCharsets.ISO_8859_1), 0);
        if (data.length < 12 || !"ftyp".equals(new String(data, 4, 4, StandardCharsets.ISO_8859_1)) || at < 0) {
            return null;
        }
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(data, at + 4, data.length - at - 4);
        boolean v1 = b.getInt() >>> 24 == 1;
        b.position(b.position() + (v1 ? 16 : 8));
        long scale = b.getInt() & 0xFFFFFFFFL;
        long duration = v1 ? b.getLong() : b.getInt() & 0xFFFFFFFFL;
        return scale == 0 ? null : String.format(java.util.Locale.ROOT, "%.3f", duration / (double) scale);
    }

    /** A success answer with the message the app shows. */
    private static Map<String, Object> said(Map<String, Object> answer, String message) {
        answer.put("message", message);
        return answer;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private List<Map<String, Object>> visiblePosts() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : posts.values()) {
            if (!"1".equals(p.get("disabled"))) {
                list.add(p);
            }
        }
        // 新帖在前
        list.sort((a, b) -> Long.compare((Long) b.get("createDate"), (Long) a.get("createDate")) != 0
                ? Long.compare((Long) b.get("createDate"), (Long) a.get("createDate"))
                : Integer.compare(Integer.parseInt((String) b.get("id")), Integer.parseInt((String) a.get("id"))));
        return list;
    }

    private Map<String, Object> feed(Req r, java.util.function.Predicate<Map<String, Object>> filter) {
        int page = empty(r.param("page")) ? 1 : Integer.parseInt(r.param("page"));
        int size = empty(r.param("size")) ? 20 : Integer.parseInt(r.param("size"));
        long requestTime = empty(r.param("requestTime")) ? System.currentTimeMillis() : Long.parseLong(r.param("requestTime"));
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> p : visiblePosts()) {
            if ((Long) p.get("createDate") <= requestTime && filter.test(p)) {
                all.add(p);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            list.add(view(all.get(i), user(r)));
        }
        String n = String.valueOf(all.size());
        return ok(map("requestTime", String.valueOf(requestTime), "list", list,
                "page", map("count", String.valueOf(list.size()), "counts", n, "page", String.valueOf(page),
                        "pages", String.valueOf((all.size() + size - 1) / size))));
    }

    /** Likes, stars and live floors of a post: {likes, stars, floors}. */
    private int[] counts(Map<String, Object> p) {
        int[] c = new int[3];
        for (String k : likes) {
            c[0] += k.endsWith(":bar:" + p.get("id")) ? 1 : 0;
        }
        for (String k : stars) {
            c[1] += k.endsWith(":bar:" + p.get("id")) ? 1 : 0;
        }
        for (Map<String, Object> f : floors.values()) {
            c[2] += p.get("id").equals(f.get("topicId")) && "0".equals(f.get("disabled")) ? 1 : 0;
        }
        return c;
    }

    /** A post as a viewer sees it: the author's name and picture, counts, own marks, its floors. */
    private Map<String, Object> view(Map<String, Object> p, Map<String, Object> viewer) {
        Map<String, Object> v = new LinkedHashMap<>(p);
        Map<String, Object> author = users.getOrDefault(String.valueOf(p.get("userId")), new HashMap<>());
        Object me = viewer == null ? null : viewer.get("userId");
        int[] c = counts(p);
        v.put("nickName", author.get("nickName"));
        v.put("userCoverImg", author.get("userCoverImg"));
        v.put("sex", author.get("sex"));
        v.put("likeCount", String.valueOf(c[0]));
        v.put("collectCount", String.valueOf(c[1]));
        v.put("evalCount", String.valueOf(c[2]));
        v.put("replyNum", String.valueOf(c[2]));
        v.put("ifLike", likes.contains(me + ":bar:" + p.get("id")) ? "1" : "0");
        v.put("ifCollect", stars.contains(me + ":bar:" + p.get("id")) ? "1" : "0");
        v.put("ifFollower", following(me, p.get("userId")) ? "1" : "0");
        v.put("isOwner", p.get("userId").equals(me) ? "1" : "0");
        List<Map<String, Object>> evals = new ArrayList<>();
        for (Map<String, Object> f : sorted(floors, "topicId", p.get("id"))) {
            Map<String, Object> e = withAuthor(f);
            List<Map<String, Object>> stores = new ArrayList<>();
            for (Map<String, Object> s : sorted(replies, "replyId", f.get("id"))) {
                stores.add(withAuthor(s));
            }
            int n = 0;
            for (String k : praises) {
                n += k.endsWith(":" + f.get("id")) ? 1 : 0;
            }
            e.put("stores", stores);
            e.put("praiseNum", String.valueOf(n));
            e.put("isPraise", praises.contains(me + ":" + f.get("id")) ? "1" : "0");
            evals.add(e);
        }
        v.put("evals", evals);
        return v;
    }

    private List<Map<String, Object>> sorted(Map<String, Map<String, Object>> records, String field, Object value) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> x : records.values()) {
            if (value.equals(x.get(field)) && "0".equals(x.get("disabled"))) {
                list.add(x);
            }
        }
        list.sort((a, b) -> Integer.compare(Integer.parseInt((String) a.get("id")), Integer.parseInt((String) b.get("id"))));
        return list;
    }

    private Map<String, Object> withAuthor(Map<String, Object> x) {
        Map<String, Object> v = new LinkedHashMap<>(x);
        Map<String, Object> author = users.getOrDefault(String.valueOf(x.get("userId")), new HashMap<>());
        v.put("nickName", author.get("nickName"));
        v.put("userCoverImg", author.get("userCoverImg"));
        v.put("sex", author.get("sex"));
        return v;
    }

    private Map<String, Object> detail(Req r) {
        Map<String, Object> p = posts.get(r.param("id"));
        if (p == null || "1".equals(p.get("disabled"))) {
            return fail(400, "帖子不存在或已删除");
        }
        return ok(view(p, user(r)));
    }

    private Map<String, Object> mark(Req r, java.util.Set<String> marks, String type, boolean add) {
        Map<String, Object> u = user(r);
        if (u == null) {
            return fail(401, "请先登录");
        }
        if (!posts.containsKey(r.param("id"))) {
            return fail(400, "帖子不存在");
        }
        String key = u.get("userId") + ":" + type.toLowerCase() + ":" + r.param("id");
        boolean changed = add ? marks.add(key) : marks.remove(key);
        return changed ? ok(null) : fail(400, add ? "已经操作过了" : "还没有操作过");
    }

    private Map<String, Object> ownPost(Req r, java.util.function.Consumer<Map<String, Object>> change) {
        Map<String, Object> u = user(r);
        Map<String, Object> p = posts.get(r.param("id"));
        if (u == null) {
            return fail(401, "请先登录");
        }
        if (p == null || "1".equals(p.get("disabled"))) {
            return fail(400, "帖子不存在");
        }
        if (!u.get("userId").equals(p.get("userId"))) {
            return fail(403, "只能操作自己的帖子");
        }
        change.accept(p);
        return ok(null);
    }

    private Map<String, Object> removeOwn(Req r, Map<String, Map<String, Object>> records) {
        Map<String, Object> u = user(r);
        Map<String, Object> x = records.get(r.param("id"));
        if (u == null) {
            return fail(401, "请先登录");
        }
        if (x == null || "1".equals(x.get("disabled"))) {
            return fail(400, "评论不存在");
        }
        if (!u.get("userId").equals(x.get("userId"))) {
            return fail(403, "只能删除自己的评论");
        }
        x.put("disabled", "1");
        return ok(null);
    }

    private List<String> topicsOf(Map<String, Object> p) {
        List<String> names = new ArrayList<>();
        Matcher m = TOPIC_TAG.matcher(String.valueOf(p.get("topicContent")));
        while (m.find()) {
            names.add(m.group(1) != null ? m.group(1) : m.group(2));
        }
        return names;
    }

    private String topicName(String topicId) {
        for (Map<String, Object> t : topics.values()) {
            if (t.get("hotTopicId").equals(topicId)) {
                return (String) t.get("hotTopicContent");
            }
        }
        return null;
    }

    /** Topics by their number of live posts, most first; at most n. */
    private List<Map<String, Object>> topicList(int n) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> t : topics.values()) {
            int count = 0;
            for (Map<String, Object> p : visiblePosts()) {
                count += topicsOf(p).contains(t.get("hotTopicContent")) ? 1 : 0;
            }
            Map<String, Object> v = new LinkedHashMap<>(t);
            v.put("hotTopicCounts", count);
            list.add(v);
        }
        list.sort((a, b) -> Integer.compare((Integer) b.get("hotTopicCounts"), (Integer) a.get("hotTopicCounts")));
        return list.subList(0, Math.min(n, list.size()));
    }

    // ========================= 暂代：由其他分支提供 =========================

    // 关注（关注人 -> 被关注人）
    public final java.util.Set<String> follows = ConcurrentHashMap.newKeySet();

    private boolean following(Object me, Object other) {
        return me != null && follows.contains(me + "->" + other);
    }

    private void borrowedRoutes() {
        // 暂代：由 i14 提供
        route("POST", "api/follow/{userId}", r -> {
            Map<String, Object> u = user(r);
            return u == null ? fail(401, "请先登录") : ok(follows.add(u.get("userId") + "->" + r.param("userId")));
        });
        // 暂代：由 i14 提供
        route("DELETE", "api/follow/{userId}", r -> {
            Map<String, Object> u = user(r);
            return u == null ? fail(401, "请先登录") : ok(follows.remove(u.get("userId") + "->" + r.param("userId")));
        });
        // 暂代：由 i14 提供（旧接口，表单里带 token）
        route("POST", "api/app/follow/{userId}", r -> {
            Map<String, Object> u = user(r);
            return u == null ? fail(401, "请先登录") : ok(follows.add(u.get("userId") + "->" + r.param("userId")));
        });
        // 暂代：由 j67 提供。七牛上传凭证：ak:签名:base64(上传策略)，SDK 从策略里读空间名
        route("GET", "api/getQiniuToken", r -> {
            if (user(r) == null) {
                return fail(401, "请先登录");
            }
            String policy = "{\"scope\":\"mireza\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
            String encoded = java.util.Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
            return ok("standin:" + hex(MessageDigest.getInstance("SHA-1").digest(encoded.getBytes(StandardCharsets.UTF_8))) + ":" + encoded);
        });
    }

    // ========================= HTTP =========================

    private void serve(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Req req = new Req(ex.getRequestMethod(), path);
            req.headerToken = ex.getRequestHeaders().getFirst("token");
            parseQuery(req, ex.getRequestURI().getRawQuery());
            req.body = readAll(ex.getRequestBody());
            parseBody(req, String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")));
            Object answer = null;
            int code = 200;
            String[] segments = path.split("/", -1);
            for (Route route : routes) {
                if (route.matches(req, segments)) {
                    try {
                        answer = route.handler.handle(req);
                    } catch (Exception e) {
                        e.printStackTrace();
                        answer = fail(500, String.valueOf(e));
                    }
                    break;
                }
            }
            if (answer == null && "GET".equals(req.method) && files.containsKey(path)) {
                answer = new Raw(files.get(path), URLConnection.guessContentTypeFromName(path));
            }
            if (answer == null) {
                System.out.println("[backend] no route: " + req.method + " " + path);
                code = 404;
                answer = fail(404, "no route " + path);
            }
            byte[] out;
            String type;
            if (answer instanceof Raw) {
                out = ((Raw) answer).bytes;
                type = ((Raw) answer).type == null ? "application/octet-stream" : ((Raw) answer).type;
            } else {
                out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.getResponseHeaders().set("X-Reqid", Integer.toHexString(handled.get() + 1));
            ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } finally {
            handled.incrementAndGet();
            inFlight.decrementAndGet();
            ex.close();
        }
    }

    private static void parseQuery(Req req, String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            req.params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseBody(Req req, String contentType) {
        if (req.body.length == 0) {
            return;
        }
        if (contentType.contains("multipart/")) {
            parseMultipart(req, contentType);
        } else if (contentType.contains("x-www-form-urlencoded")) {
            parseQuery(req, new String(req.body, StandardCharsets.UTF_8));
        } else if (contentType.contains("json") || req.body[0] == '{' || req.body[0] == '[') {
            try {
                req.json = JsonParser.parseString(new String(req.body, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                return;
            }
            if (req.json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : ((JsonObject) req.json).entrySet()) {
                    JsonElement v = e.getValue();
                    req.params.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        }
    }

    /** Text parts go to params, every part's bytes to parts, by their form name. */
    private static void parseMultipart(Req req, String contentType) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!bm.find()) {
            return;
        }
        byte[] boundary = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("name=\"([^\"]*)\"");
        int pos = indexOf(req.body, boundary, 0);
        while (pos >= 0) {
            int start = pos + boundary.length + 2;
            int headEnd = indexOf(req.body, blank, start);
            int next = headEnd < 0 ? -1 : indexOf(req.body, boundary, headEnd + 4);
            if (next < 0) {
                return;
            }
            String head = new String(req.body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(req.body, headEnd + 4, next - 2);
            Matcher m = name.matcher(head);
            if (m.find()) {
                req.parts.put(m.group(1), content);
                if (!head.contains("filename=")) {
                    req.params.put(m.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
