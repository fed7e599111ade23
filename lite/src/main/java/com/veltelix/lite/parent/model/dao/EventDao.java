/*
 * Stores per-sensor counts of new records for each account in sensor_counts, read as a total, a
 * list or LiveData, and replaced whole per account.
 */
package com.veltelix.lite.parent.model.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Transaction;

import com.veltelix.lite.parent.model.entity.SensorCount;

import java.util.List;

/**
 * Per-sensor counts of new records for each account.
 */
@Dao
public abstract class EventDao {

    /**
     * COALESCE turns the NULL that SUM gives for an account with no rows into 0; counts of 3 and 2
     * return 5.
     */
    @Query("SELECT COALESCE(SUM(count), 0) FROM sensor_counts WHERE accountRef = :accountRef")
    public abstract int getChangedCount(String accountRef);

    @Query("SELECT * FROM sensor_counts WHERE accountRef = :accountRef")
    public abstract List<SensorCount> getSensorCounts(String accountRef);

    /**
     * Same rows as getSensorCounts, but as LiveData that Room refreshes when the table changes.
     */
    @Query("SELECT * FROM sensor_counts WHERE accountRef = :accountRef")
    public abstract LiveData<List<SensorCount>> getCounts(String accountRef);

    /**
     * Replaces the account's counts with the given ones in one transaction.
     */
    @Transaction
    public void replaceCounts(String accountRef, List<SensorCount> counts) {
        // Deleting first drops sensors absent from the new list; the transaction keeps readers
        // from seeing the empty state between the two steps.
        deleteCounts(accountRef);
        insertCounts(counts);
    }

    @Query("DELETE FROM sensor_counts WHERE accountRef = :accountRef")
    abstract void deleteCounts(String accountRef);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void insertCounts(List<SensorCount> counts);

    @Query("DELETE FROM sensor_counts")
    public abstract void deleteAll();
}
