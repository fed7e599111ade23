/*
 * Refreshes parent data off the main thread. One io task optionally replaces the stored accounts
 * from the API, then walks every stored account and starts the chosen per-account fetches for it.
 * Callers pick the parts through four flags; with all of them false the task only reads the
 * accounts.
 */
package com.veltelix.lite.parent.ui.accounts;

import com.veltelix.lite.ParentalApplication;
import com.veltelix.lite.parent.api.ApiCallback;
import com.veltelix.lite.parent.model.dao.AccountDao;
import com.veltelix.lite.parent.model.entity.Account;
import com.veltelix.lite.parent.sensors.SensorService;
import com.veltelix.lite.parent.sensors.geofence.model.GeoFenceStore;

import io.reactivex.schedulers.Schedulers;

/**
 * Reloads the accounts from the server in the background, and with them, for every stored
 * account, whichever of its counts, panic locations and geofences are asked for.
 */
public final class AccountsNavigator {

    private AccountsNavigator() {
    }

    public static void reload(boolean accounts, boolean counts, boolean panicEvents, boolean geoFences) {
        // Everything, the account read included, runs on the io scheduler, so reload returns at
        // once and may be called from the UI thread.
        Schedulers.io().scheduleDirect(() -> {
            AccountDao dao = ParentalApplication.getParentComponent().getAccountDao();
            if (accounts) {
                ParentalApplication.getParentComponent().getApiClient().getAccounts()
                        .execute(list -> dao.replaceAll(list), new ApiCallback());
            }
            for (Account account : dao.getAll()) {
                if (counts) {
                    SensorService.fetchCounts(account.getRef());
                }
                if (panicEvents) {
                    SensorService.fetchPanicEvents(account.getRef());
                }
                if (geoFences) {
                    GeoFenceStore.fetch(account.getRef());
                }
            }
        });
    }
}
