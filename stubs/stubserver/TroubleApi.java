/*
 * Part of the stand-in backend server (see StubServer): the hidden-trouble module of the safety
 * platform and the shared platform lists it rests on.
 *
 * Shared endpoints served here:
 *  - /sys/common/project/list?moduleName=m: the projects of table "projects" (a record without a
 *    "modules" field belongs to every module, else its comma list must name m), then the records
 *    of table "projects_<m>" (a module's own projects, seeded in another data file).
 *  - /sys/dict/getDictItems/<code>: the items of table "dict_<code>" ({value, text, title}; a
 *    missing text or title is filled from the other). Any data file may seed such a table.
 *  - /sys/sysAnnouncementSend/...: the notices sent to the user of the token (tables
 *    "announcements" and "announcement_sends", the latter holding each user's read flag).
 *
 * Hidden troubles (table "hidden_troubles"): each record holds its state in status (待消除 /
 * 待复核 / 待审批 / 已关闭), the user who must act now (assignee, a username), its process and
 * current task ids, and its finished steps in "history", the report step first. The steps a trouble goes through come
 * from table "trouble_flow" (taskName = the state, name = the step's title, assignee), rows for
 * the trouble's projectCode, else the rows without one. apply_task moves a trouble to its next
 * step (after the last it is closed), reject_task sends it back one step; both record the step
 * done in history. The type tree ("trouble_types", flat, hierarchical codes) and the type details
 * ("trouble_type_details") are what a report is filed under; "trouble_members" gives each user's
 * department; "trouble_reminds" keeps the reminders sent, each also sent as a notice.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;

class TroubleApi implements StubServer.Api {
    static final String PROJECTS = "projects";
    static final String TROUBLES = "hidden_troubles";
    static final String FLOW = "trouble_flow";
    static final String TYPES = "trouble_types";
    static final String DETAILS = "trouble_type_details";
    static final String MEMBERS = "trouble_members";
    static final String REMINDS = "trouble_reminds";
    static final String NOTICES = "announcements";
    static final String SENDS = "announcement_sends";

    static final String CLOSED = "已关闭";
    /** Message source code of the hidden-trouble module (MessageActivity routes it to the detail). */
    static final String SOURCE_TROUBLE = "A01A01A01";

    @Override
    public void register(StubServer s) {
        s.on("/sys/common/project/list", req -> {
            String module = req.param("moduleName");
            if (isEmpty(module)) return StubServer.fail(500, "moduleName不能为空");
            List<JsonObject> list = Data.where(s.table(PROJECTS), o -> inModule(o, module));
            list.addAll(Data.all(s.table("projects_" + module)));
            return StubServer.ok(list);
        });
        s.on("/sys/dict/getDictItems/{id}", req -> {
            JsonArray items = new JsonArray();
            for (JsonObject o : Data.all(s.table("dict_" + req.pathId))) {
                JsonObject c = o.deepCopy();
                if (!c.has("text")) c.add("text", c.get("title"));
                if (!c.has("title")) c.add("title", c.get("text"));
                items.add(c);
            }
            return StubServer.ok(items);
        });

        // ---- hidden troubles ----
        s.on("/admin/hidden_trouble_statistic/count", req -> {
            List<JsonObject> list = Data.where(s.table(TROUBLES), o -> Data.matches(o, "projectCode", req.param("projectCode")));
            JsonObject count = new JsonObject();
            count.addProperty("allCount", list.size());
            count.addProperty("notClearCount", list.stream().filter(o -> "待消除".equals(Data.str(o, "status"))).count());
            count.addProperty("dealingCount", list.stream().filter(o -> !"待消除".equals(Data.str(o, "status"))
                    && !CLOSED.equals(Data.str(o, "status"))).count());
            count.addProperty("closedCount", list.stream().filter(o -> CLOSED.equals(Data.str(o, "status"))).count());
            count.addProperty("overdueCount", list.stream().filter(o -> !CLOSED.equals(Data.str(o, "status")) && overdue(o)).count());
            return StubServer.ok(count);
        });
        // The list of a project, by view (sysView, for the user of the token), level and state.
        s.on("/admin/hiddenTroubleInfo/list", req -> {
            String view = req.param("sysView", "all");
            JsonObject user = req.user();
            if (!"all".equals(view) && user == null) return StubServer.fail(401, "Token失效，请重新登录");
            String me = user == null ? null : Data.str(user, "username");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : Data.where(s.table(TROUBLES), o -> Data.matches(o, "projectCode", req.param("projectCode"))
                    && Data.matches(o, "level", req.param("level"))
                    && Data.matches(o, "status", req.param("status"))
                    && inView(o, view, me))) {
                list.add(row(o));
            }
            list.sort(Comparator.comparing((JsonObject o) -> String.valueOf(Data.str(o, "createTime"))).reversed());
            return StubServer.ok(StubServer.page(list, req));
        });
        s.on("/admin/hiddenTroubleInfo/query_by_id", req -> {
            JsonObject t = Data.byId(s.table(TROUBLES), req.param("id"));
            return t == null ? StubServer.fail(500, "未找到对应数据") : StubServer.ok(detail(s, t));
        });
        s.on("/admin/hiddenTroubleInfo/apply_task", req -> handle(s, req, true));
        s.on("/admin/hiddenTroubleInfo/reject_task", req -> handle(s, req, false));
        // 催办: sends the named user a notice about the trouble.
        s.on("/admin/hiddenTroubleInfo/remind", req -> {
            JsonObject t = Data.byId(s.table(TROUBLES), req.param("hiddenTroubleInfoId"));
            if (t == null) return StubServer.fail(500, "未找到对应数据");
            if (CLOSED.equals(Data.str(t, "status"))) return StubServer.fail(500, "隐患已关闭，无需催办");
            JsonObject target = Data.first(s.table("users"), "username", req.param("username"));
            if (target == null) return StubServer.fail(500, "催办对象不存在");
            JsonObject user = req.user();
            String by = user == null ? null : Data.str(user, "username");
            JsonObject remind = new JsonObject();
            remind.addProperty("hiddenTroubleInfoId", Data.str(t, "id"));
            remind.addProperty("username", Data.str(target, "username"));
            remind.addProperty("remindBy", by);
            remind.addProperty("createTime", now());
            Data.insert(s.table(REMINDS), remind);
            notice(s, target, "隐患催办", (user == null ? "" : realname(user)) + "催办隐患：" + Data.str(t, "troubleShoot"),
                    by, SOURCE_TROUBLE, Data.str(t, "id"));
            return StubServer.ok(null);
        });
        s.on("/admin/hiddenTroubleInfo/add", req -> {
            JsonObject user = req.user();
            if (user == null) return StubServer.fail(401, "Token失效，请重新登录");
            JsonObject project = Data.first(s.table(PROJECTS), "code", req.param("projectCode"));
            if (project == null) return StubServer.fail(500, "所属工程不存在");
            JsonObject item = Data.byId(s.table(DETAILS), req.param("hiddenTroubleTypeDetailId"));
            if (item == null) return StubServer.fail(500, "隐患条目不存在");
            if (isEmpty(req.param("liveSituation"))) return StubServer.fail(500, "请上传现场照片");
            if (isEmpty(req.param("lat")) || isEmpty(req.param("lng"))) return StubServer.fail(500, "请选择隐患地理位置");
            String riskSourceId = req.param("riskSourceId");
            if (!isEmpty(riskSourceId) && Data.byId(s.table("risk_sources"), riskSourceId) == null) {
                return StubServer.fail(500, "风险源不存在");
            }
            List<JsonObject> flow = flow(s, FLOW, req.param("projectCode"));
            if (flow.isEmpty()) return StubServer.fail(500, "该工程未配置隐患处理流程");
            String now = now();
            JsonObject t = new JsonObject();
            t.addProperty("code", "YH" + now.substring(0, 10).replace("-", "") + String.format("%03d", s.table(TROUBLES).size() + 1));
            t.addProperty("projectCode", Data.str(project, "code"));
            t.addProperty("projectId", Data.str(project, "id"));
            t.addProperty("projectName", Data.str(project, "title"));
            t.addProperty("cityName", Data.str(project, "cityName"));
            JsonObject map = isEmpty(req.param("mapData")) ? new JsonObject() : JsonParser.parseString(req.param("mapData")).getAsJsonObject();
            t.addProperty("address", Data.str(map, "addressName"));
            t.addProperty("lat", Double.parseDouble(req.param("lat")));
            t.addProperty("lng", Double.parseDouble(req.param("lng")));
            t.addProperty("mapData", req.param("mapData"));
            t.addProperty("hiddenTroubleTypeDetailId", Data.str(item, "id"));
            t.addProperty("typeName", typePath(s, Data.str(item, "hiddenTroubleTypeCode")));
            t.addProperty("troubleShoot", Data.str(item, "troubleShoot"));
            t.addProperty("level", Data.str(item, "level"));
            t.addProperty("levelText", Data.str(item, "levelText"));
            t.addProperty("level_dictText", Data.str(item, "levelText"));
            t.addProperty("description", req.param("description"));
            t.addProperty("riskSourceId", isEmpty(riskSourceId) ? null : riskSourceId);
            t.addProperty("liveSituation", req.param("liveSituation"));
            t.addProperty("createBy", Data.str(user, "username"));
            t.addProperty("avatar", Data.str(user, "avatar"));
            t.addProperty("createTime", now);
            t.addProperty("solveTime", solveTime(item));
            t.addProperty("processInstanceId", newId());
            t.add("history", reported(t, "隐患上报"));
            moveTo(t, flow.get(0), "status");
            Data.insert(s.table(TROUBLES), t);
            return StubServer.ok(true);
        });
        s.on("/admin/hidden_trouble_type/get_type_tree", req -> {
            if (isEmpty(req.param("projectCode"))) return StubServer.fail(500, "projectCode不能为空");
            return StubServer.ok(typeTree(s, "", req.param("projectCode")));
        });
        // The type details under a type (the node or any below it), by level and words.
        s.on("/admin/hidden_trouble_type_detail/list", req -> {
            String typeCode = req.param("hiddenTroubleTypeCode");
            String projectCode = req.param("projectCode");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : Data.where(s.table(DETAILS), o -> (isEmpty(typeCode) || String.valueOf(Data.str(o, "hiddenTroubleTypeCode")).startsWith(typeCode))
                    && (isEmpty(Data.str(o, "projectCode")) || Data.matches(o, "projectCode", projectCode))
                    && Data.matches(o, "level", req.param("level"))
                    && Data.contains(o, req.param("troubleShoot"), "troubleShoot", "code"))) {
                JsonObject c = o.deepCopy();
                c.addProperty("allHiddenTroubleType", typePath(s, Data.str(o, "hiddenTroubleTypeCode")));
                c.addProperty("projectCode", projectCode);
                list.add(c);
            }
            return StubServer.ok(StubServer.page(list, req));
        });

        // ---- notices ----
        s.on("/sys/sysAnnouncementSend/getMyAnnouncementSend", req -> {
            JsonObject user = req.user();
            if (user == null) return StubServer.fail(401, "Token失效，请重新登录");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject send : Data.where(s.table(SENDS), o -> Data.str(user, "id").equals(Data.str(o, "userId")))) {
                JsonObject a = Data.byId(s.table(NOTICES), Data.str(send, "anntId"));
                if (a == null || !Data.contains(a, req.param("msgContent"), "titile", "msgContent")) continue;
                JsonObject c = a.deepCopy();
                c.addProperty("id", Data.str(send, "id"));
                c.addProperty("anntId", Data.str(a, "id"));
                c.addProperty("readFlag", Data.str(send, "readFlag"));
                list.add(c);
            }
            list.sort(Comparator.comparing((JsonObject o) -> String.valueOf(Data.str(o, "sendTime"))).reversed());
            return StubServer.ok(StubServer.page(list, req));
        });
        s.on("/sys/sysAnnouncementSend/editByAnntIdAndUserId", req -> {
            JsonObject user = req.user();
            if (user == null) return StubServer.fail(401, "Token失效，请重新登录");
            for (JsonObject send : Data.where(s.table(SENDS), o -> Data.str(user, "id").equals(Data.str(o, "userId")))) {
                if (req.param("anntId", "").equals(Data.str(send, "anntId"))) {
                    send.addProperty("readFlag", "1");
                    send.addProperty("readTime", now());
                    return StubServer.ok(null);
                }
            }
            return StubServer.fail(500, "未找到对应数据");
        });
    }

    /** apply_task (agree) or reject_task: only the assignee of the trouble's current task may act. */
    private static Object handle(StubServer s, Req req, boolean agree) {
        JsonObject user = req.user();
        if (user == null) return StubServer.fail(401, "Token失效，请重新登录");
        JsonObject t = Data.byId(s.table(TROUBLES), req.param("hiddenTroubleInfoId"));
        if (t == null) return StubServer.fail(500, "未找到对应数据");
        return advance(s, req, agree, user, t, "status", FLOW);
    }

    /**
     * Agrees (next node, closed after the last) or rejects (previous node) the record's current task,
     * recording the step in its history. Shared by troubles and video warnings, whose state is kept in
     * statusField and whose process is in flowTable.
     */
    static Object advance(StubServer s, Req req, boolean agree, JsonObject user, JsonObject t, String statusField, String flowTable) {
        if (CLOSED.equals(Data.str(t, statusField))
                || !String.valueOf(Data.str(t, "processInstanceId")).equals(req.param("processInstanceId"))
                || !String.valueOf(Data.str(t, "currentTaskId")).equals(req.param("taskId"))) {
            return StubServer.fail(500, "该任务已处理或不存在");
        }
        String me = Data.str(user, "username");
        if (!me.equals(Data.str(t, "assignee"))) return StubServer.fail(500, "您不是当前处理人");
        if (isEmpty(req.param("message"))) return StubServer.fail(500, "请输入备注");
        if (isEmpty(req.param("attachment"))) return StubServer.fail(500, "请上传图片");
        List<JsonObject> flow = flow(s, flowTable, Data.str(t, "projectCode"));
        int at = indexOf(flow, Data.str(t, statusField));
        if (at < 0) return StubServer.fail(500, "流程环节不存在");
        if (!agree && at == 0) return StubServer.fail(500, "当前环节不能驳回");
        String now = now();
        JsonObject step = new JsonObject();
        step.addProperty("id", Data.str(t, "currentTaskId"));
        step.addProperty("name", Data.str(flow.get(at), "name"));
        step.addProperty("username", me);
        step.addProperty("startTime", Data.str(t, "taskStartTime"));
        step.addProperty("endTime", now);
        step.addProperty("attachments", req.param("attachment"));
        step.addProperty("taskStatus", agree ? "1" : "0");
        step.addProperty("taskComment", req.param("message"));
        if (!t.has("history")) t.add("history", new JsonArray());
        t.getAsJsonArray("history").add(step);
        if (agree && at == flow.size() - 1) {
            t.addProperty(statusField, CLOSED);
            t.add("assignee", null);
            t.add("currentTaskId", null);
        } else {
            moveTo(t, flow.get(agree ? at + 1 : at - 1), statusField);
        }
        return StubServer.ok(null);
    }

    /** A new record's history: the report step, done by the reporter at the report time. */
    static JsonArray reported(JsonObject t, String name) {
        JsonObject step = new JsonObject();
        step.addProperty("id", newId());
        step.addProperty("name", name);
        step.addProperty("username", Data.str(t, "createBy"));
        step.addProperty("startTime", Data.str(t, "createTime"));
        step.addProperty("endTime", Data.str(t, "createTime"));
        step.addProperty("attachments", Data.str(t, "liveSituation"));
        step.addProperty("taskStatus", "1");
        step.addProperty("taskComment", Data.str(t, "description"));
        JsonArray history = new JsonArray();
        history.add(step);
        return history;
    }

    /** Opens a new task at the flow node: state, assignee, task id and its start. */
    static void moveTo(JsonObject t, JsonObject node, String statusField) {
        t.addProperty(statusField, Data.str(node, "taskName"));
        t.addProperty("assignee", Data.str(node, "assignee"));
        t.addProperty("currentTaskId", newId());
        t.addProperty("taskStartTime", now());
    }

    /** The steps of the project's process, else of the default process (rows without projectCode). */
    static List<JsonObject> flow(StubServer s, String flowTable, String projectCode) {
        List<JsonObject> own = Data.where(s.table(flowTable), o -> projectCode != null && projectCode.equals(Data.str(o, "projectCode")));
        return own.isEmpty() ? Data.where(s.table(flowTable), o -> isEmpty(Data.str(o, "projectCode"))) : own;
    }

    static int indexOf(List<JsonObject> flow, String state) {
        for (int i = 0; i < flow.size(); i++) {
            if (String.valueOf(state).equals(Data.str(flow.get(i), "taskName"))) return i;
        }
        return -1;
    }

    private static boolean inModule(JsonObject project, String module) {
        String modules = Data.str(project, "modules");
        if (modules == null) return true;
        for (String m : modules.split(",")) {
            if (m.trim().equals(module)) return true;
        }
        return false;
    }

    /** all; todo: waiting for me; create: reported by me; done: a step after the report was done by me. */
    static boolean inView(JsonObject t, String view, String me) {
        switch (view) {
            case "todo":
                return me.equals(Data.str(t, "assignee"));
            case "create":
                return me.equals(Data.str(t, "createBy"));
            case "done":
                JsonArray history = t.has("history") ? t.getAsJsonArray("history") : new JsonArray();
                for (int i = 1; i < history.size(); i++) {
                    if (me.equals(Data.str(history.get(i).getAsJsonObject(), "username"))) return true;
                }
                return false;
            default:
                return true;
        }
    }

    /** A list row: the record without its process. */
    static JsonObject row(JsonObject t) {
        JsonObject c = t.deepCopy();
        c.remove("history");
        return c;
    }

    /** The detail: the state, the trouble and its process (the flow nodes and the steps done). */
    private static JsonObject detail(StubServer s, JsonObject t) {
        JsonObject info = row(t);
        info.addProperty("departNames", depart(s, Data.str(t, "createBy")));
        JsonArray nodes = new JsonArray();
        for (JsonObject n : flow(s, FLOW, Data.str(t, "projectCode"))) {
            JsonObject c = new JsonObject();
            c.addProperty("taskName", Data.str(n, "taskName"));
            c.addProperty("name", Data.str(n, "name"));
            c.addProperty("assignee", Data.str(n, "assignee"));
            nodes.add(c);
        }
        JsonObject process = new JsonObject();
        process.add("listFlowElementVo", nodes);
        process.add("listHistoricTaskInstanceVo", steps(s, t));
        JsonObject d = new JsonObject();
        d.addProperty("taskState", Data.str(t, "status"));
        d.add("hiddenTroubleInfo", info);
        d.add("taskNodesAndStatus", process);
        return d;
    }

    /** The steps done (history) as the process's historic task instances, each with its comment. */
    static JsonArray steps(StubServer s, JsonObject t) {
        JsonArray done = new JsonArray();
        if (t.has("history")) {
            for (JsonElement e : t.getAsJsonArray("history")) {
                JsonObject h = e.getAsJsonObject();
                JsonObject c = new JsonObject();
                c.addProperty("id", Data.str(h, "id"));
                c.addProperty("name", Data.str(h, "name"));
                c.addProperty("taskName", Data.str(h, "name"));
                JsonObject who = Data.first(s.table("users"), "username", Data.str(h, "username"));
                c.addProperty("assignee", who == null ? Data.str(h, "username") : realname(who));
                JsonArray departs = new JsonArray();
                departs.add(depart(s, Data.str(h, "username")));
                c.add("departNames", departs);
                c.addProperty("startTime", Data.str(h, "startTime"));
                c.addProperty("endTime", Data.str(h, "endTime"));
                c.addProperty("attachments", Data.str(h, "attachments"));
                JsonObject comment = new JsonObject();
                comment.addProperty("time", Data.str(h, "endTime"));
                comment.addProperty("taskStatus", Data.str(h, "taskStatus"));
                comment.addProperty("taskComment", Data.str(h, "taskComment"));
                JsonArray comments = new JsonArray();
                comments.add(comment);
                c.add("commentVo", comments);
                done.add(c);
            }
        }
        return done;
    }

    /** The nodes under parentCode (codes extend their parent's by 2 characters; "" = roots). */
    private static JsonArray typeTree(StubServer s, String parentCode, String projectCode) {
        JsonArray nodes = new JsonArray();
        for (JsonObject o : Data.all(s.table(TYPES))) {
            String code = String.valueOf(Data.str(o, "code"));
            if (!code.startsWith(parentCode) || code.length() != parentCode.length() + (parentCode.isEmpty() ? 1 : 2)) continue;
            JsonObject c = o.deepCopy();
            c.addProperty("projectCode", projectCode);
            c.add("children", typeTree(s, code, projectCode));
            nodes.add(c);
        }
        return nodes;
    }

    /** The names of the type and its parents, "安全管理/施工用电/配电箱". */
    private static String typePath(StubServer s, String code) {
        List<String> names = new ArrayList<>();
        for (int len = 1; code != null && len <= code.length(); len += 2) {
            JsonObject type = Data.first(s.table(TYPES), "code", code.substring(0, len));
            if (type != null) names.add(Data.str(type, "typeName"));
        }
        return String.join("/", names);
    }

    private static String solveTime(JsonObject item) {
        Calendar c = Calendar.getInstance();
        int value = (int) Double.parseDouble(String.valueOf(Data.str(item, "solveTimeValue")));
        c.add("hour".equals(Data.str(item, "solveTimeUnit")) ? Calendar.HOUR_OF_DAY : Calendar.DAY_OF_MONTH, value);
        return format().format(c.getTime());
    }

    private static boolean overdue(JsonObject t) {
        try {
            String solve = Data.str(t, "solveTime");
            return solve != null && format().parse(solve).getTime() < System.currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }

    static String depart(StubServer s, String username) {
        JsonObject m = Data.first(s.table(MEMBERS), "username", username);
        return m == null ? "未分配部门" : Data.str(m, "departName");
    }

    static String realname(JsonObject user) {
        String name = Data.str(user, "realname");
        return isEmpty(name) ? Data.str(user, "username") : name;
    }

    /** Sends a notice to one user, unread. */
    static void notice(StubServer s, JsonObject to, String title, String content, String sender, String source, String busId) {
        JsonObject a = new JsonObject();
        a.addProperty("titile", title);
        a.addProperty("msgContent", content);
        a.addProperty("sender", sender);
        a.addProperty("sendTime", now());
        a.addProperty("priority", "M");
        a.addProperty("msgCategory", "2");
        a.addProperty("source", source);
        a.addProperty("busId", busId);
        Data.insert(s.table(NOTICES), a);
        JsonObject send = new JsonObject();
        send.addProperty("anntId", Data.str(a, "id"));
        send.addProperty("userId", Data.str(to, "id"));
        send.addProperty("readFlag", "0");
        Data.insert(s.table(SENDS), send);
    }

    static SimpleDateFormat format() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    static String now() {
        return format().format(new Date());
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }

    static boolean isEmpty(String v) {
        return v == null || v.trim().isEmpty();
    }
}
