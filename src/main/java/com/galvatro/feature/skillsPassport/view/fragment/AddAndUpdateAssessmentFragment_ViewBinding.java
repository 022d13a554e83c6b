/*
 * Binds an assessment add-or-edit fragment to an inflated view tree. It fills the fragment's view
 * fields, wires click and text-change callbacks to fragment methods, and reads colors, dimensions,
 * drawables and strings into fragment fields in a single constructor pass. Every view that gets a
 * listener is also kept in a private field of this binding, so that unbind can later detach the
 * listener from that exact view. The constructor must run first and unbind at most once. unbind
 * nulls the fragment's view fields, removes every listener, and then hands off to the parent
 * binding's unbind.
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
 * Extends the parent binding so that views owned by LoadDataFragment_ViewBinding are bound and
 * released by that class, while this class handles only the assessment screen's own views,
 * listeners and resources.
 */
public final class AddAndUpdateAssessmentFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Holds the bound fragment until unbind runs, and it doubles as the cleared flag: once it is
   * null, a second unbind call fails at the check in unbind.
   */
  private AddAndUpdateAssessmentFragment fragment;

  /**
   * This field and the other private View fields keep the raw views that carry listeners, because
   * the fragment's own fields are nulled before the listeners are removed, and some of these views
   * have no fragment field at all.
   */
  private View cancelView;

  private View moreView;

  /**
   * Each TextWatcher is stored because removeTextChangedListener only removes the very instance
   * that was added; a new watcher object would not match and the old one would stay attached.
   */
  private TextWatcher assessmentNameWatcher;

  private View assessmentNameView;

  private TextWatcher assessmentDescriptionWatcher;

  private View assessmentDescriptionView;

  private TextWatcher assessmentIssuerWatcher;

  private View assessmentIssuerView;

  private View assessmentScoreView;

  private TextWatcher assessmentScoreWatcher;

  private TextWatcher reportUrlWatcher;

  private View reportUrlView;

  /**
   * The edit field and the separate label kept in issueDateLabelView both route to
   * onClickDateOfIssue, so tapping either one opens the same date flow.
   */
  private View issueDateView;

  private View addUpdateButtonView;

  private View searchTopicView;

  private TextWatcher searchTopicWatcher;

  private View removeAttachmentView;

  private View searchAddView;

  private View selectSkillLabelView;

  private View searchBackView;

  private View issueDateLabelView;

  private View uploadButtonView;

  /**
   * Must run on the main thread. Every lookup is required, so a layout missing any of these ids
   * throws IllegalStateException, naming the field or method from the description string, instead
   * of leaving a null field.
   */
  @UiThread
  public AddAndUpdateAssessmentFragment_ViewBinding(final AddAndUpdateAssessmentFragment fragment,
      View source) {
    // Runs the parent binding first, so the inherited fields are in place before any of this
    // class's listeners can fire into the fragment.
    super(fragment, source);
    this.fragment = fragment;
    View view;
    // findRequiredViewAsType finds and casts in one step; it is used for views that need only a
    // field and no listener.
    fragment.mMainContainer = Utils.findRequiredViewAsType(source, R.id.skill_main_container, "field 'mMainContainer'", ConstraintLayout.class);
    fragment.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.sp_header_container, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    // For views that also get a listener, the view is found once as a plain View and then cast
    // with castView. This way the fragment field, the kept private field and the listener all
    // refer to the same object.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'mCancelIV' and method 'onClickCancelButton'");
    fragment.mCancelIV = Utils.castView(view, R.id.iv_cancel, "field 'mCancelIV'", AppCompatImageView.class);
    cancelView = view;
    // DebouncingOnClickListener from ButterKnife filters rapid repeated clicks, so a quick double
    // tap on cancel reaches onClickCancelButton once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClickCancelButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mMoreIV' and method 'onClickMoreButton'");
    fragment.mMoreIV = Utils.castView(view, R.id.iv_more, "field 'mMoreIV'", AppCompatImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClickMoreButton();
      }
    });
    fragment.mScreenTitle = Utils.findRequiredViewAsType(source, R.id.screen_title, "field 'mScreenTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.et_assessment_name, "field 'mAssessmentNameEditView' and method 'onTextChangeNameEditView'");
    fragment.mAssessmentNameEditView = Utils.castView(view, R.id.et_assessment_name, "field 'mAssessmentNameEditView'", AppCompatEditText.class);
    assessmentNameView = view;
    // Only onTextChanged forwards to the fragment; beforeTextChanged and afterTextChanged are
    // empty. The fragment is therefore called once per edit, including edits made by a
    // programmatic setText after this point.
    assessmentNameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        // The callback passes no text or range. The fragment has to read the current value from
        // mAssessmentNameEditView itself, which is bound just above.
        fragment.onTextChangeNameEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(assessmentNameWatcher);
    // The character-count label is bound as a plain field with no listener; only the name field's
    // watcher triggers fragment code.
    fragment.mAssessmentNameTotalCount = Utils.findRequiredViewAsType(source, R.id.assessment_name_total_count, "field 'mAssessmentNameTotalCount'", AppCompatTextView.class);
    // Same find, cast, keep and watch sequence as the name field, here forwarding description
    // edits to onTextChangeDescriptionEditView.
    view = Utils.findRequiredView(source, R.id.et_assessment_description, "field 'mAssessmentDescriptionEditView' and method 'onTextChangeDescriptionEditView'");
    fragment.mAssessmentDescriptionEditView = Utils.castView(view, R.id.et_assessment_description, "field 'mAssessmentDescriptionEditView'", AppCompatEditText.class);
    assessmentDescriptionView = view;
    assessmentDescriptionWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        fragment.onTextChangeDescriptionEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(assessmentDescriptionWatcher);
    fragment.mAssessmentDescriptionTotalCount = Utils.findRequiredViewAsType(source, R.id.assessment_description_total_count, "field 'mAssessmentDescriptionTotalCount'", AppCompatTextView.class);
    // The skill-level clear text gets a field but no click listener here, so any tap handling for
    // it has to be wired by the fragment.
    fragment.mSkillLevelClearTextView = Utils.findRequiredViewAsType(source, R.id.tv_skill_level_clear, "field 'mSkillLevelClearTextView'", AppCompatTextView.class);
    // The issuer field's watcher calls onTextChangeBadgeIssuerEditView; method names are used
    // exactly as the fragment declares them.
    view = Utils.findRequiredView(source, R.id.et_assessment_issuer, "field 'mAssessmentIssuerEditView' and method 'onTextChangeBadgeIssuerEditView'");
    fragment.mAssessmentIssuerEditView = Utils.castView(view, R.id.et_assessment_issuer, "field 'mAssessmentIssuerEditView'", AppCompatEditText.class);
    assessmentIssuerView = view;
    assessmentIssuerWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        fragment.onTextChangeBadgeIssuerEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(assessmentIssuerWatcher);
    // Score edits reach onTextChangeAssessmentScoreEditView on every keystroke. Any numeric
    // parsing or range check happens there, not in this binding.
    view = Utils.findRequiredView(source, R.id.et_assessment_score, "field 'mAssessmentScoreEditView' and method 'onTextChangeAssessmentScoreEditView'");
    fragment.mAssessmentScoreEditView = Utils.castView(view, R.id.et_assessment_score, "field 'mAssessmentScoreEditView'", AppCompatEditText.class);
    assessmentScoreView = view;
    assessmentScoreWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        fragment.onTextChangeAssessmentScoreEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(assessmentScoreWatcher);
    // Report URL edits forward to onTextChangeBadgeUrlEditView through their own stored watcher.
    view = Utils.findRequiredView(source, R.id.et_report_url, "field 'mReportUrlEditView' and method 'onTextChangeBadgeUrlEditView'");
    fragment.mReportUrlEditView = Utils.castView(view, R.id.et_report_url, "field 'mReportUrlEditView'", AppCompatEditText.class);
    reportUrlView = view;
    reportUrlWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        fragment.onTextChangeBadgeUrlEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(reportUrlWatcher);
    // The issue-date field reacts to clicks rather than text changes, so typing into it does not
    // call any fragment method from this binding.
    view = Utils.findRequiredView(source, R.id.et_issue_date_name, "field 'mBadgeIssueDateEditView' and method 'onClickDateOfIssue'");
    fragment.mBadgeIssueDateEditView = Utils.castView(view, R.id.et_issue_date_name, "field 'mBadgeIssueDateEditView'", AppCompatEditText.class);
    issueDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClickDateOfIssue();
      }
    });
    // The add/update button's debounced listener means a rapid double tap produces a single
    // onClickBtnAddUpdate call.
    view = Utils.findRequiredView(source, R.id.btn_add_update, "field 'mAddUpdateButton' and method 'onClickBtnAddUpdate'");
    fragment.mAddUpdateButton = Utils.castView(view, R.id.btn_add_update, "field 'mAddUpdateButton'", AppCompatButton.class);
    addUpdateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClickBtnAddUpdate();
      }
    });
    // The three level radio buttons and their group are bound without listeners; no selection
    // change reaches the fragment through this binding.
    fragment.mBeginnerRadioButton = Utils.findRequiredViewAsType(source, R.id.beginner_radio_btn, "field 'mBeginnerRadioButton'", AppCompatRadioButton.class);
    fragment.mIntermediateRadioButton = Utils.findRequiredViewAsType(source, R.id.intermediate_radio_btn, "field 'mIntermediateRadioButton'", AppCompatRadioButton.class);
    fragment.mAdvancedRadioButton = Utils.findRequiredViewAsType(source, R.id.advanced_radio_btn, "field 'mAdvancedRadioButton'", AppCompatRadioButton.class);
    fragment.mSkillLevelRadioGroup = Utils.findRequiredViewAsType(source, R.id.skill_level_radio_group, "field 'mSkillLevelRadioGroup'", RadioGroup.class);
    // Attachment preview, file icon and name label are plain fields. Only the remove control and
    // the upload button, bound further down, get click handlers.
    fragment.mUploadAttachment = Utils.findRequiredViewAsType(source, R.id.upload_attachment, "field 'mUploadAttachment'", AppCompatImageView.class);
    fragment.mFileAttachment = Utils.findRequiredViewAsType(source, R.id.file_attachment, "field 'mFileAttachment'", AppCompatImageView.class);
    fragment.mUploadAttachmentName = Utils.findRequiredViewAsType(source, R.id.upload_attachment_label, "field 'mUploadAttachmentName'", AppCompatTextView.class);
    // The remove-attachment control forwards clicks to removeOnAttachment and is kept for listener
    // removal in unbind.
    view = Utils.findRequiredView(source, R.id.remove_image_attachment, "field 'mRemoveImageAttachment' and method 'removeOnAttachment'");
    fragment.mRemoveImageAttachment = Utils.castView(view, R.id.remove_image_attachment, "field 'mRemoveImageAttachment'", AppCompatImageView.class);
    removeAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.removeOnAttachment();
      }
    });
    fragment.mSelectedSkillCount = Utils.findRequiredViewAsType(source, R.id.tv_skill_count, "field 'mSelectedSkillCount'", AppCompatTextView.class);
    // The search overlay's container and result list are bound as plain fields; what they show is
    // left to the fragment.
    fragment.mCLSearchView = Utils.findRequiredViewAsType(source, R.id.cl_onBoardingCommon_searchView, "field 'mCLSearchView'", ConstraintLayout.class);
    fragment.mRvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_onBoardingCommon_searchResults, "field 'mRvSearchResult'", RecyclerView.class);
    // Every change in the search text calls onTextChangedSearch, again with no arguments, so the
    // fragment reads mEtSearchTopic for the query.
    view = Utils.findRequiredView(source, R.id.etv_onBoardingCommon_search, "field 'mEtSearchTopic' and method 'onTextChangedSearch'");
    fragment.mEtSearchTopic = Utils.castView(view, R.id.etv_onBoardingCommon_search, "field 'mEtSearchTopic'", AppCompatEditText.class);
    searchTopicView = view;
    searchTopicWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        fragment.onTextChangedSearch();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(searchTopicWatcher);
    fragment.mTvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchTitle, "field 'mTvSearchTitle'", AppCompatTextView.class);
    // The add label in the search panel forwards to onClickAddInterest.
    view = Utils.findRequiredView(source, R.id.tv_onBoardingCommon_searchAdd, "field 'mTvSearchAdd' and method 'onClickAddInterest'");
    fragment.mTvSearchAdd = Utils.castView(view, R.id.tv_onBoardingCommon_searchAdd, "field 'mTvSearchAdd'", AppCompatTextView.class);
    searchAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClickAddInterest();
      }
    });
    // Hint, no-result animation and message views of the search panel get fields only.
    fragment.mTvSearchViewHint = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchHint, "field 'mTvSearchViewHint'", AppCompatTextView.class);
    fragment.mTvSearchViewSecondaryHint = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchHintSecondary, "field 'mTvSearchViewSecondaryHint'", AppCompatTextView.class);
    fragment.mLottieNoResultFound = Utils.findRequiredViewAsType(source, R.id.lottie_onBoardingCommon_searchNoResult, "field 'mLottieNoResultFound'", LottieAnimationView.class);
    fragment.mTvSearchNoResultMessage = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchNoResultMessage, "field 'mTvSearchNoResultMessage'", AppCompatTextView.class);
    // Per-field error labels are bound as plain text views. The score label is bound here, while
    // the description has no error label in this binding.
    fragment.mAssessmentNameErrorMsg = Utils.findRequiredViewAsType(source, R.id.assessment_name_error, "field 'mAssessmentNameErrorMsg'", AppCompatTextView.class);
    fragment.mAssessmentIssuerErrorMsg = Utils.findRequiredViewAsType(source, R.id.assessment_issuer_error, "field 'mAssessmentIssuerErrorMsg'", AppCompatTextView.class);
    fragment.mAssessmentScoreErrorMsg = Utils.findRequiredViewAsType(source, R.id.assessment_score_error, "field 'mAssessmentScoreErrorMsg'", AppCompatTextView.class);
    fragment.mReportUrlErrorMsg = Utils.findRequiredViewAsType(source, R.id.report_url_error, "field 'mReportUrlErrorMsg'", AppCompatTextView.class);
    fragment.mSkillLevelErrorMsg = Utils.findRequiredViewAsType(source, R.id.skill_level_error, "field 'mSkillLevelErrorMsg'", AppCompatTextView.class);
    fragment.mTvSearchProgress = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchProgressText, "field 'mTvSearchProgress'", AppCompatTextView.class);
    // The loader is a ConstraintLayout Group, so setting its visibility toggles all of its
    // referenced views together.
    fragment.mGroupSearchLoader = Utils.findRequiredViewAsType(source, R.id.group_onBoardingCommon_searchLoader, "field 'mGroupSearchLoader'", Group.class);
    fragment.mChipViewItem = Utils.findRequiredViewAsType(source, R.id.chipGroup_onBoarding_selection, "field 'mChipViewItem'", ChipGroup.class);
    // This label gets only a listener and no fragment field, so selectSkillLabelView is the only
    // reference that unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.tv_select_associated_skill_label, "method 'onClickSearchBar'");
    selectSkillLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClickSearchBar();
      }
    });
    // The search back arrow likewise has only a listener; its view is kept solely for unbind.
    view = Utils.findRequiredView(source, R.id.iv_onBoardingCommon_searchBack, "method 'onClickSearchBack'");
    searchBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClickSearchBack();
      }
    });
    // A second view wired to onClickDateOfIssue, next to the edit field bound earlier, so both
    // trigger the same handler.
    view = Utils.findRequiredView(source, R.id.issue_date_label, "method 'onClickDateOfIssue'");
    issueDateLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClickDateOfIssue();
      }
    });
    // The upload button forwards to tapOnAttachment and, like the two labels above, has no
    // fragment field.
    view = Utils.findRequiredView(source, R.id.btn_upload, "method 'tapOnAttachment'");
    uploadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.tapOnAttachment();
      }
    });
    // Resources come from the source view's context, so colors, sizes and strings follow that
    // context's theme, locale and density at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    // mDisableColor and mPrimaryTextColor both read text_primary_v2, so they hold the same int
    // value.
    fragment.mDisableColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    fragment.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);
    fragment.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    fragment.mThemeDefaultPrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    fragment.mColorWhite = ContextCompat.getColor(context, R.color.white);
    fragment.mErrorDisableTextColor = ContextCompat.getColor(context, R.color.color_description);
    fragment.mColorRed = ContextCompat.getColor(context, R.color.red);
    fragment.mColorChipStroke = ContextCompat.getColor(context, R.color.border_color);
    fragment.mColorActiveColor = ContextCompat.getColor(context, R.color.text_color_v2);
    // getDimensionPixelSize converts to whole pixels and rounds. At density 2.0, dimen_6dp gives
    // 12 pixels. The three fields take dimen_6dp, dimen_4dp and dimen_3dp in that order.
    fragment.mPadding4dp = res.getDimensionPixelSize(R.dimen.dimen_6dp);
    fragment.mPadding2dp = res.getDimensionPixelSize(R.dimen.dimen_4dp);
    fragment.mPadding3dp = res.getDimensionPixelSize(R.dimen.dimen_3dp);
    // Drawables are fetched once here. Instances from the same resource can share constant state,
    // so changing one may be visible in another unless it is mutated first.
    fragment.mPDFTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_pdf);
    fragment.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    fragment.mDrawableDeactiveButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_deactive_state_rounded_corner);
    // Strings are resolved once at bind time. A locale change made later is only picked up when
    // the view is inflated and bound again.
    fragment.mBeginnerRadioStr = res.getString(R.string.beginner_radio_text);
    fragment.mIntermediateRadioStr = res.getString(R.string.intermediate_radio_text);
    fragment.mAdvancedRadioStr = res.getString(R.string.advanced_radio_text);
    fragment.mSkillNameHintMsgStr = res.getString(R.string.sp_select_a_skill_label);
    fragment.mCertificateAddedSuccessfullyMsgStr = res.getString(R.string.assessment_added_successfully_message);
    fragment.mCertificateUpdatedSuccessfullyMsgStr = res.getString(R.string.assessment_updated_successfully_message);
    fragment.mCertificateDeletedSuccessfullyMsgStr = res.getString(R.string.assessment_deleted_successfully_message);
    // mNoInternetConntection and mStringNoInternet further down both read
    // exception_message_no_connection and hold the same text.
    fragment.mNoInternetConntection = res.getString(R.string.exception_message_no_connection);
    fragment.mUploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
    fragment.mFileStackUploadMessage = res.getString(R.string.file_stack_upload_message);
    fragment.mDeleteConfirmMessage = res.getString(R.string.skill_passport_delete_message);
    fragment.mConfirmText = res.getString(R.string.assign_confirm_text);
    fragment.mYes = res.getString(R.string.yes);
    // mCancel and mCancelMsg both read the cancel string.
    fragment.mCancel = res.getString(R.string.cancel);
    // Year and month unit strings are read as fixed resources here.
    fragment.mYearStr = res.getString(R.string.timestamp_year);
    fragment.mMonthStr = res.getString(R.string.timestamp_month);
    fragment.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    fragment.mCancelMsg = res.getString(R.string.cancel);
    fragment.mGrant = res.getString(R.string.grant);
    fragment.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    fragment.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    fragment.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    fragment.mGalleryLabel = res.getString(R.string.post_insight_gallery);
    fragment.mFilesLabel = res.getString(R.string.post_insight_files);
    fragment.mUpdateStr = res.getString(R.string.profile_update);
    fragment.mAddStr = res.getString(R.string.add);
    fragment.mAddAssessmentStr = res.getString(R.string.sp_add_assessment_label);
    fragment.mEditAssessmentStr = res.getString(R.string.sp_edit_assessment_label);
    // The maximum-size and file-type messages are only loaded here; the limits they describe are
    // not checked anywhere in this binding.
    fragment.mMaxSizeCrossedMessage = res.getString(R.string.two_mb_maximum_image_size_crossed_message);
    fragment.mPdfFileValidationMessage = res.getString(R.string.only_image_pdf_message);
    // mStringSomethingWenWrong and mStringSomethingWentWrong read two different resources,
    // something_went_wrong_error_message and something_went_wrong.
    fragment.mStringSomethingWenWrong = res.getString(R.string.something_went_wrong_error_message);
    fragment.mStringTopicMaxLimitMessage = res.getString(R.string.profile_topics_max_limit);
    fragment.mStringChooseAtleastOneInterest = res.getString(R.string.onboarding_expertise_minimum_requirement_msg);
    fragment.mTopicsAlreadyAddedMsg = res.getString(R.string.profile_topic_already_added);
    fragment.mStringNoSearchResult = res.getString(R.string.onBoarding_v2_no_search_result_found);
    fragment.mStringNoInternet = res.getString(R.string.exception_message_no_connection);
    fragment.mStringSomethingWentWrong = res.getString(R.string.something_went_wrong);
    fragment.mStringSearchLoader = res.getString(R.string.onBoarding_search_loader_string);
  }

  /**
   * Releases everything the constructor set up. It must be called exactly once; a second call
   * throws before changing anything.
   */
  @Override
  public void unbind() {
    AddAndUpdateAssessmentFragment fragment = this.fragment;
    // A null fragment means unbind already ran, and it fails loudly instead of calling methods on
    // views that have already been nulled.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The fragment reference is cleared before any other step, so a repeated call is caught at the
    // check above.
    this.fragment = null;
    // Nulling the view fields means the fragment no longer holds the views. Color, size, drawable
    // and string fields are left as they are.
    fragment.mMainContainer = null;
    fragment.mHeaderLayoutContainer = null;
    fragment.mCancelIV = null;
    fragment.mMoreIV = null;
    fragment.mScreenTitle = null;
    fragment.mAssessmentNameEditView = null;
    fragment.mAssessmentNameTotalCount = null;
    fragment.mAssessmentDescriptionEditView = null;
    fragment.mAssessmentDescriptionTotalCount = null;
    fragment.mSkillLevelClearTextView = null;
    fragment.mAssessmentIssuerEditView = null;
    fragment.mAssessmentScoreEditView = null;
    fragment.mReportUrlEditView = null;
    fragment.mBadgeIssueDateEditView = null;
    fragment.mAddUpdateButton = null;
    fragment.mBeginnerRadioButton = null;
    fragment.mIntermediateRadioButton = null;
    fragment.mAdvancedRadioButton = null;
    fragment.mSkillLevelRadioGroup = null;
    fragment.mUploadAttachment = null;
    fragment.mFileAttachment = null;
    fragment.mUploadAttachmentName = null;
    fragment.mRemoveImageAttachment = null;
    fragment.mSelectedSkillCount = null;
    fragment.mCLSearchView = null;
    fragment.mRvSearchResult = null;
    fragment.mEtSearchTopic = null;
    fragment.mTvSearchTitle = null;
    fragment.mTvSearchAdd = null;
    fragment.mTvSearchViewHint = null;
    fragment.mTvSearchViewSecondaryHint = null;
    fragment.mLottieNoResultFound = null;
    fragment.mTvSearchNoResultMessage = null;
    fragment.mAssessmentNameErrorMsg = null;
    fragment.mAssessmentIssuerErrorMsg = null;
    fragment.mAssessmentScoreErrorMsg = null;
    fragment.mReportUrlErrorMsg = null;
    fragment.mSkillLevelErrorMsg = null;
    fragment.mTvSearchProgress = null;
    fragment.mGroupSearchLoader = null;
    fragment.mChipViewItem = null;

    // Removing the click listener drops the anonymous listener, which captured the fragment, so
    // the view no longer holds a reference to it. The kept field is then nulled.
    cancelView.setOnClickListener(null);
    cancelView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    ((TextView) assessmentNameView).removeTextChangedListener(assessmentNameWatcher);
    // Removal above used the stored watcher instance; only after that is the field cleared, since
    // nulling it first would leave nothing to remove.
    assessmentNameWatcher = null;
    assessmentNameView = null;
    ((TextView) assessmentDescriptionView).removeTextChangedListener(assessmentDescriptionWatcher);
    assessmentDescriptionWatcher = null;
    assessmentDescriptionView = null;
    ((TextView) assessmentIssuerView).removeTextChangedListener(assessmentIssuerWatcher);
    assessmentIssuerWatcher = null;
    assessmentIssuerView = null;
    ((TextView) assessmentScoreView).removeTextChangedListener(assessmentScoreWatcher);
    assessmentScoreWatcher = null;
    assessmentScoreView = null;
    ((TextView) reportUrlView).removeTextChangedListener(reportUrlWatcher);
    reportUrlWatcher = null;
    reportUrlView = null;
    // The date field's click listener is removed here, and the date label's listener is removed
    // separately further down.
    issueDateView.setOnClickListener(null);
    issueDateView = null;
    addUpdateButtonView.setOnClickListener(null);
    addUpdateButtonView = null;
    removeAttachmentView.setOnClickListener(null);
    removeAttachmentView = null;
    ((TextView) searchTopicView).removeTextChangedListener(searchTopicWatcher);
    searchTopicWatcher = null;
    searchTopicView = null;
    searchAddView.setOnClickListener(null);
    searchAddView = null;
    // The three listener-only views are detached here; without their kept fields, nothing in this
    // binding could reach them anymore.
    selectSkillLabelView.setOnClickListener(null);
    selectSkillLabelView = null;
    searchBackView.setOnClickListener(null);
    searchBackView = null;
    issueDateLabelView.setOnClickListener(null);
    issueDateLabelView = null;
    uploadButtonView.setOnClickListener(null);
    uploadButtonView = null;

    // The parent's unbind runs last, so its own already-cleared check and releases follow this
    // class's cleanup.
    super.unbind();
  }
}
