package com.galvatro.feature.fspregistration.view.fragment

import android.app.DatePickerDialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.FspEligibilityDetailsModel
import com.galvatro.domain.model.User
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.filestack.Util
import com.galvatro.feature.fspregistration.presenter.FspSelfDeclarationPresenter
import com.galvatro.feature.fspregistration.view.viewgroup.FspSelfDeclarationView
import com.galvatro.util.FilestackUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.customviews.CustomNestedScrollView
import com.galvatro.view.LoadDataFragment
import com.newrelic.agent.android.instrumentation.Instrumented
import de.greenrobot.event.EventBus
import java.io.File
import java.net.URLConnection
import java.util.Locale
import javax.inject.Inject
import kotlin.jvm.JvmField
import timber.log.Timber

@Instrumented
class FspDeclarationFragment : LoadDataFragment(), UploadPopupAdapter.UploadPopupAdapterListener, FspSelfDeclarationView {

 private var context: Context? = null
 private var listener: FspDeclarationListener? = null
 private var user: User? = null
 private var accessToken: String? = null

 private var selectedQualification: String? = null
 private var privateJobType: String? = null
 private var govtJobType: String? = null

 private var eligibilityDetails:FspEligibilityDetailsModel ?= null
 private var jobProofFile: Filestack? = null
 private var accentColor = 0
 private var resourceCenterId = 0

 private var endDateListener: DatePickerDialog.OnDateSetListener? = null

 @BindColor(R.color.text_secondary_v2)
 @JvmField
 var mColorTextSecondary: Int = 0

 @Inject
 lateinit var mPresenter: FspSelfDeclarationPresenter

 @Inject
 lateinit var mEventBus: EventBus

 @BindString(R.string.fsp_self_declaration_label)
 lateinit var mSelfDeclaration: String

 @BindString(R.string.fsp_program_registration_label)
 lateinit var mProgramRegistrationLabel: String

 @BindString(R.string.goi_eligible_title)
 lateinit var mStringGOIEligibleTitle: String

 @BindString(R.string.fsp_terms_and_conditions)
 lateinit var mStringFspTermsConditions: String

 @BindString(R.string.fsp_terms_error_msg)
 lateinit var mStringFspTermsErrorMsg: String

 @BindString(R.string.fsp_terms_and_conditions_url)
 lateinit var mStringFspTermsConditionsURl: String

 @BindString(R.string.fsp_upload_photo_desc)
 lateinit var mStringEmpolyedUpload: String

 @BindView(R.id.fsp_terms_and_conditions)
 lateinit var mTermsAppCompatCheckBox: AppCompatCheckBox

 @BindView(R.id.declaration_scroll_view)
 lateinit var mScrollview: CustomNestedScrollView

 @BindView(R.id.fsp_terms_error_msg)
 lateinit var mTermsErrorMsg: AppCompatTextView

 @BindView(R.id.fsp_upload_attachment)
 lateinit var mUploadAttachment: AppCompatImageView

 @BindView(R.id.technology_error)
 lateinit var mTechnologyErrorMsg: AppCompatTextView

 @BindView(R.id.qualification_error)
 lateinit var mQualificationErrorMsg: AppCompatTextView

 @BindView(R.id.university_error)
 lateinit var mUniversityErrorMsg: AppCompatTextView

 @BindView(R.id.pb_otherDetails_nextProgress)
 lateinit var mProgressNextButton: ProgressBar

 @BindView(R.id.private_sector_container)
 lateinit var mPrivateSectorContainer: ConstraintLayout

 @BindView(R.id.unemployee_container)
 lateinit var mUnEmployeeContainer: ConstraintLayout

 @BindView(R.id.trainer_container)
 lateinit var mTrainerContainer: ConstraintLayout

 @BindView(R.id.private_role_container)
 lateinit var mPrivateRoleContainer: ConstraintLayout

 @BindView(R.id.et_student_company_name)
 lateinit var mEtStudentCompanyName:AppCompatEditText

