/*
 * Builds the learner-ledger dependency graph and injects presenters, plus an event bus for one
 * fragment, into the ledger fragments. The Builder takes a required ApplicationComponent and an
 * optional LearnerLedgerModule; build() passes both to the private constructor, which runs
 * initialize once to wire every provider field. The repository, thread executor and post-execution
 * thread come from the application component on each request. The four use cases, three presenters
 * and the event bus are each wrapped in DoubleCheck, so one instance per component is made on
 * first request and reused after that. The inject methods can only be called on a built component
 * and hand each fragment to its members injector.
 */
package com.galvatro.feature.learnerLedger.di.components;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.learnerLedger.interactor.ApplyForGOIIncentiveUseCase;
import com.galvatro.domain.feature.learnerLedger.interactor.GetLedgerIncentiveAmountUseCase;
import com.galvatro.domain.feature.learnerLedger.interactor.GetLedgerIncentiveListUseCase;
import com.galvatro.domain.feature.learnerLedger.interactor.GetLedgerListUseCase;
import com.galvatro.domain.feature.learnerLedger.repository.LearnerLedgerRepository;
import com.galvatro.feature.learnerLedger.di.modules.LearnerLedgerModule;
import com.galvatro.feature.learnerLedger.di.modules.LearnerLedgerModule_EventBusFactory;
import com.galvatro.feature.learnerLedger.di.modules.LearnerLedgerModule_ProvideApplyForGOIIncentiveUseCaseDataUseCaseFactory;
import com.galvatro.feature.learnerLedger.di.modules.LearnerLedgerModule_ProvideGetLedgerIncentiveAmountUseCaseDataUseCaseFactory;
import com.galvatro.feature.learnerLedger.di.modules.LearnerLedgerModule_ProvideGetLedgerIncentiveListUseCaseDataUseCaseFactory;
import com.galvatro.feature.learnerLedger.di.modules.LearnerLedgerModule_ProvideGetLedgerListUseCaseDataUseCaseFactory;
import com.galvatro.feature.learnerLedger.presenter.LedgerDetailPresenter;
import com.galvatro.feature.learnerLedger.presenter.LedgerDetailPresenter_Factory;
import com.galvatro.feature.learnerLedger.presenter.LedgerGIPPresenter;
import com.galvatro.feature.learnerLedger.presenter.LedgerGIPPresenter_Factory;
import com.galvatro.feature.learnerLedger.presenter.LedgerMyActivitiesPresenter;
import com.galvatro.feature.learnerLedger.presenter.LedgerMyActivitiesPresenter_Factory;
import com.galvatro.feature.learnerLedger.view.fragment.LearnerLedgerFragment;
import com.galvatro.feature.learnerLedger.view.fragment.LedgerDetailFragment;
import com.galvatro.feature.learnerLedger.view.fragment.LedgerDetailFragment_MembersInjector;
import com.galvatro.feature.learnerLedger.view.fragment.LedgerGIPFragment;
import com.galvatro.feature.learnerLedger.view.fragment.LedgerGIPFragment_MembersInjector;
import com.galvatro.feature.learnerLedger.view.fragment.MyLedgerActivitiesFragment;
import com.galvatro.feature.learnerLedger.view.fragment.MyLedgerActivitiesFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Every provider and injector field is assigned once in initialize and never reassigned, so each
 * component instance keeps its own cached use cases, presenters and event bus.
 */
public final class DaggerLearnerLedgerComponent implements LearnerLedgerComponent {
  /**
   * This field and the next two are not wrapped in DoubleCheck, so each get() asks the application
   * component again instead of reusing an earlier result.
   */
  private Provider<LearnerLedgerRepository> learnerLedgerRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetLedgerIncentiveListUseCase> getLedgerIncentiveListUseCaseProvider;

  private Provider<LedgerGIPPresenter> ledgerGIPPresenterProvider;

  private MembersInjector<LedgerGIPFragment> ledgerGIPFragmentMembersInjector;

  private Provider<GetLedgerListUseCase> getLedgerListUseCaseProvider;

  private Provider<LedgerMyActivitiesPresenter> ledgerMyActivitiesPresenterProvider;

  private Provider<EventBus> eventBusProvider;

  private MembersInjector<MyLedgerActivitiesFragment> myLedgerActivitiesFragmentMembersInjector;

  private Provider<GetLedgerIncentiveAmountUseCase> getLedgerIncentiveAmountUseCaseProvider;

  private Provider<ApplyForGOIIncentiveUseCase> applyForGOIIncentiveUseCaseProvider;

  private Provider<LedgerDetailPresenter> ledgerDetailPresenterProvider;

