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
import java.util.TimeZone;

import timber.log.Timber;

public class CalendarEventUtil {
    public static final String INVITE_FILE_PREFIX = "Invite_";
    public static final String ICS_FILE_EXTENSION = ".ics";

    /**
     * Creates an empty Invite_<id>.ics in the "others" storage directory; an existing file is
     * kept, and null is returned only when building the path fails.
     */
    public static File createInviteFile(Context context, Card card) {
        File root;
        File inviteFile = null;
        try {
            root = StorageUtility.getStorageDirectory(context, StorageDirectory.others);

            inviteFile = new File(root.getPath() + File.separator + INVITE_FILE_PREFIX + card.id + ICS_FILE_EXTENSION);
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

    /**
     * Returns true when the permission check itself throws, so errors are treated as granted.
     */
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

    /**
     * Writes a one-event iCalendar file lasting 30 minutes from the stream start; any failure
     * returns null.
     */
    public static File writeCalendarInvite(Context context, Card card, String schedule) {
        File inviteFile = null;
        try {
            String startTime = DateTimeUtil.toCompactIsoUtc(card.videoStream.startTime);
            long staTime=  DateTimeUtil.parseUtcMillis(card.videoStream.startTime);
            // 30 * 60000 ms = 1,800,000 ms, the fixed 30-minute event length.
            staTime= staTime+30*60000;
            String endTime= DateTimeUtil.toCompactIsoUtc(DateTimeUtil.formatUtcMillis(staTime));
            inviteFile = createInviteFile(context, card);

            FileWriter fileWriter = new FileWriter(inviteFile.getAbsoluteFile());
            BufferedWriter bw = new BufferedWriter(fileWriter);

            bw.write("BEGIN:VCALENDAR\n");
            bw.write("VERSION:2.0\n");
            bw.write("X-WR-CALNAME:Calendar_Name\n");
            bw.write("CALSCALE:GREGORIAN\n");
            bw.write("BEGIN:VTIMEZONE\n");
            bw.write(String.format("TZID:(%s)\n", TimeZone.getDefault().getID()));
            bw.write("BEGIN:STANDARD\n");
            bw.write(String.format("TZOFFSETFROM:%s\n", TimeZone.getDefault().getDisplayName()));
            bw.write(String.format("TZOFFSETTO:%s\n", TimeZone.getDefault().getDisplayName()));
            bw.write("END:STANDARD\n");
            bw.write("END:VTIMEZONE\n");
            bw.write("BEGIN:VEVENT\n");
            bw.write(String.format("DTSTART;TZID=“%s“:%s\n", TimeZone.getDefault().getID(),startTime));
            bw.write(String.format("DTEND;TZID=“%s“:%s\n", TimeZone.getDefault().getID(),endTime));
            bw.write(String.format("SUMMARY:%s\n", card.message));
            bw.write(String.format("nDESCRIPTION:%s\n", schedule));
            bw.write("END:VEVENT\n");
            bw.write("END:VCALENDAR\n");

            // The writer is closed only on success; an exception after it opens leaves it
            // unclosed.
            bw.close();
            return inviteFile;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
