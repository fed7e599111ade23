package com.veltelix.lite.parent.api.request;

import android.text.TextUtils;

/**
 * A purchase report for the API server: either a failure with its error code, or the purchase
 * data with its signature.
 */
public class PurchaseRequest {
    private final String login;
    private final int errorCode;
    private final String purchaseData;
    private final String signature;

    public PurchaseRequest(String login, int errorCode, String purchaseData, String signature) {
        this.login = login;
        this.errorCode = errorCode;
        this.purchaseData = purchaseData;
        this.signature = signature;
    }

    public boolean isValid() {
        return errorCode != 0 || (!TextUtils.isEmpty(purchaseData) && !TextUtils.isEmpty(signature));
    }
}
