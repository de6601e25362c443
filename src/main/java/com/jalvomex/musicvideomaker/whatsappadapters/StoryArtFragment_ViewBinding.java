/*
 * Sets the three view fields of a StoryArtFragment from its root view and routes taps on the share
 * card to onViewClicked. The card is kept in shareView so unbind can detach its listener after
 * clearing the fragment's fields. unbind may run once; a second call throws.
 */
package com.jalvomex.musicvideomaker.whatsappadapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvomex.musicvideomaker.R;

public class StoryArtFragment_ViewBinding implements Unbinder {
    private StoryArtFragment target;

    private View shareView;

    public StoryArtFragment_ViewBinding(StoryArtFragment target, View source) {
        this.target = target;

        target.vvStatus = Utils.findRequiredViewAsType(source, R.id.vv_status, "field 'vvStatus'", VideoView.class);
        // The description names both the field and the method, so a missing cv_share is reported
        // against both.
        View view = Utils.findRequiredView(source, R.id.cv_share, "field 'cvShare' and method 'onViewClicked'");
        // castView throws IllegalStateException if cv_share is not a CardView.
        target.cvShare = Utils.castView(view, R.id.cv_share, "field 'cvShare'", CardView.class);
        shareView = view;
        // DebouncingOnClickListener ignores further clicks until the re-enable posted by the first
        // click runs, so a fast double tap opens one chooser.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgThumb = Utils.findRequiredViewAsType(source, R.id.img_thumb, "field 'imgThumb'", ImageView.class);
    }

    @Override
    public void unbind() {
        StoryArtFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.vvStatus = null;
            target.cvShare = null;
            target.imgThumb = null;
            // Clearing the listener drops the card's reference to this binding and, through it, to
            // the fragment.
            shareView.setOnClickListener(null);
            shareView = null;
        }
    }
}
