/*
 * ButterKnife binding for GroupDetailedV2ContentFragment that first lets the LoadDataFragment
 * binding bind its part. It then looks up three required views in the source view and copies one
 * colour and ten strings from resources into fields. unbind clears only the three view fields,
 * leaving the colour and strings in place, then delegates to the parent.
 */
package com.galvatro.feature.groupDetailsCardV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class GroupDetailedV2ContentFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private GroupDetailedV2ContentFragment target;

  @UiThread
  public GroupDetailedV2ContentFragment_ViewBinding(GroupDetailedV2ContentFragment target,
      View source) {
    // The parent binding runs first, so the fields LoadDataFragment owns are set before this
    // class's lookups.
    super(target, source);

    this.target = target;

    target.mGroupContentRV = Utils.findRequiredViewAsType(source, R.id.group_content_RV, "field 'mGroupContentRV'", RecyclerView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.layout_groupDetail_emptyScreen, "field 'mEmptyViewContainer'", ConstraintLayout.class);
    target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.curate_channel_empty_title_tv, "field 'mEmptyViewMessage'", AppCompatTextView.class);
    // Resources come from the source view's context, so the colour and strings resolve against
    // that context's configuration, such as locale, at bind time and are not refreshed later.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Stores a resolved colour int, not a resource id.
    target.mBackgroundColor = ContextCompat.getColor(context, R.color.default_background);
    target.mEmptyView = res.getString(R.string.courseware_empty_msg);
    target.mDeleteSmartCardMsg = res.getString(R.string.delete_smart_card_insight_successful_message);
    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    target.mPleaseNoteStr = res.getString(R.string.please_note);
    target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mCancelLabel = res.getString(R.string.cancel_label);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    target.mDismissAssignmentSuccessMessage = res.getString(R.string.dismiss_assignment_success_message);
  }

  @Override
  public void unbind() {
    GroupDetailedV2ContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupContentRV = null;
    target.mEmptyViewContainer = null;
    target.mEmptyViewMessage = null;

    // The parent is unbound last, the reverse of the constructor's order.
    super.unbind();
  }
}
