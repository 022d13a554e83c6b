/*
 * Shows a manager's team activity for a date range as a two-column summary grid, a top learning
 * goals list and a skill assessment list, and lets the view switch between the whole team and one
 * member. After onCreate reads the user and time zone from the arguments and onCreateView builds
 * empty adapters, onActivityCreated injects the presenter and asks it for the last 90 days. Each
 * result comes back through showOverviewDetails, where a team total is put in front of the
 * per-member rows and then one row is bound to the views. The last result and the selected member
 * id are kept in fields, so filterByUser can rebind later without another load.
 */
package com.galvatro.feature.managerDashboardConsumption.view.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.ManagerAssignmentModel
import com.galvatro.domain.model.ManagerDashboardConsumption
import com.galvatro.domain.model.ManagerDashboardConsumptionParameter
import com.galvatro.domain.model.ManagerDashboardData
import com.galvatro.domain.model.Reporters
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.managerDashboardConsumption.di.component.ManagerDashboardConsumptionComponent
import com.galvatro.feature.managerDashboardConsumption.presenter.ManagerDashboardConsumptionPresenter
import com.galvatro.feature.managerDashboardConsumption.view.ManagerDashboardConsumptionView
import com.galvatro.feature.managerDashboardConsumption.view.adapter.LearningGoalsViewAdapter
import com.galvatro.feature.managerDashboardConsumption.view.adapter.SummaryViewAdapter
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isMapNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.LoadDataFragment
import timber.log.Timber
import javax.inject.Inject

/**
 * Implements every callback of ManagerDashboardConsumptionView, but only the overview ones do any
 * work here.
 */
class ManagerDashBoardOverviewFragment : LoadDataFragment(), ManagerDashboardConsumptionView {

    @BindString(R.string.active_users_label) lateinit var mActiveUsersLabel: String
    @BindView(R.id.skill_assessment_title_container)
    lateinit var mSkillAssessmentTitleContainer: CardView
    @BindView(R.id.rv_skill_assessment) lateinit var mRvSkillAssessment: RecyclerView
    @BindView(R.id.rv_summary) lateinit var mRvSummary: RecyclerView
    @BindView(R.id.assessment_empty_message)
    lateinit var mAssessmentEmptyMessage: AppCompatTextView
    @BindView(R.id.top_learning_goal_title_container)
    lateinit var mTopLearningGoalTitleContainer: CardView
    @BindView(R.id.rv_top_learning_goals) lateinit var mRvTopLearningGoals: RecyclerView
    @BindString(R.string.assignments_overdue_label) lateinit var mAssignmentsOverdueLabel: String
    @BindString(R.string.cards_completed_label) lateinit var mCardsCompletedLabel: String
    @BindString(R.string.cards_contribution_label) lateinit var mCardsContributionLabel: String
    @BindString(R.string.h_label) lateinit var mHLabel: String
    @BindString(R.string.learning_hours_label) lateinit var mLearningHoursLabel: String
    @BindString(R.string.m_label) lateinit var mMLabel: String
    @Inject
    lateinit var mManagerDashboardConsumptionPresenter: ManagerDashboardConsumptionPresenter
    @BindString(R.string.overall_activity_label) lateinit var mOverallActivityLabel: String
    @BindString(R.string.points_scored_label) lateinit var mPointsScoredLabel: String
    @BindView(R.id.actv_overview_title)
    lateinit var mActvOverviewTitle: AppCompatTextView
    @BindString(R.string.summary_of_label) lateinit var mSummaryOf: String
    @BindString(R.string.cards_shared_label) lateinit var mCardsSharedLabel: String
    private var context: Context? = null
    private var unbinder: Unbinder? = null
    private var user: User? = null
    private var sessionManagerService: SessionManagerService? = null
    private var accentColor: Int = 0
    /**
     * Last result from the presenter after the team total was inserted at index 0; filterByUser
     * searches it.
     */
    private var overviewDetails: ManagerDashboardConsumption? = null
    private var summaryAdapter: SummaryViewAdapter? = null
    private var topGoalsAdapter: LearningGoalsViewAdapter? = null
    private var skillsAdapter: LearningGoalsViewAdapter? = null
    /**
     * Set only by newInstance, on the fragment that creates the new one.
     */
    private var instance: ManagerDashBoardOverviewFragment? = null
    /**
     * Member chosen through filterByUser; it survives reloads, so a new result is bound to that
     * member, until refreshOverview clears it.
     */
    private var selectedUserId: String? = null
    private var timeZone: String? = null
    /**
     * Set from setUserVisibleHint; refreshOverview loads nothing while it is false.
     */
    private var isUserVisible: Boolean = false

