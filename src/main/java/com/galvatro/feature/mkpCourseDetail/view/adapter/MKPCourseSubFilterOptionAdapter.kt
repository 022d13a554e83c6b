/*
 * Shows a fixed list of string filter options as rows. The row whose label equals the current
 * selection shows an indicator, and the last row hides its divider. Tapping a row makes its label
 * the selection and redraws every row, so only that row shows the indicator. It then reports the
 * label to the listener given through setListener, if one was set.
 */
package com.galvatro.feature.mkpCourseDetail.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R

class MKPCourseSubFilterOptionAdapter(private val mContext: Context, private val mOptionList: List<String>, private var mSelectedFilter: String?) : RecyclerView.Adapter<MKPCourseSubFilterOptionAdapter.MKPCourseSubFilterOptionAdapterViewHolder>() {
    private var listener: MKPCourseSubFilterOptionAdapterListener? = null
    fun setListener(listener: MKPCourseSubFilterOptionAdapterListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MKPCourseSubFilterOptionAdapterViewHolder {
        val view = LayoutInflater.from(mContext)
                .inflate(R.layout.mkp_course_sub_filter_items, parent, false)
        return MKPCourseSubFilterOptionAdapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: MKPCourseSubFilterOptionAdapterViewHolder, position: Int) {
        val optionLabel = mOptionList[position]
        holder.mTvOption.text = optionLabel
        // Matching uses exact string equality. A null selection marks no row, and repeated labels
        // would all show as selected.
        holder.mIvSelectedIndicator.visibility = if (mSelectedFilter == optionLabel) View.VISIBLE else View.GONE
        // Only the final row, at position size - 1, hides its divider. For example, with three
        // options rows 0 and 1 show it and row 2 does not.
        holder.mDivider.visibility = if (position >= mOptionList.size - 1) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener {
            // Reads the holder's position at tap time rather than relying on the position captured
            // when the row was bound.
            mSelectedFilter = mOptionList[holder.adapterPosition]
            // A full refresh is needed so the previously selected row also rebinds and hides its
            // indicator.
            notifyDataSetChanged()
            if (listener != null) {
                listener!!.onOptionSelected(mSelectedFilter)
            }
        }
    }

    override fun getItemCount(): Int {
        return mOptionList.size
    }

    interface MKPCourseSubFilterOptionAdapterListener {
        fun onOptionSelected(label: String?)
    }

    inner class MKPCourseSubFilterOptionAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.tv_mkpCourseSubFilter_optionTitle)
        lateinit var mTvOption: AppCompatTextView

        @BindView(R.id.iv_mkpCourseSubFilter_selectedIndicator)
        lateinit var mIvSelectedIndicator: AppCompatImageView

        @BindView(R.id.view_mkpCourseSubFilter_divider)
        lateinit var mDivider: View

        init {
            ButterKnife.bind(this, itemView)
        }
    }

}
