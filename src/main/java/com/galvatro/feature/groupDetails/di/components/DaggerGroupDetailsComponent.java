/*
 * Builds the dependency graph for the group details screens and fills the fields of three
 * fragments and one bottom sheet wrapper. The Builder collects five modules and an
 * ApplicationComponent, and build() checks that the two required ones are present. The private
 * constructor then runs initialize once. initialize creates one Provider per dependency in order:
 * repositories and threading objects come from the application component, use cases are built from
 * those, presenters from use cases, and members injectors from presenters, the event bus and the
 * analytics service. Each public inject method hands its instance to the matching injector.
 * Providers wrapped in DoubleCheck keep one instance per component, while the others build a new
 * object on every get().
 */
package com.galvatro.feature.groupDetails.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.di.modules.ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase_Factory;
import com.galvatro.domain.feature.assignment.repository.AssignmentRepository;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.BookmarkCard_Factory;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.LikeCard_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard_Factory;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard_Factory;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.FollowChannel_Factory;
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase_Factory;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase_Factory;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel_Factory;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase_Factory;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard_Factory;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.group.interactor.DeleteGroupUseCase;
import com.galvatro.domain.feature.group.repository.GroupRepository;
import com.galvatro.domain.feature.groupDetails.interactor.AcceptDeclineGroupInviteUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.DeleteTeamFeedCommentUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.DeleteTeamFeedSubCommentUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.DeleteTeamFeedSubCommentUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupCardListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupCardListUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupChannelListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupChannelListUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupFeedList;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupFeedList_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GroupFeedPostComment;
import com.galvatro.domain.feature.groupDetails.interactor.GroupFeedPostComment_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase_Factory;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.DeleteCard_Factory;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter_Factory;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvidePromoteCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnPromoteCardUseCaseFactory;
import com.galvatro.feature.card.presenter.CardDetailGroupChannelBottomSheetPresenter;
import com.galvatro.feature.card.presenter.CardDetailGroupChannelBottomSheetPresenter_Factory;
import com.galvatro.feature.card.view.fragment.CardDetailGroupChannelBottomSheetFragment;
import com.galvatro.feature.card.view.fragment.CardDetailGroupChannelBottomSheetFragment_GroupChannelBottomSheetWrapper_MembersInjector;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetCarouselsChannelListUseCaseFactory;
import com.galvatro.feature.groupDetails.presenter.TeamFeedPresenter;
import com.galvatro.feature.groupDetails.presenter.TeamFeedPresenter_Factory;
import com.galvatro.feature.groupDetailsCardV2.view.fragment.GroupDetailedV2ContentFragment;
import com.galvatro.feature.groupDetailsCardV2.view.fragment.GroupDetailedV2ContentFragment_MembersInjector;
import com.galvatro.feature.groupDetailsCardV2.view.fragment.GroupDetailedV2Fragment;
import com.galvatro.feature.groupDetailsCardV2.view.fragment.GroupDetailedV2Fragment_MembersInjector;
import com.galvatro.feature.groupDetailsCardV2.view.presenter.GroupDetailsV2Presenter;
import com.galvatro.feature.groupDetailsCardV2.view.presenter.GroupDetailsV2Presenter_Factory;
import com.galvatro.feature.groupDetailsTeamFeed.view.fragment.GroupDetailsTeamFeedFragment;
import com.galvatro.feature.groupDetailsTeamFeed.view.fragment.GroupDetailsTeamFeedFragment_MembersInjector;
import com.galvatro.feature.groupList.di.modules.GroupListModule;
import com.galvatro.feature.groupList.di.modules.GroupListModule_AcceptDeclineGroupInviteFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_DeleteGroupUseCaseFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_DeleteTeamFeedCommentUseCaseFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_JoinLeaveGroupFactory;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter_Factory;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Each component instance owns its own provider fields. Objects cached through DoubleCheck
 * (activity, event bus, analytics service, several use cases, two presenters) are therefore shared
 * only among the fragments injected by this instance, never across two components.
 */
public final class DaggerGroupDetailsComponent implements GroupDetailsComponent {
  /**
   * Cached through DoubleCheck, so getActivity and any later user of this provider see the same
   * Activity that the ActivityModule produced on its first call.
   */
  private Provider<Activity> activityProvider;

