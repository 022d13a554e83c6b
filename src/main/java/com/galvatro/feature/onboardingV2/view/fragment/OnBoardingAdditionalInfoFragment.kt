/*
 * Collects a user's date of birth, gender, billing address, mobile number and optional GST code,
 * checks each field as it changes, and sends them to the presenter. In onCreate, a host activity
 * that implements the listener interface supplies the source screen, organization, user and
 * session manager. A source screen of "from_onboarding" selects onboarding mode (step counter,
 * Next label); any other value selects profile update mode, which loads saved info and locks date
 * of birth, gender and country. Each change handler sets one validity flag and calls
 * updateNextButton, which enables the button only when all ten flags hold. The presenter reports
 * back through the view methods to toggle the button spinner, fill the fields or show a generic
 * error.
 */
package com.galvatro.feature.onboardingV2.view.fragment

import android.app.DatePickerDialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTextChanged
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostProfileAdditionalInformation
import com.galvatro.domain.model.ProfileAdditionalInformation
import com.galvatro.domain.model.ProfileAttributes
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.onboardingV2.di.components.OnBoardingV2Component
import com.galvatro.feature.onboardingV2.presenter.OnBoardingAdditionalInfoPresenter
import com.galvatro.feature.onboardingV2.view.viewgroup.OnBoardingAdditionalInfoView
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.LoadDataFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

import timber.log.Timber

class OnBoardingAdditionalInfoFragment : LoadDataFragment(), OnBoardingAdditionalInfoView {

    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it.
     */
    var unbinder: Unbinder? = null
    /**
     * Set to the host activity in onCreate. The date picker and the state bottom sheet are built
     * from it, and no date picker opens while it is null.
     */
    var mContext: Context? = null

    /**
     * Compared case-insensitively with "from_onboarding" both in onCreate and in dismissDialog to
     * choose the mode and the button label.
     */
    var sourceScreen: String? = null
    /**
     * Chooses the mode in onActivityCreated and the branch taken in showRetryPrompt; stays false
     * when the activity gives no listener.
     */
    private var fromOnboarding: Boolean = false
    private var organization: Organization? = null
    private var user: User? = null
    private var sessionManager: SessionManagerService? = null
    /**
     * Upper limit on the length of both address lines; a 51-character line fails validation.
     */
    private val maxTextLength = 50
    var listener: OnBoardingAdditionalInfoListener? = null

    @Inject
    lateinit var mPresenter: OnBoardingAdditionalInfoPresenter

    /*
     * Fields
     * */

    @BindView(R.id.tv_additionalInfo_screenSequence)
    lateinit var mTvScreenSequence: AppCompatTextView

    @BindView(R.id.til_additionalInfo_dobTitle)
    lateinit var mTilDob: TextInputLayout

    @BindView(R.id.et_additionalInfo_dobTitle)
    lateinit var mEtDob: TextInputEditText

    @BindView(R.id.rg_additionalInfo_gender)
    lateinit var mRadioGroupGender: RadioGroup

    @BindView(R.id.rbtn_additionalInfo_male)
    lateinit var mRadioButtonMale: RadioButton

    @BindView(R.id.rbtn_additionalInfo_female)
    lateinit var mRadioButtonFemale: RadioButton

    @BindView(R.id.til_additionalInfo_addressLine1)
    lateinit var mTilAddressLine1: TextInputLayout

    @BindView(R.id.et_additionalInfo_addressLine1)
    lateinit var mEtAddressLine1: TextInputEditText

    @BindView(R.id.til_additionalInfo_addressLine2)
    lateinit var mTilAddressLine2: TextInputLayout

    @BindView(R.id.et_additionalInfo_addressLine2)
    lateinit var mEtAddressLine2: TextInputEditText

    @BindView(R.id.til_additionalInfo_city)
    lateinit var mTilCity: TextInputLayout

    @BindView(R.id.et_additionalInfo_city)
    lateinit var mEtCity: TextInputEditText

    @BindView(R.id.til_additionalInfo_pinCode)
    lateinit var mTilPinCode: TextInputLayout

    @BindView(R.id.et_additionalInfo_pinCode)
    lateinit var mEtPinCode: TextInputEditText

