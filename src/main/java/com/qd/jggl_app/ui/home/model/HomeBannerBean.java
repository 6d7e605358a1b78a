package com.qd.jggl_app.ui.home.model;

/**
 * A banner / advert record (splash ad, pop-up ad, home banner): the image URL and the page to
 * open when it is tapped. Saved whole as JSON (MMKV SPLASH_PATH) for the next start.
 */
public class HomeBannerBean {
    private String id;
    private String type;
    private String title;
    private String img;
    private String jumpUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
