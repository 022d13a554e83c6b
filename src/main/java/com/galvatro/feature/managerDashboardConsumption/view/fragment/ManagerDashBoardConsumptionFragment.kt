/*
 * Shows a manager's dashboard: four tabbed child screens (overview, learning plan, assignments,
 * learning history) sit below a horizontal strip of team members, and this fragment sends member
 * picks and filter choices to whichever tab is showing. onCreate reads the current user and
 * session manager from the host activity. onCreateView binds the views and builds the toolbar,
 * tabs, member strip and swipe refresh. onActivityCreated injects the presenter and asks it for
 * reporters, whose reply fills the strip with the current user placed first. Per-tab date ranges
 * and assignor lists are kept in fields here, passed into a filter bottom sheet, and written back
 * by that sheet's listener, which then triggers the child tab's filtering.
 */
package com.galvatro.feature.managerDashboardConsumption.view.fragment

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.ManagerAssignmentModel
import com.galvatro.domain.model.ManagerDashboardConsumption
import com.galvatro.domain.model.Reporters
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.managerDashboardConsumption.di.component.ManagerDashboardConsumptionComponent
import com.galvatro.feature.managerDashboardConsumption.presenter.ManagerDashboardConsumptionPresenter
import com.galvatro.feature.managerDashboardConsumption.view.ManagerDashboardConsumptionView
import com.galvatro.feature.managerDashboardConsumption.view.adapter.HorizontalUserViewAdapter
import com.galvatro.feature.managerDashboardConsumption.view.adapter.ManagerDashboardConsumptionTabPagerAdapter
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.FadePageTransformer
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.LoadDataFragment
import com.google.android.material.tabs.TabLayout
import timber.log.Timber
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Acts as the presenter's view, but only the reporter callbacks change anything here. The tab
 * fragments do the per-tab loading, and this class coordinates them.
 */
class ManagerDashBoardConsumptionFragment : LoadDataFragment(), ManagerDashboardConsumptionView {

    companion object {
        /**
         * Takes no arguments, because onCreate reads all of its starting state from the host
         * activity through ManagerDashBoardConsumptionFragmentListener.
         */
        fun newInstance() = ManagerDashBoardConsumptionFragment()
    }

    /**
     * Holds the host activity and hides Fragment's own context. setupToolbar casts it to
     * AppCompatActivity, so the host must be one.
     */
    private var context: Context? = null
    private var unbinder: Unbinder? = null
    private var user: User? = null
    /**
     * Stays null when the host does not implement the listener interface. In that case user and
     * sessionManagerService stay null, and every organization id below falls back to 0.
     */
    private var listener: ManagerDashBoardConsumptionFragmentListener? = null
    private var sessionManagerService: SessionManagerService? = null
    /**
     * Parsed once in onCreate from the organization's primary color preference. It tints the "view
     * all" text, the progress spinner and the swipe refresh arrows.
     */
    private var accentColor: Int = 0
    private var actionBar: ActionBar? = null
    /**
     * Page index 0 to 3, in the order setupTabs adds the pages: overview, learning plan,
     * assignments, learning history. Every when block that routes filters by tab relies on this
     * order.
     */
    private var selectedTab = 0

    // ------------------------------------------------------------------------//
    //                               BINDERS                                   //
    // ------------------------------------------------------------------------//

    @BindView(R.id.toolBar)
    lateinit var mToolBar: Toolbar

    @BindView(R.id.progress_bar)
    lateinit var mProgressBar: ProgressBar

    @BindView(R.id.progress_bar_layout)
    lateinit var mProgressBarLayout: RelativeLayout

