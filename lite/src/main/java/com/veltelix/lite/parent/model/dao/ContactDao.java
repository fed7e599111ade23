package com.veltelix.lite.parent.model.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.veltelix.lite.parent.model.entity.PanicEvent;
import com.veltelix.lite.parent.model.entity.PanicHistory;

import java.util.List;

/**
 * Panic locations of each account, grouped into panics by panicRef.
 */
@Dao
public interface ContactDao {

    @Query("SELECT * FROM panic_events WHERE id = :id")
    PanicEvent findById(long id);

    @Update
    void update(PanicEvent event);

    @Query("SELECT * FROM panic_events WHERE accountRef = :accountRef AND panicRef = :panicRef ORDER BY time DESC")
    List<PanicEvent> getEvents(String accountRef, String panicRef);

    /**
     * One row per panic with the time of its first location, newest panic first.
     */
    @Query("SELECT panicRef, MIN(time) AS time FROM panic_events WHERE accountRef = :accountRef"
            + " GROUP BY panicRef ORDER BY MIN(time) DESC")
    List<PanicHistory> getHistory(String accountRef);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<PanicEvent> events);

    @Query("DELETE FROM panic_events")
    void deleteAll();
}
