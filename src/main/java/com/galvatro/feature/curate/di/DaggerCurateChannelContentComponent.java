/*
 * Builds and holds the object graph that injects a CurateChannelContentTypeFragment. The Builder
 * collects an ActivityModule, ChannelModule, UserModule and ApplicationComponent, and build()
 * checks them and passes itself to the constructor. initialize() then wires one Provider per
 * dependency, reading repositories and threads from the ApplicationComponent and creating use
 * cases, a presenter and an event bus from factories. inject() hands a fragment to the members
 * injector, which pulls the analytics service, presenter and event bus from those providers.
 */
package com.galvatro.feature.curate.di;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase_Factory;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase_Factory;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.curate.CurateChannelUseCase;
import com.galvatro.domain.feature.curate.repository.CurateChannelRepository;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.DeleteCard_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetCurateChannelUseCaseFactory;
import com.galvatro.feature.curate.view.fragment.CurateChannelContentTypeFragment;
import com.galvatro.feature.curate.view.fragment.CurateChannelContentTypeFragment_MembersInjector;
import com.galvatro.feature.curate.view.presenter.CurateChannelContentFragmentPresenter;
import com.galvatro.feature.curate.view.presenter.CurateChannelContentFragmentPresenter_Factory;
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
 * Each instance owns its own graph, so the DoubleCheck-wrapped objects below are single per
 * component instance, not per process.
 */
public final class DaggerCurateChannelContentComponent implements CurateChannelContentComponent {
  private Provider<GalvaTroAnalyticsService> provideGalvaTroAnalyticsServiceImplProvider;

  private Provider<CurateChannelRepository> getCurateChannelRepositoryProvider;

  private Provider<ThreadExecutor> getThreadExecutorProvider;

  private Provider<PostExecutionThread> getPostExecutionThreadProvider;

  private Provider<CurateChannelUseCase> provideGetCurateChannelUseCaseProvider;

  private Provider<UserRepository> getUserRepositoryProvider;

  private Provider<DeleteCard> deleteCardProvider;

  private Provider<CardRepository> getCardRepositoryProvider;

  private Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private Provider<CurateChannelContentFragmentPresenter>
      curateChannelContentFragmentPresenterProvider;

  private Provider<EventBus> eventBusProvider;

  private MembersInjector<CurateChannelContentTypeFragment>
      curateChannelContentTypeFragmentMembersInjector;

  /**
   * The constructor is private, so the Builder it receives has already passed the checks in
   * build() and its getters return non-null values.
   */
  private DaggerCurateChannelContentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters: factories capture the provider fields passed to create() at that moment, so
   * each provider must be assigned before any line that uses it. Moving the presenter wiring above
   * the use-case providers would hand it null providers.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck memoizes the factory, so the first get() creates the analytics service and later
    // calls, including from other threads, return that same instance.
    this.provideGalvaTroAnalyticsServiceImplProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(
                builder.getActivityModule()));

    // The application component is read from the builder once, when this factory is created. The
    // provider is not cached, so every get() asks the component again, and a null result throws
    // NullPointerException with the message below.
    this.getCurateChannelRepositoryProvider =
        new Factory<CurateChannelRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.getApplicationComponent();

          @Override
          public CurateChannelRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCurateChannelRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getThreadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent =
              builder.getApplicationComponent();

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
              builder.getApplicationComponent();

          @Override
          public PostExecutionThread get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPostExecutionThread(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The curate use case is scoped to this component through DoubleCheck and built from the
    // channel module with the repository, executor and post-execution thread providers above.
    this.provideGetCurateChannelUseCaseProvider =
        DoubleCheck.provider(
            ChannelModule_ProvideGetCurateChannelUseCaseFactory.create(
                builder.getChannelModule(),
                getCurateChannelRepositoryProvider,
                getThreadExecutorProvider,
                getPostExecutionThreadProvider));

    this.getUserRepositoryProvider =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.getApplicationComponent();

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DeleteCard is unscoped, so each get() builds a new one. The no-op members injector means
    // nothing is field-injected after the constructor runs.
    this.deleteCardProvider =
        DeleteCard_Factory.create(
            MembersInjectors.<DeleteCard>noOp(),
            getUserRepositoryProvider,
            getThreadExecutorProvider,
            getPostExecutionThreadProvider);

    this.getCardRepositoryProvider =
        new Factory<CardRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.getApplicationComponent();

          @Override
          public CardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCardRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Promote, unpromote and mark-complete all draw on the same card repository and thread
    // providers, and, like DeleteCard, none of them is scoped.
    this.promoteCardUseCaseProvider =
        PromoteCardUseCase_Factory.create(
            MembersInjectors.<PromoteCardUseCase>noOp(),
            getCardRepositoryProvider,
            getThreadExecutorProvider,
            getPostExecutionThreadProvider);

    this.unPromoteCardUseCaseProvider =
        UnPromoteCardUseCase_Factory.create(
            MembersInjectors.<UnPromoteCardUseCase>noOp(),
            getCardRepositoryProvider,
            getThreadExecutorProvider,
            getPostExecutionThreadProvider);

    this.markUserContentInCompletionsProvider =
        MarkUserContentInCompletions_Factory.create(
            MembersInjectors.<MarkUserContentInCompletions>noOp(),
            getCardRepositoryProvider,
            getThreadExecutorProvider,
            getPostExecutionThreadProvider);

    // The presenter provider is unscoped, so each inject() call builds a fresh presenter.
    // Presenters built by one component can still share the DoubleCheck-scoped curate use case.
    this.curateChannelContentFragmentPresenterProvider =
        CurateChannelContentFragmentPresenter_Factory.create(
            provideGetCurateChannelUseCaseProvider,
            deleteCardProvider,
            promoteCardUseCaseProvider,
            unPromoteCardUseCaseProvider,
            markUserContentInCompletionsProvider);

    // The event bus comes from the user module and is memoized per component, like the analytics
    // service.
    this.eventBusProvider = DoubleCheck.provider(UserModule_EventBusFactory.create(builder.getUserModule()));

    // The fragment injector receives three providers: the analytics service, the presenter and the
    // event bus.
    this.curateChannelContentTypeFragmentMembersInjector =
        CurateChannelContentTypeFragment_MembersInjector.create(
            provideGalvaTroAnalyticsServiceImplProvider,
            curateChannelContentFragmentPresenterProvider,
            eventBusProvider);
  }

  /**
   * Injecting the same fragment twice sets a new presenter but the same analytics service and
   * event bus.
   */
  @Override
  public void inject(CurateChannelContentTypeFragment fragment) {
    curateChannelContentTypeFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Setters reject null at once through checkNotNull, so a field here is either unset or non-null.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ChannelModule channelModule;

    private UserModule userModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * ActivityModule and ApplicationComponent are required, and a missing one throws
     * IllegalStateException naming its class. The other two modules fall back to no-argument
     * instances. For example, builder().activityModule(m).applicationComponent(c).build() succeeds
     * with a fresh ChannelModule and UserModule.
     */
    public CurateChannelContentComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(
            ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (channelModule == null) {
        this.channelModule = new ChannelModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCurateChannelContentComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder channelModule(ChannelModule channelModule) {
      this.channelModule = Preconditions.checkNotNull(channelModule);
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
     * These getters are read only by initialize(), after build() has filled or checked every
     * field.
     */
    private ActivityModule getActivityModule() {
      return activityModule;
    }

    private ApplicationComponent getApplicationComponent() {
      return applicationComponent;
    }

    private ChannelModule getChannelModule() {
      return channelModule;
    }

    private UserModule getUserModule() {
      return userModule;
    }
  }
}
