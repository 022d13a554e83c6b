package com.galvatro.domain.model

/**
 * This class represents user information (i.e. user photo, name, mobile number etc.)
 */
class AadhaarInformation {
    /**
     * Every field is nullable and starts unset, so any value may be missing.
     */
    var name: String? = null
    var email: String? = null
    var photo: String? = null
    var gender: Int? = null
    var category: Int? = null
    var mobile: String? = null
    var state: String? = null
    var dob: String? = null
    var isCertified: Boolean? = null
}
