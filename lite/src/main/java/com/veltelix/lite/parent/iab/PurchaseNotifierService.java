/*
 * Reports in-app purchase outcomes to the server, either at once or through GcmNetworkManager
 * one-off tasks when offline or when a send must be retried. schedulePurchaseNotify and
 * schedulePurchaseFailureNotify build a NotifierTask whose schedule posts to the injected handler.
 * With internet, it cancels any queued task with the same tag and sends immediately; otherwise it
 * queues a task. Queued tasks come back through onRunTask, which picks the handler from the task
 * tag and rebuilds the purchase or error code from the extras the task stored. Both paths end in
 * the static notify methods, whose return codes decide success, drop or reschedule.
 */
package com.veltelix.lite.parent.iab;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.OneoffTask;
import com.google.android.gms.gcm.TaskParams;
import com.veltelix.lite.ParentalApplication;
import com.veltelix.lite.common.api.response.ApiStatus;
import com.veltelix.lite.common.log.Logger;
import com.veltelix.lite.common.prefs.AppSettings;
import com.veltelix.lite.common.util.NetworkUtils;
import com.veltelix.lite.parent.api.ApiCallback;
import com.veltelix.lite.parent.api.ApiClient;
import com.veltelix.lite.parent.api.request.PurchaseRequest;
import com.veltelix.lite.parent.payload.PurchasePayload;
import com.veltelix.lite.parent.session.SessionManager;
import com.veltelix.lite.parent.ui.accounts.AccountsNavigator;

