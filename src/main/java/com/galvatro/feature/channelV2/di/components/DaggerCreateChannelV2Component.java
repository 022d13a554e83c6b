/*
 * Builds one object graph per screen. Builder collects the modules and the ApplicationComponent,
 * and initialize() wires providers in dependency order: repositories and executors from
 * ApplicationComponent, then use cases, then one presenter per fragment, then a members injector
 * per fragment. The inject methods hand each fragment its presenter through those injectors. Most
 * use cases and both presenters sit behind DoubleCheck, so each is built once per component and
 * reused. Some share-assign use cases are plain factories that can build a new instance on each
 * get(). The shared thread executor, post-execution thread, group-list repository and
 * create-channel repository providers feed both fragment graphs.
 */
package com.galvatro.feature.channelV2.di.components;

import static dagger.internal.Preconditions.checkNotNull;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetWritableChannelUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.channelV2.interactor.AddCollaboratorsToChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.AddCuratorsToChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.CreateChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetContributorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetCuratorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetNotContributorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetNotContributorsUseCase_Factory;
import com.galvatro.domain.feature.channelV2.interactor.GetNotCuratorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetNotCuratorsUseCase_Factory;
import com.galvatro.domain.feature.channelV2.interactor.GetTrustedCollaboratorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.RemoveCollaboratorsFromChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.RemoveCuratorsFromChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.UpdateChannelUseCase;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAssignableItemUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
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
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetWritableChannelListUseCaseFactory;
import com.galvatro.feature.channelV2.di.modules.CreateChannelV2Module;
import com.galvatro.feature.channelV2.di.modules.CreateChannelV2Module_ProvideAddCollaboratorsToChannelUseCaseFactory;
import com.galvatro.feature.channelV2.di.modules.CreateChannelV2Module_ProvideAddCuratorsToChannelUseCaseFactory;
import com.galvatro.feature.channelV2.di.modules.CreateChannelV2Module_ProvideCreateChannelUseCaseFactory;
import com.galvatro.feature.channelV2.di.modules.CreateChannelV2Module_ProvideGetContributorsUseCaseFactory;
import com.galvatro.feature.channelV2.di.modules.CreateChannelV2Module_ProvideGetCuratorsUseCaseFactory;
import com.galvatro.feature.channelV2.di.modules.CreateChannelV2Module_ProvideGetTrustedCollaboratorsUseCaseFactory;
import com.galvatro.feature.channelV2.di.modules.CreateChannelV2Module_ProvideRemoveCollaboratorsFromChannelUseCaseFactory;
import com.galvatro.feature.channelV2.di.modules.CreateChannelV2Module_ProvideRemoveCuratorsFromChannelUseCaseFactory;
import com.galvatro.feature.channelV2.di.modules.CreateChannelV2Module_ProvideUpdateChannelUseCaseFactory;
import com.galvatro.feature.channelV2.presenter.CreateChannelV2Presenter;
import com.galvatro.feature.channelV2.presenter.CreateChannelV2Presenter_Factory;
import com.galvatro.feature.channelV2.view.fragment.CreateChannelV2Fragment;
import com.galvatro.feature.channelV2.view.fragment.CreateChannelV2Fragment_MembersInjector;
import com.galvatro.feature.groupList.di.modules.GroupListModule;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideGetAllGroupMemberListFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideGetAssignableItemUseCaseFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideGetLeaderBoardGroupListUseCaseFactory;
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

import javax.inject.Provider;

/**
 * Only builder() can create an instance. All provider fields are set once in initialize() and are
 * never reassigned afterwards.
 */
public final class DaggerCreateChannelV2Component implements CreateChannelV2Component {
  private Provider<GetUserSuggestionList> getUserSuggestionListUseCaseProvider;

  private Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCaseProvider;

  private Provider<GetUserInviteGroupUseCase> getUserInviteGroupUseCaseProvider;

  private Provider<GetNotContributorsUseCase> getNotContributorsUseCaseProvider;

