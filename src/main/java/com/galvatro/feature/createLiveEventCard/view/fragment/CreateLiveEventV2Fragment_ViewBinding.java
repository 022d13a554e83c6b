/*
 * Connects a create-live-event fragment to its inflated layout using the Butter Knife library. The
 * constructor runs once per inflated view. It first lets the base binding handle its own views,
 * then assigns this screen's widgets to fields on the fragment, attaches click and text listeners
 * that call back into the fragment, and copies colors, drawables and strings from resources.
 * unbind() undoes the view part in reverse: it clears the widget fields, detaches every listener
 * it attached, and then hands off to the base binding. Callers must construct it on the UI thread
 * and call unbind() at most once.
 */
package com.galvatro.feature.createLiveEventCard.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Extends the base fragment binding so that the inherited views are bound by super() before this
 * class touches its own ids.
 */
public final class CreateLiveEventV2Fragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Set by the constructor and nulled at the start of unbind(). A null value means the bindings
   * were already cleared.
   */
  private CreateLiveEventV2Fragment target;

  /**
   * Each of these View fields keeps the exact widget that received a listener, so unbind() can
   * detach it even after the fragment's own fields have been nulled.
   */
  private View cancelLabelView;

  private View startDateFieldView;

  private View endDateFieldView;

  private View startTimeFieldView;

  private View endTimeFieldView;

  /**
   * Held so that unbind() can pass the same instance to removeTextChangedListener, which removes a
   * watcher by identity.
   */
  private TextWatcher titleTextWatcher;

  private View titleEditFieldView;

  private View timeZoneFieldView;

  private View conferencingToolFieldView;

  private View removeImageAttachmentView;

  private View nextButtonView;

  private View uploadButtonView;

  @UiThread
  public CreateLiveEventV2Fragment_ViewBinding(final CreateLiveEventV2Fragment target,
      View source) {
    // The base bindings are applied first, so any base fields the fragment relies on are already
    // set when the listeners below can fire.
    super(target, source);

    this.target = target;

    View view;
    // A view bound with findRequiredViewAsType needs no listener, so only the fragment field is
    // set. If the id is absent or the view has another type, Butter Knife throws and uses the
    // quoted description in the message.
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreationV2_headerContainer, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    // Views that are both a field and a click target are found once as a plain View and then cast.
    // The same instance serves the field, the listener and the saved reference.
    view = Utils.findRequiredView(source, R.id.tv_cardCreationV2_cancelLabel, "field 'mCancelButtonTV' and method 'headerCancelViewClick'");
    target.mCancelButtonTV = Utils.castView(view, R.id.tv_cardCreationV2_cancelLabel, "field 'mCancelButtonTV'", AppCompatTextView.class);
    cancelLabelView = view;
    // Butter Knife's debouncing listener forwards the tap to doClick. Only the cancel handler
    // receives the clicked view; the other handlers below take no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.headerCancelViewClick(clickedView);
      }
    });
    target.mScreenTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_title, "field 'mScreenTitleTextView'", AppCompatTextView.class);
    // The start/end date and time widgets are text views that act as click targets. Each tap calls
    // the matching fragment method, which presumably opens its own picker.
    view = Utils.findRequiredView(source, R.id.et_startDate_field, "field 'mStartDateField' and method 'startDateClick'");
    target.mStartDateField = Utils.castView(view, R.id.et_startDate_field, "field 'mStartDateField'", AppCompatTextView.class);
    startDateFieldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.startDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_endDate_field, "field 'mEndDateField' and method 'endDateClick'");
    target.mEndDateField = Utils.castView(view, R.id.et_endDate_field, "field 'mEndDateField'", AppCompatTextView.class);
    endDateFieldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.endDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_startTime_field, "field 'mStartTimeField' and method 'startTimeClick'");
    target.mStartTimeField = Utils.castView(view, R.id.et_startTime_field, "field 'mStartTimeField'", AppCompatTextView.class);
    startTimeFieldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.startTimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_endTime_field, "field 'mEndTimeField' and method 'endTimeClick'");
    target.mEndTimeField = Utils.castView(view, R.id.et_endTime_field, "field 'mEndTimeField'", AppCompatTextView.class);
    endTimeFieldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.endTimeClick();
      }
    });
    // The title field is the only view that gets a text listener rather than a click listener.
    view = Utils.findRequiredView(source, R.id.edt_liveEvent_titleField, "field 'mTitleEditField' and method 'onTextChangeTitleEditView'");
    target.mTitleEditField = Utils.castView(view, R.id.edt_liveEvent_titleField, "field 'mTitleEditField'", AppCompatEditText.class);
    titleEditFieldView = view;
    // Only onTextChanged forwards to the fragment, so the handler runs on every edit, including
    // setText calls made from code. The before and after callbacks are left empty.
    titleTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangeTitleEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(titleTextWatcher);
    // The counter label and the description field are plain fields. Nothing here listens to the
    // description, so its edits reach the fragment only when the fragment reads the field.
    target.mTitleTextCount = Utils.findRequiredViewAsType(source, R.id.tv_liveEvent_titleLabel_count, "field 'mTitleTextCount'", AppCompatTextView.class);
    target.mMeetingDetailField = Utils.findRequiredViewAsType(source, R.id.edt_liveEvent_descriptionField, "field 'mMeetingDetailField'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.et_liveEvent_timeZoneField, "field 'mTimeZoneField' and method 'timeZoneClick'");
    target.mTimeZoneField = Utils.castView(view, R.id.et_liveEvent_timeZoneField, "field 'mTimeZoneField'", AppCompatEditText.class);
    timeZoneFieldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.timeZoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_liveEvent_conferencingToolField, "field 'mConferencingToolField' and method 'conferenceItemClick'");
    target.mConferencingToolField = Utils.castView(view, R.id.et_liveEvent_conferencingToolField, "field 'mConferencingToolField'", AppCompatEditText.class);
    conferencingToolFieldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.conferenceItemClick();
      }
    });
    // These three attachment views are display-only. Removal and upload get their own click
    // handlers further down.
    target.mUploadAttachment = Utils.findRequiredViewAsType(source, R.id.upload_attachment, "field 'mUploadAttachment'", AppCompatImageView.class);
    target.mFileAttachment = Utils.findRequiredViewAsType(source, R.id.file_attachment, "field 'mFileAttachment'", AppCompatImageView.class);
    target.mUploadAttachmentName = Utils.findRequiredViewAsType(source, R.id.upload_attachment_label, "field 'mUploadAttachmentName'", AppCompatTextView.class);
    // A tap on the remove icon calls removeOnAttachment, which keeps this action separate from the
    // upload button.
    view = Utils.findRequiredView(source, R.id.remove_image_attachment, "field 'mRemoveImageAttachment' and method 'removeOnAttachment'");
    target.mRemoveImageAttachment = Utils.castView(view, R.id.remove_image_attachment, "field 'mRemoveImageAttachment'", AppCompatImageView.class);
    removeImageAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.removeOnAttachment();
      }
    });
    // The next button calls createCardButtonClick. Any enabled or disabled look is applied by the
    // fragment using the colors and drawables resolved below.
    view = Utils.findRequiredView(source, R.id.btn_uploadCardCreationV2_next, "field 'mNextBtn' and method 'createCardButtonClick'");
    target.mNextBtn = Utils.castView(view, R.id.btn_uploadCardCreationV2_next, "field 'mNextBtn'", AppCompatButton.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.createCardButtonClick();
      }
    });
    // The AM/PM selectors are bound as fields only and carry no listener here, so the fragment
    // must wire any tap behaviour for them itself.
    target.mStartTimeAM = Utils.findRequiredViewAsType(source, R.id.select_startTime_am, "field 'mStartTimeAM'", AppCompatTextView.class);
    target.mStartTimePM = Utils.findRequiredViewAsType(source, R.id.select_startTime_pm, "field 'mStartTimePM'", AppCompatTextView.class);
    target.mEndTimeAM = Utils.findRequiredViewAsType(source, R.id.select_endTime_am, "field 'mEndTimeAM'", AppCompatTextView.class);
    target.mEndTimePM = Utils.findRequiredViewAsType(source, R.id.select_endTime_pm, "field 'mEndTimePM'", AppCompatTextView.class);
    target.mLiveEventTimeZoneLabel = Utils.findRequiredViewAsType(source, R.id.tv_liveEvent_timeZone_Label, "field 'mLiveEventTimeZoneLabel'", AppCompatTextView.class);
    // btn_upload is bound only for its click method and has no fragment field. That is why
    // unbind() detaches its listener but nulls no target field for it.
    view = Utils.findRequiredView(source, R.id.btn_upload, "method 'tapOnAttachment'");
    uploadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tapOnAttachment();
      }
    });
    // Resources are read from the inflated view's context, so themed colors and drawables resolve
    // against that context. Every value is looked up once at bind time and kept on the fragment.
    Context context = source.getContext();
    Resources res = context.getResources();
    // The disabled-button background and mColorWhite below both read R.color.white, so they start
    // out equal.
    target.mDisableButtonTextColor = ContextCompat.getColor(context, R.color.live_event_create);
    target.mDisableButtonBackgroundColor = ContextCompat.getColor(context, R.color.white);
    target.mUnchekedRadioButtonColor = ContextCompat.getColor(context, R.color.mlp_unchecked_radio);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);
    // ContextCompat.getDrawable returns a Drawable instance that ends up in the fragment's fields.
    target.mPDFTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_pdf);
    target.mDrawableDeavtiveButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_deactive_state_rounded_corner);
    target.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    // The strings are copied into fields once here. unbind() leaves these fields, and the colors
    // and drawables, untouched, because they hold no view references.
    target.mCancelLabel = res.getString(R.string.create_forum_post_cancel);
    target.mLiveEventText = res.getString(R.string.live_event_text);
    target.mMaxSizeCrossedMessage = res.getString(R.string.maximum_image_size_crossed_message);
    target.mAddChannel = res.getString(R.string.screen_label_channel);
    target.mGroupStr = res.getString(R.string.assign_my_group_list_title);
    target.mIndividualStr = res.getString(R.string.user_assign_dialog_member_message);
    target.mSomethingWentWrong = res.getString(R.string.onboarding_api_failure_msg);
    target.mShowNoInternetMessage = res.getString(R.string.exception_message_no_connection);
    target.mUploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
    target.mFileStackUploadMessage = res.getString(R.string.file_stack_upload_message);
    target.mPdfFileValidationMessage = res.getString(R.string.only_image_pdf_message);
    target.mUserLabel = res.getString(R.string.users);
    target.mDateLabel = res.getString(R.string.date);
    target.mTagsLabel = res.getString(R.string.tag_static_text);
    target.mDurationLabel = res.getString(R.string.duration_text);
    target.mConferencingToolLabel = res.getString(R.string.conferecing_tool);
    target.mTimeZoneLabel = res.getString(R.string.time_zone);
    target.mContentTypeLabel = res.getString(R.string.content_type_label);
    target.mValidationMsg = res.getString(R.string.fields_are_required);
    target.mUpdateLabel = res.getString(R.string.profile_update);
    target.mStartDateErrorMessage = res.getString(R.string.start_date_error_message);
    target.mRecordingUrlHintText = res.getString(R.string.recoding_url_hint);
    target.mCreatePostSuccessfulMessageForPathway = res.getString(R.string.create_forum_post_successful_message_for_pathway);
    target.mCreatePostNotSuccessfulMessage = res.getString(R.string.create_forum_post_not_successful_message);
    target.mCreatePostSuccessfulMessage = res.getString(R.string.create_forum_post_successful_message);
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
  }

  /**
   * Releases the references and listeners set up by the constructor, then calls the base unbind.
   * It must run on a binding that is still live.
   */
  @Override
  public void unbind() {
    CreateLiveEventV2Fragment target = this.target;
    // A second call finds target already null and throws instead of silently detaching listeners
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's reference is cleared before anything else, so that any later call to unbind()
    // fails the null check above.
    this.target = null;

    // Clears each widget field the constructor assigned on the fragment, which stops the fragment
    // from reaching views after unbind.
    target.mHeaderLayoutContainer = null;
    target.mCancelButtonTV = null;
    target.mScreenTitleTextView = null;
    target.mStartDateField = null;
    target.mEndDateField = null;
    target.mStartTimeField = null;
    target.mEndTimeField = null;
    target.mTitleEditField = null;
    target.mTitleTextCount = null;
    target.mMeetingDetailField = null;
    target.mTimeZoneField = null;
    target.mConferencingToolField = null;
    target.mUploadAttachment = null;
    target.mFileAttachment = null;
    target.mUploadAttachmentName = null;
    target.mRemoveImageAttachment = null;
    target.mNextBtn = null;
    target.mStartTimeAM = null;
    target.mStartTimePM = null;
    target.mEndTimeAM = null;
    target.mEndTimePM = null;
    target.mLiveEventTimeZoneLabel = null;

    // For each saved listener view the listener is removed first and the reference dropped second,
    // which releases the inner class that points at the fragment.
    cancelLabelView.setOnClickListener(null);
    cancelLabelView = null;
    startDateFieldView.setOnClickListener(null);
    startDateFieldView = null;
    endDateFieldView.setOnClickListener(null);
    endDateFieldView = null;
    startTimeFieldView.setOnClickListener(null);
    startTimeFieldView = null;
    endTimeFieldView.setOnClickListener(null);
    endTimeFieldView = null;
    ((TextView) titleEditFieldView).removeTextChangedListener(titleTextWatcher);
    // The watcher reference is nulled only after it has been removed from the title field, since
    // removal needs the same instance the field holds.
    titleTextWatcher = null;
    titleEditFieldView = null;
    timeZoneFieldView.setOnClickListener(null);
    timeZoneFieldView = null;
    conferencingToolFieldView.setOnClickListener(null);
    conferencingToolFieldView = null;
    removeImageAttachmentView.setOnClickListener(null);
    removeImageAttachmentView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    // The upload button's listener is detached like the others, even though no fragment field
    // refers to that button.
    uploadButtonView.setOnClickListener(null);
    uploadButtonView = null;

    // The base class unbinds last, which reverses the constructor, where super() ran first.
    super.unbind();
  }
}
