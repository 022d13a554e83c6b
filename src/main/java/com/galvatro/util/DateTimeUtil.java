/*
 * Static helpers that parse, format and compare date and time strings through SimpleDateFormat,
 * using the pattern constants declared at the top of the class. Many incoming timestamps use
 * utcMillisFormat, whose trailing Z is a quoted literal rather than a zone field, so methods that
 * read it set UTC on the formatter themselves. Display helpers commonly chain parseUtcDate or
 * parseDateInDefaultZone into a Calendar and then into a second formatter set to the device zone.
 * Every method builds its own formatters, so no formatter instance is shared between calls. Many
 * methods catch failures and return a fallback of "", null, 0, false or true instead of throwing.
 */
package com.galvatro.util;

import android.content.Context;

import com.galvatro.data.constant.EdDataConstant;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

import timber.log.Timber;

public class DateTimeUtil {

    public static final String hourMinuteFormat = "HH:mm";
    public static final String amPmMarker = "aa";
    public static final String isoDateFormat = "yyyy-MM-dd";
    public static final String isoTimeFormat = "'T'HH:mm:ss";
    public static final String dateTimeZoneFormat = "yyyy-MM-dd HH:mm:ss Z";
    public static final String dateTimeFormat = "yyyy-MM-dd HH:mm:ss";
    /**
     * Produces digits only, with an underscore between the date and the time, so the result holds
     * no colons or spaces.
     */
    public static String fileTimestampFormat = "yyyyMMdd_HHmmss";
    /**
     * The quoted T and Z are literals, so this pattern reads no zone from the text; each method
     * that uses it sets UTC, or the device zone, on the formatter before parsing.
     */
    public static final String utcMillisFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    public static final String utcFormat = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    public static final String compactIsoFormat = "yyyyMMdd'T'HHmmss";
    /**
     * Formatted output has two spaces between the minutes and the AM/PM marker; hh gives hours 1
     * to 12.
     */
    public static final String displayDateTimeFormat = "dd MMM yyyy, hh:mm  aa";
    public static final String displayDateCommaFormat = "dd MMM, yyyy";
    public static final String displayDateFormat = "dd MMM yyyy";
    public static final String shortDayMonthFormat = "dd MMM";
    public static final String slashDateFormat = "dd/MM/yyyy";

    public static final String dashDateFormat = "dd-MM-yyyy";
    public static final String usDateFormat = "MM/dd/yyyy";
    public static final String usDashDateFormat = "MM-dd-yyyy";
    /**
     * Read by convertTo24HourFormat and written by formatTime12h; hh is the 1 to 12 hour and aa is
     * the marker.
     */
    public static final String time12hFormat = "hh:mm aa";

    /**
     * ZZZZ writes the formatter's zone inside literal parentheses; formatCourseEventTime sets that
     * zone to the device zone.
     */
    public static final String timeWithZoneFormat = "hh:mm aa '('ZZZZ')'";
    /**
     * Appended after the input is cut at its first dot, so any fraction of a second is replaced by
     * .000 followed by a literal Z.
     */
    public static final String millisSuffix = ".000Z";

    public static final String agoSuffix = "ago";


    /**
     * The time comes first and is separated from the date by three spaces.
     */
    public static final String notificationTimeFormat = "hh:mm aa   dd MMM yyyy";
    public static final String utcZoneId = "UTC";

    public static final String timePickerTag = "timePicker";


    public static final String datePickerTag = "datePicker";


    public static final String yearFormat = "yyyy";


    public static final String isoLocalDateTimeFormat = "yyyy-MM-dd'T'HH:mm:ss";

    /**
     * The seconds follow a dot, not a colon; convertCourseDate tries this pattern after the
     * colon-separated ones.
     */
    public static final String isoDotSecondsFormat = "yyyy-MM-dd'T'HH:mm.ss'Z'";
    public static final String spacedDateTimeFormat = "yyyy-MM-dd' 'HH:mm:ss";

    /**
     * XXX reads an ISO 8601 offset such as +05:30, or a bare Z for zero offset, so parsed text
     * sets its own zone.
     */
    public static final String isoOffsetFormat = "yyyy-MM-dd'T'HH:mm:ssXXX";


    /**
     * Gives a literal T, the current local HH:mm:ss and then the current offset, for example
     * T10:20:30 followed by the offset; date90DaysAgoWithZone and formatDateWithZone add it after
     * a date part.
     */
    private static String currentIsoTimeWithZone() {
        String isoTime = new SimpleDateFormat(isoTimeFormat, Locale.getDefault())
                .format(new Date());
        return isoTime + currentTimeZoneOffset();
    }


