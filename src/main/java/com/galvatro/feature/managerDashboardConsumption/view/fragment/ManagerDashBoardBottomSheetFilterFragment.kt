/*
 * Shows a bottom-sheet filter for a manager dashboard in one of three modes: a date-range and
 * assignor summary, a searchable assignor checklist, or a list of due-date years. A caller builds
 * it through newInstance, which copies the user, dates, sheet type, assignor list, screen-type
 * string and selected year onto a fresh fragment. onCreate resolves the theme colour, and
 * setupDialog inflates and binds the layout, sizes the sheet and calls setupUi, which picks the
 * mode from bottomSheetType and then screenType. Choices reach the host through the listener: date
 * ranges as soon as the calendar returns, and assignors or due-date years from the done actions.
 */
package com.galvatro.feature.managerDashboardConsumption.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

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
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.DueDateFilter
import com.galvatro.domain.model.User
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.managerDashboardConsumption.di.component.ManagerDashboardConsumptionComponent
import com.galvatro.feature.managerDashboardConsumption.view.activity.ManagerDashBoardConsumptionActivity
import com.galvatro.feature.managerDashboardConsumption.view.adapter.AssignorListAdaptor
import com.galvatro.feature.managerDashboardConsumption.view.adapter.LearningPlanDueDateAdaptor
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNull
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.jvm.JvmField

import ru.slybeaver.slycalendarview.SlyCalendarDialog

import timber.log.Timber

/**
 * Implements TextWatcher itself so that, in assigned-user mode, typing in the search field reaches
 * afterTextChanged, which refilters the assignor adapter.
 */
class ManagerDashBoardBottomSheetFilterFragment : BottomSheetDialogFragment(), TextWatcher {

    /**
     * Set and returned only by newInstance; it points at the newly built fragment, not at the
     * object newInstance was called on.
     */
    private  var instance: ManagerDashBoardBottomSheetFilterFragment? = null
    /**
     * Filled in onCreate from getContext(); used for inflation, adapters, injection and hiding the
     * keyboard, and cast to Activity in setupDialog.
     */
    private var context: Context? = null

    @BindView(R.id.tv_bottom_sheet_top_bar_title)
    lateinit var mTvBottomSheetTopBarTitle: AppCompatTextView

    @BindView(R.id.button_managerDashBoardFilter_done)
    lateinit var mDoneButton: AppCompatButton

    /**
     * Holds the selected assignor names, or the all label, as written by updateSelectedText.
     */
    @BindView(R.id.tv_managerDashBoardFilter_all)
    lateinit var mAllTypeUser: AppCompatTextView

    @BindView(R.id.iv_bottom_sheet_behavior_bar)
    lateinit var mIvBottomSheetBehaviorBar: AppCompatImageView

    @BindView(R.id.cl_assignedByFilter)
    lateinit var mAssignedByFilterLayout: ConstraintLayout

    @BindView(R.id.rv_searchUser_learning_history)
    lateinit var mSearchUserRecyclerView: RecyclerView

    @BindView(R.id.tv_managerDashBoardFilter_assignedBy)
    lateinit var mAssignedBy: AppCompatTextView

    /**
     * Label above the date range; setupUi swaps its text to match the screen type.
     */
    @BindView(R.id.tv_managerDashBoardFilter_completionDateLabel)
    lateinit var mCompletionDate: AppCompatTextView

    /**
     * Tappable range text; updateDateRangeText writes the formatted dates here and a tap opens the
     * calendar.
     */
    @BindView(R.id.tv_managerDashBoardFilter_completionDate)
    lateinit var mCompletionData: AppCompatTextView

    @BindView(R.id.cl_LearningHistoryFilter)
    lateinit var mLearningHistoryFilter: ConstraintLayout

    /**
     * Peek height applied to the sheet in setupDialog.
     */
    @BindDimen(R.dimen.dimen_250dp)
    @JvmField
    var mBottomSheetPeakHeight: Int = 0

