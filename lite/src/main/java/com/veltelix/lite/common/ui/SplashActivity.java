/*
 * Routes from the launcher without showing a layout of its own. It inspects the launch intent,
 * reads device type and initialization from AppSettings when there is no notification, starts the
 * next screen or sends a broadcast, and then finishes itself.
 */
package com.veltelix.lite.common.ui;

import android.content.Intent;
import android.os.Bundle;

import com.veltelix.lite.ParentalApplication;
import com.veltelix.lite.common.entity.DeviceType;
import com.veltelix.lite.common.prefs.AppSettings;
import com.veltelix.lite.funnel.october.ui.WelcomeActivity;
import com.veltelix.lite.parent.notifications.PushNotificationHandler;
import com.veltelix.lite.parent.ui.accounts.AccountsViewActivity;

/**
 * The launcher. A tapped push notification's extras go on to PushNotificationHandler; otherwise an
 * initialized parent sees the accounts and anyone else the welcome funnel.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.hasExtra("notification_action")) {
            // Explicit broadcast to PushNotificationHandler carrying every extra of the launch
            // intent, so the handler sees the same notification_action and its data.
            sendBroadcast(new Intent("com.veltelix.lite.parent.notifications.HANDLE_PUSH_NOTIFICATION")
                    .setClass(this, PushNotificationHandler.class)
                    .putExtras(intent));
        } else {
            AppSettings settings = ParentalApplication.getCommonComponent().getSettings();
            if (DeviceType.PARENT.equals(settings.getDeviceType()) && settings.isInitialized()) {
                AccountsViewActivity.launch(this);
            } else {
                WelcomeActivity.start(this);
            }
        }
        // Called on every branch, so the splash leaves the back stack once it has routed.
        finish();
    }
}
