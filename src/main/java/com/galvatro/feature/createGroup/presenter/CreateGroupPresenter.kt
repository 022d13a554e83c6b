/*
 * Mediates between the group create/edit screen and its domain use cases. Each request method
 * starts one use case with a fresh inner subscriber, and that subscriber later pushes the result
 * or error back to the attached CreateGroupView. The view must be set through setView before
 * results can reach it, and every view call is skipped while it is null. All use cases are
 * nullable, so a missing one means its call is skipped. Subscribers are inner classes, so they
 * read the presenter's view when the result arrives rather than when the call was made.
 */
package com.galvatro.feature.createGroup.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.group.interactor.CreateGroupUseCase
import com.galvatro.domain.feature.group.interactor.EditGroupUseCase
import com.galvatro.domain.feature.group.interactor.PostChannelUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase
import com.galvatro.domain.feature.groupDetails.interactor.InviteUserToGroupUseCase
import com.galvatro.domain.feature.groupDetails.interactor.RemoveChannelFromGroupUseCase
import com.galvatro.domain.feature.groupDetails.interactor.RemoveLeaderOrAdminUseCase
import com.galvatro.domain.feature.groupDetails.interactor.RemoveUserFromGroupUseCase
import com.galvatro.domain.model.AddChannelInGroupModel
import com.galvatro.domain.model.GroupMemberList
import com.galvatro.domain.model.InviteUserGroup
import com.galvatro.domain.model.LeaderAdminDeleteParam
import com.galvatro.domain.model.PostTeam
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.TeamListItem
import com.galvatro.feature.createGroup.view.CreateGroupView
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

