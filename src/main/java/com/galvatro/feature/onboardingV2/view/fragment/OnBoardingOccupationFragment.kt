/*
 * Collects the user's occupation category, a specific occupation and, depending on the category,
 * either a student IT-education flag or an unemployment status, then sends them through the
 * injected presenter. In onboarding mode (source equals "from_onboarding", ignoring case) it shows
 * a step header, loads the occupation list and posts UpdateProfileParameters. Otherwise it loads
 * the existing details, prefills them in bindProfileInformation (which then loads the list) and
 * posts PostProfileAdditionalInformation. All three pickers share one bottom-sheet listener, and
 * the mode flags set before each sheet opens decide which selection that listener updates. The
 * selection fields drive updateNextButtonState, and the presenter callbacks swap Next between its
 * label and a progress spinner.
 */
package com.galvatro.feature.onboardingV2.view.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.constant.EdPresentationConstant
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.OccupationCollection
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostProfileAdditionalInformation
import com.galvatro.domain.model.ProfileAdditionalInformation
import com.galvatro.domain.model.ProfileAttributes
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.onboardingV2.di.components.OnBoardingV2Component
import com.galvatro.feature.onboardingV2.presenter.OnBoardingOccupationPresenter
import com.galvatro.feature.onboardingV2.view.viewgroup.OnBoardingOccupationView
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject
import timber.log.Timber

/**
 * A fragment class for updating the additional information of the user.
 *
 */
class OnBoardingOccupationFragment : LoadDataFragment(), OnBoardingOccupationView {

    companion object {

        /**
         * Takes no arguments; all inputs come from the host activity through
         * OnBoardingOccupationListener in onCreate.
         */
        fun newInstance() =
            OnBoardingOccupationFragment()
    }

    /**
     * Host contract. onCreate reads from it only when the activity implements it; otherwise user,
     * organization, session manager and source stay null, and fromOnboarding is false.
     */
    interface OnBoardingOccupationListener {
        fun onNextStep()
        fun getSource(): String?
        fun getOrganization(): Organization?
        fun getUser(): User?
        fun getSessionManager(): SessionManagerService?
        fun onUserUpdated(user: User?)
        fun closeActivity()
    }

    /**
     * Holds the activity captured in onCreate; it is passed to the connectivity check and to every
     * bottom sheet.
     */
    private var context: Context? = null

    private var unbinder: Unbinder? = null

    /**
     * Injected in initViews rather than onCreate, so it is uninitialized until onActivityCreated;
     * hasPresenter guards each use.
     */
    @Inject
    lateinit var mPresenter: OnBoardingOccupationPresenter


    //region Bind Anchors for Navigation Bar
    @BindView(R.id.btn_occupationDetails_next)
    lateinit var mBtnNext: AppCompatButton

    @BindView(R.id.tv_occupationDetails_screenSequence)
    lateinit var mTvScreenSequence: AppCompatTextView

    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableButtonBackground: Drawable

    @BindDrawable(R.drawable.button_deactive_state_rounded_corner)
    lateinit var mDrawableDeavtiveButtonBackground: Drawable

    @BindColor(R.color.text_color_v2)
    @JvmField
    var mColorActiveColor = 0

    @BindColor(R.color.onBoarding_inactive_background_v2)
    @JvmField
    var mColorInActiveColor = 0

    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mColorTextSecondary = 0

    @BindColor(R.color.white)
    @JvmField
    var mColorWhite = 0
    //endregion


    // region Occupation Section views
    @BindView(R.id.et_occupationDetails_occupation)
    lateinit var mEtOccupation: TextInputEditText

    @BindView(R.id.et_occupationDetails_occupationCategory)
    lateinit var mEtOccupationCategory: TextInputEditText

    @BindView(R.id.til_occupationDetails_occupation)
    lateinit var mTilOccupation: TextInputLayout

    @BindView(R.id.til_occupationDetails_occupationCategory)
    lateinit var mTilOccupationCategory: TextInputLayout