    /**
     * This method is used to get Aggregate data of whole team.
     */
    private fun applyOverview(overviewDetails: ManagerDashboardConsumption?) {
        /* Aggregate all data. */
        aggregateOverviewData(overviewDetails)
        /* Set Data. */
        bindOverviewDetails(overviewDetails)
    }

    private fun setupTopLearningGoals() {
        // The skill assessment title card is made visible here, before any data arrives; only the
        // list and its empty message are toggled later.
        this.mSkillAssessmentTitleContainer.setVisibility(View.VISIBLE)
        this.mRvTopLearningGoals.setLayoutManager(WrapContentLinearLayoutManager(context))
        // The adapters start with empty lists and are refilled through clearTopics and
        // addTopicCounts, so the views are built once per created view.
        this.topGoalsAdapter = LearningGoalsViewAdapter(context, user, ArrayList())
        this.mRvTopLearningGoals.setAdapter(topGoalsAdapter)
    }

    private fun setupSkillAssessmentList() {
        this.mRvSkillAssessment.setLayoutManager(WrapContentLinearLayoutManager(context))
        this.skillsAdapter = LearningGoalsViewAdapter(context, user, ArrayList())
        this.mRvSkillAssessment.setAdapter(skillsAdapter)
    }

    private fun setupSummaryList() {
        // Two columns, so the seven summary tiles from buildSummaryItems fill four rows.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        this.mRvSummary.setLayoutManager(layoutManager)
        this.summaryAdapter = SummaryViewAdapter(this@ManagerDashBoardOverviewFragment.getActivity(), user, ArrayList())
        this.mRvSummary.setAdapter(this.summaryAdapter)
    }

    /**
     * Mutates the result in place: it sums every member's counters into one new
     * ManagerDashboardData and inserts it at index 0, so index 0 means the whole team from then
     * on. For example, overdue counts 2 and 3 give 5, and topic lists [x, y] and [x] are joined
     * into [x, y, x], which countAndSortKeys turns into x=2, y=1. A null result or an empty or
     * null list leaves everything unchanged.
     */
    private fun aggregateOverviewData(overviewDetails: ManagerDashboardConsumption?) {
        if (overviewDetails == null) {
            return
        }
        val data: ArrayList<ManagerDashboardData>? = overviewDetails.managerDashboardData
        if (data == null || data.isEmpty()) return

        val aggregate: ManagerDashboardData = ManagerDashboardData()
        for (item in data) {
            //Add all score to aggregate
            aggregate.userId = (user?.id).toString()
            aggregate.assignmentsOverdueCount = aggregate.assignmentsOverdueCount + item.assignmentsOverdueCount
            aggregate.cardViewedCount = aggregate.cardViewedCount + item.cardViewedCount
            aggregate.cardsCreatedCount = aggregate.cardsCreatedCount + item.cardsCreatedCount
            aggregate.cardsSharedCount = aggregate.cardsSharedCount + item.cardsSharedCount
            aggregate.clcHours = aggregate.clcHours + item.clcHours
            aggregate.completionsCount = aggregate.completionsCount + item.completionsCount
            aggregate.overallActivityCount = aggregate.overallActivityCount + item.overallActivityCount
            aggregate.totalScore = aggregate.totalScore + item.totalScore
            // Starts the list as empty before the first merge, so orEmpty below only guards the
            // declared nullable type.
            aggregate.learningTopics = if ((aggregate.learningTopics == null)) ArrayList<String>() else aggregate.learningTopics
            val itemLearningTopics: List<String>? = item.learningTopics
            if (itemLearningTopics != null && isNotNullOrEmpty(itemLearningTopics)) {
                // The plus operator makes a new list each time, so the members' own lists are not
                // changed.
                aggregate.learningTopics = aggregate.learningTopics.orEmpty() + itemLearningTopics
            }
            aggregate.skillsAssessment = if ((aggregate.skillsAssessment == null)) ArrayList<String>() else aggregate.skillsAssessment
            val itemSkillsAssessment: List<String>? = item.skillsAssessment
            if (itemSkillsAssessment != null && isNotNullOrEmpty(itemSkillsAssessment)) {
                aggregate.skillsAssessment = aggregate.skillsAssessment.orEmpty() + itemSkillsAssessment
            }
        }
        val aggregateTopics: List<String>? = aggregate.learningTopics
        if (aggregateTopics != null && isNotNullOrEmpty(aggregateTopics)) {
            // Topic counts are set only when at least one member has topics; otherwise topics
            // stays unset and bindTopicsSection hides the section.
            val map: HashMap<String, Int>? = countAndSortKeys(ArrayList(aggregateTopics))
            aggregate.topics = map
        }

        val aggregateSkills: List<String>? = aggregate.skillsAssessment
        if (aggregateSkills != null && isNotNullOrEmpty(aggregateSkills)) {
            val map: HashMap<String, Int>? = countAndSortKeys(ArrayList(aggregateSkills))
            aggregate.skills = map
        }
        // Insertion at 0 moves every member row one place down.
        data.add(0, aggregate)
    }

