/*
 * Wires the search screens' object graph. Repositories, a thread executor and a post-execution
 * thread come from an ApplicationComponent; initialize builds a provider for each use case on top
 * of them, feeds those into presenter providers, and feeds those into members injectors for
 * SearchV3Fragment, PeopleV3Fragment and SearchSmartCardV3Fragment. The only way to construct the
 * component is Builder.build(), and the constructor runs initialize once. Providers wrapped in
 * DoubleCheck hand out one shared instance per component, so fragments injected by the same
 * component share them; the other providers get no caching here.
 */
package com.galvatro.feature.searchV3.di.component;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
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
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.FollowChannel_Factory;
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel_Factory;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard_Factory;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.group.interactor.DeleteGroupUseCase;
import com.galvatro.domain.feature.group.interactor.DeleteGroupUseCase_Factory;
import com.galvatro.domain.feature.group.repository.GroupRepository;
import com.galvatro.domain.feature.groupDetails.interactor.AcceptDeclineGroupInviteUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.AcceptDeclineGroupInviteUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupSearchUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupSearchUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase_Factory;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail_Factory;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.feature.search.interactor.InitialSearchResultUseCase;
import com.galvatro.domain.feature.search.interactor.InitialSearchResultUseCase_Factory;
import com.galvatro.domain.feature.search.repository.SearchRepository;
import com.galvatro.domain.feature.smartSearch.interactor.AddSearchHistoryUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.AddSearchHistoryUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.ChannelSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.ChannelSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.ClearRecentSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.ClearRecentSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.GetRecentSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetRecentSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.OpenSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.OpenSmartSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.OrgSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.OrgSmartSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.RecordSearchAnalyticsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.RecordSearchAnalyticsUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.SaveRecentSearchV3UseCase;
import com.galvatro.domain.feature.smartSearch.interactor.SaveRecentSearchV3UseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.SourceContentSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.SourceContentSmartSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.UserSearchV3UseCase;
import com.galvatro.domain.feature.smartSearch.interactor.UserSearchV3UseCase_Factory;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.DeleteCard_Factory;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.FollowUser_Factory;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.feature.user.interactor.UnFollowUser_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter_Factory;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvideGetCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvidePromoteCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnPromoteCardUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.course.di.modules.CourseModule;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter_Factory;
import com.galvatro.feature.pathway.di.modules.PathwayModule;
import com.galvatro.feature.people.presenter.PeopleV3Presenter;
import com.galvatro.feature.people.presenter.PeopleV3Presenter_Factory;
import com.galvatro.feature.people.view.fragment.PeopleV3Fragment;
import com.galvatro.feature.people.view.fragment.PeopleV3Fragment_MembersInjector;
import com.galvatro.feature.search.di.modules.SearchModule;
import com.galvatro.feature.searchSmartCard.presenter.SearchSmartCardV3Presenter;
import com.galvatro.feature.searchSmartCard.presenter.SearchSmartCardV3Presenter_Factory;
import com.galvatro.feature.searchSmartCard.view.fragment.SearchSmartCardV3Fragment;
import com.galvatro.feature.searchSmartCard.view.fragment.SearchSmartCardV3Fragment_MembersInjector;
import com.galvatro.feature.searchV3.presenter.SearchV3Presenter;
import com.galvatro.feature.searchV3.presenter.SearchV3Presenter_Factory;
import com.galvatro.feature.searchV3.view.fragment.SearchV3Fragment;
import com.galvatro.feature.searchV3.view.fragment.SearchV3Fragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetChannelFollowersUseCaseFactory;
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModule;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Implements SearchV3Component. Every provider field below is assigned once, in initialize, and
 * nothing reassigns it, so the graph is fully wired as soon as the constructor returns.
 */
