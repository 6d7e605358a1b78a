/*
 * Wraps the app's account and data requests for a screen. Most public instance methods build a
 * parameter map, send it with RxHttp, parse the JSON text with GsonUtil into a BaseResultBean or
 * BaseResultListBean shape, and hand the outcome to a caller-supplied Consumer on the Android main
 * thread. The login methods save the server's login info, user and token in the MMKVUtils store
 * under keys ending in 1. They then reset the static currentUser cache so that getUser re-reads
 * the new user on its next call, while getUserInfo1, getUser and getUserPoints read stored keys
 * back without any network call. Methods differ in how failures reach the caller: some report
 * false, an empty list, null or a built result, some only show a toast, and some stay silent.
 */
package com.qd.jggl_app.ui.user;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qd.jggl_app.http.HttpConfig;
import com.qd.jggl_app.model.ArticleBean;
import com.qd.jggl_app.model.AuditBean;
import com.qd.jggl_app.model.BaseResultBean;
import com.qd.jggl_app.model.BaseResultListBean;
import com.qd.jggl_app.model.DeviceRtBean;
import com.qd.jggl_app.model.DictBean;
import com.qd.jggl_app.model.ListResultBean;
import com.qd.jggl_app.model.LoginInfo;
import com.qd.jggl_app.model.PointsBean;
import com.qd.jggl_app.model.TransportSettleBean;
import com.qd.jggl_app.model.UpdateBean;
import com.qd.jggl_app.model.UserJGBean;
import com.qd.jggl_app.model.WorkTimeBean;
import com.qd.jggl_app.ui.home.model.HomeBannerBean;
import com.qd.jggl_app.ui.home.model.HomeDataBoardBean;
import com.qd.jggl_app.ui.home.model.HomeDataBoardDeviceBean;
import com.qd.jggl_app.ui.home.model.TransportSelttleStateBean;
import com.qd.jggl_app.ui.user.model.AreaBean;
import com.qd.jggl_app.ui.user.model.EditUserInfoBean;
import com.qd.jggl_app.ui.user.model.UserInfoBean;
import com.qd.jggl_app.ui.user.model.UserTransportSupplyBean;
import com.qd.jggl_app.ui.work.model.user.FeedbackAddInfo;
import com.qd.jggl_app.util.GsonUtil;
import com.qd.jggl_app.util.MMKVUtils;
import com.qd.jggl_app.util.ToastUtil;
import com.tencent.smtt.utils.Md5Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

public class UserViewModel {
    /**
     * Used only to show toasts through ToastUtil; the requests themselves do not use it.
     */
    private Context context;

    public UserViewModel(Context context) {
        this.context = context;
    }

