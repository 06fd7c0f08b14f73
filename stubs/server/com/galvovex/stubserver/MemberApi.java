/*
 * Stand-in server (stubs/server): the member centre. Register (checks the SMS code that was sent), login
 * (checks the password), third-party login, password reset, profile changes, my comments, invites, the
 * identity check before registering, country codes, feedback, tip-offs and uploads.
 */
package com.galvovex.stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static com.galvovex.stubserver.StubServer.array;
import static com.galvovex.stubserver.StubServer.error;
import static com.galvovex.stubserver.StubServer.now;
import static com.galvovex.stubserver.StubServer.ok;
import static com.galvovex.stubserver.StubServer.page;

class MemberApi {
    private final Store store;
    private final Random random = new Random();

    private MemberApi(Store store) {
        this.store = store;
    }

    static void register(Map<String, StubServer.Endpoint> routes, Store store) {
        MemberApi api = new MemberApi(store);
        routes.put("/api/getSMSVerifyCode", api::smsCode);
        routes.put("/voiceservice/callbytts", api::voiceCode);
        routes.put("/api/registerDy", api::register);
        routes.put("/api/loginDy", api::login);
        routes.put("/api/loginByOtherDy", api::loginByOther);
        routes.put("/api/forgetPassword", api::forgetPassword);
        routes.put("/api/modifyUserInfo", api::modifyUserInfo);
        routes.put("/api/getMyComment", api::myComments);
        routes.put("/api/activateInviteEx", api::activateInvite);
        routes.put("/api/verifyBaseUserInfo", api::verifyBaseUser);
        routes.put("/global/config/country-code.json", r -> store.arr("countryCodes"));
        routes.put("/api/feedBack", r -> api.saved("feedbacks", r));
        routes.put("/api/submitBaoliao", r -> api.saved("tipoffs", r));
        routes.put("/api/upload", api::upload);
    }

    /** Remembers the code for the phone (the one the app sent, else a new one) and hands it back encrypted. */
    private Object smsCode(Req r) throws Exception {
        String mobile = r.get("mobile");
        if (mobile.isEmpty()) {
            return error("手机号不能为空");
        }
        String code = r.get("verifyCode");
        if (code.isEmpty()) {
            code = String.valueOf(1000 + random.nextInt(9000));
        }
        store.obj("smsCodes").addProperty(mobile, code);
        store.save();
        JsonObject o = ok();
        o.addProperty("code", StubServer.encrypt(Store.text(store.obj("keys"), "sms"), code));
        return o;
    }

    /** The voice call reads out the app's code: it is remembered like an SMS code (phone = country code + number). */
    private Object voiceCode(Req r) {
        store.obj("smsCodes").addProperty(r.get("phone"), r.get("code"));
        store.save();
        return ok();
    }

    private boolean codeMatches(String countryCode, String mobile, String code) {
        JsonObject codes = store.obj("smsCodes");
        for (String key : new String[] {mobile, countryCode + mobile}) {
            if (!code.isEmpty() && codes.has(key) && codes.get(key).getAsString().equals(code)) {
                codes.remove(key);
                return true;
            }
        }
        return false;
    }

    private Object register(Req r) {
        String mobile = r.get("mobile");
        if (!codeMatches(r.get("countryCode"), mobile, r.get("verifyCode"))) {
            return error("验证码错误");
        }
        if (store.find("users", "mobile", mobile) != null) {
            return error("该手机号已注册");
        }
        JsonObject user = new JsonObject();
        user.addProperty("uid", store.nextId("users", "uid"));
        user.addProperty("mobile", mobile);
        user.addProperty("countryCode", r.get("countryCode"));
        user.addProperty("password", r.get("password"));
        user.addProperty("nickName", r.first("nickName", "mobile"));
        user.addProperty("owncity", r.get("owncity"));
        user.addProperty("otherID", r.get("otherID"));
        user.addProperty("uType", 0);
        user.addProperty("faceUrl", "");
        user.addProperty("address", "");
        user.addProperty("scores", 0);
        user.addProperty("inviteCode", Integer.toString(100000 + random.nextInt(900000)));
        user.addProperty("inviteNum", 0);
        store.add("users", user);
        return account(user, true);
    }

    private Object login(Req r) {
        JsonObject user = store.find("users", "mobile", r.get("mobile"));
        if (user == null) {
            return error("用户不存在");
        }
        if (!Store.text(user, "password").equals(r.get("password"))) {
            return error("密码错误");
        }
        return account(user, false);
    }

    /** A platform account (code = the platform's user id, uType 1..4) is found, or made on first use. */
    private Object loginByOther(Req r) {
        String code = r.get("code");
        String uType = r.get("uType");
        if (code.isEmpty()) {
            return error("缺少第三方账号");
        }
        for (JsonObject u : store.all("users", u -> Store.text(u, "thirdCode").equals(code))) {
            if (Store.text(u, "uType").equals(uType)) {
                return account(u, false);
            }
        }
        JsonObject user = new JsonObject();
        user.addProperty("uid", store.nextId("users", "uid"));
        user.addProperty("thirdCode", code);
        user.addProperty("uType", r.num("uType", 1));
        user.addProperty("nickName", r.get("nickName"));
        user.addProperty("owncity", r.get("owncity"));
        user.addProperty("mobile", "");
        user.addProperty("faceUrl", "");
        user.addProperty("address", "");
        user.addProperty("scores", 0);
        user.addProperty("inviteNum", 0);
        store.add("users", user);
        return account(user, true);
    }

