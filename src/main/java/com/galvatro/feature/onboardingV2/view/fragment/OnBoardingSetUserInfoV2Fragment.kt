/*
 * Collects the user's first name, last name, optional new password, optional profile picture and
 * an optional acceptance checkbox during onboarding, then sends them to the presenter as an
 * UpdateProfileParameters. The hosting activity supplies the user and organization through
 * OnBoardingSetUserInfoV2FragmentListener, and the presenter calls back through the
 * OnBoardingSetUserInfoV2View methods to fill the form, show progress, report upload results and
 * announce the save. Text-change handlers keep the flags firstNameValid, lastNameValid and
 * passwordValid current, and updateNextButtonState enables Next only when all of them hold. A
 * picked image is uploaded first, and the returned location is sent later as pictureUrl.
 */
package com.galvatro.feature.onboardingV2.view.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.method.ScrollingMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnCheckedChanged
import butterknife.OnClick
import butterknife.OnTextChanged
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.constant.EdPresentationConstant
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ProfileAttributes
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.domain.model.UploadVideoToS3BucketResponse
import com.galvatro.domain.model.User
import com.galvatro.feature.onboardingV2.di.components.OnBoardingV2Component
import com.galvatro.feature.onboardingV2.presenter.OnBoardingSetUserInfoV2Presenter
import com.galvatro.feature.onboardingV2.view.viewgroup.OnBoardingSetUserInfoV2View
import com.galvatro.util.CompatUtils
import com.galvatro.util.CryptoUtility
import com.galvatro.util.ImageUtil
import com.galvatro.util.MarkDownToHtmlUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.view.LoadDataFragment

import kotlin.jvm.JvmField

import javax.inject.Inject

import timber.log.Timber

/**
 * Acts as the presenter's view: the presenter gets this instance through setView and drives the
 * loading, upload and save callbacks below.
 */
class OnBoardingSetUserInfoV2Fragment : LoadDataFragment(), OnBoardingSetUserInfoV2View {
    /**
     * Set to the hosting activity in onCreate; the permission checks and password colouring
     * force-unwrap it, so they assume onCreate has already run.
     */
    var mContext: Context? = null
    private var unbinder: Unbinder? = null
    /**
     * The hosting activity, cast in onCreate; it supplies user and organization data and receives
     * the completion, save and image-picker events.
     */
    private var listener: OnBoardingSetUserInfoV2FragmentListener? = null

    @Inject
    lateinit var mPresenter: OnBoardingSetUserInfoV2Presenter

    /**
     * The user the host gave in onCreate; submitProfile writes the edited names back into this
     * same object, and it is passed to the avatar loader.
     */
    private var user: User? = null

    private var organization: Organization? = null

    @BindView(R.id.etv_onBoardingV2UserInfo_firstName)
    lateinit var mEtvFirstName: AppCompatEditText

    @BindView(R.id.etv_onBoardingV2UserInfo_lastName)
    lateinit var mEtvLastName: AppCompatEditText

    @BindView(R.id.group_onBoardingV2UserInfo_password)
    lateinit var mGroupPassword: Group

    @BindView(R.id.etv_onBoardingV2UserInfo_password)
    lateinit var mEtvPassword: AppCompatEditText

    @BindView(R.id.iv_onBoardingV2UserInfo_userImage)
    lateinit var mIvUserImage: AppCompatImageView

    @BindView(R.id.iv_onBoardingV2UserInfo_passwordToggle)
    lateinit var mIvPasswordToggle: AppCompatImageView

    @BindView(R.id.iv_onBoardingV2UserInfo_userImageEdit)
    lateinit var mIvUserImageEdit: AppCompatImageView

    @BindView(R.id.tv_onBoardingV2UserInfo_screenSequence)
    lateinit var mTvScreenSequence: AppCompatTextView

    @BindView(R.id.tv_onBoardingV2UserInfo_lastNameError)
    lateinit var mTvLnameError: TextView

    @BindView(R.id.tv_onBoardingV2UserInfo_firstNameError)
    lateinit var mTvFnameError: TextView

