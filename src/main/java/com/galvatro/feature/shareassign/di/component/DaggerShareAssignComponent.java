/*
 * Builds the object graph for the share and assign screens and the search option sheet. The
 * Builder takes a required ApplicationComponent and an optional ShareAssignModule, and build()
 * passes itself to the private constructor, which runs initialize once. initialize wires Provider
 * fields in dependency order: repositories, the thread executor and the post-execution thread come
 * from the ApplicationComponent, use cases are built on top of them, and two presenters and an
 * event bus sit at the top. The three inject methods then hand each fragment type its members
 * through a MembersInjector. Six bindings are wrapped in DoubleCheck and so are built at most once
 * per component instance; the rest are not cached here.
 */
package com.galvatro.feature.shareassign.di.component;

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
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.searchV3.presenter.SearchOptionPresenter;
import com.galvatro.feature.searchV3.presenter.SearchOptionPresenter_Factory;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment_MembersInjector;
import com.galvatro.feature.shareassign.di.module.ShareAssignModule;
import com.galvatro.feature.shareassign.di.module.ShareAssignModule_EventBusFactory;
import com.galvatro.feature.shareassign.di.module.ShareAssignModule_ProvideGetAssignableItemUseCaseFactory;
import com.galvatro.feature.shareassign.di.module.ShareAssignModule_ProvideGetUserSuggestionListUseCaseFactory;
import com.galvatro.feature.shareassign.di.module.ShareAssignModule_ProvideGetWritableChannelListUseCaseFactory;
import com.galvatro.feature.shareassign.presenter.ShareAssignPresenter;
import com.galvatro.feature.shareassign.presenter.ShareAssignPresenter_Factory;
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment;
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment_MembersInjector;
import com.galvatro.feature.shareassign.view.fragment.ShareAssignCardFragment;
import com.galvatro.feature.shareassign.view.fragment.ShareAssignCardFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class DaggerShareAssignComponent implements ShareAssignComponent {
  /**
   * Every Provider and MembersInjector field is assigned only inside initialize, which the
   * constructor calls, so none is null once build() has returned.
   */
  private Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider;

  private Provider<GetReportersUseCase> getReportersUseCaseProvider;

  private Provider<SearchOptionPresenter> searchOptionPresenterProvider;

  /**
   * Injects fields into a SearchOptionBottomSheetFragment using the cached SearchOptionPresenter
   * provider.
   */
  private MembersInjector<SearchOptionBottomSheetFragment>
      searchOptionBottomSheetFragmentMembersInjector;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetUserSuggestionList> getUserSuggestionListProvider;

  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<GetWritableChannelUseCase> getWritableChannelUseCaseProvider;

  private Provider<GroupListRepository> groupListRepositoryProvider;

  private Provider<GetAssignableItemUseCase> getAssignableItemUseCaseProvider;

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
   * Holds the DoubleCheck-wrapped presenter, so each ShareAssignBottomSheetFragment injected
   * through one component instance receives the same presenter object.
   */
  private Provider<ShareAssignPresenter> shareAssignPresenterProvider;

  private MembersInjector<ShareAssignBottomSheetFragment>
      shareAssignBottomSheetFragmentMembersInjector;

  /**
   * Cached in DoubleCheck, so each ShareAssignCardFragment injected through this component gets
   * the same EventBus instance.
   */
  private Provider<EventBus> eventBusProvider;

  private MembersInjector<ShareAssignCardFragment> shareAssignCardFragmentMembersInjector;

  private Provider<GetSearchUsersUseCase> getSearchUsersUseCaseProvider;

  private Provider<GetSearchChannelsUseCase> getSearchChannelsUseCaseProvider;

  private Provider<GetAssignedTeamsUseCase> getAssignedTeamsUseCaseProvider;

  private Provider<GetSharedTeamsAndIndividualUseCase> getSharedTeamsAndIndividualUseCaseProvider;

  /**
   * Entry point for creating the component. applicationComponent(...) must be called on the
   * returned Builder before build(), or build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each factory's create call reads the provider fields as they stand at that
   * moment. A field used before it is assigned would be passed in as null. For example,
   * getUserSuggestionListProvider is wired after userRepositoryProvider, threadExecutorProvider
   * and postExecutionThreadProvider are set, and managerDashboardRepositoryProvider is set just
   * before its only consumer, getReportersUseCaseProvider.
   */
  private void initialize(final Builder builder) {
    // Each anonymous Factory below stores the ApplicationComponent once and asks it for the object
    // on every get(). A null result is turned into a NullPointerException carrying the message
    // shown, instead of passing null into a use case.
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            // The instance initializer reads the builder field once, when the factory is created.
            // Calling applicationComponent(...) on the same builder after build() does not change
            // this factory.
            this.applicationComponent = Builder.getApplicationComponent(builder);
          }

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The thread executor provider is passed, together with the post-execution thread provider, to
    // every use-case factory wired below.
    this.threadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = Builder.getApplicationComponent(builder);
          }

          @Override
          public ThreadExecutor get() {
            return Preconditions.checkNotNull(
                applicationComponent.getThreadExecutor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Like the executor, this is fetched from the ApplicationComponent on each get() and is not
    // cached in this component.
    this.postExecutionThreadProvider =
        new Factory<PostExecutionThread>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = Builder.getApplicationComponent(builder);
          }

          @Override
          public PostExecutionThread get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPostExecutionThread(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck makes the module method run at most once per component. Later get() calls return
    // that first GetUserSuggestionList. The module instance is the one held by the builder, or the
    // default one created in build().
    this.getUserSuggestionListProvider =
        DoubleCheck.provider(
            ShareAssignModule_ProvideGetUserSuggestionListUseCaseFactory.create(
                Builder.getShareAssignModule(builder),
                userRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.channelRepositoryProvider =
        new Factory<ChannelRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = Builder.getApplicationComponent(builder);
          }

          @Override
          public ChannelRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getChannelRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Same pattern as the suggestion list: a module-provided use case, built on first get() and
    // then reused.
    this.getWritableChannelUseCaseProvider =
        DoubleCheck.provider(
            ShareAssignModule_ProvideGetWritableChannelListUseCaseFactory.create(
                Builder.getShareAssignModule(builder),
                channelRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.groupListRepositoryProvider =
        new Factory<GroupListRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = Builder.getApplicationComponent(builder);
          }

          @Override
          public GroupListRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGroupListRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Also cached by DoubleCheck, so every later get() returns the first GetAssignableItemUseCase
    // built from the group list repository.
    this.getAssignableItemUseCaseProvider =
        DoubleCheck.provider(
            ShareAssignModule_ProvideGetAssignableItemUseCaseFactory.create(
                Builder.getShareAssignModule(builder),
                groupListRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // The noOp members injector means no field injection is done on the use case after it is
    // constructed. The provider is not wrapped in DoubleCheck, so every get() goes through the
    // factory again.
    this.getLeaderBoardGroupListUseCaseProvider =
        GetLeaderBoardGroupListUseCase_Factory.create(
            MembersInjectors.<GetLeaderBoardGroupListUseCase>noOp(),
            groupListRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.smartSearchRepositoryProvider =
        new Factory<SmartSearchRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = Builder.getApplicationComponent(builder);
          }

          @Override
          public SmartSearchRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getSmartSearchRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The only consumer of smartSearchRepositoryProvider in this component.
    this.userSmartSearchUseCaseProvider =
        UserSmartSearchUseCase_Factory.create(
            MembersInjectors.<UserSmartSearchUseCase>noOp(),
            smartSearchRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Reuses the shared groupListRepositoryProvider. Many of the use cases below draw on that same
    // repository provider.
    this.getShareableGroupListUseCaseProvider =
        GetShareableGroupListUseCase_Factory.create(
            MembersInjectors.<GetShareableGroupListUseCase>noOp(),
            groupListRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.createChannelV2RepositoryProvider =
        new Factory<CreateChannelV2Repository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = Builder.getApplicationComponent(builder);
          }

          @Override
          public CreateChannelV2Repository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCreateChannelV2Repository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // This use case and the next one both build on createChannelV2RepositoryProvider and differ
    // only in the factory used.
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

    // The argument order here is executor, post-execution thread, repository, which is the order
    // this factory expects. Because the three types differ, a swapped order would fail to compile
    // rather than wire the wrong object.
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

    // The presenter receives eleven providers rather than instances, so unscoped use cases are
    // produced only when the presenter asks for them. DoubleCheck keeps the first presenter built,
    // making it shared by all fragments injected through this component.
    this.shareAssignPresenterProvider =
        DoubleCheck.provider(
            ShareAssignPresenter_Factory.create(
                getUserSuggestionListProvider,
                getWritableChannelUseCaseProvider,
                getAssignableItemUseCaseProvider,
                getLeaderBoardGroupListUseCaseProvider,
                userSmartSearchUseCaseProvider,
                getShareableGroupListUseCaseProvider,
                getNotContributorsUseCaseProvider,
                getNotCuratorsUseCaseProvider,
                getAllGroupMemberListUseCaseProvider,
                getUserInviteGroupUseCaseProvider,
                getSearchTeamsUseCaseProvider));

    // The injector keeps the presenter provider. The presenter is only fetched, and on the first
    // call created, when injectShareAssignBottomSheetFragment runs.
    this.shareAssignBottomSheetFragmentMembersInjector =
        ShareAssignBottomSheetFragment_MembersInjector.create(shareAssignPresenterProvider);

    // Built from the module at most once per component. It is used only by the card fragment
    // injector below.
    this.eventBusProvider =
        DoubleCheck.provider(
            ShareAssignModule_EventBusFactory.create(Builder.getShareAssignModule(builder)));

    // Card fragments get only the EventBus from this component, not a presenter.
    this.shareAssignCardFragmentMembersInjector =
        ShareAssignCardFragment_MembersInjector.create(eventBusProvider);

    // This and the next three search use cases all read from groupListRepositoryProvider and are
    // consumed only by SearchOptionPresenter.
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

    // Assigned late in initialize, yet still before getReportersUseCaseProvider, its single
    // consumer, captures it.
    this.managerDashboardRepositoryProvider =
        new Factory<ManagerDashboardRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = Builder.getApplicationComponent(builder);
          }

          @Override
          public ManagerDashboardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getManagerDashboardRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // As with GetUserInviteGroupUseCase, the repository comes last in this factory's argument
    // order.
    this.getReportersUseCaseProvider =
        GetReportersUseCase_Factory.create(
            MembersInjectors.<GetReportersUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            managerDashboardRepositoryProvider);

    // Combines the four search use cases, the shared-teams use case and the reporters use case
    // into one cached presenter. It is separate from ShareAssignPresenter, although both draw on
    // getSearchTeamsUseCaseProvider.
    this.searchOptionPresenterProvider =
        DoubleCheck.provider(
            SearchOptionPresenter_Factory.create(
                getSearchTeamsUseCaseProvider,
                getSearchUsersUseCaseProvider,
                getSearchChannelsUseCaseProvider,
                getAssignedTeamsUseCaseProvider,
                getSharedTeamsAndIndividualUseCaseProvider,
                getReportersUseCaseProvider));

    // The last assignment in initialize, since it depends on searchOptionPresenterProvider being
    // set just above.
    this.searchOptionBottomSheetFragmentMembersInjector =
        SearchOptionBottomSheetFragment_MembersInjector.create(searchOptionPresenterProvider);
  }

  /**
   * Sets the fragment's injected members by delegating to its MembersInjector. The fragment sees
   * them only after this call returns.
   */
  @Override
  public void injectSearchOptionBottomSheetFragment(
      SearchOptionBottomSheetFragment searchOptionBottomSheetFragment) {
    searchOptionBottomSheetFragmentMembersInjector.injectMembers(searchOptionBottomSheetFragment);
  }

  /**
   * The first call may build the cached ShareAssignPresenter and its cached module use cases.
   * Later calls on the same component reuse them.
   */
  @Override
  public void injectShareAssignBottomSheetFragment(
      ShareAssignBottomSheetFragment shareAssignBottomSheetFragment) {
    shareAssignBottomSheetFragmentMembersInjector.injectMembers(shareAssignBottomSheetFragment);
  }

  /**
   * Supplies the shared EventBus to the card fragment.
   */
  @Override
  public void injectShareAssignCardFragment(ShareAssignCardFragment shareAssignCardFragment) {
    shareAssignCardFragmentMembersInjector.injectMembers(shareAssignCardFragment);
  }

  /**
   * Private, so instances come only from Builder.build(), which has already rejected a missing
   * ApplicationComponent.
   */
  private DaggerShareAssignComponent(Builder builder) {

    initialize(builder);
  }

  /**
   * Collects inputs for a single component. The static getters let initialize and the anonymous
   * factories read its private fields.
   */
  public static final class Builder {
    /**
     * Optional. If never set, build() fills it with a new ShareAssignModule.
     */
    private ShareAssignModule shareAssignModule;

    /**
     * Required. build() throws IllegalStateException if it is still null.
     */
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * For example, builder().applicationComponent(app).build() creates a default ShareAssignModule
     * and returns a wired component. builder().build() throws IllegalStateException whose message
     * names the ApplicationComponent class.
     */
    public ShareAssignComponent build() {
      if (shareAssignModule == null) {
        this.shareAssignModule = new ShareAssignModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerShareAssignComponent(this);
    }

    public Builder shareAssignModule(ShareAssignModule shareAssignModule) {
      // Null is rejected at once with NullPointerException. Calling this twice keeps the last
      // module.
      this.shareAssignModule = Preconditions.checkNotNull(shareAssignModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Rejects null immediately. The value is read by the factories when build() runs initialize.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method
     *     is a no-op.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // Null is still rejected here, even though the module itself is discarded.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Returns the builder's current field value. The factories call it once, in their initializers
     * during initialize.
     */
    public static ApplicationComponent getApplicationComponent(Builder builder) {
      return builder.applicationComponent;
    }

    /**
     * Used by the three module-backed use-case factories and the EventBus factory in initialize.
     */
    public static ShareAssignModule getShareAssignModule(Builder builder) {
      return builder.shareAssignModule;
    }
  }
}
