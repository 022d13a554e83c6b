/*
 * Shows a paged list of external LMS courses that can be filtered by course type and status, using
 * the host activity's user and organization. onCreate reads the user, organization and brand
 * colour from the host. onActivityCreated injects the presenter, attaches this view, reads the API
 * endpoint, builds the list adapter, requests page 1 and wires swipe-to-refresh. The presenter
 * answers through showCourseList or showError. page, hasMorePages and the two filter strings are
 * shared by every reload path: the filter sheet's Done button, swipe-to-refresh, resetFilters and
 * retry.
 */
package com.galvatro.feature.learning.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.domain.model.ELearningBottomSheetFilterModel
import com.galvatro.domain.model.ExternalLMSCourseItem
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.feature.learning.ELearningFragmentListener
import com.galvatro.feature.learning.adapters.ELearningFilterBottomSheetAdapter
import com.galvatro.feature.learning.adapters.ELearningItemAdapter
import com.galvatro.feature.learning.di.ELearningComponent
import com.galvatro.feature.learning.listeners.ELearningBottomSheetFilterListener
import com.galvatro.feature.learning.listeners.ELearningView
import com.galvatro.feature.learning.presenter.ELearningPresenter
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.LoadDataFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.ArrayList
import javax.inject.Inject
import kotlin.jvm.JvmField

/**
 * Serves as both the presenter's view and the item adapter's listener, so results and paging
 * callbacks both land here.
 */
