/*
 * Receives the result of a silent MSAL authentication request and takes no action on either
 * success or error.
 */
package com.galvatro.feature.homeV2.view.activity

import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.SilentAuthenticationCallback
import com.microsoft.identity.client.exception.MsalException

internal class AuthSilentCallback : SilentAuthenticationCallback {
    override fun onError(exception: MsalException) {

    }

    override fun onSuccess(authenticationResult: IAuthenticationResult) {

    }
}
