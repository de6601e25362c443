/*
 * Adds no behaviour to ViewPager; the two constructors let it be built from code or inflated from
 * a layout.
 */
package com.jalvomex.musicvideomaker.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The home screen's pager (layout ggggggg).
 */
public class VideoViewPager extends ViewPager {
    public VideoViewPager(Context context) {
        super(context);
    }

    public VideoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
