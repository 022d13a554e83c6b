/*
 * Dagger MembersInjector that sets NewDownloadService's @Inject field mSessionManagerService,
 * taking a value from the Provider on each injectMembers call.
 */
package com.galvatro.service;

import com.galvatro.domain.service.SessionManagerService;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class NewDownloadService_MembersInjector implements MembersInjector<NewDownloadService> {
    private final Provider<SessionManagerService> sessionManagerProvider;

    public NewDownloadService_MembersInjector(Provider<SessionManagerService> sessionManagerProvider) {
        this.sessionManagerProvider = sessionManagerProvider;
    }

    /**
     * Static factory that does the same as the constructor.
     */
    public static MembersInjector<NewDownloadService> create(Provider<SessionManagerService> sessionManagerProvider) {
        return new NewDownloadService_MembersInjector(sessionManagerProvider);
    }

    @Override
    public void injectMembers(NewDownloadService instance) {
        // A null instance fails fast with a NullPointerException carrying this message, before the
        // provider is asked.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.mSessionManagerService = sessionManagerProvider.get();
    }
}
