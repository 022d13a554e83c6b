/*
 * Shows the assignments tab of a manager dashboard: a two-column grid of summary counts (total,
 * not started, in progress, completed) and a list of assignments grouped by assignable, where
 * tapping a row opens a reminder bottom sheet. On activity creation the presenter is injected and
 * asked for the default date range. Its result arrives in showAssignmentDetails, is cached in
 * managerAssignment and is rendered by applySummaryAndList or, when a person is selected, by
 * selectUser. applyFilters either makes a new request by date range or re-renders a filtered copy
 * of the cached payload. The host, through ManagerDashBoardAssignmentsFragmentListener, supplies
 * the assignor list the summary is built from and receives the distinct assignors found in each
 * payload.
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.ManagerAssignmentModel
import com.galvatro.domain.model.ManagerDashboardConsumption
import com.galvatro.domain.model.ManagerDashboardConsumptionParameter
import com.galvatro.domain.model.Reporters
import com.galvatro.domain.model.SendReminderParameter
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.managerDashboardConsumption.di.component.ManagerDashboardConsumptionComponent
import com.galvatro.feature.managerDashboardConsumption.presenter.ManagerDashboardConsumptionPresenter
import com.galvatro.feature.managerDashboardConsumption.view.ManagerDashboardConsumptionView
import com.galvatro.feature.managerDashboardConsumption.view.adapter.AssignmentsVerticalViewAdapter
import com.galvatro.feature.managerDashboardConsumption.view.adapter.SummaryViewAdapter
import com.galvatro.util.DataUtils
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isNull
import com.galvatro.view.LoadDataFragment

import kotlin.jvm.JvmField

import javax.inject.Inject

import timber.log.Timber

class ManagerDashBoardAssignmentsFragment : LoadDataFragment(),
    ManagerDashboardConsumptionView {

    /**
     * Set to the hosting activity in onCreate. Inside this class, `context` names this field
     * rather than the fragment's own context property, and it feeds the colour lookup and the
     * list's layout manager.
     */
    private var context: Context? = null
    private var unbinder: Unbinder? = null
    private var user: User? = null
    private var listener: ManagerDashBoardAssignmentsFragmentListener? = null
    private var sessionManager: SessionManagerService? = null
    private var primaryColor = 0
    /**
     * Receives the fragment that newInstance builds; that new fragment, not this one, is what the
     * caller gets back.
     */
    private var instance: ManagerDashBoardAssignmentsFragment? = null
    private var summaryAdapter: SummaryViewAdapter? = null
    private var assignmentAdapter: AssignmentsVerticalViewAdapter? = null
    /**
     * Last payload given to showAssignments, kept unfiltered. applyFilters, selectUser and the
     * reminder sheet all read it without a new request, so they have nothing to show until it is
     * set.
     */
    private var managerAssignment: ManagerAssignmentModel? = null

    @BindView(R.id.actv_assignments_summary_container)
    lateinit var mActvAssignmentsSummaryContainer: ConstraintLayout

    @BindView(R.id.actv_assignments_summary_title)
    lateinit var mActvAssignmentsSummaryTitle: AppCompatTextView

    @BindString(R.string.all_label)
    lateinit var mAllLabel: String

    @BindView(R.id.assignment_container)
    lateinit var mAssignmentContainer: NestedScrollView

    @BindString(R.string.assignment_filter_completed)
    lateinit var mAssignmentFilterCompleted: String

    @BindString(R.string.assignment_filter_in_progress)
    lateinit var mAssignmentFilterInProgress: String

    @BindString(R.string.assignment_filter_not_started)
    lateinit var mAssignmentFilterNotStarted: String

    @BindColor(R.color.dark_grayish_blue)
    @JvmField
    var mDarkGrayColor = 0

    @BindDrawable(R.drawable.manager_dashboard_empty_icon)
    lateinit var mEmptyIcon: Drawable

    @BindView(R.id.empty_icon)
    lateinit var mEmptyImage: AppCompatImageView

    @BindString(R.string.manager_dashboard_empty_message)
    lateinit var mEmptyMessage: String

    @BindView(R.id.empty_view_message)
    lateinit var mEmptyTextView: AppCompatTextView

    @BindView(R.id.empty_view_container)
    lateinit var mEmptyViewContainer: RelativeLayout

    @BindString(R.string.font_sans_serif)
    lateinit var mFontSansSerif: String

    /**
     * Injected only in onActivityCreated, so code that can run before that, such as onDestroyView,
     * checks isInitialized first.
     */
    @Inject
    lateinit var mManagerDashboardConsumptionPresenter: ManagerDashboardConsumptionPresenter

    @BindString(R.string.not_assigned_label)
    lateinit var mNotAssignedString: String

    @BindString(R.string.reminder_sent_successfully_message)
    lateinit var mReminderSentSuccessMessage: String

    @BindView(R.id.rv_summary)
    lateinit var mRvSummary: RecyclerView

    @BindView(R.id.rv_summary_assignments)
    lateinit var mRvSummaryAssignments: RecyclerView

    @BindString(R.string.summary_of_label)
    lateinit var mSummaryOf: String

    @BindString(R.string.total_assigned_label)
    lateinit var mTotalAssignedLabel: String
    /**
     * Built once per view creation in setupViews and reused for every row tap.
     */
    private var reminderFragment: SendReminderBottomSheetFragment? = null
    /**
     * Person chosen through selectUser. While it is non-null, each new payload in showAssignments
     * is rendered for that person instead of as the full summary; refreshData resets it.
     */
    private var selectedUserId: String? = null

    private var timeZone: String? = null
    /**
     * Mirrors setUserVisibleHint; refreshData does nothing while it is false.
     */
    private var userVisible: Boolean = false

    /**
     * Working list for one person's rows, filled by collectAssignmentsForUser and cleared by
     * selectUser before each fill; applyAssignmentList uses its own local list instead.
     */
    private var assignments = arrayListOf<Assignment>()

    /**
     * Passes the sheet's reminder parameter straight to the presenter.
     */
    private val mSendReminderBottomSheetFragmentListener = object : SendReminderBottomSheetFragment.SendReminderListener {
        override fun onSendReminder(dataItem: SendReminderParameter?) {
            mManagerDashboardConsumptionPresenter.sendReminder(dataItem)
        }
    }

    /**
     * A tap on any row opens the reminder sheet for that row's merged assignment.
     */
    private val assignmentListener = object : AssignmentsVerticalViewAdapter.AssignmentsVerticalViewAdapterListener {
        override fun onAssignmentClicked(dataItem: Assignment?) {
            showReminderSheet(dataItem)
        }
    }

    /**
     * Injection and the first load happen here, after onCreateView, so the bound views already
     * exist when results are rendered.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initDependencies()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // user and timeZone are read back from the arguments, so a fragment the platform recreates
        // gets the same values newInstance stored there.
        user = arguments?.getSerializable(EdDataConstant.userKey) as User?
        timeZone = arguments?.getString("time_zone")
        context = activity
        // user comes from the arguments newInstance sets; when it is null, organization id 0 is
        // used for the colour lookup and the organization setup.
        primaryColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorPref(
                context as FragmentActivity?,
                user?.organizationId ?: 0
            )
        )
        setOrganizationId(user?.organizationId ?: 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val rootView =
            inflater.inflate(R.layout.fragment_manager_dashboard_assignments, container, false)
        // Views and resources must be bound before setupViews, which writes into them; the
        // unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView)
        setupViews()

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // The presenter may not be injected yet if the view is torn down before
            // onActivityCreated; the lateinit check avoids an
            // UninitializedPropertyAccessException.
            if (this::mManagerDashboardConsumptionPresenter.isInitialized) {
                mManagerDashboardConsumptionPresenter?.unsubscribe()
            }
            if (unbinder != null) {
                unbinder?.unbind()
            }
        } catch (exception: Throwable) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in onDestroyView ==>> ${exception.message}")
        }

    }

    private fun initDependencies() {
        val component: ManagerDashboardConsumptionComponent =
            getComponent(ManagerDashboardConsumptionComponent::class.java)
        // Injection must come before attachView and the load, since both use the injected
        // presenter.
        component.injectAssignmentsFragment(this)
        mManagerDashboardConsumptionPresenter?.attachView(this)
        loadDashboardData()
    }

    private fun setupViews() {
        // Three of these steps use user from onCreate: the title, the summary adapter and the
        // reminder sheet.
        updateSummaryTitle()
        setupSummaryGrid()
        setupAssignmentList()
        setupReminderSheet()
    }

    private fun updateSummaryTitle() {
        mActvAssignmentsSummaryTitle.text =
            "$mSummaryOf ${PresentationUtility.possessiveTeamName(user?.firstName)}"
    }

    private fun setupSummaryGrid() {
        // Two columns, so the four summary rows show as a two-by-two grid.
        mRvSummaryAssignments.layoutManager = StaggeredGridLayoutManager(
            2,
            StaggeredGridLayoutManager.VERTICAL
        )
        summaryAdapter = SummaryViewAdapter(activity, user, arrayListOf())
        mRvSummaryAssignments.adapter = summaryAdapter
    }

    private fun setupAssignmentList() {
        // The assignment list goes into mRvSummary, while the summary grid lives in
        // mRvSummaryAssignments.
        mRvSummary.layoutManager = WrapContentLinearLayoutManager(context)
        assignmentAdapter = AssignmentsVerticalViewAdapter(activity, arrayListOf(), mRvSummary)
        mRvSummary.adapter = assignmentAdapter
        assignmentAdapter?.listener = assignmentListener
    }

    private fun setupReminderSheet() {
        val instance = SendReminderBottomSheetFragment().newInstance(this@ManagerDashBoardAssignmentsFragment.user)
        reminderFragment = instance
        reminderFragment?.setListener(mSendReminderBottomSheetFragmentListener)
    }

    /**
     * Renders a payload in two independent parts: the summary grid from the logged-in user's total
     * row, and the assignment list grouped by assignable.
     */
    private fun applySummaryAndList(payload: ManagerAssignmentModel?) {
        applyUserSummary(payload)
        applyAssignmentList(payload)
    }

    private fun applyUserSummary(payload: ManagerAssignmentModel?) {
        // Passing the logged-in user's id selects the total row that addTotalRow keys with that
        // id; 0 is used when no user is known.
        updateSummary(buildUserSummaryRows(payload, user?.id ?: 0))
    }

    /**
     * A null item leaves the previous summary in place. Otherwise four rows are built in the order
     * total, not started, in progress, completed, the same order buildUserSummaryRows uses.
     */
    private fun applySingleUserSummary(dataItem: User?) {
        val summaryRows = arrayListOf<User>()
        dataItem?.let {
            summaryRows.add(createSummaryEntry(mTotalAssignedLabel, it.totalAssignmentCount.toString()))
            summaryRows.add(createSummaryEntry(mAssignmentFilterNotStarted, it.notStartedAssignmentCount.toString()))
            summaryRows.add(createSummaryEntry(mAssignmentFilterInProgress, it.inProgressAssignmentCount.toString()))
            summaryRows.add(createSummaryEntry(mAssignmentFilterCompleted, it.completetionAssignmentCount.toString()))
            updateSummary(summaryRows)
        }
    }

    /**
     * Each raw item becomes a one-item summary through copyAssignmentSummary, and the list is then
     * grouped by assignable. When the payload has no items the adapter is left untouched, so the
     * previous list stays visible.
     */
    private fun applyAssignmentList(payload: ManagerAssignmentModel?) {
        val assignments = arrayListOf<Assignment>()
        payload?.data?.forEach { assignmentItem ->
            val summaryAssignment = copyAssignmentSummary(assignmentItem)
            if (isNotNull(summaryAssignment)) {
                assignments.add(summaryAssignment)
            }
        }
        if (isNotNullOrEmpty(assignments)) {
            processAssignments(assignments)
        }
    }

    /**
     * Returns its input unchanged; the grouped result reaches the adapter as a side effect of
     * groupAssignmentsByAssignable.
     */
    private fun processAssignments(assignments: ArrayList<Assignment>): ArrayList<Assignment> {
        if (isNotNullOrEmpty(assignments)) {
            groupAssignmentsByAssignable(assignments)
        }
        return assignments
    }

    /**
     * Turns one raw assignment into a summary that counts just that item, so groups can later be
     * merged by adding up per-item flags. The state is checked in a fixed order: assigned counts
     * as not started, else a completed percentage of 100 counts as completed, else started counts
     * as in progress; any other state raises only the total. For example, a started item at 100
     * percent counts as completed, not in progress.
     */
    private fun copyAssignmentSummary(dataItem: Assignment?): Assignment {
        val assignment = Assignment()

        dataItem?.let {
            assignment.id = it.id
            if (isNull(assignment.assignableIdList)) {
                assignment.assignableIdList = arrayListOf()
            }
            if (isNull(assignment.notStartedAssignableIdList)) {
                assignment.notStartedAssignableIdList = arrayListOf()
            }
            if (isNull(assignment.inProgressAassignableIdList)) {
                assignment.inProgressAassignableIdList = arrayListOf()
            }
            // Person-linked lists are filled only when userId is positive. The assignable id must
            // parse as an Int here, because toInt throws otherwise.
            if (it.userId > 0) {
                assignment.assignableIdList.add(it.assignable?.id?.toInt())
            }
            assignment.userId = it.userId
            if (Assignment.TYPE_ASSIGNED.equals(it.state, true)) {
                assignment.notStartedAssignmentCount = assignment.notStartedAssignmentCount + 1
                if (it.userId > 0) {
                    assignment.notStartedAssignableIdList?.add(it.userId)
                }
            } else if (it.assignable.completedPercentage == 100) {
                assignment.completetionAssignmentCount = assignment.completetionAssignmentCount + 1
            } else if (Assignment.TYPE_STARTED.equals(it.state, true)) {
                assignment.inProgressAssignmentCount = assignment.inProgressAssignmentCount + 1
                if (it.userId > 0) {
                    assignment.inProgressAassignableIdList?.add(it.userId)
                }
            }
            assignment.totalAssignmentCount = assignment.totalAssignmentCount + 1
            // The title wins over the message; if both are empty, message is not set.
            if (it.assignable?.title.isNotEmptyString()) {
                assignment.message = it.assignable?.title
            } else if (it.assignable?.message.isNotEmptyString()) {
                assignment.message = it.assignable?.message
            }
            assignment.assignable = it.assignable
            if (isNull(assignment.assignmentIdList)) {
                assignment.assignmentIdList = arrayListOf()
            }
            assignment.assignmentIdList?.add(it.id)
        }

        return assignment
    }

    /**
     * Keeps first-occurrence order. For each item, every item with the same assignable id is
     * gathered. A lone item is kept as it is, and a group is merged once, with later members of
     * the same group skipped by the exists check. For example, items for assignables A, B, A
     * become a merged A covering two items, followed by B. The work grows with the square of the
     * list length.
     */
    private fun groupAssignmentsByAssignable(assignments: ArrayList<Assignment>) {
        val aggregatedAssignments = arrayListOf<Assignment>()

        if (isNotNullOrEmpty(assignments)) {
            assignments.forEach { assignment ->
                val assignableId = assignment.assignable.id
                val filteredAssignments = filterAssignmentsByAssignable(assignments, assignableId)
                if (filteredAssignments.size == 1) {
                    aggregatedAssignments.add(assignment)
                } else {
                    var exists = false
                    val mergedAssignment = mergeDuplicateAssignments(filteredAssignments)
                    aggregatedAssignments.forEach { assignmentDt ->
                        if (assignmentDt.assignable.id == mergedAssignment.assignable.id) {
                            exists = true
                        }
                    }
                    if (!exists) {
                        aggregatedAssignments.add(mergedAssignment)
                    }
                }

            }
            // The adapter is refreshed only for a non-empty input.
            refreshAssignmentList(aggregatedAssignments)
        }
    }

    /**
     * Ids are compared as strings with ==, so a match needs the same text, not just the same
     * numeric value.
     */
    private fun filterAssignmentsByAssignable(
        assignments: ArrayList<Assignment>,
        assignableId: String
    ): ArrayList<Assignment> {
        val itemsByAssignable = arrayListOf<Assignment>()
        if (isNotNullOrEmpty(assignments)) {
            assignments.forEach { assignmentItem ->
                if (assignableId == assignmentItem.assignable.id) {
                    itemsByAssignable.add(assignmentItem)
                }
            }
        }
        return itemsByAssignable
    }

    /**
     * Adds up the one-item summaries of one assignable. Each entry adds one to the total and one
     * to the first of not started, completed and in progress whose count is positive, matching the
     * order copyAssignmentSummary used. The result's assignable is a new Card that carries only
     * the id. userId comes from the last entry, and message from the last entry with a non-empty
     * title or message. For example, a not-started entry for user 7 and a completed entry for user
     * 9 give total 2, not started 1 with [7], completed 1 and userId 9.
     */
    private fun mergeDuplicateAssignments(duplicateEntries: ArrayList<Assignment>): Assignment {
        val consolidatedAssignment = Assignment()
        consolidatedAssignment.assignable = Card()
        consolidatedAssignment.notStartedAssignableIdList = arrayListOf()
        consolidatedAssignment.inProgressAassignableIdList = arrayListOf()

        if (isNull(consolidatedAssignment.assignableIdList)) {
            consolidatedAssignment.assignableIdList = arrayListOf()
        }
        duplicateEntries.forEach { duplicate ->
            consolidatedAssignment.assignable.id = duplicate.assignable.id
            if (duplicate.userId > 0) {
                consolidatedAssignment.assignableIdList.add(duplicate.assignable?.id?.toInt())
            }
            consolidatedAssignment.userId = duplicate.userId
            consolidatedAssignment.totalAssignmentCount++
            if (duplicate.notStartedAssignmentCount > 0) {
                consolidatedAssignment.notStartedAssignmentCount++
                if (duplicate.userId > 0) {
                    consolidatedAssignment.notStartedAssignableIdList?.add(duplicate.userId)
                }
            } else if (duplicate.completetionAssignmentCount > 0) {
                consolidatedAssignment.completetionAssignmentCount++
            } else if (duplicate.inProgressAssignmentCount > 0) {
                consolidatedAssignment.inProgressAssignmentCount++
                if (duplicate.userId > 0) {
                    consolidatedAssignment.inProgressAassignableIdList?.add(duplicate.userId)
                }
            }
            if (duplicate.assignable?.title.isNotEmptyString()) {
                consolidatedAssignment.message = duplicate.assignable?.title
            } else if (duplicate.assignable?.message.isNotEmptyString()) {
                consolidatedAssignment.message = duplicate.assignable?.message
            }
            if (isNull(consolidatedAssignment.assignmentIdList)) {
                consolidatedAssignment.assignmentIdList = arrayListOf()
            }
            consolidatedAssignment.assignmentIdList?.add(duplicate.id)
        }
        return consolidatedAssignment
    }

    /**
     * Replaces the list contents as a whole.
     */
    private fun refreshAssignmentList(data: ArrayList<Assignment>) {
        assignmentAdapter?.clearAssignments()
        assignmentAdapter?.addAssignments(data)
    }

    /**
     * The sheet is shown before its data is set. A missing activity makes the !! throw, and that
     * exception, like any other here, is only logged.
     */
    private fun showReminderSheet(dataItem: Assignment?) {
        try {
            reminderFragment?.show(activity?.supportFragmentManager!!, reminderFragment?.tag)
            reminderFragment?.setAssignmentData(dataItem, listener?.assignors, managerAssignment)
        } catch (exception: Exception) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in showViewAllMemberBottomSheet ==>> %s", exception.message)
        }
    }

    /**
     * Keeps only rows whose id equals targetUserId. With the logged-in user's id this is the total
     * row at the head of buildUserList; an assignor sharing that id would add a second set of four
     * rows.
     */
    private fun buildUserSummaryRows(payload: ManagerAssignmentModel?, targetUserId: Int): ArrayList<User> {
        val userList = buildUserList(payload)
        val summaryRows = arrayListOf<User>()

        if (isNotNullOrEmpty(userList)) {
            userList.forEach { user ->
                if (user != null && user.id == targetUserId) {
                    summaryRows.add(createSummaryEntry(mTotalAssignedLabel, user.totalAssignmentCount.toString()))
                    summaryRows.add(createSummaryEntry(mAssignmentFilterNotStarted, user.notStartedAssignmentCount.toString()))
                    summaryRows.add(createSummaryEntry(mAssignmentFilterInProgress, user.inProgressAssignmentCount.toString()))
                    summaryRows.add(createSummaryEntry(mAssignmentFilterCompleted, user.completetionAssignmentCount.toString()))
                }
            }
        }
        return summaryRows
    }

    /**
     * Summary rows reuse User as a label and count pair; count holds the number as text, and
     * updateSummary parses it back.
     */
    private fun createSummaryEntry(label: String, count: String): User {
        val entry = User()
        entry.label = label
        entry.count = count
        return entry
    }

    /**
     * Builds one summary per assignor supplied by the host, each counting the payload items whose
     * userId equals the assignor's id, then a total row at index 0. With no host assignors the
     * list stays empty and the summary switches to its empty state.
     */
    private fun buildUserList(payload: ManagerAssignmentModel?): List<User?> {
        val userList = arrayListOf<User?>()
        val assignors = listener?.assignors
        if (assignors != null && isNotNullOrEmpty(assignors)) {
            assignors.forEach { assignor ->
                val summary = summarizeUser(payload, assignor.id)
                // summarizeUser returns null only when the payload has no items; such assignors
                // are skipped.
                if (summary == null) {
                    return@forEach
                }
                userList.add(summary)
            }
            addTotalRow(userList)
        }
        return userList
    }

    // Puts a row with the totals of all entries at the top, keyed by the logged-in user's id.
    private fun addTotalRow(userList: ArrayList<User?>?) {
        // Example: assignors with totals 3 and 2 give a leading row with total 5. The id is
        // written inside the loop, so it is set only when at least one entry is present.
        userList?.let {
            val aggregated = User()
            it.forEach { entry ->
                entry ?: return@forEach
                aggregated.id = user?.id ?: 0
                aggregated.totalAssignmentCount += entry.totalAssignmentCount
                aggregated.notStartedAssignmentCount += entry.notStartedAssignmentCount
                aggregated.completetionAssignmentCount += entry.completetionAssignmentCount
                aggregated.inProgressAssignmentCount += entry.inProgressAssignmentCount
            }
            it.add(0, aggregated)
        }
    }

    /**
     * The empty state is chosen from the sum of all row counts: rows of 5, 2, 1 and 2 give 10 and
     * show the content, while all zeros or no rows show the empty view. The grid is refilled in
     * either case.
     */
    private fun updateSummary(userList: ArrayList<User>) {
        val totalCount =
            if (isNotNullOrEmpty(userList)) userList.sumOf { it?.count?.toInt() ?: 0 } else 0
        updateEmptyState(totalCount == 0)
        summaryAdapter?.clearCollection()
        summaryAdapter?.appendCollection(userList)
    }

    /**
     * Hides the assignment list and the summary container together and shows the empty message
     * with its icon, or does the reverse.
     */
    private fun updateEmptyState(empty: Boolean) {
        if (empty) {
            mRvSummary.visibility = View.GONE
            mActvAssignmentsSummaryContainer.visibility = View.GONE
            mEmptyViewContainer.visibility = View.VISIBLE
            mEmptyTextView.text = mEmptyMessage
            mEmptyTextView.typeface = Typeface.create(mFontSansSerif, Typeface.NORMAL)
            mEmptyTextView.setTextColor(mDarkGrayColor)
            mEmptyImage.setImageDrawable(mEmptyIcon)
        } else {
            mRvSummary.visibility = View.VISIBLE
            mActvAssignmentsSummaryContainer.visibility = View.VISIBLE
            mEmptyViewContainer.visibility = View.GONE
        }
    }

    /**
     * Counts only items whose userId equals targetUserId, using the same state order as
     * copyAssignmentSummary. A non-empty payload always yields a User, even when no item matched
     * and no count was incremented; only an empty or missing payload yields null.
     */
    private fun summarizeUser(payload: ManagerAssignmentModel?, targetUserId: Int): User? {
        var summary: User? = null
        if (payload != null && payload.data != null && payload.data?.isNotEmpty() == true) {
            summary = User()
            payload.data?.forEach { assignment ->
                if (assignment.userId == targetUserId) {
                    summary.totalAssignmentCount++
                    if (Assignment.TYPE_ASSIGNED.equals(assignment.state, true)) {
                        summary.notStartedAssignmentCount++
                    } else if (assignment.assignable?.completedPercentage?.toInt() == 100) {
                        summary.completetionAssignmentCount++
                    } else if (Assignment.TYPE_STARTED.equals(assignment.state, true)) {
                        summary.inProgressAssignmentCount++
                    }
                }
            }
        }
        return summary
    }

    /**
     * Counts the same way as summarizeUser but over every item, whatever its userId; selectUser
     * uses it when the selected person is the logged-in user.
     */
    private fun summarizeAllAssignments(payload: ManagerAssignmentModel?): User? {
        var summary: User? = null
        if (payload != null && payload.data != null && payload.data?.isNotEmpty() == true) {
            summary = User()
            payload.data?.forEach { assignment ->
                summary.totalAssignmentCount++
                if (Assignment.TYPE_ASSIGNED.equals(assignment.state, true)) {
                    summary.notStartedAssignmentCount++
                } else if (assignment.assignable?.completedPercentage?.toInt() == 100) {
                    summary.completetionAssignmentCount++
                } else if (Assignment.TYPE_STARTED.equals(assignment.state, true)) {
                    summary.inProgressAssignmentCount++
                }
            }
        }
        return summary
    }

    /**
     * Default request: start and end come from DateTimeUtil with the zone applied, dateScope is
     * "assigned", and tz is the time zone from the arguments.
     */
    private fun buildDefaultParameter(): ManagerDashboardConsumptionParameter {
        val parameter = ManagerDashboardConsumptionParameter()
        parameter.startDate = DateTimeUtil.date90DaysAgoWithZone()
        parameter.endDate = DateTimeUtil.todayEndOfDayWithZone()
        parameter.dateScope = "assigned"
        parameter.tz = timeZone
        return parameter
    }

    /**
     * Unlike buildDefaultParameter, this leaves tz unset and passes the given dates through
     * unchanged.
     */
    private fun buildDateRangeParameter(
        startDate: String?,
        endDate: String?
    ): ManagerDashboardConsumptionParameter {
        val parameter = ManagerDashboardConsumptionParameter()
        parameter.startDate = startDate
        parameter.endDate = endDate
        parameter.dateScope = "assigned"
        return parameter
    }

    /**
     * Always uses the default range; date filters go through applyFilters instead.
     */
    private fun loadDashboardData() {
        val parameter = buildDefaultParameter()
        mManagerDashboardConsumptionPresenter?.loadAssignmentTab(parameter)
    }

    /**
     * Guards against calls made before onCreateView has bound the container.
     */
    private fun isContainerReady(): Boolean {
        return this::mAssignmentContainer.isInitialized && isNotNull(mAssignmentContainer)
    }

    /**
     * Acts only while the tab is visible. It drops any person selection, so the reloaded payload
     * is shown in full.
     */
    fun refreshData() {
        if (userVisible) {
            try {
                selectedUserId = null
                loadDashboardData()
            } catch (exception: Exception) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("Exception caught in onPullToRefresh ==>> ${exception.message}")
            }
        }
    }

    /**
     * This tab ignores assignor results and errors; the overview and reporter callbacks below are
     * empty as well.
     */
    override fun showAssignorAssignment(payload: ManagerAssignmentModel?) {
    }

    override fun showAssignorError(message: String?) {
    }

    /**
     * Entry point for assignment-tab payloads.
     */
    override fun showAssignmentDetails(payload: ManagerAssignmentModel?) {
        this.showAssignments(payload)
    }

    /**
     * Collects the assignors of the items that belong to the chosen person, or of all items when
     * the id is null, empty or the logged-in user's id. It then removes duplicates through
     * DataUtils and hands the result to the host. A null data list skips the host call, and any
     * other id must parse as an Int.
     */
    private fun notifyAssignorList(data: java.util.ArrayList<Assignment>?, assignorId: String?) {
        data?.let {
            val assignor = arrayListOf<User>()
            data.forEach { item ->
                if (assignorId != user?.id?.toString() && !assignorId.isNullOrEmpty()) {
                    if (assignorId.isNotEmptyString() && isNotNull(item.userId) && item.userId == assignorId.toInt() && isNotNull(
                            item
                        ) && isNotNull(item.assignor)
                    ) {
                        assignor.add(item.assignor!!)
                    }

                } else {
                    if (isNotNull(item) && isNotNull(item.assignor)) {
                        assignor.add(item.assignor!!)
                    }

                }
            }
            val uniqueAssignors = DataUtils.removeDuplicateUsers(assignor) as java.util.ArrayList<User>
            listener?.onAssignorsSelected(uniqueAssignors)
        }
    }

    /**
     * Posting defers the scroll until pending layout has run; FOCUS_UP scrolls the container to
     * its top.
     */
    fun scheduleScrollToBottom() {
        if (isContainerReady()) {
            mAssignmentContainer.post {
                mAssignmentContainer.fullScroll(View.FOCUS_UP)
            }
        }
    }

    override fun showAssignmentError(message: String?) {
        showMessage(message)
    }

    override fun showDetailsError(message: String?) {
        showMessage(message)
    }

    override fun showOverviewDetails(response: ManagerDashboardConsumption?) {
    }

    override fun showOverviewError(message: String?) {
    }

    override fun showReporters(response: Reporters?) {
    }

    override fun showReportersError(message: String?) {
    }

    /**
     * Three outcomes. With no assignor ids and both dates given, a new request is made for that
     * date range. With the all label among the ids, the cached payload is shown in full. Otherwise
     * the cached items are filtered locally. Null ids with a missing date do nothing, while an
     * empty id list with a missing date filters everything out. For example, ids holding the
     * not-assigned label and "12" keep items with no assignor and items whose assignor id is 12.
     */
    fun applyFilters(startDate: String?, endDate: String?, selectedAssignorIds: List<String>?) {
        if (selectedAssignorIds.isNullOrEmpty() && startDate.isNotEmptyString() && endDate.isNotEmptyString()) {
            val parameter = buildDateRangeParameter(startDate, endDate)
            mManagerDashboardConsumptionPresenter.loadAssignmentTab(parameter)
        } else {
            selectedAssignorIds?.let { assignorIds ->
                if (assignorIds.contains(mAllLabel)) {
                    applySummaryAndList(managerAssignment)
                } else {
                    val filtered = ManagerAssignmentModel()
                    val assignments = arrayListOf<Assignment>()
                    managerAssignment?.data?.let { data ->
                        if (isNotNullOrEmpty(data)) {
                            data.forEach { assignment ->
                                if (assignorIds.contains(mNotAssignedString) && isNull(assignment.assignor)) {
                                    assignments.add(assignment)
                                } else if (assignorIds.contains("${assignment.assignor?.id}")) {
                                    assignments.add(assignment)
                                }
                            }
                            // filtered.data stays unset when the cached payload has no items.
                            filtered.data = assignments
                        }
                    }
                    applySummaryAndList(filtered)
                }
            }
        }
    }

    /**
     * Caches the payload first, because selectUser reads it from managerAssignment.
     */
    fun showAssignments(models: ManagerAssignmentModel?) {
        managerAssignment = models
        val assignorId = selectedUserId
        if (assignorId != null) {
            selectUser(assignorId)
        } else {
            applySummaryAndList(managerAssignment)
        }
        // Reads selectedUserId after selectUser, which has set it to the same value.
        notifyAssignorList(managerAssignment?.data, selectedUserId)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
    }

    /**
     * Shows the reminder-sent message and closes the reminder sheet.
     */
    override fun showEmptyState() {
        showMessage(mReminderSentSuccessMessage)
        reminderFragment?.hideBottomSheet()
    }

    /**
     * This is an instance method that builds a separate fragment. Its fields are assigned directly;
     * the user and time zone also go into its arguments, so they are restored when the platform
     * recreates the fragment.
     */
    fun newInstance(
        loggedInUser: User?,
        sessionManagerService: SessionManagerService?,
        tz: String?
    ): ManagerDashBoardAssignmentsFragment? {
        // The new fragment's fields are set for immediate use. sessionManager is not put in the
        // arguments, so a recreated fragment does not get it back.
        instance = ManagerDashBoardAssignmentsFragment().apply {
            user = loggedInUser
            sessionManager = sessionManagerService
            timeZone = tz
            arguments = Bundle().apply {
                putSerializable(EdDataConstant.userKey, loggedInUser)
                putString("time_zone", tz)
            }
        }
        return instance
    }

    fun setManagerDashBoardAssignmentsFragmentListener(
        managerDashBoardAssignmentsFragmentListener: ManagerDashBoardAssignmentsFragmentListener
    ) {
        listener = managerDashBoardAssignmentsFragmentListener
    }

    /**
     * assignorId must be a non-null numeric string: !! and toInt throw otherwise, and nothing here
     * catches that. For the logged-in user's id, the summary covers every item and the list is
     * grouped by assignable. For anyone else, the summary counts that person's items and the list
     * shows their items one per row, without grouping.
     */
    fun selectUser(assignorId: String?) {
        selectedUserId = assignorId
        var perUserSummary =
            summarizeUser(managerAssignment, assignorId?.toInt()!!)
        if (assignorId == user?.id?.toString()) {
            perUserSummary = summarizeAllAssignments(managerAssignment)
        }
        // A null summary, which comes from an empty payload, leaves the previous grid in place.
        if (isNotNull(perUserSummary)) {
            applySingleUserSummary(perUserSummary)
        }
        if (assignorId == user?.id?.toString()) {
            applyAssignmentList(managerAssignment)
        } else {
            assignments.clear()
            collectAssignmentsForUser(managerAssignment, assignorId)
        }
        notifyAssignorList(managerAssignment?.data, assignorId)
    }

    /**
     * Copies each item whose userId equals assignorId into the assignments field and refreshes the
     * adapter; nothing is refreshed when the payload has no items.
     */
    private fun collectAssignmentsForUser(payload: ManagerAssignmentModel?, assignorId: String?) {
        payload?.let {
            if (it.data != null && isNotNullOrEmpty(it.data)) {
                it.data?.forEach { dataItem ->
                    if (assignorId != user?.id?.toString() && assignorId == dataItem.userId.toString()) {
                        val assignment = copyAssignmentSummary(dataItem)
                        if (isNotNull(assignment)) {
                            assignments.add(assignment)
                        }
                    }
                }
                refreshAssignmentList(assignments)
            }
        }
    }

    /**
     * The host provides assignors, which buildUserList uses for the summary rows and the reminder
     * sheet receives, and it gets the distinct assignors of each payload through
     * onAssignorsSelected.
     */
    interface ManagerDashBoardAssignmentsFragmentListener {
        fun onAssignorsSelected(assignorList: MutableList<User>)
        val assignors: ArrayList<User>?
    }
}
