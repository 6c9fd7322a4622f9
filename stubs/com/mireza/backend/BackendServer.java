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
    // 专题文章（id -> 文章）、购物车（userId -> 加入的商品）
    private final Map<String, Map<String, Object>> articles = new ConcurrentHashMap<>();
    public final Map<String, List<Map<String, Object>>> carts = new ConcurrentHashMap<>();
    // 店铺（userId -> 开店记录）、店铺登录密码（userId -> SHA-256）、不能开店的用户（userId -> 原因）
    public final Map<String, Map<String, Object>> staff = new ConcurrentHashMap<>();
    private final Map<String, String> staffPasswords = new ConcurrentHashMap<>();
    private final Map<String, String> shopRefusals = new ConcurrentHashMap<>();
    // 商品（按放入的先后）
    public final List<Map<String, Object>> products = new CopyOnWriteArrayList<>();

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
        shopRoutes();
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
            return map("key", key, "hash", hash);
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
     * productCoverImg, productSalesCount, anchorList ...); productId and skuId are given if missing.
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

    // ========================= 暂代 =========================

    // 暂代：由 i18 提供（账户收支记录，随钱包的每笔进出记下）
    public final List<Map<String, Object>> accountRecords = new CopyOnWriteArrayList<>();

    // 暂代：由 i18 提供
    public Map<String, Object> addAccountRecord(String userId, String actionTypeName, String recordType, String goldIngotNumber, String goldNumber) {
        Map<String, Object> a = map("userId", userId, "actionTypeName", actionTypeName, "recordType", recordType,
                "goldIngotNumber", goldIngotNumber, "goldNumber", goldNumber,
                "createDate", System.currentTimeMillis(), "createDateStr", now());
        accountRecords.add(0, a);
        return a;
    }

    // 暂代：由 i18 提供
    private void borrowedRoutes() {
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
