/*
 * Shows the panic notification when this broadcast arrives, but only if the stored settings mark
 * this device as a parent device and setup has completed; otherwise it just logs and does nothing.
 */
package com.veltelix.lite.parent.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.veltelix.lite.ParentalApplication;
import com.veltelix.lite.common.entity.DeviceType;
import com.veltelix.lite.common.log.Logger;
import com.veltelix.lite.common.prefs.AppSettings;
import com.veltelix.lite.parent.notifications.NotificationsController;

public class AppStartReceiver extends BroadcastReceiver {
    private static final String TAG = AppStartReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        AppSettings settings = ParentalApplication.getCommonComponent().getSettings();
        DeviceType type = settings.getDeviceType();
        // Calling equals on the constant sends a null device type to the log branch.
        if (DeviceType.PARENT.equals(type) && settings.isInitialized()) {
            NotificationsController.showPanicNotification(true);
        } else {
            Logger.debug(TAG, "Parent not initialized");
        }
    }
}
