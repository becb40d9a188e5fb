// Stand-in for the app's backend server, which cannot be had here.
package io.talredex.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The store's backend as the app talks to it: an HTTP server on 127.0.0.1 answering every endpoint
 * of the Retrofit interfaces in io.talredex.network.retrofitinterface, plus the update check, the
 * APK download and the Qiniu form upload. Its state lives in memory, seeded from seed.json beside
 * this class on every start. A request is routed on its method and the endpoint path after the
 * module prefix of its base URL, so "GET /yunstore/shop/cart/list" reaches "GET cart/list".
 * Every call but the open ones must carry a token from oauth2/token as access_token; an unknown
 * or expired one is answered 401 expired_token.
 */
public class BackendStandIn {

    /** A handler answers a request with a JsonElement (sent as JSON, status 200) or a Reply. */
    interface Handler {
        Object on(Req r) throws Exception;
    }

    private static final Map<String, Handler> ROUTES = new HashMap<>();
    private static final Map<String, Boolean> OPEN = new HashMap<>();
    static final Gson GSON = new com.google.gson.GsonBuilder().disableHtmlEscaping().create();

    private static HttpServer server;
    private static String baseUrl;
    private static boolean paid;

    /** The seeded state: catalogue, accounts and everything the writes change. */
    static JsonObject db;
    static final Map<String, Tok> tokens = new HashMap<>();
    static final Map<String, Tok> refreshTokens = new HashMap<>();
    /** Last SMS code sent to each mobile, and the mobiles behind Basic/sendCode's code_number. */
    static final Map<String, String> smsCodes = new HashMap<>();
    static final Map<String, String> codeNumbers = new HashMap<>();
    /** Files uploaded through the Qiniu form upload and updateLicense, by key. */
    static final Map<String, byte[]> files = new HashMap<>();
    static final Map<String, Long> upTokens = new HashMap<>();
    private static int seq;
    private static int smsSeq;

    /** An issued access token. */
    static final class Tok {
        String access, refresh, scope, cookie;
        JsonObject user;
        long expires;
    }

    static {
        AccountRoutes.register();
        ShopRoutes.register();
        StoreRoutes.register();
    }

    public static void main(String[] args) throws Exception {
        System.out.println(start(Integer.getInteger("cloudstore.port", 8089)));
    }

