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

@Instrumented
class FspDeclarationFragment : LoadDataFragment(), UploadPopupAdapter.UploadPopupAdapterListener,
        FspSelfDeclarationView {

    /**
     * A lateinit view field throws UninitializedPropertyAccessException if it is read before
     * binding or after the views are gone. Callbacks that can outlive the view must not touch
     * these fields.
     */
    @BindView(R.id.declaration_scroll_view)
    lateinit var mScrollview: CustomNestedScrollView

    @BindView(R.id.fsp_declaration_header_container)
    lateinit var mHeaderLayoutContainer: ConstraintLayout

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

    @BindView(R.id.rg_fsp_trainer_category)
    lateinit var mRadioGroupTrainerCategory: RadioGroup

    @BindView(R.id.fsp_back_arrow)
    lateinit var mBackArrowIV: AppCompatImageView

    @BindView(R.id.fsp_cancel_tv)
    lateinit var mCancelButtonTV: AppCompatTextView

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

    @BindView(R.id.upload_container)
    lateinit var mUploadContainer: ConstraintLayout

    @BindView(R.id.fsp_terms_and_conditions)
    lateinit var mTermsAppCompatCheckBox: AppCompatCheckBox

    @BindView(R.id.fsp_terms_and_conditions_label)
    lateinit var mTVTerms: AppCompatTextView

    @BindView(R.id.tv_fsp_student_job_offer_label)
    lateinit var mTVStudentJobOfferLabel: AppCompatTextView

    /**
     * The label text and the URL are kept as separate resources, so the visible wording can change
     * without changing the link.
     */
    @BindString(R.string.fsp_terms_and_conditions)
    lateinit var mStringFspTermsConditions: String

    @BindString(R.string.fsp_terms_and_conditions_url)
    lateinit var mStringFspTermsConditionsURl: String

    @BindView(R.id.upload_photo_title_label)
    lateinit var mUploadPhotoTitleLabel: AppCompatTextView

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

    @BindView(R.id.et_joining_date_name)
    lateinit var mEtJoiningDateName: AppCompatEditText

    @BindView(R.id.et_student_company_name)
    lateinit var mEtStudentCompanyName: AppCompatEditText

    @BindView(R.id.et_student_designation_name)
    lateinit var mEtStudentDesignationName: AppCompatEditText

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
     * Two backgrounds for the same button. Swapping between them is how the active and inactive
     * look is shown.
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
     * Injected rather than built here, so the presenter's dependencies come from the injection
     * graph. Reading it before injection runs throws.
     */
    @Inject
    lateinit var mPresenter: FspSelfDeclarationPresenter

    @BindString(R.string.something_went_wrong_error_message)
    lateinit var mStringSomethingWenWrong: String

    @Inject
    lateinit var mEventBus: EventBus

    @BindString(R.string.post_insight_files)
    lateinit var mFilesLabel: String

    @BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String

    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String

    @BindString(R.string.two_mb_maximum_image_size_crossed_message)
    lateinit var mMaxSizeCrossedMessage: String

    @BindString(R.string.only_image_pdf_message)
    lateinit var mPdfFileValidationMessage: String

    @BindDrawable(R.drawable.ic_file_pdf)
    lateinit var mPDFTypeDrawable: Drawable

    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mUploadFailureMessage: String

    /**
     * Bottom sheets are kept nullable and held in fields. This lets them be created lazily and
     * reused or dismissed later, rather than rebuilt on every open.
     */
    private var mCategoryBottomSheetDialog: FspCategoryBottomSheetDialog? = null
    private var mTechnologyBottomSheetDialog: FspTechnologyBottomSheetDialog? = null
    private var mAdditionalInfoBottomSheetDialog: AdditionalInfoBottomSheetDialog? = null
    private var mCenterBottomSheetDialog: FspCenterBottomSheetDialog? = null
    /**
     * Option lists stay null until loaded. Null is a different state from a loaded empty list.
     */
    private var mCategoryList: List<FspCategoryInfo>? = null
    private var mTechnologyList: List<FspCategoryInfo>? = null
    private var mJobCategoryList: List<FspCategoryInfo>? = null
    private var mResourceCenterList: List<FspResourceCenter>? = null
    /**
     * The selected values are kept apart from the edit-text contents, so the value sent need not
     * match the displayed text.
     */
    private var mSelectedTechnology: String? = null
    private var mSelectedLeadCenter: String? = null
    private var mSelectedCoLeadCenter: String? = null
    private var mSelectedJobType: String? = null
    private var mSelectedQualification: String? = null
    private var mUploadedFileUrl: String? = null
    private var mPostEligibilityDetails: PostFspEligibilityDetails? = null
    private var mEligibilityDetails: FspEligibilityDetailsModel? = null
    private var mIsFileUploaded: Boolean = false
    private var mFilestack: Filestack? = null
    private var mContext: Context? = null
    /**
     * The selection state of each radio group is kept as an Int that starts at 0. It is read from
     * these fields rather than queried from the RadioGroup.
     */
    private var mSelectedEmployedPreviously: Int = 0
    /**
     * Holds the ButterKnife binding, so the bound views can be released when the view is
     * destroyed. It is null before binding.
     */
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
    /**
     * Each date field has its own Calendar and its own OnDateSetListener. This keeps a pick in one
     * picker from overwriting another date.
     */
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
     * Tracks an upload that is still in progress, separately from mIsFileUploaded, which tracks
     * one that has finished.
     */
    private var mIsUploading: Boolean = false
    private var mOfferLetterDateSetListener: DatePickerDialog.OnDateSetListener? = null
    private var mUploadPopupAdapter: UploadPopupAdapter? = null
    private var mUploadBottomSheetDialog: BottomSheetDialog? = null
    private var mUploadOptions: List<String>? = null
    private var mUploadOptionIcons: List<Int>? = null
    private var mFspInfo: FspInfoModel? = null
    /**
     * These are nullable Boolean rather than Boolean, so the unset state stays distinct from an
     * explicit false.
     */
    private var mIsGovernmentJob: Boolean? = null
    private var mIsPrivateJob: Boolean? = null
    private var mIsInternship: Boolean? = null
    /**
     * Starts as an empty list rather than null, so code can add to it or iterate over it without a
     * null check.
     */
    private var mAttachmentList: ArrayList<String> = ArrayList()


    companion object {

        // The factory takes no arguments. The token, session, organization, user and eligibility
        // details reach the fragment through FspDeclarationListener instead of through arguments.
        fun newInstance(): FspDeclarationFragment {
            return FspDeclarationFragment()
        }
    }

    /**
     * Contract the host must implement. Every value it supplies is nullable, so the fragment has
     * to cope with any of them being absent.
     */
    interface FspDeclarationListener {
        val accessToken: String?
        val sessionManager: SessionManagerService?
        val organization: Organization?
        val user: User?
        val eligibilityDetails: FspEligibilityDetailsModel?
        fun navigateBack()
        /**
         * navigateBack, closeActivity and onDeclarationDone leave the decision about what happens
         * next to the host, not to this fragment.
         */
        fun closeActivity()
        fun onDeclarationDone()
        /**
         * The host opens the picker for the chosen option. The two flags control whether videos
         * are hidden from the gallery and whether a video may be picked from it.
         */
        fun openAttachmentPicker(selectedOption: String?, isNeedToHideVideoFromGallery: Boolean, isSelectVideoFromGallery: Boolean)
        /**
         * Maximum number of items the picker may return. It is supplied by the host.
         */
        val selectionLimit:Int
    }
}
