package com.qd.jggl_app.testing;

import java.lang.reflect.Field;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric keeps one class loader (and so ARouter's static state) for all tests of the same SDK:
 * before each test's Application is created, mark ARouter uninitialized and clear its route tables so
 * that the app's ARouter.init(this) runs again with the new Application.
 * Registered in META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin.
 */
public class ArouterResetPlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            for (String c : new String[] {"com.alibaba.android.arouter.launcher.ARouter", "com.alibaba.android.arouter.launcher._ARouter"}) {
                Field f = Class.forName(c).getDeclaredField("hasInit");
                f.setAccessible(true);
                f.setBoolean(null, false);
            }
            Class.forName("com.alibaba.android.arouter.core.LogisticsCenter").getMethod("suspend").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
