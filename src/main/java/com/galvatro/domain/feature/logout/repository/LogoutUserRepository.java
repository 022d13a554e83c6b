/*
 * Contract for the data source that performs logout, emitting one Boolean result.
 */
package com.galvatro.domain.feature.logout.repository;

import rx.Single;

public interface LogoutUserRepository {

    public Single<Boolean> logout();
}
