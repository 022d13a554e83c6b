/*
 * Shows a list of topics as tappable rows, each with a radio icon when only one topic may be
 * picked or a checkbox icon otherwise, tinted with the organization's primary color when selected.
 * onBindViewHolder draws each row from the topic's own selected flag and attaches a click handler.
 * The handler toggles that flag and keeps this adapter's selectedTopics list in step. A tap that
 * would select a topic is checked against a limit and against topics the listener already holds,
 * and the listener is told when either blocks it. setTopics replaces the data and clears this
 * adapter's own selections.
 */
package com.galvatro.feature.skillsPassport.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import timber.log.Timber

/**
 * mTopicLimit of 1 switches rows to radio icons and 0 disables the limit check, while any other
 * value uses checkboxes; mTvSearchAdd is made visible after every row tap.
 */
class SelectSkillsAdapter(
    val mContext: Context?, var mTopicLimit: Int,
    var mListener: SkillsSelectionListAdapterListener,
    val user: User?,
    val mTvSearchAdd: AppCompatTextView
) :
    RecyclerView.Adapter<SelectSkillsAdapter.TopicSelectionListV2ViewHolder>() {
    private var selectionColor: Int
    private var topics: List<Topic>? = null
    var selectedTopics: ArrayList<Topic>? = null
        private set

    init {
        // Computed once, so a later change to the organization color preference is not picked up
        // by an existing adapter; a null user falls back to organization id 0.
        selectionColor =
            Color.parseColor(
                PresentationUtility.getOrgPrimaryColorPref(
                    mContext,
                    user?.organizationId ?: 0
                )
            )
        selectedTopics = ArrayList()
        topics = ArrayList()
    }

    /**
     * The radio pair of drawables is used when mTopicLimit is 1 and the checkbox pair otherwise;
     * ButterKnife fills all fields from the inflated row.
     */
    inner class TopicSelectionListV2ViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        @BindView(R.id.cl_topicSelectionList_topicContainer)
        lateinit var mClContainer: ConstraintLayout

        @BindView(R.id.tv_topicSelectionList_topicName)
        lateinit var mTvTopicName: AppCompatTextView

        @BindView(R.id.iv_topicSelectionList_selectIcon)
        lateinit var mIvSelectionIcon: AppCompatImageView

        @BindDrawable(R.drawable.ic_mini_quiz_radio_correct_check)
        lateinit var mRadioSelectedDrawable: Drawable

        @BindDrawable(R.drawable.ic_mini_quiz_radio_default_check)
        lateinit var mRadioUnselectedDrawable: Drawable

        @BindDrawable(R.drawable.ic_checkbox_selected)
        lateinit var mAddedDrawable: Drawable

        @BindDrawable(R.drawable.ic_checkbox_unselected)
        lateinit var mAddDrawable: Drawable

        init {
            ButterKnife.bind(this, view)
        }
    }

    private fun containsTopic(newTopic: Topic): Boolean {
        // Checks only the listener's list, not selectedTopics, comparing ids case-insensitively,
        // so "ab" and "AB" count as the same topic.
        return mListener.getSelectedTopics().any { it.topicId.equals(newTopic.topicId, true) }
    }

    private fun removeExistingTopics(topics: ArrayList<Topic>): List<Topic> {
        mListener.getSelectedTopics().forEach { selectedTopic ->
            topics.forEach { topic ->
                if (selectedTopic.topicId.equals(topic.topicId, true)) {
                    topics.remove(topic)
                }
            }
        }
        return topics
    }

    private fun bindClickListener(
        holder: TopicSelectionListV2ViewHolder,
        topic: Topic,
        position: Int
    ) {
        holder.mClContainer.setOnClickListener {
            // Deselecting drops the topic from both this adapter's list and the listener's list.
            if (topic.selected) {
                if (mTopicLimit == 1) {
                    holder.mIvSelectionIcon.background = holder.mRadioUnselectedDrawable
                } else {
                    holder.mIvSelectionIcon.background = holder.mAddDrawable
                }
                selectedTopics?.remove(topic)
                mListener.getSelectedTopics().remove(topic)
                topic.selected = topic.selected.not()
            } else {
                try {
                    // At the limit only the listener is told; the selection stays as it is
                    if (mTopicLimit != 0 && mListener.getSelectedTopics().size + selectedTopics!!.size >= (mTopicLimit)) {
                        mListener.onTopicLimitReached()
                    } else if (containsTopic(topic).not()) {
                        // Only a newly accepted topic is added to selectedTopics; the listener's
                        // list is left for the caller to update.
                        if (mTopicLimit == 1) {
                            holder.mIvSelectionIcon.background =
                                DrawableUtil.applyThemeTint(
                                    holder.mRadioSelectedDrawable,
                                    selectionColor
                                )
                        } else {
                            holder.mIvSelectionIcon.background =
                                DrawableUtil.applyThemeTint(
                                    holder.mAddedDrawable,
                                    selectionColor
                                )
                        }
                        selectedTopics?.add(topic)
                        topic.selected = topic.selected.not()
                    } else {
                        mListener.onDuplicateTopic()
                    }
                } catch (e: Exception) {
                    // The exception is swallowed, so the visibility change and row refresh below
                    // still run.
                    if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in setOnClickItem $e")
                }
            }

            mTvSearchAdd.visibility = View.VISIBLE
            // Rebinding redraws the icon from topic.selected, so the drawable set above is
            // replaced by the same choice made in onBindViewHolder; position is the one captured
            // at bind time.
            notifyItemChanged(position)
        }
    }

    override fun getItemCount(): Int {
        return topics?.size ?: 0
    }

    /**
     * The icon comes from each topic's selected flag rather than from selectedTopics, so topics
     * arriving already flagged show as selected.
     */
    override fun onBindViewHolder(holder: TopicSelectionListV2ViewHolder, position: Int) {
        topics?.let {
            val topic = it[position]
            topic?.run {
                holder.mTvTopicName.text = topicLabel
                if (mTopicLimit == 1) {
                    holder.mIvSelectionIcon.background =
                        if (topic.selected) DrawableUtil.applyThemeTint(
                            holder.mRadioSelectedDrawable,
                            selectionColor
                        )
                    else holder.mRadioUnselectedDrawable
                } else {
                    holder.mIvSelectionIcon.background =
                        if (topic.selected) DrawableUtil.applyThemeTint(
                            holder.mAddedDrawable,
                            selectionColor
                        )
                    else holder.mAddDrawable
                }
                // The listener is reattached on every bind so it captures the current topic and
                // position.
                bindClickListener(holder, this, position)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        position: Int
    ): TopicSelectionListV2ViewHolder {
        val view: View = LayoutInflater.from(mContext)
            .inflate(R.layout.topics_selection_list_item, parent, false)
        return TopicSelectionListV2ViewHolder(view)
    }

    fun setTopics(topics: List<Topic>?) {
        // A new list is built from the argument, so later changes to the caller's list do not
        // reach the adapter; null gives an empty list.
        this.topics = ArrayList()
        topics?.let {
            (this.topics as ArrayList<Topic>).addAll(it)
        }
        // Only this adapter's selections are cleared; the listener's list and each topic's
        // selected flag are kept.
        selectedTopics?.clear()
        notifyDataSetChanged()
    }

    /**
     * getSelectedTopics must return a live, mutable list, because the adapter removes deselected
     * topics from it directly.
     */
    interface SkillsSelectionListAdapterListener {
        fun getSelectedTopics(): ArrayList<Topic>
        fun onTopicLimitReached()
        fun onDuplicateTopic()
    }
}
