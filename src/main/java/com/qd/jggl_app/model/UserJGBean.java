package com.qd.jggl_app.model;

/**
 * One straw (秸秆) total of the user: a label and its weight in tons.
 */
public class UserJGBean {
    private String text;
    private double totalWeight;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public double getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(double totalWeight) {
        this.totalWeight = totalWeight;
    }
}
