package com.galvatro.data.feature.restapiservice.repository.datasource;

import android.content.Context;

import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.restapiservice.worker.RestApiServiceWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Factory that creates different implementations of {@link RestApiServiceDataStore}.
 */
@Singleton
public class RestApiServiceDataStoreFactory extends BaseDataStoreFactory {

    private final Context context;
    private final RestApiServiceWorker worker;

    private CloudRestApiServiceDataStore dataStore;

    /**
     * Constructs a {@link RestApiServiceDataStoreFactory}.
     *
     * @param context       Context to interact with the application level resources
     * @param worker         {@link RestApiServiceWorker} passed to the created data store
     */
    @Inject
    public RestApiServiceDataStoreFactory(Context context, RestApiServiceWorker worker) {
        super(context);
        this.context = context;
        this.worker = worker;
    }

    /**
     * Create {@link RestApiServiceDataStore}.
     */
    public RestApiServiceDataStore getDataStore() {
        // Created once and reused, so the backup fields survive between calls; this is needed for
        // revert to see what backup saved.
        if (dataStore == null) {
            // galvatroService comes from the base class; it must already be set when this first
            // runs, or the store keeps a null service.
            dataStore = new CloudRestApiServiceDataStore(context, galvatroService, worker);
        }
        return dataStore;
    }
}
