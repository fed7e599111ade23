/*
 * Robolectric tests of where the splash screen routes. Each launch creates the activity, drains
 * the main looper and reads the next activity the application recorded as started. Settings change
 * between launches on the same settings object the app reads, so one test walks through the
 * device-type and initialized combinations in order.
 */
package com.veltelix.lite.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.veltelix.lite.ParentalApplication;
import com.veltelix.lite.TestRows;
import com.veltelix.lite.common.entity.DeviceType;
import com.veltelix.lite.common.prefs.AppSettings;
import com.veltelix.lite.funnel.october.ui.WelcomeActivity;
import com.veltelix.lite.parent.ui.accounts.AccountsViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppSettings settings = ParentalApplication.getCommonComponent().getSettings();

    private Intent launch(Intent intent) {
        Robolectric.buildActivity(SplashActivity.class, intent).create();
        TestRows.idle();
        // getNextStartedActivity pops the oldest recorded start, so each call consumes one start;
        // null means none was left.
        return shadowOf(app).getNextStartedActivity();
    }

    private String next() {
        return launch(new Intent(app, SplashActivity.class)).getComponent().getClassName();
    }

    @Test
    public void initializedParentSeesAccountsAnyoneElseTheWelcome() {
        assertEquals(WelcomeActivity.class.getName(), next());
        settings.setDeviceType(DeviceType.PARENT);
        assertEquals(WelcomeActivity.class.getName(), next());
        settings.setInitialized(true);
        assertEquals(AccountsViewActivity.class.getName(), next());
        settings.setDeviceType(DeviceType.CHILD);
        assertEquals(WelcomeActivity.class.getName(), next());
    }

    @Test
    public void tappedPushIsHandedToThePushHandler() {
        Intent opened = launch(new Intent(app, SplashActivity.class)
                .putExtra("notification_action", "go_to_play_store").putExtra("package", "com.veltelix.kids"));
        assertEquals("market://details?id=com.veltelix.kids", opened.getDataString());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
