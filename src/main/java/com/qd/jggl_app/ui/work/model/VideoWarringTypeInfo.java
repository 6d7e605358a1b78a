/*
 * Holds a list of warning levels, each a title and value pair kept as two Strings in the nested
 * item class. Neither class is Serializable, and records reads null until it is set.
 */
package com.qd.jggl_app.ui.work.model;

import java.util.List;

/**
 * A list of warning levels (title shown, value sent).
 */
public class VideoWarringTypeInfo {

    private List<VideoWarringTypeItemInfo> records;

    public List<VideoWarringTypeItemInfo> getRecords() {
        return records;
    }

    public void setRecords(List<VideoWarringTypeItemInfo> records) {
        this.records = records;
    }

    public static class VideoWarringTypeItemInfo {

        /**
         * title and value are set independently; nothing here enforces uniqueness or checks the
         * pairing.
         */
        private String title;
        private String value;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
