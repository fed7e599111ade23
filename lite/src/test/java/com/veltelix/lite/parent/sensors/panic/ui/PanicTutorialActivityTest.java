/*
 * Starts PanicTutorialActivity twice, with the launcher flag true and then false. The first open
 * sets the panic-tutorial-shown setting and, on back, opens AccountsViewActivity. The second,
 * closed through the home item, opens nothing. The FirebaseAnalytics log must hold exactly one
 * panic_screen_view event across both opens.
 */
package com.veltelix.lite.parent.sensors.panic.ui;

import android.app.Application;

import com.veltelix.lite.ParentalApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static com.veltelix.lite.ScreenRule.open;
import static com.veltelix.lite.ScreenRule.started;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PanicTutorialActivityTest {

    @Test
    public void firstOpenIsRecordedOnceAndBackOpensAccountsOnlyWhenAsked() {
        Application app = RuntimeEnvironment.getApplication();
        PanicTutorialActivity.start(app, true);
        PanicTutorialActivity first = open(PanicTutorialActivity.class);
        assertTrue(ParentalApplication.getCommonComponent().getSettings().isPanicTutorialShown());
        first.onBackPressed();
        assertTrue(first.isFinishing());
        assertEquals("AccountsViewActivity", started());

        PanicTutorialActivity.start(app, false);
        PanicTutorialActivity second = open(PanicTutorialActivity.class);
        assertTrue(shadowOf(second).clickMenuItem(android.R.id.home));
        assertTrue(second.isFinishing());
        assertNull(started());
        assertEquals(1, ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .filter(log -> log.msg.equals("Event panic_screen_view")).count());
    }
}
