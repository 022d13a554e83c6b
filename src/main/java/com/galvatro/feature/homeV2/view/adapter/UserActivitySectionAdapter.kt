/*
 * Shows a horizontal row of home-screen summary cards, one per activity section (activity, skill
 * coin, assignment, announcement), and routes taps on them. Data comes in through setItems, which
 * replaces the list. updateItem and updateAssignmentCount patch single entries. onCreateViewHolder
 * sizes each card by its position, and onBindViewHolder fills its text and styles it by section
 * type. A tap goes through onItemClicked, which either navigates directly or calls the registered
 * listener, and then records the click for tracking. Skill coin and announcement taps only act
 * once setUserActivitySectionAdapterListener has been called.
 */
package com.galvatro.feature.homeV2.view.adapter

import android.content.Context
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.homeV2.model.ActivitySection
import com.galvatro.feature.homeV2.model.UserActivitiesModel
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

import kotlin.jvm.JvmField

/**
 * context is used for inflation, drawables, the window service and navigation. user and
 * organization feed the leaderboard permission checks and click tracking. All three are public
 * vars, so callers can swap them without recreating the adapter.
 */
class UserActivitySectionAdapter(var context: Context?, var user: User?, var organization: Organization?) : RecyclerView.Adapter<UserActivitySectionAdapter.SectionViewHolder>() {

    /**
     * Stays null until set; the safe calls below make skill coin and announcement taps do nothing
     * (apart from tracking) while it is unset.
     */
    private var listener: UserActivitySectionAdapterListener? = null

    /**
     * Callbacks for the sections the host screen handles itself instead of this adapter
     * navigating.
     */
    interface UserActivitySectionAdapterListener {
        fun onSkillCoinClicked()
        fun onAnnouncementClicked()
    }

    companion object {

        /**
         * Card widths as a percentage of display width: on a 1080px-wide display the first card is
         * 594px and every other card is 432px.
         */
        private const val LARGE_WIDTH_PERCENT = 55
        private const val SMALL_WIDTH_PERCENT = 40

        /**
         * Types depend only on position. Only VIEW_TYPE_FIRST gets the large width; the other
         * three all get the small one.
         */
        private const val VIEW_TYPE_FIRST = 0
        private const val VIEW_TYPE_SECOND = 1
        private const val VIEW_TYPE_THIRD = 2
        private const val VIEW_TYPE_OTHER = 3

        /**
         * Dispatches on the clicked item's section type. The onBindViewHolder listener passes the
         * same item as both userActivitiesModel and thisWith.
         */
        private fun onItemClicked(userActivitiesModel: UserActivitiesModel, adapter: UserActivitySectionAdapter, thisWith: UserActivitiesModel, v: View?) {
            when (userActivitiesModel.type) {
                // The leaderboard opens only when the user has permission, the stat is visible in
                // the tab config and the org config enables it. If any check fails, the tap does
                // nothing but is still tracked.
                ActivitySection.ACTIVITY -> if (UserPermissionUtil.canGetLeaderboardInformation(adapter.user) &&
                        CustomTabConfigUtil.isMeTabStatVisible(adapter.organization, "leaderboard") &&
                        OrganizationUtil.isEnabledFromOrgConfig(Organization.ORG_CONFIG_LEADERBOARD, adapter.organization)) {
                    BaseNavigator.openLeaderBoard(adapter.context, null)
                }
                ActivitySection.SKILLCOIN -> adapter.listener?.onSkillCoinClicked()
                // Goes to the learning plan when the learning queue is visible, otherwise to the
                // plain assignment list.
                ActivitySection.ASSIGNEMNT -> {
                    if (CustomTabConfigUtil.isLearningQueueVisible(adapter.organization, adapter.context)) {
                        CardNavigator.openMyLearningPlan(adapter.context)
                    } else {
                        CardNavigator.openUserAssignmentList(adapter.context)
                    }
                }
                ActivitySection.ANNOUNCEMENT -> adapter.listener?.onAnnouncementClicked()
                else -> {}
            }
            // Runs for every tap, whether or not a branch above navigated.
            CleverTapUtil.trackActivitySectionClicked(adapter.user, thisWith.type.name)
        }
    }

    /**
     * Filled by copying in setItems, and changed in place by updateItem and updateAssignmentCount.
     */
    private var items: MutableList<UserActivitiesModel> = mutableListOf()

    // Returns the given percentage of the display width in pixels.
    private fun computeWidthPercent(wm: WindowManager, widthPercentage: Int): Int {
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        // Multiplies before dividing so integer division only truncates the final result, e.g.
        // 1080 * 40 / 100 = 432.
        return size.x * widthPercentage / 100
    }

