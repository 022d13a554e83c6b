/*
 * Creates PublishVideoStreamDataStoreFactory objects for Dagger. get reads a Context and a Cloud
 * from their providers, calls the constructor, then passes the new object through the members
 * injector before returning it. Each get call builds a fresh factory, and with it a fresh cached
 * store, because this class keeps no instance between calls. create is a static helper taking the
 * same three arguments as the constructor.
 */
package com.galvatro.data.feature.publishVideoStream.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PublishVideoStreamDataStoreFactory_Factory implements Factory<PublishVideoStreamDataStoreFactory> {
    /**
     * Performs field and method injection on the new object; the two providers supply only the
     * constructor arguments.
     */
    private final MembersInjector<PublishVideoStreamDataStoreFactory> membersInjector;
    private final Provider<Context> contextProvider;
    private final Provider<Cloud> cloudProvider;

    public PublishVideoStreamDataStoreFactory_Factory(MembersInjector<PublishVideoStreamDataStoreFactory> membersInjector,
                                                      Provider<Context> contextProvider,
                                                      Provider<Cloud> cloudProvider) {
        this.membersInjector = membersInjector;
        this.contextProvider = contextProvider;
        this.cloudProvider = cloudProvider;
    }

    @Override
    public PublishVideoStreamDataStoreFactory get() {
        // MembersInjectors.injectMembers applies the injector to the instance and returns that
        // same instance, so the constructor runs first and member injection second.
        return MembersInjectors.injectMembers(this.membersInjector, new PublishVideoStreamDataStoreFactory(this.contextProvider.get(), this.cloudProvider.get()));
    }

    public static Factory<PublishVideoStreamDataStoreFactory> create(MembersInjector<PublishVideoStreamDataStoreFactory> membersInjector,
                                                                     Provider<Context> contextProvider,
                                                                     Provider<Cloud> cloudProvider) {
        return new PublishVideoStreamDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
    }
}
