/*
 * Checks the relative-time label, the registration-close rule for live events, a day subtraction
 * and UTC timestamp parsing in DateTimeUtil. Timestamps for the label are built by serverDate as
 * UTC strings offset from the current clock, so the expected labels hold whenever the test runs.
 * The application is the plain Android one, since only a context for the label strings is needed.
 */
package com.galvatro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The "x ago" label on comments, posts and streams, and the live-event rule that registration must
 * close after the event starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // a context for the strings: the app's start is not needed
public class DateTimeUtilTest {

    /**
     * The format string handed to timeAgo to read the serverDate strings.
     */
    private static final String SERVER_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.sss'Z'";

    @Test
    public void timeAgoRoundsToTheNearestLargestUnitAndPluralisesAboveOne() {
        Context context = RuntimeEnvironment.getApplication();
        long minute = 60_000L;

        // 160 minutes is 2 hours 40, so the label rounds up to 3 hours.
        assertEquals("3 hours ago", DateTimeUtil.timeAgo(context, serverDate(-160 * minute), SERVER_FORMAT));
        // 140 minutes is 2 hours 20, so the label rounds down to 2 hours.
        assertEquals("2 hours ago", DateTimeUtil.timeAgo(context, serverDate(-140 * minute), SERVER_FORMAT));
        // 26 hours rounds to one day, and a count of one keeps the singular.
        assertEquals("1 day ago", DateTimeUtil.timeAgo(context, serverDate(-26 * 60 * minute), SERVER_FORMAT));
        // A time 10 minutes in the future gets no label at all.
        assertNull(DateTimeUtil.timeAgo(context, serverDate(10 * minute), SERVER_FORMAT));
    }

    @Test
    public void registrationMustCloseOnALaterDayThanTheEventStarts() {
        String start = "10 Mar 2025, 09:30  AM";
        // Closing on the same day as the start is rejected, and a close on the next day is
        // accepted.
        assertFalse(DateTimeUtil.isRegistrationCloseAfterStart(start, "10 Mar 2025", "Asia/Kolkata"));
        assertTrue(DateTimeUtil.isRegistrationCloseAfterStart(start, "11 Mar 2025", "Asia/Kolkata"));
        // A missing close date counts as not after the start.
        assertFalse(DateTimeUtil.isRegistrationCloseAfterStart(start, null, "Asia/Kolkata"));
    }

    /** A server timestamp (UTC, with milliseconds) offset from now. */
    private static String serverDate(long offsetMillis) {
        // Formatting is fixed to English and UTC so the string does not depend on the machine's
        // locale or zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Milliseconds are appended as a literal ".123Z", because only the seconds matter for the
        // label.
        return format.format(new Date(System.currentTimeMillis() + offsetMillis)) + ".123Z";
    }

    @Test
    public void aSinglePickedDayStartsItsRangeOneDayEarlier() {
        Date picked = new GregorianCalendar(2025, Calendar.MARCH, 10).getTime();
        // Subtracting one day from a midnight date gives midnight of the day before.
        assertEquals(new GregorianCalendar(2025, Calendar.MARCH, 9).getTime(), DateTimeUtil.minusDaysFromDate(picked, 1));
    }

    @Test
    public void serverTimesKeepTheirSecondsAndMilliseconds() {
        // The expected epoch value ends in 999, so the milliseconds must survive parsing.
        assertEquals(1765620930999L, DateTimeUtil.parseUtcMillis("2025-12-13T10:15:30.999Z"));
    }
}
