/*
 * ButterKnife binder for the status viewer: binds the pager and the back image, sends back taps
 * through a debouncing listener to onViewClicked, and unbind clears both fields and the listener,
 * throwing if called twice.
 */
package com.jalvomex.musicvideomaker;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StatusViewerActivity_ViewBinding implements Unbinder {
  private StatusViewerActivity target;

  private View ivCloseView;

  public StatusViewerActivity_ViewBinding(StatusViewerActivity target, View source) {
    this.target = target;

    target.vpSlider = Utils.findRequiredViewAsType(source, R.id.vp_slider, "field 'vpSlider'", ViewPager.class);
    View view;
    // The message names both the field and the method, as this view serves both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_back, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    StatusViewerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpSlider = null;
    target.ivClose = null;

    // Removing the listener stops taps reaching the cleared activity.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
