/*
 * Logout data store that passes the call straight to the Cloud it was built with.
 */
package com.galvatro.data.feature.logout.repository.datasource;

import com.galvatro.data.cloud.Cloud;

import rx.Single;

public class CloudLogoutDataStore implements LogoutDataStore {

    /**
     * The field is final, so the Cloud stays fixed for the life of the store.
     */
    private final Cloud cloud;

    public CloudLogoutDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    @Override
    public Single<Boolean> logout(){
        // The logout result is whatever cloud.logoutUser() emits.
        return cloud.logoutUser();
    }
}