    @BindView(R.id.til_additionalInfo_state)
    lateinit var mTilState: TextInputLayout

    @BindView(R.id.et_additionalInfo_state)
    lateinit var mEtState: TextInputEditText

    @BindView(R.id.til_additionalInfo_country)
    lateinit var mTilCountry: TextInputLayout

    @BindView(R.id.et_additionalInfo_country)
    lateinit var mEtCountry: TextInputEditText

    @BindView(R.id.til_additionalInfo_gstCode)
    lateinit var mTilGstCode: TextInputLayout

    @BindView(R.id.et_additionalInfo_gstCode)
    lateinit var mEtGstCode: TextInputEditText

    @BindView(R.id.til_additionalInfo_mobile)
    lateinit var mTilMobile: TextInputLayout

    @BindView(R.id.et_additionalInfo_mobile)
    lateinit var mEtMobile: TextInputEditText

    @BindView(R.id.btn_additionalInfo_next)
    lateinit var mBtnNext: AppCompatButton

    @BindView(R.id.pb_additionalInfo_nextProgress)
    lateinit var mProgressNextButton: ProgressBar

    /**
     * Today minus 18 years, set in initializeCommon; used as both the picker's starting date and
     * its latest selectable date.
     */
    private lateinit var maxDobCalendar: Calendar
    private lateinit var dateSetListener: DatePickerDialog.OnDateSetListener
    /**
     * Holds the chosen or loaded birth date. It starts at the current time, is shown as "dd MMM,
     * yyyy" and is submitted as "MM-dd-yyyy".
     */
    private lateinit var dobCalendar: Calendar
    /**
     * Rebuilt on every state click, so it is uninitialized until the first click opens it.
     */
    private lateinit var stateBottomSheet: AdditionalInfoBottomSheetDialog
    /**
     * Passed to the bottom sheet as the current choice; set either by a sheet selection or by
     * populateFields.
     */
    private var selectedState: String? = null
    /*
     * Validation
     * */
    private var dobValid = false
    private var genderValid = false
    private var addressLine1Valid = false
    private var addressLine2Valid = true
    private var cityValid = false
    private var pinCodeValid = false
    private var stateValid = false
    private var countryValid = true
    private var gstValid = true
    private var mobileValid = false

    /*
     * String resource
     * */
    @BindString(R.string.onBoarding_screen_sequence)
    lateinit var mStringScreenSequence: String

    @BindString(R.string.next_button_text)
    lateinit var mStringNext: String

    @BindString(R.string.profile_update)
    lateinit var mStringUpdate: String

    @BindString(R.string.onBoarding_additional_info_mobile_error)
    lateinit var mStringMobileError: String

    @BindString(R.string.onBoarding_additional_info_gst_code_error)
    lateinit var mStringGstCodeError: String

    @BindString(R.string.onBoarding_additional_info_city_error)
    lateinit var mStringCityError: String

    @BindString(R.string.onBoarding_additional_info_pincode_error)
    lateinit var mStringPinCodeError: String

    @BindString(R.string.onBoarding_additional_info_states_title)
    lateinit var mStringStatesTitle: String

    @BindString(R.string.something_went_wrong_error_message)
    lateinit var mStringSomethingWenWrong: String

    /*
     * Drawable
     * */

    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableButtonBackground: Drawable

    @BindDrawable(R.drawable.button_deactive_state_rounded_corner)
    lateinit var mDrawableDeavtiveButtonBackground: Drawable

    /*
     * Color
     * */

    @BindColor(R.color.text_color_v2)
    @JvmField var mColorActiveColor : Int = 0

    @BindColor(R.color.text_secondary_v2)
    @JvmField var mColorTextSecondary : Int = 0

    @BindColor(R.color.white)
    @JvmField var mColorWhite : Int = 0

    @BindColor(R.color.onBoarding_inactive_background_v2)
    @JvmField var mColorInActiveColor : Int = 0

