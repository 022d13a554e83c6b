package com.galvatro.data.feature.restapiservice.repository.datasource;

import com.galvatro.domain.model.RestAPIServiceParameters;

import rx.Observable;
import rx.Single;

/**
 * Interface that represents a data store from where data is retrieved.
 */
public interface RestApiServiceDataStore {
    /**
     * Sets the token on the shared interceptor; null or blank input is ignored.
     */
    void addApiAccessToken(String accessToken);

    /**
     * Subscribe to apply the endpoint, cookies and token.
     */
    Single<Boolean> initialize(RestAPIServiceParameters ssoData);

    /**
     * Restores the state saved by backup.
     */
    Observable<Boolean> revert(RestAPIServiceParameters ssoData);

    /**
     * Saves the current endpoint and token for revert.
     */
    Observable<Boolean> backup();
}
