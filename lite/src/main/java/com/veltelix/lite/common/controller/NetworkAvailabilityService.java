/*
 * Defers starting a service until a network is available. scheduleWhenOnline packs the service
 * class name, the action and the Bundle arguments into a PersistableBundle and schedules a
 * JobScheduler job aimed at this JobService. When the system runs the job, onStartJob rebuilds an
 * Intent with the same action, class and arguments and starts that service.
 */
package com.veltelix.lite.common.controller;

import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.veltelix.lite.ParentalApplication;
import com.veltelix.lite.common.log.Logger;

import java.util.TreeMap;

/**
 * Starts a service with an action and arguments once a network is available, through a
 * JobScheduler job that requires one.
 */
public class NetworkAvailabilityService extends JobService {

    private static final String TAG = NetworkAvailabilityService.class.getSimpleName();

    /**
     * Arguments must be non-null and hold only Double, Long, Integer or String values, the types
     * copied below. A Boolean or null value throws IllegalArgumentException before anything is
     * scheduled.
     */
    public static void scheduleWhenOnline(Class<? extends Service> serviceClass, String action, Bundle arguments) {
        Context context = ParentalApplication.getCommonComponent().getContext();
        PersistableBundle persistedArguments = new PersistableBundle();
        // Sorted by key, so the job id below does not depend on the Bundle's key order: keys b and
        // a both print as {a=..., b=...}.
        TreeMap<String, Object> values = new TreeMap<>();
        for (String key : arguments.keySet()) {
            Object value = arguments.get(key);
            values.put(key, value);
            if (value instanceof Double) {
                persistedArguments.putDouble(key, (Double) value);
            } else if (value instanceof Long) {
                persistedArguments.putLong(key, (Long) value);
            } else if (value instanceof Integer) {
                persistedArguments.putInt(key, (Integer) value);
            } else if (value instanceof String) {
                persistedArguments.putString(key, (String) value);
            } else {
                throw new IllegalArgumentException("Cannot keep argument " + key + " = " + value);
            }
        }
        PersistableBundle extras = new PersistableBundle();
        extras.putString("service_class", serviceClass.getName());
        extras.putString("action", action);
        extras.putPersistableBundle("arguments", persistedArguments);

        // The same request gets the same id and replaces its pending job; different ones get
        // their own.
        int jobId = (serviceClass.getName() + action + values).hashCode();
        // NETWORK_TYPE_ANY makes the job wait until some network is connected.
        JobInfo job = new JobInfo.Builder(jobId, new ComponentName(context, NetworkAvailabilityService.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setExtras(extras)
                .build();
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        scheduler.schedule(job);
        Logger.debug(TAG, "Scheduled " + action + " for " + serviceClass.getSimpleName() + " when online");
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        PersistableBundle extras = params.getExtras();
        // These extras keys must match the ones written in scheduleWhenOnline. The arguments come
        // back as a Bundle under "arguments".
        Intent intent = new Intent(extras.getString("action"))
                .setClassName(this, extras.getString("service_class"))
                .putExtra("arguments", new Bundle(extras.getPersistableBundle("arguments")));
        startService(intent);
        // The work is handed over, so the job is finished.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false asks the system not to reschedule a stopped job.
        return false;
    }
}
