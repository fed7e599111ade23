package com.veltelix.lite.parent.model.enums;

/**
 * Change of a geo area still to be sent to the server; NONE when it is in sync.
 */
public enum SyncOperation {
    NONE, ADD, UPDATE, REMOVE
}
