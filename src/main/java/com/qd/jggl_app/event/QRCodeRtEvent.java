package com.qd.jggl_app.event;

/**
 * Carries the text decoded from a scanned QR code to the screens that asked for the scan.
 * The text is kept as given, null included.
 */
public class QRCodeRtEvent {
    private String rt;

    public QRCodeRtEvent(String rt) {
        this.rt = rt;
    }

    public String getRt() {
        return rt;
    }
}
