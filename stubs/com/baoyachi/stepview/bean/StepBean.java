/*
 * Stand-in for StepView (com.baoyachi.stepview.bean). Why: not served on Maven Central (the app's
 * own CustomHorizontalStepView draws the steps). What it does: one step: its name and its state,
 * STEP_UNDO (-1, not reached), STEP_CURRENT (0, in progress) or STEP_COMPLETED (1, done).
 */
package com.baoyachi.stepview.bean;

public class StepBean {

    public static final int STEP_UNDO = -1;
    public static final int STEP_CURRENT = 0;
    public static final int STEP_COMPLETED = 1;

    private String name;
    private int state;

    public StepBean() {
    }

    public StepBean(String name, int state) {
        this.name = name;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "StepBean{name='" + name + "', state=" + state + "}";
    }
}
