/*
 * Assigns ivImg and cardMain of a WASaveImgAdapter.MyViewHolder from the row view, requiring an
 * ImageView and a CardView. unbind clears both.
 */
package com.jalvomex.musicvideomaker.whatsappadapters;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvomex.musicvideomaker.R;

public class WASaveImgAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private WASaveImgAdapter.MyViewHolder holder;

    public WASaveImgAdapter$MyViewHolder_ViewBinding(WASaveImgAdapter.MyViewHolder holder, View view) {
        this.holder = holder;

        // A missing iv_img or card_main id, or a wrong view type, throws IllegalStateException
        // naming the quoted field.
        holder.ivImg = Utils.findRequiredViewAsType(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
        holder.cardMain = Utils.findRequiredViewAsType(view, R.id.card_main, "field 'cardMain'", CardView.class);
    }

    @Override
    public void unbind() {
        WASaveImgAdapter.MyViewHolder holder = this.holder;
        // holder is nulled on the first unbind, so calling it again throws.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            holder.ivImg = null;
            holder.cardMain = null;
        }
    }
}
