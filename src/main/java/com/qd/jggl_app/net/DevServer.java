/*
 * Development server configuration: fixed base addresses for the API, the H5 pages,
 * getPlatSecurityUrl and getTroubleViewUrl.
 */
package com.qd.jggl_app.net;

public class DevServer extends BaseServer implements IServerUrl {

    @Override
    public String getDoMainUrl() {
        return "http://203.0.113.1:81";
    }

    @Override
    public String getDoMainH5Url() {
        return "http://203.0.113.1:82";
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
     * Returns true, so logging is on in this configuration.
     */
    @Override
    public boolean showLog() {
        return true;
    }
}
