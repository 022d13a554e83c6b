/*
 * Builds the object graph for the suggested-stream screen and injects it into
 * SuggestedStreamListFragment. The Builder collects the modules and the ApplicationComponent, and
 * build checks them and then calls initialize once to wire every provider. Repositories and thread
 * executors come from ApplicationComponent and are fetched on every request. Most use cases, the
 * stream presenter, the activity, the event bus and the analytics service are wrapped in
 * DoubleCheck, so each is created once per component and shared. inject hands the fragment to a
 * members injector that pulls the event bus, both presenters and the analytics service from these
 * providers.
 */
package com.galvatro.feature.suggestedStreamList.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.di.modules.ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail_Factory;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.feature.suggestedStreams.interactor.GetSuggestedStreamList;
import com.galvatro.domain.feature.suggestedStreams.repository.SuggestedStreamRepository;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvideBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideContentAnalyticsUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideGetCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideLikCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideMarkUserContentCompeletionsUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvidePostContentRatingUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvidePromoteCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnLikeCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnPromoteCardUseCaseFactory;
import com.galvatro.feature.discover.di.modules.DiscoverModule;
import com.galvatro.feature.discover.di.modules.DiscoverModule_ProvideGetSuggestedStreamListUseCaseFactory;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter_Factory;
import com.galvatro.feature.suggestedStreamList.presenter.SuggestedStreamListPresenter;
import com.galvatro.feature.suggestedStreamList.presenter.SuggestedStreamListPresenter_Factory;
import com.galvatro.feature.suggestedStreamList.view.fragment.SuggestedStreamListFragment;
import com.galvatro.feature.suggestedStreamList.view.fragment.SuggestedStreamListFragment_MembersInjector;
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

public final class DaggerSuggestedStreamComponent implements SuggestedStreamComponent {
  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<SuggestedStreamRepository> suggestedStreamRepositoryProvider;

  private Provider<GetSuggestedStreamList> getSuggestedStreamListProvider;

  private Provider<Activity> activityProvider;

  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<LikeCard> likeCardProvider;

  private Provider<UnLikeCard> unLikeCardProvider;

  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  private Provider<GetCard> getCardProvider;

  private Provider<BookmarkCard> bookmarkCardProvider;

  private Provider<UnBookmarkCard> unBookmarkCardProvider;

  private Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider;

  private Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private Provider<PostContentRating> postContentRatingProvider;

  private Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private Provider<PathwayRepository> pathwayRepositoryProvider;

  private Provider<GetPathwayDetail> getPathwayDetailProvider;

  private Provider<SuggestedStreamListPresenter> suggestedStreamListPresenterProvider;

  /**
   * This is a second provider for MarkUserContentCompletions, separate from
   * markUserContentCompletionsProvider. It is built straight from the class factory without
   * DoubleCheck, and only markAsCompletePresenterProvider uses it.
   */
  private Provider<MarkUserContentCompletions> markUserContentCompletionsFactoryProvider;

  private Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;

  private Provider<EventBus> eventBusProvider;

  private Provider<GalvaTroAnalyticsService> provideGalvaTroAnalyticsServiceImplProvider;

  /**
   * Built once at the end of initialize and reused for every inject call.
   */
  private MembersInjector<SuggestedStreamListFragment> suggestedStreamListFragmentMembersInjector;

