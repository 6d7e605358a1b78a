/*
 * Carries nothing but its type, with no fields or constructor arguments.
 */
package com.qd.jggl_app.event;

public class RiskProjectReportSuccessEvent {

    public RiskProjectReportSuccessEvent() {
    }

}
