/*
 * Builds and holds the dependency graph for one activity-scoped component, then fills the
 * injectable fields of SuggestedInfluencerListFragment and ShareAssignBottomSheetFragment. The
 * Builder collects modules and the ApplicationComponent, and build() checks them. The private
 * constructor then runs initialize() once, assigning every provider field in an order where each
 * dependency exists before anything that consumes it. Repositories and the two threading objects
 * are fetched from the ApplicationComponent on each request. Most use cases and both presenters
 * are wrapped in DoubleCheck, so each is created once and shared for the component's lifetime.
 * Callers build the component first and then call an inject method on each fragment.
 */
package com.galvatro.feature.suggestedInfluencerList.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.interactor.GetWritableChannelUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.channelV2.interactor.GetNotContributorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetNotContributorsUseCase_Factory;
import com.galvatro.domain.feature.channelV2.interactor.GetNotCuratorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetNotCuratorsUseCase_Factory;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAssignableItemUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetShareableGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetShareableGroupListUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetUserInviteGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetUserInviteGroupUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.InviteUserToGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.RemoveUserFromGroupUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchTeamsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchTeamsUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetRecommendedUserList;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetCarouselsChannelListUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetWritableChannelListUseCaseFactory;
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
import com.galvatro.feature.suggestedInfluencerList.presenter.SuggestedInfluencerListPresenter;
import com.galvatro.feature.suggestedInfluencerList.presenter.SuggestedInfluencerListPresenter_Factory;
import com.galvatro.feature.suggestedInfluencerList.view.fragment.SuggestedInfluencerListFragment;
import com.galvatro.feature.suggestedInfluencerList.view.fragment.SuggestedInfluencerListFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideFollowUserUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetRecommendedUserListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetUserSuggestionListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideUnFollowUserUseCaseFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Implements SuggestedInfluencerComponent with Dagger providers; every field below is assigned
 * exactly once inside initialize() and never reassigned afterwards.
 */
public final class DaggerSuggestedInfluencerComponent implements SuggestedInfluencerComponent {
  private MembersInjector<ShareAssignBottomSheetFragment> shareAssignMembersInjector;

  private MembersInjector<SuggestedInfluencerListFragment> suggestedInfluencerListMembersInjector;

  /**
   * Wrapped in DoubleCheck, so getActivity() returns the same Activity instance on every call for
   * this component.
   */
  private Provider<Activity> activity;

  private Provider<EventBus> eventBus;

  /**
   * A plain Factory with no caching: each get() asks the ApplicationComponent again, so any
   * sharing of the repository depends on that component.
   */
  private Provider<UserRepository> userRepository;

  private Provider<ThreadExecutor> threadExecutor;

  private Provider<PostExecutionThread> postExecutionThread;

  private Provider<GetRecommendedUserList> recommendedUserListUseCase;

  private Provider<FollowUser> followUserUseCase;

  private Provider<GroupListRepository> groupListRepository;

  /**
   * Consumed by both suggestedInfluencerListPresenter and shareAssignPresenter; because it is
   * DoubleCheck-wrapped, both presenters receive the same use case instance.
   */
  private Provider<GetAllGroupMemberListUseCase> allGroupMemberListUseCase;

  private Provider<UnFollowUser> unFollowUserUseCase;

  private Provider<RemoveUserFromGroupUseCase> removeUserFromGroupUseCase;

  private Provider<InviteUserToGroupUseCase> inviteUserToGroupUseCase;

  private Provider<ChannelRepository> channelRepository;

  private Provider<GetCarouselsChannelList> carouselsChannelListUseCase;

  private Provider<SuggestedInfluencerListPresenter> suggestedInfluencerListPresenter;

  private Provider<GetUserSuggestionList> userSuggestionListUseCase;

  private Provider<GetWritableChannelUseCase> writableChannelUseCase;

  private Provider<GetAssignableItemUseCase> assignableItemUseCase;

  private Provider<GetLeaderBoardGroupListUseCase> leaderBoardGroupListUseCase;

  private Provider<SmartSearchRepository> smartSearchRepository;

  /**
   * Not wrapped in DoubleCheck, so each get() builds a new use case; in practice it is requested
   * only when the cached shareAssignPresenter is first created.
   */
  private Provider<UserSmartSearchUseCase> userSmartSearchUseCase;

  private Provider<GetShareableGroupListUseCase> shareableGroupListUseCase;

  private Provider<CreateChannelV2Repository> createChannelV2Repository;

  private Provider<GetNotContributorsUseCase> notContributorsUseCase;

  private Provider<GetNotCuratorsUseCase> notCuratorsUseCase;

  private Provider<GetUserInviteGroupUseCase> userInviteGroupUseCase;

  private Provider<GetSearchTeamsUseCase> searchTeamsUseCase;

  private Provider<ShareAssignPresenter> shareAssignPresenter;

