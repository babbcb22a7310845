/*
 * Stand-in for the app's servers (local, for runs and tests): the app API under api/v1 (BigshotApi,
 * TemplateApi, MaterialCollectionApi, StickerApi/ApiService) and the log-server's check-update and
 * ad report. Replies are {"status":0,"message":"success","data":...} (ErrorResponseCode values on
 * failure); the sticker calls answer the older {"status":"200",...} shape their checker wants.
 */
package com.drarotro.stubserver;

import com.drarotro.stubserver.StubServer.Reply;
import com.drarotro.stubserver.StubServer.Req;
import com.drarotro.stubserver.StubServer.State;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Answers the app's API paths from two sources: the catalog JSON held in StubServer.state, and
 * that state's mutable maps of users, feeds, follows, likes, favours, messages, orders and
 * exchange codes. handle switches on the path and returns null for a path it does not serve.
 * Likes, favours and follows add a message for the affected user only when the set actually gains
 * the id. msg/list marks the messages on the page it returns as read, which lowers msg/unRead's
 * counts. List pages hold PAGE items, and nextCursor is the next offset, or "-1" when nothing
 * follows.
 */
final class AppApi {

    static final int OK = 0, PARAM = 2, NOT_EXIST = 3, NO_PERMISSION = 4, NO_LOGIN = 5;
    private static final int PAGE = 10;
    /** msg/list bizType values, and the unread counters they feed (the app's likes page asks bizType 4). */
    static final int MSG_LIKE = 4, MSG_FAVOR = 2, MSG_FOLLOW = 3;

    private AppApi() {
    }

