/*
 * Shows a read-only summary of a program registration's personal details: name, mobile, email,
 * date of birth, gender, state and photo. newInstance puts the user, color and registration on a
 * fresh instance. onCreate keeps the activity as context, and onCreateView inflates the layout and
 * binds views and strings. onActivityCreated then injects dependencies and fills the views, and
 * onDestroyView releases the bindings.
 */
package com.galvatro.feature.programRegistration.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.domain.model.ProgramRegistration
import com.galvatro.domain.model.User
import com.galvatro.feature.programRegistration.di.component.ProgramRegistrationComponent
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.LoadDataFragment
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class ProgramRegistrationDetailsFragment : LoadDataFragment() {

    /**
     * Set to the hosting activity in onCreate and handed to the image loader, so it is filled
     * before populateDetails runs.
     */
    private var context: Context? = null
    private var user: User? = null
    private var primaryColor: Int = 0
    private var programRegistration: ProgramRegistration? = null
    /**
     * Created by ButterKnife.bind in onCreateView and released in onDestroyView, so bound views
     * are valid only between those two calls.
     */
    private var unbinder: Unbinder? = null
    @BindView(R.id.iv_onBoardingV2UserInfo_userImage)
    lateinit var mIvPhoto: AppCompatImageView
    @BindView(R.id.tv_programRegistrationDetails_nameTitle)
    lateinit var mTvNameTitle: AppCompatTextView
    @BindView(R.id.tv_programRegistrationDetails_name)
    lateinit var mTvName: AppCompatTextView
    @BindView(R.id.tv_programRegistrationDetails_mobileTitle)
    lateinit var mTvMobileTitle: AppCompatTextView
    @BindView(R.id.tv_programRegistrationDetails_mobile)
    lateinit var mTvMobile: AppCompatTextView
    @BindView(R.id.tv_programRegistrationDetails_emailTitle)
    lateinit var mTvEmailTitle: AppCompatTextView
    @BindView(R.id.tv_programRegistrationDetails_email)
    lateinit var mTvEmail: AppCompatTextView
    @BindView(R.id.tv_programRegistrationDetails_dobTitle)
    lateinit var mTvDobTitle: AppCompatTextView
    @BindView(R.id.tv_programRegistrationDetails_dob)
    lateinit var mTvDob: AppCompatTextView
    @BindView(R.id.tv_programRegistrationDetails_genderTitle)
    lateinit var mTvGenderTitle: AppCompatTextView
    @BindView(R.id.tv_programRegistrationDetails_gender)
    lateinit var mTvGender: AppCompatTextView
    @BindView(R.id.tv_programRegistrationDetails_stateTitle)
    lateinit var mTvStateTitle: AppCompatTextView
    @BindView(R.id.tv_programRegistrationDetails_state)
    lateinit var mTvState: AppCompatTextView
    @BindView(R.id.tv_programRegistrationDetails_photoTitle)
    lateinit var mTvPhotoTitle: AppCompatTextView
    /**
     * Bound strings are resolved during ButterKnife.bind, so populateDetails must run after
     * onCreateView.
     */
    @BindString(R.string.onBoarding_additional_info_male)
    lateinit var mStringMale: String
    @BindString(R.string.onBoarding_additional_info_female)
    lateinit var mStringFemale: String
    @BindString(R.string.onBoarding_additional_info_transgender)
    lateinit var mStringTransgender: String
    @BindString(R.string.hyphen)
    lateinit var mStringHyphen: String

    private fun populateDetails() {
        // Returns before touching any view when the registration or its aadhaarInformation is
        // null, so the views keep their layout defaults.
        val attributes = programRegistration?.aadhaarInformation ?: return
        mTvName.text = attributes.name
        mTvMobile.text = attributes.mobile
        // A null or blank email shows the hyphen string.
        mTvEmail.text = if (PresentationUtility.isNonBlank(attributes.email))
            attributes.email
        else
            mStringHyphen

        // Expects month-day-year with hyphens. For example, "03-14-1990" parses and is later shown
        // as "14 Mar, 1990". Locale.US keeps month names in English on any device locale.
        val parser = SimpleDateFormat("MM-dd-yyyy", Locale.US)
        val date = attributes.dob?.let {
            try {
                // SimpleDateFormat is lenient by default, so an out-of-range month such as 13
                // rolls into the next year instead of throwing.
                parser.parse(it)
            } catch (e: ParseException) {
                null
            }
        }
        val formatter = SimpleDateFormat("dd MMM, yyyy", Locale.US)
        // A null or unparseable dob shows a hyphen.
        mTvDob.text = date?.let { formatter.format(it) } ?: mStringHyphen

        // A code of 0 maps to male and 1 to female. Any other value falls to the transgender
        // label.
        val genderText: String =
                when {
                    attributes.gender == 0 -> mStringMale
                    attributes.gender == 1 -> mStringFemale
                    else -> mStringTransgender
                }
        mTvGender.text = genderText

        mTvState.text = if (PresentationUtility.isNonBlank(attributes.state))
            attributes.state
        else
            mStringHyphen

        // The photo loads only when its path is non-blank. The path gets the https prefix before
        // loading, and the user is passed along to the loader.
        if (PresentationUtility.isNonBlank(attributes.photo)) {
            ImageUtil.getInstance().loadImage(context, PresentationUtility.addHttpsPrefix(attributes.photo), mIvPhoto, true, user)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection runs before the views are filled. If getComponent returns null, injection is
        // skipped and populateDetails still runs.
        getComponent(ProgramRegistrationComponent::class.java)?.injectDetails(this)

        populateDetails()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_program_registration_details,
                container, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The safe call covers the case where no binding was created. Clearing the field drops the
        // reference to the destroyed view.
        unbinder?.unbind()
        unbinder = null
    }

    companion object {

        /**
         * Assigns the three values straight to the new instance's fields. A null registration
         * gives a screen with no details filled in.
         */
        fun newInstance(user: User?, primaryColor: Int, programRegistration: ProgramRegistration?): ProgramRegistrationDetailsFragment {
            val programRegistrationDetailsFragment = ProgramRegistrationDetailsFragment()
            programRegistrationDetailsFragment.user = user
            programRegistrationDetailsFragment.primaryColor = primaryColor
            programRegistrationDetailsFragment.programRegistration = programRegistration
            return programRegistrationDetailsFragment
        }
    }

}
