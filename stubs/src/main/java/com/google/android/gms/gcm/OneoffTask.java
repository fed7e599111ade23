/*
 * Stand-in for Google Play services' OneoffTask (com.google.android.gms.gcm), which is not served:
 * a task for GcmNetworkManager (stand-in), built with OneoffTask.Builder.
 */
package com.google.android.gms.gcm;

import android.os.Bundle;

public class OneoffTask {
    private final String tag;
    private final Class<? extends GcmTaskService> service;
    private final Bundle extras;
    private final long windowStart;
    private final long windowEnd;
    private final int requiredNetwork;
    private final boolean persisted;
    private final boolean updateCurrent;

    private OneoffTask(Builder builder) {
        tag = builder.tag;
        service = builder.service;
        extras = builder.extras;
        windowStart = builder.windowStart;
        windowEnd = builder.windowEnd;
        requiredNetwork = builder.requiredNetwork;
        persisted = builder.persisted;
        updateCurrent = builder.updateCurrent;
    }

    public String getTag() { return tag; }
    public Class<? extends GcmTaskService> getService() { return service; }
    public Bundle getExtras() { return extras; }
    public long getWindowStart() { return windowStart; }
    public long getWindowEnd() { return windowEnd; }
    public int getRequiredNetwork() { return requiredNetwork; }
    public boolean isPersisted() { return persisted; }
    public boolean isUpdateCurrent() { return updateCurrent; }

    public static class Builder {
        private String tag;
        private Class<? extends GcmTaskService> service;
        private Bundle extras;
        private long windowStart;
        private long windowEnd;
        private int requiredNetwork;
        private boolean persisted;
        private boolean updateCurrent;

        /** Seconds from now in which the task should run. */
        public Builder setExecutionWindow(long windowStartSeconds, long windowEndSeconds) {
            windowStart = windowStartSeconds;
            windowEnd = windowEndSeconds;
            return this;
        }

        public Builder setRequiredNetwork(int requiredNetwork) {
            this.requiredNetwork = requiredNetwork;
            return this;
        }

        public Builder setPersisted(boolean persisted) {
            this.persisted = persisted;
            return this;
        }

        public Builder setService(Class<? extends GcmTaskService> service) {
            this.service = service;
            return this;
        }

        public Builder setUpdateCurrent(boolean updateCurrent) {
            this.updateCurrent = updateCurrent;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        /**
         * Unlike Play services, whose build throws IllegalArgumentException when the task has no
         * service or no valid tag, this stub's build checks nothing, so a task without a tag or
         * service is accepted as it stands.
         */
        public OneoffTask build() {
            return new OneoffTask(this);
        }
    }
}
