package com.veltelix.lite.parent.controller;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Local broadcasts telling open screens that stored data of one kind has changed.
 */
public enum ChangeNotifier {
    PANIC_LOCATIONS;

    public String getAction() {
        return "com.veltelix.lite.CHANGED." + name();
    }

    public void notifyChanged(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(getAction()));
    }
}
