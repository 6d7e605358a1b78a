/*
 * Wraps the work-bench HTTP calls for hidden troubles, risk sources and announcements, and hands
 * each parsed result to a Consumer supplied by the caller. Each method builds its query map or
 * JSON body, sends one RxHttp request and returns at once. It switches to the Android main thread,
 * decodes the body into a BaseResultBean wrapper and delivers the result or the whole wrapper.
 * Methods share no state except the Context used for toasts, so they can be called in any order.
 * They differ in the success check they use (isSuccess or isOK), and on failure some show a toast
 * while others only print the stack trace.
 */
package com.qd.jggl_app.ui.work;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.qd.jggl_app.http.HttpConfig;
import com.qd.jggl_app.model.BaseResultBean;
import com.qd.jggl_app.ui.work.model.DangerInfo;
import com.qd.jggl_app.ui.work.model.DangerItem;
import com.qd.jggl_app.ui.work.model.FilterItemInfo;
import com.qd.jggl_app.ui.work.model.HiddenTroubleInfoAdd;
import com.qd.jggl_app.ui.work.model.MessageInfo;
import com.qd.jggl_app.ui.work.model.ProcessSysView;
import com.qd.jggl_app.ui.work.model.TroubleInfo;
import com.qd.jggl_app.ui.work.model.TroubleItem;
import com.qd.jggl_app.ui.work.model.TroubleItemInfo;
import com.qd.jggl_app.util.GsonUtil;
import com.qd.jggl_app.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.parse.SimpleParser;

public class WorkViewModel {

    /**
     * Used only to show toasts, and kept for as long as this object lives, so an Activity passed
     * here stays reachable while requests are pending.
     */
    private Context context;

    public WorkViewModel(Context context) {
        this.context = context;
    }


    //工作台-获取隐患整改首页各项数量统计。
    public void getTroubleCount(String projectCode, Consumer<TroubleInfo> consumer) {
        Map<String, Object> params = new HashMap<>();
        params.put("projectCode", projectCode);
        // The empty anonymous SimpleParser subclass keeps the generic type at runtime so the
        // wrapper can be parsed. map then unwraps the result; in RxJava 2 a null result makes map
        // throw NullPointerException, which reaches the toast handler instead of the consumer.
        RxHttp.get(HttpConfig.PLAT_TROUBLE_STATISTIC_COUNT)
                .addAll(params)
                .asParser(new SimpleParser<BaseResultBean<TroubleInfo>>() {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(BaseResultBean::getResult)
                .subscribe(consumer, throwable -> ToastUtil.showMessage(context, throwable.getMessage()));
    }

    //工作台-获取隐患整改首页指定查询条件下的隐患数据集合。
    public void getTroubleList(FilterItemInfo info,
                               int pageNo,
                               int pageSize,
                               Consumer<List<TroubleItemInfo.TroubleListInfo>> result) {
        Map<String, Object> params = new HashMap<>();
        params.put("projectCode", info.getCode());
        params.put("projectId", info.getId());
        params.put("sysView", info.getSysView());

        // Level is sent only when it is non-empty and not the literal "全部", so "全部" works as no
        // filter: level "A" adds level=A, while "" or "全部" leaves the key out.
        if (!TextUtils.isEmpty(info.getLevel()) && !info.getLevel().equals("全部")) {
            params.put("level", info.getLevel());
        }
        // Status follows the same rule as level, so the two filters can be dropped independently.
        if (!TextUtils.isEmpty(info.getStatus()) && !info.getStatus().equals("全部")) {
            params.put("status", info.getStatus());
        }
        // Paging values are passed through unchanged; this class does no range checks on them.
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        RxHttp.get(HttpConfig.PLAT_TROUBLE_STATISTIC_LIST)
                .addAll(params)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // If the body cannot be parsed, the exception thrown here goes to the error
                    // handler. It is shown to the user as a toast.
                    BaseResultBean<TroubleItemInfo> resultBean = GsonUtil.fromJson(s, new TypeToken<BaseResultBean<TroubleItemInfo>>() {
                    }.getType());
                    // This call checks isSuccess, not isOK. A null result or records list is not
                    // guarded, so getResult().getRecords() can throw inside the callback, and that
                    // exception also ends in the toast handler.
                    if (resultBean.isSuccess()) {
                        result.accept(resultBean.getResult().getRecords());
                    } else {
                        ToastUtil.showMessage(context, resultBean.getMessage());
                    }
                }, throwable -> ToastUtil.showMessage(context, throwable.getMessage()));
    }

