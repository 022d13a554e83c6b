/*
 * Builds the object graph that fills an OfflineFragment. It wraps three ApplicationComponent
 * getters as providers and combines them into an OfflineContentUseCase factory. It then wraps the
 * presenter, and an EventBus from a UserModule, so each is made only once per component, and hands
 * both to the fragment's members injector. The Builder must receive an ApplicationComponent before
 * build() and supplies a default UserModule when none is given. All providers are wired once in
 * initialize(); inject() only runs the injector.
 */
package com.galvatro.feature.offlineAccess.di.component;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase_Factory;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;
import com.galvatro.feature.offlineAccess.di.modules.OfflineAccessModule;
import com.galvatro.feature.offlineAccess.presenter.OfflineListPresenter;
import com.galvatro.feature.offlineAccess.presenter.OfflineListPresenter_Factory;
import com.galvatro.feature.offlineAccess.view.fragment.OfflineFragment;
import com.galvatro.feature.offlineAccess.view.fragment.OfflineFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class DaggerOfflineAccessActivityComponent implements OfflineAccessActivityComponent {
  private Provider<OfflineAccessRepository> offlineAccessRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<OfflineContentUseCase> offlineContentUseCaseProvider;

  private Provider<OfflineListPresenter> offlineListPresenterProvider;

  private Provider<EventBus> eventBusProvider;

  private MembersInjector<OfflineFragment> offlineFragmentMembersInjector;

  private DaggerOfflineAccessActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Each get() asks the ApplicationComponent again and rejects a null result, so a null from its
    // getter surfaces as a NullPointerException at injection time.
    this.offlineAccessRepositoryProvider = new Factory<OfflineAccessRepository>() {
      // The component is read from the builder when this provider is created, so changing the
      // builder afterwards does not affect it.
      private final ApplicationComponent applicationComponent = Builder.getApplicationComponent(builder);

      @Override
      public OfflineAccessRepository get() {
        return Preconditions.checkNotNull(
            applicationComponent.getOfflineAccessRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.threadExecutorProvider = new Factory<ThreadExecutor>() {
      private final ApplicationComponent applicationComponent = Builder.getApplicationComponent(builder);

      @Override
      public ThreadExecutor get() {
        return Preconditions.checkNotNull(
            applicationComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.postExecutionThreadProvider = new Factory<PostExecutionThread>() {
      private final ApplicationComponent applicationComponent = Builder.getApplicationComponent(builder);

      @Override
      public PostExecutionThread get() {
        return Preconditions.checkNotNull(
            applicationComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Unlike the presenter and the EventBus, the use case provider is not wrapped in DoubleCheck,
    // so this component keeps no single instance of it.
    this.offlineContentUseCaseProvider = OfflineContentUseCase_Factory.create(MembersInjectors.<OfflineContentUseCase>noOp(), offlineAccessRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // DoubleCheck creates the presenter on the first get() using thread-safe double-checked
    // locking, then returns that same object. Two fragments injected from one component therefore
    // share one presenter.
    this.offlineListPresenterProvider = DoubleCheck.provider(OfflineListPresenter_Factory.create(offlineContentUseCaseProvider));
    // The EventBus comes from the UserModule set on the builder, or from the default one build()
    // creates, and is cached once per component.
    this.eventBusProvider = DoubleCheck.provider(UserModule_EventBusFactory.create(Builder.getUserModule(builder)));
    // The injector is created last because it needs the presenter and EventBus providers built
    // above.
    this.offlineFragmentMembersInjector = OfflineFragment_MembersInjector.create(offlineListPresenterProvider, eventBusProvider);
  }

  @Override
  public void inject(OfflineFragment offlineFragment) {
    // Each call sets the fragment's fields from the cached presenter and EventBus providers.
    offlineFragmentMembersInjector.injectMembers(offlineFragment);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private UserModule userModule;

    private Builder() {
    }

    /**
     * These static accessors let the anonymous providers in initialize() read the builder's
     * private fields.
     */
    public static ApplicationComponent getApplicationComponent(Builder builder) {
      return builder.applicationComponent;
    }

    public static UserModule getUserModule(Builder builder) {
      return builder.userModule;
    }

    public OfflineAccessActivityComponent build() {
      // A missing UserModule is replaced with a default instance, so setting one is optional.
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      // The ApplicationComponent has no default; build() throws IllegalStateException if it was
      // never set.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOfflineAccessActivityComponent(this);
    }

    /**
     * Only null-checks the argument and returns the builder. The module is not stored, so passing
     * it does not change the graph.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Deprecated
    public Builder offlineAccessModule(OfflineAccessModule offlineAccessModule) {
      Preconditions.checkNotNull(offlineAccessModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * A null module throws here instead of falling back to the default that build() would create.
     */
    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }
  }
}