    @BindView(R.id.swipeRefreshLayout)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.coordinatorLayout_main_layout)
    lateinit var mCoordinatorLayoutMainLayout: CoordinatorLayout

    @BindView(R.id.viewPager)
    lateinit var mViewPager: ViewPager

    @BindView(R.id.tabLayout)
    lateinit var mTabLayout: TabLayout

    @BindView(R.id.toolbar_filters)
    lateinit var mToolbarFilter: AppCompatImageView

    @BindView(R.id.divider)
    lateinit var mDivider: View

    @BindView(R.id.appCompatImageView_toolBarBackButton)
    lateinit var mAppCompatImageViewToolBarBackButton: AppCompatImageView

    @BindView(R.id.appCompatTextView_toolBarTitle)
    lateinit var mAppCompatTextViewtoolBarTitle: AppCompatTextView

    @BindString(R.string.manager_dashboard_label)
    lateinit var mTitleLabel: String

    @BindDrawable(R.drawable.back_arrow)
    lateinit var mDrawableBackIcon: Drawable

    @BindDrawable(R.drawable.ic_search_white)
    lateinit var mDrawableFiltersIcon: Drawable

    /**
     * Injected in onActivityCreated, after onCreateView, so onDestroyView checks isInitialized
     * before using it.
     */
    @Inject
    lateinit var mManagerDashboardConsumptionPresenter: ManagerDashboardConsumptionPresenter

    @BindView(R.id.rv_horizontal_member_list_view)
    lateinit var mMemberListRecyclerView: RecyclerView

    @BindView(R.id.member_view_all)
    lateinit var mMemberViewAll: AppCompatTextView

    @BindString(R.string.overview_label)
    lateinit var mOverviewLabel: String

    @BindString(R.string.home_actionbar_title_learning_Plan)
    lateinit var mLearningPlanLabel: String

    @BindString(R.string.assignments_label)
    lateinit var mAssignmentsLabel: String

    @BindString(R.string.mlp_learning_history)
    lateinit var mLearningHistoryLabel: String

    @BindString(R.string.all_label)
    lateinit var mAllLabel: String

    @BindString(R.string.not_assigned_label)
    lateinit var mNotAssignedString: String

    @BindString(R.string.please_select_the_date_range)
    lateinit var mPleaseSelectDateRangeLabel : String

    /**
     * Built in setupViews only when context is non-null. If it is null, every call in setupTabs
     * does nothing and the pager gets no adapter.
     */
    private var tabPagerAdapter: ManagerDashboardConsumptionTabPagerAdapter? = null
    private var memberAdapter: HorizontalUserViewAdapter? = null

    private var overviewFragment: ManagerDashBoardOverviewFragment? = null
    private var learningPlanFragment: ManagerDashBoardLearningPlanFragment? = null
    private var assignmentsFragment: ManagerDashBoardAssignmentsFragment? = null
    private var learningHistoryFragment: ManagerDashBoardLearningHistoryFragment? = null
    /**
     * Created once per view creation and reused each time the sheet opens. showMembersViewAllSheet
     * loads the current member list into it before each show.
     */
    private var membersViewAllFragment: MembersViewAllBottomSheetFragmentFragment? = null
    private var bottomSheetFilterFragment: ManagerDashBoardBottomSheetFilterFragment? = null

    // Screen specific filter variables
    private var overviewStartDate : Date? = null
    /**
     * Each start/end pair below is null until the filter sheet reports a range for that screen. A
     * swipe refresh with a connection clears all six.
     */
    private var overviewEndDate   : Date? = null
    private var assignmentStartDate : Date? = null
    private var assignmentEndDate   : Date? = null
    private var learningHistoryStartDate : Date? = null
    private var learningHistoryEndDate   : Date? = null
    /**
     * Set by showMembers to the reporters list, with the current user first. The same list object
     * is returned to the assignments tab and the view-all sheet, and markSelectedByUserId changes
     * isSelected on its entries in place.
     */
    private var memberList : ArrayList<User>? = ArrayList()
    /**
     * Assignor list reported by the assignments tab. insertAllOptionIntoLists keeps an "All" entry
     * (id 0) at index 0.
     */
    private var assignmentAssignors:  MutableList<User>? = null
    /**
     * Assignor list reported by the learning history tab. It has "All" (id 0) at index 0 and "Not
     * assigned" (id 1) at the last index, which the update methods overwrite by position.
     */
    private var learningHistoryAssignors:  MutableList<User>? = null
    /**
     * Null until a swipe refresh sets it to the current year or the filter sheet reports a
     * due-date year. It is passed into every filter sheet.
     */
    private var selectedDueDateYear:Int? = null
    /**
     * Id of the member whose data the tabs show. onDueDateSelected uses it to filter the learning
     * plan by year and member.
     */
    private var selectedUserId = 0
    /**
     * True from the start of a swipe refresh until the presenter returns reporters or an error.
     */
    private var loading = false

    // ------------------------------------------------------------------------//
    //                               LIFECYCLE                                 //
    // ------------------------------------------------------------------------//

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.context = activity
        // A safe cast, so a host that does not implement the listener leaves listener null instead
        // of throwing.
        this.listener = this.activity as? ManagerDashBoardConsumptionFragmentListener
        this.user = this.listener?.getCurrentUser()
        this.sessionManagerService = listener?.getSessionManager()
        // Color.parseColor throws IllegalArgumentException on text it cannot parse, and nothing
        // here catches it, so the stored preference must be a valid color string.
        accentColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorPref(
                this.context,
                this.user?.organizationId ?: 0
            )
        )
        setOrganizationId(user?.organizationId ?: 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_manager_dashboard_consumption, container, false)
        // Binding must come first, because every setup step below reads @BindView and @BindString
        // fields.
        unbinder = ButterKnife.bind(this, view)
        setupToolbar()
        // Must run before setupTabs: setupViews creates tabPagerAdapter, which setupTabs then
        // fills.
        setupViews()
        setupTabs()
        setupMemberList()
        setupSwipeRefresh()
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection happens here, after the views exist, because the load it starts ends in
        // showReporters, which writes to those views.
        injectDependencies()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            if (::mManagerDashboardConsumptionPresenter.isInitialized) {
                // Stops the presenter's work before the views are unbound, so a late reply does
                // not reach released views.
                mManagerDashboardConsumptionPresenter.unsubscribe()
            }
            unbinder?.unbind()
        } catch (throwable: Throwable) {
            // Any failure during teardown is only logged, and only once settings are loaded.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onDestroyView ==>> ${throwable.message}")
            }
        }
    }

    // -------------------------------------------------------------------------//
    //                                   SETUP                                  //
    // -------------------------------------------------------------------------//

    private fun setupToolbar() {
        ActionBarUtil.setupBackToolbar(getContext(), mToolBar, null, true,
            true, null, user?.organizationId ?: 0)
        // Throws ClassCastException if context is null or is not an AppCompatActivity.
        actionBar = (context as AppCompatActivity).supportActionBar
        actionBar?.setDisplayShowTitleEnabled(false)
        setHasOptionsMenu(true)
    }

    private fun setupViews() {
        mDivider.visibility = View.VISIBLE
        mMemberViewAll.setTextColor(accentColor)
        mAppCompatTextViewtoolBarTitle.text = mTitleLabel
        // Replaces the bound drawable with a copy tinted in the organization's icon color. The
        // title text below uses the same color.
        mDrawableBackIcon = DrawableUtil.applyThemeTint(
            mDrawableBackIcon,
            ActionBarUtil.resolveIconColor(context, null, user?.organizationId ?: 0)
        )
        mAppCompatImageViewToolBarBackButton.setImageDrawable(mDrawableBackIcon)

        mDrawableFiltersIcon = DrawableUtil.applyThemeTint(
            mDrawableFiltersIcon,
            ActionBarUtil.resolveIconColor(context, null, user?.organizationId ?: 0)
        )
        mToolbarFilter.setImageDrawable(mDrawableFiltersIcon)

        mAppCompatTextViewtoolBarTitle.setTextColor(
            ActionBarUtil.resolveIconColor(
                context,
                null,
                user?.organizationId ?: 0
            )
        )

        // Uses childFragmentManager, so the four tab fragments are children of this fragment.
        tabPagerAdapter = context?.let {
            ManagerDashboardConsumptionTabPagerAdapter(
                childFragmentManager,
                it,
                user?.organizationId ?: 0
            )
        }

        // newInstance is called on a throwaway instance. If it returns null, no listener is set
        // and the view-all sheet never shows.
        membersViewAllFragment = MembersViewAllBottomSheetFragmentFragment()
            .newInstance(user)
            ?.also { it.setListener(membersViewAllListener) }

        // SRC_IN draws the spinner entirely in the accent color.
        mProgressBar.indeterminateDrawable
            .setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(accentColor, BlendModeCompat.SRC_IN))
    }


    // Tabs Setup
    private fun setupTabs() {
        // Clears any earlier titles and fragments, so the four tabs below are the only ones in the
        // adapter.
        tabPagerAdapter?.clear()

        // Computed once here and passed to all four tabs, so they all label times with the same
        // zone name.
        val timeZoneName = getTimeZoneShortName()

        // Overview Tab
        tabPagerAdapter?.addTitle(mOverviewLabel)
        // Each addTitle call is followed by an addFragment call at the next index (0, 1, 2, 3),
        // which keeps titles matched to pages and to the selectedTab numbering.
        overviewFragment = ManagerDashBoardOverviewFragment().newInstance(user, sessionManagerService,timeZoneName)
        overviewFragment?.let { tabPagerAdapter?.addFragment(0, it) }

        //Learning Plan Tab
        tabPagerAdapter?.addTitle(mLearningPlanLabel)
        learningPlanFragment = ManagerDashBoardLearningPlanFragment().newInstance(user, sessionManagerService,timeZoneName)
        learningPlanFragment?.let { tabPagerAdapter?.addFragment(1, it) }

        //Assignments Tab
        tabPagerAdapter?.addTitle(mAssignmentsLabel)
        assignmentsFragment = ManagerDashBoardAssignmentsFragment().newInstance(user, sessionManagerService,timeZoneName)
        assignmentsFragment?.let {
            tabPagerAdapter?.addFragment(2, it)
            // The assignments tab reports its assignors and reads memberList through this
            // listener.
            it.setManagerDashBoardAssignmentsFragmentListener(assignmentsListener)
        }

        //Learning History Tab
        tabPagerAdapter?.addTitle(mLearningHistoryLabel)
        learningHistoryFragment = ManagerDashBoardLearningHistoryFragment().newInstance(user, sessionManagerService,timeZoneName)
        learningHistoryFragment?.let {
            tabPagerAdapter?.addFragment(3, it)
            // The learning history tab reports its assignors and gets the user and session manager
            // through this listener.
            it.setLearningHistoryListener(learningHistoryListener)
        }

        mViewPager.adapter = tabPagerAdapter
        mTabLayout.setupWithViewPager(mViewPager)
        // Styles the tab strip with page 0 selected. onPageSelected does the same again for each
        // new page.
        tabPagerAdapter?.setupTabs(0, mTabLayout)

        // false keeps the normal child drawing order while pages fade.
        mViewPager.setPageTransformer(false, FadePageTransformer())
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // On every page change, the selection goes back to the logged-in user: the member
                // flags, the adapter highlight, selectedUserId and the strip scroll. A member
                // picked on one tab does not carry over to the next tab.
                markSelectedByUserId(user?.id?.toString())
                memberAdapter?.selectUser(user?.id?.toString())
                selectedUserId = user?.id ?: 0
                memberAdapter?.scrollToTop()

                selectedTab = position
                tabPagerAdapter?.setupTabs(position,mTabLayout)

                // The new tab is filtered to the logged-in user. The divider shows under overview
                // and assignments and is hidden for the learning plan and learning history.
                when(selectedTab){
                    0 -> {
                        overviewFragment?.filterByUser(user?.id?.toString())
                        mDivider.visibility = View.VISIBLE
                    }
                    1 -> {
                        learningPlanFragment?.filterByUserId(user?.id?.toString())
                        mDivider.visibility = View.GONE
                    }
                    2 -> {
                        assignmentsFragment?.selectUser(user?.id?.toString())
                        mDivider.visibility = View.VISIBLE
                    }
                    3 -> {
                        learningHistoryFragment?.filterByUserId(user?.id?.toString())
                        mDivider.visibility = View.GONE
                    }

                }
            }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    // Member Lists
    private fun setupMemberList() {
        // Horizontal and not reversed, so the current user, inserted at index 0 by showReporters,
        // appears at the start.
        mMemberListRecyclerView.layoutManager = WrapContentLinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        // Starts with an empty list. showMembers fills it once the presenter returns reporters.
        memberAdapter = HorizontalUserViewAdapter(
            activity,
            user,
            ArrayList(),
            mMemberListRecyclerView
        )
        mMemberListRecyclerView.adapter = memberAdapter
        memberAdapter?.setListener(horizontalUserViewListener)
    }

    // Swipe refresh
    private fun setupSwipeRefresh() {
        try {
            mSwipeRefreshLayout.apply {
                setColorSchemeColors(accentColor)
                setOnRefreshListener {
                    // Offline: shows the snackbar, stops the spinner and keeps every filter.
                    // Online: reloads the presenter and all tabs, resets the due-date year to the
                    // current year and clears all date ranges, while the assignor lists stay as
                    // they are. In the online case the spinner keeps running until showReporters
                    // or showReportersError calls hideRefreshing.
                    if (!SystemUtil.hasInternetConnection(this@ManagerDashBoardConsumptionFragment.context)) {
                        showNoInternetSnack()
                        hideRefreshing()
                    } else {
                        loading = true
                        reloadAllTabs()
                        loadDueDateYear()
                        clearDateFilters()
                    }
                }
            }
        } catch (exc: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in setSwipeListener ==>> ${exc.message}")
            }
        }
    }



    // -------------------------------------------------------------------------//
    //                                   LOGIC                                  //
    // -------------------------------------------------------------------------//

    private fun injectDependencies() {
        // Fills the @Inject presenter field. attachView must come before the load request so that
        // the reply has a view to go to.
        getComponent(ManagerDashboardConsumptionComponent::class.java)
            .injectConsumptionFragment(this)
        mManagerDashboardConsumptionPresenter.attachView(this)
        requestPresenterLoad()
    }

    private fun loadDueDateYear() {
        // Only a swipe refresh calls this, so the year stays null until the first refresh or a
        // due-date pick.
        selectedDueDateYear = DateTimeUtil.currentYear()
    }

    private fun requestPresenterLoad() {
        mManagerDashboardConsumptionPresenter.loadReporters()
    }

    /**
     * The presenter reloads only reporters. Each tab refreshes its own data through its own
     * method.
     */
    private fun reloadAllTabs(){
        requestPresenterLoad()
        overviewFragment?.refreshOverview()
        learningPlanFragment?.onPullToRefresh()
        assignmentsFragment?.refreshData()
        learningHistoryFragment?.onPullToRefresh()
    }

    /**
     * Replaces the strip's contents with users, which may be null, and keeps that same list so
     * later selections and the view-all sheet use it.
     */
    private fun showMembers(users : ArrayList<User>?){
        mMemberViewAll.visibility = View.VISIBLE
        memberAdapter?.clearUsers()
        memberAdapter?.addUsers(users)
        memberList = users
    }

    private fun showMembersViewAllSheet() {
        try {
            membersViewAllFragment?.apply {
                // Loads the newest member list into the reused sheet before each show.
                this.setAllUsers(memberList)
            }
            membersViewAllFragment?.show(
                activity?.supportFragmentManager!!,
                membersViewAllFragment?.tag
            )
        } catch (exc: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in showViewAllMemberBottomSheet ==>> %s", exc.message)
            }
        }
    }



    private fun showNoInternetSnack(){
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayoutMainLayout,context,user?.organizationId ?: 0)
    }

    /**
     * Formats the current time in the device's default zone with pattern "zzz", which gives the
     * short zone name, for example "EST" for America/New_York in winter.
     */
    private fun getTimeZoneShortName(): String {
        val zoneId = ZoneId.systemDefault()
        val formatter = DateTimeFormatter.ofPattern("zzz", Locale.getDefault())
        return ZonedDateTime.now(zoneId).format(formatter)
    }

    private fun hideRefreshing() {
        // Only turns off a spinner that is running, so calling it after an error or when offline
        // is harmless.
        if (mSwipeRefreshLayout.isNotNull() && mSwipeRefreshLayout.isRefreshing) {
            mSwipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Resets only the date ranges. Assignor lists and selectedDueDateYear are left as they are.
     */
    private fun clearDateFilters(){
        overviewStartDate         = null
        overviewEndDate           = null
        assignmentStartDate       = null
        assignmentEndDate         = null
        learningHistoryStartDate  = null
        learningHistoryEndDate    = null
    }

    // Bottom Sheet Filter
    private fun showFilterBottomSheet(startDate:Date?, endDate:Date?, bottomSheetType: ManagerDashBoardBottomSheetFilterFragment.BottomSheetType?, selectedUserList: MutableList<User>?, screenType:String?){
        try {
            // Builds a new sheet on every call. screenType must be "overview", "assignment" or
            // "learning_history" for the listener's when branches to act on it. "learning_plan"
            // reaches the sheet, but only onDueDateSelected responds to it.
            bottomSheetFilterFragment = ManagerDashBoardBottomSheetFilterFragment()
                .newInstance(user,startDate,endDate,bottomSheetType,selectedUserList,screenType,selectedDueDateYear)
                ?.also {
                    // The sheet reports dates, assignors and due-date year through
                    // bottomSheetFilterListener.
                    it.listener = bottomSheetFilterListener
                }
            bottomSheetFilterFragment?.show(
                activity?.supportFragmentManager!!,
                bottomSheetFilterFragment?.tag
            )
        } catch (exc: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in showViewAllMemberBottomSheet ==>> %s",exc.message)
            }
        }
    }


    // -------------------------------------------------------------------------//
    //                            ASSIGNEES (DATA UPDATE)                       //
    // -------------------------------------------------------------------------//

    private fun updateItemInAssignmentList(selectedAllUserList: MutableList<String>?){
        try {
            if (selectedAllUserList != null){
                // Builds a new "All" entry that is selected only if the chosen names include the
                // All label. For example, ["All"] marks it selected, and a list cleared because a
                // date was set marks it unselected.
                val allUserItem = User()
                allUserItem.apply {
                    id         = 0
                    name       = mAllLabel
                    isSelected = selectedAllUserList.contains(mAllLabel)
                }
                // set(0) needs a non-empty list, which insertAllOptionIntoLists ensures. Otherwise
                // the exception is caught and logged below.
                assignmentAssignors?.set(0, allUserItem)
            }
        }catch (exc:Exception){
            Timber.e("Exception caught in updateItemInAssignmentList ==>> ${exc.message}")
        }

    }

    private fun updateItemInLearningHistoryList(selectedAllUserList: MutableList<String>?){
        try {
            if (selectedAllUserList != null){
                // Update All
                val allUserItem = User()
                allUserItem.apply {
                    id         = 0
                    name       = mAllLabel
                    isSelected = selectedAllUserList.contains(mAllLabel)
                }
                learningHistoryAssignors?.set(0, allUserItem)

                // Update Not Assigned
                val notAssignedItem = User()
                notAssignedItem.apply {
                    id         = 1
                    name       = mNotAssignedString
                    isSelected = selectedAllUserList.contains(mNotAssignedString)
                }
                learningHistoryAssignors?.apply {
                    val index = this.size
                    // Overwrites the last slot, which insertNotAssignedIntoLists reserves for "Not
                    // assigned".
                    this.set(index-1,notAssignedItem)
                }
            }
        }catch (exc:Exception){
            Timber.e("Exception caught in updateItemInLearningHistoryList ==>> ${exc.message}")
        }

    }

    private fun updateNotAssignedItem(selectedAllUserList: MutableList<User>?){
        try {
            if (selectedAllUserList != null){
                // Copies the last entry of the sheet's list, its "Not assigned" item, into the
                // stored list's last slot, so that entry's selection is kept when the sheet
                // reopens. An empty input list gives index -1, and the exception is caught and
                // logged.
                learningHistoryAssignors?.apply {
                    val index = this.size
                    this.set(index-1,selectedAllUserList[selectedAllUserList.size-1])
                }
            }
        }catch (exc:Exception){
            Timber.e("Exception caught in updateNotAssignedItem ==>> ${exc.message}")
        }

    }

    private fun insertAllOptionIntoLists(){
        try {
            // One User object is inserted into both lists, so a change to its isSelected shows in
            // both until updateItemInAssignmentList or updateItemInLearningHistoryList replaces
            // it.
            val allItem = User()
            allItem.apply {
                id          = 0
                name        = mAllLabel
                isSelected  = false
            }

            // A null or empty list becomes a new list holding only "All". A filled list gets "All"
            // added in front unless its first name already matches the label, ignoring case. For
            // example, [A, B] becomes [All, A, B], and a second call leaves it unchanged.
            if (assignmentAssignors.isNullOrEmpty()){
                assignmentAssignors = ArrayList<User>().apply {
                    this.add(0, allItem)
                }
            } else if ((assignmentAssignors?.isNotEmpty() == true) && assignmentAssignors!!.size > 0 && !mAllLabel.equals(assignmentAssignors!![0].name,true)){
                // Inserts into the list the assignments tab passed in, since onAssignorsSelected
                // stored it by reference, not as a copy.
                assignmentAssignors?.add(0,allItem)
            }

            if (learningHistoryAssignors.isNullOrEmpty()){
                learningHistoryAssignors = ArrayList<User>().apply {
                    this.add(0, allItem)
                }
            } else if ((learningHistoryAssignors?.isNotEmpty() == true) && learningHistoryAssignors!!.size > 0 && !mAllLabel.equals(learningHistoryAssignors!![0].name,true)){
                learningHistoryAssignors?.add(0,allItem)
            }

        } catch (exc: Exception) {
            Timber.e("Exception caught in addAllOptionItemInList ==>> ${exc.message}")
        }
    }

    private fun insertNotAssignedIntoLists(){
        try {
            val notAssignedItem = User()
            notAssignedItem.apply {
                id          = 1
                name        = mNotAssignedString
                isSelected  = false
            }

            // Adds "Not assigned" at the end only when the list has entries and its last name is
            // not already that label, so repeated calls add it once. A null or empty list is left
            // unchanged.
            if ((learningHistoryAssignors?.isNotEmpty() == true) && learningHistoryAssignors!!.size > 0 && !mNotAssignedString.equals(learningHistoryAssignors!![learningHistoryAssignors!!.size-1].name,true)){
                learningHistoryAssignors?.add(learningHistoryAssignors!!.size,notAssignedItem)
            }

        } catch (exc: Exception) {
            Timber.e("Exception caught in addNotAssignedItemInList ==>> ${exc.message}")
        }
    }

    /**
     * Resets the list so that only entries named with the All label (ignoring case) are selected.
     * It changes the entries in place and returns the same list, or null.
     */
    private fun updateAllAssignorsWithSelectedItems(assignorList:MutableList<User>?): MutableList<User>? {
        assignorList?.forEach {
            if (mAllLabel.equals(it.name,true)){
                it.isSelected = true
            }else{
                it.isSelected = false
            }
        }
        return assignorList
    }

    /**
     * Compares ids as strings. The member whose id text equals userId is selected and every other
     * member is unselected. For example, "42" selects only the member with id 42, and a null
     * userId clears all of them.
     */
    private fun markSelectedByUserId(userId: String?) {
        if (memberList.isNotNullOrEmpty()) {
            for (member in memberList!!) {
                if (member == null) continue
                member.isSelected = userId == member.id.toString()
            }
        }
    }

    private fun selectMemberById(userId: String?) {
        // The adapter highlight is updated before the stored member flags.
        memberAdapter?.selectUser(userId)
        markSelectedByUserId(userId)
    }

    /**
     * Only the visible tab gets the filter. A later page change resets every tab to the logged-in
     * user anyway.
     */
    private fun applyUserFilterToTab(userId: String?) {
        when (selectedTab) {
            0 -> overviewFragment?.filterByUser(userId)
            1 -> learningPlanFragment?.filterByUserId(userId)
            2 -> assignmentsFragment?.selectUser(userId)
            3 -> learningHistoryFragment?.filterByUserId(userId)
        }
    }

    // -------------------------------------------------------------------------//
    //                               INTERFACES                                 //
    // -------------------------------------------------------------------------//

    // Assignments Tab Listener

    private val assignmentsListener =
        object : ManagerDashBoardAssignmentsFragment.ManagerDashBoardAssignmentsFragmentListener {
            override fun onAssignorsSelected(assignorList: MutableList<User>) {
                // Stores the tab's list by reference and makes sure "All" is at index 0.
                assignmentAssignors = assignorList
                insertAllOptionIntoLists()
            }

            // Returns the live member list, so it reflects the latest showMembers call and the
            // current selection flags.
            override val assignors: ArrayList<User>? get() = memberList

        }

    // Learning History Tab Listener
    private val learningHistoryListener =
        object : ManagerDashBoardLearningHistoryFragment.ManagerDashBoardLearningHistoryListener {
            override fun onAssignorsSelected(assignorList: MutableList<User>) {
                // Learning history needs both markers: "All" first, then "Not assigned" last.
                learningHistoryAssignors = assignorList
                insertAllOptionIntoLists()
                insertNotAssignedIntoLists()
            }

            // Passes through the host's user and session manager from onCreate. Both are null if
            // the host is not a listener.
            override fun getCurrentUser(): User? = user

            override fun getSessionManager(): SessionManagerService? = sessionManagerService
        }

    // View All Filter Bottom sheet Listener
    private val bottomSheetFilterListener =
        object : ManagerDashBoardBottomSheetFilterFragment.ManagerDashBoardBottomSheetFilterFragmentListener {

            // Only stores the range for the matching screen, and ignores other screen types.
            // Filtering happens when onAssignorsSelected runs for that screen.
            override fun onDateRangeSelected(selectedStartDate: Date?, selectedEndDate: Date?, screenType: String?) {
                when(screenType){
                    "overview" -> {
                        overviewStartDate = selectedStartDate
                        overviewEndDate   = selectedEndDate
                    }
                    "assignment" -> {
                        assignmentStartDate = selectedStartDate
                        assignmentEndDate = selectedEndDate
                    }
                    "learning_history" -> {
                        learningHistoryStartDate = selectedStartDate
                        learningHistoryEndDate = selectedEndDate
                    }
                }
            }

            override fun onAssignorsSelected(screenType: String?, selectedUserList: MutableList<String>?) {
                when(screenType){
                    "overview" -> {

                        // Overview filters only when both dates are set. The start uses
                        // formatDateWithZone and the end uses endOfDayWithZone, so the end day is
                        // included. A missing date shows the "select a date range" message
                        // instead.
                        var formattedStart: String ?= null
                        var formattedEnd: String ?= null

                        overviewStartDate?.let {
                            formattedStart = DateTimeUtil.formatDateWithZone(it)
                        }

                        overviewEndDate?.let {
                            formattedEnd = DateTimeUtil.endOfDayWithZone(it)
                        }

                        if (formattedStart.isNotEmptyString() && formattedEnd.isNotEmptyString()) {
                            overviewFragment?.fetchOverviewForRange(formattedStart, formattedEnd)
                        } else {
                            showMessage(mPleaseSelectDateRangeLabel)
                        }
                    }
                    "assignment" -> {
                        var formattedStart: String ?= null
                        var formattedEnd: String ?= null

                        // If either date is set, the chosen assignors are cleared, so a date range
                        // replaces the user choice. For example, a start with no end gives a null
                        // end string and an empty list, which also makes "All" unselected.
                        assignmentStartDate?.let {
                            formattedStart = DateTimeUtil.formatDateWithZone(it)
                            selectedUserList?.clear()
                        }

                        assignmentEndDate?.let {
                            formattedEnd = DateTimeUtil.endOfDayWithZone(it)
                            selectedUserList?.clear()
                        }

                        updateItemInAssignmentList(selectedUserList)
                        assignmentsFragment?.scheduleScrollToBottom()
                        // Both date strings may be null when no range is stored.
                        assignmentsFragment?.applyFilters(formattedStart,formattedEnd,selectedUserList)
                    }
                    "learning_history" -> {
                        var formattedStart: String ?= null
                        var formattedEnd: String ?= null

                        // Follows the same rule as the assignment branch: any stored date clears
                        // the chosen assignors before the list markers are rebuilt.
                        learningHistoryStartDate?.let {
                            formattedStart = DateTimeUtil.formatDateWithZone(it)
                            selectedUserList?.clear()
                        }

                        learningHistoryEndDate?.let {
                            formattedEnd = DateTimeUtil.endOfDayWithZone(it)
                            selectedUserList?.clear()
                        }

                        updateItemInLearningHistoryList(selectedUserList)
                        // Resets the adapter before filtering, so old rows are not mixed with the
                        // filtered results.
                        learningHistoryFragment?.resetAdapter()
                        learningHistoryFragment?.filterAssignments(formattedStart,formattedEnd,selectedUserList)
                    }
                }
            }

            // Stores the year, so the next filter sheet opens with it, then reloads the learning
            // plan for that year and the current member.
            override fun onDueDateSelected(selectedYear: Int?) {
                selectedDueDateYear = selectedYear
                learningPlanFragment?.resetAdapter()
                // selectedUserId follows the member currently shown as selected.
                learningPlanFragment?.filterByUser(selectedYear, selectedUserId)
            }

            // Reopens the sheet with the stored dates and assignor list for that screen. For
            // learning history, it first saves the sheet's "Not assigned" selection. Other screen
            // types are ignored.
            override fun onAssignedUserRequested(requestedBottomSheetType: ManagerDashBoardBottomSheetFilterFragment.BottomSheetType, selectedUserList: MutableList<User>?, screenType: String?) {
                when(screenType){
                    "assignment" -> {
                        showFilterBottomSheet(assignmentStartDate,assignmentEndDate,
                            requestedBottomSheetType,assignmentAssignors, screenType)
                    }
                    "learning_history" -> {
                        updateNotAssignedItem(selectedUserList)
                        showFilterBottomSheet(learningHistoryStartDate,learningHistoryEndDate,
                            requestedBottomSheetType,learningHistoryAssignors, screenType)
                    }
                }
            }

        }


    private val horizontalUserViewListener = object : HorizontalUserViewAdapter.HorizontalUserViewAdapterListener {
        // Filters the visible tab and the member flags by the tapped id before it is converted to
        // an Int.
        override fun onUserSelected(userId: String?) {
            applyUserFilterToTab(userId)
            markSelectedByUserId(userId)

            // userId must be non-null numeric text. null throws NullPointerException and
            // non-numeric text throws NumberFormatException, and neither is caught here.
            selectedUserId = userId?.toInt()!!
            // A member change resets both assignor lists so only "All" is selected, and the other
            // tabs are reset to match.
            assignmentAssignors = updateAllAssignorsWithSelectedItems(assignmentAssignors)
            learningHistoryAssignors = updateAllAssignorsWithSelectedItems(learningHistoryAssignors)

            learningPlanFragment?.resetAdapter()
            assignmentsFragment?.scheduleScrollToBottom()
            learningHistoryFragment?.resetAdapter()
        }
    }

    // Members View All Bottom Sheet Listener
    private val membersViewAllListener = object : MembersViewAllBottomSheetFragmentFragment.Listener {
        override fun onMemberClicked(selectedUser: User?) {
            // Same steps as a page change, but for the member tapped in the sheet. A null user
            // sets selectedUserId to 0 and unselects every member.
            markSelectedByUserId(selectedUser?.id?.toString())
            memberAdapter?.selectUser(selectedUser?.id?.toString())
            selectedUserId = selectedUser?.id ?: 0

            when(selectedTab){
                0 -> overviewFragment?.filterByUser(selectedUser?.id?.toString())
                1 -> learningPlanFragment?.filterByUserId(selectedUser?.id?.toString())
                2 -> assignmentsFragment?.selectUser(selectedUser?.id?.toString())
                3 -> learningHistoryFragment?.filterByUserId(selectedUser?.id?.toString())
            }

        }

        // Returns the same list object that showMembers stored.
        override fun getUsers(): ArrayList<User>? = memberList


    }

    override fun showEmptyState() {}
    /**
     * The current user is marked selected and added at index 0 of reporters.users, which changes
     * that list in place. If users is null, nothing is added and showMembers receives null. The
     * spinner is stopped in every case.
     */
    override fun showReporters(reporters: Reporters?) {
        loading = false
        if (reporters != null){
            val currentUser = user
            currentUser?.apply {
                this.isSelected = true
                reporters.users?.add(0,this)
            }

            showMembers(reporters.users)
        }

        hideRefreshing()
    }
    /**
     * Only stops loading, so the member strip keeps its earlier contents.
     */
    override fun showReportersError(message: String?) {
        loading = false
        hideRefreshing()
    }
    /**
     * These presenter callbacks leave this fragment unchanged. Only the reporter callbacks above
     * update it.
     */
    override fun showOverviewDetails(overviewDetails: ManagerDashboardConsumption?) {}
    override fun showOverviewError(message: String?) {}

    override fun showAssignmentDetails(managerAssignment: ManagerAssignmentModel?) {}
    override fun showAssignmentError(message: String?) {}

    override fun showAssignorAssignment(managerAssignment: ManagerAssignmentModel?) {}
    override fun showAssignorError(message: String?) {}

    override fun showDetailsError(message: String?) {}

    @OnClick(R.id.appCompatImageView_toolBarBackButton)
    fun onBackArrowPressed() {
        // Closes the host activity only when the stored context is an Activity.
        if (context is Activity){
            (context as? Activity)?.finish()
        }
    }

    @OnClick(R.id.member_view_all)
    fun onClickViewAllMember(){
        showMembersViewAllSheet()
        Timber.e("onClickViewAllMember ==>> ")
    }

    @OnClick(R.id.toolbar_filters)
    fun onToolbarFiltersPressed(){
        // Opens the filter sheet for the visible tab. Overview, learning plan and assignments all
        // pass assignmentAssignors, and only learning history passes its own list. The learning
        // plan passes no dates.
        when (selectedTab) {
            0 ->  showFilterBottomSheet(overviewStartDate,overviewEndDate, ManagerDashBoardBottomSheetFilterFragment.BottomSheetType.ALL, assignmentAssignors, "overview")
            1 ->  showFilterBottomSheet(null,null, ManagerDashBoardBottomSheetFilterFragment.BottomSheetType.ALL, assignmentAssignors, "learning_plan")
            2 ->  showFilterBottomSheet(assignmentStartDate,assignmentEndDate, ManagerDashBoardBottomSheetFilterFragment.BottomSheetType.ALL, assignmentAssignors, "assignment")
            3 ->  showFilterBottomSheet(learningHistoryStartDate,learningHistoryEndDate, ManagerDashBoardBottomSheetFilterFragment.BottomSheetType.ALL, learningHistoryAssignors, "learning_history")
        }


    }




    // -------------------------------------------------------------------------//
    //                              INNER CLASSES                               //
    // -------------------------------------------------------------------------//

    interface ManagerDashBoardConsumptionFragmentListener {
        /**
         * The host activity must implement this for onCreate to get a user and session manager.
         * Learning history also gets both through its listener.
         */
        fun getCurrentUser(): User?
        fun getSessionManager(): SessionManagerService?
    }

}
