/*
 * Part of the stand-in backend server (see StubServer): risk sources (major risk management,
 * "zdfxygl"), their counts per build status, the plan documents submitted for them with their
 * approval flows (submit, approve or reject step by step, remind), and the hidden troubles a risk
 * source caused.
 *
 * Tables (data/risk.json): risk_sources; plan_submit_infos (each holds its flow in
 * listFlowElementVo: the nodes reached have a taskInstanceVo); plan_flow (the approval steps a new
 * plan goes through: taskName, assignee); plan_alerts (the reminders sent). Dictionary texts
 * ("*_dictText") are looked up in the "dict_<code>" tables, project names in the "projects" table.
 * The hidden troubles are those of the trouble module's table (TROUBLES) that name the source in
 * riskSourceId (a report made with a danger source picked) or that table LINKS links to it.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

class RiskApi implements StubServer.Api {
    static final String SOURCES = "risk_sources";
    static final String PLANS = "plan_submit_infos";
    static final String FLOW = "plan_flow";
    static final String ALERTS = "plan_alerts";
    /** The hidden troubles of the trouble module; those with a riskSourceId were caused by that source. */
    static final String TROUBLES = "hidden_troubles";
    /** Troubles found to be caused by a source after they were reported: {sourceId, troubleId}. */
    static final String LINKS = "risk_source_hidden_troubles";

    static final String CHECKING = "CHECKING";
    static final String CHECK_PASS = "CHECK_PASS";
    static final String CHECK_NO_PASS = "CHECK_NO_PASS";

    @Override
    public void register(StubServer s) {
        // Counts of the project's (or sub-project's) risk sources per build status.
        s.on("/admin/risk_source/count_chart", req -> {
            List<JsonObject> list = Data.where(s.table(SOURCES), o -> inProject(o, req.param("projectCode")));
            JsonObject count = new JsonObject();
            count.addProperty("allCount", list.size());
            for (String status : new String[] {"building", "hexiao", "noBuild"}) {
                count.addProperty(status + "Count", list.stream().filter(o -> status.equals(Data.str(o, "buildStatus"))).count());
            }
            return StubServer.ok(count);
        });
        // The risk-source picker: by project, words of name/description, level and build status.
        s.on("/admin/risk_source/list", req -> StubServer.ok(StubServer.page(Data.where(s.table(SOURCES), o ->
                inProject(o, req.param("projectCode"))
                        && Data.contains(o, req.param("description"), "name", "description")
                        && Data.matches(o, "level", req.param("level"))
                        && Data.matches(o, "buildStatus", req.param("buildStatus"))).stream()
                .map(o -> source(s, o)).collect(Collectors.toList()), req)));
        // The risk module's list: the project's risk sources with their document and trouble counts.
        s.on("/admin/risk_source/list_import_source", req -> StubServer.ok(StubServer.page(Data.where(s.table(SOURCES),
                o -> inProject(o, req.param("projectCode"))).stream()
                .map(o -> withCounts(s, source(s, o))).collect(Collectors.toList()), req)));
        s.on("/admin/risk_source/queryById", req -> {
            JsonObject o = Data.byId(s.table(SOURCES), req.param("id"));
            return o == null ? StubServer.fail(500, "未找到对应数据") : StubServer.ok(source(s, o));
        });
        s.on("/admin/risk_source/{id}/list_hidden_trouble", req -> {
            if (Data.byId(s.table(SOURCES), req.pathId) == null) return StubServer.fail(500, "未找到对应数据");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : troublesOf(s, req.pathId)) {
                list.add(trouble(t));
            }
            list.sort(Comparator.comparing((JsonObject o) -> String.valueOf(Data.str(o, "createTime"))).reversed());
            return StubServer.ok(StubServer.page(list, req));
        });

        // ---- plan documents ----
        s.on("/admin/plan_submit_info/list", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : Data.where(s.table(PLANS), o -> Data.matches(o, "sourceId", req.param("sourceId")))) {
                list.add(plan(s, p));
            }
            list.sort(Comparator.comparing((JsonObject o) -> String.valueOf(Data.str(o, "createTime"))).reversed());
            return StubServer.ok(StubServer.page(list, req));
        });
        s.on("/admin/plan_submit_info/add", req -> {
            JsonObject user = req.user();
            if (user == null) return StubServer.fail(401, "Token失效，请重新登录");
            String sourceId = req.param("sourceId");
            String type = req.param("type");
            if (Data.byId(s.table(SOURCES), sourceId) == null) return StubServer.fail(500, "风险源不存在");
            if (Data.first(s.table("dict_plan_submit_type"), "value", type) == null) return StubServer.fail(500, "方案类型不存在");
            if (isEmpty(req.param("documentName"))) return StubServer.fail(500, "方案名称不能为空");
            if (isEmpty(req.param("attachment"))) return StubServer.fail(500, "请上传方案文件");
            String now = now();
            String username = Data.str(user, "username");
            JsonObject p = new JsonObject();
            p.addProperty("sourceId", sourceId);
            p.addProperty("type", type);
            p.addProperty("documentName", req.param("documentName"));
            p.addProperty("attachment", req.param("attachment"));
            p.addProperty("createBy", username);
            p.addProperty("createTime", now);
            p.addProperty("processInstanceId", newId());
            // The flow: the submission (done) and the approval steps, the first of them open.
            JsonArray flow = new JsonArray();
            JsonObject submit = node("提交方案", username);
            submit.add("taskInstanceVo", taskInstance(s, "提交方案", username, now));
            endTask(submit, now, "提交", "提交方案");
            flow.add(submit);
            for (JsonObject step : Data.all(s.table(FLOW))) {
                flow.add(node(Data.str(step, "taskName"), Data.str(step, "assignee")));
            }
            p.add("listFlowElementVo", flow);
            p.addProperty("checkStatus", CHECKING);
            openNext(s, p, now);
            Data.insert(s.table(PLANS), p);
            return StubServer.ok(null);
        });
        // The approval records of one plan, with its current process and task.
        s.on("/admin/plan_submit_info/{id}/opinion", req -> {
            JsonObject p = Data.byId(s.table(PLANS), req.pathId);
            return p == null ? StubServer.fail(500, "未找到对应数据") : StubServer.ok(plan(s, p));
        });
        // The current approver passes or rejects the open step.
        s.on("/admin/plan_submit_info/deal", req -> {
            JsonObject p = Data.byId(s.table(PLANS), req.param("id"));
            if (p == null) return StubServer.fail(500, "未找到对应数据");
            String checkStatus = req.param("checkStatus");
            if (!CHECK_PASS.equals(checkStatus) && !CHECK_NO_PASS.equals(checkStatus)) return StubServer.fail(500, "审批结果不正确");
            if (!CHECKING.equals(Data.str(p, "checkStatus"))) return StubServer.fail(500, "该方案已审批完成");
            if (!String.valueOf(Data.str(p, "processInstanceId")).equals(req.param("processInstanceId"))
                    || !String.valueOf(Data.str(p, "taskId")).equals(req.param("taskId"))) {
                return StubServer.fail(500, "该任务已处理或不存在");
            }
            JsonObject user = req.user();
            if (user == null || !Data.str(user, "username").equals(Data.str(p, "assignee"))) {
                return StubServer.fail(500, "您不是当前审批人");
            }
            String now = now();
            boolean pass = CHECK_PASS.equals(checkStatus);
            endTask(current(p), now, pass ? "通过" : "不通过", pass ? "审批通过" : "审批不通过");
            if (pass) {
                openNext(s, p, now);
            } else {
                p.addProperty("checkStatus", CHECK_NO_PASS);
                p.add("taskId", null);
                p.add("assignee", null);
            }
            return StubServer.ok(null);
        });
        // 催办: reminds username of a plan not passed yet: the current approver of a waiting plan, or
        // the submitter of a rejected one (to revise it).
        s.on("/admin/plan_submit_info/alert", req -> {
            JsonObject p = Data.byId(s.table(PLANS), req.param("id"));
            if (p == null) return StubServer.fail(500, "未找到对应数据");
            if (CHECK_PASS.equals(Data.str(p, "checkStatus"))) return StubServer.fail(500, "该方案已审批通过，无需催办");
            String username = req.param("username");
            if (Data.first(s.table("users"), "username", username) == null) return StubServer.fail(500, "催办对象不存在");
            JsonObject alert = new JsonObject();
            alert.addProperty("planId", Data.str(p, "id"));
            alert.addProperty("username", username);
            JsonObject user = req.user();
            alert.addProperty("alertBy", user == null ? null : Data.str(user, "username"));
            alert.addProperty("createTime", now());
            Data.insert(s.table(ALERTS), alert);
            return StubServer.ok(null);
        });
    }

    /** A project code matches itself and its sub-projects (whose codes extend it); no code matches all. */
    static boolean inProject(JsonObject o, String projectCode) {
        String code = Data.str(o, "projectCode");
        return isEmpty(projectCode) || (code != null && code.startsWith(projectCode));
    }

    /** The risk source as answered, with the texts of its dictionary values. */
    static JsonObject source(StubServer s, JsonObject o) {
        JsonObject c = o.deepCopy();
        c.addProperty("level_dictText", dictText(s, "risk_source_level", Data.str(o, "level")));
        c.addProperty("buildStatus_dictText", dictText(s, "risk_source_build_status", Data.str(o, "buildStatus")));
        JsonObject project = Data.first(s.table("projects"), "code", Data.str(o, "projectCode"));
        c.addProperty("projectCode_dictText", project == null ? Data.str(o, "projectCode") : Data.str(project, "title"));
        return c;
    }

    static JsonObject withCounts(StubServer s, JsonObject c) {
        String id = Data.str(c, "id");
        List<JsonObject> plans = Data.where(s.table(PLANS), o -> id.equals(Data.str(o, "sourceId")));
        List<JsonObject> troubles = troublesOf(s, id);
        c.addProperty("totalRiskSubmitCount", plans.size());
        c.addProperty("noSolveRiskSubmitCount", plans.stream().filter(o -> CHECKING.equals(Data.str(o, "checkStatus"))).count());
        c.addProperty("hiddenTroubleTotal", troubles.size());
        c.addProperty("noSolveHiddenTroubleTotal", troubles.stream().filter(o -> !"已关闭".equals(Data.str(o, "status"))).count());
        c.addProperty("statusStr", Data.str(c, "buildStatus_dictText"));
        return c;
    }

    /** The plan as answered: type and status texts, and its flow. */
    static JsonObject plan(StubServer s, JsonObject p) {
        JsonObject c = p.deepCopy();
        c.addProperty("type_dictText", dictText(s, "plan_submit_type", Data.str(p, "type")));
        c.addProperty("checkStatus_dictText", dictText(s, "plan_check_status", Data.str(p, "checkStatus")));
        return c;
    }

    static List<JsonObject> troublesOf(StubServer s, String sourceId) {
        return Data.where(s.table(TROUBLES), t -> sourceId.equals(Data.str(t, "riskSourceId"))
                || !Data.where(s.table(LINKS), l -> sourceId.equals(Data.str(l, "sourceId"))
                && String.valueOf(Data.str(l, "troubleId")).equals(Data.str(t, "id"))).isEmpty());
    }

    /** A hidden trouble as the risk detail lists it: its level text and its state (status, as text). */
    static JsonObject trouble(JsonObject t) {
        JsonObject c = new JsonObject();
        for (String f : new String[] {"id", "description", "level", "status", "createBy", "createTime", "solveTime", "liveSituation", "avatar"}) {
            c.add(f, t.get(f));
        }
        c.addProperty("level_dictText", t.has("levelText") ? Data.str(t, "levelText") : Data.str(t, "level"));
        return c;
    }

    /** The text of a dictionary value, from table "dict_<code>"; the value itself when unknown. */
    static String dictText(StubServer s, String code, String value) {
        JsonObject item = Data.first(s.table("dict_" + code), "value", value);
        if (item == null) return value;
        String text = Data.str(item, "text");
        return isEmpty(text) ? Data.str(item, "title") : text;
    }

    // ---- the approval flow ----

    static JsonObject node(String taskName, String assignee) {
        JsonObject n = new JsonObject();
        n.addProperty("id", newId());
        n.addProperty("taskName", taskName);
        n.addProperty("assignee", assignee);
        return n;
    }

    static JsonObject taskInstance(StubServer s, String name, String assignee, String startTime) {
        JsonObject t = new JsonObject();
        t.addProperty("name", name);
        t.addProperty("assignee", assignee);
        JsonObject user = Data.first(s.table("users"), "username", assignee);
        t.addProperty("departNames", user == null ? null : Data.str(user, "departNames"));
        t.addProperty("startTime", startTime);
        t.add("commentVo", new JsonArray());
        return t;
    }

    static void endTask(JsonObject node, String time, String taskStatus, String comment) {
        JsonObject t = node.getAsJsonObject("taskInstanceVo");
        t.addProperty("endTime", time);
        JsonObject c = new JsonObject();
        c.addProperty("time", time);
        c.addProperty("taskStatus", taskStatus);
        c.addProperty("taskComment", comment);
        t.getAsJsonArray("commentVo").add(c);
    }

    /** The open node: the one the plan's current task points at. */
    static JsonObject current(JsonObject p) {
        for (JsonElement e : p.getAsJsonArray("listFlowElementVo")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(Data.str(p, "taskId"))) return e.getAsJsonObject();
        }
        throw new IllegalStateException("no open task");
    }

    /** Opens the first node not reached yet; with none left the plan has passed. */
    static void openNext(StubServer s, JsonObject p, String now) {
        for (JsonElement e : p.getAsJsonArray("listFlowElementVo")) {
            JsonObject n = e.getAsJsonObject();
            if (!n.has("taskInstanceVo")) {
                n.add("taskInstanceVo", taskInstance(s, Data.str(n, "taskName"), Data.str(n, "assignee"), now));
                p.addProperty("taskId", Data.str(n, "id"));
                p.addProperty("assignee", Data.str(n, "assignee"));
                return;
            }
        }
        p.addProperty("checkStatus", CHECK_PASS);
        p.add("taskId", null);
        p.add("assignee", null);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }

    static boolean isEmpty(String v) {
        return v == null || v.trim().isEmpty();
    }
}
