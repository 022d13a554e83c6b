/*
 * Hosts the deep-link sign-up landing fragment and acts as both its listener and the source of its
 * dependency component. In onCreate it reads the deep-link payload from the launching intent,
 * builds the SignUpComponent and then adds the fragment. The fragment later pulls the payload
 * through getDeeplinkPayload and the component through getComponent. When the fragment finishes,
 * navigateToSignUp hands the same payload to the base navigator.
 */
package com.galvatro.feature.signup.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galvatro.R
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.DeeplinkPayload
import com.galvatro.domain.model.Organization
import com.galvatro.feature.signup.di.components.DaggerSignUpComponent
import com.galvatro.feature.signup.di.components.SignUpComponent
import com.galvatro.feature.signup.view.fragment.SignUpViaDeepLinkLandingFragment
import com.galvatro.view.BaseActivity

class SignUpViaDeepLinkLandingActivity  : BaseActivity(),
    SignUpViaDeepLinkLandingFragment.SignUpViaDeepLinkLandingFragmentListener,
    HasComponent<SignUpComponent>{

    private var context: Context? = null
    private var organization: Organization? = null

    private var deeplinkPayload: DeeplinkPayload? = null

    private var component: SignUpComponent? = null

    private fun initComponent() {
        component = DaggerSignUpComponent.builder()
            .applicationComponent(this.getApplicationComponent())
            .activityModule(this.getActivityModule())
            .build()
    }

    private fun addLandingFragment() {
        // Skips adding when the container already holds a fragment, so a recreated activity does
        // not stack a second landing fragment.
        if (supportFragmentManager.findFragmentById(R.id.fragment_common_container) == null) {
            super.addFragment(R.id.fragment_common_container, SignUpViaDeepLinkLandingFragment.newInstance())
        }
    }

    override fun navigateToSignUp() {
       mBaseNavigator.openSignUpViaDeeplink(this, deeplinkPayload, false)
    }

    override fun getDeeplinkPayload(): DeeplinkPayload? {
        return deeplinkPayload
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_common_without_actionbar)

        context = this


        // Read before the fragment is added, because the fragment copies it through
        // getDeeplinkPayload.
        deeplinkPayload = intent.getSerializableExtra("hostname") as DeeplinkPayload
        // Must run before addLandingFragment: the fragment skips injection and deep-link handling
        // when getComponent returns null.
        initComponent()
        getApplicationComponent().injectBaseActivity(this)
        addLandingFragment()

    }

    override fun getComponent(): SignUpComponent? {
        return component
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, SignUpViaDeepLinkLandingActivity::class.java)
        }
    }
}
