/*
 * Lists learning topics with their counts in a RecyclerView, one row per LearningTopic in the list
 * passed in. addTopicCounts turns a map of names to counts into new topics appended to that list,
 * and clearTopics empties the list; each call redraws every row. The list is held by reference, so
 * both calls also change the caller's list. Errors while binding or updating are logged, not
 * thrown, and only once settings have loaded.
 */
package com.galvatro.feature.managerDashboardConsumption.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.LearningTopic
import com.galvatro.domain.model.User
import com.galvatro.feature.managerDashboardConsumption.view.viewHolder.LearningGoalsViewHolder
import timber.log.Timber

/**
 * A null topic list shows no rows, and clearTopics and addTopicCounts then add or remove nothing.
 */
class LearningGoalsViewAdapter(
        val context: Context?,
        val user: User?,
        val topics: ArrayList<LearningTopic>?)
    : RecyclerView.Adapter<LearningGoalsViewHolder>() {

    private fun bindTopic(topicViewHolder: LearningGoalsViewHolder, position: Int) {
        try {
            topics?.let { topics ->
                val learningTopic = topics[position]
                topicViewHolder.let {
                    // The container is made visible on every bind, so a reused row is visible
                    // whatever state it was left in.
                    it.mClParentContainer.visibility = View.VISIBLE
                    it.mLearningGoalName.text = learningTopic.topicName
                    // The count is shown as plain decimal text; for example, 7 becomes "7".
                    it.mLearningGoalCount.text = learningTopic.topicCount.toString()
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in configureViewerViewHolder ==>> " + e.message)
            }
        }
    }

    fun clearTopics() {
        try {
            if (topics != null) {
                topics.clear()
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in clearCollection ==>> " + e.message)
            }
        }
    }

    override fun getItemCount(): Int {
        return topics?.size ?: 0
    }

    override fun onBindViewHolder(viewHolder: LearningGoalsViewHolder, position: Int) {
        // Bind the item
        bindTopic(viewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LearningGoalsViewHolder {
        // Inflate the LearningGoalsViewHolder itemView
        val itemView = LayoutInflater.from(context).inflate(
                R.layout.layout_learning_goals_item,
                parent, false)
        return LearningGoalsViewHolder(itemView)
    }

    /**
     * Each map entry becomes one topic row appended after the existing rows. The order follows the
     * HashMap's iteration order and is not sorted by name or count. A null or empty map adds
     * nothing and causes no redraw.
     */
    fun addTopicCounts(collection: HashMap<String, Int>?) {
        try {
            collection?.let {
                if (collection.size > 0) {
                    for (topicRank in collection.entries) {

                        val topicName = topicRank.key
                        val topicCount = topicRank.value
                        val topic = LearningTopic()
                        topic.topicName = topicName
                        topic.topicCount = topicCount
                        topics?.add(topic)
                    }
                    notifyDataSetChanged()
                }

            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in setCollection ==>> " + e.message)
            }
        }
    }


}
