/*
 * Builds and holds the object graph for the featured provider screens. The Builder collects
 * modules and an ApplicationComponent, build checks them, and initialize wires providers in
 * dependency order: repositories and threads come from the ApplicationComponent, card and search
 * use cases from the modules, and both presenters from those use cases. injectFragment and
 * injectVerticalListFragment then hand fragments to member injectors built from those providers.
 * Providers wrapped in DoubleCheck hand out one cached value per component instance; the rest are
 * asked again on every get.
 */
package com.galvatro.feature.featuredProvider.di.component;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.di.modules.ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.course.interactor.GetPremimumContentList;
import com.galvatro.domain.feature.course.repository.CourseRepository;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard_Factory;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.search.interactor.SearchUseCase;
import com.galvatro.domain.feature.search.repository.SearchRepository;
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.OrgSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.OrgSmartSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvideBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideLikCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvidePromoteCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnLikeCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnPromoteCardUseCaseFactory;
import com.galvatro.feature.featuredProvider.di.module.FeaturedProviderModule;
import com.galvatro.feature.featuredProvider.di.module.FeaturedProviderModule_ProvideGetPremimumContentListUseCaseFactory;
import com.galvatro.feature.featuredProvider.presenter.FeaturedProviderListPresenter;
import com.galvatro.feature.featuredProvider.presenter.FeaturedProviderListPresenter_Factory;
import com.galvatro.feature.featuredProvider.presenter.FeaturedProviderPresenter;
import com.galvatro.feature.featuredProvider.presenter.FeaturedProviderPresenter_Factory;
import com.galvatro.feature.featuredProvider.view.fragment.FeaturedProviderFragment;
import com.galvatro.feature.featuredProvider.view.fragment.FeaturedProviderFragment_MembersInjector;
import com.galvatro.feature.featuredProvider.view.fragment.FeaturedProviderVerticalListFragment;
import com.galvatro.feature.featuredProvider.view.fragment.FeaturedProviderVerticalListFragment_MembersInjector;
import com.galvatro.feature.search.di.modules.SearchModule;
import com.galvatro.feature.search.di.modules.SearchModule_ProvideSearchUseCaseFactory;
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

public final class DaggerFeaturedProviderComponent implements FeaturedProviderComponent {
  /**
   * Wrapped in DoubleCheck in initialize, so every fragment injected by one component shares a
   * single event bus.
   */
  private Provider<EventBus> eventBusProvider;

  /**
   * Cached, so getActivity returns the same activity each time for this component.
   */
  private Provider<Activity> activityProvider;

  private MembersInjector<FeaturedProviderFragment> featuredProviderFragmentMembersInjector;

  /**
   * Not cached here: each injectFragment call gets its presenter from the generated factory, built
   * from the shared use case providers.
   */
  private Provider<FeaturedProviderPresenter> featuredProviderPresenterProvider;

  private MembersInjector<FeaturedProviderVerticalListFragment> featuredProviderVerticalListFragmentMembersInjector;
  /**
   * Cached, so all vertical list fragments injected by this component share one list presenter.
   */
  private Provider<FeaturedProviderListPresenter> featuredProviderListPresenterProvider;