    /**
     * Parses the start with the date-and-time display pattern and the close with the date-only
     * pattern, both in timeZone, and reports whether the close instant is strictly later.
     */
    public static boolean isRegistrationCloseAfterStart(String cStartDate, String cCloseDate, String timeZone) {
        boolean isCloseDateGreater = false;
        try {
            // A missing date gives false, the same result as a failed parse.
            if (cStartDate == null || cCloseDate == null) return false;

            SimpleDateFormat cInputDateFormat = new SimpleDateFormat(displayDateTimeFormat, Locale.getDefault());
            cInputDateFormat.setTimeZone(TimeZone.getTimeZone(timeZone));

            Date cStartDateValue = cInputDateFormat.parse(cStartDate);

            // The close date is read without a time, so it lands at midnight in timeZone; a close
            // on the same day as a 09:00 start is earlier than the start and yields false, while a
            // close on the next day yields true.
            cInputDateFormat = new SimpleDateFormat(displayDateFormat, Locale.getDefault());
            cInputDateFormat.setTimeZone(TimeZone.getTimeZone(timeZone));


            Date cCloseDateValue = cInputDateFormat.parse(cCloseDate);
            isCloseDateGreater = cCloseDateValue.getTime() > cStartDateValue.getTime();
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in isCloseRegistrationDateGreaterThanStartDate : %s", e.getMessage());
            }
        }
        // Stays false when either parse fails; the exception is only logged when
        // EdDataConstant.DEBUG is set.
        return isCloseDateGreater;
    }


    public static int currentYear() {
        // The year comes from the device's default zone and calendar.
        return Calendar.getInstance().get(Calendar.YEAR);
    }


    /**
     * Returns true when the UTC timestamp is now or later; equality counts as future, and null or
     * unparseable text gives false.
     */
    public static boolean isUtcDateInFuture(String utcDate) {
        boolean isUtcDateCurrentDate = false;
        try {
            if (utcDate != null) {
                SimpleDateFormat timeFormat = new SimpleDateFormat(utcMillisFormat, Locale.ENGLISH);
                timeFormat.setTimeZone(TimeZone.getTimeZone(utcZoneId));
                // Text must carry the fraction: a value ending in :30Z without .SSS does not match
                // and falls into the catch.
                Date date = timeFormat.parse(utcDate);

                long currentTimeInMilliSeconds = System.currentTimeMillis();
                long utcDateInMilliSeconds = date.getTime();

                // This is the exact opposite of the test in isUtcDatePassed for any parsable
                // input.
                isUtcDateCurrentDate = (currentTimeInMilliSeconds <= utcDateInMilliSeconds);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // if utc date is in future of current date
        return isUtcDateCurrentDate;
    }


    /**
     * Same as parseUtcDate except that the text is read as device-local time; returns null for
     * null input or a failed parse.
     */
    public static Date parseDateInDefaultZone(String dateStr, String dateFormat) {

        Date result = null;
        try {
            if (dateStr != null) {
                // Cuts at the first dot and appends .000Z, so 10:20:30.456Z becomes 10:20:30.000Z
                // before parsing and the milliseconds are dropped.
                String raw = dateStr.split(Pattern.quote("."))[0] + millisSuffix;
                // English locale keeps month names in the pattern readable regardless of the
                // device language.
                SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
                sdf.setTimeZone(TimeZone.getDefault());
                result = sdf.parse(raw);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * True only when the current instant is strictly after the parsed UTC timestamp; null or
     * unparseable text gives false.
     */
    public static boolean isUtcDatePassed(String utcDate) {
        boolean isPassed = false;
        try {
            if (utcDate != null) {
                SimpleDateFormat utcSdf = new SimpleDateFormat(utcMillisFormat, Locale.ENGLISH);
                utcSdf.setTimeZone(TimeZone.getTimeZone(utcZoneId));
                Date utcParsedDate = utcSdf.parse(utcDate);
                isPassed = System.currentTimeMillis() > utcParsedDate.getTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isPassed;
    }


    /**
     * Counts whole days between now and millis, in either direction, because the difference is
     * taken as an absolute value.
     */
    public static long daysSinceMillis(long millis) {
        long days = 0;
        try {
            SimpleDateFormat utcSdf = new SimpleDateFormat(dateTimeFormat, Locale.ENGLISH);
            utcSdf.setTimeZone(TimeZone.getTimeZone(utcZoneId));
            // Formatting and reparsing both instants with a seconds-only pattern drops their
            // milliseconds before they are subtracted.
            Date currentParsedDate = utcSdf.parse(utcSdf.format(new Date()));
            Date deviceParsedDate = utcSdf.parse(utcSdf.format(new Date(millis)));
            // Integer division floors: 36 hours is 129,600,000 ms, divided by 86,400,000 gives 1;
            // any exception leaves 0.
            days = Math.abs(currentParsedDate.getTime() - deviceParsedDate.getTime()) / (24 * 60 * 60 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return days;
    }


    /**
     * Parses eventDate as wall time in eventZoneId and reports whether the current instant is
     * strictly past it.
     */
    public static boolean isLiveEventDatePassed(String eventDate, String eventFormat, String eventZoneId) {
        boolean isDateElapsed = false;
        try {
            if (eventDate != null) {
                // Take user date and event ZoneID.
                SimpleDateFormat formatter = new SimpleDateFormat(eventFormat, Locale.getDefault());
                formatter.setTimeZone(TimeZone.getTimeZone(eventZoneId));
                // Parsing uses the default locale, so month names in eventFormat must be in the
                // device language.
                Date eventFormattedDate = formatter.parse(eventDate);
                Date currentDate = new Date();
                // current date in the event's zone.
                Calendar eventZoneCurrentCalendar = Calendar.getInstance();
                // A Date holds an absolute instant, so the zone set on the calendar leaves getTime
                // unchanged; the event zone only affects the parse.
                eventZoneCurrentCalendar.setTimeZone(TimeZone.getTimeZone(eventZoneId));
                eventZoneCurrentCalendar.setTime(currentDate);
                Date eventZoneCurrentDate = eventZoneCurrentCalendar.getTime();
                // compare them.
                isDateElapsed = eventZoneCurrentDate.getTime() > eventFormattedDate.getTime();
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in isDatePassedForLiveEvent : %s", e.getMessage());
            }
        }
        // Any parse failure, or a null eventDate, returns false.
        return isDateElapsed;
    }


    /**
     * Parses with one pattern and writes with another, both in the device's default zone and
     * locale, so the clock fields carry over unchanged.
     */
    public static String reformatDate(String date,
                                      String fromDateFormat,
                                      String toDateFormat) {
        String formattedDate = "";
        try {
            if (date != null && fromDateFormat != null && toDateFormat != null) {
                SimpleDateFormat inputFormat = new SimpleDateFormat(fromDateFormat, Locale.getDefault());
                SimpleDateFormat formatter = new SimpleDateFormat(toDateFormat, Locale.getDefault());
                // Returns "" when any argument is null or the parse fails; fields missing from
                // fromDateFormat take their defaults in the output.
                formattedDate = formatter.format(inputFormat.parse(date));
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in getDateInRequiredFormatForLiveEvent : %s", e.getMessage());
            }
        }
        return formattedDate;
    }


    /**
     * Reads utcDate as UTC in targetFormat, round-trips it through selectedZoneId, then tests
     * whether the current instant is strictly after it.
     */
    public static boolean isDateInZonePassed(String utcDate, String targetFormat, String selectedZoneId) {
        boolean isDatePassed = false;
        try {
            if (utcDate != null) {
                // Take User's given date and transform it to selected user's zone.
                SimpleDateFormat utcFormatter = new SimpleDateFormat(targetFormat, Locale.ENGLISH);
                utcFormatter.setTimeZone(TimeZone.getTimeZone(utcZoneId));
                Date utcParsed = utcFormatter.parse(utcDate);
                // Format and reparse share the selected zone, so the instant returned matches the
                // UTC-parsed one down to the fields targetFormat holds.
                utcFormatter.setTimeZone(TimeZone.getTimeZone(selectedZoneId));
                Date userSelectedZoneDate = utcFormatter.parse(utcFormatter.format(utcParsed));
                isDatePassed = System.currentTimeMillis() > userSelectedZoneDate.getTime();
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in isDatePassedForLiveEvent : %s", e.getMessage());
            }
        }
        // False for null input or any failure.
        return isDatePassed;
    }

    /**
     * Reads gmtDate as UTC through parseUtcDate and writes it in requiredFormat in userZoneId.
     */
    public static String formatDateInZone(String gmtDate, String currentFormat, String requiredFormat, String userZoneId) {
        String transformedDate = "";
        try {
            if (gmtDate != null && currentFormat != null && requiredFormat != null) {
                Calendar calendar = Calendar.getInstance();
                // parseUtcDate drops any fraction; when it returns null, setTime throws and the
                // catch leaves "".
                calendar.setTime(parseUtcDate(gmtDate, currentFormat));
                Date courseStartDate = calendar.getTime();
                // Locale.US fixes English month abbreviations and AM/PM markers in the output.
                SimpleDateFormat formatter = new SimpleDateFormat(requiredFormat, Locale.US);
                // TimeZone.getTimeZone falls back to GMT for an ID it does not recognise.
                formatter.setTimeZone(TimeZone.getTimeZone(userZoneId));
                transformedDate = formatter.format(courseStartDate);
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in getDateInRequiredFormatForLiveEvent : %s", e.getMessage());
            }
        }
        return transformedDate;
    }


    /**
     * Month is zero-based and the fields are read in the device zone. With now at 10:00, a
     * selection of 10:10 gives a difference of 0 and returns true, while 10:09 gives -60,000 ms
     * and returns false.
     */
    public static boolean isDateAtLeastTenMinutesAhead(int selectedYear, int selectedMonth, int selectedDay, int selectedHour, int selectedMinute) {
        Date selectedDateTime = new GregorianCalendar(selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute).getTime();
        // 10 * 60 * 1000 is 600,000 ms.
        Date tenMinutesAheadDateTime = new Date(new Date().getTime() + 10 * 60 * 1000);       // current time plus 10 minutes
        return (selectedDateTime.getTime() - tenMinutesAheadDateTime.getTime()) >= 0;
    }


    /**
     * Reads the text as UTC after its fraction is replaced by .000Z, and returns null for null
     * input or a failed parse.
     */
    public static Date parseUtcDate(String dateStr, String dateFormat) {
        Date result = null;
        try {
            if (dateStr != null) {
                // Patterns that stop at the seconds, such as dateTimeFormat, ignore the appended
                // .000Z because parsing does not need to consume the whole string. Text with no
                // dot gets the suffix after its own end, for example :30Z.000Z, which
                // utcMillisFormat rejects.
                String raw = dateStr.split(Pattern.quote("."))[0] + millisSuffix;
                SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
                sdf.setTimeZone(TimeZone.getTimeZone(utcZoneId));
                result = sdf.parse(raw);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Moves back days calendar days from now and keeps the current time of day; a negative
     * argument moves forward.
     */
    public static Date daysAgoDate(int days) {
        Calendar cal = new GregorianCalendar();
        Date date;
        try {
            cal.setTime(new Date());
            // Adding to DAY_OF_YEAR carries across month and year boundaries, so 90 days back from
            // early January lands in the previous year.
            cal.add(Calendar.DAY_OF_YEAR, -days);
            date = cal.getTime();
        } catch (Exception e) {
            // Null is returned only when an exception occurs, which callers such as
            // date90DaysAgoDisplay check.
            date = null;
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in minusDays :%s", e.getMessage());
            }
        }
        return date;
    }


    /**
     * Returns milliseconds from now until the UTC timestamp: positive for the future, negative for
     * the past, and 0 for blank or unparseable input.
     */
    public static long millisUntilDate(String dateTime) {
        long dateTimeDifferenceInSeconds = 0;
        try {
            if (PresentationUtility.isNonBlank(dateTime)) {
                SimpleDateFormat utcSdf = new SimpleDateFormat(utcMillisFormat, Locale.ENGLISH);
                utcSdf.setTimeZone(TimeZone.getTimeZone(utcZoneId));
                // The round trip keeps milliseconds, because utcMillisFormat holds SSS, so this
                // equals the current instant.
                Date currentParsedDate = utcSdf.parse(utcSdf.format(new Date()));
                Date deviceParsedDate = utcSdf.parse(dateTime);
                // A timestamp 90 seconds ahead gives 90,000.
                dateTimeDifferenceInSeconds = deviceParsedDate.getTime() - currentParsedDate.getTime();
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in getDateTimeDifferenceBtnDates :" + e.getMessage());
            }
        }
        return dateTimeDifferenceInSeconds;
    }


    public static String timeAgo(Context context, String date, String format) {
        // Returns the input unchanged when it is null or parsing fails. The catch reassigns date,
        // which still holds the original string.
        String ago = date;
        try {
            if (date != null) {
                // The fraction is replaced by .000Z and the text is read as UTC;
                // TimeAgo.getTimeAgo receives the context and the resulting epoch milliseconds.
                String raw = date.split(Pattern.quote("."))[0] + millisSuffix;
                SimpleDateFormat fmt = new SimpleDateFormat(format, Locale.ENGLISH);
                fmt.setTimeZone(TimeZone.getTimeZone(utcZoneId));
                ago = TimeAgo.getTimeAgo(context, fmt.parse(raw).getTime());
            }
        } catch (Exception e) {
            ago = date;
            if (EdDataConstant.DEBUG) {
                Timber.e(" Exception Caught in timeAgo " + e.getMessage());
            }
        }
        return ago;
    }

    /**
     * Writes a UTC utcMillisFormat timestamp as day and short month in the device zone; null,
     * empty or unparseable input gives "".
     */
    public static String formatDayMonthUtc(String date) {
        if (date != null && !date.isEmpty()) {
            try {
                Calendar calendar = Calendar.getInstance();
                // Input without a fraction gives null from parseUtcDate, and the resulting
                // exception from setTime is caught below.
                calendar.setTime(parseUtcDate(date, utcMillisFormat));
                Date courseStartDate = calendar.getTime();
                SimpleDateFormat formatter = new SimpleDateFormat(shortDayMonthFormat, Locale.US);
                formatter.setTimeZone(TimeZone.getDefault());
                return formatter.format(courseStartDate);

            } catch (Exception e) {
                return "";
            }
        }
        return "";
    }

    /**
     * Subtracts daysAgo from the day of the month and lets the lenient calendar roll into earlier
     * months.
     */
    public static String formatDateDaysAgo(int daysAgo) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(slashDateFormat, Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.MONTH, currentMonth);
        // On the 3rd with daysAgo 5 the field becomes -2; day 0 is the last day of the previous
        // month, so in a 30-day month the result is the 28th.
        calendar.set(Calendar.DAY_OF_MONTH, currentDay - daysAgo);
        return simpleDateFormat.format(calendar.getTime());
    }


    /**
     * True only when the UTC timestamp is strictly before now; null or unparseable text gives
     * false.
     */
    public static boolean isUtcDateBeforeNow(String utcDate) {
        try {
            SimpleDateFormat timeFormat = new SimpleDateFormat(utcMillisFormat, Locale.ENGLISH);
            timeFormat.setTimeZone(TimeZone.getTimeZone(utcZoneId));
            Date endTime = timeFormat.parse(utcDate);
            return endTime.before(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Reads day, short English month and two-digit year, and writes MM/dd/yyyy; returns "" on a
     * parse failure.
     */
    public static String convertToUsDate(String dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yy", Locale.ENGLISH);
        String usDate = "";
        try {
            // A two-digit year is widened to the century that puts it within 80 years before and
            // 20 years after the formatter's creation time.
            Date date = sdf.parse(dateString);
            sdf = new SimpleDateFormat(usDateFormat, Locale.ENGLISH);
            usDate = sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return usDate;
    }

    public static String formatShortDate(long dateTime) {
        // Same pattern that convertToUsDate reads, so its output can be passed there; written in
        // the device zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yy", Locale.ENGLISH);
        return dateFormat.format(new Date(dateTime));
    }


    /**
     * Joins today's local date, a fixed 23:59:59 and the device's current offset into one
     * ISO-style string.
     */
    public static String todayEndOfDayWithZone() {
        Date now = new Date();
        String day = new SimpleDateFormat(isoDateFormat, Locale.ENGLISH)
                .format(now);
        return day + "T23:59:59" + currentTimeZoneOffset();
    }


    /**
     * Same layout as todayEndOfDayWithZone for the given date, with the date part written in the
     * default locale.
     */
    public static String endOfDayWithZone(Date date) {
        String day = new SimpleDateFormat(isoDateFormat, Locale.getDefault())
                .format(date);
        return day + "T23:59:59" + currentTimeZoneOffset();
    }


    /**
     * Writes January 1 when selected equals first_date ignoring case, and December 31 of year for
     * anything else, including null.
     */
    public static String yearBoundaryDate(int year, String selected) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(slashDateFormat, Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);

        // The literal comes first, so a null selected compares as false without throwing.
        if ("first_date".equalsIgnoreCase(selected)) {
            calendar.set(Calendar.MONTH, Calendar.JANUARY);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        } else {
            calendar.set(Calendar.MONTH, Calendar.DECEMBER);
            calendar.set(Calendar.DAY_OF_MONTH, 31);
        }

        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Like formatDateInZone but written in the device zone; there is no null check, so null or
     * unparseable input reaches the catch and gives "".
     */
    public static String formatDateInZoneDefault(String sourceDate, String currentFormat, String requiredFormat) {
        String transformedDate = "";
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parseUtcDate(sourceDate, currentFormat));
            Date courseStartDate = calendar.getTime();
            SimpleDateFormat formatter = new SimpleDateFormat(requiredFormat, Locale.US);
            formatter.setTimeZone(TimeZone.getDefault());
            transformedDate = formatter.format(courseStartDate);

        } catch (Exception e) {
            transformedDate = "";
        }
        return transformedDate;
    }

    /**
     * Writes the date seven days back as MM/dd/yyyy.
     */
    public static String previousWeekDateString() {
        try {
            final Date date = daysAgoDate(7);
            // A null date from daysAgoDate makes formatDateWithPattern return "" through its own
            // catch.
            return formatDateWithPattern(date, usDateFormat);
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in getLastWeekDateFromCurrentData :%s", e.getMessage());
            }
        }
        return null;
    }


    /**
     * Formats the device zone's offset at the current instant with the ZZZZZ pattern, so it
     * reflects daylight saving in force now.
     */
    private static String currentTimeZoneOffset() {
        Calendar cal = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        Date currentLocalTime = cal.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("ZZZZZ", Locale.getDefault());
        return formatter.format(currentLocalTime);
    }


    /**
     * Reads dateStr as wall time in eventTimeZone and writes the date in the device zone, so the
     * day can shift: 23:30 in UTC on a device two hours ahead becomes 01:30 on the next day.
     */
    public static String formatCourseEventDate(String dateStr, String eventTimeZone) {
        String formattedDate = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            format.setTimeZone(TimeZone.getTimeZone(eventTimeZone));
            // Text may carry more after the seconds, such as a fraction, which parsing ignores;
            // returns "" on failure, logged whether or not DEBUG is set.
            Date date = format.parse(dateStr);
            SimpleDateFormat formatter = new SimpleDateFormat(displayDateFormat);
            formatter.setTimeZone(TimeZone.getDefault());
            formattedDate = formatter.format(date);
        } catch (Exception e) {
            Timber.e("Exception inside getMKPCourseEventTime() ==> Error : " + e.getMessage());
        }
        return formattedDate;
    }


    /**
     * Same reading as formatCourseEventDate, written as a 12-hour time with the device zone in
     * parentheses; 23:30 in UTC on a device two hours ahead gives 01:30 AM.
     */
    public static String formatCourseEventTime(String dateStr, String eventTimeZone) {
        String formattedTime = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            format.setTimeZone(TimeZone.getTimeZone(eventTimeZone));
            Date date = format.parse(dateStr);
            SimpleDateFormat formatter = new SimpleDateFormat(timeWithZoneFormat);
            formatter.setTimeZone(TimeZone.getDefault());
            formattedTime = formatter.format(date);
        } catch (Exception e) {
            Timber.e("Exception inside getMKPCourseEventTime() ==> Error : " + e.getMessage());
        }
        return formattedTime;
    }


    /**
     * Reads an English MMM dd, yyyy date as local midnight and returns epoch milliseconds, or 0
     * after a ParseException.
     */
    public static long parseMonthDayYearMillis(String date) {
        SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
        try {
            return format.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0L;
    }


    /**
     * Reads yyyy-MM-dd as midnight in the device zone; a parse failure returns 0, which matches
     * the epoch itself.
     */
    public static long parseIsoDateMillis(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat(isoDateFormat, Locale.ENGLISH);
        try {
            return sdf.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * Reads the display date-and-time pattern in the default zone and locale; the Calendar round
     * trip returns the same milliseconds as the parsed Date. Null or unparseable input gives 0.
     */
    public static long parseDisplayDateMillis(String dateStr) {
        long dateInMilliSeconds = 0;
        Date date;
        SimpleDateFormat dateFormat;
        try {
            if (dateStr != null) {
                dateFormat = new SimpleDateFormat(displayDateTimeFormat, Locale.getDefault());
                date = dateFormat.parse(dateStr);
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                dateInMilliSeconds = c.getTimeInMillis();
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in addAnHourInGivenDate : %s ", e.getMessage());
            }
        }
        return dateInMilliSeconds;
    }


    /**
     * month is zero-based, so 0 gives January in the default locale; an index past the array
     * throws.
     */
    public static String monthName(int month) {
        return new DateFormatSymbols().getMonths()[month];
    }


    /**
     * Writes a UTC utcMillisFormat timestamp in the device zone and appends a space and the
     * initials from timeZoneShortName; returns null on failure rather than "".
     */
    public static String notificationTimestamp(String utcDate) {
        String formattedTime = null;
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parseUtcDate(utcDate, utcMillisFormat));
            Date courseStartDate = calendar.getTime();
            SimpleDateFormat formatter = new SimpleDateFormat(notificationTimeFormat, Locale.US);
            formatter.setTimeZone(TimeZone.getDefault());
            formattedTime = formatter.format(courseStartDate);
            formattedTime = formattedTime.concat(" " + timeZoneShortName());
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception inside getNotificationTimeStampFormat() -> Error : " + e.getMessage());
            }
        }
        return formattedTime;
    }


    /**
     * Parses dateStr with pattern, adds delta milliseconds and writes it back with the same
     * pattern in the default zone; with pattern HH:mm, 10:15 plus 3,600,000 gives 11:15, and a
     * negative delta subtracts.
     */
    public static String addMillisToDate(String dateStr, long delta, String pattern) {
        Date date;
        SimpleDateFormat dateFormat;
        String nextDateTimeString = "";
        try {
            if (dateStr != null) {
                dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
                date = dateFormat.parse(dateStr);
                date.setTime(date.getTime() + delta);
                nextDateTimeString = dateFormat.format(date);
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in addAnHourInGivenDate : %s", e.getMessage());
            }
        }
        return nextDateTimeString;
    }

    /**
     * Like daysAgoDate but counted from date and without a catch, so a null date throws to the
     * caller.
     */
    public static Date minusDaysFromDate(Date date, int days) {
        Calendar cal = new GregorianCalendar();
        cal.setTime(date);
        cal.add(Calendar.DAY_OF_YEAR, -days);
        return cal.getTime();
    }


    /**
     * Returns milliseconds elapsed since a UTC timestamp after its fraction is replaced, positive
     * for the past; null or unparseable input gives 0.
     */
    public static long secondsSince(String date) {
        long time = 0;
        try {
            if (date != null) {
                date = date.split(Pattern.quote("."))[0] + millisSuffix;
                SimpleDateFormat fmt = new SimpleDateFormat(utcMillisFormat, Locale.ENGLISH);
                fmt.setTimeZone(TimeZone.getTimeZone(utcZoneId));
                time = millisElapsedSince(fmt.parse(date).getTime());
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e(" Exception Caught in calculateTillDateInSeconds " + e.getMessage());
            }
        }
        return time;
    }

    /**
     * Writes the date one month back as MM/dd/yyyy; returns null only when an exception occurs.
     */
    public static String previousMonthDate() {
        String date;
        try {
            Calendar cal = new GregorianCalendar();
            cal.setTime(new Date());
            // Calendar.add clamps the day to the new month's length, so the 31st becomes the 30th
            // when the previous month has 30 days.
            cal.add(Calendar.MONTH, -1);
            date = formatDateWithPattern(cal.getTime(), usDateFormat);
        } catch (Exception e) {
            date = null;
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in getPreviousMonthFromCurrentData :%s", e.getMessage());
            }
        }
        return date;
    }


    /**
     * Subtracts date from the current time, so a future date gives a negative result.
     */
    public static long millisElapsedSince(long date) {
        long time = 0;
        try {
            long currentTime = System.currentTimeMillis();
            time = currentTime - date;
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in calculateTimeAgo : %s", e.getMessage());
            }
        }
        return time;
    }

    public static Date date90DaysAgo() {
        // Keeps the current time of day on the day 90 days back.
        return daysAgoDate(90);
    }

    /**
     * Reads the fields in the device zone with seconds set to zero; at 10:05:20, a selection of
     * 10:05 becomes 10:05:00, which is before now, and returns false.
     */
    public static boolean isDateTimeNotInPast(int selectedYear, int selectedMonth, int selectedDay, int selectedHour, int selectedMinute) {
        Date selectedDateTime;
        Date nowDateTime;
        selectedDateTime = new GregorianCalendar(selectedYear,
                selectedMonth,
                selectedDay,
                selectedHour,
                selectedMinute).getTime();      // month is zero-based
        nowDateTime = new Date(); // Current date/time
        // An exact match with now counts as not in the past.
        return !nowDateTime.after(selectedDateTime);
    }


    public static String todayDisplayDate() {
        // Today's date in the default locale and zone.
        SimpleDateFormat sdf = new SimpleDateFormat(displayDateFormat,
                Locale.getDefault());
        return sdf.format(new Date());
    }


    /**
     * True when now is strictly after the UTC date; null or unparseable input makes setTime throw
     * and returns false.
     */
    public static boolean isPastDate(String utcDate, String format) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parseUtcDate(utcDate, format));
            Date courseStartDate = calendar.getTime();
            Date currentDate = new Date();
            return currentDate.after(courseStartDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Writes a UTC timestamp as day, month and year with a comma, in the device zone; any failure
     * gives "".
     */
    public static String formatDisplayDateCommaUtc(String utcDate, String currentFormat) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parseUtcDate(utcDate, currentFormat));
            Date courseStartDate = calendar.getTime();
            SimpleDateFormat formatter = new SimpleDateFormat(displayDateCommaFormat, Locale.US);
            formatter.setTimeZone(TimeZone.getDefault());
            return formatter.format(courseStartDate);

        } catch (Exception e) {
            return "";
        }
    }


    /**
     * True while now is not past the UTC timestamp, including equality; unlike isUtcDateBeforeNow,
     * a parse failure or null input also gives true.
     */
    public static boolean isUtcDateNotElapsed(String utcDate) {
        try {
            SimpleDateFormat timeFormat = new SimpleDateFormat(utcMillisFormat, Locale.ENGLISH);
            timeFormat.setTimeZone(TimeZone.getTimeZone(utcZoneId));
            Date courseEndDate = timeFormat.parse(utcDate);
            Date currentDate = new Date();
            return !(currentDate.getTime() > courseEndDate.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    /**
     * Reads the timestamp as device-local time, not UTC, and writes it in the same zone, so the
     * calendar date in the text stays unchanged.
     */
    public static String formatDisplayDateFromTimestamp(String timestamp, String pattern) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parseDateInDefaultZone(timestamp, pattern));
            Date courseStartDate = calendar.getTime();
            SimpleDateFormat formatter = new SimpleDateFormat(displayDateCommaFormat, Locale.US);
            formatter.setTimeZone(TimeZone.getDefault());
            return formatter.format(courseStartDate);
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * Compares only the day of the month in the device zone, so the 5th of two different months or
     * years matches; a ts2 of 0 gives false, while a ts1 of 0 is compared.
     */
    public static boolean isSameDayOfMonth(long ts1, long ts2) {
        if (ts2 == 0) return false;
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ts1);
        int dayOfMonth1 = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.setTimeInMillis(ts2);
        int dayOfMonth2 = calendar.get(Calendar.DAY_OF_MONTH);
        return (dayOfMonth1 == dayOfMonth2);
    }


    public static String formatDateTimeDefault(String datetime) {
        // Input must match yyyy-MM-dd HH:mm:ss; the .000Z that parseUtcDate appends is ignored
        // after the seconds.
        return formatDateTimeWithPattern(datetime, dateTimeFormat);
    }


    /**
     * True when the yyyy-MM-dd date is today or later in the device zone; null or unparseable text
     * gives false.
     */
    public static boolean isDateTodayOrLater(String dateToCompare) {
        boolean result = false;
        try {
            if (dateToCompare != null) {
                SimpleDateFormat dateTimeFormat = new SimpleDateFormat(isoDateFormat, Locale.ENGLISH);
                // Formatting and reparsing now truncates it to local midnight, so the time of day
                // does not affect the comparison.
                Date todayDate = dateTimeFormat.parse(dateTimeFormat.format(new Date()));
                Date startDate = new SimpleDateFormat(isoDateFormat, Locale.ENGLISH).parse(dateToCompare);
                if ((todayDate != null) && (startDate != null)) {
                    result = (todayDate.equals(startDate) || todayDate.before(startDate));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Reads the text as UTC and writes the display date-and-time pattern; the output formatter has
     * no zone set, so it uses the device zone.
     */
    public static String formatDateTimeWithPattern(String datetime, String currentFormat) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parseUtcDate(datetime, currentFormat));
            Date courseStartDate = calendar.getTime();
            SimpleDateFormat formatter = new SimpleDateFormat(displayDateTimeFormat, Locale.US);
            return formatter.format(courseStartDate);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss in dateTimeZone, or in UTC when it is null, and writes it with
     * the default locale's date-time style in the device zone.
     */
    public static String formatDateTimeLocalized(String sourceDate, TimeZone dateTimeZone) {
        String formatTime = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            if (dateTimeZone != null) {
                sdf.setTimeZone(dateTimeZone);
            } else {
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            }

            Date date = sdf.parse(sourceDate);
            formatTime = DateFormat.getDateTimeInstance().format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatTime;
    }


    /**
     * Reads a UTC timestamp and writes dd MMM yyyy in the device zone; any failure gives "".
     */
    public static String formatDisplayDateInZone(String utcDate, String currentFormat) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parseUtcDate(utcDate, currentFormat));
            Date courseStartDate = calendar.getTime();
            SimpleDateFormat formatter = new SimpleDateFormat(displayDateFormat, Locale.US);
            formatter.setTimeZone(TimeZone.getDefault());
            return formatter.format(courseStartDate);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Parses a UTC utcMillisFormat timestamp but writes the compact form with no zone set, so the
     * digits show device-local time and carry no zone marker.
     */
    public static String toCompactIsoUtc(String date) {
        String isoDate = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(utcMillisFormat, Locale.ENGLISH);
            formatter.setTimeZone(TimeZone.getTimeZone(utcZoneId));
            Date parsedDate = formatter.parse(date);
            SimpleDateFormat sdf = new SimpleDateFormat(compactIsoFormat, Locale.ENGLISH);
            isoDate = sdf.format(parsedDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isoDate;
    }


    /**
     * English month abbreviations in the device zone; a null date throws.
     */
    public static String formatDisplayDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(displayDateFormat, Locale.ENGLISH);
        return sdf.format(date);
    }

    /**
     * Tries each input pattern in turn and formats the first successful parse, as dd MMM yyyy when
     * isDisplayFormat is true or as dd/MM/yyyy otherwise, in the device zone.
     */
    public static String convertCourseDate(String inputDateStr, TimeZone responseTimeZone, boolean isDisplayFormat) {
        String requiredFormat = "";
        try {
            List<SimpleDateFormat> inputFormats = new ArrayList<>();
            inputFormats.add(new SimpleDateFormat(displayDateTimeFormat, Locale.ENGLISH));
            inputFormats.add(new SimpleDateFormat(utcMillisFormat, Locale.ENGLISH));
            inputFormats.add(new SimpleDateFormat(compactIsoFormat, Locale.ENGLISH));
            inputFormats.add(new SimpleDateFormat(utcFormat, Locale.ENGLISH));
            inputFormats.add(new SimpleDateFormat(isoOffsetFormat, Locale.ENGLISH));
            // dateTimeZoneFormat precedes dateTimeFormat, and isoOffsetFormat precedes
            // isoLocalDateTimeFormat, because parsing stops at the end of the pattern; the shorter
            // pattern would match the prefix and drop the zone.
            inputFormats.add(new SimpleDateFormat(dateTimeZoneFormat, Locale.ENGLISH));
            inputFormats.add(new SimpleDateFormat(dateTimeFormat, Locale.ENGLISH));
            inputFormats.add(new SimpleDateFormat(isoLocalDateTimeFormat, Locale.ENGLISH));
            inputFormats.add(new SimpleDateFormat(isoDotSecondsFormat, Locale.ENGLISH));
            inputFormats.add(new SimpleDateFormat(spacedDateTimeFormat, Locale.ENGLISH));
            for (SimpleDateFormat inputFormat : inputFormats) {
                try {
                    // The zone applies to patterns that read no zone from the text; with a null
                    // responseTimeZone the text is taken as UTC.
                    if (responseTimeZone != null) {
                        inputFormat.setTimeZone(responseTimeZone);
                    } else {
                        inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    }
                    Date inputDate = inputFormat.parse(inputDateStr);
                    requiredFormat = isDisplayFormat ? formatDisplayDateDefault(inputDate) : formatSlashDate(inputDate);
                    // Stops at the first pattern that parses; if none do, the result stays "".
                    break;
                } catch (Exception innerException) {
                    if (EdDataConstant.DEBUG) {
                        Timber.e("Exception caught in convertDateForCourse ==>> " + innerException.getMessage());
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in convertDateForCourse ==>> " + e.getMessage());
            }
        }

        return requiredFormat;
    }


    /**
     * dd MMM yyyy in English for 90 days back, or null when daysAgoDate returns null.
     */
    public static String date90DaysAgoDisplay() {
        SimpleDateFormat sdf = new SimpleDateFormat(displayDateFormat, Locale.ENGLISH);
        Date date90DaysAgo = daysAgoDate(90);
        if (date90DaysAgo != null) {
            return sdf.format(date90DaysAgo);
        }
        return null;
    }


    /**
     * Writes epoch milliseconds in UTC with millisecond precision, so the literal Z matches the
     * digits.
     */
    public static String formatUtcMillis(long time) {
        try {
            SimpleDateFormat utcSdf = new SimpleDateFormat(utcMillisFormat, Locale.ENGLISH);
            utcSdf.setTimeZone(TimeZone.getTimeZone(utcZoneId));
            return utcSdf.format(new Date(time));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Reads a UTC timestamp through parseUtcDate and writes hh:mm aa in the device zone; any
     * failure gives "".
     */
    public static String formatTime12h(String date, String dateFormat) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parseUtcDate(date, dateFormat));
            Date courseStartDate = calendar.getTime();
            SimpleDateFormat formatter = new SimpleDateFormat(time12hFormat, Locale.US);
            formatter.setTimeZone(TimeZone.getDefault());
            return formatter.format(courseStartDate);

        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Converts a 12-hour time with marker into HH:mm, so 07:45 PM gives 19:45; markers are read in
     * the default locale. Null or unparseable input gives "".
     */
    public static String convertTo24HourFormat(String timeString) {
        String result = "";
        try {
            if (timeString != null) {
                SimpleDateFormat inputFormat = new SimpleDateFormat(time12hFormat, Locale.getDefault());
                SimpleDateFormat outputFormat = new SimpleDateFormat(hourMinuteFormat, Locale.getDefault());
                Date parsedTime = inputFormat.parse(timeString);
                result = outputFormat.format(parsedTime);
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in convertTimeTo24HoursFormat : %s", e.getMessage());
            }
        }
        return result;
    }

    /**
     * Reads and writes in UTC, so the clock fields do not shift between the two patterns; null
     * input or a failure returns null.
     */
    public static String getRequiredDateFormatForMlp(String date, String requiredFormat) {
        try {
            if (date != null) {
                SimpleDateFormat sourceFormat = new SimpleDateFormat(utcMillisFormat, Locale.ENGLISH);
                sourceFormat.setTimeZone(TimeZone.getTimeZone(utcZoneId));
                SimpleDateFormat destinationFormat = new SimpleDateFormat(requiredFormat, Locale.ENGLISH);
                destinationFormat.setTimeZone(TimeZone.getTimeZone(utcZoneId));
                Date dateObject = sourceFormat.parse(date);
                return destinationFormat.format(dateObject);
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in getRequiredDateFormatForMLP :" + e.getMessage());
            }
        }
        return null;
    }


    /**
     * month is zero-based and the fields are read in the device zone, then written in zone, so
     * with a device two hours ahead of UTC and zone UTC, hour 10 prints as 08:00. A null zone
     * keeps the device zone.
     */
    public static String formatDateTimeFromParts(int year, int month, int day, int hour, int minute, TimeZone zone) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateTimeFormat, Locale.ENGLISH);
        if (zone != null) {
            sdf.setTimeZone(zone);
        } else {
            sdf.setTimeZone(TimeZone.getDefault());
        }
        Date date = new Date(new GregorianCalendar(year, month, day, hour, minute).getTimeInMillis());
        return sdf.format(date);
    }


    /**
     * Reads a utcMillisFormat timestamp as device-local time and writes dd MMM yyyy in the same
     * zone; any failure gives "".
     */
    public static String formatStringAsDisplayDate(String timestamp) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parseDateInDefaultZone(timestamp, utcMillisFormat));
            Date courseStartDate = calendar.getTime();
            SimpleDateFormat formatter = new SimpleDateFormat(displayDateFormat, Locale.US);
            formatter.setTimeZone(TimeZone.getDefault());
            return formatter.format(courseStartDate);
        } catch (Exception e) {
            return "";
        }
    }


    public static String currentUtcDateTime() {
        // Current instant in UTC with seconds precision, separated by a space.
        SimpleDateFormat format = new SimpleDateFormat(dateTimeFormat, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone(utcZoneId));
        return format.format(new Date(System.currentTimeMillis()));
    }


    /**
     * Parses utcMillisFormat in the default zone and locale, not UTC, and writes dd/MM/yyyy;
     * returns null on failure.
     */
    public static String convertToSubmissionDate(String dateString) {
        String result = null;
        try {
            SimpleDateFormat simpleDateFormatForProjectSubmission = new SimpleDateFormat(slashDateFormat);
            result = simpleDateFormatForProjectSubmission.format(new SimpleDateFormat(utcMillisFormat).parse(dateString));
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in getDateForProjectSubmission :" + e.getMessage());
            }
        }
        return result;
    }


    public static String currentUtcIsoTime() {
        // Current instant in UTC without milliseconds, formatted in the English locale.
        SimpleDateFormat format = new SimpleDateFormat(utcFormat, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone(utcZoneId));
        return format.format(new Date(System.currentTimeMillis()));
    }


    public static String formatDisplayDateDefault(Date date) {
        // Default locale and zone; convertCourseDate uses it for the display form.
        return new SimpleDateFormat(displayDateFormat, Locale.getDefault()).format(date);
    }


    /**
     * Writes date in the pattern sdf with Locale.US; an invalid pattern or a null date is caught
     * and gives "".
     */
    public static String formatDateWithPattern(Date date, String sdf) {
        String formattedDate = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(sdf, Locale.US);
            formattedDate = dateFormat.format(date);
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in dateToStringWithPattern :%s", e.getMessage());
            }
        }
        return formattedDate;
    }


    public static String formatSlashDate(Date date) {
        // dd/MM/yyyy in the default locale and zone; convertCourseDate uses it for the non-display
        // form.
        return new SimpleDateFormat(slashDateFormat, Locale.getDefault()).format(date);
    }


    /**
     * month is zero-based and midnight is taken in the device zone, then written in zone; with a
     * device two hours ahead of UTC and zone UTC, midnight is 22:00 on the previous day, so the
     * previous date is printed.
     */
    public static String formatDateFromParts(int year, int month, int day, TimeZone zone) {
        SimpleDateFormat sdf = new SimpleDateFormat(isoDateFormat, Locale.ENGLISH);
        if (zone != null) {
            sdf.setTimeZone(zone);
        } else {
            sdf.setTimeZone(TimeZone.getDefault());
        }
        Date date = new Date(new GregorianCalendar(year, month, day).getTimeInMillis());
        return sdf.format(date);
    }


    /**
     * Date part from 90 days ago joined to the current local time and offset from
     * currentIsoTimeWithZone; null when daysAgoDate returns null.
     */
    public static String date90DaysAgoWithZone() {
        SimpleDateFormat sdf = new SimpleDateFormat(isoDateFormat, Locale.ENGLISH);
        Date date90DaysAgo = daysAgoDate(90);
        if (date90DaysAgo != null) {
            return sdf.format(date90DaysAgo) + currentIsoTimeWithZone();
        }
        return null;
    }


    /**
     * Epoch milliseconds of a UTC utcMillisFormat timestamp, or 0 when parsing fails.
     */
    public static long parseUtcMillis(String date) {
        try {
            SimpleDateFormat utcSdf = new SimpleDateFormat(utcMillisFormat, Locale.ENGLISH);
            utcSdf.setTimeZone(TimeZone.getTimeZone(utcZoneId));
            Date devdate = utcSdf.parse(date);
            return devdate.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    public static String currentUtcMillisString() {
        // In UTC, so the digits match the literal 'Z'.
        return currentUtcTime();
    }


    /**
     * month is zero-based; the result counts full years completed as of today in the device zone.
     */
    public static int calculateAge(int year, int month, int day) {
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        // Only the date fields are set and the time of day stays at now, which the month and day
        // comparison below ignores.
        dob.set(year, month, day);

        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

        // Comparing month and day lowers the age by one while this year's birthday is still ahead.
        // Example: the birthday falls later this year than today, so 30 - 1 = 29 for someone
        // born 30 calendar years ago.
        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }

        return age;
    }

    public static String formatDateWithZone(Date date) {
        // Date part of date joined to the current local time and offset, not to the time of day
        // stored in date.
        return new SimpleDateFormat(isoDateFormat, Locale.getDefault()).format(date) + currentIsoTimeWithZone();
    }


    public static String todaySlashDate() {
        // Today as dd/MM/yyyy in the default locale and zone.
        return new SimpleDateFormat(slashDateFormat, Locale.getDefault()).format(new Date());
    }


    /**
     * Returns epoch milliseconds of a yyyy-MM-dd date at local midnight, -1 for null input and 0
     * when parsing fails, so callers can tell the two cases apart.
     */
    public static long parseDateMillis(String date) {
        long  dateInMilliSeconds =-1;
        Date mDate;
        SimpleDateFormat dateFormat;
        try {
            if (date != null) {
                dateFormat = new SimpleDateFormat(isoDateFormat, Locale.ENGLISH);
                try {
                    mDate = dateFormat.parse(date);
                    dateInMilliSeconds = mDate.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                    dateInMilliSeconds=0;
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception inside getTimeInMilliSeconds() ==>> Error : " + e.getMessage());
            }
        }
        return dateInMilliSeconds;
    }


    public static String formatCurrentWithPattern(String sdf) {
        // Current instant in the given pattern, default locale and zone.
        return new SimpleDateFormat(sdf, Locale.getDefault()).format(new Date());
    }


    /**
     * Builds initials from the default zone's display name by taking the first letter of each
     * space-separated word, so Central European Standard Time gives CEST.
     */
    public static String timeZoneShortName() {
        String shortName = "";
        try {
            String fullName = TimeZone.getDefault().getDisplayName();
            String[] list = fullName.split(" ");
            if (list.length > 0) {
                StringBuilder shortBuilder = new StringBuilder();
                for (String aList : list) {
                    // An empty word, such as from two spaces in a row, makes charAt throw; the
                    // catch then leaves "".
                    shortBuilder.append(aList.charAt(0));
                }
                shortName = shortBuilder.toString();
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in getTimeZoneShortName :" + e.getMessage());
            }
        }
        return shortName;
    }


    /**
     * Rounds the current device time up to the next half hour and writes it with the display
     * date-and-time pattern in zoneId.
     */
    public static String nextHalfHourTime(String zoneId) {
        Date currentDateTime = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDateTime);
        int minute = calendar.get(Calendar.MINUTE);
        // Round up to the next multiple of 30
        int remainder = minute % 30;
        if (remainder > 0) {
            // At minute 47 the remainder is 17, so 13 minutes are added and the result lands on
            // the next hour.
            calendar.add(Calendar.MINUTE, 30 - remainder);
        } else {
            // If exactly on a 30-minute boundary, move to the next block
            calendar.add(Calendar.MINUTE, 30);
        }
        // Seconds are not reset, but the output pattern holds no seconds.
        Date nextHalfHourDateTime = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat(displayDateTimeFormat, Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone(zoneId));
        return sdf.format(nextHalfHourDateTime);
    }


    public static String currentUtcTime() {
        // Current instant in UTC with milliseconds; currentUtcMillisString returns this value.
        SimpleDateFormat utcSdf = new SimpleDateFormat(utcMillisFormat, Locale.ENGLISH);
        utcSdf.setTimeZone(TimeZone.getTimeZone(utcZoneId));
        return utcSdf.format(new Date());
    }


    public static String currentIsoTimestamp() {
        // The pattern ends in a literal 'Z', so the zone is set to UTC.
        SimpleDateFormat utcSdf = new SimpleDateFormat(utcFormat, Locale.getDefault());
        utcSdf.setTimeZone(TimeZone.getTimeZone(utcZoneId));
        return utcSdf.format(new Date());
    }

    public static String previousDayUtcDateTime() {
        String date = null;
        try {
            Calendar yesterday = new GregorianCalendar();
            yesterday.setTime(new Date());
            yesterday.add(Calendar.DAY_OF_YEAR, -1);
            // Formatted in UTC so the digits match the 'Z'.
            date = formatUtcMillis(yesterday.getTimeInMillis());
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in getUtcPreviousDateTime :%s", e.getMessage());
            }
        }
        return date;
    }


    /**
     * Current local time in the device zone with an English locale.
     */
    public static String currentDateTimeEnglish() {
        SimpleDateFormat sdf = new SimpleDateFormat(dateTimeFormat, Locale.ENGLISH);
        return sdf.format(new Date());
    }


    /**
     * Reads the leading digits of date as a year and returns it; any failure falls back to the
     * current year.
     */
    public static int parseYear(String date) {
        int year;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(yearFormat);
            // Parsing with yyyy alone stops at the first non-digit, so any text after the year is
            // ignored.
            year = Integer.parseInt(dateFormat.format(dateFormat.parse(date)));
        } catch (Exception e) {
            e.printStackTrace();
            year = Calendar.getInstance().get(Calendar.YEAR);
        }
        return year;
    }


    /**
     * Returns 0 only if the clock call throws.
     */
    public static long currentTimeMillisSafe() {
        long currentTimeMillis = 0;
        try {
            currentTimeMillis = System.currentTimeMillis();
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in getCurrentTimeMillis ==>> %s", e.getMessage());
            }
        }
        return currentTimeMillis;
    }


    /**
     * Parses utcMillisFormat in the default zone and writes only the year in the same zone, so the
     * year in the text comes back unchanged; null or a failure gives null.
     */
    public static String extractYear(String date) {
        String yearFromTimeStamp = null;
        try {
            if (date != null) {
                SimpleDateFormat inputDateFormat = new SimpleDateFormat(utcMillisFormat);
                Date d = inputDateFormat.parse(date);

                // Format the date to show only the year.
                SimpleDateFormat outputDateFormat = new SimpleDateFormat(yearFormat);
                yearFromTimeStamp = outputDateFormat.format(d);
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in getYearFromTimeStamp :" + e.getMessage());
            }
        }
        return yearFromTimeStamp;
    }

}
