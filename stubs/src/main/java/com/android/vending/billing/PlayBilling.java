/*
 * Stand-in for Google Play's in-app billing service, which cannot be had here. It lists the
 * products of its catalogue (billing-catalogue.json) with their prices, owns nothing, and every
 * purchase fails unpaid, unless a test's own call to setPaying(true) makes purchases succeed.
 */
package com.android.vending.billing;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class PlayBilling {

    public static final int RESULT_OK = 0;
    public static final int RESULT_ITEM_UNAVAILABLE = 4;
    public static final int RESULT_ERROR = 6;

    private static final PlayBilling INSTANCE = new PlayBilling();

    private final Map<String, SkuDetails> catalogue = new LinkedHashMap<>();
    private final List<Purchase> owned = new ArrayList<>();
    private boolean paying;

    private PlayBilling() {
        try (InputStreamReader reader = new InputStreamReader(
                PlayBilling.class.getResourceAsStream("/billing-catalogue.json"), StandardCharsets.UTF_8)) {
            List<SkuDetails> products = new Gson().fromJson(reader, new TypeToken<List<SkuDetails>>() {}.getType());
            for (SkuDetails product : products) {
                catalogue.put(product.sku, product);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Billing catalogue cannot be read", e);
        }
    }

    public static PlayBilling getInstance() {
        return INSTANCE;
    }

    /** Only a test's own call may make purchases succeed; it starts unpaid. */
    public synchronized void setPaying(boolean paying) {
        this.paying = paying;
        if (!paying) {
            owned.clear();
        }
    }

    /** Details of those of the given products that the catalogue holds, in the given order. */
    public synchronized List<SkuDetails> getSkuDetails(List<String> skus) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : skus) {
            if (catalogue.containsKey(sku)) {
                details.add(catalogue.get(sku));
            }
        }
        return details;
    }

    /** The subscriptions bought and paid for. */
    public synchronized List<Purchase> getPurchases() {
        return new ArrayList<>(owned);
    }

    public synchronized PurchaseResponse purchase(String sku, String developerPayload) {
        if (!catalogue.containsKey(sku)) {
            return new PurchaseResponse(RESULT_ITEM_UNAVAILABLE, null);
        }
        if (!paying) {
            return new PurchaseResponse(RESULT_ERROR, null);
        }
        JsonObject json = new JsonObject();
        json.addProperty("orderId", "GPA." + UUID.randomUUID());
        json.addProperty("productId", sku);
        json.addProperty("purchaseTime", System.currentTimeMillis());
        json.addProperty("purchaseState", 0);
        json.addProperty("developerPayload", developerPayload);
        json.addProperty("purchaseToken", UUID.randomUUID().toString());
        String originalJson = json.toString();
        Purchase purchase = new Purchase(originalJson, sign(originalJson), sku,
                json.get("orderId").getAsString(), developerPayload);
        owned.add(purchase);
        return new PurchaseResponse(RESULT_OK, purchase);
    }

    /**
     * The signature here is a Base64 SHA-256 digest of the purchase JSON, whereas Google Play
     * signs purchase data with the app's RSA key, so a check against the app's public key does not
     * accept it.
     */
    private static String sign(String data) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(data.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class SkuDetails {
        private String sku;
        private String title;
        private String price;
        private long priceAmountMicros;
        private String priceCurrencyCode;
        private String subscriptionPeriod;
        private String freeTrialPeriod;

        public String getSku() { return sku; }
        public String getTitle() { return title; }
        public String getPrice() { return price; }
        public long getPriceAmountMicros() { return priceAmountMicros; }
        public String getPriceCurrencyCode() { return priceCurrencyCode; }
        /** ISO 8601 period, such as P1W, P3M or P1Y. */
        public String getSubscriptionPeriod() { return subscriptionPeriod; }
        /** ISO 8601 period of the free trial, or an empty string when there is none. */
        public String getFreeTrialPeriod() { return freeTrialPeriod == null ? "" : freeTrialPeriod; }
    }

    public static final class Purchase {
        private final String originalJson;
        private final String signature;
        private final String sku;
        private final String orderId;
        private final String developerPayload;

        Purchase(String originalJson, String signature, String sku, String orderId, String developerPayload) {
            this.originalJson = originalJson;
            this.signature = signature;
            this.sku = sku;
            this.orderId = orderId;
            this.developerPayload = developerPayload;
        }

        public String getOriginalJson() { return originalJson; }
        public String getSignature() { return signature; }
        public String getSku() { return sku; }
        public String getOrderId() { return orderId; }
        public String getDeveloperPayload() { return developerPayload; }
    }

    public static final class PurchaseResponse {
        private final int responseCode;
        private final Purchase purchase;

        PurchaseResponse(int responseCode, Purchase purchase) {
            this.responseCode = responseCode;
            this.purchase = purchase;
        }

        public int getResponseCode() { return responseCode; }
        /** The purchase when the response code is RESULT_OK, else null. */
        public Purchase getPurchase() { return purchase; }
    }
}