    /**
     * Top-bar action; in assigned-user mode it shows the add label and stays disabled until an
     * adapter reports a change, and updateDateRangeText hides it.
     */
    @BindView(R.id.done_action_button)
    lateinit var mFilterDone: AppCompatTextView

    @BindView(R.id.cv_search_user)
    lateinit var mSearchCardView: CardView

    @BindView(R.id.et_search_user)
    lateinit var mEtSearchUser: AppCompatEditText

    @BindView(R.id.empty_view_icon)
    lateinit var mEmptyIcon: LottieAnimationView

    @BindView(R.id.empty_view_message)
    lateinit var mEmptyMessage: AppCompatTextView

    @BindView(R.id.discover_empty_view_container)
    lateinit var mEmptyViewContainer: RelativeLayout

    @BindColor(R.color.black)
    @JvmField
    var mBlackColor: Int = 0

    @BindDrawable(R.drawable.ic_bottom_sheet_horizontal_bar)
    lateinit var mBottomSheetHorizontalBarDrawable: Drawable

    @BindDrawable(R.drawable.ic_bottom_sheet_down_arrow)
    lateinit var mBottomSheetDownArrowDrawable: Drawable

    @BindColor(R.color.grey)
    @JvmField
    var mDisableColor: Int = 0


    /**
     * Corner radius that styleDoneButton gives the done button's background.
     */
    @BindDimen(R.dimen.dimen_8dp)
    @JvmField
    var mDimen8Dp: Float = 0.toFloat()

    @BindString(R.string.search_user_hint)
    lateinit var mSearchUserHint: String

    @BindString(R.string.no_user_found_message)
    lateinit var mNoUserString: String

    @BindString(R.string.no_search_results_for)
    lateinit var mNoSearchResultFoundMessage: String

    @BindString(R.string.manager_assignment_assigned_by_label)
    lateinit var mAssignedByLabel: String

    @BindString(R.string.all_label)
    lateinit var mAllLabel: String

    @BindString(R.string.not_assigned_label)
    lateinit var mNotAssignedString: String

    @BindString(R.string.add)
    lateinit var mAddLabel: String

    @BindString(R.string.minus_sign)
    lateinit var mDashString: String

    @BindString(R.string.search_filter_label)
    lateinit var mFilterLabel: String

    @BindString(R.string.date_range_label)
    lateinit var mDateRangeLabel: String

    @BindString(R.string.completion_date_label)
    lateinit var mCompletionDateLabel: String

    @BindString(R.string.assigned_date_label)
    lateinit var mAssignedDateLabel: String

    private var loggedInUser: User? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    var listener: ManagerDashBoardBottomSheetFilterFragmentListener? = null
    private var sheetOpen: Boolean = false
    private var unbinder: Unbinder? = null
    private var themeColor: Int = 0
    private var startDate: Date? = null
    private var endDate: Date? = null
    private var bottomSheetType: BottomSheetType? = null
    private var assignorAdaptor: AssignorListAdaptor? = null
    private var dueDateAdaptor: LearningPlanDueDateAdaptor? = null
    /**
     * Working assignor list: prepareUserList rebuilds it with pseudo-entries, search filters it
     * into the adapter, and onClickDone reads its selection flags.
     */
    private var assignorList: MutableList<User>? = null
    private var screenType: String? = null
    /**
     * Built by setupDueDateYears and handed to the due-date adapter.
     */
    private var dueDateFilters: MutableList<DueDateFilter>? = null
    /**
     * Seeded by newInstance and replaced when the due-date adapter reports a pick; the
     * learning_plan done path acts only when it is non-null.
     */
    private var selectedDueDateYear: Int? = null
    /**
     * Set once the calendar returns a range; onClickDone then reports an empty assignor list.
     */
    private var dateChanged: Boolean = false
    /**
     * Selection of the pseudo-entries, captured by filterAndSortUsers before they are removed so
     * the re-added entries keep their state.
     */
    private var notAssignedSelected: Boolean = false
    private var allSelected: Boolean = false

