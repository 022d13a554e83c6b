/*
 * Copies colour and string resources into fields of a BottomSheetAdapter so the adapter can use
 * them without looking them up again. The Context constructor does all the work: it reads three
 * colours through ContextCompat and the rest as strings from the context's Resources. The View
 * constructor only forwards the view's context. No view or listener is kept, so unbind has nothing
 * to release.
 */
package com.galvatro.feature.home.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.galvatro.R;

public class BottomSheetAdapter_ViewBinding implements Unbinder {
  /**
   * Serves callers that hold a View. It takes the view's context and forwards it to the Context
   * constructor, so both constructors produce the same field values.
   */
  @Deprecated
  @UiThread
  public BottomSheetAdapter_ViewBinding(BottomSheetAdapter target, View source) {
    this(target, source.getContext());
  }

  /**
   * Every assignment writes straight into a field of target, so those fields must be visible to
   * this package and are overwritten each time a binding is built. A missing resource ID throws
   * Resources.NotFoundException before the later fields are set.
   */
  @UiThread
  public BottomSheetAdapter_ViewBinding(BottomSheetAdapter target, Context context) {
    Resources res = context.getResources();
    // ContextCompat resolves each colour to a packed ARGB int, so these three fields hold colour
    // values rather than resource IDs.
    target.mThemeDefaultIconColor = ContextCompat.getColor(context, R.color.themeDefaultIconColor);
    target.mDisableColor = ContextCompat.getColor(context, R.color.grey);
    target.mTextPrimaryV2 = ContextCompat.getColor(context, R.color.text_primary_v2);
    // Strings are resolved once, in the locale of the context's current configuration, and a later
    // locale change does not reach these fields.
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
    target.mDownloadAttachmentFromWeb = res.getString(R.string.download_attachment_from_web);
    target.mPollLabel = res.getString(R.string.poll);
    target.mStringEmptyLines2 = res.getString(R.string.empty_lines_2);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
