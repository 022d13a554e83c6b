/*
 * Shows the second step of a program registration form, lets the user fill or correct personal
 * details and a photo, and sends them through the presenter. The host builds it with
 * createInstance. onActivityCreated injects the presenter, prefills the fields from the given
 * ProgramRegistration and then attaches the gender and checkbox listeners. Each field's handler
 * updates its own validity flag and calls refreshSubmitButton. The picked photo uploads at once,
 * and the URL from onS3UploadResponse is kept in photoUrl. On submit, submitForm puts the current
 * field values into a new ProgramRegistration, and the presenter's reply arrives through showError
 * or onRegistrationSuccess.
 */
package com.galvatro.feature.programRegistration.view.fragment

import android.Manifest
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindInt
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTextChanged
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.AadhaarInformation
import com.galvatro.domain.model.ProgramRegistration
import com.galvatro.domain.model.S3BucketConfiguration
import com.galvatro.domain.model.UploadVideoToS3BucketResponse
import com.galvatro.domain.model.User
import com.galvatro.feature.onboardingV2.view.fragment.AdditionalInfoBottomSheetDialog
import com.galvatro.feature.programRegistration.di.component.ProgramRegistrationComponent
import com.galvatro.feature.programRegistration.presenter.ProgramRegistrationUserFormPresenter
import com.galvatro.feature.programRegistration.view.ImageChooserBottomSheet
import com.galvatro.feature.programRegistration.view.ProgramRegistrationUserFormView
import com.galvatro.util.CameraDataUtil
import com.galvatro.util.CompatUtils
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.view.LoadDataFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlin.jvm.JvmField

/**
 * Program registration form, prefilled from the [AadhaarInformation] of the given [ProgramRegistration].
 *
 * Name, email, date of birth, gender, state and the confirmation checkbox are needed to enable submitting.
 */

class ProgramRegistrationUserFormFragment : LoadDataFragment(), ProgramRegistrationUserFormView {

    @BindView(R.id.tv_userForm_screenStep)
    lateinit var mTvScreenStep: AppCompatTextView

    @BindView(R.id.iv_programRegistration_avatar)
    lateinit var mIvAvatar: AppCompatImageView

    @BindView(R.id.pb_programRegistration_avatarProgress)
    lateinit var mPbAvatarProgress: ProgressBar

    @BindView(R.id.tv_programRegistration_avatarRemove)
    lateinit var mTvAvatarRemove: AppCompatTextView

    @BindView(R.id.btn_userForm_upload)
    lateinit var mBtnPhotoUpload: MaterialButton

    @BindView(R.id.et_programRegistration_name)
    lateinit var mEtName: TextInputEditText

    @BindView(R.id.til_programRegistration_name)
    lateinit var mTilName: TextInputLayout

    /**
     * The user types only the 10 local digits here. The "+91-" country prefix is stripped on
     * prefill and added back in submitForm.
     */
    @BindView(R.id.et_programRegistration_mobileNumber)
    lateinit var mEtMobileNumber: AppCompatEditText

    /**
     * Shown whenever onTextChangedMobileNumber finds the digits invalid.
     */
    @BindView(R.id.tv_programRegistration_mobileError)
    lateinit var mTvMobileError: AppCompatTextView

    @BindView(R.id.et_programRegistration_email)
    lateinit var mEtEmail: TextInputEditText

    @BindView(R.id.til_programRegistration_email)
    lateinit var mTilEmail: TextInputLayout

    @BindView(R.id.et_programRegistration_dob)
    lateinit var mEtDOB: TextInputEditText

    @BindView(R.id.til_programRegistration_dob)
    lateinit var mTilDOB: TextInputLayout

    @BindView(R.id.userForm_radioGroup)
    lateinit var mGenderRadioGroup: RadioGroup

    @BindView(R.id.rb_userForm_male)
    lateinit var mRadioButtonMale: AppCompatRadioButton

