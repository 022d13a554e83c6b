/*
 * Shows a paged list of registrations in a RecyclerView, mixing attendee rows with a trailing
 * spinner row; the two are told apart by each Registrations' viewType tag. In init the adapter
 * attaches its own scroll listener to the given RecyclerView. When the end of the list nears, that
 * listener calls onLoadMore on the callback and does not fire again until finishLoading is called.
 * Pages are appended through addRegistrations, the spinner row is added and dropped through
 * addProgressItem and removeProgressItem, and single rows are replaced by updateRegistration or
 * updateRegistrationAt. Tapping a row reports its user, and tapping its state button opens a
 * dialog whose choice reaches onStateChanged as an approve or reject action.
 */
package com.galvatro.feature.detailedCard.adapter

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Registrations
import com.galvatro.domain.model.User
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.feature.createInsight.view.adapter.CardTypeSelectionAdapter
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

/**
 * cardAuthorId locks the state button on that user's own row, and isModeratorContent adds a
 * Pending choice to the state dialog.
 */
class AttendeesCustomAdapter(
    var context: Context?,
    var mUser: User?,
    private var cardAuthorId: Int,
    private var isModeratorContent: Boolean,
    var mRecyclerView: RecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Refreshed from the layout manager on every scroll event and compared against
     * visibleThreshold to decide when to request the next page.
     */
    private var lastVisiblePosition = 0
    private var totalItemCount = 0
    /**
     * Gate that stops repeated onLoadMore calls while a page is being fetched; it is set after
     * each request and cleared only by finishLoading.
     */
    private var isLoading = false
    private var callback: AttendeesAdapterCallback? = null
    /**
     * Backing list for every row, including the placeholder entries added by addProgressItem, so
     * positions here match adapter positions one to one.
     */
    private var registrations: MutableList<Registrations> = mutableListOf()
    /**
     * Number of rows before the end at which loading starts, e.g. with 20 items a load fires once
     * the last visible position reaches 18.
     */
    private val visibleThreshold = 2
    private var layoutManager: LinearLayoutManager? = null

    /**
     * Only a LinearLayoutManager is kept. With any other manager the field stays null, both counts
     * read as 0, and the check 0 <= 0 + 2 passes on the first scroll.
     */
    init {
        when (val layoutManager = mRecyclerView.layoutManager) {
            is LinearLayoutManager -> this.layoutManager = layoutManager
        }
        addScrollListener()
    }

    /**
     * Forwards the tapped row's user, possibly null, to the callback; the view argument is not
     * used.
     */
    private fun onAttendeeClick(user: User?, view: View) {
        callback?.onAttendeeClicked(user)
    }

    /**
     * This function will show dialog and will read the state on selection
     */
    private fun showStateDialog(holder: AttendeesViewHolder, registrations: Registrations?, view: View) {
        // Declared before the adapter and assigned later so the selection lambda can dismiss the
        // dialog that contains it.
        var dialog: AlertDialog? = null
        val builder = AlertDialog.Builder(
            context
        )
        val customView: View = LayoutInflater.from(context).inflate(R.layout.layout_card_pricing_type_list, null)
        val recyclerView = customView.findViewById<RecyclerView>(R.id.pricing_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        val adapter = CardTypeSelectionAdapter(
            context, buildStateOptions(holder, registrations?.state),
            registrations?.state, { stateLabel: String ->
                dialog?.dismiss()
                // Only the labels Approved and Denied map to an action; any other choice, such as
                // Pending, dismisses the dialog without calling back.
                var stateData: String? = null
                when {
                    "Approved".equals(
                        stateLabel,
                        ignoreCase = true
                    ) -> {
                        stateData = EdDataConstant.approveAction
                    }
                    "Denied".equals(
                        stateLabel,
                        ignoreCase = true
                    ) -> {
                        stateData = EdDataConstant.rejectAction
                    }
                }
                stateData?.let {
                    // A null registration is reported with id 0. adapterPosition is read when the
                    // choice is made, so it reflects any moves since the row was bound.
                    callback?.onStateChanged(
                        registrations?.id ?: 0,
                        it, holder.adapterPosition
                    )
                }
            }, mUser, null, CardTypeSelectionAdapter.attendeesTypeDropdown
        )
        recyclerView.adapter = adapter

        builder.setView(customView)
        dialog = builder.create()
        dialog.show()
    }

    /**
     * A rejected state is shown with the denied label, matching the Denied choice in the dialog;
     * the comparison ignores case.
     */
    private fun setStateText(holder: AttendeesViewHolder, stateLabel: String) {
        when {
            holder.mRejectedLabel.equals(stateLabel, ignoreCase = true) -> {
                holder.mAttendeesRegistrationState.text = holder.mDeniedLabel
            }
            else -> {
                holder.mAttendeesRegistrationState.text = stateLabel
            }
        }
    }

    interface AttendeesAdapterCallback {
        fun onLoadMore()
        /**
         * state is one of the EdDataConstant approve or reject action values, and attendeePosition
         * is the row to refresh, e.g. through updateRegistrationAt.
         */
        fun onStateChanged(regId: Int, state: String, attendeePosition: Int)
        fun onAttendeeClicked(user: User?)
    }

    /**
     * Row holder for attendee entries; ButterKnife fills the views and string resources in init,
     * so they are usable as soon as the holder is constructed.
     */
    class AttendeesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.appCompatImageView_attendeesRow_userImage)
        lateinit var mAttendeesImageView: AppCompatImageView

        @BindView(R.id.appCompatImageView_attendeesRow_userName)
        lateinit var mAttendeesName: AppCompatTextView

        @BindView(R.id.appCompatTextView_attendeesRow_userDesignation)
        lateinit var mAttendeesDesignation: AppCompatTextView

        @BindView(R.id.iv_attendeesRow_crown)
        lateinit var mAttendeesProfileCrown: AppCompatImageView

        @BindView(R.id.btn_attendeesRow_state)
        lateinit var mAttendeesRegistrationState: AppCompatButton

        @BindView(R.id.view_attendeesView_userRoleSeparator)
        lateinit var mViewRoleSeparator: View

        @BindView(R.id.appCompatTextView_attendeesRow_userRole)
        lateinit var mTextViewUserRole: AppCompatTextView

        @BindView(R.id.iv_attendeesRow_suspended)
        lateinit var mSuspendedIcon: AppCompatImageView

        @BindView(R.id.appCompatTextView_attendeesRow_userFollowerCount)
        lateinit var mFollowersCount: AppCompatTextView

        @BindString(R.string.view_text_followers)
        lateinit var mInfluencersFollowerCountText: String

        @BindString(R.string.admin_label)
        lateinit var mStringAdmin: String

        @BindString(R.string.approved_label)
        lateinit var mApprovedLabel: String

        @BindString(R.string.pending_label)
        lateinit var mPendingLabel: String

        @BindString(R.string.denied_label)
        lateinit var mDeniedLabel: String

        @BindString(R.string.rejected_label)
        lateinit var mRejectedLabel: String

        init {
            ButterKnife.bind(this, itemView)
        }

    }

    /**
     * Loading is triggered only by scrolling; a first page too short to scroll never fires this
     * listener.
     */
    private fun addScrollListener() {
        mRecyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int
                ) {
                    super.onScrolled(recyclerView, dx, dy)
                    // A missing layout manager yields 0 for both values.
                    totalItemCount = layoutManager?.itemCount ?: 0
                    lastVisiblePosition = layoutManager?.findLastVisibleItemPosition() ?: 0
                    // request the next page once the end of the list comes close
                    if (!isLoading && totalItemCount <= lastVisiblePosition + visibleThreshold) {
                        callback?.onLoadMore()
                        isLoading = true
                    }
                }
            }
        )
    }

    /**
     * View-type ids and the placeholder tag shared by getItemViewType, onCreateViewHolder,
     * onBindViewHolder and addProgressItem; they are vars, so changing them at runtime changes how
     * rows are told apart.
     */
    companion object {
        var attendeeViewType = 1
        var progressViewType = 2
        var progressViewTag = "progress_view"
    }

    /**
     * On moderator content a registration that is neither approved nor rejected gets Pending
     * first, e.g. state pending gives Pending, Approved, Denied, while state approved gives only
     * Approved, Denied.
     */
    private fun buildStateOptions(holder: AttendeesViewHolder, state: String?): List<String> {

        val options = mutableListOf<String>()
        if (isModeratorContent && !holder.mApprovedLabel.equals(
                state,
                ignoreCase = true
            ) && !holder.mRejectedLabel.equals(state, ignoreCase = true)
        ) {
            options.add(holder.mPendingLabel)
        }
        options.add(holder.mApprovedLabel)
        options.add(holder.mDeniedLabel)
        return options
    }

    /**
     * Removes the final entry without checking its viewType, so the placeholder has to be the last
     * row when this runs.
     */
    fun removeProgressItem() {
        if (registrations!!.size > 0) {
            registrations!!.removeAt(registrations!!.size - 1)
            notifyItemRemoved(registrations!!.size)
        }
    }

    /**
     * A null list is ignored; otherwise rows are appended and the whole list is redrawn.
     */
    fun addRegistrations(registrationsList: List<Registrations>?) {
        if (registrationsList != null) {
            this.registrations.addAll(registrationsList)
            notifyDataSetChanged()
        }
    }

    fun finishLoading() {
        isLoading = false
    }

    /**
     * Matches by id and replaces only the first match; the return leaves the whole function once
     * it is found, and an unknown id changes nothing.
     */
    fun updateRegistration(registration: Registrations?) {
        registration?.let {
            registrations.forEachIndexed { index, registrationObject ->
                if (it.id == registrationObject.id) {
                    registrations[index] = it
                    notifyItemChanged(index)
                    return
                }
            }
        }
    }

    /**
     * Only an empty list is skipped, so position has to be a valid index into the current list.
     */
    fun updateRegistrationAt(registration: Registrations?, position: Int) {
        registration?.let {
            if (registrations.isNotNullOrEmpty()) {
                registrations[position] = it
                notifyItemChanged(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return registrations!!.size
    }

    /**
     * Placeholder entries carry progressViewTag in viewType, compared ignoring case; every other
     * entry, including one with a null viewType, is an attendee row.
     */
    override fun getItemViewType(position: Int): Int {
        val registrations = registrations!![position]
        return when {
            registrations?.viewType.equals(
                progressViewTag,
                ignoreCase = true
            ) -> {
                progressViewType
            }
            else -> {
                attendeeViewType
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders are recycled, so every view touched here is set in both branches to avoid
        // showing a previous row's data.
        if (holder.itemViewType == attendeeViewType) {
            val attendeesViewHolder = holder as AttendeesViewHolder
            val registrations = registrations?.get(position)
            var user: User? = null
            if (registrations != null) {
                user = registrations?.registerUser
            }
            if (user != null) {
                val imageUrl = ImageUtil.getUserAvatarUrl(user)
                ImageUtil.getInstance().loadImage(
                    context,
                    imageUrl,
                    attendeesViewHolder.mAttendeesImageView,
                    true,
                    mUser
                )
                attendeesViewHolder.mAttendeesName.text = user.name
                attendeesViewHolder.mSuspendedIcon.visibility =
                    if (user.isSuspended) View.VISIBLE else View.GONE
                // The job title is shown only when the LaunchDarkly check passes and the user has
                // a profile.
                if (LaunchDarklyManager.isShowUserJob(context, mUser) &&
                    user.profile != null
                ) {
                    attendeesViewHolder.mAttendeesDesignation.visibility = View.VISIBLE
                    attendeesViewHolder.mAttendeesDesignation.text = user.profile?.jobTitle
                } else {
                    attendeesViewHolder.mAttendeesDesignation.visibility = View.GONE
                }

                if (user.followersCount > 0) {
                    attendeesViewHolder.mFollowersCount.visibility = View.VISIBLE
                    attendeesViewHolder.mFollowersCount.text = String.format(
                        attendeesViewHolder.mInfluencersFollowerCountText,
                        user.followersCount
                    )
                } else {
                    attendeesViewHolder.mFollowersCount.visibility = View.GONE
                }
                // Only the first role decides the crown image.
                val rolesList = user.roles
                if (rolesList != null && rolesList.size > 0) {
                    val role = rolesList[0]
                    attendeesViewHolder.mAttendeesProfileCrown.visibility = View.VISIBLE
                    PresentationUtility.setRollImage(
                        context,
                        attendeesViewHolder.mAttendeesProfileCrown,
                        role
                    )
                } else {
                    attendeesViewHolder.mAttendeesProfileCrown.visibility = View.GONE
                }
                if (UserPermissionUtil.isAdmin(user)) {
                    attendeesViewHolder.mTextViewUserRole.text =
                        attendeesViewHolder.mStringAdmin
                    attendeesViewHolder.mTextViewUserRole.visibility = View.VISIBLE
                    // The separator sits between the follower count and the admin label, so it
                    // shows only when both are visible.
                    if (attendeesViewHolder.mFollowersCount.visibility == View.GONE) {
                        attendeesViewHolder.mViewRoleSeparator.visibility = View.GONE
                    } else {
                        attendeesViewHolder.mViewRoleSeparator.visibility = View.VISIBLE
                    }
                } else {
                    attendeesViewHolder.mTextViewUserRole.visibility = View.GONE
                    attendeesViewHolder.mViewRoleSeparator.visibility = View.GONE
                }
            } else {
                // A registration without a user still gets a state button, with all user details
                // cleared.
                attendeesViewHolder.mAttendeesImageView.setImageDrawable(null)
                attendeesViewHolder.mAttendeesName.text = ""
                attendeesViewHolder.mSuspendedIcon.visibility = View.GONE
                attendeesViewHolder.mAttendeesDesignation.visibility = View.GONE
                attendeesViewHolder.mFollowersCount.visibility = View.GONE
                attendeesViewHolder.mAttendeesProfileCrown.visibility = View.GONE
                attendeesViewHolder.mTextViewUserRole.visibility = View.GONE
                attendeesViewHolder.mViewRoleSeparator.visibility = View.GONE
            }
            val currentState = PresentationUtility.capitalizeFirstLetter(registrations?.state)

            setStateText(attendeesViewHolder, currentState)

            // only show state change option to non author user
            if (user != null && cardAuthorId == user.id) {
                attendeesViewHolder.mAttendeesRegistrationState.isEnabled = false
                attendeesViewHolder.mAttendeesRegistrationState.alpha = 0.5f
            } else {
                attendeesViewHolder.mAttendeesRegistrationState.isEnabled = true
                attendeesViewHolder.mAttendeesRegistrationState.alpha = 1f
            }
            // Listeners are rebound on each bind so they capture this position's user and
            // registration.
            attendeesViewHolder.itemView.setOnClickListener { v ->
                onAttendeeClick(
                    user,
                    v
                )
            }
            attendeesViewHolder.mAttendeesRegistrationState.setOnClickListener { v ->
                showStateDialog(
                    attendeesViewHolder,
                    registrations,
                    v
                )
            }
        } else if (holder.itemViewType == progressViewType) {
            // to tint the progress bar
            val progressViewHolder = holder as ProgressViewHolder
            ConfigureProgressViewHolder(context, mUser).tintProgress(progressViewHolder)
        }

    }

    /**
     * Each viewType returned by getItemViewType has a branch; any other value leaves the holder
     * null and the !! throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var baseViewHolder: RecyclerView.ViewHolder? = null
        val li: LayoutInflater = LayoutInflater.from(parent.context)
        if (viewType == attendeeViewType) {
            val view: View = li.inflate(
                R.layout.layout_attendees_custom_adapter_view,
                parent,
                false
            )
            baseViewHolder = AttendeesViewHolder(view)
        } else if (viewType == progressViewType) {
            val view: View = li.inflate(R.layout.progress_bar_load_more_item, parent, false)
            baseViewHolder = ProgressViewHolder(view)
        }
        return baseViewHolder!!
    }

    fun setAttendeesAdapterCallback(attendeesAdapterCallback: AttendeesAdapterCallback?) {
        callback = attendeesAdapterCallback
    }

    /**
     * Skipped on an empty list, so no spinner is appended before the first page. The placeholder
     * is a blank Registrations marked only by its viewType tag.
     */
    fun addProgressItem() {
        if (registrations.size > 0) {
            val registrations = Registrations()
            registrations.viewType = progressViewTag
            this.registrations.add(registrations)
            notifyItemInserted(this.registrations.size - 1)
        }
    }
}
