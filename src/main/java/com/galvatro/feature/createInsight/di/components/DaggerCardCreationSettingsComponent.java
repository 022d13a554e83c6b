/*
 * Assembles the dependencies that ShareAssignBottomSheetFragment needs, centred on a
 * ShareAssignPresenter. Builder gathers an ApplicationComponent, which is required, and a
 * ShareAssignModule, which is created by default; build then hands both to initialize. initialize
 * turns ApplicationComponent getters into providers, feeds them with the module into use-case
 * providers, and feeds all of those into one presenter provider. The module-made use cases and the
 * presenter are wrapped in DoubleCheck, so one instance of each is kept per component; inject then
 * passes the presenter to a fragment through its members injector.
 */
package com.galvatro.feature.createInsight.di.components;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetWritableChannelUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.channelV2.interactor.GetNotContributorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetNotContributorsUseCase_Factory;
import com.galvatro.domain.feature.channelV2.interactor.GetNotCuratorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetNotCuratorsUseCase_Factory;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetAssignableItemUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetShareableGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetShareableGroupListUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetUserInviteGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetUserInviteGroupUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchTeamsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchTeamsUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.shareassign.di.module.ShareAssignModule;
import com.galvatro.feature.shareassign.di.module.ShareAssignModule_ProvideGetAssignableItemUseCaseFactory;
import com.galvatro.feature.shareassign.di.module.ShareAssignModule_ProvideGetUserSuggestionListUseCaseFactory;
import com.galvatro.feature.shareassign.di.module.ShareAssignModule_ProvideGetWritableChannelListUseCaseFactory;
import com.galvatro.feature.shareassign.presenter.ShareAssignPresenter;
import com.galvatro.feature.shareassign.presenter.ShareAssignPresenter_Factory;
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment;
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCardCreationSettingsComponent implements CardCreationSettingsComponent {
    /**
     * Every provider is assigned once, in initialize, and none is reassigned afterwards; each
     * later provider holds the ones it was built from.
     */
    private Provider<ThreadExecutor> threadExecutorProvider;

    private Provider<PostExecutionThread> postExecutionThreadProvider;

    private Provider<UserRepository> userRepositoryProvider;

    /**
     * Cached through DoubleCheck, as are the other two module-made use cases and the presenter;
     * the plain Factory providers and the use-case factories are not cached by this component.
     */
    private Provider<GetUserSuggestionList> provideGetUserSuggestionListUseCaseProvider;

    private Provider<ChannelRepository> channelRepositoryProvider;

    private Provider<GetWritableChannelUseCase> provideGetWritableChannelListUseCaseProvider;

    private Provider<GroupListRepository> groupListRepositoryProvider;

    private Provider<GetAssignableItemUseCase> provideGetAssignableItemUseCaseProvider;

    private Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCaseProvider;

    private Provider<SmartSearchRepository> smartSearchRepositoryProvider;

    private Provider<UserSmartSearchUseCase> userSmartSearchUseCaseProvider;

    private Provider<GetShareableGroupListUseCase> getShareableGroupListUseCaseProvider;

    private Provider<CreateChannelV2Repository> createChannelV2RepositoryProvider;

    private Provider<GetNotContributorsUseCase> getNotContributorsUseCaseProvider;

    private Provider<GetNotCuratorsUseCase> getNotCuratorsUseCaseProvider;

    private Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider;

    private Provider<GetUserInviteGroupUseCase> getUserInviteGroupUseCaseProvider;

    private Provider<GetSearchTeamsUseCase> getSearchTeamsUseCaseProvider;

    /**
     * One presenter per component instance once first requested, since this provider is wrapped in
     * DoubleCheck.
     */
    private Provider<ShareAssignPresenter> shareAssignPresenterProvider;

    /**
     * Built last in initialize because it wraps shareAssignPresenterProvider; inject forwards to
     * it.
     */
    private MembersInjector<ShareAssignBottomSheetFragment> shareAssignBottomSheetFragmentMembersInjector;

    /**
     * Private, so build is the only way in, which ensures applicationComponent is set before
     * initialize reads it.
     */
    private DaggerCardCreationSettingsComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Wires every provider field. Order is load-bearing: each create call receives a field's
     * current value, so a provider must be assigned before any line that passes it on, or null
     * would be passed in its place.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Bridges an ApplicationComponent getter to a provider; the same pattern repeats for each
        // repository and for both executors.
        this.userRepositoryProvider = new Factory<UserRepository>() {
            // Read once when this factory is created and kept in a final field, so replacing the
            // builder's value later does not affect this provider.
            private final ApplicationComponent applicationComponent =
                    builder.applicationComponent;

            @Override
            public UserRepository get() {
                // A null from the component throws NullPointerException with this message; nothing
                // is cached, so each get asks the application component again.
                return Preconditions.checkNotNull(
                        applicationComponent.getUserRepository(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // Like postExecutionThreadProvider, this is shared by every use-case provider built below.
        this.threadExecutorProvider = new Factory<ThreadExecutor>() {
            private final ApplicationComponent applicationComponent =
                    builder.applicationComponent;

            @Override
            public ThreadExecutor get() {
                return Preconditions.checkNotNull(
                        applicationComponent.getThreadExecutor(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        this.postExecutionThreadProvider = new Factory<PostExecutionThread>() {
            private final ApplicationComponent applicationComponent =
                    builder.applicationComponent;

            @Override
            public PostExecutionThread get() {
                return Preconditions.checkNotNull(
                        applicationComponent.getPostExecutionThread(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // Must follow the three providers it receives. DoubleCheck makes the first get build the
        // use case through the module and every later get return that same object.
        this.provideGetUserSuggestionListUseCaseProvider =
                DoubleCheck.provider(
                        ShareAssignModule_ProvideGetUserSuggestionListUseCaseFactory.create(
                                builder.shareAssignModule,
                                userRepositoryProvider,
                                threadExecutorProvider,
                                postExecutionThreadProvider));
        // Its only consumer is the writable-channel use case below.
        this.channelRepositoryProvider = new Factory<ChannelRepository>() {
            private final ApplicationComponent applicationComponent =
                    builder.applicationComponent;

            @Override
            public ChannelRepository get() {
                return Preconditions.checkNotNull(
                        applicationComponent.getChannelRepository(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // Built through builder.shareAssignModule, so a module set on the builder changes how this
        // use case is produced, while DoubleCheck caches the result.
        this.provideGetWritableChannelListUseCaseProvider =
                DoubleCheck.provider(
                        ShareAssignModule_ProvideGetWritableChannelListUseCaseFactory.create(
                                builder.shareAssignModule,
                                channelRepositoryProvider,
                                threadExecutorProvider,
                                postExecutionThreadProvider));
        // Reused by six providers below: assignable items, leaderboard, shareable groups, all
        // group members, user invite group and team search.
        this.groupListRepositoryProvider = new Factory<GroupListRepository>() {
            private final ApplicationComponent applicationComponent =
                    builder.applicationComponent;

            @Override
            public GroupListRepository get() {
                return Preconditions.checkNotNull(
                        applicationComponent.getGroupListRepository(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        this.provideGetAssignableItemUseCaseProvider =
                DoubleCheck.provider(
                        ShareAssignModule_ProvideGetAssignableItemUseCaseFactory.create(
                                builder.shareAssignModule,
                                groupListRepositoryProvider,
                                threadExecutorProvider,
                                postExecutionThreadProvider));
        // Built by the use case's own factory rather than the module, and not wrapped in
        // DoubleCheck; the no-op members injector adds no member injection to the created use
        // case.
        this.getLeaderBoardGroupListUseCaseProvider =
                GetLeaderBoardGroupListUseCase_Factory.create(
                        MembersInjectors.<GetLeaderBoardGroupListUseCase>noOp(),
                        groupListRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);
        this.smartSearchRepositoryProvider = new Factory<SmartSearchRepository>() {
            private final ApplicationComponent applicationComponent =
                    builder.applicationComponent;

            @Override
            public SmartSearchRepository get() {
                return Preconditions.checkNotNull(
                        applicationComponent.getSmartSearchRepository(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // Only user of smartSearchRepositoryProvider.
        this.userSmartSearchUseCaseProvider =
                UserSmartSearchUseCase_Factory.create(
                        MembersInjectors.<UserSmartSearchUseCase>noOp(),
                        smartSearchRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);
        this.getShareableGroupListUseCaseProvider =
                GetShareableGroupListUseCase_Factory.create(
                        MembersInjectors.<GetShareableGroupListUseCase>noOp(),
                        groupListRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);
        // Feeds both the not-contributors and the not-curators use cases.
        this.createChannelV2RepositoryProvider = new Factory<CreateChannelV2Repository>() {
            private final ApplicationComponent applicationComponent =
                    builder.applicationComponent;

            @Override
            public CreateChannelV2Repository get() {
                return Preconditions.checkNotNull(
                        applicationComponent.getCreateChannelV2Repository(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        this.getNotContributorsUseCaseProvider =
                GetNotContributorsUseCase_Factory.create(
                        MembersInjectors.<GetNotContributorsUseCase>noOp(),
                        createChannelV2RepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);
        this.getNotCuratorsUseCaseProvider =
                GetNotCuratorsUseCase_Factory.create(
                        MembersInjectors.<GetNotCuratorsUseCase>noOp(),
                        createChannelV2RepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);
        this.getAllGroupMemberListUseCaseProvider =
                GetAllGroupMemberListUseCase_Factory.create(
                        MembersInjectors.<GetAllGroupMemberListUseCase>noOp(),
                        groupListRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);
        // Executors come before the repository here, unlike the sibling use cases; the order
        // follows this factory's create signature.
        this.getUserInviteGroupUseCaseProvider =
                GetUserInviteGroupUseCase_Factory.create(
                        MembersInjectors.<GetUserInviteGroupUseCase>noOp(),
                        threadExecutorProvider,
                        postExecutionThreadProvider,
                        groupListRepositoryProvider);
        this.getSearchTeamsUseCaseProvider =
                GetSearchTeamsUseCase_Factory.create(
                        MembersInjectors.<GetSearchTeamsUseCase>noOp(),
                        groupListRepositoryProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);
        // Takes eleven use-case providers in the order ShareAssignPresenter_Factory.create
        // declares them; the presenter is built on the first get and then reused for this
        // component.
        this.shareAssignPresenterProvider =
                DoubleCheck.provider(
                        ShareAssignPresenter_Factory.create(
                                provideGetUserSuggestionListUseCaseProvider,
                                provideGetWritableChannelListUseCaseProvider,
                                provideGetAssignableItemUseCaseProvider,
                                getLeaderBoardGroupListUseCaseProvider,
                                userSmartSearchUseCaseProvider,
                                getShareableGroupListUseCaseProvider,
                                getNotContributorsUseCaseProvider,
                                getNotCuratorsUseCaseProvider,
                                getAllGroupMemberListUseCaseProvider,
                                getUserInviteGroupUseCaseProvider,
                                getSearchTeamsUseCaseProvider));
        // Last step, since it depends on shareAssignPresenterProvider, which must already be set.
        this.shareAssignBottomSheetFragmentMembersInjector =
                ShareAssignBottomSheetFragment_MembersInjector.create(shareAssignPresenterProvider);
    }

    /**
     * Fills the fragment's injected members; because the presenter provider is cached, fragments
     * injected by the same component share one presenter, while a new component yields a new one.
     */
    @Override
    public void inject(ShareAssignBottomSheetFragment shareAssignBottomSheetFragment) {
        shareAssignBottomSheetFragmentMembersInjector.injectMembers(shareAssignBottomSheetFragment);
    }

    /**
     * Collects the inputs for the component; each setter returns the builder for chaining and
     * rejects null with NullPointerException.
     */
    public static final class Builder {
        /**
         * Optional; build supplies a fresh ShareAssignModule when none is set.
         */
        private ShareAssignModule shareAssignModule;

        /**
         * Required; build throws if it is still null.
         */
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        /**
         * Checks inputs in order: default the module, then require the application component.
         * Example: builder().build() without applicationComponent throws IllegalStateException
         * naming the canonical name of ApplicationComponent.
         */
        public CardCreationSettingsComponent build() {
            if (shareAssignModule == null) {
                this.shareAssignModule = new ShareAssignModule();
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerCardCreationSettingsComponent(this);
        }

        /**
         * Replaces the default module, which changes how the three cached use cases are provided.
         */
        public Builder shareAssignModule(ShareAssignModule shareAssignModule) {
            this.shareAssignModule = Preconditions.checkNotNull(shareAssignModule);
            return this;
        }

        /**
         * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
         */
        @Deprecated
        public Builder activityModule(ActivityModule activityModule) {
            // Null still throws here even though the value is discarded.
            Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * Must be called before build; its getters supply every repository and executor provider.
         */
        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
}
