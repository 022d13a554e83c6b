/*
 * Drives a form for adding or editing one badge credential: text fields, a three-way skill level,
 * issue and expiry date pickers, an optional image or PDF attachment, and associated skills chosen
 * through a search panel. onCreateView reads the credential, user and organization from the
 * hosting activity through AddAndUpdateSkillsListener. It then injects the presenter, builds and
 * prefills the views, and registers a local broadcast receiver for upload results. Five boolean
 * flags track the required fields and gate the submit button, and validateAndCollectForm rechecks
 * every field and fills postCredentialModel before the presenter posts or updates it. Presenter
 * callbacks on AddAndUpdateSkillsView show a toast, post a SkillsPassportEvent on the default
 * EventBus and ask the activity to close.
 */
package com.galvatro.feature.skillsPassport.view.fragment

import android.animation.ValueAnimator
import android.annotation.SuppressLint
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
import android.transition.Slide
import android.transition.Transition
import android.transition.TransitionManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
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
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isNull
import com.galvatro.util.kotlinExtensions.isMapNotNullOrEmpty
import com.galvatro.view.LoadDataFragment
import com.filestack.FileLink
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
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
 * Implements AddAndUpdateSkillsView so the presenter can report results back here, and
 * UploadPopupAdapterListener so the upload option sheet can report which option was tapped. The
 * lint suppression covers the R.id values used as constants in the when branches of setupUI and in
 * the ButterKnife annotations.
 */
