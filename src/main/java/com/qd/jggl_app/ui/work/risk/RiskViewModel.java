/*
 * Wraps the risk-management HTTP endpoints. Each public method builds query parameters or a JSON
 * body and sends it with RxHttp. It moves the response to the Android main thread, parses the
 * string with GsonUtil into a BaseResultBean or BaseResultListBean, and hands the result to the
 * caller's Consumer. The only shared state is the Context, which is used to toast server messages.
 * Each call starts its own request and needs no other call first. What reaches the callback on
 * failure differs by method: some pass null, some pass nothing, and one passes the raw bean.
 */
package com.qd.jggl_app.ui.work.risk;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.qd.jggl_app.http.HttpConfig;
import com.qd.jggl_app.model.BaseResultBean;
import com.qd.jggl_app.model.BaseResultListBean;
import com.qd.jggl_app.ui.work.model.FilterItemInfo;
import com.qd.jggl_app.ui.work.model.RiskDetailInfo;
import com.qd.jggl_app.ui.work.model.RiskDocumentApprovalInfo;
import com.qd.jggl_app.ui.work.model.RiskRelevantInfo;
import com.qd.jggl_app.ui.work.model.RiskSourceItemInfo;
import com.qd.jggl_app.ui.work.model.RiskSourceListInfo;
import com.qd.jggl_app.ui.work.model.risk.RiskDocumentInfo;
import com.qd.jggl_app.ui.work.model.risk.RiskRelateDangersInfo;
import com.qd.jggl_app.ui.work.model.risk.RiskStatisticCountInfo;
import com.qd.jggl_app.util.GsonUtil;
import com.qd.jggl_app.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

public class RiskViewModel {

    /**
     * Used only as the target for ToastUtil messages; it is held for as long as this object lives.
     */
    private Context context;

    public RiskViewModel(Context context) {
        this.context = context;
    }


