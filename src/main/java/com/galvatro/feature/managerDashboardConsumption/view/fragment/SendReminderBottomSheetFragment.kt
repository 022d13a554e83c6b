/*
 * A bottom sheet in which a manager picks users who have not started or are still in progress on
 * an assignment, types a message, and sends them a reminder through a listener. A caller builds it
 * with newInstance, then calls setAssignmentData and setListener; setupDialog later inflates and
 * binds the views and calls setupUi, which fills the list from those lists. Selection changes and
 * text edits both run updateDoneButtonState. The Done tap maps each selected user to an assignment
 * id from managerAssignmentModel and hands the result to the listener. primaryColor, set in
 * onCreate from the logged-in user's organization, colours the tabs and the enabled Done button.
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
import android.text.Html
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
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
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.ManagerAssignmentModel
import com.galvatro.domain.model.SendReminderParameter
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.managerDashboardConsumption.di.component.ManagerDashboardConsumptionComponent
import com.galvatro.feature.managerDashboardConsumption.view.activity.ManagerDashBoardConsumptionActivity
import com.galvatro.feature.managerDashboardConsumption.view.adapter.SendReminderBottomSheetViewAdapter
import com.galvatro.util.PresentationUtility
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.jvm.JvmField
import timber.log.Timber

class SendReminderBottomSheetFragment : BottomSheetDialogFragment() {

    @JvmField
    @BindDimen(R.dimen.dimen_250dp)
    var mBottomSheetPeakHeight: Int = 0

    @BindView(R.id.tv_bottom_sheet_top_bar_title)
    lateinit var mTvBottomSheetTopBarTitle: AppCompatTextView

    @BindView(R.id.tabName_not_started)
    lateinit var mTabNameNotStarted: AppCompatTextView

    @BindView(R.id.tabName_in_progress)
    lateinit var mTabNameInProgress: AppCompatTextView

    @BindView(R.id.send_reminder_message)
    lateinit var mSendReminderMessage: AppCompatEditText

    @BindView(R.id.rv_list)
    lateinit var mRvList: RecyclerView

    @BindView(R.id.done_action_button)
    lateinit var mDoneButton: AppCompatTextView

    @BindView(R.id.iv_bottom_sheet_behavior_bar)
    lateinit var mIvBottomSheetBehaviorBar: AppCompatImageView

    @BindView(R.id.empty_view_container)
    lateinit var mEmptyViewContainer: ConstraintLayout

    @BindView(R.id.lav_empty_view_icon)
    lateinit var mLavEmptyViewIcon: LottieAnimationView

    @BindView(R.id.empty_view_message)
    lateinit var mEmptyViewMessage: AppCompatTextView

    @BindView(R.id.message_title)
    lateinit var mSendMessageTitle: AppCompatTextView

    @BindDrawable(R.drawable.ic_bottom_sheet_horizontal_bar)
    lateinit var mBottomSheetHorizontalBarDrawable: Drawable

    @BindDrawable(R.drawable.ic_bottom_sheet_down_arrow)
    lateinit var mBottomSheetDownArrowDrawable: Drawable

    /**
     * Done button text colour while sending is not possible: no user selected or a blank message.
     */
    @BindColor(R.color.create_button_unselected_color)
    @JvmField
    var mUnSelectedColor: Int = 0

    @BindString(R.string.send_reminder_label)
    lateinit var mSendReminderLabel: String

    @BindString(R.string.search_label_no_users)
    lateinit var mNoUsersLabel: String

    /**
     * Created in setupUi; until then updateUserList only toggles the empty state and fills no
     * rows.
     */
    private var adapter: SendReminderBottomSheetViewAdapter? = null
    /**
     * May stay null, in which case a valid Done tap builds nothing visible and the sheet stays
     * open.
     */
    private var listener: SendReminderBottomSheetFragment.SendReminderListener? = null
    private var unbinder: Unbinder? = null
    /**
     * Only the first entry of its assignableIdList is used, as the content id both for matching
     * and for the reminder.
     */
    private var assignment: Assignment? = null
    private var managerAssignmentModel: ManagerAssignmentModel? = null
    /**
     * Stays 0 until onCreate runs, so styling before that would use a transparent colour.
     */
    private var primaryColor: Int = 0
    /**
     * Null when the assignment had no matching ids, which makes the tab show the empty state.
     */
    private var notStartedUsers: ArrayList<User>? = null
    private var inProgressUsers: ArrayList<User>? = null
    /**
     * Source list for copyReporterById; users absent from it become blank User objects.
     */
    private var reporters: ArrayList<User>? = null
    private var loggedInUser: User? = null
    /**
     * Captured in setupDialog; inside this class the name refers to this field rather than the
     * fragment's own context.
     */
    private var context: Context? = null
    /**
     * Set true when the dialog is built or the sheet expands or hides, and false on collapse,
     * cancel or hideBottomSheet.
     */
    private var bottomSheetVisible: Boolean = false
    /**
     * Taken from the content view's parent in setupDialog; null before that, so hideBottomSheet
     * does nothing then.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Holds the last instance built by newInstance on this object.
     */
    private var sheetFragment: SendReminderBottomSheetFragment? = null

    /**
     * Keeps the handle icon in step with the sheet: a down arrow when expanded, the horizontal bar
     * otherwise. Reaching the hidden state dismisses the dialog.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) = when (newState) {
            BottomSheetBehavior.STATE_COLLAPSED -> updateState(false)
            BottomSheetBehavior.STATE_EXPANDED -> {
                mIvBottomSheetBehaviorBar.setImageDrawable(mBottomSheetDownArrowDrawable)
                updateState(true)
            }
            BottomSheetBehavior.STATE_HIDDEN -> {
                dismiss()
                updateState(true)
            }
            else -> { }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

        // Only the collapsed case resets the icon here; the expanded branch sets the arrow itself
        // before calling.
        private fun updateState(isExpanded: Boolean) {
            bottomSheetVisible = isExpanded
            if (!isExpanded) {
                mIvBottomSheetBehaviorBar.setImageDrawable(mBottomSheetHorizontalBarDrawable)
            }
        }
    }

    /**
     * The adapter reports selection changes, and the Done colour is recomputed so it matches the
     * guard in onBottomSheetDoneClicked.
     */
    private val adapterListener = object : SendReminderBottomSheetViewAdapter.Listener {
        override fun onSelectionChanged() {
            updateDoneButtonState()
        }
    }

    /**
     * Receives the parameter built in sendReminder; the fragment does not send anything itself.
     */
    interface SendReminderListener {
        fun onSendReminder(sendReminderParameter: SendReminderParameter?)
    }

    /**
     * Injection waits until the activity exists, because getComponent casts the host activity.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injectDependencies()
    }

    /**
     * Shows the not-started users and highlights this tab. Focus then moves to the message field,
     * which the in-progress tab does not do.
     */
    @OnClick(R.id.tabName_not_started)
    fun onBottomSheetNotStartedTabCLicked() {
        try {
            styleTab(mTabNameNotStarted, true)
            styleTab(mTabNameInProgress, false)
            updateUserList(notStartedUsers)
            mSendReminderMessage.requestFocus()
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in onBottomSheetNotStartedTabCLicked ==>> ${e.message}")
        }
    }

    @OnClick(R.id.tabName_in_progress)
    fun onBottomSheetInProgressTabCLicked() {
        try {
            styleTab(mTabNameNotStarted, false)
            styleTab(mTabNameInProgress, true)
            updateUserList(inProgressUsers)
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in onBottomSheetInProgressTabCLicked ==>> ${e.message}")
        }
    }

    /**
     * Does nothing unless at least one user is selected and the message is non-blank, the same
     * test that colours the Done button. For example, with three users selected and one of them
     * lacking a matching assignment, only two ids are sent.
     */
    @OnClick(R.id.done_action_button)
    fun onBottomSheetDoneClicked() {
        try {
            val recipients = adapter?.selectedUsers ?: return
            if (recipients.isNullOrEmpty() || !PresentationUtility.isNonBlank(mSendReminderMessage.text.toString())) return

            val assignmentIds = ArrayList<Int>()
            for (user in recipients) {
                // Users with no matching assignment are skipped. An empty assignableIdList throws
                // here, and the catch below then logs it without sending.
                val assignableId = findAssignmentId(assignment?.assignableIdList?.get(0)?.toString(), user.id) ?: continue
                // A non-numeric id throws here, and the whole send is dropped by the catch.
                assignmentIds.add(assignableId.toInt())
            }
            sendReminder(assignmentIds, assignment?.assignableIdList?.get(0)?.toString(), mSendReminderMessage.text.toString())
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in onBottomSheetDoneClicked ==>> ${e.message}")
        }
    }

    /**
     * Tapping the handle bar hides the sheet instead of toggling its height.
     */
    @OnClick(R.id.iv_bottom_sheet_behavior_bar)
    fun onBottomSheetCancel() {
        try {
            hideBottomSheet()
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in onBottomSheetCancel ==>> ${e.message}")
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        bottomSheetVisible = false
    }

    /**
     * Order matters: the adapter must exist before updateUserList so the first rows reach it. The
     * Done button starts grey, and the not-started tab is selected first.
     */
    private fun setupUi() {
        try {
            mTvBottomSheetTopBarTitle.text = mSendReminderLabel
            mDoneButton.setTextColor(mUnSelectedColor)
            styleTab(mTabNameNotStarted, true)
            styleTab(mTabNameInProgress, false)
            mRvList.layoutManager = WrapContentLinearLayoutManager(context)
            adapter = SendReminderBottomSheetViewAdapter(activity, loggedInUser)
            mRvList.adapter = adapter
            adapter?.setListener(adapterListener)
            updateUserList(notStartedUsers)
            mSendReminderMessage.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) = updateDoneButtonState()
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            })

        }
        catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in setupUI ==>> ${e.message}")
        }
    }

    /**
     * Injection happens only when the host is the dashboard activity; any other host leaves the
     * dependencies unset and logs nothing.
     */
    private fun injectDependencies() {
        try {
            if (context is ManagerDashBoardConsumptionActivity) {
                getComponent(ManagerDashboardConsumptionComponent::class.java).injectSendReminderSheet(this@SendReminderBottomSheetFragment)
            }
        }
        catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in initialize ==>> ${e.message}")
        }
    }

    /**
     * Casts the host activity to HasComponent and its component to the requested class without
     * checking either.
     */
    fun <C> getComponent(componentType: Class<C>): C {
        val activity = activity as HasComponent<C>?
        return componentType.cast(activity?.getComponent())
    }

    fun setListener(listener: SendReminderBottomSheetFragment.SendReminderListener?) {
        this.listener = listener
    }

    /**
     * Must be called before the dialog is set up so the initial list has data. reporters is
     * assigned first because the two user lists are copied from it.
     */
    fun setAssignmentData(assignment: Assignment?, reporterList: ArrayList<User>?, managerAssignment: ManagerAssignmentModel?) {
        this.managerAssignmentModel = managerAssignment
        this.assignment = assignment
        this.reporters = reporterList
        notStartedUsers = notStartedUserList(assignment?.notStartedAssignableIdList)
        inProgressUsers = notStartedUserList(assignment?.inProgressAassignableIdList)
    }

    /**
     * The adapter is cleared before the new list is set, so switching tabs never mixes users. A
     * null or empty list shows the empty state, which also hides the message field.
     */
    private fun updateUserList(collection: ArrayList<User>?) {
        adapter?.clearCollection()
        adapter?.setUserCollection(collection)
        if (collection.isNullOrEmpty()) {
            updateEmptyState(hideEmptyState = false)
        } else {
            updateEmptyState(hideEmptyState = true)
        }
    }

    /**
     * Uses the primary colour only when at least one user is selected and the message has
     * non-whitespace text.
     */
    private fun updateDoneButtonState() {
        if (adapter?.selectedUsers.isNullOrEmpty() || !PresentationUtility.isNonBlank(mSendReminderMessage.text.toString())) {
            mDoneButton.setTextColor(mUnSelectedColor)
        } else {
            mDoneButton.setTextColor(primaryColor)
        }
    }

    /**
     * A new drawable is loaded and mutated on every call, so recolouring one tab does not change the other
     * tab's background. The selected tab is filled with the primary colour and shows white text;
     * the unselected tab is the reverse.
     */
    private fun styleTab(textView: AppCompatTextView, isSelect: Boolean) {
        // Without a captured context the tab is left unstyled.
        context?.let {
            textView.background = ContextCompat.getDrawable(it, R.drawable.group_custom_tab_background_unselected)
            (textView.background?.mutate() as? GradientDrawable)?.apply {
                setColor(if (isSelect) primaryColor else Color.WHITE)
                // Both states keep a 1px primary-colour outline, so an unselected white tab still
                // shows its border.
                setStroke(1, primaryColor)
            }
            textView.setTextColor(if (isSelect) Color.WHITE else primaryColor)
        }
    }

    // The last assignment matching both the user and the content wins
    private fun findAssignmentId(assignableId: String?, userId: Int): String? =
        managerAssignmentModel?.data?.lastOrNull { assignment ->
            assignment != null && assignment.userId == userId && assignment.assignable.id == assignableId
        }?.id

    /**
     * Always returns a fresh User, copying only the id, name and avatar images of the last
     * reporter with that id. For ids [4, 9] with only 4 among the reporters, the list gets a copy
     * of 4 and a blank User.
     */
    private fun copyReporterById(userId: Int): User {
        return User().also { newUser ->
            reporters?.let { reporterList ->
                if (!reporterList.isNullOrEmpty()) {
                    reporterList.lastOrNull { ele -> ele.id == userId }?.let { oldUser ->
                        newUser.id = oldUser.id
                        newUser.name = oldUser.name
                        newUser.avatarimages = oldUser.avatarimages
                    }

                }
            }
        }
    }

    /**
     * Used for both tabs despite its name. A null or empty id list yields null rather than an
     * empty list, and each id becomes one copied User in order.
     */
    private fun notStartedUserList(userIds: List<Int>?) = userIds?.takeIf { it.isNotEmpty() }?.map { copyReporterById(it) }?.toMutableList()?.let { ArrayList(it) }

    /**
     * Wraps the ids, content id and message into one parameter; the sheet is not dismissed here.
     */
    private fun sendReminder(assignmentIds: ArrayList<Int>, contentId: String?, message: String?) {
        listener?.onSendReminder(SendReminderParameter().apply {
            this.assignmentIds = assignmentIds
            this.contentId = contentId
            this.message = message
        })
    }

    /**
     * In the empty state the message title and field are hidden, so no reminder can be written,
     * and a looping animation plays beside the no-users text.
     */
    private fun updateEmptyState(hideEmptyState: Boolean) {
        try {
            if (hideEmptyState) {
                CommonAdapterMethods.setViewVisibility(mEmptyViewContainer, View.GONE)
                CommonAdapterMethods.setViewVisibility(mSendMessageTitle, View.VISIBLE)
                CommonAdapterMethods.setViewVisibility(mSendReminderMessage, View.VISIBLE)
            } else {
                CommonAdapterMethods.setViewVisibility(mSendMessageTitle, View.GONE)
                CommonAdapterMethods.setViewVisibility(mSendReminderMessage, View.GONE)

                CommonAdapterMethods.setViewVisibility(mEmptyViewContainer, View.VISIBLE)
                // The label is passed through HTML parsing, so markup in the string resource is
                // rendered.
                mEmptyViewMessage.text = Html.fromHtml(String.format(mNoUsersLabel))
                mLavEmptyViewIcon.setAnimation(R.raw.no_search_animation)
                mLavEmptyViewIcon.loop(true)
                mLavEmptyViewIcon.playAnimation()
            }
        }
        catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in handleEmptyScreen ==>> ${e.message}")
        }
    }

    /**
     * Moves to collapsed and then hidden; reaching the hidden state makes the callback dismiss the
     * dialog. The peek height is zeroed as well.
     */
    fun hideBottomSheet() {
        try {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            bottomSheetBehavior?.peekHeight = 0
            bottomSheetVisible = false
        }
        catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in hideBottomSheet ==>> ${e.message}")
        }
    }

    /**
     * Called on an existing instance; the returned fragment is new and carries loggedInUser, which
     * must be set before its onCreate for primaryColor. A null user falls back to organization id
     * 0.
     */
    fun newInstance(loggedInUser: User?) : SendReminderBottomSheetFragment? {
        sheetFragment = SendReminderBottomSheetFragment().apply {
            this.loggedInUser = loggedInUser
        }
        return sheetFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        primaryColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, loggedInUser?.organizationId ?: 0))
    }

    /**
     * Order matters: the context is captured before inflating, and views are bound before the
     * behavior is configured. setupUi runs last, once views, context and behavior are all ready.
     */
    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        context = getContext()
        val contentView = View.inflate(context, R.layout.fragment_send_reminder_bottom_sheet, null)
        unbinder = ButterKnife.bind(this@SendReminderBottomSheetFragment, contentView)
        bottomSheetVisible = true
        dialog.setContentView(contentView)
        dialog.window?.apply {
            // design_bottom_sheet is the material library's sheet container; giving it this
            // background rounds the sheet's corners.
            findViewById<FrameLayout>(R.id.design_bottom_sheet).setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
        }
        // The content view's parent is the sheet container inside a CoordinatorLayout, so its
        // layout params carry the BottomSheetBehavior.
        val view = contentView.parent as View
        val params = view.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior

        if (behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(bottomSheetCallback)
        }
        (contentView.parent as View).fitsSystemWindows = true
        bottomSheetBehavior = BottomSheetBehavior.from<View>(contentView.parent as View)

        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val displayMetrics = DisplayMetrics()

        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)

        val height = displayMetrics.heightPixels
        bottomSheetBehavior?.peekHeight = mBottomSheetPeakHeight

        if (params.behavior is BottomSheetBehavior<*>) {
            val bottomSheetBehavior = params.behavior as BottomSheetBehavior<*>
            bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback)
        }
        // The sheet is sized to the full display height, so expanding fills the screen while the
        // collapsed sheet shows only the peek height.
        params.height = height
        view.layoutParams = params
        setupUi()
    }
}