    @BindView(R.id.et_occupationDetails_unemployedOptions)
    lateinit var mEtUnemployedOptions: TextInputEditText

    @BindView(R.id.til_occupationDetails_unemployedOptions)
    lateinit var mTilUnemployedOptions: TextInputLayout

    @BindView(R.id.checkBox_otherDetails_educationInIT)
    lateinit var mCbEducationInIT: CheckBox

    @BindView(R.id.pb_occupationDetails_nextProgress)
    lateinit var mProgressNextButton: ProgressBar

    @BindString(R.string.onBoarding_other_details_current_employment)
    lateinit var mStringCurrentEmployment: String

    @BindString(R.string.onBoarding_other_details_select)
    lateinit var mStringSelect: String

    @BindString(R.string.onBoarding_other_details_education_details)
    lateinit var mStringEducationDetails: String
    // endregion

    //region Occupation Section Fields

    private var listener: OnBoardingOccupationListener? = null
    private var organization: Organization? = null
    private var user: User? = null
    private var sessionManager: SessionManagerService? = null
    private var source: String? = null
    /**
     * Selects between the onboarding flow and the update flow in onActivityCreated, onClickNext
     * and dismissDialog.
     */
    private var fromOnboarding: Boolean = false


    /**
     * occupationMap is keyed by category, and each value is an ordered list of occupations;
     * onItemSelected relies on positions in that list matching positions in occupationNames.
     */
    private var occupationCollection: OccupationCollection? = null

    /**
     * Filled from the map keys by loadOccupationCategories and shown by onClickOccupation.
     */
    private var occupationCategories: MutableList<String>? = null


    /**
     * Names of the occupations under selectedCategory, rebuilt by updateCategoryOptions and shown
     * by onClickOccupationCategory.
     */
    private var occupationNames: MutableList<String>? = null

    private var selectedCategory: String? = null

    private var selectedOccupationName: String? = null

    /**
     * -1 means no occupation is chosen. Next is enabled, and onClickNext proceeds, only when this
     * is greater than 0.
     */
    private var selectedOccupationId: Int = -1
    /**
     * Set only by bindProfileInformation. It is sent back as billingAddress in the update flow and
     * supplies the mobile number for tracking.
     */
    private var profileInfo: ProfileAdditionalInformation? = null

    private var selectedUnemployedOption: String? = null
    /**
     * Together with isOccupationMode, this routes a picker result. If isOccupationMode is true,
     * the result is a category; otherwise, if this is true, it is an unemployment status; if both
     * are false, it is a specific occupation.
     */
    private var isUnemployedMode: Boolean = false

    private var bottomSheetDialog: AdditionalInfoBottomSheetDialog? = null


    private var isOccupationMode = true

    @BindString(R.string.next_button_text)
    lateinit var mStringNext: String

    @BindString(R.string.something_went_wrong_error_message)
    lateinit var mStringSomethingWenWrong: String

    @BindString(R.string.something_went_wrong)
    lateinit var mStringSomethingWentWrong: String

    @BindString(R.string.profile_update)
    lateinit var mStringUpdate: String

    @BindString(R.string.onBoarding_screen_sequence)
    lateinit var mStringScreenSequence: String

    @BindString(R.string.select_text)
    lateinit var mStringSelectNoAstrix: String

    @BindString(R.string.onBoarding_other_details_past_employment)
    lateinit var mStringPastEmployment: String

    @BindString(R.string.onBoarding_other_details_select_most_appropriate)
    lateinit var mStringMostAppropriate: String
    //endregion

