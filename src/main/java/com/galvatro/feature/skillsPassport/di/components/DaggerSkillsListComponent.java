/*
 * Builds the object graph for the credential list screens: one skills list fragment plus badge,
 * certificate and assessment list fragments. Builder.build() checks the activity module and
 * application component, defaults the skills-passport module, and passes itself to the
 * constructor, whose initialize() wires the providers. One cached SkillsListPresenter and one
 * cached EventBus are shared by all four fragment injectors. Only the badge list injector also
 * receives a ShareBadgePresenter, and that presenter is not cached. Repositories and executors
 * come from the application component on every request.
 */
package com.galvatro.feature.skillsPassport.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard_Factory;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportCredentialListUseCase;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;
import com.galvatro.domain.feature.user.interactor.AnalyticsShareBadgeUseCase;
import com.galvatro.domain.feature.user.interactor.AnalyticsShareBadgeUseCase_Factory;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.feature.user.interactor.GetUser_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter;
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter_Factory;
import com.galvatro.feature.skillsPassport.di.modules.SkillsPassportModule;
import com.galvatro.feature.skillsPassport.di.modules.SkillsPassportModule_EventBusFactory;
import com.galvatro.feature.skillsPassport.di.modules.SkillsPassportModule_ProvideGetSkillsPassportCredentialListUseCaseFactory;
import com.galvatro.feature.skillsPassport.presenter.SkillsListPresenter;
import com.galvatro.feature.skillsPassport.presenter.SkillsListPresenter_Factory;
import com.galvatro.feature.skillsPassport.view.fragment.AssessmentListFragment;
import com.galvatro.feature.skillsPassport.view.fragment.AssessmentListFragment_MembersInjector;
import com.galvatro.feature.skillsPassport.view.fragment.BadgeListFragment;
import com.galvatro.feature.skillsPassport.view.fragment.BadgeListFragment_MembersInjector;
import com.galvatro.feature.skillsPassport.view.fragment.CertificateListFragment;
import com.galvatro.feature.skillsPassport.view.fragment.CertificateListFragment_MembersInjector;
import com.galvatro.feature.skillsPassport.view.fragment.SkillsListFragment;
import com.galvatro.feature.skillsPassport.view.fragment.SkillsListFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class DaggerSkillsListComponent implements SkillsListComponent {
  /**
   * DoubleCheck-wrapped, so the Activity is taken from the module once, on the first getActivity()
   * call.
   */
  private Provider<Activity> activityProvider;

  private Provider<SkillsPassportRepository> skillsPassportRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetSkillsPassportCredentialListUseCase>
      getSkillsPassportCredentialListUseCaseProvider;

  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  private Provider<GetCard> getCardProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<GetUser> getUserProvider;

  private Provider<SkillsListPresenter> skillsListPresenterProvider;

  /**
   * Cached per component, so every fragment injected by this component sees the same EventBus
   * returned by the module.
   */
  private Provider<EventBus> eventBusProvider;

  private MembersInjector<SkillsListFragment> skillsListFragmentInjector;

  /**
   * Uncached: each get() constructs a new analytics use case.
   */
  private Provider<AnalyticsShareBadgeUseCase> analyticsShareBadgeUseCaseProvider;

  /**
   * Uncached, so each call on this provider yields a new ShareBadgePresenter with its own
   * analytics use case.
   */
  private Provider<ShareBadgePresenter> shareBadgePresenterProvider;

  private MembersInjector<BadgeListFragment> badgeListFragmentInjector;

  private MembersInjector<CertificateListFragment> certificateListFragmentInjector;

  private MembersInjector<AssessmentListFragment> assessmentListFragmentInjector;

  private DaggerSkillsListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each provider field must be assigned before it is passed to a later create() call, because
    // create() takes the field's value at that moment. An out-of-order assignment would pass null.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));

    // Reads the repository from the application component on each get() and throws
    // NullPointerException if it returns null. The component reference is copied from the builder
    // when this factory is created.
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

    // Cached: the list use case is created from the module on first get() and the same instance is
    // returned after that.
    this.getSkillsPassportCredentialListUseCaseProvider =
        DoubleCheck.provider(
            SkillsPassportModule_ProvideGetSkillsPassportCredentialListUseCaseFactory.create(
                builder.skillsPassportModule,
                skillsPassportRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.detailedCardRepositoryProvider =
        new Factory<DetailedCardRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public DetailedCardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getDetailedCardRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Uncached; every get() builds a new GetCard. The noOp members injector means nothing is
    // field-injected into it.
    this.getCardProvider =
        GetCard_Factory.create(
            MembersInjectors.<GetCard>noOp(),
            detailedCardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Shared by two consumers below, the GetUser factory and the analytics share-badge factory;
    // each get() fetches it again from the application component.
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Uncached, like GetCard, and built from the user repository and the shared thread providers.
    this.getUserProvider =
        GetUser_Factory.create(
            MembersInjectors.<GetUser>noOp(),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // The list presenter is cached, so its factory runs once per component. All four fragments
    // injected by this component share that presenter.
    this.skillsListPresenterProvider =
        DoubleCheck.provider(
            SkillsListPresenter_Factory.create(
                getSkillsPassportCredentialListUseCaseProvider,
                getCardProvider,
                getUserProvider));

    // Assigned after the presenter but before the first injector that needs it, which is the order
    // the create() calls below depend on.
    this.eventBusProvider =
        DoubleCheck.provider(
            SkillsPassportModule_EventBusFactory.create(builder.skillsPassportModule));

    // The skills list fragment receives the shared presenter and the shared event bus.
    this.skillsListFragmentInjector =
        SkillsListFragment_MembersInjector.create(skillsListPresenterProvider, eventBusProvider);

    // The argument order here puts the executors before the user repository, unlike GetUser above.
    this.analyticsShareBadgeUseCaseProvider =
        AnalyticsShareBadgeUseCase_Factory.create(
            MembersInjectors.<AnalyticsShareBadgeUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            userRepositoryProvider);

    this.shareBadgePresenterProvider =
        ShareBadgePresenter_Factory.create(analyticsShareBadgeUseCaseProvider);

    // The badge list injector is the only one here that also takes a ShareBadgePresenter provider.
    // Because that provider is uncached, each badge fragment injection can receive a separate
    // share presenter, while the list presenter and event bus stay shared.
    this.badgeListFragmentInjector =
        BadgeListFragment_MembersInjector.create(
            skillsListPresenterProvider, shareBadgePresenterProvider, eventBusProvider);

    // Certificate and assessment injectors take the same two shared providers as the skills list
    // injector.
    this.certificateListFragmentInjector =
        CertificateListFragment_MembersInjector.create(skillsListPresenterProvider, eventBusProvider);

    this.assessmentListFragmentInjector =
        AssessmentListFragment_MembersInjector.create(skillsListPresenterProvider, eventBusProvider);
  }

  /**
   * Fills the fragment's members; the cached presenter and event bus are created on the first
   * injection that requests them.
   */
  @Override
  public void inject(SkillsListFragment fragment) {
    skillsListFragmentInjector.injectMembers(fragment);
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public void inject(AssessmentListFragment fragment) {
    assessmentListFragmentInjector.injectMembers(fragment);
  }

  /**
   * Differs from the other inject methods in also drawing a share-badge presenter.
   */
  @Override
  public void inject(BadgeListFragment fragment) {
    badgeListFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CertificateListFragment fragment) {
    certificateListFragmentInjector.injectMembers(fragment);
  }

  /**
   * Holds the three inputs until build(); each setter returns the builder for chaining.
   */
  public static final class Builder {
    private SkillsPassportModule skillsPassportModule;

    private ApplicationComponent applicationComponent;

    private ActivityModule activityModule;

    private Builder() {}

    /**
     * Checks run in this order: the activity module, then the default skills-passport module, then
     * the application component. If both required inputs are missing, the error names
     * ActivityModule.
     */
    public SkillsListComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // A missing skills-passport module is replaced by a new instance and kept on the builder, so
      // building twice shares one module and its event bus factory.
      if (skillsPassportModule == null) {
        this.skillsPassportModule = new SkillsPassportModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSkillsListComponent(this);
    }

    /**
     * Throws NullPointerException for a null argument, so an explicit null can never reach
     * build().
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
