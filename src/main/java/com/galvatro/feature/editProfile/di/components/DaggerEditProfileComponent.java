/*
 * Assembles the edit-profile object graph for one activity and injects it into
 * EditProfileFragmentV3. Builder collects the modules and the ApplicationComponent, and build()
 * checks them and hands them to initialize(). initialize() creates each provider once, in
 * dependency order, because each provider is passed to the later ones that need it. Repositories
 * and thread objects are fetched from the ApplicationComponent on every request. The activity,
 * event bus, both presenters and four of the five use cases are wrapped in DoubleCheck, so each is
 * created at most once per component instance. injectEditProfileFragment() then sets the
 * fragment's event bus and two presenters from those providers.
 */
package com.galvatro.feature.editProfile.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration;
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportUseCase;
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportUseCase_Factory;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.editProfile.di.modules.EditProfileModule;
import com.galvatro.feature.editProfile.di.modules.EditProfileModule_ProvideGetS3BucketConfigurationUseCaseFactory;
import com.galvatro.feature.editProfile.di.modules.EditProfileModule_ProvideGetSearchTopicsUseCaseFactory;
import com.galvatro.feature.editProfile.di.modules.EditProfileModule_ProvideUploadVideoToS3BucketUseCaseFactory;
import com.galvatro.feature.editProfile.presenter.EditProfilePresenter;
import com.galvatro.feature.editProfile.presenter.EditProfilePresenter_Factory;
import com.galvatro.feature.editProfile.view.fragment.EditProfileFragmentV3;
import com.galvatro.feature.editProfile.view.fragment.EditProfileFragmentV3_MembersInjector;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule;
import com.galvatro.feature.skillsPassport.presenter.SkillsPassportPresenter;
import com.galvatro.feature.skillsPassport.presenter.SkillsPassportPresenter_Factory;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideUpdateProfileInfoUseCaseFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class DaggerEditProfileComponent implements EditProfileComponent {
    private Provider<Activity> activityProvider;

    private Provider<EventBus> eventBusProvider;

    private Provider<SkillsPassportRepository> skillsPassportRepositoryProvider;

    private Provider<ThreadExecutor> threadExecutorProvider;

    private Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Unscoped: each get() builds a new GetSkillsPassportUseCase. Within this component its only
     * consumer is the DoubleCheck-wrapped SkillsPassportPresenter provider.
     */
    private Provider<GetSkillsPassportUseCase> getSkillsPassportUseCaseProvider;

    private Provider<SkillsPassportPresenter> skillsPassportPresenterProvider;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<UpdateProfileInfo> updateProfileInfoProvider;

    private Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider;

    private Provider<GetS3BucketConfiguration> getS3BucketConfigurationProvider;

    private Provider<UploadVideoToS3Bucket> uploadVideoToS3BucketProvider;

    private Provider<OnBoardingRepository> onBoardingRepositoryProvider;

    private Provider<GetSearchTopics> getSearchTopicsProvider;

    private Provider<EditProfilePresenter> editProfilePresenterProvider;

    /**
     * Holds the three providers the fragment needs. It is assigned last in initialize() because it
     * depends on providers set earlier.
     */
    private MembersInjector<EditProfileFragmentV3> editProfileFragmentV3MembersInjector;

    /**
     * Private, so instances come only from Builder.build(), which has already checked the required
     * modules.
     */
    private DaggerEditProfileComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each field is read by later steps when it is passed to a factory's create().
     * Moving a step below its first use would pass a still-null field.
     */
    private void initialize(final Builder builder) {
        // DoubleCheck caches the first value, so getActivity() and any other consumer see one
        // Activity per component.
        this.activityProvider =
                DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
        this.eventBusProvider =
                DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));
        // Each bridge provider copies builder.applicationComponent at construction and calls the
        // matching getter on every get(). It caches nothing, so repeated gets return whatever the
        // ApplicationComponent returns. A null from the getter makes Preconditions.checkNotNull
        // throw a NullPointerException with this message.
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
        // Same bridge pattern. This executor provider is passed to each of the five use-case
        // factories below.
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
        // Passed alongside the thread executor to the same five use-case factories.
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
        // The noOp members injector means the use case gets nothing beyond its constructor
        // arguments.
        this.getSkillsPassportUseCaseProvider =
                GetSkillsPassportUseCase_Factory.create(
                        MembersInjectors.<GetSkillsPassportUseCase>noOp(),
                        skillsPassportRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);
        // DoubleCheck keeps one presenter per component, so the unscoped use-case factory above
        // runs only on the first request.
        this.skillsPassportPresenterProvider =
                DoubleCheck.provider(
                        SkillsPassportPresenter_Factory.create(getSkillsPassportUseCaseProvider));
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
        // builder.userModule is non-null here, because build() substitutes a default UserModule
        // when none was set.
        this.updateProfileInfoProvider =
                DoubleCheck.provider(
                        UserModule_ProvideUpdateProfileInfoUseCaseFactory.create(
                                builder.userModule,
                                userRepositoryProvider,
                                threadExecutorProvider,
                                postExecutionThreadProvider));
        // Both S3 use cases below draw from this provider, so each asks the ApplicationComponent
        // for the repository when it is created.
        this.publishVideoStreamRepositoryProvider =
                new Factory<PublishVideoStreamRepository>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public PublishVideoStreamRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getPublishVideoStreamRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // The two S3 use cases share the repository, executor and post-execution providers but are
        // cached separately, so each exists once per component.
        this.getS3BucketConfigurationProvider =
                DoubleCheck.provider(
                        EditProfileModule_ProvideGetS3BucketConfigurationUseCaseFactory.create(
                                builder.editProfileModule,
                                publishVideoStreamRepositoryProvider,
                                threadExecutorProvider,
                                postExecutionThreadProvider));
        this.uploadVideoToS3BucketProvider =
                DoubleCheck.provider(
                        EditProfileModule_ProvideUploadVideoToS3BucketUseCaseFactory.create(
                                builder.editProfileModule,
                                publishVideoStreamRepositoryProvider,
                                threadExecutorProvider,
                                postExecutionThreadProvider));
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
        // builder.editProfileModule is non-null here, because build() supplies a default
        // EditProfileModule when none was set.
        this.getSearchTopicsProvider =
                DoubleCheck.provider(
                        EditProfileModule_ProvideGetSearchTopicsUseCaseFactory.create(
                                builder.editProfileModule,
                                onBoardingRepositoryProvider,
                                threadExecutorProvider,
                                postExecutionThreadProvider));
        // Every input is itself DoubleCheck-wrapped, so the one presenter holds this component's
        // single instances of those four use cases.
        this.editProfilePresenterProvider =
                DoubleCheck.provider(
                        EditProfilePresenter_Factory.create(
                                updateProfileInfoProvider,
                                getS3BucketConfigurationProvider,
                                uploadVideoToS3BucketProvider,
                                getSearchTopicsProvider));
        // Injection calls get() on all three providers, which are all cached. Every fragment
        // injected by one component therefore receives the same event bus and presenters.
        this.editProfileFragmentV3MembersInjector =
                EditProfileFragmentV3_MembersInjector.create(
                        eventBusProvider,
                        skillsPassportPresenterProvider,
                        editProfilePresenterProvider);
    }

    @Override
    public void injectEditProfileFragment(EditProfileFragmentV3 editProfileFragment) {
        // May be called for several fragments, and they all share the component's cached bus and
        // presenters.
        editProfileFragmentV3MembersInjector.injectMembers(editProfileFragment);
    }

    @Override
    public Activity getActivity() {
        // Returns the cached Activity from ActivityModule's provider.
        return this.activityProvider.get();
    }

    /**
     * Setters reject null immediately. build() then decides which missing modules get defaults and
     * which are fatal.
     */
    public static final class Builder {
        private ActivityModule activityModule;

        private UserModule userModule;

        private EditProfileModule editProfileModule;

        private ApplicationComponent applicationComponent;

        private Builder() {}

        public EditProfileComponent build() {
            // ActivityModule has no default, so omitting it fails here at build() rather than on
            // first use.
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName()
                        + " must be set");
            }
            // UserModule and EditProfileModule are created with their no-argument constructors
            // when not supplied.
            if (userModule == null) {
                this.userModule = new UserModule();
            }
            if (editProfileModule == null) {
                this.editProfileModule = new EditProfileModule();
            }
            // Required because every repository and thread provider delegates to the
            // ApplicationComponent.
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName()
                        + " must be set");
            }
            // initialize() copies each module and the ApplicationComponent out of the builder into
            // factories. Calling setters after build() therefore does not change this component.
            return new DaggerEditProfileComponent(this);
        }

        /**
         * Setters return the builder for chaining, and checkNotNull throws a NullPointerException
         * on a null argument.
         */
        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder userModule(UserModule userModule) {
            this.userModule = Preconditions.checkNotNull(userModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        public Builder editProfileModule(EditProfileModule editProfileModule) {
            this.editProfileModule = Preconditions.checkNotNull(editProfileModule);
            return this;
        }

        /**
         * @deprecated The module is not used by this component; the argument is only null-checked.
         */
        @Deprecated
        public Builder fileResourceModule(FileResourceModule fileResourceModule) {
            Preconditions.checkNotNull(fileResourceModule);
            return this;
        }
    }
}
