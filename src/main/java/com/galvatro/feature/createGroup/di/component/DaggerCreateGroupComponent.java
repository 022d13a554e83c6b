/*
 * Builds a Dagger object graph for a group create/edit screen and a share/assign bottom sheet, and
 * injects presenters into both fragments. Builder collects the modules and the required
 * ApplicationComponent, and build supplies default instances for any module not set. The private
 * constructor runs initialize, which wires providers in dependency order. Thin factories fetch
 * repositories and threading objects from ApplicationComponent, use-case providers are built from
 * module factories or constructor factories, and the two presenter providers are built on top of
 * those. Providers wrapped in DoubleCheck cache one instance per component, so every fragment
 * injected by the same component shares that presenter and those use cases. Unwrapped providers
 * create a new object on each get.
 */
package com.galvatro.feature.createGroup.di.component;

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
import com.galvatro.domain.feature.group.interactor.CreateGroupUseCase;
import com.galvatro.domain.feature.group.interactor.EditGroupUseCase;
import com.galvatro.domain.feature.group.interactor.PostChannelUseCase;
import com.galvatro.domain.feature.group.repository.GroupRepository;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAssignableItemUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetShareableGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetShareableGroupListUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetUserInviteGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetUserInviteGroupUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.InviteUserToGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.RemoveChannelFromGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.RemoveChannelFromGroupUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.RemoveLeaderOrAdminUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.RemoveLeaderOrAdminUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.RemoveUserFromGroupUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchTeamsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchTeamsUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetWritableChannelListUseCaseFactory;
import com.galvatro.feature.channelV2.di.modules.CreateChannelV2Module;
import com.galvatro.feature.createGroup.di.modules.CreateGroupModule;
import com.galvatro.feature.createGroup.di.modules.CreateGroupModule_ProvideCreateGroupModuleFactory;
import com.galvatro.feature.createGroup.di.modules.CreateGroupModule_ProvideEditGroupModuleFactory;
import com.galvatro.feature.createGroup.di.modules.CreateGroupModule_ProvidePostChannelModuleFactory;
import com.galvatro.feature.createGroup.presenter.CreateGroupPresenter;
import com.galvatro.feature.createGroup.presenter.CreateGroupPresenter_Factory;
import com.galvatro.feature.createGroup.view.fragment.CreateGroupFragment;
import com.galvatro.feature.createGroup.view.fragment.CreateGroupFragment_MembersInjector;
import com.galvatro.feature.groupList.di.modules.GroupListModule;
import com.galvatro.feature.groupList.di.modules.GroupListModule_InviteRemoveGroupUseCaseFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideGetAllGroupMemberListFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideGetAssignableItemUseCaseFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideGetLeaderBoardGroupListUseCaseFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_RemoveUserFromGroupUseCaseFactory;
import com.galvatro.feature.shareassign.presenter.ShareAssignPresenter;
import com.galvatro.feature.shareassign.presenter.ShareAssignPresenter_Factory;
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment;
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetUserSuggestionListUseCaseFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every field is assigned exactly once in initialize and is never reassigned, so the provider
 * graph is fixed for the life of the component.
 */
public final class DaggerCreateGroupComponent implements CreateGroupComponent {
  private Provider<GroupRepository> groupRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Wrapped in DoubleCheck, so all consumers in this component get one shared CreateGroupUseCase.
   */
  private Provider<CreateGroupUseCase> createGroupUseCaseProvider;

  private Provider<GroupListRepository> groupListRepositoryProvider;

  private Provider<InviteUserToGroupUseCase> inviteUserToGroupUseCaseProvider;

  private Provider<PostChannelUseCase> postChannelUseCaseProvider;

  private Provider<EditGroupUseCase> editGroupUseCaseProvider;

  /**
   * Not wrapped in DoubleCheck, so each get builds a new GetGroupDetailsUseCase; the same holds
   * for the other constructor-factory use cases below.
   */
  private Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider;

  /**
   * Passed to both presenter providers; because it is wrapped in DoubleCheck, both presenters
   * receive the same member-list use case instance.
   */
  private Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider;

  private Provider<RemoveUserFromGroupUseCase> removeUserFromGroupUseCaseProvider;

  private Provider<RemoveLeaderOrAdminUseCase> removeLeaderOrAdminUseCaseProvider;

  private Provider<RemoveChannelFromGroupUseCase> removeChannelFromGroupUseCaseProvider;

  private Provider<CreateGroupPresenter> createGroupPresenterProvider;

