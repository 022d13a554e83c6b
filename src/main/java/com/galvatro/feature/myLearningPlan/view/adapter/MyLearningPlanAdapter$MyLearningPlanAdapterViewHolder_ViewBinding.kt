/*
 * Binds one learning-plan list row to its view holder. Construction looks up each row view by id
 * in the row's root view and stores it on the holder. It then reads four pixel sizes and six
 * strings from the row's resources into the holder's fields, so all binding happens up front.
 * ButterKnife.bind locates a binding by the holder's class name plus "_ViewBinding", which is why
 * this class carries the nested name with a dollar sign. unbind later drops the holder reference
 * and nulls only the view fields, and it may run once per instance.
 */
package com.galvatro.feature.myLearningPlan.view.adapter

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

class `MyLearningPlanAdapter$MyLearningPlanAdapterViewHolder_ViewBinding` @UiThread constructor(
    target: MyLearningPlanAdapter.MyLearningPlanAdapterViewHolder,
    source: View
) :
    Unbinder {

    /**
     * Non-null while bindings are live; unbind sets it to null and uses that as its "already
     * cleared" marker.
     */
    private var target: MyLearningPlanAdapter.MyLearningPlanAdapterViewHolder? = null

    init {
        this.target = target
        // findRequiredViewAsType throws if the id is missing from the row layout or the view has
        // another type, and the description string names the field in that error.
        target.mAssignorContainerView =
            Utils.findRequiredViewAsType<CardView>(source, R.id.cv_mlp_parentContainer, "field 'mAssignorContainerView'",
                CardView::class.java)
        target.mAssignorUserImage =
            Utils.findRequiredViewAsType<AppCompatImageView>(source, R.id.iv_mlp_assignorUserImage, "field 'mAssignorUserImage'",
                AppCompatImageView::class.java)
        target.mAssignorUserName =
            Utils.findRequiredViewAsType<AppCompatTextView>(source, R.id.tv_mlp_assignorUserName, "field 'mAssignorUserName'",
                AppCompatTextView::class.java)
        target.mAssignDate =
            Utils.findRequiredViewAsType<AppCompatTextView>(source, R.id.tv_mlp_assignDate, "field 'mAssignDate'", AppCompatTextView::class.java)
        target.mStartDate =
            Utils.findRequiredViewAsType<AppCompatTextView>(source, R.id.tv_mlp_startDate, "field 'mStartDate'", AppCompatTextView::class.java)
        target.mDueDate =
            Utils.findRequiredViewAsType<AppCompatTextView>(source, R.id.tv_mlp_dueDate, "field 'mDueDate'", AppCompatTextView::class.java)
        target.mCardTitle =
            Utils.findRequiredViewAsType<AppCompatTextView>(source, R.id.tv_mlp_assignTitle, "field 'mCardTitle'", AppCompatTextView::class.java)
        target.mBadgeImage =
            Utils.findRequiredViewAsType<AppCompatImageView>(source, R.id.iv_mlp_badgeImage, "field 'mBadgeImage'",
                AppCompatImageView::class.java)
        target.mBadgeName =
            Utils.findRequiredViewAsType<AppCompatTextView>(source, R.id.tv_mlp_badgeName, "field 'mBadgeName'", AppCompatTextView::class.java)
        target.mBadgeGroup = Utils.findRequiredViewAsType<Group>(source, R.id.group_mlp_badgeGroup, "field 'mBadgeGroup'", Group::class.java)
        target.mCardLevel =
            Utils.findRequiredViewAsType<AppCompatTextView>(source, R.id.tv_mlp_assignCardLevel, "field 'mCardLevel'", AppCompatTextView::class.java)
        // The divider is declared as a plain View, so it needs no type check or cast.
        target.mCardLevelDivider = Utils.findRequiredView(source, R.id.view_mlp_levelDivider, "field 'mCardLevelDivider'")
        target.mCardContentType =
            Utils.findRequiredViewAsType<AppCompatTextView>(source, R.id.tv_mlp_assignCardContentType, "field 'mCardContentType'", AppCompatTextView::class.java)
        target.mCardDuration =
            Utils.findRequiredViewAsType<AppCompatTextView>(source, R.id.tv_mlp_assignCardDuration, "field 'mCardDuration'", AppCompatTextView::class.java)
        target.mCardProgressCount =
                Utils.findRequiredViewAsType<AppCompatTextView>(source, R.id.tv_mlp_progressCount, "field 'mCardProgressCount'", AppCompatTextView::class.java)
        target.mCardProgressView =
                Utils.findRequiredViewAsType<ProgressBar>(source, R.id.pw_mlp_progressView, "field 'mCardProgressView'", ProgressBar::class.java)
        target.mCardProgressGroup = Utils.findRequiredViewAsType<Group>(source, R.id.group_mlp_progressGroup, "field 'mCardProgressGroup'", Group::class.java)
        target.mMlpAssignorTextView =
                Utils.findRequiredViewAsType<AppCompatTextView>(source, R.id.tv_mlp_assignorByLabel, "field 'mMlpAssignorTextView'", AppCompatTextView::class.java)
        // The row layout must contain this id, or construction fails here like every other
        // required lookup.
        target.mMlpDisableContainer =
                Utils.findRequiredViewAsType<ConstraintLayout>(
                        source,
                        R.id.constraintLayout_bigAndMiniCardV2_disableContainer,
                        "field 'mMlpDisableContainer'",
                        ConstraintLayout::class.java)
        // Sizes come from the row's own context, so they follow that context's density, and
        // getDimensionPixelSize rounds each one to a whole pixel count.
        val context = source.context
        val res = context.resources
        target.mDimen9DP = res.getDimensionPixelSize(R.dimen.dimen_9dp)
        target.mDimen0DP = res.getDimensionPixelSize(R.dimen.dimen_0dp)
        target.mDimen4DP = res.getDimensionPixelSize(R.dimen.dimen_4dp)
        target.mDimen10DP = res.getDimensionPixelSize(R.dimen.dimen_10dp)
        // Strings are read once per holder at creation, so binding a row never looks them up
        // again.
        target.mAssignorText = res.getString(R.string.assignor_label);
        target.mAssignorLabelWithColon = res.getString(R.string.assignor_label_with_colon);
        target.mStartedOnText = res.getString(R.string.user_assign_started_on);
        target.mDueOnText = res.getString(R.string.mlp_due_on);
        target.mCompletedOnText = res.getString(R.string.user_assign_completed_on);
        target.mDashString = res.getString(R.string.minus_sign);
    }

    override fun unbind() {
        // A second unbind finds target already null and throws instead of clearing twice.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        // Only view fields are cleared; the strings and dimensions stay on the holder. Each name
        // must match a holder property exactly, since getField throws NoSuchFieldException for a
        // renamed or non-public field.
        clearField(target, "mAssignorContainerView")
        clearField(target, "mAssignorUserImage")
        clearField(target, "mAssignorUserName")
        clearField(target, "mAssignDate")
        clearField(target, "mStartDate")
        clearField(target, "mDueDate")
        clearField(target, "mCardTitle")

        clearField(target, "mBadgeImage")
        clearField(target, "mBadgeName")
        clearField(target, "mBadgeGroup")
        clearField(target, "mCardLevel")
        clearField(target, "mCardLevelDivider")

        clearField(target, "mCardContentType")
        clearField(target, "mCardDuration")
        clearField(target, "mCardProgressCount")
        clearField(target, "mCardProgressView")
        clearField(target, "mCardProgressGroup")
        clearField(target, "mMlpAssignorTextView")
        clearField(target, "mMlpDisableContainer")
    }

    // lateinit properties cannot be assigned null from Kotlin, so their public backing fields are cleared directly
    private fun clearField(target: Any, fieldName: String) {
        // Once the backing field is null, reading the lateinit property from Kotlin throws
        // UninitializedPropertyAccessException rather than returning a stale view.
        target.javaClass.getField(fieldName).set(target, null)
    }
}
