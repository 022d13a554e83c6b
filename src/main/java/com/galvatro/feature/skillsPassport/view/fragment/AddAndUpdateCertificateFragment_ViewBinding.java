/*
 * Binds the certificate add/edit fragment to its layout. The constructor finds each required view
 * under the root view, stores it in a fragment field, and wires click and text-change callbacks to
 * the fragment's handler methods. It then copies colors, pixel sizes, drawables and strings from
 * resources into more fragment fields. The parent binding runs first, so inherited views are bound
 * before these. Each view that gets a listener is also kept in a private field here, with its
 * TextWatcher where there is one, so unbind can detach those exact objects before the parent
 * clears its own bindings.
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
 * Extends the parent binding, so one object binds both the inherited views and this screen's
 * views, and one unbind call releases both.
 */
public final class AddAndUpdateCertificateFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Fragment being bound. It is set in the constructor and nulled as the first step of unbind,
   * which is how a second unbind call is detected.
   */
  private AddAndUpdateCertificateFragment target;

  /**
   * The view fields below exist only so unbind can reach these views again. Some of them, such as
   * the label, back and upload views, have no matching fragment field, so this class holds the
   * only reference to them outside the view tree.
   */
  private View cancelView;

  private View moreView;

  private View badgeNameView;

  /**
   * The watcher is stored next to its view because removeTextChangedListener matches by instance.
   * A new TextWatcher would not detach the one added in the constructor.
   */
  private TextWatcher badgeNameWatcher;

  private View badgeDescriptionView;

  private TextWatcher badgeDescriptionWatcher;

  private View badgeIssuerView;

  private TextWatcher badgeIssuerWatcher;

  private View badgeIdView;

  private TextWatcher badgeIdWatcher;

  private View badgeUrlView;

  private TextWatcher badgeUrlWatcher;

  private View issueDateView;

  private View expiryDateView;

  private View addUpdateButtonView;

  private View removeAttachmentView;

  private View searchTopicView;

  private TextWatcher searchTopicWatcher;

  private View addInterestView;

  private View searchBarLabelView;

  private View searchBackView;

  /**
   * The label views run the same date handlers as the date fields, so a tap on either the label or
   * the field reaches the same method.
   */
  private View issueDateLabelView;

  private View expiryDateLabelView;

  private View uploadButtonView;

  /**
   * Must run on the main thread, since it looks up views and attaches listeners. Every lookup is
   * required: if the layout under source lacks an id, or the view has the wrong type, ButterKnife
   * throws. The error message names the field or method from the description string, so the layout
   * and the fragment must change together.
   */
  @UiThread
  public AddAndUpdateCertificateFragment_ViewBinding(AddAndUpdateCertificateFragment target,
      View source) {
    // Parent bindings are resolved first. This constructor then adds only the views and resources
    // that belong to this screen.
    super(target, source);

    // The anonymous listeners below capture the constructor parameter target, not this field. They
    // keep calling the fragment even after unbind nulls the field, which is why unbind must also
    // detach them.
    this.target = target;

    // Reused for each view that needs both a field and a listener. Each such view is found once,
    // cast for the fragment field, remembered for unbind, then given its listener.
    View view;
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.skill_main_container, "field 'mMainContainer'", ConstraintLayout.class);
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.sp_header_container, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    // The description names both the field and the handler, so a missing-view error points at
    // both.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'mCancelIV' and method 'onClickCancelButton'");
    target.mCancelIV = Utils.castView(view, R.id.iv_cancel, "field 'mCancelIV'", AppCompatImageView.class);
    cancelView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on a
    // later main-thread turn. A quick double tap therefore calls onClickCancelButton only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickCancelButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mMoreIV' and method 'onClickMoreButton'");
    target.mMoreIV = Utils.castView(view, R.id.iv_more, "field 'mMoreIV'", AppCompatImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickMoreButton();
      }
    });
    // Field-only lookup with no listener, so unbind only has to null the fragment field.
    target.mScreenTitle = Utils.findRequiredViewAsType(source, R.id.screen_title, "field 'mScreenTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.et_badge_name, "field 'mBadgeNameEditView' and method 'onTextChangeNameEditView'");
    target.mBadgeNameEditView = Utils.castView(view, R.id.et_badge_name, "field 'mBadgeNameEditView'", AppCompatEditText.class);
    badgeNameView = view;
    // Only onTextChanged forwards, and the handler receives none of the change details (text,
    // start, before, count). Anything it uses must come from fragment state such as
    // mBadgeNameEditView, which is assigned above before any edit can fire. The fragment's own
    // setText calls fire the watcher as well as typing does.
    badgeNameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChangeNameEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(badgeNameWatcher);
    target.mBadgeNameTotalCount = Utils.findRequiredViewAsType(source, R.id.badge_name_total_count, "field 'mBadgeNameTotalCount'", AppCompatTextView.class);
    // Same pattern as the name field: the field is assigned, the view is kept for unbind, and a
    // watcher forwards every change to onTextChangeDescriptionEditView with no arguments.
    view = Utils.findRequiredView(source, R.id.et_badge_description, "field 'mBadgeDescriptionEditView' and method 'onTextChangeDescriptionEditView'");
    target.mBadgeDescriptionEditView = Utils.castView(view, R.id.et_badge_description, "field 'mBadgeDescriptionEditView'", AppCompatEditText.class);
    badgeDescriptionView = view;
    badgeDescriptionWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChangeDescriptionEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(badgeDescriptionWatcher);
    target.mBadgeDescriptionTotalCount = Utils.findRequiredViewAsType(source, R.id.badge_description_total_count, "field 'mBadgeDescriptionTotalCount'", AppCompatTextView.class);
    target.mSkillLevelClearTextView = Utils.findRequiredViewAsType(source, R.id.tv_skill_level_clear, "field 'mSkillLevelClearTextView'", AppCompatTextView.class);
    // Issuer, id and url follow the same pattern as name. Each has its own watcher instance so
    // that each one can be removed separately in unbind.
    view = Utils.findRequiredView(source, R.id.et_badge_issuer, "field 'mBadgeIssuerEditView' and method 'onTextChangeBadgeIssuerEditView'");
    target.mBadgeIssuerEditView = Utils.castView(view, R.id.et_badge_issuer, "field 'mBadgeIssuerEditView'", AppCompatEditText.class);
    badgeIssuerView = view;
    badgeIssuerWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChangeBadgeIssuerEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(badgeIssuerWatcher);
    view = Utils.findRequiredView(source, R.id.et_badge_id, "field 'mBadgeIdEditView' and method 'onTextChangeBadgeIdEditView'");
    target.mBadgeIdEditView = Utils.castView(view, R.id.et_badge_id, "field 'mBadgeIdEditView'", AppCompatEditText.class);
    badgeIdView = view;
    badgeIdWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChangeBadgeIdEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(badgeIdWatcher);
    view = Utils.findRequiredView(source, R.id.et_badge_url, "field 'mBadgeUrlEditView' and method 'onTextChangeBadgeUrlEditView'");
    target.mBadgeUrlEditView = Utils.castView(view, R.id.et_badge_url, "field 'mBadgeUrlEditView'", AppCompatEditText.class);
    badgeUrlView = view;
    badgeUrlWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChangeBadgeUrlEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(badgeUrlWatcher);
    // Unlike the other edit fields, the issue-date field reacts to clicks rather than to text
    // changes. The same onClickDateOfIssue is bound again to issue_date_label below, so the
    // handler can run from either view.
    view = Utils.findRequiredView(source, R.id.et_issue_date_name, "field 'mBadgeIssueDateEditView' and method 'onClickDateOfIssue'");
    target.mBadgeIssueDateEditView = Utils.castView(view, R.id.et_issue_date_name, "field 'mBadgeIssueDateEditView'", AppCompatEditText.class);
    issueDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickDateOfIssue();
      }
    });
    // Mirrors the issue date: onClickDateOfExpiry is reached from this field and again from
    // expiry_date_label further down.
    view = Utils.findRequiredView(source, R.id.et_expiry_date_name, "field 'mBadgeExpiryDateEditView' and method 'onClickDateOfExpiry'");
    target.mBadgeExpiryDateEditView = Utils.castView(view, R.id.et_expiry_date_name, "field 'mBadgeExpiryDateEditView'", AppCompatEditText.class);
    expiryDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickDateOfExpiry();
      }
    });
    // Add/update is debounced too, so fast repeat taps within one debounce window call
    // onClickBtnAddUpdate only once.
    view = Utils.findRequiredView(source, R.id.btn_add_update, "field 'mAddUpdateButton' and method 'onClickBtnAddUpdate'");
    target.mAddUpdateButton = Utils.castView(view, R.id.btn_add_update, "field 'mAddUpdateButton'", AppCompatButton.class);
    addUpdateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBtnAddUpdate();
      }
    });
    // The radio buttons and their group are bound as fields only. Selection changes are not wired
    // here, so any reaction to a selection must be attached elsewhere.
    target.mBeginnerRadioButton = Utils.findRequiredViewAsType(source, R.id.beginner_radio_btn, "field 'mBeginnerRadioButton'", AppCompatRadioButton.class);
    target.mIntermediateRadioButton = Utils.findRequiredViewAsType(source, R.id.intermediate_radio_btn, "field 'mIntermediateRadioButton'", AppCompatRadioButton.class);
    target.mAdvancedRadioButton = Utils.findRequiredViewAsType(source, R.id.advanced_radio_btn, "field 'mAdvancedRadioButton'", AppCompatRadioButton.class);
    target.mSkillLevelRadioGroup = Utils.findRequiredViewAsType(source, R.id.skill_level_radio_group, "field 'mSkillLevelRadioGroup'", RadioGroup.class);
    target.mUploadAttachment = Utils.findRequiredViewAsType(source, R.id.upload_attachment, "field 'mUploadAttachment'", AppCompatImageView.class);
    target.mFileAttachment = Utils.findRequiredViewAsType(source, R.id.file_attachment, "field 'mFileAttachment'", AppCompatImageView.class);
    target.mUploadAttachmentName = Utils.findRequiredViewAsType(source, R.id.upload_attachment_label, "field 'mUploadAttachmentName'", AppCompatTextView.class);
    // The remove icon gets both a field and a click handler. The upload image above and the file
    // icon are field-only.
    view = Utils.findRequiredView(source, R.id.remove_image_attachment, "field 'mRemoveImageAttachment' and method 'removeOnAttachment'");
    target.mRemoveImageAttachment = Utils.castView(view, R.id.remove_image_attachment, "field 'mRemoveImageAttachment'", AppCompatImageView.class);
    removeAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.removeOnAttachment();
      }
    });
    target.mSelectedSkillCount = Utils.findRequiredViewAsType(source, R.id.tv_skill_count, "field 'mSelectedSkillCount'", AppCompatTextView.class);
    // The search panel views use the onBoardingCommon ids, so the layout must include that search
    // block. They are all required, so a layout without it fails at bind time.
    target.mCLSearchView = Utils.findRequiredViewAsType(source, R.id.cl_onBoardingCommon_searchView, "field 'mCLSearchView'", ConstraintLayout.class);
    target.mRvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_onBoardingCommon_searchResults, "field 'mRvSearchResult'", RecyclerView.class);
    // The search watcher fires once per edit, including each typed character and any programmatic
    // clear. Nothing here limits how often onTextChangedSearch runs.
    view = Utils.findRequiredView(source, R.id.etv_onBoardingCommon_search, "field 'mEtSearchTopic' and method 'onTextChangedSearch'");
    target.mEtSearchTopic = Utils.castView(view, R.id.etv_onBoardingCommon_search, "field 'mEtSearchTopic'", AppCompatEditText.class);
    searchTopicView = view;
    searchTopicWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChangedSearch();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(searchTopicWatcher);
    target.mTvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchTitle, "field 'mTvSearchTitle'", AppCompatTextView.class);
    // The add action in the search panel gets both a field and a debounced click handler.
    view = Utils.findRequiredView(source, R.id.tv_onBoardingCommon_searchAdd, "field 'mTvSearchAdd' and method 'onClickAddInterest'");
    target.mTvSearchAdd = Utils.castView(view, R.id.tv_onBoardingCommon_searchAdd, "field 'mTvSearchAdd'", AppCompatTextView.class);
    addInterestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickAddInterest();
      }
    });
    target.mTvSearchViewHint = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchHint, "field 'mTvSearchViewHint'", AppCompatTextView.class);
    target.mTvSearchViewSecondaryHint = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchHintSecondary, "field 'mTvSearchViewSecondaryHint'", AppCompatTextView.class);
    target.mLottieNoResultFound = Utils.findRequiredViewAsType(source, R.id.lottie_onBoardingCommon_searchNoResult, "field 'mLottieNoResultFound'", LottieAnimationView.class);
    target.mTvSearchNoResultMessage = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchNoResultMessage, "field 'mTvSearchNoResultMessage'", AppCompatTextView.class);
    target.mBadgeNameErrorMsg = Utils.findRequiredViewAsType(source, R.id.badge_name_error, "field 'mBadgeNameErrorMsg'", AppCompatTextView.class);
    target.mBadgeIssuerErrorMsg = Utils.findRequiredViewAsType(source, R.id.badge_issuer_error, "field 'mBadgeIssuerErrorMsg'", AppCompatTextView.class);
    target.mBadgeIdErrorMsg = Utils.findRequiredViewAsType(source, R.id.badge_id_error, "field 'mBadgeIdErrorMsg'", AppCompatTextView.class);
    target.mBadgeUrlErrorMsg = Utils.findRequiredViewAsType(source, R.id.badge_url_error, "field 'mBadgeUrlErrorMsg'", AppCompatTextView.class);
    target.mSkillLevelErrorMsg = Utils.findRequiredViewAsType(source, R.id.skill_level_error, "field 'mSkillLevelErrorMsg'", AppCompatTextView.class);
    target.mTvSearchProgress = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchProgressText, "field 'mTvSearchProgress'", AppCompatTextView.class);
    target.mGroupSearchLoader = Utils.findRequiredViewAsType(source, R.id.group_onBoardingCommon_searchLoader, "field 'mGroupSearchLoader'", Group.class);
    target.mChipViewItem = Utils.findRequiredViewAsType(source, R.id.chipGroup_onBoarding_selection, "field 'mChipViewItem'", ChipGroup.class);
    // From here on, views are bound only for their click handler. The description names just the
    // method and no fragment field is set, so later these views can be reached only through the
    // fields of this class.
    view = Utils.findRequiredView(source, R.id.tv_select_associated_skill_label, "method 'onClickSearchBar'");
    searchBarLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSearchBar();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_onBoardingCommon_searchBack, "method 'onClickSearchBack'");
    searchBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSearchBack();
      }
    });
    // A second entry point to onClickDateOfIssue, alongside the date field's own listener above.
    view = Utils.findRequiredView(source, R.id.issue_date_label, "method 'onClickDateOfIssue'");
    issueDateLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickDateOfIssue();
      }
    });
    view = Utils.findRequiredView(source, R.id.expiry_date_label, "method 'onClickDateOfExpiry'");
    expiryDateLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickDateOfExpiry();
      }
    });
    // tapOnAttachment is reached only from btn_upload. The mUploadAttachment image is bound as a
    // field with no click listener.
    view = Utils.findRequiredView(source, R.id.btn_upload, "method 'tapOnAttachment'");
    uploadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tapOnAttachment();
      }
    });

    // Resources are read once from the root view's context at bind time. The values stay fixed for
    // the life of this binding even if resources change afterwards.
    Context context = source.getContext();
    Resources res = context.getResources();
    // mDisableColor and mPrimaryTextColor both read text_primary_v2, so they hold the same color
    // value. ContextCompat.getColor resolves each color against the context's theme where the
    // platform supports it.
    target.mDisableColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mThemeDefaultPrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mErrorDisableTextColor = ContextCompat.getColor(context, R.color.color_description);
    target.mColorRed = ContextCompat.getColor(context, R.color.red);
    target.mColorChipStroke = ContextCompat.getColor(context, R.color.border_color);
    target.mColorActiveColor = ContextCompat.getColor(context, R.color.text_color_v2);
    // The pixel sizes come from dimen_6dp, dimen_4dp and dimen_3dp, in that order.
    // getDimensionPixelSize rounds to whole pixels and turns any nonzero size below one pixel into
    // one. For example, 3dp at density 2.0 yields 6.
    target.mPadding4dp = res.getDimensionPixelSize(R.dimen.dimen_6dp);
    target.mPadding2dp = res.getDimensionPixelSize(R.dimen.dimen_4dp);
    target.mPadding3dp = res.getDimensionPixelSize(R.dimen.dimen_3dp);
    // Each drawable is loaded once here and then reused by the fragment for as long as the binding
    // lasts.
    target.mPDFTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_pdf);
    target.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    target.mDrawableDeactiveButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_deactive_state_rounded_corner);
    target.mBeginnerRadioStr = res.getString(R.string.beginner_radio_text);
    target.mIntermediateRadioStr = res.getString(R.string.intermediate_radio_text);
    target.mAdvancedRadioStr = res.getString(R.string.advanced_radio_text);
    target.mSkillNameHintMsgStr = res.getString(R.string.sp_select_a_skill_label);
    target.mCertificateAddedSuccessfullyMsgStr = res.getString(R.string.certificate_added_successfully_message);
    target.mCertificateUpdatedSuccessfullyMsgStr = res.getString(R.string.certificate_updated_successfully_message);
    target.mCertificateDeletedSuccessfullyMsgStr = res.getString(R.string.certificate_deleted_successfully_message);
    // mNoInternetConntection and mStringNoInternet read the same string resource, and so do
    // mCancel and mCancelMsg further down, so either field of a pair gives identical text.
    target.mNoInternetConntection = res.getString(R.string.exception_message_no_connection);
    target.mUploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
    target.mFileStackUploadMessage = res.getString(R.string.file_stack_upload_message);
    target.mDeleteConfirmMessage = res.getString(R.string.skill_passport_delete_message);
    target.mConfirmText = res.getString(R.string.assign_confirm_text);
    target.mYes = res.getString(R.string.yes);
    target.mCancel = res.getString(R.string.cancel);
    target.mYearStr = res.getString(R.string.timestamp_year);
    target.mMonthStr = res.getString(R.string.timestamp_month);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mGrant = res.getString(R.string.grant);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
    target.mFilesLabel = res.getString(R.string.post_insight_files);
    target.mUpdateStr = res.getString(R.string.profile_update);
    target.mAddStr = res.getString(R.string.add);
    target.mAddCertificationStr = res.getString(R.string.sp_add_certificate_label);
    target.mEditCertificationStr = res.getString(R.string.sp_edit_certificate_label);
    target.mMaxSizeCrossedMessage = res.getString(R.string.two_mb_maximum_image_size_crossed_message);
    target.mPdfFileValidationMessage = res.getString(R.string.only_image_pdf_message);
    target.mStringSomethingWenWrong = res.getString(R.string.something_went_wrong_error_message);
    target.mStringTopicMaxLimitMessage = res.getString(R.string.profile_topics_max_limit);
    target.mStringChooseAtleastOneInterest = res.getString(R.string.onboarding_expertise_minimum_requirement_msg);
    target.mTopicsAlreadyAddedMsg = res.getString(R.string.profile_topic_already_added);
    target.mStringNoSearchResult = res.getString(R.string.onBoarding_v2_no_search_result_found);
    target.mStringNoInternet = res.getString(R.string.exception_message_no_connection);
    target.mStringSomethingWentWrong = res.getString(R.string.something_went_wrong);
    target.mStringSearchLoader = res.getString(R.string.onBoarding_search_loader_string);
  }

  /**
   * Runs once per binding. A second call throws IllegalStateException because the first call
   * nulled target. The resource values assigned in the constructor stay on the fragment; only the
   * view fields and listeners are released.
   */
  @Override
  public void unbind() {
    AddAndUpdateCertificateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so if a later step throws, a retry fails at the null check
    // instead of detaching twice.
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be collected while the fragment
    // instance lives on. Code that reads these fields after unbind sees null.
    target.mMainContainer = null;
    target.mHeaderLayoutContainer = null;
    target.mCancelIV = null;
    target.mMoreIV = null;
    target.mScreenTitle = null;
    target.mBadgeNameEditView = null;
    target.mBadgeNameTotalCount = null;
    target.mBadgeDescriptionEditView = null;
    target.mBadgeDescriptionTotalCount = null;
    target.mSkillLevelClearTextView = null;
    target.mBadgeIssuerEditView = null;
    target.mBadgeIdEditView = null;
    target.mBadgeUrlEditView = null;
    target.mBadgeIssueDateEditView = null;
    target.mBadgeExpiryDateEditView = null;
    target.mAddUpdateButton = null;
    target.mBeginnerRadioButton = null;
    target.mIntermediateRadioButton = null;
    target.mAdvancedRadioButton = null;
    target.mSkillLevelRadioGroup = null;
    target.mUploadAttachment = null;
    target.mFileAttachment = null;
    target.mUploadAttachmentName = null;
    target.mRemoveImageAttachment = null;
    target.mSelectedSkillCount = null;
    target.mCLSearchView = null;
    target.mRvSearchResult = null;
    target.mEtSearchTopic = null;
    target.mTvSearchTitle = null;
    target.mTvSearchAdd = null;
    target.mTvSearchViewHint = null;
    target.mTvSearchViewSecondaryHint = null;
    target.mLottieNoResultFound = null;
    target.mTvSearchNoResultMessage = null;
    target.mBadgeNameErrorMsg = null;
    target.mBadgeIssuerErrorMsg = null;
    target.mBadgeIdErrorMsg = null;
    target.mBadgeUrlErrorMsg = null;
    target.mSkillLevelErrorMsg = null;
    target.mTvSearchProgress = null;
    target.mGroupSearchLoader = null;
    target.mChipViewItem = null;

    // The listeners are detached because they hold the constructor's target parameter directly.
    // Left in place, they would keep the fragment reachable from the views, and a late click or
    // text change could call into a fragment whose view fields are already null.
    cancelView.setOnClickListener(null);
    cancelView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    ((TextView) badgeNameView).removeTextChangedListener(badgeNameWatcher);
    // The watcher was removed above using the stored instance, and only then is the reference
    // dropped. Clearing it first would leave nothing to pass to removeTextChangedListener.
    badgeNameWatcher = null;
    badgeNameView = null;
    ((TextView) badgeDescriptionView).removeTextChangedListener(badgeDescriptionWatcher);
    badgeDescriptionWatcher = null;
    badgeDescriptionView = null;
    ((TextView) badgeIssuerView).removeTextChangedListener(badgeIssuerWatcher);
    badgeIssuerWatcher = null;
    badgeIssuerView = null;
    ((TextView) badgeIdView).removeTextChangedListener(badgeIdWatcher);
    badgeIdWatcher = null;
    badgeIdView = null;
    ((TextView) badgeUrlView).removeTextChangedListener(badgeUrlWatcher);
    badgeUrlWatcher = null;
    badgeUrlView = null;
    issueDateView.setOnClickListener(null);
    issueDateView = null;
    expiryDateView.setOnClickListener(null);
    expiryDateView = null;
    addUpdateButtonView.setOnClickListener(null);
    addUpdateButtonView = null;
    removeAttachmentView.setOnClickListener(null);
    removeAttachmentView = null;
    ((TextView) searchTopicView).removeTextChangedListener(searchTopicWatcher);
    searchTopicWatcher = null;
    searchTopicView = null;
    addInterestView.setOnClickListener(null);
    addInterestView = null;
    // The method-only views are released the same way, since this class holds their only binding
    // reference.
    searchBarLabelView.setOnClickListener(null);
    searchBarLabelView = null;
    searchBackView.setOnClickListener(null);
    searchBackView = null;
    issueDateLabelView.setOnClickListener(null);
    issueDateLabelView = null;
    expiryDateLabelView.setOnClickListener(null);
    expiryDateLabelView = null;
    uploadButtonView.setOnClickListener(null);
    uploadButtonView = null;

    // Parent bindings are released last, in reverse of the constructor, which bound them first.
    super.unbind();
  }
}
