/*
 * Robolectric tests of how pushed events become notifications. Counter pushes post a summary under
 * id 1, built from stored per-account sensor counts. Geofence pushes post a crossing alert under
 * id 2, depending on each area's notification setting. TestRows.push delivers each push and drains
 * the main looper, so every check sees what is posted after the handler finishes. Accounts, counts
 * and areas are written first because the controller reads them when the push arrives.
 */
package com.veltelix.lite.parent.notifications;

import static com.veltelix.lite.TestRows.account;
import static com.veltelix.lite.TestRows.accounts;
import static com.veltelix.lite.TestRows.notification;
import static com.veltelix.lite.TestRows.push;
import static com.veltelix.lite.TestRows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationManagerCompat;

import com.veltelix.lite.ParentalApplication;
import com.veltelix.lite.ScreenRule;
import com.veltelix.lite.TestRows;
import com.veltelix.lite.common.prefs.AppSettings;
import com.veltelix.lite.parent.model.dao.GeoFenceDao;
import com.veltelix.lite.parent.model.entity.Account;
import com.veltelix.lite.parent.model.entity.GeoArea;
import com.veltelix.lite.parent.model.entity.SensorCount;
import com.veltelix.lite.parent.model.enums.AccountMode;
import com.veltelix.lite.parent.model.enums.GeoFenceNotification;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBroadcastPendingResult;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationsControllerTest {

    @Rule
    public ScreenRule api = new ScreenRule();

    private final GeoFenceDao geoFenceDao = TestRows.db().getLocationDao();

    /** Stores the account's counts given as pairs of sensor code and count. */
    private static void counts(String accountRef, int... codesAndCounts) {
        List<SensorCount> counts = new ArrayList<>();
        // Values are read in pairs of code and count; with no values an empty list is stored,
        // which the cancel test uses to clear an account's counts.
        for (int i = 0; i < codesAndCounts.length; i += 2) {
            SensorCount count = new SensorCount();
            count.setAccountRef(accountRef);
            count.setType(codesAndCounts[i]);
            count.setCount(codesAndCounts[i + 1]);
            counts.add(count);
        }
        TestRows.db().getApplicationDao().replaceCounts(accountRef, counts);
    }

    private static String lines(Notification notification) {
        // Inbox-style lines as one bracketed string, e.g. [Locations: 4, Apps: 2].
        return Arrays.toString(notification.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES));
    }

    @Test
    public void changesAreListedBySensorForOneAccountAndByAccountForSeveral() {
        Account[] six = new Account[6];
        for (int i = 0; i < six.length; i++) {
            six[i] = account("a" + (i + 1), "A" + (i + 1), AccountMode.NORMAL, true);
        }
        accounts(six);
        // A single account with changes gets one line per sensor; the zero count gets no line, and
        // the title totals 2 + 4 = 6.
        counts("a2", 3, 2, 1, 4, 0, 0);
        // Resets the controller's static flag so the channel is created again on this push and its
        // importance can be checked.
        ReflectionHelpers.setStaticField(NotificationsController.class, "channelCreated", false);
        push("type", "counters");
        Notification shown = notification(1);
        NotificationManager manager = (NotificationManager) ParentalApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, manager.getNotificationChannel("mlite_channel").getImportance());
        assertEquals("[Locations: 4, Apps: 2]", lines(shown));
        assertEquals("6 new changes", text(shown, Notification.EXTRA_TITLE_BIG));
        assertNull(text(shown, Notification.EXTRA_SUMMARY_TEXT));

        // Every account now has changes, so lines are per account. The text totals 3+2+4+1+5+6 =
        // 21, only five account lines are listed, and the summary reads +6 more.
        int[] totals = {3, 2, 4, 1, 5, 6};
        for (int i = 0; i < totals.length; i++) {
            counts("a" + (i + 1), 1, totals[i]);
        }
        push("type", "counters");
        shown = notification(1);
        assertEquals("[A1: 3, A2: 2, A3: 4, A4: 1, A5: 5]", lines(shown));
        assertEquals("+6 more", text(shown, Notification.EXTRA_SUMMARY_TEXT));
        assertEquals("21 new changes", text(shown, Notification.EXTRA_TEXT));
    }

    @Test
    public void disabledShowsNothingAndNoChangesCancel() {
        accounts(account("a1", "A1", AccountMode.NORMAL, true));
        counts("a1", 1, 3);
        AppSettings settings = ParentalApplication.getCommonComponent().getSettings();
        // Disabled notifications post nothing; once re-enabled, the same counts post one, and
        // after the counts are cleared the next counter push removes it.
        settings.setNotificationsEnabled(false);
        push("type", "counters");
        assertNull(notification(1));

        settings.setNotificationsEnabled(true);
        push("type", "counters");
        assertNotNull(notification(1));
        counts("a1");
        push("type", "counters");
        assertNull(notification(1));
    }

    /**
     * Every area belongs to the one test account and starts pending.
     */
    private static GeoArea area(String ref, String name, GeoFenceNotification notification) {
        GeoArea area = new GeoArea();
        area.setAccountRef("acc-liam");
        area.setRef(ref);
        area.setName(name);
        area.setNotification(notification);
        area.setPending(true);
        return area;
    }

    private Notification cross(String areaRef, String direction) {
        // Cancels everything first, so a null from notification(2) means this crossing posted
        // nothing, not an earlier alert lingering.
        NotificationManagerCompat.from(ParentalApplication.getInstance()).cancelAll();
        // Geofence payload JSON with account, area ref, IN or OUT direction, and a fixed time in
        // epoch milliseconds.
        push("type", "geofence", "payload", "{\"accountRef\":\"acc-liam\",\"areaRef\":\"" + areaRef
                + "\",\"direction\":\"" + direction + "\",\"time\":1715958000000}");
        return notification(2);
    }

    @Test
    public void crossingNotifiesAsTheAreaIsSetClearsPendingAndFetchesUnknownAreas() {
        accounts(account("acc-liam", "Liam", AccountMode.NORMAL, true));
        geoFenceDao.replaceAreas("acc-liam", Arrays.asList(area("in", "School", GeoFenceNotification.ENTER),
                area("out", "Home", GeoFenceNotification.EXIT), area("off", "Park", GeoFenceNotification.DISABLED)));

        // ENTER areas alert only on IN, EXIT areas only on OUT, and DISABLED areas never; a
        // disabled crossing still clears the area's pending flag.
        assertNull(cross("in", "OUT"));
        assertEquals("Liam entered School", text(cross("in", "IN"), Notification.EXTRA_TITLE));
        assertNull(cross("out", "IN"));
        assertEquals("Liam left Home", text(cross("out", "OUT"), Notification.EXTRA_TITLE));
        assertNull(cross("off", "IN"));
        assertNull(cross("off", "OUT"));
        assertFalse(geoFenceDao.findArea("acc-liam", "off").isPending());
        // The area ref is not stored, so the controller fetches it and then alerts with the
        // fetched name.
        assertEquals("Liam entered Train station", text(cross("area-station", "IN"), Notification.EXTRA_TITLE));

        // A ref that cannot be fetched posts nothing.
        assertNull(cross("nowhere", "IN"));
        // Even with no alert, the pending result of the receiver registered for the geofencing
        // action must be completed.
        BroadcastReceiver receiver = shadowOf(ParentalApplication.getInstance()).getReceiversForIntent(
                new Intent("com.veltelix.lite.parent.controller.GEO_FENCING_ACTION")).get(0);
        BroadcastReceiver.PendingResult result = shadowOf(receiver).getOriginalPendingResult();
        assertTrue(((ShadowBroadcastPendingResult) Shadow.extract(result)).getFuture().isDone());
    }
}
