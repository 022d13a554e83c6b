/*
 * Declares how the group list and group details use cases are built for injection. Nearly every
 * provider builds its use case from the group list repository, the thread executor and the
 * post-execution thread. The delete-group provider is the one exception: it takes the separate
 * group repository. Every binding carries @PerActivity, and those with a @Named qualifier match
 * only injection sites that request the same name.
 */
package com.galvatro.feature.groupList.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.group.interactor.DeleteGroupUseCase;
import com.galvatro.domain.feature.group.repository.GroupRepository;
import com.galvatro.domain.feature.groupDetails.interactor.AcceptDeclineGroupInviteUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.AssignCardUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.DeleteTeamFeedCommentUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAssignableItemUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupCardListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupChannelListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupFeedList;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetSmartSearchGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GroupFeedPostComment;
import com.galvatro.domain.feature.groupDetails.interactor.InviteUserToGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.RemoveUserFromGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.ShareToGroupUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class GroupListModule {

  /**
   * Because of the name qualifier, consumers must request this use case as "getGroupCardListInfo";
   * an unqualified request for the type does not match this binding.
   */
  @Provides
  @PerActivity
  @Named("getGroupCardListInfo")
  public GetGroupCardListUseCase provideGroupCardList(GroupListRepository repository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new GetGroupCardListUseCase(repository, threadExecutor,
        postExecutionThread);
  }

  @Provides
  @PerActivity
  @Named("getGroupDetailsInfo")
  public GetGroupDetailsUseCase provideGroupDetails(GroupListRepository repository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new GetGroupDetailsUseCase(repository, threadExecutor,
        postExecutionThread);
  }

  /**
   * Consumers of the feed loader must ask for it as "getGroupFeedList" to receive this binding.
   */
  @Provides
  @PerActivity
  @Named("getGroupFeedList")
  public GetGroupFeedList provideGroupFeedList(GroupListRepository repository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new GetGroupFeedList(repository, threadExecutor, postExecutionThread);
  }

  /**
   * Without a qualifier this binding is matched by type alone, so a second unqualified provider of
   * the same type in one graph would be a duplicate binding.
   */
  @Provides
  @PerActivity
  public GetAllGroupMemberListUseCase provideGetAllGroupMemberList(GroupListRepository repository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new GetAllGroupMemberListUseCase(repository, threadExecutor, postExecutionThread);
  }

  @PerActivity
  @Provides
  public GetSmartSearchGroupListUseCase provideGetSmartSearchGroupListUseCase(GroupListRepository repository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread){
    return new GetSmartSearchGroupListUseCase(repository, threadExecutor, postExecutionThread);
  }

  @PerActivity
  @Provides
  public GetLeaderBoardGroupListUseCase provideGetLeaderBoardGroupListUseCase(GroupListRepository repository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread){
    return new GetLeaderBoardGroupListUseCase(repository, threadExecutor, postExecutionThread);
  }

  /**
   * The method name lacks the provide prefix, but Dagger matches bindings by return type and
   * qualifier, so the name only shapes the generated factory's class name.
   */
  @PerActivity
  @Provides
  public DeleteTeamFeedCommentUseCase deleteTeamFeedCommentUseCase(GroupListRepository repository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new DeleteTeamFeedCommentUseCase(repository, threadExecutor, postExecutionThread);
  }

  /**
   * Requested as "shareToGroup"; it is built from the same three dependencies as its neighbours.
   */
  @PerActivity
  @Provides
  @Named("shareToGroup")
  public ShareToGroupUseCase provideShareToGroupUseCase(GroupListRepository repository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new ShareToGroupUseCase(repository, threadExecutor, postExecutionThread);
  }

  /**
   * Requested as "getGroupChannelListInfo", so the name differs from the card list binding even
   * though both are built the same way.
   */
  @PerActivity
  @Provides
  @Named("getGroupChannelListInfo")
  public GetGroupChannelListUseCase provideGroupChannelList(GroupListRepository repository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new GetGroupChannelListUseCase(repository, threadExecutor,
        postExecutionThread);
  }

  /**
   * An injection site must use the "feedPostComment" name to receive this comment-posting use
   * case.
   */
  @PerActivity
  @Provides
  @Named("feedPostComment")
  public GroupFeedPostComment groupFeedPostComment(GroupListRepository repository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new GroupFeedPostComment(repository, threadExecutor, postExecutionThread);
  }

  /**
   * This provider depends on GroupRepository rather than GroupListRepository, so the graph must
   * also bind GroupRepository wherever this use case is injected.
   */
  @PerActivity
  @Provides
  public DeleteGroupUseCase deleteGroupUseCase(GroupRepository repository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // The constructor takes the repository last, after the executor and the thread, an order that
    // differs from every other use case built in this module.
    return new DeleteGroupUseCase(threadExecutor, postExecutionThread, repository);
  }

  /**
   * Requested as "assignCard"; it pairs with the "assignableItemList" binding below, which
   * supplies the items to assign.
   */
  @PerActivity
  @Provides
  @Named("assignCard")
  public AssignCardUseCase provideAssignCardUseCase(GroupListRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new AssignCardUseCase(repository, threadExecutor, postExecutionThread);
  }

  @PerActivity
  @Provides
  @Named("assignableItemList")
  public GetAssignableItemUseCase provideGetAssignableItemUseCase(GroupListRepository repository, ThreadExecutor threadExecutor,
                                                                        PostExecutionThread postExecutionThread) {
    return new GetAssignableItemUseCase(repository, threadExecutor, postExecutionThread);
  }

  /**
   * No qualifier is applied, so injection sites receive this use case by requesting
   * JoinLeaveGroupUseCase alone.
   */
  @PerActivity
  @Provides
  public JoinLeaveGroupUseCase joinLeaveGroup(GroupListRepository repository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread){
    return new JoinLeaveGroupUseCase(repository, threadExecutor, postExecutionThread);

  }

  @PerActivity
  @Provides
  public AcceptDeclineGroupInviteUseCase acceptDeclineGroupInvite(GroupListRepository repository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread){
    return new AcceptDeclineGroupInviteUseCase(repository, threadExecutor, postExecutionThread);

  }

  /**
   * The method name inviteRemoveGroupUseCase differs from the returned InviteUserToGroupUseCase
   * type, and the generated factory takes its class name from the method name.
   */
  @PerActivity
  @Provides
  public InviteUserToGroupUseCase inviteRemoveGroupUseCase(GroupListRepository repository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread){
    return new InviteUserToGroupUseCase(repository, threadExecutor, postExecutionThread);
  }

  /**
   * Like the invite binding above, this one is unqualified and activity scoped.
   */
  @PerActivity
  @Provides
  public RemoveUserFromGroupUseCase removeUserFromGroupUseCase(GroupListRepository repository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread){
    return new RemoveUserFromGroupUseCase(repository, threadExecutor, postExecutionThread);
  }

}
