/*
 * Translates FSP eligibility data between domain models and com.galvatro.model entities in both
 * directions. mapPostEligibility builds the outgoing request from domain details, and
 * mapEligibilityResponse turns the server's reply back into domain objects. Both rely on private
 * helpers for the nested file attachment, which is converted each way, and for the resource
 * center, which is converted only inbound. Each public method returns a new wrapper object and
 * puts null inside it when the source is missing, so callers must test the nested details rather
 * than the wrapper.
 */
package com.galvatro.data.feature.fspRegistration.mapper

import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.FspEligibilityDetailsModel
import com.galvatro.domain.model.FspEligibilityResponse
import com.galvatro.domain.model.FspResourceCenter
import com.galvatro.domain.model.PostFspEligibilityDetails
import com.galvatro.model.PostFspEligibility
import com.galvatro.model.PostFspEligibilityResponse
import com.galvatro.model.Filestack as FileStackEntity
import com.galvatro.model.FspEligibilityDetails as FspEligibilityDetailsEntity
import com.galvatro.model.FspResourceCenter as FspResourceCenterEntity

object FspEligibilityMapper {
    /**
     * Entity-to-domain copy of a file attachment. The only renamed field is the entity's
     * thumbnail, which lands in thumbnailUrl. A null entity gives null, so a missing job proof
     * stays missing.
     */
    private fun mapFilestack(filestackEntity: FileStackEntity?): Filestack? {
        return if (filestackEntity != null) {
            val filestack = Filestack()
            filestack.key = filestackEntity.key
            filestack.handle = filestackEntity.handle
            filestack.url = filestackEntity.url
            filestack.size = filestackEntity.size
            filestack.status = filestackEntity.status
            filestack.source = filestackEntity.source
            filestack.isCoverImage = filestackEntity.isCoverImage
            filestack.thumbnailUrl = filestackEntity.thumbnail
            filestack.mimetype = filestackEntity.mimetype
            filestack.filename = filestackEntity.filename
            filestack
        } else {
            null
        }
    }

    /**
     * Reverse of mapFilestack, used for outgoing requests. The parameter is the domain Filestack
     * despite its name, and thumbnailUrl is written back to the entity's thumbnail. Keep both
     * helpers in step when a field is added, or that field is lost in one direction.
     */
    private fun mapFilestackToEntity(filestackEntity: Filestack?): FileStackEntity? {
        return if (filestackEntity != null) {
            val filestack = FileStackEntity()
            filestack.key = filestackEntity.key
            filestack.handle = filestackEntity.handle
            filestack.url = filestackEntity.url
            filestack.size = filestackEntity.size
            filestack.thumbnail = filestackEntity.thumbnailUrl
            filestack.status = filestackEntity.status
            filestack.source = filestackEntity.source
            filestack.isCoverImage = filestackEntity.isCoverImage
            filestack.mimetype = filestackEntity.mimetype
            filestack.filename = filestackEntity.filename
            filestack
        } else {
            null
        }
    }

    /**
     * Copies only id, technology, leadCenter and coLeadCenter. Any other field of the domain
     * FspResourceCenter, such as its centers list, keeps its default here.
     */
    private fun mapResourceCenter(fspTechnologyCentersEntity: FspResourceCenterEntity?): FspResourceCenter? {
        return if (fspTechnologyCentersEntity != null) {
            val resourceCenter = FspResourceCenter()
            resourceCenter.id = fspTechnologyCentersEntity.id
            resourceCenter.technology = fspTechnologyCentersEntity.technology
            resourceCenter.leadCenter = fspTechnologyCentersEntity.leadCenter
            resourceCenter.coLeadCenter = fspTechnologyCentersEntity.coLeadCenter
            resourceCenter
        } else {
            null
        }
    }

    /**
     * Builds the request body. The parameter is the domain PostFspEligibilityDetails despite its
     * entity-style name. The result is never null: with a null input the wrapper is still
     * returned, carrying null details.
     */
    fun mapPostEligibility(fspEligibilityDetailsEntity: PostFspEligibilityDetails?): PostFspEligibility {
        val postFspEligibility = PostFspEligibility()
        // Stays null unless the input is present, so the wrapper's details are set explicitly
        // rather than left at whatever PostFspEligibility starts with.
        var eligibilityDetails: FspEligibilityDetailsEntity? = null
        if (fspEligibilityDetailsEntity != null) {
            eligibilityDetails = FspEligibilityDetailsEntity()
            eligibilityDetails.applicantType = fspEligibilityDetailsEntity.applicantType
            eligibilityDetails.companyName = fspEligibilityDetailsEntity.companyName
            eligibilityDetails.dateOfJoining = fspEligibilityDetailsEntity.dateOfJoining
            eligibilityDetails.designation = fspEligibilityDetailsEntity.designation
            eligibilityDetails.dateOfOfferLetter = fspEligibilityDetailsEntity.dateOfOfferLetter
            eligibilityDetails.educationalQualification = fspEligibilityDetailsEntity.educationalQualification
            eligibilityDetails.govtJobCategory = fspEligibilityDetailsEntity.govtJobCategory
            eligibilityDetails.govtJobType = fspEligibilityDetailsEntity.govtJobType
            // Flags such as isAcceptedGtc, haveJobOffer, isIntern and isPreviouslyEmployed are
            // copied as they are; no defaults are filled in.
            eligibilityDetails.isAcceptedGtc = fspEligibilityDetailsEntity.isAcceptedGtc
            eligibilityDetails.haveJobOffer = fspEligibilityDetailsEntity.haveJobOffer
            eligibilityDetails.isIntern = fspEligibilityDetailsEntity.isIntern
            eligibilityDetails.isPreviouslyEmployed = fspEligibilityDetailsEntity.isPreviouslyEmployed
            eligibilityDetails.jobSector = fspEligibilityDetailsEntity.jobSector
            eligibilityDetails.nameOfInstitution = fspEligibilityDetailsEntity.nameOfInstitution
            eligibilityDetails.natureOfRole = fspEligibilityDetailsEntity.natureOfRole
            eligibilityDetails.privateJobCategory = fspEligibilityDetailsEntity.privateJobCategory
            eligibilityDetails.privateJobType = fspEligibilityDetailsEntity.privateJobType
            eligibilityDetails.specialization = fspEligibilityDetailsEntity.specialization
            eligibilityDetails.trainerCategory = fspEligibilityDetailsEntity.trainerCategory
            // Only the resource center id is sent, whereas the response side maps a full resource
            // center object.
            eligibilityDetails.resourceCenterId = fspEligibilityDetailsEntity.resourceCenterId
            // The job proof goes through mapFilestackToEntity, so a null proof is sent as null.
            eligibilityDetails.jobProof = mapFilestackToEntity(fspEligibilityDetailsEntity.jobProof)
        }
        postFspEligibility.fspEligibilityDetails = eligibilityDetails
        return postFspEligibility
    }

