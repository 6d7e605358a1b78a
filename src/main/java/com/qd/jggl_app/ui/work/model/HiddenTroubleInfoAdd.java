/*
 * Every field is a plain nullable value with a plain getter and setter; nothing is validated or
 * defaulted here. The position is carried twice: as lat and lng on the report, and as a
 * LocationMap turned into JSON text and stored in mapData.
 */
package com.qd.jggl_app.ui.work.model;

import java.io.Serializable;

/**
 * Body of a hidden-trouble report; serialized with its null fields, so unset values go as null.
 * mapData holds the JSON text of a LocationMap.
 */
public class HiddenTroubleInfoAdd implements Serializable {

    private String description;
    private String projectCode;
    private String projectId;
    private String hiddenTroubleTypeDetailId;
    private String riskSourceId;
    private String liveSituation;
    /**
     * Boxed Double, so a report without a position keeps null and is not sent as 0.0.
     */
    private Double lat;
    private Double lng;
    /**
     * Plain text, not an object: the caller must turn a LocationMap into JSON before setting it,
     * and parse it again after reading.
     */
    private String mapData;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getHiddenTroubleTypeDetailId() {
        return hiddenTroubleTypeDetailId;
    }

    public void setHiddenTroubleTypeDetailId(String hiddenTroubleTypeDetailId) {
        this.hiddenTroubleTypeDetailId = hiddenTroubleTypeDetailId;
    }

    public String getRiskSourceId() {
        return riskSourceId;
    }

    public void setRiskSourceId(String riskSourceId) {
        this.riskSourceId = riskSourceId;
    }

    public String getLiveSituation() {
        return liveSituation;
    }

    public void setLiveSituation(String liveSituation) {
        this.liveSituation = liveSituation;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public String getMapData() {
        return mapData;
    }

    public void setMapData(String mapData) {
        this.mapData = mapData;
    }

    /**
     * {"addressName": ..., "locatio": {"lat": ..., "lng": ...}}; the key "locatio" is what the server reads.
     */
    public static class LocationMap implements Serializable {

        /**
         * The place's display text, for instance the name a user picked on the map.
         */
        private String addressName;
        /**
         * The field name is the JSON key, so renaming it changes what is sent.
         */
        private Location locatio;

        public String getAddressName() {
            return addressName;
        }

        public void setAddressName(String addressName) {
            this.addressName = addressName;
        }

        public Location getLocatio() {
            return locatio;
        }

        public void setLocatio(Location locatio) {
            this.locatio = locatio;
        }

        /**
         * A bare coordinate pair; both values are boxed and null until set.
         */
        public static class Location implements Serializable {

            private Double lat;
            private Double lng;

            public Double getLat() {
                return lat;
            }

            public void setLat(Double lat) {
                this.lat = lat;
            }

            public Double getLng() {
                return lng;
            }

            public void setLng(Double lng) {
                this.lng = lng;
            }
        }
    }
}
