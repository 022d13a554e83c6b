/*
 * Activity that sends an unsubscribe-all-notifications request, passing the presenter the string
 * form of the URI it was started with. On create it binds views, injects and attaches the
 * presenter, then asks the session manager for the current user. If a session loads, the REST
 * service is set up with the organization's endpoint and the cached access token; otherwise it
 * uses a default endpoint. Most success and error branches end in unsubscribeAll, and the
 * presenter reports back through the two view callbacks, which only log. Tapping manage
 * subscription opens settings or login depending on whether a user was loaded.
 */
package com.galvatro.feature.notification.view.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.domain.model.Cache
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.RestAPIServiceParameters
import com.galvatro.domain.model.User
import com.galvatro.feature.notification.presenter.UnsubscribeAllNotificationPresenter
import com.galvatro.feature.notification.view.listeners.UnsubscribeAllNotificationView
import com.galvatro.util.PresentationUtility
import com.galvatro.util.TranslationUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

class UnsubscribeAllNotificationActivity : BaseActivity(), UnsubscribeAllNotificationView {

    private var unbinder: Unbinder? = null
    private var intentUri: Uri? = null
    private var dataString: String? = null
    /**
     * Set only when the session fetch succeeds, so it stays null for logged-out users; the
     * manage-subscription click relies on that to choose between settings and login.
     */
    private var user: User? = null

    @Inject
    lateinit var mUnsubscribeAllNotificationPresenter: UnsubscribeAllNotificationPresenter

