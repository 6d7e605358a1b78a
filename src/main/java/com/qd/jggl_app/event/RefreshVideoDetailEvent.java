/*
 * Holds no state, so receivers can react only to its type.
 */
package com.qd.jggl_app.event;

public class RefreshVideoDetailEvent {

    public RefreshVideoDetailEvent(){

    }
}
