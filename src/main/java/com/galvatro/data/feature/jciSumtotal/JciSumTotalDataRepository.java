/*
 * Domain-facing repository for JciSumTotal. On every call it resolves the data store from its
 * factory, then passes token requests, activity-detail lookups and content downloads to that store
 * unchanged. Because it is marked @Singleton, a component shares one instance of it and so one
 * factory.
 */
package com.galvatro.data.feature.jciSumtotal;

import com.galvatro.domain.feature.jciSumtotal.JciSumTotalRepository;
import com.galvatro.domain.model.JciSumTotalAccessTokenInfo;
import com.galvatro.domain.model.JciSumTotalActivityDetail;

import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jetbrains.annotations.Nullable;

import rx.Single;

@Singleton
public class JciSumTotalDataRepository implements JciSumTotalRepository {
    /**
     * Calls use whichever factory this field holds at the moment of the call.
     */
    public JciSumTotalDataStoreFactory dataStoreFactory;

    @Inject
    public JciSumTotalDataRepository(JciSumTotalDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Nullable
    @Override
    public Single<JciSumTotalAccessTokenInfo> requestAccessToken(@Nullable String username, String password, String refreshToken, String scope, String grantType, String clientSecret) {
        // Arguments keep their order: username, password, refresh token, scope, grant type, then
        // client secret.
        return dataStoreFactory.getDataStore().requestAccessToken(username, password, refreshToken, scope, grantType, clientSecret);
    }

    @Nullable
    @Override
    public Single<JciSumTotalActivityDetail> getActivityDetail(@Nullable String accessCode, @Nullable String cardId, @Nullable String ExternalSource) {
        // The names differ from the store's. accessCode becomes the access token, and cardId
        // becomes the activityId argument of fetchActivityDetail.
        return dataStoreFactory.getDataStore().fetchActivityDetail(accessCode, cardId, ExternalSource);
    }

    @Nullable
    @Override
    public Single<InputStream> getActivityContent(@Nullable String activityId, @Nullable String cardId, @Nullable String countryCode) {
        // Forwards to downloadContent, which returns the raw response stream without mapping.
        return dataStoreFactory.getDataStore().downloadContent(activityId, cardId, countryCode);
    }


}
