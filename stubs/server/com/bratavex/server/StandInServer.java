// Stand-in for the app's backend (shop, account, SMS, sign-in token exchange, billing, update check,
// images and web pages): one in-process HTTP server on 127.0.0.1 that routes by path only.
package com.bratavex.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The fixture: {@link #start()} runs one server per JVM, sets the system property server.base to its
 * base URL and returns it; {@link #reset()} reseeds the store. The static hooks stand in for the
 * outside world in tests (the SMS inbox, the payment provider, the seller, the app market).
 */
public final class StandInServer {
    private static StandInServer instance;
    private static int latestVersionCode = 1;
    private static String latestVersionName = "1.0", latestVersionDesc = "";

    private final HttpServer http;
    private final String base;
    private final List<Object[]> routes = new ArrayList<>();
    private final List<String> failing = new ArrayList<>();
    private final Map<String, Req> lastRequests = new java.util.concurrent.ConcurrentHashMap<>();
    private volatile Store store;

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "stand-in-server"); t.setDaemon(true); return t; }));
        seed();
        http.start();
    }

    public static synchronized StandInServer start() {
        if (instance == null) {
            try {
                instance = new StandInServer();
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
        System.setProperty("server.base", instance.base);
        return instance;
    }

    public String baseUrl() { return base; }

    public Store store() { return store; }

    /** Reseeds the store and forgets sessions, SMS codes, payments and the update version. */
    public synchronized void reset() {
        latestVersionCode = 1; latestVersionName = "1.0"; latestVersionDesc = "";
        lastRequests.clear();
        seed();
    }

    private synchronized void seed() {
        store = new Store(base);
        routes.clear();
        failing.clear();
        new ShopApi(store).routes(this);
        new AccountApi(store).routes(this);
    }

    // ---- hooks for tests -------------------------------------------------------------------

    /** The last verify code the server sent to this phone (a test reads it instead of the SMS), or null. */
    public static String lastSmsCode(String phone) {
        synchronized (running()) { return instance.store.smsCodes.get(phone); }
    }

    /** The payment provider reports this order paid: from now on the payment callback answers 1000. */
    public static void markPaid(String orderId) {
        synchronized (running()) {
            Store.Order o = instance.store.order(orderId);
            if (o == null) throw new IllegalArgumentException("no order " + orderId);
            o.paid = true;
            if (o.order_status == 1) o.order_status = 2;
        }
    }

    /** The seller sends a paid order: status 3 with a shipping record. */
    public static void markShipped(String orderId) {
        synchronized (running()) {
            Store.Order o = instance.store.order(orderId);
            if (o == null || o.order_status != 2) throw new IllegalArgumentException("order " + orderId + " is not waiting for shipment");
            instance.store.ship(o);
        }
    }

    /** The last request the server received on this path (headers, method, query and form values), or null. */
    public static Req lastRequest(String path) {
        return running().lastRequests.get(path);
    }

    /** Signs the user in as the login API would and returns the access token (acctk). */
    public static String tokenFor(long uid) {
        synchronized (running()) { return AccountApi.newSession(instance.store, uid); }
    }

    /** Makes the update check offer this version (by default it offers 1 / "1.0", the app's own). */
    public static void setLatestVersion(int versionCode, String versionName, String description) {
        latestVersionCode = versionCode; latestVersionName = versionName; latestVersionDesc = description;
    }

    /** The next request whose path contains this part fails with HTTP 500 (a page that does not load). */
    public static void failNext(String pathPart) {
        synchronized (running()) { instance.failing.add(pathPart); }
    }

    private static StandInServer running() {
        if (instance == null) throw new IllegalStateException("StandInServer.start() first");
        return instance;
    }

    /** Starts the server and prints its base URL; it runs until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        System.out.println(start().baseUrl());
        Thread.currentThread().join();
    }

    // ---- routing -----------------------------------------------------------------------------

    /** A request: method, path, query and form parameters merged, headers, and the path pattern's groups. */
    public static final class Req {
        public final String method, path;
        public final Map<String, String> p = new HashMap<>();
        public final Headers h;
        public final byte[] body;
        String[] g = {};

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath();
            h = ex.getRequestHeaders();
            body = readAll(ex.getRequestBody());
            parseForm(ex.getRequestURI().getRawQuery());
            String type = h.getFirst("Content-Type");
            if (body.length > 0 && (type == null || !type.startsWith("multipart/")))
                parseForm(new String(body, StandardCharsets.UTF_8));
        }

        private void parseForm(String s) {
            if (s == null) return;
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                p.put(dec(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : dec(pair.substring(eq + 1)));
            }
        }

        private static String dec(String s) {
            try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; }
        }

        public String p(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }

        public long l(String k, long d) {
            try { return Long.parseLong(p(k)); } catch (NumberFormatException e) { return d; }
        }

        public int i(String k, int d) { return (int) l(k, d); }

        public String g(int i) { return g[i - 1]; }

        /** The access token: the auth-token header (Base64 of the app's {uid, acctk, ...} JSON, or the token itself), else the acctk param. */
        String token() {
            String t = h.getFirst("auth-token");
            if (t != null && !t.isEmpty()) {
                try {
                    JsonObject o = new Gson().fromJson(new String(Base64.getMimeDecoder().decode(t), StandardCharsets.UTF_8), JsonObject.class);
                    if (o != null && o.has("acctk")) return o.get("acctk").getAsString();
                } catch (RuntimeException notBase64Json) {
                    // the header holds the token itself
                }
                return t;
            }
            return p("acctk");
        }
    }

    /** A non-JSON answer. */
    static final class Raw {
        final int code; final String type; final byte[] body; String location;
        Raw(int code, String type, byte[] body) { this.code = code; this.type = type; this.body = body; }
    }

    void on(String method, String regex, Function<Req, Object> fn) {
        routes.add(new Object[] {method, Pattern.compile(regex), fn});
    }

    @SuppressWarnings("unchecked")
    private void handle(HttpExchange ex) throws IOException {
        Object out;
        try {
            Req r = new Req(ex);
            lastRequests.put(r.path, r);
            out = null;
            synchronized (this) {
                for (String part : failing)
                    if (r.path.contains(part)) {
                        failing.remove(part);
                        out = new Raw(500, "text/plain", "failed-for-test".getBytes(StandardCharsets.UTF_8));
                        break;
                    }
                for (Object[] route : routes) {
                    if (out != null) break;
                    Matcher m = ((Pattern) route[1]).matcher(r.path);
                    if ((route[0].equals("*") || route[0].equals(r.method)) && m.matches()) {
                        r.g = new String[m.groupCount()];
                        for (int i = 0; i < r.g.length; i++) r.g[i] = m.group(i + 1);
                        out = ((Function<Req, Object>) route[2]).apply(r);
                        break;
                    }
                }
                if (out == null) out = fallback(r);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = new Raw(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        Raw raw = out instanceof Raw ? (Raw) out
                : new Raw(200, "application/json;charset=UTF-8", new GsonBuilder().disableHtmlEscaping().create().toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8));
        if (raw.location != null) ex.getResponseHeaders().set("Location", raw.location);
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.sendResponseHeaders(raw.code, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(raw.body); }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Images, the update check, downloads and web pages; an unknown API path answers 404. */
    private Object fallback(Req r) {
        String path = r.path;
        if (path.endsWith("/api/ckver")) return updateXml();
        if (path.startsWith("/img/") || path.matches(".*\\.(png|jpe?g|gif|webp)$")) return new Raw(200, "image/png", png(path.hashCode()));
        if (path.endsWith(".apk")) return new Raw(200, "application/vnd.android.package-archive", "PK stand-in apk".getBytes(StandardCharsets.UTF_8));
        if (path.contains("/api/") || path.startsWith("/sns/") || path.startsWith("/oauth2/") || path.startsWith("/2/"))
            return new Raw(404, "application/json;charset=UTF-8", "{\"status\":404,\"desc\":\"no-such-api\"}".getBytes(StandardCharsets.UTF_8));
        return html(pageTitle(path), pageText(path));
    }

    private String pageTitle(String path) {
        Matcher m = Pattern.compile("/forum/post/(\\d+).*").matcher(path);
        if (m.matches())
            for (Store.Post p : store.posts) if (String.valueOf(p.id).equals(m.group(1))) return p.title;
        m = Pattern.compile("/share/product/(\\d+).*").matcher(path);
        if (m.matches()) {
            Store.Product p = store.product(Long.parseLong(m.group(1)));
            if (p != null) return p.name;
        }
        return path.length() > 1 ? path.substring(path.lastIndexOf('/') + 1) : "首页";
    }

    private String pageText(String path) {
        Matcher m = Pattern.compile("/forum/post/(\\d+).*").matcher(path);
        if (m.matches())
            for (Store.Post p : store.posts) if (String.valueOf(p.id).equals(m.group(1))) return p.content;
        return "stand-in page " + path;
    }

    static Raw html(String title, String text) {
        String esc = text.replace("&", "&amp;").replace("<", "&lt;");
        String t = title.replace("&", "&amp;").replace("<", "&lt;");
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + t + "</title></head><body><h1>" + t + "</h1><p>" + esc + "</p></body></html>";
        return new Raw(200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private Raw updateXml() {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><update><vc>" + latestVersionCode + "</vc><vn>" + latestVersionName
                + "</vn><vd>" + latestVersionDesc.replace("&", "&amp;").replace("<", "&lt;") + "</vd><url>" + base + "/download/bratavex-"
                + latestVersionCode + ".apk</url></update>";
        return new Raw(200, "text/xml;charset=UTF-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    /** A 32x32 solid-colour RGB PNG, the colour taken from the seed. */
    static byte[] png(int seed) {
        int w = 32;
        byte[] raw = new byte[w * (1 + 3 * w)];
        byte r = (byte) (0x60 + (seed & 0x7f)), g = (byte) (0x60 + ((seed >> 8) & 0x7f)), b = (byte) (0x60 + ((seed >> 16) & 0x7f));
        for (int y = 0; y < w; y++)
            for (int x = 0; x < w; x++) {
                int o = y * (1 + 3 * w) + 1 + 3 * x;
                raw[o] = r; raw[o + 1] = g; raw[o + 2] = b;
            }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        byte[] z = new byte[raw.length + 64];
        int zn = d.deflate(z);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(w).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", java.util.Arrays.copyOf(z, zn));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
