/*
 * Fills the holder's annotated fields from its item view: five views are located by id, then four
 * strings and one colour are read from the view's context. unbind releases the view references
 * once, while the strings and the colour stay set.
 */
package com.galvatro.feature.homeCustomTab.view.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class HomeCustomTabViewHolder_ViewBinding implements Unbinder {
    private HomeCustomTabViewHolder target;

    @UiThread
    public HomeCustomTabViewHolder_ViewBinding(HomeCustomTabViewHolder target, View source) {
        this.target = target;

        // A missing id throws IllegalStateException that quotes the field name, so the layout and
        // the holder must stay in step.
        target.mAssignSmartbiteImage = Utils.findRequiredViewAsType(source, R.id.assign_smartbite_image, "field 'mAssignSmartbiteImage'", AppCompatImageView.class);
        target.mAssignSmartbiteName = Utils.findRequiredViewAsType(source, R.id.assign_smartbite_name, "field 'mAssignSmartbiteName'", AppCompatTextView.class);
        target.mAssignBy = Utils.findRequiredViewAsType(source, R.id.assign_by, "field 'mAssignBy'", AppCompatTextView.class);
        target.mAssignSmartbiteStatus = Utils.findRequiredViewAsType(source, R.id.assign_smartbite_status, "field 'mAssignSmartbiteStatus'", AppCompatTextView.class);
        target.mAssignSmartbiteDueStatus = Utils.findRequiredViewAsType(source, R.id.assign_due_status, "field 'mAssignSmartbiteDueStatus'", AppCompatTextView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        // ContextCompat picks the framework call that suits the running API level, so the colour
        // also resolves on older devices.
        target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
        target.mAssignmentStartedOnText = res.getString(R.string.user_assign_started_on);
        target.mAssignmentDueAtOnText = res.getString(R.string.user_assign_dueat_on);
        target.mAssignCompleteText = res.getString(R.string.user_assign_complete);
        target.mStatusString = res.getString(R.string.status_string);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeCustomTabViewHolder target = this.target;
        // Guards against a second unbind; the target reference is dropped before the fields are
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAssignSmartbiteImage = null;
        target.mAssignSmartbiteName = null;
        target.mAssignBy = null;
        target.mAssignSmartbiteStatus = null;
        target.mAssignSmartbiteDueStatus = null;
    }
}