@SuppressLint("NonConstantResourceId")
class AddAndUpdateBadgeFragment : LoadDataFragment(),
    AddAndUpdateSkillsView,
    UploadPopupAdapter.UploadPopupAdapterListener {

    /**
     * Result list of the skill search, fed by skillsAdapter; showTopicResults shows it, while
     * showNoSearchResult and resetSearchView hide it.
     */
    @BindView(R.id.rv_onBoardingCommon_searchResults)
    lateinit var mRvSearchResult: RecyclerView

    @BindString(R.string.onboarding_expertise_minimum_requirement_msg)
    lateinit var mStringChooseAtleastOneInterest: String

    @BindString(R.string.exception_message_no_connection)
    lateinit var mStringNoInternet: String

    @BindView(R.id.lottie_onBoardingCommon_searchNoResult)
    lateinit var mLottieNoResultFound: LottieAnimationView

    @BindView(R.id.cl_onBoardingCommon_searchView)
    lateinit var mCLSearchView: ConstraintLayout

    @BindView(R.id.tv_onBoardingCommon_searchHint)
    lateinit var mTvSearchViewHint: AppCompatTextView

    @BindView(R.id.tv_onBoardingCommon_searchHintSecondary)
    lateinit var mTvSearchViewSecondaryHint: AppCompatTextView

    @BindView(R.id.tv_onBoardingCommon_searchTitle)
    lateinit var mTvSearchTitle: AppCompatTextView

    @BindView(R.id.tv_onBoardingCommon_searchAdd)
    lateinit var mTvSearchAdd: AppCompatTextView

    @BindView(R.id.etv_onBoardingCommon_search)
    lateinit var mEtSearchTopic: AppCompatEditText

    @BindView(R.id.group_onBoardingCommon_searchLoader)
    lateinit var mGroupSearchLoader: Group

    @BindView(R.id.tv_onBoardingCommon_searchProgressText)
    lateinit var mTvSearchProgress: AppCompatTextView

    @BindView(R.id.tv_onBoardingCommon_searchNoResultMessage)
    lateinit var mTvSearchNoResultMessage: AppCompatTextView

    /**
     * Shows the characters still available out of 200, not the characters typed, so an empty name
     * reads 200/200.
     */
    @BindView(R.id.badge_name_total_count)
    lateinit var mBadgeNameTotalCount: AppCompatTextView

    @BindView(R.id.et_badge_name)
    lateinit var mBadgeNameEditView: AppCompatEditText

    /**
     * Holds one chip per selected skill; chipMap keeps the same chips keyed by topic id so they
     * can be found and removed.
     */
    @BindView(R.id.chipGroup_onBoarding_selection)
    lateinit var mChipViewItem: ChipGroup

    @BindView(R.id.skill_level_radio_group)
    lateinit var mSkillLevelRadioGroup: RadioGroup

    @BindView(R.id.beginner_radio_btn)
    lateinit var mBeginnerRadioButton: AppCompatRadioButton

    @BindView(R.id.intermediate_radio_btn)
    lateinit var mIntermediateRadioButton: AppCompatRadioButton

    @BindView(R.id.advanced_radio_btn)
    lateinit var mAdvancedRadioButton: AppCompatRadioButton

    @BindView(R.id.badge_name_error)
    lateinit var mBadgeNameErrorMsg: AppCompatTextView

    @BindView(R.id.skill_level_error)
    lateinit var mSkillLevelErrorMsg: AppCompatTextView

    @BindView(R.id.tv_skill_level_clear)
    lateinit var mSkillLevelClearTextView: AppCompatTextView

    @BindView(R.id.et_badge_description)
    lateinit var mBadgeDescriptionEditView: AppCompatEditText

    /**
     * Remaining-characters counter for the description, counted against the 500 limit set in
     * setupUI.
     */
    @BindView(R.id.badge_description_total_count)
    lateinit var mBadgeDescriptionTotalCount: AppCompatTextView

    @BindView(R.id.et_badge_issuer)
    lateinit var mBadgeIssuerEditView: AppCompatEditText

    @BindView(R.id.badge_issuer_error)
    lateinit var mBadgeIssuerErrorMsg: AppCompatTextView

    @BindView(R.id.et_badge_id)
    lateinit var mBadgeIdEditView: AppCompatEditText

    @BindView(R.id.badge_id_error)
    lateinit var mBadgeIdErrorMsg: AppCompatTextView

    @BindView(R.id.et_badge_url)
    lateinit var mBadgeUrlEditView: AppCompatEditText

    @BindView(R.id.badge_url_error)
    lateinit var mBadgeUrlErrorMsg: AppCompatTextView

    @BindView(R.id.et_issue_date_name)
    lateinit var mBadgeIssueDateEditView: AppCompatEditText

    @BindView(R.id.et_expiry_date_name)
    lateinit var mBadgeExpiryDateEditView: AppCompatEditText

    @BindView(R.id.upload_attachment)
    lateinit var mUploadAttachment: AppCompatImageView

    @BindView(R.id.upload_attachment_label)
    lateinit var mUploadAttachmentName: AppCompatTextView

    @BindView(R.id.file_attachment)
    lateinit var mFileAttachment: AppCompatImageView

    @BindView(R.id.remove_image_attachment)
    lateinit var mRemoveImageAttachment: AppCompatImageView

    /**
     * Shows the number of confirmed skills in mSelectedTopicsList and is hidden while that number
     * is zero.
     */
    @BindView(R.id.tv_skill_count)
    lateinit var mSelectedSkillCount: AppCompatTextView

    /**
     * The button's text also serves as the mode flag: onClickBtnAddUpdate compares it with mAddStr
     * or mUpdateStr to choose between posting a new badge and updating the existing one.
     */
    @BindView(R.id.btn_add_update)
    lateinit var mAddUpdateButton: AppCompatButton

    @BindView(R.id.sp_header_container)
    lateinit var mHeaderLayoutContainer: ConstraintLayout

    @BindView(R.id.screen_title)
    lateinit var mScreenTitle: AppCompatTextView

    /**
     * Visible only in edit mode; tapping it opens the delete bottom sheet.
     */
    @BindView(R.id.iv_more)
    lateinit var mMoreIV: AppCompatImageView

    @BindView(R.id.iv_cancel)
    lateinit var mCancelIV: AppCompatImageView

    @BindView(R.id.skill_main_container)
    lateinit var mMainContainer: ConstraintLayout

    @BindString(R.string.onBoarding_search_loader_string)
    lateinit var mStringSearchLoader: String

    @BindString(R.string.onBoarding_v2_no_search_result_found)
    lateinit var mStringNoSearchResult: String

    @BindString(R.string.something_went_wrong_error_message)
    lateinit var mStringSomethingWenWrong: String

    @BindString(R.string.something_went_wrong)
    lateinit var mStringSomethingWentWrong: String

    @BindString(R.string.profile_topics_max_limit)
    lateinit var mStringTopicMaxLimitMessage: String

    @BindString(R.string.profile_topic_already_added)
    lateinit var mTopicsAlreadyAddedMsg: String

    @BindString(R.string.beginner_radio_text)
    lateinit var mBeginnerRadioStr: String

    @BindString(R.string.intermediate_radio_text)
    lateinit var mIntermediateRadioStr: String

    @BindString(R.string.advanced_radio_text)
    lateinit var mAdvancedRadioStr: String

    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String

    @BindString(R.string.cancel)
    lateinit var mCancelMsg: String

    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String

    @BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String

    @BindString(R.string.post_insight_files)
    lateinit var mFilesLabel: String

    @BindString(R.string.file_stack_upload_message)
    lateinit var mFileStackUploadMessage: String

    @BindString(R.string.two_mb_maximum_image_size_crossed_message)
    lateinit var mMaxSizeCrossedMessage: String

    @BindString(R.string.camera_permission_denied)
    lateinit var mCameraPermissionDeniedMsg: String

    @BindString(R.string.external_storage_permission_denied)
    lateinit var mExternalStoragePermissionDeniedMsg: String

    @BindString(R.string.grant)
    lateinit var mGrant: String

    /**
     * Bound to the same string resource as mCancelMsg; this one is the negative button label in
     * showDiscardDialog.
     */
    @BindString(R.string.cancel)
    lateinit var mCancel: String

    @BindString(R.string.profile_update)
    lateinit var mUpdateStr: String

    @BindString(R.string.sp_add_badge_label)
    lateinit var mAddBadgeStr: String

    @BindString(R.string.sp_edit_badge_label)
    lateinit var mEditBadgeStr: String

    @BindString(R.string.badge_added_successfully_message)
    lateinit var mCertificateAddedSuccessfullyMsgStr: String

    @BindString(R.string.badge_updated_successfully_message)
    lateinit var mCertificateUpdatedSuccessfullyMsgStr: String

    @BindString(R.string.badge_deleted_successfully_message)
    lateinit var mCertificateDeletedSuccessfullyMsgStr: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mUploadFailureMessage: String

    @BindString(R.string.exception_message_no_connection)
    lateinit var mNoInternetConntection: String

    @BindString(R.string.add)
    lateinit var mAddStr: String

    @BindString(R.string.timestamp_month)
    lateinit var mMonthStr: String

    @BindString(R.string.timestamp_year)
    lateinit var mYearStr: String

    @BindString(R.string.sp_select_a_skill_label)
    lateinit var mSkillNameHintMsgStr: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmText: String

    @BindString(R.string.skill_passport_delete_message)
    lateinit var mDeleteConfirmMessage: String

    @BindString(R.string.yes)
    lateinit var mYes: String

    @BindString(R.string.only_image_pdf_message)
    lateinit var mPdfFileValidationMessage: String

    @BindDrawable(R.drawable.ic_file_pdf)
    lateinit var mPDFTypeDrawable: Drawable

    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableButtonBackground: Drawable

    @BindDrawable(R.drawable.button_deactive_state_rounded_corner)
    lateinit var mDrawableDeactiveButtonBackground: Drawable

    @JvmField
    @BindColor(R.color.text_color_v2)
    var mColorActiveColor: Int = 0

    @JvmField
    @BindColor(R.color.text_primary_v2)
    var mDisableColor: Int = 0

    @JvmField
    @BindColor(R.color.color_description)
    var mErrorDisableTextColor: Int = 0

    @JvmField
    @BindColor(R.color.themeDefaultPrimaryColor)
    var mThemeDefaultPrimaryColor: Int = 0

    @JvmField
    @BindColor(R.color.white)
    var mColorWhite: Int = 0

    @JvmField
    @BindColor(R.color.border_color)
    var mColorChipStroke: Int = 0

    @JvmField
    @BindColor(R.color.red)
    var mColorRed: Int = 0

    @JvmField
    @BindColor(R.color.text_secondary_v2)
    var mColorTextSecondary: Int = 0

    @JvmField
    @BindColor(R.color.text_primary_v2)
    var mPrimaryTextColor: Int = 0

    @JvmField
    @BindDimen(R.dimen.dimen_4dp)
    var mPadding2dp: Int = 0

    @JvmField
    @BindDimen(R.dimen.dimen_3dp)
    var mPadding3dp: Int = 0

    @JvmField
    @BindDimen(R.dimen.dimen_6dp)
    var mPadding4dp: Int = 0

    /**
     * Read from the services asset properties in onCreateView and passed to the presenter on every
     * search.
     */
    private var searchTopicsEndpoint: String? = null
    private var taxonomyEndpoint: String? = null
    private var primaryColor: Int = 0
    /**
     * Holds the last picked issue date. setupUI creates it, and onClickDateOfIssue returns at once
     * while it is still null.
     */
    private var issueCalendar: Calendar? = null
    private var expiryCalendar: Calendar? = null
    /**
     * Taken from the user's organizationId, falling back to 0 when no user is known.
     */
    private var organizationId = 0
    private var unbinder: Unbinder? = null

    /**
     * The attachment sent with the form. It is filled from the existing credential in edit mode or
     * by uploadReceiver after an upload, and removeOnAttachment clears it; validateAndCollectForm
     * puts it as the only entry of the credential list.
     */
    private var uploadedFile: Filestack? = null
    private var uploadAdapter: UploadPopupAdapter? = null
    private var uploadSheet: BottomSheetDialog? = null
    private var deleteSheet: BottomSheetDialog? = null
    /**
     * Parallel lists of option labels and icons. A tapped position in onOptionClicked indexes
     * uploadLabels, so both lists must keep the same order. They stay null until
     * onActivityCreated, so initUploadOptions does nothing before then.
     */
    private var uploadLabels: MutableList<String>? = null
    private var uploadIcons: MutableList<Int>? = null

    private var issueDateListener: DatePickerDialog.OnDateSetListener? = null
    private var expiryDateListener: DatePickerDialog.OnDateSetListener? = null

    /**
     * Confirmed skills sent with the form and returned to the adapter as preselected topics.
     * initViews assigns it before setupUI and the search handlers read it.
     */
    private lateinit var mSelectedTopicsList: java.util.ArrayList<Topic>
    /**
     * Staging list whose topics refreshSelectedTopics marks as selected and copies into
     * mSelectedTopicsList.
     */
    private var suggestedTopics: java.util.ArrayList<Topic>? = null
    private var skillsAdapter: SelectAssociatedSkillsAdapter? = null
    private var locale: String = ""
    /**
     * Passed to the skills adapter as its limit and inserted into the limit toast.
     */
    private var maxSkillCount: Int = 6
    /**
     * Used as the 500 ms duration of the slide transition in hideSearchView.
     */
    private val debounceMs: Long = 500
    /**
     * Maps topicId to its chip. addChip uses it to skip duplicates, and the removal paths use it
     * to find the chip to drop.
     */
    private val chipMap: HashMap<String, Chip> = java.util.HashMap()
    @Inject
    lateinit var mAddAndUpdateSkillsPresenter: AddAndUpdateSkillsPresenter

    /**
     * One flag per required input: name, level, issuer, id and URL. Each text handler or radio
     * listener updates its own flag and then calls updateSubmitButtonState; in edit mode setupUI
     * sets the flags from the prefilled credential.
     */
    private var nameValid = false
    private var levelSelected = false
    private var issuerValid = false
    private var idValid = false
    private var urlValid = false

    /**
     * The button is enabled only when all five flags are true. When enabled it gets the themed
     * background tinted with primaryColor and white text; otherwise it gets the inactive drawable
     * and secondary text color. These flags only check for non-empty input, and
     * validateAndCollectForm applies the stricter checks on submit.
     */
    private fun updateSubmitButtonState() {
        val isReady = nameValid && levelSelected && issuerValid && idValid && urlValid
        val btn = mAddUpdateButton
        btn.isEnabled = isReady

        if (isReady) {
            btn.background = DrawableUtil.applyThemeTint(mDrawableButtonBackground, primaryColor)
            btn.setTextColor(mColorWhite)
        } else {
            btn.background = mDrawableDeactiveButtonBackground
            btn.setTextColor(mColorTextSecondary)
        }
    }

    /**
     * Applies the organization-themed check tint to each of the three level buttons.
     */
    private fun applyRadioTints() {
        mBeginnerRadioButton.applyRadioTint()
        mIntermediateRadioButton.applyRadioTint()
        mAdvancedRadioButton.applyRadioTint()
    }

    /**
     * Must run after onCreateView has read credentialModel, organization and primaryColor, and
     * after initViews has created the adapter and topic lists, because the edit-mode branch writes
     * into those lists.
     */
    private fun setupUI() {
        // Disables the button before any flag is set, so it starts inactive in add mode.
        updateSubmitButtonState()
        issueCalendar = Calendar.getInstance()
        // Writes the picked day into issueCalendar and then formats it into the text field. The
        // month argument is zero-based, like Calendar.MONTH, so it is stored unchanged.
        issueDateListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            issueCalendar?.set(Calendar.YEAR, year)
            issueCalendar?.set(Calendar.MONTH, monthOfYear)
            issueCalendar?.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            updateIssueDateText()
        }
        expiryCalendar = Calendar.getInstance()
        expiryDateListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            expiryCalendar?.set(Calendar.YEAR, year)
            expiryCalendar?.set(Calendar.MONTH, monthOfYear)
            expiryCalendar?.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            updateExpiryDateText()
        }
        // LengthFilter stops input at 200 characters, which keeps the counter from going below
        // zero.
        mBadgeNameEditView.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(200)
        )
        mBadgeNameTotalCount.text = "200/200"
        mBadgeDescriptionEditView.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(500)
        )
        mBadgeDescriptionTotalCount.text = "500/500"
        // The clear link uses clearTextColor, which onCreateView derived from the organization's
        // primary color preference.
        mSkillLevelClearTextView.setTextColor(clearTextColor)
        mBeginnerRadioButton.text =
            OrganizationUtil.getOrgCustomLabelForSkillLevel(mContext, organization, mBeginnerRadioStr)
        mIntermediateRadioButton.text =
            OrganizationUtil.getOrgCustomLabelForSkillLevel(mContext, organization, mIntermediateRadioStr)
        mAdvancedRadioButton.text =
            OrganizationUtil.getOrgCustomLabelForSkillLevel(mContext, organization, mAdvancedRadioStr)
        // Each radio button carries its level name, lowercased with the default locale, as its
        // tag.
        mBeginnerRadioButton.tag = "Beginner".lowercase(Locale.getDefault())
        mIntermediateRadioButton.tag = "Intermediate".lowercase(Locale.getDefault())
        mAdvancedRadioButton.tag = "Advanced".lowercase(Locale.getDefault())
        // The let block runs in edit mode. Its value is that of its last expression, the
        // attachment let, which is null when the credential has no attachment filename. The elvis
        // run block therefore also runs in edit mode without an attachment, which is why it checks
        // credentialModel again and repeats the edit-mode labels instead of assuming add mode.
        credentialModel.apply {
            this?.let {
                mAddUpdateButton.text = mUpdateStr
                mScreenTitle.text = mEditBadgeStr
                mMoreIV.visibility = View.VISIBLE
                it.badgeName?.let { badgeName ->
                    nameValid = true
                    mBadgeNameEditView.setText(badgeName)
                    mBadgeNameEditView.isFocusable = true
                    mBadgeNameEditView.isFocusableInTouchMode = true
                    mBadgeNameEditView.requestFocus()
                    // Shows the remaining count; for example, a 10-character name gives 190/200.
                    mBadgeNameTotalCount.text =
                        if (PresentationUtility.isNonBlank(badgeName)) (200 - badgeName.length).toString() + "/200" else "200/200"
                }
                it.description?.let { description ->
                    mBadgeDescriptionEditView.setText(description)
                    mBadgeDescriptionEditView.isFocusable = true
                    mBadgeDescriptionEditView.isFocusableInTouchMode = true
                    mBadgeDescriptionEditView.requestFocus()
                    mBadgeDescriptionTotalCount.text =
                        if (PresentationUtility.isNonBlank(description)) (500 - description.length).toString() + "/500" else "500/500"
                }

                it.issuer?.let { i ->
                    issuerValid = true
                    mBadgeIssuerEditView.setText(i)
                }

                it.badgeId?.let { bid ->
                    idValid = true
                    mBadgeIdEditView.setText(bid)
                }

                it.badgeUrl?.let { url ->
                    urlValid = true
                    mBadgeUrlEditView.setText(url)
                }

                // Keeps only the part before T, so a timestamp of the form yyyy-MM-ddT… shows as
                // yyyy-MM-dd, the same pattern the date pickers parse and write.
                it.issueDate?.let { issueDate ->
                    val issueDateArray: List<String> = issueDate.split("T")
                    mBadgeIssueDateEditView.setText(issueDateArray[0])
                }

                it.expiryDate?.let { expiryDate ->
                    val expiryDateArray: List<String> = expiryDate.split("T")
                    mBadgeExpiryDateEditView.setText(expiryDateArray[0])
                }

                // Both lists are recreated so that edit mode starts only from the credential's own
                // skills.
                suggestedTopics = java.util.ArrayList()
                mSelectedTopicsList = java.util.ArrayList()
                it.skills?.let { skills ->
                    if (isNotNullOrEmpty(skills)) {
                        credentialModel?.skills?.let { topics ->
                            suggestedTopics = topics as java.util.ArrayList<Topic>
                            refreshSelectedTopics()
                        }

                    }

                }
                // The radio listener is not installed until further down, so checking a button
                // here fires nothing. That is why skillLevel and levelSelected are set by hand
                // here. skillLevel keeps the server's casing, and the match is case-insensitive.
                it.level?.let { level ->
                    levelSelected = true
                    skillLevel = level
                    if (it.level.equals("Beginner", ignoreCase = true)) {
                        mBeginnerRadioButton.isChecked = true
                    } else if (it.level.equals("Intermediate", ignoreCase = true)) {
                        mIntermediateRadioButton.isChecked = true
                    } else if (it.level.equals("Advanced", ignoreCase = true)) {
                        mAdvancedRadioButton.isChecked = true
                    }
                }


                // A mimetype containing "image" loads a cropped thumbnail of the file URL; any
                // other type shows the generic file icon. In both cases the filename and the
                // remove control are shown.
                it.credential?.filename?.let { fileName ->
                    credentialModel?.credential?.let { list ->
                        uploadedFile = list
                        if (list.mimetype!!.contains("image")) {
                            mUploadAttachment.scaleType = ImageView.ScaleType.CENTER_CROP
                            ImageUtil.getInstance().loadImage(
                                mContext,
                                list.url,
                                mUploadAttachment,
                                false,
                                user
                            )
                            mUploadAttachment.visibility = View.VISIBLE
                            mFileAttachment.visibility = View.GONE
                            mUploadAttachmentName.visibility = View.VISIBLE
                            mUploadAttachmentName.text = fileName
                            mRemoveImageAttachment.visibility = View.VISIBLE
                        } else {
                            mUploadAttachmentName.visibility = View.VISIBLE
                            mUploadAttachmentName.text = fileName
                            mUploadAttachment.visibility = View.GONE
                            mFileAttachment.visibility = View.VISIBLE
                            mRemoveImageAttachment.visibility = View.VISIBLE
                        }
                    }
                }
            } ?: run {
                credentialModel?.let {
                    mAddUpdateButton.text = mUpdateStr
                    mScreenTitle.text = mEditBadgeStr
                    mMoreIV.visibility = View.VISIBLE
                }

                credentialModel ?: run {
                    mAddUpdateButton.text = mAddStr
                    mScreenTitle.text = mAddBadgeStr
                    mMoreIV.visibility = View.GONE
                }
            }
        }
        // In add mode skillLevel is still null, so the clear link starts hidden.
        mSkillLevelClearTextView.visibility = if (skillLevel == null) View.GONE else View.VISIBLE

        // Maps the checked button to a capitalized level name; validateAndCollectForm lowercases
        // it before sending.
        mSkillLevelRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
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
            updateSubmitButtonState()
        }
        // clearCheck fires the checked-change listener with -1, which matches no branch, so the
        // level state is reset here by hand before the button state is refreshed.
        mSkillLevelClearTextView.setOnClickListener {
            mSkillLevelRadioGroup.clearCheck()
            mSkillLevelClearTextView.visibility = View.GONE
            skillLevel = null
            levelSelected = false
            updateSubmitButtonState()
        }
        // The tints read primaryColor, which onCreateView set before calling setupUI.
        applyRadioTints()
        updateSubmitButtonState()
    }

    /**
     * Validation runs first and, on failure, shows the error of the first bad field and sends
     * nothing. The button text picks the path: mAddStr posts a new credential, and mUpdateStr
     * updates the one with credentialModel's id, doing nothing if that id is null. The button is
     * disabled until a presenter callback enables it again, which blocks repeated submissions.
     */
    @OnClick(R.id.btn_add_update)
    fun onClickBtnAddUpdate() {
        val isValid = validateAndCollectForm()
        if (isValid && (mAddUpdateButton.text == mAddStr)) {
            mAddUpdateButton.isEnabled = false
            mAddAndUpdateSkillsPresenter.postSkillsPassportCredential(postCredentialModel)
        } else if (isValid && (mAddUpdateButton.text == mUpdateStr)) {
            credentialModel?.id?.let {
                mAddUpdateButton.isEnabled = false
                mAddAndUpdateSkillsPresenter.updateSkill(
                    it.toInt(),
                    postCredentialModel
                )
            }

        }
    }

    @OnClick(R.id.iv_more)
    fun onClickMoreButton() {
        showDeleteBottomSheet()
    }

    /**
     * Relies on the hosting activity implementing AddAndUpdateSkillsListener, which onCreateView
     * checks.
     */
    @OnClick(R.id.iv_cancel)
    fun onClickCancelButton() {
        skillsListener!!.closeActivity()
    }

    /**
     * Builds a fresh sheet on each call and keeps it in deleteSheet so the confirmation dialog and
     * dismissDialog can close it. The sheet's internal frame is made transparent so only the
     * inflated layout's own background shows.
     */
    private fun showDeleteBottomSheet() {
        val inflater = mContext?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.delete_bottomsheet, null)
        val deleteButton = view.findViewById<View>(R.id.tv_delete) as AppCompatButton
        deleteButton.setOnClickListener {
            showDiscardDialog()
        }
        val cancelButton = view.findViewById<View>(R.id.tv_cancel) as AppCompatButton
        cancelButton.setOnClickListener { dismissDialog() }
        deleteSheet = BottomSheetDialog(mContext!!)
        deleteSheet!!.setContentView(view)
        deleteSheet?.window?.let {
            val bottomSheetInternal = it.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheetInternal.setBackgroundColor(
                ContextCompat.getColor(
                    mContext!!,
                    R.color.fully_transparent
                )
            )
        }
        deleteSheet?.show()
    }

    /**
     * The positive button dismisses the sheet and asks the presenter to delete the credential, but
     * only when a connection is present; without one it does nothing here. The negative button
     * closes both the sheet and the dialog.
     */
    private fun showDiscardDialog() {
        DialogBuilderUtil.showAlertDialog(mContext,
            mConfirmText,
            mDeleteConfirmMessage,
            mYes,
            mCancel,
            DialogInterface.OnClickListener { dialog, which ->
                if (SystemUtil.hasInternetConnection(mContext)) {
                    deleteSheet?.dismiss()
                    credentialModel?.id?.let {
                        mAddAndUpdateSkillsPresenter.deleteSkill(it.toInt())
                    }
                }
            },
            DialogInterface.OnClickListener { dialog, which ->
                deleteSheet?.dismiss()
                dialog.dismiss()
            },
            true, user?.organizationId ?: 0
        )
    }

    /**
     * Receives upload results from the upload service. With a FileLink, it builds uploadedFile
     * from the selection and link, then asks the presenter for the file at its URL; onFileUploaded
     * later copies the key back. Any status other than a case-insensitive "complete", including a
     * missing one, shows the failure toast and clears the attachment. Loading is hidden in every
     * case.
     */
    private val uploadReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val status = intent.getStringExtra("status")
            val selection: Selection? = intent.getParcelableExtra("selection")
            val fileLink = intent.getSerializableExtra("fileLink") as? FileLink
            if (isNotNull(fileLink)) {
                uploadedFile = CardCreateExtensionUtil.createFilestack(selection, fileLink)
                val url = FilestackUtil.getFileUrl(mContext, fileLink!!.handle, user)
                if (isNotEmptyString(url)) {
                    mAddAndUpdateSkillsPresenter.getFileStack(url)
                }
            }

            // This check runs after uploadedFile was set above, so on failure removeOnAttachment
            // also drops that freshly built value.
            if (status == null || !status.equals("complete", true)) {
                showToast(mUploadFailureMessage)
                removeOnAttachment()
            }
            hideLoading()
        }
    }

    private fun resetSearchProgress() {
        mTvSearchProgress.text = ""
        mGroupSearchLoader.visibility = View.GONE
    }

    /**
     * Registered with the local broadcast manager in onCreateView and released in onDestroyView,
     * so one registration lasts as long as the view.
     */
    private fun registerUploadReceiver() {
        // The receiver gets only intents broadcast through LocalBroadcastManager with this exact
        // action.
        val intentFilter = IntentFilter("com.filestack.android.BROADCAST_UPLOAD")
        LocalBroadcastManager.getInstance(mContext!!).registerReceiver(uploadReceiver, intentFilter)
    }

    /**
     * Injection and setView must happen before any presenter call so that callbacks reach this
     * fragment. The no-result animation loops forever, and locale is captured once for later
     * searches.
     */
    private fun initViews() {
        getComponent(AddAndUpdateSkillsComponent::class.java).inject(this)
        mAddAndUpdateSkillsPresenter.setView(this)
        mLottieNoResultFound.setAnimation(R.raw.onboarding_v2_no_results)
        mLottieNoResultFound.repeatCount = ValueAnimator.INFINITE
        mLottieNoResultFound.playAnimation()
        skillsAdapter = SelectAssociatedSkillsAdapter(
            mContext,
            maxSkillCount,
            mSkillsSelectionListAdapterListener,
            user,
            mTvSearchAdd
        )
        // The adapter receives mSelectedTopicsList through getPreselectedTopics, which initViews
        // creates a few lines below.
        mRvSearchResult.layoutManager = LinearLayoutManager(mContext)
        mRvSearchResult.adapter = skillsAdapter
        suggestedTopics = java.util.ArrayList()
        mSelectedTopicsList = java.util.ArrayList()
        locale = TranslationUtil.getLanguage(mContext)
    }

    /**
     * Rebuilds the three options in a fixed order: camera, gallery, then files. The label chosen
     * in onOptionClicked is looked up by position in this order. If the sheet adapter already
     * exists, it gets the new lists.
     */
    private fun initUploadOptions() {
        uploadLabels?.clear()
        uploadIcons?.clear()

        // Camera
        uploadLabels?.add(mCameraOptionStr)
        uploadIcons?.add(R.drawable.ic_create_card_camera)

        // Gallery (images)
        uploadLabels?.add(mGalleryLabel)
        uploadIcons?.add(R.drawable.ic_create_card_gallery)

        // Files (documents)
        uploadLabels?.add(mFilesLabel)
        uploadIcons?.add(R.drawable.ic_card_create_file_folder)

        // Update adapter/UI if already created
        uploadAdapter?.updateOptions(uploadLabels, uploadIcons)
    }

    /**
     * Refreshes the option lists before showing the sheet so it always lists the same three
     * entries.
     */
    @OnClick(R.id.file_attachment)
    fun tapOnAttachment() {
        initUploadOptions()
        showUploadPopup()
    }

    /**
     * Hides the preview, file icon, name and remove control together and drops uploadedFile, so
     * the next submit sends an empty credential list. uploadReceiver also calls this after a
     * failed upload.
     */
    @OnClick(R.id.remove_image_attachment)
    fun removeOnAttachment() {
        mUploadAttachment.visibility = View.GONE
        mFileAttachment.visibility = View.GONE
        mUploadAttachmentName.visibility = View.GONE
        mRemoveImageAttachment.visibility = View.GONE
        uploadedFile = null
    }

    /**
     * Creates a new adapter and sheet on every call; the three-column grid puts the three options
     * in one row.
     */
    private fun showUploadPopup() {
        val inflater = mContext?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.file_stack_pop_layout, null)
        val popupRecycler = view.findViewById<View>(R.id.popup_rv) as RecyclerView
        popupRecycler.layoutManager = GridLayoutManager(mContext, 3)
        uploadAdapter = UploadPopupAdapter(mContext, uploadLabels, uploadIcons)
        uploadAdapter?.setListener(this)
        popupRecycler.adapter = uploadAdapter
        uploadSheet = BottomSheetDialog(mContext!!)
        uploadSheet!!.setContentView(view)
        uploadSheet?.show()
    }

    /**
     * Closes the sheet and passes the tapped label text to the activity, with flags asking to hide
     * video from the gallery and not to select video.
     */
    override fun onOptionClicked(position: Int) {
        if (isNotNull(uploadSheet) && uploadSheet!!.isShowing) {
            uploadSheet?.dismiss()
        }
        uploadLabels?.let {
            val chosenOption = it[position]
            skillsListener?.onUploadOptionChosen(chosenOption, true, false)
        }
    }

    /**
     * A PDF must be under 2 MB. The size is checked twice: once
     * on the file at pdfFilePath and once on the size the Selection reports for the Uri. A non-PDF
     * mime type is rejected before the second size check. Any exception shows the upload failure
     * message.
     */
    fun handlePdfFile(pdfFilePath: String?, data: Uri?) {
        try {
            // File(null) throws, and the catch below turns that into the failure toast.
            val fileSize = File(pdfFilePath).length()
            // Both size checks use a strict less-than, so a file of exactly TWO_MB_BYTES is
            // rejected.
            if (fileSize < EdPresentationConstant.TWO_MB_BYTES) {
                val selectStack = ArrayList<Selection>()
                ImageUtil.selectionFromUri(mContext, data).also {
                    if (!it.mimeType.lowercase(Locale.getDefault()).contains("pdf")) {
                        showToast(mPdfFileValidationMessage)
                        return
                    } else if (it.size < EdPresentationConstant.TWO_MB_BYTES) {
                        mUploadAttachmentName.visibility = View.VISIBLE
                        mUploadAttachment.visibility = View.GONE
                        mFileAttachment.visibility = View.VISIBLE
                        mUploadAttachmentName.text = it.name
                        mUploadAttachmentName.visibility = View.VISIBLE
                        mRemoveImageAttachment.visibility = View.VISIBLE
                        selectStack.add(it)
                        // The client is set up from the organization's config before the service
                        // starts, and the result comes back later through uploadReceiver, which
                        // hides the loader this method shows.
                        Util.initializeClient(
                            FilestackUtil.getConfig(mContext, user),
                            null
                        )
                        startUploadService(selectStack)
                        showLoading()
                    } else {
                        showToast(mMaxSizeCrossedMessage)
                    }
                }
            } else {
                showToast(mMaxSizeCrossedMessage)
            }
        } catch (e: Exception) {
            showToast(mUploadFailureMessage)
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in setFilesPath : " + e.message)
            }
        }
    }

    /**
     * Accepts an image strictly under TWO_MB_BYTES. It decodes the full file into a bitmap for the
     * preview, shows the name and remove control, and starts the upload; larger files get the size
     * toast and change nothing.
     */
    fun handleImageFile(imagePath: String?) {
        val file = File(imagePath)
        if (file.length() < EdPresentationConstant.TWO_MB_BYTES) {
            val selection: Selection = ImageUtil.selectionFromFile(File(imagePath))
            mUploadAttachment.scaleType = ImageView.ScaleType.CENTER_CROP
            val myBitmap =
                BitmapFactory.decodeFile(file.absolutePath)
            mUploadAttachment.setImageBitmap(myBitmap)
            mUploadAttachment.visibility = View.VISIBLE
            mFileAttachment.visibility = View.GONE
            mUploadAttachmentName.text = selection.name
            mUploadAttachmentName.visibility = View.VISIBLE
            mRemoveImageAttachment.visibility = View.VISIBLE
            val selectStack = ArrayList<Selection>()
            selectStack.add(selection)
            Util.initializeClient(
                FilestackUtil.getConfig(
                    mContext,
                    user
                ), null
            )
            startUploadService(selectStack)
            showLoading()
        } else {
            showToast(mMaxSizeCrossedMessage)
        }
    }

    /**
     * Checks the map's keys one by one, which gives the same answer as chipMap.containsKey; an
     * empty map returns false.
     */
    private fun isChipAdded(id: String): Boolean {
        if (isMapNotNullOrEmpty(chipMap)) {
            for (t in chipMap.keys) {
                if (id == t) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Fills the typed text into the loader string's format placeholder and shows the loader group.
     */
    private fun showSearchProgress(searchString: String) {
        mTvSearchProgress.text = java.lang.String.format(
            mStringSearchLoader,
            searchString
        )
        mGroupSearchLoader.visibility = View.VISIBLE
    }

    /**
     * Replaces the list and hints with the looping animation and a message that repeats the
     * current search text.
     */
    private fun showNoSearchResult() {
        mRvSearchResult.visibility = View.GONE
        mTvSearchViewHint.visibility = View.GONE
        mTvSearchViewSecondaryHint.visibility = View.GONE
        mLottieNoResultFound.visibility = View.VISIBLE
        mTvSearchNoResultMessage.visibility = View.VISIBLE
        mTvSearchNoResultMessage.text = String.format(
            mStringNoSearchResult,
            mEtSearchTopic.text.toString()
        )
    }

    private fun dismissDialog() {
        if (deleteSheet != null) deleteSheet?.dismiss()
    }

    /**
     * Shows the given topics and hides every hint and no-result view; an empty list shows an empty
     * result list.
     */
    private fun showTopicResults(topics: List<Topic>) {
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
     * Formats maxSkillCount into the message; with the default it reports a limit of 6.
     */
    private fun showTopicLimitMessage() {
        showToast(
            java.lang.String.format(
                mStringTopicMaxLimitMessage,
                maxSkillCount)
        )
    }


    /**
     * Skips any topic id that already has a chip. The chip is checkable but not clickable, so a
     * tap does not toggle it, and colors fall back through CompatUtils.resolveColor to theme
     * values. Only the close icon removes it.
     */
    private fun addChip(chipName: String, chipId: String) {
        if (isChipAdded(chipId)) {
            return
        }
        val chip = Chip(mChipViewItem.context)
        chip.text = chipName
        chip.isClickable = false
        chip.isCheckedIconVisible = false
        chip.isCheckable = true
        if (mContext != null) {
            chip.chipBackgroundColor = CompatUtils.resolveColor(
                primaryColor,
                mThemeDefaultPrimaryColor
            )
            chip.setTextColor(
                CompatUtils.resolveColor(mColorWhite, mPrimaryTextColor)
            )
            chip.chipStrokeColor = CompatUtils.resolveColor(primaryColor, mColorChipStroke)
        }
        chip.chipStrokeWidth = 1f
        chip.isChecked = false
        chip.setCloseIconResource(R.drawable.ic_search_close)
        chip.closeIconTint = CompatUtils.resolveColor(
            mColorWhite,
            mPrimaryTextColor
        )
        chip.isCloseIconVisible = true
        // Finds the adapter's selected topic with this chip's id and deselects it there, then
        // removes the chip from the group and from chipMap, so the adapter, view and map stay in
        // step.
        chip.setOnCloseIconClickListener { view: View ->
            var topic: Topic? = null
            if (isNotNullOrEmpty(skillsAdapter?.selectedTopics)) {
                for (topic1 in skillsAdapter?.selectedTopics!!) {
                    if (chipId == topic1.topicId) {
                        topic = topic1
                        break
                    }
                }
                if (isNotNull(topic)) {
                    skillsAdapter?.deselectTopic(topic)
                }
            } else {
                for (topic2 in skillsAdapter?.selectedTopics!!) {
                    if (chipId == topic2.topicId) {
                        topic = topic2
                        break
                    }
                }
                skillsAdapter?.removeSelectedTopic(topic)
            }
            mChipViewItem.removeView(chip)
            chipMap.remove(chipId)
        }
        mChipViewItem.addView(chip)
        chipMap.put(chipId, chip)
    }

    /**
     * Receives the adapter's selection events: selections add chips, deselections remove them by
     * id through chipMap, and the limit and duplicate events show messages.
     */
    private val mSkillsSelectionListAdapterListener: SelectAssociatedSkillsAdapter.SkillsSelectionListAdapterListener =
        object : SelectAssociatedSkillsAdapter.SkillsSelectionListAdapterListener {
            override fun onTopicSelected(topic: Topic) {
                addChip(topic.topicLabel, topic.topicId)
            }

            override fun onTopicDeselected(topic: Topic) {
                val chip = chipMap[topic.topicId]
                removeChipView(chip, topic.topicId)
            }

            override fun onLimitCleared() {
                showTopicLimitMessage()
            }

            override fun onDuplicateTopic() {
                showInfoMessage(mTopicsAlreadyAddedMsg)
            }

            // Rebuilds suggestedTopics from the adapter's selection and draws a chip for each.
            // addChip skips ids that already have chips.
            override fun onPreselectedLoaded() {
                if (isNotNull(skillsAdapter?.selectedTopics)) {
                    suggestedTopics = java.util.ArrayList()
                    for (topic in skillsAdapter?.selectedTopics!!) {
                        if (isNotNull(suggestedTopics)) {
                            // Inserting at index 0 reverses the order; a selection of A, B, C
                            // becomes C, B, A, and the chips follow that order.
                            suggestedTopics!!.add(0, topic)
                        }
                    }
                    if (suggestedTopics != null && isNotNullOrEmpty(suggestedTopics)) {
                        for (topic in suggestedTopics!!) {
                            addChip(topic.topicLabel, topic.topicId)
                        }
                    }
                }
            }

            // Hands the adapter the live list, not a copy, so changes the adapter makes to it show
            // up here.
            override fun getPreselectedTopics(): java.util.ArrayList<Topic> {
                return mSelectedTopicsList
            }
        }

    /**
     * Marks each staged topic as selected and appends it to mSelectedTopicsList unless an equal
     * topic is already there. The count label is then updated and shown only while the count is
     * above zero.
     */
    private fun refreshSelectedTopics() {
        if (suggestedTopics != null) {
            for (topic in suggestedTopics!!) {
                topic.selected = true
                if (!mSelectedTopicsList.contains(topic)) {
                    mSelectedTopicsList.add(topic)
                }
            }
        }
        if (mSelectedTopicsList.size > 0) {
            mSelectedSkillCount.text =
                mSelectedTopicsList.size.toString()
            mSelectedSkillCount.visibility = View.VISIBLE
        } else {
            mSelectedSkillCount.text =
                mSelectedTopicsList.size.toString()
            mSelectedSkillCount.visibility = View.GONE
        }
    }

    /**
     * Replaces the confirmed skills with the adapter's current selection, in reverse order through
     * the add at index 0, then closes and clears the search panel. If the adapter has no selection
     * list, nothing changes.
     */
    @OnClick(R.id.tv_onBoardingCommon_searchAdd)
    fun onClickAddInterest() {
        if (isNotNull(skillsAdapter?.selectedTopics)) {
            suggestedTopics = java.util.ArrayList()
            mSelectedTopicsList = java.util.ArrayList()
            for (topic in skillsAdapter?.selectedTopics!!) {
                if (isNotNull(suggestedTopics)) {
                    suggestedTopics!!.add(0, topic)
                }
            }

            refreshSelectedTopics()
            hideSearchView()
            resetSearchView()
        }
    }

    /**
     * Updates the counter as 200 minus the length; 15 characters show 185/200. Any non-empty text,
     * even spaces, sets nameValid, but validateAndCollectForm trims the text and rejects a blank
     * name.
     */
    @OnTextChanged(R.id.et_badge_name)
    fun onTextChangeNameEditView() {
        if (mBadgeNameEditView.text != null) {
            val textLength =
                200 - mBadgeNameEditView.text.toString().length
            if (textLength >= 0) {
                mBadgeNameTotalCount.text = "$textLength/200"
            }
            nameValid = mBadgeNameEditView.text.toString().isNotEmpty()
        }
        mBadgeNameErrorMsg.visibility = View.GONE
        updateSubmitButtonState()
    }

    /**
     * The description is optional, so this updates only the counter and sets no flag.
     */
    @OnTextChanged(R.id.et_badge_description)
    fun onTextChangeDescriptionEditView() {
        if (mBadgeDescriptionEditView.text != null) {
            val textLength =
                500 - mBadgeDescriptionEditView.text.toString().length
            if (textLength >= 0) {
                mBadgeDescriptionTotalCount.text = "$textLength/500"
            }
        }
        updateSubmitButtonState()
    }

    /**
     * Typing hides the issuer error straight away and sets issuerValid to whether the text is
     * non-empty.
     */
    @OnTextChanged(R.id.et_badge_issuer)
    fun onTextChangeBadgeIssuerEditView() {
        mBadgeIssuerErrorMsg.visibility = View.GONE
        if (mBadgeIssuerEditView.text != null) {
            issuerValid = mBadgeIssuerEditView.text.toString().isNotEmpty()
        }
        updateSubmitButtonState()
    }

    @OnTextChanged(R.id.et_badge_id)
    fun onTextChangeBadgeIdEditView() {
        mBadgeIdErrorMsg.visibility = View.GONE
        if (mBadgeIdEditView.text != null) {
            idValid = mBadgeIdEditView.text.toString().isNotEmpty()
        }
        updateSubmitButtonState()
    }

    @OnTextChanged(R.id.et_badge_url)
    fun onTextChangeBadgeUrlEditView() {
        mBadgeUrlErrorMsg.visibility = View.GONE
        if (mBadgeUrlEditView.text != null) {
            urlValid = mBadgeUrlEditView.text.toString().isNotEmpty()
        }
        updateSubmitButtonState()
    }

    /**
     * Runs a search on every text change while online, showing the loader with the current text.
     * Empty text cancels the pending search and resets the panel only when no skills are
     * confirmed; otherwise the current results stay. When offline, every change shows the
     * no-connection toast.
     */
    @OnTextChanged(R.id.etv_onBoardingCommon_search)
    fun onTextChangedSearch() {
        if (SystemUtil.hasInternetConnection(mContext)) {
            val searchString = mEtSearchTopic.text.toString()
            val isSearchStringPresent = searchString.isNotEmpty()

            if (isSearchStringPresent) {
                showSearchProgress(searchString)
                mAddAndUpdateSkillsPresenter.searchTopics(
                    searchTopicsEndpoint,
                    searchString,
                    locale,
                    null
                )
            } else if (mSelectedTopicsList.size == 0) {
                resetSearchProgress()
                mAddAndUpdateSkillsPresenter.cancelSearchTopics()
                resetSearchView()
            }
        } else {
            showToast(mStringNoInternet)
        }
    }

    /**
     * Clears every chip and the adapter's selection, then toggles the panel. The panel is reset
     * only when no skills are confirmed yet.
     */
    @OnClick(R.id.cl_onBoardingCommon_searchView)
    fun onClickSearchBar() {
        mChipViewItem.removeAllViews()
        chipMap.clear()
        skillsAdapter?.reset()
        hideSearchView()
        if (mSelectedTopicsList.size == 0) {
            resetSearchView()
        }
    }

    @OnClick(R.id.iv_onBoardingCommon_searchBack)
    fun onClickSearchBack() {
        hideSearchView()
        resetSearchView()
    }

    /**
     * Hides the keyboard and animates mCLSearchView with a slide from the bottom. It toggles
     * visibility, so the same call opens the panel from onClickSearchBar and closes it from the
     * back paths. The add link is hidden and the results are emptied each time.
     */
    private fun hideSearchView() {
        SystemUtil.hideKeyboardFromEditText(mContext, mEtSearchTopic)
        val slide: Transition = Slide(Gravity.BOTTOM)
        slide.duration = debounceMs
        slide.addTarget(mCLSearchView)
        TransitionManager.beginDelayedTransition(mMainContainer, slide)
        mTvSearchAdd.visibility = View.GONE
        mCLSearchView.visibility = if (mCLSearchView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        showTopicResults(java.util.ArrayList())
    }

    /**
     * A null chip, for a topic that has no chip, is ignored.
     */
    private fun removeChipView(chip: Chip?, chipId: String) {
        if (chip != null) {
            mChipViewItem.removeView(chip)
            chipMap.remove(chipId)
        }
    }

    /**
     * Clears the adapter's topics and the typed text and restores both hint lines. Clearing the
     * text fires onTextChangedSearch through its text binding.
     */
    private fun resetSearchView() {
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

    fun isUploadSheetShowing(): Boolean {
        return if (uploadSheet != null) uploadSheet!!.isShowing else false
    }

    /**
     * Returns true when the open search panel consumed the back press by closing; false lets the
     * caller handle it.
     */
    fun handleBackPress(): Boolean {
        if (mCLSearchView.visibility == View.VISIBLE) {
            hideSearchView()
            return true
        }
        return false
    }

    /**
     * Rebuilt on each validateAndCollectForm call; it holds only what the last successful
     * validation collected.
     */
    private var postCredentialModel: PostSkillsPassportCredentialDataModel? = null
    /**
     * Null means add mode. When set, setupUI prefills the form from it, and its id is used for
     * updates and deletes.
     */
    private var credentialModel: SkillsPassportCredentialDataModel? = null
    /**
     * Holds the radio's capitalized name, or the server's value in edit mode, and is null when
     * nothing is chosen.
     */
    private var skillLevel: String? = null
    private var mContext: Context? = null
    private var skillsListener: AddAndUpdateSkillsListener? = null
    private var user: User? = null
    private var organization : Organization? = null
    private var clearTextColor: Int = 0

    companion object {
        /**
         * Takes no arguments; all data comes from the hosting activity through
         * AddAndUpdateSkillsListener in onCreateView.
         */
        fun newInstance(): AddAndUpdateBadgeFragment {
            return AddAndUpdateBadgeFragment()
        }
    }

    /**
     * The option lists are created here, which runs after onCreateView, so this initUploadOptions
     * call is the first one that fills them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        uploadLabels = java.util.ArrayList()
        uploadIcons = java.util.ArrayList()
        initUploadOptions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The activity is kept as mContext and tested as the listener, so a host that does not
        // implement AddAndUpdateSkillsListener leaves credentialModel, user and organization null.
        mContext = requireActivity()
        val view = inflater.inflate(R.layout.add_update_badge_layout, container, false)
        unbinder = ButterKnife.bind(this, view)
        if (mContext is AddAndUpdateSkillsListener) {
            skillsListener = mContext as AddAndUpdateSkillsListener
        }
        if (skillsListener != null) {
            credentialModel = (skillsListener as AddAndUpdateSkillsListener).credentialModel
            user = (skillsListener as AddAndUpdateSkillsListener).user
            organization = (skillsListener as AddAndUpdateSkillsListener).organization
            // This value comes from the preference keyed by the user id; the assignment further
            // down overwrites it with the one keyed by the organization id.
            primaryColor = Color.parseColor(
                PresentationUtility.getOrgPrimaryColorPref(
                    mContext,
                    user?.id ?: 0
                )
            )
        }
        val properties = EdDomainUtility.loadAssetProperties(
            mContext,
            EdDomainUtility.getServicesFileName(mContext)
        )
        // Both endpoints come from the same Properties object, one through its map get with a cast
        // and one through getProperty.
        searchTopicsEndpoint = properties["search.topics.api.endpoint.key"] as String?
        taxonomyEndpoint = properties.getProperty("taxonomy.topic.endpoint.key")
        primaryColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorPref(
                mContext,
                organization?.id ?: 0
            )
        )
        organizationId = user?.organizationId ?: 0
        // The clear link color uses the preference keyed by the user's organization id, which can
        // differ from the key used for primaryColor above.
        clearTextColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorPref(
                mContext,
                organizationId
            )
        )
        setOrganizationId(organizationId)
        SystemUtil.setupHideKeyboardOnTouch(view, activity)
        applyActionBarTheme()
        // initViews must come before setupUI, because it injects the presenter and creates the
        // adapter and topic lists that setupUI uses. The receiver is registered last, once the
        // views it updates exist.
        initViews()
        setupUI()
        registerUploadReceiver()
        return view
    }

    /**
     * Themes the header for the user's organization and tints the close icon, title and more icon
     * with the resolved icon color. It needs a non-null user.
     */
    private fun applyActionBarTheme() {
        ActionBarUtil.applyToolbarTheme(mContext, null, true, null, user?.organizationId ?: 0)
        ActionBarUtil.setLayoutBackground(mContext, mHeaderLayoutContainer, null, user?.organizationId ?: 0)
        mCancelIV.setImageDrawable(
            ActionBarUtil.tintDrawable(
                AppCompatResources.getDrawable(mContext!!, R.drawable.ic_close_nav),
                ActionBarUtil.resolveIconColor(mContext, null, user!!.organizationId)
            )
        )
        mScreenTitle.setTextColor(
            ActionBarUtil.resolveIconColor(
                mContext,
                null,
                user!!.organizationId
            )
        )
        mMoreIV.setImageDrawable(
            ActionBarUtil.tintDrawable(
                AppCompatResources.getDrawable(mContext!!, R.drawable.ic_more_horizontally),
                ActionBarUtil.resolveIconColor(mContext, null, user!!.organizationId)
            )
        )
        mTvSearchAdd.setTextColor(primaryColor)
    }

    /**
     * Unregisters the same receiver instance registered in onCreateView. Presenter unsubscription
     * and unbinding run inside a try, and errors are logged only when caching is enabled.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (mContext != null) {
            LocalBroadcastManager.getInstance(mContext!!).unregisterReceiver(uploadReceiver)
        }
        try {
            mAddAndUpdateSkillsPresenter.unsubscribeAll()
            unbinder?.unbind()
        } catch (e: Throwable) {
            if (EdDomainConstant.isCacheEnabled) {
                Timber.e("Exception caught in onDestroyView ==>>" + e.message)
            }
        }
    }

    /**
     * The message argument is ignored; a generic error is shown and the button is re-enabled so
     * the user can retry.
     */
    override fun showMessage(message: String?) {
        mAddUpdateButton.isEnabled = true
        showToast(mStringSomethingWenWrong)
    }

    override fun showErrorMessage(message: String?) {
        mAddUpdateButton.isEnabled = true
        showToast(mStringSomethingWenWrong)
    }

    /**
     * Shows the badge-deleted message, posts a success SkillsPassportEvent and closes the
     * activity.
     */
    override fun showResponseResult(responseResult: ResponseResult?) {
        showToast(mCertificateDeletedSuccessfullyMsgStr)
        val skillsPassportEvent = SkillsPassportEvent()
        skillsPassportEvent.content = "Success"
        EventBus.getDefault().post(skillsPassportEvent)
        skillsListener!!.closeActivity()
    }

    override fun showWarning(message: String?) {
        showToast(mStringSomethingWenWrong)
    }

    /**
     * Copies only the returned key onto the current uploadedFile. If the attachment was removed in
     * the meantime, uploadedFile is null and nothing changes.
     */
    override fun onFileUploaded(uploadedFile: Filestack?) {
        if (uploadedFile != null) {
            this.uploadedFile?.key = uploadedFile.key
        }
    }

    /**
     * Re-enables the button, confirms the addition, and posts the same success event as update and
     * delete before closing.
     */
    override fun onCredentialPosted(postSkillsPassportCredentialDataModel: PostSkillsPassportCredentialDataModel?) {
        mAddUpdateButton.isEnabled = true
        showToast(mCertificateAddedSuccessfullyMsgStr)
        val skillsPassportEvent = SkillsPassportEvent()
        skillsPassportEvent.content = "Success"
        EventBus.getDefault().post(skillsPassportEvent)
        skillsListener!!.closeActivity()
    }

    override fun onCredentialUpdated(postSkillsPassportCredentialDataModel: PostSkillsPassportCredentialDataModel?) {
        mAddUpdateButton.isEnabled = true
        showToast(mCertificateUpdatedSuccessfullyMsgStr)
        val skillsPassportEvent = SkillsPassportEvent()
        skillsPassportEvent.content = "Success"
        EventBus.getDefault().post(skillsPassportEvent)
        skillsListener!!.closeActivity()
    }

    /**
     * Always clears the loader. A null list changes nothing else. An empty list shows the
     * no-result view only when no skills are confirmed; otherwise it shows an empty result list.
     */
    override fun showTopics(topics: List<Topic>?) {
        resetSearchProgress()
        topics?.let {
            if (isNotNullOrEmpty(it) || mSelectedTopicsList.size > 0) {
                showTopicResults(it)
            } else {
                showNoSearchResult()
            }
        }
    }

    /**
     * Shows the no-connection message.
     */
    override fun onPostFinished() {
        showToast(mNoInternetConntection)
    }

    override fun onFinish() {
        showToast(mStringSomethingWenWrong)
    }

    override fun navigateBack() {
        resetSearchProgress()
        showToast(mStringSomethingWentWrong)
    }

    /**
     * Must be implemented by the hosting activity. It supplies the credential to edit, which is
     * null for add mode, along with the user and organization, and it handles closing and the
     * chosen upload source.
     */
    interface AddAndUpdateSkillsListener {
        val credentialModel: SkillsPassportCredentialDataModel?
        val user: User?
        val organization: Organization?
        fun closeActivity()
        fun onUploadOptionChosen(
            selectedOption: String?,
            isNeedToHideVideoFromGallery: Boolean,
            isSelectVideoFromGallery: Boolean
        )
    }

    /**
     * Puts the selections into the intent as a serializable ArrayList and starts the upload
     * service with the activity context.
     */
    private fun startUploadService(selectStack: ArrayList<Selection>) {
        val intent = Intent(mContext, UploadService::class.java)
        intent.putExtra("selectionList", selectStack)
        mContext!!.startService(intent)
    }

    // All the varient are in organisation theme
    fun RadioButton.applyRadioTint() {
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )
        val colors = intArrayOf(
            mColorTextSecondary,
            primaryColor
        )

        buttonTintList = ColorStateList(states, colors)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            buttonTintBlendMode = BlendMode.SRC_IN
        } else {
            buttonTintMode = PorterDuff.Mode.SRC_IN
        }
        invalidate()
    }

    /**
     * Formats with Locale.US so the digits and dashes match what split("-") parses later. Picking
     * a new issue date clears the expiry date, which may now come before it.
     */
    fun updateIssueDateText() {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        issueCalendar?.let {
            val display = sdf.format(it.time)
            mBadgeIssueDateEditView.setText(display)
            mBadgeExpiryDateEditView.setText("")
        }
    }

    fun updateExpiryDateText() {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        expiryCalendar?.let {
            val display = sdf.format(it.time)
            mBadgeExpiryDateEditView.setText(display)
        }
    }

    /**
     * Opens on the date already in the field, subtracting 1 from its month for the zero-based
     * picker; otherwise it opens on issueCalendar. The picker allows dates from SIZE_HUNDRED years
     * ago up to now.
     */
    @OnClick(R.id.et_issue_date_name, R.id.tv_badge_issue)
    fun onClickDateOfIssue() {
        if (issueCalendar == null) return
        val dialog = mContext?.let {
            if (!mBadgeIssueDateEditView.text.isNullOrEmpty() && mBadgeIssueDateEditView.text.toString().isNotEmpty()) {
                val date = mBadgeIssueDateEditView.text.toString().split("-")
                DatePickerDialog(it, issueDateListener, date[0].toInt(), date[1].toInt() - 1, date[2].toInt())
            } else {
                DatePickerDialog(
                    it,
                    issueDateListener,
                    issueCalendar!!.get(Calendar.YEAR),
                    issueCalendar!!.get(Calendar.MONTH),
                    issueCalendar!!.get(Calendar.DAY_OF_MONTH)
                )
            }
        }
        // To disbale future dates for issue
        val c = Calendar.getInstance()
        // Adding zero years leaves c at the current moment, so today is the latest selectable
        // issue date.
        c.add(Calendar.YEAR, 0)
        dialog?.datePicker?.maxDate = c.timeInMillis

        val minDate = Calendar.getInstance()
        minDate.add(Calendar.YEAR, -EdPresentationConstant.SIZE_HUNDRED)
        dialog?.datePicker?.minDate = minDate.timeInMillis
        dialog?.show()
    }

    /**
     * Does nothing until an issue date is present. It opens on the existing expiry date, or
     * otherwise on issueCalendar, falling back to expiryCalendar. The picker allows dates up to
     * SIZE_HUNDRED years ahead, and the earliest is the day after the issue date.
     */
    @OnClick(R.id.tv_badge_expiry, R.id.et_expiry_date_name)
    fun onClickDateOfExpiry() {
        if (mBadgeIssueDateEditView.text.isNullOrEmpty() || expiryCalendar == null) return
        var datePickerDialog: DatePickerDialog? = null
        mContext?.let {
            if (!mBadgeExpiryDateEditView.text.isNullOrEmpty() && mBadgeExpiryDateEditView.text.toString().isNotEmpty()) {
                val date = mBadgeExpiryDateEditView.text.toString().split("-")
                datePickerDialog = DatePickerDialog(
                    it, expiryDateListener, date[0].toInt(),
                    date[1].toInt()-1, date[2].toInt()
                )
            } else {
                if (issueCalendar != null) {
                    datePickerDialog = DatePickerDialog(
                        it,
                        expiryDateListener,
                        issueCalendar!!.get(Calendar.YEAR),
                        issueCalendar!!.get(Calendar.MONTH),
                        issueCalendar!!.get(Calendar.DAY_OF_MONTH)
                    )

                }
                if (datePickerDialog == null)
                    datePickerDialog = DatePickerDialog(
                        it, expiryDateListener, expiryCalendar!!.get(Calendar.YEAR),
                        expiryCalendar!!.get(Calendar.MONTH), expiryCalendar!!.get(Calendar.DAY_OF_MONTH)
                    )
            }
        }

        val c = Calendar.getInstance()
        c.add(Calendar.YEAR, EdPresentationConstant.SIZE_HUNDRED)
        datePickerDialog?.datePicker?.maxDate = c.timeInMillis

        // Expiry date must be after the issue date
        val maxDate = Calendar.getInstance()
        // Built from the issue date text, so a date prefilled from the server is used as well as
        // one chosen in the picker.
        val issueDateParts = mBadgeIssueDateEditView.text.toString().split("-")
        maxDate.set(Calendar.YEAR, issueDateParts[0].toInt())
        maxDate.set(Calendar.MONTH, issueDateParts[1].toInt() - 1)
        // Calendar is lenient, so adding 1 to the last day of a month rolls over; an issue day of
        // the 31st gives day 32, which becomes the 1st of the next month. The time of day stays
        // that of the current moment.
        maxDate.set(Calendar.DAY_OF_MONTH, issueDateParts[2].toInt() + 1)
        datePickerDialog?.datePicker?.minDate = maxDate.timeInMillis
        datePickerDialog?.show()
    }

    /**
     * Checks fields in form order and returns false at the first failure, after showing that
     * field's error; fields collected before the failure stay in the half-filled model. On
     * success, postCredentialModel holds every collected value.
     */
    private fun validateAndCollectForm(): Boolean {
        postCredentialModel = PostSkillsPassportCredentialDataModel()
        postCredentialModel?.credentialType = 2 // by default type is 2 means badge
        // Name
        if (isNull(mBadgeNameEditView.text) || !PresentationUtility.isNonBlank(mBadgeNameEditView.text.toString().trim())) {
            mBadgeNameErrorMsg.visibility = View.VISIBLE
            return false
        } else {
            postCredentialModel?.credentialName = mBadgeNameEditView.text?.toString()
        }

        // Description
        if (!mBadgeDescriptionEditView.text.isNullOrEmpty()) {
            postCredentialModel?.description = mBadgeDescriptionEditView.text.toString()
        }

        // Skills are set only when some are confirmed; otherwise the field keeps the model's
        // default.
        if (mSelectedTopicsList.size > 0) {
            postCredentialModel!!.skills = mSelectedTopicsList
        }

        // Skill level
        if (skillLevel == null || skillLevel!!.isEmpty()) {
            mSkillLevelErrorMsg.visibility = View.VISIBLE
            return false
        } else {
            // Lowercased with Locale.ROOT, so Intermediate is sent as intermediate whatever the
            // device language.
            postCredentialModel?.skillLevel = skillLevel.toString().lowercase(Locale.ROOT)
        }

        // Issuer
        if (isNull(mBadgeIssuerEditView.text) || !PresentationUtility.isNonBlank(mBadgeIssuerEditView.text.toString().trim())) {
            mBadgeIssuerEditView.requestFocus()
            mBadgeIssuerErrorMsg.visibility = View.VISIBLE
            return false
        } else {
            postCredentialModel?.issuer = mBadgeIssuerEditView.text?.toString()
        }

        // Id
        if (isNull(mBadgeIdEditView.text) || !PresentationUtility.isNonBlank(mBadgeIdEditView.text.toString().trim())) {
            mBadgeIdEditView.requestFocus()
            mBadgeIdErrorMsg.visibility = View.VISIBLE
            return false
        } else {
            postCredentialModel?.credentialId = mBadgeIdEditView.text?.toString()
        }

        // URL
        if (isNull(mBadgeUrlEditView.text) || !PresentationUtility.isNonBlank(mBadgeUrlEditView.text.toString().trim())
            || !PresentationUtility.isWebUrl(mBadgeUrlEditView.text.toString().trim())) {
            mBadgeUrlEditView.requestFocus()
            mBadgeUrlErrorMsg.visibility = View.VISIBLE
            return false
        } else if (!mBadgeUrlEditView.text.toString().lowercase().startsWith("http://") &&
            !mBadgeUrlEditView.text.toString().lowercase().startsWith("https://")
        ) {
            mBadgeUrlEditView.requestFocus()
            mBadgeUrlErrorMsg.visibility = View.VISIBLE
            return false
        } else {
            postCredentialModel?.credentialUrl = mBadgeUrlEditView.text?.toString()
        }
        // Issue date
        if (!mBadgeIssueDateEditView.text.isNullOrEmpty()) {
            postCredentialModel?.issueDate = mBadgeIssueDateEditView.text.toString()
        }
        // Expiry
        if (!mBadgeExpiryDateEditView.text.isNullOrEmpty()) {
            postCredentialModel?.expiryDate = mBadgeExpiryDateEditView.text.toString()
        }

        // attached file
        uploadedFile?.let {
            postCredentialModel?.credential = java.util.ArrayList<Filestack>()
            (postCredentialModel?.credential as java.util.ArrayList<Filestack>).add(0, it)
        } ?: run {
            postCredentialModel?.credential = java.util.ArrayList<Filestack>()
        }
        return true
    }

    /**
     * Builds a device Selection from the file's Uri, name, size and a mime type guessed from the
     * name, which can be null for an unknown extension. file.length() is a Long and toInt keeps
     * only its low 32 bits. A null file, or any exception, returns null.
     */
    fun createSelection(file: File?): Selection? {
        var selection: Selection? = null
        if (file != null) {
            try {
                selection = Selection(
                    "device", Uri.fromFile(file), file.length().toInt(),
                    URLConnection.guessContentTypeFromName(file.name), file.name
                )
            } catch (_: Exception) {
            }
        }
        return selection
    }
}
