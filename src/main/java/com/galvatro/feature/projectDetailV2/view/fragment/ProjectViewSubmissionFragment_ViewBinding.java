/*
 * Copies the submission fragment's swipe-refresh, coordinator, recycler and empty-state views from
 * the inflated layout into the fragment's fields, along with two empty-state strings from
 * resources. The parent binding runs first through super, so the base fragment's fields are set
 * before these. unbind undoes this in reverse: it clears this class's view fields, then hands off
 * to the parent.
 */
package com.galvatro.feature.projectDetailV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class ProjectViewSubmissionFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Held until unbind. A null value marks the bindings as already cleared.
   */
  private ProjectViewSubmissionFragment target;

  @UiThread
  public ProjectViewSubmissionFragment_ViewBinding(ProjectViewSubmissionFragment target,
      View source) {
    super(target, source);
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws when the id is absent from the layout, and the
    // quoted field name appears in that error. A wrong view type also fails here.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_projectViewSubmission, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_projectViewSubmission, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSubmissionViewRv = Utils.findRequiredViewAsType(source, R.id.recyclerView_submissions_projectViewSubmission, "field 'mSubmissionViewRv'", RecyclerView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container_v5, "field 'mEmptyViewContainer'", ConstraintLayout.class);
    target.mEmptyViewTitle = Utils.findRequiredViewAsType(source, R.id.empty_view_title_v5, "field 'mEmptyViewTitle'", AppCompatTextView.class);
    target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message_v5, "field 'mEmptyViewMessage'", AppCompatTextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // Both strings come from the source view's context and are resolved once, when binding
    // happens.
    target.mNoSubmissionTitleString = res.getString(R.string.no_submission_title);
    target.mNoSubmissionMessageString = res.getString(R.string.no_submission_message);
  }

  @Override
  public void unbind() {
    ProjectViewSubmissionFragment target = this.target;
    // A second unbind fails loudly instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind hits the check above.
    this.target = null;

    // Only the six views are nulled here; the two strings stay set on the fragment.
    target.mSwipeRefreshLayout = null;
    target.mCoordinatorLayout = null;
    target.mSubmissionViewRv = null;
    target.mEmptyViewContainer = null;
    target.mEmptyViewTitle = null;
    target.mEmptyViewMessage = null;

    // The parent goes last, the reverse of construction, where super ran before these fields were
    // set.
    super.unbind();
  }
}
