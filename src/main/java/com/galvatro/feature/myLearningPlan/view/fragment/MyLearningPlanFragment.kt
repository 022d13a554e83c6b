/*
 * Shows a paged, filterable list of the signed-in user's learning assignments and wires each
 * control on the screen to a presenter. The host activity supplies the user, organization, session
 * manager and toolbar in onCreate. onCreateView binds the views, and onActivityCreated injects the
 * presenter, sets the default filters and requests the first page. The queue/history buttons,
 * quarter buttons, year spinner, search box and a sort/filter bottom sheet each change shared
 * filter fields and then call resetAndReload, which restarts paging at offset zero. The presenter
 * answers through showAssignments, which appends the page, decides whether more pages exist and
 * updates the count and empty views.
 */
package com.galvatro.feature.myLearningPlan.view.fragment

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.AssignmentCollection
import com.galvatro.domain.model.OrgLabelMenuConfig
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.myLearningPlan.di.components.MyLearningPlanComponent
import com.galvatro.feature.myLearningPlan.presenter.MyLearningPlanPresenter
import com.galvatro.feature.myLearningPlan.view.MyLearningPlanView
import com.galvatro.feature.myLearningPlan.view.adapter.MyLearningPlanAdapter
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isNullOrEmpty
import com.galvatro.view.LoadDataFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton

import de.greenrobot.event.EventBus

import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

import timber.log.Timber

/**
 * Implements MyLearningPlanView so the presenter can push pages back; getComponent comes from
 * LoadDataFragment and supplies the injector used in initialize.
 */
class MyLearningPlanFragment : LoadDataFragment(), MyLearningPlanView {
    /**
     * Callbacks from the list adapter: reaching the end of the list asks for the next page, and
     * tapping an archived card only shows a message.
     */
    private var adapterListener: MyLearningPlanAdapter.MyLearningPlanAdapterListener = object : MyLearningPlanAdapter.MyLearningPlanAdapterListener {
        override fun onLoadMore() {
            // Requests from the itemCount offset left by the last showAssignments; loadAssignments
            // ignores the call once hasMorePages is false.
            loadAssignments()
        }

        override fun onArchivedCardClick() {
            showMessage(mContentDoesNotExist)
        }
    }

    /**
     * Format string with one placeholder, filled in updateEmptyState with the bold, quoted query
     * and rendered as HTML.
     */
    @BindString(R.string.no_search_results_for)
    lateinit var mNoSearchResultFoundMessage: String

    @BindString(R.string.search_label_search)
    lateinit var mSearchLabel: String

    @BindString(R.string.content_does_not_exist)
    lateinit var mContentDoesNotExist: String

    @BindDrawable(R.drawable.ic_search)
    lateinit var mSearchDrawable: Drawable

    @Inject
    lateinit var myLearningPlanPresenter: MyLearningPlanPresenter

