package com.galvatro.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Base of the fragments that load their data: a blocking loading indicator, the messages the
 * presenters report, and the id of the organization whose screen this is.
 */
public abstract class LoadDataFragment extends BaseFragment {

    private ProgressDialog loadingDialog;

    protected int organizationId;

    /**
     * Set once the signed-in user is known; 0 when there is none.
     */
    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public void showLoading() {
        Context context = getContext();
        if (context == null) return;
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(context);
            loadingDialog.setCancelable(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        dismissLoadingDialog();
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Shown the way the screen shows its errors (showErrorMessage, a toast unless the screen has
     * its own error views).
     */
    public void showError(String message) {
        showErrorMessage(message);
    }

    /**
     * The blocking loading indicator ends with the error, so the message does not stay covered.
     */
    @Override
    public void showErrorMessage(String message) {
        dismissLoadingDialog();
        super.showErrorMessage(message);
    }

    public void showInfoMessage(String message) {
        showToast(message);
    }

    public void showToastMessage(String message) {
        showToast(message);
    }

    /**
     * Shows the string resource {@code messageRes}.
     */
    public void showMessageRes(int messageRes) {
        if (isAdded()) {
            showMessage(getString(messageRes));
        }
    }

    /**
     * Shows the string resource {@code messageResId}.
     */
    public void showMessageResId(int messageResId) {
        showMessageRes(messageResId);
    }

    @Override
    public void onDestroyView() {
        // The dialog belongs to the activity's window; it goes with the view so it cannot leak.
        hideLoading();
        loadingDialog = null;
        super.onDestroyView();
    }
}