  /**
   * Holds the injector that writes into CreateGroupFragment the presenter taken from
   * createGroupPresenterProvider.
   */
  private MembersInjector<CreateGroupFragment> createGroupFragmentMembersInjector;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<GetUserSuggestionList> getUserSuggestionListUseCaseProvider;

  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<GetWritableChannelUseCase> getWritableChannelUseCaseProvider;

  private Provider<GetAssignableItemUseCase> getAssignableItemUseCaseProvider;

  private Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCaseProvider;

  private Provider<SmartSearchRepository> smartSearchRepositoryProvider;

  private Provider<UserSmartSearchUseCase> userSmartSearchUseCaseProvider;

  private Provider<GetShareableGroupListUseCase> getShareableGroupListUseCaseProvider;

  private Provider<CreateChannelV2Repository> createChannelV2RepositoryProvider;

  private Provider<GetNotContributorsUseCase> getNotContributorsUseCaseProvider;

  private Provider<GetNotCuratorsUseCase> getNotCuratorsUseCaseProvider;

  private Provider<GetUserInviteGroupUseCase> getUserInviteGroupUseCaseProvider;

  private Provider<GetSearchTeamsUseCase> getSearchTeamsUseCaseProvider;

  private Provider<ShareAssignPresenter> shareAssignPresenterProvider;

  /**
   * Holds the injector that writes into ShareAssignBottomSheetFragment the presenter taken from
   * shareAssignPresenterProvider.
   */
  private MembersInjector<ShareAssignBottomSheetFragment> shareAssignBottomSheetFragmentMembersInjector;

