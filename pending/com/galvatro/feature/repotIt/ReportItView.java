package com.galvatro.feature.repotIt;

import android.content.Context;

/**
 * Screen contract for reporting. It has two error paths: showErrorMessage takes an int and
 * showError takes a ready-made string.
 */
public interface ReportItView {
    void onReportSuccess();
    void setReportButtonEnabled(boolean isEnabled);
    void showLoading();
    void closeScreen();
    void onBackPressed();
    void dismissDialog();
    void showErrorMessage(int error);
    void showToast(String message);
    void setErrorVisible(boolean isVisible);
    void showError(String message);
    Context getContext();
}
