/*
 * Dagger component that gives ScormConsumptionMiddleware its use case. The builder requires an
 * ApplicationComponent. initialize wraps three of its getters as providers and passes them to the
 * use case factory. The resulting provider goes to the members injector, which inject calls on the
 * middleware. None of the providers here is wrapped in a caching provider, so what each inject
 * receives depends on the use case factory and the application component.
 */
package com.galvatro.feature.scorm.di.component;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.scorm.interactor.ScormConsumptionUseCase;
import com.galvatro.domain.feature.scorm.interactor.ScormConsumptionUseCase_Factory;
import com.galvatro.domain.feature.scorm.repository.ScormRepository;
import com.galvatro.feature.scorm.middleware.ScormConsumptionMiddleware;
import com.galvatro.feature.scorm.middleware.ScormConsumptionMiddleware_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the SCORM use case from the application component's repository and executors and
 * injects it into the middleware.
 */
public final class DaggerScormComponent implements ScormComponent {
  /**
   * Provider fields are assigned once in initialize and read whenever a use case is built.
   */
  private Provider<ScormRepository> scormRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<ScormConsumptionUseCase> scormConsumptionUseCaseProvider;

  private MembersInjector<ScormConsumptionMiddleware> scormConsumptionMiddlewareMembersInjector;

  /**
   * The constructor is only reachable through Builder.build, which has already checked the
   * application component.
   */
  private DaggerScormComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.scormRepositoryProvider =
        new Factory<ScormRepository>() {
          // Each anonymous factory copies the builder's component when initialize runs, so later
          // changes to the builder do not affect it.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ScormRepository get() {
            // The application component is only consulted at get() time. A null from its getter
            // throws a NullPointerException with this message then, not at build time.
            return Preconditions.checkNotNull(
                applicationComponent.getScormRepository(),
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
    // The order matches the use case constructor: repository, thread executor, post-execution
    // thread.
    this.scormConsumptionUseCaseProvider =
        ScormConsumptionUseCase_Factory.create(
            MembersInjectors.<ScormConsumptionUseCase>noOp(),
            scormRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The injector asks the use case provider on every injectMembers call.
    this.scormConsumptionMiddlewareMembersInjector =
        ScormConsumptionMiddleware_MembersInjector.create(scormConsumptionUseCaseProvider);
  }

  @Override
  public void inject(ScormConsumptionMiddleware scormConsumptionMiddleware) {
    scormConsumptionMiddlewareMembersInjector.injectMembers(scormConsumptionMiddleware);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public ScormComponent build() {
      // Fails fast at build, before any provider exists, when applicationComponent was never
      // called.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerScormComponent(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Null is rejected here, so build's check only catches a missing call.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
