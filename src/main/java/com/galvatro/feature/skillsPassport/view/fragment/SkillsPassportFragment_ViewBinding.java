/*
 * ButterKnife binding that lets the base LoadDataFragment binding bind its own fields first, then
 * finds each bound view of SkillsPassportFragment in the inflated root and loads the
 * empty-certificates string. ButterKnife.bind in the fragment's onCreateView returns this object
 * as the Unbinder. unbind, called from onDestroyView, clears the view fields again.
 */
package com.galvatro.feature.skillsPassport.view.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class SkillsPassportFragment_ViewBinding extends LoadDataFragment_ViewBinding {
    private SkillsPassportFragment target;

    @UiThread
    public SkillsPassportFragment_ViewBinding(SkillsPassportFragment target, View view) {
        // The base binding runs first, so the inherited fields are set before these.
        super(target, view);
        this.target = target;

        // Each lookup throws IllegalStateException when the id is absent or the view has another
        // type, and the quoted field name appears in that message.
        target.mSkillsPassportListRV = Utils.findRequiredViewAsType(view, R.id.skills_passport_list_rv, "field 'mSkillsPassportListRV'", RecyclerView.class);
        target.mEmptyViewMessage = Utils.findRequiredViewAsType(view, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);
        target.mProgressBarLayout = Utils.findRequiredViewAsType(view, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
        target.mSwipeNotificationList = Utils.findRequiredViewAsType(view, R.id.swipe_refresh_layout, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(view, R.id.skills_passport_list_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.mSkillsPassportEmptyViewContainer = Utils.findRequiredViewAsType(view, R.id.skills_passport_empty_view_container, "field 'mSkillsPassportEmptyViewContainer'", CardView.class);
        target.mSkillsPassportEmptyViewMessage = Utils.findRequiredViewAsType(view, R.id.skills_passport_empty_message, "field 'mSkillsPassportEmptyViewMessage'", AppCompatTextView.class);
        target.mAddSkills = Utils.findRequiredViewAsType(view, R.id.add_skills, "field 'mAddSkills'", AppCompatTextView.class);

        // The string is resolved through the view's context at bind time, and unbind leaves it in
        // place.
        Resources res = view.getContext().getResources();
        target.mEmptyCertificatesMessage = res.getString(R.string.empty_certificates_message);
    }

    @Override
    public void unbind() {
        SkillsPassportFragment target = this.target;
        // A second unbind throws here, and the fragment's onDestroyView catches that.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later call fails the check above.
        this.target = null;

        // Dropping these references keeps the fragment from holding the destroyed view hierarchy.
        target.mSkillsPassportListRV = null;
        target.mEmptyViewMessage = null;
        target.mProgressBarLayout = null;
        target.mSwipeNotificationList = null;
        target.mCoordinatorLayout = null;
        target.mSkillsPassportEmptyViewContainer = null;
        target.mSkillsPassportEmptyViewMessage = null;
        target.mAddSkills = null;

        // The base fields are cleared last, the reverse of the order they were bound in.
        super.unbind();
    }
}
