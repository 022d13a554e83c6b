/*
 * Shows a manager's team's completed assignments from the last 90 days in a list and lets the user
 * narrow them by assignor or by user. onCreate reads the user and time zone from the arguments,
 * onCreateView binds the views and builds the adapter, and onActivityCreated injects the presenter
 * and asks it for the completed assignments. The presenter answers through showAssignorAssignment,
 * which keeps the result in assignmentModel and passes the assignors to the listener.
 * filterAssignments and filterByUserId then work on that kept result in memory, and only reload
 * when asked for a new date range.
 */
package com.galvatro.feature.managerDashboardConsumption.view.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.ManagerAssignmentModel
import com.galvatro.domain.model.ManagerDashboardConsumption
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.Reporters
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.managerDashboardConsumption.di.component.ManagerDashboardConsumptionComponent
import com.galvatro.feature.managerDashboardConsumption.presenter.ManagerDashboardConsumptionPresenter
import com.galvatro.feature.managerDashboardConsumption.view.ManagerDashboardConsumptionView
import com.galvatro.feature.managerDashboardConsumption.view.adapter.ManagerAssignmentAdapter
import com.galvatro.util.DataUtils
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isNull
import com.galvatro.view.LoadDataFragment
import javax.inject.Inject
import kotlin.jvm.JvmField
import timber.log.Timber

/**
 * Only showAssignorAssignment among the presenter callbacks changes the screen; the other view
 * callbacks are empty.
 */
class ManagerDashBoardLearningHistoryFragment : LoadDataFragment(), ManagerDashboardConsumptionView {

    /**
     * Set from the host activity in onCreate and used only to read the organization color
     * preference.
     */
    private var activityContext: Context? = null
    private var unbinder: Unbinder? = null
    private var loggedInUser: User? = null
    private var organization: Organization? = null
    private var listener: ManagerDashBoardLearningHistoryListener? = null
    private var sessionManagerService: SessionManagerService? = null
    private var organizationColor = 0
    private var adapter: ManagerAssignmentAdapter? = null
    /**
     * Holds the fragment made by newInstance on the instance that newInstance was called on.
     */
    private var createdFragment: ManagerDashBoardLearningHistoryFragment? = null
    /**
     * Number of adapter items after the last unfiltered result; filtered views do not update it.
     */
    private var itemCount = 0
    /**
     * Last result from the presenter; every in-memory filter reads its data list.
     */
    private var assignmentModel: ManagerAssignmentModel? = null
    /**
     * When non-null, each new presenter result is narrowed to this user instead of shown whole.
     */
    private var selectedUserId: String? = null
    private var timeZone: String? = null
    /**
     * Mirrors setUserVisibleHint so a pull-to-refresh only reloads the page the user can see.
     */
    private var visibleToUser = false
    private val pageSize = 10
    /**
     * Set after each unfiltered result: exactly pageSize items means more may follow. For example,
     * 10 items gives true and 7 gives false.
     */
    private var hasMorePages = true

    @Inject
    lateinit var mManagerDashboardConsumptionPresenter: ManagerDashboardConsumptionPresenter

    @BindView(R.id.rv_manager_dashboard_learningHistory)
    lateinit var mLearningHistoryListRv: RecyclerView

    @BindString(R.string.font_sans_serif)
    lateinit var mFontSansSerif: String

    @BindView(R.id.empty_icon)
    lateinit var mEmptyImage: AppCompatImageView

    @BindDrawable(R.drawable.manager_dashboard_empty_icon)
    lateinit var mEmptyIcon: Drawable

    @BindView(R.id.empty_view_message)
    lateinit var mEmptyTextView: AppCompatTextView

    @BindString(R.string.manager_dashboard_empty_message)
    lateinit var mEmptyMessage: String

    @BindString(R.string.not_assigned_label)
    lateinit var mNotAssignedString: String

    @BindString(R.string.all_label)
    lateinit var mAllLabel: String

    @BindColor(R.color.dark_grayish_blue)
    @JvmField
    var mDarkGrayColor: Int = 0

    @BindView(R.id.empty_view_container)
    lateinit var mEmptyViewContainer: RelativeLayout

    /**
     * Both callbacks are empty, so load-more and archive taps from the adapter cause nothing on
     * this screen.
     */
    private val mLearningHistoryAdapterListener: ManagerAssignmentAdapter.MyLearningPlanAdapterListener = object : ManagerAssignmentAdapter.MyLearningPlanAdapterListener {
        override fun onLoadMore() {
            // Intentionally empty
        }

        override fun onArchivedClick() {
            // Intentionally empty
        }
    }