    /** Starts on 127.0.0.1:port with a fresh state from the seed and returns the base URL. */
    public static synchronized String start(int port) throws IOException {
        stop();
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", BackendStandIn::exchange);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    /** Starts on the port of the setting cloudstore.port (8089 when unset). */
    public static String start() throws IOException {
        return start(Integer.getInteger("cloudstore.port", 8089));
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /** Whether order payments (Alipay, WeChat, Baofoo) go through; false unless a test sets it. */
    public static synchronized void setPaid(boolean value) {
        paid = value;
    }

    static boolean isPaid() {
        return paid;
    }

    /** The version that csupdata.json offers; seeded as the app's own, so no update unless a test raises it. */
    public static synchronized void setUpdate(int code, String version) {
        db.getAsJsonObject("update").addProperty("code", code);
        db.getAsJsonObject("update").addProperty("version", version);
    }

    /** The last SMS code sent to mobile, or null. */
    public static synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    private static void reset() throws IOException {
        try (InputStream in = BackendStandIn.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("seed.json not found beside BackendStandIn");
            db = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        tokens.clear();
        refreshTokens.clear();
        smsCodes.clear();
        codeNumbers.clear();
        files.clear();
        upTokens.clear();
        seq = 90000;
        paid = false;
    }

    // ---- routing ----

    /** Registers a handler that needs a valid access_token, e.g. on("GET cart/list", ...). */
    static void on(String key, Handler h) {
        ROUTES.put(key, h);
    }

    /** Registers a handler that takes no token. */
    static void open(String key, Handler h) {
        ROUTES.put(key, h);
        OPEN.put(key, true);
    }

    private static void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(ex);
        } catch (Exception e) {
            e.printStackTrace();
            reply = json(500, obj("error", "server_error", "error_description", String.valueOf(e)));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        // the update package is streamed with no length (0: chunked), as a download server may send it
        boolean streamed = reply.type.equals("application/vnd.android.package-archive");
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : streamed ? 0 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static Reply dispatch(HttpExchange ex) throws Exception {
        String method = ex.getRequestMethod();
        String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8");
        StringBuilder clean = new StringBuilder();
        for (String seg : path.split("/")) {
            if (!seg.trim().isEmpty()) clean.append(clean.length() == 0 ? "" : "/").append(seg.trim());
        }
        path = clean.toString();
        Req r = new Req(method, path);
        parseParams(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type, r);
        } else if (body.length > 0) {
            parseParams(new String(body, StandardCharsets.UTF_8), r.p);
        }
        synchronized (BackendStandIn.class) {
            // uploads and served files sit under the "qiniu" and "img" segments of any prefix
            String slashed = "/" + path + "/";
            int q = slashed.indexOf("/qiniu/");
            if (q >= 0) {
                String key = path.substring(Math.min(path.length(), q + 6));
                if ("POST".equals(method)) return qiniuUpload(r);
                byte[] f = files.get(key);
                return f == null ? json(404, obj("error", "file not found")) : new Reply(200, mime(key), f);
            }
            int i = slashed.indexOf("/img/");
            if (i >= 0) return new Reply(200, "image/png", png(path.substring(i)));
            int d = slashed.indexOf("/download/");
            if (d >= 0) return new Reply(200, "application/vnd.android.package-archive", apk());
            String[] segs = path.split("/");
            for (int k = 0; k < segs.length; k++) {
                String key = method + " " + String.join("/", java.util.Arrays.copyOfRange(segs, k, segs.length));
                Handler h = ROUTES.get(key);
                if (h == null) continue;
                if (!OPEN.containsKey(key)) {
                    Tok t = tokens.get(r.s("access_token"));
                    if (t == null || t.expires < System.currentTimeMillis()) {
                        return json(401, obj("error", "expired_token", "error_description", "access_token无效或已过期"));
                    }
                    r.tok = t;
                    r.user = t.user;
                }
                Object out = h.on(r);
                return out instanceof Reply ? (Reply) out : json(200, (JsonElement) out);
            }
            return json(404, obj("error", "not_found", "error_description", "no endpoint " + method + " " + path));
        }
    }

    // ---- requests and replies ----

    /** One request: its query and form parameters (last value wins), uploaded parts, account. */
    static final class Req {
        final String method, path;
        final Map<String, String> p = new LinkedHashMap<>();
        final Map<String, byte[]> parts = new HashMap<>();
        final Map<String, String> partNames = new HashMap<>();
        JsonObject user;
        Tok tok;

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k, int d) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                return d;
            }
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** Values of name[x] keyed by x, in the order sent, e.g. platform_coupon[7]=10. */
        Map<String, String> keyed(String name) {
            Map<String, String> m = new LinkedHashMap<>();
            for (Map.Entry<String, String> e : p.entrySet()) {
                Matcher mt = Pattern.compile(Pattern.quote(name) + "\\[([^\\]]*)\\]$").matcher(e.getKey());
                if (mt.matches()) m.put(mt.group(1), e.getValue());
            }
            return m;
        }

        /** Values of name[i], by ascending i. */
        List<String> list(String name) {
            Map<Integer, String> m = new TreeMap<>();
            for (Map.Entry<String, String> e : keyed(name).entrySet()) {
                try {
                    m.put(Integer.parseInt(e.getKey()), e.getValue());
                } catch (NumberFormatException ignored) {
                    // not an index
                }
            }
            return new ArrayList<>(m.values());
        }

        /** Rows of name[i][field], by ascending i, e.g. goods[0][goods_code]. */
        List<Map<String, String>> rows(String name) {
            Map<Integer, Map<String, String>> m = new TreeMap<>();
            Pattern pt = Pattern.compile(Pattern.quote(name) + "\\[(\\d+)\\]\\[([^\\]]+)\\]");
            for (Map.Entry<String, String> e : p.entrySet()) {
                Matcher mt = pt.matcher(e.getKey());
                if (mt.matches()) {
                    m.computeIfAbsent(Integer.parseInt(mt.group(1)), k -> new LinkedHashMap<>()).put(mt.group(2), e.getValue());
                }
            }
            return new ArrayList<>(m.values());
        }
    }

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(absolute(body)).getBytes(StandardCharsets.UTF_8));
    }

    /** Seed image names ("img/...") go out as full addresses on this server. */
    private static JsonElement absolute(JsonElement e) {
        if (e == null || e.isJsonNull()) return e;
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) o.add(en.getKey(), absolute(en.getValue()));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(absolute(x));
            return a;
        }
        JsonPrimitive pr = e.getAsJsonPrimitive();
        return pr.isString() && pr.getAsString().startsWith("img/") ? new JsonPrimitive(baseUrl + pr.getAsString()) : pr;
    }

    private static void parseParams(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Splits a multipart/form-data body into text fields (into p) and file parts. */
    private static void parseMultipart(byte[] body, String type, Req r) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!bm.find()) return;
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length + 2;
            int next = indexOf(body, delim, start);
            if (next < 0 || start >= body.length) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            Matcher nm = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher fm = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (nm.find()) {
                if (fm.find()) {
                    r.parts.put(nm.group(1), content);
                    r.partNames.put(nm.group(1), fm.group(1));
                } else {
                    r.p.put(nm.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- uploads, files, the update check ----

    /** A Qiniu upload token: accessKey:sign:policy, the form the Qiniu SDK parses. */
    static String newUpToken() {
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        String policy = Base64.getUrlEncoder().encodeToString(("{\"scope\":\"cloudstore\",\"deadline\":" + deadline + "}").getBytes(StandardCharsets.UTF_8));
        String token = "standin:" + UUID.randomUUID().toString().replace("-", "") + ":" + policy;
        upTokens.put(token, deadline);
        return token;
    }

    /** Qiniu's form upload: fields token, key and the part file; answers {"hash","key"}. */
    private static Reply qiniuUpload(Req r) throws Exception {
        Long deadline = upTokens.get(r.s("token"));
        if (deadline == null || deadline < System.currentTimeMillis() / 1000) {
            return json(401, obj("error", "invalid upload token"));
        }
        byte[] file = r.parts.get("file");
        if (file == null) return json(400, obj("error", "file is missing"));
        String key = r.s("key").isEmpty() ? sha1(file) : r.s("key");
        files.put(key, file);
        return json(200, obj("hash", sha1(file), "key", key));
    }

    /** Stores an uploaded file and returns its address. */
    static String saveFile(String key, byte[] data) {
        files.put(key, data);
        return baseUrl + "qiniu/" + key;
    }

    static String sha1(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    private static String mime(String key) {
        String k = key.toLowerCase();
        return k.endsWith(".png") ? "image/png" : k.endsWith(".jpg") || k.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
    }

    /** The update description at csupdata.json; its url points at this server's download. */
    static JsonObject updateInfo() {
        JsonObject u = db.getAsJsonObject("update").deepCopy();
        u.addProperty("url", baseUrl + "download/cloudstore-" + str(u, "version") + ".apk");
        return obj("android", u);
    }

    /** The package the update offers: placeholder bytes of a known length. */
    private static byte[] apk() {
        return ("CloudStore " + str(db.getAsJsonObject("update"), "version") + " stand-in package\n").getBytes(StandardCharsets.UTF_8);
    }

    /** A plain 64x64 PNG, its colour taken from the name, for the seed's images. */
    private static byte[] png(String name) {
        int c = name.hashCode() | 0x808080;
        return png(64, 64, (x, y) -> c);
    }

    /** A PNG of w x h pixels, each 0xRRGGBB from rgb. */
    static byte[] png(int w, int h, java.util.function.IntBinaryOperator rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                int c = rgb.applyAsInt(x, y);
                raw.write(c >> 16);
                raw.write(c >> 8);
                raw.write(c);
            }
        }
        Deflater def = new Deflater();
        def.setInput(raw.toByteArray());
        def.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!def.finished()) z.write(buf, 0, def.deflate(buf));
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", java.nio.ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        byte[] b = java.nio.ByteBuffer.allocate(12 + data.length).putInt(data.length).put(t).put(data).putInt((int) crc.getValue()).array();
        out.write(b, 0, b.length);
    }

    // ---- tokens and codes ----

    static Tok issue(JsonObject user, String scope) {
        Tok t = new Tok();
        t.access = UUID.randomUUID().toString().replace("-", "");
        t.refresh = UUID.randomUUID().toString().replace("-", "");
        t.cookie = Integer.toHexString(t.access.hashCode());
        t.scope = scope;
        t.user = user;
        t.expires = System.currentTimeMillis() + db.get("token_lifetime").getAsLong() * 1000;
        tokens.put(t.access, t);
        refreshTokens.put(t.refresh, t);
        return t;
    }

    static void revoke(Tok t) {
        tokens.remove(t.access);
        refreshTokens.remove(t.refresh);
    }

    /** Sends a new SMS code to mobile: six digits derived from the mobile and a counter. */
    static String sendSms(String mobile) {
        String code = String.format("%06d", Math.floorMod((mobile + "#" + (++smsSeq)).hashCode() * 7919, 1000000));
        smsCodes.put(mobile, code);
        return code;
    }

    /** True when code is the last one sent to mobile; a matched code is used up. */
    static boolean takeSms(String mobile, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(mobile))) return false;
        smsCodes.remove(mobile);
        return true;
    }

    // ---- JSON helpers ----

    /** A JsonObject from key, value pairs; values may be JsonElements, Strings, numbers, booleans or lists. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return com.google.gson.JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(el(x));
            return a;
        }
        return GSON.toJsonTree(v);
    }

    /** The envelope of a success: ret 1 with data. */
    static JsonObject ok(Object data) {
        return obj("ret", 1, "data", data);
    }

    /** The envelope of a refusal: ret 0 with the message the app shows. */
    static JsonObject fail(String description) {
        return obj("ret", 0, "error", "failed", "error_description", description);
    }

    /** A page of rows with perpage rows from page curpage (1-based) and whether more follow. */
    static List<JsonObject> page(List<JsonObject> all, Req r, int perpage) {
        int per = r.i("perpage", perpage) <= 0 ? perpage : r.i("perpage", perpage);
        int from = (Math.max(1, r.i("curpage", 1)) - 1) * per;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + per)));
    }

    static boolean more(List<JsonObject> all, Req r, int perpage) {
        int per = r.i("perpage", perpage) <= 0 ? perpage : r.i("perpage", perpage);
        return Math.max(1, r.i("curpage", 1)) * per < all.size();
    }

    /** The array under key in o, created empty when absent. */
    static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    /** Puts e first in the array under key. */
    static void prepend(JsonObject o, String key, JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        a.addAll(arr(o, key));
        o.add(key, a);
    }

    static List<JsonObject> rows(JsonObject o, String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr(o, key)) l.add(e.getAsJsonObject());
        return l;
    }

    static JsonObject find(JsonObject o, String key, String field, String value) {
        for (JsonObject x : rows(o, key)) if (value.equals(str(x, field))) return x;
        return null;
    }

    static boolean remove(JsonObject o, String key, String field, String value) {
        JsonArray a = arr(o, key);
        for (int i = 0; i < a.size(); i++) {
            if (value.equals(str(a.get(i).getAsJsonObject(), field))) {
                a.remove(i);
                return true;
            }
        }
        return false;
    }

    /** A copy of the named fields of o (absent ones left out). */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject c = new JsonObject();
        for (String k : keys) if (o.has(k)) c.add(k, o.get(k).deepCopy());
        return c;
    }

    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    static double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format(java.util.Locale.US, "%.2f", v);
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String nextId() {
        return String.valueOf(++seq);
    }

    static long nowSec() {
        return System.currentTimeMillis() / 1000;
    }

    static String now(String format) {
        return new SimpleDateFormat(format).format(new Date());
    }

    static String now() {
        return now("yyyy-MM-dd HH:mm:ss");
    }
}
