/*
 * Collects date of birth, gender, mobile number and a pin-code-based address, and saves them
 * through the injected presenter, either as an onboarding step or as a profile edit. The hosting
 * activity supplies user, organization and source in onCreate; onActivityCreated then themes the
 * toolbar, injects and attaches the presenter, and wires the listeners. The presenter reports back
 * through the OnBoardingOtherDetailsView callbacks. A set of boolean flags, one per form section,
 * is shared by the text watchers, the pin code search overlay and the OTP overlay, and
 * updateNextButton restyles the Next button from them. Mobile verification follows a fixed
 * sequence: the presenter's sendOtp, then onMobileVerificationSent, then the pin view's verifyOtp,
 * then onMobileVerified or showOtpError.
 */
package com.galvatro.feature.onboardingV2.view.fragment

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTextChanged
import butterknife.Unbinder

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.galvatro.R
import com.galvatro.constant.EdPresentationConstant
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.MobileVerification
import com.galvatro.domain.model.MobileVerificationResponse
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PinCodeModel
import com.galvatro.domain.model.PostMobileVerificationModel
import com.galvatro.domain.model.PostProfileAdditionalInformation
import com.galvatro.domain.model.ProfileAdditionalInformation
import com.galvatro.domain.model.ProfileAttributes
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.onboardingV2.di.components.OnBoardingV2Component
import com.galvatro.feature.onboardingV2.presenter.OnBoardingOtherDetailsPresenter
import com.galvatro.feature.onboardingV2.view.adapter.PinCodeSearchAdapter
import com.galvatro.feature.onboardingV2.view.viewgroup.OnBoardingOtherDetailsView
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.customviews.Pinview
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.LoadDataFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.newrelic.agent.android.NewRelic

import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

import timber.log.Timber

/**
 * Fragment for collecting user's other details like DOB, gender, mobile number and address.
 * Also behaves as standalone OtherDetails page when user is editing profile.
 */
class OnBoardingOtherDetailsFragment : LoadDataFragment(), OnBoardingOtherDetailsView {

    @BindColor(R.color.onBoarding_inactive_background_v2)
    @JvmField
    var mColorInActiveColor = 0

    /**
     * Tint for the Next button background once every form flag is true; unlike activeColor, it
     * comes from resources rather than the organization theme.
     */
    @BindColor(R.color.text_color_v2)
    @JvmField
    var mColorActiveColor = 0

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mColorTextPrimary = 0

    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mColorTextSecondary = 0

    /**
     * Red used both for the mobile field's error tint and for its label when the number fails
     * validation.
     */
    @BindColor(R.color.red_cinnabar)
    @JvmField
    var mColorRed = 0

    @BindColor(R.color.white)
    @JvmField
    var mColorWhite = 0

    @BindDrawable(R.drawable.button_deactive_state_rounded_corner)
    lateinit var mDrawableDeavtiveButtonBackground: Drawable

    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableButtonBackground: Drawable

    @BindString(R.string.onBoarding_other_details)
    lateinit var mStringOtherDetails: String

    @BindString(R.string.onBoarding_screen_sequence)
    lateinit var mStringScreenSequence: String

    @BindString(R.string.next_button_text)
    lateinit var mStringNext: String

    @BindString(R.string.profile_update)
    lateinit var mStringUpdate: String

    @BindString(R.string.pincode_error_msg)
    lateinit var mStringPinCodeErrorMsg: String

    @BindString(R.string.exception_message_no_connection)
    lateinit var mStringNoInternet: String

    @BindString(R.string.onBoarding_additional_info_mobile)
    lateinit var mStringMobile: String

    @BindString(R.string.onBoarding_additional_info_mobile_91)
    lateinit var mStringMobile91: String

    @BindString(R.string.ok)
    lateinit var mStringOk: String

    @BindString(R.string.onBoarding_additional_info_mobile_error)
    lateinit var mStringMobileError: String

    /**
     * Format string that receives two zero-padded fields from the OTP countdown in showOtpScreen:
     * minutes first, then seconds.
     */
    @BindString(R.string.onBoarding_other_details_otp_timer)
    lateinit var mOtpTimerFormat: String

    @BindString(R.string.something_went_wrong_error_message)
    lateinit var mStringSomethingWenWrong: String

    @BindString(R.string.onBoarding_additional_info_gst_code_error)
    lateinit var mStringGstCodeError: String

    /**
     * Shown in the non-field dialog raised by showOtpInput; pressing OK there closes the OTP
     * overlay.
     */
    @BindString(R.string.onBoarding_other_detail_send_verify_max_attempt_error)
    lateinit var mStringSendOtpMaxAttemptError: String

    /**
     * Shown inline by showOtherDetailsSaved, which showOtpError calls once otpAttemptCount reaches
     * MAX_OTP_VERIFY_ATTEMPTS.
     */
    @BindString(R.string.onBoarding_other_detail_otp_verify_max_attempt_error)
    lateinit var mStringVerifyOtpMaxAttemptError: String

    @BindString(R.string.onBoarding_v2_no_search_result_found)
    lateinit var mStringNoSearchResult: String

    // MARK: - Views

    @BindView(R.id.fsp_registration_header_container)
    lateinit var mHeaderLayoutContainer: ConstraintLayout

    @BindView(R.id.fsp_back_arrow)
    lateinit var mBackArrowIV: AppCompatImageView

    @BindView(R.id.screen_title)
    lateinit var mScreenTitle: AppCompatTextView

    @BindView(R.id.second_screen_title)
    lateinit var mSecondScreenTitle: AppCompatTextView

    @BindView(R.id.tv_otherDetails_screenSequence)
    lateinit var mTvScreenSequence: AppCompatTextView

    @BindView(R.id.et_otherDetails_dob)
    lateinit var mEtDob: TextInputEditText

    @BindView(R.id.til_otherDetails_city)
    lateinit var mTilCity: TextInputLayout

    @BindView(R.id.et_otherDetails_city)
    lateinit var mEtCity: TextInputEditText

    /**
     * Query field of the pin code search overlay. Every change runs onTextChangedSearch, and
     * closePinCodeSearch empties it.
     */
    @BindView(R.id.etv_otherDetails_search)
    lateinit var mEtSearchPinCode: AppCompatEditText

    @BindView(R.id.rv_otherDetails_searchResults)
    lateinit var mRvSearchResult: RecyclerView

    /**
     * Tapping this field opens the search overlay through onClickPinCode; its text is filled by
     * onClickDonePinSearch or populateFields.
     */
    @BindView(R.id.et_otherDetails_pinCode)
    lateinit var mEtPinCode: TextInputEditText

    @BindView(R.id.til_otherDetails_pinCode)
    lateinit var mTilPinCode: TextInputLayout

