/*
 * Shows a bottom sheet where the user searches for users and teams and picks which ones to
 * restrict a card to, then hands the chosen ids to a listener. setupDialog inflates and binds the
 * views and sizes the sheet. onActivityCreated injects the presenter and requests the first
 * results, which come back through showUsersAndTeams and fill the adapter. Chosen ids live in two
 * lists that adapter callbacks and preselection both change; the lists decide whether Done is
 * enabled and are passed to onDone. The listener must be set before onCreate, because the user,
 * organization and theme color are read from it there.
 */
package com.galvatro.feature.shareassign.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.RestrictToData
import com.galvatro.domain.model.RestrictToItem
import com.galvatro.domain.model.SearchOption
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.feature.createInsight.di.components.CardCreationSettingsV2Component
import com.galvatro.feature.createInsight.view.activity.CardCreationSettingV2Activity
import com.galvatro.feature.shareassign.presenter.ShareAssignPresenter
import com.galvatro.feature.shareassign.view.GetListDataView
import com.galvatro.feature.shareassign.view.adapter.RestrictToItemListAdapter
import com.galvatro.util.PresentationUtility
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.hide
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.show
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.ChipGroup

import javax.inject.Inject

/**
 * Of the GetListDataView callbacks, only showUsersAndTeams does anything here; the rest are empty.
 */
class RestrictToBottomSheetFragment : BottomSheetDialogFragment(), GetListDataView {
    /**
     * Injected only when the host is CardCreationSettingV2Activity; otherwise it stays
     * uninitialized and loadItems sends no request.
     */
    @Inject
    lateinit var mShareAssignPresenter: ShareAssignPresenter

    @BindView(R.id.progress_bar)
    lateinit var mProgressBar: ProgressBar

    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mTextSecondaryColor: Int = 0

    @BindView(R.id.edt_restrictTo_search)
    lateinit var mSearchEditor: AppCompatEditText

    @BindView(R.id.cl_restrictTo_selectedItemContainer)
    lateinit var mSelectedItemChipGroup: ChipGroup

    @BindView(R.id.rv_restrictTo_selectedItemList)
    lateinit var mRestrictToRecyclerView: RecyclerView

    /**
     * Shadows the Fragment's own context inside this class and stays null until setupDialog
     * assigns it.
     */
    private var context: Context? = null
    private var unbinder: Unbinder? = null
    private var dialog: Dialog? = null
    /**
     * Stays null until the first text change; buildSearchOption turns null into an empty query.
     */
    private var searchQuery: String? = null
    /**
     * Page size and start index passed to the presenter with each request.
     */
    private val limit: Int = 10
    private var offset: Int = 0
    private var adapter: RestrictToItemListAdapter? = null

    private var listener: RestrictToListener? = null
    @BindView(R.id.cardView_restrictTo_searchContainer)
    lateinit var mSearchContainer: CardView
    @BindString(R.string.type_users_group_you_want_to_restrict)
    lateinit var mRestrictToScreenEmptyMsg: String

    @BindView(R.id.tv_restrictTo_emptyMsg)
    lateinit var mEmptyMessageTV: AppCompatTextView
    @BindString(R.string.card_restrict_to_text)
    lateinit var mRestrictToMsg: String
    @BindView(R.id.tv_bottom_sheet_button_cancel)
    lateinit var mHeaderCancelTv: AppCompatTextView
    @BindView(R.id.tv_bottom_sheet_button_done)
    lateinit var mHeaderDoneTV: AppCompatTextView
    @BindView(R.id.tv_bottom_sheet_top_bar_title)
    lateinit var mHeaderTitleTV: AppCompatTextView
    private var expanded: Boolean = false
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Pixel size of the dimension resource, used as the collapsed peek height of the sheet.
     */
    @BindDimen(R.dimen.dimen_250dp)
    @JvmField
    var mBottomSheetPeakHeight: Int = 0

