package com.veltelix.lite.parent.notifications;

import static com.veltelix.lite.TestRows.account;
import static com.veltelix.lite.TestRows.accounts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.veltelix.lite.ParentalApplication;
import com.veltelix.lite.TestRows;
import com.veltelix.lite.common.entity.DeviceType;
import com.veltelix.lite.parent.model.entity.Account;
import com.veltelix.lite.parent.model.enums.AccountMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationHandlerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Hands the action and extras to the handler as a tapped push does; says what opened. */
    private String route(String action, String... extras) {
        Intent intent = new Intent("com.veltelix.lite.parent.notifications.HANDLE_PUSH_NOTIFICATION")
                .setClass(app, PushNotificationHandler.class).putExtra("notification_action", action);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        app.sendBroadcast(intent);
        TestRows.idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        String account = opened.hasExtra("account_ref") ? opened.getStringExtra("account_ref") : opened.getStringExtra("ACCOUNT_REF");
        return opened.getComponent() == null ? opened.getAction() + " " + opened.getData()
                : opened.getComponent().getShortClassName() + (account == null ? "" : " " + account);
    }

    @Test
    public void actionsOpenTheirScreens() {
        assertEquals(".parent.sensors.panic.ui.PanicTutorialActivity", route("show_panic_tutorial"));
        assertEquals(Intent.ACTION_DIAL + " tel:+15550100", route("call_support", "phone", "+15550100"));
        assertEquals(".common.ui.SplashActivity", route("call_support"));
        assertEquals(Intent.ACTION_VIEW + " market://details?id=com.veltelix.kids", route("go_to_play_store", "package", "com.veltelix.kids"));
        assertEquals(".common.ui.SplashActivity", route("rate_us"));

        assertEquals(".parent.ui.RegisterOrLoginActivity", route("open_registration"));
        assertEquals(DeviceType.PARENT, ParentalApplication.getCommonComponent().getSettings().getDeviceType());
        assertEquals(".common.ui.SplashActivity", route("open_registration"));
    }

    @Test
    public void accountActionsPickTheirAccount() {
        Account selected = account("acc-c", "Tablet", AccountMode.NORMAL, false);
        selected.setSelected(true);
        accounts(account("acc-a", "Laptop", AccountMode.NORMAL, false), account("acc-b", "Phone", AccountMode.NORMAL, true), selected);

        assertEquals(".parent.sensors.geofence.ui.GeoFencingViewActivity acc-b", route("show_geo_fencing_tutorial"));
        assertEquals(".parent.ui.PairParentActivity acc-a", route("link_device", "account_ref", "acc-a"));
        assertEquals(".parent.ui.PairParentActivity acc-c", route("link_device"));
        assertEquals(".common.ui.SplashActivity", route("link_device", "account_ref", "acc-b"));

        accounts(account("acc-a", "Laptop", AccountMode.NORMAL, false));
        assertEquals(".common.ui.SplashActivity", route("show_geo_fencing_tutorial"));
        assertEquals(".common.ui.SplashActivity", route("link_device"));
    }
}
