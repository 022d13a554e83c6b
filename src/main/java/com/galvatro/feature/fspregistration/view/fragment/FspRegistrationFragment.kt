/*
 * Runs a registration form screen: it binds views and resources by annotation, injects a
 * presenter, and asks it to load form info and then the saved personal details, which prefill the
 * fields. Edits clear each field's error label. The verify action validates every field in a fixed
 * order into a PersonalDetails object and posts it; the presenter's answer opens an OTP panel with
 * a five-minute countdown, and the entered code is then sent for checking. Photos are chosen
 * through a bottom-sheet picker handed to the host listener, sent by a background upload service,
 * and returned through a local broadcast receiver. The Next action repeats the validation and,
 * only once the mobile number is verified, shows an eligibility dialog, posts an event and closes
 * the host.
 */
package com.galvatro.feature.fspregistration.view.fragment

import android.app.DatePickerDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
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
import com.galvatro.domain.feature.fspRegistration.event.FspGOIEligibleEvent
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.FspCategoryInfo
import com.galvatro.domain.model.FspInfoModel
import com.galvatro.domain.model.MobileVerification
import com.galvatro.domain.model.MobileVerificationResponse
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PersonalDetails
import com.galvatro.domain.model.PersonalDetailsResponse
import com.galvatro.domain.model.PinCodeModel
import com.galvatro.domain.model.PostMobileVerificationModel
import com.galvatro.domain.model.PostPersonalDetailsResponse
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.filestack.UploadService
import com.galvatro.feature.filestack.Util
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.fspregistration.di.components.FspRegistrationComponent
import com.galvatro.feature.fspregistration.presenter.FspRegistrationPresenter
import com.galvatro.feature.fspregistration.view.viewgroup.FspRegistrationView
import com.galvatro.feature.onboardingV2.view.adapter.PinCodeSearchAdapter
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.FilestackUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.customviews.Pinview
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isNull
import com.galvatro.view.LoadDataFragment
import com.filestack.FileLink
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.newrelic.agent.android.NewRelic
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import de.greenrobot.event.EventBus
import java.io.File
import java.net.URLConnection
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber

/**
 * FspRegistrationFragment is a fragment which is used to fill
 * the FSP registration form
 */
