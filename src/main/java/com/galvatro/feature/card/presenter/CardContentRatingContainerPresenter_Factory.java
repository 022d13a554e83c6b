/*
 * Supplies CardContentRatingContainerPresenter instances through Dagger's Factory interface. Four
 * providers are stored at construction. get() reads one value from each, in the order rating
 * poster, completion marker, in-completion marker, user getter, and builds a fresh presenter from
 * them. The static create() method is an alternative to the public constructor and returns the
 * factory typed as its interface.
 */
package com.galvatro.feature.card.presenter;

import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.user.interactor.GetUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardContentRatingContainerPresenter_Factory
    implements Factory<CardContentRatingContainerPresenter> {
  private final Provider<PostContentRating> postContentRating;

  private final Provider<MarkUserContentCompletions> markUserContentCompletions;

  private final Provider<MarkUserContentInCompletions> markUserContentInCompletions;

  private final Provider<GetUser> getUser;

  public CardContentRatingContainerPresenter_Factory(
      Provider<PostContentRating> postContentRating,
      Provider<MarkUserContentCompletions> markUserContentCompletions,
      Provider<MarkUserContentInCompletions> markUserContentInCompletions,
      Provider<GetUser> getUser) {
    this.postContentRating = postContentRating;
    this.markUserContentCompletions = markUserContentCompletions;
    this.markUserContentInCompletions = markUserContentInCompletions;
    this.getUser = getUser;
  }

  /**
   * Nothing is cached here: each call builds a new presenter, and any sharing of the four use
   * cases comes only from the providers' own scope.
   */
  @Override
  public CardContentRatingContainerPresenter get() {
    return new CardContentRatingContainerPresenter(
        postContentRating.get(),
        markUserContentCompletions.get(),
        markUserContentInCompletions.get(),
        getUser.get());
  }

  /**
   * Returns the factory typed as Factory, so callers depend only on get().
   */
  public static Factory<CardContentRatingContainerPresenter> create(
      Provider<PostContentRating> postContentRating,
      Provider<MarkUserContentCompletions> markUserContentCompletions,
      Provider<MarkUserContentInCompletions> markUserContentInCompletions,
      Provider<GetUser> getUser) {
    return new CardContentRatingContainerPresenter_Factory(
        postContentRating, markUserContentCompletions, markUserContentInCompletions, getUser);
  }
}
