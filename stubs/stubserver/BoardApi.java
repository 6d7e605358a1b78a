/*
 * Part of the stand-in backend server (see StubServer): the information board of the app's home
 * area. Collection-site deletes (the sites themselves, table "points", are seeded and listed by
 * the home module), straw supply orders and settlements with their totals, planting reports,
 * activities with their type tree, car-use requests with the car-type tree, village admins
 * (users holding the cgly role), and the address book's departments and their people.
 * "Own" lists answer the records of the token's user.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

class BoardApi implements StubServer.Api {

    private static final String FRONT = "/jeecg-guozhen/frontend";

    @Override
    public void register(StubServer s) {
        registerSites(s);
        registerTransport(s);
        registerPlantReports(s);
        registerActivities(s);
        registerCarRequests(s);
        registerPeople(s);
    }

    // ---- collection sites ----

    private void registerSites(StubServer s) {
        s.on(FRONT + "/sczd/delete", req -> deleteOwn(s.table("points"), req));
    }

    // ---- straw transport: supply orders and settlements ----

    private void registerTransport(StubServer s) {
        // 供货计划: the user's supply orders, newest first, searched in number, plate, driver and kind.
        s.on(FRONT + "/sczdJgOrder/list", req -> {
            JsonObject user = req.user();
            if (user == null) return notLoggedIn();
            String key = req.param("searchKey");
            List<JsonObject> list = Data.where(s.table("supplyOrders"), o -> isCreator(o, user)
                    && Data.contains(o, key, "orderNo", "chepaiNo", "chezhuId_Text", "jieganType_dictText"));
            list.sort(desc("createTime"));
            return StubServer.ok(StubServer.page(list, req));
        });
        // 供货结算: the user's settlements in the date range (yyyy/MM/dd, both ends included).
        s.on(FRONT + "/sczzSupplierAccount/ownlist", req -> {
            JsonObject user = req.user();
            if (user == null) return notLoggedIn();
            List<JsonObject> list = Data.where(s.table("settlements"), settlementFilter(req, user));
            list.sort(desc("dateOfEnter"));
            return StubServer.ok(StubServer.page(list, req));
        });
        // Totals of the same selection: count, weight and amount.
        s.on(FRONT + "/sczzSupplierAccount/ownAllMessage", req -> {
            JsonObject user = req.user();
            if (user == null) return notLoggedIn();
            List<JsonObject> list = Data.where(s.table("settlements"), settlementFilter(req, user));
            BigDecimal weight = BigDecimal.ZERO;
            BigDecimal amount = BigDecimal.ZERO;
            for (JsonObject o : list) {
                weight = weight.add(number(o, "clearingWeight"));
                amount = amount.add(number(o, "clearingPrice"));
            }
            JsonObject totals = new JsonObject();
            totals.addProperty("total", String.valueOf(list.size()));
            totals.addProperty("totalWeight", plain(weight));
            totals.addProperty("totalPiece", plain(amount));
            return StubServer.ok(totals);
        });
    }

    private static Predicate<JsonObject> settlementFilter(Req req, JsonObject user) {
        String start = day(req.param("startTime"));
        String end = day(req.param("endTime"));
        String key = req.param("searchkey");
        return o -> {
            if (!isCreator(o, user)) return false;
            String date = day(Data.str(o, "dateOfEnter"));
            if (start != null && (date == null || date.compareTo(start) < 0)) return false;
            if (end != null && (date == null || date.compareTo(end) > 0)) return false;
            return Data.contains(o, key, "sellMan", "economyName", "chepaiNo");
        };
    }

    // ---- planting reports ----

    private void registerPlantReports(StubServer s) {
        s.on(FRONT + "/jgInfoReport/list", req -> plantReports(s, req, null));
        s.on(FRONT + "/jgInfoReport/own_list", req -> {
            JsonObject user = req.user();
            if (user == null) return notLoggedIn();
            return plantReports(s, req, user);
        });
        s.on(FRONT + "/jgInfoReport/delete", req -> deleteOwn(s.table("plantReports"), req));
    }

    private static Object plantReports(StubServer s, Req req, JsonObject owner) {
        String year = req.param("yearText");
        String complete = req.param("isComplete");
        String name = req.param("name");
        List<JsonObject> list = Data.where(s.table("plantReports"), o -> (owner == null || isOwner(o, owner))
                && (Data.matches(o, "yearType_dictText", year) || Data.matches(o, "yearType", year))
                && Data.matches(o, "isComplete", complete)
                && like(o, name, "name"));
        sortByColumn(list, req);
        return StubServer.ok(StubServer.page(list, req));
    }

    // ---- activities and their types ----

    private void registerActivities(StubServer s) {
        // The type tree under pcode (jeecg sys_category).
        s.on("/jeecg-system/sys/category/load_all_children", req ->
                StubServer.ok(categoryTree(s.table("categories"), req.param("pcode", "A01"))));
        // The types a user may publish under: the activity type tree (the app calls it with DELETE).
        s.on(FRONT + "/enent_info/event_type", req -> StubServer.ok(categoryTree(s.table("categories"), "A01")));
        s.on(FRONT + "/enent_info/list", req -> activities(s, req, null));
        s.on(FRONT + "/enent_info/own_list", req -> {
            JsonObject user = req.user();
            if (user == null) return notLoggedIn();
            return activities(s, req, user);
        });
        s.on(FRONT + "/enent_info/queryById", req -> {
            JsonObject o = Data.byId(s.table("activities"), req.param("id"));
            return o == null ? StubServer.fail(500, "未找到对应数据") : StubServer.ok(o);
        });
        s.on(FRONT + "/enent_info/add", req -> {
            JsonObject user = req.user();
            if (user == null) return notLoggedIn();
            String name = req.param("eventName");
            String type = req.param("eventType");
            String detail = req.param("eventDetail");
            if (isBlank(name) || isBlank(type) || isBlank(detail)) {
                return StubServer.fail(500, "名称、类型和内容不能为空");
            }
            String now = now();
            JsonObject o = new JsonObject();
            o.addProperty("eventName", name);
            o.addProperty("eventType", type);
            o.addProperty("eventDetail", detail);
            o.addProperty("eventImg", req.param("eventImg", ""));
            o.addProperty("status", 10);
            o.addProperty("reportTime", now);
            o.addProperty("createTime", now);
            o.addProperty("reportUserId", Data.str(user, "id"));
            o.addProperty("reportUserName", Data.str(user, "name"));
            o.addProperty("reportUserTel", Data.str(user, "telephone"));
            Data.insert(s.table("activities"), o);
            return StubServer.ok("添加成功！");
        });
        // 完成 and other state changes: only the reporter may change an activity.
        s.on(FRONT + "/enent_info/edit_status", req -> {
            JsonObject user = req.user();
            if (user == null) return notLoggedIn();
            JsonObject o = Data.byId(s.table("activities"), req.param("id"));
            if (o == null) return StubServer.fail(500, "未找到对应数据");
            if (!isOwner(o, user)) return StubServer.fail(500, "只能修改自己发布的信息");
            int status = req.intParam("status", -1);
            if (status != 10 && status != 20 && status != 30) return StubServer.fail(500, "状态不正确");
            o.addProperty("status", status);
            return StubServer.ok("修改成功!");
        });
        // 作废 and 删除.
        s.on(FRONT + "/enent_info/delete", req -> deleteOwn(s.table("activities"), req));
    }

    private static Object activities(StubServer s, Req req, JsonObject owner) {
        String type = req.param("event_type");
        String complete = req.param("isComplete");
        String name = req.param("name");
        List<JsonObject> list = Data.where(s.table("activities"), o -> (owner == null || isOwner(o, owner))
                && ofType(o, type)
                && ("Y".equals(complete) ? status(o) == 30 : !"N".equals(complete) || status(o) != 30)
                && like(o, name, "eventName"));
        if (req.param("column") != null) {
            sortByColumn(list, req);
        } else {
            list.sort(desc("reportTime"));
        }
        return StubServer.ok(StubServer.page(list, req));
    }

    /** True when no type is asked for, or one of the activity's type codes is that type or under it. */
    private static boolean ofType(JsonObject o, String type) {
        if (isBlank(type)) return true;
        String codes = Data.str(o, "eventType");
        if (codes == null) return false;
        for (String code : codes.split(",")) {
            if (code.trim().startsWith(type)) return true;
        }
        return false;
    }

    private static int status(JsonObject o) {
        try {
            return Integer.parseInt(String.valueOf(Data.str(o, "status")));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The children of pcode as a tree: {code, name, children}, in table order. */
    static JsonArray categoryTree(JsonArray table, String pcode) {
        JsonArray out = new JsonArray();
        for (JsonObject o : Data.where(table, c -> pcode.equals(Data.str(c, "pcode")))) {
            JsonObject node = new JsonObject();
            node.addProperty("id", Data.str(o, "id"));
            node.addProperty("code", Data.str(o, "code"));
            node.addProperty("name", Data.str(o, "name"));
            node.add("children", categoryTree(table, Data.str(o, "code")));
            out.add(node);
        }
        return out;
    }

    // ---- car-use requests and the device/car type tree ----

    private void registerCarRequests(StubServer s) {
        s.on(FRONT + "/carRequest/list", req -> carRequests(s, req, null, "userName"));
        // The own list sends its search text as "name".
        s.on(FRONT + "/carRequest/own_list", req -> {
            JsonObject user = req.user();
            if (user == null) return notLoggedIn();
            return carRequests(s, req, user, "name");
        });
        s.on(FRONT + "/carRequest/delete", req -> deleteOwn(s.table("carRequests"), req));
        s.on("/jeecg-guozhen/admin/deviceType/treeList", req -> StubServer.ok(typeTree(s.table("deviceTypes"), "")));
    }

    private static Object carRequests(StubServer s, Req req, JsonObject owner, String searchParam) {
        String carType = req.param("carType");
        String result = req.param("handingResult");
        String name = req.param(searchParam);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : Data.where(s.table("carRequests"), o -> (owner == null || isOwner(o, owner))
                && Data.matches(o, "carType", carType)
                && Data.matches(o, "handingResult", result)
                && like(o, name, "userName"))) {
            JsonObject copy = o.deepCopy();
            copy.addProperty("handingResult_dictText", handingText(Data.str(o, "handingResult")));
            list.add(copy);
        }
        sortByColumn(list, req);
        return StubServer.ok(StubServer.page(list, req));
    }

    private static String handingText(String code) {
        if ("1".equals(code)) return "已通过";
        if ("2".equals(code)) return "待处理";
        if ("3".equals(code)) return "已拒绝";
        return "";
    }

    /** The nodes under parentId ("" = roots) as a tree: {id, code, name, children}. */
    private static JsonArray typeTree(JsonArray table, String parentId) {
        JsonArray out = new JsonArray();
        for (JsonObject o : Data.where(table, t -> parentId.equals(Data.str(t, "parentId") == null ? "" : Data.str(t, "parentId")))) {
            JsonObject node = new JsonObject();
            node.addProperty("id", Data.str(o, "id"));
            node.addProperty("code", Data.str(o, "code"));
            node.addProperty("name", Data.str(o, "name"));
            node.add("children", typeTree(table, Data.str(o, "id")));
            out.add(node);
        }
        return out;
    }

    // ---- village admins and the address book ----

    private void registerPeople(StubServer s) {
        // 村管理员: the users holding the cgly role, without passwords, paged.
        s.on(FRONT + "/user_customer/getCgly", req -> {
            if (req.user() == null) return notLoggedIn();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject u : Data.all(s.table("users"))) {
                String types = Data.str(u, "userType");
                if (types != null && List.of(types.split(",")).contains("cgly")) {
                    JsonObject copy = u.deepCopy();
                    copy.remove("password");
                    list.add(copy);
                }
            }
            return StubServer.ok(StubServer.page(list, req));
        });
        // The department tree, as one root holding its children (the app reads result[0].children).
        s.on("/sys/sysDepart/queryMyDeptTreeList", req -> {
            if (req.user() == null) return notLoggedIn();
            return StubServer.ok(departTree(s.table("departs"), ""));
        });
        // The people of one department; an empty depId means the root department.
        s.on("/sys/user/departUserList", req -> {
            if (req.user() == null) return notLoggedIn();
            String depId = req.param("depId");
            if (isBlank(depId)) {
                JsonObject root = Data.first(s.table("departs"), "parentId", "");
                depId = root == null ? "" : Data.str(root, "id");
            }
            String dep = depId;
            List<JsonObject> list = Data.where(s.table("departUsers"), u -> dep.equals(Data.str(u, "depId")));
            return StubServer.ok(StubServer.page(list, req));
        });
    }

    private static JsonArray departTree(JsonArray table, String parentId) {
        JsonArray out = new JsonArray();
        for (JsonObject o : Data.where(table, d -> parentId.equals(Data.str(d, "parentId") == null ? "" : Data.str(d, "parentId")))) {
            JsonObject node = new JsonObject();
            node.addProperty("id", Data.str(o, "id"));
            node.addProperty("title", Data.str(o, "title"));
            node.addProperty("parentId", Data.str(o, "parentId"));
            node.add("children", departTree(table, Data.str(o, "id")));
            out.add(node);
        }
        return out;
    }

    // ---- helpers ----

    /** Deletes the record of the id (body or query) if the token's user owns it. */
    private static Object deleteOwn(JsonArray table, Req req) {
        JsonObject user = req.user();
        if (user == null) return notLoggedIn();
        JsonObject o = Data.byId(table, req.param("id"));
        if (o == null) return StubServer.fail(500, "未找到对应数据");
        if (!isOwner(o, user)) return StubServer.fail(500, "只能删除自己的数据");
        Data.remove(table, Data.str(o, "id"));
        return StubServer.ok("删除成功!");
    }

    /** The record belongs to the user: by user id (userCustomerId, reportUserId, userId) or creator. */
    static boolean isOwner(JsonObject o, JsonObject user) {
        String id = Data.str(user, "id");
        for (String f : new String[] {"userCustomerId", "reportUserId", "userId"}) {
            if (o.has(f)) return id != null && id.equals(Data.str(o, f));
        }
        return isCreator(o, user);
    }

    private static boolean isCreator(JsonObject o, JsonObject user) {
        String name = Data.str(user, "username");
        return name != null && name.equals(Data.str(o, "createBy"));
    }

    /** jeecg query value: "*x*" (or a plain value) matches records whose field contains x. */
    private static boolean like(JsonObject o, String value, String field) {
        if (isBlank(value)) return true;
        String v = value.replace("*", "");
        return v.isEmpty() || Data.contains(o, v, field);
    }

    private static void sortByColumn(List<JsonObject> list, Req req) {
        String column = req.param("column", "createTime");
        Comparator<JsonObject> c = desc(column);
        list.sort("asc".equals(req.param("order")) ? c.reversed() : c);
    }

    /** Newest (largest) value first; records without the field last. */
    private static Comparator<JsonObject> desc(String field) {
        return (a, b) -> {
            String x = Data.str(a, field);
            String y = Data.str(b, field);
            if (x == null) return y == null ? 0 : 1;
            if (y == null) return -1;
            return y.compareTo(x);
        };
    }

    /** A date as yyyy-MM-dd (from yyyy/MM/dd or yyyy-MM-dd[ HH:mm:ss]), or null. */
    private static String day(String date) {
        if (isBlank(date)) return null;
        String d = date.trim().replace('/', '-');
        return d.length() > 10 ? d.substring(0, 10) : d;
    }

    private static BigDecimal number(JsonObject o, String field) {
        try {
            String v = Data.str(o, field);
            return v == null ? BigDecimal.ZERO : new BigDecimal(v);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String plain(BigDecimal d) {
        return d.signum() == 0 ? "0" : d.stripTrailingZeros().toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static JsonObject notLoggedIn() {
        return StubServer.fail(401, "Token失效，请重新登录");
    }
}
