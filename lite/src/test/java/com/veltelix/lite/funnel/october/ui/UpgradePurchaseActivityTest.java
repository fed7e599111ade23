/*
 * Robolectric test of the upgrade purchase screen opened from the demo screen. The screen is
 * started through its companion launch helper, and the activity is built from the intent that
 * helper recorded, so the real extras reach it. The test checks which plan layouts and prices are
 * shown. It then checks that back opens registration and stores the parent device type.
 */
package com.veltelix.lite.funnel.october.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.veltelix.lite.ParentalApplication;
import com.veltelix.lite.R;
import com.veltelix.lite.common.entity.DeviceType;
import com.veltelix.lite.common.ui.DemoActivity;
import com.veltelix.lite.parent.ui.RegisterOrLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpgradePurchaseActivityTest {

    @Test
    public void showsCataloguePricesAndBackOpensRegistrationAsParent() {
        Application app = RuntimeEnvironment.getApplication();
        // setup() runs the host through its visible lifecycle so it can act as the context that
        // launches the upgrade screen.
        DemoActivity host = Robolectric.buildActivity(DemoActivity.class).setup().get();
        UpgradePurchaseActivity.Companion.launch(host, "manage_renew_successful", "acc-liam");
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Building from the recorded intent keeps the source and account extras passed to launch.
        UpgradePurchaseActivity activity = Robolectric.buildActivity(UpgradePurchaseActivity.class, intent).setup().get();

        // Both paid plans are shown with catalogue prices, while the free-trial block, restore
        // button and progress overlay stay hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.three_months_layout).getVisibility());
        assertEquals("$29.99", ((TextView) activity.findViewById(R.id.three_months_price)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.twelve_months_layout).getVisibility());
        assertEquals("$69.99", ((TextView) activity.findViewById(R.id.twelve_months_price)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.free_sub_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.restore_btn).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_layout).getVisibility());

        // Back does more than close the screen: it starts registration and switches the stored
        // device type to parent, which the last two assertions confirm.
        activity.onBackPressed();

        assertEquals(RegisterOrLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(DeviceType.PARENT, ParentalApplication.getCommonComponent().getSettings().getDeviceType());
    }
}
