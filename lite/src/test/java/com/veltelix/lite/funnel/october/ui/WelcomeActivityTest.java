/*
 * Robolectric tests of the welcome flow: a four-slide pager with continue, close, switch-to-child
 * and back actions, and a last slide that starts a free-trial purchase. setUp starts the screen
 * through its own start helper and builds the activity from the recorded intent, so the real
 * launch extras are used. The API server rule supplies a stub server whose purchase reports show
 * what the billing flow sent. Billing is shared singleton state, so tearDown resets its paying
 * flag for the next test.
 */
package com.veltelix.lite.funnel.october.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.vending.billing.PlayBilling;
import com.veltelix.lite.ApiServerRule;
import com.veltelix.lite.R;
import com.veltelix.lite.common.entity.DeviceType;
import com.veltelix.lite.common.ui.DemoActivity;
import com.veltelix.lite.common.ui.SelectProfileActivity;
import com.veltelix.stubs.api.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private WelcomeActivity activity;

    @Before
    public void setUp() {
        WelcomeActivity.start(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        activity = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        // PlayBilling is a single shared instance; leaving paying on would make later tests see
        // successful purchases.
        PlayBilling.getInstance().setPaying(false);
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** A text screen's toolbar title and text. */
    private static String shown(Activity screen) {
        // Joins the toolbar title and body text as "Title: Text", so one assertion checks both.
        return ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle() + ": "
                + ((TextView) screen.findViewById(R.id.screen_text)).getText();
    }

    @Test
    public void slidesContinueChildCloseAndBack() {
        ViewPager slides = activity.findViewById(R.id.slides);
        RadioGroup indicator = activity.findViewById(R.id.indicator);
        View close = activity.findViewById(R.id.close_btn);
        // Indicator dot ids, indexed by slide position.
        int[] dots = {R.id.slide_1, R.id.slide_2, R.id.slide_3, R.id.slide_4};
        assertEquals(4, slides.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.free_sub_layout).getVisibility());
        assertTrue(((TextView) activity.findViewById(R.id.free_desc)).getText().toString().contains("$29.99"));

        // Each step checks the page, the checked dot, and that close is visible only on slide 3;
        // continue is clicked only on slides 0 to 2, so the loop ends on the last slide without
        // buying.
        for (int slide = 0; slide < 4; slide++) {
            assertEquals(slide, slides.getCurrentItem());
            assertEquals(dots[slide], indicator.getCheckedRadioButtonId());
            assertEquals(slide == 3 ? View.VISIBLE : View.GONE, close.getVisibility());
            if (slide < 3) {
                activity.findViewById(R.id.continue_btn).performClick();
            }
        }

        activity.findViewById(R.id.switch_to_child_btn).performClick();
        Intent child = nextStarted();
        assertEquals(SelectProfileActivity.class.getName(), child.getComponent().getClassName());
        // The child path passes the device type as a serializable extra, and the profile screen
        // then shows the child text.
        assertEquals(DeviceType.CHILD, child.getSerializableExtra("device_type"));
        assertEquals(app.getString(R.string.select_profile_title) + ": " + app.getString(R.string.select_profile_child),
                shown(Robolectric.buildActivity(SelectProfileActivity.class, child).setup().get()));
        // The plain start helper leads to the general profile text rather than the child text.
        SelectProfileActivity.start(activity);
        assertEquals(app.getString(R.string.select_profile_title) + ": " + app.getString(R.string.select_profile_text),
                shown(Robolectric.buildActivity(SelectProfileActivity.class, nextStarted()).setup().get()));

        // Close on the last slide opens the demo screen.
        close.performClick();
        Intent demo = nextStarted();
        assertEquals(DemoActivity.class.getName(), demo.getComponent().getClassName());
        assertEquals(app.getString(R.string.demo_title) + ": " + app.getString(R.string.demo_text),
                shown(Robolectric.buildActivity(DemoActivity.class, demo).setup().get()));

        // Back from the welcome screen also starts the demo screen.
        activity.onBackPressed();
        assertEquals(DemoActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void lastSlideBuysFreeTrialOnlyWhenBillingPays() {
        // Four continue clicks: three move to the last slide and the fourth starts the free-trial
        // purchase.
        for (int i = 0; i < 4; i++) {
            activity.findViewById(R.id.continue_btn).performClick();
        }
        // Lets the posted billing result and the report upload run before checking.
        shadowOf(Looper.getMainLooper()).idle();

        // With billing not paying, no screen opens and exactly one report is sent, carrying the
        // error result code.
        assertNull(nextStarted());
        List<ApiServer.PurchaseReport> reports = api.server.getPurchaseReports();
        assertEquals(1, reports.size());
        assertEquals(PlayBilling.RESULT_ERROR, reports.get(0).errorCode);

        // Once billing pays, one more continue completes the purchase and opens the upgrade
        // screen. It also sends a second report with the rule's login, error code 0, and Base64
        // purchase data naming the free-trial product.
        PlayBilling.getInstance().setPaying(true);
        activity.findViewById(R.id.continue_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(UpgradePurchaseActivity.class.getName(), nextStarted().getComponent().getClassName());
        reports = api.server.getPurchaseReports();
        assertEquals(2, reports.size());
        assertEquals(ApiServerRule.LOGIN, reports.get(1).login);
        assertEquals(0, reports.get(1).errorCode);
        assertTrue(new String(Base64.decode(reports.get(1).purchaseData, Base64.DEFAULT)).contains("lite_subscription_free_trial"));
    }
}
