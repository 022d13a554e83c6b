/*
 * Shows a list of strings as simple text rows, each with a check-mark drawable when its text
 * matches the selected value ignoring case, and reports taps to a listener. The collection and
 * selected value are fixed at construction, and nothing here redraws check marks after a tap. Row
 * views come from a ButterKnife-bound holder whose fields are injected in its init block.
 */
package com.galvatro.feature.onboardingV2.view.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R

class AdditionalInfoAdapter(private val mContext: Context?, private val mCollection: List<String>?,
                            private val mSelectedValue: String?,
                            private val mListener: AdditionalInfoAdapterListener?) : RecyclerView.Adapter<AdditionalInfoAdapter.AdditionalInfoViewHolder>() {

    interface AdditionalInfoAdapterListener {
        fun onTextSelected(position: Int, selectedText: String)
    }

    /**
     * Every bind either sets or clears the end drawable because recycled holders keep the previous
     * row's drawable. For example, with a selected value of "Yes", a row reading "yes" gets the
     * check mark.
     */
    override fun onBindViewHolder(holder: AdditionalInfoViewHolder, position: Int) {
        mCollection?.let { collection ->
            holder.mTvItem.text = collection[position]
            // Show a check mark next to the currently selected value
            if (collection[position].equals(mSelectedValue, ignoreCase = true)) {
                holder.mTvItem.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        holder.mDrawableCheckMark, null)
            } else {
                holder.mTvItem.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            // The click reads adapterPosition at tap time instead of the bound position, so it
            // reports the row's current index if items have shifted since binding.
            holder.mTvItem.setOnClickListener {
                mListener?.onTextSelected(holder.adapterPosition, collection[holder.adapterPosition])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): AdditionalInfoViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_simple_textview, parent, false)
        return AdditionalInfoViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null collection gives zero rows, so onBindViewHolder is never reached with it.
        return if (mCollection == null) 0 else mCollection.size
    }

    inner class AdditionalInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.tv_ItemSimpleText)
        lateinit var mTvItem: AppCompatTextView
        @BindDrawable(R.drawable.checkbox_checked)
        lateinit var mDrawableCheckMark: Drawable

        /**
         * Binding must happen here, before onBindViewHolder touches the lateinit fields, or those
         * reads throw.
         */
        init {
            ButterKnife.bind(this, view)
        }
    }
}
