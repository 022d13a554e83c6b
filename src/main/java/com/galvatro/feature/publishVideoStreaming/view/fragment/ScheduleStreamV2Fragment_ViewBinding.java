/*
 * Wires a ScheduleStreamV2Fragment to its inflated layout. The constructor looks up each required
 * view under source by id, casts it and stores it on the fragment. It attaches debounced click
 * handlers that forward to fragment methods, and copies colors, a drawable and strings from the
 * view's resources into fragment fields. unbind reverses this by nulling the fragment's view
 * fields and detaching the four click listeners, and it may be called only once per binding.
 */
package com.galvatro.feature.publishVideoStreaming.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.button.MaterialButton;

public final class ScheduleStreamV2Fragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private ScheduleStreamV2Fragment fragment;

  /**
   * Kept so unbind can remove this button's click listener; the other three View fields below do
   * the same for their own clickable views.
   */
  private View nextButtonView;

  private View deleteThumbnailView;

  private View uploadImageView;

  private View startDateFieldView;

  /**
   * Must run on the main thread with source as the fragment's inflated root; the base binding runs
   * first, so its fields are set before this class adds the screen-specific ones.
   */
  @UiThread
  public ScheduleStreamV2Fragment_ViewBinding(final ScheduleStreamV2Fragment fragment,
      View source) {
    super(fragment, source);
    this.fragment = fragment;

    // Reused for each view that needs both a field and a click listener, because the listener goes
    // on the raw View after the typed cast.
    View view;
    // Each lookup throws IllegalStateException if the id is absent from source, and the quoted
    // text names the field in the message, so every view bound here must exist in the layout.
    fragment.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreationV2_headerContainer, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    fragment.mCancelButtonTV = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_cancelLabel, "field 'mCancelButtonTV'", AppCompatTextView.class);
    fragment.mScreenTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_title, "field 'mScreenTitleTextView'", AppCompatTextView.class);
    // The view is looked up as a plain View and then cast, so a wrong widget type fails with a
    // message naming both the field and the click method.
    view = Utils.findRequiredView(source, R.id.btn_scheduleStreamV2Screen_next, "field 'mNextCardBtn' and method 'onNextButtonClick'");
    fragment.mNextCardBtn = Utils.castView(view, R.id.btn_scheduleStreamV2Screen_next, "field 'mNextCardBtn'", MaterialButton.class);
    nextButtonView = view;
    // The debouncing listener ignores further taps on any debounced view until the main looper
    // re-enables clicks, so a quick double tap calls onNextButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onNextButtonClick();
      }
    });
    fragment.mMainContainer = Utils.findRequiredViewAsType(source, R.id.cl_scheduleStreamV2Screen_mainContainer, "field 'mMainContainer'", ConstraintLayout.class);
    fragment.mEdtCardTitleView = Utils.findRequiredViewAsType(source, R.id.edt_scheduleStreamV2Screen_titleField, "field 'mEdtCardTitleView'", AppCompatEditText.class);
    fragment.mUploadImageInfoContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreationV2_imageAttachmentContainer, "field 'mUploadImageInfoContainer'", ConstraintLayout.class);
    fragment.mAttachmentLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_AttachmentLabel, "field 'mAttachmentLabelTv'", AppCompatTextView.class);
    fragment.mAttachmentDescLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_AttachmentDesc, "field 'mAttachmentDescLabelTv'", AppCompatTextView.class);
    fragment.mCardViewImageContainer = Utils.findRequiredViewAsType(source, R.id.cardView_cardCreationV2_thumbnailContainer, "field 'mCardViewImageContainer'", CardView.class);
    fragment.mCardImageView = Utils.findRequiredViewAsType(source, R.id.iv_cardCreationV2_thumbnailImage, "field 'mCardImageView'", AppCompatImageView.class);
    fragment.mVideoIconIv = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_videoIcon, "field 'mVideoIconIv'", AppCompatImageView.class);
    // The delete icon follows the same find, cast and listen pattern, forwarding to
    // deleteThumbnailButtonClick.
    view = Utils.findRequiredView(source, R.id.iv_cardCreationV2_deleteThumbnail, "field 'mDeleteThumbnail' and method 'deleteThumbnailButtonClick'");
    fragment.mDeleteThumbnail = Utils.castView(view, R.id.iv_cardCreationV2_deleteThumbnail, "field 'mDeleteThumbnail'", AppCompatImageView.class);
    deleteThumbnailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.deleteThumbnailButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scheduleStreamV2Screen_upload, "field 'mUploadImageBtn' and method 'thumbnailClick'");
    fragment.mUploadImageBtn = Utils.castView(view, R.id.btn_scheduleStreamV2Screen_upload, "field 'mUploadImageBtn'", MaterialButton.class);
    uploadImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.thumbnailClick();
      }
    });
    // The start date field is a text view rather than an edit text and acts as a button for
    // onDateSelectedClick; the time field and AM/PM labels below get no listener from this
    // binding.
    view = Utils.findRequiredView(source, R.id.et_scheduleStreamV2Screen_startDateField, "field 'mStartDateField' and method 'onDateSelectedClick'");
    fragment.mStartDateField = Utils.castView(view, R.id.et_scheduleStreamV2Screen_startDateField, "field 'mStartDateField'", AppCompatTextView.class);
    startDateFieldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onDateSelectedClick();
      }
    });
    fragment.mStartTimeField = Utils.findRequiredViewAsType(source, R.id.et_scheduleStreamV2Screen_startTimeField, "field 'mStartTimeField'", AppCompatTextView.class);
    fragment.mStartTimeAM = Utils.findRequiredViewAsType(source, R.id.tv_scheduleStreamV2Screen_AMLabel, "field 'mStartTimeAM'", AppCompatTextView.class);
    fragment.mStartTimePM = Utils.findRequiredViewAsType(source, R.id.tv_scheduleStreamV2Screen_PMLabel, "field 'mStartTimePM'", AppCompatTextView.class);
    // Resources are resolved once at bind time from the view's context, so later theme or
    // configuration changes do not update these fragment fields.
    Context context = source.getContext();
    Resources res = context.getResources();
    fragment.mThemeDefaultSecondaryColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    fragment.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
    fragment.mAMPMBg = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    fragment.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    fragment.mGalleryLabel = res.getString(R.string.post_insight_gallery);
    fragment.mAMAHeaderLabel = res.getString(R.string.create_card_ama);
    fragment.mUploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
    fragment.mScheduleStreamTimeMessage = res.getString(R.string.publishvideostream_show_shedule_stream_time_message);
    fragment.mAmaTenMinuteInFuture = res.getString(R.string.ama_error_message_schedule_ten_minutes_in_future);
    fragment.mUploadThumbnailLabel = res.getString(R.string.upload_thumbnail);
    fragment.mMandatoryFieldConverter = res.getString(R.string.mandatory_field_converter);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared before anything else, so a second call hits the
    // null check and throws.
    ScheduleStreamV2Fragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    // Only view fields are cleared; the colors, drawable and strings set in the constructor stay
    // on the fragment.
    fragment.mHeaderLayoutContainer = null;
    fragment.mCancelButtonTV = null;
    fragment.mScreenTitleTextView = null;
    fragment.mNextCardBtn = null;
    fragment.mMainContainer = null;
    fragment.mEdtCardTitleView = null;
    fragment.mUploadImageInfoContainer = null;
    fragment.mAttachmentLabelTv = null;
    fragment.mAttachmentDescLabelTv = null;
    fragment.mCardViewImageContainer = null;
    fragment.mCardImageView = null;
    fragment.mVideoIconIv = null;
    fragment.mDeleteThumbnail = null;
    fragment.mUploadImageBtn = null;
    fragment.mStartDateField = null;
    fragment.mStartTimeField = null;
    fragment.mStartTimeAM = null;
    fragment.mStartTimePM = null;

    // Listeners are removed through the saved View references because the fragment fields were
    // nulled above.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    deleteThumbnailView.setOnClickListener(null);
    deleteThumbnailView = null;
    uploadImageView.setOnClickListener(null);
    uploadImageView = null;
    startDateFieldView.setOnClickListener(null);
    startDateFieldView = null;

    // Base fields are released last, mirroring the constructor that bound them first.
    super.unbind();
  }
}
