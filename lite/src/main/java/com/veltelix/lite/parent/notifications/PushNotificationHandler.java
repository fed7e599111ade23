/*
 * Handles taps on push notifications: it accepts only the HANDLE_PUSH_NOTIFICATION action and
 * reads the "notification_action" extra to open a tutorial, dial support, open the Play Store,
 * start device pairing or open registration. Several branches fall back to the splash screen when
 * their conditions are not met, and so does any unknown action value. Account data comes from the
 * parent component's AccountDao and is queried synchronously inside onReceive.
 */
package com.veltelix.lite.parent.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.veltelix.lite.ParentalApplication;
import com.veltelix.lite.common.entity.DeviceType;
import com.veltelix.lite.common.log.Logger;
import com.veltelix.lite.common.prefs.AppSettings;
import com.veltelix.lite.common.ui.SplashActivity;
import com.veltelix.lite.common.util.AppUtils;
import com.veltelix.lite.parent.model.dao.AccountDao;
import com.veltelix.lite.parent.model.entity.Account;
import com.veltelix.lite.parent.sensors.geofence.ui.GeoFencingViewActivity;
import com.veltelix.lite.parent.sensors.panic.ui.PanicTutorialActivity;
import com.veltelix.lite.parent.ui.PairParentActivity;
import com.veltelix.lite.parent.ui.RegisterOrLoginActivity;

import java.util.List;

public class PushNotificationHandler extends BroadcastReceiver {

    private static final String TAG = PushNotificationHandler.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info(TAG, "onReceive");
        String action = intent.getAction();
        if (!"com.veltelix.lite.parent.notifications.HANDLE_PUSH_NOTIFICATION".equals(action)) {
            Logger.info(TAG, "Unexpected action received: " + action);
            return;
        }
        // Without the extra nothing is launched at all; an unknown value would instead reach the
        // default splash branch.
        if (!intent.hasExtra("notification_action")) {
            Logger.info(TAG, "Notification action not specified!");
            return;
        }
        String notificationAction = intent.getStringExtra("notification_action");
        switch (notificationAction) {
            case "show_panic_tutorial":
                showPanicTutorial(context);
                break;
            case "show_geo_fencing_tutorial":
                showGeoFencingTutorial(context);
                break;
            case "call_support":
                callSupport(context, intent);
                break;
            case "go_to_play_store":
                String packageName = intent.getStringExtra("package");
                AppUtils.openPlayStore(context, packageName);
                break;
            case "link_device":
                linkDevice(context, intent);
                break;
            case "open_registration":
                openRegistration(context);
                break;
            default:
                showSplashScreen(context);
                break;
        }
    }

    private void showPanicTutorial(Context context) {
        PanicTutorialActivity.start(context, true);
    }

    /**
     * Opens geofencing for the first linked account in getAll order; with no linked account it
     * falls back to the splash screen.
     */
    private void showGeoFencingTutorial(Context context) {
        List<Account> accounts = getAccountDao().getAll();
        for (Account account : accounts) {
            if (account.isLinked()) {
                GeoFencingViewActivity.launch(context, account.getRef(), true);
                return;
            }
        }
        showSplashScreen(context);
    }

    private void callSupport(Context context, Intent intent) {
        String phoneNumber = intent.getStringExtra("phone");
        if (TextUtils.isEmpty(phoneNumber)) {
            Logger.info(TAG, "No phone number specified to call support");
            showSplashScreen(context);
        } else {
            AppUtils.callPhone(phoneNumber, context);
        }
    }

    private void linkDevice(Context context, Intent intent) {
        String accountRef = intent.getStringExtra("account_ref");
        if (TextUtils.isEmpty(accountRef)) {
            // When the push carries no account ref, the selected account is used, but only while
            // it still needs linking.
            accountRef = findAccountRef();
        }

        Account account = TextUtils.isEmpty(accountRef) ? null : findAccount(accountRef);
        // A missing account or one that is already linked does not start pairing again; the splash
        // screen opens instead.
        if (account == null || account.isLinked()) {
            Logger.info(TAG, "No account to link!");
            showSplashScreen(context);
        } else {
            PairParentActivity.start(context, account.getRef());
        }
    }

    private void openRegistration(Context context) {
        AppSettings settings = ParentalApplication.getCommonComponent().getSettings();
        // Registration opens only while the device type is still UNDEFINED; once a type is set,
        // the splash screen handles navigation.
        if (!DeviceType.UNDEFINED.equals(settings.getDeviceType())) {
            showSplashScreen(context);
        } else {
            Logger.debug(TAG, "Launch registration screen");
            // The device type is set to PARENT and saved before the registration screen starts.
            settings.setDeviceType(DeviceType.PARENT);
            settings.save();
            // NEW_TASK is required here because a receiver's context is not an activity.
            context.startActivity(new Intent(context, RegisterOrLoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    private void showSplashScreen(Context context) {
        Logger.debug(TAG, "Launch splash screen");
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Only the first selected account is considered; it returns null when no account is selected
     * or the selected one is demo or already linked.
     */
    private String findAccountRef() {
        List<Account> accounts = getAccountDao().getAll();
        for (Account account : accounts) {
            if (account.isSelected()) {
                if (account.isDemo() || account.isLinked()) {
                    return null;
                } else {
                    return account.getRef();
                }
            }
        }
        return null;
    }

    private Account findAccount(String accountRef) {
        return getAccountDao().getByRef(accountRef);
    }

    private AccountDao getAccountDao() {
        return ParentalApplication.getParentComponent().getAccountDao();
    }
}
