/*
 * ButterKnife binding for PlayActivity. The constructor looks up each required view in the given
 * root, writes it into the activity's fields, and wires the use now, download and back views to
 * the activity's onViewClicked through debouncing listeners. The clickable views are also kept
 * here so unbind can remove their listeners and drop every reference. unbind may run only once; a
 * second call throws.
 */
package com.jalvomex.musicvideomaker;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Binds PlayActivity's fields to the views of layout kkkkkkk; use now, download and back forward
 * to onViewClicked.
 */
public class PlayActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind and doubles as the already-unbound flag.
     */
    private PlayActivity target;
    /**
     * These three views are kept only so unbind can remove the listeners set on them here.
     */
    private View llUsenowView;
    private View llDownloadnowView;
    private View ivBackView;

    public PlayActivity_ViewBinding(final PlayActivity target, View view) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field, when the id is missing from the layout
        // or the view has a different type.
        target.playerView = Utils.findRequiredViewAsType(view, R.id.player_view, "field 'playerView'", PlayerView.class);
        target.cvProgress = Utils.findRequiredViewAsType(view, R.id.cv_progress, "field 'cvProgress'", DonutProgress.class);
        // The description names both the field and the method, so an error for a missing view
        // reports both uses of it.
        View llUsenowButton = Utils.findRequiredView(view, R.id.ll_usenow, "field 'llUsenow' and method 'onViewClicked'");
        target.llUsenow = Utils.castView(llUsenowButton, R.id.ll_usenow, "field 'llUsenow'", LinearLayout.class);
        this.llUsenowView = llUsenowButton;
        // DebouncingOnClickListener drops repeat taps that come right after one it has just
        // handled, so a double tap does not run onViewClicked twice.
        llUsenowButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All three buttons call the same method, so the view passed in is the only thing
                // that tells them apart.
                target.onViewClicked(view);
            }
        });
        View llDownloadnowButton = Utils.findRequiredView(view, R.id.ll_downloadnow, "field 'llDownloadnow' and method 'onViewClicked'");
        target.llDownloadnow = Utils.castView(llDownloadnowButton, R.id.ll_downloadnow, "field 'llDownloadnow'", LinearLayout.class);
        this.llDownloadnowView = llDownloadnowButton;
        llDownloadnowButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View ivBackButton = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(ivBackButton, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.ivBackView = ivBackButton;
        ivBackButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.txtTitle = Utils.findRequiredViewAsType(view, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.flProgress = Utils.findRequiredViewAsType(view, R.id.fl_progress, "field 'flProgress'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        PlayActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.playerView = null;
            target.cvProgress = null;
            target.llUsenow = null;
            target.llDownloadnow = null;
            target.ivBack = null;
            target.toolbar = null;
            target.txtTitle = null;
            target.flProgress = null;
            // Listeners are removed as well as references, so a view that outlives the activity no
            // longer calls into it.
            this.llUsenowView.setOnClickListener(null);
            this.llUsenowView = null;
            this.llDownloadnowView.setOnClickListener(null);
            this.llDownloadnowView = null;
            this.ivBackView.setOnClickListener(null);
            this.ivBackView = null;
            return;
        }
        // Reached only when target is already null, that is, on a second unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
