/*
 * Builds the object graph for a public profile screen and uses it to fill the injectable members
 * of an InsightsFragment. Callers go through builder(), supply at least an ActivityModule and an
 * ApplicationComponent, then call build(). The private constructor runs initialize once, which
 * wires every provider in dependency order. Repositories and executors come from the application
 * component, use cases come from the modules or from constructor factories, and presenters and the
 * fragment's members injector are built on top of those. After that, inject() and getActivity()
 * only read providers that were already assigned, so the component holds no other mutable state.
 */
package com.galvatro.feature.userProfile.user.di.components;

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
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsCardList;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.interactor.GetChannelCardList;
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.learningqueue.interactor.BookmarkSmartBitesList;
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList;
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList_Factory;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail_Factory;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway_Factory;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.feature.trendingContent.interactor.GetTrendingContentCardList;
import com.galvatro.domain.feature.trendingContent.repository.GetTrendingContentCardRepository;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetCompletedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetPrivateCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetSharedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter_Factory;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvideBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideGetCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideGetCarouselsCardListUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideGetTrendingContentListUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideLikCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideMarkUserContentCompeletionsUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvidePostContentRatingUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvidePostPollCardOptionUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvidePromoteCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnLikeCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnPromoteCardUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetCarouselsChannelListUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetChannelCardListUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetChannelsFeaturedCardUseCaseFactory;
import com.galvatro.feature.learningqueue.di.modules.LearningQueueModule;
import com.galvatro.feature.learningqueue.di.modules.LearningQueueModule_ProvideBookmarkSmartBitesListUseCaseFactory;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter_Factory;
import com.galvatro.feature.search.di.modules.SearchModule;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideDeleteCardUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetCompletedCardListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetPrivateCardListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetSharedCardListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetUserInsightListUseCaseFactory;
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModule;
import com.galvatro.feature.userProfile.common.presenter.InsightPresenter;
import com.galvatro.feature.userProfile.common.presenter.InsightPresenter_Factory;
import com.galvatro.feature.userProfile.common.view.fragment.InsightsFragment;
import com.galvatro.feature.userProfile.common.view.fragment.InsightsFragment_MembersInjector;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * All state is the provider fields below, each assigned exactly once in initialize. Fields wrapped
 * in DoubleCheck.provider keep the first object they produce for the life of this component
 * instance. The others build or fetch a fresh object on every get().
 */
public final class DaggerPublicProfileComponent implements PublicProfileComponent {
  /**
   * Cached, so every getActivity() call on one component returns the same Activity object.
   */
  private Provider<Activity> activity;

  /**
   * Repository providers such as this one are not cached here; each get() asks the application
   * component again.
   */
  private Provider<LearningQueueRepository> learningQueueRepositoryProvider;

  /**
   * The thread executor and post-execution thread providers are handed to every use-case factory
   * in initialize, so all use cases share the same two sources.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<BookmarkSmartBitesList> bookmarkSmartBitesListProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<GetUserInsightList> getUserInsightListProvider;

  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<LikeCard> likCardUseCaseProvider;

  private Provider<UnLikeCard> unLikeCardProvider;

  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  private Provider<GetCard> getCardUseCaseProvider;

  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<GetChannelCardList> getChannelsCardListUseCaseProvider;

  private Provider<DeleteCard> deleteCardUseCaseProvider;

  private Provider<GetTrendingContentCardRepository>
      getTrendingContentCardRepositoryProvider;

  private Provider<GetTrendingContentCardList> getTrendingContentCardListProvider;

  private Provider<PostPollCardOption> postPollCardOptionUseCaseProvider;

  private Provider<GetCarouselsCardList> getCarouselCardListUseCaseProvider;

  private Provider<BookmarkCard> bookmarkCardUseCaseProvider;

  private Provider<UnBookmarkCard> unBookmarkCardUseCaseProvider;

  /**
   * Cached instance from CardModule, passed only to the insight presenter;
   * markAsCompleteUseCaseProvider below is a separate, uncached provider of the same type.
   */
  private Provider<MarkUserContentCompletions> markUserContentCompeletionsUseCaseProvider;

  /**
   * Uncached: each get() constructs a new instance. Both the insight presenter and the
   * mark-as-complete presenter read from it, so they do not share one object through this
   * provider.
   */
  private Provider<MarkUserContentInCompletions> getMarkAsInCompletedCompleteUseCaseProvider;

  private Provider<PostContentRating> postContentRatingUseCaseProvider;

  private Provider<GetSharedCardUseCase> getSharedCardUseCaseProvider;

  private Provider<GetCompletedCardUseCase> getCompletedCardUseCaseProvider;

  private Provider<GetPrivateCardUseCase> getPrivateCardUseCaseProvider;

  private Provider<GetCarouselsChannelList> getCarouselsChannelListUseCaseProvider;

