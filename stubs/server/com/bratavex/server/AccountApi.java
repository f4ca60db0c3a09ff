// Stand-in for the app's backend: the account API (register, login, third-party sign-in, SMS verify
// codes, phone binding, password reset, user info, avatar upload) and the WeChat and Sina token servers.
package com.bratavex.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashSet;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

final class AccountApi extends Api {
    static final int EXISTS = 1005, OAUTH_FAILED = 1010;
    /**
     * The key of the cn.etouch doTheEncrypt stand-in (stubs/sdk): standard Base64 of the UTF-8 bytes,
     * each XOR-ed with byte i % 32 of SHA-256 over the app's package name.
     */
    private static final byte[] KEY = sha256("com.bratavex.tao");
    private final Random random = new Random();
    private final Set<String> verifiedPhones = new HashSet<>();

    AccountApi(Store s) { super(s); }

    @Override
    void routes(StandInServer srv) {
        srv.on("POST", "/api/v2/register", this::register);
        srv.on("POST", "/api/login", this::login);
        srv.on("POST", "/api/auth/logout", this::logout);
        srv.on("POST", "/api/oauth_login", this::oauthLogin);
        srv.on("*", "/api/verify_code", this::verifyCode);
        srv.on("POST", "/api/auth/bind/phone", this::bindPhone);
        srv.on("*", "/api/resetpwd_request", this::resetRequest);
        srv.on("*", "/api/resetpwd", this::resetPassword);
        srv.on("GET", "/(app|mall)/api/userinfo/(\\d+)", this::userInfo);
        srv.on("PUT", "/(app|mall)/api/userinfo/(\\d+)", this::updateUserInfo);
        srv.on("POST", "/app/api/upload/avatar", this::uploadAvatar);
        srv.on("GET", "/sns/oauth2/access_token", this::weixinToken);
        srv.on("GET", "/oauth2/authorize", this::sinaAuthorize);
        srv.on("POST", "/oauth2/access_token", this::sinaToken);
        srv.on("POST", "/2/statuses/upload.json", this::weiboUpload);
    }

