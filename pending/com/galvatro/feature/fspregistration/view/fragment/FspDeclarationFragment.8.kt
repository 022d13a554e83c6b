package com.galvatro.feature.fspregistration.view.fragment

import android.app.DatePickerDialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatTextView
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTextChanged
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.constant.EdPresentationConstant
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.fspRegistration.event.FspGOIEligibleEvent
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.FspCategoryInfo
import com.galvatro.domain.model.FspEligibilityDetailsModel
import com.galvatro.domain.model.FspResourceCenter
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostFspEligibilityDetails
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.filestack.Util
import com.galvatro.feature.fspregistration.view.viewgroup.FspSelfDeclarationView
import com.galvatro.feature.onboardingV2.view.fragment.AdditionalInfoBottomSheetDialog
import com.galvatro.util.FilestackUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.LoadDataFragment
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import de.greenrobot.event.EventBus
import timber.log.Timber
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import javax.inject.Inject

@Instrumented
class FspDeclarationFragment : LoadDataFragment(), UploadPopupAdapter.UploadPopupAdapterListener, FspSelfDeclarationView {
    private var context: Context? = null

    @BindView(R.id.first_screen_title)
    lateinit var mFirstScreenTitle: AppCompatTextView

    @BindView(R.id.rbtn_fsp_employed_previously_yes)
    lateinit var mRadioButtonEmployeePreviouslyYes: RadioButton

    @BindView(R.id.rbtn_fsp_government_category)
    lateinit var mRadioButtonGovernmentCategory: RadioButton

    @BindView(R.id.upload_divider_attachment)
    lateinit var mUploadAttachmentDivider: View

    @BindView(R.id.fsp_upload_attachment_label)
    lateinit var mUploadAttachmentName: AppCompatTextView

    @BindString(R.string.goi_not_eligible_msg)
    lateinit var mStringGOINotEligibleMsg: String

    @BindString(R.string.post_insight_files)
    lateinit var mFilesLabel: String

    @BindString(R.string.next_button_text)
    lateinit var mStringNext: String

    private var accentColor: Int = 0
    private var accessToken: String? = null

    // Each bottom sheet reports the chosen value back into its matching selection
    private val mTechnologyBottomSheetListener = object : FspTechnologyBottomSheetDialog.BottomSheetListener {
        override fun onItemSelected(selectedItem: String?) {
            selectedTechnology = selectedItem
        }
    }
    private val mLeadBottomSheetListener = object : AdditionalInfoBottomSheetDialog.BottomSheetListener {
        override fun onItemSelected(selectedItem: String?) {
            leadCenter = selectedItem
        }
    }
    private val mQualificationBottomSheetListener = object : FspCategoryBottomSheetDialog.BottomSheetListener {
        override fun onItemSelected(selectedItem: String?) {
            selectedQualification = selectedItem
        }
    }
    private val mGovernmentJobBottomSheetListener = object : FspCategoryBottomSheetDialog.BottomSheetListener {
        override fun onItemSelected(selectedItem: String?) {
            govtJobType = selectedItem
        }
    }
    private val mPrivateJobBottomSheetListener = object : FspCategoryBottomSheetDialog.BottomSheetListener {
        override fun onItemSelected(selectedItem: String?) {
            privateJobType = selectedItem
        }
    }

    private var listener: FspDeclarationListener? = null
    private var unbinder: Unbinder? = null
    private var calendar: Calendar? = null
    private var hasListener: Boolean = false
    private var organization: Organization? = null
    private var user: User? = null
    private var sessionManager: SessionManagerService? = null
    private var startDateListener: DatePickerDialog.OnDateSetListener? = null
    private var joiningDateListener: DatePickerDialog.OnDateSetListener? = null
    private var endDateListener: DatePickerDialog.OnDateSetListener? = null

    @Inject
    lateinit var mEventBus: EventBus

    private var categoryBottomSheet: FspCategoryBottomSheetDialog? = null
    private var technologyBottomSheet: FspTechnologyBottomSheetDialog? = null
    private var additionalInfoBottomSheet: AdditionalInfoBottomSheetDialog? = null
    private var centerBottomSheet: FspCenterBottomSheetDialog? = null
    private var qualificationCategories: MutableList<FspCategoryInfo>? = null
    private var governmentJobCategories: MutableList<FspCategoryInfo>? = null
    private var privateJobCategories: MutableList<FspCategoryInfo>? = null
    private var resourceCenters: MutableList<FspResourceCenter>? = null
    private var selectedQualification: String? = null
    private var privateJobType: String? = null
    private var govtJobType: String? = null
    private var selectedTechnology: String? = null
    private var leadCenter: String? = null
    private var eligibilityDetails: PostFspEligibilityDetails? = null
    private var eligibilityDetails2: FspEligibilityDetailsModel? = null
    private var jobProofFile: Filestack? = null
    private var applicantType: Int = 0
    private var popupItems: MutableList<String>? = null
    private var popupIcons: MutableList<Int>? = null
    private var uploadedFileNames = ArrayList<String>()

