/*
 * Shows assignment cards in a RecyclerView in one of two layouts, picked by the screen-type string
 * given at construction: "learning_history" or "learning_plan". The caller loads pages through
 * addAssignments and clears them with clearAssignments. onBindViewHolder sends each row either to
 * the progress spinner or to one of the two bind methods; these fill the holder's
 * ButterKnife-bound views and attach profile and card tap handlers. A scroll listener added in
 * init calls the listener's onLoadMore near the end of the list and sets loading, which stays true
 * until the caller calls setLoading(false).
 */
package com.galvatro.feature.managerDashboardConsumption.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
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
 * Every dependency is nullable except the screen type; the RecyclerView passed in is the one this
 * adapter attaches its scroll listener to and scrolls in scrollToTop.
 */
class ManagerAssignmentAdapter(
        mContext: Context?,
        mUser: User?,
        mOrganization: Organization?,
        mSessionMangerService: SessionManagerService?,
        mAssignmentListRv: RecyclerView?,
        mScreenType: String,

        ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Passed to image loading, markdown rendering and navigation calls; null is handed on to those
     * utilities unchanged.
     */
    private var context: Context? = mContext
    private var user: User? = mUser
    private var organization: Organization? = mOrganization
    private var sessionManager: SessionManagerService? = mSessionMangerService
    private var recyclerView: RecyclerView? = mAssignmentListRv
    /**
     * Set only in init, and only if the RecyclerView already has a LinearLayoutManager at that
     * moment; otherwise it stays null for the adapter's lifetime.
     */
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Compared with "learning_history" and "learning_plan" in onBindViewHolder; any other value
     * leaves assignment rows unbound.
     */
    private var screenType: String = mScreenType

    /**
     * Starts empty and is never replaced, only cleared or appended to, so getItemCount and
     * position lookups always read this one list.
     */
    private var assignments: MutableList<Assignment>? =  java.util.ArrayList<Assignment>()
    private var listener: MyLearningPlanAdapterListener? = null
    /**
     * Gate for load-more: once true, scrolling triggers no further onLoadMore until
     * setLoading(false) is called.
     */
    private var loading: Boolean = false


    /**
     * The layout manager must be set on the RecyclerView before this adapter is built; a later one
     * is never picked up, and the scroll check then reads 0 for both counts.
     */
    init {
        if (recyclerView?.layoutManager is LinearLayoutManager) {
            layoutManager = recyclerView?.layoutManager as LinearLayoutManager
        }
        addScrollListener()
    }

    /**
     * Binds a learning-history row: the assignee side shows userFullName under the "completed by"
     * label with completedAt as its date, while mAssignDate comes from the nested
     * assignment.assignment.assignedDate; a null holder or assignment leaves the row untouched.
     */
    private fun bindLearningHistoryItem(
            holder: ManagerAssignmentAdapterViewHolder?,
            assignment: Assignment?
    ){
        if (assignment != null && holder != null) {
            // The label is reset to visible on each bind because a recycled holder may have had it
            // hidden by the no-assignor branch below.
            holder.mManagerAssignmentAssignorTextView.text = holder.mAssignorText
            holder.mManagerAssignmentAssignorTextView.visibility = View.VISIBLE
            holder.mManagerAssignmentAssigneeTextView.text = holder.mCompletedByLabel
            if (assignment.assignor.isNotNull()) {
                if (assignment.assignor.name.isNotEmptyString()) {
                    holder.mAssignorUserName.text = assignment.assignor.name
                    holder.mAssignorUserName.visibility = View.VISIBLE
                } else {
                    holder.mAssignorUserName.visibility = View.GONE
                }
                holder.mManagerAssignmentAssignorTextView.text = holder.mAssignorText
            } else {
                if (assignment.assignable.isNotNull() && assignment.assignable.assigner.isNotNull()) {
                    if (assignment.assignable.assigner.name.isNotEmptyString()) {
                        holder.mAssignorUserName.text = assignment.assignable.assigner.name
                        holder.mAssignorUserName.visibility = View.VISIBLE
                    } else {
                        holder.mAssignorUserName.visibility = View.GONE
                    }
                    holder.mManagerAssignmentAssignorTextView.text = holder.mAssignorText
                } else {
                    // With no assignor at either source the label and the name are hidden.
                    holder.mManagerAssignmentAssignorTextView.visibility = View.GONE
                    holder.mAssignorUserName.visibility = View.GONE
                }
            }
            // The avatar is visible when either assignor source exists; because && binds tighter
            // than ||, this reads as assignor OR (assignable AND its assigner).
            holder.mAssignorUserImage.visibility =
                    if (assignment.assignor.isNotNull()
                            || assignment.assignable.isNotNull()
                            && assignment.assignable.assigner.isNotNull()
                    ) View.VISIBLE else View.GONE
            // The avatar comes from the same source as the name: assignor first, then
            // assignable.assigner, else null.
            ImageUtil.getInstance()
                    .loadImage( context, ImageUtil.getUserAvatarUrl(
                            if (assignment.assignor.isNotNull())
                                assignment.assignor
                            else
                                if (assignment.assignable.isNotNull() &&
                                        assignment.assignable.assigner.isNotNull()
                                ) assignment.assignable.assigner else null
                        ),
                            holder.mAssignorUserImage,
                            true,
                            user
                    )
            // The assignment's own title wins; an empty title falls back to its message, and only
            // if both are empty is assignable.title tried before the title view is hidden.
            val title =
                    if (assignment.title.isNotEmptyString())
                        assignment.title
                    else
                        assignment.message
            if (title.isNotEmptyString()) {
                MarkDownToHtmlUtil.renderTruncatedText(
                        context,
                        holder.mCardTitle,
                        title
                )
                holder.mCardTitle.visibility = View.VISIBLE
            } else {
                if (assignment.assignable.title.isNotEmptyString()) {
                    MarkDownToHtmlUtil.renderTruncatedText(
                            context,
                            holder.mCardTitle,
                            assignment.assignable.title
                    )
                    holder.mCardTitle.visibility = View.VISIBLE
                } else {
                    holder.mCardTitle.visibility = View.GONE
                }
            }
            if (assignment.userFullName.isNotEmptyString()) {
                holder.mAssigneeUserName.text = assignment.userFullName
                holder.mAssigneeUserName.visibility = View.VISIBLE
            } else {
                holder.mAssigneeUserName.visibility = View.GONE
            }
            // Dates are rendered in the "dd MMM yyyy" pattern (two-digit day, short month name,
            // four-digit year), with the due date prefixed by the localized "due on" text.
            if (assignment.dueAt.isNotEmptyString()) {
                holder.mDueDate.text = holder.mDueOnText + DateTimeUtil
                        .getRequiredDateFormatForMlp(
                                assignment.dueAt,
                                "dd MMM yyyy"
                        )
                holder.mDueDate.visibility = View.VISIBLE
            } else {
                holder.mDueDate.visibility = View.GONE
            }
            if (assignment.completedAt.isNotEmptyString()) {
                holder.mAssigneeDate.visibility = View.VISIBLE
                holder.mAssigneeDate.text = DateTimeUtil.getRequiredDateFormatForMlp(
                        assignment.completedAt,
                        "dd MMM yyyy"
                )
            } else {
                holder.mAssigneeDate.visibility = View.GONE
            }
            if (
                    assignment.assignment.isNotNull()
                    && (assignment.assignment.assignedDate.isNotEmptyString())) {
                holder.mAssignDate.visibility = View.VISIBLE
                holder.mAssignDate.text = DateTimeUtil
                        .getRequiredDateFormatForMlp(
                                assignment.assignment.assignedDate,
                                "dd MMM yyyy"
                        )
            } else {
                holder.mAssignDate.visibility = View.GONE
            }

            // The bar shows only for a strictly positive percentage: 0 hides the group, while 45
            // sets the bar to 45 and the count to "45%".
            if (assignment.assignable
                            .isNotNull()
                    && assignment.assignable
                            .completedPercentage
                            .isNotNull() && assignment.assignable
                            .completedPercentage
                            .let { assignment.assignable.completedPercentage > 0 }
            ) {
                holder.mCardProgressGroup.visibility = View.VISIBLE
                holder
                        .mCardProgressView
                        .progress = assignment.assignable.completedPercentage
                holder.mCardProgressCount.text = "${assignment.assignable.completedPercentage}%"
            } else {
                holder.mCardProgressGroup.visibility = View.GONE
            }
            // Level, content type and duration are filled by the shared card helpers from the
            // assignable, using the organization's settings.
            AdapterItemCommonMethod.bindCardLevel(
                    context,
                    holder.mCardLevel,
                    holder.mCardLevelDivider,
                    assignment.assignable,
                    organization?.enabledBIA,
                    organization
            )
            AdapterItemCommonMethod.bindCardType(
                    holder.mCardContentType,
                    context,
                    assignment.assignable,
                    organization
            )
            AdapterItemCommonMethod.bindDuration(
                    holder.mCardDuration,
                    assignment.assignable,
                    organization,
                    user,
                    context
            )

            // Both profile taps use assignor and fall back to assignable.assigner, matching the
            // name shown. With neither the id falls back to 0.
            val shownAssignor = assignment.assignor ?: assignment.assignable?.assigner
            holder.mAssignorUserImage.setOnClickListener {
                ProfileNavigator.openProfileV5(
                        context, shownAssignor?.id ?: 0,
                        EdDataUtility.isSameUser(
                                user,
                                shownAssignor
                        ),
                        ""
                )
            }
            holder.mAssignorUserName.setOnClickListener {
                ProfileNavigator.openProfileV5(
                        context, shownAssignor?.id ?: 0,
                        EdDataUtility.isSameUser(
                                user,
                                shownAssignor
                        ),
                        ""
                )
            }


        }
    }

    /**
     * Binds a learning-plan row: people first, then due date or completion date by state, badge,
     * title, card metadata with margins that depend on which metadata views are showing, tap
     * handlers, and finally the archived overlay.
     */
    private fun bindLearningPlanItem(
            holder: ManagerAssignmentAdapterViewHolder?,
            assignment: Assignment?
    ){
        if (assignment != null && holder != null) {
            bindPeople(
                    holder,
                    assignment
            )
            // States are matched case-insensitively; assigned and started rows show the due date
            // and progress, while completed rows show the completion date instead.
            if (Assignment.TYPE_ASSIGNED.equals(
                            assignment.state,
                            ignoreCase = true
                    ) || Assignment.TYPE_STARTED.equals(assignment.state, ignoreCase = true)
            ) {
                if (assignment.dueAt.isNotEmptyString()) {
                    holder.mDueDate.text = holder.mDueOnText + DateTimeUtil
                            .getRequiredDateFormatForMlp(
                                    assignment.dueAt,
                                    "dd MMM yyyy"
                            )
                    holder.mDueDate.visibility = View.VISIBLE
                } else {
                    holder.mDueDate.visibility = View.GONE
                }

                if (assignment.assignable.isNotNull()
                        && assignment.assignable.completedPercentage
                                .isNotNull() && assignment.assignable.completedPercentage > 0
                ) {
                    holder.mCardProgressGroup.visibility = View.VISIBLE
                    holder.mCardProgressView.progress = assignment.assignable.completedPercentage
                    holder
                            .mCardProgressCount
                            .text = "${assignment.assignable.completedPercentage}%"
                } else {
                    holder.mCardProgressGroup.visibility = View.GONE
                }
            } else if (Assignment.TYPE_COMPLETED.equals(
                            assignment.state,
                            ignoreCase = true
                    )
            ) {
                // A completed row without completedAt still shows the label, followed by the dash
                // string in place of the date.
                holder
                        .mDueDate
                        .text = "${holder.mCompletedOnText} ${if (assignment.completedAt.isNotEmptyString())
                    DateTimeUtil.getRequiredDateFormatForMlp(
                            assignment.completedAt,
                            "dd MMM yyyy"
                    )
                else
                    holder
                            .mDashString}"
                holder.mDueDate.visibility = View.VISIBLE
                // Progress is hidden for completed rows even if a percentage is present.
                holder.mCardProgressGroup.visibility = View.GONE
            }

            // A null badging hides the whole badge group; otherwise the badge image URL is passed
            // through addHttpsPrefix before loading.
            val badging = assignment.assignable.badging
            if (badging == null) {
                holder.mBadgeGroup.visibility = View.GONE
            } else {
                holder.mBadgeGroup.visibility = View.VISIBLE
                holder.mBadgeName.text = badging.title
                ImageUtil.getInstance()
                        .loadImage(
                                context, PresentationUtility.addHttpsPrefix(badging.imageUrl),
                                holder.mBadgeImage, false, user
                        )
            }

            // mCardTitle is made visible first and hidden only in the last branch.
            holder.mCardTitle.visibility = View.VISIBLE
            // Title source order is assignable.title, then assignable.message when non-blank; the
            // assignment's own title and message are not used in this layout.
            if (
                    assignment.assignable.isNotNull() &&
                    assignment.assignable.title.isNotEmptyString()
            ) {
                MarkDownToHtmlUtil.renderTruncatedText(
                        context,
                        holder.mCardTitle,
                        assignment.assignable.title
                )
            } else if (
                    assignment.assignable.isNotNull() &&
                    PresentationUtility.isNonBlank(assignment.assignable.message)
            ) {
                MarkDownToHtmlUtil.renderTruncatedText(
                        context,
                        holder.mCardTitle,
                        assignment.assignable.message
                )
            } else {
                holder.mCardTitle.visibility = View.GONE
            }

            AdapterItemCommonMethod.bindCardLevel(
                    context,
                    holder.mCardLevel,
                    holder.mCardLevelDivider,
                    assignment.assignable,
                    organization?.enabledBIA,
                    organization
            )
            AdapterItemCommonMethod.bindCardType(
                    holder.mCardContentType,
                    context,
                    assignment.assignable,
                    organization
            )
            AdapterItemCommonMethod.bindDuration(
                    holder.mCardDuration,
                    assignment.assignable,
                    organization,
                    user,
                    context
            )

            // Both casts assume the two views sit directly in a ConstraintLayout; a different
            // parent makes them throw ClassCastException.
            val layoutParamsCardLevel: ConstraintLayout.LayoutParams = holder.mCardContentType
                    .layoutParams as ConstraintLayout.LayoutParams
            val layoutParamsCardDuration: ConstraintLayout.LayoutParams = holder.mCardDuration
                    .layoutParams as ConstraintLayout.LayoutParams

            // When the level divider shows, the content type is offset 4dp from it; without a
            // divider but with a content type it sits flush left; with neither, duration is flush
            // left. Duration gets 4dp left in the first two cases, and top margins are 9dp and
            // 10dp throughout.
            if (holder.mCardLevelDivider.visibility == View.VISIBLE) {
                layoutParamsCardLevel.setMargins(
                        holder.mDimen4DP,
                        holder.mDimen9DP,
                        holder.mDimen0DP,
                        holder.mDimen0DP
                )
                // Assigning the params back is what makes the view re-layout with the new margins.
                holder.mCardContentType.layoutParams = layoutParamsCardLevel
                layoutParamsCardDuration.setMargins(
                        holder.mDimen4DP,
                        holder.mDimen10DP,
                        holder.mDimen0DP,
                        holder.mDimen0DP
                )
                holder.mCardDuration.layoutParams = layoutParamsCardDuration
            } else {
                if (holder.mCardContentType.visibility == View.VISIBLE) {
                    layoutParamsCardLevel.setMargins(
                            holder.mDimen0DP,
                            holder.mDimen9DP,
                            holder.mDimen0DP,
                            holder.mDimen0DP
                    )
                    holder.mCardContentType.layoutParams = layoutParamsCardLevel
                    layoutParamsCardDuration.setMargins(
                            holder.mDimen4DP,
                            holder.mDimen10DP,
                            holder.mDimen0DP,
                            holder.mDimen0DP
                    )
                    holder.mCardDuration.layoutParams = layoutParamsCardDuration
                } else {
                    layoutParamsCardDuration.setMargins(
                            holder.mDimen0DP,
                            holder.mDimen10DP,
                            holder.mDimen0DP,
                            holder.mDimen0DP
                    )
                    holder.mCardDuration.layoutParams = layoutParamsCardDuration
                }
            }

            // Tapping the card or its title on an archived assignable only reports onArchivedClick
            // to the listener; any other state opens the card through the session-checked
            // navigator with the MLP screen type.
            holder.mAssignorContainerView.setOnClickListener {
                if ("archived".equals(assignment.assignable.state, ignoreCase = true)) {
                    listener?.onArchivedClick()
                } else {
                    CardNavigator.openCardWithSessionCheck(
                            context,
                            assignment.assignable,
                            Assignment.SCREEN_TYPE_MLP,
                            user,
                            assignment.assignableId,
                            sessionManager
                    )
                }
            }
            holder.mCardTitle.setOnClickListener {
                if ("archived".equals(assignment.assignable.state, ignoreCase = true)) {
                    listener?.onArchivedClick()
                } else {
                    CardNavigator.openCardWithSessionCheck(
                            context,
                            assignment.assignable,
                            Assignment.SCREEN_TYPE_MLP,
                            user,
                            assignment.assignableId,
                            sessionManager
                    )
                }
            }
            val shownAssignor = assignment.assignor ?: assignment.assignable?.assigner
            holder.mAssignorUserImage.setOnClickListener {
                ProfileNavigator.openProfileV5(
                    context,
                    shownAssignor?.id ?: 0,
                    EdDataUtility.isSameUser(
                        user,
                        shownAssignor
                    ), ""
                )
            }
            holder.mAssignorUserName.setOnClickListener {
                ProfileNavigator.openProfileV5(
                    context,
                    shownAssignor?.id ?: 0,
                    EdDataUtility.isSameUser(
                        user,
                        shownAssignor
                    ), ""
                )
            }
            // Assignee taps use assignment.assignee directly, and open profile id 0 when it is
            // null.
            holder.mAssigneeUserImage.setOnClickListener {
                ProfileNavigator.openProfileV5(
                    context,
                    assignment.assignee?.id ?: 0,
                    EdDataUtility.isSameUser(
                        user,
                        assignment.assignee
                    ), ""
                )
            }
            holder.mAssigneeUserName.setOnClickListener {
                ProfileNavigator.openProfileV5(
                    context,
                    assignment.assignee?.id ?: 0,
                    EdDataUtility.isSameUser(
                        user,
                        assignment.assignee
                    ), ""
                )
            }
            // Shows the disable overlay only for an "archived" assignable, matched
            // case-insensitively, so the overlay agrees with the tap handling above.
            updateDisableContainer(assignment.assignable.state , holder.mManagerAssignmentDisableContainer)
        }
    }

    /**
     * Fills the assignee and assignor halves of a learning-plan row: the assignee name, avatar and
     * assigned date are hidden together when there is no assignee, and the assignor side uses the
     * same assignor-then-assigner fallback as the history layout.
     */
    private fun bindPeople(
            holder: ManagerAssignmentAdapterViewHolder,
            assignment: Assignment
    ) {
        if (assignment.assignee.isNotNull()) {
            if (assignment.assignee.name.isNotEmptyString()) {
                holder.mAssigneeUserName.text = assignment.assignee.name
                holder.mAssigneeUserName.visibility = View.VISIBLE
            } else {
                holder.mAssigneeUserName.visibility = View.GONE
            }
            holder.mAssigneeUserImage.visibility = View.VISIBLE
            ImageUtil.getInstance().loadImage(
                    context,
                    ImageUtil.getUserAvatarUrl(assignment.assignee),
                    holder.mAssigneeUserImage, true, user
            )
            // Unlike the history layout, which uses the "completed by" label, this row uses the
            // "assigned to" label.
            holder.mManagerAssignmentAssigneeTextView.text = holder.mAssigneeText
            if (assignment.assignedDate.isNotEmptyString()) {
                holder.mAssigneeDate.visibility = View.VISIBLE
                holder.mAssigneeDate.text = DateTimeUtil.getRequiredDateFormatForMlp(
                        assignment.assignedDate,
                        "dd MMM yyyy"
                )
            } else {
                holder.mAssigneeDate.visibility = View.GONE
            }
        } else {
            holder.mAssigneeUserName.visibility = View.GONE
            holder.mAssigneeUserImage.visibility = View.GONE
            holder.mAssigneeDate.visibility = View.GONE
        }

        // Made visible first so a recycled holder that was hidden earlier shows its label again
        // whenever an assignor source exists.
        holder.mManagerAssignmentAssignorTextView.visibility = View.VISIBLE
        if (assignment.assignor.isNotNull()) {
            if (assignment.assignor.name.isNotEmptyString()) {
                holder.mAssignorUserName.text = assignment.assignor.name
                holder.mAssignorUserName.visibility = View.VISIBLE
            } else {
                holder.mAssignorUserName.visibility = View.GONE
            }
            holder.mManagerAssignmentAssignorTextView.text = holder.mAssignorText
        } else {
            if (
                    assignment.assignable.isNotNull() &&
                    assignment.assignable.assigner.isNotNull()
            ) {
                if (assignment.assignable.assigner.name.isNotEmptyString()) {
                    holder.mAssignorUserName.text = assignment.assignable.assigner.name
                    holder.mAssignorUserName.visibility = View.VISIBLE
                } else {
                    holder.mAssignorUserName.visibility = View.GONE
                }
                holder.mManagerAssignmentAssignorTextView.text = holder.mAssignorText
            } else {
                // With no assignor source, the label gets a "label: dash" text and is then hidden
                // along with the name and the assign date.
                holder.mManagerAssignmentAssignorTextView.text = "${holder.mAssignorLabelWithColon} ${holder.mDashString}"
                holder.mAssignorUserName.visibility = View.GONE
                holder.mAssignDate.visibility = View.GONE
                holder.mManagerAssignmentAssignorTextView.visibility = View.GONE
            }
        }
        holder.mAssignorUserImage.visibility = if (assignment.assignor.isNotNull() || assignment.assignable.isNotNull() && assignment.assignable.assigner.isNotNull()) View.VISIBLE else View.GONE

        // The avatar is loaded even when its view was just set to GONE, using assignor if present,
        // else assignable.assigner.
        ImageUtil.getInstance().loadImage(
                context, ImageUtil.getUserAvatarUrl
        (if (assignment.assignor.isNotNull()) assignment.assignor else assignment.assignable.assigner),
                holder.mAssignorUserImage, true, user
        )
    }

    /**
     * The progress view type inflates the shared load-more spinner layout; every other type gets
     * an assignment card holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater: LayoutInflater = LayoutInflater.from(parent.context)

        val viewHolder: RecyclerView.ViewHolder

        if (viewType == VIEW_TYPE_PROGRESS) {
            val view = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false)
            viewHolder = ProgressViewHolder(view)
        } else {
            val view: View = inflater.inflate(R.layout.manager_assignment_list, parent, false)
            viewHolder = ManagerAssignmentAdapterViewHolder(view)
        }
        return viewHolder

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getOrNull returns null for a position beyond the list, and the bind methods then do
        // nothing.
        val assignment = assignments?.getOrNull(position)

        if (holder.itemViewType == VIEW_TYPE_PROGRESS) {
            val progressViewHolder: ProgressViewHolder = holder as ProgressViewHolder
            // Spinner rows only get their tint applied; they carry no assignment data.
            ConfigureProgressViewHolder(context, user).tintProgress(progressViewHolder)
        } else {
            val assignmentViewHolder: ManagerAssignmentAdapterViewHolder =
                    holder as ManagerAssignmentAdapterViewHolder

            if ("learning_history" == screenType) {
                bindLearningHistoryItem(assignmentViewHolder, assignment)
            } else if ("learning_plan" == screenType) {
                bindLearningPlanItem(assignmentViewHolder, assignment)
            }
        }
    }

    override fun getItemCount(): Int {
        return assignments?.size ?: 0
    }

    /**
     * A list entry whose type equals the fragment's progress item type (compared
     * case-insensitively) is shown as a spinner, so the caller adds the loading row as an ordinary
     * Assignment in the list.
     */
    override fun getItemViewType(position: Int): Int {
        val assignment = assignments?.getOrNull(position)
        return if (MyLearningPlanFragment.getProgressItemType().equals(assignment?.type, ignoreCase = true))
            VIEW_TYPE_PROGRESS else VIEW_TYPE_ASSIGNMENT
    }

    private fun addScrollListener() {
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Both counts fall back to 0 when layoutManager is null, and then the check below
                // passes on every scroll while loading is false.
                totalItemCount = layoutManager?.itemCount ?: 0
                lastVisiblePosition = layoutManager?.findLastVisibleItemPosition() ?: 0

                // ask for the next page once the end of the list is nearly visible
                if (!loading
                        && totalItemCount <= lastVisiblePosition
                        + LOAD_MORE_THRESHOLD
                ) {
                    listener?.onLoadMore()
                    loading = true
                }
            }
        })
    }

    /**
     * Scrolls smoothly back to position 0, doing nothing when the RecyclerView or its layout
     * manager is null.
     */
    fun scrollToTop() {
        recyclerView?.run {
            layoutManager?.run {
                layoutManager?.smoothScrollToPosition(recyclerView, null, 0)
            }
        }
    }

    /**
     * Called by the caller when a page request finishes, to allow the next onLoadMore from the
     * scroll listener.
     */
    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun setListener(myLearningPlanAdapterListener: MyLearningPlanAdapterListener?) {
        this.listener = myLearningPlanAdapterListener
    }

    private fun addAssignment(assignmentItem: Assignment?) {
        if (assignmentItem != null) {
            assignments?.add(assignmentItem)
            val size = assignments?.size ?: 0
            recyclerView?.post {
                notifyItemInserted(size - 1)
            }
        }
    }

    /**
     * Example: "Archived" or "archived" shows the overlay; any other state, including an empty
     * one, hides it.
     */
    private fun updateDisableContainer(state: String, disableContainer: ConstraintLayout){
        disableContainer.visibility =
            if ("archived".equals(state, ignoreCase = true)) View.VISIBLE else View.GONE
    }

    /**
     * Callbacks to the hosting screen: onLoadMore for the next page and onArchivedClick for taps
     * on archived content.
     */
    interface MyLearningPlanAdapterListener {
        fun onLoadMore()
        fun onArchivedClick()

    }

    /**
     * Holds the row's views, strings and pixel sizes; all of them are filled by ButterKnife.bind
     * in init, so reading a lateinit field before that throws.
     */
    class ManagerAssignmentAdapterViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {

        @BindString(R.string.manager_assignment_assigned_by_label)
        lateinit var mAssignorText: String

        @BindString(R.string.manager_assignment_assigned_to_label)
        lateinit var mAssigneeText: String

        @BindString(R.string.assignor_label_with_colon)
        lateinit var mAssignorLabelWithColon: String

        @BindString(R.string.completed_by_label)
        lateinit var mCompletedByLabel: String

        @BindString(R.string.mlp_due_on)
        lateinit var mDueOnText: String

        @BindString(R.string.user_assign_completed_on)
        lateinit var mCompletedOnText: String

        @BindString(R.string.minus_sign)
        lateinit var mDashString: String

        /**
         * Pixel sizes resolved from dimension resources, used only for the card metadata margins
         * in bindLearningPlanItem.
         */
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

        @BindView(R.id.tv_managerAssignment_assignorByLabel)
        lateinit var mManagerAssignmentAssignorTextView: androidx.appcompat.widget.AppCompatTextView

        @BindView(R.id.tv_managerAssignment_assigneeLabel)
        lateinit var mManagerAssignmentAssigneeTextView: androidx.appcompat.widget.AppCompatTextView

        @BindView(R.id.cv_managerAssignment_parentContainer)
        lateinit var mAssignorContainerView: CardView

        @BindView(R.id.iv_managerAssignment_assignorUserImage)
        lateinit var mAssignorUserImage:
                androidx.appcompat.widget.AppCompatImageView

        @BindView(R.id.tv_managerAssignment_assignorUserName)
        lateinit var mAssignorUserName: androidx.appcompat.widget.AppCompatTextView

        @BindView(R.id.tv_managerAssignment_assignDate)
        lateinit var mAssignDate: androidx.appcompat.widget.AppCompatTextView

        @BindView(R.id.iv_managerAssignment_assigneeUserImage)
        lateinit var mAssigneeUserImage:
                androidx.appcompat.widget.AppCompatImageView

        @BindView(R.id.tv_managerAssignment_assigneeUserName)
        lateinit var mAssigneeUserName:
                androidx.appcompat.widget.AppCompatTextView

        @BindView(R.id.tv_managerAssignment_assigneeDate)
        lateinit var mAssigneeDate:
                androidx.appcompat.widget.AppCompatTextView

        @BindView(R.id.tv_managerAssignment_dueDate)
        lateinit var mDueDate: androidx.appcompat.widget.AppCompatTextView

        @BindView(R.id.tv_managerAssignment_assignTitle)
        lateinit var mCardTitle: androidx.appcompat.widget.AppCompatTextView

        @BindView(R.id.iv_managerAssignment_badgeImage)
        lateinit var mBadgeImage:
                androidx.appcompat.widget.AppCompatImageView

        @BindView(R.id.tv_managerAssignment_badgeName)
        lateinit var mBadgeName: androidx.appcompat.widget.AppCompatTextView

        @BindView(R.id.group_managerAssignment_badgeGroup)
        lateinit var mBadgeGroup: Group

        @BindView(R.id.tv_managerAssignment_assignCardLevel)
        lateinit var mCardLevel: androidx.appcompat.widget.AppCompatTextView

        @BindView(R.id.view_managerAssignment_levelDivider)
        lateinit var mCardLevelDivider: View

        @BindView(R.id.tv_managerAssignment_assignCardContentType)
        lateinit var mCardContentType: androidx.appcompat.widget.AppCompatTextView

        @BindView(R.id.tv_managerAssignment_assignCardDuration)
        lateinit var mCardDuration: androidx.appcompat.widget.AppCompatTextView

        @BindView(R.id.tv_managerAssignment_progressCount)
        lateinit var mCardProgressCount: androidx.appcompat.widget.AppCompatTextView

        @BindView(R.id.pw_managerAssignment_progressView)
        lateinit var mCardProgressView: ProgressBar

        @BindView(R.id.group_managerAssignment_progressGroup)
        lateinit var mCardProgressGroup: Group

        @BindView(R.id.constraintLayout_bigAndMiniCardV2_disableContainer)
        lateinit var mManagerAssignmentDisableContainer: ConstraintLayout

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    companion object {
        /**
         * Row view types returned by getItemViewType and checked in onCreateViewHolder and
         * onBindViewHolder.
         */
        private const val VIEW_TYPE_PROGRESS = 1
        private const val VIEW_TYPE_ASSIGNMENT = 2
        /**
         * How many positions short of the end the last visible item may be before load-more fires.
         */
        private const val LOAD_MORE_THRESHOLD = 2
        /**
         * As companion fields, these two values are shared by every adapter instance; each scroll
         * event overwrites both before reading them.
         */
        private var lastVisiblePosition: Int = 0
        private var totalItemCount: Int = 0

    }

    /**
     * Notifies only when there was something to remove, so clearing an already empty list triggers
     * no redraw.
     */
    fun clearAssignments() {
        if (assignments.isNotNullOrEmpty()) {
            assignments?.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Appends the page to the end and redraws the whole list; null or empty input changes nothing.
     */
    fun addAssignments(lpList: ArrayList<Assignment>?) {
        if (lpList.isNotNull() && lpList.isNotNullOrEmpty()) {
            assignments?.addAll(lpList!!)
            notifyDataSetChanged()
        }
    }

}
