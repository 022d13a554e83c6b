/*
 * Wires the create-live-event screens to their dependencies with Dagger: a Builder collects an
 * ActivityModule and an ApplicationComponent, the private constructor hands the builder to
 * initialize, and initialize builds a graph of providers once per component instance. Repositories
 * and executors are fetched from the ApplicationComponent, use cases are built on top of them, and
 * two presenters sit above the use cases. The inject methods push presenters into fragment fields
 * through members injectors, while getActivity exposes the module's activity. Only the activity
 * and SearchOptionPresenter providers are wrapped in DoubleCheck; the rest carry no caching of
 * their own in this class.
 */
package com.galvatro.feature.createLiveEventCard.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.CreateInsight_Factory;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;
import com.galvatro.domain.feature.card.interactor.EditSmartbite_Factory;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.managerDashboard.interactor.GetReportersUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.GetReportersUseCase_Factory;
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository;
import com.galvatro.domain.feature.smartSearch.interactor.GetAssignedTeamsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetAssignedTeamsUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchChannelsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchChannelsUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchTeamsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchTeamsUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchUsersUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchUsersUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.GetSharedTeamsAndIndividualUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSharedTeamsAndIndividualUseCase_Factory;
import com.galvatro.feature.createInsight.di.modules.PostInsightModule;
import com.galvatro.feature.createLiveEventCard.presenter.CreateLiveEventPresenter;
import com.galvatro.feature.createLiveEventCard.presenter.CreateLiveEventPresenter_Factory;
import com.galvatro.feature.createLiveEventCard.view.fragment.CreateLiveEventFragment;
import com.galvatro.feature.createLiveEventCard.view.fragment.CreateLiveEventFragment_MembersInjector;
import com.galvatro.feature.createLiveEventCard.view.fragment.CreateLiveEventV2Fragment;
import com.galvatro.feature.createLiveEventCard.view.fragment.CreateLiveEventV2Fragment_MembersInjector;
import com.galvatro.feature.searchV3.presenter.SearchOptionPresenter;
import com.galvatro.feature.searchV3.presenter.SearchOptionPresenter_Factory;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every provider and injector field is assigned once in initialize and never reassigned, so the
 * graph is fixed for the life of this component; a component built from another Builder gets its
 * own separate caches.
 */
public final class DaggerCreateLiveEventComponents implements CreateLiveEventComponents {
    private Provider<Activity> activityProvider;

    private Provider<CardRepository> cardRepositoryProvider;

    private Provider<ThreadExecutor> threadExecutorProvider;

    private Provider<PostExecutionThread> postExecutionThreadProvider;

    private Provider<CreateInsight> createInsightProvider;

    private Provider<EditSmartbite> editSmartbiteProvider;

    /**
     * Unscoped: CreateLiveEventPresenter_Factory builds a new presenter on every get, so each
     * fragment injection receives its own presenter instance.
     */
    private Provider<CreateLiveEventPresenter> createLiveEventPresenterProvider;

    private MembersInjector<CreateLiveEventFragment> createLiveEventFragmentMembersInjector;

    private MembersInjector<CreateLiveEventV2Fragment> createLiveEventV2FragmentMembersInjector;

    private Provider<GroupListRepository> groupListRepositoryProvider;

    private Provider<GetSearchTeamsUseCase> getSearchTeamsUseCaseProvider;

    private Provider<GetSearchUsersUseCase> getSearchUsersUseCaseProvider;

    private Provider<GetSearchChannelsUseCase> getSearchChannelsUseCaseProvider;

    private Provider<GetAssignedTeamsUseCase> getAssignedTeamsUseCaseProvider;

    private Provider<GetSharedTeamsAndIndividualUseCase> getSharedTeamsAndIndividualUseCaseProvider;

    private Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider;

    private Provider<GetReportersUseCase> getReportersUseCaseProvider;

    /**
     * Wrapped in DoubleCheck, so all SearchOptionBottomSheetFragment instances injected through
     * this component share one presenter.
     */
    private Provider<SearchOptionPresenter> searchOptionPresenterProvider;

    private MembersInjector<SearchOptionBottomSheetFragment>
    searchOptionBottomSheetFragmentMembersInjector;

