/*
 * Builds the object graph for the search screens and uses it to fill the injectable members of
 * SmartSearchFragment, SearchAllFragment and SearchFragment. A Builder collects the modules and an
 * ApplicationComponent, and build() passes them to the private constructor, which wires every
 * provider once in initialize. Repositories, the thread executor and the post-execution thread
 * come from the ApplicationComponent on each request. Use cases are made either by module methods,
 * memoized for the life of the component, or by constructor factories that create a new object per
 * request. Those use cases feed the search, smart-search, mark-as-complete and assignment
 * presenters, which the fragment injectors deliver together with the event bus and analytics
 * service.
 */
package com.galvatro.feature.search.di.components;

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
import com.galvatro.domain.feature.card.interactor.DismissCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.LikeCard_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard_Factory;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard_Factory;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.FollowChannel_Factory;
import com.galvatro.domain.feature.channel.interactor.GetFollowingChannelList;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel_Factory;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard_Factory;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.feed.interactor.GetFeedCustomTabCardList;
import com.galvatro.domain.feature.feed.repository.FeedRepository;
import com.galvatro.domain.feature.groupDetails.interactor.GetSmartSearchGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetSmartSearchGroupListUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.learningqueue.interactor.BookmarkSmartBitesList;
import com.galvatro.domain.feature.learningqueue.interactor.BookmarkSmartBitesList_Factory;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase_Factory;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail_Factory;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.feature.search.interactor.InitialSearchResultUseCase;
import com.galvatro.domain.feature.search.interactor.InitialSearchResultUseCase_Factory;
import com.galvatro.domain.feature.search.interactor.SearchUseCase;
import com.galvatro.domain.feature.search.repository.SearchRepository;
import com.galvatro.domain.feature.smartSearch.interactor.ChannelSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.ChannelSmartSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.DeleteRecentSearchV3UseCase;
import com.galvatro.domain.feature.smartSearch.interactor.DeleteRecentSearchV3UseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.GetRecentSearchV3UseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetRecentSearchV3UseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.OpenSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.OpenSmartSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.OrgSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.OrgSmartSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.SaveRecentSearchV3UseCase;
import com.galvatro.domain.feature.smartSearch.interactor.SaveRecentSearchV3UseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.SourceContentSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.SourceContentSmartSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase_Factory;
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
import com.galvatro.feature.card.di.modules.CardModule_ProvideBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideDismissCardCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideGetCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideLikCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideMarkUserContentCompeletionsUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvidePostContentRatingUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvidePostPollCardOptionUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvidePromoteCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnLikeCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnPromoteCardUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideFollowChannelUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetFollowingChannelsUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideUnFollowChannelUseCaseFactory;
import com.galvatro.feature.course.di.modules.CourseModule;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule_ProvideGetFeedCustomTabCardListUseCaseFactory;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter_Factory;
import com.galvatro.feature.pathway.di.modules.PathwayModule;
import com.galvatro.feature.search.di.modules.SearchModule;
import com.galvatro.feature.search.di.modules.SearchModule_ProvideSearchUseCaseFactory;
import com.galvatro.feature.search.presenter.SearchPresenter;
import com.galvatro.feature.search.presenter.SearchPresenter_Factory;
import com.galvatro.feature.search.view.fragment.SearchAllFragment;
import com.galvatro.view.LoadDataFragment;
import com.galvatro.feature.search.view.fragment.SearchAllFragment_MembersInjector;
import com.galvatro.feature.search.view.fragment.SearchFragment;
import com.galvatro.feature.search.view.fragment.SearchFragment_MembersInjector;
import com.galvatro.feature.smartSearch.presenter.SmartSearchPresenter;
import com.galvatro.feature.smartSearch.presenter.SmartSearchPresenter_Factory;
import com.galvatro.feature.smartSearch.view.fragment.SmartSearchFragment;
import com.galvatro.feature.smartSearch.view.fragment.SmartSearchFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideDeleteCardUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideFollowUserUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideUnFollowUserUseCaseFactory;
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
 * Implements SearchComponent by keeping one Provider or MembersInjector field per binding. Each
 * field is assigned only inside initialize, which only the constructor calls, so the graph is
 * fixed once an instance exists. Whether a provider is wrapped in DoubleCheck decides sharing: a
 * wrapped one returns a single instance for the life of this component, and a plain factory builds
 * a fresh object on every get().
 */
