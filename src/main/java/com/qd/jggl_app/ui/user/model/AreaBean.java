package com.qd.jggl_app.ui.user.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the area tree (ADDRESS reply): code, name and sub-areas. The parent link is local
 * and transient (set by setupParentBean), so Gson never walks back up the tree when the bean is
 * saved or logged.
 */
public class AreaBean {
    private String code;
    private String name;
    private List<AreaBean> children;

    private transient AreaBean parent;
    private transient boolean select = false;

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
    public List<AreaBean> getChildren() {
        if (children == null) {
            children = new ArrayList<>();
        }
        return children;
    }

    public void setChildren(List<AreaBean> children) {
        this.children = children;
    }

    public AreaBean getParent() {
        return parent;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Sets the parent link of every descendant of this node (this node's own parent is left as
     * it is: a root keeps null).
     */
    public void setupParentBean() {
        for (AreaBean child : getChildren()) {
            child.parent = this;
            child.setupParentBean();
        }
    }

    /**
     * Adds this node and all its descendants, depth first, to all.
     */
    public void setupAllArea(List<AreaBean> all) {
        all.add(this);
        for (AreaBean child : getChildren()) {
            child.setupAllArea(all);
        }
    }

    /**
     * Adds the chain from the root down to this node (root first, this node last) to list.
     */
    public void setupParentList(List<AreaBean> list) {
        if (parent != null) {
            parent.setupParentList(list);
        }
        list.add(this);
    }

    /**
     * Codes of the areas joined by commas; "" for null or an empty list.
     */
    public static String getAreaKeys(List<AreaBean> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (AreaBean bean : list) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(bean.getCode());
            }
        }
        return sb.toString();
    }

    /**
     * Names of the areas joined by commas; "" for null or an empty list.
     */
    public static String getAreaNames(List<AreaBean> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (AreaBean bean : list) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(bean.getName());
            }
        }
        return sb.toString();
    }
}
