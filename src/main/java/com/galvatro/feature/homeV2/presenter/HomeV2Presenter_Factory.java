/*
 * Builds a HomeV2Presenter for Dagger out of providers for the use cases it needs. These include
 * user data and smart-bite scores, Pubnub channel lists, smart-search sources, card actions,
 * organization login and access-token switching, profile updates, leaderboard groups, Agora
 * details, writable channels, REST requests, video-stream stopping and smart-bite editing. The
 * constructor and create() only keep the providers. get() resolves them at call time and passes
 * the results positionally to the presenter's constructor. Nothing is cached, so each get()
 * returns a new presenter built from whatever the providers hand back at that moment.
 */
package com.galvatro.feature.homeV2.presenter;

import com.galvatro.domain.feature.agora.interactor.GetAgoraDetailsUseCase;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.DismissCard;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.channel.interactor.GetWritableChannelUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.onboarding.interactor.GetUserProfileAdditionalInfoUseCase;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.publishVideoStream.interactor.StopVideoStreaming;
import com.galvatro.domain.feature.pubnub.interactor.GetPubnubChannelListUseCase;
import com.galvatro.domain.feature.pushnotification.interactor.GetCardInfo;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.smartSearch.interactor.CandidatesKeyUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.DefaultSourceUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.SourceContentSmartSearchUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.domain.feature.user.interactor.GetNewAccessTokenForRelatedOrganizationSwitchUseCase;
import com.galvatro.domain.feature.user.interactor.GetSmartBiteScore;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;
import com.galvatro.domain.feature.user.interactor.UserClcDataUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeV2Presenter_Factory implements Factory<HomeV2Presenter> {
    /**
     * Every dependency is stored as a Provider, so use cases are created or looked up only when
     * get() runs, and each get() asks again.
     */
    private final Provider<UserClcDataUseCase> userClcDataUseCaseProvider;

    /**
     * Smart-bite score lookup. Editing smart-bites uses the separate editSmartbiteProvider further
     * down.
     */
    private final Provider<GetSmartBiteScore> getSmartBiteScoreProvider;

    /**
     * Pubnub channel list use case, resolved lazily like the rest.
     */
    private final Provider<GetPubnubChannelListUseCase> getPubnubChannelListUseCaseProvider;

    /**
     * Candidates-key and default-source providers belong to the smartSearch package, alongside
     * sourceContentSmartSearchUseCaseProvider below.
     */
    private final Provider<CandidatesKeyUseCase> candidatesKeyUseCaseProvider;

    private final Provider<DefaultSourceUseCase> defaultSourceUseCaseProvider;

    private final Provider<GetCardInfo> getCardInfoProvider;

    private final Provider<FollowUser> followUserProvider;

    /**
     * Login to an organization. It sits next to the related access-token switch provider further
     * down, and both are only resolved inside get().
     */
    private final Provider<LoginToOrganization> loginToOrganizationProvider;

    private final Provider<UpdateProfileInfo> updateProfileInfoProvider;

    /**
     * Promote and unpromote are injected as a pair, promote first, and the same holds for bookmark
     * and unbookmark below.
     */
    private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

    private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

    private final Provider<BookmarkCard> bookmarkCardProvider;

    private final Provider<UnBookmarkCard> unBookmarkCardProvider;

    private final Provider<PublishPathway> publishPathwayProvider;

    private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

    private final Provider<DeleteCard> deleteCardProvider;

    private final Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCaseProvider;

    /**
     * Current-user and general user lookup come from two different use cases, GetCurrentUser and
     * GetUser, with two separate providers.
     */
    private final Provider<GetCurrentUser> getCurrentUserProvider;

    private final Provider<DismissCard> dismissCardProvider;

    private final Provider<GetUser> getUserProvider;

    private final Provider<GetAgoraDetailsUseCase> getAgoraDetailsUseCaseProvider;

    /**
     * Additional profile info comes from the onboarding package, not from the user package the
     * other user use cases come from.
     */
    private final Provider<GetUserProfileAdditionalInfoUseCase> getUserProfileAdditionalInfoUseCaseProvider;

    private final Provider<SourceContentSmartSearchUseCase> sourceContentSmartSearchUseCaseProvider;

    private final Provider<GetWritableChannelUseCase> getWritableChannelUseCaseProvider;

    /**
     * The field and parameter name is shorter than its type,
     * GetNewAccessTokenForRelatedOrganizationSwitchUseCase. Searches by type name will not match
     * this identifier.
     */
    private final Provider<GetNewAccessTokenForRelatedOrganizationSwitchUseCase> getNewAccessTokenUseCaseProvider;

    /**
     * Generic REST request use case, resolved per get() call like the other providers.
     */
    private final Provider<RestApiServiceRequest> restApiServiceRequestProvider;

    /**
     * Stopping a video stream comes from the publishVideoStream package.
     */
    private final Provider<StopVideoStreaming> stopVideoStreamingProvider;

    private final Provider<EditSmartbite> editSmartbiteProvider;

    /**
     * Stores the providers without invoking any of them, so building this factory triggers no
     * use-case construction. A null argument is not rejected here.
     */
    public HomeV2Presenter_Factory(
            Provider<UserClcDataUseCase> userClcDataUseCaseProvider,
            Provider<GetSmartBiteScore> getSmartBiteScoreProvider,
            Provider<GetPubnubChannelListUseCase> getPubnubChannelListUseCaseProvider,
            Provider<CandidatesKeyUseCase> candidatesKeyUseCaseProvider,
            Provider<DefaultSourceUseCase> defaultSourceUseCaseProvider,
            Provider<GetCardInfo> getCardInfoProvider,
            Provider<FollowUser> followUserProvider,
            Provider<LoginToOrganization> loginToOrganizationProvider,
            Provider<UpdateProfileInfo> updateProfileInfoProvider,
            Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
            Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
            Provider<BookmarkCard> bookmarkCardProvider,
            Provider<UnBookmarkCard> unBookmarkCardProvider,
            Provider<PublishPathway> publishPathwayProvider,
            Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
            Provider<DeleteCard> deleteCardProvider,
            Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCaseProvider,
            Provider<GetCurrentUser> getCurrentUserProvider,
            Provider<DismissCard> dismissCardProvider,
            Provider<GetUser> getUserProvider,
            Provider<GetAgoraDetailsUseCase> getAgoraDetailsUseCaseProvider,
            Provider<GetUserProfileAdditionalInfoUseCase> getUserProfileAdditionalInfoUseCaseProvider,
            Provider<SourceContentSmartSearchUseCase> sourceContentSmartSearchUseCaseProvider,
            Provider<GetWritableChannelUseCase> getWritableChannelUseCaseProvider,
            Provider<GetNewAccessTokenForRelatedOrganizationSwitchUseCase> getNewAccessTokenUseCaseProvider,
            Provider<RestApiServiceRequest> restApiServiceRequestProvider,
            Provider<StopVideoStreaming> stopVideoStreamingProvider,
            Provider<EditSmartbite> editSmartbiteProvider) {
        // The assignments mirror the parameters. Each Provider carries its own type argument, so
        // storing one in a field meant for another type fails to compile.
        this.userClcDataUseCaseProvider = userClcDataUseCaseProvider;
        this.getSmartBiteScoreProvider = getSmartBiteScoreProvider;
        this.getPubnubChannelListUseCaseProvider = getPubnubChannelListUseCaseProvider;
        this.candidatesKeyUseCaseProvider = candidatesKeyUseCaseProvider;
        this.defaultSourceUseCaseProvider = defaultSourceUseCaseProvider;
        this.getCardInfoProvider = getCardInfoProvider;
        this.followUserProvider = followUserProvider;
        this.loginToOrganizationProvider = loginToOrganizationProvider;
        this.updateProfileInfoProvider = updateProfileInfoProvider;
        this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
        this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
        this.bookmarkCardProvider = bookmarkCardProvider;
        this.unBookmarkCardProvider = unBookmarkCardProvider;
        this.publishPathwayProvider = publishPathwayProvider;
        this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
        this.deleteCardProvider = deleteCardProvider;
        this.getLeaderBoardGroupListUseCaseProvider = getLeaderBoardGroupListUseCaseProvider;
        this.getCurrentUserProvider = getCurrentUserProvider;
        this.dismissCardProvider = dismissCardProvider;
        this.getUserProvider = getUserProvider;
        this.getAgoraDetailsUseCaseProvider = getAgoraDetailsUseCaseProvider;
        this.getUserProfileAdditionalInfoUseCaseProvider = getUserProfileAdditionalInfoUseCaseProvider;
        this.sourceContentSmartSearchUseCaseProvider = sourceContentSmartSearchUseCaseProvider;
        this.getWritableChannelUseCaseProvider = getWritableChannelUseCaseProvider;
        this.getNewAccessTokenUseCaseProvider = getNewAccessTokenUseCaseProvider;
        this.restApiServiceRequestProvider = restApiServiceRequestProvider;
        this.stopVideoStreamingProvider = stopVideoStreamingProvider;
        this.editSmartbiteProvider = editSmartbiteProvider;
    }

    /**
     * Returns a new HomeV2Presenter on every call and keeps no reference to it.
     */
    @Override
    public HomeV2Presenter get() {
        // Arguments are evaluated left to right, so an exception from any provider stops the
        // remaining ones and no presenter is returned. Whether the presenter shares use-case
        // instances with others depends on how the passed providers are scoped.
        return new HomeV2Presenter(
                userClcDataUseCaseProvider.get(),
                getSmartBiteScoreProvider.get(),
                getPubnubChannelListUseCaseProvider.get(),
                candidatesKeyUseCaseProvider.get(),
                defaultSourceUseCaseProvider.get(),
                getCardInfoProvider.get(),
                followUserProvider.get(),
                loginToOrganizationProvider.get(),
                updateProfileInfoProvider.get(),
                promoteCardUseCaseProvider.get(),
                unPromoteCardUseCaseProvider.get(),
                bookmarkCardProvider.get(),
                unBookmarkCardProvider.get(),
                publishPathwayProvider.get(),
                markUserContentInCompletionsProvider.get(),
                deleteCardProvider.get(),
                loginToOrganizationProvider.get(),
                getLeaderBoardGroupListUseCaseProvider.get(),
                getCurrentUserProvider.get(),
                dismissCardProvider.get(),
                getUserProvider.get(),
                getAgoraDetailsUseCaseProvider.get(),
                getUserProfileAdditionalInfoUseCaseProvider.get(),
                sourceContentSmartSearchUseCaseProvider.get(),
                getWritableChannelUseCaseProvider.get(),
                getNewAccessTokenUseCaseProvider.get(),
                restApiServiceRequestProvider.get(),
                stopVideoStreamingProvider.get(),
                editSmartbiteProvider.get());
    }

    /**
     * Static counterpart to the constructor, taking the same providers and adding no checks of its
     * own. A null among them surfaces only once get() dereferences it.
     */
    public static Factory<HomeV2Presenter> create(
            Provider<UserClcDataUseCase> userClcDataUseCaseProvider,
            Provider<GetSmartBiteScore> getSmartBiteScoreProvider,
            Provider<GetPubnubChannelListUseCase> getPubnubChannelListUseCaseProvider,
            Provider<CandidatesKeyUseCase> candidatesKeyUseCaseProvider,
            Provider<DefaultSourceUseCase> defaultSourceUseCaseProvider,
            Provider<GetCardInfo> getCardInfoProvider,
            Provider<FollowUser> followUserProvider,
            Provider<LoginToOrganization> loginToOrganizationProvider,
            Provider<UpdateProfileInfo> updateProfileInfoProvider,
            Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
            Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
            Provider<BookmarkCard> bookmarkCardProvider,
            Provider<UnBookmarkCard> unBookmarkCardProvider,
            Provider<PublishPathway> publishPathwayProvider,
            Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
            Provider<DeleteCard> deleteCardProvider,
            Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCaseProvider,
            Provider<GetCurrentUser> getCurrentUserProvider,
            Provider<DismissCard> dismissCardProvider,
            Provider<GetUser> getUserProvider,
            Provider<GetAgoraDetailsUseCase> getAgoraDetailsUseCaseProvider,
            Provider<GetUserProfileAdditionalInfoUseCase> getUserProfileAdditionalInfoUseCaseProvider,
            Provider<SourceContentSmartSearchUseCase> sourceContentSmartSearchUseCaseProvider,
            Provider<GetWritableChannelUseCase> getWritableChannelUseCaseProvider,
            Provider<GetNewAccessTokenForRelatedOrganizationSwitchUseCase> getNewAccessTokenUseCaseProvider,
            Provider<RestApiServiceRequest> restApiServiceRequestProvider,
            Provider<StopVideoStreaming> stopVideoStreamingProvider,
            Provider<EditSmartbite> editSmartbiteProvider) {
        // Forwards the providers positionally into the constructor. Adding or removing a
        // dependency means changing this call, the constructor, the field list and get() together
        // so that their orders still line up.
        return new HomeV2Presenter_Factory(
                userClcDataUseCaseProvider,
                getSmartBiteScoreProvider,
                getPubnubChannelListUseCaseProvider,
                candidatesKeyUseCaseProvider,
                defaultSourceUseCaseProvider,
                getCardInfoProvider,
                followUserProvider,
                loginToOrganizationProvider,
                updateProfileInfoProvider,
                promoteCardUseCaseProvider,
                unPromoteCardUseCaseProvider,
                bookmarkCardProvider,
                unBookmarkCardProvider,
                publishPathwayProvider,
                markUserContentInCompletionsProvider,
                deleteCardProvider,
                getLeaderBoardGroupListUseCaseProvider,
                getCurrentUserProvider,
                dismissCardProvider,
                getUserProvider,
                getAgoraDetailsUseCaseProvider,
                getUserProfileAdditionalInfoUseCaseProvider,
                sourceContentSmartSearchUseCaseProvider,
                getWritableChannelUseCaseProvider,
                getNewAccessTokenUseCaseProvider,
                restApiServiceRequestProvider,
                stopVideoStreamingProvider,
                editSmartbiteProvider);
    }
}