    static Reply handle(Req req, String path) {
        State s = StubServer.state;
        JsonObject c = s.catalog;
        String me = s.userOf(req);
        switch (path) {
            // ---- configuration and home -------------------------------------------------------
            case "system/config":
                return ok(c.get("config"));
            case "system/meta": {
                JsonObject o = new JsonObject();
                o.add("meta", c.get("meta"));
                return ok(o);
            }
            case "log/system/checkupdate":
                return ok(checkUpdate(c.getAsJsonObject("latestVersion"), req.param("ve")));
            case "log/ad/report": {
                if (empty(req.param("device_id"))) {
                    return fail(PARAM, "device_id missing");
                }
                s.events.add(event("ad/" + req.param("event_type"), req.param("device_id")));
                return ok(JsonNull.INSTANCE);
            }
            case "banner": {
                JsonObject o = new JsonObject();
                o.add("banners", c.get("banners"));
                return ok(o);
            }
            case "flashscreen/get": {
                long now = System.currentTimeMillis();
                for (JsonElement e : c.getAsJsonArray("splashes")) {
                    JsonObject sp = e.getAsJsonObject();
                    if (sp.get("startTm").getAsLong() <= now && now < sp.get("endTm").getAsLong()) {
                        return ok(sp);
                    }
                }
                return fail(NOT_EXIST, "no splash");
            }
            case "flashscreen/report": {
                int id = intParam(req, "fsId", -1);
                for (JsonElement e : c.getAsJsonArray("splashes")) {
                    if (e.getAsJsonObject().get("fsId").getAsInt() == id) {
                        s.splashShown.merge(id, 1, Integer::sum);
                        return ok(JsonNull.INSTANCE);
                    }
                }
                return fail(NOT_EXIST, "no such splash");
            }
            case "popup/transport": {
                long now = System.currentTimeMillis();
                for (JsonElement e : c.getAsJsonArray("popups")) {
                    JsonObject p = e.getAsJsonObject();
                    if (p.get("startTime").getAsLong() <= now && now < p.get("endTime").getAsLong()) {
                        return ok(p);
                    }
                }
                return fail(NOT_EXIST, "no popup");
            }
            case "overAreas": {
                JsonObject o = new JsonObject();
                o.add("overAreas", c.get("overAreas"));
                return ok(o);
            }
            // ---- templates, materials, music, layouts ----------------------------------------
            case "script/recommend":
                return ok(templates(s, me, null, 0, Integer.MAX_VALUE));
            case "script/channels": {
                JsonObject o = new JsonObject();
                o.add("channels", c.get("scriptChannels"));
                return ok(o);
            }
            case "script/feeds":
                return ok(templates(s, me, req.param("channelId"), Math.max(0, intParam(req, "cursor", 0)), PAGE));
            case "script/transfer":
                return transfer(s, req.param("originalUrl"));
            case "package":
                return ok(byType(c, "packages", req, "packages"));
            case "transition":
                return ok(byType(c, "transitions", req, "transition"));
            case "material":
                return ok(byType(c, "materials", req, "materials"));
            case "music/channels":
                return ok(byType(c, "musicChannels", req, "channels"));
            case "layout/channels":
                return ok(byType(c, "layoutChannels", req, "channels"));
            case "music/feeds": {
                JsonArray all = inChannel(c.getAsJsonArray("music"), req.param("channelId"));
                int from = Math.max(0, intParam(req, "cursor", 0));
                JsonObject o = new JsonObject();
                o.add("musics", slice(all, from, PAGE));
                o.addProperty("nextCursor", from + PAGE < all.size() ? String.valueOf(from + PAGE) : "-1");
                return ok(o);
            }
            case "music/check": {
                JsonObject o = new JsonObject();
                o.add("musics", withIds(c.getAsJsonArray("music"), req.param("musicIds")));
                return ok(o);
            }
            case "layout/feeds": {
                JsonObject o = new JsonObject();
                o.add("layouts", inChannel(c.getAsJsonArray("layouts"), req.param("channelId")));
                return ok(o);
            }
            case "layout/check": {
                JsonObject o = new JsonObject();
                o.add("layouts", withIds(c.getAsJsonArray("layouts"), req.param("layoutIds")));
                return ok(o);
            }
            case "collection/detail": {
                for (JsonElement e : c.getAsJsonArray("collections")) {
                    JsonObject d = e.getAsJsonObject();
                    if (d.get("id").getAsString().equals(req.param("id"))
                            && d.get("collectionType").getAsString().equals(req.param("collectionType"))) {
                        JsonObject o = new JsonObject();
                        o.add("detailInfo", d);
                        return ok(o);
                    }
                }
                return fail(NOT_EXIST, "no such collection");
            }
            case "stickers/trending":
                return stickers(c, null, intParam(req, "limit", 20), 0);
            case "stickers/search":
                return stickers(c, req.param("q"), intParam(req, "limit", 20), intParam(req, "offset", 0));
            // ---- users, feeds and actions ----------------------------------------------------
            case "user/profile":
                return profile(s, req, me);
            case "user/follows":
            case "user/fans":
                return attend(s, req, me, path.endsWith("fans"));
            case "search/mix":
                return search(s, req, me);
            case "upload/signature": {
                if (me == null) {
                    return fail(NO_LOGIN, "not logged in");
                }
                int size = intParam(req, "size", 1);
                String itemId = s.newId();
                s.uploadSignatures.put(itemId, me);
                JsonArray sigs = new JsonArray();
                for (int i = 0; i < Math.max(1, size); i++) {
                    String t = StubServer.randomToken();
                    s.uploadTokens.add(t);
                    sigs.add(t);
                }
                JsonObject o = new JsonObject();
                o.addProperty("itemId", itemId);
                o.add("signatures", sigs);
                return ok(o);
            }
            case "feed/publish":
                return publish(s, req, me);
            case "feed/delete":
            case "feed/changeStatus": {
                if (me == null) {
                    return fail(NO_LOGIN, "not logged in");
                }
                JsonObject f = s.feeds.get(String.valueOf(req.param("itemId")));
                if (f == null || f.has("_deleted")) {
                    return fail(NOT_EXIST, "no such feed");
                }
                if (!f.get("_author").getAsString().equals(me)) {
                    return fail(NO_PERMISSION, "not your feed");
                }
                if (path.equals("feed/delete")) {
                    f.addProperty("_deleted", true);
                } else {
                    f.addProperty("status", intParam(req, "status", 0));
                }
                return ok(status(OK, "success"));
            }
            case "action/like":
            case "action/cancelLike":
            case "action/favor":
            case "action/cancelFavor":
                return feedAction(s, req, me, path);
            case "action/follow":
            case "action/unfollow": {
                if (me == null) {
                    return fail(NO_LOGIN, "not logged in");
                }
                String uid = req.param("uid");
                if (uid == null || !s.users.containsKey(uid) || uid.equals(me)) {
                    return fail(NOT_EXIST, "no such user");
                }
                if (path.endsWith("unfollow")) {
                    State.set(s.follows, me).remove(uid);
                } else if (State.set(s.follows, me).add(uid)) {
                    s.message(uid, MSG_FOLLOW, me, new JsonObject());
                }
                return ok(status(OK, "success"));
            }
            // ---- messages ----------------------------------------------------------------------
            case "msg/unRead":
                return unread(s, me);
            case "msg/list":
                return msgList(s, req, me);
            case "msg/official": {
                long since = longParam(req, "startTime", 0);
                JsonArray list = new JsonArray();
                for (JsonElement e : c.getAsJsonArray("official")) {
                    JsonObject m = e.getAsJsonObject();
                    if (m.get("createTime").getAsLong() > since) {
                        JsonObject v = m.deepCopy();
                        v.remove("_author");
                        v.add("userInfo", s.publicUser(m.get("_author").getAsString(), me));
                        list.add(v);
                        if (me != null) {
                            State.set(s.officialRead, me).add(m.get("id").getAsString());
                        }
                    }
                }
                JsonObject o = new JsonObject();
                o.add("msgInfos", list);
                return ok(o);
            }
            // ---- VIP: products, orders (never paid here), trial, exchange codes -----------------
            case "vip/product": {
                JsonObject o = new JsonObject();
                o.add("products", c.get("vipProducts"));
                return ok(o);
            }
            case "vip/pay": {
                if (me == null) {
                    return fail(NO_LOGIN, "not logged in");
                }
                String pid = req.param("productId");
                for (JsonElement e : c.getAsJsonArray("vipProducts")) {
                    if (e.getAsJsonObject().get("productId").getAsString().equals(pid)) {
                        JsonObject order = new JsonObject();
                        order.addProperty("orderId", "ORD" + s.newId());
                        order.addProperty("merchantId", "stub-merchant");
                        order.addProperty("status", "0"); // PAY_INIT: no payment ever completes here
                        order.addProperty("message", "unpaid");
                        order.addProperty("productId", pid);
                        order.addProperty("userId", me);
                        s.orders.put(order.get("orderId").getAsString(), order);
                        return ok(order);
                    }
                }
                return fail(NOT_EXIST, "no such product");
            }
            case "vip/try":
                if (me == null) {
                    return fail(NO_LOGIN, "not logged in");
                }
                return fail(NO_PERMISSION, "trial not available");
            case "vip/exchange": {
                if (me == null) {
                    return fail(NO_LOGIN, "not logged in");
                }
                String code = req.param("vipCode");
                if (code == null || !s.vipCodes.remove(code.trim())) {
                    return fail(NOT_EXIST, "invalid code");
                }
                JsonObject u = s.users.get(me);
                long now = System.currentTimeMillis();
                long end = Math.max(now, u.has("vipEndTime") ? u.get("vipEndTime").getAsLong() : 0) + 30L * 86400000L;
                u.addProperty("isVip", 1);
                u.addProperty("vipStartTime", u.has("vipStartTime") && u.get("vipStartTime").getAsLong() > 0
                        ? u.get("vipStartTime").getAsLong() : now);
                u.addProperty("vipEndTime", end);
                return ok(JsonNull.INSTANCE);
            }
            default:
                if (path.startsWith("users/") && path.endsWith("/likes/posts")) {
                    return likePost(s, req, me, path.substring(6, path.length() - 12));
                }
                return null;
        }
    }