    /** The phone may come with its country code in front (all but 0086). */
    private JsonObject userByPhone(String phone) {
        for (JsonObject u : store.all("users", u -> !Store.text(u, "mobile").isEmpty())) {
            String mobile = Store.text(u, "mobile");
            if (phone.equals(mobile) || phone.equals(Store.text(u, "countryCode") + mobile)) {
                return u;
            }
        }
        return null;
    }

    private Object forgetPassword(Req r) {
        JsonObject user = userByPhone(r.get("mobile"));
        if (user == null) {
            return error("用户不存在");
        }
        if (r.get("password").isEmpty()) {
            return error("密码不能为空");
        }
        user.addProperty("password", r.get("password"));
        store.save();
        return account(user, false);
    }

    /**
     * Changes the profile once the current password (or, for a platform account, its code) matches:
     * nickName, address, faceUrl, newPassword, otherPhone (binds a phone).
     */
    private Object modifyUserInfo(Req r) {
        JsonObject user = store.find("users", "uid", r.get("uid"));
        if (user == null) {
            return error("用户不存在");
        }
        String password = r.get("password");
        if (!password.equals(Store.text(user, "password")) && !password.equals(Store.text(user, "thirdCode"))) {
            return error("密码错误");
        }
        for (String f : new String[] {"nickName", "address", "faceUrl"}) {
            if (r.params.containsKey(f) || !r.get(f).isEmpty()) {
                user.addProperty(f, r.get(f));
            }
        }
        if (!r.get("newPassword").isEmpty()) {
            user.addProperty("password", r.get("newPassword"));
        }
        if (!r.get("otherPhone").isEmpty()) {
            user.addProperty("mobile", r.get("otherPhone"));
        }
        store.save();
        return account(user, false);
    }

    /** The user's comments, newest first, 20 a page from rowNumber; each names its article (articleID, source). */
    private Object myComments(Req r) {
        String uid = r.get("userID");
        List<JsonObject> mine = new java.util.ArrayList<>();
        for (JsonObject c : store.all("comments", c -> Store.text(c, "userID").equals(uid))) {
            JsonObject row = c.deepCopy();
            row.addProperty("articleID", Store.num(c, "rootID"));
            row.addProperty("source", Store.num(c, "sourceType"));
            mine.add(row);
        }
        java.util.Collections.reverse(mine);
        JsonObject o = new JsonObject();
        o.addProperty("notFind", mine.isEmpty());
        o.add("list", array(page(mine, r.num("rowNumber", 0), NewsApi.PAGE)));
        return o;
    }

    /** Counts the new user for the owner of the invite code. */
    private Object activateInvite(Req r) {
        JsonObject inviter = store.find("users", "inviteCode", r.first("code", "inviteCode", "shareToCode"));
        if (inviter == null) {
            return error("邀请码无效");
        }
        store.bump(inviter, "inviteNum", 1);
        return ok();
    }

    /** Identity check against the list of known people (baseUsers: name, pwd, otherID). */
    private Object verifyBaseUser(Req r) {
        for (JsonObject b : store.all("baseUsers", b -> Store.text(b, "name").equals(r.get("name")))) {
            if (Store.text(b, "pwd").equals(r.get("pwd"))) {
                String otherID = Store.text(b, "otherID");
                JsonObject o = ok();
                o.addProperty("otherID", otherID);
                o.addProperty("isRegister", store.find("users", "otherID", otherID) != null);
                return o;
            }
        }
        return error("身份信息不匹配");
    }

    /** The account as the app's Account bean reads it (no password). */
    private static JsonObject account(JsonObject user, boolean firstRegister) {
        JsonObject o = user.deepCopy();
        o.remove("password");
        o.remove("thirdCode");
        o.addProperty("success", true);
        o.addProperty("isFirstRegister", firstRegister);
        o.addProperty("isThirdPartyLogin", Store.num(user, "uType") > 0);
        return o;
    }

    /** Keeps what was sent (form, query or JSON body) as one row of the named list. */
    private Object saved(String list, Req r) {
        JsonObject row = r.paramsJson();
        if (row.size() == 0) {
            return error("内容不能为空");
        }
        row.addProperty("id", store.nextId(list, "id"));
        row.addProperty("createTime", now());
        store.add(list, row);
        JsonObject o = ok();
        o.addProperty("id", Store.num(row, "id"));
        return o;
    }

    /** Keeps an uploaded file (multipart or raw body) and answers the address it is served at. */
    private Object upload(Req r) throws Exception {
        byte[] data = r.body;
        String name = r.get("fileName");
        if (r.contentType.startsWith("multipart/form-data")) {
            String boundary = "--" + r.contentType.substring(r.contentType.indexOf("boundary=") + 9).replace("\"", "");
            String raw = new String(r.body, StandardCharsets.ISO_8859_1);
            int part = raw.indexOf("filename=\"");
            if (part < 0) {
                return error("没有文件");
            }
            name = raw.substring(part + 10, raw.indexOf('"', part + 10));
            int start = raw.indexOf("\r\n\r\n", part) + 4;
            int end = raw.indexOf("\r\n" + boundary, start);
            data = raw.substring(start, end).getBytes(StandardCharsets.ISO_8859_1);
        }
        if (data.length == 0) {
            return error("没有文件");
        }
        int id = store.nextId("uploads", "id");
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
        String stored = "upload_" + id + ext;
        Files.createDirectories(store.uploads);
        Files.write(store.uploads.resolve(stored), data);
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("file", stored);
        row.addProperty("name", name);
        row.addProperty("uid", r.get("uid"));
        row.addProperty("createTime", now());
        store.add("uploads", row);
        JsonObject o = ok();
        o.addProperty("url", r.base() + "/files/" + stored);
        return o;
    }
}
