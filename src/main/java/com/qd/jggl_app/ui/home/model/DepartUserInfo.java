/*
 * Holds one page of department members, where records are the rows and total is a count sent
 * alongside them. Each row reports item type 1 to a multi-type list adapter, which uses it to pick
 * the person layout, while SysDepartInfo rows report 0.
 */
package com.qd.jggl_app.ui.home.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the users of a department.
 */
public class DepartUserInfo {
    private List<DepartUserInfoBean> records;
    private int total;

    /**
     * Never null; an empty page gives an empty list.
     */
    public List<DepartUserInfoBean> getRecords() {
        // The list is created once and then kept, so items a caller adds to the returned list stay
        // in this page.
        if (records == null) {
            records = new ArrayList<>();
        }
        return records;
    }

    public void setRecords(List<DepartUserInfoBean> records) {
        this.records = records;
    }

    public int getTotal() {
        return total;
    }

    /**
     * A person of the department (row type 1).
     */
    public static class DepartUserInfoBean implements MultiItemEntity {
        private String id;
        private String realname;
        private String phone;

        @Override
        public int getItemType() {
            return 1;
        }

        /**
         * There is no setter for id, so it is only filled when the object is built from parsed
         * data.
         */
        public String getId() {
            return id;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