  private Provider<PathwayRepository> pathwayRepositoryProvider;

  private Provider<PublishPathway> publishPathwayProvider;

  private Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private Provider<GetChannelFeaturedCardListUseCase> getChannelsFeaturedCardUseCaseProvider;

  private Provider<GetPathwayDetail> getPathwayDetailProvider;

  private Provider<GetUserAssignmentList> getUserAssignmentListProvider;

  /**
   * Not wrapped in DoubleCheck, so no caching is added at this level.
   */
  private Provider<InsightPresenter> insightPresenterProvider;

  /**
   * Second provider of MarkUserContentCompletions, built by its constructor factory rather than
   * CardModule, and not cached; only the mark-as-complete presenter uses it.
   */
  private Provider<MarkUserContentCompletions> markAsCompleteUseCaseProvider;

  private Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;

  private Provider<AssignmentRepository> assignmentRepositoryProvider;

  private Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;

  private Provider<AssignmentPresenter> assignmentPresenterProvider;

  private Provider<GalvaTroAnalyticsService> provideGalvaTroAnalyticsServiceImplProvider;

  private Provider<EventBus> eventBusProvider;

  /**
   * Built last in initialize, from five of the providers above; inject() delegates to it.
   */
  private MembersInjector<InsightsFragment> insightsFragmentMembersInjector;

