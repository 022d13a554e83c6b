/*
 * Binds the user feature's use cases into a Dagger graph. Each provider method takes a repository
 * plus a ThreadExecutor and a PostExecutionThread and passes them to a new use-case object.
 * eventBus() instead returns the library's default bus. Every binding carries @PerActivity, so
 * within a component of that scope each one is built on its first request and then reused. Most
 * bindings also carry a @Named qualifier, and a consumer must repeat that exact string to receive
 * the object. The unqualified ones (event bus, transcript, channel followers, profile additional
 * info, recommended users, leaderboard) match on type alone. The repositories and executors are
 * not bound here, so the component that installs this module must be able to supply them.
 */
package com.galvatro.feature.user.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.onboarding.interactor.GetUserProfileAdditionalInfoUseCase;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetAccessToken;
import com.galvatro.domain.feature.user.interactor.GetCompletedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.domain.feature.user.interactor.GetFollowerUserList;
import com.galvatro.domain.feature.user.interactor.GetFollowingUserList;
import com.galvatro.domain.feature.user.interactor.GetLeaderBoardUseCase;
import com.galvatro.domain.feature.user.interactor.GetPrivateCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetRecommendedUserList;
import com.galvatro.domain.feature.user.interactor.GetSharedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetSmartBiteScore;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.feature.user.interactor.GetUserExpertise;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.interactor.GetUserTranscriptUseCase;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;
import com.galvatro.domain.feature.user.interactor.UserBadgeUseCase;
import com.galvatro.domain.feature.user.interactor.UserClcDataUseCase;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.Provides;

import de.greenrobot.event.EventBus;

import javax.inject.Named;

/**
 * The providers are instance methods, so the component needs a UserModule object to call them; the
 * module itself holds no fields or state.
 */
@dagger.Module
public class UserModule {

    /**
     * The bus comes from the static EventBus.getDefault() accessor, so the scope annotation only caches
     * that reference; it does not create a bus per activity.
     */
    @PerActivity
    @Provides
    public EventBus eventBus() {
        return EventBus.getDefault();
    }

