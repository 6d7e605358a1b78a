/*
 * Holds one int, transportIndex, in a public mutable field set at construction.
 */
package com.qd.jggl_app.event;

public class TransportTabEvent {

    public int transportIndex;

    public TransportTabEvent(int transportIndex) {
        this.transportIndex = transportIndex;
    }

}
