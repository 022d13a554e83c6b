/*
 * Converts personal-details data for FSP registration between entities and domain models. On the
 * inbound path, mapPostPersonalDetailsResponse wraps mapPersonalDetails and mapMobileVerification;
 * on the outbound path, mapPostPersonalDetails builds the request entity. Photos use a pair of
 * file-attachment converters that mirror the ones in FspEligibilityMapper but are separate private
 * copies. A field added to Filestack therefore has to be added in both files and in both
 * directions.
 */
package com.galvatro.data.feature.fspRegistration.mapper

import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.MobileVerificationResponse
import com.galvatro.domain.model.PersonalDetails
import com.galvatro.domain.model.PersonalDetailsResponse
import com.galvatro.domain.model.PostPersonalDetailsResponse
import com.galvatro.model.PostPersonalDetails
import com.galvatro.model.Filestack as FileStackEntity
import com.galvatro.model.MobileVerificationResponse as MobileVerificationResponseEntity
import com.galvatro.model.PersonalDetails as PersonalDetailsEntity
import com.galvatro.model.PersonalDetailsResponse as PersonalDetailsResponseEntity
import com.galvatro.model.PostPersonalDetailsResponse as PostPersonalDetailsResponseEntity

object PersonalDetailsMapper {
    /**
     * Null in, null out. The entity's thumbnail becomes thumbnailUrl, and every other field is
     * copied under the same name.
     */
    private fun mapFilestack(filestackEntity: FileStackEntity?): Filestack? {
        return if (filestackEntity != null) {
            val filestack = Filestack()
            filestack.filename = filestackEntity.filename
            filestack.mimetype = filestackEntity.mimetype
            filestack.size = filestackEntity.size
            filestack.source = filestackEntity.source
            filestack.url = filestackEntity.url
            filestack.handle = filestackEntity.handle
            filestack.status = filestackEntity.status
            filestack.thumbnailUrl = filestackEntity.thumbnail
            filestack.isCoverImage = filestackEntity.isCoverImage
            filestack.key = filestackEntity.key
            filestack
        } else
            null
    }

    /**
     * Mirror of mapFilestack for requests. It takes the domain Filestack, despite the parameter
     * name, and writes thumbnailUrl into the entity's thumbnail.
     */
    private fun mapFilestackToEntity(filestackEntity: Filestack?): FileStackEntity? {
        return if (filestackEntity != null) {
            val filestack = FileStackEntity()
            filestack.filename = filestackEntity.filename
            filestack.mimetype = filestackEntity.mimetype
            filestack.size = filestackEntity.size
            filestack.source = filestackEntity.source
            filestack.url = filestackEntity.url
            filestack.handle = filestackEntity.handle
            filestack.status = filestackEntity.status
            filestack.thumbnail = filestackEntity.thumbnailUrl
            filestack.isCoverImage = filestackEntity.isCoverImage
            filestack.key = filestackEntity.key
            filestack
        } else
            null
    }

    /**
     * Returns null for a null entity; success, details and message are copied without
     * interpretation.
     */
    fun mapMobileVerification(mobileVerificationResponseEntity: MobileVerificationResponseEntity?): MobileVerificationResponse? {
        return if (mobileVerificationResponseEntity != null) {
            val mobileVerificationResponse = MobileVerificationResponse()
            mobileVerificationResponse.success = mobileVerificationResponseEntity.success
            mobileVerificationResponse.details = mobileVerificationResponseEntity.details
            mobileVerificationResponse.message = mobileVerificationResponseEntity.message
            mobileVerificationResponse
        } else {
            null
        }
    }

