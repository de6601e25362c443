/*
 * Wires ExportActivity's views from the inflated layout. It fills ivLeft and txtTitle and makes a
 * click on iv_left call onViewClicked through a debouncing listener. unbind undoes this once, and
 * a second call throws IllegalStateException.
 */
package com.jalvomex.musicvideomaker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExportActivity_ViewBinding implements Unbinder {
    private ExportActivity target;
    private View ivLeftView;

    public ExportActivity_ViewBinding(final ExportActivity target, View view) {
        this.target = target;
        // The description string appears in the exception thrown when the id is missing from the
        // layout.
        View ivLeft = Utils.findRequiredView(view, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(ivLeft, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        this.ivLeftView = ivLeft;
        // The debouncing listener drops rapid repeated clicks before they reach onViewClicked.
        ivLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.txtTitle = Utils.findRequiredViewAsType(view, R.id.txt_title, "field 'txtTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is set to null first; that null is how a repeated unbind is detected.
        ExportActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.ivLeft = null;
            target.txtTitle = null;
            this.ivLeftView.setOnClickListener(null);
            this.ivLeftView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
