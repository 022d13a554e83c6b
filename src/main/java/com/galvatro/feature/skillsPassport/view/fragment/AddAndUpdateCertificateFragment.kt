/*
 * Screen for creating a certificate entry or editing and deleting an existing one, covering name,
 * description, skill level, issuer, ID, URL, dates, associated skills and one image or PDF
 * attachment. The host activity supplies the credential, user and organization in onCreateView; a
 * non-null credential puts setupUI into edit mode with prefilled fields. Five validity flags from
 * the text and level listeners gate the submit button, and validateCredential builds the model
 * that the injected presenter posts or updates before its callbacks notify EventBus and close the
 * activity. Skill search fills chips kept in chipsById, and a local broadcast receiver turns
 * finished uploads into attachedFilestack.
 */
package com.galvatro.feature.skillsPassport.view.fragment

import android.app.DatePickerDialog
import android.content.BroadcastReceiver
import android.content.Context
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
import com.galvatro.util.kotlinExtensions.hasEntries
import com.galvatro.util.kotlinExtensions.hasItems
import com.galvatro.util.kotlinExtensions.isEmptyText
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.filestack.FileLink
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import de.greenrobot.event.EventBus
import java.io.File
import java.net.URLConnection
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Properties
import javax.inject.Inject
import timber.log.Timber

class AddAndUpdateCertificateFragment : LoadDataFragment(), AddAndUpdateSkillsView, UploadPopupAdapter.UploadPopupAdapterListener {

    @JvmField
    @BindColor(R.color.text_primary_v2)
    var mDisableColor = 0

    @JvmField
    @BindColor(R.color.text_primary_v2)
    var mPrimaryTextColor = 0

    @JvmField
    @BindColor(R.color.text_color_v2)
    var mColorActiveColor = 0

    @JvmField
    @BindColor(R.color.color_description)
    var mErrorDisableTextColor = 0

    /**
     * Passed with primaryColor to CompatUtils.getCheckedColorStateList for each chip's stroke in
     * addChip.
     */
    @JvmField
    @BindColor(R.color.border_color)
    var mColorChipStroke = 0

    /**
     * Text color of the enabled submit button, and one of the two colors in the chip text and
     * close icon color lists.
     */
    @JvmField
    @BindColor(R.color.white)
    var mColorWhite = 0

    @JvmField
    @BindColor(R.color.red)
    var mColorRed = 0

    /**
     * Tint of unchecked level radio buttons and text color of the disabled submit button.
     */
    @JvmField
    @BindColor(R.color.text_secondary_v2)
    var mColorTextSecondary = 0

    /**
     * Passed alongside primaryColor to build each chip's background color list in addChip.
     */
    @JvmField
    @BindColor(R.color.themeDefaultPrimaryColor)
    var mThemeDefaultPrimaryColor = 0

    /**
     * Background of the enabled submit button; updateSubmitButton tints it with primaryColor
     * through DrawableUtil.applyThemeTint.
     */
    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableButtonBackground: Drawable

    /**
     * Used untinted as the background of the disabled submit button.
     */
    @BindDrawable(R.drawable.button_deactive_state_rounded_corner)
    lateinit var mDrawableDeactiveButtonBackground: Drawable

    @BindDimen(R.dimen.dimen_6dp)
    @JvmField
    var mPadding4dp = 0

    @BindDimen(R.dimen.dimen_4dp)
    @JvmField
    var mPadding2dp = 0

    @BindDimen(R.dimen.dimen_3dp)
    @JvmField
    var mPadding3dp = 0

    /**
     * Text switches between the add and edit certificate labels in setupUI; its color follows the
     * organization's toolbar icon color, set in setupHeader.
     */
    @BindView(R.id.screen_title)
    lateinit var mScreenTitle: AppCompatTextView

    @BindView(R.id.sp_header_container)
    lateinit var mHeaderLayoutContainer: ConstraintLayout

    @BindView(R.id.iv_cancel)
    lateinit var mCancelIV: AppCompatImageView

    /**
     * Its text doubles as the mode flag: onClickBtnAddUpdate compares it with mAddStr and
     * mUpdateStr to choose between posting and updating, so both strings have to stay distinct.
     */
    @BindView(R.id.btn_add_update)
    lateinit var mAddUpdateButton: AppCompatButton

    /**
     * Opens the delete sheet; visible only in edit mode.
     */
    @BindView(R.id.iv_more)
    lateinit var mMoreIV: AppCompatImageView

    /**
     * Capped at 200 characters by an InputFilter in setupUI; its watcher drives isNameValid and
     * the remaining-count label.
     */
    @BindView(R.id.et_badge_name)
    lateinit var mBadgeNameEditView: AppCompatEditText

    @BindView(R.id.badge_name_total_count)
    lateinit var mBadgeNameTotalCount: AppCompatTextView

    /**
     * Capped at 500 characters; optional, so it never affects the submit button.
     */
    @BindView(R.id.et_badge_description)
    lateinit var mBadgeDescriptionEditView: AppCompatEditText

    @BindView(R.id.badge_description_total_count)
    lateinit var mBadgeDescriptionTotalCount: AppCompatTextView

    /**
     * Clears the level selection; shown only while a level is selected.
     */
    @BindView(R.id.tv_skill_level_clear)
    lateinit var mSkillLevelClearTextView: AppCompatTextView

    @BindView(R.id.skill_level_radio_group)
    lateinit var mSkillLevelRadioGroup: RadioGroup

    @BindView(R.id.beginner_radio_btn)
    lateinit var mBeginnerRadioButton: AppCompatRadioButton

    @BindView(R.id.intermediate_radio_btn)
    lateinit var mIntermediateRadioButton: AppCompatRadioButton

    @BindView(R.id.advanced_radio_btn)
    lateinit var mAdvancedRadioButton: AppCompatRadioButton

    /**
     * These three strings are passed with the organization to
     * OrganizationUtil.getOrgCustomLabelForSkillLevel to produce the visible radio labels.
     */
    @BindString(R.string.beginner_radio_text)
    lateinit var mBeginnerRadioStr: String

    @BindString(R.string.intermediate_radio_text)
    lateinit var mIntermediateRadioStr: String

    @BindString(R.string.advanced_radio_text)
    lateinit var mAdvancedRadioStr: String

    @BindView(R.id.et_badge_issuer)
    lateinit var mBadgeIssuerEditView: AppCompatEditText

    @BindView(R.id.et_badge_id)
    lateinit var mBadgeIdEditView: AppCompatEditText

    @BindView(R.id.et_badge_url)
    lateinit var mBadgeUrlEditView: AppCompatEditText

    /**
     * Holds the issue date as yyyy-MM-dd text; onClickDateOfIssue parses it back by splitting on
     * '-', so it has to keep that format.
     */
    @BindView(R.id.et_issue_date_name)
    lateinit var mBadgeIssueDateEditView: AppCompatEditText

    /**
     * Same yyyy-MM-dd format as the issue field; emptied whenever the issue date changes.
     */
    @BindView(R.id.et_expiry_date_name)
    lateinit var mBadgeExpiryDateEditView: AppCompatEditText

    /**
     * Generic file icon shown in place of the image preview for non-image attachments.
     */
    @BindView(R.id.file_attachment)
    lateinit var mFileAttachment: AppCompatImageView

    @BindView(R.id.skill_level_error)
    lateinit var mSkillLevelErrorMsg: AppCompatTextView

    @BindView(R.id.badge_name_error)
    lateinit var mBadgeNameErrorMsg: AppCompatTextView

    @BindView(R.id.badge_issuer_error)
    lateinit var mBadgeIssuerErrorMsg: AppCompatTextView

    /**
     * Image preview of the attachment; hidden for PDFs.
     */
    @BindView(R.id.upload_attachment)
    lateinit var mUploadAttachment: AppCompatImageView

    @BindView(R.id.upload_attachment_label)
    lateinit var mUploadAttachmentName: AppCompatTextView

    @BindView(R.id.badge_id_error)
    lateinit var mBadgeIdErrorMsg: AppCompatTextView

    @BindView(R.id.badge_url_error)
    lateinit var mBadgeUrlErrorMsg: AppCompatTextView

    /**
     * Shows how many topics are in selectedTopics; hidden when there are none.
     */
    @BindView(R.id.tv_skill_count)
    lateinit var mSelectedSkillCount: AppCompatTextView

    /**
     * Root of the slide transition that toggleSearchView runs.
     */
    @BindView(R.id.skill_main_container)
    lateinit var mMainContainer: ConstraintLayout

    /**
     * Every text change here triggers onTextChangedSearch.
     */
    @BindView(R.id.etv_onBoardingCommon_search)
    lateinit var mEtSearchTopic: AppCompatEditText

