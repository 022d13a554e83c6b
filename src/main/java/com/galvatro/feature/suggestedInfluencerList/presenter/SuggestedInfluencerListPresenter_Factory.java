/*
 * Dagger factory that builds the presenter. It holds one Provider per constructor dependency. On
 * each get call it asks every provider for an instance and passes the results into a new
 * SuggestedInfluencerListPresenter. get keeps no cached presenter, so every call yields a separate
 * one. The providers are stored in the order the presenter's constructor takes its arguments, not
 * in the presenter's field order. create is a static shortcut to the constructor.
 */
package com.galvatro.feature.suggestedInfluencerList.presenter;

import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.InviteUserToGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.RemoveUserFromGroupUseCase;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetRecommendedUserList;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuggestedInfluencerListPresenter_Factory
        implements Factory<SuggestedInfluencerListPresenter> {
    /**
     * One provider per constructor parameter; each is assigned once at construction and only read
     * afterwards.
     */
    private final Provider<GetRecommendedUserList>
            recommendedUsersProvider;
    private final Provider<FollowUser>
            followUserProvider;
    private final Provider<GetAllGroupMemberListUseCase>
            groupMemberProvider;
    private final Provider<UnFollowUser>
            unFollowUserProvider;
    private final Provider<RemoveUserFromGroupUseCase>
            removeUserProvider;
    private final Provider<InviteUserToGroupUseCase>
            inviteUserProvider;
    private final Provider<GetCarouselsChannelList>
            carouselsProvider;

    /**
     * Every provider has a distinct generic type, so the compiler rejects any argument passed in
     * the wrong position.
     */
    public SuggestedInfluencerListPresenter_Factory(
            Provider<GetRecommendedUserList> recommendedUsersProvider,
            Provider<FollowUser> followUserProvider,
            Provider<GetAllGroupMemberListUseCase> groupMemberProvider,
            Provider<UnFollowUser> unFollowUserProvider,
            Provider<RemoveUserFromGroupUseCase> removeUserProvider,
            Provider<InviteUserToGroupUseCase> inviteUserProvider,
            Provider<GetCarouselsChannelList> carouselsProvider) {
        this.recommendedUsersProvider = recommendedUsersProvider;
        this.followUserProvider = followUserProvider;
        this.groupMemberProvider = groupMemberProvider;
        this.unFollowUserProvider = unFollowUserProvider;
        this.removeUserProvider = removeUserProvider;
        this.inviteUserProvider = inviteUserProvider;
        this.carouselsProvider = carouselsProvider;
    }

    @Override
    public SuggestedInfluencerListPresenter get() {
        // Calls each provider exactly once per get, in the presenter constructor's parameter
        // order: recommended users, follow, group members, unfollow, remove, invite, then
        // carousels.
        return new SuggestedInfluencerListPresenter(
                recommendedUsersProvider.get(),
                followUserProvider.get(),
                groupMemberProvider.get(),
                unFollowUserProvider.get(),
                removeUserProvider.get(),
                inviteUserProvider.get(),
                carouselsProvider.get());
    }

    public static Factory<SuggestedInfluencerListPresenter> create(
            Provider<GetRecommendedUserList> recommendedUsersProvider,
            Provider<FollowUser> followUserProvider,
            Provider<GetAllGroupMemberListUseCase> groupMemberProvider,
            Provider<UnFollowUser> unFollowUserProvider,
            Provider<RemoveUserFromGroupUseCase> removeUserProvider,
            Provider<InviteUserToGroupUseCase> inviteUserProvider,
            Provider<GetCarouselsChannelList> carouselsProvider) {
        // Equivalent to calling the constructor, but returned through the Factory interface so
        // callers depend only on that type.
        return new SuggestedInfluencerListPresenter_Factory(
                recommendedUsersProvider,
                followUserProvider,
                groupMemberProvider,
                unFollowUserProvider,
                removeUserProvider,
                inviteUserProvider,
                carouselsProvider);
    }
}
