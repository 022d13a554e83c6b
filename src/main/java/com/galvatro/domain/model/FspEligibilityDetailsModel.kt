/*
 * Gson-mapped applicant details: mostly nullable strings, with flags and nested resource-center
 * and file objects, each filled from its annotated JSON key. Keys absent from the JSON leave the
 * defaults set here.
 */
package com.galvatro.domain.model

import com.google.gson.annotations.SerializedName

class FspEligibilityDetailsModel{

    @SerializedName("applicantType")
    var applicantType: String? = null

    @SerializedName("beneficiaryCategory")
    var beneficiaryCategory: String? = null

    @SerializedName("educationalQualification")
    var educationalQualification: String? = null

    @SerializedName("govtJobCategory")
    var govtJobCategory: String? = null

    @SerializedName("govtJobType")
    var govtJobType: String? = null

    @SerializedName("jobSector")
    var jobSector: String? = null

    @SerializedName("natureOfRole")
    var natureOfRole: String? = null

    @SerializedName("privateJobCategory")
    var privateJobCategory: String? = null

    @SerializedName("privateJobType")
    var privateJobType: String? = null

    @SerializedName("specialization")
    var specialization: String? = null

    @SerializedName("companyName")
    var companyName: String? = null

    @SerializedName("nameOfInstitution")
    var nameOfInstitution: String? = null

    /**
     * The only non-null flag: it defaults to false, so a missing key reads as false, while the
     * other flags read as null.
     */
    @SerializedName("isBeneficiary")
    var isBeneficiary: Boolean = false

    /**
     * Nested object parsed with FspResourceCenter's own key mappings.
     */
    @SerializedName("resourceCenter")
    var resourceCenter:FspResourceCenter? = null

    @SerializedName("jobProof")
    var jobProof:Filestack? = null

    /**
     * The Kotlin name differs from the JSON key "acceptedGtc", so any rename must keep the
     * annotation, not the property name.
     */
    @SerializedName("acceptedGtc")
    var isAcceptedGtc: Boolean? = null

    @SerializedName("trainerCategory")
    var trainerCategory: String? = null

    @SerializedName("dateOfOfferLetter")
    var dateOfOfferLetter: String? = null

    @SerializedName("dateOfJoining")
    var dateOfJoining: String? =null

    @SerializedName("designation")
    var designation: String? =null

    @SerializedName("isIntern")
    var isIntern: Boolean? = null

    @SerializedName("isPreviouslyEmployed")
    var isPreviouslyEmployed: Boolean? = null

    /**
     * Read and written under the JSON key "isJobOffered", not under haveJobOffer.
     */
    @SerializedName("isJobOffered")
    var haveJobOffer: Boolean? = null

}
