package com.qd.jggl_app.ui.home.model;

/**
 * A shortcut of a home grid: label, icon, and the target (an H5 URL or an ARouter path).
 * needCheck means the target opens only for users who have entered a collection site.
 */
public class HomeGridBean {
    private String name;
    private int icon;
    private String url;
    private boolean needCheck;

    public HomeGridBean(String name, int icon, String url, boolean needCheck) {
        this.name = name;
        this.icon = icon;
        this.url = url;
        this.needCheck = needCheck;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public boolean isNeedCheck() {
        return needCheck;
    }
}