  /**
   * Reached only through Builder.build(), which has already rejected a missing ActivityModule or
   * ApplicationComponent and filled in the other modules.
   */
  private DaggerPublicProfileComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Single entry point for creating the component; the Builder constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order of assignments matters: each factory receives the current value of the provider fields
   * passed to it. Moving a line above the assignment of a field it reads would pass null into that
   * factory. That is why the repository and executor adapters come before the use cases, the use
   * cases come before the presenters, and the presenters come before the members injector.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Wraps the module's activity binding so the module method runs at most once, on the first
    // get().
    this.activity = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));

    // builder.userModule is never null here, because build() creates a default UserModule when
    // none was set.
    this.eventBusProvider = DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));
    // Adapter over the application component. It keeps the component reference captured at
    // creation, and each get() calls getLearningQueueRepository() and throws a
    // NullPointerException with the given message if that returns null. The same pattern is
    // repeated below for every other repository and for both executors.
    this.learningQueueRepositoryProvider =
        new Factory<LearningQueueRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public LearningQueueRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getLearningQueueRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Executor adapter. Nothing is cached, so each use-case construction fetches the executor from
    // the application component again.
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

    // Cached use case. The module method runs lazily on the first get(), receiving the
    // learning-queue repository and both executor providers.
    this.bookmarkSmartBitesListProvider =
        DoubleCheck.provider(
            LearningQueueModule_ProvideBookmarkSmartBitesListUseCaseFactory.create(
                builder.learningQueueModule,
                learningQueueRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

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

    // Insight list use case, built from the user repository and cached.
    this.getUserInsightListProvider =
        DoubleCheck.provider(
            UserModule_ProvideGetUserInsightListUseCaseFactory.create(
                builder.userModule,
                userRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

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

    // Like and unlike use cases both read from the same card repository provider, but each is
    // cached separately.
    this.likCardUseCaseProvider =
        DoubleCheck.provider(
            CardModule_ProvideLikCardUseCaseFactory.create(
                builder.cardModule,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.unLikeCardProvider =
        DoubleCheck.provider(
            CardModule_ProvideUnLikeCardUseCaseFactory.create(
                builder.cardModule,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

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

    // GetCard is built from the detailed-card repository, not from the card repository used by the
    // other card actions.
    this.getCardUseCaseProvider =
        DoubleCheck.provider(
            CardModule_ProvideGetCardUseCaseFactory.create(
                builder.cardModule,
                detailedCardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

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

    // Channel card list use case, cached, built over the channel repository adapter.
    this.getChannelsCardListUseCaseProvider =
        DoubleCheck.provider(
            ChannelModule_ProvideGetChannelCardListUseCaseFactory.create(
                builder.channelModule,
                channelRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Card deletion is wired to the user repository rather than the card repository.
    this.deleteCardUseCaseProvider =
        DoubleCheck.provider(
            UserModule_ProvideDeleteCardUseCaseFactory.create(
                builder.userModule,
                userRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Read through the application component's getTrendingContentCardRepository() method, and
    // checked for null like the other adapters.
    this.getTrendingContentCardRepositoryProvider =
        new Factory<GetTrendingContentCardRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GetTrendingContentCardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getTrendingContentCardRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getTrendingContentCardListProvider =
        DoubleCheck.provider(
            CardModule_ProvideGetTrendingContentListUseCaseFactory.create(
                builder.cardModule,
                getTrendingContentCardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.postPollCardOptionUseCaseProvider =
        DoubleCheck.provider(
            CardModule_ProvidePostPollCardOptionUseCaseFactory.create(
                builder.cardModule,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Carousel card list shares the trending-content repository provider with the trending list at
    // 356.
    this.getCarouselCardListUseCaseProvider =
        DoubleCheck.provider(
            CardModule_ProvideGetCarouselsCardListUseCaseFactory.create(
                builder.cardModule,
                getTrendingContentCardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.bookmarkCardUseCaseProvider =
        DoubleCheck.provider(
            CardModule_ProvideBookmarkCardUseCaseFactory.create(
                builder.cardModule,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.unBookmarkCardUseCaseProvider =
        DoubleCheck.provider(
            CardModule_ProvideUnBookmarkCardUseCaseFactory.create(
                builder.cardModule,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Cached here, unlike the constructor-built instance at 536.
    this.markUserContentCompeletionsUseCaseProvider =
        DoubleCheck.provider(
            CardModule_ProvideMarkUserContentCompeletionsUseCaseFactory.create(
                builder.cardModule,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // The noOp members injector means nothing is field-injected after construction. The result is
    // not wrapped in DoubleCheck, so every get() builds a new instance.
    this.getMarkAsInCompletedCompleteUseCaseProvider =
        MarkUserContentInCompletions_Factory.create(
            MembersInjectors.<MarkUserContentInCompletions>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.postContentRatingUseCaseProvider =
        DoubleCheck.provider(
            CardModule_ProvidePostContentRatingUseCaseFactory.create(
                builder.cardModule,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.getSharedCardUseCaseProvider =
        DoubleCheck.provider(
            UserModule_ProvideGetSharedCardListUseCaseFactory.create(
                builder.userModule,
                userRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.getCompletedCardUseCaseProvider =
        DoubleCheck.provider(
            UserModule_ProvideGetCompletedCardListUseCaseFactory.create(
                builder.userModule,
                userRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.getPrivateCardUseCaseProvider =
        DoubleCheck.provider(
            UserModule_ProvideGetPrivateCardListUseCaseFactory.create(
                builder.userModule,
                userRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Carousel channel list is cached and shares the channel repository adapter with the two other
    // channel use cases.
    this.getCarouselsChannelListUseCaseProvider =
        DoubleCheck.provider(
            ChannelModule_ProvideGetCarouselsChannelListUseCaseFactory.create(
                builder.channelModule,
                channelRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.pathwayRepositoryProvider =
        new Factory<PathwayRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public PathwayRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPathwayRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Uncached constructor factory over the pathway repository, like GetPathwayDetail at 494.
    this.publishPathwayProvider =
        PublishPathway_Factory.create(
            MembersInjectors.<PublishPathway>noOp(),
            pathwayRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.promoteCardUseCaseProvider =
        DoubleCheck.provider(
            CardModule_ProvidePromoteCardUseCaseFactory.create(
                builder.cardModule,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.unPromoteCardUseCaseProvider =
        DoubleCheck.provider(
            CardModule_ProvideUnPromoteCardUseCaseFactory.create(
                builder.cardModule,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Featured channel cards, cached, from ChannelModule.
    this.getChannelsFeaturedCardUseCaseProvider =
        DoubleCheck.provider(
            ChannelModule_ProvideGetChannelsFeaturedCardUseCaseFactory.create(
                builder.channelModule,
                channelRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.getPathwayDetailProvider =
        GetPathwayDetail_Factory.create(
            MembersInjectors.<GetPathwayDetail>noOp(),
            pathwayRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Assignment list is built from the learning-queue repository adapter, the same one used by
    // the bookmark use case at 240.
    this.getUserAssignmentListProvider =
        GetUserAssignmentList_Factory.create(
            MembersInjectors.<GetUserAssignmentList>noOp(),
            learningQueueRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Passes 25 providers positionally, so the order must match InsightPresenter_Factory.create's
    // parameters. The list mixes cached providers with uncached ones (those at 404, 463, 494 and
    // 501).
    this.insightPresenterProvider =
        InsightPresenter_Factory.create(
            bookmarkSmartBitesListProvider,
            getUserInsightListProvider,
            likCardUseCaseProvider,
            unLikeCardProvider,
            getCardUseCaseProvider,
            getChannelsCardListUseCaseProvider,
            deleteCardUseCaseProvider,
            getTrendingContentCardListProvider,
            postPollCardOptionUseCaseProvider,
            getCarouselCardListUseCaseProvider,
            bookmarkCardUseCaseProvider,
            unBookmarkCardUseCaseProvider,
            markUserContentCompeletionsUseCaseProvider,
            getMarkAsInCompletedCompleteUseCaseProvider,
            postContentRatingUseCaseProvider,
            getSharedCardUseCaseProvider,
            getCompletedCardUseCaseProvider,
            getPrivateCardUseCaseProvider,
            getCarouselsChannelListUseCaseProvider,
            publishPathwayProvider,
            promoteCardUseCaseProvider,
            unPromoteCardUseCaseProvider,
            getChannelsFeaturedCardUseCaseProvider,
            getPathwayDetailProvider,
            getUserAssignmentListProvider);

    // Separate uncached instance for the mark-as-complete presenter, so it never shares the
    // CardModule instance at 396.
    this.markAsCompleteUseCaseProvider =
        MarkUserContentCompletions_Factory.create(
            MembersInjectors.<MarkUserContentCompletions>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Receives the completion provider above and the same uncached in-completion provider the
    // insight presenter uses.
    this.markAsCompletePresenterProvider =
        MarkAsCompletePresenter_Factory.create(
            markAsCompleteUseCaseProvider, getMarkAsInCompletedCompleteUseCaseProvider);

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

    // Dismiss-assignment use case over the assignment repository adapter, not cached.
    this.dismissAssignmentUseCaseProvider =
        DismissAssignmentUseCase_Factory.create(
            MembersInjectors.<DismissAssignmentUseCase>noOp(),
            assignmentRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.assignmentPresenterProvider =
        AssignmentPresenter_Factory.create(dismissAssignmentUseCaseProvider);

    // Analytics service comes from the ActivityModule and is cached for this component.
    this.provideGalvaTroAnalyticsServiceImplProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(builder.activityModule));

    // The fragment's members are filled from these five providers when inject() is called. These
    // are the event bus, the three presenters and the analytics service.
    this.insightsFragmentMembersInjector =
        InsightsFragment_MembersInjector.create(
            eventBusProvider,
            insightPresenterProvider,
            markAsCompletePresenterProvider,
            assignmentPresenterProvider,
            provideGalvaTroAnalyticsServiceImplProvider);
  }

  /**
   * Reads the cached activity provider, so repeated calls return the same object.
   */
  @Override
  public Activity getActivity() {
    return activity.get();
  }

  /**
   * Delegates to the members injector built at the end of initialize.
   */
  @Override
  public void inject(InsightsFragment fragment) {
    insightsFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Collects the modules and the application component before building. ActivityModule and
   * ApplicationComponent are required. UserModule, LearningQueueModule, CardModule and
   * ChannelModule get default instances if unset. SearchModule and UserAssignmentModule are
   * accepted but not stored.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private UserModule userModule;

    private LearningQueueModule learningQueueModule;

    private CardModule cardModule;

    private ChannelModule channelModule;

    /**
     * Source of every repository and of both executors; build() throws if it is left unset.
     */
    private ApplicationComponent applicationComponent;

    /**
     * Private so instances come only from DaggerPublicProfileComponent.builder().
     */
    private Builder() {}

    /**
     * Null arguments fail here at once with a NullPointerException, not later in build().
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    // The module provides no bindings used here; the argument is only null-checked.
    @Deprecated
    public Builder searchModule(SearchModule searchModule) {
      Preconditions.checkNotNull(searchModule);
      return this;
    }

    /**
     * Optional: if never called, build() substitutes new UserModule().
     */
    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    // The module provides no bindings used here; the argument is only null-checked.
    @Deprecated
    public Builder userAssignmentModule(UserAssignmentModule userAssignmentModule) {
      Preconditions.checkNotNull(userAssignmentModule);
      return this;
    }

    /**
     * Optional: if never called, build() substitutes new LearningQueueModule().
     */
    public Builder learningQueueModule(LearningQueueModule learningQueueModule) {
      this.learningQueueModule = Preconditions.checkNotNull(learningQueueModule);
      return this;
    }

    /**
     * Optional: if never called, build() substitutes new CardModule().
     */
    public Builder cardModule(CardModule cardModule) {
      this.cardModule = Preconditions.checkNotNull(cardModule);
      return this;
    }

    /**
     * Optional: if never called, build() substitutes new ChannelModule().
     */
    public Builder channelModule(ChannelModule channelModule) {
      this.channelModule = Preconditions.checkNotNull(channelModule);
      return this;
    }

    /**
     * Required: build() throws IllegalStateException if this was never called.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Defaults are written back into the builder's own fields. Calling build() twice on one
     * builder therefore yields two components that share the same module instances, while each
     * component has its own cached providers.
     */
    public PublicProfileComponent build() {
      // No default exists for ActivityModule, so a missing one stops the build before any default
      // module is created.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (learningQueueModule == null) {
        this.learningQueueModule = new LearningQueueModule();
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (channelModule == null) {
        this.channelModule = new ChannelModule();
      }
      // Checked after the defaults are filled. A builder missing only the application component
      // has its default modules assigned and then throws here.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // Hands the fully populated builder to the constructor, which reads its fields once in
      // initialize.
      return new DaggerPublicProfileComponent(this);
    }
  }
}
