package com.qd.jggl_app.ui.home.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the device statistics tree: a device kind, how many there are, and its sub-kinds.
 */
public class HomeDataBoardDeviceBean {
    private String name;
    private int number;
    private List<HomeDataBoardDeviceBean> children;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * Never null; a leaf gives an empty list.
     */
    public List<HomeDataBoardDeviceBean> getChildren() {
        if (children == null) {
            children = new ArrayList<>();
        }
        return children;
    }

    public void setChildren(List<HomeDataBoardDeviceBean> children) {
        this.children = children;
    }
}
