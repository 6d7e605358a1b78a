/*
 * Stand-in for JShare (cn.jiguang.share). Why: not served on Maven Central.
 * What it does: what to share: type (Platform.SHARE_*), title, text, web page URL, image.
 */
package cn.jiguang.share.android.api;

import android.graphics.Bitmap;

public class ShareParams {

    private int shareType;
    private String title;
    private String text;
    private String url;
    private String imagePath;
    private String imageUrl;
    private Bitmap imageData;

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Bitmap getImageData() {
        return imageData;
    }

    public void setImageData(Bitmap imageData) {
        this.imageData = imageData;
    }

    @Override
    public String toString() {
        return "ShareParams{shareType=" + shareType + ", title='" + title + "', text='" + text
                + "', url='" + url + "', imagePath='" + imagePath + "', imageUrl='" + imageUrl
                + "', imageData=" + (imageData != null ? imageData.getWidth() + "x" + imageData.getHeight() : "null") + "}";
    }
}
