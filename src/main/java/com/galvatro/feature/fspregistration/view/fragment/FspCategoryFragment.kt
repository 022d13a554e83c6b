/*
 * A registration step that asks the user to pick an applicant category and passes the choice to
 * the host activity. The host must implement FspCategoryListener: onCreate reads session data and
 * the organization colour from it, onCreateView binds the views, and onActivityCreated styles the
 * header, injects and attaches the presenter, wires the radio group and starts the eligibility
 * load. The presenter answers through onEligibilityLoaded, which re-checks the earlier choice.
 * Next then reports the selected type and the loaded details back to the host.
 */
package com.galvatro.feature.fspregistration.view.fragment

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.FspEligibilityDetailsModel
import com.galvatro.domain.model.FspEligibilityResponse
import com.galvatro.domain.model.FspInfoModel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.fspregistration.di.components.FspRegistrationComponent
import com.galvatro.feature.fspregistration.presenter.FspSelfDeclarationPresenter
import com.galvatro.feature.fspregistration.view.viewgroup.FspSelfDeclarationView
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.LoadDataFragment

import de.greenrobot.event.EventBus

import javax.inject.Inject

import timber.log.Timber

class FspCategoryFragment : LoadDataFragment(), FspSelfDeclarationView {

    /**
     * Contract the host activity implements; onCreate only picks it up when the activity is an
     * instance, otherwise every listener-derived field stays null.
     */
    interface FspCategoryListener {
        fun getAccessToken(): String?
        fun getOrganization(): Organization?
        fun getUser(): User?
        fun getSessionManager(): SessionManagerService?

        fun closeActivity()

        /**
         * applicantType is the 0 to 3 index set by the radio group listener in initializeCommon,
         * and details is whatever the last eligibility load stored, possibly null.
         */
        fun onApplicantTypeSelected(applicantType: Int, details: FspEligibilityDetailsModel?)

        fun onDeclarationDone()
    }

    @BindView(R.id.fsp_back_arrow)
    lateinit var mBackArrowIV: AppCompatImageView

    @BindView(R.id.declaration_scroll_view)
    lateinit var mScrollview: NestedScrollView

    @BindView(R.id.btn_next)
    lateinit var mBtnNext: AppCompatButton

    @BindView(R.id.fsp_cancel_tv)
    lateinit var mCancelButtonTV: AppCompatTextView

    @BindView(R.id.fsp_declaration_header_container)
    lateinit var mHeaderLayoutContainer: ConstraintLayout

    @BindView(R.id.pb_otherDetails_nextProgress)
    lateinit var mProgressNextButton: ProgressBar

    @BindView(R.id.fsp_step_title)
    lateinit var mFspStepTitle: AppCompatTextView

    @BindView(R.id.first_screen_title)
    lateinit var mFirstScreenTitle: AppCompatTextView

    @BindView(R.id.select_category_container)
    lateinit var mSelectCategoryContainer: ConstraintLayout

    @BindView(R.id.select_category_error)
    lateinit var mSelectCategoryErrorMsg: AppCompatTextView

    @BindView(R.id.rg_fsp_category)
    lateinit var mRadioGroupApplicableCategory: RadioGroup

    @BindView(R.id.rbtn_fsp_category_student)
    lateinit var mRadioButtonStudent: RadioButton

    @BindView(R.id.rbtn_fsp_category_employed)
    lateinit var mRadioButtonEmployed: RadioButton

    @BindView(R.id.rbtn_fsp_category_unemployed)
    lateinit var mRadioButtonUnemployed: RadioButton

    @BindView(R.id.rbtn_fsp_category_trainer)
    lateinit var mRadioButtonTrainer: RadioButton

    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableButtonBackground: Drawable

    @BindDrawable(R.drawable.button_deactive_state_rounded_corner)
    lateinit var mDrawableDeavtiveButtonBackground: Drawable

    @BindColor(R.color.text_color_v2)
    @JvmField
    var mColorActiveColor: Int = 0

    @BindColor(R.color.onBoarding_inactive_background_v2)
    @JvmField
    var mColorInActiveColor: Int = 0

    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mColorTextSecondary: Int = 0

    @BindColor(R.color.white)
    @JvmField
    var mColorWhite: Int = 0

    @BindString(R.string.fsp_program_registration_label)
    lateinit var mProgramRegistrationLabel: String

    @Inject
    lateinit var mPresenter: FspSelfDeclarationPresenter

    @Inject
    lateinit var mEventBus: EventBus

