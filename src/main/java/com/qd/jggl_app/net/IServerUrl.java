/*
 * Contract for one server environment: four base addresses plus a flag telling whether logging is
 * on.
 */
package com.qd.jggl_app.net;

public interface IServerUrl {


    /**
     * 域名
     */
    String getDoMainUrl();
    /**
     * H5域名
     */
    String getDoMainH5Url();


    /**
     * 地址2
     */
    String getPlatSecurityUrl();

    /**
     * H5域名2
     */
    String getTroubleViewUrl();

    boolean showLog();

}
