/*
 * Clears an area's unseen-change marker on an RxJava io thread. The server is told first, and the
 * local database is updated only in the success callback of that call, so a failed request leaves
 * the local marker set.
 */
package com.veltelix.lite.parent.sensors.geofence.model;

import com.veltelix.lite.ParentalApplication;
import com.veltelix.lite.parent.api.ApiCallback;

import io.reactivex.schedulers.Schedulers;

/**
 * Marks an area's changes as seen, on the server and then here.
 */
public final class GeoFenceCleaner {

    /**
     * No instances; the class only carries the static call.
     */
    private GeoFenceCleaner() {
    }

    public static void cleanUp(String accountRef, String areaRef) {
        Schedulers.io().scheduleDirect(() -> ParentalApplication.getParentComponent().getApiClient()
                .markChangesSeen(accountRef, areaRef)
                .execute(() -> ParentalApplication.getParentComponent().getDatabase().getLocationDao()
                        .markChangesSeen(accountRef, areaRef), new ApiCallback()));
    }
}
