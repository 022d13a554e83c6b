/*
 * Renders each topic's label in an inflated chip layout and forwards any chip tap to one optional
 * listener. The list is fixed at construction. A tap carries no position or topic, so the listener
 * learns only that some chip was clicked.
 */
package com.galvatro.feature.profile.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.Topic

class TopicsChipViewAdapter
/**
 * User Learning TopicsChipViewAdapter Constructor
 *
 * @param mContext The Context in which the adapter is working.
 */
(private val mContext: Context, private val mLearningTopics: List<Topic>?) : RecyclerView.Adapter<TopicsChipViewAdapter.UserLearningTopicsHolder>() {
    // Stays null until setListener is called; chip taps in the meantime are silently dropped.
    private var listener: TopicsChipViewAdapterListener? = null

    fun setListener(topicsChipViewAdapterListener: TopicsChipViewAdapterListener) {
        this.listener = topicsChipViewAdapterListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserLearningTopicsHolder {
        val viewLearningTopics = LayoutInflater.from(mContext).
                inflate(R.layout.custom_learning_goals_view, parent, false)
        return UserLearningTopicsHolder(viewLearningTopics)
    }

    override fun onBindViewHolder(holder: UserLearningTopicsHolder, position: Int) {
        // A null list never reaches here, because getItemCount reports zero for it, so the safe
        // calls only guard the declared nullability.
        val topic = mLearningTopics?.get(position)
        holder.mLearningTopic.text = (topic?.topicLabel)
        // The click listener is set again on every bind, so a recycled holder replaces its old
        // handler rather than stacking handlers.
        holder.mLearningTopic.setOnClickListener { v -> notifyChipClick(v) }
    }

    private fun notifyChipClick(view: View) {
        if (listener != null) {
            listener!!.onChipClick()
        }
    }

    override fun getItemCount(): Int {
        // A null topic list shows as an empty list rather than failing.
        return mLearningTopics?.size ?: 0
    }

    /**
     * ViewHolder is responsible to display a topic of interest.
     */
    inner class UserLearningTopicsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.appCompatTextView_learningGoal_name)
        lateinit var mLearningTopic: AppCompatTextView

        init {
            // Binding must happen here, before onBindViewHolder reads the lateinit mLearningTopic,
            // or that read would throw UninitializedPropertyAccessException.
            ButterKnife.bind(this, itemView)
        }
    }

    interface TopicsChipViewAdapterListener {
        fun onChipClick()
    }
}