    /**
     * Returns null for a null entity, which lets mapPostPersonalDetailsResponse leave its
     * personalDetailsResponse null when the reply has no details.
     */
    fun mapPersonalDetails(personalDetailsEntity: PersonalDetailsResponseEntity?): PersonalDetailsResponse? {
        return if (personalDetailsEntity != null) {
            val personalDetailsResponse = PersonalDetailsResponse()
            // Fields are copied one to one with no trimming or validation, so empty or null values
            // pass through as they are.
            personalDetailsResponse.name = personalDetailsEntity.name
            personalDetailsResponse.fatherName = personalDetailsEntity.fatherName
            personalDetailsResponse.motherName = personalDetailsEntity.motherName
            personalDetailsResponse.gender = personalDetailsEntity.gender
            personalDetailsResponse.casteCategory = personalDetailsEntity.casteCategory
            personalDetailsResponse.dob = personalDetailsEntity.dob
            personalDetailsResponse.email = personalDetailsEntity.email
            personalDetailsResponse.mobileNumber = personalDetailsEntity.mobileNumber
            personalDetailsResponse.address1 = personalDetailsEntity.address1
            personalDetailsResponse.address2 = personalDetailsEntity.address2
            personalDetailsResponse.address3 = personalDetailsEntity.address3
            personalDetailsResponse.district = personalDetailsEntity.district
            personalDetailsResponse.city = personalDetailsEntity.city
            personalDetailsResponse.state = personalDetailsEntity.state
            personalDetailsResponse.country = personalDetailsEntity.country
            personalDetailsResponse.pincode = personalDetailsEntity.pincode
            personalDetailsResponse.moduleName = personalDetailsEntity.moduleName
            // The photo goes through mapFilestack, so a reply without a photo keeps photo null.
            personalDetailsResponse.photo = mapFilestack(personalDetailsEntity.photo)
            personalDetailsResponse
        } else {
            null
        }
    }

    /**
     * Always returns a new wrapper; for a null entity none of its three fields is set, so they
     * keep their defaults. With a non-null entity each nested part is mapped on its own. A reply
     * with a message but no mobile verification therefore gives that message and a null
     * mobileVerificationResponse.
     */
    fun mapPostPersonalDetailsResponse(postPersonalDetailsEntity: PostPersonalDetailsResponseEntity?): PostPersonalDetailsResponse? {
        val postPersonalDetailsResponse = PostPersonalDetailsResponse()

        if (postPersonalDetailsEntity != null) {
            postPersonalDetailsResponse.personalDetailsResponse = mapPersonalDetails(postPersonalDetailsEntity.personalDetails)
            postPersonalDetailsResponse.message = postPersonalDetailsEntity.message
            postPersonalDetailsResponse.mobileVerificationResponse = mapMobileVerification(postPersonalDetailsEntity.mobileVerificationResponse)
        }
        return postPersonalDetailsResponse
    }

    /**
     * Builds the request entity from the domain PersonalDetails, despite the parameter name. The
     * result is never null even though the type allows it.
     */
    fun mapPostPersonalDetails(personalDetailsEntity: PersonalDetails?): PostPersonalDetails?
    {
        val postPersonalDetails = PostPersonalDetails()
        // Cleared first so that a null input sends no personal details, whatever
        // PostPersonalDetails starts with.
        postPersonalDetails.personalDetails = null
        if (personalDetailsEntity != null)
        {
            // Each later line writes into this object by reading it back through
            // postPersonalDetails.personalDetails, so that property must hand back the instance
            // just stored.
            postPersonalDetails.personalDetails = PersonalDetailsEntity()
            postPersonalDetails.personalDetails.name = personalDetailsEntity.name
            postPersonalDetails.personalDetails.fatherName = personalDetailsEntity.fatherName
            postPersonalDetails.personalDetails.motherName = personalDetailsEntity.motherName
            postPersonalDetails.personalDetails.gender = personalDetailsEntity.gender
            postPersonalDetails.personalDetails.casteCategory = personalDetailsEntity.casteCategory
            postPersonalDetails.personalDetails.dob = personalDetailsEntity.dob
            postPersonalDetails.personalDetails.email = personalDetailsEntity.email
            postPersonalDetails.personalDetails.mobileNumber = personalDetailsEntity.mobileNumber
            postPersonalDetails.personalDetails.address1 = personalDetailsEntity.address1
            postPersonalDetails.personalDetails.address2 = personalDetailsEntity.address2
            postPersonalDetails.personalDetails.address3 = personalDetailsEntity.address3
            postPersonalDetails.personalDetails.district = personalDetailsEntity.district
            postPersonalDetails.personalDetails.city = personalDetailsEntity.city
            postPersonalDetails.personalDetails.state = personalDetailsEntity.state
            postPersonalDetails.personalDetails.country = personalDetailsEntity.country
            postPersonalDetails.personalDetails.pincode = personalDetailsEntity.pincode
            postPersonalDetails.personalDetails.moduleName = personalDetailsEntity.moduleName
            // Photo conversion tolerates null, so a missing photo is sent as null.
            postPersonalDetails.personalDetails.photo = mapFilestackToEntity(personalDetailsEntity.photo)
        }
        return postPersonalDetails
    }
}
