/*
 * Sends tap broadcasts to PushNotificationHandler, each carrying a notification_action and extras,
 * and checks which activity the handler starts. The route helper reduces the started intent to a
 * short string. That string is the component's short class name plus any account reference, or the
 * action and data URI for implicit intents. Actions that lack the data they need, or that name an
 * account they cannot use, end at SplashActivity. One test also checks that the account chosen in
 * the accounts list becomes the target of link_device.
 */
package com.veltelix.lite.parent.notifications;

import static com.veltelix.lite.TestRows.account;
import static com.veltelix.lite.TestRows.accounts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.veltelix.lite.ParentalApplication;
import com.veltelix.lite.R;
import com.veltelix.lite.ScreenRule;
import com.veltelix.lite.TestRows;
import com.veltelix.lite.common.entity.DeviceType;
import com.veltelix.lite.parent.model.enums.AccountMode;
import com.veltelix.lite.parent.ui.accounts.AccountsNavigator;
import com.veltelix.lite.parent.ui.accounts.AccountsViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationHandlerTest {

    @Rule
    public ScreenRule api = new ScreenRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /** Hands the action and extras to the handler as a tapped push does; says what opened. */
    private String route(String action, String... extras) {
        // The broadcast is aimed at the handler class explicitly, and the extras must come as key,
        // value pairs, read two at a time.
        Intent intent = new Intent("com.veltelix.lite.parent.notifications.HANDLE_PUSH_NOTIFICATION")
                .setClass(app, PushNotificationHandler.class).putExtra("notification_action", action);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        app.sendBroadcast(intent);
        // Idling lets the queued broadcast run before the started activity is looked up.
        TestRows.idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        // The account reference may sit under a lower-case or an upper-case key, depending on the
        // target screen; the lower-case key is read first when both are set.
        String account = opened.hasExtra("account_ref") ? opened.getStringExtra("account_ref") : opened.getStringExtra("ACCOUNT_REF");
        // Dial and store intents have no component, so they are described by action and data, for
        // example android.intent.action.DIAL tel:+15550100.
        return opened.getComponent() == null ? opened.getAction() + " " + opened.getData()
                : opened.getComponent().getShortClassName() + (account == null ? "" : " " + account);
    }

    @Test
    public void actionsOpenTheirScreens() {
        assertEquals(".parent.sensors.panic.ui.PanicTutorialActivity", route("show_panic_tutorial"));
        // With a phone extra, call_support dials that number; without one it falls back to the
        // splash screen.
        assertEquals(Intent.ACTION_DIAL + " tel:+15550100", route("call_support", "phone", "+15550100"));
        assertEquals(".common.ui.SplashActivity", route("call_support"));
        assertEquals(Intent.ACTION_VIEW + " market://details?id=com.veltelix.kids", route("go_to_play_store", "package", "com.veltelix.kids"));
        assertEquals(".common.ui.SplashActivity", route("rate_us"));

        // The first open_registration sets the device type to PARENT and opens registration; once
        // the type is set, a second call goes to the splash screen.
        assertEquals(".parent.ui.RegisterOrLoginActivity", route("open_registration"));
        assertEquals(DeviceType.PARENT, ParentalApplication.getCommonComponent().getSettings().getDeviceType());
        assertEquals(".common.ui.SplashActivity", route("open_registration"));
    }

    @Test
    public void accountActionsPickTheirAccount() {
        // The two accounts differ only in the last argument, which is false for acc-a and true for
        // acc-b; the geofence tutorial opens for acc-b.
        accounts(account("acc-a", "Laptop", AccountMode.NORMAL, false), account("acc-b", "Phone", AccountMode.NORMAL, true));

        assertEquals(".parent.sensors.geofence.ui.GeoFencingViewActivity acc-b", route("show_geo_fencing_tutorial"));
        // link_device pairs acc-a but sends acc-b to splash, and with no account_ref and no
        // account chosen in the list it also falls to splash.
        assertEquals(".parent.ui.PairParentActivity acc-a", route("link_device", "account_ref", "acc-a"));
        assertEquals(".common.ui.SplashActivity", route("link_device", "account_ref", "acc-b"));
        assertEquals(".common.ui.SplashActivity", route("link_device"));

        // With only acc-a left, no account qualifies for the geofence tutorial, so it falls to
        // splash.
        accounts(account("acc-a", "Laptop", AccountMode.NORMAL, false));
        assertEquals(".common.ui.SplashActivity", route("show_geo_fencing_tutorial"));
    }

    @Test
    public void linkDeviceWithoutAccountRefPairsTheAccountTappedInTheList() {
        // Tapping a row in a live accounts list records that account, and link_device uses it when
        // no account_ref is given; the choice survives an AccountsNavigator reload.
        AccountsViewActivity list = Robolectric.setupActivity(AccountsViewActivity.class);
        tap(list, "Family laptop");
        assertEquals(".parent.ui.PairParentActivity acc-laptop", route("link_device"));
        AccountsNavigator.reload(true, false, false, false);
        assertEquals(".parent.ui.PairParentActivity acc-laptop", route("link_device"));

        // Once Liam's phone is chosen, link_device ends at splash, so the earlier laptop choice is
        // not used in its place.
        tap(list, "Liam's phone");
        assertEquals(".common.ui.SplashActivity", route("link_device"));
    }

    /**
     * Clicks every row whose account_name text equals name, then idles so the work the click
     * queued has run.
     */
    private static void tap(AccountsViewActivity list, String name) {
        for (View row : ScreenRule.rows(list.findViewById(R.id.recycler_view))) {
            if (name.equals(ScreenRule.text(row, R.id.account_name))) {
                row.performClick();
            }
        }
        TestRows.idle();
    }
}
