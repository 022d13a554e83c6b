/*
 * Writes a one-event calendar invite as an .ics text file for a Card. writeCalendarInvite parses
 * the card's stream start time, sets the end 30 minutes later, asks createInviteFile for the file,
 * then writes a VCALENDAR with one VTIMEZONE and one VEVENT. toIcsUtc, formatUtcOffset and
 * escapeText format the times, the zone offset and the free-text fields.
 */
package com.galvatro.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.enums.StorageDirectory;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import timber.log.Timber;

public class CalendarEventUtil {
    public static final String INVITE_FILE_PREFIX = "Invite_";
    public static final String ICS_FILE_EXTENSION = ".ics";

    public static File createInviteFile(Context context, Card card) {
        File root;
        File inviteFile = null;
        try {
            // Files go in the app's "others" storage directory, one per card id, so writing an
            // invite for the same card again reuses the same path.
            root = StorageUtility.getStorageDirectory(context, StorageDirectory.others);

            inviteFile = new File(root.getPath() + File.separator + INVITE_FILE_PREFIX + card.id + ICS_FILE_EXTENSION);
            // createNewFile returns false when the file already exists; that is not an error,
            // because the FileWriter later truncates and rewrites it.
            boolean fileCreated = inviteFile.createNewFile();
            if(EdDataConstant.DEBUG) {
                Timber.d("File Created ==>> " + fileCreated);
            }
        } catch (Exception e){
            if(EdDataConstant.DEBUG) {
                Timber.e( "Exception Caught ==>> " + e.getMessage());
            }
            e.printStackTrace();
        }
        return inviteFile;
    }

    private boolean hasPermission4(Context context, String permission) {
        if(EdDataConstant.DEBUG) {
            Timber.d("hasPermission() => permission : " + permission);
        }
        try {
            int res = context.checkCallingOrSelfPermission(permission);
            return (res == PackageManager.PERMISSION_GRANTED);
        } catch (Exception e) {
            if(EdDataConstant.DEBUG) {
                Timber.d("Exception caught while verifying permission ==>> " + e.getMessage());
            }
        }
        return true;
    }

    public static File writeCalendarInvite(Context context, Card card, String schedule) {
        File inviteFile = null;
        BufferedWriter bw = null;
        try {
            // The start time comes from card.videoStream, so this throws, and the method returns
            // null, when the card has no stream.
            long staTime=  DateTimeUtil.parseUtcMillis(card.videoStream.startTime);
            String startTime = toIcsUtc(staTime);
            // Adds 30 minutes (30 × 60000 = 1,800,000 ms) to get the event's end.
            staTime= staTime+30*60000;
            String endTime= toIcsUtc(staTime);
            inviteFile = createInviteFile(context, card);

            FileWriter fileWriter = new FileWriter(inviteFile.getAbsoluteFile());
            bw = new BufferedWriter(fileWriter);

            bw.write("BEGIN:VCALENDAR\n");
            bw.write("VERSION:2.0\n");
            bw.write("X-WR-CALNAME:Calendar_Name\n");
            bw.write("CALSCALE:GREGORIAN\n");
            // The zone block uses the default zone's raw offset for both FROM and TO, so it
            // describes standard time only, with no daylight-saving rule.
            bw.write("BEGIN:VTIMEZONE\n");
            bw.write(String.format("TZID:(%s)\n", TimeZone.getDefault().getID()));
            bw.write("BEGIN:STANDARD\n");
            bw.write(String.format("TZOFFSETFROM:%s\n", formatUtcOffset(TimeZone.getDefault().getRawOffset())));
            bw.write(String.format("TZOFFSETTO:%s\n", formatUtcOffset(TimeZone.getDefault().getRawOffset())));
            bw.write("END:STANDARD\n");
            bw.write("END:VTIMEZONE\n");
            bw.write("BEGIN:VEVENT\n");
            bw.write(String.format("DTSTART:%s\n", startTime));
            bw.write(String.format("DTEND:%s\n", endTime));
            bw.write(String.format("SUMMARY:%s\n", escapeText(card.message)));
            bw.write(String.format("DESCRIPTION:%s\n", escapeText(schedule)));
            bw.write("END:VEVENT\n");
            bw.write("END:VCALENDAR\n");

            bw.close();
            // Clearing the reference after a successful close keeps the finally block from closing
            // the writer a second time.
            bw = null;
            return inviteFile;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    private static String toIcsUtc(long millis) {
        SimpleDateFormat format = new SimpleDateFormat(DateTimeUtil.compactIsoFormat + "'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone(DateTimeUtil.utcZoneId));
        return format.format(new Date(millis));
    }

    /**
     * Converts milliseconds to a ±HHMM string, e.g. -18000000 gives 300 minutes and "-0500", and
     * 19800000 gives 330 minutes and "+0530".
     */
    private static String formatUtcOffset(int offsetMillis) {
        int minutes = Math.abs(offsetMillis) / 60000;
        return String.format(Locale.US, "%s%02d%02d", offsetMillis < 0 ? "-" : "+", minutes / 60, minutes % 60);
    }

    private static String escapeText(String text) {
        if (text == null) {
            return null;
        }
        // Backslashes are escaped first so the backslashes added afterwards are not doubled, and
        // "\r\n" is handled before lone "\n" or "\r" so it becomes a single "\n"; e.g. "a;b\r\nc"
        // becomes "a\;b\nc".
        return text.replace("\\", "\\\\").replace(";", "\\;").replace(",", "\\,")
                .replace("\r\n", "\\n").replace("\n", "\\n").replace("\r", "\\n");
    }
}
