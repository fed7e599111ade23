/*
 * Drives GeoFencingEditActivity against the stub server that ScreenRule provides, opening it for
 * an area of acc-liam after GeoFenceStore.sync has loaded that account. The first test checks that
 * the radius text and the seek bar follow each other and that an overlapping radius shows a toast
 * and blocks saving. It also checks that the notification dialog updates the subtitle and that
 * Save writes radius and notification to the server. The second test checks that removing an area
 * deletes it on the server and closes the screen.
 */
package com.veltelix.lite.parent.sensors.geofence.ui;

import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import com.veltelix.lite.R;
import com.veltelix.lite.ScreenRule;
import com.veltelix.lite.parent.sensors.geofence.model.GeoFenceStore;
import com.veltelix.stubs.api.ApiServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import static com.veltelix.lite.ScreenRule.idle;
import static com.veltelix.lite.ScreenRule.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GeoFencingEditActivityTest {

    @Rule
    public ScreenRule api = new ScreenRule();

    private static GeoFencingEditActivity open(String areaRef) {
        // Syncing first loads the account's areas, so the launched activity has the area to edit.
        GeoFenceStore.sync("acc-liam");
        GeoFencingEditActivity.Launcher.start(ScreenRule.host(), "acc-liam", areaRef);
        return ScreenRule.open(GeoFencingEditActivity.class);
    }

    @Test
    public void radiusFollowsTextAndSeekBarOverlapBlocksSaveAndSaveReachesServer() {
        GeoFencingEditActivity activity = open("area-home");
        EditText radius = activity.findViewById(R.id.radius_text);
        SeekBar seekBar = activity.findViewById(R.id.radius_seek_bar);
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        assertEquals("150", radius.getText().toString());
        // Seek bar progress is the radius minus 100: 150 gives 50, and 250 below gives 150.
        assertEquals(50, seekBar.getProgress());
        radius.setText("250");
        assertEquals(150, seekBar.getProgress());

        // A drag is simulated by calling the listener directly; with fromUser true the change
        // flows back into the text, so progress 300 gives 400.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seekBar);
        seekBar.setProgress(300);
        drag.onProgressChanged(seekBar, 300, true);
        assertEquals("400", radius.getText().toString());
        drag.onStopTrackingTouch(seekBar);

        // A radius of 9000 overlaps another area, so after idle a toast shows
        // intersection_located_text and the save item is disabled and does nothing.
        radius.setText("9000");
        idle();
        assertEquals(activity.getString(R.string.intersection_located_text), ShadowToast.getTextOfLatestToast());
        assertFalse(menu.findItem(R.id.save_area).isEnabled());
        assertFalse(menu.performIdentifierAction(R.id.save_area, 0));
        // A radius of 50 clears the overlap and enables Save again.
        radius.setText("50");
        idle();
        assertTrue(menu.findItem(R.id.save_area).isEnabled());

        activity.findViewById(R.id.notification).performClick();
        idle();
        ListView choices = null;
        // The notification dialog lives in its own window, so its ListView is found by scanning
        // every window the window manager holds, and the last match wins.
        for (View window : ((ShadowWindowManagerImpl) shadowOf(activity.getWindowManager())).getViews()) {
            View found = window.findViewByPredicate(view -> view instanceof ListView);
            choices = found != null ? (ListView) found : choices;
        }
        assertEquals(4, choices.getCount());
        assertEquals("On leaving", choices.getItemAtPosition(1).toString());
        // Position 1, On leaving, is stored on the server as EXIT.
        choices.performItemClick(null, 1, 1);
        assertEquals("On leaving", text(activity.getWindow().getDecorView(), R.id.notification_subtitle));

        assertTrue(menu.performIdentifierAction(R.id.save_area, 0));
        assertTrue(activity.isFinishing());
        ApiServer.Area saved = api.server.findArea("acc-liam", "area-home");
        // The text said 50 but the server receives 100, the radius at seek bar progress 0.
        assertEquals(Integer.valueOf(100), saved.radius);
        assertEquals("EXIT", saved.notification);
    }

    @Test
    public void removeAreaDeletesItOnServer() {
        GeoFencingEditActivity activity = open("area-station");
        activity.findViewById(R.id.remove_area).performClick();
        assertTrue(activity.isFinishing());
        assertNull(api.server.findArea("acc-liam", "area-station"));
    }
}
