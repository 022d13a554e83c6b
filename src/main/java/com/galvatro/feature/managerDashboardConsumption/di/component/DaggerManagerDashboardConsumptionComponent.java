/*
 * Builds the object graph for the manager dashboard consumption screens and injects the presenter
 * into their fragments. The Builder collects an ActivityModule, an ApplicationComponent and,
 * optionally, the feature module. build() checks them and hands itself to the private constructor,
 * whose initialize() wires the providers in dependency order. That order is: the Activity, then
 * three bridges into the application component (repository, thread executor and post-execution
 * thread), then six use-case providers, then one presenter provider, then the fragment members
 * injectors that share it. Each inject method delegates to its matching injector, while the three
 * bottom sheets get no-op injection.
 */
package com.galvatro.feature.managerDashboardConsumption.di.component;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.managerDashboard.interactor.GetReportersUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.ManagerAssignmentDetailsUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.ManagerDashboardAssignmentTabAssignementsDetailsUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.ManagerDashboardConsumptionDetailsUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.SendReminderUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.TeamLearningHistoryDetailsUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.TeamLearningHistoryDetailsUseCase_Factory;
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository;
import com.galvatro.feature.managerDashboardConsumption.di.module.ManagerDashboardConsumptionModule;
import com.galvatro.feature.managerDashboardConsumption.di.module.ManagerDashboardConsumptionModule_ProvideGetReportersUseCaseFactory;
import com.galvatro.feature.managerDashboardConsumption.di.module.ManagerDashboardConsumptionModule_ProvideManagerAssignmentDetailsUseCaseFactory;
import com.galvatro.feature.managerDashboardConsumption.di.module.ManagerDashboardConsumptionModule_ProvideManagerDashboardAssignmentTabAssignementsDetailsUseCaseFactory;
import com.galvatro.feature.managerDashboardConsumption.di.module.ManagerDashboardConsumptionModule_ProvideManagerDashboardConsumptionDetailsUseCaseFactory;
import com.galvatro.feature.managerDashboardConsumption.di.module.ManagerDashboardConsumptionModule_ProvideSendReminderUseCaseFactory;
import com.galvatro.feature.managerDashboardConsumption.presenter.ManagerDashboardConsumptionPresenter;
import com.galvatro.feature.managerDashboardConsumption.presenter.ManagerDashboardConsumptionPresenter_Factory;
import com.galvatro.feature.managerDashboardConsumption.view.fragment.ManagerDashBoardAssignmentsFragment;
import com.galvatro.feature.managerDashboardConsumption.view.fragment.ManagerDashBoardAssignmentsFragment_MembersInjector;
import com.galvatro.feature.managerDashboardConsumption.view.fragment.ManagerDashBoardBottomSheetFilterFragment;
import com.galvatro.feature.managerDashboardConsumption.view.fragment.ManagerDashBoardConsumptionFragment;
import com.galvatro.feature.managerDashboardConsumption.view.fragment.ManagerDashBoardConsumptionFragment_MembersInjector;
import com.galvatro.feature.managerDashboardConsumption.view.fragment.ManagerDashBoardLearningHistoryFragment;
import com.galvatro.feature.managerDashboardConsumption.view.fragment.ManagerDashBoardLearningHistoryFragment_MembersInjector;
import com.galvatro.feature.managerDashboardConsumption.view.fragment.ManagerDashBoardLearningPlanFragment;
import com.galvatro.feature.managerDashboardConsumption.view.fragment.ManagerDashBoardLearningPlanFragment_MembersInjector;
import com.galvatro.feature.managerDashboardConsumption.view.fragment.ManagerDashBoardOverviewFragment;
import com.galvatro.feature.managerDashboardConsumption.view.fragment.ManagerDashBoardOverviewFragment_MembersInjector;
import com.galvatro.feature.managerDashboardConsumption.view.fragment.MembersViewAllBottomSheetFragmentFragment;
import com.galvatro.feature.managerDashboardConsumption.view.fragment.SendReminderBottomSheetFragment;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each instance owns its own provider graph. Instances cached by DoubleCheck are therefore shared
 * only among fragments injected through the same component instance, and a second component built
 * for another Activity gets fresh ones.
 */
public final class DaggerManagerDashboardConsumptionComponent implements ManagerDashboardConsumptionComponent {
  /**
   * These three bridge providers add no caching of their own. Every get() calls back into the
   * application component, so the application component decides whether the same repository or
   * executor comes back each time.
   */
  private Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * This is wrapped in DoubleCheck in initialize(). The module's provide method therefore runs
   * once per component, and later gets reuse that instance.
   */
  private Provider<ManagerDashboardConsumptionDetailsUseCase>
      provideManagerDashboardConsumptionDetailsUseCaseProvider;

  private Provider<GetReportersUseCase> provideGetReportersUseCaseProvider;

  private Provider<ManagerAssignmentDetailsUseCase> provideManagerAssignmentDetailsUseCaseProvider;

