// Stand-in for the ad network SDK's Ad type (the real library is not available); written from this app's calls.
package com.facebook.ads;

/** Something that can be loaded as an ad. */
public interface Ad {
}
