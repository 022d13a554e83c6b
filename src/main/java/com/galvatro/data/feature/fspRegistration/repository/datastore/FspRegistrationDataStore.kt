/*
 * Declares the calls for FSP registration data that the repository makes through the factory. Each
 * call returns an RxJava 1 Single of a domain model, so the work runs only when a caller
 * subscribes.
 */
package com.galvatro.data.feature.fspRegistration.repository.datastore

import com.galvatro.domain.model.FspEligibilityResponse
import com.galvatro.domain.model.FspInfoModel
import com.galvatro.domain.model.PersonalDetails
import com.galvatro.domain.model.PersonalDetailsResponse
import com.galvatro.domain.model.PostFspEligibilityDetails
import com.galvatro.domain.model.PostPersonalDetailsResponse

import rx.Single

interface FspRegistrationDataStore {
    /**
     * This is the only call here whose Single itself may be null.
     */
    fun getFspInfo(): Single<FspInfoModel>?

    fun getDbtEligibility(): Single<FspEligibilityResponse>

    fun postFspEligibility(fspEligibilityDetails: PostFspEligibilityDetails): Single<FspEligibilityResponse>

    fun postPersonalDetails(personalDetails: PersonalDetails): Single<PostPersonalDetailsResponse>

    fun getPersonalDetails(): Single<PersonalDetailsResponse>
}
