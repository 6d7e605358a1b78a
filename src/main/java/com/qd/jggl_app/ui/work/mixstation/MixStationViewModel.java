/*
 * Wraps the mix-station server calls as one-shot requests. Each public method puts its parameters
 * in a map or JSON object, sends one RxHttp request, moves the string response to the Android main
 * thread, parses it with Gson into a result wrapper and passes the payload to the caller's
 * Consumer. A failed status or a network error becomes a toast through the stored Context instead
 * of reaching the caller. There are two exceptions: the reminder call also passes false, and the
 * two task posts pass the whole parsed wrapper. The calls share nothing but the Context, so they
 * can be made in any order.
 */
package com.qd.jggl_app.ui.work.mixstation;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.qd.jggl_app.http.HttpConfig;
import com.qd.jggl_app.model.BaseResultBean;
import com.qd.jggl_app.model.BaseResultListBean;
import com.qd.jggl_app.model.ListResultBean;
import com.qd.jggl_app.ui.work.model.FilterItemInfo;
import com.qd.jggl_app.ui.work.model.mixstation.MixMaterialDetailItemInfo;
import com.qd.jggl_app.ui.work.model.mixstation.MixRecorcInfo;
import com.qd.jggl_app.ui.work.model.mixstation.MixStaionItemInfo;
import com.qd.jggl_app.ui.work.model.mixstation.MixStationEquipmentInfo;
import com.qd.jggl_app.ui.work.model.mixstation.MixStationMaterialCountInfo;
import com.qd.jggl_app.ui.work.model.mixstation.MixStationProdectInfo;
import com.qd.jggl_app.ui.work.model.mixstation.MixStationWaringInfo;
import com.qd.jggl_app.ui.work.model.mixstation.MixStatisticCountInfo;
import com.qd.jggl_app.ui.work.model.mixstation.MixWarningDetailInfo;
import com.qd.jggl_app.util.GsonUtil;
import com.qd.jggl_app.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

public class MixStationViewModel {
    /**
     * Used only to show toasts from the callbacks, which run after the response arrives, so it
     * must still be usable at that time.
     */
    private Context context;

    public MixStationViewModel(Context context) {
        this.context = context;
    }

    //搅拌站项目列表
    public void getTroubleProjecyByModuleName(String moduleName, Consumer<List<FilterItemInfo>> consumer) {
        // For a GET request, addAll sends these entries as query parameters.
        Map<String, Object> map = new HashMap<>();
        map.put("moduleName", moduleName);
        // The map step comes after observeOn, so the JSON is parsed on the main thread too. On a
        // non-OK status the consumer is not called, and network errors are shown as a toast.
        RxHttp.get(HttpConfig.PLAT_TROUBLE_PROJECT_LIST)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .map(json -> {
                    // The TypeToken subclass keeps the full generic type, so Gson can build the
                    // inner list elements. A Gson exception here, or in any parsing lambda below,
                    // becomes a stream error and lands in the throwable branch as a toast.
                    BaseResultBean<List<FilterItemInfo>> result = GsonUtil.fromJson(json, new TypeToken<BaseResultBean<List<FilterItemInfo>>>() {
                    }.getType());
                    return result;
                })
                .subscribe(bean -> {
                    // This method tests isOK, while most of the others test isSuccess. Both are
                    // methods of the result wrapper, and which one a call uses decides when its
                    // consumer runs.
                    if (bean.isOK()) {
                        consumer.accept(bean.getResult());
                    } else {
                        ToastUtil.showMessage(context, bean.getMessage());
                    }
                }, throwable -> ToastUtil.showMessage(context, throwable.getMessage()));
    }