    private fun applyItemWidth(itemView: View, context: Context?, widthPercentage: Int) {
        // Needs a non-null context: a null result of the safe call fails the cast to the non-null
        // WindowManager type.
        val wm = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val width = computeWidthPercent(wm, widthPercentage)
        // Fixed pixel width with full height, replacing whatever params the inflated view had.
        itemView.layoutParams = LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT)
    }

    fun setUserActivitySectionAdapterListener(userActivitySectionAdapterListener: UserActivitySectionAdapterListener?) {
        listener = userActivitySectionAdapterListener
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        val thisWith = items[position]
        // The assignment count is held as a string in skillCoin. When it is above 1 and the label
        // equals the singular resource string, the plural string is shown instead. For example,
        // "3" shows the plural, while "1" or "" shows the singular. Labels that differ from the
        // singular string pass through unchanged.
        if (thisWith.type == ActivitySection.ASSIGNEMNT) {
            try {
                if (thisWith.skillCoin.isNotEmptyString() && thisWith.skillCoin.toInt() > 1)
                    holder.activityNameLabelTv.text = if (holder.mAssignmentLabel == thisWith.labelName)
                        holder.mAssignmentsLabel else thisWith.labelName
                else
                    holder.activityNameLabelTv.text = if (holder.mAssignmentLabel == thisWith.labelName)
                        holder.mAssignmentLabel else thisWith.labelName
            } catch (e: NumberFormatException) {
                holder.activityNameLabelTv.text = thisWith.labelName
            }
        } else {
            holder.activityNameLabelTv.text = thisWith.labelName
        }
        // Set for every type, though only ACTIVITY cards make these views visible.
        holder.pointLabelTv.text = thisWith.firstSectionLabel
        holder.pointValueTv.text = thisWith.firstSectionValue
        holder.hourLabelTv.text = thisWith.secondSectionLabel
        holder.hourValueTv.text = thisWith.secondSectionValue
        // Re-attached on every bind so a recycled holder's tap acts on the item it now shows.
        holder.container.setOnClickListener { v -> onItemClicked(thisWith, this@UserActivitySectionAdapter, thisWith, v) }
        // Each branch sets background, icon and every group's visibility, so a recycled holder
        // does not keep styling from the type it showed before.
        when (thisWith.type) {
            ActivitySection.ACTIVITY -> {
                holder.container.setCardBackgroundColor(holder.mBlackColor)
                holder.activityNameLabelTv.setCompoundDrawablesWithIntrinsicBounds(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_activities) },
                        null, null, null)
                holder.skillCoinValueTv.setVisibility(View.GONE)
                holder.pointHourSectionGroupView.setVisibility(View.VISIBLE)
                // The divider guideline sits at 40% when learning hours are shown and at 90% when
                // they are hidden.
                if (thisWith.isLearningHours) {
                    holder.learningHourSectionGroupView.setVisibility(View.VISIBLE)
                    holder.sectionDividerGuideline.setGuidelinePercent(0.4f)
                } else {
                    holder.learningHourSectionGroupView.setVisibility(View.GONE)
                    holder.sectionDividerGuideline.setGuidelinePercent(0.9f)
                }
            }
            ActivitySection.SKILLCOIN -> {
                holder.container.setCardBackgroundColor(holder.mGreenShadeColor)
                holder.activityNameLabelTv.setCompoundDrawablesWithIntrinsicBounds(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_skill_coin) },
                        null, null, null)
                holder.skillCoinValueTv.setVisibility(View.VISIBLE)
                // skillCoin is the displayed value for skill coin, assignment and announcement
                // cards alike.
                holder.skillCoinValueTv.text = thisWith.skillCoin
                holder.pointHourSectionGroupView.setVisibility(View.GONE)
                holder.learningHourSectionGroupView.setVisibility(View.GONE)
            }
            ActivitySection.ASSIGNEMNT -> {
                holder.container.setCardBackgroundColor(holder.mVoiletColor)
                holder.activityNameLabelTv.setCompoundDrawablesWithIntrinsicBounds(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_assignment_view) },
                        null, null, null)
                holder.skillCoinValueTv.setVisibility(View.VISIBLE)
                holder.skillCoinValueTv.text = thisWith.skillCoin
                holder.pointHourSectionGroupView.setVisibility(View.GONE)
                holder.learningHourSectionGroupView.setVisibility(View.GONE)
            }
            ActivitySection.ANNOUNCEMENT -> {
                holder.container.setCardBackgroundColor(holder.mAnnouncementsWidgetColor)
                holder.activityNameLabelTv.setCompoundDrawablesWithIntrinsicBounds(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_announcement) },
                        null, null, null)
                holder.skillCoinValueTv.setVisibility(View.VISIBLE)
                holder.skillCoinValueTv.text = thisWith.skillCoin
                holder.pointHourSectionGroupView.setVisibility(View.GONE)
                holder.learningHourSectionGroupView.setVisibility(View.GONE)
            }
            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        // Inflated without a parent, so no XML root layout params apply; applyItemWidth supplies
        // them next.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_home_tab_v2_user_activities_item, null)
        if (viewType == VIEW_TYPE_FIRST) applyItemWidth(view, context, LARGE_WIDTH_PERCENT)
        else applyItemWidth(view, context, SMALL_WIDTH_PERCENT)
        return SectionViewHolder(view)
    }

    /**
     * An empty list is ignored and the current items stay. A non-empty list replaces them all and
     * triggers a full refresh.
     */
    fun setItems(list: List<UserActivitiesModel>) {
        if (list.isNotEmpty()) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * Adds or subtracts one from the first assignment item's count, held as a string in skillCoin;
     * a decrement at a count of zero or below is skipped, so it never goes negative from here.
     */
    fun updateAssignmentCount(isCount: Boolean) {
        // Only the first ASSIGNEMNT item is touched; the model is changed in place and only its
        // row is refreshed. For example, "" incremented becomes "1", while "0" with isCount false
        // stays "0" with no refresh.
        items.run {
            if (isNotNull() && isNotNullOrEmpty()) {
                forEachIndexed { i, u ->
                    if (u.type == ActivitySection.ASSIGNEMNT) {
                        var co = if (u.skillCoin.isNotEmptyString()) u.skillCoin.toInt() else 0
                        if (isCount || co > 0) {
                            co = if (isCount) co + 1 else co - 1
                            u.skillCoin = co.toString()
                            if (i > -1) {
                                items[i] = u
                                notifyItemChanged(i)
                            }
                        }
                        // Exits the whole method after the first assignment item, whether or not
                        // its count changed.
                        return
                    }
                }
            }
        }
    }

    fun updateItem(updatedUserActivitiesModel: UserActivitiesModel) {
        // Matches on section type alone, so the first item of that type is replaced; with no match
        // nothing is inserted or refreshed.
        val indexOf = items.indexOfFirst { it.type == updatedUserActivitiesModel.type }
        if (indexOf > -1) {
            items[indexOf] = updatedUserActivitiesModel
            notifyItemChanged(indexOf)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> VIEW_TYPE_FIRST
            1 -> VIEW_TYPE_SECOND
            2 -> VIEW_TYPE_THIRD
            else -> VIEW_TYPE_OTHER
        }
    }


    /**
     * All views, colors and strings are bound by ButterKnife when the holder is constructed.
     */
    class SectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @BindView(R.id.cardView_homeTabV2_userActivitiesItem)
        lateinit var container: CardView

        @BindView(R.id.appCompatTextView_homeTabV2_userActivityItemName)
        lateinit var activityNameLabelTv: AppCompatTextView

        @BindView(R.id.appCompatTextView_homeTabV2_pointLabel)
        lateinit var pointLabelTv: AppCompatTextView

        @BindView(R.id.appCompatTextView_homeTabV2_pointValue)
        lateinit var pointValueTv: AppCompatTextView

        @BindView(R.id.appCompatTextView_homeTabV2_hourLabel)
        lateinit var hourLabelTv: AppCompatTextView

        @BindView(R.id.appCompatTextView_homeTabV2_hourValue)
        lateinit var hourValueTv: AppCompatTextView

        @BindView(R.id.appCompatTextView_homeTabV2_skillCoinValue)
        lateinit var skillCoinValueTv: AppCompatTextView

        @BindView(R.id.group_homeTabV2_pointHourGroupView)
        lateinit var pointHourSectionGroupView: Group

        @BindView(R.id.group_homeTabV2_learningHourGroupView)
        lateinit var learningHourSectionGroupView: Group

        @BindView(R.id.section_divider_guideline)
        lateinit var sectionDividerGuideline: Guideline

        @JvmField
        @BindColor(R.color.black_secondary)
        var mBlackColor: Int = 0

        @JvmField
        @BindColor(R.color.green_shade)
        var mGreenShadeColor: Int = 0

        @JvmField
        @BindColor(R.color.violet)
        var mVoiletColor: Int = 0

        @JvmField
        @BindColor(R.color.announcements_widget_color)
        var mAnnouncementsWidgetColor: Int = 0

        /**
         * These two strings are compared with the item label in onBindViewHolder to choose
         * singular or plural.
         */
        @BindString(R.string.assignments_label)
        lateinit var mAssignmentsLabel: String

        @BindString(R.string.assignment_label)
        lateinit var mAssignmentLabel: String

        /**
         * Must run here, before any bind reads the lateinit fields.
         */
        init {
            ButterKnife.bind(this, view)
        }
    }
}
