/*
 * Reverse-geocodes one latitude/longitude pair per request on the IntentService worker thread and
 * broadcasts the result back inside the app. Callers send ACTION_LOAD with an "arguments" bundle
 * holding the coordinates, a "result_broadcast_action" naming the reply action, and any extra keys
 * they want echoed back. The reply returns those extra keys as "metadata", with either a joined
 * address string or the localized "address unavailable" text. A geocoder I/O failure instead hands
 * the same arguments to NetworkAvailabilityService so the request runs again once online.
 */
package com.veltelix.lite.parent.controller;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.TextUtils;

import com.veltelix.lite.R;
import com.veltelix.lite.common.controller.NetworkAvailabilityService;
import com.veltelix.lite.common.log.Logger;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationAddressesLoader extends IntentService {
    private static final String TAG = LocationAddressesLoader.class.getSimpleName();

    public static final String ACTION_LOAD = "com.veltelix.lite.parent.controller.LOAD_ADDRESS";
    private Geocoder geocoder;

    public LocationAddressesLoader() {
        super("LocationAddressLoader");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created once per service instance with the device's default locale, so address lines
        // come back in that language.
        geocoder = new Geocoder(this, Locale.getDefault());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (!ACTION_LOAD.equals(intent.getAction())) {
            Logger.error(TAG, "Unsupported action " + intent.getAction());
            return;
        }

        Bundle arguments = intent.getBundleExtra("arguments");
        if (arguments == null) {
            Logger.error(TAG, "No arguments provided!");
            return;
        }

        // Bundle.getDouble returns 0.0 for a missing key, so absent coordinates are geocoded as
        // 0,0.
        double latitude = arguments.getDouble("latitude");
        double longitude = arguments.getDouble("longitude");

        if (!Geocoder.isPresent()) {
            Logger.error(TAG, "Geocoder not available");
            sendAddressUnavailable(arguments);
            return;
        }

        Logger.debug(TAG, "Geocoder available");

        List<Address> addresses = null;
        try {
            // Asks for at most one result. An IllegalArgumentException for out-of-range
            // coordinates leaves addresses null, which leads to the unavailable reply rather than
            // a retry.
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            Logger.error(TAG, "Service not available");
            scheduleRetry(arguments);
            return;
        } catch (IllegalArgumentException e) {
            Logger.error(TAG, "Invalid location! lat = " + latitude + "; lon = " + longitude);
        }

        String address = "";
        if (addresses != null && !addresses.isEmpty()) {
            Address firstAddress = addresses.get(0);
            Logger.debug(TAG, "Received address for lat = " + latitude + "; lon = " + longitude);
            Logger.debug(TAG, firstAddress.toString());
            boolean isFirst = true;
            // Joins every non-empty address line with ", ". For example, lines "1 Main St", "" and
            // "Springfield" give "1 Main St, Springfield". The bound is inclusive because
            // getMaxAddressLineIndex is the last index; it is -1 when there are no lines, so the
            // loop then runs zero times.
            for (int i = 0; i <= firstAddress.getMaxAddressLineIndex(); i++) {
                String addressLine = firstAddress.getAddressLine(i);
                if (!TextUtils.isEmpty(addressLine)) {
                    if (isFirst) {
                        isFirst = false;
                    } else {
                        address += ", ";
                    }
                    address += addressLine;
                }
            }
        }

        if (!TextUtils.isEmpty(address)) {
            sendAddressResult(arguments, address);
        } else {
            Logger.debug(TAG, "No address found for lat = " + latitude + "; lon = " + longitude);
            sendAddressUnavailable(arguments);
        }
    }

    private void sendAddressUnavailable(Bundle arguments) {
        sendAddressResult(arguments, getString(R.string.address_unavailable));
    }

    private void sendAddressResult(Bundle arguments, String address) {
        // Copies the arguments and strips the coordinates and reply action, so metadata holds only
        // the caller's own keys, such as the id the receiver matches on.
        Bundle extras = new Bundle(arguments);
        extras.remove("latitude");
        extras.remove("longitude");

        String receiverAction = extras.getString("result_broadcast_action");
        extras.remove("result_broadcast_action");

        // setPackage limits delivery to receivers in this app.
        Intent result = new Intent(receiverAction).setPackage(getPackageName());
        result.putExtra("metadata", extras);
        result.putExtra("result_address", address);

        sendBroadcast(result);
    }

    private void scheduleRetry(Bundle arguments) {
        NetworkAvailabilityService.scheduleWhenOnline(LocationAddressesLoader.class, LocationAddressesLoader.ACTION_LOAD, arguments);
    }
}