    /**
     * Private so a component can only come from Builder.build, which has already checked that both
     * required inputs are set before initialize reads them.
     */
    private DaggerCreateLiveEventComponents(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assignment order matters: each factory is created with the provider fields as they stand at
     * that moment, so a provider must be assigned before any line that passes it on, or the
     * factory would store null instead of the provider.
     */
    private void initialize(final Builder builder) {


        // DoubleCheck keeps the Activity from the first get, so later calls, including
        // getActivity, return that same object for this component.
        this.activityProvider =
                DoubleCheck.provider(
                        ActivityModule_ActivityFactory.create(
                                builder.activityModule));





        // Each anonymous factory copies the ApplicationComponent reference when initialize runs,
        // so changing the builder afterwards has no effect, and it calls the matching getter on
        // every get without keeping the result.
        this.cardRepositoryProvider =
                new Factory<CardRepository>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public CardRepository get() {
                        // A null from the ApplicationComponent becomes a NullPointerException with
                        // this message instead of reaching a use case.
                        return Preconditions.checkNotNull(
                                applicationComponent.getCardRepository(),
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

        // The noOp members injector leaves the use case's fields untouched; the repository and
        // both executor providers are the same objects handed to EditSmartbite below.
        this.createInsightProvider =
                CreateInsight_Factory.create(
                        MembersInjectors.<CreateInsight>noOp(),
                        cardRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        this.editSmartbiteProvider =
                EditSmartbite_Factory.create(
                        MembersInjectors.<EditSmartbite>noOp(),
                        cardRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        // The presenter depends only on the two card use cases, and this one provider feeds both
        // create-live-event fragment injectors.
        this.createLiveEventPresenterProvider =
                CreateLiveEventPresenter_Factory.create(createInsightProvider, editSmartbiteProvider);

        this.createLiveEventFragmentMembersInjector =
                CreateLiveEventFragment_MembersInjector.create(createLiveEventPresenterProvider);

        this.createLiveEventV2FragmentMembersInjector =
                CreateLiveEventV2Fragment_MembersInjector.create(createLiveEventPresenterProvider);

        // Same pattern as the card repository: fetched from the ApplicationComponent and
        // null-checked on each get, then shared by the five search use cases that follow.
        this.groupListRepositoryProvider =
                new Factory<GroupListRepository>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public GroupListRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getGroupListRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // The five search use cases from here on all take the group list repository first, then
        // the thread executor and post-execution thread providers, in that order.
        this.getSearchTeamsUseCaseProvider =
                GetSearchTeamsUseCase_Factory.create(
                        MembersInjectors.<GetSearchTeamsUseCase>noOp(),
                        groupListRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        this.getSearchUsersUseCaseProvider =
                GetSearchUsersUseCase_Factory.create(
                        MembersInjectors.<GetSearchUsersUseCase>noOp(),
                        groupListRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        this.getSearchChannelsUseCaseProvider =
                GetSearchChannelsUseCase_Factory.create(
                        MembersInjectors.<GetSearchChannelsUseCase>noOp(),
                        groupListRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        this.getAssignedTeamsUseCaseProvider =
                GetAssignedTeamsUseCase_Factory.create(
                        MembersInjectors.<GetAssignedTeamsUseCase>noOp(),
                        groupListRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        this.getSharedTeamsAndIndividualUseCaseProvider =
                GetSharedTeamsAndIndividualUseCase_Factory.create(
                        MembersInjectors.<GetSharedTeamsAndIndividualUseCase>noOp(),
                        groupListRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        this.managerDashboardRepositoryProvider =
                new Factory<ManagerDashboardRepository>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public ManagerDashboardRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getManagerDashboardRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Unlike the search use cases, the repository comes last here, after the two executor
        // providers; the argument order has to match the factory's create signature.
        this.getReportersUseCaseProvider =
                GetReportersUseCase_Factory.create(
                        MembersInjectors.<GetReportersUseCase>noOp(),
                        threadExecutorProvider,
                        postExecutionThreadProvider,
                        managerDashboardRepositoryProvider);

        // DoubleCheck runs the SearchOptionPresenter factory only on the first get and returns
        // that presenter afterwards, so the six use-case providers are not consulted again for
        // later injections.
        this.searchOptionPresenterProvider =
                DoubleCheck.provider(
                        SearchOptionPresenter_Factory.create(
                                getSearchTeamsUseCaseProvider,
                                getSearchUsersUseCaseProvider,
                                getSearchChannelsUseCaseProvider,
                                getAssignedTeamsUseCaseProvider,
                                getSharedTeamsAndIndividualUseCaseProvider,
                                getReportersUseCaseProvider));

        // Every bottom sheet injected by this component therefore receives the same cached
        // presenter.
        this.searchOptionBottomSheetFragmentMembersInjector =
                SearchOptionBottomSheetFragment_MembersInjector.create(searchOptionPresenterProvider);
    }

    /**
     * Delegates to the V2 members injector, which was built from the same unscoped presenter
     * provider as the first fragment's injector.
     */
    @Override
    public void injectCreateLiveEventV2Fragment(CreateLiveEventV2Fragment createLiveEventV2Fragment) {
        createLiveEventV2FragmentMembersInjector.injectMembers(createLiveEventV2Fragment);
    }

    /**
     * Delegates to CreateLiveEventFragment_MembersInjector, which rejects a null fragment and
     * assigns a newly built presenter on each call.
     */
    @Override
    public void injectCreateLiveEventFragment(CreateLiveEventFragment createLiveEventFragment) {
        createLiveEventFragmentMembersInjector.injectMembers(createLiveEventFragment);
    }

    /**
     * Returns the cached Activity; the ActivityModule factory is asked only on the first call.
     */
    @Override
    public Activity getActivity() {
        return activityProvider.get();
    }

    @Override
    public void injectSearchOptionBottomSheetFragment(
            SearchOptionBottomSheetFragment searchOptionBottomSheetFragment) {
        searchOptionBottomSheetFragmentMembersInjector.injectMembers(searchOptionBottomSheetFragment);
    }


    /**
     * Collects the two required inputs; build refuses to create the component until both are set.
     */
    public static final class Builder {
        private ActivityModule activityModule;

        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        public CreateLiveEventComponents build() {
            // A setter that was never called is caught here, failing at build time with the type's
            // canonical name rather than later inside a provider.
            if (activityModule == null) {
                throw new IllegalStateException(
                        ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(
                        ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerCreateLiveEventComponents(this);
        }


        public Builder activityModule(ActivityModule activityModule) {
            // Rejects null immediately, so the null checks in build can only fire when the setter
            // was never called.
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }


        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            // Calling a setter again replaces the earlier value; only the value present when build
            // runs reaches initialize.
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        /**
         * @deprecated This module is declared, but an instance is not used in the component. This method
         *     is a no-op.
         */
        @Deprecated
        public Builder postInsightModule(PostInsightModule postInsightModule) {
            // The argument is still null-checked, so passing null throws even though the module is
            // then discarded.
            Preconditions.checkNotNull(postInsightModule);
            return this;
        }
    }
}
