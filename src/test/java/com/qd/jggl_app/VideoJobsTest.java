package com.qd.jggl_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qd.jggl_app.testing.AppDriver;
import com.qd.jggl_app.ui.home.HomeActivity;
import com.qd.jggl_app.ui.work.video.VideoSurveillanceActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** W22–W29: video surveillance, cameras, live view, warnings, handling, reporting, warning content. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

    @Before
    public void freshEventBus() throws Exception {
        // One class loader serves every test: start each with a bus without old screens or sticky events.
        java.lang.reflect.Field f = EventBus.class.getDeclaredField("defaultInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    @Test
    public void explore() {
        VideoSurveillanceActivity home = openVideoHome("zhangsan", "123456");
        RecyclerView cameras = home.findViewById(R.id.recyclerView);
        for (int i = 0; i < 10; i++) AppDriver.settle();
        AppDriver.settle();
        AppStart.print(home.getWindow().getDecorView(), "");
        synchronized (AppDriver.server().log) { System.out.println(AppDriver.server().log); }
    }

    /** Logs in, starts the app from the launcher and opens the video module by its route. */
    private static VideoSurveillanceActivity openVideoHome(String user, String pwd) {
        AppDriver.login(user, pwd);
        AppDriver.launch();
        AppDriver.advance(1000);
        AppDriver.startNext(HomeActivity.class);
        ARouter.getInstance().build("/app/work/Video/Surveillance").navigation();
        return AppDriver.startNext(VideoSurveillanceActivity.class);
    }
}
