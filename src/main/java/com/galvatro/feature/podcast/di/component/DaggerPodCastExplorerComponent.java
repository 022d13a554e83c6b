/*
 * Builds and injects the object graph for PodCastExplorerFragment. The Builder needs an
 * ActivityModule and an ApplicationComponent, and defaults the PodCastExplorerModule. initialize
 * reads the channel, card, user and offline-access repositories and both executors from the
 * application component. It wires them into eleven use-case providers for the presenter. The
 * presenter, an EventBus and an analytics service from the ActivityModule meet in one members
 * injector that inject uses. Only the suggested-channel use case, the EventBus and the analytics
 * service are cached per component instance.
 */
package com.galvatro.feature.podcast.di.component;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.BookmarkCard_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase_Factory;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard_Factory;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase_Factory;
import com.galvatro.domain.feature.card.interactor.UserInsightCardSubTypeUseCase;
import com.galvatro.domain.feature.card.interactor.UserInsightCardSubTypeUseCase_Factory;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase_Factory;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.DeleteCard_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.podcast.di.module.PodCastExplorerModule;
import com.galvatro.feature.podcast.di.module.PodCastExplorerModule_EventBusFactory;
import com.galvatro.feature.podcast.di.module.PodCastExplorerModule_ProvideFollowChannelUseCaseFactory;
import com.galvatro.feature.podcast.di.module.PodCastExplorerModule_ProvideGetSuggestedChannelsUseCaseFactory;
import com.galvatro.feature.podcast.di.module.PodCastExplorerModule_ProvideUnFollowChannelUseCaseFactory;
import com.galvatro.feature.podcast.presenter.PodCastExplorerPresenter;
import com.galvatro.feature.podcast.presenter.PodCastExplorerPresenter_Factory;
import com.galvatro.feature.podcast.view.fragment.PodCastExplorerFragment;
import com.galvatro.feature.podcast.view.fragment.PodCastExplorerFragment_MembersInjector;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class DaggerPodCastExplorerComponent implements PodCastExplorerComponent {
  /**
   * Assigned at the end of initialize, after all three providers it wraps exist.
   */
  private MembersInjector<PodCastExplorerFragment> podCastExplorerFragmentMembersInjector;

  private Provider<ChannelRepository> getChannelRepositoryProvider;

  private Provider<ThreadExecutor> getThreadExecutorProvider;

  private Provider<PostExecutionThread> getPostExecutionThreadProvider;

  private Provider<GetSuggestedChannelList> provideGetSuggestedChannelsLisUseCaseProvider;

  private Provider<FollowChannel> provideFollowChannelUseCaseProvider;

  private Provider<UnFollowChannel> provideUnFollowChannelUseCaseProvider;

  private Provider<CardRepository> getCardRepositoryProvider;

  private Provider<UserInsightCardSubTypeUseCase> userInsightCardSubTypeUseCaseProvider;

  private Provider<UserRepository> getUserRepositoryProvider;

  private Provider<DeleteCard> deleteCardProvider;

  private Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private Provider<BookmarkCard> bookmarkCardProvider;

  private Provider<UnBookmarkCard> unBookmarkCardProvider;

  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private Provider<OfflineAccessRepository> getOfflineAccessRepositoryProvider;

  private Provider<OfflineContentUseCase> offlineContentUseCaseProvider;

  private Provider<PodCastExplorerPresenter> podCastExplorerPresenterProvider;

  private Provider<EventBus> eventBusProvider;

  private Provider<GalvaTroAnalyticsService> provideGalvaTroAnalyticsServiceImplProvider;

  /**
   * Private, so construction goes through Builder.build and its checks for required inputs.
   */
  private DaggerPodCastExplorerComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create receives the fields' current values, so a provider must be assigned
   * before any factory that takes it, or that factory gets null. Repositories and executors come
   * first, then use cases, then the presenter, then the injector.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each anonymous factory like this one reads the application component on every get, so the
    // component never holds the repository itself; a null return becomes a NullPointerException
    // with the message shown.
    this.getChannelRepositoryProvider =
        new Factory<ChannelRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public ChannelRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getChannelRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getThreadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public ThreadExecutor get() {
            return Preconditions.checkNotNull(
                applicationComponent.getThreadExecutor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getPostExecutionThreadProvider =
        new Factory<PostExecutionThread>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public PostExecutionThread get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPostExecutionThread(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The only use case cached with DoubleCheck: every presenter from this component shares one
    // GetSuggestedChannelList.
    this.provideGetSuggestedChannelsLisUseCaseProvider =
        DoubleCheck.provider(
            PodCastExplorerModule_ProvideGetSuggestedChannelsUseCaseFactory.create(
                builder.module, getChannelRepositoryProvider, getThreadExecutorProvider, getPostExecutionThreadProvider));

    // Follow and unfollow come from PodCastExplorerModule methods that take the module instance,
    // the same repository and the executors; this component does not cache them.
    this.provideFollowChannelUseCaseProvider =
        PodCastExplorerModule_ProvideFollowChannelUseCaseFactory.create(builder.module, getChannelRepositoryProvider, getThreadExecutorProvider, getPostExecutionThreadProvider);

    this.provideUnFollowChannelUseCaseProvider =
        PodCastExplorerModule_ProvideUnFollowChannelUseCaseFactory.create(builder.module, getChannelRepositoryProvider, getThreadExecutorProvider, getPostExecutionThreadProvider);

    // The card repository feeds six use cases below: the insight subtype, promote, unpromote,
    // bookmark, unbookmark and completion-marking ones.
    this.getCardRepositoryProvider =
        new Factory<CardRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public CardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCardRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Built by the class's own factory with a noOp members injector, so only constructor arguments
    // are supplied; the following card and offline use-case providers have the same shape.
    this.userInsightCardSubTypeUseCaseProvider =
        UserInsightCardSubTypeUseCase_Factory.create(MembersInjectors.<UserInsightCardSubTypeUseCase>noOp(), getCardRepositoryProvider, getThreadExecutorProvider, getPostExecutionThreadProvider);

    // DeleteCard is wired to this user repository rather than to the card repository.
    this.getUserRepositoryProvider =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.deleteCardProvider =
        DeleteCard_Factory.create(MembersInjectors.<DeleteCard>noOp(), getUserRepositoryProvider, getThreadExecutorProvider, getPostExecutionThreadProvider);

    this.promoteCardUseCaseProvider =
        PromoteCardUseCase_Factory.create(MembersInjectors.<PromoteCardUseCase>noOp(), getCardRepositoryProvider, getThreadExecutorProvider, getPostExecutionThreadProvider);

    this.unPromoteCardUseCaseProvider =
        UnPromoteCardUseCase_Factory.create(MembersInjectors.<UnPromoteCardUseCase>noOp(), getCardRepositoryProvider, getThreadExecutorProvider, getPostExecutionThreadProvider);

    this.bookmarkCardProvider =
        BookmarkCard_Factory.create(MembersInjectors.<BookmarkCard>noOp(), getCardRepositoryProvider, getThreadExecutorProvider, getPostExecutionThreadProvider);

    this.unBookmarkCardProvider =
        UnBookmarkCard_Factory.create(MembersInjectors.<UnBookmarkCard>noOp(), getCardRepositoryProvider, getThreadExecutorProvider, getPostExecutionThreadProvider);

    this.markUserContentInCompletionsProvider =
        MarkUserContentInCompletions_Factory.create(MembersInjectors.<MarkUserContentInCompletions>noOp(), getCardRepositoryProvider, getThreadExecutorProvider, getPostExecutionThreadProvider);

    // Read only by the offline content use case below.
    this.getOfflineAccessRepositoryProvider =
        new Factory<OfflineAccessRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public OfflineAccessRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getOfflineAccessRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.offlineContentUseCaseProvider =
        OfflineContentUseCase_Factory.create(MembersInjectors.<OfflineContentUseCase>noOp(), getOfflineAccessRepositoryProvider, getThreadExecutorProvider, getPostExecutionThreadProvider);

    // Takes eleven providers positionally; because this presenter provider is uncached, only the
    // suggested-channel use case is certain to be shared between presenters of one component.
    this.podCastExplorerPresenterProvider =
        PodCastExplorerPresenter_Factory.create(provideGetSuggestedChannelsLisUseCaseProvider, provideFollowChannelUseCaseProvider, provideUnFollowChannelUseCaseProvider,
            userInsightCardSubTypeUseCaseProvider, deleteCardProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, bookmarkCardProvider, unBookmarkCardProvider, markUserContentInCompletionsProvider, offlineContentUseCaseProvider);

    // One EventBus per component, obtained from the module on first use and then reused.
    this.eventBusProvider =
        DoubleCheck.provider(
            PodCastExplorerModule_EventBusFactory.create(builder.module));

    // Reads builder.activityModule, which build has already checked is set; the analytics service
    // is created once per component and reused.
    this.provideGalvaTroAnalyticsServiceImplProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(builder.activityModule));

    this.podCastExplorerFragmentMembersInjector =
        PodCastExplorerFragment_MembersInjector.create(
            podCastExplorerPresenterProvider, eventBusProvider, provideGalvaTroAnalyticsServiceImplProvider);
  }

  /**
   * Fills the fragment from the presenter, EventBus and analytics providers, so it must run before
   * the fragment touches those members.
   */
  @Override
  public void inject(PodCastExplorerFragment podCastExplorerFragment) {
    podCastExplorerFragmentMembersInjector.injectMembers(podCastExplorerFragment);
  }

  /**
   * Each build makes an independent component, so cached instances are not shared between
   * components built from the same builder.
   */
  public static final class Builder {
    private PodCastExplorerModule module;

    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Checks run in order: the module is defaulted first, then a missing ActivityModule throws
     * before ApplicationComponent is checked. With both unset, the message therefore names
     * ActivityModule.
     */
    public PodCastExplorerComponent build() {
      if (module == null) {
        this.module = new PodCastExplorerModule();
      }
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPodCastExplorerComponent(this);
    }

    /**
     * Stored and required here, unlike the channel-detail builder, which only null-checks it; null
     * throws immediately.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Optional override of the module that build would otherwise create; null is rejected at once.
     */
    public Builder podCastExplorerModule(PodCastExplorerModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Required, since it supplies every repository and executor provider read in initialize.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
