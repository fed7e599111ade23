package com.veltelix.lite.parent.notifications;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.veltelix.lite.common.log.Logger;
import com.veltelix.lite.parent.api.push.PurchaseNotice;

import java.util.Map;

/**
 * Hands a received push on. The data key "type" names its kind: "geofence" and "counters" go to
 * NotificationsController as broadcasts, "purchase" is shown as a purchase notice; any other
 * message with a notification part is shown as it is.
 */
public class PushMessagingService extends FirebaseMessagingService {

    private static final String TAG = PushMessagingService.class.getSimpleName();

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        String type = data.get("type");
        if ("geofence".equals(type)) {
            sendBroadcast(controllerIntent("com.veltelix.lite.parent.controller.GEO_FENCING_ACTION")
                    .putExtra("payload", data.get("payload")));
        } else if ("counters".equals(type)) {
            sendBroadcast(controllerIntent("com.veltelix.lite.parent.controller.COUNTERS_CHANGED_BROADCAST"));
        } else if ("purchase".equals(type)) {
            NotificationsController.showPurchaseNotification(new Gson().fromJson(data.get("payload"), PurchaseNotice.class));
        } else if (message.getNotification() != null) {
            NotificationsController.showPushNotification(message);
        } else {
            Logger.debug(TAG, "Message of unknown type '" + type + "' skipped");
        }
    }

    private Intent controllerIntent(String action) {
        return new Intent(action).setClass(this, NotificationsController.class);
    }
}