    /**
     * Holds the hosting activity from onCreate; setupActionBar dereferences it with !!, so it must
     * be set before onActivityCreated runs.
     */
    private var context: Context? = null
    private var unbinder: Unbinder? = null
    private var listener: FspCategoryListener? = null
    private var programName: String? = null
    private var user: User? = null
    private var sessionManager: SessionManagerService? = null
    private var organization: Organization? = null
    private var eligibilityDetails: FspEligibilityDetailsModel? = null
    /**
     * Checked radio buttons and the enabled Next button are tinted with this colour, so it has to
     * be set before initializeCommon.
     */
    private var primaryColor: Int = 0

    /**
     * Written only by the checked-change listener; onClickNext reads it only when categorySelected
     * is true, so the default 0 is never sent on its own.
     */
    private var applicantType: Int = 0
    private var categorySelected: Boolean = false
    /**
     * Only replaced by a job proof whose size is non-zero, so an empty file from a later load
     * keeps the previous value.
     */
    private var jobProofFile: Filestack? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        if (activity is FspCategoryListener) {
            listener = activity as FspCategoryListener
        }
        listener?.let {
            programName = it.getAccessToken()
            organization = it.getOrganization()
            user = it.getUser()
            sessionManager = it.getSessionManager()
            primaryColor = Color.parseColor(
                PresentationUtility.getOrgPrimaryColorPref(
                    context, user?.id ?: 0
                )
            )
        }
        // Runs after the listener block whether or not a listener exists, so the colour keyed by
        // organization id always replaces the one keyed by user id; with no organization it uses
        // id 0.
        primaryColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorPref(
                context, organization?.id ?: 0
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(
            R.layout.fragment_fsp_category,
            container,
            false
        )
        // Kept so onDestroyView can release the bindings when the view is torn down.
        unbinder = ButterKnife.bind(this, view)

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Any setup failure is swallowed and only logged once settings are loaded; if it happens
        // before injection, mPresenter stays uninitialized, which hasPresenter guards against.
        try {
            setupActionBar()
            initializeCommon()
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in setActionBar ==>> %s ", e.message)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter and its use cases are shared across the activity: the declaration screen that replaces this
        // one has already attached itself and sent its requests, which only it may cancel.
        if (hasPresenter() && mPresenter.view === this) mPresenter.unsubscribeAll()
        unbinder?.unbind()
    }

    override fun handleEligibilityResponse(eligibilityResponse: FspEligibilityResponse?) {
        // Not used here
    }

    override fun onEligibilityLoaded(eligibilityResponse: FspEligibilityResponse?) {
        // A null response clears the stored details, so the next press of Next forwards null.
        eligibilityDetails = eligibilityResponse?.fspEligibilityDetails

        eligibilityDetails?.jobProof?.let { if (it.size != 0L) jobProofFile = it }
        // Runs on every load, including the reload that the back arrow triggers through
        // resetSelection.
        restoreSelection()
    }

    fun onSubmitError(message: String?) {
        // Not used here
    }

    override fun showLoading() {
        // Disables Next while a request runs; hideLoading re-enables it and hides the progress bar
        // again.
        mBtnNext.isEnabled = false
        mProgressNextButton.visibility = View.VISIBLE
    }

    override fun showErrorMessage(message: String?) {
        if (message != null) {
            showMessage(message)
        }
    }

    override fun hideLoading() {
        mBtnNext.isEnabled = true
        mProgressNextButton.visibility = View.GONE
    }

    @OnClick(R.id.fsp_back_arrow)
    fun onClickBackArrow() {
        // Goes through resetSelection, which hides the back arrow again and reloads eligibility so
        // the stored choice is re-applied.
        resetSelection()
    }

    @OnClick(R.id.fsp_cancel_tv)
    fun onClickCancelButton() {
        listener!!.closeActivity()
    }

    @OnClick(R.id.btn_next)
    fun onClickNext() {
        // Without a selection the host is not called; the error label stays visible until a radio
        // button is checked.
        if (categorySelected)
            listener!!.onApplicantTypeSelected(applicantType, eligibilityDetails)
        else if (!categorySelected)
            mSelectCategoryErrorMsg.visibility = View.VISIBLE
    }

    override fun onFilestackUpdated(result: Filestack?) {}

    override fun onFspInfoLoaded(fspInfoModel: FspInfoModel?) {
        // Not used here
    }

    override fun showDefaultError() {
        // Not used here
    }

    fun onDeclarationSubmitted() {
        // Not used here
    }

    private fun setupActionBar() {
        try {
            ActionBarUtil.applyToolbarTheme(
                context,
                null,
                true,
                null,
                user?.organizationId ?: 0
            )

            ActionBarUtil.setLayoutBackground(
                context, this.mHeaderLayoutContainer, null,
                user?.organizationId ?: 0
            )

            mCancelButtonTV.setTextColor(
                ActionBarUtil.resolveIconColor(
                    context,
                    null,
                    user?.organizationId ?: 0
                )
            )

            val drawable = AppCompatResources.getDrawable(context!!, R.drawable.back_arrow)
            mBackArrowIV.setImageDrawable(
                ActionBarUtil.tintDrawable(
                    drawable, ActionBarUtil.resolveIconColor(
                        context,
                        null,
                        user?.organizationId ?: 0
                    )
                )
            )

            mFirstScreenTitle.setTextColor(
                ActionBarUtil.resolveIconColor(
                    context,
                    null,
                    user?.organizationId ?: 0
                )
            )
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in setActionBar ==>> %s ", e.message)
            }
        }

    }

