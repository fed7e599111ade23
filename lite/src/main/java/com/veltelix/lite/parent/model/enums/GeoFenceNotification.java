package com.veltelix.lite.parent.model.enums;

import android.support.annotation.StringRes;

import com.veltelix.lite.R;

/**
 * Which crossings of a geo area notify the parent. The code is what the server and the database
 * store.
 */
public enum GeoFenceNotification {
    UNKNOWN(0, R.string.geo_fence_notification_unknown),
    ENTER(1, R.string.geo_fence_notification_enter),
    EXIT(2, R.string.geo_fence_notification_exit),
    ENTER_EXIT(3, R.string.geo_fence_notification_enter_exit),
    DISABLED(4, R.string.geo_fence_notification_disabled);

    private final int code;
    @StringRes
    private final int labelRes;

    GeoFenceNotification(int code, @StringRes int labelRes) {
        this.code = code;
        this.labelRes = labelRes;
    }

    public int getCode() {
        return code;
    }

    @StringRes
    public int getLabelRes() {
        return labelRes;
    }
}
