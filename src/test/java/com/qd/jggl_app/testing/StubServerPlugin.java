package com.qd.jggl_app.testing;

import com.qd.jggl_app.net.ServerManager;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import stubserver.StubServer;

/**
 * Before each test's Application is created: starts the stand-in server once (a free port on this
 * machine), points the app's server setting at it and reloads its seed data.
 * Registered in META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin.
 */
public class StubServerPlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            StubServer server = StubServer.start();
            System.setProperty(ServerManager.SERVER_PROPERTY, server.baseUrl());
            server.reset();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
