/*
 * Shows six category radio buttons, a confirmation checkbox whose message carries a tappable terms
 * link, and a save button that is styled as enabled or disabled by the current choice. The choice
 * lives in selectedOption, hasCategorySelected and isConfirmed. The radio and checkbox listeners
 * update these fields, and updateSaveButtonState reads them. Saving wraps the chosen index in a
 * new ProgramRegistration and passes it to the injected presenter, which puts it on an edit and
 * posts it otherwise. The presenter then answers through showProgramRegistration, showError or
 * showErrorMessage. newInstance supplies the user, colour, edit flag and earlier registration, and
 * initViews reads them to restore a previous choice.
 */
package com.galvatro.feature.programRegistration.view.fragment

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.RadioGroup

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.domain.model.AadhaarInformation
import com.galvatro.domain.model.ProgramRegistration
import com.galvatro.domain.model.User
import com.galvatro.feature.programRegistration.di.component.ProgramRegistrationComponent
import com.galvatro.feature.programRegistration.presenter.ProgramRegistrationOptionSelectionPresenter
import com.galvatro.feature.programRegistration.view.ProgramRegistrationOptionSelectionView
import com.galvatro.util.CompatUtils
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.LoadDataFragment

import javax.inject.Inject

import kotlin.jvm.JvmField