    private var user: User? = null
    private var organization: Organization? = null
    private var themeColor = 0
    /**
     * Ids stay selected across searches, so an item that shows up again in later results comes
     * back checked.
     */
    private var selectedUserIds: MutableList<Int> = mutableListOf()
    private var selectedTeamIds: MutableList<Int> = mutableListOf()

    /**
     * Dragging the sheet fully down reaches STATE_HIDDEN, which dismisses the dialog.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    expanded = true
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    expanded = false
                }
                BottomSheetBehavior.STATE_HIDDEN -> {
                    dismiss()
                    expanded = true
                }
                else -> {
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // no need
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): RestrictToBottomSheetFragment {
            return RestrictToBottomSheetFragment()
        }
    }

    /**
     * Must be called before the fragment's onCreate, which reads the user, organization and theme
     * color from it; markSelected and Done also depend on it.
     */
    fun setRestrictToListener(restrictToListener: RestrictToListener?) {
        listener = restrictToListener
    }

    /**
     * DialogFragment calls setupDialog before this point, so the views and adapter exist by the
     * time the presenter's results arrive.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injectDependencies()
        loadItems()
    }

    /**
     * Builds one flat list, teams first and then users, and tags each item with a type string that
     * markSelected checks. Example: teams [5], users [7] and selectedUserIds [7] give
     * ("5","teams",unselected) and ("7","user",selected). Null data leaves the current list as it
     * is.
     */
    override fun showUsersAndTeams(restrictToData: RestrictToData?) {
        restrictToData?.let {
            val finalItemList: ArrayList<RestrictToItem> = arrayListOf()

            // map is called only for its side effect of filling finalItemList; its result is
            // discarded.
            restrictToData.teamsCollection?.map {
                val item = RestrictToItem().apply {
                    id = it.id.toString()
                    type = "teams"
                    name = it.name
                    isSelected = selectedTeamIds.contains(it.id)
                }
                finalItemList.add(item)
            }
            restrictToData.userCollection?.map {
                val item = RestrictToItem().apply {
                    id = it.id.toString()
                    type = "user"
                    // Falls back to firstName when name is null.
                    name = it.name ?: it.firstName
                    isSelected = selectedUserIds.contains(it.id)
                }
                finalItemList.add(item)
            }
            // Shows the list even when both collections are empty, so the empty message is hidden
            // after any response.
            showList()
            adapter?.setItems(markSelected(finalItemList))
            // Checked again after markSelected, because preselected ids may have just been added
            // to the selection lists.
            setDoneEnabled(selectedUserIds.isNotEmpty() || selectedTeamIds.isNotEmpty())
        }
    }

    /**
     * The adapter is created only when context is non-null; otherwise it stays null and later
     * setItems calls are skipped.
     */
    private fun initRecyclerView() {
        mRestrictToRecyclerView.apply {
            this@RestrictToBottomSheetFragment.context?.let { ctx ->
                this@RestrictToBottomSheetFragment.adapter = RestrictToItemListAdapter(ctx).apply {
                    setListener(object : RestrictToItemListAdapter.RestrictToItemListener {
                        override fun onUserSelectionChanged(
                            id: String?,
                            isAddOrRemove: Boolean
                        ) {
                            // The ids were made with Int.toString in showUsersAndTeams, so they
                            // parse back to the same numbers.
                            id?.let {
                                if (isAddOrRemove) {
                                    // add does not check for duplicates; remove on a
                                    // MutableList<Int> removes by value and only the first match.
                                    selectedUserIds.add(it.toInt())
                                } else {
                                    selectedUserIds.remove(it.toInt())
                                }

                                setDoneEnabled(selectedUserIds.isNotEmpty() || selectedTeamIds.isNotEmpty())
                            }
                        }

                        override fun onTeamSelectionChanged(
                            id: String?,
                            isAddOrRemove: Boolean
                        ) {
                            id?.let {
                                if (isAddOrRemove) {
                                    selectedTeamIds.add(it.toInt())
                                } else {
                                    selectedTeamIds.remove(it.toInt())
                                }

                                setDoneEnabled(selectedUserIds.isNotEmpty() || selectedTeamIds.isNotEmpty())
                            }
                        }
                    })
                }
                layoutManager = LinearLayoutManager(ctx)

            }
            // Inside apply, the left side is the RecyclerView's own adapter; it gets the
            // fragment's field, which may be null.
            adapter = this@RestrictToBottomSheetFragment.adapter
        }
    }

