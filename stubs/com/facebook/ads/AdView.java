// Stand-in for the ad network SDK's banner AdView (the real library is not available); written from this app's calls.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A banner slot. No ad ever loads, so it stays an empty view. */
public class AdView extends View implements Ad {
    /**
     * placementId and adSize are ignored in this stub; the SDK's banner uses them to request an ad
     * of that size.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /** Takes no room: with no ad loaded there is nothing to show. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
