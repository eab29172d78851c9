package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend, which cannot be had: a small working server on a loopback port
 * that answers every ApiService endpoint under baseUrl() + "api/app/" from an in-memory store
 * seeded from seed.json (beside this file). Answers are {code, message, data}, code 200 on
 * success; pages are {current, size, total, pages, list}. Sign-in is a plain stand-in: sendCode
 * issues a random code for the phone (read it with lastCode), login accepts only that code.
 * Outside api/app/ it serves the web pages the app opens or shares, built from the stored records.
 */
public final class BackendServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Set<String> OPEN = Set.of("auth/sendCode", "auth/login", "appVersion/getLastAndroid");
    private static final Pattern RANGE = Pattern.compile("(\\d+)(?:-(\\d+)|(以上)|(以下))");

    private final Path seed;
    private final Map<String, List<JsonObject>> db = new LinkedHashMap<>();
    private final Map<String, JsonObject> defaults = new HashMap<>();
    private final Map<String, byte[]> bytes = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final Random random = new Random();
    /** The seed's solid images by colour and size: the same on every start, so each is encoded once. */
    private static final Map<String, byte[]> SOLID = new ConcurrentHashMap<>();
    private HttpServer http;
    private int seq = 1000;

    /** One request: path below api/app/, query, JSON body, raw body and the signed-in user. */
    static final class Req {
        String path, token, uid, type;
        Map<String, String> q = new HashMap<>();
        JsonObject body = new JsonObject();
        byte[] raw;
    }

    /** An answer with a code other than 200. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public BackendServer() {
        this(Paths.get(System.getProperty("user.dir"), "stubs/server/java/stubs/server/seed.json"));
    }

    public BackendServer(Path seed) {
        this.seed = seed;
        // auth
        routes.put("auth/sendCode", r -> {
            String phone = str(r.body, "phone");
            if (phone == null || !phone.matches("1\\d{10}")) throw new Fail(400, "请输入正确的手机号");
            codes.put(phone, String.format("%06d", random.nextInt(1_000_000)));
            return true;
        });
        routes.put("auth/login", r -> {
            checkCode(r);
            String phone = str(r.body, "phone");
            JsonObject user = first(list("users"), "phone", phone);
            int loginFirst = user == null ? 1 : 0;
            if (user == null) user = add("users", "phone", phone, "name", "用户" + phone.substring(7));
            String token = UUID.randomUUID().toString();
            tokens.put(token, id(user));
            return obj("token", token, "userId", id(user), "loginFirst", loginFirst, "loginTime", now(), "type", "1");
        });
        routes.put("auth/logout", r -> tokens.remove(r.token) != null);
        // user
        routes.put("user/get", r -> need("users", r.uid));
        routes.put("user/update", r -> {
            JsonObject user = need("users", r.uid);
            for (String k : new String[]{"name", "sex", "headerImgId"}) if (r.body.has(k)) user.add(k, r.body.get(k));
            return null;
        });
        routes.put("user/updatePhone", r -> {
            checkCode(r);
            String phone = str(r.body, "phone");
            JsonObject other = first(list("users"), "phone", phone);
            if (other != null && !id(other).equals(r.uid)) throw new Fail(400, "该手机号已被绑定");
            need("users", r.uid).addProperty("phone", phone);
            return null;
        });
        routes.put("user/pageMyTeam", r -> page(r, filter(list("team"), Map.of("u", r.uid), "u:recommendUserId")));
        routes.put("customManager/getMyCustomManager", r -> {
            JsonObject mine = find("managers", str(need("users", r.uid), "customManagerId"));
            return mine != null ? mine : first(list("managers"), "defaultManager", "1");
        });
        // files, QR codes
        routes.put("fileEntity/uploads", this::upload);
        routes.put("xcx/getQrCode", r -> {
            JsonObject meta = add("files", "createUserId", r.uid, "createDate", now());
            meta.addProperty("name", "qr-" + id(meta) + ".png");
            storeFile(meta, png(qrCode("userId=" + r.uid + "&type=" + r.q.get("type") + "&targetId=" + r.q.get("targetId"))), "image/png");
            return apiUrl() + "fileEntity/preview?id=" + id(meta);
        });
        // clients
        routes.put("custom/page", r -> page(r, filter(mine("clients", r), r.q, "key:name|phone", "status:status")));
        routes.put("custom/pageNotDeal", r -> page(r, filter(mine("clients", r), Map.of("s", "1,2"), "s:status")));
        routes.put("custom/getWeekCustom", r -> page(r, filter(mine("clients", r), Map.of("d", day(-7)), "d>createTime")));
        routes.put("custom/saveAndPush", this::push);
        routes.put("customRecord/getRecord", r -> {
            JsonObject c = needMine("clients", r, r.q.get("customId")).deepCopy();
            c.addProperty("customId", id(c));
            return c;
        });
        routes.put("customDynamic/list", r -> filter(mine("clientDynamics", r), r.q, "customId:customId"));
        routes.put("userWx/page", r -> page(r, mine("wxUsers", r)));
        routes.put("wxDynamic/page", r -> page(r, filter(list("wxDynamics"), r.q, "openId:openId")));
        routes.put("cityStreet/list", r -> filter(list("streets"), r.q, "cityCode:cityCode"));
        // projects, articles, sharing
        routes.put("project/pageProject", r -> page(r, map(filter(list("projects"), r.q, "name:projectName",
                "district:district|projectAddress", "averagePrice:averagePrice", "projectType:projectType"), p -> stats(p, 2, r))));
        routes.put("project/getProjectDetailsInfo", r -> stats(need("projects", r.q.get("projectId")), 2, r));
        routes.put("article/page", r -> page(r, map(filter(list("articles"), r.q, "articleTitle:articleTitle", "projectId:projectId"), a -> stats(a, 1, r))));
        routes.put("hot-article/page", r -> page(r, map(list("hotArticles"), h -> {
            JsonObject o = h.deepCopy();
            boolean article = num(h, "type") == 1;
            JsonObject target = find(article ? "articles" : "projects", str(h, "targetId"));
            o.add(article ? "articleInfo" : "buildProject", target == null ? null : stats(target, article ? 1 : 2, r));
            return o;
        })));
        routes.put("acticle-share/add", this::share);
        // activities, red envelope
        routes.put("activity2/page", r -> page(r, list("activities")));
        routes.put("activity2/get", r -> need("activities", r.q.get("id")));
        routes.put("activity2buyrecord/add", this::buy);
        routes.put("activity2buyrecord/get", r -> withActivity(needMine("buyRecords", r, r.q.get("id"))));
        routes.put("activity2buyrecord/page", r -> page(r, map(filter(mine("buyRecords", r), r.q, "status:status"), this::withActivity)));
        routes.put("helpredenvelope/get", r -> {
            JsonObject e = list("envelopes").get(0).deepCopy();
            e.addProperty("shareCount", filter(mine("envelopeShares", r), Map.of("e", id(e)), "e:helpRedEnvelopeId").size());
            return e;
        });
        routes.put("helpredenvelopeshare/get", this::envelopeDetail);
        routes.put("helpredenvelopeshare/add", r -> {
            JsonObject e = need("envelopes", str(r.body, "helpRedEnvelopeId"));
            JsonObject s = first(mine("envelopeShares", r), "helpRedEnvelopeId", id(e));
            if (s == null) s = add("envelopeShares", "helpRedEnvelopeId", id(e), "userId", r.uid,
                    "startTime", now(), "endTime", str(e, "endTime"), "exchangeCode", digits(8));
            return id(s);
        });
        // messages, contracts, horns, rule, version
        routes.put("message/getLatelyMessage", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (String t : new String[]{"1", "2"}) {
                List<JsonObject> l = filter(mine("messages", r), Map.of("t", t), "t:sendType");
                if (l.isEmpty()) continue;
                JsonObject m = l.get(0).deepCopy();
                m.addProperty("unreadNum", filter(l, Map.of("i", "1"), "i:isRead").size());
                out.add(m);
            }
            return out;
        });
        routes.put("message/getProfitMessagePage", r -> messages(r, "1"));
        routes.put("message/getActivityMessagePage", r -> messages(r, "2"));
        routes.put("contract/list", r -> mine("contracts", r));
        routes.put("contract/get", r -> needMine("contracts", r, r.q.get("id")));
        routes.put("screen-log/list", r -> {
            List<JsonObject> l = list("horns");
            int from = l.indexOf(find("horns", r.q.get("id"))) + 1;
            return l.subList(from, Math.min(l.size(), from + intOf(r.q.get("size"), 10)));
        });
        routes.put("rule/get", r -> rule());
        routes.put("appVersion/getLastAndroid", r -> {
            JsonObject v = list("version").get(0);
            if (num(v, "versionCode") <= intOf(r.q.get("versionCode"), 0)) return null;
            JsonObject o = v.deepCopy();
            o.add("fileEntity", find("files", str(v, "fileId")));
            return o;
        });
        // wallet (commission) and gold pack (coins)
        routes.put("wallet/get", r -> mineOne("wallets", r));
        routes.put("goldPack/get", r -> {
            JsonObject c = mineOne("coins", r);
            set(c, "canCarryRmb", Math.floor(num(c, "canCarry") / num(rule(), "rmb2GoldCoin") * 100) / 100);
            return c;
        });
        routes.put("wallet/pageItemToday", r -> page(r, filter(mine("walletHistory", r), Map.of("d", day(0)), "d:createTime")));
        routes.put("goldPack/pageItemToday", r -> page(r, filter(mine("coinHistory", r), Map.of("d", day(0)), "d:createTime")));
        routes.put("wallet/pageItemCur", r -> history(r, "walletHistory"));
        routes.put("goldPack/pageItemCur", r -> history(r, "coinHistory"));
        routes.put("wallet/applyTrans2", r -> cashOut(r, false));
        routes.put("goldPack/applyTrans2", r -> cashOut(r, true));
        routes.put("carryRecord/pageItemCarried2", r -> page(r, mine("carryRecords", r)));
        routes.put("carryRecord/pageItemCarriedResult2", r -> page(r, filter(mine("carryRecords", r), r.q, "type:type")));
        routes.put("userHisCard/list", r -> filter(mine("accounts", r), r.q, "type:type"));
    }

    // ---- public API for tests and the start command ----

    /** Binds 127.0.0.1 on a free port, loads the seed and starts answering. */
    public synchronized BackendServer start() {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            load();
            http.createContext("/", this::handle);
            http.start();
            return this;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    /** The app's ApiConfig.baseUrl, e.g. "http://127.0.0.1:40123/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public String apiUrl() {
        return baseUrl() + "api/app/";
    }

    /** The sign-in code last issued by auth/sendCode for this phone and not yet used, or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** A valid token for the user with this phone, as auth/login would give (user created if new). */
    public synchronized String signIn(String phone) {
        codes.put(phone, "000000");
        Req r = new Req();
        r.body = obj("phone", phone, "code", "000000");
        return str((JsonObject) routes.get("auth/login").apply(r), "token");
    }

    /**
     * A live list of the store, named as in seed.json: users, files, version, rule, projects,
     * articles, hotArticles, activities, buyRecords, clients, clientDynamics, wxUsers, wxDynamics,
     * messages, contracts, team, managers, wallets, coins, walletHistory, coinHistory,
     * carryRecords, accounts, horns, streets, envelopes, envelopeShares, shares. New records come
     * first.
     */
    public synchronized List<JsonObject> list(String name) {
        return db.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The bytes of a stored file, or null. */
    public synchronized byte[] file(String id) {
        return bytes.get(id);
    }

    /** Offers this version to appVersion/getLastAndroid (answered to apps below versionCode). */
    public synchronized void setLatestVersion(int versionCode, boolean force) {
        JsonObject v = list("version").get(0);
        v.addProperty("versionCode", versionCode);
        v.addProperty("versionName", "1.0." + versionCode);
        v.addProperty("forceUpdate", force ? 1 : 0);
    }

    // ---- transport ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Req r = new Req();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) for (String kv : query.split("&")) {
            String[] p = kv.split("=", 2);
            if (p.length == 2 && !p[1].isEmpty()) r.q.put(decode(p[0]), decode(p[1]));
        }
        if (!path.startsWith("/api/app/")) {
            String html = webPage(path, r.q);
            if (html == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
            return;
        }
        r.path = path.substring("/api/app/".length());
        r.raw = ex.getRequestBody().readAllBytes();
        r.type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (r.path.matches("fileEntity/(preview|preview_s|download)")) {
            byte[] data = bytes.get(r.q.get("id"));
            JsonObject meta = find("files", r.q.get("id"));
            if (data == null) send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, str(meta, "contentType"), data);
            return;
        }
        Object data;
        int code = 200;
        String message = "成功";
        try {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            r.token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
            r.uid = tokens.get(r.token);
            if (r.uid == null && !OPEN.contains(r.path)) throw new Fail(401, "登录已失效，请重新登录");
            if (r.type.startsWith("application/json") && r.raw.length > 0) {
                r.body = JsonParser.parseString(new String(r.raw, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            Function<Req, Object> route = routes.get(r.path);
            if (route == null) throw new Fail(404, "接口不存在: " + r.path);
            data = route.apply(r);
        } catch (Fail f) {
            code = f.code;
            message = f.getMessage();
            data = null;
        } catch (RuntimeException e) {
            code = 500;
            message = "服务器错误: " + e;
            data = null;
        }
        JsonObject answer = obj("code", code, "message", message);
        answer.add("data", GSON.toJsonTree(data));
        send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            // A download client asks the length first; HttpServer drops it from a HEAD answer unless set by hand.
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(status, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    // ---- store ----

    private void load() throws IOException {
        String text = new String(Files.readAllBytes(seed), StandardCharsets.UTF_8).replace("{api}", apiUrl());
        Matcher m = Pattern.compile("\\{day([+-]\\d+)?}").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) m.appendReplacement(sb, day(m.group(1) == null ? 0 : Integer.parseInt(m.group(1))));
        JsonObject root = JsonParser.parseString(m.appendTail(sb).toString()).getAsJsonObject();
        root.getAsJsonObject("defaults").entrySet().forEach(e -> defaults.put(e.getKey(), e.getValue().getAsJsonObject()));
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            List<JsonObject> l = list(e.getKey());
            for (JsonElement el : e.getValue().getAsJsonArray()) l.add(withDefaults(e.getKey(), el.getAsJsonObject()));
        }
        for (JsonObject f : list("files")) {
            String color = str(f, "color");
            int width = intOf(str(f, "width"), 64), height = intOf(str(f, "height"), 64);
            f.remove("color");
            f.remove("width");
            f.remove("height");
            byte[] data;
            if (color != null) {
                data = SOLID.computeIfAbsent(color + " " + width + "x" + height, k -> {
                    BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
                    java.awt.Graphics2D g = img.createGraphics();
                    g.setColor(Color.decode(color));
                    g.fillRect(0, 0, width, height);
                    g.dispose();
                    return png(img);
                });
            } else {
                data = new byte[2048];
                System.arraycopy(new byte[]{'P', 'K', 3, 4}, 0, data, 0, 4);
            }
            storeFile(f, data, color != null ? "image/png" : "application/vnd.android.package-archive");
        }
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A black on white QR code of the text. */
    private static BufferedImage qrCode(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 256, 256);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            return img;
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
    }

    // ---- web pages ----

    /** The page at this path for the record its query names, or null (404) when there is none. */
    private String webPage(String path, Map<String, String> q) {
        switch (path) {
            case "/mobile/article-details.html": {
                JsonObject a = find("articles", q.get("articleId"));
                return a == null ? null : html(str(a, "articleTitle"), str(a, "articleContent"));
            }
            case "/mobile/properties-details.html":
            case "/zzb-mobile/properties-details.html": {
                JsonObject p = find("projects", q.get("projectId"));
                return p == null ? null : html(str(p, "projectName"), "<p>" + escape(str(p, "projectAddress")) + "</p><p>"
                        + escape(str(p, "averagePriceStr")) + "</p>" + str(p, "projectDetails"));
            }
            case "/mobile/activity-details.html": {
                JsonObject a = find("activities", q.get("activityId"));
                return a == null ? null : html(str(a, "name"), str(a, "content"));
            }
            case "/mobile/Invite-diff.html": {
                JsonObject u = find("users", q.get("userId"));
                return u == null ? null : html(str(u, "name") + " 邀请你注册", "<p>注册即得" + fmt(num(rule(), "loginFirstRewardRecommendGold"))
                        + "金币，邀请人得" + fmt(num(rule(), "recommendFreebrokerGoldCoinNum")) + "金币</p>");
            }
            case "/zzb-mobile/cross-trade-broker.html":
                return html("经纪人后台", "<p>此页代替网页版经纪人后台。</p>");
            default:
                return null;
        }
    }

    /** A page with the title as text and the body as the rich text (HTML) the back office stores. */
    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1>" + (body == null ? "" : body) + "</body></html>";
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private JsonObject withDefaults(String list, JsonObject o) {
        JsonObject d = defaults.containsKey(list) ? defaults.get(list).deepCopy() : new JsonObject();
        o.entrySet().forEach(e -> d.add(e.getKey(), e.getValue()));
        return d;
    }

    private void storeFile(JsonObject f, byte[] data, String contentType) {
        String name = str(f, "name");
        f.addProperty("suffix", name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "");
        f.addProperty("fileSize", String.valueOf(data.length));
        f.addProperty("fileSizeStr", data.length < 1024 * 1024 ? (data.length + 1023) / 1024 + "KB" : data.length / (1024 * 1024) + "MB");
        f.addProperty("contentType", contentType);
        bytes.put(id(f), data);
    }

    /** A new record from the list's defaults and the given key/value pairs, stored first. */
    private JsonObject add(String list, Object... kv) {
        JsonObject o = obj(kv);
        if (!o.has("id")) o.addProperty("id", String.valueOf(seq++));
        o = withDefaults(list, o);
        list(list).add(0, o);
        return o;
    }

    private JsonObject find(String list, String id) {
        return first(list(list), "id", id);
    }

    private JsonObject need(String list, String id) {
        JsonObject o = find(list, id);
        if (o == null) throw new Fail(404, "记录不存在");
        return o;
    }

    private JsonObject needMine(String list, Req r, String id) {
        JsonObject o = first(mine(list, r), "id", id);
        if (o == null) throw new Fail(404, "记录不存在");
        return o;
    }

    /** Records of the list that belong to the signed-in user (those without userId belong to all). */
    private List<JsonObject> mine(String list, Req r) {
        return list(list).stream().filter(o -> !o.has("userId") || r.uid.equals(str(o, "userId"))).collect(Collectors.toList());
    }

    /** The signed-in user's one record of the list (wallet, coins), made from the defaults if missing. */
    private JsonObject mineOne(String list, Req r) {
        List<JsonObject> l = mine(list, r);
        return l.isEmpty() ? add(list, "userId", r.uid, "lastAddTime", now(), "lastModifyTime", now()) : l.get(0);
    }

    private static JsonObject first(List<JsonObject> l, String field, String value) {
        return l.stream().filter(o -> value != null && value.equals(str(o, field))).findFirst().orElse(null);
    }

    /**
     * Keeps the records that pass every spec. "param:f1|f2" matches the query value against
     * field f1 or f2: a comma list is a set, "a-b", "N以上", "N以下" a range, a number equals a
     * number and any other text is contained. "param>f" keeps f >= value, "param<f" f <= value
     * (compared as text over the value's length, e.g. dates). Absent params pass everything.
     */
    private static List<JsonObject> filter(List<JsonObject> l, Map<String, String> q, String... specs) {
        return l.stream().filter(o -> Arrays.stream(specs).allMatch(spec -> {
            Matcher m = Pattern.compile("(\\w+)([:<>])(.+)").matcher(spec);
            m.matches();
            String v = q.get(m.group(1));
            if (v == null || v.isEmpty()) return true;
            return Arrays.stream(m.group(3).split("\\|")).anyMatch(f -> {
                JsonElement e = o.get(f);
                if (e == null || !e.isJsonPrimitive()) return false;
                String s = e.getAsString();
                if (m.group(2).equals(">")) return s.compareTo(v) >= 0;
                if (m.group(2).equals("<")) return s.substring(0, Math.min(s.length(), v.length())).compareTo(v) <= 0;
                if (v.contains(",")) return Arrays.asList(v.split(",")).contains(s);
                if (!e.getAsJsonPrimitive().isNumber()) return s.contains(v);
                double n = e.getAsDouble();
                Matcher range = RANGE.matcher(v);
                if (range.matches()) {
                    double a = Double.parseDouble(range.group(1));
                    return range.group(3) != null ? n >= a : range.group(4) != null ? n <= a
                            : n >= a && n <= Double.parseDouble(range.group(2));
                }
                try {
                    return n == Double.parseDouble(v);
                } catch (NumberFormatException ex) {
                    return false;
                }
            });
        })).collect(Collectors.toList());
    }

    /** One page of copies, from the request's current (1-based) and size (default 20). */
    private static JsonObject page(Req r, List<JsonObject> l) {
        int current = Math.max(1, intOf(r.q.get("current"), 1));
        int size = intOf(r.q.get("size"), 20);
        if (size <= 0) size = 20;
        int from = Math.min(l.size(), (current - 1) * size);
        JsonArray items = new JsonArray();
        l.subList(from, Math.min(l.size(), from + size)).forEach(o -> items.add(o.deepCopy()));
        JsonObject p = obj("current", current, "size", size, "total", l.size(), "pages", (l.size() + size - 1) / size);
        p.add("list", items);
        return p;
    }

    private static List<JsonObject> map(List<JsonObject> l, Function<JsonObject, JsonObject> f) {
        return l.stream().map(f).collect(Collectors.toList());
    }

    // ---- endpoints with more to do ----

    private void checkCode(Req r) {
        String phone = str(r.body, "phone"), code = str(r.body, "code");
        if (phone == null || code == null || !code.equals(codes.get(phone))) throw new Fail(400, "验证码错误");
        codes.remove(phone);
    }

    private Object upload(Req r) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(r.type);
        if (!b.find()) throw new Fail(400, "需要 multipart 请求");
        String all = new String(r.raw, StandardCharsets.ISO_8859_1);
        List<String> ids = new ArrayList<>();
        String fileType = "";
        List<String[]> files = new ArrayList<>();
        for (String part : all.split(Pattern.quote("--" + b.group(1)))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), content = part.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            Matcher ct = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
            if (fn.find()) files.add(new String[]{fn.group(1), ct.find() ? ct.group(1) : "application/octet-stream", content});
            else if (head.contains("name=\"fileType\"")) fileType = content;
        }
        if (files.isEmpty()) throw new Fail(400, "没有上传文件");
        for (String[] f : files) {
            JsonObject meta = add("files", "name", f[0], "fileType", fileType, "createUserId", r.uid, "createDate", now());
            storeFile(meta, f[2].getBytes(StandardCharsets.ISO_8859_1), f[1]);
            ids.add(id(meta));
        }
        return ids;
    }

    /** Reports a client (or re-reports an expired one by id); a duplicate phone gives a reason as data. */
    private Object push(Req r) {
        String name = str(r.body, "name"), phone = str(r.body, "phone");
        if (name == null || name.isEmpty() || phone == null || phone.isEmpty()) throw new Fail(400, "请填写客户姓名和电话");
        List<JsonObject> mine = mine("clients", r);
        JsonObject c = first(mine, "id", str(r.body, "id"));
        for (JsonObject o : mine) {
            if (o != c && phone.equals(str(o, "phone")) && Set.of("1", "2", "4").contains(str(o, "status"))) return "该客户已在报备中，请勿重复报备";
        }
        if (c == null) c = add("clients", "userId", r.uid);
        for (String k : r.body.keySet()) if (!k.equals("id")) c.add(k, r.body.get(k));
        if (r.body.has("age")) c.addProperty("age", intOf(str(r.body, "age"), 0));
        JsonObject rule = rule();
        c.addProperty("status", 1);
        c.addProperty("statusProcess", "已报备");
        c.addProperty("createTime", now());
        c.addProperty("dueTime", day((int) num(rule, "pushCostomAutoDueDays")) + " 23:59:59");
        set(c, "pushMoney", num(rule, "pushCustomMoney"));
        add("clientDynamics", "customId", id(c), "userId", r.uid, "createUserId", r.uid, "createUserName",
                str(need("users", r.uid), "name"), "type", "报备", "remark", "报备客户 " + name, "createTime", now());
        return null;
    }

    /** Records a share of an article (type 1) or project (type 2); pays the share reward while under the day's limit. */
    private Object share(Req r) {
        int type = intOf(str(r.body, "type"), 1);
        String targetId = str(r.body, "articleId");
        JsonObject target = need(type == 2 ? "projects" : "articles", targetId);
        JsonObject s = add("shares", "type", type, "articleId", targetId, "userId", r.uid, "createTime", now());
        if (type != 2) {
            set(target, "articleShareNum", num(target, "articleShareNum") + 1);
            set(target, "articleShareTotalNum", num(target, "articleShareTotalNum") + 1);
        }
        JsonObject rule = rule();
        if (filter(mine("shares", r), Map.of("d", day(0)), "d:createTime").size() <= num(rule, "articleMaxShareNum")) {
            double gold = num(rule, "articleShareGoldCoinNum");
            JsonObject c = mineOne("coins", r);
            for (String k : new String[]{"currentNum", "canCarry", "todayNum", "hisTotal"}) set(c, k, num(c, k) + gold);
            c.addProperty("lastAddTime", now());
            add("coinHistory", "userId", r.uid, "goldPackId", id(c), "goldCoin", fmt(gold), "simpleInfo", "分享奖励",
                    "articleId", targetId, "articleShareId", id(s), "createTime", now());
        }
        return id(s);
    }

    /** A copy of an article or project with userArticleDataStatistics.todayShare for the user. */
    private JsonObject stats(JsonObject o, int type, Req r) {
        JsonObject c = o.deepCopy();
        boolean today = !filter(mine("shares", r), Map.of("a", id(o), "t", String.valueOf(type), "d", day(0)),
                "a:articleId", "t:type", "d:createTime").isEmpty();
        c.add("userArticleDataStatistics", obj("todayShare", today));
        return c;
    }

    /** Exchanges coins for an activity's gift: 10001 when the coins are short. */
    private Object buy(Req r) {
        JsonObject a = need("activities", str(r.body, "activityId"));
        if (num(a, "remainingNum") <= 0) throw new Fail(400, "礼品已兑完");
        double gold = num(a, "gold");
        JsonObject c = mineOne("coins", r);
        if (gold > num(c, "canCarry")) throw new Fail(10001, "金币不足，分享文章可以赚金币哦");
        set(a, "remainingNum", num(a, "remainingNum") - 1);
        if (gold > 0) {
            set(c, "canCarry", num(c, "canCarry") - gold);
            set(c, "currentNum", num(c, "currentNum") - gold);
            add("coinHistory", "userId", r.uid, "goldPackId", id(c), "addOrSub", -1, "incomeType", 9, "goldCoin", fmt(gold),
                    "simpleInfo", "兑换 " + str(a, "name"), "createTime", now());
        }
        return id(add("buyRecords", "activityId", id(a), "userId", r.uid, "createTime", now(), "status", 0,
                "receiveStopTime", str(a, "endTime"), "receiveTime", str(a, "receiveTime"), "exchangeCode", digits(8)));
    }

    private JsonObject withActivity(JsonObject record) {
        JsonObject o = record.deepCopy();
        o.add("activity", find("activities", str(record, "activityId")));
        return o;
    }

    private Object envelopeDetail(Req r) {
        JsonObject e = need("envelopes", r.q.get("helpRedEnvelopeId"));
        JsonObject s = first(mine("envelopeShares", r), "helpRedEnvelopeId", id(e));
        JsonArray records = s == null ? new JsonArray() : s.getAsJsonArray("recordList");
        double sum = 0;
        for (JsonElement x : records) sum += x.getAsJsonObject().get("money").getAsDouble();
        JsonObject o = obj("currenyMoney", Math.round(sum * 100) / 100.0, "totalMoney", num(e, "money"),
                "status", sum >= num(e, "money") ? 1 : 0, "startTime", str(s != null ? s : e, "startTime"),
                "endTime", str(e, "endTime"), "exchangeCode", s == null ? null : str(s, "exchangeCode"),
                "redEnvelopeNum", e.get("redEnvelopeNum"), "remainingRedEnvelopeNum", e.get("remainingRedEnvelopeNum"));
        o.add("recordList", records.deepCopy());
        o.add("helpRedEnvelope", e);
        return o;
    }

    /** A page of one kind of message; the messages shown become read. */
    private Object messages(Req r, String sendType) {
        List<JsonObject> l = filter(mine("messages", r), Map.of("t", sendType), "t:sendType");
        JsonObject p = page(r, l);
        for (JsonElement m : p.getAsJsonArray("list")) need("messages", id(m.getAsJsonObject())).addProperty("isRead", 2);
        return p;
    }

    private Object history(Req r, String list) {
        Map<String, String> q = new HashMap<>(r.q);
        if ("0".equals(q.get("addOrSub"))) q.remove("addOrSub");
        return page(r, filter(mine(list, r), q, "incomeType:incomeType", "addOrSub:addOrSub", "verifyStatus:verifyStatus",
                "startDate>createTime", "endDate<createTime"));
    }

    /** A cash-out of commission (wallet, num in yuan) or coins (num in yuan, at rule.rmb2GoldCoin coins each). */
    private Object cashOut(Req r, boolean coin) {
        double num = r.body.has("num") ? r.body.get("num").getAsDouble() : 0;
        JsonObject rule = rule();
        double rate = coin ? num(rule, "rmb2GoldCoin") : 1, units = num * rate;
        double min = num(rule, coin ? "goldPackMinTransNum" : "walletMinTransNum");
        JsonObject acc = mineOne(coin ? "coins" : "wallets", r);
        if (num <= 0 || units < min) throw new Fail(400, "提现金额不能低于" + fmt(min / rate) + "元");
        if (num != Math.rint(num)) throw new Fail(400, "提现金额须为整元");
        if (units > num(acc, "canCarry")) throw new Fail(400, "可提现余额不足");
        set(acc, "canCarry", num(acc, "canCarry") - units);
        set(acc, coin ? "currentNum" : "curTotal", num(acc, coin ? "currentNum" : "curTotal") - units);
        set(acc, "hisTransCash", num(acc, "hisTransCash") + units);
        acc.addProperty("lastModifyTime", now());
        String carryType = str(r.body, "carryTyep"), content = str(r.body, "content"), userName = str(r.body, "userName");
        String typeName = "1".equals(carryType) ? "微信" : "2".equals(carryType) ? "支付宝" : "银行卡";
        JsonObject rec = add("carryRecords", "userId", r.uid, "type", coin ? 1 : 0, "money", (long) num,
                "goldCoin", (long) units, "status", 0, "transCashType", typeName, "transCashType2", intOf(carryType, 3),
                "cardNo", content, "userName", userName, "userPhone", str(need("users", r.uid), "phone"),
                "itemId", id(acc), "applyTime", now());
        add(coin ? "coinHistory" : "walletHistory", "userId", r.uid, coin ? "goldPackId" : "walletId", id(acc),
                "addOrSub", -1, "incomeType", 9, "verifyStatus", 0, "money", fmt(num), "goldCoin", coin ? fmt(units) : "0",
                "simpleInfo", "提现", "createTime", now());
        JsonObject account = null;
        for (JsonObject a : mine("accounts", r)) {
            if (String.valueOf(carryType).equals(str(a, "type")) && String.valueOf(content).equals(str(a, "content"))) account = a;
        }
        if (account == null) account = add("accounts", "userId", r.uid, "type", carryType, "content", content, "createDate", now());
        account.addProperty("userName", userName);
        account.addProperty("bankType", str(r.body, "bankType"));
        account.addProperty("lastUseDate", now());
        return id(rec);
    }

    // ---- small helpers ----

    private JsonObject rule() {
        return list("rule").get(0);
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    /** Stores a number, integral values as integers (49, not 49.0). */
    private static void set(JsonObject o, String k, double v) {
        o.addProperty(k, v == Math.rint(v) ? (Number) (long) v : (Number) v);
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String id(JsonObject o) {
        return str(o, "id");
    }

    private static double num(JsonObject o, String k) {
        String s = str(o, k);
        return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    private static int intOf(String s, int fallback) {
        try {
            return s == null ? fallback : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String fmt(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String day(int offset) {
        return LocalDate.now().plusDays(offset).toString();
    }
}