@SuppressWarnings("unchecked")
public final class DaggerSearchComponent implements SearchComponent {
  private MembersInjector<SmartSearchFragment> smartSearchFragmentInjector;
  /**
   * Memoized, so getActivity and anything else reading this provider see the same Activity,
   * obtained from the builder's ActivityModule on the first request.
   */
  private Provider<Activity> activity;
  /**
   * Memoized from UserModule, so all three fragment injectors of one component hand out the same
   * EventBus object.
   */
  private Provider<EventBus> eventBus;
  /**
   * Like every repository field below, this holds an unmemoized adapter that asks the
   * ApplicationComponent again on each get(); any sharing of repository objects depends on that
   * component, not on this one.
   */
  private Provider<SearchRepository> searchRepository;
  /**
   * threadExecutor and postExecutionThread are the two inputs that every use case binding in
   * initialize receives next to its repository.
   */
  private Provider<ThreadExecutor> threadExecutor;
  private Provider<PostExecutionThread> postExecutionThread;
  private Provider<SearchUseCase> searchUseCase;
  private Provider<FeedRepository> feedRepository;
  private Provider<GetFeedCustomTabCardList> getFeedCustomTabCardList;
  private Provider<ChannelRepository> channelRepository;
  private Provider<GetFollowingChannelList> getFollowingChannelList;
  private Provider<UserRepository> userRepository;
  private Provider<FollowUser> followUser;
  private Provider<UnFollowUser> unFollowUser;
  private Provider<CardRepository> cardRepository;
  private Provider<LikeCard> likeCard;
  private Provider<UnLikeCard> unLikeCard;
  private Provider<PostPollCardOption> postPollCardOption;
  private Provider<BookmarkCard> bookmarkCard;
  private Provider<FollowChannel> followChannel;
  private Provider<DetailedCardRepository> detailedCardRepository;
  private Provider<GetCard> getCard;
  private Provider<UnFollowChannel> unFollowChannel;
  private Provider<UnBookmarkCard> unBookmarkCard;
  private Provider<DismissCard> dismissCard;
  private Provider<DeleteCard> deleteCard;
  private Provider<MarkUserContentCompletions> markUserContentCompletions;
  private Provider<MarkUserContentInCompletions> markUserContentInCompletions;
  private Provider<PostContentRating> postContentRating;
  private Provider<PromoteCardUseCase> promoteCardUseCase;
  private Provider<UnPromoteCardUseCase> unPromoteCardUseCase;
  private Provider<PathwayRepository> pathwayRepository;
  private Provider<GetPathwayDetail> getPathwayDetail;
  private Provider<OfflineAccessRepository> offlineAccessRepository;
  private Provider<OfflineContentUseCase> offlineContentUseCase;
  private Provider<SmartSearchRepository> smartSearchRepository;
  private Provider<OrgSmartSearchUseCase> orgSmartSearchUseCase;
  private Provider<InternalSearchUseCase> internalSearchUseCase;
  private Provider<LearningQueueRepository> learningQueueRepository;
  private Provider<BookmarkSmartBitesList> bookmarkSmartBitesList;
  private Provider<SearchPresenter> searchPresenter;
  /**
   * A second MarkUserContentCompletions binding, built by its constructor factory and not
   * memoized. MarkAsCompletePresenter receives this one, so it gets a new object per creation. The
   * search and smart-search presenters receive markUserContentCompletions above, which is
   * module-made and shared within the component.
   */
  private Provider<MarkUserContentCompletions> markUserContentCompletionsInteractor;
  private Provider<MarkAsCompletePresenter> markAsCompletePresenter;
  private Provider<GalvaTroAnalyticsService> galvaTroAnalyticsService;
  private MembersInjector<SearchAllFragment> searchAllFragmentMembersInjector;

