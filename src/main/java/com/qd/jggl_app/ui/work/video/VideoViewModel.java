/*
 * Wraps the backend calls of the video-monitoring screens. Each public method builds query
 * parameters or a JSON body, sends one request through RxHttp and passes the decoded result to a
 * caller-supplied Consumer on the Android main thread. Most methods read the body as a string and
 * decode it with GsonUtil into a BaseResultBean or BaseResultListBean. They then either pass the
 * payload on or show the server message as a toast through the stored Context. Apart from that
 * Context no state is shared between calls, so the methods can be called in any order, and each
 * call's Disposable is discarded.
 */
package com.qd.jggl_app.ui.work.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.qd.jggl_app.http.HttpConfig;
import com.qd.jggl_app.model.BaseResultBean;
import com.qd.jggl_app.model.BaseResultListBean;
import com.qd.jggl_app.ui.work.model.FilterItemInfo;
import com.qd.jggl_app.ui.work.model.ProcessSysView;
import com.qd.jggl_app.ui.work.model.VideoCamerDetailInfo;
import com.qd.jggl_app.ui.work.model.VideoCameraInfo;
import com.qd.jggl_app.ui.work.model.VideoHistryWarningInfo;
import com.qd.jggl_app.ui.work.model.VideoRemoteSurveillanceInfo;
import com.qd.jggl_app.ui.work.model.VideoRemoteSurveillanceItemInfo;
import com.qd.jggl_app.ui.work.model.VideoWaringContextInfo;
import com.qd.jggl_app.ui.work.model.VideoWaringDetailInfo;
import com.qd.jggl_app.ui.work.model.VideoWarningInfo;
import com.qd.jggl_app.ui.work.model.VideoWarningItemInfo;
import com.qd.jggl_app.ui.work.model.VideoWarningStatisticCountInfo;
import com.qd.jggl_app.ui.work.model.risk.WaringTypeInfo;
import com.qd.jggl_app.util.GsonUtil;
import com.qd.jggl_app.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.parse.SimpleParser;

/**
 * A plain helper that extends nothing. Nothing here ties a request to the caller's lifecycle, so a
 * callback can still arrive after the screen that started it has closed.
 */
public class VideoViewModel {
    /**
     * Used only to show toasts for server rejections and for some transport errors; the instance
     * keeps this reference for its whole life.
     */
    private Context context;

