/*
 * Shows a card's poll options as rows in a mini card, capped at two rows, with each label rendered
 * from HTML. Once the user has answered, each row also shows its vote share as a progress bar,
 * plus a check mark if the user picked that option. The options list is read from the card once,
 * in the constructor, so later changes to the card's option list do not change the rows. A tap on
 * any row reports the whole card to the listener, not the single option.
 */
package com.galvatro.feature.bigAndMinCardV5.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.PollOption
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.util.HtmlUtils
import com.galvatro.util.kotlinExtensions.isPositive
import com.galvatro.util.kotlinExtensions.isTrue

class MiniCardV2PollOptionListAdapter : RecyclerView.Adapter<MiniCardV2PollOptionListAdapter.MiniCardV2PollOptionListViewHolder> {
    private val context: Context?
    private val card: Card?
    private val listener: MiniCardListener?
    private val maxVisibleCount = 2
    /**
     * Stays null when the card is null, so the adapter then reports zero rows.
     */
    private var options: List<PollOption>? = null


    constructor(context: Context?, card: Card?, listener: MiniCardListener?) : super() {
        this.context = context
        this.card = card
        this.listener = listener
        if (card != null) {
            this.options = card.options
        }
    }

    private fun onCardClick(view: View) {
        listener?.onCardAction(card)
    }

    override fun getItemCount(): Int {
        // Returns the smaller of the option count and the cap: five options give 2, one gives 1,
        // and no list gives 0.
        return options?.let { if (it.size < maxVisibleCount) it.size else maxVisibleCount } ?: 0
    }

    override fun onBindViewHolder(holder: MiniCardV2PollOptionListViewHolder, position: Int) {
        val option = options?.getOrNull(position)
        if (option != null) {
            holder.mTvPollLabel.text = HtmlUtils.fromHtml(option.label)
            holder.mTvPollLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            holder.mPbPollPercent.progress = 0
            // Vote share and the check mark are only shown once the user has answered the poll
            if (card?.hasAttempted.isTrue() && card?.attemptCount.isPositive() && option.count.isPositive()) {
                // Integer division truncates the percentage, so 1 vote out of 3 attempts fills the
                // bar to 33.
                val percent = (option.count * 100) / card!!.attemptCount
                holder.mPbPollPercent.max = 100
                holder.mPbPollPercent.progress = percent
                val attemptedOptions = card.attemptedOptions
                // The check mark is matched on option id against the options the user chose, so
                // several rows can be checked.
                if (attemptedOptions.any { it.id == option.id }) {
                    // Bound holders are reused, so the drawable and the progress are cleared
                    // above for options that fail these checks.
                    holder.mTvPollLabel.setCompoundDrawablesWithIntrinsicBounds(holder.mDrawableCheck, null, null, null)
                }
            }
            // The clicked view is ignored; every row hands the same card to the listener.
            holder.mClPollOptionParent.setOnClickListener { onCardClick(it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): MiniCardV2PollOptionListViewHolder {
        // Attach is false because the RecyclerView adds the row itself.
        val view: View = LayoutInflater.from(context).inflate(R.layout.layout_mini_card_v2_poll_option_list_item, parent, false)
        return MiniCardV2PollOptionListViewHolder(view)

    }

    inner class MiniCardV2PollOptionListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.cl_miniV2PollOptionItem_parent)
        lateinit var mClPollOptionParent: ConstraintLayout
        @BindView(R.id.pb_miniV2PollOptionItem_pollPercent)
        lateinit var mPbPollPercent: ProgressBar
        @BindView(R.id.tv_miniV2PollOptionItem_pollLabel)
        lateinit var mTvPollLabel: AppCompatTextView
        @BindDrawable(R.drawable.ic_mini_poll_v2_radio_check)
        lateinit var mDrawableCheck: Drawable

        init {
            // Fills the bound views and the drawable, which onBindViewHolder reads, when the
            // holder is created.
            ButterKnife.bind(this, itemView)
        }
    }
}