    @BindView(R.id.rb_userForm_female)
    lateinit var mRadioButtonFemale: AppCompatRadioButton

    @BindView(R.id.rb_userForm_transgender)
    lateinit var mRadioButtonTransgender: AppCompatRadioButton

    @BindView(R.id.et_programRegistration_state)
    lateinit var mEtState: TextInputEditText

    @BindView(R.id.til_programRegistration_state)
    lateinit var mTilState: TextInputLayout

    @BindView(R.id.checkBox_userForm_confirm)
    lateinit var mConfirmationCheckBox: AppCompatCheckBox

    @BindView(R.id.btn_userForm_submit)
    lateinit var mSubmitButton: MaterialButton

    /**
     * Used as the submit button's stroke width in both the enabled and the disabled style.
     */
    @JvmField
    @BindDimen(R.dimen.dimen_1dp)
    var mDimen1Dp: Int = 0

    /**
     * Grey used for the disabled submit button's text and stroke.
     */
    @JvmField
    @BindColor(R.color.search_v3_primary_hint_color)
    var mDisabledButtonTextColor: Int = 0

    @JvmField
    @BindColor(R.color.mlp_search_filter)
    var mSelectionWidgetDefaultColor: Int = 0

    /**
     * Format string filled with two integers; setupPickers passes 2 and 2.
     */
    @BindString(R.string.onBoarding_screen_sequence)
    lateinit var mStringScreenSequence: String

    @BindString(R.string.signupwithemail_validation_message_email)
    lateinit var mStringEmailError: String

    @BindString(R.string.onBoarding_additional_info_states_title)
    lateinit var mStringStatesTitle: String

    @BindString(R.string.image_chooser_title)
    lateinit var mStringImageChooserTitle: String

    @BindString(R.string.onBoarding_image_upload_failed)
    lateinit var mStringImageUploadFailed: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mStringSomethingWentWrong: String

    @BindString(R.string.program_registration_thank_you)
    lateinit var mStringThankYouForRegister: String

    @BindString(R.string.ok)
    lateinit var mStringOk: String

    @BindString(R.string.onBoarding_additional_info_mobile_error)
    lateinit var mStringMobileError: String

    @BindString(R.string.onBoaring_fname_lName_error)
    lateinit var mStringNameError: String

    @BindString(R.string.camera_permission_denied)
    lateinit var mCameraPermissionDeniedMsg: String

    @BindString(R.string.cancel)
    lateinit var mCancelMsg: String

    @BindString(R.string.external_storage_permission_denied)
    lateinit var mExternalStoragePermissionDeniedMsg: String

    @BindString(R.string.grant)
    lateinit var mGrant: String

    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String

    @Inject
    lateinit var mPresenter: ProgramRegistrationUserFormPresenter

    /**
     * ButterKnife overwrites this from the resource during bind, so the 250 only holds before
     * onCreateView. It caps the name length in onTextChangedName.
     */
    @JvmField
    @BindInt(R.integer.max_text_length_250)
    var mInteger250: Int = 250

    /**
     * Program registration whose [AadhaarInformation] prefills the form
     */
    private var programRegistration: ProgramRegistration? = null
    /**
     * The chosen date of birth, created in setupPickers. It is written by prefill, by
     * dateSetListener, and read in submitForm.
     */
    private var dobCalendar: Calendar? = null
    /**
     * Snapshot of "now" taken in setupPickers. The date picker opens on it and cannot go past it.
     */
    private var maxDobCalendar: Calendar? = null
    /**
     * Copies the picked year, month and day into dobCalendar. DatePicker months are zero-based,
     * the same as Calendar.MONTH.
     */
    private var dateSetListener: DatePickerDialog.OnDateSetListener? = null
    /**
     * Created in setupPickers, so it is null before onActivityCreated and the upload click then
     * does nothing.
     */
    private var imageChooserSheet: ImageChooserBottomSheet? = null
    /**
     * Kept so that bottomSheetListener can dismiss the dialog once a state is picked.
     */
    private var stateDialog: AdditionalInfoBottomSheetDialog? = null

