/*
 * Pushes local geo area changes to the server on an RxJava io thread and records each outcome in
 * the database. requestSync walks the areas that have a pending SyncOperation. A REMOVE row is
 * deleted locally once the server delete succeeds; any other operation saves the area and then
 * resets the row to NONE. register tells the server about one area and flags it as registered
 * locally after success.
 */
package com.veltelix.lite.parent.sensors.geofence.model;

import com.veltelix.lite.ParentalApplication;
import com.veltelix.lite.parent.api.ApiCallback;
import com.veltelix.lite.parent.api.ApiClient;
import com.veltelix.lite.parent.model.dao.GeoFenceDao;
import com.veltelix.lite.parent.model.entity.GeoArea;
import com.veltelix.lite.parent.model.enums.SyncOperation;

import io.reactivex.schedulers.Schedulers;

/**
 * Sends local geofence changes to the server in the background.
 */
public final class GeoFenceManager {

    private GeoFenceManager() {
    }

    /** Removed areas are deleted on the server and here; added and changed ones are sent. */
    public static void requestSync() {
        Schedulers.io().scheduleDirect(() -> {
            ApiClient api = ParentalApplication.getParentComponent().getApiClient();
            GeoFenceDao dao = ParentalApplication.getParentComponent().getDatabase().getLocationDao();
            // Each area gets its own request. When a request fails, its success callback never
            // runs, so the row keeps its pending operation.
            for (GeoArea area : dao.getAreasToSync()) {
                if (area.getSyncOperation() == SyncOperation.REMOVE) {
                    api.deleteArea(area.getAccountRef(), area.getRef()).execute(() -> dao.delete(area), new ApiCallback());
                } else {
                    // Every operation other than REMOVE, ADD and UPDATE alike, uses the same save
                    // call.
                    api.saveArea(area).execute(() -> {
                        // The row is reset only after the server accepted the change, then written
                        // back so it reads as in sync.
                        area.setSyncOperation(SyncOperation.NONE);
                        dao.update(area);
                    }, new ApiCallback());
                }
            }
        });
    }

    public static void register(String accountRef, String areaRef) {
        Schedulers.io().scheduleDirect(() -> ParentalApplication.getParentComponent().getApiClient()
                .registerArea(accountRef, areaRef)
                .execute(() -> ParentalApplication.getParentComponent().getDatabase().getLocationDao()
                        .setRegistered(accountRef, areaRef, true), new ApiCallback()));
    }
}