public final class DaggerSearchV3Component implements SearchV3Component {
  /**
   * Every use case factory in initialize receives this provider together with postExecutionThread.
   * Both come from the parent component.
   */
  private Provider<ThreadExecutor> threadExecutor;
  private Provider<PostExecutionThread> postExecutionThread;
  private Provider<SmartSearchRepository> smartSearchRepository;
  private Provider<InternalSearchUseCase> internalSearchUseCase;
  private Provider<SaveRecentSearchV3UseCase> saveRecentSearchV3UseCase;
  private Provider<ChannelSearchUseCase> channelSearchUseCase;
  private Provider<RecordSearchAnalyticsUseCase> recordSearchAnalyticsUseCase;
  private Provider<GetRecentSearchUseCase> getRecentSearchUseCase;
  private Provider<ClearRecentSearchUseCase> clearRecentSearchUseCase;
  private Provider<CardRepository> cardRepository;
  private Provider<LikeCard> likeCard;
  private Provider<BookmarkCard> bookmarkCard;
  private Provider<UnBookmarkCard> unBookmarkCard;
  private Provider<UserRepository> userRepository;
  private Provider<DeleteCard> deleteCard;
  private Provider<UnLikeCard> unLikeCard;
  /**
   * Wrapped in DoubleCheck. The first get() builds the use case through CardModule, and every
   * later get() on this component returns that same instance.
   */
  private Provider<PromoteCardUseCase> promoteCardUseCaseProvider;
  private Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;
  private Provider<FollowUser> followUser;
  private Provider<UnFollowUser> unFollowUser;
  private Provider<ChannelRepository> channelRepository;
  private Provider<FollowChannel> followChannel;
  private Provider<UnFollowChannel> unFollowChannel;
  private Provider<DetailedCardRepository> detailedCardRepository;
  /**
   * This is the module-provided, cached GetCard, and only SearchV3Presenter receives it.
   * SearchSmartCardV3Presenter gets the separate, uncached getCardProvider, so the two presenters
   * do not share a GetCard through this component.
   */
  private Provider<GetCard> provideGetCardUseCaseProvider;
  private Provider<GroupListRepository> groupListRepository;
  private Provider<GetGroupSearchUseCase> getGroupSearchUseCase;
  private Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCase;
  private Provider<PathwayRepository> pathwayRepository;
  private Provider<GetPathwayDetail> getPathwayDetail;
  private Provider<OfflineAccessRepository> offlineAccessRepository;
  private Provider<OfflineContentUseCase> offlineContentUseCase;
  private Provider<GetChannelFollowersUseCase> getChannelFollowersUseCaseProvider;
  private Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineGroupInviteUseCase;
  private Provider<GroupRepository> groupRepository;
  private Provider<DeleteGroupUseCase> deleteGroupUseCase;
  private Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCase;
  private Provider<SearchRepository> searchRepository;
  private Provider<InitialSearchResultUseCase> initialSearchResultUseCase;
  private Provider<GetGroupDetailsUseCase> getGroupDetailsUseCase;
  private Provider<AddSearchHistoryUseCase> addSearchHistoryUseCase;
  private Provider<SearchV3Presenter> searchV3PresenterProvider;
  /**
   * injectSearchV3Fragment delegates to this injector. It takes the event bus, SearchV3Presenter,
   * analytics service, MarkAsCompletePresenter and AssignmentPresenter providers, in that argument
   * order.
   */
  private MembersInjector<SearchV3Fragment> searchV3FragmentMembersInjector;
  private Provider<GalvaTroAnalyticsService> provideGalvaTroAnalyticsServiceImplProvider;
  private Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;
  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;
  private Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;
  private Provider<AssignmentRepository> assignmentRepository;
  private Provider<DismissAssignmentUseCase> dismissAssignmentUseCase;
  private Provider<AssignmentPresenter> assignmentPresenterProvider;
  private Provider<UserSearchV3UseCase> userSearchV3UseCase;
  private Provider<PeopleV3Presenter> peopleV3PresenterProvider;
  private MembersInjector<PeopleV3Fragment> peopleV3FragmentMembersInjector;
  /**
   * This is the cached event bus from UserModule. The same provider goes to all three fragment
   * injectors, so fragments injected by one component instance receive the same EventBus object.
   */
  private Provider<EventBus> eventBusProvider;
  private Provider<OrgSmartSearchUseCase> orgSmartSearchUseCase;
  private Provider<OpenSmartSearchUseCase> openSmartSearchUseCase;
  private Provider<GetCard> getCardProvider;
  private Provider<SearchSmartCardV3Presenter> searchSmartCardV3PresenterProvider;
  private MembersInjector<SearchSmartCardV3Fragment> searchSmartCardV3FragmentMembersInjector;
  private Provider<SourceContentSmartSearchUseCase> sourceContentSmartSearchUseCaseProvider;

