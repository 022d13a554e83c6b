/*
 * Builds the object graph that supplies AddSkillFragment with its presenter. The Builder collects
 * a required application component and an OnBoardingV2Module that gets a default if not set.
 * initialize then chains providers: three adapters pull the repository and the two thread objects
 * from the application component and feed the search-topics use case provider. That provider feeds
 * the presenter provider, which in turn feeds the members injector that inject uses. Objects are
 * created only when inject walks this chain, not at build time.
 */
package com.galvatro.feature.addSkills.di.components;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.feature.addSkills.presenter.AddSkillPresenter;
import com.galvatro.feature.addSkills.presenter.AddSkillPresenter_Factory;
import com.galvatro.feature.addSkills.view.fragment.AddSkillFragment;
import com.galvatro.feature.addSkills.view.fragment.AddSkillFragment_MembersInjector;
import com.galvatro.feature.onboardingV2.di.modules.OnBoardingV2Module;
import com.galvatro.feature.onboardingV2.di.modules.OnBoardingV2Module_ProvideGetSearchTopicsUseCaseFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAddSkillComponents implements AddSkillComponents {
  private Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetSearchTopics> getSearchTopicsProvider;

  private Provider<AddSkillPresenter> addSkillPresenterProvider;

  private MembersInjector<AddSkillFragment> addSkillFragmentMembersInjector;

  /**
   * Reachable only through Builder.build, which guarantees builder.applicationComponent is
   * non-null before the adapters below copy it.
   */
  private DaggerAddSkillComponents(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Each adapter asks the application component on every get() instead of caching the result. A
    // null result is rejected with a NullPointerException carrying the given message.
    this.onBoardingRepositoryProvider =
        new Factory<OnBoardingRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public OnBoardingRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getOnBoardingRepository(),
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
    // DoubleCheck keeps the first GetSearchTopics it creates and returns that same instance on
    // later calls, so every presenter from this component shares one use case. The three providers
    // above must be assigned before this line, because their current values are passed in here.
    this.getSearchTopicsProvider =
        DoubleCheck.provider(
            OnBoardingV2Module_ProvideGetSearchTopicsUseCaseFactory.create(
                builder.onBoardingV2Module,
                onBoardingRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Not wrapped in DoubleCheck, so this component keeps no cached presenter of its own.
    this.addSkillPresenterProvider = AddSkillPresenter_Factory.create(getSearchTopicsProvider);

    this.addSkillFragmentMembersInjector =
        AddSkillFragment_MembersInjector.create(addSkillPresenterProvider);
  }

  /**
   * Sets the fragment's presenter field, going through the presenter provider again on each call.
   */
  @Override
  public void inject(AddSkillFragment addSkillFragment) {
    addSkillFragmentMembersInjector.injectMembers(addSkillFragment);
  }

  /**
   * Setters may be called in any order and return the builder for chaining. Only build enforces
   * the required application component.
   */
  public static final class Builder {
    private OnBoardingV2Module onBoardingV2Module;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method
     *     only checks its argument for null.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * A missing module is replaced by a default instance. A missing application component throws
     * IllegalStateException naming that type, because the adapters have no other source for the
     * repository and thread objects.
     */
    public AddSkillComponents build() {
      if (onBoardingV2Module == null) {
        this.onBoardingV2Module = new OnBoardingV2Module();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddSkillComponents(this);
    }

    public Builder onBoardingV2Module(OnBoardingV2Module onBoardingV2Module) {
      this.onBoardingV2Module = Preconditions.checkNotNull(onBoardingV2Module);
      return this;
    }
  }
}