    /**
     * File path for local file
     */
    private var photoPath: String? = null

    /**
     * URL of the uploaded image
     */
    private var photoUrl: String? = null

    private var unbinder: Unbinder? = null

    /**
     * Set only through createInstance. Its organizationId, or 0 when absent, is passed to the
     * permission and alert dialogs.
     */
    private var user: User? = null
    /**
     * Set to the host activity in onCreate. It is used for image loading, dialogs and permission
     * checks.
     */
    private var context: Context? = null
    /**
     * Colour from createInstance, applied to the enabled button, the selection tints and the
     * avatar progress spinner.
     */
    private var primaryColor = 0
    private var isAttached = false

    /**
     * Email starts valid because an empty email is accepted. The other flags start false and only
     * become true through prefill or user input.
     */
    private var emailValid = true
    /**
     * Only the name, email, dob, gender, state and terms flags gate the submit button. mobileValid
     * only toggles the mobile error text.
     */
    private var nameValid = false
    private var mobileValid = false
    private var dobValid = false
    private var genderSelected = false
    private var stateValid = false
    /**
     * The state text sent in submitForm. It is also passed to the state dialog as the current
     * selection.
     */
    private var selectedState: String? = null
    private var termsChecked = false

    /**
     * Whether user wants to take photo from camera or select from gallery
     */
    private var useCameraFirst = true

    /**
     * False when getComponent returned no component and injection did not run. Every presenter
     * call checks it first.
     */
    private val hasPresenter: Boolean
        get() = this::mPresenter.isInitialized

    /**
     * CompatUtils receives both the default colour and primaryColor for each selection widget. The
     * actual colouring is done there.
     */
    private fun applyTintColors() {
        CompatUtils.setCheckBoxTint(
            mConfirmationCheckBox,
            mSelectionWidgetDefaultColor,
            primaryColor
        )
        CompatUtils.setRadioButtonTint(
            mRadioButtonMale,
            mSelectionWidgetDefaultColor,
            primaryColor
        )
        CompatUtils.setRadioButtonTint(
            mRadioButtonFemale,
            mSelectionWidgetDefaultColor,
            primaryColor
        )
        CompatUtils.setRadioButtonTint(
            mRadioButtonTransgender,
            mSelectionWidgetDefaultColor,
            primaryColor
        )
    }

    private fun prefillFromAadhaar() {
        programRegistration?.aadhaarInformation?.let { aadhaar ->
            if (PresentationUtility.isNonBlank(aadhaar.name)) {
                mEtName.setText(aadhaar.name)
                nameValid = true
            }
            if (PresentationUtility.isNonBlank(aadhaar.mobile)) {
                // Keeps only the part after the first dash, for example "+91-9123456789" becomes
                // "9123456789". With no dash, substringAfter returns the whole string.
                mEtMobileNumber.setText(aadhaar.mobile?.substringAfter("-"))
                mobileValid = true
            }
            if (PresentationUtility.isNonBlank(aadhaar.email)) {
                mEtEmail.setText(aadhaar.email)
                emailValid = true
            }
            if (PresentationUtility.isNonBlank(aadhaar.dob)) {
                // Stored dates use month-day-year, the same pattern submitForm writes back.
                val dobFormatSource = SimpleDateFormat("MM-dd-yyyy", Locale.US)
                aadhaar.dob?.let { dob ->
                    try {
                        // On success this overwrites dobCalendar's time. On a ParseException,
                        // dobCalendar keeps the "now" from setupPickers, yet the text and dobValid
                        // below are still set.
                        dobFormatSource.parse(dob)?.let { dobCalendar?.time = it }
                    } catch (e: ParseException) {
                        // Keep the calendar's current date when the format does not match.
                    }
                }
                // For example, a stored "03-07-1990" parses to 7 March and shows as "07 Mar,
                // 1990".
                val dobFormatTarget = SimpleDateFormat("dd MMM, yyyy", Locale.US)
                dobCalendar?.time?.let { mEtDOB.setText(dobFormatTarget.format(it)) }
                dobValid = true
            }
            // Codes 0, 1 and 2 map to the male, female and transgender buttons, the same mapping
            // as submitForm. Any other value leaves no button checked. The gender listener is not
            // attached yet, so genderSelected is set here by hand.
            when (aadhaar.gender) {
                0 -> {
                    mRadioButtonMale.isChecked = true
                    genderSelected = true
                }
                1 -> {
                    mRadioButtonFemale.isChecked = true
                    genderSelected = true
                }
                2 -> {
                    mRadioButtonTransgender.isChecked = true
                    genderSelected = true
                }
            }
            if (PresentationUtility.isNonBlank(aadhaar.state)) {
                mEtState.setText(aadhaar.state)
                selectedState = aadhaar.state
                stateValid = true
            }
            // Load photo if present and not placeholder
            if (isNotEmptyString(aadhaar.photo) && aadhaar.photo?.contains("new-anonymous-user") == false) {
                // The prefixed URL is sent back unchanged on submit unless the user removes or
                // replaces the photo.
                photoUrl = PresentationUtility.addHttpsPrefix(aadhaar.photo)
                ImageUtil.getInstance()
                    .loadImage(context, photoUrl, mIvAvatar, false, user)
                showAvatarPreview()
            }
            // Prefill changes several flags without going through the listeners, so the button is
            // refreshed once at the end.
            refreshSubmitButton()
        }
    }