    /**
     * Sends the username and the password's MD5 hash as request parameters of a GET. A server
     * failure calls back false and toasts the server message, while a transport error calls back
     * false with no toast.
     */
    public void login(String username, String password, Consumer<Boolean> callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("username", username);
        // Only the MD5 hash of the password is sent; checkOldPwd and modifyPwd hash with the same
        // call, so all three send passwords in the same form.
        map.put("password", Md5Utils.getMD5(password));
        // observeOn moves both handlers to the main thread so callbacks and toasts can touch the
        // UI. The Disposable returned by subscribe is not kept, so nothing here can cancel the
        // request, and the callback still fires after the caller has gone.
        RxHttp.get(HttpConfig.LOGIN_FOR_USERNAME)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // An exception thrown while parsing or reading the result inside this handler
                    // is routed by RxJava to the error consumer below, which then reports false
                    // just like a network failure.
                    BaseResultBean<LoginInfo> result = GsonUtil.fromJson(data, new TypeToken<BaseResultBean<LoginInfo>>() {
                    }.getType());
                    if (result.isSuccess()) {
                        // Login info is serialized with nulls kept, unlike a default Gson, which
                        // drops null fields.
                        MMKVUtils.getInstance().putString("login_info1", GsonUtil.toSerializeNullsJson(result.getResult()));
                        MMKVUtils.getInstance().putObject("user_info1", result.getResult().getUserInfo());
                        MMKVUtils.getInstance().putString("token1", result.getResult().getWebToken());

                        // The cache is cleared only after all three keys are written and before
                        // the callback runs, so a getUser call made from inside the callback
                        // parses the newly stored user rather than returning the previous account.
                        clearCurrentUser();
                        callBack.accept(true);
                    } else {
                        callBack.accept(false);
                        ToastUtil.showMessage(context, result.getMessage());
                    }
                }, error -> {
                    callBack.accept(false);

                });

    }

    /**
     * Logs in with an SMS captcha instead of a password. It stores the same three keys as login,
     * clears the cache in the same order and follows the same callback rules.
     */
    public void smsLogin(String username, String smsCode, String unionid, Consumer<Boolean> callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("username", username);
        map.put("captcha", smsCode);
        // A null unionid sends no unionId parameter at all, rather than an empty value.
        if (unionid != null) {
            map.put("unionId", unionid);
        }

        RxHttp.get(HttpConfig.LOGIN_FOR_CODE)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    BaseResultBean<LoginInfo> result = GsonUtil.fromJson(data, new TypeToken<BaseResultBean<LoginInfo>>() {
                    }.getType());
                    if (result.isSuccess()) {
                        MMKVUtils.getInstance().putString("login_info1", GsonUtil.toSerializeNullsJson(result.getResult()));
                        MMKVUtils.getInstance().putObject("user_info1", result.getResult().getUserInfo());
                        MMKVUtils.getInstance().putString("token1", result.getResult().getWebToken());
                        clearCurrentUser();
                        callBack.accept(true);
                    } else {
                        callBack.accept(false);
                        ToastUtil.showMessage(context, result.getMessage());
                    }
                }, error -> {
                    callBack.accept(false);
                });
    }

    /**
     * Unlike the other logins, the callback always receives a BaseResultBean: the parsed server
     * result on success or failure, or a built result on transport error. Callers therefore branch
     * on getCode and isSuccess rather than on a boolean.
     */
    public void wxLogin(String unionid, Consumer<BaseResultBean<LoginInfo>> callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("unionid", unionid);
        RxHttp.get(HttpConfig.LOGIN_WX)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    BaseResultBean<LoginInfo> result = GsonUtil.fromJson(data, new TypeToken<BaseResultBean<LoginInfo>>() {
                    }.getType());
                    if (result.isSuccess()) {
                        // Code 400 leaves the login data unsaved
                        if (result.getCode() != 400) {
                            MMKVUtils.getInstance().putString("login_info1", GsonUtil.toSerializeNullsJson(result.getResult()));
                            MMKVUtils.getInstance().putObject("user_info1", result.getResult().getUserInfo());
                            MMKVUtils.getInstance().putString("token1", result.getResult().getWebToken());
                            clearCurrentUser();
                        }
                        callBack.accept(result);
                    } else {
                        callBack.accept(result);
                    }
                }, error -> {
                    // Built by hand so the caller still gets a result object on a transport error;
                    // only code 500 and a fixed message are set, and its result payload stays
                    // unset.
                    BaseResultBean<LoginInfo> result = new BaseResultBean<>();
                    result.setCode(500);
                    result.setMessage("连接服务器失败");
                    callBack.accept(result);
                });
    }

    /**
     * Asks the server for a verification code for the phone. The reply is parsed with the
     * LoginInfo type, but only isSuccess and the message are read. A transport error toasts a
     * fixed message, whereas the logins stay silent on error.
     */
    public void getCode(String phone, Consumer<Boolean> callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        RxHttp.get(HttpConfig.GET_CODE)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    BaseResultBean<LoginInfo> result = GsonUtil.fromJson(data, new TypeToken<BaseResultBean<LoginInfo>>() {
                    }.getType());
                    if (result.isSuccess()) {
                        callBack.accept(true);

                    } else {
                        callBack.accept(false);
                        ToastUtil.showMessage(context, result.getMessage());
                    }
                }, error -> {
                    callBack.accept(false);
                    ToastUtil.showMessage(context, "获取验证码失败");
                });
    }

    /**
     * Sends the registration map with a PUT and adds every entry both to the JSON body and to the
     * query string, so each field travels twice. Success toasts the server's message and calls
     * back true; a server failure calls back false and toasts; a transport error calls back false
     * silently.
     */
    public void register(Map<String, Object> map, Consumer<Boolean> callBack) {
        RxHttp.putJson(HttpConfig.REGISTER_FOR_USERNAME)
                .addAll(map)
                .addAllQuery(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    BaseResultBean result = GsonUtil.fromJson(data, new TypeToken<BaseResultBean>() {
                    }.getType());
                    if (result.isSuccess()) {
                        ToastUtil.showMessage(context, result.getMessage());
                        callBack.accept(true);
                    } else {
                        callBack.accept(false);
                        ToastUtil.showMessage(context, result.getMessage());
                    }
                }, error -> {
                    callBack.accept(false);
                });
    }

    /**
     * Sends the MD5 of the old password as a query parameter. The callback gets true only when the
     * server accepts it; a rejection calls back false with a toast, and a transport error calls
     * back false without one.
     */
    public void checkOldPwd(String oldPwd, Consumer<Boolean> callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("oldPassword", Md5Utils.getMD5(oldPwd));
        RxHttp.get(HttpConfig.CHECK_OLD_PWD)
                .addAllQuery(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    BaseResultBean result = GsonUtil.fromJson(data, new TypeToken<BaseResultBean>() {
                    }.getType());
                    if (result.isSuccess()) {
                        callBack.accept(true);
                    } else {
                        callBack.accept(false);
                        ToastUtil.showMessage(context, result.getMessage());
                    }
                }, error -> {
                    callBack.accept(false);
                });
    }
    /**
     * Same flow as checkOldPwd, using the new password's hash. The two are separate requests, so
     * callers choose their order; this method does not check the old password itself.
     */
    public void modifyPwd(String newPassword, Consumer<Boolean> callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("newPassword", Md5Utils.getMD5(newPassword));
        RxHttp.get(HttpConfig.MODIFY_PWD)
                .addAllQuery(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    BaseResultBean result = GsonUtil.fromJson(data, new TypeToken<BaseResultBean>() {
                    }.getType());
                    if (result.isSuccess()) {
                        callBack.accept(true);
                    } else {
                        callBack.accept(false);
                        ToastUtil.showMessage(context, result.getMessage());
                    }
                }, error -> {
                    callBack.accept(false);
                });
    }

    /**
     * POSTs the map as both JSON body and query string. Unlike register, it toasts only on
     * failure, not on success.
     */
    public void registerUserType(Map<String, Object> map, Consumer<Boolean> callBack) {
        RxHttp.postJson(HttpConfig.REGISTER_FOR_USERTYPE)
                .addAll(map)
                .addAllQuery(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    BaseResultBean result = GsonUtil.fromJson(data, new TypeToken<BaseResultBean>() {
                    }.getType());
                    if (result.isSuccess()) {
                        callBack.accept(true);
                    } else {
                        callBack.accept(false);
                        ToastUtil.showMessage(context, result.getMessage());
                    }
                }, error -> {
                    callBack.accept(false);
                });
    }

    /**
     * POSTs the map as both JSON body and query string. Success toasts the server message and
     * calls back true; a server failure calls back false with a toast; a transport error calls
     * back false silently.
     */
    public void activeAdd(Map<String, Object> map, Consumer<Boolean> callBack) {
        RxHttp.postJson(HttpConfig.ACTIVE_ADD)
                .addAll(map)
                .addAllQuery(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    BaseResultBean result = GsonUtil.fromJson(data, new TypeToken<BaseResultBean>() {
                    }.getType());
                    if (result.isSuccess()) {
                        ToastUtil.showMessage(context, result.getMessage());
                        callBack.accept(true);
                    } else {
                        callBack.accept(false);
                        ToastUtil.showMessage(context, result.getMessage());
                    }
                }, error -> {
                    callBack.accept(false);
                });
    }

    /**
     * Serializes feedbackAddInfo with a new default Gson, which leaves null fields out, and passes
     * that JSON text to addAll to form the body. The callback gets the parsed result whether or
     * not it succeeded, with a toast added on failure. A transport error only toasts the exception
     * message and never calls the callback.
     */
    public void FeedbackAdd(FeedbackAddInfo feedbackAddInfo, Consumer<BaseResultBean> callBack) {
        RxHttp.postJson(HttpConfig.FEEDBACK_ADD)
                .addAll(new Gson().toJson(feedbackAddInfo).toString())
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    BaseResultBean result = GsonUtil.fromJson(data, new TypeToken<BaseResultBean>() {
                    }.getType());
                    if (result.isSuccess()) {
                        callBack.accept(result);
                    } else {
                        callBack.accept(result);
                        ToastUtil.showMessage(context, result.getMessage());
                    }
                }, error -> {
                    ToastUtil.showMessage(context, error.getMessage());

                });
    }

    /**
     * Same flow as FeedbackAdd, sent with PUT. It does not refresh user_info1 or currentUser, so
     * getUser keeps returning the stored copy until clearCurrentUser runs and storage is
     * rewritten.
     */
    public void userEdit(EditUserInfoBean editInfo, Consumer<BaseResultBean> callBack) {
        RxHttp.putJson(HttpConfig.USER_EDIT)
                .addAll(new Gson().toJson(editInfo).toString())
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    BaseResultBean result = GsonUtil.fromJson(data, new TypeToken<BaseResultBean>() {
                    }.getType());
                    if (result.isSuccess()) {
                        callBack.accept(result);
                    } else {
                        callBack.accept(result);
                        ToastUtil.showMessage(context, result.getMessage());
                    }
                }, error -> {
                    ToastUtil.showMessage(context, error.getMessage());

                });
    }

    /**
     * The raw BaseResultBean variable is filled through a TypeToken for a List of DictBean, so the
     * element type comes from the token, not from the declared variable. The callback runs on both
     * success and server failure; a transport error only toasts.
     */
    public void getDict(String dictCode, Consumer<BaseResultBean<List<DictBean>>> callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("dictCode", dictCode);
        RxHttp.get(HttpConfig.DICT)
                .addAllQuery(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    BaseResultBean result = GsonUtil.fromJson(data, new TypeToken<BaseResultBean<List<DictBean>>>() {
                    }.getType());
                    if (result.isSuccess()) {
                        callBack.accept(result);
                    } else {
                        callBack.accept(result);
                        ToastUtil.showMessage(context, result.getMessage());
                    }
                }, error -> {
                    ToastUtil.showMessage(context, error.getMessage());
                });
    }

    /**
     * Sends type as the userType query parameter and reports like getDict: the callback on either
     * server outcome, only a toast on error. The locally stored user is not updated here.
     */
    public void changeUserType(String type, Consumer<BaseResultBean<Object>> callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("userType", type);
        RxHttp.get(HttpConfig.ChangeUserType)
                .addAllQuery(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    BaseResultBean<Object> result = GsonUtil.fromJson(data, new TypeToken<BaseResultBean<Object>>() {
                    }.getType());
                    if (result.isSuccess()) {
                        callBack.accept(result);
                    } else {
                        callBack.accept(result);
                        ToastUtil.showMessage(context, result.getMessage());
                    }
                }, error -> {
                    ToastUtil.showMessage(context, error.getMessage());
                });
    }

    /**
     * Shared by every instance and by the static helpers. getUser fills it lazily from storage,
     * and clearCurrentUser empties it so the next getUser parses storage again; the network
     * handlers that clear it run on the main thread.
     */
    private static UserInfoBean currentUser;

    /**
     * Sends no parameters. Only a successful result reaches the callback; server failures and
     * transport errors only toast, so a waiting caller gets no call. The returned user is not
     * written to storage or to currentUser.
     */
    public void userQueryById(Consumer<UserInfoBean> accept) {
        Map<String, Object> map = new HashMap<>();
        RxHttp.get(HttpConfig.USER_QUERY_BY_ID)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    BaseResultBean<UserInfoBean> result = GsonUtil.fromJson(data, new TypeToken<BaseResultBean<UserInfoBean>>() {
                    }.getType());
                    if (result.isSuccess()) {
                        accept.accept(result.getResult());
                    } else {
                        ToastUtil.showMessage(context, result.getMessage());
                    }
                }, error -> {
                    ToastUtil.showMessage(context, error.getMessage());
                });
    }

    /**
     * Parses a list-shaped result of AuditBean; the callback gets the list only on success, and
     * otherwise a toast is shown.
     */
    public void userCheckRoleQueryById(Consumer<List<AuditBean>> accept) {
        Map<String, Object> map = new HashMap<>();
        RxHttp.get(HttpConfig.USER_AUDIT_QUERY_BY_ID)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    BaseResultListBean<AuditBean> result = GsonUtil.fromJson(data, new TypeToken<BaseResultListBean<AuditBean>>() {
                    }.getType());
                    if (result.isSuccess()) {
                        accept.accept(result.getResult());
                    } else {
                        ToastUtil.showMessage(context, result.getMessage());
                    }
                }, error -> {
                    ToastUtil.showMessage(context, error.getMessage());
                });
    }

    /**
     * On success the whole parsed result, not just its list, is stored under points_info1, which
     * is the shape getUserPoints parses back. A server failure toasts and skips the callback,
     * while a transport error calls back with an empty list.
     */
    public void getPointInfo(Consumer<ArrayList<PointsBean>> accept) {
        Map<String, Object> map = new HashMap<>();
        RxHttp.get(HttpConfig.POINTS)
                .addAllQuery(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    BaseResultListBean<PointsBean> result = GsonUtil.fromJson(data, new TypeToken<BaseResultListBean<PointsBean>>() {
                    }.getType());
                    if (result.isSuccess()) {
                        MMKVUtils.getInstance().putObject("points_info1", result);
                        accept.accept(result.getResult());
                    } else {
                        ToastUtil.showMessage(context, result.getMessage());
                    }
                }, error -> {
                    accept.accept(new ArrayList<>());
                });
    }

    /**
     * Loads one page of settlement records. Dates and search key are added only when non-null and
     * non-empty, so blank filters are omitted; for example, startday null with enday set sends
     * only pageNo and endTime. The callback gets records on success, nothing on server failure
     * (only a toast), and an empty list on transport error.
     */
    public void getTransportSettle(int pageNo, String startday, String enday, String searchKey, Consumer<ArrayList<TransportSettleBean>> accept) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        if (startday != null && startday.length() > 0)
            map.put("startTime", startday);
        if (enday != null && enday.length() > 0)
            map.put("endTime", enday);
        if (searchKey != null && searchKey.length() > 0)
            map.put("searchkey", searchKey);
        RxHttp.get(HttpConfig.TransportSettle)
                .addAllQuery(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    BaseResultBean<ListResultBean<TransportSettleBean>> result = GsonUtil.fromJson(data, new TypeToken<BaseResultBean<ListResultBean<TransportSettleBean>>>() {
                    }.getType());
                    if (result.isSuccess()) {

                        // Only the records list is passed on; any other paging fields in the
                        // wrapper are dropped here.
                        accept.accept(result.getResult().records);
                    } else {
                        ToastUtil.showMessage(context, result.getMessage());
                    }
                }, error -> {
                    accept.accept(new ArrayList<>());
                });
    }

    /**
     * Uses the same optional filters as getTransportSettle without pageNo and returns one
     * statistics object. A transport error calls back with null, so the callback must accept null;
     * a server failure only toasts.
     */
    public void getTransportSettleStatistics(String startday, String enday, String searchKey, Consumer<TransportSelttleStateBean> accept) {
        Map<String, Object> map = new HashMap<>();
        if (startday != null && startday.length() > 0)
            map.put("startTime", startday);
        if (enday != null && enday.length() > 0)
            map.put("endTime", enday);
        if (searchKey != null && searchKey.length() > 0)
            map.put("searchkey", searchKey);
        RxHttp.get(HttpConfig.TransportSettleStatistics)
                .addAllQuery(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    BaseResultBean<TransportSelttleStateBean> result = GsonUtil.fromJson(data, new TypeToken<BaseResultBean<TransportSelttleStateBean>>() {
                    }.getType());
                    if (result.isSuccess()) {
                        accept.accept(result.getResult());
                    } else {
                        ToastUtil.showMessage(context, result.getMessage());
                    }
                }, error -> {
                    accept.accept(null);
                });
    }

    /**
     * Loads one page of user records. The callback receives the records on success and an empty
     * list on both server failure and transport error, so it is called in each case.
     */
    public void getCGLYInfo(int pageNo, Consumer<ArrayList<UserInfoBean>> accept) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        RxHttp.get(HttpConfig.CGLY_LIST)
                .addAllQuery(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    BaseResultBean<ListResultBean<UserInfoBean>> result = GsonUtil.fromJson(data, new TypeToken<BaseResultBean<ListResultBean<UserInfoBean>>>() {
                    }.getType());
                    if (result.isSuccess()) {
                        MMKVUtils.getInstance().putObject("points_info1", result);
                        accept.accept(result.getResult().records);
                    } else {
                        accept.accept(new ArrayList<>());
                        ToastUtil.showMessage(context, result.getMessage());
                    }
                }, error -> {
                    accept.accept(new ArrayList<>());
                });
    }

    /**
     * Parses a list-shaped result of AreaBean; only success reaches the callback, and failures and
     * errors only toast.
     */
    public void getAddressInfo(Consumer<ArrayList<AreaBean>> accept) {
        Map<String, Object> map = new HashMap<>();
        RxHttp.get(HttpConfig.ADDRESS)
                .addAllQuery(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    BaseResultListBean<AreaBean> result = GsonUtil.fromJson(data, new TypeToken<BaseResultListBean<AreaBean>>() {
                    }.getType());
                    if (result.isSuccess()) {
                        accept.accept(result.getResult());
                    } else {
                        ToastUtil.showMessage(context, result.getMessage());
                    }
                }, error -> {
                    ToastUtil.showMessage(context, error.getMessage());
                });
    }

    /**
     * Parses a list-shaped result of UserJGBean; only success reaches the callback, and failures
     * and errors only toast.
     */
    public void getJGInfo(Consumer<ArrayList<UserJGBean>> accept) {
        Map<String, Object> map = new HashMap<>();
        RxHttp.get(HttpConfig.TOTAL_JG_INFO)
                .addAllQuery(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    BaseResultListBean<UserJGBean> result = GsonUtil.fromJson(data, new TypeToken<BaseResultListBean<UserJGBean>>() {
                    }.getType());
                    if (result.isSuccess()) {
                        accept.accept(result.getResult());
                    } else {
                        ToastUtil.showMessage(context, result.getMessage());
                    }
                }, error -> {
                    ToastUtil.showMessage(context, error.getMessage());
                });
    }

    /**
     * Same endpoint constant, parsing and reporting as getJGInfo.
     */
    public void getKCInfo(Consumer<ArrayList<UserJGBean>> accept) {
        Map<String, Object> map = new HashMap<>();
        RxHttp.get(HttpConfig.TOTAL_JG_INFO)
                .addAllQuery(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    BaseResultListBean<UserJGBean> result = GsonUtil.fromJson(data, new TypeToken<BaseResultListBean<UserJGBean>>() {
                    }.getType());
                    if (result.isSuccess()) {
                        accept.accept(result.getResult());
                    } else {
                        ToastUtil.showMessage(context, result.getMessage());
                    }
                }, error -> {
                    ToastUtil.showMessage(context, error.getMessage());
                });
    }

    /**
     * Parses one DeviceRtBean; only success reaches the callback, and failures and errors only
     * toast.
     */
    public void getDeviceInfo(Consumer<DeviceRtBean> accept) {
        Map<String, Object> map = new HashMap<>();
        RxHttp.get(HttpConfig.TOTAL_Device_INFO)
                .addAllQuery(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    BaseResultBean<DeviceRtBean> result = GsonUtil.fromJson(data, new TypeToken<BaseResultBean<DeviceRtBean>>() {
                    }.getType());
                    if (result.isSuccess()) {
                        accept.accept(result.getResult());
                    } else {
                        ToastUtil.showMessage(context, result.getMessage());
                    }
                }, error -> {
                    ToastUtil.showMessage(context, error.getMessage());
                });
    }

    /**
     * 获取本地保存的用户信息
     */
    public static UserInfoBean getUserInfo1() {
        // Returns the user held inside the stored login info, not the separately stored user_info1
        // that getUser reads. It skips the currentUser cache and parses storage on every call.
        String login_info1 = MMKVUtils.getInstance().getString("login_info1", "");
        LoginInfo loginInfo = GsonUtil.fromJson(login_info1, new TypeToken<LoginInfo>() {
        }.getType());
        return loginInfo.getUserInfo();
    }

    /**
     * 获取当前用户
     */
    public static UserInfoBean getUser() {
        // Returns the cached user when present. Otherwise it parses user_info1 and caches the
        // result; if parsing gives null, the cache stays null and the next call reads storage
        // again.
        if (currentUser != null) {
            return currentUser;
        }
        String user_info = MMKVUtils.getInstance().getString("user_info1", "");
        currentUser = GsonUtil.fromJson(user_info, new TypeToken<UserInfoBean>() {
        }.getType());
        return currentUser;
    }

    /**
     * The login methods call this after writing user_info1 so getUser stops returning the previous
     * account. The stored entry itself is left in place.
     */
    public static void clearCurrentUser(){
        currentUser=null;
    }

    /**
     * 审核角色的存储键
     */
    public static String getAuditRolesKey() {
        // No method in this class reads or writes this key; it only supplies the string.
        return "audit_roles";
    }

    /**
     * 获取积分
     */
    public static List<PointsBean> getUserPoints() {
        // Parses the whole result that getPointInfo stores and returns its list. If parsing yields
        // null, the caller gets a new empty list; a stored result whose list field is null still
        // returns null.
        String points_info = MMKVUtils.getInstance().getString("points_info1", "");
        BaseResultListBean<PointsBean> baseResultListBean = GsonUtil.fromJson(points_info, new TypeToken<BaseResultListBean<PointsBean>>() {
        }.getType());
        if (baseResultListBean == null) {
            return new ArrayList<>();
        }
        return baseResultListBean.getResult();
    }

    /**
     * No parameters are sent. The callback gets the records only on success; server failures and
     * transport errors are ignored, so it may never run.
     */
    public void getNewVersion(Consumer<List<UpdateBean>> accept) {
        Map<String, Object> map = new HashMap<>();
        RxHttp.get(HttpConfig.VERSION)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    BaseResultBean<ListResultBean<UpdateBean>> result = GsonUtil.fromJson(data, new TypeToken<BaseResultBean<ListResultBean<UpdateBean>>>() {
                    }.getType());
                    if (result.isSuccess()) {
                        accept.accept(result.getResult().records);
                    }
                }, error -> {
                });
    }

    /**
     * Requests article records under the parent code, ten per page, for the caller's pageNo. Only
     * success reaches the callback; failures and errors are dropped silently, so a caller showing
     * a loading state gets no signal to end it.
     */
    public void getArticle(String code, int pageNo, Consumer<List<ArticleBean>> accept) {
        Map<String, Object> map = new HashMap<>();
        map.put("parentCode", code);
        map.put("pageSize", 10);
        map.put("pageNo", pageNo);
        RxHttp.get(HttpConfig.ArticleList)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    BaseResultBean<ListResultBean<ArticleBean>> result = GsonUtil.fromJson(data, new TypeToken<BaseResultBean<ListResultBean<ArticleBean>>>() {
                    }.getType());
                    if (result.isSuccess()) {
                        accept.accept(result.getResult().records);
                    }
                }, error -> {
                });
    }

    /**
     * searchKey is added only when non-null and non-empty, and the page size is fixed at 10.
     * Unlike the list loaders, the callback receives the whole UserTransportSupplyBean rather than
     * a records list, and only on success.
     */
    public void getSupplyOfMaterial(String searchKey, int pageNo, Consumer<UserTransportSupplyBean> accept) {
        Map<String, Object> map = new HashMap<>();
        if (searchKey != null && searchKey.length() > 0)
            map.put("searchKey", searchKey);
        map.put("pageNo", pageNo);
        map.put("pageSize", 10);
        RxHttp.get(HttpConfig.Supply_of_material)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    BaseResultBean<UserTransportSupplyBean> result = GsonUtil.fromJson(data, new TypeToken<BaseResultBean<UserTransportSupplyBean>>() {
                    }.getType());
                    if (result.isSuccess()) {
                        accept.accept(result.getResult());
                    }
                }, error -> {
                });
    }



    /**
     * The banner type falls back when bannerType is null or empty; for example,
     * getHomeBanner(null, cb) sends type=mobile-index-banner with pageSize 10. Only success
     * reaches the callback, with the records.
     */
    public void getHomeBanner(String bannerType, Consumer<List<HomeBannerBean>> accept) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", 10);
        String type = bannerType;
        if (type == null || type.length() == 0) {
            type = "mobile-index-banner";
        }
        map.put("type", type);
        RxHttp.get(HttpConfig.BannerList)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    BaseResultBean<ListResultBean<HomeBannerBean>> result = GsonUtil.fromJson(data, new TypeToken<BaseResultBean<ListResultBean<HomeBannerBean>>>() {
                    }.getType());
                    if (result.isSuccess()) {
                        accept.accept(result.getResult().records);
                    }
                }, error -> {
                });
    }
    /**
     * Parses one HomeDataBoardBean; only success reaches the callback, and failures and errors are
     * ignored.
     */
    public void getHomeDataBoard(Consumer<HomeDataBoardBean> accept) {
        Map<String, Object> map = new HashMap<>();
        RxHttp.get(HttpConfig.data_borad)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    BaseResultBean<HomeDataBoardBean> result = GsonUtil.fromJson(data, new TypeToken<BaseResultBean<HomeDataBoardBean>>() {
                    }.getType());
                    if (result.isSuccess()) {
                        accept.accept(result.getResult());
                    }
                }, error -> {
                });
    }

    /**
     * Parses a list-shaped result of board device entries; only success reaches the callback, and
     * failures and errors are ignored.
     */
    public void getHomeDataBoardDevice(Consumer<List<HomeDataBoardDeviceBean>> accept) {
        Map<String, Object> map = new HashMap<>();
        RxHttp.get(HttpConfig.data_borad_device)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    BaseResultListBean<HomeDataBoardDeviceBean> result = GsonUtil.fromJson(data, new TypeToken<BaseResultListBean<HomeDataBoardDeviceBean>>() {
                    }.getType());
                    if (result.isSuccess()) {
                        accept.accept(result.getResult());
                    }
                }, error -> {
                });
    }

    /**
     * POSTs lat and lng as JSON numbers and adds the username from getUser when one is present.
     * This may parse user_info1 on first use. The callback gets the parsed result on both success
     * and failure; a transport error is dropped without calling it.
     */
    public void pushLoc(double lat, double lng,Consumer<BaseResultBean> accept) {
        Map<String, Object> map = new HashMap<>();
        map.put("lat", lat);
        map.put("lng", lng);
        UserInfoBean user = getUser();
        if (user!=null&&user.getUsername() != null)
            map.put("username",user.getUsername());
        RxHttp.postJson(HttpConfig.update_worker_location)
                .addAll( map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    BaseResultBean result = GsonUtil.fromJson(data, new TypeToken<BaseResultBean>() {
                    }.getType());
                    if (result.isSuccess()) {
                        accept.accept(result);
                    }else {
                        accept.accept(result);
                    }
                }, error -> {
                });
    }
        /**
         * Parses one WorkTimeBean. A server failure calls back with null, while a transport error
         * only toasts and skips the callback.
         */
        public void getWokerTime(Consumer<WorkTimeBean> accept) {
        RxHttp.get(HttpConfig.get_worktime)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    BaseResultBean<WorkTimeBean> result = GsonUtil.fromJson(data, new TypeToken<BaseResultBean<WorkTimeBean>>() {
                    }.getType());
                    if (result.isSuccess()) {
                        accept.accept(result.getResult());
                    }else {
                        accept.accept(null);
                    }
                }, error -> {
                    ToastUtil.showMessage(context, error.getMessage());
                });
    }
}
