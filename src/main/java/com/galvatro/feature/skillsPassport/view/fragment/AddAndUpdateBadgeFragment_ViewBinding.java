/*
 * Binds the badge add and edit screen. The superclass binds its own part first; the constructor
 * then finds the search, form, attachment and header views, attaches debounced click listeners and
 * text watchers that forward to handler methods on the fragment, and reads strings, drawables,
 * colors and pixel sizes. Each view that gets a listener is also saved in a private field of this
 * binding. unbind() uses those saved views to remove the listeners after it has nulled the
 * fragment's view fields, and it calls super.unbind() last.
 */
package com.galvatro.feature.skillsPassport.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.chip.ChipGroup;

/**
 * ButterKnife binding for {@link AddAndUpdateBadgeFragment}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class AddAndUpdateBadgeFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Fragment being bound; kept apart from the superclass's own target and nulled by unbind() to
   * detect a second call.
   */
  private AddAndUpdateBadgeFragment target;

  /**
   * Views that carry a listener are held here as well as on the fragment, because unbind() nulls
   * the fragment's fields before it detaches listeners and needs another reference to reach the
   * views.
   */
  private View cLSearchView;

  private View tvSearchAddView;

  private View etSearchTopicView;

  /**
   * The exact watcher instance is kept because removeTextChangedListener only removes the instance
   * that was registered; a new watcher passed at unbind time would leave this one attached.
   */
  private TextWatcher etSearchTopicTextWatcher;

  private View badgeNameEditView;

  private TextWatcher badgeNameEditTextWatcher;

  private View badgeDescriptionEditView;

  private TextWatcher badgeDescriptionEditTextWatcher;

  private View badgeIssuerEditView;

  private TextWatcher badgeIssuerEditTextWatcher;

  private View badgeIdEditView;

  private TextWatcher badgeIdEditTextWatcher;

  private View badgeUrlEditView;

  private TextWatcher badgeUrlEditTextWatcher;

  /**
   * The two date fields take click listeners, not text watchers, so only their views are stored
   * and there is no watcher field for them.
   */
  private View badgeIssueDateEditView;

  private View badgeExpiryDateEditView;

  private View fileAttachmentView;

  private View removeImageAttachmentView;

  private View addUpdateButtonView;

  private View moreIVView;

  private View cancelIVView;

  /**
   * These three views have no field on the fragment; this binding's own fields are the only
   * references used to detach their listeners.
   */
  private View ivOnBoardingCommonSearchBackView;

  private View tvBadgeIssueView;

  private View tvBadgeExpiryView;

  @UiThread
  public AddAndUpdateBadgeFragment_ViewBinding(final AddAndUpdateBadgeFragment target, View source) {
    // The superclass binds the LoadDataFragment part of the same fragment from the same source
    // view before any field of this class is set.
    super(target, source);

    this.target = target;

    // These two locals are reused for every listener step; each value is copied into its dedicated
    // field before the local is overwritten.
    View view;
    TextWatcher textWatcher;
    target.mRvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_onBoardingCommon_searchResults, "field 'mRvSearchResult'", RecyclerView.class);
    target.mLottieNoResultFound = Utils.findRequiredViewAsType(source, R.id.lottie_onBoardingCommon_searchNoResult, "field 'mLottieNoResultFound'", LottieAnimationView.class);
    // findRequiredView throws if the id is missing, and its message names both the field and the
    // handler method; castView then throws if the view is not a ConstraintLayout.
    view = Utils.findRequiredView(source, R.id.cl_onBoardingCommon_searchView, "field 'mCLSearchView' and method 'onClickSearchBar'");
    target.mCLSearchView = Utils.castView(view, R.id.cl_onBoardingCommon_searchView, "field 'mCLSearchView'", ConstraintLayout.class);
    cLSearchView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's reset has
    // run on the main thread, so a fast double tap reaches onClickSearchBar only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSearchBar();
      }
    });
    target.mTvSearchViewHint = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchHint, "field 'mTvSearchViewHint'", AppCompatTextView.class);
    target.mTvSearchViewSecondaryHint = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchHintSecondary, "field 'mTvSearchViewSecondaryHint'", AppCompatTextView.class);
    target.mTvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchTitle, "field 'mTvSearchTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_onBoardingCommon_searchAdd, "field 'mTvSearchAdd' and method 'onClickAddInterest'");
    target.mTvSearchAdd = Utils.castView(view, R.id.tv_onBoardingCommon_searchAdd, "field 'mTvSearchAdd'", AppCompatTextView.class);
    tvSearchAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddInterest();
      }
    });
    view = Utils.findRequiredView(source, R.id.etv_onBoardingCommon_search, "field 'mEtSearchTopic' and method 'onTextChangedSearch'");
    target.mEtSearchTopic = Utils.castView(view, R.id.etv_onBoardingCommon_search, "field 'mEtSearchTopic'", AppCompatEditText.class);
    etSearchTopicView = view;
    // Only onTextChanged forwards, and it passes no arguments, so the fragment's handler has to
    // read the current text from mEtSearchTopic itself; the other two callbacks do nothing.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangedSearch();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    // The watcher is saved before it is registered so unbind() can later remove this same
    // instance.
    etSearchTopicTextWatcher = textWatcher;
    ((TextView) view).addTextChangedListener(textWatcher);
    target.mGroupSearchLoader = Utils.findRequiredViewAsType(source, R.id.group_onBoardingCommon_searchLoader, "field 'mGroupSearchLoader'", Group.class);
    target.mTvSearchProgress = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchProgressText, "field 'mTvSearchProgress'", AppCompatTextView.class);
    target.mTvSearchNoResultMessage = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchNoResultMessage, "field 'mTvSearchNoResultMessage'", AppCompatTextView.class);
    target.mBadgeNameTotalCount = Utils.findRequiredViewAsType(source, R.id.badge_name_total_count, "field 'mBadgeNameTotalCount'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.et_badge_name, "field 'mBadgeNameEditView' and method 'onTextChangeNameEditView'");
    target.mBadgeNameEditView = Utils.castView(view, R.id.et_badge_name, "field 'mBadgeNameEditView'", AppCompatEditText.class);
    badgeNameEditView = view;
    // The same watcher pattern is repeated for the badge name, description, issuer, id and URL
    // fields, each forwarding only onTextChanged to its own handler.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangeNameEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    badgeNameEditTextWatcher = textWatcher;
    ((TextView) view).addTextChangedListener(textWatcher);
    target.mChipViewItem = Utils.findRequiredViewAsType(source, R.id.chipGroup_onBoarding_selection, "field 'mChipViewItem'", ChipGroup.class);
    // No listener is attached here to the radio group or to its three buttons; this binding only
    // hands them to the fragment.
    target.mSkillLevelRadioGroup = Utils.findRequiredViewAsType(source, R.id.skill_level_radio_group, "field 'mSkillLevelRadioGroup'", RadioGroup.class);
    target.mBeginnerRadioButton = Utils.findRequiredViewAsType(source, R.id.beginner_radio_btn, "field 'mBeginnerRadioButton'", AppCompatRadioButton.class);
    target.mIntermediateRadioButton = Utils.findRequiredViewAsType(source, R.id.intermediate_radio_btn, "field 'mIntermediateRadioButton'", AppCompatRadioButton.class);
    target.mAdvancedRadioButton = Utils.findRequiredViewAsType(source, R.id.advanced_radio_btn, "field 'mAdvancedRadioButton'", AppCompatRadioButton.class);
    target.mBadgeNameErrorMsg = Utils.findRequiredViewAsType(source, R.id.badge_name_error, "field 'mBadgeNameErrorMsg'", AppCompatTextView.class);
    target.mSkillLevelErrorMsg = Utils.findRequiredViewAsType(source, R.id.skill_level_error, "field 'mSkillLevelErrorMsg'", AppCompatTextView.class);
    target.mSkillLevelClearTextView = Utils.findRequiredViewAsType(source, R.id.tv_skill_level_clear, "field 'mSkillLevelClearTextView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.et_badge_description, "field 'mBadgeDescriptionEditView' and method 'onTextChangeDescriptionEditView'");
    target.mBadgeDescriptionEditView = Utils.castView(view, R.id.et_badge_description, "field 'mBadgeDescriptionEditView'", AppCompatEditText.class);
    badgeDescriptionEditView = view;
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangeDescriptionEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    badgeDescriptionEditTextWatcher = textWatcher;
    ((TextView) view).addTextChangedListener(textWatcher);
    target.mBadgeDescriptionTotalCount = Utils.findRequiredViewAsType(source, R.id.badge_description_total_count, "field 'mBadgeDescriptionTotalCount'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.et_badge_issuer, "field 'mBadgeIssuerEditView' and method 'onTextChangeBadgeIssuerEditView'");
    target.mBadgeIssuerEditView = Utils.castView(view, R.id.et_badge_issuer, "field 'mBadgeIssuerEditView'", AppCompatEditText.class);
    badgeIssuerEditView = view;
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangeBadgeIssuerEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    badgeIssuerEditTextWatcher = textWatcher;
    ((TextView) view).addTextChangedListener(textWatcher);
    target.mBadgeIssuerErrorMsg = Utils.findRequiredViewAsType(source, R.id.badge_issuer_error, "field 'mBadgeIssuerErrorMsg'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.et_badge_id, "field 'mBadgeIdEditView' and method 'onTextChangeBadgeIdEditView'");
    target.mBadgeIdEditView = Utils.castView(view, R.id.et_badge_id, "field 'mBadgeIdEditView'", AppCompatEditText.class);
    badgeIdEditView = view;
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangeBadgeIdEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    badgeIdEditTextWatcher = textWatcher;
    ((TextView) view).addTextChangedListener(textWatcher);
    target.mBadgeIdErrorMsg = Utils.findRequiredViewAsType(source, R.id.badge_id_error, "field 'mBadgeIdErrorMsg'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.et_badge_url, "field 'mBadgeUrlEditView' and method 'onTextChangeBadgeUrlEditView'");
    target.mBadgeUrlEditView = Utils.castView(view, R.id.et_badge_url, "field 'mBadgeUrlEditView'", AppCompatEditText.class);
    badgeUrlEditView = view;
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangeBadgeUrlEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    badgeUrlEditTextWatcher = textWatcher;
    ((TextView) view).addTextChangedListener(textWatcher);
    target.mBadgeUrlErrorMsg = Utils.findRequiredViewAsType(source, R.id.badge_url_error, "field 'mBadgeUrlErrorMsg'", AppCompatTextView.class);
    // The issue date field reacts to taps rather than typing; the tv_badge_issue label bound
    // further down calls the same onClickDateOfIssue handler.
    view = Utils.findRequiredView(source, R.id.et_issue_date_name, "field 'mBadgeIssueDateEditView' and method 'onClickDateOfIssue'");
    target.mBadgeIssueDateEditView = Utils.castView(view, R.id.et_issue_date_name, "field 'mBadgeIssueDateEditView'", AppCompatEditText.class);
    badgeIssueDateEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDateOfIssue();
      }
    });
    // The same arrangement as the issue date: this field and the tv_badge_expiry label both call
    // onClickDateOfExpiry.
    view = Utils.findRequiredView(source, R.id.et_expiry_date_name, "field 'mBadgeExpiryDateEditView' and method 'onClickDateOfExpiry'");
    target.mBadgeExpiryDateEditView = Utils.castView(view, R.id.et_expiry_date_name, "field 'mBadgeExpiryDateEditView'", AppCompatEditText.class);
    badgeExpiryDateEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDateOfExpiry();
      }
    });
    target.mUploadAttachment = Utils.findRequiredViewAsType(source, R.id.upload_attachment, "field 'mUploadAttachment'", AppCompatImageView.class);
    target.mUploadAttachmentName = Utils.findRequiredViewAsType(source, R.id.upload_attachment_label, "field 'mUploadAttachmentName'", AppCompatTextView.class);
    // Tapping the attachment image calls tapOnAttachment, while the separate remove view below
    // calls removeOnAttachment.
    view = Utils.findRequiredView(source, R.id.file_attachment, "field 'mFileAttachment' and method 'tapOnAttachment'");
    target.mFileAttachment = Utils.castView(view, R.id.file_attachment, "field 'mFileAttachment'", AppCompatImageView.class);
    fileAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tapOnAttachment();
      }
    });
    view = Utils.findRequiredView(source, R.id.remove_image_attachment, "field 'mRemoveImageAttachment' and method 'removeOnAttachment'");
    target.mRemoveImageAttachment = Utils.castView(view, R.id.remove_image_attachment, "field 'mRemoveImageAttachment'", AppCompatImageView.class);
    removeImageAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.removeOnAttachment();
      }
    });
    target.mSelectedSkillCount = Utils.findRequiredViewAsType(source, R.id.tv_skill_count, "field 'mSelectedSkillCount'", AppCompatTextView.class);
    // The add or update button uses the same debouncing listener, so a quick second tap does not
    // reach onClickBtnAddUpdate a second time.
    view = Utils.findRequiredView(source, R.id.btn_add_update, "field 'mAddUpdateButton' and method 'onClickBtnAddUpdate'");
    target.mAddUpdateButton = Utils.castView(view, R.id.btn_add_update, "field 'mAddUpdateButton'", AppCompatButton.class);
    addUpdateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnAddUpdate();
      }
    });
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.sp_header_container, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    target.mScreenTitle = Utils.findRequiredViewAsType(source, R.id.screen_title, "field 'mScreenTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mMoreIV' and method 'onClickMoreButton'");
    target.mMoreIV = Utils.castView(view, R.id.iv_more, "field 'mMoreIV'", AppCompatImageView.class);
    moreIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMoreButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'mCancelIV' and method 'onClickCancelButton'");
    target.mCancelIV = Utils.castView(view, R.id.iv_cancel, "field 'mCancelIV'", AppCompatImageView.class);
    cancelIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancelButton();
      }
    });
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.skill_main_container, "field 'mMainContainer'", ConstraintLayout.class);
    // The description names only a method, so this view is not assigned to the fragment; the
    // binding's field is its only stored reference.
    view = Utils.findRequiredView(source, R.id.iv_onBoardingCommon_searchBack, "method 'onClickSearchBack'");
    ivOnBoardingCommonSearchBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSearchBack();
      }
    });
    // A second view for the issue date handler; with the edit field above, two separate views lead
    // to onClickDateOfIssue.
    view = Utils.findRequiredView(source, R.id.tv_badge_issue, "method 'onClickDateOfIssue'");
    tvBadgeIssueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDateOfIssue();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_badge_expiry, "method 'onClickDateOfExpiry'");
    tvBadgeExpiryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDateOfExpiry();
      }
    });

    // All resources are read once through the source view's context; a later configuration change
    // is not reflected unless a new binding is created.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Strings are copied into the fragment's fields here, so the fragment can use them without
    // holding a Resources reference.
    target.mStringChooseAtleastOneInterest = res.getString(R.string.onboarding_expertise_minimum_requirement_msg);
    target.mStringNoInternet = res.getString(R.string.exception_message_no_connection);
    target.mStringSearchLoader = res.getString(R.string.onBoarding_search_loader_string);
    target.mStringNoSearchResult = res.getString(R.string.onBoarding_v2_no_search_result_found);
    target.mStringSomethingWenWrong = res.getString(R.string.something_went_wrong_error_message);
    target.mStringSomethingWentWrong = res.getString(R.string.something_went_wrong);
    target.mStringTopicMaxLimitMessage = res.getString(R.string.profile_topics_max_limit);
    target.mTopicsAlreadyAddedMsg = res.getString(R.string.profile_topic_already_added);
    target.mBeginnerRadioStr = res.getString(R.string.beginner_radio_text);
    target.mIntermediateRadioStr = res.getString(R.string.intermediate_radio_text);
    target.mAdvancedRadioStr = res.getString(R.string.advanced_radio_text);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
    target.mFilesLabel = res.getString(R.string.post_insight_files);
    target.mFileStackUploadMessage = res.getString(R.string.file_stack_upload_message);
    target.mMaxSizeCrossedMessage = res.getString(R.string.two_mb_maximum_image_size_crossed_message);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mGrant = res.getString(R.string.grant);
    target.mCancel = res.getString(R.string.cancel);
    target.mUpdateStr = res.getString(R.string.profile_update);
    target.mAddBadgeStr = res.getString(R.string.sp_add_badge_label);
    target.mEditBadgeStr = res.getString(R.string.sp_edit_badge_label);
    target.mCertificateAddedSuccessfullyMsgStr = res.getString(R.string.badge_added_successfully_message);
    target.mCertificateUpdatedSuccessfullyMsgStr = res.getString(R.string.badge_updated_successfully_message);
    target.mCertificateDeletedSuccessfullyMsgStr = res.getString(R.string.badge_deleted_successfully_message);
    target.mUploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
    target.mNoInternetConntection = res.getString(R.string.exception_message_no_connection);
    target.mAddStr = res.getString(R.string.add);
    target.mMonthStr = res.getString(R.string.timestamp_month);
    target.mYearStr = res.getString(R.string.timestamp_year);
    target.mSkillNameHintMsgStr = res.getString(R.string.sp_select_a_skill_label);
    target.mConfirmText = res.getString(R.string.assign_confirm_text);
    target.mDeleteConfirmMessage = res.getString(R.string.skill_passport_delete_message);
    target.mYes = res.getString(R.string.yes);
    target.mPdfFileValidationMessage = res.getString(R.string.only_image_pdf_message);
    // Drawables are resolved through ContextCompat against the source view's context and theme.
    target.mPDFTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_pdf);
    target.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    target.mDrawableDeactiveButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_deactive_state_rounded_corner);
    // ContextCompat.getColor yields a resolved ARGB int, so these fields hold plain color values
    // rather than resource ids.
    target.mColorActiveColor = ContextCompat.getColor(context, R.color.text_color_v2);
    target.mDisableColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mErrorDisableTextColor = ContextCompat.getColor(context, R.color.color_description);
    target.mThemeDefaultPrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mColorChipStroke = ContextCompat.getColor(context, R.color.border_color);
    target.mColorRed = ContextCompat.getColor(context, R.color.red);
    target.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    // getDimensionPixelSize converts the dimension to whole pixels; for example, a 4dp value on a
    // screen with density 2.0 gives 8 px.
    target.mPadding2dp = res.getDimensionPixelSize(R.dimen.dimen_4dp);
    target.mPadding3dp = res.getDimensionPixelSize(R.dimen.dimen_3dp);
    target.mPadding4dp = res.getDimensionPixelSize(R.dimen.dimen_6dp);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the method can keep using it after the field is cleared.
    AddAndUpdateBadgeFragment target = this.target;
    // A second call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a later call fails the check above even if this one throws
    // partway through.
    this.target = null;

    // Only view fields are nulled; the strings, drawables, colors and pixel sizes set in the
    // constructor stay on the fragment.
    target.mRvSearchResult = null;
    target.mLottieNoResultFound = null;
    target.mCLSearchView = null;
    target.mTvSearchViewHint = null;
    target.mTvSearchViewSecondaryHint = null;
    target.mTvSearchTitle = null;
    target.mTvSearchAdd = null;
    target.mEtSearchTopic = null;
    target.mGroupSearchLoader = null;
    target.mTvSearchProgress = null;
    target.mTvSearchNoResultMessage = null;
    target.mBadgeNameTotalCount = null;
    target.mBadgeNameEditView = null;
    target.mChipViewItem = null;
    target.mSkillLevelRadioGroup = null;
    target.mBeginnerRadioButton = null;
    target.mIntermediateRadioButton = null;
    target.mAdvancedRadioButton = null;
    target.mBadgeNameErrorMsg = null;
    target.mSkillLevelErrorMsg = null;
    target.mSkillLevelClearTextView = null;
    target.mBadgeDescriptionEditView = null;
    target.mBadgeDescriptionTotalCount = null;
    target.mBadgeIssuerEditView = null;
    target.mBadgeIssuerErrorMsg = null;
    target.mBadgeIdEditView = null;
    target.mBadgeIdErrorMsg = null;
    target.mBadgeUrlEditView = null;
    target.mBadgeUrlErrorMsg = null;
    target.mBadgeIssueDateEditView = null;
    target.mBadgeExpiryDateEditView = null;
    target.mUploadAttachment = null;
    target.mUploadAttachmentName = null;
    target.mFileAttachment = null;
    target.mRemoveImageAttachment = null;
    target.mSelectedSkillCount = null;
    target.mAddUpdateButton = null;
    target.mHeaderLayoutContainer = null;
    target.mScreenTitle = null;
    target.mMoreIV = null;
    target.mCancelIV = null;
    target.mMainContainer = null;

    // Detaching listeners stops a late click or text change from calling a handler on a fragment
    // whose view fields are already null.
    cLSearchView.setOnClickListener(null);
    cLSearchView = null;
    tvSearchAddView.setOnClickListener(null);
    tvSearchAddView = null;
    ((TextView) etSearchTopicView).removeTextChangedListener(etSearchTopicTextWatcher);
    // Each watcher is removed using the instance saved at bind time, and only then are the watcher
    // and its view reference dropped.
    etSearchTopicTextWatcher = null;
    etSearchTopicView = null;
    ((TextView) badgeNameEditView).removeTextChangedListener(badgeNameEditTextWatcher);
    badgeNameEditTextWatcher = null;
    badgeNameEditView = null;
    ((TextView) badgeDescriptionEditView).removeTextChangedListener(badgeDescriptionEditTextWatcher);
    badgeDescriptionEditTextWatcher = null;
    badgeDescriptionEditView = null;
    ((TextView) badgeIssuerEditView).removeTextChangedListener(badgeIssuerEditTextWatcher);
    badgeIssuerEditTextWatcher = null;
    badgeIssuerEditView = null;
    ((TextView) badgeIdEditView).removeTextChangedListener(badgeIdEditTextWatcher);
    badgeIdEditTextWatcher = null;
    badgeIdEditView = null;
    ((TextView) badgeUrlEditView).removeTextChangedListener(badgeUrlEditTextWatcher);
    badgeUrlEditTextWatcher = null;
    badgeUrlEditView = null;
    // The date fields had click listeners, not watchers, so clearing the click listener is enough
    // for them.
    badgeIssueDateEditView.setOnClickListener(null);
    badgeIssueDateEditView = null;
    badgeExpiryDateEditView.setOnClickListener(null);
    badgeExpiryDateEditView = null;
    fileAttachmentView.setOnClickListener(null);
    fileAttachmentView = null;
    removeImageAttachmentView.setOnClickListener(null);
    removeImageAttachmentView = null;
    addUpdateButtonView.setOnClickListener(null);
    addUpdateButtonView = null;
    moreIVView.setOnClickListener(null);
    moreIVView = null;
    cancelIVView.setOnClickListener(null);
    cancelIVView = null;
    // These three views were reachable only through this binding, so this is the only place their
    // listeners are cleared.
    ivOnBoardingCommonSearchBackView.setOnClickListener(null);
    ivOnBoardingCommonSearchBackView = null;
    tvBadgeIssueView.setOnClickListener(null);
    tvBadgeIssueView = null;
    tvBadgeExpiryView.setOnClickListener(null);
    tvBadgeExpiryView = null;

    // The superclass is unbound last, reversing the constructor, where it was bound first.
    super.unbind();
  }
}
