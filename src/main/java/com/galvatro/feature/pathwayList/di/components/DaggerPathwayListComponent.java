/*
 * Builds the object graph for the pathway list screens and injects it into PathwayListFragment and
 * PathwayBadgeListFragment. A caller sets the modules and the parent ApplicationComponent on the
 * Builder and calls build, which runs initialize once to link every provider. Repositories and the
 * two threading objects come from the parent component through small adapter factories. Each use
 * case combines one repository provider with the thread executor and post-execution thread
 * providers, and PathwayListPresenter draws on twenty-two of these use cases. Providers wrapped in
 * DoubleCheck hand out one cached instance per component, so both fragments injected through the
 * same component share the presenter and event bus.
 */
package com.galvatro.feature.pathwayList.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.di.modules.ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.DismissCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupCardListUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.journey.JourneyRepository;
import com.galvatro.domain.feature.journey.interactor.GetJourneyListUseCase;
import com.galvatro.domain.feature.journey.interactor.GetJourneyListUseCase_Factory;
import com.galvatro.domain.feature.pathways.interactor.GetAddablePathwayListUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail_Factory;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayList;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway_Factory;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.feature.user.interactor.AnalyticsShareBadgeUseCase;
import com.galvatro.domain.feature.user.interactor.AnalyticsShareBadgeUseCase_Factory;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList;
import com.galvatro.domain.feature.user.interactor.UserBadgeUseCase;
import com.galvatro.domain.feature.user.repository.UserRepository;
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
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter;
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter_Factory;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetChannelStreamListUseCaseFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideGroupCardListFactory;
import com.galvatro.feature.pathway.di.modules.PathwayModule;
import com.galvatro.feature.pathway.di.modules.PathwayModule_ProvideGetPathwayListUseCaseFactory;
import com.galvatro.feature.pathway.di.modules.PathwayModule_ProvidePathwayListUseCaseFactory;
import com.galvatro.feature.pathwayList.presenter.PathwayListPresenter;
import com.galvatro.feature.pathwayList.presenter.PathwayListPresenter_Factory;
import com.galvatro.feature.pathwayList.view.fragment.PathwayBadgeListFragment;
import com.galvatro.feature.pathwayList.view.fragment.PathwayBadgeListFragment_MembersInjector;
import com.galvatro.feature.pathwayList.view.fragment.PathwayListFragment;
import com.galvatro.feature.pathwayList.view.fragment.PathwayListFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideDeleteCardUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetUserInsightListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideUserBadgeUseCaseFactory;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Every field is assigned once in initialize and never reassigned, so the component can serve the
 * same wiring for any number of injections.
 */
public final class DaggerPathwayListComponent implements PathwayListComponent {
  /**
   * Cached by DoubleCheck, so getActivity returns the same Activity object on every call.
   */
  private Provider<Activity> activityProvider;

  /**
   * Cached and passed to both fragment injectors, so both fragments injected by one component
   * receive the same EventBus instance.
   */
  private Provider<EventBus> provideEventBusProvider;

  /**
   * Not cached here: each get calls the parent component again, and PathwayRepository receives
   * whatever instance the parent returns.
   */
  private Provider<PathwayRepository> pathwayRepositoryProvider;

  /**
   * Passed, together with postExecutionThreadProvider, to every use case factory in initialize.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetPathwayList> provideGetPathwayListUseCaseProvider;

  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<LikeCard> provideLikCardUseCaseProvider;

  private Provider<UnLikeCard> provideUnLikeCardUseCaseProvider;

  private Provider<BookmarkCard> provideBookmarkCardUseCaseProvider;

  private Provider<UnBookmarkCard> provideUnBookmarkCardUseCaseProvider;

  private Provider<DismissCard> provideDismissCardCardUseCaseProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<GetUserInsightList> provideGetUserInsightListUseCaseProvider;

  private Provider<DeleteCard> provideDeleteCardUseCaseProvider;

  private Provider<MarkUserContentCompletions> provideMarkUserContentCompeletionsUseCaseProvider;

  /**
   * Unlike the completions use case above it, this provider has no DoubleCheck wrapper, so each
   * get builds a new instance.
   */
  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private Provider<PostContentRating> providePostContentRatingUseCaseProvider;

  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<GetChannelStreamCardList> provideGetChannelStreamListUseCaseProvider;