  private Provider<EventBus> eventBusProvider;

  private Provider<GroupListRepository> groupListRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetGroupFeedList> getGroupFeedListProvider;

  private Provider<GroupFeedPostComment> groupFeedPostCommentProvider;

  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  private Provider<GetCard> getCardProvider;

  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<LikeCard> likeCardProvider;

  private Provider<CommentsRepository> commentsRepositoryProvider;

  private Provider<DeleteTeamFeedSubCommentUseCase> deleteTeamFeedSubCommentUseCaseProvider;

  private Provider<DeleteTeamFeedCommentUseCase> deleteTeamFeedCommentUseCaseProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<GetUserSuggestionList> getUserSuggestionListProvider;

  /**
   * Cached, so every GroupDetailsTeamFeedFragment injected by one component receives the same
   * TeamFeedPresenter instance.
   */
  private Provider<TeamFeedPresenter> teamFeedPresenterProvider;

  private MembersInjector<GroupDetailsTeamFeedFragment> groupDetailsTeamFeedFragmentInjector;

  private Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider;

  private Provider<GetGroupCardListUseCase> getGroupCardListUseCaseProvider;

  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<GetCarouselsChannelList> getCarouselsChannelListProvider;

  private Provider<GetGroupChannelListUseCase> getGroupChannelListUseCaseProvider;

  private Provider<GetChannelFeaturedCardListUseCase> getChannelFeaturedCardListUseCaseProvider;

  private Provider<UnLikeCard> unLikeCardProvider;

  private Provider<FollowChannel> followChannelProvider;

  private Provider<UnFollowChannel> unFollowChannelProvider;

  private Provider<DeleteCard> deleteCardProvider;

  private Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCaseProvider;

  private Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineGroupInviteUseCaseProvider;

  private Provider<BookmarkCard> bookmarkCardProvider;

  private Provider<UnBookmarkCard> unBookmarkCardProvider;

  private Provider<GroupRepository> groupRepositoryProvider;

  private Provider<DeleteGroupUseCase> deleteGroupUseCaseProvider;

  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider;

  private Provider<OfflineAccessRepository> offlineAccessRepositoryProvider;

  private Provider<OfflineContentUseCase> offlineContentUseCaseProvider;

  /**
   * Cached and handed to both the GroupDetailedV2Fragment injector and the
   * GroupDetailedV2ContentFragment injector. Both fragments injected from one component therefore
   * hold the same presenter.
   */
  private Provider<GroupDetailsV2Presenter> groupDetailsV2PresenterProvider;

  private Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  /**
   * Not cached: each get() builds a fresh MarkAsCompletePresenter, unlike the V2 presenter above.
   */
  private Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;

  private MembersInjector<GroupDetailedV2Fragment> groupDetailedV2FragmentInjector;

  private Provider<AssignmentRepository> assignmentRepositoryProvider;

  private Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;

  private Provider<AssignmentPresenter> assignmentPresenterProvider;

  private Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  private MembersInjector<GroupDetailedV2ContentFragment> groupDetailedV2ContentFragmentInjector;

  private Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider;

  private Provider<CardDetailGroupChannelBottomSheetPresenter> cardDetailGroupChannelBottomSheetPresenterProvider;

  /**
   * Targets the nested wrapper type rather than the bottom sheet fragment itself, so injection
   * must be requested for the wrapper instance.
   */
  private MembersInjector<CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper> groupChannelBottomSheetWrapperInjector;

