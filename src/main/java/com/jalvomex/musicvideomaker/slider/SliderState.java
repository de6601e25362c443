/*
 * A process-wide page index shared by static field access.
 */
package com.jalvomex.musicvideomaker.slider;

/** The page the status viewer shows. */
public class SliderState {
    public static int currentPosition;
}
