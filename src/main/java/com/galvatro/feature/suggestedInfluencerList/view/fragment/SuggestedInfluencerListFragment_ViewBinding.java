/*
 * Looks up the fragment's views and resources after the base class has done its own binding, and
 * assigns them to the fragment's fields. The views are the coordinator layout, the recycler view
 * and the swipe-refresh layout, and the resources are two drawables and several strings. unbind
 * reverses the view part and then hands off to the base class, so the constructor and unbind must
 * run in that order, and only once per binding.
 */
package com.galvatro.feature.suggestedInfluencerList.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class SuggestedInfluencerListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private SuggestedInfluencerListFragment target;

  @UiThread
  public SuggestedInfluencerListFragment_ViewBinding(SuggestedInfluencerListFragment target,
      View source) {
    // The base-class binding runs first, so the fields declared in the parent fragment are set
    // before this class sets its own.
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source view or the view is not of
    // the expected class. The quoted field description is used only in that error message.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.discover_see_more_list_fragment, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSuggestedInfluencerListRV = Utils.findRequiredViewAsType(source, R.id.discover_see_more_recycler_view, "field 'mSuggestedInfluencerListRV'", RecyclerView.class);
    target.mSwipeNotificationList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);
    // The drawables and strings are resolved once, from the source view's context, at bind time.
    // The fragment keeps these copies rather than looking them up again later.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mIcUserInvite = ContextCompat.getDrawable(context, R.drawable.ic_user_invite);
    target.mIcUserEdit = ContextCompat.getDrawable(context, R.drawable.ic_edit);
    target.mSomethingWentWrong = res.getString(R.string.something_went_wrong);
    target.mRemoveStr = res.getString(R.string.remove);
    target.mGroupMemberRoleStr = res.getString(R.string.group_member_role_text);
    target.mIndividualLabel = res.getString(R.string.user_assign_dialog_member_message);
    target.mInviteSuccessMsg = res.getString(R.string.invite_success_msg);
    target.mPendingMemberRemoveMessage = res.getString(R.string.group_pending_member_remove);
    target.mJoinedMemberRemoveMessage = res.getString(R.string.group_joined_member_remove);
    target.mAlertTitle = res.getString(R.string.assign_confirm_text);
    target.mAlertMessage = res.getString(R.string.group_confirm_remove_message);
    target.mCancelString = res.getString(R.string.edit_smartbite_button_cancel);
  }

  @Override
  public void unbind() {
    SuggestedInfluencerListFragment target = this.target;
    // target doubles as the "still bound" flag. A second unbind finds it null and throws instead
    // of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the three view references are released here. The drawables and strings stay on the
    // fragment after unbind.
    target.mCoordinatorLayout = null;
    target.mSuggestedInfluencerListRV = null;
    target.mSwipeNotificationList = null;

    // The parent's bindings are cleared last, mirroring the constructor, where the parent was
    // bound first.
    super.unbind();
  }
}
