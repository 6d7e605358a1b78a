/*
 * Sends the home screen's server requests and hands the parsed results back through callbacks.
 * Each public method builds a parameter map, sends it with RxHttp to an endpoint from HttpConfig,
 * and receives the raw response body as a string on the Android main thread. It then parses that
 * string with GsonUtil into a generic result wrapper and passes the payload to the caller's
 * Consumer. When the wrapper reports failure, a toast shows the server message through the stored
 * Context. The only shared state is that Context; every method returns at once, and nothing orders
 * one request before another.
 */
package com.qd.jggl_app.ui.home;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.qd.jggl_app.http.HttpConfig;
import com.qd.jggl_app.model.ActiveBean;
import com.qd.jggl_app.model.BaseResultBean;
import com.qd.jggl_app.model.BaseResultListBean;
import com.qd.jggl_app.model.CategoryBean;
import com.qd.jggl_app.model.ListResultBean;
import com.qd.jggl_app.model.TreeListBean;
import com.qd.jggl_app.ui.home.model.CarApplyBean;
import com.qd.jggl_app.ui.home.model.DepartUserInfo;
import com.qd.jggl_app.ui.home.model.PlantReportBean;
import com.qd.jggl_app.ui.home.model.SysDepartInfo;
import com.qd.jggl_app.util.GsonUtil;
import com.qd.jggl_app.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

public class HomeViewModel {

    /**
     * Used only as the Context for ToastUtil messages, and held for as long as this object lives.
     */
    private Context context;

    public HomeViewModel(Context context) {
        this.context = context;
    }

    /**
     * Passes on only the children of the first root node in the returned tree, not the root list
     * itself. If the server reports success with an empty list, get(0) throws inside the success
     * lambda, and RxJava routes that to the error lambda, which only prints the stack trace.
     */
    public void queryMyDeptTreelist(Consumer<List<SysDepartInfo>> consumer) {
        JsonObject jsonObject = new JsonObject();
        // No query parameters are added, so the request carries only what RxHttp adds globally.
        Observable<String> observable = RxHttp.get(HttpConfig.QUERY_MY_DEPT_TREELIST)
                .asString()
                .observeOn(AndroidSchedulers.mainThread());
        // Runs on the main thread because of observeOn. The consumer and the toast can therefore
        // touch views directly.
        observable.subscribe(s -> {
            BaseResultListBean<SysDepartInfo> resultBean = GsonUtil.fromJson(s, new TypeToken<BaseResultListBean<SysDepartInfo>>() {
            }.getType());
            if (resultBean.isSuccess()) {
                consumer.accept((resultBean.getResult().get(0).getChildren()));
            } else {
                ToastUtil.showMessage(context, resultBean.getMessage());
            }
        }, e -> e.printStackTrace());
    }

    /**
     * Fetches one page of users for a department. All three parameters are always sent, even when
     * depId is null. The wrapper's result is a page object, and only its records list reaches the
     * consumer.
     */
    public void queryDepartUserlist(String depId, int pageNo, int pageSize, Consumer<List<DepartUserInfo.DepartUserInfoBean>> consumer) {
        Map<String, Object> map = new HashMap<>();
        map.put("depId", depId);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        Observable<String> observable = RxHttp.get(HttpConfig.QUERY_DEPART_USERLIST)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(s -> {
            BaseResultBean<DepartUserInfo> resultBean = GsonUtil.fromJson(s, new TypeToken<BaseResultBean<DepartUserInfo>>() {
            }.getType());
            if (resultBean.isSuccess()) {
                // On success the consumer gets only the records of the page object, so paging
                // fields such as totals are dropped here.
                consumer.accept((resultBean.getResult().getRecords()));
            } else {
                ToastUtil.showMessage(context, resultBean.getMessage());
            }
        }, e -> e.printStackTrace());
    }

