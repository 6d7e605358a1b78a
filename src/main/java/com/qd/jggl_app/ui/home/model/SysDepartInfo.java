package com.qd.jggl_app.ui.home.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A department of the address book tree (row type 0). Serializable: it is passed to the child
 * screen as a route extra.
 */
public class SysDepartInfo implements MultiItemEntity, Serializable {
    private String id;
    private String title;
    private String parentId;
    private List<SysDepartInfo> children;

    @Override
    public int getItemType() {
        return 0;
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

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * Never null; a department without sub-departments gives an empty list.
     */
    public List<SysDepartInfo> getChildren() {
        if (children == null) {
            children = new ArrayList<>();
        }
        return children;
    }

    public void setChildren(List<SysDepartInfo> children) {
        this.children = children;
    }
}