  private MembersInjector<LedgerDetailFragment> ledgerDetailFragmentMembersInjector;

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The first three providers delegate to the parent application component.
    this.learnerLedgerRepositoryProvider =
        new Factory<LearnerLedgerRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            // The application component is copied from the builder while initialize runs, so
            // calling the builder's setters after build() does not change what this provider uses.
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public LearnerLedgerRepository get() {
            // If the application component returns null, this throws NullPointerException with the
            // message below instead of passing null on to the use case factories.
            return Preconditions.checkNotNull(
                applicationComponent.getLearnerLedgerRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.threadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public ThreadExecutor get() {
            return Preconditions.checkNotNull(
                applicationComponent.getThreadExecutor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.postExecutionThreadProvider =
        new Factory<PostExecutionThread>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public PostExecutionThread get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPostExecutionThread(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Order matters here: the three delegating providers above must already be assigned, because
    // create only stores the references it gets, and a null passed in would surface as a
    // NullPointerException on the first get() rather than here.
    this.getLedgerIncentiveListUseCaseProvider =
        DoubleCheck.provider(
            LearnerLedgerModule_ProvideGetLedgerIncentiveListUseCaseDataUseCaseFactory.create(
                builder.learnerLedgerModule,
                learnerLedgerRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // DoubleCheck defers building the presenter until the first get() and returns that same
    // presenter on every later get() of this component.
    this.ledgerGIPPresenterProvider =
        DoubleCheck.provider(
            LedgerGIPPresenter_Factory.create(getLedgerIncentiveListUseCaseProvider));

    // The injector receives the presenter provider rather than a presenter, so no presenter or use
    // case is built at this point.
    this.ledgerGIPFragmentMembersInjector =
        LedgerGIPFragment_MembersInjector.create(ledgerGIPPresenterProvider);

    this.getLedgerListUseCaseProvider =
        DoubleCheck.provider(
            LearnerLedgerModule_ProvideGetLedgerListUseCaseDataUseCaseFactory.create(
                builder.learnerLedgerModule,
                learnerLedgerRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.ledgerMyActivitiesPresenterProvider =
        DoubleCheck.provider(
            LedgerMyActivitiesPresenter_Factory.create(getLedgerListUseCaseProvider));

    // The event bus comes from the module rather than the application component and is cached once
    // per component, like the presenters.
    this.eventBusProvider =
        DoubleCheck.provider(
            LearnerLedgerModule_EventBusFactory.create(builder.learnerLedgerModule));

    // This is the only injector given two providers: the activities presenter and the event bus.
    this.myLedgerActivitiesFragmentMembersInjector =
        MyLedgerActivitiesFragment_MembersInjector.create(
            ledgerMyActivitiesPresenterProvider, eventBusProvider);

    this.getLedgerIncentiveAmountUseCaseProvider =
        DoubleCheck.provider(
            LearnerLedgerModule_ProvideGetLedgerIncentiveAmountUseCaseDataUseCaseFactory.create(
                builder.learnerLedgerModule,
                learnerLedgerRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.applyForGOIIncentiveUseCaseProvider =
        DoubleCheck.provider(
            LearnerLedgerModule_ProvideApplyForGOIIncentiveUseCaseDataUseCaseFactory.create(
                builder.learnerLedgerModule,
                learnerLedgerRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Both use case providers it depends on are assigned just above; moving this line earlier
    // would pass nulls into the presenter factory.
    this.ledgerDetailPresenterProvider =
        DoubleCheck.provider(
            LedgerDetailPresenter_Factory.create(
                getLedgerIncentiveAmountUseCaseProvider,
                applyForGOIIncentiveUseCaseProvider));

    this.ledgerDetailFragmentMembersInjector =
        LedgerDetailFragment_MembersInjector.create(ledgerDetailPresenterProvider);
  }

  @Override
  public void injectLearnerLedgerFragment(LearnerLedgerFragment learnerLedgerFragment) {
    // Nothing is injected into LearnerLedgerFragment: the no-op injector leaves it unchanged, and
    // the method exists only to fulfil the component interface.
    MembersInjectors.noOp().injectMembers(learnerLedgerFragment);
  }

  @Override
  public void injectLedgerDetailFragment(LedgerDetailFragment fragment) {
    // Repeated calls on the same component draw from the same cached presenter provider, so every
    // detail fragment injected here gets the same presenter.
    ledgerDetailFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectMyLedgerActivitiesFragment(MyLedgerActivitiesFragment fragment) {
    myLedgerActivitiesFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectLedgerGIPFragment(LedgerGIPFragment fragment) {
    ledgerGIPFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Reachable only through Builder.build(), which has already made sure both builder fields are
   * non-null.
   */
  private DaggerLearnerLedgerComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Collects the inputs for one component; setters return the builder for chaining and may be
   * called in any order before build().
   */
  public static final class Builder {
    private LearnerLedgerModule learnerLedgerModule;

    private ApplicationComponent applicationComponent;
    /**
     * @deprecated The module instance is not used in the component. It is safe to remove this call.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Required input; a null argument throws NullPointerException at once rather than at
      // build().
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public LearnerLedgerComponent build() {
      // Optional input: if it was never set, a default module is created with its no-argument
      // constructor.
      if (learnerLedgerModule == null) {
        this.learnerLedgerModule = new LearnerLedgerModule();
      }
      // A missing application component is the only case build() rejects; it throws
      // IllegalStateException naming the ApplicationComponent class.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLearnerLedgerComponent(this);
    }

    public Builder learnerLedgerModule(LearnerLedgerModule learnerLedgerModule) {
      // Replaces any module set earlier; null throws NullPointerException.
      this.learnerLedgerModule = Preconditions.checkNotNull(learnerLedgerModule);
      return this;
    }

    private Builder() {}
  }
}
