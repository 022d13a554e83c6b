/*
 * Builds CurateChannelContentFragmentPresenter instances for Dagger from five use-case providers:
 * curate channel, delete card, promote, unpromote and mark incomplete. The providers are stored at
 * construction, through either the constructor or the static create method. Each get call asks
 * every provider for a value and passes them, in that order, to a new presenter. Every get
 * therefore yields a distinct presenter, unless an enclosing scope caches it.
 */
package com.galvatro.feature.curate.view.presenter;

import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.curate.CurateChannelUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurateChannelContentFragmentPresenter_Factory
    implements Factory<CurateChannelContentFragmentPresenter> {
  private final Provider<CurateChannelUseCase> curateChannelUseCaseProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  public CurateChannelContentFragmentPresenter_Factory(
      Provider<CurateChannelUseCase> curateChannelUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider) {
    this.curateChannelUseCaseProvider = curateChannelUseCaseProvider;
    this.deleteCardProvider = deleteCardProvider;
    this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
    this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
    this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
  }

  @Override
  public CurateChannelContentFragmentPresenter get() {
    // The arguments follow the presenter constructor's parameter order, so the provider order here
    // must change together with that constructor.
    return new CurateChannelContentFragmentPresenter(
        curateChannelUseCaseProvider.get(),
        deleteCardProvider.get(),
        promoteCardUseCaseProvider.get(),
        unPromoteCardUseCaseProvider.get(),
        markUserContentInCompletionsProvider.get());
  }

  /**
   * The static create method returns the same factory as the constructor; it exists as a method
   * reference point for Dagger component code.
   */
  public static Factory<CurateChannelContentFragmentPresenter> create(
      Provider<CurateChannelUseCase> curateChannelUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider) {
    return new CurateChannelContentFragmentPresenter_Factory(
        curateChannelUseCaseProvider,
        deleteCardProvider,
        promoteCardUseCaseProvider,
        unPromoteCardUseCaseProvider,
        markUserContentInCompletionsProvider);
  }
}
