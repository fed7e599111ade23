/*
 * Turns free-text event labels into FirebaseAnalytics event names and logs them, with an optional
 * account reference as the only parameter. One shared tracker reaches the Firebase client through
 * the application context from CommonComponent.
 */
package com.veltelix.lite.common.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.veltelix.lite.ParentalApplication;

import java.util.Locale;

public final class Analytics {

    private Analytics() {
    }

    /**
     * Logs events through FirebaseAnalytics. The event text becomes the event name in lower case
     * with underscores ("Geofence info click" gives "geofence_info_click").
     */
    public static final class AnalyticsTracker {

        private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

        public static AnalyticsTracker getInstance() {
            return INSTANCE;
        }

        public void track(String event) {
            track(event, null);
        }

        public void track(String event, String accountRef) {
            Bundle params = new Bundle();
            if (accountRef != null) {
                params.putString("account_ref", accountRef);
            }
            // Locale.US keeps lower-casing the same on every device locale, and each run of other
            // characters becomes one underscore, so " Panic  tap! " gives "panic_tap_".
            String name = event.trim().toLowerCase(Locale.US).replaceAll("[^a-z0-9]+", "_");
            FirebaseAnalytics.getInstance(ParentalApplication.getCommonComponent().getContext()).logEvent(name, params);
        }
    }
}