  private Provider<GetSearchTeamsUseCase> getSearchTeamsUseCaseProvider;

  private Provider<GetNotCuratorsUseCase> getNotCuratorsUseCaseProvider;

  private Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider;

  private Provider<UserSmartSearchUseCase> userSmartSearchUseCaseProvider;

  private Provider<GetShareableGroupListUseCase> getShareableGroupListUseCaseProvider;

  /**
   * Cached share-assign presenter; every ShareAssignBottomSheetFragment injected through this
   * component receives this same instance.
   */
  private Provider<ShareAssignPresenter> shareAssignPresenterProvider;

  /**
   * Writes shareAssignPresenterProvider's value into a fragment; built last in initialize()
   * because it needs the presenter provider.
   */
  private MembersInjector<ShareAssignBottomSheetFragment> shareAssignBottomSheetFragmentMembersInjector;

  private Provider<Activity> activityProvider;

  /**
   * Reads from ApplicationComponent on every get() with no caching; used by the create-channel use
   * cases and by the two "Not" use cases of the share-assign graph.
   */
  private Provider<CreateChannelV2Repository> createChannelRepositoryProvider;

  /**
   * Shared by every use case in this component; it and postExecutionThreadProvider are built
   * before any use case provider that takes them.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<CreateChannelUseCase> createChannelUseCaseProvider;

  private Provider<GetCuratorsUseCase> getCuratorsUseCaseProvider;

  private Provider<GetContributorsUseCase> getContributorsUseCaseProvider;

  private Provider<GetTrustedCollaboratorsUseCase> getTrustedCollaboratorsUseCaseProvider;

  private Provider<AddCollaboratorsToChannelUseCase> addCollaboratorsToChannelUseCaseProvider;

  private Provider<AddCuratorsToChannelUseCase> addCuratorsToChannelUseCaseProvider;

  private Provider<RemoveCuratorsFromChannelUseCase> removeCuratorsFromChannelUseCaseProvider;

  private Provider<RemoveCollaboratorsFromChannelUseCase>
      removeCollaboratorsFromChannelUseCaseProvider;

  private Provider<UpdateChannelUseCase> updateChannelUseCaseProvider;

  /**
   * Cached presenter; fragments injected through one component instance share it.
   */
  private Provider<CreateChannelV2Presenter> createChannelV2PresenterProvider;

  private MembersInjector<CreateChannelV2Fragment> createChannelV2FragmentMembersInjector;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<GetWritableChannelUseCase> getWritableChannelUseCaseProvider;

  private Provider<GroupListRepository> groupListRepositoryProvider;

  private Provider<GetAssignableItemUseCase> getAssignableItemUseCaseProvider;

  private Provider<SmartSearchRepository> smartSearchRepositoryProvider;

  /**
   * Entry point for callers; build() must be called on the returned Builder before any injection
   * is possible.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Private so that validation in Builder.build() always runs first; by this point activityModule
   * and applicationComponent are non-null and the optional modules are filled in.
   */
  private DaggerCreateChannelV2Component(Builder builder) {
    initialize(builder);
  }

