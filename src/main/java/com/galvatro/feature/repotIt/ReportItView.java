package com.galvatro.feature.repotIt;

import android.content.Context;

/**
 * Screen contract for reporting: the result of a card or comment report, and an error message.
 */
public interface ReportItView {
    void onCardReportResult(boolean isSuccess);
    void onCommentReportResult(boolean isSuccess);
    void showError(String message);
    Context getContext();
}
