/*
 * Drives a project card's detail screen and its submission screen: each public load or post method
 * optionally shows a loading state, hands an inner subscriber to a use case, and that subscriber
 * hides progress and forwards the result or error to whichever view is attached. Views are
 * attached separately through attachView and attachSubmissionView, and every result is dropped
 * silently while its view is still null, so attaching must come first. The user list takes two
 * stages: the list reply goes straight to the submission view, then updateUserList starts one
 * lookup per user. These lookups share the presenter's userUpdateCount and the same list, and the
 * detail view gets the list once every lookup has replied. unsubscribeAll cancels the base
 * presenter's work and every use case held here.
 */
package com.galvatro.feature.projectDetailV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.projectDetailV2.interactor.DeleteProjectCardSubmissionUseCase
import com.galvatro.domain.feature.projectDetailV2.interactor.GetProjectCardSubmissionsUseCase
import com.galvatro.domain.feature.projectDetailV2.interactor.GetProjectDetailV2MetricUseCase
import com.galvatro.domain.feature.projectDetailV2.interactor.GetProjectDetailV2UserListUseCase
import com.galvatro.domain.feature.projectDetailV2.interactor.PostProjectCardSubmissionGradeUseCase
import com.galvatro.domain.feature.projectDetailV2.interactor.PostProjectCardSubmissionUseCase
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.feature.user.interactor.GetUser
import com.galvatro.domain.model.ProjectCardMetricInfo
import com.galvatro.domain.model.ProjectSubmissionDetail
import com.galvatro.domain.model.ProjectSubmissionDetails
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.feature.card.presenter.CardDetailBasePresenter
import com.galvatro.feature.projectDetailV2.ProjectDetailV2View
import com.galvatro.feature.projectDetailV2.ProjectViewSubmissionView
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscriber
import rx.schedulers.Schedulers
import timber.log.Timber

/**
 * The base presenter receives the shared card use cases, and the project-specific ones are kept
 * here. Every parameter but dismissAssignmentUseCase may be null; each call below goes through ?.,
 * so a null use case turns its action into a no-op.
 */
