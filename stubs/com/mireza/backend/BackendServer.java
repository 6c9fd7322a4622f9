/*
 * Stands in for the app's own server, which can't be had. A small HTTP server (the JDK's
 * com.sun.net.httpserver) on 127.0.0.1 that keeps what the app sends in memory and answers from it
 * in the app's envelopes {status, message, data} (status 200 on success, 401 without a signed-in
 * user, 400 for refused input, 404 for an unknown route). Routes are keyed by method and path,
 * "{name}" matching one segment; parameters come from the query, a form, a JSON or a multipart
 * body. It also takes Qiniu form uploads (multipart POST to "/") and serves every stored file back
 * under its key. Ads, messages, interests, attributes and the photo wall get in through the admin
 * routes or the Java methods, none by default.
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
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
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

    // 存储：用户（userId -> 资料）、登录凭证（token -> userId）、验证码（手机 -> 码）、密码、广告（位置 -> 列表）、消息、打开记录、文件、意见反馈
    public final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    // 密码只存 SHA-256（userId -> hash），不随用户资料返回
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, Object>>> ads = new ConcurrentHashMap<>();
    public final List<Map<String, Object>> messages = new CopyOnWriteArrayList<>();
    public final List<Map<String, Object>> opens = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    // 专题文章（id -> 文章）、购物车（userId -> 加入的商品）
    private final Map<String, Map<String, Object>> articles = new ConcurrentHashMap<>();
    public final Map<String, List<Map<String, Object>>> carts = new ConcurrentHashMap<>();
    // 店铺（userId -> 开店记录）、店铺登录密码（userId -> SHA-256）、不能开店的用户（userId -> 原因）
    public final Map<String, Map<String, Object>> staff = new ConcurrentHashMap<>();
    private final Map<String, String> staffPasswords = new ConcurrentHashMap<>();
    private final Map<String, String> shopRefusals = new ConcurrentHashMap<>();
    // 商品（按放入的先后）
    public final List<Map<String, Object>> products = new CopyOnWriteArrayList<>();
    public final List<Map<String, Object>> feedbacks = new CopyOnWriteArrayList<>();
    public final List<Map<String, Object>> reports = new CopyOnWriteArrayList<>();
    private Map<String, Object> orgin;
    // 兴趣偏好、用户属性（类别 -> 参数列表）、七牛上传凭证（token -> userId）
    private final List<Map<String, Object>> preferences = new CopyOnWriteArrayList<>();
    private final Map<String, List<Map<String, Object>>> attributes = new ConcurrentHashMap<>();
    private final Map<String, String> uploadTokens = new ConcurrentHashMap<>();
    // 关注、拉黑、访问、查看微信号：各一条记录 {userId 做的人, targetId 对象, createDate}；相册照片 {userId, photoImg, authStatus}
    public final List<Map<String, Object>> follows = new CopyOnWriteArrayList<>();
    public final List<Map<String, Object>> blacks = new CopyOnWriteArrayList<>();
    public final List<Map<String, Object>> visits = new CopyOnWriteArrayList<>();
    public final List<Map<String, Object>> wechatViews = new CopyOnWriteArrayList<>();
    public final List<Map<String, Object>> photos = new CopyOnWriteArrayList<>();
    // 贴吧签到 {userId, postBarId, day}
    public final List<Map<String, Object>> barSigns = new CopyOnWriteArrayList<>();
    // 每次贴吧签到得到的兔币（加到签到人的 goldNumber）
    public int signGold = 5;
    // 查看一次微信号的金币价（从查看者的 goldIngotPrice 里扣）
    public int wxViewMoney = 10;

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
        searchRoutes();
        videoRoutes();
        feedbackRoutes();
        reportRoutes();
        visitorRoutes();
        accountRoutes();
        profileRoutes();
        peopleRoutes();
        wechatRoutes();
        postRoutes();
        walletRoutes();
        messageRoutes();
        photoRoutes();
        shopRoutes();
        accountRecordRoutes();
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
        route("POST", "admin/messages", r -> ok(addMessage(r.param("userId"), r.param("type"), r.param("title"), r.param("content"), r.param("sender"), r.param("targetImg"))));
        route("POST", "admin/talents", r -> ok(signTalent(r.param("userId"), num(r.param("barBonusPool")))));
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
            // An upload without a token is taken here, and an issued token is accepted without
            // checking its signature or deadline; Qiniu answers 401 to a form upload that lacks a
            // valid, unexpired upload token.
            if (r.param("token") != null && !uploadTokens.containsKey(r.param("token"))) {
                return fail(401, "bad token");
            }
            // The hash here is the lower-case hex SHA-1 of the whole file; Qiniu's hash is its
            // etag, a URL-safe Base64 text built from SHA-1 digests, so the two differ for the
            // same bytes.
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
            // 发视频的凭证：回答是它的 returnBody
            if (videoUploadTokens.containsKey(String.valueOf(r.param("token")))) {
                return videoUploaded(r.param("token"), key, data);
            }
            return answer;
        });
    }

    // ========================= 启动页、主页 =========================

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
            u.put("lastLoginTime", System.currentTimeMillis());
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

    // ========================= 手机验证码登录、密码登录、找回密码 =========================

    private void signInRoutes() {
        // 验证码登录页用 4 位码，手机登录页用 6 位码
        route("POST", "api/phone_number/sms", r -> sendCode(r.param("phoneNumber"), 4));
        route("POST", "api/app/phone_number_login/sms", r -> sendCode(r.param("phoneNumber"), 6));
        // 密码登录也走 api/login：smsCaptcha 为空、password 有值
        route("GET", "api/login", r -> r.param("password") == null || r.param("password").isEmpty()
                ? signIn(r.param("telephone"), r.param("smsCaptcha"))
                : passwordSignIn(r.param("telephone"), r.param("password")));
        route("POST", "api/app/phone_number_login", r -> signIn(r.param("phoneNumber"), r.param("smsCaptcha")));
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
        // No text message is sent here: the code only goes to standard output and to smsCode,
        // whereas the app's server delivers it to the phone by SMS.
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
            if (phone.equals(x.get("phoneNumber")) && !"1".equals(x.get("platStatus"))) {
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
                    "goldNumber", 0, "goldNumberStr", "0", "goldIngotNumber", 0, "goldIngotNumberStr", "0",
                    "userType", "1", "sysLevel", "1",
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

    // ========================= 广场、帖子、评论、话题、我的动态、礼物 =========================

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
        route("POST", "api/app/star/{id}", r -> "VIDEO".equals(r.param("type")) ? videoMark(r, stars, "video", true) : mark(r, stars, "bar", true));
        route("DELETE", "api/app/star/{id}", r -> "VIDEO".equals(r.param("type")) ? videoMark(r, stars, "video", false) : mark(r, stars, "bar", false));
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
        route("POST", "api/user_reward", userReward);
    }

    // 打赏：帖子、私聊与视频共用（视频的打赏不带 anchorUserId，收礼人是视频作者）
    private final Handler userReward = r -> {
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
        Map<String, Object> video = r.param("anchorUserId") == null ? this.videos.get(String.valueOf(r.param("videoId"))) : null;
        Map<String, Object> to = users.get(String.valueOf(video != null ? video.get("userId") : r.param("anchorUserId")));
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
        Map<String, Object> reward = map("id", String.valueOf(ids.incrementAndGet()), "userId", u.get("userId"), "anchorUserId", to.get("userId"),
                "giftId", gift.get("id"), "giftName", gift.get("giftName"), "giftImg", gift.get("giftImg"), "goldIngotPrice", price,
                "rewardType", r.param("rewardType"), "videoId", r.param("videoId"),
                "createDate", System.currentTimeMillis(), "createDateStr", now());
        rewards.add(reward);
        // 送礼的人的钱包记一笔支出
        addAccount((String) u.get("userId"), "OUT", price, "赠送" + gift.get("giftName"), (String) reward.get("id"));
        giftSent(reward);
        return ok(map("goldIngotPrice", u.get("goldIngotPrice")));
    };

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

    private boolean following(Object me, Object other) {
        return me != null && find(follows, String.valueOf(me), String.valueOf(other)) != null;
    }

    // ========================= 谁看过我 =========================

    private void visitorRoutes() {
        // 看过我主页的人（打开资料页时记下），最近的在前；每人一条，带其来访次数
        route("GET", "api/visitor", r -> {
            Map<String, Object> me = user(r);
            if (me == null) {
                return fail(401, "请先登录");
            }
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> v : visits) {
                if (me.get("userId").equals(v.get("targetId")) && users.containsKey(v.get("userId"))) {
                    mine.add(0, v);
                }
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> v : pageOf(mine, r)) {
                Map<String, Object> u = users.get(v.get("userId"));
                list.add(map("bossId", u.get("userId"), "nickName", u.get("nickName"), "userCoverImg", u.get("userCoverImg"),
                        "sex", str(u.get("sex")), "age", u.get("age"), "height", u.get("height"), "weight", u.get("weight"),
                        "income", u.get("income"), "mylable", u.get("mylable"), "userPs", u.get("introduce"), "num", v.get("num"),
                        "visitTimeStr", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date((Long) v.get("createDate")))));
            }
            return ok(map("list", list, "page", pageInfo(mine.size(), r)));
        });
    }

    // ========================= 举报 =========================

    private void reportRoutes() {
        // 举报：理由、内容、对象（编号与类型）都要有；记下举报人
        route("POST", "api/report", r -> {
            Map<String, Object> u = user(r);
            if (u == null) {
                return fail(401, "请先登录");
            }
            for (String f : new String[]{"reportType", "reportContent", "targetNo", "targetType"}) {
                if (r.param(f) == null || r.param(f).trim().isEmpty()) {
                    return fail(400, "举报信息不完整");
                }
            }
            reports.add(map("id", String.valueOf(ids.incrementAndGet()), "userId", u.get("userId"),
                    "reportType", r.param("reportType"), "reportContent", r.param("reportContent"),
                    "targetNo", r.param("targetNo"), "targetType", r.param("targetType"), "createDateStr", now()));
            Map<String, Object> answer = ok(null);
            answer.put("message", "举报成功，我们会尽快处理");
            return answer;
        });
    }

    // ========================= 客服电话、意见反馈 ==================
    /** The customer-service and business phones that api/orgin gives (none until set). */
    public void setOrgin(String contactTel, String merchantsTel) {
        orgin = map("contactTel", contactTel, "merchantsTel", merchantsTel);
    }

    private void feedbackRoutes() {
        route("POST", "admin/orgin", r -> {
            setOrgin(r.param("contactTel"), r.param("merchantsTel"));
            return ok(orgin);
        });
        route("GET", "api/orgin", r -> ok(orgin));
        route("POST", "api/feedback", r -> {
            Map<String, Object> u = user(r);
            if (u == null) {
                return fail(401, "请先登录");
            }
            if (r.param("text") == null || r.param("text").trim().isEmpty()) {
                return fail(400, "请输入您的意见反馈内容");
            }
            Map<String, Object> f = map("id", String.valueOf(ids.incrementAndGet()), "userId", u.get("userId"),
                    "feedbackType", r.param("feedbackType"), "text", r.param("text"),
                    "contactInformation", r.param("contactInformation"), "createDateStr", now());
            feedbacks.add(f);
            Map<String, Object> answer = ok(f);
            answer.put("message", "感谢您的反馈");
            return answer;
        });
    }

    // ========================= 注销账号 =========================

    private void accountRoutes() {
        // 注销：账号关闭（platStatus 为 1），它的登录凭证作废；同一手机号再登录即是新账号
        route("POST", "api/user_extend_plat_status", r -> {
            Map<String, Object> u = user(r);
            if (u == null) {
                return fail(401, "请先登录");
            }
            u.put("platStatus", "1");
            tokens.values().removeIf(id -> id.equals(u.get("userId")));
            return ok(null);
        });
    }

    // ========================= 资料设置、人脸认证 =========================

    /** The attribute kinds of api/attributeList: occupation, income, emotional, mylable, expectations. */
    public static final List<String> ATTRIBUTE_KINDS = Arrays.asList("occupation", "income", "emotional", "mylable", "expectations");

    // 用户不能自己改的字段：身份、账户、认证状态
    private static final Set<String> FIXED_FIELDS = Set.of("token", "userId", "userCode", "phoneNumber", "telePhone",
            "authStatus", "goldIngotPrice", "goldNumber", "goldNumberStr", "goldIngotNumber", "goldIngotNumberStr",
            "userType", "sysLevel", "createDate", "createDateStr", "validDateStr", "chargeLevelImg", "password", "smsCaptcha");

    /** Adds an interest of api/preferenceList (staff data). */
    public Map<String, Object> addPreference(String name, String image) {
        Map<String, Object> p = map("id", String.valueOf(ids.incrementAndGet()), "preferenceName", name,
                "preferenceImg", image == null ? "" : image);
        preferences.add(p);
        return p;
    }

    /** Adds a value of one attribute kind (see ATTRIBUTE_KINDS) of api/attributeList (staff data). */
    public Map<String, Object> addAttribute(String kind, String value) {
        if (!ATTRIBUTE_KINDS.contains(kind)) {
            throw new IllegalArgumentException("attribute kind " + kind);
        }
        Map<String, Object> a = map("id", String.valueOf(ids.incrementAndGet()), "paramValue", value);
        attributes.computeIfAbsent(kind, k -> new CopyOnWriteArrayList<>()).add(a);
        return a;
    }

    private void profileRoutes() {
        route("POST", "admin/preferences", r -> ok(addPreference(r.param("preferenceName"), r.param("preferenceImg"))));
        route("POST", "admin/attributes", r -> ATTRIBUTE_KINDS.contains(r.param("kind"))
                ? ok(addAttribute(r.param("kind"), r.param("paramValue"))) : fail(400, "kind"));
        route("GET", "api/preferenceList", r -> user(r) == null ? fail(401, "请先登录") : ok(map("list", preferences)));
        route("GET", "api/attributeList", r -> {
            if (user(r) == null) {
                return fail(401, "请先登录");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            for (String kind : ATTRIBUTE_KINDS) {
                data.put(kind + "List", attributes.getOrDefault(kind, new ArrayList<>()));
            }
            return ok(data);
        });
        // 七牛上传凭证：AK:签名:base64(上传策略)，上传时核对
        route("GET", "api/getQiniuToken", r -> {
            Map<String, Object> u = user(r);
            if (u == null) {
                return fail(401, "请先登录");
            }
            String policy = gson.toJson(map("scope", "mireza", "deadline", System.currentTimeMillis() / 1000 + 3600));
            // The middle part is a random id, not Qiniu's HMAC-SHA1 signature of the encoded
            // policy under the secret key, so Qiniu itself would refuse this token; the upload
            // route here only checks that the token was issued.
            String token = "mireza:" + UUID.randomUUID().toString().replace("-", "") + ":"
                    + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
            uploadTokens.put(token, (String) u.get("userId"));
            return ok(token);
        });
        // 带验证码的是设置密码（手机号、该手机收到的验证码、新密码），其余是改资料
        route("PUT", "api/user", r -> r.param("smsCaptcha") != null ? resetPassword(r) : updateProfile(r));
        route("POST", "api/user_extend", this::updateProfile);
    }

    /**
     * Stores the sent fields on the signed-in user and answers the whole user. The phase only moves
     * forward; a face photo (biopsyPhotos) must be an uploaded file and makes the user verified.
     */
    private Map<String, Object> updateProfile(Req r) {
        Map<String, Object> u = user(r);
        if (u == null) {
            return fail(401, "请先登录");
        }
        String face = r.param("biopsyPhotos");
        if (face != null && !files.containsKey(face)) {
            return fail(400, "人脸照片未上传");
        }
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            String f = e.getKey();
            if (FIXED_FIELDS.contains(f) || e.getValue() == null) {
                continue;
            }
            if ("sex".equals(f)) {
                u.put(f, Integer.parseInt(e.getValue()));
            } else if ("certificationPhase".equals(f)) {
                int was = u.get(f) instanceof Number ? ((Number) u.get(f)).intValue() : 0;
                u.put(f, Math.max(Integer.parseInt(e.getValue()), was));
            } else {
                // 常住地的省、市按资料页读回的名字存（provinceCode、cityCode）
                u.put("province".equals(f) || "city".equals(f) ? f + "Code" : f, e.getValue());
            }
        }
        if (face != null) {
            u.put("authStatus", "3");
        }
        return ok(u);
    }

    // ========================= 首页列表、个人主页、关注与黑名单 =========================

    private void peopleRoutes() {
        // 首页三个列表：异性（未设性别时不限），按 authStatus、城市筛选；onLine 按最近登录，newPeople 按注册时间
        route("GET", "api/index_main", r -> {
            Map<String, Object> me = user(r);
            if (me == null) {
                return fail(401, "请先登录");
            }
            int mySex = num(me.get("sex"));
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> u : users.values()) {
                if (u == me || (mySex != 0 && num(u.get("sex")) != 3 - mySex)) {
                    continue;
                }
                if (!isEmpty(r.param("authStatus")) && !r.param("authStatus").equals(str(u.get("authStatus")))) {
                    continue;
                }
                if (!isEmpty(r.param("cityName")) && !r.param("cityName").equals(cityOf(u))) {
                    continue;
                }
                found.add(u);
            }
            String order = "newPeople".equals(r.param("show")) ? "createDate" : "lastLoginTime";
            found.sort((a, b) -> Long.compare(time(b, order), time(a, order)));
            long now = System.currentTimeMillis();
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> u : pageOf(found, r)) {
                list.add(map("userId", u.get("userId"), "nickName", u.get("nickName"), "userCoverImg", u.get("userCoverImg"),
                        "sex", num(u.get("sex")), "authStatus", num(u.get("authStatus")), "age", u.get("age"),
                        "height", u.get("height"), "weight", u.get("weight"), "income", u.get("income"),
                        "mylable", u.get("mylable"), "occupation", u.get("occupation"), "emotional", u.get("emotional"),
                        "introduce", u.get("introduce"), "cityName", cityOf(u), "loginDate", time(u, "lastLoginTime"),
                        "sysDate", now, "updateDateStr", u.get("createDateStr")));
            }
            Map<String, Object> data = map("list", list, "page", pageInfo(found.size(), r), "requestTime", String.valueOf(now));
            Map<String, Object> answer = ok(data);
            answer.put("currentTimeMillis", now);
            return answer;
        });
        // 个人主页：资料、关注/拉黑状态、微信号是否已看、照片；登录的人看别人时记一次访问（访客列表用）
        route("GET", "api/user_center", r -> {
            Map<String, Object> me = user(r);
            // 达人 id（anchorId）即其用户 id
            Map<String, Object> u = users.get(String.valueOf(isEmpty(r.param("anchorUserId")) ? r.param("anchorId") : r.param("anchorUserId")));
            if (u == null) {
                return fail(400, "用户不存在");
            }
            String meId = me == null ? "" : (String) me.get("userId"), id = (String) u.get("userId");
            if (me != null && !meId.equals(id)) {
                Map<String, Object> was = find(visits, meId, id), visit = relation(meId, id);
                visit.put("num", was == null ? 1 : num(was.get("num")) + 1);
                visits.removeIf(v -> meId.equals(v.get("userId")) && id.equals(v.get("targetId")));
                visits.add(visit);
            }
            boolean viewed = meId.equals(id) || find(wechatViews, meId, id) != null;
            Map<String, Object> info = new LinkedHashMap<>(u);
            info.put("sex", num(u.get("sex")));
            info.put("cityName", u.get("cityCode"));
            info.put("lastLoginCityName", u.get("cityName"));
            info.put("lastLoginTime", time(u, "lastLoginTime"));
            info.put("ifFollow", find(follows, meId, id) == null ? 0 : 1);
            info.put("ifBlack", find(blacks, meId, id) == null ? 0 : 1);
            info.put("isWxNumber", isEmpty(str(u.get("wxNumber"))) ? 0 : 1);
            info.put("isViewWechat", viewed ? 1 : 0);
            info.put("wxNumber", viewed ? u.get("wxNumber") : null);
            List<Object> photoList = new ArrayList<>();
            for (Map<String, Object> p : photos) {
                if (id.equals(p.get("userId"))) {
                    photoList.add(map("photoImg", p.get("photoImg"), "authStatus", num(p.get("authStatus"))));
                }
            }
            // 最近一条带图的动态的图
            String lastPic = null;
            for (Map<String, Object> p : visiblePosts()) {
                if (lastPic == null && id.equals(String.valueOf(p.get("userId"))) && !isEmpty(str(p.get("topicImage")))) {
                    lastPic = str(p.get("topicImage"));
                }
            }
            Map<String, Object> answer = ok(map("user", info, "photoList", photoList, "userPreferenceList", new ArrayList<>(),
                    "topicLastPic", lastPic,
                    "userInfo", talentInfo(meId, u), "barBonusPool", bonusPool(meId, u),
                    "gameInfo", map("gameList", new ArrayList<>(), "evalList", new ArrayList<>(), "evalStylelist", new ArrayList<>()),
                    "videoCollectionMap", map("list", new ArrayList<>())));
            answer.put("currentTimeMillis", System.currentTimeMillis());
            return answer;
        });
        // 关注与取消（新旧两套路径同一条记录）
        for (String path : new String[]{"api/follow/{userId}", "api/app/follow/{userId}"}) {
            route("POST", path, r -> relate(r, follows, true, "已关注"));
            route("DELETE", path, r -> relate(r, follows, false, "未关注"));
        }
        route("POST", "api/user_black/{userId}", r -> relate(r, blacks, true, "已在黑名单中"));
        route("DELETE", "api/user_black/{userId}", r -> relate(r, blacks, false, "不在黑名单中"));
        route("GET", "api/follows", r -> relationPage(r, follows));
        route("GET", "api/user_blacks", r -> relationPage(r, blacks));
        // 达人主页的拉黑：targetId 为达人 id（即用户 id），与 api/user_black 同一条记录
        route("POST", "api/app/anchor_black", r -> {
            r.params.put("userId", r.param("targetId"));
            return relate(r, blacks, true, "已在黑名单中");
        });
        route("DELETE", "api/app/anchor_black", r -> {
            r.params.put("userId", r.param("targetId"));
            return relate(r, blacks, false, "不在黑名单中");
        });
        // 某人的动态，新的在前
        route("GET", "api/bars/anchor", r -> {
            String id = isEmpty(r.param("sendUserId")) ? r.param("anchorUserId") : r.param("sendUserId");
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> p : visiblePosts()) {
                if (String.valueOf(p.get("userId")).equals(id)) {
                    mine.add(p);
                }
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : pageOf(mine, r)) {
                Map<String, Object> item = new LinkedHashMap<>(p);
                Map<String, Object> u = users.get(id);
                if (u != null) {
                    item.put("nickName", u.get("nickName"));
                    item.put("userCoverImg", u.get("userCoverImg"));
                    item.put("sex", str(u.get("sex")));
                }
                list.add(item);
            }
            Map<String, Object> page = pageInfo(mine.size(), r);
            page.replaceAll((k, v) -> String.valueOf(v));
            return ok(map("list", list, "page", page, "requestTime", String.valueOf(System.currentTimeMillis())));
        });
        // 贴吧签到：每人每吧每天一次，得 signGold 兔币
        route("POST", "api/app/bar_sign", r -> {
            Map<String, Object> me = user(r);
            if (me == null) {
                return fail(401, "请先登录");
            }
            String bar = r.param("postBarId");
            if (isEmpty(bar) || talentByField("postBarId", bar) == null) {
                return fail(400, "贴吧不存在");
            }
            if (signedToday((String) me.get("userId"), bar)) {
                return fail(400, "今日已签到");
            }
            barSigns.add(map("userId", me.get("userId"), "postBarId", bar, "day", today(), "createDateStr", now()));
            me.put("goldNumber", num(me.get("goldNumber")) + signGold);
            return ok(null);
        });
        // 加入达人的团：按达人编号 anchorAid，已在某团的不能再加
        route("POST", "api/app/bindanchor/hm", r -> {
            Map<String, Object> me = user(r);
            if (me == null) {
                return fail(401, "请先登录");
            }
            Map<String, Object> t = talentByField("userCode", r.param("anchorAid"));
            if (t == null || num(t.get("isSignancor")) != 1) {
                return fail(400, "达人不存在");
            }
            if (!isEmpty(str(me.get("advisorUserId")))) {
                return fail(400, "已加入团队");
            }
            me.put("advisorUserId", t.get("userId"));
            return ok(null);
        });
        // 小程序码：page 与 scene 编成二维码的 PNG
        route("POST", "wx/miniGetUnlimited", r -> {
            if (user(r) == null) {
                return fail(401, "请先登录");
            }
            String text = r.param("page") + "?scene=" + r.param("scene");
            // A plain QR code of the page and scene text is drawn here; WeChat's unlimited code
            // API returns its own round mini-program code, which only WeChat reads as a link to
            // that page.
            com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(m.getWidth(), m.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) {
                    img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", png);
            return ok(map("type", "image/png", "data", png.toByteArray()));
        });
        // 查看微信号：viewType 0 问价（看过的直接给号），viewType 1 从金币里扣 wxViewMoney 后给号
        route("POST", "api/viewWechatRecord", r -> {
            Map<String, Object> me = user(r);
            Map<String, Object> u = users.get(String.valueOf(r.param("targetId")));
            if (me == null) {
                return fail(401, "请先登录");
            }
            if (u == null || isEmpty(str(u.get("wxNumber")))) {
                return fail(400, "Ta还没有填写微信号");
            }
            String meId = (String) me.get("userId"), id = (String) u.get("userId");
            boolean viewed = meId.equals(id) || find(wechatViews, meId, id) != null;
            if (!viewed && "1".equals(r.param("viewType"))) {
                int gold = num(me.get("goldIngotPrice"));
                if (gold < wxViewMoney) {
                    return fail(400, "账户余额不足");
                }
                me.put("goldIngotPrice", gold - wxViewMoney);
                wechatViews.add(relation(meId, id));
                viewed = true;
            }
            int count = 0;
            for (Map<String, Object> v : wechatViews) {
                count += meId.equals(v.get("userId")) ? 1 : 0;
            }
            return ok(map("wxViewMoney", String.valueOf(wxViewMoney), "wxNumber", viewed ? u.get("wxNumber") : null,
                    "viewType", r.param("viewType"), "viewWxcount", String.valueOf(count)));
        });
    }

    /** The talent header (TalentUserInfo.userInfo): counts, follow and black state, team. */
    private Map<String, Object> talentInfo(String meId, Map<String, Object> u) {
        String id = (String) u.get("userId");
        int followers = 0, followings = 0, members = 0, footmarks = 0;
        for (Map<String, Object> f : follows) {
            followers += id.equals(f.get("targetId")) ? 1 : 0;
            followings += id.equals(f.get("userId")) ? 1 : 0;
        }
        for (Map<String, Object> x : users.values()) {
            members += id.equals(x.get("advisorUserId")) ? 1 : 0;
        }
        for (Map<String, Object> v : visits) {
            footmarks += id.equals(v.get("targetId")) ? 1 : 0;
        }
        Map<String, Object> advisor = users.get(String.valueOf(u.get("advisorUserId")));
        Map<String, Object> info = new LinkedHashMap<>(u);
        info.put("anchorId", id);
        info.put("anchorAid", u.get("userCode"));
        info.put("sex", str(u.get("sex")));
        info.put("userPs", u.get("introduce"));
        info.put("isSignancor", num(u.get("isSignancor")));
        info.put("followerSum", followers);
        info.put("followsSum", followings);
        info.put("footmarkScore", footmarks);
        info.put("memberCount", members);
        info.put("advisorUserName", advisor == null ? null : advisor.get("nickName"));
        info.put("ifFollower", find(follows, meId, id) == null ? 0 : 1);
        info.put("isAnchorBlack", find(blacks, meId, id) == null ? "NO" : "YES");
        return info;
    }

    /** The talent's bar pool (staff set "barBonusPool" on the talent), the day's sign-in gold and whether the viewer signed today. */
    private Map<String, Object> bonusPool(String meId, Map<String, Object> u) {
        String bar = str(u.get("postBarId"));
        return map("barBonusPoolGoldNumStr", num(u.get("barBonusPool")), "signGoldStr", String.valueOf(signGold),
                "isPostBarSign", bar != null && signedToday(meId, bar) ? 1 : 0);
    }

    private boolean signedToday(String meId, String bar) {
        for (Map<String, Object> x : barSigns) {
            if (meId.equals(x.get("userId")) && bar.equals(x.get("postBarId")) && today().equals(x.get("day"))) {
                return true;
            }
        }
        return false;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private Map<String, Object> talentByField(String field, String value) {
        for (Map<String, Object> x : users.values()) {
            if (value != null && value.equals(str(x.get(field)))) {
                return x;
            }
        }
        return null;
    }

    /** Makes a user a signed talent, as the server's staff would: a bar of their own and a team they lead. */
    public Map<String, Object> signTalent(String userId, int barBonusPool) {
        Map<String, Object> u = users.get(userId);
        u.put("isSignancor", 1);
        u.put("postBarId", String.valueOf(ids.incrementAndGet()));
        u.put("advisorUserId", userId);
        u.put("barBonusPool", barBonusPool);
        return u;
    }

    private Map<String, Object> relation(String userId, String targetId) {
        return map("id", String.valueOf(ids.incrementAndGet()), "userId", userId, "targetId", targetId,
                "createDate", System.currentTimeMillis(), "createDateStr", now());
    }

    private static Map<String, Object> find(List<Map<String, Object>> records, String userId, String targetId) {
        for (Map<String, Object> x : records) {
            if (userId.equals(x.get("userId")) && targetId.equals(x.get("targetId"))) {
                return x;
            }
        }
        return null;
    }

    /** Adds (on) or removes the signed-in user's record about the {userId} of the path. */
    private Map<String, Object> relate(Req r, List<Map<String, Object>> records, boolean on, String refused) {
        Map<String, Object> me = user(r);
        if (me == null) {
            return fail(401, "请先登录");
        }
        String meId = (String) me.get("userId"), id = r.param("userId");
        if (!users.containsKey(id) || meId.equals(id)) {
            return fail(400, "用户不存在");
        }
        Map<String, Object> x = find(records, meId, id);
        if (on == (x != null)) {
            return fail(400, refused);
        }
        if (on) {
            records.add(relation(meId, id));
        } else {
            records.remove(x);
        }
        return ok(null);
    }

    /** The signed-in user's follows or blacks, newest first, one page of FollowListItem rows. */
    private Map<String, Object> relationPage(Req r, List<Map<String, Object>> records) {
        Map<String, Object> me = user(r);
        if (me == null) {
            return fail(401, "请先登录");
        }
        String meId = (String) me.get("userId");
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> x : records) {
            if (meId.equals(x.get("userId")) && users.containsKey(x.get("targetId"))) {
                mine.add(0, x);
            }
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> x : pageOf(mine, r)) {
            Map<String, Object> u = users.get(x.get("targetId"));
            String id = (String) u.get("userId");
            list.add(map("followerId", id, "targetId", id, "userId", id, "nickName", u.get("nickName"),
                    "userCoverImg", u.get("userCoverImg"), "sex", str(u.get("sex")), "age", u.get("age"),
                    "height", u.get("height"), "weight", u.get("weight"), "income", u.get("income"),
                    "mylable", u.get("mylable"), "introduce", u.get("introduce"), "userPs", u.get("introduce"),
                    "isCouple", records == follows && find(follows, id, meId) != null ? "2" : "1"));
        }
        return ok(map("list", list, "page", pageInfo(mine.size(), r)));
    }

    private static <T> List<T> pageOf(List<T> all, Req r) {
        int page = Math.max(1, num(r.param("page")));
        int size = num(r.param("size")) > 0 ? num(r.param("size")) : 10;
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static Map<String, Object> pageInfo(int count, Req r) {
        int size = num(r.param("size")) > 0 ? num(r.param("size")) : 10;
        return map("count", count, "counts", count, "page", Math.max(1, num(r.param("page"))),
                "pages", Math.max(1, (count + size - 1) / size));
    }

    /** A user's city: where the device last located them, else the resident city of the profile. */
    private static String cityOf(Map<String, Object> u) {
        return isEmpty(str(u.get("cityName"))) ? str(u.get("cityCode")) : str(u.get("cityName"));
    }

    private static long time(Map<String, Object> u, String field) {
        Object t = u.get(field) == null ? u.get("createDate") : u.get(field);
        return t == null ? 0 : ((Number) t).longValue();
    }

    private static int num(Object v) {
        try {
            return v == null ? 0 : v instanceof Number ? ((Number) v).intValue() : Integer.parseInt(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String str(Object v) {
        return v == null ? null : v instanceof Double && (Double) v == Math.rint((Double) v) ? String.valueOf(((Double) v).longValue()) : String.valueOf(v);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    // ========================= 微信登录、提现账号绑定 =========================
    // 微信服务器（sns/...，微信的应答格式，出错为 errcode/errmsg）：微信用户（openid -> 资料）、
    // 授权码（code -> openid，用一次）、access_token（-> openid）

    private final Map<String, Map<String, Object>> wxUsers = new ConcurrentHashMap<>();
    private final Map<String, String> wxCodes = new ConcurrentHashMap<>();
    private final Map<String, String> wxTokens = new ConcurrentHashMap<>();

    /**
     * WeChat user NICKNAME (sex 1 male, 2 female) authorizes the app in WeChat: WeChat's server
     * issues a one-time code for that user (the same user for the same nickname).
     */
    public String wechatCode(String nickname, int sex) {
        Map<String, Object> w = null;
        for (Map<String, Object> x : wxUsers.values()) {
            if (nickname.equals(x.get("nickname"))) {
                w = x;
            }
        }
        if (w == null) {
            String openid = "o" + UUID.randomUUID().toString().replace("-", "").substring(0, 27);
            w = map("openid", openid, "nickname", nickname, "sex", sex, "language", "zh_CN", "city", "",
                    "province", "", "country", "CN", "headimgurl", "", "privilege", new ArrayList<>(),
                    "unionid", "u" + UUID.randomUUID().toString().replace("-", "").substring(0, 27));
            wxUsers.put(openid, w);
        }
        String code = UUID.randomUUID().toString().replace("-", "");
        wxCodes.put(code, (String) w.get("openid"));
        return code;
    }

    private void wechatRoutes() {
        route("POST", "admin/wechat_code", r -> ok(map("code", wechatCode(r.param("nickname"),
                r.param("sex") == null ? 0 : Integer.parseInt(r.param("sex"))))));
        // The appid, secret and grant_type parameters are not read here, so an issued code alone
        // is enough; WeChat refuses this call unless appid and secret match a registered app.
        route("GET", "sns/oauth2/access_token", r -> {
            String openid = r.param("code") == null ? null : wxCodes.remove(r.param("code"));
            if (openid == null) {
                return map("errcode", 40029, "errmsg", "invalid code");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            wxTokens.put(token, openid);
            return map("access_token", token, "expires_in", 7200, "refresh_token", UUID.randomUUID().toString().replace("-", ""),
                    "openid", openid, "scope", "snsapi_userinfo", "unionid", wxUsers.get(openid).get("unionid"));
        });
        route("GET", "sns/userinfo", r -> {
            String openid = r.param("access_token") == null ? null : wxTokens.get(r.param("access_token"));
            if (openid == null || !openid.equals(r.param("openid"))) {
                return map("errcode", 40001, "errmsg", "invalid credential, access_token is invalid or not latest");
            }
            return wxUsers.get(openid);
        });
        // 以 openId 找到或建立用户（与手机号登录同一份用户记录）；微信性别 1 男 2 女，与 app 读法相同
        route("POST", "api/app/we_chart_login", r -> {
            String openId = r.param("openId");
            if (openId == null || openId.isEmpty()) {
                return fail(400, "缺少 openId");
            }
            Map<String, Object> u = null;
            for (Map<String, Object> x : users.values()) {
                if (openId.equals(x.get("openId"))) {
                    u = x;
                }
            }
            if (u == null) {
                String id = String.valueOf(ids.incrementAndGet());
                u = map("userId", id, "userCode", id, "phoneNumber", "", "telePhone", "",
                        "nickName", r.param("userName") == null ? "" : r.param("userName"), "userCoverImg", "",
                        "headImage", r.param("headImage") == null ? "" : r.param("headImage"),
                        "sex", num(r.param("sex")), "certificationPhase", 0, "goldIngotPrice", 0,
                        "goldNumber", 0, "goldNumberStr", "0", "goldIngotNumber", 0, "goldIngotNumberStr", "0",
                    "userType", "1", "sysLevel", "1",
                        "createDate", System.currentTimeMillis(), "createDateStr", now());
                users.put(id, u);
            }
            u.put("openId", openId);
            u.put("unionId", r.param("unionId"));
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, (String) u.get("userId"));
            return ok(map("token", token, "user", u));
        });
        // 提现账号：请求不带登录凭证，以 unionId 认出用微信登录过的用户
        route("GET", "api/app/extract_account", r -> {
            String unionId = r.param("unionId");
            Map<String, Object> u = null;
            for (Map<String, Object> x : users.values()) {
                if (unionId != null && unionId.equals(x.get("unionId"))) {
                    u = x;
                }
            }
            if (u == null) {
                return fail(400, "请先使用微信登录");
            }
            u.put("extractAccount", r.param("account"));
            u.put("extractAccountType", r.param("accountType"));
            u.put("extractScene", r.param("scene"));
            return ok(null);
        });
    }

    // ========================= 钱包、会员、订单支付 =========================

    // 微信开放平台里本应用的 appid（服务器的商户配置）
    public static final String WX_APP_ID = "wxmireza00000001";
    // 订单状态：0 待支付，1 支付失败（客户端上报），2 已支付（只有余额支付能到）
    private static final String UNPAID = "0";
    private static final String PAID = "2";

    // 金币充值档位、会员档位（后台配置）；钱包记录（所有人，新在后）；订单（充值、会员、狮宝、购物）；提现；贴吧
    public final List<Map<String, Object>> goldConfigs = new CopyOnWriteArrayList<>();
    public final List<Map<String, Object>> vipConfigs = new CopyOnWriteArrayList<>();
    public final List<Map<String, Object>> userAccounts = new CopyOnWriteArrayList<>();
    public final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();
    public final List<Map<String, Object>> extractRecords = new CopyOnWriteArrayList<>();
    public final Map<String, Map<String, Object>> postBars = new ConcurrentHashMap<>();

    /** Adds a gold package of api/charge_gold_configs (staff data): price in fen, the gold it gives. */
    public Map<String, Object> addGoldConfig(String chargeName, int priceFen, int gold) {
        Map<String, Object> c = map("id", String.valueOf(ids.incrementAndGet()), "chargeName", chargeName,
                "goldIngotPrice", String.valueOf(priceFen), "gold", gold);
        goldConfigs.add(c);
        return c;
    }

    /** Adds a VIP plan of api/charge_configs (staff data): price in fen. */
    public Map<String, Object> addVipConfig(String chargeCode, String chargeName, String chargeLabel, int priceFen, String remark) {
        Map<String, Object> c = map("id", String.valueOf(ids.incrementAndGet()), "chargeCode", chargeCode,
                "chargeName", chargeName, "chargeLabel", chargeLabel, "chargeImg", "", "goldIngotPrice", String.valueOf(priceFen),
                "remark", remark);
        vipConfigs.add(c);
        return c;
    }

    /** Adds a post bar that api/app/post_bar/{id} serves (staff data). */
    public Map<String, Object> addPostBar(String postBarName, String postBarImage, String sex) {
        String id = String.valueOf(ids.incrementAndGet());
        Map<String, Object> b = map("id", id, "postBarName", postBarName, "postBarImage", postBarImage, "sex", sex,
                "barUserCount", 0, "barBonusPoolGoldNum", 0, "barBonusPoolGoldNumStr", "0", "signUserGoldNum", "0");
        postBars.put(id, b);
        return b;
    }

    /** Adds a shop order of the user, unpaid (the shop of the larger program makes them): prices in fen. */
    public Map<String, Object> addOrder(String userId, String productName, int payGoldIngotPrice, int payGoldPrice) {
        String id = String.valueOf(ids.incrementAndGet());
        Map<String, Object> o = map("orderId", id, "id", id, "kind", "order", "userId", userId, "productName", productName,
                "payGoldIngotPrice", String.valueOf(payGoldIngotPrice), "payGoldIngotPriceStr", yuan(payGoldIngotPrice),
                "payGoldPrice", String.valueOf(payGoldPrice), "payGoldPriceStr", yuan(payGoldPrice), "isBalancePay", "1",
                "status", UNPAID, "createDateStr", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        orders.put(id, o);
        return o;
    }

    /**
     * Credits a user's wallet, as a payment the real server received would: field goldIngotPrice
     * (gold, with a record in api/user_accounts), goldIngotNumber or goldNumber (in fen).
     */
    public void credit(String userId, String field, int amount, String memo) {
        Map<String, Object> u = users.get(userId);
        synchronized (u) {
            addTo(u, field, amount);
        }
        if ("goldIngotPrice".equals(field)) {
            addAccount(userId, "IN", amount, memo, null);
        }
    }

    /** Adds a record to the user's wallet (recordType IN or OUT, amount in gold). */
    public Map<String, Object> addAccount(String userId, String recordType, int gold, String memo, String recordId) {
        Map<String, Object> a = map("userId", userId, "recordType", recordType, "goldIngotPrice", String.valueOf(gold),
                "memo", memo, "recordId", recordId, "createDate", System.currentTimeMillis(), "createDateStr", now());
        userAccounts.add(a);
        return a;
    }

    private static void addTo(Map<String, Object> u, String field, int amount) {
        int v = num(u, field) + amount;
        u.put(field, v);
        if (!"goldIngotPrice".equals(field)) {
            u.put(field + "Str", yuan(v));
        }
    }

    private static String yuan(int fen) {
        return new java.math.BigDecimal(fen).movePointLeft(2).stripTrailingZeros().toPlainString();
    }

    private static int toInt(String s) {
        try {
            return s == null ? -1 : new java.math.BigDecimal(s).intValueExact();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private void walletRoutes() {
        route("POST", "admin/gold_configs", r -> ok(addGoldConfig(r.param("chargeName"), toInt(r.param("goldIngotPrice")), toInt(r.param("gold")))));
        route("POST", "admin/vip_configs", r -> ok(addVipConfig(r.param("chargeCode"), r.param("chargeName"), r.param("chargeLabel"),
                toInt(r.param("goldIngotPrice")), r.param("remark"))));
        route("POST", "admin/post_bars", r -> ok(addPostBar(r.param("postBarName"), r.param("postBarImage"), r.param("sex"))));
        // 商城下单在大程序里：运行时由此放进一张购物单
        route("POST", "admin/orders", r -> users.containsKey(String.valueOf(r.param("userId")))
                ? ok(addOrder(r.param("userId"), r.param("productName"), toInt(r.param("payGoldIngotPrice")), toInt(r.param("payGoldPrice"))))
                : fail(400, "用户不存在"));
        route("GET", "api/charge_gold_configs", r -> ok(map("list", goldConfigs)));
        route("GET", "api/charge_configs", r -> ok(map("list", vipConfigs)));
        // 充值、开通会员下单：档位 + 用途（charge 金币，member 会员）
        route("GET", "api/alipay/sign", r -> {
            Map<String, Object> o = chargeOrder(r);
            return o.containsKey("message") ? o : ok(map("status", "0", "orderStr", aliOrderStr(o)));
        });
        route("GET", "api/wx/unifiedOrder", r -> {
            Map<String, Object> o = chargeOrder(r);
            return o.containsKey("message") ? o : ok(wxPrepay(o));
        });
        // 狮宝充值：金额（分）、档位码
        route("POST", "api/app/charge_new", r -> {
            Map<String, Object> u = user(r);
            if (u == null) {
                return fail(401, "请先登录");
            }
            int fee = toInt(r.param("chargeFee"));
            if (fee <= 0) {
                return fail(400, "充值金额有误");
            }
            String id = String.valueOf(ids.incrementAndGet());
            Map<String, Object> o = map("id", id, "kind", "sb", "userId", u.get("userId"), "chargeCode", r.param("chargeCode"),
                    "chargeFee", fee, "chargeFeeStr", yuan(fee), "fee", fee, "sourceName", r.param("source"),
                    "status", UNPAID, "statusName", "待支付", "createDateStr", now());
            orders.put(id, o);
            return ok(o);
        });
        // 第三方下单：tradeNo 是订单号（充值单或购物单），totalFee 须是该单应付的分
        route("POST", "wx/pay/unified", r -> {
            // Neither third-party route ever marks an order paid: the WeChat Pay or Alipay payment
            // result that makes a real order paid never arrives here, so only api/order_pay sets
            // PAID, and credit is the way to give a user money.
            Map<String, Object> o = payOrder(r);
            return o.containsKey("message") ? o : ok(wxPrepay(o));
        });
        route("POST", "alipay/pay", r -> {
            Map<String, Object> o = payOrder(r);
            return o.containsKey("message") ? o : ok(map("status", "0", "orderStr", aliOrderStr(o)));
        });
        // 客户端上报支付没成：chargeId 是订单号，或档位号（指本人该档位最近的一单）；订单仍未支付
        route("PUT", "api/update_charge_status", r -> {
            Map<String, Object> u = user(r);
            String chargeId = String.valueOf(r.param("chargeId"));
            Map<String, Object> o = orders.get(chargeId);
            if (o == null && u != null) {
                for (Map<String, Object> x : orders.values()) {
                    if (chargeId.equals(x.get("chargeConfigId")) && u.get("userId").equals(x.get("userId"))
                            && (o == null || Integer.parseInt((String) x.get("id")) > Integer.parseInt((String) o.get("id")))) {
                        o = x;
                    }
                }
            }
            if (u == null || o == null || !u.get("userId").equals(o.get("userId"))) {
                return fail(400, "订单不存在");
            }
            if (!PAID.equals(o.get("status")) && "1".equals(r.param("status"))) {
                o.put("status", "1");
                o.put("statusName", "支付失败");
            }
            return ok(null);
        });
        route("GET", "api/user_accounts", r -> {
            Map<String, Object> u = user(r);
            if (u == null) {
                return fail(401, "请先登录");
            }
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> a : userAccounts) {
                if (u.get("userId").equals(a.get("userId"))) {
                    mine.add(0, a);
                }
            }
            int page = Math.max(toInt(r.param("page")), 1);
            int size = Math.max(toInt(r.param("size")), 1);
            int from = Math.min((page - 1) * size, mine.size());
            List<Map<String, Object>> slice = new ArrayList<>(mine.subList(from, Math.min(from + size, mine.size())));
            // 翻过最后一页：list 为空（null）
            return ok(map("list", slice.isEmpty() ? null : slice));
        });
        // 提现：money 为金币，20 金币 1 元，100 元起、100 元的倍数，须已绑定支付宝
        route("POST", "api/extract_record", r -> {
            Map<String, Object> u = user(r);
            if (u == null) {
                return fail(401, "请先登录");
            }
            if ("".equals(String.valueOf(u.getOrDefault("zfbNumber", ""))) || "".equals(String.valueOf(u.getOrDefault("zfbRealName", "")))) {
                return fail(400, "请先绑定支付宝");
            }
            int money = toInt(r.param("money"));
            if (money < 2000 || money % 2000 != 0) {
                return fail(400, "提现金额必须为100或100的倍数");
            }
            Map<String, Object> e;
            synchronized (u) {
                if (num(u, "goldIngotPrice") < money) {
                    return fail(400, "提现所需金币大于账户余额");
                }
                addTo(u, "goldIngotPrice", -money);
                e = map("id", String.valueOf(ids.incrementAndGet()), "userId", u.get("userId"), "money", money,
                        "rmb", money / 20, "zfbNumber", u.get("zfbNumber"), "zfbRealName", u.get("zfbRealName"),
                        "status", "0", "createDateStr", now());
                extractRecords.add(e);
            }
            addAccount((String) u.get("userId"), "OUT", money, "提现到支付宝 " + u.get("zfbNumber"), (String) e.get("id"));
            return ok(e);
        });
        // 购物单支付校验：单须是本人的、未支付；rmb 为还要第三方付的分
        route("POST", "api/orderPayCheck", r -> {
            Map<String, Object> u = user(r);
            Map<String, Object> o = orders.get(String.valueOf(r.param("payId")));
            if (u == null) {
                return fail(401, "请先登录");
            }
            if (o == null || !"order".equals(o.get("kind")) || !u.get("userId").equals(o.get("userId"))) {
                return fail(400, "订单不存在");
            }
            if (PAID.equals(o.get("status"))) {
                return fail(400, "订单已支付");
            }
            int rmb = toInt(r.param("rmb"));
            if (rmb < 0) {
                return fail(400, "支付金额有误");
            }
            o.put("fee", rmb);
            o.put("orderPayType", r.param("orderPayType"));
            return ok(map("payId", o.get("orderId"), "rmb", String.valueOf(rmb)));
        });
        // 余额支付：通宝先抵，不够的部分和银锭价一起从余额扣；余额不够则拒
        route("PUT", "api/order_pay", r -> {
            Map<String, Object> u = user(r);
            Map<String, Object> o = orders.get(String.valueOf(r.param("orderId")));
            if (u == null) {
                return fail(401, "请先登录");
            }
            if (o == null || !"order".equals(o.get("kind")) || !u.get("userId").equals(o.get("userId"))) {
                return fail(400, "订单不存在");
            }
            synchronized (u) {
                if (PAID.equals(o.get("status"))) {
                    return fail(400, "订单已支付");
                }
                int ingot = toInt((String) o.get("payGoldIngotPrice"));
                int tb = toInt((String) o.get("payGoldPrice"));
                int useTb = Math.max(0, Math.min(tb, num(u, "goldNumber")));
                int due = ingot + tb - useTb;
                if (num(u, "goldIngotNumber") < due) {
                    return fail(400, "余额不足");
                }
                addTo(u, "goldNumber", -useTb);
                addTo(u, "goldIngotNumber", -due);
                o.put("status", PAID);
                o.put("statusName", "已支付");
            }
            return ok(map("orderId", o.get("orderId"), "payStatus", "200"));
        });
        route("GET", "api/app/post_bar/{id}", r -> {
            Map<String, Object> b = postBars.get(r.param("id"));
            return b == null ? fail(400, "贴吧不存在") : ok(b);
        });
        // 贴吧助力：goldNum 为通宝（分），从本人余额转进贴吧奖金池
        route("POST", "api/app/bar_bonus_pool", r -> {
            Map<String, Object> u = user(r);
            Map<String, Object> b = postBars.get(String.valueOf(r.param("postBarId")));
            if (u == null) {
                return fail(401, "请先登录");
            }
            if (b == null) {
                return fail(400, "贴吧不存在");
            }
            int num = toInt(r.param("goldNum"));
            if (num <= 0) {
                return fail(400, "请输入要助力的兔币数");
            }
            synchronized (u) {
                if (num(u, "goldNumber") < num) {
                    return fail(400, "兔币余额不足");
                }
                addTo(u, "goldNumber", -num);
            }
            synchronized (b) {
                addTo(b, "barBonusPoolGoldNum", num);
            }
            return ok(map("postBarId", b.get("id"), "barBonusPoolGoldNumStr", b.get("barBonusPoolGoldNumStr")));
        });
    }

    private static int num(Map<String, Object> m, String field) {
        return ((Number) m.getOrDefault(field, 0)).intValue();
    }

    /** A charge or VIP order for the config and use (attach) that were sent; a failure envelope if none. */
    private Map<String, Object> chargeOrder(Req r) {
        Map<String, Object> u = user(r);
        if (u == null) {
            return fail(401, "请先登录");
        }
        List<Map<String, Object>> configs = "member".equals(r.param("attach")) ? vipConfigs : goldConfigs;
        Map<String, Object> config = null;
        for (Map<String, Object> c : configs) {
            if (c.get("id").equals(r.param("chargeConfigId"))) {
                config = c;
            }
        }
        if (config == null) {
            return fail(400, "充值档位不存在");
        }
        String id = String.valueOf(ids.incrementAndGet());
        int fee = toInt((String) config.get("goldIngotPrice"));
        Map<String, Object> o = map("id", id, "kind", r.param("attach"), "userId", u.get("userId"),
                "chargeConfigId", config.get("id"), "title", r.param("title"), "fee", fee, "status", UNPAID,
                "statusName", "待支付", "createDateStr", now());
        orders.put(id, o);
        return o;
    }

    /** The order a third-party payment is for (tradeNo), if it is unpaid and totalFee is what it owes. */
    private Map<String, Object> payOrder(Req r) {
        Map<String, Object> o = orders.get(String.valueOf(r.param("tradeNo")));
        if (o == null) {
            return fail(400, "订单不存在");
        }
        if (PAID.equals(o.get("status"))) {
            return fail(400, "订单已支付");
        }
        if (toInt(r.param("totalFee")) != num(o, "fee")) {
            return fail(400, "支付金额有误");
        }
        return o;
    }

    private Map<String, Object> wxPrepay(Map<String, Object> o) throws Exception {
        String prepayId = "wx" + UUID.randomUUID().toString().replace("-", "");
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        o.put("prepayId", prepayId);
        // This sign is the first 32 hex digits of a SHA-256 over the joined ids, upper-cased;
        // WeChat Pay signs the sorted key=value pairs together with the merchant key (MD5 or
        // HMAC-SHA256), so the WeChat SDK would not accept these parameters.
        String sign = sha256(WX_APP_ID + prepayId + nonce + timestamp).substring(0, 32).toUpperCase();
        return map("appid", WX_APP_ID, "partnerid", "mireza", "prepayid", prepayId, "packageValue", "Sign=WXPay",
                "noncestr", nonce, "timestamp", timestamp, "sign", sign);
    }

    private static String aliOrderStr(Map<String, Object> o) {
        // The order string holds only out_trade_no, total_amount and subject; the Alipay SDK
        // expects a signed string with app_id, method, biz_content, timestamp and sign, so it
        // would refuse this one.
        return "out_trade_no=" + o.get("id") + "&total_amount=" + yuan(num(o, "fee"))
                + "&subject=" + (o.get("title") != null ? o.get("title") : o.get("productName"));
    }

    // ========================= 分享、消息、私聊礼物 =========================

    // 消息类别：1 系统通知（system），2 礼物消息（gift）
    private static final Map<String, String> MESSAGE_KINDS = Map.of("1", "system", "2", "gift");
    private static final Map<String, String> MESSAGE_KIND_NAMES = Map.of("1", "系统通知", "2", "礼物消息");

    /**
     * Adds a message for a user, unread, as addMessage does; a sender (a user id) adds that user's
     * name and avatar, and targetImg the picture of what the message is about.
     */
    public Map<String, Object> addMessage(String userId, String type, String title, String content, String sender, String targetImg) {
        Map<String, Object> m = addMessage(userId, type, title, content);
        Map<String, Object> from = sender == null ? null : users.get(sender);
        m.put("sender", sender);
        m.put("nickName", from == null ? null : from.get("nickName"));
        m.put("userCoverImg", from == null ? null : from.get("userCoverImg"));
        m.put("targetImg", targetImg);
        return m;
    }

    private List<Map<String, Object>> messagesOf(Map<String, Object> user, String type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : messages) {
            if (type.equals(m.get("type")) && user.get("userId").equals(m.get("userId"))) {
                list.add(0, m);
            }
        }
        return list;
    }

    private static <T> List<T> page(List<T> list, Req r) {
        int page = r.param("page") == null ? 1 : Math.max(1, Integer.parseInt(r.param("page")));
        int size = r.param("size") == null ? 20 : Math.max(1, Integer.parseInt(r.param("size")));
        int from = Math.min((page - 1) * size, list.size());
        return new ArrayList<>(list.subList(from, Math.min(from + size, list.size())));
    }

    // 邀请奖励（运营设置）：每邀请一位男士开通会员、每邀请一位女士通过真人认证
    private String shareManMember = "0";
    private String shareGirlVerified = "0";

    /** The invite rewards of api/selectShareRecordForShare (staff data): per man become a member, per woman verified. */
    public void setShareRewards(String manMember, String girlVerified) {
        shareManMember = manMember;
        shareGirlVerified = girlVerified;
    }

    /** The invite figures of a user, from the share-user reports that link launches recorded (shareUserId). */
    private Map<String, Object> shareFigures(Map<String, Object> u) {
        int count = 0;
        java.math.BigDecimal total = java.math.BigDecimal.ZERO;
        for (Map<String, Object> x : users.values()) {
            if (!u.get("userId").equals(x.get("shareUserId"))) {
                continue;
            }
            count++;
            Object sex = x.get("sex");
            if (sex instanceof Number && ((Number) sex).intValue() == 1 && x.get("validDateStr") != null
                    && !String.valueOf(x.get("validDateStr")).isEmpty()) {
                total = total.add(new java.math.BigDecimal(shareManMember));
            } else if (sex instanceof Number && ((Number) sex).intValue() == 2 && "3".equals(x.get("authStatus"))) {
                total = total.add(new java.math.BigDecimal(shareGirlVerified));
            }
        }
        return map("shareManMember", shareManMember, "shareGirlVerified", shareGirlVerified, "shareNum", count,
                "rewardAmountTotal", total.stripTrailingZeros().toPlainString());
    }

    /** The invite image of a user: a QR code (PNG) of the invitation link with the user's id, kept as a file. */
    private String shareImage(Map<String, Object> u) throws Exception {
        String link = "https://www.share-invite.example//invitation/#/?invitationCode=" + u.get("userId");
        com.google.zxing.common.BitMatrix qr = new com.google.zxing.qrcode.QRCodeWriter()
                .encode(link, com.google.zxing.BarcodeFormat.QR_CODE, 360, 360);
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(360, 360, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 360; x++) {
            for (int y = 0; y < 360; y++) {
                image.setRGB(x, y, qr.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        String key = "share/" + u.get("userId") + ".png";
        putFile(key, out.toByteArray());
        return key;
    }

    private void messageRoutes() {
        route("POST", "admin/share_rewards", r -> {
            setShareRewards(r.param("shareManMember"), r.param("shareGirlVerified"));
            return ok(null);
        });
        // 邀请数据：邀请人数、奖励标准与已得奖励
        route("GET", "api/selectShareRecordForShare", r -> {
            Map<String, Object> u = user(r);
            return u == null ? fail(401, "请先登录") : ok(shareFigures(u));
        });
        // 邀请图：邀请链接的二维码图片地址
        route("GET", "api/share_code", r -> {
            Map<String, Object> u = user(r);
            return u == null ? fail(401, "请先登录") : ok(map("shareCode", baseUrl() + shareImage(u)));
        });
        // 领取聊天礼物：只有收礼人能领，只领一次（receiveCode 1 领取成功，2 已领取过），礼物的金币记到收礼人
        route("POST", "api/user_reward_receive/{id}", r -> {
            Map<String, Object> u = user(r);
            if (u == null) {
                return fail(401, "请先登录");
            }
            Map<String, Object> reward = null;
            for (Map<String, Object> x : rewards) {
                if (String.valueOf(x.get("id")).equals(r.param("id")) && u.get("userId").equals(x.get("anchorUserId"))) {
                    reward = x;
                }
            }
            if (reward == null) {
                return fail(400, "礼物不存在");
            }
            synchronized (reward) {
                if ("1".equals(reward.get("receiveStatus"))) {
                    return ok(map("receiveCode", 2));
                }
                reward.put("receiveStatus", "1");
                u.put("goldIngotPrice", ((Number) u.get("goldIngotPrice")).intValue() + ((Number) reward.get("goldIngotPrice")).intValue());
            }
            // 收礼的人的钱包记一笔收入
            addAccount((String) u.get("userId"), "IN", ((Number) reward.get("goldIngotPrice")).intValue(), "收到" + reward.get("giftName"),
                    (String) reward.get("id"));
            return ok(map("receiveCode", 1));
        });
        // 消息概览：每个有消息的类别一行，带最新一条与未读数，最新的类别在前
        route("GET", "api/notify_firsts", r -> {
            Map<String, Object> u = user(r);
            if (u == null) {
                return fail(401, "请先登录");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String kind : new String[]{"1", "2"}) {
                Map<String, Object> last = lastMessage(u, MESSAGE_KINDS.get(kind));
                if (last != null) {
                    rows.add(map("messageKind", kind, "kindId", kind, "messageKindName", MESSAGE_KIND_NAMES.get(kind),
                            "title", last.get("title"), "content", last.get("content"), "createDate", last.get("createDate"),
                            "msgCount", last.get("noReads"), "userId", u.get("userId")));
                }
            }
            rows.sort((a, b) -> Long.compare((Long) b.get("createDate"), (Long) a.get("createDate")));
            return ok(map("list", page(rows, r)));
        });
        // 一个类别的消息，新的在前
        route("GET", "api/messages", r -> {
            Map<String, Object> u = user(r);
            if (u == null) {
                return fail(401, "请先登录");
            }
            String type = MESSAGE_KINDS.get(String.valueOf(r.param("notieyKind")));
            if (type == null) {
                return fail(400, "消息类型错误");
            }
            return ok(map("list", page(messagesOf(u, type), r)));
        });
        // 一个类别全部标为已读
        route("PUT", "api/messageIsread/{notieyKind}", r -> {
            Map<String, Object> u = user(r);
            if (u == null) {
                return fail(401, "请先登录");
            }
            String type = MESSAGE_KINDS.get(r.param("notieyKind"));
            if (type == null) {
                return fail(400, "消息类型错误");
            }
            int n = 0;
            for (Map<String, Object> m : messagesOf(u, type)) {
                if (!Boolean.TRUE.equals(m.put("read", true))) {
                    n++;
                }
            }
            return ok(n);
        });
    }

    /**
     * What the server does once a gift is given (a reward record of api/user_reward): the receiver
     * gets a gift message, and a chat gift (rewardType 3) goes to the receiver through the IM
     * server as a gift message (EC:GIFT) naming the reward record, to be collected there.
     */
    public void giftSent(Map<String, Object> reward) {
        Map<String, Object> from = users.get(String.valueOf(reward.get("userId")));
        Map<String, Object> to = users.get(String.valueOf(reward.get("anchorUserId")));
        if (from == null || to == null) {
            return;
        }
        addMessage((String) to.get("userId"), "gift", "收到礼物", from.get("nickName") + "送你" + reward.get("giftName"),
                (String) from.get("userId"), (String) reward.get("giftImg"));
        if ("3".equals(reward.get("rewardType"))) {
            String bean = gson.toJson(map("senderId", from.get("userId"), "senderName", from.get("nickName"),
                    "receiverId", to.get("userId"), "receiverName", to.get("nickName"), "rewardRecordId", reward.get("id"),
                    "img", reward.get("giftImg"), "name", reward.get("giftName")));
            io.rong.imlib.RongIMClient.serverSend((String) from.get("userId"), (String) to.get("userId"), "EC:GIFT",
                    gson.toJson(map("content", bean)).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ========================= 相册、照片墙 =========================

    // 相册（photos：每张图或每段视频一条，按登记先后）、照片墙（后台选出的话题图片，id -> 记录）
    public final Map<String, Map<String, Object>> photoWall = new ConcurrentHashMap<>();

    /**
     * Puts a topic's picture on the photo wall (staff data): who posted it, the topic, its title
     * and text, and the picture's key; likes start empty.
     */
    public Map<String, Object> addPhotoWall(String userId, String topicId, String topicTitle, String topicContent, String image) {
        Map<String, Object> w = map("id", String.valueOf(ids.incrementAndGet()), "userId", userId, "topicId", topicId,
                "topicTitle", topicTitle, "topicContent", topicContent, "imageUrl", image, "likeUserIds", new CopyOnWriteArrayList<String>());
        photoWall.put((String) w.get("id"), w);
        return w;
    }

    /** Marks an album photo as the owner's own (审核为本人照片, authStatus 2) or not (0): staff data. */
    public boolean setPhotoAuth(String photoId, int authStatus) {
        for (Map<String, Object> p : photos) {
            if (p.get("photoId").equals(photoId)) {
                p.put("authStatus", authStatus);
                return true;
            }
        }
        return false;
    }

    private String fileUrl(Object key) {
        String k = key == null ? "" : key.toString();
        return k.isEmpty() || k.startsWith("http") ? k : baseUrl() + k;
    }

    private void photoRoutes() {
        route("POST", "admin/photoWall", r -> users.containsKey(String.valueOf(r.param("userId")))
                ? ok(addPhotoWall(r.param("userId"), r.param("topicId"), r.param("topicTitle"), r.param("topicContent"), r.param("imageUrl")))
                : fail(400, "用户不存在"));
        route("POST", "admin/photoAuth", r -> setPhotoAuth(r.param("photoId"), Integer.parseInt(r.param("authStatus")))
                ? ok(null) : fail(400, "照片不存在"));
        // 某人的相册：新登记的在前，page 从 1 起，每页 size 条
        route("GET", "api/photos", r -> {
            if (user(r) == null) {
                return fail(401, "请先登录");
            }
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> p : photos) {
                if (p.get("userId").equals(r.param("anchorUserId"))) {
                    all.add(0, p);
                }
            }
            int size = r.param("size") == null ? 21 : Integer.parseInt(r.param("size"));
            int from = Math.max(0, (r.param("page") == null ? 1 : Integer.parseInt(r.param("page"))) - 1) * size;
            return ok(map("list", from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size))));
        });
        // 登记上传好的文件：图片（photoType 1，photoImg 为逗号分隔的 key）或一段视频（photoType 2，photoVideo）
        route("POST", "api/photos", r -> {
            Map<String, Object> u = user(r);
            if (u == null) {
                return fail(401, "请先登录");
            }
            boolean video = "2".equals(r.param("photoType"));
            String keys = video ? r.param("photoVideo") : "1".equals(r.param("photoType")) ? r.param("photoImg") : null;
            if (keys == null || keys.isEmpty()) {
                return fail(400, "请选择照片或视频");
            }
            for (String key : keys.split(",")) {
                if (!files.containsKey(key)) {
                    return fail(400, "文件未上传");
                }
            }
            List<Map<String, Object>> added = new ArrayList<>();
            for (String key : keys.split(",")) {
                Map<String, Object> p = map("photoId", String.valueOf(ids.incrementAndGet()), "userId", u.get("userId"),
                        "photoType", video ? 2 : 1, video ? "photoVideo" : "photoImg", key, "photoWidth", r.param("photoWidth"),
                        "photoHeight", r.param("photoHeight"), "authStatus", 0, "createDateStr", now());
                photos.add(p);
                added.add(p);
            }
            return ok(added);
        });
        // 删除自己相册里的照片：photoIds 逗号分隔
        route("DELETE", "api/photos", r -> {
            Map<String, Object> u = user(r);
            if (u == null) {
                return fail(401, "请先登录");
            }
            List<String> wanted = Arrays.asList(String.valueOf(r.param("photoIds")).split(","));
            List<Map<String, Object>> gone = new ArrayList<>();
            for (Map<String, Object> p : photos) {
                if (wanted.contains(p.get("photoId")) && p.get("userId").equals(u.get("userId"))) {
                    gone.add(p);
                }
            }
            photos.removeAll(gone);
            return gone.isEmpty() ? fail(400, "照片不存在") : ok(map("count", gone.size()));
        });
        // 照片墙一张图的详情：发帖人的昵称、头像、性别，点赞数，当前用户是否点过赞；图片给完整地址
        route("GET", "api/photoWallInfo", r -> {
            Map<String, Object> w = photoWall.get(String.valueOf(r.param("id")));
            if (w == null) {
                return fail(400, "照片不存在");
            }
            Map<String, Object> poster = users.getOrDefault(w.get("userId"), new HashMap<>());
            Map<String, Object> me = user(r);
            List<?> likes = (List<?>) w.get("likeUserIds");
            return ok(map("id", w.get("id"), "topicId", w.get("topicId"), "imageUrl", fileUrl(w.get("imageUrl")),
                    "topicTitle", w.get("topicTitle"), "topicContent", w.get("topicContent"),
                    "userId", w.get("userId"), "nickName", poster.get("nickName"), "userCoverImg", fileUrl(poster.get("userCoverImg")),
                    "sex", String.valueOf(poster.get("sex")), "likeCount", String.valueOf(likes.size()),
                    "ifLike", me != null && likes.contains(me.get("userId")) ? "1" : "0"));
        });
    }

    // ========================= 店铺、商品、专题页 =========================

    /** Adds a topic article (its content is the page's HTML), as the staff would write it. */
    public Map<String, Object> addArticle(String title, String content) {
        String id = String.valueOf(ids.incrementAndGet());
        Map<String, Object> a = map("id", id, "articleTitle", title, "articleContent", content,
                "createPerson", "admin", "createDate", System.currentTimeMillis(), "disabled", "0");
        articles.put(id, a);
        return a;
    }

    /** Marks a user as one who may not open a shop, with the reason the open-shop screen shows. */
    public void refuseShop(String userId, String reason) {
        shopRefusals.put(userId, reason);
    }

    /**
     * Puts a product (one SKU) into a shop, as the staff would: the fields of the app's product
     * beans (shopId, productName, skuName, productSummary, goldPriceStr, goldIngotPriceStr,
     * sjGoldPriceStr, sjGoldIngotPriceStr, redPacketMaxMoney, tagType, tagTypeName, sortName,
     * productCoverImg, productSalesCount, anchorList, postType ("BY": free shipping) ...); productId
     * and skuId are given if missing.
     */
    public Map<String, Object> addProduct(Map<String, ?> fields) {
        Map<String, Object> p = new LinkedHashMap<>(fields);
        String id = String.valueOf(ids.incrementAndGet());
        p.putIfAbsent("productId", id);
        p.putIfAbsent("skuId", id);
        p.putIfAbsent("anchorList", new ArrayList<>());
        p.put("createDateStr", now());
        products.add(p);
        return p;
    }

    private static float number(Object value) {
        try {
            return Float.parseFloat(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A shop's products (a shop is one opened through api/app/staff, or one the products put in
     * name), page by page: keyWord matches the product or SKU name; orderType
     * COMPOSITE keeps the order they were put in, SALES puts the most sold first, PRICE the
     * cheapest first (sortName "desc": the dearest first).
     */
    private Map<String, Object> shopProducts(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        String word = r.param("keyWord") == null ? "" : r.param("keyWord");
        boolean known = false;
        for (Map<String, Object> p : products) {
            if (r.param("id").equals(String.valueOf(p.get("shopId")))) {
                known = true;
                if ((p.get("productName") + " " + p.get("skuName")).contains(word)) {
                    list.add(p);
                }
            }
        }
        for (Map<String, Object> s : staff.values()) {
            known |= r.param("id").equals(s.get("shopId"));
        }
        if (!known) {
            return fail(400, "店铺不存在");
        }
        if ("SALES".equals(r.param("orderType"))) {
            list.sort((a, b) -> Float.compare(number(b.get("productSalesCount")), number(a.get("productSalesCount"))));
        } else if ("PRICE".equals(r.param("orderType"))) {
            list.sort((a, b) -> Float.compare(number(a.get("goldPriceStr")) + number(a.get("goldIngotPriceStr")),
                    number(b.get("goldPriceStr")) + number(b.get("goldIngotPriceStr"))));
            if ("desc".equals(r.param("sortName"))) {
                java.util.Collections.reverse(list);
            }
        }
        int page = Math.max(1, (int) number(r.param("page")));
        int size = Math.max(1, (int) number(r.param("size") == null ? "20" : r.param("size")));
        int from = Math.min(list.size(), (page - 1) * size);
        String n = String.valueOf(list.size());
        return ok(map("list", list.subList(from, Math.min(list.size(), from + size)),
                "page", map("count", n, "counts", n, "page", String.valueOf(page), "pages", String.valueOf((list.size() + size - 1) / size))));
    }

    private void shopRoutes() {
        route("POST", "admin/products", r -> ok(addProduct(r.json != null && r.json.isJsonObject() ? gson.fromJson(r.json, Map.class) : r.params)));
        route("GET", "api/app/skus/{id}/shop", this::shopProducts);
        route("POST", "admin/staff/refuse", r -> {
            refuseShop(r.param("userId"), r.param("reason"));
            return ok(null);
        });
        // 开店：店铺手机号的验证码、开店、查我的店铺（isRegister 0 未开通，1 已开通，2 不能开通）
        route("POST", "api/app/staff/sms", r -> {
            if (user(r) == null) {
                return fail(401, "请先登录");
            }
            Map<String, Object> m = sendCode(r.param("phoneNumber"), 6);
            if (Integer.valueOf(200).equals(m.get("status"))) {
                m.put("message", "验证码已发送至" + r.param("phoneNumber"));
            }
            return m;
        });
        route("POST", "api/app/staff", this::openShop);
        route("GET", "api/staff/shop", r -> {
            Map<String, Object> u = user(r);
            if (u == null) {
                return fail(401, "请先登录");
            }
            String id = (String) u.get("userId");
            if (staff.containsKey(id)) {
                return ok(staff.get(id));
            }
            Map<String, Object> m = ok(map("userId", id, "nickName", u.get("nickName"), "isRegister", shopRefusals.containsKey(id) ? 2 : 0));
            m.put("message", shopRefusals.getOrDefault(id, "success"));
            return m;
        });
        route("POST", "admin/articles", r -> ok(addArticle(r.param("articleTitle"), r.param("articleContent"))));
        route("GET", "api/get_article/{id}", r -> {
            Map<String, Object> a = articles.get(r.param("id"));
            return a == null ? fail(400, "文章不存在") : ok(a);
        });
        // 专题页里的“加入购物车”：skuId、来源，按 token 记到该用户的购物车
        route("POST", "api/cartTopics", r -> {
            Map<String, Object> u = user(r);
            if (u == null) {
                return fail(401, "请先登录");
            }
            if (r.param("skuId") == null || r.param("skuId").isEmpty()) {
                return fail(400, "商品不存在");
            }
            List<Map<String, Object>> cart = carts.computeIfAbsent((String) u.get("userId"), k -> new CopyOnWriteArrayList<>());
            cart.add(map("skuId", r.param("skuId"), "source", r.param("source"), "number", 1));
            Map<String, Object> m = ok(null);
            m.put("message", "已加入购物车，共" + cart.size() + "件");
            return m;
        });
    }

    private Map<String, Object> openShop(Req r) throws Exception {
        Map<String, Object> u = user(r);
        if (u == null) {
            return fail(401, "请先登录");
        }
        String id = (String) u.get("userId");
        String phone = r.param("phoneNumber");
        String pwd = r.param("pwd");
        if (staff.containsKey(id) || shopRefusals.containsKey(id)) {
            return fail(400, staff.containsKey(id) ? "您已开通店铺" : shopRefusals.get(id));
        }
        for (Map<String, Object> s : staff.values()) {
            if (s.get("phoneNumber").equals(phone)) {
                return fail(400, "该手机号已开通店铺");
            }
        }
        if (pwd == null || pwd.length() < 6 || pwd.length() > 20 || !pwd.equals(r.param("confirm_pwd"))) {
            return fail(400, "密码格式不正确");
        }
        if (!useCode(phone, r.param("smsCaptcha"))) {
            return fail(400, "验证码错误");
        }
        String code = "S" + ids.incrementAndGet();
        Map<String, Object> s = map("userId", id, "nickName", u.get("nickName"), "phoneNumber", phone,
                "staffCode", code, "shopId", code, "isRegister", 1, "staffRole", "SHOP_OWNER");
        staff.put(id, s);
        staffPasswords.put(id, sha256(pwd));
        return ok(s);
    }

    // ========================= 旧版收支记录（狮宝、兔币） =========================

    // 旧版钱包页（AccountListFragment）的收支记录：狮宝 goldIngotNumber、兔币 goldNumber 的每笔进出
    public final List<Map<String, Object>> accountRecords = new CopyOnWriteArrayList<>();

    /** Adds a record of the old wallet page (狮宝 goldIngotNumber, 兔币 goldNumber), newest first. */
    public Map<String, Object> addAccountRecord(String userId, String actionTypeName, String recordType, String goldIngotNumber, String goldNumber) {
        Map<String, Object> a = map("userId", userId, "actionTypeName", actionTypeName, "recordType", recordType,
                "goldIngotNumber", goldIngotNumber, "goldNumber", goldNumber,
                "createDate", System.currentTimeMillis(), "createDateStr", now());
        accountRecords.add(0, a);
        return a;
    }

    private void accountRecordRoutes() {
        // 收支记录：flagType 空为全部，GOLD_INGOT 只看元宝，GOLD 只看金币；新的在前，分页
        route("GET", "api/app/user_accounts", r -> {
            Map<String, Object> u = user(r);
            if (u == null) {
                return fail(401, "请先登录");
            }
            String flag = r.param("flagType") == null ? "" : r.param("flagType");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> a : accountRecords) {
                boolean sb = number(a.get("goldIngotNumber")) != 0;
                boolean tb = number(a.get("goldNumber")) != 0;
                if (u.get("userId").equals(a.get("userId"))
                        && (flag.isEmpty() || ("GOLD_INGOT".equals(flag) && sb) || ("GOLD".equals(flag) && tb))) {
                    list.add(a);
                }
            }
            int page = Math.max(1, (int) number(r.param("page")));
            int size = Math.max(1, (int) number(r.param("size")));
            int from = Math.min(list.size(), (page - 1) * size);
            return ok(map("list", list.subList(from, Math.min(list.size(), from + size))));
        });
    }

    // ========================= 搜索；训练营、周任务、发现页（路由同在 searchRoutes） =========================

    // 搜索记录 {userId, key, createDate}（新的在前，一个词一条）；热门搜索词（运营填写，逗号分隔，未填为 null）
    public final List<Map<String, Object>> searchLogs = new CopyOnWriteArrayList<>();
    private String hotSearch;

    /** Sets the hot search words (comma-separated), as the real server's staff do. */
    public void setHotSearch(String text) {
        hotSearch = text;
    }

    private void searchRoutes() {
        route("POST", "admin/hot_search", r -> {
            setHotSearch(r.param("text"));
            return ok(map("text", hotSearch));
        });
        route("GET", "api/app/hot_search", r -> hotSearch == null || hotSearch.isEmpty() ? fail(400, "暂无热门搜索") : ok(map("text", hotSearch)));
        route("GET", "api/app/search_log", r -> {
            Map<String, Object> u = user(r);
            if (u == null) {
                return fail(401, "请先登录");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> l : searchLogs) {
                if (u.get("userId").equals(l.get("userId"))) {
                    list.add(map("key", l.get("key"), "createDateStr", l.get("createDateStr")));
                }
            }
            return ok(map("list", list));
        });
        route("DELETE", "api/app/search_log", r -> {
            Map<String, Object> u = user(r);
            if (u == null) {
                return fail(401, "请先登录");
            }
            searchLogs.removeIf(l -> u.get("userId").equals(l.get("userId")));
            return ok(null);
        });
        // 全部：每类最多 3 条；按类型：分页。搜的词记进搜索人的搜索记录
        route("GET", "api/app/index_search", r -> {
            String name = r.param("name") == null ? "" : r.param("name").trim();
            Map<String, Object> u = user(r);
            if (u != null && !name.isEmpty()) {
                searchLogs.removeIf(l -> u.get("userId").equals(l.get("userId")) && name.equals(l.get("key")));
                searchLogs.add(0, map("userId", u.get("userId"), "key", name, "createDateStr", now()));
            }
            return ok(map("videos", first(found("VIDEO", name), 3), "anchors", first(found("TALENT", name), 3),
                    "skus", first(found("SKU", name), 3), "shops", first(found("SHOP", name), 3)));
        });
        // 训练营：运营放入的视频，按类型、排序分页
        route("POST", "admin/train_camp", r -> ok(addCampVideo(r.param("trainType"), r.param("userId"), r.params)));
        route("GET", "api/trainCamp", this::trainCamp);
        route("GET", "api/app/index_search_by_type", r -> {
            List<Map<String, Object>> all = found(r.param("type"), r.param("name") == null ? "" : r.param("name").trim());
            int page = Math.max(1, (int) number(r.param("page")));
            int size = Math.max(1, (int) number(r.param("size") == null ? "20" : r.param("size")));
            int from = Math.min(all.size(), (page - 1) * size);
            String n = String.valueOf(all.size());
            return ok(map("list", all.subList(from, Math.min(all.size(), from + size)),
                    "page", map("count", n, "counts", n, "page", String.valueOf(page), "pages", String.valueOf((all.size() + size - 1) / size))));
        });
        // 周任务、发现页
        route("POST", "admin/week_task", r -> ok(setWeekTask(r.param("weekDate"), r.params)));
        route("GET", "api/week/weekTaskRecord", r -> {
            Map<String, Object> u = user(r);
            return u == null ? fail(401, "请先登录") : ok(weekRecord(u, r.param("week")));
        });
        route("GET", "api/find_main", r -> {
            // 本周完成任务的第一名；本月发帖、视频、获赞最多的人
            Map<String, Object> top = weekRecord(null, "this");
            java.time.LocalDate first = java.time.LocalDate.now().withDayOfMonth(1);
            Map<String, Object> month = null;
            int best = -1;
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Map<String, Object> x : users.values()) {
                int[] c = made((String) x.get("userId"), startOf(first), startOf(first.plusMonths(1)));
                if (c[0] + c[1] + c[2] > best || (c[0] + c[1] + c[2] == best
                        && Integer.parseInt((String) x.get("userId")) < Integer.parseInt((String) month.get("userId")))) {
                    best = c[0] + c[1] + c[2];
                    month = x;
                }
                if (x.get("userId").equals(x.get("advisorUserId"))) {
                    Map<String, Object> t = talentInfo("", x);
                    groups.add(map("originalAnchorId", x.get("userId"), "originalUserId", x.get("userId"), "nickName", x.get("nickName"),
                            "groupName", x.get("nickName"), "userCoverImg", x.get("userCoverImg"), "memberCount", t.get("memberCount")));
                }
            }
            groups.sort((a, b) -> Integer.compare((Integer) b.get("memberCount"), (Integer) a.get("memberCount")));
            // 商品：有红包的进补贴，运营给了 tjEndDate 的是特价，给了 representGoldIngotPrice 的是代言任务
            List<Map<String, Object>> subsidy = new ArrayList<>(), specials = new ArrayList<>(), represent = new ArrayList<>();
            long now = System.currentTimeMillis();
            for (Map<String, Object> p : products) {
                if (number(p.get("redPacketMaxMoney")) > 0) {
                    subsidy.add(map("productCoverImage", p.get("productCoverImg")));
                }
                if (number(p.get("tjEndDate")) > now) {
                    Map<String, Object> s = new LinkedHashMap<>(p);
                    s.put("serverTime", now);
                    s.put("skuImage", p.get("productCoverImg"));
                    s.put("skuGoldIngotPriceStr", p.get("goldIngotPriceStr"));
                    specials.add(s);
                }
                if (number(p.get("representGoldIngotPrice")) > 0) {
                    Map<String, Object> s = new LinkedHashMap<>(p);
                    s.put("skuImage", p.get("productCoverImg") == null ? "" : p.get("productCoverImg"));
                    represent.add(s);
                }
            }
            return ok(map("weekTask", map("userImg", top == null ? null : top.get("userImg"), "userName", top == null ? "" : top.get("userName"),
                            "totalScore", String.valueOf(top == null ? 0 : top.get("totalScore"))),
                    "qywxUserRankMap", map("userCoverImg", month == null ? null : month.get("userCoverImg"),
                            "nickName", month == null ? "" : month.get("nickName"), "userId", month == null ? null : month.get("userId"),
                            "totalScore", String.valueOf(Math.max(best, 0))),
                    "isShopShow", !products.isEmpty(), "groupSubsidyList", subsidy, "productSpecials", specials,
                    "representTask", represent, "group", groups));
        });
    }

    /**
     * Adds a training-camp video (trainType "1" 智拍素材, "2" 企业培训) of a user, as the real
     * server's staff put them in: a video record with videoTitle, qiniuVideo, qiniuImage1 ...
     */
    public Map<String, Object> addCampVideo(String trainType, String userId, Map<String, ?> fields) {
        Map<String, Object> v = new LinkedHashMap<>(fields);
        String id = String.valueOf(ids.incrementAndGet());
        v.put("id", id);
        v.put("userId", userId);
        v.put("trainType", trainType);
        v.put("disabled", "0");
        v.put("videoStatus", "NORMAL");
        v.put("createDate", System.currentTimeMillis());
        v.put("createDateStr", now());
        videos.put(id, v);
        return v;
    }

    /** Likes of a video (one a user, "用户:like:id" in likes, as api/app/like/{id} stores them). */
    private int videoLikes(Object id) {
        int n = 0;
        for (String k : likes) {
            n += k.endsWith(":like:" + id) ? 1 : 0;
        }
        return n;
    }

    /** The training camp's videos of one type: orderType cDate by upload time, like by likes; ascOrDesc ASC or DESC; paged. */
    private Map<String, Object> trainCamp(Req r) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> v : videos.values()) {
            if (String.valueOf(r.param("trainType")).equals(v.get("trainType")) && !"1".equals(v.get("disabled"))) {
                Map<String, Object> author = users.getOrDefault(String.valueOf(v.get("userId")), new HashMap<>());
                Map<String, Object> row = new LinkedHashMap<>(v);
                row.put("nickName", author.get("nickName"));
                row.put("userCoverImg", author.get("userCoverImg"));
                row.put("likeCount", videoLikes(v.get("id")));
                all.add(row);
            }
        }
        java.util.Comparator<Map<String, Object>> order = "like".equals(r.param("orderType"))
                ? java.util.Comparator.comparingInt(v -> (Integer) v.get("likeCount"))
                : java.util.Comparator.comparingLong(v -> (Long) v.get("createDate"));
        order = order.thenComparingInt(v -> Integer.parseInt((String) v.get("id")));
        all.sort("ASC".equals(r.param("ascOrDesc")) ? order : order.reversed());
        int page = Math.max(1, (int) number(r.param("page")));
        int size = Math.max(1, (int) number(r.param("size") == null ? "10" : r.param("size")));
        int from = Math.min(all.size(), (page - 1) * size);
        String n = String.valueOf(all.size());
        return ok(map("list", all.subList(from, Math.min(all.size(), from + size)),
                "page", map("count", String.valueOf(Math.min(all.size(), from + size) - from), "counts", n, "page", String.valueOf(page))));
    }

    private static List<Map<String, Object>> first(List<Map<String, Object>> list, int n) {
        return list.subList(0, Math.min(n, list.size()));
    }

    private static boolean matches(String word, Object... texts) {
        for (Object t : texts) {
            if (t != null && String.valueOf(t).toLowerCase().contains(word.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /** A user's sex as the search beans read it ("男", "女"). */
    private static String sexName(Object sex) {
        String s = str(sex);
        return "1".equals(s) ? "男" : "2".equals(s) ? "女" : s;
    }

    /** What a word finds in one kind (VIDEO, TALENT, SKU, SHOP, BAR), newest or first put in first; an empty word finds nothing. */
    private List<Map<String, Object>> found(String type, String word) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (word.isEmpty() || type == null) {
            return list;
        }
        switch (type) {
            case "TALENT":
                for (Map<String, Object> u : users.values()) {
                    if (!"1".equals(u.get("platStatus")) && matches(word, u.get("nickName"), u.get("userCode"))
                            && u.get("nickName") != null && !String.valueOf(u.get("nickName")).isEmpty()) {
                        Map<String, Object> t = talentInfo("", u);
                        list.add(map("anchorId", t.get("anchorId"), "nickName", u.get("nickName"), "sex", sexName(u.get("sex")),
                                "userCoverImg", u.get("userCoverImg"), "isSignancor", str(t.get("isSignancor")),
                                "userLevel", str(u.get("userLevel")), "userGrade", str(u.get("userGrade")),
                                "followerSum", str(t.get("followerSum")), "fanss", str(t.get("followerSum"))));
                    }
                }
                list.sort((a, b) -> Integer.compare(Integer.parseInt((String) a.get("anchorId")), Integer.parseInt((String) b.get("anchorId"))));
                break;
            case "VIDEO":
                for (Map<String, Object> v : videos.values()) {
                    if (!"1".equals(v.get("disabled")) && matches(word, v.get("videoTitle"), v.get("videoDescription"))) {
                        Map<String, Object> author = users.getOrDefault(String.valueOf(v.get("userId")), new HashMap<>());
                        Map<String, Object> row = new LinkedHashMap<>(v);
                        row.put("nickName", author.get("nickName"));
                        row.put("sex", sexName(author.get("sex")));
                        row.put("userCoverImg", author.get("userCoverImg"));
                        list.add(row);
                    }
                }
                list.sort((a, b) -> Integer.compare(Integer.parseInt((String) b.get("id")), Integer.parseInt((String) a.get("id"))));
                break;
            case "SKU":
                for (Map<String, Object> p : products) {
                    if (matches(word, p.get("productName"), p.get("skuName"), p.get("productSummary"))) {
                        list.add(p);
                    }
                }
                break;
            case "SHOP":
                for (Map<String, Object> s : staff.values()) {
                    Map<String, Object> owner = users.getOrDefault(String.valueOf(s.get("userId")), new HashMap<>());
                    // 开店时不填店名：店名即店主的昵称
                    Object shopName = s.get("shopName") != null ? s.get("shopName") : owner.get("nickName");
                    if (matches(word, shopName)) {
                        list.add(map("shopId", s.get("shopId"), "shopName", shopName, "shopSummary", s.get("shopSummary"),
                                "shopImg", owner.get("userCoverImg")));
                    }
                }
                break;
            case "BAR":
                for (Map<String, Object> p : visiblePosts()) {
                    if (matches(word, p.get("topicTitle"), p.get("topicContent"))) {
                        Map<String, Object> author = users.getOrDefault(String.valueOf(p.get("userId")), new HashMap<>());
                        list.add(map("id", p.get("id"), "nickName", author.get("nickName"), "sex", sexName(author.get("sex")),
                                "userCoverImg", author.get("userCoverImg"), "topicTitle", p.get("topicTitle"), "createDateStr", p.get("createDateStr")));
                    }
                }
                break;
        }
        return list;
    }

    // ========================= 周任务、发现页 =========================

    // 周任务（本周一 yyyy-MM-dd -> 目标与奖励），运营设定
    public final Map<String, Map<String, Object>> weekTasks = new ConcurrentHashMap<>();

    /**
     * Sets the weekly task of the week that begins on a Monday (yyyy-MM-dd), as the real server's
     * staff do: targets taskTopicNum, taskVideoUploadNum, taskAllPraise (0: not asked), rewards
     * rewardGold and rewardGoldIngot (the latter for signed talents only).
     */
    public Map<String, Object> setWeekTask(String monday, Map<String, ?> fields) {
        Map<String, Object> t = new LinkedHashMap<>();
        for (String f : new String[]{"taskTopicNum", "taskVideoUploadNum", "taskAllPraise", "rewardGold", "rewardGoldIngot"}) {
            t.put(f, (int) number(fields.get(f)));
        }
        t.put("weekTaskId", String.valueOf(ids.incrementAndGet()));
        t.put("weekDate", monday);
        weekTasks.put(monday, t);
        return t;
    }

    private static long startOf(java.time.LocalDate day) {
        return day.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** A user's posts, videos and the likes on them made within [from, to): {posts, videos, likes}. */
    private int[] made(String userId, long from, long to) {
        int[] c = new int[3];
        for (Map<String, Object> p : posts.values()) {
            long at = (Long) p.get("createDate");
            if (userId.equals(p.get("userId")) && at >= from && at < to) {
                c[0]++;
                c[2] += counts(p)[0];
            }
        }
        for (Map<String, Object> v : videos.values()) {
            long at = (Long) v.get("createDate");
            if (userId.equals(v.get("userId")) && at >= from && at < to && v.get("trainType") == null) {
                c[1]++;
                c[2] += videoLikes(v.get("id"));
            }
        }
        return c;
    }

    /** A user's record of a week's task ("this" week, else the week before), or null without a task that week. */
    private Map<String, Object> weekRecord(Map<String, Object> u, String week) {
        java.time.LocalDate monday = java.time.LocalDate.now().with(java.time.DayOfWeek.MONDAY).minusWeeks("this".equals(week) ? 0 : 1);
        Map<String, Object> t = weekTasks.get(monday.toString());
        if (t == null) {
            return null;
        }
        long from = startOf(monday), to = startOf(monday.plusWeeks(1));
        // 完成的人按总分排名（同分先注册的在前）
        List<Map<String, Object>> done = new ArrayList<>();
        Map<String, Object> mine = null;
        List<Map<String, Object>> all = new ArrayList<>(users.values());
        all.sort((a, b) -> Integer.compare(Integer.parseInt((String) a.get("userId")), Integer.parseInt((String) b.get("userId"))));
        for (Map<String, Object> x : all) {
            int[] c = made((String) x.get("userId"), from, to);
            boolean finished = c[0] >= (Integer) t.get("taskTopicNum") && c[1] >= (Integer) t.get("taskVideoUploadNum")
                    && c[2] >= (Integer) t.get("taskAllPraise");
            boolean signed = num(x.get("isSignancor")) == 1;
            Map<String, Object> r = new LinkedHashMap<>(t);
            r.put("anchorId", x.get("userId"));
            r.put("userImg", x.get("userCoverImg"));
            r.put("userName", x.get("nickName"));
            r.put("isSignancor", signed ? "1" : "0");
            r.put("finishTopicNum", c[0]);
            r.put("finishVideoUploadNum", c[1]);
            r.put("finishAllPraise", c[2]);
            r.put("totalScore", c[0] + c[1] + c[2]);
            r.put("isFinish", finished ? 1 : 0);
            r.put("rank", 0);
            r.put("basicsGold", t.get("rewardGold"));
            r.put("basicsGoldIngot", signed ? t.get("rewardGoldIngot") : 0);
            r.put("rewardGoldIngot", signed ? t.get("rewardGoldIngot") : 0);
            r.put("isReceived", "0");
            if (finished) {
                done.add(r);
            }
            if (u != null && u.get("userId").equals(x.get("userId"))) {
                mine = r;
            }
        }
        done.sort((a, b) -> Integer.compare((Integer) b.get("totalScore"), (Integer) a.get("totalScore")));
        for (int i = 0; i < done.size(); i++) {
            done.get(i).put("rank", i + 1);
        }
        return u == null ? (done.isEmpty() ? null : done.get(0)) : mine;
    }


    // ========================= 视频、发视频 =========================

    // 视频（id -> 记录：VideoParams 的字段，加 id、userId、videoStatus、时间）、视频分类（运营放入，按先后）
    public final Map<String, Map<String, Object>> videos = new ConcurrentHashMap<>();
    public final List<Map<String, Object>> videoCategories = new CopyOnWriteArrayList<>();
    // 发视频的七牛凭证（token -> 上传后要做的处理，如 vframe/jpg/offset/0）、处理结果（persistentId -> 结果）
    private final Map<String, String> videoUploadTokens = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> prefops = new ConcurrentHashMap<>();

    /** A video category (staff data) that api/app/video_categories lists. */
    public Map<String, Object> addVideoCategory(String name) {
        Map<String, Object> c = map("id", String.valueOf(ids.incrementAndGet()), "name", name, "parentId", "0",
                "sort", String.valueOf(videoCategories.size() + 1), "disabled", "0", "createDateStr", now());
        videoCategories.add(c);
        return c;
    }

    /** The upload answer of a video token: its returnBody (key, persistentId, duration, size, width, height) under data. */
    private Map<String, Object> videoUploaded(String token, String key, byte[] data) throws IOException {
        String pid = "z0." + UUID.randomUUID().toString().replace("-", "");
        int[] size = mp4Size(data);
        // 截帧处理：封面是一张与视频同比例的图，存为文件
        String cover = key + "-vframe.jpg";
        // The cover is a blank black image a tenth of the video's width and height, not a picture
        // taken from the video, as Qiniu's vframe operation makes.
        java.awt.image.BufferedImage frame = new java.awt.image.BufferedImage(Math.max(1, size[0] / 10), Math.max(1, size[1] / 10),
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream jpg = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(frame, "jpg", jpg);
        putFile(cover, jpg.toByteArray());
        String ops = videoUploadTokens.get(token);
        // The processing is recorded as finished at once with code 0; Qiniu runs persistent
        // operations in the background and reports them as waiting or running (codes 1 and 2)
        // until they end.
        prefops.put(pid, map("id", pid, "code", "0", "desc", "The fop was completed successfully", "inputBucket", "mireza",
                "inputKey", key, "pipeline", "mireza.video", "reqid", pid,
                "items", List.of(map("cmd", ops, "code", "0", "desc", "The fop was completed successfully", "key", cover, "returnOld", "0"))));
        return map("data", map("key", key, "persistentId", pid, "fsize", String.valueOf(data.length),
                "duration", mp4Duration(data), "width", String.valueOf(size[0]), "height", String.valueOf(size[1])));
    }

    /** The width and height of an MP4's first track header (16.16 fixed point at the end of tkhd), else 0 and 0. */
    private static int[] mp4Size(byte[] data) {
        int at = indexOf(data, "tkhd".getBytes(StandardCharsets.ISO_8859_1), 0);
        if (at < 4) {
            return new int[]{0, 0};
        }
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(data);
        int end = at - 4 + b.getInt(at - 4);
        return end > data.length ? new int[]{0, 0} : new int[]{b.getInt(end - 8) >>> 16, b.getInt(end - 4) >>> 16};
    }

    // 视频评论（按先后）、评论的回复、评论点赞（"userId:evalId"）
    public final List<Map<String, Object>> videoEvals = new CopyOnWriteArrayList<>();
    public final List<Map<String, Object>> videoReplies = new CopyOnWriteArrayList<>();
    private final java.util.Set<String> evalPraises = ConcurrentHashMap.newKeySet();

    private static Map<String, Object> findBy(List<Map<String, Object>> list, String field, Object value) {
        for (Map<String, Object> m : list) {
            if (value != null && value.equals(m.get(field))) {
                return m;
            }
        }
        return null;
    }

    /** A video as its detail and lists show it: the record with the author, counts and this user's marks. */
    private Map<String, Object> videoView(Map<String, Object> v, Map<String, Object> u) {
        Map<String, Object> view = new LinkedHashMap<>(v);
        Map<String, Object> author = users.get(String.valueOf(v.get("userId")));
        String id = (String) v.get("id");
        view.put("podcastId", v.get("userId"));
        view.put("homeVideoUrl", v.get("qiniuVideo"));
        view.put("nickName", author == null ? "" : author.get("nickName"));
        view.put("userCoverImg", author == null ? "" : author.get("userCoverImg"));
        // 小封面没有时用原尺寸封面
        view.put("qiniuImage1", empty((String) v.get("qiniuImage1")) ? v.get("qiniuImage2") : v.get("qiniuImage1"));
        view.put("viewCount", String.valueOf(v.getOrDefault("viewCount", 0)));
        view.put("likeCount", String.valueOf(marked(likes, "like", id)));
        view.put("collectCount", String.valueOf(marked(stars, "video", id)));
        int favor = 0;
        for (Map<String, Object> w : rewards) {
            favor += id.equals(w.get("videoId")) ? 1 : 0;
        }
        view.put("videoFavor", String.valueOf(favor));
        Object me = u == null ? null : u.get("userId");
        view.put("ifLike", likes.contains(me + ":like:" + id) ? "1" : "0");
        view.put("ifCollect", stars.contains(me + ":video:" + id) ? "1" : "0");
        view.put("ifFollow", following(me, v.get("userId")) ? 1 : 0);
        return view;
    }

    private static int marked(java.util.Set<String> marks, String type, String id) {
        int n = 0;
        for (String k : marks) {
            n += k.endsWith(":" + type + ":" + id) ? 1 : 0;
        }
        return n;
    }

    private Map<String, Object> videoMark(Req r, java.util.Set<String> marks, String type, boolean add) {
        Map<String, Object> u = user(r);
        if (u == null) {
            return fail(401, "请先登录");
        }
        if (!videos.containsKey(r.param("id"))) {
            return fail(400, "视频不存在");
        }
        String key = u.get("userId") + ":" + type + ":" + r.param("id");
        boolean changed = add ? marks.add(key) : marks.remove(key);
        if (!changed) {
            return fail(400, add ? "已经操作过了" : "还没有操作过");
        }
        return "video".equals(type) ? said(ok(null), add ? "收藏成功" : "已取消收藏") : ok(null);
    }

    private Map<String, Object> evalView(Map<String, Object> e, Map<String, Object> u) {
        Map<String, Object> view = new LinkedHashMap<>(e);
        Map<String, Object> writer = users.get(String.valueOf(e.get("userId")));
        Map<String, Object> v = videos.get(String.valueOf(e.get("videoId")));
        view.put("anchorId", e.get("userId"));
        view.put("nickName", writer == null ? "" : writer.get("nickName"));
        view.put("userCoverImg", writer == null ? "" : writer.get("userCoverImg"));
        view.put("sex", writer == null ? "" : String.valueOf(writer.get("sex")));
        view.put("praiseNum", String.valueOf(marked(evalPraises, "praise", (String) e.get("id"))));
        view.put("isPraise", u != null && evalPraises.contains(u.get("userId") + ":praise:" + e.get("id")) ? "1" : "0");
        List<Map<String, Object>> replies = new ArrayList<>();
        for (Map<String, Object> x : videoReplies) {
            if (e.get("id").equals(x.get("evalId"))) {
                Map<String, Object> rv = new LinkedHashMap<>(x);
                rv.put("anchorId", x.get("userId"));
                rv.put("isAuthor", v != null && v.get("userId").equals(x.get("userId")) ? 1 : 0);
                replies.add(rv);
            }
        }
        view.put("replyData", map("list", replies));
        return view;
    }

    private Map<String, Object> praiseEval(Req r, boolean add) {
        Map<String, Object> u = user(r);
        if (u == null) {
            return fail(401, "请先登录");
        }
        if (findBy(videoEvals, "id", r.param("evalId")) == null) {
            return fail(400, "评论不存在");
        }
        String key = u.get("userId") + ":praise:" + r.param("evalId");
        return (add ? evalPraises.add(key) : evalPraises.remove(key)) ? ok(null) : fail(400, add ? "已经点过赞了" : "还没有点赞");
    }

    // 达人页首页的轮播（运营放入）
    public final List<Map<String, Object>> videoBanners = new CopyOnWriteArrayList<>();

    /** A banner of the talent home tab (staff data): type VIDEO, TALENT, TOPICS or OTHER, with its typeId or url. */
    public Map<String, Object> addVideoBanner(String title, String image, String type, String typeId, String url) {
        Map<String, Object> b = map("id", String.valueOf(ids.incrementAndGet()), "title", title, "image", image, "type", type,
                "typeId", typeId, "url", url, "description", title, "imgWidth", 750, "imgHeight", 420);
        videoBanners.add(b);
        return b;
    }

    private List<Map<String, Object>> categoryNames() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : videoCategories) {
            list.add(map("id", c.get("id"), "name", c.get("name")));
        }
        return list;
    }

    /** The published videos that pass, newest first; hot: most viewed, then most liked first. */
    private List<Map<String, Object>> videoList(java.util.function.Predicate<Map<String, Object>> keep, boolean hot) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> v : videos.values()) {
            if ("NORMAL".equals(v.get("videoStatus")) && keep.test(v)) {
                list.add(v);
            }
        }
        list.sort((a, b) -> Long.compare((Long) b.get("createDate"), (Long) a.get("createDate")) != 0
                ? Long.compare((Long) b.get("createDate"), (Long) a.get("createDate"))
                : Integer.parseInt((String) b.get("id")) - Integer.parseInt((String) a.get("id")));
        if (hot) {
            list.sort((a, b) -> {
                int views = ((Integer) b.getOrDefault("viewCount", 0)) - ((Integer) a.getOrDefault("viewCount", 0));
                return views != 0 ? views : marked(likes, "like", (String) b.get("id")) - marked(likes, "like", (String) a.get("id"));
            });
        }
        return list;
    }

    private Map<String, Object> videoPage(Req r, List<Map<String, Object>> all) {
        Map<String, Object> u = user(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> v : page(all, r)) {
            list.add(videoView(v, u));
        }
        int size = r.param("size") == null ? 20 : Integer.parseInt(r.param("size"));
        return ok(map("list", list, "page", map("count", String.valueOf(list.size()), "counts", String.valueOf(all.size()),
                "page", r.param("page") == null ? "1" : r.param("page"), "pages", String.valueOf((all.size() + size - 1) / size))));
    }

    /** A user whose device last reported these coordinates, with a city; else null. */
    private Map<String, Object> seenAt(String lat, String lng) {
        for (Map<String, Object> u : users.values()) {
            if (lat != null && lat.equals(u.get("latitude")) && lng != null && lng.equals(u.get("longitude")) && u.get("cityName") != null) {
                return u;
            }
        }
        return null;
    }

    private void videoRoutes() {
        route("POST", "admin/video_categories", r -> ok(addVideoCategory(r.param("name"))));
        route("GET", "api/app/video_categories", r -> ok(map("list", videoCategories,
                "page", map("count", String.valueOf(videoCategories.size()), "page", "1", "pages", "1"))));
        // 发视频的上传凭证（请求不带登录凭证）：上传后按 ops 处理（截封面），上传的回答带 data
        route("GET", "api/qiniu/token", r -> {
            String policy = gson.toJson(map("scope", "mireza", "persistentOps", r.param("ops"),
                    "deadline", System.currentTimeMillis() / 1000 + 3600));
            String token = "mireza:" + UUID.randomUUID().toString().replace("-", "") + ":"
                    + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
            uploadTokens.put(token, "");
            videoUploadTokens.put(token, r.param("ops") == null ? "" : r.param("ops"));
            return ok(map("token", token));
        });
        route("GET", "api/qiniu/prefop", r -> {
            Map<String, Object> p = prefops.get(String.valueOf(r.param("id")));
            return p == null ? fail(404, "没有这个处理") : ok(p);
        });
        // 发布视频：视频须是上传过的文件
        route("POST", "api/app/video", r -> {
            Map<String, Object> u = user(r);
            if (u == null) {
                return fail(401, "请先登录");
            }
            if (empty(r.param("qiniuVideo")) || !files.containsKey(r.param("qiniuVideo"))) {
                return fail(400, "视频还没有上传");
            }
            if (empty(r.param("videoTitle"))) {
                return fail(400, "请输入标题");
            }
            String id = String.valueOf(ids.incrementAndGet());
            Map<String, Object> v = new LinkedHashMap<>(r.params);
            v.remove("token");
            v.putAll(map("id", id, "videoVid", id, "userId", u.get("userId"), "createPerson", u.get("userId"),
                    "videoStatus", "NORMAL", "createDate", System.currentTimeMillis(), "createDateStr", now()));
            videos.put(id, v);
            return ok(v);
        });
        // ---- 视频详情：视频、作者、助力榜、评论与回复、点赞、收藏、评论点赞、礼物 ----
        route("GET", "api/app/video/{id}", r -> {
            Map<String, Object> v = videos.get(r.param("id"));
            if (v == null || !"NORMAL".equals(v.get("videoStatus"))) {
                return fail(400, "视频不存在");
            }
            v.merge("viewCount", 1, (a, b) -> ((Integer) a) + 1);
            return ok(videoView(v, user(r)));
        });
        route("GET", "api/app/talent/{id}", r -> {
            Map<String, Object> t = users.get(r.param("id"));
            Map<String, Object> u = user(r);
            return t == null ? fail(400, "用户不存在") : ok(map("nickName", t.get("nickName"), "userCoverImg", t.get("userCoverImg"),
                    "ifFollow", u != null && following(u.get("userId"), t.get("userId")) ? 1 : 0));
        });
        // 助力榜：这条视频收到的打赏，先到的在前
        route("GET", "api/app/user_rewards", r -> {
            Map<String, Object> u = user(r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> w : rewards) {
                if (r.param("videoId") != null && r.param("videoId").equals(w.get("videoId"))) {
                    Map<String, Object> giver = users.get(String.valueOf(w.get("userId")));
                    list.add(map("rewardUserId", w.get("userId"), "rewardAnchorId", w.get("userId"), "rewardName", giver.get("nickName"),
                            "rewardCoverImg", giver.get("userCoverImg"), "rewardGoldIngotStr", String.valueOf(w.get("goldIngotPrice")),
                            "ifFollower", u != null && following(u.get("userId"), w.get("userId")) ? "1" : "0"));
                }
            }
            return ok(map("list", list));
        });
        route("GET", "api/app/video_evals/{id}", r -> {
            Map<String, Object> u = user(r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> e : videoEvals) {
                if (r.param("id").equals(e.get("videoId"))) {
                    list.add(evalView(e, u));
                }
            }
            java.util.Collections.reverse(list);
            return ok(map("list", page(list, r)));
        });
        route("POST", "api/app/video_eval", r -> {
            Map<String, Object> u = user(r);
            Map<String, Object> v = videos.get(String.valueOf(r.param("videoId")));
            if (u == null) {
                return fail(401, "请先登录");
            }
            if (v == null) {
                return fail(400, "视频不存在");
            }
            if (empty(r.param("content")) || r.param("content").trim().isEmpty()) {
                return fail(400, "请输入评论内容");
            }
            Map<String, Object> e = map("id", String.valueOf(ids.incrementAndGet()), "videoId", v.get("id"), "userId", u.get("userId"),
                    "content", r.param("content"), "disabled", "0", "createDate", System.currentTimeMillis(), "createDateStr", now());
            videoEvals.add(e);
            return ok(evalView(e, u));
        });
        // 回复评论（replyId：回复的是哪条回复，没有则回复评论本身）
        route("POST", "api/app/video_reply", r -> {
            Map<String, Object> u = user(r);
            Map<String, Object> e = findBy(videoEvals, "id", r.param("evalId"));
            if (u == null) {
                return fail(401, "请先登录");
            }
            if (e == null) {
                return fail(400, "评论不存在");
            }
            if (empty(r.param("content")) || r.param("content").trim().isEmpty()) {
                return fail(400, "请输入回复内容");
            }
            Map<String, Object> to = findBy(videoReplies, "id", r.param("replyId"));
            Map<String, Object> toUser = users.get(String.valueOf(to == null ? e.get("userId") : to.get("userId")));
            Map<String, Object> reply = map("id", String.valueOf(ids.incrementAndGet()), "replyId", r.param("replyId"), "evalId", e.get("id"),
                    "videoId", e.get("videoId"), "userId", u.get("userId"), "nickName", u.get("nickName"),
                    "userCoverImg", u.get("userCoverImg"), "receiveNickName", toUser == null ? "" : toUser.get("nickName"),
                    "content", r.param("content"), "disabled", "0", "createDate", System.currentTimeMillis(), "createDateStr", now());
            videoReplies.add(reply);
            return ok(reply);
        });
        route("POST", "api/app/video_eval_praise", r -> praiseEval(r, true));
        route("DELETE", "api/app/video_eval_praise", r -> praiseEval(r, false));
        route("POST", "api/app/like/{id}", r -> videoMark(r, likes, "like", true));
        route("DELETE", "api/app/like/{id}", r -> videoMark(r, likes, "like", false));
        // 视频打赏的礼物与打赏本身走帖子的同一份礼物、同一个打赏（api/gifts、api/user_reward）
        route("GET", "api/app/gifts", r -> ok(map("list", gifts, "page", map("count", String.valueOf(gifts.size()), "page", "1", "pages", "1"))));
        route("POST", "api/app/user_reward", userReward);
        // ---- 视频列表：达人页首页（轮播、分类、推荐达人）、热门、按分类（"1" 为全部，逛逛的第一页）、逛逛的分类 ----
        route("POST", "admin/video_banners", r -> ok(addVideoBanner(r.param("title"), r.param("image"), r.param("type"), r.param("typeId"), r.param("url"))));
        route("GET", "api/index_main_data", r -> {
            List<Map<String, Object>> anchors = new ArrayList<>();
            List<Object> seen = new ArrayList<>();
            for (Map<String, Object> v : videoList(x -> true, false)) {
                Map<String, Object> a = users.get(String.valueOf(v.get("userId")));
                if (a != null && !seen.contains(a.get("userId"))) {
                    seen.add(a.get("userId"));
                    anchors.add(map("anchorId", a.get("userId"), "anchorAid", a.get("userCode"), "userId", a.get("userId"),
                            "nickName", a.get("nickName"), "userImg", a.get("userCoverImg"), "sex", String.valueOf(a.get("sex"))));
                }
            }
            return ok(map("sliedShowMap", map("list", videoBanners), "videoCategorys", categoryNames(), "anchorList", anchors));
        });
        // 红包：拼团订单的红包由更大的程序的商城给出，这里没有
        route("GET", "api/index_redPacket", r -> ok(map("groupOrderId", null, "buyUserId", null, "maxRedGrassTotal", "0")));
        route("GET", "api/app/videos_hot", r -> videoPage(r, videoList(v -> true, true)));
        Handler byCategory = r -> videoPage(r, videoList(v -> "1".equals(r.param("id"))
                || Arrays.asList(String.valueOf(v.get("videoCateId")).split(",")).contains(r.param("id")), false));
        route("GET", "api/app/videos/{id}", byCategory);
        route("GET", "api/nextCategoryVideo/{id}", byCategory);
        route("GET", "api/videoNextCategory", r -> ok(map("list", categoryNames())));
        // 发视频时挂的商品：店铺商品里的这个 sku
        route("GET", "api/app/sku/{skuId}", r -> {
            for (Map<String, Object> p : products) {
                if (String.valueOf(p.get("skuId")).equals(r.param("skuId"))) {
                    return ok(map("productId", p.get("productId"), "skuId", p.get("skuId"), "productName", p.get("productName"),
                            "skuName", p.get("skuName"), "skuImage", p.get("productCoverImg"), "productSummary", p.get("productSummary"),
                            "skuSummary", p.get("skuSummary"), "goldIngotPriceStr", p.get("goldIngotPriceStr"),
                            "goldPriceStr", p.get("goldPriceStr"), "productCityName", p.get("cityName"),
                            "productProvinceName", p.get("provinceName")));
                }
            }
            return fail(400, "商品不存在");
        });
        // 商品的邮费：店家给商品定的 postType（"BY" 包邮）
        route("GET", "api/app/product/{id}/post", r -> {
            for (Map<String, Object> p : products) {
                if (String.valueOf(p.get("productId")).equals(r.param("id"))) {
                    return ok(map("type", p.get("postType")));
                }
            }
            return fail(400, "商品不存在");
        });
        // 坐标到地址（发视频页定位后问）、地图服务的地址解析（PublishVideoApi.getCityName，address 为“纬度,经度”）：
        // 城市取在那里登录过的用户记下的城市
        route("GET", "api/qq/geo", r -> {
            Map<String, Object> u = seenAt(r.param("lat"), r.param("lng"));
            return u == null ? fail(404, "没有这个位置的地址") : ok(map("nation", "中国", "city", u.get("cityName"),
                    "address", u.get("cityName")));
        });
        // A real reverse geocoder resolves any coordinates; here an answer comes only for a
        // latitude and longitude text that some user's device reported exactly, giving that user's
        // city, and anything else gives status 1.
        route("GET", "geocoder", r -> {
            String[] at = String.valueOf(r.param("address")).split(",");
            Map<String, Object> u = at.length == 2 ? seenAt(at[0].trim(), at[1].trim()) : null;
            return u == null ? map("status", 1, "msg", "Internal Service Error:无相关结果")
                    : map("status", 0, "result", map("location", map("lat", at[0].trim(), "lng", at[1].trim()),
                    "addressComponent", map("city", u.get("cityName"))));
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
