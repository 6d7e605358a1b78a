/*
 * Stand-in for BigImageViewer / ImagePreview (cc.shinichi.library.bean). Why: not served on Maven
 * Central. What it does: one image to preview: its full-size (origin) URL and its thumbnail URL.
 */
package cc.shinichi.library.bean;

import java.io.Serializable;

public class ImageInfo implements Serializable {

    private String thumbnailUrl;
    private String originUrl;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    @Override
    public String toString() {
        return "ImageInfo{thumbnailUrl='" + thumbnailUrl + "', originUrl='" + originUrl + "'}";
    }
}
