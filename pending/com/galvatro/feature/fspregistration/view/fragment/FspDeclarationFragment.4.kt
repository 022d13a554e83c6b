package com.galvatro.feature.fspregistration.view.fragment

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import com.galvatro.R
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.FspCategoryInfo
import com.galvatro.domain.model.FspEligibilityDetailsModel
import com.galvatro.domain.model.FspInfoModel
import com.galvatro.domain.model.FspResourceCenter
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter
import com.galvatro.feature.fspregistration.presenter.FspSelfDeclarationPresenter
import com.galvatro.feature.fspregistration.view.viewgroup.FspSelfDeclarationView
import com.galvatro.feature.onboardingV2.view.fragment.AdditionalInfoBottomSheetDialog
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.SystemUtil
import com.galvatro.view.LoadDataFragment
import com.newrelic.agent.android.instrumentation.Instrumented
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlin.jvm.JvmField

@Instrumented
class FspDeclarationFragment : LoadDataFragment(), UploadPopupAdapter.UploadPopupAdapterListener,
    FspSelfDeclarationView {

    private var categoryBottomSheet: FspCategoryBottomSheetDialog? = null
    private var technologyBottomSheet: FspTechnologyBottomSheetDialog? = null
    private var additionalInfoBottomSheet: AdditionalInfoBottomSheetDialog? = null
    private var centerBottomSheet: FspCenterBottomSheetDialog? = null

    private var qualificationCategories: MutableList<FspCategoryInfo>? = null
    private var governmentJobCategories: MutableList<FspCategoryInfo>? = null
    private var privateJobCategories: MutableList<FspCategoryInfo>? = null
    private var resourceCenters: MutableList<FspResourceCenter>? = null
    private var govtJobType: String? = null
    private var leadCenter: String? = null
    private var coLeadCenter: String? = null
    private var eligibilityDetails2: FspEligibilityDetailsModel? = null

    @JvmField
    @BindColor(R.color.white)
    var mColorWhite: Int = 0

    private var context: Context? = null
    private var accentColor: Int = 0
    private var applicantType: Int = 0
    private var listener: FspDeclarationListener? = null
    private var isIntern: Boolean = false
    private var user: User? = null
    private var jobSector: Int = 0
    private var govtJobCategory: Int = 0
    private var offerLetterCalendar: Calendar? = null
    private var calendar2: Calendar? = null
    private var expiryDate: Calendar? = null

    @BindDrawable(R.drawable.button_deactive_state_rounded_corner)
    lateinit var mDrawableDeavtiveButtonBackground: Drawable

    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String

    @BindString(R.string.only_image_pdf_message)
    lateinit var mPdfFileValidationMessage: String

    @BindString(R.string.fsp_program_registration_label)
    lateinit var mProgramRegistrationLabel: String

    @Inject
    lateinit var mPresenter: FspSelfDeclarationPresenter

    private var isExpiryDateSet: Boolean = false

    private var startDateListener: DatePickerDialog.OnDateSetListener? = null

    private var hasListener: Boolean = false

    private var isApplicantTypeShown: Boolean = false

    private var endDateListener: DatePickerDialog.OnDateSetListener? = null
    private var uploadPopupAdapter: UploadPopupAdapter? = null
    private var popupItems: MutableList<String>? = null
    private var popupIcons: MutableList<Int?>? = null
    private var fspInfo: FspInfoModel? = null
    private var haveJobOffer: Boolean? = null
    private var jobProofFile: Filestack? = null
    private var isDeclarationChecked: Boolean? = null

    private lateinit var uploadedFileNames: ArrayList<String>

    @BindView(R.id.private_sector_container)
    lateinit var mPrivateSectorContainer: ConstraintLayout

    @BindView(R.id.private_role_container)
    lateinit var mPrivateRoleContainer: ConstraintLayout

    @BindView(R.id.rg_fsp_employed_previously)
    lateinit var mRadioGroupEmployeePreviously: RadioGroup

    @BindView(R.id.rbtn_trainer_category_collaborated_academia)
    lateinit var mRadioButtonTrainerCollaboratedAcademia: RadioButton

    @BindView(R.id.rbtn_trainer_category_partner_agencies)
    lateinit var mRadioButtonTrainerPartnerAgencies: RadioButton

    @BindView(R.id.rbtn_trainer_category_resource_centers)
    lateinit var mRadioButtonTrainerResourceCenters: RadioButton

    @BindView(R.id.et_fsp_select_lead_center)
    lateinit var mETTrainerSelectLeadCenter: AppCompatEditText

    @BindView(R.id.et_fsp_select_co_lead_center)
    lateinit var mETTrainerSelectCoLeadCenter: AppCompatEditText

    @BindView(R.id.et_select_job_type)
    lateinit var mETSelectJobType: AppCompatEditText

    @BindView(R.id.et_qualification_name)
    lateinit var mETQualificationName: AppCompatEditText

    @BindView(R.id.rg_fsp_employee_category)
    lateinit var mRadioGroupEmployeeCategory: RadioGroup

    @BindView(R.id.tv_fsp_student_job_offer_label)
    lateinit var mTVStudentJobOfferLabel: AppCompatTextView

    @BindView(R.id.fsp_terms_and_conditions_label)
    lateinit var mTVTerms: AppCompatTextView

    @BindView(R.id.technology_error)
    lateinit var mTechnologyErrorMsg: AppCompatTextView

    @BindView(R.id.fsp_terms_and_conditions)
    lateinit var mTermsAppCompatCheckBox: AppCompatCheckBox

    @BindView(R.id.fsp_terms_error_msg)
    lateinit var mTermsErrorMsg: AppCompatTextView

    /**
     * Implemented by the host activity, which supplies the session, organization and saved
     * eligibility data and handles navigation and attachment picking.
     */
    interface FspDeclarationListener {
        val organization: Organization?
        val user: User?
        fun navigateBack()
        fun closeActivity()
        val accessToken: String?
        val sessionManager: SessionManagerService?
        fun onDeclarationDone()
        val eligibilityDetails: FspEligibilityDetailsModel?
        fun openAttachmentPicker(
            selectedOption: String?,
            isNeedToHideVideoFromGallery: Boolean,
            isSelectVideoFromGallery: Boolean
        )

        /**
         * Maximum number of attachments the picker may return.
         */
        val selectionLimit : Int
    }

    private fun refreshUploadOptions() {
        // Both lists are cleared and refilled in the same order, so each label keeps the icon at
        // its index: camera, gallery, then files.
        popupItems?.clear()
        popupIcons?.clear()
        popupItems?.add(cameraOptionStr)
        popupIcons?.add(R.drawable.ic_create_card_camera)
        popupItems?.add(galleryLabel)
        popupIcons?.add(R.drawable.ic_create_card_gallery)
        popupItems?.add(filesLabel)
        popupIcons?.add(R.drawable.ic_card_create_file_folder)
        // The adapter receives the refreshed lists; when either list is null the adapter gets null
        // for it.
        uploadPopupAdapter?.setItems(popupItems, popupIcons)
    }

   private fun hideKeyboard() {
        // The course name field takes focus first so the keyboard is hidden from a view that is
        // attached to the window.
        etCourseName.requestFocus()
        SystemUtil.hideKeyboardFromEditText(context, etCourseName)
    }

    private fun dismissDialogAndClose(dialog: Dialog) {
        // The activity is asked to close before the dialog is dismissed; listener must be set or
        // this throws.
        listener!!.closeActivity()
        dialog.dismiss()
    }

    // Shows the form section for the chosen applicant type and pre-fills it
    // when the saved eligibility details belong to the same type.
    private fun showApplicantTypeFields(type: Int) {
        // Marks that a type-specific section is on screen and swaps the cancel button for the back
        // arrow; the back action relies on this state to return to type selection.
        isApplicantTypeShown = true
        cancelButtonTV.visibility = View.GONE
        backArrowIV.visibility = View.VISIBLE
        when (type) {
            0 -> {
                applicantType = 0
                // Every branch resets hasListener to false before pre-filling, so listeners are
                // attached again for the newly shown section.
                hasListener = false
                fspStepTitle.text = selfDeclaration
                categoryContainer.visibility = View.VISIBLE
                studentContainer.visibility = View.VISIBLE
                uploadPhotoTitleLabel.text = stringUploadIntership
                uploadContainer.visibility = View.VISIBLE
                radioButtonStudentInternYes.isChecked = true
                // The saved eligibility details pre-fill this section only when their applicant
                // type matches the localized student label; otherwise any previously attached job
                // proof is dropped so a file from another applicant type is not submitted.
                if ((if (eligibilityDetails2 == null) null else eligibilityDetails2?.applicantType) == context!!.getString(
                        R.string.fsp_student_label
                    )
                ) fillFormFromModel() else jobProofFile = null
                // Enables the submit button right after the section is shown, whether or not the
                // form was pre-filled.
                updateSubmitButton()
            }

            1 -> {
                applicantType = 1
                hasListener = false
                fspStepTitle.text = selfDeclaration
                categoryContainer.visibility = View.VISIBLE
                employeeContainer.visibility = View.VISIBLE
                governmentSectorContainer.visibility = View.VISIBLE
                uploadContainer.visibility = View.VISIBLE
                uploadPhotoTitleLabel.text = employedUploadText
                radioButtonGovernmentSector.isChecked = true
                radioButtonGovernmentCategory.isChecked = true
                // Pre-filling happens only if the saved applicant type equals the employed label;
                // a mismatch clears the job proof file so the upload must be redone for this type.
                if ((if (eligibilityDetails2 == null) null else eligibilityDetails2?.applicantType) == context!!.getString(
                        R.string.fsp_employed_label
                    )
                ) prefillForm() else jobProofFile = null
                updateSubmitButton()
            }

            2 -> {
                applicantType = 2
                hasListener = false
                fspStepTitle.text = selfDeclaration
                categoryContainer.visibility = View.VISIBLE
                governmentSectorContainer.visibility = View.VISIBLE
                unEmployeeContainer.visibility = View.VISIBLE
                uploadPhotoTitleLabel.text = employedUploadText
                radioButtonEmployeePreviouslyNo.isChecked = true
                // For the unemployed type the "not previously employed" option is checked first,
                // and the saved selection replaces it only when the stored applicant type matches
                // the unemployed label.
                if ((if (eligibilityDetails2 == null) null else eligibilityDetails2?.applicantType) == context!!.getString(
                        R.string.fsp_unemployed_label
                    )
                ) selectPreviouslyEmployedOption() else jobProofFile = null
                updateSubmitButton()
            }

            3 -> {
                applicantType = 3
                hasListener = false
                fspStepTitle.text = selfDeclaration
                categoryContainer.visibility = View.VISIBLE
                trainerContainer.visibility = View.VISIBLE
                // The trainer section shows no upload container, yet a mismatched saved type still
                // clears the job proof file so no stale attachment carries over.
                if ((if (eligibilityDetails2 == null) null else eligibilityDetails2?.applicantType) == context!!.getString(
                        R.string.fsp_trainer_label
                    )
                ) fillFormFromModel2() else jobProofFile = null
                updateSubmitButton()
            }
        }
    }

    private fun applyActionBarTheme() {
        // A missing user falls back to organization id 0 here, but the calls below dereference
        // user with !!, so this method needs a non-null user.
        ActionBarUtil.applyToolbarTheme(context, null, true, null, user?.organizationId ?: 0)
        ActionBarUtil.setLayoutBackground(
            context,
            headerLayoutContainer,
            null,
            user?.organizationId ?: 0
        )
        cancelButtonTV.setTextColor(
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
        backArrowIV.setImageDrawable(
            ActionBarUtil.tintDrawable(
                backDrawable,
                ActionBarUtil.resolveIconColor(context, null, user!!.organizationId)
            )
        )
        firstScreenTitle.setTextColor(
            ActionBarUtil.resolveIconColor(
                context,
                null,
                user!!.organizationId
            )
        )
    }

    /**
     * Tints the shared button background with the accent color and enables the button; nothing
     * here disables it again.
     */
    private fun updateSubmitButton() {
        btnNext.background = DrawableUtil.applyThemeTint(drawableButtonBackground, accentColor)
        btnNext.isEnabled = true
        btnNext.setTextColor(mColorWhite)
    }

    private fun populateCategoryLists() {
        // Without fspInfo the lists keep their previous values, which may still be null.
        if (fspInfo == null) return
        // Fresh lists are created on every call so repeated loads never append duplicate entries.
        qualificationCategories = ArrayList()
        governmentJobCategories = ArrayList()
        privateJobCategories = ArrayList()
        resourceCenters = ArrayList()
        // Source collections that are null leave the matching list empty instead of null.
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
     * Dates are shown as day-month-year with Locale.US so digits stay ASCII whatever the device
     * locale; for example 5 March 2024 becomes 05-03-2024.
     */
    fun showStartDate() {
        val myFormat = "dd-MM-yyyy"
        val sdf = SimpleDateFormat(myFormat, Locale.US)
        // The field is left unchanged until a date has been picked.
        if(offerLetterCalendar != null){
            etJoiningDateName.setText(sdf.format(offerLetterCalendar!!.time))
        }
    }

    fun showEndDate() {
        val myFormat = "dd-MM-yyyy"
        val sdf = SimpleDateFormat(myFormat, Locale.US)
        // Fills the student joining date field from calendar2; nothing is written while calendar2
        // is null.
        if(calendar2 != null) {
            etStudentJoiningDateName.setText(sdf.format(calendar2!!.time))
        }
    }

    fun showExpiryDate() {
        val myFormat = "dd-MM-yyyy"
        val sdf = SimpleDateFormat(myFormat, Locale.US)
        // Fills the offer letter date field from expiryDate, using the same dd-MM-yyyy pattern as
        // the other date fields.
        if(expiryDate != null) {
            etStudentOfferLetterDateName.setText(sdf.format(expiryDate!!.time))
        }


    }
}