    /**
     * Fetches the project list filtered by moduleName. Because observeOn comes before map, both
     * JSON parsing and the callback run on the main thread. The Disposable from subscribe is not
     * kept, which the annotation allows. On a server-side failure the message is toasted and
     * consume is not called. Any error in the request or in handling the response is only printed,
     * so the caller gets no callback at all.
     */
    @SuppressLint("CheckResult")
    public void getTroubleProjecyByModuleName(String moduleName, Consumer<List<FilterItemInfo>> consume) {
        Map<String, String> map = new HashMap<>();
        map.put("moduleName", moduleName);
        RxHttp.get(HttpConfig.PLAT_TROUBLE_PROJECT_LIST)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .map(s -> (BaseResultBean<List<FilterItemInfo>>) GsonUtil.fromJson(s, new TypeToken<BaseResultBean<List<FilterItemInfo>>>() {
                }.getType()))
                .subscribe(bean -> {
                    if (bean.isOK()) {
                        consume.accept(bean.getResult());
                    } else {
                        ToastUtil.showMessage(context, bean.getMessage());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    @SuppressLint("CheckResult")
    public void getRiskSourceCount(String projectCode, Consumer<RiskStatisticCountInfo> consume) {
        Map<String, String> map = new HashMap<>();
        map.put("projectCode", projectCode);
        // countTypeEnum is always ALL_LINE, so callers choose only the project.
        map.put("countTypeEnum", "ALL_LINE");
        RxHttp.get(HttpConfig.RISK_SOURCE_COUNT)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .map(s -> (BaseResultBean<RiskStatisticCountInfo>) GsonUtil.fromJson(s, new TypeToken<BaseResultBean<RiskStatisticCountInfo>>() {
                }.getType()))
                .subscribe(bean -> {
                    if (bean.isOK()) {
                        consume.accept(bean.getResult());
                    } else {
                        ToastUtil.showMessage(context, bean.getMessage());
                    }
                }, throwable -> {
                    // Unlike the list calls, request errors here are toasted with the throwable's
                    // message; consume is still not called.
                    ToastUtil.showMessage(context, throwable.getMessage());
                });
    }

    @SuppressLint("CheckResult")
    public void getRiskList(FilterItemInfo info, int pageNo, int PacgeSize, Consumer<List<RiskSourceItemInfo>> consume) {
        Map<String, Object> map = new HashMap<>();
        map.put("projectCode", info.getCode());
        map.put("pageNo", pageNo);
        map.put("pageSize", PacgeSize);
        RxHttp.get(HttpConfig.RISK_SOURCE_LIST_IMPORT_SOURCE)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    BaseResultBean<RiskSourceListInfo> bean = GsonUtil.fromJson(s, new TypeToken<BaseResultBean<RiskSourceListInfo>>() {
                    }.getType());
                    if (bean.isSuccess()) {
                        consume.accept(bean.getResult().getRecords());
                    } else {
                        ToastUtil.showMessage(context, bean.getMessage());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }


    /**
     * Same flow as above: the result arrives on the main thread and server failures are toasted;
     * on a failure the callback gets null, so the screen can end its spinner.
     */
    @SuppressLint("CheckResult")
    public void getRiskDetail(String id, Consumer<RiskDetailInfo> onSuccess) {
        // The single id parameter is added directly with add instead of through a map.
        RxHttp.get(HttpConfig.RISK_SOURCE_QUERYBYID)
                .add("id", id)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .map(s -> (BaseResultBean<RiskDetailInfo>) GsonUtil.fromJson(s, new TypeToken<BaseResultBean<RiskDetailInfo>>() {
                }.getType()))
                .subscribe(bean -> {
                    // Callers should treat a null argument as failure. A successful response whose
                    // result is null would arrive the same way as the failure paths below.
                    if (bean.isOK()) {
                        onSuccess.accept(bean.getResult());
                    } else {
                        ToastUtil.showMessage(context, bean.getMessage());
                        onSuccess.accept(null);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    onSuccess.accept(null);
                });
    }

    /**
     * 获取风险 方案提交信息列表
     */
    public void RiskPlanSubmitInfo(String sourceId, int pageNo, int pageSize, Consumer<List<RiskRelevantInfo.RiskRelevantItemInfo>> onSuccess) {
        // Only the records of the requested page are passed on; the rest of the result object is
        // not. A failure passes null.
        Map<String, Object> map = new HashMap<>();
        // sourceId selects the risk source whose plan submissions are listed; pageNo and pageSize
        // are sent to the server as given.
        map.put("sourceId", sourceId);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        RxHttp.get(HttpConfig.RISK_PLAN_SUBMIT_INFO)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    BaseResultBean<RiskRelevantInfo> bean = GsonUtil.fromJson(s, new TypeToken<BaseResultBean<RiskRelevantInfo>>() {
                    }.getType());
                    if (bean.isSuccess()) {
                        onSuccess.accept(bean.getResult().getRecords());
                    } else {
                        ToastUtil.showMessage(context, bean.getMessage());
                        onSuccess.accept(null);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    onSuccess.accept(null);
                });
    }

    /**
     * 方案提交 由风险产生的隐患列表
     */
    public void riskListHiddenTrouble(String id, int pageNo, int pageSize, Consumer<List<RiskRelateDangersInfo.RiskRelateDangersItem>> onSuccess) {
        // The id fills the {id} placeholder in the URL and is also sent as a query parameter with
        // the page values. String.replace substitutes every occurrence, so id "42" replaces each
        // "{id}" in the URL. On any failure onSuccess is not called: server failures are toasted
        // and request errors are only printed.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        RxHttp.get(HttpConfig.RISK_LIST_HIDDEN_TROUBLE.replace("{id}", id))
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    BaseResultBean<RiskRelateDangersInfo> bean = GsonUtil.fromJson(s, new TypeToken<BaseResultBean<RiskRelateDangersInfo>>() {
                    }.getType());
                    if (bean.isSuccess()) {
                        onSuccess.accept(bean.getResult().getRecords());
                    } else {
                        ToastUtil.showMessage(context, bean.getMessage());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }


    /**
     * 方案提交 方案提交信息列表
     */
    public void riskListPlanSubmitInfo(String id, Consumer<RiskDocumentApprovalInfo> onSuccess) {
        // Uses the same {id} substitution as riskListHiddenTrouble, but hands over the whole
        // RiskDocumentApprovalInfo rather than a records list. Failures never call onSuccess.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        RxHttp.get(HttpConfig.RISK_LIST_PLAN_SUBMIT_INFO.replace("{id}", id))
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    BaseResultBean<RiskDocumentApprovalInfo> bean = GsonUtil.fromJson(s, new TypeToken<BaseResultBean<RiskDocumentApprovalInfo>>() {
                    }.getType());
                    if (bean.isSuccess()) {
                        onSuccess.accept(bean.getResult());
                    } else {
                        ToastUtil.showMessage(context, bean.getMessage());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * 审批警告
     */
    public void riskPlanSubmitInfoAlert(String id, String username, Consumer<Boolean> onSuccess) {
        // onSuccess only ever receives true. A server failure is toasted and a request error is
        // printed, and neither calls back, so a caller cannot wait for false.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("username", username);
        RxHttp.get(HttpConfig.RISK_PLAN_SUBMIT_INFO_ALERT)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    BaseResultBean<Object> bean = GsonUtil.fromJson(s, new TypeToken<BaseResultBean<Object>>() {
                    }.getType());
                    if (bean.isOK()) {
                        onSuccess.accept(true);
                    } else {
                        ToastUtil.showMessage(context, bean.getMessage());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * 审批处理
     */
    public void riskPlanSubmitInfoDeal(String checkStatus, String id, String instanceId, String taskId, Consumer<Boolean> onSuccess) {
        // instanceId is sent under the key processInstanceId. checkStatus passes through
        // unchanged; ShowBottomApprovalDialog sends CHECK_PASS or CHECK_NO_PASS. Only success
        // reaches onSuccess, always with true.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("checkStatus", checkStatus);
        map.put("processInstanceId", instanceId);
        map.put("taskId", taskId);
        RxHttp.get(HttpConfig.RISK_PLAN_SUBMIT_INFO_DEAL)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    BaseResultBean<Object> bean = GsonUtil.fromJson(s, new TypeToken<BaseResultBean<Object>>() {
                    }.getType());
                    if (bean.isOK()) {
                        onSuccess.accept(true);
                    } else {
                        ToastUtil.showMessage(context, bean.getMessage());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * 获取方案类别
     */
    public void getDictitems(String code, Consumer<List<RiskDocumentInfo>> onSuccess) {
        // code is appended to GET_DICTITEMS with no separator added, so the constant has to end
        // exactly where the code belongs. The response is parsed as a BaseResultListBean, whose
        // getResult list goes straight to onSuccess.
        RxHttp.get(HttpConfig.GET_DICTITEMS + code)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    BaseResultListBean<RiskDocumentInfo> bean = GsonUtil.fromJson(s, new TypeToken<BaseResultListBean<RiskDocumentInfo>>() {
                    }.getType());
                    if (bean.isSuccess()) {
                        onSuccess.accept(bean.getResult());
                    } else {
                        ToastUtil.showMessage(context, bean.getMessage());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * 风险方案提交
     */
    public void riskPlanSubmitInfoAdd(String attachment, String documentName, String id, String type, Consumer<BaseResultBean> onSuccess) {
        // The body is a Gson JsonObject sent as JSON, and id travels under the key sourceId.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("attachment", attachment);
        jsonObject.addProperty("documentName", documentName);
        jsonObject.addProperty("sourceId", id);
        jsonObject.addProperty("type", type);
        RxHttp.postJson(HttpConfig.RISK_PLAN_SUBMIT_INFO_ADD)
                .addAll(jsonObject)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    BaseResultBean bean = GsonUtil.fromJson(s, new TypeToken<BaseResultBean<Object>>() {
                    }.getType());
                    // The bean is passed on whether or not the server reports success, so the
                    // caller must check it. A request error does not call onSuccess.
                    onSuccess.accept(bean);
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }
}