    /**
     * Host callbacks; each one matches one of the sheet's exit paths.
     */
    interface ManagerDashBoardBottomSheetFilterFragmentListener {
        fun onDueDateSelected(selectedDueDateYear: Int?)
        fun onDateRangeSelected(
                selectStartDate: Date?,
                selectEndDate: Date?,
                screenType: String?
        )

        /**
         * Entries are assignor ids as strings, or the all and not-assigned labels verbatim.
         */
        fun onAssignorsSelected(
                screenType: String?,
                selectedAssignorList: MutableList<String>?
        )

        /**
         * Asks the host to show a sheet in assigned-user mode, seeded with this sheet's current
         * list and screen type.
         */
        fun onAssignedUserRequested(
                bottomSheetType: BottomSheetType,
                assignorList: MutableList<User>?,
                screenType: String?
        )
    }

    /**
     * Receives the calendar's picks; either Calendar may be null when the user chose fewer dates.
     */
    var callback: SlyCalendarDialog.Callback = object : SlyCalendarDialog.Callback {
        override fun onDataSelected(
            calendarFirst: Calendar?,
            calendarSecond: Calendar?,
            hourOfDay: Int,
            minute: Int
        ) {
            dateChanged = true
            startDate = calendarFirst?.time
            endDate = calendarSecond?.time
            // A single picked date becomes the end of a range starting one day earlier
            if (startDate.isNotNull() && endDate.isNull()) {
                endDate = startDate
                startDate = DateTimeUtil.minusDaysFromDate(startDate, 1)
            }
            // Re-renders the range text before the host is told, so the sheet and the host agree.
            updateDateRangeText()
            // Reported right away, without waiting for any done button.
            listener?.onDateRangeSelected(startDate, endDate, screenType)
        }

        // Dismissing the calendar leaves the stored dates unchanged.
        override fun onCancelled() {
        }
    }

    /**
     * Removes the all and not-assigned pseudo-entries, records their selection in allSelected and
     * notAssignedSelected, and sorts the rest case-insensitively by name. Example: [All(selected),
     * bob, Alice, Not Assigned] gives allSelected = true and the list [Alice, bob]. If nothing is
     * left, the list is not replaced, so any pseudo-entries in it stay.
     */
    private fun filterAndSortUsers() {
        val filteredAssignorList = mutableListOf<User>()
        assignorList?.forEach { assignor ->
            if (mAllLabel.equals(assignor.name, ignoreCase = true)) {
                allSelected = assignor.isSelected
            } else if (mNotAssignedString.equals(assignor.name, ignoreCase = true)) {
                notAssignedSelected = assignor.isSelected
            }
            if (!mAllLabel.equals(assignor.name, ignoreCase = true) && !mNotAssignedString.equals(
                    assignor.name,
                    ignoreCase = true
                )
            ) {
                filteredAssignorList.add(assignor)
            }
        }
        if (isNotNullOrEmpty(filteredAssignorList)) {
            if (filteredAssignorList.size > 1) {
                // Names are lowercased with the default locale, so "bob" sorts after "Alice"; a
                // null name maps to null, which sortBy orders first.
                filteredAssignorList.sortBy { it.name?.lowercase(Locale.getDefault()) }
            }
            // From here on the fragment works on this new list, so later insertions do not touch
            // the list object the caller passed in.
            assignorList = filteredAssignorList
        }
    }