  /**
   * Entry point for creating a component. The caller must set activityModule and
   * applicationComponent before build(), or build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each provider is created from fields assigned earlier in this
   * method. If a line is moved above the line that creates one of its dependencies, the factory
   * captures a null field instead of a provider. The builder is only read here and is not kept.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck memoizes the module factory, so ActivityModule's activity method runs at most
    // once per component and its result is reused on every later get().
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Same memoizing wrapper, so the team feed fragment and both V2 fragments injected by one
    // component share the same EventBus from UserModule.
    this.eventBusProvider = DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));
    // Bridges the ApplicationComponent into this graph. The anonymous Factory copies the
    // application component reference when initialize runs and asks it again on every get(),
    // adding no caching of its own. How long a repository lives is therefore whatever the
    // application component decides.
    this.groupListRepositoryProvider =
        new Factory<GroupListRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GroupListRepository get() {
            // checkNotNull turns a null return from the application component into an immediate
            // NullPointerException carrying this message. A missing binding surfaces at lookup
            // instead of later inside a use case.
            return Preconditions.checkNotNull(
                applicationComponent.getGroupListRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The thread executor and post-execution thread providers are passed to every use case factory
    // below, so all those use cases take their threading objects from the application component.
    this.threadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ThreadExecutor get() {
            return Preconditions.checkNotNull(
                applicationComponent.getThreadExecutor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.postExecutionThreadProvider =
        new Factory<PostExecutionThread>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public PostExecutionThread get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPostExecutionThread(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // noOp() supplies a members injector that does nothing, so these use cases get their
    // dependencies only through the factory. They are not wrapped in DoubleCheck, so each get()
    // builds a new GetGroupFeedList.
    this.getGroupFeedListProvider = GetGroupFeedList_Factory.create(MembersInjectors.<GetGroupFeedList>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The same GroupFeedPostComment provider is later passed to both TeamFeedPresenter and
    // GroupDetailsV2Presenter. Because it is uncached, each presenter gets its own instance.
    this.groupFeedPostCommentProvider = GroupFeedPostComment_Factory.create(MembersInjectors.<GroupFeedPostComment>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.detailedCardRepositoryProvider =
        new Factory<DetailedCardRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public DetailedCardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getDetailedCardRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Card lookups read from the detailed-card repository rather than the CardRepository that the
    // like, bookmark and promote use cases use.
    this.getCardProvider = GetCard_Factory.create(MembersInjectors.<GetCard>noOp(), detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.cardRepositoryProvider =
        new Factory<CardRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public CardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCardRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // A new LikeCard is created per request, so TeamFeedPresenter and GroupDetailsV2Presenter do
    // not share a LikeCard object even though they share this provider.
    this.likeCardProvider =
        LikeCard_Factory.create(MembersInjectors.<LikeCard>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.commentsRepositoryProvider =
        new Factory<CommentsRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public CommentsRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCommentsRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // This factory takes the executor and post-execution thread before the repository, the reverse
    // of the other use case factories in this method. Arguments must follow each factory's own
    // parameter order.
    this.deleteTeamFeedSubCommentUseCaseProvider =
        DeleteTeamFeedSubCommentUseCase_Factory.create(
            MembersInjectors.<DeleteTeamFeedSubCommentUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, commentsRepositoryProvider);
    // Provided by GroupListModule and cached per component. builder.groupListModule is never null
    // here because build() fills in a default GroupListModule when none was set.
    this.deleteTeamFeedCommentUseCaseProvider =
        DoubleCheck.provider(
            GroupListModule_DeleteTeamFeedCommentUseCaseFactory.create(
                builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Shared by the team feed presenter and the V2 presenter, with a new GetUserSuggestionList
    // built for each.
    this.getUserSuggestionListProvider =
        GetUserSuggestionList_Factory.create(
            MembersInjectors.<GetUserSuggestionList>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Cached, so one TeamFeedPresenter per component. The raw Provider casts turn off generic type
    // checking, so the seven providers must stay in the exact order of the factory's parameters; a
    // swap would not be reported by the compiler.
    this.teamFeedPresenterProvider = DoubleCheck.provider(
      TeamFeedPresenter_Factory.create((Provider)getGroupFeedListProvider, (Provider)groupFeedPostCommentProvider, (Provider)getCardProvider, (Provider)likeCardProvider, (Provider)deleteTeamFeedSubCommentUseCaseProvider, (Provider)deleteTeamFeedCommentUseCaseProvider, (Provider)getUserSuggestionListProvider));

    // Each injectMembers call reads eventBusProvider and teamFeedPresenterProvider. Since both are
    // cached, repeated injections reuse the same bus and presenter.
    this.groupDetailsTeamFeedFragmentInjector = GroupDetailsTeamFeedFragment_MembersInjector.create((Provider)eventBusProvider, (Provider)teamFeedPresenterProvider);

    this.getGroupDetailsUseCaseProvider =
        GetGroupDetailsUseCase_Factory.create(
            MembersInjectors.<GetGroupDetailsUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getGroupCardListUseCaseProvider =
        GetGroupCardListUseCase_Factory.create(
            MembersInjectors.<GetGroupCardListUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.channelRepositoryProvider =
        new Factory<ChannelRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ChannelRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getChannelRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Comes from ChannelModule rather than a class factory and is cached, so the V2 presenter
    // holds the single per-component instance.
    this.getCarouselsChannelListProvider =
        DoubleCheck.provider(
            ChannelModule_ProvideGetCarouselsChannelListUseCaseFactory.create(
                builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Uses the group list repository even though it returns channels, while the channel
    // follow/unfollow and featured-card use cases use the ChannelRepository.
    this.getGroupChannelListUseCaseProvider =
        GetGroupChannelListUseCase_Factory.create(
            MembersInjectors.<GetGroupChannelListUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getChannelFeaturedCardListUseCaseProvider =
        GetChannelFeaturedCardListUseCase_Factory.create(
            MembersInjectors.<GetChannelFeaturedCardListUseCase>noOp(), channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unLikeCardProvider =
        UnLikeCard_Factory.create(
            MembersInjectors.<UnLikeCard>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.followChannelProvider =
        FollowChannel_Factory.create(
            MembersInjectors.<FollowChannel>noOp(), channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unFollowChannelProvider =
        UnFollowChannel_Factory.create(
            MembersInjectors.<UnFollowChannel>noOp(), channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.deleteCardProvider =
        DeleteCard_Factory.create(
            MembersInjectors.<DeleteCard>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Promote and unpromote both come from CardModule and are cached. build() guarantees that
    // builder.cardModule is non-null by creating a default CardModule.
    this.promoteCardUseCaseProvider =
        DoubleCheck.provider(
            CardModule_ProvidePromoteCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.unPromoteCardUseCaseProvider =
        DoubleCheck.provider(
            CardModule_ProvideUnPromoteCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Join/leave and accept/decline invite are module-provided singletons per component, both
    // backed by the group list repository.
    this.joinLeaveGroupUseCaseProvider =
        DoubleCheck.provider(
            GroupListModule_JoinLeaveGroupFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.acceptDeclineGroupInviteUseCaseProvider =
        DoubleCheck.provider(
            GroupListModule_AcceptDeclineGroupInviteFactory.create(
                builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.bookmarkCardProvider =
        BookmarkCard_Factory.create(
            MembersInjectors.<BookmarkCard>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unBookmarkCardProvider =
        UnBookmarkCard_Factory.create(
            MembersInjectors.<UnBookmarkCard>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // A separate repository from groupListRepositoryProvider. Only the delete-group use case below
    // reads it.
    this.groupRepositoryProvider =
        new Factory<GroupRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GroupRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGroupRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Cached per component, and built from groupRepositoryProvider rather than the group list
    // repository used by the other GroupListModule bindings.
    this.deleteGroupUseCaseProvider =
        DoubleCheck.provider(
            GroupListModule_DeleteGroupUseCaseFactory.create(builder.groupListModule, groupRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Created before the V2 presenter because that presenter needs it. MarkAsCompletePresenter
    // also uses it further down.
    this.markUserContentInCompletionsProvider =
        MarkUserContentInCompletions_Factory.create(
            MembersInjectors.<MarkUserContentInCompletions>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Content analytics uses the detailed-card repository, the same one as GetCard.
    this.contentAnalyticsUseCaseProvider =
        ContentAnalyticsUseCase_Factory.create(
            MembersInjectors.<ContentAnalyticsUseCase>noOp(), detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.offlineAccessRepositoryProvider =
        new Factory<OfflineAccessRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public OfflineAccessRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getOfflineAccessRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Offline content is the only use case here backed by the OfflineAccessRepository, which comes
    // from the application component like the other repositories.
    this.offlineContentUseCaseProvider =
        OfflineContentUseCase_Factory.create(
            MembersInjectors.<OfflineContentUseCase>noOp(), offlineAccessRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The factory receives 22 providers. They are passed as raw types, so their order must match
    // the factory's parameter list exactly. For example, swapping likeCardProvider and
    // unLikeCardProvider would compile and silently invert those two actions. The result is
    // cached, so both V2 fragment injectors receive one shared presenter.
    this.groupDetailsV2PresenterProvider = DoubleCheck.provider(
      GroupDetailsV2Presenter_Factory.create((Provider)getGroupDetailsUseCaseProvider,
              (Provider)getGroupCardListUseCaseProvider, (Provider)getCarouselsChannelListProvider, (Provider)getGroupChannelListUseCaseProvider, (Provider)getChannelFeaturedCardListUseCaseProvider, (Provider)likeCardProvider, (Provider)unLikeCardProvider, (Provider)followChannelProvider, (Provider)unFollowChannelProvider, (Provider)deleteCardProvider, (Provider)promoteCardUseCaseProvider,
              (Provider)unPromoteCardUseCaseProvider, (Provider)joinLeaveGroupUseCaseProvider, (Provider)acceptDeclineGroupInviteUseCaseProvider, (Provider)bookmarkCardProvider, (Provider)unBookmarkCardProvider, (Provider)deleteGroupUseCaseProvider, (Provider)markUserContentInCompletionsProvider, (Provider)contentAnalyticsUseCaseProvider, (Provider)offlineContentUseCaseProvider,
              (Provider)getUserSuggestionListProvider, (Provider)groupFeedPostCommentProvider));

    // Only MarkAsCompletePresenter uses this provider, so it is built here, after the V2
    // presenter, with a new instance per request.
    this.markUserContentCompletionsProvider =
        MarkUserContentCompletions_Factory.create(
            MembersInjectors.<MarkUserContentCompletions>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Not wrapped in DoubleCheck: every injection of GroupDetailedV2Fragment gets its own
    // MarkAsCompletePresenter. Both of its use case providers are also uncached.
    this.markAsCompletePresenterProvider =
        MarkAsCompletePresenter_Factory.create((Provider)markUserContentCompletionsProvider, (Provider)markUserContentInCompletionsProvider);

    // Argument order is V2 presenter, mark-as-complete presenter, event bus, matching this
    // injector's parameters rather than the order of the fragment's fields.
    this.groupDetailedV2FragmentInjector = GroupDetailedV2Fragment_MembersInjector.create((Provider)groupDetailsV2PresenterProvider, (Provider)markAsCompletePresenterProvider, (Provider)eventBusProvider);

    // Bridges AssignmentRepository from the application component, with the same null check as the
    // other repository bridges.
    this.assignmentRepositoryProvider =
        new Factory<AssignmentRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public AssignmentRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getAssignmentRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.dismissAssignmentUseCaseProvider =
        DismissAssignmentUseCase_Factory.create(
            MembersInjectors.<DismissAssignmentUseCase>noOp(), assignmentRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // AssignmentPresenter is uncached and gets a new DismissAssignmentUseCase through its provider
    // each time it is built.
    this.assignmentPresenterProvider = AssignmentPresenter_Factory.create((Provider)dismissAssignmentUseCaseProvider);
    // Cached per component, so the analytics service object from ActivityModule is created at most
    // once for this component.
    this.galvaTroAnalyticsServiceProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(builder.activityModule));
    // Shares groupDetailsV2PresenterProvider with the GroupDetailedV2Fragment injector, so a
    // content fragment and its host fragment injected by one component see the same presenter. The
    // event bus is also shared.
    this.groupDetailedV2ContentFragmentInjector = GroupDetailedV2ContentFragment_MembersInjector.create((Provider)groupDetailsV2PresenterProvider, (Provider)assignmentPresenterProvider, (Provider)eventBusProvider, (Provider)galvaTroAnalyticsServiceProvider);

    // Channel info is read from the ChannelRepository and is used only by the bottom sheet
    // presenter.
    this.getChannelInfoUseCaseProvider =
        GetChannelInfoUseCase_Factory.create(
            MembersInjectors.<GetChannelInfoUseCase>noOp(), channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Reuses the group details use case provider from the V2 graph. Neither the presenter nor its
    // use cases are cached, so each wrapper injection gets fresh objects.
    this.cardDetailGroupChannelBottomSheetPresenterProvider =
        CardDetailGroupChannelBottomSheetPresenter_Factory.create(
            (Provider)getGroupDetailsUseCaseProvider, (Provider)getChannelInfoUseCaseProvider);

    // Built last because it depends on the bottom sheet presenter provider assigned just above.
    this.groupChannelBottomSheetWrapperInjector =
        CardDetailGroupChannelBottomSheetFragment_GroupChannelBottomSheetWrapper_MembersInjector
            .create((Provider) cardDetailGroupChannelBottomSheetPresenterProvider);
  }

  /**
   * Delegates to the team feed injector. The fragment's fields receive the event bus and the
   * per-component TeamFeedPresenter.
   */
  @Override
  public void injectTeamFeedFragment(GroupDetailsTeamFeedFragment feedFragment) {
    groupDetailsTeamFeedFragmentInjector.injectMembers(feedFragment);
  }

