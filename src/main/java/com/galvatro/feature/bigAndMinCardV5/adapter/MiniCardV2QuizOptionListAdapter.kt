/*
 * Shows a quiz card's options as a short list, at most two rows, each with a border colour, text
 * colour and icon that reflect the card's answer state. The constructor copies the first options
 * of the card and counts the correct answers once; binding then reads that list, that count and
 * the card's attempt data for each row. The count chooses check-box icons when more than one
 * answer is correct and radio icons otherwise. Tapping any row passes the whole card, not the
 * tapped option, to the listener.
 */
package com.galvatro.feature.bigAndMinCardV5.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.PollOption
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.util.DrawableUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

import kotlin.jvm.JvmField

class MiniCardV2QuizOptionListAdapter(
    private val context: Context?,
    private val card: Card?,
    private val listener: MiniCardListener?
) : RecyclerView.Adapter<MiniCardV2QuizOptionListAdapter.MiniCardV2QuizOptionListViewHolder>() {

    /**
     * Caps how many options are copied into the list, and so the largest value getItemCount can
     * return.
     */
    private val maxVisibleOptions = 2
    private var options: ArrayList<PollOption>? = null
    private var correctOptionCount = 1

    init {
        if (card != null) {
            var count = 0
            options = ArrayList()
            for (option in card.options) {
                // Stops at the cap, so a card with five options shows two and a card with one
                // option shows one.
                if (count == maxVisibleOptions)
                    break

                options?.add(option)
                count++
            }
        }
        // Counts correct answers among all of the card's options, so a correct third option is
        // counted too.
        correctOptionCount = card?.options?.count { it.isCorrect } ?: countCorrectOptions()
    }

    /**
     * Used only when the card or its options are null; with no list it returns 1, so the
     * single-answer radio icons are the default.
     */
    private fun countCorrectOptions(): Int {
        options?.let { options ->
            var count = 0
            options.forEach {
                if (it.isCorrect) count++
            }
            return count
        }
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MiniCardV2QuizOptionListViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_mini_card_v2_quiz_option_list_item, parent, false)
        return MiniCardV2QuizOptionListViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Gives 0 when the card was null or had no options, so nothing is bound.
        return if (options.isNotNullOrEmpty()) {
            options!!.size
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: MiniCardV2QuizOptionListViewHolder, position: Int) {
        // getOrNull leaves the row unbound instead of throwing if the position is past the copied
        // list.
        val pollOption = options?.getOrNull(position)
        pollOption?.let { option ->
            val options = holder.mTvOption
            options.visibility = View.VISIBLE
            options.text = HtmlUtils.fromHtml(option.label)

            card?.apply {
                val isOptionAttempted = isOptionAttempted(this, option)
                val icon = getOptionDrawable(option, holder, isOptionAttempted)
                val iconV1 = DrawableUtil.applyThemeTint(icon, holder.mThemeDefaultIconColor)
                // mutate() stops the stroke change below from reaching other views that share the
                // same background resource; a background that is not a GradientDrawable gets no
                // border change.
                val gradientDrawable = options.background?.mutate() as? GradientDrawable

                // Status colours are shown once attempted: for the chosen option, or for the correct one when re-answering is not allowed
                if (hasAttempted && (isOptionAttempted || (!canBeReanswered && option.isCorrect))) {
                    if (option.isCorrect) {
                        gradientDrawable?.setStroke(holder.mDimen1Dp, holder.mColorCorrect)
                        options.setTextColor(holder.mColorCorrect)
                    } else {
                        gradientDrawable?.setStroke(holder.mDimen1Dp, holder.mColorInCorrect)
                        options.setTextColor(holder.mColorInCorrect)
                    }

                } else {
                    gradientDrawable?.setStroke(holder.mDimen1Dp, holder.mColorDefault)
                    options.setTextColor(holder.mPrimaryTextColor)
                }

                options.setCompoundDrawablesWithIntrinsicBounds(iconV1, null, null, null)
                // Inside apply, this is the card, so every row reports the same card.
                holder.mClParent.setOnClickListener { listener?.onCardAction(this) }
            }
        }
    }

    /**
     * Example: with two correct answers, a chosen wrong option gets the wrong check box; with one
     * correct answer it gets the wrong radio mark.
     */
    private fun getOptionDrawable(
        option: PollOption,
        holder: MiniCardV2QuizOptionListViewHolder,
        isOptionAttempted: Boolean
    ): Drawable {
        return if (isOptionAttempted) {
            if (option.isCorrect) {
                if (correctOptionCount > 1) holder.mDrawableCorrectCheckBox else holder.mDrawableCorrectRadioCheck
            } else {
                if (correctOptionCount > 1) holder.mDrawableInCorrectCheckBox else holder.mDrawableIncorrectRadioCheck
            }
        } else {
            if (correctOptionCount > 1) holder.mDrawableDefaultCheckBox else holder.mDrawableDefaultRadioCheck
        }
    }

    private fun isOptionAttempted(
        quizCard: Card,
        option: PollOption
    ): Boolean {
        // Options are matched to attempts by id only, by a linear scan; an empty attempt list
        // means no option counts as chosen.
        for (index in 0 until quizCard.attemptedOptions.size) {
            val attemptedOption = quizCard.attemptedOptions[index]
            if (option.id == attemptedOption.id)
                return true
        }
        return false
    }

    /**
     * The views and resources below are set by ButterKnife.bind in init, so every lateinit field
     * is ready once construction ends.
     */
    inner class MiniCardV2QuizOptionListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.cl_miniV2QuizOptionList_parent)
        lateinit var mClParent: ConstraintLayout

        @BindView(R.id.tv_miniV2QuizOptionList_option)
        lateinit var mTvOption: AppCompatTextView

        @BindDrawable(R.drawable.ic_quiz_default_check_box_v2)
        lateinit var mDrawableDefaultCheckBox: Drawable

        @BindDrawable(R.drawable.ic_quiz_correct_check_box_v2)
        lateinit var mDrawableCorrectCheckBox: Drawable

        @BindDrawable(R.drawable.ic_quiz_wrong_check_box_v2)
        lateinit var mDrawableInCorrectCheckBox: Drawable

        @BindDrawable(R.drawable.ic_mini_quiz_radio_correct_check)
        lateinit var mDrawableCorrectRadioCheck: Drawable

        @BindDrawable(R.drawable.ic_mini_quiz_radio_wrong_check)
        lateinit var mDrawableIncorrectRadioCheck: Drawable

        @BindDrawable(R.drawable.ic_mini_quiz_radio_default_check)
        lateinit var mDrawableDefaultRadioCheck: Drawable

        @BindDrawable(R.drawable.background_quiz_big_card_v2)
        lateinit var mDrawableAnswerBackground: Drawable

        /**
         * JvmField exposes a plain field that ButterKnife's generated binding can assign directly.
         */
        @BindColor(R.color.quiz_right_status_color)
        @JvmField
        var mColorCorrect = 0

        @BindColor(R.color.quiz_wrong_status_color)
        @JvmField
        var mColorInCorrect = 0

        @BindColor(R.color.color_divider_v2)
        @JvmField
        var mColorDefault = 0

        @BindColor(R.color.themeDefaultIconColor)
        @JvmField
        var mThemeDefaultIconColor = 0

        @BindColor(R.color.text_primary_v2)
        @JvmField
        var mPrimaryTextColor = 0

        @BindDimen(R.dimen.dimen_1dp)
        @JvmField
        var mDimen1Dp = 0


        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
