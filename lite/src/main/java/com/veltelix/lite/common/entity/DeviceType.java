/*
 * Role stored for this device; AppSettings reports UNDEFINED when none is saved.
 */
package com.veltelix.lite.common.entity;

public enum DeviceType {
    PARENT, CHILD, UNDEFINED
}
