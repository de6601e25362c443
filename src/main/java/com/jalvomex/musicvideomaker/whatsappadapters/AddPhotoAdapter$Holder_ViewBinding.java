/*
 * Fills the imgAdd field of an AddPhotoAdapter.Holder from its item view and clears it again on
 * unbind. ButterKnife.bind, called in the Holder constructor, finds this class by name and
 * constructs it.
 */
package com.jalvomex.musicvideomaker.whatsappadapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalvomex.musicvideomaker.R;

public class AddPhotoAdapter$Holder_ViewBinding implements Unbinder {
    private AddPhotoAdapter.Holder holder;

    public AddPhotoAdapter$Holder_ViewBinding(AddPhotoAdapter.Holder holder, View view) {

        this.holder = holder;

        // findRequiredViewAsType throws IllegalStateException naming the quoted field if img_add
        // is missing or is not a RoundedImageView.
        holder.imgAdd = Utils.findRequiredViewAsType(view, R.id.img_add, "field 'imgAdd'", RoundedImageView.class);
    }

    @Override
    public void unbind() {
        AddPhotoAdapter.Holder holder = this.holder;
        // The holder field doubles as the bound flag: the first unbind nulls it, so a second call
        // throws.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            holder.imgAdd = null;
        }
    }
}