class ProgramRegistrationOptionSelectionFragment : LoadDataFragment(),
    ProgramRegistrationOptionSelectionView {

    /**
     * Filled only in onActivityCreated, which runs after onCreateView, so every use is guarded by
     * hasPresenter.
     */
    @Inject
    lateinit var mProgramRegistrationOptionSelectionPresenter: ProgramRegistrationOptionSelectionPresenter

    private var unbinder: Unbinder? = null
    /**
     * Becomes true when a category is restored or any radio button is checked, and is never reset
     * to false.
     */
    private var hasCategorySelected: Boolean = false
    /**
     * Mirrors the checkbox. It is not restored from an earlier registration, so a restored
     * category from 0 to 4 leaves save disabled until the box is ticked again.
     */
    private var isConfirmed: Boolean = false
    /**
     * Assigned only by newInstance. It is used for the widget tints, the terms link colour and the
     * enabled button fill.
     */
    private var primaryColor: Int = 0

    private var user: User? = null
    private var listener: ProgramRegistrationOptionSelectionFragmentListener? = null

    @BindView(R.id.radioGroup_programRegistration)
    lateinit var mRadioGroup: android.widget.RadioGroup

    @BindView(R.id.group_programRegistration_confirmation)
    lateinit var mGroupConfirmation: androidx.constraintlayout.widget.Group

    @BindView(R.id.checkBox_programRegistration_confirm)
    lateinit var mCbConfirmation: androidx.appcompat.widget.AppCompatCheckBox

    @BindView(R.id.rb_programRegistration_option1)
    lateinit var mRbOption1: androidx.appcompat.widget.AppCompatRadioButton

    @BindView(R.id.rb_programRegistration_option2)
    lateinit var mRbOption2: androidx.appcompat.widget.AppCompatRadioButton

    @BindView(R.id.rb_programRegistration_option3)
    lateinit var mRbOption3: androidx.appcompat.widget.AppCompatRadioButton

    @BindView(R.id.rb_programRegistration_option4)
    lateinit var mRbOption4: androidx.appcompat.widget.AppCompatRadioButton

    @BindView(R.id.rb_programRegistration_option5)
    lateinit var mRbOption5: androidx.appcompat.widget.AppCompatRadioButton

    @BindView(R.id.rb_programRegistration_option6)
    lateinit var mRbOption6: androidx.appcompat.widget.AppCompatRadioButton

    @BindView(R.id.btn_programRegistration_save)
    lateinit var mButtonSaveAndSubmit: com.google.android.material.button.MaterialButton

    @BindView(R.id.tv_programRegistration_screenStep)
    lateinit var mTvScreenStep: androidx.appcompat.widget.AppCompatTextView

    @BindString(R.string.onBoarding_screen_sequence)
    lateinit var mStringScreenSequence: String

    @BindString(R.string.program_registration_confirmation_message)
    lateinit var mConfirmationMessage: String

    @BindView(R.id.tv_programRegistration_confirmationMessage)
    lateinit var mTvConfirmationMessage: androidx.appcompat.widget.AppCompatTextView

    @BindView(R.id.progressBar_programRegistration)
    lateinit var mPbLoader: android.widget.ProgressBar

    @BindString(R.string.program_registration_not_avail_benefit_message)
    lateinit var mNotAvailBenefitPopupMessage: String

    @BindColor(R.color.program_registration_terms_and_condition_color)
    @JvmField
    var mTermsAndConditonColor: Int = 0

    @BindString(R.string.ok)
    lateinit var mOkText: String

    @BindColor(R.color.mlp_search_filter)
    @JvmField
    var mSelectionWidgetDefaultColor: Int = 0

    @BindDimen(R.dimen.dimen_1dp)
    @JvmField
    var mDimen1Dp: Int = 0

    @BindColor(R.color.search_v3_primary_hint_color)
    @JvmField
    var mDisabledButtonTextColor: Int = 0

    /**
     * The registration being edited, if any. It supplies the category to restore and the terms URL
     * opened by the link.
     */
    private var programRegistration: ProgramRegistration? = null
    /**
     * Chooses between putUserOption and postUserOption when saving.
     */
    private var isEditRequest: Boolean = false
    /**
     * Index 0 to 5 matches option1 to option6, and -1 means no choice. Index 5 hides the
     * confirmation, enables save by itself, and when returned by the presenter leads to the dialog
     * instead of onOptionSelected.
     */
    private var selectedOption: Int = -1

    /**
     * Implemented by the host activity. onOptionSelected follows a saved category other than 5,
     * and onDialogConfirmed follows OK in the dialog shown for 5.
     */
    interface ProgramRegistrationOptionSelectionFragmentListener {
        fun onOptionSelected(programRegistration: ProgramRegistration)
        fun onDialogConfirmed()
    }

    /**
     * Converts the saved category with toInt. A value outside 0 to 5 still sets selectedOption and
     * hasCategorySelected but checks no button, so a saved 7 leaves every option unchecked.
     */
    private fun restoreSelectedOption() {
        programRegistration?.let { pr ->
            pr.aadhaarInformation?.let { aadhaarInformation ->
                aadhaarInformation.category?.let { category ->
                    val categoryInt = category.toInt()
                    hasCategorySelected = true
                    selectedOption = categoryInt
                    when (categoryInt) {
                        0 -> mRbOption1.isChecked = true
                        1 -> mRbOption2.isChecked = true
                        2 -> mRbOption3.isChecked = true
                        3 -> mRbOption4.isChecked = true
                        4 -> mRbOption5.isChecked = true
                        5 -> mRbOption6.isChecked = true
                    }
                }
            }
        }
    }

    /**
     * The checkbox and all six radio buttons get the same pair of colours, the fixed default and
     * the passed primaryColor.
     */
    private fun tintSelectionWidgets() {
        CompatUtils.tintCheckBox(mCbConfirmation, mSelectionWidgetDefaultColor, primaryColor)
        CompatUtils.tintRadioButton(mRbOption1, mSelectionWidgetDefaultColor, primaryColor)
        CompatUtils.tintRadioButton(mRbOption2, mSelectionWidgetDefaultColor, primaryColor)
        CompatUtils.tintRadioButton(mRbOption3, mSelectionWidgetDefaultColor, primaryColor)
        CompatUtils.tintRadioButton(mRbOption4, mSelectionWidgetDefaultColor, primaryColor)
        CompatUtils.tintRadioButton(mRbOption5, mSelectionWidgetDefaultColor, primaryColor)
        CompatUtils.tintRadioButton(mRbOption6, mSelectionWidgetDefaultColor, primaryColor)
    }

    private fun bindConfirmationListener() {
        // Only toggles made after this binding reach onConfirmationChecked, which then
        // re-evaluates the save button.
        mCbConfirmation.setOnCheckedChangeListener(){_, isChecked -> onConfirmationChecked(isChecked) }
    }

    private fun onConfirmationChecked(isChecked: Boolean){
        isConfirmed = isChecked
        updateSaveButtonState();
    }
    private fun bindOptionListener() {
        mRadioGroup.setOnCheckedChangeListener { group, checkedId -> onOptionChecked(group, checkedId) }
    }

    /**
     * Maps the checked view id to an index, for example option3 to 2. Any other id gives -1 while
     * still marking a category as selected.
     */
    private fun onOptionChecked(group: RadioGroup, id: Int){
        var userSelectedValue: Int
        hasCategorySelected = true
        // The last option needs no confirmation, so the confirmation block is hidden for it
        mGroupConfirmation.visibility = if (id == R.id.rb_programRegistration_option6) GONE else VISIBLE
        when (id) {
            R.id.rb_programRegistration_option1 -> userSelectedValue = 0
            R.id.rb_programRegistration_option2 -> userSelectedValue = 1
            R.id.rb_programRegistration_option3 -> userSelectedValue = 2
            R.id.rb_programRegistration_option4 -> userSelectedValue = 3
            R.id.rb_programRegistration_option5 -> userSelectedValue = 4
            R.id.rb_programRegistration_option6 -> userSelectedValue = 5
            else -> userSelectedValue = -1
        }
        selectedOption = userSelectedValue
        updateSaveButtonState()
    }

    private fun initViews() {
        // Passes 1 and 2 as the two format arguments of the sequence string.
        mTvScreenStep.text = String.format(mStringScreenSequence, 1, 2)
        tintSelectionWidgets()
        setupTermsLink()
        // Restoring runs before the listeners are bound in onCreateView, so the checked radio
        // button does not fire onOptionChecked here. The confirmation group visibility and the
        // button state are therefore refreshed below for a restored choice.
        restoreSelectedOption()
        if (selectedOption == 5) mGroupConfirmation.visibility = GONE
        updateSaveButtonState()
    }

    /**
     * Builds the confirmation text with one clickable span for the terms link, then makes the text
     * view route taps to it.
     */
    private fun setupTermsLink() {
        val spannableString = SpannableString(mConfirmationMessage)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                val pr = programRegistration
                // A null registration or a blank URL makes the tap do nothing.
                if (PresentationUtility.isNonBlank(pr?.termsAndConditionUrl)) {
                    val url = programRegistration!!.termsAndConditionUrl
                    // With no user, the organization id passed along is 0.
                    PresentationUtility.redirectLink(activity, url, null, user?.organizationId ?: 0)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Applies the terms colour after the default link styling, so this colour replaces
                // the standard link colour.
                ds.color = mTermsAndConditonColor
            }
        }
        // Characters 46..66 of the confirmation message form the terms and conditions link
        spannableString.setSpan(clickableSpan, 46, 66, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mTvConfirmationMessage.text = spannableString
        // Without LinkMovementMethod the ClickableSpan never receives touch events.
        mTvConfirmationMessage.movementMethod = LinkMovementMethod.getInstance()
        // Hides the highlight drawn behind the link while it is pressed.
        mTvConfirmationMessage.highlightColor = Color.TRANSPARENT
    }

    /**
     * Shows a message with only an OK button, and pressing OK forwards to onDialogConfirmed on the
     * host.
     */
    private fun showNotAvailBenefitDialog() {
        DialogBuilderUtil.showAlertDialog(activity,
                                          null,
                                          mNotAvailBenefitPopupMessage,
                                          mOkText, null,
                                          {
                                              dialog, which ->
                                              listener?.onDialogConfirmed()
                                          },
                                              null, false,
                                          user?.organizationId ?: 0)
    }

    private fun updateSaveButtonState() {
        // Option 5 enables save whatever the checkbox says. Option 2 with the box unticked stays
        // disabled. Ticking the box before any choice keeps save disabled until an option is
        // picked.
        val isEnable = (hasCategorySelected && isConfirmed) || selectedOption == 5
        val buttonStateColor = ColorStateList.valueOf(primaryColor)
        mButtonSaveAndSubmit.isEnabled = isEnable
        // The stroke width is set in both branches, so only its colour changes with the state.
        mButtonSaveAndSubmit.strokeWidth = mDimen1Dp
        if (isEnable) {
                mButtonSaveAndSubmit.backgroundTintList = buttonStateColor
                mButtonSaveAndSubmit.setTextColor(Color.WHITE)
                mButtonSaveAndSubmit.strokeColor = buttonStateColor
        }else {
            mButtonSaveAndSubmit.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
            mButtonSaveAndSubmit.setTextColor(mDisabledButtonTextColor)
            mButtonSaveAndSubmit.strokeColor = ColorStateList.valueOf(mDisabledButtonTextColor)
        }
    }

    /**
     * Hides the loader. If the returned registration has no aadhaarInformation, nothing else
     * happens.
     */
    override fun showProgramRegistration(programRegistration: ProgramRegistration) {
        mPbLoader.visibility = GONE
        programRegistration.aadhaarInformation?.let {
            if (it.category?.toInt() == 5) {
                showNotAvailBenefitDialog()
            }else {
                listener?.onOptionSelected(programRegistration)
            }

        }
    }

    /**
     * A null message only hides the loader and shows nothing.
     */
    override fun showError(message: String?) {
        mPbLoader.visibility = GONE
        message?.let { showMessage(it) }
    }

    /**
     * Behaves the same as showError: it hides the loader and shows any non-null message.
     */
    override fun showErrorMessage(message: String?) {
        mPbLoader.visibility = GONE
        message?.let { showMessage(it) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // If no component is found, injection is skipped and hasPresenter stays false.
        getComponent(ProgramRegistrationComponent::class.java)?.injectOptionSelection(this)

        if (hasPresenter()) {
            mProgramRegistrationOptionSelectionPresenter.setView(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity must implement the listener interface, or this cast throws
        // ClassCastException.
        listener = activity as ProgramRegistrationOptionSelectionFragmentListener

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View? {

        val view: View = inflater.inflate(R.layout.fragment_program_registration_option_selection, container, false)

        // Binding must come before initViews, which reads the bound views and resources.
        unbinder = ButterKnife.bind(this, view)

        initViews()
        bindOptionListener()
        bindConfirmationListener()

        return view

    }

    /**
     * Releases the presenter when one was injected, then unbinds the views bound in onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (hasPresenter()) {
            mProgramRegistrationOptionSelectionPresenter.release()
        }

        if (unbinder != null) {
            unbinder!!.unbind()
        }

    }

    @OnClick(R.id.btn_programRegistration_save)
    fun onSaveAndProceedButtonClick() {
        // The loader stays visible until one of the presenter callbacks hides it.
        mPbLoader.visibility = VISIBLE
        // The request carries only the category. No other field of the earlier programRegistration
        // is copied into it.
        val aadhaarInformation = AadhaarInformation()
        aadhaarInformation.category = selectedOption
        val programReg = ProgramRegistration()
        programReg.aadhaarInformation = aadhaarInformation
        if (hasPresenter()) {
            if (isEditRequest) {
                mProgramRegistrationOptionSelectionPresenter.putUserOption(programReg)
            }else {
                mProgramRegistrationOptionSelectionPresenter.postUserOption(programReg)
            }
        }
    }

    fun hasPresenter(): Boolean {
        // Checks whether the lateinit presenter has been assigned, since reading it unassigned
        // would throw.
        return ::mProgramRegistrationOptionSelectionPresenter.isInitialized
    }

    companion object {
        /**
         * Assigns all four values straight onto the new instance's fields before it is returned.
         */
        fun newInstance(user: User?, primaryColor: Int, isEditRequest: Boolean, programRegistration: ProgramRegistration?): ProgramRegistrationOptionSelectionFragment {
            val programRegistrationOptionSelectionFragment = ProgramRegistrationOptionSelectionFragment()
            programRegistrationOptionSelectionFragment.primaryColor = primaryColor
            programRegistrationOptionSelectionFragment.user = user
            programRegistrationOptionSelectionFragment.isEditRequest = isEditRequest
            programRegistrationOptionSelectionFragment.programRegistration = programRegistration
            return programRegistrationOptionSelectionFragment
        }
    }
}
