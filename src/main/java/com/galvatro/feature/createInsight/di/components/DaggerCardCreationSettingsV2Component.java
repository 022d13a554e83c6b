/*
 * Builds the object graph behind two bottom sheets, the restrict-to sheet and the search-option
 * sheet, from repositories and threading objects supplied by an outer ApplicationComponent. The
 * Builder gathers an ApplicationComponent, an ActivityModule and an optional ShareAssignModule.
 * build() checks them and passes itself to the private constructor, whose initialize() assigns
 * every provider in an order where each one reads only fields assigned above it. Providers wrapped
 * in DoubleCheck return one instance for the life of this component: the activity, the three
 * ShareAssignModule use cases and both presenters. All other providers create or fetch a fresh
 * object on each get(). The two inject methods hand a fragment to a members injector built around
 * the matching presenter provider.
 */
package com.galvatro.feature.createInsight.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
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
import com.galvatro.feature.createInsight.di.modules.PostInsightModule;
import com.galvatro.feature.searchV3.presenter.SearchOptionPresenter;
import com.galvatro.feature.searchV3.presenter.SearchOptionPresenter_Factory;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment_MembersInjector;
import com.galvatro.feature.shareassign.di.module.ShareAssignModule;
import com.galvatro.feature.shareassign.di.module.ShareAssignModule_ProvideGetAssignableItemUseCaseFactory;
import com.galvatro.feature.shareassign.di.module.ShareAssignModule_ProvideGetUserSuggestionListUseCaseFactory;
import com.galvatro.feature.shareassign.di.module.ShareAssignModule_ProvideGetWritableChannelListUseCaseFactory;
import com.galvatro.feature.shareassign.presenter.ShareAssignPresenter;
import com.galvatro.feature.shareassign.presenter.ShareAssignPresenter_Factory;
import com.galvatro.feature.shareassign.view.fragment.RestrictToBottomSheetFragment;
import com.galvatro.feature.shareassign.view.fragment.RestrictToBottomSheetFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCardCreationSettingsV2Component implements CardCreationSettingsV2Component {
  /**
   * Memoized through DoubleCheck, so the ActivityModule is asked for the Activity only on the
   * first get() and the same instance is returned afterwards.
   */
  private Provider<Activity> activityProvider;

  /**
   * Repository and threading providers like this one hold no state of their own; each get() goes
   * back to the ApplicationComponent captured from the Builder.
   */
  private Provider<UserRepository> getUserRepositoryProvider;

  private Provider<ThreadExecutor> getThreadExecutorProvider;

  private Provider<PostExecutionThread> getPostExecutionThreadProvider;

  /**
   * This field and the next scoped use-case fields come from ShareAssignModule methods behind
   * DoubleCheck, so each is built once and shared by everything in this component that depends on
   * it.
   */
  private Provider<GetUserSuggestionList> provideGetUserSuggestionListUseCaseProvider;

  private Provider<ChannelRepository> getChannelRepositoryProvider;

  private Provider<GetWritableChannelUseCase> provideGetWritableChannelListUseCaseProvider;

  private Provider<GroupListRepository> getGroupListRepositoryProvider;

  private Provider<GetAssignableItemUseCase> provideGetAssignableItemUseCaseProvider;

  /**
   * Unscoped: every get() runs the constructor again with freshly fetched repository and threading
   * objects, so no two consumers share an instance.
   */
  private Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCaseProvider;

  private Provider<SmartSearchRepository> getSmartSearchRepositoryProvider;

  private Provider<UserSmartSearchUseCase> userSmartSearchUseCaseProvider;

  private Provider<GetShareableGroupListUseCase> getShareableGroupListUseCaseProvider;

  private Provider<CreateChannelV2Repository> getCreateChannelV2RepositoryProvider;

  private Provider<GetNotContributorsUseCase> getNotContributorsUseCaseProvider;

  private Provider<GetNotCuratorsUseCase> getNotCuratorsUseCaseProvider;

  private Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider;

  private Provider<GetUserInviteGroupUseCase> getUserInviteGroupUseCaseProvider;

  /**
   * Read by both presenter factories, but because it is unscoped each presenter receives its own
   * GetSearchTeamsUseCase instance.
   */
  private Provider<GetSearchTeamsUseCase> getSearchTeamsUseCaseProvider;

  /**
   * One ShareAssignPresenter per component, so every RestrictToBottomSheetFragment injected
   * through this component shares it.
   */
  private Provider<ShareAssignPresenter> shareAssignPresenterProvider;

  /**
   * Built around shareAssignPresenterProvider, so injection pulls the memoized presenter instead
   * of constructing a new one.
   */
  private MembersInjector<RestrictToBottomSheetFragment>
      restrictToBottomSheetFragmentMembersInjector;

  private Provider<GetSearchUsersUseCase> getSearchUsersUseCaseProvider;

  private Provider<GetSearchChannelsUseCase> getSearchChannelsUseCaseProvider;

  private Provider<GetAssignedTeamsUseCase> getAssignedTeamsUseCaseProvider;

  private Provider<GetSharedTeamsAndIndividualUseCase> getSharedTeamsAndIndividualUseCaseProvider;

  private Provider<ManagerDashboardRepository> getManagerDashboardRepositoryProvider;

  private Provider<GetReportersUseCase> getReportersUseCaseProvider;

  /**
   * Single SearchOptionPresenter per component, built lazily on the first injection of a
   * SearchOptionBottomSheetFragment.
   */
  private Provider<SearchOptionPresenter> searchOptionPresenterProvider;

  private MembersInjector<SearchOptionBottomSheetFragment> searchOptionBottomSheetFragmentMembersInjector;

  /**
   * Only reachable through Builder.build(), which has already rejected a missing ActivityModule or
   * ApplicationComponent, so initialize() can read both builder fields without null checks.
   */
  private DaggerCardCreationSettingsV2Component(Builder builder) {  initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order is a hard rule: each factory captures the provider fields as they are when it
   * is created. If shareAssignPresenterProvider were assigned above
   * provideGetUserSuggestionListUseCaseProvider, the presenter factory would capture null and fail
   * on the first get(). No object is built here; everything is deferred until get() is called.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The ActivityModule factory receives the module instance directly; build() guarantees it is
    // non-null, so the wrapped call yields the same Activity on every later get().
    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    // The instance initializer copies the ApplicationComponent when the factory is created. get()
    // forwards to it on every call without caching, and Preconditions.checkNotNull turns a null
    // repository into a NullPointerException with the message shown rather than passing null into
    // a use case.
    this.getUserRepositoryProvider =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The thread executor and post-execution thread fetched here are passed to every use case
    // below as its second and third, or first and second, constructor argument.
    this.getThreadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public ThreadExecutor get() {
            return Preconditions.checkNotNull(
                applicationComponent.getThreadExecutor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getPostExecutionThreadProvider =
        new Factory<PostExecutionThread>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public PostExecutionThread get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPostExecutionThread(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The module method receives the user repository plus both threading providers. DoubleCheck
    // ensures it runs once, on the first get(), even if several consumers ask for it.
    this.provideGetUserSuggestionListUseCaseProvider =
        DoubleCheck.provider(
            ShareAssignModule_ProvideGetUserSuggestionListUseCaseFactory.create(
                builder.shareAssignModule,
                getUserRepositoryProvider,
                getThreadExecutorProvider,
                getPostExecutionThreadProvider));
    this.getChannelRepositoryProvider =
        new Factory<ChannelRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public ChannelRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getChannelRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Same pattern as the user-suggestion use case, but backed by the channel repository.
    this.provideGetWritableChannelListUseCaseProvider =
        DoubleCheck.provider(
            ShareAssignModule_ProvideGetWritableChannelListUseCaseFactory.create(
                builder.shareAssignModule,
                getChannelRepositoryProvider,
                getThreadExecutorProvider,
                getPostExecutionThreadProvider));
    this.getGroupListRepositoryProvider =
        new Factory<GroupListRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public GroupListRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGroupListRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Backed by the group-list repository, which the unscoped group use cases below also draw
    // from.
    this.provideGetAssignableItemUseCaseProvider =
        DoubleCheck.provider(
            ShareAssignModule_ProvideGetAssignableItemUseCaseFactory.create(
                builder.shareAssignModule,
                getGroupListRepositoryProvider,
                getThreadExecutorProvider,
                getPostExecutionThreadProvider));
    // The no-op members injector means nothing is field-injected after construction; all
    // dependencies arrive through the constructor.
    this.getLeaderBoardGroupListUseCaseProvider =
        GetLeaderBoardGroupListUseCase_Factory.create(
            MembersInjectors.<GetLeaderBoardGroupListUseCase>noOp(),
            getGroupListRepositoryProvider,
            getThreadExecutorProvider,
            getPostExecutionThreadProvider);
    this.getSmartSearchRepositoryProvider =
        new Factory<SmartSearchRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public SmartSearchRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getSmartSearchRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The only use case here that reads from the smart-search repository.
    this.userSmartSearchUseCaseProvider =
        UserSmartSearchUseCase_Factory.create(
            MembersInjectors.<UserSmartSearchUseCase>noOp(),
            getSmartSearchRepositoryProvider,
            getThreadExecutorProvider,
            getPostExecutionThreadProvider);
    this.getShareableGroupListUseCaseProvider =
        GetShareableGroupListUseCase_Factory.create(
            MembersInjectors.<GetShareableGroupListUseCase>noOp(),
            getGroupListRepositoryProvider,
            getThreadExecutorProvider,
            getPostExecutionThreadProvider);
    // Shared source for the two channel-role use cases that follow.
    this.getCreateChannelV2RepositoryProvider =
        new Factory<CreateChannelV2Repository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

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
            getCreateChannelV2RepositoryProvider,
            getThreadExecutorProvider,
            getPostExecutionThreadProvider);
    this.getNotCuratorsUseCaseProvider =
        GetNotCuratorsUseCase_Factory.create(
            MembersInjectors.<GetNotCuratorsUseCase>noOp(),
            getCreateChannelV2RepositoryProvider,
            getThreadExecutorProvider,
            getPostExecutionThreadProvider);
    this.getAllGroupMemberListUseCaseProvider =
        GetAllGroupMemberListUseCase_Factory.create(
            MembersInjectors.<GetAllGroupMemberListUseCase>noOp(),
            getGroupListRepositoryProvider,
            getThreadExecutorProvider,
            getPostExecutionThreadProvider);
    // Arguments follow this factory's own parameter order, with the repository last instead of
    // first as in the group-list use cases above. Reordering them would hand the factory a
    // provider of the wrong type.
    this.getUserInviteGroupUseCaseProvider =
        GetUserInviteGroupUseCase_Factory.create(
            MembersInjectors.<GetUserInviteGroupUseCase>noOp(),
            getThreadExecutorProvider,
            getPostExecutionThreadProvider,
            getGroupListRepositoryProvider);
    this.getSearchTeamsUseCaseProvider =
        GetSearchTeamsUseCase_Factory.create(
            MembersInjectors.<GetSearchTeamsUseCase>noOp(),
            getGroupListRepositoryProvider,
            getThreadExecutorProvider,
            getPostExecutionThreadProvider);
    // On the first get(), DoubleCheck builds the presenter and calls get() once on each of the
    // eleven providers. The three module-scoped use cases are therefore the shared instances,
    // while the other eight are new objects owned by this presenter. Later calls return that same
    // presenter.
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
    // Depends on shareAssignPresenterProvider, so it must be assigned after it.
    this.restrictToBottomSheetFragmentMembersInjector =
        RestrictToBottomSheetFragment_MembersInjector.create(shareAssignPresenterProvider);
    // This provider and the next three feed only the search-option presenter, yet all four still
    // read from the group-list repository provider assigned earlier.
    this.getSearchUsersUseCaseProvider =
        GetSearchUsersUseCase_Factory.create(
            MembersInjectors.<GetSearchUsersUseCase>noOp(),
            getGroupListRepositoryProvider,
            getThreadExecutorProvider,
            getPostExecutionThreadProvider);
    this.getSearchChannelsUseCaseProvider =
        GetSearchChannelsUseCase_Factory.create(
            MembersInjectors.<GetSearchChannelsUseCase>noOp(),
            getGroupListRepositoryProvider,
            getThreadExecutorProvider,
            getPostExecutionThreadProvider);
    this.getAssignedTeamsUseCaseProvider =
        GetAssignedTeamsUseCase_Factory.create(
            MembersInjectors.<GetAssignedTeamsUseCase>noOp(),
            getGroupListRepositoryProvider,
            getThreadExecutorProvider,
            getPostExecutionThreadProvider);
    this.getSharedTeamsAndIndividualUseCaseProvider =
        GetSharedTeamsAndIndividualUseCase_Factory.create(
            MembersInjectors.<GetSharedTeamsAndIndividualUseCase>noOp(),
            getGroupListRepositoryProvider,
            getThreadExecutorProvider,
            getPostExecutionThreadProvider);
    // Same forwarding pattern as the other repositories; only the reporters use case below reads
    // it.
    this.getManagerDashboardRepositoryProvider =
        new Factory<ManagerDashboardRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public ManagerDashboardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getManagerDashboardRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The repository is the third argument, matching GetReportersUseCase_Factory's parameter
    // order.
    this.getReportersUseCaseProvider =
        GetReportersUseCase_Factory.create(
            MembersInjectors.<GetReportersUseCase>noOp(),
            getThreadExecutorProvider,
            getPostExecutionThreadProvider,
            getManagerDashboardRepositoryProvider);
    // Six use-case providers feed this presenter. Each is unscoped, so it gets its own instances,
    // built once when DoubleCheck first creates the presenter.
    this.searchOptionPresenterProvider =
        DoubleCheck.provider(
            SearchOptionPresenter_Factory.create(
                getSearchTeamsUseCaseProvider,
                getSearchUsersUseCaseProvider,
                getSearchChannelsUseCaseProvider,
                getAssignedTeamsUseCaseProvider,
                getSharedTeamsAndIndividualUseCaseProvider,
                getReportersUseCaseProvider));
    // Assigned last because it reads searchOptionPresenterProvider.
    this.searchOptionBottomSheetFragmentMembersInjector =
        SearchOptionBottomSheetFragment_MembersInjector.create(searchOptionPresenterProvider);
  }

  @Override
  public void injectRestrictTo(RestrictToBottomSheetFragment fragment) {
    restrictToBottomSheetFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectSearchOption(SearchOptionBottomSheetFragment fragment) {
    searchOptionBottomSheetFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  /**
   * Setters store only non-null values, and a later call to the same setter replaces the earlier
   * value. ActivityModule and ApplicationComponent have no default.
   */
  public static final class Builder {
    private ShareAssignModule shareAssignModule;

    private ApplicationComponent applicationComponent;

    private ActivityModule activityModule;

    private Builder() {}

    /**
     * Checks run before construction. For example, builder().applicationComponent(app).build()
     * without activityModule throws IllegalStateException reading
     * "com.galvatro.di.modules.ActivityModule must be set". An absent ShareAssignModule is
     * replaced by a new instance from its no-argument constructor.
     */
    public CardCreationSettingsV2Component build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (shareAssignModule == null) {
        this.shareAssignModule = new ShareAssignModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCardCreationSettingsV2Component(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. This method is a no-op. */
    @Deprecated
    public Builder postInsightModule(PostInsightModule postInsightModule) {
      // A null argument still throws here, even though the value is never stored.
      Preconditions.checkNotNull(postInsightModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Null throws immediately from checkNotNull rather than later in build().
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder shareAssignModule(ShareAssignModule shareAssignModule) {
      // Optional; overrides the default module that build() would otherwise create.
      this.shareAssignModule = Preconditions.checkNotNull(shareAssignModule);
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Required; build() throws IllegalStateException if this was never called.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }
  }
}
