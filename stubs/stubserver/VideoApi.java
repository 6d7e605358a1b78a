/*
 * Part of the stand-in backend server (see StubServer): the video-surveillance module of the safety
 * platform (cameras, their live preview addresses, video warnings with their process, warning types).
 *
 * Cameras (table "video_cameras"): each belongs to a project (projectCode/projectId), has a status
 * ("1" online, else offline) and a type (DomeCamera / BulletCamera); its level is computed from its
 * open warnings (red, else orange, else yellow, else "0" = normal). cameramanager/previewurls
 * answers the live address of an online camera in the envelope's message, built for the protocol
 * asked (rtsp / rtmp / hls / ws) and the stream (streamType 0 main, 1 sub).
 *
 * Video warnings (table "video_warnings"): state in processStatus (待消除 / 待复核 / 待审批 / 已关闭),
 * the user who must act now (assignee, a username), the process and current task ids, and the steps
 * done in "history" (the report step first). The steps come from table "video_flow" (taskName = the state, name = the step's
 * title, assignee), rows for the warning's projectCode, else the rows without one. apply_task moves a
 * warning to its next step (after the last it is closed), reject_task sends it back one step; both
 * record the step done. The counts are computed from the records. A warning is reported under a
 * warning content ("video_warning_type_details": level, rectification period, type) of the type tree
 * ("video_warning_types", flat, by parentId); the reminders sent are kept in "video_reminds" and
 * sent to the user as a notice (TroubleApi.notice, message source A01A01A03).
 * Projects and users' departments are those of TroubleApi's tables.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

class VideoApi implements StubServer.Api {
    static final String CAMERAS = "video_cameras";
    static final String WARNINGS = "video_warnings";
    static final String FLOW = "video_flow";
    static final String TYPES = "video_warning_types";
    static final String DETAILS = "video_warning_type_details";
    static final String REMINDS = "video_reminds";

    static final String CLOSED = "已关闭";
    /** Message source code of the video-warning module. */
    static final String SOURCE_VIDEO = "A01A01A03";

    @Override
    public void register(StubServer s) {
        // ---- cameras ----
        s.on("/admin/camerainfo/queryWorksiteMonitoring", req -> {
            List<JsonObject> cameras = Data.where(s.table(CAMERAS), o -> Data.matches(o, "projectCode", req.param("projectCode")));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : cameras) rows.add(camera(s, c));
            JsonObject result = new JsonObject();
            long online = cameras.stream().filter(VideoApi::online).count();
            result.addProperty("allCount", cameras.size());
            result.addProperty("onlineCount", online);
            result.addProperty("offlineCount", cameras.size() - online);
            result.add("pageList", StubServer.page(rows, req));
            return StubServer.ok(result);
        });
        s.on("/admin/camerainfo/list", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : Data.where(s.table(CAMERAS), o -> Data.matches(o, "projectCode", req.param("projectCode"))
                    && Data.matches(o, "projectId", req.param("projectId")))) {
                rows.add(camera(s, c));
            }
            return StubServer.ok(StubServer.page(rows, req));
        });
        s.on("/admin/camerainfo/querybyid", req -> {
            JsonObject c = Data.byId(s.table(CAMERAS), req.param("id"));
            return c == null ? StubServer.fail(500, "未找到对应数据") : StubServer.ok(camera(s, c));
        });
        // The live address comes back in message, as the platform answers it.
        s.on("/admin/cameramanager/previewurls", req -> {
            JsonObject c = Data.first(s.table(CAMERAS), "indexCode", req.param("cameraIndexCode"));
            if (c == null) return StubServer.fail(500, "监控点不存在");
            if (!online(c)) return StubServer.fail(500, "监控点不在线");
            String protocol = req.param("protocol", "rtsp");
            String stream = "0".equals(req.param("streamType", "0")) ? "main" : "sub";
            String host = s.baseUrl().replaceFirst("^https?://", "").replaceFirst(":\\d+$", "");
            String path = "/openUrl/" + Data.str(c, "indexCode") + "_" + stream;
            String url;
            switch (protocol) {
                case "rtsp":
                    url = "rtsp://" + host + ":554" + path;
                    break;
                case "rtmp":
                    url = "rtmp://" + host + ":1935" + path;
                    break;
                case "hls":
                    url = "http://" + host + ":83" + path + ".m3u8";
                    break;
                case "ws":
                    url = "ws://" + host + ":559" + path;
                    break;
                default:
                    return StubServer.fail(500, "不支持的取流协议：" + protocol);
            }
            return StubServer.envelope(true, 200, url, null);
        });

        // ---- warnings ----
        s.on("/admin/video_warning_statistic/count", req -> {
            List<JsonObject> list = Data.where(s.table(WARNINGS), o -> Data.matches(o, "projectCode", req.param("projectCode")));
            List<JsonObject> cameras = Data.where(s.table(CAMERAS), o -> Data.matches(o, "projectCode", req.param("projectCode")));
            JsonObject count = new JsonObject();
            long online = cameras.stream().filter(VideoApi::online).count();
            count.addProperty("allCount", cameras.size());
            count.addProperty("runningCount", online);
            count.addProperty("errorCount", cameras.size() - online);
            count.addProperty("allWarningCount", list.size());
            count.addProperty("tobeEliminated", countState(list, "待消除"));
            count.addProperty("tobeReviewedCount", countState(list, "待复核"));
            count.addProperty("dealingCount", list.stream().filter(o -> !"待消除".equals(state(o)) && !CLOSED.equals(state(o))).count());
            count.addProperty("closedCount", countState(list, CLOSED));
            count.addProperty("overdueCount", list.stream().filter(o -> !CLOSED.equals(state(o)) && overdue(o)).count());
            return StubServer.ok(count);
        });
        // The warnings of a project, by view (sysView, for the user of the token), level and state.
        s.on("/admin/videoWarningInfo/list", req -> {
            String view = req.param("sysView", "all");
            JsonObject user = req.user();
            if (!"all".equals(view) && user == null) return StubServer.fail(401, "Token失效，请重新登录");
            String me = user == null ? null : Data.str(user, "username");
            List<JsonObject> all = Data.where(s.table(WARNINGS), o -> Data.matches(o, "projectCode", req.param("projectCode")));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : all) {
                if (Data.matches(o, "level", req.param("level")) && Data.matches(o, "processStatus", req.param("processStatus"))
                        && TroubleApi.inView(o, view, me)) {
                    list.add(TroubleApi.row(o));
                }
            }
            list.sort(Comparator.comparing((JsonObject o) -> String.valueOf(Data.str(o, "createTime"))).reversed());
            JsonObject page = StubServer.page(list, req);
            page.addProperty("allCount", all.size());
            page.addProperty("notClearCount", countState(all, "待消除"));
            page.addProperty("dealingCount", all.stream().filter(o -> !"待消除".equals(state(o)) && !CLOSED.equals(state(o))).count());
            page.addProperty("closedCount", countState(all, CLOSED));
            page.addProperty("overdueCount", all.stream().filter(o -> !CLOSED.equals(state(o)) && overdue(o)).count());
            return StubServer.ok(page);
        });
        s.on("/admin/videoWarningInfo/get_warn_by_camera_id", req -> {
            if (Data.byId(s.table(CAMERAS), req.param("cameraInfoId")) == null) return StubServer.fail(500, "摄像头不存在");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : Data.where(s.table(WARNINGS), o -> Data.matches(o, "cameraInfoId", req.param("cameraInfoId")))) {
                list.add(TroubleApi.row(o));
            }
            list.sort(Comparator.comparing((JsonObject o) -> String.valueOf(Data.str(o, "createTime"))).reversed());
            return StubServer.ok(StubServer.page(list, req));
        });
        s.on("/admin/videoWarningInfo/querybyid", req -> {
            JsonObject w = Data.byId(s.table(WARNINGS), req.param("id"));
            return w == null ? StubServer.fail(500, "未找到对应数据") : StubServer.ok(detail(s, w));
        });
        s.on("/admin/videoWarningInfo/apply_task", req -> handle(s, req, true));
        s.on("/admin/videoWarningInfo/reject_task", req -> handle(s, req, false));
        // 提醒: sends the named user a notice about the warning.
        s.on("/admin/videoWarningInfo/remind", req -> {
            JsonObject w = Data.byId(s.table(WARNINGS), req.param("videoWarningInfoId"));
            if (w == null) return StubServer.fail(500, "未找到对应数据");
            if (CLOSED.equals(state(w))) return StubServer.fail(500, "警告已关闭，无需提醒");
            JsonObject target = Data.first(s.table("users"), "username", req.param("username"));
            if (target == null) return StubServer.fail(500, "提醒对象不存在");
            JsonObject user = req.user();
            String by = user == null ? null : Data.str(user, "username");
            JsonObject remind = new JsonObject();
            remind.addProperty("videoWarningInfoId", Data.str(w, "id"));
            remind.addProperty("username", Data.str(target, "username"));
            remind.addProperty("remindBy", by);
            remind.addProperty("createTime", TroubleApi.now());
            Data.insert(s.table(REMINDS), remind);
            TroubleApi.notice(s, target, "视频警告提醒", (user == null ? "" : TroubleApi.realname(user)) + "提醒处理视频警告："
                    + Data.str(w, "warningShoot"), by, SOURCE_VIDEO, Data.str(w, "id"));
            return StubServer.ok(null);
        });
        s.on("/admin/videoWarningInfo/add", req -> {
            JsonObject user = req.user();
            if (user == null) return StubServer.fail(401, "Token失效，请重新登录");
            JsonObject project = Data.first(s.table(TroubleApi.PROJECTS), "code", req.param("projectCode"));
            if (project == null || !Data.matches(project, "id", req.param("projectId"))) return StubServer.fail(500, "所属工程不存在");
            JsonObject camera = Data.byId(s.table(CAMERAS), req.param("cameraInfoId"));
            if (camera == null) return StubServer.fail(500, "请选择监控摄像头");
            if (!Data.str(project, "code").equals(Data.str(camera, "projectCode"))) return StubServer.fail(500, "摄像头不属于所选工程");
            JsonObject item = Data.byId(s.table(DETAILS), req.param("videoWarningTypeDetailId"));
            if (item == null) return StubServer.fail(500, "警告内容不存在");
            if (TroubleApi.isEmpty(req.param("liveSituation"))) return StubServer.fail(500, "请上传现场照片");
            List<JsonObject> flow = TroubleApi.flow(s, FLOW, Data.str(project, "code"));
            if (flow.isEmpty()) return StubServer.fail(500, "该工程未配置警告处理流程");
            String now = TroubleApi.now();
            JsonObject w = new JsonObject();
            w.addProperty("code", "SPYJ" + now.substring(0, 10).replace("-", "") + String.format("%03d", s.table(WARNINGS).size() + 1));
            w.addProperty("projectCode", Data.str(project, "code"));
            w.addProperty("projectId", Data.str(project, "id"));
            w.addProperty("projectName", Data.str(project, "title"));
            w.addProperty("cameraInfoId", Data.str(camera, "id"));
            w.addProperty("cameraName", Data.str(camera, "cameraName"));
            w.addProperty("videoWarningTypeDetailId", Data.str(item, "id"));
            w.addProperty("detailCode", Data.str(item, "code"));
            w.addProperty("typeCode", Data.str(item, "videoWarningTypeCode"));
            w.addProperty("typeName", typePath(s, Data.str(item, "videoWarningTypeCode")));
            w.addProperty("warningShoot", Data.str(item, "warningShoot"));
            w.addProperty("level", Data.str(item, "level"));
            w.addProperty("levelText", Data.str(item, "levelText"));
            w.addProperty("description", req.param("description"));
            w.addProperty("liveSituation", req.param("liveSituation"));
            w.addProperty("createBy", Data.str(user, "username"));
            w.addProperty("avatar", Data.str(user, "avatar"));
            w.addProperty("createTime", now);
            w.addProperty("solveTime", solveTime(item));
            w.addProperty("processInstanceId", TroubleApi.newId());
            w.add("history", TroubleApi.reported(w, "警告上报"));
            TroubleApi.moveTo(w, flow.get(0), "processStatus");
            Data.insert(s.table(WARNINGS), w);
            return StubServer.ok(true);
        });

        // ---- warning types and contents ----
        s.on("/admin/videowarningtype/get_type_tree", req -> {
            if (TroubleApi.isEmpty(req.param("projectCode"))) return StubServer.fail(500, "projectCode不能为空");
            return StubServer.ok(typeTree(s, null));
        });
        // The contents under a type (the node or any below it), by words in the content or its code.
        s.on("/admin/videoWarningTypeDetail/list", req -> {
            String typeCode = req.param("videoWarningTypeCode");
            String projectCode = req.param("projectCode");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : Data.where(s.table(DETAILS), o -> (TroubleApi.isEmpty(typeCode) || under(s, Data.str(o, "videoWarningTypeCode"), typeCode))
                    && (TroubleApi.isEmpty(Data.str(o, "projectCode")) || Data.matches(o, "projectCode", projectCode))
                    && Data.contains(o, req.param("warningShoot"), "warningShoot", "code"))) {
                JsonObject c = o.deepCopy();
                c.addProperty("allVideoWarningType", typePath(s, Data.str(o, "videoWarningTypeCode")));
                list.add(c);
            }
            return StubServer.ok(StubServer.page(list, req));
        });
    }

    /** apply_task (agree) or reject_task: only the assignee of the warning's current task may act. */
    private static Object handle(StubServer s, Req req, boolean agree) {
        JsonObject user = req.user();
        if (user == null) return StubServer.fail(401, "Token失效，请重新登录");
        JsonObject w = Data.byId(s.table(WARNINGS), req.param("videoWarningInfoId"));
        if (w == null) return StubServer.fail(500, "未找到对应数据");
        return TroubleApi.advance(s, req, agree, user, w, "processStatus", FLOW);
    }

    private static String state(JsonObject w) {
        return Data.str(w, "processStatus");
    }

    private static long countState(List<JsonObject> list, String state) {
        return list.stream().filter(o -> state.equals(state(o))).count();
    }

    private static boolean online(JsonObject camera) {
        return "1".equals(Data.str(camera, "status"));
    }

    /** A camera with its project's name and the level of its open warnings. */
    private static JsonObject camera(StubServer s, JsonObject c) {
        JsonObject r = c.deepCopy();
        String level = "0";
        for (JsonObject w : Data.where(s.table(WARNINGS), o -> Data.str(c, "id").equals(Data.str(o, "cameraInfoId")) && !CLOSED.equals(state(o)))) {
            if (rank(Data.str(w, "level")) > rank(level)) level = Data.str(w, "level");
        }
        r.addProperty("level", level);
        r.addProperty("levelText", levelText(level));
        JsonObject project = Data.first(s.table(TroubleApi.PROJECTS), "code", Data.str(c, "projectCode"));
        if (project != null) {
            r.addProperty("projectName", Data.str(project, "title"));
            r.addProperty("projectCode_dictText", Data.str(project, "title"));
        }
        return r;
    }

    private static int rank(String level) {
        switch (String.valueOf(level)) {
            case "red":
                return 3;
            case "orange":
                return 2;
            case "yellow":
                return 1;
            default:
                return 0;
        }
    }

    private static String levelText(String level) {
        switch (String.valueOf(level)) {
            case "red":
                return "红色警告";
            case "orange":
                return "橙色警告";
            case "yellow":
                return "黄色警告";
            default:
                return "正常";
        }
    }

    /** The detail: the state, the warning and its process (the flow nodes and the steps done). */
    private static JsonObject detail(StubServer s, JsonObject w) {
        JsonObject info = TroubleApi.row(w);
        info.addProperty("departNames", TroubleApi.depart(s, Data.str(w, "createBy")));
        JsonArray nodes = new JsonArray();
        for (JsonObject n : TroubleApi.flow(s, FLOW, Data.str(w, "projectCode"))) {
            JsonObject c = new JsonObject();
            c.addProperty("taskName", Data.str(n, "taskName"));
            c.addProperty("assignee", Data.str(n, "assignee"));
            nodes.add(c);
        }
        JsonObject process = new JsonObject();
        process.add("listFlowElementVo", nodes);
        process.add("listHistoricTaskInstanceVo", TroubleApi.steps(s, w));
        JsonObject d = new JsonObject();
        d.addProperty("taskState", state(w));
        d.add("hiddenTroubleInfo", info);
        d.add("taskNodesAndStatus", process);
        return d;
    }

    /** The types under the parent (null = the roots), each with its children. */
    private static JsonArray typeTree(StubServer s, String parentId) {
        JsonArray nodes = new JsonArray();
        for (JsonObject o : Data.all(s.table(TYPES))) {
            if (!String.valueOf(parentId).equals(String.valueOf(Data.str(o, "parentId")))) continue;
            JsonObject c = o.deepCopy();
            c.add("children", typeTree(s, Data.str(o, "id")));
            nodes.add(c);
        }
        return nodes;
    }

    /** True when the type of code typeCode is the type of code ancestorCode or lies below it. */
    private static boolean under(StubServer s, String typeCode, String ancestorCode) {
        JsonObject t = Data.first(s.table(TYPES), "code", typeCode);
        while (t != null) {
            if (ancestorCode.equals(Data.str(t, "code"))) return true;
            t = Data.byId(s.table(TYPES), Data.str(t, "parentId"));
        }
        return false;
    }

    /** The names of the type and its parents, "人员行为/未佩戴防护/未戴安全帽". */
    private static String typePath(StubServer s, String code) {
        List<String> names = new ArrayList<>();
        JsonObject t = Data.first(s.table(TYPES), "code", code);
        while (t != null) {
            names.add(0, Data.str(t, "typeName"));
            t = Data.byId(s.table(TYPES), Data.str(t, "parentId"));
        }
        return String.join("/", names);
    }

    private static String solveTime(JsonObject item) {
        Calendar c = Calendar.getInstance();
        int value = (int) Double.parseDouble(String.valueOf(Data.str(item, "solveTimeValue")));
        c.add("hour".equals(Data.str(item, "solveTimeUnit")) ? Calendar.HOUR_OF_DAY : Calendar.DAY_OF_MONTH, value);
        return TroubleApi.format().format(c.getTime());
    }

    private static boolean overdue(JsonObject w) {
        try {
            String solve = Data.str(w, "solveTime");
            return solve != null && TroubleApi.format().parse(solve).getTime() < System.currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }
}
