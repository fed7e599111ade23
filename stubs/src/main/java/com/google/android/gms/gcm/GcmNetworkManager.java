/*
 * Stand-in for Google Play services' GcmNetworkManager (com.google.android.gms.gcm), which is not
 * served. Scheduled tasks are kept in memory by tag and run through their GcmTaskService on a
 * background thread once the network is up: when scheduled, on a connectivity change, or on
 * runPendingTasks(). A task that answers RESULT_RESCHEDULE stays scheduled.
 */
package com.google.android.gms.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class GcmNetworkManager {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_RESCHEDULE = 1;
    public static final int RESULT_FAILURE = 2;

    private static final String TAG = "GcmNetworkManager";
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "gcm-tasks");
        thread.setDaemon(true);
        return thread;
    });
    private static GcmNetworkManager instance;

    private final Context context;
    private final Map<String, OneoffTask> tasks = new LinkedHashMap<>();

    private GcmNetworkManager(Context context) {
        this.context = context;
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                runPendingTasks();
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** One manager per application; a new application (as in each Robolectric test) gets a new one. */
    public static synchronized GcmNetworkManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new GcmNetworkManager(app);
        }
        return instance;
    }

    /** Keeps the task; an existing task with the same tag is replaced only when the new one says so. */
    public void schedule(OneoffTask task) {
        synchronized (tasks) {
            if (task.isUpdateCurrent() || !tasks.containsKey(task.getTag())) {
                tasks.put(task.getTag(), task);
            }
        }
        Log.d(TAG, "Scheduled " + task.getTag());
        runPendingTasks();
    }

    public void cancelTask(String tag, Class<? extends GcmTaskService> service) {
        synchronized (tasks) {
            OneoffTask task = tasks.get(tag);
            if (task != null && task.getService() == service) {
                tasks.remove(tag);
            }
        }
    }

    /** Tags of the tasks still waiting to run. */
    public Set<String> getScheduledTags() {
        synchronized (tasks) {
            return new LinkedHashSet<>(tasks.keySet());
        }
    }

    /** When the network is up, runs every kept task on the background thread; the future ends with them. */
    public Future<?> runPendingTasks() {
        return EXECUTOR.submit(() -> {
            if (!isNetworkUp()) {
                return;
            }
            List<OneoffTask> due;
            synchronized (tasks) {
                due = new ArrayList<>(tasks.values());
            }
            for (OneoffTask task : due) {
                int result = run(task);
                Log.d(TAG, "Task " + task.getTag() + " result " + result);
                if (result != RESULT_RESCHEDULE) {
                    synchronized (tasks) {
                        tasks.remove(task.getTag(), task);
                    }
                }
            }
        });
    }

    private int run(OneoffTask task) {
        try {
            GcmTaskService service = task.getService().getDeclaredConstructor().newInstance();
            service.attach(context);
            service.onCreate();
            try {
                return service.onRunTask(new TaskParams(task.getTag(), task.getExtras()));
            } finally {
                service.onDestroy();
            }
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "Cannot create " + task.getService(), e);
            return RESULT_FAILURE;
        }
    }

    private boolean isNetworkUp() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
