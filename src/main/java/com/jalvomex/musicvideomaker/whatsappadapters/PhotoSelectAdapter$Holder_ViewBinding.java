/*
 * Wires a PhotoSelectAdapter.Holder to its row. imgPhoto and imgCheck are looked up as typed
 * ImageViews, while clickableView stays a plain View. unbind nulls all three fields and this
 * binding's own reference.
 */
package com.jalvomex.musicvideomaker.whatsappadapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvomex.musicvideomaker.R;

/**
 * Binds the photo, the clickable overlay and the check mark.
 */
public class PhotoSelectAdapter$Holder_ViewBinding implements Unbinder {
    private PhotoSelectAdapter.Holder holder;

    public PhotoSelectAdapter$Holder_ViewBinding(PhotoSelectAdapter.Holder holder, View view) {
        this.holder = holder;

        holder.imgPhoto = Utils.findRequiredViewAsType(view, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
        // findRequiredView does no cast, so clickableView may be any View type; only a missing id
        // throws.
        holder.clickableView = Utils.findRequiredView(view, R.id.clickableView, "field 'clickableView'");
        holder.imgCheck = Utils.findRequiredViewAsType(view, R.id.imgCheck, "field 'imgCheck'", ImageView.class);
    }

    @Override
    public void unbind() {
        PhotoSelectAdapter.Holder holder = this.holder;
        // Unbinding twice is an error; the nulled holder field marks that the first call happened.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");

        } else {
            this.holder = null;
            holder.imgPhoto = null;
            holder.clickableView = null;
            holder.imgCheck = null;
        }
    }
}