    /**
     * The checkbox is the sixth condition for enabling submit. Checking it also results in
     * isCertified being sent as true.
     */
    private fun bindTermsListener() {
        mConfirmationCheckBox.setOnCheckedChangeListener { _, isChecked ->
            termsChecked = isChecked
            refreshSubmitButton()
        }
    }

    /**
     * Must run before prefillFromAadhaar and before any date or upload click, since it creates
     * both calendars, the date listener and the image chooser sheet.
     */
    private fun setupPickers() {
        maxDobCalendar = Calendar.getInstance()
        dobCalendar = Calendar.getInstance()
        dateSetListener =
            DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                dobCalendar?.let {
                    it.set(Calendar.YEAR, year)
                    it.set(Calendar.MONTH, month)
                    it.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                }
                updateDobText()
            }
        mTvScreenStep.text = String.format(mStringScreenSequence, 2, 2)
        progressBarColorFilter()
        // imageChooserListener is a property already initialised at construction, so it is
        // non-null by the time this runs.
        imageChooserSheet = ImageChooserBottomSheet(
            context,
            imageChooserListener
        )
    }

    /**
     * The SRC_IN blend recolours the spinner's indeterminate drawable fully with primaryColor.
     */
    private fun progressBarColorFilter() {
        val pbDrawable = mPbAvatarProgress.indeterminateDrawable
        val filterCompat = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            primaryColor,
            BlendModeCompat.SRC_IN
        )
        pbDrawable.colorFilter = filterCompat
    }

    /**
     * Any checked change counts as a selection. Once set, genderSelected never returns to false.
     */
    private fun bindGenderListener() {
        mGenderRadioGroup.setOnCheckedChangeListener { _, _ ->
            genderSelected = true
            refreshSubmitButton()
        }
    }

    /**
     * Order matters: the pickers and calendars first, then tints, then the initial disabled
     * button, then prefill, which may enable it.
     */
    private fun initialize() {
        setupPickers()
        applyTintColors()
        refreshSubmitButton()
        prefillFromAadhaar()
    }

    /**
     * Hides the upload button and shows the avatar with its remove link. onClickAvatarRemove
     * reverses this.
     */
    private fun showAvatarPreview() {
        mBtnPhotoUpload.visibility = View.GONE
        mTvAvatarRemove.visibility = View.VISIBLE
        mIvAvatar.visibility = View.VISIBLE
    }

    /**
     * Shows the image selected from camera or gallery and uploads it
     * by calling [ProgramRegistrationUserFormPresenter.startUpload]
     *
     * @param imageUri  Uri of the image taken from camera or selected from gallery, ignored when null
     */
    fun onImagePicked(imageUri: Uri?) {
        // A null Uri, for example from a cancelled pick, leaves the form unchanged.
        imageUri ?: return
        ImageUtil.getInstance().loadUriImage(context, imageUri, mIvAvatar, false)
        // Uri.path is only the path component of the Uri. It is what is handed to startUpload.
        photoPath = imageUri.path
        showAvatarPreview()
        // Note: uploading starts immediately just after image selection
        if (hasPresenter && PresentationUtility.isNonBlank(photoPath)) {
            mPresenter.startUpload(photoPath!!)
        }
    }

    /**
     * Called on clicking submit button, create ProgramRegistration object and populate the [AadhaarInformation]
     * from form fields, then pass the object to the presenter
     *
     */
    private fun submitForm() {
        // The object is built fresh on every submit, with nothing taken from programRegistration.
        val aadhaar = ProgramRegistration()
        aadhaar.aadhaarInformation = AadhaarInformation()
        aadhaar.aadhaarInformation!!.apply {
            name = mEtName.text.toString()
            // The country prefix is added back to the 10 typed digits, reversing the strip done
            // during prefill.
            mobile = "+91-" + mEtMobileNumber.text
            email = mEtEmail.text.toString()
            val dobFormatSource = SimpleDateFormat("MM-dd-yyyy", Locale.US)
            // Written in the same month-day-year form that prefill parses. dob stays unset only if
            // dobCalendar is null.
            dobCalendar?.time?.let { dob = dobFormatSource.format(it) }
            state = selectedState
            // No checked button falls through to 2. The submit button cannot be enabled without a
            // gender selection, though.
            gender = when {
                mRadioButtonMale.isChecked -> 0
                mRadioButtonFemale.isChecked -> 1
                else -> 2
            }
            photo = photoUrl
            // Always true, because submitting requires the confirmation checkbox to be checked.
            isCertified = true
        }
        if (hasPresenter) {
            mPresenter.putAadhaarInformation(aadhaar)
        }
    }

    /**
     * Any date from the picker makes dobValid true. The picker's maxDate already prevents future
     * dates.
     */
    private fun updateDobText() {
        val dobFormatTarget = SimpleDateFormat("dd MMM, yyyy", Locale.US)
        dobCalendar?.let {
            mEtDOB.setText(dobFormatTarget.format(it.time))
            dobValid = true
        }
        refreshSubmitButton()
    }

    /**
     * Opens the camera or the gallery chooser, depending on [useCameraFirst]
     */
    private fun openGalleryIntent() {
        // The camera is opened through CameraDataUtil. The gallery result goes to the host
        // activity's onActivityResult with request code 200, not to this fragment, because
        // activity.startActivityForResult is used.
        when {
            useCameraFirst -> {
                // opens camera
                CameraDataUtil.openCamera(context)
            }
            else -> {
                // opens gallery
                val intent = Intent()
                intent.type = "image/*"
                intent.action = Intent.ACTION_GET_CONTENT
                activity?.startActivityForResult(
                    Intent.createChooser(
                        intent,
                        mStringImageChooserTitle
                    ),
                    200
                )
            }
        }
    }

    /**
     * SystemUtil receives the permission, its request code and the rationale texts. Any retry
     * after the user answers is not done in this fragment.
     */
    private fun requestCameraPermission() {
        val organizationId = user?.organizationId ?: 0
        SystemUtil.requestPermission(
            context, activity, Manifest.permission.CAMERA,
            SystemUtil.CAMERA_PERMISSION_REQUEST_CODE,
            mPermissionDeniedMessage, mCameraPermissionDeniedMsg, mGrant, mCancelMsg,
            organizationId
        )
    }

    private fun requestStoragePermission() {
        val organizationId = user?.organizationId ?: 0
        SystemUtil.requestPermission(
            context, activity,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            SystemUtil.STORAGE_PERMISSION_REQUEST_CODE,
            mPermissionDeniedMessage, mExternalStoragePermissionDeniedMsg, mGrant, mCancelMsg,
            organizationId
        )
    }

    /**
     * Requests a missing camera or storage permission, otherwise opens camera or gallery
     */
    fun chooseImageSource() {
        // From Marshmallow on, camera and storage are checked one at a time, whichever option was
        // tapped. Only when both are granted does the camera or gallery open. Below Marshmallow,
        // or with no context, it opens directly.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null -> {
                context?.let { context ->
                    when {
                        // Check camera permission before opening camera
                        ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.CAMERA
                        ) != PackageManager.PERMISSION_GRANTED -> {
                            requestCameraPermission()
                        }
                        // Reached only when the camera permission is already granted, so at most
                        // one request is made per tap.
                        ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED -> {
                            requestStoragePermission()
                        }
                        else -> {
                            openGalleryIntent()
                        }
                    }
                }
            }
            else -> {
                openGalleryIntent()
            }
        }
    }

    /**
     * The enabled style uses primaryColor for the background and stroke with white text. The
     * disabled style uses a white background with grey text and stroke. The stroke width is the
     * same in both.
     */
    private fun refreshSubmitButton() {
        val buttonColorPrimary = ColorStateList.valueOf(primaryColor)
        if (nameValid && emailValid && dobValid && genderSelected && stateValid && termsChecked) {
            mSubmitButton.apply {
                backgroundTintList = buttonColorPrimary
                setTextColor(Color.WHITE)
                strokeColor = buttonColorPrimary
                isEnabled = true
                strokeWidth = mDimen1Dp
            }
        } else {
            mSubmitButton.apply {
                backgroundTintList = ColorStateList.valueOf(Color.WHITE)
                setTextColor(mDisabledButtonTextColor)
                strokeColor = ColorStateList.valueOf(mDisabledButtonTextColor)
                isEnabled = false
                strokeWidth = mDimen1Dp
            }
        }
    }

    /**
     * The button is disabled at once so it cannot be pressed twice. showError or
     * onRegistrationSuccess re-enables it.
     */
    @OnClick(R.id.btn_userForm_submit)
    fun onClickSubmitButton() {
        mSubmitButton.isEnabled = false
        // This is the base class's loading view. It is hidden with super.hideLoading because this
        // class overrides hideLoading to control the avatar spinner.
        showLoading()
        submitForm()
    }

    /**
     * The sheet's camera and gallery options lead to imageChooserListener.
     */
    @OnClick(R.id.btn_userForm_upload)
    fun onClickUploadImage() {
        imageChooserSheet?.showSheet()
    }

    @OnClick(R.id.tv_programRegistration_avatarRemove)
    fun onClickAvatarRemove() {
        // INVISIBLE keeps the avatar's layout space. The upload button, hidden with GONE by
        // showAvatarPreview, comes back.
        mTvAvatarRemove.visibility = View.INVISIBLE
        mIvAvatar.visibility = View.INVISIBLE
        mBtnPhotoUpload.visibility = View.VISIBLE
        // Both photoPath and photoUrl are cleared, so submitForm sends no photo.
        photoPath = null
        photoUrl = null
    }

    @OnTextChanged(R.id.et_programRegistration_name)
    fun onTextChangedName() {
        // The character class rejects any of the listed symbols. For example, "Ravi Kumar" passes,
        // while "Ravi@Kumar" fails on the @.
        val inputRegex = "[^~!@#\$%^&*={}|\\[\\]\\:\";<>?]+"
        nameValid =
            PresentationUtility.isNonBlank(mEtName.text.toString()) && mEtName.text!!.matches(inputRegex.toRegex()) && mEtName.text!!.length <= mInteger250
        mTilName.isErrorEnabled = !nameValid
        // The error text is cleared with an empty string when valid. isErrorEnabled is also turned
        // off so the error line collapses.
        mTilName.error = if (nameValid) {
            ""
        } else {
            mStringNameError
        }
        refreshSubmitButton()
    }

    @OnTextChanged(R.id.et_programRegistration_mobileNumber)
    fun onTextChangedMobileNumber() {
        // Blank input is invalid. Otherwise, the input needs exactly 10 digits starting with 6 to
        // 9. For example, "9123456789" passes, while "5123456789" and "912345678" fail.
        mobileValid = if (PresentationUtility.isNonBlank(mEtMobileNumber.text.toString())) {
            mEtMobileNumber.text!!.matches(Regex("^[6-9]\\d{9}$"))
        } else {
            false
        }
        mTvMobileError.visibility = if (mobileValid) View.GONE else View.VISIBLE
        refreshSubmitButton()
    }

    @OnTextChanged(R.id.et_programRegistration_email)
    fun onTextChangedEmail() {
        // An empty email is allowed. Any other text must match the platform's EMAIL_ADDRESS
        // pattern.
        emailValid = if (mEtEmail.text?.length == 0) {
            true
        } else {
            Patterns.EMAIL_ADDRESS.matcher(mEtEmail.text.toString()).matches()
        }
        mTilEmail.isErrorEnabled = !emailValid
        mTilEmail.error = if (emailValid) {
            ""
        } else {
            mStringEmailError
        }
        refreshSubmitButton()
    }

    @OnClick(R.id.et_programRegistration_dob)
    fun onClickDob() {
        // requireContext throws if the fragment is not attached when this runs.
        SystemUtil.setKeyboardAlwaysHidden(requireContext())
        // Nothing opens if setupPickers has not run yet. The picker always starts at the max date
        // rather than at the current dobCalendar value.
        maxDobCalendar?.let { maxDob ->
            val maxYear = maxDob.get(Calendar.YEAR)
            val maxMonth = maxDob.get(Calendar.MONTH)
            val maxDay = maxDob.get(Calendar.DAY_OF_MONTH)
            val picker =
                context?.let { DatePickerDialog(it, dateSetListener, maxYear, maxMonth, maxDay) }
            picker?.datePicker?.maxDate = maxDob.timeInMillis
            picker?.show()
        }
    }

    /**
     * A new dialog is built on every click, with the current selectedState preselected.
     */
    @OnClick(R.id.et_programRegistration_state)
    fun onClickState() {
        val dialog = AdditionalInfoBottomSheetDialog(
            context, EdDataConstant.indianStatesWithLadakhList,
            mStringStatesTitle, selectedState, bottomSheetListener
        )
        stateDialog = dialog
        dialog.show()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_program_registration_user_form, container, false)
        // The returned Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    /**
     * The position is ignored, and only the selected text is stored. Picking any item makes
     * stateValid true.
     */
    private val bottomSheetListener: AdditionalInfoBottomSheetDialog.AdditionalInfoBottomSheetDialogListener =
        object : AdditionalInfoBottomSheetDialog.AdditionalInfoBottomSheetDialogListener {
            override fun onItemSelected(position: Int, selectedText: String) {
                mEtState.setText(selectedText)
                selectedState = selectedText
                stateDialog?.dismiss()
                // stateValid is set here and the button state is refreshed on this selection.
                stateValid = true
                refreshSubmitButton()
            }
        }

    /**
     * Both options record the choice in useCameraFirst before chooseImageSource reads it, then
     * close the sheet.
     */
    private val imageChooserListener: ImageChooserBottomSheet.ImageChooserBottomSheetListener =
        object : ImageChooserBottomSheet.ImageChooserBottomSheetListener {
            override fun onClickCameraOption() {
                useCameraFirst = true
                chooseImageSource()
                imageChooserSheet?.dismissSheet()
            }

            override fun onClickGalleryOption() {
                useCameraFirst = false
                chooseImageSource()
                imageChooserSheet?.dismissSheet()
            }
        }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // getComponent may return null, in which case mPresenter stays uninitialised and
        // hasPresenter is false.
        getComponent(ProgramRegistrationComponent::class.java)?.injectUserForm(this)
        if (hasPresenter) {
            mPresenter.setView(this)
        }
        initialize()
        // The listeners are attached after initialize, so prefill's checks do not trigger them.
        // Later user changes do.
        bindGenderListener()
        bindTermsListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity is captured here, before the view exists, so context is set before
        // initialize needs it.
        context = activity
    }

    /**
     * The presenter is released before the views are unbound, so no callback should reach views
     * that are being unbound.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (hasPresenter) {
            mPresenter.release()
        }
        unbinder?.unbind()
    }

    /**
     * Hides the base loading view and re-enables submit so the user can retry after a failed
     * registration.
     */
    override fun showError() {
        super.hideLoading()
        mSubmitButton.isEnabled = true
        showMessage(mStringSomethingWentWrong)
    }

    /**
     * Only a message is shown. The previous photoUrl, if any, is left as it was.
     */
    override fun showImageUploadError() {
        showMessage(mStringImageUploadFailed)
    }

    /**
     * Dims the avatar and shows the tinted spinner while the upload runs. The override of
     * hideLoading reverses both.
     */
    override fun showLoadingIndicator() {
        mIvAvatar.alpha = 0.5f
        mPbAvatarProgress.visibility = View.VISIBLE
    }

    /**
     * With either argument null, photoUrl keeps its previous value.
     */
    override fun onS3UploadResponse(
        s3BucketConfiguration: S3BucketConfiguration?,
        uploadVideoToS3BucketResponse: UploadVideoToS3BucketResponse?
    ) {
        if (s3BucketConfiguration != null &&
            uploadVideoToS3BucketResponse != null
        ) {
            // When the ACL is "Private", in any letter case, the URL is built from the CDN host
            // and the object key. Otherwise, the response's location is used as it is.
            photoUrl = if ("Private".equals(s3BucketConfiguration.acl, ignoreCase = true)) {
                "https://" + s3BucketConfiguration.AWSCDNHost + "/" + uploadVideoToS3BucketResponse.key
            } else {
                uploadVideoToS3BucketResponse.location
            }
        }
    }

    /**
     * Because of this override, calls that go through it only restore the avatar. The base loading
     * view needs super.hideLoading.
     */
    override fun hideLoading() {
        mIvAvatar.alpha = 1f
        mPbAvatarProgress.visibility = View.GONE
    }

    /**
     * The argument is not used. The non-cancellable alert's OK button finishes the host activity.
     */
    override fun onRegistrationSuccess(programRegistration: ProgramRegistration?) {
        super.hideLoading()
        mSubmitButton.isEnabled = true
        // Close Registration screen once the dialog is confirmed
        val listener = DialogInterface.OnClickListener { _, _ ->
            activity?.finish()
        }
        DialogBuilderUtil.showAlertDialog(
            context, null, mStringThankYouForRegister, mStringOk, null, listener, null, false,
            user?.organizationId ?: 0
        )
    }

    /**
     * The values are stored straight into fields rather than a Bundle. primaryColor defaults to 0
     * when not set.
     */
    companion object {
        /**
         * Create instance of ProgramRegistrationUserFormFragment with required references
         *
         * @param user                  Of type User
         * @param primaryColor          Primary color of the mobile application
         * @param programRegistration   Of type ProgramRegistration, used to prefill the form
         * @return                      Instance of ProgramRegistrationUserFormFragment
         */
        fun createInstance(
            user: User?,
            primaryColor: Int,
            programRegistration: ProgramRegistration?
        ): ProgramRegistrationUserFormFragment {
            val fragment =
                ProgramRegistrationUserFormFragment()
            fragment.user = user
            fragment.primaryColor = primaryColor
            fragment.programRegistration = programRegistration
            return fragment
        }
    }
}