    fun onPullToRefresh() {
        /**
         * Clears the selected user filter and reloads the completed assignments
         * while this page is visible.
         * */
        if (visibleToUser) {
            try {
                // Cleared before the reload so showAssignorAssignment shows the full list and does
                // not re-apply an earlier user filter.
                selectedUserId = null
                // Uses the same 90-day window, ending at the end of today in the device zone, as
                // the first load.
                loadCompletedAssignments(DateTimeUtil.date90DaysAgoWithZone(), DateTimeUtil.todayEndOfDayWithZone())
            } catch (e: Exception) {
                // The exception is swallowed either way and only logged once settings have loaded.
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("Exception caught in onPullToRefresh ==>> " + e.message)
            }
        }
    }

    /**
     * Loads the completed assignments in the given date range.
     * @param startDate Start Date for the filter
     * @param endDate End Date for the filter
     */
    private fun loadCompletedAssignments(startDate: String?, endDate: String?) {
        // "completed" is sent both as the only entry of the status list and as a separate
        // argument.
        val status = ArrayList<String>()
        status.add("completed")
        mManagerDashboardConsumptionPresenter.loadTeamLearningHistory(startDate, endDate, status, "completed", timeZone)
    }

    private fun updateEmptyState(showEmptyState: Boolean) {
        // The empty container and the list are never shown together; the empty message, font,
        // color and icon are applied again each time.
        if (showEmptyState) {
            mEmptyViewContainer.visibility = View.VISIBLE
            mLearningHistoryListRv.visibility = View.GONE
            mEmptyTextView.text = mEmptyMessage
            mEmptyTextView.typeface = Typeface.create(mFontSansSerif, Typeface.NORMAL)
            mEmptyTextView.setTextColor(mDarkGrayColor)
            mEmptyImage.setImageDrawable(mEmptyIcon)
        } else {
            mEmptyViewContainer.visibility = View.GONE
            mLearningHistoryListRv.visibility = View.VISIBLE
        }
    }

    private fun injectDependencies() {
        // Must run before any presenter call, because the presenter is a lateinit field that only
        // this injection fills.
        getComponent<ManagerDashboardConsumptionComponent>(ManagerDashboardConsumptionComponent::class.java)
                .injectLearningHistoryFragment(this)
        mManagerDashboardConsumptionPresenter.attachView(this)
    }

    private fun displayAssignments(assignmentList: ArrayList<Assignment>?) {
        // Replaces the adapter contents instead of appending; before onCreateView the adapter is
        // null and these calls are skipped.
        adapter?.clearAssignments()
        adapter?.addAssignments(assignmentList)
        if (isNotNullOrEmpty(assignmentList)) {
            updateEmptyState(false)
        } else {
            updateEmptyState(true)
        }
    }

    /**
     * Extracts assignors from the assignment List and passes them to the listener
     * @param assignmentList List of filtered assignments
     */
    private fun notifyAssignors(assignmentList: List<Assignment>?) {
        // A null list means the listener is not called at all, while an empty list still calls it
        // with no assignors.
        assignmentList?.let {
            val assignors = ArrayList<User>()
            for (assignment in assignmentList) {
                if (isNotNull(assignment)) {
                    var assignor: User? = null
                    // Assignments with no assignor add nothing to the list.
                    if (isNotNull(assignment.assignor)) {
                        assignor = assignment.assignor
                        assignors.add(assignor!!)
                    }
                }
            }
            val assignorList: List<User> = assignors
            // Duplicate users are removed before the list reaches the listener, and the result is
            // cast to ArrayList.
            listener?.onAssignorsSelected(DataUtils.removeDuplicateUsers(assignorList) as ArrayList<User>)
        }
    }

    private fun setupRecyclerView() {
        // Called from onCreateView after ButterKnife binding, because it reads the bound
        // RecyclerView.
        mLearningHistoryListRv.layoutManager = WrapContentLinearLayoutManager(mLearningHistoryListRv.context)
        // The adapter gets loggedInUser, organization and sessionManagerService as they stand when
        // the view is made; later changes to these fields do not reach it.
        adapter = ManagerAssignmentAdapter(mLearningHistoryListRv.context, loggedInUser, organization, sessionManagerService, mLearningHistoryListRv, "learning_history")
        adapter?.setListener(mLearningHistoryAdapterListener)
        mLearningHistoryListRv.adapter = adapter
    }