  /**
   * The only way to obtain a component, because the constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The three base providers keep a reference to the application component and query it on every
    // get, without caching the result themselves.
    this.groupRepositoryProvider = new GroupRepositoryFactory(builder.applicationComponent);
    this.threadExecutorProvider = new ThreadExecutorFactory(builder.applicationComponent);
    this.postExecutionThreadProvider = new PostExecutionThreadFactory(builder.applicationComponent);
    // Order matters throughout initialize: every provider must be assigned before a later line
    // passes it on, otherwise the later factory would receive the field's still-null value. The
    // module factory takes the module instance chosen in build plus the repository and the two
    // threading providers.
    this.createGroupUseCaseProvider = DoubleCheck.provider(CreateGroupModule_ProvideCreateGroupModuleFactory.create(builder.createGroupModule, groupRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.groupListRepositoryProvider = new GroupListRepositoryFactory(builder.applicationComponent);
    // Uses the group list repository, not the group repository, so groupListRepositoryProvider has
    // to be assigned before this line.
    this.inviteUserToGroupUseCaseProvider = DoubleCheck.provider(GroupListModule_InviteRemoveGroupUseCaseFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.postChannelUseCaseProvider = DoubleCheck.provider(CreateGroupModule_ProvidePostChannelModuleFactory.create(builder.createGroupModule, groupRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.editGroupUseCaseProvider = DoubleCheck.provider(CreateGroupModule_ProvideEditGroupModuleFactory.create(builder.createGroupModule, groupRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The no-op members injector means no field injection runs on the new use case. Argument order
    // follows each factory's own create signature; RemoveLeaderOrAdmin below takes the threading
    // providers before the repository.
    this.getGroupDetailsUseCaseProvider = GetGroupDetailsUseCase_Factory.create(MembersInjectors.<GetGroupDetailsUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getAllGroupMemberListUseCaseProvider = DoubleCheck.provider(GroupListModule_ProvideGetAllGroupMemberListFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.removeUserFromGroupUseCaseProvider = DoubleCheck.provider(GroupListModule_RemoveUserFromGroupUseCaseFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.removeLeaderOrAdminUseCaseProvider = RemoveLeaderOrAdminUseCase_Factory.create(MembersInjectors.<RemoveLeaderOrAdminUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, groupListRepositoryProvider);
    this.removeChannelFromGroupUseCaseProvider = RemoveChannelFromGroupUseCase_Factory.create(MembersInjectors.<RemoveChannelFromGroupUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, groupListRepositoryProvider);
    // Combines nine use-case providers; the presenter is wrapped in DoubleCheck, so repeated
    // injections from this component reuse one CreateGroupPresenter. The unscoped use cases inside
    // it are built only once, when that single presenter is first created.
    this.createGroupPresenterProvider = DoubleCheck.provider(CreateGroupPresenter_Factory.create(createGroupUseCaseProvider, inviteUserToGroupUseCaseProvider, postChannelUseCaseProvider, editGroupUseCaseProvider, getGroupDetailsUseCaseProvider, getAllGroupMemberListUseCaseProvider, removeUserFromGroupUseCaseProvider, removeLeaderOrAdminUseCaseProvider, removeChannelFromGroupUseCaseProvider));
    // Built from the scoped presenter provider, so every CreateGroupFragment injected by this
    // component gets the same presenter.
    this.createGroupFragmentMembersInjector = CreateGroupFragment_MembersInjector.create(createGroupPresenterProvider);
    this.userRepositoryProvider = new UserRepositoryFactory(builder.applicationComponent);
    this.getUserSuggestionListUseCaseProvider = DoubleCheck.provider(UserModule_ProvideGetUserSuggestionListUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.channelRepositoryProvider = new ChannelRepositoryFactory(builder.applicationComponent);
    // The channel module factory builds the writable-channel use case from a channel repository
    // supplied by the application component.
    this.getWritableChannelUseCaseProvider = DoubleCheck.provider(ChannelModule_ProvideGetWritableChannelListUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getAssignableItemUseCaseProvider = DoubleCheck.provider(GroupListModule_ProvideGetAssignableItemUseCaseFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getLeaderBoardGroupListUseCaseProvider = DoubleCheck.provider(GroupListModule_ProvideGetLeaderBoardGroupListUseCaseFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.smartSearchRepositoryProvider = new SmartSearchRepositoryFactory(builder.applicationComponent);
    // Search-related use cases are unscoped, so each new ShareAssignPresenter would get fresh
    // ones; in practice the presenter itself is cached below.
    this.userSmartSearchUseCaseProvider = UserSmartSearchUseCase_Factory.create(MembersInjectors.<UserSmartSearchUseCase>noOp(), smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getShareableGroupListUseCaseProvider = GetShareableGroupListUseCase_Factory.create(MembersInjectors.<GetShareableGroupListUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.createChannelV2RepositoryProvider = new CreateChannelV2RepositoryFactory(builder.applicationComponent);
    // Both the not-contributors and not-curators use cases read from the same CreateChannelV2
    // repository provider, which delegates each get to the application component.
    this.getNotContributorsUseCaseProvider = GetNotContributorsUseCase_Factory.create(MembersInjectors.<GetNotContributorsUseCase>noOp(), createChannelV2RepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getNotCuratorsUseCaseProvider = GetNotCuratorsUseCase_Factory.create(MembersInjectors.<GetNotCuratorsUseCase>noOp(), createChannelV2RepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getUserInviteGroupUseCaseProvider = GetUserInviteGroupUseCase_Factory.create(MembersInjectors.<GetUserInviteGroupUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, groupListRepositoryProvider);
    this.getSearchTeamsUseCaseProvider = GetSearchTeamsUseCase_Factory.create(MembersInjectors.<GetSearchTeamsUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Eleven providers feed the share/assign presenter. getAllGroupMemberListUseCaseProvider is
    // reused from the create-group wiring, so that use case is shared between both presenters; the
    // presenter is cached once per component.
    this.shareAssignPresenterProvider = DoubleCheck.provider(ShareAssignPresenter_Factory.create(getUserSuggestionListUseCaseProvider, getWritableChannelUseCaseProvider, getAssignableItemUseCaseProvider, getLeaderBoardGroupListUseCaseProvider, userSmartSearchUseCaseProvider, getShareableGroupListUseCaseProvider, getNotContributorsUseCaseProvider, getNotCuratorsUseCaseProvider, getAllGroupMemberListUseCaseProvider, getUserInviteGroupUseCaseProvider, getSearchTeamsUseCaseProvider));
    this.shareAssignBottomSheetFragmentMembersInjector = ShareAssignBottomSheetFragment_MembersInjector.create(shareAssignPresenterProvider);
  }

  @Override
  public void injectCreateGroupFragment(CreateGroupFragment mCreateGroupFragment) {
    // Delegates to the members injector, which pulls from the cached presenter provider; injecting
    // a second CreateGroupFragment with this component yields the same presenter.
    createGroupFragmentMembersInjector.injectMembers(mCreateGroupFragment);
  }

  @Override
  public void injectShareAssignBottomSheetFragment(
      ShareAssignBottomSheetFragment mShareAssignBottomSheetFragment) {
    // Same pattern as the create-group injection, using the cached ShareAssignPresenter; the first
    // call triggers creation of the presenter and its use cases.
    shareAssignBottomSheetFragmentMembersInjector.injectMembers(mShareAssignBottomSheetFragment);
  }

  /**
   * All wiring happens eagerly here, but no repository or use case is fetched until a provider's
   * get runs during injection.
   */
  private DaggerCreateGroupComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Collects modules before construction; setters reject null, and module setters may be skipped
   * because build creates defaults.
   */
  public static final class Builder {
    private CreateGroupModule createGroupModule;

