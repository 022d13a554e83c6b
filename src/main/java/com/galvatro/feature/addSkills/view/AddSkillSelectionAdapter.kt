/*
 * Lists topics in a RecyclerView and lets the user toggle them, keeping two records in step: each
 * Topic's selected flag, which picks the checkbox icon, and the adapter's selectedTopics list,
 * matched by topic id. A row tap flips the flag, adds to or removes from selectedTopics and
 * reports the result to the listener. deselectTopic does the same from outside. Setting topics
 * redraws every row, and selectedTopics is seeded from the listener once, at construction.
 */
package com.galvatro.feature.addSkills.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.constant.EdPresentationConstant
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Topic
import com.galvatro.util.DrawableUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import timber.log.Timber

/**
 * mSkillLimit caps the selection except on the create channel screen; mPrimaryColor tints the
 * selected icon.
 */
class AddSkillSelectionAdapter(mContext: Context?, mSkillLimit: Int, mListener: AddSkillSelectionAdapterListener?, mScreenType: String?, mPrimaryColor: Int) : RecyclerView.Adapter<AddSkillSelectionAdapter.AddSkillSelectionAdapterViewHolder>() {
    val context: Context? = mContext

    private val screenType: String? = mScreenType

    private val primaryColor: Int = mPrimaryColor

    var selectedTopics: ArrayList<Topic>? = null
        private set

    var skillLimit: Int = mSkillLimit

    /**
     * Any new list, null included, replaces the rows and redraws them all; null gives zero items.
     */
    var topics: MutableList<Topic>? = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var listener: AddSkillSelectionAdapterListener? = mListener

    /**
     * The host side: it supplies the starting selection and hears the outcome of each tap.
     */
    interface AddSkillSelectionAdapterListener {
        val selectedTopics: ArrayList<Topic>
        fun onSkillLimitReached()
        fun onTopicSelected(topic: Topic)
        fun onTopicDeselected(topic: Topic)
        fun onTopicAlreadySelected()
    }

    init {
        // Starts from the listener's selectedTopics when that list has items, otherwise from a new
        // empty list.
        this.selectedTopics = if (isNotNullOrEmpty(mListener?.selectedTopics)) mListener?.selectedTopics else ArrayList()
    }

    inner class AddSkillSelectionAdapterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.cl_topicSelectionList_topicContainer)
        lateinit var mClContainer: ConstraintLayout

        @BindView(R.id.tv_topicSelectionList_topicName)
        lateinit var mTvSkillName: AppCompatTextView

        @BindView(R.id.iv_topicSelectionList_selectIcon)
        lateinit var mIvSelectionIcon: AppCompatImageView

        @BindColor(R.color.themeDefaultIconColor)
        @JvmField
        var mThemeDefaultIconColor: Int = 0

        @BindDrawable(R.drawable.ic_checkbox_unselected)
        lateinit var mAddDrawable: Drawable

        @BindDrawable(R.drawable.ic_checkbox_selected)
        lateinit var mAddedDrawable: Drawable

        init {
            ButterKnife.bind(this, view)
        }
    }

    /**
     * Matches ids ignoring case, so a different Topic object with the same id still counts as
     * selected.
     */
    private fun isTopicSelected(topic: Topic): Boolean {
        for (topic1 in selectedTopics!!) {
            if (topic1.topicId.equals(topic.topicId, true)) {
                return true
            }
        }
        return false
    }

    private fun bindClickListener(holder: AddSkillSelectionAdapterViewHolder, topic: Topic, position: Int) {
        holder.mClContainer.setOnClickListener { view ->
            onItemClick(topic, this, position, view)
        }
    }

    /**
     * Example: with skillLimit 3 and three topics selected, tapping an unselected row only calls
     * onSkillLimitReached. Tapping a selected row always deselects it, because the limit guards
     * only adding.
     */
    private fun onItemClick(topic: Topic, adapter: AddSkillSelectionAdapter, position: Int, view: View?) {
        if (topic.selected) {
            adapter.removeSelectedTopic(topic)
            topic.selected = !topic.selected
            adapter.topics!![position] = topic
            adapter.listener?.onTopicDeselected(topic)
        } else {
            try {
                // The skill limit does not apply on the create channel screen
                if (screenType != EdPresentationConstant.ScreenType.CREATE_CHANNEL_SCREEN && selectedTopics!!.size >= adapter.skillLimit) {
                    adapter.listener?.onSkillLimitReached()
                } else if (!isTopicSelected(topic)) {
                    adapter.selectedTopics?.add(topic)
                    topic.selected = !topic.selected
                    adapter.topics!![position] = topic
                    adapter.listener?.onTopicSelected(topic)
                } else {
                    adapter.listener?.onTopicAlreadySelected()
                }
            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in setOnClickItem $e")
                }
            }
        }
        // Runs on every path, so the row redraws even when the tap changed nothing.
        adapter.notifyItemChanged(position)
    }

    /**
     * Removes the first entry whose id matches ignoring case, then stops. Breaking right after the
     * removal avoids iterating a list that has just been modified.
     */
    fun removeSelectedTopic(topic: Topic?) {
        if (topic != null) {
            for (topic1 in selectedTopics!!) {
                if (topic.topicId.equals(topic1.topicId, true)) {
                    selectedTopics?.remove(topic1) ?: return
                    break
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return topics?.size ?: 0
    }

    override fun onBindViewHolder(holder: AddSkillSelectionAdapterViewHolder, position: Int) {
        if (topics != null) {
            val skillItem = topics!![position]
            if (skillItem != null) {
                holder.mTvSkillName.text = skillItem.topicLabel
                // Selected rows get the checked drawable tinted with primaryColor; unselected rows
                // get the plain unchecked one.
                holder.mIvSelectionIcon.background = if (skillItem.selected) DrawableUtil.applyThemeTint(holder.mAddedDrawable, primaryColor) else holder.mAddDrawable
                bindClickListener(holder, skillItem, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): AddSkillSelectionAdapterViewHolder {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.add_skill_selection_list_item, parent, false)
        return AddSkillSelectionAdapterViewHolder(view)
    }

    /**
     * Clears the flag on every row whose id equals the given one exactly, removes it from
     * selectedTopics and redraws only those rows. A topic missing from topics stays in
     * selectedTopics.
     */
    fun deselectTopic(topic: Topic?) {
        if (topic != null) {
            if (topics != null && isNotNullOrEmpty(topics!!)) {
                for ((i, topic1) in topics?.withIndex()!!) {
                    if (topic1.topicId == topic.topicId) {
                        topic1.selected = false
                        removeSelectedTopic(topic)
                        notifyItemChanged(i)
                    }
                }
            }
        }
    }
}
