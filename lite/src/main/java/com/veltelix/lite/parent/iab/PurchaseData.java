/*
 * Holds one store purchase as PurchaseParser builds it: the raw JSON and signature kept as
 * received, plus the developer payload, SKU and order id read from that JSON; all fields are fixed
 * at construction.
 */
package com.veltelix.lite.parent.iab;

/** A purchase as the store reports it: its JSON and signature, and what the JSON holds. */
public class PurchaseData {
    private final String json;
    private final String signature;
    /**
     * Null when the JSON has no developerPayload; BaseIabActivity sets it to the PurchasePayload
     * JSON.
     */
    private final String payload;
    private final String sku;
    private final String orderId;

    public PurchaseData(String json, String signature, String payload, String sku, String orderId) {
        this.json = json;
        this.signature = signature;
        this.payload = payload;
        this.sku = sku;
        this.orderId = orderId;
    }

    public String getJson() {
        return json;
    }

    public String getSignature() {
        return signature;
    }

    public String getPayload() {
        return payload;
    }

    public String getSku() {
        return sku;
    }

    public String getOrderId() {
        return orderId;
    }
}
