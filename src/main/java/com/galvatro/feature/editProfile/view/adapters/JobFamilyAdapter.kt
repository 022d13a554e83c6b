/*
 * Shows a list of topics as radio-style rows and lets the user pick exactly one. setTopics
 * replaces the list and clears both selection indices. onBindViewHolder draws each row's label,
 * sets its icon from the topic's selected flag and attaches a click handler. A click marks its
 * topic selected, unmarks the previous one and refreshes both rows. The click handler and
 * getSelectedTopic share selectedPosition and lastPosition. The listener is told on every click,
 * and the caller reads the choice back through getSelectedTopic.
 */
package com.galvatro.feature.editProfile.view.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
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
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.Topic
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility

class JobFamilyAdapter(
    val mContext: Context?,
    val mOrganization: Organization?,
    val mJobFamilyAdapterListener: JobFamilyAdapterListener?
) : RecyclerView.Adapter<JobFamilyAdapter.JobFamilyViewHolder>() {

    /**
     * Computed once at construction from the organization's stored primary colour, and a null
     * organization looks up id 0. Only the selected radio drawable is tinted with it.
     */
    private val primaryColor: Int = Color.parseColor(PresentationUtility
        .getOrgPrimaryColorPref(mContext, mOrganization?.id ?: 0))

    private var topics: List<Topic>? = ArrayList()
    /**
     * Both indices use -1 to mean no selection, and lastPosition is the row to clear on the next
     * click.
     */
    private var lastPosition = -1
    private var selectedPosition = -1

    private fun bindItemClick(holder: JobFamilyViewHolder, topic: Topic, position: Int) {

        holder.mClContainer.setOnClickListener {
            mJobFamilyAdapterListener?.onSelected()
            topic.selected = true
            selectedPosition = position

            notifyItemChanged(position)

            // only one topic can be selected: clear the previous selection
            if (selectedPosition != lastPosition && lastPosition > -1) {
                topics?.get(lastPosition)?.selected = false
                notifyItemChanged(lastPosition)
            }

            lastPosition = position
        }
    }

    /**
     * Valid only after a row has been clicked since the last setTopics call, because
     * selectedPosition stays -1 until then.
     */
    fun getSelectedTopic(): Topic? {
        return topics?.get(selectedPosition)
    }

    fun setTopics(topicList: List<Topic>?) {
        topics = topicList
        lastPosition = -1
        selectedPosition = -1
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return topics?.size ?: 0
    }

    override fun onBindViewHolder(holder: JobFamilyViewHolder, position: Int) {
        topics?.get(position)?.let { topic ->
            holder.mTvTopicName.text = topic.topicLabel
            holder.mIvSelectionIcon.setImageDrawable(if (topic.selected)
                holder.mDrawableRadioSelected else
                holder.mDrawableRadioCheck)

            // The handler is reattached on every bind, so the position it captures matches the row
            // currently shown.
            bindItemClick(holder, topic, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JobFamilyViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(
            R.layout.topics_selection_list_item, parent, false
        )
        return JobFamilyViewHolder(itemView, primaryColor)
    }

    inner class JobFamilyViewHolder(view: View, primaryColor: Int) :
        RecyclerView.ViewHolder(view) {
        @BindView(R.id.cl_topicSelectionList_topicContainer)
        lateinit var mClContainer: ConstraintLayout

        @BindView(R.id.tv_topicSelectionList_topicName)
        lateinit var mTvTopicName: AppCompatTextView

        @BindView(R.id.iv_topicSelectionList_selectIcon)
        lateinit var mIvSelectionIcon: AppCompatImageView

        @BindDrawable(R.drawable.ic_big_quiz_default_radio_check)
        lateinit var mDrawableRadioCheck: Drawable

        @BindDrawable(R.drawable.ic_big_quiz_default_selected_radio)
        lateinit var mDrawableRadioSelected: Drawable

        init {
            ButterKnife.bind(this, view)
            DrawableUtil.setColorFilterSafely(
                mDrawableRadioSelected,
                primaryColor,
                PorterDuff.Mode.SRC_IN
            )
        }
    }

    interface JobFamilyAdapterListener {
        fun onSelected()
    }

}
