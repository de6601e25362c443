// Stand-in for the ad network SDK's NativeAdListener (the real library is not available); written from this app's calls.
package com.facebook.ads;

/** Callbacks of a native ad. Never called by this stand-in. */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