    /**
     * Returns a new response object even when the entity is null, so the declared nullable return
     * is never null here.
     */
    fun mapEligibilityResponse(postFspEligibilityResponseEntity: PostFspEligibilityResponse?): FspEligibilityResponse? {
        val fspEligibilityResponse = FspEligibilityResponse()
        val fspEligibilityDetailsModel: FspEligibilityDetailsModel?
        if (postFspEligibilityResponseEntity != null && postFspEligibilityResponseEntity.fspEligibilityDetails != null) {
            fspEligibilityDetailsModel = FspEligibilityDetailsModel()
            fspEligibilityDetailsModel.applicantType =
                postFspEligibilityResponseEntity.fspEligibilityDetails.applicantType
            fspEligibilityDetailsModel.companyName =
                postFspEligibilityResponseEntity.fspEligibilityDetails.companyName
            fspEligibilityDetailsModel.dateOfJoining =
                postFspEligibilityResponseEntity.fspEligibilityDetails.dateOfJoining
            fspEligibilityDetailsModel.designation =
                postFspEligibilityResponseEntity.fspEligibilityDetails.designation
            fspEligibilityDetailsModel.dateOfOfferLetter =
                postFspEligibilityResponseEntity.fspEligibilityDetails.dateOfOfferLetter
            fspEligibilityDetailsModel.educationalQualification =
                postFspEligibilityResponseEntity.fspEligibilityDetails.educationalQualification
            fspEligibilityDetailsModel.govtJobCategory =
                postFspEligibilityResponseEntity.fspEligibilityDetails.govtJobCategory
            fspEligibilityDetailsModel.govtJobType =
                postFspEligibilityResponseEntity.fspEligibilityDetails.govtJobType
            fspEligibilityDetailsModel.isAcceptedGtc =
                postFspEligibilityResponseEntity.fspEligibilityDetails.isAcceptedGtc
            fspEligibilityDetailsModel.haveJobOffer =
                postFspEligibilityResponseEntity.fspEligibilityDetails.haveJobOffer
            fspEligibilityDetailsModel.isIntern =
                postFspEligibilityResponseEntity.fspEligibilityDetails.isIntern
            fspEligibilityDetailsModel.isPreviouslyEmployed =
                postFspEligibilityResponseEntity.fspEligibilityDetails.isPreviouslyEmployed
            fspEligibilityDetailsModel.jobSector =
                postFspEligibilityResponseEntity.fspEligibilityDetails.jobSector
            fspEligibilityDetailsModel.nameOfInstitution =
                postFspEligibilityResponseEntity.fspEligibilityDetails.nameOfInstitution
            fspEligibilityDetailsModel.natureOfRole =
                postFspEligibilityResponseEntity.fspEligibilityDetails.natureOfRole
            fspEligibilityDetailsModel.privateJobCategory =
                postFspEligibilityResponseEntity.fspEligibilityDetails.privateJobCategory
            fspEligibilityDetailsModel.privateJobType =
                postFspEligibilityResponseEntity.fspEligibilityDetails.privateJobType
            fspEligibilityDetailsModel.specialization =
                postFspEligibilityResponseEntity.fspEligibilityDetails.specialization
            fspEligibilityDetailsModel.trainerCategory =
                postFspEligibilityResponseEntity.fspEligibilityDetails.trainerCategory
            // The two beneficiary fields are read only on this inbound path; mapPostEligibility
            // does not send them.
            fspEligibilityDetailsModel.beneficiaryCategory =
                postFspEligibilityResponseEntity.fspEligibilityDetails.beneficiaryCategory
            fspEligibilityDetailsModel.isBeneficiary =
                postFspEligibilityResponseEntity.fspEligibilityDetails.isBeneficiary
            // Nested objects go through the null-tolerant helpers, so a missing resource center or
            // job proof stays null instead of failing.
            fspEligibilityDetailsModel.resourceCenter =
                mapResourceCenter(postFspEligibilityResponseEntity.fspEligibilityDetails.resourceCenter)
            fspEligibilityDetailsModel.jobProof =
                mapFilestack(postFspEligibilityResponseEntity.fspEligibilityDetails.jobProof)
        } else
            fspEligibilityDetailsModel = null

        fspEligibilityResponse.fspEligibilityDetails = fspEligibilityDetailsModel
        // A null response leaves the message null, as the details branch already does for the
        // details.
        fspEligibilityResponse.message = postFspEligibilityResponseEntity?.message

        return fspEligibilityResponse
    }

}