    //搅拌站统计数据
    public void getMixStatisticCount(String projectCode, Consumer<MixStatisticCountInfo> consumer) {
        Map<String, Object> map = new HashMap<>();
        map.put("projectCode", projectCode);
        RxHttp.get(HttpConfig.MIX_STATION_STATISTIC_COUNT)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    // Here the parsing runs inside the success handler, already on the main
                    // thread.
                    BaseResultBean<MixStatisticCountInfo> bean = GsonUtil.fromJson(json, new TypeToken<BaseResultBean<MixStatisticCountInfo>>() {
                    }.getType());
                    if (bean.isSuccess()) {
                        consumer.accept(bean.getResult());
                    } else {
                        ToastUtil.showMessage(context, bean.getMessage());
                    }
                }, throwable -> ToastUtil.showMessage(context, throwable.getMessage()));
    }

    //搅拌站累计数据
    public void getMixStationDataList(String deviceCode, FilterItemInfo project, int pageNo, int pageSize, Consumer<List<MixStaionItemInfo>> consumer) {
        Map<String, Object> map = new HashMap<>();
        map.put("deviceCode", deviceCode);
        // project must be non-null, because getCode is called on it before the request is
        // built.
        map.put("projectCode", project.getCode());
        // pageNo and pageSize are sent as given, with no range check in this class.
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        RxHttp.get(HttpConfig.MIX_STATION_DATA_LIST)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    BaseResultBean<ListResultBean<MixStaionItemInfo>> bean =
                            GsonUtil.fromJson(json, new TypeToken<BaseResultBean<ListResultBean<MixStaionItemInfo>>>() {
                            }.getType());
                    if (bean.isSuccess()) {
                        // Only the records of the page are passed on, and anything else the
                        // ListResultBean carries is dropped. If getResult returns null, the
                        // resulting exception goes to the throwable branch and shows as a toast.
                        consumer.accept(bean.getResult().records);
                    } else {
                        ToastUtil.showMessage(context, bean.getMessage());
                    }
                }, throwable -> ToastUtil.showMessage(context, throwable.getMessage()));
    }

    //各物料累计使用量
    public void getMixStationMaterialCount(String projectCode, Consumer<MixStationMaterialCountInfo> consumer) {
        Map<String, Object> map = new HashMap<>();
        map.put("projectCode", projectCode);
        RxHttp.get(HttpConfig.MIX_STATION_MATERIAL_COUNT)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    BaseResultBean<MixStationMaterialCountInfo> bean = GsonUtil.fromJson(json, new TypeToken<BaseResultBean<MixStationMaterialCountInfo>>() {
                    }.getType());
                    if (bean.isSuccess()) {
                        consumer.accept(bean.getResult());
                    } else {
                        ToastUtil.showMessage(context, bean.getMessage());
                    }
                }, throwable -> ToastUtil.showMessage(context, throwable.getMessage()));
    }

    //获取设备实时数据
    public void getMixDeviceInfo(FilterItemInfo project, int pageNo, int pageSize, Consumer<List<MixStationEquipmentInfo>> consumer) {
        Map<String, Object> map = new HashMap<>();
        // project must be non-null here as well, because getCode is called on it.
        map.put("projectCode", project.getCode());
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        RxHttp.get(HttpConfig.MIX_DEVICE_INFO)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    BaseResultBean<ListResultBean<MixStationEquipmentInfo>> bean =
                            GsonUtil.fromJson(json, new TypeToken<BaseResultBean<ListResultBean<MixStationEquipmentInfo>>>() {
                            }.getType());
                    if (bean.isSuccess()) {
                        // As in getMixStationDataList, only the page's records reach the consumer.
                        consumer.accept(bean.getResult().records);
                    } else {
                        ToastUtil.showMessage(context, bean.getMessage());
                    }
                }, throwable -> ToastUtil.showMessage(context, throwable.getMessage()));
    }


    //获取告警信息列表
    public void mixWarnInfo(FilterItemInfo project, int pageNo, Consumer<List<MixStationWaringInfo>> consumer) {
        Map<String, Object> map = new HashMap<>();
        map.put("projectCode", project.getCode());
        map.put("pageNo", pageNo);
        // The page size is fixed at 10 here, unlike the other paged calls where the caller chooses
        // it. So pageNo is the only paging input.
        map.put("pageSize", 10);
        RxHttp.get(HttpConfig.MIX_WARN_INFO)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    BaseResultBean<ListResultBean<MixStationWaringInfo>> bean =
                            GsonUtil.fromJson(json, new TypeToken<BaseResultBean<ListResultBean<MixStationWaringInfo>>>() {
                            }.getType());
                    if (bean.isSuccess()) {
                        // Only the records list is passed on, so a caller sees the warnings of one
                        // page of at most the fixed size.
                        consumer.accept(bean.getResult().records);
                    } else {
                        ToastUtil.showMessage(context, bean.getMessage());
                    }
                }, throwable -> ToastUtil.showMessage(context, throwable.getMessage()));
    }

    //告警信息详情
    public void getMixWarnInfoDetail(String id, Consumer<MixWarningDetailInfo> consumer) {
        Map<String, Object> map = new HashMap<>();
        // The id selects a single warning, whose detail object is passed on whole.
        map.put("id", id);
        RxHttp.get(HttpConfig.MIX_WARN_INFO_DETAIL)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    BaseResultBean<MixWarningDetailInfo> bean = GsonUtil.fromJson(json, new TypeToken<BaseResultBean<MixWarningDetailInfo>>() {
                    }.getType());
                    if (bean.isSuccess()) {
                        consumer.accept(bean.getResult());
                    } else {
                        ToastUtil.showMessage(context, bean.getMessage());
                    }
                }, throwable -> ToastUtil.showMessage(context, throwable.getMessage()));
    }

    //生产动态详情
    public void getMixStationDataDetail(String mixStationDataId, Consumer<MixStationProdectInfo> consumer) {
        Map<String, Object> map = new HashMap<>();
        // The same mixStationDataId key is sent by mixMaterialInfo, so one production record id
        // serves both its detail and its material list.
        map.put("mixStationDataId", mixStationDataId);
        RxHttp.get(HttpConfig.MIX_STATION_DATA_DETAIL)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    BaseResultBean<MixStationProdectInfo> bean = GsonUtil.fromJson(json, new TypeToken<BaseResultBean<MixStationProdectInfo>>() {
                    }.getType());
                    if (bean.isSuccess()) {
                        consumer.accept(bean.getResult());
                    } else {
                        ToastUtil.showMessage(context, bean.getMessage());
                    }
                }, throwable -> ToastUtil.showMessage(context, throwable.getMessage()));

    }

    //告警推送提醒
    public void mixWarnInfoRemin(String mixWarnInfoId, String username, Consumer<Boolean> consumer) {
        Map<String, Object> map = new HashMap<>();
        map.put("mixWarnInfoId", mixWarnInfoId);
        map.put("username", username);
        RxHttp.get(HttpConfig.MIX_WARN_INFO_REMIN)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    // The result body is ignored and only the status matters. A failure shows up
                    // as a toast and the consumer receives false.
                    BaseResultBean<Object> bean = GsonUtil.fromJson(json, new TypeToken<BaseResultBean<Object>>() {
                    }.getType());
                    if (bean.isOK()) {
                        consumer.accept(true);
                    } else {
                        ToastUtil.showMessage(context, bean.getMessage());
                        consumer.accept(false);
                    }
                }, throwable -> {
                    ToastUtil.showMessage(context, throwable.getMessage());
                    // An exception thrown by the consumer inside the success handler also reaches
                    // this branch. So a consumer that fails while handling true is then called
                    // again with false.
                    consumer.accept(false);
                });
    }

    //物料总量
    public void mixMaterialInfo(String mixStationDataId, Consumer<List<MixMaterialDetailItemInfo>> consumer) {
        Map<String, Object> map = new HashMap<>();
        map.put("mixStationDataId", mixStationDataId);
        RxHttp.get(HttpConfig.MIX_MATERIAL_INFO_BY_MAIN_ID)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    // This endpoint's body is read with BaseResultListBean, whose getResult
                    // already yields the list, with no records level as in the paged calls.
                    BaseResultListBean<MixMaterialDetailItemInfo> bean =
                            GsonUtil.fromJson(json, new TypeToken<BaseResultListBean<MixMaterialDetailItemInfo>>() {
                            }.getType());
                    if (bean.isSuccess()) {
                        consumer.accept(bean.getResult());
                    } else {
                        ToastUtil.showMessage(context, bean.getMessage());
                    }
                }, throwable -> ToastUtil.showMessage(context, throwable.getMessage()));
    }

    //任务上报
    public void postApplyTask(String attachment, String materialWhere, String mixWarnInfoId, String processInstanceId, String taskId, String message, Consumer<BaseResultBean> consumer) {
        // The six arguments go into one JSON object that is posted as the request body. Gson's
        // addProperty stores a null argument as a JSON null rather than skipping it.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("attachment", attachment);
        jsonObject.addProperty("materialWhere", materialWhere);
        jsonObject.addProperty("message", message);
        jsonObject.addProperty("taskId", taskId);
        jsonObject.addProperty("processInstanceId", processInstanceId);
        jsonObject.addProperty("mixWarnInfoId", mixWarnInfoId);
        RxHttp.postJson(HttpConfig.MIX_WARN_INFO_APPLY_TASK)
                .addAll(jsonObject)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // The wrapper is handed over without its status being checked, so the caller
                    // must test it. Only a transport or parse error becomes a toast, and then the
                    // consumer is not called at all.
                    BaseResultBean baseResultBean = GsonUtil.fromJson(s, new TypeToken<BaseResultBean<Object>>() {
                    }.getType());
                    consumer.accept(baseResultBean);
                }, throwable -> ToastUtil.showMessage(context, throwable.getMessage()));
    }

    //任务驳回
    public void postRejectask(String attachment, String materialWhere, String mixWarnInfoId, String processInstanceId, String taskId, String message, Consumer<BaseResultBean> consumer) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("attachment", attachment);
        jsonObject.addProperty("materialWhere", materialWhere);
        jsonObject.addProperty("message", message);
        jsonObject.addProperty("taskId", taskId);
        jsonObject.addProperty("processInstanceId", processInstanceId);
        jsonObject.addProperty("mixWarnInfoId", mixWarnInfoId);
        RxHttp.postJson(HttpConfig.MIX_WARN_INFO_REJECT_TASK)
                .addAll(jsonObject)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // Same contract as postApplyTask: the same six fields and the same handling,
                    // and only the endpoint differs.
                    BaseResultBean baseResultBean = GsonUtil.fromJson(s, new TypeToken<BaseResultBean<Object>>() {
                    }.getType());
                    consumer.accept(baseResultBean);
                }, throwable -> ToastUtil.showMessage(context, throwable.getMessage()));
    }

    //获取任务详情
    public void mixGetProcessInfo(String mixWarnInfoId, Consumer<MixRecorcInfo> consumer) {
        Map<String, Object> map = new HashMap<>();
        map.put("mixWarnInfoId", mixWarnInfoId);
        RxHttp.get(HttpConfig.MIX_GET_PROCESS_INFO)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    BaseResultBean<MixRecorcInfo> bean = GsonUtil.fromJson(json, new TypeToken<BaseResultBean<MixRecorcInfo>>() {
                    }.getType());
                    // Like the project list and the reminder, this call checks isOK instead of
                    // isSuccess before passing the result on.
                    if (bean.isOK()) {
                        consumer.accept(bean.getResult());
                    } else {
                        ToastUtil.showMessage(context, bean.getMessage());
                    }
                }, throwable -> ToastUtil.showMessage(context, throwable.getMessage()));
    }
}