    @BindString(R.string.exception_message_no_connection)
    lateinit var mStringNoInternet: String

    @BindString(R.string.onBoarding_search_loader_string)
    lateinit var mStringSearchLoader: String

    @BindString(R.string.onBoarding_v2_no_search_result_found)
    lateinit var mStringNoSearchResult: String

    @BindString(R.string.something_went_wrong_error_message)
    lateinit var mStringSomethingWenWrong: String

    @BindString(R.string.something_went_wrong)
    lateinit var mStringSomethingWentWrong: String

    @BindView(R.id.lottie_onBoardingCommon_searchNoResult)
    lateinit var mLottieNoResultFound: LottieAnimationView

    @BindView(R.id.rv_onBoardingCommon_searchResults)
    lateinit var mRvSearchResult: RecyclerView

    @BindView(R.id.tv_onBoardingCommon_searchHint)
    lateinit var mTvSearchViewHint: AppCompatTextView

    @BindView(R.id.tv_onBoardingCommon_searchHintSecondary)
    lateinit var mTvSearchViewSecondaryHint: AppCompatTextView

    @BindView(R.id.tv_onBoardingCommon_searchTitle)
    lateinit var mTvSearchTitle: AppCompatTextView

    @BindView(R.id.tv_onBoardingCommon_searchNoResultMessage)
    lateinit var mTvSearchNoResultMessage: AppCompatTextView

    /**
     * Search overlay; its visibility is the open/closed state read by handleBackPress and flipped
     * by toggleSearchView.
     */
    @BindView(R.id.cl_onBoardingCommon_searchView)
    lateinit var mCLSearchView: ConstraintLayout

    @BindView(R.id.tv_onBoardingCommon_searchProgressText)
    lateinit var mTvSearchProgress: AppCompatTextView

    /**
     * Loader group shown, with progress text, while a topic search is running.
     */
    @BindView(R.id.group_onBoardingCommon_searchLoader)
    lateinit var mGroupSearchLoader: Group

    /**
     * Handed to SelectAssociatedSkillsAdapter and hidden each time the search overlay toggles.
     */
    @BindView(R.id.tv_onBoardingCommon_searchAdd)
    lateinit var mTvSearchAdd: AppCompatTextView

    /**
     * Visible whenever an attachment is shown; tapping it runs removeOnAttachment, which clears
     * attachedFilestack.
     */
    @BindView(R.id.remove_image_attachment)
    lateinit var mRemoveImageAttachment: AppCompatImageView

    /**
     * Format string filled with maxTopicCount in showMaxTopicLimitMessage.
     */
    @BindString(R.string.profile_topics_max_limit)
    lateinit var mStringTopicMaxLimitMessage: String

    @BindString(R.string.profile_topic_already_added)
    lateinit var mTopicsAlreadyAddedMsg: String

    /**
     * Injected in initComponents, so no presenter call may run before onCreateView reaches that
     * step.
     */
    @Inject
    lateinit var mAddAndUpdateSkillsPresenter: AddAndUpdateSkillsPresenter

    /**
     * Organization primary color for the level clear button, resolved from organizationId in
     * onCreateView.
     */
    private var clearButtonColor = 0
    /**
     * Set when views are bound in onCreateView and released in onDestroyView.
     */
    private var unbinder: Unbinder? = null
    /**
     * Holds the activity from requireActivity; many calls below force-unwrap it, so onCreateView
     * sets it before anything else.
     */
    private var context: Context? = null
    /**
     * Host activity when it implements the listener interface, otherwise null; the close paths
     * force-unwrap it, so they need a host that implements it.
     */
    private var listener: AddAndUpdateCertificateListener? = null
    /**
     * Null in add mode; when set, setupUI prefills the form and the delete option appears.
     */
    private var existingCredential: SkillsPassportCredentialDataModel? = null
    /**
     * Rebuilt on every validateCredential call; after a failed validation it holds only the fields
     * read before the failing one.
     */
    private var postCredential: PostSkillsPassportCredentialDataModel? = null
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * These five flags gate the submit button through updateSubmitButton. They track only
     * non-empty input; blank-only text and URL format are checked later in validateCredential.
     */
    private var isNameValid = false
    private var isLevelValid = false
    private var isIssuerValid = false
    private var isCredentialIdValid = false
    private var isUrlValid = false
    /**
     * Capitalized level from the radio group, or the stored value in edit mode; null means no
     * level is chosen. It is sent lowercased.
     */
    private var selectedLevel: String? = null
    /**
     * Parsed with Color.parseColor from the organization color preference; onCreateView sets it
     * twice and keeps the organization-based value.
     */
    private var primaryColor = 0
    /**
     * Organization id of the user, or 0 when there is no user.
     */
    private var organizationId = 0

    @BindString(R.string.sp_add_certificate_label)
    lateinit var mAddCertificationStr: String

    /**
     * mAddStr and mUpdateStr are both button text and the values onClickBtnAddUpdate compares
     * against.
     */
    @BindString(R.string.add)
    lateinit var mAddStr: String

    @BindString(R.string.sp_edit_certificate_label)
    lateinit var mEditCertificationStr: String

    @BindString(R.string.profile_update)
    lateinit var mUpdateStr: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmText: String

    @BindString(R.string.skill_passport_delete_message)
    lateinit var mDeleteConfirmMessage: String

    @BindString(R.string.cancel)
    lateinit var mCancel: String

    @BindString(R.string.yes)
    lateinit var mYes: String

    @BindString(R.string.certificate_deleted_successfully_message)
    lateinit var mCertificateDeletedSuccessfullyMsgStr: String

    /**
     * Holds one chip per selected topic, mirrored by chipsById.
     */
    @BindView(R.id.chipGroup_onBoarding_selection)
    lateinit var mChipViewItem: ChipGroup

    @BindString(R.string.sp_select_a_skill_label)
    lateinit var mSkillNameHintMsgStr: String

    @BindString(R.string.certificate_added_successfully_message)
    lateinit var mCertificateAddedSuccessfullyMsgStr: String

    @BindString(R.string.certificate_updated_successfully_message)
    lateinit var mCertificateUpdatedSuccessfullyMsgStr: String

    @BindString(R.string.two_mb_maximum_image_size_crossed_message)
    lateinit var mMaxSizeCrossedMessage: String

    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String

    @BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String

    @BindString(R.string.post_insight_files)
    lateinit var mFilesLabel: String

    @BindDrawable(R.drawable.ic_file_pdf)
    lateinit var mPDFTypeDrawable: Drawable

    @BindString(R.string.only_image_pdf_message)
    lateinit var mPdfFileValidationMessage: String

    @BindString(R.string.cancel)
    lateinit var mCancelMsg: String

    @BindString(R.string.grant)
    lateinit var mGrant: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mUploadFailureMessage: String

    @BindString(R.string.file_stack_upload_message)
    lateinit var mFileStackUploadMessage: String

    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String

    @BindString(R.string.camera_permission_denied)
    lateinit var mCameraPermissionDeniedMsg: String

    @BindString(R.string.external_storage_permission_denied)
    lateinit var mExternalStoragePermissionDeniedMsg: String

    @BindString(R.string.onboarding_expertise_minimum_requirement_msg)
    lateinit var mStringChooseAtleastOneInterest: String

    @BindString(R.string.exception_message_no_connection)
    lateinit var mNoInternetConntection: String

    @BindString(R.string.timestamp_month)
    lateinit var mMonthStr: String

    @BindString(R.string.timestamp_year)
    lateinit var mYearStr: String

    /**
     * Attachment sent with the credential. It is set from the upload broadcast or from the
     * existing credential, receives its key in onFileUploaded, and is cleared by
     * removeOnAttachment.
     */
    private var attachedFilestack: Filestack? = null
    /**
     * Recreated each time the upload sheet opens; updateUploadOptions refreshes it only once it
     * exists.
     */
    private var uploadPopupAdapter: UploadPopupAdapter? = null

    private var uploadBottomSheet: BottomSheetDialog? = null
    private var deleteBottomSheet: BottomSheetDialog? = null
    /**
     * Titles and icons are index-aligned as camera, gallery, files; onOptionClicked passes the
     * title at the tapped position to the host.
     */
    private var uploadOptionTitles: MutableList<String>? = null
    private var uploadOptionIcons: MutableList<Int>? = null

