/*
 * Creates CreateGroupPresenter instances for a Dagger graph from nine use-case providers. These
 * cover group creation and editing, channel posting, group details, member lists, and removing
 * users, leaders or admins, and channels. The constructor and create only store the providers, and
 * nothing is resolved until get runs. Each get then asks every provider for a value and passes all
 * nine straight into the presenter's constructor. Any change to that constructor's parameter list
 * must therefore be mirrored in the fields, both signatures and the call in get.
 */
package com.galvatro.feature.createGroup.presenter;

import com.galvatro.domain.feature.group.interactor.CreateGroupUseCase;
import com.galvatro.domain.feature.group.interactor.EditGroupUseCase;
import com.galvatro.domain.feature.group.interactor.PostChannelUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.InviteUserToGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.RemoveChannelFromGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.RemoveLeaderOrAdminUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.RemoveUserFromGroupUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateGroupPresenter_Factory implements Factory<CreateGroupPresenter> {
  /**
   * Each provider field feeds exactly one constructor argument of the presenter. The fields are
   * final and set once, so a factory instance stays bound to the providers it was built with.
   */
  private final Provider<CreateGroupUseCase> createGroupUseCaseProvider;

  private final Provider<InviteUserToGroupUseCase> inviteUserToGroupUseCaseProvider;

  private final Provider<PostChannelUseCase> postChannelUseCaseProvider;

  private final Provider<EditGroupUseCase> editGroupUseCaseProvider;

  private final Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider;

  private final Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider;

  private final Provider<RemoveUserFromGroupUseCase> removeUserFromGroupUseCaseProvider;

  private final Provider<RemoveLeaderOrAdminUseCase> removeLeaderOrAdminUseCaseProvider;

  private final Provider<RemoveChannelFromGroupUseCase> removeChannelFromGroupUseCaseProvider;

  public CreateGroupPresenter_Factory(Provider<CreateGroupUseCase> createGroupUseCaseProvider,
      Provider<InviteUserToGroupUseCase> inviteUserToGroupUseCaseProvider,
      Provider<PostChannelUseCase> postChannelUseCaseProvider,
      Provider<EditGroupUseCase> editGroupUseCaseProvider,
      Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider,
      Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider,
      Provider<RemoveUserFromGroupUseCase> removeUserFromGroupUseCaseProvider,
      Provider<RemoveLeaderOrAdminUseCase> removeLeaderOrAdminUseCaseProvider,
      Provider<RemoveChannelFromGroupUseCase> removeChannelFromGroupUseCaseProvider) {
    this.createGroupUseCaseProvider = createGroupUseCaseProvider;
    this.inviteUserToGroupUseCaseProvider = inviteUserToGroupUseCaseProvider;
    this.postChannelUseCaseProvider = postChannelUseCaseProvider;
    this.editGroupUseCaseProvider = editGroupUseCaseProvider;
    this.getGroupDetailsUseCaseProvider = getGroupDetailsUseCaseProvider;
    this.getAllGroupMemberListUseCaseProvider = getAllGroupMemberListUseCaseProvider;
    this.removeUserFromGroupUseCaseProvider = removeUserFromGroupUseCaseProvider;
    this.removeLeaderOrAdminUseCaseProvider = removeLeaderOrAdminUseCaseProvider;
    this.removeChannelFromGroupUseCaseProvider = removeChannelFromGroupUseCaseProvider;
  }

  @Override
  public CreateGroupPresenter get() {
    // The providers are called in the presenter's parameter order on every get, so each call
    // yields a new presenter. The use cases inside it may still be shared if their providers are
    // scoped. Unlike the module factories, this step makes no null check, because a constructor
    // call cannot return null.
    return new CreateGroupPresenter(createGroupUseCaseProvider.get(), inviteUserToGroupUseCaseProvider.get(), postChannelUseCaseProvider.get(), editGroupUseCaseProvider.get(), getGroupDetailsUseCaseProvider.get(), getAllGroupMemberListUseCaseProvider.get(), removeUserFromGroupUseCaseProvider.get(), removeLeaderOrAdminUseCaseProvider.get(), removeChannelFromGroupUseCaseProvider.get());
  }

  /**
   * This static entry point does the same as the constructor but returns the result typed as
   * Factory, so callers depend only on that interface and not on this class.
   */
  public static Factory<CreateGroupPresenter> create(
      Provider<CreateGroupUseCase> createGroupUseCaseProvider,
      Provider<InviteUserToGroupUseCase> inviteUserToGroupUseCaseProvider,
      Provider<PostChannelUseCase> postChannelUseCaseProvider,
      Provider<EditGroupUseCase> editGroupUseCaseProvider,
      Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider,
      Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider,
      Provider<RemoveUserFromGroupUseCase> removeUserFromGroupUseCaseProvider,
      Provider<RemoveLeaderOrAdminUseCase> removeLeaderOrAdminUseCaseProvider,
      Provider<RemoveChannelFromGroupUseCase> removeChannelFromGroupUseCaseProvider) {
    return new CreateGroupPresenter_Factory(createGroupUseCaseProvider, inviteUserToGroupUseCaseProvider, postChannelUseCaseProvider, editGroupUseCaseProvider, getGroupDetailsUseCaseProvider, getAllGroupMemberListUseCaseProvider, removeUserFromGroupUseCaseProvider, removeLeaderOrAdminUseCaseProvider, removeChannelFromGroupUseCaseProvider);
  }
}
