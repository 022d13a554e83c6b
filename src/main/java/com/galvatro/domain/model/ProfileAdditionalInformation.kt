/*
 * Stores extra profile and address details as public nullable fields. The class is Serializable,
 * so the whole object can be written with Java serialization.
 */
package com.galvatro.domain.model

import java.io.Serializable

import kotlin.jvm.JvmField

class ProfileAdditionalInformation : Serializable {
    @JvmField
    var mobileNumber: String? = null

    @JvmField
    var lxpUserId: Int? = null

    @JvmField
    var domain: Int? = null

    @JvmField
    var dob: String? = null

    @JvmField
    var occupation: Occupation? = null

    @JvmField
    var category: String? = null

    @JvmField
    var addressLine1: String? = null

    @JvmField
    var addressLine2: String? = null

    @JvmField
    var country: String? = null

    @JvmField
    var zip: String? = null

    @JvmField
    var city: String? = null

    @JvmField
    var state: String? = null

    @JvmField
    var userGstinNumber: String? = null

    /**
     * Starts as false instead of null like the other fields, yet the Boolean? type still lets it
     * be set to null.
     */
    @JvmField
    var isMobileVerified: Boolean? = false

    /**
     * An integer code, matching the Int gender in PersonalDetails rather than the string in
     * PersonalDetailsResponse.
     */
    @JvmField
    var gender: Int? = null
}
