/*
 * Holds one row of geo_fence_events, tied to its area by accountRef and areaRef and listed newest
 * first by GeoFenceDao.loadEvents.
 */
package com.veltelix.lite.parent.model.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * One crossing of a geo area: direction "IN" or "OUT" at a time in milliseconds.
 */
@Entity(tableName = "geo_fence_events")
public class GeoFenceEvent {

    /**
     * Room generates the id on insert when it is 0, so such rows do not collide under the default
     * abort strategy of GeoFenceDao.insertEvents.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String accountRef;
    private String areaRef;
    private String direction;
    private long time;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getAccountRef() { return accountRef; }
    public void setAccountRef(String accountRef) { this.accountRef = accountRef; }
    public String getAreaRef() { return areaRef; }
    public void setAreaRef(String areaRef) { this.areaRef = areaRef; }
    public String getDirection() { return direction; }
    public void setDirection(String direction) { this.direction = direction; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
}