 @BindView(R.id.et_student_designation_name)
 lateinit var mEtStudentDesignationName:AppCompatEditText

 @BindView(R.id.et_joining_date_name)
 lateinit var mEtJoiningDateName:AppCompatEditText

 @BindView(R.id.et_student_joining_date_name)
 lateinit var mEtStudentJoiningDateName:AppCompatEditText

 @BindView(R.id.et_student_offer_letter_date_name)
 lateinit var mEtStudentOfferLetterDateName:AppCompatEditText

 @BindView(R.id.et_university_name)
 lateinit var mEtUniversityName:AppCompatEditText

 @BindView(R.id.trainer_category_error)
 lateinit var mTrainerCategoryErrorMsg:AppCompatTextView

 @BindView(R.id.rbtn_fsp_contractual_category)
 lateinit var mRadioButtonContractualCategory:RadioButton

 @BindView(R.id.rbtn_fsp_employed_previously_no)
 lateinit var mRadioButtonEmployeePreviouslyNo:RadioButton

 @BindView(R.id.rg_fsp_trainer_category)
 lateinit var mRadioGroupTrainerCategory:RadioGroup

 // Wraps a local file as a device selection; returns null when the file is missing or unreadable
 fun fileToSelection(file: File?): Selection? {
  var selection: Selection? = null
  if (file != null) {
   try {
    val name = file.name
    // Converting to Int overflows for files over 2 GB, which then give a wrong or negative size.
    val size = file.length().toInt()
    // Guessing goes by file extension alone, so an unknown extension leaves mimeType null.
    val mimeType = URLConnection.guessContentTypeFromName(file.name)
    selection = Selection("device", Uri.fromFile(file), size, mimeType, name)
   } catch (e: Exception) {
   }
  }
  return selection
 }

 /**
  * Fills the form from eligibilityDetails, if a field is null, its input is left untouched. Radio
  * groups with no children are skipped.
  */
 fun prefillForm(){
  if(eligibilityDetails?.educationalQualification != null){
   selectedQualification= eligibilityDetails?.educationalQualification
   etQualificationName.setText(eligibilityDetails?.educationalQualification)
  }
  if(eligibilityDetails?.specialization != null){
   etCourseName.setText(eligibilityDetails?.specialization)
  }
  if(eligibilityDetails?.nameOfInstitution != null){
   mEtUniversityName.setText(eligibilityDetails?.nameOfInstitution)
  }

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

  // Private and government job types share one field. When both are present, the government value
  // is written last and stays visible.
  if(eligibilityDetails?.privateJobType != null){
   etSelectJobType.setText(eligibilityDetails?.privateJobType)
   privateJobType = eligibilityDetails?.privateJobType
  }
  if(eligibilityDetails?.govtJobType != null){
   etSelectJobType.setText(eligibilityDetails?.govtJobType)
   govtJobType = eligibilityDetails?.govtJobType
  }
  if(eligibilityDetails?.companyName != null){
   etEmployerName.setText(eligibilityDetails?.companyName)
  }
  if(eligibilityDetails?.designation != null){
   etDesignationName.setText(eligibilityDetails?.designation)
  }
  if(eligibilityDetails?.dateOfJoining != null){
   mEtJoiningDateName.setText(eligibilityDetails?.dateOfJoining)
  }
  // A job proof counts as present only when it has a filename. The !! calls below then also need
  // jobProof and its mimetype to be non-null, or prefill throws.
  if(eligibilityDetails?.jobProof?.filename!= null){
   jobProofFile =eligibilityDetails?.jobProof
   // An image MIME type shows a cropped preview loaded from the proof URL. Any other type falls
   // back to the PDF icon.
   if (eligibilityDetails!!.jobProof!!.mimetype!!.contains("image")) {
    uploadButton.visibility = View.GONE
    uploadAttachment.scaleType = ImageView.ScaleType.CENTER_CROP
    ImageUtil.getInstance().loadImage(
        context, eligibilityDetails!!.jobProof!!.url, uploadAttachment, false, user)
    uploadAttachment.visibility = View.VISIBLE
    uploadAttachmentName.visibility = View.VISIBLE
    uploadAttachmentDivider.visibility = View.VISIBLE
    uploadHintDivider.visibility = View.GONE


   } else {
    uploadButton.visibility = View.GONE
    uploadAttachmentName.visibility = View.VISIBLE
    uploadAttachment.setImageDrawable(pdfTypeDrawable)
    uploadAttachment.scaleType = ImageView.ScaleType.FIT_XY
    uploadAttachment.visibility = View.VISIBLE
    uploadAttachmentDivider.visibility = View.VISIBLE
    uploadHintDivider.visibility = View.GONE
   }
  }

 }