  private MembersInjector<SearchFragment> searchFragmentMembersInjector;
  /**
   * These nine fields are unmemoized, constructor-built twins of the module-made likeCard,
   * bookmarkCard, unBookmarkCard, deleteCard, unLikeCard, followUser, unFollowUser, followChannel
   * and unFollowChannel. Only SmartSearchPresenter receives them, while SearchPresenter receives
   * the memoized module versions. A like from smart search and one from search therefore run
   * through different LikeCard objects.
   */
  private Provider<LikeCard> likeCardInteractor;
  private Provider<BookmarkCard> bookmarkCardInteractor;
  private Provider<UnBookmarkCard> unBookmarkCardInteractor;
  private Provider<DeleteCard> deleteCardInteractor;
  private Provider<UnLikeCard> unLikeCardInteractor;
  private Provider<FollowUser> followUserInteractor;
  private Provider<UnFollowUser> unFollowUserInteractor;
  private Provider<FollowChannel> followChannelInteractor;
  private Provider<UnFollowChannel> unFollowChannelInteractor;
  private Provider<GroupListRepository> groupListRepository;
  private Provider<GetSmartSearchGroupListUseCase> getSmartSearchGroupListUseCase;
  private Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCase;
  private Provider<InitialSearchResultUseCase> initialSearchResultUseCase;
  private Provider<GetRecentSearchV3UseCase> getRecentSearchV3UseCase;
  private Provider<DeleteRecentSearchV3UseCase> deleteRecentSearchV3UseCase;
  private Provider<SaveRecentSearchV3UseCase> saveRecentSearchV3UseCase;
  private Provider<OpenSmartSearchUseCase> openSmartSearchUseCase;
  private Provider<UserSmartSearchUseCase> userSmartSearchUseCase;
  private Provider<ChannelSmartSearchUseCase> channelSmartSearchUseCase;
  private Provider<SourceContentSmartSearchUseCase> sourceContentSmartSearchUseCase;
  private Provider<SmartSearchPresenter> smartSearchPresenter;
  private Provider<DismissAssignmentUseCase> dismissAssignmentUseCase;
  private Provider<AssignmentRepository> assignmentRepository;
  private Provider<AssignmentPresenter> assignmentPresenter;
  /**
   * Unmemoized GetCard that goes straight into the SmartSearchFragment injector; both presenters
   * instead share the memoized getCard.
   */
  private Provider<GetCard> getCardInteractor;

