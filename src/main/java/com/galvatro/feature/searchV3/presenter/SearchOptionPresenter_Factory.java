/*
 * Builds SearchOptionPresenter objects by holding one javax.inject.Provider for each of six use
 * cases and resolving them only on request. The constructor, or the static create method, stores
 * the providers. Nothing is resolved until get() runs. At that point each provider is asked once,
 * in field order, and the results go straight into a new presenter. The factory keeps no other
 * state, so two get() calls give two presenters whose dependencies are whatever the providers hand
 * back each time.
 */
package com.galvatro.feature.searchV3.presenter;

import com.galvatro.domain.feature.managerDashboard.interactor.GetReportersUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetAssignedTeamsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchChannelsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchTeamsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchUsersUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSharedTeamsAndIndividualUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchOptionPresenter_Factory implements Factory<SearchOptionPresenter> {
  /**
   * Providers are kept unresolved so no use case is obtained while the factory is built, only when
   * get() assembles a presenter.
   */
  private final Provider<GetSearchTeamsUseCase> searchTeamsUseCaseProvider;

  private final Provider<GetSearchUsersUseCase> searchUsersUseCaseProvider;

  private final Provider<GetSearchChannelsUseCase> searchChannelsUseCaseProvider;

  private final Provider<GetAssignedTeamsUseCase> assignedTeamsUseCaseProvider;

  private final Provider<GetSharedTeamsAndIndividualUseCase>
      sharedTeamsAndIndividualUseCaseProvider;

  private final Provider<GetReportersUseCase> reportersUseCaseProvider;

  /**
   * Nothing is checked for null here. A null provider shows up only as a NullPointerException when
   * get() dereferences it.
   */
  public SearchOptionPresenter_Factory(
      Provider<GetSearchTeamsUseCase> searchTeamsUseCaseProvider,
      Provider<GetSearchUsersUseCase> searchUsersUseCaseProvider,
      Provider<GetSearchChannelsUseCase> searchChannelsUseCaseProvider,
      Provider<GetAssignedTeamsUseCase> assignedTeamsUseCaseProvider,
      Provider<GetSharedTeamsAndIndividualUseCase> sharedTeamsAndIndividualUseCaseProvider,
      Provider<GetReportersUseCase> reportersUseCaseProvider) {
    this.searchTeamsUseCaseProvider = searchTeamsUseCaseProvider;
    this.searchUsersUseCaseProvider = searchUsersUseCaseProvider;
    this.searchChannelsUseCaseProvider = searchChannelsUseCaseProvider;
    this.assignedTeamsUseCaseProvider = assignedTeamsUseCaseProvider;
    this.sharedTeamsAndIndividualUseCaseProvider = sharedTeamsAndIndividualUseCaseProvider;
    this.reportersUseCaseProvider = reportersUseCaseProvider;
  }

  @Override
  public SearchOptionPresenter get() {
    // Java evaluates these arguments left to right, so the providers are invoked in exactly this
    // order. The order must also match the SearchOptionPresenter constructor's parameter order.
    // Each call returns a new presenter.
    return new SearchOptionPresenter(
        searchTeamsUseCaseProvider.get(),
        searchUsersUseCaseProvider.get(),
        searchChannelsUseCaseProvider.get(),
        assignedTeamsUseCaseProvider.get(),
        sharedTeamsAndIndividualUseCaseProvider.get(),
        reportersUseCaseProvider.get());
  }

  /**
   * Gives the same result as the constructor, but the return type is
   * Factory<SearchOptionPresenter>, so callers depend only on the interface.
   */
  public static Factory<SearchOptionPresenter> create(
      Provider<GetSearchTeamsUseCase> searchTeamsUseCaseProvider,
      Provider<GetSearchUsersUseCase> searchUsersUseCaseProvider,
      Provider<GetSearchChannelsUseCase> searchChannelsUseCaseProvider,
      Provider<GetAssignedTeamsUseCase> assignedTeamsUseCaseProvider,
      Provider<GetSharedTeamsAndIndividualUseCase> sharedTeamsAndIndividualUseCaseProvider,
      Provider<GetReportersUseCase> reportersUseCaseProvider) {
    return new SearchOptionPresenter_Factory(
        searchTeamsUseCaseProvider,
        searchUsersUseCaseProvider,
        searchChannelsUseCaseProvider,
        assignedTeamsUseCaseProvider,
        sharedTeamsAndIndividualUseCaseProvider,
        reportersUseCaseProvider);
  }
}