    interface FspDeclarationListener {

        fun getAccessToken(): String?

        fun getSessionManager(): SessionManagerService?

        fun getSelectionLimit(): Int

        fun getUser(): User?

        fun getOrganization(): Organization?

        fun closeActivity()

        fun navigateBack()

        fun onDeclarationDone()

        fun getEligibilityDetails(): FspEligibilityDetailsModel?

        fun openAttachmentPicker(selectedOption: String?, isNeedToHideVideoFromGallery: Boolean, isSelectVideoFromGallery: Boolean)
    }

    /**
     * Pulls session, user, organization and saved eligibility details from the host activity. They
     * stay null and hasListener stays false when the activity does not implement
     * FspDeclarationListener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        if (context is FspDeclarationListener) {
            listener = context as FspDeclarationListener
        }

        if (listener != null) {
            accessToken = listener?.getAccessToken()
            organization = listener?.getOrganization()
            user = listener?.getUser()
            eligibilityDetails2 = listener?.getEligibilityDetails()
            // The value is used as the applicant type and later picks which group of fields is
            // shown; it falls back to 0 when the listener returns nothing.
            applicantType = listener?.getSelectionLimit() ?: 0
            hasListener = true
            sessionManager = listener?.getSessionManager()
            accentColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user?.id ?: 0))
        }
        // Runs whether or not a listener was found, so it overwrites the colour set inside the
        // block; the final accent colour always comes from the organization id, falling back to 0
        // when organization is null.
        accentColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organization?.id ?: 0))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_fsp_declaration, container, false)
        unbinder = ButterKnife.bind(this, rootView)
        return rootView
    }

    /**
     * The lists are created before initialLoadBySelectionLimit and refreshUploadOptions run, and
     * the applicant type fields are shown last, after the views have been set up.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        popupItems = ArrayList()
        popupIcons = ArrayList()
        initialLoadBySelectionLimit()
        refreshUploadOptions()
        applyActionBarTheme()
        setupViews2()
        showApplicantTypeFields(applicantType)
    }

    @OnClick(R.id.iv_back_arrow)
    fun onClickBackArrow() {
        listener!!.navigateBack()
    }

    @OnClick(R.id.iv_close)
    fun onClickCancelButton() {
        listener!!.closeActivity()
    }

    @OnClick(R.id.lead_centre, R.id.co_lead_centre_arrow)
    fun onClickCoLeadCenter() {
        centerBottomSheet?.showDialog()
    }

    /**
     * The employee joining date picker reports back through startDateListener. It can be set up to
     * two years ahead and no earlier than CODE_109 years back.
     */
    @OnClick(R.id.et_employee_joining_date, R.id.joining_date_arrow)
    fun onClickDateOfEmployeeJoiningLetter() {
        // Nothing opens until calendar has been set.
        if (calendar == null) return
        var datePickerDialog: DatePickerDialog? = null
        val year: Int
        val month: Int
        val day: Int

        if (context == null) {
            return
        } else {
            // Text already in the field is read as day-month-year split on "-". For example
            // "15-08-2023" opens the picker at year 2023, month index 7 and day 15, because the
            // picker counts months from 0. Text without two dashes or with non-numeric parts
            // throws here.
            if (etJoiningDateName.text != null && etJoiningDateName.text!!.isNotEmpty() && etJoiningDateName.text.toString().isNotEmpty()) {
                val strs = etJoiningDateName.text.toString().split("-")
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
     * The student joining date picker uses the same parsing and the same two-year upper bound, but
     * reports through joiningDateListener.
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
            if (etStudentJoiningDateName.text != null && etStudentJoiningDateName.text!!.isNotEmpty() && etStudentJoiningDateName.text.toString().isNotEmpty()) {
                val strs = etStudentJoiningDateName.text.toString().split("-")
                year = strs[2].toInt()
                month = strs[1].toInt() - 1
                day = strs[0].toInt()

                datePickerDialog = DatePickerDialog(context!!, joiningDateListener, year, month, day)
            } else {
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
     * Unlike the joining dates, the offer letter date cannot go past the moment held in calendar,
     * so a future offer date cannot be picked. The picker reports through endDateListener.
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
            if (etStudentOfferLetterDateName.text != null && etStudentOfferLetterDateName.text!!.isNotEmpty() && etStudentOfferLetterDateName.text.toString().isNotEmpty()) {
                val strs = etStudentOfferLetterDateName.text.toString().split("-")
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

            // The upper bound comes from calendar, not from the current time, so it follows
            // whatever instant calendar holds.
            datePickerDialog.datePicker.maxDate = calendar!!.timeInMillis

            val minCalendar = Calendar.getInstance()
            minCalendar.add(Calendar.YEAR, -EdPresentationConstant.CODE_109)
            datePickerDialog.datePicker.minDate = minCalendar.timeInMillis
            datePickerDialog.show()
        }
    }

    @OnClick(R.id.tv_job_type, R.id.job_type_arrow)
    fun onClickJobType() {
        // The private list and its saved choice are used only when the private sector radio button
        // is checked; any other state uses the government list. A new dialog is built on each
        // click so it shows the latest saved choice.
        if (radioButtonPrivateSector.isChecked) {
            categoryBottomSheet = FspCategoryBottomSheetDialog(context, privateJobCategories, stringSelectNoAstrix, privateJobType, mPrivateJobBottomSheetListener)
            categoryBottomSheet?.showDialog()
        } else {
            categoryBottomSheet = FspCategoryBottomSheetDialog(context, governmentJobCategories, stringSelectNoAstrix, govtJobType, mGovernmentJobBottomSheetListener)
            categoryBottomSheet?.showDialog()
        }
    }

    @OnClick(R.id.tv_lead_centre, R.id.lead_centre_arrow)
    fun onClickLeadCenter() {
        // This sheet is filled from uploadedFileNames rather than from resourceCenters.
        additionalInfoBottomSheet = AdditionalInfoBottomSheetDialog(context, uploadedFileNames, stringSelectNoAstrix, leadCenter, mLeadBottomSheetListener)
        additionalInfoBottomSheet?.showDialog()
    }

    @OnClick(R.id.btn_next)
    fun onClickNext() {
        // eligibilityDetails must be non-null once validateDeclaration passes; otherwise the force
        // unwrap throws.
        if (validateDeclaration()) {
            presenter.postFspEligibilityDetails(eligibilityDetails!!)
        }
    }

    @OnClick(R.id.tv_qualification, R.id.qualification_arrow)
    fun onClickQualification() {
        categoryBottomSheet = FspCategoryBottomSheetDialog(context, qualificationCategories, stringSelectNoAstrix, selectedQualification, mQualificationBottomSheetListener)
        categoryBottomSheet?.showDialog()
    }

    @OnClick(R.id.tv_technology, R.id.technology_arrow)
    fun onClickTechnology() {
        technologyBottomSheet = FspTechnologyBottomSheetDialog(context, resourceCenters, stringSelectNoAstrix, selectedTechnology, mTechnologyBottomSheetListener)
        technologyBottomSheet?.showDialog()
    }

    /**
     * The event bus is unregistered before the presenter is detached and before the views are
     * unbound, so no event reaches views that have already been released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The isInitialized check avoids touching the bus when injection never ran.
        if (this::mEventBus.isInitialized && mEventBus.l(this)) {
            mEventBus.B(this)
        }
        if (hasPresenter()) {
            presenter.detachView()
        }
        unbinder?.unbind()
    }

    /**
     * Delivered on the main thread by the event bus. The activity closes only when the status
     * equals "Success" exactly; any other status, or a null event, is ignored.
     */
    fun onEventMainThread(fspGOIEligibleEvent: FspGOIEligibleEvent?) {
        if (fspGOIEligibleEvent != null) {
            if (fspGOIEligibleEvent.status.equals("Success")) {
                listener!!.closeActivity()
            }
        }
    }

    /**
     * Registers with the bus only once, guarded by the registration check. Any failure while
     * registering is logged when logging is enabled and is not rethrown.
     */
    override fun onStart() {
        super.onStart()
        try {
            if (this::mEventBus.isInitialized && !mEventBus.l(this)) {
                mEventBus.s(this)
            }
        } catch (ex: Exception) {
            if (EdDataConstant.LOG_ENABLED) {
                Timber.e("Exception caught in onStart ==>> " + ex.message)
            }
        }
    }

    /**
     * Each text change hides the error message that belongs to its field, so a stale validation
     * error clears as soon as the user edits the field.
     */
    @OnTextChanged(R.id.lead_centre)
    fun onTextChangedCoLeadCenter() {
        coLeadCenterErrorMsg.visibility = View.GONE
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
        leadCenterErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.tv_qualification)
    fun onTextChangedQualification() {
        qualificationErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.et_student_company)
    fun onTextChangedStudentCompany() {
        studentCompanyErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.et_student_designation)
    fun onTextChangedStudentDesignation() {
        studentDesignationErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.et_joining_date)
    fun onTextChangedStudentJoiningDate() {
        studentJoiningDateErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.et_student_offer_letter)
    fun onTextChangedStudentOfferDate() {
        studentOfferDateErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.tv_technology)
    fun onTextChangedTechnology() {
        technologyErrorMessage.visibility = View.GONE
    }

    @OnTextChanged(R.id.et_university)
    fun onTextChangedUniversity() {
        universityErrorMsg.visibility = View.GONE
    }

    /**
     * A path that is missing or unreadable gives a length of 0, so it passes the size check.
     */
    fun attachJobProof(imagePath: String?) {
        val imageFile = File(imagePath)
        val size = imageFile.length()
        // Files of 2 MB or more are rejected
        if (size < 2097152) {
            var selections = ArrayList<Selection>()
            val selection = ImageUtil.selectionFromFile(File(imagePath))

            // The preview is decoded straight from disk before the upload starts, and the loading
            // indicator is shown after the upload service has been started.
            uploadButton.visibility = View.GONE
            uploadAttachment.scaleType = ImageView.ScaleType.CENTER_CROP
            uploadAttachment.setImageBitmap(BitmapFactoryInstrumentation.decodeFile(imageFile.absolutePath))
            uploadAttachment.visibility = View.VISIBLE
            uploadAttachmentName.visibility = View.VISIBLE
            uploadAttachmentDivider.visibility = View.VISIBLE
            uploadHintDivider.visibility = View.GONE

            selections = ArrayList()
            selections.add(selection)
            // The upload client is set up again with the current user before every upload.
            Util.initClient(FilestackUtil.createConfig(context, user), null)
            startUploadService(selections)
            showLoading()
        } else {
            showMessage(maxSizeCrossedMessage)
        }

    }

    /**
     * Restores the form from the eligibility details supplied by the host. Only non-null fields
     * are written into the views.
     */
    fun fillFormFromModel() {
        if (eligibilityDetails2 != null) {
            if (eligibilityDetails2?.educationalQualification !== null) {
                selectedQualification = eligibilityDetails2?.educationalQualification
                etQualificationName.setText(selectedQualification)
            }

            if (eligibilityDetails2?.specialization !== null) {
                etCourseName.setText(eligibilityDetails2?.specialization)
            }

            if (eligibilityDetails2?.nameOfInstitution !== null) {
                etUniversityName.setText(eligibilityDetails2?.nameOfInstitution)
            }

            // The first child of the radio group means yes and the second means no. A null or
            // false flag selects the no option.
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
                etStudentCompanyName.setText(eligibilityDetails2?.companyName)
            }

            if (eligibilityDetails2?.designation !== null) {
                etStudentDesignationName.setText(eligibilityDetails2?.designation)
                // The company and upload sections are shown only when a designation is present,
                // even if a company name alone was restored.
                companyContainer.visibility = View.VISIBLE
                uploadContainer.visibility = View.VISIBLE
            }

            if (eligibilityDetails2?.dateOfOfferLetter !== null) {
                etStudentOfferLetterDateName.setText(eligibilityDetails2?.dateOfOfferLetter)
            }

            if (eligibilityDetails2?.dateOfJoining !== null) {
                etStudentJoiningDateName.setText(eligibilityDetails2?.dateOfJoining)
            }

            // The saved proof is kept in jobProofFile only when it has a filename.
            if (eligibilityDetails2?.jobProof !== null && eligibilityDetails2?.jobProof?.filename != null) {
                if (eligibilityDetails2?.jobProof != null) {
                    jobProofFile = eligibilityDetails2?.jobProof
                    // A null mimetype makes this force unwrap throw. A mimetype containing "image"
                    // loads the remote file as a cropped preview.
                    if (eligibilityDetails2?.jobProof?.mimetype?.contains("image")!!) {
                        uploadButton.visibility = View.GONE
                        uploadAttachment.scaleType = ImageView.ScaleType.CENTER_CROP
                        ImageUtil.getInstance().loadImage(context, eligibilityDetails2?.jobProof?.url, uploadAttachment, false, user)
                        uploadAttachment.visibility = View.VISIBLE
                        uploadAttachmentName.visibility = View.VISIBLE
                        uploadAttachmentDivider.visibility = View.VISIBLE
                        uploadHintDivider.visibility = View.GONE
                    } else {
                        // Non-image attachment
                        uploadButton.visibility = View.GONE
                        uploadAttachmentName.visibility = View.VISIBLE
                        uploadAttachment.setImageDrawable(PDFTypeDrawable)
                        uploadAttachment.scaleType = ImageView.ScaleType.FIT_XY
                        uploadAttachment.visibility = View.VISIBLE
                        uploadAttachmentDivider.visibility = View.VISIBLE
                        uploadHintDivider.visibility = View.GONE
                    }
                }
            }
        }
    }
}
