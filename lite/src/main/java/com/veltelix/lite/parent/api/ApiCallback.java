package com.veltelix.lite.parent.api;

import com.veltelix.lite.common.api.response.ApiStatus;
import com.veltelix.lite.common.log.Logger;

/**
 * Receives the failure of an API call. Returns whether the failure was handled.
 */
public class ApiCallback {
    private static final String TAG = ApiCallback.class.getSimpleName();

    protected boolean onFailure(ApiStatus status) {
        Logger.error(TAG, "API call failed: " + status);
        return false;
    }
}
