/*
 * Fills AppSyncUtil's three injected fields from their providers; create only wraps the
 * constructor.
 */
package com.galvatro.util;

import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.service.SessionManagerService;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class AppSyncUtil_MembersInjector implements MembersInjector<AppSyncUtil> {

  private final Provider<SessionManagerService> sessionManagerProvider;

  private final Provider<SessionRequest> sessionRequestProvider;

  private final Provider<RestApiServiceRequest> restApiServiceRequestProvider;

  public AppSyncUtil_MembersInjector(Provider<SessionManagerService> sessionManagerProvider,
      Provider<SessionRequest> sessionRequestProvider,
      Provider<RestApiServiceRequest> restApiServiceRequestProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.sessionRequestProvider = sessionRequestProvider;
    this.restApiServiceRequestProvider = restApiServiceRequestProvider;
  }

  public static MembersInjector<AppSyncUtil> create(
      Provider<SessionManagerService> sessionManagerProvider,
      Provider<SessionRequest> sessionRequestProvider,
      Provider<RestApiServiceRequest> restApiServiceRequestProvider) {
    return new AppSyncUtil_MembersInjector(
        sessionManagerProvider, sessionRequestProvider, restApiServiceRequestProvider);
  }

  @Override
  public void injectMembers(AppSyncUtil instance) {
    // Throws a NullPointerException with this message on a null instance, before any provider is
    // asked.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Each call asks every provider anew, so whether instances are shared depends on the
    // providers. AppSyncUtil's constructor reads these fields right after injection.
    instance.mSessionManagerService = sessionManagerProvider.get();
    instance.mSessionUseCase = sessionRequestProvider.get();
    instance.mRestApiServiceRequest = restApiServiceRequestProvider.get();
  }
}