    // region Occupation Fragment Lifecycle Events
    override fun onCreate(instance: Bundle?) {
        super.onCreate(instance)

        context = activity

        // The cast only happens when the activity implements the listener, so a host that does not
        // implement it leaves every listener-derived field null.
        if (context is OnBoardingOccupationListener) {
            listener = context as OnBoardingOccupationListener
        }
        if (listener != null) {
            source = listener!!.getSource()
            user = listener!!.getUser()
            sessionManager = listener!!.getSessionManager()
            organization = listener!!.getOrganization()
        }
        // Uses equals with ignoreCase set to true, so a null source gives false and the fragment
        // runs in update mode.
        fromOnboarding =
            "from_onboarding".equals(
                source,
                true
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.fragment_on_boarding_occupation_details, container, false)
        // The Unbinder is kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must run before either mode starts, because it injects the presenter and creates the
        // lists that loaded occupations are added to.
        initViews()

        if (fromOnboarding) {
            showSequenceHeader()
        } else {
            setupUpdateMode()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // Requests are cancelled before unbinding, so presenter callbacks cannot reach
            // released views. Any throwable is swallowed and is logged only once settings have
            // loaded.
            mPresenter.cancelRequests()
            unbinder?.unbind()
        } catch (throwable: Throwable) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in onDestroyView ==>> " + throwable.message)
        }
    }

    //endregion

    // region Occupation Fragment general

    private fun initViews() {
        getComponent(OnBoardingV2Component::class.java).injectOccupationFragment(this)
        if (hasPresenter()) {
            mPresenter.setView(this)
        }
        occupationCategories = ArrayList()
        occupationNames = ArrayList()
        // Both optional sections start hidden and are shown only when the picked category matches
        // the student or unemployed constants.
        mCbEducationInIT.visibility = View.GONE
        mTilUnemployedOptions.visibility = View.GONE
        // With nothing selected, selectedOccupationId is -1, so this call renders Next disabled.
        updateNextButtonState()
    }

    private fun showSequenceHeader() {
        // The format receives the organization's occupation step and the total step count. For
        // example, an addOccupation of 2 and a count of 4 pass 2 and 4 to the string resource; a
        // missing step becomes 0.
        val totalSteps = PresentationUtility.countOnboardingSteps(organization)
        mTvScreenSequence.visibility = View.VISIBLE
        val step = organization?.onBoardingOptions?.addOccupation ?: 0
        val sequenceText = String.format(mStringScreenSequence, step, totalSteps)
        mTvScreenSequence.text = sequenceText
        mBtnNext.text = mStringNext
        if (hasPresenter()) {
            mPresenter.loadOccupations()
        }
    }

    private fun setupUpdateMode() {
        mBtnNext.text = mStringUpdate
        if (hasPresenter()) {
            // In the update flow the details load first. Then populateOccupation calls
            // bindProfileInformation, which calls loadOccupations, so the list arrives after the
            // prefill.
            mPresenter.loadOccupationDetails()
        }
    }

    @OnClick(R.id.btn_occupationDetails_next)
    fun onClickNext() {
        // Does nothing when offline or when no occupation is chosen; Next is normally disabled in
        // the second case.
        if (SystemUtil.hasInternetConnection(context) && selectedOccupationId > 0) {
            if (fromOnboarding) {
                val updateProfileParameters = UpdateProfileParameters()
                // The step falls back to 3 here, whereas the header falls back to 0.
                updateProfileParameters.step = organization?.onBoardingOptions?.addOccupation ?: 3
                val profileAttributes = ProfileAttributes()
                updateProfileParameters.profileAttributes = profileAttributes

                // Encodes domain as follows: the with-offer status gives COUNT_TWO_STATIC, and the
                // without-offer status gives COUNT_THREE_STATIC. With no status, the IT checkbox
                // gives 1 or 0. A status matching neither constant leaves domain unset.
                if (isNotEmptyString(selectedUnemployedOption)) {
                    when {
                        EdPresentationConstant.UNEMPLOYED_WITH_OFFER_STATUS.equals(selectedUnemployedOption, true) -> {
                            profileAttributes.domain = EdPresentationConstant.COUNT_TWO_STATIC
                        }

                        EdPresentationConstant.UNEMPLOYED_WITHOUT_OFFER_STATUS.equals(selectedUnemployedOption, true) -> {
                            profileAttributes.domain = EdPresentationConstant.COUNT_THREE_STATIC
                        }
                    }
                } else profileAttributes.domain = if (mCbEducationInIT.isChecked) 1 else 0

                profileAttributes.occupationId = selectedOccupationId
                // With a null user nothing is sent, although the tracking block below still runs.
                if (user != null && hasPresenter()) {
                    mPresenter.updateUserInfo(
                        updateProfileParameters,
                        user!!.id,
                        user!!.organizationId
                    )
                }
            } else {
                val profileAdditionalInformation = PostProfileAdditionalInformation()
                val profileAttributes = ProfileAttributes()
                profileAdditionalInformation.profileAttributes = profileAttributes
                // Sends the loaded profile information back unchanged alongside the new
                // attributes; it is null if the details never loaded.
                profileAdditionalInformation.billingAddress = profileInfo
                profileAttributes.occupationId = selectedOccupationId
                if (isNotEmptyString(selectedUnemployedOption)) {
                    when {
                        EdPresentationConstant.UNEMPLOYED_WITH_OFFER_STATUS.equals(selectedUnemployedOption, true) -> {
                            profileAttributes.domain = EdPresentationConstant.COUNT_TWO_STATIC
                        }

                        EdPresentationConstant.UNEMPLOYED_WITHOUT_OFFER_STATUS.equals(selectedUnemployedOption, true) -> {
                            profileAttributes.domain = EdPresentationConstant.COUNT_THREE_STATIC
                        }
                    }
                } else profileAttributes.domain = if (mCbEducationInIT.isChecked) 1 else 0

                if (hasPresenter()) {
                    mPresenter.saveAdditionalInfo(profileAdditionalInformation)
                }
            }
            // The outer if has the inner if as its body. Tracking happens right after the request
            // starts, not after it succeeds, and only for hosts that pass isDomainKindAtoD and
            // when both category and occupation name are non-empty.
            if (PresentationUtility.isDomainKindAtoD(user?.organizationHostName))
                if (isNotEmptyString(selectedCategory)
                    && isNotEmptyString(selectedOccupationName)
                ) {
                    CleverTapUtil.trackUserOccupation(
                        user,
                        selectedCategory!!,
                        selectedOccupationName!!,
                        mCbEducationInIT.isChecked,
                        profileInfo?.mobileNumber,
                        selectedUnemployedOption
                    )
                }
        }
    }

    /**
     * Lists occupationCategories with selectedCategory preselected; setting isOccupationMode makes
     * the listener treat the pick as a category.
     */
    @OnClick(R.id.et_occupationDetails_occupation, R.id.til_occupationDetails_occupation)
    fun onClickOccupation() {
        isOccupationMode = true
        isUnemployedMode = false
        bottomSheetDialog = AdditionalInfoBottomSheetDialog(
            context,
            occupationCategories,
            mStringSelectNoAstrix,
            selectedCategory,
            bottomSheetListener
        )
        bottomSheetDialog?.show()
    }

    /**
     * Lists occupationNames, the occupations of selectedCategory, with the current occupation
     * preselected. Clearing both flags makes the listener store the pick as the occupation and
     * look up its id.
     */
    @OnClick(R.id.et_occupationDetails_occupationCategory, R.id.til_occupationDetails_occupationCategory)
    fun onClickOccupationCategory() {
        isOccupationMode = false
        isUnemployedMode = false
        bottomSheetDialog = AdditionalInfoBottomSheetDialog(
            context,
            occupationNames,
            mStringSelectNoAstrix,
            selectedOccupationName,
            bottomSheetListener
        )
        bottomSheetDialog?.show()
    }

    @OnClick(
        R.id.et_occupationDetails_unemployedOptions,
        R.id.til_occupationDetails_unemployedOptions
    )
    /**
     * Offers only the two fixed unemployment statuses; the pick is stored as
     * selectedUnemployedOption.
     */
    fun onClickUnemployedOptions() {
        isUnemployedMode = true
        isOccupationMode = false
        val statuses = arrayListOf(
            EdPresentationConstant.UNEMPLOYED_WITH_OFFER_STATUS,
            EdPresentationConstant.UNEMPLOYED_WITHOUT_OFFER_STATUS
        )
        bottomSheetDialog = AdditionalInfoBottomSheetDialog(
            context,
            statuses,
            mStringSelectNoAstrix,
            selectedUnemployedOption,
            bottomSheetListener
        )
        bottomSheetDialog?.show()
    }

    /**
     * One instance serves all three pickers and reads the mode flags only when an item is
     * selected, so the flags must be set before the sheet is shown.
     */
    private val bottomSheetListener =
        object : AdditionalInfoBottomSheetDialog.AdditionalInfoBottomSheetDialogListener {
            override fun onItemSelected(
                selectedPosition: Int,
                selectedOccupation: String
            ) {
                // A new category resets every dependent choice: status, occupation name, id and
                // occupation text. For example, switching from the student category to another
                // hides and unchecks the IT checkbox, so onClickNext then sends domain 0.
                if (isOccupationMode) {
                    selectedCategory = selectedOccupation
                    mEtOccupation.setText(selectedCategory)
                    if (selectedCategory.equals(
                            EdPresentationConstant.STUDENT_ROLE,
                            true
                        )
                    ) {
                        mCbEducationInIT.visibility = View.VISIBLE
                    } else {
                        mCbEducationInIT.visibility = View.GONE
                        mCbEducationInIT.isChecked = false
                    }
                    if (selectedCategory.equals(
                            EdPresentationConstant.UNEMPLOYED_STATUS,
                            true
                        )
                    ) {
                        mTilUnemployedOptions.visibility = View.VISIBLE
                        mEtUnemployedOptions.visibility = View.VISIBLE
                        mEtUnemployedOptions.setText(null)

                    } else {
                        mTilUnemployedOptions.visibility = View.GONE
                        mEtUnemployedOptions.visibility = View.GONE
                        mEtUnemployedOptions.setText(null)
                    }
                    selectedUnemployedOption = null
                    selectedOccupationName = null
                    selectedOccupationId = -1
                    mEtOccupationCategory.setText(null)
                    // Rebuilds occupationNames for the new category before the occupation picker
                    // can be opened again.
                    updateCategoryOptions()
                    updateNextButtonState()
                } else {
                    if (isUnemployedMode) {
                        mEtUnemployedOptions.setText(selectedOccupation)
                        selectedUnemployedOption = selectedOccupation
                    } else {
                        mEtOccupationCategory.setText(selectedOccupation)
                        selectedOccupationName = selectedOccupation
                        // The id is looked up by the same position in the category's list that
                        // occupationNames was built from. If the map or the category is missing,
                        // the id stays -1 and Next stays disabled.
                        selectedOccupationId =
                            occupationCollection?.occupationMap?.get(selectedCategory)
                                ?.get(selectedPosition)?.id ?: -1
                    }
                }
                // Runs for every branch; the category branch has already refreshed the button, so
                // it is refreshed twice there.
                bottomSheetDialog?.dismiss()
                updateNextButtonState()
            }
        }

    /**
     * For the unemployed category (ignoring case), Next needs both a non-empty status and an id
     * above 0. For example, with the unemployed category, id 12 and a null status, the else branch
     * applies and Next is disabled. A null category fails the equals, so the second branch applies
     * whenever the id is above 0.
     */
    private fun updateNextButtonState() {
        when {
            EdPresentationConstant.UNEMPLOYED_STATUS.equals(selectedCategory, true)
                    && isNotEmptyString(selectedUnemployedOption)
                    && selectedOccupationId > 0 -> {
                mBtnNext.background = DrawableUtil.applyThemeTint(
                    mDrawableButtonBackground,
                    mColorActiveColor
                )
                mBtnNext.setTextColor(mColorWhite)
                mBtnNext.isEnabled = true
            }
            !EdPresentationConstant.UNEMPLOYED_STATUS.equals(selectedCategory, true)
                    && selectedOccupationId > 0 -> {
                mBtnNext.background = DrawableUtil.applyThemeTint(
                    mDrawableButtonBackground,
                    mColorActiveColor
                )
                mBtnNext.setTextColor(mColorWhite)
                mBtnNext.isEnabled = true
            }
            else -> {
                mBtnNext.background = mDrawableDeavtiveButtonBackground
                mBtnNext.isEnabled = false
                mBtnNext.setTextColor(mColorTextSecondary)
            }
        }
    }

    /**
     * Appends every key, in the map's iteration order, without clearing first. It then rebuilds
     * the names for any category already selected, which covers the update flow, where the
     * category is prefilled before the list arrives.
     */
    private fun loadOccupationCategories() {
        occupationCollection?.occupationMap?.let { occupationMap ->
            occupationMap.keys.forEach { category ->
                occupationCategories?.add(category)
            }
            updateCategoryOptions()
        }
    }

    /**
     * With a category selected, it shows the occupation field, refills occupationNames from that
     * category's list (each name is asserted non-null) and picks the hint: student, past
     * employment for unemployed, and current employment otherwise. With no category selected, it
     * hides the field.
     */
    private fun updateCategoryOptions() {
        selectedCategory?.let { category ->
            mTilOccupationCategory.visibility = View.VISIBLE
            occupationNames?.clear()
            occupationCollection?.occupationMap?.get(category)
                ?.forEach { occupation -> occupationNames?.add(occupation.name!!) }

            val hint = when {
                category.equals(EdPresentationConstant.STUDENT_ROLE,true) -> mStringEducationDetails
                category.equals(EdPresentationConstant.UNEMPLOYED_STATUS,true) -> mStringPastEmployment
                else -> mStringCurrentEmployment
            }
            mTilOccupationCategory.hint = hint
        } ?: run {
            mTilOccupationCategory.visibility = View.GONE
        }
    }
    //endregion

    // region Method Implementation
    override fun populateOccupation(profileAdditionalInformation: ProfileAdditionalInformation?) {
        bindProfileInformation(profileAdditionalInformation)
    }

    /**
     * A null collection is ignored, so both lists stay empty.
     */
    override fun showOccupations(occupationCollection: OccupationCollection?) {
        if (isNotNull(occupationCollection)) {
            this.occupationCollection = occupationCollection
            loadOccupationCategories()
        }
    }

    /**
     * Restores Next and shows the generic error message.
     */
    override fun showRetryPrompt() {
        dismissDialog()
        showMessage(mStringSomethingWenWrong)
    }

    /**
     * Restores Next and passes the host's current user back to the host's onUserUpdated; nothing
     * is passed when the host returns null.
     */
    override fun hideKeyboard() {
        dismissDialog()
        val currentUser = listener?.getUser()
        if (currentUser != null) listener?.onUserUpdated(currentUser)
    }

    /**
     * Closes the host activity.
     */
    override fun showNextStep() {
        listener?.closeActivity()
    }

    /**
     * Behaves the same as showRetryPrompt.
     */
    override fun showOccupationEmpty() {
        dismissDialog()
        showMessage(mStringSomethingWenWrong)
    }

    /**
     * Restores Next but shows mStringSomethingWentWrong instead.
     */
    override fun enableSubmit() {
        dismissDialog()
        showMessage(mStringSomethingWentWrong)
    }

    /**
     * Shows the message without restoring Next, so any spinner stays visible.
     */
    override fun showSkipOption() {
        showMessage(mStringSomethingWentWrong)
    }

    /**
     * Disables Next and replaces its label with the spinner while a request runs; dismissDialog
     * reverses this.
     */
    override fun hideLoading() {
        mBtnNext.isEnabled = false
        mBtnNext.text = ""
        mProgressNextButton.visibility = View.VISIBLE
    }

    /**
     * Re-enables Next without checking the selection, and restores the label for the current
     * mode.
     */
    override fun dismissDialog() {
        mBtnNext.isEnabled = true
        mBtnNext.text = if (fromOnboarding) mStringNext else mStringUpdate
        // Called by every callback above except showNextStep and showSkipOption.
        mProgressNextButton.visibility = View.GONE
    }

    // endregion


    // region protected/private helpers
    /**
     * Checks whether the [mPresenter] is initialized
     *
     * @return true, if [mPresenter] is initialized
     */
    private fun hasPresenter(): Boolean {
        return ::mPresenter.isInitialized
    }


    /**
     * Does nothing for null input, which also means no occupation list is loaded. Otherwise it
     * copies the category, occupation name and id, then restores the student flag or the
     * unemployment status from domain before refreshing Next.
     */
    private fun bindProfileInformation(profileAdditionalInformation: ProfileAdditionalInformation?) {
        profileAdditionalInformation?.let { profileInfo ->
            this.profileInfo = profileInfo
            mEtOccupation.setText(profileInfo.category)
            mEtOccupationCategory.setText(profileInfo.occupation?.name)
            selectedCategory = profileInfo.category
            selectedOccupationName = profileInfo.occupation?.name
            selectedOccupationId = profileInfo.occupation?.id ?: -1
            // In the update flow occupationCollection is usually still null here, so
            // occupationNames stays empty until loadOccupationCategories runs this again.
            updateCategoryOptions()
            when {
                selectedCategory.equals(
                    EdPresentationConstant.STUDENT_ROLE,
                    true
                ) -> {
                    mCbEducationInIT.visibility = View.VISIBLE
                    // For example, domain 1 checks the box, while 0 or null leaves it unchecked.
                    mCbEducationInIT.isChecked = profileInfo.domain?.let { domainValue -> domainValue > 0 } ?: false
                }
                selectedCategory.equals(
                    EdPresentationConstant.UNEMPLOYED_STATUS,
                    true
                ) -> {
                    mTilUnemployedOptions.visibility = View.VISIBLE
                    mEtUnemployedOptions.visibility = View.VISIBLE
                    profileInfo.domain?.let { domainValue ->
                        when (domainValue) {
                            // COUNT_TWO_STATIC and COUNT_THREE_STATIC reverse the encoding used in
                            // onClickNext.
                            EdPresentationConstant.COUNT_TWO_STATIC -> {
                                mEtUnemployedOptions.setText(EdPresentationConstant.UNEMPLOYED_WITH_OFFER_STATUS)
                                selectedUnemployedOption =
                                    EdPresentationConstant.UNEMPLOYED_WITH_OFFER_STATUS
                            }
                            EdPresentationConstant.COUNT_THREE_STATIC -> {
                                mEtUnemployedOptions.setText(EdPresentationConstant.UNEMPLOYED_WITHOUT_OFFER_STATUS)
                                selectedUnemployedOption =
                                    EdPresentationConstant.UNEMPLOYED_WITHOUT_OFFER_STATUS
                            }
                            else -> {
                                // The placeholder is shown with no status stored, so Next stays
                                // disabled until the user picks one.
                                mEtUnemployedOptions.setText(mStringMostAppropriate)
                                selectedUnemployedOption = null
                            }
                        }
                    } ?: run {
                        mEtUnemployedOptions.setText(mStringMostAppropriate)
                        selectedUnemployedOption = null
                    }
                }
            }
            updateNextButtonState()
            if (hasPresenter()) {
                // Loading the list after the prefill lets loadOccupationCategories rebuild the
                // occupation names for the prefilled category.
                mPresenter.loadOccupations()
            }
        }
    }

    // endregion
}
