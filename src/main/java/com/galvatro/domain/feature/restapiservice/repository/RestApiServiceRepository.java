/*
 * Declares operations to register a REST API service, remove one by tag, and watch one service's
 * or the overall status as Boolean Rx streams.
 */
package com.galvatro.domain.feature.restapiservice.repository;

import com.galvatro.domain.model.RestAPIServiceParameters;

import rx.Observable;
import rx.Single;

public interface RestApiServiceRepository {

    Observable<Boolean> observeServiceStatus(RestAPIServiceParameters apiServiceParameters);

    void removeService(String tag);

    Single<Boolean> registerService(RestAPIServiceParameters apiServiceParameters);

    Observable<Boolean> observeStatus();

}
