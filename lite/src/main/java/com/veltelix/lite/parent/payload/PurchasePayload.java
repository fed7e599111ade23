package com.veltelix.lite.parent.payload;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.veltelix.lite.common.log.Logger;

/** The developer payload of a purchase: the login and account it was bought for, as JSON. */
public class PurchasePayload {
    private static final String TAG = PurchasePayload.class.getSimpleName();
    private static final Gson GSON = new Gson();

    private String accountLogin;
    private String accountRef;

    public PurchasePayload(String accountLogin, String accountRef) {
        this.accountLogin = accountLogin;
        this.accountRef = accountRef;
    }

    /** The payload's content; an empty payload when there is none or it cannot be read. */
    public static PurchasePayload parse(String payload) {
        PurchasePayload parsed = null;
        if (!TextUtils.isEmpty(payload)) {
            try {
                parsed = GSON.fromJson(payload, PurchasePayload.class);
            } catch (JsonSyntaxException e) {
                Logger.error(TAG, "Cannot read purchase payload: " + e.getMessage());
            }
        }
        return parsed != null ? parsed : new PurchasePayload(null, null);
    }

    public String toJson() {
        return GSON.toJson(this);
    }

    public String getAccountLogin() {
        return accountLogin;
    }
}