    // ---------------------------------------------------------------------------------------------

    static Reply ok(JsonElement data) {
        JsonObject o = status(OK, "success");
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return Reply.json(o);
    }

    static Reply fail(int status, String message) {
        JsonObject o = status(status, message);
        o.add("data", JsonNull.INSTANCE);
        return Reply.json(o);
    }

    static JsonObject status(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static int intParam(Req req, String name, int def) {
        try {
            return Integer.parseInt(req.param(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    static long longParam(Req req, String name, long def) {
        try {
            return Long.parseLong(req.param(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static JsonObject event(String kind, String who) {
        JsonObject e = new JsonObject();
        e.addProperty("kind", kind);
        e.addProperty("who", who);
        e.addProperty("time", System.currentTimeMillis());
        return e;
    }

    /** Paging: "" or "0" starts, a number continues, "-1" is past the end. */
    private static int cursor(Req req) {
        String c = req.param("cursor");
        if (empty(c)) {
            return 0;
        }
        try {
            int n = Integer.parseInt(c);
            return n < 0 ? Integer.MAX_VALUE : n;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonArray slice(JsonArray all, int from, int size) {
        JsonArray r = new JsonArray();
        for (int i = from; i < all.size() && i < (long) from + size; i++) {
            r.add(all.get(i));
        }
        return r;
    }

    private static String next(int from, int size, int total) {
        return (long) from + size < total ? String.valueOf(from + size) : "-1";
    }

    private static JsonObject byType(JsonObject c, String key, Req req, String field) {
        JsonObject o = new JsonObject();
        JsonElement list = c.getAsJsonObject(key).get(String.valueOf(intParam(req, "type", 0)));
        o.add(field, list == null ? new JsonArray() : list);
        return o;
    }

    private static JsonArray inChannel(JsonArray all, String channel) {
        JsonArray r = new JsonArray();
        for (JsonElement e : all) {
            if (e.getAsJsonObject().get("_channel").getAsString().equals(channel)) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.remove("_channel");
                r.add(o);
            }
        }
        return r;
    }

    private static JsonArray withIds(JsonArray all, String ids) {
        Set<String> want = new HashSet<>(Arrays.asList(String.valueOf(ids).split("[,\\s]+")));
        JsonArray r = new JsonArray();
        for (JsonElement e : all) {
            if (want.contains(e.getAsJsonObject().get("id").getAsString())) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.remove("_channel");
                r.add(o);
            }
        }
        return r;
    }

    private static JsonObject checkUpdate(JsonObject latest, String clientVersion) {
        JsonObject o = latest.deepCopy();
        boolean newer = compareVersions(latest.get("ver").getAsString(), String.valueOf(clientVersion)) > 0;
        o.addProperty("can_upgrade", newer);
        if (!newer) {
            o.addProperty("force_upgrade", 0);
        }
        return o;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("[^0-9]+"), y = b.split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return p > q ? 1 : -1;
            }
        }
        return 0;
    }

    /** Templates (feeds with a script channel): the recommended ones, or a channel page. */
    private static JsonObject templates(State s, String me, String channel, int from, int size) {
        JsonArray all = new JsonArray();
        JsonArray top = new JsonArray();
        for (JsonObject f : s.feeds.values()) {
            if (!f.has("_channel") || !s.visible(f, me)) {
                continue;
            }
            if (channel == null ? f.has("_recommend") : f.get("_channel").getAsString().equals(channel)) {
                all.add(s.feedView(f, me));
            }
            if (channel != null && f.has("_top") && f.get("_channel").getAsString().equals(channel) && from == 0) {
                top.add(s.feedView(f, me));
            }
        }
        JsonObject o = new JsonObject();
        o.add("scripts", slice(all, from, size));
        o.add("topScripts", top);
        return o;
    }

    /** Finds the template a shared link names (its share URL, or an itemId in it). */
    private static Reply transfer(State s, String url) {
        if (empty(url)) {
            return fail(PARAM, "originalUrl missing");
        }
        for (JsonObject f : s.feeds.values()) {
            String id = f.get("itemId").getAsString();
            String share = f.has("shareUrl") ? f.get("shareUrl").getAsString() : "";
            if (!f.has("_deleted") && f.has("zipUrl") && (url.equals(share) || url.matches(".*\\b" + id + "\\b.*"))) {
                JsonObject o = new JsonObject();
                o.add("zip", f.get("zipUrl"));
                JsonObject view = s.feedView(f, null);
                o.add("cover", view.getAsJsonObject("videoInfo").getAsJsonObject("coverImg")
                        .getAsJsonArray("urls").get(0).getAsJsonObject().get("url"));
                return ok(o);
            }
        }
        return fail(NOT_EXIST, "nothing to transfer at that address");
    }

    private static Reply stickers(JsonObject c, String q, int limit, int offset) {
        JsonArray items = new JsonArray();
        int seen = 0;
        for (JsonElement e : c.getAsJsonArray("stickers")) {
            JsonObject st = e.getAsJsonObject();
            String text = st.get("title").getAsString() + " " + st.get("tags").getAsString();
            if (q != null && !text.toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT))) {
                continue;
            }
            if (seen++ < offset || items.size() >= limit) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.add("id", st.get("id"));
            item.add("url", st.get("url"));
            item.addProperty("createdTime", st.get("createdTime").getAsLong());
            JsonObject media = new JsonObject();
            JsonObject info = new JsonObject();
            info.add("text", st.get("title"));
            media.add("info", info);
            JsonObject still = new JsonObject();
            still.add("url", st.get("url"));
            media.add("480w_still", still);
            item.add("media", media);
            items.add(item);
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", "200");
        o.addProperty("message", "ok");
        o.add("items", items);
        return Reply.json(o);
    }

    private static Reply likePost(State s, Req req, String me, String likeId) {
        JsonObject o = new JsonObject();
        String uid = me != null ? me : likeId;
        String post = req.param("postId") != null ? req.param("postId") : req.param("itemId");
        if (!s.users.containsKey(uid) || post == null || !s.feeds.containsKey(post)) {
            o.addProperty("status", "404");
            o.addProperty("message", "no such user or post");
            return Reply.json(o);
        }
        if (State.set(s.likes, uid).add(post)) {
            s.message(s.feeds.get(post).get("_author").getAsString(), MSG_LIKE, uid, feedRef(s, post));
        }
        o.addProperty("status", "200");
        o.addProperty("message", "ok");
        return Reply.json(o);
    }

    private static JsonObject feedRef(State s, String itemId) {
        JsonObject b = new JsonObject();
        JsonObject f = s.feeds.get(itemId);
        b.addProperty("itemId", itemId);
        b.add("title", f.get("title"));
        if (f.has("videoInfo")) {
            b.add("imageInfo", f.getAsJsonObject("videoInfo").get("coverImg"));
            b.add("thumbnail", f.getAsJsonObject("videoInfo").get("coverImg"));
        }
        return b;
    }

    private static Reply profile(State s, Req req, String me) {
        String uid = req.param("uid");
        if (empty(uid) || uid.equals("0")) {
            if (me == null) {
                return fail(NO_LOGIN, "not logged in");
            }
            uid = me;
        }
        if (!s.users.containsKey(uid)) {
            return fail(NOT_EXIST, "no such user");
        }
        int tab = intParam(req, "tab", -1);
        JsonObject o = new JsonObject();
        o.add("userInfo", s.publicUser(uid, me));
        o.addProperty("followCnt", countUsers(s, State.set(s.follows, uid)));
        o.addProperty("fansCnt", s.followersOf(uid).size());
        o.addProperty("followStatus", s.followStatus(me, uid));
        int liked = 0;
        List<JsonObject> works = new ArrayList<>();
        for (JsonObject f : s.feeds.values()) {
            if (f.get("_author").getAsString().equals(uid) && s.visible(f, me)) {
                works.add(f);
                liked += s.count(s.likes, f.get("itemId").getAsString());
            }
        }
        o.addProperty("likedCnt", liked);
        o.addProperty("favoriteCnt", liveCount(s, State.set(s.favors, uid), me));
        o.addProperty("llsid", StubServer.randomToken());
        o.addProperty("shareUrl", StubServer.baseUrl() + "u/" + uid);
        int from = cursor(req);
        JsonArray page = new JsonArray();
        int total = 0;
        if (tab == 0 || tab == 1 || tab == 2) {
            List<JsonObject> list = works;
            if (tab != 0) {
                list = new ArrayList<>();
                for (String id : State.set(s.favors, uid)) {
                    JsonObject f = s.feeds.get(id);
                    if (f != null && s.visible(f, me) && (tab == 1 || f.has("_channel"))) {
                        list.add(f);
                    }
                }
            }
            total = list.size();
            for (int i = from; i < list.size() && i < (long) from + PAGE; i++) {
                page.add(s.feedView(list.get(i), me));
            }
            o.add(tab == 0 ? "portfolios" : "favorites", page);
        }
        o.addProperty("nextCursor", next(from, PAGE, total));
        return ok(o);
    }

    private static int countUsers(State s, Set<String> ids) {
        int n = 0;
        for (String id : ids) {
            if (s.users.containsKey(id)) {
                n++;
            }
        }
        return n;
    }

    private static int liveCount(State s, Set<String> ids, String me) {
        int n = 0;
        for (String id : ids) {
            JsonObject f = s.feeds.get(id);
            if (f != null && s.visible(f, me)) {
                n++;
            }
        }
        return n;
    }

    private static Reply attend(State s, Req req, String me, boolean fans) {
        String uid = req.param("uid");
        if (empty(uid) || uid.equals("0")) {
            if (me == null) {
                return fail(NO_LOGIN, "not logged in");
            }
            uid = me;
        }
        if (!s.users.containsKey(uid)) {
            return fail(NOT_EXIST, "no such user");
        }
        List<String> ids = new ArrayList<>(fans ? s.followersOf(uid) : State.set(s.follows, uid));
        ids.removeIf(id -> !s.users.containsKey(id));
        int from = cursor(req);
        JsonArray list = new JsonArray();
        for (int i = from; i < ids.size() && i < (long) from + PAGE; i++) {
            JsonObject u = s.publicUser(ids.get(i), me);
            u.addProperty("newFans", false);
            for (String k : new String[]{"birthday", "gender", "signature", "description", "memberId", "typeTitle"}) {
                if (!u.has(k)) {
                    u.addProperty(k, "");
                }
            }
            u.add("member", u.get("memberId"));
            list.add(u);
        }
        JsonObject o = new JsonObject();
        o.add(fans ? "fansInfos" : "followInfos", list);
        o.addProperty("nextCursor", next(from, PAGE, ids.size()));
        return ok(o);
    }

    private static Reply search(State s, Req req, String me) {
        String q = String.valueOf(req.param("keyword")).trim().toLowerCase(Locale.ROOT);
        if (q.isEmpty()) {
            return fail(PARAM, "keyword missing");
        }
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject f : s.feeds.values()) {
            String text = (str(f, "title") + " " + str(f, "description")).toLowerCase(Locale.ROOT);
            if (s.visible(f, me) && text.contains(q)) {
                posts.add(f);
            }
        }
        int from = cursor(req);
        JsonArray page = new JsonArray();
        for (int i = from; i < posts.size() && i < (long) from + PAGE; i++) {
            page.add(s.feedView(posts.get(i), me));
        }
        JsonArray users = new JsonArray();
        if (from == 0) {
            for (Map.Entry<String, JsonObject> e : s.users.entrySet()) {
                if (str(e.getValue(), "name").toLowerCase(Locale.ROOT).contains(q)) {
                    users.add(s.publicUser(e.getKey(), me));
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("posts", page);
        o.add("users", users);
        o.addProperty("nextCursor", next(from, PAGE, posts.size()));
        return ok(o);
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static Reply publish(State s, Req req, String me) {
        if (me == null) {
            return fail(NO_LOGIN, "not logged in");
        }
        JsonObject p = req.json == null ? new JsonObject() : req.json;
        String itemId = str(p, "itemId");
        if (itemId.isEmpty() || !me.equals(s.uploadSignatures.get(itemId))) {
            return fail(NO_PERMISSION, "itemId was not issued to you by upload/signature");
        }
        if (s.feeds.containsKey(itemId)) {
            return fail(PARAM, "already published");
        }
        JsonObject f = new JsonObject();
        f.addProperty("itemId", itemId);
        f.addProperty("itemType", p.has("type") && !p.get("type").isJsonNull() ? p.get("type").getAsInt() : 0);
        f.addProperty("llsid", StubServer.randomToken());
        f.addProperty("_author", me);
        f.addProperty("title", str(p, "title"));
        f.addProperty("description", str(p, "description"));
        f.addProperty("publishTs", System.currentTimeMillis());
        f.addProperty("status", 0);
        f.addProperty("shareUrl", StubServer.baseUrl() + "f/" + itemId);
        if (p.has("scriptJson")) {
            f.add("scriptJson", p.get("scriptJson"));
        }
        if (p.has("zipUrl")) {
            f.add("zipUrl", p.get("zipUrl"));
        }
        JsonObject video = new JsonObject();
        video.addProperty("id", itemId);
        video.addProperty("width", p.has("width") && !p.get("width").isJsonNull() ? p.get("width").getAsInt() : 0);
        video.addProperty("height", p.has("height") && !p.get("height").isJsonNull() ? p.get("height").getAsInt() : 0);
        video.addProperty("duration", p.has("playTime") && !p.get("playTime").isJsonNull() ? p.get("playTime").getAsInt() : 0);
        JsonArray urls = new JsonArray();
        JsonObject u = new JsonObject();
        u.addProperty("url", StubServer.baseUrl() + "files/up/" + itemId + ".mp4");
        urls.add(u);
        video.add("urls", urls);
        JsonObject cover = new JsonObject();
        JsonArray cu = new JsonArray();
        JsonObject cov = new JsonObject();
        cov.addProperty("url", StubServer.baseUrl() + "files/img/" + itemId + ".png");
        cu.add(cov);
        cover.add("urls", cu);
        video.add("coverImg", cover);
        f.add("videoInfo", video);
        s.feeds.put(itemId, f);
        return ok(status(OK, "success"));
    }

    private static Reply feedAction(State s, Req req, String me, String path) {
        if (me == null) {
            return fail(NO_LOGIN, "not logged in");
        }
        String id = req.param("itemId");
        JsonObject f = id == null ? null : s.feeds.get(id);
        if (f == null || !s.visible(f, me)) {
            return fail(NOT_EXIST, "no such feed");
        }
        boolean like = path.endsWith("ike");
        Set<String> set = State.set(like ? s.likes : s.favors, me);
        if (path.contains("cancel")) {
            set.remove(id);
        } else if (set.add(id)) {
            s.message(f.get("_author").getAsString(), like ? MSG_LIKE : MSG_FAVOR, me, feedRef(s, id));
        }
        return ok(status(OK, "success"));
    }

    private static Reply unread(State s, String me) {
        if (me == null) {
            return fail(NO_LOGIN, "not logged in");
        }
        int[] n = new int[5];
        for (JsonObject m : s.messages.getOrDefault(me, List.of())) {
            if (!m.has("_read")) {
                n[m.get("bizType").getAsInt()]++;
            }
        }
        int admin = 0;
        for (JsonElement e : s.catalog.getAsJsonArray("official")) {
            if (!State.set(s.officialRead, me).contains(e.getAsJsonObject().get("id").getAsString())) {
                admin++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("like", n[MSG_LIKE]);
        o.addProperty("favorite", n[MSG_FAVOR]);
        o.addProperty("follow", n[MSG_FOLLOW]);
        o.addProperty("adminMsgCnt", admin);
        return ok(o);
    }

    private static Reply msgList(State s, Req req, String me) {
        if (me == null) {
            return fail(NO_LOGIN, "not logged in");
        }
        int biz = intParam(req, "bizType", 0);
        List<JsonObject> mine = new ArrayList<>();
        int unread = 0;
        List<JsonObject> all = s.messages.getOrDefault(me, List.of());
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject m = all.get(i);
            if (biz == 0 || m.get("bizType").getAsInt() == biz) {
                mine.add(m);
                if (!m.has("_read")) {
                    unread++;
                }
            }
        }
        int from = cursor(req);
        JsonArray page = new JsonArray();
        for (int i = from; i < mine.size() && i < (long) from + PAGE; i++) {
            JsonObject m = mine.get(i);
            JsonObject v = m.deepCopy();
            v.remove("_read");
            page.add(v);
            m.addProperty("_read", true);
        }
        JsonObject o = new JsonObject();
        o.add("msgInfos", page);
        o.addProperty("unReadNum", unread);
        o.addProperty("nextCursor", next(from, PAGE, mine.size()));
        return ok(o);
    }
}
