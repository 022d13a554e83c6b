/*
 * Fills every bound field of an assignment card holder for ButterKnife: the views are found by id
 * in the row and cast to their field types, then the four margin sizes and the label strings are
 * read from the row's resources. The constructor does all the work, so the fields are usable as
 * soon as it returns, and unbind only drops the holder reference kept here.
 */
package com.galvatro.feature.managerDashboardConsumption.view.adapter

import android.view.View
import android.widget.ProgressBar
import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import butterknife.Unbinder
import butterknife.internal.Utils
import com.galvatro.R

class ManagerAssignmentAdapterViewHolder_ViewBinding @UiThread constructor(
    target: ManagerAssignmentAdapter.ManagerAssignmentAdapterViewHolder,
    source: View
) : Unbinder {

    /**
     * Kept only so unbind can detect a second call; the views bound into the holder stay assigned
     * after unbind.
     */
    private var target: ManagerAssignmentAdapter.ManagerAssignmentAdapterViewHolder? = null

    init {
        this.target = target

        // Each lookup is required: if the row layout lacks a view with that id, or the view has
        // another type, ButterKnife throws an IllegalStateException naming the field in the quoted
        // description.
        target.mAssignorContainerView = Utils.findRequiredViewAsType(source,
                R.id.cv_managerAssignment_parentContainer, "field 'mAssignorContainerView'",
                CardView::class.java)
        target.mAssignorUserImage = Utils.findRequiredViewAsType(source,
                R.id.iv_managerAssignment_assignorUserImage, "field 'mAssignorUserImage'",
                AppCompatImageView::class.java)
        target.mAssignorUserName = Utils.findRequiredViewAsType(source,
                R.id.tv_managerAssignment_assignorUserName, "field 'mAssignorUserName'",
                AppCompatTextView::class.java)
        target.mAssignDate = Utils.findRequiredViewAsType(source,
                R.id.tv_managerAssignment_assignDate, "field 'mAssignDate'",
                AppCompatTextView::class.java)
        target.mAssigneeUserImage = Utils.findRequiredViewAsType(source,
                R.id.iv_managerAssignment_assigneeUserImage, "field 'mAssigneeUserImage'",
                AppCompatImageView::class.java)
        target.mAssigneeUserName = Utils.findRequiredViewAsType(source,
                R.id.tv_managerAssignment_assigneeUserName, "field 'mAssigneeUserName'",
                AppCompatTextView::class.java)
        target.mAssigneeDate = Utils.findRequiredViewAsType(source,
                R.id.tv_managerAssignment_assigneeDate, "field 'mAssigneeDate'",
                AppCompatTextView::class.java)
        target.mDueDate = Utils.findRequiredViewAsType(source,
                R.id.tv_managerAssignment_dueDate, "field 'mDueDate'",
                AppCompatTextView::class.java)
        target.mCardTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_managerAssignment_assignTitle, "field 'mCardTitle'",
                AppCompatTextView::class.java)
        target.mBadgeImage = Utils.findRequiredViewAsType(source,
                R.id.iv_managerAssignment_badgeImage, "field 'mBadgeImage'",
                AppCompatImageView::class.java)
        target.mBadgeName = Utils.findRequiredViewAsType(source,
                R.id.tv_managerAssignment_badgeName, "field 'mBadgeName'",
                AppCompatTextView::class.java)
        target.mBadgeGroup = Utils.findRequiredViewAsType(source,
                R.id.group_managerAssignment_badgeGroup, "field 'mBadgeGroup'",
                Group::class.java)
        target.mCardLevel = Utils.findRequiredViewAsType(source,
                R.id.tv_managerAssignment_assignCardLevel, "field 'mCardLevel'",
                AppCompatTextView::class.java)
        // The divider is stored as a plain View, so only its presence is checked here, not its
        // type.
        target.mCardLevelDivider = Utils.findRequiredView(source,
                R.id.view_managerAssignment_levelDivider,
                "field 'mCardLevelDivider'")
        target.mCardContentType = Utils.findRequiredViewAsType(source,
                R.id.tv_managerAssignment_assignCardContentType, "field 'mCardContentType'",
                AppCompatTextView::class.java)
        target.mCardDuration = Utils.findRequiredViewAsType(source,
                R.id.tv_managerAssignment_assignCardDuration, "field 'mCardDuration'",
                AppCompatTextView::class.java)
        target.mCardProgressCount = Utils.findRequiredViewAsType(source,
                R.id.tv_managerAssignment_progressCount, "field 'mCardProgressCount'",
                AppCompatTextView::class.java)
        target.mCardProgressView = Utils.findRequiredViewAsType(source,
                R.id.pw_managerAssignment_progressView, "field 'mCardProgressView'",
                ProgressBar::class.java)
        target.mCardProgressGroup = Utils.findRequiredViewAsType(source,
                R.id.group_managerAssignment_progressGroup, "field 'mCardProgressGroup'",
                Group::class.java)
        target.mManagerAssignmentAssignorTextView = Utils.findRequiredViewAsType(source,
                R.id.tv_managerAssignment_assignorByLabel, "field 'mManagerAssignmentAssignorTextView'",
                AppCompatTextView::class.java)
        target.mManagerAssignmentAssigneeTextView = Utils.findRequiredViewAsType(source,
                R.id.tv_managerAssignment_assigneeLabel, "field 'mManagerAssignmentAssigneeTextView'",
                AppCompatTextView::class.java)
        // The overlay id is looked up in this row's layout, so the card layout must include a
        // ConstraintLayout with that id.
        target.mManagerAssignmentDisableContainer = Utils.findRequiredViewAsType(source,
            R.id.constraintLayout_bigAndMiniCardV2_disableContainer,
            "field 'mManagerAssignmentDisableContainer'",
            ConstraintLayout::class.java
        )
        // Resources come from the row's own context, so dimensions and strings follow that view's
        // configuration and locale.
        val context = source.context
        val res = context.resources
        // getDimensionPixelSize rounds each dimension to whole pixels; this yields the Int margins
        // passed to setMargins in bindLearningPlanItem.
        target.mDimen9DP = res.getDimensionPixelSize(R.dimen.dimen_9dp)
        target.mDimen0DP = res.getDimensionPixelSize(R.dimen.dimen_0dp)
        target.mDimen4DP = res.getDimensionPixelSize(R.dimen.dimen_4dp)
        target.mDimen10DP = res.getDimensionPixelSize(R.dimen.dimen_10dp)
        // These strings are the labels and date prefixes that the adapter's bind methods put in
        // front of names and formatted dates.
        target.mAssignorText = res.getString(R.string.manager_assignment_assigned_by_label)
        target.mAssigneeText = res.getString(R.string.manager_assignment_assigned_to_label)
        target.mAssignorLabelWithColon = res.getString(R.string.assignor_label_with_colon)
        target.mDueOnText = res.getString(R.string.mlp_due_on)
        target.mCompletedOnText = res.getString(R.string.user_assign_completed_on)
        target.mDashString = res.getString(R.string.minus_sign)
        target.mCompletedByLabel = res.getString(R.string.completed_by_label)
    }

    /**
     * A second call finds target already null and throws "Bindings already cleared."; the first
     * call only clears the stored reference.
     */
    override fun unbind() {
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

        this.target = null
    }
}
