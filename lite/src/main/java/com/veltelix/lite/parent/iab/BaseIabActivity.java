package com.veltelix.lite.parent.iab;

import android.os.Bundle;

import com.android.vending.billing.PlayBilling;
import com.veltelix.lite.ParentalApplication;
import com.veltelix.lite.R;
import com.veltelix.lite.common.analytics.Analytics;
import com.veltelix.lite.common.prefs.AppSettings;
import com.veltelix.lite.common.ui.BaseActivity;
import com.veltelix.lite.parent.payload.PurchasePayload;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A screen that sells subscriptions through Play billing: it checks the owned subscriptions once its
 * views exist, loads the prices of the offered SKUs, and reports each purchase to the server.
 */
public abstract class BaseIabActivity extends BaseActivity {

    protected final AppSettings mPrefHelper = ParentalApplication.getCommonComponent().getSettings();
    protected final List<PurchaseData> mOwnedSubs = new ArrayList<>();
    protected final Map<String, PlayBilling.SkuDetails> skuDetailsById = new HashMap<>();
    protected List<String> threeMonthSkus;
    protected List<String> twelveMonthSkus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        threeMonthSkus = Arrays.asList(getResources().getStringArray(R.array.three_month_skus));
        twelveMonthSkus = Arrays.asList(getResources().getStringArray(R.array.twelve_month_skus));
    }

    /** Runs after the subclass's onCreate has set its content view. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        queryInventory(false);
    }

    /** Buys the first of the SKUs; the developer payload names the account it is bought for. */
    protected void startPurchase(String accountRef, String event, List<String> skus) {
        String payload = new PurchasePayload(mPrefHelper.getAccountLogin(), accountRef).toJson();
        PlayBilling.PurchaseResponse response = PlayBilling.getInstance().purchase(skus.get(0), payload);
        PlayBilling.Purchase purchase = response.getPurchase();
        PurchaseData data = purchase == null ? null : PurchaseParser.parse(purchase.getOriginalJson(), purchase.getSignature());
        PurchaseResult result = new PurchaseResult(response.getResponseCode());
        if (result.isSuccess() && data != null) {
            Analytics.AnalyticsTracker.getInstance().track(event, accountRef);
            PurchaseNotifierService.schedulePurchaseNotify(data);
        } else {
            PurchaseNotifierService.schedulePurchaseFailureNotify(response.getResponseCode());
        }
        onPurchaseResult(result, data);
    }

    /** Loads the catalogue's details of the offered SKUs, then shows their prices. */
    protected void queryPurchases() {
        loadSkuDetails();
        updatePrices();
    }

    /** Loads the owned subscriptions into mOwnedSubs (and the SKU details when asked), then calls onOwnedSubsChecked. */
    protected void queryInventory(boolean querySkuDetails) {
        mOwnedSubs.clear();
        for (PlayBilling.Purchase purchase : PlayBilling.getInstance().getPurchases()) {
            PurchaseData data = PurchaseParser.parse(purchase.getOriginalJson(), purchase.getSignature());
            if (data != null) {
                mOwnedSubs.add(data);
            }
        }
        if (querySkuDetails) {
            loadSkuDetails();
        }
        onOwnedSubsChecked();
    }

    private void loadSkuDetails() {
        List<String> skus = new ArrayList<>(threeMonthSkus);
        skus.addAll(twelveMonthSkus);
        skus.add(mPrefHelper.getFreeSubSku());
        for (PlayBilling.SkuDetails details : PlayBilling.getInstance().getSkuDetails(skus)) {
            skuDetailsById.put(details.getSku(), details);
        }
    }

    protected void onPurchaseResult(PurchaseResult result, PurchaseData purchaseData) {
        hideProgress();
    }

    protected abstract void onOwnedSubsChecked();

    protected abstract void updatePrices();

    protected abstract void hideProgress();
}
