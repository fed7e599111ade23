/*
 * Room row keyed by the pair of account ref and sensor type, so the table holds at most one count
 * per pair. The getters and setters are how Room reads and writes the three columns.
 */
package com.veltelix.lite.parent.model.entity;

import android.arch.persistence.room.Entity;
import android.support.annotation.NonNull;

/**
 * Number of new records of one sensor (SensorType code) for one account.
 */
@Entity(tableName = "sensor_counts", primaryKeys = {"accountRef", "type"})
public class SensorCount {

    // Part of the composite primary key, so it must not be null.
    @NonNull
    private String accountRef;
    private int type;
    private int count;

    @NonNull
    public String getAccountRef() { return accountRef; }
    public void setAccountRef(@NonNull String accountRef) { this.accountRef = accountRef; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
}
