/*
 * Binds a list of Assignment summaries into a RecyclerView, one row per item with a title and four
 * counts. A send-reminder action is shown only on rows that still have pending work. Clicks on
 * that action go to the listener, which is set through setAssignmentsVerticalViewAdapterListener
 * or the public field. The list given to the constructor is changed in place by clearAssignments
 * and addAssignments, and each change is followed by a full notifyDataSetChanged.
 */
package com.galvatro.feature.managerDashboardConsumption.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Assignment
import com.galvatro.feature.managerDashboardConsumption.view.viewHolder.ManagerDashboardAssignmentVerticalViewHolder

import timber.log.Timber

class AssignmentsVerticalViewAdapter(
    private var context: Context?,
    private var assignments: MutableList<Assignment>?,
    private var recyclerView: RecyclerView?,
) : RecyclerView.Adapter<ManagerDashboardAssignmentVerticalViewHolder?>() {

    /**
     * While this is null, reminder clicks do nothing.
     */
    var listener: AssignmentsVerticalViewAdapterListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManagerDashboardAssignmentVerticalViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.assignment_vertical_item_layout, parent, false)
        return ManagerDashboardAssignmentVerticalViewHolder(view)
    }

    override fun onBindViewHolder(holder: ManagerDashboardAssignmentVerticalViewHolder, position: Int) {
        try {
            // Any exception while binding, for example an index past the list end, is logged. The
            // recycled holder then keeps its previous row's content.
            val assignment: Assignment? = assignments?.get(position)
            if (assignment != null) {
                holder.mAppCompatTextViewAssignmentTitle.text = if (assignment.message.isNullOrEmpty()) "" else assignment.message
                holder.mTotalAssignedCountText.text = assignment.totalAssignmentCount.toString()
                holder.mInProgressAssignedCountText.text = assignment.inProgressAssignmentCount.toString()
                holder.mNotStartedAssignedCountText.text = assignment.notStartedAssignmentCount.toString()
                holder.mCompletedAssignedCountText.text = assignment.completetionAssignmentCount.toString()

                // Example: inProgress 0 and notStarted 2 shows the action. Both 0 hides it, even
                // when the total count is above zero.
                if (assignment.inProgressAssignmentCount>0 || assignment.notStartedAssignmentCount>0)
                    holder.mAppCompatTextViewSendReminder.visibility = View.VISIBLE
                else
                    holder.mAppCompatTextViewSendReminder.visibility = View.GONE

                // Holders are recycled, so the click handler is replaced on every bind and
                // captures the assignment at this position.
                holder.mAppCompatTextViewSendReminder.setOnClickListener {
                    listener?.onAssignmentClicked(assignment)
                }

            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings)
            Timber.e("Exception caught in onBindViewHolder ==>> " + e.message)
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return assignments?.size ?: 0
    }

    fun clearAssignments() {
        try {
            assignments?.let {
                it.clear()
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings)
            Timber.e("Exception caught in clearCollection ==>> " + e.message)
        }
    }

    /**
     * A null collection is ignored. If the adapter's own list is null, nothing is added but
     * notifyDataSetChanged still runs.
     */
    fun addAssignments(collection: ArrayList<Assignment>?) {
        collection?.let {
            assignments?.addAll(it)
            notifyDataSetChanged()
        }
    }

    fun scrollToTop() {
        // Smooth-scrolls to position 0. This does nothing when either the recycler or its layout
        // manager is null.
        recyclerView?.layoutManager?.smoothScrollToPosition(recyclerView, null, 0)
    }

    interface AssignmentsVerticalViewAdapterListener {
        fun onAssignmentClicked(assignment: Assignment?)
    }

    fun setAssignmentsVerticalViewAdapterListener(assignmentsVerticalViewAdapterListener: AssignmentsVerticalViewAdapterListener) {
        listener = assignmentsVerticalViewAdapterListener
    }
}
