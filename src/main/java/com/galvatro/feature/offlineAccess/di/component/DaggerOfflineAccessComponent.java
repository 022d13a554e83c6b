/*
 * Assembles the graph that fills an OfflineAccessHelper. Three ApplicationComponent getters become
 * providers, these feed an OfflineContentUseCase factory, and that provider is handed to the
 * helper's members injector. No provider here is wrapped for caching, so this component holds no
 * single instances of its own. The Builder needs an ApplicationComponent before build(); the
 * module setter accepts its argument but ignores it.
 */
package com.galvatro.feature.offlineAccess.di.component;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase_Factory;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;
import com.galvatro.feature.offlineAccess.di.modules.OfflineAccessModule;
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper;
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOfflineAccessComponent implements OfflineAccessComponent {
  private Provider<OfflineAccessRepository> offlineAccessRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<OfflineContentUseCase> offlineContentUseCaseProvider;

  private MembersInjector<OfflineAccessHelper> offlineAccessHelperMembersInjector;

  private DaggerOfflineAccessComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // This provider defers to the ApplicationComponent on every get() and rejects a null answer
    // with a NullPointerException.
    this.offlineAccessRepositoryProvider = new Factory<OfflineAccessRepository>() {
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
    // Wiring follows dependency order: the repository, executor and post-execution thread
    // providers must exist before the use case factory that takes them.
    this.offlineContentUseCaseProvider = OfflineContentUseCase_Factory.create(MembersInjectors.<OfflineContentUseCase>noOp(), offlineAccessRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The injector receives the use case provider itself, so each injection asks it for a value
    // again.
    this.offlineAccessHelperMembersInjector = OfflineAccessHelper_MembersInjector.create(offlineContentUseCaseProvider);
  }

  @Override
  public void inject(OfflineAccessHelper offlineAccessHelper) {
    // Delegates to the injector wired in initialize().
    offlineAccessHelperMembersInjector.injectMembers(offlineAccessHelper);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public static ApplicationComponent getApplicationComponent(Builder builder) {
      return builder.applicationComponent;
    }

    public OfflineAccessComponent build() {
      // build() throws IllegalStateException if applicationComponent(...) was never called; there
      // is no default.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOfflineAccessComponent(this);
    }

    /**
     * Null-checks the module, then discards it; it plays no part in the graph.
     */
    @Deprecated
    public Builder offlineAccessModule(OfflineAccessModule offlineAccessModule) {
      Preconditions.checkNotNull(offlineAccessModule);
      return this;
    }

    /**
     * Rejects null immediately, so the error appears here rather than at build().
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