    public VideoViewModel(Context context) {
        this.context = context;
    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is dropped, so this
     * request cannot be cancelled from here.
     */
    @SuppressLint("CheckResult")
    public void getTroubleArabLevel(Consumer<List<ProcessSysView>> listener) {
        // Unlike the string-based methods below, this parses straight into BaseResultBean and maps
        // to its result without testing a success flag. If the result is null, RxJava 2's map
        // rejects it and the error consumer receives a NullPointerException instead, so the
        // listener is never called with null.
        RxHttp.get(HttpConfig.PLAT_TROUBLE_ARAB_LEVEL)
                .asParser(new SimpleParser<BaseResultBean<List<ProcessSysView>>>() {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(BaseResultBean::getResult)
                .subscribe(info -> {
                    // Runs on the main thread because of observeOn above, so the listener may
                    // update views directly.
                    listener.accept(info);
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Transport, parse and mapping errors are only printed: the listener is
                        // not called and the user sees nothing.
                        throwable.printStackTrace();
                    }
                });
    }

    /* 作业面对象接口 */
    @SuppressLint("CheckResult")
    public void getTroubleProcessSysView(Consumer<List<ProcessSysView>> listener) {
        // Same pipeline as getTroubleArabLevel, also without parameters: an unsuccessful envelope
        // is not detected here, and only a null result turns into an error.
        RxHttp.get(HttpConfig.PLAT_TROUBLE_PROCESSSYS_VIEW)
                .asParser(new SimpleParser<BaseResultBean<List<ProcessSysView>>>() {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(BaseResultBean::getResult)
                .subscribe(info -> {
                    listener.accept(info);
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /* 获取工程列表 */
    @SuppressLint("CheckResult")
    public void getTroubleProjecyByModuleName(String moduleName, Consumer<List<FilterItemInfo>> listener) {
        // moduleName is sent as the only query parameter of this GET.
        Map<String, Object> map = new HashMap<>();
        map.put("moduleName", moduleName);
        RxHttp.get(HttpConfig.PLAT_TROUBLE_PROJECT_LIST)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    // Decoding by hand with a TypeToken keeps the whole envelope, so its isOK flag
                    // and message can be checked before the listener runs.
                    BaseResultBean<List<FilterItemInfo>> bean = GsonUtil.fromJson(json, new TypeToken<BaseResultBean<List<FilterItemInfo>>>() {
                    }.getType());
                    // This method tests isOK while the paged queries test isSuccess. Both are
                    // BaseResultBean members, and the check used here decides which outcome
                    // reaches the listener.
                    if (bean.isOK()) {
                        listener.accept(bean.getResult());
                    } else {
                        // On rejection the server message is shown and the listener is not called,
                        // so a caller waiting on it gets no signal.
                        ToastUtil.showMessage(context, bean.getMessage());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors thrown inside the success consumer, such as a decode failure or a
                        // listener exception, are also routed here by RxJava and are only printed.
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 调用摄像监控信息统计数据
     */
    @SuppressLint("CheckResult")
    public void getVideoWarningStatisticCount(String projectCode, Consumer<VideoWarningStatisticCountInfo> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("projectCode", projectCode);
        // Parses with SimpleParser like the first two methods, so a null result ends in the error
        // consumer rather than in the listener.
        RxHttp.get(HttpConfig.VIDEO_WARNING_STATISTIC_COUNT)
                .addAll(map)
                .asParser(new SimpleParser<BaseResultBean<VideoWarningStatisticCountInfo>>() {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(BaseResultBean::getResult)
                .subscribe(info -> {
                    listener.accept(info);
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Unlike most methods here, a transport, parse or null-result error is
                        // shown to the user as a toast of the exception message, not just printed.
                        ToastUtil.showMessage(context, throwable.getMessage());
                    }
                });
    }

    /**
     * @param info
     * @param pageNo
     * @param pageSize 调用监控预警列表
     */
    @SuppressLint("CheckResult")
    public void getVideoWarningInfoList(FilterItemInfo info, int pageNo, int pageSize, Consumer<List<VideoWarningItemInfo>> listener) {
        // Builds the filter from the selected FilterItemInfo. Project code, id and sysView are
        // always sent; level and processStatus are sent only when a specific value has been
        // chosen.
        Map<String, Object> map = new HashMap<>();
        map.put("projectCode", info.getCode());
        map.put("projectId", info.getId());
        map.put("sysView", info.getSysView());
        // An empty level or the all-option leaves level out of the query. A chosen label is
        // translated to the server's colour keyword, so the red-warning label becomes level=red. A
        // label that matches none of the three branches also leaves level out.
        if (!TextUtils.isEmpty(info.getLevel()) && !info.getLevel().equals("全部")) { //风险等级 默认传null
            if ("红色警告".equals(info.getLevel())) {
                map.put("level", "red");
            } else if ("橙色警告".equals(info.getLevel())) {
                map.put("level", "orange");
            } else if ("黄色警告".equals(info.getLevel())) {
                map.put("level", "yellow");
            }
        }
        // Status is sent as the label text itself, without the translation that level gets.
        if (!TextUtils.isEmpty(info.getStatus()) && !info.getStatus().equals("全部")) { //处理状态 默认传null
            map.put("processStatus", info.getStatus());
        }
        // Paging values are passed as given; the caller decides which page to ask for next and how
        // large it is.
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        RxHttp.get(HttpConfig.VIDEO_WARNING_INFO_LIST)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    // Only the records list of the page reaches the listener; the other fields of
                    // VideoWarningInfo are dropped here.
                    BaseResultBean<VideoWarningInfo> bean = GsonUtil.fromJson(json, new TypeToken<BaseResultBean<VideoWarningInfo>>() {
                    }.getType());
                    if (bean.isSuccess()) {
                        // If result is null this line throws inside the consumer, and RxJava
                        // routes the exception to the error consumer below, where it is printed.
                        listener.accept(bean.getResult().getRecords());
                    } else {
                        ToastUtil.showMessage(context, bean.getMessage());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }


    /**
     * 获取详情
     *
     * @param videoWarningInfoId
     */
    @SuppressLint("CheckResult")
    public void getVideoDetail(String videoWarningInfoId, Consumer<VideoWaringDetailInfo> listener) {
        // Uses add for the single id instead of building a map; the request still carries id as a
        // query parameter.
        RxHttp.get(HttpConfig.PLAT_VIDEO_WARNING_PROJECT_DETAIL)
                .add("id", videoWarningInfoId)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    BaseResultBean<VideoWaringDetailInfo> bean = GsonUtil.fromJson(json, new TypeToken<BaseResultBean<VideoWaringDetailInfo>>() {
                    }.getType());
                    // A rejected lookup shows the server message, and the listener is left
                    // uncalled.
                    if (bean.isOK()) {
                        listener.accept(bean.getResult());
                    } else {
                        ToastUtil.showMessage(context, bean.getMessage());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 提醒
     *
     * @param videoWarningInfoId
     * @param username
     */
    public void VideoWarningInfoRemind(String videoWarningInfoId, String username, Consumer<Boolean> listener) {
        // The listener receives true on success. A rejection or a transport failure shows the
        // message and the listener receives false.
        Map<String, Object> map = new HashMap<>();
        // The warning id and the user name both travel as query parameters of a GET, not in a
        // body.
        map.put("videoWarningInfoId", videoWarningInfoId);
        map.put("username", username);
        RxHttp.get(HttpConfig.VIDEOWARNINGINFO_REMIND)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    BaseResultBean<Object> bean = GsonUtil.fromJson(json, new TypeToken<BaseResultBean<Object>>() {
                    }.getType());
                    if (bean.isOK()) {
                        listener.accept(true);
                    } else {
                        ToastUtil.showMessage(context, bean.getMessage());
                        listener.accept(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showMessage(context, throwable.getMessage());
                        // Because exceptions thrown in the success consumer are routed here as
                        // well, a decode failure also produces a toast and a false.
                        listener.accept(false);
                    }
                });
    }

    /**
     * @param info
     * @param pageNo
     * @param pageSize    查询工程的远程监控列表
     */
    public void getVideoQueryWorkSiteMonitoring(FilterItemInfo info, int pageNo, int pageSize, Consumer<List<VideoRemoteSurveillanceItemInfo>> listener) {
        // Only the project code is taken from the filter. Level, status and the other filter
        // fields have no effect on this query.
        Map<String, Object> map = new HashMap<>();
        map.put("projectCode", info.getCode());
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        RxHttp.get(HttpConfig.VIDEO_QUERY_WORK_SITE_MONITORING)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    BaseResultBean<VideoRemoteSurveillanceInfo> bean = GsonUtil.fromJson(json, new TypeToken<BaseResultBean<VideoRemoteSurveillanceInfo>>() {
                    }.getType());
                    if (bean.isSuccess()) {
                        // The records sit one level deeper than in the other paged calls, under
                        // getPageList. A null at either level throws, and the exception goes to
                        // the printer below.
                        listener.accept(bean.getResult().getPageList().getRecords());
                    } else {
                        ToastUtil.showMessage(context, bean.getMessage());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * @param id
     */
    public void QueryWorkCameraInfoById(String id, Consumer<VideoCamerDetailInfo> listener) {
        // Fetches one camera's detail by its id; the whole VideoCamerDetailInfo result goes to the
        // listener.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        RxHttp.get(HttpConfig.VIDEO_QUERY_WORK_CAMERAINFO_QUERYBYID)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    BaseResultBean<VideoCamerDetailInfo> bean = GsonUtil.fromJson(json, new TypeToken<BaseResultBean<VideoCamerDetailInfo>>() {
                    }.getType());
                    if (bean.isSuccess()) {
                        // Success is judged by isSuccess here, and the result is passed on without
                        // a null check.
                        listener.accept(bean.getResult());
                    } else {
                        ToastUtil.showMessage(context, bean.getMessage());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }


    /**
     * 分页查询预警信息
     *
     * @param cameraInfoId
     * @param pageNo
     * @param pageSize
     */
    public void VideoQueryWarningInfoList(String cameraInfoId
            , int pageNo, int pageSize, Consumer<List<VideoHistryWarningInfo.VideoHistryWarningItemInfo>> listener) {
        // Paged history of warnings for a single camera, selected by cameraInfoId and passed as
        // query parameters together with the page values.
        Map<String, Object> map = new HashMap<>();
        map.put("cameraInfoId", cameraInfoId);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        RxHttp.get(HttpConfig.VIDEO_QUERY_WARNING_INFO_LIST)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    BaseResultBean<VideoHistryWarningInfo> bean = GsonUtil.fromJson(json, new TypeToken<BaseResultBean<VideoHistryWarningInfo>>() {
                    }.getType());
                    if (bean.isSuccess()) {
                        // Only the records of the requested page are delivered, and a rejected
                        // request leaves the listener uncalled.
                        listener.accept(bean.getResult().getRecords());
                    } else {
                        ToastUtil.showMessage(context, bean.getMessage());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 获取预览URL
     *
     * @param cameraIndexCode
     */
    public void QueryCameramanagerPreviewurls(String cameraIndexCode, Consumer<String> listener) {
        // The JSON body asks for an RTSP stream for one camera. The fixed expand, streamType and
        // transmode values are sent as they stand.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("cameraIndexCode", cameraIndexCode);
        jsonObject.addProperty("expand", "trancode=0");
        jsonObject.addProperty("protocol", "rtsp");
        jsonObject.addProperty("streamType", 1);
        jsonObject.addProperty("transmode", 1);
        RxHttp.postJson(HttpConfig.VIDEO_QUERY_CAMERAMANAGER_PREVIEWURLS)
                .addAll(jsonObject)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    // The result is decoded as an untyped Object because the address is not read
                    // from it.
                    BaseResultBean<Object> bean = GsonUtil.fromJson(json, new TypeToken<BaseResultBean<Object>>() {
                    }.getType());
                    if (bean.isOK()) {
                        // The preview address is taken from the message field, not from result, so
                        // on success the listener receives the message text.
                        listener.accept(bean.getMessage());
                    } else {
                        ToastUtil.showMessage(context, bean.getMessage());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 分页查询 rtsp 地址
     */
    public void PlatVideoCamerainfoList(String projectId, String projectCode, int pageNo, int pageSize, Consumer<List<VideoCameraInfo.VideoCameraItemInfo>> listener) {
        // projectId and projectCode are both sent with the page values; the HashMap gives the
        // parameters no fixed order.
        Map<String, Object> map = new HashMap<>();
        map.put("projectCode", projectCode);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("projectId", projectId);
        RxHttp.get(HttpConfig.PLAT_VIDEO_CAMERAINFO_LIST)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    BaseResultBean<VideoCameraInfo> bean = GsonUtil.fromJson(json, new TypeToken<BaseResultBean<VideoCameraInfo>>() {
                    }.getType());
                    // Only the current page's camera records reach the listener; each caller keeps
                    // its own accumulated list across pages.
                    if (bean.isSuccess()) {
                        listener.accept(bean.getResult().getRecords());
                    } else {
                        ToastUtil.showMessage(context, bean.getMessage());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }


    /**
     * 分页查询 风险管理 预警
     */
    public void platVideoWarningTypeDetail(String projectId, String projectCode, String videoWarningTypeCode, String warningShoot, int pageNo, int pageSize, Consumer<List<VideoWaringContextInfo.VideoWaringContextItemInfo>> listener) {
        // All six values go out as query parameters of a GET, and videoWarningTypeCode and
        // warningShoot are passed through without any checks.
        Map<String, Object> map = new HashMap<>();
        map.put("projectCode", projectCode);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("projectId", projectId);
        map.put("videoWarningTypeCode", videoWarningTypeCode);
        map.put("warningShoot", warningShoot);
        RxHttp.get(HttpConfig.PLAT_VIDEO_WARNING_TYPE_DETAIL)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    BaseResultBean<VideoWaringContextInfo> bean = GsonUtil.fromJson(json, new TypeToken<BaseResultBean<VideoWaringContextInfo>>() {
                    }.getType());
                    if (bean.isSuccess()) {
                        // As in the other paged calls, a null result throws here, and the
                        // exception is printed by the error consumer below.
                        listener.accept(bean.getResult().getRecords());
                    } else {
                        ToastUtil.showMessage(context, bean.getMessage());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 查询预警类型树
     *
     * @param projectCode
     */
    public void getWarningTypeTree(String projectCode, Consumer<List<WaringTypeInfo>> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("projectCode", projectCode);
        RxHttp.get(HttpConfig.GET_WARNING_TYPE_TREE)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    // The endpoint returns a list at the top level, so BaseResultListBean is used
                    // in place of BaseResultBean<List<...>>, and its result is handed over as is.
                    BaseResultListBean<WaringTypeInfo> bean = GsonUtil.fromJson(json, new TypeToken<BaseResultListBean<WaringTypeInfo>>() {
                    }.getType());
                    if (bean.isSuccess()) {
                        listener.accept(bean.getResult());
                    } else {
                        ToastUtil.showMessage(context, bean.getMessage());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 进行预警
     */
    public void PlatVideoWarningVideowarninginfoAdd(String cameraInfoId
            , String description
            , String projectCode
            , String projectId
            , String videoWarningTypeDetailId
            , String liveSituation
            , Consumer<Boolean> listener) {
        // The warning is created from a JSON body. Gson's addProperty writes a null String
        // argument as JSON null instead of omitting the key.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("cameraInfoId", cameraInfoId);
        jsonObject.addProperty("description", description);
        jsonObject.addProperty("projectCode", projectCode);
        jsonObject.addProperty("projectId", projectId);
        jsonObject.addProperty("videoWarningTypeDetailId", videoWarningTypeDetailId);
        jsonObject.addProperty("liveSituation", liveSituation);
        RxHttp.postJson(HttpConfig.PLAT_VIDEO_WARNING_VIDEOWARNINGINFO_ADD)
                .addAll(jsonObject)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    BaseResultBean<Object> bean = GsonUtil.fromJson(json, new TypeToken<BaseResultBean<Object>>() {
                    }.getType());
                    if (bean.isOK()) {
                        // Only success reaches the listener, always with true.
                        listener.accept(true);
                    } else {
                        // Unlike VideoWarningInfoRemind, a rejection here only shows a toast and
                        // never calls the listener with false, and a transport error is just
                        // printed.
                        ToastUtil.showMessage(context, bean.getMessage());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Posts the task fields together with the warning id and hands back the whole decoded
     * envelope, leaving the success check and any message to the caller.
     */
    public void postApplyTask(String attachment, String id, String processInstanceId, String taskId, String sendMsg, Consumer<BaseResultBean> listener) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("attachment", attachment);
        jsonObject.addProperty("message", sendMsg);
        jsonObject.addProperty("taskId", taskId);
        jsonObject.addProperty("processInstanceId", processInstanceId);
        // The id parameter goes out under the key videoWarningInfoId, while taskId and
        // processInstanceId are separate arguments.
        jsonObject.addProperty("videoWarningInfoId", id);
        RxHttp.postJson(HttpConfig.PLAT_WARNING_APPLY_TASK)
                .addAll(jsonObject)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    BaseResultBean<Object> bean = GsonUtil.fromJson(json, new TypeToken<BaseResultBean<Object>>() {
                    }.getType());
                    // No isOK or isSuccess test is made here, so a rejected request still reaches
                    // the listener as a raw BaseResultBean whose result is untyped.
                    listener.accept(bean);
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Builds the same body as postApplyTask and differs only in the endpoint it posts to; the
     * listener again receives the envelope whatever its status.
     */
    public void postRejectask(String attachment, String id, String processInstanceId, String taskId, String sendMsg, Consumer<BaseResultBean> listener) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("attachment", attachment);
        jsonObject.addProperty("message", sendMsg);
        jsonObject.addProperty("taskId", taskId);
        jsonObject.addProperty("processInstanceId", processInstanceId);
        jsonObject.addProperty("videoWarningInfoId", id);
        RxHttp.postJson(HttpConfig.PLAT_WARNING_REJECT_TASK)
                .addAll(jsonObject)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    BaseResultBean<Object> bean = GsonUtil.fromJson(json, new TypeToken<BaseResultBean<Object>>() {
                    }.getType());
                    // Any decoded response, accepted or not, is passed through; only transport and
                    // decode errors stop at the printer below.
                    listener.accept(bean);
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

}