  /**
   * Private so that only Builder.build(), after its checks, can create the component; all wiring
   * happens here rather than lazily.
   */
  private DaggerSuggestedInfluencerComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is passed by reference into later factories, so assigning a
   * consumer before its dependency would hand that factory a null provider. For example,
   * recommendedUserListUseCase needs userRepository, threadExecutor and postExecutionThread to be
   * set first.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // builder.activityModule is guaranteed non-null here because build() throws when it is
    // missing.
    this.activity =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));

    this.eventBus = DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));

    // The anonymous factory copies applicationComponent from the builder when it is constructed.
    // checkNotNull turns a null repository into an immediate NullPointerException with this
    // message, instead of letting null reach a use case.
    this.userRepository =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Same delegating pattern as userRepository; the executor is shared by every use case built
    // below.
    this.threadExecutor =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ThreadExecutor get() {
            return Preconditions.checkNotNull(
                applicationComponent.getThreadExecutor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Same delegating pattern; every use case receives this together with threadExecutor, so
    // results are delivered on whatever thread the application-level PostExecutionThread supplies.
    this.postExecutionThread =
        new Factory<PostExecutionThread>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public PostExecutionThread get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPostExecutionThread(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Each UserModule use case factory takes the module instance plus the repository and the two
    // threading providers, and calls the module's provide method only on the first get().
    this.recommendedUserListUseCase =
        DoubleCheck.provider(
            UserModule_ProvideGetRecommendedUserListUseCaseFactory.create(
                builder.userModule, userRepository, threadExecutor, postExecutionThread));

    this.followUserUseCase =
        DoubleCheck.provider(
            UserModule_ProvideFollowUserUseCaseFactory.create(
                builder.userModule, userRepository, threadExecutor, postExecutionThread));

    this.groupListRepository =
        new Factory<GroupListRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GroupListRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGroupListRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Built once here and reused later by the share-assign presenter, so it must be assigned
    // before shareAssignPresenter.
    this.allGroupMemberListUseCase =
        DoubleCheck.provider(
            GroupListModule_ProvideGetAllGroupMemberListFactory.create(
                builder.groupListModule,
                groupListRepository,
                threadExecutor,
                postExecutionThread));

    this.unFollowUserUseCase =
        DoubleCheck.provider(
            UserModule_ProvideUnFollowUserUseCaseFactory.create(
                builder.userModule, userRepository, threadExecutor, postExecutionThread));

    this.removeUserFromGroupUseCase =
        DoubleCheck.provider(
            GroupListModule_RemoveUserFromGroupUseCaseFactory.create(
                builder.groupListModule, groupListRepository, threadExecutor, postExecutionThread));

    // GroupListModule's InviteRemoveGroupUseCase factory supplies the InviteUserToGroupUseCase
    // binding.
    this.inviteUserToGroupUseCase =
        DoubleCheck.provider(
            GroupListModule_InviteRemoveGroupUseCaseFactory.create(
                builder.groupListModule, groupListRepository, threadExecutor, postExecutionThread));

    this.channelRepository =
        new Factory<ChannelRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ChannelRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getChannelRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.carouselsChannelListUseCase =
        DoubleCheck.provider(
            ChannelModule_ProvideGetCarouselsChannelListUseCaseFactory.create(
                builder.channelModule, channelRepository, threadExecutor, postExecutionThread));

    // Takes seven use case providers. With DoubleCheck, repeated injections of the list fragment
    // within this component all receive one presenter instance.
    this.suggestedInfluencerListPresenter =
        DoubleCheck.provider(
            SuggestedInfluencerListPresenter_Factory.create(
                recommendedUserListUseCase,
                followUserUseCase,
                allGroupMemberListUseCase,
                unFollowUserUseCase,
                removeUserFromGroupUseCase,
                inviteUserToGroupUseCase,
                carouselsChannelListUseCase));

    // Created only after eventBus and the presenter provider exist; injectMembers then copies one
    // value from each into the fragment's fields.
    this.suggestedInfluencerListMembersInjector =
        SuggestedInfluencerListFragment_MembersInjector.create(
            eventBus, suggestedInfluencerListPresenter);

    // The providers from here down serve the share-assign bottom sheet; they are independent of
    // the list fragment except for the shared allGroupMemberListUseCase.
    this.userSuggestionListUseCase =
        DoubleCheck.provider(
            UserModule_ProvideGetUserSuggestionListUseCaseFactory.create(
                builder.userModule, userRepository, threadExecutor, postExecutionThread));

    this.writableChannelUseCase =
        DoubleCheck.provider(
            ChannelModule_ProvideGetWritableChannelListUseCaseFactory.create(
                builder.channelModule, channelRepository, threadExecutor, postExecutionThread));

    this.assignableItemUseCase =
        DoubleCheck.provider(
            GroupListModule_ProvideGetAssignableItemUseCaseFactory.create(
                builder.groupListModule, groupListRepository, threadExecutor, postExecutionThread));

    this.leaderBoardGroupListUseCase =
        DoubleCheck.provider(
            GroupListModule_ProvideGetLeaderBoardGroupListUseCaseFactory.create(
                builder.groupListModule, groupListRepository, threadExecutor, postExecutionThread));

    this.smartSearchRepository =
        new Factory<SmartSearchRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public SmartSearchRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getSmartSearchRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // noOp() means no field injection runs after the constructor, so these use cases receive
    // everything through their constructor arguments.
    this.userSmartSearchUseCase =
        UserSmartSearchUseCase_Factory.create(
            MembersInjectors.<UserSmartSearchUseCase>noOp(),
            smartSearchRepository,
            threadExecutor,
            postExecutionThread);

    this.shareableGroupListUseCase =
        GetShareableGroupListUseCase_Factory.create(
            MembersInjectors.<GetShareableGroupListUseCase>noOp(),
            groupListRepository,
            threadExecutor,
            postExecutionThread);

    this.createChannelV2Repository =
        new Factory<CreateChannelV2Repository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public CreateChannelV2Repository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCreateChannelV2Repository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.notContributorsUseCase =
        GetNotContributorsUseCase_Factory.create(
            MembersInjectors.<GetNotContributorsUseCase>noOp(),
            createChannelV2Repository,
            threadExecutor,
            postExecutionThread);

    this.notCuratorsUseCase =
        GetNotCuratorsUseCase_Factory.create(
            MembersInjectors.<GetNotCuratorsUseCase>noOp(),
            createChannelV2Repository,
            threadExecutor,
            postExecutionThread);

    // Argument order differs from the sibling factories (threading providers first, repository
    // last) because it follows this factory's create signature.
    this.userInviteGroupUseCase =
        GetUserInviteGroupUseCase_Factory.create(
            MembersInjectors.<GetUserInviteGroupUseCase>noOp(),
            threadExecutor,
            postExecutionThread,
            groupListRepository);

    this.searchTeamsUseCase =
        GetSearchTeamsUseCase_Factory.create(
            MembersInjectors.<GetSearchTeamsUseCase>noOp(),
            groupListRepository,
            threadExecutor,
            postExecutionThread);

    // Eleven providers; it is cached, so its unscoped use cases are each created only once, when
    // the presenter is first built.
    this.shareAssignPresenter =
        DoubleCheck.provider(
            ShareAssignPresenter_Factory.create(
                userSuggestionListUseCase,
                writableChannelUseCase,
                assignableItemUseCase,
                leaderBoardGroupListUseCase,
                userSmartSearchUseCase,
                shareableGroupListUseCase,
                notContributorsUseCase,
                notCuratorsUseCase,
                allGroupMemberListUseCase,
                userInviteGroupUseCase,
                searchTeamsUseCase));

    this.shareAssignMembersInjector =
        ShareAssignBottomSheetFragment_MembersInjector.create(shareAssignPresenter);
  }

  /**
   * Delegates to the cached provider, so the Activity is taken from ActivityModule only on the
   * first call.
   */
  @Override
  public Activity getActivity() {
    return activity.get();
  }

  /**
   * Fills the fragment's EventBus and presenter fields; it must run before the fragment touches
   * either, or they stay null.
   */
  @Override
  public void injectSuggestedInfluencerListFragment(
      SuggestedInfluencerListFragment suggestedInfluencerListFragment) {
    suggestedInfluencerListMembersInjector.injectMembers(suggestedInfluencerListFragment);
  }

  /**
   * Sets only the presenter field of the bottom sheet; the same presenter instance is used across
   * repeated injections.
   */
  @Override
  public void injectShareAssignFragment(ShareAssignBottomSheetFragment shareAssignFragment) {
    shareAssignMembersInjector.injectMembers(shareAssignFragment);
  }

  /**
   * Setters reject null right away through checkNotNull, so a missing value can only come from
   * never calling a setter, which build() then handles.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private UserModule userModule;

    private GroupListModule groupListModule;

    private ChannelModule channelModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * activityModule and applicationComponent are required, and the other three modules fall back
     * to defaults. For example, builder().applicationComponent(app).build() throws
     * IllegalStateException("com.galvatro.di.modules.ActivityModule must be set").
     */
    public SuggestedInfluencerComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // Defaults are made with no-argument constructors, so these modules need no external state
      // unless a caller supplies a configured instance.
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (groupListModule == null) {
        this.groupListModule = new GroupListModule();
      }
      if (channelModule == null) {
        this.channelModule = new ChannelModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSuggestedInfluencerComponent(this);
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
     * The argument is null-checked and then discarded; nothing is stored, and initialize() reads
     * no card module.
     */
    @Deprecated
    public Builder cardModule(CardModule cardModule) {
      Preconditions.checkNotNull(cardModule);
      return this;
    }

    public Builder channelModule(ChannelModule channelModule) {
      this.channelModule = Preconditions.checkNotNull(channelModule);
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
}
