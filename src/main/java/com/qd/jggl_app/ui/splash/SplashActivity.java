/*
 * Shows a cached promotional splash image with a skip countdown, then routes to the home screen or
 * the login screen depending on whether a stored token exists. onCreate reads a HomeBannerBean
 * from MMKV and shows it only if an app-wide flag allows it and the bean has an image; otherwise
 * it moves on after one second. The countdown's end, the skip button and that one-second fallback
 * all lead to gotoLoginOrMainActivity. That method cancels the timer, navigates, finishes, clears
 * the stored banner and fetches the banner list to store the first record for the next launch.
 * Tapping the image navigates first, then opens the banner's jump URL in a web screen 600 ms
 * later.
 */
package com.qd.jggl_app.ui.splash;

import android.graphics.drawable.Drawable;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.reflect.TypeToken;
import com.qd.jggl_app.AppContext;
import com.qd.jggl_app.AppManager;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseActivity;
import com.qd.jggl_app.http.HttpConfig;
import com.qd.jggl_app.model.BaseResultBean;
import com.qd.jggl_app.model.ListResultBean;
import com.qd.jggl_app.ui.home.EmptyWebActivity;
import com.qd.jggl_app.ui.home.model.HomeBannerBean;
import com.qd.jggl_app.util.GsonUtil;
import com.qd.jggl_app.util.MMKVUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

public class SplashActivity extends BaseActivity {


    @BindView(R.id.logo)
    AppCompatImageView logo;
    @BindView(R.id.tv_platform)
    AppCompatTextView tvPlatform;
    @BindView(R.id.btn_phone_login)
    AppCompatButton btnPhoneLogin;
    @BindView(R.id.btn_user_login)
    AppCompatButton btnUserLogin;
    @BindView(R.id.ll_license)
    LinearLayout llLicense;
    @BindView(R.id.sp_bg)
    ImageView mSpBgImage;
    @BindView(R.id.sp_jump_btn)
    Button mSpJumpBtn;
    @BindView(R.id.rl_ad)
    RelativeLayout adRoot;
    /**
     * Banner read from MMKV in showSplash. It is null when nothing is stored or reading failed,
     * and it stays in memory for gotoWebActivity even after the stored copy is removed.
     */
    private HomeBannerBean mSplash;

    private static final String DOWNLOAD_SPLASH = "DOWNLOAD_SPLASH";
    /**
     * MMKV key under which the next launch's banner is stored as an object.
     */
    private static final String SPLASH_PATH = "SPLASH_PATH";

    /**
     * Runs 3400 ms in total and ticks every 1000 ms. It is created with the activity but only
     * started from startClock, after the views are bound.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(3400,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the remaining time, e.g. 2400 ms left gives 2400/1000 = 2
            // and the label 跳过(2s).
            mSpJumpBtn.setText("跳过" + "(" + millisUntilFinished /1000 + "s)");
        }

        @Override
        public void onFinish() {
            mSpJumpBtn.setText("跳过" + "(" + 0 + "s)");
            // The countdown ending is one of the paths onward; cancelling in
            // gotoLoginOrMainActivity stops it from firing after a skip or a tap.
            gotoLoginOrMainActivity();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 防止第三方跳转时出现双实例
        super.onCreate(savedInstanceState);
        // The finish only happens when this instance is not the task root and was started by the
        // launcher intent (ACTION_MAIN with CATEGORY_LAUNCHER).
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                }
            }
        }
        setContentView(R.layout.activity_splash);
        // Binding must come before showAndDownSplash, because showSplash uses mSpBgImage,
        // mSpJumpBtn and adRoot.
        ButterKnife.bind(this);

        showAndDownSplash();

    }

    /**
     * 屏蔽返回建
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN of the back key is consumed, by exiting the app; ACTION_UP and all
        // other keys go to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            switch (event.getAction()) {
                case KeyEvent.ACTION_DOWN:
                    // 处理back键按下事件
                    AppManager.getAppManager().AppExit(getApplicationContext());
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }


    @OnClick({R.id.sp_bg, R.id.sp_jump_btn})
    public void onViewClicked(View view) {
        // Both ids are bound through debouncing listeners in the generated binding.
        switch (view.getId()) {
            case R.id.sp_bg:
                gotoWebActivity();
                break;
            case R.id.sp_jump_btn:
                gotoLoginOrMainActivity();
                break;
        }
    }

    private void gotoWebActivity() {
        // Navigating first finishes this activity; the web screen is opened 600 ms later on top of
        // the screen just launched.
        gotoLoginOrMainActivity();
        // The no-argument Handler uses the current thread's looper, here the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // With no banner or no jump URL, a tap on the image acts like the skip button.
                if (mSplash != null && mSplash.getJumpUrl() != null)
                    EmptyWebActivity.show(SplashActivity.this, mSplash.getJumpUrl());
            }
        }, 600);

    }

    private void showAndDownSplash(){
        showSplash();
        startImageDownLoad();
    }

    private void startImageDownLoad(){
    }

    /**
     * 闪屏显示时使用
     *
     * 获取闪屏的 本地路径
     * 获取闪屏的 跳转链接
     */
    private void showSplash() {
        mSplash = getLocalSplash();
        // All three must hold: the AppContext flag, a stored banner, and a non-empty image URL.
        if (AppContext.getAppContext().needShowSplashAd
                && mSplash!=null && !TextUtils.isEmpty(mSplash.getImg())){

            // The flag is cleared before showing, so a later showSplash call skips the ad unless
            // other code sets it back to true.
            AppContext.getAppContext().needShowSplashAd = false;
            Log.d("SplashDemo", "SplashActivity 获取本地序列化成功" + mSplash);
            Glide.with(this).load(mSplash.getImg()).dontAnimate().into(mSpBgImage);
            startClock();
        }else {
            // Fallback when there is no ad: wait 1000 ms on the skip button's handler, then route
            // onward.
            mSpJumpBtn.postDelayed(new Runnable() {
                @Override
                public void run() {
                    gotoLoginOrMainActivity();
                }
            },1000);

        }
    }

