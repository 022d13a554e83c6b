/*
 * Converts between Date values, epoch milliseconds and strings in fixed year-month-day patterns,
 * and moves parsed dates to month, year and weekday boundaries. Each formatter and parser builds a
 * new SimpleDateFormat with Locale.US on every call, so no formatter instance is shared. Most
 * string formatters go through formatDateWithPattern, which returns an empty string on failure.
 * Parsers return null or -1 on failure, and the boundary methods fall back to the current time
 * when their input cannot be parsed.
 */
package com.galvatro.util.RichTextEditorUtil;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

public class DateUtil {

	public static Date parseTimeOfDay(String value) {
		Date date = null;
		try {
			// Only hours, minutes and seconds come from the input; SimpleDateFormat fills the date
			// fields with its epoch-day defaults, and null is returned on any failure.
			SimpleDateFormat dateformat = new SimpleDateFormat("HH:mm:ss", Locale.US);

			date = dateformat.parse(value);
		} catch (Exception e) {
		}
		return date;
	}

	/**
	 * @see Long#parseLong(String)
	 */
	public static String formatEpochMillis(long millisValue) {

		try {
			// Unlike the other methods, this uses the JVM default locale, style and time zone;
			// failures print a stack trace and return null.
			DateFormat df = DateFormat.getDateTimeInstance();
			String dateStr = String.valueOf(millisValue);

			Date date = new Date(Long.parseLong(dateStr));
			return (df.format(date));
		}

		catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}

	}

	/**
	 * Splits the date into its year, month and day parts.
	 */
	public static String[] splitDateParts(Date date) {
		// The array always has three slots; a null date makes formatDate return an empty string,
		// so no tokens are read and all three entries stay null.
		String[] strDates = new String[3];
		String strDate = formatDate(date);
		StringTokenizer st = new StringTokenizer(strDate, "-");
		int count = 0;
		while (st.hasMoreTokens()) {
			strDates[count] = st.nextToken();
			count++;
		}
		return strDates;
	}

	public static String toIsoSeparator(String strDate) {
		// Every space is replaced, not only the one between date and time.
		return strDate.replace(" ", "T");
	}

	public static String formatIsoDateTime(Date date) {
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
			return toIsoSeparator(dateFormat.format(date));
		} catch (Exception ignored) {
			// A null date makes format throw, which surfaces here as an empty string.
			return "";
		}
	}

	public static String formatDateTime(Date date) {
		return formatDateWithPattern(date, "yyyy-MM-dd HH:mm:ss");
	}

	public static String formatDate(Date date) {
		return formatDateWithPattern(date, "yyyy-MM-dd");
	}

	public static String formatDateMinutes(Date date) {
		return formatDateWithPattern(date, "yyyy-MM-dd HH:mm");
	}

	public static String formatDateWithPattern(Date date, String pattern) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
			// A null date or an invalid pattern both end in the empty string below, so callers
			// cannot tell the two apart.
			return sdf.format(date);
		} catch (Exception e) {
		}
		return "";
	}

	public static String formatTimeOfDay(Date date) {
		return formatDateWithPattern(date, "HH:mm:ss");
	}

	public static long currentTimeMillis() {
		Date date = new Date();
		return date.getTime();
	}

	public static Date addToDate(Date currentDate, int timeUnit, int period) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(currentDate);

		// timeUnit is a Calendar field constant such as Calendar.MONTH, and a negative period
		// moves backward.
		calendar.add(timeUnit, period);

		return calendar.getTime();
	}

	public static Date getMonthStart(String month) {
		Date date = null;
		SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM", Locale.US);

		try {
			date = dateformat.parse(month);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Calendar calendar = Calendar.getInstance();
		if (date != null) {
			calendar.setTime(date);
		}
		// Adding zero days leaves the parsed first day of the month at midnight unchanged.
		calendar.add(Calendar.DAY_OF_MONTH, 0);

		return calendar.getTime();
	}

	public static Date getMonthEnd(String month) {
		Date date = null;
		SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM", Locale.US);

		try {
			date = dateformat.parse(month);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Calendar calendar = Calendar.getInstance();
		if (date != null) {
			calendar.setTime(date);
		}

		// This moves to the first of the next month and steps back one day, giving the last day of
		// the input month at midnight; month 02 of a leap year yields day 29.
		calendar.add(Calendar.MONTH, 1);
		calendar.add(Calendar.DAY_OF_MONTH, -1);

		return calendar.getTime();
	}

	public static Date now() {
		return new Date();
	}

	public static String getToday() {
		return formatDateWithPattern(new Date(), "yyyy-MM-dd");
	}

	public static String getCurrentTimestamp() {
		return formatDateWithPattern(new Date(), "yyyy-MM-dd HH:mm:ss:SSS");
	}

	public static long minutesSince(long lastUpdatedTimeStampMillis) {
		return minutesBetween(System.currentTimeMillis(), lastUpdatedTimeStampMillis);
	}

	public static long minutesBetween(long fromTimeStampMillis, long toTimeStampMillis) {
		// Integer division truncates toward zero, so a gap of 150000 ms gives 2 minutes, and a
		// later second argument gives a negative result.
		return (fromTimeStampMillis - toTimeStampMillis) / (60 * 1000);
	}

	public static long parseDateTimeMillis(String resultDateStr) {
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
			// This parse overload returns null instead of throwing, so failure reaches the catch
			// through the NullPointerException from getTime; trailing text after the pattern is
			// ignored.
			Date d = dateFormat.parse(resultDateStr, new ParsePosition(0));
			return d.getTime();
		} catch (Exception ignored) {
			return -1;
		}
	}

	public static long parseDateMillis(String resultDateStr) {
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
			Date d = dateFormat.parse(resultDateStr, new ParsePosition(0));
			return d.getTime();
		} catch (Exception ignored) {
			return -1;
		}
	}

	public static Date getWeekdayDate(String week, int day) {
		Date date = null;
		SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

		try {
			date = dateformat.parse(week);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Calendar calendar = Calendar.getInstance();
		if (date != null) {
			calendar.setTime(date);
		}

		// Calendar day constants run from SUNDAY=1 to SATURDAY=7; setting one moves within the
		// week as the default locale defines it, and the next line then returns the following day.
		calendar.set(Calendar.DAY_OF_WEEK, day);
		calendar.add(Calendar.DAY_OF_MONTH, 1);

		return calendar.getTime();
	}

	public static Date getYearStart(String year) {
		Date date = null;
		SimpleDateFormat dateformat = new SimpleDateFormat("yyyy", Locale.US);

		try {
			date = dateformat.parse(year);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Calendar calendar = Calendar.getInstance();
		if (date != null) {
			calendar.setTime(date);
		}
		// Adding zero days keeps the parsed 1 January at midnight.
		calendar.add(Calendar.DAY_OF_YEAR, 0);

		return calendar.getTime();
	}

	public static Date getYearEnd(String year) {
		Date date = null;
		SimpleDateFormat dateformat = new SimpleDateFormat("yyyy", Locale.US);

		try {
			date = dateformat.parse(year);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Calendar calendar = Calendar.getInstance();
		if (date != null) {
			calendar.setTime(date);
		}

		// One year forward and then one day back lands on 31 December of the input year.
		calendar.add(Calendar.YEAR, 1);
		calendar.add(Calendar.DAY_OF_MONTH, -1);

		return calendar.getTime();
	}

	public static Date parseDateTimeOrNull(String resultDateStr) {
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
			// This overload throws ParseException on unparsable input, which the catch turns into
			// null.
			return dateFormat.parse(resultDateStr);
		} catch (Exception ignored) {
			return null;
		}
	}

	public static Date parseDateOrNull(String resultDateStr) {
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
			return dateFormat.parse(resultDateStr, new ParsePosition(0));
		} catch (Exception ignored) {
			return null;
		}
	}

	public static Date parseCompactDate(String resultDateStr) {
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
			// The input must be eight contiguous digits for year, month and day; a failed parse
			// gives null without reaching the catch.
			return dateFormat.parse(resultDateStr, new ParsePosition(0));
		} catch (Exception ignored) {
			return null;
		}
	}
}
