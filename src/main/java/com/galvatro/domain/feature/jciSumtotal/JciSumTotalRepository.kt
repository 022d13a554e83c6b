/*
 * Declares the data operations for SumTotal. One call exchanges an authorization code for an
 * access token. The other two use that token to fetch an activity's details or its raw content
 * stream. Each returns a nullable RxJava Single.
 */
package com.galvatro.domain.feature.jciSumtotal

import com.galvatro.domain.model.JciSumTotalAccessTokenInfo
import com.galvatro.domain.model.JciSumTotalActivityDetail
import rx.Single
import java.io.InputStream

/**
 * Repository contract for SumTotal access tokens and activity data.
 */
interface JciSumTotalRepository {

    /**
     * clientSecret is the only parameter that must be non-null.
     */
    fun requestAccessToken(
        baseUrl: String?,
        clientId: String?,
        redirectUri: String?,
        code: String?,
        grantType: String?,
        clientSecret: String
    ): Single<JciSumTotalAccessTokenInfo>?

    fun getActivityDetail(
        baseUrl: String?,
        accessToken: String?,
        activityId: String?
    ): Single<JciSumTotalActivityDetail>?

    fun getActivityContent(
        baseUrl: String?,
        accessToken: String?,
        activityId: String?
    ): Single<InputStream>?
}
