/*
 * Lets Dagger build PeopleV3Presenter instances from three providers: one for following a user,
 * one for unfollowing and one for user search. The providers are stored at construction, and every
 * get() call asks each one for a value and passes the three values to a new presenter.
 */
package com.galvatro.feature.people.presenter;

import com.galvatro.domain.feature.smartSearch.interactor.UserSearchV3UseCase;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * @brief A factory to instantiate and provide dependencies to the PeopleV3Presenter.
 */
public final class PeopleV3Presenter_Factory implements Factory<PeopleV3Presenter> {
  private final Provider<FollowUser> followUserProvider;

  private final Provider<UnFollowUser> unFollowUserProvider;

  private final Provider<UserSearchV3UseCase> userSearchProvider;

  public PeopleV3Presenter_Factory(Provider<FollowUser> followUserProvider,
      Provider<UnFollowUser> unFollowUserProvider,
      Provider<UserSearchV3UseCase> userSearchProvider) {
    this.followUserProvider = followUserProvider;
    this.unFollowUserProvider = unFollowUserProvider;
    this.userSearchProvider = userSearchProvider;
  }

  @Override
  public PeopleV3Presenter get() {
    // Builds a new presenter on every call; whether the use cases are shared between presenters
    // depends on how the providers are scoped. The argument order (follow, unfollow, search) must
    // match the PeopleV3Presenter constructor.
    return new PeopleV3Presenter(followUserProvider.get(), unFollowUserProvider.get(), userSearchProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor but returns the Factory interface
   * type.
   */
  public static Factory<PeopleV3Presenter> create(Provider<FollowUser> followUserProvider,
      Provider<UnFollowUser> unFollowUserProvider,
      Provider<UserSearchV3UseCase> userSearchProvider) {
    return new PeopleV3Presenter_Factory(followUserProvider, unFollowUserProvider, userSearchProvider);
  }
}
