/*
 * Finds the member image and count views inside a row view and stores them on the target holder,
 * and clears them again on unbind. The constructor must run on the UI thread. Unbind works only
 * once, because it drops its own reference to the target.
 */
package com.galvatro.feature.homeV2.view.adapter

import android.view.View

import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.galvatro.R

class GroupMemberListV2ViewHolder_ViewBinding @UiThread constructor(private var target: GroupMemberListV2ViewHolder?,
                                                                     view: View
) :
    Unbinder {
    override fun unbind() {
        // A second unbind finds target already null and throws, so the cleanup cannot run twice.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.mMemberImage = null
        target.mMemberCountView = null
    }

    init {
        // Utils.findRequiredViewAsType fails with the quoted field name when the id is missing or
        // the view has a different type.
        target!!.mMemberImage = Utils.findRequiredViewAsType(
            view,
            R.id.user_image,
            "field 'mMemberImage'",
            AppCompatImageView::class.java
        )
        target!!.mMemberCountView = Utils.findRequiredViewAsType(
            view,
            R.id.appCompatTextView_groupTabV2_leaderCount,
            "field 'mMemberCountView'",
            AppCompatTextView::class.java
        )
    }
}
