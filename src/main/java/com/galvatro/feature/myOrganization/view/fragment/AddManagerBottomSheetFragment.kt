/*
 * Shows a bottom sheet where the user searches the organization's users page by page and picks one
 * to add as manager or to replace the current one, then reports the chosen id to the host. The
 * host must call setListener before onCreate, which copies the current user and organization from
 * it. setupDialog then inflates and binds the layout, sizes the sheet and builds the adapter, and
 * onActivityCreated injects the presenter and requests the first page. Each edit of the search
 * field resets paging and queries the presenter again, which hands every page back through
 * showUsers. The current manager and the selected id live in the companion object, so all
 * instances share them.
 */
package com.galvatro.feature.myOrganization.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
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
import com.galvatro.domain.model.ManagerModel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.myOrganization.view.AddManagerView
import com.galvatro.feature.myOrganization.view.adapter.AddManagerBottomSheetAdapter
import com.galvatro.feature.myOrganization.view.di.components.AddManagerComponent
import com.galvatro.feature.myOrganization.view.presenter.AddManagerPresenter
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import javax.inject.Inject

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

import timber.log.Timber

/**
 * Acts as the presenter's AddManagerView, receiving each page in showUsers, and as the TextWatcher
 * on the search field, so typing drives new searches.
 */
class AddManagerBottomSheetFragment : BottomSheetDialogFragment(), AddManagerView, TextWatcher {

    @BindView(R.id.discover_empty_view_container)
    lateinit var mEmptyViewContainer: RelativeLayout
    @BindView(R.id.empty_view_message)
    lateinit var mEmptyMessage: AppCompatTextView
    @BindView(R.id.empty_view_icon)
    lateinit var mEmptyIcon: LottieAnimationView
    @BindString(R.string.search_label_no_search_results)
    lateinit var mSearchResultMessage: String

    @BindView(R.id.tv_bottom_sheet_button_done)
    lateinit var mBottomSheetAdd: AppCompatTextView

    @BindView(R.id.progress_bar)
    lateinit var mProgressBar: ProgressBar

    /**
     * Peek height in pixels, from the 450dp dimension, that the sheet shows while collapsed.
     */
    @BindDimen(R.dimen.dimen_450dp)
    @JvmField var mBottomSheetPeakHeight: Int = 0

    @BindView(R.id.iv_bottom_sheet_behavior_bar)
    lateinit var mIvBottomSheetBehaviorBar: AppCompatImageView
    /**
     * Text colour of the Done button while it is disabled.
     */
    @BindColor(R.color.grey)
    @JvmField var mDisableColor: Int = 0

    /**
     * Set to true when the sheet is hidden or expanded and to false when it collapses.
     */
    private var sheetHidden: Boolean = false

    @BindString(R.string.add_manager_label)
    lateinit var mAddManagerLabel: String
    @BindString(R.string.change_manager_label)
    lateinit var mChangeManagerLabel: String

    @BindString(R.string.add)
    lateinit var mAddLabel: String

    @BindString(R.string.change)
    lateinit var mChangeLabel: String

    @BindView(R.id.tv_bottom_sheet_top_bar_title)
    lateinit var mBottomSheetTitle: AppCompatTextView

    @BindView(R.id.rv_addManager_user)
    lateinit var mAddManagerUser: RecyclerView

    @BindView(R.id.et_addManager_searchUser)
    lateinit var mUserSearch: AppCompatEditText

    @BindView(R.id.et_addManager_clear)
    lateinit var mClearSearch: AppCompatImageView

    @BindDrawable(R.drawable.ic_bottom_sheet_horizontal_bar)
    lateinit var mBottomSheetHorizontalBarDrawable: Drawable
    @BindDrawable(R.drawable.ic_bottom_sheet_down_arrow)
    lateinit var mBottomSheetDownArrowDrawable: Drawable

    private var unbinder: Unbinder? = null
    private var context: Context? = null
    private var dialog: Dialog? = null
    private var currentUser: User? = null
    private var organization: Organization? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var listener: AddManagerBottomSheetListener? = null

    /**
     * Organization primary colour, resolved in onCreate and used for the progress bar, the enabled
     * Done button and the adapter.
     */
    private var accentColor: Int = 0
    /**
     * Query sent to the presenter; null means an empty search field.
     */
    private var searchQuery: String? = null

    private var adapter: AddManagerBottomSheetAdapter? = null
    /**
     * Paging state: pageOffset grows by pageSize after each page arrives, and hasMore records
     * whether the last page came back full.
     */
    private var pageSize = 10
    private var pageOffset = 0
    private var hasMore = false

    /**
     * Keeps the handle icon in step with the sheet state: a down arrow when expanded, a bar when
     * collapsed, and the keyboard is hidden on collapse so it does not cover the list.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_HIDDEN -> {
                    // bottom sheet is hidden completely
                    dismiss()
                    sheetHidden = true
                }

                BottomSheetBehavior.STATE_EXPANDED -> {
                    mIvBottomSheetBehaviorBar.setImageDrawable(mBottomSheetDownArrowDrawable)
                    sheetHidden = true
                }

                BottomSheetBehavior.STATE_COLLAPSED -> {
                    mIvBottomSheetBehaviorBar.setImageDrawable(mBottomSheetHorizontalBarDrawable)
                    SystemUtil.hideKeyboardFromEditText(context, mUserSearch)
                    sheetHidden = false
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }
    companion object {

        var managerUser: User? = null // Currently assigned manager; null when adding one
        /**
         * Id of the user picked in the list; 0 means none, and the Done button stays disabled
         * until it is above 0.
         */
        var selectedUserId: Int = 0

