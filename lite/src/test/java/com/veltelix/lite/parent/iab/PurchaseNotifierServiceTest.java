/*
 * Robolectric tests of the service that reports purchases and purchase failures to the API server.
 * Each report is scheduled through a static helper. It is sent at once when the network is up;
 * otherwise it stays a network-manager task, keyed by order id, that runs later. The tests check
 * what reached the stub server and which login it carried. They also check whether accounts were
 * reloaded and which tasks stay scheduled, since settings and the network manager are shared
 * state.
 */
package com.veltelix.lite.parent.iab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.TaskParams;
import com.veltelix.lite.ApiServerRule;
import com.veltelix.lite.ParentalApplication;
import com.veltelix.lite.common.prefs.AppSettings;
import com.veltelix.lite.parent.payload.PurchasePayload;
import com.veltelix.stubs.api.ApiServer;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PurchaseNotifierServiceTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    private final Context app = RuntimeEnvironment.getApplication();
    private final AppSettings settings = ParentalApplication.getCommonComponent().getSettings();

    /**
     * Builds a parsed purchase with a fixed product and signature "sig-" plus the order id, so
     * GPA.1 gives sig-GPA.1. With a login, a developer payload naming it and an account ref is
     * added; with null the payload is left out.
     */
    private static PurchaseData purchase(String orderId, String payloadLogin) throws Exception {
        JSONObject json = new JSONObject().put("orderId", orderId).put("productId", "lite_subscription_3_months");
        if (payloadLogin != null) {
            json.put("developerPayload", new PurchasePayload(payloadLogin, "acc-liam").toJson());
        }
        return PurchaseParser.parse(json.toString(), "sig-" + orderId);
    }

    private void setNetwork(boolean up) {
        // Both states are Wi-Fi; only the detailed and overall states differ.
        NetworkInfo info = up
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    private GcmNetworkManager gcm() {
        return GcmNetworkManager.getInstance(app);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Number of accounts stored after a report, compared with the three the stub server returns.
     */
    private int accountsStored() {
        return ParentalApplication.getParentComponent().getAccountDao().getAll().size();
    }

    @Test
    public void onlineReportReachesServerWithPayloadOrStoredLoginAndReloadsAccounts() throws Exception {
        // GPA.1 carries a payload login and GPA.2 does not, so the second report falls back to the
        // rule's stored login.
        PurchaseNotifierService.schedulePurchaseNotify(purchase("GPA.1", "payer@veltelix.test"));
        PurchaseNotifierService.schedulePurchaseNotify(purchase("GPA.2", null));
        idle();

        List<ApiServer.PurchaseReport> reports = api.server.getPurchaseReports();
        assertEquals(2, reports.size());
        assertEquals("payer@veltelix.test", reports.get(0).login);
        assertEquals("sig-GPA.1", reports.get(0).signature);
        assertEquals(0, reports.get(0).errorCode);
        assertEquals(ApiServerRule.LOGIN, reports.get(1).login);
        // A successful report stores the server's three accounts and records the notified product.
        // It leaves no task scheduled.
        assertEquals(3, accountsStored());
        assertEquals("lite_subscription_3_months", settings.getNotifiedPurchase());
        assertTrue(gcm().getScheduledTags().isEmpty());
    }

    @Test
    public void offlineReportIsScheduledAndSentWhenNetworkReturns() throws Exception {
        setNetwork(false);
        PurchaseNotifierService.schedulePurchaseNotify(purchase("GPA.3", null));
        idle();

        // Offline, the task tag is notify_about_purchase followed by the order id, and nothing is
        // sent.
        assertTrue(gcm().getScheduledTags().contains("notify_about_purchaseGPA.3"));
        assertTrue(api.server.getPurchaseReports().isEmpty());

        setNetwork(true);
        // Runs the pending tasks once the network is back, waiting up to 10 seconds.
        gcm().runPendingTasks().get(10, TimeUnit.SECONDS);

        assertEquals(1, api.server.getPurchaseReports().size());
        assertEquals("sig-GPA.3", api.server.getPurchaseReports().get(0).signature);
        assertEquals(3, accountsStored());
        assertTrue(gcm().getScheduledTags().isEmpty());
    }

    @Test
    public void unknownLoginLogsOutAndDropsTask() throws Exception {
        // With a login the stub server does not know, the report is refused and the login and API
        // URL are cleared. The task is dropped rather than kept for retry.
        settings.setAccountLogin("stranger@veltelix.test");
        PurchaseNotifierService.schedulePurchaseNotify(purchase("GPA.4", null));
        idle();

        assertNull(settings.getAccountLogin());
        assertNull(settings.getApiUrl());
        assertTrue(gcm().getScheduledTags().isEmpty());
        assertTrue(api.server.getPurchaseReports().isEmpty());
    }

    @Test
    public void serverErrorKeepsTaskForRetry() throws Exception {
        // With the server stopped, both the immediate attempt and the forced task run fail, so the
        // task stays scheduled and the login is kept.
        api.server.stop();
        PurchaseNotifierService.schedulePurchaseNotify(purchase("GPA.5", null));
        idle();
        gcm().runPendingTasks().get(10, TimeUnit.SECONDS);

        assertTrue(gcm().getScheduledTags().contains("notify_about_purchaseGPA.5"));
        assertEquals(ApiServerRule.LOGIN, settings.getAccountLogin());
    }

    @Test
    public void failureReportSendsErrorCodeAndBadTasksFail() throws Exception {
        // Error code 6 reaches the server as the report's error code, with no purchase data.
        PurchaseNotifierService.schedulePurchaseFailureNotify(6);
        idle();

        List<ApiServer.PurchaseReport> reports = api.server.getPurchaseReports();
        assertEquals(1, reports.size());
        assertEquals(6, reports.get(0).errorCode);
        assertNull(reports.get(0).purchaseData);

        // Calling onRunTask directly: the failure tag without the error code extra, and an unknown
        // tag even with a code, both return RESULT_FAILURE and send no further report.
        PurchaseNotifierService service = Robolectric.setupService(PurchaseNotifierService.class);
        Bundle withCode = new Bundle();
        withCode.putInt("purchase_error_code", 6);
        assertEquals(GcmNetworkManager.RESULT_FAILURE, service.onRunTask(new TaskParams("notify_purchase_failed", new Bundle())));
        assertEquals(GcmNetworkManager.RESULT_FAILURE, service.onRunTask(new TaskParams("notify_something_else", withCode)));
        assertEquals(1, api.server.getPurchaseReports().size());
    }
}