class ProjectDetailV2Presenter @Inject constructor(
    getCardUseCase: GetCard?,
    contentAnalyticsUseCase: ContentAnalyticsUseCase?,
    deleteCardUseCase: DeleteCard?,
    promoteCardUseCase: PromoteCardUseCase?,
    unPromoteCardUseCase: UnPromoteCardUseCase?,
    getProjectDetailV2MetricUseCase: GetProjectDetailV2MetricUseCase?,
    getProjectDetailV2UserListUseCase: GetProjectDetailV2UserListUseCase?,
    cardStartedUseCase: CardStartedUseCase?,
    postProjectCardSubmissionUseCase: PostProjectCardSubmissionUseCase?,
    deleteProjectCardSubmissionUseCase: DeleteProjectCardSubmissionUseCase?,
    getProjectCardSubmissionsUseCase: GetProjectCardSubmissionsUseCase?,
    postProjectCardSubmissionGradeUseCase: PostProjectCardSubmissionGradeUseCase?,
    dismissAssignmentUseCase: DismissAssignmentUseCase,
    mGetUser: GetUser?

) : CardDetailBasePresenter(
    getCardUseCase, contentAnalyticsUseCase, deleteCardUseCase, promoteCardUseCase,
    unPromoteCardUseCase, cardStartedUseCase, dismissAssignmentUseCase
) {
    /**
     * Set by attachView; while null, loading calls and results for the detail screen are ignored.
     */
    private var detailView: ProjectDetailV2View? = null
    /**
     * Set by attachSubmissionView; used by the submission query and by the first stage of the user
     * list.
     */
    private var submissionView: ProjectViewSubmissionView? = null
    private val metricUseCase: GetProjectDetailV2MetricUseCase?
    private val userListUseCase: GetProjectDetailV2UserListUseCase?
    private val postSubmissionUseCase: PostProjectCardSubmissionUseCase?
    private val deleteSubmissionUseCase: DeleteProjectCardSubmissionUseCase?
    private val getSubmissionsUseCase: GetProjectCardSubmissionsUseCase?
    private val gradeUseCase: PostProjectCardSubmissionGradeUseCase?
    private var userUpdateCount: Int
    private val userUseCase: GetUser?

    init {
        metricUseCase = getProjectDetailV2MetricUseCase
        userListUseCase = getProjectDetailV2UserListUseCase
        postSubmissionUseCase = postProjectCardSubmissionUseCase
        deleteSubmissionUseCase = deleteProjectCardSubmissionUseCase
        getSubmissionsUseCase = getProjectCardSubmissionsUseCase
        gradeUseCase = postProjectCardSubmissionGradeUseCase
        // Counts lookup replies, successes and failures alike, for the list currently being
        // filled; reset before each new fan-out.
        userUpdateCount = 0
        userUseCase = mGetUser
    }

    /**
     * The base cleanup runs first, then every use case held here is unsubscribed so no subscriber
     * calls back into a detached view.
     */
    override fun unsubscribeAll() {
        super.unsubscribeAll()
        metricUseCase?.unsubscribe()
        userListUseCase?.unsubscribe()
        postSubmissionUseCase?.unsubscribe()
        deleteSubmissionUseCase?.unsubscribe()
        getSubmissionsUseCase?.unsubscribe()
        gradeUseCase?.unsubscribe()
        userUseCase?.unsubscribe()
    }

    /**
     * No loading indicator is shown for metrics, and a failure is only logged in debug builds, so
     * the view sees nothing on error.
     */
    fun loadMetric(cardId: Int) {
        metricUseCase?.executeCardMetric(GetProjectDetailMetricSubscriber(), cardId)
    }

    /**
     * userType travels with the subscriber and later tags the final showUsers call on the detail
     * view.
     */
    fun loadUserList(cardId: Int, userType: String?) {
        detailView?.showLoading()
        userListUseCase?.executeUserList(
            GetProjectDetailUserListSubscriber(userType),
            cardId, userType
        )
    }

    /**
     * With pullToRefresh true no loading indicator is shown; the subscriber still calls
     * hideProgress on success and on error.
     */
    fun loadSubmissions(cardId: Int, limit: Int, offset: Int, pullToRefresh: Boolean) {
        if (!pullToRefresh) {
            submissionView?.showLoading()
        }
        getSubmissionsUseCase?.executeSubmissionsQuery(
            GetProjectCardSubmissionsSubscriber(), cardId, limit, offset
        )
    }

    /**
     * The result shows submission details, and a failure shows the error message through
     * showSubmitError.
     */
    fun postSubmission(projectId: Int, submissionUrl: String?) {
        detailView?.showLoading()
        postSubmissionUseCase?.executeSubmission(
            PostProjectCardSubmissionSubscriber(), projectId, submissionUrl
        )
    }

    /**
     * On success the submission details are hidden from the detail view, and a failure goes to
     * showErrorMessage.
     */
    fun deleteSubmission(submissionId: Int) {
        detailView?.showLoading()
        deleteSubmissionUseCase?.executeDeleteSubmission(
            DeleteProjectCardSubmissionSubscriber(), submissionId
        )
    }

    /**
     * The Single is returned rather than subscribed here, so the caller receives the result and
     * handles errors; returns null when gradeUseCase is null.
     */
    fun postGrade(submissionId: Int, grade: String?): Single<ResponseResult>? {
        return gradeUseCase?.buildGradeSubmission(submissionId, grade)
    }

    /**
     * super.setView lets the base presenter reach the same view for its shared card actions.
     */
    fun attachView(view: ProjectDetailV2View) {
        super.setView(view)
        detailView = view
    }

    /**
     * Only stored here; the base presenter is not given this view.
     */
    fun attachSubmissionView(view: ProjectViewSubmissionView) {
        submissionView = view
    }

    // Loads full details for every user; each result replaces its entry in the shared list,
    // which is handed to the view once all users have been loaded.
    fun updateUserList(userType: String?, userList: List<User>?) {
        // The catch handles exceptions thrown while the stream is being built or subscribed;
        // errors inside the stream go to onError instead.
        try {
            // Each user is emitted on an io thread, and each starts its own lookup whose
            // GetUserSubscriber shares the presenter's counter and this same list. With three
            // users, the third reply raises userUpdateCount to 3, which equals the size and
            // releases the list.
            Observable.from<User>(userList).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(object : Subscriber<User?>() {
                    override fun onCompleted() {}
                    override fun onError(e: Throwable) {
                        if (EdDataConstant.DEBUG) {
                            Timber.e("Error caught in updateUserList onError ==>> ${e.message.toString()}")
                        }
                    }

                    override fun onNext(user: User?) {
                        // The lookup is keyed by the user's id as text.
                        userUseCase?.subscribeUser(
                            GetUserSubscriber(
                                userType,
                                userList as ArrayList<User>?
                            ),
                            user?.id.toString(), false
                        )
                    }
                })
        } catch (ex: Throwable) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in updateUserList ==>> ${ex.message.toString()}")
            }
        }
    }

    /**
     * Passes metric info, possibly null, straight to the detail view.
     */
    inner class GetProjectDetailMetricSubscriber :
        SingleSubscriber<ProjectCardMetricInfo?>() {
        override fun onSuccess(info: ProjectCardMetricInfo?) {
            detailView?.showMetrics(info)
        }

        override fun onError(e: Throwable?) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception in GetProjectDetailMetricSubscriber: ${e?.message}")
            }
        }
    }

    inner class GetProjectDetailUserListSubscriber(val userType: String?) :
        SingleSubscriber<List<User?>?>() {
        /**
         * The raw list reaches the submission view before any lookup starts; the detail view
         * receives it only after every lookup has replied.
         */
        override fun onSuccess(result: List<User?>?) {
            // The same list instance is passed on; GetUserSubscriber replaces entries in it.
            @Suppress("UNCHECKED_CAST")
            val userList = result as List<User>?
            detailView?.hideProgress()
            submissionView?.showUsers(userList)
            // Must run before updateUserList; otherwise replies from an earlier list would stay
            // counted, and the size check would fire early or never match.
            userUpdateCount = 0
            updateUserList(userType, userList)

        }

        /**
         * Only progress is hidden; no error is shown to the user and no lookups start.
         */
        override fun onError(e: Throwable?) {
            detailView?.hideProgress()
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception in GetProjectDetailUserListSubscriber: ${e?.message}")
            }
        }
    }

    /**
     * Hides progress on both paths so the loading state started by postSubmission always ends.
     */
    inner class PostProjectCardSubmissionSubscriber :
        SingleSubscriber<ProjectSubmissionDetails?>() {
        override fun onSuccess(projectSubmissionDetails: ProjectSubmissionDetails?) {
            detailView?.hideProgress()
            detailView?.showSubmissionDetails(projectSubmissionDetails)
        }

        override fun onError(error: Throwable?) {
            detailView?.hideProgress()
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception in PostProjectCardSubmissionSubscriber: ${error?.message}")
            }
            detailView?.showSubmitError(error?.message)
        }
    }

    /**
     * Ends the loading state from deleteSubmission, whichever way the call finishes.
     */
    inner class DeleteProjectCardSubmissionSubscriber :
        SingleSubscriber<ResponseResult?>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            detailView?.hideProgress()
            detailView?.hideSubmissionDetails()
        }

        override fun onError(error: Throwable?) {
            detailView?.hideProgress()
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception in DeleteProjectCardSubmissionSubscriber: ${error?.message}")
            }
            detailView?.showErrorMessage(error?.message)
        }
    }

    /**
     * Reports to the submission view, not the detail view, unlike the post and delete subscribers.
     */
    inner class GetProjectCardSubmissionsSubscriber :
        SingleSubscriber<ProjectSubmissionDetail?>() {
        override fun onSuccess(projectSubmissionDetail: ProjectSubmissionDetail?) {
            submissionView?.hideProgress()
            submissionView?.showSubmission(projectSubmissionDetail)
        }

        override fun onError(error: Throwable?) {
            submissionView?.hideProgress()
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception in GetProjectCardSubmissionsSubscriber: ${error?.message}")
            }
            submissionView?.showLoadError(error?.message)
        }
    }

    /**
     * One instance per user lookup; every instance holds the same list, and all of them increment
     * the outer presenter's single userUpdateCount.
     */
    inner class GetUserSubscriber(
        val userType: String?,
        val userList: ArrayList<User>?
    ) : SingleSubscriber<User>() {
        /**
         * Counts every successful reply, including one whose id matches no entry, and the list
         * goes to the view only when the count equals the list size. A failed lookup is counted
         * in onError, so the list still reaches the detail view once every lookup has replied.
         */
        override fun onSuccess(user: User) {
            userUpdateCount++
            for ((index, item) in userList!!.withIndex()) {
                if (item.id == user.id) {
                    userList[index] = user
                    break
                }
            }
            // For a list of 4, replies one to three leave the count below 4; the fourth makes them
            // equal and shows the list.
            if (userList.size == userUpdateCount) {
                detailView?.showUsers(userType, userList)
            }

        }

        /**
         * Logged and counted toward userUpdateCount; the entry keeps its original user, and the
         * list goes to the view when this is the last reply.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception Caught GetUserSubscriber ==>> ${e.message}")
            }
            // A failed lookup is counted like a success so the total can still reach the list
            // size.
            userUpdateCount++
            if (userList != null && userList.size == userUpdateCount) {
                detailView?.showUsers(userType, userList)
            }
        }
    }

    /**
     * Overridden to do nothing on start; work begins only through the explicit load methods.
     */
    override fun onStart() {

    }

    /**
     * Overridden to do nothing on stop; cancelling work is left to unsubscribeAll.
     */
    override fun onStop() {

    }
}
