// Stand-in for the push notification SDK's OneSignal entry point (the real library is not available); no network.
package com.onesignal;

import android.content.Context;

/** Push set-up. There is no push service behind this stand-in, so the settings have no effect. */
public final class OneSignal {
    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }

    private OneSignal() {
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        Builder() {
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        public void init() {
        }
    }
}
