package com.qd.jggl_app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the category tree (ALL_TREE_LIST); the car types are the children of the node whose
 * name contains "车".
 */
public class TreeListBean {
    private String id;
    private String code;
    private String name;
    private List<TreeListBean> children;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Never null; a leaf gives an empty list.
     */
    public List<TreeListBean> getChildren() {
        if (children == null) {
            children = new ArrayList<>();
        }
        return children;
    }

    public void setChildren(List<TreeListBean> children) {
        this.children = children;
    }
}