  /**
   * These fields are filled only by initialize, and later create calls there capture the provider
   * reference held at that moment.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  private Provider<CardRepository> cardRepositoryProvider;
  private Provider<SearchRepository> searchRepositoryProvider;
  private Provider<SearchUseCase> provideSearchUseCaseProvider;
  private Provider<LikeCard> provideLikCardUseCaseProvider;
  private Provider<UnLikeCard> provideUnLikeCardUseCaseProvider;
  private Provider<BookmarkCard> provideBookmarkCardUseCaseProvider;
  private Provider<UnBookmarkCard> provideUnBookmarkCardUseCaseProvider;
  private Provider<PromoteCardUseCase> providePromoteCardUseCaseProvider;
  private Provider<UnPromoteCardUseCase> provideUnPromoteCardUseCaseProvider;
  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;
  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;
  private Provider<GetCard> getCardProvider;
  private Provider<SmartSearchRepository> smartSearchRepositoryProvider;
  private Provider<OrgSmartSearchUseCase> orgSmartSearchUseCaseProvider;
  private Provider<InternalSearchUseCase> internalSearchUseCaseProvider;
  private Provider<GalvaTroAnalyticsService> provideGalvaTroAnalyticsServiceImplProvider;
  private Provider<GetPremimumContentList> provideGetPremimumContentListUseCaseProvider;
  private Provider<CourseRepository> courseRepositoryProvider;

  /**
   * Private so a component can only come from Builder.build, which has already checked the
   * required parts.
   */
  private DaggerFeaturedProviderComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // Each field must be assigned before any create call that takes it, since create keeps the
    // reference it is given; reordering these assignments could pass a null provider down the
    // graph.
    this.eventBusProvider = DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));

    // The activity comes from the required ActivityModule; wrapping it in DoubleCheck means the
    // module is asked once per component.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));

    // The repository and thread providers below delegate to the ApplicationComponent on every get
    // and add no caching, so sharing depends on what that component returns.
    this.cardRepositoryProvider = new Factory<CardRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public CardRepository get() {
        // A null from the ApplicationComponent raises a NullPointerException with this message
        // rather than reaching a use case.
        return Preconditions.checkNotNull(applicationComponent.getCardRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.searchRepositoryProvider = new Factory<SearchRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public SearchRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getSearchRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The executor and post-execution thread providers are shared by every use case built below.
    this.threadExecutorProvider = new Factory<ThreadExecutor>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ThreadExecutor get() {
        return Preconditions.checkNotNull(applicationComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.postExecutionThreadProvider = new Factory<PostExecutionThread>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public PostExecutionThread get() {
        return Preconditions.checkNotNull(applicationComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The search use case and each card use case below are cached per component and take the
    // shared repository plus the executor and post-execution thread providers.
    this.provideSearchUseCaseProvider = DoubleCheck.provider(SearchModule_ProvideSearchUseCaseFactory.create(builder.searchModule, searchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    this.provideLikCardUseCaseProvider = DoubleCheck.provider(CardModule_ProvideLikCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    this.provideUnLikeCardUseCaseProvider = DoubleCheck.provider(CardModule_ProvideUnLikeCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    this.provideBookmarkCardUseCaseProvider = DoubleCheck.provider(CardModule_ProvideBookmarkCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    this.provideUnBookmarkCardUseCaseProvider = DoubleCheck.provider(CardModule_ProvideUnBookmarkCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    this.providePromoteCardUseCaseProvider = DoubleCheck.provider(CardModule_ProvidePromoteCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    this.provideUnPromoteCardUseCaseProvider = DoubleCheck.provider(CardModule_ProvideUnPromoteCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    // The noOp members injector gives the use case no field injection beyond its constructor
    // arguments, and the provider is not wrapped in DoubleCheck, so no instance is cached here.
    this.markUserContentInCompletionsProvider = MarkUserContentInCompletions_Factory.create(MembersInjectors.<MarkUserContentInCompletions>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    this.smartSearchRepositoryProvider = new Factory<SmartSearchRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public SmartSearchRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getSmartSearchRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Built from smartSearchRepositoryProvider, which is assigned just above.
    this.orgSmartSearchUseCaseProvider = OrgSmartSearchUseCase_Factory.create(MembersInjectors.<OrgSmartSearchUseCase>noOp(), smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    this.detailedCardRepositoryProvider = new Factory<DetailedCardRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public DetailedCardRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getDetailedCardRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // GetCard reads from the detailed card repository; like the other noOp-built use cases it is
    // not cached here.
    this.getCardProvider = GetCard_Factory.create(MembersInjectors.<GetCard>noOp(), detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    this.internalSearchUseCaseProvider = InternalSearchUseCase_Factory.create(MembersInjectors.<InternalSearchUseCase>noOp(), smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    // Takes eleven use case providers in this order; each must already be assigned, which is why
    // this line comes after all of them.
    this.featuredProviderPresenterProvider = FeaturedProviderPresenter_Factory.create(provideSearchUseCaseProvider, provideLikCardUseCaseProvider, provideUnLikeCardUseCaseProvider, provideBookmarkCardUseCaseProvider, provideUnBookmarkCardUseCaseProvider, providePromoteCardUseCaseProvider, provideUnPromoteCardUseCaseProvider, markUserContentInCompletionsProvider, orgSmartSearchUseCaseProvider, getCardProvider, internalSearchUseCaseProvider);

    // Taken from the activity module and cached, so one analytics service serves every fragment
    // this component injects.
    this.provideGalvaTroAnalyticsServiceImplProvider = DoubleCheck.provider(ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(builder.activityModule));

    // The main fragment receives only the event bus, presenter and analytics service providers.
    this.featuredProviderFragmentMembersInjector = FeaturedProviderFragment_MembersInjector.create(eventBusProvider, featuredProviderPresenterProvider, provideGalvaTroAnalyticsServiceImplProvider);

    this.courseRepositoryProvider = new Factory<CourseRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public CourseRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getCourseRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The premium content use case reads from the course repository, so courseRepositoryProvider
    // is assigned first.
    this.provideGetPremimumContentListUseCaseProvider = DoubleCheck.provider(FeaturedProviderModule_ProvideGetPremimumContentListUseCaseFactory.create(builder.featuredProviderModule, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    // Caching here means the list presenter and its use case live as long as this component; every
    // vertical list fragment injected by it sees the same presenter state.
    this.featuredProviderListPresenterProvider = DoubleCheck.provider(FeaturedProviderListPresenter_Factory.create(provideGetPremimumContentListUseCaseProvider));

    // The vertical list fragment is injected with the list presenter alone.
    this.featuredProviderVerticalListFragmentMembersInjector = FeaturedProviderVerticalListFragment_MembersInjector.create(featuredProviderListPresenterProvider);
  }

  @Override
  public void injectFragment(FeaturedProviderFragment FeaturedProviderFragment) {  
    // Sets the fragment's fields from the providers wired in initialize, which the private
    // constructor has always run by now.
    featuredProviderFragmentMembersInjector.injectMembers(FeaturedProviderFragment);
  }

  @Override
  public void injectVerticalListFragment(FeaturedProviderVerticalListFragment FeaturedProviderVerticalListFragment) {  
    // Same pattern as injectFragment, using the list presenter injector.
    featuredProviderVerticalListFragmentMembersInjector.injectMembers(FeaturedProviderVerticalListFragment);
  }

  @Override
  public Activity getActivity() {  
    // Returns the cached activity from the activity module, the same object on every call for this
    // component.
    return activityProvider.get();
  }

  /**
   * Gathers modules before build; setters return the builder so calls can be chained in any order.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private UserModule userModule;

    private SearchModule searchModule;

    private CardModule cardModule;

    private FeaturedProviderModule featuredProviderModule;

    private ApplicationComponent applicationComponent;

    private Builder() {  
    }

    /**
     * Checks run in field order, so a builder missing both required parts reports the activity
     * module first.
     */
    public FeaturedProviderComponent build() {  
      // The activity module and ApplicationComponent have no default and must be supplied; the
      // four other modules are created with no-arg constructors when left unset.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (searchModule == null) {
        this.searchModule = new SearchModule();
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (featuredProviderModule == null) {
        this.featuredProviderModule = new FeaturedProviderModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // The component copies what it needs from the builder during initialize, so later setter
      // calls do not affect it; calling build again creates a separate component with its own
      // cached values.
      return new DaggerFeaturedProviderComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {  
      // Null is rejected here with a NullPointerException, so a null argument never reaches build.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder cardModule(CardModule cardModule) {  
      // Setting a module here replaces the default that build would otherwise create.
      this.cardModule = Preconditions.checkNotNull(cardModule);
      return this;
    }

    public Builder searchModule(SearchModule searchModule) {  
      this.searchModule = Preconditions.checkNotNull(searchModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {  
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder featuredProviderModule(FeaturedProviderModule featuredProviderModule) {  
      this.featuredProviderModule = Preconditions.checkNotNull(featuredProviderModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {  
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
