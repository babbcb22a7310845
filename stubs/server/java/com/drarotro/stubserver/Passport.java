/*
 * Stand-in for the app's servers (local, for runs and tests): the passport under /pass/{kpn}/
 * (AccountApiImpl). Every reply is {"result":1,...}; failures carry another result and error_msg,
 * which ApiClient turns into its KwaiException. Sms and e-mail codes are issued here (read them
 * with StubServer.issuedCode, or from the server's log line) and are good for five minutes, once.
 * The catalogue keeps its users' passwords as the MD5 that the login form sends (users 1001, 1002
 * and 1003: secret123, secret456, secret789).
 */
package com.drarotro.stubserver;

import com.drarotro.stubserver.StubServer.Reply;
import com.drarotro.stubserver.StubServer.Req;
import com.drarotro.stubserver.StubServer.State;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

final class Passport {

    static final int OK = 1, BAD_PARAM = 100110, BAD_CODE = 100111, BAD_PASSWORD = 100112,
            NOT_LOGGED_IN = 100113, NO_USER = 100114;
    private static final long CODE_TTL = 5 * 60 * 1000L;
    private static final String[] PROFILE_KEYS = {"name", "headUrl", "gender", "birthday", "signature", "description"};

    private Passport() {
    }

    static Reply handle(Req req, String path) {
        String[] parts = path.split("/", 4); // "", "pass", kpn, rest
        if (parts.length < 4) {
            return null;
        }
        String kpn = parts[2];
        State s = StubServer.state;
        String me = s.userOf(req);
        switch (parts[3]) {
            case "sms/code": {
                String phone = phone(req);
                if (phone == null) {
                    return error(BAD_PARAM, "phone missing");
                }
                issue(s, phone);
                return Reply.json(ok());
            }
            case "email/code": {
                String email = req.param("email");
                if (email == null || !email.contains("@")) {
                    return error(BAD_PARAM, "email missing");
                }
                issue(s, email);
                return Reply.json(ok());
            }
            case "login/mobileCode": {
                String phone = phone(req);
                if (phone == null || !takeCode(s, phone, req.param("smsCode"))) {
                    return error(BAD_CODE, "wrong or expired sms code");
                }
                JsonObject u = s.findUserBy("_phone", phone);
                boolean created = u == null;
                if (created) {
                    u = newUser(s, "user" + phone.substring(Math.max(0, phone.length() - 4)));
                    u.addProperty("_phone", phone);
                    u.addProperty("_countryCode", String.valueOf(req.param("countryCode")));
                }
                return login(s, kpn, u, created);
            }
            case "login/username": {
                String name = req.param("username");
                JsonObject u = name == null ? null : s.findUserBy("_phone", name);
                if (u == null && name != null) {
                    u = s.users.get(name);
                }
                if (u == null) {
                    return error(NO_USER, "no such account");
                }
                if (!u.has("_password") || !u.get("_password").getAsString().equals(req.param("password"))) {
                    return error(BAD_PASSWORD, "wrong password");
                }
                return login(s, kpn, u, false);
            }
            case "login/passToken": {
                String pt = req.param("passToken");
                String uid = pt == null ? null : s.passTokens.get(pt);
                if (uid == null || !s.users.containsKey(uid)) {
                    return error(NOT_LOGGED_IN, "passToken invalid");
                }
                s.passTokens.remove(pt);
                return login(s, kpn, s.users.get(uid), false);
            }
            case "sns/login/accessToken":
            case "sns/login/code": {
                String appId = req.param("appId");
                String secret = req.param(parts[3].endsWith("code") ? "code" : "accessToken");
                if (appId == null || secret == null) {
                    return error(BAD_PARAM, "appId and token needed");
                }
                String identity = appId + ":" + secret;
                String uid = s.sns.get(identity);
                boolean created = uid == null || !s.users.containsKey(uid);
                JsonObject u = created ? newUser(s, appId + " user") : s.users.get(uid);
                if (created) {
                    s.sns.put(identity, u.get("userId").getAsString());
                    u.addProperty("_sns", appId);
                }
                return login(s, kpn, u, created);
            }
            case "sns/info": {
                if (me == null) {
                    return error(NOT_LOGGED_IN, "not logged in");
                }
                JsonObject u = s.users.get(me);
                JsonObject o = ok();
                o.addProperty("userId", me);
                o.addProperty("bindPhone", AppApi.str(u, "_phone"));
                JsonArray binds = new JsonArray();
                for (Map.Entry<String, String> e : s.sns.entrySet()) {
                    if (e.getValue().equals(me)) {
                        JsonObject b = new JsonObject();
                        b.addProperty("snsName", e.getKey().substring(0, e.getKey().indexOf(':')));
                        b.addProperty("nickName", AppApi.str(u, "name"));
                        binds.add(b);
                    }
                }
                if (u.has("_phone")) {
                    JsonObject b = new JsonObject();
                    b.addProperty("snsName", "PHONE");
                    b.addProperty("nickName", u.get("_phone").getAsString());
                    binds.add(b);
                }
                o.add("bindSnsDetail", binds);
                return Reply.json(o);
            }
            case "phone/bind": {
                if (me == null) {
                    return error(NOT_LOGGED_IN, "not logged in");
                }
                String phone = phone(req);
                if (phone == null || !takeCode(s, phone, req.param("smsCode"))) {
                    return error(BAD_CODE, "wrong or expired sms code");
                }
                JsonObject other = s.findUserBy("_phone", phone);
                if (other != null && !other.get("userId").getAsString().equals(me)) {
                    return error(BAD_PARAM, "phone bound to another account");
                }
                s.users.get(me).addProperty("_phone", phone);
                JsonObject o = ok();
                o.addProperty("userId", me);
                return Reply.json(o);
            }
            case "profile/get":
            case "profile/update": {
                if (me == null) {
                    return error(NOT_LOGGED_IN, "not logged in");
                }
                JsonObject u = s.users.get(me);
                if (parts[3].equals("profile/update")) {
                    for (String k : PROFILE_KEYS) {
                        String v = req.form.get(k);
                        if (v == null && k.equals("name")) {
                            v = req.form.get("nickName");
                        }
                        if (v == null && k.equals("description")) {
                            v = req.form.get("introduction");
                        }
                        if (v == null && k.equals("headUrl") && req.form.get("uploadToken") != null) {
                            v = StubServer.baseUrl() + "files/img/up-" + req.form.get("uploadToken") + ".png";
                        }
                        if (v != null) {
                            u.addProperty(k, v);
                        }
                    }
                }
                JsonObject o = ok();
                o.add("userProfile", s.publicUser(me, me));
                return Reply.json(o);
            }
            case "profile/getUploadSignature": {
                if (me == null) {
                    return error(NOT_LOGGED_IN, "not logged in");
                }
                String t = StubServer.randomToken();
                s.uploadTokens.add(t);
                JsonObject o = ok();
                o.addProperty("uploadToken", t);
                o.addProperty("signature", t);
                o.addProperty("uploadUrl", StubServer.baseUrl() + "rest/log/sdk/file/upload");
                return Reply.json(o);
            }
            case "password/reset": {
                String phone = req.param("username");
                JsonObject u = phone == null ? null : s.findUserBy("_phone", phone);
                if (u == null) {
                    return error(NO_USER, "no such account");
                }
                if (!takeCode(s, phone, req.param("smsCode"))) {
                    return error(BAD_CODE, "wrong or expired sms code");
                }
                String pw = req.param("password");
                if (pw == null || pw.length() < 6) {
                    return error(BAD_PARAM, "password too short");
                }
                u.addProperty("_password", pw);
                return Reply.json(ok());
            }
            case "deleteAccount": {
                if (me == null) {
                    return error(NOT_LOGGED_IN, "not logged in");
                }
                JsonObject u = s.users.get(me);
                String phone = phone(req);
                if (phone != null && !phone.equals(AppApi.str(u, "_phone"))) {
                    return error(BAD_PARAM, "phone does not match the account");
                }
                s.users.remove(me);
                s.tokens.values().removeIf(me::equals);
                s.passTokens.values().removeIf(me::equals);
                s.sns.values().removeIf(me::equals);
                return Reply.json(ok());
            }
            default:
                return null;
        }
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("result", OK);
        return o;
    }

