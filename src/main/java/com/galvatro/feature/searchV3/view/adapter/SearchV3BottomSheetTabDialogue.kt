/*
 * Shows a bottom-sheet dialog that lists SearchV3Filter options, lets the user narrow them by
 * typing, and reports the chosen filter through SearchV3BottomSheetDialogListener. A caller builds
 * the object, calls setListenerAndFilter, then calls showBottomSheetDialog, which inflates the
 * layout, creates the adapter, binds resources and wires up the buttons and the text watcher. Taps
 * in the adapter reach adapterListener, which either forwards a select-all pick at once or stores
 * selectedFilter until Done is pressed. Typed text flows through onTextChanged into performSearch
 * and handleEmptyScreen, which share searchQuery and the adapter's collection. Most methods catch
 * Exception and log it only once settings have loaded.
 */
package com.galvatro.feature.searchV3.view.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindString
import butterknife.ButterKnife

import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.util.HtmlUtils
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import timber.log.Timber

/**
 * mSmartSearchFilterList is the full, unfiltered source list; searches always filter this list,
 * and a cleared query restores it unchanged. mFilterType's contentType picks the search-field
 * visibility and the button labels.
 */
class SearchV3BottomSheetTabDialogue(private var mContext:Context?, private var mFilterType: SearchV3Filter?, private var mSmartSearchFilterList:List<SearchV3Filter>, private var mUser: User?,
                                     private val mIsSearchViewEnabled:Boolean = true, private val mScreenType:String?) : TextWatcher {

    /**
     * Null means no search is active. onTextChanged sets it to null for empty text, so
     * handleEmptyScreen can tell an empty source list from a search with no hits.
     */
    private var searchQuery: String? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var cancelButton: AppCompatTextView? = null

    /**
     * Filled by ButterKnife.bind in showBottomSheetDialog, so it reads 0 before that call.
     */
    @BindColor(R.color.black)
    @JvmField
    var mBlackColor:Int = 0

    /**
     * Being lateinit, reading it before ButterKnife.bind has run throws, and the catch in the
     * caller absorbs that.
     */
    @BindString(R.string.no_search_results_found)
    lateinit var mNoSearchResultFoundMessage:String

    @kotlin.jvm.JvmField
    @BindColor(R.color.text_primary_v2)
    var mTextPrimary = 0

    private var doneButton: AppCompatTextView? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var behaviorBarImage: AppCompatImageView? = null
    private var horizontalBarDrawable: Drawable? = null
    private var downArrowDrawable: Drawable? = null
    private var searchAdapter: SearchV3BottomSheetTabAdapter? = null
    private var dialogListener: SearchV3BottomSheetDialogListener? = null
    /**
     * These views are assigned only in showBottomSheetDialog. A text or empty-screen callback that
     * runs before then throws on the lateinit access.
     */
    lateinit var mEtSearchUser:AppCompatEditText
    lateinit var mEmptyViewContainer: RelativeLayout
    lateinit var mEmptyIconView: LottieAnimationView
    lateinit var mEmptyViewMessageView: AppCompatTextView
    /**
     * Holds the pending single selection. It is seeded by setListenerAndFilter and replaced by
     * adapter taps, and Done sends it.
     */
    var selectedFilter: SearchV3Filter? = null
        private set
    /**
     * Records the adapter's last isRemoveSelectedItem flag, so the flag travels with both
     * select-all and Done callbacks.
     */
    private var removeSelectedItem = false


    /**
     * onFilterSelected carries the filter, whether it was a select-all pick, and the remove flag.
     * onDismiss fires on every dismissal of the dialog.
     */
    interface SearchV3BottomSheetDialogListener {
        fun onFilterSelected(smartSearchFilter: SearchV3Filter?, selectAll: Boolean, isRemoveSelectedItem: Boolean)
        fun onDismiss()
    }
    /**
     * Reacts to drag states: hiding the sheet closes the dialog, collapsing hides the keyboard and
     * shows the horizontal bar, and expanding swaps in the down arrow.
     */
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_HIDDEN -> {
                    try {
                        dismissDialog()
                    } catch (e: Exception) {
                        // Errors are logged only when EdDataConstant.hasLoadedSettings is true;
                        // otherwise they are dropped silently, and this pattern repeats through
                        // the class.
                        if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Exception caught in onStateChanged ==>> ${e.message}")}
                    }
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    try {
                    SystemUtil.hideKeyboard(mContext, mEtSearchUser)
                    behaviorBarImage?.setImageDrawable(horizontalBarDrawable)
                } catch (e: Exception) {
                    if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in onStateChanged ==>> ${e.message}")}
                } }
                BottomSheetBehavior.STATE_EXPANDED -> {
                    try {
                    behaviorBarImage?.setImageDrawable(downArrowDrawable)
                } catch (e: Exception) {
                    if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in onStateChanged ==>> ${e.message}")}
                } }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    /**
     * A non-empty list hides the empty view. An empty list shows the container and clears the
     * adapter, and adds the no-results message and looping animation only when a search is active.
     */
    private fun handleEmptyScreen(filterList: List<SearchV3Filter>) {
        try {
            if (filterList.isNotNull() && filterList.isNotNullOrEmpty()) {
                mEmptyViewContainer.visibility = View.GONE
            } else {
                if (searchQuery != null) {
                    // The query is wrapped in bold HTML with encoded quotes and passed to the
                    // bound string's format placeholder. For example, the query ab becomes
                    // <b>&quot;ab&quot;</b> before HtmlUtils renders it.
                    val infoMessage = String.format(mNoSearchResultFoundMessage, "<b>&quot;" + searchQuery + "&quot;</b>")
                    mEmptyViewMessageView.text = HtmlUtils.fromHtml(infoMessage)
                    CommonAdapterMethods.setViewVisibility(mEmptyViewMessageView, View.VISIBLE)
                    mEmptyIconView.setAnimation(R.raw.no_search)
                    mEmptyIconView.loop(true)
                    mEmptyIconView.playAnimation()
                } else {
                    CommonAdapterMethods.setViewVisibility(mEmptyViewMessageView, View.GONE)
                }
                mEmptyViewContainer.visibility = View.VISIBLE
                searchAdapter?.clearCollection()
            }
        }
        catch (e:Exception)
        {
            if (EdDataConstant.hasLoadedSettings) {
            Timber.e("Exception caught in handleEmptyScreen ==>> ${e.message}")}
        }
    }

    /**
     * A select-all pick is forwarded at once and closes the dialog, but only when a dialog
     * listener is set. Any other pick is just remembered in selectedFilter until Done is pressed.
     */
    private val adapterListener: SearchV3BottomSheetTabAdapter.SearchV3BottomSheetAdapterListener = object : SearchV3BottomSheetTabAdapter.SearchV3BottomSheetAdapterListener {
        override fun onFilterSelected(smartSearchFilter: SearchV3Filter?, selectAll: Boolean, isRemoveSelectedItem: Boolean) {
            try {
                removeSelectedItem = isRemoveSelectedItem
                if (selectAll) {
                    if (dialogListener!= null) {
                        dialogListener!!.onFilterSelected(smartSearchFilter, selectAll, removeSelectedItem)
                        dismissDialog()
                    }
                } else {
                    selectedFilter = smartSearchFilter
                }
            }
            catch (e:Exception)
            {
                if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in selectFilterItem ==>> ${e.message}")}
            }
        }
    }

    /**
     * Lowercasing uses the default locale, which is why that lint check is suppressed here.
     */
    @SuppressLint("DefaultLocale")
    private fun performSearch(query: String?) {
        try {
            val searchedFilterList = ArrayList<SearchV3Filter>()
            // A non-null query keeps items whose contentType contains it, ignoring case. For
            // example, tech matches Biotechnology, and items with a null contentType never match.
            if (query != null) {
                if (mSmartSearchFilterList.isNotNullOrEmpty()) {
                    mSmartSearchFilterList.forEach {
                        if (it!= null && it.contentType?.toLowerCase()?.contains(query.toLowerCase()) == true) {
                            searchedFilterList.add(it)
                        }
                    }
                }
                searchAdapter?.setCollection(searchedFilterList)
                handleEmptyScreen(searchedFilterList)
            } else {
                searchAdapter?.setCollection(mSmartSearchFilterList)
                mEmptyViewContainer.visibility = View.GONE
            }
        }
        catch (e:Exception)
        {
            if (EdDataConstant.hasLoadedSettings) {
            Timber.e("Exception caught in performSearch ==>> ${e.message}")}
        }
    }

    /**
     * Call this before the user can press Done: with a null listener, Done does nothing and
     * select-all picks are ignored.
     */
    fun setListenerAndFilter(smartSearchBottomSheetDialogListener: SearchV3BottomSheetDialogListener?, smartSearchFilter: SearchV3Filter?)
    {
        dialogListener = smartSearchBottomSheetDialogListener
        selectedFilter = smartSearchFilter

    }

    fun showBottomSheetDialog() {
        try {
            // The steps below depend on their order. Views are located and the adapter filled
            // first, resources are bound next, and the dialog shows only after its content view
            // sets view.parent.
            val view = View.inflate(mContext, R.layout.filter_bottom_sheet_main, null)
            val recyclerView = view.findViewById<RecyclerView>(R.id.bottom_sheet_rv)
            searchAdapter = SearchV3BottomSheetTabAdapter(mContext, mUser, mFilterType, ArrayList(), mScreenType, recyclerView)
            searchAdapter?.setCollection(mSmartSearchFilterList)
            searchAdapter?.setListener(adapterListener)
            mEtSearchUser = view.findViewById(R.id.et_search_user)
            mEmptyViewContainer = view.findViewById(R.id.discover_empty_view_container)
            mEmptyIconView = view.findViewById(R.id.empty_view_icon)
            mEmptyViewMessageView = view.findViewById(R.id.empty_view_message)
            val searchView = view.findViewById<CardView>(R.id.cv_search_user)
            // Binds the @BindColor and @BindString fields on this object using the Activity. The
            // cast throws if mContext is not an Activity, and the outer catch then stops the whole
            // setup.
            ButterKnife.bind(this, mContext as Activity)
            horizontalBarDrawable = ContextCompat.getDrawable(mContext as Activity, R.drawable.ic_bottom_sheet_horizontal_bar)
            downArrowDrawable = ContextCompat.getDrawable(mContext as Activity, R.drawable.ic_bottom_sheet_down_arrow)
            behaviorBarImage = view.findViewById(R.id.iv_bottom_sheet_behavior_bar)
            // The search field appears only for more than ten items and a contentType other than
            // year. For example, 11 city filters show it, while exactly 10 filters or 20 year
            // filters hide it.
            val showSearchView = mIsSearchViewEnabled && "year" != mFilterType?.contentType && mSmartSearchFilterList.size > 10
            searchView.visibility = if (showSearchView) View.VISIBLE else View.GONE
            val title = view.findViewById<AppCompatTextView>(R.id.tv_bottom_sheet_top_bar_title)
            title.text = mFilterType?.labelName
            cancelButton = view.findViewById(R.id.tv_bottom_sheet_button_cancel)
            doneButton = view.findViewById(R.id.tv_bottom_sheet_button_done)
            // Both branches set Done to the apply text. Only the non-All branch relabels Cancel,
            // so for All it keeps the text from the layout.
            if ("All".equals(mFilterType?.contentType, ignoreCase = true)) {
                doneButton?.text = mContext?.resources?.getString(R.string.apply_text)
            } else {
                cancelButton?.text = mContext?.resources?.getString(R.string.cancel)
                doneButton?.text = mContext?.resources?.getString(R.string.apply_text)
            }
            // The dialog is only shown when the adapter has items (or no adapter exists)
            if (searchAdapter == null || searchAdapter!!.itemCount != 0) {
                recyclerView.setHasFixedSize(true)
                recyclerView.layoutManager = WrapContentLinearLayoutManager(mContext)
                recyclerView.adapter = searchAdapter
                if (mContext != null) {
                    bottomSheetDialog = BottomSheetDialog(mContext as Context)
                    bottomSheetDialog?.setContentView(view)
                    if (bottomSheetDialog != null) {
                        val window = bottomSheetDialog?.window
                        if (window != null) {
                            val bottomSheet = window.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                            bottomSheet?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
                        }
                    }
                }
                // view.parent exists only after setContentView has run, so a null mContext makes
                // this cast throw. The parent's CoordinatorLayout params carry the sheet's
                // BottomSheetBehavior.
                val view1 = view.parent as View
                val params = view1.layoutParams as CoordinatorLayout.LayoutParams
                val behavior = params.behavior
                if (behavior is BottomSheetBehavior<*>) {
                    behavior.setBottomSheetCallback(bottomSheetCallback)
                }
                val parView = view.parent as View
                parView.fitsSystemWindows = true
                // This is the same behavior as the one in params, kept so that the Done, search
                // and bar handlers can change its state.
                bottomSheetBehavior = BottomSheetBehavior.from(parView)
                view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                val displayMetrics = DisplayMetrics()
                // API 30 and later read the real metrics from the Activity's display, while older
                // versions use the window manager's default display.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val displayContext: Display? = (mContext as Activity).display
                    displayContext?.getRealMetrics(displayMetrics)
                } else {
                    (mContext as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
                }
                val screenHeight = displayMetrics.heightPixels
                // A missing resources object throws here, so the outer catch ends the setup before
                // the dialog is shown.
                val peekHeight = mContext?.resources?.getDimension(R.dimen.dimen_250dp) ?: throw NullPointerException()
                bottomSheetBehavior?.peekHeight = peekHeight.toInt()
                if (params.behavior is BottomSheetBehavior<*>) {
                    (params.behavior as BottomSheetBehavior<*>?)?.setBottomSheetCallback(bottomSheetCallback)
                }
                // Peek height sets the collapsed size to 250dp, while a layout height equal to the
                // screen height lets the expanded sheet fill the display.
                params.height = screenHeight
                parView.layoutParams = params
                bottomSheetDialog?.setOnDismissListener {
                    dialogListener?.onDismiss()
                }
                // Back presses and outside taps do not close the dialog. Closing goes through
                // Cancel, Done, a select-all pick or the hidden state, each of which calls
                // dismissDialog.
                bottomSheetDialog?.setCancelable(false)
                bottomSheetDialog?.show()
            }
            // Tapping the search field expands the sheet, so the keyboard does not cover the list.
            mEtSearchUser.setOnClickListener { bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED) }
            // Done sends the stored selection with selectAll false and then closes the dialog.
            // Without a listener the tap does nothing and the dialog stays open.
            doneButton?.setOnClickListener {
                if (dialogListener != null) {
                    dialogListener!!.onFilterSelected(selectedFilter, false, removeSelectedItem)
                    dismissDialog()
                }
            }
            // Cancel asks the adapter to roll back its last selection and then closes the dialog
            // whether or not a listener is set.
            cancelButton?.setOnClickListener {
                if (searchAdapter != null) {
                    // This comparison ignores case, like the check used for the button labels,
                    // so a contentType of "All" takes the all-filters branch here.
                    if ("all".equals(mFilterType?.contentType, ignoreCase = true)) {
                        searchAdapter!!.removeLastSelectedFromAllFilters()
                    } else {
                        searchAdapter!!.removeLastSelectedFilters()
                    }
                }
                dismissDialog()
            }
            // The bar image only collapses an expanded sheet; tapping it in any other state does
            // nothing.
            behaviorBarImage?.setOnClickListener {
                if (bottomSheetBehavior != null && bottomSheetBehavior?.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior!!.setState(BottomSheetBehavior.STATE_COLLAPSED)
                }
            }
            // The watcher is registered only after the views and adapter exist, because
            // performSearch and handleEmptyScreen use them.
            mEtSearchUser.addTextChangedListener(this)
            mEtSearchUser.setTextColor(mTextPrimary)
            // At this point searchQuery is still null, so an empty source list shows the empty
            // container without a message.
            handleEmptyScreen(mSmartSearchFilterList)
        }
        catch (e:Exception)
        {
            if (EdDataConstant.hasLoadedSettings) {
            Timber.e("Exception caught in showBottomSheetDialog ==>> ${e.message}")}
        }
    }

    /**
     * Checks for null and isShowing, so calling it before the dialog is shown or calling it twice
     * does nothing.
     */
    fun dismissDialog() {
        if (bottomSheetDialog != null && bottomSheetDialog!!.isShowing) {
            bottomSheetDialog!!.dismiss()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        //unused callback
    }

    /**
     * Empty text clears searchQuery and restores the search icon. Other text hides the icon and
     * becomes the query, and every change reruns performSearch, so deleting the last letter
     * restores the full list.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        try {
            val query = s.toString()
            if (query.isEmpty()) {
                searchQuery = null
                mEtSearchUser.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_user, 0, 0, 0)
            } else {
                mEtSearchUser.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                searchQuery = query
            }
            performSearch(searchQuery)
        }
        catch (e:Exception)
        {
            if (EdDataConstant.hasLoadedSettings){
            Timber.e("Exception caught in onTextChanged ==>> ${e.message}")}
        }
    }

    override fun afterTextChanged(s: Editable?) {
        //unused callback
    }
}