    //根据模块名称获取项目列表
    public void getTroubleProjecyByModuleName(String moduleName, Consumer<List<FilterItemInfo>> result) {
        Map<String, Object> params = new HashMap<>();
        params.put("moduleName", moduleName);
        // The observeOn comes before the map, so the Gson parsing here runs on the main thread. A
        // network failure is only printed: the caller gets neither a callback nor a toast.
        RxHttp.get(HttpConfig.PLAT_TROUBLE_PROJECT_LIST)
                .addAll(params)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .map(s -> (BaseResultBean<List<FilterItemInfo>>) GsonUtil.fromJson(s, new TypeToken<BaseResultBean<List<FilterItemInfo>>>() {
                }.getType()))
                .subscribe(response -> {
                    // The consumer runs only when isOK is true; otherwise the server message is
                    // toasted and the callback is skipped.
                    if (response.isOK()) {
                        result.accept(response.getResult());
                    } else {
                        ToastUtil.showMessage(context, response.getMessage());
                    }
                }, Throwable::printStackTrace);
    }

    // 工作台-获取 任务详情信息。
    public void getTroubleDetail(String id, Consumer<TroubleInfo> result) {
        // Same flow as the project list request, but with a single id query parameter and a
        // TroubleInfo result.
        RxHttp.get(HttpConfig.PLAT_TROUBLE_PROJECT_DETAIL)
                .add("id", id)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .map(s -> (BaseResultBean<TroubleInfo>) GsonUtil.fromJson(s, new TypeToken<BaseResultBean<TroubleInfo>>() {
                }.getType()))
                .subscribe(response -> {
                    if (response.isOK()) {
                        result.accept(response.getResult());
                    } else {
                        ToastUtil.showMessage(context, response.getMessage());
                    }
                }, Throwable::printStackTrace);
    }