class ELearningFragment : LoadDataFragment(), ELearningView,
        ELearningItemAdapter.ELearningItemAdapterListener {
    private var mELearningFragmentListener: ELearningFragmentListener? = null
    private var mContext: Context? = null
    private var mUnbinder: Unbinder? = null

    /**
     * Created in setupRecyclerView; calls go through ?. so they are skipped until that setup has
     * run.
     */
    private var mItemAdapter: ELearningItemAdapter? = null

    /**
     * Stays null if the services properties file lacks the endpoint key; loadItems then sends no
     * request.
     */
    private var apiEndpoint: String? = null
    private var filterLabel: String? = null
    private var mUser: User? = null
    /**
     * Rebuilt from scratch each time the filter sheet opens.
     */
    private var filterModels: MutableList<ELearningBottomSheetFilterModel>? = null
    private var filterAdapter: ELearningFilterBottomSheetAdapter? = null

    /**
     * Must be set by one of the two click handlers before the sheet is built, because
     * buildFilterModels and the selection listener both read it.
     */
    private lateinit var mFilterTab: FilterType
    private var filterSheet: BottomSheetDialog? = null
    /**
     * Parsed once in onCreate from the organization's colour preference and used to tint the
     * sheet's Done button.
     */
    private var mPrimaryColor: Int = 0

    /**
     * One-based index of the next page to request. It advances only after a full page arrives.
     */
    private var page = 1
    private var pageSize = 10
    /**
     * Returns the current page, not a fixed starting value, so it grows as paging proceeds.
     */
    val initialPage: Int get() = page
    /**
     * Filters hold the display ids ("All", "Course", "Started", "Completed") and are lowercased
     * only when sent.
     */
    private var courseTypeFilter: String? = "All"
    private var statusFilter: String? = "All"
    private var hasMorePages = true
    private var organization: Organization? = null

    companion object {
        /**
         * Takes no arguments; all state comes from the host activity and the presenter.
         */
        fun newInstance(): ELearningFragment {
            return ELearningFragment()
        }
    }

    @BindView(R.id.rv_eLeaningViewAll_filterItems)
    lateinit var mLearningItemsRecyclerView: RecyclerView

    @BindView(R.id.cardView_eLeaningViewAll_filterContainer)
    lateinit var mFilterContainerCardView: CardView

    @BindView(R.id.tv_eLeaningViewAll_courseTypeFilterLabel)
    lateinit var mCourseTypeFilterLabelTV: AppCompatTextView

    @BindView(R.id.tv_eLeaningViewAll_statusFilterLabel)
    lateinit var mTvStatusFilterLabelTV: AppCompatTextView

    @BindView(R.id.constraintLayout_viewAll_container)
    lateinit var mEmptyViewContainer: ConstraintLayout

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mSomethingWentWrongMsg: String

    @BindString(R.string.course_type)
    lateinit var mCourseTypeLabel: String

    @BindString(R.string.status)
    lateinit var mStatusLabel: String

    @BindDrawable(R.drawable.sign_in_btn_style)
    @JvmField
    var mButtonColorBg: Drawable? = null

    @BindView(R.id.swipeRefreshLayout_eLearningViewAll)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @Inject
    lateinit var mELearningPresenter: ELearningPresenter

    /**
     * Records the tapped option in whichever filter matches the open sheet, chosen by mFilterTab
     * rather than the filterTab argument. Nothing is reloaded here; the new value reaches the
     * server only when Done calls loadItems.
     */
    private val mFilterOptionSelectedListener = object : ELearningBottomSheetFilterListener {
        override fun onFilterSelected(labelId: String, filterTab: FilterType) {
            filterAdapter?.selectFilter(labelId)
            if (mFilterTab == FilterType.COURSE_TYPE) {
                courseTypeFilter = labelId
            } else {
                statusFilter = labelId
            }
        }
    }

    fun getLayoutId(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // The cast throws ClassCastException if the host activity does not implement
        // ELearningFragmentListener.
        this.mContext = activity
        mELearningFragmentListener = activity as ELearningFragmentListener
        mUser = mELearningFragmentListener?.getUser()
        organization = mELearningFragmentListener?.getOrganization()

        // An organization id of 0 is used when there is no user. Color.parseColor throws
        // IllegalArgumentException if the stored string is not a valid colour.
        val orgColor = PresentationUtility
                .getOrgPrimaryColorPref(mContext, mUser?.organizationId ?: 0)
        mPrimaryColor = Color.parseColor(orgColor)

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_e_learning, container, false)
        mUnbinder = ButterKnife.bind(this, view)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops pending presenter work before the bound views are released, so late results do not
        // touch unbound views.
        mELearningPresenter.unsubscribe()
        mUnbinder?.unbind()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must run before attachView because mELearningPresenter is lateinit. Reading it
        // uninjected throws.
        injectDependencies()
        mELearningPresenter.attachView(this@ELearningFragment)
        // Also builds the recycler adapter, so it has to precede loadItems, whose adapter calls
        // would otherwise be skipped.
        loadApiEndpoint()
        loadItems()
        setupSwipeRefresh()
    }

    private fun loadApiEndpoint() {
        val props = EdDomainUtility.loadAssetProperties(mContext, EdDomainUtility.getServicesFileName(mContext))
        apiEndpoint = props["home.tab.external.course.api.endpoint.key"] as String?
        setupRecyclerView()
    }

    //region Setup
    private fun injectDependencies() {
        // getComponent is asked for the component that matches the host: ELearningViewAllActivity
        // gets ELearningComponent and any other host gets HomeComponent.
        if (activity is ELearningViewAllActivity) { // This Fragment is being used by ELearningViewAllActivity
            // and we don't want to inject with HomeComponent
            // Build the component for ELearningViewAllActivity and inject.
            val elearningComponent = getComponent(ELearningComponent::class.java)
            elearningComponent?.inject(this@ELearningFragment)
        } else { // Otherwise inject with HomeComponent.
            val homeComponent = getComponent(HomeComponent::class.java)
            homeComponent.injectELearningFragment(this@ELearningFragment)
        }
    }

    private fun setupFilterSheet() {
        if (activity != null) {
            // A new dialog and adapter are built on every opening, so the sheet always reflects
            // the current filter values and mFilterTab.
            filterSheet = BottomSheetDialog(activity!!)
            val filterSheetView = View.inflate(activity, R.layout.layout_e_learning_tab_bottom_sheet_filter, null)
            filterSheet?.setContentView(filterSheetView)

            val bottomSheetParent = filterSheet?.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheetParent?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)

            val textViewHeading = filterSheetView.findViewById<AppCompatTextView>(R.id.tv_eLearningTabFilter_heading)
            val recyclerViewFilterList = filterSheetView.findViewById<RecyclerView>(R.id.rv_eLearningTabFilter_filterList)
            val buttonDone = filterSheetView.findViewById<AppCompatButton>(R.id.btn_eLearningTabFilter_done)
            // Wrapping lets the tint be applied through DrawableCompat. The button keeps its
            // layout background when no drawable was bound.
            val drawable = mButtonColorBg?.let { DrawableCompat.wrap(it) }
            if (drawable != null) {
                DrawableCompat.setTint(drawable, mPrimaryColor)
                buttonDone.background = drawable
            }

            textViewHeading.text = filterLabel

            // Applying a filter starts over from page 1 with paging re-enabled, updates both
            // labels and reloads.
            buttonDone.setOnClickListener {
                filterSheet?.dismiss()
                page = 1
                hasMorePages = true
                mCourseTypeFilterLabelTV.text = courseTypeFilter
                mTvStatusFilterLabelTV.text = statusFilter
                loadItems()
            }

            filterAdapter = ELearningFilterBottomSheetAdapter(activity, buildFilterModels(), mFilterTab)
            filterAdapter?.setListener(mFilterOptionSelectedListener)
            recyclerViewFilterList.layoutManager = WrapContentLinearLayoutManager(activity)
            recyclerViewFilterList.adapter = filterAdapter
        }
    }

    private fun setupRecyclerView() {
        mLearningItemsRecyclerView.layoutManager = WrapContentLinearLayoutManager(mLearningItemsRecyclerView
                .context)
        mItemAdapter = ELearningItemAdapter(mLearningItemsRecyclerView.context,
                mLearningItemsRecyclerView, mUser, false)
        mLearningItemsRecyclerView.adapter = mItemAdapter
        mItemAdapter?.setAdapterListener(this@ELearningFragment)
    }

    /**
     * The spinner uses the same organization colour lookup as onCreate.
     */
    private fun setupSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor(PresentationUtility
                .getOrgPrimaryColorPref(mContext, mUser?.organizationId ?: 0)))
        // A pull restarts paging at page 1 with the current filters unchanged.
        mSwipeRefreshLayout.setOnRefreshListener {
            page = 1
            hasMorePages = true
            loadItems()
        }
    }
    //endregion Setup

    @OnClick(R.id.cardView_eLeaningViewAll_courseTypeFilterContainer)
    fun clickOnCourseTypeFilter() {
        filterLabel = mCourseTypeLabel
        mFilterTab = FilterType.COURSE_TYPE
        showFilterSheet()
    }

    @OnClick(R.id.cardView_eLeaningViewAll_statusFilterContainer)
    fun clickOnStatusTypeFilter() {
        filterLabel = mStatusLabel
        mFilterTab = FilterType.STATUS
        showFilterSheet()
    }

    /**
     * The option whose id equals the current filter string is marked selected. For example,
     * statusFilter "Started" gives All=false, Started=true, Completed=false.
     */
    private fun buildFilterModels(): List<ELearningBottomSheetFilterModel>? {
        filterModels = ArrayList()
        if (mFilterTab == FilterType.COURSE_TYPE) {
            filterModels?.add(ELearningBottomSheetFilterModel(R.string.assignment_filter_all,
                    "All", courseTypeFilter == "All"))
            filterModels?.add(ELearningBottomSheetFilterModel(R.string.screen_label_course,
                    "Course", courseTypeFilter == "Course"))
        } else {
            filterModels?.add(ELearningBottomSheetFilterModel(R.string.assignment_filter_all,
                    "All", statusFilter == "All"))
            filterModels?.add(ELearningBottomSheetFilterModel(R.string.user_assign_started,
                    "Started", statusFilter == "Started"))
            filterModels?.add(ELearningBottomSheetFilterModel(R.string.assignment_filter_completed,
                    "Completed", statusFilter == "Completed"))
        }
        return filterModels
    }

    private fun showFilterSheet() {
        setupFilterSheet()
        filterSheet?.show()
    }

    private fun showList() {
        mEmptyViewContainer.visibility = View.GONE
        mLearningItemsRecyclerView.visibility = View.VISIBLE
    }

    private fun showEmptyState() {
        // Later pages that come back empty leave the already loaded items on screen.
        if (page == 1) {
            mEmptyViewContainer.visibility = View.VISIBLE
            mLearningItemsRecyclerView.visibility = View.GONE
        }
    }

    private fun loadItems() {
        // Once the last short page has arrived, further calls return at once until a filter change,
        // reset or swipe-to-refresh restores hasMorePages.
        if (!hasMorePages) {
            stopRefreshing()
            return
        }
        // Page 1 shows the full loading state and empties the list. Later pages only add a footer
        // row below the existing items.
        mItemAdapter?.setLoading(true)
        if (page == 1) {
            showLoading()
            mItemAdapter?.clearItems()
        } else {
            mItemAdapter?.addLoadingFooter()
        }
        // Filter ids are lowercased for the request, for example "Completed" becomes "completed".
        // The user id falls back to 0 when there is no user.
        apiEndpoint?.let {
            mELearningPresenter.loadCourses(it,
                    "json",
                    userId = mUser?.id ?: 0,
                    page = page,
                    perPage = pageSize,
                    courseType = courseTypeFilter?.toLowerCase() ?: courseTypeFilter,
                    status = statusFilter?.toLowerCase() ?: statusFilter)
        }
    }

    private fun stopRefreshing() {
        if (mSwipeRefreshLayout.isRefreshing) {
            mSwipeRefreshLayout.isRefreshing = false
        }
    }

    override fun showCourseList(courseList: List<ExternalLMSCourseItem>?) {
        hideLoading()
        stopRefreshing()
        // A null result is handled like an empty one. The footer is removed only on later pages,
        // where loadItems added it.
        if (courseList == null) {
            mItemAdapter?.setLoading(false)
            if (page != 1) mItemAdapter?.removeLoadingFooter()
            showEmptyState()
            return
        }
        if (courseList.isNotNullOrEmpty()) {
            showList()
            mItemAdapter?.setLoading(false)
            // Page 1 is cleared again here, so a refresh replaces the list instead of appending to
            // it.
            if (page == 1) {
                mItemAdapter?.clearItems()
            } else {
                mItemAdapter?.removeLoadingFooter()
            }
            mItemAdapter?.addItems(courseList as MutableList<ExternalLMSCourseItem>)
            // A full page means more may follow; a short page (e.g. 7 of 10) ends paging, so
            // loadItems becomes a no-op until page and hasMorePages are reset by the filter Done
            // button, resetFilters or swipe-to-refresh.
            hasMorePages = courseList.size == pageSize
            // Example: with pageSize 10, a page-1 result of exactly 10 items sets page to 2, and
            // the next loadItems adds a footer and requests page 2.
            if (hasMorePages) {
                page += 1
            }
        } else {
            // On an empty later page, page and hasMorePages keep their values, so the next load
            // asks for the same page again.
            mItemAdapter?.setLoading(false)
            if (page != 1) mItemAdapter?.removeLoadingFooter()
            showEmptyState()
        }
    }

    /**
     * Leaves page and hasMorePages untouched, so retry re-requests the same page.
     */
    override fun showError() {
        showErrorMessage(mSomethingWentWrongMsg)
    }

    override fun retry() {
        loadItems()
    }

    fun reset() {
        resetFilters()
    }

    /**
     * Restores both filters to "All" and their labels, then reloads from page 1 with paging
     * re-enabled.
     */
    fun resetFilters() {
        page = 1
        hasMorePages = true
        courseTypeFilter = "All"
        statusFilter = "All"
        mCourseTypeFilterLabelTV.text = courseTypeFilter
        mTvStatusFilterLabelTV.text = statusFilter
        loadItems()
    }

    /**
     * Says which filter the bottom sheet is editing; it decides which options are built and which
     * filter string a selection updates.
     */
    enum class FilterType {
        COURSE_TYPE,
        STATUS
    }

}
