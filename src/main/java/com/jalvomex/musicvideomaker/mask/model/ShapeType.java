/*
 * Mask shapes; HORIZONTAL_RECT is the one value this enum defines.
 */
package com.jalvomex.musicvideomaker.mask.model;

public enum ShapeType {
    HORIZONTAL_RECT
}
