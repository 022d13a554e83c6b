/*
 * Shows reject options as single-choice radio rows. The selection is stored only as the clicked
 * option's curateState in mCurateState. Binding checks a row when its curateState equals that
 * value, so options sharing a curateState are checked together. A click on a row or its radio
 * records the state, notifies the listener and rebinds every row.
 */
package com.galvatro.feature.curate.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.CurateStateEnum
import com.galvatro.domain.model.RejectOption
import com.galvatro.feature.curate.interfaces.RejectOptionSelectionListener
import com.galvatro.util.kotlinExtensions.isNotNull

class CurateCardRejectOptionItemAdapter(private var context: Context?, private var rejectOptionSelectionListener
: RejectOptionSelectionListener?, private var rejectOptionList: List<RejectOption>) :
        RecyclerView.Adapter<CurateCardRejectOptionItemAdapter.RejectOptionItemViewHolder>() {

    /**
     * Null until the first click, so every row starts unchecked.
     */
    private var mCurateState: CurateStateEnum? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RejectOptionItemViewHolder {
        // With a null parent, the root's layout_ attributes from the XML are not applied to the
        // row.
        val view: View = LayoutInflater.from(context).inflate(R.layout.layout_card_curate_reject_option_row, null)
        return RejectOptionItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RejectOptionItemViewHolder, position: Int) {

        val rejectOption = rejectOptionList[position]
        holder.mLabel.text = rejectOption.label

        // An option with a null curateState is never shown checked, even after being clicked,
        // because selecting it sets mCurateState to null.
        if(isNotNull(rejectOption.curateState) && isNotNull(mCurateState)) {
            holder.mRadioBtn.isChecked = rejectOption.curateState == mCurateState
        } else {
            holder.mRadioBtn.isChecked = false
        }

        holder.mMainContainer.setOnClickListener { selectOption(rejectOption) }
        holder.mRadioBtn.setOnClickListener { selectOption(rejectOption) }

        // Hides the divider only on the last row while keeping its space; with 3 options, position
        // 2 is INVISIBLE.
        holder.mDivider.visibility = if(position == rejectOptionList.size - 1) View.INVISIBLE else View.VISIBLE
    }

    override fun getItemCount(): Int {
        return rejectOptionList.size
    }

    private fun selectOption(rejectOption: RejectOption) {
        mCurateState = rejectOption.curateState
        if(rejectOptionSelectionListener != null) rejectOptionSelectionListener!!.onRejectOptionSelected(rejectOption)
        // A full refresh rebinds the previously checked row so that it clears.
        notifyDataSetChanged()
    }

    class RejectOptionItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.cl_bigCardView_rejectOptionContainer)
        lateinit var mMainContainer: ConstraintLayout

        @BindView(R.id.rb_reject_option)
        lateinit var mRadioBtn: RadioButton

        @BindView(R.id.rb_rejectOptionLabel)
        lateinit var mLabel: AppCompatTextView

        @BindView(R.id.view_rejectOptionDivider)
        lateinit var mDivider: View

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
