// Stand-in for the ad network SDK's NativeAd (the real library is not available); written from this app's calls.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import java.util.List;

/** A native ad that never loads, so it has no texts (null) and no call to action. */
public class NativeAd implements Ad {
    public NativeAd(Context context, String placementId) {
    }

    public void loadAd(LoadConfig config) {
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void unregisterView() {
    }

    public void destroy() {
    }

    /**
     * Nothing is registered in this stub, so the given views get no click or impression handling;
     * the SDK attaches both to them.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView,
            List<View> clickableViews) {
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }

    /** Settings for one load request. */
    public static class LoadConfig {
        final NativeAdListener listener;

        LoadConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }

    public static class LoadConfigBuilder {
        private NativeAdListener listener;

        public LoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(listener);
        }
    }
}
