/*
 * Contract for the JciSumTotal data source. It covers token retrieval, activity-detail lookup by
 * access token and id, and content download as a stream, each delivered as a Single.
 */
package com.galvatro.data.feature.jciSumtotal;

import com.galvatro.domain.model.JciSumTotalAccessTokenInfo;
import com.galvatro.domain.model.JciSumTotalActivityDetail;

import java.io.InputStream;

import rx.Single;

public interface JciSumTotalDataStore {
    Single<JciSumTotalAccessTokenInfo> requestAccessToken(String username, String password, String refreshToken, String scope, String grantType, String clientSecret);

    Single<JciSumTotalActivityDetail> fetchActivityDetail(String accessToken, String activityId, String source);

    /**
     * Returns the unparsed content stream rather than a domain model.
     */
    Single<InputStream> downloadContent(String activityId, String cardId, String countryCode);
}
