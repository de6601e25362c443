// Stand-in for the ad network SDK's AdOptionsView (the real library is not available); written from this app's calls.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Slot for an ad's options icon; a plain empty view. */
public class AdOptionsView extends View {
    /**
     * nativeAd and nativeAdLayout are ignored in this stub; the SDK's view uses them to show the
     * ad's options icon.
     */
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
