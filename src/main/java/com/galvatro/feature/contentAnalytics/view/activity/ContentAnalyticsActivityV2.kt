/*
 * Hosts ContentAnalyticsFragmentV2 and implements its listener, so the fragment can read the card
 * id, the session user, the session manager and the DI component from this activity. onCreate
 * reads the card id from the intent on first launch or from saved state after recreation. It then
 * builds the component and asks the session manager for the user. The fragment is added only after
 * that request returns, so the user is already set or has stayed null by the time the fragment
 * asks for it.
 */
package com.galvatro.feature.contentAnalytics.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.contentAnalytics.di.component.ContentAnalyticsComponent
import com.galvatro.feature.contentAnalytics.di.component.DaggerContentAnalyticsComponent
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsFragmentV2
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity
import rx.SingleSubscriber
import timber.log.Timber

class ContentAnalyticsActivityV2 : BaseActivity(),
        HasComponent<ContentAnalyticsComponent?>,
        ContentAnalyticsFragmentV2.ContentAnalyticsV2Listener {

    private var activityContext: Context? = null

    private var component: ContentAnalyticsComponent? = null
    private var fragment: ContentAnalyticsFragmentV2? = null

    private var cardId: String? = null
    private var user: User? = null

    /**
     * newIntent adds no "cardId" extra, so getContentId returns null unless the caller puts one on
     * the intent.
     */
    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, ContentAnalyticsActivityV2::class.java)
        }
    }

    /**
     * When mSessionManagerService is null, no request is made and showFragment is never reached.
     */
    private fun loadUser() {
        if (isNotNull(mSessionManagerService)) {
            mSessionManagerService.fetchSessionState(object : SingleSubscriber<User>() {
                override fun onSuccess(user: User) {
                    this@ContentAnalyticsActivityV2.user = user
                    showFragment()
                }

                // The fragment is still shown on failure; getUser then returns null.
                override fun onError(error: Throwable) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Unable to get user from session manager " + error.message)
                    }
                    showFragment()
                }
            })
        }
    }

    /**
     * Called from onCreate before loadUser, so getComponent already returns a component when the
     * fragment is added.
     */
    private fun injectComponent() {
        component = DaggerContentAnalyticsComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
    }

    /**
     * Each call creates a new fragment instance, so calling this twice would add two; a fragment
     * restored with saved state is kept.
     */
    private fun showFragment() {
        // After recreation, the fragment manager has already restored the fragment into the
        // container, so a second copy is not added.
        if (supportFragmentManager.findFragmentById(R.id.fragment_common_container) != null) return
        fragment = ContentAnalyticsFragmentV2.newInstance()

        this.addFragment(R.id.fragment_common_container, fragment)
    }

    override fun getComponent(): ContentAnalyticsComponent? {
        return component
    }

    override fun getContentId(): String? {
        return cardId
    }

    override fun getUser(): User? {
        return user
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key matches the intent extra, so the card id read in onCreate survives recreation.
        outState.putString("cardId", cardId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activityContext = this

        setContentView(R.layout.content_analytics_activity_v2)
        // Injection happens before loadUser reads mSessionManagerService.
        getApplicationComponent().injectBaseActivity(this)

        ButterKnife.bind(this)

        // Saved state wins over the intent after recreation; both give null if the key is missing.
        cardId = if (savedInstanceState == null)
            intent.getStringExtra("cardId")
        else
            savedInstanceState.getString("cardId")

        injectComponent()
        loadUser()
    }
}
