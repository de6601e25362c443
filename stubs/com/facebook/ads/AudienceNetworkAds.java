// Stand-in for the ad network SDK's AudienceNetworkAds (the real library is not available); written from this app's calls.
package com.facebook.ads;

import android.content.Context;

/** SDK start-up. This stand-in has nothing to start: no ads are ever served. */
public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
