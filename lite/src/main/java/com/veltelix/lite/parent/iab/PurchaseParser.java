/*
 * Turns the store's purchase JSON and its signature into a PurchaseData, returning null and
 * logging an error when the JSON cannot be parsed.
 */
package com.veltelix.lite.parent.iab;

import com.veltelix.lite.common.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads the store's purchase JSON. */
public final class PurchaseParser {
    private static final String TAG = PurchaseParser.class.getSimpleName();

    private PurchaseParser() {
    }

    /** The purchase, or null when the JSON cannot be read. */
    public static PurchaseData parse(String json, String signature) {
        try {
            JSONObject purchase = new JSONObject(json);
            // optString with a null fallback leaves a field null when its key is missing, so only
            // malformed JSON, not absent keys, reaches the catch.
            return new PurchaseData(json, signature, purchase.optString("developerPayload", null),
                    purchase.optString("productId", null), purchase.optString("orderId", null));
        } catch (JSONException e) {
            Logger.error(TAG, "Cannot read purchase: " + e.getMessage());
            // Callers check for null: inventory loading skips such purchases and the purchase flow
            // treats one as failed.
            return null;
        }
    }
}
