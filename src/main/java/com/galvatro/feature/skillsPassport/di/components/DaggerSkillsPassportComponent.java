/*
 * Builds the small graph behind the skills passport fragment. The builder validates its inputs,
 * and initialize() creates a cached event bus, providers that ask the application component for
 * the repository and executors, a cached passport use case, and a cached presenter built from it.
 * injectSkillsPassportFragment() hands the event bus and presenter to the fragment through one
 * members injector. getActivity() exposes the Activity from the activity module.
 */
package com.galvatro.feature.skillsPassport.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportUseCase;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;
import com.galvatro.feature.skillsPassport.di.modules.SkillsPassportModule;
import com.galvatro.feature.skillsPassport.di.modules.SkillsPassportModule_EventBusFactory;
import com.galvatro.feature.skillsPassport.di.modules.SkillsPassportModule_ProvideGetSkillsPassportUseCaseFactory;
import com.galvatro.feature.skillsPassport.presenter.SkillsPassportPresenter;
import com.galvatro.feature.skillsPassport.presenter.SkillsPassportPresenter_Factory;
import com.galvatro.feature.skillsPassport.view.fragment.SkillsPassportFragment;
import com.galvatro.feature.skillsPassport.view.fragment.SkillsPassportFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class DaggerSkillsPassportComponent implements SkillsPassportComponent {
  private Provider<Activity> activityProvider;

  /**
   * Cached per component, so repeated injections into the fragment receive the same EventBus.
   */
  private Provider<EventBus> eventBusProvider;

  private Provider<SkillsPassportRepository> skillsPassportRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Cached: the use case is built from the module once, on first request.
   */
  private Provider<GetSkillsPassportUseCase> getSkillsPassportUseCaseProvider;

  private Provider<SkillsPassportPresenter> skillsPassportPresenterProvider;

  private MembersInjector<SkillsPassportFragment> skillsPassportFragmentInjector;

  /**
   * Reached only through Builder.build(), which guarantees the activity module and application
   * component are non-null.
   */
  private DaggerSkillsPassportComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Statement order matters because each create() call receives a provider field's current value.
   * Every input field is assigned above the statement that uses it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));

    // Built from the skills-passport module alone, so it is independent of the application
    // component and can be assigned first.
    this.eventBusProvider =
        DoubleCheck.provider(
            SkillsPassportModule_EventBusFactory.create(builder.skillsPassportModule));

    // The repository is not stored; each get() calls the application component and fails with
    // NullPointerException on null.
    this.skillsPassportRepositoryProvider =
        new Factory<SkillsPassportRepository>() {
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

    // The module factory receives the repository and thread providers; DoubleCheck keeps the
    // result for the component's lifetime.
    this.getSkillsPassportUseCaseProvider =
        DoubleCheck.provider(
            SkillsPassportModule_ProvideGetSkillsPassportUseCaseFactory.create(
                builder.skillsPassportModule,
                skillsPassportRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Cached, so the presenter and the use case it receives are each created at most once per
    // component.
    this.skillsPassportPresenterProvider =
        DoubleCheck.provider(SkillsPassportPresenter_Factory.create(getSkillsPassportUseCaseProvider));

    // The injector takes the event bus first and the presenter second.
    this.skillsPassportFragmentInjector =
        SkillsPassportFragment_MembersInjector.create(
            eventBusProvider, skillsPassportPresenterProvider);
  }

  /**
   * Sets the fragment's members; on the first call this triggers creation of the cached event bus
   * and presenter.
   */
  @Override
  public void injectSkillsPassportFragment(SkillsPassportFragment fragment) {
    skillsPassportFragmentInjector.injectMembers(fragment);
  }

  /**
   * Returns the Activity provided by ActivityModule, fetched on the first call and cached
   * thereafter.
   */
  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  public static final class Builder {
    private SkillsPassportModule skillsPassportModule;

    private ApplicationComponent applicationComponent;

    private ActivityModule activityModule;

    private Builder() {}

    /**
     * Throws IllegalStateException if the activity module or application component was not
     * supplied; the skills-passport module is optional.
     */
    public SkillsPassportComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // The default module is saved on the builder, so repeated build() calls reuse it.
      if (skillsPassportModule == null) {
        this.skillsPassportModule = new SkillsPassportModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSkillsPassportComponent(this);
    }

    /**
     * Null is rejected at once with NullPointerException instead of surfacing later in build().
     */
    public Builder skillsPassportModule(SkillsPassportModule skillsPassportModule) {
      this.skillsPassportModule = Preconditions.checkNotNull(skillsPassportModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }
  }
}
