/*
 * Shows conferencing options as RecyclerView rows with an icon and a name. The row whose name
 * equals the selected value gets a check-mark drawable at the right of its text. Tapping a row
 * passes that option's value and name to the listener. The view holder binds its views and
 * drawable through ButterKnife when it is created, so they are ready before any bind call. A null
 * list gives zero rows, and a null listener makes taps do nothing.
 */
package com.galvatro.feature.createLiveEventCard.view.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.ConferencingTimeZoneOptions

class ConferencingToolAdapter(private val mContext: Context?, private val mCollection: List<ConferencingTimeZoneOptions>?, private val mSelectedValue: String?, private val mListener: ConferencingBottomSheetDialogListener?) : RecyclerView.Adapter<ConferencingToolAdapter.AdditionalInfoViewHolder>() {

    override fun onBindViewHolder(holder: AdditionalInfoViewHolder, position: Int) {
        mCollection?.let {
            holder.textView.text = it[position].optionName
            holder.iconView.setImageResource(it[position].resourceId)
            // Both branches set the compound drawables because holders are recycled; without the
            // else, a reused row would keep a check mark from an earlier position.
            if (it[position].optionName.equals(mSelectedValue)) {
                holder.textView.setCompoundDrawablesWithIntrinsicBounds(null, null, holder.mDrawableCheckMark, null)
            } else {
                holder.textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            holder.itemView.setOnClickListener { _ ->
                val t = it[holder.adapterPosition]
                mListener?.onItemSelected(t.optionValue.toString(), t.optionName.toString())

            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): AdditionalInfoViewHolder {

        return AdditionalInfoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.live_event_conference_spinner_items, parent, false))
    }

    override fun getItemCount(): Int {
        return mCollection?.size ?: 0
    }

    inner class AdditionalInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.spinner_icon)
        lateinit var iconView: AppCompatImageView

        @BindView(R.id.spinner_text)
        lateinit var textView: AppCompatTextView

        @BindDrawable(R.drawable.checkbox_checked)
        lateinit var mDrawableCheckMark: Drawable

        init {
            ButterKnife.bind(this, view)
        }
    }

    interface ConferencingBottomSheetDialogListener {
        fun onItemSelected(selectedValue: String, selectedName: String)
    }

}
