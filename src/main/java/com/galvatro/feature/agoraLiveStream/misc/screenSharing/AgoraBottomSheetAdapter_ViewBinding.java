/*
 * Fills AgoraBottomSheetAdapter's public string fields from Android string resources, one
 * assignment for each @BindString field there. ButterKnife.bind(adapter, activity) creates this
 * binding, and the View constructor delegates to the Context constructor using the view's own
 * context. Each string is read once, at construction, from that context's Resources, so the values
 * follow its locale and configuration at that moment and are not refreshed later. The binding
 * holds no fields, so unbind has nothing to release.
 */
package com.galvatro.feature.agoraLiveStream.misc.screenSharing;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galvatro.R;

public class AgoraBottomSheetAdapter_ViewBinding implements Unbinder {
    /**
     * Lets a caller pass a View instead of a Context. Resources are read through
     * source.getContext(), so the result matches the Context constructor.
     */
    @Deprecated
    @UiThread
    public AgoraBottomSheetAdapter_ViewBinding(AgoraBottomSheetAdapter target, View source) {
        this(target, source.getContext());
    }

    /**
     * Every assignment overwrites whatever the field held before, so binding the same adapter
     * twice just reloads the same strings.
     */
    @UiThread
    public AgoraBottomSheetAdapter_ViewBinding(AgoraBottomSheetAdapter target, Context context) {
        // One Resources lookup is shared by all the assignments below.
        Resources res = context.getResources();
        target.mConfirmText = res.getString(R.string.assign_confirm_text);
        target.mDeleteConfirmMessage = res.getString(R.string.delete_confirm_message);
        target.mCancel = res.getString(R.string.cancel);
        target.mSmartCardDeleteSuccessfullMessage = res.getString(R.string.delete_smart_card_insight_successful_message);
        target.mStreamDeleteSuccessfulMessage = res.getString(R.string.delete_stream_successful_message);
        target.mPathwayDeleteSuccessfullMessage = res.getString(R.string.pathway_delete_successfully_message);
        target.mJourneyDeleteSuccessfullMessage = res.getString(R.string.journey_delete_successfully_message);
        target.mStringDownloadingStarted = res.getString(R.string.message_downloading_started);
        target.mStringDownloadingInProgress = res.getString(R.string.message_downloading_in_progress);
        target.mStringDownloaded = res.getString(R.string.message_already_downloaded);
        target.mStringReportIt = res.getString(R.string.bottom_sheet_report_it_text);
        target.mPathwayPublishSuccessfully = res.getString(R.string.pathway_publish_successfully_message);
        target.mJourneyPublishSuccessfully = res.getString(R.string.journey_publish_successfully_message);
        target.mJourneyNotPublishSuccessfully = res.getString(R.string.journey_not_publish_successfully_message);
        target.mJourneyNoErrorMessage = res.getString(R.string.journey_nocard_error_message);
        target.mPathwayNotPublishSuccessfully = res.getString(R.string.pathway_not_publish_successfully_message);
        target.mPathwayNoCardErrorMessage = res.getString(R.string.pathway_nocard_error_message);
        target.mUnBookmarkFailed = res.getString(R.string.unbookmark_failed);
        target.mBookMarkFailed = res.getString(R.string.bookmark_failed);
        target.mBookMarkPathwayLabel = res.getString(R.string.pathway_bookmark_message);
        target.mBookMarkSmartCardLabel = res.getString(R.string.smart_card_bookmark_insight_successful_message);
        target.mUnBookMarkPathwayLabel = res.getString(R.string.pathway_unbookmark_message);
        target.mUnBookMarkSmartCardLabel = res.getString(R.string.smart_card_unbookmark_insight_successful_message);
        target.mCancelLabel = res.getString(R.string.cancel_label);
        target.mUnBookmarkText = res.getString(R.string.card_footer_un_book_mark_text);
        target.mYesLable = res.getString(R.string.yes);
        target.mUnbookmarkConfirmLabel = res.getString(R.string.unbookmark_confirm_message);
        target.mDismissAssignmentLabel = res.getString(R.string.dismiss_assignment_label);
        target.mDismissAssignmentConfirmMessage = res.getString(R.string.dismiss_assignment_confirm_message);
        target.mGrant = res.getString(R.string.grant);
        target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
        target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    }

    /**
     * Nothing to clear, because the binding keeps no reference to the target or to any view.
     */
    @Override
    @CallSuper
    public void unbind() {
    }
}
