/*
 * Feeds push messages in through the TestRows helpers and checks each notification they post: its
 * title and text, its small icon and the intent fired on tap. Purchase pushes are looked up under
 * id 4. Display pushes keyed by gcm.n.* are looked up under the hash code of their sender, and
 * pushes with no from key use the hash of "server". So pushes from two senders stand side by side,
 * while a second push from the same sender replaces the first.
 */
package com.veltelix.lite.parent.notifications;

import static com.veltelix.lite.TestRows.notification;
import static com.veltelix.lite.TestRows.push;
import static com.veltelix.lite.TestRows.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import com.veltelix.lite.R;
import com.veltelix.lite.common.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushMessagingServiceTest {

    @Test
    public void purchaseNoticeShowsItsTextsOrTheAppsOwn() {
        // The payload is a JSON string whose title and text keys supply the two notification
        // texts.
        push("type", "purchase", "payload", "{\"title\":\"Thank you\",\"text\":\"Emma is covered\"}");
        Notification shown = notification(4);
        assertEquals("Thank you", text(shown, Notification.EXTRA_TITLE));
        assertEquals("Emma is covered", text(shown, Notification.EXTRA_TEXT));
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());

        // An empty JSON object leaves both texts unset, so the notification falls back to the
        // app's own purchase strings.
        push("type", "purchase", "payload", "{}");
        shown = notification(4);
        assertEquals("Subscription purchased", text(shown, Notification.EXTRA_TITLE));
        assertEquals("Your subscription is now active.", text(shown, Notification.EXTRA_TEXT));
    }

    @Test
    public void pushNotificationShowsTitleAndBodyAndItsTapCarriesTheData() {
        // gcm.n.icon names a drawable by its resource name, and the plain keys notification_action
        // and campaign are copied onto the tap intent as extras.
        push("gcm.n.e", "1", "gcm.n.title", "Panic tutorial", "gcm.n.body", "See how panic works",
                "gcm.n.icon", "panic_notification_icon", "notification_action", "show_panic_tutorial", "campaign", "may");
        Notification shown = notification("server".hashCode());
        assertEquals("Panic tutorial", text(shown, Notification.EXTRA_TITLE));
        assertEquals("See how panic works", text(shown, Notification.EXTRA_TEXT));
        assertEquals(R.drawable.panic_notification_icon, shown.getSmallIcon().getResId());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("show_panic_tutorial", tap.getStringExtra("notification_action"));
        assertEquals("may", tap.getStringExtra("campaign"));

        // A different from value gets its own id, "other".hashCode(), so the earlier server
        // notification must still carry campaign may.
        push("from", "other", "gcm.n.e", "1", "gcm.n.title", "June", "campaign", "june");
        assertEquals("june", shadowOf(notification("other".hashCode()).contentIntent).getSavedIntent().getStringExtra("campaign"));
        assertEquals("may", shadowOf(notification("server".hashCode()).contentIntent).getSavedIntent().getStringExtra("campaign"));

        // An icon name with no matching drawable falls back to R.drawable.notification_icon, and
        // this push replaces the earlier server notification under the same id.
        push("gcm.n.e", "1", "gcm.n.title", "News", "gcm.n.icon", "no_such_icon");
        assertEquals(R.drawable.notification_icon, notification("server".hashCode()).getSmallIcon().getResId());
    }
}