    override fun showAssignorAssignment(managerAssignment: ManagerAssignmentModel?) {
        assignmentModel = managerAssignment
        // With a user selected, the new data is narrowed by filterByUserId. The listener may then
        // be called twice, but the call at the end of this method always comes last and carries
        // the assignors of the whole loaded list.
        selectedUserId?.let {
            filterByUserId(it)
        } ?: kotlin.run {
            managerAssignment?.let {
                adapter?.setLoading(false)
                adapter?.clearAssignments()
                adapter?.addAssignments(managerAssignment.data)
                // The page is treated as full only when the data is non-null and has exactly
                // pageSize entries.
                hasMorePages = managerAssignment.data != null && managerAssignment.data?.size == pageSize
                itemCount = adapter?.itemCount ?: 0
                Unit
            } ?: kotlin.run {
                adapter?.setLoading(false)
                adapter?.clearAssignments()
                updateEmptyState(true)
            }
            // Decides the empty state again: it is hidden only when the data list has at least one
            // entry.
            if (isNotNull(managerAssignment) && isNotNull(managerAssignment?.data) && isNotNullOrEmpty(managerAssignment?.data)) {
                updateEmptyState(false)
            } else {
                updateEmptyState(true)
            }
        }
        notifyAssignors(managerAssignment?.data)
    }

    /**
     * Reporter data, errors and overview or detail results from the presenter leave this screen
     * unchanged.
     */
    override fun showReporters(reporters: Reporters?) {
        // NoImplementation
    }

    override fun showEmptyState() {
        // NoImplementation
    }

    override fun showAssignorError(errorMessage: String?) {
        // NoImplementation
    }

    override fun showAssignmentError(errorMessage: String?) {
        // NoImplementation
    }

    override fun showReportersError(errorMessage: String?) {
        // NoImplementation
    }

    override fun showAssignmentDetails(managerAssignment: ManagerAssignmentModel?) {
        // NoImplementation in LearningHistory Fragment
    }

    override fun showOverviewDetails(overviewDetails: ManagerDashboardConsumption?) {
        // NoImplementation in LearningHistory Fragment
    }

    override fun showDetailsError(errorMessage: String?) {
        // NoImplementation in LearningHistory Fragment
    }

    override fun showOverviewError(errorMessage: String?) {
        // NoImplementation in LearningHistory Fragment
    }

