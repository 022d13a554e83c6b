/*
 * Dagger members injector for OfflineAccessHelper that sets the helper's public
 * mOfflineContentUseCase field from a provider, calling get() again on each injection.
 * injectMembers rejects a null instance with an explicit NullPointerException. The static
 * injectOfflineContentUseCase skips that check and dereferences the instance directly.
 */
package com.galvatro.feature.offlineAccess.helper;

import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfflineAccessHelper_MembersInjector implements MembersInjector<OfflineAccessHelper> {
  private final Provider<OfflineContentUseCase> offlineContentUseCaseProvider;
  public OfflineAccessHelper_MembersInjector(Provider<OfflineContentUseCase> offlineContentUseCaseProvider) {
    
    this.offlineContentUseCaseProvider = offlineContentUseCaseProvider;
  }

  public static MembersInjector<OfflineAccessHelper> create(Provider<OfflineContentUseCase> offlineContentUseCaseProvider) {
    return new OfflineAccessHelper_MembersInjector(offlineContentUseCaseProvider);
  }

  @Override
  public void injectMembers(OfflineAccessHelper instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else{
      instance.mOfflineContentUseCase = offlineContentUseCaseProvider.get();
    }
  }

  public static void injectOfflineContentUseCase(OfflineAccessHelper instance, Provider<OfflineContentUseCase> offlineContentUseCaseProvider) {
    instance.mOfflineContentUseCase = offlineContentUseCaseProvider.get();
  }

}
