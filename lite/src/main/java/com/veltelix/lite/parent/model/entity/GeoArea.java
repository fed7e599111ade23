/*
 * Holds one row of geo_areas: a circle given by centre coordinates and a radius, belonging to one
 * account. The composite key of accountRef and ref lets the same ref exist under different
 * accounts. The other flags carry local state that GeoFenceDao reads and writes: soft deletion,
 * registration, pending, change counting and the sync operation still to send.
 */
package com.veltelix.lite.parent.model.entity;

import android.arch.persistence.room.Entity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.veltelix.lite.R;
import com.veltelix.lite.parent.model.enums.GeoFenceNotification;
import com.veltelix.lite.parent.model.enums.GeoFenceType;
import com.veltelix.lite.parent.model.enums.SyncOperation;

/**
 * A circular geofence of one account, with its local sync and change-tracking state.
 */
@Entity(tableName = "geo_areas", primaryKeys = {"accountRef", "ref"})
public class GeoArea {

    // Room requires non-null fields for primary key columns, hence the annotation on both key
    // fields.
    @NonNull
    private String ref;
    @NonNull
    private String accountRef;
    private String name;
    // Boxed, so a missing coordinate can be stored as NULL instead of defaulting to 0.
    private Double latitude;
    private Double longitude;
    private Integer radius;
    // Stored as an int code through GeoFenceNotificationMapper, so null is written as UNKNOWN's
    // code.
    private GeoFenceNotification notification;
    private GeoFenceType type;
    private boolean active;
    // Soft deletion: getAreas and getOtherAreas filter out rows with this set, while findArea and
    // getArea still return them.
    private boolean deleted;
    private boolean registered;
    private boolean pending;
    private boolean skipCleanup;
    // Reset to 0, together with changesSeen set to true, by GeoFenceDao.markChangesSeen.
    private int changesCount;
    private boolean changesSeen;
    // getAreasToSync selects rows whose value is not NONE; a null value is not selected.
    private SyncOperation syncOperation;
    private String address;

    /**
     * The stored address, or the centre's coordinates when there is none.
     */
    public String getAddress(Context context) {
        // TextUtils.isEmpty treats both null and "" as missing, so either falls back to the
        // coordinates string.
        if (!TextUtils.isEmpty(address)) {
            return address;
        }
        // The string resource receives latitude then longitude as its two format arguments.
        return context.getString(R.string.geo_area_coordinates, latitude, longitude);
    }

    @NonNull
    public String getRef() { return ref; }
    public void setRef(@NonNull String ref) { this.ref = ref; }
    @NonNull
    public String getAccountRef() { return accountRef; }
    public void setAccountRef(@NonNull String accountRef) { this.accountRef = accountRef; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Double getLatitude() { return latitude; }
    public void setLatitude(Double latitude) { this.latitude = latitude; }
    public Double getLongitude() { return longitude; }
    public void setLongitude(Double longitude) { this.longitude = longitude; }
    public Integer getRadius() { return radius; }
    public void setRadius(Integer radius) { this.radius = radius; }
    public GeoFenceNotification getNotification() { return notification; }
    public void setNotification(GeoFenceNotification notification) { this.notification = notification; }
    public GeoFenceType getType() { return type; }
    public void setType(GeoFenceType type) { this.type = type; }
    public boolean isActive() { return active; }
    public void setActive(boolean active) { this.active = active; }
    public boolean isDeleted() { return deleted; }
    public void setDeleted(boolean deleted) { this.deleted = deleted; }
    public boolean isRegistered() { return registered; }
    public void setRegistered(boolean registered) { this.registered = registered; }
    public boolean isPending() { return pending; }
    public void setPending(boolean pending) { this.pending = pending; }
    public boolean getSkipCleanup() { return skipCleanup; }
    public void setSkipCleanup(boolean skipCleanup) { this.skipCleanup = skipCleanup; }
    public int getChangesCount() { return changesCount; }
    public void setChangesCount(int changesCount) { this.changesCount = changesCount; }
    public boolean isChangesSeen() { return changesSeen; }
    public void setChangesSeen(boolean changesSeen) { this.changesSeen = changesSeen; }
    public SyncOperation getSyncOperation() { return syncOperation; }
    public void setSyncOperation(SyncOperation syncOperation) { this.syncOperation = syncOperation; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
}
