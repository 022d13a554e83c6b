/*
 * Connects AddAndUpdateSkillsFragment's layout to its fields and handlers in one constructor pass.
 * The base LoadDataFragment binding runs first; then each required view is looked up in source,
 * cast and stored on the fragment, and clicks and text edits are routed to the fragment's handler
 * methods. Views that carry a listener are also kept in this binding's own fields, so unbind() can
 * still detach their listeners after the fragment's fields are nulled. The constructor then reads
 * strings, colors, drawables and pixel sizes from source's context once and stores them on the
 * fragment. unbind() tears down this class's part first and the base binding's part last.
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
 * ButterKnife binding for {@link AddAndUpdateSkillsFragment}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class AddAndUpdateSkillsFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Set in the constructor and nulled first in unbind(); a null here marks the binding as already
   * cleared.
   */
  private AddAndUpdateSkillsFragment target;

  /**
   * Each view field below holds a view that had a listener attached, apart from the fragment's own
   * field, so unbind() can still reach it to remove the listener.
   */
  private View addUpdateButtonView;

  private View cancelIVView;

  private View etSearchTopicView;

  /**
   * Kept so unbind() can remove this exact watcher; removeTextChangedListener matches by instance,
   * so a new watcher would not detach the old one.
   */
  private TextWatcher etSearchTopicTextWatcher;

  private View moreIVView;

  private View removeImageAttachmentView;

  private View skillDescriptionEditView;

  private TextWatcher skillDescriptionEditTextWatcher;

  private View tvSearchAddView;

  /**
   * Views bound only for a click handler, like this one and the two below, get no fragment field;
   * this binding's field is the reference kept for them here.
   */
  private View ivOnBoardingCommonSearchBackView;

  private View onclickOnClickSearchBar2131363848View;

  private View btnUploadView;

  /**
   * Must run on the main thread, as it touches views. Any required view missing from source, or of
   * the wrong type, makes ButterKnife throw an IllegalStateException that names the field or
   * method from the description string, so the layout in source must contain every id used here.
   */
  @UiThread
  public AddAndUpdateSkillsFragment_ViewBinding(final AddAndUpdateSkillsFragment target, View source) {
    // The base binding sets up its own views and resources before this class adds the
    // fragment-specific ones.
    super(target, source);

    this.target = target;

    // One local is reused for every view that needs both a field and a listener: look it up, cast
    // it into the fragment's field, remember it in this binding, then attach the listener.
    View view;
    TextWatcher textWatcher;
    view = Utils.findRequiredView(source, R.id.btn_add_update, "field 'mAddUpdateButton' and method 'onClickBtnAddUpdate'");
    // castView checks the found view against AppCompatButton and throws IllegalStateException on a
    // mismatch, naming field 'mAddUpdateButton'.
    target.mAddUpdateButton = Utils.castView(view, R.id.btn_add_update, "field 'mAddUpdateButton'", AppCompatButton.class);
    addUpdateButtonView = view;
    // DebouncingOnClickListener drops a click that follows another before the main thread
    // re-enables clicks, so a quick double tap calls onClickBtnAddUpdate() once. The enabled flag
    // is shared by all such listeners, so a tap on another bound view in that window is dropped
    // too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnAddUpdate();
      }
    });
    // Fields bound without a listener are only looked up and cast; their description string names
    // just the field for error messages.
    target.mAdvancedRadioButton = Utils.findRequiredViewAsType(source, R.id.advanced_radio_btn, "field 'mAdvancedRadioButton'", AppCompatRadioButton.class);
    target.mBeginnerRadioButton = Utils.findRequiredViewAsType(source, R.id.beginner_radio_btn, "field 'mBeginnerRadioButton'", AppCompatRadioButton.class);
    target.mCLSearchView = Utils.findRequiredViewAsType(source, R.id.cl_onBoardingCommon_searchView, "field 'mCLSearchView'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'mCancelIV' and method 'onClickCancelButton'");
    target.mCancelIV = Utils.castView(view, R.id.iv_cancel, "field 'mCancelIV'", AppCompatImageView.class);
    cancelIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancelButton();
      }
    });
    // mChipDivider is bound as a plain View, so any view type under that id passes the cast.
    target.mChipDivider = Utils.findRequiredViewAsType(source, R.id.chip_skill_divider, "field 'mChipDivider'", View.class);
    target.mChipGroup = Utils.findRequiredViewAsType(source, R.id.chipGroup_skill_selection, "field 'mChipGroup'", ChipGroup.class);
    target.mChipViewItem = Utils.findRequiredViewAsType(source, R.id.chipGroup_onBoarding_selection, "field 'mChipViewItem'", ChipGroup.class);
    // The description names the handler too, so a missing search field reports both the field and
    // onTextChangedSearch.
    view = Utils.findRequiredView(source, R.id.etv_onBoardingCommon_search, "field 'mEtSearchTopic' and method 'onTextChangedSearch'");
    target.mEtSearchTopic = Utils.castView(view, R.id.etv_onBoardingCommon_search, "field 'mEtSearchTopic'", AppCompatEditText.class);
    etSearchTopicView = view;
    // Only onTextChanged forwards. It fires on every edit, including text set from code through
    // setText, so the fragment's handler is also called for changes the fragment makes itself.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The handler takes no arguments, so the changed text, start and counts are not passed on.
        target.onTextChangedSearch();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    // Stored before attaching, so that the same instance is later passed to
    // removeTextChangedListener.
    etSearchTopicTextWatcher = textWatcher;
    ((TextView) view).addTextChangedListener(textWatcher);
    target.mFileAttachment = Utils.findRequiredViewAsType(source, R.id.file_attachment, "field 'mFileAttachment'", AppCompatImageView.class);
    // mGroupSearchLoader is a ConstraintLayout Group, a helper that sets the visibility of the
    // views it references rather than a container of them.
    target.mGroupSearchLoader = Utils.findRequiredViewAsType(source, R.id.group_onBoardingCommon_searchLoader, "field 'mGroupSearchLoader'", Group.class);
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.sp_header_container, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    target.mIntermediateRadioButton = Utils.findRequiredViewAsType(source, R.id.intermediate_radio_btn, "field 'mIntermediateRadioButton'", AppCompatRadioButton.class);
    target.mLottieNoResultFound = Utils.findRequiredViewAsType(source, R.id.lottie_onBoardingCommon_searchNoResult, "field 'mLottieNoResultFound'", LottieAnimationView.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.skill_main_container, "field 'mMainContainer'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mMoreIV' and method 'onClickMoreButton'");
    target.mMoreIV = Utils.castView(view, R.id.iv_more, "field 'mMoreIV'", AppCompatImageView.class);
    moreIVView = view;
    // Same debounced click wiring as above; taps on mMoreIV call onClickMoreButton().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMoreButton();
      }
    });
    // Tapping mRemoveImageAttachment calls removeOnAttachment(); the field and the handler share
    // one view.
    view = Utils.findRequiredView(source, R.id.remove_image_attachment, "field 'mRemoveImageAttachment' and method 'removeOnAttachment'");
    target.mRemoveImageAttachment = Utils.castView(view, R.id.remove_image_attachment, "field 'mRemoveImageAttachment'", AppCompatImageView.class);
    removeImageAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.removeOnAttachment();
      }
    });
    target.mRvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_onBoardingCommon_searchResults, "field 'mRvSearchResult'", RecyclerView.class);
    target.mScreenTitle = Utils.findRequiredViewAsType(source, R.id.screen_title, "field 'mScreenTitle'", AppCompatTextView.class);
    target.mSkillDateExperienceErrorMsg = Utils.findRequiredViewAsType(source, R.id.skill_experience_date_error, "field 'mSkillDateExperienceErrorMsg'", AppCompatTextView.class);
    // Same pattern as the search field: a watcher forwards each change of the description text to
    // onTextChangeDescriptionEditView() with no arguments.
    view = Utils.findRequiredView(source, R.id.et_skill_description, "field 'mSkillDescriptionEditView' and method 'onTextChangeDescriptionEditView'");
    target.mSkillDescriptionEditView = Utils.castView(view, R.id.et_skill_description, "field 'mSkillDescriptionEditView'", AppCompatEditText.class);
    skillDescriptionEditView = view;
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
    // Kept for unbind(), which needs this exact watcher to detach it.
    skillDescriptionEditTextWatcher = textWatcher;
    ((TextView) view).addTextChangedListener(textWatcher);
    target.mSkillDescriptionTotalCount = Utils.findRequiredViewAsType(source, R.id.skill_description_total_count, "field 'mSkillDescriptionTotalCount'", AppCompatTextView.class);
    target.mSkillExperienceEditView = Utils.findRequiredViewAsType(source, R.id.et_skill_experience_name, "field 'mSkillExperienceEditView'", AppCompatEditText.class);
    target.mSkillLevelClearTextView = Utils.findRequiredViewAsType(source, R.id.tv_skill_level_clear, "field 'mSkillLevelClearTextView'", AppCompatTextView.class);
    target.mSkillLevelErrorMsg = Utils.findRequiredViewAsType(source, R.id.skill_level_error, "field 'mSkillLevelErrorMsg'", AppCompatTextView.class);
    target.mSkillLevelRadioGroup = Utils.findRequiredViewAsType(source, R.id.skill_level_radio_group, "field 'mSkillLevelRadioGroup'", RadioGroup.class);
    target.mSkillNameEditView = Utils.findRequiredViewAsType(source, R.id.et_skill_name, "field 'mSkillNameEditView'", AppCompatEditText.class);
    target.mSkillNameErrorMsg = Utils.findRequiredViewAsType(source, R.id.skill_name_error, "field 'mSkillNameErrorMsg'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_onBoardingCommon_searchAdd, "field 'mTvSearchAdd' and method 'onClickAddInterest'");
    target.mTvSearchAdd = Utils.castView(view, R.id.tv_onBoardingCommon_searchAdd, "field 'mTvSearchAdd'", AppCompatTextView.class);
    tvSearchAddView = view;
    // Taps on mTvSearchAdd call onClickAddInterest() through the same debounced wiring.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddInterest();
      }
    });
    target.mTvSearchNoResultMessage = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchNoResultMessage, "field 'mTvSearchNoResultMessage'", AppCompatTextView.class);
    target.mTvSearchProgress = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchProgressText, "field 'mTvSearchProgress'", AppCompatTextView.class);
    target.mTvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchTitle, "field 'mTvSearchTitle'", AppCompatTextView.class);
    target.mTvSearchViewHint = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchHint, "field 'mTvSearchViewHint'", AppCompatTextView.class);
    target.mTvSearchViewSecondaryHint = Utils.findRequiredViewAsType(source, R.id.tv_onBoardingCommon_searchHintSecondary, "field 'mTvSearchViewSecondaryHint'", AppCompatTextView.class);
    target.mUploadAttachment = Utils.findRequiredViewAsType(source, R.id.upload_attachment, "field 'mUploadAttachment'", AppCompatImageView.class);
    target.mUploadAttachmentName = Utils.findRequiredViewAsType(source, R.id.upload_attachment_label, "field 'mUploadAttachmentName'", AppCompatTextView.class);
    // No fragment field for this view; its only binding is the click handler, so the description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.iv_onBoardingCommon_searchBack, "method 'onClickSearchBack'");
    ivOnBoardingCommonSearchBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSearchBack();
      }
    });
    // Bound by id only for its click listener; the view is kept in
    // onclickOnClickSearchBar2131363848View for unbind().
    view = Utils.findRequiredView(source, R.id.onclick_onClickSearchBar_2131363848, "method 'onClickSearchBar'");
    onclickOnClickSearchBar2131363848View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSearchBar();
      }
    });
    // Taps on the upload button call tapOnAttachment(); the button itself is not stored on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.btn_upload, "method 'tapOnAttachment'");
    btnUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tapOnAttachment();
      }
    });

    // Resources come from source's context, so colors and drawables resolve against that context's
    // theme. They are read once here and are not refreshed if the configuration changes while the
    // binding lives.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mAddSkillStr = res.getString(R.string.sp_add_skill_label);
    target.mAddStr = res.getString(R.string.add);
    target.mAdvancedRadioStr = res.getString(R.string.advanced_radio_text);
    target.mBeginnerRadioStr = res.getString(R.string.beginner_radio_text);
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mCancel = res.getString(R.string.cancel);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mCertificateAddedSuccessfullyMsgStr = res.getString(R.string.skill_added_successfully_message);
    target.mCertificateDeletedSuccessfullyMsgStr = res.getString(R.string.skill_deleted_successfully_message);
    target.mCertificateUpdatedSuccessfullyMsgStr = res.getString(R.string.skill_updated_successfully_message);
    // Colors are resolved to int values now; later theme changes do not update these fields.
    target.mColorChipStroke = ContextCompat.getColor(context, R.color.border_color);
    target.mColorRed = ContextCompat.getColor(context, R.color.red);
    target.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mConfirmText = res.getString(R.string.assign_confirm_text);
    target.mDeleteConfirmMessage = res.getString(R.string.skill_passport_delete_message);
    target.mDisableColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    // Drawables are loaded now and kept on the fragment; unlike the view fields, unbind() does not
    // clear them.
    target.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    target.mDrawableDeactiveButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_deactive_state_rounded_corner);
    target.mEditSkillStr = res.getString(R.string.sp_edit_skill_label);
    target.mErrorDisableTextColor = ContextCompat.getColor(context, R.color.color_description);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mFileStackUploadMessage = res.getString(R.string.file_stack_upload_message);
    target.mFilesLabel = res.getString(R.string.post_insight_files);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
    target.mGrant = res.getString(R.string.grant);
    target.mIntermediateRadioStr = res.getString(R.string.intermediate_radio_text);
    target.mMaxSizeCrossedMessage = res.getString(R.string.two_mb_maximum_image_size_crossed_message);
    target.mMonthStr = res.getString(R.string.timestamp_month);
    target.mNoInternetConntection = res.getString(R.string.exception_message_no_connection);
    target.mPDFTypeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_pdf);
    // getDimensionPixelSize converts each dimension to whole pixels for the device density,
    // rounding and giving at least one pixel for a nonzero size.
    target.mPadding2dp = res.getDimensionPixelSize(R.dimen.dimen_4dp);
    target.mPadding3dp = res.getDimensionPixelSize(R.dimen.dimen_3dp);
    target.mPadding4dp = res.getDimensionPixelSize(R.dimen.dimen_6dp);
    target.mPdfFileValidationMessage = res.getString(R.string.only_image_pdf_message);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mSkillNameHintMsgStr = res.getString(R.string.sp_select_a_skill_label);
    target.mStringChooseAtleastOneInterest = res.getString(R.string.onboarding_expertise_minimum_requirement_msg);
    target.mStringNoInternet = res.getString(R.string.exception_message_no_connection);
    target.mStringNoSearchResult = res.getString(R.string.onBoarding_v2_no_search_result_found);
    target.mStringSearchLoader = res.getString(R.string.onBoarding_search_loader_string);
    target.mStringSomethingWenWrong = res.getString(R.string.something_went_wrong_error_message);
    target.mStringSomethingWentWrong = res.getString(R.string.something_went_wrong);
    target.mStringTopicMaxLimitMessage = res.getString(R.string.profile_topics_max_limit);
    target.mThemeDefaultPrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    target.mTopicsAlreadyAddedMsg = res.getString(R.string.profile_topic_already_added);
    target.mUpdateStr = res.getString(R.string.profile_update);
    target.mUploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
    target.mYearStr = res.getString(R.string.timestamp_year);
    target.mYes = res.getString(R.string.yes);
  }

  /**
   * Clears the fragment's view fields, then detaches every listener through this binding's own
   * view references, then lets the base binding clear its part.
   */
  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second call fail with
    // IllegalStateException instead of running the teardown twice.
    AddAndUpdateSkillsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resource fields set in the constructor, such as strings, colors and drawables, are left in
    // place; only view fields are nulled.
    target.mAddUpdateButton = null;
    target.mAdvancedRadioButton = null;
    target.mBeginnerRadioButton = null;
    target.mCLSearchView = null;
    target.mCancelIV = null;
    target.mChipDivider = null;
    target.mChipGroup = null;
    target.mChipViewItem = null;
    target.mEtSearchTopic = null;
    target.mFileAttachment = null;
    target.mGroupSearchLoader = null;
    target.mHeaderLayoutContainer = null;
    target.mIntermediateRadioButton = null;
    target.mLottieNoResultFound = null;
    target.mMainContainer = null;
    target.mMoreIV = null;
    target.mRemoveImageAttachment = null;
    target.mRvSearchResult = null;
    target.mScreenTitle = null;
    target.mSkillDateExperienceErrorMsg = null;
    target.mSkillDescriptionEditView = null;
    target.mSkillDescriptionTotalCount = null;
    target.mSkillExperienceEditView = null;
    target.mSkillLevelClearTextView = null;
    target.mSkillLevelErrorMsg = null;
    target.mSkillLevelRadioGroup = null;
    target.mSkillNameEditView = null;
    target.mSkillNameErrorMsg = null;
    target.mTvSearchAdd = null;
    target.mTvSearchNoResultMessage = null;
    target.mTvSearchProgress = null;
    target.mTvSearchTitle = null;
    target.mTvSearchViewHint = null;
    target.mTvSearchViewSecondaryHint = null;
    target.mUploadAttachment = null;
    target.mUploadAttachmentName = null;

    // The fragment's fields are already null here, so listeners are removed through the references
    // this binding saved in the constructor.
    addUpdateButtonView.setOnClickListener(null);
    addUpdateButtonView = null;
    cancelIVView.setOnClickListener(null);
    cancelIVView = null;
    ((TextView) etSearchTopicView).removeTextChangedListener(etSearchTopicTextWatcher);
    // The watcher was removed just above using this same instance; only after that is the
    // reference dropped.
    etSearchTopicTextWatcher = null;
    etSearchTopicView = null;
    moreIVView.setOnClickListener(null);
    moreIVView = null;
    removeImageAttachmentView.setOnClickListener(null);
    removeImageAttachmentView = null;
    ((TextView) skillDescriptionEditView).removeTextChangedListener(skillDescriptionEditTextWatcher);
    skillDescriptionEditTextWatcher = null;
    skillDescriptionEditView = null;
    tvSearchAddView.setOnClickListener(null);
    tvSearchAddView = null;
    ivOnBoardingCommonSearchBackView.setOnClickListener(null);
    ivOnBoardingCommonSearchBackView = null;
    onclickOnClickSearchBar2131363848View.setOnClickListener(null);
    onclickOnClickSearchBar2131363848View = null;
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;

    // The base binding is cleared last, after this class has released everything it added.
    super.unbind();
  }
}
