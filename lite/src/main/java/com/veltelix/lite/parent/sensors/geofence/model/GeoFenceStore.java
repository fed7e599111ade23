/*
 * Pulls an account's geo areas and area events from the server into the database. sync runs fetch
 * on an RxJava io thread, while fetch itself blocks its caller. fetch makes two separate requests,
 * each with its own error callback: the areas are merged with locally pending changes before they
 * are stored, and the events replace the stored ones as they are.
 */
package com.veltelix.lite.parent.sensors.geofence.model;

import com.veltelix.lite.ParentalApplication;
import com.veltelix.lite.parent.api.ApiCallback;
import com.veltelix.lite.parent.api.ApiClient;
import com.veltelix.lite.parent.model.dao.GeoFenceDao;
import com.veltelix.lite.parent.model.entity.GeoArea;
import com.veltelix.lite.parent.model.enums.SyncOperation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;

/**
 * Fetches an account's geofence areas and their events from the server into the database.
 */
public final class GeoFenceStore {

    private GeoFenceStore() {
    }

    public static void sync(String accountRef) {
        Schedulers.io().scheduleDirect(() -> fetch(accountRef));
    }

    /** Runs on the calling thread. Local changes not yet sent replace the server's copy. */
    public static void fetch(String accountRef) {
        ApiClient api = ParentalApplication.getParentComponent().getApiClient();
        GeoFenceDao dao = ParentalApplication.getParentComponent().getDatabase().getLocationDao();
        api.getAreas(accountRef).execute(areas -> {
            // Keyed by area ref. A LinkedHashMap keeps the server's order, and a pending local row
            // with the same ref takes the server row's place without moving. For example, server
            // A, B plus pending B', C gives A, B', C.
            Map<String, GeoArea> merged = new LinkedHashMap<>();
            for (GeoArea area : areas) {
                // Rows from the server count as in sync.
                area.setSyncOperation(SyncOperation.NONE);
                merged.put(area.getRef(), area);
            }
            for (GeoArea area : dao.getAreasToSync()) {
                // getAreasToSync takes no account, so pending rows of other accounts are filtered
                // out here.
                if (accountRef.equals(area.getAccountRef())) {
                    merged.put(area.getRef(), area);
                }
            }
            dao.replaceAreas(accountRef, new ArrayList<>(merged.values()));
        }, new ApiCallback());
        // Events are requested even when the areas request failed; the two requests do not depend
        // on each other.
        api.getAreaEvents(accountRef).execute(events -> dao.replaceEvents(accountRef, events), new ApiCallback());
    }
}