    /**
     * Holds the ten-digit number without a country code. onClickNext prepends "+91-", and
     * populateFields strips everything up to the first "-".
     */
    @BindView(R.id.et_otherDetails_mobile)
    lateinit var mEtMobile: AppCompatEditText

    @BindView(R.id.tv_otherDetails_mobile)
    lateinit var mTvMobileLabel: AppCompatTextView

    @BindView(R.id.tv_otherDetails_mobileVerify)
    lateinit var mTvMobileVerifyLabel: AppCompatTextView

    @BindView(R.id.iv_otherDetails_mobileVerifiedCheck)
    lateinit var mIvMobileVerifiedCheck: AppCompatImageView

    @BindView(R.id.pb_otherDetails_mobileVerifyLoader)
    lateinit var mPbMobileVerifyLoader: ProgressBar

    @BindView(R.id.tv_otherDetails_mobileError)
    lateinit var mTvMobileError: AppCompatTextView

    @BindView(R.id.pb_otherDetails_nextProgress)
    lateinit var mProgressNextButton: ProgressBar

    @BindView(R.id.et_otherDetails_state)
    lateinit var mEtState: TextInputEditText

    @BindView(R.id.til_otherDetails_state)
    lateinit var mTilState: TextInputLayout

    @BindView(R.id.et_otherDetails_country)
    lateinit var mEtCountry: TextInputEditText

    @BindView(R.id.til_otherDetails_country)
    lateinit var mTilCountry: TextInputLayout

    @BindView(R.id.btn_otherDetails_next)
    lateinit var mBtnNext: AppCompatButton

    @BindView(R.id.cl_otherDetails_parent)
    lateinit var mClParent: ConstraintLayout

    @BindView(R.id.tv_otherDetails_searchHint)
    lateinit var mTvSearchViewHint: AppCompatTextView

    @BindView(R.id.tv_otherDetails_searchHintSecondary)
    lateinit var mTvSearchViewSecondaryHint: AppCompatTextView

    @BindView(R.id.lottie_otherDetails_searchNoResult)
    lateinit var mLottieNoResultFound: LottieAnimationView

    @BindView(R.id.tv_otherDetails_searchNoResultMessage)
    lateinit var mTvSearchNoResultMessage: AppCompatTextView

    @BindView(R.id.pb_otherDetails_searchProgress)
    lateinit var mSearchProgress: ProgressBar

    /**
     * Overlay holding the search field and results. closePinCodeSearch toggles its visibility, and
     * a touch listener in initializeViews consumes taps so they never reach the form beneath.
     */
    @BindView(R.id.cl_otherDetails_searchView)
    lateinit var mCLSearchView: ConstraintLayout

    @BindView(R.id.rbtn_otherDetails_male)
    lateinit var mRadioButtonMale: RadioButton

    @BindView(R.id.rbtn_otherDetails_female)
    lateinit var mRadioButtonFemale: RadioButton

    @BindView(R.id.rbtn_otherDetails_genderOther)
    lateinit var mRadioButtonOther: RadioButton

    @BindView(R.id.rg_otherDetails_gender)
    lateinit var mRadioGroupGender: RadioGroup

    @BindView(R.id.dob_error)
    lateinit var mTvDOBError: AppCompatTextView

    @BindView(R.id.gender_error)
    lateinit var mTvGenderError: AppCompatTextView

    @BindView(R.id.pin_code_error)
    lateinit var mTvPincodeError: AppCompatTextView

    @BindView(R.id.til_otherDetails_dobTitle)
    lateinit var mTilDob: TextInputLayout

    @BindView(R.id.cl_otherDetailsOtp_otpView)
    lateinit var mClOtpView: ConstraintLayout

    @BindView(R.id.tv_otherDetailsOtp_timer)
    lateinit var mTvOtpTimer: AppCompatTextView

    @BindView(R.id.tv_otherDetailsOtp_headline)
    lateinit var mTvOtpHeadline: AppCompatTextView

    /**
     * Custom pin entry. Its event listener, set in initializeViews, sends the verify request once
     * the view holds a value and an OTP response is stored.
     */
    @BindView(R.id.pinView_otherDetailsOtp_pinView)
    lateinit var mPinViewOtp: Pinview

    @BindView(R.id.tv_otherDetailsOtp_otpError)
    lateinit var mTvOtpError: AppCompatTextView

    @BindView(R.id.pb_otherDetailsOtp_resendOtpLoader)
    lateinit var mPbResendOtpLoader: ProgressBar

    @BindView(R.id.tv_otherDetailsOtp_resendOtp)
    lateinit var mTvResendOtp: AppCompatTextView

    @BindView(R.id.tv_otherDetailsOtp_otpLoader)
    lateinit var mLlOtpLoader: LinearLayout

    /**
     * Injected inside initializeViews rather than at construction, so code that can run before
     * that checks hasPresenter first.
     */
    @Inject
    lateinit var mPresenter: OnBoardingOtherDetailsPresenter

    // MARK: - Constants

    private val otpTimeoutMillis = 5 * 60 * 1000L // 5 minutes in milli seconds
    /**
     * The countdown ticks once per second, so the timer label refreshes every second across the
     * five-minute window.
     */
    private val otpTickMillis = 1 * 1000L // 1 second in milli seconds
    /**
     * Length of the bottom slide that closePinCodeSearch uses when toggling the search overlay.
     */
    private val transitionDurationMillis = 500L // 500 milli seconds

    // MARK: - Variables

    private var context: Context? = null
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private var unbinder: Unbinder? = null

    /**
     * The interface listener must be implemented by the hosting activity.
     */
    private var listener: OnBoardingOtherDetailsListener? = null
    /**
     * organization, user and sessionManagerService are copied from the hosting activity in
     * onCreate. They stay null when the activity does not implement
     * OnBoardingOtherDetailsListener.
     */
    private var organization: Organization? = null
    private var user: User? = null
    private var sessionManagerService: SessionManagerService? = null

    /** Source indicates whether this screen is reached from onboarding or profile pages. */
    private var source: String? = null

    /** Value indicating whether this screen is reached from onboarding or profile pages. */
    private var fromOnboarding = false
    /**
     * Today minus MIN_AGE_YEARS, set in initializeViews. The date picker opens on this day and
     * refuses any later day.
     */
    private var maxDateCalendar: Calendar? = null

    /**
     * Created as the current moment in initializeViews, so it is non-null from then on. It only
     * holds a chosen date once dobSelected is true or populateFields has parsed a server date.
     */
    private var dobCalendar: Calendar? = null
    /**
     * Writes the picked year, month and day into dobCalendar, leaving its time-of-day fields as
     * they were, then refreshes the displayed text.
     */
    private var dobSetListener: DatePickerDialog.OnDateSetListener? = null