  /**
   * Order matters: each create() captures the provider references it is passed, so a provider used
   * before its own assignment would be captured as null and fail on first get(). builder is final
   * because the anonymous factories below read it.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck makes every getActivity() call after the first return the instance produced on
    // that first call.
    this.activityProvider =
        DoubleCheck.provider(
            ActivityModule_ActivityFactory.create(builder.activityModule));

    // Adapts ApplicationComponent.getCreateChannelV2Repository() into a Provider so that module
    // factories can take it like any other dependency.
    this.createChannelRepositoryProvider =
        new Factory<CreateChannelV2Repository>() {
          private final ApplicationComponent applicationComponent;

          {
            // Copies the reference once at construction, so later builder changes cannot reach
            // this factory.
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public CreateChannelV2Repository get() {
            // Calls the ApplicationComponent again on every get(), so the result is whatever it
            // returns at that moment. A null result throws NullPointerException with this message
            // instead of passing null into a use case.
            return checkNotNull(
                applicationComponent.getCreateChannelV2Repository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Same adapter pattern as the repository above, for the executor that the use cases share.
    this.threadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public ThreadExecutor get() {
            return checkNotNull(
                applicationComponent.getThreadExecutor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Supplies the post-execution thread that is passed, with threadExecutorProvider, to each use
    // case in both graphs.
    this.postExecutionThreadProvider =
        new Factory<PostExecutionThread>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public PostExecutionThread get() {
            return checkNotNull(
                applicationComponent.getPostExecutionThread(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The nine create-channel use cases follow one pattern: CreateChannelV2Module method,
    // create-channel repository, two executors, and DoubleCheck caching, so each is created at
    // most once per component.
    this.createChannelUseCaseProvider =
        DoubleCheck.provider(
            CreateChannelV2Module_ProvideCreateChannelUseCaseFactory.create(
                builder.createChannelV2Module,
                createChannelRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Needs the three providers assigned above, which is why those adapters come first.
    this.addCollaboratorsToChannelUseCaseProvider =
        DoubleCheck.provider(
            CreateChannelV2Module_ProvideAddCollaboratorsToChannelUseCaseFactory.create(
                builder.createChannelV2Module,
                createChannelRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.addCuratorsToChannelUseCaseProvider =
        DoubleCheck.provider(
            CreateChannelV2Module_ProvideAddCuratorsToChannelUseCaseFactory.create(
                builder.createChannelV2Module,
                createChannelRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.getCuratorsUseCaseProvider =
        DoubleCheck.provider(
            CreateChannelV2Module_ProvideGetCuratorsUseCaseFactory.create(
                builder.createChannelV2Module,
                createChannelRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.getContributorsUseCaseProvider =
        DoubleCheck.provider(
            CreateChannelV2Module_ProvideGetContributorsUseCaseFactory.create(
                builder.createChannelV2Module,
                createChannelRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.getTrustedCollaboratorsUseCaseProvider =
        DoubleCheck.provider(
            CreateChannelV2Module_ProvideGetTrustedCollaboratorsUseCaseFactory.create(
                builder.createChannelV2Module,
                createChannelRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.removeCuratorsFromChannelUseCaseProvider =
        DoubleCheck.provider(
            CreateChannelV2Module_ProvideRemoveCuratorsFromChannelUseCaseFactory.create(
                builder.createChannelV2Module,
                createChannelRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.removeCollaboratorsFromChannelUseCaseProvider =
        DoubleCheck.provider(
            CreateChannelV2Module_ProvideRemoveCollaboratorsFromChannelUseCaseFactory.create(
                builder.createChannelV2Module,
                createChannelRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.updateChannelUseCaseProvider =
        DoubleCheck.provider(
            CreateChannelV2Module_ProvideUpdateChannelUseCaseFactory.create(
                builder.createChannelV2Module,
                createChannelRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Takes the nine use case providers in the order the presenter factory declares. They must all
    // be assigned by now; reordering this block above any of them captures a null provider.
    this.createChannelV2PresenterProvider =
        DoubleCheck.provider(
            CreateChannelV2Presenter_Factory.create(
                createChannelUseCaseProvider,
                addCollaboratorsToChannelUseCaseProvider,
                addCuratorsToChannelUseCaseProvider,
                getCuratorsUseCaseProvider,
                getContributorsUseCaseProvider,
                getTrustedCollaboratorsUseCaseProvider,
                removeCuratorsFromChannelUseCaseProvider,
                removeCollaboratorsFromChannelUseCaseProvider,
                updateChannelUseCaseProvider));

    // Example: injectCreateChannelFragment(a) then injectCreateChannelFragment(b) call
    // createChannelV2PresenterProvider.get() twice; DoubleCheck builds the presenter on the first
    // call and returns it again on the second, so a and b share one presenter.
    this.createChannelV2FragmentMembersInjector =
        CreateChannelV2Fragment_MembersInjector.create(createChannelV2PresenterProvider);

    // Start of the share-assign graph; UserRepository comes from ApplicationComponent and is read
    // on each get().
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public UserRepository get() {
            return checkNotNull(
                applicationComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Built through the UserModule instance held by the builder, which build() has defaulted if
    // the caller never set one.
    this.getUserSuggestionListUseCaseProvider =
        DoubleCheck.provider(
            UserModule_ProvideGetUserSuggestionListUseCaseFactory.create(
                builder.userModule,
                userRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Feeds only the writable-channel use case below.
    this.channelRepositoryProvider =
        new Factory<ChannelRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public ChannelRepository get() {
            return checkNotNull(
                applicationComponent.getChannelRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Built through ChannelModule with the shared executors; cached per component.
    this.getWritableChannelUseCaseProvider =
        DoubleCheck.provider(
            ChannelModule_ProvideGetWritableChannelListUseCaseFactory.create(
                builder.channelModule,
                channelRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Shared by five share-assign use cases: the assignable-item, leaderboard, shareable-group,
    // all-member, invite and team-search providers.
    this.groupListRepositoryProvider =
        new Factory<GroupListRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public GroupListRepository get() {
            return checkNotNull(
                applicationComponent.getGroupListRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Cached group-list use case; its provider must exist before shareAssignPresenterProvider is
    // created.
    this.getAssignableItemUseCaseProvider =
        DoubleCheck.provider(
            GroupListModule_ProvideGetAssignableItemUseCaseFactory.create(
                builder.groupListModule,
                groupListRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.getLeaderBoardGroupListUseCaseProvider =
        DoubleCheck.provider(
            GroupListModule_ProvideGetLeaderBoardGroupListUseCaseFactory.create(
                builder.groupListModule,
                groupListRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Used only by userSmartSearchUseCaseProvider.
    this.smartSearchRepositoryProvider =
        new Factory<SmartSearchRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public SmartSearchRepository get() {
            return checkNotNull(
                applicationComponent.getSmartSearchRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Constructor-injected use case with no DoubleCheck and a no-op members injector, so each
    // get() can build a new instance and no fields are injected after construction.
    this.userSmartSearchUseCaseProvider =
        UserSmartSearchUseCase_Factory.create(
            MembersInjectors.<UserSmartSearchUseCase>noOp(),
            smartSearchRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Same uncached pattern as the smart-search provider, here over the group-list repository.
    this.getShareableGroupListUseCaseProvider =
        GetShareableGroupListUseCase_Factory.create(
            MembersInjectors.<GetShareableGroupListUseCase>noOp(),
            groupListRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Reuses createChannelRepositoryProvider from the create-channel graph, so both graphs read
    // the same ApplicationComponent repository.
    this.getNotContributorsUseCaseProvider =
        GetNotContributorsUseCase_Factory.create(
            MembersInjectors.<GetNotContributorsUseCase>noOp(),
            createChannelRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Uncached like its contributor counterpart and backed by the same repository provider.
    this.getNotCuratorsUseCaseProvider =
        GetNotCuratorsUseCase_Factory.create(
            MembersInjectors.<GetNotCuratorsUseCase>noOp(),
            createChannelRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Unlike its neighbours this one goes through GroupListModule and is cached per component.
    this.getAllGroupMemberListUseCaseProvider =
        DoubleCheck.provider(
            GroupListModule_ProvideGetAllGroupMemberListFactory.create(
                builder.groupListModule,
                groupListRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Arguments here put the executors before the repository, following this factory's own create
    // parameters rather than the order of the sibling factories.
    this.getUserInviteGroupUseCaseProvider =
        GetUserInviteGroupUseCase_Factory.create(
            MembersInjectors.<GetUserInviteGroupUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            groupListRepositoryProvider);

    // Last dependency of the share-assign presenter; it must be assigned before the presenter
    // factory below captures it.
    this.getSearchTeamsUseCaseProvider =
        GetSearchTeamsUseCase_Factory.create(
            MembersInjectors.<GetSearchTeamsUseCase>noOp(),
            groupListRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Eleven use case providers, in the presenter factory's parameter order. The cached presenter
    // holds whatever the uncached providers produce when it is built.
    this.shareAssignPresenterProvider =
        DoubleCheck.provider(
            ShareAssignPresenter_Factory.create(
                getUserSuggestionListUseCaseProvider,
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

    // Assigned last because it captures shareAssignPresenterProvider.
    this.shareAssignBottomSheetFragmentMembersInjector =
        ShareAssignBottomSheetFragment_MembersInjector.create(shareAssignPresenterProvider);
  }

  @Override
  public Activity getActivity() {
    // Delegates to the cached provider, so repeated calls give the same Activity.
    return activityProvider.get();
  }

  @Override
  public void injectShareAssignFragment(
      ShareAssignBottomSheetFragment shareAssignBottomSheetFragment) {
    // Sets the fragment's injected members from the cached share-assign presenter; the fragment
    // must not be null.
    shareAssignBottomSheetFragmentMembersInjector.injectMembers(shareAssignBottomSheetFragment);
  }

  @Override
  public void injectCreateChannelFragment(
      CreateChannelV2Fragment createChannelV2Fragment) {
    // Gives the fragment the shared create-channel presenter; calling it again on the same
    // fragment reassigns the same instance.
    createChannelV2FragmentMembersInjector.injectMembers(createChannelV2Fragment);
  }

  /**
   * Collects modules before construction. Setters return this for chaining, and a second call to a
   * setter replaces the earlier value.
   */
  public static final class Builder {
    /**
     * Required: build() throws if it was never set, because activityProvider reads from it.
     */
    private ActivityModule activityModule;

