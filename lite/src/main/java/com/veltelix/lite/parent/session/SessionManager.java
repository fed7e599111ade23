/*
 * Logs the parent out on the calling thread: wipes and saves the shared settings, empties the
 * account, application, contact and both location tables, then runs the callback.
 */
package com.veltelix.lite.parent.session;

import com.veltelix.lite.ParentalApplication;
import com.veltelix.lite.common.prefs.AppSettings;
import com.veltelix.lite.parent.model.dao.ParentDatabase;

/**
 * Ends the parent's session: drops every setting and every stored record.
 */
public final class SessionManager {

    private SessionManager() {
    }

    public static void logout(Runnable onDone) {
        AppSettings settings = ParentalApplication.getCommonComponent().getSettings();
        settings.clear();
        settings.save();

        ParentDatabase database = ParentalApplication.getParentComponent().getDatabase();
        database.getAccountDao().deleteAll();
        database.getApplicationDao().deleteAll();
        database.getLocationDao().deleteAllAreas();
        database.getLocationDao().deleteAllEvents();
        database.getContactDao().deleteAll();
        // Reached only after every delete has returned, so the callback sees an emptied store.
        onDone.run();
    }
}