@PerActivity
class CreateGroupPresenter @Inject constructor(mCreateGroupUseCase: CreateGroupUseCase?, mInviteUserToGroupUseCase: InviteUserToGroupUseCase?,
                                               mPostChannelUseCase: PostChannelUseCase?, mEditGroupUseCase: EditGroupUseCase?,
                                               mGetGroupDetailsUseCase: GetGroupDetailsUseCase?,
                                               mGetAllGroupMemberListUseCase: GetAllGroupMemberListUseCase?,
                                               mRemoveMemberFromGroupUseCase: RemoveUserFromGroupUseCase?,
                                               mRemoveLeaderOrAdminUseCase: RemoveLeaderOrAdminUseCase?,
                                               mRemoveChannelFromGroupUseCase: RemoveChannelFromGroupUseCase?) {

    private var view: CreateGroupView? = null
    private val createGroupUseCase = mCreateGroupUseCase
    private val inviteUserToGroupUseCase = mInviteUserToGroupUseCase
    private val postChannelUseCase = mPostChannelUseCase
    private val editGroupUseCase = mEditGroupUseCase
    private val getGroupDetailsUseCase=mGetGroupDetailsUseCase
    private val getAllGroupMemberListUseCase = mGetAllGroupMemberListUseCase
    private val removeUserFromGroupUseCase =  mRemoveMemberFromGroupUseCase
    private val removeLeaderOrAdminUseCase = mRemoveLeaderOrAdminUseCase
    private val removeChannelFromGroupUseCase = mRemoveChannelFromGroupUseCase


    /**
     * Shows the loading state first, and CreateGroupSubscriber hides it again on success or error,
     * so the spinner stays up for the whole request.
     */
    fun createTeam(postTeam: PostTeam) {
        view?.showLoading()
        createGroupUseCase?.executeCreateGroup(CreateGroupSubscriber(), postTeam = postTeam)
    }

    fun onStart() {
    }

    fun onStop() {
    }


    /**
     * Covers every use case, including getAllGroupMemberListUseCase.
     */
    fun unsubscribe() {
        getAllGroupMemberListUseCase?.unsubscribe()
        createGroupUseCase?.unsubscribe()
        inviteUserToGroupUseCase?.unsubscribe()
        postChannelUseCase?.unsubscribe()
        editGroupUseCase?.unsubscribe()
        getGroupDetailsUseCase?.unsubscribe()
        removeUserFromGroupUseCase?.unsubscribe()
        removeLeaderOrAdminUseCase?.unsubscribe()
        removeChannelFromGroupUseCase?.unsubscribe()
    }

    /**
     * Follows the same loading pattern as createTeam, with EditGroupSubscriber closing it; teamId
     * selects the team to edit.
     */
    fun editGroup(teamId:Int, postTeam: PostTeam) {
        view?.showLoading()
        editGroupUseCase?.executeEditGroup(EditGroupSubscriber(),teamId, postTeam = postTeam)
    }

    /**
     * The use case takes the id as a String, so groupId 42 is sent as "42", and pullToRefresh is
     * forwarded unchanged. GroupDetailsSubscriber hides the loading shown here.
     */
    fun loadGroupDetails(groupId:Int, pullToRefresh:Boolean){
        view?.showLoading()
        getGroupDetailsUseCase?.subscribeGroupDetailsByName(GroupDetailsSubscriber(),groupId.toString(),pullToRefresh)

    }

    /**
     * No loading state is shown here, so its subscriber only delivers members and never has to
     * hide one.
     */
    fun loadGroupMemberList(
        uid: Int,
        groupId: Int,
        limit: Int,
        offset: Int,
        pullToRefresh: Boolean,
        reqestType: String?
    ){
        // Catches any Throwable raised while starting the subscription and logs it, once settings
        // have loaded, instead of letting it propagate; errors delivered later go to
        // GetGroupMemberListSubscriber.
        try {
            // the request always refreshes and carries no request type
            getAllGroupMemberListUseCase?.subscribeGroupMemberList(
                GetGroupMemberListSubscriber(), uid, groupId, limit,offset,
                true, null)
        } catch (e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in getGroupMemberList ==>> ${e.message}")
        }
    }

/**
 * Shows no loading indicator; the outcome comes back only as a true/false flag through
 * onUpdateResult.
 */
fun addChannelToGroup(groupId: Int, addChannelInGroupModel: AddChannelInGroupModel) {
       postChannelUseCase?.executeAddChannelToGroup(PostChannelSubscriber(),groupId,addChannelInGroupModel)
}

/**
 * The subscriber captures the invite and echoes it back with the result flag, so the view knows
 * which invitation succeeded or failed.
 */
fun inviteUserToGroup(groupId: Int, inviteUserGroup : InviteUserGroup) {
        inviteUserToGroupUseCase?.executeInviteUser(SentInvitationSubscriber(inviteUserGroup), groupId, inviteUserGroup)
}

    /**
     * The use case accepts a list of groups, and here it always gets one, so groupId 7 is sent as
     * [7]. The subscriber keeps both ids for its success callback.
     */
    fun removeChannelFromGroup(channelId: Int, groupId:Int) {
        removeChannelFromGroupUseCase?.executeRemoveChannel(RemoveChannelFromGroupSubscriber(channelId, groupId), channelId, listOf(groupId))
    }

    fun removeLeaderOrAdmin(
        leaderAdminDeleteParam: LeaderAdminDeleteParam,
        groupId: Int
    ) {
        // Passes the param's userIds, which may be null, to the subscriber so the view can tell
        // which members the result concerns.
        removeLeaderOrAdminUseCase?.executeRemoveLeaderOrAdmin(RemoveLeaderOrAdminFromGroupSubscriber(leaderAdminDeleteParam.userIds, groupId),groupId,leaderAdminDeleteParam)
    }

    fun removeUsersFromGroup(
        userIds: List<Int>,
        groupId: Int
    ) {
        // The use case takes a java.util.ArrayList, so userIds is copied into one.
        removeUserFromGroupUseCase?.executeRemoveUsers(RemoveMemberFromGroupSubscriber(userIds, groupId), groupId, java.util.ArrayList(userIds), false)
    }

    fun setView(createGroupView: CreateGroupView) {
        view = createGroupView
    }

    /**
     * On success, passes the returned team to the view and then hides loading. On error, shows the
     * message text, which may be null, before hiding loading.
     */
    inner class CreateGroupSubscriber : SingleSubscriber<TeamListItem>() {
        override fun onSuccess(value: TeamListItem?) {
            view?.onTeamChanged(value)
            view?.hideLoading()
        }

        override fun onError(e: Throwable?) {
            view?.showErrorMessage(e?.message)
            view?.hideLoading()
        }
    }

    /**
     * Follows the same shape as CreateGroupSubscriber, but reports failures through
     * showUpdateError.
     */
    inner class EditGroupSubscriber : SingleSubscriber<TeamListItem>(){
        override fun onSuccess(value: TeamListItem?) {
            view?.onTeamCreated(value)
            view?.hideLoading()
        }

        override fun onError(e: Throwable?) {
            view?.showUpdateError(e?.message)
            view?.hideLoading()
        }

    }

    /**
     * Hides loading before passing on the team. On error, calls both hideLoading and
     * dismissLoading and shows no message.
     */
    inner class GroupDetailsSubscriber: SingleSubscriber<TeamListItem>() {
        override fun onSuccess(value: TeamListItem?) {
            view?.hideLoading()
            view?.onTeamUpdated(value)
        }

        override fun onError(error: Throwable) {
            view?.hideLoading()
            view?.dismissLoading()
        }
    }

    /**
     * Reports both outcomes through one onInviteResult callback, true on success and false on
     * error, with the original invite attached.
     */
    inner class SentInvitationSubscriber(var inviteUserGroup: InviteUserGroup) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            view?.onInviteResult(true, inviteUserGroup)
        }

        override fun onError(throwable: Throwable) {
            view?.onInviteResult(false, inviteUserGroup)
        }
    }

    /**
     * Ignores the ResponseResult body; only whether the call succeeded reaches the view.
     */
    inner class PostChannelSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            view?.onUpdateResult(true)
        }

        override fun onError(throwable: Throwable) {
            view?.onUpdateResult(false)
        }
    }

    /**
     * Keeps the removed ids and the group so the success callback can tell the view which members
     * of which group were affected. On error, shows the message as a warning and logs it once
     * settings have loaded.
     */
    inner class RemoveMemberFromGroupSubscriber(val userIds: List<Int>, val groupId:Int) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(value: ResponseResult?) {
            view?.onUsersAdded(userIds,groupId)
        }

        override fun onError(e: Throwable?) {
            view?.showWarning(e?.message)
            if (EdDataConstant.hasLoadedSettings) Timber.e("inside onError of RemoveMemberFromGroupSubscriber ${e?.message}")
        }
    }

    /**
     * Follows the same shape as RemoveMemberFromGroupSubscriber, but userIds may be null and
     * errors go to showMessage.
     */
    inner class RemoveLeaderOrAdminFromGroupSubscriber(val userIds: List<Int>?, val groupId: Int) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            view?.onMembersAdded(userIds,groupId)
        }

        override fun onError(e: Throwable?) {
            view?.showMessage(e?.message)
            if (EdDataConstant.hasLoadedSettings) Timber.e("inside onError of RemoveLeaderOrAdminFromGroupSubscriber() ==> Error ${e?.message}")
        }
    }

    /**
     * On success, hands the view the channel and group ids. On error, passes the message to the
     * view and logs it once settings have loaded.
     */
    inner class RemoveChannelFromGroupSubscriber(val channelId: Int, val groupId: Int) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            view?.onChannelAssigned(channelId, groupId)
        }

        override fun onError(e: Throwable?) {
            view?.showSuccessMessage(e?.message)
            if (EdDataConstant.hasLoadedSettings) Timber.e("inside onError of RemoveChannelFromGroupSubscriber() ==> Error ${e?.message}")
        }
    }

    inner class GetGroupMemberListSubscriber: SingleSubscriber<GroupMemberList>() {
        /**
         * The list may be null and is handed to the view as is.
         */
        override fun onSuccess(groupMemberList: GroupMemberList?) {
            view?.showMembers(groupMemberList)
        }

        // errors while loading members are ignored
        override fun onError(e: Throwable) {
        }
    }

}
