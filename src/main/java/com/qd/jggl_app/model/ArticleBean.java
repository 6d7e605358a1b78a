package com.qd.jggl_app.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.qd.jggl_app.ui.home.model.HomeGridBean;

import java.util.List;

/**
 * A row of the home feed. Articles come from the server (id, title, createTime). The screens also
 * build local "king" rows: a section title with a grid of shortcuts (gridBeans).
 * getItemType: 0 for a king row, 1 for an article.
 */
public class ArticleBean implements MultiItemEntity {
    private String id;
    private String title;
    private String createTime;

    private transient boolean king = false;
    private transient List<HomeGridBean> gridBeans;
    /**
     * True on the first article of a list, whose row shows the section title. Nothing sets it
     * unless a screen does.
     */
    private transient boolean firstArticleBean = false;

    @Override
    public int getItemType() {
        return king ? 0 : 1;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isKing() {
        return king;
    }

    public void setKing(boolean king) {
        this.king = king;
    }

    public List<HomeGridBean> getGridBeans() {
        return gridBeans;
    }

    public void setGridBeans(List<HomeGridBean> gridBeans) {
        this.gridBeans = gridBeans;
    }

    public boolean isFirstArticleBean() {
        return firstArticleBean;
    }

    public void setFirstArticleBean(boolean firstArticleBean) {
        this.firstArticleBean = firstArticleBean;
    }
}
