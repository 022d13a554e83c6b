/*
 * Binds a CreateLiveEventFragment to its inflated layout. The constructor looks up each required
 * child view by id and stores it in the fragment's fields. It also attaches click listeners that
 * forward to the fragment's handler methods, and copies colors, a drawable and strings from
 * resources into fields. The parent constructor binds the base-class views first. Each view that
 * gets a listener is also kept in a field here so that unbind can detach it; unbind then clears
 * the fragment's view fields and the listeners before the parent's bindings, and may run only once
 * per instance.
 */
package com.galvatro.feature.createLiveEventCard.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the state needed to undo the bindings made in the constructor; one instance belongs to one
 * fragment and one view hierarchy.
 */
public final class CreateLiveEventFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Doubles as the bound flag: it is non-null from construction until the first unbind, and unbind
   * uses its nullness to reject a second call.
   */
  private CreateLiveEventFragment target;

  /**
   * Each of these View fields refers to the same object as the matching fragment field, or to the
   * thumbnail parent, which has no fragment field; they exist only so unbind can remove the click
   * listener.
   */
  private View cancelView;

  private View settingIconView;

  private View conferencingToolTextView;

  private View postToChannelView;

  private View postToGroupView;

  private View postToIndividualView;

  private View timeZoneView;

  private View startDateTimeView;

  private View endDateTimeView;

  private View openRadioView;

  private View moderateRadioView;

  private View maximumUserRadioView;

  private View lastRegistrationRadioView;

  private View lastRegistrationButtonView;

  private View maximumUserButtonView;

  private View closeRegistrationClearView;

  private View registrationButtonView;

  private View thumbnailParentView;

  /**
   * Must run on the main thread after the layout is inflated, because it reads views from source
   * and sets listeners on them.
   */
  @UiThread
  public CreateLiveEventFragment_ViewBinding(final CreateLiveEventFragment target, View source) {
    // The parent binds its own views before any of these, so fragment code that relies on
    // base-class views sees them set by the time this constructor finishes.
    super(target, source);

    this.target = target;

    // Reused for every view that needs both a field and a click listener: it is looked up once,
    // cast into the fragment field, remembered in a View field, and then given its listener.
    View view;
    // Throws if the id is absent from source or the view is not a ConstraintLayout; the quoted
    // text names the field in that error message.
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.card_create_top_header_container, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    // Found untyped first because the same object is needed for the cast, the unbind field and the
    // listener; the description names both the field and the handler so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.card_creation_cancel_tv, "field 'mCancelButtonTV' and method 'headerCancelViewClick'");
    // Fails here, before a listener is attached, if the view at this id is not an
    // AppCompatTextView.
    target.mCancelButtonTV = Utils.castView(view, R.id.card_creation_cancel_tv, "field 'mCancelButtonTV'", AppCompatTextView.class);
    cancelView = view;
    // The debouncing listener lets a rapid double tap call the handler once rather than twice,
    // which matters for actions such as cancel or create.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike most handlers here, this one and the thumbnail handler receive the clicked view
        // as an argument.
        target.headerCancelViewClick(p0);
      }
    });
    target.mScreenTitleTextView = Utils.findRequiredViewAsType(source, R.id.card_create_screen_title, "field 'mScreenTitleTextView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.card_creation_setting_iv, "field 'mSettingIconImageView' and method 'headerSettingViewClick'");
    target.mSettingIconImageView = Utils.castView(view, R.id.card_creation_setting_iv, "field 'mSettingIconImageView'", AppCompatImageView.class);
    settingIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Takes no arguments, so the clicked view p0 is dropped.
        target.headerSettingViewClick();
      }
    });
    // The spinner is bound without any listener; clicks land on the text view below, which calls
    // conferenceItemClick.
    target.mConferencingToolSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_liveEvent_conferencingToolSpinner, "field 'mConferencingToolSpinner'", AppCompatSpinner.class);
    // Bound to a different id from the spinner above, so both views must exist in the layout.
    view = Utils.findRequiredView(source, R.id.tv_liveEvent_conferencingToolSpinner, "field 'mConferencingToolSpinnerText' and method 'conferenceItemClick'");
    target.mConferencingToolSpinnerText = Utils.castView(view, R.id.tv_liveEvent_conferencingToolSpinner, "field 'mConferencingToolSpinnerText'", AppCompatTextView.class);
    conferencingToolTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.conferenceItemClick();
      }
    });
    // The three post-to buttons (channel, group, individual) follow the same pattern, each with
    // its own no-argument handler.
    view = Utils.findRequiredView(source, R.id.card_create_post_to_channel_btn, "field 'mPostToChannelBtn' and method 'postToChannelClick'");
    target.mPostToChannelBtn = Utils.castView(view, R.id.card_create_post_to_channel_btn, "field 'mPostToChannelBtn'", AppCompatButton.class);
    postToChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postToChannelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_create_post_to_group_btn, "field 'mPostToGroupBtn' and method 'postToGroupClick'");
    target.mPostToGroupBtn = Utils.castView(view, R.id.card_create_post_to_group_btn, "field 'mPostToGroupBtn'", AppCompatButton.class);
    postToGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postToGroupClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_create_post_to_individual_btn, "field 'mPostToIndividualBtn' and method 'postToIndividualClick'");
    target.mPostToIndividualBtn = Utils.castView(view, R.id.card_create_post_to_individual_btn, "field 'mPostToIndividualBtn'", AppCompatButton.class);
    postToIndividualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postToIndividualClick();
      }
    });
    // Bound as a HorizontalScrollView with no listener; the fragment only reads or changes it
    // through this field.
    target.mPostToContentContainer = Utils.findRequiredViewAsType(source, R.id.card_create_post_type_container, "field 'mPostToContentContainer'", HorizontalScrollView.class);
    target.mCameraIconView = Utils.findRequiredViewAsType(source, R.id.iv_liveEvent_cameraIcon, "field 'mCameraIconView'", AppCompatImageView.class);
    // The time zone text view carries the click, while the time zone spinner bound next has no
    // listener of its own.
    view = Utils.findRequiredView(source, R.id.tv_liveEvent_timeZoneField, "field 'mTimeZoneTextView' and method 'timeZoneClick'");
    target.mTimeZoneTextView = Utils.castView(view, R.id.tv_liveEvent_timeZoneField, "field 'mTimeZoneTextView'", AppCompatTextView.class);
    timeZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.timeZoneClick();
      }
    });
    target.mTimeZoneSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_liveEvent_timeZoneSpinner, "field 'mTimeZoneSpinner'", AppCompatSpinner.class);
    target.mThumbnailImage = Utils.findRequiredViewAsType(source, R.id.iv_liveEvent_thumbnail, "field 'mThumbnailImage'", AppCompatImageView.class);
    // The start and end date-time fields each route a tap to a separate no-argument handler.
    view = Utils.findRequiredView(source, R.id.tv_liveEvent_startDateTimeField, "field 'mStartDateTimeField' and method 'startDateClick'");
    target.mStartDateTimeField = Utils.castView(view, R.id.tv_liveEvent_startDateTimeField, "field 'mStartDateTimeField'", AppCompatTextView.class);
    startDateTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_liveEvent_endDateTimeField, "field 'mEndDateTimeField' and method 'endDateClick'");
    target.mEndDateTimeField = Utils.castView(view, R.id.tv_liveEvent_endDateTimeField, "field 'mEndDateTimeField'", AppCompatTextView.class);
    endDateTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endDateClick();
      }
    });
    // Each radio button gets its own click listener instead of a group-level change listener, so
    // only taps reach the fragment and a change made from code calls no handler.
    view = Utils.findRequiredView(source, R.id.rg_liveEvent_openRadio, "field 'mOpenRadioButton' and method 'openRadioButtonClick'");
    target.mOpenRadioButton = Utils.castView(view, R.id.rg_liveEvent_openRadio, "field 'mOpenRadioButton'", AppCompatRadioButton.class);
    openRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openRadioButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rg_liveEvent_moderateRadio, "field 'mModerateRadioButton' and method 'moderateRadioButtonClick'");
    target.mModerateRadioButton = Utils.castView(view, R.id.rg_liveEvent_moderateRadio, "field 'mModerateRadioButton'", AppCompatRadioButton.class);
    moderateRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moderateRadioButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rg_liveEvent_maximumUserRadio, "field 'mMaximumUserRadioButton' and method 'maximumUserRadioButtonClick'");
    target.mMaximumUserRadioButton = Utils.castView(view, R.id.rg_liveEvent_maximumUserRadio, "field 'mMaximumUserRadioButton'", AppCompatRadioButton.class);
    maximumUserRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.maximumUserRadioButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rg_liveEvent_lastDateRadio, "field 'mLastRegistrationDateRadioButton' and method 'lastRegistrationRadioButtonClick'");
    target.mLastRegistrationDateRadioButton = Utils.castView(view, R.id.rg_liveEvent_lastDateRadio, "field 'mLastRegistrationDateRadioButton'", AppCompatRadioButton.class);
    lastRegistrationRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lastRegistrationRadioButtonClick();
      }
    });
    // The two MaterialButtons for last registration date and maximum users have handlers separate
    // from those of their radio buttons above.
    view = Utils.findRequiredView(source, R.id.mb_liveEvent_lastRegistrationDateButton, "field 'mLastRegistrationDateButton' and method 'lastRegistrationButtonClick'");
    target.mLastRegistrationDateButton = Utils.castView(view, R.id.mb_liveEvent_lastRegistrationDateButton, "field 'mLastRegistrationDateButton'", MaterialButton.class);
    lastRegistrationButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lastRegistrationButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mb_liveEvent_maximumUserButton, "field 'mMaximumUserButton' and method 'maximumUserButtonClick'");
    target.mMaximumUserButton = Utils.castView(view, R.id.mb_liveEvent_maximumUserButton, "field 'mMaximumUserButton'", MaterialButton.class);
    maximumUserButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.maximumUserButtonClick();
      }
    });
    // Bound as an AppCompatSpinner with no listener, despite its button-style id.
    target.mMaximumUserSpinner = Utils.findRequiredViewAsType(source, R.id.mb_liveEvent_maximumUserSpinner, "field 'mMaximumUserSpinner'", AppCompatSpinner.class);
    view = Utils.findRequiredView(source, R.id.tv_liveEvent_closeRegistrationClear, "field 'mCloseRegistrationClearText' and method 'closeRegistrationClearClick'");
    target.mCloseRegistrationClearText = Utils.castView(view, R.id.tv_liveEvent_closeRegistrationClear, "field 'mCloseRegistrationClearText'", AppCompatTextView.class);
    closeRegistrationClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeRegistrationClearClick();
      }
    });
    target.mMeetingDetailTextView = Utils.findRequiredViewAsType(source, R.id.tv_liveEvent_descriptionLabel, "field 'mMeetingDetailTextView'", AppCompatTextView.class);
    // The field is named mRegistrationButton but bound to the create-button id; its taps call
    // registrationButtonClick.
    view = Utils.findRequiredView(source, R.id.mb_liveEvent_createButton, "field 'mRegistrationButton' and method 'registrationButtonClick'");
    target.mRegistrationButton = Utils.castView(view, R.id.mb_liveEvent_createButton, "field 'mRegistrationButton'", MaterialButton.class);
    registrationButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registrationButtonClick();
      }
    });
    target.mTitleEditField = Utils.findRequiredViewAsType(source, R.id.edt_liveEvent_titleField, "field 'mTitleEditField'", AppCompatEditText.class);
    target.mMeetingDetailField = Utils.findRequiredViewAsType(source, R.id.edt_liveEvent_descriptionField, "field 'mMeetingDetailField'", AppCompatEditText.class);
    // Bound only for its click, with no fragment field, so the fragment never holds a reference to
    // this view; the handler receives the tapped view.
    view = Utils.findRequiredView(source, R.id.cv_liveEvent_thumbnailParent, "method 'thumbnailImageClick'");
    thumbnailParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.thumbnailImageClick(p0);
      }
    });
    // Resources are read through the context of the bound view, so colors and the drawable resolve
    // against that context's theme and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat returns the color as a resolved int on every API level, so the fragment stores
    // plain ints rather than resource ids.
    target.mDisableButtonTextColor = ContextCompat.getColor(context, R.color.live_event_create);
    target.mDisableButtonBackgroundColor = ContextCompat.getColor(context, R.color.white);
    target.mUnchekedRadioButtonColor = ContextCompat.getColor(context, R.color.mlp_unchecked_radio);
    target.mSettingDrawable = ContextCompat.getDrawable(context, R.drawable.ic_card_create_header_setting_icon);
    // These strings are read once at bind time and copied into fields; they stay as read until the
    // fragment is bound again.
    target.mCancelLabel = res.getString(R.string.create_forum_post_cancel);
    target.mLiveEventText = res.getString(R.string.live_event_text);
    target.mMaxSizeCrossedMessage = res.getString(R.string.maximum_image_size_crossed_message);
    target.mAddChannel = res.getString(R.string.screen_label_channel);
    target.mGroupStr = res.getString(R.string.assign_my_group_list_title);
    target.mIndividualStr = res.getString(R.string.user_assign_dialog_member_message);
    target.mSomethingWentWrong = res.getString(R.string.onboarding_api_failure_msg);
    target.mShowNoInternetMessage = res.getString(R.string.exception_message_no_connection);
    target.mUserLabel = res.getString(R.string.users);
    target.mDateLabel = res.getString(R.string.date);
    target.mTagsLabel = res.getString(R.string.tag_static_text);
    target.mDurationLabel = res.getString(R.string.duration_text);
    target.mContentTypeLabel = res.getString(R.string.content_type_label);
    target.mValidationMsg = res.getString(R.string.fields_are_required);
    target.mUpdateLabel = res.getString(R.string.profile_update);
    target.mStartDateErrorMessage = res.getString(R.string.start_date_error_message);
    target.mRecordingUrlText = res.getString(R.string.recoding_url_star);
    target.mRecordingUrlHintText = res.getString(R.string.recoding_url_hint);
    target.mCreatePostSuccessfulMessageForPathway = res.getString(R.string.create_forum_post_successful_message_for_pathway);
    target.mCardUpdatedSuccessfully = res.getString(R.string.create_forum_post_updated_message);
    target.mCreatePostNotSuccessfulMessage = res.getString(R.string.create_forum_post_not_successful_message);
    target.mCreatePostSuccessfulMessage = res.getString(R.string.create_forum_post_successful_message);
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mAlertErrorTitle = res.getString(R.string.transaction_error_title_label);
    target.mCloseRegistrationErrorMessage = res.getString(R.string.close_registration_date_error_msg);
    target.mOkayStr = res.getString(R.string.ok);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
  }

  /**
   * Undoes the constructor in reverse layers: the fragment's view fields, then the listeners, then
   * the parent's bindings.
   */
  @Override
  public void unbind() {
    CreateLiveEventFragment target = this.target;
    // A second call to unbind on the same binding fails here instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work so that the binding counts as unbound from this point
    // on.
    this.target = null;

    // Only view fields are nulled; the colors, drawable and strings copied in the constructor stay
    // on the fragment.
    target.mHeaderLayoutContainer = null;
    target.mCancelButtonTV = null;
    target.mScreenTitleTextView = null;
    target.mSettingIconImageView = null;
    target.mConferencingToolSpinner = null;
    target.mConferencingToolSpinnerText = null;
    target.mPostToChannelBtn = null;
    target.mPostToGroupBtn = null;
    target.mPostToIndividualBtn = null;
    target.mPostToContentContainer = null;
    target.mCameraIconView = null;
    target.mTimeZoneTextView = null;
    target.mTimeZoneSpinner = null;
    target.mThumbnailImage = null;
    target.mStartDateTimeField = null;
    target.mEndDateTimeField = null;
    target.mOpenRadioButton = null;
    target.mModerateRadioButton = null;
    target.mMaximumUserRadioButton = null;
    target.mLastRegistrationDateRadioButton = null;
    target.mLastRegistrationDateButton = null;
    target.mMaximumUserButton = null;
    target.mMaximumUserSpinner = null;
    target.mCloseRegistrationClearText = null;
    target.mMeetingDetailTextView = null;
    target.mRegistrationButton = null;
    target.mTitleEditField = null;
    target.mMeetingDetailField = null;

    // Each listener is removed before its field is dropped, so a view that outlives the binding no
    // longer calls back into the fragment.
    cancelView.setOnClickListener(null);
    cancelView = null;
    settingIconView.setOnClickListener(null);
    settingIconView = null;
    conferencingToolTextView.setOnClickListener(null);
    conferencingToolTextView = null;
    postToChannelView.setOnClickListener(null);
    postToChannelView = null;
    postToGroupView.setOnClickListener(null);
    postToGroupView = null;
    postToIndividualView.setOnClickListener(null);
    postToIndividualView = null;
    timeZoneView.setOnClickListener(null);
    timeZoneView = null;
    startDateTimeView.setOnClickListener(null);
    startDateTimeView = null;
    endDateTimeView.setOnClickListener(null);
    endDateTimeView = null;
    openRadioView.setOnClickListener(null);
    openRadioView = null;
    moderateRadioView.setOnClickListener(null);
    moderateRadioView = null;
    maximumUserRadioView.setOnClickListener(null);
    maximumUserRadioView = null;
    lastRegistrationRadioView.setOnClickListener(null);
    lastRegistrationRadioView = null;
    lastRegistrationButtonView.setOnClickListener(null);
    lastRegistrationButtonView = null;
    maximumUserButtonView.setOnClickListener(null);
    maximumUserButtonView = null;
    closeRegistrationClearView.setOnClickListener(null);
    closeRegistrationClearView = null;
    registrationButtonView.setOnClickListener(null);
    registrationButtonView = null;
    // The thumbnail parent is detached here as well, although it never had a fragment field to
    // clear above.
    thumbnailParentView.setOnClickListener(null);
    thumbnailParentView = null;

    // Runs last so that the parent clears its own bindings after this class has finished with its
    // own.
    super.unbind();
  }
}
