/*
 * Stores the cookies delivered by a Single as AUTH cookies for the user's organization and
 * redirect URL, then ends the shared CompositeSubscription. onSuccess hands the list to
 * storeSsoCookies, and onError only logs. In both paths the subscription is unsubscribed at the
 * end.
 */
package com.galvatro.feature.homeV2.view.activity

import android.preference.PreferenceManager
import android.text.TextUtils
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.User
import com.galvatro.util.BrowserPreferenceUtility
import com.galvatro.util.BrowserUtility
import rx.SingleSubscriber
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

internal class ConsumeSsoRedirectSubscriber(private val subscription: CompositeSubscription, private val activity: HomeV2Activity, private val user: User, private val redirectUrl: String) : SingleSubscriber<List<String>>() {
    override fun onSuccess(value: List<String>?) {
        storeSsoCookies(value)
    }

    /**
     * A null list, an empty list, or a joined string that trims to zero length stores nothing, and
     * the subscription is still unsubscribed below.
     */
    private fun storeSsoCookies(cookieList: List<String>?) {
        cookieList?.let {
            if (cookieList.isNotEmpty()) {
                val cookieString: String = BrowserUtility.joinCookieStrings(cookieList)
                if (TextUtils.getTrimmedLength(cookieString) > 0) {
                    BrowserUtility.storeCookies(HomeV2Activity.getContext(activity), user.organizationId.toString(), redirectUrl, cookieString, BrowserPreferenceUtility.CookiesType.AUTH)
                    // The pending redirect preference, keyed by the user id, is removed only when
                    // the cookie list shows an Okta session. Otherwise it stays for a later
                    // attempt.
                    if (BrowserUtility.hasOktaSession(cookieList)) {
                        // The pending SSO redirect URL of this user is no longer needed
                        PreferenceManager.getDefaultSharedPreferences(HomeV2Activity.getContext(activity)).edit().remove("SSO_LOGIN_CONSUMER_REDIRECT_URL_" + user.id).apply()
                    }
                }
            }
        }
        // This runs after every success path, including the no-cookie ones, so the
        // CompositeSubscription is ended exactly once per result.
        subscription.unsubscribe()
    }

    override fun onError(error: Throwable) {
        // Errors are logged only after settings have loaded, but unsubscribing happens regardless.
        if (EdDataConstant.hasLoadedSettings)
            Timber.e("iException caught in consumeSSORedirectURLIfAny ==>> %s ", error.message)
        subscription.unsubscribe()
    }
}
