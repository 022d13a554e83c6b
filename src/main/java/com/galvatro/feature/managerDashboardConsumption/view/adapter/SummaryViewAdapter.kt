/*
 * Shows label and count pairs taken from User objects as a summary list, one layout_overview_item
 * per entry. The backing list is the mutable list passed to the constructor. appendCollection and
 * clearCollection therefore change the caller's own list and then refresh the whole view. A null
 * entry sets both texts to null.
 */
package com.galvatro.feature.managerDashboardConsumption.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.User
import com.galvatro.feature.managerDashboardConsumption.view.viewHolder.SummaryViewHolder

import timber.log.Timber

/**
 * When collection is null, getItemCount returns 0 and appendCollection and clearCollection leave
 * it null.
 */
class SummaryViewAdapter(private var context: Context?, private var user: User?, private var collection: MutableList<User?>?) : RecyclerView.Adapter<SummaryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SummaryViewHolder {
        val itemUserView: View = LayoutInflater.from(context).inflate(R.layout.layout_overview_item, parent, false)
        return SummaryViewHolder(itemUserView)
    }

    override fun getItemCount(): Int {return if (collection == null) 0 else collection!!.size}

    override fun onBindViewHolder(holder: SummaryViewHolder, position: Int) {
        try {
            // A position past the list end throws, and the catch below only logs it.
            val userCollection: User? = collection?.get(position)
            holder.mAppCompatTextViewTitle.text = userCollection?.label
            holder.mAppCompatTextViewValue.text = userCollection?.count
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onBindViewHolder ==>> ${e.message}")
            }
        }
    }

    fun appendCollection(userCollection: List<User?>?) {
        // notifyDataSetChanged runs even when userCollection is null, redrawing unchanged data.
        if (userCollection != null) collection?.addAll(userCollection)
        notifyDataSetChanged()
    }

    fun clearCollection() {
        try {
            // The refresh happens only when a list exists; with a null collection nothing is
            // redrawn.
            if (collection != null) {
                collection?.clear()
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in clearCollection ==>> ${e.message}")
            }
        }
    }
}