    /**
     * Holds the activity itself once onCreate runs; the language and default-endpoint calls read
     * it, and it is null before then.
     */
    private var context: Context? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        setContentView(R.layout.activity_unsubscribe_all_notification)
        unbinder = ButterKnife.bind(this)
        intentUri = intent.data
        // String.valueOf on a null Uri returns the text "null", so an intent without data still
        // gives the presenter a non-null string.
        dataString = java.lang.String.valueOf(intentUri)
        // Injection must come before attachView because the presenter is lateinit and would throw
        // if read first; loading the user comes last so the view is attached before any result
        // arrives.
        injectDependencies()
        mUnsubscribeAllNotificationPresenter.attachView(this)
        loadCurrentUser()
    }

    override fun onDestroy() {
        unbinder?.unbind()
        // Disposing the presenter here, before super.onDestroy, keeps late request results from
        // reaching a destroyed view.
        mUnsubscribeAllNotificationPresenter.dispose()
        super.onDestroy()
    }


    @OnClick(R.id.layout_manage_subscription)
    fun onClickOnManageSubscription() {
        // A click that comes before the session fetch returns finds user null and goes to login;
        // the activity finishes on either path.
        if (user.isNotNull()) {
            mBaseNavigator.openNotificationSettings(this)
        } else {
            mBaseNavigator.openLoginToOrg(this, false)
        }
        finish()
    }

    @OnClick(R.id.backArrowImageView)
    fun onBackArrowPressed() {
        onBackPressed()
    }

    private fun unsubscribeAll() {
        mUnsubscribeAllNotificationPresenter.unsubscribeAll(dataString)
    }

    private fun loadCurrentUser() {
        // With no session manager nothing is sent at all, not even the logged-out request.
        if (mSessionManagerService.isNotNull()) {
            mSessionManagerService.fetchSessionState(object : SingleSubscriber<User>() {
                override fun onSuccess(user: User) {
                    this@UnsubscribeAllNotificationActivity.user = user
                    navigate(true, this@UnsubscribeAllNotificationActivity.user)
                }
                override fun onError(error: Throwable) {
                    // On error the stored user is normally still null, but navigate ignores it
                    // when isLoggedIn is false.
                    navigate(false, this@UnsubscribeAllNotificationActivity.user)
                }
            })
        }
    }

    private fun injectDependencies() {
        GalvaTroApplication.getApplicationComponent().injectUnsubscribeAllNotificationActivity(this)
    }

    /**
     * Chains session cache, then organization lookup, then service initialization, and finally the
     * unsubscribe. A true flag with a null user does nothing.
     */
    fun navigate(isLoggedIn: Boolean, user: User?) {
        if (isLoggedIn) {
            user?.also {
                // The user and organization ids act as the lookup key for fetchWithCache.
                val cache = Cache()
                cache.uid = user.id
                cache.oid = user.organizationId
                // The user's language is applied before any network call, so later UI uses that
                // locale.
                applyUserLanguage(user)
                mSessionManagerService.fetchWithCache(object : SingleSubscriber<Cache>() {
                    override fun onSuccess(sessionCache: Cache?) {
                        // A null cache ends the chain here, so in that case no unsubscribe request
                        // is sent.
                        sessionCache?.also {
                            mSessionManagerService.fetchOrganizationById(object : SingleSubscriber<Organization>() {
                                override fun onSuccess(organization: Organization) {
                                    val restAPIServiceParameters = RestAPIServiceParameters()
                                    // The organization's home page is used, converted to https,
                                    // when it is present; otherwise the URL is built from its host
                                    // name.
                                    restAPIServiceParameters.endpoint =
                                            if (organization.homePage.isNotNull())
                                                PresentationUtility.httpToHttps(organization.homePage)
                                            else
                                                EdDataUtility.buildApiUrl(
                                                    this@UnsubscribeAllNotificationActivity.applicationContext,
                                                    organization.hostName
                                                )
                                    restAPIServiceParameters.accessToken = sessionCache.accessToken
                                    restAPIServiceParameters.organizationId = organization.id
                                    mRestApiServiceRequestUseCase.executeSingleRequest(object : SingleSubscriber<Any>() {
                                        override fun onSuccess(value: Any) {
                                            // The value is read as a Boolean success flag. False
                                            // skips the unsubscribe, while an error below still
                                            // sends it.
                                            handleServiceInitialized(value as Boolean)
                                        }

                                        private fun handleServiceInitialized(isServiceInitializationSuccessful: Boolean) {
                                            if (isServiceInitializationSuccessful) {
                                                unsubscribeAll()
                                            }
                                        }

                                        override fun onError(error: Throwable) {
                                            unsubscribeAll()
                                        }
                                    }, restAPIServiceParameters)
                                }

                                // When the organization cannot be loaded, the service is never
                                // initialized, but the unsubscribe request is still sent using
                                // whatever service state already exists.
                                override fun onError(error: Throwable) {
                                    unsubscribeAll()
                                }
                            }, user.organizationId)
                        }
                    }

                    override fun onError(error: Throwable) {
                        // If the session cache cannot be fetched, the organization lookup and
                        // service setup are skipped and the request goes straight out.
                        unsubscribeAll()
                    }
                }, cache)
            }
        } else {
            // Not logged in: initialize the service against the default endpoint
            val restAPIServiceParameters = RestAPIServiceParameters()
            // "abg" is the host name handed to buildApiUrl for every logged-out request.
            restAPIServiceParameters.endpoint = EdDataUtility.buildApiUrl(context, "abg")
            mRestApiServiceRequestUseCase.executeSingleRequest(object : SingleSubscriber<Any>() {
                override fun onSuccess(value: Any) {
                    // This follows the same rule as the logged-in path: false means no request,
                    // and an error still sends one.
                    handleServiceInitialized(value as Boolean)
                }

                private fun handleServiceInitialized(isServiceInitializationSuccessful: Boolean) {
                    if (isServiceInitializationSuccessful) {
                        unsubscribeAll()
                    }
                }

                override fun onError(error: Throwable) {
                    unsubscribeAll()
                }
            }, restAPIServiceParameters)
        }
    }

    /**
     * The language is saved and then applied, but only when the user has a profile; otherwise the
     * current locale stays.
     */
    private fun applyUserLanguage(user: User?) {
        user?.also {
            if (it.profile.isNotNull()) {
                TranslationUtil.saveLanguage(context, user.profile.language)
                TranslationUtil.applyAppLocale(context)
            }
        }
    }

    override fun onUnsubscribeAllSuccess() {
        // Both results are only logged, at error level, and only when the hasLoadedSettings flag
        // is set. Nothing is shown to the user.
        if (EdDataConstant.hasLoadedSettings) {
            Timber.e("Unsubscribed All Notification Successfully!")
        }
    }

    override fun onUnsubscribeAllError() {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.e("Unsubscribed All Notification failed!")
        }
    }

    companion object {

        /**
         * Builds an explicit intent with no data. onCreate reads intent.data, so callers that need
         * a URI sent must set it on the intent themselves.
         */
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, UnsubscribeAllNotificationActivity::class.java)
        }
    }

}
