/*
 * Builds and posts the app's status-bar notifications: a summary of changed items per account or
 * per sensor, geofence enter and exit alerts, an ongoing panic alert, purchase notices and relayed
 * push messages. Counter-change and geofence broadcasts arrive in onReceive, which keeps the
 * broadcast open with goAsync and posts a task to the injected handler. That task calls finish
 * when its work ends. Panic, purchase and push notices are posted as Runnables from static entry
 * points. Each path gets its manager from getNotificationManager, which on Android 8+ creates the
 * one "mlite_channel" channel that every builder names, and fixed ids (1 changes, 2 geofence, 3
 * panic, 4 purchase) let a later post replace or cancel an earlier one.
 */
package com.veltelix.lite.parent.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.veltelix.lite.ParentalApplication;
import com.veltelix.lite.R;
import com.veltelix.lite.common.log.Logger;
import com.veltelix.lite.common.model.enums.SensorType;
import com.veltelix.lite.common.prefs.AppSettings;
import com.veltelix.lite.common.ui.SplashActivity;
import com.veltelix.lite.common.util.AppUtils;
import com.veltelix.lite.common.util.TimeUtils;
import com.veltelix.lite.parent.api.push.GeoFenceAction;
import com.veltelix.lite.parent.api.push.PurchaseNotice;
import com.veltelix.lite.parent.model.dao.AccountDao;
import com.veltelix.lite.parent.model.dao.EventDao;
import com.veltelix.lite.parent.model.dao.GeoFenceDao;
import com.veltelix.lite.parent.model.dao.ParentDatabase;
import com.veltelix.lite.parent.model.entity.Account;
import com.veltelix.lite.parent.model.entity.GeoArea;
import com.veltelix.lite.parent.model.entity.SensorCount;
import com.veltelix.lite.parent.model.enums.AccountMode;
import com.veltelix.lite.parent.sensors.geofence.model.GeoFenceStore;
import com.veltelix.lite.parent.sensors.geofence.ui.GeoFencingEventsActivity;
import com.veltelix.lite.parent.ui.accounts.AccountsViewActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

@SuppressWarnings("WeakerAccess")
public class NotificationsController extends BroadcastReceiver {

    private static final String TAG = NotificationsController.class.getSimpleName();

    /**
     * Cap on inbox lines in the changes notification; buildInboxStyle folds any entries past it
     * into a single "more" summary line.
     */
    private static final int NOTIFICATION_MAX_LINES_COUNT = 5;

    /**
     * Static so the channel is registered at most once per process; it starts false again after a
     * process restart, and Android accepts re-creating a channel with an existing id.
     */
    private static boolean channelCreated = false;

    @Inject
    ParentDatabase database;

    @Inject
    AppSettings settings;

    /**
     * onReceive posts its notification tasks to this handler, so the tasks run on whatever thread
     * its looper serves.
     */
    @Inject
    Handler handler;

    /**
     * The system creates manifest receivers through a no-argument constructor, so the fields above
     * are filled by injection here.
     */
    public NotificationsController() {
        ParentalApplication.getParentComponent().inject(this);
    }

    /**
     * Id 1 is the changes summary that ChangesNotificationTask posts and replaces.
     */
    public static void cancelChangesNotification(Context context) {
        cancelNotification(context, 1);
    }

    /**
     * Id 2 is shared by every geofence notice, so each new geofence event replaces the one shown.
     */
    public static void cancelGeoFenceNotification(Context context) {
        cancelNotification(context, 2);
    }

    /**
     * canVibrate is passed to the task, where it decides whether an update to an already shown
     * panic notice alerts again.
     */
    public static void showPanicNotification(boolean canVibrate) {
        ParentalApplication.getCommonComponent().getHandler().post(new PanicNotificationTask(canVibrate));
    }

    /**
     * Posted to the main looper, so the notice is built on the UI thread whatever thread the
     * caller uses.
     */
    public static void showPurchaseNotification(PurchaseNotice purchase) {
        new Handler(Looper.getMainLooper()).post(new PurchaseNotificationTask(purchase));
    }

