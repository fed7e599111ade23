/*
 * Provision methods for settings, the application context and the main-thread Handler, implemented
 * by AppComponent.
 */
package com.veltelix.lite.di;

import android.content.Context;
import android.os.Handler;

import com.veltelix.lite.common.prefs.AppSettings;

public interface CommonComponent {

    AppSettings getSettings();

    Context getContext();

    Handler getHandler();
}
