/*
 * Builds the add/update skills-passport screen's object graph. The builder collects an
 * ActivityModule, an ApplicationComponent and a SkillsPassportModule. initialize then chains
 * providers from the application component's repository and executors, through the three
 * skills-passport use cases, to the presenter, and inject hands that presenter to the fragment.
 * The activity, use-case and presenter providers are wrapped in DoubleCheck, so each component
 * instance creates those objects once and reuses them. The three application-component bridges are
 * not cached and ask it again on every get.
 */
package com.galvatro.feature.addAndUpdateSkillsPassport.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.skillsPassport.interactor.AddSkillsPassportUseCase;
import com.galvatro.domain.feature.skillsPassport.interactor.DeleteSkillsPassportUseCase;
import com.galvatro.domain.feature.skillsPassport.interactor.UpdateSkillsPassportUseCase;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;
import com.galvatro.feature.addAndUpdateSkillsPassport.presenter.AddAndUpdateSkillsPassportPresenter;
import com.galvatro.feature.addAndUpdateSkillsPassport.presenter.AddAndUpdateSkillsPassportPresenter_Factory;
import com.galvatro.feature.addAndUpdateSkillsPassport.view.fragment.AddAndUpdateSkillsPassportFragment;
import com.galvatro.feature.addAndUpdateSkillsPassport.view.fragment.AddAndUpdateSkillsPassportFragment_MembersInjector;
import com.galvatro.feature.skillsPassport.di.modules.SkillsPassportModule;
import com.galvatro.feature.skillsPassport.di.modules.SkillsPassportModule_ProvideAddSkillsPassportUseCaseFactory;
import com.galvatro.feature.skillsPassport.di.modules.SkillsPassportModule_ProvideDeleteSkillsPassportUseCaseFactory;
import com.galvatro.feature.skillsPassport.di.modules.SkillsPassportModule_ProvideUpdateSkillsPassportUseCaseFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component of the add/update skills-passport screen. It supplies one cached
 * AddAndUpdateSkillsPassportPresenter to AddAndUpdateSkillsPassportFragment.
 */
public final class DaggerAddAndUpdateSkillsPassportComponent implements AddAndUpdateSkillsPassportComponent {
  /**
   * Cached by DoubleCheck, so getActivity returns the same Activity for the life of this
   * component.
   */
  private Provider<Activity> activityProvider;

  /**
   * This bridge and the next two read the application component on each get instead of caching the
   * value.
   */
  private Provider<SkillsPassportRepository> skillsPassportRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * One instance per component, shared by the presenter and anything else this component supplies.
   */
  private Provider<AddSkillsPassportUseCase> addSkillsPassportUseCaseProvider;

  private Provider<UpdateSkillsPassportUseCase> updateSkillsPassportUseCaseProvider;

  private Provider<DeleteSkillsPassportUseCase> deleteSkillsPassportUseCaseProvider;

  /**
   * Cached, so repeated injections through one component instance all receive the same presenter.
   */
  private Provider<AddAndUpdateSkillsPassportPresenter> addAndUpdateSkillsPassportPresenterProvider;

  /**
   * Reads the presenter provider for each fragment it injects.
   */
  private MembersInjector<AddAndUpdateSkillsPassportFragment> addAndUpdateSkillsPassportFragmentMembersInjector;

  /**
   * Private, so only Builder.build creates a component, after its checks have passed.
   */
  private DaggerAddAndUpdateSkillsPassportComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments matters. Each create call receives the provider fields' current
   * values, so every provider must be assigned before any line that passes it on, or a null would
   * be captured.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The factory takes the builder's ActivityModule; DoubleCheck calls it at most once for this
    // component.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));

    // Each get calls the application component again and throws NullPointerException with this
    // message if it returns null.
    this.skillsPassportRepositoryProvider =
        new Factory<SkillsPassportRepository>() {
          // Copied from the builder when the factory is created, so later calls on the builder do
          // not affect this component.
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public SkillsPassportRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getSkillsPassportRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.threadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public ThreadExecutor get() {
            return Preconditions.checkNotNull(
                applicationComponent.getThreadExecutor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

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

    // Each use case gets the module plus the three bridges; the add, update and delete providers
    // below are built the same way.
    this.addSkillsPassportUseCaseProvider =
        DoubleCheck.provider(
            SkillsPassportModule_ProvideAddSkillsPassportUseCaseFactory.create(
                builder.skillsPassportModule,
                skillsPassportRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.updateSkillsPassportUseCaseProvider =
        DoubleCheck.provider(
            SkillsPassportModule_ProvideUpdateSkillsPassportUseCaseFactory.create(
                builder.skillsPassportModule,
                skillsPassportRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.deleteSkillsPassportUseCaseProvider =
        DoubleCheck.provider(
            SkillsPassportModule_ProvideDeleteSkillsPassportUseCaseFactory.create(
                builder.skillsPassportModule,
                skillsPassportRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // The presenter receives the cached use-case providers, so it shares the three instances with
    // the rest of this component.
    this.addAndUpdateSkillsPassportPresenterProvider =
        DoubleCheck.provider(
            AddAndUpdateSkillsPassportPresenter_Factory.create(
                addSkillsPassportUseCaseProvider,
                updateSkillsPassportUseCaseProvider,
                deleteSkillsPassportUseCaseProvider));

    this.addAndUpdateSkillsPassportFragmentMembersInjector =
        AddAndUpdateSkillsPassportFragment_MembersInjector.create(
            addAndUpdateSkillsPassportPresenterProvider);
  }

  @Override
  public void inject(AddAndUpdateSkillsPassportFragment addAndUpdateSkillsPassportFragment) {
    // Sets the fragment's injected presenter from the cached provider.
    addAndUpdateSkillsPassportFragmentMembersInjector.injectMembers(addAndUpdateSkillsPassportFragment);
  }

  @Override
  public Activity getActivity() {
    // Returns the single Activity cached for this component.
    return activityProvider.get();
  }

  /**
   * Call activityModule and applicationComponent before build; skillsPassportModule is optional.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private SkillsPassportModule skillsPassportModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * For example, builder().activityModule(m).applicationComponent(c).build() works and creates a
     * default SkillsPassportModule. Leaving out either required value throws IllegalStateException
     * naming its class. Each build returns a new component with its own caches, and all of them
     * share the modules held by this builder.
     */
    public AddAndUpdateSkillsPassportComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (skillsPassportModule == null) {
        this.skillsPassportModule = new SkillsPassportModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddAndUpdateSkillsPassportComponent(this);
    }

    /**
     * A null argument throws NullPointerException here, at the call, rather than later at build.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder skillsPassportModule(SkillsPassportModule skillsPassportModule) {
      this.skillsPassportModule = Preconditions.checkNotNull(skillsPassportModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
