/*
 * Holds a title text view and a value text view for one summary row of a RecyclerView. Both are
 * bound by ButterKnife in init, so neither lateinit field may be read before construction
 * finishes.
 */
package com.galvatro.feature.managerDashboardConsumption.view.viewHolder

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

class SummaryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @BindView(R.id.appCompatTextView_title)
    lateinit var mAppCompatTextViewTitle: AppCompatTextView

    @BindView(R.id.appCompatTextView_value)
    lateinit var mAppCompatTextViewValue: AppCompatTextView

    init {
        ButterKnife.bind(this, itemView)
    }
}