    public static void showPushNotification(RemoteMessage message) {
        new Handler(Looper.getMainLooper()).post(new PushNotificationTask(message));
    }

    private static void cancelNotification(Context context, int id) {
        NotificationManagerCompat notificationManager = getNotificationManager(context);
        notificationManager.cancel(id);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // goAsync keeps the broadcast alive after onReceive returns; every branch below must call
        // pendingResult.finish exactly once, either directly or through the task's finish.
        final PendingResult pendingResult = goAsync();
        NotificationTask notificationTask;
        switch (action) {
            case "com.veltelix.lite.parent.controller.COUNTERS_CHANGED_BROADCAST":
                // With notifications turned off the counters broadcast is dropped and any changes
                // notice already shown stays as it is.
                if (!settings.isNotificationsEnabled()) {
                    Logger.debug(TAG, "Notifications disabled.");
                    pendingResult.finish();
                    return;
                }
                notificationTask = new ChangesNotificationTask(context, pendingResult);
                break;
            case "com.veltelix.lite.parent.controller.GEO_FENCING_ACTION":
                // The "payload" extra carries the geofence action as JSON; it is parsed in
                // GeoFenceNotificationTask's constructor on this thread, before the task is
                // posted.
                String geoFenceAction = intent.getStringExtra("payload");
                if (TextUtils.isEmpty(geoFenceAction)) {
                    Logger.debug(TAG, "Geo Fencing action extra is missing");
                    pendingResult.finish();
                    return;
                }
                notificationTask = new GeoFenceNotificationTask(context, pendingResult, geoFenceAction);
                break;
            default:
                Logger.debug(TAG, "Unexpected action: '" + action + "'; Skip");
                pendingResult.finish();
                return;
        }
        // From here the posted task owns pendingResult and must finish it on each of its exit
        // paths.
        handler.post(notificationTask);
    }

    private static void createChannel() {
        // After the first successful creation in this process, later calls skip the system service
        // entirely.
        if (!channelCreated) {
            Context context = ParentalApplication.getInstance();
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The id of the channel.
            String id = "mlite_channel";
            // The user-visible name of the channel.
            CharSequence name = "mlite notification channel name";
            // The user-visible description of the channel.
            String description = "mlite notification channel description";
            // The id above must match the "mlite_channel" id given to every builder in this class;
            // on Android 8+ a notification naming a channel that was never created is not shown.
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            // Configure the notification channel.
            mChannel.setDescription(description);
            mChannel.enableLights(true);
            // Sets the notification light color for notifications posted to this
            // channel, if the device supports this feature.
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            // The array alternates off and on durations in milliseconds, so the pattern begins
            // with a 100 ms pause before the first 200 ms vibration.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mNotificationManager.createNotificationChannel(mChannel);
            Logger.debug(TAG, "notification channel created");
            // Set only after createNotificationChannel returns, so if that call throws the flag
            // stays false and the next call tries again.
            channelCreated = true;
        }
    }

