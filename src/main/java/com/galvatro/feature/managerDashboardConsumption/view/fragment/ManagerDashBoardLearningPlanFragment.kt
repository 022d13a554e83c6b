/*
 * Shows the assignments a manager has given, limited to the "started" and "assigned" states, in a
 * list with an empty-state panel. onCreate reads the user and time zone from the arguments.
 * onCreateView binds the views and builds the adapter. onActivityCreated injects and attaches the
 * presenter, then requests assignments due by the end of the current year. The presenter answers
 * through showAssignorAssignment, which stores the reply and fills the adapter, filtered either by
 * selectedId (locally, through filterByUserId) or by selectedUserId (through filterByAssignee).
 * filterByUser starts a new request, and onPullToRefresh clears both filters and requests again,
 * but only while the fragment is marked visible.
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
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.LoadDataFragment
import javax.inject.Inject
import kotlin.jvm.JvmField
import timber.log.Timber

/**
 * A simple [LoadDataFragment] subclass.
 * Use the [ManagerDashBoardLearningPlanFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ManagerDashBoardLearningPlanFragment : LoadDataFragment(), ManagerDashboardConsumptionView {

    @JvmField
    @BindView(R.id.rv_manager_dashboard_learningPlan)
    var mLearningPlanListRv: RecyclerView? = null

    @JvmField
    @BindView(R.id.empty_view_container)
    var mEmptyViewContainer: RelativeLayout? = null

    @JvmField
    @BindView(R.id.empty_icon)
    var mEmptyImage: AppCompatImageView? = null

    @JvmField
    @BindView(R.id.empty_view_message)
    var mEmptyTextView: AppCompatTextView? = null

    @JvmField
    @BindColor(R.color.dark_grayish_blue)
    var mDarkGrayColor: Int = 0

    @JvmField
    @BindString(R.string.font_sans_serif)
    var mFontSansSerif: String? = null

    @JvmField
    @BindDrawable(R.drawable.manager_dashboard_empty_icon)
    var mEmptyIcon: Drawable? = null

    @JvmField
    @BindString(R.string.manager_dashboard_empty_message)
    var mEmptyMessage: String? = null

    @Inject
    @JvmField
    var mManagerDashboardConsumptionPresenter: ManagerDashboardConsumptionPresenter? = null

    private var context: Context? = null
    private var unbinder: Unbinder? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var sessionManagerService: SessionManagerService? = null
    private var adapter: ManagerAssignmentAdapter? = null
    private var managerAssignment: ManagerAssignmentModel? = null
    private var selectedUserId = 0
    /**
     * Used only to set hasMoreData: a reply of exactly this many items counts as a full page.
     */
    private val pageSize = 10
    private var hasMoreData = true
    private var itemCount = 0
    private var timeZone: String? = null
    private var accentColor = 0
    /**
     * Set by setUserVisibleHint and read by onPullToRefresh, so a refresh on a hidden page does
     * nothing.
     */
    private var isVisibleToUser = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_manager_dashboard_learning_plan, container, false)
        // Binding must come before setupRecyclerView, because mLearningPlanListRv is null until
        // then and the setup block would be skipped without any error.
        unbinder = ButterKnife.bind(this, view)
        // This runs after onCreate, so the adapter receives the user read from the arguments. It
        // also receives whatever session value newInstance set.
        setupRecyclerView()
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The presenter is injected here, so this must come before fetchAssignments; otherwise the
        // presenter call is a null-safe no-op and nothing loads.
        setupPresenter()
        fetchAssignments(DateTimeUtil.currentYear())
    }

    /**
     * The user and time zone come from the arguments newInstance sets. If the user is null,
     * organization id 0 is used for both the accent colour and the organization.
     * Color.parseColor throws if the returned string is not a valid colour.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        user = arguments?.getSerializable(EdDataConstant.userKey) as User?
        timeZone = arguments?.getString("time_zone")
        context = activity
        accentColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(activity, user?.organizationId ?: 0))
        setOrganizationId(user?.organizationId ?: 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // The presenter is unsubscribed before the views are unbound. Any throwable is
            // swallowed and is logged only once settings have loaded.
            mManagerDashboardConsumptionPresenter?.unsubscribe()
            unbinder?.unbind()
        } catch (ex: Throwable) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in onDestroyView ==>> " + ex.message)
        }
    }

    /**
     * Holds the last fragment built by newInstance on this instance.
     */
    private var fragment: ManagerDashBoardLearningPlanFragment? = null

    /**
     * This is an instance method, so it has to be called on an existing fragment. It builds a
     * second fragment, stores it in this one, and hands over the user, session and time zone by
     * field. The user and time zone also go into its arguments, which are kept if the system
     * recreates the fragment; the session is not.
     */
    fun newInstance(
        loggedInUser: User?,
        sessionService: SessionManagerService?,
        tz: String?
    ): ManagerDashBoardLearningPlanFragment? {
        fragment = ManagerDashBoardLearningPlanFragment()
        fragment?.apply {
            user = loggedInUser
            sessionManagerService = sessionService
            timeZone = tz
            arguments = Bundle().apply {
                putSerializable(EdDataConstant.userKey, loggedInUser)
                putString("time_zone", tz)
            }
        }

        return fragment
    }

    fun onPullToRefresh() {
        try {
            if (isVisibleToUser) {
                itemCount = 0
                selectedUserId = 0
                // Clearing selectedId makes the next reply take the unfiltered path in
                // showAssignorAssignment.
                selectedId = null
                fetchAssignments(DateTimeUtil.currentYear())
            }
        } catch (ex: Exception) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in onPullToRefresh ==>> " + ex.message)
        }
    }

    fun resetAdapter() {
        adapter?.scrollToTop()
    }

    fun filterByUser(
        selectedDueDateYear: Int?,
        selectedUserId: Int
    ) {
        // The qualifier is needed because the parameter has the same name as the field.
        this@ManagerDashBoardLearningPlanFragment.selectedUserId = selectedUserId
        // When the year is null, the id is stored but nothing is fetched. The id then takes effect
        // on the next reply.
        selectedDueDateYear?.let { fetchAssignments(it) }
    }

    private var selectedId: String? = null

    /**
     * Filters the last loaded reply locally, without a new request. Passing the logged-in user's
     * own id shows every assignment. Any other id is parsed with toInt, which throws on a
     * non-numeric string, and null matches no assignee. When the stored data is null or empty,
     * the list is cleared and the empty state shows.
     */
    fun filterByUserId(id: String?) {
        selectedId = id
        if (id == user?.id?.toString()) {
            showAssignments(managerAssignment?.data)
        } else {
            val data: ArrayList<Assignment> = ArrayList()
            managerAssignment?.data?.let { it ->
                if (it.isNotNullOrEmpty()) {
                    it.forEach {
                        if (it.assignee.id == id?.toInt()) {
                            data.add(it)
                        }
                    }
                }
            }
            showAssignments(data)
        }
    }

    /**
     * Both callbacks are empty, so load-more and archive events from the adapter have no effect in
     * this fragment.
     */
    private val mLearningPlanAdapterListener: ManagerAssignmentAdapter.MyLearningPlanAdapterListener =
        object : ManagerAssignmentAdapter.MyLearningPlanAdapterListener {
        override fun onLoadMore() {

        }

        override fun onArchivedClick() {

        }

    }

    /**
     * Example: if selectedUserId is 7 and the assignees are 3, 7, 7, the two items for 7 are
     * returned. If no item matches, the whole list comes back unfiltered. If selectedUserId is 0
     * or less, or data is null, data is returned as is.
     */
    private fun filterByAssignee(data: ArrayList<Assignment>?): ArrayList<Assignment>? {
        return if (selectedUserId > 0 && data != null) {
            val assignments: ArrayList<Assignment> = ArrayList()
            data.forEach {
                if (it.isNotNull()) {
                    if (it.assignee.id == selectedUserId)
                        assignments.add(it)
                }
            }

            if (assignments.isNotNullOrEmpty()) assignments else data
        } else {
            data
        }
    }



    private fun setupRecyclerView() {
        mLearningPlanListRv?.apply {
            layoutManager = WrapContentLinearLayoutManager(context)
            // Inside apply, the bare name adapter means RecyclerView.adapter, so the fragment's
            // field needs the qualifier. Likewise, the bare name context here is the
            // RecyclerView's own context.
            this@ManagerDashBoardLearningPlanFragment.adapter = ManagerAssignmentAdapter(
                mContext = context,
                mUser = user,
                mOrganization = organization,
                mSessionMangerService = sessionManagerService,
                mAssignmentListRv = this,
                mScreenType = "learning_plan"
            )
            this@ManagerDashBoardLearningPlanFragment.adapter?.setListener(mLearningPlanAdapterListener)
            // This assigns the fragment's adapter as the RecyclerView's adapter after its listener
            // is set.
            adapter = this@ManagerDashBoardLearningPlanFragment.adapter
        }
    }

    private fun setupPresenter() {
        getComponent(ManagerDashboardConsumptionComponent::class.java).injectLearningPlanFragment(this)
        mManagerDashboardConsumptionPresenter?.attachView(this)
    }

    private fun fetchAssignments(selectedDueDateYear: Int) {
        // Only these two states are requested, so other states never reach the list.
        val selectedStatus = ArrayList<String>()
        selectedStatus.add("started")
        selectedStatus.add("assigned")
        // For year N, the bound sent is the string "12/31/N", and the presenter receives it as
        // dueAt.
        val endDate = "12/31/" + selectedDueDateYear
        mManagerDashboardConsumptionPresenter?.loadManagerAssignment(
            dueAt = endDate,
            state = selectedStatus,
            tz = timeZone
        )
    }

    private fun showAssignments(assignment: ArrayList<Assignment>?) {
        // The list is cleared first, so each call replaces the content instead of adding to it.
        adapter?.clearAssignments()
        adapter?.addAssignments(assignment)
        // A null or empty list hides the RecyclerView and shows the empty panel.
        if (assignment.isNotNullOrEmpty()) toggleEmptyState(false) else toggleEmptyState(true)
    }

    private fun toggleEmptyState(showEmptyState: Boolean) {
        if (showEmptyState) {
            mLearningPlanListRv?.visibility = View.GONE
            mEmptyViewContainer?.visibility = View.VISIBLE
            mEmptyTextView?.text = mEmptyMessage
            // The font is resolved from the bound family-name string each time the empty state is
            // shown.
            mEmptyTextView?.setTypeface(Typeface.create(mFontSansSerif, Typeface.NORMAL))
            mEmptyTextView?.setTextColor(mDarkGrayColor)
            mEmptyImage?.setImageDrawable(mEmptyIcon)
        } else {
            mLearningPlanListRv?.visibility = View.VISIBLE
            mEmptyViewContainer?.visibility = View.GONE
        }
    }

    private fun notifyDataChanged() {

    }

    override fun showOverviewDetails(overview: ManagerDashboardConsumption?) {

    }

    override fun showReporters(reporters: Reporters?) {

    }

    override fun showAssignmentDetails(managerAssignment: ManagerAssignmentModel?) {

    }

    /**
     * The reply is stored first, so filterByUserId can later filter it again without a new
     * request.
     */
    override fun showAssignorAssignment(assignment: ManagerAssignmentModel?) {
        managerAssignment = assignment
        // When a local id filter is active, it takes precedence, and selectedUserId is not
        // applied.
        if (selectedId != null) {
            filterByUserId(selectedId)
        } else {
            // A null reply clears the list and shows the empty state.
            if (assignment == null) {
                adapter?.setLoading(false)
                adapter?.clearAssignments()
                toggleEmptyState(true)
            } else {
                adapter?.setLoading(false)
                adapter?.clearAssignments()
                adapter?.addAssignments(filterByAssignee(assignment.data))
                // Example: 10 items gives true and 7 gives false. The count is taken before
                // filterByAssignee.
                hasMoreData = assignment.data != null && assignment.data?.size == pageSize
                // This counts the items the adapter holds after filtering, which can be fewer than
                // the reply size.
                itemCount = adapter?.itemCount ?: 0
                notifyDataChanged()
                // The empty state depends on the unfiltered data. This matches the list, because
                // filterByAssignee returns the full list when no item matches.
                if (assignment.isNotNull() && assignment.data.isNotNull() && assignment.data.isNotNullOrEmpty())
                    toggleEmptyState(false)
                else
                    toggleEmptyState(true)
            }
        }
    }

    /**
     * Errors reported to this view are ignored, so a failed request leaves the current list on
     * screen.
     */
    override fun showAssignmentError(errorMessage: String?) {

    }

    override fun showReportersError(errorMessage: String?) {

    }

    override fun showDetailsError(errorMessage: String?) {

    }

    override fun showOverviewError(errorMessage: String?) {

    }

    override fun showEmptyState() {

    }

    override fun showAssignorError(errorMessage: String?) {

    }


    /**
     * The flag is stored so onPullToRefresh can tell whether this page is the one being shown.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
    }
}
