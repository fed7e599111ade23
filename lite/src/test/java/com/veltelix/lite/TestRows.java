/*
 * Static helpers the Robolectric tests use to seed the parent database, simulate a received push,
 * drain the main looper and read back posted notifications. Database access goes through the
 * application's parent component, so rows written by accounts are the rows the code under test
 * reads. push builds a message, hands it to a freshly created messaging service and then calls
 * idle. Any work the handler posts to the main thread has therefore already run when the caller
 * inspects notifications.
 */
package com.veltelix.lite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.veltelix.lite.parent.model.dao.ParentDatabase;
import com.veltelix.lite.parent.model.entity.Account;
import com.veltelix.lite.parent.model.enums.AccountMode;
import com.veltelix.lite.parent.notifications.PushMessagingService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Database rows, received pushes, main-looper steps and posted notifications shared by the tests. */
public final class TestRows {

    public static ParentDatabase db() {
        return ParentalApplication.getParentComponent().getDatabase();
    }

    public static Account account(String ref, String name, AccountMode mode, boolean linked) {
        Account account = new Account();
        account.setRef(ref);
        account.setName(name);
        account.setMode(mode);
        account.setLinked(linked);
        return account;
    }

    public static void accounts(Account... accounts) {
        // Each call leaves only the given accounts stored, not the old ones plus these; the boot
        // test relies on this when a single normal account replaces three.
        db().getAccountDao().replaceAll(Arrays.asList(accounts));
    }

    public static void idle() {
        // Runs the tasks already queued on the paused main looper; without it, work posted by
        // receivers or services would not have happened before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A push from "server" with the given keys and values, received by the app's messaging service. */
    public static void push(String... keysAndValues) {
        Bundle message = new Bundle();
        message.putString("from", "server");
        // Arguments alternate key and value, e.g. push("type", "counters") yields from=server,
        // type=counters; an odd count reads past the array and throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            message.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        // A new service instance is created for each push, and its onMessageReceived is called
        // directly.
        Robolectric.buildService(PushMessagingService.class).create().get().onMessageReceived(new RemoteMessage(message));
        idle();
    }

    public static Notification notification(int id) {
        Context app = RuntimeEnvironment.getApplication();
        // Returns null when no notification with this id is currently posted, which tests use to
        // assert that nothing was shown or that it was cancelled.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    public static String text(Notification notification, String key) {
        CharSequence text = notification.extras.getCharSequence(key);
        // Keeps a missing extra as null instead of throwing on toString.
        return text == null ? null : text.toString();
    }
}
