/*
 * Assembles the dependency graph for six onboarding screens and hands each screen its presenter.
 * The application component supplies four repositories plus the worker and result executors.
 * OnBoardingV2Module factories combine a repository with both executors to build use cases,
 * presenter factories combine use cases, and a per-fragment members injector writes the presenter
 * into the fragment. The Builder must receive an ApplicationComponent, and it creates a default
 * module when none is given. All wiring happens once, in initialize, and most providers cache
 * their first instance, so screens injected through one component share use cases and presenters.
 */
package com.galvatro.feature.onboardingV2.di.components;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.GetOccupationCollectionUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.onboarding.interactor.GetTaxonomyTopicUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetUserProfileAdditionalInfoUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetUserProfileAdditionalInfoUseCase_Factory;
import com.galvatro.domain.feature.onboarding.interactor.SearchPinCodeUseCase;
import com.galvatro.domain.feature.onboarding.interactor.SendOtpUseCase;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserProfileAdditionalInfoUseCase;
import com.galvatro.domain.feature.onboarding.interactor.VerifyOtpUseCase;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration;
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;
import com.galvatro.domain.feature.user.interactor.GetUserProfile;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.onboardingV2.di.modules.OnBoardingV2Module;
import com.galvatro.feature.onboardingV2.di.modules.OnBoardingV2Module_ProvideGetOccupationCollectionUseCaseFactory;
import com.galvatro.feature.onboardingV2.di.modules.OnBoardingV2Module_ProvideGetOnBoardingInitialDataUseCaseFactory;
import com.galvatro.feature.onboardingV2.di.modules.OnBoardingV2Module_ProvideGetS3BucketConfigurationUseCaseFactory;
import com.galvatro.feature.onboardingV2.di.modules.OnBoardingV2Module_ProvideGetSearchTopicsUseCaseFactory;
import com.galvatro.feature.onboardingV2.di.modules.OnBoardingV2Module_ProvideGetTaxonomyTopicUseCaseFactory;
import com.galvatro.feature.onboardingV2.di.modules.OnBoardingV2Module_ProvideGetUserProfileUseCaseFactory;
import com.galvatro.feature.onboardingV2.di.modules.OnBoardingV2Module_ProvideSearchPinCodeUseCaseFactory;
import com.galvatro.feature.onboardingV2.di.modules.OnBoardingV2Module_ProvideSendOtpUseCaseFactory;
import com.galvatro.feature.onboardingV2.di.modules.OnBoardingV2Module_ProvideUpdateProfileInfoUseCaseFactory;
import com.galvatro.feature.onboardingV2.di.modules.OnBoardingV2Module_ProvideUpdateUserInfoOnBoardingUseCaseFactory;
import com.galvatro.feature.onboardingV2.di.modules.OnBoardingV2Module_ProvideUpdateUserProfileAdditionalInfoUseCaseFactory;
import com.galvatro.feature.onboardingV2.di.modules.OnBoardingV2Module_ProvideUploadVideoToS3BucketUseCaseFactory;
import com.galvatro.feature.onboardingV2.di.modules.OnBoardingV2Module_ProvideVerifyOtpUseCaseFactory;
import com.galvatro.feature.onboardingV2.presenter.OnBoardingAdditionalInfoPresenter;
import com.galvatro.feature.onboardingV2.presenter.OnBoardingAdditionalInfoPresenter_Factory;
import com.galvatro.feature.onboardingV2.presenter.OnBoardingInterestsV2Presenter;
import com.galvatro.feature.onboardingV2.presenter.OnBoardingInterestsV2Presenter_Factory;
import com.galvatro.feature.onboardingV2.presenter.OnBoardingOccupationPresenter;
import com.galvatro.feature.onboardingV2.presenter.OnBoardingOccupationPresenter_Factory;
import com.galvatro.feature.onboardingV2.presenter.OnBoardingOtherDetailsPresenter;
import com.galvatro.feature.onboardingV2.presenter.OnBoardingOtherDetailsPresenter_Factory;
import com.galvatro.feature.onboardingV2.presenter.OnBoardingSetUserInfoV2Presenter;
import com.galvatro.feature.onboardingV2.presenter.OnBoardingSetUserInfoV2Presenter_Factory;
import com.galvatro.feature.onboardingV2.presenter.OnBoardingSkillsV2Presenter;
import com.galvatro.feature.onboardingV2.presenter.OnBoardingSkillsV2Presenter_Factory;
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingAdditionalInfoFragment;
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingAdditionalInfoFragment_MembersInjector;
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingInterestV2Fragment;
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingInterestV2Fragment_MembersInjector;
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingOccupationFragment;
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingOccupationFragment_MembersInjector;
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingOtherDetailsFragment;
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingOtherDetailsFragment_MembersInjector;
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingSetUserInfoV2Fragment;
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingSetUserInfoV2Fragment_MembersInjector;
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingSkillsV2Fragment;
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingSkillsV2Fragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds one provider or members injector per binding. Each is assigned exactly once in initialize
 * and never reassigned, so the graph is fixed for the lifetime of a component instance.
 */
