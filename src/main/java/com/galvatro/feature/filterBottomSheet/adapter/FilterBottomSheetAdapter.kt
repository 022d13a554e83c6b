/*
 * Shows a list of filter labels, one row each with a title, a tinted tick that is visible only on
 * selected rows, and a divider that is hidden on the last row. In custom channel carousel mode the
 * title is asked from the listener by position; otherwise it is the string resource whose id the
 * model carries. A row tap reports that label id to the listener. The owner then calls
 * selectFilterLabel, which marks every matching model as selected and rebinds every row.
 */
package com.galvatro.feature.filterBottomSheet.adapter

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.BottomSheetFilterModel
import com.galvatro.feature.filterBottomSheet.listener.FilterBottomSheetAdapterListener
import com.galvatro.util.DrawableUtil

class FilterBottomSheetAdapter(
        private val mContext: Context?,
        private val mFilterLabelList: List<BottomSheetFilterModel>?,
        private val mIsForCustomChannelCarousel: Boolean,
        private val mOrganizationColor: Int) : RecyclerView.Adapter<FilterBottomSheetAdapter.FilterBottomSheetAdapterViewHolder>() {

    /**
     * Stays null until setListener is called. Until then taps are ignored and carousel titles come
     * back null, which leaves the row text empty.
     */
    private var listener: FilterBottomSheetAdapterListener? = null

    fun setListener(listener: FilterBottomSheetAdapterListener) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: FilterBottomSheetAdapterViewHolder, position: Int) {
        // A null list or an out-of-range position leaves the recycled row showing whatever it
        // showed before.
        val filterLabel = mFilterLabelList?.getOrNull(position) ?: return

        val filterLabelId = filterLabel.filterLabelId

        if (mIsForCustomChannelCarousel) {
            // This asks by the holder's current adapter position, not the bind position, so a
            // pending change can make the two differ.
            holder.mTextViewTitle!!.text = listener?.getLabelForPosition(holder.adapterPosition)
        } else {
            mContext?.resources?.let {
                holder.mTextViewTitle!!.text = it.getString(filterLabelId)
            }
        }

        // The tint is reapplied on every bind, so a change in organization colour takes effect
        // whenever rows are rebound.
        holder.mImageViewCheck!!.setImageDrawable(DrawableUtil.applyThemeTint(holder.mTickDrawable!!, mOrganizationColor))

        if (filterLabel.isSelected) {
            holder.mImageViewCheck!!.visibility = View.VISIBLE
            holder.mTextViewTitle!!.setTypeface(null, Typeface.BOLD)
        } else {
            holder.mImageViewCheck!!.visibility = View.GONE
            holder.mTextViewTitle!!.setTypeface(null, Typeface.NORMAL)
        }

        // The label id is captured when the row is bound, so a tap reports the id from the last
        // bind even if the list has changed since.
        holder.itemView.setOnClickListener { onItemClick(filterLabelId, it) }

        // For a list of size 3, positions 0 and 1 show the divider and position 2 hides it. An
        // empty or null list gives -1, which no position matches.
        holder.mDivider!!.visibility = if (position != (mFilterLabelList?.size ?: 0) - 1) View.VISIBLE else View.GONE
    }

    private fun onItemClick(filterLabelId: Int, view: View) {
        listener?.onLabelSelected(filterLabelId)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup,
                                    viewType: Int): FilterBottomSheetAdapterViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout
                .item_simple_textview_imageview, viewGroup, false)
        return FilterBottomSheetAdapterViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return mFilterLabelList?.size ?: 0
    }

    /**
     * A null id changes nothing. Otherwise each model is selected exactly when its id equals the
     * given id, so duplicate ids all become selected and an unknown id clears every selection.
     */
    fun selectFilterLabel(@StringRes filterLabelId: Int?) {
        filterLabelId?.let {
            mFilterLabelList?.let {
                for (bottomSheetFilterModel in it) {
                    bottomSheetFilterModel.isSelected = bottomSheetFilterModel.filterLabelId == filterLabelId
                }

                notifyDataSetChanged()
            }
        }
    }

    /**
     * The binding class fills these fields when ButterKnife.bind runs in init. That is why
     * onBindViewHolder can dereference them with !!.
     */
    inner class FilterBottomSheetAdapterViewHolder(
            itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.cl_itemSimple_parent)
        var mConstraintLayoutParent: ConstraintLayout? = null

        @BindView(R.id.tv_itemSimple_title)
        var mTextViewTitle: AppCompatTextView? = null

        @BindView(R.id.iv_itemSimple_icon)
        var mImageViewCheck: AppCompatImageView? = null

        @BindView(R.id.view_itemSimple_divider)
        var mDivider: View? = null

        @BindDrawable(R.drawable.ic_green_check)
        var mTickDrawable: Drawable? = null

        init {
            ButterKnife.bind(this, itemView)
        }
    }

}