    private static byte[] sha256(String s) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Decodes a field the app encrypted with EcalendarLib.doTheEncrypt; null when it is not such a field. */
    static String decrypt(String s) {
        try {
            byte[] b = Base64.getMimeDecoder().decode(s);
            for (int i = 0; i < b.length; i++) b[i] ^= KEY[i % KEY.length];
            return new String(b, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    static String newSession(Store s, long uid) {
        String acctk = UUID.randomUUID().toString().replace("-", "");
        s.sessions.put(acctk, uid);
        return acctk;
    }

    private static boolean isPhone(String p) { return p != null && p.matches("1\\d{10}"); }

    /** The phone in usr: encrypted when the app sends a code, plain when it checks one. */
    private static String phoneOf(String usr) {
        String plain = decrypt(usr);
        return isPhone(plain) ? plain : usr;
    }

    private JsonObject loginReply(Store.User u) {
        JsonObject data = new JsonObject();
        data.addProperty("uid", u.uid);
        data.addProperty("acctk", newSession(s, u.uid));
        data.addProperty("is_ssy_binding", u.phone_verified);
        data.addProperty("mobile_phone_verified", u.phone_verified);
        data.addProperty("mobile_phone", u.phone);
        return ok(data);
    }

    private Store.User newUser() {
        Store.User u = new Store.User();
        for (long id : s.users.keySet()) u.uid = Math.max(u.uid, id);
        u.uid++;
        s.users.put(u.uid, u);
        return u;
    }

    /** x = {"1": login, "2": password, "3": e-mail or "", ...}. */
    private Object register(StandInServer.Req r) {
        JsonObject x = payload(r);
        if (x == null) return st(BAD_PARAM, "invalid-json");
        String login = str(x, "1"), pwd = str(x, "2");
        if (login.isEmpty()) return st(BAD_PARAM, "invalid-json-login");
        if (pwd.length() < 6) return st(BAD_PARAM, "invalid-json-password");
        if (s.userByLogin(login) != null) return st(EXISTS, login.contains("@") ? "email-exists" : "phone-exists");
        Store.User u = newUser();
        if (login.contains("@")) u.email = login; else u.phone = login;
        u.password = pwd;
        u.nick_name = login.contains("@") ? login.substring(0, login.indexOf('@')) : "用户" + login.substring(Math.max(0, login.length() - 4));
        u.phone_verified = verifiedPhones.contains(u.phone) ? 1 : 0;
        return loginReply(u);
    }

    /** x = {"1": login, "2": password, ...}. */
    private Object login(StandInServer.Req r) {
        JsonObject x = payload(r);
        if (x == null) return st(BAD_PARAM, "invalid-json");
        Store.User u = s.userByLogin(str(x, "1"));
        if (u == null) return st(EXISTS, "user-not-exist");
        if (u.password.isEmpty() || !u.password.equals(str(x, "2"))) return st(EXISTS, "user-pwd-not-match");
        return loginReply(u);
    }

    private static JsonObject payload(StandInServer.Req r) {
        String json = decrypt(r.p("x"));
        try {
            return json == null ? null : new Gson().fromJson(json, JsonObject.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString().trim() : "";
    }

    private Object logout(StandInServer.Req r) {
        Long uid = s.sessions.get(r.p("acctk"));
        if (uid != null && String.valueOf(uid).equals(r.p("uid"))) s.sessions.remove(r.p("acctk"));
        return ok(null);
    }

    /** Signs in (creating on first use) the account of a third-party identity; a token this server issued must belong to it. */
    private Object oauthLogin(StandInServer.Req r) {
        String type = r.p("snstype"), name = r.p("loginName"), token = r.p("loginToken");
        if (!type.matches("SINA_WB|QQ|WEIXIN") || name.isEmpty() || token.isEmpty()) return st(OAUTH_FAILED, "oauth-failed");
        String issued = s.snsTokens.get(token), sns = type + ":" + name;
        if (issued != null && !issued.equals(sns)) return st(OAUTH_FAILED, "oauth-failed");
        for (Store.User u : s.users.values()) if (sns.equals(u.sns)) return loginReply(u);
        Store.User u = newUser();
        u.sns = sns;
        u.nick_name = (type.equals("QQ") ? "QQ用户" : type.equals("WEIXIN") ? "微信用户" : "微博用户") + u.uid;
        return loginReply(u);
    }

    private String sendCode(String phone) {
        String code = String.format(Locale.US, "%04d", random.nextInt(10_000));
        s.smsCodes.put(phone, code);
        return code;
    }

    private boolean codeOk(String phone, String key) {
        return !key.isEmpty() && key.equals(s.smsCodes.get(phone));
    }

    /** Without key it sends a code to usr; with key it checks the code (the code stays valid for the next step). */
    private Object verifyCode(StandInServer.Req r) {
        String phone = phoneOf(r.p("usr"));
        if (!isPhone(phone)) return st(EXISTS, "invalid-phone");
        if (!r.p.containsKey("key")) {
            sendCode(phone);
            return ok(null);
        }
        if (!codeOk(phone, r.p("key"))) return st(BAD_PARAM, "invalid-code");
        verifiedPhones.add(phone);
        return ok(null);
    }

    /** type=bind sets the phone and the password, type=replace only the phone. */
    private Object bindPhone(StandInServer.Req r) {
        Store.User u = auth(r, r.p("uid"));
        if (u == null) return expired();
        String phone = r.p("phone");
        if (!codeOk(phone, r.p("key"))) return st(BAD_PARAM, "invalid-code");
        Store.User owner = s.userByLogin(phone);
        if (owner != null && owner != u) return st(EXISTS, "phone-occupied");
        if (r.p("type").equals("bind") && !r.p("pwd").isEmpty()) {
            String pwd = decrypt(r.p("pwd"));
            if (pwd == null || pwd.length() < 6) return st(BAD_PARAM, "invalid-json-password");
            u.password = pwd;
        }
        s.smsCodes.remove(phone);
        u.phone = phone;
        u.phone_verified = 1;
        JsonObject data = new JsonObject();
        data.addProperty("mobile_phone", u.phone);
        data.addProperty("mobile_phone_verified", u.phone_verified);
        return ok(data);
    }

    /** A phone gets a verify code; an e-mail gets data.sec, the reset page's URL (Base64, then every char + 17). */
    private Object resetRequest(StandInServer.Req r) {
        String phone = r.p("phone"), email = r.p("email").isEmpty() ? r.p("user_name") : r.p("email");
        Store.User u = s.userByLogin(phone.isEmpty() ? email : phone);
        if (u == null) return st(EXISTS, "no-user");
        if (!phone.isEmpty()) {
            sendCode(phone);
            return ok(null);
        }
        char[] sec = Base64.getEncoder().encodeToString((s.base + "/client/resetpwd?email=" + u.email).getBytes(StandardCharsets.UTF_8)).toCharArray();
        for (int i = 0; i < sec.length; i++) sec[i] += 17;
        JsonObject data = new JsonObject();
        data.addProperty("sec", new String(sec));
        return ok(data);
    }

    private Object resetPassword(StandInServer.Req r) {
        String phone = r.p("phone");
        if (!codeOk(phone, r.p("key"))) return st(BAD_PARAM, "invalid-code");
        Store.User u = s.userByLogin(phone);
        if (u == null) return st(EXISTS, "no-user");
        String pwd = decrypt(r.p("pwd"));
        if (pwd == null || pwd.length() < 6) return st(BAD_PARAM, "invalid-json-password");
        s.smsCodes.remove(phone);
        u.password = pwd;
        return ok(null);
    }

    private Object userInfo(StandInServer.Req r) {
        Store.User u = auth(r, r.g(2));
        if (u == null) return expired();
        JsonObject data = new JsonObject();
        data.addProperty("nick_name", u.nick_name);
        data.addProperty("birthday", u.birthday);
        data.addProperty("email", u.email);
        data.addProperty("telephone", u.phone);
        data.addProperty("avatar", u.avatar);
        data.addProperty("gender", u.gender);
        data.addProperty("credits", u.credits);
        data.addProperty("has_etouch_account", !u.password.isEmpty());
        return ok(data);
    }

    /** One or more of nick_name, gender (0/1), birthday (yyyy-MM-dd), avatar. */
    private Object updateUserInfo(StandInServer.Req r) {
        Store.User u = auth(r, r.g(2));
        if (u == null) return expired();
        String nick = r.p.get("nick_name"), gender = r.p.get("gender"), birthday = r.p.get("birthday"), avatar = r.p.get("avatar");
        if (nick == null && gender == null && birthday == null && avatar == null) return st(BAD_PARAM, "no-field");
        if (nick != null && (nick.trim().isEmpty() || nick.trim().length() > 32)) return st(BAD_PARAM, "invalid-nick_name");
        if (gender != null && !gender.trim().matches("[01]")) return st(BAD_PARAM, "invalid-gender");
        if (birthday != null && !birthday.trim().matches("\\d{4}-\\d{2}-\\d{2}")) return st(BAD_PARAM, "invalid-birthday");
        if (nick != null) u.nick_name = nick.trim();
        if (gender != null) u.gender = Integer.parseInt(gender.trim());
        if (birthday != null) u.birthday = birthday.trim();
        if (avatar != null && !avatar.trim().isEmpty()) u.avatar = avatar.trim();
        return ok(null);
    }

    /** A form field of a multipart body, or "". */
    static String part(byte[] body, String name) {
        String b = new String(body, StandardCharsets.ISO_8859_1);
        int at = b.indexOf("name=\"" + name + "\"");
        if (at < 0) return "";
        int start = b.indexOf("\r\n\r\n", at);
        int end = b.indexOf("\r\n--", start + 4);
        if (start < 0 || end < 0) return "";
        return new String(b.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    /** The avatar image (multipart); the user is the token's (header, or uid/acctk in the query or the form). Answers data.url. */
    private Object uploadAvatar(StandInServer.Req r) {
        if (r.p("acctk").isEmpty() && !part(r.body, "acctk").isEmpty()) {
            r.p.put("acctk", part(r.body, "acctk"));
            r.p.put("uid", part(r.body, "uid"));
        }
        Store.User u = auth(r, r.p("uid").isEmpty() ? null : r.p("uid"));
        if (u == null) return expired();
        if (r.body.length == 0) return st(BAD_PARAM, "no-file");
        JsonObject data = new JsonObject();
        data.addProperty("url", s.base + "/img/avatar-" + u.uid + "-" + s.nextId() + ".png");
        return ok(data);
    }

    private static StandInServer.Raw json(int code, JsonObject o) {
        return new StandInServer.Raw(code, "application/json;charset=UTF-8", new Gson().toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    /** WeChat: code → access token for the openid that code stands for. */
    private Object weixinToken(StandInServer.Req r) {
        // Unlike WeChat, this ignores secret and grant_type and lets a code be reused: the same
        // code always maps to the same openid and yields a new token each time, where WeChat
        // accepts each code once.
        String code = r.p("code");
        if (code.isEmpty() || r.p("appid").isEmpty()) {
            JsonObject e = new JsonObject();
            e.addProperty("errcode", 40029);
            e.addProperty("errmsg", "invalid code");
            return e;
        }
        String openid = "wx" + Integer.toHexString(code.hashCode()), token = UUID.randomUUID().toString().replace("-", "");
        s.snsTokens.put(token, "WEIXIN:" + openid);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("expires_in", 7200);
        o.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("openid", openid);
        o.addProperty("scope", "snsapi_userinfo");
        o.addProperty("unionid", "u" + openid);
        return o;
    }

    /** Sina: the user grants access at once; redirects to redirect_uri with a code for a new Weibo identity. */
    private Object sinaAuthorize(StandInServer.Req r) {
        // Any non-empty client_id and redirect_uri pass, where Sina checks both against the
        // registered app.
        String redirect = r.p("redirect_uri");
        if (r.p("client_id").isEmpty() || redirect.isEmpty()) return StandInServer.html("授权失败", "error_code=21323");
        String code = UUID.randomUUID().toString().replace("-", "");
        s.sinaCodes.put(code, String.valueOf(5600000000L + s.nextId()));
        StandInServer.Raw raw = new StandInServer.Raw(302, "text/plain", new byte[0]);
        raw.location = redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code;
        return raw;
    }

    private Object sinaToken(StandInServer.Req r) {
        // Only the code is checked; client_id, client_secret and redirect_uri are ignored, unlike
        // Sina.
        String uid = s.sinaCodes.remove(r.p("code"));
        if (uid == null) {
            JsonObject e = new JsonObject();
            e.addProperty("error", "invalid_grant");
            e.addProperty("error_code", 21325);
            return json(400, e);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        s.snsTokens.put(token, "SINA_WB:" + uid);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("expires_in", "157679999");
        o.addProperty("uid", uid);
        return o;
    }

    /** Weibo post with picture (multipart access_token, status, pic). */
    private Object weiboUpload(StandInServer.Req r) {
        // The pic part is never read or required, and the reply holds only created_at, id, text
        // and user.id rather than Weibo's full status object.
        String issued = s.snsTokens.get(part(r.body, "access_token"));
        if (issued == null || !issued.startsWith("SINA_WB:")) {
            JsonObject e = new JsonObject();
            e.addProperty("error", "invalid_access_token");
            e.addProperty("error_code", 21332);
            return json(400, e);
        }
        JsonObject o = new JsonObject(), user = new JsonObject();
        o.addProperty("created_at", new java.util.Date().toString());
        o.addProperty("id", s.nextId());
        o.addProperty("text", part(r.body, "status"));
        user.addProperty("id", issued.substring("SINA_WB:".length()));
        o.add("user", user);
        return o;
    }
}