    /**
     * Created in initComponents with maxTopicCount and the selection listener; it is the source of
     * selected topics when the overlay closes.
     */
    private var skillsAdapter: SelectAssociatedSkillsAdapter? = null
    /**
     * Staging list that updateSelectedTopics merges into selectedTopics.
     */
    private var pendingTopics: ArrayList<Topic>? = null
    /**
     * Topics sent as skills; lateinit, so initComponents or setupUI has to assign it before any
     * read.
     */
    private lateinit var selectedTopics: ArrayList<Topic>
    /**
     * Used only as the slide transition duration, 500 ms.
     */
    private val searchDelayMs: Long = 500
    /**
     * Endpoint keys read from the services properties asset in onCreateView; the search key is
     * passed with every topic search.
     */
    private var searchTopicsEndpointKey: String? = null
    private var taxonomyTopicEndpointKey: String? = null
    /**
     * Upper bound on selected topics, given to the adapter and used in the limit message.
     */
    private var maxTopicCount = 6
    /**
     * Language value from TranslationUtil, passed with each search.
     */
    private var locale: String = ""
    /**
     * Maps topic id to chip, kept in step with mChipViewItem's children so that isChipAdded can
     * block duplicate chips.
     */
    private var chipsById: HashMap<String, Chip> = HashMap()
    /**
     * Both calendars start at the current time in setupUI and are updated by the date pickers; the
     * issue calendar also sets the expiry picker's minimum.
     */
    private var issueDateCalendar: Calendar? = null
    private var expiryDateCalendar: Calendar? = null
    /**
     * Created in setupUI; each listener writes the picked day into its calendar and refreshes the
     * field text.
     */
    private var issueDateSetListener: DatePickerDialog.OnDateSetListener? = null
    private var expiryDateSetListener: DatePickerDialog.OnDateSetListener? = null

    /**
     * Enables the button only when all five flags are true; description, skills, dates and
     * attachment never affect it. It runs after every flag change and twice in setupUI.
     */
    private fun updateSubmitButton() {
        if (isNameValid && isLevelValid && isIssuerValid && isCredentialIdValid && isUrlValid) {
            mAddUpdateButton.isEnabled = true
            mAddUpdateButton.background = DrawableUtil.applyThemeTint(mDrawableButtonBackground, primaryColor)
            mAddUpdateButton.setTextColor(mColorWhite)
        } else {
            // The disabled state swaps the background and text color as well as isEnabled.
            mAddUpdateButton.isEnabled = false
            mAddUpdateButton.background = mDrawableDeactiveButtonBackground
            mAddUpdateButton.setTextColor(mColorTextSecondary)
        }
    }


    /**
     * Applies the checked/unchecked tint to the three level buttons, so primaryColor has to be set
     * first.
     */
    private fun tintRadioButtons() {
        mBeginnerRadioButton.applyButtonTint()
        mIntermediateRadioButton.applyButtonTint()
        mAdvancedRadioButton.applyButtonTint()
    }