    private fun setupRecyclerViews() {
        this.setupSummaryList()
        this.setupTopLearningGoals()
        this.setupSkillAssessmentList()
    }

    private fun fetchOverview() {
        // The default range runs from 90 days ago to the end of today, using the helpers' zoned
        // dates, with the time zone taken from the arguments.
        this.mManagerDashboardConsumptionPresenter.loadConsumptionDetails(
            createParameter(
                DateTimeUtil.date90DaysAgoWithZone(),
                DateTimeUtil.todayEndOfDayWithZone()
            )
        )
    }

    override fun showOverviewDetails(overviewDetails: ManagerDashboardConsumption?) {
        this.applyOverview(overviewDetails)
    }

    override fun showOverviewError(errorMessage: String?) {
        this.showErrorMessage(errorMessage)
    }

    /**
     * An empty state needs no work here; an empty or null result still goes through
     * showOverviewDetails and binds zeros.
     */
    override fun showEmptyState() {
    }

    /**
     * When a member was selected before the load, that member's row is bound; if that id is not in
     * the new result, filterByUser binds nothing and the old figures stay on screen.
     */
    private fun bindOverviewDetails(overviewDetails: ManagerDashboardConsumption?) {
        this.overviewDetails = overviewDetails
        if (selectedUserId != null) {
            filterByUser(selectedUserId!!)
        } else {
            val data: ManagerDashboardData? =
                overviewDetails?.managerDashboardData?.getOrNull(0)
            this.bindOverviewData(data)
        }
    }

    private fun createParameter(
        startDate: String?, endDate: String?
    ): ManagerDashboardConsumptionParameter {
        val parameter: ManagerDashboardConsumptionParameter = ManagerDashboardConsumptionParameter()
        parameter.startDate = startDate
        parameter.endDate = endDate
        parameter.tz = timeZone
        // The API version is fixed; only the dates and the time zone change between calls.
        parameter.version = "v1"
        return parameter
    }

    /**
     * Refreshes all three sections from one row, whether it is the team total or a single member.
     */
    private fun bindOverviewData(overviewData: ManagerDashboardData?) {
        this.bindSummaryHeader(overviewData)
        this.bindTopicsSection(overviewData)
        this.bindSkillsSection(overviewData)
    }

    /**
     * A null map and an empty map both hide the list and show the empty message; only a map with
     * entries replaces the adapter's contents.
     */
    private fun bindSkillsSection(overviewData: ManagerDashboardData?) {
        val skillAssessment: HashMap<String, Int>? = overviewData?.skills
        if (skillAssessment == null) {
            this.mRvSkillAssessment.setVisibility(View.GONE)
            this.mAssessmentEmptyMessage.setVisibility(View.VISIBLE)
            return
        }

        if (isMapNotNullOrEmpty(skillAssessment)) {
            this.skillsAdapter?.clearTopics()
            this.skillsAdapter?.addTopicCounts(skillAssessment)
            this.mRvSkillAssessment.setVisibility(View.VISIBLE)
            this.mAssessmentEmptyMessage.setVisibility(View.GONE)
            return
        }

        this.mRvSkillAssessment.setVisibility(View.GONE)
        this.mAssessmentEmptyMessage.setVisibility(View.VISIBLE)
    }