  private Provider<GroupListRepository> groupListRepositoryProvider;

  private Provider<GetGroupCardListUseCase> provideGroupCardListProvider;

  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  private Provider<GetCard> provideGetCardUseCaseProvider;

  private Provider<UserBadgeUseCase> provideUserBadgeUseCaseProvider;

  private Provider<GetAddablePathwayListUseCase> providePathwayListUseCaseProvider;

  private Provider<PostPollCardOption> providePostPollCardOptionUseCaseProvider;

  /**
   * PublishPathway, GetJourneyListUseCase and GetPathwayDetail are likewise uncached and built
   * anew on each get.
   */
  private Provider<PublishPathway> publishPathwayProvider;

  private Provider<JourneyRepository> journeyRepositoryProvider;

  private Provider<GetJourneyListUseCase> getJourneyListUseCaseProvider;

  private Provider<PromoteCardUseCase> providePromoteCardUseCaseProvider;

  private Provider<UnPromoteCardUseCase> provideUnPromoteCardUseCaseProvider;

  private Provider<GetPathwayDetail> getPathwayDetailProvider;

  /**
   * Cached, so one PathwayListPresenter is shared by both fragment injectors of this component.
   */
  private Provider<PathwayListPresenter> pathwayListPresenterProvider;

  private Provider<GalvaTroAnalyticsService> provideGalvaTroAnalyticsServiceImplProvider;

  private MembersInjector<PathwayListFragment> pathwayListFragmentMembersInjector;

  /**
   * Uncached, so every ShareBadgePresenter built by shareBadgePresenterProvider gets its own use
   * case instance.
   */
  private Provider<AnalyticsShareBadgeUseCase> analyticsShareBadgeUseCaseProvider;

  private Provider<ShareBadgePresenter> shareBadgePresenterProvider;

  private MembersInjector<PathwayBadgeListFragment> pathwayBadgeListFragmentMembersInjector;

