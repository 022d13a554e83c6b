/*
 * Produces a file resource data store factory by building it from a context and a cloud taken from
 * providers, then running a members injector over the new object before handing it out.
 */
package com.galvatro.data.feature.uploadImage.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FileResourceDataStoreFactory_Factory
        implements Factory<FileResourceDataStoreFactory> {

    /**
     * Used after construction, so it can set injectable members that the constructor does not
     * take.
     */
    private final MembersInjector<FileResourceDataStoreFactory> membersInjector;
    private final Provider<Context> contextProvider;
    private final Provider<Cloud> cloudProvider;

    public FileResourceDataStoreFactory_Factory(
            MembersInjector<FileResourceDataStoreFactory> membersInjector,
            Provider<Context> contextProvider,
            Provider<Cloud> cloudProvider) {
        this.membersInjector = membersInjector;
        this.contextProvider = contextProvider;
        this.cloudProvider = cloudProvider;
    }

    @Override
    public FileResourceDataStoreFactory get() {

        // Construction comes first and member injection second; the instance passed through
        // injectMembers is what get returns.
        return MembersInjectors.injectMembers(

                membersInjector,

                new FileResourceDataStoreFactory(contextProvider.get(), cloudProvider.get()));
    }

    public static Factory<FileResourceDataStoreFactory> create(
            MembersInjector<FileResourceDataStoreFactory> membersInjector,
            Provider<Context> contextProvider,
            Provider<Cloud> cloudProvider) {

        return new FileResourceDataStoreFactory_Factory(membersInjector, contextProvider,
                cloudProvider);
    }
}