    /**
     * Writing the chosen name into the state field fires onTextChangedState, which marks the state
     * valid and refreshes the button.
     */
    private val mBottomSheetListener =
        object : AdditionalInfoBottomSheetDialog.AdditionalInfoBottomSheetDialogListener{
            override fun onItemSelected(position: Int, selectedText: String) {
                mEtState.setText(selectedText)
                selectedState = selectedText
                stateBottomSheet?.dismiss()
            }
        }

    companion object {
        fun newInstance(): OnBoardingAdditionalInfoFragment {
            return OnBoardingAdditionalInfoFragment()
        }
    }

    /**
     * Runs before the view exists, so it only reads from the host activity; fields are populated
     * later in onActivityCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity

        // Without this interface on the activity, every listener-supplied value stays null and
        // fromOnboarding stays false, which leads to update mode.
        if (activity is OnBoardingAdditionalInfoListener) {
            listener = activity as OnBoardingAdditionalInfoListener
        }
        listener?.run {
            sourceScreen = this.getSourceScreen()
            organization = this.getOrganization()
            user = this.getUser()
            sessionManager = this.getSessionManager()
            // For example "From_Onboarding" also matches, while null or "profile" gives update
            // mode.
            fromOnboarding = "from_onboarding".equals(sourceScreen, ignoreCase = true)
        }
    }

    /**
     * Contract the host activity implements to provide context data and to receive completion,
     * close and user-updated callbacks.
     */
    interface OnBoardingAdditionalInfoListener {
        fun getSourceScreen(): String?
        fun getOrganization(): Organization?
        fun getUser(): User?
        fun getSessionManager(): SessionManagerService?
        fun onComplete()
        fun closeActivity()
        fun onUserUpdated(user: User?)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_on_boarding_additional_info, container, false)
        // Must run before onActivityCreated, because initializeCommon and both modes use the bound
        // views.
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    /**
     * All ten flags must be true. For example, a form that is complete except for mobile
     * "5123456789" leaves the button disabled, with the inactive background and the secondary text
     * colour.
     */
    private fun updateNextButton() {
        if (dobValid && genderValid && addressLine1Valid && addressLine2Valid && cityValid && pinCodeValid && stateValid && countryValid &&
            mobileValid && gstValid
        ) {
            mBtnNext.background = DrawableUtil.applyThemeTint(mDrawableButtonBackground, mColorActiveColor)
            mBtnNext.isEnabled = true
            mBtnNext.setTextColor(mColorWhite)
        } else {
            mBtnNext.background = mDrawableDeavtiveButtonBackground
            mBtnNext.isEnabled = false
            mBtnNext.setTextColor(mColorTextSecondary)
        }
    }

    /**
     * The component must inject mPresenter before attachView, and the calendars and the date
     * listener must exist before any DOB click or populateFields call.
     */
    private fun initializeCommon() {
        getComponent(OnBoardingV2Component::class.java).injectAdditionalInfoFragment(this)
        mPresenter.attachView(this)

        dobCalendar = Calendar.getInstance()
        maxDobCalendar = Calendar.getInstance()
        // Computed once per view creation, so the limit is "exactly 18 years before now" at that
        // moment.
        maxDobCalendar.add(Calendar.YEAR, -18)

        // Only year, month and day are overwritten, so the time of day stays at whatever
        // getInstance gave. updateDobField then sets the text, which fires onTextChangedDob.
        dateSetListener =
            DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                dobCalendar.set(Calendar.YEAR, year)
                dobCalendar.set(Calendar.MONTH, monthOfYear)
                dobCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                updateDobField()
            }

        // Set listener for gender radio group
        mRadioGroupGender.setOnCheckedChangeListener { _, _ ->
            genderValid = true
            updateNextButton()
        }

