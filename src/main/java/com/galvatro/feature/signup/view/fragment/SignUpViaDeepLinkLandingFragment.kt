/*
 * Landing step for sign-up from a deep link: from the payload handed over by its host activity, it
 * either signs up directly, resolves the organization's host first, or goes straight to the
 * regular deep-link sign-up. The lifecycle order carries the data: onCreate takes the listener and
 * payload, onCreateView derives the organization and join token, and onActivityCreated injects the
 * presenter, attaches itself as the presenter's view and runs handleDeepLink. The presenter
 * answers through navigateToNextScreen or applyLanguage. Both of these, like every fallback in
 * handleDeepLink, end in the listener's navigateToSignUp.
 */
package com.galvatro.feature.signup.view.fragment

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.DeeplinkPayload
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.signup.di.components.SignUpComponent
import com.galvatro.feature.signup.presenter.SignUpToOrgPresenter
import com.galvatro.feature.signup.view.SignUpViaDeepLinkLandingView
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.TranslationUtil
import com.galvatro.view.BaseFragment
import timber.log.Timber
import javax.inject.Inject

class SignUpViaDeepLinkLandingFragment  : BaseFragment(), SignUpViaDeepLinkLandingView  {


    @Inject
    lateinit var mSignUpToOrgPresenter: SignUpToOrgPresenter

    private var context: Context? = null

    private var deeplinkPayload: DeeplinkPayload? = null
    private var organization: Organization? = null
    private var joinToken: String? = null
    private var listener: SignUpViaDeepLinkLandingFragmentListener? = null

    /**
     * Returns the welcome_token query value, or null when the URI is null or lacks that parameter;
     * a join URL ending in ?welcome_token=abc yields abc. Android's Uri throws
     * UnsupportedOperationException for query access on an opaque URI such as a mailto: address,
     * and that case is caught and also yields null.
     */
    private fun extractWelcomeToken(data: Uri?): String? {
        var welcomeToken: String? = null
        try {
            if (data != null && data.queryParameterNames.contains("welcome_token")) {
                welcomeToken = data.getQueryParameter("welcome_token")
                if(EdDataConstant.DEBUG) {
                    Timber.d("Welcome token received")
                }
            }
        } catch (e: UnsupportedOperationException) {
            if(EdDataConstant.DEBUG) {
                Timber.e("The URI is not an email confirmation URI", e.message)
            }
        }
        return welcomeToken
    }

    // Signs up with the welcome token when the join URL carries one, otherwise resolves the organization's host
    private fun handleDeepLink() {
        // When offline, no presenter call is made and the user goes straight to sign-up.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            listener?.navigateToSignUp()
        } else {
            if (PresentationUtility.isNonBlank(deeplinkPayload?.join_url)) {
                val token = extractWelcomeToken(Uri.parse(deeplinkPayload!!.join_url))
                // The direct path needs both a non-blank token and the organization set from the
                // payload in onCreateView; these checks guard the !! assertions.
                if (PresentationUtility.isNonBlank(token) && organization != null) {
                    mSignUpToOrgPresenter.startSignUp(organization!!, token!!, PresentationUtility.hasLoginLandingPath(Uri.parse(deeplinkPayload!!.join_url)), joinToken, true)
                } else if (deeplinkPayload!!.organization != null && deeplinkPayload!!.organization!!.hostName != null) {
                    mSignUpToOrgPresenter.initRestApiWithEndpoint(deeplinkPayload!!.organization!!.hostName)
                } else {
                    listener?.navigateToSignUp()
                }
            } else {
                listener?.navigateToSignUp()
            }
        }
    }

    override fun navigateToNextScreen() {
        listener?.navigateToSignUp()
    }

    override fun applyLanguage(user: User?, organization: Organization?) {
        // Apply the user's language, falling back to the organization's default language
        val lang = user?.profile?.language
        if(PresentationUtility.isNonBlank(lang)) {
            TranslationUtil.saveLanguage(context, lang)
            TranslationUtil.applyAppLocale(context)
        } else if (organization != null) {
            val langOfOrg = OrganizationUtil.getOrgConfigValue(Organization.ORG_CONFIG_DEFAULT_LANGUAGE, organization)
            if (PresentationUtility.isNonBlank(langOfOrg)) {
                TranslationUtil.saveLanguage(context, langOfOrg)
                TranslationUtil.applyAppLocale(context)
            }
        }
        // Sign-up continues whether or not a language was found and applied.
        listener?.navigateToSignUp()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val signUpComponent = getComponent(SignUpComponent::class.java)
        // Without a component nothing is injected and the deep link is not handled.
        if (signUpComponent != null) {
            signUpComponent.injectSignUpViaDeepLinkLandingFragment(this)
            mSignUpToOrgPresenter.attachDeepLinkView(this, activity)
            handleDeepLink()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity

        // The cast throws ClassCastException if the host activity does not implement the listener
        // interface.
        listener = activity as SignUpViaDeepLinkLandingFragmentListener
        deeplinkPayload = listener?.getDeeplinkPayload()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_sign_up_via_deep_link_landing, container, false)
        // Runs before onActivityCreated, so handleDeepLink reads the organization and joinToken
        // set here; with a null payload both stay null.
        if (deeplinkPayload != null) {
            organization = deeplinkPayload?.organization
            joinToken = PresentationUtility.getDomainSuffix(deeplinkPayload!!.join_url)
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try{
            // The presenter is injected only when a SignUpComponent was found, so this check
            // avoids an UninitializedPropertyAccessException when injection was skipped.
            if (::mSignUpToOrgPresenter.isInitialized) {
                mSignUpToOrgPresenter.destroy()
            }
        }catch (throwable: Throwable){
            if(EdDataConstant.DEBUG) {
                Timber.e("Exception caught in onDestroyView ==>> " + throwable.message)
            }
        }
    }
    /**
     * Implemented by the host activity, which supplies the payload and performs the final
     * navigation.
     */
    interface SignUpViaDeepLinkLandingFragmentListener {
        fun navigateToSignUp()
        fun getDeeplinkPayload() : DeeplinkPayload?
    }

    companion object {
        @JvmStatic
        fun newInstance(): SignUpViaDeepLinkLandingFragment {
            return SignUpViaDeepLinkLandingFragment()
        }
    }

}
