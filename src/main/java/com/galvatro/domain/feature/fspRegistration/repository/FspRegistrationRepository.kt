/*
 * Declares the data-access contract for FSP registration: reading FSP info, eligibility and
 * personal details, and posting eligibility and personal details, each answered by a single RxJava
 * 1 Single.
 */
package com.galvatro.domain.feature.fspRegistration.repository

import com.galvatro.domain.model.FspEligibilityResponse
import com.galvatro.domain.model.FspInfoModel
import com.galvatro.domain.model.PersonalDetails
import com.galvatro.domain.model.PersonalDetailsResponse
import com.galvatro.domain.model.PostFspEligibilityDetails
import com.galvatro.domain.model.PostPersonalDetailsResponse

import rx.Single

interface FspRegistrationRepository {
    /**
     * All methods except postFspEligibility return a nullable Single, so callers must check for
     * null before subscribing.
     */
    fun getFspInfo(): Single<FspInfoModel>?
    fun getFspEligibility(): Single<FspEligibilityResponse>?
    fun postFspEligibility(fspEligibilityDetails: PostFspEligibilityDetails): Single<FspEligibilityResponse>
    fun postPersonalDetails(personalDetails: PersonalDetails): Single<PostPersonalDetailsResponse>?
    fun getPersonalDetails(): Single<PersonalDetailsResponse>?
}
