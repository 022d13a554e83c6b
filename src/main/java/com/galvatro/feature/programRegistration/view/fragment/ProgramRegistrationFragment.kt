/*
 * Shows a program registration screen that loads the user's registration through an injected
 * presenter and, depending on what comes back, puts one of three child screens into a container:
 * option selection, user form or details. onCreate reads the user and the organisation's primary
 * colour from the host activity. onActivityCreated injects dependencies, attaches the presenter
 * and asks it to load. Presenter callbacks feed handleProgramRegistration, which keeps the last
 * result so the edit icon can reopen option selection with it. Image picks from the activity are
 * passed to the user form child, if one exists.
 */
package com.galvatro.feature.programRegistration.view.fragment

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment

import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.domain.model.ProgramRegistration
import com.galvatro.domain.model.User
import com.galvatro.feature.programRegistration.di.component.ProgramRegistrationComponent
import com.galvatro.feature.programRegistration.presenter.ProgramRegistrationPresenter
import com.galvatro.feature.programRegistration.view.ProgramRegistrationView
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.LoadDataFragment

import javax.inject.Inject

class ProgramRegistrationFragment : LoadDataFragment(), ProgramRegistrationView {

    companion object {
        fun newInstance(): ProgramRegistrationFragment {
            return ProgramRegistrationFragment()
        }
    }

    @BindView(R.id.group_programRegistration)
    lateinit var mContainerGroup: Group

    @BindDrawable(R.drawable.ic_program_registration_edit)
    lateinit var mDrawableEdit: Drawable

    @BindView(R.id.iv_programRegistration_edit)
    lateinit var mIvRegistrationEdit: AppCompatImageView

    @Inject
    lateinit var mProgramRegistrationPresenter: ProgramRegistrationPresenter

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mStringSomethingWentWrong: String

    /**
     * userFormFragment stays set after another child replaces it, so image callbacks still reach
     * the last form created.
     */
    private var optionSelectionFragment: ProgramRegistrationOptionSelectionFragment? = null
    private var userFormFragment: ProgramRegistrationUserFormFragment? = null
    private var detailsFragment: ProgramRegistrationDetailsFragment? = null
    private var listener: ProgramRegistrationFragmentListener? = null
    /**
     * Stays 0 until onCreate parses the organisation colour; every child screen and the edit icon
     * tint receive this value.
     */
    private var primaryColor: Int = 0
    /**
     * Holds the last loaded registration, which may be null, so the edit button can reopen option
     * selection with the same data.
     */
    private var programRegistration: ProgramRegistration? = null
    private var unbinder: Unbinder? = null
    private var user: User? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // If no component is found, injection is skipped, hasPresenter returns false and nothing
        // is loaded.
        getComponent(ProgramRegistrationComponent::class.java)?.injectProgramRegistration(this)

        if (hasPresenter()) {
            mProgramRegistrationPresenter.setView(this)
            requestProgramRegistration()
        }

        // This runs even without a presenter; it needs the bound views from onCreateView and the
        // colour from onCreate.
        updateEditIcon()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The Kotlin cast throws ClassCastException if the host activity does not implement
        // ProgramRegistrationFragmentListener.
        listener = activity as ProgramRegistrationFragmentListener
        user = listener?.getUser()
        // Organisation id 0 is used when there is no user; Color.parseColor throws
        // IllegalArgumentException if the stored preference is not a parsable colour string.
        primaryColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorPref(
                CleverTapUtil.getContext(),
                user?.organizationId ?: 0
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_program_registration, container, false)
        // Binds the views, drawable and string fields; they must not be used after onDestroyView
        // unbinds them.
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The presenter is released before views are unbound.
        if (hasPresenter()) {
            mProgramRegistrationPresenter.release()
        }

