/*
 * Reads and writes the app's persistent flags and strings in a SharedPreferences file named
 * app_settings. Every setter opens its own editor and calls apply, so getters see the new value at
 * once while the disk write happens later. Getters fall back to fixed defaults when a key is
 * absent.
 */
package com.veltelix.lite.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.veltelix.lite.R;
import com.veltelix.lite.common.entity.DeviceType;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's settings over SharedPreferences. Each setter writes through; save() commits to disk.
 */
@Singleton
public class AppSettings {

    private static final String DEVICE_TYPE = "device_type";
    private static final String INITIALIZED = "initialized";
    private static final String PANIC_TUTORIAL_SHOWN = "panic_tutorial_shown";
    private static final String ACCOUNT_LOGIN = "account_login";
    private static final String NOTIFIED_PURCHASE = "notified_purchase";
    private static final String NOTIFICATIONS_ENABLED = "notifications_enabled";
    private static final String NOTIFICATION_SOUND = "notification_sound";
    private static final String VIBRATION_ENABLED = "vibration_enabled";
    private static final String API_URL = "api_url";

    /**
     * Kept only for reading the free subscription SKU from resources.
     */
    private final Context context;
    private final SharedPreferences prefs;

    @Inject
    public AppSettings(Context context) {
        this.context = context;
        // MODE_PRIVATE limits the file to this app.
        this.prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    /**
     * Stored as the enum name. With no saved value this yields UNDEFINED, and a stored name that
     * matches no constant makes valueOf throw IllegalArgumentException.
     */
    public DeviceType getDeviceType() {
        return DeviceType.valueOf(prefs.getString(DEVICE_TYPE, DeviceType.UNDEFINED.name()));
    }

    /**
     * A null type throws NullPointerException from name().
     */
    public void setDeviceType(DeviceType deviceType) {
        prefs.edit().putString(DEVICE_TYPE, deviceType.name()).apply();
    }

    public boolean isInitialized() {
        return prefs.getBoolean(INITIALIZED, false);
    }

    public void setInitialized(boolean initialized) {
        prefs.edit().putBoolean(INITIALIZED, initialized).apply();
    }

    public boolean isPanicTutorialShown() {
        return prefs.getBoolean(PANIC_TUTORIAL_SHOWN, false);
    }

    public void setPanicTutorialShown() {
        prefs.edit().putBoolean(PANIC_TUTORIAL_SHOWN, true).apply();
    }

    public String getAccountLogin() {
        return prefs.getString(ACCOUNT_LOGIN, null);
    }

    /**
     * Passing null removes the key, so getAccountLogin returns null again.
     */
    public void setAccountLogin(String login) {
        prefs.edit().putString(ACCOUNT_LOGIN, login).apply();
    }

    public String getNotifiedPurchase() {
        return prefs.getString(NOTIFIED_PURCHASE, null);
    }

    public void setNotifiedPurchase(String sku) {
        prefs.edit().putString(NOTIFIED_PURCHASE, sku).apply();
    }

    /**
     * Defaults to true, unlike vibration, which defaults to false.
     */
    public boolean isNotificationsEnabled() {
        return prefs.getBoolean(NOTIFICATIONS_ENABLED, true);
    }

    public void setNotificationsEnabled(boolean enabled) {
        prefs.edit().putBoolean(NOTIFICATIONS_ENABLED, enabled).apply();
    }

    public String getNotificationSound() {
        return prefs.getString(NOTIFICATION_SOUND, null);
    }

    public void setNotificationSound(String soundUri) {
        prefs.edit().putString(NOTIFICATION_SOUND, soundUri).apply();
    }

    public boolean isVibrationEnabled() {
        return prefs.getBoolean(VIBRATION_ENABLED, false);
    }

    public void setVibrationEnabled(boolean enabled) {
        prefs.edit().putBoolean(VIBRATION_ENABLED, enabled).apply();
    }

    /** Base URL of the API server. */
    public String getApiUrl() {
        return prefs.getString(API_URL, null);
    }

    public void setApiUrl(String apiUrl) {
        prefs.edit().putString(API_URL, apiUrl).apply();
    }

    /**
     * Comes from a string resource, so clear() does not affect it.
     */
    public String getFreeSubSku() {
        return context.getString(R.string.free_sub_sku);
    }

    /** Drops every setting. */
    public void clear() {
        // Afterwards getters return their defaults: UNDEFINED device type, not initialized,
        // notifications on, vibration off and null strings.
        prefs.edit().clear().apply();
    }

    public void save() {
        prefs.edit().commit();
    }
}
