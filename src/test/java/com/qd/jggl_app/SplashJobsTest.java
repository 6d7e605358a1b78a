/*
 * Robolectric tests of how the app starts. The splash screen sends the user to login or to home
 * depending on whether a token is saved. It fetches and caches an ad that the next start shows
 * with a skip countdown. The switch route routes the same way. Each test drives the app through
 * AppDriver and judges the result by the class name of the next started activity.
 */
package com.qd.jggl_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import com.qd.jggl_app.testing.AppDriver;
import com.qd.jggl_app.ui.home.model.HomeBannerBean;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qd.jggl_app.ui.splash.SplashActivity;
import com.qd.jggl_app.ui.splash.SwitchActivity;
import com.qd.jggl_app.util.MMKVUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Splash and switch. */
@RunWith(RobolectricTestRunner.class)
public class SplashJobsTest {

    /** No ad cached -> login after 1 s; the next ad is fetched and cached; the next start shows it with the skip countdown. */
    @Test
    public void splashFetchesNextAdThenShowsItWithCountdown() {
        AppDriver.launch();
        // On this first launch no banner is cached, so once 1000 ms have passed the login screen
        // must be the next activity started.
        AppDriver.advance(1000);
        assertEquals("com.qd.jggl_app.ui.user.LoginUserActivity", AppDriver.nextStarted().getComponent().getClassName());
        // The ad arrives asynchronously, so the test waits until a banner is stored under
        // SPLASH_PATH before it reads the banner.
        AppDriver.waitUntil(() -> MMKVUtils.getInstance().getObject("SPLASH_PATH", HomeBannerBean.class) != null);
        HomeBannerBean ad = MMKVUtils.getInstance().getObject("SPLASH_PATH", HomeBannerBean.class);
        assertTrue(ad.getImg().endsWith("/files/splash.png"));
        assertTrue(AppDriver.logged("type=mobile-splash"));

        // The second launch finds the cached banner, so the ad layout is visible and the skip
        // button starts at 3 seconds. Tapping skip goes to login without waiting out the
        // countdown.
        SplashActivity again = AppDriver.launch();
        assertEquals(View.VISIBLE, again.findViewById(R.id.rl_ad).getVisibility());
        Button skip = again.findViewById(R.id.sp_jump_btn);
        assertEquals("跳过(3s)", skip.getText().toString());
        AppDriver.click(skip);
        assertEquals("com.qd.jggl_app.ui.user.LoginUserActivity", AppDriver.nextStarted().getComponent().getClassName());
    }

    /** With a token saved the splash goes to main. */
    @Test
    public void splashGoesToMainWhenLoggedIn() {
        AppDriver.login("zhangsan", "123456");
        AppDriver.launch();
        AppDriver.advance(1000);
        assertEquals("com.qd.jggl_app.ui.home.HomeActivity", AppDriver.nextStarted().getComponent().getClassName());
        // Routing to home leaves the saved token under token1 in place.
        assertNotNull(MMKVUtils.getInstance().getString("token1", null));
    }
    /** The switch screen (route /app/user/switch, reached as a deep link) goes to login without a token, to main with one. */
    @Test
    public void switchScreenGoesToLoginOrMain() {
        AppDriver.launch();
        AppDriver.advance(1000);
        assertEquals("com.qd.jggl_app.ui.user.LoginUserActivity", AppDriver.nextStarted().getComponent().getClassName());
        // The switch screen finishes as soon as it is built and forwards the user elsewhere; with
        // no login it forwards to login.
        ARouter.getInstance().build("/app/user/switch").navigation();
        assertTrue(AppDriver.startNext(SwitchActivity.class).isFinishing());
        assertEquals("com.qd.jggl_app.ui.user.LoginUserActivity", AppDriver.nextStarted().getComponent().getClassName());

        // After a login the same route forwards to home instead.
        AppDriver.login("lisi", "abcdef");
        ARouter.getInstance().build("/app/user/switch").navigation();
        assertTrue(AppDriver.startNext(SwitchActivity.class).isFinishing());
        assertEquals("com.qd.jggl_app.ui.home.HomeActivity", AppDriver.nextStarted().getComponent().getClassName());
    }
}
