/*
 * Presenter that connects a GroupListV3View to seven injected use cases for leaderboard lists,
 * smart search, team members, joining or leaving, invites and deletion. Each request method passes
 * the use case a fresh inner subscriber, and those subscribers update whatever view setView last
 * attached. Invite and join requests are the exception: they return a Single to the caller instead
 * of subscribing. unsubscribeAll ends every use case's subscription when the screen is done with
 * them.
 */
package com.galvatro.feature.groupList.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.group.interactor.DeleteGroupUseCase
import com.galvatro.domain.feature.groupDetails.interactor.AcceptDeclineGroupInviteUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupsListUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetSmartSearchGroupListUseCase
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase
import com.galvatro.domain.model.GroupMemberList
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.TeamsAndIndividuals
import com.galvatro.feature.groupList.view.GroupListV3View
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscriber
import rx.schedulers.Schedulers
import timber.log.Timber

/**
 * All dependencies are nullable, and every call goes through a safe call, so a missing use case
 * makes that request a silent no-op.
 */
class GroupListV3Presenter @Inject constructor(
    private val mGetLeaderBoardGroupListUseCase: GetLeaderBoardGroupListUseCase?,
    private val mAcceptDeclineGroupInviteUseCase: AcceptDeclineGroupInviteUseCase?,
    private val mGetAllGroupMemberListUseCase: GetAllGroupMemberListUseCase?,
    private val mJoinLeaveGroupUseCase: JoinLeaveGroupUseCase?,
    private val mGetSmartSearchGroupListUseCase: GetSmartSearchGroupListUseCase?,
    private val mDeleteGroupUseCase: DeleteGroupUseCase?,
    private val mGetAllGroupsListUseCase: GetAllGroupsListUseCase?
) {
    /**
     * Set only by setView and never cleared here; all view updates are null-safe.
     */
    private var view: GroupListV3View? = null


    fun onStart() {
    }

    fun onStop() {

    }

    fun setView(view: GroupListV3View) {
        this.view = view
    }

    // isAcceptRequest: true to accept an invite, false to decline it

    fun joinOrAcceptInvite(groupId: Int, isAcceptRequest: Boolean, isJoinRequest: Boolean):
            Single<ResponseResult>? {
        // isJoinRequest chooses the path: when it is true, isAcceptRequest is ignored. For
        // example, (7, true, false) accepts the invite to group 7. The caller receives an
        // unsubscribed Single, or null if the chosen use case is missing.
        if (isJoinRequest) {
            return mJoinLeaveGroupUseCase?.joinOrLeaveGroup(
                groupId, isJoinRequest
            )
        } else if (mAcceptDeclineGroupInviteUseCase != null) {
            return mAcceptDeclineGroupInviteUseCase
                .buildAcceptDeclineInvite(groupId, isAcceptRequest)
        }
        return null
    }

    // Method to delete a group
    fun deleteGroup(groupId: Int) {
        // The outcome arrives through DeleteGroupSubscriber as a true or false flag with this
        // groupId; no loading indicator is involved.
        mDeleteGroupUseCase?.executeDeleteGroup(DeleteGroupSubscriber(groupId), groupId)
    }


    /**
     * The view stays attached, but each use case ends its current subscription.
     */
    fun unsubscribeAll() {
        mGetLeaderBoardGroupListUseCase?.unsubscribe()
        mAcceptDeclineGroupInviteUseCase?.unsubscribe()
        mJoinLeaveGroupUseCase?.unsubscribe()
        mGetSmartSearchGroupListUseCase?.unsubscribe()
        mGetAllGroupMemberListUseCase?.unsubscribe()
        mDeleteGroupUseCase?.unsubscribe()
        mGetAllGroupsListUseCase?.unsubscribe()
    }

    fun unsubscribeLeaderBoard() {
        mGetLeaderBoardGroupListUseCase?.unsubscribe()

    }

    fun cancelSmartSearch() {
        mGetSmartSearchGroupListUseCase?.unsubscribe()
    }

    fun getLeaderBoardGroups(
        uid: Int,
        limit: Int,
        offset: Int,
        query: String?,
        pullToRefresh: Boolean,
        roleType: String?,
        isForAdmin: Boolean,
        isPendingGroupCall: Boolean
    ) {
        // Two arguments, null and false, are fixed by this presenter. GetGroupListSubscriber hides
        // loading and shows either the list or the empty state.
        mGetLeaderBoardGroupListUseCase?.subscribeLeaderBoardGroupList(
            GetGroupListSubscriber(), uid, limit, offset, query,
            pullToRefresh, roleType, null, isForAdmin, false, isPendingGroupCall
        )
    }

    fun getGroupMembers(
        courseId: Int,
        teamIds: List<Int>?,
        limit: Int,
        offset: Int,
        pullToRefresh: Boolean,
        searchText: String?

    ) {
        try {
            // The ids are iterated on an IO thread, and each one starts a separate member request
            // with the same limit and offset. For teamIds [3, 5, 8], three requests run, and a
            // null id becomes 0.
            Observable.from(teamIds).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(
                (object : Subscriber<Int>() {
                    override fun onError(e: Throwable) {}

                    override fun onNext(teamId: Int?) {
                        mGetAllGroupMemberListUseCase?.subscribeGroupMemberList(
                            GetGroupMemberListSubscriber(teamId ?: 0, searchText), courseId, teamId ?: 0, limit, offset, true, null
                        )
                    }

                    override fun onCompleted() {}
                })
            )
        }catch (t: Throwable) {
            // Only exceptions thrown while building or subscribing the stream land here, and they
            // are logged only once settings have loaded.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getGroupMemberList ==>> ${t.message}")
            }
        }
    }

    inner class GetGroupListSubscriber : SingleSubscriber<TeamsAndIndividuals>() {
        override fun onSuccess(groupList: TeamsAndIndividuals?) {
            view?.hideLoading()
            view?.showGroupList(groupList)
        }

        override fun onError(error: Throwable?) {
            view?.hideLoading()
            view?.showEmptyState()
        }
    }

    /**
     * On success, the result is tagged with the requested team id and with the search text as
     * memberGroupType, so concurrent team results can be told apart. A null result or an error is
     * not passed to the view.
     */
    inner class GetGroupMemberListSubscriber(var groupId: Int, var memberGroupType: String?) : SingleSubscriber<GroupMemberList>() {
        override fun onSuccess(groupMemberList: GroupMemberList?) {
            if (groupMemberList != null) {
                groupMemberList?.groupId = groupId
                groupMemberList?.memberGroupType = memberGroupType
                view?.showGroupMembers(groupMemberList)
            }
        }

        override fun onError(error: Throwable?) {
        }
    }

    /**
     * Hides the indicator that leaveGroup showed, then reports the outcome with groupId.
     */
    inner class LeaveGroupSubscriber(var groupId: Int) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            view?.hideLoading()
            view?.onGroupLeft(true, groupId)
        }

        override fun onError(error: Throwable) {
            view?.hideLoading()
            view?.onGroupLeft(false, groupId)
        }
    }

    fun searchGroups(
        uid: Int,
        limit: Int,
        offset: Int,
        query: String?
    ) {
        // Ends the previous search subscription first. No loading indicator is shown here,
        // although GetGroupListSubscriber still calls hideLoading when the result arrives.
        cancelSmartSearch()
        mGetSmartSearchGroupListUseCase?.subscribeSmartSearchGroupList(
            GetGroupListSubscriber(), uid, limit, offset, query
        )
    }

    /**
     * Only notifies the view; it never touches the loading indicator.
     */
    inner class DeleteGroupSubscriber(var groupId: Int):
        SingleSubscriber<ResponseResult>() {
        override fun onError(error: Throwable?) {
            view?.onGroupDeleted(false, groupId)
        }

        override fun onSuccess(responseResult: ResponseResult) {
            view?.onGroupDeleted(true, groupId)
        }
    }

    fun leaveGroup(
        groupId: Int,
        isJoinRequest: Boolean
    ) {
        // The indicator stays visible until LeaveGroupSubscriber receives a success or an error.
        view?.showLoading()
        mJoinLeaveGroupUseCase?.executeJoinOrLeaveGroup(
            LeaveGroupSubscriber(groupId), groupId, isJoinRequest
        )
    }
}