  /**
   * Private, so Builder.build is the only way in, and it runs only after its checks on the
   * required inputs. initialize completes before the instance is returned, so no inject method can
   * run against an unassigned provider.
   */
  private DaggerSearchComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each build() creates a separate component with its own memoized instances. Two components
   * built this way never share an EventBus, SearchUseCase or analytics service through this class.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call stores the Provider references it is given at that moment, so a field must be
   * assigned before its first use as an argument. For example, moving threadExecutor below
   * searchUseCase would hand SearchModule's factory a null reference instead of the executor
   * provider. The repository-adapter-then-use-case pairs throughout follow that rule.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck calls the ActivityModule factory only on the first get() and returns the cached
    // Activity on later calls.
    this.activity =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));

    this.eventBus = DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));

    // The anonymous factory copies builder.applicationComponent into its own field when it is
    // instantiated here. Calling the builder's applicationComponent setter after build() therefore
    // does not change this component. If getSearchRepository() returns null, get() throws
    // NullPointerException with the given message at injection time, not at build time.
    this.searchRepository =
        new Factory<SearchRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public SearchRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getSearchRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Not cached: each get() on this provider calls getThreadExecutor() again and applies the same
    // null check.
    this.threadExecutor =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ThreadExecutor get() {
            return Preconditions.checkNotNull(
                applicationComponent.getThreadExecutor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.postExecutionThread =
        new Factory<PostExecutionThread>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public PostExecutionThread get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPostExecutionThread(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The first get() asks SearchModule for the use case, passing the three providers; later gets
    // return that object. Every SearchPresenter from this component therefore shares one
    // SearchUseCase.
    this.searchUseCase =
        DoubleCheck.provider(
            SearchModule_ProvideSearchUseCaseFactory.create(
                builder.searchModule, searchRepository, threadExecutor, postExecutionThread));

    this.feedRepository =
        new Factory<FeedRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public FeedRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getFeedRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Built from FeaturedCardModule on the feed repository and memoized; SearchPresenter is its
    // only consumer in this graph.
    this.getFeedCustomTabCardList =
        DoubleCheck.provider(
            FeaturedCardModule_ProvideGetFeedCustomTabCardListUseCaseFactory.create(
                builder.featuredCardModule,
                feedRepository,
                threadExecutor,
                postExecutionThread));

    this.channelRepository =
        new Factory<ChannelRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ChannelRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getChannelRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Memoized ChannelModule use case on the channel repository; only SearchPresenter receives it.
    this.getFollowingChannelList =
        DoubleCheck.provider(
            ChannelModule_ProvideGetFollowingChannelsUseCaseFactory.create(
                builder.channelModule, channelRepository, threadExecutor, postExecutionThread));

    this.userRepository =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // followUser and unFollowUser both come from UserModule on the user repository and are
    // memoized. Only SearchPresenter gets them; SmartSearchPresenter uses the unmemoized
    // interactors further down.
    this.followUser =
        DoubleCheck.provider(
            UserModule_ProvideFollowUserUseCaseFactory.create(
                builder.userModule, userRepository, threadExecutor, postExecutionThread));

    this.unFollowUser =
        DoubleCheck.provider(
            UserModule_ProvideUnFollowUserUseCaseFactory.create(
                builder.userModule, userRepository, threadExecutor, postExecutionThread));

    this.cardRepository =
        new Factory<CardRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public CardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCardRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The card use cases from here on share cardRepository and are memoized per component. That
    // holds for likeCard, unLikeCard, postPollCardOption, bookmarkCard, unBookmarkCard,
    // dismissCard, markUserContentCompletions, postContentRating, promoteCardUseCase and
    // unPromoteCardUseCase.
    this.likeCard =
        DoubleCheck.provider(
            CardModule_ProvideLikCardUseCaseFactory.create(
                builder.cardModule, cardRepository, threadExecutor, postExecutionThread));

    this.unLikeCard =
        DoubleCheck.provider(
            CardModule_ProvideUnLikeCardUseCaseFactory.create(
                builder.cardModule, cardRepository, threadExecutor, postExecutionThread));

    this.postPollCardOption =
        DoubleCheck.provider(
            CardModule_ProvidePostPollCardOptionUseCaseFactory.create(
                builder.cardModule, cardRepository, threadExecutor, postExecutionThread));

    this.bookmarkCard =
        DoubleCheck.provider(
            CardModule_ProvideBookmarkCardUseCaseFactory.create(
                builder.cardModule, cardRepository, threadExecutor, postExecutionThread));

    this.followChannel =
        DoubleCheck.provider(
            ChannelModule_ProvideFollowChannelUseCaseFactory.create(
                builder.channelModule, channelRepository, threadExecutor, postExecutionThread));

    this.detailedCardRepository =
        new Factory<DetailedCardRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public DetailedCardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getDetailedCardRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Unlike the other CardModule bindings, this one reads detailedCardRepository. The memoized
    // result is shared by SearchPresenter and SmartSearchPresenter.
    this.getCard =
        DoubleCheck.provider(
            CardModule_ProvideGetCardUseCaseFactory.create(
                builder.cardModule, detailedCardRepository, threadExecutor, postExecutionThread));

    this.unFollowChannel =
        DoubleCheck.provider(
            ChannelModule_ProvideUnFollowChannelUseCaseFactory.create(
                builder.channelModule, channelRepository, threadExecutor, postExecutionThread));

    this.unBookmarkCard =
        DoubleCheck.provider(
            CardModule_ProvideUnBookmarkCardUseCaseFactory.create(
                builder.cardModule, cardRepository, threadExecutor, postExecutionThread));

    this.dismissCard =
        DoubleCheck.provider(
            CardModule_ProvideDismissCardCardUseCaseFactory.create(
                builder.cardModule, cardRepository, threadExecutor, postExecutionThread));

    // Provided by UserModule over the user repository, not by CardModule, and memoized.
    this.deleteCard =
        DoubleCheck.provider(
            UserModule_ProvideDeleteCardUseCaseFactory.create(
                builder.userModule, userRepository, threadExecutor, postExecutionThread));

    this.markUserContentCompletions =
        DoubleCheck.provider(
            CardModule_ProvideMarkUserContentCompeletionsUseCaseFactory.create(
                builder.cardModule, cardRepository, threadExecutor, postExecutionThread));

    // Not memoized, yet this one provider is passed to SearchPresenter, MarkAsCompletePresenter
    // and SmartSearchPresenter. Each presenter it is used for can therefore receive its own
    // MarkUserContentInCompletions. The no-op members injector adds no field injection after
    // construction.
    this.markUserContentInCompletions =
        MarkUserContentInCompletions_Factory.create(
            MembersInjectors.<MarkUserContentInCompletions>noOp(),
            cardRepository,
            threadExecutor,
            postExecutionThread);

    this.postContentRating =
        DoubleCheck.provider(
            CardModule_ProvidePostContentRatingUseCaseFactory.create(
                builder.cardModule, cardRepository, threadExecutor, postExecutionThread));

    this.promoteCardUseCase =
        DoubleCheck.provider(
            CardModule_ProvidePromoteCardUseCaseFactory.create(
                builder.cardModule, cardRepository, threadExecutor, postExecutionThread));

    this.unPromoteCardUseCase =
        DoubleCheck.provider(
            CardModule_ProvideUnPromoteCardUseCaseFactory.create(
                builder.cardModule, cardRepository, threadExecutor, postExecutionThread));

    this.pathwayRepository =
        new Factory<PathwayRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public PathwayRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPathwayRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Constructor-built and not memoized; both presenters receive this same provider.
    this.getPathwayDetail =
        GetPathwayDetail_Factory.create(
            MembersInjectors.<GetPathwayDetail>noOp(),
            pathwayRepository,
            threadExecutor,
            postExecutionThread);

    this.offlineAccessRepository =
        new Factory<OfflineAccessRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public OfflineAccessRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getOfflineAccessRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Offline content use case over offlineAccessRepository, not memoized, shared as a provider by
    // both presenters.
    this.offlineContentUseCase =
        OfflineContentUseCase_Factory.create(
            MembersInjectors.<OfflineContentUseCase>noOp(),
            offlineAccessRepository,
            threadExecutor,
            postExecutionThread);

    this.smartSearchRepository =
        new Factory<SmartSearchRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public SmartSearchRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getSmartSearchRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // orgSmartSearchUseCase and internalSearchUseCase both read smartSearchRepository. Both
    // presenters use the first, but only SearchPresenter uses the second.
    this.orgSmartSearchUseCase =
        OrgSmartSearchUseCase_Factory.create(
            MembersInjectors.<OrgSmartSearchUseCase>noOp(),
            smartSearchRepository,
            threadExecutor,
            postExecutionThread);

    this.internalSearchUseCase =
        InternalSearchUseCase_Factory.create(
            MembersInjectors.<InternalSearchUseCase>noOp(),
            smartSearchRepository,
            threadExecutor,
            postExecutionThread);

    this.learningQueueRepository =
        new Factory<LearningQueueRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public LearningQueueRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getLearningQueueRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Built over learningQueueRepository; SearchPresenter is its only consumer.
    this.bookmarkSmartBitesList =
        BookmarkSmartBitesList_Factory.create(
            MembersInjectors.<BookmarkSmartBitesList>noOp(),
            learningQueueRepository,
            threadExecutor,
            postExecutionThread);

    // Not memoized, so each get() builds a new SearchPresenter. SearchAllFragment and
    // SearchFragment injected from one component get distinct presenters that still share every
    // memoized use case passed here. The 25 providers are positional and must follow the presenter
    // factory's parameter order.
    this.searchPresenter =
        SearchPresenter_Factory.create(
            searchUseCase,
            getFeedCustomTabCardList,
            getFollowingChannelList,
            followUser,
            unFollowUser,
            likeCard,
            unLikeCard,
            postPollCardOption,
            bookmarkCard,
            followChannel,
            getCard,
            unFollowChannel,
            unBookmarkCard,
            dismissCard,
            deleteCard,
            markUserContentCompletions,
            markUserContentInCompletions,
            postContentRating,
            promoteCardUseCase,
            unPromoteCardUseCase,
            getPathwayDetail,
            offlineContentUseCase,
            orgSmartSearchUseCase,
            internalSearchUseCase,
            bookmarkSmartBitesList);

    // Gives MarkAsCompletePresenter a completions use case of its own. It is paired with the same
    // markUserContentInCompletions provider that the other presenters get.
    this.markUserContentCompletionsInteractor =
        MarkUserContentCompletions_Factory.create(
            MembersInjectors.<MarkUserContentCompletions>noOp(),
            cardRepository,
            threadExecutor,
            postExecutionThread);

    // Not memoized: each fragment injection that asks for it gets a new MarkAsCompletePresenter.
    this.markAsCompletePresenter =
        MarkAsCompletePresenter_Factory.create(
            markUserContentCompletionsInteractor, markUserContentInCompletions);

    // Memoized from ActivityModule, so one analytics service serves every fragment injected by
    // this component.
    this.galvaTroAnalyticsService =
        DoubleCheck.provider(
            ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(
                builder.activityModule));

    // Must come after eventBus, searchPresenter, markAsCompletePresenter and
    // galvaTroAnalyticsService are assigned, because it captures those four providers.
    this.searchAllFragmentMembersInjector =
        SearchAllFragment_MembersInjector.create(
            eventBus, searchPresenter, markAsCompletePresenter, galvaTroAnalyticsService);

    // Receives the same four providers as the SearchAllFragment injector. The leading
    // LoadDataFragment-typed injector is a no-op, so nothing is injected through it.
    this.searchFragmentMembersInjector =
        SearchFragment_MembersInjector.create(
            MembersInjectors.<LoadDataFragment>noOp(), eventBus, searchPresenter,
            markAsCompletePresenter, galvaTroAnalyticsService);

    // The constructor-built interactors start here. Each is unmemoized, takes a no-op members
    // injector, and reuses the repository adapters already assigned above, for example
    // cardRepository for like and bookmark and userRepository for delete and follow.
    this.likeCardInteractor =
        LikeCard_Factory.create(
            MembersInjectors.<LikeCard>noOp(),
            cardRepository,
            threadExecutor,
            postExecutionThread);

    this.bookmarkCardInteractor =
        BookmarkCard_Factory.create(
            MembersInjectors.<BookmarkCard>noOp(),
            cardRepository,
            threadExecutor,
            postExecutionThread);

    this.unBookmarkCardInteractor =
        UnBookmarkCard_Factory.create(
            MembersInjectors.<UnBookmarkCard>noOp(),
            cardRepository,
            threadExecutor,
            postExecutionThread);

    this.deleteCardInteractor =
        DeleteCard_Factory.create(
            MembersInjectors.<DeleteCard>noOp(),
            userRepository,
            threadExecutor,
            postExecutionThread);

    this.unLikeCardInteractor =
        UnLikeCard_Factory.create(
            MembersInjectors.<UnLikeCard>noOp(),
            cardRepository,
            threadExecutor,
            postExecutionThread);

    this.followUserInteractor =
        FollowUser_Factory.create(
            MembersInjectors.<FollowUser>noOp(),
            userRepository,
            threadExecutor,
            postExecutionThread);

    this.unFollowUserInteractor =
        UnFollowUser_Factory.create(
            MembersInjectors.<UnFollowUser>noOp(),
            userRepository,
            threadExecutor,
            postExecutionThread);

    this.followChannelInteractor =
        FollowChannel_Factory.create(
            MembersInjectors.<FollowChannel>noOp(),
            channelRepository,
            threadExecutor,
            postExecutionThread);

    this.unFollowChannelInteractor =
        UnFollowChannel_Factory.create(
            MembersInjectors.<UnFollowChannel>noOp(),
            channelRepository,
            threadExecutor,
            postExecutionThread);

    // Shared by the group-list and join/leave use cases below, so it must be assigned before
    // either of them.
    this.groupListRepository =
        new Factory<GroupListRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GroupListRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGroupListRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getSmartSearchGroupListUseCase =
        GetSmartSearchGroupListUseCase_Factory.create(
            MembersInjectors.<GetSmartSearchGroupListUseCase>noOp(),
            groupListRepository,
            threadExecutor,
            postExecutionThread);

    this.joinLeaveGroupUseCase =
        JoinLeaveGroupUseCase_Factory.create(
            MembersInjectors.<JoinLeaveGroupUseCase>noOp(),
            groupListRepository,
            threadExecutor,
            postExecutionThread);

    // These four search-history and initial-result use cases all read searchRepository, the same
    // adapter SearchModule uses for searchUseCase. None of them is memoized.
    this.initialSearchResultUseCase =
        InitialSearchResultUseCase_Factory.create(
            MembersInjectors.<InitialSearchResultUseCase>noOp(),
            searchRepository,
            threadExecutor,
            postExecutionThread);

    this.getRecentSearchV3UseCase =
        GetRecentSearchV3UseCase_Factory.create(
            MembersInjectors.<GetRecentSearchV3UseCase>noOp(),
            searchRepository,
            threadExecutor,
            postExecutionThread);

    this.deleteRecentSearchV3UseCase =
        DeleteRecentSearchV3UseCase_Factory.create(
            MembersInjectors.<DeleteRecentSearchV3UseCase>noOp(),
            searchRepository,
            threadExecutor,
            postExecutionThread);

    this.saveRecentSearchV3UseCase =
        SaveRecentSearchV3UseCase_Factory.create(
            MembersInjectors.<SaveRecentSearchV3UseCase>noOp(),
            searchRepository,
            threadExecutor,
            postExecutionThread);

    // The open, user, channel and source-content smart searches each wrap smartSearchRepository
    // with a new object per request.
    this.openSmartSearchUseCase =
        OpenSmartSearchUseCase_Factory.create(
            MembersInjectors.<OpenSmartSearchUseCase>noOp(),
            smartSearchRepository,
            threadExecutor,
            postExecutionThread);

    this.userSmartSearchUseCase =
        UserSmartSearchUseCase_Factory.create(
            MembersInjectors.<UserSmartSearchUseCase>noOp(),
            smartSearchRepository,
            threadExecutor,
            postExecutionThread);

    this.channelSmartSearchUseCase =
        ChannelSmartSearchUseCase_Factory.create(
            MembersInjectors.<ChannelSmartSearchUseCase>noOp(),
            smartSearchRepository,
            threadExecutor,
            postExecutionThread);

    this.sourceContentSmartSearchUseCase =
        SourceContentSmartSearchUseCase_Factory.create(
            MembersInjectors.<SourceContentSmartSearchUseCase>noOp(),
            smartSearchRepository,
            threadExecutor,
            postExecutionThread);

    // Not memoized, so each SmartSearchFragment injection gets a new presenter. It mixes
    // unmemoized interactors for like, bookmark, delete and follow with memoized promote,
    // unpromote, poll, getCard, completion and rating use cases, plus the group, pathway, offline
    // and search-history use cases built above. The 29 arguments are positional.
    this.smartSearchPresenter =
        SmartSearchPresenter_Factory.create(
            orgSmartSearchUseCase,
            openSmartSearchUseCase,
            userSmartSearchUseCase,
            channelSmartSearchUseCase,
            sourceContentSmartSearchUseCase,
            likeCardInteractor,
            bookmarkCardInteractor,
            unBookmarkCardInteractor,
            deleteCardInteractor,
            unLikeCardInteractor,
            promoteCardUseCase,
            unPromoteCardUseCase,
            followUserInteractor,
            unFollowUserInteractor,
            followChannelInteractor,
            unFollowChannelInteractor,
            postPollCardOption,
            getCard,
            markUserContentCompletions,
            markUserContentInCompletions,
            postContentRating,
            getSmartSearchGroupListUseCase,
            joinLeaveGroupUseCase,
            getPathwayDetail,
            offlineContentUseCase,
            initialSearchResultUseCase,
            getRecentSearchV3UseCase,
            deleteRecentSearchV3UseCase,
            saveRecentSearchV3UseCase);

    // Assigned before dismissAssignmentUseCase even though its field is declared after it, because
    // that use case's factory captures this provider.
    this.assignmentRepository =
        new Factory<AssignmentRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public AssignmentRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getAssignmentRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.dismissAssignmentUseCase =
        DismissAssignmentUseCase_Factory.create(
            MembersInjectors.<DismissAssignmentUseCase>noOp(),
            assignmentRepository,
            threadExecutor,
            postExecutionThread);

    // Not memoized; the presenter's only dependency is the dismiss-assignment use case.
    this.assignmentPresenter = AssignmentPresenter_Factory.create(dismissAssignmentUseCase);

    this.getCardInteractor =
        GetCard_Factory.create(
            MembersInjectors.<GetCard>noOp(),
            detailedCardRepository,
            threadExecutor,
            postExecutionThread);

    // Assigned last because it captures smartSearchPresenter, assignmentPresenter and
    // getCardInteractor, which are only assigned just above.
    this.smartSearchFragmentInjector =
        SmartSearchFragment_MembersInjector.create(
            eventBus,
            smartSearchPresenter,
            assignmentPresenter,
            getCardInteractor,
            markAsCompletePresenter,
            galvaTroAnalyticsService);
  }

  /**
   * The memoized eventBus and analytics service are the same objects on every call. The presenters
   * and getCardInteractor come from unmemoized providers, so each call can give the fragment new
   * instances.
   */
  @Override
  public void injectSmartSearchFragment(SmartSearchFragment smartSearchFragment) {
    smartSearchFragmentInjector.injectMembers(smartSearchFragment);
  }

  /**
   * Delegates to the memoized activity provider, so the first call triggers ActivityModule and
   * later calls return the cached Activity.
   */
  @Override
  public Activity getActivity() {
    return activity.get();
  }

  /**
   * Fills SearchAllFragment with the event bus, a search presenter, a mark-as-complete presenter
   * and the analytics service through the injector wired in initialize.
   */
  @Override
  public void injectSearchAllFragment(SearchAllFragment searchAllFragment) {
    searchAllFragmentMembersInjector.injectMembers(searchAllFragment);
  }

  /**
   * Same dependencies as injectSearchAllFragment, delivered through the SearchFragment injector.
   */
  @Override
  public void inject(SearchFragment searchFragment) {
    searchFragmentMembersInjector.injectMembers(searchFragment);
  }

  /**
   * Every setter rejects null at once with NullPointerException, so a module field is null here
   * only when its setter was never called. build() turns that into either a default or an error.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private ApplicationComponent applicationComponent;
    private UserModule userModule;
    private SearchModule searchModule;
    private FeaturedCardModule featuredCardModule;
    private ChannelModule channelModule;
    private CardModule cardModule;

    private Builder() {}

    @Deprecated
    public Builder pathwayModule(PathwayModule pathwayModule) {
      Preconditions.checkNotNull(pathwayModule);
      return this;
    }

    public Builder cardModule(CardModule cardModule) {
      this.cardModule = Preconditions.checkNotNull(cardModule);
      return this;
    }

    public Builder channelModule(ChannelModule channelModule) {
      this.channelModule = Preconditions.checkNotNull(channelModule);
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Deprecated
    public Builder userAssignmentModule(UserAssignmentModule userAssignmentModule) {
      Preconditions.checkNotNull(userAssignmentModule);
      return this;
    }

    public Builder searchModule(SearchModule searchModule) {
      this.searchModule = Preconditions.checkNotNull(searchModule);
      return this;
    }

    public Builder featuredCardModule(FeaturedCardModule featuredCardModule) {
      this.featuredCardModule = Preconditions.checkNotNull(featuredCardModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Checks run in this order, so a builder missing both required inputs fails naming
     * ActivityModule. A builder with only activityModule set first receives the five default
     * modules and then fails naming ApplicationComponent. The defaults are written back into the
     * builder, so a later build() on the same builder reuses those module objects but still
     * creates fresh memoized providers.
     */
    public SearchComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // UserModule, SearchModule, FeaturedCardModule, ChannelModule and CardModule fall back to
      // no-arg instances. ActivityModule and ApplicationComponent have no default and must be
      // supplied.
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (searchModule == null) {
        this.searchModule = new SearchModule();
      }
      if (featuredCardModule == null) {
        this.featuredCardModule = new FeaturedCardModule();
      }
      if (channelModule == null) {
        this.channelModule = new ChannelModule();
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchComponent(this);
    }

    @Deprecated
    public Builder courseModule(CourseModule courseModule) {
      Preconditions.checkNotNull(courseModule);
      return this;
    }
  }
}