  /**
   * This is built from the use case's own factory rather than a module method, and it is not
   * wrapped in DoubleCheck. Unlike the five module-provided use cases, no caching is added at this
   * level.
   */
  private Provider<TeamLearningHistoryDetailsUseCase> teamLearningHistoryDetailsUseCaseProvider;

  private Provider<ManagerDashboardAssignmentTabAssignementsDetailsUseCase>
      provideManagerDashboardAssignmentTabAssignementsDetailsUseCaseProvider;

  private Provider<SendReminderUseCase> provideSendReminderUseCaseProvider;

  /**
   * One provider feeds all five fragment injectors. It is not wrapped in DoubleCheck here, so
   * whether the fragments share one presenter depends on what this provider returns.
   */
  private Provider<ManagerDashboardConsumptionPresenter> managerDashboardConsumptionPresenterProvider;

  /**
   * This is cached with DoubleCheck, so getActivity() returns the same Activity on every call for
   * the life of this component.
   */
  private Provider<Activity> getActivityProvider;

  /**
   * The five injectors below each take only the presenter provider. Injecting a fragment sets its
   * presenter-related members and nothing else from this graph.
   */
  private MembersInjector<ManagerDashBoardConsumptionFragment>
      managerDashBoardConsumptionFragmentMembersInjector;

  private MembersInjector<ManagerDashBoardOverviewFragment>
      managerDashBoardOverviewFragmentMembersInjector;

  private MembersInjector<ManagerDashBoardLearningPlanFragment>
      managerDashBoardLearningPlanFragmentMembersInjector;

  private MembersInjector<ManagerDashBoardAssignmentsFragment>
      managerDashBoardAssignmentsFragmentMembersInjector;

  private MembersInjector<ManagerDashBoardLearningHistoryFragment>
      managerDashBoardLearningHistoryFragmentMembersInjector;

