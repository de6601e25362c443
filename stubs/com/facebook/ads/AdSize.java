// Stand-in for the ad network SDK's AdSize (the real library is not available); written from this app's calls.
package com.facebook.ads;

/** Banner size. Only the 50 dp high banner is used by the app. */
public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
