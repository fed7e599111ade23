/*
 * Converts GeoFenceNotification to and from its integer code for Room.
 */
package com.veltelix.lite.parent.model.dao;

import android.arch.persistence.room.TypeConverter;

import com.veltelix.lite.parent.model.enums.GeoFenceNotification;

/**
 * Maps a GeoFenceNotification to and from its code; Room stores the setting this way.
 */
public class GeoFenceNotificationMapper {

    @TypeConverter
    public GeoFenceNotification toGeoFenceNotification(int code) {
        // Linear search over the constants; a code that matches none yields null.
        for (GeoFenceNotification notification : GeoFenceNotification.values()) {
            if (notification.getCode() == code) {
                return notification;
            }
        }
        return null;
    }

    @TypeConverter
    public int toCode(GeoFenceNotification notification) {
        // Null is stored as UNKNOWN's code, so it reads back as UNKNOWN rather than null.
        return notification == null ? GeoFenceNotification.UNKNOWN.getCode() : notification.getCode();
    }
}
