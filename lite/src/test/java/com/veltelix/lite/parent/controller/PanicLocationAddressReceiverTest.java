/*
 * Robolectric test of the receiver that stores a geocoded address on a panic event. Events are
 * inserted through the contact DAO, and a local broadcast listener counts panic-location change
 * notices. Each delivery sends the result broadcast and drains the main looper before rows are
 * checked.
 */
package com.veltelix.lite.parent.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.veltelix.lite.TestRows;
import com.veltelix.lite.parent.model.dao.ContactDao;
import com.veltelix.lite.parent.model.entity.PanicEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PanicLocationAddressReceiverTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final ContactDao dao = TestRows.db().getContactDao();
    /**
     * Incremented by the local receiver each time a panic-location change is announced.
     */
    private int changes;

    private static PanicEvent event(long id) {
        PanicEvent event = new PanicEvent();
        event.setId(id);
        return event;
    }

    private static Bundle id(long id) {
        Bundle metadata = new Bundle();
        metadata.putLong("panic_location_id", id);
        return metadata;
    }

    private void deliver(Bundle metadata, String address) {
        Intent intent = new Intent(PanicLocationAddressReceiver.ACTION_RESULT).putExtra("result_address", address);
        // A null argument leaves the metadata extra out entirely, unlike an empty bundle; the test
        // sends both.
        if (metadata != null) {
            intent.putExtra("metadata", metadata);
        }
        app.sendBroadcast(intent);
        TestRows.idle();
    }

    @Test
    public void addressIsStoredOnTheEventNamedInMetadata() {
        // Event -1 checks that deliveries without an id in metadata leave it untouched.
        dao.insertAll(Arrays.asList(event(-1), event(7), event(8)));
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                changes++;
            }
        }, new IntentFilter(ChangeNotifier.PANIC_LOCATIONS.getAction()));

        // Missing metadata, empty metadata and the unknown id 99 each change no row and announce
        // nothing.
        deliver(null, "nowhere");
        deliver(new Bundle(), "nowhere");
        deliver(id(99), "nowhere");
        assertNull(dao.findById(-1).getAddress());
        assertNull(dao.findById(7).getAddress());
        assertEquals(0, changes);

        // A matching id updates only that event and announces exactly one change.
        deliver(id(7), "1 Main St, Springfield");
        assertEquals("1 Main St, Springfield", dao.findById(7).getAddress());
        assertNull(dao.findById(8).getAddress());
        assertEquals(1, changes);
    }
}
