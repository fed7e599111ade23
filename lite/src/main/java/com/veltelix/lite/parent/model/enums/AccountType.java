/*
 * The two kinds of account: MOBILE or DESKTOP.
 */
package com.veltelix.lite.parent.model.enums;

public enum AccountType {
    MOBILE, DESKTOP
}
