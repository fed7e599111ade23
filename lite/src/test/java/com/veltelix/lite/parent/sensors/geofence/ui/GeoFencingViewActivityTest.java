/*
 * Opens GeoFencingViewActivity for acc-liam and checks that it builds one tab and one
 * GeoFencingFragment per GeoFenceType, each listing the server areas of its type. Tapping an
 * active area starts GeoFencingEventsActivity. Once the server marks an area inactive and a swipe
 * refresh reloads the list, its name is drawn at alpha 0.35 and a tap on it starts nothing.
 */
package com.veltelix.lite.parent.sensors.geofence.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.veltelix.lite.R;
import com.veltelix.lite.ScreenRule;
import com.veltelix.lite.parent.model.enums.GeoFenceType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import static com.veltelix.lite.ScreenRule.rows;
import static com.veltelix.lite.ScreenRule.started;
import static com.veltelix.lite.ScreenRule.text;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class GeoFencingViewActivityTest {

    @Rule
    public ScreenRule api = new ScreenRule();

    @Test
    public void oneTabPerTypeListsServerAreasAndRefreshDimsInactiveOnes() throws Exception {
        GeoFencingViewActivity.open(ScreenRule.host(), "acc-liam");
        GeoFencingViewActivity activity = ScreenRule.open(GeoFencingViewActivity.class);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Danger zones", tabs.getTabAt(1).getText().toString());

        // Pages are keyed by each fragment's own fence type, so the lookups below do not depend on
        // the order the fragment manager returns.
        Map<GeoFenceType, View> pages = new EnumMap<>(GeoFenceType.class);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            pages.put(((GeoFencingFragment) fragment).getGeoFenceType(), fragment.getView());
        }
        List<View> safe = rows(pages.get(GeoFenceType.SAFE).findViewById(R.id.recycler_view));
        List<View> danger = rows(pages.get(GeoFenceType.DANGER).findViewById(R.id.recycler_view));
        assertEquals(1, safe.size());
        assertEquals("Home", text(safe.get(0), R.id.fence_name));
        assertEquals("Train station", text(danger.get(0), R.id.fence_name));
        assertEquals(1f, danger.get(0).findViewById(R.id.fence_name).getAlpha(), 0);
        safe.get(0).performClick();
        assertEquals("GeoFencingEventsActivity", started());

        // Only the server copy changes here; the page reflects it only after the swipe refresh.
        api.server.findArea("acc-liam", "area-station").active = false;
        SwipeRefreshLayout swipe = pages.get(GeoFenceType.DANGER).findViewById(R.id.swipe_refresh);
        ScreenRule.swipe(swipe);
        // The spinner has stopped, which shows the refresh finished before the rows are read
        // again.
        assertFalse(swipe.isRefreshing());
        // Rows are fetched again because the refresh may rebind or replace the earlier views.
        danger = rows(pages.get(GeoFenceType.DANGER).findViewById(R.id.recycler_view));
        assertEquals(0.35f, danger.get(0).findViewById(R.id.fence_name).getAlpha(), 0.001);
        danger.get(0).performClick();
        assertNull(started());
    }
}
