/*
 * Shows due-date filter options in a RecyclerView, with a check mark on the selected ones, and
 * reports the year of a newly tapped option to a listener. Selection is kept in each
 * DueDateFilter's isSelect flag. A tap on an unselected row sets the flag on every item with the
 * same year and clears it on the rest. It then redraws every row and finally calls the listener.
 */
package com.galvatro.feature.managerDashboardConsumption.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.domain.model.DueDateFilter
import com.galvatro.domain.model.User
import com.galvatro.feature.managerDashboardConsumption.view.viewHolder.LearningPlanDueDateAdaptorViewHolder

/**
 * The list is read through the List interface only, but taps change its items' isSelect flags in
 * place.
 */
class LearningPlanDueDateAdaptor(val context: Context?, user: User?, private val dueDateList: List<DueDateFilter>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var listener: LearningPlanDueDateAdaptorListener? = null

    fun getListener(): LearningPlanDueDateAdaptorListener? {
        return listener
    }

    override fun getItemCount(): Int {
        return dueDateList?.size ?: 0
    }

    fun setListener(learningPlanDueDateAdaptorListener: LearningPlanDueDateAdaptorListener) {
        this.listener = learningPlanDueDateAdaptorListener
    }

    fun setNullableListener(listener: LearningPlanDueDateAdaptorListener?) {
        this.listener = listener
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Bind Item
        val learningPlanDueDateAdaptorViewHolder = viewHolder as LearningPlanDueDateAdaptorViewHolder
        val learningPlanDueDate = dueDateList?.get(position)
        learningPlanDueDateAdaptorViewHolder.let {
            // The label and the year are joined with a single space.
            it.mDueDateTextView.text = "${learningPlanDueDate?.dueDateLabel} ${learningPlanDueDate?.dueDateYear}"
            // INVISIBLE rather than GONE keeps the check mark's space, so the row text does not
            // shift when selection changes.
            learningPlanDueDate?.isSelect?.let { isSelect ->
                it.mDueDateCheck.visibility = if (isSelect) View.VISIBLE else View.INVISIBLE
            }
        }

        // A tap on a row that is already selected does nothing and does not call the listener.
        viewHolder.itemView.setOnClickListener {
            // Check if is already not selected
            if (learningPlanDueDate != null && !learningPlanDueDate.isSelect) {
                // Set current item as selected and reset the selection for the others
                dueDateList?.let { dueDateList ->
                    for (item in dueDateList) {

                        // Items are matched by year, so two options with the same year become
                        // selected together.
                        item.isSelect = learningPlanDueDate.dueDateYear == item.dueDateYear
                    }
                    notifyDataSetChanged()
                }
                listener?.onDueDateSelected(learningPlanDueDate.dueDateYear)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflate the LearningPlanDueDateAdaptorViewHolder itemView
        val itemView = LayoutInflater.from(context).inflate(R.layout.layout_learning_plan_due_date_item, parent, false)
        return LearningPlanDueDateAdaptorViewHolder(itemView)
    }

    /**
     * Receives the year of the tapped option, which may be null.
     */
    interface LearningPlanDueDateAdaptorListener {
        fun onDueDateSelected(dueDateYear: Int?)
    }
}
