/*
 * Implements the domain FSP registration repository by passing every call to a data store from the
 * injected factory. It asks the factory for a new store on each call and returns the store's
 * Single unchanged, with no caching, retries or mapping here. The getters and postPersonalDetails
 * declare a nullable Single, while postFspEligibility does not.
 */
package com.galvatro.data.feature.fspRegistration.repository

import com.galvatro.data.feature.fspRegistration.repository.datastore.FspRegistrationDataStoreFactory
import com.galvatro.domain.feature.fspRegistration.repository.FspRegistrationRepository
import com.galvatro.domain.model.FspEligibilityResponse
import com.galvatro.domain.model.FspInfoModel
import com.galvatro.domain.model.PersonalDetails
import com.galvatro.domain.model.PersonalDetailsResponse
import com.galvatro.domain.model.PostFspEligibilityDetails
import com.galvatro.domain.model.PostPersonalDetailsResponse

import javax.inject.Inject
import javax.inject.Singleton

import rx.Single

@Singleton
class FspRegistrationDataRepository @Inject constructor(val mFspRegistrationDataStoreFactory: FspRegistrationDataStoreFactory) : FspRegistrationRepository {
    override fun getFspInfo(): Single<FspInfoModel>? = mFspRegistrationDataStoreFactory.createDataStore().getFspInfo()

    /**
     * The domain name getFspEligibility maps onto the store's getDbtEligibility, so both names
     * reach the same cloud fetch.
     */
    override fun getFspEligibility(): Single<FspEligibilityResponse>? = mFspRegistrationDataStoreFactory.createDataStore().getDbtEligibility()

    /**
     * The Single is non-null here, which matches the store's non-null declaration for this call.
     */
    override fun postFspEligibility(fspEligibilityDetails: PostFspEligibilityDetails): Single<FspEligibilityResponse> = mFspRegistrationDataStoreFactory.createDataStore().postFspEligibility(fspEligibilityDetails)

    override fun postPersonalDetails(personalDetails: PersonalDetails): Single<PostPersonalDetailsResponse>? = mFspRegistrationDataStoreFactory.createDataStore().postPersonalDetails(personalDetails)

    override fun getPersonalDetails(): Single<PersonalDetailsResponse>? = mFspRegistrationDataStoreFactory.createDataStore().getPersonalDetails()
}
