/*
 * Launches the app from its launcher through AppDriver and checks that the application object is
 * an AppContext. It then prints the splash screen's visible view tree, lets the clock run 1000 ms
 * and asserts that the login screen is the next one started. print walks the view tree depth first
 * and writes only to the console.
 */
package com.qd.jggl_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qd.jggl_app.testing.AppDriver;
import com.qd.jggl_app.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app from its launcher with the stand-in server and prints what each screen shows
 * (README: mvn -B test -Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void startFromLauncher() {
        SplashActivity splash = AppDriver.launch();
        assertTrue(splash.getApplication() instanceof AppContext);
        System.out.println("== " + splash.getClass().getSimpleName());
        print(splash.getWindow().getDecorView(), "");
        // Advancing the clock lets any delayed start from the splash screen run; without it
        // nextStarted could have no intent to return yet.
        AppDriver.advance(1000);
        android.content.Intent next = AppDriver.nextStarted();
        System.out.println("== next: " + next.getComponent().getClassName());
        assertEquals("com.qd.jggl_app.ui.user.LoginUserActivity", next.getComponent().getClassName());
    }

    static void print(View v, String indent) {
        // A view that is not VISIBLE returns here, so its whole subtree is skipped along with its
        // own line.
        if (v.getVisibility() != View.VISIBLE) return;
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        // Views without an id carry View.NO_ID (-1), so the > 0 check keeps getResourceEntryName
        // from being asked for a name that does not exist.
        String id = v.getId() > 0 ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
        // A view with neither text nor id prints nothing but still recurses, so its children still
        // print, one indent deeper.
        if (!text.isEmpty() || !id.isEmpty()) System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }
}
