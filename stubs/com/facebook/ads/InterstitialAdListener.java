// Stand-in for the ad network SDK's InterstitialAdListener (the real library is not available); written from this app's calls.
package com.facebook.ads;

/** Callbacks of a full-screen ad. Never called by this stand-in. */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
