/*
 * Implements LoginComponent by building a graph of providers once, in initialize, from a Builder
 * that carries an ApplicationComponent plus seven modules. Repositories and executors come from
 * the ApplicationComponent through small adapters that ask it again on every request. Use cases
 * and presenters built from them are wrapped in DoubleCheck, so each is created once per component
 * and then reused. Fragment injectors are assembled from those providers, and each inject method
 * just hands the fragment to its injector. Callers get an instance only through builder(), must
 * set ActivityModule and ApplicationComponent, and must call build() before injecting anything.
 */
package com.galvatro.feature.login.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.RemoveAllCache;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.launchDarkly.LaunchDarklyRepository;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase_Factory;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.login.interactor.LoginUser;
import com.galvatro.domain.feature.login.interactor.LoginUserWithPassword;
import com.galvatro.domain.feature.login.interactor.SendMagicLinkToLogin;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.restapiservice.repository.RestApiServiceRepository;
import com.galvatro.domain.feature.user.interactor.GetAccessToken;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideRemoveAllCacheUseCaseFactory;
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule;
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule_ProvideDownloadManagerServiceImplFactory;
import com.galvatro.feature.launchDarkly.di.module.LaunchDarklyModule;
import com.galvatro.feature.launchDarkly.di.module.LaunchDarklyModule_ProvideLaunchDarklyUseCaseFactory;
import com.galvatro.feature.login.di.modules.LoginModule;
import com.galvatro.feature.login.di.modules.LoginModule_ProvideLoginToOrganizationUseCaseFactory;
import com.galvatro.feature.login.di.modules.LoginModule_ProvideLoginUserRequestUseCaseFactory;
import com.galvatro.feature.login.di.modules.LoginModule_ProvideLoginUserWithPasswordUseCaseFactory;
import com.galvatro.feature.login.di.modules.LoginModule_ProvideSendMagicLinkToLoginUseCaseFactory;
import com.galvatro.feature.login.presenter.LoginToOrgPresenter;
import com.galvatro.feature.login.presenter.LoginToOrgPresenter_Factory;
import com.galvatro.feature.login.presenter.LoginUserPresenter;
import com.galvatro.feature.login.presenter.LoginUserPresenter_Factory;
import com.galvatro.feature.login.presenter.SingleSignOnPresenter;
import com.galvatro.feature.login.presenter.SingleSignOnPresenter_Factory;
import com.galvatro.feature.login.view.fragment.LoginFragment;
import com.galvatro.feature.login.view.fragment.LoginFragment_MembersInjector;
import com.galvatro.feature.login.view.fragment.LoginToOrgFragment;
import com.galvatro.feature.login.view.fragment.LoginToOrgFragment_MembersInjector;
import com.galvatro.feature.login.view.fragment.LoginViaEnterpriseSSOFragment;
import com.galvatro.feature.login.view.fragment.LoginWithEmailFragment;
import com.galvatro.feature.login.view.fragment.LoginWithEmailFragment_MembersInjector;
import com.galvatro.feature.login.view.fragment.LoginWithMagicLinkFragment;
import com.galvatro.feature.login.view.fragment.LoginWithMagicLinkFragment_MembersInjector;
import com.galvatro.feature.login.view.fragment.LoginWithPasswordFragment;
import com.galvatro.feature.login.view.fragment.LoginWithPasswordFragment_MembersInjector;
import com.galvatro.feature.login.view.fragment.SingleSignOnLauncherFragment;
import com.galvatro.feature.login.view.fragment.SingleSignOnLauncherFragment_MembersInjector;
import com.galvatro.feature.newLogin.view.fragment.NewLoginFragment;
import com.galvatro.feature.newLogin.view.fragment.NewLoginFragment_MembersInjector;
import com.galvatro.feature.restapiservice.RestApiServiceModule;
import com.galvatro.feature.restapiservice.RestApiServiceModule_ProvideRestApiServiceRequestUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetAccessTokenUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetCurrentUserUseCaseFactory;
import com.galvatro.service.DownloadManagerService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoginComponent implements LoginComponent {
    /**
     * Every injector and provider field below is assigned exactly once, in initialize, and never
     * reassigned, so after construction the component only reads them.
     */
    private MembersInjector<LoginWithPasswordFragment> loginWithPasswordFragmentMembersInjector;

    /**
     * Memoized and used only by the LoginToOrgFragment injector, so within this component no other
     * fragment causes a DownloadManagerService to be built.
     */
    private Provider<DownloadManagerService> provideDownloadManagerServiceImplProvider;

    /**
     * Unlike provideLaunchDarklyUseCaseProvider, this is not wrapped in DoubleCheck and is built
     * by the use case's own factory rather than LaunchDarklyModule, so each get() creates a new
     * LaunchDarklyUseCase; only the SingleSignOnLauncherFragment injector uses it.
     */
    private Provider<LaunchDarklyUseCase> launchDarklyUseCaseWithNoOpMembersInjectorProvider;

    /**
     * This provider is not memoized here, and neither are the other ApplicationComponent-backed
     * ones (thread executor, post-execution thread, REST service, channel, user and LaunchDarkly
     * repositories). Each get() asks the ApplicationComponent again, so whether instances are
     * shared depends on how that component provides them.
     */
    private Provider<LoginUserRepository> loginUserRepositoryProvider;

    private Provider<ThreadExecutor> threadExecutorProvider;

    private Provider<PostExecutionThread> postExecutionThreadProvider;

    private Provider<LoginUser> provideLoginUserRequestUseCaseProvider;

    private Provider<LoginUserWithPassword> provideLoginUserWithPasswordUseCaseProvider;

    /**
     * One memoized presenter shared by five fragment injectors (LoginFragment, LoginWithEmail,
     * LoginWithPassword, NewLogin, LoginWithMagicLink), so every one of those fragments injected
     * by the same component instance receives the same LoginUserPresenter.
     */
    private Provider<LoginUserPresenter> loginUserPresenterProvider;

    private Provider<RestApiServiceRepository> restApiServiceRepositoryProvider;

    private Provider<RestApiServiceRequest> provideRestApiServiceRequestUseCaseProvider;

    private Provider<ChannelRepository> channelRepositoryProvider;

    private Provider<RemoveAllCache> provideRemoveAllCacheUseCaseProvider;

    private Provider<LoginToOrgPresenter> loginToOrgPresenterProvider;

    private Provider<LoginToOrganization> provideLoginToOrganizationUseCaseProvider;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<GetCurrentUser> provideGetCurrentUserUseCaseProvider;

    private Provider<GetAccessToken> provideGetAccessTokenUseCaseProvider;

    private Provider<SingleSignOnPresenter> singleSignOnPresenterProvider;

    private Provider<LaunchDarklyRepository> launchDarklyRepositoryProvider;

    private Provider<LaunchDarklyUseCase> provideLaunchDarklyUseCaseProvider;

    private Provider<SendMagicLinkToLogin> provideSendMagicLinkToLoginUseCaseProvider;

    /**
     * Memoized, so getActivity returns the same Activity on every call for the life of this
     * component.
     */
    private Provider<Activity> activityProvider;

    private MembersInjector<LoginToOrgFragment> loginToOrgFragmentMembersInjector;

    private MembersInjector<LoginFragment> loginFragmentMembersInjector;

    private MembersInjector<SingleSignOnLauncherFragment>
            singleSignOnLauncherFragmentMembersInjector;

    private MembersInjector<NewLoginFragment> newLoginFragmentMembersInjector;

    private MembersInjector<LoginWithMagicLinkFragment> loginWithMagicLinkFragmentMembersInjector;

    private MembersInjector<LoginWithEmailFragment> loginWithEmailFragmentMembersInjector;

    /**
     * Private so that instances come only from Builder.build, which has already checked and
     * defaulted every module that initialize reads.
     */
    private DaggerLoginComponent(Builder builder) {

        initialize(builder);
    }

    /**
     * Returns a Builder with every field null; build decides which of them may stay unset.
     */
    public static Builder builder() {

        return new Builder();
    }

    /**
     * Order matters here: each factory call reads provider fields as they stand at that moment, so
     * a field must be assigned before any later call that uses it, or that call receives null. For
     * example, loginUserPresenterProvider is assigned inside the LoginFragment injector call and
     * then reused by four later injectors; moving any of those four above it would hand them null.
     */
    private void initialize(final Builder builder) {

        // ActivityModule_ActivityFactory reads builder.activityModule, which build has already
        // ensured is non-null.
        this.activityProvider =
                DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
        // Adapter: copies the ApplicationComponent into its own field when it is constructed, and
        // on each get() returns the repository from it. A null result raises NullPointerException
        // with the given message instead of flowing into a use case.
        this.loginUserRepositoryProvider =
                new Factory<LoginUserRepository>() {
                    private final ApplicationComponent applicationComponent;

                    {
                        this.applicationComponent = builder.applicationComponent;
                    }

                    @Override
                    public LoginUserRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getLoginUserRepository(),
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
        // Each use case here gets the same three inputs: a repository provider plus the shared
        // thread executor and post-execution thread providers. DoubleCheck builds the use case on
        // the first get() and returns that same instance afterwards.
        this.provideLoginUserRequestUseCaseProvider =
                DoubleCheck.provider(
                        LoginModule_ProvideLoginUserRequestUseCaseFactory.create(
                                builder.loginModule,
                                loginUserRepositoryProvider,
                                threadExecutorProvider,
                                postExecutionThreadProvider));
        this.provideLoginUserWithPasswordUseCaseProvider =
                DoubleCheck.provider(
                        LoginModule_ProvideLoginUserWithPasswordUseCaseFactory.create(
                                builder.loginModule,
                                loginUserRepositoryProvider,
                                threadExecutorProvider,
                                postExecutionThreadProvider));
        this.restApiServiceRepositoryProvider =
                new Factory<RestApiServiceRepository>() {
                    private final ApplicationComponent applicationComponent;

                    {
                        this.applicationComponent = builder.applicationComponent;
                    }

                    @Override
                    public RestApiServiceRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getRestApiServiceRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Shared by all three presenters (LoginUser, LoginToOrg and SingleSignOn), so they all use
        // one RestApiServiceRequest instance per component.
        this.provideRestApiServiceRequestUseCaseProvider =
                DoubleCheck.provider(
                        RestApiServiceModule_ProvideRestApiServiceRequestUseCaseFactory.create(
                                builder.restApiServiceModule,
                                restApiServiceRepositoryProvider,
                                threadExecutorProvider,
                                postExecutionThreadProvider));
        this.provideSendMagicLinkToLoginUseCaseProvider =
                DoubleCheck.provider(
                        LoginModule_ProvideSendMagicLinkToLoginUseCaseFactory.create(
                                builder.loginModule,
                                loginUserRepositoryProvider,
                                threadExecutorProvider,
                                postExecutionThreadProvider));
        this.launchDarklyRepositoryProvider =
                new Factory<LaunchDarklyRepository>() {
                    private final ApplicationComponent applicationComponent;

                    {
                        this.applicationComponent = builder.applicationComponent;
                    }

                    @Override
                    public LaunchDarklyRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getLaunchDarklyRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Memoized LaunchDarkly use case from LaunchDarklyModule, shared by LoginUserPresenter and
        // LoginToOrgPresenter; the single sign-on launcher fragment gets the separate unscoped one
        // instead.
        this.provideLaunchDarklyUseCaseProvider =
                DoubleCheck.provider(
                        LaunchDarklyModule_ProvideLaunchDarklyUseCaseFactory.create(
                                builder.launchDarklyModule,
                                launchDarklyRepositoryProvider,
                                threadExecutorProvider,
                                postExecutionThreadProvider));
        // Assigns loginUserPresenterProvider as a side effect of the argument expression, so all
        // five use case providers it needs must already be set above. The first get() builds
        // LoginUserPresenter; if LoginFragment is injected first and LoginWithEmailFragment
        // second, both receive that same object.
        this.loginFragmentMembersInjector =
                LoginFragment_MembersInjector.create(
                        loginUserPresenterProvider =
                                DoubleCheck.provider(
                                        LoginUserPresenter_Factory.create(
                                                provideLoginUserRequestUseCaseProvider,
                                                provideLoginUserWithPasswordUseCaseProvider,
                                                provideRestApiServiceRequestUseCaseProvider,
                                                provideSendMagicLinkToLoginUseCaseProvider,
                                                provideLaunchDarklyUseCaseProvider)));
        this.loginWithEmailFragmentMembersInjector =
                LoginWithEmailFragment_MembersInjector.create(loginUserPresenterProvider);
        // Depends only on DetailedCourseModule, so it needs nothing from the ApplicationComponent
        // adapters.
        this.provideDownloadManagerServiceImplProvider =
                DoubleCheck.provider(
                        DetailedCourseModule_ProvideDownloadManagerServiceImplFactory.create(
                                builder.detailedCourseModule));
        // Shared by LoginToOrgPresenter and SingleSignOnPresenter, so both see one
        // LoginToOrganization instance.
        this.provideLoginToOrganizationUseCaseProvider =
                DoubleCheck.provider(
                        LoginModule_ProvideLoginToOrganizationUseCaseFactory.create(
                                builder.loginModule,
                                loginUserRepositoryProvider,
                                threadExecutorProvider,
                                postExecutionThreadProvider));
        this.channelRepositoryProvider =
                new Factory<ChannelRepository>() {
                    private final ApplicationComponent applicationComponent;

                    {
                        this.applicationComponent = builder.applicationComponent;
                    }

                    @Override
                    public ChannelRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getChannelRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.provideRemoveAllCacheUseCaseProvider =
                DoubleCheck.provider(
                        ChannelModule_ProvideRemoveAllCacheUseCaseFactory.create(
                                builder.channelModule,
                                channelRepositoryProvider,
                                threadExecutorProvider,
                                postExecutionThreadProvider));
        // Needs the login-to-organization, REST, remove-all-cache and memoized LaunchDarkly use
        // case providers, all of which are assigned above this point.
        this.loginToOrgPresenterProvider =
                DoubleCheck.provider(
                        LoginToOrgPresenter_Factory.create(
                                provideLoginToOrganizationUseCaseProvider,
                                provideRestApiServiceRequestUseCaseProvider,
                                provideRemoveAllCacheUseCaseProvider,
                                provideLaunchDarklyUseCaseProvider));
        // LoginToOrgFragment is the only fragment here that receives both the download service and
        // LoginToOrgPresenter.
        this.loginToOrgFragmentMembersInjector =
                LoginToOrgFragment_MembersInjector.create(
                        provideDownloadManagerServiceImplProvider, loginToOrgPresenterProvider);
        // MembersInjectors.noOp() means each new LaunchDarklyUseCase gets no members injected
        // after construction; only its constructor arguments are supplied.
        this.launchDarklyUseCaseWithNoOpMembersInjectorProvider =
                LaunchDarklyUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        launchDarklyRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);
        this.userRepositoryProvider =
                new Factory<UserRepository>() {
                    private final ApplicationComponent applicationComponent;

                    {
                        this.applicationComponent = builder.applicationComponent;
                    }

                    @Override
                    public UserRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getUserRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Both user use cases share userRepositoryProvider, which asks the ApplicationComponent
        // afresh on each get(), while each use case itself is built once.
        this.provideGetCurrentUserUseCaseProvider =
                DoubleCheck.provider(
                        UserModule_ProvideGetCurrentUserUseCaseFactory.create(
                                builder.userModule,
                                userRepositoryProvider,
                                threadExecutorProvider,
                                postExecutionThreadProvider));
        this.provideGetAccessTokenUseCaseProvider =
                DoubleCheck.provider(
                        UserModule_ProvideGetAccessTokenUseCaseFactory.create(
                                builder.userModule,
                                userRepositoryProvider,
                                threadExecutorProvider,
                                postExecutionThreadProvider));
        // Built from four memoized use cases; the login-to-organization and REST instances are the
        // same ones LoginToOrgPresenter receives.
        this.singleSignOnPresenterProvider =
                DoubleCheck.provider(
                        SingleSignOnPresenter_Factory.create(
                                provideGetCurrentUserUseCaseProvider,
                                provideLoginToOrganizationUseCaseProvider,
                                provideRestApiServiceRequestUseCaseProvider,
                                provideGetAccessTokenUseCaseProvider));
        // Pairs the unscoped LaunchDarklyUseCase provider with the memoized SingleSignOnPresenter,
        // so this fragment's LaunchDarkly use case is not the memoized one the login presenters
        // use.
        this.singleSignOnLauncherFragmentMembersInjector =
                SingleSignOnLauncherFragment_MembersInjector.create(
                        launchDarklyUseCaseWithNoOpMembersInjectorProvider,
                        singleSignOnPresenterProvider);
        this.loginWithPasswordFragmentMembersInjector =
                LoginWithPasswordFragment_MembersInjector.create(loginUserPresenterProvider);
        this.newLoginFragmentMembersInjector =
                NewLoginFragment_MembersInjector.create(loginUserPresenterProvider);
        this.loginWithMagicLinkFragmentMembersInjector =
                LoginWithMagicLinkFragment_MembersInjector.create(loginUserPresenterProvider);
    }

    /**
     * Each inject method passes the fragment to the injector built in initialize, which sets the
     * fragment's injected members from its providers. A fragment that never passes through here
     * keeps those members unset.
     */
    @Override
    public void injectLoginToOrgFragment(LoginToOrgFragment fragment) {
        loginToOrgFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectLoginWithEmailFragment(LoginWithEmailFragment fragment) {
        loginWithEmailFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectNewLoginFragment(NewLoginFragment fragment) {
        newLoginFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectSingleSignOnLauncherFragment(SingleSignOnLauncherFragment fragment) {
        singleSignOnLauncherFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectLoginFragment(LoginFragment fragment) {
        loginFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Hands the fragment to a no-op injector, so calling this leaves LoginViaEnterpriseSSOFragment
     * unchanged.
     */
    @Override
    public void injectLoginViaEnterpriseSSOFragment(LoginViaEnterpriseSSOFragment fragment) {
        MembersInjectors.noOp().injectMembers(fragment);
    }

    @Override
    public void injectLoginWithPasswordFragment(LoginWithPasswordFragment fragment) {
        loginWithPasswordFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectLoginWithMagicLinkFragment(LoginWithMagicLinkFragment fragment) {
        loginWithMagicLinkFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Returns the memoized Activity from ActivityModule, so repeated calls give the same object.
     */
    @Override
    public Activity getActivity() {

        return activityProvider.get();
    }

    /**
     * Collects the ApplicationComponent and the modules. Setters may be called in any order, and a
     * later call to the same setter overwrites the earlier value.
     */
    public static final class Builder {
        private ApplicationComponent applicationComponent;

        private LoginModule loginModule;

        private ActivityModule activityModule;

        private RestApiServiceModule restApiServiceModule;

        private ChannelModule channelModule;

        private DetailedCourseModule detailedCourseModule;

        private LaunchDarklyModule launchDarklyModule;

        private UserModule userModule;

        private Builder() {}

        /**
         * ActivityModule and ApplicationComponent are mandatory; the six other modules default to
         * new no-argument instances. ActivityModule is checked first, so calling build() with
         * nothing set fails naming com.galvatro.di.modules.ActivityModule. Setting only
         * activityModule fails naming ApplicationComponent's class, after the defaults have
         * already been written into this builder.
         */
        public LoginComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException(
                        ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (loginModule == null) {
                this.loginModule = new LoginModule();
            }
            if (restApiServiceModule == null) {
                this.restApiServiceModule = new RestApiServiceModule();
            }
            if (launchDarklyModule == null) {
                this.launchDarklyModule = new LaunchDarklyModule();
            }
            if (detailedCourseModule == null) {
                this.detailedCourseModule = new DetailedCourseModule();
            }
            if (channelModule == null) {
                this.channelModule = new ChannelModule();
            }
            if (userModule == null) {
                this.userModule = new UserModule();
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(
                        ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerLoginComponent(this);
        }

        /**
         * Null is rejected at set time with NullPointerException rather than deferred to build.
         * Returns this so calls can be chained, as the other setters do.
         */
        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder loginModule(LoginModule loginModule) {
            this.loginModule = Preconditions.checkNotNull(loginModule);
            return this;
        }

        /**
         * Every ApplicationComponent-backed provider reads this value, which is why build refuses
         * to proceed without it.
         */
        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        public Builder restApiServiceModule(RestApiServiceModule restApiServiceModule) {
            this.restApiServiceModule = Preconditions.checkNotNull(restApiServiceModule);
            return this;
        }

        public Builder launchDarklyModule(LaunchDarklyModule launchDarklyModule) {
            this.launchDarklyModule = Preconditions.checkNotNull(launchDarklyModule);
            return this;
        }

        public Builder detailedCourseModule(DetailedCourseModule detailedCourseModule) {
            this.detailedCourseModule = Preconditions.checkNotNull(detailedCourseModule);
            return this;
        }

        public Builder channelModule(ChannelModule channelModule) {
            this.channelModule = Preconditions.checkNotNull(channelModule);
            return this;
        }

        public Builder userModule(UserModule userModule) {
            this.userModule = Preconditions.checkNotNull(userModule);
            return this;
        }
    }
}
