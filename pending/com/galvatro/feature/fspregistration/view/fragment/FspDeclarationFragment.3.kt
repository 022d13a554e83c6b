package com.galvatro.feature.fspregistration.view.fragment

import android.app.DatePickerDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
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
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import butterknife.BindView
import com.galvatro.R
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.FspCategoryInfo
import com.galvatro.domain.model.FspResourceCenter
import com.galvatro.domain.model.PostFspEligibilityDetails
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter
import com.galvatro.feature.fspregistration.di.components.FspRegistrationComponent
import com.galvatro.feature.fspregistration.presenter.FspSelfDeclarationPresenter
import com.galvatro.feature.fspregistration.view.viewgroup.FspSelfDeclarationView
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNull
import com.galvatro.view.LoadDataFragment
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.ArrayList
import java.util.Calendar
import javax.inject.Inject

@Instrumented
class FspDeclarationFragment : LoadDataFragment(), UploadPopupAdapter.UploadPopupAdapterListener,
        FspSelfDeclarationView {

    private var qualificationCategories: List<FspCategoryInfo>? = null
    private var governmentJobCategories: List<FspCategoryInfo>? = null
    private var privateJobCategories: List<FspCategoryInfo>? = null
    private var resourceCenters: List<FspResourceCenter>? = null
    private var coLeadCenter: String? = null
    private var eligibilityDetails: PostFspEligibilityDetails? = null
    private var jobProofFile: Filestack? = null
    private var context: Context? = null
    private var accentColor: Int = 0
    private var resourceCenterName: String? = null

    private var calendar: Calendar? = null
    private var offerLetterCalendar: Calendar? = null
    private var calendar2: Calendar? = null
    private var expiryDate: Calendar? = null

    @Inject
    lateinit var mPresenter: FspSelfDeclarationPresenter

    @BindView(R.id.upload_error)
    lateinit var mUploadErrorMsg: AppCompatTextView

    private var startDateListener: DatePickerDialog.OnDateSetListener? = null
    private var joiningDateListener: DatePickerDialog.OnDateSetListener? = null
    private var endDateListener: DatePickerDialog.OnDateSetListener? = null

    private var isDeclarationChecked: Boolean? = null
    private var isReadyToSubmit: Boolean? = null

    private var uploadedFileNames = ArrayList<String>()

    private val uploadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
        }
    }
    private val mCenterBottomSheetListener = object : CenterBottomSheetListener {
        // Picking a centre stores its id and name, sets expiryDateSet, and clears the trainer
        // category error.
        override fun onCenterBottomSheetItemClicked(position: Int, center: CenterRequestModel.Center) {
            coLeadCenter = center.id
            this@FspDeclarationFragment.resourceCenterName = center.name
            expiryDateSet = true
            trainerCategoryErrorMsg.visibility = View.GONE
        }
    }

    private fun isPreviousEmploymentValid(): Boolean {
        when {
            // isDeclarationChecked is force-unwrapped, so it must be set before validation runs or
            // this throws a NullPointerException; the two branches cover true and false, so one of
            // them always runs.
            isDeclarationChecked!! -> {
                eligibilityDetails?.previouslyEmployed = isDeclarationChecked
                // When previously employed, the result of the sector check decides the outcome and
                // the terms check below is skipped.
                return validateEmploymentSector()
            }

            !isDeclarationChecked!! -> {
                eligibilityDetails?.previouslyEmployed = isDeclarationChecked
            }
        }
        // isReadyToSubmit is also force-unwrapped and must be non-null here; a false value shows
        // the terms error and the method returns false.
        when (isReadyToSubmit!!) {
            true -> return true
            else -> termsErrorMessage.visibility = View.VISIBLE
        }
        return false
    }

    /**
     * Checks company, designation, offer letter date, joining date and job proof in that order,
     * saving each value into eligibilityDetails as it passes. The first failure focuses that
     * field, shows its error and returns false, so later fields are neither checked nor saved.
     */
    private fun validateDeclarationForm(): Boolean {
        // A field counts as filled only if its trimmed text is non-blank, but the untrimmed text
        // is what gets stored.
        if (!isNull(etStudentCompanyName.text) && PresentationUtility.isNonBlank(etStudentCompanyName.text.toString().trim())) {
            eligibilityDetails?.companyName = etStudentCompanyName.text?.toString()

            if (!isNull(etStudentDesignationName.text) && PresentationUtility.isNonBlank(etStudentDesignationName.text.toString().trim())) {
                eligibilityDetails?.designation = etStudentDesignationName.text?.toString()

                if (!isNull(etStudentOfferLetterDateName.text) && PresentationUtility.isNonBlank(etStudentOfferLetterDateName.text.toString().trim())) {
                    eligibilityDetails?.dateOfOfferLetter = etStudentOfferLetterDateName.text?.toString()


                    if (!isNull(etStudentJoiningDateName.text) && PresentationUtility.isNonBlank(etStudentJoiningDateName.text.toString().trim())) {
                        eligibilityDetails?.dateOfJoining = etStudentJoiningDateName.text?.toString()

                        // All text fields passed; without an uploaded proof file the form fails
                        // even when the terms are accepted.
                        if (isNotNull(jobProofFile)) {
                            eligibilityDetails?.jobProof = jobProofFile
                            when (isReadyToSubmit!!) {
                                true -> return true
                                else -> termsErrorMessage.visibility = View.VISIBLE
                            }
                            return false
                        } else {
                            // Guards the upload error line so it only runs once the bound view is
                            // initialized.
                            if (this::mUploadErrorMsg.isInitialized) {
                                uploadErrorMsg.visibility = View.VISIBLE
                            }
                            return false
                        }
                    } else {
                        etStudentJoiningDateName.requestFocus()
                        studentJoiningDateErrorMsg.visibility = View.VISIBLE
                        return false
                    }
                } else {
                    etStudentOfferLetterDateName.requestFocus()
                    studentOfferDateErrorMsg.visibility = View.VISIBLE
                    return false
                }
            } else {
                etStudentDesignationName.requestFocus()
                studentDesignationErrorMsg.visibility = View.VISIBLE
                return false
            }
        } else {
            etStudentCompanyName.requestFocus()
            studentCompanyErrorMsg.visibility = View.VISIBLE
            return false
        }
    }

    private fun registerUploadReceiver() {
        // Listens for Filestack's local upload broadcast action; this string must match the action
        // the upload library sends.
        val intentFilter = IntentFilter("com.filestack.android.BROADCAST_UPLOAD")
        // context must be set before registration, or the force-unwrap throws.
        LocalBroadcastManager.getInstance(context!!).registerReceiver(uploadReceiver, intentFilter)
    }

    /**
     * Injection and presenter attach run first so later steps can use mPresenter; the category and
     * centre lists start empty rather than null.
     */
    private fun initializeCommon() {
        getComponent(FspRegistrationComponent::class.java).inject(this)
        if (hasPresenter()) mPresenter.attachView(this)

        qualificationCategories = ArrayList<FspCategoryInfo>()
        governmentJobCategories = ArrayList<FspCategoryInfo>()
        privateJobCategories = ArrayList<FspCategoryInfo>()
        resourceCenters = ArrayList<FspResourceCenter>()

        // Called before the date listeners and radio listeners are set up.
        submitDeclaration()
        //---------------------------------------------------------Populate date----------------------------------------------------------
        calendar = Calendar.getInstance()
        // Adding zero years leaves the calendar at the current date.
        calendar?.add(Calendar.YEAR, 0)
        offerLetterCalendar = Calendar.getInstance()
        // Each date listener writes the picked year, month and day into its own Calendar and then
        // refreshes its field. monthOfYear is zero-based, which is what Calendar.MONTH expects.
        startDateListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            calendar?.set(Calendar.YEAR, year)
            calendar?.set(Calendar.MONTH, monthOfYear)
            calendar?.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            showStartDate()
        }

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
        radioGroupStudentIntern.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // Choosing intern hides the job-offer question but shows the company and upload
                // sections, and relabels the upload title for an internship.
                R.id.rbtn_fsp_student_intern_yes -> {
                    isVideoFromGallery = true
                    studentJobOfferLabel.visibility = View.GONE
                    radioGroupStudentJobOffer.visibility = View.GONE
                    companyContainer.visibility = View.VISIBLE
                    uploadContainer.visibility = View.VISIBLE
                    uploadPhotoTitleLabel.setText(stringUploadIntership)
                }
                R.id.rbtn_fsp_student_intern_no -> {
                    isVideoFromGallery = false
                    studentJobOfferLabel.visibility = View.VISIBLE
                    radioGroupStudentJobOffer.visibility = View.VISIBLE
                    companyContainer.visibility = View.VISIBLE
                    uploadContainer.visibility = View.VISIBLE
                    // Choosing not intern shows the job-offer question and checks Yes by default,
                    // which fires the job-offer listener below.
                    radioButtonStudentJobOfferYes.isChecked = true
                    uploadPhotoTitleLabel.setText(stringStudentJobUpload)
                }
            }
        }

        radioGroupStudentJobOffer.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbtn_fsp_student_job_offer_yes -> {
                    isFileUploaded = true
                    companyContainer.visibility = View.VISIBLE
                    uploadContainer.visibility = View.VISIBLE
                }
                R.id.rbtn_fsp_student_job_offer_no -> {
                    // Without a job offer, the company and upload sections are hidden.
                    isFileUploaded = false
                    companyContainer.visibility = View.GONE
                    uploadContainer.visibility = View.GONE
                }
            }
        }

        radioGroupJobSector.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbtn_fsp_government_sector -> {
                    selectedIndexForRole = 1
                    privateSectorContainer.visibility = View.GONE
                    governmentSectorContainer.visibility = View.VISIBLE
                    jobDetailsContainer.visibility = View.VISIBLE
                    uploadContainer.visibility = View.VISIBLE
                    // Switching sector clears any job type already chosen so it cannot carry over.
                    etSelectJobType.setText("")
                }
                R.id.rbtn_fsp_private_sector -> {
                    selectedIndexForRole = 0
                    privateSectorContainer.visibility = View.VISIBLE
                    governmentSectorContainer.visibility = View.GONE
                    jobDetailsContainer.visibility = View.GONE
                    uploadContainer.visibility = View.GONE
                    // Private sector defaults to self-employed; checking it fires the category
                    // listener, which in turn defaults the role to ITES.
                    radioButtonPrivateSelfEmployed.isChecked = true
                    etSelectJobType.setText("")
                }
            }
        }

        radioGroupPrivateCategory.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbtn_fsp_private_self_employed -> {
                    privateJobCategory = 0
                    privateRoleContainer.visibility = View.VISIBLE
                    // Self-employed needs no job details or upload; salaried needs both.
                    jobDetailsContainer.visibility = View.GONE
                    uploadContainer.visibility = View.GONE
                    radioButtonPrivateRoleItes.isChecked = true
                }

                R.id.rbtn_fsp_private_salaried -> {
                    privateJobCategory = 1
                    privateRoleContainer.visibility = View.GONE
                    jobDetailsContainer.visibility = View.VISIBLE
                    uploadContainer.visibility = View.VISIBLE
                }
            }
        }

        radioGroupPrivateRole.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbtn_fsp_private_role_ites -> {
                    natureOfRole = 0
                }

                R.id.rbtn_fsp_private_role_non_ites -> {
                    natureOfRole = 1
                }
            }
        }

        radioGroupEmployeeCategory.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbtn_fsp_government_category -> {
                    selectedCount = 0
                    privateRoleContainer.visibility = View.VISIBLE
                    jobDetailsContainer.visibility = View.VISIBLE
                    uploadContainer.visibility = View.VISIBLE
                }

                R.id.rbtn_fsp_contractual_category -> {
                    selectedCount = 1
                    privateRoleContainer.visibility = View.GONE
                    jobDetailsContainer.visibility = View.VISIBLE
                    uploadContainer.visibility = View.VISIBLE
                }
            }
        }

        radioGroupEmployeePreviously.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbtn_fsp_employed_previously_no -> {
                    isVideoUploaded = false
                    employeeContainer.visibility = View.GONE
                    jobDetailsContainer.visibility = View.GONE
                    uploadContainer.visibility = View.GONE
                }

                // Checking the government sector and category here cascades through their
                // listeners, so those sections become visible even though this branch hides the
                // upload section first.
                R.id.rbtn_fsp_employed_previously_yes -> {
                    isVideoUploaded = true
                    employeeContainer.visibility = View.VISIBLE
                    uploadContainer.visibility = View.GONE
                    radioButtonGovernmentSector.isChecked = true
                    radioButtonGovernmentCategory.isChecked = true
                }
            }
        }

        radioGroupTrainerCategory.setOnCheckedChangeListener { _, checkedId ->
            trainerCategoryErrorMsg.visibility = View.GONE
            when (checkedId) {
                R.id.rbtn_trainer_category_resource_centers -> {
                    expiryDateSet = true
                    trainerCategory = 0
                }

                R.id.rbtn_trainer_category_partner_agencies -> {
                    expiryDateSet = true
                    trainerCategory = 1
                }

                R.id.rbtn_trainer_category_collaborated_academia -> {
                    expiryDateSet = true
                    trainerCategory = 2
                }
            }
        }

        //------------------------------------------------------termsConditions-----------------------------------------------------------------------------

        val ss = SpannableString(termsAndConditions)
        val clickableSpan = object : ClickableSpan() {
            // Opening the terms link is what enables the checkbox, which starts disabled, so the
            // user must view the terms before accepting.
            override fun onClick(widget: View) {
                termsCheckBox.isEnabled = true
                val _context = context
                tintCheckBox(termsCheckBox)
                termsErrorMessage.text = termsErrorText
                // Falls back to organization id 0 when there is no user.
                BrowserNavigator.openBrowser(_context, termsConditionsUrl, "", false, user?.organizationId
                        ?: 0)
            }

            // Gives the link text the accent colour instead of the default link colour.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = accentColor
            }
        }

        // Offset 29 assumes the clickable part of termsAndConditions starts at character 29; a
        // shorter string makes setSpan throw IndexOutOfBoundsException, so the four spans and the
        // text must change together.
        ss.setSpan(clickableSpan, 29, termsAndConditions.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The style is NORMAL, so despite the name this span adds no bold.
        val boldSpan = StyleSpan(Typeface.NORMAL)
        ss.setSpan(boldSpan, 29, termsAndConditions.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val underline = UnderlineSpan()
        ss.setSpan(underline, 29, termsAndConditions.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val fcs = ForegroundColorSpan(accentColor)
        ss.setSpan(fcs, 29, termsAndConditions.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Without LinkMovementMethod the ClickableSpan would not get click events.
        termsLabel.movementMethod = LinkMovementMethod.getInstance()
        termsLabel.setText(ss)
        // Stays disabled until the terms link is clicked.
        termsCheckBox.isEnabled = false
        tintRadioButton(radioButtonTrainerResourceCenters)
        tintRadioButton(radioButtonTrainerCollaboratedAcademia)
        tintRadioButton(radioButtonTrainerPartnerAgencies)
        tintRadioButton(radioButtonGovernmentSector)
        tintRadioButton(radioButtonPrivateSector)
        tintRadioButton(radioButtonGovernmentCategory)
        tintRadioButton(radioButtonContractualCategory)
        tintRadioButton(radioButtonPrivateRoleItes)
        tintRadioButton(radioButtonPrivateRoleNonItes)
        tintRadioButton(radioButtonPrivateSelfEmployed)
        tintRadioButton(radioButtonPrivateSalaried)
        tintRadioButton(radioButtonStudentInternYes)
        tintRadioButton(radioButtonStudentInternNo)
        tintRadioButton(radioButtonEmployeePreviouslyYes)
        tintRadioButton(radioButtonEmployeePreviouslyNo)
        tintRadioButton(radioButtonStudentJobOfferNo)
        tintRadioButton(radioButtonStudentJobOfferYes)
        hideKeyboard()
    }


    /**
     * Checks isInitialized so the presenter is only touched once injection has assigned it.
     */
    private fun hasPresenter(): Boolean {
        return this::mPresenter.isInitialized
    }
}
