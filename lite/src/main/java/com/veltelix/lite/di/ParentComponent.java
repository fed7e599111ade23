/*
 * Parent-side part of the Dagger graph. The inject methods fill the @Inject members of objects
 * created elsewhere: receivers, services, activities, a fragment, an adapter and two nested tasks,
 * each of which passes itself in. The getters hand out the account DAO, the database and the API
 * client directly.
 */
package com.veltelix.lite.di;

import com.veltelix.lite.parent.api.ApiClient;
import com.veltelix.lite.parent.controller.PanicLocationAddressReceiver;
import com.veltelix.lite.parent.iab.PurchaseNotifierService;
import com.veltelix.lite.parent.model.dao.AccountDao;
import com.veltelix.lite.parent.model.dao.ParentDatabase;
import com.veltelix.lite.parent.notifications.NotificationsController;
import com.veltelix.lite.parent.sensors.geofence.ui.GeoFencingEditActivity;
import com.veltelix.lite.parent.sensors.geofence.ui.GeoFencingEventsActivity;
import com.veltelix.lite.parent.sensors.panic.ui.PanicTutorialActivity;
import com.veltelix.lite.parent.ui.SensorsInfoFragment;
import com.veltelix.lite.parent.ui.adapter.AccountAdapter;

public interface ParentComponent {

    void inject(PanicLocationAddressReceiver receiver);

    void inject(PurchaseNotifierService service);

    /**
     * Nested task classes need their own inject methods, because injecting the outer service does
     * not reach them.
     */
    void inject(PurchaseNotifierService.NotifierTask task);

    void inject(NotificationsController controller);

    void inject(NotificationsController.PanicNotificationTask task);

    void inject(PanicTutorialActivity activity);

    void inject(GeoFencingEditActivity activity);

    void inject(GeoFencingEventsActivity activity);

    void inject(SensorsInfoFragment fragment);

    void inject(AccountAdapter adapter);

    AccountDao getAccountDao();

    ParentDatabase getDatabase();

    ApiClient getApiClient();
}
