/*
 * Builds MarkAsCompletePresenter instances for Dagger from two providers, one per use case. Each
 * get call asks both providers for a use case and passes the results to the presenter's
 * constructor, so whether presenters share use cases depends on how those providers are scoped.
 */
package com.galvatro.feature.markAsComplete.view.presenter;

import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarkAsCompletePresenter_Factory implements Factory<MarkAsCompletePresenter> {
  private final Provider<MarkUserContentCompletions> markCompleteProvider;

  private final Provider<MarkUserContentInCompletions> markIncompleteProvider;

  public MarkAsCompletePresenter_Factory(
      Provider<MarkUserContentCompletions> markCompleteProvider,
      Provider<MarkUserContentInCompletions> markIncompleteProvider) {
    this.markCompleteProvider = markCompleteProvider;
    this.markIncompleteProvider = markIncompleteProvider;
  }

  @Override
  public MarkAsCompletePresenter get() {
    return new MarkAsCompletePresenter(markCompleteProvider.get(), markIncompleteProvider.get());
  }

  /**
   * Wraps the two providers without calling them, so no use case is obtained until get runs.
   */
  public static Factory<MarkAsCompletePresenter> create(
      Provider<MarkUserContentCompletions> markCompleteProvider,
      Provider<MarkUserContentInCompletions> markIncompleteProvider) {
    return new MarkAsCompletePresenter_Factory(markCompleteProvider, markIncompleteProvider);
  }
}
