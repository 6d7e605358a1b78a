/*
 * Result of a login: the user's profile bean and a web token string. Each is set and read through
 * plain accessors, with no checks.
 */
package com.qd.jggl_app.model;

import com.qd.jggl_app.ui.user.model.UserInfoBean;

public class LoginInfo {

    private UserInfoBean userInfo;
    private String webToken;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public String getWebToken() {
        return webToken;
    }

    public void setWebToken(String webToken) {
        this.webToken = webToken;
    }

}
