/*
 * Pairs a terms and conditions URL with nullable Aadhaar information.
 */
package com.galvatro.domain.model

class ProgramRegistration {

    var termsAndConditionUrl: String? = null
    var aadhaarInformation: AadhaarInformation? = null
}