    @PerActivity
    @Provides
    @Named("getUserInsightList")
    public GetUserInsightList provideGetUserInsightListUseCase(
            UserRepository userRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new GetUserInsightList(userRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Unqualified, so any GetUserTranscriptUseCase injection point in the scope receives this
     * instance.
     */
    @PerActivity
    @Provides
    public GetUserTranscriptUseCase provideGetUserTranscriptUseCase(
            UserRepository userRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        // This constructor takes the executors first and the repository last, which is not the
        // order of the method's parameters; when editing, keep the arguments in the constructor's
        // order.
        return new GetUserTranscriptUseCase(threadExecutor, postExecutionThread, userRepository);
    }

    /**
     * Draws on ChannelRepository rather than UserRepository, so the component must also be able to
     * supply a channel repository.
     */
    @PerActivity
    @Provides
    public GetChannelFollowersUseCase provideGetChannelFollowersUseCase(
            ChannelRepository channelRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        // The repository comes last here, in the same executor-first order as the transcript use
        // case above.
        return new GetChannelFollowersUseCase(threadExecutor, postExecutionThread, channelRepository);
    }

    /**
     * Needs an OnBoardingRepository, which the use case receives first, followed by the two
     * executors.
     */
    @PerActivity
    @Provides
    public GetUserProfileAdditionalInfoUseCase provideGetUserProfileAdditionalInfoUseCase(
            OnBoardingRepository onBoardingRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new GetUserProfileAdditionalInfoUseCase(onBoardingRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Bound under "getFollowerUserList". The follower and following lists are distinct types, each
     * with its own qualifier.
     */
    @PerActivity
    @Provides
    @Named("getFollowerUserList")
    public GetFollowerUserList provideGetFollowerUserListUseCase(
            UserRepository userRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new GetFollowerUserList(userRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Qualified as "getFollowingUserList" and built from the same three dependency types as the
     * follower list above.
     */
    @PerActivity
    @Provides
    @Named("getFollowingUserList")
    public GetFollowingUserList provideGetFollowingUserListUseCase(
            UserRepository userRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new GetFollowingUserList(userRepository, threadExecutor, postExecutionThread);
    }

    /**
     * No qualifier, so an injection of GetRecommendedUserList in this scope matches by type alone.
     */
    @PerActivity
    @Provides
    public GetRecommendedUserList provideGetRecommendedUserListUseCase(
            UserRepository userRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new GetRecommendedUserList(userRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Qualified as "unFollowUser"; its counterpart FollowUser is a separate binding under
     * "followUser" further down.
     */
    @PerActivity
    @Provides
    @Named("unFollowUser")
    public UnFollowUser provideUnFollowUserUseCase(
            UserRepository userRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new UnFollowUser(userRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    @Named("updateProfileInfo")
    public UpdateProfileInfo provideUpdateProfileInfoUseCase(
            UserRepository userRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new UpdateProfileInfo(userRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    @Named("followUser")
    public FollowUser provideFollowUserUseCase(
            UserRepository userRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new FollowUser(userRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Qualified as "getAccessToken" and constructed with the repository first, then the two
     * executors, like most bindings in this module.
     */
    @PerActivity
    @Provides
    @Named("getAccessToken")
    public GetAccessToken provideGetAccessTokenUseCase(
            UserRepository userRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new GetAccessToken(userRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    @Named("getUserSelectionList")
    public GetUserSuggestionList provideGetUserSuggestionListUseCase(
            UserRepository userRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new GetUserSuggestionList(userRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Dagger ignores provider method names and binds GetSmartBiteScore by its return type plus the
     * "getSmartBiteScore" qualifier.
     */
    @PerActivity
    @Provides
    @Named("getSmartBiteScore")
    public GetSmartBiteScore provideUserSmartBiteScore(
            UserRepository userRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new GetSmartBiteScore(userRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Although the method name mentions onboarding, the binding is GetUserExpertise under
     * "getUserExpertise", and it is built from UserRepository, not OnBoardingRepository.
     */
    @PerActivity
    @Provides
    @Named("getUserExpertise")
    public GetUserExpertise provideGetOnBoardingSuggestedExpertiseUseCase(
            UserRepository userRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new GetUserExpertise(userRepository, threadExecutor, postExecutionThread);
    }

    /**
     * The shared, private and completed card lists are three distinct types, each under its own
     * qualifier, and all three are constructed the same way.
     */
    @PerActivity
    @Provides
    @Named("getSharedCardList")
    public GetSharedCardUseCase provideGetSharedCardListUseCase(
            UserRepository userRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new GetSharedCardUseCase(userRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    @Named("getPrivateCardList")
    public GetPrivateCardUseCase provideGetPrivateCardListUseCase(
            UserRepository userRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new GetPrivateCardUseCase(userRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    @Named("getCompletedCardList")
    public GetCompletedCardUseCase provideGetCompletedCardListUseCase(
            UserRepository userRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new GetCompletedCardUseCase(userRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Qualified as "getCurrentUser". It is separate from the GetUser binding under "getAllUser"
     * further down.
     */
    @PerActivity
    @Provides
    @Named("getCurrentUser")
    public GetCurrentUser provideGetCurrentUserUseCase(
            UserRepository userRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new GetCurrentUser(userRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Unqualified, like the recommended-user list.
     */
    @PerActivity
    @Provides
    public GetLeaderBoardUseCase provideGetLeaderBoardUseCase(
            UserRepository userRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new GetLeaderBoardUseCase(userRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Qualified as "deleteCard" and built from the same three dependency types as the card-list
     * use cases above.
     */
    @PerActivity
    @Provides
    @Named("deleteCard")
    public DeleteCard provideDeleteCardUseCase(
            UserRepository userRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new DeleteCard(userRepository, threadExecutor, postExecutionThread);
    }


    /**
     * Qualified as "getClcData". The parameter is named repository here, but it resolves to the
     * same UserRepository binding as the other methods.
     */
    @PerActivity
    @Provides
    @Named("getClcData")
    public UserClcDataUseCase provideUserClcDataUseCase(UserRepository repository,
                                                 ThreadExecutor threadExecutor,
                                                 PostExecutionThread postExecutionThread) {
        return new UserClcDataUseCase(repository, threadExecutor, postExecutionThread);
    }

    /**
     * Consumers must use the qualifier "getAllUser" to obtain GetUser; a plain GetUser request
     * does not match a qualified binding.
     */
    @PerActivity
    @Provides
    @Named("getAllUser")
    public GetUser provideGetUserUseCase(
            UserRepository userRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new GetUser(userRepository, threadExecutor, postExecutionThread);
    }
    /**
     * Qualified as "getUserBadge", with the same repository-then-executors argument order as most
     * providers above.
     */
    @PerActivity
    @Provides
    @Named("getUserBadge")
    public UserBadgeUseCase provideUserBadgeUseCase(UserRepository repository,
                                             ThreadExecutor threadExecutor,
                                             PostExecutionThread postExecutionThread) {
        return new UserBadgeUseCase(repository, threadExecutor, postExecutionThread);
    }


}
