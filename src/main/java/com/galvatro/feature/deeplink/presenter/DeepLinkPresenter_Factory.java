/*
 * Builds a new DeepLinkPresenter from twelve Dagger providers of use cases and services. The
 * constructor and the static create only store the providers. Each call to get() calls every
 * provider once and passes the results to the presenter constructor in a fixed order. This class
 * never reuses a presenter instance, so any scoping or caching has to come from the providers
 * passed in or from a wrapper around the factory.
 */
package com.galvatro.feature.deeplink.presenter;

import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.groupDetails.interactor.AcceptDeclineGroupInviteUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.domain.feature.user.interactor.GetPublicProfileUseCase;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.service.SessionManagerService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeepLinkPresenter_Factory implements Factory<DeepLinkPresenter> {
  /**
   * Providers are kept instead of resolved values, so each dependency is fetched only when get()
   * runs and may be a different object on each call, depending on how that provider was bound.
   */
  private final Provider<GetCard> cardProvider;

  private final Provider<GetChannelInfoUseCase> channelInfoProvider;

  private final Provider<GetCurrentUser> currentUserProvider;

  private final Provider<GetUser> userProvider;

  private final Provider<GetPublicProfileUseCase> publicProfileProvider;

  private final Provider<LoginToOrganization> loginProvider;

  private final Provider<GetOnBoardingInitialData> onBoardingDataProvider;

  private final Provider<GetGroupDetailsUseCase> groupDetailsProvider;

  private final Provider<LaunchDarklyUseCase> launchDarklyProvider;

  private final Provider<SessionManagerService> sessionManagerProvider;

  private final Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineInviteProvider;

  private final Provider<RestApiServiceRequest> restApiServiceProvider;

  /**
   * Only stores the twelve providers; none of them is called here, so building the factory creates
   * no use case or service.
   */
  public DeepLinkPresenter_Factory(Provider<GetCard> cardProvider,
      Provider<GetChannelInfoUseCase> channelInfoProvider,
      Provider<GetCurrentUser> currentUserProvider, Provider<GetUser> userProvider,
      Provider<GetPublicProfileUseCase> publicProfileProvider,
      Provider<LoginToOrganization> loginProvider,
      Provider<GetOnBoardingInitialData> onBoardingDataProvider,
      Provider<GetGroupDetailsUseCase> groupDetailsProvider,
      Provider<LaunchDarklyUseCase> launchDarklyProvider,
      Provider<SessionManagerService> sessionManagerProvider,
      Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineInviteProvider,
      Provider<RestApiServiceRequest> restApiServiceProvider) {
    this.cardProvider = cardProvider;
    this.channelInfoProvider = channelInfoProvider;
    this.currentUserProvider = currentUserProvider;
    this.userProvider = userProvider;
    this.publicProfileProvider = publicProfileProvider;
    this.loginProvider = loginProvider;
    this.onBoardingDataProvider = onBoardingDataProvider;
    this.groupDetailsProvider = groupDetailsProvider;
    this.launchDarklyProvider = launchDarklyProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.acceptDeclineInviteProvider = acceptDeclineInviteProvider;
    this.restApiServiceProvider = restApiServiceProvider;
  }

  @Override
  public DeepLinkPresenter get() {
    // Providers are called left to right in the order of the presenter's constructor parameters.
    // If one of them throws, no presenter is created, but the providers called before it have
    // already run and their objects are discarded.
    return new DeepLinkPresenter(cardProvider.get(), channelInfoProvider.get(), currentUserProvider.get(), userProvider.get(), publicProfileProvider.get(), loginProvider.get(), onBoardingDataProvider.get(), groupDetailsProvider.get(), launchDarklyProvider.get(), sessionManagerProvider.get(), acceptDeclineInviteProvider.get(), restApiServiceProvider.get());
  }

  /**
   * Static entry that does the same as the constructor but is typed as the Factory interface, so
   * callers depend only on get().
   */
  public static Factory<DeepLinkPresenter> create(Provider<GetCard> cardProvider,
      Provider<GetChannelInfoUseCase> channelInfoProvider,
      Provider<GetCurrentUser> currentUserProvider, Provider<GetUser> userProvider,
      Provider<GetPublicProfileUseCase> publicProfileProvider,
      Provider<LoginToOrganization> loginProvider,
      Provider<GetOnBoardingInitialData> onBoardingDataProvider,
      Provider<GetGroupDetailsUseCase> groupDetailsProvider,
      Provider<LaunchDarklyUseCase> launchDarklyProvider,
      Provider<SessionManagerService> sessionManagerProvider,
      Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineInviteProvider,
      Provider<RestApiServiceRequest> restApiServiceProvider) {
    return new DeepLinkPresenter_Factory(cardProvider, channelInfoProvider, currentUserProvider, userProvider, publicProfileProvider, loginProvider, onBoardingDataProvider, groupDetailsProvider, launchDarklyProvider, sessionManagerProvider, acceptDeclineInviteProvider, restApiServiceProvider);
  }
}
