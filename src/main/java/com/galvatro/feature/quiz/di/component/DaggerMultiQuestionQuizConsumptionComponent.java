/*
 * Builds the object graph for the multi-question quiz fragment from an ApplicationComponent.
 * initialize chains providers: three adapters take the thread executor, post-execution thread and
 * card repository from the application component. These feed the SubmitQuizUseCase factory, which
 * feeds the presenter factory, which feeds the fragment's members injector. The builder must
 * receive the application component before build; injecting a fragment then supplies it a
 * presenter through this chain.
 */
package com.galvatro.feature.quiz.di.component;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.SubmitQuizUseCase;
import com.galvatro.domain.feature.card.interactor.SubmitQuizUseCase_Factory;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.feature.quiz.presenter.MultiQuestionQuizConsumptionPresenter;
import com.galvatro.feature.quiz.presenter.MultiQuestionQuizConsumptionPresenter_Factory;
import com.galvatro.feature.quiz.view.fragment.MultiQuestionQuizConsumptionFragment;
import com.galvatro.feature.quiz.view.fragment.MultiQuestionQuizConsumptionFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMultiQuestionQuizConsumptionComponent implements MultiQuestionQuizConsumptionComponent {
  /**
   * Each adapter provider below asks ApplicationComponent on every get call and caches nothing.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<SubmitQuizUseCase> submitQuizUseCaseProvider;

  private Provider<MultiQuestionQuizConsumptionPresenter> presenterProvider;

  private MembersInjector<MultiQuestionQuizConsumptionFragment> membersInjector;

  private DaggerMultiQuestionQuizConsumptionComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.threadExecutorProvider = new Factory<ThreadExecutor>() {
      // Reads the component from the builder once, when initialize creates this adapter after
      // build has checked it is set.
      private final ApplicationComponent applicationComponent = Builder.getApplicationComponent(builder);

      @Override
      public ThreadExecutor get() {
        // A null from ApplicationComponent fails immediately with this message, instead of being
        // passed into the use case.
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
    this.cardRepositoryProvider = new Factory<CardRepository>() {
      private final ApplicationComponent applicationComponent = Builder.getApplicationComponent(builder);

      @Override
      public CardRepository get() {
        return Preconditions.checkNotNull(
            applicationComponent.getCardRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The no-op injector means SubmitQuizUseCase receives only constructor arguments, with no
    // field injection.
    this.submitQuizUseCaseProvider = SubmitQuizUseCase_Factory.create(
        MembersInjectors.<SubmitQuizUseCase>noOp(),
        threadExecutorProvider,
        postExecutionThreadProvider,
        cardRepositoryProvider);
    // Each factory takes providers assigned earlier in this method, so reordering these
    // assignments would pass null providers down the chain.
    this.presenterProvider = MultiQuestionQuizConsumptionPresenter_Factory.create(submitQuizUseCaseProvider);
    this.membersInjector =
        MultiQuestionQuizConsumptionFragment_MembersInjector
      .create(
            presenterProvider);
  }

  @Override
  public void injectMultiQuestionQuizConsumptionFragment(MultiQuestionQuizConsumptionFragment fragment) {
    // Asks presenterProvider for a presenter through the injector built in initialize.
    membersInjector
      .injectMembers(fragment);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * applicationComponent is the only required input; without it build throws
     * IllegalStateException naming the type.
     */
    public MultiQuestionQuizConsumptionComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMultiQuestionQuizConsumptionComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // Rejects null but stores nothing, since the component never uses the module.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Static accessor the adapters in initialize use to read the builder's private field.
     */
    public static ApplicationComponent getApplicationComponent(Builder builder) {
      return builder.applicationComponent;
    }
  }
}
