/*
 * Contract for logout: one Single that emits a Boolean result.
 */
package com.galvatro.data.feature.logout.repository.datasource;

import rx.Single;

public interface LogoutDataStore {

    Single<Boolean> logout();
}
