/*
 * Fetches and submits FSP registration data through the injected Cloud client and converts between
 * network models and domain models. Outgoing domain objects are mapped to request models before
 * the Cloud call. Each reply is then mapped inside Single.map by a private helper that delegates
 * to the FSP mappers. Two different PostPersonalDetailsResponse types are in use: the imported
 * network one and the domain one, which is written out with its full package name.
 */
package com.galvatro.data.feature.fspRegistration.repository.datastore

import com.galvatro.data.cloud.Cloud
import com.galvatro.data.feature.fspRegistration.mapper.FspEligibilityMapper
import com.galvatro.data.feature.fspRegistration.mapper.FspFormInformationMapper
import com.galvatro.data.feature.fspRegistration.mapper.PersonalDetailsMapper
import com.galvatro.domain.model.FspEligibilityResponse
import com.galvatro.domain.model.FspInfoModel
import com.galvatro.domain.model.PersonalDetails
import com.galvatro.domain.model.PersonalDetailsResponse
import com.galvatro.domain.model.PostFspEligibilityDetails
import com.galvatro.model.PostFspEligibilityResponse
import com.galvatro.model.PostPersonalDetailsResponse

import rx.Single

class CloudFspRegistrationDataStore(private val mCloud: Cloud) : FspRegistrationDataStore {
    /**
     * The result is converted by FspFormInformationMapper.mapFormInfo through toFspInfoModel.
     */
    override fun getFspInfo(): Single<FspInfoModel>? = mCloud.fetchFspInfo().map(::toFspInfoModel)

    /**
     * The eligibility fetch and the eligibility post both map their reply through
     * FspEligibilityMapper.mapEligibilityResponse, so both calls give the same domain shape.
     */
    override fun getDbtEligibility(): Single<FspEligibilityResponse> =
            mCloud.fetchFspEligibility().map(::mapEligibilityReply)

    override fun postFspEligibility(fspEligibilityDetails: PostFspEligibilityDetails): Single<FspEligibilityResponse> = mCloud.submitFspEligibility(FspEligibilityMapper.mapPostEligibility(fspEligibilityDetails))
            .map(::mapEligibilityResponse)

    /**
     * The domain PersonalDetails is turned into a request model before sending, and the network
     * reply is mapped back into the domain response type.
     */
    override fun postPersonalDetails(personalDetails: PersonalDetails): Single<com.galvatro.domain.model.PostPersonalDetailsResponse> = mCloud.savePersonalDetails(PersonalDetailsMapper.mapPostPersonalDetails(personalDetails))
            .map(::toPostPersonalDetailsResponse)

    /**
     * The fetch reuses the network PostPersonalDetailsResponse type, and only its personalDetails
     * part reaches the domain result.
     */
    override fun getPersonalDetails(): Single<PersonalDetailsResponse> = mCloud.fetchPersonalDetails().map(::toPersonalDetailsResponse)

    private fun toFspInfoModel(model: com.galvatro.model.FspInfoModel): FspInfoModel? = FspFormInformationMapper.mapFormInfo(model)

    /**
     * This has the same body as mapEligibilityResponse below. Each has its own method reference in
     * the chains above.
     */
    private fun mapEligibilityReply(response: PostFspEligibilityResponse): FspEligibilityResponse? = FspEligibilityMapper.mapEligibilityResponse(response)

    private fun mapEligibilityResponse(response: PostFspEligibilityResponse): FspEligibilityResponse? = FspEligibilityMapper.mapEligibilityResponse(response)

    /**
     * Everything in the response except personalDetails is dropped here.
     */
    private fun toPersonalDetailsResponse(response: PostPersonalDetailsResponse): PersonalDetailsResponse? = PersonalDetailsMapper.mapPersonalDetails(response.personalDetails)

    private fun toPostPersonalDetailsResponse(response: PostPersonalDetailsResponse): com.galvatro.domain.model.PostPersonalDetailsResponse? = PersonalDetailsMapper.mapPostPersonalDetailsResponse(response)
}
