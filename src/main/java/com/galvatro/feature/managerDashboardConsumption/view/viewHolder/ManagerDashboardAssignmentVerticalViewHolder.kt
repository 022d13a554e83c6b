/*
 * Caches six text views of one RecyclerView row: a title, four count fields and a send-reminder
 * view. Each is found by ButterKnife when the holder is built, so the adapter can set text without
 * repeated lookups.
 */
package com.galvatro.feature.managerDashboardConsumption.view.viewHolder

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

class ManagerDashboardAssignmentVerticalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.appCompatTextView_assignment_title)
    lateinit var mAppCompatTextViewAssignmentTitle: AppCompatTextView

    @BindView(R.id.total_assigned_count_text)
    lateinit var mTotalAssignedCountText: AppCompatTextView

    @BindView(R.id.not_started_assigned_count_text)
    lateinit var mNotStartedAssignedCountText: AppCompatTextView

    @BindView(R.id.in_progress_assigned_count_text)
    lateinit var mInProgressAssignedCountText: AppCompatTextView

    @BindView(R.id.completed_assigned_count_text)
    lateinit var mCompletedAssignedCountText: AppCompatTextView

    @BindView(R.id.appCompatTextView_send_reminder)
    lateinit var mAppCompatTextViewSendReminder: AppCompatTextView


    /**
     * Runs once per holder, and because RecyclerView recycles holders, these references stay valid
     * as the row is rebound to other items.
     */
    init {
        ButterKnife.bind(this, itemView)
    }
}