    /**
     * Called on an existing instance, it builds another fragment and writes the arguments straight
     * into that fragment's fields rather than into an arguments Bundle.
     */
    fun newInstance(
            loggedInUser: User?,
            startDate: Date?,
            endDate: Date?,
            bottomSheetType: BottomSheetType?,
            assignorList: MutableList<User>?,
            screenType: String?,
            selectedDueDateYear: Int?
    ): ManagerDashBoardBottomSheetFilterFragment? {
        instance = ManagerDashBoardBottomSheetFilterFragment()
        instance!!.loggedInUser = loggedInUser
        instance!!.startDate = startDate
        instance!!.endDate = endDate
        instance!!.bottomSheetType = bottomSheetType
        instance!!.assignorList = assignorList
        instance!!.screenType = screenType
        instance!!.selectedDueDateYear = selectedDueDateYear
        return instance
    }

    /**
     * Runs only when the context is the consumption activity; any failure, including a component
     * cast mismatch, is logged once settings are loaded and is otherwise swallowed.
     */
    private fun injectDependencies() {
        try {
            if (context is ManagerDashBoardConsumptionActivity) {
                getComponent(
                        ManagerDashboardConsumptionComponent::class.java
                ).injectFilterSheet(this)
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in initialize ==>> " + e.message)
            }
        }
    }

    /**
     * Recolours the background only when it is a GradientDrawable, giving it a theme fill, a 1px
     * theme stroke and 8dp corners; the white text colour is set in every case.
     */
    private fun styleDoneButton() {
        val drawable = mDoneButton.background
        if (drawable is GradientDrawable) {
            drawable.setColor(themeColor)
            drawable.setStroke(1, themeColor)
            drawable.cornerRadius = mDimen8Dp
        }
        mDoneButton.setTextColor(Color.WHITE)
    }

    /**
     * Three cases: both dates give "start dash end", a start alone gives one date, and no start
     * falls back to ninety days ago through today, the same default showCalendarDialog preselects.
     */
    @SuppressLint("SetTextI18n")
    private fun updateDateRangeText() {
        if (startDate.isNotNull() && endDate.isNotNull()) {
            mCompletionData.text = DateTimeUtil.formatDisplayDate(
                startDate
            ) + " " + mDashString + " " + DateTimeUtil.formatDisplayDate(endDate)
        } else if (startDate.isNotNull() && endDate.isNull()) {
            mCompletionData.text = DateTimeUtil.formatDisplayDate(startDate)
        } else {
            mCompletionData.text = DateTimeUtil.date90DaysAgoDisplay() + " " + mDashString + " " + DateTimeUtil.todayDisplayDate()
        }
        // Hides the top-bar action, so in the date-range layouts only the bottom done button stays
        // visible.
        mFilterDone.setVisibility(View.INVISIBLE)
    }

    private fun setupDueDateYears() {
        // Builds five years, from next year down to three years ago: with current year Y, the
        // entries are Y+1, Y, Y-1, Y-2 and Y-3.
        var year = DateTimeUtil.currentYear() + 1
        dueDateFilters = ArrayList()
        for (i in 0..4) {
            val dueDate = DueDateFilter()
            dueDate.dueDateLabel = "Due Date (Year)"
            // With a stored year only that entry is selected, and none if it lies outside the
            // five; with no stored year the current year is selected.
            val select = selectedDueDateYear?.let { it == year }
                    ?: (year == DateTimeUtil.currentYear())
            dueDate.isSelect = select
            dueDate.dueDateYear = year
            year--
            dueDateFilters?.add(dueDate)
        }
    }

    private fun setupLearningPlanList() {
        // Must run after setupDueDateYears, because the adapter is given dueDateFilters at
        // construction.
        mSearchUserRecyclerView.layoutManager =
                WrapContentLinearLayoutManager(context)
        dueDateAdaptor = LearningPlanDueDateAdaptor(context, loggedInUser, dueDateFilters)
        mSearchUserRecyclerView.setAdapter(dueDateAdaptor)
        dueDateAdaptor?.setListener(dueDateAdaptorListener)
    }