  /**
   * Entry point for creating the component; activityModule and applicationComponent must be set on
   * the returned Builder before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: a provider must be assigned before a later line passes it to a factory, because
   * the factory captures the field's current value, and a null captured here would only fail later
   * when get is called.
   */
  private void initialize(final Builder builder) {
    // Wrapping in DoubleCheck makes the factory run at most once; later gets return the stored
    // instance.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    this.provideEventBusProvider = DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));
    // The adapter delegates to the parent component on every get and throws if the parent returns
    // null.
    this.pathwayRepositoryProvider =
        new com_galvatro_di_components_ApplicationComponent_pathwayRepository(builder.applicationComponent);
    this.threadExecutorProvider =
        new com_galvatro_di_components_ApplicationComponent_threadExecutor(builder.applicationComponent);
    this.postExecutionThreadProvider =
        new com_galvatro_di_components_ApplicationComponent_postExecutionThread(builder.applicationComponent);
    // Typical use case wiring: the module, a repository provider and the two threading providers
    // go in, and the result is cached for this component.
    this.provideGetPathwayListUseCaseProvider =
        DoubleCheck.provider(
            PathwayModule_ProvideGetPathwayListUseCaseFactory.create(
                builder.pathwayModule, pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.cardRepositoryProvider =
        new com_galvatro_di_components_ApplicationComponent_cardRepository(builder.applicationComponent);
    this.provideLikCardUseCaseProvider =
        DoubleCheck.provider(
            CardModule_ProvideLikCardUseCaseFactory.create(
                builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnLikeCardUseCaseProvider =
        DoubleCheck.provider(
            CardModule_ProvideUnLikeCardUseCaseFactory.create(
                builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideBookmarkCardUseCaseProvider =
        DoubleCheck.provider(
            CardModule_ProvideBookmarkCardUseCaseFactory.create(
                builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnBookmarkCardUseCaseProvider =
        DoubleCheck.provider(
            CardModule_ProvideUnBookmarkCardUseCaseFactory.create(
                builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideDismissCardCardUseCaseProvider =
        DoubleCheck.provider(
            CardModule_ProvideDismissCardCardUseCaseFactory.create(
                builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.userRepositoryProvider =
        new com_galvatro_di_components_ApplicationComponent_userRepository(builder.applicationComponent);
    this.provideGetUserInsightListUseCaseProvider =
        DoubleCheck.provider(
            UserModule_ProvideGetUserInsightListUseCaseFactory.create(
                builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideDeleteCardUseCaseProvider =
        DoubleCheck.provider(
            UserModule_ProvideDeleteCardUseCaseFactory.create(
                builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideMarkUserContentCompeletionsUseCaseProvider =
        DoubleCheck.provider(
            CardModule_ProvideMarkUserContentCompeletionsUseCaseFactory.create(
                builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Built through its own factory with a no-op members injector, so the instance is made only by
    // its constructor with nothing injected into fields, and no caching applies.
    this.markUserContentInCompletionsProvider =
        MarkUserContentInCompletions_Factory.create(
            MembersInjectors.<MarkUserContentInCompletions>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    this.providePostContentRatingUseCaseProvider =
        DoubleCheck.provider(
            CardModule_ProvidePostContentRatingUseCaseFactory.create(
                builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.channelRepositoryProvider =
        new com_galvatro_di_components_ApplicationComponent_channelRepository(builder.applicationComponent);
    this.provideGetChannelStreamListUseCaseProvider =
        DoubleCheck.provider(
            ChannelModule_ProvideGetChannelStreamListUseCaseFactory.create(
                builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.groupListRepositoryProvider =
        new com_galvatro_di_components_ApplicationComponent_groupListRepository(builder.applicationComponent);
    this.provideGroupCardListProvider =
        DoubleCheck.provider(
            GroupListModule_ProvideGroupCardListFactory.create(
                builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.detailedCardRepositoryProvider =
        new com_galvatro_di_components_ApplicationComponent_detailedCardRepository(builder.applicationComponent);
    // GetCard is the only card use case fed by detailedCardRepositoryProvider instead of
    // cardRepositoryProvider.
    this.provideGetCardUseCaseProvider =
        DoubleCheck.provider(
            CardModule_ProvideGetCardUseCaseFactory.create(
                builder.cardModule, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUserBadgeUseCaseProvider =
        DoubleCheck.provider(
            UserModule_ProvideUserBadgeUseCaseFactory.create(
                builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.providePathwayListUseCaseProvider =
        DoubleCheck.provider(
            PathwayModule_ProvidePathwayListUseCaseFactory.create(
                builder.pathwayModule, pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.providePostPollCardOptionUseCaseProvider =
        DoubleCheck.provider(
            CardModule_ProvidePostPollCardOptionUseCaseFactory.create(
                builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Same uncached, constructor-only pattern as markUserContentInCompletionsProvider.
    this.publishPathwayProvider =
        PublishPathway_Factory.create(
            MembersInjectors.<PublishPathway>noOp(), pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.journeyRepositoryProvider =
        new com_galvatro_di_components_ApplicationComponent_journeyRepository(builder.applicationComponent);
    this.getJourneyListUseCaseProvider =
        GetJourneyListUseCase_Factory.create(
            MembersInjectors.<GetJourneyListUseCase>noOp(), journeyRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.providePromoteCardUseCaseProvider =
        DoubleCheck.provider(
            CardModule_ProvidePromoteCardUseCaseFactory.create(
                builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnPromoteCardUseCaseProvider =
        DoubleCheck.provider(
            CardModule_ProvideUnPromoteCardUseCaseFactory.create(
                builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getPathwayDetailProvider =
        GetPathwayDetail_Factory.create(
            MembersInjectors.<GetPathwayDetail>noOp(), pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The twenty-two providers are passed by position, so their order must match the factory's
    // parameter order; swapping two of the same type would compile but inject the wrong use case.
    this.pathwayListPresenterProvider =
        DoubleCheck.provider(
            PathwayListPresenter_Factory.create(
                provideGetPathwayListUseCaseProvider,
                provideLikCardUseCaseProvider,
                provideUnLikeCardUseCaseProvider,
                provideBookmarkCardUseCaseProvider,
                provideUnBookmarkCardUseCaseProvider,
                provideDismissCardCardUseCaseProvider,
                provideGetUserInsightListUseCaseProvider,
                provideDeleteCardUseCaseProvider,
                provideMarkUserContentCompeletionsUseCaseProvider,
                markUserContentInCompletionsProvider,
                providePostContentRatingUseCaseProvider,
                provideGetChannelStreamListUseCaseProvider,
                provideGroupCardListProvider,
                provideGetCardUseCaseProvider,
                provideUserBadgeUseCaseProvider,
                providePathwayListUseCaseProvider,
                providePostPollCardOptionUseCaseProvider,
                publishPathwayProvider,
                getJourneyListUseCaseProvider,
                providePromoteCardUseCaseProvider,
                provideUnPromoteCardUseCaseProvider,
                getPathwayDetailProvider));
    // Taken from the activity module and cached, so the list fragment receives one analytics
    // service per component.
    this.provideGalvaTroAnalyticsServiceImplProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(builder.activityModule));
    // The list fragment receives the shared event bus, the shared presenter and the analytics
    // service.
    this.pathwayListFragmentMembersInjector =
        PathwayListFragment_MembersInjector.create(
            provideEventBusProvider,
            pathwayListPresenterProvider,
            provideGalvaTroAnalyticsServiceImplProvider);
    // Argument order differs from the other use cases: the threading providers come first and the
    // user repository last.
    this.analyticsShareBadgeUseCaseProvider =
        AnalyticsShareBadgeUseCase_Factory.create(
            MembersInjectors.<AnalyticsShareBadgeUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, userRepositoryProvider);
    // Not cached, so each get creates a new ShareBadgePresenter.
    this.shareBadgePresenterProvider =
        ShareBadgePresenter_Factory.create(analyticsShareBadgeUseCaseProvider);
    // The badge fragment shares the event bus and presenter providers with the list fragment but
    // receives a share-badge presenter instead of the analytics service.
    this.pathwayBadgeListFragmentMembersInjector =
        PathwayBadgeListFragment_MembersInjector.create(
            provideEventBusProvider, pathwayListPresenterProvider, shareBadgePresenterProvider);
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public void injectPathwayListFragment(PathwayListFragment pathwayListFragment) {
    // Delegates to the injector built in initialize, which sets the fragment's injected members
    // from the providers listed there.
    pathwayListFragmentMembersInjector.injectMembers(pathwayListFragment);
  }

  @Override
  public void injectPathwayBadgeListFragment(PathwayBadgeListFragment pathwayBadgeListFragment) {
    pathwayBadgeListFragmentMembersInjector.injectMembers(pathwayBadgeListFragment);
  }

  /**
   * Private, so build is the only way to create a component, and initialize runs exactly once per
   * instance.
   */
  private DaggerPathwayListComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Holds the parent component and the six modules until build passes them to initialize.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private UserModule userModule;

    private PathwayModule pathwayModule;

    private ApplicationComponent applicationComponent;

    private CardModule cardModule;

    private ChannelModule channelModule;

    private GroupListModule groupListModule;

    private Builder() {}

    /**
     * Example: builder().activityModule(a).applicationComponent(c).build() succeeds and uses new
     * UserModule, PathwayModule, CardModule, ChannelModule and GroupListModule instances; leaving
     * out activityModule throws IllegalStateException naming ActivityModule before any default is
     * created.
     */
    public PathwayListComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (pathwayModule == null) {
        this.pathwayModule = new PathwayModule();
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (channelModule == null) {
        this.channelModule = new ChannelModule();
      }
      if (groupListModule == null) {
        this.groupListModule = new GroupListModule();
      }
      // Defaults are stored in the builder before this check, so a build that fails here leaves
      // those default modules set on the builder.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPathwayListComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // checkNotNull throws on null, so a setter can replace a module but cannot clear one.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Supplying a module overrides the default instance that build would otherwise create.
     */
    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder pathwayModule(PathwayModule pathwayModule) {
      this.pathwayModule = Preconditions.checkNotNull(pathwayModule);
      return this;
    }

    /**
     * Required; the component has no default for the parent that supplies repositories and
     * threading objects.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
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

    public Builder groupListModule(GroupListModule groupListModule) {
      this.groupListModule = Preconditions.checkNotNull(groupListModule);
      return this;
    }
  }

  /**
   * Adapts the parent component's getter to the Provider interface that the factories in
   * initialize expect.
   */
  private static final class com_galvatro_di_components_ApplicationComponent_pathwayRepository implements Factory<PathwayRepository> {
    private final ApplicationComponent applicationComponent;

    com_galvatro_di_components_ApplicationComponent_pathwayRepository(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PathwayRepository get() {
      // A null from the parent throws NullPointerException with this message at the time get is
      // called, which is when a use case is first built, not when build runs.
      return Preconditions.checkNotNull(
          applicationComponent.getPathwayRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class com_galvatro_di_components_ApplicationComponent_threadExecutor implements Factory<ThreadExecutor> {
    private final ApplicationComponent applicationComponent;

    com_galvatro_di_components_ApplicationComponent_threadExecutor(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ThreadExecutor get() {
      // Every use case factory in initialize reaches the parent's thread executor through this
      // getter.
      return Preconditions.checkNotNull(
          applicationComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class com_galvatro_di_components_ApplicationComponent_postExecutionThread implements Factory<PostExecutionThread> {
    private final ApplicationComponent applicationComponent;

    com_galvatro_di_components_ApplicationComponent_postExecutionThread(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PostExecutionThread get() {
      // Paired with the thread executor in every use case factory.
      return Preconditions.checkNotNull(
          applicationComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class com_galvatro_di_components_ApplicationComponent_cardRepository implements Factory<CardRepository> {
    private final ApplicationComponent applicationComponent;

    com_galvatro_di_components_ApplicationComponent_cardRepository(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CardRepository get() {
      // Supplies the card use cases and MarkUserContentInCompletions.
      return Preconditions.checkNotNull(
          applicationComponent.getCardRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class com_galvatro_di_components_ApplicationComponent_userRepository implements Factory<UserRepository> {
    private final ApplicationComponent applicationComponent;

    com_galvatro_di_components_ApplicationComponent_userRepository(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserRepository get() {
      // Feeds the user use cases and AnalyticsShareBadgeUseCase.
      return Preconditions.checkNotNull(
          applicationComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class com_galvatro_di_components_ApplicationComponent_channelRepository implements Factory<ChannelRepository> {
    private final ApplicationComponent applicationComponent;

    com_galvatro_di_components_ApplicationComponent_channelRepository(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ChannelRepository get() {
      // Only GetChannelStreamCardList uses this repository.
      return Preconditions.checkNotNull(
          applicationComponent.getChannelRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class com_galvatro_di_components_ApplicationComponent_groupListRepository implements Factory<GroupListRepository> {
    private final ApplicationComponent applicationComponent;

    com_galvatro_di_components_ApplicationComponent_groupListRepository(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public GroupListRepository get() {
      // Only GetGroupCardListUseCase uses this repository.
      return Preconditions.checkNotNull(
          applicationComponent.getGroupListRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class com_galvatro_di_components_ApplicationComponent_detailedCardRepository implements Factory<DetailedCardRepository> {
    private final ApplicationComponent applicationComponent;

    com_galvatro_di_components_ApplicationComponent_detailedCardRepository(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DetailedCardRepository get() {
      // Only GetCard uses this repository.
      return Preconditions.checkNotNull(
          applicationComponent.getDetailedCardRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class com_galvatro_di_components_ApplicationComponent_journeyRepository implements Factory<JourneyRepository> {
    private final ApplicationComponent applicationComponent;

    com_galvatro_di_components_ApplicationComponent_journeyRepository(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public JourneyRepository get() {
      // Only GetJourneyListUseCase uses this repository; like the other adapters, it keeps no
      // instance of its own.
      return Preconditions.checkNotNull(
          applicationComponent.getJourneyRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
