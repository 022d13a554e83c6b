/*
 * Builds the settings screen's object graph from the activity, settings and detailed-course
 * modules plus the application component. initialize wires the providers in dependency order.
 * Repositories and executors are fetched from the application component on each request. The use
 * cases feed the presenter, and the presenter and the download manager service are injected into
 * SettingsFragment. Builder decides which inputs are mandatory and defaults the rest.
 */
package com.galvatro.feature.settings.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData_Factory;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule;
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule_ProvideDownloadManagerServiceImplFactory;
import com.galvatro.feature.settings.di.modules.SettingsModule;
import com.galvatro.feature.settings.di.modules.SettingsModule_ProvideUpdateProfileInfoUseCaseFactory;
import com.galvatro.feature.settings.presenter.SettingsPresenter;
import com.galvatro.feature.settings.presenter.SettingsPresenter_Factory;
import com.galvatro.feature.settings.view.fragment.SettingsFragment;
import com.galvatro.feature.settings.view.fragment.SettingsFragment_MembersInjector;
import com.galvatro.service.DownloadManagerService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSettingsComponent implements SettingsComponent {
    /**
     * Fields wrapped by DoubleCheck cache the first object they make and return it afterwards. The
     * plain Factory fields build or fetch a fresh value on every get.
     */
    private Provider<Activity> activityProvider;
    private Provider<DownloadManagerService> downloadManagerServiceProvider;
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<ThreadExecutor> threadExecutorProvider;
    private Provider<PostExecutionThread> postExecutionThreadProvider;
    private Provider<UpdateProfileInfo> updateProfileInfoProvider;
    private Provider<OnBoardingRepository> onBoardingRepositoryProvider;
    private Provider<GetOnBoardingInitialData> getOnBoardingInitialData;
    private Provider<SettingsPresenter> settingsPresenter;
    private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;

    public static Builder builder() {
        return new Builder();
    }

    private DaggerSettingsComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Order matters because each provider is passed ones created above it; reading a field before
     * it is assigned would pass null into the factory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(Builder builder) {
        this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
        this.downloadManagerServiceProvider = DoubleCheck.provider(DetailedCourseModule_ProvideDownloadManagerServiceImplFactory.create(builder.detailedCourseModule));
        // Each anonymous factory captures the application component when it is created and
        // delegates to it on every get. A null result fails at once with the message below instead
        // of reaching the consumer.
        this.userRepositoryProvider = new Factory<UserRepository>() {
            private final ApplicationComponent applicationComponent;

            {
                this.applicationComponent = builder.applicationComponent;
            }

            @Override
            public UserRepository get() {
                return Preconditions.checkNotNull(this.applicationComponent.getUserRepository(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        this.threadExecutorProvider = new Factory<ThreadExecutor>() {
            private final ApplicationComponent applicationComponent;

            {
                this.applicationComponent = builder.applicationComponent;
            }

            @Override
            public ThreadExecutor get() {
                return Preconditions.checkNotNull(this.applicationComponent.getThreadExecutor(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        this.postExecutionThreadProvider = new Factory<PostExecutionThread>() {
            private final ApplicationComponent applicationComponent;

            {
                this.applicationComponent = builder.applicationComponent;
            }

            @Override
            public PostExecutionThread get() {
                return Preconditions.checkNotNull(this.applicationComponent.getPostExecutionThread(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // UpdateProfileInfo is cached, so the presenter and any later request share one instance
        // built from the repository and the executors.
        this.updateProfileInfoProvider = DoubleCheck.provider(SettingsModule_ProvideUpdateProfileInfoUseCaseFactory.create(builder.settingsModule,
                this.userRepositoryProvider, this.threadExecutorProvider, this.postExecutionThreadProvider));
        this.onBoardingRepositoryProvider = new Factory<OnBoardingRepository>() {
            private final ApplicationComponent applicationComponent;

            {
                this.applicationComponent = builder.applicationComponent;
            }

            @Override
            public OnBoardingRepository get() {
                return Preconditions.checkNotNull(this.applicationComponent.getOnBoardingRepository(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // This provider is not wrapped in DoubleCheck, so each get creates a new
        // GetOnBoardingInitialData. The no-op injector means no member fields are set after
        // construction.
        this.getOnBoardingInitialData = GetOnBoardingInitialData_Factory.create(MembersInjectors.noOp(),
                this.onBoardingRepositoryProvider, this.threadExecutorProvider,
                this.postExecutionThreadProvider);
        // The presenter is cached, so every fragment injected through this component receives the
        // same presenter instance.
        this.settingsPresenter = DoubleCheck.provider(SettingsPresenter_Factory.create(this.updateProfileInfoProvider,
                this.getOnBoardingInitialData));
        this.settingsFragmentMembersInjector = SettingsFragment_MembersInjector.create(this.downloadManagerServiceProvider,
                this.settingsPresenter);
    }

    @Override
    public void inject(SettingsFragment settingsFragment) {
        // Sets the fragment's download manager service and presenter fields from the providers.
        // Injecting another fragment reuses the same cached instances.
        this.settingsFragmentMembersInjector.injectMembers(settingsFragment);
    }

    @Override
    public Activity getActivity() {
        // Returns the same Activity on every call because its provider is cached.
        return this.activityProvider.get();
    }

    public static final class Builder {
        private ActivityModule activityModule;
        private DetailedCourseModule detailedCourseModule;
        private SettingsModule settingsModule;
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        /**
         * Accepts a ChannelModule only to check that it is non-null; this component does not store
         * it or use it.
         */
        @Deprecated
        public Builder channelModule(ChannelModule channelModule) {
            Preconditions.checkNotNull(channelModule);
            return this;
        }

        public Builder detailedCourseModule(DetailedCourseModule detailedCourseModule) {
            this.detailedCourseModule = Preconditions.checkNotNull(detailedCourseModule);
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

        public Builder settingsModule(SettingsModule settingsModule) {
            this.settingsModule = Preconditions.checkNotNull(settingsModule);
            return this;
        }

        public SettingsComponent build() {
            // activityModule and applicationComponent are mandatory, and build throws
            // IllegalStateException without either of them. detailedCourseModule and
            // settingsModule fall back to new default instances, so
            // builder().activityModule(m).applicationComponent(c).build() succeeds with both
            // defaults filled in.
            if (this.activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            } else {
                if (this.detailedCourseModule == null) {
                    this.detailedCourseModule = new DetailedCourseModule();
                }

                if (this.settingsModule == null) {
                    this.settingsModule = new SettingsModule();
                }

                if (this.applicationComponent == null) {
                    throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
                } else {
                    return new DaggerSettingsComponent(this);
                }
            }
        }
    }
}