    private static Reply error(int result, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("error_msg", msg);
        return Reply.json(o);
    }

    /** The phone number's digits; null when no phone was sent. The country code is kept apart. */
    private static String phone(Req req) {
        String phone = req.param("phone");
        if (phone == null || !phone.matches("[0-9 -]{5,20}")) {
            return null;
        }
        return phone.replaceAll("[ -]", "");
    }

    /**
     * Sends no sms or e-mail: the six-digit code is only kept in state, where takeCode checks and
     * consumes it and StubServer.issuedCode reads it, and printed to standard output. A second
     * request for the same phone or address replaces the earlier code and restarts its five
     * minutes.
     */
    private static void issue(State s, String to) {
        String code = StubServer.randomDigits(6);
        s.codes.put(to, new String[]{code, String.valueOf(System.currentTimeMillis())});
        System.out.println("[stub-server] code for " + to + ": " + code);
    }

    private static boolean takeCode(State s, String to, String code) {
        String[] c = s.codes.get(to);
        if (c == null || code == null || !c[0].equals(code.trim())
                || System.currentTimeMillis() - Long.parseLong(c[1]) > CODE_TTL) {
            return false;
        }
        s.codes.remove(to);
        return true;
    }

    private static JsonObject newUser(State s, String name) {
        JsonObject u = new JsonObject();
        String id = s.newId();
        u.addProperty("userId", id);
        u.addProperty("name", name);
        u.addProperty("headUrl", StubServer.baseUrl() + "files/img/avatar" + id + ".png");
        u.addProperty("gender", "U");
        u.addProperty("isVip", 0);
        u.addProperty("type", 0);
        u.addProperty("status", 0);
        u.addProperty("hasTrial", 0);
        u.addProperty("userNumber", id);
        s.users.put(id, u);
        return u;
    }

    /** Opens a session: api token, ssecurity and passToken, under the keys the deserializer reads. */
    private static Reply login(State s, String kpn, JsonObject u, boolean isNew) {
        String uid = u.get("userId").getAsString();
        String token = StubServer.randomToken();
        String pass = StubServer.randomToken();
        s.tokens.put(token, uid);
        s.passTokens.put(pass, uid);
        JsonObject o = ok();
        o.addProperty(kpn + ".api_st", token);
        if (!kpn.equals("vni")) {
            o.addProperty("vni.api_st", token);
        }
        o.addProperty("ssecurity", StubServer.randomToken());
        o.addProperty("passToken", pass);
        o.addProperty("userId", uid);
        o.addProperty("isNewUser", isNew);
        JsonObject p = new JsonObject();
        p.addProperty("name", AppApi.str(u, "name"));
        p.addProperty("icon", AppApi.str(u, "headUrl"));
        p.addProperty("gender", AppApi.str(u, "gender"));
        p.addProperty("birthday", AppApi.str(u, "birthday"));
        p.addProperty("ksUserId", uid);
        if (u.has("_phone")) {
            p.addProperty("ksPhone", u.get("_phone").getAsString());
        }
        o.add("snsProfile", p);
        return Reply.json(o);
    }
}
