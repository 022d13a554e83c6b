/*
 * Wires the learning plan feature's objects and fills a MyLearningPlanFragment with a presenter
 * and an event bus. The Builder gathers an ApplicationComponent and a module, build hands them to
 * the private constructor, and initialize turns them into a chain of providers that inject later
 * reads. Repository, thread executor and post-execution thread are fetched from the
 * ApplicationComponent on every request. The two use cases and the event bus are created once per
 * component and then reused, while a new presenter is made for every injection.
 */
package com.galvatro.feature.myLearningPlan.di.components;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.myLearningPlan.interactor.GetMLPAssignmentListUseCase;
import com.galvatro.domain.feature.myLearningPlan.interactor.GetMLPCompletedAssignmentListUseCase;
import com.galvatro.domain.feature.myLearningPlan.repository.MyLearningPlanRepository;
import com.galvatro.feature.myLearningPlan.di.modules.MyLearningPlanModule;
import com.galvatro.feature.myLearningPlan.di.modules.MyLearningPlanModule_EventBusFactory;
import com.galvatro.feature.myLearningPlan.di.modules.MyLearningPlanModule_ProvideGetMLPAssignmentListUseCaseFactory;
import com.galvatro.feature.myLearningPlan.di.modules.MyLearningPlanModule_ProvideGetMLPCompletedAssignmentListUseCaseFactory;
import com.galvatro.feature.myLearningPlan.presenter.MyLearningPlanPresenter;
import com.galvatro.feature.myLearningPlan.presenter.MyLearningPlanPresenter_Factory;
import com.galvatro.feature.myLearningPlan.view.fragment.MyLearningPlanFragment;
import com.galvatro.feature.myLearningPlan.view.fragment.MyLearningPlanFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class DaggerMyLearningPlanComponent implements MyLearningPlanComponent {
  private Provider<MyLearningPlanRepository> myLearningPlanRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetMLPAssignmentListUseCase> getMLPAssignmentListUseCaseProvider;

  private Provider<GetMLPCompletedAssignmentListUseCase> getMLPCompletedAssignmentListUseCaseProvider;

  private Provider<MyLearningPlanPresenter> myLearningPlanPresenterProvider;

  private Provider<EventBus> eventBusProvider;

  /**
   * Built last from the presenter and event bus providers; inject delegates to it.
   */
  private MembersInjector<MyLearningPlanFragment> myLearningPlanFragmentMembersInjector;

  /**
   * Reachable only through Builder.build, which has already ensured that both the module and the
   * ApplicationComponent are non-null.
   */
  private DaggerMyLearningPlanComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is built from those assigned above it, so the assignments must stay in this
   * order; moving a consumer above its inputs would hand it null providers.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Not cached: every get calls the ApplicationComponent again, and a null answer becomes a
    // NullPointerException carrying the message below.
    this.myLearningPlanRepositoryProvider =
        new Factory<MyLearningPlanRepository>() {
          // Read from the builder once, when initialize runs.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public MyLearningPlanRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getMyLearningPlanRepository(),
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

    // DoubleCheck creates the use case on the first get and returns that same instance afterwards,
    // locking so two threads cannot make two copies.
    this.getMLPAssignmentListUseCaseProvider =
        DoubleCheck.provider(
            MyLearningPlanModule_ProvideGetMLPAssignmentListUseCaseFactory.create(
                builder.module,
                myLearningPlanRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.getMLPCompletedAssignmentListUseCaseProvider =
        DoubleCheck.provider(
            MyLearningPlanModule_ProvideGetMLPCompletedAssignmentListUseCaseFactory.create(
                builder.module,
                myLearningPlanRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Left unwrapped, so each get builds a fresh presenter, though all presenters from this
    // component share the two cached use cases.
    this.myLearningPlanPresenterProvider =
        MyLearningPlanPresenter_Factory.create(
            getMLPAssignmentListUseCaseProvider, getMLPCompletedAssignmentListUseCaseProvider);

    this.eventBusProvider =
        DoubleCheck.provider(MyLearningPlanModule_EventBusFactory.create(builder.module));

    this.myLearningPlanFragmentMembersInjector =
        MyLearningPlanFragment_MembersInjector.create(
            myLearningPlanPresenterProvider, eventBusProvider);
  }

  /**
   * Two fragments injected through one component get separate presenters but the same event bus
   * and use cases.
   */
  @Override
  public void inject(MyLearningPlanFragment fragment) {
    myLearningPlanFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private MyLearningPlanModule module;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * A missing module is replaced by a default one, while a missing ApplicationComponent is an
     * error, since three providers depend on it.
     */
    public MyLearningPlanComponent build() {
      if (module == null) {
        this.module = new MyLearningPlanModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyLearningPlanComponent(this);
    }

    /**
     * Passing null throws at once instead of at build time.
     */
    public Builder myLearningPlanModule(MyLearningPlanModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Deprecated
    public Builder activityModule(ActivityModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