    /**
     * This is called on an existing instance and also stores the new fragment in that instance's
     * createdFragment; values set here are plain fields, and the user and time zone also go into
     * the arguments, so they are kept if the system recreates the fragment.
     */
    fun newInstance(loggedInUser: User?, sessionManagerService: SessionManagerService?, timeZone: String?): ManagerDashBoardLearningHistoryFragment? {
        createdFragment = ManagerDashBoardLearningHistoryFragment()
        createdFragment?.loggedInUser = loggedInUser
        createdFragment?.sessionManagerService = sessionManagerService
        createdFragment?.timeZone = timeZone
        // The keys here must match the ones onCreate reads; sessionManagerService is not put in
        // the arguments.
        createdFragment?.arguments = Bundle().apply {
            putSerializable(EdDataConstant.userKey, loggedInUser)
            putString("time_zone", timeZone)
        }
        return createdFragment
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection has to come first, because loadCompletedAssignments calls the presenter, which
        // is a lateinit field.
        injectDependencies()
        // Load the completed assignments as soon as the Fragment is created.
        loadCompletedAssignments(DateTimeUtil.date90DaysAgoWithZone(), DateTimeUtil.todayEndOfDayWithZone())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument values replace the fields newInstance set directly; with no arguments both
        // become null.
        loggedInUser = arguments?.getSerializable(EdDataConstant.userKey) as User?
        timeZone = arguments?.getString("time_zone")
        activityContext = activity
        // This reads loggedInUser, which comes from the arguments newInstance sets; with no user,
        // organization id 0 is used.
        organizationColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(activityContext, loggedInUser?.organizationId ?: 0))
        organizationId = loggedInUser?.organizationId ?: 0
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Views are bound before setupRecyclerView runs, which needs the bound RecyclerView; the
        // unbinder is kept for onDestroyView.
        val rootView = inflater.inflate(R.layout.fragment_manager_dashboard_learning_history, container, false)
        unbinder = ButterKnife.bind(this, rootView)
        setupRecyclerView()
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // The check covers a view destroyed before onActivityCreated injected the presenter,
            // where reading the lateinit field would throw.
            if (::mManagerDashboardConsumptionPresenter.isInitialized) {
                mManagerDashboardConsumptionPresenter.unsubscribe()
            }
            unbinder?.unbind()
        } catch (e: Throwable) {
            // Failures while unsubscribing or unbinding are caught and only logged once settings
            // have loaded.
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in onDestroyView ==>> " + e.message)
        }
    }

    fun resetAdapter() {
        // Only scrolls to the top; the data stays as it is, and nothing happens before the adapter
        // exists.
        adapter?.scrollToTop()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        visibleToUser = isVisibleToUser
    }

    fun setLearningHistoryListener(managerDashBoardLearningHistoryListener: ManagerDashBoardLearningHistoryListener) {
        // Without a listener, the assignor lists built in notifyAssignors are dropped.
        listener = managerDashBoardLearningHistoryListener
    }

    /**
     * Reloads by start date and end date when no assignor is given,
     * otherwise filters the loaded assignments by the given assignors.
     * @param startDate Start Date for the filter
     * @param endDate End Date for the filter.
     * @param assignorList Assignor ids or labels to filter by
     */
    fun filterAssignments(startDate: String?, endDate: String?, assignorList: List<String>?) {
        // Branch order matters. An empty assignor list with both dates set reloads from the
        // presenter. An empty list with a missing date reaches the else branch, matches nothing
        // and shows the empty state. A null list with a missing date changes nothing.
        when {
            assignorList.isNullOrEmpty() && isNotEmptyString(startDate) && isNotEmptyString(endDate) ->
                loadCompletedAssignments(startDate, endDate)
            assignorList == null -> {
                // Nothing to filter by
            }
            // The "all" label shows the whole kept result without a reload.
            assignorList.contains(mAllLabel) ->
                displayAssignments(assignmentModel?.data)
            else -> {
                val filteredAssignments = ArrayList<Assignment>()
                assignmentModel?.data?.let {
                    if (isNotNullOrEmpty(it)) {
                        for (assignmentData: Assignment in it) {
                            // An assignment with no assignor matches only if the not-assigned
                            // label is in the list; otherwise its assignor id, as a string, must
                            // be in the list.
                            if ((assignorList.contains(mNotAssignedString) && isNull(assignmentData.assignor)) || assignorList.contains(assignmentData.assignor?.id.toString())) {
                                filteredAssignments.add(assignmentData)
                            }
                        }
                    }
                }
                // If nothing matched, or no data is kept, the list is cleared and the empty state
                // shows.
                displayAssignments(filteredAssignments)
            }
        }
    }

    /**
     * Filter assignments Based on SelectedUser
     * @param selectedUserId Filter data with the ID
     * */
    fun filterByUserId(selectedUserId: String?) {
        // Stored first so later presenter results are narrowed to the same user.
        this.selectedUserId = selectedUserId
        // Choosing the logged-in user's own id shows the whole kept result, and the listener is
        // not told about assignors.
        if (selectedUserId == loggedInUser?.id?.toString()) {
            displayAssignments(assignmentModel?.data)
        } else {
            val filteredAssignments = ArrayList<Assignment>()
            assignmentModel?.data?.let {
                if (isNotNullOrEmpty(it)) {
                    for (assignmentData: Assignment in it) {
                        // The id is parsed as an Int, so "42" matches assignments whose userId is
                        // 42; an id that is not numeric throws NumberFormatException.
                        if (assignmentData.userId == selectedUserId?.toInt()) {
                            filteredAssignments.add(assignmentData)
                        }
                    }
                    // Assignor notification happens only when loaded data is non-empty.
                    notifyAssignors(filteredAssignments)
                }
            }
            // With no loaded data the list is cleared and the empty state shows.
            displayAssignments(filteredAssignments)
        }
    }

    /**
     * The only method of this listener that this fragment calls is onAssignorsSelected.
     */
    interface ManagerDashBoardLearningHistoryListener {
        fun onAssignorsSelected(assignorList: MutableList<User>)
        fun getCurrentUser(): User?
        fun getSessionManager(): SessionManagerService?
    }
}
