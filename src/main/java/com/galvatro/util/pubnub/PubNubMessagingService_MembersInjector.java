/*
 * Fills the three PubNubMessagingService fields that Dagger injects. The constructor, or create,
 * stores one Provider per field, and each injectMembers call reads one value from each provider
 * and assigns it straight to the service. The injector holds only these final providers, so one
 * instance can inject any number of services. The service must already exist when injectMembers
 * runs, and its fields are not set by this class until then.
 */
package com.galvatro.util.pubnub;

import com.galvatro.domain.feature.pubnub.interactor.GetPubnubChannelListUseCase;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.service.SessionManagerService;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Sets the three injected fields of PubNubMessagingService from their providers; a new instance is
 * taken from each provider on every injectMembers call.
 */
public final class PubNubMessagingService_MembersInjector
    implements MembersInjector<PubNubMessagingService> {

  private final Provider<GetPubnubChannelListUseCase> getPubnubChannelListUseCaseProvider;

  private final Provider<SessionManagerService> sessionManagerServiceProvider;

  private final Provider<SessionRequest> sessionRequestProvider;

  public PubNubMessagingService_MembersInjector(
      Provider<GetPubnubChannelListUseCase> getPubnubChannelListUseCaseProvider,
      Provider<SessionManagerService> sessionManagerServiceProvider,
      Provider<SessionRequest> sessionRequestProvider) {
    this.getPubnubChannelListUseCaseProvider = getPubnubChannelListUseCaseProvider;
    this.sessionManagerServiceProvider = sessionManagerServiceProvider;
    this.sessionRequestProvider = sessionRequestProvider;
  }

  /**
   * Same result as the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<PubNubMessagingService> create(
      Provider<GetPubnubChannelListUseCase> getPubnubChannelListUseCaseProvider,
      Provider<SessionManagerService> sessionManagerServiceProvider,
      Provider<SessionRequest> sessionRequestProvider) {
    return new PubNubMessagingService_MembersInjector(
        getPubnubChannelListUseCaseProvider, sessionManagerServiceProvider, sessionRequestProvider);
  }

  @Override
  public void injectMembers(PubNubMessagingService instance) {
    // Fails fast with a clear message instead of failing on the first field assignment.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Fields are assigned one after another, so if a provider throws, the fields after it are left
    // unset.
    instance.mGetPubnubChannelListUseCase = getPubnubChannelListUseCaseProvider.get();
    instance.mSessionManagerService = sessionManagerServiceProvider.get();
    // The SessionRequest value is stored in the field named mSessionUseCase.
    instance.mSessionUseCase = sessionRequestProvider.get();
  }
}
