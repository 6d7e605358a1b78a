/*
 * Part of the stand-in backend server (see StubServer): the main screen's data. App versions
 * (newest first), articles by their parent code, the user's collection sites (table "points";
 * deleting them is BoardApi's), the site totals and data board counts computed from the sites,
 * users and devices, the user's devices and the device tree, the location-report working time
 * and the reported locations (stored in table "locations"). It also seeds table "dictItems"
 * (dictionaries, served by UserApi).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class HomeApi implements StubServer.Api {

    private static final String FRONT = "/jeecg-guozhen/frontend";

    @Override
    public void register(StubServer s) {
        // Newest version first: the app compares the first record with its own version code.
        s.on(FRONT + "/appVersionCustomer/list", req -> {
            List<JsonObject> list = Data.all(s.table("versions"));
            list.sort((a, b) -> Long.compare(number(b, "versionCode").longValue(), number(a, "versionCode").longValue()));
            return StubServer.ok(StubServer.page(list, req));
        });
        // Articles under a parent code (the code of the article's type starts with it), newest first.
        s.on("/jeecg-guozhen/admin/sysArticle/list", req -> {
            String parent = req.param("parentCode", "");
            List<JsonObject> list = Data.where(s.table("articles"),
                    o -> String.valueOf(Data.str(o, "typeCode")).startsWith(parent));
            list.sort((a, b) -> String.valueOf(Data.str(b, "createTime")).compareTo(String.valueOf(Data.str(a, "createTime"))));
            return StubServer.ok(StubServer.page(list, req));
        });

        // ---- collection sites ----
        s.on(FRONT + "/sczd/ownList", req -> {
            JsonObject user = req.user();
            if (user == null) return notLoggedIn();
            return StubServer.ok(ownSites(s, user));
        });
        // One total per own site: its name and the straw it holds.
        s.on(FRONT + "/sczd/get_current_sczd_info", req -> {
            JsonObject user = req.user();
            if (user == null) return notLoggedIn();
            JsonArray totals = new JsonArray();
            for (JsonObject site : ownSites(s, user)) {
                JsonObject t = new JsonObject();
                t.addProperty("text", Data.str(site, "name"));
                t.addProperty("totalWeight", number(site, "totalWeight"));
                totals.add(t);
            }
            return StubServer.ok(totals);
        });
        // Data board: counts over all sites, users and devices.
        s.on(FRONT + "/sczd/getData", req -> {
            if (req.user() == null) return notLoggedIn();
            BigDecimal weight = BigDecimal.ZERO;
            for (JsonObject site : Data.all(s.table("points"))) weight = weight.add(number(site, "totalWeight"));
            JsonObject board = new JsonObject();
            board.addProperty("jgTotalWeight", weight.stripTrailingZeros().toPlainString());
            board.addProperty("sczdNum", String.valueOf(s.table("points").size()));
            board.addProperty("sjdzNum", String.valueOf(usersWithRole(s, "sjdz")));
            board.addProperty("ltdyNum", String.valueOf(usersWithRole(s, "ltdy")));
            board.addProperty("wlczNum", String.valueOf(usersWithRole(s, "wlcz")));
            board.addProperty("cglyNum", String.valueOf(usersWithRole(s, "cgly")));
            board.addProperty("deviceNum", String.valueOf(s.table("devices").size()));
            return StubServer.ok(board);
        });

        // ---- devices ----
        // The user's devices as a page; the app reads its total.
        s.on(FRONT + "/userDevice/list", req -> {
            JsonObject user = req.user();
            if (user == null) return notLoggedIn();
            String id = Data.str(user, "id");
            return StubServer.ok(StubServer.page(Data.where(s.table("devices"), o -> id.equals(Data.str(o, "userId"))), req));
        });
        // All devices as a tree: kind -> model, each node with its count.
        s.on(FRONT + "/userDevice/zfry_get_device", req -> {
            if (req.user() == null) return notLoggedIn();
            Map<String, Map<String, Integer>> kinds = new LinkedHashMap<>();
            for (JsonObject d : Data.all(s.table("devices"))) {
                kinds.computeIfAbsent(String.valueOf(Data.str(d, "kind")), k -> new LinkedHashMap<>())
                        .merge(String.valueOf(Data.str(d, "model")), 1, Integer::sum);
            }
            JsonArray tree = new JsonArray();
            for (Map.Entry<String, Map<String, Integer>> kind : kinds.entrySet()) {
                JsonObject node = new JsonObject();
                JsonArray children = new JsonArray();
                int count = 0;
                for (Map.Entry<String, Integer> model : kind.getValue().entrySet()) {
                    JsonObject child = new JsonObject();
                    child.addProperty("name", model.getKey());
                    child.addProperty("number", model.getValue());
                    child.add("children", new JsonArray());
                    children.add(child);
                    count += model.getValue();
                }
                node.addProperty("name", kind.getKey());
                node.addProperty("number", count);
                node.add("children", children);
                tree.add(node);
            }
            return StubServer.ok(tree);
        });

        // ---- location reporting ----
        // The user's own working time, else the one for everyone (a record without userId).
        s.on(FRONT + "/user_lbs/get_worktime", req -> {
            JsonObject user = req.user();
            if (user == null) return notLoggedIn();
            JsonObject own = Data.first(s.table("workTimes"), "userId", Data.str(user, "id"));
            if (own == null) {
                List<JsonObject> common = Data.where(s.table("workTimes"), o -> !o.has("userId"));
                own = common.isEmpty() ? null : common.get(0);
            }
            if (own == null) return StubServer.fail(500, "未设置工作时间");
            JsonObject answer = own.deepCopy();
            answer.remove("userId");
            return StubServer.ok(answer);
        });
        // Stores the reported position with the user and the time it came.
        s.on(FRONT + "/user_lbs/update_worker_location", req -> {
            JsonObject user = req.user();
            if (user == null) return notLoggedIn();
            Double lat = coordinate(req.param("lat"), 90);
            Double lng = coordinate(req.param("lng"), 180);
            if (lat == null || lng == null) return StubServer.fail(500, "经纬度不正确");
            JsonObject loc = new JsonObject();
            loc.addProperty("userId", Data.str(user, "id"));
            loc.addProperty("username", req.param("username", Data.str(user, "username")));
            loc.addProperty("lat", lat);
            loc.addProperty("lng", lng);
            loc.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            Data.insert(s.table("locations"), loc);
            return StubServer.ok("上传成功");
        });
    }

    private static List<JsonObject> ownSites(StubServer s, JsonObject user) {
        String id = Data.str(user, "id");
        return Data.where(s.table("points"), o -> id != null && id.equals(Data.str(o, "userId")));
    }

    /** How many users hold the role (userType is a comma list). */
    private static int usersWithRole(StubServer s, String role) {
        int n = 0;
        for (JsonObject u : Data.all(s.table("users"))) {
            for (String r : String.valueOf(Data.str(u, "userType")).split(",")) {
                if (role.equals(r.trim())) {
                    n++;
                    break;
                }
            }
        }
        return n;
    }

    private static BigDecimal number(JsonObject o, String field) {
        try {
            return new BigDecimal(Data.str(o, field));
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    /** The value as a coordinate within +-limit, or null when missing or not a number. */
    private static Double coordinate(String value, double limit) {
        try {
            double d = Double.parseDouble(value);
            return Double.isNaN(d) || Math.abs(d) > limit ? null : d;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject notLoggedIn() {
        return StubServer.fail(401, "Token失效，请重新登录");
    }
}