        /**
         * Stores the current manager in the shared companion field before creating the fragment;
         * null puts the sheet into add mode.
         */
        @JvmStatic
        fun newInstance(user: User?): AddManagerBottomSheetFragment {
            managerUser = user
            return AddManagerBottomSheetFragment()
        }
    }

    private val adapterListener = object :
        AddManagerBottomSheetAdapter.AddManagerBottomSheetAdapterListener {
        // Requests the next page only when the last page was full, first appending a progress row
        // at the list end.
        override fun onLoadMore() {
            if (hasMore) {
                adapter?.addProgressItem()
                loadUsers()
            }
        }

        override fun onUserSelected(userId: Int) {
            selectedUserId = userId
            // Redraws every row so the selection highlight follows the new id.
            adapter?.notifyDataSetChanged()
            mBottomSheetAdd.isEnabled = selectedUserId > 0
        }
    }

    @Inject
    lateinit var mAddManagerPresenter: AddManagerPresenter

    /**
     * Builds the sheet content directly on the dialog instead of through onCreateView, so all view
     * binding happens here.
     */
    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        this.context = getContext()
        this.dialog = dialog

        val view = View.inflate(context, R.layout.add_manager_bottom_sheet_layout, null)
        unbinder = ButterKnife.bind(this, view)
        dialog.setContentView(view)
        val window = dialog.window
        if (window != null) {
            val layout = window.findViewById(R.id.design_bottom_sheet) as FrameLayout
            layout.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
        }

        // The inflated view's parent is the sheet container inside a CoordinatorLayout, whose
        // layout params carry the BottomSheetBehavior.
        val layoutParams = (view.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior
        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(bottomSheetCallback)
        }

        val mView = view.parent as View
        mView.setFitsSystemWindows(true)
        bottomSheetBehavior = BottomSheetBehavior.from(mView)
        // Measures with unspecified sizes before the sheet height is set.
        view.measure(0, 0)

        // On API 30 and above the activity display gives the real metrics; older versions use the
        // window manager's default display.
        val metrics = DisplayMetrics()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val display = (context as Activity).display
            display?.getRealMetrics(metrics)
        } else {
            (context as Activity).windowManager.defaultDisplay.getMetrics(metrics)
        }
        val height = metrics.heightPixels
        // The sheet opens at the peek height and is then given the full display height, so
        // dragging up expands it over the screen.
        bottomSheetBehavior?.setPeekHeight(mBottomSheetPeakHeight)

        if (layoutParams.behavior is BottomSheetBehavior<*>) {
            val behavior = layoutParams.behavior as BottomSheetBehavior<*>
            behavior.setBottomSheetCallback(bottomSheetCallback)
        }
        layoutParams.height = height
        mView.layoutParams = layoutParams

        setupViews()
    }

    /**
     * A non-null current manager switches the title and the button to the change wording.
     */
    private fun updateTitleAndButton() {
        if (managerUser != null) {
            mBottomSheetTitle.text = mChangeManagerLabel
            mBottomSheetAdd.text = mChangeLabel
        } else {
            mBottomSheetTitle.text = mAddManagerLabel
            mBottomSheetAdd.text = mAddLabel
        }
    }

    private fun setupViews() {
        updateTitleAndButton()
        mProgressBar.indeterminateDrawable.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                accentColor,
                BlendModeCompat.SRC_IN
            )
        )

        // Two states: grey when the button is disabled, accent colour when enabled.
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(android.R.attr.state_enabled)
            ),
            intArrayOf(
                mDisableColor,
                accentColor
            )
        )

        mBottomSheetAdd.setTextColor(colorStateList)
        // Starts disabled because nothing is selected yet.
        mBottomSheetAdd.isEnabled = false

        mAddManagerUser.layoutManager = WrapContentLinearLayoutManager(context)

        // Without a current user or context no adapter is built; all later list calls are then
        // skipped and the empty view is shown.
        adapter = if (currentUser == null || context == null) {
            null
        } else {
            // The last argument passes the current manager's id, or 0 when adding a new manager.
            AddManagerBottomSheetAdapter(
                context!!,
                ArrayList(),
                currentUser!!,
                mAddManagerUser,
                accentColor,
                managerUser?.id ?: 0
            )
        }
        mAddManagerUser.adapter = adapter
        adapter?.setListener(adapterListener)
        mUserSearch.addTextChangedListener(this)
    }

    /**
     * Clears the shared selection so the next opening starts with none.
     */
    @OnClick(R.id.tv_bottom_sheet_button_cancel)
    fun onClickCancel() {
        selectedUserId = 0
        dialog?.dismiss()
    }

    /**
     * Dismisses first, then reports the selected id to the host.
     */
    @OnClick(R.id.tv_bottom_sheet_button_done)
    fun onClickAddManager() {
        dialog?.dismiss()
        listener?.onUserSelected(selectedUserId)
    }

    /**
     * Clearing the text fires the TextWatcher, which reloads the first page with no query.
     */
    @OnClick(R.id.et_addManager_clear)
    fun onClickClearSearch() {
        mUserSearch.text?.clear()
        mClearSearch.visibility = View.GONE
    }

    /**
     * Reads the current user and organization from the listener, so setListener must be called
     * before this runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        currentUser = listener?.currentUser
        organization = listener?.organization

        // The stored primary colour is looked up by the user's organization id, or 0 when there is
        // no current user.
        accentColor =
            Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(getContext(), currentUser?.organizationId ?: 0))
    }

    /**
     * Returns the activity's component cast to the requested type, or null if the activity does
     * not implement HasComponent.
     */
    private fun <C> getComponent(componentType: Class<C>): C? {
        val hasComponent: HasComponent<*>? = activity as? HasComponent<*>

        return componentType.cast(hasComponent?.component)
    }

    /**
     * The query is passed through truncateTo50 before being sent with the current page size and
     * offset.
     */
    private fun loadUsers() {
        mAddManagerPresenter.searchUsers(
            PresentationUtility.truncateTo50(searchQuery),
            pageSize,
            pageOffset
        )
    }

    private fun setLoading(showProgressBar: Boolean) {
        mProgressBar.visibility = if (showProgressBar) View.VISIBLE else View.GONE
    }

    /**
     * Injection is skipped when no component is found; the presenter is then given this fragment
     * as its view.
     */
    private fun injectDependencies() {
        val addManagerComponent = getComponent(AddManagerComponent::class.java)

        addManagerComponent?.inject(this)
        mAddManagerPresenter.setView(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        injectDependencies()
        loadUsers()
    }

    /**
     * Must be called before the fragment is created, since onCreate copies its data.
     */
    fun setListener(addManagerBottomSheetListener: AddManagerBottomSheetListener) {
        listener = addManagerBottomSheetListener
    }

    /**
     * Removes the signed-in user from the page so they cannot pick themselves; any exception is
     * caught and logged only once settings have been loaded.
     */
    private fun removeCurrentUserFromList(usersList: MutableList<User>?) {
        try {
            var index: Int = -1
            for (user in usersList.orEmpty()) {
                index++
                if (user.id == currentUser?.id) {
                    usersList?.removeAt(index)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in removeCurrentUserInList => " + e.message)
            }
        }
    }

    private fun updateEmptyView() {
        // An adapter that was never created, which happens when currentUser or context was
        // missing in setupViews, counts as empty.
        if ((adapter?.itemCount ?: 0) > 0) {
            mEmptyViewContainer.visibility = View.GONE
        } else {
            mEmptyViewContainer.visibility = View.VISIBLE
            mEmptyIcon.setAnimation(R.raw.no_search)
            mEmptyIcon.loop(true)
            mEmptyIcon.playAnimation()
            mEmptyMessage.text = mSearchResultMessage
        }
    }

    /**
     * Called by the presenter with each page; hides the spinner and the load-more row before
     * adding results.
     */
    override fun showUsers(usersList: List<User>?) {
        setLoading(false)

        adapter?.removeProgressItem()
        adapter?.stopLoading()

        // An offset of 0 marks a fresh search, so earlier results are dropped.
        if (pageOffset == 0) {
            adapter?.clearUsers()
        }

        pageOffset += pageSize
        // Checked before the current user is removed: with pageSize 10, a full page of 10 sets
        // hasMore, while 7 results end paging.
        hasMore = usersList?.size == pageSize
        // Results are added to the existing list, so with offset 10 the second page follows the
        // first.
        removeCurrentUserFromList(usersList as MutableList<User>)
        adapter?.addUsers(usersList)

        updateEmptyView()
    }

    override fun showAddManagerResult(success: Boolean) {
    }

    override fun showManager(managerModel: ManagerModel?) {
    }

    /**
     * Every edit restarts from the first page and cancels the presenter's running search.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        pageOffset = 0
        mAddManagerPresenter.stopSearch()
    }

    /**
     * Empty text clears the query, restores the search icon and hides the clear button; other text
     * hides the icon and shows the button, and each edit reloads users.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val text = s.toString()
        setLoading(true)
        if (text.isEmpty()) {
            searchQuery = null
            mUserSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_user, 0, 0, 0)
            mClearSearch.visibility = View.GONE
        } else {
            mUserSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            searchQuery = text
            mClearSearch.visibility = View.VISIBLE
        }

        loadUsers()
    }

    override fun afterTextChanged(s: Editable?) {
    }

    // Callback interface for the add manager bottom sheet
    interface AddManagerBottomSheetListener {
        /**
         * Supplies the user and organization that onCreate reads, and receives the chosen id when
         * Done is pressed.
         */
        val currentUser: User?
        val organization: Organization?
        fun onUserSelected(userId: Int)
    }
}
