package com.veltelix.lite.common.util;

import java.text.DateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class TimeUtils {

    private TimeUtils() {
    }

    public static String formatDateTime(long millis) {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(millis));
    }

    /** Whole days from now until the given time, a started day counting as one. */
    public static int daysUntil(long millis) {
        return (int) Math.ceil((millis - System.currentTimeMillis()) / (double) TimeUnit.DAYS.toMillis(1));
    }
}
