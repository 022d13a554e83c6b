/*
 * Wires the objects used by the program registration fragments and injects them. The Builder must
 * be given an ApplicationComponent and falls back to a new ProgramRegistrationModule when none is
 * set; build() then calls the constructor, whose initialize step creates every provider exactly
 * once. Executors and repositories are read from the ApplicationComponent on each request. The
 * Aadhaar and S3 use cases and the user-form presenter are wrapped so one instance is made per
 * component and then reused. Each inject method hands its fragment to the matching members
 * injector, and the details fragment receives nothing.
 */
package com.galvatro.feature.programRegistration.di.component;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.programRegistration.interactor.GetAadhaarInformationUseCase;
import com.galvatro.domain.feature.programRegistration.interactor.PostAadhaarInformationUseCase;
import com.galvatro.domain.feature.programRegistration.interactor.PutAadhaarInformationUseCase;
import com.galvatro.domain.feature.programRegistration.repository.ProgramRegistrationRepository;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration;
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;
import com.galvatro.feature.programRegistration.di.module.ProgramRegistrationModule;
import com.galvatro.feature.programRegistration.di.module.ProgramRegistrationModule_ProvideGetAadhaarInformationUseCase$presentation_abgAppReleaseFactory;
import com.galvatro.feature.programRegistration.di.module.ProgramRegistrationModule_ProvideGetS3BucketConfigurationUseCaseFactory;
import com.galvatro.feature.programRegistration.di.module.ProgramRegistrationModule_ProvidePostAadhaarInformationUseCase$presentation_abgAppReleaseFactory;
import com.galvatro.feature.programRegistration.di.module.ProgramRegistrationModule_ProvidePutAadhaarInformationUseCase$presentation_abgAppReleaseFactory;
import com.galvatro.feature.programRegistration.di.module.ProgramRegistrationModule_ProvideUploadVideoToS3BucketUseCaseFactory;
import com.galvatro.feature.programRegistration.presenter.ProgramRegistrationOptionSelectionPresenter;
import com.galvatro.feature.programRegistration.presenter.ProgramRegistrationOptionSelectionPresenter_Factory;
import com.galvatro.feature.programRegistration.presenter.ProgramRegistrationPresenter;
import com.galvatro.feature.programRegistration.presenter.ProgramRegistrationPresenter_Factory;
import com.galvatro.feature.programRegistration.presenter.ProgramRegistrationUserFormPresenter;
import com.galvatro.feature.programRegistration.presenter.ProgramRegistrationUserFormPresenter_Factory;
import com.galvatro.feature.programRegistration.view.fragment.ProgramRegistrationDetailsFragment;
import com.galvatro.feature.programRegistration.view.fragment.ProgramRegistrationFragment;
import com.galvatro.feature.programRegistration.view.fragment.ProgramRegistrationFragment_MembersInjector;
import com.galvatro.feature.programRegistration.view.fragment.ProgramRegistrationOptionSelectionFragment;
import com.galvatro.feature.programRegistration.view.fragment.ProgramRegistrationOptionSelectionFragment_MembersInjector;
import com.galvatro.feature.programRegistration.view.fragment.ProgramRegistrationUserFormFragment;
import com.galvatro.feature.programRegistration.view.fragment.ProgramRegistrationUserFormFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerProgramRegistrationComponent implements ProgramRegistrationComponent {
    /**
     * This provider, the next two and publishVideoStreamRepositoryProvider keep no value; they ask
     * the ApplicationComponent again on every get().
     */
    private Provider<ThreadExecutor> threadExecutorProvider;

    private Provider<PostExecutionThread> postExecutionThreadProvider;

    private Provider<ProgramRegistrationRepository> programRegistrationRepositoryProvider;

    private Provider<GetAadhaarInformationUseCase> getAadhaarInformationUseCaseProvider;

    /**
     * Not wrapped in DoubleCheck, so this component does not cache the presenter; contrast
     * programRegistrationUserFormPresenterProvider below.
     */
    private Provider<ProgramRegistrationPresenter> programRegistrationPresenterProvider;

    private MembersInjector<ProgramRegistrationFragment> programRegistrationFragmentMembersInjector;

    private Provider<PostAadhaarInformationUseCase> postAadhaarInformationUseCaseProvider;

    private Provider<PutAadhaarInformationUseCase> putAadhaarInformationUseCaseProvider;

    private Provider<ProgramRegistrationOptionSelectionPresenter> programRegistrationOptionSelectionPresenterProvider;

    private MembersInjector<ProgramRegistrationOptionSelectionFragment> programRegistrationOptionSelectionFragmentMembersInjector;

    private Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider;

    private Provider<GetS3BucketConfiguration> getS3BucketConfigurationProvider;

    private Provider<UploadVideoToS3Bucket> uploadVideoToS3BucketUseCaseProvider;

    private Provider<ProgramRegistrationUserFormPresenter> programRegistrationUserFormPresenterProvider;

    private MembersInjector<ProgramRegistrationUserFormFragment> programRegistrationUserFormFragmentMembersInjector;

    /**
     * Private, so instances come only from Builder.build(), which has already ensured
     * applicationComponent is set and a module exists.
     */
    private DaggerProgramRegistrationComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters. Each create call receives the current value of the fields it is given, so a
     * field must be assigned before any line that uses it. For example, moving
     * getAadhaarInformationUseCaseProvider below programRegistrationPresenterProvider would hand
     * the presenter factory null.
     */
    private void initialize(final Builder builder) {
        this.threadExecutorProvider =
            new Factory<ThreadExecutor>() {
                // The ApplicationComponent reference is read from the builder once, when
                // initialize runs. Calling the builder's setter again after build() does not
                // change this provider.
                private final ApplicationComponent applicationComponent =
                    builder.applicationComponent;

                @Override
                public ThreadExecutor get() {
                    // A null from the ApplicationComponent surfaces here as a NullPointerException
                    // at get() time, not during build().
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

        this.programRegistrationRepositoryProvider =
            new Factory<ProgramRegistrationRepository>() {
                private final ApplicationComponent applicationComponent =
                    builder.applicationComponent;

                @Override
                public ProgramRegistrationRepository get() {
                    return Preconditions.checkNotNull(
                        applicationComponent.getProgramRegistrationRepository(),
                        "Cannot return null from a non-@Nullable component method");
                }
            };

        // DoubleCheck.provider calls the module factory on the first get() and returns that same
        // use case afterwards. Every presenter built by this component therefore shares one
        // GetAadhaarInformationUseCase. Here the repository is passed last, while the two S3
        // factories below take it first; each order must match its own factory's create signature.
        this.getAadhaarInformationUseCaseProvider =
            DoubleCheck.provider(
                ProgramRegistrationModule_ProvideGetAadhaarInformationUseCase$presentation_abgAppReleaseFactory
                    .create(
                        builder.programRegistrationModule,
                        threadExecutorProvider,
                        postExecutionThreadProvider,
                        programRegistrationRepositoryProvider));

        // Takes the cached get-use-case provider, so a fresh presenter still gets the shared use
        // case.
        this.programRegistrationPresenterProvider =
            ProgramRegistrationPresenter_Factory.create(getAadhaarInformationUseCaseProvider);

        this.programRegistrationFragmentMembersInjector =
            ProgramRegistrationFragment_MembersInjector.create(programRegistrationPresenterProvider);

        // Built from the same three inputs as the get use case and cached the same way.
        this.postAadhaarInformationUseCaseProvider =
            DoubleCheck.provider(
                ProgramRegistrationModule_ProvidePostAadhaarInformationUseCase$presentation_abgAppReleaseFactory
                    .create(
                        builder.programRegistrationModule,
                        threadExecutorProvider,
                        postExecutionThreadProvider,
                        programRegistrationRepositoryProvider));

        // The put use case is passed to both the option-selection presenter and the user-form
        // presenter. Because it is cached, both receive one shared instance.
        this.putAadhaarInformationUseCaseProvider =
            DoubleCheck.provider(
                ProgramRegistrationModule_ProvidePutAadhaarInformationUseCase$presentation_abgAppReleaseFactory
                    .create(
                        builder.programRegistrationModule,
                        threadExecutorProvider,
                        postExecutionThreadProvider,
                        programRegistrationRepositoryProvider));

        this.programRegistrationOptionSelectionPresenterProvider =
            ProgramRegistrationOptionSelectionPresenter_Factory.create(
                postAadhaarInformationUseCaseProvider, putAadhaarInformationUseCaseProvider);

        this.programRegistrationOptionSelectionFragmentMembersInjector =
            ProgramRegistrationOptionSelectionFragment_MembersInjector.create(
                programRegistrationOptionSelectionPresenterProvider);

        // Same pass-through pattern as the first three providers. Only the two S3 use cases below
        // depend on it.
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

        // Both S3 use cases are cached per component, and on first use each reads the repository
        // from the ApplicationComponent.
        this.getS3BucketConfigurationProvider =
            DoubleCheck.provider(
                ProgramRegistrationModule_ProvideGetS3BucketConfigurationUseCaseFactory.create(
                    builder.programRegistrationModule,
                    publishVideoStreamRepositoryProvider,
                    threadExecutorProvider,
                    postExecutionThreadProvider));

        this.uploadVideoToS3BucketUseCaseProvider =
            DoubleCheck.provider(
                ProgramRegistrationModule_ProvideUploadVideoToS3BucketUseCaseFactory.create(
                    builder.programRegistrationModule,
                    publishVideoStreamRepositoryProvider,
                    threadExecutorProvider,
                    postExecutionThreadProvider));

        // Wrapping the presenter itself means every ProgramRegistrationUserFormFragment injected
        // through this component gets the same presenter object. That is unlike the other two
        // presenters.
        this.programRegistrationUserFormPresenterProvider =
            DoubleCheck.provider(
                ProgramRegistrationUserFormPresenter_Factory.create(
                    getS3BucketConfigurationProvider,
                    uploadVideoToS3BucketUseCaseProvider,
                    putAadhaarInformationUseCaseProvider));

        // The qualified this refers to the same field just assigned above. It must come after that
        // assignment, or the injector would hold null.
        this.programRegistrationUserFormFragmentMembersInjector =
            ProgramRegistrationUserFormFragment_MembersInjector.create(
                DaggerProgramRegistrationComponent.this
                    .programRegistrationUserFormPresenterProvider);
    }

    @Override
    public void injectUserForm(ProgramRegistrationUserFormFragment programRegistrationUserFormFragment) {
        programRegistrationUserFormFragmentMembersInjector.injectMembers(
            programRegistrationUserFormFragment);
    }

    @Override
    public void injectDetails(ProgramRegistrationDetailsFragment programRegistrationDetailsFragment) {
        // The details fragment has no fields to fill in this component. The no-op injector accepts
        // it and sets nothing, so calling this only keeps the component interface uniform.
        MembersInjectors.<ProgramRegistrationDetailsFragment>noOp()
            .injectMembers(programRegistrationDetailsFragment);
    }

    @Override
    public void injectProgramRegistration(ProgramRegistrationFragment programRegistrationFragment) {
        programRegistrationFragmentMembersInjector.injectMembers(programRegistrationFragment);
    }

    @Override
    public void injectOptionSelection(
        ProgramRegistrationOptionSelectionFragment programRegistrationOptionSelectionFragment) {
        programRegistrationOptionSelectionFragmentMembersInjector.injectMembers(
            programRegistrationOptionSelectionFragment);
    }

    /**
     * Collects the two inputs. Setters reject null at once and return the builder so calls can be
     * chained.
     */
    public static final class Builder {
        private ProgramRegistrationModule programRegistrationModule;

        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        public ProgramRegistrationComponent build() {
            // For example, builder().applicationComponent(app).build() uses a new
            // ProgramRegistrationModule. Leaving out applicationComponent instead throws
            // IllegalStateException naming ApplicationComponent.
            if (programRegistrationModule == null) {
                this.programRegistrationModule = new ProgramRegistrationModule();
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(
                    ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerProgramRegistrationComponent(this);
        }

        /**
         * @deprecated the ActivityModule is not used by this component; the argument is only
         *     checked for null.
         */
        @Deprecated
        public Builder activityModule(ActivityModule activityModule) {
            Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder programRegistrationModule(
            ProgramRegistrationModule programRegistrationModule) {
            // Passing null throws NullPointerException here rather than leaving build() to fall
            // back to the default module.
            this.programRegistrationModule = Preconditions.checkNotNull(programRegistrationModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            // Required: build() refuses to proceed while this is still null.
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
}
