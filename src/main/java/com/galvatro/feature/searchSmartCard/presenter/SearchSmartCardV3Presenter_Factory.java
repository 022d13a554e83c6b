/*
 * Dagger factory that keeps four providers, one for each SearchSmartCardV3Presenter constructor
 * argument. get() asks each provider once and passes the values straight to the constructor.
 * create is a static shorthand for that constructor, so callers can obtain the factory through the
 * Factory interface.
 */
package com.galvatro.feature.searchSmartCard.presenter;

import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.OpenSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.OrgSmartSearchUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new SearchSmartCardV3Presenter on every get() call from the providers, in constructor order; nothing is cached here.
 */
public final class SearchSmartCardV3Presenter_Factory implements Factory<SearchSmartCardV3Presenter> {
  /**
   * Provider of the first presenter constructor argument. Whether it hands back a shared instance
   * depends on the provider.
   */
  private final Provider<InternalSearchUseCase> internalSearchUseCaseProvider;

  private final Provider<OpenSmartSearchUseCase> openSmartSearchUseCaseProvider;

  private final Provider<OrgSmartSearchUseCase> orgSmartSearchUseCaseProvider;

  /**
   * GetCard is asked for separately from the three search use cases, once per presenter built.
   */
  private final Provider<GetCard> getCardProvider;

  public SearchSmartCardV3Presenter_Factory(
      Provider<InternalSearchUseCase> internalSearchUseCaseProvider,
      Provider<OpenSmartSearchUseCase> openSmartSearchUseCaseProvider,
      Provider<OrgSmartSearchUseCase> orgSmartSearchUseCaseProvider,
      Provider<GetCard> getCardProvider) {
    this.internalSearchUseCaseProvider = internalSearchUseCaseProvider;
    this.openSmartSearchUseCaseProvider = openSmartSearchUseCaseProvider;
    this.orgSmartSearchUseCaseProvider = orgSmartSearchUseCaseProvider;
    this.getCardProvider = getCardProvider;
  }

  @Override
  public SearchSmartCardV3Presenter get() {
    // The four argument types are distinct, so a mismatch with the presenter's constructor order
    // fails to compile rather than mixing up use cases.
    return new SearchSmartCardV3Presenter(internalSearchUseCaseProvider.get(), openSmartSearchUseCaseProvider.get(), orgSmartSearchUseCaseProvider.get(), getCardProvider.get());
  }

  public static Factory<SearchSmartCardV3Presenter> create(
      Provider<InternalSearchUseCase> internalSearchUseCaseProvider,
      Provider<OpenSmartSearchUseCase> openSmartSearchUseCaseProvider,
      Provider<OrgSmartSearchUseCase> orgSmartSearchUseCaseProvider,
      Provider<GetCard> getCardProvider) {
    // Passing the same providers to two create calls gives two factories that each build their own
    // presenters.
    return new SearchSmartCardV3Presenter_Factory(internalSearchUseCaseProvider, openSmartSearchUseCaseProvider, orgSmartSearchUseCaseProvider, getCardProvider);
  }
}
