/*
 * Response shape: a success flag that stays false unless set, plus optional message and details
 * text.
 */
package com.galvatro.domain.model

import kotlin.jvm.JvmField

class MobileVerificationResponse {
    @JvmField
    var success: Boolean = false
    @JvmField
    var message: String? = null
    @JvmField
    var details: String? = null
}
