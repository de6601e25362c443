// Stand-in for the analytics SDK's FirebaseAnalytics (the real library is not available); no data is sent.
package com.google.firebase.analytics;

import android.content.Context;

/** Analytics entry point; one instance per process, doing nothing. */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