    @BindView(R.id.tv_onBoardingV2UserInfo_passwordValidationMessage)
    lateinit var mTvPasswordValidation: AppCompatTextView

    @BindView(R.id.btn_onBoardingV2UserInfo_next)
    lateinit var mBtnNext: AppCompatButton

    @BindView(R.id.pb_onBoardingV2UserInfo_nextProgress)
    lateinit var mProgressNextButton: ProgressBar

    @BindView(R.id.pb_onBoardingV2UserInfo_userImageProgress)
    lateinit var mProgressUserImage: ProgressBar

    @BindView(R.id.scrollview_onBoardingV2UserInfo_parent)
    lateinit var mScrollView: ScrollView

    @BindView(R.id.card_onBoardingV2UserInfo_userAcceptanceParent)
    lateinit var mCardUserAcceptanceParent: CardView

    @BindView(R.id.cb_onBoardingV2UserInfo_userAcceptance)
    lateinit var mCbUserAcceptance: AppCompatCheckBox

    @BindView(R.id.tv_onBoardingV2UserInfo_userAcceptanceMessage)
    lateinit var mTvUserAcceptanceMessage: AppCompatTextView

    @BindString(R.string.onBoarding_image_upload_failed)
    lateinit var mStringImageUploadFail: String

    @BindString(R.string.onBoaring_fname_lName_error)
    lateinit var mStringNameError: String

    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String

    @BindString(R.string.camera_permission_denied)
    lateinit var mCameraPermissionDeniedMsg: String

    @BindString(R.string.external_storage_permission_denied)
    lateinit var mExternalStoragePermissionDeniedMsg: String

    @BindString(R.string.grant)
    lateinit var mGrant: String

    @BindString(R.string.cancel)
    lateinit var mCancelMsg: String

    @BindString(R.string.password_condition_hint)
    lateinit var mPasswordConditionsStr: String

    @BindString(R.string.one_number)
    lateinit var mStrOneNumber: String

    @BindString(R.string.one_symbol)
    lateinit var mStrOneSymbol: String

    @BindString(R.string.one_uper_case_letter)
    lateinit var mStrOneUpperCaseLetter: String

    @BindString(R.string.at_least_8_characters)
    lateinit var mStrAtLeastEightCharacters: String

    @BindString(R.string.onBoarding_screen_sequence)
    lateinit var mStringScreenSequence: String

    @BindString(R.string.next_button_text)
    lateinit var mStringNext: String

    @BindString(R.string.something_went_wrong)
    lateinit var mStringSomethingWentWong: String

    @BindDrawable(R.drawable.ic_password_eye_hide)
    lateinit var mDrawableEyeClosed: Drawable

    @BindDrawable(R.drawable.ic_password_eye_open)
    lateinit var mDrawableEyeOpen: Drawable

    @BindDrawable(R.drawable.default_theme_btn_style)
    lateinit var mDrawableButtonBackground: Drawable

    @BindDrawable(R.drawable.ic_default_user)
    lateinit var mDrawableDefaultUser: Drawable

    @BindColor(R.color.themeDefaultPrimaryColor)
    @JvmField
    var mThemeDefaultPrimaryColor: Int = 0

    @BindColor(R.color.white)
    @JvmField
    var mColorWhite: Int = 0

    @BindColor(R.color.red)
    @JvmField
    var mColorErrorState: Int = 0

    @BindColor(R.color.color_divider_v2)
    @JvmField
    var mColorNormalState: Int = 0

    @BindColor(R.color.border_color)
    @JvmField
    var mBoarderColor: Int = 0
    /**
     * Built once from mPasswordConditionsStr in setupViews and restyled in place on each password
     * edit, so the span offsets always refer to that string.
     */
    private var passwordSpannable: SpannableString? = null
    /**
     * Each validity flag starts false, so Next stays disabled until the handlers or showUserInfo
     * set them.
     */
    private var firstNameValid: Boolean = false
    private var lastNameValid: Boolean = false
    /**
     * Set to true by showUserInfo when no password reset is needed, because the password group is
     * hidden and can't be filled in then.
     */
    private var passwordValid: Boolean = false
    /**
     * Read by updateNextButtonState and submitProfile; it stays false until setupUserAcceptance
     * has run.
     */
    private var userAcceptanceRequired: Boolean = false
    private var passwordVisible: Boolean = false

