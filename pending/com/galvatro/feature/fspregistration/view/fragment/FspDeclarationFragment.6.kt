package com.galvatro.feature.fspregistration.view.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import com.galvatro.R
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.FspEligibilityDetailsModel
import com.galvatro.domain.model.FspEligibilityResponse
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter
import com.galvatro.feature.fspregistration.view.viewgroup.FspSelfDeclarationView
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.view.LoadDataFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * FSP Declaration Fragment for FSP Registration
 * Used for collecting FSP user information from declaration
 */
@Instrumented
class FspDeclarationFragment : LoadDataFragment(), UploadPopupAdapter.UploadPopupAdapterListener,
    FspSelfDeclarationView {

    /**
     * This is passed to the eligibility dialog as its context and may still be null when the
     * dialog is built.
     */
    private var context: Context? = null
    private var jobProofFile: Filestack? = null

    // UI Components with ButterKnife
    @BindView(R.id.fsp_declaration_header_container)
    lateinit var mHeaderLayoutContainer: ConstraintLayout

    @BindView(R.id.first_screen_title)
    lateinit var mFirstScreenTitle: AppCompatTextView

    @BindView(R.id.fsp_step_title)
    lateinit var mFspStepTitle: AppCompatTextView


    @BindView(R.id.government_sector_container)
    lateinit var mGovernmentSectorContainer: ConstraintLayout

    @BindView(R.id.job_details_container)
    lateinit var mJobDetailsContainer: ConstraintLayout

    @BindView(R.id.et_select_job_type)
    lateinit var mETSelectJobType: AppCompatEditText

    @BindView(R.id.et_qualification_name)
    lateinit var mETQualificationName: AppCompatEditText

    @BindView(R.id.rg_fsp_employee_category)
    lateinit var mRadioGroupEmployeeCategory: RadioGroup

    @BindView(R.id.student_container)
    lateinit var mStudentContainer: ConstraintLayout

    @BindView(R.id.rg_fsp_employed_previously)
    lateinit var mRadioGroupEmployeePreviously: RadioGroup

    @BindView(R.id.rbtn_fsp_student_job_offer_yes)
    lateinit var mRadioButtonStudentJobOfferYes: RadioButton

    @BindView(R.id.rbtn_fsp_student_job_offer_no)
    lateinit var mRadioButtonStudentJobOfferNo: RadioButton

    @BindView(R.id.rbtn_fsp_student_intern_yes)
    lateinit var mRadioButtonStudentInternYes: RadioButton

    @BindView(R.id.rbtn_fsp_student_intern_no)
    lateinit var mRadioButtonStudentInternNo: RadioButton

    @BindView(R.id.et_fsp_select_lead_center)
    lateinit var mETTrainerSelectLeadCenter: AppCompatEditText

    @BindView(R.id.et_fsp_select_co_lead_center)
    lateinit var mETTrainerSelectCoLeadCenter: AppCompatEditText

    @BindView(R.id.designantion_error)
    lateinit var mDesignationErrorMsg: AppCompatTextView

    @BindView(R.id.course_error)
    lateinit var mCourseErrorMsg: AppCompatTextView

    @BindView(R.id.job_type_error)
    lateinit var mJobTypeErrorMsg: AppCompatTextView

    @BindView(R.id.joining_date_error)
    lateinit var mJoiningDateErrorMsg: AppCompatTextView

    @BindView(R.id.rbtn_trainer_category_resource_centers)
    lateinit var mRadioButtonTrainerResourceCenters: RadioButton

    @BindView(R.id.rbtn_trainer_category_partner_agencies)
    lateinit var mRadioButtonTrainerPartnerAgencies: RadioButton

    @BindView(R.id.rbtn_trainer_category_collaborated_academia)
    lateinit var mRadioButtonTrainerCollaboratedAcademia: RadioButton

    // Button backgrounds
    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableButtonBackground: Drawable

    @BindDrawable(R.drawable.button_deactive_state_rounded_corner)
    lateinit var mDrawableDeavtiveButtonBackground: Drawable

    // String resources
    @BindString(R.string.select_text)
    lateinit var mStringSelectNoAstrix: String

    @BindString(R.string.ok)
    lateinit var mStringOk: String

    @BindString(R.string.next_button_text)
    lateinit var mStringNext: String

    @BindString(R.string.something_went_wrong_error_message)
    lateinit var mStringSomethingWenWrong: String

    @BindString(R.string.post_insight_files)
    lateinit var mFilesLabel: String

    @BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String

    @BindString(R.string.fsp_upload_internsip_letter_label)
    lateinit var mStringUploadIntership: String

    @BindString(R.string.fsp_student_job_upload_photo_desc)
    lateinit var mStringStudentJobUpload: String

    private var uploadPopupAdapter: UploadPopupAdapter? = null
    private var bottomSheetDialog: BottomSheetDialog? = null

    // Callback
    private var listener: FspDeclarationListener? = null
    /**
     * This stays 0 unless it is assigned elsewhere, and that value is passed unchanged as the
     * dialog accent color.
     */
    private var accentColor: Int = 0

    private var hasListener: Boolean = false

    @BindView(R.id.student_company_error)
    lateinit var mStudentCompanyErrorMsg: AppCompatTextView

    @BindString(R.string.goi_not_eligible_msg)
    lateinit var mStringGOINotEligibleMsg: String

    /**
     * This is read through the listener on every access rather than cached, so it is null whenever
     * no listener is attached or the listener holds no details.
     */
    private val eligibilityDetails: FspEligibilityDetailsModel?
        get() = listener?.eligibilityDetails

    private val goiEligibleTitle: String
        get() {
            // Only the first condition detail supplies the task name. When the details, the list
            // or the name is null, the name becomes empty and the title then starts with a space
            // before the eligible text.
            val taskName = eligibilityDetails
                ?.fspConditionDetails
                ?.firstOrNull()
                ?.taskName
                .orEmpty()
            return "$taskName ${getString(R.string.eligible_exclamation)}"
        }

    override fun setupViews() {
        hideLoading()

        populateCategoryLists()

        // This runs right after the category lists are populated, so the error message is shown on
        // every setup of the views.
        showError(mStringSomethingWenWrong)
    }

    /**
     * Beneficiaries go on; everyone else sees the not-eligible dialog.
     */
    override fun handleEligibilityResponse(fspEligibilityResponse: FspEligibilityResponse?) {
        // A null response or null details does nothing here: no navigation happens and no dialog
        // is shown, so the user stays on this screen.
        fspEligibilityResponse?.fspEligibilityDetails?.let { eligibilityDetails ->
            if (eligibilityDetails.isBeneficiary) {
                listener?.onDeclarationDone()
            } else {
                // Anyone who is not a beneficiary gets this dialog instead of onDeclarationDone.
                // Its button callback both dismisses the dialog and closes this fragment through
                // dismissDialogAndClose.
                DialogBuilderUtil.showFspEligibleDialog(
                    context,
                    goiEligibleTitle,
                    mStringGOINotEligibleMsg,
                    accentColor
                ) { dialog ->
                    dismissDialogAndClose(this, dialog)
                }
            }
        }
    }

    override fun onTermsAndConditionAccepted() {
        // Once set, this flag is never cleared anywhere in this class, so acceptance lasts for the
        // fragment's lifetime.
        hasListener = true
    }

    /**
     * This reports the flag set by onTermsAndConditionAccepted and is false until that callback
     * runs.
     */
    val isTermsAccepted: Boolean
        get() = hasListener

    /**
     * Dialog management methods
     */
    fun isDialogShowing(): Boolean {
        // This is false both when the dialog was never created and when it exists but is hidden.
        return bottomSheetDialog?.isShowing == true
    }

    // FspDeclarationListener interface
    interface FspDeclarationListener {
        fun navigateBack()
        val organization: Organization?
        val user: User?
        fun closeActivity()
        val accessToken: String?
        val sessionManager: SessionManagerService?
        fun onDeclarationDone()
        /**
         * The host opens the picker. The two flags control whether videos are hidden from, or
         * selected from, the gallery.
         */
        fun openAttachmentPicker(
            selectedOption: String?,
            isNeedToHideVideoFromGallery: Boolean,
            isSelectVideoFromGallery: Boolean,
        )
        /**
         * This is the maximum number of attachments the picker may return, as supplied by the
         * host.
         */
        val selectionLimit: Int
        val eligibilityDetails: FspEligibilityDetailsModel?
    }

    /**
     * Copies the key of the given file to the job proof file.
     */
    override fun onFilestackUpdated(filestack: Filestack?) {
        if (filestack != null) {
            // Only the key is copied onto the existing job proof file. When jobProofFile is null,
            // nothing is stored and the incoming key is dropped. A null filestack leaves the
            // current key unchanged.
            jobProofFile?.key = filestack.key

        }
    }


}
