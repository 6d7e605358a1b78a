package com.qd.jggl_app.ui.user.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of supply orders (Supply_of_material reply).
 */
public class UserTransportSupplyBean {
    private List<RecordsBean> records;
    private int total;
    private int size;
    private int current;
    private int pages;

    /**
     * Never null; an empty page gives an empty list.
     */
    public List<RecordsBean> getRecords() {
        if (records == null) {
            records = new ArrayList<>();
        }
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public int getTotal() {
        return total;
    }

    public int getSize() {
        return size;
    }

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    /**
     * A supply order: state, order number, straw kind, weight, transport date, driver, plate,
     * trip and creation time.
     */
    public static class RecordsBean {
        private String id;
        private String status;
        private String status_dictText;
        private String orderNo;
        private String jieganType;
        private String jieganType_dictText;
        private String weight;
        private String transportTime;
        private String chezhuId;
        private String chezhuId_Text;
        private String chepaiNo;
        private String checi;
        private String createTime;

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Never null ("" when the server sends no state text), as the list colours the badge
         * by its content.
         */
        public String getStatus_dictText() {
            return status_dictText == null ? "" : status_dictText;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getJieganType() {
            return jieganType;
        }

        public String getJieganType_dictText() {
            return jieganType_dictText;
        }

        public String getWeight() {
            return weight;
        }

        public String getTransportTime() {
            return transportTime;
        }

        public String getChezhuId() {
            return chezhuId;
        }

        public String getChezhuId_Text() {
            return chezhuId_Text;
        }

        public String getChepaiNo() {
            return chepaiNo;
        }

        public String getCheci() {
            return checi;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