    private HomeBannerBean getLocalSplash() {
        HomeBannerBean bean = null;
        try {
            // Any exception while reading or deserializing is logged and yields null, which sends
            // showSplash to the no-ad branch.
            bean = MMKVUtils.getInstance().getObject(SPLASH_PATH, HomeBannerBean.class);
        }catch (Exception e){
            Log.d("SplashDemo", "SplashActivity 获取本地序列化闪屏失败" + e.getMessage());
        }
        return bean;
    }

    private void startClock(){
        countDownTimer.start();
        adRoot.setVisibility(View.VISIBLE);
    }

    private void gotoLoginOrMainActivity() {
        // Cancelling first keeps onFinish from navigating a second time after a skip or a tap;
        // cancelling a timer that was never started does nothing.
        countDownTimer.cancel();
        // A non-empty token1 goes to the home route; an empty or absent one goes to login.
        if (!TextUtils.isEmpty(MMKVUtils.getInstance().getString("token1", "")))
            ARouter.getInstance().build("/app/home/main").navigation();
        else
            ARouter.getInstance().build("/app/user/login").navigation();
        finish();

        // The banner is cleared so it is not shown again. If the request below fails or returns no
        // records, the next launch takes the one-second fallback.
        MMKVUtils.getInstance().remove(SPLASH_PATH);

        // 下一次开屏的数据 - 准备好
        Map<String,Object> params = new HashMap<>();
        params.put("pageSize",10);
        // pageSize is 10, but only the first record is used.
        params.put("type","mobile-splash");
        RxHttp.get(HttpConfig.BannerList)
                .addAll(params)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    BaseResultBean<ListResultBean<HomeBannerBean>> mResponse = GsonUtil.fromJson(response, new TypeToken<BaseResultBean<ListResultBean<HomeBannerBean>>>() {}.getType());
                    // The result is used only when it reports success and a size above zero, and
                    // then only records.get(0).
                    if(mResponse.isSuccess() && mResponse.getResult().size>0){
                        HomeBannerBean homeBannerBean = mResponse.getResult().records.get(0);
                        // 加载图片添加到缓存
                        if(homeBannerBean.getImg() != null && homeBannerBean.getImg().length() > 0){
                            // The application context is used because this activity has already
                            // finished while the request runs. preload fills Glide's cache so the
                            // next launch's load can hit it.
                            Glide.with(getApplication())
                                    .load(homeBannerBean.getImg())
                                    .addListener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            // Returning false from both callbacks leaves Glide's
                                            // default handling in place.
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            return false;
                                        }
                                    }).preload();
                        }
                        // A record with an empty image is still stored, but showSplash then skips
                        // it through its empty-image check.
                        MMKVUtils.getInstance().putObject(SPLASH_PATH, homeBannerBean);
                    }
                }, throwable -> {
                });

    }


    @Override
    public void finish() {
        super.finish();
        // Zero animations make the switch to the next screen instant.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops pending ticks from touching the views after destroy.
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
    }
}
