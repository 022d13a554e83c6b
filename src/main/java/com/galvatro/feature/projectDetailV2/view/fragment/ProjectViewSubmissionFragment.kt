/*
 * Shows a paged list of project submissions for one card, with pull-to-refresh, in-list grading
 * and an empty state. In onCreate it reads the card, user, organization and session from the
 * hosting activity; onActivityCreated then injects and attaches the presenter, builds the adapter
 * and requests the first page. Results come back through showSubmission, showUsers and
 * showLoadError. The fields itemCount, hasMore and refreshing decide whether a page replaces the
 * list or extends it, and whether a progress row is added or removed.
 */
package com.galvatro.feature.projectDetailV2.view.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.constant.EdPresentationConstant
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ProjectSubmissionDetail
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.projectDetailV2.ProjectViewSubmissionView
import com.galvatro.feature.projectDetailV2.adapter.ProjectViewSubmissionsAdapter
import com.galvatro.feature.projectDetailV2.di.component.ProjectDetailV2Component
import com.galvatro.feature.projectDetailV2.presenter.ProjectDetailV2Presenter
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNullOrEmpty
import com.galvatro.view.LoadDataFragment
import de.greenrobot.event.EventBus
import rx.Single
import timber.log.Timber
import javax.inject.Inject

class ProjectViewSubmissionFragment : LoadDataFragment(), ProjectViewSubmissionView {
    // dependency
    @Inject lateinit var mProjectDetailV2Presenter: ProjectDetailV2Presenter

    /**
     * Page length sent with each request; a reply of exactly 10 items means another page may
     * exist, while 7 ends paging.
     */
    private val pageSize = 10
    private var context: Context? = null
    private var card: Card? = null
    private var organization: Organization? = null
    private var user: User? = null
    private var sessionManager: SessionManagerService? = null
    private var listener: ProjectViewSubmissionFragmentListener? = null
    private var adapter: ProjectViewSubmissionsAdapter? = null
    private var accentColor = 0
    /**
     * Offset for the next request, copied from the adapter's item count after each page; zero
     * marks the first page, which clears the list instead of adding a progress row.
     */
    private var itemCount = 0
    /**
     * Gates loadSubmissions, so load-more calls from the adapter do nothing once a short page has
     * arrived.
     */
    private var hasMore = true
    private var refreshing = false

    private var unbinder: Unbinder? = null

