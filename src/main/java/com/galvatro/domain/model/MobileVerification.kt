/*
 * Serializable bundle of a mobile number, an OTP and a session id, each a nullable string.
 */
package com.galvatro.domain.model

import java.io.Serializable

import kotlin.jvm.JvmField

class MobileVerification : Serializable {
    @JvmField
    var mobileNumber: String? = null
    @JvmField
    var otp: String? = null
    @JvmField
    var sessionId: String? = null
}