  /**
   * The content fragment receives the shared V2 presenter, a new AssignmentPresenter, the event
   * bus and the cached analytics service.
   */
  @Override
  public void injectGroupDetailedV2ContentFragment(
      GroupDetailedV2ContentFragment detailedV2ContentFragment) {
    groupDetailedV2ContentFragmentInjector.injectMembers(detailedV2ContentFragment);
  }

  /**
   * The host fragment receives the shared V2 presenter, a new MarkAsCompletePresenter and the
   * event bus.
   */
  @Override
  public void injectGroupDetailedV2Fragment(
      GroupDetailedV2Fragment groupDetailedV2Fragment) {
    groupDetailedV2FragmentInjector.injectMembers(groupDetailedV2Fragment);
  }

  /**
   * Returns the same Activity on every call, because activityProvider is wrapped in DoubleCheck.
   */
  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  /**
   * Injects the nested wrapper object, giving it a new CardDetailGroupChannelBottomSheetPresenter
   * on each call.
   */
  @Override
  public void injectGroupChannelBottomSheetWrapper(
      CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper groupChannelBottomSheetWrap) {
    groupChannelBottomSheetWrapperInjector.injectMembers(groupChannelBottomSheetWrap);
  }

  /**
   * Reachable only through Builder.build(), so initialize always receives a builder whose required
   * parts were already checked and whose optional modules were already defaulted.
   */
  private DaggerGroupDetailsComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Collects the inputs for one component. Each setter rejects null immediately through
   * checkNotNull and returns the builder for chaining. Calling a setter twice keeps the last
   * value.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private UserModule userModule;
    private GroupListModule groupListModule;
    private ChannelModule channelModule;
    private CardModule cardModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Requires activityModule and applicationComponent, throwing IllegalStateException naming the
     * missing class. activityModule is checked first, so when both are missing the message names
     * ActivityModule. The four other modules get default instances stored back into this builder.
     * A second build() call therefore reuses those same module objects, while still creating a new
     * component with its own providers.
     */
    public GroupDetailsComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(
            com.galvatro.di.modules.ActivityModule.class.getCanonicalName()
                + " must be set");
      }
      // Default modules are created with no-argument constructors, so callers need to supply a
      // module only to replace its behaviour.
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (groupListModule == null) {
        this.groupListModule = new GroupListModule();
      }
      if (channelModule == null) {
        this.channelModule = new ChannelModule();
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
        // Checked after the defaults are filled in, so a build() that fails here has already
        // stored default modules in the builder.
        if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGroupDetailsComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Passing null throws NullPointerException here, at set time, rather than the
      // IllegalStateException that build() raises for a module that was never set.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    /**
     * The application component is the source of every repository and of the thread executor and
     * post-execution thread used in the graph. build() refuses to proceed without it.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder groupListModule(GroupListModule groupListModule) {
      this.groupListModule = Preconditions.checkNotNull(groupListModule);
      return this;
    }

    public Builder channelModule(ChannelModule channelModule) {
      this.channelModule = Preconditions.checkNotNull(channelModule);
      return this;
    }

    public Builder cardModule(CardModule cardModule) {
      this.cardModule = Preconditions.checkNotNull(cardModule);
      return this;
    }
  }
}