    private GroupListModule groupListModule;

    private UserModule userModule;

    private ChannelModule channelModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Accepted for call-site compatibility only: the argument is null-checked and then discarded,
     * since the builder keeps no field for it.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Fills each missing module with a new default instance; for example, calling only
     * applicationComponent and build gives fresh CreateGroup, GroupList, User and Channel modules.
     */
    public CreateGroupComponent build() {
      if (createGroupModule == null) {
        this.createGroupModule = new CreateGroupModule();
      }
      if (groupListModule == null) {
        this.groupListModule = new GroupListModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (channelModule == null) {
        this.channelModule = new ChannelModule();
      }
      // The application component has no default; without it build throws IllegalStateException
      // naming the missing type.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCreateGroupComponent(this);
    }

    /**
     * Like activityModule, the card module is checked for null and not stored.
     */
    @Deprecated
    public Builder cardModule(CardModule cardModule) {
      Preconditions.checkNotNull(cardModule);
      return this;
    }

    /**
     * A module passed here replaces the default that build would otherwise create.
     */
    public Builder channelModule(ChannelModule channelModule) {
      this.channelModule = Preconditions.checkNotNull(channelModule);
      return this;
    }

    /**
     * The CreateChannelV2 module is also checked and discarded; the CreateChannelV2 repository
     * comes from the application component instead.
     */
    @Deprecated
    public Builder createChannelV2Module(CreateChannelV2Module createChannelV2Module) {
      Preconditions.checkNotNull(createChannelV2Module);
      return this;
    }

    public Builder createGroupModule(CreateGroupModule createGroupModule) {
      this.createGroupModule = Preconditions.checkNotNull(createGroupModule);
      return this;
    }

    public Builder groupListModule(GroupListModule groupListModule) {
      this.groupListModule = Preconditions.checkNotNull(groupListModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }
  }

  /**
   * Each factory below adapts one ApplicationComponent getter to a Provider. get calls the getter
   * anew each time and throws NullPointerException, with the given message, if it returns null.
   */
  private static class ChannelRepositoryFactory implements Factory<ChannelRepository> {
    private final ApplicationComponent applicationComponent;

    ChannelRepositoryFactory(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ChannelRepository get() {
      // Whether repeated calls return the same repository depends on the application component,
      // not on this factory.
      return Preconditions.checkNotNull(applicationComponent.getChannelRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CreateChannelV2RepositoryFactory implements Factory<CreateChannelV2Repository> {
    private final ApplicationComponent applicationComponent;

    CreateChannelV2RepositoryFactory(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CreateChannelV2Repository get() {
      // Feeds both the not-contributors and not-curators use cases.
      return Preconditions.checkNotNull(applicationComponent.getCreateChannelV2Repository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GroupListRepositoryFactory implements Factory<GroupListRepository> {
    private final ApplicationComponent applicationComponent;

    GroupListRepositoryFactory(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public GroupListRepository get() {
      // The most widely shared base provider here; many group-related use cases and both
      // presenters depend on it.
      return Preconditions.checkNotNull(applicationComponent.getGroupListRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GroupRepositoryFactory implements Factory<GroupRepository> {
    private final ApplicationComponent applicationComponent;

    GroupRepositoryFactory(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public GroupRepository get() {
      // Used by the create, edit and post-channel use cases from the create-group module.
      return Preconditions.checkNotNull(applicationComponent.getGroupRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PostExecutionThreadFactory implements Factory<PostExecutionThread> {
    private final ApplicationComponent applicationComponent;

    PostExecutionThreadFactory(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PostExecutionThread get() {
      // Passed to every use case in this component along with the thread executor.
      return Preconditions.checkNotNull(applicationComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SmartSearchRepositoryFactory implements Factory<SmartSearchRepository> {
    private final ApplicationComponent applicationComponent;

    SmartSearchRepositoryFactory(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SmartSearchRepository get() {
      // Only the user smart-search use case reads from this repository.
      return Preconditions.checkNotNull(applicationComponent.getSmartSearchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ThreadExecutorFactory implements Factory<ThreadExecutor> {
    private final ApplicationComponent applicationComponent;

    ThreadExecutorFactory(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ThreadExecutor get() {
      // Passed to every use case in this component; a null from the application component fails at
      // first injection.
      return Preconditions.checkNotNull(applicationComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UserRepositoryFactory implements Factory<UserRepository> {
    private final ApplicationComponent applicationComponent;

    UserRepositoryFactory(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserRepository get() {
      // Feeds only the user suggestion list use case built from the user module.
      return Preconditions.checkNotNull(applicationComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
