/*
 * Lists time-zone options as RecyclerView rows that each hold a single text. The row whose name
 * equals the selected value gets a check mark at its right end, and a tapped row passes its
 * option's value and name to the listener. It follows the conferencing adapter's pattern but has
 * no icon and uses a simple text layout. The holder binds its text view and drawable through
 * ButterKnife when it is created.
 */
package com.galvatro.feature.createLiveEventCard.view.adapter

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
import com.galvatro.domain.model.ConferencingTimeZoneOptions

class TimeZoneAdapter(private val mContext: Context?, private val mCollection: List<ConferencingTimeZoneOptions>?, private val mSelectedValue: String?, private val mListener: TimeZoneBottomSheetDialogListener?) : RecyclerView.Adapter<TimeZoneAdapter.AdditionalInfoViewHolder>() {

    override fun onBindViewHolder(holder: AdditionalInfoViewHolder, position: Int) {
        mCollection?.let {

            holder.mTvItem.text = it[position].optionName

            // The else clears the drawable so a recycled holder does not carry a check mark over
            // from another option.
            if (it[position].optionName.equals(mSelectedValue)) {
                holder.mTvItem.setCompoundDrawablesWithIntrinsicBounds(null, null, holder.mDrawableCheckMark, null)
            } else {
                holder.mTvItem.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }

            holder.itemView.setOnClickListener {
                // Naming the click parameter keeps `it` bound to the option list, which is indexed
                // with the holder's position at tap time rather than at bind time.
                itemView ->
                it[holder.adapterPosition]?.let {
                    val t = it
                    mListener?.onItemSelected(t.optionValue.toString(), t.optionName.toString())
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): AdditionalInfoViewHolder {

        return AdditionalInfoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_simple_textview, parent, false))
    }

    override fun getItemCount(): Int {
        // A null list yields no rows instead of a crash.
        return mCollection?.size ?: 0
    }

    inner class AdditionalInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.tv_ItemSimpleText)
        lateinit var mTvItem: AppCompatTextView

        @BindDrawable(R.drawable.checkbox_checked)
        lateinit var mDrawableCheckMark: Drawable

        init {
            ButterKnife.bind(this, view)
        }
    }

    interface TimeZoneBottomSheetDialogListener {
        fun onItemSelected(selectedValue: String, selectedName: String)
    }

}
