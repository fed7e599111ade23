/*
 * Receives the address broadcasts that LocationAddressesLoader sends back for panic events and
 * finds the stored PanicEvent by the "panic_location_id" in the echoed metadata. It saves the
 * address on that event and signals PANIC_LOCATIONS listeners. Results without metadata, or with a
 * missing or negative id, are dropped.
 */
package com.veltelix.lite.parent.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.veltelix.lite.ParentalApplication;
import com.veltelix.lite.common.log.Logger;
import com.veltelix.lite.parent.model.entity.PanicEvent;
import com.veltelix.lite.parent.model.dao.ContactDao;

import dagger.Lazy;

import javax.inject.Inject;

public class PanicLocationAddressReceiver extends BroadcastReceiver {
    private static final String TAG = PanicLocationAddressReceiver.class.getSimpleName();
    public static final String ACTION_RESULT = "com.veltelix.lite.parent.controller.PANIC_LOCATION_ADDRESS_RESULT";

    @Inject
    Lazy<Handler> mainHandler;

    @Inject
    Lazy<ContactDao> locationDaoProvider;

    /**
     * Dependencies are injected from the parent component each time the system creates the
     * receiver, so that component must exist before the broadcast arrives.
     */
    public PanicLocationAddressReceiver() {
        ParentalApplication.getParentComponent().inject(this);
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        String action = intent.getAction();
        if (!ACTION_RESULT.equals(action)) {
            return;
        }

        Bundle metadata = intent.getBundleExtra("metadata");
        if (metadata == null) {
            Logger.error(TAG, "No metadata in result intent!");
            return;
        }

        long locationId = metadata.getLong("panic_location_id", -1);
        if (locationId < 0) {
            Logger.error(TAG, "No location id specified!");
            return;
        }

        String address = intent.getStringExtra("result_address");
        Logger.debug(TAG, "Address = " + address);

        // goAsync keeps the broadcast pending after onReceive returns. The lookup and update run
        // as a task posted to the injected handler, and finish is reached on every path inside it,
        // including when no event matches the id.
        final PendingResult result = goAsync();
        mainHandler.get().post(() -> {
            PanicEvent location = locationDaoProvider.get().findById(locationId);
            Logger.debug(TAG, "Location = " + location);
            if (location != null) {
                location.setAddress(address);

                locationDaoProvider.get().update(location);
                ChangeNotifier.PANIC_LOCATIONS.notifyChanged(context);
            }

            result.finish();
        });
    }
}
