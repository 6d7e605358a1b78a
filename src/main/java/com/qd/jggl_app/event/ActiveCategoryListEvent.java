/*
 * Holds a CategoryBean list in a public field, stored by reference from the constructor.
 */
package com.qd.jggl_app.event;

import com.qd.jggl_app.model.CategoryBean;

import java.util.List;

public class ActiveCategoryListEvent {
    public List<CategoryBean> list;

    public ActiveCategoryListEvent(List<CategoryBean> list) {
        this.list = list;
    }
}