    /**
     * Builds the form state. It has to run after views are bound and after existingCredential,
     * organization and primaryColor are known, because it reads all of them.
     */
    private fun setupUI() {
        // Called early so that the button starts disabled in add mode, before any flag is set.
        updateSubmitButton()
        issueDateCalendar = Calendar.getInstance()
        // Copies the picked year, zero-based month and day into issueDateCalendar and keeps its
        // time of day.
        issueDateSetListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            issueDateCalendar?.apply {
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, monthOfYear)
                set(Calendar.DAY_OF_MONTH, dayOfMonth)
            }
            // Also empties the expiry field; see updateIssueDateText.
            updateIssueDateText()
        }

        expiryDateCalendar = Calendar.getInstance()
        expiryDateSetListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            expiryDateCalendar?.apply {
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, monthOfYear)
                set(Calendar.DAY_OF_MONTH, dayOfMonth)
            }
            updateExpiryDateText()
        }

        // Caps typing at 200 characters; the counter label starts full at 200/200.
        mBadgeNameEditView.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(200)
        )
        mBadgeNameTotalCount.text = "200/200"

        mBadgeDescriptionEditView.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(500)
        )
        mBadgeDescriptionTotalCount.text = "500/500"
        mSkillLevelClearTextView.setTextColor(clearButtonColor)
        mBeginnerRadioButton.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(context, organization, mBeginnerRadioStr)
        mIntermediateRadioButton.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(context, organization, mIntermediateRadioStr)
        mAdvancedRadioButton.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(context, organization, mAdvancedRadioStr)
        // Tags are lowercase level names; the checked-change listener below keys off view ids, not
        // these tags.
        mBeginnerRadioButton.tag = "Beginner".lowercase(Locale.getDefault())
        mIntermediateRadioButton.tag = "Intermediate".lowercase(Locale.getDefault())
        mAdvancedRadioButton.tag = "Advanced".lowercase(Locale.getDefault())
        // Edit mode: every present field is copied into its view, and each required field also
        // sets its validity flag directly.
        existingCredential?.let { exCredential ->
            mAddUpdateButton.text = mUpdateStr
            mScreenTitle.text = mEditCertificationStr
            mMoreIV.visibility = View.VISIBLE
            exCredential.certificationName?.let {
                isNameValid = true
                mBadgeNameEditView.apply {
                    setText(it)
                    isFocusable = true
                    isFocusableInTouchMode = true
                    requestFocus()
                }
                // Remaining count; for example, a 30-character name shows 170/200.
                mBadgeNameTotalCount.text = if (PresentationUtility.isNonBlank(it)) {
                    "${200 - it.length}/200"
                } else {
                    "200/200"
                }
            }
            exCredential.description?.let {
                mBadgeDescriptionEditView.apply {
                    setText(it)
                    isFocusable = true
                    isFocusableInTouchMode = true
                    // The description requests focus after the name does, so focus ends on the
                    // description when both are present.
                    requestFocus()
                }
                mBadgeDescriptionTotalCount.text = if (PresentationUtility.isNonBlank(it)) {
                    "${500 - it.length}/500"
                } else {
                    "500/500"
                }
            }
            exCredential.issuer?.let {
                isIssuerValid = true
                mBadgeIssuerEditView.setText(it)
            }
            exCredential.certificationId?.let {
                isCredentialIdValid = true
                mBadgeIdEditView.setText(it)
            }
            exCredential.certificationUrl?.let {
                isUrlValid = true
                mBadgeUrlEditView.setText(it)
            }
            exCredential.issueDate?.let {
                // Keeps only the part before 'T'; for example, a timestamp of the form
                // yyyy-MM-ddTHH:mm:ss becomes yyyy-MM-dd.
                val datesArray = it.split("T")
                mBadgeIssueDateEditView.setText(datesArray[0])
                // Seeds issueDateCalendar so that the expiry picker's minimum follows the stored
                // issue date; an unparsable value leaves the calendar at the current time.
                runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(datesArray[0]) }.getOrNull()?.let { date ->
                    issueDateCalendar?.time = date
                }
            }
            exCredential.expiryDate?.let {
                val datesArray = it.split("T")
                // Only the text is set; expiryDateCalendar stays at the current time.
                mBadgeExpiryDateEditView.setText(datesArray[0])
            }
            // Starts both lists empty before the stored skills are merged in.
            pendingTopics = ArrayList()
            selectedTopics = ArrayList()
            exCredential.skills?.let {
                if (it.hasItems()) {
                    // Stored skills become pending and are merged into selectedTopics, which also
                    // marks each one selected and updates the count.
                    pendingTopics = exCredential.skills as ArrayList<Topic>?
                    updateSelectedTopics()
                }
            }

            // Matched ignoring case; a value matching none of the three still sets isLevelValid
            // and is sent back unchanged except for lowercasing.
            exCredential.level?.let {
                isLevelValid = true
                selectedLevel = it
                if (selectedLevel.equals("Beginner", ignoreCase = true)) {
                    // Checked before the group listener is attached below, so selectedLevel keeps
                    // the stored value instead of being replaced by the listener's capitalized
                    // name.
                    mBeginnerRadioButton.isChecked = true
                } else if (selectedLevel.equals("Intermediate", ignoreCase = true)) {
                    mIntermediateRadioButton.isChecked = true
                } else if (selectedLevel.equals("Advanced", ignoreCase = true)) {
                    mAdvancedRadioButton.isChecked = true
                }
            }

            // Only an attachment with a filename is shown; its mimetype decides between the image
            // preview and the file icon.
            exCredential.credential?.let { filestack ->
                filestack.filename?.let { fileName ->
                    exCredential.credential?.let { fStack ->
                        attachedFilestack = fStack
                        if (fStack.mimetype!!.contains("image")) {
                            mUploadAttachment.scaleType = ImageView.ScaleType.CENTER_CROP
                            // Loads the remote image into the preview through ImageUtil.
                            ImageUtil.getInstance().loadImage(context, fStack.url, mUploadAttachment, false, user)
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
            }

        } ?: run {
            // Reached also when an existing credential has no attachment to show
            existingCredential?.let {
                mAddUpdateButton.text = mUpdateStr
                mScreenTitle.text = mEditCertificationStr
                mMoreIV.visibility = View.VISIBLE
            } ?: run {
                mAddUpdateButton.text = mAddStr
                mScreenTitle.text = mAddCertificationStr
                mMoreIV.visibility = View.GONE
            }
        }
        // Set here because the programmatic checks above run before the listener exists and so did
        // not update it.
        mSkillLevelClearTextView.visibility = if (selectedLevel == null) View.GONE else View.VISIBLE
        // Each checked level stores its capitalized name, hides the level error and marks the
        // level valid.
        mSkillLevelRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.beginner_radio_btn -> {
                    selectedLevel = "Beginner"
                    mSkillLevelClearTextView.visibility = View.VISIBLE
                    mSkillLevelErrorMsg.visibility = View.GONE
                    isLevelValid = true
                }

                R.id.intermediate_radio_btn -> {
                    selectedLevel = "Intermediate"
                    mSkillLevelClearTextView.visibility = View.VISIBLE
                    mSkillLevelErrorMsg.visibility = View.GONE
                    isLevelValid = true
                }

                R.id.advanced_radio_btn -> {
                    selectedLevel = "Advanced"
                    mSkillLevelClearTextView.visibility = View.VISIBLE
                    mSkillLevelErrorMsg.visibility = View.GONE
                    isLevelValid = true
                }
            }
            updateSubmitButton()
        }

        // clearCheck notifies the group listener with an id that matches none of its cases, so the
        // level state is reset here explicitly.
        mSkillLevelClearTextView.setOnClickListener {
            mSkillLevelRadioGroup.clearCheck()
            mSkillLevelClearTextView.visibility = View.GONE
            selectedLevel = null
            isLevelValid = false
            updateSubmitButton()
        }
        // Tinting and a final button refresh run after the edit-mode flags are set.
        tintRadioButtons()
        updateSubmitButton()
    }


    /**
     * Member extension so it can read the fragment's colors: unchecked buttons use
     * mColorTextSecondary and checked ones use primaryColor.
     */
    fun RadioButton.applyButtonTint() {
        buttonTintList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            ),
            intArrayOf(
                mColorTextSecondary,
                primaryColor
            )
        )
        // BlendMode tinting exists from API 29; older versions use the PorterDuff mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            buttonTintBlendMode = BlendMode.SRC_IN
        } else {
            buttonTintMode = PorterDuff.Mode.SRC_IN
        }
        invalidate()
    }

    /**
     * Option lists are created here and filled once; tapOnAttachment refills them before each
     * sheet is shown.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        uploadOptionTitles = ArrayList()
        uploadOptionIcons = ArrayList()
        updateUploadOptions()
    }

    /**
     * Clears before adding, so repeated calls keep exactly three entries in each list.
     */
    private fun updateUploadOptions() {
        uploadOptionTitles?.clear()
        uploadOptionIcons?.clear()
        uploadOptionTitles?.add(mCameraOptionStr)
        uploadOptionIcons?.add(R.drawable.ic_create_card_camera)
        uploadOptionTitles?.add(mGalleryLabel)
        uploadOptionIcons?.add(R.drawable.ic_create_card_gallery)
        uploadOptionTitles?.add(mFilesLabel)
        uploadOptionIcons?.add(R.drawable.ic_card_create_file_folder)
        // Refreshes the adapter only after a sheet has been shown once.
        uploadPopupAdapter?.updateOptions(uploadOptionTitles, uploadOptionIcons)
    }

    /**
     * Sheet with delete and cancel; delete goes through a confirmation dialog and does not call
     * the presenter directly.
     */
    private fun showDeleteBottomSheet() {
        val layoutInflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val sheetView: View = layoutInflater.inflate(R.layout.delete_bottomsheet, null)

        val deleteButton: AppCompatButton = sheetView.findViewById(R.id.tv_delete)
        deleteButton.setOnClickListener { showDeleteConfirmation() }

        val cancelButton: AppCompatButton = sheetView.findViewById(R.id.tv_cancel)
        cancelButton.setOnClickListener { deleteBottomSheet?.dismiss() }

        deleteBottomSheet = BottomSheetDialog(context!!)
        deleteBottomSheet?.setContentView(sheetView)
        // To make the background color to transparent for bottom sheet
        deleteBottomSheet?.window?.let {
            val layout: FrameLayout = it.findViewById(R.id.design_bottom_sheet)
            layout.setBackgroundColor(ContextCompat.getColor(context!!, R.color.fully_transparent))
        }
        deleteBottomSheet?.show()

    }

    /**
     * Listens on the local broadcast action used for upload results; registered once at the end of
     * onCreateView.
     */
    private fun registerUploadReceiver() {
        val uploadFilter = IntentFilter("com.filestack.android.BROADCAST_UPLOAD")
        LocalBroadcastManager.getInstance(context!!).registerReceiver(uploadReceiver, uploadFilter)
    }

    /**
     * Handles each upload result broadcast.
     */
    private val uploadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            val status = intent.getStringExtra("status")
            val selection = intent.getParcelableExtra<Selection>("selection")
            val result = intent.getSerializableExtra("fileLink")
            // Any extra that is not a FileLink counts as no link.
            val fileLink: FileLink? = if (result is FileLink) result else null

            if (fileLink.isNotNull()) {
                // The attachment model is built before the status check, so a failed status still
                // ends with it cleared by removeOnAttachment below.
                attachedFilestack = CardCreateExtensionUtil.createFilestack(selection, fileLink)
                val buildUrl = FilestackUtil.getFileUrl(this@AddAndUpdateCertificateFragment.context, fileLink!!.handle, user)
                // No presenter request is made when FilestackUtil returns an empty URL.
                if (buildUrl.isNotEmptyString()) {
                    mAddAndUpdateSkillsPresenter.getFileStack(buildUrl)
                }
            }

            // A missing status, or any status other than "complete" (compared ignoring case),
            // counts as failure.
            if (status == null || !status.equals("complete", ignoreCase = true)) {
                showShortMessage(mUploadFailureMessage)
                removeOnAttachment()
            }
            // Runs for both success and failure and ends the loading shown when the upload
            // started.
            hideLoading()
        }
    }

    /**
     * Injection comes first so the presenter exists for setView; the adapter needs user and the
     * selection listener, and both topic lists start empty.
     */
    private fun initComponents() {
        getComponent(AddAndUpdateSkillsComponent::class.java).inject(this)
        mAddAndUpdateSkillsPresenter.setView(this)
        mLottieNoResultFound.setAnimation(R.raw.onboarding_v2_no_results)
        // The no-result animation loops for as long as it is visible.
        mLottieNoResultFound.repeatCount = LottieDrawable.INFINITE
        mLottieNoResultFound.playAnimation()
        skillsAdapter = SelectAssociatedSkillsAdapter(context, maxTopicCount, skillsSelectionListener, user, mTvSearchAdd)
        mRvSearchResult.layoutManager = LinearLayoutManager(context)
        mRvSearchResult.adapter = skillsAdapter
        pendingTopics = ArrayList()
        selectedTopics = ArrayList()
        locale = TranslationUtil.getLanguage(context)
    }

    private fun hideSearchLoader() {
        mTvSearchProgress.text = ""
        mGroupSearchLoader.visibility = View.GONE
    }

    /**
     * Linear scan of the map keys; it gives the same result as a key lookup.
     */
    private fun isChipAdded(id: String): Boolean {
        if (chipsById.hasEntries()) {
            val ids = chipsById.keys
            for (key in ids) {
                if (id == key) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Entry point for a picked document: it accepts only PDFs under
     * EdPresentationConstant.TWO_MB_BYTES, shows the file row and starts the upload.
     */
    fun setFilesPath(pdfFilePath: String?, data: Uri?) {
        // Any exception, for example from a null path, shows the upload failure message and is
        // logged only once settings have loaded.
        try {
            val file = File(pdfFilePath)
            // The file on disk is checked first, then the size reported for the Uri.
            if (file.length() < EdPresentationConstant.TWO_MB_BYTES) {
                val filesList = ArrayList<Selection>()
                val selection = ImageUtil.selectionFromUri(context, data)
                // The lowercased MIME type has to contain "pdf"; any other type shows the PDF-only
                // message and stops.
                if (!selection.mimeType.lowercase(Locale.getDefault()).contains("pdf")) {
                    showShortMessage(mPdfFileValidationMessage)
                    return
                }
                if (selection.size < EdPresentationConstant.TWO_MB_BYTES) {
                    mUploadAttachmentName.visibility = View.VISIBLE
                    mUploadAttachment.visibility = View.GONE
                    mFileAttachment.visibility = View.VISIBLE
                    mUploadAttachmentName.text = (selection.name)
                    mUploadAttachmentName.visibility = View.VISIBLE
                    mRemoveImageAttachment.visibility = View.VISIBLE
                    filesList.add(selection)
                    // Configures the upload client for this user before UploadService starts.
                    Util.initializeClient(FilestackUtil.getConfig(context, user), null)
                    startUpload(filesList)
                    showLoading()
                } else {
                    showShortMessage(mMaxSizeCrossedMessage)
                }
            } else {
                showShortMessage(mMaxSizeCrossedMessage)
            }
        } catch (e: Exception) {
            showShortMessage(mUploadFailureMessage)
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in setFilesPath : " + e.message)
            }
        }
    }

    /**
     * Entry point for a captured or picked image: it checks only the file size, shows a decoded
     * preview and uploads the file; no MIME check is done here.
     */
    fun setImagePath(imagePath: String?) {
        val imageFile = File(imagePath)
        if (imageFile.length() < EdPresentationConstant.TWO_MB_BYTES) {
            val selection = ImageUtil.selectionFromFile(File(imagePath))
            mUploadAttachment.scaleType = ImageView.ScaleType.CENTER_CROP
            // Decodes the whole file for the preview.
            mUploadAttachment.setImageBitmap(BitmapFactory.decodeFile(imageFile.absolutePath))
            mUploadAttachment.visibility = View.VISIBLE
            mFileAttachment.visibility = View.GONE
            mUploadAttachmentName.text = selection.name
            mUploadAttachmentName.visibility = View.VISIBLE
            mRemoveImageAttachment.visibility = View.VISIBLE
            val filesList = ArrayList<Selection>()
            filesList.add(selection)
            Util.initializeClient(FilestackUtil.getConfig(context, user), null)
            startUpload(filesList)
            showLoading()
        } else {
            showShortMessage(mMaxSizeCrossedMessage)
        }
    }

    /**
     * Builds a "device" Selection from a file, or returns null for a null file or when any step
     * throws. The length is narrowed to Int, and the MIME type is guessed from the name, which can
     * yield null.
     */
    fun createSelection(file: File?): Selection? {
        var selection: Selection? = null
        if (file != null) {
            try {
                val name = file.name
                val size = file.length().toInt()
                val mimeType = URLConnection.guessContentTypeFromName(file.name)
                selection = Selection("device", Uri.fromFile(file), size, mimeType, name)
            } catch (e: Exception) {
            }
        }
        return selection
    }

    /**
     * Checks the fields in a fixed order (name, level, issuer, ID, URL) and stops at the first
     * failure, showing only that field's error. Optional fields are copied only when non-empty,
     * and a true result means postCredential is complete.
     */
    private fun validateCredential(): Boolean {
        postCredential = PostSkillsPassportCredentialDataModel()
        postCredential?.credentialType = 3
        // Rejects empty or whitespace-only names, which the text watcher still counts as valid.
        if (mBadgeNameEditView.text.isEmptyText() || !PresentationUtility.isNonBlank(mBadgeNameEditView.text.toString().trim())) {
            mBadgeNameErrorMsg.visibility = View.VISIBLE
            return false
        }
        postCredential?.credentialName = mBadgeNameEditView.text?.toString()
        if (!mBadgeDescriptionEditView.text.isNullOrEmpty()) {
            postCredential?.description = mBadgeDescriptionEditView.text.toString()
        }
        if (selectedTopics.isNotEmpty()) {
            postCredential?.skills = selectedTopics
        }
        // The level is sent lowercased with Locale.ROOT, so "Intermediate" becomes "intermediate".
        if (selectedLevel == null || selectedLevel!!.isEmpty()) {
            mSkillLevelErrorMsg.visibility = View.VISIBLE
            return false
        } else {
            postCredential?.skillLevel = selectedLevel.toString().lowercase(Locale.ROOT)
        }
        if (mBadgeIssuerEditView.text.isEmptyText() || !PresentationUtility.isNonBlank(mBadgeIssuerEditView.text.toString().trim())) {
            mBadgeIssuerEditView.requestFocus()
            mBadgeIssuerErrorMsg.visibility = View.VISIBLE
            return false
        }
        postCredential?.issuer = mBadgeIssuerEditView.text?.toString()
        if (mBadgeIdEditView.text.isEmptyText() || !PresentationUtility.isNonBlank(mBadgeIdEditView.text.toString().trim())) {
            mBadgeIdEditView.requestFocus()
            mBadgeIdErrorMsg.visibility = View.VISIBLE
            return false
        }

        postCredential?.credentialId = mBadgeIdEditView.text?.toString()
        if (mBadgeUrlEditView.text.isEmptyText() || !PresentationUtility.isNonBlank(mBadgeUrlEditView.text.toString().trim()) || !PresentationUtility.isWebUrl(
                mBadgeUrlEditView.text.toString().trim()
            ) || !(mBadgeUrlEditView.text.toString().lowercase(Locale.ROOT).startsWith("http://") || mBadgeUrlEditView.text.toString()
                .lowercase(Locale.ROOT).startsWith("https://"))
        ) {
            mBadgeUrlEditView.requestFocus()
            mBadgeUrlErrorMsg.visibility = View.VISIBLE
            return false
        }
        postCredential?.credentialUrl = mBadgeUrlEditView.text?.toString()
        if (!mBadgeIssueDateEditView.text.isNullOrEmpty()) {
            postCredential?.issueDate = mBadgeIssueDateEditView.text.toString()
        }
        if (!mBadgeExpiryDateEditView.text.isNullOrEmpty()) {
            postCredential?.expiryDate = mBadgeExpiryDateEditView.text.toString()
        }
        // The credential is always a list: one attachment at index 0, or empty when there is none,
        // so an edit with the attachment removed sends an empty list.
        val filestack = attachedFilestack
        if (filestack != null) {
            postCredential?.credential = ArrayList()
            (postCredential?.credential as ArrayList<Filestack>).add(0, filestack)
        } else {
            postCredential?.credential = ArrayList()
        }

        return true
    }

    override fun onPostFinished() {
        showShortMessage(mNoInternetConntection)
    }

    /**
     * The loader text embeds the typed query through the format string.
     */
    private fun showSearchLoader(searchString: String) {
        mTvSearchProgress.text = String.format(mStringSearchLoader, searchString)
        mGroupSearchLoader.visibility = View.VISIBLE
    }

    /**
     * Shows the list and hides the hint and no-result views; an empty list leaves an empty visible
     * list.
     */
    private fun showSearchResults(topics: List<Topic>) {
        skillsAdapter?.setTopics(topics)
        mRvSearchResult.visibility = View.VISIBLE
        mTvSearchViewHint.visibility = View.GONE
        mTvSearchViewSecondaryHint.visibility = View.GONE
        mLottieNoResultFound.visibility = View.GONE
        mTvSearchNoResultMessage.visibility = View.GONE
    }

    /**
     * A null chip means the topic had no chip, so nothing changes.
     */
    private fun removeChip(chip: Chip?, chipId: String) {
        if (chip != null) {
            mChipViewItem.removeView(chip)
            chipsById.remove(chipId)
        }

    }

    /**
     * Merges pendingTopics into selectedTopics, marking each one selected and skipping any already
     * present by equals, then shows the count; for example, three topics show "3".
     */
    private fun updateSelectedTopics() {
        pendingTopics?.let {
            for (topic in it) {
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

    override fun onFinish() {
        showShortMessage(mStringSomethingWenWrong)
    }

    /**
     * Themes the header for the user's organization. The first two calls fall back to 0 without a
     * user, but the icon tints below require a non-null user.
     */
    private fun setupHeader() {
        ActionBarUtil.applyToolbarTheme(context, null, true, null, user?.organizationId ?: 0)
        ActionBarUtil.setLayoutBackground(context, mHeaderLayoutContainer, null, user?.organizationId ?: 0)
        val closeDrawable = AppCompatResources.getDrawable(context!!, R.drawable.ic_close_nav)
        mCancelIV.setImageDrawable(ActionBarUtil.tintDrawable(closeDrawable, ActionBarUtil.resolveIconColor(context, null, user!!.organizationId)))
        mScreenTitle.setTextColor(ActionBarUtil.resolveIconColor(context, null, user!!.organizationId))
        val moreVertDrawable = AppCompatResources.getDrawable(context!!, R.drawable.ic_more_horizontally)
        mMoreIV.setImageDrawable(
            ActionBarUtil.tintDrawable(moreVertDrawable, ActionBarUtil.resolveIconColor(context, null, user!!.organizationId))
        )
        // The add-topics label uses primaryColor, which onCreateView has already set at this
        // point.
        mTvSearchAdd.setTextColor(primaryColor)
    }

    /**
     * Hands the selection list to UploadService through the intent extra "selectionList".
     */
    private fun startUpload(selections: ArrayList<Selection>) {
        val intent = Intent(context, UploadService::class.java)
        intent.putExtra("selectionList", selections)
        context!!.startService(intent)
    }

    /**
     * Adds a non-clickable, closable chip for a topic unless one with that id exists; the close
     * icon deselects the topic in the adapter and removes both the chip and its map entry.
     */
    private fun addChip(chipName: String, chipId: String) {
        if (!isChipAdded(chipId)) {
            val chip = Chip(mChipViewItem.context)
            chip.text = chipName
            chip.isClickable = false
            chip.isCheckedIconVisible = false
            chip.isCheckable = true
            // Color lists are applied only while context is set.
            if (null != context) {
                chip.chipBackgroundColor = CompatUtils.getCheckedColorStateList(primaryColor, mThemeDefaultPrimaryColor)
                chip.setTextColor(CompatUtils.getCheckedColorStateList(mColorWhite, mPrimaryTextColor))
                chip.chipStrokeColor = CompatUtils.getCheckedColorStateList(primaryColor, mColorChipStroke)
            }
            chip.chipStrokeWidth = 1.0f
            chip.isChecked = false
            chip.setCloseIconResource(R.drawable.ic_search_close)
            chip.closeIconTint = CompatUtils.getCheckedColorStateList(mColorWhite, mPrimaryTextColor)
            chip.isCloseIconVisible = true
            chip.setOnCloseIconClickListener {
                var topic: Topic? = null
                // Looks up the adapter's selected topic with this id; deselectTopic runs only when
                // one is found.
                if (skillsAdapter?.selectedTopics.hasItems()) {
                    for (topic1 in skillsAdapter?.selectedTopics!!) {
                        if (chipId == topic1.topicId) {
                            topic = topic1
                            break
                        }
                    }
                    if (topic.isNotNull()) {
                        skillsAdapter?.deselectTopic(topic!!)
                    }
                } else {
                    for (topic1 in skillsAdapter?.selectedTopics!!) {
                        if (chipId == topic1.topicId) {
                            topic = topic1
                            break
                        }
                    }
                    skillsAdapter?.removeSelectedTopic(topic)
                }
                // The chip view and its map entry are removed in every case, which keeps the two
                // in step.
                mChipViewItem.removeView(chip)
                chipsById.remove(chipId)
            }
            mChipViewItem.addView(chip)
            chipsById[chipId] = chip
        }
    }

    /**
     * Empties the results, shows the hints and clears the query; clearing the text also fires
     * onTextChangedSearch.
     */
    private fun resetSearchView() {
        skillsAdapter?.setTopics(null)
        mRvSearchResult.visibility = View.GONE
        mTvSearchViewHint.visibility = View.VISIBLE
        mTvSearchViewSecondaryHint.visibility = View.VISIBLE
        mLottieNoResultFound.visibility = View.GONE
        mTvSearchNoResultMessage.visibility = View.GONE
        mEtSearchTopic.text?.clear()
    }

    /**
     * Confirm acts only while online, then deletes by the credential id narrowed to Int; without a
     * connection no request is made.
     */
    private fun showDeleteConfirmation() {
        DialogBuilderUtil.showAlertDialog(
            context, mConfirmText, mDeleteConfirmMessage, mYes, mCancel, { _, _ ->
                if (SystemUtil.hasInternetConnection(context)) {
                    deleteBottomSheet?.dismiss()
                    existingCredential?.id?.let {
                        mAddAndUpdateSkillsPresenter.deleteSkill(it.toInt())
                    }
                }
            }, { dialog, _ ->
                deleteBottomSheet?.dismiss()
                dialog.dismiss()
            }, true, user?.organizationId ?: 0
        )
    }

    /**
     * Lets the host ask whether the upload sheet is open; returns false before the sheet is first
     * created.
     */
    fun isUploadSheetShowing(): Boolean {
        return uploadBottomSheet?.isShowing ?: false
    }

    /**
     * A back press closes the search overlay when it is open and reports the press as handled;
     * otherwise the host handles it.
     */
    fun handleBackPress(): Boolean {
        if (mCLSearchView.visibility == View.VISIBLE) {
            toggleSearchView()
            return true
        }
        return false
    }

    /**
     * Opens the attachment options sheet with freshly rebuilt option lists.
     */
    @OnClick(2131362633)
    fun tapOnAttachment() {
        updateUploadOptions()
        showUploadOptionsSheet()
    }

    /**
     * Wires the screen in a fixed order: context, view binding, host data, endpoint keys and
     * colors, header, components, form, then the upload receiver. Each step reads state that
     * earlier steps set.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        context = requireActivity()
        val view: View = inflater.inflate(R.layout.add_update_certification_layout, container, false)
        // Binding also attaches the @OnClick and @OnTextChanged handlers, so the text watchers
        // fire for the setText calls in setupUI.
        unbinder = ButterKnife.bind(this, view)

        // Host data is read only if the activity implements the listener; otherwise
        // existingCredential, user and organization stay null and the screen opens in add mode.
        if (context is AddAndUpdateCertificateListener) {
            listener = context as AddAndUpdateCertificateListener?
        }
        if (listener != null) {
            existingCredential = listener?.existingCredential
            user = listener?.user
            organization = listener?.organization
            primaryColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user?.id ?: 0))
        }
        val properties: Properties = EdDomainUtility.loadAssetProperties(context, EdDomainUtility.getServicesFileName(context))
        // Endpoint keys come from the properties asset named by
        // EdDomainUtility.getServicesFileName.
        searchTopicsEndpointKey = properties["search.topics.api.endpoint.key"] as String?
        taxonomyTopicEndpointKey = properties.getProperty("taxonomy.topic.endpoint.key")
        // Replaces the user-based color from above with the organization's, using 0 when there is
        // no organization.
        primaryColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organization?.id ?: 0))
        organizationId = user?.organizationId ?: 0
        clearButtonColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organizationId))
        setOrganizationId(organizationId)
        SystemUtil.setupHideKeyboardOnTouch(view, activity)
        setupHeader()
        initComponents()
        setupUI()
        // The upload receiver is registered here and unregistered in onDestroyView, using the same
        // receiver instance.
        registerUploadReceiver()
        return view
    }

    /**
     * Stops presenter work, unregisters the receiver registered in onCreateView and unbinds the
     * views; any failure is logged only once settings have loaded.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            mAddAndUpdateSkillsPresenter.unsubscribeAll()
            context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(uploadReceiver) }
            if (null != unbinder) unbinder?.unbind()
        } catch (e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onDestroyView ==>>" + e.message)
            }
        }
    }

    /**
     * Re-enables submit after a failed request and shows the generic error rather than the passed
     * message.
     */
    fun onCredentialRequestError(message: String?) {
        mAddUpdateButton.isEnabled = true
        showShortMessage(mStringSomethingWenWrong)
    }

    /**
     * Copies the returned key onto the current attachment; nothing happens when either one is
     * null.
     */
    override fun onFileUploaded(filestack: Filestack?) {
        if (null != filestack) {
            attachedFilestack?.let {
                it.key = filestack.key
            }
        }
    }

    /**
     * Treated as delete success: shows the delete message, posts a SkillsPassportEvent with
     * content "Success" to its EventBus subscribers and closes the host activity.
     */
    override fun showResponseResult(responseResult: ResponseResult?) {
        showShortMessage(mCertificateDeletedSuccessfullyMsgStr)
        val skillsPassportEvent = SkillsPassportEvent()
        skillsPassportEvent.content = "Success"
        EventBus.getDefault().post(skillsPassportEvent)
        listener!!.closeActivity()
    }

    /**
     * Validates, then posts in add mode or updates in edit mode. The button stays disabled until a
     * presenter callback re-enables it, and in edit mode without an id nothing is sent.
     */
    @OnClick(R.id.btn_add_update)
    fun onClickBtnAddUpdate() {
        val checkCredential = validateCredential()
        if (checkCredential && mAddUpdateButton.text.equals(mAddStr)) {
            mAddUpdateButton.isEnabled = false
            mAddAndUpdateSkillsPresenter.postSkillsPassportCredential(postCredential)
        } else {
            if (checkCredential && mAddUpdateButton.text.equals(mUpdateStr)) {
                existingCredential?.id?.let {
                    mAddUpdateButton.isEnabled = false
                    mAddAndUpdateSkillsPresenter.updateSkill(it.toInt(), postCredential)
                }

            }
        }
    }

    /**
     * Closes without saving; this needs the host listener.
     */
    @OnClick(R.id.iv_cancel)
    fun onClickCancelButton() {
        listener!!.closeActivity()
    }

    @OnClick(R.id.iv_more)
    fun onClickMoreButton() {
        showDeleteBottomSheet()
    }

    /**
     * Recomputes the remaining characters (for example, 15 typed characters show 185/200), hides
     * the name error and sets isNameValid from non-emptiness.
     */
    @OnTextChanged(R.id.et_badge_name)
    fun onTextChangeNameEditView() {
        if (mBadgeNameEditView.text != null) {
            val editText = mBadgeNameEditView.text.toString()
            val remainingCount = 200 - editText.length
            // A negative count is never written, so the last label stays.
            if (remainingCount >= 0) {
                mBadgeNameTotalCount.text = "$remainingCount/200"
            }
            isNameValid = editText.isNotEmpty()
        }
        mBadgeNameErrorMsg.visibility = View.GONE
        updateSubmitButton()
    }

    /**
     * Only the counter changes, because the description has no validity flag.
     */
    @OnTextChanged(R.id.et_badge_description)
    fun onTextChangeDescriptionEditView() {
        if (mBadgeDescriptionEditView.text != null) {
            val remainingCount = 500 - mBadgeDescriptionEditView.text.toString().length
            if (remainingCount >= 0) {
                mBadgeDescriptionTotalCount.text = "$remainingCount/500"
            }
        }
        updateSubmitButton()
    }

    /**
     * Typing hides this field's error and sets its flag from non-emptiness; blank checks wait for
     * submit.
     */
    @OnTextChanged(R.id.et_badge_issuer)
    fun onTextChangeBadgeIssuerEditView() {
        mBadgeIssuerErrorMsg.visibility = View.GONE
        if (mBadgeIssuerEditView.text != null) {
            isIssuerValid = mBadgeIssuerEditView.text.toString().isNotEmpty()
        }
        updateSubmitButton()
    }

    @OnTextChanged(R.id.et_badge_id)
    fun onTextChangeBadgeIdEditView() {
        mBadgeIdErrorMsg.visibility = View.GONE
        if (mBadgeIdEditView.text != null) {
            isCredentialIdValid = mBadgeIdEditView.text.toString().isNotEmpty()
        }
        updateSubmitButton()
    }

    /**
     * Only non-emptiness is tracked here; the URL format is checked in validateCredential.
     */
    @OnTextChanged(R.id.et_badge_url)
    fun onTextChangeBadgeUrlEditView() {
        mBadgeUrlErrorMsg.visibility = View.GONE
        if (mBadgeUrlEditView.text != null) {
            isUrlValid = mBadgeUrlEditView.text.toString().isNotEmpty()
        }
        updateSubmitButton()
    }

    /**
     * Opens the issue date picker from either of two bound views, starting at the typed date or at
     * the calendar's date.
     */
    @OnClick(2131364610, 2131363816)
    fun onClickDateOfIssue() {

        // Does nothing before setupUI has created the calendar.
        val skillCalendar = issueDateCalendar ?: return
        val skillDatePicker = context?.let {
            if (!mBadgeIssueDateEditView.text.isNullOrEmpty() && mBadgeIssueDateEditView.text.toString().isNotEmpty()) {
                // The text is split as yyyy-MM-dd, and the month is made zero-based for
                // DatePickerDialog, so month 03 becomes index 2.
                val dates = mBadgeIssueDateEditView.text.toString().split("-")
                val year = dates[0].toInt()
                val month = dates[1].toInt() - 1
                val day = dates[2].toInt()
                DatePickerDialog(it, issueDateSetListener, year, month, day)
            } else {
                DatePickerDialog(
                    it, issueDateSetListener,
                    skillCalendar.get(Calendar.YEAR),
                    skillCalendar.get(Calendar.MONTH),
                    skillCalendar.get(Calendar.DAY_OF_MONTH)
                )
            }
        }
        // Issue dates run from SIZE_HUNDRED (100) years ago up to today. Adding zero years
        // leaves this calendar at the current moment, so it serves as the picker's maximum despite
        // its name.
        val minDate = Calendar.getInstance()
        minDate.add(Calendar.YEAR, 0)
        skillDatePicker?.datePicker?.maxDate = minDate.timeInMillis
        val maxDate = Calendar.getInstance()
        maxDate.add(Calendar.YEAR, -EdPresentationConstant.SIZE_HUNDRED)
        skillDatePicker?.datePicker?.minDate = maxDate.timeInMillis
        skillDatePicker?.show()
    }

    /**
     * Opens the expiry picker; nothing happens until an issue date has been entered.
     */
    @OnClick(2131363898, 2131363805)
    fun onClickDateOfExpiry() {

        if (mBadgeIssueDateEditView.text.isNullOrEmpty()) {
            return
        }

        val skillCalendar = expiryDateCalendar ?: return

        // Starts at the typed expiry date, or else at the issue date.
        val skillDatePicker = context?.let { ctx ->
            if (!mBadgeExpiryDateEditView.text.isNullOrEmpty() && mBadgeExpiryDateEditView.text.toString().isNotEmpty()) {
                val dates = mBadgeExpiryDateEditView.text.toString().split("-")
                val year = dates[0].toInt()
                val month = dates[1].toInt() - 1
                val day = dates[2].toInt()
                DatePickerDialog(ctx, expiryDateSetListener, year, month, day)
            } else {
                issueDateCalendar?.let { issueCalendar ->
                    DatePickerDialog(
                        ctx, expiryDateSetListener,
                        issueCalendar.get(Calendar.YEAR),
                        issueCalendar.get(Calendar.MONTH),
                        issueCalendar.get(Calendar.DAY_OF_MONTH)
                    )
                } ?: DatePickerDialog(
                    ctx, expiryDateSetListener,
                    skillCalendar.get(Calendar.YEAR),
                    skillCalendar.get(Calendar.MONTH),
                    skillCalendar.get(Calendar.DAY_OF_MONTH)
                )
            }
        }
        // Expiry dates may lie up to SIZE_HUNDRED (100) years in the future.
        val maxDate = Calendar.getInstance()
        maxDate.add(Calendar.YEAR, EdPresentationConstant.SIZE_HUNDRED)
        skillDatePicker?.datePicker?.maxDate = maxDate.timeInMillis
        // The expiry date has to be at least one day after the issue date
        val minDate = Calendar.getInstance()
        // issueDateCalendar is assigned in setupUI and never set to null in this class.
        minDate.set(Calendar.YEAR, issueDateCalendar!!.get(Calendar.YEAR))
        minDate.set(Calendar.MONTH, issueDateCalendar!!.get(Calendar.MONTH))
        // Adding one to the day relies on Calendar leniency: the last day of a month rolls over to
        // day 1 of the next. Hour and minute stay those of the current time.
        minDate.set(Calendar.DAY_OF_MONTH, issueDateCalendar!!.get(Calendar.DAY_OF_MONTH) + 1)
        skillDatePicker?.datePicker?.minDate = minDate.timeInMillis
        skillDatePicker?.show()

    }

    /**
     * Hides all attachment views and drops attachedFilestack; the failed-upload path of
     * uploadReceiver calls it too.
     */
    @OnClick(R.id.remove_image_attachment)
    fun removeOnAttachment() {
        mUploadAttachment.visibility = View.GONE
        mFileAttachment.visibility = View.GONE
        mUploadAttachmentName.visibility = View.GONE
        mRemoveImageAttachment.visibility = View.GONE
        attachedFilestack = null
    }

    /**
     * Runs a search for every non-empty text change while online. An empty query cancels and
     * resets only when no topics are selected, and offline it only shows a message.
     */
    @OnTextChanged(R.id.etv_onBoardingCommon_search)
    fun onTextChangedSearch() {
        if (SystemUtil.hasInternetConnection(context)) {
            val searchString = mEtSearchTopic.text.toString()
            if (searchString.isNotEmpty()) {
                showSearchLoader(searchString)
                mAddAndUpdateSkillsPresenter.searchTopics(
                    searchTopicsEndpointKey, searchString, locale, null
                )
            } else {
                if (selectedTopics.size == 0) {
                    hideSearchLoader()
                    mAddAndUpdateSkillsPresenter.cancelSearchTopics()
                    resetSearchView()
                }
            }
        } else {
            showShortMessage(mStringNoInternet)
        }
    }

    /**
     * Copies the adapter's selected topics, reversed by inserting at index 0, into a fresh
     * selection (adapter order A, B, C becomes C, B, A), then closes and resets the overlay.
     */
    @OnClick(2131366929)
    fun onClickAddInterest() {
        if (skillsAdapter?.selectedTopics.isNotNull()) {
            pendingTopics = ArrayList()
            selectedTopics = ArrayList()
            skillsAdapter?.selectedTopics?.let {
                for (topic in it) {
                    pendingTopics?.add(0, topic)
                }
            }

            updateSelectedTopics()
            toggleSearchView()
            resetSearchView()
        }
    }

    /**
     * Opens the overlay after removing every chip and resetting the adapter; chips come back only
     * through onTopicSelected or onPreselectedLoaded.
     */
    @OnClick(2131367083)
    fun onClickSearchBar() {
        mChipViewItem.removeAllViews()
        chipsById.clear()
        skillsAdapter?.reset()
        toggleSearchView()
        if (selectedTopics.size == 0) {
            resetSearchView()
        }
    }

    /**
     * Closes the overlay and clears the query and results without applying the adapter's
     * selection.
     */
    @OnClick(R.id.iv_onBoardingCommon_searchBack)
    fun onClickSearchBack() {
        toggleSearchView()
        resetSearchView()
    }


    /**
     * Builds a fresh three-column sheet and adapter each time; taps arrive in onOptionClicked.
     */
    private fun showUploadOptionsSheet() {
        val layoutInflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val sheetView: View = layoutInflater.inflate(R.layout.file_stack_pop_layout, null)
        val uploadRecyclerView: RecyclerView = sheetView.findViewById(R.id.popup_rv)
        uploadRecyclerView.layoutManager = GridLayoutManager(context, 3)
        uploadPopupAdapter = UploadPopupAdapter(context, uploadOptionTitles, uploadOptionIcons)
        uploadPopupAdapter?.setListener(this)
        uploadRecyclerView.adapter = uploadPopupAdapter
        uploadBottomSheet = BottomSheetDialog(context!!)
        uploadBottomSheet?.setContentView(sheetView)
        uploadBottomSheet?.show()

    }

    /**
     * Flips the overlay with a 500 ms slide from the bottom, hiding the keyboard and the add label
     * and clearing the result list.
     */
    private fun toggleSearchView() {
        SystemUtil.hideKeyboardFromEditText(context, mEtSearchTopic)
        val transition: Transition = Slide(Gravity.BOTTOM)
        transition.duration = searchDelayMs
        transition.addTarget(mCLSearchView)
        TransitionManager.beginDelayedTransition(mMainContainer, transition)
        mTvSearchAdd.visibility = View.GONE
        mCLSearchView.visibility = if ((mCLSearchView.visibility != View.VISIBLE)) View.VISIBLE else View.GONE
        // The empty result list also hides the hints, the no-result animation and its message.
        showSearchResults(ArrayList())
    }

    /**
     * Bridge from the skills adapter back to this screen's chips, messages and selectedTopics.
     */
    private val skillsSelectionListener: SelectAssociatedSkillsAdapter.SkillsSelectionListAdapterListener =
        object : SelectAssociatedSkillsAdapter.SkillsSelectionListAdapterListener {

            override fun onDuplicateTopic() {
                showMessage(mTopicsAlreadyAddedMsg)
            }

            override fun onLimitCleared() = showMaxTopicLimitMessage()

            // Gives the adapter the live selectedTopics list, not a copy.
            override fun getPreselectedTopics(): ArrayList<Topic> = selectedTopics

            // Removes the topic's chip if one exists.
            override fun onTopicDeselected(topic: Topic) = removeChip(chipsById[topic.topicId], topic.topicId)

            override fun onTopicSelected(topic: Topic) = addChip(topic.topicLabel, topic.topicId)

            // Rebuilds chips from the adapter's selected topics in reverse order; addChip skips
            // ids that already have a chip.
            override fun onPreselectedLoaded() {
                if (skillsAdapter?.selectedTopics.isNotNull()) {
                    pendingTopics = ArrayList()
                    skillsAdapter?.selectedTopics?.let { localList ->
                        for (topic in localList) {
                            pendingTopics?.add(0, topic)
                        }
                    }

                    pendingTopics?.let { items ->
                        if (items.hasItems()) {
                            for (topic in items) {
                                addChip(topic.topicLabel, topic.topicId)
                            }
                        }
                    }
                }
            }
        }

    /**
     * Add succeeded: re-enables the button, shows the added message, posts the success event and
     * closes the host.
     */
    override fun onCredentialPosted(postCredential: PostSkillsPassportCredentialDataModel?) {
        mAddUpdateButton.isEnabled = true
        showShortMessage(mCertificateAddedSuccessfullyMsgStr)
        val skillsPassportEvent = SkillsPassportEvent()
        skillsPassportEvent.content = "Success"
        EventBus.getDefault().post(skillsPassportEvent)
        listener!!.closeActivity()

    }

    override fun navigateBack() {
        hideSearchLoader()
        showShortMessage(mStringSomethingWentWrong)
    }

    /**
     * Null topics only hide the loader. An empty list shows the no-result view only when nothing
     * is selected; otherwise the list view is shown, even if empty.
     */
    override fun showTopics(topics: List<Topic>?) {
        hideSearchLoader()
        if (topics != null) {
            if (topics.isEmpty() && selectedTopics.size == 0) {
                showNoResult()
                return
            }
            showSearchResults(topics)
        }
    }

    private fun showNoResult() {
        mRvSearchResult.visibility = View.GONE
        mTvSearchViewHint.visibility = View.GONE
        mTvSearchViewSecondaryHint.visibility = View.GONE
        mLottieNoResultFound.visibility = View.VISIBLE
        mTvSearchNoResultMessage.visibility = View.VISIBLE
        // The no-result message embeds the current query.
        mTvSearchNoResultMessage.text = String.format(mStringNoSearchResult, mEtSearchTopic.text.toString())
    }

    override fun showWarning(message: String?) {
        showShortMessage(mStringSomethingWenWrong)
    }

    /**
     * For example, with maxTopicCount 6 the format string receives 6.
     */
    private fun showMaxTopicLimitMessage() {
        val message = String.format(mStringTopicMaxLimitMessage, maxTopicCount)
        showShortMessage(message)
    }

    /**
     * Update succeeded; follows the same sequence as onCredentialPosted with the updated message.
     */
    override fun onCredentialUpdated(postCredential: PostSkillsPassportCredentialDataModel?) {
        mAddUpdateButton.isEnabled = true
        showShortMessage(mCertificateUpdatedSuccessfullyMsgStr)
        val skillsPassportEvent = SkillsPassportEvent()
        skillsPassportEvent.content = "Success"
        EventBus.getDefault().post(skillsPassportEvent)
        listener!!.closeActivity()
    }

    /**
     * Re-enables submit after a failed save and shows the generic error.
     */
    fun onSaveCredentialError(message: String?) {
        mAddUpdateButton.isEnabled = true
        showShortMessage(mStringSomethingWenWrong)
    }

    /**
     * Dismisses the sheet and passes the tapped title to the host, with
     * isNeedToHideVideoFromGallery true and isSelectVideoFromGallery false.
     */
    override fun onOptionClicked(position: Int) {
        if (uploadBottomSheet.isNotNull() && uploadBottomSheet!!.isShowing) {
            uploadBottomSheet?.dismiss()
        }

        uploadOptionTitles?.let { item ->
            listener?.onUploadOptionSelected(item[position], true, false)
        }
    }

    fun updateExpiryDateText() {
        // Formatting with Locale.US keeps ASCII digits, so the text splits cleanly on '-' in
        // onClickDateOfExpiry.
        val dateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        expiryDateCalendar?.let {
            val newDateStr = dateFormatter.format(it.time)
            mBadgeExpiryDateEditView.setText(newDateStr)
        }
    }

    /**
     * Emptying the expiry text forces a new expiry pick after any issue date change, since the old
     * one may fall before the new minimum.
     */
    fun updateIssueDateText() {
        val dateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        issueDateCalendar?.let {
            val newDateStr = dateFormatter.format(it.time)
            mBadgeIssueDateEditView.setText(newDateStr)
            mBadgeExpiryDateEditView.setText("")
        }
    }

    /**
     * Implemented by the host activity.
     */
    interface AddAndUpdateCertificateListener {
        /**
         * Null puts the fragment in add mode.
         */
        val existingCredential: SkillsPassportCredentialDataModel?
        val user: User?
        val organization: Organization?
        fun closeActivity()
        /**
         * Receives the tapped upload option's title from onOptionClicked.
         */
        fun onUploadOptionSelected(selectedOption: String?, isNeedToHideVideoFromGallery: Boolean, isSelectVideoFromGallery: Boolean)
    }

    /** Shows a short status message to the user; every message of this screen goes through it. */
    private fun showShortMessage(message: String?) {
        message?.let { showToast(it) }
    }

    companion object {

        /**
         * Sets no arguments; all data comes from the host listener in onCreateView.
         */
        fun newInstance(): AddAndUpdateCertificateFragment {
            return AddAndUpdateCertificateFragment()
        }
    }
}
