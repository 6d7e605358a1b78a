/*
 * Holds one image slot for the photo grid: its URL and its view type.
 */
package com.qd.jggl_app.ui.work.adpter;

public class ImageInfo {
    public String imgUrl = "";
    public static final int NORMAL = 1; //已选图片，可删除
    public static final int ADD = 2; //添加图片按钮
    public static final int SHOW = 3;
    public int type;
}
