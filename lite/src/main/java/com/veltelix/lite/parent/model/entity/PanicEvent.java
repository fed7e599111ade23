/*
 * Holds one row of panic_events, tying a reported location to an account and to a panic by
 * accountRef and panicRef.
 */
package com.veltelix.lite.parent.model.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * One location reported during a panic; the id is the server's. The address is filled in once
 * geocoded.
 */
@Entity(tableName = "panic_events")
public class PanicEvent {

    /**
     * Not generated: the id comes from the server, so ContactDao.insertAll with REPLACE overwrites
     * a location that arrives again under the same id.
     */
    @PrimaryKey
    private long id;
    private String accountRef;
    /**
     * ContactDao.getHistory groups rows by this value and takes the earliest time in each group.
     */
    private String panicRef;
    private long time;
    private double latitude;
    private double longitude;
    /**
     * A REPLACE insert rewrites every column of the row, this one included.
     */
    private String address;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getAccountRef() { return accountRef; }
    public void setAccountRef(String accountRef) { this.accountRef = accountRef; }
    public String getPanicRef() { return panicRef; }
    public void setPanicRef(String panicRef) { this.panicRef = panicRef; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
}
