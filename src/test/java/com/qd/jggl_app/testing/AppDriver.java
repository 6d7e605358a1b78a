package com.qd.jggl_app.testing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;


import com.qd.jggl_app.ui.splash.SplashActivity;
import com.qd.jggl_app.ui.user.UserViewModel;
import com.qd.jggl_app.util.MMKVUtils;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Drives the app as a user does: start from the launcher, wait for answers, follow navigation. */
public final class AppDriver {
    private AppDriver() {
    }

    public static StubServer server() {
        return StubServer.get();
    }

    /** Starts the launcher activity the way the launcher does. */
    public static SplashActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /** Runs the main looper (and lets background requests answer) until cond holds; a condition that throws (views not there yet) does not hold. */
    public static void waitUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 20000;
        while (!holds(cond)) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            sleep(15);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean holds(BooleanSupplier cond) {
        try {
            return cond.getAsBoolean();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Lets pending requests answer for a while. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(15);
        }
    }

    /** Advances the main looper's clock. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next activity the app started (waiting for it), passing over runtime-permission prompts. */
    public static Intent nextStarted() {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return found[0] != null && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(found[0].getAction());
        });
        return found[0];
    }

    /** Builds and shows the next activity the app started, which must be of class cls. */
    public static <T extends Activity> T startNext(Class<T> cls) {
        Intent intent = nextStarted();
        assertNotNull(intent.getComponent());
        org.junit.Assert.assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Logs in as a seeded user through the app's own view model, as the login screen does. */
    public static void login(String username, String password) {
        boolean[] done = new boolean[2];
        new UserViewModel(RuntimeEnvironment.getApplication()).login(username, password, ok -> {
            done[0] = true;
            done[1] = ok;
        });
        waitUntil(() -> done[0]);
        assertTrue("login failed for " + username, done[1]);
        assertTrue(!MMKVUtils.getInstance().getString("token1", "").isEmpty());
    }

    public static void click(android.view.View v) {
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static boolean logged(String pathPart) {
        synchronized (server().log) {
            for (String l : server().log) if (l.contains(pathPart)) return true;
        }
        return false;
    }

}
