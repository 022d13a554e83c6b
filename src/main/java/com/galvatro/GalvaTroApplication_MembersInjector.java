/*
 * Sets eight service fields on the application object, each taken from its own provider.
 * injectMembers fills all eight in one call. The static helpers each set a single field. Each
 * get() call asks the provider afresh, so whether the application receives shared or new instances
 * depends on how each provider is bound.
 */
package com.galvatro;

import com.galvatro.domain.feature.analyse.interceptor.AnalyseUseCase;
import com.galvatro.domain.feature.channel.interactor.RemoveAllCache;
import com.galvatro.domain.feature.logout.interactor.LogoutUser;
import com.galvatro.domain.service.DeepLinkService;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.service.DownloadManagerService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Dagger members injector that fills GalvaTroApplication's injected fields from the providers given
 * at construction.
 */
public final class GalvaTroApplication_MembersInjector implements MembersInjector<GalvaTroApplication> {
    /**
     * Fields are listed alphabetically, but the constructor and create take the providers in a
     * different order, so arguments must be passed in parameter order, not field order.
     */
    private final Provider<AnalyseUseCase> analyseUseCaseProvider;
    private final Provider<BaseNavigator> baseNavigatorProvider;
    private final Provider<DeepLinkService> deepLinkServiceProvider;
    private final Provider<DownloadManagerService> downloadManagerServiceProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<LogoutUser> logoutUserProvider;
    private final Provider<RemoveAllCache> removeAllCacheProvider;
    private final Provider<SessionManagerService> sessionManagerServiceProvider;

    /**
     * Provider order: event bus, deep link, logout, analyse, remove cache, session manager,
     * download manager, navigator.
     */
    public GalvaTroApplication_MembersInjector(Provider<EventBus> provider, Provider<DeepLinkService> provider2, Provider<LogoutUser> provider3, Provider<AnalyseUseCase> provider4, Provider<RemoveAllCache> provider5, Provider<SessionManagerService> provider6, Provider<DownloadManagerService> provider7, Provider<BaseNavigator> provider8) {
        this.eventBusProvider = provider;
        this.deepLinkServiceProvider = provider2;
        this.logoutUserProvider = provider3;
        this.analyseUseCaseProvider = provider4;
        this.removeAllCacheProvider = provider5;
        this.sessionManagerServiceProvider = provider6;
        this.downloadManagerServiceProvider = provider7;
        this.baseNavigatorProvider = provider8;
    }

    /**
     * Builds a new injector on each call with the same parameter order as the constructor.
     */
    public static MembersInjector<GalvaTroApplication> create(Provider<EventBus> provider, Provider<DeepLinkService> provider2, Provider<LogoutUser> provider3, Provider<AnalyseUseCase> provider4, Provider<RemoveAllCache> provider5, Provider<SessionManagerService> provider6, Provider<DownloadManagerService> provider7, Provider<BaseNavigator> provider8) {
        return new GalvaTroApplication_MembersInjector(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    /**
     * Five fields have single-field helpers like this one; the analyse, session manager and
     * navigator fields can be set only through injectMembers.
     */
    public static void injectDeepLinkService(GalvaTroApplication galvaTroApplication, Provider<DeepLinkService> provider) {
        galvaTroApplication.deepLinkService = provider.get();
    }

    public static void injectDownloadManagerService(GalvaTroApplication galvaTroApplication, Provider<DownloadManagerService> provider) {
        galvaTroApplication.mDownloadManagerService = provider.get();
    }

    public static void injectEventBus(GalvaTroApplication galvaTroApplication, Provider<EventBus> provider) {
        galvaTroApplication.mEventBus = provider.get();
    }

    public static void injectLogoutUserRequest(GalvaTroApplication galvaTroApplication, Provider<LogoutUser> provider) {
        galvaTroApplication.mLogoutUserRequest = provider.get();
    }

    public static void injectRemoveAllCacheRequest(GalvaTroApplication galvaTroApplication, Provider<RemoveAllCache> provider) {
        galvaTroApplication.mRemoveAllCacheRequest = provider.get();
    }

    /**
     * A null target fails at once with the given message, before any provider is asked. After
     * that, each provider's get is called exactly once per injection, in constructor order.
     */
    @Override // dagger.MembersInjector
    public void injectMembers(GalvaTroApplication galvaTroApplication) {
        Objects.requireNonNull(galvaTroApplication, "Cannot inject members into a null reference");
        galvaTroApplication.mEventBus = this.eventBusProvider.get();
        galvaTroApplication.deepLinkService = this.deepLinkServiceProvider.get();
        galvaTroApplication.mLogoutUserRequest = this.logoutUserProvider.get();
        galvaTroApplication.mAnalyseUseCase = this.analyseUseCaseProvider.get();
        galvaTroApplication.mRemoveAllCacheRequest = this.removeAllCacheProvider.get();
        galvaTroApplication.mSessionManagerService = this.sessionManagerServiceProvider.get();
        galvaTroApplication.mDownloadManagerService = this.downloadManagerServiceProvider.get();
        galvaTroApplication.mBaseNavigator = this.baseNavigatorProvider.get();
    }
}
