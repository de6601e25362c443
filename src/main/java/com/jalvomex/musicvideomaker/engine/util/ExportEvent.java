/*
 * A mutable event that carries one int value to ExportActivity through the EventBus.
 */
package com.jalvomex.musicvideomaker.engine.util;

/** An export progress event that ExportActivity subscribes to on the EventBus. */
public class ExportEvent {
    public int value;
}
