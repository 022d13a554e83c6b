package com.galvatro.feature.fspregistration.view.fragment

import android.view.View
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindString
import butterknife.BindView
import butterknife.OnClick
import com.galvatro.R
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.FspEligibilityDetailsModel
import com.galvatro.domain.model.FspEligibilityResponse
import com.galvatro.domain.model.FspInfoModel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter
import com.galvatro.feature.fspregistration.view.viewgroup.FspSelfDeclarationView
import com.galvatro.view.LoadDataFragment
import com.google.android.material.button.MaterialButton
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class FspDeclarationFragment : LoadDataFragment(),
    FspSelfDeclarationView, UploadPopupAdapter.UploadPopupAdapterListener {

    @BindString(R.string.two_mb_maximum_image_size_crossed_message)
    lateinit var mMaxSizeCrossedMessage: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mUploadFailureMessage: String

    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String

    @BindView(R.id.upload_container)
    lateinit var mUploadContainer: ConstraintLayout

    @BindView(R.id.btn_upload)
    lateinit var mUploadButton: MaterialButton

    @BindView(R.id.btn_next)
    lateinit var mBtnNext: AppCompatButton

    @BindView(R.id.category_container)
    lateinit var mCategoryContainer: ConstraintLayout

    @BindView(R.id.government_sector_container)
    lateinit var mGovernmentSectorContainer: ConstraintLayout

    @BindView(R.id.company_container)
    lateinit var mCompanyContainer: ConstraintLayout

    @BindView(R.id.student_container)
    lateinit var mStudentContainer: ConstraintLayout

    @BindView(R.id.co_center_error)
    lateinit var mCoLeadCenterErrorMsg: AppCompatTextView

    @BindView(R.id.center_error)
    lateinit var mLeadCenterErrorMsg: AppCompatTextView

    @BindView(R.id.course_error)
    lateinit var mCourseErrorMsg: AppCompatTextView

    @BindView(R.id.job_type_error)
    lateinit var mJobTypeErrorMsg: AppCompatTextView

    @BindView(R.id.upload_error)
    lateinit var mUploadErrorMsg: AppCompatTextView

    @BindView(R.id.joining_date_error)
    lateinit var mJoiningDateErrorMsg: AppCompatTextView

    @BindView(R.id.student_designation_date_error)
    lateinit var mStudentDesignationErrorMsg: AppCompatTextView

    @BindView(R.id.student_company_error)
    lateinit var mStudentCompanyErrorMsg: AppCompatTextView

    @BindView(R.id.rbtn_fsp_government_sector)
    lateinit var mRadioButtonGovernmentSector: RadioButton

    @BindView(R.id.rbtn_fsp_private_role_ites)
    lateinit var mRadioButtonPrivateRoleItes: RadioButton

    @BindView(R.id.rbtn_fsp_private_role_non_ites)
    lateinit var mRadioButtonPrivateRoleNonItes: RadioButton

    @BindView(R.id.rbtn_fsp_private_salaried)
    lateinit var mRadioButtonPrivateSalaried: RadioButton

    @BindView(R.id.rbtn_fsp_private_sector)
    lateinit var mRadioButtonPrivateSector: RadioButton

    @BindView(R.id.rbtn_fsp_private_self_employed)
    lateinit var mRadioButtonPrivateSelfEmployed: RadioButton

    @BindView(R.id.rbtn_fsp_student_intern_no)
    lateinit var mRadioButtonStudentInternNo: RadioButton

    @BindView(R.id.rbtn_fsp_student_intern_yes)
    lateinit var mRadioButtonStudentInternYes: RadioButton

    @BindString(R.string.select_text)
    lateinit var mStringSelectNoAstrix: String

    @BindString(R.string.something_went_wrong_error_message)
    lateinit var mStringSomethingWenWrong: String

    @BindView(R.id.upload_divider_hint)
    lateinit var mUploadHintDivider: View

    @BindView(R.id.upload_photo_title_label)
    lateinit var mUploadPhotoTitleLabel: AppCompatTextView

    @BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String

    @BindString(R.string.ok)
    lateinit var mStringOk: String

    @BindString(R.string.fsp_student_job_upload_photo_desc)
    lateinit var mStringStudentJobUpload: String

    @BindString(R.string.fsp_upload_internsip_letter_label)
    lateinit var mStringUploadIntership: String

    @BindView(R.id.fsp_back_arrow)
    lateinit var mBackArrowIV: AppCompatImageView

    @BindView(R.id.fsp_cancel_tv)
    lateinit var mCancelButtonTV: AppCompatTextView

    @BindView(R.id.fsp_step_title)
    lateinit var mFspStepTitle: AppCompatTextView

    @BindView(R.id.fsp_declaration_header_container)
    lateinit var mHeaderLayoutContainer: ConstraintLayout

    @BindView(R.id.job_details_container)
    lateinit var mJobDetailsContainer: ConstraintLayout
    private var jobProofFile: Filestack? = null
    /**
     * Stays null until the terms checkbox is first tapped, which is distinct from false.
     */
    private var isReadyToSubmit: Boolean? = null
    private var eligibilityDetails: FspEligibilityDetailsModel? = null
    private var selectedQualification: String? = null
    private var selectedTechnology: String? = null
    private var leadCenter: String? = null
    private var coLeadCenter: String? = null
    /**
     * Keeps 0 until eligibility details with a resource center id are applied.
     */
    private var resourceCenterId: Int = 0

    interface FspDeclarationListener {
        fun getSessionManager(): SessionManagerService?
        fun closeActivity()
        fun navigateBack()
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getAccessToken(): String?
        fun getEligibilityDetails(): FspEligibilityDetailsModel?
        fun getSelectionLimit(): Int
        fun onDeclarationDone()

        /**
         * Asks the host to open the attachment picker; the two flags control whether video is
         * hidden or selectable from the gallery.
         */
        fun openAttachmentPicker(
            selectedOption: String?,
            isNeedToHideVideoFromGallery: Boolean,
            isSelectVideoFromGallery: Boolean
        )
    }

    @OnClick(R.id.delete_attachment)
    fun removeOnAttachment() {
        // Hides the attachment preview and restores the upload button, so the container goes back
        // to its empty state.
        getUploadAttachment().visibility = View.GONE
        getUploadAttachmentName().visibility = View.GONE
        getUploadAttachmentDivider().visibility = View.GONE
        getUploadHintDivider().visibility = View.VISIBLE
        getUploadButton().visibility = View.VISIBLE
        // Clearing the stored file means no job proof is held after deletion, so a new upload has
        // to be picked before one is available again.
        jobProofFile = null
    }

    @OnClick(R.id.upload_container)
    fun tapOnAttachment() {
        // Upload options are refreshed before the popup opens, so it reflects the current state
        // rather than the state from an earlier tap.
        refreshUploadOptions()
        showUploadPopup()
    }

    @OnClick(R.id.term_and_and_condition_check_box)
    fun tapOnTermsAndAttachment() {
        // The flag follows the checkbox on every tap, so unchecking sets it back to false.
        isReadyToSubmit = getTermsCheckBox().isChecked
        // The terms error is hidden on any tap, whether the box ends up checked or unchecked.
        getTermsErrorMessage().visibility = View.GONE
    }


    override fun onEligibilityResponse(eligibiltyResponse: FspEligibilityResponse?) {
        // Not required
    }

    override fun onFspInfoLoaded(fspInfoModel: FspInfoModel?) {
        // The model is stored before the category lists are populated.
        fspInfo = fspInfoModel
        populateCategoryLists()
    }

    /**
     * Fills the form fields from the stored eligibility details.
     */
    fun fillFormFromModel2() {
        val m = eligibilityDetails

        // The qualification is both remembered and shown; the specialization and institution are
        // only shown.
        m?.educationalQualification?.let {
            selectedQualification = it
            getETQualificationName().setText(it)
        }
        m?.specialization?.let {
            getEtCourseName().setText(it)
        }
        m?.nameOfInstitution?.let {
            getEtUniversityName().setText(it)
        }

        val radioGroup = mRadioGroupTrainerCategory
        // Every radio button whose label equals the stored trainer category is checked. A null
        // category matches no label, so nothing is checked.
        for (i in 0 until radioGroup.childCount) {
            val child = radioGroup.getChildAt(i)
            if (child is RadioButton && child.text == m?.trainerCategory) {
                child.isChecked = true
            }
        }


        // Technology, lead center and co-lead center are only applied when the resource center has
        // an id. Without an id, those fields and their stored values keep whatever they held
        // before.
        val rc = m?.resourceCenter
        // The resource center fields are only applied when the center has an id.
        rc?.id?.let { id ->
            resourceCenterId = id.toInt()

            // Each field is set only when its value is non-null, so a missing value never
            // overwrites earlier input.
            rc?.technology?.let {
                getETTrainerSelectTechnology().setText(it)
                selectedTechnology = it
            }

            rc?.leadCenter?.let {
                getETTrainerSelectLeadCenter().setText(it)
                leadCenter = it
            }

            rc?.coLeadCenter?.let {
                getETTrainerSelectCoLeadCenter().setText(it)
                coLeadCenter = it
            }
        }
    }



    /**
     * Checks the "previously employed" option matching the stored eligibility details.
     */
    fun selectPreviouslyEmployedOption() {
        // Only an explicit true selects the first child. False or a missing value selects the
        // second child, so one option is always checked.
        if (eligibilityDetails?.isPreviouslyEmployed == true) {
            val radioGroup = mRadioGroupEmployeePreviously
            // Relies on child order in the group, with the first child as the true option and the
            // second as the other option. A child that is not a RadioButton is left unchecked.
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
        // The rest of the form is prefilled only after the employment option has been checked.
        prefillForm()
    }


    /**
     * Set when fsp info loads, and null before that.
     */
    private var fspInfo: FspInfoModel? = null

    companion object {

        fun newInstance(): FspDeclarationFragment {
            return FspDeclarationFragment()
        }
    }
}
