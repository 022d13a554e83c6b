/*
 * Binds the views and drawables of an organization list row to its OrganizationListViewHolder
 * fields by id, and clears them again on unbind. The constructor looks up every view with a
 * required lookup and loads the two selection drawables from the row view's context. unbind nulls
 * the view fields once and drops its own reference to the holder, so it can succeed only one time.
 */
package com.galvatro.feature.organization.view.adapter

import android.view.View

import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import butterknife.Unbinder
import butterknife.internal.Utils

import com.galvatro.R

class `OrganizationListV2Adapter$OrganizationListViewHolder_ViewBinding` @UiThread
constructor(target: OrganizationListV2Adapter.OrganizationListViewHolder, view: View) : Unbinder {

    private var target: OrganizationListV2Adapter.OrganizationListViewHolder? = target

    // Each required lookup throws when the id is absent from the row layout, naming the quoted
    // field in the message; the typed form also checks that the found view has the expected class.
    init {
        target.mProfileIcon = Utils.findRequiredViewAsType<AppCompatImageView>(view, R.id.appCompatImageView_orgSwitch_userProfile, "field \'mProfileIcon\'",
                AppCompatImageView::class.java)
        target.mHandle = Utils.findRequiredViewAsType<AppCompatTextView>(view, R.id.appCompatTextView_orgSwitch_userHandle, "field \'mHandle\'",
                AppCompatTextView::class.java)
        target.mDomainName = Utils.findRequiredViewAsType<AppCompatTextView>(view, R.id.appCompatTextView_orgSwitch_orgName, "field \'mDomainName\'",
                AppCompatTextView::class.java)
        target.mLoggedInCheckMark = Utils.findRequiredViewAsType<AppCompatImageView>(view, R.id.appCompatImageView_switchOrg, "field \'mLoggedInCheckMark\'",
                AppCompatImageView::class.java)
        target.mIconRemove = Utils.findRequiredViewAsType<AppCompatImageView>(view, R.id.appCompatImageView_switchOrg_remove, "field \'mIconRemove\'",
                AppCompatImageView::class.java)
        target.mOrgSwitcherLayoutRV = Utils.findRequiredViewAsType<ConstraintLayout>(view, R.id.constraint_Layout, "field \'mOrgSwitcherLayoutRV\'",
                ConstraintLayout::class.java)
        // The divider is stored as a plain View, so its lookup makes no type check.
        target.mDividerView = Utils.findRequiredView(view, R.id.separator1, "field \'mDividerView\'")
        val context = view.context
        target.mIconSelected = ContextCompat.getDrawable(context, R.drawable.ic_selected)
        target.mIconNotSelected = ContextCompat.getDrawable(context, R.drawable.ic_not_selected)
    }

    override fun unbind() {

        // A second unbind finds target already null and throws instead of clearing twice.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

        this.target = null

        // Only the view fields are nulled; the two drawables stay set on the holder.
        target.mProfileIcon = null
        target.mHandle = null
        target.mDomainName = null
        target.mLoggedInCheckMark = null
        target.mIconRemove = null
        target.mOrgSwitcherLayoutRV = null
        target.mDividerView = null

    }
}
