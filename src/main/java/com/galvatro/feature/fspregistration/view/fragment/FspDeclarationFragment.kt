/*
 * Runs a self-declaration form for a registration flow. One of four applicant sections (type 0–3)
 * is shown, filled in through text fields, radio groups, date pickers and bottom-sheet pickers,
 * checked, and packed into a PostFspEligibilityDetails that the presenter posts. The host activity
 * supplies the user, organization, saved details and starting type through FspDeclarationListener
 * in onCreate; onCreateView binds the views with ButterKnife, and onActivityCreated then injects
 * the presenter, wires the radio listeners, date pickers and terms link, registers the upload
 * receiver and finally shows the section, in that order. Radio listeners write integer and boolean
 * choice fields and toggle containers, and the validators read those fields when Next is tapped. A
 * proof file is sent to UploadService by handleSelectedFile or attachJobProof and comes back as a
 * local broadcast that stores jobProofFile.
 */
package com.galvatro.feature.fspregistration.view.fragment

import android.app.DatePickerDialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.FspCategoryInfo
import com.galvatro.domain.model.FspEligibilityDetailsModel
import com.galvatro.domain.model.FspInfoModel
import com.galvatro.domain.model.FspResourceCenter
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostFspEligibilityDetails
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter
import com.galvatro.feature.fspregistration.presenter.FspSelfDeclarationPresenter
import com.galvatro.feature.fspregistration.view.viewgroup.FspSelfDeclarationView
import com.galvatro.feature.onboardingV2.view.fragment.AdditionalInfoBottomSheetDialog
import com.galvatro.util.customviews.CustomNestedScrollView
import com.galvatro.view.LoadDataFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.newrelic.agent.android.instrumentation.Instrumented

import de.greenrobot.event.EventBus
import java.util.ArrayList
import java.util.Calendar

import javax.inject.Inject
import kotlin.jvm.JvmField
import android.content.BroadcastReceiver
import android.content.Intent
import android.view.LayoutInflater
import android.widget.CheckBox
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnCheckedChanged
import butterknife.OnClick
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.filestack.UploadService
import com.galvatro.util.Constants
import com.galvatro.util.FilestackUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.ProgressLoader
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNull
import com.galvatro.util.kotlinExtensions.nonBlank
import com.filestack.FileLink
import android.content.IntentFilter
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.galvatro.feature.fspregistration.di.components.FspRegistrationComponent
import com.galvatro.navigator.BrowserNavigator
import android.app.Dialog
import androidx.appcompat.content.res.AppCompatResources
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.SystemUtil
import java.text.SimpleDateFormat
import java.util.Locale
import com.galvatro.domain.model.FspEligibilityResponse
import com.galvatro.util.DialogBuilderUtil
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.widget.ImageView
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.feature.filestack.Util
import com.galvatro.util.ImageUtil
import java.io.File
import java.net.URLConnection
import timber.log.Timber
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import butterknife.ButterKnife
import butterknife.OnTextChanged
import com.galvatro.constant.EdPresentationConstant
import com.galvatro.domain.feature.fspRegistration.event.FspGOIEligibleEvent
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation

