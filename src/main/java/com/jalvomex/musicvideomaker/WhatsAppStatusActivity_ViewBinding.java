/*
 * Connects the fourteen view fields of WhatsAppStatusActivity to their views by id under
 * ButterKnife's Unbinder contract. The constructor looks up each view inside the source view and
 * stores it on the target. unbind nulls those same fields once and rejects any later call.
 */
package com.jalvomex.musicvideomaker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

public class WhatsAppStatusActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can clear this activity's fields; it is null after unbinding.
     */
    private WhatsAppStatusActivity target;

    /**
     * ButterKnife.bind(activity) reaches this constructor; each lookup is required, and
     * findRequiredViewAsType throws when the id is absent or the view has another class, naming
     * the quoted field in the message.
     */
    public WhatsAppStatusActivity_ViewBinding(WhatsAppStatusActivity target, View source) {
        this.target = target;
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.llNotfound = Utils.findRequiredViewAsType(source, R.id.ll_notfound, "field 'llNotfound'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.rvWhatsappimg = Utils.findRequiredViewAsType(source, R.id.rv_whatsappimg, "field 'rvWhatsappimg'", AnimatedRecyclerView.class);
        target.rlNoCat = Utils.findRequiredViewAsType(source, R.id.rl_no_cat, "field 'rlNoCat'", RelativeLayout.class);
        target.llImages = Utils.findRequiredViewAsType(source, R.id.ll_images, "field 'llImages'", LinearLayout.class);
        target.rvWhatsappdownloads = Utils.findRequiredViewAsType(source, R.id.rv_whatsappdownloads, "field 'rvWhatsappdownloads'", AnimatedRecyclerView.class);
        target.rlNoVideo = Utils.findRequiredViewAsType(source, R.id.rl_no_video, "field 'rlNoVideo'", RelativeLayout.class);
        target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
        target.rvSaved = Utils.findRequiredViewAsType(source, R.id.rv_saved, "field 'rvSaved'", AnimatedRecyclerView.class);
        target.rlSavedVideo = Utils.findRequiredViewAsType(source, R.id.rl_saved_video, "field 'rlSavedVideo'", RelativeLayout.class);
        target.llSaved = Utils.findRequiredViewAsType(source, R.id.ll_saved, "field 'llSaved'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WhatsAppStatusActivity target = this.target;
        // A null target means unbind already ran, so a second call fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so this binding stops referencing the activity.
        this.target = null;

        // After this the activity's code must not touch these fields, since each one is null.
        target.ivBack = null;
        target.txtTitle = null;
        target.toolbar = null;
        target.llNotfound = null;
        target.tabLayout = null;
        target.rvWhatsappimg = null;
        target.rlNoCat = null;
        target.llImages = null;
        target.rvWhatsappdownloads = null;
        target.rlNoVideo = null;
        target.llVideo = null;
        target.rvSaved = null;
        target.rlSavedVideo = null;
        target.llSaved = null;
    }
}
