/*
 * Collects eligibility answers in nullable fields, so any answer left unset stays null instead of
 * taking a default. Choices such as applicantType, the job categories, natureOfRole and jobSector
 * are stored as integer codes.
 */
package com.galvatro.domain.model

class PostFspEligibilityDetails {
    var companyName: String? = null
    var applicantType: Int? = null
    var nameOfInstitution: String? = null
    var isPreviouslyEmployed: Boolean? = null
    var isIntern: Boolean? = null
    var haveJobOffer: Boolean? = null
    var educationalQualification: Int? = null
    var jobProof: Filestack? = null
    var designation: String? = null
    /**
     * Kept as a plain string; no date format is checked here.
     */
    var dateOfOfferLetter: String? = null
    var govtJobCategory: Int? = null
    var govtJobType: Int? = null
    var natureOfRole: Int? = null
    var trainerCategory: Int? = null
    var privateJobCategory: Int? = null
    var privateJobType: Int? = null
    /**
     * Also a plain string with no format enforced.
     */
    var dateOfJoining: String? = null
    var specialization: String? = null
    var jobSector: Int? = null
    var resourceCenterId: Int? = null
    var isAcceptedGtc: Boolean? = null
}
