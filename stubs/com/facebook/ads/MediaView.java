// Stand-in for the ad network SDK's MediaView (the real library is not available); written from this app's calls.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Slot for an ad's image or video; a plain view that can be used in layout files. */
public class MediaView extends View {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
