package com.qd.jggl_app.model;

/**
 * A collection site (收储站点) of the current user.
 */
public class PointsBean {
    private String id;
    private String name;
    private String address;
    /**
     * Straw in stock, in tons.
     */
    private String totalWeight;
    /**
     * The site's devices as the server describes them.
     */
    private String sczdDevices;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(String totalWeight) {
        this.totalWeight = totalWeight;
    }

    public String getSczdDevices() {
        return sczdDevices;
    }

    public void setSczdDevices(String sczdDevices) {
        this.sczdDevices = sczdDevices;
    }
}
