/*
 * Reads and writes the geo_areas and geo_fence_events tables through Room. Areas are keyed by
 * account and ref, soft-deleted through their deleted flag and marked for sync by syncOperation;
 * the list queries hide deleted areas while the single-area lookups do not. Each account's areas
 * and events can be replaced wholesale, each inside a transaction.
 */
package com.veltelix.lite.parent.model.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Transaction;
import android.arch.persistence.room.Update;

import com.veltelix.lite.parent.model.entity.GeoArea;
import com.veltelix.lite.parent.model.entity.GeoFenceEvent;
import com.veltelix.lite.parent.model.enums.GeoFenceType;

import java.util.List;

/**
 * Geo areas of each account and the crossings recorded for them.
 */
@Dao
public abstract class GeoFenceDao {

    /**
     * LiveData form of findArea; it emits null when no row matches.
     */
    @Query("SELECT * FROM geo_areas WHERE accountRef = :accountRef AND ref = :areaRef")
    public abstract LiveData<GeoArea> getArea(String accountRef, String areaRef);

    @Query("SELECT * FROM geo_areas WHERE accountRef = :accountRef AND ref = :areaRef")
    public abstract GeoArea findArea(String accountRef, String areaRef);

    /**
     * Excludes both the given area and areas flagged deleted.
     */
    @Query("SELECT * FROM geo_areas WHERE accountRef = :accountRef AND ref != :areaRef AND deleted = 0")
    public abstract LiveData<List<GeoArea>> getOtherAreas(String accountRef, String areaRef);

    @Query("SELECT * FROM geo_areas WHERE accountRef = :accountRef AND type = :type AND deleted = 0")
    public abstract LiveData<List<GeoArea>> getAreas(String accountRef, GeoFenceType type);

    /**
     * Rows whose syncOperation is NULL fail the != test in SQL and are not returned either.
     */
    @Query("SELECT * FROM geo_areas WHERE syncOperation != 'NONE'")
    public abstract List<GeoArea> getAreasToSync();

    @Query("UPDATE geo_areas SET pending = :pending WHERE accountRef = :accountRef AND ref = :areaRef")
    public abstract void setPending(String accountRef, String areaRef, boolean pending);

    @Query("UPDATE geo_areas SET registered = :registered WHERE accountRef = :accountRef AND ref = :areaRef")
    public abstract void setRegistered(String accountRef, String areaRef, boolean registered);

    /**
     * Sets changesSeen and zeroes changesCount in one statement, so the two fields reset together.
     */
    @Query("UPDATE geo_areas SET changesSeen = 1, changesCount = 0 WHERE accountRef = :accountRef AND ref = :areaRef")
    public abstract void markChangesSeen(String accountRef, String areaRef);

    @Update
    public abstract void update(GeoArea area);

    /**
     * Removes the row itself, unlike the deleted flag that the list queries filter on.
     */
    @Delete
    public abstract void delete(GeoArea area);

    /**
     * Replaces the account's areas with the given ones in one transaction.
     */
    @Transaction
    public void replaceAreas(String accountRef, List<GeoArea> areas) {
        // Areas of other accounts are untouched, since only this account's rows are deleted.
        deleteAreas(accountRef);
        insertAreas(areas);
    }

    @Query("DELETE FROM geo_areas WHERE accountRef = :accountRef")
    abstract void deleteAreas(String accountRef);

    /**
     * REPLACE makes a later area with the same account and ref overwrite an earlier one from the
     * list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void insertAreas(List<GeoArea> areas);

    @Query("SELECT * FROM geo_fence_events WHERE accountRef = :accountRef AND areaRef = :areaRef ORDER BY time DESC")
    public abstract LiveData<List<GeoFenceEvent>> loadEvents(String accountRef, String areaRef);

    /**
     * Replaces the account's events with the given ones in one transaction.
     */
    @Transaction
    public void replaceEvents(String accountRef, List<GeoFenceEvent> events) {
        deleteEvents(accountRef);
        insertEvents(events);
    }

    @Query("DELETE FROM geo_fence_events WHERE accountRef = :accountRef")
    abstract void deleteEvents(String accountRef);

    /**
     * Uses the default abort strategy; ids of 0 are generated, so fresh events do not clash.
     */
    @Insert
    abstract void insertEvents(List<GeoFenceEvent> events);

    @Query("DELETE FROM geo_areas")
    public abstract void deleteAllAreas();

    @Query("DELETE FROM geo_fence_events")
    public abstract void deleteAllEvents();
}
