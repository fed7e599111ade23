/*
 * Background refresh of one account's sensor data. refresh starts the service with the account ref
 * as an extra, and onHandleIntent runs on the IntentService worker thread. It first replaces the
 * stored counts, then fetches panic events, keeps addresses already stored, inserts the events and
 * fires PANIC_LOCATIONS. The two fetch methods are public and block their caller, so they also
 * suit any other background thread.
 */
package com.veltelix.lite.parent.sensors;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.veltelix.lite.ParentalApplication;
import com.veltelix.lite.parent.api.ApiCallback;
import com.veltelix.lite.parent.controller.ChangeNotifier;
import com.veltelix.lite.parent.model.dao.ContactDao;
import com.veltelix.lite.parent.model.dao.ParentDatabase;
import com.veltelix.lite.parent.model.entity.PanicEvent;

/**
 * Fetches one account's sensor counts and panic locations from the server into the database.
 */
public class SensorService extends IntentService {
    private static final String EXTRA_ACCOUNT_REF = "account_ref";

    public SensorService() {
        super(SensorService.class.getSimpleName());
    }

    public static void refresh(String accountRef) {
        Context context = ParentalApplication.getCommonComponent().getContext();
        context.startService(new Intent(context, SensorService.class).putExtra(EXTRA_ACCOUNT_REF, accountRef));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Null when the extra is missing; it is passed unchanged to both fetches.
        String accountRef = intent.getStringExtra(EXTRA_ACCOUNT_REF);
        // Counts and then panic events are fetched on this single worker thread, so queued refresh
        // calls run one after another.
        fetchCounts(accountRef);
        fetchPanicEvents(accountRef);
    }

    /** Runs on the calling thread. */
    public static void fetchCounts(String accountRef) {
        ParentDatabase database = ParentalApplication.getParentComponent().getDatabase();
        // On success the whole list of counts for this account goes to replaceCounts; errors go to
        // a default ApiCallback and leave the stored counts as they were.
        ParentalApplication.getParentComponent().getApiClient().getSensorCounts(accountRef).execute(
                counts -> database.getApplicationDao().replaceCounts(accountRef, counts), new ApiCallback());
    }

    /** Runs on the calling thread. Addresses already geocoded here are kept. */
    public static void fetchPanicEvents(String accountRef) {
        ContactDao dao = ParentalApplication.getParentComponent().getDatabase().getContactDao();
        ParentalApplication.getParentComponent().getApiClient().getPanicEvents(accountRef).execute(events -> {
            for (PanicEvent event : events) {
                PanicEvent stored = dao.findById(event.getId());
                // An address sent by the server wins. The stored address is copied only when the
                // server sent none and the event is already in the database.
                if (event.getAddress() == null && stored != null) {
                    event.setAddress(stored.getAddress());
                }
            }
            dao.insertAll(events);
            // Fired only after the insert, so PANIC_LOCATIONS listeners that reload read the new
            // rows.
            ChangeNotifier.PANIC_LOCATIONS.notifyChanged(ParentalApplication.getCommonComponent().getContext());
        }, new ApiCallback());
    }
}
