/*
 * Looks up the three views of a FolderAdapter.Holder row and assigns them into the holder's
 * fields. The image gets the album cover, the first text the album name and the second the image
 * count. unbind sets all three back to null.
 */
package com.jalvomex.musicvideomaker.whatsappadapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvomex.musicvideomaker.R;

public class FolderAdapter$Holder_ViewBinding implements Unbinder {
    private FolderAdapter.Holder holder;

    public FolderAdapter$Holder_ViewBinding(FolderAdapter.Holder holder, View view) {

        this.holder = holder;

        // Each lookup throws IllegalStateException if the id is missing or the view has the wrong
        // type. A broken layout therefore fails when the first row is created.
        holder.imgDir = Utils.findRequiredViewAsType(view, R.id.img_dir, "field 'imgDir'", ImageView.class);
        holder.txtDir = Utils.findRequiredViewAsType(view, R.id.txt_dir, "field 'txtDir'", TextView.class);
        holder.txtCount = Utils.findRequiredViewAsType(view, R.id.txt_count, "field 'txtCount'", TextView.class);
    }

    @Override
    public void unbind() {
        FolderAdapter.Holder holder = this.holder;
        // A second unbind finds holder already null and throws.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            holder.imgDir = null;
            holder.txtDir = null;
            holder.txtCount = null;
        }
    }
}
