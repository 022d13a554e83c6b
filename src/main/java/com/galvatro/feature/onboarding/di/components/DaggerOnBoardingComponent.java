/*
 * Assembles the object graph for the onboarding fragments and hands it out through the
 * OnBoardingComponent methods. Builder collects the modules and an ApplicationComponent, and
 * build() fills in default modules before calling the private constructor. The constructor wires
 * every provider once in initialize. Repositories and executors are fetched from
 * ApplicationComponent through delegating factories on every request. Use cases, the two
 * presenters, the activity and the EventBus are wrapped in DoubleCheck, so each is created at most
 * once per component and then shared. Each inject method passes a fragment to a prepared
 * MembersInjector, which fills the fragment's fields from those shared providers.
 */
package com.galvatro.feature.onboarding.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.launchDarkly.LaunchDarklyRepository;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;
import com.galvatro.domain.feature.onboarding.interactor.CreateCustomTopicUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetCustomTopicUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInterestsUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingSuggestedExpertise;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.onboarding.interactor.GetTaxonomyTopicUseCase;
import com.galvatro.domain.feature.onboarding.interactor.OnBoardingPwcRecordsUseCase;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.restapiservice.repository.RestApiServiceRepository;
import com.galvatro.domain.feature.signup.interactor.GetAccessFromJoinUrl;
import com.galvatro.domain.feature.signup.repository.SignUpUserRepository;
import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;
import com.galvatro.domain.feature.uploadImage.repository.FileResourceRepository;
import com.galvatro.domain.feature.user.interactor.GetAccessToken;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.domain.feature.user.interactor.GetUserProfile;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule_ProvideGetFileResourceUseCaseFactory;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule_ProvideUploadImageFileUseCaseFactory;
import com.galvatro.feature.genpactonboarding.view.fragment.GenpactInterestFragment;
import com.galvatro.feature.genpactonboarding.view.fragment.GenpactInterestFragment_MembersInjector;
import com.galvatro.feature.launchDarkly.di.module.LaunchDarklyModule;
import com.galvatro.feature.launchDarkly.di.module.LaunchDarklyModule_ProvideLaunchDarklyUseCaseFactory;
import com.galvatro.feature.nasscomonboarding.view.fragment.NasscomOnBoardingInterestFragment;
import com.galvatro.feature.nasscomonboarding.view.fragment.NasscomOnBoardingInterestFragment_MembersInjector;
import com.galvatro.feature.nasscomonboarding.view.fragment.NasscomOnBoardingNestedInterestFragment;
import com.galvatro.feature.nasscomonboarding.view.fragment.NasscomOnBoardingNestedInterestFragment_MembersInjector;
import com.galvatro.feature.onboarding.di.modules.OnBoardingModule;
import com.galvatro.feature.onboarding.di.modules.OnBoardingModule_ProvideCreateCustomTopicUseCaseFactory;
import com.galvatro.feature.onboarding.di.modules.OnBoardingModule_ProvideGetCustomTopicUseCaseFactory;
import com.galvatro.feature.onboarding.di.modules.OnBoardingModule_ProvideGetOnBoardingInitialDataUseCaseFactory;
import com.galvatro.feature.onboarding.di.modules.OnBoardingModule_ProvideGetOnBoardingInterestsUseCaseFactory;
import com.galvatro.feature.onboarding.di.modules.OnBoardingModule_ProvideGetOnBoardingPwcRecordsUseCaseFactory;
import com.galvatro.feature.onboarding.di.modules.OnBoardingModule_ProvideGetOnBoardingSuggestedExpertiseUseCaseFactory;
import com.galvatro.feature.onboarding.di.modules.OnBoardingModule_ProvideGetSearchTopicsUseCaseFactory;
import com.galvatro.feature.onboarding.di.modules.OnBoardingModule_ProvideGetTaxonomyTopicUseCaseFactory;
import com.galvatro.feature.onboarding.di.modules.OnBoardingModule_ProvideGetUserProfileUseCaseFactory;
import com.galvatro.feature.onboarding.di.modules.OnBoardingModule_ProvideUpdateUserInfoOnBoardingUseCaseFactory;
import com.galvatro.feature.onboarding.presenter.OnBoardingPresenter;
import com.galvatro.feature.onboarding.presenter.OnBoardingPresenter_Factory;
import com.galvatro.feature.onboarding.view.fragment.OnBoardingSkillAssessmentFragment;
import com.galvatro.feature.profile.view.fragment.SkillsMapFragment;
import com.galvatro.feature.profile.view.fragment.SkillsMapFragment_MembersInjector;
import com.galvatro.feature.restapiservice.RestApiServiceModule;
import com.galvatro.feature.restapiservice.RestApiServiceModule_ProvideRestApiServiceRequestUseCaseFactory;
import com.galvatro.feature.session.di.modules.SessionModule;
import com.galvatro.feature.signup.di.modules.SignUpModule;
import com.galvatro.feature.signup.di.modules.SignUpModule_ProvideGetAccessFromJoinUrlUseCaseFactory;
import com.galvatro.feature.signup.di.modules.SignUpModule_ProvideGetOnBoardingInitialDataUseCaseFactory;
import com.galvatro.feature.signup.di.modules.SignUpModule_ProvideLoginToOrganizationUseCaseFactory;
import com.galvatro.feature.signup.presenter.SignUpToOrgPresenter;
import com.galvatro.feature.signup.presenter.SignUpToOrgPresenter_Factory;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetAccessTokenUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetCurrentUserUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideUpdateProfileInfoUseCaseFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Cached bindings live in this instance's fields, so two components built for the same activity
 * yield two separate presenters, use cases and EventBus objects.
 */