  /**
   * This is reachable only through Builder.build(), which has already checked that activityModule
   * and applicationComponent are non-null before initialize() reads them.
   */
  private DaggerManagerDashboardConsumptionComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The statements must stay in this order, because later factories capture fields assigned by
   * earlier ones. For example, moving the presenter assignment above the use-case assignments
   * would pass null providers into it, and the failure would surface only when a fragment is
   * injected.
   */
  private void initialize(final Builder builder) {
    // This reads builder.activityModule, which build() guarantees to be set. DoubleCheck makes the
    // first get() the only call into the activity factory.
    this.getActivityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    // The anonymous factory copies builder.applicationComponent into its own field, so later gets
    // don't depend on the Builder. The check turns a null repository from the application
    // component into a NullPointerException carrying this message at get() time.
    this.managerDashboardRepositoryProvider =
        new Factory<ManagerDashboardRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public ManagerDashboardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getManagerDashboardRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // This is the same bridge pattern as the repository. A null executor from the application
    // component fails here with a NullPointerException instead of reaching a use case.
    this.threadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public ThreadExecutor get() {
            return Preconditions.checkNotNull(
                applicationComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable" +
                    " component method");
          }
        };
    // This is the same bridge pattern again. The post-execution thread is passed as the third
    // argument to every module use-case factory below.
    this.postExecutionThreadProvider =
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
    // The first get() calls the module with the three bridged dependencies and stores the result.
    // Every later get() on this provider returns that stored instance without calling the module
    // again.
    this.provideManagerDashboardConsumptionDetailsUseCaseProvider =
        DoubleCheck.provider(
            ManagerDashboardConsumptionModule_ProvideManagerDashboardConsumptionDetailsUseCaseFactory
                .create(
                    builder.module,
                    managerDashboardRepositoryProvider,
                    threadExecutorProvider,
                    postExecutionThreadProvider));
    // This follows the same cached pattern. The module, repository, executor and post-execution
    // thread are passed in that order, matching the factory's create signature.
    this.provideGetReportersUseCaseProvider =
        DoubleCheck.provider(
            ManagerDashboardConsumptionModule_ProvideGetReportersUseCaseFactory.create(
                builder.module,
                managerDashboardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.provideManagerAssignmentDetailsUseCaseProvider =
        DoubleCheck.provider(
            ManagerDashboardConsumptionModule_ProvideManagerAssignmentDetailsUseCaseFactory.create(
                builder.module,
                managerDashboardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // The no-op members injector means nothing is injected into the use case after construction.
    // The argument order here differs from the module factories: the two executors come before the
    // repository, matching this factory's own create signature.
    this.teamLearningHistoryDetailsUseCaseProvider =
        TeamLearningHistoryDetailsUseCase_Factory.create(
            MembersInjectors.noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            managerDashboardRepositoryProvider);
    this.provideManagerDashboardAssignmentTabAssignementsDetailsUseCaseProvider =
        DoubleCheck.provider(
            ManagerDashboardConsumptionModule_ProvideManagerDashboardAssignmentTabAssignementsDetailsUseCaseFactory
                .create(
                    builder.module,
                    managerDashboardRepositoryProvider,
                    threadExecutorProvider,
                    postExecutionThreadProvider));
    // This is the last of the five DoubleCheck-cached use cases. It is built from the same three
    // bridge providers as the others.
    this.provideSendReminderUseCaseProvider =
        DoubleCheck.provider(
            ManagerDashboardConsumptionModule_ProvideSendReminderUseCaseFactory.create(
                builder.module,
                managerDashboardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // All six use-case providers are passed positionally. Their order must match the presenter
    // factory's parameters, or the call either fails to type-check or, where types coincide, hands
    // the wrong provider.
    this.managerDashboardConsumptionPresenterProvider =
        ManagerDashboardConsumptionPresenter_Factory.newInstance(
            provideManagerDashboardConsumptionDetailsUseCaseProvider,
            provideGetReportersUseCaseProvider,
            provideManagerAssignmentDetailsUseCaseProvider,
            teamLearningHistoryDetailsUseCaseProvider,
            provideManagerDashboardAssignmentTabAssignementsDetailsUseCaseProvider,
            provideSendReminderUseCaseProvider);
    // Each of these injectors receives the same presenter provider instance built just above.
    this.managerDashBoardConsumptionFragmentMembersInjector =
        ManagerDashBoardConsumptionFragment_MembersInjector.create(
            managerDashboardConsumptionPresenterProvider);
    this.managerDashBoardOverviewFragmentMembersInjector =
        ManagerDashBoardOverviewFragment_MembersInjector.create(
            managerDashboardConsumptionPresenterProvider);
    this.managerDashBoardLearningPlanFragmentMembersInjector =
        ManagerDashBoardLearningPlanFragment_MembersInjector.create(
            managerDashboardConsumptionPresenterProvider);
    this.managerDashBoardAssignmentsFragmentMembersInjector =
        ManagerDashBoardAssignmentsFragment_MembersInjector.create(
            managerDashboardConsumptionPresenterProvider);
    this.managerDashBoardLearningHistoryFragmentMembersInjector =
        ManagerDashBoardLearningHistoryFragment_MembersInjector.create(
            managerDashboardConsumptionPresenterProvider);
  }

  /**
   * noOp injects no members, so the sheet is returned to the caller unchanged by this call.
   */
  @Override
  public void injectMembersViewAllSheet(
      MembersViewAllBottomSheetFragmentFragment membersViewAllBottomSheetFragmentFragment) {
    MembersInjectors.<MembersViewAllBottomSheetFragmentFragment>noOp()
        .injectMembers(membersViewAllBottomSheetFragmentFragment);
  }

  @Override
  public void injectFilterSheet(ManagerDashBoardBottomSheetFilterFragment fragment) {
    MembersInjectors.<ManagerDashBoardBottomSheetFilterFragment>noOp().injectMembers(fragment);
  }

  @Override
  public void injectLearningPlanFragment(ManagerDashBoardLearningPlanFragment fragment) {
    managerDashBoardLearningPlanFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Because the provider is wrapped in DoubleCheck, repeated calls return the same Activity
   * instance.
   */
  @Override
  public Activity getActivity() {
    return getActivityProvider.get();
  }

  @Override
  public void injectConsumptionFragment(ManagerDashBoardConsumptionFragment fragment) {
    managerDashBoardConsumptionFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectLearningHistoryFragment(ManagerDashBoardLearningHistoryFragment fragment) {
    managerDashBoardLearningHistoryFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectAssignmentsFragment(ManagerDashBoardAssignmentsFragment fragment) {
    managerDashBoardAssignmentsFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * This does the same no-op injection as the other two bottom sheets; SendReminderUseCase is not
   * injected into the sheet by this call.
   */
  @Override
  public void injectSendReminderSheet(SendReminderBottomSheetFragment fragment) {
    MembersInjectors.<SendReminderBottomSheetFragment>noOp().injectMembers(fragment);
  }

  @Override
  public void injectOverviewFragment(ManagerDashBoardOverviewFragment fragment) {
    managerDashBoardOverviewFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * The Builder is created only through the component's static builder(). Setters can be called in
   * any order, and each returns this for chaining.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ManagerDashboardConsumptionModule module;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * A null argument fails immediately with a NullPointerException, so build() only ever sees
     * null for a module that was never set.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder managerDashboardConsumptionModule(ManagerDashboardConsumptionModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * This validates and constructs. For example,
     * builder().activityModule(a).applicationComponent(c).build() succeeds with a default feature
     * module, while omitting applicationComponent throws an IllegalStateException naming that
     * class.
     */
    public ManagerDashboardConsumptionComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // The feature module is optional. When it is not set, a new one is created with its
      // no-argument constructor, and it is kept on the Builder for initialize() to read.
      if (module == null) {
        this.module = new ManagerDashboardConsumptionModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerManagerDashboardConsumptionComponent(this);
    }
  }
}
