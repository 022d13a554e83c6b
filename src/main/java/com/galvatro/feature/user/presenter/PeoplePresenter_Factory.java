/*
 * Builds a PeoplePresenter by taking one object from each of five providers and passing them to
 * the constructor in its parameter order: following list, follower list, follow, unfollow, channel
 * followers. Construction and create() only store the providers. Each get() asks every provider
 * again and returns a new presenter, so any sharing of use cases between presenters comes from the
 * providers' scopes.
 */
package com.galvatro.feature.user.presenter;

import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetFollowerUserList;
import com.galvatro.domain.feature.user.interactor.GetFollowingUserList;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for {@link PeoplePresenter}.
 */
public final class PeoplePresenter_Factory implements Factory<PeoplePresenter> {
    /**
     * One provider per constructor parameter; the field order mirrors the parameter order that
     * get() relies on.
     */
    private final Provider<GetFollowingUserList> getFollowingUserListProvider;
    private final Provider<GetFollowerUserList> getFollowerUserListProvider;
    private final Provider<FollowUser> followUserProvider;
    private final Provider<UnFollowUser> unFollowUserProvider;
    private final Provider<GetChannelFollowersUseCase> getChannelFollowersUseCaseProvider;

    public PeoplePresenter_Factory(Provider<GetFollowingUserList> getFollowingUserListProvider,
                                   Provider<GetFollowerUserList> getFollowerUserListProvider,
                                   Provider<FollowUser> followUserProvider,
                                   Provider<UnFollowUser> unFollowUserProvider,
                                   Provider<GetChannelFollowersUseCase> getChannelFollowersUseCaseProvider) {
        this.getFollowingUserListProvider = getFollowingUserListProvider;
        this.getFollowerUserListProvider = getFollowerUserListProvider;
        this.followUserProvider = followUserProvider;
        this.unFollowUserProvider = unFollowUserProvider;
        this.getChannelFollowersUseCaseProvider = getChannelFollowersUseCaseProvider;
    }

    @Override
    public PeoplePresenter get() {
        // The arguments must stay in the constructor's order. Since four of them are use cases,
        // swapping two would bind the wrong interactor or fail to compile only if their types
        // differ.
        return new PeoplePresenter(getFollowingUserListProvider.get(), getFollowerUserListProvider.get(),
                followUserProvider.get(), unFollowUserProvider.get(), getChannelFollowersUseCaseProvider.get());
    }

    /**
     * Static wiring identical to the constructor; it resolves nothing until get().
     */
    public static Factory<PeoplePresenter> create(Provider<GetFollowingUserList> getFollowingUserListProvider,
                                                  Provider<GetFollowerUserList> getFollowerUserListProvider,
                                                  Provider<FollowUser> followUserProvider,
                                                  Provider<UnFollowUser> unFollowUserProvider,
                                                  Provider<GetChannelFollowersUseCase> getChannelFollowersUseCaseProvider) {
        return new PeoplePresenter_Factory(getFollowingUserListProvider, getFollowerUserListProvider,
                followUserProvider, unFollowUserProvider, getChannelFollowersUseCaseProvider);
    }
}
