/*
 * Backs the editable option rows of a poll-creation card, using the mutable list it is given as
 * the single store of options. A row's edit field writes typed text into that list entry, and its
 * delete icon removes that entry. Both changes are reported through the callback listener. Row
 * positions are read from adapterPosition when events fire, so edits and deletes reach the right
 * entry after rows shift.
 */
package com.galvatro.feature.cardCreation.view.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.PollOption
import com.galvatro.feature.createInsight.view.OnPollQuizAdapterCallbackListener
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

class PollCreateCardOptionItemsAdapter(var context: Context?, var pollOptionList: MutableList<PollOption>, var mPollQuizAdapterCallbackListener: OnPollQuizAdapterCallbackListener) : RecyclerView.Adapter<PollCreateCardOptionItemsAdapter.PollCreateCardOptionItemViewHolder>() {

    /**
     * A null option is ignored; otherwise it is appended, and only the new last row is announced,
     * so existing rows are not rebound.
     */
    fun addOption(pollOption: PollOption?) {
        pollOption?.let {
            getItems().add(it)
            notifyItemInserted(getItems().size - 1)
        }
    }

    /**
     * Returns the live list itself, so callers and the rows all mutate the same entries.
     */
    fun getItems() = pollOptionList

    /**
     * With no options the result is false; otherwise every label must pass isNonBlank.
     */
    fun areAllOptionsFilled(): Boolean {
        return if (pollOptionList.isNotNullOrEmpty()) {
            pollOptionList.count { PresentationUtility.isNonBlank(it.label) } == pollOptionList.size
        } else {
            false
        }
    }

    override fun getItemCount() = pollOptionList.size

    override fun onBindViewHolder(holder: PollCreateCardOptionItemViewHolder, position: Int) {
        holder.bindView(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PollCreateCardOptionItemViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_poll_card_create_v2_option_item, parent, false)
        return PollCreateCardOptionItemViewHolder(view)
    }

    /**
     * Swaps in the caller's list by reference, so later edits and deletes change that list too; a
     * full refresh is needed because every row may differ.
     */
    fun replaceOptions(pollOptions: MutableList<PollOption>) {
        this.pollOptionList = pollOptions
        notifyDataSetChanged()
    }

    inner class PollCreateCardOptionItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.edt_pollCardCreationV2_optionField)
        lateinit var mPollOptionEditor: AppCompatEditText

        @BindView(R.id.view_pollCardCreationV2_optionDivider)
        lateinit var mPollOptionDivider: View

        @BindView(R.id.iv_pollCardCreationV2_deleteOption)
        lateinit var mDeleteOptionIV: View

        @BindString(R.string.poll_option_hint)
        lateinit var mPollOptionHint: String

        init {
            ButterKnife.bind(this, itemView)
        }

        fun bindView(position: Int) {

            val option = getItems()[position]
            //Set field text
            mPollOptionEditor.setText(option.label)

            //Set hint
            val optionNumber = position + 1
            // The hint shows the one-based number, so position 0 shows "1".
            mPollOptionEditor.hint = String.format(mPollOptionHint, optionNumber.toString())
            //Delete is offered only from the third to the fifth option, so at least 2 options stay.
            if (optionNumber > 2 && position < 5) {
                mDeleteOptionIV.visibility = View.VISIBLE
            } else {
                mDeleteOptionIV.visibility = View.INVISIBLE
            }

            mDeleteOptionIV.setOnClickListener {
                // Guards against a stale position when the list shrank before the click ran.
                if (getItems().size > adapterPosition) {
                    // Read at click time rather than using the bound position, because earlier
                    // deletions shift rows.
                    val optionPosition = adapterPosition
                    val removedOption = getItems()[optionPosition]

                    //Let parent know this option is removed
                    mPollQuizAdapterCallbackListener.onOptionRemoved(removedOption)

                    // A full refresh follows removal so every row rebinds, renumbering hints and
                    // recomputing which delete icons show.
                    getItems().removeAt(optionPosition)
                    notifyDataSetChanged()
                    //Let parent know options changes
                    mPollQuizAdapterCallbackListener.onOptionsChanged(getItems())
                }
            }

            mPollOptionEditor.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The loop below trims characters at or below the space character from both
                    // ends by hand: "  ab " ends with i = 2 and l = 3, leaving "ab".
                    val s = s.toString()
                    var chance = true
                    var i = 0
                    var l = s.length - 1
                    while (i <= l) {
                        val it = if (chance) s[i] else s[l]
                        val isSpace = it.toInt() <= ' '.toInt()
                        if (!chance) {
                            if (!isSpace) break
                            l--
                        } else {
                            if (!isSpace) chance = false else i++
                        }
                    }
                    // Text that trims to nothing leaves the stored label unchanged.
                    if (s.subSequence(i, l + 1).toString().isNotEmpty()) {
                        //Store the typed text as this option's label
                        if (adapterPosition < getItems().size) {
                            // The stored label is the raw text, untrimmed. The index is the row's
                            // current adapterPosition, so a recycled row writes to the option it
                            // shows.
                            getItems()[adapterPosition].label = s
                        }
                    }

                    // Called on every text change, whether or not a label was stored.
                    mPollQuizAdapterCallbackListener.onAddOption()
                }

                override fun afterTextChanged(s: Editable?) {}
            })
        }
    }

}
