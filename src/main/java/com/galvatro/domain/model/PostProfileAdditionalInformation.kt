/*
 * Pairs profile attributes with a billing address, both nullable. The billing address reuses the
 * ProfileAdditionalInformation type.
 */
package com.galvatro.domain.model

import java.io.Serializable

import kotlin.jvm.JvmField

class PostProfileAdditionalInformation : Serializable {
    @JvmField
    var profileAttributes: ProfileAttributes? = null

    @JvmField
    var billingAddress: ProfileAdditionalInformation? = null
}
