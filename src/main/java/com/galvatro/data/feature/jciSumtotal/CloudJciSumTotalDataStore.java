/*
 * Cloud-backed implementation of the JciSumTotal data store. Token and activity-detail requests go
 * through Cloud, and the static JciSumTotalMapper methods turn their network models into domain
 * models. Content downloads return the raw stream with no mapping. Every result is handed back as
 * a Single.
 */
package com.galvatro.data.feature.jciSumtotal;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.jciSumtotal.entity.JciSumTotalMapper;
import com.galvatro.domain.model.JciSumTotalAccessTokenInfo;
import com.galvatro.domain.model.JciSumTotalActivityDetail;

import java.io.InputStream;

import rx.Single;

public class CloudJciSumTotalDataStore implements JciSumTotalDataStore {
    private Cloud cloud;

    public CloudJciSumTotalDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    @Override
    public Single<JciSumTotalAccessTokenInfo> requestAccessToken(String username, String password, String refreshToken, String scope, String grantType, String clientSecret) {
        // The six credential fields are forwarded unchanged, and none is checked or defaulted
        // here.
        return cloud.fetchJciSumTotalAccessToken(username, password, refreshToken, scope, grantType, clientSecret)
                .map(CloudJciSumTotalDataStore::toAccessTokenInfo);
    }

    /**
     * Delegates to JciSumTotalMapper.toAccessTokenInfo, which returns null for a null payload
     * instead of throwing.
     */
    private static JciSumTotalAccessTokenInfo toAccessTokenInfo(com.galvatro.model.JciSumTotalAccessTokenInfo jciSumTotalAccessTokenInfo) {
        return JciSumTotalMapper.toAccessTokenInfo(jciSumTotalAccessTokenInfo);
    }

    @Override
    public Single<JciSumTotalActivityDetail> fetchActivityDetail(String accessToken, String activityId, String source) {
        // Takes the access token first and maps the cloud response through toActivityDetail into
        // the domain model.
        return cloud.fetchJciActivityDetail(accessToken, activityId, source).map(CloudJciSumTotalDataStore::toActivityDetail);
    }

    private static JciSumTotalActivityDetail toActivityDetail(com.galvatro.model.JciSumTotalActivityDetail jciSumTotalActivityDetail) {
        return JciSumTotalMapper.toActivityDetail(jciSumTotalActivityDetail);
    }


    @Override
    public Single<InputStream> downloadContent(String activityId, String cardId, String countryCode) {
        // The stream is passed on as Cloud delivers it. It is neither read nor closed here, so
        // closing it falls to whoever subscribes.
        return cloud.downloadReport2(activityId, cardId, countryCode);
    }
}
