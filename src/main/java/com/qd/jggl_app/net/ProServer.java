/*
 * Production configuration with the same five answers as DevServer, but different API and H5
 * hosts, the same two other addresses, and logging off.
 */
package com.qd.jggl_app.net;

public class ProServer extends BaseServer implements IServerUrl {

    @Override
    public String getDoMainUrl() {
        return "http://api.server.example:81";
    }

    @Override
    public String getDoMainH5Url() {
        return "http://mobile.server.example:81";
    }

    @Override
    public String getPlatSecurityUrl() {
        return "http://203.0.113.2:8601";
    }

    @Override
    public String getTroubleViewUrl() {
        return "http://203.0.113.2:3884";
    }

    /**
     * Returns false, so logging stays off in production.
     */
    @Override
    public boolean showLog() {
        return false;
    }
}
