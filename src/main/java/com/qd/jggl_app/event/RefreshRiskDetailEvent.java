package com.qd.jggl_app.event;

/**
 * Posted after a risk document was approved (passed = true) or rejected (false), so the risk
 * detail screens reload.
 */
public class RefreshRiskDetailEvent {

    private Boolean passed;

    public RefreshRiskDetailEvent(Boolean passed) {
        this.passed = passed;
    }

    public Boolean getPassed() {
        return passed;
    }
}
