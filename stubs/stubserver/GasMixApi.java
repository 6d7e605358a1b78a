/*
 * Part of the stand-in backend server (see StubServer): toxic-gas warnings and the smart mixing
 * station.
 *
 * Gas: warnings (table "gas_warnings") each run a process whose steps are in its "flow" (上报,
 * 警告消除, 警告复核, each with its assignee and department): 待消除 -> 待复核 -> 已关闭; a reject at
 * 待复核 sends it back to 待消除. The report and every apply/reject are kept as history entries
 * (table "gas_history", the report first) and every reminder in "gas_reminds".
 *
 * Mixing station: devices ("mix_devices"), batch records ("mix_station_data") with their material
 * rows ("mix_materials", kg). A batch's over-limit flags are computed from its materials: a
 * deviation from the theory value of 5 % / 10 % / 15 % or more is a low / middle / high over-limit
 * (exceedStatus 1 / 2 / 3, tags like "水泥高超标"). Warnings ("mix_warnings") point at a batch and
 * run 警告消除 -> 警告复核 -> 复核审批 -> 已关闭 (a reject goes one step back); eliminating requires
 * the material destination. History in "mix_history", reminders in "mix_reminds". The station
 * counts and material totals are computed from these records for the chosen project node: a
 * record belongs to the node when its projectCode starts with the node's code.
 *
 * Every path needs a logged-in user (X-Access-Token); apply/reject only by the current assignee
 * with the current task id.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;

class GasMixApi implements StubServer.Api {
    static final String GAS = "/gas/gas_warn_info/";
    static final String MIX_WARN = "/mixstation/mix_warn_info/";
    static final String MIX_DATA = "/mixstation/mix_station_data/";
    static final String CLOSED = "已关闭";
    /** Gas warnStatus by flow step (1 = 警告消除, 2 = 警告复核). */
    static final String[] GAS_STATUS = {"上报", "待消除", "待复核"};
    /** Mix processStatus by flow step (1 = 消除警告, 2 = 警告复核, 3 = 复核审批). */
    static final String[] MIX_STATUS = {"上报", "警告消除", "警告复核", "复核审批"};
    static final String[] LEVELS = {"", "低", "中", "高"};
    /** Material categories summed by material_count, in kg; answered in tonnes. */
    static final String[][] SUMS = {{"cement", "cementSum"}, {"powder", "powderSum"},
            {"fine", "fineAggregateSum"}, {"crude", "crudeAggregateSum"}, {"additive", "additiveSum"}};

    @Override
    public void register(StubServer s) {
        // ---- gas ----
        s.on(GAS + "query_by_id", req -> withUser(req, user -> {
            JsonObject w = Data.byId(s.table("gas_warnings"), req.param("id"));
            return w == null ? StubServer.fail(500, "未找到对应数据") : StubServer.ok(gasView(w));
        }));
        s.on(GAS + "get_process_info", req -> withUser(req, user -> {
            JsonObject w = Data.byId(s.table("gas_warnings"), req.param("gasWarnInfoId"));
            if (w == null) return StubServer.fail(500, "未找到对应数据");
            List<JsonObject> history = history(s.table("gas_history"), "gasWarnInfoId", Data.str(w, "id"));
            JsonObject info = new JsonObject();
            info.add("listFlowElementVo", flowElements(w, history));
            JsonArray list = new JsonArray();
            for (JsonObject h : history) list.add(h);
            info.add("listHistoricTaskInstanceVo", list);
            return StubServer.ok(info);
        }));
        s.on(GAS + "remind", req -> withUser(req, user ->
                remind(s, "gas_warnings", "gas_reminds", "gasWarnInfoId", req, user)));
        s.on(GAS + "apply_task", req -> withUser(req, user ->
                handle(s, "gas_warnings", "gas_history", "gasWarnInfoId", req, user, true)));
        s.on(GAS + "reject_task", req -> withUser(req, user ->
                handle(s, "gas_warnings", "gas_history", "gasWarnInfoId", req, user, false)));

        // ---- mixing station ----
        s.on("/admin/mix_station_statistic/count", req -> withUser(req, user -> {
            String code = req.param("projectCode", "");
            List<JsonObject> batches = Data.where(s.table("mix_station_data"), o -> under(o, code));
            BigDecimal output = BigDecimal.ZERO;
            int exceeding = 0;
            for (JsonObject b : batches) {
                output = output.add(num(b, "squareAmount"));
                if (exceedLevel(s, b) > 0) exceeding++;
            }
            int done = Data.where(s.table("mix_warnings"),
                    o -> under(o, code) && CLOSED.equals(mixStatus(o))).size();
            JsonObject c = new JsonObject();
            c.addProperty("totalOutput", plain(output));
            c.addProperty("totalDisks", String.valueOf(batches.size()));
            c.addProperty("warnDisks", String.valueOf(exceeding));
            c.addProperty("doneDisks", String.valueOf(done));
            c.addProperty("exceedRate", percent(exceeding, batches.size()));
            c.addProperty("doneRate", percent(done, exceeding));
            return StubServer.ok(c);
        }));
        s.on("/admin/mix_station_statistic/material_count", req -> withUser(req, user -> {
            String code = req.param("projectCode", "");
            JsonObject c = new JsonObject();
            for (String[] sum : SUMS) {
                BigDecimal kg = BigDecimal.ZERO;
                for (JsonObject m : Data.all(s.table("mix_materials"))) {
                    JsonObject b = Data.byId(s.table("mix_station_data"), Data.str(m, "mixStationDataId"));
                    if (b != null && under(b, code) && sum[0].equals(Data.str(m, "category"))) {
                        kg = kg.add(num(m, "actualValue"));
                    }
                }
                c.addProperty(sum[1], plain(kg.divide(BigDecimal.valueOf(1000), 2, RoundingMode.HALF_UP)));
            }
            return StubServer.ok(c);
        }));
        s.on("/mixstation/mix_device_info/list", req -> withUser(req, user -> {
            String code = req.param("projectCode", "");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject d : Data.where(s.table("mix_devices"), o -> under(o, code))) {
                JsonObject v = d.deepCopy();
                v.addProperty("statusText", "1".equals(Data.str(d, "status")) ? "生产中" : "停机");
                list.add(v);
            }
            return StubServer.ok(StubServer.page(list, req));
        }));
        s.on(MIX_DATA + "list", req -> withUser(req, user -> {
            String code = req.param("projectCode", "");
            String device = req.param("deviceCode", "");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : Data.where(s.table("mix_station_data"),
                    o -> under(o, code) && Data.matches(o, "mixDeviceInfoCode", device))) {
                list.add(batchView(s, b));
            }
            list.sort(Comparator.comparing((JsonObject o) -> String.valueOf(Data.str(o, "dischargeTime"))).reversed());
            return StubServer.ok(StubServer.page(list, req));
        }));
        s.on(MIX_DATA + "query_by_id", req -> withUser(req, user -> {
            JsonObject b = Data.byId(s.table("mix_station_data"), req.param("mixStationDataId"));
            return b == null ? StubServer.fail(500, "未找到对应数据") : StubServer.ok(batchView(s, b));
        }));
        s.on(MIX_DATA + "query_mix_material_info_by_main_id", req -> withUser(req, user -> {
            String id = req.param("mixStationDataId");
            if (Data.byId(s.table("mix_station_data"), id) == null) return StubServer.fail(500, "未找到对应数据");
            JsonArray rows = new JsonArray();
            for (JsonObject m : Data.where(s.table("mix_materials"), o -> id.equals(Data.str(o, "mixStationDataId")))) {
                rows.add(materialView(m));
            }
            return StubServer.ok(rows);
        }));
        s.on(MIX_WARN + "list", req -> withUser(req, user -> {
            String code = req.param("projectCode", "");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject w : Data.where(s.table("mix_warnings"), o -> under(o, code))) {
                list.add(mixWarnView(s, w));
            }
            list.sort(Comparator.comparing((JsonObject o) -> String.valueOf(Data.str(o, "createTime"))).reversed());
            return StubServer.ok(StubServer.page(list, req));
        }));
        s.on(MIX_WARN + "query_by_id", req -> withUser(req, user -> {
            JsonObject w = Data.byId(s.table("mix_warnings"), req.param("id"));
            return w == null ? StubServer.fail(500, "未找到对应数据") : StubServer.ok(mixWarnView(s, w));
        }));
        s.on(MIX_WARN + "get_process_info", req -> withUser(req, user -> {
            JsonObject w = Data.byId(s.table("mix_warnings"), req.param("mixWarnInfoId"));
            if (w == null) return StubServer.fail(500, "未找到对应数据");
            JsonObject info = new JsonObject();
            info.add("listFlowElementVo", flowElements(w, history(s.table("mix_history"), "mixWarnInfoId", Data.str(w, "id"))));
            return StubServer.ok(info);
        }));
        s.on(MIX_WARN + "remind", req -> withUser(req, user ->
                remind(s, "mix_warnings", "mix_reminds", "mixWarnInfoId", req, user)));
        s.on(MIX_WARN + "apply_task", req -> withUser(req, user ->
                handle(s, "mix_warnings", "mix_history", "mixWarnInfoId", req, user, true)));
        s.on(MIX_WARN + "reject_task", req -> withUser(req, user ->
                handle(s, "mix_warnings", "mix_history", "mixWarnInfoId", req, user, false)));
    }

    interface UserHandler {
        Object handle(JsonObject user) throws Exception;
    }

    private static Object withUser(Req req, UserHandler h) throws Exception {
        JsonObject user = req.user();
        return user == null ? StubServer.fail(401, "Token失效，请重新登录") : h.handle(user);
    }

    // ---- process ----

    /** Step index of a warning in its flow: 1.. while open, flow size once closed. */
    private static int step(JsonObject w) {
        return w.has("step") ? w.get("step").getAsInt() : 1;
    }

    private static JsonArray flow(JsonObject w) {
        return w.getAsJsonArray("flow");
    }

    private static boolean closed(JsonObject w) {
        return step(w) >= flow(w).size();
    }

    private static String assignee(JsonObject w) {
        return closed(w) ? null : Data.str(flow(w).get(step(w)).getAsJsonObject(), "assignee");
    }

    private static String mixStatus(JsonObject w) {
        return closed(w) ? CLOSED : MIX_STATUS[step(w)];
    }

    private static List<JsonObject> history(JsonArray table, String key, String id) {
        List<JsonObject> list = Data.where(table, o -> id.equals(Data.str(o, key)));
        list.sort(Comparator.comparing((JsonObject o) -> String.valueOf(Data.str(o, "endTime"))));
        return list;
    }

    /**
     * The flow's nodes; each reached node carries its (latest) task instance: the report node the
     * creator's, a handled node its last history entry.
     */
    private static JsonArray flowElements(JsonObject w, List<JsonObject> history) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < flow(w).size(); i++) {
            JsonObject node = flow(w).get(i).getAsJsonObject();
            JsonObject e = new JsonObject();
            e.addProperty("id", Data.str(w, "processInstanceId") + "-" + i);
            e.addProperty("taskName", Data.str(node, "taskName"));
            e.addProperty("assignee", Data.str(node, "assignee"));
            JsonObject instance = null;
            if (i == 0) {
                instance = new JsonObject();
                instance.addProperty("name", Data.str(node, "taskName"));
                instance.addProperty("assignee", Data.str(w, "createBy"));
                instance.addProperty("departNames", Data.str(node, "departName"));
                instance.addProperty("startTime", Data.str(w, "createTime"));
                instance.addProperty("endTime", Data.str(w, "createTime"));
                instance.add("commentVo", new JsonArray());
            } else {
                for (JsonObject h : history) {
                    if (!Data.str(node, "taskName").equals(Data.str(h, "name"))) continue;
                    instance = h.deepCopy();
                    instance.addProperty("departNames", Data.str(node, "departName"));
                }
            }
            if (instance != null) e.add("taskInstanceVo", instance);
            out.add(e);
        }
        return out;
    }

    /**
     * Apply (advance one step) or reject (one step back) the warning's current task, recording the
     * history entry with the remark and photos.
     */
    private static Object handle(StubServer s, String table, String historyTable, String key, Req req, JsonObject user, boolean apply) {
        JsonObject w = Data.byId(s.table(table), req.param(key));
        if (w == null) return StubServer.fail(500, "未找到对应数据");
        if (closed(w)) return StubServer.fail(500, "流程已结束");
        if (!Data.str(w, "currentTaskId").equals(req.param("taskId"))
                || !Data.str(w, "processInstanceId").equals(req.param("processInstanceId"))) {
            return StubServer.fail(500, "任务已处理或不存在");
        }
        if (!Data.str(user, "username").equals(assignee(w))) return StubServer.fail(500, "您不是当前任务的处理人");
        String message = req.param("message", "");
        if (message.isEmpty()) return StubServer.fail(500, "请填写处理意见");
        int step = step(w);
        boolean mix = "mix_warnings".equals(table);
        if (!apply && step <= 1) return StubServer.fail(500, "当前环节不能驳回");
        if (apply && mix && step == 1) {
            String where = req.param("materialWhere", "");
            if (where.isEmpty()) return StubServer.fail(500, "请填写材料走向");
            w.addProperty("materialWhere", where);
        }
        JsonObject node = flow(w).get(step).getAsJsonObject();
        String now = now();
        JsonObject h = new JsonObject();
        h.addProperty("id", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        h.addProperty(key, Data.str(w, "id"));
        h.addProperty("name", Data.str(node, "taskName"));
        h.addProperty("assignee", Data.str(user, "username"));
        JsonArray departs = new JsonArray();
        departs.add(Data.str(node, "departName"));
        h.add("departNames", departs);
        h.addProperty("startTime", Data.str(w, "taskStartTime") == null ? Data.str(w, "createTime") : Data.str(w, "taskStartTime"));
        h.addProperty("endTime", now);
        h.addProperty("attachments", req.param("attachment", ""));
        JsonArray comments = new JsonArray();
        JsonObject c = new JsonObject();
        c.addProperty("time", now);
        c.addProperty("taskStatus", apply ? "1" : "2");
        c.addProperty("taskComment", message);
        comments.add(c);
        h.add("commentVo", comments);
        s.table(historyTable).add(h);

        w.addProperty("step", apply ? step + 1 : step - 1);
        w.addProperty("currentTaskId", closed(w) ? "" : "task-" + UUID.randomUUID().toString().substring(0, 8));
        w.addProperty("taskStartTime", now);
        return StubServer.envelope(true, 200, "操作成功！", null);
    }

    private static Object remind(StubServer s, String table, String remindTable, String key, Req req, JsonObject user) {
        JsonObject w = Data.byId(s.table(table), req.param(key));
        if (w == null) return StubServer.fail(500, "未找到对应数据");
        if (closed(w)) return StubServer.fail(500, "流程已结束，无需提醒");
        JsonObject r = new JsonObject();
        r.addProperty(key, Data.str(w, "id"));
        r.addProperty("username", req.param("username"));
        r.addProperty("assignee", assignee(w));
        r.addProperty("remindBy", Data.str(user, "username"));
        r.addProperty("time", now());
        Data.insert(s.table(remindTable), r);
        return StubServer.envelope(true, 200, "提醒成功", null);
    }

    // ---- views ----

    private static JsonObject gasView(JsonObject w) {
        JsonObject v = w.deepCopy();
        v.remove("flow");
        v.remove("step");
        v.addProperty("warnStatus", closed(w) ? CLOSED : GAS_STATUS[step(w)]);
        v.addProperty("assignee", assignee(w));
        return v;
    }

    private static JsonObject mixWarnView(StubServer s, JsonObject w) {
        JsonObject v = w.deepCopy();
        v.remove("flow");
        v.remove("step");
        v.addProperty("processStatus", mixStatus(w));
        v.addProperty("assignee", assignee(w));
        JsonObject b = Data.byId(s.table("mix_station_data"), Data.str(w, "mixStationDataId"));
        if (b != null) {
            b = batchView(s, b);
            for (String f : new String[] {"projectCode_dictText", "mixTime", "location", "dischargeTime", "executor"}) {
                JsonElement e = b.get(f);
                if (e != null) v.add(f, e);
            }
            int level = exceedLevel(s, b);
            v.addProperty("exceedState", String.valueOf(level));
            v.addProperty("exceedStateText", level == 0 ? "" : "材料" + LEVELS[level] + "超标");
        }
        return v;
    }

    private static JsonObject batchView(StubServer s, JsonObject b) {
        JsonObject v = b.deepCopy();
        String title = projectTitle(s, Data.str(b, "projectCode"));
        if (title != null) v.addProperty("projectCode_dictText", title);
        List<String> tags = new ArrayList<>();
        int max = 0;
        for (JsonObject m : materials(s, b)) {
            int level = level(m);
            if (level > 0) tags.add(Data.str(m, "name") + LEVELS[level] + "超标");
            max = Math.max(max, level);
        }
        v.addProperty("exceedStatus", String.valueOf(max));
        v.addProperty("exceedStatusText", String.join(",", tags));
        return v;
    }

    private static JsonObject materialView(JsonObject m) {
        JsonObject v = new JsonObject();
        BigDecimal actual = num(m, "actualValue");
        BigDecimal theory = num(m, "theoryValue");
        BigDecimal deviation = actual.subtract(theory);
        v.addProperty("name", Data.str(m, "name"));
        v.addProperty("actualValue", plain(actual));
        v.addProperty("theoryValue", plain(theory));
        v.addProperty("deviation", plain(deviation));
        v.addProperty("percentage", theory.signum() == 0 ? "--"
                : plain(deviation.multiply(BigDecimal.valueOf(100)).divide(theory, 2, RoundingMode.HALF_UP)) + "%");
        return v;
    }

    // ---- over-limit ----

    private static List<JsonObject> materials(StubServer s, JsonObject b) {
        String id = Data.str(b, "id");
        return Data.where(s.table("mix_materials"), o -> id.equals(Data.str(o, "mixStationDataId")));
    }

    /** 0 within 5 %, else 1 / 2 / 3 for a deviation of 5 / 10 / 15 % or more. */
    private static int level(JsonObject m) {
        BigDecimal theory = num(m, "theoryValue");
        if (theory.signum() == 0) return 0;
        double pct = Math.abs(num(m, "actualValue").subtract(theory).doubleValue() / theory.doubleValue() * 100);
        return pct >= 15 ? 3 : pct >= 10 ? 2 : pct >= 5 ? 1 : 0;
    }

    private static int exceedLevel(StubServer s, JsonObject b) {
        int max = 0;
        for (JsonObject m : materials(s, b)) max = Math.max(max, level(m));
        return max;
    }

    // ---- helpers ----

    /** The project's name from the platform's project list (tables "projects", "projects_<module>"). */
    private static String projectTitle(StubServer s, String code) {
        JsonObject p = Data.first(s.table("projects"), "code", code);
        if (p == null) p = Data.first(s.table("projects_MODULE_MENU_PATH_MIX_STATION"), "code", code);
        return p == null ? null : Data.str(p, "title");
    }

    /** True when the record's projectCode lies under the node code (empty code: all). */
    private static boolean under(JsonObject o, String code) {
        String p = Data.str(o, "projectCode");
        return code == null || code.isEmpty() || (p != null && p.startsWith(code));
    }

    private static BigDecimal num(JsonObject o, String field) {
        String v = Data.str(o, field);
        try {
            return v == null || v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String plain(BigDecimal d) {
        return d.signum() == 0 ? "0" : d.stripTrailingZeros().toPlainString();
    }

    private static String percent(int part, int whole) {
        if (whole == 0) return "0%";
        return plain(BigDecimal.valueOf(part * 100L).divide(BigDecimal.valueOf(whole), 2, RoundingMode.HALF_UP)) + "%";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
