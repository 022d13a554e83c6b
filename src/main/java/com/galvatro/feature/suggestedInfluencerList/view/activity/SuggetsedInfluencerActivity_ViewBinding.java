/*
 * Sets the activity's toolbar view and three label strings from its layout and resources, and on
 * unbind clears only the toolbar reference.
 */
package com.galvatro.feature.suggestedInfluencerList.view.activity;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class SuggetsedInfluencerActivity_ViewBinding implements Unbinder {
    private SuggetsedInfluencerActivity target;

    @UiThread
    public SuggetsedInfluencerActivity_ViewBinding(SuggetsedInfluencerActivity target) {
        // Uses the window's decor view as the root in which the toolbar is looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SuggetsedInfluencerActivity_ViewBinding(SuggetsedInfluencerActivity target, View source) {
        this.target = target;

        // The Required lookup throws if no toolbar id exists or it is not a Toolbar.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        Resources res = source.getContext().getResources();
        target.mInfluencersAndExperts = res.getString(R.string.influencers_and_experts);
        target.mGroupMemberLabel = res.getString(R.string.group_member_text);
        target.mGroupPendingMemberLabel = res.getString(R.string.group_pending_member);
    }

    @Override
    @CallSuper
    public void unbind() {
        SuggetsedInfluencerActivity target = this.target;
        // A second unbind fails because the target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The label strings are left in place; only the view reference is released.
        target.mToolbar = null;
    }
}
