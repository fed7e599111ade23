package com.veltelix.lite.common.api.response;

/**
 * Outcome of a call to the API server.
 */
public enum ApiStatus {
    OK,
    AUTHORIZATION_FAILED,
    NETWORK_ERROR,
    SERVER_ERROR
}
