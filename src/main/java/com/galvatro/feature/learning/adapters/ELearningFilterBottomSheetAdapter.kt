/*
 * Shows one filter type's labels as rows in a bottom sheet list and marks the selected one by text
 * color. A row click passes the filter's labelId and the adapter's filterType to the listener from
 * setListener; clicks before that are ignored. selectFilter rewrites the isSelected flags on the
 * shared model list and redraws every row, so selection state lives in the models.
 */
package com.galvatro.feature.learning.adapters

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.ELearningBottomSheetFilterModel
import com.galvatro.feature.learning.listeners.ELearningBottomSheetFilterListener
import com.galvatro.feature.learning.view.ELearningFragment

class ELearningFilterBottomSheetAdapter(
    private val mContext: Context?,
    private val filterLabelList: List<ELearningBottomSheetFilterModel>?,
    private val filterType: ELearningFragment.FilterType
) :
    RecyclerView.Adapter<ELearningFilterBottomSheetAdapter.ELearningFilterBottomSheetAdapterViewHolder>() {
  private var listener: ELearningBottomSheetFilterListener? = null
  override fun onBindViewHolder(
      holder: ELearningFilterBottomSheetAdapterViewHolder,
      position: Int
  ) {
    // A null list or a position past its end leaves the row unbound instead of throwing; the title
    // is set only when a context exists.
    filterLabelList?.elementAtOrNull(position)?.let{ filter ->
      val labelId = filter.labelId
        (mContext?.resources)?.let { res ->
            holder.mTextViewTitle!!.text = res.getString(filter.filterLabelId)
        }

        // Rows are always centered with the check icon hidden, so text color alone marks the
        // selected filter.
        holder.mTextViewTitle!!.gravity = Gravity.CENTER
        holder.mTextViewTitle!!.setTextColor(
            if (filter.isSelected) holder.mPrimaryTextColor else holder.mSecondaryTextColor)
        holder.mImageViewCheck!!.visibility = View.GONE

        holder.itemView.setOnClickListener { onFilterClicked(labelId, it) }

        // The divider shows on every row but the last: with three filters, positions 0 and 1 show
        // it and position 2 hides it.
        holder.mDivider!!.visibility = if (position != (filterLabelList?.size ?: 0) - 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
  }

  override fun onCreateViewHolder(
      viewGroup: ViewGroup,
      viewType: Int
  ): ELearningFilterBottomSheetAdapterViewHolder {
    val view =
        LayoutInflater.from(mContext).inflate(R.layout.item_simple_textview_imageview, viewGroup,
            false)
    return ELearningFilterBottomSheetAdapterViewHolder(view)
  }

  override fun getItemCount(): Int {
    return if (filterLabelList != null) filterLabelList.size else 0
  }

  public fun setListener(listener: ELearningBottomSheetFilterListener) {
    this.listener = listener
  }

  /**
   * filterType is fixed at construction, so every click from this adapter reports the same
   * category.
   */
  private fun onFilterClicked(labelId: String, view: View) {
    listener?.onFilterSelected(labelId, filterType)
  }

  /**
   * A null id or list changes nothing; otherwise every model whose labelId equals the id becomes
   * selected, all others are cleared, and the whole list is redrawn.
   */
  public fun selectFilter(filterLabelId: String?) {
    if (filterLabelId != null && filterLabelList != null) {
      for (filterModel in filterLabelList) {
        filterModel.isSelected = filterModel.labelId == filterLabelId
      }
      notifyDataSetChanged()
    }
  }

  inner class ELearningFilterBottomSheetAdapterViewHolder(
      itemView: View
  ) :
      RecyclerView.ViewHolder(itemView) {
    @JvmField @BindView(R.id.cl_itemSimple_parent) var mConstraintLayoutParent: ConstraintLayout? =
        null

    @JvmField @BindView(R.id.tv_itemSimple_title) var mTextViewTitle: AppCompatTextView? =
        null

    @JvmField @BindView(R.id.iv_itemSimple_icon) var mImageViewCheck: AppCompatImageView? =
        null

    @JvmField @BindView(R.id.view_itemSimple_divider) var mDivider: View? = null

    @ColorInt
    @JvmField @BindColor(R.color.text_primary_v2) var mPrimaryTextColor: Int = 0

    @ColorInt
    @JvmField @BindColor(R.color.text_secondary_v2) var mSecondaryTextColor: Int = 0

    /**
     * Binding runs when each holder is created, so the views and both colors are filled before
     * onBindViewHolder reads them with non-null assertions.
     */
    init {
      ButterKnife.bind(this, itemView)
    }
  }
}