 fun RadioButton.tintRadioButton() {
  // The first state set matches unchecked buttons and the second matches checked ones, so checked
  // buttons take the accent color and unchecked ones the secondary text color.
  buttonTintList = ColorStateList(
   arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)),
   intArrayOf(mColorTextSecondary, accentColor)
  )
  // BlendMode tinting only exists from API 29. Older releases use the PorterDuff mode, which has
  // the same SRC_IN effect.
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
   this.buttonTintBlendMode = BlendMode.SRC_IN
  } else {
   this.buttonTintMode = PorterDuff.Mode.SRC_IN
  }

  // Redraws the button so the new tint shows up at once.
  invalidate()
 }

 fun AppCompatCheckBox.tintCheckBox() {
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
  showMessage(stringSomethingWenWrong)
 }

 /**
  * A null or empty message falls back to the generic error text, so the user always sees
  * something.
  */
 override fun showError(message: String?) {
  message?.let {
   if (message.isNotEmpty()) {
    showMessage(message)
   } else {
    showMessage(stringSomethingWenWrong)
   }
  } ?: kotlin.run {
   showMessage(stringSomethingWenWrong)
  }
 }

 fun handleSelectedFile(pdfFilePath: String?, data: Uri?) {
  try {

   // Attachments are limited to 2 MB
   val file = File(pdfFilePath)
   // 2097152 is 2 * 1024 * 1024 bytes, so a file of exactly 2 MB is rejected; a missing path gives
   // length 0 and passes this check.
   if (file.length() < 2097152) {
    val selectionList: ArrayList<Selection> = ArrayList<Selection>()
    val selection: Selection = ImageUtil.selectionFromUri(context, data)
    val mimeType = selection.mimeType


    // Only PDFs are accepted here; any other MIME type shows the PDF validation message and
    // nothing is uploaded.
    if (mimeType.lowercase(Locale.getDefault()).contains("pdf")) {
     // The size is checked a second time on the selection resolved from the Uri, since that size
     // comes from the content source and not from the local path.
     if ((selection.size < 2097152)) {
      uploadButton.visibility = View.GONE
      uploadAttachmentName.visibility = View.VISIBLE
      uploadAttachment.setImageDrawable(pdfTypeDrawable)
      uploadAttachment.scaleType = ImageView.ScaleType.FIT_XY
      uploadAttachment.visibility = View.VISIBLE

      uploadAttachmentDivider.visibility = View.VISIBLE
      uploadHintDivider.visibility = View.GONE

      selectionList.add(selection)
      // The upload client is set up with the current user's config before each upload, so this
      // call has to stay ahead of startUploadService.
      Util.initializeClient(FilestackUtil.getConfig(context, user), null)
      startUploadService(selectionList)
      showLoading()
     } else {
      showMessage(maxSizeCrossedMessage)
     }
    } else {
     showMessage(pdfFileValidationMessage)
     return
    }
   } else {
    showMessage(maxSizeCrossedMessage)
   }
  } catch (e: Exception) {
   // Failures are only logged once settings have loaded; the user gets no message, and the upload
   // views keep whatever state they had.
   if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in setFilesPath : " + e.message)
  }
 }

 /**
  * Turns the next button back on and hides its progress indicator, undoing the loading state.
  */
 override fun hideLoading() {
  btnNext.isEnabled = true
  progressNextButton.visibility = View.GONE
 }
}