    private var passwordResetRequired = false
    /**
     * Non-null only while a picked image has not been uploaded yet; onNextClicked checks it to
     * decide between upload and submit.
     */
    private var selectedImageUri: Uri? = null
    /**
     * Set only by onVideoUploaded from the upload response location and sent with the profile.
     */
    private var pictureUrl: String? = null
    /**
     * Filled only by updateTopicsFromUser; if that never runs, both topic lists are sent as null.
     */
    private var learningTopics: List<Topic>? = null
    private var expertTopics: List<Topic>? = null
    /**
     * Organization primary colour parsed in onCreate; resolveThemeColor picks between it and the
     * default colour for the Next button.
     */
    private var themeColor: Int = 0

    companion object {
        fun newInstance(): OnBoardingSetUserInfoV2Fragment {
            return OnBoardingSetUserInfoV2Fragment()
        }
    }

    /**
     * When no OnBoardingV2Component is found, nothing is injected and the presenter is left unset.
     */
    private fun injectDependencies() {
        getComponent(OnBoardingV2Component::class.java)?.let {
            it.injectSetUserInfoV2Fragment(this)
            mPresenter.setView(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both casts assume the activity implements the listener interface; any other host throws
        // a ClassCastException here.
        mContext = activity as Context
        listener = mContext as OnBoardingSetUserInfoV2FragmentListener
        user = listener!!.getUser()
        organization = listener!!.getOrganization()
        // A missing user or organization id falls back to 0 for both the organization id and the
        // colour lookup.
        setOrganizationId(user?.organizationId ?: 0)
        // Color.parseColor throws IllegalArgumentException when the stored preference is not a
        // parsable colour string.
        themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(mContext, organization?.id ?: 0))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var view: View? = null
        view = inflater.inflate(R.layout.fragment_on_boarding_set_user_info_v2, container, false)
        // Binds every @BindView, @BindString, @BindDrawable and @BindColor field and the annotated
        // handlers; the unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view!!)
        SystemUtil.setupHideKeyboardOnTouch(view, activity)

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection must come first because fetchInitialData calls the presenter, which is a
        // lateinit property that throws if read before it is set.
        injectDependencies()
        setupViews()
        fetchInitialData()
        updateProfileImageVisibility()
        setupUserAcceptance()
    }

    /**
     * The edit icon is hidden only when the organization has configs and the
     * customer_hosted_profile_image config is true; with no configs the icon stays visible.
     */
    private fun updateProfileImageVisibility() {
        val configs = organization?.configs
        val isHostedProfileImage = configs != null &&
            PresentationUtility.isConfigTrue(configs, "customer_hosted_profile_image")
        mIvUserImageEdit.visibility = if (isHostedProfileImage) View.GONE else View.VISIBLE
    }

    /**
     * This Method will do the initial setup of the screen.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupViews() {
        // Starts with no coloured spans; onTextChangedPassword adds the highlight spans later.
        passwordSpannable = SpannableString(mPasswordConditionsStr)
        mTvPasswordValidation.setText(passwordSpannable)
        updateNextButtonState()
        // Any touch on the outer scroll view lets it intercept touches again; returning false
        // leaves normal scrolling untouched.
        mScrollView.setOnTouchListener { view, motionEvent -> onAcceptanceTouchUp() }
        // Any touch on the acceptance message stops the parent from intercepting, so the message
        // can scroll inside the ScrollView; returning false keeps link clicks and scrolling
        // working.
        mTvUserAcceptanceMessage.setOnTouchListener { view, event -> return@setOnTouchListener onAcceptanceTouchDown() }

        organization?.apply {
            val onBoardingOptions = organization?.onBoardingOptions
            if (onBoardingOptions != null) {
                // The profileSetup step and the total from countOnboardingSteps fill the format
                // string; with a step of 2 and a total of 4, those two numbers go into its
                // placeholders. Without onboarding options the text is left as it is.
                mTvScreenSequence.text = String.format(mStringScreenSequence,
                    onBoardingOptions.profileSetup,
                    PresentationUtility.countOnboardingSteps(organization))
            }
        }
        // resolveThemeColor chooses between the organization colour and the default colours for
        // the button fill and its border.
        CompatUtils.applyButtonTheme(this.mContext, mBtnNext,
            CompatUtils.resolveThemeColor(themeColor, mThemeDefaultPrimaryColor),
            CompatUtils.resolveThemeColor(themeColor, mBoarderColor))
        mBtnNext.setTextColor(mContext?.let { ContextCompat.getColorStateList(it, R.color.topics_chip_text_color) })

    }


    /**
     * This method will setup the tac on onboarding setup user info screen
     */
    private fun setupUserAcceptance() {
        val organization = organization
        // The card is shown only when the organization config enables the sign-up acceptance
        // prompt; with a null organization the result depends on OrganizationUtil.
        userAcceptanceRequired = OrganizationUtil.isEnabledFromOrgConfig(Organization.ORG_CONFIG_USER_ACCEPTANCE_PROMPT_FOR_SIGN_UP_ONBOARDING, organization)
        if (userAcceptanceRequired) {
            mCardUserAcceptanceParent.visibility = View.VISIBLE
            var isTerms = false
            val configs = organization?.configs
            if (configs != null) {
                for (orgConfig in configs) {
                    // The first config whose name matches the prompt-message key, ignoring case,
                    // is rendered as markdown with clickable links, and the loop then stops.
                    if (null != orgConfig && Organization.ORG_CONFIG_USER_ACCEPTANCE_PROMPT_MESSAGE.equals(orgConfig.name, ignoreCase = true)) {
                        isTerms = true
                        MarkDownToHtmlUtil.renderWithLinkClicks(mContext, mTvUserAcceptanceMessage, orgConfig.value, null,
                            organization?.id ?: 0)
                        break
                    }
                }
            }
            // Without a message config, the text view only gets a scrolling movement method and no
            // rendered text.
            if (!isTerms) {
                mTvUserAcceptanceMessage.movementMethod = ScrollingMovementMethod()
            }
        } else {
            mCardUserAcceptanceParent.visibility = View.GONE
        }
    }

    /**
     * Clears the request made in onAcceptanceTouchDown so the ScrollView can scroll the page
     * again.
     */
    private fun onAcceptanceTouchUp(): Boolean {
        mTvUserAcceptanceMessage.parent.requestDisallowInterceptTouchEvent(false)
        return false
    }

    private fun onAcceptanceTouchDown(): Boolean {
        mTvUserAcceptanceMessage.parent.requestDisallowInterceptTouchEvent(true)
        return false
    }

    override fun populateInitialData(onBoardingInitialData: OnBoardingInitialData?) {
        showUserInfo(onBoardingInitialData)
    }

    private fun showUserInfo(onBoardingInitialData: OnBoardingInitialData?) {
        try {
            if (onBoardingInitialData != null) {
                if (onBoardingInitialData.onBoardingCompleted) {
                    listener?.onBoardingCompleted()
                } else {
                    var user: User? = onBoardingInitialData.user
                    if (user != null) {
                        passwordResetRequired = user.passwordResetRequired
                        // The password group is shown only when a reset is required; passwordValid
                        // is then false until the typed password meets all four rules.
                        mGroupPassword.visibility = if (passwordResetRequired) View.VISIBLE else View.GONE
                        passwordValid = !passwordResetRequired
                        // The avatar URL comes from the server user, while the user object from
                        // the host is passed along with it.
                        ImageUtil.getInstance().loadImage(mContext, ImageUtil.getUserAvatarUrl(user), mIvUserImage, true, this.user)
                        mEtvFirstName.setText(user.firstName)
                        mEtvLastName.setText(user.lastName)

                        // Both names present: lock them unless the password must be reset
                        if (PresentationUtility.isNonBlank(user.firstName) && PresentationUtility.isNonBlank(user.lastName)) {
                            if (!passwordResetRequired) {
                                mEtvFirstName.isEnabled = false
                                mEtvLastName.isEnabled = false
                            }
                        } else {
                            // When either name is blank, both fields stay editable so the user can
                            // complete them.
                            mEtvFirstName.isFocusable = true
                            mEtvFirstName.isEnabled = true
                            mEtvLastName.isEnabled = true
                        }
                    }
                }
            }
        } catch (e: Exception) {

            // Any exception while filling the form is swallowed; it is logged only once settings
            // have loaded.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception Caught setUserInfo  ==>> " + e.message)
            }
        }

    }