  /**
   * The constructor is private, so the only way in is Builder.build(). That method guarantees
   * activityModule and applicationComponent are non-null before initialize reads them.
   */
  private DaggerSearchV3Component(Builder builder) {
    initialize(builder);
  }

  /**
   * Callers must set at least activityModule and applicationComponent on the returned builder,
   * then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds the provider graph without creating any repository, use case or presenter; those appear
   * only when some provider's get() runs. Field order matters because each create call captures
   * the current value of the provider fields passed to it. A provider must therefore be assigned
   * above every line that passes it on, or the dependent factory would hold null instead of the
   * provider.
   */
  private void initialize(final Builder builder) {

    // Assigned first, although nothing uses it until the fragment injectors at the end.
    // DoubleCheck memoizes the UserModule factory, so each component creates the bus once.
    this.eventBusProvider = DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));

    // Adapts the parent component's getter into a Factory. The component reference is stored in a
    // final field when the factory is made. getSmartSearchRepository() is called on every get(),
    // so this provider caches nothing itself; whether the same repository comes back depends on
    // the parent component.
    this.smartSearchRepository = new Factory<SmartSearchRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public SmartSearchRepository get() {
        // Throws NullPointerException with this message if the parent returns null. The check runs
        // at get() time, so a parent that yields null shows up at first use rather than at
        // build().
        return Preconditions.checkNotNull(
                applicationComponent.getSmartSearchRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Same adapter pattern as smartSearchRepository. threadExecutor and postExecutionThread must
    // exist before the first use case factory below, because every use case factory takes both.
    this.threadExecutor = new Factory<ThreadExecutor>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ThreadExecutor get() {
        return Preconditions.checkNotNull(applicationComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.postExecutionThread = new Factory<PostExecutionThread>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public PostExecutionThread get() {
        return Preconditions.checkNotNull(applicationComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Use case factories take a members injector first. MembersInjectors.noOp() injects nothing,
    // so each use case is built only from the repository, thread executor and post-execution
    // thread passed after it. These providers are not wrapped in DoubleCheck, so this component
    // adds no caching to them.
    this.internalSearchUseCase = InternalSearchUseCase_Factory.create(MembersInjectors.<InternalSearchUseCase>noOp(), smartSearchRepository, threadExecutor, postExecutionThread);

    this.openSmartSearchUseCase = OpenSmartSearchUseCase_Factory.create(MembersInjectors.<OpenSmartSearchUseCase>noOp(), smartSearchRepository, threadExecutor, postExecutionThread);

    this.userSearchV3UseCase = UserSearchV3UseCase_Factory.create(MembersInjectors.<UserSearchV3UseCase>noOp(), smartSearchRepository, threadExecutor, postExecutionThread);

    this.channelSearchUseCase = ChannelSearchUseCase_Factory.create(MembersInjectors.<ChannelSearchUseCase>noOp(), smartSearchRepository, threadExecutor, postExecutionThread);

    this.sourceContentSmartSearchUseCaseProvider = SourceContentSmartSearchUseCase_Factory.create(MembersInjectors.<SourceContentSmartSearchUseCase>noOp(), smartSearchRepository, threadExecutor, postExecutionThread);

    // Like, unlike, bookmark, unbookmark, promote, unpromote and both completion markers all read
    // from this provider.
    this.cardRepository = new Factory<CardRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public CardRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getCardRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.likeCard = LikeCard_Factory.create(MembersInjectors.<LikeCard>noOp(), cardRepository, threadExecutor, postExecutionThread);

    this.bookmarkCard = BookmarkCard_Factory.create(MembersInjectors.<BookmarkCard>noOp(), cardRepository, threadExecutor, postExecutionThread);

    this.unBookmarkCard = UnBookmarkCard_Factory.create(MembersInjectors.<UnBookmarkCard>noOp(), cardRepository, threadExecutor, postExecutionThread);

    // Supplies DeleteCard, FollowUser and UnFollowUser below.
    this.userRepository = new Factory<UserRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public UserRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // DeleteCard is built from userRepository rather than cardRepository, so userRepository has to
    // be assigned above this line.
    this.deleteCard = DeleteCard_Factory.create(MembersInjectors.<DeleteCard>noOp(), userRepository, threadExecutor, postExecutionThread);

    this.unLikeCard = UnLikeCard_Factory.create(MembersInjectors.<UnLikeCard>noOp(), cardRepository, threadExecutor, postExecutionThread);

    // Module-provided bindings go through builder.cardModule. If the caller set none, build()
    // creates one with the no-arg constructor.
    this.promoteCardUseCaseProvider = DoubleCheck.provider(CardModule_ProvidePromoteCardUseCaseFactory.create(builder.cardModule, cardRepository, threadExecutor, postExecutionThread));

    this.unPromoteCardUseCaseProvider = DoubleCheck.provider(CardModule_ProvideUnPromoteCardUseCaseFactory.create(builder.cardModule, cardRepository, threadExecutor, postExecutionThread));

    this.followUser = FollowUser_Factory.create(MembersInjectors.<FollowUser>noOp(), userRepository, threadExecutor, postExecutionThread);

    this.unFollowUser = UnFollowUser_Factory.create(MembersInjectors.<UnFollowUser>noOp(), userRepository, threadExecutor, postExecutionThread);

    // Feeds follow channel, unfollow channel and the UserModule channel-followers use case.
    this.channelRepository = new Factory<ChannelRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ChannelRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getChannelRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.followChannel = FollowChannel_Factory.create(MembersInjectors.<FollowChannel>noOp(), channelRepository, threadExecutor, postExecutionThread);

    this.unFollowChannel = UnFollowChannel_Factory.create(MembersInjectors.<UnFollowChannel>noOp(), channelRepository, threadExecutor, postExecutionThread);

    // Feeds both GetCard providers, the cached one from CardModule just below and the uncached
    // GetCard_Factory one near the end.
    this.detailedCardRepository = new Factory<DetailedCardRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public DetailedCardRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getDetailedCardRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.provideGetCardUseCaseProvider = DoubleCheck.provider(CardModule_ProvideGetCardUseCaseFactory.create(builder.cardModule, detailedCardRepository, threadExecutor, postExecutionThread));

    // Shared by the group search, join/leave, invite accept/decline, all-members and group-details
    // use cases. deleteGroupUseCase uses groupRepository instead.
    this.groupListRepository = new Factory<GroupListRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public GroupListRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getGroupListRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getGroupSearchUseCase = GetGroupSearchUseCase_Factory.create(MembersInjectors.<GetGroupSearchUseCase>noOp(), groupListRepository, threadExecutor, postExecutionThread);

    this.joinLeaveGroupUseCase = JoinLeaveGroupUseCase_Factory.create(MembersInjectors.<JoinLeaveGroupUseCase>noOp(), groupListRepository, threadExecutor, postExecutionThread);

    this.pathwayRepository = new Factory<PathwayRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public PathwayRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getPathwayRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getPathwayDetail = GetPathwayDetail_Factory.create(MembersInjectors.<GetPathwayDetail>noOp(), pathwayRepository, threadExecutor, postExecutionThread);

    this.offlineAccessRepository = new Factory<OfflineAccessRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public OfflineAccessRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getOfflineAccessRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.offlineContentUseCase = OfflineContentUseCase_Factory.create(MembersInjectors.<OfflineContentUseCase>noOp(), offlineAccessRepository, threadExecutor, postExecutionThread);

    // Cached per component. It is built through UserModule from channelRepository rather than from
    // a use case factory class.
    this.getChannelFollowersUseCaseProvider = DoubleCheck.provider(UserModule_ProvideGetChannelFollowersUseCaseFactory.create(builder.userModule, channelRepository, threadExecutor, postExecutionThread));

    this.acceptDeclineGroupInviteUseCase = AcceptDeclineGroupInviteUseCase_Factory.create(MembersInjectors.<AcceptDeclineGroupInviteUseCase>noOp(), groupListRepository, threadExecutor, postExecutionThread);

    this.groupRepository = new Factory<GroupRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public GroupRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getGroupRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Here the repository comes last, the reverse of the other use case factories. Arguments
    // follow this factory's own parameter order.
    this.deleteGroupUseCase = DeleteGroupUseCase_Factory.create(MembersInjectors.<DeleteGroupUseCase>noOp(), threadExecutor, postExecutionThread, groupRepository);

    this.getAllGroupMemberListUseCase = GetAllGroupMemberListUseCase_Factory.create(MembersInjectors.<GetAllGroupMemberListUseCase>noOp(), groupListRepository, threadExecutor, postExecutionThread);

    // Backs the initial-result use case and the recent-search ones (save, get, clear, add
    // history). recordSearchAnalyticsUseCase below still uses smartSearchRepository.
    this.searchRepository = new Factory<SearchRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public SearchRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getSearchRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.initialSearchResultUseCase = InitialSearchResultUseCase_Factory.create(MembersInjectors.<InitialSearchResultUseCase>noOp(), searchRepository, threadExecutor, postExecutionThread);

    this.saveRecentSearchV3UseCase = SaveRecentSearchV3UseCase_Factory.create(MembersInjectors.<SaveRecentSearchV3UseCase>noOp(), searchRepository, threadExecutor, postExecutionThread);

    this.recordSearchAnalyticsUseCase = RecordSearchAnalyticsUseCase_Factory.create(MembersInjectors.<RecordSearchAnalyticsUseCase>noOp(), smartSearchRepository, threadExecutor, postExecutionThread);

    this.getRecentSearchUseCase = GetRecentSearchUseCase_Factory.create(MembersInjectors.<GetRecentSearchUseCase>noOp(), searchRepository, threadExecutor, postExecutionThread);

    this.clearRecentSearchUseCase = ClearRecentSearchUseCase_Factory.create(MembersInjectors.<ClearRecentSearchUseCase>noOp(), searchRepository, threadExecutor, postExecutionThread);

    this.getGroupDetailsUseCase = GetGroupDetailsUseCase_Factory.create(MembersInjectors.<GetGroupDetailsUseCase>noOp(), groupListRepository, threadExecutor, postExecutionThread);

    this.addSearchHistoryUseCase = AddSearchHistoryUseCase_Factory.create(MembersInjectors.<AddSearchHistoryUseCase>noOp(), searchRepository, threadExecutor, postExecutionThread);

    // SearchV3Presenter depends on 32 providers, and their order must match
    // SearchV3Presenter_Factory.create. Each has a distinct element type, so a misordered list
    // fails to compile rather than mixing up dependencies. The presenter provider itself is not
    // cached, so this component never reuses a presenter between get() calls.
    this.searchV3PresenterProvider = SearchV3Presenter_Factory.create(internalSearchUseCase, openSmartSearchUseCase, userSearchV3UseCase, channelSearchUseCase, sourceContentSmartSearchUseCaseProvider, likeCard, bookmarkCard, unBookmarkCard, deleteCard, unLikeCard, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, followUser, unFollowUser, followChannel, unFollowChannel, provideGetCardUseCaseProvider, getGroupSearchUseCase, joinLeaveGroupUseCase, getPathwayDetail, offlineContentUseCase, getChannelFollowersUseCaseProvider, acceptDeclineGroupInviteUseCase, deleteGroupUseCase, getAllGroupMemberListUseCase, initialSearchResultUseCase, saveRecentSearchV3UseCase, recordSearchAnalyticsUseCase, getRecentSearchUseCase, clearRecentSearchUseCase, getGroupDetailsUseCase, addSearchHistoryUseCase);

    // This is the cached analytics service from the required ActivityModule. The SearchV3Fragment
    // and PeopleV3Fragment injectors share it; SearchSmartCardV3Fragment receives none.
    this.provideGalvaTroAnalyticsServiceImplProvider = DoubleCheck.provider(ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(builder.activityModule));

    this.markUserContentCompletionsProvider = MarkUserContentCompletions_Factory.create(MembersInjectors.<MarkUserContentCompletions>noOp(), cardRepository, threadExecutor, postExecutionThread);

    this.markUserContentInCompletionsProvider = MarkUserContentInCompletions_Factory.create(MembersInjectors.<MarkUserContentInCompletions>noOp(), cardRepository, threadExecutor, postExecutionThread);

    // MarkAsCompletePresenter is built only from the two completion use cases, and both of those
    // are backed by cardRepository.
    this.markAsCompletePresenterProvider = MarkAsCompletePresenter_Factory.create(markUserContentCompletionsProvider, markUserContentInCompletionsProvider);

    this.assignmentRepository = new Factory<AssignmentRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public AssignmentRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getAssignmentRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.dismissAssignmentUseCase = DismissAssignmentUseCase_Factory.create(MembersInjectors.<DismissAssignmentUseCase>noOp(), assignmentRepository, threadExecutor, postExecutionThread);

    // AssignmentPresenter needs only the dismiss use case, whose repository comes from the parent
    // component.
    this.assignmentPresenterProvider = AssignmentPresenter_Factory.create(dismissAssignmentUseCase);

    // Every provider this injector takes is assigned above, which makes this the last step of the
    // SearchV3Fragment graph.
    this.searchV3FragmentMembersInjector = SearchV3Fragment_MembersInjector.create(eventBusProvider, searchV3PresenterProvider, provideGalvaTroAnalyticsServiceImplProvider, markAsCompletePresenterProvider, assignmentPresenterProvider);

    // Reuses the followUser, unFollowUser and userSearchV3UseCase providers given to
    // SearchV3Presenter. Those providers are uncached, so sharing a provider does not mean sharing
    // instances.
    this.peopleV3PresenterProvider = PeopleV3Presenter_Factory.create(followUser, unFollowUser, userSearchV3UseCase);

    this.peopleV3FragmentMembersInjector = PeopleV3Fragment_MembersInjector.create(eventBusProvider, peopleV3PresenterProvider, provideGalvaTroAnalyticsServiceImplProvider);

    // Only SearchSmartCardV3Presenter uses this provider.
    this.orgSmartSearchUseCase = OrgSmartSearchUseCase_Factory.create(MembersInjectors.<OrgSmartSearchUseCase>noOp(), smartSearchRepository, threadExecutor, postExecutionThread);

    // This is the second GetCard provider. It is made from GetCard_Factory rather than CardModule
    // and is not wrapped in DoubleCheck.
    this.getCardProvider = GetCard_Factory.create(MembersInjectors.<GetCard>noOp(), detailedCardRepository, threadExecutor, postExecutionThread);

    // Takes the same internalSearchUseCase and openSmartSearchUseCase providers as
    // SearchV3Presenter, plus the org search and the uncached GetCard.
    this.searchSmartCardV3PresenterProvider = SearchSmartCardV3Presenter_Factory.create(internalSearchUseCase, openSmartSearchUseCase, orgSmartSearchUseCase, getCardProvider);

    // This injector gets only the event bus and the presenter, with no analytics service.
    this.searchSmartCardV3FragmentMembersInjector = SearchSmartCardV3Fragment_MembersInjector.create(eventBusProvider, searchSmartCardV3PresenterProvider);
  }

  @Override
  public void injectPeopleV3Fragment(PeopleV3Fragment peopleV3Fragment) {
    peopleV3FragmentMembersInjector.injectMembers(peopleV3Fragment);
  }

  @Override
  public void injectSearchSmartCardV3Fragment(SearchSmartCardV3Fragment searchSmartCardV3Fragment) {
    searchSmartCardV3FragmentMembersInjector.injectMembers(searchSmartCardV3Fragment);
  }

  @Override
  public void injectSearchV3Fragment(SearchV3Fragment searchV3Fragment) {
    searchV3FragmentMembersInjector.injectMembers(searchV3Fragment);
  }

  /**
   * Holds the modules and the parent component. Only cardModule, userModule, activityModule and
   * applicationComponent are stored; the other setters just validate.
   */
  public static final class Builder {
    private CardModule cardModule;

    private UserModule userModule;

    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * cardModule and userModule fall back to default instances, so callers may omit them.
     * activityModule and applicationComponent have no default, and leaving either unset throws
     * IllegalStateException naming the missing type. Each build() returns a new component with its
     * own cached instances.
     */
    public SearchV3Component build() {
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchV3Component(this);
    }

    /**
     * Rejects null with NullPointerException, then discards the module. No binding in this
     * component reads it, so passing one has no effect.
     */
    @Deprecated
    public Builder searchModule(SearchModule searchModule) {
      Preconditions.checkNotNull(searchModule);
      return this;
    }

    /**
     * Null-checked and then discarded, like searchModule.
     */
    @Deprecated
    public Builder userAssignmentModule(UserAssignmentModule userAssignmentModule) {
      Preconditions.checkNotNull(userAssignmentModule);
      return this;
    }

    /**
     * Replaces the default CardModule that build() would otherwise create. The promote, unpromote
     * and module GetCard providers read it.
     */
    public Builder cardModule(CardModule cardModule) {
      this.cardModule = Preconditions.checkNotNull(cardModule);
      return this;
    }

    /**
     * Required. The analytics service binding is the only one read from it.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Null-checked and then discarded; no provider here uses PathwayModule.
     */
    @Deprecated
    public Builder pathwayModule(PathwayModule pathwayModule) {
      Preconditions.checkNotNull(pathwayModule);
      return this;
    }

    /**
     * Required. Every repository, the thread executor and the post-execution thread come from this
     * component.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Null-checked and then discarded; no provider here uses ChannelModule.
     */
    @Deprecated
    public Builder channelModule(ChannelModule channelModule) {
      Preconditions.checkNotNull(channelModule);
      return this;
    }

    /**
     * Null-checked and then discarded; no provider here uses FeaturedCardModule.
     */
    @Deprecated
    public Builder featuredCardModule(FeaturedCardModule featuredCardModule) {
      Preconditions.checkNotNull(featuredCardModule);
      return this;
    }

    /**
     * Replaces the default UserModule. The event bus and channel-followers providers read it.
     */
    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    /**
     * Null-checked and then discarded; no provider here uses CourseModule.
     */
    @Deprecated
    public Builder courseModule(CourseModule courseModule) {
      Preconditions.checkNotNull(courseModule);
      return this;
    }
  }
}