    /**
     * The remaining view callbacks are not used by this sheet.
     */
    override fun showUsers(userList: List<User>?) {
        // not needed
    }

    override fun showChannels(channelList: List<Channel>?) {
        // not needed
    }

    override fun showTeams(groupListCollection: List<TeamListItem>?) {
        // not needed
    }

    override fun showPendingMembers(pendingUserList: List<User>?) {
        // not needed
    }

    override fun showAssignableTeams(groupListCollection: List<TeamListItem>?) {
        // not needed
    }

    private fun initSearchWatcher() {
        mSearchEditor.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Each change that leaves non-empty text starts a new request. Clearing the field
            // stores an empty query but does not reload, so the last results stay on screen.
            override fun afterTextChanged(edt: Editable?) {
                searchQuery = edt.toString()
                searchQuery?.let {
                    if (isNotEmptyString(it)) {
                        loadItems()
                    }
                }
            }
        })
    }

    /**
     * Starts in the empty state until the first results arrive, and enables Done at once if ids
     * were already chosen.
     */
    private fun setupViews() {
        mHeaderTitleTV.text = mRestrictToMsg
        showEmptyState()
        initSearchWatcher()
        initRecyclerView()
        setDoneEnabled(selectedUserIds.isNotEmpty() || selectedTeamIds.isNotEmpty())
    }

    private fun showList() {
        hide(mEmptyMessageTV)
        show(mRestrictToRecyclerView)
    }

    private fun showEmptyState() {
        show(mEmptyMessageTV)
        hide(mRestrictToRecyclerView)
    }

    /**
     * Inflates and binds the layout itself instead of using onCreateView. The sheet container is
     * only the content's parent after setContentView, so every layoutParams and behavior step must
     * come after that call.
     */
    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        context = getContext()
        this.dialog = dialog

        val contentView = View.inflate(context, R.layout.layout_restrict_to_bottom_sheet, null)
        unbinder = ButterKnife.bind(this, contentView)
        dialog.setContentView(contentView)

        setupViews()

        // design_bottom_sheet is the Material container that wraps the content; it gets the
        // rounded-corner background here.
        dialog.window?.let { window ->
            val bottomSheet = window.findViewById<View>(
                com.galvatro.R.id.design_bottom_sheet
            ) as FrameLayout

            bottomSheet.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
        }
        // The parent's CoordinatorLayout params hold the BottomSheetBehavior, so the state
        // callback is attached through them.
        val params = (contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        if (behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(bottomSheetCallback)
        }
        (contentView.parent as View).fitsSystemWindows = true
        // the bottom sheet behavior instance
        bottomSheetBehavior = BottomSheetBehavior.from((contentView.parent as View))
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        // Assumes the context is an Activity so that it can read the display size.
        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        // set the peek height
        bottomSheetBehavior?.peekHeight = mBottomSheetPeakHeight
        if (params.behavior is BottomSheetBehavior<*>) {
            val bmb =
                params.behavior as BottomSheetBehavior<*>
            bmb.setBottomSheetCallback(bottomSheetCallback)
        }
        // The sheet becomes as tall as the whole display. It opens at the peek height and can be
        // dragged up to full height.
        params.height = height
        (contentView.parent as View).layoutParams = params

    }

    /**
     * themeColor stays 0 when no listener was set at onCreate.
     */
    private fun setDoneEnabled(isEnable: Boolean) {
        if (isEnable) {
            mHeaderDoneTV.isEnabled = true
            mHeaderDoneTV.setTextColor(themeColor)
        } else {
            mHeaderDoneTV.setTextColor(mTextSecondaryColor)
            mHeaderDoneTV.isEnabled = false
        }
    }

    /**
     * Returns null when the activity does not implement HasComponent, and Class.cast throws if the
     * component is of another type.
     */
    private fun <C> getComponent(componentType: Class<C>): C? {
        return componentType.cast((activity as? HasComponent<*>)?.getComponent())
    }

    /**
     * Matches preselected ids against item ids by number only, whatever the type. Example:
     * preselected [7] with team "7" and user "7" marks both items and adds 7 to both lists.
     * Changes the given list in place and returns it, and adds an id only when it is missing.
     */
    private fun markSelected(restrictItemList: ArrayList<RestrictToItem>): List<RestrictToItem> {
        restrictItemList.let {
            if (isNotNullOrEmpty(listener?.getPreselectedIds())) {
                for (item in listener?.getPreselectedIds()!!) {
                    restrictItemList.forEach {
                        if (it.id?.toInt() == item) {
                            it.isSelected = true

                            // These type strings must match the ones set in
                            // showUsersAndTeams, or preselected items are marked but never
                            // counted.
                            if (it.type == "user" && !selectedUserIds.contains(item)) {
                                selectedUserIds.add(item)
                            }

                            if ("teams" == it.type && !selectedTeamIds.contains(item)) {
                                selectedTeamIds.add(item)
                            }
                        }
                    }
                }
            }
        }
        return restrictItemList
    }

    /**
     * Sends the same query, limit and offset that loadItems passes as separate arguments.
     */
    private fun buildSearchOption(): SearchOption? {
        return SearchOption().apply {
            query = searchQuery ?: ""
            limit = this@RestrictToBottomSheetFragment.limit
            offset = this@RestrictToBottomSheetFragment.offset
        }
    }

    /**
     * Passes the fragment's live lists, not copies, and then closes the sheet.
     */
    @OnClick(R.id.tv_bottom_sheet_button_done)
    fun clickOnDoneBtn() {
        listener?.onDone(selectedUserIds, selectedTeamIds)
        dialog?.dismiss()
    }

    @OnClick(R.id.tv_bottom_sheet_button_cancel)
    fun clickOnCancelBtn() {
        dialog?.dismiss()
    }

    /**
     * The listener must already be set here; otherwise user and organization stay null and
     * themeColor stays 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listener?.let {
            user = listener?.getUser()
            organization = listener?.getOrganization()
            themeColor = Color.parseColor(
                PresentationUtility.getOrgPrimaryColorPref(context, organization?.id ?: 0)
            )
        }
    }

    private fun setEmptyMessage() {
        mEmptyMessageTV.text = mRestrictToScreenEmptyMsg
    }

    /**
     * Inside other hosts this returns early and the presenter stays uninitialized; the !! throws
     * if a CardCreationSettingV2Activity host returns no component.
     */
    private fun injectDependencies() {
        if (context !is CardCreationSettingV2Activity) return

        val component = getComponent(CardCreationSettingsV2Component::class.java)
        component!!.injectRestrictTo(this)
        mShareAssignPresenter.setView(this)
    }

    /**
     * Does nothing until injection has set the presenter, so calls made before then are dropped.
     */
    private fun loadItems() {
        if (::mShareAssignPresenter.isInitialized) {
            mShareAssignPresenter.loadUserAndTeamsResult(
                searchQuery,
                limit,
                offset,
                UserPermissionUtil.isAdmin(user),
                buildSearchOption()
            )
        }
    }

    /**
     * The host supplies the preselected ids and the user and organization, and receives the chosen
     * user and team ids in onDone.
     */
    interface RestrictToListener {
        fun onDone(selectedUserList: List<Int>, selectedGroupList: List<Int>)
        fun getPreselectedIds(): List<Int>?
        fun getUser(): User?
        fun getOrganization(): Organization?
    }
}
