/*
 * Fills a ManagerListAdapterViewHolder's fields from its item view. The constructor looks up each
 * bound id in the source view and assigns the match to the holder, then reads three dimensions and
 * one label string from the view's resources. The class name follows the Outer$Inner_ViewBinding
 * pattern that ButterKnife.bind uses to find the binding class for the holder. unbind only
 * releases the holder reference.
 */
package com.galvatro.feature.myOrganization.view.adapter

import android.view.View
import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.Unbinder
import butterknife.internal.Utils
import com.galvatro.R

class `ManagerListAdapter$ManagerListAdapterViewHolder_ViewBinding` @UiThread constructor(
    target: ManagerListAdapter.ManagerListAdapterViewHolder,
    source: View
) : Unbinder {

    private var target: ManagerListAdapter.ManagerListAdapterViewHolder? = null

    init {
        this.target = target

        // findRequiredViewAsType fails with an error naming the quoted field when the id is
        // missing from the layout or the view has a different type, so a mismatched layout fails
        // while the holder is being created.
        target.mManagerLayout = Utils.findRequiredViewAsType(
            source,
            R.id.cl_managerLayout,
            "field 'mManagerLayout'",
            ConstraintLayout::class.java
        )
        target.mManagerImage = Utils.findRequiredViewAsType(
            source,
            R.id.iv_managerImage,
            "field 'mManagerImage'",
            AppCompatImageView::class.java
        )
        target.mManagerName = Utils.findRequiredViewAsType(
            source,
            R.id.tv_managerName,
            "field 'mManagerName'",
            AppCompatTextView::class.java
        )
        target.mUserLayout = Utils.findRequiredViewAsType(
            source,
            R.id.cl_userLayout,
            "field 'mUserLayout'",
            ConstraintLayout::class.java
        )
        target.mUserImage = Utils.findRequiredViewAsType(
            source,
            R.id.iv_userImage,
            "field 'mUserImage'",
            AppCompatImageView::class.java
        )
        target.mUserName = Utils.findRequiredViewAsType(
            source,
            R.id.tv_userName,
            "field 'mUserName'",
            AppCompatTextView::class.java
        )
        target.mReportersLayout = Utils.findRequiredViewAsType(
            source,
            R.id.cl_Reporters_Layout,
            "field 'mReportersLayout'",
            ConstraintLayout::class.java
        )
        target.mReportersImage = Utils.findRequiredViewAsType(
            source,
            R.id.iv_Reporters_Image,
            "field 'mReportersImage'",
            AppCompatImageView::class.java
        )
        target.mReportersName = Utils.findRequiredViewAsType(
            source,
            R.id.tv_reportersName,
            "field 'mReportersName'",
            AppCompatTextView::class.java
        )
        // The field is a plain View, so only the view's presence is checked, not its type.
        target.mReporterVerticalView = Utils.findRequiredView(
            source,
            R.id.view_Reporters_verticalLine,
            "field 'mReporterVerticalView'"
        )
        target.mLastManagerLayout = Utils.findRequiredViewAsType(
            source,
            R.id.cl_LastReporters_Layout,
            "field 'mLastManagerLayout'",
            ConstraintLayout::class.java
        )
        target.mLastReportersImage = Utils.findRequiredViewAsType(
            source,
            R.id.iv_LastReporters_Image,
            "field 'mLastReportersImage'",
            AppCompatImageView::class.java
        )
        target.mLastReportersName = Utils.findRequiredViewAsType(
            source,
            R.id.tv_LastReportersName,
            "field 'mLastReportersName'",
            AppCompatTextView::class.java
        )

        val context = source.context
        val resources = context.resources
        // getDimensionPixelSize converts to whole pixels; for example, 80dp on a screen with
        // density 2.0 gives 160.
        target.mDimen5Dp = resources.getDimensionPixelSize(R.dimen.dimen_5dp)
        target.mDimen80Dp = resources.getDimensionPixelSize(R.dimen.dimen_80dp)
        target.mDimen0Dp = resources.getDimensionPixelSize(R.dimen.dimen_0dp)
        target.mYouString = resources.getString(R.string.you_label)
    }

    override fun unbind() {
        // A second call throws, because the first call already set target to null.
        target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
    }
}
