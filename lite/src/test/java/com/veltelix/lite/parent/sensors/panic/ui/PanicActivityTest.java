/*
 * Opens PanicActivity for panic-2 of acc-emma and runs by hand the services it starts:
 * SensorService loads the panic data and LocationAddressesLoader resolves addresses. It checks
 * that the timeline is newest first with a pin drawable per row, and that address lookups go out
 * one location after another. It also checks that the history tab lists past panics, and that
 * tapping one switches back to the timeline for that panic.
 */
package com.veltelix.lite.parent.sensors.panic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.veltelix.lite.R;
import com.veltelix.lite.ScreenRule;
import com.veltelix.lite.common.util.TimeUtils;
import com.veltelix.lite.parent.controller.LocationAddressesLoader;
import com.veltelix.lite.parent.sensors.SensorService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.veltelix.lite.ScreenRule.rows;
import static com.veltelix.lite.ScreenRule.text;
import static com.veltelix.lite.common.util.ExtensionsKt.formatDate;
import static com.veltelix.lite.common.util.ExtensionsKt.formatTime;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PanicActivityTest {

    @Rule
    public ScreenRule api = new ScreenRule();

    /**
     * Takes the next service the application started and returns its arguments bundle, or null
     * when none is left; each call consumes one start.
     */
    private static Bundle nextAddressRequest() {
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        return request == null ? null : request.getBundleExtra("arguments");
    }

    @Test
    public void timelineNewestFirstHistoryTapAndAddressLookup() {
        PanicActivity.start(ScreenRule.host(), "acc-emma", "panic-2");
        PanicActivity activity = ScreenRule.open(PanicActivity.class);
        // The activity only starts SensorService, and Robolectric does not run started services by
        // itself, so it is built and handled here to load the panic data.
        Robolectric.buildIntentService(SensorService.class, shadowOf(activity).getNextStartedService()).create().handleIntent();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        List<View> rows = rows(list);
        // The rows are 300000 ms apart, newest first; the newest gets the green pin, the middle
        // the blue pin and the oldest start_panic_pin.
        long[] times = {1715951400000L, 1715951100000L, 1715950800000L};
        int[] pins = {R.drawable.location_green_pin, R.drawable.location_blue_pin, R.drawable.start_panic_pin};
        assertEquals(3, rows.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(TimeUtils.formatDateTime(times[i]), text(rows.get(i), R.id.date));
            assertEquals(pins[i], shadowOf(((ImageView) rows.get(i).findViewById(R.id.pin_icon)).getDrawable()).getCreatedFromResId());
        }
        // The newest row shows the loading text until its address lookup has been handled.
        assertEquals("Loading address…", text(rows.get(0), R.id.address));

        // The first lookup is for the newest row, at 52.5186, 13.3976.
        Intent load = shadowOf(activity).getNextStartedService();
        assertEquals(52.5186, load.getBundleExtra("arguments").getDouble("latitude"), 1e-9);
        assertEquals(13.3976, load.getBundleExtra("arguments").getDouble("longitude"), 1e-9);
        // The loader yields no address here, so the row shows address_unavailable; lookups for
        // locations 202 and 201 follow, then none.
        Robolectric.buildIntentService(LocationAddressesLoader.class, load).create().handleIntent();
        assertEquals(activity.getString(R.string.address_unavailable), text(rows(list).get(0), R.id.address));
        assertEquals(202, nextAddressRequest().getLong("panic_location_id"));
        assertEquals(201, nextAddressRequest().getLong("panic_location_id"));
        assertNull(nextAddressRequest());

        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Selecting tab 1 fills the same RecyclerView with the history list, so the rows are read
        // again.
        tabs.getTabAt(1).select();
        rows = rows(list);
        assertEquals(2, rows.size());
        assertEquals(activity.getString(R.string.panic_was_activated, formatDate(1715950800000L), formatTime(1715950800000L)),
                text(rows.get(0), R.id.activated));
        // Tapping the second history entry returns to tab 0, shows that panic's two locations and
        // starts a lookup for location 102.
        rows.get(1).performClick();
        rows = rows(list);
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals(2, rows.size());
        assertEquals(TimeUtils.formatDateTime(1715331900000L), text(rows.get(0), R.id.date));
        assertEquals(102, nextAddressRequest().getLong("panic_location_id"));
    }
}
