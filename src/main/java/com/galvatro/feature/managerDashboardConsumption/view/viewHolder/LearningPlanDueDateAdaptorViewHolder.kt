/*
 * Keeps one RecyclerView row's image view and text view, found through ButterKnife at
 * construction.
 */
package com.galvatro.feature.managerDashboardConsumption.view.viewHolder

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

class LearningPlanDueDateAdaptorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * This field is typed as an image view, so the view under this id must be castable to
     * AppCompatImageView or binding fails.
     */
    @BindView(R.id.cb_managerDashboard_dueDateChecked)
    lateinit var mDueDateCheck: AppCompatImageView

    @BindView(R.id.tv_managerDashboard_dueDate)
    lateinit var mDueDateTextView: AppCompatTextView

    init {
        ButterKnife.bind(this, itemView)
    }
}
