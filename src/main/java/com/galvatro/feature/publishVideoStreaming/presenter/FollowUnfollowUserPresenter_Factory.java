/*
 * Dagger factory for FollowUnfollowUserPresenter: it keeps providers for the follow, unfollow and
 * user-lookup use cases and builds a new presenter from them on each get().
 */
package com.galvatro.feature.publishVideoStreaming.presenter;

import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowUnfollowUserPresenter_Factory implements Factory<FollowUnfollowUserPresenter> {
  private final Provider<FollowUser> followUserProvider;

  private final Provider<UnFollowUser> unFollowUserProvider;

  private final Provider<GetUser> getUserProvider;

  public FollowUnfollowUserPresenter_Factory(Provider<FollowUser> followUserProvider,
      Provider<UnFollowUser> unFollowUserProvider, Provider<GetUser> getUserProvider) {
    this.followUserProvider = followUserProvider;
    this.unFollowUserProvider = unFollowUserProvider;
    this.getUserProvider = getUserProvider;
  }

  @Override
  public FollowUnfollowUserPresenter get() {
    // Resolves the three providers once per call and passes them in the presenter constructor's
    // order: follow, unfollow, then user lookup.
    return new FollowUnfollowUserPresenter(followUserProvider.get(), unFollowUserProvider.get(), getUserProvider.get());
  }

  /**
   * Does the same as calling the constructor, but returns the result through the Factory
   * interface.
   */
  public static Factory<FollowUnfollowUserPresenter> create(
      Provider<FollowUser> followUserProvider, Provider<UnFollowUser> unFollowUserProvider,
      Provider<GetUser> getUserProvider) {
    return new FollowUnfollowUserPresenter_Factory(followUserProvider, unFollowUserProvider, getUserProvider);
  }
}