@Instrumented
class FspDeclarationFragment : LoadDataFragment(), UploadPopupAdapter.UploadPopupAdapterListener,
        FspSelfDeclarationView {

    @BindView(R.id.declaration_scroll_view)
    lateinit var mScrollview: CustomNestedScrollView

    /**
     * Header container whose background applyActionBarTheme paints from the user's organization.
     */
    @BindView(R.id.fsp_declaration_header_container)
    lateinit var mHeaderLayoutContainer: ConstraintLayout

    /**
     * Upload-label text for applicant types 1 and 2; type 0 uses the internship or job-offer label
     * instead, swapped by the intern radio group.
     */
    @BindString(R.string.fsp_upload_photo_desc)
    lateinit var mStringEmpolyedUpload: String

    @BindString(R.string.fsp_student_job_upload_photo_desc)
    lateinit var mStringStudentJobUpload: String

    @BindString(R.string.fsp_self_declaration_label)
    lateinit var mSelfDeclaration: String

    @BindString(R.string.ok)
    lateinit var mStringOk: String

    @BindString(R.string.goi_eligible_title)
    lateinit var mStringGOIEligibleTitle: String

    @BindString(R.string.goi_not_eligible_msg)
    lateinit var mStringGOINotEligibleMsg: String

    @BindString(R.string.fsp_program_registration_label)
    lateinit var mProgramRegistrationLabel: String

    @BindString(R.string.fsp_upload_internsip_letter_label)
    lateinit var mStringUploadIntership: String

    /**
     * Setting isChecked on a radio button from code fires its group's listener only when the
     * group's checked id actually changes, so checking an already-checked button runs no listener.
     */
    @BindView(R.id.rbtn_fsp_employed_previously_yes)
    lateinit var mRadioButtonEmployeePreviouslyYes: RadioButton

    @BindView(R.id.rbtn_fsp_employed_previously_no)
    lateinit var mRadioButtonEmployeePreviouslyNo: RadioButton

    @BindView(R.id.rbtn_fsp_government_category)
    lateinit var mRadioButtonGovernmentCategory: RadioButton

    @BindView(R.id.rbtn_fsp_contractual_category)
    lateinit var mRadioButtonContractualCategory: RadioButton

    @BindView(R.id.rbtn_fsp_student_intern_yes)
    lateinit var mRadioButtonStudentInternYes: RadioButton

    @BindView(R.id.rbtn_fsp_student_intern_no)
    lateinit var mRadioButtonStudentInternNo: RadioButton

    @BindView(R.id.rbtn_fsp_student_job_offer_yes)
    lateinit var mRadioButtonStudentJobOfferYes: RadioButton

    @BindView(R.id.rbtn_fsp_student_job_offer_no)
    lateinit var mRadioButtonStudentJobOfferNo: RadioButton

    @BindView(R.id.rbtn_trainer_category_resource_centers)
    lateinit var mRadioButtonTrainerResourceCenters: RadioButton

    @BindView(R.id.rbtn_trainer_category_collaborated_academia)
    lateinit var mRadioButtonTrainerCollaboratedAcademia: RadioButton

    @BindView(R.id.rbtn_trainer_category_partner_agencies)
    lateinit var mRadioButtonTrainerPartnerAgencies: RadioButton

    /**
     * The listeners on this group and the three groups below write isDeclarationChecked,
     * govtJobCategory, isIntern and haveJobOffer, which the validators read instead of the views.
     */
    @BindView(R.id.rg_fsp_employed_previously)
    lateinit var mRadioGroupEmployeePreviously: RadioGroup

    @BindView(R.id.rg_fsp_employee_category)
    lateinit var mRadioGroupEmployeeCategory: RadioGroup

    @BindView(R.id.rg_fsp_student_intern)
    lateinit var mRadioGroupStudentIntern: RadioGroup

    @BindView(R.id.rg_fsp_student_job_offer)
    lateinit var mRadioGroupStudentJobOffer: RadioGroup

    @BindView(R.id.rbtn_fsp_government_sector)
    lateinit var mRadioButtonGovernmentSector: RadioButton

    @BindView(R.id.rbtn_fsp_private_sector)
    lateinit var mRadioButtonPrivateSector: RadioButton

    /**
     * Its listener sets jobSector to 1 for the government button and 0 for the private one;
     * openJobTypeSheet reads the checked button's label directly instead.
     */
    @BindView(R.id.rg_fsp_job_sector)
    lateinit var mRadioGroupJobSector: RadioGroup

    @BindView(R.id.rbtn_fsp_private_salaried)
    lateinit var mRadioButtonPrivateSalaried: RadioButton

    @BindView(R.id.rbtn_fsp_private_self_employed)
    lateinit var mRadioButtonPrivateSelfEmployed: RadioButton

    @BindView(R.id.rg_fsp_private_category)
    lateinit var mRadioGroupPrivateCategory: RadioGroup

    @BindView(R.id.rbtn_fsp_private_role_ites)
    lateinit var mRadioButtonPrivateRoleItes: RadioButton

    @BindView(R.id.rbtn_fsp_private_role_non_ites)
    lateinit var mRadioButtonPrivateRoleNonItes: RadioButton

    @BindView(R.id.rg_fsp_private_role)
    lateinit var mRadioGroupPrivateRole: RadioGroup

    /**
     * Its listener turns the checked id into selectedDesignationIndex 0, 1 or 2 and sets
     * isExpiryDateSet.
     */
    @BindView(R.id.rg_fsp_trainer_category)
    lateinit var mRadioGroupTrainerCategory: RadioGroup

    @BindView(R.id.fsp_back_arrow)
    lateinit var mBackArrowIV: AppCompatImageView

    @BindView(R.id.fsp_cancel_tv)
    lateinit var mCancelButtonTV: AppCompatTextView

    /**
     * Next button: enabled by updateSubmitButton and hideLoading, disabled by showLoading while an
     * upload runs.
     */
    @BindView(R.id.btn_next)
    lateinit var mBtnNext: AppCompatButton

    @BindView(R.id.et_employer_name)
    lateinit var mEtEmployerName: AppCompatEditText

    @BindView(R.id.employee_container)
    lateinit var mEmployeeContainer: ConstraintLayout

    @BindView(R.id.unemployee_container)
    lateinit var mUnEmployeeContainer: ConstraintLayout

    @BindView(R.id.et_qualification_name)
    lateinit var mETQualificationName: AppCompatEditText

    @BindView(R.id.et_course_name)
    lateinit var mEtCourseName: AppCompatEditText

    @BindView(R.id.et_university_name)
    lateinit var mEtUniversityName: AppCompatEditText

    @BindView(R.id.fsp_step_title)
    lateinit var mFspStepTitle: AppCompatTextView

    @BindView(R.id.government_sector_container)
    lateinit var mGovernmentSectorContainer: ConstraintLayout

    @BindView(R.id.private_role_container)
    lateinit var mPrivateRoleContainer: ConstraintLayout

    @BindView(R.id.private_sector_container)
    lateinit var mPrivateSectorContainer: ConstraintLayout

    @BindView(R.id.category_container)
    lateinit var mCategoryContainer: ConstraintLayout

    @BindView(R.id.job_details_container)
    lateinit var mJobDetailsContainer: ConstraintLayout

    @BindView(R.id.company_container)
    lateinit var mCompanyContainer: ConstraintLayout

    @BindView(R.id.trainer_container)
    lateinit var mTrainerContainer: ConstraintLayout

    @BindView(R.id.student_container)
    lateinit var mStudentContainer: ConstraintLayout

    /**
     * Upload area whose visibility is set by most radio listeners, so its final state depends on
     * which listener fired last.
     */
    @BindView(R.id.upload_container)
    lateinit var mUploadContainer: ConstraintLayout

    /**
     * Stays disabled until the terms link in mTVTerms is tapped; tapOnTermsAndAttachment copies
     * its state into isReadyToSubmit.
     */
    @BindView(R.id.fsp_terms_and_conditions)
    lateinit var mTermsAppCompatCheckBox: AppCompatCheckBox

    @BindView(R.id.fsp_terms_and_conditions_label)
    lateinit var mTVTerms: AppCompatTextView

    @BindView(R.id.tv_fsp_student_job_offer_label)
    lateinit var mTVStudentJobOfferLabel: AppCompatTextView

    @BindString(R.string.fsp_terms_and_conditions)
    lateinit var mStringFspTermsConditions: String

    @BindString(R.string.fsp_terms_and_conditions_url)
    lateinit var mStringFspTermsConditionsURl: String

    @BindView(R.id.upload_photo_title_label)
    lateinit var mUploadPhotoTitleLabel: AppCompatTextView

    /**
     * Preview slot: it shows a decoded bitmap or a loaded URL for image proofs and
     * mPDFTypeDrawable for any other type.
     */
    @BindView(R.id.fsp_upload_attachment)
    lateinit var mUploadAttachment: AppCompatImageView

    @BindView(R.id.upload_divider_attachment)
    lateinit var mUploadAttachmentDivider: View

    @BindView(R.id.fsp_upload_attachment_label)
    lateinit var mUploadAttachmentName: AppCompatTextView

    @BindView(R.id.upload_divider_hint)
    lateinit var mUploadHintDivider: View

    @BindView(R.id.btn_upload)
    lateinit var mUploadButton: MaterialButton

    @BindView(R.id.fsp_terms_error_msg)
    lateinit var mTermsErrorMsg: AppCompatTextView

    @BindString(R.string.fsp_terms_error_msg)
    lateinit var mStringFspTermsErrorMsg: String

    /**
     * Spinner toggled together with the Next button by showLoading and hideLoading.
     */
    @BindView(R.id.pb_otherDetails_nextProgress)
    lateinit var mProgressNextButton: ProgressBar

    @BindString(R.string.next_button_text)
    lateinit var mStringNext: String

    @BindView(R.id.et_fsp_select_technology)
    lateinit var mETTrainerSelectTechnology: AppCompatEditText

    @BindView(R.id.et_fsp_select_lead_center)
    lateinit var mETTrainerSelectLeadCenter: AppCompatEditText

    @BindView(R.id.et_fsp_select_co_lead_center)
    lateinit var mETTrainerSelectCoLeadCenter: AppCompatEditText

    @BindView(R.id.et_select_job_type)
    lateinit var mETSelectJobType: AppCompatEditText

    @BindView(R.id.et_designation_name)
    lateinit var mEtDesignationName: AppCompatEditText

    /**
     * Employee joining date, written by showStartDate as dd-MM-yyyy and parsed back by
     * onClickDateOfEmployeeJoiningLetter.
     */
    @BindView(R.id.et_joining_date_name)
    lateinit var mEtJoiningDateName: AppCompatEditText

    @BindView(R.id.et_student_company_name)
    lateinit var mEtStudentCompanyName: AppCompatEditText

    @BindView(R.id.et_student_designation_name)
    lateinit var mEtStudentDesignationName: AppCompatEditText

    /**
     * Student joining date and offer-letter date use the same dd-MM-yyyy text, written by
     * showEndDate and showExpiryDate.
     */
    @BindView(R.id.et_student_joining_date_name)
    lateinit var mEtStudentJoiningDateName: AppCompatEditText

    @BindView(R.id.et_student_offer_letter_date_name)
    lateinit var mEtStudentOfferLetterDateName: AppCompatEditText

    @BindView(R.id.first_screen_title)
    lateinit var mFirstScreenTitle: AppCompatTextView

    @BindView(R.id.upload_error)
    lateinit var mUploadErrorMsg: AppCompatTextView

    @BindView(R.id.qualification_error)
    lateinit var mQualificationErrorMsg: AppCompatTextView

    @BindView(R.id.course_error)
    lateinit var mCourseErrorMsg: AppCompatTextView

    @BindView(R.id.university_error)
    lateinit var mUniversityErrorMsg: AppCompatTextView

    @BindView(R.id.employer_error)
    lateinit var mEmployerErrorMsg: AppCompatTextView

    @BindView(R.id.designantion_error)
    lateinit var mDesignationErrorMsg: AppCompatTextView

    @BindView(R.id.joining_date_error)
    lateinit var mJoiningDateErrorMsg: AppCompatTextView

    @BindView(R.id.trainer_category_error)
    lateinit var mTrainerCategoryErrorMsg: AppCompatTextView

    @BindView(R.id.technology_error)
    lateinit var mTechnologyErrorMsg: AppCompatTextView

    @BindView(R.id.center_error)
    lateinit var mLeadCenterErrorMsg: AppCompatTextView

    @BindView(R.id.co_center_error)
    lateinit var mCoLeadCenterErrorMsg: AppCompatTextView

    @BindView(R.id.student_company_error)
    lateinit var mStudentCompanyErrorMsg: AppCompatTextView

    @BindView(R.id.student_designation_date_error)
    lateinit var mStudentDesignationErrorMsg: AppCompatTextView

    @BindView(R.id.student_joining_date_error)
    lateinit var mStudentJoiningDateErrorMsg: AppCompatTextView

    @BindView(R.id.student_offer_date_error)
    lateinit var mStudentOfferDateErrorMsg: AppCompatTextView

    @BindView(R.id.job_type_error)
    lateinit var mJobTypeErrorMsg: AppCompatTextView

    /**
     * Tinted with accentColor in updateSubmitButton before it becomes the Next background.
     */
    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableButtonBackground: Drawable

    @BindDrawable(R.drawable.button_deactive_state_rounded_corner)
    lateinit var mDrawableDeavtiveButtonBackground: Drawable

    @BindColor(R.color.onBoarding_inactive_background_v2)
    @JvmField
    var mColorInActiveColor: Int = 0

    @BindColor(R.color.text_color_v2)
    @JvmField
    var mColorActiveColor: Int = 0

    /**
     * Unchecked tint for tintRadioButton and tintCheckBox; the checked tint is accentColor.
     */
    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mColorTextSecondary: Int = 0

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mColorTextPrimary: Int = 0

    @BindColor(R.color.white)
    @JvmField
    var mColorWhite: Int = 0

    @BindColor(R.color.red_cinnabar)
    @JvmField
    var mColorRed: Int = 0

    @BindString(R.string.select_text)
    lateinit var mStringSelectNoAstrix: String

    /**
     * Injected in initializeCommon through FspRegistrationComponent; hasPresenter tests
     * isInitialized before attachView and in onDestroyView.
     */
    @Inject
    lateinit var mPresenter: FspSelfDeclarationPresenter

    @BindString(R.string.something_went_wrong_error_message)
    lateinit var mStringSomethingWenWrong: String

    /**
     * Registered in onStart and unregistered in onDestroyView; onEventMainThread is its subscriber
     * method.
     */
    @Inject
    lateinit var mEventBus: EventBus

    /**
     * This label and the two below are the upload popup options, added by refreshUploadOptions in
     * the order camera, gallery, files.
     */
    @BindString(R.string.post_insight_files)
    lateinit var mFilesLabel: String

    @BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String

    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String

    /**
     * Shown by handleSelectedFile and attachJobProof when a file is 2 MB or larger.
     */
    @BindString(R.string.two_mb_maximum_image_size_crossed_message)
    lateinit var mMaxSizeCrossedMessage: String

    /**
     * Shown by handleSelectedFile when the picked file's MIME type does not contain "pdf".
     */
    @BindString(R.string.only_image_pdf_message)
    lateinit var mPdfFileValidationMessage: String

    @BindDrawable(R.drawable.ic_file_pdf)
    lateinit var mPDFTypeDrawable: Drawable

    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String

    /**
     * Shown when an upload broadcast reports anything other than "complete", and when
     * handleSelectedFile throws.
     */
    @BindString(R.string.some_thing_wrong_message)
    lateinit var mUploadFailureMessage: String

    private var mCategoryBottomSheetDialog: FspCategoryBottomSheetDialog? = null
    private var mTechnologyBottomSheetDialog: FspTechnologyBottomSheetDialog? = null
    private var mAdditionalInfoBottomSheetDialog: AdditionalInfoBottomSheetDialog? = null
    private var mCenterBottomSheetDialog: FspCenterBottomSheetDialog? = null
    private var mCategoryList: List<FspCategoryInfo>? = null
    private var mTechnologyList: List<FspCategoryInfo>? = null
    private var mJobCategoryList: List<FspCategoryInfo>? = null
    private var mResourceCenterList: List<FspResourceCenter>? = null
    private var mSelectedTechnology: String? = null
    /**
     * Holds the chosen co-lead center text. The center sheet listener sets it, picking a
     * technology or a lead center clears it to empty, and it is the preselected item when the
     * co-lead sheet is rebuilt.
     */
    private var mSelectedLeadCenter: String? = null
    private var mSelectedCoLeadCenter: String? = null
    private var mSelectedJobType: String? = null
    private var mSelectedQualification: String? = null
    private var mUploadedFileUrl: String? = null
    private var mPostEligibilityDetails: PostFspEligibilityDetails? = null
    private var mEligibilityDetails: FspEligibilityDetailsModel? = null
    private var mFilestack: Filestack? = null
    private var mContext: Context? = null
    private var mSelectedEmployedPreviously: Int = 0
    private var mUnbinder: Unbinder? = null
    private var mSelectedEmployeeCategory: Int = 0
    private var mListener: FspDeclarationListener? = null
    private var mIsEligible: Boolean = false
    private var mOrganization: Organization? = null
    private var mUser: User? = null
    private var mSessionManager: SessionManagerService? = null
    private var mSelectedJobSector: Int = 0
    private var mAccessToken: String? = null
    private var mSelectedPrivateCategory: Int = 0
    private var mIsTrainer: Boolean = false
    private var mSelectedPrivateRole: Int = 0
    private var mCalendar: Calendar? = null
    private var mSelectedStudentIntern: Int = 0
    private var mJoiningDateCalendar: Calendar? = null
    private var mStudentJoiningDateCalendar: Calendar? = null
    private var mSelectedStudentJobOffer: Int = 0
    private var mOfferLetterDateCalendar: Calendar? = null
    private var mSelectedTrainerCategory: Int = 0
    private var mIsStudent: Boolean = false
    private var mJoiningDateSetListener: DatePickerDialog.OnDateSetListener? = null
    private var mIsEmployed: Boolean = false
    private var mStudentJoiningDateSetListener: DatePickerDialog.OnDateSetListener? = null
    /**
     * Tracks an upload that is still in progress.
     */
    private var mIsUploading: Boolean = false
    private var mOfferLetterDateSetListener: DatePickerDialog.OnDateSetListener? = null
    private var mUploadPopupAdapter: UploadPopupAdapter? = null
    private var mUploadBottomSheetDialog: BottomSheetDialog? = null
    private var mUploadOptions: List<String>? = null
    private var mUploadOptionIcons: List<Int>? = null
    private var mFspInfo: FspInfoModel? = null
    private var mIsGovernmentJob: Boolean? = null
    private var mIsPrivateJob: Boolean? = null
    private var mIsInternship: Boolean? = null
    private var mAttachmentList: ArrayList<String> = ArrayList()


    companion object {

        // Takes no arguments: every input comes from the host activity through
        // FspDeclarationListener in onCreate.
        fun newInstance(): FspDeclarationFragment {
            return FspDeclarationFragment()
        }
    }

    /**
     * Contract the host activity must implement. onCreate only picks it up by casting the
     * activity, and the back, close and not-eligible-dialog handlers dereference it with !!.
     */
    interface FspDeclarationListener {

        /**
         * onCreate reads each getter once and caches the results in fields, so later changes in
         * the host are not seen; getSelectionLimit's value becomes applicantType.
         */
        fun getAccessToken(): String?

        fun getSessionManager(): SessionManagerService?

        fun getSelectionLimit(): Int

        fun getUser(): User?

        fun getOrganization(): Organization?

        fun closeActivity()

        /**
         * Invoked by the back arrow handler.
         */
        fun navigateBack()

        /**
         * Called by handleEligibilityResponse when the posted details come back marked as a
         * beneficiary.
         */
        fun onDeclarationDone()

        /**
         * Saved details from an earlier submission, stored in eligibilityDetails2; they prefill a
         * section only when their applicantType label matches it.
         */
        fun getEligibilityDetails(): FspEligibilityDetailsModel?

        fun openAttachmentPicker(selectedOption: String?, isNeedToHideVideoFromGallery: Boolean, isSelectVideoFromGallery: Boolean)
    }

  // .2 read the bound views under these names: each is the same view as its m* field.
  val qualificationEdt: AppCompatEditText get() = mETQualificationName

  val universityEdt: AppCompatEditText get() = mEtUniversityName

  val courseEdt: AppCompatEditText get() = mEtCourseName

  val selectJobTypeEdt: AppCompatEditText get() = mETSelectJobType

  val employerEdt: AppCompatEditText get() = mEtEmployerName

  val designationEdt: AppCompatEditText get() = mEtDesignationName

  val joiningDateEdt: AppCompatEditText get() = mEtJoiningDateName

  @BindView(R.id.formal_qualification_tv)
  lateinit var formalQualificationTv: AppCompatTextView

  val qualificationErrorMsg: AppCompatTextView get() = mQualificationErrorMsg

  val universityErrorMsg: AppCompatTextView get() = mUniversityErrorMsg

  val jobTypeErrorMsg: AppCompatTextView get() = mJobTypeErrorMsg

  val employerErrorMsg: AppCompatTextView get() = mEmployerErrorMsg

  val designationErrorMsg: AppCompatTextView get() = mDesignationErrorMsg

  val joiningDateErrorMsg: AppCompatTextView get() = mJoiningDateErrorMsg

  val courseErrorMsg: AppCompatTextView get() = mCourseErrorMsg

  val trainerCategoryErrorMsg: AppCompatTextView get() = mTrainerCategoryErrorMsg

  val trainerSelectTechnology: AppCompatEditText get() = mETTrainerSelectTechnology

  val trainerSelectTechnologyErrorMsg: AppCompatTextView get() = mTechnologyErrorMsg

  val trainerSelectLeadCenter: AppCompatEditText get() = mETTrainerSelectLeadCenter

  val trainerSelectCoLeadCenter: AppCompatEditText get() = mETTrainerSelectCoLeadCenter

  val trainerLeadCenterErrorMsg: AppCompatTextView get() = mLeadCenterErrorMsg

  val trainerCoLeadCenterErrorMsg: AppCompatTextView get() = mCoLeadCenterErrorMsg

  @BindView(R.id.designation_select_rv)
  lateinit var designationSelectRv: RecyclerView

  @BindView(R.id.upload)
  lateinit var uploadBtn: AppCompatImageView

  @BindView(R.id.nature_of_role_select_rv)
  lateinit var natureOfRoleSelectRv: RecyclerView

  val termsErrorMessage: AppCompatTextView get() = mTermsErrorMsg

  /**
   * Its alpha follows isReadyToSubmitChkBox: 1.0 when checked, 0.4 when not.
   */
  @BindView(R.id.submit_btn)
  lateinit var submitBtn: AppCompatTextView

  @BindView(R.id.declaration_chk_box_txt)
  lateinit var declarationChkBoxTxt: AppCompatTextView

  /**
   * isDeclarationCheckedChange copies its checked state into isReadyToSubmit, which each validator
   * checks last.
   */
  @BindView(R.id.chk_box_txt)
  lateinit var isReadyToSubmitChkBox: CheckBox

  /**
   * Request body, rebuilt from scratch by each validateDeclaration call and filled step by step by
   * the validators; onClickNext posts it only when validation returns true.
   */
  private var eligibilityDetails: PostFspEligibilityDetails? = null

  /**
   * Co-lead center sheet. It is rebuilt when a technology is picked and when the co-lead field is
   * tapped, and onClickCoLeadCenter shows it (doing nothing while it is null).
   */
  private var centerBottomSheet: FspCenterBottomSheetDialog? = null

    /**
     * These three lists are filled by populateCategoryLists from the FspInfoModel;
     * validateDeclaration and validateEmploymentDetails map a picked title back to its id through
     * them.
     */
    private var qualificationCategories: MutableList<FspCategoryInfo>? = null

    private var governmentJobCategories: MutableList<FspCategoryInfo>? = null

    private var privateJobCategories: MutableList<FspCategoryInfo>? = null

  /**
   * Title of the qualification last chosen or prefilled; it is passed as the preselected item each
   * time the qualification sheet is rebuilt.
   */
  private var selectedQualification: String? = null

  /**
   * Title last picked in the private job-type sheet. govtJobType keeps the government one, so
   * switching sector keeps each sheet's own preselection even though the shared text field is
   * cleared.
   */
  private var privateJobType: String? = null

  /**
   * Technology chosen in the technology sheet or prefilled from the saved resource center;
   * openCoLeadCenterListBottomSheet uses it to find that technology's centers.
   */
  private var selectedTechnology: String? = null

  /**
   * The uploaded proof. It is set from the upload broadcast or prefilled from saved details, reset
   * to null when a section has no matching saved details, and required by validateDeclarationForm
   * and validateEmploymentDetails.
   */
  private var jobProofFile: Filestack? = null

  private var context: Context? = null

  private var unbinder: Unbinder? = null

  /**
   * Value 0–3 that selects the section and its validator. It starts as the host's
   * getSelectionLimit value and is rewritten by showApplicantTypeFields.
   */
  private var applicantType: Int = 0

  /**
   * True while the intern-yes button is checked; validateInternOrJobOffer then sends the student
   * form through validateDeclarationForm.
   */
  private var isIntern: Boolean = false

  private var organization: Organization? = null

  private var user: User? = null

  /**
   * Set to 1 by the government-sector button and 0 by the private one. The default 0 is treated as
   * private until a button is checked.
   */
  private var jobSector: Int = 0

  /**
   * 0 when rbtn_fsp_government_category is checked, 1 for rbtn_fsp_contractual_category; recorded
   * only for jobSector 1.
   */
  private var govtJobCategory: Int = 0

  private var isDataLoaded: Boolean = false

  /**
   * 0 for the self-employed button, 1 for salaried; 1 routes a private applicant through the full
   * employment details.
   */
  private var privateJobCategory: Int = 0

  /**
   * 0 for the rbtn_fsp_private_role_ites button, 1 for rbtn_fsp_private_role_non_ites; written to
   * the request only for self-employed private applicants.
   */
  private var natureOfRole: Int = 0

  /**
   * Backs the student joining date picked through joiningDateListener.
   */
  private var calendar2: Calendar? = null

  /**
   * Nullable, but it starts false and is only assigned non-null checkbox states, so the
   * validators' !! reads hold.
   */
  private var isReadyToSubmit: Boolean? = false

  /**
   * Set to the row position picked in the center sheet, or to the saved center's id in
   * fillFormFromModel2; validateTrainerDetails copies it into the request.
   */
  private var resourceCenterId: Int = 0

  /**
   * Trainer category as 0, 1 or 2 from the trainer radio group; sent as trainerCategory.
   */
  private var selectedDesignationIndex: Int = 0

  /**
   * Becomes true once any trainer-category button is checked and is never set back to false;
   * validateTrainerDetails copies selectedDesignationIndex only when it is true.
   */
  private var isExpiryDateSet: Boolean = false

  /**
   * Date listeners: startDateListener fills the employee joining date and endDateListener the
   * offer-letter date. Each writes its own calendar and then reformats the matching field.
   */
  private var startDateListener: DatePickerDialog.OnDateSetListener? = null

  private var endDateListener: DatePickerDialog.OnDateSetListener? = null

  private var uploadPopupAdapter: UploadPopupAdapter? = null

  /**
   * Upload popup; isDialogShowing and onOptionClicked read its isShowing.
   */
  private var bottomSheetDialog: BottomSheetDialog? = null

    /**
     * Option labels and icon ids for the upload popup, kept at equal length and in matching order
     * by refreshUploadOptions; onOptionClicked reads the label at the tapped position.
     */
    private var popupItems: MutableList<String>? = null

    private var popupIcons: MutableList<Int?>? = null

  /**
   * Nullable, but it starts false and only receives true or false from the job-offer group, so the
   * !! reads hold.
   */
  private var haveJobOffer: Boolean? = false

  /**
   * Set by the previously-employed group (true for yes, false for no); the type-2 validator
   * branches on it and copies it into isPreviouslyEmployed.
   */
  private var isDeclarationChecked: Boolean? = false

  /**
   * Holds the lead-center choices. Each technology pick replaces it with a one-item list holding
   * that center's leadCenter, and both lead-center sheet builders take it as their item list.
   */
  private var uploadedFileNames = ArrayList<String>()

  /**
   * Handles the local upload broadcasts. A FileLink extra becomes jobProofFile, the status decides
   * whether a failure message appears, and loading ends on every broadcast.
   */
  private val uploadReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      val status = intent.getStringExtra("status")
      val selection: Selection? = intent
          .getParcelableExtra("selection")
      // as? yields null for a missing extra or one of another type, and the storing step is then
      // skipped.
      val fileLink =
          (intent.getSerializableExtra("fileLink") as? FileLink)
      if (isNotNull(fileLink)) {
        // Combines the original selection and the returned link into the proof that the validators
        // later require.
        jobProofFile = CardCreateExtensionUtil.createFilestack(selection, fileLink)
        val url = FilestackUtil.getFileUrl(
            this@FspDeclarationFragment.context,
            fileLink!!.handle, user
        )
        // An empty URL skips the presenter request, but the proof stays stored.
        if (url.isNotEmptyString()) {
          mPresenter.loadFileStack(url)
        }
        // Guards the lateinit error label so a broadcast that arrives while the views are not
        // bound does not throw.
        if (::mUploadErrorMsg.isInitialized) {
          mUploadErrorMsg.visibility = View.GONE
        }
      }
      // Any status other than "complete" (case-insensitive), including a missing one, counts as
      // failure. The message is shown and the attachment fragment removed, even if a fileLink was
      // stored just above.
      if (status == null || !status.equals("complete", true)) {
        showMessage(mUploadFailureMessage)
        removeOnAttachment()
      }
      // Runs for every broadcast, success or not, re-enabling Next after handleSelectedFile or
      // attachJobProof disabled it.
      hideLoading()
    }
  }

  private val mTechnologyBottomSheetListener =
      object : FspTechnologyBottomSheetDialog.FspTechnologyBottomSheetDialogListener {
        // Picking a technology invalidates the levels below it: lead and co-lead fields and their
        // stored values are cleared before the new center's data is loaded.
        override fun onItemSelected(position: Int, fspResourceCenter: FspResourceCenter) {
          trainerSelectTechnology.setText(fspResourceCenter.technology)
          trainerSelectLeadCenter.setText("")
          trainerSelectCoLeadCenter.setText("")
          selectedTechnology = fspResourceCenter.technology
          leadCenter = ""
          mSelectedLeadCenter = ""
          // After this the list holds exactly one entry, the picked center's leadCenter, which
          // becomes the only lead-center choice; the !! throws when the picked center has no
          // leadCenter.
          uploadedFileNames = ArrayList()
          uploadedFileNames.add(fspResourceCenter.leadCenter!!)
          // The co-lead sheet is rebuilt from this center's centers right away, so
          // onClickCoLeadCenter can show it without another lookup; mUploadedFileUrl is passed as
          // its preselected item.
          centerBottomSheet = FspCenterBottomSheetDialog(
              context,
              fspResourceCenter.centers, mStringSelectNoAstrix, mUploadedFileUrl,
              mCenterBottomSheetListener
          )
          technologyBottomSheet?.dismiss()
        }
      }

  private val mLeadBottomSheetListener =
      object : AdditionalInfoBottomSheetDialog.AdditionalInfoBottomSheetDialogListener {
        // A new lead center clears the co-lead text and mSelectedLeadCenter so a co-lead chosen
        // under the previous lead is not kept; leadCenter becomes the preselected item next time.
        override fun onItemSelected(position: Int, selectedText: String) {
          trainerSelectLeadCenter.setText(selectedText)
          trainerSelectCoLeadCenter.setText("")
          mSelectedLeadCenter = ""
          leadCenter = selectedText
          additionalInfoBottomSheet?.dismiss()
        }
      }

  private val mCenterBottomSheetListener =
      object : FspCenterBottomSheetDialog.FspCenterBottomSheetDialogListener {
        // The row position becomes resourceCenterId; for example, choosing the third row stores 2,
        // which validateTrainerDetails later sends.
        override fun onItemSelected(position: Int, selectedText: String) {
          trainerSelectCoLeadCenter.setText(selectedText)
          mSelectedLeadCenter = selectedText
          resourceCenterId = position
          centerBottomSheet?.dismissSheet()
        }
      }

  private val centerBottomSheetDialog: FspCenterBottomSheetDialog?
    get() {
      return centerBottomSheet
    }

  /**
   * Stores only the title; validateDeclaration maps it to an id when Next is tapped.
   */
  private val mQualificationBottomSheetListener =
      object : FspCategoryBottomSheetDialog.FspCategoryBottomSheetDialogListener {
        override fun onItemSelected(position: Int, selectedText: String) {
          qualificationEdt.setText(selectedText)
          selectedQualification = selectedText
          categoryBottomSheet?.dismissSheet()
        }
      }

  /**
   * The government and private callbacks share selectJobTypeEdt but store the title in separate
   * fields, and both clear the job-type error.
   */
  private val mGovernmentJobBottomSheetListener =
      object : FspCategoryBottomSheetDialog.FspCategoryBottomSheetDialogListener {
        override fun onItemSelected(position: Int, selectedText: String) {
          selectJobTypeEdt.setText(selectedText)
          govtJobType = selectedText
          jobTypeErrorMsg.visibility = View.GONE
          categoryBottomSheet?.dismissSheet()
        }
      }

  private val mPrivateJobBottomSheetListener =
      object : FspCategoryBottomSheetDialog.FspCategoryBottomSheetDialogListener {
        override fun onItemSelected(position: Int, selectedText: String) {
          selectJobTypeEdt.setText(selectedText)
          privateJobType = selectedText
          jobTypeErrorMsg.visibility = View.GONE
          categoryBottomSheet?.dismissSheet()
        }
      }

  private val isPreviousEmploymentValid: Boolean
    get() {
      if (haveJobOffer!!) {
        if (validateEmploymentDetails(jobSector)) {
          return true
        } else {
          return false
        }
      } else {
        if (isReadyToSubmit!!) {
          return true
        } else {
          termsErrorMessage.visibility = View.VISIBLE
          return false
        }

      }
    }

  @OnClick(R.id.qualification_edt)
  internal fun openQualificationSheet() {
    val bottomSheet = FspCategoryBottomSheetDialog(
        getFragmentContext(),
        qualificationCategories, mStringSelectNoAstrix, selectedQualification, mQualificationBottomSheetListener
    )
  }

  // The job sector chosen in the sector radio group, by its label; null while none is checked.
  private val selectedOption: String? get() = view?.findViewById<RadioButton>(mRadioGroupJobSector.checkedRadioButtonId)?.text?.toString()

  /**
   * Acts only for applicant type 1 and only once a sector button is checked. A checked label equal
   * (ignoring case) to the first entry of fsp_employment_sector_arr selects the private categories
   * and privateJobType; any other label selects the government ones.
   */
  @OnClick(R.id.select_job_type_edt)
  internal fun openJobTypeSheet() {
    if (applicantType == 1) {
      if (!isNotNull(selectedOption)) {
        return
      }
      if (selectedOption.equals(
              resources.getStringArray(R.array.fsp_employment_sector_arr)[0],
              ignoreCase = true
          )
      ) {
        categoryBottomSheet =
            FspCategoryBottomSheetDialog(
                getFragmentContext(),
                privateJobCategories, mStringSelectNoAstrix, privateJobType, mPrivateJobBottomSheetListener
            )
      } else {
        categoryBottomSheet =
            FspCategoryBottomSheetDialog(
                getFragmentContext(),
                governmentJobCategories, mStringSelectNoAstrix, govtJobType, mGovernmentJobBottomSheetListener
            )
      }
    }
  }

  @OnClick(R.id.select_technology_edt)
  fun openTechnologyBottomSheet() {
    // Lists every resource center with selectedTechnology preselected; the type is set to the
    // co-lead-center role constant after construction.
    technologyBottomSheet =
        FspTechnologyBottomSheetDialog(getFragmentContext(), resourceCenters, mStringSelectNoAstrix, selectedTechnology, mTechnologyBottomSheetListener)
    technologyBottomSheet!!.type = Constants.FspUserRole.FSP_CO_LEAD_CENTER
  }

  @OnClick(R.id.select_lead_center_edt)
  fun openLeadCenterListBottomSheet() {
    // The choices come from uploadedFileNames, which is empty until a technology has been picked;
    // the current field text is the preselected item.
    additionalInfoBottomSheet =
        AdditionalInfoBottomSheetDialog(
            getFragmentContext(), uploadedFileNames,
            mStringSelectNoAstrix, trainerSelectLeadCenter.text!!.toString(), mLeadBottomSheetListener
        )
    additionalInfoBottomSheet!!.title = Constants.FspConstants.LEAD_CENTER
  }

  @OnClick(R.id.select_co_lead_center_edt)
  fun openCoLeadCenterListBottomSheet() {
    // A previous co-lead sheet is dismissed before being replaced, so it does not stay open behind
    // the new one.
    if (isNotNull(centerBottomSheetDialog)) {
      centerBottomSheetDialog!!.dismissSheet()
    }
    centerBottomSheet =
        FspCenterBottomSheetDialog(
            getFragmentContext(), resourceCenters?.firstOrNull { it.technology == selectedTechnology }?.centers,
            mStringSelectNoAstrix, mSelectedLeadCenter, mCenterBottomSheetListener
        )
    centerBottomSheet!!.type = Constants.FspUserRole.FSP_CO_LEAD_CENTER
  }

  /**
   * The upload_btn and upload views both open the same popup.
   */
  @OnClick(R.id.upload_btn)
  internal fun showPopup() {
    showUploadPopup()
  }

  @OnClick(R.id.upload)
  internal fun upload() {
    showUploadPopup()
  }

  /**
   * Inflates the popup layout, lays its options out three per row and shows them in a
   * BottomSheetDialog; each call creates a new adapter and dialog that replace the previous ones.
   */
  private fun showUploadPopup() {
    val layoutInflater =
        (if (context == null) null else context!!
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE)) as LayoutInflater
    val fileStackLayout = layoutInflater.inflate(R.layout.file_stack_pop_layout, null)
    val popupRv = fileStackLayout.findViewById<RecyclerView>(R.id.popup_rv)
    popupRv.layoutManager = GridLayoutManager(context, 3)

    // The fragment passes itself as the adapter's listener, and the adapter shows the same
    // popupItems and popupIcons lists that refreshUploadOptions fills.
    uploadPopupAdapter = UploadPopupAdapter(context, popupItems, popupIcons)
    uploadPopupAdapter!!.setListener(this)
    popupRv.adapter = uploadPopupAdapter
    bottomSheetDialog = BottomSheetDialog(context!!)
    bottomSheetDialog?.setContentView(fileStackLayout)
    bottomSheetDialog?.show()
  }

  /**
   * Maps a popup position to a selection: 0 images, 1 videos, 2 audio, 3 documents, each with its
   * own progress type. Any other position starts the service with an empty list. An existing
   * attachment fragment is removed first, and the popup is dismissed after the service starts.
   */
  fun onPopupItemClicked(position: Int) {
    val selections = ArrayList<Selection>()
    removeOnAttachment()
    when (position) {
      3 -> {
        ProgressLoader.show(activity, Constants.Status.DOCUMENT)
        selections.add(
            Selection(
                "Documents", Constants.FileStack.APPLICATION_URL,
                Constants.FileStack.APPLICATION_URL, null
            )
        )
      }
      0 -> {
        ProgressLoader.show(activity, Constants.Status.IMAGE)
        selections.add(
            Selection(
                "Images", Constants.FileStack.IMAGE_URL,
                Constants.FileStack.IMAGE_URL, null
            )
        )
      }
      1 -> {
        ProgressLoader.show(activity, Constants.Status.VIDEO)
        selections.add(
            Selection(
                "Videos", Constants.FileStack.VIDEO_URL,
                Constants.FileStack.VIDEO_URL, null
            )
        )
      }
      2 -> {
        ProgressLoader.show(activity, Constants.Status.AUDIO)
        selections.add(
            Selection(
                "Audios", Constants.FileStack.AUDIO_URL,
                Constants.FileStack.AUDIO_URL, null
            )
        )
      }
      else -> {
      }
    }

    startUploadService(selections)
    bottomSheetDialog?.dismiss()
  }

  /**
   * Starts UploadService with the selections under the "selectionList" extra; context!! requires
   * the stored context. The fragment reacts to the upload through uploadReceiver.
   */
  private fun startUploadService(selections: ArrayList<Selection>) {
    val startServiceIntent: Intent
    startServiceIntent = Intent(context, UploadService::class.java)
    startServiceIntent.putExtra("selectionList", selections)
    context!!.startService(startServiceIntent)
  }

  @OnClick(R.id.share_tv)
  fun shareLink() {
  }

  /**
   * Checks the shared education fields in order (qualification, university, course), stopping at
   * the first empty one with focus and its error label, then hands off to the validator for
   * applicantType. The result tells onClickNext whether eligibilityDetails may be posted.
   */
  private fun validateDeclaration(): Boolean {
    // A fresh request on each attempt, so values from an earlier failed attempt or another
    // applicant type never carry over; isAcceptedGtc is set to true up front.
    eligibilityDetails = PostFspEligibilityDetails().apply {
      isAcceptedGtc = (true)
    }
    eligibilityDetails?.applicantType = applicantType

    if (qualificationEdt.text.isNullOrEmpty()) {
      qualificationEdt.requestFocus()
      qualificationErrorMsg.visibility = View.VISIBLE
      return false
    }
    // The selected title always comes from the category list, so a match is expected
    eligibilityDetails!!.educationalQualification = qualificationCategories!!
        .find { it.title == qualificationEdt.text?.toString() }!!.id

    // The text is trimmed before the blank test, so a university of only spaces counts as missing;
    // the stored value is the untrimmed text.
    if (isNull(universityEdt.text) || !PresentationUtility.isNonBlank(universityEdt.text.toString().trim())) {
      universityEdt.requestFocus()
      universityErrorMsg.visibility = View.VISIBLE
      return false
    }
    eligibilityDetails!!.nameOfInstitution = universityEdt.text?.toString()

    if (isNull(courseEdt.text) || !PresentationUtility.isNonBlank(courseEdt.text.toString().trim())) {
      courseEdt.requestFocus()
      courseErrorMsg.visibility = View.VISIBLE
      return false
    }
    eligibilityDetails!!.specialization = (courseEdt.text?.toString())

    // applicantType was just copied from the Int field, so the when always runs; any value outside
    // 0–3 returns true after only the shared education checks.
    if (eligibilityDetails!!.applicantType != null) {
      when (eligibilityDetails!!.applicantType) {
        0 -> return validateInternOrJobOffer()
        1 -> return validateEmploymentSector()
        2 -> return isPreviousEmploymentValid()
        3 -> return validateTrainerDetails()
        else -> return true
      }
    }
    return true
  }

  /**
   * Any toggle hides the terms error; the submit text dims to alpha 0.4 while unchecked and
   * returns to 1.0 when checked, and isReadyToSubmit copies the state.
   */
  @OnCheckedChanged(R.id.chk_box_txt)
  internal fun isDeclarationCheckedChange() {
    termsErrorMessage.visibility = View.GONE
    if (isReadyToSubmitChkBox.isChecked) {
      submitBtn.alpha = 1.0f
    } else {
      submitBtn.alpha = 0.4f
    }
    isReadyToSubmit = isReadyToSubmitChkBox.isChecked
  }

  /**
   * jobSector 1 records the sector and govtJobCategory, then the full employment details decide.
   * jobSector 0 with privateJobCategory 1 also uses the full details. jobSector 0 with
   * privateJobCategory 0 records natureOfRole and needs only the terms box, so no job type,
   * employer or proof is asked for. Any other jobSector falls through to the terms check.
   */
  private fun validateEmploymentSector(): Boolean {
    if (jobSector == 0) {
      eligibilityDetails?.jobSector = (jobSector)
      eligibilityDetails?.privateJobCategory = (privateJobCategory)
      if (privateJobCategory == 0) {
        eligibilityDetails?.natureOfRole = (natureOfRole)
      } else if (privateJobCategory == 1) {
        return validateEmploymentDetails(jobSector)
      }
    } else if (jobSector == 1) {
      eligibilityDetails?.jobSector = (jobSector)
      eligibilityDetails?.govtJobCategory = (govtJobCategory)
      return validateEmploymentDetails(jobSector)
    }
    if (isReadyToSubmit!!) {
      return true
    } else {
      termsErrorMessage.visibility = View.VISIBLE
      return false
    }
  }

  /**
   * An intern goes to validateDeclarationForm with only isIntern recorded. A non-intern with a job
   * offer goes there with both flags recorded. A non-intern without an offer records both flags
   * and needs only the terms box.
   */
  private fun validateInternOrJobOffer(): Boolean {
    if (isIntern) {
      eligibilityDetails?.isIntern = isIntern
      return validateDeclarationForm()
    } else if (isIntern || haveJobOffer!!) {
      eligibilityDetails?.isIntern = isIntern
      eligibilityDetails?.haveJobOffer = haveJobOffer
      return validateDeclarationForm()
    } else if (!haveJobOffer!!) {
      eligibilityDetails?.isIntern = isIntern
      eligibilityDetails?.haveJobOffer = haveJobOffer
    }
    if (isReadyToSubmit!!) {
      return true
    } else {
      termsErrorMessage.visibility = View.VISIBLE
      return false
    }
  }

  /**
   * Company, designation, joining date and offer-letter date must each be non-blank, in that
   * order. The first missing one gets focus, its error label and a shared status message.
   */
  private fun validateDeclarationForm(): Boolean {

    if (!isNotNull(mEtStudentCompanyName.text) || !mEtStudentCompanyName.text.toString().nonBlank()) {
      mEtStudentCompanyName.requestFocus()
      mStudentCompanyErrorMsg.visibility = View.VISIBLE
      forwardStatus("Please fill your employment information")
      return false
    }
    if (!isNotNull(mEtStudentDesignationName.text) || !mEtStudentDesignationName.text.toString().nonBlank()) {
      mEtStudentDesignationName.requestFocus()
      mStudentDesignationErrorMsg.visibility = View.VISIBLE
      forwardStatus("Please fill your employment information")
      return false
    }
    if (!isNotNull(mEtStudentJoiningDateName.text) || !mEtStudentJoiningDateName.text.toString().nonBlank()) {
      mEtStudentJoiningDateName.requestFocus()
      mStudentJoiningDateErrorMsg.visibility = View.VISIBLE
      forwardStatus("Please fill your employment information")
      return false
    }
    if (!isNotNull(mEtStudentOfferLetterDateName.text) || !mEtStudentOfferLetterDateName.text.toString().nonBlank()) {
      mEtStudentOfferLetterDateName.requestFocus()
      mStudentOfferDateErrorMsg.visibility = View.VISIBLE
      forwardStatus("Please fill your employment information")
      return false
    }
    // Without a proof the upload error and the status message appear and validation stops before
    // the terms check.
    if (isNotNull(jobProofFile)) {
      eligibilityDetails!!.jobProof = (jobProofFile)
    } else {
      mUploadErrorMsg.visibility = View.VISIBLE
      forwardStatus("Please fill your employment information")
      return false
    }

    // The terms checkbox is the last gate, reached only after every field above has passed.
    if (isReadyToSubmit!!) {
      return true
    } else {
      termsErrorMessage.visibility = View.VISIBLE
      return false
    }
  }

  /**
   * Technology, lead center and co-lead center must be non-blank in that order. The center's
   * resourceCenterId is then copied, and selectedDesignationIndex too when a category was picked,
   * before the terms check.
   */
  private fun validateTrainerDetails(): Boolean {
    if (isExpiryDateSet) {
      eligibilityDetails!!.trainerCategory = (selectedDesignationIndex)
    } else {
      trainerCategoryErrorMsg.visibility = View.VISIBLE
    }
    if (isNull(trainerSelectTechnology.text) || !PresentationUtility.isNonBlank(trainerSelectTechnology.text.toString().trim())) {
      trainerSelectTechnology.requestFocus()
      trainerSelectTechnologyErrorMsg.visibility = View.VISIBLE
      return false
    }

    if (isNull(trainerSelectLeadCenter.text) || !PresentationUtility.isNonBlank(trainerSelectLeadCenter.text.toString().trim())) {
      trainerSelectLeadCenter.requestFocus()
      trainerLeadCenterErrorMsg.visibility = View.VISIBLE
      return false
    }

    if (isNull(trainerSelectCoLeadCenter.text) || !PresentationUtility.isNonBlank(trainerSelectCoLeadCenter.text.toString().trim())) {
      trainerSelectCoLeadCenter.requestFocus()
      trainerCoLeadCenterErrorMsg.visibility = View.VISIBLE
      return false
    }
    eligibilityDetails!!.resourceCenterId = resourceCenterId

    if (isReadyToSubmit!!) {
      return true
    } else {
      termsErrorMessage.visibility = View.VISIBLE
      return false
    }
  }

  /**
   * Checks job type, employer, designation and joining date in that order, then requires a proof
   * and the terms box. The jobSector parameter, not the field, chooses which list maps the
   * job-type title to an id.
   */
  private fun validateEmploymentDetails(jobSector: Int): Boolean {
    if (isNull(selectJobTypeEdt.text) || !PresentationUtility.isNonBlank(selectJobTypeEdt.text.toString().trim())) {
      selectJobTypeEdt.requestFocus()
      jobTypeErrorMsg.visibility = View.VISIBLE
      return false
    }

    // The selected title always comes from the category list, so a match is expected
    if (jobSector == 0) {
      // jobSector 0 looks the title up in privateJobCategories and fills privateJobType; every
      // other value uses governmentJobCategories and govtJobType, so a call with 1 fills only
      // govtJobType.
      eligibilityDetails!!.privateJobType = privateJobCategories!!
          .find { it.title == selectJobTypeEdt.text?.toString() }!!.id
    } else {
      eligibilityDetails!!.govtJobType = governmentJobCategories!!
          .find { it.title == selectJobTypeEdt.text?.toString() }!!.id
    }
    // Employer, designation and joining date follow one pattern: a trimmed blank check, focus and
    // error on failure, and otherwise the untrimmed text is copied into the request.
    if (isNull(employerEdt.text) || !PresentationUtility.isNonBlank(employerEdt.text.toString().trim())) {
      employerEdt.requestFocus()
      employerErrorMsg.visibility = View.VISIBLE
      return false
    }
    eligibilityDetails?.companyName = (employerEdt.text?.toString())
    if (isNull(designationEdt.text) || !PresentationUtility.isNonBlank(designationEdt.text.toString().trim())) {
      designationEdt.requestFocus()
      designationErrorMsg.visibility = View.VISIBLE
      return false
    }
    eligibilityDetails?.designation = (designationEdt.text?.toString())

    if (isNull(joiningDateEdt.text) || !PresentationUtility.isNonBlank(joiningDateEdt.text.toString().trim())) {
      joiningDateEdt.requestFocus()
      joiningDateErrorMsg.visibility = View.VISIBLE
      return false
    }
    eligibilityDetails?.dateOfJoining = (joiningDateEdt.text?.toString())
    // A missing proof shows the upload error (only when the label is bound) and returns false
    // before the terms check.
    if (isNotNull(jobProofFile)) {
      eligibilityDetails?.jobProof = (jobProofFile)
    } else {
      if (::mUploadErrorMsg.isInitialized) {
        mUploadErrorMsg.visibility = View.VISIBLE
      }
      return false
    }
    if (isReadyToSubmit!!) {

      return true
    } else {
      termsErrorMessage.visibility = View.VISIBLE
      return false
    }
  }

  /**
   * Shows the status text through showMessage; the student validator uses it for its shared
   * employment message.
   */
  fun forwardStatus(status: String) {
    showMessage(status)
  }

  /**
   * Removes the fragment tagged ATTACHMENT_FRAGMENT_TAG, if any. commit schedules the removal, so
   * it takes effect after this returns. Called before each popup upload and after a failed upload
   * broadcast.
   */
  fun removeOnAttachment() {
    val detatchedFragment = getFragmentManager()?.findFragmentByTag(
        Constants.FileStack.ATTACHMENT_FRAGMENT_TAG
    )
    if (detatchedFragment != null) {
      if (getFragmentManager() != null) {
        val fragmentTransaction = getFragmentManager()?.beginTransaction()
        fragmentTransaction?.remove(detatchedFragment)
        fragmentTransaction?.commit()
      }
    }
  }

  /**
   * Throws when the fragment is detached, because getContext() is then null; the sheet builders
   * that use it must run while attached.
   */
  fun getFragmentContext(): Context {
    return getContext()!!
  }

    /**
     * Resource centers from the FspInfoModel; the technology sheet lists them all, and the co-lead
     * sheet takes the centers of the one matching selectedTechnology.
     */
    private var resourceCenters: MutableList<FspResourceCenter>? = null

    private var coLeadCenter: String? = null

    /**
     * Set in onCreate from the organization's stored primary color. It tints Next, the radio
     * buttons, the terms checkbox and link, and the not-eligible dialog. It is 0, a fully
     * transparent color, until onCreate runs.
     */
    private var accentColor: Int = 0

    private var resourceCenterName: String? = null

    /**
     * Backs the employee joining date; the student pickers also take their default date from it,
     * and it caps the offer-letter date.
     */
    private var calendar: Calendar? = null

    /**
     * Backs the offer-letter date picked through endDateListener.
     */
    private var expiryDate: Calendar? = null

    /**
     * Listener for the student joining-date picker; it writes calendar2.
     */
    private var joiningDateListener: DatePickerDialog.OnDateSetListener? = null

    /**
     * Validator for applicant type 2. A yes to previous employment records it and defers to
     * validateEmploymentSector; a no records false and leaves only the terms box to decide,
     * showing the terms error when it is unchecked.
     */
    @JvmName("isPreviousEmploymentValidByDeclaration") // the property of the same name compiles to the same JVM name; the two must differ
    private fun isPreviousEmploymentValid(): Boolean {
        when {
            isDeclarationChecked!! -> {
                eligibilityDetails?.isPreviouslyEmployed = isDeclarationChecked
                return validateEmploymentSector()
            }

            !isDeclarationChecked!! -> {
                eligibilityDetails?.isPreviouslyEmployed = isDeclarationChecked
            }
        }
        when (isReadyToSubmit!!) {
            true -> return true
            else -> termsErrorMessage.visibility = View.VISIBLE
        }
        return false
    }

    /**
     * Listens on the local action com.filestack.android.BROADCAST_UPLOAD. It is called once per
     * onActivityCreated and undone in onDestroyView, so each view lifetime has one registration.
     */
    private fun registerUploadReceiver() {
        val intentFilter = IntentFilter("com.filestack.android.BROADCAST_UPLOAD")
        LocalBroadcastManager.getInstance(context!!).registerReceiver(uploadReceiver, intentFilter)
    }

    /**
     * Injects and attaches the presenter, requests the form information, builds the three date
     * listeners, wires every radio group, builds the terms link, tints the radio buttons and hides
     * the keyboard. It needs bound views, so it runs from onActivityCreated after onCreateView.
     */
    private fun initializeCommon() {
        // Injection must come first because submitDeclaration below reads the lateinit mPresenter.
        getComponent(FspRegistrationComponent::class.java).inject(this)
        if (hasPresenter()) mPresenter.attachView(this)

        // Empty lists mean a sheet opened before the form information arrives shows nothing
        // instead of receiving null.
        qualificationCategories = ArrayList<FspCategoryInfo>()
        governmentJobCategories = ArrayList<FspCategoryInfo>()
        privateJobCategories = ArrayList<FspCategoryInfo>()
        resourceCenters = ArrayList<FspResourceCenter>()

        // Asks the presenter for the form information; onFspInfoLoaded is the view method that
        // stores an FspInfoModel and rebuilds these lists.
        submitDeclaration()
        //---------------------------------------------------------Populate date----------------------------------------------------------
        calendar = Calendar.getInstance()
        calendar?.add(Calendar.YEAR, 0)
        // DatePickerDialog reports a 0-based month, the same base as Calendar.MONTH, so it is
        // stored unchanged; formatting with MM shows it 1-based.
        startDateListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            calendar?.set(Calendar.YEAR, year)
            calendar?.set(Calendar.MONTH, monthOfYear)
            calendar?.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            showStartDate()
        }

        // A separate calendar for each date field keeps the picked dates independent of one
        // another.
        calendar2 = Calendar.getInstance()
        joiningDateListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            calendar2?.set(Calendar.YEAR, year)
            calendar2?.set(Calendar.MONTH, monthOfYear)
            calendar2?.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            showEndDate()
        }

        expiryDate = Calendar.getInstance()
        endDateListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            expiryDate?.set(Calendar.YEAR, year)
            expiryDate?.set(Calendar.MONTH, monthOfYear)
            expiryDate?.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            showExpiryDate()
        }
        //---------------------------------------------------------RadioButtons setting----------------------------------------------------------
        mRadioGroupStudentIntern.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // Intern yes hides the job-offer question, shows company and upload, and switches
                // the upload label to the internship text; haveJobOffer keeps whatever value it
                // had.
                R.id.rbtn_fsp_student_intern_yes -> {
                    isIntern = true
                    mTVStudentJobOfferLabel.visibility = View.GONE
                    mRadioGroupStudentJobOffer.visibility = View.GONE
                    mCompanyContainer.visibility = View.VISIBLE
                    mUploadContainer.visibility = View.VISIBLE
                    mUploadPhotoTitleLabel.setText(mStringUploadIntership)
                }
                // Intern no shows the job-offer question and checks its yes button. If that button
                // was not already checked, the job-offer listener sets haveJobOffer true, so a
                // non-intern starts out treated as having an offer.
                R.id.rbtn_fsp_student_intern_no -> {
                    isIntern = false
                    mTVStudentJobOfferLabel.visibility = View.VISIBLE
                    mRadioGroupStudentJobOffer.visibility = View.VISIBLE
                    mCompanyContainer.visibility = View.VISIBLE
                    mUploadContainer.visibility = View.VISIBLE
                    mRadioButtonStudentJobOfferYes.isChecked = true
                    mUploadPhotoTitleLabel.setText(mStringStudentJobUpload)
                }
            }
        }

        // Yes shows the company and upload containers and no hides them; haveJobOffer follows the
        // choice.
        mRadioGroupStudentJobOffer.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbtn_fsp_student_job_offer_yes -> {
                    haveJobOffer = true
                    mCompanyContainer.visibility = View.VISIBLE
                    mUploadContainer.visibility = View.VISIBLE
                }
                R.id.rbtn_fsp_student_job_offer_no -> {
                    haveJobOffer = false
                    mCompanyContainer.visibility = View.GONE
                    mUploadContainer.visibility = View.GONE
                }
            }
        }

        // Government sets jobSector 1 and shows job details and upload. Private hides them and
        // checks self-employed, whose listener (on a change) shows the role container and checks
        // the first role button. Either choice empties the shared job-type field, because the two
        // sectors' titles come from different lists.
        mRadioGroupJobSector.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbtn_fsp_government_sector -> {
                    jobSector = 1
                    mPrivateSectorContainer.visibility = View.GONE
                    mGovernmentSectorContainer.visibility = View.VISIBLE
                    mJobDetailsContainer.visibility = View.VISIBLE
                    mUploadContainer.visibility = View.VISIBLE
                    mETSelectJobType.setText("")
                }
                R.id.rbtn_fsp_private_sector -> {
                    jobSector = 0
                    mPrivateSectorContainer.visibility = View.VISIBLE
                    mGovernmentSectorContainer.visibility = View.GONE
                    mJobDetailsContainer.visibility = View.GONE
                    mUploadContainer.visibility = View.GONE
                    mRadioButtonPrivateSelfEmployed.isChecked = true
                    mETSelectJobType.setText("")
                }
            }
        }

        // Self-employed shows the role container, hides job details and upload, and checks the
        // first role button; salaried hides the role container and brings job details and upload
        // back.
        mRadioGroupPrivateCategory.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbtn_fsp_private_self_employed -> {
                    privateJobCategory = 0
                    mPrivateRoleContainer.visibility = View.VISIBLE
                    mJobDetailsContainer.visibility = View.GONE
                    mUploadContainer.visibility = View.GONE
                    mRadioButtonPrivateRoleItes.isChecked = true
                }

                R.id.rbtn_fsp_private_salaried -> {
                    privateJobCategory = 1
                    mPrivateRoleContainer.visibility = View.GONE
                    mJobDetailsContainer.visibility = View.VISIBLE
                    mUploadContainer.visibility = View.VISIBLE
                }
            }
        }

        mRadioGroupPrivateRole.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbtn_fsp_private_role_ites -> {
                    natureOfRole = 0
                }

                R.id.rbtn_fsp_private_role_non_ites -> {
                    natureOfRole = 1
                }
            }
        }

        // Both categories show job details and upload; only rbtn_fsp_government_category (value 0)
        // also shows the private-role container, while the contractual button (value 1) hides it.
        mRadioGroupEmployeeCategory.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbtn_fsp_government_category -> {
                    govtJobCategory = 0
                    mPrivateRoleContainer.visibility = View.VISIBLE
                    mJobDetailsContainer.visibility = View.VISIBLE
                    mUploadContainer.visibility = View.VISIBLE
                }

                R.id.rbtn_fsp_contractual_category -> {
                    govtJobCategory = 1
                    mPrivateRoleContainer.visibility = View.GONE
                    mJobDetailsContainer.visibility = View.VISIBLE
                    mUploadContainer.visibility = View.VISIBLE
                }
            }
        }

        // No hides the employee, job-details and upload containers. Yes shows the employee
        // container and hides upload, then checks government sector and category. When those were
        // not already checked, their listeners run, making job details and upload visible again
        // with jobSector 1 and govtJobCategory 0.
        mRadioGroupEmployeePreviously.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbtn_fsp_employed_previously_no -> {
                    isDeclarationChecked = false
                    mEmployeeContainer.visibility = View.GONE
                    mJobDetailsContainer.visibility = View.GONE
                    mUploadContainer.visibility = View.GONE
                }

                R.id.rbtn_fsp_employed_previously_yes -> {
                    isDeclarationChecked = true
                    mEmployeeContainer.visibility = View.VISIBLE
                    mUploadContainer.visibility = View.GONE
                    mRadioButtonGovernmentSector.isChecked = true
                    mRadioButtonGovernmentCategory.isChecked = true
                }
            }
        }

        // Any change hides the category error; resource centers, partner agencies and collaborated
        // academia map to 0, 1 and 2.
        mRadioGroupTrainerCategory.setOnCheckedChangeListener { _, checkedId ->
            trainerCategoryErrorMsg.visibility = View.GONE
            when (checkedId) {
                R.id.rbtn_trainer_category_resource_centers -> {
                    isExpiryDateSet = true
                    selectedDesignationIndex = 0
                }

                R.id.rbtn_trainer_category_partner_agencies -> {
                    isExpiryDateSet = true
                    selectedDesignationIndex = 1
                }

                R.id.rbtn_trainer_category_collaborated_academia -> {
                    isExpiryDateSet = true
                    selectedDesignationIndex = 2
                }
            }
        }

        //------------------------------------------------------termsConditions-----------------------------------------------------------------------------

        val ss = SpannableString(mStringFspTermsConditions)
        // Tapping the link is the only place in this class that enables the terms checkbox; it
        // also tints the box and sets the terms error text before opening the browser with the
        // user's organization id (0 without a user).
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                mTermsAppCompatCheckBox.isEnabled = true
                val _context = context
                tintCheckBox(mTermsAppCompatCheckBox)
                termsErrorMessage.text = mStringFspTermsErrorMsg
                BrowserNavigator.openBrowser(_context, mStringFspTermsConditionsURl, "", false, user?.organizationId
                        ?: 0)
            }

            // Colors the link text with accentColor each time it is drawn.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = accentColor
            }
        }

        // Each of the four spans runs from offset 29 to the end of mStringFspTermsConditions, so
        // only that tail is clickable, underlined and colored; the string must have at least 29
        // characters or setSpan throws IndexOutOfBoundsException.
        ss.setSpan(clickableSpan, 29, mStringFspTermsConditions.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val boldSpan = StyleSpan(Typeface.NORMAL)
        ss.setSpan(boldSpan, 29, mStringFspTermsConditions.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val underline = UnderlineSpan()
        ss.setSpan(underline, 29, mStringFspTermsConditions.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val fcs = ForegroundColorSpan(accentColor)
        ss.setSpan(fcs, 29, mStringFspTermsConditions.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // LinkMovementMethod routes taps on the text to the ClickableSpan; without it the link
        // does not respond.
        mTVTerms.movementMethod = LinkMovementMethod.getInstance()
        mTVTerms.setText(ss)
        // Disabled until the link's onClick enables it, so the terms cannot be ticked before the
        // link is opened.
        mTermsAppCompatCheckBox.isEnabled = false
        // Each radio button gets the two-state tint: the secondary text color when unchecked,
        // accentColor when checked.
        tintRadioButton(mRadioButtonTrainerResourceCenters)
        tintRadioButton(mRadioButtonTrainerCollaboratedAcademia)
        tintRadioButton(mRadioButtonTrainerPartnerAgencies)
        tintRadioButton(mRadioButtonGovernmentSector)
        tintRadioButton(mRadioButtonPrivateSector)
        tintRadioButton(mRadioButtonGovernmentCategory)
        tintRadioButton(mRadioButtonContractualCategory)
        tintRadioButton(mRadioButtonPrivateRoleItes)
        tintRadioButton(mRadioButtonPrivateRoleNonItes)
        tintRadioButton(mRadioButtonPrivateSelfEmployed)
        tintRadioButton(mRadioButtonPrivateSalaried)
        tintRadioButton(mRadioButtonStudentInternYes)
        tintRadioButton(mRadioButtonStudentInternNo)
        tintRadioButton(mRadioButtonEmployeePreviouslyYes)
        tintRadioButton(mRadioButtonEmployeePreviouslyNo)
        tintRadioButton(mRadioButtonStudentJobOfferNo)
        tintRadioButton(mRadioButtonStudentJobOfferYes)
        hideKeyboard()
    }


    /**
     * Lets callers avoid touching the lateinit mPresenter before injection has run.
     */
    private fun hasPresenter(): Boolean {
        return this::mPresenter.isInitialized
    }

    private var categoryBottomSheet: FspCategoryBottomSheetDialog? = null

    private var technologyBottomSheet: FspTechnologyBottomSheetDialog? = null

    private var additionalInfoBottomSheet: AdditionalInfoBottomSheetDialog? = null

    private var govtJobType: String? = null

    private var leadCenter: String? = null

    /**
     * Saved details from the host; showApplicantTypeFields compares their applicantType label with
     * each section's label before prefilling.
     */
    private var eligibilityDetails2: FspEligibilityDetailsModel? = null

    private var listener: FspDeclarationListener? = null

    /**
     * Doubles as the terms-accepted flag read by isTermsAccepted. onCreate sets it true when the
     * host implements the listener, each section display resets it to false, and
     * onTermsAndConditionAccepted sets it true again.
     */
    private var hasListener: Boolean = false

    private var isApplicantTypeShown: Boolean = false

    /**
     * Last form information received in onFspInfoLoaded; populateCategoryLists does nothing while
     * it is null.
     */
    private var fspInfo: FspInfoModel? = null

    /**
     * Rebuilds the popup options as three parallel entries (camera, gallery, files), with each
     * label at the same index as its icon, and hands them to the adapter if one exists. Both lists
     * must already exist, as onActivityCreated creates them, or the ?. calls skip everything.
     */
    private fun refreshUploadOptions() {
        popupItems?.clear()
        popupIcons?.clear()
        popupItems?.add(mCameraOptionStr)
        popupIcons?.add(R.drawable.ic_create_card_camera)
        popupItems?.add(mGalleryLabel)
        popupIcons?.add(R.drawable.ic_create_card_gallery)
        popupItems?.add(mFilesLabel)
        popupIcons?.add(R.drawable.ic_card_create_file_folder)
        uploadPopupAdapter?.updateOptions(popupItems, popupIcons)
    }

   /**
    * Focuses the course field and hides the keyboard from it, so the form opens without the
    * keyboard showing.
    */
   private fun hideKeyboard() {
        mEtCourseName.requestFocus()
        SystemUtil.hideKeyboardFromEditText(context, mEtCourseName)
    }

    /**
     * Asks the host to close before dismissing the dialog; listener!! requires a host listener.
     */
    private fun dismissDialogAndClose(dialog: Dialog) {
        listener!!.closeActivity()
        dialog.dismiss()
    }

    // Shows the form section for the chosen applicant type and pre-fills it
    // when the saved eligibility details belong to the same type.
    private fun showApplicantTypeFields(type: Int) {
        // Every case sets applicantType to its own value, resets hasListener to false, shows the
        // self-declaration title and the category container, and ends with updateSubmitButton. A
        // type outside 0–3 only swaps the cancel text for the back arrow.
        isApplicantTypeShown = true
        mCancelButtonTV.visibility = View.GONE
        mBackArrowIV.visibility = View.VISIBLE
        when (type) {
            0 -> {
                applicantType = 0
                hasListener = false
                mFspStepTitle.text = mSelfDeclaration
                mCategoryContainer.visibility = View.VISIBLE
                mStudentContainer.visibility = View.VISIBLE
                mUploadPhotoTitleLabel.text = mStringUploadIntership
                mUploadContainer.visibility = View.VISIBLE
                mRadioButtonStudentInternYes.isChecked = true
                // Saved details prefill only when their applicantType text equals this section's
                // localized label, here fsp_student_label. Otherwise jobProofFile is cleared so a
                // proof saved for another type, or left from an earlier section, is not submitted
                // with this one.
                if ((if (eligibilityDetails2 == null) null else eligibilityDetails2?.applicantType) == context!!.getString(
                        R.string.fsp_student_label
                    )
                ) fillFormFromModel() else jobProofFile = null
                // Each branch ends by enabling and tinting Next, so the button is active before
                // any field is filled; checking happens on tap.
                updateSubmitButton()
            }

            1 -> {
                applicantType = 1
                hasListener = false
                mFspStepTitle.text = mSelfDeclaration
                mCategoryContainer.visibility = View.VISIBLE
                mEmployeeContainer.visibility = View.VISIBLE
                mGovernmentSectorContainer.visibility = View.VISIBLE
                mUploadContainer.visibility = View.VISIBLE
                mUploadPhotoTitleLabel.text = mStringEmpolyedUpload
                // Checking government sector and category fires their listeners when they change,
                // which set jobSector 1 and govtJobCategory 0 and show job details and upload
                // before any prefill.
                mRadioButtonGovernmentSector.isChecked = true
                mRadioButtonGovernmentCategory.isChecked = true
                if ((if (eligibilityDetails2 == null) null else eligibilityDetails2?.applicantType) == context!!.getString(
                        R.string.fsp_employed_label
                    )
                ) prefillForm() else jobProofFile = null
                updateSubmitButton()
            }

            2 -> {
                applicantType = 2
                hasListener = false
                mFspStepTitle.text = mSelfDeclaration
                mCategoryContainer.visibility = View.VISIBLE
                mGovernmentSectorContainer.visibility = View.VISIBLE
                mUnEmployeeContainer.visibility = View.VISIBLE
                mUploadPhotoTitleLabel.text = mStringEmpolyedUpload
                // No is checked first; selectPreviouslyEmployedOption may switch to yes from the
                // saved details, and the group listener shows or hides the employee fields to
                // match.
                mRadioButtonEmployeePreviouslyNo.isChecked = true
                if ((if (eligibilityDetails2 == null) null else eligibilityDetails2?.applicantType) == context!!.getString(
                        R.string.fsp_unemployed_label
                    )
                ) selectPreviouslyEmployedOption() else jobProofFile = null
                updateSubmitButton()
            }

            3 -> {
                applicantType = 3
                hasListener = false
                mFspStepTitle.text = mSelfDeclaration
                mCategoryContainer.visibility = View.VISIBLE
                mTrainerContainer.visibility = View.VISIBLE
                // Trainer prefill goes through fillFormFromModel2 when the saved label matches
                // fsp_trainer_label.
                if ((if (eligibilityDetails2 == null) null else eligibilityDetails2?.applicantType) == context!!.getString(
                        R.string.fsp_trainer_label
                    )
                ) fillFormFromModel2() else jobProofFile = null
                updateSubmitButton()
            }
        }
    }

    /**
     * Themes the header from the user's organization. The first two calls fall back to id 0
     * without a user, but the icon-color lookups use user!!, so the host must have supplied a
     * user.
     */
    private fun applyActionBarTheme() {
        ActionBarUtil.applyToolbarTheme(context, null, true, null, user?.organizationId ?: 0)
        ActionBarUtil.setLayoutBackground(
            context,
            mHeaderLayoutContainer,
            null,
            user?.organizationId ?: 0
        )
        mCancelButtonTV.setTextColor(
            ActionBarUtil.resolveIconColor(
                context,
                null,
                user!!.organizationId
            )
        )
        val backDrawable = AppCompatResources.getDrawable(
            context!!,
            R.drawable.back_arrow
        )
        mBackArrowIV.setImageDrawable(
            ActionBarUtil.tintDrawable(
                backDrawable,
                ActionBarUtil.resolveIconColor(context, null, user!!.organizationId)
            )
        )
        mFirstScreenTitle.setTextColor(
            ActionBarUtil.resolveIconColor(
                context,
                null,
                user!!.organizationId
            )
        )
    }

    /**
     * Tints the Next background with accentColor, enables it and sets white text.
     */
    private fun updateSubmitButton() {
        mBtnNext.background = DrawableUtil.applyThemeTint(mDrawableButtonBackground, accentColor)
        mBtnNext.isEnabled = true
        mBtnNext.setTextColor(mColorWhite)
    }

    /**
     * Does nothing while fspInfo is null. Otherwise all four lists are replaced with new ones and
     * refilled, so repeated calls never duplicate entries, and a null section in fspInfo leaves
     * its list empty.
     */
    private fun populateCategoryLists() {
        if (fspInfo == null) return
        qualificationCategories = ArrayList()
        governmentJobCategories = ArrayList()
        privateJobCategories = ArrayList()
        resourceCenters = ArrayList()
        fspInfo?.educationalQualifications?.forEach {
            qualificationCategories!!.add(it)
        }
        fspInfo?.privateJobTypes?.forEach {
            privateJobCategories!!.add(it)
        }
        fspInfo?.govtJobTypes?.forEach {
            governmentJobCategories!!.add(it)
        }
        fspInfo?.resourceCenters?.forEach {
            resourceCenters!!.add(it)
        }
    }

    /**
     * Formats calendar as dd-MM-yyyy with Locale.US, giving ASCII digits that the picker handlers
     * split on "-" and parse with toInt; day 5 of monthOfYear 2 becomes "05-03-" followed by the
     * four-digit year.
     */
    fun showStartDate() {
        val myFormat = "dd-MM-yyyy"
        val sdf = SimpleDateFormat(myFormat, Locale.US)
        if(calendar != null){
            mEtJoiningDateName.setText(sdf.format(calendar!!.time))
        }
    }

    /**
     * Same format for calendar2, written into the student joining date.
     */
    fun showEndDate() {
        val myFormat = "dd-MM-yyyy"
        val sdf = SimpleDateFormat(myFormat, Locale.US)
        if(calendar2 != null) {
            mEtStudentJoiningDateName.setText(sdf.format(calendar2!!.time))
        }
    }

    /**
     * Same format for expiryDate, written into the offer-letter date.
     */
    fun showExpiryDate() {
        val myFormat = "dd-MM-yyyy"
        val sdf = SimpleDateFormat(myFormat, Locale.US)
        if(expiryDate != null) {
            mEtStudentOfferLetterDateName.setText(sdf.format(expiryDate!!.time))
        }


    }

    /**
     * Disables Next and shows the spinner; hideLoading undoes both.
     */
    override fun showLoading() {
        mBtnNext.isEnabled = false
        mProgressNextButton.visibility = View.VISIBLE
    }

    /**
     * Only requests the form information; the declaration itself is posted by onClickNext.
     */
    fun submitDeclaration() {
       mPresenter.loadFspFormInformation()
    }

    /**
     * Dismisses the popup if it is open, then passes the tapped option's label to the host's
     * attachment picker with videos hidden from the gallery and video selection off. An
     * out-of-range position throws from the list lookup.
     */
    override fun onOptionClicked(position: Int) {
        if (bottomSheetDialog.isNotNull()
                && bottomSheetDialog!!.isShowing
        ) {
            bottomSheetDialog?.dismiss()
        }
        popupItems?.let {
            val selectedType = it[position]
            listener?.openAttachmentPicker(selectedType, true, false)
        }
    }

    /**
     * A null message shows nothing.
     */
    override fun showErrorMessage(message: String?) {
        message?.let { showMessage(it) }
    }

    private val goiEligibleTitle: String
        get() {
            // The saved details' beneficiary category supplies the name (the models carry no
            // condition details / task name). When the details or the category is null, the name
            // becomes empty and the title then starts with a space before the eligible text.
            val taskName = eligibilityDetails2
                ?.beneficiaryCategory
                .orEmpty()
            return "$taskName ${getString(R.string.eligible_exclamation)}"
        }

    fun setupViews() {
        hideLoading()

        populateCategoryLists()

        showError(mStringSomethingWenWrong)
    }

    /**
     * Beneficiaries go on; everyone else sees the not-eligible dialog.
     */
    override fun handleEligibilityResponse(fspEligibilityResponse: FspEligibilityResponse?) {
        // Nothing happens when the response or its details are null; the dialog's button ends in
        // dismissDialogAndClose, which closes the host activity.
        fspEligibilityResponse?.fspEligibilityDetails?.let { eligibilityDetails ->
            if (eligibilityDetails.isBeneficiary) {
                listener?.onDeclarationDone()
            } else {
                DialogBuilderUtil.showFspEligibleDialog(
                    context,
                    goiEligibleTitle,
                    mStringGOINotEligibleMsg,
                    accentColor
                ) { dialog ->
                    dismissDialogAndClose(dialog)
                }
            }
        }
    }

    /**
     * Sets the flag that isTermsAccepted reports; a later showApplicantTypeFields call clears it
     * again.
     */
    fun onTermsAndConditionAccepted() {
        hasListener = true
    }

    val isTermsAccepted: Boolean
        get() = hasListener

    /**
     * Dialog management methods
     */
    fun isDialogShowing(): Boolean {
        // Reflects only the upload popup, not the category, technology or center sheets.
        return bottomSheetDialog?.isShowing == true
    }

    /**
     * Copies the key of the given file to the job proof file.
     */
    override fun onFilestackUpdated(filestack: Filestack?) {
        // Copies just the key into the proof stored by uploadReceiver; with no stored proof, or a
        // null filestack, nothing changes.
        if (filestack != null) {
            jobProofFile?.key = filestack.key

        }
    }

 /**
  * Token read from the host in onCreate.
  */
 private var accessToken: String? = null

 // Wraps a local file as a device selection; returns null when the file is missing or unreadable
 fun fileToSelection(file: File?): Selection? {
  // Any exception while reading the file's name, length or type leaves the result null instead of
  // propagating.
  var selection: Selection? = null
  if (file != null) {
   try {
    val name = file.name
    val size = file.length().toInt()
    // guessContentTypeFromName returns null for an unknown extension, and the selection then
    // carries a null type.
    val mimeType = URLConnection.guessContentTypeFromName(file.name)
    selection = Selection("device", Uri.fromFile(file), size, mimeType, name)
   } catch (e: Exception) {
   }
  }
  return selection
 }

 /**
  * Prefill for the employed and previously-employed sections. Non-null saved texts go into the
  * shared education and job fields, radio buttons are checked where their label matches the saved
  * value, and an existing proof is restored with an image or PDF preview.
  */
 fun prefillForm(){
  val eligibilityDetails = eligibilityDetails2 // .7 read the saved FspEligibilityDetailsModel under this name
  if(eligibilityDetails?.educationalQualification != null){
   selectedQualification= eligibilityDetails?.educationalQualification
   mETQualificationName.setText(eligibilityDetails?.educationalQualification)
  }
  if(eligibilityDetails?.specialization != null){
   mEtCourseName.setText(eligibilityDetails?.specialization)
  }
  if(eligibilityDetails?.nameOfInstitution != null){
   mEtUniversityName.setText(eligibilityDetails?.nameOfInstitution)
  }

  // Matches sector buttons by exact label against the saved jobSector. Checking one runs the
  // sector listener, which clears the job-type field, so the job type has to be restored after
  // these loops.
  val radioButtonCount = mRadioGroupJobSector.childCount
  if (radioButtonCount > 0) {
   for (i in 0 until radioButtonCount) {
    val radioButton: View = mRadioGroupJobSector.getChildAt(i)
    if (radioButton is RadioButton) {
     // This is a RadioButton
     if (radioButton.text == eligibilityDetails?.jobSector){
      radioButton.setChecked(true)
     }
    }
   }
  }

  // Here the label only has to contain the saved category's text; a null privateJobCategory
  // becomes the text "null", which matches only a label containing it.
  val radioButtonCount1 = mRadioGroupPrivateCategory.childCount
  if (radioButtonCount1 > 0) {
   for (i in 0 until radioButtonCount1) {
    val radioButton: View = mRadioGroupPrivateCategory.getChildAt(i)
    if (radioButton is RadioButton) {
     // This is a RadioButton
     if (radioButton.text.contains(eligibilityDetails?.privateJobCategory.toString())){
      radioButton.setChecked(true)
     }
    }
   }
  }

  // Role and government-category buttons are matched by exact label, like the sector buttons.
  val radioButtonCount2 = mRadioGroupPrivateRole.childCount
  if (radioButtonCount2 > 0) {
   for (i in 0 until radioButtonCount2) {
    val radioButton: View = mRadioGroupPrivateRole.getChildAt(i)
    if (radioButton is RadioButton) {
     // This is a RadioButton
     if (radioButton.text == eligibilityDetails?.natureOfRole){
      radioButton.setChecked(true)
     }
    }
   }
  }

  val radioButtonCount3 = mRadioGroupEmployeeCategory.childCount
  if (radioButtonCount3 > 0) {
   for (i in 0 until radioButtonCount3) {
    val radioButton: View = mRadioGroupEmployeeCategory.getChildAt(i)
    if (radioButton is RadioButton) {
     // This is a RadioButton
     if (radioButton.text == eligibilityDetails?.govtJobCategory){
      radioButton.setChecked(true)
     }
    }
   }
  }

  // When both saved job types are set, the government one ends up in the shared field because it
  // is written last.
  if(eligibilityDetails?.privateJobType != null){
   mETSelectJobType.setText(eligibilityDetails?.privateJobType)
   privateJobType = eligibilityDetails?.privateJobType
  }
  if(eligibilityDetails?.govtJobType != null){
   mETSelectJobType.setText(eligibilityDetails?.govtJobType)
   govtJobType = eligibilityDetails?.govtJobType
  }
  if(eligibilityDetails?.companyName != null){
   mEtEmployerName.setText(eligibilityDetails?.companyName)
  }
  if(eligibilityDetails?.designation != null){
   mEtDesignationName.setText(eligibilityDetails?.designation)
  }
  if(eligibilityDetails?.dateOfJoining != null){
   mEtJoiningDateName.setText(eligibilityDetails?.dateOfJoining)
  }
  // A proof counts as present when it has a filename; it becomes jobProofFile so validation passes
  // without a new upload.
  if(eligibilityDetails?.jobProof?.filename!= null){
   jobProofFile =eligibilityDetails?.jobProof
   // mimetype!! requires a non-null type. A type containing "image" loads the URL into the
   // preview; any other type shows the PDF icon.
   if (eligibilityDetails!!.jobProof!!.mimetype!!.contains("image")) {
    mUploadButton.visibility = View.GONE
    mUploadAttachment.scaleType = ImageView.ScaleType.CENTER_CROP
    ImageUtil.getInstance().loadImage(
        context, eligibilityDetails!!.jobProof!!.url, mUploadAttachment, false, user)
    mUploadAttachment.visibility = View.VISIBLE
    mUploadAttachmentName.visibility = View.VISIBLE
    mUploadAttachmentDivider.visibility = View.VISIBLE
    mUploadHintDivider.visibility = View.GONE


   } else {
    mUploadButton.visibility = View.GONE
    mUploadAttachmentName.visibility = View.VISIBLE
    mUploadAttachment.setImageDrawable(mPDFTypeDrawable)
    mUploadAttachment.scaleType = ImageView.ScaleType.FIT_XY
    mUploadAttachment.visibility = View.VISIBLE
    mUploadAttachmentDivider.visibility = View.VISIBLE
    mUploadHintDivider.visibility = View.GONE
   }
  }

 }



 /**
  * Builds a two-entry ColorStateList in which the first matching state wins, so unchecked
  * (-state_checked) maps to mColorTextSecondary and checked to accentColor. API 29 and later use
  * buttonTintBlendMode, older versions the PorterDuff mode, and invalidate redraws with the new
  * tint.
  */
 fun tintRadioButton(radioButton: RadioButton) = with(radioButton) {
  buttonTintList = ColorStateList(
   arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)),
   intArrayOf(mColorTextSecondary, accentColor)
  )
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
   this.buttonTintBlendMode = BlendMode.SRC_IN
  } else {
   this.buttonTintMode = PorterDuff.Mode.SRC_IN
  }

  invalidate()
 }

 /**
  * Same tint scheme as tintRadioButton, applied to a checkbox.
  */
 fun tintCheckBox(checkBox: AppCompatCheckBox) = with(checkBox) {
  buttonTintList = ColorStateList(
   arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)),
   intArrayOf(mColorTextSecondary, accentColor)
  )
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
   this.buttonTintBlendMode = BlendMode.SRC_IN
  } else {
   this.buttonTintMode = PorterDuff.Mode.SRC_IN
  }
  invalidate()
 }

 override fun showDefaultError() {
  showMessage(mStringSomethingWenWrong)
 }

 /**
  * A null or empty message falls back to the generic error text; showError("") shows
  * mStringSomethingWenWrong.
  */
 override fun showError(message: String?) {
  message?.let {
   if (message.isNotEmpty()) {
    showMessage(message)
   } else {
    showMessage(mStringSomethingWenWrong)
   }
  } ?: kotlin.run {
   showMessage(mStringSomethingWenWrong)
  }
 }

 /**
  * Checks and uploads a picked document. The file at the path must be under 2 MB, the Uri's MIME
  * type must contain "pdf", and the Uri's reported size must also be under 2 MB. Only then does
  * the PDF preview appear, the Filestack client get initialized and UploadService start, with
  * loading shown until the upload broadcast arrives.
  */
 fun handleSelectedFile(pdfFilePath: String?, data: Uri?) {
  try {

   // Attachments are limited to 2 MB
   val file = File(pdfFilePath)
   // A file of exactly 2 MB is rejected; a missing path gives length 0 and passes this check.
   if (file.length() < EdPresentationConstant.TWO_MB_BYTES) {
    val selectionList: ArrayList<Selection> = ArrayList<Selection>()
    // The selection, and with it the MIME type and size, comes from the Uri, not from the path
    // checked above.
    val selection: Selection = ImageUtil.selectionFromUri(context, data)
    val mimeType = selection.mimeType


    // Case-insensitive, so "application/pdf" and "APPLICATION/PDF" both pass; an image is rejected
    // here with the PDF-only message.
    if (mimeType.lowercase(Locale.getDefault()).contains("pdf")) {
     // A second size check, against the size reported for the Uri, independent of the path's file
     // length.
     if ((selection.size < EdPresentationConstant.TWO_MB_BYTES)) {
      mUploadButton.visibility = View.GONE
      mUploadAttachmentName.visibility = View.VISIBLE
      mUploadAttachment.setImageDrawable(mPDFTypeDrawable)
      mUploadAttachment.scaleType = ImageView.ScaleType.FIT_XY
      mUploadAttachment.visibility = View.VISIBLE

      mUploadAttachmentDivider.visibility = View.VISIBLE
      mUploadHintDivider.visibility = View.GONE

      selectionList.add(selection)
      Util.initializeClient(FilestackUtil.getConfig(context, user), null)
      startUploadService(selectionList)
      // Loading stays on until uploadReceiver calls hideLoading, which keeps Next disabled during
      // the upload.
      showLoading()
     } else {
      showMessage(mMaxSizeCrossedMessage)
     }
    } else {
     // Returns without changing the preview.
     showMessage(mPdfFileValidationMessage)
     return
    }
   } else {
    showMessage(mMaxSizeCrossedMessage)
   }
  } catch (e: Exception) {
   // Failures are logged once settings have loaded; the user sees the upload failure message, and
   // the upload views keep whatever state they had.
   if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in setFilesPath : " + e.message)
   showMessage(mUploadFailureMessage)
  }
 }

 /**
  * Re-enables Next and hides the spinner.
  */
 override fun hideLoading() {
  mBtnNext.isEnabled = true
  mProgressNextButton.visibility = View.GONE
 }

    private var sessionManager: SessionManagerService? = null

    /**
     * Reads everything the host provides, once. The host must implement FspDeclarationListener;
     * otherwise listener stays null and the later listener!! calls throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment keeps its own context field holding the activity, and uses it instead of
        // getContext() throughout.
        context = activity
        if (context is FspDeclarationListener) {
            listener = context as FspDeclarationListener
        }

        if (listener != null) {
            accessToken = listener?.getAccessToken()
            organization = listener?.getOrganization()
            user = listener?.getUser()
            eligibilityDetails2 = listener?.getEligibilityDetails()
            // The host's getSelectionLimit value becomes the applicant type (0 when null), and
            // showApplicantTypeFields picks the section from it.
            applicantType = listener?.getSelectionLimit() ?: 0
            hasListener = true
            sessionManager = listener?.getSessionManager()
            accentColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user?.id ?: 0))
        }
        // This assignment runs after the block in every case, so the color always comes from the
        // organization id (0 without an organization); Color.parseColor throws
        // IllegalArgumentException if the stored preference is not a valid color string.
        accentColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organization?.id ?: 0))
    }

    /**
     * Inflates the layout and binds every ButterKnife field and handler; the Unbinder is released
     * in onDestroyView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_fsp_declaration, container, false)
        unbinder = ButterKnife.bind(this, rootView)
        return rootView
    }

    /**
     * Order matters. The popup lists must exist before refreshUploadOptions fills them;
     * initializeCommon must inject and wire the radio listeners before showApplicantTypeFields
     * checks buttons, so those checks fire the listeners; and the receiver is registered before
     * any upload can start.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        popupItems = ArrayList()
        popupIcons = ArrayList()
        initializeCommon()
        refreshUploadOptions()
        applyActionBarTheme()
        registerUploadReceiver()
        showApplicantTypeFields(applicantType)
    }

    /**
     * Back returns through the host and close ends the host activity; both need the host listener.
     */
    @OnClick(R.id.iv_back_arrow)
    fun onClickBackArrow() {
        listener!!.navigateBack()
    }

    @OnClick(R.id.iv_close)
    fun onClickCancelButton() {
        listener!!.closeActivity()
    }

    /**
     * Shows the co-lead sheet built by the last technology pick or co-lead tap; nothing happens
     * while none has been built.
     */
    @OnClick(R.id.lead_centre, R.id.co_lead_centre_arrow)
    fun onClickCoLeadCenter() {
        centerBottomSheet?.showDialog()
    }

    /**
     * Opens the employee joining-date picker at the date already in the field, parsed from
     * dd-MM-yyyy, or at calendar's value when the field is empty. The range runs from
     * EdPresentationConstant.CODE_109 years before now to two years after, computed afresh on each
     * open.
     */
    @OnClick(R.id.et_employee_joining_date, R.id.joining_date_arrow)
    fun onClickDateOfEmployeeJoiningLetter() {
        if (calendar == null) return
        var datePickerDialog: DatePickerDialog? = null
        val year: Int
        val month: Int
        val day: Int

        if (context == null) {
            return
        } else {
            if (mEtJoiningDateName.text != null && mEtJoiningDateName.text!!.isNotEmpty() && mEtJoiningDateName.text.toString().isNotEmpty()) {
                // Text in any other shape makes the index or toInt throw; "05-03-" plus a year
                // splits into three parts giving day 5 and month 3 − 1 = 2 for the 0-based picker.
                val strs = mEtJoiningDateName.text.toString().split("-")
                year = strs[2].toInt()
                month = strs[1].toInt() - 1
                day = strs[0].toInt()

                datePickerDialog = DatePickerDialog(context!!, startDateListener, year, month, day)
            } else {
                year = calendar!!.get(Calendar.YEAR)
                month = calendar!!.get(Calendar.MONTH)
                day = calendar!!.get(Calendar.DATE)
                datePickerDialog = DatePickerDialog(context!!, startDateListener, year, month, day)
            }

            val maxCalendar = Calendar.getInstance()
            maxCalendar.add(Calendar.YEAR, 2)
            datePickerDialog.datePicker.maxDate = maxCalendar.timeInMillis

            val minCalendar = Calendar.getInstance()
            minCalendar.add(Calendar.YEAR, -EdPresentationConstant.CODE_109)
            datePickerDialog.datePicker.minDate = minCalendar.timeInMillis
            datePickerDialog.show()
        }
    }

    /**
     * Same parsing and range as the employee picker, but it writes through joiningDateListener
     * into calendar2.
     */
    @OnClick(R.id.et_joining_date, R.id.et_joining_date_arrow)
    fun onClickDateOfStudentJoiningLetter() {
        if (calendar == null) return

        var datePickerDialog: DatePickerDialog? = null
        val year: Int
        val month: Int
        val day: Int
        if (context == null) {
            return
        } else {
            if (mEtStudentJoiningDateName.text != null && mEtStudentJoiningDateName.text!!.isNotEmpty() && mEtStudentJoiningDateName.text.toString().isNotEmpty()) {
                val strs = mEtStudentJoiningDateName.text.toString().split("-")
                year = strs[2].toInt()
                month = strs[1].toInt() - 1
                day = strs[0].toInt()

                datePickerDialog = DatePickerDialog(context!!, joiningDateListener, year, month, day)
            } else {
                // An empty field opens at calendar's date, the employee joining-date calendar, not
                // calendar2.
                year = calendar!!.get(Calendar.YEAR)
                month = calendar!!.get(Calendar.MONTH)
                day = calendar!!.get(Calendar.DATE)
                datePickerDialog = DatePickerDialog(context!!, joiningDateListener, year, month, day)
            }

            val maxCalendar = Calendar.getInstance()
            maxCalendar.add(Calendar.YEAR, 2)
            datePickerDialog.datePicker.maxDate = maxCalendar.timeInMillis

            val minCalendar = Calendar.getInstance()
            minCalendar.add(Calendar.YEAR, -EdPresentationConstant.CODE_109)
            datePickerDialog.datePicker.minDate = minCalendar.timeInMillis
            datePickerDialog.show()
        }
    }

    /**
     * Offer-letter picker: it opens at the field's date or calendar's date, and its earliest day
     * is CODE_109 years back.
     */
    @OnClick(R.id.et_student_offer_letter, R.id.et_student_offer_letter_arrow)
    fun onClickDateOfStudentOfferLetter() {
        if (calendar == null) return

        var datePickerDialog: DatePickerDialog? = null
        val year: Int
        val month: Int
        val day: Int
        if (context == null) {
            return
        } else {
            if (mEtStudentOfferLetterDateName.text != null && mEtStudentOfferLetterDateName.text!!.isNotEmpty() && mEtStudentOfferLetterDateName.text.toString().isNotEmpty()) {
                val strs = mEtStudentOfferLetterDateName.text.toString().split("-")
                year = strs[2].toInt()
                month = strs[1].toInt() - 1
                day = strs[0].toInt()

                datePickerDialog = DatePickerDialog(context!!, endDateListener, year, month, day)
            } else {
                year = calendar!!.get(Calendar.YEAR)
                month = calendar!!.get(Calendar.MONTH)
                day = calendar!!.get(Calendar.DATE)
                datePickerDialog = DatePickerDialog(context!!, endDateListener, year, month, day)
            }

            // The latest selectable day is calendar's time, which is the moment initializeCommon
            // ran unless an employee joining date has been picked since.
            datePickerDialog.datePicker.maxDate = calendar!!.timeInMillis

            val minCalendar = Calendar.getInstance()
            minCalendar.add(Calendar.YEAR, -EdPresentationConstant.CODE_109)
            datePickerDialog.datePicker.minDate = minCalendar.timeInMillis
            datePickerDialog.show()
        }
    }

    /**
     * Chooses the lists by whether the private-sector button is checked, so with neither sector
     * checked the government lists are used.
     */
    @OnClick(R.id.tv_job_type, R.id.job_type_arrow)
    fun onClickJobType() {
        if (mRadioButtonPrivateSector.isChecked) {
            categoryBottomSheet = FspCategoryBottomSheetDialog(context, privateJobCategories, mStringSelectNoAstrix, privateJobType, mPrivateJobBottomSheetListener)
            categoryBottomSheet?.showDialog()
        } else {
            categoryBottomSheet = FspCategoryBottomSheetDialog(context, governmentJobCategories, mStringSelectNoAstrix, govtJobType, mGovernmentJobBottomSheetListener)
            categoryBottomSheet?.showDialog()
        }
    }

    /**
     * Shows the lead-center choices from uploadedFileNames with leadCenter preselected.
     */
    @OnClick(R.id.tv_lead_centre, R.id.lead_centre_arrow)
    fun onClickLeadCenter() {
        additionalInfoBottomSheet = AdditionalInfoBottomSheetDialog(context, uploadedFileNames, mStringSelectNoAstrix, leadCenter, mLeadBottomSheetListener)
        additionalInfoBottomSheet?.show()
    }

    /**
     * Posts only after every check for the current applicant type passes; a failed check has
     * already shown its error.
     */
    @OnClick(R.id.btn_next)
    fun onClickNext() {
        if (validateDeclaration()) {
            // The !! holds because validateDeclaration assigned eligibilityDetails before it could
            // return true.
            mPresenter.postFspEligibilityDetails(eligibilityDetails!!)
        }
    }

    /**
     * Rebuilt on every tap so the sheet shows the current list and selection.
     */
    @OnClick(R.id.tv_qualification, R.id.qualification_arrow)
    fun onClickQualification() {
        categoryBottomSheet = FspCategoryBottomSheetDialog(context, qualificationCategories, mStringSelectNoAstrix, selectedQualification, mQualificationBottomSheetListener)
        categoryBottomSheet?.showDialog()
    }

    /**
     * Lists every resource center with the current technology preselected; a pick goes to
     * mTechnologyBottomSheetListener.
     */
    @OnClick(R.id.tv_technology, R.id.technology_arrow)
    fun onClickTechnology() {
        technologyBottomSheet = FspTechnologyBottomSheetDialog(context, resourceCenters, mStringSelectNoAstrix, selectedTechnology, mTechnologyBottomSheetListener)
        technologyBottomSheet?.show()
    }

    /**
     * Cleanup order: EventBus, the upload receiver, presenter requests, and view unbinding last so
     * the steps above still run with bound views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (this::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this)
        }
        // context!! needs the context stored in onCreate; this undoes the registration made in
        // onActivityCreated.
        LocalBroadcastManager.getInstance(context!!).unregisterReceiver(uploadReceiver)
        // The presenter is shared across the activity: the types screen that replaces this one has already attached
        // itself and sent its requests, which only it may cancel.
        if (hasPresenter() && mPresenter.view === this) {
            mPresenter.unsubscribeAll()
        }
        unbinder?.unbind()
    }

    /**
     * EventBus delivers events to methods named onEventMainThread on the main thread. An
     * FspGOIEligibleEvent whose message is exactly "Success" (case-sensitive) closes the host
     * activity; anything else is ignored.
     */
    fun onEventMainThread(fspGOIEligibleEvent: FspGOIEligibleEvent?) {
        if (fspGOIEligibleEvent != null) {
            if (fspGOIEligibleEvent.message.equals("Success")) {
                listener!!.closeActivity()
            }
        }
    }

    /**
     * Registration is skipped when already registered, because EventBus rejects a second
     * registration; any exception is swallowed and logged only when EdDataConstant.DEBUG is set.
     */
    override fun onStart() {
        super.onStart()
        try {
            if (this::mEventBus.isInitialized && !mEventBus.isRegistered(this)) {
                mEventBus.register(this)
            }
        } catch (ex: Exception) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in onStart ==>> " + ex.message)
            }
        }
    }

    @OnTextChanged(R.id.lead_centre)
    fun onTextChangedCoLeadCenter() {
        mCoLeadCenterErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.et_course)
    fun onTextChangedCourse() {
        courseErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.et_designation)
    fun onTextChangedDesignation() {
        designationErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.et_employer)
    fun onTextChangedEmployer() {
        employerErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.tv_job_type)
    fun onTextChangedJobType() {
        jobTypeErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.et_employee_joining_date)
    fun onTextChangedJoiningDate() {
        joiningDateErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.tv_lead_centre)
    fun onTextChangedLeadCenter() {
        mLeadCenterErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.tv_qualification)
    fun onTextChangedQualification() {
        qualificationErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.et_student_company)
    fun onTextChangedStudentCompany() {
        mStudentCompanyErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.et_student_designation)
    fun onTextChangedStudentDesignation() {
        mStudentDesignationErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.et_joining_date)
    fun onTextChangedStudentJoiningDate() {
        mStudentJoiningDateErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.et_student_offer_letter)
    fun onTextChangedStudentOfferDate() {
        mStudentOfferDateErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.tv_technology)
    fun onTextChangedTechnology() {
        mTechnologyErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.et_university)
    fun onTextChangedUniversity() {
        universityErrorMsg.visibility = View.GONE
    }

    /**
     * Attaches an image proof from a path. Under 2 MB, the preview shows the decoded bitmap, the
     * Filestack client is initialized and the upload starts with loading on; otherwise only the
     * size message is shown. A missing file has length 0 and so passes the size check.
     */
    fun attachJobProof(imagePath: String?) {
        val imageFile = File(imagePath)
        val size = imageFile.length()
        // Files of 2 MB or more are rejected
        if (size < EdPresentationConstant.TWO_MB_BYTES) {
            var selections = ArrayList<Selection>()
            val selection = ImageUtil.selectionFromFile(File(imagePath))

            mUploadButton.visibility = View.GONE
            mUploadAttachment.scaleType = ImageView.ScaleType.CENTER_CROP
            // The preview is decoded from the local file immediately, before the upload has
            // finished.
            mUploadAttachment.setImageBitmap(BitmapFactoryInstrumentation.decodeFile(imageFile.absolutePath))
            mUploadAttachment.visibility = View.VISIBLE
            mUploadAttachmentName.visibility = View.VISIBLE
            mUploadAttachmentDivider.visibility = View.VISIBLE
            mUploadHintDivider.visibility = View.GONE

            selections = ArrayList()
            selections.add(selection)
            Util.initializeClient(FilestackUtil.getConfig(context, user), null)
            startUploadService(selections)
            showLoading()
        } else {
            showMessage(mMaxSizeCrossedMessage)
        }

    }

    /**
     * Student prefill: copies each non-null saved text field, checks the intern and job-offer
     * buttons by position (child 0 for true, child 1 otherwise, including null), and restores an
     * existing proof.
     */
    fun fillFormFromModel() {
        if (eligibilityDetails2 != null) {
            if (eligibilityDetails2?.educationalQualification !== null) {
                selectedQualification = eligibilityDetails2?.educationalQualification
                mETQualificationName.setText(selectedQualification)
            }

            if (eligibilityDetails2?.specialization !== null) {
                mEtCourseName.setText(eligibilityDetails2?.specialization)
            }

            if (eligibilityDetails2?.nameOfInstitution !== null) {
                mEtUniversityName.setText(eligibilityDetails2?.nameOfInstitution)
            }

            // Checking a child fires the group's listener when the selection changes, so
            // containers and isIntern follow as if the user had tapped it.
            if (eligibilityDetails2?.isIntern == true) {
                val radioButton1 = mRadioGroupStudentIntern.getChildAt(0)
                if (radioButton1 is RadioButton) {
                    radioButton1.isChecked = true
                }
            } else {
                val radioButton1 = mRadioGroupStudentIntern.getChildAt(1)
                if (radioButton1 is RadioButton) {
                    radioButton1.isChecked = true
                }
            }

            // Checked after the intern buttons, so this listener sets company and upload
            // visibility last; a saved designation below can show them again.
            if (eligibilityDetails2?.haveJobOffer == true) {
                val radioButton2 = mRadioGroupStudentJobOffer.getChildAt(0)
                if (radioButton2 is RadioButton) {
                    radioButton2.isChecked = true
                }
            } else {
                val radioButton2 = mRadioGroupStudentJobOffer.getChildAt(1)
                if (radioButton2 is RadioButton) {
                    radioButton2.isChecked = true
                }
            }

            if (eligibilityDetails2?.companyName !== null) {
                mEtStudentCompanyName.setText(eligibilityDetails2?.companyName)
            }

            // A saved designation shows the company and upload containers whatever the job-offer
            // buttons did.
            if (eligibilityDetails2?.designation !== null) {
                mEtStudentDesignationName.setText(eligibilityDetails2?.designation)
                mCompanyContainer.visibility = View.VISIBLE
                mUploadContainer.visibility = View.VISIBLE
            }

            if (eligibilityDetails2?.dateOfOfferLetter !== null) {
                mEtStudentOfferLetterDateName.setText(eligibilityDetails2?.dateOfOfferLetter)
            }

            if (eligibilityDetails2?.dateOfJoining !== null) {
                mEtStudentJoiningDateName.setText(eligibilityDetails2?.dateOfJoining)
            }

            // A saved proof with a filename becomes jobProofFile. An image MIME type loads its URL
            // into the preview and anything else shows the PDF icon; the mimetype must be
            // non-null, because the result of the contains check is read with !!.
            if (eligibilityDetails2?.jobProof !== null && eligibilityDetails2?.jobProof?.filename != null) {
                if (eligibilityDetails2?.jobProof != null) {
                    jobProofFile = eligibilityDetails2?.jobProof
                    if (eligibilityDetails2?.jobProof?.mimetype?.contains("image")!!) {
                        mUploadButton.visibility = View.GONE
                        mUploadAttachment.scaleType = ImageView.ScaleType.CENTER_CROP
                        ImageUtil.getInstance().loadImage(context, eligibilityDetails2?.jobProof?.url, mUploadAttachment, false, user)
                        mUploadAttachment.visibility = View.VISIBLE
                        mUploadAttachmentName.visibility = View.VISIBLE
                        mUploadAttachmentDivider.visibility = View.VISIBLE
                        mUploadHintDivider.visibility = View.GONE
                    } else {
                        // Non-image attachment
                        mUploadButton.visibility = View.GONE
                        mUploadAttachmentName.visibility = View.VISIBLE
                        mUploadAttachment.setImageDrawable(mPDFTypeDrawable)
                        mUploadAttachment.scaleType = ImageView.ScaleType.FIT_XY
                        mUploadAttachment.visibility = View.VISIBLE
                        mUploadAttachmentDivider.visibility = View.VISIBLE
                        mUploadHintDivider.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Refreshes the options before showing the popup, so its lists hold exactly the three current
     * entries.
     */
    @OnClick(R.id.upload_container)
    fun tapOnAttachment() {
        refreshUploadOptions()
        showUploadPopup()
    }

    /**
     * Copies the checkbox state into isReadyToSubmit and hides the terms error.
     */
    @OnClick(R.id.term_and_and_condition_check_box)
    fun tapOnTermsAndAttachment() {
        isReadyToSubmit = mTermsAppCompatCheckBox.isChecked
        mTermsErrorMsg.visibility = View.GONE
    }


    override fun onEligibilityLoaded(eligibiltyResponse: FspEligibilityResponse?) {
        // Not required
    }

    /**
     * Stores the received form information and rebuilds the category and resource-center lists
     * from it; a null model leaves the existing lists untouched.
     */
    override fun onFspInfoLoaded(fspInfoModel: FspInfoModel?) {
        fspInfo = fspInfoModel
        populateCategoryLists()
    }

    /**
     * Fills the form fields from the stored eligibility details.
     */
    fun fillFormFromModel2() {
        // Trainer prefill: education texts, the trainer-category button whose label equals the
        // saved trainerCategory (checking it fires the listener and sets isExpiryDateSet), and the
        // resource center's technology, lead and co-lead.
        val m = eligibilityDetails2

        m?.educationalQualification?.let {
            selectedQualification = it
            mETQualificationName.setText(it)
        }
        m?.specialization?.let {
            mEtCourseName.setText(it)
        }
        m?.nameOfInstitution?.let {
            mEtUniversityName.setText(it)
        }

        val radioGroup = mRadioGroupTrainerCategory
        for (i in 0 until radioGroup.childCount) {
            val child = radioGroup.getChildAt(i)
            if (child is RadioButton && child.text == m?.trainerCategory) {
                child.isChecked = true
            }
        }


        val rc = m?.resourceCenter
        // The resource center fields are only applied when the center has an id.
        rc?.id?.let { id ->
            resourceCenterId = id.toInt()

            // Restoring selectedTechnology and leadCenter makes the technology and lead-center
            // sheets preselect these values next time they are built.
            rc?.technology?.let {
                mETTrainerSelectTechnology.setText(it)
                selectedTechnology = it
            }

            rc?.leadCenter?.let {
                mETTrainerSelectLeadCenter.setText(it)
                leadCenter = it
            }

            rc?.coLeadCenter?.let {
                mETTrainerSelectCoLeadCenter.setText(it)
                coLeadCenter = it
            }
        }
    }



    /**
     * Checks the "previously employed" option matching the stored eligibility details.
     */
    fun selectPreviouslyEmployedOption() {
        // Checks child 0 when the saved isPreviouslyEmployed is true and child 1 otherwise,
        // including null, which fires the group listener; prefillForm then fills the shared and
        // job fields.
        if (eligibilityDetails2?.isPreviouslyEmployed == true) {
            val radioGroup = mRadioGroupEmployeePreviously
            val child = radioGroup.getChildAt(0)
            if (child is RadioButton) {
                child.isChecked = true
            }
        } else {
            val radioGroup = mRadioGroupEmployeePreviously
            val child = radioGroup.getChildAt(1)
            if (child is RadioButton) {
                child.isChecked = true
            }
        }
        prefillForm()
    }
}