    /**
     * This object is used to fetch the session id of mobile verification response to confirm
     * if the user has entered the correct otp or not.
     */
    private var mobileVerificationResponse: MobileVerificationResponse? = null

    /**
     * Mobile number that is already verified.
     * Used to check whether mobile no is verified if user changes it back to the previously verified number.
     */
    private var verifiedMobile: String? = null
    /**
     * Holds the one running countdown. showOtpScreen replaces it with a new timer;
     * onClickResendOtp, hideOtpScreen and onDestroyView cancel the current one.
     */
    private var otpCountDownTimer: CountDownTimer? = null

    // Flags to handle binding logic in case of editProfile scenario
    private var dobSelected = false
    /**
     * Each flag covers one form section. updateNextButton needs all of them plus mobileValid and
     * mobileVerified, while onClickNext only checks dob, gender, pin code and mobileValid.
     */
    private var genderSelected = false
    private var pinCodeSelected = false
    private var citySelected = false
    private var stateSelected = false
    private var countrySelected = true // initially set true cause default value is filled
    private var mobileValid = false

    /**
     * This value is used to mark if user has already verified the mobile.
     */
    private var mobileVerified = false
    /** ARGB value of user's org theme color used to change UI according. */
    private var activeColor = 0
    /**
     * Created in initializeViews. onLoadMore uses the adapter's current item count as the offset
     * of the next page.
     */
    private var pinCodeAdapter: PinCodeSearchAdapter? = null
    /**
     * Counts verify requests sent from the pin view since the last requestOtp, which resets it to
     * 0.
     */
    private var otpAttemptCount = 0
    /**
     * Set by the adapter's onPinCodeSelected and cleared by hidePinCodeSearch.
     * onClickDonePinSearch needs it non-null to fill the address fields.
     */
    private var selectedPinCode: PinCodeModel? = null
    /**
     * The last query that passed the internet check. It is reported to CleverTap and NewRelic when
     * a search returns nothing or Done is tapped with no row chosen.
     */
    private var lastSearchText: String? = null


    /** Adapter listener for pin code adapter to handle callbacks. */
    private val pinCodeSearchListener: PinCodeSearchAdapter.PinCodeSearchAdapterListener = object :
        PinCodeSearchAdapter.PinCodeSearchAdapterListener {
        // Requests the next page starting after the rows already shown. For example, with 20 rows
        // loaded the offset is 20. With a query longer than two characters but an empty list,
        // nothing happens; with a blank or short query, the search is cancelled and the list
        // cleared.
        override fun onLoadMore() {
            val pinCode: String = mEtSearchPinCode.text.toString()
            if (PresentationUtility.isNonBlank(pinCode) && pinCode.length > 2) {
                val adapter = pinCodeAdapter
                if (adapter.isNotNull() && adapter!!.mPinCodeCollection.isNotNullOrEmpty()) {
                    val pinCodes = adapter.mPinCodeCollection!!
                    mPresenter.searchPinCodes(
                        pinCode,
                        EdPresentationConstant.PIN_CODE_PAGE_SIZE,
                        pinCodes.size
                    )
                }
            } else {
                mPresenter.cancelPinCodeSearch()
                pinCodeAdapter?.clear()
            }
        }

        // Only remembers the row. The pin code, city and state fields change when Done is tapped.
        override fun onPinCodeSelected(pinCode: PinCodeModel) {
            selectedPinCode = pinCode
        }
    }

    // MARK: - Public methods
    companion object {
        /**
         * Exposed through tag(); this is the only use of the constant in this class.
         */
        private const val PINCODE_PROGRESS_TAG = "pincode_progress"
        fun tag(): String {
            return PINCODE_PROGRESS_TAG
        }
        /**
         * Creates a new instance of this fragment.
         */
        fun newInstance() = OnBoardingOtherDetailsFragment()
    }

    /**
     * Kotlin lateinit check. It guards presenter calls that could run before initializeViews has
     * injected the presenter.
     */
    private fun hasPresenter(): Boolean {
        return this::mPresenter.isInitialized
    }

    // MARK: -- Inner classes -- //

    /** Interface definition for callbacks to be invoked by this fragment. */
    interface OnBoardingOtherDetailsListener {
        /** Method to get organization data. */
        fun getOrganization(): Organization?
        /** Method to get user data. */
        fun getUser(): User?
        /** Method to get session manager service. */
        fun getSessionManagerService(): SessionManagerService?
        /** Method to get source which indicates whether this screen is called from onboarding or profile. */
        fun getSource(): String?
        /** Method called once the user data is updated. */
        fun onUserUpdated(user: User?)
        fun onDetailsFinished()

        /**
         * Called by the back arrow and, outside onboarding, by showMobileInput after the save
         * completes.
         */
        fun closeActivity()
    }

    /** Clears the error tint from specified EditText view, reverting back to default tint. */
    private fun clearErrorTint(view: AppCompatEditText) {
        // Removes whatever color filter showErrorTint placed on the field background.
        view.background.clearColorFilter()
    }

    private fun requestOtp() {
        // Each new OTP starts a fresh verify budget, checked against MAX_OTP_VERIFY_ATTEMPTS in
        // showOtpError.
        otpAttemptCount = 0
        val sendVerifyRequest = PostMobileVerificationModel()
        val mv = MobileVerification()
        // Sends the raw ten-digit text, without the "+91-" prefix that onClickNext adds when
        // saving.
        mv.mobileNumber = mEtMobile.text.toString()
        sendVerifyRequest.mobileVerification = mv
        mPresenter.sendOtp(sendVerifyRequest)
    }

    private fun setupToolbar() {
        mScreenTitle.text = mStringOtherDetails
        mSecondScreenTitle.visibility = View.GONE
        // The organization id falls back to 0 here when user is null, but the back-arrow and title
        // tinting below dereference user with !!, so this method requires a non-null user.
        ActionBarUtil.applyToolbarTheme(
            context, null, true, null,
            user.let { it?.organizationId ?: 0 })
        ActionBarUtil.setLayoutBackground(
            context,
            mHeaderLayoutContainer,
            null,
            user.let { it?.organizationId ?: 0 })
        // Requires context, which onCreate sets from the hosting activity.
        val drawable = AppCompatResources.getDrawable(context!!, R.drawable.back_arrow)
        mBackArrowIV.setImageDrawable(
            ActionBarUtil.tintDrawable(
                drawable,
                ActionBarUtil.resolveIconColor(context, null, user!!.organizationId)
            )
        )
        mScreenTitle.setTextColor(
            ActionBarUtil.resolveIconColor(
                context,
                null,
                user!!.organizationId
            )
        )
    }

