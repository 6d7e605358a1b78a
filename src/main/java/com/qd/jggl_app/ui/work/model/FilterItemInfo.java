/*
 * Every field is a String apart from the child list, so a node maps one to one onto the JSON of
 * each source; fields a source does not send stay null. Getters and setters are plain: nothing is
 * defaulted, checked or copied, and getChildren hands back the stored list itself. As a
 * Serializable object a whole subtree can be put in a Bundle or Intent, provided the children list
 * is itself serializable, as an ArrayList is.
 */
package com.qd.jggl_app.ui.work.model;

import java.io.Serializable;
import java.util.List;

/**
 * One node or option used as a list filter. The same bean is read from the project tree (id,
 * code, title), from dictionary lists (title, value) and from the trouble type tree (id, code,
 * typeName, children); the filter fields (sysView, level, status, ...) are set on the client.
 */
public class FilterItemInfo implements Serializable {

    private String id;
    private String title;
    private String code;
    private String value;
    private String typeName;
    /**
     * Links a node to its parent by id, beside or instead of nesting it in children.
     */
    private String parentId;
    private String sysView;
    private String level;
    private String status;
    private String projectCode;
    private String troubleShoot;
    private String description;
    private String buildStatus;
    /**
     * Null for a leaf or when the source sends no children; callers must check before walking the
     * tree.
     */
    private List<FilterItemInfo> children;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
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

    public String getSysView() {
        return sysView;
    }

    public void setSysView(String sysView) {
        this.sysView = sysView;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getTroubleShoot() {
        return troubleShoot;
    }

    public void setTroubleShoot(String troubleShoot) {
        this.troubleShoot = troubleShoot;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBuildStatus() {
        return buildStatus;
    }

    public void setBuildStatus(String buildStatus) {
        this.buildStatus = buildStatus;
    }

    public List<FilterItemInfo> getChildren() {
        return children;
    }

    public void setChildren(List<FilterItemInfo> children) {
        this.children = children;
    }
}