public final class DaggerOnBoardingComponent implements OnBoardingComponent {
  /**
   * Wrapped in DoubleCheck, so every getActivity call after the first returns the same object that
   * ActivityModule supplied.
   */
  private Provider<Activity> activity;

  /**
   * Repository and executor providers are plain Factory objects that ask ApplicationComponent
   * again on each get. Whether those objects are shared is therefore decided by
   * ApplicationComponent, not by this class.
   */
  private Provider<OnBoardingRepository> onBoardingRepository;

  private Provider<ThreadExecutor> threadExecutor;

  private Provider<PostExecutionThread> postExecutionThread;

  /**
   * Comes from OnBoardingModule and feeds only OnBoardingPresenter. The field
   * getOnBoardingInitialData below is a second, independently cached instance of the same type,
   * built by SignUpModule.
   */
  private Provider<GetOnBoardingInitialData> getOnBoardingInitialDataUseCase;

  private Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoarding;

  private Provider<FileResourceRepository> fileResourceRepository;

  private Provider<UploadImageFile> uploadImageFile;

  private Provider<GetFileResource> getFileResource;

  private Provider<GetSearchTopics> getSearchTopics;

  private Provider<GetOnBoardingSuggestedExpertise> getOnBoardingSuggestedExpertise;

  private Provider<UserRepository> userRepository;

  private Provider<UpdateProfileInfo> updateProfileInfo;

  private Provider<OnBoardingPwcRecordsUseCase> onBoardingPwcRecordsUseCase;

  private Provider<GetOnBoardingInterestsUseCase> getOnBoardingInterestsUseCase;

  private Provider<GetTaxonomyTopicUseCase> getTaxonomyTopicUseCase;

  private Provider<GetUserProfile> getUserProfile;

  private Provider<GetCustomTopicUseCase> getCustomTopicUseCase;

  private Provider<CreateCustomTopicUseCase> createCustomTopicUseCase;

  /**
   * One presenter per component. The SkillsMap, interest, nested-interest and Genpact fragments
   * injected through the same component all receive this same instance.
   */
  private Provider<OnBoardingPresenter> onBoardingPresenterProvider;

  private MembersInjector<SkillsMapFragment> skillsMapFragmentMembersInjector;

  /**
   * Cached per component and read by only one fragment injector, the one for the first interest
   * fragment.
   */
  private Provider<EventBus> eventBusProvider;

  private MembersInjector<NasscomOnBoardingInterestFragment>
      nasscomOnBoardingInterestFragmentMembersInjector;

  private MembersInjector<NasscomOnBoardingNestedInterestFragment>
      nasscomOnBoardingNestedInterestFragmentMembersInjector;

  private Provider<LoginUserRepository> loginUserRepository;

  private Provider<LoginToOrganization> loginToOrganization;

  private Provider<RestApiServiceRepository> restApiServiceRepository;

  private Provider<RestApiServiceRequest> restApiServiceRequest;

