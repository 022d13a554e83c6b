/*
 * Holds one RecyclerView row's container layout and two text views, located through ButterKnife
 * when the holder is built so later binding can reuse them.
 */
package com.galvatro.feature.managerDashboardConsumption.view.viewHolder

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

class LearningGoalsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.cl_parent_container)
    lateinit var mClParentContainer: ConstraintLayout
    @BindView(R.id.learning_goal_name)
    lateinit var mLearningGoalName: AppCompatTextView
    @BindView(R.id.learning_goal_count)
    lateinit var mLearningGoalCount: AppCompatTextView


    /**
     * ButterKnife fails here if any bound id is absent from itemView.
     */
    init {
        ButterKnife.bind(this, itemView)
    }

}
