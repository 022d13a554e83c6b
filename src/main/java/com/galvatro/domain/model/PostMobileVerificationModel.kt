/*
 * Wraps one nullable MobileVerification in a Serializable holder.
 */
package com.galvatro.domain.model

import java.io.Serializable

import kotlin.jvm.JvmField

class PostMobileVerificationModel : Serializable {
    @JvmField
    var mobileVerification: MobileVerification? = null
}