        unbinder?.unbind()
    }

    override fun onRegistrationLoaded(registration: ProgramRegistration?) {
        handleProgramRegistration(registration)
    }

    override fun onRegistrationError() {
        showMessage(mStringSomethingWentWrong)
    }

    override fun onRegistrationLoading() {
        showLoading()
    }

    override fun hideLoading() {
        super.hideLoading()
    }

    private fun hideEditButton() {
        mIvRegistrationEdit.visibility = View.GONE
    }

    private fun hasPresenter(): Boolean {
        return this::mProgramRegistrationPresenter.isInitialized
    }

    /**
     * Picks the child screen from the Aadhaar data: category 5 opens option selection in edit
     * mode. A null category or a non-null name opens details. A category with a null name opens
     * the user form. Missing Aadhaar data, including a null registration, opens option selection
     * without edit mode.
     */
    private fun handleProgramRegistration(programRegistration: ProgramRegistration?) {
        this.programRegistration = programRegistration
        val aadhaarInformation = programRegistration?.aadhaarInformation

        if (aadhaarInformation != null) {
            // Category 5 is tested first, so category 5 with a name still goes to option
            // selection; category 3 with a null name falls through to the user form.
            if (aadhaarInformation.category == 5) {
                showOptionSelection(true, this.programRegistration)
            } else if (aadhaarInformation.category == null || aadhaarInformation.name != null) {
                showDetails(this.programRegistration)
            } else {
                // A category without a name still needs the user form
                showUserForm(programRegistration)
            }
        } else {
            showOptionSelection(false, this.programRegistration)
        }
    }

    private fun requestProgramRegistration() {
        mProgramRegistrationPresenter.loadAadhaarInfo()
    }

    private fun updateEditIcon() {
        // The field is replaced by the tinted result, so each call tints the drawable that is
        // already stored.
        mDrawableEdit = DrawableUtil.applyThemeTint(mDrawableEdit, primaryColor)
        mIvRegistrationEdit.setImageDrawable(mDrawableEdit)
    }

    private fun showDetails(programRegistration: ProgramRegistration?) {
        // The edit icon is visible only while details are shown; the other two screens hide it.
        showEditButton()
        detailsFragment = ProgramRegistrationDetailsFragment.newInstance(
            user,
            primaryColor,
            programRegistration
        )
        addFragment(R.id.fragment_container, detailsFragment)
    }

    private fun showEditButton() {
        mIvRegistrationEdit.visibility = View.VISIBLE
    }

    private fun showOptionSelection(
        isRegistrationEditRequest: Boolean,
        programRegistration: ProgramRegistration?
    ) {
        hideEditButton()
        optionSelectionFragment = ProgramRegistrationOptionSelectionFragment.newInstance(
            user,
            primaryColor,
            isRegistrationEditRequest,
            programRegistration
        )
        addFragment(R.id.fragment_container, optionSelectionFragment)
    }

    fun showUserForm(programRegistration: ProgramRegistration?) {
        hideEditButton()
        userFormFragment = ProgramRegistrationUserFormFragment.createInstance(
            user,
            primaryColor,
            programRegistration
        )
        addFragment(R.id.fragment_container, userFormFragment)
    }

    @OnClick(R.id.tv_programRegistration_cancel)
    fun onClickCancel() {
        listener?.onCancel()
    }

    @OnClick(R.id.iv_programRegistration_edit)
    fun OnClickEditButton() {
        showOptionSelection(true, programRegistration)
    }

    fun onImageUriSelected(imageUri: Uri?) {
        // If no user form has been created, the picked image is dropped.
        userFormFragment?.onImagePicked(imageUri)
    }

    fun refreshUserForm() {
        userFormFragment?.chooseImageSource()
    }

    /**
     * Shows the child screen in [containerViewId] of this fragment's layout, in place of the one before.
     */
    private fun addFragment(containerViewId: Int, fragment: Fragment?) {
        // A null fragment is ignored without error.
        fragment ?: return
        // replace removes whatever child is in that container; commit runs asynchronously.
        childFragmentManager.beginTransaction().replace(containerViewId, fragment).commit()
    }

    interface ProgramRegistrationFragmentListener {
        fun getUser(): User?
        fun onCancel()
    }
}
