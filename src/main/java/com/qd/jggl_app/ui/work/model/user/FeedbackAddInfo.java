package com.qd.jggl_app.ui.work.model.user;

import java.util.List;

/**
 * Body of the feedback request (FEEDBACK_ADD, sent as Gson JSON): {content, imgs}.
 */
public class FeedbackAddInfo {
    private String content;
    /**
     * URLs of the uploaded images.
     */
    private List<String> imgs;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
