/*
 * A Serializable pin code record with state, district, country code, type and id, all nullable.
 */
package com.galvatro.domain.model

import java.io.Serializable

import kotlin.jvm.JvmField

class PinCodeModel : Serializable {
    @JvmField
    var state: String? = null
    @JvmField
    var pinCode: Int? = null
    @JvmField
    var district: String? = null

    @JvmField
    var countryCode: String? = null
    var type: Int? = null

    @JvmField
    var id: Int? = null
}
