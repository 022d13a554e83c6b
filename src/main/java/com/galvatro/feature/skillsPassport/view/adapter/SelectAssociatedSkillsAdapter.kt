/*
 * Shows topics as selectable rows, with radio icons when topicLimit is 1 and checkboxes otherwise.
 * setTopics puts the listener's preselected topics ahead of the incoming list, marks them selected
 * and drops repeated topicIds before display. Row clicks flip each Topic's selected flag, add it
 * to or remove it from selectedTopics, and report the change through the listener. deselectTopic
 * and removeSelectedTopic let outside code undo a selection, and reset replaces both lists with
 * empty ones.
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
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import timber.log.Timber

/**
 * A topicLimit of 0 means unlimited selections; any other value caps the size of selectedTopics.
 */
class SelectAssociatedSkillsAdapter(
    val context: Context?,
    var topicLimit: Int,
    var listener: SkillsSelectionListAdapterListener,
    val user: User?,
    val tvSearchAdd: AppCompatTextView
) : RecyclerView.Adapter<SelectAssociatedSkillsAdapter.TopicSelectionListV2ViewHolder>() {
    // the selected topics
    var selectedTopics: ArrayList<Topic>? = ArrayList()
        /**
         * Outside code can read selectedTopics, but only setTopics and reset replace it with a new
         * list.
         */
        private set

    // the list of topics to display
    private var topics: List<Topic>? = ArrayList()

    // the organization selection color
    private var selectedColor: Int = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user?.organizationId ?: 0))

    /**
     * Set true on every successful selection and cleared by the first click that hits the limit
     * afterwards, so onLimitCleared fires once per run of blocked clicks.
     */
    private var limitReached = false

    /**
     * view holder for a single topic row
     */
    inner class TopicSelectionListV2ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @BindView(R.id.iv_topicSelectionList_selectIcon)
        lateinit var mIvSelectionIcon: AppCompatImageView

        @BindView(R.id.tv_topicSelectionList_topicName)
        lateinit var mTvTopicName: AppCompatTextView

        @BindView(R.id.cl_topicSelectionList_topicContainer)
        lateinit var mClContainer: ConstraintLayout

        @BindDrawable(R.drawable.ic_mini_quiz_radio_correct_check)
        lateinit var mRadioSelectedDrawable: Drawable

        @BindDrawable(R.drawable.ic_mini_quiz_radio_default_check)
        lateinit var mRadioUnselectedDrawable: Drawable

        @BindDrawable(R.drawable.ic_checkbox_selected)
        lateinit var mAddedDrawable: Drawable

        @BindDrawable(R.drawable.ic_checkbox_unselected)
        lateinit var mAddDrawable: Drawable

        init {
            // Fills the bound views and drawables from the inflated row; reading these lateinit
            // fields before this runs would throw.
            ButterKnife.bind(this, view)
        }
    }

    /**
     * the interface to handle the callbacks for selected topics
     */
    interface SkillsSelectionListAdapterListener {
        /**
         * Called after the topic is flagged and added to selectedTopics.
         */
        fun onTopicSelected(topic: Topic)
        fun onTopicDeselected(topic: Topic)
        /**
         * Called when a click is blocked by the limit right after a successful selection.
         */
        fun onLimitCleared()
        /**
         * Called when a topic with the same topicId, ignoring case, is already selected.
         */
        fun onDuplicateTopic()
        /**
         * setTopics calls this several times, so each call is expected to give the same list.
         */
        fun getPreselectedTopics(): ArrayList<Topic>
        fun onPreselectedLoaded()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicSelectionListV2ViewHolder {
        var view: View? = null
        // The row is not attached here because the RecyclerView attaches it itself.
        view = LayoutInflater.from(context).inflate(R.layout.topics_selection_list_item, parent, false)
        return TopicSelectionListV2ViewHolder(view!!)
    }

    override fun getItemCount(): Int {
        return topics?.size ?: 0
    }

    /**
     * set the topics to display in the list
     *
     * @param [topics] List<Topic>
     */
    fun setTopics(topics: List<Topic>?) {
        this.topics = ArrayList<Topic>()
        val topicsList = ArrayList<Topic>()
        // selectedTopics is only rebuilt when preselected topics exist; otherwise the earlier
        // selection is kept.
        if (listener.getPreselectedTopics() != null && listener.getPreselectedTopics().size > 0) {
            topicsList.addAll(listener.getPreselectedTopics())
            selectedTopics = ArrayList()
            for (topic in listener.getPreselectedTopics()) {
                topic.selected = true
                selectedTopics?.add(topic)
            }
            listener.onPreselectedLoaded()
            tvSearchAdd.visibility = View.VISIBLE
        }
        if (topics != null)
            topicsList.addAll(topics)
        // distinctBy keeps the first entry for each id, so preselected topics win. With
        // preselected [A] and topics [A', B], the merged [A, A', B] becomes [A, B], and A shows as
        // checked.
        val tempTopics = topicsList.distinctBy { it.topicId }
        this.topics = tempTopics
        notifyDataSetChanged()
    }


    /**
     * this shall remove the preselected topics initially from list
     * @param topics ArrayList<Topic>
     */
    private fun removePreselected(topics: ArrayList<Topic>): List<Topic> {
        // Removes entries of the passed list whose topicId matches a preselected one, ignoring
        // case, and returns that same list.
        listener.getPreselectedTopics().forEach {
            for (topic in topics) {
                if (it.topicId.equals(topic.topicId, true)) {
                    topics.remove(topic)
                }
            }
        }
        return topics
    }

    /**
     * method to bind the data to the holder
     * @param holder TopicSelectionListV2ViewHolder
     * @param position Int
     */
    override fun onBindViewHolder(holder: TopicSelectionListV2ViewHolder, position: Int) {
        topics?.get(position)?.let { topic ->
            holder.mTvTopicName.text = topic.topicLabel
            if(topicLimit==1){
                // Selected icons are tinted with the organization color; unselected ones keep the
                // plain drawable.
                holder.mIvSelectionIcon.background = if (topic.selected) DrawableUtil.applyThemeTint(holder.mRadioSelectedDrawable, selectedColor) else holder.mRadioUnselectedDrawable
            }
            else
            holder.mIvSelectionIcon.background = if (topic.selected) DrawableUtil.applyThemeTint(holder.mAddedDrawable, selectedColor) else holder.mAddDrawable
            // Holders are reused, so the listener is rebound on every bind to capture this row's
            // topic and position.
            bindClickListener(holder, topic, position)
        }
    }

    /**
     * this shall check if the item is already selected or not
     * @param topic Topic
     * @return Boolean
     */
    private fun containsTopic(topic: Topic): Boolean {
        // Matches by topicId ignoring case, so a different Topic object with the same id counts; a
        // null list gives false.
        selectedTopics?.let {
            for (o in it) {
                if (o.topicId.equals(topic.topicId, true))
                    return true
            }
        }
        return false
    }

    /**
     * this shall bind the item click to the topic card
     * @param holder TopicSelectionListV2ViewHolder
     * @param topic Topic
     * @param position Int
     */
    private fun bindClickListener(holder: TopicSelectionListV2ViewHolder, topic: Topic, position: Int) {
        holder.mClContainer.setOnClickListener { v: View? ->
            if (topic.selected) {
                if(topicLimit==1)
                    holder.mIvSelectionIcon.background = holder.mRadioUnselectedDrawable
                else
                holder.mIvSelectionIcon.background = holder.mAddDrawable
                selectedTopics?.remove(topic)
                topic.selected = !topic.selected
                listener.onTopicDeselected(topic)
            } else {
                try {
                    // With topicLimit 3 and 3 topics selected, a fourth click selects nothing and
                    // at most triggers onLimitCleared.
                    if (topicLimit != 0 && selectedTopics?.size!! >= topicLimit) {
                        if (limitReached) {
                            limitReached = false
                            listener.onLimitCleared()
                        }
                    } else if (!containsTopic(topic)) {
                        limitReached = true
                        if(topicLimit==1)
                            holder.mIvSelectionIcon.background = DrawableUtil.applyThemeTint(holder.mRadioSelectedDrawable, selectedColor)
                            else
                                 holder.mIvSelectionIcon.background = DrawableUtil.applyThemeTint(holder.mAddedDrawable, selectedColor)
                        selectedTopics?.add(topic)
                        topic.selected = !topic.selected
                        listener.onTopicSelected(topic)
                    } else
                        listener.onDuplicateTopic()
                } catch (e: Exception) {
                    // Exceptions from the selection path are swallowed and only logged once
                    // settings have loaded.
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Exception caught in setOnClickItem $e")
                }
            }
            tvSearchAdd.visibility = View.VISIBLE
            // Rebinding redraws the row from topic.selected, so the icon matches the final state
            // even when nothing changed.
            notifyItemChanged(position)
        }
    }

    /**
     *  shall remove the passed  topic from selected topics list
     *  @param topic Topic?
     */
    fun removeSelectedTopic(topic: Topic?) {
        if (topic != null) {
            // Returns right after the first case-insensitive match is removed, so iteration stops
            // once the list changes; the topic's selected flag is left alone.
            for (o in selectedTopics!!) {
                if (topic.topicId.equals(o.topicId, true)) {
                    selectedTopics?.remove(o)
                    return
                }
            }
        }
    }

    /**
     * shall de-select the passed topic
     * @param topic Topic?
     */
    fun deselectTopic(topic: Topic?) {
        if (topic != null) {
            // Matches ids exactly, clears the flag, drops the topic from selectedTopics and
            // redraws only the matching rows.
            topics?.takeIf { it.isNotNullOrEmpty() }?.forEachIndexed { index, topic1 ->
                if (topic1.topicId == topic.topicId) {
                    topic1.selected = false
                    removeSelectedTopic(topic)
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * this shall reset the searched topics list
     */
    fun reset() {
        // Topic objects keep their selected flags; only the adapter's lists are replaced.
        selectedTopics = ArrayList()
        topics = ArrayList()
        notifyDataSetChanged()
    }
}
