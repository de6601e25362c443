/*
 * Fills ivThumbnail and llMain of a WASaveAdapter.MyViewHolder from the row view and later resets
 * both to null. MyViewHolder's constructor runs it through ButterKnife.bind.
 */
package com.jalvomex.musicvideomaker.whatsappadapters;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvomex.musicvideomaker.R;

public class WASaveAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private WASaveAdapter.MyViewHolder holder;

    public WASaveAdapter$MyViewHolder_ViewBinding(WASaveAdapter.MyViewHolder holder, View view) {

        this.holder = holder;

        holder.ivThumbnail = Utils.findRequiredViewAsType(view, R.id.iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
        // llMain is looked up as a CardView; any other view type at ll_main fails here with
        // IllegalStateException.
        holder.llMain = Utils.findRequiredViewAsType(view, R.id.ll_main, "field 'llMain'", CardView.class);
    }

    @Override
    public void unbind() {
        WASaveAdapter.MyViewHolder holder = this.holder;
        if (holder == null) {
            // Only one unbind is allowed; the nulled holder field makes the second one throw.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            holder.ivThumbnail = null;
            holder.llMain = null;
        }
    }
}
