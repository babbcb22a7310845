/*
 * Stand-in for the app's servers (local, for runs and tests): the infrastructure endpoints - push
 * token bind/ack/status, KRN rn/startup with the bundle zips it builds from the catalogue, the SDK
 * upgrade check, the log and APM file token and upload (files kept in StubServer.uploadDir()), and
 * /files/ for the catalogue's images, resource zips (a sticker's is its image) and uploaded media.
 */
package com.drarotro.stubserver;

import com.drarotro.stubserver.StubServer.Reply;
import com.drarotro.stubserver.StubServer.Req;
import com.drarotro.stubserver.StubServer.State;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class Infra {

    private Infra() {
    }

    static Reply handle(Req req, String path) {
        State s = StubServer.state;
        if (path.startsWith("/rest/infra/push/")) {
            return push(s, req, path.substring("/rest/infra/push/".length()));
        }
        switch (path) {
            case "/rest/zt/appsupport/rn/startup":
                return startup(s, req);
            case "/rest/client/middleware/sdkcheck":
                return sdkCheck(s, req);
            case "/rest/log/sdk/file/token": {
                String t = StubServer.randomToken();
                s.uploadTokens.add(t);
                JsonObject o = result(1);
                o.addProperty("uploadToken", t);
                return Reply.json(o);
            }
            case "/rest/log/sdk/file/upload":
                return logUpload(s, req);
            default:
                break;
        }
        if (path.startsWith("/krn/bundles/") && path.endsWith(".zip")) {
            String name = path.substring("/krn/bundles/".length(), path.length() - 4);
            for (JsonElement e : s.catalog.getAsJsonArray("bundles")) {
                JsonObject b = e.getAsJsonObject();
                if (name.equals(b.get("bundleId").getAsString() + "-" + b.get("versionCode").getAsInt())) {
                    return Reply.bytes("application/zip", zip(b.get("bundleId").getAsString() + ".tex",
                            b.get("source").getAsString()));
                }
            }
            return null;
        }
        if (path.startsWith("/files/")) {
            return files(s, req, path.substring("/files/".length()));
        }
        return null;
    }

    private static JsonObject result(int r) {
        JsonObject o = new JsonObject();
        o.addProperty("result", r);
        return o;
    }

    private static Reply push(State s, Req req, String what) {
        String did = req.param("did");
        JsonObject e = new JsonObject();
        e.addProperty("kind", "push/" + what);
        e.addProperty("did", did);
        e.addProperty("time", System.currentTimeMillis());
        if (what.startsWith("token/")) {
            if (AppApi.empty(req.param("provider_token"))) {
                return Reply.json(error(2, "provider_token missing"));
            }
            e.addProperty("provider", req.param("provider"));
            e.addProperty("token", req.param("provider_token"));
            s.events.add(e);
            JsonObject o = result(1);
            o.addProperty("push_register_interval", 24L * 3600 * 1000);
            return Reply.json(o);
        }
        if (what.startsWith("ack/")) {
            if (AppApi.empty(req.param("push_back"))) {
                return Reply.json(error(2, "push_back missing"));
            }
            e.addProperty("push_back", req.param("push_back"));
            s.events.add(e);
            JsonObject o = new JsonObject();
            o.addProperty("result", "1");
            return Reply.json(o);
        }
        if (what.startsWith("status/")) {
            e.addProperty("enable_notify", req.param("enable_notify"));
            s.events.add(e);
            return Reply.json(result(1));
        }
        return null;
    }

    private static JsonObject error(int r, String msg) {
        JsonObject o = result(r);
        o.addProperty("error_msg", msg);
        return o;
    }

    /** Lists each catalogue bundle newer than the version the client says it has. */
    private static Reply startup(State s, Req req) {
        Map<String, Integer> have = new HashMap<>();
        String sent = req.param("bundles");
        if (sent != null && !sent.isEmpty()) {
            for (JsonElement e : JsonParser.parseString(sent).getAsJsonArray()) {
                JsonObject b = e.getAsJsonObject();
                if (b.has("bundleId") && !b.get("bundleId").isJsonNull()) {
                    have.put(b.get("bundleId").getAsString(), b.has("versionCode") ? b.get("versionCode").getAsInt() : 0);
                }
            }
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : s.catalog.getAsJsonArray("bundles")) {
            JsonObject b = e.getAsJsonObject();
            String id = b.get("bundleId").getAsString();
            int version = b.get("versionCode").getAsInt();
            if (version <= have.getOrDefault(id, 0)) {
                continue;
            }
            JsonObject m = new JsonObject();
            m.addProperty("bundleId", id);
            m.addProperty("md5", md5(b.get("source").getAsString().getBytes(StandardCharsets.UTF_8)));
            m.addProperty("versionCode", version);
            m.add("version", b.get("version"));
            m.addProperty("url", StubServer.baseUrl() + "krn/bundles/" + id + "-" + version + ".zip");
            m.addProperty("taskId", version);
            list.add(m);
        }
        JsonObject o = result(1);
        o.add("bundles", list);
        return Reply.json(o);
    }

    /** Names each SDK the client runs older than the catalogue's latest. */
    private static Reply sdkCheck(State s, Req req) {
        Map<String, String> have = new HashMap<>();
        String sent = req.param("sdkinfo");
        if (sent != null && !sent.isEmpty()) {
            for (JsonElement e : JsonParser.parseString(sent).getAsJsonArray()) {
                JsonObject b = e.getAsJsonObject();
                have.put(b.get("name").getAsString(), b.get("version").getAsString());
            }
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : s.catalog.getAsJsonArray("sdkLatest")) {
            JsonObject l = e.getAsJsonObject();
            String v = have.get(l.get("name").getAsString());
            if (v != null && AppApi.compareVersions(l.get("version").getAsString(), v) > 0) {
                list.add(l);
            }
        }
        JsonObject o = result(1);
        o.add("sdkinfo", list);
        JsonObject data = new JsonObject();
        data.add("sdkinfo", list);
        o.add("data", data);
        return Reply.json(o);
    }

    private static Reply logUpload(State s, Req req) {
        String token = req.param("uploadToken");
        if (token == null || !s.uploadTokens.remove(token)) {
            return Reply.json(error(100, "upload token not issued or already used"));
        }
        if (req.files.isEmpty()) {
            return Reply.json(error(2, "no file part"));
        }
        for (Map.Entry<String, byte[]> f : req.files.entrySet()) {
            String md5 = req.header("Content-MD5");
            if (md5 != null && req.files.size() == 1
                    && !md5.equals(Base64.getEncoder().encodeToString(digest(f.getValue())))) {
                return Reply.json(error(3, "Content-MD5 does not match"));
            }
            save(token + "-" + req.fileNames.get(f.getKey()), f.getValue());
        }
        return Reply.json(result(1));
    }

    private static Reply files(State s, Req req, String name) {
        if (name.contains("..")) {
            return null;
        }
        if (name.startsWith("up/")) {
            String rest = name.substring(3);
            if (req.method.equals("PUT") || req.method.equals("POST")) {
                int slash = rest.indexOf('/');
                if (slash < 0 || !s.uploadTokens.contains(rest.substring(0, slash))) {
                    return Reply.json(error(100, "upload signature not issued"));
                }
                byte[] body = req.files.isEmpty() ? new byte[0] : req.files.values().iterator().next();
                save(rest.replace('/', '-'), body);
                return Reply.json(result(1));
            }
            File f = new File(StubServer.uploadDir(), rest.replace('/', '-'));
            try {
                return f.isFile() ? Reply.bytes("application/octet-stream", Files.readAllBytes(f.toPath())) : null;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        if (name.startsWith("img/") && name.endsWith(".png")) {
            return Reply.bytes("image/png", png(name));
        }
        if (name.startsWith("res/") && name.endsWith(".zip")) {
            String base = name.substring(4, name.length() - 4);
            // a filter (the catalogue's lookup packages, type 8) holds its config.json and LUT at its root
            if (s.catalog.getAsJsonObject("packages").get("8").toString().contains("/files/" + name + "\"")) {
                return Reply.bytes("application/zip", zip("config.json",
                        "{\"name\":\"" + base + "\",\"intensity\":0.8,\"filters\":[{\"path\":\"lut.png\"}]}"));
            }
            // a sticker (the catalogue's type 6) is its image, which the editor shows and sizes as it comes
            if (s.catalog.getAsJsonObject("packages").get("6").toString().contains("/files/" + name + "\"")) {
                return Reply.bytes("image/png", png(name));
            }
            if (base.startsWith("script")) {
                // a template as the template module saves it: its music, three clip slots around a black chunk; the
                // second ("Birthday wishes") lays the catalogue's first effect (type 7) over its second second, its time
                // range as value and timescale of its start and of its length
                String effect = !base.equals("script2002") ? "" : ",\"modules\":[{\"id\":\"5001\",\"type\":7,\"name\":"
                        + "\"Flash\",\"url\":\"" + StubServer.baseUrl() + "files/res/mat5001.zip\",\"cover\":\""
                        + StubServer.baseUrl() + "files/img/mat5001.png\",\"timeRange\":[600,600,600,600]}]";
                return Reply.bytes("application/zip", zip("script.json", "{\"orientation\":1,\"musicModel\":{\"id\":\"m1\","
                        + "\"title\":\"Song\",\"url\":\"" + StubServer.baseUrl() + "files/res/music1.zip\"},\"chunks\":[{\"chunkType\":0},"
                        + "{\"chunkType\":1},{\"chunkType\":0},{\"chunkType\":0}]" + effect + "}"));
            }
            if (base.startsWith("layout")) {
                // a text layout (the catalogue's layouts) as TypesetUtils reads it: its plist at the archive's root,
                // which the app unpacks into the folder named for the archive
                return Reply.bytes("application/zip", zip("layout.plist", typesetPlist(base)));
            }
            return Reply.bytes("application/zip", zip(base + "/config.json", "{\"name\":\"" + base + "\"}"));
        }
        return null;
    }

    /** A typeset plist: the layout's frame and centre, and one line of text with its style (white, 16 pt). */
    private static String typesetPlist(String name) {
        String[][] text = {{"bounds", "{{0, 0}, {300, 40}}"}, {"center", "{150, 20}"}, {"defaultText", name},
                {"pointSize", "16"}, {"flipHorizontal", "0"}, {"flipVertical", "0"}, {"rotation", "0"},
                {"alignment", "0"}, {"verticalAlignment", "0"}, {"textColor", "1,1,1,1"}, {"lineHeight", "0"},
                {"type", "line=1"}};
        StringBuilder p = new StringBuilder("<plist><dict><key>bounds</key><string>{{0, 0}, {300, 80}}</string>"
                + "<key>center</key><string>{150, 40}</string><key>texts</key><array><dict>");
        for (String[] kv : text) {
            p.append("<key>").append(kv[0]).append("</key><string>").append(kv[1]).append("</string>");
        }
        return p.append("</dict></array></dict></plist>").toString();
    }

    private static void save(String name, byte[] data) {
        try {
            Files.write(new File(StubServer.uploadDir(), name.replaceAll("[^A-Za-z0-9._-]", "_")).toPath(), data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A small solid image whose colour follows from its name. */
    private static byte[] png(String name) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = name.hashCode() & 0xffffff;
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static byte[] zip(String entry, String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            z.putNextEntry(new ZipEntry(entry));
            z.write(text.getBytes(StandardCharsets.UTF_8));
            z.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static byte[] digest(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : digest(data)) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