public final class DaggerOnBoardingV2Component implements OnBoardingV2Component {
  /**
   * Members injectors, one per fragment type. Each is built from the matching presenter provider
   * and is used only by the inject method for that fragment.
   */
  private MembersInjector<OnBoardingInterestV2Fragment> interestV2FragmentMembersInjector;

  private Provider<OnBoardingInterestsV2Presenter> provideOnBoardingInterestsV2PresenterProvider;

  private MembersInjector<OnBoardingSkillsV2Fragment> skillsV2FragmentMembersInjector;

  private Provider<OnBoardingSkillsV2Presenter> provideOnBoardingSkillsV2PresenterProvider;

  private MembersInjector<OnBoardingAdditionalInfoFragment>
      additionalInfoFragmentMembersInjector;

  private Provider<GetUserProfileAdditionalInfoUseCase>
      getUserProfileAdditionalInfoUseCaseProvider;

  private Provider<OnBoardingAdditionalInfoPresenter>
      provideOnBoardingAdditionalInfoPresenterProvider;

  private MembersInjector<OnBoardingOtherDetailsFragment>
      otherDetailsFragmentMembersInjector;

  private Provider<UpdateUserProfileAdditionalInfoUseCase>
      updateUserProfileAdditionalInfoUseCaseProvider;

  private Provider<UpdateUserInfoOnBoarding>
      updateUserInfoOnBoardingProvider;

  private Provider<SendOtpUseCase> sendOtpUseCaseProvider;

  private Provider<VerifyOtpUseCase> verifyOtpUseCaseProvider;

  private Provider<SearchPinCodeUseCase> searchPinCodeUseCaseProvider;

  private Provider<OnBoardingOtherDetailsPresenter>
      provideOnBoardingOtherDetailsPresenterProvider;

  private MembersInjector<OnBoardingOccupationFragment> occupationFragmentMembersInjector;

  private Provider<GetOccupationCollectionUseCase>
      getOccupationCollectionUseCaseProvider;

  private Provider<OnBoardingOccupationPresenter>
      provideOnBoardingOccupationPresenterProvider;

  private MembersInjector<OnBoardingSetUserInfoV2Fragment>
      setUserInfoV2FragmentMembersInjector;

  private Provider<GetOnBoardingInitialData> getOnBoardingInitialDataUseCaseProvider;

  private Provider<UploadVideoToS3Bucket> uploadVideoToS3BucketUseCaseProvider;

  private Provider<GetS3BucketConfiguration> getS3BucketConfigurationUseCaseProvider;

  private Provider<OnBoardingSetUserInfoV2Presenter>
      provideOnBoardingSetUserInfoV2PresenterProvider;

  private Provider<GetSearchTopics> getSearchTopicsUseCaseProvider;

  private Provider<GetUserProfile> getUserProfileUseCaseProvider;

  private Provider<GetTaxonomyTopicUseCase> getTaxonomyTopicUseCaseProvider;

  private Provider<UpdateProfileInfo> updateProfileInfoUseCaseProvider;

