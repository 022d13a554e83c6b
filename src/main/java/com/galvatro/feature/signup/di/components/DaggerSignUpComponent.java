/*
 * Builds the sign-up object graph. The Builder collects modules and the parent
 * ApplicationComponent, initialize wires providers from them, and each inject method fills the
 * fields of one sign-up fragment. Repositories, the thread executor and the post-execution thread
 * are fetched from the parent component on every get. Most use cases and presenters are wrapped in
 * DoubleCheck, so each is created once per component and then reused. Use cases are built from a
 * repository and the two threading providers, presenters combine use cases, and members injectors
 * hand presenters to fragments.
 */
package com.galvatro.feature.signup.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.launchDarkly.LaunchDarklyRepository;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase_Factory;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.login.interactor.SendMagicLinkToLogin;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.restapiservice.repository.RestApiServiceRepository;
import com.galvatro.domain.feature.signup.interactor.GetAccessFromJoinUrl;
import com.galvatro.domain.feature.signup.interactor.SignUpEmailAuthenticateToken;
import com.galvatro.domain.feature.signup.interactor.SignUpUser;
import com.galvatro.domain.feature.signup.interactor.SignUpUserConfirmationEmail;
import com.galvatro.domain.feature.signup.interactor.UserSignupViaEmailUseCase;
import com.galvatro.domain.feature.signup.repository.SignUpUserRepository;
import com.galvatro.domain.feature.user.interactor.GetAccessToken;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.launchDarkly.di.module.LaunchDarklyModule;
import com.galvatro.feature.launchDarkly.di.module.LaunchDarklyModule_ProvideLaunchDarklyUseCaseFactory;
import com.galvatro.feature.restapiservice.RestApiServiceModule;
import com.galvatro.feature.restapiservice.RestApiServiceModule_ProvideRestApiServiceRequestUseCaseFactory;
import com.galvatro.feature.session.di.modules.SessionModule;
import com.galvatro.feature.signUpViaUserInfo.view.fragment.SignUpViaUserInfoFragment;
import com.galvatro.feature.signUpViaUserInfo.view.fragment.SignUpViaUserInfoFragment_MembersInjector;
import com.galvatro.feature.signup.di.modules.SignUpModule;
import com.galvatro.feature.signup.di.modules.SignUpModule_ProvideGetAccessFromJoinUrlUseCaseFactory;
import com.galvatro.feature.signup.di.modules.SignUpModule_ProvideGetOnBoardingInitialDataUseCaseFactory;
import com.galvatro.feature.signup.di.modules.SignUpModule_ProvideLoginToOrganizationUseCaseFactory;
import com.galvatro.feature.signup.di.modules.SignUpModule_ProvideSendMagicLinkToLoginUseCaseFactory;
import com.galvatro.feature.signup.di.modules.SignUpModule_ProvideSignUpEmailAuthenticateTokenUseCaseFactory;
import com.galvatro.feature.signup.di.modules.SignUpModule_ProvideSignUpUserConfirmationEmailUseCaseFactory;
import com.galvatro.feature.signup.di.modules.SignUpModule_ProvideSignUpUserRequestUseCaseFactory;
import com.galvatro.feature.signup.di.modules.SignUpModule_ProvideUserSignupViaEmailUseCaseFactory;
import com.galvatro.feature.signup.presenter.SignUpConfirmAuthenticationTokenPresenter;
import com.galvatro.feature.signup.presenter.SignUpConfirmAuthenticationTokenPresenter_Factory;
import com.galvatro.feature.signup.presenter.SignUpPresenter;
import com.galvatro.feature.signup.presenter.SignUpPresenter_Factory;
import com.galvatro.feature.signup.presenter.SignUpToOrgPresenter;
import com.galvatro.feature.signup.presenter.SignUpToOrgPresenter_Factory;
import com.galvatro.feature.signup.presenter.SignUpWithEmailPresenter;
import com.galvatro.feature.signup.presenter.SignUpWithEmailPresenter_Factory;
import com.galvatro.feature.signup.view.fragment.SignUpConfirmAuthTokenFragment;
import com.galvatro.feature.signup.view.fragment.SignUpConfirmAuthTokenFragment_MembersInjector;
import com.galvatro.feature.signup.view.fragment.SignUpFragment;
import com.galvatro.feature.signup.view.fragment.SignUpFragment_MembersInjector;
import com.galvatro.feature.signup.view.fragment.SignUpViaDeepLinkLandingFragment;
import com.galvatro.feature.signup.view.fragment.SignUpViaDeepLinkLandingFragment_MembersInjector;
import com.galvatro.feature.signup.view.fragment.SignUpViaDeeplinkFragment;
import com.galvatro.feature.signup.view.fragment.SignUpViaDeeplinkFragment_MembersInjector;
import com.galvatro.feature.signup.view.fragment.SignUpWithEmailFragment;
import com.galvatro.feature.signup.view.fragment.SignUpWithEmailFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetAccessTokenUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetCurrentUserUseCaseFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSignUpComponent implements SignUpComponent {
  /**
   * Wrapped in DoubleCheck, so getActivity returns the same Activity for the life of this
   * component.
   */
  private Provider<Activity> activityProvider;

  /**
   * Repository providers do not cache; each get asks the parent component again, and the parent
   * decides whether the instance is shared.
   */
  private Provider<SignUpUserRepository> signUpUserRepositoryProvider;

  /**
   * The two threading providers are passed into every use-case factory below.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Cached use case built by SignUpModule from the sign-up repository and the two threading
   * providers.
   */
  private Provider<SignUpUser> signUpUserProvider;

  private Provider<RestApiServiceRepository> restApiServiceRepositoryProvider;

  private Provider<RestApiServiceRequest> restApiServiceRequestProvider;

  private Provider<SignUpPresenter> signUpPresenterProvider;

  /**
   * Injector fields hold providers, not values; a presenter is pulled from its provider only when
   * a fragment is injected.
   */
  private MembersInjector<SignUpFragment> signUpFragmentMembersInjector;

  private Provider<SignUpUserConfirmationEmail> signUpUserConfirmationEmailProvider;

  private Provider<UserSignupViaEmailUseCase> userSignupViaEmailUseCaseProvider;

  private Provider<LoginUserRepository> loginUserRepositoryProvider;

  private Provider<SendMagicLinkToLogin> sendMagicLinkToLoginProvider;

  private Provider<SignUpWithEmailPresenter> signUpWithEmailPresenterProvider;

  private MembersInjector<SignUpWithEmailFragment> signUpWithEmailFragmentMembersInjector;

  private Provider<SignUpEmailAuthenticateToken> signUpEmailAuthenticateTokenProvider;

  private Provider<LoginToOrganization> loginToOrganizationProvider;

  private Provider<SignUpConfirmAuthenticationTokenPresenter> signUpConfirmAuthenticationTokenPresenterProvider;

  private Provider<LaunchDarklyRepository> launchDarklyRepositoryProvider;

  /**
   * Not wrapped in DoubleCheck, so this component does not cache what it returns. It is passed to
   * the confirm-token and deeplink fragment injectors.
   */
  private Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider;

  private MembersInjector<SignUpConfirmAuthTokenFragment> signUpConfirmAuthTokenFragmentMembersInjector;

  private Provider<GetAccessFromJoinUrl> getAccessFromJoinUrlProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<GetAccessToken> getAccessTokenProvider;

  private Provider<GetCurrentUser> getCurrentUserProvider;

  /**
   * A second provider of the same type, built through LaunchDarklyModule and cached. It feeds
   * SignUpToOrgPresenter, while the uncached one above feeds fragment injectors.
   */
  private Provider<LaunchDarklyUseCase> launchDarklyUseCaseModuleProvider;

  private Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider;

  private Provider<SignUpToOrgPresenter> signUpToOrgPresenterProvider;

  private MembersInjector<SignUpViaDeeplinkFragment> signUpViaDeeplinkFragmentMembersInjector;

  private MembersInjector<SignUpViaUserInfoFragment> signUpViaUserInfoFragmentMembersInjector;

  private MembersInjector<SignUpViaDeepLinkLandingFragment> signUpViaDeepLinkLandingFragmentMembersInjector;

  /**
   * Private, so only Builder.build creates a component, and only after its required parts are
   * checked.
   */
  private DaggerSignUpComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each provider is assigned before any provider that takes it as an
   * argument, because the create calls read the field values at this moment. Moving a line above
   * its dependency would pass null into the factory.
   */
  private void initialize(final Builder builder) {
    // activityModule is non-null here because build rejects a missing one.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Each anonymous factory copies builder.applicationComponent into its own field, so it keeps
    // the parent component and not the builder.
    this.signUpUserRepositoryProvider = new Factory<SignUpUserRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public SignUpUserRepository get() {
        // A null from the parent becomes an exception with this message instead of reaching the
        // use case as a null dependency.
        return Preconditions.checkNotNull(applicationComponent.getSignUpUserRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.threadExecutorProvider = new Factory<ThreadExecutor>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ThreadExecutor get() {
        return Preconditions.checkNotNull(applicationComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.postExecutionThreadProvider = new Factory<PostExecutionThread>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public PostExecutionThread get() {
        return Preconditions.checkNotNull(applicationComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // DoubleCheck runs the module method at most once; later calls to get return that first
    // result, including from other threads.
    this.signUpUserProvider = DoubleCheck.provider(SignUpModule_ProvideSignUpUserRequestUseCaseFactory.create(builder.signUpModule, signUpUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.restApiServiceRepositoryProvider = new Factory<RestApiServiceRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public RestApiServiceRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getRestApiServiceRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // This one cached RestApiServiceRequest is shared by four presenters: SignUpPresenter,
    // SignUpWithEmailPresenter, SignUpConfirmAuthenticationTokenPresenter and
    // SignUpToOrgPresenter.
    this.restApiServiceRequestProvider = DoubleCheck.provider(RestApiServiceModule_ProvideRestApiServiceRequestUseCaseFactory.create(builder.restApiServiceModule, restApiServiceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Cached presenter, so every SignUpFragment injected by this component receives the same
    // instance.
    this.signUpPresenterProvider = DoubleCheck.provider(SignUpPresenter_Factory.create(signUpUserProvider, restApiServiceRequestProvider));
    this.signUpFragmentMembersInjector = SignUpFragment_MembersInjector.create(signUpPresenterProvider);
    // Sign-up use cases share one signUpUserRepositoryProvider, but each gets its own cached
    // wrapper.
    this.signUpUserConfirmationEmailProvider = DoubleCheck.provider(SignUpModule_ProvideSignUpUserConfirmationEmailUseCaseFactory.create(builder.signUpModule, signUpUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.userSignupViaEmailUseCaseProvider = DoubleCheck.provider(SignUpModule_ProvideUserSignupViaEmailUseCaseFactory.create(builder.signUpModule, signUpUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.loginUserRepositoryProvider = new Factory<LoginUserRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public LoginUserRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getLoginUserRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The magic-link use case is built on the login repository, not the sign-up one.
    this.sendMagicLinkToLoginProvider = DoubleCheck.provider(SignUpModule_ProvideSendMagicLinkToLoginUseCaseFactory.create(builder.signUpModule, loginUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Combines four use cases. Because it is cached, every fragment that receives it from this
    // component gets the same presenter.
    this.signUpWithEmailPresenterProvider = DoubleCheck.provider(SignUpWithEmailPresenter_Factory.create(signUpUserConfirmationEmailProvider, restApiServiceRequestProvider, userSignupViaEmailUseCaseProvider, sendMagicLinkToLoginProvider));
    this.signUpWithEmailFragmentMembersInjector = SignUpWithEmailFragment_MembersInjector.create(signUpWithEmailPresenterProvider);
    this.signUpEmailAuthenticateTokenProvider = DoubleCheck.provider(SignUpModule_ProvideSignUpEmailAuthenticateTokenUseCaseFactory.create(builder.signUpModule, signUpUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Also built on the login repository; the confirm-token presenter and SignUpToOrgPresenter
    // share this one cached instance.
    this.loginToOrganizationProvider = DoubleCheck.provider(SignUpModule_ProvideLoginToOrganizationUseCaseFactory.create(builder.signUpModule, loginUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.signUpConfirmAuthenticationTokenPresenterProvider = DoubleCheck.provider(SignUpConfirmAuthenticationTokenPresenter_Factory.create(signUpEmailAuthenticateTokenProvider, restApiServiceRequestProvider, loginToOrganizationProvider));
    this.launchDarklyRepositoryProvider = new Factory<LaunchDarklyRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public LaunchDarklyRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getLaunchDarklyRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // MembersInjectors.noOp injects no fields after construction, so the use case gets everything
    // it needs through these three providers.
    this.launchDarklyUseCaseProvider = LaunchDarklyUseCase_Factory.create(MembersInjectors.<LaunchDarklyUseCase>noOp(), launchDarklyRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The confirm-token fragment receives two values: its presenter and the uncached LaunchDarkly
    // use case.
    this.signUpConfirmAuthTokenFragmentMembersInjector = SignUpConfirmAuthTokenFragment_MembersInjector.create(signUpConfirmAuthenticationTokenPresenterProvider, launchDarklyUseCaseProvider);
    // Join-URL access is resolved through the sign-up repository.
    this.getAccessFromJoinUrlProvider = DoubleCheck.provider(SignUpModule_ProvideGetAccessFromJoinUrlUseCaseFactory.create(builder.signUpModule, signUpUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.userRepositoryProvider = new Factory<UserRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public UserRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Access token and current user come from UserModule over the user repository; both feed only
    // SignUpToOrgPresenter.
    this.getAccessTokenProvider = DoubleCheck.provider(UserModule_ProvideGetAccessTokenUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getCurrentUserProvider = DoubleCheck.provider(UserModule_ProvideGetCurrentUserUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.launchDarklyUseCaseModuleProvider = DoubleCheck.provider(LaunchDarklyModule_ProvideLaunchDarklyUseCaseFactory.create(builder.launchDarklyModule, launchDarklyRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.onBoardingRepositoryProvider = new Factory<OnBoardingRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public OnBoardingRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getOnBoardingRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Onboarding data uses its own repository from the parent, fetched through
    // onBoardingRepositoryProvider.
    this.getOnBoardingInitialDataProvider = DoubleCheck.provider(SignUpModule_ProvideGetOnBoardingInitialDataUseCaseFactory.create(builder.signUpModule, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // SignUpToOrgPresenter draws on seven providers. Because it is cached, the deeplink fragment
    // and the landing fragment share one presenter.
    this.signUpToOrgPresenterProvider = DoubleCheck.provider(SignUpToOrgPresenter_Factory.create(loginToOrganizationProvider, restApiServiceRequestProvider, getAccessFromJoinUrlProvider, getAccessTokenProvider, getCurrentUserProvider, launchDarklyUseCaseModuleProvider, getOnBoardingInitialDataProvider));
    this.signUpViaDeeplinkFragmentMembersInjector = SignUpViaDeeplinkFragment_MembersInjector.create(signUpToOrgPresenterProvider, launchDarklyUseCaseProvider);
    // Reuses signUpWithEmailPresenterProvider, so this fragment and SignUpWithEmailFragment, when
    // injected from the same component, hold the same presenter.
    this.signUpViaUserInfoFragmentMembersInjector = SignUpViaUserInfoFragment_MembersInjector.create(signUpWithEmailPresenterProvider);
    // The landing fragment receives only the presenter; unlike the deeplink fragment, it gets no
    // LaunchDarkly use case.
    this.signUpViaDeepLinkLandingFragmentMembersInjector = SignUpViaDeepLinkLandingFragment_MembersInjector.create(signUpToOrgPresenterProvider);
  }

  @Override
  public void injectSignUpFragment(SignUpFragment signUpFragment) {
    signUpFragmentMembersInjector.injectMembers(signUpFragment);
  }

  @Override
  public void injectSignUpViaDeepLinkLandingFragment(SignUpViaDeepLinkLandingFragment signUpViaDeepLinkLandingFragment) {
    signUpViaDeepLinkLandingFragmentMembersInjector.injectMembers(signUpViaDeepLinkLandingFragment);
  }

  @Override
  public void injectSignUpViaUserInfoFragment(SignUpViaUserInfoFragment signUpViaUserInfoFragment) {
    signUpViaUserInfoFragmentMembersInjector.injectMembers(signUpViaUserInfoFragment);
  }

  @Override
  public Activity getActivity() {
    // Returns the cached activity from the ActivityModule.
    return activityProvider.get();
  }

  @Override
  public void injectSignUpWithEmailFragment(SignUpWithEmailFragment signUpWithEmailFragment) {
    signUpWithEmailFragmentMembersInjector.injectMembers(signUpWithEmailFragment);
  }

  @Override
  public void injectSignUpViaDeeplinkFragment(SignUpViaDeeplinkFragment signUpViaDeeplinkFragment) {
    signUpViaDeeplinkFragmentMembersInjector.injectMembers(signUpViaDeeplinkFragment);
  }

  @Override
  public void injectSignUpConfirmAuthTokenFragment(
      SignUpConfirmAuthTokenFragment signUpConfirmAuthTokenFragment) {
    signUpConfirmAuthTokenFragmentMembersInjector.injectMembers(signUpConfirmAuthTokenFragment);
  }

  /**
   * Setters reject null at once through Preconditions.checkNotNull and return the builder for
   * chaining. Missing optional modules are filled in by build.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private SignUpModule signUpModule;

    private RestApiServiceModule restApiServiceModule;

    private UserModule userModule;

    private LaunchDarklyModule launchDarklyModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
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

    /**
     * Only checks that the module is non-null; it is neither stored nor used, so it adds nothing
     * to the graph.
     */
    @Deprecated
    public Builder sessionModule(SessionModule sessionModule) {
      Preconditions.checkNotNull(sessionModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder launchDarklyModule(LaunchDarklyModule launchDarklyModule) {
      this.launchDarklyModule = Preconditions.checkNotNull(launchDarklyModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Two parts are required, activityModule and applicationComponent, and each missing one throws
     * IllegalStateException. The other four modules get default instances. For example,
     * builder().activityModule(m).applicationComponent(c).build() succeeds with a new
     * SignUpModule, RestApiServiceModule, UserModule and LaunchDarklyModule, while leaving out c
     * fails with the ApplicationComponent "must be set" message.
     */
    public SignUpComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (signUpModule == null) {
        this.signUpModule = new SignUpModule();
      }
      if (restApiServiceModule == null) {
        this.restApiServiceModule = new RestApiServiceModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (launchDarklyModule == null) {
        this.launchDarklyModule = new LaunchDarklyModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // The constructor runs initialize against this builder, so the whole graph is wired before
      // the component is returned.
      return new DaggerSignUpComponent(this);
    }
  }
}
