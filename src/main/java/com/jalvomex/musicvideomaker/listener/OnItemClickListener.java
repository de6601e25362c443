/*
 * Generic tap callback that passes the tapped view and its item.
 */
package com.jalvomex.musicvideomaker.listener;

import android.view.View;

/** A tap on an item of a list. */
public interface OnItemClickListener<T> {
    void onItemClick(View view, T item);
}
