package com.veltelix.lite.parent.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.veltelix.lite.ParentalApplication;
import com.veltelix.lite.R;
import com.veltelix.lite.ScreenRule;
import com.veltelix.lite.common.model.enums.SensorType;
import com.veltelix.lite.parent.model.dao.EventDao;
import com.veltelix.lite.parent.sensors.SensorService;
import com.veltelix.lite.parent.ui.accounts.AccountsNavigator;
import com.veltelix.lite.parent.ui.accounts.AccountsViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static com.veltelix.lite.ScreenRule.idle;
import static com.veltelix.lite.ScreenRule.rows;
import static com.veltelix.lite.ScreenRule.started;
import static com.veltelix.lite.ScreenRule.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Uses a live AccountsViewActivity to select accounts by name and tap sensor rows in the
 * SensorsInfoFragment shown for each, checking which screen each tap starts. Routing depends on
 * account state kept on the stub server: trial, subscription and lock flags are changed there and
 * picked up through AccountsNavigator.reload. The second test checks that a swipe refresh starts
 * SensorService, and that running it stores the server counts and stops the spinner.
 */
@RunWith(RobolectricTestRunner.class)
public class SensorsInfoFragmentTest {

    @Rule
    public ScreenRule api = new ScreenRule();

    private AccountsViewActivity activity;

    private SensorsInfoFragment showAccount(String name) {
        for (View row : rows(activity.findViewById(R.id.recycler_view))) {
            if (name.equals(text(row, R.id.account_name))) {
                row.performClick();
            }
        }
        idle();
        // The fragment in account_container belongs to the account just tapped; the cast fails if
        // any other fragment type sits there.
        return (SensorsInfoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.account_container);
    }

    private String tap(String account, SensorType sensor) {
        // Sensor rows follow SensorType declaration order, so the row is picked by the enum's
        // ordinal.
        rows(showAccount(account).recyclerView).get(sensor.ordinal()).performClick();
        idle();
        return started();
    }

    @Test
    public void sensorTapRoutesByCpTrialSubscriptionPanicAndLock() {
        activity = Robolectric.setupActivity(AccountsViewActivity.class);

        // The family laptop starts no screen for locations and shows a go_to_cp_dialog fragment
        // instead.
        assertNull(tap("Family laptop", SensorType.LOCATIONS));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("go_to_cp_dialog"));
        // Before any server change, Liam's phone opens locations but not apps, and Emma's phone
        // opens panic but not geofencing.
        assertEquals("SensorInfoActivity", tap("Liam's phone", SensorType.LOCATIONS));
        assertEquals("UpgradePurchaseActivity", tap("Liam's phone", SensorType.APPS));
        assertEquals("PanicActivity", tap("Emma's phone", SensorType.PANIC));
        assertEquals("UpgradePurchaseActivity", tap("Emma's phone", SensorType.GEO_FENCING));

        // Clearing the expired flags on the server has no effect until the reload refreshes the
        // accounts.
        api.server.findAccount("acc-liam").trialExpired = false;
        api.server.findAccount("acc-emma").subscriptionExpired = false;
        AccountsNavigator.reload(true, false, false, false);
        assertEquals("SensorInfoActivity", tap("Liam's phone", SensorType.APPS));
        assertEquals("SensorInfoActivity", tap("Liam's phone", SensorType.CONTACTS));
        assertEquals("GeoFencingViewActivity", tap("Liam's phone", SensorType.GEO_FENCING));
        assertEquals("PanicActivity", tap("Emma's phone", SensorType.PANIC));
        // Emma's phone still routes locations to the upgrade screen after its subscription flag is
        // cleared.
        assertEquals("UpgradePurchaseActivity", tap("Emma's phone", SensorType.LOCATIONS));

        // Locking Liam's account sends apps back to the upgrade screen, even though the trial is
        // no longer expired.
        api.server.findAccount("acc-liam").locked = true;
        AccountsNavigator.reload(true, false, false, false);
        assertEquals("UpgradePurchaseActivity", tap("Liam's phone", SensorType.APPS));
    }

    @Test
    public void swipeRefreshStoresServerCountsAndEndsSpinner() throws Exception {
        activity = Robolectric.setupActivity(AccountsViewActivity.class);
        EventDao counts = ParentalApplication.getParentComponent().getDatabase().getApplicationDao();
        // Clearing the stored counts first ensures that the 7 read below comes from the refresh.
        counts.replaceCounts("acc-liam", Collections.emptyList());
        SensorsInfoFragment fragment = showAccount("Liam's phone");
        SwipeRefreshLayout swipe = fragment.getView().findViewById(R.id.swipe_refresh);
        ScreenRule.swipe(swipe);
        // The swipe only starts SensorService; handling it here performs the fetch, and idle
        // delivers the result to the fragment.
        Robolectric.buildIntentService(SensorService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().handleIntent();
        idle();

        assertFalse(swipe.isRefreshing());
        assertEquals("7", text(rows(fragment.recyclerView).get(SensorType.APPS.ordinal()), R.id.sensor_count));
    }
}