    @BindView(R.id.swipeRefreshLayout_projectViewSubmission)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.recyclerView_submissions_projectViewSubmission)
    lateinit var mSubmissionViewRv: RecyclerView

    @BindView(R.id.empty_view_container_v5)
    lateinit var mEmptyViewContainer: ConstraintLayout

    @BindView(R.id.empty_view_title_v5)
    lateinit var mEmptyViewTitle: AppCompatTextView

    @BindView(R.id.empty_view_message_v5)
    lateinit var mEmptyViewMessage: AppCompatTextView

    @BindString(R.string.no_submission_title) lateinit var mNoSubmissionTitleString: String
    @BindString(R.string.no_submission_message) lateinit var mNoSubmissionMessageString: String

    @BindView(R.id.coordinatorLayout_projectViewSubmission)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    /**
     * Routes grade requests to the presenter and returns its Single to the adapter, posts a
     * project-metrics card event after a grade is saved, and forwards load-more requests to the
     * same paging logic.
     */
    private val adapterListener = object : ProjectViewSubmissionsAdapter.ProjectViewSubmissionsAdapterListener {
        override fun requestGradeUpdate(submissionId: Int, grade: String?): Single<ResponseResult>? = mProjectDetailV2Presenter.postGrade(submissionId, grade)
        override fun onGradeSaved() = postCardUpdateEvent(card, UpdateCardEvent.CardUpdateState.PROJECT_CARD_METRICS_EVENT)
        override fun onLoadMoreRequested() = loadSubmissions()
    }

    private fun initSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(accentColor)
        mSwipeRefreshLayout.setOnRefreshListener {
            // A refresh resets paging so loadSubmissions clears the list and asks for offset 0;
            // with no connection, the spinner is stopped so it does not keep turning.
            if (SystemUtil.hasInternetConnection(context)) {
                refreshing = true
                hasMore = true
                itemCount = 0

                loadSubmissions()
            } else {
                showSnackBar()
                stopRefreshing()
            }
        }
    }

    /**
     * Implemented by the host activity; it is read once in onCreate to supply the data this
     * fragment shows.
     */
    interface ProjectViewSubmissionFragmentListener {
        fun getCard(): Card?
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManager(): SessionManagerService?
    }

    private fun updateEmptyView() {
        if (adapter?.getSubmissions().isNullOrEmpty()) {
            mEmptyViewContainer.visibility = View.VISIBLE
            mEmptyViewTitle.text = mNoSubmissionTitleString
            mEmptyViewMessage.text = mNoSubmissionMessageString
        } else {
            mEmptyViewContainer.visibility = View.GONE
        }
    }

    /**
     * Matches the card's grading scale text, ignoring case; a missing or unknown scale gives null,
     * and that null is passed to the adapter.
     */
    private fun getGradingOptions(): Array<String>? = card?.projectDetails?.gradingScale?.let {
        when {
            "Score (0-100)".equals(it, true) -> PresentationUtility.getPercentageOptions()
            "Score (0-10)".equals(it, true) -> EdPresentationConstant.NUMBER_STRINGS_ARRAY
            "Grade (A-F)".equals(it, true) -> EdPresentationConstant.GRADE_LETTERS
            else -> null
        }
    }

    private fun loadSubmissions() {
        if (hasMore) {
            adapter?.setLoading(true)
            // A refresh or first page starts from an empty list; a later page appends a progress
            // row, which showSubmission or showLoadError then removes.
            if (refreshing || itemCount == 0) adapter?.clearSubmissions() else adapter?.addProgressItem()

            // Nothing is requested when injection failed or the card has no id; after two full
            // pages the offset sent is 20.
            if (hasPresenter()) card?.id?.let { mProjectDetailV2Presenter.loadSubmissions(it.toInt(), pageSize, itemCount, refreshing) }
        }
    }

    /**
     * Asks for the card's users with the "submitted" status; the reply reaches showUsers, which
     * updates the submitter avatars.
     */
    private fun markSubmittedCard() {
        card?.id?.let {
            mProjectDetailV2Presenter.loadUserList(it.toInt(), "submitted")
        }
    }

    private fun injectDependencies() {
        // The presenter is attached only when the component injected it, since hasPresenter checks
        // the lateinit field.
        getComponent(ProjectDetailV2Component::class.java)?.injectProjectViewSubmissionFragment(this)
        if (hasPresenter()) {
            mProjectDetailV2Presenter.attachSubmissionView(this)
        }
    }

    private fun hasPresenter() = this::mProjectDetailV2Presenter.isInitialized

    private fun finishLoading() {
        stopRefreshing()
    }

    private fun stopRefreshing() {
        if (mSwipeRefreshLayout.isRefreshing) mSwipeRefreshLayout.isRefreshing = false
        // Clearing the flag makes later loads append instead of replacing the list.
        refreshing = false
    }

    private fun postCardUpdateEvent(card: Card?, state: UpdateCardEvent.CardUpdateState?) {
        // Sends the card and state on the default EventBus so subscribers elsewhere can react to
        // the change.
        EventBus.getDefault().post(UpdateCardEvent()
            .apply {
                this.card = card
                updateState = state
            })
    }

    fun showSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user?.organizationId ?: 0)
    }

    override fun showLoadError(errorMessage: String?) {
        adapter?.setLoading(false)
        // Uses the same test as loadSubmissions, so a progress row is removed only if one was
        // added; it must run before finishLoading, which resets refreshing.
        if (!(refreshing || itemCount == 0)) adapter?.removeProgressItem()
        finishLoading()
        showErrorMessage(errorMessage)
    }

    override fun hideProgress() = hideLoading()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Order matters: the adapter needs the user and grading options, and loadSubmissions needs
        // both the adapter and the presenter.
        injectDependencies()
        setupRecyclerView()
        loadSubmissions()
    }

    // region STATES
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        context = activity
        // If the activity does not implement the listener, card and user stay null and
        // loadSubmissions requests nothing.
        listener = context as? ProjectViewSubmissionFragmentListener

        if (listener != null) {
            user = listener?.getUser()
            organization = listener?.getOrganization()
            card = listener?.getCard()
            sessionManager = listener?.getSessionManager()
        }

        // Organization id 0 is used when there is no user; the colour is applied in
        // initSwipeRefresh, which runs later, in onCreateView.
        accentColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user?.organizationId ?: 0))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_project_view_submission, container, false)
        // Binding must come before initSwipeRefresh, which uses mSwipeRefreshLayout.
        unbinder = ButterKnife.bind(this, view)

        initSwipeRefresh()

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any throwable from unsubscribing or unbinding is caught and only logged, and only once
        // settings have loaded.
        try {
            if (hasPresenter()) {
                mProjectDetailV2Presenter.unsubscribeAll()
            }
            unbinder?.unbind()
        } catch (t: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onDestroyView ==>> " + t.message)
            }
        }
    }
    // endregion

    // region SETUP UI

    private fun setupRecyclerView() {
        with(mSubmissionViewRv) {
            layoutManager = WrapContentLinearLayoutManager(this.context)
            // Inside with, this is the RecyclerView, so its context and the view itself are passed
            // to the adapter, which is stored on the fragment field.
            this@ProjectViewSubmissionFragment.adapter = ProjectViewSubmissionsAdapter(this.context, user, this, getGradingOptions()).also {
                it.setListener(adapterListener)
            }
            adapter = this@ProjectViewSubmissionFragment.adapter
        }
    }
    // endregion

    // region VIEW INTERFACE

    override fun showSubmission(projectSubmissionDetail: ProjectSubmissionDetail?) {
        projectSubmissionDetail?.let { submission ->
            adapter?.setLoading(false)
            // Tested before itemCount is updated, so a first page or refresh replaces the list and
            // a later page only drops its progress row.
            if (refreshing || itemCount == 0) adapter?.clearSubmissions() else adapter?.removeProgressItem()

            adapter?.addSubmissions(submission.projectSubmissionList)

            // A null list ends paging; a list of 10 keeps hasMore true, so the next load uses the
            // new itemCount as its offset.
            hasMore = submission.projectSubmissionList?.let { it.size == pageSize } ?: false
            itemCount = adapter?.itemCount ?: 0

            finishLoading()
        }

        // These run even when the detail is null, so the empty view and the submitter list are
        // still refreshed.
        updateEmptyView()
        markSubmittedCard()
    }

    override fun showUsers(userList: List<User>?) {
        adapter?.updateSubmitterAvatars(userList)
    }
    // endregion

    /** Item types of the submissions list; PROGRESS marks the load-more row. */
    object Type {
        const val PROGRESS = "progress"
    }

    companion object {
        var statusFilter = "progress"
        /**
         * Takes no arguments, because the fragment gets its data from the host activity's
         * listener.
         */
        fun newInstance() = ProjectViewSubmissionFragment()
    }
}