    private fun bindSummaryHeader(overviewData: ManagerDashboardData?) {
        // The title always uses the logged-in user's first name, also when one member is being
        // shown.
        this.mActvOverviewTitle.setText(
            "$mSummaryOf ${
                PresentationUtility.possessiveTeamName(user?.firstName)
            }"
        )
        this.summaryAdapter?.clearCollection()
        this.summaryAdapter?.appendCollection(buildSummaryItems(overviewData))
    }

    /**
     * Treats the value as minutes: 135 gives 2 hours and 15 minutes, so both parts are printed
     * with a space between them; 120 prints hours only, 45 prints minutes only, and zero or a
     * negative value prints a dash. If formatting throws, the raw number is shown.
     */
    private fun formatLearningTime(learningTime: Int): String {
        return try {
            var hours: Int = 0
            var minutes: Int = 0
            if (learningTime > 0) {
                hours = learningTime / 60
                minutes = learningTime % 60
            }
            if (hours > 0 && minutes > 0) {
                "${CardDetailUtil.formatHours(hours, mHLabel, mHLabel)} " +
                        CardDetailUtil.formatMinutes(minutes, mMLabel, mMLabel)
            } else if (hours > 0) {
                CardDetailUtil.formatHours(hours, mHLabel, mHLabel)
            } else if (minutes > 0) {
                CardDetailUtil.formatMinutes(minutes, mMLabel, mMLabel)
            } else {
                "-"
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in getLearningHrsLabel : ${e.message}")
            learningTime.toString()
        }
    }

    /**
     * Hides the title container when the map is null or empty, or when no adapter exists, so a
     * heading never shows without a list.
     */
    private fun bindTopicsSection(overviewData: ManagerDashboardData?) {
        val topLearningGoals: HashMap<String, Int>? = overviewData?.topics
        if (topLearningGoals == null) {
            this.mTopLearningGoalTitleContainer.setVisibility(View.GONE)
            return
        }

        if (isMapNotNullOrEmpty(topLearningGoals)) {
            this.mTopLearningGoalTitleContainer.visibility = View.VISIBLE
            this.topGoalsAdapter?.clearTopics()
            // Without an adapter the section stays hidden.
            if (this.topGoalsAdapter != null) {
                this.topGoalsAdapter?.addTopicCounts(topLearningGoals)
            } else {
                this.mTopLearningGoalTitleContainer.visibility = View.GONE
            }
        } else {
            this.mTopLearningGoalTitleContainer.visibility = View.GONE
        }
    }

    /**
     * Always returns seven tiles in the same order, so the grid layout does not change between
     * data and no data; without data every count is "0".
     */
    private fun buildSummaryItems(overviewData: ManagerDashboardData?): List<User> {
        val summaryItems: ArrayList<User> = ArrayList<User>()
        if (overviewData == null) {
            summaryItems.add(createSummaryItem(mOverallActivityLabel, "0"))
            summaryItems.add(createSummaryItem(mCardsCompletedLabel, "0"))
            summaryItems.add(createSummaryItem(mCardsContributionLabel, "0"))
            summaryItems.add(createSummaryItem(mPointsScoredLabel, "0"))
            summaryItems.add(createSummaryItem(mLearningHoursLabel, "0"))
            summaryItems.add(createSummaryItem(mAssignmentsOverdueLabel, "0"))
            summaryItems.add(createSummaryItem(mCardsSharedLabel, "0"))
        } else {
            summaryItems.add(
                createSummaryItem(
                    mOverallActivityLabel, overviewData.overallActivityCount.toString()
                )
            )
            summaryItems.add(
                createSummaryItem(
                    mCardsCompletedLabel, overviewData.completionsCount.toString()
                )
            )
            summaryItems.add(
                createSummaryItem(
                    mCardsContributionLabel, overviewData.cardsCreatedCount.toString()
                )
            )
            summaryItems.add(createSummaryItem(mPointsScoredLabel, overviewData.totalScore.toString()))
            summaryItems.add(
                createSummaryItem(
                    mLearningHoursLabel, formatLearningTime(overviewData.clcHours)
                )
            )
            summaryItems.add(
                createSummaryItem(
                    mAssignmentsOverdueLabel, overviewData.assignmentsOverdueCount.toString()
                )
            )
            summaryItems.add(
                createSummaryItem(mCardsSharedLabel, overviewData.cardsSharedCount.toString())
            )
        }
        return summaryItems
    }

    /**
     * Reuses the User model as a label and count pair, because that is what SummaryViewAdapter
     * receives.
     */
    private fun createSummaryItem(label: String?, count: String): User {
        val user: User = User()
        user.label = label
        user.count = count
        return user
    }

    /**
     * Must run after onCreate has read the time zone, because fetchOverview puts it in the
     * request.
     */
    private fun initDependencies() {
        getComponent(ManagerDashboardConsumptionComponent::class.java).injectOverviewFragment(this)
        this.mManagerDashboardConsumptionPresenter.attachView(this)
        this.fetchOverview()
    }

    /**
     * Same request as fetchOverview but with the caller's dates; the selected member is kept, so
     * the new result is bound to that member.
     */
    fun fetchOverviewForRange(startDate: String?, endDate: String?) {
        this.mManagerDashboardConsumptionPresenter.loadConsumptionDetails(
            createParameter(
                startDate, endDate
            )
        )
    }

    /**
     * The assignment, detail and reporter callbacks below belong to the shared view interface and
     * are not used by this screen.
     */
    override fun showAssignmentError(errorMessage: String?) {
    }

    override fun showAssignmentDetails(managerAssignment: ManagerAssignmentModel?) {
    }

    override fun showDetailsError(errorMessage: String?) {
    }

    override fun showReportersError(errorMessage: String?) {
    }

    override fun showReporters(reporters: Reporters?) {
    }

    override fun showAssignorAssignment(managerAssignment: ManagerAssignmentModel?) {
    }

    override fun showAssignorError(errorMessage: String?) {
    }

    /**
     * The id is stored even before any data has arrived, so the first result is bound to this
     * member. Rows are compared by userId, and the first match wins; with no match nothing is
     * rebound.
     */
    fun filterByUser(id: String?) {
        this.selectedUserId = id
        if (overviewDetails == null) return
        if (overviewDetails!!.managerDashboardData == null || !isNotNullOrEmpty(
                overviewDetails!!.managerDashboardData
            )
        ) return
        for (data in overviewDetails!!.managerDashboardData) {
            if (data.userId == id) {
                this.bindOverviewData(data)
                return
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        this.initDependencies()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored from the arguments, which newInstance fills, so the values are back after the
        // system recreates the fragment.
        this.user = arguments?.getSerializable(EdDataConstant.userKey) as User?
        this.timeZone = arguments?.getString("time_zone")
        val fragmentActivity = getActivity()
        this.context = fragmentActivity
        // user comes from the arguments newInstance sets; when it is absent the organization id
        // falls back to 0.
        this.accentColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorPref(
                fragmentActivity, user?.organizationId ?: 0
            )
        )
        setOrganizationId(user?.organizationId ?: 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_manager_dashboard_overview, container, false)
        // The unbinder is kept so onDestroyView can release the bound views.
        this.unbinder = ButterKnife.bind(this, view)
        this.setupRecyclerViews()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try{
            // The presenter is injected only in onActivityCreated, so the isInitialized check
            // stops an exception when the view is destroyed before that.
            if (::mManagerDashboardConsumptionPresenter.isInitialized)
                mManagerDashboardConsumptionPresenter.unsubscribe()
            if (unbinder != null) {
                unbinder!!.unbind()
            }
        }catch (e : Throwable){
            // Anything thrown during teardown is caught; it is logged only once settings have
            // loaded.
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in onDestroyView ==>> ${e.message}")
        }
    }

    /**
     * This setter is deprecated in AndroidX fragments but is still called by pager adapters that
     * use the old visibility behaviour; the stored flag controls refreshOverview.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isUserVisible = isVisibleToUser
    }

    /**
     * Counts how often each string occurs and skips strings that isNotEmptyString rejects; for
     * example, [a, b, a] gives a=2 and b=1. The size check stops the do-while from reading index 0
     * of an empty list. Ordering of the returned map is left to PresentationUtility.sortByValue.
     */
    fun countAndSortKeys(arr: ArrayList<String>): HashMap<String, Int>? {
        val keySet: HashSet<String> = HashSet<String>()
        val map: HashMap<String, Int> = HashMap()
        if (0 <= arr.size - 1) {
            var i: Int = 0
            do {
                if (isNotEmptyString(arr[i])) {
                    // HashSet.add returns false for a key already seen, and that key was put in
                    // the map on its first sighting, so the not-null assertion below holds.
                    if (keySet.add(arr[i])) {
                        map[arr[i]] = 1
                    } else {
                        val count: Int = map.get(arr[i])!!
                        map[arr[i]] = count + 1
                    }
                }
            } while ((++i) <= arr.size - 1)
        }
        return PresentationUtility.sortByValue(false, map)
    }

    /**
     * Builds a separate fragment and copies the arguments into its fields; the user and time zone
     * also go into its arguments, so onCreate finds them again when the system recreates it.
     */
    fun newInstance(
        loggedInUser: User?, sessionManagerService: SessionManagerService?, timeZone: String?
    ): ManagerDashBoardOverviewFragment? {
        this.instance = ManagerDashBoardOverviewFragment()
        this.instance!!.user = loggedInUser
        this.instance?.sessionManagerService = sessionManagerService
        this.instance!!.timeZone = timeZone
        this.instance!!.arguments = Bundle().apply {
            putSerializable(EdDataConstant.userKey, loggedInUser)
            putString("time_zone", timeZone)
        }
        return instance
    }

    fun refreshOverview() {
        // A pull-to-refresh on a page that is not shown does nothing.
        if (!isUserVisible) return
        try{
            // Clearing the selection makes the reloaded result show the team total again.
            selectedUserId = null
            fetchOverview()
        }catch(e : Exception){
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in onPullToRefresh ==>> " + e.message)
        }
    }
}
