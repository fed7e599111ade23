package com.veltelix.lite.parent.ui.menu;

import android.app.Activity;
import android.view.MenuItem;

/** Options menu items shared by the screens: the toolbar's home button goes back. */
public class OptionsMenuHandler {

    public boolean handle(MenuItem item, Activity activity) {
        if (item.getItemId() == android.R.id.home) {
            activity.onBackPressed();
            return true;
        }
        return false;
    }
}
