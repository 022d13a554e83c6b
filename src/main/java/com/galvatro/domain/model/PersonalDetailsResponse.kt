/*
 * Mirrors the profile fields with every member nullable. Gender and casteCategory arrive as
 * strings here, not the integer codes PersonalDetails uses.
 */
package com.galvatro.domain.model

class PersonalDetailsResponse {
    var name: String? = null
    var email: String? = null
    var dob: String? = null
    var mobileNumber: String? = null
    /**
     * Null means absent, unlike the Int gender in PersonalDetails, which falls back to 0.
     */
    var gender: String? = null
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
    var casteCategory: String? = null
    var moduleName: String? = null
    var mobileVerified: Boolean? = null
    var district: String? = null
}
