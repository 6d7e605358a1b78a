/*
 * Part of the stand-in backend server (see StubServer): users, log in, tokens.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

class UserApi implements StubServer.Api {

    @Override
    public void register(StubServer s) {
        // The app sends the password as its MD5 hex.
        s.on("/jeecg-guozhen/frontend/user_customer/login", req -> {
            JsonObject user = Data.first(s.table("users"), "username", req.param("username"));
            if (user == null || !md5(Data.str(user, "password")).equalsIgnoreCase(req.param("password", ""))) {
                return StubServer.fail(500, "用户名或密码错误");
            }
            return StubServer.ok(loginInfo(s, user));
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
        return copy;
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