    private fun fetchInitialData() {
        mPresenter.start()
    }

    @OnClick(R.id.btn_onBoardingV2UserInfo_next)
    fun onNextClicked() {
        // With a picked image still pending (its upload not yet confirmed), Next requests the
        // upload again instead of saving; onVideoUploaded clears the URI, so a later click
        // submits.
        val path = selectedImageUri?.path
        if (path != null) {
            mPresenter.requestS3Configuration(path)
        } else {
            submitProfile()
        }
    }

    @OnClick(R.id.iv_onBoardingV2UserInfo_passwordToggle)
    fun onPasswordToggleClick() {
        // passwordVisible tracks the current state: when the text is visible it is masked again,
        // otherwise it is shown as plain text; the flag is flipped afterwards.
        if (passwordVisible) {
            mIvPasswordToggle.setImageDrawable(mDrawableEyeClosed)
            mEtvPassword.invalidate()
            mEtvPassword.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
            // The typeface is reset after setting the password input type, since that input type
            // can change the field's font.
            mEtvPassword.setTypeface(Typeface.DEFAULT)
        } else {
            mIvPasswordToggle.setImageDrawable(mDrawableEyeOpen)
            mEtvPassword.invalidate()
            mEtvPassword.inputType = InputType.TYPE_CLASS_TEXT
        }
        passwordVisible = !passwordVisible
    }

