/*
 * Implements CreatePathwayComponents by wiring Dagger providers directly. The Builder collects an
 * ActivityModule, an ApplicationComponent and an optional CreatePathwayModules, and the private
 * constructor runs initialize once to build a provider graph from them. Repositories and threading
 * objects are fetched from ApplicationComponent on each request, and use case factories build a
 * new instance per request. The presenters, the module-provided badge use cases, the EventBus and
 * the Activity are wrapped in DoubleCheck, so each is created once per component. Each inject
 * method hands a fragment to a members injector that fills its fields from those providers.
 */
package com.galvatro.feature.createPathway.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.CreateInsight_Factory;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.createPathway.interactor.GetCustomPathwayBadgesUseCase;
import com.galvatro.domain.feature.createPathway.interactor.PathwayBadgeUseCase;
import com.galvatro.domain.feature.createPathway.interactor.PostCustomPathwayBadgeUseCase;
import com.galvatro.domain.feature.createPathway.repository.CreatePathwayRepository;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard_Factory;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.learningqueue.interactor.BookmarkSmartBitesList;
import com.galvatro.domain.feature.learningqueue.interactor.BookmarkSmartBitesList_Factory;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;
import com.galvatro.domain.feature.managerDashboard.interactor.GetReportersUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.GetReportersUseCase_Factory;
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail_Factory;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.feature.search.interactor.SearchUseCase;
import com.galvatro.domain.feature.search.interactor.SearchUseCase_Factory;
import com.galvatro.domain.feature.search.repository.SearchRepository;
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
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.OpenSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.OpenSmartSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.OrgSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.OrgSmartSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.feature.createInsight.di.modules.PostInsightModule;
import com.galvatro.feature.createPathway.di.modules.CreatePathwayModules;
import com.galvatro.feature.createPathway.di.modules.CreatePathwayModules_EventBusFactory;
import com.galvatro.feature.createPathway.di.modules.CreatePathwayModules_GetCustomPathwayBadgesUseCaseFactory;
import com.galvatro.feature.createPathway.di.modules.CreatePathwayModules_PostCustomPathwayBadgeUseCaseFactory;
import com.galvatro.feature.createPathway.di.modules.CreatePathwayModules_ProvidePathwayBadgeUseCaseFactory;
import com.galvatro.feature.createPathway.presenter.CreatePathwayPresenter;
import com.galvatro.feature.createPathway.presenter.CreatePathwayPresenter_Factory;
import com.galvatro.feature.createPathway.view.fragment.BookmarkPathwayFragment;
import com.galvatro.feature.createPathway.view.fragment.BookmarkPathwayFragment_MembersInjector;
import com.galvatro.feature.createPathway.view.fragment.CreatePathwayFragment;
import com.galvatro.feature.createPathway.view.fragment.CreatePathwayFragment_MembersInjector;
import com.galvatro.feature.createPathway.view.fragment.PathwayCreationRTOptionFragment;
import com.galvatro.feature.editSmartbite.di.modules.EditSmartbiteModule;
import com.galvatro.feature.learningqueue.di.modules.LearningQueueModule;
import com.galvatro.feature.pathway.di.modules.PathwayModule;
import com.galvatro.feature.search.di.modules.SearchModule;
import com.galvatro.feature.searchV3.presenter.SearchOptionPresenter;
import com.galvatro.feature.searchV3.presenter.SearchOptionPresenter_Factory;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Instances come only from builder().build(); every provider field is assigned once inside
 * initialize and never reassigned afterwards, so the graph stays fixed for the life of the
 * component.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class DaggerCreatePathwayComponents implements CreatePathwayComponents {

    // Wrapped in DoubleCheck, so after the first successful get() every call to getActivity
    // returns that same object.
    private Provider<Activity> activityProvider;

    // Built unscoped from cardRepositoryProvider; it is consumed only by the pathway presenter, so
    // in this component it is requested when that presenter is first created.
    private Provider<CreateInsight> createInsightProvider;

    private Provider<CardRepository> cardRepositoryProvider;

    private Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider;

    private Provider<GetReportersUseCase> getReportersUseCaseProvider;

    private Provider<GetSearchTeamsUseCase> getSearchTeamsUseCaseProvider;

    private Provider<GetSearchUsersUseCase> getSearchUsersUseCaseProvider;

    private Provider<GetSearchChannelsUseCase> getSearchChannelsUseCaseProvider;

    private Provider<GetAssignedTeamsUseCase> getAssignedTeamsUseCaseProvider;

    private Provider<GetSharedTeamsAndIndividualUseCase> getSharedTeamsAndIndividualUseCaseProvider;

    // Scoped, so all SearchOptionBottomSheetFragment instances injected by one component share a
    // single presenter.
    private Provider<SearchOptionPresenter> searchOptionPresenterProvider;

    // Injects only the search option presenter; this fragment type receives no EventBus from this
    // component.
    private MembersInjector<SearchOptionBottomSheetFragment>
            searchOptionBottomSheetFragmentMembersInjector;

    private Provider<LearningQueueRepository> learningQueueRepositoryProvider;

    private Provider<CreatePathwayRepository> createPathwayRepositoryProvider;

    private Provider<ThreadExecutor> threadExecutorProvider;

    private Provider<PostExecutionThread> postExecutionThreadProvider;

    private Provider<PathwayBadgeUseCase> providePathwayBadgeUseCaseProvider;

    private Provider<BookmarkSmartBitesList> bookmarkSmartBitesListProvider;

    private Provider<PathwayRepository> pathwayRepositoryProvider;

    private Provider<GetPathwayDetail> getPathwayDetailProvider;

    private Provider<SmartSearchRepository> smartSearchRepositoryProvider;

    private Provider<OpenSmartSearchUseCase> openSmartSearchUseCaseProvider;

    private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

    private Provider<GetCard> getCardProvider;

    private Provider<OrgSmartSearchUseCase> orgSmartSearchUseCaseProvider;

    private Provider<PostCustomPathwayBadgeUseCase>
            postCustomPathwayBadgeUseCaseProvider;

    private Provider<GetCustomPathwayBadgesUseCase>
            getCustomPathwayBadgesUseCaseProvider;

    private Provider<InternalSearchUseCase> internalSearchUseCaseProvider;

    private Provider<SearchRepository> searchRepositoryProvider;

    private Provider<SearchUseCase> searchUseCaseProvider;

    // Scoped; a CreatePathwayFragment and a BookmarkPathwayFragment injected by the same component
    // receive the same presenter object.
    private Provider<CreatePathwayPresenter> createPathwayPresenterProvider;

    // Scoped like the presenter, so both pathway fragment types receive one bus instance per
    // component.
    private Provider<EventBus> eventBusProvider;

    private MembersInjector<CreatePathwayFragment> createPathwayFragmentMembersInjector;

    private MembersInjector<BookmarkPathwayFragment> bookmarkPathwayFragmentMembersInjector;

    // Read only by the five group search use cases that feed SearchOptionPresenter.
    private Provider<GroupListRepository> groupListRepositoryProvider;

    // Private so the required inputs have already been checked by Builder.build before initialize
    // reads them.
    private DaggerCreatePathwayComponents(Builder builder) {
        initialize(builder);
    }

    // Both activityModule and applicationComponent must be set on the returned builder, or build
    // throws IllegalStateException.
    public static Builder builder() {
        return new Builder();
    }

    // Assignment order follows dependencies: each factory captures the provider fields it is given
    // at the moment it is created, so a provider must be assigned before any factory that takes
    // it. For example, moving threadExecutorProvider below providePathwayBadgeUseCaseProvider
    // would hand that badge factory a null provider, which fails only later, on first use.
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // DoubleCheck stores the first value the module factory returns; a get() that throws
        // stores nothing, so the next call tries again.
        this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));

        // Adapts an ApplicationComponent getter to a Provider without caching: each get() calls
        // the getter again, so this repository's lifetime is whatever ApplicationComponent gives
        // it. The other repository adapters in this method follow the same pattern.
        this.createPathwayRepositoryProvider =
                new Factory<CreatePathwayRepository>() {
                    // Held per adapter rather than read from the builder on each call, so get()
                    // keeps working after the builder is discarded.
                    private final ApplicationComponent applicationComponent;

                    {
                        // Copied from the builder while initialize runs; a later change to the
                        // builder's field does not reach this adapter.
                        this.applicationComponent = builder.applicationComponent;
                    }

                    @Override
                    public CreatePathwayRepository get() {
                        CreatePathwayRepository provided =
                                applicationComponent.getCreatePathwayRepository();
                        // A null from ApplicationComponent fails here, when the repository is
                        // requested, rather than reaching a use case that would dereference it
                        // later.
                        if (provided == null) {
                            throw new NullPointerException(
                                    "Cannot return null from a non-@Nullable component method");
                        }
                        return provided;
                    }
                };

        // Every use case in this graph takes this provider together with
        // postExecutionThreadProvider, so both must be assigned before the first use case factory
        // below.
        this.threadExecutorProvider =
                new Factory<ThreadExecutor>() {
                    private final ApplicationComponent applicationComponent;

                    {
                        this.applicationComponent = builder.applicationComponent;
                    }

                    @Override
                    public ThreadExecutor get() {
                        ThreadExecutor provided = applicationComponent.getThreadExecutor();
                        if (provided == null) {
                            throw new NullPointerException(
                                    "Cannot return null from a non-@Nullable component method");
                        }
                        return provided;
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
                        PostExecutionThread provided =
                                applicationComponent.getPostExecutionThread();
                        if (provided == null) {
                            throw new NullPointerException(
                                    "Cannot return null from a non-@Nullable component method");
                        }
                        return provided;
                    }
                };

        // Module-provided and wrapped in DoubleCheck, so the first get() calls into
        // CreatePathwayModules once and later requests reuse that PathwayBadgeUseCase. The module
        // instance is the one set on the builder, or the default one build creates when none was
        // set.
        this.providePathwayBadgeUseCaseProvider =
                DoubleCheck.provider(
                        CreatePathwayModules_ProvidePathwayBadgeUseCaseFactory.create(
                                builder.createPathwayModules,
                                createPathwayRepositoryProvider,
                                threadExecutorProvider,
                                postExecutionThreadProvider));

        this.learningQueueRepositoryProvider =
                new Factory<LearningQueueRepository>() {
                    private final ApplicationComponent applicationComponent;

                    {
                        this.applicationComponent = builder.applicationComponent;
                    }

                    @Override
                    public LearningQueueRepository get() {
                        LearningQueueRepository provided =
                                applicationComponent.getLearningQueueRepository();
                        if (provided == null) {
                            throw new NullPointerException(
                                    "Cannot return null from a non-@Nullable component method");
                        }
                        return provided;
                    }
                };

        // Unscoped factory with a no-op members injector: each get() builds a new
        // BookmarkSmartBitesList from the three providers and injects no further fields. The other
        // factories created with MembersInjectors.noOp below have the same shape and differ only
        // in which repository provider they take.
        this.bookmarkSmartBitesListProvider =
                BookmarkSmartBitesList_Factory.create(
                        MembersInjectors.<BookmarkSmartBitesList>noOp(),
                        learningQueueRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        // ApplicationComponent is asked for the pathway repository only when a GetPathwayDetail is
        // actually built, not while initialize runs.
        this.pathwayRepositoryProvider =
                new Factory<PathwayRepository>() {
                    private final ApplicationComponent applicationComponent;

                    {
                        this.applicationComponent = builder.applicationComponent;
                    }

                    @Override
                    public PathwayRepository get() {
                        PathwayRepository provided = applicationComponent.getPathwayRepository();
                        if (provided == null) {
                            throw new NullPointerException(
                                    "Cannot return null from a non-@Nullable component method");
                        }
                        return provided;
                    }
                };

        this.getPathwayDetailProvider =
                GetPathwayDetail_Factory.create(
                        MembersInjectors.<GetPathwayDetail>noOp(),
                        pathwayRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        // Shared by the open, org and internal smart search use cases; since this adapter does not
        // cache, each of those use cases asks ApplicationComponent for the repository separately.
        this.smartSearchRepositoryProvider =
                new Factory<SmartSearchRepository>() {
                    private final ApplicationComponent applicationComponent;

                    {
                        this.applicationComponent = builder.applicationComponent;
                    }

                    @Override
                    public SmartSearchRepository get() {
                        SmartSearchRepository provided =
                                applicationComponent.getSmartSearchRepository();
                        if (provided == null) {
                            throw new NullPointerException(
                                    "Cannot return null from a non-@Nullable component method");
                        }
                        return provided;
                    }
                };

        this.openSmartSearchUseCaseProvider =
                OpenSmartSearchUseCase_Factory.create(
                        MembersInjectors.<OpenSmartSearchUseCase>noOp(),
                        smartSearchRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        this.detailedCardRepositoryProvider =
                new Factory<DetailedCardRepository>() {
                    private final ApplicationComponent applicationComponent;

                    {
                        this.applicationComponent = builder.applicationComponent;
                    }

                    @Override
                    public DetailedCardRepository get() {
                        DetailedCardRepository provided =
                                applicationComponent.getDetailedCardRepository();
                        if (provided == null) {
                            throw new NullPointerException(
                                    "Cannot return null from a non-@Nullable component method");
                        }
                        return provided;
                    }
                };

        // GetCard takes the detailed card repository, not the card repository used by
        // CreateInsight; the two come from different ApplicationComponent getters.
        this.getCardProvider =
                GetCard_Factory.create(
                        MembersInjectors.<GetCard>noOp(),
                        detailedCardRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        this.orgSmartSearchUseCaseProvider =
                OrgSmartSearchUseCase_Factory.create(
                        MembersInjectors.<OrgSmartSearchUseCase>noOp(),
                        smartSearchRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        // Scoped like providePathwayBadgeUseCaseProvider and unlike the factory-built use cases
        // around it, so repeated requests return one instance per component.
        this.postCustomPathwayBadgeUseCaseProvider =
                DoubleCheck.provider(
                        CreatePathwayModules_PostCustomPathwayBadgeUseCaseFactory.create(
                                builder.createPathwayModules,
                                createPathwayRepositoryProvider,
                                threadExecutorProvider,
                                postExecutionThreadProvider));

        this.getCustomPathwayBadgesUseCaseProvider =
                DoubleCheck.provider(
                        CreatePathwayModules_GetCustomPathwayBadgesUseCaseFactory.create(
                                builder.createPathwayModules,
                                createPathwayRepositoryProvider,
                                threadExecutorProvider,
                                postExecutionThreadProvider));

        this.internalSearchUseCaseProvider =
                InternalSearchUseCase_Factory.create(
                        MembersInjectors.<InternalSearchUseCase>noOp(),
                        smartSearchRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        this.searchRepositoryProvider =
                new Factory<SearchRepository>() {
                    private final ApplicationComponent applicationComponent;

                    {
                        this.applicationComponent = builder.applicationComponent;
                    }

                    @Override
                    public SearchRepository get() {
                        SearchRepository provided = applicationComponent.getSearchRepository();
                        if (provided == null) {
                            throw new NullPointerException(
                                    "Cannot return null from a non-@Nullable component method");
                        }
                        return provided;
                    }
                };

        // Reads the repository from a getter different from the one used by the smart search use
        // cases above, so plain search and smart search may be backed by different objects.
        this.searchUseCaseProvider =
                SearchUseCase_Factory.create(
                        MembersInjectors.<SearchUseCase>noOp(),
                        searchRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        this.cardRepositoryProvider =
                new Factory<CardRepository>() {
                    private final ApplicationComponent applicationComponent;

                    {
                        this.applicationComponent = builder.applicationComponent;
                    }

                    @Override
                    public CardRepository get() {
                        CardRepository provided = applicationComponent.getCardRepository();
                        if (provided == null) {
                            throw new NullPointerException(
                                    "Cannot return null from a non-@Nullable component method");
                        }
                        return provided;
                    }
                };

        // Assigned just before the presenter because the presenter factory is the only consumer of
        // createInsightProvider.
        this.createInsightProvider =
                CreateInsight_Factory.create(
                        MembersInjectors.<CreateInsight>noOp(),
                        cardRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        // The presenter factory takes eleven providers in this fixed order. Because the result is
        // wrapped in DoubleCheck, the first fragment injected creates the presenter, and later
        // injections into either pathway fragment reuse it.
        this.createPathwayPresenterProvider =
                DoubleCheck.provider(
                        CreatePathwayPresenter_Factory.create(
                                providePathwayBadgeUseCaseProvider,
                                bookmarkSmartBitesListProvider,
                                getPathwayDetailProvider,
                                openSmartSearchUseCaseProvider,
                                getCardProvider,
                                orgSmartSearchUseCaseProvider,
                                postCustomPathwayBadgeUseCaseProvider,
                                getCustomPathwayBadgesUseCaseProvider,
                                internalSearchUseCaseProvider,
                                searchUseCaseProvider,
                                createInsightProvider));

        // Taken from the module and cached, so the module method runs once per component and both
        // pathway fragment types receive that same bus.
        this.eventBusProvider =
                DoubleCheck.provider(
                        CreatePathwayModules_EventBusFactory.create(builder.createPathwayModules));

        // Both pathway injectors are built from the same presenter and EventBus providers, so
        // fragments of either type in one activity see one presenter and one bus.
        this.createPathwayFragmentMembersInjector =
                CreatePathwayFragment_MembersInjector.create(
                        createPathwayPresenterProvider, eventBusProvider);

        // The providers are passed in the order the bookmark fragment's injector expects:
        // presenter first, then bus.
        this.bookmarkPathwayFragmentMembersInjector =
                BookmarkPathwayFragment_MembersInjector.create(
                        createPathwayPresenterProvider, eventBusProvider);

        // Placed after the pathway graph because only the search option use cases below need it.
        this.groupListRepositoryProvider =
                new Factory<GroupListRepository>() {
                    private final ApplicationComponent applicationComponent;

                    {
                        this.applicationComponent = builder.applicationComponent;
                    }

                    @Override
                    public GroupListRepository get() {
                        GroupListRepository provided =
                                applicationComponent.getGroupListRepository();
                        if (provided == null) {
                            throw new NullPointerException(
                                    "Cannot return null from a non-@Nullable component method");
                        }
                        return provided;
                    }
                };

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
                    private final ApplicationComponent applicationComponent;

                    {
                        this.applicationComponent = builder.applicationComponent;
                    }

                    @Override
                    public ManagerDashboardRepository get() {
                        ManagerDashboardRepository provided =
                                applicationComponent.getManagerDashboardRepository();
                        if (provided == null) {
                            throw new NullPointerException(
                                    "Cannot return null from a non-@Nullable component method");
                        }
                        return provided;
                    }
                };

        // The argument order differs from the other use case factories here: the threading
        // providers come before the repository, following the create signature of
        // GetReportersUseCase_Factory.
        this.getReportersUseCaseProvider =
                GetReportersUseCase_Factory.create(
                        MembersInjectors.<GetReportersUseCase>noOp(),
                        threadExecutorProvider,
                        postExecutionThreadProvider,
                        managerDashboardRepositoryProvider);

        // Scoped; it combines the five group search use cases with the reporters use case, and the
        // first bottom sheet injected fixes the instance for this component.
        this.searchOptionPresenterProvider =
                DoubleCheck.provider(
                        SearchOptionPresenter_Factory.create(
                                getSearchTeamsUseCaseProvider,
                                getSearchUsersUseCaseProvider,
                                getSearchChannelsUseCaseProvider,
                                getAssignedTeamsUseCaseProvider,
                                getSharedTeamsAndIndividualUseCaseProvider,
                                getReportersUseCaseProvider));

        // Assigned last because it needs searchOptionPresenterProvider to exist already.
        this.searchOptionBottomSheetFragmentMembersInjector =
                SearchOptionBottomSheetFragment_MembersInjector.create(searchOptionPresenterProvider);
    }

    // Sets the fragment's presenter and bus from the cached providers; call it before the fragment
    // reads either field.
    @Override
    public void injectBookmarkPathway(BookmarkPathwayFragment bookmarkPathwayFragment) {
        bookmarkPathwayFragmentMembersInjector.injectMembers(bookmarkPathwayFragment);
    }

    // Calling it more than once on one fragment assigns the same cached presenter and bus again,
    // so repeated injection leaves the fields unchanged.
    @Override
    public void injectCreatePathway(CreatePathwayFragment createPathwayFragment) {
        createPathwayFragmentMembersInjector.injectMembers(createPathwayFragment);
    }

    // Delegates to the cached provider; the first call triggers the ActivityModule binding.
    @Override
    public Activity getActivity() {
        return activityProvider.get();
    }

    // For the life of this component, each call hands the fragment the same SearchOptionPresenter.
    @Override
    public void injectSearchOptionBottomSheet(
            SearchOptionBottomSheetFragment searchOptionBottomSheetFragment) {
        searchOptionBottomSheetFragmentMembersInjector.injectMembers(
                searchOptionBottomSheetFragment);
    }

    @Override
    public void injectPathwayCreationRTOption(
            PathwayCreationRTOptionFragment pathwayCreationRTOptionFragment) {
        // The no-op injector accepts the fragment but sets nothing, so this fragment receives no
        // dependencies from this component.
        MembersInjectors.<PathwayCreationRTOptionFragment>noOp()
                .injectMembers(pathwayCreationRTOptionFragment);
    }

    // Collects the component's inputs; each setter rejects null at once through
    // Preconditions.checkNotNull and returns this for chaining.
    public static final class Builder {

        private ActivityModule activityModule;

        private CreatePathwayModules createPathwayModules;

        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        public CreatePathwayComponents build() {
            // A missing ActivityModule is reported here by type name instead of surfacing as a
            // null inside initialize.
            if (activityModule == null) {
                throw new IllegalStateException(
                        ActivityModule.class.getCanonicalName() + " must be set");
            }
            // A default CreatePathwayModules is created when none was supplied, so the three badge
            // use cases and the EventBus can still be provided.
            if (createPathwayModules == null) {
                this.createPathwayModules = new CreatePathwayModules();
            }
            // ApplicationComponent supplies every repository and both threading objects used here,
            // so the component cannot be built without it.
            if (applicationComponent == null) {
                throw new IllegalStateException(
                        ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            // Passing the builder itself lets initialize read the module and component fields
            // directly.
            return new DaggerCreatePathwayComponents(this);
        }

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        /**
         * Optional; setting it replaces the default module that supplies the three badge use cases
         * and the EventBus.
         */
        public Builder createPathwayModules(CreatePathwayModules createPathwayModules) {
            this.createPathwayModules = Preconditions.checkNotNull(createPathwayModules);
            return this;
        }

        /**
         * @deprecated This module need not be explicitly set; it is only checked for null.
         */
        @Deprecated
        public Builder learningQueueModule(LearningQueueModule learningQueueModule) {
            // A null argument still throws NullPointerException even though the value is not
            // stored anywhere afterwards.
            Preconditions.checkNotNull(learningQueueModule);
            return this;
        }

        /**
         * @deprecated This module need not be explicitly set; it is only checked for null.
         */
        @Deprecated
        public Builder postInsightModule(PostInsightModule postInsightModule) {
            Preconditions.checkNotNull(postInsightModule);
            return this;
        }

        /**
         * @deprecated This module need not be explicitly set; it is only checked for null.
         */
        @Deprecated
        public Builder pathwayModule(PathwayModule pathwayModule) {
            Preconditions.checkNotNull(pathwayModule);
            return this;
        }

        /**
         * @deprecated This module need not be explicitly set; it is only checked for null.
         */
        @Deprecated
        public Builder searchModule(SearchModule searchModule) {
            Preconditions.checkNotNull(searchModule);
            return this;
        }

        /**
         * @deprecated This module need not be explicitly set; it is only checked for null.
         */
        @Deprecated
        public Builder editSmartbiteModule(EditSmartbiteModule editSmartbiteModule) {
            Preconditions.checkNotNull(editSmartbiteModule);
            return this;
        }
    }
}
