/*
 * The two modes an account can be in: NORMAL or PANIC.
 */
package com.veltelix.lite.parent.model.enums;

public enum AccountMode {
    NORMAL, PANIC
}
