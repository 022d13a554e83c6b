/*
 * A plain mutable event object that is posted on the EventBus to report changes in offline
 * downloads. The string constants are the values meant for type, and which other fields are filled
 * depends on the event; a count-only update leaves type, card and message unset.
 */
package com.galvatro.feature.offlineAccess.event;

import com.galvatro.domain.model.Card;

public class OfflineAccessUpdateEvent {
    public static final String downloadStart = "download_start";
    public static final String downloadComplete = "download_complete";
    public static final String downloadCompleteAll = "download_complete_all";
    public static final String downloadCompleteAllWithFail = "download_complete_all_with_fail";
    public static final String downloadCountUpdate = "download_count_update";
    public static final String downloadFailed = "download_failed";
    public static final String downloadProgressUpdate = "download_progress_update";
    public static final String downloadStatusChangedPending = "download_status_changed_pending";
    public static final String downloadCancel = "download_cancel";


    public String type;
    public Card card;
    public int progress;
    public String message;
    public int count;
}
