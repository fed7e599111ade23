/*
 * Opens GeoFencingEventsActivity for an area of acc-liam, after syncing that account, through a
 * controller built from the intent the Companion launcher started. The first test checks the area
 * header and the single event row, and that opening the screen registers the area on the server.
 * It also checks that the edit menu item starts the edit screen with AREA_REF, and that destroying
 * the screen marks the area's changes seen and zeroes its count. The second test empties the
 * events and sets skipCleanup before setup, then checks that the placeholder shows and the server
 * count stays at 2.
 */
package com.veltelix.lite.parent.sensors.geofence.ui;

import android.content.Intent;
import android.view.View;

import com.veltelix.lite.ParentalApplication;
import com.veltelix.lite.R;
import com.veltelix.lite.ScreenRule;
import com.veltelix.lite.parent.model.dao.GeoFenceDao;
import com.veltelix.lite.parent.model.entity.GeoArea;
import com.veltelix.lite.parent.sensors.geofence.model.GeoFenceStore;
import com.veltelix.stubs.api.ApiServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;

import static com.veltelix.lite.ScreenRule.rows;
import static com.veltelix.lite.ScreenRule.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GeoFencingEventsActivityTest {

    @Rule
    public ScreenRule api = new ScreenRule();

    private static ActivityController<GeoFencingEventsActivity> start(String areaRef) {
        GeoFenceStore.sync("acc-liam");
        GeoFencingEventsActivity.Companion.start(ScreenRule.host(), "acc-liam", areaRef);
        // The controller is returned before setup, so a test can change the database before the
        // activity is created.
        return Robolectric.buildActivity(GeoFencingEventsActivity.class, ScreenRule.next());
    }

    @Test
    public void showsAreaAndEventsRegistersOpensEditAndMarksChangesSeen() {
        ActivityController<GeoFencingEventsActivity> controller = start("area-station").setup();
        GeoFencingEventsActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        assertEquals("Train station", text(root, R.id.area_name));
        // The station area is shown as coordinates to five decimal places, while home in the other
        // test shows a street address.
        assertEquals("52.52510, 13.36940", text(root, R.id.area_address));
        List<View> events = rows(activity.findViewById(R.id.recycler_view));
        assertEquals(1, events.size());
        assertEquals(activity.getString(R.string.geo_fence_event_in), text(events.get(0), R.id.direction));
        assertEquals(View.GONE, activity.findViewById(R.id.empty_placeholder).getVisibility());
        assertTrue(api.server.findArea("acc-liam", "area-station").registered);

        assertTrue(shadowOf(activity).clickMenuItem(R.id.edit_area));
        Intent edit = ScreenRule.next();
        assertEquals(GeoFencingEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("area-station", edit.getStringExtra("AREA_REF"));

        // The seen flag and the change count are checked only after the lifecycle has run through
        // to destroy.
        controller.pause().stop().destroy();
        ApiServer.Area area = api.server.findArea("acc-liam", "area-station");
        assertTrue(area.changesSeen);
        assertEquals(0, area.changesCount);
    }

    @Test
    public void noEventsShowPlaceholderAndSkipCleanupKeepsChanges() {
        ActivityController<GeoFencingEventsActivity> controller = start("area-home");
        GeoFenceDao dao = ParentalApplication.getParentComponent().getDatabase().getLocationDao();
        // These database edits happen before setup, so the activity loads an empty event list and
        // an area with the skip flag set.
        dao.replaceEvents("acc-liam", Collections.emptyList());
        GeoArea home = dao.findArea("acc-liam", "area-home");
        home.setSkipCleanup(true);
        dao.update(home);
        GeoFencingEventsActivity activity = controller.setup().get();
        assertEquals("Oranienstrasse 10, Berlin", text(activity.getWindow().getDecorView(), R.id.area_address));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_placeholder).getVisibility());

        controller.pause().stop().destroy();
        // With skipCleanup set, the area's two changes stay on the server after destroy.
        assertEquals(2, api.server.findArea("acc-liam", "area-home").changesCount);
    }
}