    /**
     * showVerifiedState, showMobileLoader and showMobileVerifyLabel each show exactly one of three
     * views: the check mark, the loader or the verify label.
     */
    private fun showVerifiedState() {
        mIvMobileVerifiedCheck.visibility = View.VISIBLE
        mTvMobileVerifyLabel.visibility = View.GONE
        mPbMobileVerifyLoader.visibility = View.GONE
    }

    private fun showMobileLoader() {
        mIvMobileVerifiedCheck.visibility = View.GONE
        mTvMobileVerifyLabel.visibility = View.GONE
        mPbMobileVerifyLoader.visibility = View.VISIBLE
    }

    private fun showMobileVerifyLabel() {
        mIvMobileVerifiedCheck.visibility = View.GONE
        mTvMobileVerifyLabel.visibility = View.VISIBLE
        mPbMobileVerifyLoader.visibility = View.GONE
        // The label takes the theme color only while the current number passes validation;
        // otherwise it is greyed.
        mTvMobileVerifyLabel.setTextColor(if (mobileValid) activeColor else mColorTextSecondary)
    }

    /**
     * Only restyles the button. It never changes isEnabled, so the button stays clickable, and
     * onClickNext does its own validation.
     */
    private fun updateNextButton() {
        if (dobSelected && genderSelected && citySelected && pinCodeSelected &&
            stateSelected && countrySelected && mobileValid && mobileVerified
        ) {
            mBtnNext.background = DrawableUtil.applyThemeTint(
                mDrawableButtonBackground,
                mColorActiveColor
            )
            mBtnNext.setTextColor(mColorWhite)
        } else {
            mBtnNext.background = mDrawableDeavtiveButtonBackground
            mBtnNext.setTextColor(mColorTextSecondary)
        }
    }

