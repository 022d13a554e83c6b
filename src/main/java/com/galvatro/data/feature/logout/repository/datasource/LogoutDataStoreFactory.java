/*
 * Supplies the logout data store, building one CloudLogoutDataStore from the injected Cloud on the
 * first request and returning it on later calls.
 */
package com.galvatro.data.feature.logout.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LogoutDataStoreFactory extends BaseDataStoreFactory {

    private final Cloud cloud;
    private CloudLogoutDataStore cloudLogoutDataStore;

    @Inject
    public LogoutDataStoreFactory(Context context, Cloud cloud) {
        super(context);
        this.cloud= cloud;
    }

    public LogoutDataStore getDataStore() {
        // The null check gives lazy creation with reuse. The field stays null until this method
        // first runs.
        if (cloudLogoutDataStore == null) {
            cloudLogoutDataStore = new CloudLogoutDataStore(cloud);
        }
        return cloudLogoutDataStore ;
    }
}