  /**
   * Bindings borrowed from the application component. They are plain Factory instances, so each
   * get() asks the application component again instead of caching here.
   */
  private Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  /**
   * Reachable only through Builder.build, which has already ensured that both the module and the
   * application component are set before initialize reads them.
   */
  private DaggerOnBoardingV2Component(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Statement order matters. Each create call receives the current value of a provider field, so a
   * field must be assigned before any later statement passes it on. Moving, for example, the
   * onBoardingRepositoryProvider assignment below its first use would hand a null provider to that
   * factory.
   */
  private void initialize(final Builder builder) {
    // Bindings exposed by the application component
    this.onBoardingRepositoryProvider =
        new Factory<OnBoardingRepository>() {
          // Captures the builder's application component when the provider is created, so later
          // changes to the builder do not affect this component.
          private final ApplicationComponent applicationComponent = builder.component;

          @Override
          public OnBoardingRepository get() {
            // A null from the application component fails immediately with a NullPointerException
            // carrying this message, rather than passing null into a use case constructor.
            return Preconditions.checkNotNull(
                applicationComponent.getOnBoardingRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The executor and post-execution-thread bindings are passed to every use case factory below,
    // so each use case receives both alongside its repository.
    this.threadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent = builder.component;

          @Override
          public ThreadExecutor get() {
            return Preconditions.checkNotNull(
                applicationComponent.getThreadExecutor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.postExecutionThreadProvider =
        new Factory<PostExecutionThread>() {
          private final ApplicationComponent applicationComponent = builder.component;

          @Override
          public PostExecutionThread get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPostExecutionThread(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // DoubleCheck.provider makes the wrapped factory run at most once per component: the first
    // get() builds the use case under a lock and later calls return that same object. The
    // interests, skills and set-user-info presenters therefore all receive one shared
    // GetOnBoardingInitialData instance.
    this.getOnBoardingInitialDataUseCaseProvider =
        DoubleCheck.provider(
            OnBoardingV2Module_ProvideGetOnBoardingInitialDataUseCaseFactory.create(
                builder.module,
                onBoardingRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.updateUserInfoOnBoardingProvider =
        DoubleCheck.provider(
            OnBoardingV2Module_ProvideUpdateUserInfoOnBoardingUseCaseFactory.create(
                builder.module,
                onBoardingRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // Only the two storage-upload use cases below depend on this repository, and only the
    // set-user-info presenter consumes them.
    this.publishVideoStreamRepositoryProvider =
        new Factory<PublishVideoStreamRepository>() {
          private final ApplicationComponent applicationComponent = builder.component;

          @Override
          public PublishVideoStreamRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPublishVideoStreamRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getS3BucketConfigurationUseCaseProvider =
        DoubleCheck.provider(
            OnBoardingV2Module_ProvideGetS3BucketConfigurationUseCaseFactory.create(
                builder.module,
                publishVideoStreamRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.uploadVideoToS3BucketUseCaseProvider =
        DoubleCheck.provider(
            OnBoardingV2Module_ProvideUploadVideoToS3BucketUseCaseFactory.create(
                builder.module,
                publishVideoStreamRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // Worked path: the first injectSetUserInfoV2Fragment call asks this provider, which builds the
    // presenter from four cached use case providers. Those in turn pull the onboarding and
    // publish-video repositories from the application component. A second set-user-info fragment
    // injected through the same component gets the identical presenter back.
    this.provideOnBoardingSetUserInfoV2PresenterProvider =
        DoubleCheck.provider(
            OnBoardingSetUserInfoV2Presenter_Factory.create(
                getOnBoardingInitialDataUseCaseProvider,
                updateUserInfoOnBoardingProvider,
                getS3BucketConfigurationUseCaseProvider,
                uploadVideoToS3BucketUseCaseProvider));
    this.setUserInfoV2FragmentMembersInjector =
        OnBoardingSetUserInfoV2Fragment_MembersInjector.create(
            provideOnBoardingSetUserInfoV2PresenterProvider);
    this.getSearchTopicsUseCaseProvider =
        DoubleCheck.provider(
            OnBoardingV2Module_ProvideGetSearchTopicsUseCaseFactory.create(
                builder.module,
                onBoardingRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // The user repository feeds the profile read and update use cases, which the interests and
    // skills presenters share.
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent = builder.component;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getUserProfileUseCaseProvider =
        DoubleCheck.provider(
            OnBoardingV2Module_ProvideGetUserProfileUseCaseFactory.create(
                builder.module,
                userRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.updateProfileInfoUseCaseProvider =
        DoubleCheck.provider(
            OnBoardingV2Module_ProvideUpdateProfileInfoUseCaseFactory.create(
                builder.module,
                userRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.getTaxonomyTopicUseCaseProvider =
        DoubleCheck.provider(
            OnBoardingV2Module_ProvideGetTaxonomyTopicUseCaseFactory.create(
                builder.module,
                onBoardingRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // Cached like most presenters here. It shares its use case instances with the skills and
    // set-user-info presenters because all of them read the same DoubleCheck providers.
    this.provideOnBoardingInterestsV2PresenterProvider =
        DoubleCheck.provider(
            OnBoardingInterestsV2Presenter_Factory.create(
                getOnBoardingInitialDataUseCaseProvider,
                getSearchTopicsUseCaseProvider,
                updateUserInfoOnBoardingProvider,
                getUserProfileUseCaseProvider,
                updateProfileInfoUseCaseProvider,
                getTaxonomyTopicUseCaseProvider));
    this.interestV2FragmentMembersInjector =
        OnBoardingInterestV2Fragment_MembersInjector.create(
            provideOnBoardingInterestsV2PresenterProvider);
    // This presenter provider is not wrapped in DoubleCheck, so every get() builds a new
    // presenter. Each skills fragment injection therefore receives its own presenter, while the
    // use cases inside it remain the shared cached ones.
    this.provideOnBoardingSkillsV2PresenterProvider =
        OnBoardingSkillsV2Presenter_Factory.create(
            getOnBoardingInitialDataUseCaseProvider,
            getSearchTopicsUseCaseProvider,
            updateUserInfoOnBoardingProvider,
            updateProfileInfoUseCaseProvider,
            getUserProfileUseCaseProvider);
    this.skillsV2FragmentMembersInjector =
        OnBoardingSkillsV2Fragment_MembersInjector.create(
            provideOnBoardingSkillsV2PresenterProvider);
    // Shared by the additional-info, other-details and occupation presenters, which all take this
    // provider first.
    this.updateUserProfileAdditionalInfoUseCaseProvider =
        DoubleCheck.provider(
            OnBoardingV2Module_ProvideUpdateUserProfileAdditionalInfoUseCaseFactory.create(
                builder.module,
                onBoardingRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // Built from the use case's own factory rather than the module. The no-op members injector
    // adds nothing after construction, and without a DoubleCheck wrapper each get() produces a
    // fresh use case instead of a shared one.
    this.getUserProfileAdditionalInfoUseCaseProvider =
        GetUserProfileAdditionalInfoUseCase_Factory.create(
            MembersInjectors.<GetUserProfileAdditionalInfoUseCase>noOp(),
            onBoardingRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // Its dependencies are the cached update use cases and the uncached profile-info reader above.
    this.provideOnBoardingAdditionalInfoPresenterProvider =
        DoubleCheck.provider(
            OnBoardingAdditionalInfoPresenter_Factory.create(
                updateUserProfileAdditionalInfoUseCaseProvider,
                updateUserInfoOnBoardingProvider,
                getUserProfileAdditionalInfoUseCaseProvider));
    this.additionalInfoFragmentMembersInjector =
        OnBoardingAdditionalInfoFragment_MembersInjector.create(
            provideOnBoardingAdditionalInfoPresenterProvider);
    this.sendOtpUseCaseProvider =
        DoubleCheck.provider(
            OnBoardingV2Module_ProvideSendOtpUseCaseFactory.create(
                builder.module,
                onBoardingRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.verifyOtpUseCaseProvider =
        DoubleCheck.provider(
            OnBoardingV2Module_ProvideVerifyOtpUseCaseFactory.create(
                builder.module,
                onBoardingRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.searchPinCodeUseCaseProvider =
        DoubleCheck.provider(
            OnBoardingV2Module_ProvideSearchPinCodeUseCaseFactory.create(
                builder.module,
                onBoardingRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // This presenter draws on the most use cases of any here, six. The OTP send, OTP verify and
    // pin-code search providers are defined just above because no other presenter uses them.
    this.provideOnBoardingOtherDetailsPresenterProvider =
        DoubleCheck.provider(
            OnBoardingOtherDetailsPresenter_Factory.create(
                updateUserProfileAdditionalInfoUseCaseProvider,
                updateUserInfoOnBoardingProvider,
                getUserProfileAdditionalInfoUseCaseProvider,
                sendOtpUseCaseProvider,
                verifyOtpUseCaseProvider,
                searchPinCodeUseCaseProvider));
    this.otherDetailsFragmentMembersInjector =
        OnBoardingOtherDetailsFragment_MembersInjector.create(
            provideOnBoardingOtherDetailsPresenterProvider);
    this.getOccupationCollectionUseCaseProvider =
        DoubleCheck.provider(
            OnBoardingV2Module_ProvideGetOccupationCollectionUseCaseFactory.create(
                builder.module,
                onBoardingRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // The occupation collection use case is the only binding this presenter adds beyond the three
    // it shares with the additional-info and other-details presenters.
    this.provideOnBoardingOccupationPresenterProvider =
        DoubleCheck.provider(
            OnBoardingOccupationPresenter_Factory.create(
                updateUserProfileAdditionalInfoUseCaseProvider,
                updateUserInfoOnBoardingProvider,
                getUserProfileAdditionalInfoUseCaseProvider,
                getOccupationCollectionUseCaseProvider));
    this.occupationFragmentMembersInjector =
        OnBoardingOccupationFragment_MembersInjector.create(
            provideOnBoardingOccupationPresenterProvider);
  }

  /**
   * Delegates to the members injector, which obtains the cached interests presenter and writes it
   * into the fragment. Every interests fragment injected through this component therefore gets the
   * same presenter.
   */
  @Override
  public void injectInterestV2Fragment(OnBoardingInterestV2Fragment fragment) {
    interestV2FragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Unlike the other inject methods, each call here ends with a newly built skills presenter,
   * because its provider does not cache.
   */
  @Override
  public void injectSkillsV2Fragment(OnBoardingSkillsV2Fragment fragment) {
    skillsV2FragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Writes the cached additional-info presenter into the given fragment.
   */
  @Override
  public void injectAdditionalInfoFragment(OnBoardingAdditionalInfoFragment fragment) {
    additionalInfoFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Writes the cached other-details presenter into the given fragment. The first call builds the
   * OTP and pin-code use cases if they do not exist yet.
   */
  @Override
  public void injectOtherDetailsFragment(OnBoardingOtherDetailsFragment fragment) {
    otherDetailsFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Writes the cached occupation presenter into the given fragment.
   */
  @Override
  public void injectOccupationFragment(OnBoardingOccupationFragment fragment) {
    occupationFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Writes the cached set-user-info presenter into the given fragment. Its first call also creates
   * the storage-upload use cases.
   */
  @Override
  public void injectSetUserInfoV2Fragment(OnBoardingSetUserInfoV2Fragment fragment) {
    setUserInfoV2FragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Collects the module and the application component before construction. Setters can be called
   * in any order and any number of times, and the last value set wins.
   */
  public static final class Builder {
    private OnBoardingV2Module module;

    private ApplicationComponent component;

    private Builder() {}

    /**
     * Checks both inputs before construction, so initialize never reads a null module or component
     * from this builder.
     */
    public OnBoardingV2Component build() {
      // A missing module is not an error: a default OnBoardingV2Module is created and used by
      // every module factory.
      if (module == null) {
        this.module = new OnBoardingV2Module();
      }
      // The application component has no default, because the repositories and executors come only
      // from it, so building without one throws an IllegalStateException naming
      // ApplicationComponent.
      if (component == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOnBoardingV2Component(this);
    }

    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Replaces the default module. A null argument throws a NullPointerException immediately
     * instead of being silently replaced by the default in build.
     */
    public Builder onBoardingV2Module(OnBoardingV2Module onBoardingV2Module) {
      this.module = Preconditions.checkNotNull(onBoardingV2Module);
      return this;
    }

    /**
     * Required before build. A null argument throws a NullPointerException here rather than the
     * IllegalStateException from build.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.component = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