  /**
   * Only reachable through Builder.build, which has already checked the required dependencies and
   * filled in the default modules.
   */
  private DaggerSuggestedStreamComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments matters. Each factory receives the current value of the provider
   * fields at create time, so a provider must be assigned before any later provider that takes it.
   * For example, getSuggestedStreamListProvider is built after the repository, executor and
   * post-execution providers. Moving it above them would pass null fields into its factory.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck caches the first result of get(), so getActivity and every later request see the
    // same Activity for the life of this component.
    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));

    this.eventBusProvider = DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));
    // This anonymous Factory holds the ApplicationComponent taken from the builder and asks it
    // again on every get(), with no caching. If the application component returns null,
    // checkNotNull throws a NullPointerException carrying this message. The other repository and
    // executor factories below follow the same pattern.
    this.suggestedStreamRepositoryProvider =
        new Factory<SuggestedStreamRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public SuggestedStreamRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getSuggestedStreamRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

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

    // The use case is cached per component. It takes the three providers above, not their values,
    // so each provider is only asked when the use case is first created.
    this.getSuggestedStreamListProvider =
        DoubleCheck.provider(
            DiscoverModule_ProvideGetSuggestedStreamListUseCaseFactory.create(
                    builder.discoverModule,
                    suggestedStreamRepositoryProvider,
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

    // The card use cases from here down all follow the same shape. CardModule provides each one
    // from a repository provider plus the shared executor and post-execution providers, and
    // DoubleCheck caches it once per component.
    this.likeCardProvider =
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

    this.getCardProvider =
        DoubleCheck.provider(
            CardModule_ProvideGetCardUseCaseFactory.create(
                builder.cardModule,
                detailedCardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.bookmarkCardProvider =
        DoubleCheck.provider(
            CardModule_ProvideBookmarkCardUseCaseFactory.create(
                builder.cardModule,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.unBookmarkCardProvider =
        DoubleCheck.provider(
            CardModule_ProvideUnBookmarkCardUseCaseFactory.create(
                builder.cardModule,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.contentAnalyticsUseCaseProvider =
        DoubleCheck.provider(
            CardModule_ProvideContentAnalyticsUseCaseFactory.create(
                builder.cardModule,
                detailedCardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.markUserContentCompletionsProvider =
        DoubleCheck.provider(
            CardModule_ProvideMarkUserContentCompeletionsUseCaseFactory.create(
                builder.cardModule,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // This one is not wrapped in DoubleCheck, so each get() builds a new
    // MarkUserContentInCompletions. The stream presenter and each MarkAsCompletePresenter
    // therefore get separate instances. The noOp members injector means no field injection runs on
    // the new object.
    this.markUserContentInCompletionsProvider =
        MarkUserContentInCompletions_Factory.create(
            MembersInjectors.<MarkUserContentInCompletions>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.postContentRatingProvider =
        DoubleCheck.provider(
            CardModule_ProvidePostContentRatingUseCaseFactory.create(
                builder.cardModule,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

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

    // Like the provider above, GetPathwayDetail is uncached, and it draws its repository from the
    // application-level PathwayRepository factory.
    this.getPathwayDetailProvider =
        GetPathwayDetail_Factory.create(
            MembersInjectors.<GetPathwayDetail>noOp(),
            pathwayRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // The presenter is cached, so every fragment injected through this component receives the same
    // SuggestedStreamListPresenter and its thirteen use-case dependencies.
    this.suggestedStreamListPresenterProvider =
        DoubleCheck.provider(
            SuggestedStreamListPresenter_Factory.create(
                getSuggestedStreamListProvider,
                likeCardProvider,
                unLikeCardProvider,
                getCardProvider,
                bookmarkCardProvider,
                unBookmarkCardProvider,
                contentAnalyticsUseCaseProvider,
                markUserContentCompletionsProvider,
                markUserContentInCompletionsProvider,
                postContentRatingProvider,
                promoteCardUseCaseProvider,
                unPromoteCardUseCaseProvider,
                getPathwayDetailProvider));

    this.markUserContentCompletionsFactoryProvider =
        MarkUserContentCompletions_Factory.create(
            MembersInjectors.<MarkUserContentCompletions>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // MarkAsCompletePresenter is not cached. Each fragment injection gets a new presenter, built
    // on fresh instances of both completion use cases.
    this.markAsCompletePresenterProvider =
        MarkAsCompletePresenter_Factory.create(
            markUserContentCompletionsFactoryProvider,
            markUserContentInCompletionsProvider);

    // The analytics service comes from the same ActivityModule as the activity and is cached once
    // per component.
    this.provideGalvaTroAnalyticsServiceImplProvider = DoubleCheck.provider(ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(builder.activityModule));

    // The four providers are passed in the order that
    // SuggestedStreamListFragment_MembersInjector.create expects: event bus, stream presenter,
    // mark-as-complete presenter, then analytics service.
    this.suggestedStreamListFragmentMembersInjector =
        SuggestedStreamListFragment_MembersInjector.create(
            eventBusProvider,
            suggestedStreamListPresenterProvider,
            markAsCompletePresenterProvider,
            provideGalvaTroAnalyticsServiceImplProvider);
  }

  @Override
  public void inject(SuggestedStreamListFragment suggestedStreamListFragment) {
    // Every call injects again. The cached bindings repeat their instances, while the
    // mark-as-complete presenter is rebuilt.
    suggestedStreamListFragmentMembersInjector.injectMembers(suggestedStreamListFragment);
  }

  @Override
  public Activity getActivity() {
    // Returns the instance cached by DoubleCheck. The first call creates it through
    // ActivityModule.
    return activityProvider.get();
  }

  /**
   * Each setter rejects null through checkNotNull and returns the builder for chaining. A value
   * set twice keeps the later one.
   */
  public static final class Builder {
    private DiscoverModule discoverModule;

    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private CardModule cardModule;

    private UserModule userModule;

    private Builder() {}

    public SuggestedStreamComponent build() {
      // ActivityModule is checked before ApplicationComponent, so when both are missing the
      // exception names ActivityModule.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (userModule == null) {
        // UserModule, DiscoverModule and CardModule are optional. Any module the caller did not
        // set is created with its no-argument constructor.
        this.userModule = new UserModule();
      }
      if (discoverModule == null) {
        this.discoverModule = new DiscoverModule();
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // initialize reads the builder's fields directly, so the modules it holds at this moment are
      // the ones wired into the component.
      return new DaggerSuggestedStreamComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder discoverModule(DiscoverModule discoverModule) {
      this.discoverModule = Preconditions.checkNotNull(discoverModule);
      return this;
    }

    public Builder cardModule(CardModule cardModule) {
      this.cardModule = Preconditions.checkNotNull(cardModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

}
