/*
 * Carries a chosen place from the picker back to the screen that asked for it, and is Serializable
 * so it can also go into a Bundle.
 */
package com.qd.jggl_app.ui.work.model;

import java.io.Serializable;

/**
 * A picked place: its name, its address and its coordinates (GCJ-02 as the map gives them).
 */
public class LoactionInfo implements Serializable {

    private String name;
    private String address;
    /**
     * Primitive doubles: an unset position reads as 0.0, never null.
     */
    private double lat;
    private double lng;

    /**
     * Leaves name and address null and both coordinates at 0.0.
     */
    public LoactionInfo() {
    }

    public LoactionInfo(String name, String address, double lat, double lng) {
        this.name = name;
        this.address = address;
        this.lat = lat;
        this.lng = lng;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    /**
     * Text for logs only; nothing parses it back.
     */
    @Override
    public String toString() {
        return "LoactionInfo{" +
                "name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", lat=" + lat +
                ", lng=" + lng +
                '}';
    }
}
