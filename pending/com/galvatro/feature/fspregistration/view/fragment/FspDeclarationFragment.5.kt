package com.galvatro.feature.fspregistration.view.fragment

import android.view.View
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindString
import butterknife.BindView
import com.galvatro.R
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter
import com.galvatro.feature.fspregistration.view.viewgroup.FspSelfDeclarationView
import com.galvatro.util.customviews.CustomNestedScrollView
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.google.android.material.button.MaterialButton
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Screen for the self-declaration step. It is both the declaration view and the listener for the
 * upload popup, so the popup's item choice comes back here.
 */
@Instrumented
class FspDeclarationFragment : LoadDataFragment(), UploadPopupAdapter.UploadPopupAdapterListener, FspSelfDeclarationView {

    /**
     * Stays null until it is set. While it is null, a popup selection still dismisses the sheet
     * but opens no picker.
     */
    private var listener: FspDeclarationListener? = null

    /**
     * Butter Knife assigns these views when the layout is bound. Reading any of them before that
     * throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.et_employer_name)
    lateinit var mEtEmployerName: AppCompatEditText

    @BindView(R.id.et_designation_name)
    lateinit var mEtDesignationName: AppCompatEditText

    @BindView(R.id.et_joining_date_name)
    lateinit var mEtJoiningDateName: AppCompatEditText

    @BindView(R.id.et_course_name)
    lateinit var mEtCourseName: AppCompatEditText

    @BindView(R.id.declaration_scroll_view)
    lateinit var mScrollview: CustomNestedScrollView

    @BindView(R.id.et_student_company_name)
    lateinit var mEtStudentCompanyName: AppCompatEditText

    @BindView(R.id.et_student_designation_name)
    lateinit var mEtStudentDesignationName: AppCompatEditText

    @BindView(R.id.rbtn_fsp_contractual_category)
    lateinit var mRadioButtonContractualCategory: RadioButton

    @BindView(R.id.employee_container)
    lateinit var mEmployeeContainer: ConstraintLayout

    @BindView(R.id.trainer_container)
    lateinit var mTrainerContainer: ConstraintLayout

    @BindView(R.id.unemployee_container)
    lateinit var mUnEmployeeContainer: ConstraintLayout

    @BindView(R.id.rg_fsp_private_role)
    lateinit var mRadioGroupPrivateRole: RadioGroup

    @BindView(R.id.rg_fsp_student_intern)
    lateinit var mRadioGroupStudentIntern: RadioGroup

    @BindView(R.id.rg_fsp_student_job_offer)
    lateinit var mRadioGroupStudentJobOffer: RadioGroup

    @BindView(R.id.rbtn_fsp_private_role_ites)
    lateinit var mRadioButtonPrivateRoleItes: RadioButton

    @BindView(R.id.rbtn_fsp_private_role_non_ites)
    lateinit var mRadioButtonPrivateRoleNonItes: RadioButton

    @BindView(R.id.rbtn_fsp_government_sector)
    lateinit var mRadioButtonGovernmentSector: RadioButton

    @BindView(R.id.rbtn_fsp_government_category)
    lateinit var mRadioButtonGovernmentCategory: RadioButton

    @BindView(R.id.rg_fsp_trainer_category)
    lateinit var mRadioGroupTrainerCategory: RadioGroup

    @BindView(R.id.et_fsp_select_technology)
    lateinit var mETTrainerSelectTechnology: AppCompatEditText

    @BindView(R.id.btn_next)
    lateinit var mBtnNext: AppCompatButton

    @BindView(R.id.rbtn_fsp_employed_previously_yes)
    lateinit var mRadioButtonEmployeePreviouslyYes: RadioButton

    @BindView(R.id.rbtn_fsp_employed_previously_no)
    lateinit var mRadioButtonEmployeePreviouslyNo: RadioButton

    @BindView(R.id.pb_otherDetails_nextProgress)
    lateinit var mProgressNextButton: ProgressBar

    @BindView(R.id.rg_fsp_private_category)
    lateinit var mRadioGroupPrivateCategory: RadioGroup

    @BindView(R.id.rg_fsp_job_sector)
    lateinit var mRadioGroupJobSector: RadioGroup

    @BindView(R.id.fsp_back_arrow)
    lateinit var mBackArrowIV: AppCompatImageView

    @BindView(R.id.fsp_upload_attachment_label)
    lateinit var mUploadAttachmentName: AppCompatTextView

    @BindView(R.id.upload_divider_attachment)
    lateinit var mUploadAttachmentDivider: View

    @BindView(R.id.fsp_upload_attachment)
    lateinit var mUploadAttachment: AppCompatImageView

    @BindView(R.id.university_error)
    lateinit var mUniversityErrorMsg: AppCompatTextView

    @BindView(R.id.qualification_error)
    lateinit var mQualificationErrorMsg: AppCompatTextView

    @BindView(R.id.employer_error)
    lateinit var mEmployerErrorMsg: AppCompatTextView

    @BindView(R.id.upload_error)
    lateinit var mUploadErrorMsg: AppCompatTextView

    @BindView(R.id.trainer_category_error)
    lateinit var mTrainerCategoryErrorMsg: AppCompatTextView

    @BindView(R.id.btn_upload)
    lateinit var mUploadButton: MaterialButton

    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String

    @BindString(R.string.fsp_upload_photo_desc)
    lateinit var mStringEmpolyedUpload: String

    @BindString(R.string.fsp_self_declaration_label)
    lateinit var mSelfDeclaration: String

    /**
     * The order must match the rows shown in the popup, because onPopupItemSelected looks up the
     * chosen position in this list. While it is null, selections are ignored.
     */
    private var popupItems: List<String>? = null

    @BindView(R.id.upload_container)
    lateinit var mUploadContainer: ConstraintLayout

    /**
     * Disabling Next while the progress bar shows stops a second tap from starting another submit
     * during the upload. Nothing in this class turns the button back on.
     */
    public override fun showUploadProgress() {
        mBtnNext.isEnabled = false
        mProgressNextButton.visibility = View.VISIBLE
    }

    fun submitDeclaration() {
       presenter.submitDeclaration()
    }

    /**
     * The sheet is dismissed first, so it closes even when popupItems is null and nothing else
     * happens.
     */
    override fun onPopupItemSelected(position: Int) {
        // The null check comes before the !!, so the !! cannot throw when no dialog exists.
        if (bottomSheetDialog.isNotNull()
                && bottomSheetDialog!!.isShowing
        ) {
            bottomSheetDialog?.dismiss()
        }
        popupItems?.let {
            // The position must be within popupItems, or this throws IndexOutOfBoundsException.
            // For example, with two items only 0 and 1 are valid.
            val selectedType = it[position]
            // The selected label is passed on as it is, so the receiver gets the same text shown
            // in the popup.
            listener?.openAttachmentPicker(selectedType, true, false)
        }
    }

    /**
     * A null message shows nothing rather than an empty message.
     */
    override fun showErrorMessage(message: String?) {
        message?.let { showMessage(it) }
    }
}
