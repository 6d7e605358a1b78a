/*
 * Wraps the gas-warning HTTP endpoints. Each method builds an RxHttp request and reads the reply
 * as a string. It then switches to the Android main thread, parses the reply with Gson into a
 * BaseResultBean and hands the outcome to the caller's Consumer. The only shared state is the
 * Context used for toasts, and because callbacks run on the UI thread the caller can touch views
 * directly. The detail and process lookups pass on only successful results and toast the server
 * message otherwise, while the apply and reject posts pass the whole parsed result for the caller
 * to check.
 */
package com.qd.jggl_app.ui.work.gas;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.qd.jggl_app.http.HttpConfig;
import com.qd.jggl_app.model.BaseResultBean;
import com.qd.jggl_app.ui.work.model.gas.GasDealWithProcessInfo;
import com.qd.jggl_app.ui.work.model.gas.GasDetailBean;
import com.qd.jggl_app.util.GsonUtil;
import com.qd.jggl_app.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

public class GasViewModel {
    /**
     * Used only to show toast messages from inside the main-thread callbacks.
     */
    private Context context;

    public GasViewModel(Context context) {
        this.context = context;
    }

    /**
     * Fetches one warning's detail, sending the id as a GET query parameter. On a failed result
     * the server message is toasted and the consumer is not called. Network or parse errors only
     * print a stack trace, so the consumer is not called then either.
     */
    public void getGasWarnDetail(String id, Consumer<GasDetailBean> consumer) {
        RxHttp.get(HttpConfig.GAS_WARN_INFO)
                .add("id", id)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // The anonymous TypeToken subclass keeps the generic argument, so Gson builds
                    // a GasDetailBean inside the result wrapper instead of a plain map.
                    BaseResultBean<GasDetailBean> gasDetailBeanBaseResultBean = GsonUtil.fromJson(s, new TypeToken<BaseResultBean<GasDetailBean>>() {
                    }.getType());
                    if (gasDetailBeanBaseResultBean.isOK()) {
                        consumer.accept(gasDetailBeanBaseResultBean.getResult());
                    } else {
                        ToastUtil.showMessage(context, gasDetailBeanBaseResultBean.getMessage());
                    }
                }, Throwable::printStackTrace);
    }

    //发送提醒
    public void GasWarningInfoRemind(String id, String username, Consumer<Boolean> consumer) {
        // The warning id is sent as "gasWarnInfoId".
        Map map = new HashMap<String, String>();
        map.put("gasWarnInfoId", id);
        map.put("username", username);
        // addAll puts both map entries into the GET query, so the id and the username travel as
        // query parameters.
        RxHttp.get(HttpConfig.GAS_WARN_INFO_REMIND)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // The payload is parsed as Object because only the success flag and the
                    // message are read.
                    BaseResultBean<Object> remindResult = GsonUtil.fromJson(s, new TypeToken<BaseResultBean<Object>>() {
                    }.getType());
                    if (remindResult.isOK()) {
                        consumer.accept(true);
                    } else {
                        // A refusal shows the server's message and the consumer receives false.
                        ToastUtil.showMessage(context, remindResult.getMessage());
                        consumer.accept(false);
                    }
                }, throwable -> {
                    // Unlike the detail lookups, which stay silent on errors, a network or parse
                    // failure here toasts the throwable's message and answers the consumer with
                    // false.
                    ToastUtil.showMessage(context, throwable.getMessage());
                    consumer.accept(false);
                });
    }

    //同意处置
    public void postApplyTask(String imgIds, String gasWarnInfoId, String processInstanceId, String taskId, String taskDesc, Consumer<BaseResultBean> consumer) {
        // The five fields become properties of a JsonObject: attachment carries the image ids
        // string and message carries the description text.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("attachment", imgIds);
        jsonObject.addProperty("message", taskDesc);
        jsonObject.addProperty("taskId", taskId);
        jsonObject.addProperty("processInstanceId", processInstanceId);
        jsonObject.addProperty("gasWarnInfoId", gasWarnInfoId);
        // addAll copies the JsonObject's properties into the JSON body of the POST.
        RxHttp.postJson(HttpConfig.GAS_WARN_INFO_APPLY_TASK)
                .addAll(jsonObject)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    BaseResultBean<Object> baseResultBean = GsonUtil.fromJson(s, new TypeToken<BaseResultBean<Object>>() {
                    }.getType());
                    // The parsed result is passed on whether or not it reports success, so the
                    // caller must check isOK itself. A failed request only prints a stack trace
                    // and never reaches the consumer.
                    consumer.accept(baseResultBean);
                }, Throwable::printStackTrace);
    }

    //拒绝处置
    public void postRejectask(String imgIds, String gasWarnInfoId, String processInstanceId, String taskId, String taskDesc, Consumer<BaseResultBean> consumer) {
        // Builds the same five-field body as postApplyTask; only the target endpoint differs.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("attachment", imgIds);
        jsonObject.addProperty("message", taskDesc);
        jsonObject.addProperty("taskId", taskId);
        jsonObject.addProperty("processInstanceId", processInstanceId);
        jsonObject.addProperty("gasWarnInfoId", gasWarnInfoId);
        RxHttp.postJson(HttpConfig.GAS_WARN_INFO_REJECT_TASK)
                .addAll(jsonObject)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    BaseResultBean<Object> baseResultBean = GsonUtil.fromJson(s, new TypeToken<BaseResultBean<Object>>() {
                    }.getType());
                    consumer.accept(baseResultBean);
                }, Throwable::printStackTrace);
    }

    //获取处理记录
    public void getGasWarnInfoProcess(String gasWarnInfoId, Consumer<GasDealWithProcessInfo> consumer) {
        // Loads the handling record for one warning, keyed by gasWarnInfoId. Failures behave as in
        // getGasWarnDetail: a toast for a refused result, and only a stack trace for an error.
        RxHttp.get(HttpConfig.GAS_WARN_INFO_PROCESS)
                .add("gasWarnInfoId", gasWarnInfoId)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    BaseResultBean<GasDealWithProcessInfo> baseResultBeanGasDealWithProcessInfo = GsonUtil.fromJson(s, new TypeToken<BaseResultBean<GasDealWithProcessInfo>>() {
                    }.getType());
                    if (baseResultBeanGasDealWithProcessInfo.isOK()) {
                        consumer.accept(baseResultBeanGasDealWithProcessInfo.getResult());
                    } else {
                        ToastUtil.showMessage(context, baseResultBeanGasDealWithProcessInfo.getMessage());
                    }

                }, Throwable::printStackTrace);
    }
}