class FspRegistrationFragment:
    LoadDataFragment(),
    FspRegistrationView,
    UploadPopupAdapter.UploadPopupAdapterListener {

    //region Private member variables
    private var user: User? = null
    /**
     * Copied from the host listener in onCreate; its id, or 0 when it is null, picks the theme
     * color and is passed to the send-limit alert dialog.
     */
    private var organization: Organization? = null
    /**
     * Set to the host activity in onCreate. Several calls unwrap it with !!, so it must be
     * non-null from then on.
     */
    private var context: Context? = null
    /**
     * Non-null only when the host activity implements FspRegistrationListener. The back arrow and
     * the eligibility dialog callback call it with !!, so both need such a host.
     */
    private var listener: FspRegistrationListener? = null
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView after the
     * presenter, timer and receiver are torn down.
     */
    private var unbinder: Unbinder? = null
    private var sessionKey: String? = null
    private var sessionManager: SessionManagerService? = null
    /**
     * Rebuilt from an empty object by every validateAndCollectDetails call. It holds the values of
     * the fields that passed before the first failing check.
     */
    private var personalDetails: PersonalDetails? = null
    /**
     * Set either by onPersonalDetailsLoaded or from the saved response in onPersonalDetailsSaved.
     * populateFromPersonalDetails reads it with !!, so it must be set first.
     */
    private var personalDetailsResponse: PersonalDetailsResponse? = null
    /**
     * Comes from onOtpSent or onPersonalDetailsSaved. Its details value is sent as the session id
     * with each OTP; while it is null, the pin view listener ignores entries.
     */
    private var mobileVerificationResponse: MobileVerificationResponse? = null
    private var pinCodeAdapter: PinCodeSearchAdapter? = null
    /**
     * 0 for male, 1 for female and 2 for transgender, set by the gender group's change listener.
     * Validation sends it only when genderSelected is true.
     */
    private var genderCode = 0
    /**
     * Created empty in initViews and filled in onFspInfoLoaded. Validation looks up the typed
     * category title in this list to get the id it sends.
     */
    private var casteCategories: MutableList<FspCategoryInfo>? = null
    private var categoryBottomSheet: FspCategoryBottomSheetDialog? = null
    /**
     * Passed to the category bottom sheet as the current choice. It is set by a pick in the sheet
     * or by the prefilled category text.
     */
    private var selectedCasteCategory: String? = null
    /**
     * Writes the picked year, month and day into selectedDobCalendar and then refreshes the DOB
     * text through updateDobText.
     */
    private var dateSetListener: DatePickerDialog.OnDateSetListener? = null
    /**
     * The date the picker opens on when the DOB field is still empty.
     */
    private var todayCalendar: Calendar? = null
    private var selectedDobCalendar: Calendar? = null
    private var genderSelected = false
    /**
     * Set when a result row is tapped in the search adapter and cleared by resetSearchView. The
     * Done button refuses to close the search without it.
     */
    private var selectedPinCode: PinCodeModel? = null
    private var pendingSubmit = false
    /**
     * The latest search text. It is also the message recorded with CleverTap and NewRelic when a
     * search fails or the Done button has no pick.
     */
    private var searchQuery: String? = null
    private var lastMobileNumber: String? = null
    /**
     * Counts verify submissions since the last OTP send. requestOtp resets it to 0, and onOtpError
     * switches to the max-attempt state once it reaches MAX_OTP_VERIFY_ATTEMPTS.
     */
    private var otpAttempts = 0
    /**
     * The result of the last mobile text check in onTextChangedMobile. Validation accepts the
     * number only while this is true.
     */
    private var mobileValid = false
    /**
     * Becomes true only in onMobileVerified. A valid edit of the number or an OTP error sets it
     * back to false, and onClickNext proceeds only when it is true.
     */
    private var mobileVerified = false
    /**
     * The organization's primary color parsed from preferences. It tints the verify label, both
     * loaders, the radio buttons, the Next button and the eligibility dialog.
     */
    private var themeColor = 0
    /**
     * Holds a single countdown. showOtpEntry replaces it, and resend, hideOtpScreen and
     * onDestroyView cancel it.
     */
    private var otpTimer: CountDownTimer? = null

    /**
     * Filled in initViews through FspRegistrationComponent. hasPresenter checks whether this has
     * happened before the presenter is attached or unsubscribed.
     */
    @Inject
    lateinit var mPresenter: FspRegistrationPresenter

    /**
     * Takes no arguments because the fragment reads its user, organization and session state from
     * the host listener in onCreate.
     */
    companion object{
        fun createInstance(): FspRegistrationFragment {
            return FspRegistrationFragment()
        }
    }
    //endregion

    //region Bind color
    @BindColor(R.color.red_cinnabar)
    @JvmField
    var mColorRed: Int = 0

    /**
     * Used as the Next button's text color once enableNextButton runs.
     */
    @BindColor(R.color.white)
    @JvmField
    var mColorWhite: Int = 0

    @BindColor(R.color.text_color_v2)
    @JvmField
    var mColorActiveColor: Int = 0

    /**
     * The mobile label color while the typed number is valid. mColorRed replaces it while the
     * number is invalid.
     */
    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mColorTextPrimary: Int = 0

    /**
     * The tint of unchecked radio buttons, and the verify label color while the mobile number is
     * invalid.
     */
    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mColorTextSecondary: Int = 0

    @BindColor(R.color.onBoarding_inactive_background_v2)
    @JvmField
    var mColorInActiveColor: Int = 0
    //endregion

    //region Bind Drawable
    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableButtonBackground: Drawable
    //endregion

    //region Bind string
    @BindString(R.string.exception_message_no_connection)
    lateinit var mStringNoInternet: String

    @BindString(R.string.onBoarding_additional_info_mobile)
    lateinit var mStringMobile: String

    @BindString(R.string.onBoarding_additional_info_mobile_91)
    lateinit var mStringMobile91: String

    @BindString(R.string.onBoarding_additional_info_mobile_error)
    lateinit var mStringMobileError: String

    @BindString(R.string.onBoarding_additional_info_gst_code_error)
    lateinit var mStringGstCodeError: String

    @BindString(R.string.select_text)
    lateinit var mStringSelectNoAstrix: String

    @BindString(R.string.profile_update)
    lateinit var mStringUpdate: String

    @BindString(R.string.next_button_text)
    lateinit var mStringNext: String

    @BindString(R.string.something_went_wrong_error_message)
    lateinit var mStringSomethingWenWrong: String

    /**
     * Shown when Done is tapped in the pin search without a selected result.
     */
    @BindString(R.string.pincode_error_msg)
    lateinit var mStringPinCodeErrorMsg: String

    @BindString(R.string.onBoarding_screen_sequence)
    lateinit var mStringScreenSequence: String

    @BindString(R.string.fsp_upload_internsip_letter_label)
    lateinit var mStringUploadIntership: String

    @BindString(R.string.fsp_self_declaration_label)
    lateinit var mSelfDeclaration: String

    /**
     * This and the title below fill the eligibility dialog that onClickNext shows after a verified
     * submit.
     */
    @BindString(R.string.goi_eligible_msg)
    lateinit var mStringGOIEligibleMsg: String

    @BindString(R.string.goi_eligible_title)
    lateinit var mStringGOIEligibleTitle: String

    /**
     * Takes two two-digit strings, minutes then seconds, from the countdown in showOtpEntry.
     */
    @BindString(R.string.onBoarding_other_details_otp_timer)
    lateinit var mOtpTimerFormat: String

    /**
     * Shown in the alert from showSendOtpMaxAttemptError. The string below is shown inline by
     * onOtpMaxAttempts.
     */
    @BindString(R.string.onBoarding_other_detail_send_verify_max_attempt_error)
    lateinit var mStringSendOtpMaxAttemptError: String

    @BindString(R.string.onBoarding_other_detail_otp_verify_max_attempt_error)
    lateinit var mStringVerifyOtpMaxAttemptError: String

    /**
     * Formatted with the current search text when a pin code search returns nothing.
     */
    @BindString(R.string.onBoarding_v2_no_search_result_found)
    lateinit var mStringNoSearchResult: String

    @BindString(R.string.file_stack_upload_message)
    lateinit var mFileStackUploadMessage: String

    /**
     * Shown by attachImageFile when a picked image is 2 MB or larger.
     */
    @BindString(R.string.two_mb_maximum_image_size_crossed_message)
    lateinit var mMaxSizeCrossedMessage: String

    /**
     * Shown by uploadReceiver when a broadcast's status is missing or is not "complete".
     */
    @BindString(R.string.some_thing_wrong_message)
    lateinit var mUploadFailureMessage: String

    @BindString(R.string.post_insight_files)
    lateinit var mFilesLabel: String

    /**
     * This and the gallery label are the picker option titles. onOptionClicked hands the tapped
     * one to the host listener.
     */
    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String

    @BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String

    @BindString(R.string.camera_permission_denied)
    lateinit var mCameraPermissionDeniedMsg: String

    @BindString(R.string.external_storage_permission_denied)
    lateinit var mExternalStoragePermissionDeniedMsg: String

    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String

    @BindString(R.string.cancel)
    lateinit var mCancelMsg: String

    @BindString(R.string.grant)
    lateinit var mGrant: String

    @BindString(R.string.ok)
    lateinit var mStringOk: String
    //endregion

    //region Bind view variables
    @BindView(R.id.tv_otherDetails_mobileError)
    lateinit var mTvMobileError: AppCompatTextView

    @BindView(R.id.screen_title)
    lateinit var mScreenTitle: AppCompatTextView

    @BindView(R.id.et_full_name)
    lateinit var mEtFullName: AppCompatEditText

    @BindView(R.id.et_fsp_email_id)
    lateinit var mETEmailId: AppCompatEditText

    @BindView(R.id.rbtn_fsp_male)
    lateinit var mRadioButtonFspMale: RadioButton

    @BindView(R.id.rbtn_fsp_female)
    lateinit var mRadioButtonFspFemale: RadioButton

    @BindView(R.id.rbtn_fsp_transgender)
    lateinit var mRadioButtonFspTransgender: RadioButton

    @BindView(R.id.et_category)
    lateinit var mETSelectCategoryType: AppCompatEditText

    @BindView(R.id.et_father_name)
    lateinit var mEtFatherName: AppCompatEditText

    @BindView(R.id.fsp_upload_attachment)
    lateinit var mUploadAttachment: AppCompatImageView

    @BindView(R.id.fsp_upload_attachment_label)
    lateinit var mUploadAttachmentName: AppCompatTextView

    @BindView(R.id.et_mother_name)
    lateinit var mEtMotherName: AppCompatEditText

    @BindView(R.id.et_address_line_one)
    lateinit var mEtAddressLineOne: AppCompatEditText

    @BindView(R.id.et_address_line_two)
    lateinit var mEtAddressLineTwo: AppCompatEditText

    @BindView(R.id.et_address_line_three)
    lateinit var mEtAddressLineThree: AppCompatEditText

    /**
     * Holds text in dd-MM-yyyy form. The date picker splits it on "-" to reopen at the chosen
     * date.
     */
    @BindView(R.id.et_fsp_date_of_birth)
    lateinit var mETDOB: AppCompatEditText

    @BindView(R.id.btn_next)
    lateinit var mBtnNext: AppCompatButton

    /**
     * Filled from the chosen search result in onClickDonePinSearch; tapping it toggles the search
     * panel.
     */
    @BindView(R.id.et_address_pin_code)
    lateinit var mEtPinCode: AppCompatEditText

    @BindView(R.id.et_fsp_district)
    lateinit var mEtDistrict: AppCompatEditText

    @BindView(R.id.et_fsp_state)
    lateinit var mEtState: AppCompatEditText

    @BindView(R.id.et_fsp_country)
    lateinit var mEtCountry: AppCompatEditText

    @BindView(R.id.pb_otherDetails_nextProgress)
    lateinit var mProgressNextButton: ProgressBar

    /**
     * Every text change here runs onTextChangedSearch, which starts or cancels a pin code search.
     */
    @BindView(R.id.etv_otherDetails_search)
    lateinit var mEtSearchPinCode: AppCompatEditText

    /**
     * The search panel that slides in from the bottom. initViews makes it consume touches so taps
     * do not reach the form beneath.
     */
    @BindView(R.id.cl_otherDetails_searchView)
    lateinit var mCLSearchView: ConstraintLayout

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

    @BindView(R.id.rv_otherDetails_searchResults)
    lateinit var mRvSearchResult: RecyclerView

    @BindView(R.id.rg_fsp_gender)
    lateinit var mRadioGroupFspGender: RadioGroup

    @BindView(R.id.fsp_back_arrow)
    lateinit var mBackArrowIV: AppCompatImageView

    @BindView(R.id.name_error)
    lateinit var mNameErrorMsg: AppCompatTextView

    @BindView(R.id.father_name_error)
    lateinit var mFatherNameErrorMsg: AppCompatTextView

    @BindView(R.id.mother_name_error)
    lateinit var mMotherNameErrorMsg: AppCompatTextView

    @BindView(R.id.gender_error)
    lateinit var mGenderErrorMsg: AppCompatTextView

    @BindView(R.id.category_error)
    lateinit var mCategoryErrorMsg: AppCompatTextView

    @BindView(R.id.address_line_one_error)
    lateinit var mAddressLineOneErrorMsg: AppCompatTextView

    @BindView(R.id.pincode_error)
    lateinit var mPinCodeErrorMsg: AppCompatTextView

    @BindView(R.id.dob_error)
    lateinit var mDOBErrorMsg: AppCompatTextView

    @BindView(R.id.email_error)
    lateinit var mEmailErrorMsg: AppCompatTextView

    @BindView(R.id.cl_otherDetails_parent)
    lateinit var mClParent: ConstraintLayout

    /**
     * The OTP overlay. Like the search panel, it consumes touches while it is visible.
     */
    @BindView(R.id.cl_otherDetailsOtp_otpView)
    lateinit var mClOtpView: ConstraintLayout

    @BindView(R.id.pinView_otherDetailsOtp_pinView)
    lateinit var mPinViewOtp: Pinview

    @BindView(R.id.tv_otherDetailsOtp_timer)
    lateinit var mTvOtpTimer: AppCompatTextView

    @BindView(R.id.pb_otherDetailsOtp_resendOtpLoader)
    lateinit var mPbResendOtpLoader: ProgressBar

    @BindView(R.id.tv_otherDetailsOtp_otpLoader)
    lateinit var mLlOtpLoader: LinearLayout

    @BindView(R.id.pb_otherDetails_mobileVerifyLoader)
    lateinit var mPbMobileVerifyLoader: ProgressBar

    @BindView(R.id.tv_otherDetailsOtp_resendOtp)
    lateinit var mTvResendOtp: AppCompatTextView

    @BindView(R.id.iv_otherDetails_mobileVerifiedCheck)
    lateinit var mIvMobileVerifiedCheck: AppCompatImageView

    @BindView(R.id.tv_otherDetailsOtp_otpError)
    lateinit var mTvOtpError: AppCompatTextView

    @BindView(R.id.tv_otherDetails_mobileVerify)
    lateinit var mTvMobileVerifyLabel: AppCompatTextView

    @BindView(R.id.et_otherDetails_mobile)
    lateinit var mEtMobile: AppCompatEditText

    @BindView(R.id.tv_otherDetails_mobile)
    lateinit var mTvMobileLabel: AppCompatTextView

    /**
     * Hidden while a photo preview is shown and shown again by removeOnAttachment.
     */
    @BindView(R.id.btn_upload)
    lateinit var mUploadButton: MaterialButton

    @BindView(R.id.upload_divider_attachment)
    lateinit var mUploadAttachmentDivider : View

    @BindView(R.id.upload_divider_hint)
    lateinit var mUploadHintDivider : View

    @BindView(R.id.fsp_registration_header_container)
    lateinit var mHeaderLayoutContainer: ConstraintLayout

    @BindView(R.id.tv_otherDetailsOtp_headline)
    lateinit var mTvOtpHeadline: AppCompatTextView

    @BindView(R.id.upload_photo_title_label)
    lateinit var mUploadPhotoTitleLabel: AppCompatTextView

    @BindView(R.id.upload_container)
    lateinit var mUploadContainer: ConstraintLayout
    //endregion

    //region Private variables
    private var uploadedFile: Filestack? = null
    /**
     * Recreated each time showUploadPopup runs, using the current title and icon lists.
     */
    private var uploadPopupAdapter: UploadPopupAdapter? = null

    /**
     * The most recent upload popup. The host can query it or close it through
     * isUploadBottomSheetShowing and dismissUploadBottomSheet.
     */
    private var uploadBottomSheet: BottomSheetDialog? = null

    /**
     * Parallel to popupIcons: index 0 is the camera and index 1 is the gallery, and
     * onOptionClicked maps a tapped position back to its title.
     */
    private var popupTitles :MutableList<String>? = null
    private var popupIcons: MutableList<Int>? = null
    /**
     * 5 × 60 × 1000 = 300,000 ms, the length of the OTP countdown.
     */
    private val otpValidityMillis = 5 * 60 * 1000L
    /**
     * The countdown updates the timer text once a second.
     */
    private val timerTickMillis = 1_000L
    /**
     * The duration of the pin search slide transition.
     */
    private val transitionMillis = 500L
    //endregion

    //region onActivityCreated method
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Order matters here. The lists must exist before buildUploadOptions fills them, and
        // initViews must inject and attach the presenter before loadFspFormInformation. Views were
        // already bound in onCreateView, so the theming calls can reach them.
        super.onActivityCreated(savedInstanceState)
        popupTitles = ArrayList()
        popupIcons = ArrayList()
        buildUploadOptions()
        applyActionBarTheme()
        initViews()
        registerUploadReceiver()
        mPresenter.loadFspFormInformation()
    }
    //endregion

    //region onCreate method
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity is both the context and, when it implements FspRegistrationListener,
        // the source of user, organization and session state.
        context = activity
        if (context is FspRegistrationListener){
            listener = context as FspRegistrationListener
        }
        // Reads the host's session key, organization, user and session manager once; later code
        // uses these copies.
        listener?.let {
            sessionKey = it.sessionKey
            organization = it.organization
            user = it.user
            sessionManager = it.sessionManager
            themeColor = Color.parseColor(
                PresentationUtility.getOrgPrimaryColorPref(context, user?.id ?: 0)
            )
        }
        themeColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorPref(context, organization?.id ?: 0)
        )
    }
    //endregion

    //region onCreateView method
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // ButterKnife binds the annotated views, colors, drawables and strings to this fragment
        // against the inflated layout.
        val view = inflater.inflate(R.layout.fragment_fsp_registration, container, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }
    //endregion

    //region onDestroyView method
    override fun onDestroyView() {
        // Stops presenter work, the OTP countdown and the upload receiver before unbinding, so no
        // callback touches views after they are released.
        super.onDestroyView()
        if (hasPresenter()){
            mPresenter.unsubscribeAll()
        }
        otpTimer?.cancel()
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(uploadReceiver) }
        unbinder ?. unbind()
    }
    //endregion

    //region DatePicker Part
    /**
     * updateDobText method is used to display the selected date in
     * ui
     */
    fun updateDobText() {
        // Writes the date as dd-MM-yyyy. onClickDateOfEmployeeJoiningLetter parses this exact
        // layout back, so the two must change together.
        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        selectedDobCalendar?.let {
            mETDOB.setText(sdf.format(it.time))
        }
    }
    //endregion

    //region Internal help methods
    private fun hasPresenter(): Boolean = ::mPresenter.isInitialized

    /**
     * Sets up injection, the search list, theme tints, the date listener, the OTP pin listener and
     * the gender mapping. onActivityCreated calls it once, before the form data is requested.
     */
    private fun initViews() {
        getComponent(FspRegistrationComponent::class.java).inject(this)
        if (hasPresenter()) {
            mPresenter.attachView(this)
        }
        // The no-result animation loops forever and is shown or hidden by showSearchEmpty and the
        // other search view states.
        mLottieNoResultFound.setAnimation(R.raw.onboarding_v2_no_results)
        mLottieNoResultFound.repeatCount = LottieDrawable.INFINITE
        mLottieNoResultFound.playAnimation()
        casteCategories = ArrayList()
        val linearLayoutManager = WrapContentLinearLayoutManager(context)
        mRvSearchResult.layoutManager = linearLayoutManager
        // The adapter reports row taps and load-more requests through pinCodeSearchListener, which
        // stores the pick or asks the presenter for the next page.
        pinCodeAdapter =
            PinCodeSearchAdapter(context, user, mRvSearchResult, pinCodeSearchListener)
        mRvSearchResult.adapter = pinCodeAdapter
        mTvMobileVerifyLabel.setTextColor(themeColor)
        mPbMobileVerifyLoader.indeterminateTintList =
            android.content.res.ColorStateList.valueOf(themeColor)
        mPbResendOtpLoader.indeterminateTintList =
            android.content.res.ColorStateList.valueOf(themeColor)
        todayCalendar = Calendar.getInstance()
        todayCalendar?.add(Calendar.YEAR, 0)
        // Starts at the current moment. The date listener overwrites only the year, month and day,
        // so the time of day is kept.
        selectedDobCalendar = Calendar.getInstance()
        dateSetListener =
            DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                selectedDobCalendar?.let {
                    it[Calendar.YEAR] = year
                    it[Calendar.MONTH] = monthOfYear
                    it[Calendar.DAY_OF_MONTH] = dayOfMonth
                }
                updateDobText()
            }
        // The country is fixed and not editable; validation copies this text into the country
        // field of personalDetails.
        mEtCountry.setText("India")
        mEtCountry.isEnabled = false
        // Consuming every touch on these overlays keeps taps from reaching the form fields under
        // them.
        mClOtpView.setOnTouchListener { _, _ -> true }
        mCLSearchView.setOnTouchListener { _, _ -> true }
        // When the Pinview reports an entry and a send response exists, the code is posted with
        // response.details as the session id. otpAttempts is increased before the call, so
        // onOtpError sees a count that includes this try.
        mPinViewOtp.setPinViewEventListener { pinview, _ ->
            if (pinview !=null){
                val response = mobileVerificationResponse ?: return@setPinViewEventListener
                val otpValue = pinview.value
                if (otpValue.isNotEmpty()) {
                    // The error text is cleared, but the view is made visible, which keeps its
                    // space while the request runs.
                    mTvOtpError.run {
                        text = null
                        visibility = View.VISIBLE
                    }
                    SystemUtil.setupHideKeyboardOnTouch(mPinViewOtp, activity)
                    val postMobileVerificationModel = PostMobileVerificationModel()
                    val mobileVerification = MobileVerification()
                    mobileVerification.otp = pinview.value
                    mobileVerification.sessionId = response.details
                    postMobileVerificationModel.mobileVerification = mobileVerification
                    // The loader replaces the resend link until onOtpError, onOtpMaxAttempts or
                    // onMobileVerified changes the state.
                    mLlOtpLoader.visibility = View.VISIBLE
                    mTvResendOtp.visibility = View.GONE
                    otpAttempts++
                    mPresenter.verifyOtp(postMobileVerificationModel)
                }
            }

        }
        // Maps the checked button to genderCode (female 1, male 0, transgender 2), marks gender
        // chosen and hides its error.
        mRadioGroupFspGender.setOnCheckedChangeListener { _, checkedRadioButton ->
            when (checkedRadioButton) {
                R.id.rbtn_fsp_female -> {
                    genderCode = 1
                    genderSelected = true
                    mGenderErrorMsg.visibility = View.GONE
                }

                R.id.rbtn_fsp_male -> {
                    genderCode = 0
                    genderSelected = true
                    mGenderErrorMsg.visibility = View.GONE
                }

                R.id.rbtn_fsp_transgender -> {
                    genderCode = 2
                    genderSelected = true
                    mGenderErrorMsg.visibility = View.GONE
                }
            }
        }
        mRadioButtonFspMale.applyRadioTint()
        mRadioButtonFspFemale.applyRadioTint()
        mRadioButtonFspTransgender.applyRadioTint()
    }


    /**
     * Runs once the saved details are loaded, so Next stays in its inactive look until prefill is
     * done.
     */
    private fun enableNextButton() {
        mBtnNext.background = DrawableUtil.applyThemeTint(mDrawableButtonBackground, themeColor)
        mBtnNext.isEnabled = true
        mBtnNext.setTextColor(mColorWhite)
    }

    private fun clearErrorTint(et: AppCompatEditText) {
        et.background.clearColorFilter()
    }

    /**
     * mutate() gives this field its own drawable state, so the red filter does not spread to other
     * views that share the background.
     */
    private fun showErrorTint(et: AppCompatEditText) {
        et.background.mutate().setColorFilter(mColorRed, PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * Registers uploadReceiver on the local broadcast manager for the upload action; onDestroyView
     * unregisters it.
     */
    private fun registerUploadReceiver() {
        val intentFilter = IntentFilter("com.filestack.android.BROADCAST_UPLOAD")
        LocalBroadcastManager.getInstance(context!!).registerReceiver(uploadReceiver, intentFilter)
    }

    /**
     * Inflates a three-column grid of the current options in a new BottomSheetDialog. The fragment
     * is the adapter listener, so taps arrive in onOptionClicked.
     */
    private fun showUploadPopup() {
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.file_stack_pop_layout, null)
        val rvPopUp = popupView.findViewById<RecyclerView>(R.id.popup_rv)
        rvPopUp.layoutManager = GridLayoutManager(context,3)
        uploadPopupAdapter = UploadPopupAdapter(context,popupTitles,popupIcons)
        uploadPopupAdapter!!.setListener(this)
        rvPopUp.adapter = uploadPopupAdapter
        uploadBottomSheet = BottomSheetDialog(context!!)
        uploadBottomSheet?.setContentView(popupView)
        uploadBottomSheet?.show()
    }

    /**
     * Rebuilds both lists in a fixed order, camera then gallery. An existing adapter is refreshed,
     * and a new one is built from these lists on the next showUploadPopup.
     */
    private fun buildUploadOptions() {
        popupTitles?.clear()
        popupIcons?.clear()
        popupTitles?.add(mCameraOptionStr)
        popupIcons?.add(R.drawable.ic_create_card_camera)
        popupTitles?.add(mGalleryLabel)
        popupIcons?.add(R.drawable.ic_create_card_gallery)
        uploadPopupAdapter?.updateOptions(popupTitles,popupIcons)
    }

    /**
     * Moves focus back to the mobile field, hides the keyboard and the overlay, stops the
     * countdown and clears any typed code. A failure here is only logged, and only when settings
     * have loaded.
     */
    private fun hideOtpScreen() {
        try {
            mEtMobile.requestFocus()
            SystemUtil.hideKeyboardFromEditText(context, mEtMobile)
            mClOtpView.visibility = View.GONE
            otpTimer?.cancel()
            if (mPinViewOtp.value.isNotEmpty()) {
                mPinViewOtp.clearValue()
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) Timber.e(
                "hideOtpScreen error ==>> ${e.message}"
            )
        }
    }

    /**
     * Themes the toolbar, header background, back arrow and title from the user's organizationId,
     * using 0 when the user or id is missing.
     */
    private fun applyActionBarTheme() {
        ActionBarUtil.applyToolbarTheme(
            context,
            null,
            true,
            null,
            user?.organizationId ?: 0
        )

        ActionBarUtil.setLayoutBackground(
            context,
            mHeaderLayoutContainer,
            null,
            user?.organizationId ?: 0
        )
        val backButton = AppCompatResources.getDrawable(context!!, R.drawable.back_arrow)
        mBackArrowIV.setImageDrawable(
            ActionBarUtil.tintDrawable(backButton, ActionBarUtil.resolveIconColor(context, null, user?.organizationId ?: 0))
        )
        val textColor = ActionBarUtil.resolveIconColor(context, null, user?.organizationId ?: 0)
        mScreenTitle.setTextColor(textColor)
    }

    /**
     * Accepts a local image path. Files under 2 × 1024 × 1024 = 2,097,152 bytes are previewed and
     * uploaded; a file of exactly 2,097,152 bytes fails the strict less-than and only shows the
     * size message.
     */
    fun attachImageFile(imagePath: String?) {
        val imageFile = File(imagePath)
        val maxLengthInMb: Long = 2 * 1024 * 1024
        if (imageFile.length() < maxLengthInMb) {
            val selectionList = ArrayList<Selection>()
            val selection = ImageUtil.selectionFromFile(File(imagePath))
            mUploadButton.visibility = View.GONE
            mUploadAttachment.scaleType = ImageView.ScaleType.CENTER_CROP
            mUploadAttachment.setImageBitmap(BitmapFactoryInstrumentation.decodeFile(imageFile.absolutePath))
            mUploadAttachment.visibility = View.VISIBLE
            mUploadAttachmentName.visibility = View.VISIBLE
            mUploadAttachmentDivider.visibility = View.VISIBLE
            mUploadHintDivider.visibility = View.GONE
            selectionList.add(selection)
            // The Filestack client is initialized from the user's config before the service
            // starts, and loading stays visible until uploadReceiver calls hideLoading.
            Util.initializeClient(FilestackUtil.getConfig(context, user),null)
            startUploadService(selectionList)
            showLoading()
        }else{
            showMessage(
                mMaxSizeCrossedMessage
            )
        }
    }
//endregion

    //region OnClick Events

    /**
     * onClickBackArrow method is used to handle
     * the back button click event
     */
    @OnClick(R.id.fsp_back_arrow)
    fun onClickBackArrow() = listener!!.closeActivity()

    /**
     * onClickPinCode method is used to handle the click
     * on pin code field by toggling the pin code search view
     */
    @OnClick(R.id.et_address_pin_code)
    fun onClickPinCode() {
        // closePinSearch toggles the panel open or shut, and resetSearchView drops any earlier
        // pick and restores the hint state.
        closePinSearch()
        resetSearchView()
    }

    /**
     * Despite its name, this toggles the search panel. A slide transition on the parent animates
     * the visibility flip, and the query text and results are cleared either way.
     */
    private fun closePinSearch() {
        SystemUtil.hideKeyboardFromEditText(context, mEtSearchPinCode)
        val transition: Transition = Slide(Gravity.BOTTOM)
        transition.duration = transitionMillis
        transition.addTarget(mCLSearchView)
        TransitionManager.beginDelayedTransition(mClParent, transition)
        mEtSearchPinCode.setText(null)
        pinCodeAdapter?.clear()
        mCLSearchView.visibility = if (mCLSearchView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /**
     * Clears the selected pin code and results and shows the hint texts. The animation and
     * no-result message stay hidden until a search comes back empty.
     */
    private fun resetSearchView() {
        selectedPinCode = null
        pinCodeAdapter?.clear()
        mRvSearchResult.visibility = View.GONE
        mTvSearchViewHint.visibility = View.VISIBLE
        mTvSearchViewSecondaryHint.visibility = View.VISIBLE
        mLottieNoResultFound.visibility = View.GONE
        mTvSearchNoResultMessage.visibility = View.GONE
    }

    /**
     * onClickDateOfEmployeeJoiningLetter method is used to handle
     * dob by showing date picker
     */
    @OnClick(2131364145, R.id.et_fsp_date_of_birth)
    fun onClickDateOfEmployeeJoiningLetter() {
        // With an empty DOB field the picker opens on today; otherwise it reopens on the date in
        // the text. Both pickers are limited to the range MAX_AGE_YEARS to MIN_AGE_YEARS before
        // today.
        if (todayCalendar != null) {
            val calendar = todayCalendar!!
            context?.let { ctx ->
                val datePickerDialog: DatePickerDialog? = if (mETDOB.text == null || mETDOB.text?.length == 0
                    || mETDOB.text.toString().isEmpty()
                ) {
                    DatePickerDialog(
                        ctx,
                        dateSetListener,
                        calendar[Calendar.YEAR],
                        calendar[Calendar.MONTH],
                        calendar[Calendar.DAY_OF_MONTH]
                    )
                } else {
                    // For "05-03-1990" the parts are ["05","03","1990"], so the picker gets year
                    // 1990, month 2 (zero-based March) and day 5.
                    val dateLabelArray = mETDOB.text.toString().split("-")
                    DatePickerDialog(
                        ctx, dateSetListener,
                        Integer.parseInt(dateLabelArray[2]),
                        Integer.parseInt(dateLabelArray[1]) - 1,
                        Integer.parseInt(dateLabelArray[0])
                    )
                }
                // The latest pickable date is today minus MIN_AGE_YEARS, and the earliest below is
                // today minus MAX_AGE_YEARS.
                val maxDateCalendar = Calendar.getInstance()
                maxDateCalendar.add(Calendar.YEAR, -EdPresentationConstant.MIN_AGE_YEARS)
                datePickerDialog?.datePicker?.maxDate = maxDateCalendar.timeInMillis
                val minDateCalendar = Calendar.getInstance()
                minDateCalendar.add(Calendar.YEAR, -EdPresentationConstant.MAX_AGE_YEARS)
                datePickerDialog?.datePicker?.minDate = minDateCalendar.timeInMillis
                datePickerDialog?.show()
            }
        }
    }

    /**
     * onClickCancelPinSearch method is used to handle
     * the pin code search view cancel button click event
     */
    @OnClick(2131365467)
    fun onClickCancelPinSearch() {
        closePinSearch()
        resetSearchView()
    }

    /**
     * onClickNext method is used to handle
     * the next button click event
     */
    @OnClick(R.id.btn_next)
    fun onClickNext() {
        // Runs the full validation. A form that passes with an unverified number only moves focus
        // to the mobile field and shows its error.
        if (!validateAndCollectDetails()) return
        if (mobileVerified) {
            // The dialog callback posts an FspGOIEligibleEvent with the message "Success" on the
            // default EventBus, then asks the host to close before dismissing.
            DialogBuilderUtil.showFspEligibleDialog(
                context,
                mStringGOIEligibleTitle,
                mStringGOIEligibleMsg,
                themeColor
            ) { dialog ->
                val fspGOIEligibleEvent = FspGOIEligibleEvent()
                fspGOIEligibleEvent.message = "Success"
                EventBus.getDefault().post(fspGOIEligibleEvent)
                listener!!.closeActivity()
                dialog.dismiss()
            }
        }else{
            mEtMobile.requestFocus()
            mTvMobileError.visibility = View.VISIBLE
        }
    }
    /**
     * onClickDonePinSearch method is used to handle the
     * pin code view done button click event
     */
    @OnClick(2131365470)
    fun onClickDonePinSearch() {
        // Copying the property into a local value allows the smart cast. Without a pick, the query
        // is recorded as an error, a message is shown, and the panel stays open.
        val selectedPinCode = this.selectedPinCode
        if (selectedPinCode == null) {
            CleverTapUtil.trackScreenError(searchQuery,"FspRegstration")
            NewRelic.recordHandledException(Exception(
                searchQuery
            ))
            showMessage(mStringPinCodeErrorMsg)
            return
        }
        closePinSearch()
        // The chosen result fills the pin code, district and state fields; the pin code is
        // converted to text first.
        mEtPinCode.setText(java.lang.String.valueOf(selectedPinCode.pinCode))
        mEtDistrict.setText(selectedPinCode.district)
        mEtState.setText(selectedPinCode.state)
    }

    /**
     * onClickCasteCategory method handle click event on caste category
     */
    @OnClick(2131364155, R.id.et_category)
    fun onClickCasteCategory() {
        // A new sheet is built on each tap with the loaded categories and the current choice;
        // casteCategoryListener receives the pick.
        categoryBottomSheet = FspCategoryBottomSheetDialog(context,casteCategories,
            mStringSelectNoAstrix,selectedCasteCategory ,casteCategoryListener)
        categoryBottomSheet?.showDialog()
    }

    /**
     * onClickResendOtp method handle click event on resend otp button
     */
    @OnClick(R.id.tv_otherDetailsOtp_resendOtp)
    fun onClickResendOtp(){
        // Hides the link, shows its loader, stops the old countdown and clears the typed code
        // before sending again. When the send succeeds, onOtpSent runs showOtpEntry, which hides
        // the loader and starts a fresh timer.
        mTvResendOtp.visibility = View.GONE
        mPbResendOtpLoader.visibility = View.VISIBLE
        otpTimer?.cancel()
        if (mPinViewOtp.value.isNotEmpty()){
            mPinViewOtp.clearValue()
        }
        requestOtp()
    }

    /**
     * onClickCancelOtp method handle click event on cancel otp button
     */
    @OnClick(R.id.tv_otherDetailsOtp_cancelOtp)
    fun onClickCancelOtp(){
        hideOtpScreen()
    }

    /**
     * onClickVerifyButton method is used to handle click event on verifyButton button
     */
    @OnClick(R.id.tv_otherDetails_mobileVerify)
    fun onClickVerifyButton(){
        // Validation here needs only a valid number, not a verified one. onPersonalDetailsSaved
        // then opens the OTP panel with the returned verification response.
        if (validateAndCollectDetails()){
            mTvMobileError.visibility = View.INVISIBLE
            mPresenter.postPersonalDetails(personalDetails!!)
        }
    }



    /**
     * requestOtp method is used to request to server for getting otp.
     */
    private fun requestOtp() {
        // Each send starts a new set of verify attempts. It sends the bare field text, while
        // validation stores the number with a "+91-" prefix.
        otpAttempts = 0
        val postMobileVerificationModel = PostMobileVerificationModel()
        val mobileVerification = MobileVerification()
        mobileVerification.mobileNumber = mEtMobile.text.toString()
        postMobileVerificationModel.mobileVerification = mobileVerification
        mPresenter.sendOtp(postMobileVerificationModel)
    }

    /**
     * applyRadioTint method is used to apply tint on a radio button.
     */
    fun RadioButton.applyRadioTint() {
        // Builds a two-state list. The unchecked spec (-state_checked) matches when the button is
        // not checked, giving the secondary color; otherwise the theme color is used.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked), // unchecked
            intArrayOf(android.R.attr.state_checked)   // checked
        )
        val colors = intArrayOf(
            mColorTextSecondary,
            themeColor
        )
        buttonTintList = ColorStateList(states, colors)
        // BlendMode tinting exists from API 29 (Q); older devices use the equivalent PorterDuff
        // mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            buttonTintBlendMode = BlendMode.SRC_IN
        } else {
            buttonTintMode = PorterDuff.Mode.SRC_IN
        }
        invalidate()
    }


    /**
     * Passes the selections to UploadService under the "selectionList" extra; results come back to
     * uploadReceiver.
     */
    private fun startUploadService(selections: ArrayList<Selection>) {
        val uploadService = Intent(context, UploadService::class.java)
        uploadService.putExtra("selectionList", selections)
        context!!.startService(uploadService)
    }

    //endregion

    //region onPopupItemClick method
    override fun onOptionClicked(position: Int) {
        // Closes the popup if it is open, then passes the title at the tapped position to the host
        // with the flags true and false. The host handles the camera or gallery from there.
        uploadBottomSheet?.let {dialog ->
            if (dialog.isShowing){
                dialog.dismiss()
            }
        }
        popupTitles?.let {
            val title = it[position]
            listener?.onOptionSelected(title, true, false)
        }
    }
    //endregion

    //region Upload bottom sheet state
    fun isUploadBottomSheetShowing(): Boolean {
        // False when no popup has been created yet.
        return if (uploadBottomSheet != null) uploadBottomSheet!!.isShowing else false
    }

    fun dismissUploadBottomSheet() {
        if (uploadBottomSheet != null && uploadBottomSheet!!.isShowing) {
            uploadBottomSheet!!.dismiss()
        }
    }
    //endregion

    //region onUnknownError method
    override fun onUnknownError() {
        showMessage(mStringSomethingWenWrong)
    }
    //endregion

    //region onOtpMaxAttempts method
    override fun onOtpMaxAttempts() {
        // Shows the limit message and the resend link, then clears and disables the pin view. Only
        // a resend, which reaches showOtpEntry and enables the pin view again, lets the user
        // continue.
        mTvOtpError.run {
            text = mStringVerifyOtpMaxAttemptError
            visibility = View.VISIBLE
        }
        mTvResendOtp.visibility = View.VISIBLE
        mLlOtpLoader.visibility = View.GONE
        mobileVerified = false
        if (mPinViewOtp.value.isNotEmpty()){
            mPinViewOtp.clearValue()
        }
        mPinViewOtp.disablePinView()
    }
    //endregion

    //region onDetailsError method
    override fun onDetailsError(message: String?) {
        // Stops the Next progress first. A null or empty message falls back to the generic error
        // text.
        hideNextProgress()
        if (message != null) {
            if (message.isNotEmpty()) showMessage(
                message
            ) else showMessage(
                mStringSomethingWenWrong
            )
        } else {
            showMessage(mStringSomethingWenWrong)
        }
    }
    //endregion

    //region onErrorMessage method
    override fun onErrorMessage(message: String?) {
        // An empty message falls back to the generic error text.
        if (message!!.isNotEmpty()) showMessage(
            message
        ) else showMessage(
            mStringSomethingWenWrong
        )
    }
    //endregion

    //region onMobileVerified method
    override fun onMobileVerified(mobileVerificationResponse: MobileVerificationResponse?) {
        // Closes the OTP panel and shows the check mark. When a response is present, its message
        // is shown and the form fields are locked so the verified details cannot change.
        hideOtpScreen()
        showVerifiedState()
        mobileVerified = true
        mobileVerificationResponse?.let {
            showMessage(mobileVerificationResponse.message)
            disableFieldsAfterVerify()
        }
    }
    //endregion

    //region onOtpSent method
    override fun onOtpSent(mobileVerificationResponse: MobileVerificationResponse?) {
        // Opens the OTP panel and keeps the response, whose details value the pin listener sends
        // as the session id.
        showOtpEntry()
        this.mobileVerificationResponse = mobileVerificationResponse
    }
    //endregion

    //region disableFieldsAfterVerify method
    fun disableFieldsAfterVerify(){
        // Locks the entry fields, gender buttons and upload button. Next stays enabled so a
        // verified form can be submitted.
        mEtFullName.isEnabled = false
        mEtFatherName.isEnabled = false
        mEtMotherName.isEnabled = false
        mRadioButtonFspMale.isEnabled = false
        mRadioButtonFspFemale.isEnabled = false
        mRadioButtonFspTransgender.isEnabled = false
        mETSelectCategoryType.isEnabled = false
        mEtAddressLineOne.isEnabled = false
        mEtAddressLineTwo.isEnabled = false
        mEtAddressLineThree.isEnabled = false
        mEtPinCode.isEnabled = false
        mETEmailId.isEnabled = false
        mETDOB.isEnabled = false
        mEtMobile.isEnabled = false
        mUploadAttachmentName.isEnabled = false
        mUploadButton.isEnabled = false
    }
    //endregion

    //region onOtpError method
    override fun onOtpError(message: String?) {
        // Once the attempts for this send reach MAX_OTP_VERIFY_ATTEMPTS, the max-attempt state
        // replaces the server message. Below that limit, the message is shown and the typed code
        // is cleared for another try.
        if (otpAttempts >= EdPresentationConstant.MAX_OTP_VERIFY_ATTEMPTS){
            onOtpMaxAttempts()
            return
        }
        mTvOtpError.run {
            text = message
            visibility = View.VISIBLE
        }
        mTvResendOtp.visibility = View.VISIBLE
        mLlOtpLoader.visibility = View.GONE
        mobileVerified = false
        if (mPinViewOtp.value.isNotEmpty()){
            mPinViewOtp.clearValue()
        }
    }
    //endregion

    //region showSendOtpMaxAttemptError method
    override fun showSendOtpMaxAttemptError() {
        // The dialog's button handler closes the OTP panel.
        DialogBuilderUtil.showAlertDialog(
            context,
            null,
            mStringSendOtpMaxAttemptError,
            mStringOk,
            null,
            { _, _ -> hideOtpScreen() },
            null,
            false,
            organization?.id ?: 0
        )
    }
    //endregion

    //region onFspInfoLoaded method
    override fun onFspInfoLoaded(fspInfoModel: FspInfoModel?) {
        // Appends the loaded categories, then chains the personal details load, so prefilled
        // category text can be matched against a filled list. A repeat call appends the entries
        // again.
        for (each in fspInfoModel!!.casteCategories!!){
            casteCategories!!.add(each)
        }
        mPresenter.loadPersonalDetails()
    }
    //endregion

    //region onGenericError method
    override fun onGenericError() {
        showMessage(mStringSomethingWenWrong)
    }
    //endregion

    //region onSearchFailed method
    override fun onSearchFailed() {
        // Records the failed query, stops the spinner and shows the generic error.
        CleverTapUtil.trackScreenError(searchQuery,"FspRegstration")
        NewRelic.recordHandledException(Exception(
            searchQuery
        ))
        mSearchProgress.visibility = View.GONE
        showMessage(mStringSomethingWenWrong)
    }
    //endregion

    //region onUploadKeyReceived method
    override fun onUploadKeyReceived(filestack: Filestack?) {
        // The key is written only into an existing uploadedFile. uploadReceiver sets that object
        // before it asks the presenter for the key.
        if (filestack != null) {
            uploadedFile?.key = filestack.key
        }
    }
    //endregion

    //region onPinCodesLoaded method
    override fun onPinCodesLoaded(pinCode: List<PinCodeModel>?) {
        // A null list shows the empty state and stops paging. A page exactly PIN_CODE_PAGE_SIZE
        // long marks more data as available; a shorter page ends paging.
        mSearchProgress.visibility = View.GONE
        if (pinCode == null) {
            CleverTapUtil.trackScreenError(searchQuery,"FspRegstration")
            NewRelic.recordHandledException(Exception(
                searchQuery
            ))
            showSearchEmpty()
            pinCodeAdapter?.moreDataAvailable = false
            pinCodeAdapter?.addPinCodes(null)
        } else {
            pinCodeAdapter?.moreDataAvailable = (pinCode.size == EdPresentationConstant.PIN_CODE_PAGE_SIZE)
            pinCodeAdapter?.addPinCodes(pinCode as java.util.ArrayList<PinCodeModel>)
            showSearchResults()
        }
    }
    //endregion

    //region onPersonalDetailsLoaded method
    override fun onPersonalDetailsLoaded(personalDetailsResponse: PersonalDetailsResponse?) {
        // Prefill runs before Next is enabled, so the button becomes active only once the fields
        // hold the saved values.
        this.personalDetailsResponse = personalDetailsResponse
        populateFromPersonalDetails()
        enableNextButton()
    }
    //endregion

    //region onPersonalDetailsSaved method

    override fun onPersonalDetailsSaved(postPersonalDetailsResponse: PostPersonalDetailsResponse?) {
        // With a response, the saved details replace the local copy and the OTP panel opens. The
        // Next progress is hidden in every case.
        if (postPersonalDetailsResponse != null) {
            this.personalDetailsResponse = postPersonalDetailsResponse.personalDetailsResponse
            val mobileVerificationResponse = postPersonalDetailsResponse.mobileVerificationResponse
            showOtpEntry()
            this.mobileVerificationResponse = mobileVerificationResponse
        }
        hideNextProgress()
    }
    //endregion

    //region onMobileVerifyError method
    override fun onMobileVerifyError(message: String?) {
        mTvMobileVerifyLabel.visibility = View.VISIBLE
        mPbMobileVerifyLoader.visibility = View.GONE
        showMessage(message)
    }
    //endregion

    //region showMobileVerifyLabel method
    private fun showMobileVerifyLabel() {
        // The label is tappable text in the theme color while the number is valid, and grey
        // otherwise.
        mIvMobileVerifiedCheck.visibility = View.GONE
        mTvMobileVerifyLabel.visibility = View.VISIBLE
        mPbMobileVerifyLoader.visibility = View.GONE
        mTvMobileVerifyLabel.setTextColor(if (mobileValid) themeColor else mColorTextSecondary)
    }
    //endregion

    //region showVerifiedState method
    private fun showVerifiedState() {
        mIvMobileVerifiedCheck.visibility = View.VISIBLE
        mTvMobileVerifyLabel.visibility = View.GONE
        mPbMobileVerifyLoader.visibility = View.GONE
    }
    //endregion

    //region showMobileVerifyLoader method
    private fun showMobileVerifyLoader() {
        mIvMobileVerifiedCheck.visibility = View.GONE
        mTvMobileVerifyLabel.visibility = View.GONE
        mPbMobileVerifyLoader.visibility = View.VISIBLE
    }
    //endregion

    //region setSearchHintVisible method
    private fun setSearchHintVisible(isVisible: Boolean) {
        // The secondary hint is hidden whatever the argument is.
        mTvSearchViewHint.visibility = if (isVisible) View.VISIBLE else View.GONE
        mTvSearchViewSecondaryHint.visibility = View.GONE
    }
    //endregion

    //region showOtpEntry method
    private fun showOtpEntry() {
        // Resets the panel to a fresh entry state: no error, no loaders, the resend link shown,
        // and the pin view enabled and focused.
        showMobileVerifyLabel()
        mClOtpView.visibility = View.VISIBLE
        mTvOtpError.run {
            text = null
            visibility = View.GONE
        }
        mLlOtpLoader.visibility = View.GONE
        mPbResendOtpLoader.visibility = View.GONE
        mTvResendOtp.visibility = View.VISIBLE
        mPinViewOtp.enablePinView()
        mPinViewOtp.focusPinView()
        // Pads to two digits, so 5 becomes "05".
        val formatter: NumberFormat = DecimalFormat("00")
        // Each call cancels any previous timer and starts a new five-minute timer.
        otpTimer?.cancel()
        otpTimer = object : CountDownTimer(otpValidityMillis, timerTickMillis) {
            override fun onTick(millisUntilFinished: Long) {
                // At 245,000 ms left, minutes = 245,000 / 60,000 = 4 and seconds = 245 % 60 = 5,
                // shown as "04" and "05". onFinish does nothing, so the last tick's text stays.
                val minutes = (millisUntilFinished / (1000 * 60) % 60)
                val seconds = (millisUntilFinished / 1000 % 60)
                // Skips updating the text when the view field has not been bound.
                if (::mTvOtpTimer.isInitialized) {
                    mTvOtpTimer.text =
                        java.lang.String.format(mOtpTimerFormat, formatter.format(minutes), formatter.format(seconds))
                }
            }

            override fun onFinish() {}
        }.start()
    }
    //endregion

    //region validateAndCollectDetails method
    /**
     * validateAndCollectDetails method is used to validate
     * the data fill against different fields
     */
    private fun validateAndCollectDetails(): Boolean {
        // Checks the fields in a fixed order. The first failure focuses its field, shows its error
        // and returns false; fields checked earlier are already copied into personalDetails.
        personalDetails = PersonalDetails()
        personalDetails!!.moduleName = ("registration")

        // A field passes when its text is non-null and non-blank after trimming. The untrimmed
        // text is what gets stored.
        if (isNull(mEtFullName.text) || !PresentationUtility.isNonBlank(mEtFullName.text.toString().trim())) {
            mEtFullName.requestFocus()
            mNameErrorMsg.visibility = View.VISIBLE
            return false
        }
        personalDetails!!.name = (mEtFullName.text?.toString())

        if (isNull(mEtFatherName.text) || !PresentationUtility.isNonBlank(mEtFatherName.text.toString().trim())) {
            mEtFatherName.requestFocus()
            mFatherNameErrorMsg.visibility = View.VISIBLE
            return false
        }
        personalDetails!!.fatherName = (mEtFatherName.text?.toString())

        if (isNull(mEtMotherName.text) || !PresentationUtility.isNonBlank(mEtMotherName.text.toString().trim())) {
            mEtMotherName.requestFocus()
            mMotherNameErrorMsg.visibility = View.VISIBLE
            return false
        }
        personalDetails!!.motherName = (mEtMotherName.text?.toString())

        // A missing gender shows its error and stops validation.
        if (genderSelected) {
            personalDetails!!.gender = genderCode
        } else {
            mGenderErrorMsg.visibility = View.VISIBLE
            return false
        }

        if (isNull(mETSelectCategoryType.text) || !PresentationUtility.isNonBlank(mETSelectCategoryType.text.toString().trim())) {
            mETSelectCategoryType.requestFocus()
            mCategoryErrorMsg.visibility = View.VISIBLE
            return false
        }
        // The category is matched by its displayed title against the list loaded in
        // onFspInfoLoaded; if no title matches, the category error is shown and validation
        // stops, and if the matching entry has no id, the double-bang assertion throws.
        val category = casteCategories!!.firstOrNull { it.title == mETSelectCategoryType.text?.toString() }
        if (category == null) {
            mETSelectCategoryType.requestFocus()
            mCategoryErrorMsg.visibility = View.VISIBLE
            return false
        }
        personalDetails!!.casteCategory = (category.id!!)

        // Address line one is required. Lines two and three are optional.
        if (isNull(mEtAddressLineOne.text) || !PresentationUtility.isNonBlank(mEtAddressLineOne.text.toString().trim())) {
            mEtAddressLineOne.requestFocus()
            mAddressLineOneErrorMsg.visibility = View.VISIBLE
            return false
        }
        personalDetails!!.address1 = mEtAddressLineOne.text?.toString()
        if (!isNull(mEtAddressLineTwo.text) || !PresentationUtility.isNonBlank(mEtAddressLineTwo.text.toString().trim())) {
            personalDetails!!.address2 = mEtAddressLineTwo.text?.toString()
        }

        if (!isNull(mEtAddressLineThree.text) || !PresentationUtility.isNonBlank(mEtAddressLineThree.text.toString().trim())) {
            personalDetails!!.address3 = mEtAddressLineThree.text?.toString()
        }

        // Only presence is checked; the pin code, district and state values come from the search
        // selection.
        if (isNull(mEtPinCode.text) || !PresentationUtility.isNonBlank(mEtPinCode.text.toString().trim())) {
            mEtPinCode.requestFocus()
            mPinCodeErrorMsg.visibility = View.VISIBLE
            return false
        }

        personalDetails!!.pincode = (mEtPinCode.text?.toString())
        // Both city and district take the district field's text.
        personalDetails!!.city = (mEtDistrict.text?.toString())
        personalDetails!!.district = (mEtDistrict.text?.toString())
        personalDetails!!.state = (mEtState.text?.toString())
        personalDetails!!.country = (mEtCountry.text?.toString())


        // The trimmed text must match Android's EMAIL_ADDRESS pattern; the untrimmed text is
        // stored.
        if (isNull(mETEmailId.text) || !PresentationUtility.isNonBlank(mETEmailId.text.toString().trim())
            || !Patterns.EMAIL_ADDRESS.matcher(mETEmailId.text.toString().trim()).matches()) {
            mETEmailId.requestFocus()
            mEmailErrorMsg.visibility = View.VISIBLE
            return false
        }
        personalDetails!!.email = (mETEmailId.text?.toString())

        // Only presence is checked, since the picker writes the dd-MM-yyyy format.
        if (isNull(mETDOB.text) || !PresentationUtility.isNonBlank(mETDOB.text.toString().trim())) {
            mETDOB.requestFocus()
            mDOBErrorMsg.visibility = View.VISIBLE
            return false
        }
        personalDetails!!.dob = (mETDOB.text?.toString())

        // A mobile number is accepted when the field text is non-null, non-blank and valid, so
        // this check alone lets an unverified number through; onClickNext also requires
        // mobileVerified before it proceeds.
        if( !isNull(mEtMobile.text)
            && (PresentationUtility.isNonBlank(mEtMobile.text.toString().trim())
                    && mobileValid)){
            // Digits D are stored as "+91-D". populateFromPersonalDetails strips everything up to
            // the first "-" when it reads the number back.
            personalDetails!!.mobileNumber = ("+91-${mEtMobile.text?.toString()}")
            personalDetails!!.mobileVerified = mobileVerified
        }else{
                mEtMobile.requestFocus()
                mTvMobileError.visibility = View.VISIBLE
                return false
            }

        // The photo is attached only when an upload or prefill has set uploadedFile.
        if (isNotNull(uploadedFile))
            personalDetails!!.photo = uploadedFile

        return true
    }
    //endregion

    //region showSearchResults method
    private fun showSearchResults() {
        mRvSearchResult.visibility = View.VISIBLE
        mTvSearchViewHint.visibility = View.GONE
        mTvSearchViewSecondaryHint.visibility = View.GONE
        mLottieNoResultFound.visibility = View.GONE
        mTvSearchNoResultMessage.visibility = View.GONE
    }
    //endregion

    //region showSearchEmpty method
    private fun showSearchEmpty() {
        mRvSearchResult.visibility = View.GONE
        mTvSearchViewHint.visibility = View.GONE
        mTvSearchViewSecondaryHint.visibility = View.GONE
        mLottieNoResultFound.visibility = View.VISIBLE
        mTvSearchNoResultMessage.visibility = View.VISIBLE
        // The no-result text takes the current search input as its format argument.
        mTvSearchNoResultMessage.text = String.format(mStringNoSearchResult,
            java.lang.String.valueOf(mEtSearchPinCode.text))
    }
    //endregion

    //region showNextProgress method
    override fun showNextProgress() {
        // Disables Next while a request runs. hideNextProgress re-enables it on success or error.
        mBtnNext.isEnabled = false
        mProgressNextButton.visibility = View.VISIBLE
    }
    //endregion

    //region hideNextProgress method
    override fun hideNextProgress() {
        mBtnNext.isEnabled = true
        mProgressNextButton.visibility = View.GONE
    }
    //endregion

    //region onTextChangedMobile method
    @OnTextChanged(R.id.et_otherDetails_mobile)
    fun onTextChangedMobile() {
        // The number must be exactly ten digits starting with 6 to 9. "5123456789" fails on its
        // first digit, and "912345678" fails with only nine digits.
        val raw = mEtMobile.text.toString()
        val regex = "^[6-9]\\d{9}$".toRegex()
        mobileValid = PresentationUtility.isNonBlank(raw) && regex.matches(mEtMobile.text!!)
        // A valid change resets mobileVerified, so the new number has to go through OTP
        // verification again before Next proceeds.
        if (mobileValid) {
            clearErrorTint(mEtMobile)
            mTvMobileError.visibility = View.INVISIBLE
            mTvMobileLabel.setTextColor(mColorTextPrimary)
            showMobileVerifyLabel()
            mobileVerified = false
        } else {
            showErrorTint(mEtMobile)
            mTvMobileError.visibility = View.VISIBLE
            mTvMobileLabel.setTextColor(mColorRed)
            showMobileVerifyLabel()
        }
    }
    //endregion

    //region onTextChangedName method
    @OnTextChanged(R.id.et_full_name)
    fun onTextChangedName() {
        // Each of these watchers only hides its field's error label. Only the mobile field changes
        // tint and label color as the user types.
        mNameErrorMsg.visibility = View.GONE
    }
    //endregion

    //region onTextChangedFatherName method
    @OnTextChanged(R.id.et_father_name)
    fun onTextChangedFatherName() {
        mFatherNameErrorMsg.visibility = View.GONE
    }
    //endregion

    //region onTextChangedMotherName method
    @OnTextChanged(R.id.et_mother_name)
    fun onTextChangedMotherName() {
        mMotherNameErrorMsg.visibility = View.GONE
    }
    //endregion

    //region onTextChangedCategory method
    @OnTextChanged(R.id.et_category)
    fun onTextChangedCategory() {
        mCategoryErrorMsg.visibility = View.GONE
    }
//endregion

    //region onTextChangedAddressOne method
    @OnTextChanged(R.id.et_address_line_one)
    fun onTextChangedAddressOne() {
        mAddressLineOneErrorMsg.visibility = View.GONE
    }
    //endregion

    //region onTextChangedPinCode method
    @OnTextChanged(R.id.et_address_pin_code)
    fun onTextChangedPinCode() {
        mPinCodeErrorMsg.visibility = View.GONE
    }
    //endregion

    //region onTextChangedDOB method
    @OnTextChanged(R.id.et_fsp_date_of_birth)
    fun onTextChangedDOB() {
        mDOBErrorMsg.visibility = View.GONE
    }
    //endregion

    //region onTextChangedEmail method
    @OnTextChanged(R.id.et_fsp_email_id)
    fun onTextChangedEmail() {
        mEmailErrorMsg.visibility = View.GONE
    }
    //endregion


    /**
     * onTextChangedSearch method is used get data from server based on user search query
     * in search view
     */
    @OnTextChanged(R.id.etv_otherDetails_search)
    fun onTextChangedSearch() {
        // Needs a connection. Three or more non-blank characters cancel any running search and
        // start a new one at offset 0; shorter text resets the panel, so "56" clears and "560"
        // searches.
        if (SystemUtil.hasInternetConnection(context)) {
            searchQuery = java.lang.String.valueOf(mEtSearchPinCode.text)
            if (PresentationUtility.isNonBlank(searchQuery) && searchQuery!!.length > 2) {
                mSearchProgress.visibility = View.VISIBLE
                pinCodeAdapter?.clear()
                mPresenter.unsubscribeSearchPinCode()
                mPresenter.searchPinCode(searchQuery!!, EdPresentationConstant.PIN_CODE_PAGE_SIZE, 0)
            } else {
                mSearchProgress.visibility = View.GONE
                resetSearchView()
                mPresenter.unsubscribeSearchPinCode()
                pinCodeAdapter?.clear()

            }
        } else {
            showMessage(mStringNoInternet)
        }
    }

    //region removeOnAttachment method
    @OnClick(R.id.fsp_upload_attachment_close)
    fun removeOnAttachment(){
        // Restores the upload button and hint divider and drops the file. uploadReceiver calls
        // this too when an upload fails.
        mUploadAttachment.visibility = View.GONE
        mUploadAttachmentName.visibility = View.GONE
        mUploadAttachmentDivider.visibility = View.GONE
        mUploadHintDivider.visibility = View.VISIBLE
        mUploadButton.visibility = View.VISIBLE
        uploadedFile = null
    }
    //endregion

    //region tapOnAttachment method
    @OnClick(R.id.btn_upload)
    fun tapOnAttachment(){
        // Rebuilds the two options before showing the popup, so the lists are always camera then
        // gallery.
        buildUploadOptions()
        showUploadPopup()
    }
    //endregion

    //region populateFromPersonalDetails method
    private fun populateFromPersonalDetails() {
        // Each non-null saved value overwrites its field. Setting the text fires the field's
        // change watcher just as typing would.
        val details = personalDetailsResponse!!
        details.name?.let { mEtFullName.setText(it) }
        details.fatherName?.let { mEtFatherName.setText(it) }
        details.motherName?.let { mEtMotherName.setText(it) }
        // Lowercases each radio label with the default locale and compares it to the saved gender,
        // so a "Female" label matches "female". Checking the button lets the group's listener set
        // genderCode.
        details.gender?.let {
            val rg = mRadioGroupFspGender
            val total = rg.childCount
            if (total > 0) {
                for (index in 0 until total) {
                    val view = rg.getChildAt(index)
                    if (view is RadioButton) {
                        val option = view.text.toString().lowercase(Locale.getDefault())
                        if (option == it) {
                            view.isChecked = true
                            genderSelected = true
                        }
                    }
                }
            }
        }

        // The saved category is shown as text. Validation later looks up its id by matching this
        // text against the loaded titles.
        details.casteCategory?.let {
            selectedCasteCategory = it
            mETSelectCategoryType.setText(it)
        }
        details.address1?.let { mEtAddressLineOne.setText(it)}
        details.address2?.let { mEtAddressLineTwo.setText(it)}
        details.address3?.let { mEtAddressLineThree.setText(it)}
        details.pincode?.let { mEtPinCode.setText(it)}
        details.district?.let { mEtDistrict.setText(it)}
        details.state?.let { mEtState.setText(it)}
        details.email?.let { mETEmailId.setText(it) }
        // Strips the "+91-" prefix that validation adds. Setting the text runs
        // onTextChangedMobile, which recomputes mobileValid.
        details.mobileNumber?.let {
            mEtMobile.setText(it.substringAfter("-"))
            lastMobileNumber = mEtMobile.text.toString()
        }
        details.dob?.let { mETDOB.setText(it) }
        // Only photos with a filename and an image mime type are previewed and kept as
        // uploadedFile. The mime type is read with !!, so it must be present.
        if (details.photo?.filename != null){
            details.photo?.let { photo ->
                val mimeType = photo.mimetype!!
                if (mimeType.contains("image")){
                    uploadedFile = photo
                    mUploadButton.visibility = View.GONE
                    mUploadAttachment.scaleType = ImageView.ScaleType.CENTER_CROP
                    ImageUtil.getInstance().loadImage(context,photo.url,mUploadAttachment,false,user)
                    mUploadAttachment.visibility = View.VISIBLE
                    mUploadAttachmentName.visibility = View.VISIBLE
                    mUploadAttachmentDivider.visibility = View.VISIBLE
                    mUploadHintDivider.visibility = View.GONE
                }
            }
        }
    }
    //endregion

    //region Broadcast receiver - uploadReceiver
    private val uploadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // A broadcast with a FileLink builds the Filestack for the selection and, if a file URL
        // can be built, asks the presenter for its key. A missing or non-"complete" status clears
        // the attachment, and loading is hidden in every case.
        override fun onReceive(context: Context, intent: Intent) {
            val status = intent.getStringExtra("status")
            val selection =intent.getParcelableExtra<Selection>("selection")
            val fileLink = intent.getSerializableExtra("fileLink") as? FileLink
            if (fileLink != null){
                uploadedFile = CardCreateExtensionUtil.createFilestack(selection,fileLink)
                val buildUrl = FilestackUtil.getFileUrl(this@FspRegistrationFragment.context, fileLink.handle, user)
                if (isNotEmptyString(buildUrl)){
                    mPresenter.loadFileStack(buildUrl)
                }
            }
            if (status == null || !status.equals("complete", ignoreCase = true)) {
                showMessage(mUploadFailureMessage)
                removeOnAttachment()
            }
            hideLoading()
        }
    }
    //endregion

    //region Caste category listener
    private val casteCategoryListener : FspCategoryBottomSheetDialog.FspCategoryBottomSheetDialogListener
            = object : FspCategoryBottomSheetDialog.FspCategoryBottomSheetDialogListener{
        // Shows the chosen title in the field, keeps it as the current choice for the next sheet,
        // and closes the sheet.
        override fun onItemSelected(position: Int, selectedText: String) {
            mETSelectCategoryType.setText(selectedText)
            selectedCasteCategory = selectedText
            categoryBottomSheet?.dismissSheet()
        }
    }
    //endregion

    //region Pin code search listener
    private val pinCodeSearchListener = object : PinCodeSearchAdapter.PinCodeSearchAdapterListener{
        // A tapped result is only stored here; the fields are filled when Done is tapped.
        override fun onPinCodeSelected(pinCodeModel: PinCodeModel) {
            selectedPinCode  = pinCodeModel
        }
        // Asks for the next page using the current result count as the offset: with 20 results
        // loaded, the next request starts at 20. A query under three characters cancels the search
        // instead.
        override fun onLoadMore() {
            val query = mEtSearchPinCode.text.toString()
            if (PresentationUtility.isNonBlank(query) && query.length > 2){
                if (isNotNull(pinCodeAdapter) && pinCodeAdapter!!.mPinCodeCollection.isNotNullOrEmpty()) {
                    mPresenter.searchPinCode(query,EdPresentationConstant.PIN_CODE_PAGE_SIZE,
                        pinCodeAdapter!!.mPinCodeCollection!!.size
                    )
                }
            }else{
                mPresenter.unsubscribeSearchPinCode()
                pinCodeAdapter?.clear()
            }
        }
    }
    //endregion

    /**
     * createSelectionFromFile method builds an upload selection for a local file
     */
    fun createSelectionFromFile(file: File?): Selection? {
        // Builds a "device" selection from the file's name, size, guessed mime type and file URI.
        // A null file or any exception returns null. guessContentTypeFromName gives null for names
        // it does not know.
        var selection: Selection? = null
        try {
            val name = file!!.name
            val size = file.length().toInt()
            val mimeType = URLConnection.guessContentTypeFromName(file.name)
            val uri = Uri.fromFile(file)
            val provider = "device"
            selection = Selection(provider, uri, size, mimeType, name)
        } catch (e: Exception) {
            return selection
        }
        return selection
    }

    /**
     * The host activity implements this to supply session state and to handle closing and the
     * upload picker choice.
     */
    interface FspRegistrationListener {
        fun onRegistrationDone()

        val user: User?

        val organization: Organization?

        fun closeActivity()

        val sessionKey: String?

        val sessionManager: SessionManagerService?

        fun onOptionSelected(
            selectedOption: String?,
            isNeedToHideVideoFromGallery: Boolean,
            isSelectVideoFromGallery: Boolean
        )

        fun onUserUpdated(user: User?)
    }

}
