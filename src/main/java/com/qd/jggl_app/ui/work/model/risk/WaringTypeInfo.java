/*
 * A recursive tree node. children holds nodes of this same type, and parentId holds the parent's
 * id, so a tree can be walked down through children or rebuilt upward from parentId. children is
 * null unless set, so a walk must null-check it before recursing.
 */
package com.qd.jggl_app.ui.work.model.risk;

import java.io.Serializable;
import java.util.List;

/**
 * A node of the video warning type tree (类型 / 子类型 / 细分类型).
 */
public class WaringTypeInfo implements Serializable {

    private String id;
    private String code;
    private String typeName;
    private String parentId;
    private List<WaringTypeInfo> children;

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

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public List<WaringTypeInfo> getChildren() {
        return children;
    }

    public void setChildren(List<WaringTypeInfo> children) {
        this.children = children;
    }
}
