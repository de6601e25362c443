// Stand-in for the ad network SDK's AdListener (the real library is not available); written from this app's calls.
package com.facebook.ads;

/** Callbacks shared by all ad kinds. This stand-in never loads an ad, so none is ever called. */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