    @OnCheckedChanged(R.id.cb_onBoardingV2UserInfo_userAcceptance)
    fun onCheckChangedUserAcceptance() {
        updateNextButtonState()
    }

    private fun submitProfile() {
        // Nothing is sent when the organization has no onboarding options.
        var onBoardingOptions = organization?.onBoardingOptions
        if (onBoardingOptions != null) {
            val parameters = UpdateProfileParameters()
            // The edited names are also written into the host's user object, so later screens see
            // them.
            user?.firstName = mEtvFirstName.text.toString()
            user?.lastName = mEtvLastName.text.toString()

            parameters.firstName = mEtvFirstName.text.toString()
            parameters.lastName = mEtvLastName.text.toString()

            // The field's text is encrypted and sent even when the password group is hidden; in
            // that case it is whatever the hidden field contains.
            parameters.password = CryptoUtility.encrypt(mEtvPassword.text.toString())

            val profileAttributes = ProfileAttributes()
            parameters.profileAttributes = profileAttributes

            if (userAcceptanceRequired) {
                // tacAccepted is set only when acceptance is required; the Next button can only be
                // enabled then if the box is checked.
                profileAttributes.tacAccepted = EdPresentationConstant.TRUE_STRING
            }
            profileAttributes.learningTopics = learningTopics
            profileAttributes.expertTopics = expertTopics

            parameters.pictureUrl = pictureUrl
            // clearAvatar is true only when a picture was uploaded. pictureUrl is null unless an
            // upload succeeded on this screen.
            parameters.clearAvatar = pictureUrl != null
            // The step sent with the update is the profileSetup value from the organization's
            // onboarding options.
            parameters.step = onBoardingOptions.profileSetup
            // The request goes out only while a listener is attached, using the listener's user
            // and organization ids.
            listener?.let {
                mPresenter.updateUserInfo(parameters, it.getUserId(), it.getOrganizationId())
            }

        }
    }

