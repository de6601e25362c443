/*
 * Binding for VideoPreviewActivity. The constructor finds each required view in source and assigns
 * it to the activity's field. For back and the four share icons it also sets a debouncing listener
 * that forwards to onViewClicked. The title and the JZVideoPlayerStandard player are bound without
 * listeners. unbind clears the activity's fields and the listeners on the kept views, and throws
 * if the bindings were already cleared.
 */
package com.jalvomex.musicvideomaker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * Binds the preview's views and routes clicks on the back and share buttons to onViewClicked.
 */
public class VideoPreviewActivity_ViewBinding implements Unbinder {
    /**
     * Set to null on unbind, which marks the bindings as cleared.
     */
    private VideoPreviewActivity target;

    /**
     * The five clickable views are held so unbind can remove their listeners.
     */
    private View ivBackView;
    private View imgWaView;
    private View imgInstaView;
    private View imgFaView;
    private View imgMoreView;

    public VideoPreviewActivity_ViewBinding(final VideoPreviewActivity target, View source) {
        this.target = target;

        // One local is reused for each clickable view in turn; each field saves the reference
        // unbind needs before the next lookup overwrites it.
        View view;
        // Throws when iv_back is missing from the layout, with a message naming both the field and
        // the method.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener drops repeat taps that come right after one it has just handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the tapped view. All five icons share onViewClicked, so the view is what
                // tells them apart.
                target.onViewClicked(p0);
            }
        });
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_wa, "field 'imgWa' and method 'onViewClicked'");
        target.imgWa = Utils.castView(view, R.id.img_wa, "field 'imgWa'", ImageView.class);
        imgWaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_insta, "field 'imgInsta' and method 'onViewClicked'");
        target.imgInsta = Utils.castView(view, R.id.img_insta, "field 'imgInsta'", ImageView.class);
        imgInstaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_fa, "field 'imgFa' and method 'onViewClicked'");
        target.imgFa = Utils.castView(view, R.id.img_fa, "field 'imgFa'", ImageView.class);
        imgFaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_more, "field 'imgMore' and method 'onViewClicked'");
        target.imgMore = Utils.castView(view, R.id.img_more, "field 'imgMore'", ImageView.class);
        imgMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound last and without a listener; a missing or wrongly typed videoplayer view makes the
        // whole binding fail.
        target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JZVideoPlayerStandard.class);
    }

    @Override
    public void unbind() {
        VideoPreviewActivity target = this.target;
        // Checked before any clearing, so a second unbind changes nothing and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.txtTitle = null;
        target.imgWa = null;
        target.imgInsta = null;
        target.imgFa = null;
        target.imgMore = null;
        target.videoplayer = null;

        // Clearing the listeners stops the old views from calling back into a destroyed activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        imgWaView.setOnClickListener(null);
        imgWaView = null;
        imgInstaView.setOnClickListener(null);
        imgInstaView = null;
        imgFaView.setOnClickListener(null);
        imgFaView = null;
        imgMoreView.setOnClickListener(null);
        imgMoreView = null;
    }
}
