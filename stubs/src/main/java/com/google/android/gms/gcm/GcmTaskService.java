/*
 * Stand-in for Google Play services' GcmTaskService (com.google.android.gms.gcm), which is not
 * served: the service whose onRunTask runs the tasks that GcmNetworkManager (stand-in) keeps.
 */
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class GcmTaskService extends Service {

    public abstract int onRunTask(TaskParams params);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    void attach(Context base) {
        attachBaseContext(base);
    }
}
