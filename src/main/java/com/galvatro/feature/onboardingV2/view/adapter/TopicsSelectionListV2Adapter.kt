/*
 * Shows topics in a RecyclerView where tapping a row toggles it in or out of a selection,
 * switching its icon between an add drawable and an accent-tinted checked drawable. Selection
 * lives in two places: each Topic's own selected flag, which sets the icon on bind, and the
 * adapter's selectedTopics list. That list and the listener's getSelectedTopics() are counted
 * together against the topic limit. The listener supplies topics chosen elsewhere and is told when
 * the limit is hit or a topic is already among them.
 */
package com.galvatro.feature.onboardingV2.view.adapter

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

class TopicsSelectionListV2Adapter(
    private val mContext: Context?,
    private var mTopicLimit: Int,
    private var mListener: TopicsSelectionListV2AdapterListener,
    val user: User?
) : RecyclerView.Adapter<TopicsSelectionListV2Adapter.TopicSelectionListV2ViewHolder>() {
    /**
     * Holds only topics picked through this adapter's rows; the listener's list is kept apart, and
     * both sizes are added for the limit check.
     */
    private var selectedTopics : ArrayList<Topic>? = ArrayList() //Tracking selected topics to set drawable
    private var topics : List<Topic>? = ArrayList<Topic>()
    /**
     * Computed once at construction from the organization's stored primary color, using
     * organization id 0 when user is null; Color.parseColor throws if that string is not a valid
     * color.
     */
    private var accentColor : Int = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(mContext, user?.organizationId ?: 0))

    override fun getItemCount(): Int {
        return topics?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): TopicSelectionListV2ViewHolder {
        val v = LayoutInflater.from(mContext).inflate(R.layout.topics_selection_list_item,parent,false)
        return TopicSelectionListV2ViewHolder(v)
    }

    inner class TopicSelectionListV2ViewHolder(v: View) : RecyclerView.ViewHolder(
        v
    ) {
        @BindView(R.id.cl_topicSelectionList_topicContainer)
        lateinit var mClContainer: ConstraintLayout
        @BindView(R.id.tv_topicSelectionList_topicName)
        lateinit var mTvTopicName: AppCompatTextView
        @BindView(R.id.iv_topicSelectionList_selectIcon)
        lateinit var mIvSelectionIcon: AppCompatImageView

        @BindDrawable(R.drawable.ic_onboarding_v2_search_list_add)
        lateinit var mAddDrawable: Drawable
        @BindDrawable(R.drawable.checkbox_checked)
        lateinit var mAddedDrawable: Drawable
        init {
            ButterKnife.bind(this, v)
        }
    }

    override fun onBindViewHolder(holder: TopicSelectionListV2ViewHolder, position: Int) {
        // A null topics list leaves the holder untouched.
        val topic = topics?.get(position) ?: return
        holder.mTvTopicName.text = topic.topicLabel
        // The icon follows the topic's own selected flag, so a recycled holder is redrawn to match
        // whichever topic it now shows.
        holder.mIvSelectionIcon.background =
            if (topic.selected) {
                DrawableUtil.applyThemeTint(holder.mAddedDrawable, accentColor)
            } else {
                holder.mAddDrawable
            }
        bindClickListener(holder, topic, position)
    }

    private fun bindClickListener(holder: TopicSelectionListV2ViewHolder, topic: Topic, position: Int) {
        holder.mClContainer.setOnClickListener {
                if (topic.selected) {
                    holder.mIvSelectionIcon.background = holder.mAddDrawable
                    selectedTopics?.remove(topic)
                    topic.selected = !topic.selected
                } else {
                    try {
                        // A limit of 0 means no cap. Otherwise, with a limit of 5, 3 topics from
                        // the listener and 2 picked here, 3 + 2 >= 5 calls onLimitReached and
                        // nothing is added.
                        if (getTopicLimit() != 0 && (getListener().getSelectedTopics().size + selectedTopics?.size!!) >= getTopicLimit()) {
                            getListener().onLimitReached()
                        } else if (!containsTopic(topic)) {
                            holder.mIvSelectionIcon.background =
                                DrawableUtil.applyThemeTint(holder.mAddedDrawable, accentColor)
                            selectedTopics?.add(topic)
                            topic.selected = !topic.selected
                        } else {
                            getListener().onTopicAlreadySelected()
                        }
                    } catch (e: Exception) {
                        // Any exception in this branch leaves the topic unselected; it is logged
                        // only once settings have loaded.
                        if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in setOnClickItem $e")
                    }
                }
                // Runs after either branch, so the row is rebound and its icon recomputed from
                // topic.selected.
                notifyItemChanged(position)
            }
    }

    /*Getter Setter*/
    fun setTopics(topics: List<Topic>?) {
        this.topics = topics
        // Only the adapter's own list is emptied; the listener's topics still count toward the
        // limit.
        selectedTopics?.clear()
        notifyDataSetChanged()
    }
    private fun containsTopic(topic : Topic): Boolean {
        for(t in mListener.getSelectedTopics()){
            if(t.topicId.equals(topic.topicId, ignoreCase = true)){
                return true
            }
        }
        return false
    }

    fun getContext(): Context? {
        return mContext
    }

    fun getListener(): TopicsSelectionListV2AdapterListener {
        return mListener
    }

    fun setListener(mListener: TopicsSelectionListV2AdapterListener) {
        this.mListener = mListener
    }

    fun getTopicLimit(): Int {
        return mTopicLimit
    }

    fun setTopicLimit(mTopicLimit: Int) {
        this.mTopicLimit = mTopicLimit
    }

    /**
     * Returns the live list rather than a copy, so callers see later picks and removals.
     */
    fun getSelectedTopics(): ArrayList<Topic>? {
        return selectedTopics
    }
    /*interface*/

    interface TopicsSelectionListV2AdapterListener {
        fun onLimitReached()
        fun onTopicAlreadySelected()
        fun getSelectedTopics(): ArrayList<Topic>
    }
}
