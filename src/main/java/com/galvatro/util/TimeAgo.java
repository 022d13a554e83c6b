/*
 * Turns an epoch timestamp into a relative "N units ago" string. getTimeAgo converts second-based
 * input to milliseconds, rejects future and non-positive times, and picks the largest unit whose
 * threshold the elapsed time has reached. formatTimeAgo then rounds the count through getUnitCount
 * and adds a plural "s" and the localized ago suffix.
 */
package com.galvatro.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class TimeAgo {

    private static final long MILLIS_PER_SECOND = 1000;
    private static final long MILLIS_PER_MINUTE = MILLIS_PER_SECOND * 60;
    private static final long MILLIS_PER_HOUR = MILLIS_PER_MINUTE * 60;
    private static final long MILLIS_PER_DAY = MILLIS_PER_HOUR * 24;
    private static final long MILLIS_PER_WEEK = MILLIS_PER_DAY * 7;
    /**
     * A month is counted as 30 days and a year as 365, so unit boundaries are approximate.
     */
    private static final long MILLIS_PER_MONTH = TimeUnit.DAYS.toMillis(30);
    private static final long MILLIS_PER_YEAR = TimeUnit.DAYS.toMillis(365);

    /**
     * Returns a human readable 'ago' string.
     *
     * @param time Epoch timestamp either in second or millisecond
     * @return 'ago' String
     */
    public static String getTimeAgo(@NonNull Context context, long time) {

        // Values below 10^12 are taken as seconds, so 1,700,000,000 becomes 1,700,000,000,000 ms.
        if (time < 1000000000000L) {
            time *= MILLIS_PER_SECOND;
        }

        try {

            long now =System.currentTimeMillis();
            // Future or non-positive times return null, so callers must handle a null result.
            if (time > now || time <= 0) {
                return null;
            }

            final long diff = now - time;
            // Under one second returns the fixed moments-ago string with no count.
            if (diff < MILLIS_PER_SECOND) {
                return context.getString(R.string.timestamp_moments_ago_format);
            }
            if (diff < MILLIS_PER_MINUTE) {
                return formatTimeAgo(context, diff, MILLIS_PER_SECOND, context.getString(R.string.timestamp_second));
            }
            if (diff < MILLIS_PER_HOUR) {
                return formatTimeAgo(context, diff, MILLIS_PER_MINUTE, context.getString(R.string.timestamp_minute));
            }
            if (diff < MILLIS_PER_DAY) {
                return formatTimeAgo(context, diff, MILLIS_PER_HOUR, context.getString(R.string.timestamp_hour));
            }
            if (diff < MILLIS_PER_WEEK) {
                return formatTimeAgo(context, diff, MILLIS_PER_DAY, context.getString(R.string.timestamp_day));
            }
            // For 7 to 29 days weeks are used, so 20 days gives 20/7 ≈ 2.86, which rounds to 3
            // weeks.
            if (diff < MILLIS_PER_MONTH) {
                return formatTimeAgo(context, diff, MILLIS_PER_WEEK, context.getString(R.string.timestamp_week));
            }
            if (diff < MILLIS_PER_YEAR) {
                return formatTimeAgo(context, diff, MILLIS_PER_MONTH, context.getString(R.string.timestamp_month));
            }
            return formatTimeAgo(context, diff, MILLIS_PER_YEAR, context.getString(R.string.timestamp_year));

        } catch (Exception e) {

            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getTimeAgo : %s", e.getMessage());
            }
        }

        return null;
    }


    public static String formatTimeAgo(@NonNull Context context, long diff, long duration, String unit) {
        int count = getUnitCount(diff, duration);
        // Only "s" is appended for plurals; each branch's diff is at least one unit, so count is
        // never below 1.
        return count + " " + unit + ((count > 1) ? "s" : "") + " " + context.getString(R.string.timestamp_ago_format);
    }


    /**
     * Calculate the count of the units
     *
     * @param diff     difference between the two timestamps
     * @param duration the value of one unit
     * @return the rounded count of units in the difference
     */
    public static int getUnitCount(long diff, long duration) {

        // Rounds half up, so 90,000 ms in minutes gives 1.5 + 0.5 = 2.0, which becomes 2.
        float unitCountFloat = diff / (float) duration;
        float round = unitCountFloat + 0.5f;
        return (int) round;
    }
}