    /**
     * In edit mode, fills the form from the saved profile and marks each section as selected. Any
     * exception while parsing or filling is logged and turned into the generic error message.
     */
    private fun populateFields(profileDetails: ProfileAdditionalInformation?) {
        if (profileDetails == null) {
            return
        }
        try {
            val sdf =
                SimpleDateFormat("MM-dd-yyyy", Locale.US)
            // The server date uses the "MM-dd-yyyy" pattern, the same one onClickNext writes. A
            // null dob leaves the field empty and it is not counted as
            // selected.
            profileDetails.dob?.let { dob -> sdf.parse(dob)?.let { date -> dobCalendar?.time = date } }
            // Display pattern. For example, a server dob of "07-04-1990" parsed above is shown as
            // "04 Jul, 1990".
            val sdf2 =
                SimpleDateFormat("dd MMM, yyyy", Locale.US)
            if (profileDetails.dob != null) {
                // setText also fires onTextChangedDob, which sets dobSelected and restyles the
                // button on its own.
                mEtDob.setText(sdf2.format(dobCalendar?.time))
                dobSelected = true
            }

            // Uses the same codes as onClickNext: 0 for male, 1 for female. Any other value,
            // including null, checks Other, and each check fires the radio group listener.
            when (profileDetails.gender) {
                0 -> mRadioButtonMale.isChecked = true
                1 -> mRadioButtonFemale.isChecked = true
                else -> mRadioButtonOther.isChecked = true
            }
            genderSelected = true

            mEtCity.setText(profileDetails.city)
            citySelected = true

            // set countrySelected true as still we are not allowing to edit country field(always default value is filled)
            countrySelected = true

            mEtState.setText(profileDetails.state)
            stateSelected = true

            // Keep only the part after "-" since the view shows the country code as prefix
            mEtMobile.setText(profileDetails.mobileNumber?.substringAfter("-"))
            // These assignments come after setText on purpose. setText fires onTextChangedMobile,
            // which recomputes mobileValid and mobileVerified from the regex and verifiedMobile,
            // and the lines here override that result with the stored values.
            mobileValid = true

            mEtPinCode.setText(profileDetails.zip)
            pinCodeSelected = true

            // A null from the server counts as not verified. This value replaces the edit-mode
            // default of true set in initializeViews.
            mobileVerified = profileDetails.isMobileVerified ?: false
            if (mobileVerified) {
                // Remembered so that editing the number and then typing it back restores the
                // verified state in onTextChangedMobile.
                verifiedMobile = mEtMobile.text.toString()
                mTvMobileVerifyLabel.visibility = View.GONE
                mIvMobileVerifiedCheck.visibility = View.VISIBLE
                mPbMobileVerifyLoader.visibility = View.GONE
            } else {
                mTvMobileVerifyLabel.visibility = View.VISIBLE
                mIvMobileVerifiedCheck.visibility = View.GONE
                mPbMobileVerifyLoader.visibility = View.GONE
            }

            hideKeyboard()
            updateNextButton()
        } catch (e: Exception) {
            // Logging happens only after settings have loaded; the user always gets the generic
            // message.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("setOtherDetailsData error ==>> ${e.message}")
            }
            showErrorMessage(mStringSomethingWenWrong)
        }
    }

    private fun showErrorTint(view: AppCompatEditText) {
        // mutate() gives this field its own drawable state, so the red filter does not carry over
        // to other views that share the same background drawable.
        view.background.mutate().setColorFilter(mColorRed, PorterDuff.Mode.SRC_ATOP)
    }

    private fun setSearchViewVisibility(visible: Boolean) {
        mTvSearchViewHint.visibility = if (visible) View.VISIBLE else View.GONE
        mTvSearchViewSecondaryHint.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun showOtpScreen() {
        // Replaces the loader shown by onClickVerifyButton with the verify label before the OTP
        // panel appears.
        showMobileVerifyLabel()
        mClOtpView.visibility = View.VISIBLE
        mTvOtpError.text = null
        mTvOtpError.visibility = View.GONE
        mLlOtpLoader.visibility = View.GONE
        mPbResendOtpLoader.visibility = View.GONE
        mTvResendOtp.visibility = View.VISIBLE
        mPinViewOtp.enablePinView()
        mPinViewOtp.focusPinView()

        // On each tick, for example with 299000 ms left, min is 4 and sec is 59, shown as "04" and
        // "59". Within the five-minute window, min % 60 never changes the value.
        val df: NumberFormat = DecimalFormat("00")
        otpCountDownTimer = object : CountDownTimer(otpTimeoutMillis, otpTickMillis) {
            override fun onTick(remainingTime: Long) {
                val min = remainingTime / 60000
                val sec = remainingTime / 1000 % 60
                mTvOtpTimer.text = String.format(mOtpTimerFormat, df.format(min % 60), df.format(sec))
            }

            // Expiry does nothing: the label keeps its last tick value and the pin view stays
            // enabled.
            override fun onFinish() {}
        }.start()
    }

    /**
     * Shows the Lottie placeholder and a message built from the current query, in place of the
     * list and the hints.
     */
    private fun showNoResults() {
        mRvSearchResult.visibility = View.GONE
        mTvSearchViewHint.visibility = View.GONE
        mTvSearchViewSecondaryHint.visibility = View.GONE
        mLottieNoResultFound.visibility = View.VISIBLE
        mTvSearchNoResultMessage.visibility = View.VISIBLE
        mTvSearchNoResultMessage.text = String.format(
            mStringNoSearchResult, mEtSearchPinCode.text.toString()
        )
    }

    /**
     * Returns the overlay to its hint state and drops any selection. When online,
     * onTextChangedSearch also calls this for blank or short queries, so clearing the search text
     * discards a pending choice.
     */
    private fun hidePinCodeSearch() {
        selectedPinCode = null
        pinCodeAdapter?.clear()
        mRvSearchResult.visibility = View.GONE
        mTvSearchViewHint.visibility = View.VISIBLE
        mTvSearchViewSecondaryHint.visibility = View.VISIBLE
        mLottieNoResultFound.visibility = View.GONE
        mTvSearchNoResultMessage.visibility = View.GONE
    }

    private fun showSearchResults() {
        mRvSearchResult.visibility = View.VISIBLE
        mTvSearchViewHint.visibility = View.GONE
        mTvSearchViewSecondaryHint.visibility = View.GONE
        mLottieNoResultFound.visibility = View.GONE
        mTvSearchNoResultMessage.visibility = View.GONE
    }

    /**
     * Toggles the overlay rather than only closing it; onClickPinCode calls it to open the
     * overlay. beginDelayedTransition is called before the changes so that the visibility flip
     * animates as a bottom slide.
     */
    private fun closePinCodeSearch() {
        SystemUtil.hideKeyboardFromEditText(context, mEtSearchPinCode)
        val largeSlide: Transition = Slide(Gravity.BOTTOM)
        largeSlide.duration = transitionDurationMillis
        largeSlide.addTarget(mCLSearchView)
        TransitionManager.beginDelayedTransition(
            mClParent,
            largeSlide
        )
        // Clearing the text fires onTextChangedSearch, which, when online, resets the overlay and
        // cancels any pending search.
        mEtSearchPinCode.setText(null)
        pinCodeAdapter?.clear()
        mCLSearchView.visibility =
            if (mCLSearchView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    private fun hideKeyboard() {
        SystemUtil.hideKeyboardFromEditText(context, mEtPinCode)
        SystemUtil.hideKeyboardFromEditText(context, mEtMobile)
        SystemUtil.hideKeyboardFromEditText(context, mEtCity)
        SystemUtil.hideKeyboardFromEditText(context, mEtState)
    }

    /**
     * Leaves mobileVerified and mobileVerificationResponse unchanged. Any failure is only logged,
     * and only once settings have loaded.
     */
    private fun hideOtpScreen() {
        try {
            mClOtpView.visibility = View.GONE
            if (otpCountDownTimer != null) {
                otpCountDownTimer!!.cancel()
            }
            if (mPinViewOtp.value.isNotEmpty()) {
                mPinViewOtp.clearValue()
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("hideOtpScreen error ==>> ${e.message}")
            }
        }
    }

    /**
     * Member extension so it can read activeColor, which means it must run after initializeViews
     * sets that color. The unchecked state gets the secondary text color and the checked state the
     * theme color. SRC_IN keeps the button's shape and replaces its color, using BlendMode on API
     * 29 and above and PorterDuff below.
     */
    fun RadioButton.tintRadioButton() {
        // Apply theme color tint to color of Radio button
        this.buttonTintList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            ),
            intArrayOf(mColorTextSecondary, activeColor)
        )
        // Apply blend/tint mode method according to API level
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.buttonTintBlendMode = BlendMode.SRC_IN
        } else {
            this.buttonTintMode = PorterDuff.Mode.SRC_IN
        }
        this.invalidate()
    }

    private fun initializeViews() {
        // Injection happens here, so mPresenter is unset until this point. attachView lets the
        // presenter call the view methods below.
        getComponent(OnBoardingV2Component::class.java).injectOtherDetailsFragment(this)
        if (hasPresenter()) {
            mPresenter.attachView(this)
        }
        mLottieNoResultFound?.run {
            this.setAnimation(R.raw.onboarding_v2_no_results)
            this.repeatCount = LottieDrawable.INFINITE
            this.playAnimation()
        }

        // The RecyclerView's layout manager is set explicitly in code.
        val layoutManager = WrapContentLinearLayoutManager(context)
        mRvSearchResult.layoutManager = layoutManager
        // The adapter gets pinCodeSearchListener for paging and row selection.
        pinCodeAdapter = PinCodeSearchAdapter(
            context, user, mRvSearchResult,
            pinCodeSearchListener
        )
        mRvSearchResult.adapter = pinCodeAdapter
        // Theme color parsed from the organization's stored color string. It drives the verify
        // label, both loaders and the radio tints set further down.
        activeColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorPref(
                context,
                user?.organizationId ?: 0
            )
        )

        mTvMobileVerifyLabel.setTextColor(activeColor)
        mPbMobileVerifyLoader.indeterminateTintList = ColorStateList.valueOf(activeColor)
        mPbResendOtpLoader.indeterminateTintList = ColorStateList.valueOf(activeColor)
        dobCalendar = Calendar.getInstance()

        // calender for setting the max date in dialog
        maxDateCalendar = Calendar.getInstance()
        // Subtracting MIN_AGE_YEARS gives the latest birth date onClickDob will accept.
        maxDateCalendar!!.add(Calendar.YEAR, -EdPresentationConstant.MIN_AGE_YEARS)
        dobSetListener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
            dobCalendar?.set(Calendar.YEAR, year)
            dobCalendar?.set(Calendar.MONTH, month)
            dobCalendar?.set(Calendar.DAY_OF_MONTH, day)
            updateDobText()
        }
        // Fires on any check, including programmatic checks from populateFields, so gender counts
        // as chosen either way.
        mRadioGroupGender.setOnCheckedChangeListener { _, _ ->
            genderSelected = true
            mTvGenderError.visibility = View.GONE
            updateNextButton()
        }

        // Apply theme color tint to all color buttons of Radio buttons.
        mRadioButtonMale.tintRadioButton()
        mRadioButtonFemale.tintRadioButton()
        mRadioButtonOther.tintRadioButton()

        // Set default value India to country field.
        mEtCountry.setText("India")
        mClOtpView.setOnTouchListener { _, _ ->
            // no ops - prevents touch events to go ahead of the OTP view
            true
        }
        mCLSearchView.setOnTouchListener { _, _ ->
            // no ops - prevents touch events to go ahead of the search view
            true
        }

        // Add callback for otp verification.
        mPinViewOtp.setPinViewEventListener { pinview, _ ->
            if (pinview != null && mobileVerificationResponse != null && pinview.value.isNotEmpty()) {
                mTvOtpError.text = null
                mTvOtpError.visibility = View.VISIBLE
                SystemUtil.setupHideKeyboardOnTouch(mPinViewOtp, activity)
                val verifyOtpRequest = PostMobileVerificationModel()
                val verification = MobileVerification()
                verifyOtpRequest.mobileVerification = verification
                verification.otp = pinview.value
                // The details value stored from the sendOtp response is sent back as the session
                // id that ties this code to that OTP.
                verification.sessionId = mobileVerificationResponse!!.details
                mLlOtpLoader.visibility = View.VISIBLE
                mTvResendOtp.visibility = View.GONE
                // Counted before the request goes out. showOtpError compares the count with
                // MAX_OTP_VERIFY_ATTEMPTS, so if the limit were 3, the third wrong code would lock
                // the pin view through showOtherDetailsSaved.
                otpAttemptCount++
                mPresenter.verifyOtp(verifyOtpRequest)
            }
        }
        hideKeyboard()
        // Runs after all listeners are wired. In edit mode, populateFields later replaces this
        // value with the server's isMobileVerified.
        mobileVerified = if (fromOnboarding) {
            false
        } else {
            // If user is in editProfile mode there is no verification required by default(if not
            // already verified)
            true
        }
        updateNextButton()
    }


    /**
     * Formats dobCalendar for display. Setting the text fires onTextChangedDob, and that watcher
     * is what marks dobSelected.
     */
    fun updateDobText() {
        val sdf = SimpleDateFormat("dd MMM, yyyy", Locale.US)
        dobCalendar?.let {
            mEtDob.setText(sdf.format(it.time))
            mTvDOBError.visibility = View.GONE
        }
    }

    private fun setupAdditionalDetailsScreen() {
        // The step label receives the organization's addAdditionalDetails step (0 when absent) and
        // the total step count as its format arguments.
        val sequence = PresentationUtility.countOnboardingSteps(organization)
        mTvScreenSequence.visibility = View.VISIBLE
        mTvScreenSequence.text = String.format(
            mStringScreenSequence,
            organization?.onBoardingOptions?.addAdditionalDetails ?: 0, sequence
        )
        mBtnNext.text = mStringNext
    }

    private fun setupProfileUpdateScreen() {
        // Setting next as update by default as user is in editProfile mode
        mBtnNext.text = mStringUpdate
        if (hasPresenter()) {
            // The result comes back through populateOtherDetails, which hands it to
            // populateFields.
            mPresenter.loadAdditionalInfo()
        }
    }

    /**
     * Reports the query to CleverTap and NewRelic, stops the search spinner and shows the generic
     * error.
     */
    override fun showPinCodeEmpty() {
        CleverTapUtil.trackEnteredPinCode(lastSearchText, "OnBoarding")
        NewRelic.recordHandledException(Exception(lastSearchText))
        mSearchProgress.visibility = View.GONE
        showErrorMessage(mStringSomethingWenWrong)
    }

    /**
     * Puts the Next button into its busy state by clearing its text and showing the spinner;
     * dismissDialog reverses this.
     */
    override fun hideLoading() {
        mBtnNext.text = ""
        mProgressNextButton.visibility = View.VISIBLE
    }

    /**
     * Opens the OTP panel with a new countdown. The response is kept because its details value
     * becomes the session id when the code is verified.
     */
    override fun onMobileVerificationSent(response: MobileVerificationResponse?) {
        showOtpScreen()
        mobileVerificationResponse = response
    }

    /**
     * Shows the send-attempt limit message; the OK action closes the OTP overlay and cancels its
     * timer.
     */
    override fun showOtpInput() {
        DialogBuilderUtil.showAlertDialog(
            context, null,
            mStringSendOtpMaxAttemptError,
            mStringOk,
            null,
            DialogInterface.OnClickListener { _, _ -> hideOtpScreen() },
            null,
            false,
            organization?.id ?: 0
        )
    }

    /**
     * Once the attempt budget is used up, the lockout state replaces the normal error display.
     */
    override fun showOtpError(errorString: String?) {
        if (otpAttemptCount >= EdPresentationConstant.MAX_OTP_VERIFY_ATTEMPTS) {
            showOtherDetailsSaved()
            return
        }
        mTvOtpError.text = errorString
        mTvOtpError.visibility = View.VISIBLE
        mTvResendOtp.visibility = View.VISIBLE
        mLlOtpLoader.visibility = View.GONE
        // A failed verify clears any earlier verified state for this number and greys the Next
        // button.
        mobileVerified = false
        if (mPinViewOtp.value.isNotEmpty()) {
            mPinViewOtp.clearValue()
        }
        updateNextButton()
    }


    /**
     * Restores the verify label in place of the loader, so the user can retry sending.
     */
    override fun showMobileError(errorString: String?) {
        mTvMobileVerifyLabel.visibility = View.VISIBLE
        mPbMobileVerifyLoader.visibility = View.GONE
        showErrorMessage(errorString)
    }

    /**
     * A null or empty error text falls back to the generic message.
     */
    override fun showPinCodeError(errorString: String?) {
        dismissDialog()
        errorString?.let {
            if (it.isEmpty()) {
                showErrorMessage(mStringSomethingWenWrong)
            } else {
                showErrorMessage(it)
            }
        } ?: kotlin.run { showErrorMessage(mStringSomethingWenWrong) }
    }


    /**
     * A full page means more may follow. For example, if PIN_CODE_PAGE_SIZE is 20, a page of 20
     * keeps paging on and a page of 7 stops it. A null list is treated as no results and is
     * tracked.
     */
    override fun showPinCodes(pinCodes: List<PinCodeModel>?) {
        mSearchProgress.visibility = View.GONE
        if (pinCodes == null) {
            CleverTapUtil.trackEnteredPinCode(lastSearchText, "OnBoarding")
            NewRelic.recordHandledException(Exception(lastSearchText))
            showNoResults()
            pinCodeAdapter?.moreDataAvailable = false
            pinCodeAdapter?.addPinCodes(null)
        } else {
            pinCodeAdapter?.moreDataAvailable = (pinCodes.size == EdPresentationConstant.PIN_CODE_PAGE_SIZE)
            pinCodeAdapter?.addPinCodes(pinCodes as ArrayList<PinCodeModel>)
            showSearchResults()
        }
    }

    override fun showVerificationSuccess() {
        showErrorMessage(mStringSomethingWenWrong)
    }

    /**
     * Ends the busy state and passes the activity's current user back through onUserUpdated.
     * Nothing is passed on when either the listener or its user is null.
     */
    override fun hideKeyboard2() {
        dismissDialog()
        val user: User? = listener?.getUser()
        user.let {
            if (user != null) {
                listener?.onUserUpdated(user)
            }
        }
    }

    /**
     * A null or empty message falls back to the generic text.
     */
    override fun showGeneralError(message: String?) {
        dismissDialog()
        message?.let {
            if (it.isEmpty()) {
                showErrorMessage(mStringSomethingWenWrong)
            } else {
                showErrorMessage(it)
            }
        } ?: kotlin.run { showErrorMessage(mStringSomethingWenWrong) }
    }

    override fun showMobileInput() {
        // If the screen was reached from onboarding the onboarding step is updated,
        // otherwise the activity is closed.
        if (fromOnboarding) {
            // The step falls back to 2 when the organization gives none, and tacAccepted is sent
            // along with it as TRUE_STRING.
            val updateProfileParameters = UpdateProfileParameters()
            updateProfileParameters.step =
                organization?.onBoardingOptions?.addAdditionalDetails ?: 2
            val profileAttributes = ProfileAttributes()
            profileAttributes.tacAccepted = EdPresentationConstant.TRUE_STRING
            updateProfileParameters.profileAttributes = profileAttributes
            // Silently skipped when there is no user or no presenter.
            if (user != null && hasPresenter()) {
                mPresenter.updateUserInfo(
                    updateProfileParameters, user!!.id,
                    user!!.organizationId
                )
            }
        } else {
            listener?.closeActivity()
        }

    }

    override fun onMobileVerified(response: MobileVerificationResponse?) {
        // Mark mobile number as verified/successful
        hideOtpScreen()
        // verifiedMobile is not updated here; only the number stored by populateFields is
        // recognized when retyped.
        showVerifiedState()
        mobileVerified = true
        updateNextButton()
    }

    /**
     * Restores the label the source calls for, Next in onboarding and Update otherwise, using the
     * same check as onCreate.
     */
    override fun dismissDialog() {
        mBtnNext.text = if ("from_onboarding".equals(source, ignoreCase = true)) {
            mStringNext
        } else {
            mStringUpdate
        }
        mProgressNextButton.visibility = View.GONE
    }

    override fun populateOtherDetails(profileDetails: ProfileAdditionalInformation?) {
        populateFields(profileDetails)
    }

    /**
     * Lockout for the current OTP: the pin view is disabled until a resend leads back to
     * showOtpScreen, which enables it again.
     */
    override fun showOtherDetailsSaved() {
        // Showing error indicating that otp attempt is exceeded in case of verify otp
        mTvOtpError.text = mStringVerifyOtpMaxAttemptError
        mTvOtpError.visibility = View.VISIBLE
        mTvResendOtp.visibility = View.VISIBLE
        mLlOtpLoader.visibility = View.GONE
        mobileVerified = false
        if (mPinViewOtp.value.isNotEmpty()) {
            mPinViewOtp.clearValue()
        }
        mPinViewOtp.disablePinView()
        updateNextButton()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        // Without the interface, the listener stays null. source then stays null and
        // fromOnboarding false, so the screen runs in profile mode.
        if (context is OnBoardingOtherDetailsListener) {
            listener = context as OnBoardingOtherDetailsListener
        }
        listener?.apply {
            source = getSource()
            organization = getOrganization()
            user = getUser()
            sessionManagerService = getSessionManagerService()
            fromOnboarding = "from_onboarding".equals(source, ignoreCase = true)
        }
    }

    // MARK: - Fragment life cycle
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Views, colors, strings and click handlers are all bound here, before onActivityCreated
        // touches any of them.
        val root = inflater.inflate(R.layout.fragment_on_boarding_other_details, container, false)
        unbinder = ButterKnife.bind(this, root)
        return root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs before initializeViews and needs the user and context captured in onCreate.
        setupToolbar()
        initializeViews()
        if (fromOnboarding) {
            setupAdditionalDetailsScreen()
        } else {
            setupProfileUpdateScreen()
        }
    }

    // MARK: - Destroy methods

    override fun onDestroyView() {
        // One try block covers all three cleanup steps, so a failure in the first skips the timer
        // cancel and the unbind; the failure is only logged.
        super.onDestroyView()
        try {
            if (hasPresenter()) {
                mPresenter.cancelRequests()
            }
            otpCountDownTimer?.cancel()
            unbinder?.unbind()
        } catch (t: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onDestroyView ==>> ${t.message}")
            }
        }
    }

    // MARK: - Butter knife callbacks

    @OnClick(R.id.fsp_back_arrow)
    fun onClickBackArrow() {
        // Requires a listener, that is, an activity implementing OnBoardingOtherDetailsListener.
        listener!!.closeActivity()
    }

    @OnClick(2131366948)
    fun onClickCancelOtp() {
        // Closes the panel and clears the digits; the stored OTP response and the attempt count
        // are kept.
        hideOtpScreen()
    }

    @OnClick(R.id.et_otherDetails_pinCode)
    fun onClickPinCode() {
        // The search overlay consumes touches, so this field can only be tapped while the overlay
        // is hidden; the toggle therefore opens it, and hidePinCodeSearch resets its content.
        closePinCodeSearch()
        hidePinCodeSearch()
        // The search opens under the field, at the form's foot; its focused field scrolls the form to show it.
        mEtSearchPinCode.requestFocus()
    }


    @OnClick(R.id.btn_otherDetails_next)
    fun onClickNext() {
        // Shows only the first missing section in this order: dob, gender, pin code, mobile.
        // mobileVerified is not required here; it is sent as isMobileVerified.
        if (!dobSelected) {
            mEtDob.requestFocus()
            mTvDOBError.visibility = View.VISIBLE
        } else if (!genderSelected) {
            mTvGenderError.visibility = View.VISIBLE
        } else if (!pinCodeSelected) {
            mEtPinCode.requestFocus()
            mTvPincodeError.visibility = View.VISIBLE
        } else if (!mobileValid) {
            mEtMobile.requestFocus()
            mTvMobileError.visibility = View.VISIBLE
        } else {
            val profileAdditionalInformation = PostProfileAdditionalInformation()
            profileAdditionalInformation.profileAttributes = ProfileAttributes()
            profileAdditionalInformation.billingAddress = ProfileAdditionalInformation()
            // The same pattern populateFields parses, so saved dates round-trip.
            val sdf = SimpleDateFormat("MM-dd-yyyy", Locale.US)
            val profileAttributes = profileAdditionalInformation.profileAttributes
            if (profileAttributes != null) {
                dobCalendar?.time?.let {
                    profileAttributes.dateOfBirth = sdf.format(it)
                }
                // Numeric codes match populateFields; any state other than male or female is saved
                // as 2.
                profileAttributes.gender = when {
                    mRadioButtonMale.isChecked -> 0
                    mRadioButtonFemale.isChecked -> 1
                    else -> 2
                }
                // For example, "9876543210" is saved as "+91-9876543210".
                profileAttributes.mobileNumber = "+91-" + mEtMobile.text.toString()
            }
            val billingAddress = profileAdditionalInformation.billingAddress
            if (billingAddress != null) {
                // Falls back to 0 when there is no user.
                billingAddress.lxpUserId = user?.id ?: 0
                billingAddress.city = mEtCity.text?.toString()
                billingAddress.zip = mEtPinCode.text?.toString()
                billingAddress.state = mEtState.text?.toString()
                billingAddress.country = mEtCountry.text?.toString()
                billingAddress.isMobileVerified = mobileVerified
            }
            if (hasPresenter()) {
                mPresenter.saveAdditionalInfo(profileAdditionalInformation)
            }
            // Tracked even without a presenter. An unchecked group sends an empty string.
            CleverTapUtil.trackUserDOBAndGender(user, dobCalendar?.time,
                if (mRadioButtonMale.isChecked) {
                    "M"
                } else if (mRadioButtonFemale.isChecked) {
                    "F"
                } else if (mRadioButtonOther.isChecked) {
                    "T"
                } else {
                    ""
                })
        }
    }

    @OnClick(R.id.tv_otherDetailsOtp_resendOtp)
    fun onClickResendOtp() {
        // Swaps the resend link for its loader until the new OTP response reopens the panel
        // through showOtpScreen.
        mTvResendOtp.visibility = View.GONE
        mPbResendOtpLoader.visibility = View.VISIBLE
        if (otpCountDownTimer != null) {
            otpCountDownTimer!!.cancel()
        }
        if (mPinViewOtp.value.isNotEmpty()) {
            mPinViewOtp.clearValue()
        }
        // Resets otpAttemptCount, which lifts the verify lockout for the new code.
        requestOtp()
    }

    @OnClick(R.id.tv_otherDetails_mobileVerify)
    fun onClickVerifyButton() {
        // Does nothing for an invalid number, whose label showMobileVerifyLabel has already
        // greyed.
        if (mobileValid) {
            requestOtp()
            showMobileLoader()
        }
    }

    @OnClick(R.id.et_otherDetails_dob, R.id.til_otherDetails_dobTitle)
    fun onClickDob() {
        // The picker always opens on the latest allowed date, not on a previously chosen one.
        maxDateCalendar?.run {
            context?.let {
                DatePickerDialog(
                    it,
                    dobSetListener,
                    this.get(Calendar.YEAR),
                    this.get(Calendar.MONTH),
                    this.get(Calendar.DAY_OF_MONTH)
                ).apply {
                    this.datePicker.maxDate = this@run.timeInMillis
                    val minAgeDate = Calendar.getInstance()
                    minAgeDate.add(Calendar.YEAR, -EdPresentationConstant.MAX_AGE_YEARS)
                    // Birth dates older than MAX_AGE_YEARS before today cannot be picked.
                    this.datePicker.minDate = minAgeDate.timeInMillis
                    this.show()
                }
            }
        }
    }

    @OnClick(R.id.iv_otherDetails_pinCodeSearchClose)
    fun onClickCancelPinSearch() {
        closePinCodeSearch()
        hidePinCodeSearch()
    }

    @OnClick(R.id.iv_otherDetails_pinCodeSearchDone)
    fun onClickDonePinSearch() {
        // The city field takes the row's district, and all three address flags are set together.
        if (selectedPinCode.isNotNull()) {
            mEtPinCode.setText(selectedPinCode!!.pinCode.toString())
            pinCodeSelected = true
            mEtCity.setText(selectedPinCode!!.district)
            citySelected = true
            mEtState.setText(selectedPinCode!!.state)
            stateSelected = true
            // Closing clears the search text, whose handler drops the selection, so it comes last.
            closePinCodeSearch()
            mTvPincodeError.visibility = View.GONE
            updateNextButton()
        } else {
            // Done with no row chosen is tracked with the last query and shown as the pin code
            // error.
            CleverTapUtil.trackEnteredPinCode(lastSearchText, "OnBoarding")
            NewRelic.recordHandledException(Exception(lastSearchText))
            showErrorMessage(mStringPinCodeErrorMsg)
        }
    }


    @OnTextChanged(R.id.et_otherDetails_dob)
    fun onTextChangedDob() {
        // Any text change counts as a chosen date, including setText calls from updateDobText and
        // populateFields.
        dobSelected = true
        updateNextButton()
    }

    @OnTextChanged(R.id.et_otherDetails_mobile)
    fun onTextChangedMobile() {
        // The number needs exactly ten digits starting with 6 to 9. For example, "9876543210"
        // passes, while "5876543210" and "+919876543210" fail.
        mobileValid = PresentationUtility.isNonBlank(mEtMobile.text.toString()) &&
                "^[6-9]\\d{9}$".toRegex().matches(mEtMobile.text!!)
        if (mobileValid) {
            clearErrorTint(mEtMobile)
            mTvMobileError.visibility = View.GONE
            mTvMobileLabel.setTextColor(mColorTextPrimary)
            // String?.equals accepts a null verifiedMobile and returns false against non-null
            // text, so until a verified number is stored, every valid entry needs verification.
            if (verifiedMobile.equals(mEtMobile.text.toString(), ignoreCase = true)) {
                showVerifiedState()
                mobileVerified = true
            } else {
                showMobileVerifyLabel()
                mobileVerified = false
            }
        } else {
            // An invalid entry leaves mobileVerified as it was; the false mobileValid is what
            // keeps the button inactive.
            showErrorTint(mEtMobile)
            mTvMobileError.visibility = View.VISIBLE
            mTvMobileLabel.setTextColor(mColorRed)
            showMobileVerifyLabel()
        }
        updateNextButton()
    }

    @OnTextChanged(R.id.etv_otherDetails_search)
    fun onTextChangedSearch() {

        if (SystemUtil.hasInternetConnection(context)) {
            lastSearchText = mEtSearchPinCode.text.toString()
            // For example, "56" clears the list and hides the spinner, while "560" cancels any
            // pending search and starts a fresh first page at offset 0.
            if (PresentationUtility.isNonBlank(lastSearchText) && lastSearchText!!.length > 2) {
                mSearchProgress.visibility = View.VISIBLE
                pinCodeAdapter?.clear()
                mPresenter.cancelPinCodeSearch()
                mPresenter.searchPinCodes(lastSearchText!!, EdPresentationConstant.PIN_CODE_PAGE_SIZE, 0)
            } else {
                mSearchProgress.visibility = View.GONE
                hidePinCodeSearch()
                mPresenter.cancelPinCodeSearch()
                pinCodeAdapter?.clear()
            }
        } else {
            // Offline, lastSearchText and the current results stay unchanged.
            showErrorMessage(mStringNoInternet)
        }
    }
}
