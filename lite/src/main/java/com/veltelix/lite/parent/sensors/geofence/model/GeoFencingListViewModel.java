/*
 * Holds the account ref for a geofence list screen and drives its loading flag. initialize sets
 * the ref once and triggers refresh. refresh sets loading to true on the caller's thread, runs
 * GeoFenceStore.fetch on an io thread and posts false when fetch returns. getGeoFences hands back
 * the DAO's LiveData for one area type.
 */
package com.veltelix.lite.parent.sensors.geofence.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.veltelix.lite.ParentalApplication;
import com.veltelix.lite.parent.model.entity.GeoArea;
import com.veltelix.lite.parent.model.enums.GeoFenceType;

import java.util.List;

import io.reactivex.schedulers.Schedulers;

/**
 * One account's geofence areas by type, and whether a refresh from the server is running. The
 * first initialize loads the areas from the server.
 */
public class GeoFencingListViewModel extends ViewModel {

    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private String accountRef;

    public void initialize(String accountRef) {
        // Later calls are ignored, even with a different ref, for example after rotation when the
        // ViewModel survives. The automatic fetch therefore runs once per ViewModel.
        if (this.accountRef == null) {
            this.accountRef = accountRef;
            refresh();
        }
    }

    public void refresh() {
        // setValue must run on the main thread, so refresh has to be called from it.
        loading.setValue(true);
        String ref = accountRef;
        Schedulers.io().scheduleDirect(() -> {
            GeoFenceStore.fetch(ref);
            // postValue is used because this runs on the io thread. It is posted whether or not
            // fetch succeeded, because fetch returns in both cases.
            loading.postValue(false);
        });
    }

    public LiveData<Boolean> getLoadingLiveData() {
        return loading;
    }

    /**
     * Before initialize, accountRef is null and is passed to the DAO as it is.
     */
    public LiveData<List<GeoArea>> getGeoFences(GeoFenceType type) {
        return ParentalApplication.getParentComponent().getDatabase().getLocationDao().getAreas(accountRef, type);
    }
}