    @BindView(R.id.coordinatorLayout_mlp)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.mlp_assignmentCount_tv)
    lateinit var mAssignmentCountTv: AppCompatTextView

    @BindView(R.id.mlp_learningHistory_button)
    lateinit var mLearningHistoryButton: MaterialButton

    @BindView(R.id.mlp_learningQueue_button)
    lateinit var mLearningQueueButton: MaterialButton

    @BindView(R.id.mlp_quarterOne_Button)
    lateinit var mQuarterOneButton: MaterialButton

    @BindView(R.id.mlp_quarterTwo_Button)
    lateinit var mQuarterTwoButton: MaterialButton

    @BindView(R.id.mlp_quarterThree_Button)
    lateinit var mQuarterThreeButton: MaterialButton

    @BindView(R.id.mlp_quarterFour_Button)
    lateinit var mQuarterFourButton: MaterialButton

    @BindView(R.id.mlp_untimed_Button)
    lateinit var mQuarterUntimedButton: MaterialButton

    @BindView(R.id.mlp_yearFilter_Button)
    lateinit var mYearFilterButton: MaterialButton

    @BindView(R.id.mlp_quarters_group)
    lateinit var mQuartersGroup: Group

    @BindView(R.id.mlp_assignmentList_rv)
    lateinit var mAssigmentListRv: RecyclerView

    @BindView(R.id.discover_empty_view_container)
    lateinit var mEmptyResultContainer: RelativeLayout

    @BindView(R.id.empty_view_message)
    lateinit var mTvEmptyResultMessage: AppCompatTextView

    @BindView(R.id.empty_view_icon)
    lateinit var mEmptyResultIcon: LottieAnimationView

    @BindView(R.id.mlp_empty_textView)
    lateinit var mEmptyTextView: AppCompatTextView

    @BindView(R.id.swipeRefreshLayout_mlp)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    /**
     * Suffix placed after the organization's own tab label in bindMyContentLabel.
     */
    @BindString(R.string.mlp_content_only)
    lateinit var mMyContentOnlyLabel: String

    /**
     * Format string filled with the assignment count in showAssignments.
     */
    @BindString(R.string.total_lable)
    lateinit var mTotalLabel: String

    /**
     * Year option meaning all years; compared with yearFilter in loadAssignments and
     * updateYearFilter.
     */
    @BindString(R.string.all_label)
    lateinit var mAllLabel: String

    @BindView(R.id.mlp_yearFilter_spinner)
    lateinit var mMlpYearFilterSpinner: AppCompatSpinner

    @BindDrawable(R.drawable.ic_filter_groups)
    lateinit var mFilterDrawable: Drawable

    @BindString(R.string.font_sans_serif)
    lateinit var mFontSansSerif: String

    @BindString(R.string.font_sans_medium)
    lateinit var mFontSansSerifMedium: String

    @BindDrawable(R.drawable.toolbar_search_view)
    lateinit var mSearchViewBackgroundDrawable: Drawable

    /**
     * Elevation put back on the host toolbar when the search action collapses.
     */
    @BindDimen(R.dimen.dimen_4dp)
    @JvmField
    var mToolbarElevation: Float = 0f

    /**
     * Done button tint when the current choices allow applying them.
     */
    @BindColor(R.color.mlp_selected_button_background)
    @JvmField
    var mEnableButtonBackgroundColor: Int = 0

    @BindColor(R.color.fully_transparent)
    @JvmField
    var mLearningDeafultButtonBackground: Int = 0

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mLearningDeafultButtonTextColor: Int = 0

    @BindColor(R.color.mlp_quarter_default_button_text)
    @JvmField
    var mQuaterDefaultButtonTextColor: Int = 0

    @BindColor(R.color.default_background)
    @JvmField
    var mQuarterDeafultButtonBackground: Int = 0

    @BindColor(R.color.white)
    @JvmField
    var mLearningSelectedButtonTextColor: Int = 0

    @BindColor(R.color.mlp_search_filter)
    @JvmField
    var mSearchFilterColor: Int = 0

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mSearchViewHintColor: Int = 0

    @BindColor(R.color.black_shade_alpha_00)
    @JvmField
    var mTransparentColor: Int = 0

    /**
     * Done button text color while it is disabled.
     */
    @BindColor(R.color.live_event_create)
    @JvmField
    var mDisableButtonTextColor: Int = 0

    /**
     * Used both as the disabled Done tint and as the enabled Done text color.
     */
    @BindColor(R.color.white)
    @JvmField
    var mDisableButtonBackgroundColor: Int = 0

    /**
     * Injected bus; it stays uninitialized until injection runs, which hasEventBus checks before
     * any use.
     */
    @Inject
    lateinit var mEventBus: EventBus

    /**
     * Host activity captured in onCreate; several calls dereference it with !!, so they rely on
     * onCreate having run first.
     */
    private var contextRef: Context? = null

    private var user: User? = null

    /**
     * Starts as the current calendar year as a string; later holds mAllLabel or any entry picked
     * from yearFilterArray.
     */
    private var yearFilter: String? = Calendar.getInstance().get(Calendar.YEAR).toString()

    /**
     * Status names sent to the presenter. Index 0 selects the mode: "completed" means history,
     * while the queue holds "assigned" and "started".
     */
    private var statusFilter: ArrayList<String>? = ArrayList()

    /**
     * Applied sort key. In history with my content only, loadAssignments overrides it with id.
     */
    private var sortByFilter: String? = null

    private var organization: Organization? = null

    /**
     * Applied order direction. It is overridden with descending in the same case as sortByFilter.
     */
    private var orderByFilter: String? = null

    private var sessionManager: SessionManagerService? = null

    /**
     * Applied content scope: all contents or my contents. It only changes the request in history
     * mode.
     */
    private var filterBy: String? = null

    /**
     * Bottom-sheet choice held until Done copies it into sortByFilter; Cancel leaves the applied
     * value untouched.
     */
    private var pendingSotByFilter: String? = null

    /**
     * Pending order direction, copied into orderByFilter by Done in queue mode only.
     */
    private var pendingOrderByFilter: String? = null

    /**
     * Pending content scope, copied into filterBy by Done in history mode only.
     */
    private var pendingFilterBy: String? = null

    /**
     * Year in force before the last spinner pick; updateYearFilter falls back to it when
     * yearFilter equals mAllLabel.
     */
    private var defaultYear: String? = null

    /**
     * Quarter sent with queue and my-content history requests; set by the quarter buttons and
     * reset to the first quarter by setDefaultFilters.
     */
    private var quarter: String? = null

    private var unbinder: Unbinder? = null

    private var listener: MyLearningPlanFragmentListener? = null

    /**
     * Empty string means no search; a non-empty query hides the count and switches the empty view
     * to the no-results message.
     */
    private var query: String = ""

    private var filterMenuItem: MenuItem? = null

    private var searchMenuItem: MenuItem? = null

    private var accentColor = 0

    /**
     * True while the initial id/descending sort is in force; the sheet then shows no sort or order
     * radio checked.
     */
    private var defaultSort: Boolean = false

    /**
     * Rows requested per page; a shorter page ends paging in showAssignments.
     */
    private val pageSize = 10

    /**
     * Offset for the next request, copied from the adapter after each page; zero makes the next
     * load replace the list rather than append to it.
     */
    private var itemCount = 0

    /**
     * Set by a swipe refresh so the next load clears the list; stopRefreshing clears it again.
     */
    private var isRefreshing = false

    /**
     * False once a short page arrives; resetAndReload and swipe refresh set it back to true.
     */
    private var hasMorePages = true

    private var adapter: MyLearningPlanAdapter? = null

    /**
     * Filled in updateYearFilter; the spinner listener indexes into it by position.
     */
    private lateinit var yearFilterArray: Array<String>

    private var searchView: SearchView? = null

    /**
     * Created on the first showFilterDialog and reused; the radio, button and group fields below
     * point into its content view.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null

    private var cancelTextView: AppCompatTextView? = null

    private var allContentRadio: AppCompatRadioButton? = null

    private var contentOnlyRadio: AppCompatRadioButton? = null

    private var titleRadio: AppCompatRadioButton? = null

    private var durationRadio: AppCompatRadioButton? = null

    private var assignedOnRadio: AppCompatRadioButton? = null

    private var startedOnRadio: AppCompatRadioButton? = null

    private var dueOnRadio: AppCompatRadioButton? = null

    private var ascendingRadio: AppCompatRadioButton? = null

    private var descendingRadio: AppCompatRadioButton? = null

    private var doneButton: MaterialButton? = null

    private var filterByGroup: Group? = null

    private var sortByGroup: Group? = null

    private var orderByGroup: Group? = null

    /**
     * Organization color read in onCreate and used to highlight the selected queue/history and
     * quarter buttons.
     */
    private var themeColor: Int = 0

    /**
     * Black on light theme colors and white on dark ones, so text on highlighted buttons stays
     * readable.
     */
    private var contrastTextColor: Int = 0

    /** Initialisations **/
    private fun bindSearchMenuItem(menuItem: MenuItem?) {
        // Collapsing the search action restores the filter icon and the toolbar elevation, clears
        // the query and reloads from the first page; expanding only returns true so the action
        // view opens.
        menuItem?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {

            /** Event when action item collapses */
            override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
                filterMenuItem?.isVisible = true
                ActionBarUtil.setMenuItemIcon(contextRef, mFilterDrawable, filterMenuItem, organization?.id ?: 0)
                filterMenuItem?.icon = mFilterDrawable
                listener?.getToolbar()?.elevation = mToolbarElevation
                // Clearing the query before the reload makes the request unsearched and lets
                // updateEmptyState show the plain empty text.
                query = ""
                resetAndReload()
                return true
            }

            /** Event when action item expands */
            override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
                return true
            }
        })
    }

    /**
     * Finds the first custom tab whose lowercased key contains "myassignments" and writes its
     * label, or its default label when the label is empty, followed by mMyContentOnlyLabel. A
     * label of "Tasks" gives "Tasks " plus that suffix. With no match, the view keeps its layout
     * text.
     */
    private fun bindMyContentLabel(mMyContentTextView: AppCompatTextView) {
        organization?.let {
            if (isNotNullOrEmpty(it.orgFeedCustomTab) && it.orgFeedCustomTab.size > 0) {
                for (orgLabel: OrgLabelMenuConfig in it.orgFeedCustomTab) {
                    val key = orgLabel.carouselsKey.toLowerCase(Locale.US)
                    if (key.contains("myassignments")) {
                        val label = if (isNotEmptyString(orgLabel.label)) orgLabel.label else orgLabel.defaultLabel
                        mMyContentTextView.text = "$label $mMyContentOnlyLabel"
                        // Returns from the whole method at the first match, so later tabs cannot
                        // overwrite the text.
                        return
                    }
                }
            }
        }
    }

    /**
     * Null-tolerant so callers need no checks for radios that have not been looked up yet.
     */
    private fun setRadioChecked(radioButton: AppCompatRadioButton?, status: Boolean) {
        radioButton?.let {
            it.isChecked = status
        }
    }

    /**
     * Only a submitted query triggers a load; text changes return false and do nothing, so results
     * update on submit and not while typing.
     */
    private fun setupSearchView( searchView: SearchView?) {
        searchView?.let {
            try {
                searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {


                    override fun onQueryTextChange(newText: String): Boolean {
                        return false
                    }

                    override fun onQueryTextSubmit(query: String): Boolean {
                        // The label qualifier is needed because the parameter shadows the
                        // fragment's query field; resetAndReload then restarts paging with the new
                        // search.
                        this@MyLearningPlanFragment.query = query
                        resetAndReload()
                        return false
                    }
                })
            } catch (e: Exception) {
                // Logs only after settings have loaded.
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("Exception Caught ==>> ${e.message}")
            }
        }
    }

    /**
     * Inflates the sort/filter sheet, keeps references to its radios and groups, and binds them to
     * the pending fields. Each radio handler unchecks the others in its group by hand, so each
     * group keeps at most one checked radio.
     */
    private fun createFilterBottomSheet() {
        val view: View = layoutInflater.inflate(R.layout.mlp_filter_sort_bottomsheet_dialog, null)
        val fr_list = view.findViewById<AppCompatTextView>(R.id.rg_mlpBottomSheet_contentOnly)
        // The content-only row takes the organization's own label for assignments when one is
        // configured.
        bindMyContentLabel(fr_list)
        allContentRadio = view.findViewById(R.id.rg_mlpBottomSheet_allContentRadio)
        contentOnlyRadio = view.findViewById(R.id.rg_mlpBottomSheet_contentOnlyRadio)
        titleRadio = view.findViewById(R.id.rg_mlpBottomSheet_titleRadio)
        durationRadio = view.findViewById(R.id.rg_mlpBottomSheet_durationRadio)
        assignedOnRadio = view.findViewById(R.id.rg_mlpBottomSheet_assignedOnRadio)
        startedOnRadio = view.findViewById(R.id.rg_mlpBottomSheet_startedOnRadio)
        dueOnRadio = view.findViewById(R.id.rg_mlpBottomSheet_dueOnRadio)
        ascendingRadio = view.findViewById(R.id.rg_mlpBottomSheet_ascendingRadio)
        descendingRadio = view.findViewById(R.id.rg_mlpBottomSheet_descendingRadio)
        doneButton = view.findViewById(R.id.mb_mlpBottomSheet_done)
        filterByGroup = view.findViewById(R.id.group_mlpBottomSheet_filterByGroup)
        sortByGroup = view.findViewById(R.id.group_mlpBottomSheet_sortByGroup)
        orderByGroup = view.findViewById(R.id.group_mlpBottomSheet_OrderByGroup)
        cancelTextView = view.findViewById(R.id.tv_mlpBottomSheet_cancel)
        // Hides the sheet without copying pending values; showFilterDialog seeds them again from
        // the applied filters on the next open.
        cancelTextView?.setOnClickListener {
            bottomSheetDialog?.hide()
        }
        // Applies the pending choices for the current mode. In the queue it applies sort and order
        // and drops defaultSort; in history it applies the content scope. Then it rebuilds the
        // year options, reloads from the first page and hides the sheet.
        doneButton?.setOnClickListener {
            if (statusFilter != null) {
                if (statusFilter!!.size > 0  && "assigned"
                        == statusFilter!![0]) {
                    defaultSort = false
                    sortByFilter = pendingSotByFilter
                    orderByFilter = pendingOrderByFilter
                } else {
                    filterBy = pendingFilterBy
                }
                // Year options depend on filterBy and status, so they are rebuilt before the
                // reload reads yearFilter.
                updateYearFilter()
                resetAndReload()
                bottomSheetDialog?.hide()
            }
        }
        // Content-scope pair: each choice only updates pendingFilterBy, and nothing is applied
        // until Done.
        allContentRadio?.setOnClickListener {
            pendingFilterBy = Assignment.FILTER_BY_ALL_CONTENTS
            setRadioChecked(contentOnlyRadio, false)
        }
        contentOnlyRadio?.setOnClickListener {
            pendingFilterBy = Assignment.FILTER_BY_MY_CONTENTS
            setRadioChecked(allContentRadio, false)
        }
        //sort by group
        titleRadio?.setOnClickListener {
            // Each sort radio records its key, unchecks the four other sort radios and
            // re-evaluates whether Done is allowed.
            pendingSotByFilter = Assignment.SORT_BY_TITLE
            setRadioChecked(durationRadio, false)
            setRadioChecked(assignedOnRadio, false)
            setRadioChecked(startedOnRadio, false)
            setRadioChecked(dueOnRadio, false)
            updateDoneButtonState()
        }
        durationRadio?.setOnClickListener {
            pendingSotByFilter = Assignment.SORT_BY_DURATION
            setRadioChecked(titleRadio, false)
            setRadioChecked(assignedOnRadio, false)
            setRadioChecked(startedOnRadio, false)
            setRadioChecked(dueOnRadio, false)
            updateDoneButtonState()
        }
        assignedOnRadio?.setOnClickListener {
            pendingSotByFilter = Assignment.SORT_BY_ASSIGNED
            setRadioChecked(durationRadio, false)
            setRadioChecked(titleRadio, false)
            setRadioChecked(startedOnRadio, false)
            setRadioChecked(dueOnRadio, false)
            updateDoneButtonState()
        }
        startedOnRadio?.setOnClickListener {
            pendingSotByFilter = Assignment.SORT_BY_STARTED
            setRadioChecked(durationRadio, false)
            setRadioChecked(assignedOnRadio, false)
            setRadioChecked(titleRadio, false)
            setRadioChecked(dueOnRadio, false)
            updateDoneButtonState()
        }
        dueOnRadio?.setOnClickListener {
            pendingSotByFilter = Assignment.SORT_BY_DUE
            setRadioChecked(durationRadio, false)
            setRadioChecked(assignedOnRadio, false)
            setRadioChecked(startedOnRadio, false)
            setRadioChecked(titleRadio, false)
            updateDoneButtonState()
        }
        // order by group
        ascendingRadio?.setOnClickListener {
            // Order radios work the same way for direction; Done needs one of these plus one sort
            // radio in the queue.
            pendingOrderByFilter = Assignment.ORDER_BY_ASCENDING
            setRadioChecked(descendingRadio, false)
            updateDoneButtonState()
        }
        descendingRadio?.setOnClickListener {
            pendingOrderByFilter = Assignment.ORDER_BY_DESCENDING
            setRadioChecked(ascendingRadio, false)
            updateDoneButtonState()
        }

        // Needs contextRef, which onCreate sets.
        bottomSheetDialog = BottomSheetDialog(contextRef!!, R.style.MLPBottomSheetDialog)
        // Forces the sheet fully expanded each time it shows, so every group is visible without
        // dragging.
        bottomSheetDialog!!.setOnShowListener { dialogInterface ->
            val dialog: BottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet: FrameLayout = dialog.findViewById(R.id.design_bottom_sheet)!!
            val behavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        bottomSheetDialog?.setContentView(view)
    }

    /**
     * Injection must come first, because setView and the first load use the injected presenter;
     * setDefaultFilters also styles buttons, so the views must already be bound.
     */
    private fun initialize() {
        // assign presenter
        val component = getComponent(MyLearningPlanComponent::class.java)
        component.inject(this)
        myLearningPlanPresenter.setView(this)
        setDefaultFilters()
        loadAssignments()
    }

    /**
     * Kotlin's isInitialized check on the lateinit property; false until inject has run.
     */
    private fun hasEventBus(): Boolean {
        return ::mEventBus.isInitialized
    }
    /**
     * Does nothing once hasMorePages is false. A first page (itemCount 0) or a refresh hides the
     * count and clears the list; later pages append a progress row, which showAssignments removes.
     */
    private fun loadAssignments() {
        hideEmptyViews()
        if (hasMorePages) {
            adapter?.setLoading(true)
            if (isRefreshing || itemCount == 0) {
                mAssignmentCountTv.visibility = View.GONE
                adapter?.clearAssignments()
            } else {
                adapter?.addProgressItem()
            }

            // History with all content goes to loadCompletedAssignments without a quarter and
            // hides the quarter buttons; the all-years option is sent as Assignment.UNTIMED. Every
            // other case goes to loadAssignments with the quarter.
            if (Assignment.FILTER_BY_ALL_CONTENTS == filterBy && "completed" == statusFilter!![0]) {
                mQuartersGroup.visibility = View.GONE
                mQuartersGroup.visibility = View.INVISIBLE
                myLearningPlanPresenter.loadCompletedAssignments(pageSize, itemCount, isRefreshing, Assignment.TYPE_COMPLETED.toLowerCase(), if (mAllLabel == yearFilter) Assignment.UNTIMED else yearFilter?.toLowerCase(), query)
            } else {
                mQuartersGroup.visibility = View.GONE
                mQuartersGroup.visibility = View.VISIBLE
                // In history with my content only, order and sort are forced to descending by id
                // whatever the sheet holds; the queue passes the applied orderByFilter and
                // sortByFilter.
                myLearningPlanPresenter.loadAssignments(pageSize, itemCount, isRefreshing, statusFilter, yearFilter, query, if (Assignment.FILTER_BY_MY_CONTENTS == filterBy && "completed" == statusFilter!![0]) Assignment.ORDER_BY_DESCENDING else orderByFilter, if (Assignment.FILTER_BY_MY_CONTENTS == filterBy && "completed" == statusFilter!![0]) Assignment.SORT_BY_ID else sortByFilter, quarter)
            }
        }
    }

    /**
     * Recomputes whether Done may be pressed and repaints it; runs after each sort or order click
     * and each time the sheet opens.
     */
    private fun updateDoneButtonState() {
        if (statusFilter != null) {
            // History needs no choice; the queue needs both an order and a sort option checked
            val buttonState = if (statusFilter!!.size > 0  && "completed"
                    == statusFilter!![0]) {
                true
            } else if ((isNotNull(ascendingRadio) && ascendingRadio!!.isChecked)
                    || (isNotNull(descendingRadio) && descendingRadio!!.isChecked)) {
                (isNotNull(dueOnRadio) && dueOnRadio!!.isChecked)
                        || (isNotNull(startedOnRadio) && startedOnRadio!!.isChecked)
                        || (isNotNull(assignedOnRadio) && assignedOnRadio!!.isChecked)
                        || (isNotNull(durationRadio) && durationRadio!!.isChecked)
                        || (isNotNull(titleRadio) && titleRadio!!.isChecked)
            } else {
                false
            }
            // Enabled uses the selected tint with white text; disabled uses a white tint with the
            // disabled text color.
            if (buttonState) {
                doneButton?.let {
                    it.backgroundTintList = ColorStateList.valueOf(mEnableButtonBackgroundColor)
                    it.setTextColor(mDisableButtonBackgroundColor)
                }
                setDoneButtonEnabled(true)
            } else {
                doneButton?.let {
                    it.backgroundTintList = ColorStateList.valueOf(mDisableButtonBackgroundColor)
                    it.setTextColor(mDisableButtonTextColor)
                }
                setDoneButtonEnabled(false)
            }
        }
    }

    /** Other my learning plan methods **/
    private fun registerEventBus() {
        // The registration check keeps the same subscriber from being registered twice.
        if (hasEventBus()) {
            if (!mEventBus.isRegistered(this)) {
                // Priority 10 places this subscriber ahead of lower-priority subscribers to the
                // same events.
                mEventBus.register(this, 10)
            }
        }
    }

    /**
     * Resets to queue mode, first quarter, my content only, sorted by id descending, and marks
     * defaultSort so the sheet shows no sort chosen; paging restarts at zero. The list of queue
     * statuses is rebuilt in place.
     */
    private fun setDefaultFilters() {
        styleButton(mLearningQueueButton, themeColor, contrastTextColor, mFontSansSerifMedium)
        styleButton(mQuarterOneButton, themeColor, contrastTextColor, mFontSansSerifMedium)
        defaultSort = true
        hasMorePages = true
        itemCount = 0
        quarter = Assignment.QUARTER_ONE
        orderByFilter = Assignment.ORDER_BY_DESCENDING
        sortByFilter = Assignment.SORT_BY_ID
        filterBy = Assignment.FILTER_BY_MY_CONTENTS
        statusFilter?.clear()
        statusFilter?.add("assigned")
        statusFilter?.add("started")
    }
    /**
     * Wraps the query in apostrophe entities and bold tags for Html.fromHtml; query abc becomes
     * <b>&apos;abc&apos;</b> and displays as a bold 'abc'.
     */
    private fun getFormattedSearchQuery(): String {
        return "<b>&apos;$query&apos;</b>"
    }

    /**
     * The adapter receives user, organization and session manager taken from the host in onCreate,
     * and reports load-more and archived taps through adapterListener.
     */
    private fun setupRecyclerView() {
        mAssigmentListRv.layoutManager = WrapContentLinearLayoutManager(mAssigmentListRv.context)
        adapter = MyLearningPlanAdapter(mAssigmentListRv.context, user, organization, sessionManager, mAssigmentListRv)
        adapter?.setListener(adapterListener)
        mAssigmentListRv.adapter = adapter
    }

    /**
     * Called once a page has been applied; ends any pull-to-refresh state.
     */
    private fun onLoadComplete() {
        stopRefreshing()
    }

    /**
     * Clearing isRefreshing makes the next page append rather than clear the list.
     */
    private fun stopRefreshing() {
        if (mSwipeRefreshLayout.isRefreshing) {
            mSwipeRefreshLayout.isRefreshing = false
        }
        isRefreshing = false
    }

    /**
     * Every filter, search, year and card-event change ends here. With itemCount at zero,
     * loadAssignments replaces the list.
     */
    private fun resetAndReload() {
        hasMorePages = true
        itemCount = 0
        loadAssignments()
    }
    /**
     * Offline, the spinner stops at once and a snackbar shows instead of a load; online, the flags
     * make loadAssignments clear the list and fetch page one.
     */
    private fun setupSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(accentColor)
        mSwipeRefreshLayout.setOnRefreshListener {
            if (SystemUtil.hasInternetConnection(contextRef)) {
                isRefreshing = true
                hasMorePages = true
                itemCount = 0
                loadAssignments()
            } else {
                showSnackBar()
                stopRefreshing()
            }
        }
    }

    private fun setDoneButtonEnabled(status: Boolean) {
        doneButton?.let {
            it.isEnabled = status
        }
    }

    /**
     * Applies tint, text color and a named font family in normal weight; the selected and default
     * styles differ only in these three values.
     */
    private fun styleButton(button: MaterialButton, buttonBackground: Int, buttonTextColor: Int, typeFace: String) {
        button.backgroundTintList = ColorStateList.valueOf(buttonBackground)
        button.setTextColor(buttonTextColor)
        button.setTypeface(Typeface.create(typeFace, Typeface.NORMAL))
    }

    /**
     * Falls back to defaultYear first if the all-years option was active. With a known onboarding
     * year, it shows the button, hides the spinner behind it, rebuilds the options from that year
     * and preselects yearFilter; without one, both controls are removed.
     */
    private fun updateYearFilter() {
        if (mAllLabel.equals(yearFilter, ignoreCase = true)) {
            yearFilter = defaultYear
        }
        DateTimeUtil.extractYear(user?.onboardingCompletedDate)?.let { orgYear ->
            mYearFilterButton.visibility = View.VISIBLE
            mMlpYearFilterSpinner.visibility = View.INVISIBLE
            mYearFilterButton.text = yearFilter
            // The second argument is true only for all-content history, so that mode gets its own
            // set of year options.
            yearFilterArray = PresentationUtility.getYearOptions(orgYear, Assignment.FILTER_BY_ALL_CONTENTS == filterBy && "completed" == statusFilter!![0], contextRef)
            val yearArrayAdapter = ArrayAdapter(contextRef!!, android.R.layout.simple_spinner_item, yearFilterArray)
            yearArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            mMlpYearFilterSpinner.adapter = yearArrayAdapter
            // The listener is cleared before setSelection so the programmatic selection cannot
            // trigger a reload; mYearFilterClicked attaches it again.
            mMlpYearFilterSpinner.onItemSelectedListener = null
            // -1 means yearFilter is not among the options; the spinner then keeps its current
            // position.
            val index = PresentationUtility.indexOfIgnoreCase(yearFilterArray, yearFilter)
            if (index != -1) {
                mMlpYearFilterSpinner.setSelection(index)
            }
        } ?: run {
            mYearFilterButton.visibility = View.GONE
            mMlpYearFilterSpinner.visibility = View.GONE
        }
    }

    /**
     * With no rows and no search, it shows the plain empty text; with no rows for a search, it
     * shows the no-results message and loops the animation. Otherwise both empty views are hidden.
     */
    private fun updateEmptyState() {
        if (isNullOrEmpty(adapter?.assignments)) {
            if ("" == query) {
                mEmptyTextView.visibility = View.VISIBLE
            } else {
                mEmptyResultContainer.visibility = View.VISIBLE
                val message = String.format(mNoSearchResultFoundMessage, getFormattedSearchQuery())
                mTvEmptyResultMessage.text = Html.fromHtml(message)
                mEmptyResultIcon.setAnimation(R.raw.no_search)
                mEmptyResultIcon.loop(true)
                mEmptyResultIcon.playAnimation()
            }
        } else {
            mEmptyResultContainer.visibility = View.GONE
            mEmptyTextView.visibility = View.GONE
        }
    }
    /**
     * Builds the sheet on first use, then seeds the pending values from the applied ones, so an
     * earlier abandoned edit is forgotten. Only the groups for the current mode are shown: content
     * scope in history, sort and order in the queue.
     */
    private fun showFilterDialog() {
        if (!isNotNull(bottomSheetDialog)) {
            createFilterBottomSheet()
        }
        pendingSotByFilter = sortByFilter
        pendingOrderByFilter = orderByFilter
        pendingFilterBy = filterBy
        if (statusFilter != null) {
            if (statusFilter!!.size > 0  && "completed" == statusFilter!![0]) {
                orderByGroup?.setVisibility(View.GONE)
                sortByGroup?.setVisibility(View.GONE)
                filterByGroup?.setVisibility(View.VISIBLE)
                if (Assignment.FILTER_BY_ALL_CONTENTS == filterBy) {
                    setRadioChecked(allContentRadio, true)
                    setRadioChecked(contentOnlyRadio, false)
                } else {
                    setRadioChecked(allContentRadio, false)
                    setRadioChecked(contentOnlyRadio, true)
                }
            } else {
                orderByGroup?.setVisibility(View.VISIBLE)
                sortByGroup?.setVisibility(View.VISIBLE)
                filterByGroup?.setVisibility(View.GONE)
                // While defaultSort is true, no order or sort radio is checked even though
                // id/descending is applied, so Done stays disabled until the user picks both.
                if (defaultSort) {
                    setRadioChecked(ascendingRadio, false)
                    setRadioChecked(descendingRadio, false)
                } else if (Assignment.ORDER_BY_ASCENDING == orderByFilter) {
                    setRadioChecked(ascendingRadio, true)
                    setRadioChecked(descendingRadio, false)
                } else if (Assignment.ORDER_BY_DESCENDING == orderByFilter) {
                    setRadioChecked(ascendingRadio, false)
                    setRadioChecked(descendingRadio, true)
                } else {
                    setRadioChecked(ascendingRadio, false)
                    setRadioChecked(descendingRadio, false)
                }
                if (defaultSort) {
                    setRadioChecked(titleRadio, false)
                    setRadioChecked(durationRadio, false)
                    setRadioChecked(assignedOnRadio, false)
                    setRadioChecked(startedOnRadio, false)
                    setRadioChecked(dueOnRadio, false)
                } else if (Assignment.SORT_BY_TITLE == sortByFilter) {
                    setRadioChecked(titleRadio, true)
                    setRadioChecked(durationRadio, false)
                    setRadioChecked(assignedOnRadio, false)
                    setRadioChecked(startedOnRadio, false)
                    setRadioChecked(dueOnRadio, false)
                } else if (Assignment.SORT_BY_DURATION == sortByFilter) {
                    setRadioChecked(titleRadio, false)
                    setRadioChecked(durationRadio, true)
                    setRadioChecked(assignedOnRadio, false)
                    setRadioChecked(startedOnRadio, false)
                    setRadioChecked(dueOnRadio, false)
                } else if (Assignment.SORT_BY_ASSIGNED == sortByFilter) {
                    setRadioChecked(titleRadio, false)
                    setRadioChecked(durationRadio, false)
                    setRadioChecked(assignedOnRadio, true)
                    setRadioChecked(startedOnRadio, false)
                    setRadioChecked(dueOnRadio, false)
                } else if (Assignment.SORT_BY_STARTED == sortByFilter) {
                    setRadioChecked(titleRadio, false)
                    setRadioChecked(durationRadio, false)
                    setRadioChecked(assignedOnRadio, false)
                    setRadioChecked(startedOnRadio, true)
                    setRadioChecked(dueOnRadio, false)
                } else if (Assignment.SORT_BY_DUE == sortByFilter) {
                    setRadioChecked(titleRadio, false)
                    setRadioChecked(durationRadio, false)
                    setRadioChecked(assignedOnRadio, false)
                    setRadioChecked(startedOnRadio, false)
                    setRadioChecked(dueOnRadio, true)
                } else {
                    setRadioChecked(titleRadio, false)
                    setRadioChecked(durationRadio, false)
                    setRadioChecked(assignedOnRadio, false)
                    setRadioChecked(startedOnRadio, false)
                    setRadioChecked(dueOnRadio, false)
                }
            }
        }
        // Done state must be computed after the radios are set, since it reads their checked
        // state.
        updateDoneButtonState()
        bottomSheetDialog?.show()
    }

    /**
     * Toggles both toolbar actions together; the items are null until onCreateOptionsMenu has run.
     */
    fun showMenuItems() {
        searchMenuItem?.isVisible = true
        filterMenuItem?.isVisible = true
    }

    fun hideMenuItems() {
        searchMenuItem?.isVisible = false
        filterMenuItem?.isVisible = false
    }

    fun showSnackBar() {
        // Falls back to organization id 0 when no user is present.
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, contextRef, user?.organizationId ?: 0)
    }

    private fun hideEmptyViews() {
        mEmptyResultContainer.visibility = View.GONE
        mEmptyTextView.visibility = View.GONE
    }

    /**
     * Recolors the SearchView's inner text, search icon, plate and close button, found by their
     * appcompat ids, and sets a custom background; any part not found is skipped.
     */
    private fun styleSearchView() {
        searchView?.let { searchView ->
            val searchText = searchView.findViewById<View>(R.id.search_src_text) as? AutoCompleteTextView
            searchText?.setHintTextColor(mSearchViewHintColor)
            searchText?.setTextColor(mSearchViewHintColor)
            val searchIcon = searchView.findViewById<ImageView>(R.id.search_mag_icon)
            searchIcon?.setColorFilter(ContextCompat.getColor(contextRef!!, R.color.text_primary_v2), PorterDuff.Mode.SRC_ATOP)
            val searchPlate = searchView.findViewById<View>(R.id.search_plate)
            searchPlate?.setBackgroundColor(mTransparentColor)
            val closeButton = searchView.findViewById<ImageView>(R.id.search_close_btn)
            closeButton?.setColorFilter(ContextCompat.getColor(contextRef!!, R.color.text_primary_v2), PorterDuff.Mode.SRC_ATOP)
            searchView.background = mSearchViewBackgroundDrawable
        }
    }

    /** Event listeners **/
    @OnClick(R.id.mlp_yearFilter_Button)
    fun mYearFilterClicked() {
        // Opens the hidden spinner's dropdown, then attaches the selection listener; since it
        // attaches only now, the preselection in updateYearFilter never reloads.
        mMlpYearFilterSpinner.performClick()
        mMlpYearFilterSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Keeps the previous year so updateYearFilter can fall back to it if the new pick
                // is the all-years option.
                defaultYear = yearFilter
                yearFilter = yearFilterArray[position]
                mYearFilterButton.text = yearFilter
                resetAndReload()
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
    }

    @OnClick(R.id.mlp_learningHistory_button)
    fun mlpLearningHistoryButtonClicked() {

        // The quarters are hidden only for all-content history, matching the
        // loadCompletedAssignments branch in loadAssignments.
        if (Assignment.FILTER_BY_ALL_CONTENTS == filterBy) {
            mQuartersGroup.visibility = View.GONE
            mQuartersGroup.visibility = View.INVISIBLE
        } else {
            mQuartersGroup.visibility = View.GONE
            mQuartersGroup.visibility = View.VISIBLE
        }
        styleButton(mLearningHistoryButton, themeColor, contrastTextColor, mFontSansSerifMedium)
        styleButton(mLearningQueueButton, mLearningDeafultButtonBackground, mLearningDeafultButtonTextColor, mFontSansSerif)
        // Status must change before updateYearFilter, because the year options depend on whether
        // the status is completed.
        statusFilter?.clear()
        statusFilter?.add("completed")
        updateYearFilter()
        resetAndReload()
    }

    @OnClick(R.id.mlp_learningQueue_button)
    fun mlpLearningQueueButtonClicked() {
        // Queue mode always shows the quarter buttons and restores both queue statuses before
        // rebuilding the years and reloading.
        mQuartersGroup.visibility = View.GONE
        mQuartersGroup.visibility = View.VISIBLE
        styleButton(mLearningQueueButton, themeColor, contrastTextColor, mFontSansSerifMedium)
        styleButton(mLearningHistoryButton, mLearningDeafultButtonBackground, mLearningDeafultButtonTextColor, mFontSansSerif)
        statusFilter?.clear()
        statusFilter?.add("assigned")
        statusFilter?.add("started")
        updateYearFilter()
        resetAndReload()

    }

    @OnClick(R.id.mlp_quarterOne_Button)
    fun mlpQuarterOneButtonCLicked() {
        // Highlights this quarter, gives the other four the default style, then reloads with the
        // new quarter; the next three handlers do the same for their own quarter.
        styleButton(mQuarterOneButton, themeColor, contrastTextColor, mFontSansSerifMedium)
        styleButton(mQuarterTwoButton, mQuarterDeafultButtonBackground, mSearchViewHintColor, mFontSansSerif)
        styleButton(mQuarterThreeButton, mQuarterDeafultButtonBackground, mSearchViewHintColor, mFontSansSerif)
        styleButton(mQuarterFourButton, mQuarterDeafultButtonBackground, mSearchViewHintColor, mFontSansSerif)
        styleButton(mQuarterUntimedButton, mQuarterDeafultButtonBackground, mSearchViewHintColor, mFontSansSerif)

        quarter = Assignment.QUARTER_ONE
        resetAndReload()
    }

    @OnClick(R.id.mlp_quarterTwo_Button)
    fun mlpQuarterTwoButtonCLicked() {
        styleButton(mQuarterTwoButton, themeColor, contrastTextColor, mFontSansSerifMedium)
        styleButton(mQuarterOneButton, mQuarterDeafultButtonBackground, mSearchViewHintColor, mFontSansSerif)
        styleButton(mQuarterThreeButton, mQuarterDeafultButtonBackground, mSearchViewHintColor, mFontSansSerif)
        styleButton(mQuarterFourButton, mQuarterDeafultButtonBackground, mSearchViewHintColor, mFontSansSerif)
        styleButton(mQuarterUntimedButton, mQuarterDeafultButtonBackground, mSearchViewHintColor, mFontSansSerif)
        quarter = Assignment.QUARTER_TWO
        resetAndReload()
    }

    @OnClick(R.id.mlp_quarterThree_Button)
    fun mlpQuarterThreeButtonCLicked() {
        styleButton(mQuarterThreeButton, themeColor, contrastTextColor, mFontSansSerifMedium)
        styleButton(mQuarterTwoButton, mQuarterDeafultButtonBackground, mSearchViewHintColor, mFontSansSerif)
        styleButton(mQuarterOneButton, mQuarterDeafultButtonBackground, mSearchViewHintColor, mFontSansSerif)
        styleButton(mQuarterFourButton, mQuarterDeafultButtonBackground, mSearchViewHintColor, mFontSansSerif)
        styleButton(mQuarterUntimedButton, mQuarterDeafultButtonBackground, mSearchViewHintColor, mFontSansSerif)
        quarter = Assignment.QUARTER_THREE
        resetAndReload()
    }

    @OnClick(R.id.mlp_quarterFour_Button)
    fun mlpQuarterFourButtonCLicked() {
        styleButton(mQuarterFourButton, themeColor, contrastTextColor, mFontSansSerifMedium)
        styleButton(mQuarterTwoButton, mQuarterDeafultButtonBackground, mSearchViewHintColor, mFontSansSerif)
        styleButton(mQuarterThreeButton, mQuarterDeafultButtonBackground, mSearchViewHintColor, mFontSansSerif)
        styleButton(mQuarterOneButton, mQuarterDeafultButtonBackground, mSearchViewHintColor, mFontSansSerif)
        styleButton(mQuarterUntimedButton, mQuarterDeafultButtonBackground, mSearchViewHintColor, mFontSansSerif)
        quarter = Assignment.QUARTER_FOUR
        resetAndReload()
    }
    @OnClick(R.id.mlp_untimed_Button)
    fun mlpQuarterUntimedCLicked() {
        // The untimed button sends Assignment.UNTIMED in place of a quarter.
        styleButton(mQuarterUntimedButton, themeColor, contrastTextColor, mFontSansSerifMedium)
        styleButton(mQuarterTwoButton, mQuarterDeafultButtonBackground, mSearchViewHintColor, mFontSansSerif)
        styleButton(mQuarterThreeButton, mQuarterDeafultButtonBackground, mSearchViewHintColor, mFontSansSerif)
        styleButton(mQuarterFourButton, mQuarterDeafultButtonBackground, mSearchViewHintColor, mFontSansSerif)
        styleButton(mQuarterOneButton, mQuarterDeafultButtonBackground, mSearchViewHintColor, mFontSansSerif)
        quarter = Assignment.UNTIMED
        resetAndReload()
    }
    /**   Event from API **/
    override fun showAssignments(assignmentCollection: AssignmentCollection?) {
        // A null collection only refreshes the empty view.
        assignmentCollection?.let {
            // The total shows only for unsearched results with at least one assignment.
            if (assignmentCollection.assignmentCount > 0 && "" == query) {
                mAssignmentCountTv.visibility = View.VISIBLE
                mAssignmentCountTv.text = String.format(mTotalLabel, assignmentCollection.assignmentCount)
            } else {
                mAssignmentCountTv.visibility = View.GONE
            }
            adapter?.setLoading(false)
            // Mirrors loadAssignments: a first page or a refresh replaces the list, while later
            // pages drop the progress row before appending.
            if (isRefreshing || itemCount == 0) {
                adapter?.clearAssignments()
            } else {
                adapter?.removeProgressItem()
            }

            adapter?.addAssignments(it.assignments)
            // A full page implies more may follow: 7 rows ends paging, while exactly 10 allows one
            // more request, which may return none.
            hasMorePages = (it.assignments?.size == pageSize)
            // The next offset is the adapter's count, for example 20 after two full pages.
            itemCount = adapter?.itemCount ?: 0
            onLoadComplete()
        }
        updateEmptyState()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Runs after onCreateView has bound the views; the year controls and the event bus rely on
        // fields that initialize fills through injection.
        super.onActivityCreated(savedInstanceState)
        initialize()
        setupRecyclerView()
        updateYearFilter()
        registerEventBus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The host must implement MyLearningPlanFragmentListener, or the cast below throws. Host
        // data and colors are read before super.onCreate, so every later callback can use them.
        contextRef = activity
        listener = contextRef as MyLearningPlanFragmentListener
        user = listener?.getUser()
        organization = listener?.getOrganization()
        sessionManager = listener?.getSessionManager()
        // The swipe spinner uses the organization's primary color parsed from its stored
        // preference; organization id 0 is used when there is no user.
        accentColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(contextRef, user?.organizationId?: 0))
        themeColor = PresentationUtility.getOrgPrimaryColorForTv(context, user?.organizationId?: 0)
        // Picks black text on light theme colors and white on dark ones.
        contrastTextColor = if(ActionBarUtil.isLightColor(themeColor)) Color.BLACK else Color.WHITE
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_channel_list_actvity, menu)

        // bind menu items

        filterMenuItem = menu.findItem(R.id.menuItem_channelList_filter)
        // Each menu icon is tinted for the organization and then assigned to the item.
        ActionBarUtil.setMenuItemIcon(contextRef, mFilterDrawable, filterMenuItem, organization?.id ?: 0)
        filterMenuItem?.icon = mFilterDrawable

        searchMenuItem = menu.findItem(R.id.menuItem_channelList_search)
        ActionBarUtil.setMenuItemIcon(contextRef, mSearchDrawable, searchMenuItem, organization?.id ?: 0)
        searchMenuItem?.icon = mSearchDrawable

        //init searchView
        searchView = searchMenuItem?.actionView as SearchView
        // Safe cast: a missing search service leaves searchManager null, and the searchable info
        // call then receives null.
        val searchManager = contextRef?.getSystemService(Context.SEARCH_SERVICE) as? SearchManager

        if (searchView != null) {
            // Assumes current activity is the searchable activity
            searchView?.setSearchableInfo(searchManager?.getSearchableInfo(activity?.componentName))
            searchView?.setQueryHint(mSearchLabel)
            // make the SearchView iconified by default
            searchView?.setIconifiedByDefault(true)
            // use complete width for rendering SearchView
            searchView?.setMaxWidth(Int.MAX_VALUE)
        }

        // Styling of searchView
        styleSearchView()
        // bind query listeners
        setupSearchView(searchView)
        //bind search menu item
        bindSearchMenuItem(searchMenuItem)
        // show menu items
        showMenuItems()
        // Styling, query listener and collapse handling are attached only after the SearchView
        // exists, so they run here rather than in onCreateView.
        super.onCreateOptionsMenu(menu, menuInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // ButterKnife binding must happen before setupSwipeRefresh touches mSwipeRefreshLayout;
        // setHasOptionsMenu makes the framework call onCreateOptionsMenu.
        val view = inflater.inflate(R.layout.fragment_my_learning_plan, container, false)

        unbinder = ButterKnife.bind(this, view)
        setHasOptionsMenu(true)

        setupSwipeRefresh()

        return view
    }


    override fun onDestroyView() {
        // Stops presenter work, leaves the bus and releases the view bindings; the isInitialized
        // checks cover a view destroyed before injection, and any throwable is logged rather than
        // rethrown.
        super.onDestroyView()
        try {
            if (this::myLearningPlanPresenter.isInitialized)
                myLearningPlanPresenter.unsubscribe()
            if (hasEventBus() && mEventBus.isRegistered(this))
                mEventBus.unregister(this)
            unbinder?.unbind()
        } catch (t: Throwable) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in onDestroyView ==>> ${t.message}")
        }
    }

    @Suppress("unused")
    fun onEventMainThread(event: UpdateCardEvent) {
        // Only these five update states, and only with a card attached, reload the list from the
        // first page; other events are ignored.
        if (event.card != null && (UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT == event.updateState
                        || UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT == event.updateState
                        || UpdateCardEvent.CardUpdateState.CARD_MARK_AS_INCOMPLETE_EVENT == event.updateState
                        || UpdateCardEvent.CardUpdateState.DELETE_EVENT == event.updateState
                        || UpdateCardEvent.CardUpdateState.CARD_STARTED_EVENT == event.updateState)) {
            resetAndReload()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
       // Home goes back through the host activity and the filter item opens the sheet; super's
       // result is returned in every case.
       if (item.itemId == android.R.id.home) {
            if (contextRef is Activity) {
                (contextRef as Activity).onBackPressed()
            }
        } else if (item.itemId == R.id.menuItem_channelList_filter) {
            showFilterDialog()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Removes focus from the search field each time the screen resumes.
        searchView?.clearFocus()
    }
    override fun showError(errorMessage: String?) {
    }

    /**
     * The contract the host activity must implement; onCreate reads the user, organization and
     * session manager from it once, while the toolbar is fetched when search collapses.
     */
    interface MyLearningPlanFragmentListener {
        fun getToolbar(): Toolbar?

        fun getUser(): User?

        fun getOrganization(): Organization?

        fun getSessionManager(): SessionManagerService?
    }

    /**
     * newInstance takes no arguments; all input reaches the fragment through the host listener.
     */
    companion object {
        @JvmStatic
        fun newInstance(): MyLearningPlanFragment {
            return MyLearningPlanFragment()
        }

        /** Type tag of the loading row the list adapters append while a page loads. */
        @JvmStatic
        fun getProgressItemType(): String = "progress"
    }

}
