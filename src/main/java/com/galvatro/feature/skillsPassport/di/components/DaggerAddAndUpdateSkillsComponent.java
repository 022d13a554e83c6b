/*
 * Builds the object graph that supplies presenters to four add-and-update credential fragments:
 * skills, badge, certificate and assessment. A Builder gathers an activity module, an optional
 * skills-passport module and an application component, and build() checks them before calling the
 * private constructor. The constructor's initialize() then wires every provider in dependency
 * order. Repositories and executors are fetched from the application component on each request.
 * The three credential use cases and the presenter are cached per component instance, so every
 * fragment injected by one component shares one presenter.
 */
package com.galvatro.feature.skillsPassport.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.fspRegistration.interactor.GetFileStackUseCase;
import com.galvatro.domain.feature.fspRegistration.interactor.GetFileStackUseCase_Factory;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics_Factory;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.feature.skillsPassport.interactor.AddSkillsPassportCredentialUseCase;
import com.galvatro.domain.feature.skillsPassport.interactor.DeleteSkillsPassportCredentialUseCase;
import com.galvatro.domain.feature.skillsPassport.interactor.UpdateSkillsPassportCredentialUseCase;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;
import com.galvatro.feature.skillsPassport.di.modules.SkillsPassportModule;
import com.galvatro.feature.skillsPassport.di.modules.SkillsPassportModule_ProvideAddSkillsPassportCredentialUseCaseFactory;
import com.galvatro.feature.skillsPassport.di.modules.SkillsPassportModule_ProvideDeleteSkillsPassportCredentialUseCaseFactory;
import com.galvatro.feature.skillsPassport.di.modules.SkillsPassportModule_ProvideUpdateSkillsPassportCredentialUseCaseFactory;
import com.galvatro.feature.skillsPassport.presenter.AddAndUpdateSkillsPresenter;
import com.galvatro.feature.skillsPassport.presenter.AddAndUpdateSkillsPresenter_Factory;
import com.galvatro.feature.skillsPassport.view.fragment.AddAndUpdateAssessmentFragment;
import com.galvatro.feature.skillsPassport.view.fragment.AddAndUpdateAssessmentFragment_MembersInjector;
import com.galvatro.feature.skillsPassport.view.fragment.AddAndUpdateBadgeFragment;
import com.galvatro.feature.skillsPassport.view.fragment.AddAndUpdateBadgeFragment_MembersInjector;
import com.galvatro.feature.skillsPassport.view.fragment.AddAndUpdateCertificateFragment;
import com.galvatro.feature.skillsPassport.view.fragment.AddAndUpdateCertificateFragment_MembersInjector;
import com.galvatro.feature.skillsPassport.view.fragment.AddAndUpdateSkillsFragment;
import com.galvatro.feature.skillsPassport.view.fragment.AddAndUpdateSkillsFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAddAndUpdateSkillsComponent implements AddAndUpdateSkillsComponent {
  /**
   * Wrapped in DoubleCheck, so the module's activity factory runs at most once per component, on
   * the first getActivity() call, and that same Activity is returned afterwards.
   */
  private Provider<Activity> activityProvider;

  private Provider<SkillsPassportRepository> skillsPassportRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<AddSkillsPassportCredentialUseCase> addSkillsPassportCredentialUseCaseProvider;

  private Provider<UpdateSkillsPassportCredentialUseCase>
      updateSkillsPassportCredentialUseCaseProvider;

  private Provider<DeleteSkillsPassportCredentialUseCase>
      deleteSkillsPassportCredentialUseCaseProvider;

  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<GetFileStackUseCase> getFileStackUseCaseProvider;

  private Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private Provider<GetSearchTopics> getSearchTopicsProvider;

  /**
   * Cached provider shared by all four fragment injectors; it is the only value those injectors
   * receive.
   */
  private Provider<AddAndUpdateSkillsPresenter> addAndUpdateSkillsPresenterProvider;

  private MembersInjector<AddAndUpdateSkillsFragment> addAndUpdateSkillsFragmentInjector;

  private MembersInjector<AddAndUpdateBadgeFragment> badgeFragmentInjector;

  private MembersInjector<AddAndUpdateCertificateFragment> certificateFragmentInjector;

  private MembersInjector<AddAndUpdateAssessmentFragment> assessmentFragmentInjector;

  /**
   * Private so that instances come only from Builder.build(), which has already rejected a missing
   * activity module or application component before initialize() reads them.
   */
  private DaggerAddAndUpdateSkillsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns each provider field once, and each field is set before any later factory that takes it
   * as an argument. The create() calls receive the field's current value, so moving a statement
   * above the one that assigns its input would pass null. The activity, use cases and presenter
   * are not built here; DoubleCheck defers each to its first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));

    // Each get() asks the application component again instead of storing the result. A null return
    // throws NullPointerException with the message below, so null never enters the graph. The
    // component reference is copied from the builder when this anonymous factory is created, so
    // later changes to the builder do not reach this component.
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

    // Same pattern as the repository: fetched on every get() and rejected if null.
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

    // DoubleCheck makes the add use case a per-component single instance: it is created on the
    // first get() and returned on later calls, including concurrent ones. Its three inputs are the
    // providers assigned just above.
    this.addSkillsPassportCredentialUseCaseProvider =
        DoubleCheck.provider(
            SkillsPassportModule_ProvideAddSkillsPassportCredentialUseCaseFactory.create(
                builder.skillsPassportModule,
                skillsPassportRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Wired the same way as the add use case but cached separately, so add, update and delete are
    // three distinct instances.
    this.updateSkillsPassportCredentialUseCaseProvider =
        DoubleCheck.provider(
            SkillsPassportModule_ProvideUpdateSkillsPassportCredentialUseCaseFactory.create(
                builder.skillsPassportModule,
                skillsPassportRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.deleteSkillsPassportCredentialUseCaseProvider =
        DoubleCheck.provider(
            SkillsPassportModule_ProvideDeleteSkillsPassportCredentialUseCaseFactory.create(
                builder.skillsPassportModule,
                skillsPassportRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // In this file the card repository is used only by the file-stack factory below, so it is
    // assigned just before it.
    this.cardRepositoryProvider =
        new Factory<CardRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public CardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCardRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Not wrapped in DoubleCheck, so each get() constructs a new GetFileStackUseCase. The noOp
    // members injector performs no field injection on it after construction.
    this.getFileStackUseCaseProvider =
        GetFileStackUseCase_Factory.create(
            MembersInjectors.<GetFileStackUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            cardRepositoryProvider);

    this.onBoardingRepositoryProvider =
        new Factory<OnBoardingRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public OnBoardingRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getOnBoardingRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Also uncached: each get() builds a fresh GetSearchTopics from the onboarding repository and
    // the shared thread providers.
    this.getSearchTopicsProvider =
        GetSearchTopics_Factory.create(
            MembersInjectors.<GetSearchTopics>noOp(),
            onBoardingRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // The presenter is cached, so its factory runs once per component, and all four fragment
    // injectors below hand out that single instance.
    this.addAndUpdateSkillsPresenterProvider =
        DoubleCheck.provider(
            AddAndUpdateSkillsPresenter_Factory.create(
                addSkillsPassportCredentialUseCaseProvider,
                updateSkillsPassportCredentialUseCaseProvider,
                deleteSkillsPassportCredentialUseCaseProvider,
                getFileStackUseCaseProvider,
                getSearchTopicsProvider));

    // All four members injectors take the same presenter provider. Injecting a fragment again, or
    // injecting a different fragment type, yields the identical presenter.
    this.addAndUpdateSkillsFragmentInjector =
        AddAndUpdateSkillsFragment_MembersInjector.create(addAndUpdateSkillsPresenterProvider);

    this.badgeFragmentInjector =
        AddAndUpdateBadgeFragment_MembersInjector.create(addAndUpdateSkillsPresenterProvider);

    this.certificateFragmentInjector =
        AddAndUpdateCertificateFragment_MembersInjector.create(addAndUpdateSkillsPresenterProvider);

    this.assessmentFragmentInjector =
        AddAndUpdateAssessmentFragment_MembersInjector.create(addAndUpdateSkillsPresenterProvider);
  }

  /**
   * Fills the fragment's injected members through the injector built in initialize(). The cached
   * presenter is created the first time any of the four injectors asks for it, not at build time.
   */
  @Override
  public void inject(AddAndUpdateSkillsFragment fragment) {
    addAndUpdateSkillsFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AddAndUpdateCertificateFragment fragment) {
    certificateFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AddAndUpdateAssessmentFragment fragment) {
    assessmentFragmentInjector.injectMembers(fragment);
  }

  /**
   * Lazily obtains the Activity from the ActivityModule on the first call and returns the cached
   * instance on every later call.
   */
  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public void inject(AddAndUpdateBadgeFragment fragment) {
    badgeFragmentInjector.injectMembers(fragment);
  }

  /**
   * Setters can be called in any order and more than once; the last non-null value wins.
   */
  public static final class Builder {
    private SkillsPassportModule skillsPassportModule;

    private ApplicationComponent applicationComponent;

    private ActivityModule activityModule;

    private Builder() {}

    /**
     * Example: with only an application component set, build() fails on the first check with a
     * message naming ActivityModule. With an activity module and an application component but no
     * skills-passport module, it succeeds using a new default module.
     */
    public AddAndUpdateSkillsComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // The skills-passport module is optional. The default is stored back on the builder, so a
      // second build() on the same builder reuses that module instance.
      if (skillsPassportModule == null) {
        this.skillsPassportModule = new SkillsPassportModule();
      }
      // Checked after the default module has been stored, so a build that fails here still leaves
      // skillsPassportModule set on the builder.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddAndUpdateSkillsComponent(this);
    }

    /**
     * Null is rejected here with NullPointerException, so build() sees null only for a setter that
     * was never called.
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