    /**
     * 我的动态接口
     *
     * @param type
     * @param pageNo
     * @param pageSize
     * @param consumer
     */
    public void queryMyActives(String type, String searchMode, String searchContent, int pageNo, int pageSize, Consumer<List<ActiveBean>> consumer) {
        // Filters are optional. A null type or searchMode is left out of the query, and
        // searchContent is sent only when it is non-null and non-empty. For example, type=null,
        // searchMode="1", searchContent="" gives pageNo, pageSize, isComplete=1, column=createTime
        // and order=desc.
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        if (type != null)
            map.put("event_type", type);
        if (searchMode != null)
            map.put("isComplete", searchMode);
        if (searchContent != null && searchContent.length() > 0)
            map.put("name", searchContent);
        // The sort is fixed to newest first by creation time; callers cannot change it.
        map.put("column", "createTime");
        map.put("order", "desc");
        Observable<String> observable = RxHttp.get(HttpConfig.MY_ACTIVE)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread());
        // On failure only a toast is shown and the consumer is not called. A caller waiting on the
        // callback to end a refresh gets no signal in that case or on a network error.
        observable.subscribe(s -> {
            BaseResultBean<ListResultBean<ActiveBean>> resultBean = GsonUtil.fromJson(s, new TypeToken<BaseResultBean<ListResultBean<ActiveBean>>>() {
            }.getType());
            if (resultBean.isSuccess()) {
                consumer.accept((resultBean.getResult().records));
            } else {
                ToastUtil.showMessage(context, resultBean.getMessage());
            }
        }, e -> e.printStackTrace());
    }

    /**
     * 查询所有动态接口
     *
     * @param type
     * @param searchMode
     * @param searchContent
     * @param pageNo
     * @param pageSize
     * @param consumer
     */
    public void queryAllActives(String type, String searchMode, String searchContent, int pageNo, int pageSize, Consumer<List<ActiveBean>> consumer) {
        // Applies the same optional-filter rules as queryMyActives but sends no column or order.
        // Any sorting is therefore left to the endpoint.
        Map<String, Object> map = new HashMap<>();
        if (type != null)
            map.put("event_type", type);
        if (searchMode != null)
            map.put("isComplete", searchMode);
        if (searchContent != null && searchContent.length() > 0)
            map.put("name", searchContent);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        Observable<String> observable = RxHttp.get(HttpConfig.ALL_ACTIVE)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(s -> {
            BaseResultBean<ListResultBean<ActiveBean>> resultBean = GsonUtil.fromJson(s, new TypeToken<BaseResultBean<ListResultBean<ActiveBean>>>() {
            }.getType());
            if (resultBean.isSuccess()) {
                consumer.accept((resultBean.getResult().records));
            } else {
                ToastUtil.showMessage(context, resultBean.getMessage());
            }
        }, e -> e.printStackTrace());
    }


    /**
     * Lists plan reports. Here type is sent as yearText rather than event_type. The search text is
     * wrapped in asterisks, so "road" is sent as name=*road*.
     */
    public void queryPlanPublic(String type, String searchMode, String searchContent, int pageNo, int pageSize, Consumer<List<PlantReportBean>> consumer) {
        Map<String, Object> map = new HashMap<>();
        if (type != null)
            map.put("yearText", type);
        if (searchMode != null)
            map.put("isComplete", searchMode);
        if (searchContent != null && searchContent.length() > 0)
            map.put("name", "*" + searchContent + "*");
        map.put("pageNo", pageNo);
        map.put("column", "createTime");
        map.put("order", "desc");
        map.put("pageSize", pageSize);
        Observable<String> observable = RxHttp.get(HttpConfig.PLAN_PUBLISH_LIST)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(s -> {
            BaseResultBean<ListResultBean<PlantReportBean>> resultBean = GsonUtil.fromJson(s, new TypeToken<BaseResultBean<ListResultBean<PlantReportBean>>>() {
            }.getType());
            // The consumer receives the records list exactly as parsed. If the server omits
            // records, it can be null.
            if (resultBean.isSuccess()) {
                consumer.accept((resultBean.getResult().records));
            } else {
                // Unlike the activity queries, a server-reported failure still calls the consumer,
                // with an empty list, before the toast. The caller therefore always gets a
                // callback unless the request itself errors, in which case the stack trace is only
                // printed.
                consumer.accept(new ArrayList<>());
                ToastUtil.showMessage(context, resultBean.getMessage());
            }
        }, e -> e.printStackTrace());
    }

    /**
     * Applies the same filter and wildcard rules as queryPlanPublic against the endpoint for the
     * user's own plan reports. It also falls back to an empty list on a failed result.
     */
    public void queryMyPlanPublic(String type, String searchMode, String searchContent, int pageNo, int pageSize, Consumer<List<PlantReportBean>> consumer) {
        Map<String, Object> map = new HashMap<>();
        if (type != null)
            map.put("yearText", type);
        if (searchMode != null)
            map.put("isComplete", searchMode);
        if (searchContent != null && searchContent.length() > 0)
            map.put("name", "*" + searchContent + "*");
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("column", "createTime");
        map.put("order", "desc");
        Observable<String> observable = RxHttp.get(HttpConfig.MY_PLAN_PUBLISH_LIST)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(s -> {
            BaseResultBean<ListResultBean<PlantReportBean>> resultBean = GsonUtil.fromJson(s, new TypeToken<BaseResultBean<ListResultBean<PlantReportBean>>>() {
            }.getType());
            if (resultBean.isSuccess()) {
                consumer.accept((resultBean.getResult().records));
            } else {
                // The empty list is passed before the toast, so the consumer runs even when no
                // message is shown.
                consumer.accept(new ArrayList<>());
                ToastUtil.showMessage(context, resultBean.getMessage());
            }
        }, e -> e.printStackTrace());
    }


    /**
     * Lists car applications. Here type maps to carType and searchMode to handingResult. The
     * search text is wrapped in asterisks and sent as userName, so "li" becomes userName=*li*.
     */
    public void queryCarApply(String type, String searchMode, String searchContent, int pageNo, int pageSize, Consumer<List<CarApplyBean>> consumer) {
        Map<String, Object> map = new HashMap<>();
        if (type != null)
            map.put("carType", type);
        if (searchMode != null)
            map.put("handingResult", searchMode);
        if (searchContent != null && searchContent.length() > 0)
            map.put("userName", "*" + searchContent + "*");
        map.put("column", "createTime");
        map.put("order", "desc");
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);

        Observable<String> observable = RxHttp.get(HttpConfig.CAR_APPLY_LIST)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(s -> {
            BaseResultBean<ListResultBean<CarApplyBean>> resultBean = GsonUtil.fromJson(s, new TypeToken<BaseResultBean<ListResultBean<CarApplyBean>>>() {
            }.getType());
            // A failed result only shows a toast. Unlike the plan report queries, no empty list is
            // passed.
            if (resultBean.isSuccess()) {
                consumer.accept((resultBean.getResult().records));
            } else {
                ToastUtil.showMessage(context, resultBean.getMessage());
            }
        }, e -> e.printStackTrace());
    }

    /**
     * Applies the same carType and handingResult filters as queryCarApply, but the search text
     * goes out unchanged under name, without asterisks. A caller switching between the two lists
     * gets different matching behaviour for the same input.
     */
    public void queryMyCarApply(String type, String searchMode, String searchContent, int pageNo, int pageSize, Consumer<List<CarApplyBean>> consumer) {
        Map<String, Object> map = new HashMap<>();
        if (type != null)
            map.put("carType", type);
        if (searchMode != null)
            map.put("handingResult", searchMode);
        if (searchContent != null && searchContent.length() > 0)
            map.put("name", searchContent);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("column", "createTime");
        map.put("order", "desc");
        Observable<String> observable = RxHttp.get(HttpConfig.MY_CAR_APPLY_LIST)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(s -> {
            BaseResultBean<ListResultBean<CarApplyBean>> resultBean = GsonUtil.fromJson(s, new TypeToken<BaseResultBean<ListResultBean<CarApplyBean>>>() {
            }.getType());
            if (resultBean.isSuccess()) {
                consumer.accept((resultBean.getResult().records));
            } else {
                ToastUtil.showMessage(context, resultBean.getMessage());
            }
        }, e -> e.printStackTrace());
    }


    /**
     * Fetches one activity by id and passes the parsed object itself rather than a list. On
     * failure the consumer is not called.
     */
    public void queryActive(String id, Consumer<ActiveBean> consumer) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        Observable<String> observable = RxHttp.get(HttpConfig.ACTIVE_DETAIL)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(s -> {
            BaseResultBean<ActiveBean> resultBean = GsonUtil.fromJson(s, new TypeToken<BaseResultBean<ActiveBean>>() {
            }.getType());
            if (resultBean.isSuccess()) {
                consumer.accept(resultBean.getResult());
            } else {
                ToastUtil.showMessage(context, resultBean.getMessage());
            }
        }, e -> e.printStackTrace());
    }

    /**
     * Changes an activity's status, reporting the outcome as a boolean. The outcome is true only
     * when the parsed wrapper says success; false covers both a server-reported failure and any
     * request or parse error.
     */
    public void modifyActiveState(String id, int status, Consumer<Boolean> consumer) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("status", status);
        // addAll puts id and status into the JSON body, and addAllQuery also appends them to the
        // URL. Both therefore carry the same values.
        Observable<String> observable = RxHttp.putJson(HttpConfig.MODIFY_ACTIVE_STATE)
                .addAll(map)
                .addAllQuery(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(s -> {
            // Uses the raw BaseResultBean type, so only the success flag and the message are read.
            // The result field is never used here.
            BaseResultBean<String> resultBean = GsonUtil.fromJson(s, new TypeToken<BaseResultBean>() {
            }.getType());
            if (resultBean.isSuccess()) {
                // On success the server message is shown before true is passed. On failure false
                // is passed first and the toast follows.
                ToastUtil.showMessage(context, resultBean.getMessage());
                consumer.accept(true);
            } else {
                consumer.accept(false);
                ToastUtil.showMessage(context, resultBean.getMessage());
            }
        }, e -> consumer.accept(false));
    }

    /**
     * Deletes an activity by id, sending the id both in the JSON body and as a query parameter. It
     * follows the same true/false and toast pattern as modifyActiveState.
     */
    public void deleteActiveState(String id, Consumer<Boolean> consumer) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        Observable<String> observable = RxHttp.deleteJson(HttpConfig.DELETE_ACTIVE_STATE)
                .addAll(map)
                .addAllQuery(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(s -> {
            BaseResultBean<String> resultBean = GsonUtil.fromJson(s, new TypeToken<BaseResultBean>() {
            }.getType());
            if (resultBean.isSuccess()) {
                ToastUtil.showMessage(context, resultBean.getMessage());
                consumer.accept(true);
            } else {
                consumer.accept(false);
                ToastUtil.showMessage(context, resultBean.getMessage());
            }
        }, e -> consumer.accept(false));
    }

    /**
     * Deletes a plan report by id, sending the id in both body and query. The boolean result
     * follows the same rules as the other delete methods.
     */
    public void deletePlantReport(String id, Consumer<Boolean> consumer) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        Observable<String> observable = RxHttp.deleteJson(HttpConfig.DELETE_PLANT_REPORT)
                .addAll(map)
                .addAllQuery(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(s -> {
            BaseResultBean<String> resultBean = GsonUtil.fromJson(s, new TypeToken<BaseResultBean>() {
            }.getType());
            if (resultBean.isSuccess()) {
                ToastUtil.showMessage(context, resultBean.getMessage());
                consumer.accept(true);
            } else {
                consumer.accept(false);
                ToastUtil.showMessage(context, resultBean.getMessage());
            }
        }, e -> consumer.accept(false));
    }


    /**
     * Deletes a car application by id. The id goes in body and query, and false is returned on a
     * failed result or any error.
     */
    public void deleteCarApply(String id, Consumer<Boolean> consumer) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        Observable<String> observable = RxHttp.deleteJson(HttpConfig.DELETE_CAR_APPLY)
                .addAll(map)
                .addAllQuery(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(s -> {
            BaseResultBean<String> resultBean = GsonUtil.fromJson(s, new TypeToken<BaseResultBean>() {
            }.getType());
            if (resultBean.isSuccess()) {
                ToastUtil.showMessage(context, resultBean.getMessage());
                consumer.accept(true);
            } else {
                consumer.accept(false);
                ToastUtil.showMessage(context, resultBean.getMessage());
            }
        }, e -> consumer.accept(false));
    }

    /**
     * Deletes an entry at the DELETE_MY_POINT endpoint by id, using the same body-plus-query id
     * and boolean callback as the other deletes.
     */
    public void deletePoints(String id, Consumer<Boolean> consumer) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        Observable<String> observable = RxHttp.deleteJson(HttpConfig.DELETE_MY_POINT)
                .addAll(map)
                .addAllQuery(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(s -> {
            BaseResultBean<String> resultBean = GsonUtil.fromJson(s, new TypeToken<BaseResultBean>() {
            }.getType());
            if (resultBean.isSuccess()) {
                ToastUtil.showMessage(context, resultBean.getMessage());
                consumer.accept(true);
            } else {
                consumer.accept(false);
                ToastUtil.showMessage(context, resultBean.getMessage());
            }
        }, e -> consumer.accept(false));
    }


    /**
     * Loads the category list under the given pcode. On success the whole list is passed as
     * parsed; on failure there is only a toast.
     */
    public void queryActivesType(String pcode, Consumer<List<CategoryBean>> consumer) {
        Map<String, Object> map = new HashMap<>();
        map.put("pcode", pcode);
        Observable<String> observable = RxHttp.get(HttpConfig.TYPE_LIST)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(s -> {
            BaseResultListBean<CategoryBean> resultBean = GsonUtil.fromJson(s, new TypeToken<BaseResultListBean<CategoryBean>>() {
            }.getType());
            if (resultBean.isSuccess()) {
                consumer.accept((resultBean.getResult()));
            } else {
                ToastUtil.showMessage(context, resultBean.getMessage());
            }
        }, e -> e.printStackTrace());
    }

    /**
     * Sends no parameters, since the map stays empty. The parsed category list is passed on whole.
     */
    public void queryUserActivesType(Consumer<List<CategoryBean>> consumer) {
        HashMap<String, Object> map = new HashMap<>();
        Observable<String> observable = RxHttp.deleteJson(HttpConfig.User_TYPE_LIST)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(s -> {
            BaseResultListBean<CategoryBean> resultBean = GsonUtil.fromJson(s, new TypeToken<BaseResultListBean<CategoryBean>>() {
            }.getType());
            if (resultBean.isSuccess()) {
                consumer.accept((resultBean.getResult()));
            } else {
                ToastUtil.showMessage(context, resultBean.getMessage());
            }
        }, e -> e.printStackTrace());
    }

    /**
     * Loads the full tree list with no parameters. The top-level list is handed over unchanged,
     * unlike queryMyDeptTreelist, which unwraps the first root's children.
     */
    public void queryTreeList(Consumer<List<TreeListBean>> consumer) {
        HashMap<String, Object> map = new HashMap<>();
        Observable<String> observable = RxHttp.get(HttpConfig.ALL_TREE_LIST)
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(s -> {
            BaseResultListBean<TreeListBean> resultBean = GsonUtil.fromJson(s, new TypeToken<BaseResultListBean<TreeListBean>>() {
            }.getType());
            // Any error in the request or in parsing reaches the error lambda, which only prints
            // the stack trace. The consumer is not called then.
            if (resultBean.isSuccess()) {
                consumer.accept((resultBean.getResult()));
            } else {
                ToastUtil.showMessage(context, resultBean.getMessage());
            }
        }, e -> e.printStackTrace());
    }
}
