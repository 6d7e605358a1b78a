/*
 * Empty marker type with no fields; Java supplies its default no-argument constructor.
 */
package com.qd.jggl_app.event;

public class RefreshMixDetailEvent {
}
