package com.veltelix.lite.parent.model.enums;

import android.support.annotation.StringRes;

import com.veltelix.lite.R;

/**
 * Kind of geo area; each kind is one tab of the geofencing screen.
 */
public enum GeoFenceType {
    SAFE(R.string.geo_fence_type_safe),
    DANGER(R.string.geo_fence_type_danger);

    @StringRes
    private final int titleRes;

    GeoFenceType(@StringRes int titleRes) {
        this.titleRes = titleRes;
    }

    @StringRes
    public int getTitleRes() {
        return titleRes;
    }
}
