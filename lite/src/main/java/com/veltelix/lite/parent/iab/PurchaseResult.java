/*
 * Wraps a billing response code; isSuccess is true only when the code equals
 * PlayBilling.RESULT_OK.
 */
package com.veltelix.lite.parent.iab;

import com.android.vending.billing.PlayBilling;

/** The billing response code of a purchase. */
public class PurchaseResult {
    private final int response;

    public PurchaseResult(int response) {
        this.response = response;
    }

    public int getResponse() {
        return response;
    }

    public boolean isSuccess() {
        return response == PlayBilling.RESULT_OK;
    }
}