    // 工作台-获取系统列表
    public void getTroubleProcessSysView(Consumer<List<ProcessSysView>> result) {
        // The parsed list goes straight to the caller through result::accept; any failure,
        // including a null result rejected by map, is toasted.
        RxHttp.get(HttpConfig.PLAT_TROUBLE_PROCESSSYS_VIEW)
                .asParser(new SimpleParser<BaseResultBean<List<ProcessSysView>>>() {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(BaseResultBean::getResult)
                .subscribe(result::accept, throwable -> ToastUtil.showMessage(context, throwable.getMessage()));
    }

    // 工作台-获取阿拉伯级别列表
    public void getTroubleArabLevel(Consumer<List<ProcessSysView>> result) {
        // Same shape as the system list request, but failures are only printed, so a failed load
        // leaves the caller waiting with no message.
        RxHttp.get(HttpConfig.PLAT_TROUBLE_ARAB_LEVEL)
                .asParser(new SimpleParser<BaseResultBean<List<ProcessSysView>>>() {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(BaseResultBean::getResult)
                .subscribe(result::accept, Throwable::printStackTrace);
    }

    // 工作组-提交结束意见
    public void postApplyTask(String attachment,
                              String hiddenTroubleInfoId,
                              String processInstanceId,
                              String taskId,
                              String message,
                              Consumer<BaseResultBean> result) {
        // The body is a Gson JsonObject sent as JSON; addProperty stores a null argument as
        // JsonNull, so absent values are still sent as keys.
        JsonObject params = new JsonObject();
        params.addProperty("attachment", attachment);
        params.addProperty("message", message);
        params.addProperty("taskId", taskId);
        params.addProperty("taskId", taskId);
        params.addProperty("processInstanceId", processInstanceId);
        params.addProperty("hiddenTroubleInfoId", hiddenTroubleInfoId);
        // The whole wrapper is handed back whether or not the server reports success, so the
        // caller must check the status. Transport errors are only printed and never reach the
        // consumer.
        RxHttp.postJson(HttpConfig.PLAT_TROUBLE_APPLY_TASK)
                .addAll(params)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> result.accept(GsonUtil.fromJson(s, new TypeToken<BaseResultBean<Object>>() {
                }.getType())), Throwable::printStackTrace);
    }

    // 工作组-重新派单提交意见
    public void postRejectask(String attachment,
                              String hiddenTroubleInfoId,
                              String processInstanceId,
                              String taskId,
                              String message,
                              Consumer<BaseResultBean> result) {
        // Builds the same body as the submit-end request but posts it to the reject endpoint; the
        // result is likewise handed back unchecked.
        JsonObject params = new JsonObject();
        params.addProperty("attachment", attachment);
        params.addProperty("message", message);
        params.addProperty("taskId", taskId);
        params.addProperty("processInstanceId", processInstanceId);
        params.addProperty("hiddenTroubleInfoId", hiddenTroubleInfoId);
        RxHttp.postJson(HttpConfig.PLAT_TROUBLE_REJECT_TASK)
                .addAll(params)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // As with the submit-end request, the wrapper is returned as a raw
                    // BaseResultBean and success is left to the caller.
                    result.accept(GsonUtil.fromJson(s, new TypeToken<BaseResultBean<Object>>() {
                    }.getType()));
                }, Throwable::printStackTrace);
    }

    // 工作台--点击催办
    public void remindTrouble(String hiddenTroubleInfoId, String username, Consumer<Boolean> result) {
        // Both ids go as GET query parameters, not as a JSON body as in the two POST requests
        // above.
        Map<String, Object> params = new HashMap<>();
        params.put("hiddenTroubleInfoId", hiddenTroubleInfoId);
        params.put("username", username);
        RxHttp.get(HttpConfig.PLAT_TROUBLE_REMIND)
                .addAll(params)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    BaseResultBean<Object> resultBean = GsonUtil.fromJson(s, new TypeToken<BaseResultBean<Object>>() {
                    }.getType());
                    // The consumer receives true on an OK response. When the response is not OK,
                    // or the request fails, the message is shown and it receives false.
                    if (resultBean.isOK()) {
                        result.accept(true);
                    } else {
                        ToastUtil.showMessage(context, resultBean.getMessage());
                        result.accept(false);
                    }
                }, throwable -> {
                    ToastUtil.showMessage(context, throwable.getMessage());
                    result.accept(false);
                });
    }

    // 工作台-根据项目编码获取隐患类型树
    public void getTroubleTypeTree(String projectCode, Consumer<List<FilterItemInfo>> result) {
        // The project code is the only filter; the returned list is handed over as parsed, with
        // any nesting the server sends.
        Map<String, Object> params = new HashMap<>();
        params.put("projectCode", projectCode);
        RxHttp.get(HttpConfig.PLAT_TROUBLE_TYPE_TREE)
                .addAll(params)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    BaseResultBean<List<FilterItemInfo>> resultBean = GsonUtil.fromJson(s, new TypeToken<BaseResultBean<List<FilterItemInfo>>>() {
                    }.getType());
                    // When the result is not OK, the server message is shown and the consumer is
                    // not called.
                    if (resultBean.isOK()) {
                        result.accept(resultBean.getResult());
                    } else {
                        ToastUtil.showMessage(context, resultBean.getMessage());
                    }
                }, throwable -> ToastUtil.showMessage(context, throwable.getMessage()));
    }

    /**
     * FilterItemInfo fields carry a different meaning here than in getTroubleList: getCode is the
     * trouble-type code, and the project code comes from getProjectCode. Only level gets the "全部"
     * skip; troubleShoot is always sent, even when empty.
     */
    public void getTroubleDetailList(FilterItemInfo item,
                                     int pageNo,
                                     int pageSize,
                                     Consumer<List<TroubleItem>> result) {
        Map<String, Object> params = new HashMap<>();
        params.put("projectCode", item.getProjectCode());
        params.put("hiddenTroubleTypeCode", item.getCode());
        if (!TextUtils.isEmpty(item.getLevel()) && !item.getLevel().equals("全部")) {
            params.put("level", item.getLevel());
        }
        params.put("troubleShoot", item.getTroubleShoot());
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        // The page is parsed as TroubleInfo and its records are taken; a null result stops in map
        // and is toasted.
        RxHttp.get(HttpConfig.PLAT_TROUBLE_HIDDEN_TYPE_DETAIL)
                .addAll(params)
                .asParser(new SimpleParser<BaseResultBean<TroubleInfo>>() {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(BaseResultBean::getResult)
                .subscribe(info -> result.accept(info.getRecords()), throwable -> ToastUtil.showMessage(context, throwable.getMessage()));
    }

    //危险源-获取风险等级数据集合。
    public void getRiskSourceLevel(Consumer<List<FilterItemInfo>> result) {
        // This and the build-status request are identical apart from the endpoint. Both check
        // isSuccess and only print transport errors.
        RxHttp.get(HttpConfig.PLAT_TROUBLE_RISK_SOURCE_LEVEL)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    BaseResultBean<List<FilterItemInfo>> resultBean = GsonUtil.fromJson(s, new TypeToken<BaseResultBean<List<FilterItemInfo>>>() {
                    }.getType());
                    if (resultBean.isSuccess()) {
                        result.accept(resultBean.getResult());
                    } else {
                        ToastUtil.showMessage(context, resultBean.getMessage());
                    }
                }, Throwable::printStackTrace);
    }

    //危险源-获取风险建设状态数据集合。
    public void getRiskSourceBuildStatus(Consumer<List<FilterItemInfo>> result) {
        // Unlike the trouble filters, the options returned here are not pre-filtered by this
        // class; the list is passed as received.
        RxHttp.get(HttpConfig.PLAT_TROUBLE_RISK_SOURCE_BUILD_STATUS)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    BaseResultBean<List<FilterItemInfo>> resultBean = GsonUtil.fromJson(s, new TypeToken<BaseResultBean<List<FilterItemInfo>>>() {
                    }.getType());
                    if (resultBean.isSuccess()) {
                        result.accept(resultBean.getResult());
                    } else {
                        ToastUtil.showMessage(context, resultBean.getMessage());
                    }
                }, Throwable::printStackTrace);
    }

    public void getDangerList(FilterItemInfo info,
                              int pageNo,
                              int pageSize,
                              Consumer<List<DangerItem>> result) {
        // Every filter is sent as given, with no empty or "全部" check, so the caller must clear
        // values it does not want applied.
        Map<String, Object> params = new HashMap<>();
        params.put("projectCode", info.getCode());
        params.put("description", info.getDescription());
        params.put("level", info.getLevel());
        params.put("buildStatus", info.getBuildStatus());
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        // Failures, including a null result rejected by map, are only printed, so an empty screen
        // is the only sign of an error.
        RxHttp.get(HttpConfig.PLAT_TROUBLE_RISK_SOURCE_LIST)
                .addAll(params)
                .asParser(new SimpleParser<BaseResultBean<DangerInfo>>() {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(BaseResultBean::getResult)
                .subscribe(info1 -> result.accept(info1.getRecords()), Throwable::printStackTrace);
    }

    //隐患-上传
    public void uploadTroubleDetail(HiddenTroubleInfoAdd troubleInfoAdd,
                                    Consumer<BaseResultBean> result) {
        // The request body is built from the whole HiddenTroubleInfoAdd object, not from chosen
        // fields. The response is parsed with a Boolean result type but passed on as a raw wrapper
        // for the caller to check.
        RxHttp.postJson(HttpConfig.PLAT_TROUBLE_HIDDENTROUBLEINFO_ADD)
                .addAll(GsonUtil.toSerializeNullsJson(troubleInfoAdd))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> result.accept(GsonUtil.fromJson(s, new TypeToken<BaseResultBean<Boolean>>() {
                }.getType())), Throwable::printStackTrace);
    }

    //sys_announcemen 获取通知公告列表
    public void getSysAnnouncemen(int pageno, int pageSize, String msgContent, Consumer<MessageInfo> resultBacl) {
        // Paging and the content filter are sent unconditionally. A success is judged by
        // isSuccess, and only the inner MessageInfo is passed on.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageno);
        params.put("pageSize", pageSize);
        params.put("msgContent", msgContent);
        RxHttp.get(HttpConfig.SYS_ANNOUNCEMEN)
                .addAll(params)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    BaseResultBean<MessageInfo> resultBean = GsonUtil.fromJson(s, new TypeToken<BaseResultBean<MessageInfo>>() {
                    }.getType());
                    if (resultBean.isSuccess()) {
                        resultBacl.accept(resultBean.getResult());
                    } else {
                        ToastUtil.showMessage(context, resultBean.getMessage());
                    }
                }, Throwable::printStackTrace);
    }

    //sys_announcemen_send 公告详情编辑
    public void sysEditByAnntidAndUserid(String anntId, Consumer<BaseResultBean> resultBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("anntId", anntId);
        // Sent as a PUT with a JSON body. The consumer runs only on an OK response; a non-OK reply
        // or a failure is silent apart from the printed stack trace.
        RxHttp.putJson(HttpConfig.SYS_EDIT_BY_ANNTID_AND_USERID)
                .addAll(params)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    BaseResultBean<Object> resultBean = GsonUtil.fromJson(s, new TypeToken<BaseResultBean<Object>>() {
                    }.getType());
                    if (resultBean.isOK()) {
                        resultBack.accept(resultBean);
                    }
                }, Throwable::printStackTrace);
    }
}
