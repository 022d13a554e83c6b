/*
 * Shows a user's assignments in a RecyclerView and adds a trailing loading row while another page
 * is fetched. The owner appends pages with addAssignments, adds and removes the loading row with
 * addProgressItem and removeProgressItem, and re-arms paging with setLoading(false). The scroll
 * listener installed at construction calls onLoadMore once the last visible row is within
 * VISIBLE_THRESHOLD of the end. It then stays quiet until isLoading is cleared. Each row's view
 * type comes from comparing the assignment's type with the fragment's progress-item type. Item
 * rows show assignor, dates, progress, badge, title, level, content type, duration and an archived
 * overlay, and their clicks open the card or the assignor's profile.
 */
package com.galvatro.feature.myLearningPlan.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindDimen
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.data.util.EdDataUtility
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.feature.myLearningPlan.view.fragment.MyLearningPlanFragment
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.MarkDownToHtmlUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

import kotlin.jvm.JvmField

/**
 * The RecyclerView is used only to attach the scroll listener and to post insert notifications.
 * Its layout manager is read once in init, so it should already be set when this adapter is built.
 */
class MyLearningPlanAdapter(
    private var mContext: Context?,
    private var mUser: User?,
    private var mOrganization: Organization?,
    private var mSessionMangerService: SessionManagerService?,
    mAssignmentListRv: RecyclerView?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var layoutManager: LinearLayoutManager? = null
    /**
     * Holds the real assignments plus, at most, one placeholder loading row at the end. Outside
     * code can read the list but cannot replace it.
     */
    var assignments: MutableList<Assignment>? = mutableListOf()
        private set
    private var mRecyclerView: RecyclerView? = mAssignmentListRv
    /**
     * Gates onLoadMore so that a burst of scroll events asks for at most one page until
     * setLoading(false) is called.
     */
    private var isLoading: Boolean = false
    private var listener: MyLearningPlanAdapterListener? = null

    init {
        if (mRecyclerView?.layoutManager is LinearLayoutManager) {
            layoutManager = mRecyclerView?.layoutManager as LinearLayoutManager
        }
        addScrollListener()
    }

    private fun addScrollListener() {
        mRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // These counters live in the companion object, so every adapter instance writes
                // the same two values. Without a LinearLayoutManager both read 0, and 0 <= 0 + 2
                // passes on the first scroll.
                totalItemCount = layoutManager?.itemCount ?: 0
                lastVisibleItem = layoutManager?.findLastVisibleItemPosition() ?: 0

                // Example: with 20 rows, a last visible position of 18 gives 20 <= 20 and triggers
                // a load, while 17 gives 20 <= 19 and does not.
                if (!isLoading && totalItemCount <= lastVisibleItem + VISIBLE_THRESHOLD) {
                    listener?.onLoadMore()
                    // The flag is set after the callback and stays set until the owner calls
                    // setLoading(false).
                    isLoading = true
                }
            }
        })
    }

    /**
     * Picks the person to show, preferring the assignment's assignor, then the assignable's
     * assigner, and falling back to a dash. In the first two cases a missing date is INVISIBLE and
     * keeps its space, while in the fallback every assignor view is GONE.
     */
    private fun bindAssignor(holder: MyLearningPlanAdapterViewHolder, assignment: Assignment) {
        assignment.apply {
            if (assignor.isNotNull) {
                if (assignor.name.isNotEmptyString()) {
                    holder.mAssignorUserName.text = assignor.name
                    holder.mAssignorUserName.visibility = View.VISIBLE
                } else {
                    holder.mAssignorUserName.visibility = View.GONE
                }
                holder.mAssignorUserImage.visibility = View.VISIBLE
                // The avatar load also receives the signed-in user.
                ImageUtil.getInstance().loadImage(mContext, ImageUtil.getUserAvatarUrl(assignor), holder.mAssignorUserImage, true, mUser)
                holder.mMlpAssignorTextView.text = holder.mAssignorText

                if (assignedDate.isNotEmptyString()) {
                    holder.mAssignDate.visibility = View.VISIBLE
                    holder.mAssignDate.text =
                        DateTimeUtil.getRequiredDateFormatForMlp(assignedDate, ASSIGN_DATE_FORMAT)
                } else {
                    holder.mAssignDate.visibility = View.INVISIBLE
                }
            } else if (assignable.isNotNull && assignable.assigner.isNotNull) {
                if (assignable.assigner.name.isNotEmptyString()) {
                    holder.mAssignorUserName.text = assignable.assigner.name
                    holder.mAssignorUserName.visibility = View.VISIBLE
                } else {
                    holder.mAssignorUserName.visibility = View.GONE
                }
                holder.mAssignorUserImage.visibility = View.VISIBLE
                ImageUtil.getInstance().loadImage(mContext, ImageUtil.getUserAvatarUrl(assignable.assigner), holder.mAssignorUserImage, true, mUser)
                holder.mMlpAssignorTextView.text = holder.mAssignorText
                if (assignedDate.isNotEmptyString()) {
                    holder.mAssignDate.visibility = View.VISIBLE
                    holder.mAssignDate.text =
                        DateTimeUtil.getRequiredDateFormatForMlp(assignedDate, ASSIGN_DATE_FORMAT)
                } else {
                    holder.mAssignDate.visibility = View.INVISIBLE
                }
            } else {
                // Renders the colon label, a space and the dash string, since there is no name to
                // show.
                holder.mMlpAssignorTextView.text =
                    "${holder.mAssignorLabelWithColon} ${holder.mDashString}"
                holder.mAssignorUserImage.visibility = View.GONE
                holder.mAssignorUserName.visibility = View.GONE
                holder.mAssignDate.visibility = View.GONE
            }
        }
    }

    /**
     * Appends one item and notifies its index, which is the size after adding minus one. For
     * example, a list of 10 becomes 11 and notifies position 10. The notification is posted
     * because RecyclerView rejects change notifications made during a scroll callback or layout
     * pass. With no RecyclerView the item is still added but nothing is notified.
     */
    private fun addAssignment(assignmentItem: Assignment?) {
        assignmentItem?.apply {
            assignments?.add(assignmentItem)
            val insertPosition = assignments?.size ?: 0
            mRecyclerView?.post { notifyItemInserted(insertPosition - 1) }
        }
    }

    /**
     * The overlay shows for the state "archived" in any letter case and is hidden for every other
     * state, including null.
     */
    private fun updateArchivedState(state: String, disableContainer : ConstraintLayout) {
        disableContainer.visibility =
            if ("archived".equals(state, ignoreCase = true)) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * If either the item or the holder is null, nothing is bound and the recycled row keeps its
     * previous content.
     */
    private fun bindItem(holder: MyLearningPlanAdapterViewHolder?, mlpItem: Assignment?) {
        mlpItem?.apply {
            holder?.let { holder ->
                bindAssignor(holder, this)
                //Card started
                holder.mStartDate.text =
                    "${holder.mStartedOnText} " + (if (startedAt.isNotEmptyString()) DateTimeUtil.getRequiredDateFormatForMlp(startedAt, ASSIGN_DATE_FORMAT) else holder.mDashString)

                // Assigned or started rows show a due date through formatStringAsDisplayDate and
                // show progress when it is above zero. Completed rows show the completion date and
                // hide progress. Any other state matches neither branch, so the due-date text and
                // progress group keep whatever this recycled view last showed.
                when {
                    Assignment.TYPE_ASSIGNED.equals(state, ignoreCase = true) ||
                            Assignment.TYPE_STARTED.equals(state, ignoreCase = true) -> {
                        //Card due date
                        holder.mDueDate.text = "${holder.mDueOnText} " + (if (dueAt.isNotEmptyString()) DateTimeUtil.formatStringAsDisplayDate(dueAt) else holder.mDashString)
                        // Example: 45 sets the bar to 45 and the text to "45%", while 0 or null
                        // hides the whole progress group.
                        if (assignable.isNotNull && assignable.completedPercentage.isNotNull && assignable.completedPercentage > 0) {
                            holder.mCardProgressGroup.visibility = View.VISIBLE
                            holder.mCardProgressView.progress = assignable.completedPercentage
                            holder.mCardProgressCount.text = assignable.completedPercentage.toString()+ PERCENTAGE_SYMBOL
                        } else {
                            holder.mCardProgressGroup.visibility = View.GONE
                        }
                    }
                    Assignment.TYPE_COMPLETED.equals(state, ignoreCase = true) -> {
                        //progress
                        holder.mDueDate.text = "${holder.mCompletedOnText} " + (if (completedAt.isNotEmptyString()) DateTimeUtil.getRequiredDateFormatForMlp(completedAt, ASSIGN_DATE_FORMAT) else holder.mDashString)
                        holder.mCardProgressGroup.visibility = View.GONE
                    }
                }
                //badge
                assignable.badging?.let {
                    holder.mBadgeGroup.visibility = View.VISIBLE
                    holder.mBadgeName.text = it.title
                    ImageUtil.getInstance().loadImage(mContext, PresentationUtility.addHttpsPrefix(it.imageUrl), holder.mBadgeImage, false, this@MyLearningPlanAdapter.mUser)
                } ?: run {
                    holder.mBadgeGroup.visibility = View.GONE
                }

                //Card title
                if (assignable.isNotNull && assignable.title.isNotEmptyString()) {
                    MarkDownToHtmlUtil.renderTruncatedText(this@MyLearningPlanAdapter.mContext,
                        holder.mCardTitle, this.assignable.title)
                    holder.mCardTitle.visibility = View.VISIBLE
                } else if (assignable.isNotNull && PresentationUtility.isNonBlank(assignable.message)) {
                    holder.mCardTitle.visibility = View.VISIBLE
                    MarkDownToHtmlUtil.renderTruncatedText(this@MyLearningPlanAdapter.mContext,
                        holder.mCardTitle, this.assignable.message)
                } else {
                    holder.mCardTitle.visibility = View.GONE
                }

                val card = assignable
                // The organization's enabledBIA flag is passed separately, alongside the
                // organization itself.
                AdapterItemCommonMethod.bindCardLevel(mContext,
                    holder.mCardLevel,
                    holder.mCardLevelDivider,
                    card,
                    mOrganization?.enabledBIA,
                    mOrganization)
                AdapterItemCommonMethod.bindCardType(holder.mCardContentType, mContext,
                    this.assignable,
                    mOrganization)
                AdapterItemCommonMethod.bindDuration(holder.mCardDuration, assignable,
                    mOrganization,
                    mUser,
                    mContext)

                val mCardContentTypeParams =
                    holder.mCardContentType.layoutParams as ConstraintLayout.LayoutParams
                val mCardDurationParams =
                    holder.mCardDuration.layoutParams as ConstraintLayout.LayoutParams
                // The margins depend on the visibility that the three bind calls above just set,
                // so these calls must run first. With the divider shown, the content type sits 4dp
                // from it; with the content type alone it starts at 0; with neither, the duration
                // starts at 0. The top margins are always 9dp and 10dp.
                if (holder.mCardLevelDivider.visibility == View.VISIBLE) {
                    mCardContentTypeParams.setMargins(holder.mDimen4DP,
                        holder.mDimen9DP,
                        holder.mDimen0DP,
                        holder.mDimen0DP)
                    holder.mCardContentType.layoutParams = mCardContentTypeParams

                    mCardDurationParams.setMargins(holder.mDimen4DP,
                        holder.mDimen10DP,
                        holder.mDimen0DP,
                        holder.mDimen0DP)
                    holder.mCardDuration.layoutParams = mCardDurationParams
                } else if (holder.mCardContentType.visibility == View.VISIBLE) {
                    mCardContentTypeParams.setMargins(holder.mDimen0DP,
                        holder.mDimen9DP,
                        holder.mDimen0DP,
                        holder.mDimen0DP)
                    holder.mCardContentType.layoutParams = mCardContentTypeParams

                    mCardDurationParams.setMargins(holder.mDimen4DP,
                        holder.mDimen10DP,
                        holder.mDimen0DP,
                        holder.mDimen0DP)
                    holder.mCardDuration.layoutParams = mCardDurationParams
                } else {
                    mCardDurationParams.setMargins(holder.mDimen0DP,
                        holder.mDimen10DP,
                        holder.mDimen0DP,
                        holder.mDimen0DP)
                    holder.mCardDuration.layoutParams = mCardDurationParams
                }

                // The listeners are replaced on every bind so that a recycled row acts on its
                // current assignment, not the one it showed before.
                holder.mAssignorContainerView.setOnClickListener { onCardClick(this, this@MyLearningPlanAdapter, it) }
                holder.mAssignorUserImage.setOnClickListener {
                    openAssignorProfile(
                        this@MyLearningPlanAdapter,
                        this,
                        it
                    )
                }
                holder.mAssignorUserName.setOnClickListener {
                    openAssignorProfile(this@MyLearningPlanAdapter, this, it)
                }
                //when card is archived
                updateArchivedState(assignable.state,holder.mMlpDisableContainer)
            }

        }
    }

    /**
     * The clicked view is not used. Non-archived cards open through the navigator's session check,
     * keyed by assignableId with the MLP screen type.
     */
    private fun onCardClick(
        assignmentItem: Assignment,
        adapter: MyLearningPlanAdapter,
        view: View?
    ) {
        if ("archived".equals(assignmentItem.assignable.state, ignoreCase = true)) {
            adapter.listener?.onArchivedCardClick()
        }else {
            CardNavigator.openCardWithSessionCheck(
                adapter.mContext,
                assignmentItem.assignable,
                Assignment.SCREEN_TYPE_MLP,
                adapter.mUser,
                assignmentItem.assignableId,
                adapter.mSessionMangerService
            )
        }
    }

    private fun openAssignorProfile(
        adapter: MyLearningPlanAdapter,
        assignmentItem: Assignment,
        view: View?
    ) {
        // With neither an assignor nor an assigner, id 0 goes to the profile screen.
        val assignor = assignmentItem.assignor ?: assignmentItem.assignable?.assigner
        // The same assignor-then-assigner order as bindAssignor, so the profile opened matches the
        // name shown. isSameUser compares the signed-in user with that person.
        ProfileNavigator.openProfileV5(
            adapter.mContext, assignor?.id ?: 0,
            EdDataUtility.isSameUser(adapter.mUser, assignor),
            Assignment.SCREEN_TYPE_MLP
        )
    }

    /**
     * The loading row is a blank Assignment whose only set field is the progress-item type.
     * getItemViewType and removeProgressItem recognize it by that type.
     */
    fun addProgressItem() {
        val assignment = Assignment()
        assignment.type = MyLearningPlanFragment.getProgressItemType()
        addAssignment(assignment)
    }

    /**
     * When the list is already empty, no refresh is sent.
     */
    fun clearAssignments() {
        if (assignments.isNotNullOrEmpty()) {
            assignments?.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Appends to the end and rebinds every row. Any loading row still present would stay in front
     * of the new items, so callers remove it first.
     */
    fun addAssignments(mlpList: MutableList<Assignment>?) {
        if (mlpList.isNotNullOrEmpty()) {
            assignments?.addAll(mlpList!!)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return assignments?.size ?: 0
    }

    /**
     * A position outside the list yields null, which never matches, so it falls back to
     * VIEW_TYPE_ITEM.
     */
    override fun getItemViewType(position: Int): Int {
        return if (MyLearningPlanFragment.getProgressItemType()
                .equals(assignments?.getOrNull(position)?.type, ignoreCase = true)
        ) {
            VIEW_TYPE_PROGRESS
        } else {
            VIEW_TYPE_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mlpItem = assignments?.getOrNull(position)
        // Branches on the holder's own view type, so a progress holder is never cast to an item
        // holder.
        if (holder.itemViewType == VIEW_TYPE_PROGRESS) {
            // Builds a fresh configurator on each bind just to tint the spinner for this user.
            ConfigureProgressViewHolder(mContext, mUser).tintProgress(holder as ProgressViewHolder)
        } else {
            bindItem(holder as MyLearningPlanAdapterViewHolder, mlpItem)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == VIEW_TYPE_PROGRESS) {
            val view = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false)
            viewHolder = ProgressViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.my_learning_plan_item_list, parent, false)
            viewHolder = MyLearningPlanAdapterViewHolder(view)
        }
        return viewHolder
    }

    /**
     * Removes only a trailing loading row. On an empty list the position is -1, getOrNull returns
     * null and nothing happens. Example: 11 rows remove index 10, leaving size 10, which is
     * exactly the index notified.
     */
    fun removeProgressItem() {
        assignments?.let { assignments ->
            val position = assignments.size - 1
            val assignment = assignments.getOrNull(position)
            if (assignments.size > 0 &&
                MyLearningPlanFragment.getProgressItemType().equals(assignment?.type, ignoreCase = true)
            ) {
                assignments.removeAt(position)
                notifyItemRemoved(assignments.size)
            }
        }
    }

    /**
     * The owner must pass false after a page arrives, or onLoadMore never fires again.
     */
    fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
    }

    fun setListener(myLearningPlanAdapterListener: MyLearningPlanAdapterListener?) {
        listener = myLearningPlanAdapterListener
    }

    /**
     * The row's views, strings and sizes are filled by ButterKnife.bind in init, through the
     * matching _ViewBinding class.
     */
    class MyLearningPlanAdapterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.cv_mlp_parentContainer)
        lateinit var mAssignorContainerView: CardView
        @BindView(R.id.iv_mlp_assignorUserImage)
        lateinit var mAssignorUserImage: AppCompatImageView
        @BindView(R.id.tv_mlp_assignorUserName)
        lateinit var mAssignorUserName: AppCompatTextView
        @BindView(R.id.tv_mlp_assignDate)
        lateinit var mAssignDate: AppCompatTextView
        @BindView(R.id.tv_mlp_startDate)
        lateinit var mStartDate: AppCompatTextView
        @BindView(R.id.tv_mlp_dueDate)
        lateinit var mDueDate: AppCompatTextView
        @BindView(R.id.tv_mlp_assignTitle)
        lateinit var mCardTitle: AppCompatTextView
        @BindView(R.id.iv_mlp_badgeImage)
        lateinit var mBadgeImage: AppCompatImageView
        @BindView(R.id.tv_mlp_badgeName)
        lateinit var mBadgeName: AppCompatTextView
        @BindView(R.id.group_mlp_badgeGroup)
        lateinit var mBadgeGroup: Group
        @BindView(R.id.tv_mlp_assignCardLevel)
        lateinit var mCardLevel: AppCompatTextView
        @BindView(R.id.view_mlp_levelDivider)
        lateinit var mCardLevelDivider: View
        @BindView(R.id.tv_mlp_assignCardContentType)
        lateinit var mCardContentType: AppCompatTextView
        @BindView(R.id.tv_mlp_assignCardDuration)
        lateinit var mCardDuration: AppCompatTextView
        @BindView(R.id.tv_mlp_progressCount)
        lateinit var mCardProgressCount :AppCompatTextView
        @BindView(R.id.pw_mlp_progressView)
        lateinit var mCardProgressView :ProgressBar
        @BindView(R.id.group_mlp_progressGroup)
        lateinit var mCardProgressGroup :Group
        @BindView(R.id.tv_mlp_assignorByLabel)
        lateinit var mMlpAssignorTextView: AppCompatTextView
        @BindView(R.id.constraintLayout_bigAndMiniCardV2_disableContainer)
        lateinit var mMlpDisableContainer: ConstraintLayout

        @BindString(R.string.assignor_label_with_colon)
        lateinit var mAssignorLabelWithColon: String

        @BindString(R.string.user_assign_started_on)
        lateinit var mStartedOnText: String

        @BindString(R.string.assignor_label)
        lateinit var mAssignorText: String

        @BindString(R.string.mlp_due_on)
        lateinit var mDueOnText: String

        @BindString(R.string.user_assign_completed_on)
        lateinit var mCompletedOnText: String

        @BindString(R.string.minus_sign)
        lateinit var mDashString: String

        @BindDimen(R.dimen.dimen_9dp)
        @JvmField
        var mDimen9DP: Int = 0

        @BindDimen(R.dimen.dimen_0dp)
        @JvmField
        var mDimen0DP: Int = 0

        @BindDimen(R.dimen.dimen_4dp)
        @JvmField
        var mDimen4DP: Int = 0

        @BindDimen(R.dimen.dimen_10dp)
        @JvmField
        var mDimen10DP: Int = 0

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * The owner implements this interface: onLoadMore comes from the scroll listener and
     * onArchivedCardClick from taps on archived cards.
     */
    interface MyLearningPlanAdapterListener {
        fun onLoadMore()
        fun onArchivedCardClick()
    }

    companion object {
        /**
         * Pattern of a two-digit day, short month name and four-digit year, used by every date
         * shown except the due date.
         */
        private const val ASSIGN_DATE_FORMAT = "dd MMM yyyy"
        private const val VIEW_TYPE_PROGRESS = 1
        private const val VIEW_TYPE_ITEM = 2
        private const val VISIBLE_THRESHOLD = 2
        /**
         * The two scroll counters are scratch values written on each scroll and shared by all
         * instances of this adapter.
         */
        private var lastVisibleItem: Int = 0
        private var totalItemCount: Int = 0
        private const val PERCENTAGE_SYMBOL = "%"
    }
}
