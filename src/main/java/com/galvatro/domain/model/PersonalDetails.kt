/*
 * Holds a person's profile in mutable fields. All of them are nullable except gender and
 * casteCategory, which are integer codes that default to 0.
 */
package com.galvatro.domain.model

class PersonalDetails {
    var name: String? = null
    var email: String? = null
    var dob: String? = null
    var mobileNumber: String? = null
    /**
     * Reads 0 when never assigned, so an unset gender cannot be told apart from a chosen code of
     * 0.
     */
    var gender: Int = 0
    var address1: String? = null
    var address2: String? = null
    var address3: String? = null
    var city: String? = null
    var state: String? = null
    var country: String? = null
    var pincode: String? = null
    var photo: Filestack? = null
    var fatherName: String? = null
    var motherName: String? = null
    var casteCategory: Int = 0
    var moduleName: String? = null
    var mobileVerified: Boolean? = null
    var district: String? = null
}
