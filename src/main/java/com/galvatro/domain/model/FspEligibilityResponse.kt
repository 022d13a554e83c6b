/*
 * Serializable response wrapping applicant details and a message string from the server.
 */
package com.galvatro.domain.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FspEligibilityResponse : Serializable {

    /**
     * Filled from the JSON key "fspApplicantDetails" rather than from the property name.
     */
    @SerializedName("fspApplicantDetails")
    var fspEligibilityDetails: FspEligibilityDetailsModel? = null

    @SerializedName("message")
    var message: String? = null

}
