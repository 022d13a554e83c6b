/*
 * Fills the five @Inject fields of OrganizationSwitcherFragment from Dagger Provider instances
 * held at construction. injectMembers sets all five, and the static helpers set one field each.
 * sessionManagerService is not among them; the fragment copies it from its listener.
 */
package com.galvatro.feature.organization.view.fragment;

import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.feature.organization.presenter.OrganizationPresenter;
import com.galvatro.service.DownloadManagerService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Used by OrganizationComponent.injectOrganizationSwitcherFragment, which onActivityCreated calls
 * before any injected field is read.
 */
public final class OrganizationSwitcherFragment_MembersInjector
    implements MembersInjector<OrganizationSwitcherFragment> {

  private final Provider<DownloadManagerService> downloadManagerServiceProvider;

  private final Provider<RestApiServiceRequest> restApiServiceRequestProvider;

  private final Provider<SessionRequest> sessionRequestProvider;

  private final Provider<OrganizationPresenter> organizationPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Each provider is kept as given; none is called until injection.
   */
  public OrganizationSwitcherFragment_MembersInjector(
      Provider<DownloadManagerService> downloadManagerServiceProvider,
      Provider<RestApiServiceRequest> restApiServiceRequestProvider,
      Provider<SessionRequest> sessionRequestProvider,
      Provider<OrganizationPresenter> organizationPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    this.downloadManagerServiceProvider = downloadManagerServiceProvider;
    this.restApiServiceRequestProvider = restApiServiceRequestProvider;
    this.sessionRequestProvider = sessionRequestProvider;
    this.organizationPresenterProvider = organizationPresenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Factory equal to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<OrganizationSwitcherFragment> create(
      Provider<DownloadManagerService> downloadManagerServiceProvider,
      Provider<RestApiServiceRequest> restApiServiceRequestProvider,
      Provider<SessionRequest> sessionRequestProvider,
      Provider<OrganizationPresenter> organizationPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new OrganizationSwitcherFragment_MembersInjector(
        downloadManagerServiceProvider,
        restApiServiceRequestProvider,
        sessionRequestProvider,
        organizationPresenterProvider,
        eventBusProvider);
  }

  /**
   * Calls get() on each provider once per injection, so the scope of each binding decides whether
   * the fragment gets a shared or a new instance.
   */
  @Override
  public void injectMembers(OrganizationSwitcherFragment instance) {
    // Rejects a null fragment before touching any field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mDownloadManagerService = downloadManagerServiceProvider.get();
    instance.mRestApiServiceRequestUseCase = restApiServiceRequestProvider.get();
    instance.mSessionRequest = sessionRequestProvider.get();
    instance.mOrganizationPresenter = organizationPresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }

  /**
   * Sets only mDownloadManagerService; the other fields are left as they are.
   */
  public static void injectDownloadManagerService(
      OrganizationSwitcherFragment instance,
      Provider<DownloadManagerService> downloadManagerServiceProvider) {
    instance.mDownloadManagerService = downloadManagerServiceProvider.get();
  }

  /**
   * Sets only mEventBus, which onStart needs before it can register.
   */
  public static void injectEventBus(
      OrganizationSwitcherFragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  /**
   * Sets only mOrganizationPresenter, used for cache clearing in a switch and in onDestroyView.
   */
  public static void injectOrganizationPresenter(
      OrganizationSwitcherFragment instance,
      Provider<OrganizationPresenter> organizationPresenterProvider) {
    instance.mOrganizationPresenter = organizationPresenterProvider.get();
  }
}
