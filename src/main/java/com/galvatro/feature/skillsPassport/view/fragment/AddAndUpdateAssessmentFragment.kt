/*
 * Runs a form for adding a new skill-passport assessment or editing an existing one. The form has
 * skill-level radio buttons, a topic search that shows picked skills as chips, an issue-date
 * picker, and an image or PDF attachment sent through a background upload service. onCreateView
 * gets the credential, user and organization from the host activity. It then injects the
 * presenter, builds the search adapter, prefills the form in setupUI and registers the upload
 * broadcast receiver. Text and radio listeners keep one flag per mandatory field, and the flags
 * decide whether the submit button is enabled. On click, validateAndFillModel builds a
 * PostSkillsPassportCredentialDataModel, which the presenter posts or updates; its view callbacks
 * then show a message, post a SkillsPassportEvent and ask the host to close.
 */
package com.galvatro.feature.skillsPassport.view.fragment

import android.app.DatePickerDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.BlendMode
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.transition.Slide
import android.transition.Transition
import android.transition.TransitionManager
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTextChanged
import butterknife.Unbinder

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.galvatro.R
import com.galvatro.constant.EdPresentationConstant
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.constant.EdDomainConstant
import com.galvatro.domain.feature.skillsPassport.event.SkillsPassportEvent
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostSkillsPassportCredentialDataModel
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SkillsPassportCredentialDataModel
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.filestack.UploadService
import com.galvatro.feature.filestack.Util
import com.galvatro.feature.skillsPassport.di.components.AddAndUpdateSkillsComponent
import com.galvatro.feature.skillsPassport.presenter.AddAndUpdateSkillsPresenter
import com.galvatro.feature.skillsPassport.view.AddAndUpdateSkillsView
import com.galvatro.feature.skillsPassport.view.adapter.SelectAssociatedSkillsAdapter
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CompatUtils
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.FilestackUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.TranslationUtil
import com.galvatro.util.kotlinExtensions.hasElements
import com.galvatro.util.kotlinExtensions.hasEntries
import com.galvatro.util.kotlinExtensions.hasValue
import com.galvatro.util.kotlinExtensions.isEmptyValue
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.filestack.FileLink
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.newrelic.agent.android.instrumentation.Instrumented

import de.greenrobot.event.EventBus

import java.io.File
import java.net.URLConnection
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

import javax.inject.Inject

import timber.log.Timber

/**
 * Acts as the presenter's view and as the upload popup's option listener. It expects an activity
 * that implements AddAndUpdateAssessmentListener: onClickCancelButton and the success callbacks
 * dereference listener with !!, and the credential, user and organization are only loaded when the
 * activity implements the interface.
 */
