/*
 * Part of the stand-in backend server (see StubServer): users and their session. Log in by name and
 * password, by SMS code (codes the server issues and keeps in table "sms_codes", where a test reads
 * them as a user reads the SMS) and by WeChat unionid (an unknown unionid answers code 400; an SMS
 * login that carries the unionid binds it to the phone's user); register; roles: the held ones
 * (userType, comma list) and the current one, role requests under audit (table "role_requests",
 * status "0" = under audit), switching the current role; password check and change and profile
 * edit for the user of the token; dictionaries such as c_user_type (tables "dictItems" and "dict_<code>"); the
 * area tree (table "areas", flat records with parentCode); feedback.
 * Passwords: the app sends MD5 hex. Seed users keep a plain "password" (compared through its MD5),
 * users registered or changed here keep "passwordMd5".
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class UserApi implements StubServer.Api {
    static final String U = "/jeecg-guozhen/frontend/user_customer/";
    static final String ROLE = "/jeecg-guozhen/frontend/userCustomerRoleRequest/";
    /** Role requests waiting for the audit. */
    static final String AUDITING = "0";
    /** An SMS code is good for five minutes, once. */
    static final long CODE_LIFE_MS = 5 * 60 * 1000;
    /** Profile fields the user may change (EditUserInfoBean). */
    static final String[] EDITABLE = {"username", "idCardNumber", "email", "detailAddress", "birthday", "province",
            "city", "area", "areaCode", "avatar", "idCardFront", "idCardBack", "sex"};

    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(StubServer s) {
        s.on(U + "login", req -> {
            JsonObject user = Data.first(s.table("users"), "username", req.param("username"));
            if (user == null || !passwordMatches(user, req.param("password", ""))) {
                return StubServer.fail(500, "用户名或密码错误");
            }
            return StubServer.ok(loginInfo(s, user));
        });

        s.on("/jeecg-system/sys/sms_code", req -> {
            String phone = req.param("phone", "");
            if (!isPhone(phone)) {
                return StubServer.fail(500, "手机号格式有误");
            }
            JsonObject sms = new JsonObject();
            sms.addProperty("phone", phone);
            sms.addProperty("code", String.format("%06d", random.nextInt(1000000)));
            sms.addProperty("time", System.currentTimeMillis());
            Data.insert(s.table("sms_codes"), sms);
            return StubServer.envelope(true, 200, "短信发送成功", null);
        });

        s.on(U + "captcha_login", req -> {
            String phone = req.param("username", "");
            if (!takeCode(s, phone, req.param("captcha", ""))) {
                return StubServer.fail(500, "验证码错误或已过期");
            }
            JsonObject user = Data.first(s.table("users"), "telephone", phone);
            if (user == null) {
                return StubServer.fail(500, "该手机号未注册");
            }
            String unionId = req.param("unionId", "");
            if (!unionId.isEmpty()) {
                JsonObject other = Data.first(s.table("users"), "unionid", unionId);
                if (other != null && other != user) {
                    return StubServer.fail(500, "该微信已绑定其他账号");
                }
                user.addProperty("unionid", unionId);
            }
            return StubServer.ok(loginInfo(s, user));
        });

        // A WeChat account no user is bound to answers success with code 400: bind a phone first.
        s.on(U + "wx_login", req -> {
            String unionid = req.param("unionid", "");
            if (unionid.isEmpty()) {
                return StubServer.fail(500, "缺少unionid");
            }
            JsonObject user = Data.first(s.table("users"), "unionid", unionid);
            if (user == null) {
                return StubServer.envelope(true, 400, "请先绑定手机号", null);
            }
            return StubServer.ok(loginInfo(s, user));
        });

        s.on(U + "register", req -> {
            String phone = req.param("telephone", "");
            String type = req.param("userType", "");
            if (!isPhone(phone)) {
                return StubServer.fail(500, "手机号码格式错误");
            }
            if (Data.first(s.table("users"), "telephone", phone) != null
                    || Data.first(s.table("users"), "username", phone) != null) {
                return StubServer.fail(500, "该手机号已注册");
            }
            if (req.param("password", "").isEmpty() || req.param("name", "").isEmpty()) {
                return StubServer.fail(500, "密码和姓名不能为空");
            }
            if (!isUserType(s, type)) {
                return StubServer.fail(500, "用户类型不存在");
            }
            JsonObject user = new JsonObject();
            user.addProperty("username", phone);
            user.addProperty("telephone", phone);
            user.addProperty("passwordMd5", req.param("password"));
            user.addProperty("name", req.param("name"));
            user.addProperty("realname", req.param("name"));
            user.addProperty("avatar", "");
            user.addProperty("userType", type);
            user.addProperty("currentUserType", type);
            for (String f : new String[] {"birthday", "sex", "guangxiaArea", "addressCode", "addressDetail", "isWorkForJiegan"}) {
                user.addProperty(f, req.param(f, ""));
            }
            Data.insert(s.table("users"), user);
            return StubServer.envelope(true, 200, "注册成功", null);
        });

        s.on(U + "info", req -> {
            JsonObject user = req.user();
            return user == null ? notLoggedIn() : StubServer.ok(publicUser(user));
        });

        s.on(U + "change_usertype", req -> {
            JsonObject user = req.user();
            if (user == null) return notLoggedIn();
            String type = req.param("userType", "");
            if (!roles(user).contains(type)) {
                return StubServer.fail(500, "未拥有该角色");
            }
            user.addProperty("currentUserType", type);
            return StubServer.envelope(true, 200, "切换成功", null);
        });

        s.on(U + "password_match", req -> {
            JsonObject user = req.user();
            if (user == null) return notLoggedIn();
            return passwordMatches(user, req.param("oldPassword", ""))
                    ? StubServer.ok(null) : StubServer.fail(500, "原密码错误");
        });

        s.on(U + "change_password", req -> {
            JsonObject user = req.user();
            if (user == null) return notLoggedIn();
            String md5 = req.param("newPassword", "");
            if (md5.isEmpty()) {
                return StubServer.fail(500, "新密码不能为空");
            }
            user.remove("password");
            user.addProperty("passwordMd5", md5);
            return StubServer.envelope(true, 200, "修改成功", null);
        });

        // Empty fields leave the stored value as it is.
        s.on("/frontend/user/edit", req -> {
            JsonObject user = req.user();
            if (user == null) return notLoggedIn();
            for (String f : EDITABLE) {
                String v = req.param(f);
                if (v != null && !v.isEmpty()) {
                    user.addProperty(f, v);
                }
            }
            return StubServer.envelope(true, 200, "修改成功", null);
        });

        s.on(ROLE + "add", req -> {
            JsonObject user = req.user();
            if (user == null) return notLoggedIn();
            String type = req.param("userType", "");
            if (!isUserType(s, type)) {
                return StubServer.fail(500, "用户类型不存在");
            }
            if (roles(user).contains(type)) {
                return StubServer.fail(500, "已拥有该角色");
            }
            if (!checkingRequests(s, user, type).isEmpty()) {
                return StubServer.fail(500, "该角色正在审核中");
            }
            JsonObject request = new JsonObject();
            request.addProperty("userId", Data.str(user, "id"));
            request.addProperty("userType", type);
            request.addProperty("status", AUDITING);
            request.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            for (String f : new String[] {"guangxiaArea", "sex", "addressCode", "addressDetail", "isWorkForJiegan"}) {
                request.addProperty(f, req.param(f, ""));
            }
            Data.insert(s.table("role_requests"), request);
            return StubServer.envelope(true, 200, "提交成功", null);
        });

        s.on(ROLE + "query_checking_role", req -> {
            JsonObject user = req.user();
            return user == null ? notLoggedIn() : StubServer.ok(checkingRequests(s, user, null));
        });

        s.on("/jeecg-system/sys/dictItem/find_sys_dict_item", req -> {
            String code = req.param("dictCode", "");
            return code.isEmpty() ? StubServer.fail(500, "字典编码不能为空") : StubServer.ok(dictItems(s, code));
        });

        s.on("/jeecg-guozhen/common/sysArea/all", req -> StubServer.ok(areaTree(s.table("areas"))));

        s.on("/mobile/feedback/add", req -> {
            JsonObject user = req.user();
            if (user == null) return notLoggedIn();
            String content = req.param("content", "");
            if (content.trim().isEmpty()) {
                return StubServer.fail(500, "反馈内容不能为空");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("userId", Data.str(user, "id"));
            feedback.addProperty("content", content);
            JsonElement imgs = req.body.get("imgs");
            feedback.add("imgs", imgs != null && imgs.isJsonArray() ? imgs : new JsonArray());
            feedback.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            Data.insert(s.table("feedback"), feedback);
            return StubServer.envelope(true, 200, "提交成功", null);
        });
    }

    /** Issues a token for the user and answers {userInfo, webToken}. */
    static JsonObject loginInfo(StubServer s, JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(token, Data.str(user, "id"));
        JsonObject info = new JsonObject();
        info.add("userInfo", publicUser(user));
        info.addProperty("webToken", token);
        return info;
    }

    /** The user record without its password. */
    static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.remove("passwordMd5");
        return copy;
    }

    static boolean passwordMatches(JsonObject user, String md5) {
        String stored = user.has("passwordMd5") ? Data.str(user, "passwordMd5") : md5(Data.str(user, "password"));
        return !md5.isEmpty() && stored.equalsIgnoreCase(md5);
    }

    /** The roles the user holds. */
    static List<String> roles(JsonObject user) {
        String types = Data.str(user, "userType");
        return types == null || types.isEmpty() ? new ArrayList<>() : Arrays.asList(types.split(","));
    }

    static boolean isUserType(StubServer s, String type) {
        for (JsonObject item : dictItems(s, "c_user_type")) {
            if (type.equals(Data.str(item, "itemValue"))) return true;
        }
        return false;
    }

    /**
     * The items of a dictionary, by sortOrder: the records of table "dictItems" with that dictCode
     * and those of a table "dict_<code>" ({value, text} records are given itemValue/itemText).
     */
    static List<JsonObject> dictItems(StubServer s, String code) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject o : Data.where(s.table("dictItems"), o -> code.equals(Data.str(o, "dictCode")))) {
            items.add(o.deepCopy());
        }
        for (JsonObject o : Data.all(s.table("dict_" + code))) {
            JsonObject item = o.deepCopy();
            if (!item.has("itemValue")) item.addProperty("itemValue", Data.str(o, "value"));
            if (!item.has("itemText")) item.addProperty("itemText", Data.str(o, o.has("text") ? "text" : "title"));
            items.add(item);
        }
        for (JsonObject item : items) item.remove("dictCode");
        items.sort(Comparator.comparingDouble(o -> o.has("sortOrder") ? o.get("sortOrder").getAsDouble() : 0));
        return items;
    }

    /** The user's requests under audit (for one role, or all when type is null). */
    static List<JsonObject> checkingRequests(StubServer s, JsonObject user, String type) {
        return Data.where(s.table("role_requests"), o -> Data.matches(o, "userId", Data.str(user, "id"))
                && AUDITING.equals(Data.str(o, "status")) && (type == null || type.equals(Data.str(o, "userType"))));
    }

    /** 11 digits starting with 1, not 11 or 12 (as the app checks). */
    static boolean isPhone(String phone) {
        return phone.matches("1[03-9]\\d{9}");
    }

    /** Uses up the newest code issued to the phone, if it is the given one and still fresh. */
    static boolean takeCode(StubServer s, String phone, String code) {
        JsonArray codes = s.table("sms_codes");
        for (int i = codes.size() - 1; i >= 0; i--) {
            JsonObject sms = codes.get(i).getAsJsonObject();
            if (phone.equals(Data.str(sms, "phone"))) {
                boolean ok = code.equals(Data.str(sms, "code"))
                        && System.currentTimeMillis() - sms.get("time").getAsLong() < CODE_LIFE_MS;
                if (ok) codes.remove(i);
                return ok;
            }
        }
        return false;
    }

    /** The flat area records as a tree: roots have no parentCode, children in record order. */
    static List<JsonObject> areaTree(JsonArray areas) {
        Map<String, JsonObject> byCode = new LinkedHashMap<>();
        for (JsonObject o : Data.all(areas)) {
            JsonObject node = new JsonObject();
            node.addProperty("code", Data.str(o, "code"));
            node.addProperty("name", Data.str(o, "name"));
            node.add("children", new JsonArray());
            byCode.put(Data.str(o, "code"), node);
        }
        List<JsonObject> roots = new ArrayList<>();
        for (JsonObject o : Data.all(areas)) {
            JsonObject node = byCode.get(Data.str(o, "code"));
            JsonObject parent = byCode.get(Data.str(o, "parentCode"));
            if (parent == null) roots.add(node);
            else parent.getAsJsonArray("children").add(node);
        }
        return roots;
    }

    static JsonObject notLoggedIn() {
        return StubServer.fail(401, "请先登录");
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
