package com.qd.jggl_app.net;

import android.text.TextUtils;

/**
 * Chooses the server the app talks to. The system property "jggl.server" (one base URL, e.g.
 * http://127.0.0.1:8080) points all four bases at that host; without it the production server
 * answers.
 */
public class ServerManager {
    public static final String SERVER_PROPERTY = "jggl.server";
    private static ServerManager instance;
    private final IServerUrl server;

    private ServerManager() {
        String base = System.getProperty(SERVER_PROPERTY);
        server = TextUtils.isEmpty(base) ? new ProServer() : new SettingServer(base);
    }

    public static synchronized ServerManager getInstance() {
        if (instance == null) {
            instance = new ServerManager();
        }
        return instance;
    }

    public IServerUrl getServer() {
        return server;
    }

    /**
     * A server named by the setting: the same base for the API, the H5 pages and the platform.
     */
    static class SettingServer extends BaseServer {
        private final String base;

        SettingServer(String base) {
            this.base = base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
        }

        @Override
        public String getDoMainUrl() {
            return base;
        }

        @Override
        public String getDoMainH5Url() {
            return base;
        }

        @Override
        public String getPlatSecurityUrl() {
            return base;
        }

        @Override
        public String getTroubleViewUrl() {
            return base;
        }

        @Override
        public boolean showLog() {
            return true;
        }
    }
}