        // For indian we will set it by default
        mEtCountry.setText("India")
        mEtCountry.isEnabled = false
    }

    /**
     * The same step count fills both placeholders of the sequence string, so the counter reads as
     * the last step.
     */
    private fun showScreenSequence() {
        val onBoardingStepCount = PresentationUtility.countOnboardingSteps(organization)
        mTvScreenSequence.visibility = View.VISIBLE

        val sequence = String.format(
            mStringScreenSequence,
            onBoardingStepCount,
            onBoardingStepCount
        )
        mTvScreenSequence.text = sequence
        mBtnNext.text = mStringNext
    }

    /**
     * Requests the saved info asynchronously; populateAdditionalInfo later fills the form. Only
     * the address, city, pin, state, mobile and GST fields stay editable.
     */
    private fun setupProfileUpdateMode() {
        mBtnNext.text = mStringUpdate
        mPresenter.loadAdditionalInfo()

        mEtDob.isEnabled = false

        mRadioGroupGender.isEnabled = false
        mRadioButtonMale.isEnabled=false
        mRadioButtonFemale.isEnabled=false

        mEtCountry.isEnabled = false
    }

    /**
     * Each setText fires its change handler first, which recomputes that flag, and the explicit
     * assignment right after forces it to true. Loaded values therefore count as valid even where
     * a regex would reject them.
     */
    private fun populateFields(profileAdditionalInformation: ProfileAdditionalInformation?) {
        profileAdditionalInformation?.run {
            var formatter = SimpleDateFormat("MM-dd-yyyy", Locale.US)
            // For example "03-15-1990" parses to 15 March 1990 and shows as "15 Mar, 1990". A null
            // dob leaves dobCalendar unchanged, yet it is still shown and marked valid.
            profileAdditionalInformation.dob?.let { formatter.parse(it) }?.let { dobCalendar.time = it }
            formatter = SimpleDateFormat("dd MMM, yyyy", Locale.US)
            mEtDob.setText(formatter.format(dobCalendar.time))
            dobValid = true

            // Gender 0 means male and any other value means female, the same coding onClickNext
            // sends.
            if (gender == 0) mRadioButtonMale.isChecked = true
            else mRadioButtonFemale.isChecked = true

            genderValid = true

            mEtAddressLine1.setText(addressLine1)
            addressLine1Valid = true

            mEtAddressLine2.setText(addressLine2)
            addressLine2Valid = true

            mEtCity.setText(city)
            cityValid = true

            mEtCountry.setText(country)
            countryValid = true

            mEtState.setText(state)
            selectedState = state
            stateValid = true

            // A stored "+91-9876543210" shows as "9876543210". substringAfter returns the whole
            // string when there is no dash.
            mEtMobile.setText(mobileNumber?.substringAfter("-"))
            mobileValid = true

            mEtGstCode.setText(userGstinNumber)
            gstValid = true

            mEtPinCode.setText(zip)
            pinCodeValid = true

            updateNextButton()
        }
    }

    /**
     * Injection and setup have to come first because both modes use the presenter and calendars.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initializeCommon()
        if (fromOnboarding) {
            showScreenSequence()
        } else {
            setupProfileUpdateMode()
        }
    }

    /**
     * Unsubscribes only when injection happened. Any error during teardown is swallowed and only
     * logged once the settings are loaded.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            if (this::mPresenter.isInitialized) mPresenter.unsubscribe()
            unbinder?.unbind()
        } catch (t: Throwable) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in onDestroyView ==>> ${t.message}")
        }
    }

    /**
     * Also reached through the date listener, and the setText triggers onTextChangedDob.
     */
    fun updateDobField() {
        // update edit text with selected date
        val myFormat = "dd MMM, yyyy"
        val sdf =
            SimpleDateFormat(myFormat, Locale.US)
        mEtDob.setText(sdf.format(dobCalendar.time))
    }

    /**
     * In onboarding mode this sends a step-4 profile update for the current user and organization,
     * and does nothing when the user is null. In update mode it asks the activity to close.
     */
    override fun showRetryPrompt() {
        if (fromOnboarding) {
            val parameters = UpdateProfileParameters()
            parameters.step = 4
            val user = user
            user?.run {
                mPresenter.updateOnBoardingInfo(parameters, this.id, this.organizationId)
            }

        } else if(listener!=null){
            listener?.closeActivity()
        }
    }

    /**
     * Together with showSkipOption and enableSubmit, this only shows the generic error; those two
     * first restore the button.
     */
    override fun showNextStep() {
        showErrorMessage(mStringSomethingWenWrong)
    }

    override fun showSkipOption() {
        dismissDialog()
        showErrorMessage(mStringSomethingWenWrong)
    }

    override fun enableSubmit() {
        dismissDialog()
        showErrorMessage(mStringSomethingWenWrong)
    }

    /**
     * Puts the button into its busy state: disabled, with no label and the spinner shown in its
     * place.
     */
    override fun hideLoading() {
        mBtnNext.isEnabled = false
        mBtnNext.text = ""
        mProgressNextButton.visibility = View.VISIBLE
    }

    /**
     * Reverses the busy state. The button is enabled whatever the validity flags say, and the
     * label is chosen again from sourceScreen.
     */
    override fun dismissDialog() {
        mBtnNext.isEnabled = true
        mBtnNext.text = if ("from_onboarding".equals(sourceScreen, ignoreCase = true)) mStringNext else mStringUpdate
        mProgressNextButton.visibility = View.GONE
    }

    override fun populateAdditionalInfo(profileAdditionalInformation: ProfileAdditionalInformation?) {
        populateFields(profileAdditionalInformation)
    }

    /**
     * Restores the button and sends the listener's own user back through onUserUpdated; skipped
     * when that user is null.
     */
    override fun hideKeyboard() {
        dismissDialog()
        listener?.getUser()?.run {
            listener?.onUserUpdated(this)
        }
    }

    @OnTextChanged(R.id.et_additionalInfo_dobTitle)
    fun onTextChangedDob() {
        // Any text change counts, because the field is only filled through the date picker or
        // populateFields.
        dobValid = true
        updateNextButton()
    }

    @OnTextChanged(R.id.et_additionalInfo_addressLine1)
    fun onTextChangedAddressLine1() {
        // Must be non-blank and at most maxTextLength characters. No error message is shown for
        // this field.
        addressLine1Valid = PresentationUtility.isNonBlank(mEtAddressLine1.text.toString())  &&
                mEtAddressLine1.text!!.length <= maxTextLength
        updateNextButton()
    }

    @OnTextChanged(R.id.et_additionalInfo_addressLine2)
    fun onTextChangedAddressLine2() {
        // Optional: a blank line passes, and a non-blank one only needs to fit within
        // maxTextLength.
        addressLine2Valid = if (PresentationUtility.isNonBlank(mEtAddressLine2.text.toString())) {
            mEtAddressLine2.text!!.length <= maxTextLength
        } else true
        updateNextButton()
    }

    @OnTextChanged(R.id.et_additionalInfo_city)
    fun onTextChangedCity() {
        // Letters and spaces only, for example "New Delhi" passes while "Pune2" or "  " fails and
        // shows the city error.
        cityValid = PresentationUtility.isNonBlank(mEtCity.text.toString()) &&
                mEtCity.text!!.matches("^[a-zA-Z ]*$".toRegex())
        mTilCity.isErrorEnabled = !cityValid
        mTilCity.error = if (cityValid) "" else mStringCityError
        updateNextButton()
    }

    @OnTextChanged(R.id.et_additionalInfo_pinCode)
    fun onTextChangedPinCode() {
        // Six digits with a non-zero first digit, for example "110001" passes while "011001" or
        // "11001" fails.
        pinCodeValid = PresentationUtility.isNonBlank(mEtPinCode.text.toString()) &&
                mEtPinCode.text!!.matches("^[1-9][0-9]{5}\$".toRegex())
        mTilPinCode.isErrorEnabled = !pinCodeValid
        mTilPinCode.error = if (pinCodeValid) "" else mStringPinCodeError
        updateNextButton()
    }

    @OnTextChanged(R.id.et_additionalInfo_state)
    fun onTextChangedState() {
        // Any change passes, whether from the bottom sheet or populateFields.
        stateValid = true
        updateNextButton()
    }

    @OnTextChanged(R.id.et_additionalInfo_mobile)
    fun onTextChangedMobile() {
        // Ten digits starting with 6 to 9, for example "9876543210" passes while "+919876543210"
        // or "5876543210" fails. The "+91-" prefix is added only at submit.
        mobileValid = PresentationUtility.isNonBlank(mEtMobile.text.toString()) &&
                mEtMobile.text!!.matches("^[6-9]\\d{9}\$".toRegex())
        mTilMobile.isErrorEnabled = !mobileValid
        mTilMobile.error = if (mobileValid) "" else mStringMobileError
        updateNextButton()
    }

    @OnTextChanged(R.id.et_additionalInfo_gstCode)
    fun onTextChangedGstCode() {
        gstValid =
            if (PresentationUtility.isNonBlank(mEtGstCode.text.toString()))
                // The whole 15-character string must match: 2 digits, 5 uppercase letters, 4
                // digits, a letter, a letter or digit, a literal Z, and a letter or digit. For
                // example "27ABCDE1234F1Z5" passes, and lowercase letters fail.
                mEtGstCode.text!!.matches("\\d{2}[A-Z]{5}\\d{4}[A-Z]{1}[A-Z\\d]{1}[Z]{1}[A-Z\\d]{1}".toRegex())
            else true
        mTilGstCode.isErrorEnabled = !gstValid
        mTilGstCode.error = if (gstValid) "" else mStringGstCodeError
        updateNextButton()
    }

    /**
     * The picker opens at the 18-year limit, and maxDate blocks any later day.
     */
    @OnClick(R.id.ll_additionalInfo_dobTitle, R.id.et_additionalInfo_dobTitle)
    fun onClickDob() {
        val maxYear: Int = maxDobCalendar.get(Calendar.YEAR)
        val maxMonth: Int = maxDobCalendar.get(Calendar.MONTH)
        val maxDay: Int = maxDobCalendar.get(Calendar.DAY_OF_MONTH)
        val dpd =
            mContext?.let { DatePickerDialog(it, dateSetListener, maxYear, maxMonth, maxDay) }
        dpd?.run {
            datePicker.apply {
                maxDate = maxDobCalendar.timeInMillis
            }
            show()
        }
    }

    @OnClick(R.id.ll_additionalInfo_state,R.id.et_additionalInfo_state)
    fun onClickState(){
        // Built anew on each click from the fixed state list, with the current selection
        // preselected.
        stateBottomSheet = AdditionalInfoBottomSheetDialog(mContext, EdDataConstant.indianStatesList, mStringStatesTitle, selectedState, mBottomSheetListener)
        stateBottomSheet.show()
    }

    @OnClick(R.id.btn_additionalInfo_next)
    fun onClickNext() {
        val postProfileAdditionalInformationParam = PostProfileAdditionalInformation()
        val profileAttributes = ProfileAttributes()
        val billingAddress = ProfileAdditionalInformation()
        postProfileAdditionalInformationParam.profileAttributes = profileAttributes
        postProfileAdditionalInformationParam.billingAddress = billingAddress
        // Uses the same "MM-dd-yyyy" pattern that populateFields parses, so a submitted date reads
        // back unchanged.
        var formatter = SimpleDateFormat("MM-dd-yyyy", Locale.US)
        postProfileAdditionalInformationParam.profileAttributes?.run {
            dateOfBirth = formatter.format(dobCalendar.getTime())
            gender = if (mRadioButtonMale.isChecked) 0 else 1
            // The "+91-" prefix is what populateFields strips off again with substringAfter("-").
            mobileNumber = "+91-" + (mEtMobile.text.toString())
        }
        postProfileAdditionalInformationParam.billingAddress?.run {
            // Falls back to id 0 when no user was supplied.
            lxpUserId = user?.id ?: 0
            addressLine1 = mEtAddressLine1.text?.toString()
            addressLine2 = mEtAddressLine2.text?.toString()
            city = mEtCity.text?.toString()
            zip = mEtPinCode.text?.toString()
            state = mEtState.text?.toString()
            country = mEtCountry.text?.toString()
            userGstinNumber = mEtGstCode.text?.toString()
        }

        // The presenter drives the busy and result callbacks above. The analytics event below
        // fires right after the request is started, whatever its result.
        mPresenter.updateAdditionalInfo(postProfileAdditionalInformationParam)

        // Gender goes out as "M", "F", or an empty string when neither button is checked.
        CleverTapUtil.trackUserDOBAndGender(
            user, dobCalendar.time, if (mRadioButtonMale.isChecked
            ) "M" else if (mRadioButtonFemale.isChecked) "F" else "")
    }
}
