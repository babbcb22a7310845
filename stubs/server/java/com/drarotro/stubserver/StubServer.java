/*
 * Stand-in for the app's servers (local, for runs and tests): one HTTP server on 127.0.0.1 that
 * answers the app API (api/v1), the passport (/pass), push, KRN startup, the SDK check and the log
 * uploads from its own state and a small catalogue (stub-server/catalog.json). This file holds
 * the server, the request parsing and the shared state (users, sessions, follows, likes, feeds).
 */
package com.drarotro.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public final class StubServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private static HttpServer server;
    private static String baseUrl;
    static State state;
    static File uploadDir;

    private StubServer() {
    }

    /** Starts on a free port; returns the base URL "http://127.0.0.1:PORT/". */
    public static synchronized String start() {
        // A later start in the same run takes the first one's port again: the app's API clients keep the base URL
        // they were built with.
        if (server == null && lastPort != 0) {
            try {
                return start(lastPort);
            } catch (IllegalStateException portTaken) {
                // a new free port below
            }
        }
        return start(0);
    }

    private static int lastPort;

    public static synchronized String start(int port) {
        if (server != null) {
            return baseUrl;
        }
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.createContext("/", StubServer::handle);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            server = s;
            lastPort = s.getAddress().getPort();
            baseUrl = "http://127.0.0.1:" + lastPort + "/";
            uploadDir = Files.createTempDirectory("stub-server-uploads").toFile();
            state = new State(loadCatalog(baseUrl.substring(0, baseUrl.length() - 1)));
            return baseUrl;
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start", e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            baseUrl = null;
            state = null;
        }
    }

    /** Forgets what earlier calls stored (users, codes, uploads) and goes on serving on the same port: the app's
     *  process-wide clients keep their pooled connections, which a stop would leave dead. */
    public static synchronized void reset() {
        if (server == null) {
            return;
        }
        try {
            uploadDir = Files.createTempDirectory("stub-server-uploads").toFile();
            state = new State(loadCatalog(baseUrl.substring(0, baseUrl.length() - 1)));
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not reset", e);
        }
    }

    public static synchronized String baseUrl() {
        return baseUrl;
    }

    /** Where uploaded log, APM and feed files are kept. */
    public static synchronized File uploadDir() {
        return uploadDir;
    }

    /** The sms (or e-mail) code last issued to this phone (or address), as a user would read it. */
    public static synchronized String issuedCode(String phoneOrEmail) {
        String[] c = state.codes.get(phoneOrEmail);
        return c == null ? null : c[0];
    }

    /** What the app reported (push tokens, acks and settings, ad events), oldest first, as the server's log holds it. */
    public static synchronized List<JsonObject> events() {
        return new ArrayList<>(state.events);
    }

    /** Issues a one-time VIP exchange code (as an operator would hand one out). */
    public static synchronized String issueVipCode() {
        String code = "VIP" + randomDigits(8);
        state.vipCodes.add(code);
        return code;
    }

    // ---------------------------------------------------------------------------------------------

    private static JsonObject loadCatalog(String base) throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("/stub-server/catalog.json");
        String text;
        if (in != null) {
            try (InputStream is = in) {
                text = new String(is.readAllBytes(), StandardCharsets.UTF_8);
            }
        } else {
            text = new String(Files.readAllBytes(Paths.get("stubs/server/resources/stub-server/catalog.json")),
                    StandardCharsets.UTF_8);
        }
        return JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
    }

    private static void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = new Req(ex);
            synchronized (StubServer.class) {
                if (state == null) {
                    reply = Reply.error(503, "stopped");
                } else {
                    reply = route(req);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.error(500, String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply.body);
        }
    }

    private static Reply route(Req req) {
        String p = req.path;
        Reply r = null;
        if (p.startsWith("/api/v1/")) {
            r = AppApi.handle(req, p.substring("/api/v1/".length()).trim());
        } else if (p.startsWith("/log-server/api/v1/")) {
            r = AppApi.handle(req, "log/" + p.substring("/log-server/api/v1/".length()));
        } else if (p.startsWith("/pass/")) {
            r = Passport.handle(req, p);
        } else {
            r = Infra.handle(req, p);
        }
        return r != null ? r : Reply.error(404, "no such endpoint: " + req.method + " " + p);
    }

    static String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    static String randomToken() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------------------------------------

    /** One parsed request: query, form/JSON body fields, cookies and multipart parts. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> form = new LinkedHashMap<>();
        final Map<String, String> cookies = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new LinkedHashMap<>();
        JsonObject json;
        final HttpExchange ex;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath().replace("%20", " ");
            parseForm(ex.getRequestURI().getRawQuery(), query);
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            if (cookie != null) {
                for (String c : cookie.split(";")) {
                    int i = c.indexOf('=');
                    if (i > 0) {
                        cookies.put(c.substring(0, i).trim(), c.substring(i + 1).trim());
                    }
                }
            }
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (body.length > 0) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{")) {
                    json = JsonParser.parseString(text).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                        if (e.getValue().isJsonPrimitive()) {
                            form.put(e.getKey(), e.getValue().getAsString());
                        }
                    }
                } else {
                    // Form bodies, including the passport's form text labelled application/json.
                    parseForm(text, form);
                }
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** A field from the body, then the query, then the cookies. */
        String param(String name) {
            String v = form.get(name);
            if (v == null) {
                v = query.get(name);
            }
            if (v == null) {
                v = cookies.get(name);
            }
            return v;
        }

        /** The value of the first cookie/field whose name ends with the suffix (e.g. "api_st"). */
        String bySuffix(String suffix) {
            for (Map<String, String> m : List.of(cookies, form, query)) {
                for (Map.Entry<String, String> e : m.entrySet()) {
                    if (e.getKey().endsWith(suffix) && !e.getValue().isEmpty()) {
                        return e.getValue();
                    }
                }
            }
            return null;
        }

        private static void parseForm(String text, Map<String, String> into) {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 2 > body.length || (body[start] == '-' && body[start + 1] == '-')) {
                    break;
                }
                start += 2; // CRLF
                int next = indexOf(body, delim, start);
                if (next < 0) {
                    break;
                }
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
                String name = attr(headers, "name");
                String fileName = attr(headers, "filename");
                if (name != null) {
                    if (fileName != null) {
                        files.put(name, content);
                        fileNames.put(name, fileName);
                    } else {
                        String value = new String(content, StandardCharsets.UTF_8);
                        // A part sent as application/json holding a JSON string reads as that string.
                        if (headers.toLowerCase().contains("application/json") && value.startsWith("\"")) {
                            value = JsonParser.parseString(value).getAsString();
                        }
                        form.put(name, value);
                    }
                }
                pos = next;
            }
        }

        private static String attr(String headers, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] data, byte[] pat, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - pat.length; i++) {
                for (int j = 0; j < pat.length; j++) {
                    if (data[i + j] != pat[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }

    /** A reply: status code, content type and bytes. */
    static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        static Reply json(JsonElement e) {
            return new Reply(200, "application/json; charset=utf-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
        }

        static Reply bytes(String type, byte[] b) {
            return new Reply(200, type, b);
        }

        static Reply error(int code, String msg) {
            return new Reply(code, "text/plain; charset=utf-8", msg.getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------------------------------------

    /** Everything the server remembers while it runs. */
    static final class State {
        final JsonObject catalog;
        final Map<String, JsonObject> users = new LinkedHashMap<>();
        /** api token -> userId, passToken -> userId. */
        final Map<String, String> tokens = new HashMap<>();
        final Map<String, String> passTokens = new HashMap<>();
        /** phone or e-mail -> {code, issued millis}. */
        final Map<String, String[]> codes = new HashMap<>();
        /** sns identity (appId:token) -> userId. */
        final Map<String, String> sns = new HashMap<>();
        final Map<String, Set<String>> follows = new HashMap<>();
        final Map<String, Set<String>> likes = new HashMap<>();
        final Map<String, Set<String>> favors = new HashMap<>();
        final Map<String, JsonObject> feeds = new LinkedHashMap<>();
        /** userId -> messages to that user (JsonObject with _read flag). */
        final Map<String, List<JsonObject>> messages = new HashMap<>();
        /** userId -> ids of official messages read. */
        final Map<String, Set<String>> officialRead = new HashMap<>();
        final Set<String> vipCodes = new HashSet<>();
        final Map<String, JsonObject> orders = new LinkedHashMap<>();
        final Map<String, String> uploadSignatures = new HashMap<>();
        final Set<String> uploadTokens = new HashSet<>();
        final List<JsonObject> events = new ArrayList<>();
        final Map<Integer, Integer> splashShown = new HashMap<>();
        long nextId = 100000;

        State(JsonObject catalog) {
            this.catalog = catalog;
            for (JsonElement u : catalog.getAsJsonArray("users")) {
                JsonObject o = u.getAsJsonObject().deepCopy();
                users.put(o.get("userId").getAsString(), o);
            }
            for (JsonElement f : catalog.getAsJsonArray("feeds")) {
                JsonObject o = f.getAsJsonObject().deepCopy();
                feeds.put(o.get("itemId").getAsString(), o);
            }
            for (JsonElement f : catalog.getAsJsonArray("follows")) {
                JsonArray pair = f.getAsJsonArray();
                set(follows, pair.get(0).getAsString()).add(pair.get(1).getAsString());
            }
        }

        String newId() {
            return String.valueOf(nextId++);
        }

        static Set<String> set(Map<String, Set<String>> m, String k) {
            return m.computeIfAbsent(k, x -> new LinkedHashSet<>());
        }

        /** The logged-in user of a request (its api token cookie/field), or null. */
        String userOf(Req req) {
            String t = req.bySuffix("api_st");
            if (t == null) {
                t = req.bySuffix("visitor_st");
            }
            String uid = t == null ? null : tokens.get(t);
            return uid != null && users.containsKey(uid) ? uid : null;
        }

        JsonObject findUserBy(String key, String value) {
            for (JsonObject u : users.values()) {
                if (u.has(key) && u.get(key).getAsString().equals(value)) {
                    return u;
                }
            }
            return null;
        }

        /** Public view of a user as the API's User model reads it, seen by viewer. */
        JsonObject publicUser(String uid, String viewer) {
            JsonObject u = users.get(uid);
            JsonObject o = new JsonObject();
            if (u == null) {
                o.addProperty("userId", uid);
                o.addProperty("status", 1);
                return o;
            }
            for (Map.Entry<String, JsonElement> e : u.entrySet()) {
                if (!e.getKey().startsWith("_")) {
                    o.add(e.getKey(), e.getValue());
                }
            }
            o.addProperty("nickName", u.has("name") ? u.get("name").getAsString() : "");
            o.addProperty("icon", u.has("headUrl") ? u.get("headUrl").getAsString() : "");
            o.addProperty("followStatus", followStatus(viewer, uid));
            return o;
        }

        /** As the app reads it: 0 none, 1 viewer follows uid, 3 each other, 4 uid follows viewer. */
        int followStatus(String viewer, String uid) {
            if (viewer == null || viewer.equals(uid)) {
                return 0;
            }
            boolean a = set(follows, viewer).contains(uid);
            boolean b = set(follows, uid).contains(viewer);
            return a ? (b ? 3 : 1) : (b ? 4 : 0);
        }

        Set<String> followersOf(String uid) {
            Set<String> r = new LinkedHashSet<>();
            for (Map.Entry<String, Set<String>> e : follows.entrySet()) {
                if (e.getValue().contains(uid) && users.containsKey(e.getKey())) {
                    r.add(e.getKey());
                }
            }
            return r;
        }

        int count(Map<String, Set<String>> m, String itemId) {
            int n = 0;
            for (Set<String> s : m.values()) {
                if (s.contains(itemId)) {
                    n++;
                }
            }
            return n;
        }

        /** A feed as FeedInfo reads it, with the viewer's like/favourite flags and live counts. */
        JsonObject feedView(JsonObject f, String viewer) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> e : f.entrySet()) {
                if (!e.getKey().startsWith("_")) {
                    o.add(e.getKey(), e.getValue());
                }
            }
            String id = f.get("itemId").getAsString();
            o.add("authorInfo", publicUser(f.get("_author").getAsString(), viewer));
            o.addProperty("like", viewer != null && set(likes, viewer).contains(id));
            o.addProperty("favorite", viewer != null && set(favors, viewer).contains(id));
            o.addProperty("likeCnt", count(likes, id));
            o.addProperty("favoriteCnt", count(favors, id));
            return o;
        }

        /** Feeds visible to the viewer: published, not deleted, and public or the viewer's own. */
        boolean visible(JsonObject f, String viewer) {
            if (f.has("_deleted")) {
                return false;
            }
            int status = f.has("status") ? f.get("status").getAsInt() : 0;
            return status == 0 || f.get("_author").getAsString().equals(viewer);
        }

        void message(String to, int bizType, String from, JsonObject body) {
            if (to == null || to.equals(from)) {
                return;
            }
            JsonObject m = new JsonObject();
            m.addProperty("id", newId());
            m.addProperty("uid", from);
            m.addProperty("bizType", bizType);
            m.addProperty("createTime", System.currentTimeMillis());
            body.add("userInfo", publicUser(from, to));
            // The fields the app's message item reads (FavoriteMsgInfo).
            body.addProperty("userId", from);
            body.addProperty("userName", body.getAsJsonObject("userInfo").get("nickName").getAsString());
            body.addProperty("headUrls", body.getAsJsonObject("userInfo").get("icon").getAsString());
            body.addProperty("createTime", m.get("createTime").getAsLong());
            m.add("body", body);
            messages.computeIfAbsent(to, k -> new ArrayList<>()).add(m);
        }
    }
}
