/*
 * Checks connectivity through ConnectivityManager with the application context from
 * CommonComponent; a null active network counts as offline. getActiveNetworkInfo requires the
 * ACCESS_NETWORK_STATE permission.
 */
package com.veltelix.lite.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.veltelix.lite.ParentalApplication;

public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isInternetAvailable() {
        Context context = ParentalApplication.getCommonComponent().getContext();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
