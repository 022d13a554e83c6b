/*
 * Builds the channel-list dependency graph and uses it to fill the injected members of
 * ChannelListFragment and ChannelListTabFragment. Builder collects a ChannelListModule, which
 * defaults when absent, and a required ApplicationComponent. The constructor then runs initialize.
 * That method wraps application-component getters as providers, passes them with the module into
 * the use-case factories, and passes those factories into the presenter factory. Each inject
 * method hands its fragment to a members injector built at the end of that chain. No provider here
 * is wrapped in a cache, so every get call asks its source again instead of reusing an earlier
 * result.
 */
package com.galvatro.feature.channelList.di.component;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.FollowChannel_Factory;
import com.galvatro.domain.feature.channel.interactor.GetAllChannelUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelList;
import com.galvatro.domain.feature.channel.interactor.GetMyChannelsSubCategoryListUseCase;
import com.galvatro.domain.feature.channel.interactor.GetStructuredItemByIdsUseCase;
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList;
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList_Factory;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel_Factory;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupChannelListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupChannelListUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.smartSearch.interactor.ChannelSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.ChannelSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.feature.channelList.di.module.ChannelListModule;
import com.galvatro.feature.channelList.di.module.ChannelListModule_EventBusFactory;
import com.galvatro.feature.channelList.di.module.ChannelListModule_ProvideGetAllChannelsUseCase$presentation_abgAppReleaseFactory;
import com.galvatro.feature.channelList.di.module.ChannelListModule_ProvideGetCarouselsChannelListUseCase$presentation_abgAppReleaseFactory;
import com.galvatro.feature.channelList.di.module.ChannelListModule_ProvideGetChannelFollowersUseCase$presentation_abgAppReleaseFactory;
import com.galvatro.feature.channelList.di.module.ChannelListModule_ProvideGetChannelsUseCase$presentation_abgAppReleaseFactory;
import com.galvatro.feature.channelList.di.module.ChannelListModule_ProvideGetMyChannelsSubCategoryListUseCase$presentation_abgAppReleaseFactory;
import com.galvatro.feature.channelList.di.module.ChannelListModule_ProvideGetStructuredItemUseCase$presentation_abgAppReleaseFactory;
import com.galvatro.feature.channelList.presenter.ChannelListPresenter;
import com.galvatro.feature.channelList.presenter.ChannelListPresenter_Factory;
import com.galvatro.feature.channelList.view.fragment.ChannelListFragment;
import com.galvatro.feature.channelList.view.fragment.ChannelListFragment_MembersInjector;
import com.galvatro.feature.channelList.view.fragment.ChannelListTabFragment;
import com.galvatro.feature.channelList.view.fragment.ChannelListTabFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class DaggerChannelListComponent implements ChannelListComponent {
    /**
     * Shared ChannelRepository source, passed to every use-case factory in initialize except the
     * channel search and group channel list ones, which take their own repositories.
     */
    private Provider<ChannelRepository> getChannelRepositoryProvider;
    /**
     * This and the post-execution thread provider go to all eleven use-case factories, so every
     * use case draws its threading from the same two application-component getters.
     */
    private Provider<ThreadExecutor> getThreadExecutorProvider;
    private Provider<PostExecutionThread> getPostExecutionThreadProvider;
    private Provider<GetChannelList> provideGetChannelsUseCase$presentation_abgAppReleaseProvider;
    private Provider<GetAllChannelUseCase> provideGetAllChannelsUseCase$presentation_abgAppReleaseProvider;
    private Provider<GetMyChannelsSubCategoryListUseCase> provideGetMyChannelsSubCategoryListUseCase$presentation_abgAppReleaseProvider;
    private Provider<GetCarouselsChannelList> provideGetCarouselsChannelListUseCase$presentation_abgAppReleaseProvider;
    private Provider<GetStructuredItemByIdsUseCase> provideGetStructuredItemUseCase$presentation_abgAppReleaseProvider;
    /**
     * Read only by the channel search use case factory.
     */
    private Provider<SmartSearchRepository> getSmartSearchRepositoryProvider;
    private Provider<ChannelSearchUseCase> channelSearchUseCaseProvider;
    private Provider<FollowChannel> followChannelProvider;
    private Provider<UnFollowChannel> unFollowChannelProvider;
    private Provider<GetChannelFollowersUseCase> provideGetChannelFollowersUseCase$presentation_abgAppReleaseProvider;
    /**
     * Read only by the group channel list use case factory.
     */
    private Provider<GroupListRepository> getGroupListRepositoryProvider;
    private Provider<GetGroupChannelListUseCase> getGroupChannelListUseCaseProvider;
    private Provider<GetSuggestedChannelList> getSuggestedChannelListProvider;
    /**
     * Presenter provider built from the eleven use-case providers; both members injectors draw
     * from it.
     */
    private Provider<ChannelListPresenter> channelListPresenterProvider;
    private MembersInjector<ChannelListFragment> channelListFragmentMembersInjector;
    /**
     * Only the tab fragment's injector takes this provider, so ChannelListFragment receives no
     * event bus from this component.
     */
    private Provider<EventBus> eventBusProvider;
    private MembersInjector<ChannelListTabFragment> channelListTabFragmentMembersInjector;

    /**
     * Private, so instances come only from Builder.build, which has already confirmed that an
     * ApplicationComponent is present.
     */
    private DaggerChannelListComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Entry point for callers: set applicationComponent, optionally set channelListModule, then
     * call build.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assigns every provider field once, in dependency order. Each create call stores the provider
     * references it receives at that moment, so a field must be assigned before any later line
     * passes it on. Moving a line above its inputs would hand a null provider to that factory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Adapts ApplicationComponent.getChannelRepository into a Provider; the executor,
        // post-execution thread, search repository and group-list repository providers below
        // follow the same pattern.
        this.getChannelRepositoryProvider =
                new Factory<ChannelRepository>() {
                    // Copies the component reference when the anonymous factory is created, so
                    // later calls on the builder do not change what this provider reads.
                    private final ApplicationComponent applicationComponent = builder.applicationComponent;

                    @Override
                    public ChannelRepository get() {
                        // Runs on every get, not once at build time; a null from the application
                        // component throws a NullPointerException with this message at the moment
                        // the dependency is resolved.
                        return Preconditions.checkNotNull(
                                applicationComponent.getChannelRepository(), "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.getThreadExecutorProvider =
                new Factory<ThreadExecutor>() {
                    private final ApplicationComponent applicationComponent = builder.applicationComponent;

                    @Override
                    public ThreadExecutor get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.getPostExecutionThreadProvider =
                new Factory<PostExecutionThread>() {
                    private final ApplicationComponent applicationComponent = builder.applicationComponent;

                    @Override
                    public PostExecutionThread get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getPostExecutionThread(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Module-backed use cases receive the module instance fixed at build time together with
        // the three shared providers; the module method decides how each use case is constructed.
        this.provideGetChannelsUseCase$presentation_abgAppReleaseProvider =
                ChannelListModule_ProvideGetChannelsUseCase$presentation_abgAppReleaseFactory.create(builder.channelListModule,
                        getChannelRepositoryProvider, getThreadExecutorProvider, getPostExecutionThreadProvider);

        this.provideGetAllChannelsUseCase$presentation_abgAppReleaseProvider =
                ChannelListModule_ProvideGetAllChannelsUseCase$presentation_abgAppReleaseFactory
                        .create(builder.channelListModule, getChannelRepositoryProvider,
                                getThreadExecutorProvider, getPostExecutionThreadProvider);

        this.provideGetMyChannelsSubCategoryListUseCase$presentation_abgAppReleaseProvider =
                ChannelListModule_ProvideGetMyChannelsSubCategoryListUseCase$presentation_abgAppReleaseFactory
                        .create(builder.channelListModule, getChannelRepositoryProvider,
                                getThreadExecutorProvider, getPostExecutionThreadProvider);

        this.provideGetCarouselsChannelListUseCase$presentation_abgAppReleaseProvider =
                ChannelListModule_ProvideGetCarouselsChannelListUseCase$presentation_abgAppReleaseFactory
                        .create(builder.channelListModule, getChannelRepositoryProvider,
                                getThreadExecutorProvider, getPostExecutionThreadProvider);

        this.provideGetStructuredItemUseCase$presentation_abgAppReleaseProvider =
                ChannelListModule_ProvideGetStructuredItemUseCase$presentation_abgAppReleaseFactory.create(
                        builder.channelListModule,
                        getChannelRepositoryProvider,
                        getThreadExecutorProvider,
                        getPostExecutionThreadProvider);

        this.getSmartSearchRepositoryProvider =
                new Factory<SmartSearchRepository>() {
                    private final ApplicationComponent applicationComponent = builder.applicationComponent;

                    @Override
                    public SmartSearchRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getSmartSearchRepository(), "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Use cases built through their own factories get a no-op members injector, so they
        // receive only their constructor arguments and no fields are injected afterwards.
        this.channelSearchUseCaseProvider =
                ChannelSearchUseCase_Factory.create(
                        MembersInjectors.<ChannelSearchUseCase>noOp(),
                        getSmartSearchRepositoryProvider,
                        getThreadExecutorProvider,
                        getPostExecutionThreadProvider);

        this.followChannelProvider =
                FollowChannel_Factory.create(
                        MembersInjectors.<FollowChannel>noOp(),
                        getChannelRepositoryProvider,
                        getThreadExecutorProvider,
                        getPostExecutionThreadProvider);

        this.unFollowChannelProvider =
                UnFollowChannel_Factory.create(
                        MembersInjectors.<UnFollowChannel>noOp(),
                        getChannelRepositoryProvider,
                        getThreadExecutorProvider,
                        getPostExecutionThreadProvider);

        this.provideGetChannelFollowersUseCase$presentation_abgAppReleaseProvider =
                ChannelListModule_ProvideGetChannelFollowersUseCase$presentation_abgAppReleaseFactory.create(
                        builder.channelListModule,
                        getChannelRepositoryProvider,
                        getThreadExecutorProvider,
                        getPostExecutionThreadProvider);

        this.getGroupListRepositoryProvider =
                new Factory<GroupListRepository>() {
                    private final ApplicationComponent applicationComponent = builder.applicationComponent;

                    @Override
                    public GroupListRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getGroupListRepository(), "Cannot return null from a non-@Nullable component method");
                    }
                };

        // The only use case here that depends on the group-list repository instead of the channel
        // repository.
        this.getGroupChannelListUseCaseProvider =
                GetGroupChannelListUseCase_Factory.create(
                        MembersInjectors.<GetGroupChannelListUseCase>noOp(),
                        getGroupListRepositoryProvider,
                        getThreadExecutorProvider,
                        getPostExecutionThreadProvider);

        this.getSuggestedChannelListProvider =
                GetSuggestedChannelList_Factory.create(MembersInjectors.<GetSuggestedChannelList>noOp(),
                        getChannelRepositoryProvider, getThreadExecutorProvider, getPostExecutionThreadProvider);

        // Passes providers rather than instances, so the presenter factory decides when each of
        // the eleven use cases is actually created.
        this.channelListPresenterProvider = ChannelListPresenter_Factory.create(
                provideGetChannelsUseCase$presentation_abgAppReleaseProvider, provideGetAllChannelsUseCase$presentation_abgAppReleaseProvider,
                provideGetMyChannelsSubCategoryListUseCase$presentation_abgAppReleaseProvider,
                provideGetCarouselsChannelListUseCase$presentation_abgAppReleaseProvider,
                provideGetStructuredItemUseCase$presentation_abgAppReleaseProvider,
                channelSearchUseCaseProvider,
                followChannelProvider,
                unFollowChannelProvider,
                provideGetChannelFollowersUseCase$presentation_abgAppReleaseProvider,
                getGroupChannelListUseCaseProvider,
                getSuggestedChannelListProvider);

        // The plain fragment's injector needs only the presenter provider, so it can be built as
        // soon as that exists.
        this.channelListFragmentMembersInjector = ChannelListFragment_MembersInjector.create(channelListPresenterProvider);
        // Must be assigned before the next line, which captures it for the tab fragment injector;
        // it reads the same module instance as the use-case factories.
        this.eventBusProvider = ChannelListModule_EventBusFactory.create(builder.channelListModule);
        this.channelListTabFragmentMembersInjector = ChannelListTabFragment_MembersInjector.create(channelListPresenterProvider, eventBusProvider);
    }

    /**
     * The fragment's presenter and event bus members are set only by this call, so it must run
     * before the fragment reads them.
     */
    @Override
    public void injectChannelListTabFragment(ChannelListTabFragment channelListTabFragment) {
        channelListTabFragmentMembersInjector.injectMembers(channelListTabFragment);
    }

    /**
     * Sets only the presenter member of ChannelListFragment; this fragment gets no event bus from
     * this component.
     */
    @Override
    public void injectChannelListFragment(ChannelListFragment channelListFragment) {
        channelListFragmentMembersInjector.injectMembers(channelListFragment);
    }

    /**
     * Collects the two inputs the graph needs; each setter rejects null immediately and returns
     * the builder so calls can be chained.
     */
    public static final class Builder {
        /**
         * Optional: if it is left null, build substitutes a new ChannelListModule.
         */
        private ChannelListModule channelListModule;
        /**
         * Required: build throws if it is still null.
         */
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        /**
         * Example: builder().applicationComponent(app).build() yields a component backed by a new
         * ChannelListModule, while builder().build() throws IllegalStateException naming
         * ApplicationComponent. The default module is assigned before that check, so a failing
         * build still leaves it set on the builder.
         */
        public ChannelListComponent build() {
            if (channelListModule == null) {
                this.channelListModule = new ChannelListModule();
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerChannelListComponent(this);
        }

        public Builder channelListModule(ChannelListModule channelListModule) {
            // A null argument throws here instead of reaching build, where a null module would be
            // replaced by the default without notice.
            this.channelListModule = Preconditions.checkNotNull(channelListModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            // Throws on null at once, so the missing-component error in build reports only a
            // setter that was never called.
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        /**
         * @deprecated The module instance is not used in the component; this method only checks it for null.
         */
        @Deprecated
        public Builder activityModule(ActivityModule activityModule) {
            Preconditions.checkNotNull(activityModule);
            return this;
        }
    }
}