    private fun initializeCommon() {
        getComponent(FspRegistrationComponent::class.java).inject(this)

        if (hasPresenter()) mPresenter.attachView(this)

        // Fires for user taps and also when restoreSelection checks a button, so a restored choice
        // sets applicantType too.
        mRadioGroupApplicableCategory.setOnCheckedChangeListener { group, checkedId ->
            mSelectCategoryErrorMsg.visibility = View.GONE
            categorySelected = true
            toggleNextBtnEnabledStatus()

            // A checked id outside these four leaves applicantType at its previous value.
            when (checkedId) {
                R.id.rbtn_fsp_category_student -> applicantType = 0
                R.id.rbtn_fsp_category_employed -> applicantType = 1
                R.id.rbtn_fsp_category_unemployed -> applicantType = 2
                R.id.rbtn_fsp_category_trainer -> applicantType = 3
            }
        }

        // Tints are set once here; they use primaryColor as computed in onCreate.
        mRadioButtonStudent.tintRadioButton()
        mRadioButtonEmployed.tintRadioButton()
        mRadioButtonUnemployed.tintRadioButton()
        mRadioButtonTrainer.tintRadioButton()


        // Requires mPresenter to be injected, since resetSelection calls it without the
        // hasPresenter check.
        resetSelection()
    }

    fun resetSelection() {
        mFspStepTitle.text = mProgramRegistrationLabel
        mCancelButtonTV.visibility = View.VISIBLE
        mBackArrowIV.visibility = View.GONE
        // Only the flag is cleared here; the eligibility response that follows can set it again
        // through restoreSelection.
        categorySelected = false
        mPresenter.loadFspEligibilityDetail()
    }

    // Checks the radio button whose label matches the stored applicant type
    private fun restoreSelection() {
        // The stored type is matched against each button's label text, not against the 0 to 3
        // index, e.g. a stored value equal to the Employed button's text checks that button and,
        // through the listener, sets applicantType to 1.
        val applicantType = eligibilityDetails?.applicantType
        val count = mRadioGroupApplicableCategory.childCount
        for (i in 0 until count) {
            val v = mRadioGroupApplicableCategory.getChildAt(i)
            if (v is RadioButton) {
                val rb = v
                if (rb.text == applicantType) {
                    rb.isChecked = true
                    // Set directly as well, so Next works even when the group already had this
                    // button checked and no change event fires.
                    categorySelected = true
                }
            }
        }
    }

    /**
     * The first state set matches unchecked buttons and gets the secondary text colour; checked
     * buttons get primaryColor.
     */
    fun RadioButton.tintRadioButton() {
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            ),
            intArrayOf(mColorTextSecondary, primaryColor)
        )

        buttonTintList = colorStateList
        // BlendMode tinting exists from API 29; older devices use the PorterDuff equivalent with
        // the same SRC_IN result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            buttonTintBlendMode = BlendMode.SRC_IN
        } else {
            buttonTintMode = PorterDuff.Mode.SRC_IN
        }
        invalidate()
    }

    private fun hasPresenter(): Boolean {
        // False until initializeCommon has run the injection, which lets onDestroyView skip the
        // presenter when setup failed early.
        return this::mPresenter.isInitialized
    }

    /**
     * Applies the organization colour to the common button background and makes Next clickable
     * with white text.
     */
    private fun toggleNextBtnEnabledStatus() {
        mBtnNext.background =
            DrawableUtil.applyThemeTint(
                mDrawableButtonBackground,
                primaryColor
            )
        mBtnNext.isEnabled = true
        mBtnNext.setTextColor(mColorWhite)
    }

    companion object {
        /**
         * Takes no arguments; all data comes from the host through FspCategoryListener.
         */
        fun newInstance() =
            FspCategoryFragment()
    }

}
