/*
 * Robolectric test of the panic notification posted at boot. Each boot sends a boot-completed
 * broadcast, drains the main looper and reads notification id 3. Settings and stored accounts
 * change between boots to show which combinations post it.
 */
package com.veltelix.lite.parent.controller;

import static com.veltelix.lite.TestRows.account;
import static com.veltelix.lite.TestRows.accounts;
import static com.veltelix.lite.TestRows.notification;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Notification;
import android.content.Intent;

import com.veltelix.lite.ParentalApplication;
import com.veltelix.lite.TestRows;
import com.veltelix.lite.common.entity.DeviceType;
import com.veltelix.lite.common.prefs.AppSettings;
import com.veltelix.lite.parent.model.enums.AccountMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartReceiverTest {

    private final AppSettings settings = ParentalApplication.getCommonComponent().getSettings();

    private Notification boot() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        TestRows.idle();
        // Null means no notification with id 3 is posted.
        return notification(3);
    }

    @Test
    public void bootShowsAccountsInPanicOnlyForInitializedParent() {
        // Two panic accounts, one linked and one not, plus a normal one; both panic accounts are
        // listed later, so the linked flag does not filter them.
        accounts(account("a1", "Emma", AccountMode.PANIC, true), account("a2", "Liam", AccountMode.NORMAL, true),
                account("a3", "Mia", AccountMode.PANIC, false));
        settings.setDeviceType(DeviceType.PARENT);
        // A parent that is not initialized, then an initialized child: neither boot posts
        // anything.
        assertNull(boot());
        settings.setInitialized(true);
        settings.setDeviceType(DeviceType.CHILD);
        assertNull(boot());

        settings.setDeviceType(DeviceType.PARENT);
        Notification shown = boot();
        assertEquals("Panic mode activated", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Panic account names joined with ", ", in an ongoing notification the user cannot swipe
        // away.
        assertEquals("Emma, Mia", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(Notification.FLAG_ONGOING_EVENT, shown.flags & Notification.FLAG_ONGOING_EVENT);

        accounts(account("a2", "Liam", AccountMode.NORMAL, true));
        // With no panic account left, id 3 is no longer posted after this boot, so a boot also
        // removes the earlier alert.
        assertNull(boot());
    }
}
