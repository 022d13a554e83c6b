/*
 * Shows a list of users in a bottom sheet dialog, with a search box that filters the list by name.
 * The host creates the sheet with newInstance, then gives it the full user list through
 * setAllUsers and a Listener through setListener. setupDialog inflates and binds the layout, sets
 * up the sheet behavior, and finally calls setupUi, which loads allUsers into the adapter. Each
 * change to the search text runs performSearch, which swaps the adapter's collection and switches
 * between the list and the empty state. Picking a member, tapping the bar or tapping cancel hides
 * the sheet, and the state callback keeps memberListVisible current for the host to query.
 */
package com.galvatro.feature.managerDashboardConsumption.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.util.DisplayMetrics
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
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

import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.managerDashboardConsumption.di.component.ManagerDashboardConsumptionComponent
import com.galvatro.feature.managerDashboardConsumption.view.activity.ManagerDashBoardConsumptionActivity
import com.galvatro.feature.managerDashboardConsumption.view.adapter.MemberViewAllBottomSheetViewAdapter
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlin.jvm.JvmField

import timber.log.Timber

class MembersViewAllBottomSheetFragmentFragment : BottomSheetDialogFragment(),
    MemberViewAllBottomSheetViewAdapter.MemberViewAllBottomSheetViewAdapterListener {

    /**
     * Logged-in user. Only newInstance sets it, on the new instance. Its organizationId picks the
     * progress bar tint, and it is also passed to the adapter.
     */
    private var user: User? = null
    /**
     * Shadows the fragment's own context property inside this class. It stays null until
     * setupDialog assigns it, and initialize and the keyboard helpers read this field.
     */
    private var context: Context? = null
    /**
     * newInstance is an instance method. It builds a second fragment, keeps it here and returns
     * it, so the user is set on that new fragment and not on this one.
     */
    private var createdFragment: MembersViewAllBottomSheetFragmentFragment? = null
    private var listener: Listener? = null
    @JvmField
    @BindDimen(R.dimen.dimen_500dp)
    var mBottomSheetPeakHeight: Int = 0
    /**
     * Assigned in setupDialog by BottomSheetBehavior.from. Before that it is null, and every state
     * change made through the safe calls does nothing.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    @JvmField
    @BindColor(R.color.grey)
    var mDisableColor: Int = 0
    @JvmField
    @BindColor(R.color.black)
    var mBlackColor: Int = 0
    @BindView(R.id.et_search_user)
    lateinit var mEtSearchUser: SearchView
    @BindView(R.id.rv_list)
    lateinit var mRvList: RecyclerView
    private var adapter: MemberViewAllBottomSheetViewAdapter? = null
    @BindView(R.id.iv_bottom_sheet_behavior_bar)
    lateinit var mIvBottomSheetBehaviorBar: AppCompatImageView
    @BindDrawable(R.drawable.ic_bottom_sheet_down_arrow)
    lateinit var mBottomSheetDownArrowDrawable: Drawable
    @BindDrawable(R.drawable.ic_bottom_sheet_horizontal_bar)
    lateinit var mBottomSheetHorizontalBarDrawable: Drawable
    @BindString(R.string.search)
    lateinit var mSearchHint: String
    /**
     * Unfiltered source list. setAllUsers stores the caller's reference. setupUi and any
     * null-query search show it directly, and filtering reads from it.
     */
    private var allUsers: ArrayList<User>? = ArrayList()
    @BindString(R.string.no_search_results_for)
    lateinit var mNoSearchResultFoundMessage: String
    @BindView(R.id.empty_view_message)
    lateinit var mEmptyViewMessage: AppCompatTextView
    @BindView(R.id.empty_view_container)
    lateinit var mEmptyViewContainer: ConstraintLayout
    @BindView(R.id.lav_empty_view_icon)
    lateinit var mLavEmptyViewIcon: LottieAnimationView
    /**
     * Holds null rather than an empty string when the box is cleared, so performSearch takes its
     * show-everything branch.
     */
    private var searchText: String? = null
    /**
     * True only after the sheet reports STATE_EXPANDED. Collapsing, hiding, cancelling or
     * hideMemberList set it back to false.
     */
    private var memberListVisible = false
    @BindView(R.id.progress_bar)
    lateinit var mProgressBar: ProgressBar

    /**
     * Reacts to sheet states. Collapsing hides the keyboard and shows the horizontal bar icon,
     * expanding shows the down-arrow icon, and hiding dismisses the dialog. All other states are
     * ignored.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            try {
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        memberListVisible = false
                        SystemUtil.hideKeyboardFromSearchView(context, mEtSearchUser)
                        mIvBottomSheetBehaviorBar?.setImageDrawable(mBottomSheetHorizontalBarDrawable)
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        memberListVisible = true
                        mIvBottomSheetBehaviorBar?.setImageDrawable(mBottomSheetDownArrowDrawable)
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        memberListVisible = false
                        // This is the only path in the callback that closes the fragment.
                        // hideMemberList reaches it by requesting STATE_HIDDEN.
                        dismiss()
                    }
                }
            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("Exception caught in mBottomSheetBehaviorCallback onStateChanged ==>> " + e.message)
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    /**
     * Tints the spinner with the organization's primary colour preference, using id 0 when user is
     * null. An unparseable colour string makes Color.parseColor throw, and setupUi's catch logs
     * it.
     */
    private fun setupProgressBarColor() {
        mProgressBar?.indeterminateDrawable?.setColorFilter(
            Color.parseColor(
                PresentationUtility.getOrgPrimaryColorPref(
                    context,
                    user?.organizationId ?: 0
                )
            ), PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * Needs the ButterKnife bindings, so setupDialog calls it only after bind. Clearing the
     * adapter and then loading allUsers means the sheet opens showing every user, unfiltered.
     */
    private fun setupUi() {
        try {
            setupProgressBarColor()
            mIvBottomSheetBehaviorBar?.setImageDrawable(mBottomSheetHorizontalBarDrawable)
            mEtSearchUser?.queryHint = mSearchHint
            mEtSearchUser?.setIconifiedByDefault(false)
            setSearchViewOnQueryTextListener(mEtSearchUser)
            // search_src_text is the SearchView's inner EditText. The hint colour can only be set
            // on that view.
            val searchPlate = mEtSearchUser.findViewById<View>(R.id.search_src_text) as EditText
            searchPlate.setHintTextColor(resources.getColor(R.color.dark_grayish_blue))
            mRvList?.layoutManager = WrapContentLinearLayoutManager(context)
            adapter = MemberViewAllBottomSheetViewAdapter(context, user)
            adapter?.setListener(this)
            mRvList?.adapter = adapter
            adapter?.clearCollection()
            adapter?.setUserCollection(allUsers)
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in setupUI ==>> " + e.message)
        }
    }

    /**
     * Each keystroke filters the list right away. Submitting only hides the keyboard, and
     * returning true marks the submit as handled by this listener.
     */
    fun setSearchViewOnQueryTextListener(searchView: SearchView?) {
        if (searchView != null) {
            try {
                searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextChange(newText: String): Boolean {
                        searchText = if (newText.isEmpty()) {
                            null
                        } else {
                            newText
                        }
                        performSearch(searchText)
                        // Returning false leaves the SearchView free to apply its own handling of
                        // the text change.
                        return false
                    }

                    override fun onQueryTextSubmit(query: String): Boolean {
                        SystemUtil.hideKeyboardFromSearchView(context, mEtSearchUser)
                        return true
                    }
                })
            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("Exception Caught in setSearchViewOnQueryTextListener ==>> " + e.message)
            }
        }
    }

    /**
     * Passing true hides the empty-state container. Passing false shows it with a looping
     * animation and a bold, quoted query. For example, query zz is inserted as
     * <b>&apos;zz&apos;</b> into the no-results format string, and Html.fromHtml renders it as a
     * bold 'zz'.
     */
    private fun handleEmptyScreen(isHideEmptyState: Boolean, query: String?) {
        try {
            if (isHideEmptyState) {
                CommonAdapterMethods.setViewVisibility(
                    mEmptyViewContainer,
                    View.GONE
                )
            } else {
                CommonAdapterMethods.setViewVisibility(mEmptyViewContainer, View.VISIBLE)
                mLavEmptyViewIcon?.setAnimation(R.raw.no_search_animation)
                mLavEmptyViewIcon?.loop(true)
                mLavEmptyViewIcon?.playAnimation()
                mEmptyViewMessage?.text =
                    Html.fromHtml(
                        String.format(
                            mNoSearchResultFoundMessage,
                            "<b>&apos;$query&apos;</b>"
                        )
                    )
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in handleEmptyScreen ==>> " + e.message)
        }
    }

    /**
     * Shows the RecyclerView only for a non-null, non-empty collection, so an empty search result
     * leaves just the empty-state container visible.
     */
    private fun handleListVisibility(collection: MutableList<User>?) {
        try {
            if (collection != null && collection.size > 0) {
                mRvList.visibility = View.VISIBLE
            } else {
                mRvList.visibility = View.GONE
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e(
                    "Exception caught in handleListVisibilitiesForBroadCaster ==>> " + e.message
                )
        }
    }


    /**
     * Asks for COLLAPSED and then HIDDEN. Reaching HIDDEN makes bottomSheetCallback call
     * dismiss(), and the zero peek height stops the sheet resting at its collapsed height.
     */
    private fun hideMemberList() {
        try {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            bottomSheetBehavior?.peekHeight = 0
            memberListVisible = false
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in hideMemberList ==>> " + e.message)
        }
    }

    /**
     * Injects dependencies only when the sheet's context is ManagerDashBoardConsumptionActivity. A
     * host without a matching component makes getComponent throw, and the catch below logs that.
     */
    private fun initialize() {
        try {
            if (context is ManagerDashBoardConsumptionActivity) {
                getComponent<ManagerDashboardConsumptionComponent>(ManagerDashboardConsumptionComponent::class.java).injectMembersViewAllSheet(
                    this
                )
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in initialize ==>> " + e.message)
        }
    }

    /**
     * Matches names case-insensitively by substring and skips items with null names. For example,
     * with Anna, Joanne and Bob, the query ANN becomes ann and keeps Anna and Joanne. The list
     * shows and the empty state hides. The query zz yields an empty list, hides the list and shows
     * the no-results message. A null query restores allUsers.
     */
    private fun performSearch(query: String?) {
        try {
            val filteredUsers = ArrayList<User>()
            if (query != null) {
                val users = allUsers
                if (users != null && users.isNotNullOrEmpty()) {
                    for (item in users) {
                        if (item.isNotNull() && item.name.isNotNull()) {
                            if (item.name.toLowerCase()
                                    .contains(query.toLowerCase())
                            ) {
                                filteredUsers.add(item)
                            }
                        }
                    }
                }
                adapter?.clearCollection()
                adapter?.setUserCollection(filteredUsers)
                handleListVisibility(filteredUsers)
                if (filteredUsers.size > 0) {
                    handleEmptyScreen(true, query)
                } else {
                    handleEmptyScreen(false, query)
                }
            } else {
                adapter?.clearCollection()
                adapter?.setUserCollection(this.allUsers)
                handleListVisibility(this.allUsers)
                handleEmptyScreen(true, null)
            }

        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in performSearch ==>> " + e.message)
            }
        }
    }

    /**
     * Casts the host activity to HasComponent and casts its component to componentType. If either
     * cast does not fit, a ClassCastException is thrown.
     */
    fun <C> getComponent(componentType: Class<C>): C = componentType.cast((activity as HasComponent<*>?)?.getComponent())

    fun newInstance(loggedInUser: User?): MembersViewAllBottomSheetFragmentFragment? {
        createdFragment = MembersViewAllBottomSheetFragmentFragment()
        createdFragment?.user = loggedInUser
        return createdFragment
    }

    fun isMemberListVisible(): Boolean {
        return memberListVisible
    }

    /**
     * Lets the host override the flag. The next state callback or cancel overwrites it again.
     */
    fun setMemberListVisible(status: Boolean) {
        memberListVisible = status
    }

    /**
     * Only affects the initial list if called before setupDialog runs setupUi. A later call shows
     * up once the search text changes, because performSearch rereads allUsers.
     */
    fun setAllUsers(userList: ArrayList<User>?) {
        allUsers = userList
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * Runs after setupDialog has set context, so the activity-type check in initialize sees a real
     * value.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initialize()
    }


    /**
     * Tapping the search box expands the sheet to full height, which also marks the list visible
     * through the callback.
     */
    @OnClick(R.id.et_search_user)
    fun onSearchUserClick() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    @OnClick(R.id.iv_bottom_sheet_behavior_bar)
    fun onBottomSheetArrowClick() {
        hideMemberList()
    }

    @OnClick(R.id.fl_cancel_button)
    fun onBottomSheetCancelButtonClick() {
        hideMemberList()
    }

    /**
     * Forwards the chosen user to the host before hiding, so the host receives it even though the
     * sheet then dismisses itself.
     */
    override fun onMemberClicked(user: User?) {
        Timber.e("onUserClicked ==>> ")
        listener?.onMemberClicked(user)
        hideMemberList()
    }

    /**
     * A back press or outside tap cancels the dialog. The flag is cleared here as well, in case no
     * state callback arrives.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        memberListVisible = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The annotation covers calling the restricted setupDialog hook. Order matters: the content
     * view is set before binding, the behavior is configured, and setupUi runs last once views and
     * behavior exist. Any failure is only logged, which can leave the sheet partly set up.
     */
    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        try {
            super.setupDialog(dialog, style)
            context = getContext()
            val sheetView = View.inflate(
                context, R.layout.fragment_member_view_all_bottom_sheet, null
            )
            dialog.setContentView(sheetView)
            ButterKnife.bind(this, sheetView)
            val window = dialog.getWindow()
            window?.let {
                (it.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout)
                    .setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
            }
            // The inflated view's parent is the design_bottom_sheet frame inside a
            // CoordinatorLayout. The BottomSheetBehavior lives on that frame's layout params.
            val params = (sheetView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
            val behavior = params.behavior
            val bottomSheetBehavior = behavior as? BottomSheetBehavior<*>
            // setBottomSheetCallback replaces any earlier callback instead of adding one, so
            // setting it again below still leaves a single registration.
            bottomSheetBehavior?.setBottomSheetCallback(bottomSheetCallback)
            (sheetView.parent as View).fitsSystemWindows = true
            this.bottomSheetBehavior =
                BottomSheetBehavior.from(sheetView.parent as View)
            sheetView.measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
            )
            // Screen metrics come from the hosting Activity. Making the sheet's height equal to
            // the full display height lets it expand to fill the screen, while it rests at
            // mBottomSheetPeakHeight when collapsed.
            val displayMetrics = DisplayMetrics()
            (context as Activity?)?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            this.bottomSheetBehavior?.peekHeight = mBottomSheetPeakHeight

            if (params.behavior is BottomSheetBehavior<*>) {
                val behavior = params.behavior as BottomSheetBehavior<*>?
                behavior?.setBottomSheetCallback(bottomSheetCallback)
            }
            params.height = displayMetrics.heightPixels
            (sheetView?.parent as View).layoutParams = params

            setupUi()


        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception inside  setupDialog : %s ", e.message)
        }
    }

    /**
     * Implemented by the host. onMemberClicked receives the user picked from the list.
     */
    interface Listener {
        fun getUsers(): ArrayList<User>?
        fun onMemberClicked(user: User?)
    }
}