    private CreateChannelV2Module createChannelV2Module;

    private UserModule userModule;

    private ChannelModule channelModule;

    private GroupListModule groupListModule;

    /**
     * Required: every repository, executor and thread adapter reads from it.
     */
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Example: builder().activityModule(m).applicationComponent(c).build() succeeds with fresh
     * CreateChannelV2Module, UserModule, ChannelModule and GroupListModule; leaving out
     * activityModule throws IllegalStateException whose message is ActivityModule's canonical name
     * followed by " must be set".
     */
    public CreateChannelV2Component build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // Optional modules fall back to new instances so that their factories never receive null.
      if (createChannelV2Module == null) {
        this.createChannelV2Module = new CreateChannelV2Module();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (channelModule == null) {
        this.channelModule = new ChannelModule();
      }
      if (groupListModule == null) {
        this.groupListModule = new GroupListModule();
      }
      // Checked after the defaults are filled in, so a missing ApplicationComponent still fails
      // before any provider is wired.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // Passes the builder itself; initialize() reads its fields directly.
      return new DaggerCreateChannelV2Component(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Null is rejected at once with NullPointerException, not later at build time.
      this.activityModule = checkNotNull(activityModule);
      return this;
    }

    /**
     * Replaces the default CreateChannelV2Module used by all nine create-channel use case
     * factories.
     */
    public Builder createChannelV2Module(CreateChannelV2Module createChannelModule) {
      this.createChannelV2Module = checkNotNull(createChannelModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = checkNotNull(userModule);
      return this;
    }

    @Deprecated
    public Builder cardModule(CardModule cardModule) {
      checkNotNull(cardModule);
      return this;
    }

    public Builder channelModule(ChannelModule channelModule) {
      this.channelModule = checkNotNull(channelModule);
      return this;
    }

    public Builder groupListModule(GroupListModule groupListModule) {
      this.groupListModule = checkNotNull(groupListModule);
      return this;
    }

    /**
     * Must be called before build(); the anonymous factories keep this reference for the
     * component's lifetime.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = checkNotNull(applicationComponent);
      return this;
    }
  }
}