    /**
     * Shows empty search state
     */
    private fun showEmptySearchState() {
        // Only fills in the empty view's message and looping animation; whether it is visible is
        // decided by updateEmptyState after each search.
        mEmptyMessage.setText(mNoUserString)
        mEmptyIcon.setAnimation(R.raw.no_search)
        mEmptyIcon.loop(true)
        mEmptyIcon.playAnimation()
    }

    /**
     * Expects a query already lowercased by the caller and keeps every user whose lowercased name
     * contains it, so "al" matches "Alice" and "Sally"; the adapter is cleared and refilled from
     * the full assignorList each time, pseudo-entries included.
     */
    private fun filterUsersByQuery(query: String) {
        try {
            val filteredList: MutableList<User> = mutableListOf()
            assignorList?.forEach { user ->
                val name = user.name.lowercase(Locale.getDefault())
                if (name.startsWith(query) || name.contains(query)) {
                    filteredList.add(user)
                }
            }
            assignorAdaptor?.clearAssignors()
            assignorAdaptor?.addAssignors(filteredList)
        } catch (e: Exception) {
            // Failures are logged only once settings are loaded; the adapter then keeps whatever
            // it held.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in setFilter ==>> " + e.message)
            }
        }
    }

    /**
     * Adds "ALL" option item in Assignor List
     */
    private fun addAllOption() {
        // Id 0 marks the entry, and it carries the selection captured by filterAndSortUsers.
        try {
            val all = User()
            all.id = 0
            all.name = mAllLabel
            all.isSelected = allSelected
           // Inserted at the front only into a non-empty list whose first entry is not already the
           // all label, so repeated calls add no duplicates.
           if (assignorList?.isNotEmpty() == true && !mAllLabel.equals(assignorList?.get(0)?.name , ignoreCase = true)) {
               assignorList?.add(0, all)
           }
        } catch (e: Exception) {
            Timber.e("Exception caught in addAllOptionItemInList ==>> " + e.message)
        }
    }

    /**
     * Order matters: filterAndSortUsers strips the pseudo-entries and captures their flags before
     * the next two calls put them back at the ends. An empty input stays empty, because both
     * insertions require a non-empty list.
     */
    private fun prepareUserList() {
        if (assignorList.isNullOrEmpty())
            assignorList = ArrayList()
        filterAndSortUsers()
        addAllOption()
        addNotAssignedOption()
    }

    /**
     * Adds "Not Assigned" option item in Assignor List
     */
    private fun addNotAssignedOption() {
        try {
            // Only the learning_history screen gets this entry; it uses id 1 and the captured
            // notAssignedSelected.
            if ("learning_history" == screenType) {
                val notAssigned = User()
                notAssigned.id = 1
                notAssigned.name = mNotAssignedString
                notAssigned.isSelected = notAssignedSelected
                // Appended only when the list is non-empty and its last entry is not already the
                // not-assigned label, so repeated calls add no duplicates.
                if (assignorList?.isNotEmpty() == true && !mNotAssignedString.equals(assignorList?.get(assignorList!!.size - 1)?.name, ignoreCase = true)) {
                    assignorList?.add(assignorList!!.size, notAssigned)
                }
            }
        } catch (e: Exception) {
            Timber.e("Exception caught in addNotAssignedItemInList ==>> " + e.message)
        }
    }

    private fun updateEmptyState() {
        // With no adapter, itemCount is null and the comparison is false, so the list branch is
        // taken.
        if ((assignorAdaptor?.itemCount == 0)) {
            mSearchUserRecyclerView.setVisibility(View.GONE)
            mEmptyViewContainer.setVisibility(View.VISIBLE)
        } else {
            mSearchUserRecyclerView.setVisibility(View.VISIBLE)
            mEmptyViewContainer.setVisibility(View.GONE)
        }
    }

    private fun updateSelectedText() {
        // Joins selected names, each followed by a space: Alice and Bob selected gives "Alice Bob
        // ". The all label is shown instead when All is among the selected entries or nothing is
        // selected.
        val finalString = SpannableStringBuilder()
        assignorList?.forEach { assignor ->
            if (assignor.isSelected) {
                finalString.append(assignor.name).append(" ")
            }
        }
        mAllTypeUser.text =
                if (assignorList?.any { it.isSelected && it.name == mAllLabel } == true || finalString.isEmpty()) mAllLabel else finalString
    }

    private fun setupAssignorList() {
        // The adapter is cleared, the list is rebuilt by prepareUserList, and only then are the
        // users added and the adapter attached.
        mSearchUserRecyclerView.layoutManager =
                WrapContentLinearLayoutManager(context)
        assignorAdaptor =
                AssignorListAdaptor(context, loggedInUser, mSearchUserRecyclerView)
        assignorAdaptor?.clearAssignors()
        prepareUserList()
        assignorAdaptor?.addAssignors(assignorList)
        mSearchUserRecyclerView.setAdapter(assignorAdaptor)
        assignorAdaptor?.setAssignorListAdaptorListener(
            assignorListAdaptorListener
        )
    }

    /**
     * Picks the layout: ASSIGNED_USER shows the searchable assignor list; otherwise overview hides
     * the assignor parts, learning_plan shows due-date years, and any other screen shows the date
     * range with the assignor summary. The date label is then switched for learning_history and
     * assignment.
     */
    private fun setupUi() {
        try {
            if (BottomSheetType.ASSIGNED_USER === bottomSheetType) {
                mTvBottomSheetTopBarTitle.setText(mAssignedByLabel)
                mLearningHistoryFilter.setVisibility(View.GONE)
                mAssignedByFilterLayout.setVisibility(View.VISIBLE)
                mFilterDone.setText(mAddLabel)
                mFilterDone.setVisibility(View.VISIBLE)
                mFilterDone.setEnabled(false)
                mEtSearchUser.setHint(mSearchUserHint)
                mEtSearchUser.addTextChangedListener(this)
                setupAssignorList()
                // Prepares the empty-view content up front so it is ready when a search returns
                // nothing.
                showEmptySearchState()
            } else {
                if ("overview" == screenType) {
                    mAssignedByFilterLayout.setVisibility(View.GONE)
                    mAssignedBy.setVisibility(View.GONE)
                    mAllTypeUser.setVisibility(View.GONE)
                    mTvBottomSheetTopBarTitle.setText(mFilterLabel)
                    mCompletionDate.setText(mDateRangeLabel)
                    updateDateRangeText()
                    styleDoneButton()
                } else if ("learning_plan" == screenType) {
                    setupDueDateYears()
                    mLearningHistoryFilter.setVisibility(View.GONE)
                    mAssignedByFilterLayout.setVisibility(View.VISIBLE)
                    mSearchCardView.setVisibility(View.GONE)
                    setupLearningPlanList()
                    // Stays disabled until dueDateAdaptorListener reports a year.
                    mFilterDone.setEnabled(false)
                } else {
                    mLearningHistoryFilter.setVisibility(View.VISIBLE)
                    mAssignedByFilterLayout.setVisibility(View.GONE)
                    updateDateRangeText()
                    styleDoneButton()
                    // Only this branch writes the assignor summary; overview hides it and
                    // learning_plan replaces the layout.
                    updateSelectedText()
                }
                if ("learning_history" == screenType) {
                    mCompletionDate.setText(mCompletionDateLabel)
                } else if ("assignment" == screenType) {
                    mCompletionDate.setText(mAssignedDateLabel)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in setupUI ==>> " + e.message)
            }
        }
    }

    /**
     * Swaps the top-bar icon to an arrow when the sheet is expanded and back to a bar when it is
     * collapsed; collapsing also hides the keyboard, and reaching STATE_HIDDEN dismisses the
     * dialog.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    mIvBottomSheetBehaviorBar.setImageDrawable(
                        mBottomSheetDownArrowDrawable
                    )
                    sheetOpen = true
                }

                BottomSheetBehavior.STATE_COLLAPSED -> {
                    mIvBottomSheetBehaviorBar.setImageDrawable(
                        mBottomSheetHorizontalBarDrawable
                    )
                    sheetOpen = false
                    SystemUtil.hideKeyboardFromEditText(context, mEtSearchUser)
                }

                BottomSheetBehavior.STATE_HIDDEN -> {
                    dismiss()
                    sheetOpen = true
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    /**
     * A year pick enables the top action in the theme colour; the choice is sent to the host only
     * from onBottomSheetDone.
     */
    private val dueDateAdaptorListener = object : LearningPlanDueDateAdaptor.LearningPlanDueDateAdaptorListener {
        override fun onDueDateSelected(dueDateYear: Int?) {
            selectedDueDateYear = dueDateYear
            mFilterDone.setTextColor(themeColor)
            mFilterDone.setEnabled(true)
        }
    }

    /**
     * Any selection change enables the add action; the selections are read from assignorList in
     * onClickDone.
     */
    private var assignorListAdaptorListener = object : AssignorListAdaptor.AssignorListAdaptorListener {
        override fun onSelectionChanged() {
            mFilterDone.setTextColor(themeColor)
            mFilterDone.setEnabled(true)
        }
    }

    /**
     * Preselects the stored range, a lone start date, or the last ninety days up to now, in range
     * mode; the chosen dates arrive in callback. The fragment manager is taken with !!, so this
     * needs an attached activity.
     */
    private fun showCalendarDialog() {
        val selectedStartDate: Date?
        val selectedEndDate: Date?
        if (startDate.isNotNull() && endDate.isNotNull()) {
            selectedStartDate = startDate
            selectedEndDate = endDate
        } else if (startDate.isNotNull() && endDate.isNull()) {
            selectedStartDate = startDate
            selectedEndDate = null
        } else {
            selectedStartDate = DateTimeUtil.date90DaysAgo()
            selectedEndDate = Calendar.getInstance(
                TimeZone.getDefault(),
                Locale.getDefault()
            ).time
        }
        val dateRangeCalendarView = SlyCalendarDialog()
                .setSingle(false)
                .setHeaderColor(themeColor)
                .setSelectedColor(themeColor)
                .setStartDate(selectedStartDate)
                .setEndDate(selectedEndDate)
                .setCallback(callback)
        dateRangeCalendarView.show(activity?.supportFragmentManager!!, "TAG")
    }

    /**
     * Unchecked cast: the hosting activity is treated as a HasComponent of type C, and a mismatch
     * surfaces as ClassCastException from Class.cast.
     */
    @Suppress("UNCHECKED_CAST")
    fun <C> getComponent(componentType: Class<C>): C {
        return componentType.cast((activity as HasComponent<C>?)?.getComponent())
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        val mSearchText = s.toString()
        // An empty query matches every assignor, so the full list comes back.
        filterUsersByQuery(mSearchText.lowercase(Locale.getDefault()))
        // Toggles between the list and the empty view according to what the filter left in the
        // adapter.
        updateEmptyState()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection runs here because getComponent reads the hosting activity.
        injectDependencies()
    }

    @OnClick(2131362671)
    fun onBottomSheetCancel() {
        // Collapses, then hides; when the behavior reaches STATE_HIDDEN, bottomSheetCallback
        // dismisses the dialog. Any failure is logged once settings are loaded.
        try {
            bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
            bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_HIDDEN)
            bottomSheetBehavior?.peekHeight = 0
            sheetOpen = false
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onBottomSheetCancel ==>> " + e.message)
            }
        }
    }

    @OnClick(R.id.button_managerDashBoardFilter_done)
    fun onBottomSheetDone() {
        // learning_plan reports the year and closes only when a year is set, so the button does
        // nothing without one; other screens re-render the summary and switch from the assignor
        // list back to the date and assignor layout.
        if ("learning_plan" == screenType) {
            if (selectedDueDateYear != null) {
                listener?.onDueDateSelected(selectedDueDateYear)
                onBottomSheetCancel()
            }
        } else {
            updateDateRangeText()
            updateSelectedText()
            styleDoneButton()
            mLearningHistoryFilter.setVisibility(View.VISIBLE)
            mAssignedByFilterLayout.setVisibility(View.GONE)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Back-press and outside-tap cancellations mark the sheet closed.
        sheetOpen = false
    }

    @OnClick(R.id.tv_managerDashBoardFilter_completionDate)
    fun onClickCompletionDate() {
        showCalendarDialog()
    }

    @OnClick(R.id.tv_managerDashBoardFilter_assignedBy)
    fun onClickAssignedUser() {
        // Closes this sheet first, then has the host open an assigned-user sheet seeded with the
        // current list; that sheet reports its picks through onClickDone.
        onBottomSheetCancel()
        listener?.onAssignedUserRequested(
            BottomSheetType.ASSIGNED_USER,
            assignorList,
            screenType
        )
    }

    @OnClick(R.id.done_action_button)
    fun onClickDone() {
        // Closes the sheet, then reports selections: ids as strings, and the pseudo-entries by
        // their labels. Example: Alice with id 7 selected gives ["7"]. After a date change in this
        // sheet the list sent is empty.
        onBottomSheetCancel()
        val selectedAssignorList = mutableListOf<String>()
        if(!dateChanged){
            assignorList?.forEach { assignor ->
                if (assignor.isSelected) {
                    if (assignor.name == mAllLabel) {
                        selectedAssignorList.add(mAllLabel)
                    } else if (assignor.name == mNotAssignedString) {
                        selectedAssignorList.add(mNotAssignedString)
                    } else {
                        selectedAssignorList.add(assignor.id.toString())
                    }
                }
            }
        }
        listener?.onAssignorsSelected(
                screenType,
                selectedAssignorList
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Captured here so later setup code can use it through the field.
        context = getContext()
        // Reads the organisation's primary colour preference, using id 0 when no user is set;
        // Color.parseColor throws if the stored value is not a valid colour string.
        themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context,loggedInUser?.organizationId ?: 0))
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        // Binds the inflated view with ButterKnife, so every bound field is ready before setupUi
        // runs at the end.
        super.setupDialog(dialog, style)
        val contentView =
            View.inflate(context, R.layout.fragment_manager_dashboard_bottom_sheet_filter, null)
        unbinder = ButterKnife.bind(this, contentView)
        sheetOpen = true
        dialog.setContentView(contentView)
        val window = dialog.window
        val frameLayout = window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // Gives the sheet's container a rounded-corner background.
        frameLayout?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
        val layoutParams =
            (contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior
        // The callback is registered on the container's behavior here, and again below if that
        // behavior is a BottomSheetBehavior.
        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(bottomSheetCallback)
        }
        val parent = contentView.parent as View
        parent.fitsSystemWindows = true
        // Kept in the field so onBottomSheetCancel can drive the sheet's state later.
        bottomSheetBehavior = BottomSheetBehavior.from(parent)
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenHeight = displayMetrics.heightPixels
        // Starts the sheet partly open at the bound peek height.
        bottomSheetBehavior?.peekHeight = mBottomSheetPeakHeight
        if (layoutParams.behavior is BottomSheetBehavior<*>) {
            val bottomSheetBehavior =
                layoutParams.behavior as BottomSheetBehavior<*>
            bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback)
        }
        // Sets the container to the full screen height in pixels, so an expanded sheet fills the
        // display.
        layoutParams.height = screenHeight
        parent.layoutParams = layoutParams
        setupUi()
    }

    /**
     * ASSIGNED_USER switches setupUi to the assignor search; any other value, including ALL or
     * null, falls through to the screen-type branches.
     */
    enum class BottomSheetType {
        ALL,
        ASSIGNED_USER,
    }

}