    /**
     * Tints the field's background drawable with the error colour using SRC_IN, so the drawable
     * keeps its shape but takes the new colour; clearFieldError undoes this with the normal
     * divider colour.
     */
    private fun showFieldError(edTv: AppCompatEditText) {
        val drawable = edTv.background
        drawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            mColorErrorState, BlendModeCompat.SRC_IN)
    }

    private fun clearFieldError(edTv: AppCompatEditText) {
        val drawable = edTv.background
        drawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            mColorNormalState, BlendModeCompat.SRC_IN)
    }

    @OnTextChanged(R.id.etv_onBoardingV2UserInfo_firstName)
    fun onTextChangedFirstName() {
        val firstName = mEtvFirstName.text.toString().trim()
        if (PresentationUtility.isNonBlank(firstName)) {
            // A trimmed name is valid when it has one or more characters and none of them is in
            // the listed symbol set. For example "O'Neil" and "Anne-Marie" pass, but "Bob!" fails
            // because of the exclamation mark.
            firstNameValid = firstName.matches("[^~!@#$%^&*={}|\\[\\]\\:\";<>?]+".toRegex())
            mTvFnameError.text = if (firstNameValid) "" else mStringNameError
            if (firstNameValid) {
                clearFieldError(mEtvFirstName)
            } else {
                showFieldError(mEtvFirstName)
            }
        } else {
            // An empty or blank name is invalid but shows no error message or red tint; it only
            // keeps Next disabled.
            firstNameValid = false
            mTvFnameError.text = ""
            clearFieldError(mEtvFirstName)
        }
        updateNextButtonState()
    }

    @OnTextChanged(R.id.etv_onBoardingV2UserInfo_lastName)
    fun onTextChangedLastName() {
        val lastName = mEtvLastName.text.toString().trim()
        if (PresentationUtility.isNonBlank(lastName)) {
            // Same rule as the first name: symbols from the set make it invalid and show the
            // shared name error.
            lastNameValid = lastName.matches("[^~!@#$%^&*={}|\\[\\]\\:\";<>?]+".toRegex())
            mTvLnameError.text = if (lastNameValid) "" else mStringNameError
            if (lastNameValid) {
                clearFieldError(mEtvLastName)
            } else {
                showFieldError(mEtvLastName)
            }
        } else {
            lastNameValid = false
            mTvLnameError.text = ""
            clearFieldError(mEtvLastName)
        }
        updateNextButtonState()
    }

    @OnTextChanged(R.id.etv_onBoardingV2UserInfo_password)
    fun onTextChangedPassword() {
        // Starts as valid and is cleared by each failed rule. The whole hint is first recoloured
        // to the secondary text colour, then each satisfied rule's phrase is highlighted.
        passwordValid = true
        passwordSpannable?.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(mContext!!, R.color.text_secondary_v2)),
            0, mPasswordConditionsStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mEtvPassword.text?.apply {
            // The length check uses the untrimmed text, while the other three checks use the
            // trimmed text; "Abcdef1!" has 8 characters and meets all four rules.
            if (mEtvPassword.text.toString().length >= 8) {
                val indexForlength: Int = mPasswordConditionsStr.indexOf(mStrAtLeastEightCharacters, 0, false)
                // A rule's phrase is highlighted only if it appears in the conditions string,
                // matched case-sensitively; if it is absent, the rule still decides validity but
                // nothing changes colour.
                if (indexForlength > -1) {
                    passwordSpannable?.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(mContext!!, R.color.password_highlight_v2)),
                        indexForlength, indexForlength + mStrAtLeastEightCharacters.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } else {
                passwordValid = false
            }
            // The uppercase, symbol and digit checks each rely on a PresentationUtility index
            // lookup that returns a negative value when nothing is found.
            if (PresentationUtility.indexOfFirstUppercase(mEtvPassword.text.toString().trim()) >= 0) {
                val indexForUpperCase: Int = mPasswordConditionsStr.indexOf(mStrOneUpperCaseLetter, 0, false)
                if (indexForUpperCase > -1) {
                    passwordSpannable?.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(mContext!!, R.color.password_highlight_v2)),
                        indexForUpperCase, indexForUpperCase + mStrOneUpperCaseLetter.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } else {
                passwordValid = false
            }
            if (PresentationUtility.indexOfSpecialChar(mEtvPassword.text.toString().trim()) >= 0) {
                val indexForSymbol: Int = mPasswordConditionsStr.indexOf(mStrOneSymbol, 0, false)
                if (indexForSymbol > -1) {
                    passwordSpannable?.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(mContext!!, R.color.password_highlight_v2)),
                        indexForSymbol, indexForSymbol + mStrOneSymbol.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } else {
                passwordValid = false
            }
            if (PresentationUtility.indexOfFirstDigit(mEtvPassword.text.toString().trim()) >= 0) {
                val indexForNumber: Int = mPasswordConditionsStr.indexOf(mStrOneNumber, 0, false)
                if (indexForNumber > -1) {
                    passwordSpannable?.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(mContext!!, R.color.password_highlight_v2)),
                        indexForNumber, indexForNumber + mStrOneNumber.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } else {
                passwordValid = false
            }
        }
        // The spannable is set again so the text view shows the changed spans.
        mTvPasswordValidation.text = passwordSpannable
        updateNextButtonState()
    }

    private fun updateNextButtonState() {
        // Next is enabled only if both names and the password are valid and, when acceptance is
        // required, the box is checked. For example, valid names and password with an unchecked
        // required box leave it disabled.
        val isNowValid = (firstNameValid
                && lastNameValid
                && passwordValid
                && (!userAcceptanceRequired || (userAcceptanceRequired && mCbUserAcceptance.isChecked)))
        mBtnNext.setTextColor(mContext?.let { ContextCompat.getColorStateList(it, R.color.topics_chip_text_color) })
        mBtnNext.isEnabled = isNowValid
    }

    /**
     * Puts the button into its busy state: disabled, with its label cleared and the spinner shown;
     * dismissDialog restores the label and enables it.
     */
    override fun hideLoading() {
        mBtnNext.isEnabled = false
        mBtnNext.text = ""
        mProgressNextButton.visibility = View.VISIBLE
    }

    override fun dismissDialog() {
        mBtnNext.isEnabled = true
        mBtnNext.text = mStringNext
        mProgressNextButton.visibility = View.GONE
    }

    /**
     * Marks the avatar as uploading: dimmed to 25% opacity, with the spinner shown and the edit
     * icon disabled until showUploadResult runs.
     */
    override fun showVideoRecorder() {
        mIvUserImage.alpha = 0.25f
        mProgressUserImage.visibility = View.VISIBLE
        mIvUserImageEdit.isEnabled = false
    }

    /**
     * Handles a failed upload: shows the failure message, drops the pending image so Next submits
     * without it, and resets the avatar to the default.
     */
    override fun showUploadProgress() {
        showErrorMessage(mStringImageUploadFail)
        selectedImageUri = null
        showUploadResult(false)
    }

    /**
     * Always restores the avatar's opacity and the edit icon; the default picture replaces the
     * chosen image only on failure.
     */
    override fun showUploadResult(isUploadSuccess: Boolean) {
        mIvUserImage.alpha = 1f
        mProgressUserImage.visibility = View.GONE
        mIvUserImageEdit.isEnabled = true
        if (!isUploadSuccess) {
            mIvUserImage.setImageDrawable(mDrawableDefaultUser)
        }
    }

    /**
     * Reports the saved profile to the host and restores the Next button.
     */
    override fun showVideoPicker() {
        listener?.onUserInfoSaved()
        dismissDialog()
    }

    /**
     * Shows the generic error and restores the Next button so the user can try again.
     */
    override fun showSkipOption() {
        showErrorMessage(mStringSomethingWentWong)
        dismissDialog()
    }

    /**
     * Only shows the generic error; the button state is left unchanged.
     */
    override fun enableSubmit() {
        showErrorMessage(mStringSomethingWentWong)
    }

    private fun requestCameraPermission() {
        // The activity's permission result handling must use the same request codes.
        SystemUtil.requestPermission(mContext, activity, Manifest.permission.CAMERA,
            SystemUtil.CAMERA_PERMISSION_REQUEST_CODE, mPermissionDeniedMessage,
            mCameraPermissionDeniedMsg, mGrant, mCancelMsg, user?.organizationId ?: 0)
    }

    /**
     * Uses the same request-and-explain flow as the camera request, with the storage request code
     * and message.
     */
    private fun requestStoragePermission() {
        SystemUtil.requestPermission(mContext, activity, Manifest.permission.READ_EXTERNAL_STORAGE,
            SystemUtil.STORAGE_PERMISSION_REQUEST_CODE, mPermissionDeniedMessage,
            mExternalStoragePermissionDeniedMsg, mGrant, mCancelMsg, user?.organizationId ?: 0)
    }

    @OnClick(R.id.iv_onBoardingV2UserInfo_userImageEdit)
    fun onClickImageEdit() {
        checkPermissionsAndPickImage()
    }

    /**
     * Checks one permission per call, camera first and then storage. A call that asks for a
     * permission does not open the picker, so the picker opens on a later call once both are
     * granted. Below API 23, permissions are granted at install time and the picker opens at once.
     */
    fun checkPermissionsAndPickImage() {
        // Check SDK version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Camera Permission
            if (ContextCompat.checkSelfPermission(mContext!!,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission()
            } else if (ContextCompat.checkSelfPermission(mContext!!,
                    Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission()
            } else {
                // Both permissions are granted, open the image picker
                listener?.openImagePicker(mIvUserImage)
            }
        } else {
            // Pre-M: no runtime permission check, open the image picker
            listener?.openImagePicker(mIvUserImage)
        }
    }

    /**
     * On success the response location becomes pictureUrl and the pending URI is cleared. A null
     * response keeps the URI, so the next click on Next retries the upload.
     */
    override fun onVideoUploaded(uploadVideoToS3BucketResponse: UploadVideoToS3BucketResponse?) {
        uploadVideoToS3BucketResponse?.let {
            pictureUrl = it.location
            selectedImageUri = null
            showUploadResult(true)
        } ?: run {
            showUploadResult(false)
        }
    }

    /**
     * Ignores a null URI or a URI without a path. Otherwise it shows the image and starts the
     * upload at once, before Next is pressed.
     */
    fun handleSelectedImage(selectedImageUri: Uri?) {
        try {
            if (selectedImageUri != null && selectedImageUri.path != null) {
                this.selectedImageUri = selectedImageUri
                ImageUtil.getInstance().loadUriImage(mContext, selectedImageUri, mIvUserImage, true)
                selectedImageUri.path?.let { mPresenter.requestS3Configuration(it) }
            }
        } catch (e: OutOfMemoryError) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught ==>> " + e.message)
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the presenter's work before the views are unbound, so its callbacks don't reach
        // unbound views.
        mPresenter.unsubscribe()
        unbinder?.unbind()
    }

    /**
     * A null event or profile leaves the stored topic lists unchanged.
     */
    fun updateTopicsFromUser(event: User?) {
        event?.profile?.let {
            this.learningTopics = it.learningTopics
            this.expertTopics = it.expertTopics
        }
    }

    /**
     * The hosting activity must implement this interface: onCreate reads the user and
     * organization, submitProfile reads the ids, and the other calls report completion, a saved
     * profile or a request to pick an image into the given view.
     */
    interface OnBoardingSetUserInfoV2FragmentListener {
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getOrganizationId(): Int
        fun getUserId(): Int
        fun onUserInfoSaved()
        fun onBoardingCompleted()
        fun openImagePicker(imageView: AppCompatImageView?)

    }
}