  private Provider<SignUpUserRepository> signUpUserRepository;

  private Provider<GetAccessFromJoinUrl> getAccessFromJoinUrl;

  private Provider<GetAccessToken> getAccessToken;

  private Provider<GetCurrentUser> getCurrentUser;

  private Provider<LaunchDarklyRepository> launchDarklyRepository;

  private Provider<LaunchDarklyUseCase> launchDarklyUseCase;

  /**
   * Separate from getOnBoardingInitialDataUseCase even though both use onBoardingRepository.
   * Because each has its own DoubleCheck, the two presenters never share this use case object.
   */
  private Provider<GetOnBoardingInitialData> getOnBoardingInitialData;

  /**
   * Used only by the Genpact fragment injector, which receives both presenters.
   */
  private Provider<SignUpToOrgPresenter> signUpToOrgPresenterProvider;

  private MembersInjector<GenpactInterestFragment> genpactInterestFragmentMembersInjector;

  /**
   * Only Builder.build reaches this constructor, and it does so after confirming activityModule
   * and applicationComponent and defaulting every other module. That lets initialize read the
   * builder fields without null checks.
   */
  private DaggerOnBoardingComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a fresh, empty Builder on each call, so settings from one build never leak into
   * another.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields are assigned in dependency order. Each create call receives providers that must already
   * be set, so moving an assignment below its first use would pass null into a factory. No domain
   * object is built here; everything is instantiated lazily on the first get.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // On first get, ActivityModule is asked for the activity and the result is stored. Later calls
    // return the stored reference without asking the module again.
    this.activity = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));

    // The anonymous factory copies builder.applicationComponent into a final field when it is
    // created, so it keeps only the parent component and not the builder.
    this.onBoardingRepository =
        new Factory<OnBoardingRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public OnBoardingRepository get() {
            // If the parent returns null, checkNotNull throws a NullPointerException carrying this
            // message at the point of request, not when the component is built.
            return Preconditions.checkNotNull(
                applicationComponent.getOnBoardingRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // This executor and postExecutionThread are passed to every use case below. Whatever threading
    // the parent supplies therefore applies to all of them.
    this.threadExecutor =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ThreadExecutor get() {
            return Preconditions.checkNotNull(
                applicationComponent.getThreadExecutor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.postExecutionThread =
        new Factory<PostExecutionThread>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public PostExecutionThread get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPostExecutionThread(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck makes the module's provide method run at most once per component. The repository
    // and both executors are pulled from their factories at that first call and then held inside
    // the cached use case.
    this.getOnBoardingInitialDataUseCase =
        DoubleCheck.provider(
            OnBoardingModule_ProvideGetOnBoardingInitialDataUseCaseFactory.create(
                builder.onBoardingModule,
                onBoardingRepository,
                threadExecutor,
                postExecutionThread));

    this.updateUserInfoOnBoarding =
        DoubleCheck.provider(
            OnBoardingModule_ProvideUpdateUserInfoOnBoardingUseCaseFactory.create(
                builder.onBoardingModule,
                onBoardingRepository,
                threadExecutor,
                postExecutionThread));

    // Like the other parent-backed factories, this one resolves the repository again on every get.
    // Only the two file use cases built right after it cache what they receive.
    this.fileResourceRepository =
        new Factory<FileResourceRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public FileResourceRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getFileResourceRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Both file use cases read the same fileResourceModule instance and the same shared executors,
    // but each is cached separately.
    this.uploadImageFile =
        DoubleCheck.provider(
            FileResourceModule_ProvideUploadImageFileUseCaseFactory.create(
                builder.fileResourceModule,
                fileResourceRepository,
                threadExecutor,
                postExecutionThread));

    this.getFileResource =
        DoubleCheck.provider(
            FileResourceModule_ProvideGetFileResourceUseCaseFactory.create(
                builder.fileResourceModule,
                fileResourceRepository,
                threadExecutor,
                postExecutionThread));

    this.getSearchTopics =
        DoubleCheck.provider(
            OnBoardingModule_ProvideGetSearchTopicsUseCaseFactory.create(
                builder.onBoardingModule,
                onBoardingRepository,
                threadExecutor,
                postExecutionThread));

    this.getOnBoardingSuggestedExpertise =
        DoubleCheck.provider(
            OnBoardingModule_ProvideGetOnBoardingSuggestedExpertiseUseCaseFactory.create(
                builder.onBoardingModule,
                onBoardingRepository,
                threadExecutor,
                postExecutionThread));

    // Shared by updateProfileInfo, getUserProfile, getAccessToken and getCurrentUser. Because it
    // is an uncached factory, each of those use cases may receive a separately fetched repository,
    // depending on the parent.
    this.userRepository =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Built by UserModule, while the other onboarding use cases come from OnBoardingModule.
    // Replacing userModule in the builder changes this binding.
    this.updateProfileInfo =
        DoubleCheck.provider(
            UserModule_ProvideUpdateProfileInfoUseCaseFactory.create(
                builder.userModule, userRepository, threadExecutor, postExecutionThread));

    this.onBoardingPwcRecordsUseCase =
        DoubleCheck.provider(
            OnBoardingModule_ProvideGetOnBoardingPwcRecordsUseCaseFactory.create(
                builder.onBoardingModule,
                onBoardingRepository,
                threadExecutor,
                postExecutionThread));

    this.getOnBoardingInterestsUseCase =
        DoubleCheck.provider(
            OnBoardingModule_ProvideGetOnBoardingInterestsUseCaseFactory.create(
                builder.onBoardingModule,
                onBoardingRepository,
                threadExecutor,
                postExecutionThread));

    this.getTaxonomyTopicUseCase =
        DoubleCheck.provider(
            OnBoardingModule_ProvideGetTaxonomyTopicUseCaseFactory.create(
                builder.onBoardingModule,
                onBoardingRepository,
                threadExecutor,
                postExecutionThread));

    // Provided by OnBoardingModule, yet it reads userRepository rather than onBoardingRepository.
    this.getUserProfile =
        DoubleCheck.provider(
            OnBoardingModule_ProvideGetUserProfileUseCaseFactory.create(
                builder.onBoardingModule, userRepository, threadExecutor, postExecutionThread));

    this.getCustomTopicUseCase =
        DoubleCheck.provider(
            OnBoardingModule_ProvideGetCustomTopicUseCaseFactory.create(
                builder.onBoardingModule,
                onBoardingRepository,
                threadExecutor,
                postExecutionThread));

    this.createCustomTopicUseCase =
        DoubleCheck.provider(
            OnBoardingModule_ProvideCreateCustomTopicUseCaseFactory.create(
                builder.onBoardingModule,
                onBoardingRepository,
                threadExecutor,
                postExecutionThread));

    // Thirteen use case providers are passed positionally, in the order
    // OnBoardingPresenter_Factory.create declares. Swapping two arguments of the same type would
    // compile but silently miswire the presenter.
    this.onBoardingPresenterProvider =
        DoubleCheck.provider(
            OnBoardingPresenter_Factory.create(
                getOnBoardingInitialDataUseCase,
                updateUserInfoOnBoarding,
                uploadImageFile,
                getFileResource,
                getSearchTopics,
                getOnBoardingSuggestedExpertise,
                updateProfileInfo,
                onBoardingPwcRecordsUseCase,
                getOnBoardingInterestsUseCase,
                getTaxonomyTopicUseCase,
                getUserProfile,
                getCustomTopicUseCase,
                createCustomTopicUseCase));

    // Members injectors hold providers rather than instances, so the presenter is created on the
    // first injection through this component, not here.
    this.skillsMapFragmentMembersInjector =
        SkillsMapFragment_MembersInjector.create(onBoardingPresenterProvider);

    // Cached here so that every EventBus request within one component gets the same object from
    // UserModule.
    this.eventBusProvider = DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));

    // This injector receives the presenter and the EventBus. The nested-interest injector below
    // receives only the presenter.
    this.nasscomOnBoardingInterestFragmentMembersInjector =
        NasscomOnBoardingInterestFragment_MembersInjector.create(
            onBoardingPresenterProvider, eventBusProvider);

    this.nasscomOnBoardingNestedInterestFragmentMembersInjector =
        NasscomOnBoardingNestedInterestFragment_MembersInjector.create(onBoardingPresenterProvider);

    // Everything from here to signUpToOrgPresenterProvider exists to build SignUpToOrgPresenter,
    // and only the Genpact fragment receives that presenter.
    this.loginUserRepository =
        new Factory<LoginUserRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public LoginUserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getLoginUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The login, join-URL and initial-data use cases come from the same signUpModule, so one
    // replacement module affects all three.
    this.loginToOrganization =
        DoubleCheck.provider(
            SignUpModule_ProvideLoginToOrganizationUseCaseFactory.create(
                builder.signUpModule, loginUserRepository, threadExecutor, postExecutionThread));

    this.restApiServiceRepository =
        new Factory<RestApiServiceRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public RestApiServiceRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getRestApiServiceRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Pulls restApiServiceRepository from the parent on first use and shares the common executors.
    this.restApiServiceRequest =
        DoubleCheck.provider(
            RestApiServiceModule_ProvideRestApiServiceRequestUseCaseFactory.create(
                builder.restApiServiceModule,
                restApiServiceRepository,
                threadExecutor,
                postExecutionThread));

    this.signUpUserRepository =
        new Factory<SignUpUserRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public SignUpUserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getSignUpUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getAccessFromJoinUrl =
        DoubleCheck.provider(
            SignUpModule_ProvideGetAccessFromJoinUrlUseCaseFactory.create(
                builder.signUpModule, signUpUserRepository, threadExecutor, postExecutionThread));

    // getAccessToken and getCurrentUser both come from UserModule with userRepository, and each is
    // cached on its own.
    this.getAccessToken =
        DoubleCheck.provider(
            UserModule_ProvideGetAccessTokenUseCaseFactory.create(
                builder.userModule, userRepository, threadExecutor, postExecutionThread));

    this.getCurrentUser =
        DoubleCheck.provider(
            UserModule_ProvideGetCurrentUserUseCaseFactory.create(
                builder.userModule, userRepository, threadExecutor, postExecutionThread));

    this.launchDarklyRepository =
        new Factory<LaunchDarklyRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public LaunchDarklyRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getLaunchDarklyRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The repository is fetched through ApplicationComponent, while the use case is built by the
    // module set with launchDarklyModule, or by its default.
    this.launchDarklyUseCase =
        DoubleCheck.provider(
            LaunchDarklyModule_ProvideLaunchDarklyUseCaseFactory.create(
                builder.launchDarklyModule,
                launchDarklyRepository,
                threadExecutor,
                postExecutionThread));

    // A second initial-data use case, built by SignUpModule rather than OnBoardingModule. It is
    // cached independently of getOnBoardingInitialDataUseCase.
    this.getOnBoardingInitialData =
        DoubleCheck.provider(
            SignUpModule_ProvideGetOnBoardingInitialDataUseCaseFactory.create(
                builder.signUpModule,
                onBoardingRepository,
                threadExecutor,
                postExecutionThread));

    // Seven providers are passed positionally, matching the order
    // SignUpToOrgPresenter_Factory.create declares. Like the onboarding presenter, this one is
    // cached once per component.
    this.signUpToOrgPresenterProvider =
        DoubleCheck.provider(
            SignUpToOrgPresenter_Factory.create(
                loginToOrganization,
                restApiServiceRequest,
                getAccessFromJoinUrl,
                getAccessToken,
                getCurrentUser,
                launchDarklyUseCase,
                getOnBoardingInitialData));

    // This fragment gets the shared onboarding presenter, the same one used by the other
    // fragments, plus the sign-up presenter.
    this.genpactInterestFragmentMembersInjector =
        GenpactInterestFragment_MembersInjector.create(
            onBoardingPresenterProvider, signUpToOrgPresenterProvider);
  }

  @Override
  public void injectGenpactInterestFragment(GenpactInterestFragment genpactInterestFragment) {
    // The first injection here triggers creation of both presenters and their whole use case
    // chains, if no earlier injection has done so.
    genpactInterestFragmentMembersInjector.injectMembers(genpactInterestFragment);
  }

  @Override
  public void injectNasscomOnBoardingNestedInterestFragment(
      NasscomOnBoardingNestedInterestFragment nasscomOnBoardingNestedInterestFragment) {
    // Fills the fragment's injected fields with the shared onboarding presenter only.
    nasscomOnBoardingNestedInterestFragmentMembersInjector.injectMembers(
        nasscomOnBoardingNestedInterestFragment);
  }

  @Override
  public Activity getActivity() {
    // Returns the cached activity. The first call in a component triggers ActivityModule's provide
    // method.
    return this.activity.get();
  }

  @Override
  public void injectOnBoardingSkillAssessmentFragment(
      OnBoardingSkillAssessmentFragment onBoardingSkillAssessmentFragment) {
    // The no-op injector leaves the fragment unchanged, so this call sets none of its fields.
    MembersInjectors.<OnBoardingSkillAssessmentFragment>noOp()
        .injectMembers(onBoardingSkillAssessmentFragment);
  }

  @Override
  public void injectNasscomOnBoardingInterestFragment(
      NasscomOnBoardingInterestFragment nasscomOnBoardingInterestFragment) {
    // Injects the shared presenter and the component's cached EventBus.
    nasscomOnBoardingInterestFragmentMembersInjector.injectMembers(
        nasscomOnBoardingInterestFragment);
  }

  @Override
  public void injectSkillsMapFragment(SkillsMapFragment skillsMapFragment) {
    // Gives this fragment the same presenter instance that the interest fragments of this
    // component receive.
    skillsMapFragmentMembersInjector.injectMembers(skillsMapFragment);
  }

  /**
   * Holds module and parent references until build. The built component keeps using these module
   * instances, so building twice from one builder shares modules but not cached objects.
   */
  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private ActivityModule activityModule;

    private OnBoardingModule onBoardingModule;

    private UserModule userModule;

    private FileResourceModule fileResourceModule;

    private SignUpModule signUpModule;

    private RestApiServiceModule restApiServiceModule;

    private LaunchDarklyModule launchDarklyModule;

    /**
     * Private, so callers must obtain a builder through DaggerOnBoardingComponent.builder().
     */
    private Builder() {}

    /** @deprecated This module is declared, but an instance is not used in the component. This method is a no-op. */
    @Deprecated
    public Builder channelModule(ChannelModule channelModule) {
      // A null argument still throws, but a non-null module is discarded and affects nothing.
      Preconditions.checkNotNull(channelModule);
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Null is rejected immediately with a NullPointerException. Calling a setter twice keeps
      // only the last module.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder onBoardingModule(OnBoardingModule onBoardingModule) {
      this.onBoardingModule = Preconditions.checkNotNull(onBoardingModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder fileResourceModule(FileResourceModule fileResourceModule) {
      this.fileResourceModule = Preconditions.checkNotNull(fileResourceModule);
      return this;
    }

    public Builder signUpModule(SignUpModule signUpModule) {
      this.signUpModule = Preconditions.checkNotNull(signUpModule);
      return this;
    }

    public Builder restApiServiceModule(RestApiServiceModule restApiServiceModule) {
      this.restApiServiceModule = Preconditions.checkNotNull(restApiServiceModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. This method is a no-op. */
    @Deprecated
    public Builder sessionModule(SessionModule sessionModule) {
      // Like channelModule, this only checks for null and drops the argument.
      Preconditions.checkNotNull(sessionModule);
      return this;
    }

    public Builder launchDarklyModule(LaunchDarklyModule launchDarklyModule) {
      this.launchDarklyModule = Preconditions.checkNotNull(launchDarklyModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Required. Without it, build throws, because every repository and executor is drawn from
      // this component.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * activityModule and applicationComponent must be set, or an IllegalStateException naming the
     * missing type is thrown. The other six modules fall back to no-argument instances. For
     * example, builder().activityModule(a).applicationComponent(c).build() gets fresh
     * OnBoardingModule, UserModule, FileResourceModule, SignUpModule, RestApiServiceModule and
     * LaunchDarklyModule objects.
     */
    public OnBoardingComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(
            ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (onBoardingModule == null) {
        this.onBoardingModule = new OnBoardingModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (fileResourceModule == null) {
        this.fileResourceModule = new FileResourceModule();
      }
      if (signUpModule == null) {
        this.signUpModule = new SignUpModule();
      }
      if (restApiServiceModule == null) {
        this.restApiServiceModule = new RestApiServiceModule();
      }
      if (launchDarklyModule == null) {
        this.launchDarklyModule = new LaunchDarklyModule();
      }
      // Checked after the defaults are assigned, so a builder that fails here has already stored
      // default modules in its fields. Setting applicationComponent and calling build again reuses
      // those defaults.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // The builder is passed whole; initialize reads its fields once and stores module references
      // inside the provider factories.
      return new DaggerOnBoardingComponent(this);
    }
  }
}