import dagger.Lazy;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class PurchaseNotifierService extends GcmTaskService {
    static final String TAG = PurchaseNotifierService.class.getSimpleName();

    @Inject
    Lazy<ApiClient> apiProvider;

    @Inject
    Lazy<AppSettings> settingsProvider;

    public static void schedulePurchaseNotify(PurchaseData purchase) {
        new PurchaseNotifyTask(purchase).schedule();
        Logger.debug(TAG, "Purchase notify and consume task scheduled!");
    }

    public static void schedulePurchaseFailureNotify(int errorCode) {
        new PurchaseFailureTask(errorCode).schedule();
        Logger.debug(TAG, "Purchase failure notification task scheduled!");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection happens in onCreate, before any onRunTask call uses apiProvider.
        ParentalApplication.getParentComponent().inject(this);
    }

    @Override
    public int onRunTask(TaskParams taskParams) {
        Bundle extras = taskParams.getExtras();
        String tag = taskParams.getTag();
        Logger.debug(TAG, "onRunTask. Tag = " + tag + "; params = " + extras);
        // Failure tasks use a fixed tag, while purchase tags end with the order id, hence the
        // prefix match. An empty or null tag goes to the unknown branch.
        if ("notify_purchase_failed".equals(tag)) {
            return runPurchaseFailed(extras);
        } else if (!TextUtils.isEmpty(tag) && tag.startsWith("notify_about_purchase")) {
            return runNotifyAboutPurchase(extras);
        } else {
            Logger.error(TAG, "Unknown tag: " + tag);
            return GcmNetworkManager.RESULT_FAILURE;
        }
    }

    private int runNotifyAboutPurchase(Bundle extras) {
        PurchaseData purchase = parsePurchase(extras);
        if (purchase == null) {
            Logger.error(TAG, "You must provide purchase in order to run task notify_about_purchase");
            return GcmNetworkManager.RESULT_FAILURE;
        }

        return notifyServerAboutPurchase(purchase, apiProvider.get());
    }

    private int runPurchaseFailed(Bundle extras) {
        if (extras == null || !extras.containsKey("purchase_error_code")) {
            Logger.error(TAG, "You must specify error code in order to perform task + notify_purchase_failed");
            return GcmNetworkManager.RESULT_FAILURE;
        }

        int errorCode = extras.getInt("purchase_error_code");
        return notifyServerAboutPurchaseFail(errorCode, apiProvider.get());
    }

    /**
     * Reverses putPurchaseExtras. It returns null when either key is missing, so the caller fails
     * the task instead of rescheduling it.
     */
    private static PurchaseData parsePurchase(Bundle extras) {
        if (extras == null || !extras.containsKey("purchase_json") ||!extras.containsKey("purchase_signature")) {
            Logger.error(TAG, "You must specify purchase and signature in params");
            return null;
        }

        return PurchaseParser.parse(extras.getString("purchase_json"), extras.getString("purchase_signature"));
    }

    static void putPurchaseExtras(PurchaseData purchase, Bundle extras) {
        extras.putString("purchase_json", purchase.getJson());
        extras.putString("purchase_signature", purchase.getSignature());
    }

    static int notifyServerAboutPurchase(PurchaseData purchase, ApiClient api) {
        // The account login comes from the purchase payload first and otherwise from saved
        // settings. An empty saved login becomes null, so both absent cases look the same to the
        // request.
        String accountLogin = PurchasePayload.parse(purchase.getPayload()).getAccountLogin();
        if (accountLogin == null) {
            accountLogin = ParentalApplication.getCommonComponent().getSettings().getAccountLogin();
            if (TextUtils.isEmpty(accountLogin)) {
                accountLogin = null;
            }
        }

        // A purchase report carries error code 0, the purchase JSON Base64-encoded from its bytes
        // in the platform default charset, and the signature.
        PurchaseRequest purchaseRequest = new PurchaseRequest(accountLogin, 0, Base64.encodeToString(purchase.getJson().getBytes(), Base64.DEFAULT), purchase.getSignature());

        if (!purchaseRequest.isValid()) {
            return GcmNetworkManager.RESULT_FAILURE;
        } else {
            // the callbacks overwrite this result
            final int[] result = {GcmNetworkManager.RESULT_SUCCESS};
            api.notifyPurchase(purchaseRequest).execute(() -> {
                // On success AccountsNavigator is reloaded and the SKU is saved in settings as
                // notified.
                AccountsNavigator.reload(true, true, false, true);

                ParentalApplication
                    .getCommonComponent()
                    .getSettings()
                    .setNotifiedPurchase(purchase.getSku());

                Logger.debug(TAG, "Server successfully notified about payment: " + purchase.getSku());
            }, new ApiCallback() {
                @Override
                protected boolean onFailure(ApiStatus status) {
                    AccountsNavigator.reload(true, true, false, true);
                    Logger.error(TAG, "Fail to notify server. Response status = " + status);

                    // An authorization failure logs the session out and ends the task with
                    // RESULT_FAILURE. Any other failure status asks for RESULT_RESCHEDULE.
                    if (status == ApiStatus.AUTHORIZATION_FAILED) {
                        SessionManager.logout(() -> {
                        });
                        result[0] = GcmNetworkManager.RESULT_FAILURE;
                    } else {
                        result[0] = GcmNetworkManager.RESULT_RESCHEDULE;
                    }
                    return super.onFailure(status);
                }
            });

            return result[0];
        }
    }

    static int notifyServerAboutPurchaseFail(int errorCode, ApiClient api) {
        Logger.debug(TAG, "notifyServerAboutPurchaseFail. Code = " + errorCode);

        // A failure report carries only the error code, with no login, purchase data or signature.
        PurchaseRequest purchaseRequest  = new PurchaseRequest(null, errorCode, null, null);

        if (!purchaseRequest.isValid()) {
            return GcmNetworkManager.RESULT_FAILURE;
        } else {
            // the failure callback overwrites this result
            final int[] result = {GcmNetworkManager.RESULT_SUCCESS};
            api.notifyPurchase(purchaseRequest).execute(() -> Logger.debug(TAG, "Server successfully notified about payment error"), new ApiCallback() {
                @Override
                protected boolean onFailure(ApiStatus status) {
                    Logger.error(TAG, "Fail to notify server. Response status = " + status);

                    // Every failure status, including authorization, is treated as retryable here.
                    result[0] = GcmNetworkManager.RESULT_RESCHEDULE;
                    return super.onFailure(status);
                }
            });

            return result[0];
        }
    }

    public abstract static class NotifierTask {
        @Inject
        Lazy<ApiClient> apiProvider;
        @Inject
        Handler handler;
        @Inject
        Context context;
        /**
         * Each task instance owns its builder: the task runs within 30 minutes of scheduling, is
         * not persisted across reboots, targets this service and does not replace a queued task
         * with the same tag. Subclass constructors add the extras. The tag is set only in
         * scheduleTask because subclass fields such as the purchase are not yet assigned while
         * this initializer runs.
         */
        protected final OneoffTask.Builder taskBuilder = new OneoffTask.Builder()
            .setExecutionWindow(0L, TimeUnit.MINUTES.toSeconds(30L))
            .setRequiredNetwork(0)
            .setPersisted(false)
            .setService(PurchaseNotifierService.class)
            .setUpdateCurrent(false);

        public NotifierTask() {
            ParentalApplication.getParentComponent().inject(this);
        }

        /**
         * Posting defers the network check and any immediate send to the handler. Cancelling first
         * keeps a queued copy of the same task from sending the report again.
         */
        public void schedule() {
            handler.post(() -> {
                if (NetworkUtils.isInternetAvailable()) {
                    Logger.debug(TAG, "Internet available. Perform task");
                    GcmNetworkManager.getInstance(context).cancelTask(getTag(), PurchaseNotifierService.class);
                    runTaskAndReschedule();
                } else {
                    scheduleTask();
                }
            });
        }

        /**
         * Only RESULT_RESCHEDULE queues a background task; success and failure end here.
         */
        void runTaskAndReschedule() {
            int taskResult = runTask();
            Logger.debug(TAG, "Task result = " + taskResult);
            if (taskResult == GcmNetworkManager.RESULT_RESCHEDULE) {
                scheduleTask();
            }
        }

        void scheduleTask() {
            taskBuilder.setTag(getTag());
            GcmNetworkManager.getInstance(context).schedule(taskBuilder.build());
        }

        protected abstract int runTask();

        protected abstract String getTag();
    }

    private static class PurchaseNotifyTask extends NotifierTask {
        private final PurchaseData purchase;

        PurchaseNotifyTask(PurchaseData purchase) {
            this.purchase = purchase;
            Bundle extras = new Bundle();
            putPurchaseExtras(purchase, extras);
            taskBuilder.setExtras(extras);
        }

        @Override
        protected int runTask() {
            return notifyServerAboutPurchase(purchase, apiProvider.get());
        }

        @Override
        protected String getTag() {
            // Including the order id gives each purchase its own task, so cancelling or queuing
            // one never touches another.
            return "notify_about_purchase" + purchase.getOrderId();
        }
    }

    private static class PurchaseFailureTask extends NotifierTask {
        private final int errorCode;

        PurchaseFailureTask(int errorCode) {
            this.errorCode = errorCode;
            Bundle extras = new Bundle();
            extras.putInt("purchase_error_code", errorCode);
            taskBuilder.setExtras(extras);
        }

        @Override
        protected int runTask() {
            return notifyServerAboutPurchaseFail(errorCode, apiProvider.get());
        }

        @Override
        protected String getTag() {
            // All failure reports share this tag, so the cancel in schedule removes any queued
            // failure report before a new one is sent.
            return "notify_purchase_failed";
        }
    }
}
