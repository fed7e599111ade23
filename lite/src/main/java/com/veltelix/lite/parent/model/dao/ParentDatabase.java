/*
 * Declares the parent app's Room database: five entity tables, schema version 1 without an
 * exported schema, and the converters Room applies to enum and notification columns. Room
 * implements the abstract DAO getters. Enums are written as their name strings, except
 * GeoFenceNotification, which GeoFenceNotificationMapper stores as an int code.
 */
package com.veltelix.lite.parent.model.dao;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverter;
import android.arch.persistence.room.TypeConverters;

import com.veltelix.lite.parent.model.entity.Account;
import com.veltelix.lite.parent.model.entity.GeoArea;
import com.veltelix.lite.parent.model.entity.GeoFenceEvent;
import com.veltelix.lite.parent.model.entity.PanicEvent;
import com.veltelix.lite.parent.model.entity.SensorCount;
import com.veltelix.lite.parent.model.enums.AccountMode;
import com.veltelix.lite.parent.model.enums.AccountType;
import com.veltelix.lite.parent.model.enums.GeoFenceType;
import com.veltelix.lite.parent.model.enums.SyncOperation;

/**
 * The parent app's local store: accounts, sensor counts, geo areas with their events, and panic
 * locations.
 */
@Database(entities = {Account.class, SensorCount.class, GeoArea.class, GeoFenceEvent.class, PanicEvent.class},
        version = 1, exportSchema = false)
@TypeConverters({ParentDatabase.EnumConverters.class, GeoFenceNotificationMapper.class})
public abstract class ParentDatabase extends RoomDatabase {

    public abstract AccountDao getAccountDao();

    // Returns the DAO for sensor_counts.
    public abstract EventDao getApplicationDao();

    // Returns the DAO for geo areas and their crossing events.
    public abstract GeoFenceDao getLocationDao();

    // Returns the DAO for panic_events.
    public abstract ContactDao getContactDao();

    /**
     * Enums are stored by name.
     */
    public static class EnumConverters {

        /**
         * Null maps to SQL NULL in both directions for every converter in this class.
         */
        @TypeConverter
        public static String fromAccountType(AccountType value) {
            return value == null ? null : value.name();
        }

        @TypeConverter
        public static AccountType toAccountType(String name) {
            // valueOf throws IllegalArgumentException for a stored name with no matching constant,
            // so renaming a constant breaks reading older rows.
            return name == null ? null : AccountType.valueOf(name);
        }

        @TypeConverter
        public static String fromAccountMode(AccountMode value) {
            return value == null ? null : value.name();
        }

        @TypeConverter
        public static AccountMode toAccountMode(String name) {
            return name == null ? null : AccountMode.valueOf(name);
        }

        @TypeConverter
        public static String fromGeoFenceType(GeoFenceType value) {
            return value == null ? null : value.name();
        }

        @TypeConverter
        public static GeoFenceType toGeoFenceType(String name) {
            return name == null ? null : GeoFenceType.valueOf(name);
        }

        @TypeConverter
        public static String fromSyncOperation(SyncOperation value) {
            return value == null ? null : value.name();
        }

        @TypeConverter
        public static SyncOperation toSyncOperation(String name) {
            return name == null ? null : SyncOperation.valueOf(name);
        }
    }
}
