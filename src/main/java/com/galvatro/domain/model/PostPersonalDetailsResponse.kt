/*
 * Bundles a personal details response, a mobile verification response and a message into one
 * Serializable object, each part nullable.
 */
package com.galvatro.domain.model

import java.io.Serializable

class PostPersonalDetailsResponse : Serializable {
    var personalDetailsResponse: PersonalDetailsResponse? = null
    var mobileVerificationResponse: MobileVerificationResponse? = null
    var message: String? = null
}
