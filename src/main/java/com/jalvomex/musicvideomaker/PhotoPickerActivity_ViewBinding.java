/*
 * ButterKnife binder for the picker: the constructor looks up each required view in the source,
 * casts it and stores it in the activity's fields, throwing if a view is missing or has the wrong
 * type. The back, Done and folder-header views route clicks to onViewClicked through debouncing
 * listeners, and unbind clears the fields and listeners once.
 */
package com.jalvomex.musicvideomaker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvomex.musicvideomaker.common.EmptyRecyclerView;

public class PhotoPickerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private PhotoPickerActivity target;

  private View ivBackView;

  private View txtDoneView;

  private View llDireView;

  public PhotoPickerActivity_ViewBinding(PhotoPickerActivity target, View source) {
    this.target = target;

    target.txtDir = Utils.findRequiredViewAsType(source, R.id.txt_dir, "field 'txtDir'", TextView.class);
    target.rvDirectory = Utils.findRequiredViewAsType(source, R.id.rv_directory, "field 'rvDirectory'", RecyclerView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    View view;
    // The description string is used only in the error raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.icArrow = Utils.findRequiredViewAsType(source, R.id.ic_arrow, "field 'icArrow'", ImageView.class);
    target.rvSelected = Utils.findRequiredViewAsType(source, R.id.rv_selected, "field 'rvSelected'", EmptyRecyclerView.class);
    target.txtSelected = Utils.findRequiredViewAsType(source, R.id.txt_selected, "field 'txtSelected'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_done, "field 'txtDone' and method 'onViewClicked'");
    target.txtDone = Utils.castView(view, R.id.txt_done, "field 'txtDone'", TextView.class);
    txtDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The folder header has no field; its view is kept only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ll_dire, "method 'onViewClicked'");
    llDireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoPickerActivity target = this.target;
    // Calling unbind a second time throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDir = null;
    target.rvDirectory = null;
    target.rvPhoto = null;
    target.ivBack = null;
    target.icArrow = null;
    target.rvSelected = null;
    target.txtSelected = null;
    target.emptyView = null;
    target.txtDone = null;

    // Detaching listeners stops clicks reaching an activity whose fields are now null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    txtDoneView.setOnClickListener(null);
    txtDoneView = null;
    llDireView.setOnClickListener(null);
    llDireView = null;
  }
}
