/*
 * Shows the technology field of each FspResourceCenter as a one-line text row and puts a check
 * mark on the right of the row whose technology equals mSelectedValue. Views come from
 * item_simple_textview and are bound with ButterKnife in the holder. On a click, the listener
 * receives the adapter position and the whole FspResourceCenter object rather than just its text.
 * getItemCount returns zero for a null collection.
 */
package com.galvatro.feature.fspregistration.view.adapter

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
import com.galvatro.domain.model.FspResourceCenter

class FspTechnologyAdapter(private val mContext: Context?, private val mCollection: List<FspResourceCenter>?, private val mSelectedValue: String?, private val mListener: FspTechnologyBottomSheetDialogListener?) : RecyclerView.Adapter<FspTechnologyAdapter.AdditionalInfoViewHolder>() {


    interface FspTechnologyBottomSheetDialogListener {
        /**
         * Receives the row's adapter position and the full FspResourceCenter, so the caller can
         * read any of its fields.
         */
        fun onItemSelected(position: Int, fspResourceCenter: FspResourceCenter)
    }

    override fun onBindViewHolder(holder: AdditionalInfoViewHolder, position: Int) {
        if (mCollection != null) {
            holder.mTvItem.text = mCollection[position].technology
            // The mark is set or cleared on every bind, because a recycled holder would otherwise
            // keep the drawable from its previous row.
            if ((mCollection[position].technology.equals(mSelectedValue)))
                holder.mTvItem.setCompoundDrawablesWithIntrinsicBounds(null, null, holder.mDrawableCheckMark, null)
            else holder.mTvItem.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

            holder.mTvItem.setOnClickListener {
                // The position and the element are both read at click time, from the holder's
                // adapter position; the let only skips the callback when that element is null.
                mCollection[holder.adapterPosition]?.let { mListener?.onItemSelected(holder.adapterPosition,mCollection[holder.adapterPosition] ) }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): AdditionalInfoViewHolder {
        val v = LayoutInflater.from(mContext).inflate(R.layout.item_simple_textview, parent, false)
        return AdditionalInfoViewHolder(v)
    }

    override fun getItemCount(): Int {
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
}
