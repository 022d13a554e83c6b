package com.galvatro.feature.fspregistration.view.fragment

import android.app.DatePickerDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnCheckedChanged
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.FspCategoryInfo
import com.galvatro.domain.model.FspResourceCenter
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostFspEligibilityDetails
import com.galvatro.domain.model.User
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.filestack.UploadService
import com.galvatro.feature.fspregistration.view.viewgroup.FspSelfDeclarationView
import com.galvatro.feature.onboardingV2.view.fragment.AdditionalInfoBottomSheetDialog
import com.galvatro.util.Constants
import com.galvatro.util.FilestackUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.ProgressLoader
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNull
import com.galvatro.util.kotlinExtensions.nonBlank
import com.galvatro.view.LoadDataFragment
import com.filestack.FileLink
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.ArrayList
import java.util.Calendar

@Instrumented
class FspDeclarationFragment : LoadDataFragment(),
  UploadPopupAdapter.UploadPopupAdapterListener, FspSelfDeclarationView {
  @BindView(R.id.qualification_edt)
  lateinit var qualificationEdt: AppCompatEditText

  @BindView(R.id.university_edt)
  lateinit var universityEdt: AppCompatEditText

  @BindView(R.id.course_edt)
  lateinit var courseEdt: AppCompatEditText

  @BindView(R.id.select_job_type_edt)
  lateinit var selectJobTypeEdt: AppCompatEditText

  @BindView(R.id.employer_edt)
  lateinit var employerEdt: AppCompatEditText

  @BindView(R.id.designation_edt)
  lateinit var designationEdt: AppCompatEditText

  @BindView(R.id.joining_date_edt)
  lateinit var joiningDateEdt: AppCompatEditText

  @BindView(R.id.formal_qualification_tv)
  lateinit var formalQualificationTv: AppCompatTextView

  @BindView(R.id.qualification_error)
  lateinit var qualificationErrorMsg: AppCompatTextView

  @BindView(R.id.university_error)
  lateinit var universityErrorMsg: AppCompatTextView

  @BindView(R.id.job_type_error)
  lateinit var jobTypeErrorMsg: AppCompatTextView

  @BindView(R.id.employer_error)
  lateinit var employerErrorMsg: AppCompatTextView

  @BindView(R.id.designation_error)
  lateinit var designationErrorMsg: AppCompatTextView

  @BindView(R.id.joining_date_error)
  lateinit var joiningDateErrorMsg: AppCompatTextView

  @BindView(R.id.upload_error)
  lateinit var mUploadErrorMsg: AppCompatTextView

  @BindView(R.id.course_error)
  lateinit var courseErrorMsg: AppCompatTextView

  @BindView(R.id.trainer_category_error)
  lateinit var trainerCategoryErrorMsg: AppCompatTextView

  @BindView(R.id.select_technology_edt)
  lateinit var trainerSelectTechnology: AppCompatEditText

  @BindView(R.id.select_technology_error)
  lateinit var trainerSelectTechnologyErrorMsg: AppCompatTextView

  @BindView(R.id.select_lead_center_edt)
  lateinit var trainerSelectLeadCenter: AppCompatEditText

  @BindView(R.id.select_co_lead_center_edt)
  lateinit var trainerSelectCoLeadCenter: AppCompatEditText

  @BindView(R.id.lead_center_error)
  lateinit var trainerLeadCenterErrorMsg: AppCompatTextView

  @BindView(R.id.co_lead_center_error)
  lateinit var trainerCoLeadCenterErrorMsg: AppCompatTextView

  @BindView(R.id.designation_select_rv)
  lateinit var designationSelectRv: RecyclerView

  @BindView(R.id.upload)
  lateinit var uploadBtn: AppCompatImageView

  @BindView(R.id.nature_of_role_select_rv)
  lateinit var natureOfRoleSelectRv: RecyclerView

  @BindView(R.id.terms_error_tv)
  lateinit var termsErrorMessage: AppCompatTextView

  @BindView(R.id.submit_btn)
  lateinit var submitBtn: AppCompatTextView

  @BindView(R.id.declaration_chk_box_txt)
  lateinit var declarationChkBoxTxt: AppCompatTextView

  @BindView(R.id.chk_box_txt)
  lateinit var isReadyToSubmitChkBox: CheckBox

  private var eligibilityDetails: PostFspEligibilityDetails? = null
  private var centerBottomSheet: FspCenterBottomSheetDialog? = null
  private var qualificationCategories: List<FspCategoryInfo>? = null
  private var governmentJobCategories: List<FspCategoryInfo>? = null
  private var privateJobCategories: List<FspCategoryInfo>? = null
  private var selectedQualification: String? = null
  private var privateJobType: String? = null
  private var selectedTechnology: String? = null
  private var jobProofFile: Filestack? = null
  private var context: Context? = null
  private var unbinder: Unbinder? = null
  /**
   * Chooses the validation branch in validateDeclaration, which handles values 0 to 3.
   */
  private var applicantType: Int = 0
  private var isIntern: Boolean = false
  private var organization: Organization? = null
  private var user: User? = null
  private var jobSector: Int = 0
  private var govtJobCategory: Int = 0
  private var isDataLoaded: Boolean = false
  private var privateJobCategory: Int = 0
  private var natureOfRole: Int = 0
  private var calendar2: Calendar? = null
  /**
   * These flags are nullable but start as false. The validators unwrap them with !!, so they must
   * never be set to null.
   */
  private var isReadyToSubmit: Boolean? = false
  private var resourceCenterId: Int = 0
  private var selectedDesignationIndex: Int = 0
  private var isExpiryDateSet: Boolean = false
  private var startDateListener: DatePickerDialog.OnDateSetListener? = null
  private var endDateListener: DatePickerDialog.OnDateSetListener? = null
  private var uploadPopupAdapter: UploadPopupAdapter? = null
  private var bottomSheetDialog: BottomSheetDialog? = null
  private var popupItems: List<String>? = null
  private var popupIcons: List<Int>? = null
  private var haveJobOffer: Boolean? = false
  private var isDeclarationChecked: Boolean? = false
  /**
   * Each technology pick appends that technology's lead center name. Entries are never removed.
   */
  private var uploadedFileNames = ArrayList<String>()

  /**
   * Receives the upload service's result broadcast. Both the success and failure branches can run
   * for one broadcast, and the progress loader is hidden either way.
   */
  private val uploadReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      val status = intent.getStringExtra("status")
      val selection: Selection? = intent
          .getParcelableExtra("selection")
      val fileLink =
          (intent.getSerializableExtra("fileLink") as? FileLink)
      // A file link alone makes the proof file current, whatever the status says. The download URL
      // is loaded only when it is not empty.
      if (isNotNull(fileLink)) {
        jobProofFile = CardCreateExtensionUtil.createFilestack(selection, fileLink)
        val url = FilestackUtil.buildUrl(
            this@FspDeclarationFragment.context,
            fileLink!!.handle, user
        )
        if (url.isNotEmptyString()) {
          presenter.loadFileStack(url)
        }
        // The broadcast can arrive before the views are bound or after they are unbound, so the
        // error label is touched only when it has been injected.
        if (::mUploadErrorMsg.isInitialized) {
          mUploadErrorMsg.visibility = View.GONE
        }
      }
      // A missing status counts as a failure, as does any status other than "complete" (compared
      // without case), so the attachment fragment is removed then.
      if (status == null || !status.equals("complete", true)) {
        showMessage(uploadFailureMessage)
        removeOnAttachment()
      }
      hideProgress()
    }
  }

  /**
   * Picking a technology clears the lead and co-lead center fields and their stored values,
   * because the centers on offer depend on the technology. The center sheet is rebuilt from this
   * technology's centers.
   */
  private val mTechnologyBottomSheetListener =
      object : FspTechnologyBottomSheetDialog.FspTechnologyBottomSheetDialogListener {
        override fun onItemSelected(position: Int, fspResourceCenter: FspResourceCenter) {
          trainerSelectTechnology.setText(fspResourceCenter.technology)
          trainerSelectLeadCenter.setText("")
          trainerSelectCoLeadCenter.setText("")
          selectedTechnology = fspResourceCenter.technology
          selectedName = ""
          selectedLeadCenter = ""
          popupList = ArrayList()
          // The chosen entry's lead center must be non-null here, or this call throws.
          uploadedFileNames.add(fspResourceCenter.leadCenter!!)
          centerBottomSheet = FspCenterBottomSheetDialog(
              context,
              fspResourceCenter.centers, stringSelectNoAstrix, uploadedFileUrl,
              mCenterBottomSheetListener
          )
          technologyBottomSheet?.dismissSheet()
        }
      }
  /**
   * A new lead center makes any earlier co-lead choice stale, so the co-lead field and its stored
   * value are reset.
   */
  private val mLeadBottomSheetListener =
      object : AdditionalInfoBottomSheetDialog.AdditionalInfoBottomSheetDialogListener {
        override fun onItemSelected(position: Int, selectedText: String) {
          trainerSelectLeadCenter.setText(selectedText)
          trainerSelectCoLeadCenter.setText("")
          selectedLeadCenter = ""
          selectedName = selectedText
          additionalInfoBottomSheet?.dismissSheet()
        }
      }
  /**
   * The list position is stored as resourceCenterId and is sent unchanged by
   * validateTrainerDetails. It is not looked up as an id.
   */
  private val mCenterBottomSheetListener =
      object : FspCenterBottomSheetDialog.FspCenterBottomSheetDialogListener {
        override fun onItemSelected(position: Int, selectedText: String) {
          trainerSelectCoLeadCenter.setText(selectedText)
          selectedLeadCenter = selectedText
          resourceCenterId = position
          centerBottomSheet?.dismissSheet()
        }
      }
  private val centerBottomSheetDialog: FspCenterBottomSheetDialog?
    get() {
      return centerBottomSheet
    }
  /**
   * The qualification is kept as display text. validateDeclaration later maps it back to a
   * category id by matching the title.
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
   * The field text chosen here is matched against governmentJobCategories by title in
   * validateEmploymentDetails.
   */
  private val mGovernmentJobBottomSheetListener =
      object : FspCategoryBottomSheetDialog.FspCategoryBottomSheetDialogListener {
        override fun onItemSelected(position: Int, selectedText: String) {
          selectJobTypeEdt.setText(selectedText)
          governmentJobType = selectedText
          jobTypeErrorMsg.visibility = View.GONE
          categoryBottomSheet?.dismissSheet()
        }
      }

  /**
   * The field text chosen here is matched against privateJobCategories by title in
   * validateEmploymentDetails.
   */
  private val mPrivateJobBottomSheetListener =
      object : FspCategoryBottomSheetDialog.FspCategoryBottomSheetDialogListener {
        override fun onItemSelected(position: Int, selectedText: String) {
          selectJobTypeEdt.setText(selectedText)
          privateJobType = selectedText
          jobTypeErrorMsg.visibility = View.GONE
          categoryBottomSheet?.dismissSheet()
        }
      }

  /**
   * Reading this property can show the terms error as a side effect. With a job offer, the full
   * employment check runs, and that check also covers the terms box. Without one, only the terms
   * checkbox is required.
   */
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
        qualificationCategories, stringFormalQualification, mQualificationBottomSheetListener
    )
  }

  @OnClick(R.id.select_job_type_edt)
  internal fun openJobTypeSheet() {
    // Job type applies only to applicant type 1. No sheet opens until a sector is chosen.
    if (applicantType == 1) {
      if (!isNotNull(selectedOption)) {
        return
      }
      // Entry 0 of the sector array selects the private categories. Every other sector uses the
      // government list.
      if (selectedOption.equals(
              resources.getStringArray(R.array.fsp_employment_sector_arr)[0],
              ignoreCase = true
          )
      ) {
        categoryBottomSheet =
            FspCategoryBottomSheetDialog(
                getFragmentContext(),
                privateJobCategories, stringPrivateJobType, mPrivateJobBottomSheetListener
            )
      } else {
        categoryBottomSheet =
            FspCategoryBottomSheetDialog(
                getFragmentContext(),
                governmentJobCategories, stringGovtJobType, mGovernmentJobBottomSheetListener
            )
      }
    }
  }

  @OnClick(R.id.select_technology_edt)
  fun openTechnologyBottomSheet() {
    technologyBottomSheet =
        FspTechnologyBottomSheetDialog(getFragmentContext(), mTechnologyBottomSheetListener)
    technologyBottomSheet!!.type = Constants.FspUserRole.FSP_CO_LEAD_CENTER
  }

  @OnClick(R.id.select_lead_center_edt)
  fun openLeadCenterListBottomSheet() {
    additionalInfoBottomSheet =
        AdditionalInfoBottomSheetDialog(
            getFragmentContext(), stringLeadCenter,
            fspLeadCenterOption, trainerSelectLeadCenter.text!!.toString(), mLeadBottomSheetListener
        )
    additionalInfoBottomSheet!!.title = Constants.FspConstants.LEAD_CENTER
  }

  @OnClick(R.id.select_co_lead_center_edt)
  fun openCoLeadCenterListBottomSheet() {
    // Any open center sheet is dismissed before its reference is replaced, so no sheet is left
    // open that this fragment no longer tracks.
    if (isNotNull(centerBottomSheetDialog)) {
      centerBottomSheetDialog!!.dismissSheet()
    }
    centerBottomSheet =
        FspCenterBottomSheetDialog(
            getFragmentContext(), stringCoLeadCenter,
            fspCoLeadCenterOption, mCenterBottomSheetListener
        )
    centerBottomSheet!!.type = Constants.FspUserRole.FSP_CO_LEAD_CENTER
  }

  @OnClick(R.id.upload_btn)
  internal fun showPopup() {
    showUploadPopup()
  }

  @OnClick(R.id.upload)
  internal fun upload() {
    showUploadPopup()
  }

  /**
   * The popup needs a non-null context. With none, the LayoutInflater cast throws before anything
   * is shown.
   */
  private fun showUploadPopup() {
    val layoutInflater =
        (if (context == null) null else context!!
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE)) as LayoutInflater
    val fileStackLayout = layoutInflater.inflate(R.layout.file_stack_pop_layout, null)
    val popupRv = fileStackLayout.findViewById<RecyclerView>(R.id.popup_rv)
    // The upload options are laid out three per row.
    popupRv.layoutManager = GridLayoutManager(context, 3)

    uploadPopupAdapter = UploadPopupAdapter(context, popupItems, popupIcons)
    uploadPopupAdapter!!.setListener(this)
    popupRv.adapter = uploadPopupAdapter
    bottomSheetDialog = BottomSheetDialog(context!!)
    bottomSheetDialog?.setContentView(fileStackLayout)
    bottomSheetDialog?.show()
  }

  /**
   * Any previous attachment fragment is removed before a new pick begins. Position 0 is images, 1
   * videos, 2 audio and 3 documents. Any other position still starts the service, with an empty
   * selection list and no loader.
   */
  override fun onPopupItemClicked(position: Int) {
    val selections = ArrayList<Selection>()
    removeOnAttachment()
    when (position) {
      3 -> {
        ProgressLoader.show(getFragmentActivity(), Constants.Status.DOCUMENT)
        selections.add(
            Selection(
                "Documents", Constants.FileStack.APPLICATION_URL,
                Constants.FileStack.APPLICATION_URL
            )
        )
      }
      0 -> {
        ProgressLoader.show(getFragmentActivity(), Constants.Status.IMAGE)
        selections.add(
            Selection(
                "Images", Constants.FileStack.IMAGE_URL,
                Constants.FileStack.IMAGE_URL
            )
        )
      }
      1 -> {
        ProgressLoader.show(getFragmentActivity(), Constants.Status.VIDEO)
        selections.add(
            Selection(
                "Videos", Constants.FileStack.VIDEO_URL,
                Constants.FileStack.VIDEO_URL
            )
        )
      }
      2 -> {
        ProgressLoader.show(getFragmentActivity(), Constants.Status.AUDIO)
        selections.add(
            Selection(
                "Audios", Constants.FileStack.AUDIO_URL,
                Constants.FileStack.AUDIO_URL
            )
        )
      }
      else -> {
      }
    }

    startUploadService(selections)
    bottomSheetDialog?.dismiss()
  }

  private fun startUploadService(selections: ArrayList<Selection>) {
    val startServiceIntent: Intent
    startServiceIntent = Intent(context, UploadService::class.java)
    startServiceIntent.putExtra("selectionList", selections)
    // The selection list travels under "selectionList". The service's result comes back through
    // uploadReceiver.
    context!!.startService(startServiceIntent)
  }

  @OnClick(R.id.share_tv)
  fun shareLink() {
  }

  /**
   * A new details object is built on each call, so values from an earlier failed attempt are never
   * carried over. The checks stop at the first invalid field, focus it and show its error. They
   * run in this order: qualification, institution, specialization, then the applicant-type branch.
   */
  private fun validateDeclaration(): Boolean {
    eligibilityDetails = PostFspEligibilityDetails().apply {
      acceptedGtc = (true)
    }
    eligibilityDetails?.applicantType = applicantType

    // Only emptiness is checked here. The title lookup below throws if the text matches no
    // category.
    if (qualificationEdt.text.isNullOrEmpty()) {
      qualificationEdt.requestFocus()
      qualificationErrorMsg.visibility = View.VISIBLE
      return false
    }
    // The selected title always comes from the category list, so a match is expected
    eligibilityDetails!!.educationalQualification = qualificationCategories!!
        .find { it.title == qualificationEdt.text?.toString() }!!.id

    if (isNull(universityEdt.text) || !PresentationUtility.isValidText(universityEdt.text.toString().trim())) {
      universityEdt.requestFocus()
      universityErrorMsg.visibility = View.VISIBLE
      return false
    }
    eligibilityDetails!!.nameOfInstitution = universityEdt.text?.toString()

    if (isNull(courseEdt.text) || !PresentationUtility.isValidText(courseEdt.text.toString().trim())) {
      courseEdt.requestFocus()
      courseErrorMsg.visibility = View.VISIBLE
      return false
    }
    eligibilityDetails!!.specialization = (courseEdt.text?.toString())

    // Applicant type 0 checks internship or job offer, 1 the current employment sector, 2 previous
    // employment, and 3 trainer details. Any other value passes once the common fields are valid.
    if (eligibilityDetails!!.applicantType != null) {
      when (eligibilityDetails!!.applicantType) {
        0 -> return validateInternOrJobOffer()
        1 -> return validateEmploymentSector()
        2 -> return isPreviousEmploymentValid
        3 -> return validateTrainerDetails()
        else -> return true
      }
    }
    return true
  }

  /**
   * Ticking or unticking always hides the terms error. The submit button shows full opacity when
   * ticked and 0.4 when not. The checkbox state is what every validator reads last.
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
   * Sector 0 is private and 1 is government. A private category of 0 only records the nature of
   * role and needs just the terms box. Category 1 and the government sector need the full
   * employment details. Any other sector value falls through to the terms check.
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
   * Interns and applicants with a job offer must complete the employment form. If neither applies,
   * only the flags are stored and the terms box decides the result.
   */
  private fun validateInternOrJobOffer(): Boolean {
    if (isIntern) {
      eligibilityDetails?.intern = isIntern
      return validateDeclarationForm()
    } else if (isIntern || haveJobOffer!!) {
      eligibilityDetails?.intern = isIntern
      eligibilityDetails?.haveJobOffer = haveJobOffer
      return validateDeclarationForm()
    } else if (!haveJobOffer!!) {
      eligibilityDetails?.intern = isIntern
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
   * Each field must hold non-blank text. Apart from the proof file, none of the field values is
   * copied into the eligibility details here. Every failure except the terms check also shows the
   * same status message.
   */
  private fun validateDeclarationForm(): Boolean {

    if (!isNotNull(selectJobTypeEdt.text) || !selectJobTypeEdt.text.toString().nonBlank()) {
      selectJobTypeEdt.requestFocus()
      jobTypeErrorMsg.visibility = View.VISIBLE
      forwardStatus("Please fill your employment information")
      return false
    }
    if (!isNotNull(employerEdt.text) || !employerEdt.text.toString().nonBlank()) {
      employerErrorMsg.requestFocus()
      employerErrorMsg.visibility = View.VISIBLE
      forwardStatus("Please fill your employment information")
      return false
    }
    if (!isNotNull(designationEdt.text) || !designationEdt.text.toString().nonBlank()) {
      designationErrorMsg.requestFocus()
      designationErrorMsg.visibility = View.VISIBLE
      forwardStatus("Please fill your employment information")
      return false
    }
    if (!isNotNull(joiningDateEdt.text) || !joiningDateEdt.text.toString().nonBlank()) {
      joiningDateErrorMsg.requestFocus()
      joiningDateErrorMsg.visibility = View.VISIBLE
      forwardStatus("Please fill your employment information")
      return false
    }
    if (isNotNull(jobProofFile)) {
      eligibilityDetails!!.jobProof = (jobProofFile)
    } else {
      mUploadErrorMsg.visibility = View.VISIBLE
      forwardStatus("Please fill your employment information")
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
   * A missing trainer category shows its error but does not stop validation. Only the technology,
   * lead center and co-lead center checks return early.
   */
  private fun validateTrainerDetails(): Boolean {
    if (isExpiryDateSet) {
      eligibilityDetails!!.trainerCategory = (selectedDesignationIndex)
    } else {
      trainerCategoryErrorMsg.visibility = View.VISIBLE
    }
    if (isNull(trainerSelectTechnology.text) || !PresentationUtility.isValidText(trainerSelectTechnology.text.toString().trim())) {
      trainerSelectTechnology.requestFocus()
      trainerSelectTechnologyErrorMsg.visibility = View.VISIBLE
      return false
    }

    if (isNull(trainerSelectLeadCenter.text) || !PresentationUtility.isValidText(trainerSelectLeadCenter.text.toString().trim())) {
      trainerSelectLeadCenter.requestFocus()
      trainerLeadCenterErrorMsg.visibility = View.VISIBLE
      return false
    }

    if (isNull(trainerSelectCoLeadCenter.text) || !PresentationUtility.isValidText(trainerSelectCoLeadCenter.text.toString().trim())) {
      trainerSelectCoLeadCenter.requestFocus()
      trainerCoLeadCenterErrorMsg.visibility = View.VISIBLE
      return false
    }
    // Stored only after all three center fields pass. Its value is the list position from the
    // center sheet.
    eligibilityDetails!!.resourceCenterId = resourceCenterId

    if (isReadyToSubmit!!) {
      return true
    } else {
      termsErrorMessage.visibility = View.VISIBLE
      return false
    }
  }

  /**
   * jobSector 0 resolves the job type against the private categories, and any other value against
   * the government ones. The lookup throws if the field text matches no title in that list. The
   * upload error is guarded because this can run when views are unbound.
   */
  private fun validateEmploymentDetails(jobSector: Int): Boolean {
    if (isNull(selectJobTypeEdt.text) || !PresentationUtility.isValidText(selectJobTypeEdt.text.toString().trim())) {
      selectJobTypeEdt.requestFocus()
      jobTypeErrorMsg.visibility = View.VISIBLE
      return false
    }

    // The selected title always comes from the category list, so a match is expected
    if (jobSector == 0) {
      eligibilityDetails!!.privateJobType = privateJobCategories!!
          .find { it.title == selectJobTypeEdt.text?.toString() }!!.id
    } else {
      eligibilityDetails!!.govtJobType = governmentJobCategories!!
          .find { it.title == selectJobTypeEdt.text?.toString() }!!.id
    }
    if (isNull(employerEdt.text) || !PresentationUtility.isValidText(employerEdt.text.toString().trim())) {
      employerEdt.requestFocus()
      employerErrorMsg.visibility = View.VISIBLE
      return false
    }
    eligibilityDetails?.companyName = (employerEdt.text?.toString())
    if (isNull(designationEdt.text) || !PresentationUtility.isValidText(designationEdt.text.toString().trim())) {
      designationEdt.requestFocus()
      designationErrorMsg.visibility = View.VISIBLE
      return false
    }
    eligibilityDetails?.designation = (designationEdt.text?.toString())

    if (isNull(joiningDateEdt.text) || !PresentationUtility.isValidText(joiningDateEdt.text.toString().trim())) {
      joiningDateEdt.requestFocus()
      joiningDateErrorMsg.visibility = View.VISIBLE
      return false
    }
    eligibilityDetails?.dateOfJoining = (joiningDateEdt.text?.toString())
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

  fun forwardStatus(status: String) {
    showMessage(status)
  }

  /**
   * Does nothing when no fragment carries the attachment tag or there is no fragment manager. The
   * removal is committed without waiting for it to run.
   */
  fun removeOnAttachment() {
    val detatchedFragment = getFragmentByTag(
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
   * Throws if the fragment is not attached, so callers must run only while a context is available.
   */
  override fun getFragmentContext(): Context {
    return getContext()!!
  }
}
