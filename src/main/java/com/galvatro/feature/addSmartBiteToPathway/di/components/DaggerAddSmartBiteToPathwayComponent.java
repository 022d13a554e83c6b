/*
 * Implements AddSmartBiteToPathwayComponent by wiring its providers once, in initialize, from the
 * modules and parent component held by the Builder. The repository, thread executor and
 * post-execution thread come from ApplicationComponent on each request. They feed the
 * addable-pathway use case, which feeds the presenter, and the presenter and event bus then feed
 * the fragment injector. The use case, presenter, event bus and activity are each wrapped in
 * DoubleCheck, so each is created once and shared for the life of this component.
 */
package com.galvatro.feature.addSmartBiteToPathway.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.pathways.interactor.GetAddablePathwayListUseCase;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.feature.addSmartBiteToPathway.presenter.AddSmartBiteToPathwayPresenter;
import com.galvatro.feature.addSmartBiteToPathway.presenter.AddSmartBiteToPathwayPresenter_Factory;
import com.galvatro.feature.addSmartBiteToPathway.view.fragment.AddSmartBiteToPathwayFragment;
import com.galvatro.feature.addSmartBiteToPathway.view.fragment.AddSmartBiteToPathwayFragment_MembersInjector;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.pathway.di.modules.PathwayModule;
import com.galvatro.feature.pathway.di.modules.PathwayModule_ProvidePathwayListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class DaggerAddSmartBiteToPathwayComponent implements AddSmartBiteToPathwayComponent {
  /**
   * Every provider field is assigned only in initialize, which the constructor calls, so none is
   * null on a built component.
   */
  private Provider<PathwayRepository> provideRepositoryProvider;

  private Provider<ThreadExecutor> provideThreadExecutorProvider;

  private Provider<PostExecutionThread> providePostExecutionThreadProvider;

  private Provider<GetAddablePathwayListUseCase> providePathwayListUseCaseProvider;

  private Provider<AddSmartBiteToPathwayPresenter> presenterProvider;

  private Provider<Activity> activityProvider;

  private Provider<EventBus> eventBusProvider;

  /**
   * Created with the presenter and event-bus providers; inject reuses it for every fragment.
   */
  private MembersInjector<AddSmartBiteToPathwayFragment> addSmartBiteToPathwayFragmentMembersInjector;

  /**
   * Order matters here: a provider must be assigned before a later one captures it. The three
   * application-level providers come before the use-case factory, and the use case comes before
   * the presenter.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck keeps the first activity it returns, so every getActivity call gives the same
    // object.
    this.activityProvider
        = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Asks the parent component each time, with no caching. The anonymous class copies
    // builder.applicationComponent when it is created, so later changes to the builder do not
    // reach it.
    this.provideRepositoryProvider =
        new Factory<PathwayRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public PathwayRepository get() {
            // A null from the parent component throws a NullPointerException with this message
            // instead of reaching the use case.
            return Preconditions.checkNotNull(applicationComponent.getPathwayRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideThreadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public ThreadExecutor get() {
            return Preconditions.checkNotNull(applicationComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.providePostExecutionThreadProvider =
        new Factory<PostExecutionThread>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public PostExecutionThread get() {
            return Preconditions.checkNotNull(applicationComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Wrapped in DoubleCheck, so the use case is built once from the module and then reused by the
    // presenter.
    this.providePathwayListUseCaseProvider =
        DoubleCheck.provider(
            PathwayModule_ProvidePathwayListUseCaseFactory.create(
                builder.pathwayModule,
                provideRepositoryProvider,
                provideThreadExecutorProvider,
                providePostExecutionThreadProvider));
    // Also memoized, so every fragment injected by this component gets the same presenter
    // instance.
    this.presenterProvider =
        DoubleCheck.provider(
            AddSmartBiteToPathwayPresenter_Factory.create(providePathwayListUseCaseProvider));
    // One event bus per component, taken from the UserModule the builder holds.
    this.eventBusProvider = DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));
    this.addSmartBiteToPathwayFragmentMembersInjector =
        AddSmartBiteToPathwayFragment_MembersInjector.create(presenterProvider, eventBusProvider);
  }

  @Override
  public void inject(AddSmartBiteToPathwayFragment fragment) {
    // Sets the fragment's presenter and event-bus fields from the memoized providers above.
    addSmartBiteToPathwayFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  /**
   * Private, so instances can only come from Builder.build.
   */
  private DaggerAddSmartBiteToPathwayComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private UserModule userModule;

    private PathwayModule pathwayModule;

    private ApplicationComponent applicationComponent;

    private ActivityModule activityModule;

    private Builder() {}

    /**
     * Throws IllegalStateException when activityModule or applicationComponent was never set,
     * while PathwayModule and UserModule default to new no-argument instances. The activity check
     * runs first, so if both are missing the message names ActivityModule.
     */
    public AddSmartBiteToPathwayComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (pathwayModule == null) {
        this.pathwayModule = new PathwayModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddSmartBiteToPathwayComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Null is rejected here with a NullPointerException, so build's null check only catches a
      // setter that was never called.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    @Deprecated
    public Builder cardModule(CardModule cardModule) {
      Preconditions.checkNotNull(cardModule);
      return this;
    }

    public Builder pathwayModule(PathwayModule pathwayModule) {
      // Replaces the default PathwayModule that build would otherwise create.
      this.pathwayModule = Preconditions.checkNotNull(pathwayModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }
  }
}
