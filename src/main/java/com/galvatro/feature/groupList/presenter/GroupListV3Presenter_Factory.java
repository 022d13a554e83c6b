/*
 * Supplies GroupListV3Presenter instances for dependency injection from the same seven use case
 * providers, in the same order, as GroupListTabPresenter_Factory. Each get() pulls one value from
 * every provider and hands them positionally to the presenter's constructor. create() wraps the
 * constructor as a static method returning the Factory interface. No provider is called until
 * get(), so constructing this factory does no work beyond storing references.
 */
package com.galvatro.feature.groupList.presenter;

import com.galvatro.domain.feature.group.interactor.DeleteGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.AcceptDeclineGroupInviteUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupsListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetSmartSearchGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new GroupListV3Presenter on every get() call from the providers, in constructor order; nothing is cached here.
 */
public final class GroupListV3Presenter_Factory implements Factory<GroupListV3Presenter> {
  /**
   * Final fields holding the seven providers. They are set once in the constructor and read only
   * by get().
   */
  private final Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCaseProvider;

  private final Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineGroupInviteUseCaseProvider;

  private final Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider;

  private final Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCaseProvider;

  private final Provider<GetSmartSearchGroupListUseCase> getSmartSearchGroupListUseCaseProvider;

  private final Provider<DeleteGroupUseCase> deleteGroupUseCaseProvider;

  private final Provider<GetAllGroupsListUseCase> getAllGroupsListUseCaseProvider;

  /**
   * No null checks here. Passing a null provider surfaces as a NullPointerException on the first
   * get(), not at construction.
   */
  public GroupListV3Presenter_Factory(
      Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCaseProvider,
      Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineGroupInviteUseCaseProvider,
      Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider,
      Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCaseProvider,
      Provider<GetSmartSearchGroupListUseCase> getSmartSearchGroupListUseCaseProvider,
      Provider<DeleteGroupUseCase> deleteGroupUseCaseProvider,
      Provider<GetAllGroupsListUseCase> getAllGroupsListUseCaseProvider) {
    this.getLeaderBoardGroupListUseCaseProvider = getLeaderBoardGroupListUseCaseProvider;
    this.acceptDeclineGroupInviteUseCaseProvider = acceptDeclineGroupInviteUseCaseProvider;
    this.getAllGroupMemberListUseCaseProvider = getAllGroupMemberListUseCaseProvider;
    this.joinLeaveGroupUseCaseProvider = joinLeaveGroupUseCaseProvider;
    this.getSmartSearchGroupListUseCaseProvider = getSmartSearchGroupListUseCaseProvider;
    this.deleteGroupUseCaseProvider = deleteGroupUseCaseProvider;
    this.getAllGroupsListUseCaseProvider = getAllGroupsListUseCaseProvider;
  }

  /**
   * Arguments are evaluated left to right, so the leaderboard provider is asked first and the
   * all-groups provider last. An exception from any provider ends the call before later providers
   * run and before the presenter exists. Repeated calls may or may not share use case objects,
   * depending on how each provider is scoped.
   */
  @Override
  public GroupListV3Presenter get() {
    return new GroupListV3Presenter(getLeaderBoardGroupListUseCaseProvider.get(), acceptDeclineGroupInviteUseCaseProvider.get(), getAllGroupMemberListUseCaseProvider.get(), joinLeaveGroupUseCaseProvider.get(), getSmartSearchGroupListUseCaseProvider.get(), deleteGroupUseCaseProvider.get(), getAllGroupsListUseCaseProvider.get());
  }

  /**
   * Equivalent to the constructor with the same arguments in the same order, returned as a
   * Factory.
   */
  public static Factory<GroupListV3Presenter> create(
      Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCaseProvider,
      Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineGroupInviteUseCaseProvider,
      Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider,
      Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCaseProvider,
      Provider<GetSmartSearchGroupListUseCase> getSmartSearchGroupListUseCaseProvider,
      Provider<DeleteGroupUseCase> deleteGroupUseCaseProvider,
      Provider<GetAllGroupsListUseCase> getAllGroupsListUseCaseProvider) {
    return new GroupListV3Presenter_Factory(getLeaderBoardGroupListUseCaseProvider, acceptDeclineGroupInviteUseCaseProvider, getAllGroupMemberListUseCaseProvider, joinLeaveGroupUseCaseProvider, getSmartSearchGroupListUseCaseProvider, deleteGroupUseCaseProvider, getAllGroupsListUseCaseProvider);
  }
}
