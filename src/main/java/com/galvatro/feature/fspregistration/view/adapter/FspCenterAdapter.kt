/*
 * Shows FspCenter coLeadCenter values as one-line text rows and marks the row equal to
 * mSelectedValue with a check mark on the right. Rows are inflated from item_simple_textview, and
 * the holder binds the text view and drawable with ButterKnife. Each bind sets the text, sets or
 * clears the mark and installs a click handler that sends the center's id and coLeadCenter text to
 * mListener. getItemCount returns 0 when the collection is null.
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
import com.galvatro.domain.model.FspCenter

class FspCenterAdapter(private val mContext: Context?, private val mCollection: List<FspCenter>?, private val mSelectedValue: String?, private val mListener: FspCenterBottomSheetDialogListener?) : RecyclerView.Adapter<FspCenterAdapter.AdditionalInfoViewHolder>() {


    interface FspCenterBottomSheetDialogListener {
        fun onItemSelected(position: Int, selectedText: String)
    }

    override fun onBindViewHolder(holder: AdditionalInfoViewHolder, position: Int) {
        if (mCollection != null) {
            holder.mTvItem.text = mCollection[position].coLeadCenter
            // A row is marked only when its coLeadCenter equals mSelectedValue. The else branch
            // removes the drawable so that recycled holders do not show an old mark.
            if ((mCollection[position].coLeadCenter.equals(mSelectedValue)))
                holder.mTvItem.setCompoundDrawablesWithIntrinsicBounds(null, null, holder.mDrawableCheckMark, null)
            else holder.mTvItem.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

            holder.mTvItem.setOnClickListener {
                // The item is looked up by the holder's adapter position at click time. Its id,
                // converted to Int, is passed as the listener's position argument, and the
                // callback is skipped if the id or the coLeadCenter text is null.
                mCollection[holder.adapterPosition]?.let { item -> item.id?.toInt()?.let { id ->
                    item.coLeadCenter?.let { text ->mListener?.onItemSelected(id, text) }
                } }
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
            // Fills the lateinit mTvItem and mDrawableCheckMark from the inflated view; reading
            // either before this runs throws.
            ButterKnife.bind(this, view)
        }
    }
}
