package com.qd.jggl_app;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.qd.jggl_app.model.CategoryBean;
import com.qd.jggl_app.ui.user.UserViewModel;
import com.qd.jggl_app.util.MMKVUtils;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import rxhttp.wrapper.param.RxHttp;

/**
 * The application: sets up routing, images and the HTTP client, and holds the session-wide flags.
 */
public class AppContext extends Application {
    private static AppContext appContext;

    /** Deep link of an opened push notification, shown once main is up. */
    public static String deepLinkUrl;
    /** All activity types, loaded by the activity board. */
    public static List<CategoryBean> allActiveTypeBeans;

    /** The splash ad shows once per process. */
    public boolean needShowSplashAd = true;
    /** The pop-up ad on main shows once per process. */
    public boolean needShowDiglogAd = true;

    public static AppContext getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        ARouter.init(this);
        Fresco.initialize(this);
        // Each request carries the token saved at login (jeecg reads X-Access-Token).
        RxHttp.init(new OkHttpClient.Builder().addInterceptor(chain -> {
            String token = MMKVUtils.getInstance().getString("token1", "");
            Request request = chain.request();
            if (!TextUtils.isEmpty(token)) {
                request = request.newBuilder().header("X-Access-Token", token).build();
            }
            return chain.proceed(request);
        }).build());
    }

    /**
     * After a successful login: open main and close the login screen.
     */
    public void checkLogin(Activity activity) {
        ARouter.getInstance().build("/app/home/main").navigation();
        activity.finish();
    }

    /**
     * Ends the session as the mine tab's log out does and starts again from the splash.
     */
    public void loginOut(Activity activity) {
        MMKVUtils.getInstance().putString("login_info1", "");
        MMKVUtils.getInstance().putString("user_info1", "");
        MMKVUtils.getInstance().putString("token1", "");
        MMKVUtils.getInstance().putString("points_info1", "");
        UserViewModel.clearCurrentUser();
        activity.finish();
        ARouter.getInstance().build("/app/user/splash").navigation();
    }
}
