/*
 * Builds the dependency graph for the add-manager screens and injects it into AddManagerFragment
 * and AddManagerBottomSheetFragment. Builder collects an AddManagerModule and an
 * ApplicationComponent, and build() passes itself to the constructor. initialize then wires
 * providers in dependency order: repositories and executors come from the ApplicationComponent,
 * the use cases combine them, the presenter combines the use cases, and the two members injectors
 * read the presenter and event bus providers. Only the event bus and AddManagerUseCase providers
 * are wrapped in DoubleCheck, so only those two values are created once per component and shared
 * by everything it injects.
 */
package com.galvatro.feature.myOrganization.view.di.components;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.addManager.interactor.AddManagerUseCase;
import com.galvatro.domain.feature.addManager.interactor.GetManagerUseCase;
import com.galvatro.domain.feature.addManager.interactor.GetManagerUseCase_Factory;
import com.galvatro.domain.feature.addManager.repository.AddManagerRepository;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.feature.myOrganization.view.di.modules.AddManagerModule;
import com.galvatro.feature.myOrganization.view.di.modules.AddManagerModule_EventBusFactory;
import com.galvatro.feature.myOrganization.view.di.modules.AddManagerModule_ProvideAddManagerUseCaseFactory;
import com.galvatro.feature.myOrganization.view.fragment.AddManagerBottomSheetFragment;
import com.galvatro.feature.myOrganization.view.fragment.AddManagerBottomSheetFragment_MembersInjector;
import com.galvatro.feature.myOrganization.view.fragment.AddManagerFragment;
import com.galvatro.feature.myOrganization.view.fragment.AddManagerFragment_MembersInjector;
import com.galvatro.feature.myOrganization.view.presenter.AddManagerPresenter;
import com.galvatro.feature.myOrganization.view.presenter.AddManagerPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class DaggerAddManagerComponent implements AddManagerComponent {
    private Provider<EventBus> eventBusProvider;

    /**
     * The providers backed by ApplicationComponent hold no value of their own; each get() asks the
     * application component again.
     */
    private Provider<SmartSearchRepository> smartSearchRepositoryProvider;

    private Provider<ThreadExecutor> threadExecutorProvider;

    private Provider<PostExecutionThread> postExecutionThreadProvider;

    private Provider<UserSmartSearchUseCase> userSmartSearchUseCaseProvider;

    private Provider<AddManagerRepository> addManagerRepositoryProvider;

    private Provider<AddManagerUseCase> addManagerUseCaseProvider;

    private Provider<GetManagerUseCase> getManagerUseCaseProvider;

    private Provider<AddManagerPresenter> addManagerPresenterProvider;

    private MembersInjector<AddManagerFragment> addManagerFragmentMembersInjector;

    private MembersInjector<AddManagerBottomSheetFragment>
            addManagerBottomSheetFragmentMembersInjector;

    /**
     * Private, so instances come only from Builder.build(), which has already checked that an
     * ApplicationComponent is set.
     */
    private DaggerAddManagerComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each provider field is assigned before any later factory receives it, because create() takes
     * the field's value at that moment; moving a line below its user would pass null into that
     * factory. For example, userSmartSearchUseCaseProvider needs the smart-search, executor and
     * post-execution providers, all of which are set above it.
     */
    private void initialize(final Builder builder) {

        // DoubleCheck memoizes the module's eventBus() result, so every AddManagerFragment
        // injected by this component receives the same EventBus instance.
        this.eventBusProvider =
                DoubleCheck.provider(
                        AddManagerModule_EventBusFactory.create(Builder.getModule(builder)));

        // Bridges to the parent ApplicationComponent, which is read from the builder when this
        // factory is built. get() calls the component on every request and turns a null result
        // into a NullPointerException with the given message instead of injecting null.
        this.smartSearchRepositoryProvider =
                new Factory<SmartSearchRepository>() {
                    private final ApplicationComponent applicationComponent =
                            Builder.getApplicationComponent(builder);

                    @Override
                    public SmartSearchRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getSmartSearchRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Same bridge, for the thread executor shared by all three use cases below.
        this.threadExecutorProvider =
                new Factory<ThreadExecutor>() {
                    private final ApplicationComponent applicationComponent =
                            Builder.getApplicationComponent(builder);

                    @Override
                    public ThreadExecutor get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getThreadExecutor(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Same bridge, for the post-execution thread shared by all three use cases.
        this.postExecutionThreadProvider =
                new Factory<PostExecutionThread>() {
                    private final ApplicationComponent applicationComponent =
                            Builder.getApplicationComponent(builder);

                    @Override
                    public PostExecutionThread get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getPostExecutionThread(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // A no-op members injector is passed because the use case needs no field injection; its
        // constructor arguments come from the three providers above.
        this.userSmartSearchUseCaseProvider =
                UserSmartSearchUseCase_Factory.create(
                        MembersInjectors.<UserSmartSearchUseCase>noOp(),
                        smartSearchRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        // Same bridge, for the repository used by both the add and get manager use cases.
        this.addManagerRepositoryProvider =
                new Factory<AddManagerRepository>() {
                    private final ApplicationComponent applicationComponent =
                            Builder.getApplicationComponent(builder);

                    @Override
                    public AddManagerRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getAddManagerRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Wrapped in DoubleCheck, so provideAddManagerUseCase runs at most once per component and
        // every caller shares the same AddManagerUseCase. The smart-search and get-manager use
        // case providers are not cached here.
        this.addManagerUseCaseProvider =
                DoubleCheck.provider(
                        AddManagerModule_ProvideAddManagerUseCaseFactory.create(
                                Builder.getModule(builder),
                                addManagerRepositoryProvider,
                                threadExecutorProvider,
                                postExecutionThreadProvider));

        // The argument order differs from the smart-search factory: executors come first and the
        // repository last, matching this factory's create signature.
        this.getManagerUseCaseProvider =
                GetManagerUseCase_Factory.create(
                        MembersInjectors.<GetManagerUseCase>noOp(),
                        threadExecutorProvider,
                        postExecutionThreadProvider,
                        addManagerRepositoryProvider);

        // Not wrapped in DoubleCheck, so this component does not cache the presenter; each
        // injection asks AddManagerPresenter_Factory again.
        this.addManagerPresenterProvider =
                AddManagerPresenter_Factory.create(
                        userSmartSearchUseCaseProvider,
                        addManagerUseCaseProvider,
                        getManagerUseCaseProvider);

        // The list fragment receives both the event bus and the presenter; the bottom sheet below
        // receives only the presenter.
        this.addManagerFragmentMembersInjector =
                AddManagerFragment_MembersInjector.create(
                        eventBusProvider, addManagerPresenterProvider);

        this.addManagerBottomSheetFragmentMembersInjector =
                AddManagerBottomSheetFragment_MembersInjector.create(addManagerPresenterProvider);
    }

    @Override
    public void inject(AddManagerBottomSheetFragment addManagerBottomSheetFragment) {
        addManagerBottomSheetFragmentMembersInjector.injectMembers(addManagerBottomSheetFragment);
    }

    /**
     * Fills the fragment's event bus and presenter fields; a null fragment throws
     * NullPointerException inside the injector.
     */
    @Override
    public void inject(AddManagerFragment addManagerFragment) {
        addManagerFragmentMembersInjector.injectMembers(addManagerFragment);
    }

    public static final class Builder {
        private AddManagerModule module;

        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        /**
         * These static accessors let the anonymous factories in initialize read the builder's
         * fields.
         */
        public static AddManagerModule getModule(Builder builder) {
            return builder.module;
        }

        public static ApplicationComponent getApplicationComponent(Builder builder) {
            return builder.applicationComponent;
        }

        /**
         * @deprecated This module is declared, but an instance is not used in the component.
         */
        @Deprecated
        public Builder activityModule(ActivityModule activityModule) {
            // The module is only null-checked and then dropped; nothing in the graph reads it.
            Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder addManagerModule(AddManagerModule addManagerModule) {
            // Null is rejected here, so a missing module can only come from never calling this
            // method.
            this.module = Preconditions.checkNotNull(addManagerModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        public AddManagerComponent build() {
            // A missing module is replaced by a default AddManagerModule. A missing
            // ApplicationComponent fails fast instead, because the repositories and executors have
            // no other source.
            if (module == null) {
                this.module = new AddManagerModule();
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(
                        ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerAddManagerComponent(this);
        }
    }
}