    /**
     * Called before every notify and cancel in this class, which is what makes the channel exist
     * lazily before anything is posted on Android 8+.
     */
    public static NotificationManagerCompat getNotificationManager(Context context) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        //only create notification channel for Android 8+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
        }
        return notificationManager;
    }

    /**
     * Shows or removes the ongoing panic notice (id 3) according to which accounts are currently
     * in panic mode, so each run reflects the latest database state rather than the trigger.
     */
    public static class PanicNotificationTask implements Runnable {

        private final boolean canVibrate;

        @Inject
        Context context;

        @Inject
        AccountDao accountDao;

        @Inject
        AppSettings settings;

        PanicNotificationTask(boolean canVibrate) {
            this.canVibrate = canVibrate;
        }

        @Override
        public void run() {
            // Injection happens in run rather than in the constructor, so context, accountDao and
            // settings are null until run starts.
            ParentalApplication.getParentComponent().inject(this);

            final List<Account> accounts = accountDao.getByMode(AccountMode.PANIC);

            NotificationManagerCompat notificationManager = getNotificationManager(context);
            // This is the only place here that removes id 3; because the notice is ongoing and not
            // auto-cancelled, the user cannot swipe it away.
            if (accounts.isEmpty()) {
                Logger.debug(TAG, "No accounts in panic mode found. Cancel notification");
                notificationManager.cancel(3);
            } else {
                Intent intent = new Intent(context, AccountsViewActivity.class);
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                String contentText = "";
                // Joins account names with ", ", so accounts named A and B give the content text
                // "A, B".
                for (int i = 0; i < accounts.size(); i++) {
                    if (i > 0) {
                        contentText += ", ";
                    }
                    contentText += accounts.get(i).getName();
                }

                // Category "alarm" and the red accent set this notice apart from the
                // message-category notices built elsewhere in this class.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "mlite_channel")
                        .setSmallIcon(R.drawable.panic_notification_icon)
                        .setColor(Color.RED)
                        .setCategory("alarm")
                        .setContentIntent(pendingIntent)
                        .setContentTitle(context.getString(R.string.panic_mode_activated_notification_text))
                        .setContentText(contentText)
                        .setOnlyAlertOnce(!canVibrate)
                        .setAutoCancel(false)
                        .setChannelId("mlite_channel")
                        .setOngoing(true)
                ;

                // A stored sound URI replaces the default sound; TextUtils.isEmpty treats both
                // null and "" as empty, so either keeps the default.
                String soundUri = settings.getNotificationSound();
                if (!TextUtils.isEmpty(soundUri)) {
                    builder.setSound(Uri.parse(soundUri));
                }

                // DEFAULT_VIBRATE is added only when the user's vibration setting is on; otherwise
                // no vibration default is set on the builder.
                if (settings.isVibrationEnabled()) {
                    builder.setDefaults(Notification.DEFAULT_VIBRATE);
                }
                Notification notification = builder.build();
                notificationManager.notify(3, notification);
            }
        }
    }

    /**
     * Posts a purchase notice under id 4, so a newer purchase notice replaces the one already
     * shown.
     */
    public static class PurchaseNotificationTask implements Runnable {

        private final PurchaseNotice purchase;

        PurchaseNotificationTask(PurchaseNotice purchase) {
            this.purchase = purchase;
        }

        @Override
        public void run() {
            Context context = ParentalApplication.getCommonComponent().getContext();
            AppSettings settings = ParentalApplication.getCommonComponent().getSettings();

            NotificationManagerCompat notificationManager = getNotificationManager(context);

            Intent intent = new Intent(context, SplashActivity.class);
            // The action keeps this PendingIntent distinct from the push ones, which target the
            // same activity. Extras alone would not make it distinct.
            intent.setAction("com.veltelix.lite.NOTIFICATION_PURCHASE");
            // CLEAR_TASK together with NEW_TASK makes a tap start SplashActivity in a fresh task,
            // removing any activities already in the app's task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every purchase
            // notice and refreshes it with the latest intent's extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            // Title and text are produced by the notice itself, resolved against this context's
            // resources.
            String title = purchase.getTitle(context);
            String text = purchase.getText(context);

            // The big text style shows the full text when expanded, while the collapsed view uses
            // the one-line content text set below.
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.setBigContentTitle(title);
            bigTextStyle.bigText(text);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "mlite_channel")
                    .setSmallIcon(R.drawable.notification_icon)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                            R.mipmap.app_icon))
                    .setCategory("msg")
                    .setContentIntent(pendingIntent)
                    .setStyle(bigTextStyle)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setOnlyAlertOnce(false)
                    .setChannelId("mlite_channel")
                    .setAutoCancel(true);

            String soundUri = settings.getNotificationSound();
            if (!TextUtils.isEmpty(soundUri)) {
                builder.setSound(Uri.parse(soundUri));
            }

            if (settings.isVibrationEnabled()) {
                builder.setDefaults(Notification.DEFAULT_VIBRATE);
            }
            Notification notification = builder.build();

            notificationManager.notify(4, notification);
        }
    }

    /**
     * Relays a push message as a local notification whose id is the hash of the sender, so
     * messages from one sender replace each other while messages from different senders stack.
     */
    private static class PushNotificationTask implements Runnable {

        private final RemoteMessage message;

        public PushNotificationTask(RemoteMessage message) {
            this.message = message;
        }

        @Override
        public void run() {
            Context context = ParentalApplication.getCommonComponent().getContext();
            AppSettings settings = ParentalApplication.getCommonComponent().getSettings();

            NotificationManagerCompat notificationManager = getNotificationManager(context);

            Intent intent = new Intent(context, SplashActivity.class);
            // Every data pair of the message becomes a string extra, which SplashActivity receives
            // when the notification is tapped.
            for (Map.Entry<String, String> e : message.getData().entrySet()) {
                intent.putExtra(e.getKey(), e.getValue());
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The request code is the notification's id, so each shown push keeps its own extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, message.getFrom().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

            // Title, body and icon come from the message's notification part, not from its data
            // map.
            RemoteMessage.Notification n = message.getNotification();
            String title = n.getTitle();
            String body = n.getBody();

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.setBigContentTitle(title);
            bigTextStyle.bigText(body);

            int imageId = 0;
            if (!TextUtils.isEmpty(n.getIcon())) {
                // The icon name is looked up among the app's drawables; getIdentifier returns 0
                // when no such resource exists, and the next check turns that 0 into the default
                // icon.
                imageId = context.getResources().getIdentifier(n.getIcon(), "drawable", context.getPackageName());
            }
            if (imageId == 0) {
                imageId = R.drawable.notification_icon;
            }

            // setOnlyAlertOnce(true) keeps a repeat message from the same sender from alerting
            // again while the earlier one is still shown.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "mlite_channel")
                    .setSmallIcon(imageId)
                    .setCategory("msg")
                    .setContentIntent(pendingIntent)
                    .setStyle(bigTextStyle)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setOnlyAlertOnce(true)
                    .setChannelId("mlite_channel")
                    .setAutoCancel(true);

            String soundUri = settings.getNotificationSound();
            if (!TextUtils.isEmpty(soundUri)) {
                builder.setSound(Uri.parse(soundUri));
            }

            Notification notification = builder.build();
            notificationManager.notify(message.getFrom().hashCode(), notification);
        }
    }

    /**
     * Keeps the changes summary (id 1) in line with the database: it is removed when no account
     * has changed items and otherwise rebuilt from the current counts.
     */
    private class ChangesNotificationTask extends NotificationTask {

        private ChangesNotificationTask(Context context, PendingResult pendingResult) {
            super(context, pendingResult);
        }

        @Override
        public void run() {
            // The DAO calls return their results directly, so all queries for this summary run
            // synchronously on the handler's thread.
            List<Account> accounts = loadChangedAccounts();
            if (accounts.isEmpty()) {
                Logger.debug(TAG, "No changes. Cancel notifications");
                cancelChangesNotification(context);
                finish();
            } else {
                NotificationSummary summary;
                // A single changed account gets a per-sensor breakdown; two or more changed
                // accounts get one line per account.
                if (accounts.size() == 1) {
                    Account account = accounts.get(0);
                    summary = new SensorSummary(account, context, database.getApplicationDao());
                } else {
                    summary = new AccountsSummary(accounts, database.getApplicationDao());
                }

                NotificationManagerCompat notificationManager = getNotificationManager(context);
                // Reposting id 1 replaces the earlier summary, and setOnlyAlertOnce in
                // buildNotification keeps an update to a shown summary from alerting again.
                notificationManager.notify(1, buildNotification(summary));
                Logger.debug(TAG, "Notification shown");
                finish();
            }
        }

        private Notification buildNotification(NotificationSummary summary) {
            Intent intent = new Intent(context, AccountsViewActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The collapsed view shows the app name and the total count; the expanded inbox style
            // built below lists the breakdown.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "mlite_channel")
                    .setSmallIcon(R.drawable.notification_icon)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                            R.mipmap.app_icon))
                    .setCategory("msg")
                    .setContentIntent(pendingIntent)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(String.format(
                            Locale.getDefault(),
                            context.getString(R.string.simple_notification_content_text),
                            summary.getTotal()))
                    .setStyle(buildInboxStyle(summary))
                    .setOnlyAlertOnce(true)
                    .setChannelId("mlite_channel")
                    .setAutoCancel(true);

            String soundUri = settings.getNotificationSound();
            if (!TextUtils.isEmpty(soundUri)) {
                builder.setSound(Uri.parse(soundUri));
            }

            if (settings.isVibrationEnabled()) {
                builder.setDefaults(Notification.DEFAULT_VIBRATE);
            }
            return builder.build();
        }

        /**
         * Builds the expanded list: a title carrying the total, one line per entry up to the cap,
         * and a summary line for whatever count did not fit.
         */
        private NotificationCompat.Style buildInboxStyle(NotificationSummary summary) {
            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            inboxStyle.setBigContentTitle(String.format(
                    Locale.getDefault(),
                    context.getString(summary.getTitleRes()),
                    summary.getTotal()));

            // With 7 entries only the first 5 become lines; with exactly 5 entries all are shown
            // and no summary text is set.
            boolean allToShow = summary.getEntryCount() <= NOTIFICATION_MAX_LINES_COUNT;
            int showCount = allToShow ? summary.getEntryCount() : NOTIFICATION_MAX_LINES_COUNT;
            int showTotal = 0;
            for (int i = 0; i < showCount; i++) {
                int count = summary.getCount(i);
                // showTotal sums only the displayed counts, so the summary line can report the
                // remainder.
                showTotal += count;
                inboxStyle.addLine(String.format(
                        Locale.getDefault(),
                        context.getString(summary.getContentRes()),
                        count,
                        summary.getLabel(i)));
            }

            if (!allToShow) {
                // Example: entry counts 4, 3, 3, 2, 2, 1, 1 give a total of 16; the five shown
                // lines add up to 14, so the summary reports 2 more.
                inboxStyle.setSummaryText(String.format(
                        Locale.getDefault(),
                        context.getString(summary.getMoreRes()),
                        summary.getTotal() - showTotal));
            }
            return inboxStyle;
        }

        @NonNull
        private List<Account> loadChangedAccounts() {
            // An account counts as changed when its changed count is above zero; the order
            // returned by getAll is kept.
            List<Account> accounts = database.getAccountDao().getAll();
            if (accounts.isEmpty()) {
                Logger.debug(TAG, "No accounts found in database");
                return Collections.emptyList();
            } else {
                List<Account> changedAccounts = new ArrayList<>(accounts.size());
                for (Account account : accounts) {
                    if (database.getApplicationDao().getChangedCount(account.getRef()) > 0) {
                        changedAccounts.add(account);
                    }
                }
                return changedAccounts;
            }
        }
    }

    /**
     * Turns a geofence broadcast into notification id 2 by looking up the area and account,
     * running at most one account sync when the area is not yet stored locally.
     */
    private class GeoFenceNotificationTask extends NotificationTask {

        private final GeoFenceAction geoFenceAction;

        private GeoFenceNotificationTask(Context context, PendingResult pendingResult, String action) {
            super(context, pendingResult);
            Gson gson = new Gson();
            // Gson returns null for a JSON null literal, and run checks that case before anything
            // else.
            geoFenceAction = gson.fromJson(action, GeoFenceAction.class);
        }

        @Override
        public void run() {
            if (geoFenceAction == null) {
                Logger.debug(TAG, "Cannot read geo fence action from payload");
                finish();
                return;
            }

            final String areaRef = geoFenceAction.getAreaRef();
            final String accountRef = geoFenceAction.getAccountRef();
            // Both refs are needed for the area lookup and for the pending flag update, so a
            // missing one ends the broadcast with no notice.
            if (areaRef == null || accountRef == null) {
                Logger.info(TAG, "areaRef or accountRef is null");
                finish();
                return;
            }
            final GeoFenceDao geoFenceDao = database.getLocationDao();
            // The observer below is registered with observeForever, so it stays attached until one
            // of its own removeObserver calls detaches it.
            final LiveData<GeoArea> liveData = geoFenceDao.getArea(accountRef, areaRef);
            liveData.observeForever(new Observer<GeoArea>() {
                // Per-observer flag that allows only one sync per broadcast when the area is
                // missing.
                private boolean synced;

                @Override
                public void onChanged(GeoArea geoArea) {
                    // The first null area starts a sync for the account and returns with the
                    // observer still registered and the broadcast still open. The emission after
                    // the sync completes the work, or ends the broadcast when the area is still
                    // missing.
                    if (geoArea == null) {
                        Logger.debug(TAG, "Cannot find area with ref = " + areaRef);
                        if (!synced) {
                            synced = true;
                            GeoFenceStore.sync(accountRef);
                            return;
                        }
                        liveData.removeObserver(this);
                        finish();
                        return;
                    }
                    // Removed before any further work, so a later emission, such as one following
                    // the update below, cannot handle the same action twice.
                    liveData.removeObserver(this);

                    // The pending flag is cleared before the account check, so it is cleared even
                    // when no account matches the ref.
                    geoFenceDao.setPending(accountRef, areaRef, false);

                    Account account = database.getAccountDao().getByRef(accountRef);
                    if (account == null) {
                        Logger.debug(TAG, "No account associated with this geo fence action");
                        finish();
                        return;
                    }

                    // The default of true applies to any notification setting other than ENTER,
                    // EXIT or DISABLED, so that setting reports both directions.
                    boolean showNotification = true;

                    // ENTER reports only IN and EXIT only OUT; for example, an area set to EXIT
                    // with an IN action shows nothing and only logs.
                    switch (geoArea.getNotification()) {
                        case ENTER:
                            showNotification = geoFenceAction.getDirection().equals(GeoFenceAction.Direction.IN);
                            break;
                        case EXIT:
                            showNotification = geoFenceAction.getDirection().equals(GeoFenceAction.Direction.OUT);
                            break;
                        case DISABLED:
                            showNotification = false;
                            break;
                    }

                    if (showNotification) {
                        getNotificationManager(context).notify(
                                2,
                                buildGeoFenceNotification(
                                        account.getName(),
                                        geoArea.getName(),
                                        geoFenceAction));
                    } else {
                        Logger.debug(TAG, "Notification disabled for current action: " + geoFenceAction);
                    }
                    // Reached on both the shown and the suppressed path, so the broadcast ends
                    // once the area has been found.
                    finish();
                }
            });
        }

        /**
         * The title picks the in or out string by direction and fills in the account and area
         * names; the content text is the formatted event time.
         */
        private Notification buildGeoFenceNotification(String accountName, String geoAreaName,
                                                       GeoFenceAction geoFenceAction) {
            // Unlike the changes summary, this builder does not set setOnlyAlertOnce, so each
            // geofence event alerts even while an earlier one is still shown.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "mlite_channel")
                    .setSmallIcon(R.drawable.notification_icon)
                    .setLargeIcon(AppUtils.getBitmap(context, R.drawable.ic_sensor_geofence))
                    .setCategory("event")
                    .setContentIntent(GeoFencingEventsActivity.createPendingIntent(context, this.geoFenceAction.getAccountRef(), this.geoFenceAction.getAreaRef()))
                    .setContentTitle(String.format(
                            Locale.getDefault(),
                            context.getString(geoFenceAction.getDirection() == GeoFenceAction.Direction.IN ?
                                    R.string.geo_fence_in_notification : R.string.geo_fence_out_notification),
                            accountName,
                            geoAreaName
                    ))
                    .setContentText(TimeUtils.formatDateTime(this.geoFenceAction.getTime()))
                    .setSubText(context.getString(R.string.tap_to_view))
                    .setChannelId("mlite_channel")
                    .setAutoCancel(true);

            String soundUri = settings.getNotificationSound();
            if (!TextUtils.isEmpty(soundUri)) {
                builder.setSound(Uri.parse(soundUri));
            }

            if (settings.isVibrationEnabled()) {
                builder.setDefaults(Notification.DEFAULT_VIBRATE);
            }
            return builder.build();
        }
    }

    /**
     * Base for the broadcast-driven tasks; it carries the receiver's context and the pending
     * result that keeps the broadcast open.
     */
    private abstract class NotificationTask implements Runnable {

        protected final Context context;
        protected final PendingResult pendingResult;

        private NotificationTask(Context context, PendingResult pendingResult) {
            this.context = context;
            this.pendingResult = pendingResult;
        }

        /**
         * Each task calls this exactly once when its work ends; until then the broadcast stays
         * open, up to the system's broadcast time limit.
         */
        protected void finish() {
            pendingResult.finish();
        }
    }

    /**
     * Holds label and count pairs with their sum for buildInboxStyle; subclasses supply the line
     * format through getContentRes.
     */
    private abstract static class NotificationSummary {

        private List<Pair<String, Integer>> entries;
        private int total;

        @StringRes
        public abstract int getContentRes();

        @StringRes
        public int getTitleRes() {
            return R.string.notification_bv_title_format;
        }

        @StringRes
        public int getMoreRes() {
            return R.string.notification_bv_more_format;
        }

        /**
         * Subclasses call this from their constructors; getEntryCount, getLabel and getCount read
         * entries, which is null before this call, and entry counts 2 and 5 give a total of 7.
         */
        protected void setEntries(List<Pair<String, Integer>> entries) {
            this.entries = entries;
            int total = 0;
            for (Pair<String, Integer> entry : this.entries) {
                total += entry.second;
            }
            this.total = total;
        }

        public int getTotal() {
            return total;
        }

        public int getEntryCount() {
            return entries.size();
        }

        public String getLabel(int index) {
            return entries.get(index).first;
        }

        public int getCount(int index) {
            return entries.get(index).second;
        }
    }

    /**
     * One entry per account whose changed count is above zero, labelled with the account name, in
     * input order.
     */
    private static class AccountsSummary extends NotificationSummary {

        public AccountsSummary(List<Account> accounts, EventDao eventDao) {
            List<Pair<String, Integer>> entries = new ArrayList<>();
            for (Account account : accounts) {
                // Counts are queried again here, so an account whose count has dropped to zero
                // since loadChangedAccounts is left out.
                int count = eventDao.getChangedCount(account.getRef());
                if (count > 0) {
                    entries.add(new Pair<>(account.getName(), count));
                }
            }
            setEntries(entries);
        }

        @Override
        @StringRes
        public int getContentRes() {
            return R.string.notification_bv_content_by_accounts_format;
        }
    }

    private static class SensorSummary extends NotificationSummary {

        public SensorSummary(Account account, Context context, EventDao eventDao) {
            // EnumMap iterates in the enum's declaration order, so lines appear in SensorType
            // order rather than query order.
            EnumMap<SensorType, Integer> sensorCounts = new EnumMap<>(SensorType.class);
            List<SensorCount> loaded = eventDao.getSensorCounts(account.getRef());
            for (SensorCount sc : loaded) {
                // Rows with a count of zero or less are skipped and never create an entry.
                if (sc.getCount() > 0) {
                    // Several codes can resolve to the same SensorType, and their counts are
                    // added; rows of 2 and 3 for one type give a single entry of 5.
                    SensorType sensorType = SensorType.Companion.fromCode(sc.getType());
                    Integer count = sensorCounts.get(sensorType);
                    if (count == null) {
                        count = sc.getCount();
                    } else {
                        count += sc.getCount();
                    }
                    sensorCounts.put(sensorType, count);
                }
            }
            List<Pair<String, Integer>> entries = new ArrayList<>();
            for (Map.Entry<SensorType, Integer> e : sensorCounts.entrySet()) {
                // Each label is the sensor's localized title, while the count is the merged total
                // for that type.
                entries.add(new Pair<>(context.getString(e.getKey().getTitleRes()), e.getValue()));
            }
            setEntries(entries);
        }

        @Override
        @StringRes
        public int getContentRes() {
            return R.string.notification_bv_content_by_sensor_format;
        }
    }

}