@Instrumented
class AddAndUpdateAssessmentFragment : LoadDataFragment(), AddAndUpdateSkillsView,
    UploadPopupAdapter.UploadPopupAdapterListener {

    /**
     * The color paired with themeColor in the background color state list of each topic chip built
     * by addTopicChip.
     */
    @JvmField
    @BindColor(R.color.themeDefaultPrimaryColor)
    var mThemeDefaultPrimaryColor = 0

    @JvmField
    @BindDimen(R.dimen.dimen_3dp)
    var mPadding3dp = 0

    @JvmField
    @BindDimen(R.dimen.dimen_6dp)
    var mPadding4dp = 0

    @JvmField
    @BindDimen(R.dimen.dimen_4dp)
    var mPadding2dp = 0

    /**
     * Paired with themeColor in the stroke color state list of each topic chip.
     */
    @JvmField
    @BindColor(R.color.border_color)
    var mColorChipStroke = 0

    @JvmField
    @BindColor(R.color.red)
    var mColorRed = 0

    /**
     * Text color of the enabled submit button. It is also one of the two colors in a chip's text
     * and close-icon state lists.
     */
    @JvmField
    @BindColor(R.color.white)
    var mColorWhite = 0

    @JvmField
    @BindColor(R.color.text_color_v2)
    var mColorActiveColor = 0

    /**
     * The other color, paired with white, in each chip's text and close-icon state lists.
     */
    @JvmField
    @BindColor(R.color.text_primary_v2)
    var mPrimaryTextColor = 0
    /**
     * Text color of the disabled submit button, and the tint of an unchecked skill-level radio
     * button.
     */
    @JvmField
    @BindColor(R.color.text_secondary_v2)
    var mColorTextSecondary = 0

    @JvmField
    @BindColor(R.color.text_primary_v2)
    var mDisableColor = 0

    /**
     * Tinted with themeColor when every mandatory field is filled. The deactive drawable below is
     * used unchanged otherwise.
     */
    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableButtonBackground: Drawable

    @BindDrawable(R.drawable.button_deactive_state_rounded_corner)
    lateinit var mDrawableDeactiveButtonBackground: Drawable

    @BindDrawable(R.drawable.ic_file_pdf)
    lateinit var mPDFTypeDrawable: Drawable
    @BindString(R.string.grant)
    lateinit var mGrant: String

    @BindString(R.string.cancel)
    lateinit var mCancel: String
    @BindString(R.string.timestamp_month)
    lateinit var mMonthStr: String
    @BindString(R.string.timestamp_year)
    lateinit var mYearStr: String
    @BindString(R.string.cancel)
    lateinit var mCancelMsg: String

    @BindString(R.string.something_went_wrong)
    lateinit var mStringSomethingWentWrong: String
    @BindString(R.string.something_went_wrong_error_message)
    lateinit var mStringSomethingWenWrong: String
    @BindString(R.string.add)
    lateinit var mAddStr: String
    @BindString(R.string.profile_update)
    lateinit var mUpdateStr: String
    @BindString(R.string.skill_passport_delete_message)
    lateinit var mDeleteConfirmMessage: String
    @BindString(R.string.yes)
    lateinit var mYes: String
    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmText: String
    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String

    @BindString(R.string.post_insight_files)
    lateinit var mFilesLabel: String

    @BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String
    /**
     * The attachment sent with the credential. It is set from an existing credential in setupUI or
     * by the upload receiver, and removeOnAttachment clears it. validateAndFillModel sends a
     * one-element list when it is set and an empty list when it is null.
     */
    private var uploadedFile: Filestack? = null
    @BindString(R.string.camera_permission_denied)
    lateinit var mCameraPermissionDeniedMsg: String
    @BindString(R.string.external_storage_permission_denied)
    lateinit var mExternalStoragePermissionDeniedMsg: String
    /**
     * Holds the last picked issue date. It is created in setupUI, and onClickDateOfIssue does
     * nothing while it is still null.
     */
    private var dateCalendar: Calendar? = null
    private var dateSetListener: DatePickerDialog.OnDateSetListener? = null
    /**
     * These five flags mirror the mandatory fields: name, level, issuer, score and report URL.
     * updateSubmitButton enables the button only when all five are true; the description, date and
     * attachment have no flag.
     */
    private var nameFilled = false
    private var levelSelected = false
    private var issuerFilled = false
    private var scoreFilled = false
    private var reportUrlFilled = false
    /**
     * Organization primary color, parsed in onCreateView. It tints the submit button, the checked
     * radio buttons, the chips and the search add label.
     */
    private var themeColor = 0
    private var unbinder: Unbinder? = null
    private var activityContext: Context? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var accentColor = 0
    private var organizationId = 0
    /**
     * Capitalized level name such as "Intermediate", set by the radio group or by the existing
     * credential. Null means no level is chosen; validateAndFillModel rejects that case and
     * otherwise sends the name lowercased.
     */
    private var skillLevel: String? = null

    private var uploadPopupAdapter: UploadPopupAdapter? = null

    private var attachmentSheet: BottomSheetDialog? = null

    private var deleteSheet: BottomSheetDialog? = null
    /**
     * Parallel lists: index i of the titles and index i of the icons describe the same upload
     * option. onOptionClicked maps a clicked grid position back to its title through this list.
     */
    private var popupTitles: MutableList<String>? = null
    private var popupIcons: MutableList<Int>? = null

    @JvmField
    @BindColor(R.color.color_description)
    var mErrorDisableTextColor = 0

    /**
     * Used as the duration of the slide animation in collapseSearch: 500 milliseconds.
     */
    private val searchDelayMs: Long = 500

    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String

    @BindString(R.string.file_stack_upload_message)
    lateinit var mFileStackUploadMessage: String

    @BindString(R.string.only_image_pdf_message)
    lateinit var mPdfFileValidationMessage: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mUploadFailureMessage: String

    /**
     * The host activity, assigned in onCreateView only when it implements the interface.
     */
    private var listener: AddAndUpdateAssessmentListener? = null


    private var skillsAdapter: SelectAssociatedSkillsAdapter? = null


    /**
     * A non-null value means edit mode. The form is prefilled, the more-options button is shown,
     * and submit calls updateSkill instead of postSkillsPassportCredential.
     */
    private var existingCredential: SkillsPassportCredentialDataModel? = null

    /**
     * Rebuilt from scratch on every call to validateAndFillModel, so values from a previous
     * attempt never carry over.
     */
    private var credentialPostModel: PostSkillsPassportCredentialDataModel? = null

    /**
     * Working list of topics that syncSelectedTopics copies into selectedTopics.
     * onPreselectedLoaded and onClickAddInterest refill it from the adapter.
     */
    private var skillsList: ArrayList<Topic>? = null
    /**
     * Topics committed to the credential. It is first assigned in setupSearchComponents, which
     * runs before setupUI, so later reads find it initialized. skillsSelectionListener returns
     * this same list to the adapter as its preselection.
     */
    private lateinit var selectedTopics: ArrayList<Topic>
    private var searchTopicsApiEndpoint: String? = null
    /**
     * Upper limit on selected skills. It is passed to the adapter and formatted into the limit
     * message.
     */
    private var maxSkillCount: Int = 6

    //Skill Passport Updates
    @BindView(R.id.sp_header_container)
    lateinit var mHeaderLayoutContainer: ConstraintLayout

    @BindView(R.id.skill_main_container)
    lateinit var mMainContainer: ConstraintLayout

    @BindView(R.id.iv_cancel)
    lateinit var mCancelIV: AppCompatImageView

    @BindView(R.id.screen_title)
    lateinit var mScreenTitle: AppCompatTextView

    @BindView(R.id.iv_more)
    lateinit var mMoreIV: AppCompatImageView

    @BindView(R.id.et_assessment_name)
    lateinit var mAssessmentNameEditView: AppCompatEditText

    @BindView(R.id.assessment_name_error)
    lateinit var mAssessmentNameErrorMsg: AppCompatTextView

    @BindView(R.id.assessment_name_total_count)
    lateinit var mAssessmentNameTotalCount: AppCompatTextView

    @BindView(R.id.et_assessment_description)
    lateinit var mAssessmentDescriptionEditView: AppCompatEditText

    @BindView(R.id.assessment_description_total_count)
    lateinit var mAssessmentDescriptionTotalCount: AppCompatTextView

    @BindView(R.id.skill_level_error)
    lateinit var mSkillLevelErrorMsg: AppCompatTextView

    @BindView(R.id.tv_skill_level_clear)
    lateinit var mSkillLevelClearTextView: AppCompatTextView

    @BindView(R.id.beginner_radio_btn)
    lateinit var mBeginnerRadioButton: AppCompatRadioButton

    @BindString(R.string.beginner_radio_text)
    lateinit var mBeginnerRadioStr: String

    @BindView(R.id.intermediate_radio_btn)
    lateinit var mIntermediateRadioButton: AppCompatRadioButton

    @BindString(R.string.intermediate_radio_text)
    lateinit var mIntermediateRadioStr: String

    @BindView(R.id.advanced_radio_btn)
    lateinit var mAdvancedRadioButton: AppCompatRadioButton

    @BindString(R.string.advanced_radio_text)
    lateinit var mAdvancedRadioStr: String

    @BindView(R.id.skill_level_radio_group)
    lateinit var mSkillLevelRadioGroup: RadioGroup

    @BindView(R.id.et_assessment_issuer)
    lateinit var mAssessmentIssuerEditView: AppCompatEditText

    @BindView(R.id.assessment_issuer_error)
    lateinit var mAssessmentIssuerErrorMsg: AppCompatTextView

    @BindView(R.id.et_assessment_score)
    lateinit var mAssessmentScoreEditView: AppCompatEditText

    @BindView(R.id.assessment_score_error)
    lateinit var mAssessmentScoreErrorMsg: AppCompatTextView


    @BindView(R.id.et_report_url)
    lateinit var mReportUrlEditView: AppCompatEditText

    @BindView(R.id.report_url_error)
    lateinit var mReportUrlErrorMsg: AppCompatTextView

    @BindView(R.id.et_issue_date_name)
    lateinit var mBadgeIssueDateEditView: AppCompatEditText

    @BindView(R.id.file_attachment)
    lateinit var mFileAttachment: AppCompatImageView

    @BindView(R.id.upload_attachment_label)
    lateinit var mUploadAttachmentName: AppCompatTextView

    @BindView(R.id.upload_attachment)
    lateinit var mUploadAttachment: AppCompatImageView

    @BindView(R.id.remove_image_attachment)
    lateinit var mRemoveImageAttachment: AppCompatImageView

    @BindView(R.id.btn_add_update)
    lateinit var mAddUpdateButton: AppCompatButton

    @BindView(R.id.cl_onBoardingCommon_searchView)
    lateinit var mCLSearchView: ConstraintLayout

    @BindView(R.id.rv_onBoardingCommon_searchResults)
    lateinit var mRvSearchResult: RecyclerView

    @BindView(R.id.etv_onBoardingCommon_search)
    lateinit var mEtSearchTopic: AppCompatEditText

    @BindView(R.id.lottie_onBoardingCommon_searchNoResult)
    lateinit var mLottieNoResultFound: LottieAnimationView

    @BindString(R.string.onBoarding_v2_no_search_result_found)
    lateinit var mStringNoSearchResult: String


    @BindString(R.string.onBoarding_search_loader_string)
    lateinit var mStringSearchLoader: String

    @BindView(R.id.group_onBoardingCommon_searchLoader)
    lateinit var mGroupSearchLoader: Group

    @BindString(R.string.exception_message_no_connection)
    lateinit var mStringNoInternet: String
    @BindString(R.string.exception_message_no_connection)
    lateinit var mNoInternetConntection: String

    @BindView(R.id.chipGroup_onBoarding_selection)
    lateinit var mChipViewItem: ChipGroup

    @BindView(R.id.tv_onBoardingCommon_searchTitle)
    lateinit var mTvSearchTitle: AppCompatTextView

    @BindView(R.id.tv_onBoardingCommon_searchHint)
    lateinit var mTvSearchViewHint: AppCompatTextView

    @BindView(R.id.tv_onBoardingCommon_searchHintSecondary)
    lateinit var mTvSearchViewSecondaryHint: AppCompatTextView

    @BindView(R.id.tv_onBoardingCommon_searchNoResultMessage)
    lateinit var mTvSearchNoResultMessage: AppCompatTextView

    @BindView(R.id.tv_onBoardingCommon_searchProgressText)
    lateinit var mTvSearchProgress: AppCompatTextView

    @BindView(R.id.tv_onBoardingCommon_searchAdd)
    lateinit var mTvSearchAdd: AppCompatTextView

    @BindView(R.id.tv_skill_count)
    lateinit var mSelectedSkillCount: AppCompatTextView

    @BindString(R.string.sp_select_a_skill_label)
    lateinit var mSkillNameHintMsgStr: String
    @BindString(R.string.onboarding_expertise_minimum_requirement_msg)
    lateinit var mStringChooseAtleastOneInterest: String

    @BindString(R.string.profile_topics_max_limit)
    lateinit var mStringTopicMaxLimitMessage: String

    /**
     * Language code sent with every topic search, read once in setupSearchComponents.
     */
    private var currentLocale: String = ""

    /**
     * Maps a topic id to the chip that shows it. This lets addTopicChip skip ids that are already
     * shown and lets deselection find the chip to remove.
     */
    private var selectedChips = HashMap<String, Chip>()
    private var taxonomyTopicEndpoint: String? = null

    @BindString(R.string.profile_topic_already_added)
    lateinit var mTopicsAlreadyAddedMsg: String
    @BindString(R.string.sp_add_assessment_label)
    lateinit var mAddAssessmentStr: String

    @Inject
    lateinit var mAddAndUpdateSkillsPresenter: AddAndUpdateSkillsPresenter

    @BindString(R.string.assessment_added_successfully_message)
    lateinit var mCertificateAddedSuccessfullyMsgStr: String

    @BindString(R.string.assessment_updated_successfully_message)
    lateinit var mCertificateUpdatedSuccessfullyMsgStr: String

    @BindString(R.string.assessment_deleted_successfully_message)
    lateinit var mCertificateDeletedSuccessfullyMsgStr: String

    @BindString(R.string.sp_edit_assessment_label)
    lateinit var mEditAssessmentStr: String

    @BindString(R.string.two_mb_maximum_image_size_crossed_message)
    lateinit var mMaxSizeCrossedMessage: String

    /**
     * Only losing focus triggers the check. Gaining focus leaves the text as it is.
     */
    private fun onFocusLostEnforceMin(editText: AppCompatEditText, min: Int, view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            enforceMinValue(editText, min)
        }
    }

    /**
     * Returns false so the editor action is not consumed and the keyboard's default Done handling
     * still runs after the minimum is applied.
     */
    private fun onEditorEnforceMin(editText: AppCompatEditText, min: Int, textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            enforceMinValue(editText, min)
        }
        return false
    }

    // The submit button is active only when every mandatory field has a value
    private fun updateSubmitButton() {
        if (nameFilled && levelSelected && issuerFilled && scoreFilled && reportUrlFilled) {
            mAddUpdateButton.isEnabled = true
            // The shared button drawable is tinted with the theme color for the enabled state. The
            // disabled state swaps in a separate gray background instead of tinting.
            mAddUpdateButton.background = DrawableUtil.applyThemeTint(mDrawableButtonBackground, themeColor)
            mAddUpdateButton.setTextColor(mColorWhite)
        } else {
            mAddUpdateButton.isEnabled = false
            mAddUpdateButton.background = mDrawableDeactiveButtonBackground
            mAddUpdateButton.setTextColor(mColorTextSecondary)
        }

    }
    private fun applyTints() {
        tintRadioButton(mBeginnerRadioButton)
        tintRadioButton(mIntermediateRadioButton)
        tintRadioButton(mAdvancedRadioButton)
    }

    /**
     * Must run after onCreateView has set existingCredential, themeColor, accentColor and
     * selectedTopics. It wires the listeners first, so the prefill below fires them, then fills
     * edit mode, and finally refreshes the button from the resulting flags.
     */
    private fun setupUI() {
        updateSubmitButton()
        dateCalendar = Calendar.getInstance()
        // monthOfYear is zero-based, like Calendar.MONTH, so it is stored without shifting before
        // updateDateField formats the date.
        dateSetListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            if (dateCalendar != null) {
                dateCalendar!![Calendar.YEAR] = year
                dateCalendar!![Calendar.MONTH] = monthOfYear
                dateCalendar!![Calendar.DATE] = dayOfMonth
            }
            updateDateField()
        }
        // Each button maps to a fixed English level name whatever its displayed label says, since
        // the label may be an organization's custom text. clearCheck reports -1, which matches no
        // branch, so onClearLevelClicked resets the level and flag itself.
        mSkillLevelRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            when(checkedId) {
                R.id.beginner_radio_btn -> {
                    skillLevel = "Beginner"
                    mSkillLevelClearTextView.visibility = View.VISIBLE
                    mSkillLevelErrorMsg.visibility = View.GONE
                    levelSelected = true
                }
                R.id.intermediate_radio_btn -> {
                    skillLevel = "Intermediate"
                    mSkillLevelClearTextView.visibility = View.VISIBLE
                    mSkillLevelErrorMsg.visibility = View.GONE
                    levelSelected = true
                }
                R.id.advanced_radio_btn -> {
                    skillLevel = "Advanced"
                    mSkillLevelClearTextView.visibility = View.VISIBLE
                    mSkillLevelErrorMsg.visibility = View.GONE
                    levelSelected = true
                }
            }
            updateSubmitButton()
        }
        // The filter caps the name at 200 characters. The counter shows the remaining characters,
        // starting at 200/200, and onTextChangeNameEditView counts it down.
        mAssessmentNameEditView.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(200))
        mAssessmentNameTotalCount.text = "200/200"
        // Same scheme as the name field for the description, with a limit of 500 characters.
        mAssessmentDescriptionEditView.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(500))
        mAssessmentDescriptionTotalCount.text = "500/500"
        mSkillLevelClearTextView.setTextColor(accentColor)
        // Each label goes through the organization's custom skill-level label lookup, so the
        // visible text may differ from the default string.
        mBeginnerRadioButton.text = mBeginnerRadioStr.let {
            OrganizationUtil.getOrgCustomLabelForSkillLevel(activityContext, organization, it)
        }
        mIntermediateRadioButton.text = mIntermediateRadioStr.let {
            OrganizationUtil.getOrgCustomLabelForSkillLevel(activityContext, organization, it)
        }
        mAdvancedRadioButton.text = mAdvancedRadioStr.let {
            OrganizationUtil.getOrgCustomLabelForSkillLevel(activityContext, organization, it)
        }
        // Each button is tagged with its lowercase level name, such as "beginner".
        mBeginnerRadioButton.tag = "Beginner".lowercase(Locale.getDefault())
        mIntermediateRadioButton.tag = "Intermediate".lowercase(Locale.getDefault())
        mAdvancedRadioButton.tag = "Advanced".lowercase(Locale.getDefault())
        // Edit mode: switch the labels to update and edit, show the more-options button, and copy
        // each non-null credential field into the form while setting its flag.
        if (existingCredential != null) {
            mAddUpdateButton.text = mUpdateStr
            mScreenTitle.text = mEditAssessmentStr
            mMoreIV.visibility = View.VISIBLE
            // The !! cannot fail here because the enclosing check just saw existingCredential as
            // non-null.
            val name: String? = existingCredential!!.assessmentName
            if (name != null) {
                nameFilled = true
                mAssessmentNameEditView.setText(name)
                mAssessmentNameEditView.isFocusable = true
                mAssessmentNameEditView.isFocusableInTouchMode = true
                mAssessmentNameEditView.requestFocus()
                // Shows the remaining count: a 30-character name shows 170/200, and a blank name
                // shows 200/200.
                mAssessmentNameTotalCount.text = if (PresentationUtility.isNonBlank(name)) "${200 - name.length}/200" else "200/200"
            }
            val description: String? = existingCredential?.description
            if (description != null) {
                mAssessmentDescriptionEditView.setText(description)
                mAssessmentDescriptionEditView.isFocusable = true
                mAssessmentDescriptionEditView.isFocusableInTouchMode = true
                mAssessmentDescriptionEditView.requestFocus()
                // Remaining description count, for example 120 characters gives 380/500.
                mAssessmentDescriptionTotalCount.text = if (PresentationUtility.isNonBlank(description)) "${500 - description.length}/500" else "500/500"
            }
            val issuer: String? = existingCredential?.issuer
            if (issuer != null) {
                issuerFilled = true
                mAssessmentIssuerEditView.setText(issuer)
            }
            // The score is shown truncated to an integer, so a stored 87.5 appears as 87.
            val score : Number? = existingCredential?.score
            if (score != null) {
                scoreFilled = true
                mAssessmentScoreEditView.setText(score.toInt().toString())
            }

            val url: String? = existingCredential?.reportUrl
            if (url != null) {
                reportUrlFilled = true
                mReportUrlEditView.setText(url)
            }

            // Keeps only the part before "T", so a value shaped yyyy-MM-ddThh:mm shows as
            // yyyy-MM-dd. onClickDateOfIssue later splits that form on '-'.
            val badgeIssueDate: String? = existingCredential?.assessmentDate
            if (badgeIssueDate != null) {
                val parts = badgeIssueDate.split("T")
                mBadgeIssueDateEditView.setText(parts[0])
            }
            // Both lists start empty before the credential's skills are copied, so
            // syncSelectedTopics builds the selection from scratch.
            skillsList = java.util.ArrayList<Topic>()
            selectedTopics = ArrayList<Topic>()
            if (existingCredential?.skills != null && existingCredential?.skills!!.hasElements()) {
               existingCredential?.skills?.let {
                   skillsList = it as ArrayList<Topic>?
                   syncSelectedTopics()
               }
            }
            // Matching ignores case, so a stored "beginner" checks the beginner button. Setting
            // isChecked fires the group listener, which stores the capitalized name and sets
            // levelSelected. An unrecognized level keeps skillLevel but leaves levelSelected
            // false.
            val existingSkillLevel = existingCredential?.level
            if (existingSkillLevel != null) {
                skillLevel = existingSkillLevel
                if (skillLevel.equals("Beginner", true)) {
                    mBeginnerRadioButton.isChecked = true
                } else if (skillLevel.equals("Intermediate", true)) {
                    mIntermediateRadioButton.isChecked = true
                } else if (skillLevel.equals("Advanced", true)) {
                    mAdvancedRadioButton.isChecked = true
                }
            }
            // An existing attachment is shown only when it has a filename. A mimetype containing
            // "image" loads a cropped preview; any other type shows the generic file icon with the
            // name.
            val file = existingCredential?.credential
            val attachFileName = file?.filename
            if (attachFileName != null) {
                val credential: Filestack? = existingCredential?.credential
                if (credential != null) {
                    uploadedFile = credential
                    when (credential.mimetype!!.contains("image")) {
                        true -> {
                            mUploadAttachment.scaleType = ImageView.ScaleType.CENTER_CROP
                            ImageUtil.getInstance().loadImage(activityContext, credential.url, mUploadAttachment, false, user)
                            mUploadAttachment.visibility = View.VISIBLE
                            mFileAttachment.visibility = View.GONE
                            mUploadAttachmentName.visibility = View.VISIBLE
                            mUploadAttachmentName.text = attachFileName
                            mRemoveImageAttachment.visibility = View.VISIBLE
                        }
                        false -> {
                            mUploadAttachmentName.visibility = View.VISIBLE
                            mUploadAttachmentName.text = attachFileName
                            mUploadAttachment.visibility = View.GONE
                            mFileAttachment.visibility = View.VISIBLE
                            mRemoveImageAttachment.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
        // Add mode: the button says add, so onClickBtnAddUpdate chooses the post path, and the
        // delete menu stays hidden.
        if (existingCredential == null) {
            mAddUpdateButton.text = mAddStr
            mScreenTitle.text = mAddAssessmentStr
            mMoreIV.visibility = View.GONE
        }
        // The clear link is visible only when a level exists, which in edit mode can come from the
        // credential.
        mSkillLevelClearTextView.visibility = if (skillLevel == null) View.GONE else View.VISIBLE
        mSkillLevelClearTextView.setOnClickListener(this::onClearLevelClicked)
        applyTints()
        updateSubmitButton()
        // Limits the score to whole numbers from 0 to 100 through applyLengthLimit.
        applyLengthLimit(mAssessmentScoreEditView, 0..100)
    }

    /**
     * Resets the level state and the flag directly, because the -1 that clearCheck reports matches
     * no case in the group listener.
     */
    private fun onClearLevelClicked(view: View) {
        mSkillLevelRadioGroup.clearCheck()
        mSkillLevelClearTextView.visibility = View.GONE
        skillLevel = null
        levelSelected = false
        updateSubmitButton()
    }

    /**
     * Toggles the search panel. It hides the keyboard, slides the panel from the bottom, and flips
     * its visibility, so calling it on a closed panel opens it. Either way the adapter gets an
     * empty topic list and the add label is hidden.
     */
    private fun collapseSearch() {
        SystemUtil.hideKeyboardFromEditText(activityContext, mEtSearchTopic)
        val transition: Transition = Slide(Gravity.BOTTOM)
        transition.setDuration(searchDelayMs)
        transition.addTarget(mCLSearchView)
        TransitionManager.beginDelayedTransition(mMainContainer, transition)
        mTvSearchAdd.visibility = View.GONE
        mCLSearchView.visibility = if (mCLSearchView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        // showSearchResults with an empty list shows an empty results list and hides the hints and
        // the no-result view.
        showSearchResults(ArrayList<Topic>())
    }


    /**
     * Returns the search panel to its idle state: no adapter topics, hints visible, no-result
     * views hidden, and an empty query field.
     */
    private fun resetSearchState() {
        if (skillsAdapter != null) {
            skillsAdapter!!.setTopics(null)
        }
        mRvSearchResult.visibility = View.GONE
        mTvSearchViewHint.visibility = View.VISIBLE
        mTvSearchViewSecondaryHint.visibility = View.VISIBLE
        mLottieNoResultFound.visibility = View.GONE
        mTvSearchNoResultMessage.visibility = View.GONE
        mEtSearchTopic.text?.clear()
    }

    private fun showSearchProgress(searchString: String) {
        // mStringSearchLoader is a format string that takes the query, so typing "java" shows the
        // loader text built around "java".
        mTvSearchProgress.text = String.format(mStringSearchLoader, searchString)
        mGroupSearchLoader.visibility = View.VISIBLE
    }

    private fun clearSearchResults() {
        mTvSearchProgress.text = ""
        mGroupSearchLoader.visibility = View.GONE
    }

    /**
     * Marks each topic in skillsList as selected and appends the ones selectedTopics does not
     * already contain, by Topic equality. The count badge then shows only when at least one topic
     * is selected. Example: 3 topics with 1 already present leave selectedTopics 2 entries longer.
     */
    private fun syncSelectedTopics() {
        if (skillsList != null) {
            for (topic in skillsList!!) {
                topic.selected = true
                if (!selectedTopics.contains(topic)) {
                    selectedTopics.add(topic)
                }
            }
        }
        if (selectedTopics.size > 0) {
            mSelectedSkillCount.text = selectedTopics.size.toString()
            mSelectedSkillCount.visibility = View.VISIBLE
        } else {
            mSelectedSkillCount.text = selectedTopics.size.toString()
            mSelectedSkillCount.visibility = View.GONE
        }
    }

    /**
     * Checks whether a chip already exists for this id by scanning the keys of selectedChips; an
     * empty map gives false.
     */
    private fun isTopicSelected(id: String?): Boolean {
        if (selectedChips.hasEntries()) {
            for (chipId in selectedChips.keys) {
                if (id == chipId) return true
            }
        }
        return false
    }

    /**
     * The chip can be checked but not clicked and starts unchecked, so it always shows the
     * unchecked colors. Its close icon is its only interaction. An id that is already shown adds
     * nothing.
     */
    private fun addTopicChip(chipName: String, chipId: String) {
        if (!isTopicSelected(chipId)) {
            val chip = Chip(mChipViewItem.context)
            chip.text = chipName
            chip.isClickable = false
            chip.isCheckedIconVisible = false
            chip.isCheckable = true
            if (activityContext != null) {
                // The three state lists pair the theme color or white with the default colors.
                // They are applied only once activityContext has been set.
                chip.chipBackgroundColor = CompatUtils.getCheckedStateColorList(themeColor, mThemeDefaultPrimaryColor)
                chip.setTextColor(CompatUtils.getCheckedStateColorList(mColorWhite, mPrimaryTextColor))
                chip.chipStrokeColor = CompatUtils.getCheckedStateColorList(themeColor, mColorChipStroke)
            }
            chip.chipStrokeWidth = 1.0f
            chip.isChecked = false
            chip.setCloseIconResource(R.drawable.ic_search_close)
            chip.closeIconTint = (CompatUtils.getCheckedStateColorList(mColorWhite, mPrimaryTextColor))
            chip.isCloseIconVisible = true
            chip.setOnCloseIconClickListener { view -> onChipCloseClicked(chipId, chip, view) }
            mChipViewItem.addView(chip)
            // Registering the chip lets isTopicSelected reject duplicates and lets deselection
            // find it by topic id.
            selectedChips.put(chipId, chip)
        }
    }

    /**
     * Looks up the adapter's selected topic whose id matches the chip. When the adapter has
     * selected topics, a found topic is deselected; otherwise the else branch passes the lookup
     * result to removeSelectedTopic. In both cases the chip leaves the group and the map.
     */
    private fun onChipCloseClicked(chipId: String, chip: Chip, view: View) {
        var topic: Topic? = null
        if (skillsAdapter?.selectedTopics.hasElements()) {
            for (item in skillsAdapter?.selectedTopics!!) {
                if (chipId == item.topicId) {
                    topic = item
                    break
                }
            }
            if (topic.isNotNull()) {
                skillsAdapter?.deselectTopic(topic)
            }
        } else {
            for (item in skillsAdapter?.selectedTopics!!) {
                if (chipId == item.topicId) {
                    topic = item
                    break
                }
            }
            skillsAdapter?.removeSelectedTopic(topic)
        }
        mChipViewItem.removeView(chip)
        selectedChips.remove(chipId)
    }

    /**
     * A null chip means no chip was ever shown for that topic, so the group and the map are left
     * untouched.
     */
    private fun removeChipFromGroup(chip: Chip?, chipId: String) {
        if (chip != null) {
            mChipViewItem.removeView(chip)
            selectedChips.remove(chipId)
        }
    }


    private fun addTopicLimitMessage() {
        showSnackbarMessage(String.format(mStringTopicMaxLimitMessage, maxSkillCount))
    }

    /**
     * Connects the adapter to the fragment. Selection changes in the adapter become chips added or
     * removed here, and the adapter reads selectedTopics as the topics to preselect.
     */
    private val skillsSelectionListener: SelectAssociatedSkillsAdapter.SkillsSelectionListAdapterListener =
        object : SelectAssociatedSkillsAdapter.SkillsSelectionListAdapterListener {
            override fun onDuplicateTopic() {
                showToastMessage(mTopicsAlreadyAddedMsg)
            }

            override fun onLimitCleared() {
                addTopicLimitMessage()
            }

            override fun getPreselectedTopics(): ArrayList<Topic> {
                return selectedTopics
            }

            override fun onTopicDeselected(topic: Topic) {
                val chip: Chip? = selectedChips[topic.topicId]
                removeChipFromGroup(chip, topic.topicId)
            }

            override fun onTopicSelected(topic: Topic) {
                addTopicChip(topic.topicLabel, topic.topicId)
            }

            // Rebuilds skillsList from the adapter's selected topics. Each one is inserted at
            // index 0, so [a, b, c] becomes [c, b, a]. It then adds a chip for each, and
            // addTopicChip skips ids that already have a chip.
            override fun onPreselectedLoaded() {
                if (skillsAdapter?.selectedTopics.isNotNull()) {
                    skillsList = ArrayList()
                    for (item in skillsAdapter?.selectedTopics!!) {
                        skillsList?.add(0, item)
                    }
                    if (skillsList == null || !skillsList!!.hasElements()) {
                        return
                    }
                    for (item in skillsList!!) {
                        addTopicChip(item.topicLabel, item.topicId)
                    }
                }
            }
        }




    /**
     * Chooses post or update by comparing the button label with the add and update strings that
     * setupUI assigned. The button is disabled while the request runs. showErrorMessage,
     * showMessage, onCredentialPosted and onCredentialUpdated enable it again.
     */
    @OnClick(R.id.btn_add_update)
    fun onClickBtnAddUpdate() {
        val isValid = validateAndFillModel()
        if (isValid && mAddUpdateButton.text.equals(mAddStr)) {
            mAddUpdateButton.isEnabled = false
            mAddAndUpdateSkillsPresenter.postSkillsPassportCredential(credentialPostModel)
        } else if (isValid && mAddUpdateButton.text.equals(mUpdateStr)) {
            if (existingCredential?.id != null) {
                // Update also needs a credential id, converted to Int. Without one, the click does
                // nothing after validation.
                val credentialId = existingCredential?.id?.toInt()
                if (credentialId != null) {
                    mAddUpdateButton.isEnabled = false
                    mAddAndUpdateSkillsPresenter.updateSkill(credentialId, credentialPostModel)
                }
            }
        }
    }


    /**
     * Checks the fields in form order and stops at the first failure, showing only that field's
     * error and returning false. For example, a valid name with no level shows the level error,
     * and the issuer is never checked. It returns true only when the new model holds every
     * mandatory field.
     */
    private fun validateAndFillModel(): Boolean {
        credentialPostModel = PostSkillsPassportCredentialDataModel()
        credentialPostModel?.credentialType = 4
        if (!mAssessmentNameEditView.text.isEmptyValue()
            && PresentationUtility.isNonBlank(mAssessmentNameEditView.text.toString().trim())
        ) {

            credentialPostModel?.credentialName = mAssessmentNameEditView.text?.toString()

            if (!mAssessmentDescriptionEditView.text.isNullOrEmpty()) {
                credentialPostModel?.description = mAssessmentDescriptionEditView.text.toString()
            }

            // Skills are attached only when at least one topic is committed; otherwise the model's
            // skills stay at their default.
            if (selectedTopics.size > 0) {
                credentialPostModel!!.skills = selectedTopics
            }

            if (skillLevel == null || skillLevel!!.isEmpty()) {
                mSkillLevelErrorMsg.visibility = View.VISIBLE
                return false
            }
            // Lowercased with the root locale, so "Intermediate" becomes "intermediate" whatever
            // the device language is.
            credentialPostModel?.skillLevel = skillLevel.toString().lowercase(Locale.ROOT)

            if (!mAssessmentIssuerEditView.text.isEmptyValue()
                && PresentationUtility.isNonBlank(mAssessmentIssuerEditView.text.toString().trim())
            ) {
                credentialPostModel?.issuer = mAssessmentIssuerEditView.text?.toString()
            } else {
                mAssessmentIssuerEditView.requestFocus()
                mAssessmentIssuerErrorMsg.visibility = View.VISIBLE
                return false
            }


            // The score must be non-blank and at most 100. The InputFilterMax on this field
            // already keeps its text numeric and within 100, and the minimum check raises lower
            // values to 0, so this check repeats the upper bound.
            if ((!mAssessmentScoreEditView.text.isEmptyValue()
                        && PresentationUtility.isNonBlank(
                                        mAssessmentScoreEditView.text.toString().trim()
                                    ) && mAssessmentScoreEditView.text.toString().toInt() <= 100)
            ) {
                credentialPostModel?.score = Integer.parseInt(mAssessmentScoreEditView.text?.toString() as String)
            } else {
                mAssessmentScoreEditView.requestFocus()
                mAssessmentScoreErrorMsg.visibility = View.VISIBLE
                return false
            }


            if (!mReportUrlEditView.text.isEmptyValue()
                        && PresentationUtility.isNonBlank(mReportUrlEditView.text.toString().trim())
                        && PresentationUtility.isWebUrl(
                                mReportUrlEditView.text.toString().trim()
                            ) && (mReportUrlEditView.text.toString().lowercase(Locale.ROOT).startsWith("http://") || mReportUrlEditView.text.toString().lowercase(Locale.ROOT).startsWith("https://"))
            ) {
                credentialPostModel?.credentialUrl = mReportUrlEditView.text?.toString()
            } else {
                mReportUrlEditView.requestFocus()
                mReportUrlErrorMsg.visibility = View.VISIBLE
                return false
            }


            // The issue date is optional and is sent as the yyyy-MM-dd text of the field.
            if (!mBadgeIssueDateEditView.text.isNullOrEmpty()) {
                credentialPostModel?.issueDate = mBadgeIssueDateEditView.text.toString()
            }

            // With an attachment, the model gets a one-element list holding it. Without one, the
            // next check gives it an empty list, so credential is always set on success.
            if (uploadedFile != null) {
                credentialPostModel?.credential = ArrayList()
                (credentialPostModel?.credential as ArrayList<Filestack>).add(0, uploadedFile!!)
            }
            if (uploadedFile == null) {
                credentialPostModel?.credential = ArrayList()
            }



        } else {
            mAssessmentNameErrorMsg.visibility = View.VISIBLE
            return false
        }

        return true
    }



    /**
     * Tints an unchecked radio with the secondary text color and a checked one with the theme
     * color. SRC_IN makes the tint replace the drawable's own colors. The blend-mode API is used
     * from Android Q, and the PorterDuff mode before it.
     */
    fun tintRadioButton(radioButton: RadioButton) {
        radioButton.buttonTintList = ColorStateList(
            arrayOf<IntArray>(
                intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)
            ), intArrayOf(mColorTextSecondary, themeColor)
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            radioButton.buttonTintBlendMode = BlendMode.SRC_IN
        } else {
            radioButton.buttonTintMode = PorterDuff.Mode.SRC_IN
        }

        radioButton.invalidate()
    }

    @OnClick(R.id.iv_cancel)
    fun onClickCancelButton() {
        // Asks the host activity to close, without saving anything entered.
        listener!!.closeActivity()
    }

    /**
     * Opens the picker on the date already in the field, or on dateCalendar when the field is
     * empty, limited to the last 100 years up to now.
     */
    @OnClick(R.id.et_issue_date_name, R.id.rv_badge_date)
    fun onClickDateOfIssue() {
        if (dateCalendar != null) {
            // Open the picker on the already entered date (yyyy-MM-dd) when there is one
            val dialog = activityContext?.let { ctx ->
                if (!mBadgeIssueDateEditView.text.isNullOrEmpty() && mBadgeIssueDateEditView.text.toString().isNotEmpty()) {
                    val dateParts = mBadgeIssueDateEditView.text.toString().split("-").toTypedArray()
                    val year = dateParts[0]
                    // The picker expects a zero-based month, so a month part of "03" becomes 2.
                    // The year and day are passed unchanged.
                    val month = dateParts[1].toInt() - 1
                    val day = dateParts[2]
                    DatePickerDialog(ctx, dateSetListener, year.toInt(), month, day.toInt())
                } else {
                    DatePickerDialog(ctx, dateSetListener, dateCalendar!!.get(Calendar.YEAR), dateCalendar!!.get(Calendar.MONTH), dateCalendar!!.get(Calendar.DATE))
                }
            }


            // Future dates cannot be selected
            val today = Calendar.getInstance()
            today.add(Calendar.YEAR,0)
            // maxDate is the current moment, so the picker cannot go past today.
            dialog?.datePicker?.maxDate = today.timeInMillis

            // Earliest selectable date
            val minDate = java.util.Calendar.getInstance()
            // The lower limit is SIZE_HUNDRED (100) years before now.
            minDate.add(java.util.Calendar.YEAR, -EdPresentationConstant.SIZE_HUNDRED)
            dialog?.datePicker?.minDate = minDate.timeInMillis

            dialog?.show()
        }
    }

    /**
     * Handles broadcasts from the upload service. When a FileLink arrives, it builds uploadedFile
     * from the selection and the link and passes the file's URL to the presenter's getFileStack. A
     * status other than "complete", including a missing status, shows the failure message and
     * clears the attachment even when a link was received. The loader is hidden in every case.
     */
    private val uploadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val status = intent.getStringExtra("status")
            val selection: Selection? = intent.getParcelableExtra("selection")
            val fileLink: FileLink? = intent.getSerializableExtra("fileLink") as? FileLink
            if (fileLink.isNotNull()) {
                uploadedFile = CardCreateExtensionUtil.createFilestack(selection, fileLink)
                val fileLinkUrl = FilestackUtil.getFileUrl(activityContext, fileLink!!.handle, user)
                if (fileLinkUrl.hasValue()) {
                    mAddAndUpdateSkillsPresenter.getFileStack(fileLinkUrl)
                }
            }
            if (status == null || !status.equals("complete", ignoreCase = true)) {
                showSnackbarMessage(mUploadFailureMessage)
                removeOnAttachment()
            }
            hideLoading()
        }
    }

    /**
     * The order matters. The listener data and colors must be loaded before applyActionBarTheme
     * and setupUI read them, and setupSearchComponents must inject the presenter and create
     * selectedTopics before setupUI uses them.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        activityContext = requireActivity()
        val view: View = inflater.inflate(R.layout.add_update_assessment_layout, container, false)
        unbinder = ButterKnife.bind(this, view)
        if (activityContext is AddAndUpdateAssessmentListener) {
            listener = activityContext as AddAndUpdateAssessmentListener?
        }
        if (listener != null) {
            existingCredential = listener?.getCredentialData()
            user = listener?.getUser()
            organization = listener?.getOrganization()
            // The first themeColor comes from the user id, or 0 without a user. The assignment
            // after the endpoints replaces it with the organization's color.
            themeColor = Color.parseColor(
                PresentationUtility.getOrgPrimaryColorPref(
                    activityContext, user?.id ?: 0
                )
            )
        }

        // Reads the topic search and taxonomy endpoints from the services asset properties file.
        // searchTopicsApiEndpoint is passed to every search.
        val properties = EdDomainUtility.loadAssetProperties(activityContext, EdDomainUtility.getServicesFileName(activityContext))
        searchTopicsApiEndpoint = properties["search.topics.api.endpoint.key"] as String?
        taxonomyTopicEndpoint = properties.getProperty("taxonomy.topic.endpoint.key")

        themeColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorPref(
                activityContext, organization?.id?: 0
            )
        )
        // With no user, the organization id falls back to 0, and accentColor comes from the
        // primary color preference for that id.
        organizationId = user?.organizationId?: 0
        accentColor =
            Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(activityContext, organizationId))
        setOrganizationId(organizationId)
        SystemUtil.setupHideKeyboardOnTouch(view,activity)
        applyActionBarTheme()
        setupSearchComponents()
        setupUI()
        registerUploadReceiver()
        return view
    }

    /**
     * Listens on the local broadcast action that the Filestack upload sends, and delivers those
     * broadcasts to uploadReceiver.
     */
    private fun registerUploadReceiver() {
        val intentFilter = IntentFilter("com.filestack.android.BROADCAST_UPLOAD")
        LocalBroadcastManager.getInstance(activityContext!!).registerReceiver(uploadReceiver, intentFilter)
    }

    /**
     * Unregisters the upload receiver so broadcasts stop reaching a destroyed view. Errors from
     * unsubscribing the presenter or unbinding the views are caught and logged only when settings
     * have loaded.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (activityContext != null) {
            LocalBroadcastManager.getInstance(activityContext!!).unregisterReceiver(uploadReceiver)
        }
        try {
            if (mAddAndUpdateSkillsPresenter != null) {
                mAddAndUpdateSkillsPresenter.unsubscribeAll()
            }
            if (unbinder != null) {
                unbinder!!.unbind()
            }
        } catch (e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onDestroyView ==>>" + e.message)
            }
        }
    }

    /**
     * Counts down the remaining characters, for example 12 characters shows 188/200. A negative
     * count is never shown. nameFilled uses the untrimmed length, so a name of only spaces enables
     * the button, while validateAndFillModel trims it and rejects it.
     */
    @OnTextChanged(R.id.et_assessment_name)
    fun onTextChangeNameEditView() {
        if (mAssessmentNameEditView.text != null) {
            val length = mAssessmentNameEditView.text.toString().length
            val countString = 200 - length
            if (countString >= 0) {
                val countNumber = "$countString/200"
                mAssessmentNameTotalCount.text = countNumber
            }
            nameFilled = length > 0
        }
        mAssessmentNameErrorMsg.visibility = View.GONE
        updateSubmitButton()
    }

    /**
     * Updates only the counter. The description is optional, so there is no flag to change.
     */
    @OnTextChanged(R.id.et_assessment_description)
    fun onTextChangeDescriptionEditView() {
        if (mAssessmentDescriptionEditView.text != null) {
            val length = mAssessmentDescriptionEditView.text.toString().length
            val countString = 500 - length
            if (countString >= 0) {
                val countNumber = "$countString/500"
                mAssessmentDescriptionTotalCount.text = countNumber
            }
        }
        updateSubmitButton()
    }

    /**
     * Hides the issuer error as soon as the text changes, and marks the field filled when it has
     * any characters at all.
     */
    @OnTextChanged(R.id.et_assessment_issuer)
    fun onTextChangeBadgeIssuerEditView() {
        mAssessmentIssuerErrorMsg.visibility = View.GONE
        if (mAssessmentIssuerEditView.text != null) {
            issuerFilled = mAssessmentIssuerEditView.text.toString().isNotEmpty()
        }
        updateSubmitButton()
    }

    @OnTextChanged(R.id.et_assessment_score)
    fun onTextChangeAssessmentScoreEditView() {
        mAssessmentScoreErrorMsg.visibility = View.GONE
        if (mAssessmentScoreEditView.text != null) {
            // Any non-empty score text counts as filled; the range checks are done by the filter,
            // the minimum check and validation.
            scoreFilled = mAssessmentScoreEditView.text.toString().isNotEmpty()
        }
        updateSubmitButton()
    }

    @OnTextChanged(R.id.et_report_url)
    fun onTextChangeBadgeUrlEditView() {
        mReportUrlErrorMsg.visibility = View.GONE
        if (mReportUrlEditView.text != null) {
            reportUrlFilled = mReportUrlEditView.text.toString().isNotEmpty()
        }
        updateSubmitButton()
    }

    /**
     * Bounds the numeric value rather than the length. Setting filters replaces any filters the
     * field had, and InputFilterMax rejects edits whose result exceeds range.last. Losing focus or
     * pressing Done raises values below range.first. For 0..100, typing a third digit after "10"
     * that would make 101 is rejected.
     */
    fun applyLengthLimit(editText: AppCompatEditText, range: IntRange) {
        setupMinEnforcement(editText, range.first)
        editText.filters = arrayOf<InputFilter>(
            InputFilterMax(range.last)
        )
    }
    fun setupMinEnforcement(editText: AppCompatEditText, min: Int) {
        editText.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
                onFocusLostEnforceMin(editText, min, view, hasFocus)
            }
        editText.setOnEditorActionListener { textView, actionId, event ->
            onEditorEnforceMin(editText, min, textView, actionId, event)
        }
    }

    // Rejects an edit when the resulting number would exceed the maximum
    class InputFilterMax(private var mMax: Int) : InputFilter {
        /**
         * Builds the text as it would be after the edit. It returns null to accept the edit, or ""
         * to drop the inserted characters. Example with a maximum of 100: "10" plus "5" gives 105,
         * which is rejected; "10" plus "0" gives 100, which is accepted. Text that is not a
         * number, such as a letter, is also rejected. A deletion has an empty replacement already,
         * so returning "" still lets it through.
         */
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            try {
                val input = dest.toString().substring(0, dstart) +
                        source.subSequence(start, end).toString() +
                        dest.toString().substring(dend, dest.toString().length)
                val value = Integer.parseInt(input)
                if (value <= mMax) {
                    return null
                }
            } catch (nfe: NumberFormatException) {
            }
            return ""
        }
    }
    /**
     * Sets the text to min when the value is below it or does not parse, so an empty field becomes
     * "0" for the score.
     */
    fun enforceMinValue(editText: AppCompatEditText, min: Int) {
        try {
            val value: Int = editText.text.toString().toInt()
            if (value < min) {
                editText.setText(min.toString())
            }
        } catch (e: java.lang.Exception) {
            editText.setText(min.toString())
        }
    }
    /**
     * Shows a bottom sheet with delete and cancel buttons. The sheet container is made transparent
     * so that only the inflated layout's own background shows.
     */
    private fun showMoreOptionsSheet() {
        val factory: LayoutInflater =
            activityContext?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val deleteSheet: View =
            factory.inflate(R.layout.delete_bottomsheet, null)
        deleteSheet.findViewById<AppCompatButton>(R.id.tv_delete)
            .setOnClickListener { view -> onDeleteTapped(view) }
        deleteSheet.findViewById<AppCompatButton>(R.id.tv_cancel)
            .setOnClickListener { view -> onDeleteDialogCancel(view) }
        // The local view is also named deleteSheet, so the property is reached through the
        // qualified this.
        this@AddAndUpdateAssessmentFragment.deleteSheet = BottomSheetDialog(activityContext!!)
        this.deleteSheet!!.setContentView(deleteSheet)
        if (this.deleteSheet != null && this.deleteSheet!!.window != null) {
            (this.deleteSheet!!.window?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout)
                .setBackgroundColor(ContextCompat.getColor(activityContext!!, R.color.fully_transparent))
        }
        this.deleteSheet?.show()
    }

    private fun onDeleteTapped(view: View) {
        showDeleteConfirmation()
    }

    /**
     * Asks for confirmation before deleting. The yes button goes to onDeleteConfirmed and the
     * cancel button to onDeleteDismissed.
     */
    private fun showDeleteConfirmation() {
        DialogBuilderUtil.showAlertDialog(
            activityContext,
            mConfirmText,
            mDeleteConfirmMessage,
            mYes,
            mCancel,
            { dialogInterface, i -> onDeleteConfirmed(dialogInterface, i) },
            { dialogInterface, i -> onDeleteDismissed(dialogInterface, i) },
            true,
            user?.organizationId?: 0
        )
    }

    /**
     * Deletes only when there is a connection; without one, neither the sheet is dismissed nor the
     * delete started. The delete result arrives through showResponseResult.
     */
    private fun onDeleteConfirmed(dialogInterface: DialogInterface, i: Int) {
        if (SystemUtil.hasInternetConnection(activityContext)) {
            deleteSheet?.dismiss()
            existingCredential?.id?.let { mAddAndUpdateSkillsPresenter.deleteSkill(it.toInt()) }
        }
    }

    private fun onDeleteDismissed(dialog: DialogInterface, i: Int) {
        deleteSheet?.dismiss()
        dialog.dismiss()
    }

    private fun onDeleteDialogCancel(view: View) {
        if (deleteSheet != null) {
            deleteSheet!!.dismiss()
        }
    }


    /**
     * Passes the selections to UploadService as an extra. Its progress and result come back
     * through uploadReceiver.
     */
    private fun startUploadService(selectionList: java.util.ArrayList<Selection>) {
        val intent = Intent(activityContext, UploadService::class.java)
        intent.putExtra("selectionList", selectionList)
        activityContext!!.startService(intent)
    }

    private fun applyActionBarTheme(){
        ActionBarUtil.applyToolbarTheme(activityContext,null,true,null,user?.organizationId?: 0)

        //setting header of toolbar
        ActionBarUtil.setLayoutBackground(activityContext,mHeaderLayoutContainer,null,user?.organizationId?: 0)

        // setting cancel button
        val drawableCancel = AppCompatResources.getDrawable(activityContext!!, R.drawable.ic_close_nav)
        // The close icon and the title use the icon color resolved for the user's organization.
        // This and the next lines dereference user with !!.
        mCancelIV.setImageDrawable(ActionBarUtil.tintDrawable(drawableCancel, ActionBarUtil.resolveIconColor(activityContext, null, user!!.organizationId)))

        //setting screen title of toolbar
        mScreenTitle.setTextColor(ActionBarUtil.resolveIconColor(activityContext, null,user!!.organizationId))

        // setting more options
        val drawableMore = AppCompatResources.getDrawable(activityContext!!, R.drawable.ic_more_horizontally)
        mMoreIV.setImageDrawable(ActionBarUtil.tintDrawable(drawableMore, ActionBarUtil.resolveIconColor(activityContext, null, user!!.organizationId)))
        mTvSearchAdd.setTextColor(themeColor)
    }

    /**
     * Injection must come first because the presenter is used right after. The adapter receives
     * the skill limit and the add label view, and both topic lists start empty.
     */
    private fun setupSearchComponents() {
        getComponent(AddAndUpdateSkillsComponent::class.java).inject(this)
        mAddAndUpdateSkillsPresenter.setView(this)
        mLottieNoResultFound.setAnimation(R.raw.onboarding_v2_no_results)
        mLottieNoResultFound.repeatCount = LottieDrawable.INFINITE
        mLottieNoResultFound.playAnimation()
        skillsAdapter = SelectAssociatedSkillsAdapter(
            activityContext,
            maxSkillCount,
            skillsSelectionListener,
            user,
            mTvSearchAdd
        )
        mRvSearchResult.layoutManager = LinearLayoutManager(activityContext)
        mRvSearchResult.adapter = skillsAdapter
        skillsList = ArrayList()
        selectedTopics = ArrayList()
        currentLocale = TranslationUtil.getLanguage(activityContext)
    }

    /**
     * The popup lists are created here, after onCreateView, and filled with the three upload
     * options.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        popupTitles = ArrayList()
        popupIcons = ArrayList()
        refreshAttachmentOptions()
    }

    /**
     * Refills the options in a fixed order: camera, gallery, files. This keeps each title at the
     * same index as its icon, and an existing popup adapter is given the new lists.
     */
    private fun refreshAttachmentOptions() {
        popupTitles?.clear()
        popupIcons?.clear()
        popupTitles?.add(mCameraOptionStr)
        popupIcons?.add(R.drawable.ic_create_card_camera)
        popupTitles?.add(mGalleryLabel)
        popupIcons?.add(R.drawable.ic_create_card_gallery)
        popupTitles?.add(mFilesLabel)
        popupIcons?.add(R.drawable.ic_card_create_file_folder)
        uploadPopupAdapter?.updateOptions(popupTitles,popupIcons)
    }

    /**
     * Dismisses the popup and passes the clicked option's title to the host activity. The flags
     * mean: hide video from the gallery is true, select video from the gallery is false.
     */
    override fun onOptionClicked(position: Int) {
        if (attachmentSheet.isNotNull() && attachmentSheet!!.isShowing) {
            attachmentSheet?.dismiss()
        }
        popupTitles?.let {
            val option: String = it[position]
            listener?.onUploadOptionSelected( option, true, false)
        }
    }

    /**
     * Builds a new popup adapter every time, with a three-column grid showing the option lists,
     * and registers this fragment as its listener.
     */
    private fun showAttachmentPopup() {
        val factory: LayoutInflater = activityContext?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val selectImageSheet: View =
            factory.inflate(R.layout.file_stack_pop_layout, null)
        val recyclerView: RecyclerView = selectImageSheet.findViewById(R.id.popup_rv)
        recyclerView.layoutManager = GridLayoutManager(activityContext, 3)
        uploadPopupAdapter = UploadPopupAdapter(
            activityContext,
            popupTitles,
            popupIcons
        )
        uploadPopupAdapter?.setListener(this)
        recyclerView.adapter = uploadPopupAdapter
        attachmentSheet = BottomSheetDialog(activityContext!!)
        attachmentSheet?.setContentView(selectImageSheet)
        attachmentSheet?.show()
    }

    /**
     * True only while the attachment popup exists and is showing.
     */
    fun isAttachmentSheetShowing(): Boolean {
        return if (attachmentSheet != null) attachmentSheet!!.isShowing else false
    }

    // Closes the skill search panel if it is open; returns whether it was open
    fun closeSearchViewIfOpen(): Boolean {
        // A visible panel is closed through collapseSearch, which toggles it, so this call only
        // ever closes it.
        if (mCLSearchView.visibility == View.VISIBLE) {
            collapseSearch()
            return true
        }
        return false
    }

    /**
     * Rebuilds the options before showing the popup, so the popup always lists the same three
     * choices.
     */
    @OnClick(R.id.rl_badge_attach)
    fun tapOnAttachment() {
        refreshAttachmentOptions()
        showAttachmentPopup()
    }

    @OnClick(R.id.iv_more)
    fun onClickMoreButton(){
        showMoreOptionsSheet()
    }

    /**
     * Closes the search panel and clears the query, hints and results.
     */
    @OnClick(2131364742)
    fun onClickSearchBack() {
        collapseSearch()
        resetSearchState()
    }

    /**
     * Removes every chip, resets the adapter and toggles the panel. The search state is reset only
     * when no topic has been committed.
     */
    @OnClick(2131367083)
    fun onClickSearchBar() {
        mChipViewItem.removeAllViews()
        selectedChips.clear()
        skillsAdapter?.reset()
        collapseSearch()
        if (selectedTopics.size == 0) {
            resetSearchState()
        }
    }

    /**
     * This screen reports this presenter callback with the no-connection message.
     */
    override fun onPostFinished() {
        showSnackbarMessage(mNoInternetConntection)
    }

    override fun showErrorMessage(message: String?) {
        // Re-enables the submit button, disabled in onClickBtnAddUpdate, so the user can retry;
        // the message text is always the generic error.
        mAddUpdateButton.isEnabled = true
        showSnackbarMessage(mStringSomethingWenWrong)
    }

    /**
     * Always hides the loader first. A null list is ignored. An empty list shows the no-result
     * view only when no topic is committed; otherwise the empty list is shown.
     */
    override fun showTopics(topics: List<Topic>?) {
        clearSearchResults()
        if (topics == null) {
            return
        }
        if (topics.isEmpty() && selectedTopics.size == 0) {
            showNoResults()
        } else {
            showSearchResults(topics)
        }
    }

    private fun showSearchResults(topics: List<Topic>?) {
        if (skillsAdapter != null) {
            skillsAdapter!!.setTopics(topics)
        }
        mRvSearchResult.visibility = View.VISIBLE
        mTvSearchViewHint.visibility = View.GONE
        mTvSearchViewSecondaryHint.visibility = View.GONE
        mLottieNoResultFound.visibility = View.GONE
        mTvSearchNoResultMessage.visibility = View.GONE
    }

    /**
     * Shows the no-result animation and a message formatted with the current query.
     */
    private fun showNoResults() {
        mRvSearchResult.visibility = View.GONE
        mTvSearchViewHint.visibility = View.GONE
        mTvSearchViewSecondaryHint.visibility = View.GONE
        mLottieNoResultFound.visibility = View.VISIBLE
        mTvSearchNoResultMessage.visibility = View.VISIBLE
        mTvSearchNoResultMessage.text =
            String.format(mStringNoSearchResult, mEtSearchTopic.text.toString())
    }

    /**
     * Commits the adapter's selection. Both lists are replaced, and skillsList gets the topics in
     * reverse order through inserts at index 0. syncSelectedTopics then copies them and updates
     * the count before the panel closes.
     */
    @OnClick(R.id.tv_onBoardingCommon_searchAdd)
    fun onClickAddInterest() {
        if (skillsAdapter?.selectedTopics.isNotNull()) {
            skillsList = ArrayList()
            selectedTopics = ArrayList()
            for (item in skillsAdapter?.selectedTopics!!) {
                skillsList?.add(0, item)
            }
            syncSelectedTopics()
            collapseSearch()
            resetSearchState()
        }
    }

    /**
     * Each non-empty text change starts a presenter search with the endpoint and locale, after
     * showing the loader. Clearing the query cancels the search and resets the panel only when no
     * topic is committed.
     */
    @OnTextChanged(R.id.etv_onBoardingCommon_search)
    fun onTextChangedSearch() {
        if (!SystemUtil.hasInternetConnection(activityContext)) {
            showSnackbarMessage(mStringNoInternet)
        } else {
            val searchString = mEtSearchTopic.text.toString()
            if (searchString.isNotEmpty()) {
                showSearchProgress(searchString)
                mAddAndUpdateSkillsPresenter.searchTopics(
                    searchTopicsApiEndpoint,
                    searchString,
                    currentLocale,
                    null
                )
            } else {
                if (selectedTopics.size == 0) {
                    clearSearchResults()
                    mAddAndUpdateSkillsPresenter.cancelSearchTopics()
                    resetSearchState()
                }
            }
        }
    }

    /**
     * Delete success: posts a SkillsPassportEvent with "Success" on the default EventBus and
     * closes the host.
     */
    override fun showResponseResult(responseResult: ResponseResult?) {
        showSnackbarMessage(mCertificateDeletedSuccessfullyMsgStr)
        val event = SkillsPassportEvent()
        event.content = "Success"
        EventBus.getDefault().post(event)
        listener!!.closeActivity()
    }

    override fun showWarning(message: String?) {
        showSnackbarMessage(mStringSomethingWenWrong)
    }

    override fun navigateBack() {
        clearSearchResults()
        showSnackbarMessage(mStringSomethingWentWrong)
    }

    override fun onFinish() {
        showSnackbarMessage(mStringSomethingWenWrong)
    }

    /**
     * Add success: re-enables the button, posts the same success event as update and delete, then
     * closes the host.
     */
    override fun onCredentialPosted(postSkillsPassportCredentialDataModel: PostSkillsPassportCredentialDataModel?) {
        mAddUpdateButton.isEnabled = true
        showSnackbarMessage(mCertificateAddedSuccessfullyMsgStr)
        val event = SkillsPassportEvent()
        event.content = "Success"
        EventBus.getDefault().post(event)
        listener!!.closeActivity()
    }

    override fun onCredentialUpdated(postSkillsPassportCredentialDataModel: PostSkillsPassportCredentialDataModel?) {
        mAddUpdateButton.isEnabled = true
        showSnackbarMessage(mCertificateUpdatedSuccessfullyMsgStr)
        val event = SkillsPassportEvent()
        event.content = "Success"
        EventBus.getDefault().post(event)
        listener!!.closeActivity()
    }

    /**
     * Copies only the key into uploadedFile. When no attachment is held, nothing changes.
     */
    override fun onFileUploaded(filestack: Filestack?) {
        if (filestack != null) {
            uploadedFile?.key = filestack.key
        }

    }

    fun updateDateField() {

        // Locale.US keeps the digits and the yyyy-MM-dd shape that onClickDateOfIssue splits on
        // '-'.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        if (dateCalendar != null) {
            mBadgeIssueDateEditView.setText(sdf.format(dateCalendar!!.time))
        }
    }

    /**
     * Hides every attachment view and drops uploadedFile, so the next submit sends an empty
     * credential list. It also runs from uploadReceiver when an upload fails.
     */
    @OnClick(R.id.remove_image_attachment)
    fun removeOnAttachment(){
        mUploadAttachment.visibility = View.GONE
        mFileAttachment.visibility = View.GONE
        mUploadAttachmentName.visibility = View.GONE
        mRemoveImageAttachment.visibility = View.GONE
        uploadedFile = null
    }

    override fun showMessage(message: String?) {
        mAddUpdateButton.isEnabled = true
        showSnackbarMessage(mStringSomethingWenWrong)
    }

    /**
     * The contract the host activity must meet. It provides the credential being edited (null for
     * add), the user and the organization, opens the chosen upload picker, and closes the screen.
     */
    interface AddAndUpdateAssessmentListener {
        fun onUploadOptionSelected(selectedOption: String?, isNeedToHideVideoFromGallery: Boolean,
              isSelectVideoFromGallery: Boolean)
        fun getOrganization(): Organization?
        fun getCredentialData(): SkillsPassportCredentialDataModel?
        fun closeActivity()
        fun getUser(): User?
    }

    /** Shows a short status message to the user; every message of this screen goes through it. */
    private fun showSnackbarMessage(message: String?) {
        // A null message is dropped without showing anything.
        message?.let { showToast(it) }
    }

    companion object {
        /**
         * Returns a fragment without arguments, because all its input comes from the host activity
         * through the listener.
         */
        fun newInstance(): AddAndUpdateAssessmentFragment {
            return AddAndUpdateAssessmentFragment()
        }
    }

    /**
     * Builds a "device" selection from a file: its Uri, its length as Int, its content type
     * guessed from the file name (null when unknown), and its name. A null file or any exception
     * gives null.
     */
    fun createSelectionFromFile(file: File?): Selection? {
        if (file == null) {
            return null
        }
        try {
            val fileName = file.name
            return Selection(
                "device",
                Uri.fromFile(file),
                file.length().toInt(),
                URLConnection.guessContentTypeFromName(file.name),
                fileName
            )
        } catch (ignored: Exception) {
        }
        return null
    }

    /**
     * Checks three things: the file at filePath must be under TWO_MB_BYTES, the selection taken
     * from the Uri must have a PDF mimetype, and its size must also be under TWO_MB_BYTES. Only
     * then does it show the file row, start the upload and show the loader, which uploadReceiver
     * hides. Any exception, such as from a null path, shows the failure message.
     */
    fun handlePdfSelection(filePath: String?, data: Uri?) {
        try {
            val file = File(filePath)
            // The size is checked on the file path and again on the selection taken from the Uri.
            if (file.length() < EdPresentationConstant.TWO_MB_BYTES) {
                val selectionList = ArrayList<Selection>()
                val selection: Selection = ImageUtil.selectionFromUri(activityContext,data)

                if (!selection.mimeType.lowercase(Locale.getDefault()).contains("pdf")) {
                    showSnackbarMessage(mPdfFileValidationMessage)
                    return
                }

                // Proceed only if size is OK
                if (selection.size < EdPresentationConstant.TWO_MB_BYTES) {
                    mUploadAttachmentName.visibility = View.VISIBLE
                    mUploadAttachment.visibility = View.GONE
                    mFileAttachment.visibility = View.VISIBLE
                    mUploadAttachmentName.text = selection.name
                    mUploadAttachmentName.visibility = View.VISIBLE
                    mRemoveImageAttachment.visibility = View.VISIBLE

                    selectionList.add(selection)

                    // The upload client is set up with the user's Filestack config before the
                    // service starts, and the same is done in handleImageSelection.
                    Util.initializeClient(FilestackUtil.getConfig(activityContext, user), null)
                    startUploadService(selectionList)
                    showLoading()
                } else {
                    showSnackbarMessage(mMaxSizeCrossedMessage)
                    return
                }

            } else {
                showSnackbarMessage(mMaxSizeCrossedMessage)
            }
        } catch (e: Exception) {
            showSnackbarMessage(mUploadFailureMessage)
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in setFilesPath : " + e.message)
            }
        }
    }
    /**
     * Checks only that the file is under TWO_MB_BYTES. It then decodes the file into a bitmap
     * preview, shows its name and starts the upload with the loader, which uploadReceiver hides
     * when the service reports back.
     */
    fun handleImageSelection(filePath: String?) {
        val file = File(filePath)
        if (file.length() < EdPresentationConstant.TWO_MB_BYTES) {
            val selection: Selection = ImageUtil.selectionFromFile(File(filePath))
            mUploadAttachment.scaleType = ImageView.ScaleType.CENTER_CROP
            mUploadAttachment.setImageBitmap(BitmapFactory.decodeFile(file.absolutePath))
            mUploadAttachment.visibility = View.VISIBLE
            mFileAttachment.visibility = View.GONE
            mUploadAttachmentName.text = selection.name
            mUploadAttachmentName.visibility = View.VISIBLE
            mRemoveImageAttachment.visibility = View.VISIBLE
            val selectionList = ArrayList<Selection>()
            selectionList.add(selection)
            Util.initializeClient(FilestackUtil.getConfig(activityContext,user), null)
            startUploadService(selectionList)
            showLoading()
        }
        else {
            showSnackbarMessage(mMaxSizeCrossedMessage)
        }
    }
}
